/*
 * Shows a pictures dialog on the web view's owner activity; unlike the other dialog tasks, it
 * hands the raw JSON string to the dialog unparsed. Nothing happens without a web view.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.WebPicturesDialog;

final class ShowPicturesTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
            (new WebPicturesDialog(papayawebview.getOwnerActivity(), papayawebview, json)).show();
    }

    private JavaScriptBridge owner;
    private String json;

    ShowPicturesTask(JavaScriptBridge owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }
}

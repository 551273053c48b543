/*
 * Opens a multiple-input view on the web view's owner activity. The view is created, tied to the
 * web view, configured from the parsed JSON and then shown, in that order, so configuration is
 * finished before it appears. Each call builds a new view, and without a web view nothing happens.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.WebMultipleInputView;

final class ShowMultipleInputTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        WebMultipleInputView webmultipleinputview;
        if(papayawebview != null)
        {
            webmultipleinputview = new WebMultipleInputView(papayawebview.getOwnerActivity());
            webmultipleinputview.setWebView(papayawebview);
            webmultipleinputview.configureWithJson(JsonUtils.parseJsonObject(json));
            webmultipleinputview.show();
        }
    }

    private JavaScriptBridge owner;
    private String json;

    ShowMultipleInputTask(JavaScriptBridge owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }
}

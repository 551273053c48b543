/*
 * Opens a date picker dialog configured from the parsed JSON and bound to the owner's web view. A
 * new wrapper is built on each call, and nothing happens without a web view.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.WebDatePickerDialogWrapper;

final class ShowDatePickerTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView webView = owner.webView;
        if(webView != null)
            (new WebDatePickerDialogWrapper(webView, JsonUtils.parseJsonObject(json))).getDialog().show();
    }

    private JavaScriptBridge owner;
    private String json;

    ShowDatePickerTask(JavaScriptBridge owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }
}

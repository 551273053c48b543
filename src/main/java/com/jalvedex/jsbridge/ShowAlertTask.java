/*
 * Builds a new WebAlertDialog on the owner's activity, binds it to the web view, fills it from
 * parsed JSON and shows it. Each call creates a separate dialog, nothing is kept on the owner, and
 * a null activity or web view skips everything.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.WebAlertDialog;

final class ShowAlertTask
    implements Runnable
{

    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        PapayaWebView papayawebview = owner.webView;
        if(activity != null && papayawebview != null)
        {
            WebAlertDialog dialog = new WebAlertDialog(activity);
            dialog.setWebView(papayawebview);
            dialog.refreshWithCtx(JsonUtils.parseJsonObject(json));
            dialog.show();
        }
    }

    private JavaScriptBridge owner;
    private String json;

    ShowAlertTask(JavaScriptBridge owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }
}

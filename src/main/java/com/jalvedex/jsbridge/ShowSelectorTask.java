/*
 * Opens a list selector: a CustomDialog is built on the web view's owner activity and wrapped
 * together with the web view and the parsed JSON, and the wrapper's dialog is then shown. Nothing
 * happens without a web view.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.CustomDialog;
import com.jalvedex.view.WebListDialogWrapper;

final class ShowSelectorTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
        {
            CustomDialog dialog = (new CustomDialog.Builder(papayawebview.getOwnerActivity())).create();
            (new WebListDialogWrapper(dialog, papayawebview, JsonUtils.parseJsonObject(json))).getDialog().show();
        }
    }

    private JavaScriptBridge owner;
    private String json;

    ShowSelectorTask(JavaScriptBridge owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }
}

/*
 * Closes the dialog that hosts the current page, but only when the owner's controller is a
 * DialogWebViewController; for any other controller, or none, the call does nothing.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class HideWebDialogTask
    implements Runnable
{

    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller instanceof DialogWebViewController)
            ((DialogWebViewController)webviewcontroller).getDialog().dismiss();
    }

    private JavaScriptBridge owner;

    HideWebDialogTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

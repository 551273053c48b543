package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$40
    implements Runnable
{

    /**
     * Closes the enclosing dialog only when this bridge runs inside a dialog controller.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller instanceof DialogWebViewController)
            ((DialogWebViewController)webviewcontroller).getDialog().dismiss();
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$40(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}

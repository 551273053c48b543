package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$41
    implements Runnable
{

    /**
     * Shows the controller's loading indicator with the message. Ignored when no controller is
     * attached.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
            webviewcontroller.showLoading(message);
    }

    private JavaScriptBridge owner;
    private String message;

    JavaScriptBridge$41(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        message = s;
    }
}

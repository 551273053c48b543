package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$83
    implements Runnable
{

    /**
     * Goes back in the controller's history: level pages, or one for 0.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
            webviewcontroller.back(level);
    }

    private JavaScriptBridge owner;
    private int level;

    JavaScriptBridge$83(JavaScriptBridge javascriptbridge, int i)
    {
        owner = javascriptbridge;
        level = i;
    }
}

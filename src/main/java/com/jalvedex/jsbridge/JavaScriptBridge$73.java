package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

import java.util.concurrent.Callable;

final class JavaScriptBridge$73
    implements Callable
{

    // the number of pages in the controller's history, 0 without a controller
    public final Object call()
    {
        WebViewController webviewcontroller = owner.getController();
        return Integer.valueOf(webviewcontroller == null ? 0 : webviewcontroller.histories.size());
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$73(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}

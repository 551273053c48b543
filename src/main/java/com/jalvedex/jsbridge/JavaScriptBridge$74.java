package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

import java.util.concurrent.Callable;

final class JavaScriptBridge$74
    implements Callable
{

    // the index of the page shown in the controller's history, -1 without a controller or a page
    public final Object call()
    {
        WebViewController webviewcontroller = owner.getController();
        return Integer.valueOf(webviewcontroller == null ? -1 : webviewcontroller.historyIndex);
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$74(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}

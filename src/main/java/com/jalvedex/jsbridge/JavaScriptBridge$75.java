package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$75
    implements Runnable
{

    /**
     * Clears the controller's history but for the page shown and the keep - 1 pages before it; the
     * pages after it go too.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null && webviewcontroller.historyIndex >= 0)
        {
            int i = Math.max(0, (webviewcontroller.historyIndex - Math.max(1, keep)) + 1);
            webviewcontroller.histories.subList(webviewcontroller.historyIndex + 1, webviewcontroller.histories.size()).clear();
            webviewcontroller.histories.subList(0, i).clear();
            webviewcontroller.historyIndex -= i;
        }
    }

    private JavaScriptBridge owner;
    private int keep;

    JavaScriptBridge$75(JavaScriptBridge javascriptbridge, int i)
    {
        owner = javascriptbridge;
        keep = i;
    }
}

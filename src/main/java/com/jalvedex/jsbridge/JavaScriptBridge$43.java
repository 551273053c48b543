package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$43
    implements Runnable
{

    /**
     * Passes the map bounds to the controller unchanged. Unlike the bars, no raw layout conversion
     * happens here.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
            webviewcontroller.showMap(x, y, width, height);
    }

    private JavaScriptBridge owner;
    private int x;
    private int y;
    private int width;
    private int height;

    JavaScriptBridge$43(JavaScriptBridge javascriptbridge, int i, int j, int k, int l)
    {
        owner = javascriptbridge;
        x = i;
        y = j;
        width = k;
        height = l;
    }
}

/*
 * Passes the map request straight to the current controller's showMap with mode, controls, x and y
 * in that order. The values are not checked here, and with no controller nothing is shown.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class ShowMapTask
    implements Runnable
{

    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
            webviewcontroller.showMap(mode, controls, x, y);
    }

    private JavaScriptBridge owner;
    private int mode;
    private int controls;
    private int x;
    private int y;

    ShowMapTask(JavaScriptBridge owner, int mode, int controls, int x, int y)
    {
        this.owner = owner;
        this.mode = mode;
        this.controls = controls;
        this.x = x;
        this.y = y;
    }
}

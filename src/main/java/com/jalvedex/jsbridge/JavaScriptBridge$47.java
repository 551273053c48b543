package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$47
    implements Runnable
{

    /**
     * Moves the controller's map to the place. Ignored when no controller is attached.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
            webviewcontroller.animateTo(latitude, longitude);
    }

    private JavaScriptBridge owner;
    private double latitude;
    private double longitude;

    JavaScriptBridge$47(JavaScriptBridge javascriptbridge, double d, double d1)
    {
        owner = javascriptbridge;
        latitude = d;
        longitude = d1;
    }
}

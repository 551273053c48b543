package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$46
    implements Runnable
{

    /**
     * Marks the place on the controller's map. Ignored when no controller is attached.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
            webviewcontroller.addOverlay(latitude, longitude, address, type);
    }

    private JavaScriptBridge owner;
    private double latitude;
    private double longitude;
    private String address;
    private int type;

    JavaScriptBridge$46(JavaScriptBridge javascriptbridge, double d, double d1, String s, int i)
    {
        owner = javascriptbridge;
        latitude = d;
        longitude = d1;
        address = s;
        type = i;
    }
}

/*
 * Carries one map overlay request from the bridge: the constructor stores the place and type, and
 * run later passes them to the controller the bridge holds at that time.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class AddOverlayTask
    implements Runnable
{

    /**
     * Marks the place on the controller's map. Ignored when no controller is attached.
     */
    public final void run()
    {
        // The controller is looked up when the task runs, not when it is queued.
        WebViewController controller = owner.getController();
        if(controller != null)
            controller.addOverlay(latitude, longitude, address, type);
    }

    private JavaScriptBridge owner;
    private double latitude;
    private double longitude;
    private String address;
    private int type;

    AddOverlayTask(JavaScriptBridge owner, double latitude, double longitude, String address, int type)
    {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.type = type;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class MoveMapTask
    implements Runnable
{

    /**
     * Moves the controller's map to the place. Ignored when no controller is attached.
     */
    public final void run()
    {
        WebViewController controller = owner.getController();
        if(controller != null)
            controller.animateTo(latitude, longitude);
    }

    private JavaScriptBridge owner;
    private double latitude;
    private double longitude;

    MoveMapTask(JavaScriptBridge owner, double latitude, double longitude)
    {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

/*
 * Shows the controller's loading display with the given message, and HideLoadingTask removes it.
 * When the owner has no controller at the time, the request is dropped.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class ShowLoadingTask
    implements Runnable
{

    public final void run()
    {
        WebViewController controller = owner.getController();
        if(controller != null)
            controller.showLoading(message);
    }

    private JavaScriptBridge owner;
    private String message;

    ShowLoadingTask(JavaScriptBridge owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }
}

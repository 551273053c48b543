/*
 * Asks the owner's current web view controller to hide its loading display and does nothing when
 * no controller is set; this is the counterpart of ShowLoadingTask.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class HideLoadingTask
    implements Runnable
{

    public final void run()
    {
        WebViewController controller = owner.getController();
        if(controller != null)
            controller.hideLoading();
    }

    private JavaScriptBridge owner;

    HideLoadingTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

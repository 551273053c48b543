/*
 * Hands the hiding of loading views to the owner's viewManager, unlike HideLoadingTask, which goes
 * through the controller.
 */
package com.jalvedex.jsbridge;

final class HideLoadingViewsTask
    implements Runnable
{

    public final void run()
    {
        owner.viewManager.hideLoadingViews();
    }

    private JavaScriptBridge owner;

    HideLoadingViewsTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

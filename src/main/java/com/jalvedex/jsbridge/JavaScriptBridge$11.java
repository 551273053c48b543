package com.jalvedex.jsbridge;

final class JavaScriptBridge$11
    implements Runnable
{

    /**
     * Hiding the loading views is left to the owner's view manager.
     */
    public final void run()
    {
        owner.viewManager.hideLoadingViews();
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$11(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}

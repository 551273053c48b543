package com.jalvedex.jsbridge;

final class JavaScriptBridge$48
    implements Runnable
{

    /**
     * Opens the network's offer wall from the owner activity.
     */
    public final void run()
    {
        SocialManager.getInstance().showOffers(owner.getOwnerActivity());
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$48(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}

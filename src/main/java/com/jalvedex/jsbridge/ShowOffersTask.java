package com.jalvedex.jsbridge;

final class ShowOffersTask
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

    ShowOffersTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

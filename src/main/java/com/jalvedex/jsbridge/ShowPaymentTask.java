package com.jalvedex.jsbridge;

final class ShowPaymentTask
    implements Runnable
{

    /**
     * Opens the network's payment for the product from the owner activity.
     */
    public final void run()
    {
        PaymentManager.showPayment(owner.getOwnerActivity(), amount, productTitle);
    }

    private JavaScriptBridge owner;
    private float amount;
    private String productTitle;

    ShowPaymentTask(JavaScriptBridge owner, float amount, String productTitle)
    {
        this.owner = owner;
        this.amount = amount;
        this.productTitle = productTitle;
    }
}

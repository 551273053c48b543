package com.jalvedex.jsbridge;

final class JavaScriptBridge$53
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

    JavaScriptBridge$53(JavaScriptBridge javascriptbridge, float f, String s)
    {
        owner = javascriptbridge;
        amount = f;
        productTitle = s;
    }
}

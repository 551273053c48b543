package com.jalvedex.jsbridge;

final class JavaScriptBridge$49
    implements Runnable
{

    /**
     * Puts a PayPal checkout button for the subject on the web view. Skipped when there is no web
     * view.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
            PaymentManager.showPaypalButton(papayawebview, left, top, width, subject);
    }

    private JavaScriptBridge owner;
    private int width;
    private int left;
    private int top;
    private String subject;

    JavaScriptBridge$49(JavaScriptBridge javascriptbridge, int i, int j, int k, String s)
    {
        owner = javascriptbridge;
        width = i;
        left = j;
        top = k;
        subject = s;
    }
}

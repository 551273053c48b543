package com.jalvedex.jsbridge;

final class ShowPaypalButtonTask
    implements Runnable
{

    /**
     * Puts a PayPal checkout button for the subject on the web view. Skipped when there is no web
     * view.
     */
    public final void run()
    {
        PapayaWebView webView = owner.webView;
        if(webView != null)
            PaymentManager.showPaypalButton(webView, left, top, width, subject);
    }

    private JavaScriptBridge owner;
    private int width;
    private int left;
    private int top;
    private String subject;

    ShowPaypalButtonTask(JavaScriptBridge owner, int width, int left, int top, String subject)
    {
        this.owner = owner;
        this.width = width;
        this.left = left;
        this.top = top;
        this.subject = subject;
    }
}

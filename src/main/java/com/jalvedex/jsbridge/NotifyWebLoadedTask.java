/*
 * Tells the web view's delegate that loading has finished by calling onWebLoaded with the web
 * view; it does nothing when the web view or its delegate is null.
 */
package com.jalvedex.jsbridge;

final class NotifyWebLoadedTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView webView = owner.webView;
        if(webView != null)
        {
            PapayaWebView.Delegate delegate = webView.getDelegate();
            if(delegate != null)
                delegate.onWebLoaded(webView);
        }
    }

    private JavaScriptBridge owner;

    NotifyWebLoadedTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

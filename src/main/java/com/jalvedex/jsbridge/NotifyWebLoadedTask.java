package com.jalvedex.jsbridge;

final class NotifyWebLoadedTask
    implements Runnable
{

    /**
     * Tells the web view's delegate that the page has loaded. Skipped when the web view or the
     * delegate is null.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
        {
            PapayaWebView$Delegate delegate = papayawebview.getDelegate();
            if(delegate != null)
                delegate.onWebLoaded(papayawebview);
        }
    }

    private JavaScriptBridge owner;

    NotifyWebLoadedTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.view.WebMenuView;

final class ShowMenuTask
    implements Runnable
{

    /**
     * Attaches the stored web menu to the web view. Nothing happens without a web view.
     */
    public final void run()
    {
        PapayaWebView webView = owner.webView;
        if(webView != null)
            ViewUtils.addView(webView, owner.webMenus.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    ShowMenuTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

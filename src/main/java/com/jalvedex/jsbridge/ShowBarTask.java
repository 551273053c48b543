package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class ShowBarTask
    implements Runnable
{

    /**
     * Attaches the stored horizontal bar to the web view. Nothing happens without a web view.
     */
    public final void run()
    {
        PapayaWebView webView = owner.webView;
        if(webView != null)
            ViewUtils.addView(webView, owner.horizontalBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    ShowBarTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

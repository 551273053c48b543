package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class JavaScriptBridge$66
    implements Runnable
{

    /**
     * Attaches the stored horizontal bar to the web view. Nothing happens without a web view.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
            ViewUtils.addView(papayawebview, (HorizontalBar)owner.horizontalBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$66(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

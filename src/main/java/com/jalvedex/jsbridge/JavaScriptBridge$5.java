package com.jalvedex.jsbridge;

import com.jalvedex.view.WebMenuView;

final class JavaScriptBridge$5
    implements Runnable
{

    /**
     * Attaches the stored web menu to the web view. Nothing happens without a web view.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
            ViewUtils.addView(papayawebview, (WebMenuView)owner.webMenus.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$5(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

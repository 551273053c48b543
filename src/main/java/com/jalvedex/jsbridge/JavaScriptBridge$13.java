package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class JavaScriptBridge$13
    implements Runnable
{

    /**
     * Attaches the stored avatar bar to the web view. Nothing happens without a web view.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
            ViewUtils.addView(papayawebview, (AvatarBar)owner.avatarBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$13(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class JavaScriptBridge$17
    implements Runnable
{

    /**
     * Refreshes an existing avatar bar from the JSON with the current page URL. Skipped when there
     * is no web view or no bar.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
        {
            AvatarBar avatarbar = (AvatarBar)owner.avatarBars.get(key);
            if(avatarbar != null)
                avatarbar.refreshWithCtx(JsonUtils.parseJsonObject(json), papayawebview.getPapayaURL());
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private String json;

    JavaScriptBridge$17(JavaScriptBridge javascriptbridge, String s, String s1)
    {
        owner = javascriptbridge;
        key = s;
        json = s1;
    }
}

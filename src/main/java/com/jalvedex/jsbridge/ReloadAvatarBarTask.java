/*
 * Refreshes an existing avatar bar's content from a JSON string without touching its layout. It
 * needs a non-null web view, whose current URL is passed along, and a bar already registered under
 * key.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class ReloadAvatarBarTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
        {
            AvatarBar bar = owner.avatarBars.get(key);
            if(bar != null)
                bar.refreshWithCtx(JsonUtils.parseJsonObject(json), papayawebview.getPapayaURL());
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private String json;

    ReloadAvatarBarTask(JavaScriptBridge owner, String key, String json)
    {
        this.owner = owner;
        this.key = key;
        this.json = json;
    }
}

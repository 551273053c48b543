/*
 * Reloads the horizontal bar under key from parsed JSON. Unlike the avatar-bar reload it needs no
 * web view and passes no URL, and an unknown key does nothing.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class ReloadBarTask
    implements Runnable
{

    public final void run()
    {
        HorizontalBar horizontalbar = owner.horizontalBars.get(key);
        if(horizontalbar != null)
            horizontalbar.refreshWithCtx(JsonUtils.parseJsonObject(json));
    }

    private JavaScriptBridge owner;
    private String key;
    private String json;

    ReloadBarTask(JavaScriptBridge owner, String key, String json)
    {
        this.owner = owner;
        this.key = key;
        this.json = json;
    }
}

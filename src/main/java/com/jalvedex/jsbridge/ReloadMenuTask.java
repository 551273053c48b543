package com.jalvedex.jsbridge;

import com.jalvedex.view.WebMenuView;

final class ReloadMenuTask
    implements Runnable
{

    /**
     * Refreshes the web menu from the JSON context. Unknown keys are ignored, and no menu is
     * created.
     */
    public final void run()
    {
        WebMenuView menu = owner.webMenus.get(key);
        if(menu != null)
            menu.refreshWithCtx(JsonUtils.parseJsonObject(json));
    }

    private JavaScriptBridge owner;
    private String key;
    private String json;

    ReloadMenuTask(JavaScriptBridge owner, String key, String json)
    {
        this.owner = owner;
        this.key = key;
        this.json = json;
    }
}

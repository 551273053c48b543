package com.jalvedex.jsbridge;

import com.jalvedex.view.WebMenuView;

final class JavaScriptBridge$7
    implements Runnable
{

    /**
     * Refreshes the web menu from the JSON context. Unknown keys are ignored, and no menu is
     * created.
     */
    public final void run()
    {
        WebMenuView webmenuview = (WebMenuView)owner.webMenus.get(key);
        if(webmenuview != null)
            webmenuview.refreshWithCtx(JsonUtils.parseJsonObject(json));
    }

    private JavaScriptBridge owner;
    private String key;
    private String json;

    JavaScriptBridge$7(JavaScriptBridge javascriptbridge, String s, String s1)
    {
        owner = javascriptbridge;
        key = s;
        json = s1;
    }
}

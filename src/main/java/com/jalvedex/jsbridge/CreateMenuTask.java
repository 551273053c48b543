/*
 * Creates or updates the web menu registered under key and refreshes it from JSON. It needs the
 * owner's activity and web view and otherwise does nothing. A new menu gets its key and layout
 * through its constructor and is stored in the owner's webMenus map, where MoveMenuTask finds it.
 * An existing menu only gets new layout params.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.WebMenuView;

final class CreateMenuTask
    implements Runnable
{

    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        PapayaWebView papayawebview = owner.webView;
        if(activity != null && papayawebview != null)
        {
            WebMenuView webmenuview = owner.webMenus.get(key);
            if(webmenuview == null)
            {
                webmenuview = new WebMenuView(activity, key, ViewUtils.rawAbsoluteLayoutParams(activity, width, height, x, y));
                webmenuview.setWebView(papayawebview);
                owner.webMenus.put(key, webmenuview);
            } else
            {
                webmenuview.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, width, height, x, y));
            }
            // Both branches fall through to this refresh, so the content is reloaded on every
            // call.
            webmenuview.refreshWithCtx(JsonUtils.parseJsonObject(json));
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;
    private String json;

    CreateMenuTask(JavaScriptBridge owner, String key, int width, int height, int x, int y, String json)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.json = json;
    }
}

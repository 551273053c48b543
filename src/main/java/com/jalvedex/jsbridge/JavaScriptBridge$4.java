package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.WebMenuView;

final class JavaScriptBridge$4
    implements Runnable
{

    /**
     * Creates the web menu for key on first use, passing the bounds to the constructor; later
     * calls only move it. Both paths then refresh it from the JSON.
     */
    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        PapayaWebView papayawebview = owner.webView;
        // Both the activity and the web view are required; otherwise nothing is created or
        // refreshed.
        if(activity != null && papayawebview != null)
        {
            WebMenuView webmenuview = (WebMenuView)owner.webMenus.get(key);
            if(webmenuview == null)
            {
                webmenuview = new WebMenuView(activity, key, ViewUtils.rawAbsoluteLayoutParams(activity, left, top, width, height));
                webmenuview.setWebView(papayawebview);
                owner.webMenus.put(key, webmenuview);
            } else
            {
                webmenuview.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, left, top, width, height));
            }
            webmenuview.refreshWithCtx(JsonUtils.parseJsonObject(json));
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int left;
    private int top;
    private int width;
    private int height;
    private String json;

    JavaScriptBridge$4(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l, String s1)
    {
        owner = javascriptbridge;
        key = s;
        left = i;
        top = j;
        width = k;
        height = l;
        json = s1;
    }
}

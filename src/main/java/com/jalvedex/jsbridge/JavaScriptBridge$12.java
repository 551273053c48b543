package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.AvatarBar;

final class JavaScriptBridge$12
    implements Runnable
{

    /**
     * Creates the avatar bar for key on first use; later calls only move it. Either way, the bar
     * is then refreshed from the JSON and the current page URL.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        Activity activity = owner.getOwnerActivity();
        // The bar needs both the web view and the activity, so nothing happens until both exist.
        if(papayawebview != null && activity != null)
        {
            AvatarBar avatarbar = (AvatarBar)owner.avatarBars.get(key);
            if(avatarbar == null)
            {
                avatarbar = new AvatarBar(activity);
                avatarbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, left, top, width, height));
                avatarbar.setWebView(papayawebview);
                owner.avatarBars.put(key, avatarbar);
            } else
            {
                avatarbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, left, top, width, height));
            }
            avatarbar.refreshWithCtx(JsonUtils.parseJsonObject(json), papayawebview.getPapayaURL());
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int left;
    private int top;
    private int width;
    private int height;
    private String json;

    JavaScriptBridge$12(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l, String s1)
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

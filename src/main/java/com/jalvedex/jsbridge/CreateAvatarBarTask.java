/*
 * Creates or repositions the avatar bar registered under key, then loads its content from a JSON
 * string. It needs both the owner's web view and activity; if either is null it does nothing. New
 * bars go into the owner's avatarBars map, which the show, hide, move, reload and query tasks read
 * by the same key. This task does not attach the bar to any view; ShowAvatarBarTask does that.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.AvatarBar;

final class CreateAvatarBarTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        Activity activity = owner.getOwnerActivity();
        if(papayawebview != null && activity != null)
        {
            AvatarBar avatarbar = owner.avatarBars.get(key);
            // A second call with the same key reuses the existing bar and only replaces its
            // layout, so each key maps to one bar.
            if(avatarbar == null)
            {
                avatarbar = new AvatarBar(activity);
                avatarbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, width, height, x, y));
                avatarbar.setWebView(papayawebview);
                owner.avatarBars.put(key, avatarbar);
            } else
            {
                avatarbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, width, height, x, y));
            }
            // Runs on both paths, so every create call also refreshes the content using the web
            // view's current URL.
            avatarbar.refreshWithCtx(JsonUtils.parseJsonObject(json), papayawebview.getPapayaURL());
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;
    private String json;

    CreateAvatarBarTask(JavaScriptBridge owner, String key, int width, int height, int x, int y, String json)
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

/*
 * Adds the avatar bar stored under key to the owner's web view, which makes it visible again after
 * HideAvatarBarTask; the bar itself comes from CreateAvatarBarTask.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class ShowAvatarBarTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
            ViewUtils.addView(papayawebview, owner.avatarBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    ShowAvatarBarTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

/*
 * Replaces the layout params of the avatar bar under key with the given width, height, x and y,
 * resolved against the owner's activity. An unknown key is silently ignored, and the bar is
 * neither created nor attached here.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class MoveAvatarBarTask
    implements Runnable
{

    public final void run()
    {
        AvatarBar avatarbar = owner.avatarBars.get(key);
        if(avatarbar != null)
            avatarbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), width, height, x, y));
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;

    MoveAvatarBarTask(JavaScriptBridge owner, String key, int width, int height, int x, int y)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}

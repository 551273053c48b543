/*
 * Drops the avatar bar for key from the owner's avatarBars map; the view itself is not detached
 * from its parent here.
 */
package com.jalvedex.jsbridge;

final class DisposeAvatarBarTask
    implements Runnable
{

    public final void run()
    {
        owner.avatarBars.remove(key);
    }

    private JavaScriptBridge owner;
    private String key;

    DisposeAvatarBarTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

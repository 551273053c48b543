/*
 * Detaches the avatar bar stored under key from its parent view but keeps its map entry, so
 * ShowAvatarBarTask can add it again.
 */
package com.jalvedex.jsbridge;

final class HideAvatarBarTask
    implements Runnable
{

    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.avatarBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    HideAvatarBarTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

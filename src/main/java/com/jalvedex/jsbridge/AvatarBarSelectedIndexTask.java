/*
 * Looks up the avatar bar stored under key in the owner's shared avatarBars map and returns its
 * selected index as an Integer, or -1 when no bar is registered for that key.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

import java.util.concurrent.Callable;

final class AvatarBarSelectedIndexTask
    implements Callable
{

    public final Object call()
    {
        AvatarBar bar = owner.avatarBars.get(key);
        return Integer.valueOf(bar == null ? -1 : bar.getSelectedIndex());
    }

    private JavaScriptBridge owner;
    private String key;

    AvatarBarSelectedIndexTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

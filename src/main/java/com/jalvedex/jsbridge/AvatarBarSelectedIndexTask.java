package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

import java.util.concurrent.Callable;

final class AvatarBarSelectedIndexTask
    implements Callable
{

    /**
     * Returns the avatar bar's selected index, or -1 when no bar is registered under key.
     */
    public final Object call()
    {
        AvatarBar avatarbar = owner.avatarBars.get(key);
        return Integer.valueOf(avatarbar == null ? -1 : avatarbar.getSelectedIndex());
    }

    private JavaScriptBridge owner;
    private String key;

    AvatarBarSelectedIndexTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

import java.util.concurrent.Callable;

final class JavaScriptBridge$19
    implements Callable
{

    /**
     * Returns the avatar bar's selected index, or -1 when no bar is registered under key.
     */
    public final Object call()
    {
        AvatarBar avatarbar = (AvatarBar)owner.avatarBars.get(key);
        return Integer.valueOf(avatarbar == null ? -1 : avatarbar.getSelectedIndex());
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$19(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

import java.util.concurrent.Callable;

final class AvatarBarVisibleTask
    implements Callable
{

    // 1 if the avatar bar is attached to a parent view, else 0
    public final Object call()
    {
        AvatarBar bar = owner.avatarBars.get(key);
        // A missing key and a registered but detached bar both report 0, so callers cannot tell
        // them apart.
        return Integer.valueOf(bar == null ? 0 : bar.getParent() == null ? 0 : 1);
    }

    private JavaScriptBridge owner;
    private String key;

    AvatarBarVisibleTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

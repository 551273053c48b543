package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class JavaScriptBridge$20
    implements Runnable
{

    /**
     * Selects a button on the avatar bar. Any animated value above zero animates; zero or a
     * negative value does not.
     */
    public final void run()
    {
        AvatarBar avatarbar = (AvatarBar)owner.avatarBars.get(key);
        if(avatarbar != null)
            avatarbar.selectButton(index, animated > 0);
    }

    private JavaScriptBridge owner;
    private String key;
    private int index;
    private int animated;

    JavaScriptBridge$20(JavaScriptBridge javascriptbridge, String s, int i, int j)
    {
        owner = javascriptbridge;
        key = s;
        index = i;
        animated = j;
    }
}

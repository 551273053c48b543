package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class JavaScriptBridge$21
    implements Runnable
{

    /**
     * Scrolls the avatar bar to itemIndex, animating only when animated is positive. Unknown keys
     * are ignored.
     */
    public final void run()
    {
        AvatarBar avatarbar = (AvatarBar)owner.avatarBars.get(key);
        if(avatarbar != null)
            avatarbar.scrollToItem(itemIndex, animated > 0);
    }

    private JavaScriptBridge owner;
    private String key;
    private int itemIndex;
    private int animated;

    JavaScriptBridge$21(JavaScriptBridge javascriptbridge, String s, int i, int j)
    {
        owner = javascriptbridge;
        key = s;
        itemIndex = i;
        animated = j;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

/**
 * Scrolls the avatar bar under key to itemIndex, doing nothing when no bar is registered.
 */
final class ScrollAvatarBarTask
    implements Runnable
{

    public final void run()
    {
        AvatarBar bar = owner.avatarBars.get(key);
        if(bar != null)
            bar.scrollToItem(itemIndex, animated > 0);
    }

    private JavaScriptBridge owner;
    private String key;
    private int itemIndex;
    /**
     * This is treated as a flag: any positive value animates the scroll, while 0 or a negative
     * value scrolls at once.
     */
    private int animated;

    ScrollAvatarBarTask(JavaScriptBridge owner, String key, int itemIndex, int animated)
    {
        this.owner = owner;
        this.key = key;
        this.itemIndex = itemIndex;
        this.animated = animated;
    }
}

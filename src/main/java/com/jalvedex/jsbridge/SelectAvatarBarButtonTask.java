/*
 * Selects the button at index in the avatar bar stored under key and does nothing for an unknown
 * key; AvatarBarSelectedIndexTask can read the selection back.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class SelectAvatarBarButtonTask
    implements Runnable
{

    public final void run()
    {
        AvatarBar bar = owner.avatarBars.get(key);
        if(bar != null)
            bar.selectButton(index, animated > 0);
    }

    private JavaScriptBridge owner;
    private String key;
    private int index;
    /**
     * Any value above 0 animates the change; 0 or less does not.
     */
    private int animated;

    SelectAvatarBarButtonTask(JavaScriptBridge owner, String key, int index, int animated)
    {
        this.owner = owner;
        this.key = key;
        this.index = index;
        this.animated = animated;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.view.AvatarBar;

final class JavaScriptBridge$16
    implements Runnable
{

    /**
     * Moves an existing avatar bar to new absolute bounds. An unknown key is ignored, and no bar
     * is created here.
     */
    public final void run()
    {
        AvatarBar avatarbar = (AvatarBar)owner.avatarBars.get(key);
        if(avatarbar != null)
            avatarbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), left, top, width, height));
    }

    private JavaScriptBridge owner;
    private String key;
    private int left;
    private int top;
    private int width;
    private int height;

    JavaScriptBridge$16(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l)
    {
        owner = javascriptbridge;
        key = s;
        left = i;
        top = j;
        width = k;
        height = l;
    }
}

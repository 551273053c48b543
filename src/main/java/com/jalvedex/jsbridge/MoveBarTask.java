/*
 * Repositions and resizes the horizontal bar stored under key in the owner's horizontalBars map,
 * using absolute layout params built from the owner's activity.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class MoveBarTask
    implements Runnable
{

    public final void run()
    {
        HorizontalBar bar = owner.horizontalBars.get(key);
        // Unlike the other move tasks, this one logs an unknown key as a warning instead of
        // ignoring it silently.
        if(bar != null)
            bar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), width, height, x, y));
        else
            Logger.w(new Object[] {
                "unknown bar"
            });
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;

    MoveBarTask(JavaScriptBridge owner, String key, int width, int height, int x, int y)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}

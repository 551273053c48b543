package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.HorizontalBar;

final class CreateBarTask
    implements Runnable
{

    /**
     * Creates the horizontal bar for key on first use, with the bridge as its delegate; later
     * calls only move it. Nothing happens without both the activity and the web view.
     */
    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        if(activity != null && owner.webView != null)
        {
            HorizontalBar bar = owner.horizontalBars.get(key);
            if(bar == null)
            {
                bar = new HorizontalBar(activity, key, owner);
                owner.horizontalBars.put(key, bar);
            }
            bar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, width, height, x, y));
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;

    CreateBarTask(JavaScriptBridge owner, String key, int width, int height, int x, int y)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}

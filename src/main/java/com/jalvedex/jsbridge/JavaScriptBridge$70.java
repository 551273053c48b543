package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.HorizontalBar;

final class JavaScriptBridge$70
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
            HorizontalBar horizontalbar = (HorizontalBar)owner.horizontalBars.get(key);
            if(horizontalbar == null)
            {
                horizontalbar = new HorizontalBar(activity, key, owner);
                owner.horizontalBars.put(key, horizontalbar);
            }
            horizontalbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, width, height, x, y));
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;

    JavaScriptBridge$70(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l)
    {
        owner = javascriptbridge;
        key = s;
        width = i;
        height = j;
        x = k;
        y = l;
    }
}

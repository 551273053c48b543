package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class JavaScriptBridge$1
    implements Runnable
{

    /**
     * Moves an existing horizontal bar to new absolute bounds. No bar is ever created here.
     */
    public final void run()
    {
        HorizontalBar horizontalbar = (HorizontalBar)owner.horizontalBars.get(key);
        // An unknown key is only logged as a warning, and nothing else changes.
        if(horizontalbar != null)
            horizontalbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), left, top, width, height));
        else
            Logger.w(new Object[] {
                "unknown bar"
            });
    }

    private JavaScriptBridge owner;
    private String key;
    private int left;
    private int top;
    private int width;
    private int height;

    JavaScriptBridge$1(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l)
    {
        owner = javascriptbridge;
        key = s;
        left = i;
        top = j;
        width = k;
        height = l;
    }
}

package com.jalvedex.jsbridge;

import android.widget.ProgressBar;

final class JavaScriptBridge$28
    implements Runnable
{

    /**
     * Moves an existing progress bar to new absolute bounds. An unknown key is ignored rather than
     * creating a bar.
     */
    public final void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.progressBars.get(key);
        if(progressbar != null)
            progressbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), left, top, width, height));
    }

    private JavaScriptBridge owner;
    private String key;
    private int left;
    private int top;
    private int width;
    private int height;

    JavaScriptBridge$28(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l)
    {
        owner = javascriptbridge;
        key = s;
        left = i;
        top = j;
        width = k;
        height = l;
    }
}

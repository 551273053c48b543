/*
 * Applies a new size and position to the progress indicator under key, using the same layout
 * helper as CreateIndicatorTask. It only changes an existing entry: an unknown key does nothing,
 * and attaching or detaching is left to the show and hide tasks.
 */
package com.jalvedex.jsbridge;

import android.widget.ProgressBar;

final class MoveIndicatorTask
    implements Runnable
{

    public final void run()
    {
        ProgressBar progressbar = owner.progressBars.get(key);
        if(progressbar != null)
            progressbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), width, height, x, y));
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;

    MoveIndicatorTask(JavaScriptBridge owner, String key, int width, int height, int x, int y)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}

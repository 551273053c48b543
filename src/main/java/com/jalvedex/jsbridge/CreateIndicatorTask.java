/*
 * Creates the progress indicator for key if there is none, stores it in the owner's progressBars
 * map and applies the given size and position. Repeat calls with the same key only move the
 * existing indicator. Nothing happens unless the web view and activity are both non-null. The
 * indicator is not added to a view here; ShowIndicatorTask does that.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;
import android.widget.ProgressBar;

final class CreateIndicatorTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        Activity activity = owner.getOwnerActivity();
        if(papayawebview != null && activity != null)
        {
            ProgressBar progressbar = owner.progressBars.get(key);
            if(progressbar == null)
            {
                progressbar = new ProgressBar(papayawebview.getOwnerActivity());
                owner.progressBars.put(key, progressbar);
            }
            // Runs for new and existing indicators alike.
            progressbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(papayawebview.getOwnerActivity(), width, height, x, y));
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;

    CreateIndicatorTask(JavaScriptBridge owner, String key, int width, int height, int x, int y)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}

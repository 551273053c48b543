/*
 * Lets callers test whether the indicator under key is visible; a missing key and a detached
 * indicator both give 0, so the result cannot tell the two cases apart.
 */
package com.jalvedex.jsbridge;

import android.widget.ProgressBar;

import java.util.concurrent.Callable;

final class IndicatorVisibleTask
    implements Callable
{

    // 1 if the progress bar is attached to a parent view, else 0
    public final Object call()
    {
        ProgressBar indicator = owner.progressBars.get(key);
        return Integer.valueOf(indicator != null && indicator.getParent() != null ? 1 : 0);
    }

    private JavaScriptBridge owner;
    private String key;

    IndicatorVisibleTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

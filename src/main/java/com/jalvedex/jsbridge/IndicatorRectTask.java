/*
 * Reports the frame of the indicator under key as a bracketed string of x, y, width and height,
 * read from its AbsoluteLayout params.
 */
package com.jalvedex.jsbridge;

import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import java.util.concurrent.Callable;

final class IndicatorRectTask
    implements Callable
{

    public final Object call()
    {
        // This default is returned when no indicator is registered for key.
        String frame = "[0, 0, 0, 0]";
        ProgressBar indicator = owner.progressBars.get(key);
        if(indicator != null)
        {
            // The cast requires the indicator's params to be AbsoluteLayout.LayoutParams; anything
            // else throws ClassCastException.
            AbsoluteLayout.LayoutParams layoutparams = (AbsoluteLayout.LayoutParams)indicator.getLayoutParams();
            // With x=10, y=20, width=30 and height=40 the result is "[10, 20, 30, 40]", so
            // position comes before size.
            frame = StringUtils.format("[%d, %d, %d, %d]", new Object[] {
                Integer.valueOf(layoutparams.x), Integer.valueOf(layoutparams.y), Integer.valueOf(layoutparams.width), Integer.valueOf(layoutparams.height)
            });
        }
        return frame;
    }

    private JavaScriptBridge owner;
    private String key;

    IndicatorRectTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

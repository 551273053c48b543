package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.concurrent.Callable;

final class JavaScriptBridge$59
    implements Callable
{

    /**
     * Reports the view's bounds as an array string "[x, y, width, height]". Unknown views, and
     * views not placed by absolute bounds, yield all zeros.
     */
    public final Object call()
    {
        String s = "[0, 0, 0, 0]";
        Object obj = owner.findView(type, viewId);
        if((obj instanceof View) && (((View)obj).getLayoutParams() instanceof AbsoluteLayout.LayoutParams))
        {
            AbsoluteLayout.LayoutParams layoutparams = (AbsoluteLayout.LayoutParams)((View)obj).getLayoutParams();
            s = StringUtils.format("[%d, %d, %d, %d]", new Object[] {
                Integer.valueOf(layoutparams.x), Integer.valueOf(layoutparams.y), Integer.valueOf(layoutparams.width), Integer.valueOf(layoutparams.height)
            });
        }
        return s;
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    JavaScriptBridge$59(JavaScriptBridge javascriptbridge, int i, String s)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
    }
}

package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.concurrent.Callable;

final class ViewRectTask
    implements Callable
{

    /**
     * Reports the view's bounds as an array string "[x, y, width, height]". Unknown views, and
     * views not placed by absolute bounds, yield all zeros.
     */
    public final Object call()
    {
        String frame = "[0, 0, 0, 0]";
        Object view = owner.findView(type, viewId);
        if((view instanceof View) && (((View)view).getLayoutParams() instanceof AbsoluteLayout.LayoutParams))
        {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams)((View)view).getLayoutParams();
            frame = StringUtils.format("[%d, %d, %d, %d]", new Object[] {
                Integer.valueOf(params.x), Integer.valueOf(params.y), Integer.valueOf(params.width), Integer.valueOf(params.height)
            });
        }
        return frame;
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    ViewRectTask(JavaScriptBridge owner, int type, String viewId)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
    }
}

/*
 * Moves a native view, found by type and viewId, to new absolute bounds.
 */
package com.jalvedex.jsbridge;

import android.view.View;

final class MoveViewTask
    implements Runnable
{

    /**
     * Moves the view to new absolute bounds. Unknown views are ignored.
     */
    public final void run()
    {
        Object view = owner.findView(type, viewId);
        // The instanceof check skips both a missing view (null) and any registered object that is
        // not a View.
        if(view instanceof View)
            ((View)view).setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), width, height, x, y));
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * Arguments run x, y, width, height; the layout helper takes width and height first.
     */
    MoveViewTask(JavaScriptBridge owner, int type, String viewId, int x, int y, int width, int height)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

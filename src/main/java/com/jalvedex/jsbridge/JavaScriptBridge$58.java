package com.jalvedex.jsbridge;

import android.view.View;

final class JavaScriptBridge$58
    implements Runnable
{

    /**
     * Moves the view to new absolute bounds. Unknown views are ignored.
     */
    public final void run()
    {
        Object obj = owner.findView(type, viewId);
        if(obj instanceof View)
            ((View)obj).setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), width, height, x, y));
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private int x;
    private int y;
    private int width;
    private int height;

    JavaScriptBridge$58(JavaScriptBridge javascriptbridge, int i, String s, int j, int k, int l, int i1)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
        x = j;
        y = k;
        width = l;
        height = i1;
    }
}

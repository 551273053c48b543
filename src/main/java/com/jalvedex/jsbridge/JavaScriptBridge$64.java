package com.jalvedex.jsbridge;

final class JavaScriptBridge$64
    implements Runnable
{

    /**
     * Detaches the view and forgets it.
     */
    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.findView(type, viewId));
        owner.removeView(type, viewId);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    JavaScriptBridge$64(JavaScriptBridge javascriptbridge, int i, String s)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
    }
}

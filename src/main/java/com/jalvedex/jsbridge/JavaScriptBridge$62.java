package com.jalvedex.jsbridge;

final class JavaScriptBridge$62
    implements Runnable
{

    /**
     * Detaches the view from its parent at once, animated or not; it stays registered.
     */
    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.findView(type, viewId));
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private int animated;

    JavaScriptBridge$62(JavaScriptBridge javascriptbridge, int i, String s, int j)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
        animated = j;
    }
}

package com.jalvedex.jsbridge;

final class HideViewTask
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

    HideViewTask(JavaScriptBridge owner, int type, String viewId, int animated)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
        this.animated = animated;
    }
}

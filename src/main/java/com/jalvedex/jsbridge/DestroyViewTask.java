/*
 * Detaches a native view found by type and viewId, then drops it from the owner's registry.
 */
package com.jalvedex.jsbridge;

final class DestroyViewTask
    implements Runnable
{

    /**
     * Detaches the view and forgets it.
     */
    public final void run()
    {
        // Looked up before removeView, while the owner still holds it.
        ViewUtils.removeFromSuperView(owner.findView(type, viewId));
        owner.removeView(type, viewId);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    DestroyViewTask(JavaScriptBridge owner, int type, String viewId)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
    }
}

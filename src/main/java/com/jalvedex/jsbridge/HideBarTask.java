package com.jalvedex.jsbridge;

final class HideBarTask
    implements Runnable
{

    /**
     * Detaches the horizontal bar from its parent, but it stays registered under key.
     */
    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.horizontalBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    HideBarTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

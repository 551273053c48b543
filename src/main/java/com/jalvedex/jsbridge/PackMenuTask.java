package com.jalvedex.jsbridge;

final class PackMenuTask
    implements Runnable
{

    /**
     * Packs the web menu away: it leaves its parent and is forgotten, so a later create builds a
     * new one. Unknown keys are ignored.
     */
    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.webMenus.remove(key));
    }

    private JavaScriptBridge owner;
    private String key;

    PackMenuTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

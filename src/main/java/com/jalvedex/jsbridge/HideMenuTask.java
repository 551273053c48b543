package com.jalvedex.jsbridge;

final class HideMenuTask
    implements Runnable
{

    /**
     * Detaches the web menu from its parent, but it stays registered under key.
     */
    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.webMenus.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    HideMenuTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

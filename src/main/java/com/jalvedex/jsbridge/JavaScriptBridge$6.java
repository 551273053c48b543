package com.jalvedex.jsbridge;

final class JavaScriptBridge$6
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

    JavaScriptBridge$6(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

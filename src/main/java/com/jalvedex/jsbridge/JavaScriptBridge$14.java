package com.jalvedex.jsbridge;

final class JavaScriptBridge$14
    implements Runnable
{

    /**
     * Detaches the avatar bar from its parent, but it stays registered under key.
     */
    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.avatarBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$14(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

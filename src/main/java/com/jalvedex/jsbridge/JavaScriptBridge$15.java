package com.jalvedex.jsbridge;

final class JavaScriptBridge$15
    implements Runnable
{

    /**
     * Forgets the avatar bar under key. This does not detach the view.
     */
    public final void run()
    {
        owner.avatarBars.remove(key);
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$15(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

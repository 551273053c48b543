package com.jalvedex.jsbridge;

final class JavaScriptBridge$77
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

    JavaScriptBridge$77(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

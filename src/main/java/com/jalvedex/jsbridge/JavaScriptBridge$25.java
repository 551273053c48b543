package com.jalvedex.jsbridge;

final class JavaScriptBridge$25
    implements Runnable
{

    public final void run()
    {
        // Detaches the progress bar from its parent; it stays registered under key.
        ViewUtils.removeFromSuperView(owner.progressBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$25(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

package com.jalvedex.jsbridge;

final class JavaScriptBridge$8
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

    JavaScriptBridge$8(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

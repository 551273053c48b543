package com.jalvedex.jsbridge;

import android.view.View;

final class JavaScriptBridge$24
    implements Runnable
{

    /**
     * Attaches the progress bar registered under key to the owner's web view.
     */
    public final void run()
    {
        ViewUtils.addView(owner.webView, (View)owner.progressBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    JavaScriptBridge$24(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        key = s;
    }
}

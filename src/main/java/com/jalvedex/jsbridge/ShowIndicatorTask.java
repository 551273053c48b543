/*
 * Attaches the progress indicator under key to the owner's web view, reversing HideIndicatorTask;
 * its layout comes from the create and move tasks.
 */
package com.jalvedex.jsbridge;

final class ShowIndicatorTask
    implements Runnable
{

    public final void run()
    {
        ViewUtils.addView(owner.webView, owner.progressBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    ShowIndicatorTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

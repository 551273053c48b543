/*
 * Detaches the progress indicator stored under key from its parent view; the entry stays in
 * progressBars for later show or move calls.
 */
package com.jalvedex.jsbridge;

final class HideIndicatorTask
    implements Runnable
{

    public final void run()
    {
        ViewUtils.removeFromSuperView(owner.progressBars.get(key));
    }

    private JavaScriptBridge owner;
    private String key;

    HideIndicatorTask(JavaScriptBridge owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
}

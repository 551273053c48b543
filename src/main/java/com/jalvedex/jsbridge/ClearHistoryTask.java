package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class ClearHistoryTask
    implements Runnable
{

    /**
     * Clears the controller's history but for the page shown and the keep - 1 pages before it; the
     * pages after it go too.
     */
    public final void run()
    {
        WebViewController controller = owner.getController();
        if(controller != null && controller.historyIndex >= 0)
        {
            int dropped = Math.max(0, (controller.historyIndex - Math.max(1, keep)) + 1);
            controller.histories.subList(controller.historyIndex + 1, controller.histories.size()).clear();
            controller.histories.subList(0, dropped).clear();
            controller.historyIndex -= dropped;
        }
    }

    private JavaScriptBridge owner;
    private int keep;

    ClearHistoryTask(JavaScriptBridge owner, int keep)
    {
        this.owner = owner;
        this.keep = keep;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class GoBackTask
    implements Runnable
{

    /**
     * Goes back in the controller's history: level pages, or one for 0.
     */
    public final void run()
    {
        WebViewController controller = owner.getController();
        if(controller != null)
            controller.back(level);
    }

    private JavaScriptBridge owner;
    private int level;

    GoBackTask(JavaScriptBridge owner, int level)
    {
        this.owner = owner;
        this.level = level;
    }
}

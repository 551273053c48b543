package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

import java.util.concurrent.Callable;

final class HistoryCountTask
    implements Callable
{

    // the number of pages in the controller's history, 0 without a controller
    public final Object call()
    {
        WebViewController controller = owner.getController();
        return Integer.valueOf(controller == null ? 0 : controller.histories.size());
    }

    private JavaScriptBridge owner;

    HistoryCountTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

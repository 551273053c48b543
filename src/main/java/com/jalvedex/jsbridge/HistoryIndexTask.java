package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

import java.util.concurrent.Callable;

final class HistoryIndexTask
    implements Callable
{

    // the index of the page shown in the controller's history, -1 without a controller or a page
    public final Object call()
    {
        WebViewController controller = owner.getController();
        return Integer.valueOf(controller == null ? -1 : controller.historyIndex);
    }

    private JavaScriptBridge owner;

    HistoryIndexTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

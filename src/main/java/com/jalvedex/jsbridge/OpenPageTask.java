package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class OpenPageTask
    implements Runnable
{

    /**
     * Opens the URL, relative to this page, in the controller as a new history entry. The JSON
     * goes to the new page as its request query, and the callback runs here when the user comes
     * back.
     */
    public final void run()
    {
        WebViewController controller = owner.getController();
        if(controller != null)
        {
            int previousIndex = controller.historyIndex;
            owner.setRequestJson(json);
            controller.openUrl(url);
            if(controller.historyIndex != previousIndex)
                controller.histories.get(controller.historyIndex).callback = callback;
        }
    }

    private JavaScriptBridge owner;
    private String url;
    private String callback;
    private String json;

    OpenPageTask(JavaScriptBridge owner, String url, String callback, String json)
    {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
        this.json = json;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class JavaScriptBridge$82
    implements Runnable
{

    /**
     * Opens the URL, relative to this page, in the controller as a new history entry. The JSON
     * goes to the new page as its request query, and the callback runs here when the user comes
     * back.
     */
    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
        {
            int i = webviewcontroller.historyIndex;
            owner.setRequestJson(json);
            webviewcontroller.openUrl(url);
            if(webviewcontroller.historyIndex != i)
                ((WebHistory)webviewcontroller.histories.get(webviewcontroller.historyIndex)).callback = callback;
        }
    }

    private JavaScriptBridge owner;
    private String url;
    private String callback;
    private String json;

    JavaScriptBridge$82(JavaScriptBridge javascriptbridge, String s, String s1, String s2)
    {
        owner = javascriptbridge;
        url = s;
        callback = s1;
        json = s2;
    }
}

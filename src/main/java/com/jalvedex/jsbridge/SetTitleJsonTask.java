/*
 * Sets the current page's title from a JSON description and then refreshes the activity title. The
 * history entry is updated before updateActivityTitle is called with the web view. A null history
 * skips only the first step, and without a web view nothing happens.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class SetTitleJsonTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
        {
            WebHistory history = papayawebview.getHistory();
            if(history != null)
                history.setTitleCtx(JsonUtils.parseJsonObject(json));
            WebViewController webviewcontroller = owner.getController();
            if(webviewcontroller != null)
                webviewcontroller.updateActivityTitle(papayawebview);
        }
    }

    private JavaScriptBridge owner;
    private String json;

    SetTitleJsonTask(JavaScriptBridge owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }
}

/*
 * Sets a plain-text title on the web view's current history entry and then refreshes the activity
 * title, just as SetTitleJsonTask does with a JSON title. A null history skips only the first
 * step, and without a web view nothing happens.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class UpdateTitleTask
    implements Runnable
{

    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        if(papayawebview != null)
        {
            WebHistory history = papayawebview.getHistory();
            if(history != null)
                history.setTitle(title);
            WebViewController webviewcontroller = owner.getController();
            if(webviewcontroller != null)
                webviewcontroller.updateActivityTitle(papayawebview);
        }
    }

    private JavaScriptBridge owner;
    private String title;

    UpdateTitleTask(JavaScriptBridge owner, String title)
    {
        this.owner = owner;
        this.title = title;
    }
}

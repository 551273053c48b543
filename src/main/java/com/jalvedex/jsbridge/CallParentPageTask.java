/*
 * Forwards a script to the page that opened the current dialog: when the owner's controller is a
 * DialogWebViewController that has a parent controller, the script runs there through callJS; in
 * every other case nothing happens.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

final class CallParentPageTask
    implements Runnable
{

    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller instanceof DialogWebViewController)
        {
            // The parent is the controller that ShowWebDialogTask links in with
            // setParentController when it opens the dialog.
            WebViewController parentController = ((DialogWebViewController)webviewcontroller).getParentController();
            if(parentController != null)
                parentController.callJS(script);
        }
    }

    private JavaScriptBridge owner;
    private String script;

    CallParentPageTask(JavaScriptBridge owner, String script)
    {
        this.owner = owner;
        this.script = script;
    }
}

/*
 * Opens url in a new WebDialog on the owner's activity; without an activity nothing happens.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.view.WebDialog;

final class ShowWebDialogTask
    implements Runnable
{

    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        if(activity != null)
        {
            WebDialog dialog = new WebDialog(activity);
            dialog.show();
            // The page is loaded through the dialog's own controller after the dialog is shown.
            dialog.getController().openUrl(url);
            // This links the dialog back to the opening controller, and CallParentPageTask uses
            // that link to run scripts in the parent page.
            dialog.getController().setParentController(owner.getController());
        }
    }

    private JavaScriptBridge owner;
    private String url;

    ShowWebDialogTask(JavaScriptBridge owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }
}

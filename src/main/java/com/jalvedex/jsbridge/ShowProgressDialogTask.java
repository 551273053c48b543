/*
 * Shows a blocking progress dialog with the given title and message, reusing one dialog stored on
 * the owner that HideProgressDialogTask dismisses.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;
import android.app.ProgressDialog;

final class ShowProgressDialogTask
    implements Runnable
{

    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        if(activity != null)
        {
            // The dialog is created once, when first needed, and made non-cancelable so the back
            // key cannot close it; later calls reuse it.
            if(owner.progressDialog == null)
            {
                owner.progressDialog = new ProgressDialog(activity);
                owner.progressDialog.setCancelable(false);
            }
            owner.progressDialog.setTitle(title);
            owner.progressDialog.setMessage(message);
            // Checking isShowing lets repeat calls just update the text of a dialog that is
            // already on screen.
            if(!owner.progressDialog.isShowing())
                owner.progressDialog.show();
        }
    }

    private JavaScriptBridge owner;
    private String title;
    private String message;

    ShowProgressDialogTask(JavaScriptBridge owner, String title, String message)
    {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }
}

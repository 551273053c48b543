/*
 * Dismisses the owner's shared progress dialog if ShowProgressDialogTask has created one; the
 * dialog object stays on the owner for reuse.
 */
package com.jalvedex.jsbridge;

final class HideProgressDialogTask
    implements Runnable
{

    public final void run()
    {
        if(owner.progressDialog != null)
            owner.progressDialog.dismiss();
    }

    private JavaScriptBridge owner;

    HideProgressDialogTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}

package com.jalvedex.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;

final class ShowInfoTask
    implements Runnable
{

    /**
     * Type 0 shows the message in a toast; any other type in an alert with an OK button, or in a
     * toast when there is no activity.
     */
    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        if(type == 0 || activity == null)
            ViewUtils.showToast(info, 0);
        else
            (new AlertDialog.Builder(activity)).setMessage(info).setPositiveButton(android.R.string.ok, null).show();
    }

    private JavaScriptBridge owner;
    private int type;
    private String info;

    ShowInfoTask(JavaScriptBridge owner, int type, String info)
    {
        this.owner = owner;
        this.type = type;
        this.info = info;
    }
}

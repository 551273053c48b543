package com.jalvedex.jsbridge;

import android.content.Context;
import android.content.Intent;

final class LaunchAppTask
    implements Runnable
{

    /**
     * Starts the installed app's launcher activity in a task of its own. An app that is not
     * installed is only logged.
     */
    public final void run()
    {
        Context context = Papaya.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if(intent != null)
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else
            Logger.w("no app to launch in %s", packageName);
    }

    private String packageName;

    LaunchAppTask(String packageName)
    {
        this.packageName = packageName;
    }
}

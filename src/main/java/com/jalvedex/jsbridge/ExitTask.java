package com.jalvedex.jsbridge;

import android.app.Activity;

final class ExitTask
    implements Runnable
{

    /**
     * Closes the activity in front, where the network's pages are shown.
     */
    public final void run()
    {
        Activity activity = AppState.getActiveActivity();
        if(activity != null)
            activity.finish();
    }

    ExitTask()
    {
    }
}

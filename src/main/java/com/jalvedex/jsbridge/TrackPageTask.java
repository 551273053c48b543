package com.jalvedex.jsbridge;

import com.jalvedex.analytics.Tracker;

final class TrackPageTask
    implements Runnable
{

    /**
     * Counts a view of the page in analytics.
     */
    public final void run()
    {
        Tracker.trackPageView(path);
    }

    private String path;

    TrackPageTask(String path)
    {
        this.path = path;
    }
}

package com.jalvedex.jsbridge;

import com.jalvedex.analytics.Tracker;

final class JavaScriptBridge$80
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

    JavaScriptBridge$80(String s)
    {
        path = s;
    }
}

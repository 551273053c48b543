package com.jalvedex.jsbridge;

import com.jalvedex.analytics.Tracker;

final class JavaScriptBridge$81
    implements Runnable
{

    /**
     * Counts the event in analytics.
     */
    public final void run()
    {
        Tracker.trackEvent(category, action, label, value);
    }

    private String category;
    private String action;
    private String label;
    private int value;

    JavaScriptBridge$81(String s, String s1, String s2, int i)
    {
        category = s;
        action = s1;
        label = s2;
        value = i;
    }
}

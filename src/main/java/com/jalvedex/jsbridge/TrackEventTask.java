/*
 * Holds one analytics event's category, action, label and integer value until run, which passes
 * all four to Tracker unchanged; no bridge or view is involved.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.analytics.Tracker;

final class TrackEventTask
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

    TrackEventTask(String category, String action, String label, int value)
    {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }
}

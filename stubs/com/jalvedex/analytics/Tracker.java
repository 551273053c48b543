package com.jalvedex.analytics;

import android.util.Log;

/** Stand-in for the Google Analytics tracker. No analytics service is here: page views and events only log. */
public final class Tracker
{
	private static final String TAG = "Analytics";

	public static void trackPageView(String path)
	{
		Log.i(TAG, "page " + path + " not sent: no analytics service");
	}

	public static void trackEvent(String category, String action, String label, int value)
	{
		Log.i(TAG, "event " + category + "/" + action + "/" + label + "=" + value + " not sent: no analytics service");
	}
}

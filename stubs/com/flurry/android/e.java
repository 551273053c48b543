package com.flurry.android;

import android.util.Log;

import java.util.Properties;

/**
 * Stand-in for the Flurry analytics agent (event and error reports). There is no analytics server
 * here: each report is written to the log and nothing is sent. It never throws.
 */
public final class e
{
	private static final String TAG = "Flurry";

	/** Reports a named event with its parameters. */
	public static void a(String event, Properties params)
	{
		Log.i(TAG, "event " + event + " " + params);
	}

	/** Reports an error: an id, its message and the class that raised it. */
	public static void a(String errorId, String message, String className)
	{
		Log.w(TAG, "error " + errorId + " in " + className + ": " + message);
	}
}

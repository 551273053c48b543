package com.jalvedex.jsbridge;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for the client library's logger: every message goes to android.util.Log under one tag. */
public final class Logger
{
	private static final String TAG = "Papaya";

	public static void e(String format, Object... args)
	{
		Log.e(TAG, StringUtils.format(format, args));
	}

	public static void e(Throwable t, String message)
	{
		Log.e(TAG, message, t);
	}

	public static void w(String format, Object... args)
	{
		Log.w(TAG, StringUtils.format(format, args));
	}

	public static void w(Object... parts)
	{
		Log.w(TAG, Arrays.toString(parts));
	}

	public static void w(Throwable t, String message)
	{
		Log.w(TAG, message, t);
	}

	public static void i(String format, Object... args)
	{
		Log.i(TAG, StringUtils.format(format, args));
	}

	public static void i(Throwable t, String message)
	{
		Log.i(TAG, message, t);
	}

	public static void missedFeature(String feature)
	{
		Log.w(TAG, "not supported: " + feature);
	}

	/** Names the caller, a bridge call that this client leaves undone. */
	public static void warnIncomplete()
	{
		Log.w(TAG, "not supported: " + new Throwable().getStackTrace()[1].getMethodName());
	}
}

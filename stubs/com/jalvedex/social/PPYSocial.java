package com.jalvedex.social;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the social network's game client (recommendations, dashboard, social screens).
 * There is no social server here, so each call only logs, as on a device with no such service.
 */
public final class PPYSocial
{
	private static final String TAG = "PPYSocial";

	public static void recommendMyApp(String message)
	{
		Log.i(TAG, "recommend: " + message);
	}

	public static void showGameDashboard(Context context)
	{
		Log.i(TAG, "dashboard: no social service");
	}

	public static void showSocial(Context context, int tab)
	{
		Log.i(TAG, "social tab " + tab + ": no social service");
	}
}

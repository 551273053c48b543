package com.jalvedex.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/** Stand-in for the client library's activity helpers. */
public final class ActivityUtils
{
	/** Starts the intent for a result; false when there is no activity or no app handles it. */
	public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode)
	{
		try
		{
			if (activity != null)
			{
				activity.startActivityForResult(intent, requestCode);
				return true;
			}
		}
		catch (ActivityNotFoundException e)
		{
			Logger.w(e, "no activity for " + intent);
		}
		return false;
	}
}

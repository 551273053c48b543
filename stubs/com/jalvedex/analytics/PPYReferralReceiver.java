package com.jalvedex.analytics;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the client library's record of the install referrer, which the app store sends when it
 * installs the app. No store sent one here: there is no referrer and no referral value.
 */
public final class PPYReferralReceiver
{
	public static String getReferrer(Context context)
	{
		return "";
	}

	public static String getReferrerValue(Context context, String key, String defaultValue)
	{
		return defaultValue;
	}

	public static JSONObject getReferralJSON(Context context)
	{
		return new JSONObject();
	}
}

package com.jalvedex.jsbridge;

import android.app.Activity;

/** Stand-in for the Facebook sign-in. No Facebook service is here: no app id, no token, no session. */
final class LoginUtil
{
	static String getAppId()
	{
		return null;
	}

	static String getAccessToken()
	{
		return null;
	}

	static boolean isSessionValid()
	{
		return false;
	}

	static void login(Activity activity)
	{
		Logger.w("no Facebook service: not logged in");
	}
}

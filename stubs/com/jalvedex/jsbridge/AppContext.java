package com.jalvedex.jsbridge;

import android.content.Context;

/** Stand-in for the client library's holder of the application context: the one Papaya was given. */
public final class AppContext
{
	public static Context getApplicationContext()
	{
		return Papaya.getApplicationContext();
	}
}

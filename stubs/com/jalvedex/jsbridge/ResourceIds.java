package com.jalvedex.jsbridge;

import android.content.Context;

/** Stand-in for the client library's lookup of the app's view ids by name. */
public final class ResourceIds
{
	public static int id(String name)
	{
		Context context = Papaya.getApplicationContext();
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}

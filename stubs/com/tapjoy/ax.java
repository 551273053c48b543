package com.tapjoy;

import android.util.Log;

/**
 * Stand-in for the Tapjoy offers SDK. There is no offer server here, so the calls only log, as on
 * a device where the service can't be reached: no offer wall opens and no points are granted.
 */
public final class ax
{
	private static final String TAG = "Tapjoy";

	/** Connects to the offers service. */
	public static void a()
	{
		Log.i(TAG, "connect: no offers service");
	}

	/** Shows the offer wall. */
	public static void b()
	{
		Log.i(TAG, "offers: none available");
	}

	/** Shows the featured offer. */
	public static void d()
	{
		Log.i(TAG, "featured offer: none available");
	}
}

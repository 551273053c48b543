package com.zong.android.engine.provider;

import android.content.Context;

/** Stand-in for the Zong billing's view of the phone: its state, read from Android. */
public final class ZongPhoneManager
{
	private static final ZongPhoneManager instance = new ZongPhoneManager();

	public static ZongPhoneManager getInstance()
	{
		return instance;
	}

	public PhoneState getPhoneState(Context context)
	{
		return new PhoneState(context);
	}
}

package com.zong.android.engine.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Stand-in for the Zong billing's phone state: the SIM's country, from the telephony manager. */
public final class PhoneState
{
	private final String simIsoCountry;

	PhoneState(Context context)
	{
		simIsoCountry = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
	}

	public String getSimIsoCountry()
	{
		return simIsoCountry;
	}
}

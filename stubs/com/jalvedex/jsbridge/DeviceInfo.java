package com.jalvedex.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the client library's facts about the device, read from Android. What needs a
 * permission the app does not hold (the Wi-Fi address, the phone number) is null.
 */
final class DeviceInfo
{
	static final String ANDROID_ID;
	/** The device's id for the network: the MD5 of its Android id and build. */
	static final String duid;
	static String wifiMac;
	static String phoneNum;

	static
	{
		Context context = Papaya.getApplicationContext();
		ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		duid = HashUtils.md5(ANDROID_ID + Build.FINGERPRINT);
		try
		{
			wifiMac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		}
		catch (RuntimeException e)
		{
			Logger.i(e, "no Wi-Fi address");
		}
		try
		{
			phoneNum = telephony(context).getLine1Number();
		}
		catch (RuntimeException e)
		{
			Logger.i(e, "no phone number");
		}
	}

	/** The photo service a page may upload to is no longer offered: no device supports it. */
	static boolean supportPicasa()
	{
		return false;
	}

	/** Whether an app store on the device can show this app's page. */
	static boolean supportMarket()
	{
		Context context = Papaya.getApplicationContext();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	static void getSystemInfo(JSONObject out, Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		try
		{
			out.put("model", Build.MODEL).put("manufacturer", Build.MANUFACTURER).put("os", Build.VERSION.RELEASE)
					.put("sdk", Build.VERSION.SDK_INT).put("width", metrics.widthPixels).put("height", metrics.heightPixels)
					.put("density", metrics.density).put("locale", Locale.getDefault().toString());
		}
		catch (JSONException e)
		{
			Logger.w(e, "system info");
		}
	}

	static void getTelephonyInfo(JSONObject out, Context context)
	{
		TelephonyManager tm = telephony(context);
		try
		{
			out.put("operator", tm.getNetworkOperator()).put("operatorName", tm.getNetworkOperatorName())
					.put("simCountry", tm.getSimCountryIso()).put("networkCountry", tm.getNetworkCountryIso())
					.put("phoneType", tm.getPhoneType());
		}
		catch (JSONException e)
		{
			Logger.w(e, "telephony info");
		}
	}

	private static TelephonyManager telephony(Context context)
	{
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}

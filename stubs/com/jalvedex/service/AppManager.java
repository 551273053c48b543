package com.jalvedex.service;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalvedex.jsbridge.Papaya;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the client library's list of the apps on the device, read from the package manager. */
public final class AppManager
{
	/** Whether the package manager can be asked: once a web view has handed over the app's context. */
	public static final boolean INITIALIZED = Papaya.getApplicationContext() != null;

	private static PackageManager pm()
	{
		return Papaya.getApplicationContext().getPackageManager();
	}

	/** The installed apps, as [{"package": ..., "name": ...}]. */
	public static JSONArray listInstalled2JSON() throws JSONException
	{
		JSONArray ret = new JSONArray();
		for (ApplicationInfo info : pm().getInstalledApplications(0))
			ret.put(new JSONObject().put("package", info.packageName).put("name", String.valueOf(pm().getApplicationLabel(info))));
		return ret;
	}

	public static boolean isInstalledByName(String name)
	{
		for (ApplicationInfo info : pm().getInstalledApplications(0))
			if (name.equals(String.valueOf(pm().getApplicationLabel(info))))
				return true;
		return false;
	}

	public static boolean isInstalled(String packageName)
	{
		return getName(packageName) != null;
	}

	/** The app's label, null when it is not installed. */
	public static String getName(String packageName)
	{
		try
		{
			return String.valueOf(pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}

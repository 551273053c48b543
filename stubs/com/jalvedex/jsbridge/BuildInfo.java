package com.jalvedex.jsbridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/** Stand-in for the client library's facts about the app, read from the package manager. */
final class BuildInfo
{
	static int versionCode;
	static String versionName;
	/** The Android version the app runs on. */
	static final int version = Build.VERSION.SDK_INT;
	static final String identifier;
	/** The package of the store that installed the app, null when none did. */
	static String source;
	static final String language = Locale.getDefault().getLanguage();
	static final CharSequence appName;

	static
	{
		Context context = Papaya.getApplicationContext();
		PackageManager pm = context.getPackageManager();
		identifier = context.getPackageName();
		try
		{
			PackageInfo info = pm.getPackageInfo(identifier, 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
			source = pm.getInstallerPackageName(identifier);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Logger.w(e, "no package info");
		}
		appName = pm.getApplicationLabel(context.getApplicationInfo());
	}
}

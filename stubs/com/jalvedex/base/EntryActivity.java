package com.jalvedex.base;

import android.app.Activity;

import com.jalvedex.jsbridge.Logger;

/** Stand-in for the client library's tab bar of the social screens. This host shows no such tabs. */
public class EntryActivity extends Activity
{
	public void setBadgeValue(String tab, String item, int value)
	{
		Logger.w("no tab bar: badge %s/%s=%d not shown", tab, item, value);
	}
}

package com.jalvedex.web;

import android.app.Activity;

/** Stand-in for the client library's activity of a tab of the social screens; its tab's name comes in the intent. */
public class WebActivity extends Activity
{
	public String getTabName()
	{
		return getIntent().getStringExtra("tabName");
	}
}

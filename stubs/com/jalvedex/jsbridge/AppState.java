package com.jalvedex.jsbridge;

import android.app.Activity;

/** Stand-in for the client library's app-wide state: the app's view registry and the activity in front. */
public final class AppState
{
	private static final UIHelper uiHelper = new UIHelper();
	/** The activity of the web view created last. */
	static Activity activeActivity;

	public static UIHelper getUIHelper()
	{
		return uiHelper;
	}

	public static Activity getActiveActivity()
	{
		return activeActivity;
	}
}

package com.jalvedex.jsbridge;

import android.app.Activity;

import com.jalvedex.web.WebViewController;

/** Stand-in for the Zong carrier billing. The service is not here: the purchase stays unpaid. */
final class ZongLauncher
{
	static void start(Activity activity, WebViewController controller, String amount, String lang, String country, String currency)
	{
		Logger.w("no carrier billing: %s %s in %s unpaid", amount, currency, country);
	}
}

package com.jalvedex.payment;

import android.app.Activity;
import android.os.Bundle;

import com.jalvedex.jsbridge.AmazonParams;
import com.jalvedex.jsbridge.Logger;

/** Stand-in for the client library's Amazon in-app purchase. No Amazon store is here: the order stays unpaid. */
public class AmazonActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.w("no Amazon store: %s unpaid", AmazonParams.sku);
		finish();
	}
}

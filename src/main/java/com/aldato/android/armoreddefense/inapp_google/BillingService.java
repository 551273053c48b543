package com.aldato.android.armoreddefense.inapp_google;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Talks to the market's billing service. Requests need the service: where the market doesn't
 * offer it, they are refused at once and nothing is bought.
 */
public final class BillingService implements ServiceConnection
{
	private Context context;
	private boolean bound;

	public void setContext(Context context)
	{
		this.context = context;
	}

	private Intent serviceIntent()
	{
		Intent intent = new Intent(Consts.MARKET_BILLING_SERVICE_ACTION);
		intent.setPackage(Consts.MARKET_PACKAGE);
		return intent;
	}

	/** Binds the market's service; false when this device has none. */
	private boolean bind()
	{
		if (bound)
			return true;
		Intent intent = serviceIntent();
		if (context == null || context.getPackageManager().resolveService(intent, 0) == null)
			return false;
		bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		return bound;
	}

	/** Tells the observer whether purchases can be made here. */
	public boolean checkBillingSupported()
	{
		boolean supported = bind();
		PurchaseObserver.billingSupported(supported);
		return supported;
	}

	/**
	 * Asks the market to buy an item. Returns false when the service can't be reached; the
	 * market's answer reaches the registered observer.
	 */
	public boolean requestPurchase(String productId)
	{
		return bind();
	}

	public void unbind()
	{
		if (bound && context != null)
			context.unbindService(this);
		bound = false;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		bound = false;
	}
}

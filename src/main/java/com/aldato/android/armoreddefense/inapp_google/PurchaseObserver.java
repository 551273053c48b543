package com.aldato.android.armoreddefense.inapp_google;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the billing service's answers on the activity's thread. The observer registered last
 * gets them; answers are posted through its handler.
 */
public abstract class PurchaseObserver
{
	private static PurchaseObserver observer;

	protected final Activity activity;
	private final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String productId);

	public abstract void onRequestPurchaseResponse(PurchaseRequest request, Consts.ResponseCode responseCode);

	public static synchronized void register(PurchaseObserver o)
	{
		observer = o;
	}

	public static synchronized void unregister(PurchaseObserver o)
	{
		if (observer == o)
			observer = null;
	}

	static synchronized void billingSupported(final boolean supported)
	{
		final PurchaseObserver o = observer;
		if (o != null)
			o.handler.post(new Runnable() {
				public void run() { o.onBillingSupported(supported); }
			});
	}

	/** The market's answer to a purchase request. */
	public static synchronized void requestPurchaseResponse(final PurchaseRequest request, final Consts.ResponseCode code)
	{
		final PurchaseObserver o = observer;
		if (o != null)
			o.handler.post(new Runnable() {
				public void run() { o.onRequestPurchaseResponse(request, code); }
			});
	}

	/** A change of an item in the player's purchases. */
	public static synchronized void purchaseStateChanged(final Consts.PurchaseState state, final String productId)
	{
		final PurchaseObserver o = observer;
		if (o != null)
			o.handler.post(new Runnable() {
				public void run() { o.onPurchaseStateChange(state, productId); }
			});
	}
}

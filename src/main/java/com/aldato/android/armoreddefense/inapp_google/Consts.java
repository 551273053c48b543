package com.aldato.android.armoreddefense.inapp_google;

/**
 * Names and codes of the market's in-app billing service.
 */
public final class Consts
{
	/** Action that binds the market's billing service. */
	public static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	/** Package of the market app that hosts the service. */
	public static final String MARKET_PACKAGE = "com.android.vending";

	/** Answer of the service to a request. */
	public enum ResponseCode
	{
		RESULT_OK, RESULT_USER_CANCELED
	}

	/** State of an item in the player's purchases. */
	public enum PurchaseState
	{
		PURCHASED
	}
}

package com.aldato.android.armoreddefense.inapp_google;

/**
 * A purchase asked of the market: the item's product id.
 */
public final class PurchaseRequest
{
	public final String productId;

	public PurchaseRequest(String productId)
	{
		this.productId = productId;
	}
}

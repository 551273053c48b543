package com.android.vending.licensing;

/**
 * Stand-in for the licence result listener that the market's licensing service calls back.
 */
public abstract class b
{
	/** Receives a licence answer: response code, signed data and signature. */
	public abstract void a(int responseCode, String signedData, String signature);
}

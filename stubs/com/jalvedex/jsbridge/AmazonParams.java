package com.jalvedex.jsbridge;

/** Stand-in for the client library's order handed to the Amazon purchase activity. */
public final class AmazonParams
{
	public static String sku;
	public static String payload;
}

package com.jalvedex.jsbridge;

import android.app.Activity;

/**
 * Stand-in for the client library's payments: the network's own, Alipay and PayPal. None of these
 * services is here, so no payment is made: every purchase stays unpaid.
 */
final class PaymentManager
{
	private static final Alipay alipay = new Alipay();

	static Alipay getAlipay()
	{
		return alipay;
	}

	static void showPayment(Activity activity, float amount, String productTitle)
	{
		Logger.w("no payment service: %s (%.2f) unpaid", productTitle, amount);
	}

	static void showPaypalButton(PapayaWebView webView, int left, int top, int width, String subject)
	{
		Logger.w("no PayPal service: no button for %s", subject);
	}

	static final class Alipay
	{
		void start(String partner, String seller, String orderSecret)
		{
			Logger.w("no Alipay service: order unpaid");
		}
	}
}

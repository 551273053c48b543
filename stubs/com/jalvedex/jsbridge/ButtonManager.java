package com.jalvedex.jsbridge;

/** Stand-in for the client library's floating button over a web view. Nothing in this host shows one. */
final class ButtonManager
{
	static void hideButton(PapayaWebView webView)
	{
	}
}

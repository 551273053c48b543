package com.jalvedex.jsbridge;

/** Stand-in for the client library's listener of a web view: told when its page says it has loaded. */
public interface PapayaWebView$Delegate
{
	void onWebLoaded(PapayaWebView webView);
}

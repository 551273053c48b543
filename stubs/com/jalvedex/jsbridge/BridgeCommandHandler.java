package com.jalvedex.jsbridge;

import org.json.JSONArray;

/**
 * Stand-in for the client library's handler that hands the commands a page registered for (potpRegister)
 * to that page's script. With no server here, no command arrives.
 */
final class BridgeCommandHandler implements CommandHandler
{
	private final JavaScriptBridge owner;

	BridgeCommandHandler(JavaScriptBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void handle(int cmd, Object[] data)
	{
		PapayaWebView webView = owner.getWebView();
		if (webView != null)
			webView.callJSFunc("potpReceived(%d, %s)", cmd, new JSONArray(java.util.Arrays.asList(data)));
	}
}

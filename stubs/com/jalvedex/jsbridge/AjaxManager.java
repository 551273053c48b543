package com.jalvedex.jsbridge;

import org.json.JSONObject;

/**
 * Stand-in for the client library's requests from a page to the network's server. There is no server
 * here: each request fails at once, and its callback is told so with null content.
 */
final class AjaxManager
{
	private final JavaScriptBridge owner;

	AjaxManager(JavaScriptBridge owner)
	{
		this.owner = owner;
	}

	/** No request is ever in flight, so there is none to drop. */
	void clear()
	{
	}

	void cancelRequest(String requestId)
	{
		Logger.i("no request %s in flight", requestId);
	}

	void startRequest(String url, String callback, boolean refHtml, String db, int scope, String key, int life)
	{
		Logger.w("no server: request for %s failed", url);
		PapayaWebView webView = owner.getWebView();
		if (webView != null && !StringUtils.isEmpty(callback))
			webView.callJSFunc("%s(null)", callback);
	}

	/** The content at url, fetched while the page waits: null, as no server answers. */
	String newRemoveContent(String url)
	{
		Logger.w("no server: %s not fetched", url);
		return null;
	}

	void startPost(JSONObject form)
	{
		Logger.w("no server: form %s not posted", form);
	}
}

package com.jalvedex.jsbridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Stand-in for the client library's requests from a page: an HTTP GET of the URL, resolved against the
 * page's, on a thread of its own. The content goes to the page's callback, and, when the page names a
 * database, scope and key, into that database under the key for the lifetime given. No answer, or an
 * error status, tells the callback null. A request in flight is known by its callback: cancelled, it is
 * disconnected and its callback hears nothing. Posting a form needs the network's server: it is not sent.
 */
final class AjaxManager
{
	private static final int TIMEOUT_MILLIS = 15000;
	private final JavaScriptBridge owner;
	private final HashMap<String, HttpURLConnection> requests = new HashMap<String, HttpURLConnection>();

	AjaxManager(JavaScriptBridge owner)
	{
		this.owner = owner;
	}

	/** Drops every request in flight. */
	synchronized void clear()
	{
		for (HttpURLConnection conn : requests.values())
			if (conn != null)
				conn.disconnect();
		requests.clear();
	}

	synchronized void cancelRequest(String requestId)
	{
		HttpURLConnection conn = requests.remove(requestId);
		if (conn != null)
			conn.disconnect();
	}

	void startRequest(String url, String callback, boolean refHtml, String db, int scope, String key, int life)
	{
		HttpURLConnection conn = open(url);
		synchronized (this)
		{
			requests.put(callback, conn);
		}
		new Thread(() -> {
			String content = read(conn);
			synchronized (this)
			{
				if (!requests.remove(callback, conn))
					return;
			}
			if (content != null && db != null)
				owner.db_scope_key_value_life_(db, scope, key, content, life);
			PapayaWebView webView = owner.getWebView();
			if (webView != null && !StringUtils.isEmpty(callback))
				webView.callJSFunc("%s(%s)", callback, content == null ? null : JSONObject.quote(content));
		}, "AjaxManager").start();
	}

	/** The content at url, fetched while the page waits; null when none came. */
	String newRemoveContent(String url)
	{
		return read(open(url));
	}

	void startPost(JSONObject form)
	{
		Logger.w("no server: form %s not posted", form);
	}

	/** A connection to url, resolved against the page's, not made yet; null when url is no HTTP URL. */
	private HttpURLConnection open(String url)
	{
		PapayaWebView webView = owner.getWebView();
		URL u = webView != null ? webView.newURI(url) : null;
		if (u == null || !u.getProtocol().startsWith("http"))
		{
			Logger.w("not an HTTP URL: %s", url);
			return null;
		}
		try
		{
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(TIMEOUT_MILLIS);
			conn.setReadTimeout(TIMEOUT_MILLIS);
			return conn;
		}
		catch (IOException e)
		{
			Logger.w(e, "cannot open " + u);
			return null;
		}
	}

	/**
	 * The content the connection answers with, as UTF-8; null when it fails or answers an error status.
	 * A connection that a cancel disconnects from another thread may fail with a runtime exception too.
	 */
	private static String read(HttpURLConnection conn)
	{
		if (conn == null)
			return null;
		try (InputStream in = conn.getInputStream())
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
		catch (IOException | RuntimeException e)
		{
			Logger.w(e, "request failed: " + conn.getURL());
			return null;
		}
	}
}

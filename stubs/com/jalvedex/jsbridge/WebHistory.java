package com.jalvedex.jsbridge;

import java.net.URL;

import org.json.JSONObject;

/** Stand-in for the client library's history entry: a page's URL, its title and the callback go() left. */
public final class WebHistory
{
	private final URL url;
	private String title;
	/** Script to run in the page that opened this one, when the user comes back from it. */
	public String callback;

	public WebHistory(URL url)
	{
		this.url = url;
	}

	public URL getUrl()
	{
		return url;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/** The title context of a page, as {"title": ...}. */
	public void setTitleCtx(JSONObject ctx)
	{
		if (ctx != null && ctx.has("title"))
			title = ctx.optString("title");
	}
}

package com.jalvedex.view;

import android.app.Activity;
import android.widget.AbsoluteLayout;

import com.jalvedex.jsbridge.PapayaWebView;

import org.json.JSONObject;

/**
 * Stand-in for the client library's menu laid over a page: a column of the context's "items"; a tap
 * runs the item's "action" in the page, or else the page's onMenuTapped(id, index).
 */
public class WebMenuView extends HorizontalBar
{
	private PapayaWebView webView;

	public WebMenuView(Activity activity, String key, AbsoluteLayout.LayoutParams params)
	{
		super(activity, key, null);
		setOrientation(VERTICAL);
		setLayoutParams(params);
	}

	public void setWebView(PapayaWebView webView)
	{
		this.webView = webView;
	}

	@Override
	protected void buttonClicked(int index, JSONObject item)
	{
		if (webView == null)
			return;
		if (item != null && item.optString("action").length() > 0)
			webView.callJS(item.optString("action"));
		else
			webView.callJSFunc("onMenuTapped('%s', %d)", getViewId(), index);
	}
}

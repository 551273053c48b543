package com.jalvedex.view;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jalvedex.jsbridge.PapayaWebView;

import java.net.URL;

import org.json.JSONObject;

/**
 * Stand-in for the client library's scrolling bar of the players' avatars. The pictures are on the
 * network's server, which is not here: each item shows its "title". A tap selects the item and runs
 * its "action" in the page.
 */
public class AvatarBar extends HorizontalScrollView implements HorizontalBar.Delegate
{
	private final HorizontalBar row;
	private PapayaWebView webView;
	private int selectedIndex = -1;

	public AvatarBar(Activity activity)
	{
		super(activity);
		row = new HorizontalBar(activity, null, this);
		addView(row);
	}

	public void setWebView(PapayaWebView webView)
	{
		this.webView = webView;
	}

	/** Shows the context's items; their pictures' URLs are relative to base. */
	public void refreshWithCtx(JSONObject ctx, URL base)
	{
		row.refreshWithCtx(ctx);
		selectButton(selectedIndex, false);
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void selectButton(int index, boolean animated)
	{
		selectedIndex = index;
		row.setActiveIndex(index);
	}

	public void scrollToItem(int index, boolean animated)
	{
		View item = row.getChildAt(index);
		if (item == null)
			return;
		if (animated)
			smoothScrollTo(item.getLeft(), 0);
		else
			scrollTo(item.getLeft(), 0);
	}

	public void clearResources()
	{
		row.removeAllViews();
	}

	@Override
	public void barButtonClicked(HorizontalBar bar, int index, JSONObject item)
	{
		selectButton(index, true);
		if (webView != null && item != null && item.optString("action").length() > 0)
			webView.callJS(item.optString("action"));
	}
}

package com.jalvedex.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the client library's bar of buttons laid over a page: one button for each of the
 * context's "items" ({"title": ..., "action": script}); a tap is handed to the delegate, and one
 * button can be shown active.
 */
public class HorizontalBar extends LinearLayout implements View.OnClickListener
{
	public interface Delegate
	{
		void barButtonClicked(HorizontalBar bar, int index, JSONObject item);
	}

	private final String viewId;
	private final Delegate delegate;
	private JSONArray items = new JSONArray();

	public HorizontalBar(Context context, String viewId, Delegate delegate)
	{
		super(context);
		this.viewId = viewId;
		this.delegate = delegate;
	}

	public String getViewId()
	{
		return viewId;
	}

	public void refreshWithCtx(JSONObject ctx)
	{
		removeAllViews();
		items = ctx.optJSONArray("items") != null ? ctx.optJSONArray("items") : new JSONArray();
		for (int i = 0; i < items.length(); i++)
		{
			Button button = new Button(getContext());
			button.setText(items.optJSONObject(i) != null ? items.optJSONObject(i).optString("title") : items.optString(i));
			button.setTag(i);
			button.setOnClickListener(this);
			addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public void setActiveIndex(int index)
	{
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setSelected(i == index);
	}

	@Override
	public void onClick(View button)
	{
		int index = (Integer) button.getTag();
		buttonClicked(index, items.optJSONObject(index));
	}

	protected void buttonClicked(int index, JSONObject item)
	{
		if (delegate != null)
			delegate.barButtonClicked(this, index, item);
	}
}

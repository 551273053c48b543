package com.jalvedex.view;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvedex.jsbridge.PapayaWebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the client library's list to choose from: the context's "items" ({"title": ...,
 * "action": script}) in the dialog; choosing one closes it and runs the item's action in the page.
 */
public class WebListDialogWrapper
{
	private final Dialog dialog;

	public WebListDialogWrapper(CustomDialog dialog, PapayaWebView webView, JSONObject ctx)
	{
		this.dialog = dialog;
		JSONArray items = ctx.optJSONArray("items") != null ? ctx.optJSONArray("items") : new JSONArray();
		String[] titles = new String[items.length()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = items.optJSONObject(i).optString("title");
		ListView list = new ListView(dialog.getContext());
		list.setAdapter(new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener((parent, view, position, id) -> {
			dialog.dismiss();
			String action = items.optJSONObject(position).optString("action");
			if (action.length() > 0)
				webView.callJS(action);
		});
		dialog.setTitle(ctx.optString("title"));
		dialog.setContentView(list);
	}

	public Dialog getDialog()
	{
		return dialog;
	}
}

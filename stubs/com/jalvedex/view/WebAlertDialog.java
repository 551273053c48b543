package com.jalvedex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalvedex.jsbridge.PapayaWebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the client library's alert from a page: the context's "title", "message" and up to
 * three "buttons" ({"title": ..., "action": script}); a tap runs the button's action in the page.
 */
public class WebAlertDialog implements DialogInterface.OnClickListener
{
	private final AlertDialog.Builder builder;
	private PapayaWebView webView;
	private JSONArray buttons = new JSONArray();

	public WebAlertDialog(Activity activity)
	{
		builder = new AlertDialog.Builder(activity);
	}

	public void setWebView(PapayaWebView webView)
	{
		this.webView = webView;
	}

	public void refreshWithCtx(JSONObject ctx)
	{
		builder.setTitle(ctx.optString("title")).setMessage(ctx.optString("message"));
		if (ctx.optJSONArray("buttons") != null)
			buttons = ctx.optJSONArray("buttons");
		if (buttons.length() > 0)
			builder.setPositiveButton(buttons.optJSONObject(0).optString("title"), this);
		if (buttons.length() > 1)
			builder.setNegativeButton(buttons.optJSONObject(1).optString("title"), this);
		if (buttons.length() > 2)
			builder.setNeutralButton(buttons.optJSONObject(2).optString("title"), this);
	}

	public void show()
	{
		builder.show();
	}

	/** The positive, negative and neutral buttons are the first, second and third. */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		JSONObject button = buttons.optJSONObject(-which - 1);
		if (webView != null && button != null && button.optString("action").length() > 0)
			webView.callJS(button.optString("action"));
	}
}

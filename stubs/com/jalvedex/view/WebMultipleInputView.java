package com.jalvedex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.jalvedex.jsbridge.PapayaWebView;

import org.json.JSONObject;

/**
 * Stand-in for the client library's box for a text of several lines: it shows the context's "title"
 * and "text", and OK hands the text to the page's "callback"(text).
 */
public class WebMultipleInputView
{
	private final Activity activity;
	private final EditText input;
	private PapayaWebView webView;
	private JSONObject ctx = new JSONObject();

	public WebMultipleInputView(Activity activity)
	{
		this.activity = activity;
		input = new EditText(activity);
		input.setMinLines(3);
	}

	public void setWebView(PapayaWebView webView)
	{
		this.webView = webView;
	}

	public void configureWithJson(JSONObject ctx)
	{
		this.ctx = ctx;
		input.setText(ctx.optString("text"));
	}

	public void show()
	{
		new AlertDialog.Builder(activity).setTitle(ctx.optString("title")).setView(input).setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					if (webView != null && ctx.optString("callback").length() > 0)
						webView.callJSFunc("%s(%s)", ctx.optString("callback"), JSONObject.quote(input.getText().toString()));
				}).show();
	}
}

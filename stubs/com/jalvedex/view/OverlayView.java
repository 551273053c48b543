package com.jalvedex.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvedex.jsbridge.PapayaWebView;
import com.jalvedex.jsbridge.ViewUtils;

/** Stand-in for the client library's loading mask over a page: a spinner and a message. */
public class OverlayView extends LinearLayout
{
	private final TextView message;

	public OverlayView(Context context)
	{
		super(context);
		addView(new ProgressBar(context));
		addView(message = new TextView(context));
	}

	public void show(PapayaWebView webView, String text)
	{
		message.setText(text);
		ViewUtils.addView(webView, this);
	}

	public void removeFromSuperView()
	{
		ViewUtils.removeFromSuperView(this);
	}
}

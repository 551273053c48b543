package com.jalvedex.view;

import android.app.Activity;
import android.app.Dialog;

import com.jalvedex.jsbridge.DialogWebViewController;

/** Stand-in for the client library's dialog that shows pages in a web view of its own, with its own controller. */
public class WebDialog extends Dialog
{
	private final DialogWebViewController controller;

	public WebDialog(Activity activity)
	{
		super(activity);
		controller = new DialogWebViewController(activity, this);
		setContentView(controller.getTopWebView());
	}

	public DialogWebViewController getController()
	{
		return controller;
	}
}

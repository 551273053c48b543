package com.jalvedex.jsbridge;

import android.app.Activity;
import android.app.Dialog;

import com.jalvedex.web.WebViewController;

/** Stand-in for the client library's controller of the pages in a web dialog, a child of the page that opened it. */
public final class DialogWebViewController extends WebViewController
{
	private final Dialog dialog;
	private WebViewController parentController;

	public DialogWebViewController(Activity activity, Dialog dialog)
	{
		super(activity);
		this.dialog = dialog;
	}

	public Dialog getDialog()
	{
		return dialog;
	}

	public WebViewController getParentController()
	{
		return parentController;
	}

	public void setParentController(WebViewController parent)
	{
		parentController = parent;
	}
}

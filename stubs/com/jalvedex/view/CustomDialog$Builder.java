package com.jalvedex.view;

import android.content.Context;

/** Stand-in for the client library's builder of its dialogs. */
public class CustomDialog$Builder
{
	private final Context context;

	public CustomDialog$Builder(Context context)
	{
		this.context = context;
	}

	public CustomDialog create()
	{
		return new CustomDialog(context);
	}
}

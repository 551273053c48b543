package com.jalvedex.view;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the client library's dialog in its own look: a plain dialog. */
public class CustomDialog extends Dialog
{
	public CustomDialog(Context context)
	{
		super(context);
	}

	/** Stand-in for the client library's builder of its dialogs. */
	public static class Builder
	{
		private final Context context;

		public Builder(Context context)
		{
			this.context = context;
		}

		public CustomDialog create()
		{
			return new CustomDialog(context);
		}
	}
}

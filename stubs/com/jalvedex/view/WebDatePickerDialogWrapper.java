package com.jalvedex.view;

import android.app.DatePickerDialog;
import android.app.Dialog;

import com.jalvedex.jsbridge.PapayaWebView;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Stand-in for the client library's date picker: it starts at the context's "year", "month" (1 to 12)
 * and "day", today by default, and hands the date picked to the page's "callback"(year, month, day).
 */
public class WebDatePickerDialogWrapper
{
	private final Dialog dialog;

	public WebDatePickerDialogWrapper(PapayaWebView webView, JSONObject ctx)
	{
		Calendar today = Calendar.getInstance();
		String callback = ctx.optString("callback");
		dialog = new DatePickerDialog(webView.getOwnerActivity(), (picker, year, month, day) -> {
			if (callback.length() > 0)
				webView.callJSFunc("%s(%d, %d, %d)", callback, year, month + 1, day);
		}, ctx.optInt("year", today.get(Calendar.YEAR)), ctx.optInt("month", today.get(Calendar.MONTH) + 1) - 1,
				ctx.optInt("day", today.get(Calendar.DAY_OF_MONTH)));
	}

	public Dialog getDialog()
	{
		return dialog;
	}
}

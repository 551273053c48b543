package com.jalvedex.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalvedex.jsbridge.JsonUtils;
import com.jalvedex.jsbridge.PapayaWebView;

import org.json.JSONArray;

/**
 * Stand-in for the client library's viewer of a page's pictures. They are on the network's server,
 * which is not here: the dialog lists the "pictures" addresses it was given.
 */
public class WebPicturesDialog
{
	private final AlertDialog.Builder builder;

	public WebPicturesDialog(Activity activity, PapayaWebView webView, String json)
	{
		JSONArray pictures = JsonUtils.parseJsonObject(json).optJSONArray("pictures");
		String[] urls = new String[pictures == null ? 0 : pictures.length()];
		for (int i = 0; i < urls.length; i++)
			urls[i] = pictures.optString(i);
		builder = new AlertDialog.Builder(activity).setItems(urls, null);
	}

	public void show()
	{
		builder.show();
	}
}

package com.jalvedex.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the client library's JSON helpers. */
public final class JsonUtils
{
	/** The object the text holds; an empty one for no text or text that is not a JSON object. */
	public static JSONObject parseJsonObject(String json)
	{
		if (json != null)
		{
			try
			{
				return new JSONObject(json);
			}
			catch (JSONException e)
			{
				Logger.w("not a JSON object: %s", json);
			}
		}
		return new JSONObject();
	}
}

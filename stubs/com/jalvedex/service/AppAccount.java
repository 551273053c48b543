package com.jalvedex.service;

import android.accounts.Account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the client library's account as a page sees it: {"name": ..., "type": ...}. */
public final class AppAccount
{
	public static JSONArray toJSONArray(Account[] accounts) throws JSONException
	{
		JSONArray ret = new JSONArray();
		for (Account account : accounts)
			ret.put(new JSONObject().put("name", account.name).put("type", account.type));
		return ret;
	}
}

package com.jalvedex.jsbridge;

import android.util.Base64;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the client library's data helpers: JSON, URLs, and the cipher a page keeps its data
 * with. The network's own key is not known here, so the cipher is AES with a key made from the app's
 * package: what it encrypts, it decrypts.
 */
public final class DataUtils
{
	public static JSONObject parseJsonObject(String json)
	{
		return JsonUtils.parseJsonObject(json);
	}

	/** The values of a JSON array (JSON null as null); none for no text or text that is not an array. */
	public static Object[] parseJsonAsArray(String json)
	{
		try
		{
			JSONArray array = new JSONArray(json);
			Object[] ret = new Object[array.length()];
			for (int i = 0; i < ret.length; i++)
				ret[i] = array.isNull(i) ? null : array.get(i);
			return ret;
		}
		catch (JSONException | NullPointerException e)
		{
			Logger.w("not a JSON array: %s", json);
			return new Object[0];
		}
	}

	public static String getJsonString(JSONObject json, String key)
	{
		return json == null || json.isNull(key) ? null : json.optString(key);
	}

	/** The URL, resolved against base when it is relative; null when it is not a URL. */
	public static URL createURL(String url, URL base)
	{
		try
		{
			return base != null ? new URL(base, url) : new URL(url);
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}

	public static String encrypt(String s) throws GeneralSecurityException
	{
		byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(s.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decrypt(String s) throws GeneralSecurityException
	{
		byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(s, Base64.NO_WRAP));
		return new String(data, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode) throws GeneralSecurityException
	{
		byte[] key = MessageDigest.getInstance("MD5").digest(BuildInfo.identifier.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}

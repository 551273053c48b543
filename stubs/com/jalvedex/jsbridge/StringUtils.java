package com.jalvedex.jsbridge;

import java.util.Locale;

/** Stand-in for the client library's string helpers. */
public final class StringUtils
{
	public static String format(String format, Object... args)
	{
		return String.format(Locale.US, format, args);
	}

	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean existClass(String className)
	{
		try
		{
			Class.forName(className);
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}
}

package com.jalvedex.jsbridge;

import java.net.URL;

/**
 * Stand-in for the client library's services: the cache of the pages and files it downloads from the
 * network's server. Nothing is downloaded here, so nothing is cached and pages keep their own links.
 */
final class Services
{
	private static final WebCache webCache = new WebCache();

	static WebCache getWebCache()
	{
		return webCache;
	}

	static final class WebCache
	{
		/** The local copy of a server file: none, as nothing was downloaded. */
		String cacheOrBundleContentUri(String absoluteUrl, String originalUrl)
		{
			return null;
		}

		/** The page with its links pointed at local copies: there are none, so the page as it is. */
		String createLocalRefHtml(String html, URL base, boolean convert, boolean requireSid)
		{
			return html;
		}
	}
}

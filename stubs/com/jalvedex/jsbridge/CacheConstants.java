package com.jalvedex.jsbridge;

/** Stand-in for the client library's cache constants: the prefix of the URLs of locally cached files. */
final class CacheConstants
{
	static final String localPrefix = "file:///papaya_cache/";
}

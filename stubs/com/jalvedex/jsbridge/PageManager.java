package com.jalvedex.jsbridge;

/** Stand-in for the client library's bundle of pages from the network's server: none was downloaded, version 0. */
final class PageManager
{
	private static final PageManager instance = new PageManager();

	static PageManager getInstance()
	{
		return instance;
	}

	int getVersion()
	{
		return 0;
	}
}

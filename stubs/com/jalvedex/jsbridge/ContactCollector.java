package com.jalvedex.jsbridge;

/** Stand-in for the client library's upload of the user's contacts to the network's server, which is not here. */
final class ContactCollector
{
	static void collectPhonesEmails(int type)
	{
		Logger.w("no server: contacts (type %d) not collected", type);
	}
}

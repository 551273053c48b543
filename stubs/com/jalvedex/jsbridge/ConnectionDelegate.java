package com.jalvedex.jsbridge;

/** Stand-in for the client library's listener of the push socket's state. */
public interface ConnectionDelegate
{
	void onConnectionEstablished();

	void onConnectionLost();
}

package com.jalvedex.jsbridge;

/** Stand-in for the client library's receiver of the commands the server pushes on its socket. */
public interface CommandHandler
{
	void handle(int cmd, Object[] data);
}

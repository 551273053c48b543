package com.jalvedex.jsbridge;

/**
 * Stand-in for the client library's user manager. Signing in needs the network's server, which is not
 * here: there is no session key nor app id, and the nickname is the session's name.
 */
final class UserManager
{
	private static final UserManager instance = new UserManager();

	static UserManager getInstance()
	{
		return instance;
	}

	String getSessionKey()
	{
		return null;
	}

	int getAppID()
	{
		return 0;
	}

	String getNickname()
	{
		return Papaya.getSession().getDispname();
	}

	void autoLogin()
	{
		Logger.w("no server: not logged in");
	}

	void addIMAccount(int type, String user, String password)
	{
		Logger.w("no server: IM account %s not added", user);
	}
}

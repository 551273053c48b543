package com.jalvedex.jsbridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the social network's client singleton: the application context, the user's session
 * and the "potp" push socket to the network's server. There is no such server here: the socket never
 * connects, so what a page sends is dropped, and the session is that of a user who never logged in.
 */
public final class Papaya
{
	public static final Connection connection = new Connection();
	private static final Session session = new Session();
	private static Context context;

	/** The host hands its context over when it creates a web view. */
	static void init(Context ctx)
	{
		context = ctx.getApplicationContext();
	}

	public static Context getApplicationContext()
	{
		return context;
	}

	public static Session getSession()
	{
		return session;
	}

	public static void send(int cmd, Object[] args)
	{
		Logger.w("no server connection: command %d with %d arguments dropped", cmd, args.length);
	}

	/** The push socket: it keeps who listens to which command; with no server, no command arrives. */
	public static final class Connection
	{
		private final List<ConnectionDelegate> delegates = new ArrayList<ConnectionDelegate>();
		private final HashMap<CommandHandler, Set<Integer>> handlers = new HashMap<CommandHandler, Set<Integer>>();

		public synchronized void addConnectionDelegate(ConnectionDelegate delegate)
		{
			if (!delegates.contains(delegate))
				delegates.add(delegate);
		}

		public synchronized void registerCmds(CommandHandler handler, int... cmds)
		{
			Set<Integer> set = handlers.get(handler);
			if (set == null)
				handlers.put(handler, set = new HashSet<Integer>());
			for (int cmd : cmds)
				set.add(cmd);
		}

		public synchronized void unregisterCmd(CommandHandler handler)
		{
			handlers.remove(handler);
		}

		public synchronized void unregisterCmd(CommandHandler handler, int cmd)
		{
			Set<Integer> set = handlers.get(handler);
			if (set != null)
				set.remove(cmd);
		}
	}

	/** The signed-in user: no id (0) until the server signs one in, and the name the page set. */
	public static final class Session
	{
		private String dispname;
		private int userID;

		public synchronized String getDispname()
		{
			return dispname;
		}

		public synchronized void setDispname(String name)
		{
			dispname = name;
		}

		public synchronized int getUserID()
		{
			return userID;
		}
	}
}

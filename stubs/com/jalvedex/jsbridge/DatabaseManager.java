package com.jalvedex.jsbridge;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the client library's app-wide databases: one file for each scope (3 and up) and id. */
public final class DatabaseManager
{
	private static final DatabaseManager instance = new DatabaseManager();
	private final HashMap<String, Database> databases = new HashMap<String, Database>();

	public static DatabaseManager getInstance()
	{
		return instance;
	}

	public synchronized Database openDatabase(String dbId, int scope)
	{
		String name = "papaya_" + scope + "_" + dbId + ".db";
		Database db = databases.get(name);
		if (db == null)
		{
			Context context = Papaya.getApplicationContext();
			db = new Database(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
			db.setDbId(dbId);
			db.setScope(scope);
			databases.put(name, db);
		}
		return db;
	}
}

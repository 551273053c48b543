package com.jalvedex.jsbridge;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Stand-in for the client library's SQLite database of a page. Besides the page's own tables it has a
 * key-value table kv(key, value, life), life being the time in seconds the value expires at (0: never).
 */
public final class Database
{
	private final SQLiteDatabase db;
	private String dbId;
	private int scope;

	Database(SQLiteDatabase db)
	{
		this.db = db;
		db.execSQL("create table if not exists kv (key text primary key, value text, life integer)");
	}

	public static Database openMemoryDatabase()
	{
		return new Database(SQLiteDatabase.create(null));
	}

	public void setDbId(String dbId)
	{
		this.dbId = dbId;
	}

	public void setScope(int scope)
	{
		this.scope = scope;
	}

	public void close()
	{
		db.close();
	}

	/** The value stored under key, null when there is none or it has expired. */
	public String newKV(String key)
	{
		Object[][] rows = newQueryResult("select value from kv where key=? and (life=0 or life>?)",
				new Object[]{ key, System.currentTimeMillis() / 1000 });
		return rows.length > 0 ? (String) rows[0][0] : null;
	}

	/** Stores the value under key for life seconds, for ever when life is 0 or less. */
	public void kvSave(String key, String value, int life)
	{
		long expiry = life > 0 ? System.currentTimeMillis() / 1000 + life : 0;
		update("insert or replace into kv (key, value, life) values (?, ?, ?)", key, value, expiry);
	}

	/** Runs a statement that answers no rows; false when it fails. */
	public boolean update(String sql, Object... args)
	{
		try
		{
			db.execSQL(sql, args);
			return true;
		}
		catch (SQLException | IllegalArgumentException e)
		{
			Logger.w(e, "update failed in " + dbId + "/" + scope + ": " + sql);
			return false;
		}
	}

	/** The rows of a query, each column as Long, Double, String or null; no rows when it fails. */
	public Object[][] newQueryResult(String sql, Object[] args)
	{
		String[] params = new String[args == null ? 0 : args.length];
		for (int i = 0; i < params.length; i++)
			params[i] = args[i] == null ? null : String.valueOf(args[i]);
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		try (Cursor c = db.rawQuery(sql, params))
		{
			while (c.moveToNext())
			{
				Object[] row = new Object[c.getColumnCount()];
				for (int col = 0; col < row.length; col++)
				{
					int type = c.getType(col);
					row[col] = type == Cursor.FIELD_TYPE_NULL ? null : type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(col)
							: type == Cursor.FIELD_TYPE_FLOAT ? (Object) c.getDouble(col) : c.getString(col);
				}
				rows.add(row);
			}
		}
		catch (SQLException | IllegalArgumentException e)
		{
			Logger.w(e, "query failed in " + dbId + "/" + scope + ": " + sql);
		}
		return rows.toArray(new Object[0][]);
	}
}

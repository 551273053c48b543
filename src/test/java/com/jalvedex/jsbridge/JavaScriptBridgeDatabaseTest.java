/*
 * Exercises the bridge's scoped storage through a host from BridgeExample.host(). Each test writes
 * with the db_scope_* calls and reads back with db_scope_key_ or db_scope_query_arguments_. A
 * database name and a scope number together pick where rows live, so the tests check that a write
 * in one scope is invisible from another. Scopes 1 to 4 open and scope 0 does not;
 * clearSessionState empties scope 1 but leaves scope 3.
 */
package com.jalvedex.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptBridgeDatabaseTest
{
	@Test
	public void eachScopeStoresKeysWithAndWithoutALifetime()
	{
		JavaScriptBridge p = BridgeExample.host();
		// Opening scopes 1 through 4 answers 1 and scope 0 answers 0, so valid scopes start at 1.
		for (int scope = 1; scope <= 4; scope++)
			assertEquals(1, p.db_scope_("keys", scope));
		assertEquals(0, p.db_scope_("keys", 0));
		// A life of 0 stores without expiry, and 3600 keeps the token readable for the rest of the
		// test; the later plain write to "name" replaces "Ann", so it reads back as "Bob".
		p.db_scope_key_value_life_("keys", 3, "name", "Ann", 0);
		p.db_scope_key_value_life_("keys", 3, "token", "t-42", 3600);
		p.db_scope_key_value_("keys", 3, "name", "Bob");
		p.db_scope_key_value_("keys", 3, "city", "Rome");
		assertEquals("Bob", p.db_scope_key_("keys", 3, "name"));
		assertEquals("Rome", p.db_scope_key_("keys", 3, "city"));
		assertEquals("t-42", p.db_scope_key_("keys", 3, "token"));
		// The same key asked in another scope (4 for "name", 2 for a row written in scope 1) reads
		// as null, so scopes share no rows.
		assertNull(p.db_scope_key_("keys", 4, "name"));
		p.db_scope_key_value_life_("keys", 1, "page", "1", 0);
		assertNull(p.db_scope_key_("keys", 2, "page"));
	}

	@Test
	public void anExpiredValueIsGone()
	{
		JavaScriptBridge p = BridgeExample.host();
		p.db_scope_key_value_life_("life", 1, "token", "t", 60);
		assertEquals("t", p.db_scope_key_("life", 1, "token"));
		// The key-value rows sit in a table kv with a life column; setting life to 1 through a raw
		// update makes the next read of "token" return null.
		p.db_scope_update_arguments_("life", 1, "update kv set life=? where key=?", "[1, \"token\"]");
		assertNull(p.db_scope_key_("life", 1, "token"));
	}

	@Test
	public void queriesAndUpdatesTakeTheirArgumentsAsAJsonArray()
	{
		JavaScriptBridge p = BridgeExample.host();
		assertEquals(1, p.db_scope_update_arguments_("runs", 2, "create table runs (level integer, score integer, who text)", "[]"));
		assertEquals(1, p.db_scope_update_arguments_("runs", 2, "insert into runs values (?, ?, ?)", "[2, 700, \"Ann\"]"));
		p.db_scope_update_arguments_("runs", 2, "insert into runs values (?, ?, ?)", "[3, 950, null]");
		// Arguments bind to the ? marks in array order, JSON null binds SQL null, and results come
		// back as a JSON array of row arrays, e.g. only the 950 row passes score > 800.
		assertEquals("[[3,950]]", p.db_scope_query_arguments_("runs", 2, "select level, score from runs where score > ?", "[800]"));
		assertEquals("[[\"Ann\"]]", p.db_scope_query_arguments_("runs", 2, "select who from runs where who is not null", "[]"));
	}

	@Test
	public void aFailingStatementAnswersWithoutCrashing()
	{
		JavaScriptBridge p = BridgeExample.host();
		// A missing table, malformed argument JSON or too many arguments give "[]" or 0 instead of
		// throwing; "[not json" is still run with no arguments, so "select 1" answers [[1]].
		assertEquals("[]", p.db_scope_query_arguments_("bad", 1, "select * from nothing", "[]"));
		assertEquals(0, p.db_scope_update_arguments_("bad", 1, "insert into nothing values (1)", "[]"));
		assertEquals("[[1]]", p.db_scope_query_arguments_("bad", 1, "select 1", "[not json"));
		assertEquals("[]", p.db_scope_query_arguments_("bad", 1, "select ?", "[2, 3]"));
		assertEquals(0, p.db_scope_update_arguments_("bad", 1, "update kv set value=?", "[2, 3]"));
	}

	@Test
	public void thePagesOwnDatabaseGoesWithItsSessionAndTheAppsStays()
	{
		JavaScriptBridge p = BridgeExample.host();
		p.db_scope_key_value_life_("session", 1, "k", "page", 0);
		p.db_scope_key_value_life_("session", 3, "k", "app", 0);
		p.clearSessionState();
		assertNull(p.db_scope_key_("session", 1, "k"));
		assertEquals("app", p.db_scope_key_("session", 3, "k"));
	}
}

/*
 * Drives the bridge's page history. go pushes a page resolved under /android_asset/social/, back
 * lowers the index, and backing onto index 0 runs the callback given to go as a javascript: URL.
 * BridgeExample.lastScript shows the last URL the bridge sent to its WebView, which is how loads
 * and callbacks are seen.
 */
package com.jalvedex.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptBridgeNavigationTest
{
	@Test
	public void goOpensPagesAndBackReturnsToTheCallback() throws Exception
	{
		JavaScriptBridge p = BridgeExample.host();
		// The third argument is stored as is and returned by requestQuery for the new page to
		// read.
		p.go("scores.html", "onBack()", "{\"board\": 1}");
		assertEquals(2, p.historyCount());
		assertEquals(1, p.historyIndex());
		assertEquals("{\"board\": 1}", p.requestQuery());
		assertTrue(BridgeExample.lastScript(p).endsWith("/android_asset/social/scores.html"));
		p.go("friends.html");
		p.back();
		assertEquals(1, p.historyIndex());
		p.back();
		assertEquals(0, p.historyIndex());
		assertEquals("javascript:onBack()", BridgeExample.lastScript(p));
		// Going forward from index 0 drops the entries ahead of it, so the count returns to 2
		// rather than growing to 3.
		p.go("news.html");
		assertEquals(2, p.historyCount());
		assertTrue(new JSONArray(p.histories()).getJSONObject(1).getString("url").endsWith("/social/news.html"));
	}

	@Test
	public void historyClearKeepsThePagesUpToTheOneShown()
	{
		JavaScriptBridge p = BridgeExample.host();
		p.go("a.html");
		p.go("b.html");
		p.go("c.html");
		p.back();
		// From four entries (start, a, b, c) shown at index 2, historyClear_(2) leaves two entries
		// with the index on the last of them.
		p.historyClear_(2);
		assertEquals(2, p.historyCount());
		assertEquals(1, p.historyIndex());
	}

	@Test
	public void titlesGoToTheHistoryAndTheActivity() throws Exception
	{
		JavaScriptBridge p = BridgeExample.host();
		p.setTitleJson_("{\"title\": \"Home\"}");
		// The title from setTitleJson_ reaches the activity only after the main looper runs, while
		// updateTitle_ shows at once and also rewrites the current history entry.
		BridgeExample.idle();
		assertEquals("Home", p.getOwnerActivity().getTitle().toString());
		p.updateTitle_("Scores");
		assertEquals("Scores", new JSONArray(p.histories()).getJSONObject(0).getString("title"));
		assertEquals("Scores", p.getOwnerActivity().getTitle().toString());
	}
}

/*
 * Checks the bridge's package, device, crypto, app-listing and local-score calls against what
 * Robolectric's Android reports, and which methods carry @JavascriptInterface.
 * BridgeExample.host() builds the bridge for every test, and
 * BridgeExample.storeScoresAndAchievements seeds the score and achievement data that
 * listLocalScores_ and getLocalUnlockedAchievement then read.
 */
package com.jalvedex.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptBridgeInfoTest
{
	/**
	 * Package name the host is expected to report as its identifier and to find among installed
	 * apps.
	 */
	private static final String APP = "com.aldato.android.armoreddefense.gamelite_usa";

	@Test
	public void thePageSeesThePageMethodsButNotTheHostsOnes() throws Exception
	{
		assertNotNull(BridgeExample.host());
		// The annotation decides what a WebView lets script call: page methods carry it, while
		// getOwnerActivity and clearSessionState lack it and stay callable only from Java.
		assertNotNull(JavaScriptBridge.class.getMethod("db_scope_key_", String.class, int.class, String.class).getAnnotation(JavascriptInterface.class));
		assertNotNull(JavaScriptBridge.class.getMethod("DUID").getAnnotation(JavascriptInterface.class));
		assertNull(JavaScriptBridge.class.getMethod("getOwnerActivity").getAnnotation(JavascriptInterface.class));
		assertNull(JavaScriptBridge.class.getMethod("clearSessionState").getAnnotation(JavascriptInterface.class));
	}

	@Test
	public void deviceAndBuildInfoComeFromAndroid() throws Exception
	{
		JavaScriptBridge p = BridgeExample.host();
		assertEquals(APP, p.identifier());
		assertEquals(1, p.manifestVersionCode());
		assertEquals("1.0", p.manifestVersionName());
		assertEquals("Armored Defense Lite", p.appName());
		assertEquals(Build.VERSION.SDK_INT, p.version());
		// DUID is checked only for its length of 32 characters, not for its content.
		assertEquals(32, p.DUID().length());
		assertEquals(Build.MODEL, new JSONObject(p.getSystemInfo()).getString("model"));
		assertTrue(new JSONObject(p.getTeleInfo()).has("simCountry"));
	}

	@Test
	public void signatureIsTheMd5AndDecryptUndoesEncrypt()
	{
		JavaScriptBridge p = BridgeExample.host();
		// The expected signature is a fixed 32-hex-digit digest of "hello"; encrypt must change
		// the text and decrypt restore it, while input decrypt cannot handle yields "" instead of
		// an exception.
		assertEquals("5d41402abc4b2a76b9719d911017c592", p.signature("hello"));
		String secret = p.encrypt("score=1500");
		assertNotEquals("score=1500", secret);
		assertEquals("score=1500", p.decrypt(secret));
		assertEquals("", p.decrypt("not a cipher text"));
	}

	@Test
	public void installedAppsAreListedAndLaunched() throws Exception
	{
		JavaScriptBridge p = BridgeExample.host();
		assertEquals(APP, new JSONArray(p.listApps()).getJSONObject(0).getString("package"));
		assertEquals(1, p.isAppInstalled(APP));
		assertEquals(0, p.isAppInstalled("no.such.app"));
		assertEquals(1, p.isAppInstalledByName("Armored Defense Lite"));
		assertEquals("Armored Defense Lite", p.getAppName(APP));
		// The package's GameActivity is started from the application context, which is why
		// FLAG_ACTIVITY_NEW_TASK must be set; an unknown package starts nothing.
		p.launchApp(APP);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(APP + ".GameActivity", started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		p.launchApp("no.such.app");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void localScoresRankBestFirstAndAchievementsAreListed() throws Exception
	{
		JavaScriptBridge p = BridgeExample.host();
		// Two stored scores come back best first: 1500 at index 0 under the nickname set just
		// before, rank 2 at index 1; a limit of 1 trims to one entry, and a board with no scores
		// gives "[]".
		BridgeExample.storeScoresAndAchievements();
		p.setUserNickname_("Ann");
		JSONArray scores = new JSONArray(p.listLocalScores_(5));
		assertEquals(2, scores.length());
		assertEquals(1500, scores.getJSONObject(0).getInt("score"));
		assertEquals("Ann", scores.getJSONObject(0).getString("name"));
		assertEquals(2, scores.getJSONObject(1).getInt("rank"));
		assertEquals(1, new JSONArray(p.listLocalScores_(1)).length());
		assertEquals("[]", p.listLocalScores_name_(5, "weekly"));
		assertEquals("[\"3\",\"7\"]", p.getLocalUnlockedAchievement());
		// Clearing the unlocked achievements leaves the next read as an empty array.
		p.clearLocalUnlockAchievement();
		assertEquals("[]", p.getLocalUnlockedAchievement());
	}
}

/*
 * Drives the activity's dialogs through a Phone and Robolectric's shadows: settings that persist,
 * the rating prompt on exit, store purchases and point spending, billing errors, purchase
 * responses, help and about. Each test gets a new phone, and its waits let posted work run.
 * Dialogs are always read as the latest AlertDialog, and started activities are taken one at a
 * time from the shadow's queue. The music player is given a one-day duration so looping never
 * interferes.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armoreddefense.inapp_google.Consts;
import com.aldato.android.armoreddefense.inapp_google.PurchaseObserver;
import com.aldato.android.armoreddefense.inapp_google.PurchaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The activity's dialogs, the settings, the store's actions and the purchases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Phone.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest
{
	/**
	 * Recreated before each test and also inside aboutShowsTheVersion, so close always acts on the
	 * current one.
	 */
	private Phone phone;

	@Before
	public void start()
	{
		// The music lasts long enough that its looping never comes round during a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		phone = new Phone().waitMs(800);
	}

	@After
	public void close()
	{
		phone.close();
	}

	private AlertDialog latest()
	{
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(int button)
	{
		// Clicks a button of the newest dialog, then waits 100 ms so the click's effects run.
		latest().getButton(button).performClick();
		phone.waitMs(100);
	}

	private Intent viewed()
	{
		// Each call pops the next started activity, so a second call sees a later intent.
		Intent i = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i;
	}

	@Test
	public void settingsAreKeptAfterARestartAndTheMusicFollowsTheSound()
	{
		phone.activity.startMusica(true);
		assertTrue(phone.activity.music.isPlaying());
		shadowOf(phone.activity).clickMenuItem(2);
		phone.waitMs(100);
		// Items 0 and 2 of the settings list are toggled, then confirmed with the positive button.
		shadowOf(latest()).clickOnItem(0);
		shadowOf(latest()).clickOnItem(2);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(EstadoNew.soundOn);
		assertFalse(phone.activity.music.isPlaying());
		// A restart of the app reads them back.
		GameState.init(RuntimeEnvironment.getApplication());
		assertFalse(GameState.soundOn);
		assertTrue(GameState.showHealthBars);
		assertTrue(GameState.hintsOn);
	}

	@Test
	public void exitingAsksOnceForARatingAfterSomeLaunches()
	{
		phone.back();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse("a refusal leaves the game as it was", phone.activity.isFinishing());
		// A count of 3 makes the next exit go through the rating prompt.
		GameState.savePreference("contador_rating", 3);
		phone.back();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(phone.activity.getString(R.string.rate_it), shadowOf(latest()).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		// The flag is stored so that the rating is asked only once.
		assertTrue(GameState.preferences.getBoolean("preguntado_rating", false));
		assertTrue(viewed().getDataString().endsWith(GameState.ratingPackage));
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void theStoreBuysTheFullVersionAndSpendsPoints()
	{
		phone.tap(240, 588);
		phone.tap(240, 568);
		assertEquals(phone.activity.getString(R.string.ad_full), shadowOf(latest()).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(viewed().getDataString().contains(GameState.marketPackage));
		// Back from the market, the store goes on.
		phone.controller.pause().resume();
		// Unlocking the missions costs 1000 points.
		GameState.points = 1200;
		phone.tap(240, 498);
		press(DialogInterface.BUTTON_POSITIVE);
		// 1200 - 1000 = 200 is left after the unlock.
		assertEquals(200, GameState.points);
		assertTrue(GameState.unlockedScenarios[2] && GameState.unlockedScenarios[3]);
		// Spending points takes them from the counter; too many is refused.
		phone.tap(240, 428);
		shadowOf(latest()).clickOnItem(5);
		phone.waitMs(100);
		// Item 5 costs 100, leaving 100; item 1 then takes the last 100.
		assertEquals(100, GameState.points);
		phone.tap(240, 428);
		shadowOf(latest()).clickOnItem(1);
		phone.waitMs(100);
		assertEquals(0, GameState.points);
		phone.tap(240, 428);
		shadowOf(latest()).clickOnItem(2);
		phone.waitMs(100);
		// Item 2 costs more than the 0 left, so it is refused with the error message and the
		// points stay at 0.
		assertEquals(0, GameState.points);
		assertEquals(phone.activity.getString(R.string.invest_dialog_txt_error), shadowOf(latest()).getMessage().toString());
	}

	@Test
	public void aPurchaseRequestAnswersUnpaidAndShowsBillingHelp()
	{
		Message m = phone.activity.handler.obtainMessage();
		Bundle b = new Bundle();
		// Only two keys are put; Bundle.getByte returns 0 for the missing carrera and nivel.
		b.putByte("pantalla", (byte) 1);
		b.putByte("boton", (byte) 5);
		m.setData(b);
		phone.activity.handler.sendMessage(m);
		phone.waitMs(200);
		// The request fails to unlock scenario 2, and a billing-not-supported dialog is shown
		// instead.
		assertFalse(GameState.unlockedScenarios[2]);
		assertEquals(phone.activity.getString(R.string.billing_not_supported_title), shadowOf(latest()).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(phone.activity.getString(R.string.help_url), viewed().getDataString());
	}

	@Test
	public void aGrantedPurchaseUnlocksItsScenarioOrAddsItsPoints()
	{
		long before = GameState.points;
		PurchaseObserver.requestPurchaseResponse(new PurchaseRequest("comprar_alpes"), Consts.ResponseCode.RESULT_OK);
		PurchaseObserver.requestPurchaseResponse(new PurchaseRequest("free_comprar_300"), Consts.ResponseCode.RESULT_OK);
		// A cancelled response unlocks nothing, so only the first two responses take effect.
		PurchaseObserver.requestPurchaseResponse(new PurchaseRequest("comprar_paris"), Consts.ResponseCode.RESULT_USER_CANCELED);
		phone.waitMs(100);
		assertTrue(GameState.unlockedScenarios[3]);
		assertFalse(GameState.unlockedScenarios[2]);
		assertEquals(before + 300, GameState.points);
		// The new balance is also written to the preferences under "points".
		assertEquals(before + 300, GameState.preferences.getLong("points", 0));
	}

	@Test
	public void helpNamesEachTowerAndTheTutorialKeepsItsLines()
	{
		// Menu item 12 opens the help list, one entry per tower.
		shadowOf(phone.activity).clickMenuItem(12);
		phone.waitMs(100);
		android.widget.ListAdapter items = latest().getListView().getAdapter();
		assertTrue(items.getItem(0).toString().startsWith("Missile tower: strength 230, fire time 1.4"));
		assertTrue(items.getItem(1).toString().startsWith("Anti-tank tower: strength "));
		assertTrue(items.getItem(2).toString().startsWith("Laser tower: strength 220, fire time 1.2"));
		// The towers' range lines overwrite none of the tutorial's other lines.
		assertTrue(java.util.Arrays.asList(GameState.training2Lines).contains("Upgrade towers to fire faster."));
	}

	@Test
	public void aboutShowsTheVersion()
	{
		shadowOf(phone.activity).clickMenuItem(4);
		phone.waitMs(100);
		// Menu item 4 opens the about dialog.
		assertTrue(shadowOf(latest()).getTitle().toString().endsWith("(1.0)"));
		// The activity made again (a rotation) shows it in its own window.
		phone.close();
		phone = new Phone().waitMs(800);
		shadowOf(phone.activity).clickMenuItem(4);
		phone.waitMs(100);
		// The dialog's context is a wrapper whose base is the new activity, not the closed one.
		assertSame(phone.activity, ((android.content.ContextWrapper) latest().getContext()).getBaseContext());
		assertTrue(latest().isShowing());
	}
}

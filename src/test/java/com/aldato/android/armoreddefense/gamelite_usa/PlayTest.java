package com.aldato.android.armoreddefense.gamelite_usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.aldato.android.armored_lib.recursos.ConvoyState;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.GameTimers;
import com.aldato.android.armored_lib.recursos.SoundManager;
import com.aldato.android.armored_lib.sprites.Diana;
import com.aldato.android.armored_lib.sprites.Torre;
import com.aldato.android.armored_lib.sprites.Vehiculo;
import com.aldato.android.armored_lib.terreno.RailWayTorresMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * Playing a level through the activity, the level loop and the update thread: from the choice
 * (behind the scenario buttons' map check, by the menus' messages) to the result and the menus.
 * The view starts at the bottom of the 20 x 60 tile maps, so the tower bar is at the top of the
 * screen and a dragged object lands 100 px below the finger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Phone.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest
{
	private static final int MISSILE_X = 168, AT_X = 240, LASER_X = 312, TARGET_X = 348, BAR_Y = 44;
	private static final int RAIL_H_Y = 133, MINE_Y = 277, ROW_X = 440;
	private static final int PAUSE_X = 448, FAST_X = 30, BUTTONS_Y = 772, ZOOM_X = 30, ZOOM_Y = 22;

	private Phone phone;

	@After
	public void close()
	{
		if (phone != null)
			phone.close();
	}

	private RailWayTorresMap map()
	{
		return GameState.getRailwayMap();
	}

	@Test
	public void quickGameFromTheLevelListPlaysItsTutorialWaves()
	{
		phone = new Phone().waitMs(800);
		phone.send(0, 2, 0, 0);
		assertNotNull("no level chosen: the level list", ShadowAlertDialog.getLatestAlertDialog());
		phone.item(0);
		phone.waitFor("the level", () -> GameActivity.loopState == 2 && GameTimers.state == 7 && phone.screen() != null, 10000);
		// the intro messages, then the first mission's message over the terrain at the bottom of
		// the map: a screen point shows the background's world point
		for (int i = 0; i < 4; i++)
			phone.tap(240, 400);
		assertEquals(0, GameState.convoyIndex);
		assertEquals(7, GameTimers.state);
		Bitmap screen = phone.waitMs(300).screen();
		android.graphics.Rect view = GameState.scrollRect;
		assertEquals(GameState.mapBackground.getPixel(300 + view.left, 700 + view.top), screen.getPixel(300, 700));
		phone.tap(240, 400);
		phone.waitFor("the wave", () -> GameTimers.state == 5, 3000);
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.s_alarm_panic_corta_2));

		// the convoy drives its route; the tutorial's towers destroy it and each kill pays
		phone.waitFor("a vehicle on the road", () -> ConvoyState.vehicles.size() > 0 && ((Vehiculo) ConvoyState.vehicles.get(0)).mEstado == 2, 10000);
		Vehiculo first = (Vehiculo) ConvoyState.vehicles.get(0);
		int y = first.mPosition_Y, money = GameState.money;
		phone.waitFor("the vehicle moving", () -> first.mPosition_Y < y, 3000);
		phone.waitFor("a kill", () -> GameState.money > money, 20000);
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.s_tanque_1));

		// the dynamite target from the bar's fourth button: it blows up once its fuse has burnt
		phone.drag(TARGET_X, BAR_Y, 176, 588);
		Diana target = GameState.getDianaSprite();
		assertTrue(target.mAnimation_ON);
		assertEquals(0, GameState.quickAirSupports);
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.s_drop111));
		phone.waitMs(1000);
		assertTrue(target.mAnimation_ON && target.mCurrentFrame == 0);
		phone.waitFor("the blast", () -> target.mCurrentFrame >= 8, 5000);

		// the wave over, the next mission's message follows the countdown
		phone.waitFor("the next mission", () -> GameState.convoyIndex == 1 && GameTimers.state == 7, 30000);
		assertEquals(10, GameState.energy);
	}

	@Test
	public void towersAreBuiltManagedAndTheViewControlled()
	{
		phone = new Phone().waitMs(800);
		phone.send(2, 0, 0, 0);
		phone.waitFor("the level", () -> GameActivity.loopState == 2 && GameTimers.state == 5, 10000);
		assertEquals(200, GameState.money);
		// the energy stands beside the zoom button, not on it
		Bitmap screen = phone.waitMs(300).screen();
		int heart = GameBitmaps.bitmaps[22].getPixel(GameBitmaps.srcRect.centerX(), GameBitmaps.srcRect.centerY());
		for (int x = ZOOM_X - 20; x <= ZOOM_X + 20; x++)
			for (int y = 2; y < 2 * ZOOM_Y; y++)
				assertNotEquals(heart, screen.getPixel(x, y));
		phone.tap(PAUSE_X, BUTTONS_Y);
		assertEquals(4, GameTimers.state);
		GameState.money = 2000;

		// missile tower on the obstacle block at tile (0, 48), a rail across the road at row 47,
		// an anti-tank tower on it, a laser tower at (0, 51) and a mine on the road at (5, 54)
		phone.drag(MISSILE_X, BAR_Y, 16, 324);
		assertEquals(1, map().mAL_TorresObstaculo.size());
		assertEquals(1900, GameState.money);
		phone.drag(ROW_X, RAIL_H_Y, 176, 300);
		assertEquals(1, map().mAL_RWS.size());
		assertEquals(1880, GameState.money);
		phone.drag(AT_X, BAR_Y, 176, 300);
		assertEquals(2, map().mAL_TorresObstaculo.size());
		assertEquals(1760, GameState.money);
		phone.drag(LASER_X, BAR_Y, 16, 428);
		assertEquals(1, map().mAL_Torres_Laser.size());
		assertEquals(1610, GameState.money);
		phone.drag(ROW_X, MINE_Y, 176, 524);
		assertEquals(1, map().mAL_TorresLibre.size());
		assertEquals(1570, GameState.money);

		// the missile tower: upgraded, its range raised, then sold for half of all it cost (the
		// menu lists the options still open: sell, level 2, level 3, range; then level 2 is gone)
		Torre missile = (Torre) map().mAL_TorresObstaculo.get(0);
		phone.tap(32, 448);
		assertEquals(6, GameTimers.state);
		phone.tap(230, 326);
		assertEquals(1, missile.mLevel);
		assertEquals(1570 - 180, GameState.money);
		assertEquals(4, GameTimers.state);
		phone.tap(32, 448);
		int range = missile.mCostesSell_Upgrade[3];
		phone.tap(230, 425);
		assertEquals(1390 - range, GameState.money);
		phone.tap(32, 448);
		int refund = -missile.mCostesSell_Upgrade[0];
		phone.tap(230, 228);
		assertFalse(map().mAL_TorresObstaculo.contains(missile));
		assertEquals(1390 - range + refund, GameState.money);

		// fast forward on and off, the overview modes in turn, and the view dragged up
		phone.tap(FAST_X, BUTTONS_Y);
		assertTrue(GameState.blinkActive);
		phone.tap(FAST_X, BUTTONS_Y);
		assertFalse(GameState.blinkActive);
		phone.tap(ZOOM_X, ZOOM_Y);
		assertEquals(0, GameState.overviewMode);
		phone.tap(ZOOM_X, ZOOM_Y);
		assertEquals(1, GameState.overviewMode);
		// the whole map at the right: world (32, 1600), in the obstacles at the bottom left
		assertEquals(GameState.menuBitmap.getPixel(8, 400), phone.waitMs(300).screen().getPixel(226, 667));
		phone.tap(220, 400);
		assertEquals(-1, GameState.overviewMode);
		assertEquals(0, GameState.scrollRect.left);
		phone.waitMs(300);
		int top = GameState.scrollRect.top;
		if (top > 0) {
			phone.drag(240, 500, 240, 650);
			assertTrue(GameState.scrollRect.top < top);
		} else {
			phone.drag(240, 650, 240, 500);
			assertTrue(GameState.scrollRect.top > top);
		}
		phone.tap(PAUSE_X, BUTTONS_Y);
		assertEquals(5, GameTimers.state);
	}

	@Test
	public void missionsFollowEachOtherAndTheLevelEndsInItsResult()
	{
		phone = new Phone().waitMs(800);
		phone.send(2, 0, 0, 0);
		phone.waitFor("the level", () -> GameActivity.loopState == 2 && GameTimers.state == 5, 10000);
		assertEquals(3, GameState.missionCount);

		// a vehicle that reaches its goal drives off the map and costs energy
		phone.waitFor("a vehicle on the road", () -> ConvoyState.vehicles.size() > 0 && ((Vehiculo) ConvoyState.vehicles.get(0)).mEstado == 2, 10000);
		Vehiculo runner = (Vehiculo) ConvoyState.vehicles.get(0);
		short[] goal = runner.getPathPixels()[runner.getPathPixels().length - 1];
		runner.setPosition(goal[0], goal[1]);
		phone.waitFor("the escape", () -> GameState.energy == 9, 5000);

		// the wave over: the next mission after the countdown, with new convoys
		Object convoys = ConvoyState.convoyMap;
		phone.destroyWaves(() -> GameState.estado.getCurrentMision() == 1, 30000);
		assertEquals(5, GameTimers.state);
		phone.waitFor("the next wave", () -> ConvoyState.convoyMap != convoys && !GameState.countdownActive, 10000);
		assertNotSame(convoys, ConvoyState.convoyMap);

		// the last mission's wave over: the level is won
		GameState.estado.advanceMision();
		phone.destroyWaves(() -> GameTimers.state == 10, 30000);
		phone.waitMs(300);
		assertTrue(GameState.energy > 0);
		assertTrue(GameState.achievementsPending[0].startsWith(GameState.winText[0]));
		phone.tap(240, 400);
		phone.waitFor("the menus", () -> GameActivity.loopState == 1, 5000);

		// a level left by the exit dialog continues from its saved game, and is lost without energy
		phone.send(2, 0, 0, 0);
		phone.waitFor("the level", () -> GameActivity.loopState == 2 && GameTimers.state == 5, 10000);
		phone.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		phone.waitFor("the menus", () -> GameActivity.loopState == 1, 5000);
		phone.send(1, 0, -1, -1);
		phone.waitFor("the saved game", () -> GameActivity.loopState == 2 && GameState.frozenState != null && phone.screen() != null, 10000);
		GameState.energy = 0;
		phone.waitFor("the defeat", () -> GameTimers.state == 10, 5000);
		phone.waitMs(300);
		assertTrue(GameState.achievementsPending[0].startsWith(GameState.defeatText[0]));
		phone.tap(240, 400);
		phone.waitFor("the menus", () -> GameActivity.loopState == 1, 5000);
		assertFalse("a lost level is not continued", GameState.estado.hasAnyFrozen());
	}
}

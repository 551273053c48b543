/*
 * Tests the player's records and achievements through the Phone harness and the game's static
 * GameState. Each test starts a fresh Phone whose menus have had 800 ms to settle, and the After
 * method closes whichever phone is current. A restart is imitated by calling GameState.init on the
 * application, which reads back what the game saved in its shared preferences. The tests then
 * check that the values came from storage rather than from memory.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.aldato.android.armored_lib.DrawableResources;
import com.aldato.android.armored_lib.ViewIdResources;
import com.aldato.android.armored_lib.gestion.Achievements;
import com.aldato.android.armored_lib.recursos.ConvoyState;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.GameTimers;
import com.aldato.android.armored_lib.sprites.Vehiculo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * The player's records and achievements: shown, saved and read back at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Phone.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressTest
{
	/**
	 * Replaced halfway through the last test, so close() in the After method acts on the second
	 * phone, not the one created in start().
	 */
	private Phone phone;

	@Before
	public void start()
	{
		phone = new Phone().waitMs(800);
	}

	@After
	public void close()
	{
		phone.close();
	}

	@Test
	public void theRecordsScreenOpensTheAchievementsWithMedalsAndLocks()
	{
		Achievements.unlock(17);
		// Two taps at screen points lead from the main menu to the records screen and then to its
		// achievements button. That button starts another activity instead of changing this one.
		phone.tap(240, 436);
		phone.tap(420, 622);
		Intent next = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(AchievementsActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric only records the started intent, so the achievements activity is built from
		// that same intent to see what it would show.
		AchievementsActivity list = Robolectric.buildActivity(AchievementsActivity.class, next).setup().get();
		ListAdapter rows = list.getListAdapter();
		// The list has 45 rows. Row 17 was unlocked above, and row 18 is expected to still be
		// locked.
		assertEquals(45, rows.getCount());
		android.view.View earned = rows.getView(17, null, null);
		assertEquals(GameState.tierNames.length > 0, true);
		assertTrue(((TextView) earned.findViewById(ViewIdResources.titulo)).getText().length() > 0);
		assertEquals(DrawableResources.ach_mini_destroyer37x41, iconOf(earned));
		assertEquals(DrawableResources.lock_37x41, iconOf(rows.getView(18, null, null)));
	}

	private static int iconOf(android.view.View row)
	{
		// The shadow reports the resource id the icon's drawable was loaded from, which can be
		// compared with the DrawableResources ids.
		return shadowOf(((ImageView) row.findViewById(ViewIdResources.icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void recordsAndAchievementsSurviveARestart()
	{
		// With difficulty 1 set, the money added to currentRecords is expected back in
		// hardProgress after the restart.
		GameState.setDifficulty(1);
		GameState.currentRecords.addMillones(5000);
		Achievements.unlock(12);
		GameState.saveGame();
		GameState.init(RuntimeEnvironment.getApplication());
		assertEquals(1, GameState.difficulty);
		assertEquals(5000, GameState.hardProgress.getMillonesGanados());
		// Achievements are saved as one bit mask under "achievements". Masking with 1L << 12
		// (4096) checks only bit 12.
		assertEquals(1L << 12, GameState.preferences.getLong("achievements", 0) & (1L << 12));
	}

	/** Level 0 of scenario 0, volunteer soldier, from behind the map check. */
	private void playLevel()
	{
		phone.send(2, 0, 0, 0);
		phone.waitFor("the level", () -> GameActivity.loopState == 2 && GameTimers.state == 5, 40000);
	}

	/** An achievement earned in a wave pauses the level after it; play goes on from the button. */
	private void playOnAfterUnlocks()
	{
		// State 4 is the paused level. The tap is at the pause button's point, which toggles play
		// back on.
		if (GameTimers.state == 4)
			phone.tap(448, 772);
	}

	@Test
	public void aWonLevelRaisesTheRecordsAndItsAchievementShowsEarned()
	{
		GameState.setDifficulty(0);
		// Just short of the first money medal (15,000), which the kills of the level pass.
		GameState.normalProgress.addMillones(14990);
		playLevel();
		// From its second mission: the last two waves are fought.
		GameState.estado.advanceMision();
		// waitFor calls this condition on each poll, about every 100 ms. Because of that, a pause
		// caused by an unlock is lifted as soon as it appears, until the result state 10 is
		// reached.
		phone.destroyWaves(() -> {
			playOnAfterUnlocks();
			return GameTimers.state == 10;
		}, 40000);
		assertTrue(GameState.normalProgress.getMillonesGanados() > 14990);
		int destroyed = 0;
		// Sums the destroy counts that getDestroys returns for 0, so a kill of any kind counts.
		for (int n : GameState.normalProgress.getDestroys((byte) 0))
			destroyed += n;
		assertTrue(destroyed > 0);
		assertTrue(Achievements.isUnlocked(12));
		phone.tap(240, 400);
		phone.waitFor("the menus", () -> GameActivity.loopState == 1, 40000);
		assertFalse("a won level is not continued", GameState.estado.hasAnyFrozen());
		// Saved: the next start reads the same records.
		long money = GameState.normalProgress.getMillonesGanados();
		GameState.init(RuntimeEnvironment.getApplication());
		assertEquals(money, GameState.normalProgress.getMillonesGanados());
		// Clears the in-memory flag first, so isUnlocked can only be true again if the saved mask
		// sets bit 12.
		Achievements.getAchievements()[12].active = false;
		Achievements.applyUnlockMask(GameState.preferences.getLong("achievements", 0));
		assertTrue(Achievements.isUnlocked(12));
	}

	@Test
	public void aLevelLeftInTheMiddleComesBackAfterARestart()
	{
		playLevel();
		phone.waitFor("a vehicle on the road", () -> ConvoyState.vehicles.size() > 0 && ((Vehiculo) ConvoyState.vehicles.get(0)).mEstado == 2, 40000);
		GameState.money = 777;
		GameState.energy = 8;
		phone.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		phone.waitFor("the menus", () -> GameActivity.loopState == 1, 40000);
		// Closing destroys the surface and the activity, ending the game's loops before the
		// restart.
		phone.close();

		// The app starts again: Continue is offered, and the scenario's game comes back.
		GameState.init(RuntimeEnvironment.getApplication());
		GameState.money = 0;
		GameState.energy = 0;
		phone = new Phone().waitMs(800);
		assertTrue(GameState.estado.hasAnyFrozen());
		// The menus' Continue message. The -1 values stand for no particular scenario or level.
		phone.send(1, 0, -1, -1);
		phone.waitFor("the saved game", () -> GameActivity.loopState == 2 && GameState.frozenState != null && phone.screen() != null, 40000);
		assertEquals(777, GameState.money);
		assertEquals(8, GameState.energy);
		assertTrue(ConvoyState.vehicles.size() > 0);
	}
}

package com.aldato.android.armoreddefense.gamelite_usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.aldato.android.armored_lib.DrawableResources;
import com.aldato.android.armored_lib.ViewIdResources;
import com.aldato.android.armored_lib.gestion.Achievements;
import com.aldato.android.armored_lib.recursos.GameState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The player's records and achievements: shown, saved and read back at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Phone.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressTest
{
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
		phone.tap(240, 436);
		phone.tap(420, 622);
		Intent next = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(AchievementsActivity.class.getName(), next.getComponent().getClassName());
		AchievementsActivity list = Robolectric.buildActivity(AchievementsActivity.class, next).setup().get();
		ListAdapter rows = list.getListAdapter();
		assertEquals(45, rows.getCount());
		android.view.View earned = rows.getView(17, null, null);
		assertEquals(GameState.tierNames.length > 0, true);
		assertTrue(((TextView) earned.findViewById(ViewIdResources.titulo)).getText().length() > 0);
		assertEquals(DrawableResources.ach_mini_destroyer37x41, iconOf(earned));
		assertEquals(DrawableResources.lock_37x41, iconOf(rows.getView(18, null, null)));
	}

	private static int iconOf(android.view.View row)
	{
		return shadowOf(((ImageView) row.findViewById(ViewIdResources.icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void recordsAndAchievementsSurviveARestart()
	{
		GameState.setDifficulty(1);
		GameState.currentRecords.addMillones(5000);
		Achievements.unlock(12);
		GameState.saveGame();
		GameState.init(RuntimeEnvironment.getApplication());
		assertEquals(1, GameState.difficulty);
		assertEquals(5000, GameState.hardProgress.getMillonesGanados());
		assertEquals(1L << 12, GameState.szarteEditorPreferenceSets.getLong("achievements", 0) & (1L << 12));
	}
}

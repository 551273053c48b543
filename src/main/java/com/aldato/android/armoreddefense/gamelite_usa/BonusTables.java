package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.SharedPreferences;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

/**
 * The tower figures of this build, by tower type (0 missile, 1 anti-tank, 2 laser, 3 mines): the
 * strength of a shot, the range and the blind radius in tiles. They are the engine's own tables,
 * which the towers are configured from and the training text shows.
 */
public final class BonusTables implements GameConstants {

	public static float[] fireTimes = FUERZA_BASE_TORRES;

	public static int[] rangeValues = towerRanges;

	public static int[] blindValues = blindRadii;

	private BonusTables() {
	}

	/** Reads what the player has bought or earned: the unlocked scenarios and the points. */
	public static void loadPurchases() {
		SharedPreferences prefs = GameState.preferences;
		GameState.points = prefs.getLong("points", GameState.points);
		for (byte i = 2; i < GameState.unlockedScenarios.length; i++)
			GameState.unlockedScenarios[i] = prefs.getBoolean("unlocked_" + i, GameState.unlockedScenarios[i]);
	}
}

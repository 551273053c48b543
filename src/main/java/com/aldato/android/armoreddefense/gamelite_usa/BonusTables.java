package com.aldato.android.armoreddefense.gamelite_usa;

import com.aldato.android.armored_lib.recursos.GameConstants;

/**
 * The tower figures of this build, by tower type (0 missile, 1 anti-tank, 2 laser, 3 mines): the
 * strength of a shot, the range and the blind radius in tiles. They are the engine's own tables,
 * which the towers are configured from and the training text shows.
 */
public final class BonusTables implements GameConstants {

	public static float[] fireTimes = FUERZA_BASE_TORRES;

	public static int[] rangeValues = maxLevels;

	public static int[] blindValues = thresholds;

	private BonusTables() {
	}
}

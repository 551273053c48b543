package com.aldato.android.armored_lib.recursos;

import android.graphics.Rect;

import java.util.zip.ZipFile;

/**
 * Statics shared by the integrity checks and the licence validator: the app's own package file,
 * the save relay and the validator's timing and view counters.
 */
public final class ServerGame
{
	/** The app's own package file, opened by GameState.init; TerrainList checks its maps in it. */
	public static ZipFile apkZip;
	/** Target of SaveThread's relay; none while nothing asks for asynchronous saves. */
	public static SaveThread saveMgr;

	public static boolean cycleActive;
	public static boolean accessToggle;
	public static boolean fastMode;
	public static Rect selectionRect = new Rect();
	public static Rect scrollRect = new Rect();
	public static int[] rowHeights = {1};
	public static int rowIndex;
	public static long timeAccumA;
	public static long timeAccumB;
	public static long timeAccumC;
}

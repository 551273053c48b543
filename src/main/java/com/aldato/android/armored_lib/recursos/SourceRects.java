package com.aldato.android.armored_lib.recursos;

import android.graphics.Rect;

/**
 * Source rects of the whole-picture bitmaps; index 1 cuts GameState.menuBitmap, the map drawn in
 * the full overview. The level loader fills them when it loads those bitmaps.
 */
public final class SourceRects {

	public static Rect[] rects;

	private SourceRects() {
	}
}

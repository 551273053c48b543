package com.aldato.android.armored_lib.recursos;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.gestion.Achievements;

/**
 * What the level loop draws over the map besides its sprites (the HUD, the rank badge, the
 * unlock toast), and the end test of a mission list.
 */
public final class GameUtils {

	private static Paint leftPaint, rightPaint, boxPaint;
	private static final Rect box = new Rect();

	private GameUtils() {
	}

	/** The mission list of the level is done: the mission index has passed its last mission. */
	public static boolean isCompleted(byte mission, byte level) {
		return mission >= GameState.missionCount;
	}

	/** The badge of the player's rank (ambiente 0..17). */
	public static void drawRankBadge(Canvas canvas, Rect dst, byte ambiente) {
		AngleMath.drawValueIcon(canvas, dst, ambiente);
	}

	/** The achievements unlocked in this session, in a dark box centred on (x, y). */
	public static void drawToast(Canvas canvas, int x, int y) {
		String text = Achievements.getSummary(true).text;
		if (text.endsWith(", "))
			text = text.substring(0, text.length() - 2);
		if (text.length() == 0)
			return;
		Paint paint = GameState.textPaint;
		int half = (int) paint.measureText(text) / 2 + 8;
		int size = (int) paint.getTextSize();
		box.set(x - half, y - size - 6, x + half, y + 8);
		initPaints();
		canvas.drawRect(box, boxPaint);
		canvas.drawText(text, x, y, paint);
	}

	/**
	 * Energy (hearts) from the top left corner (x, y) of the view, and money at the right edge of
	 * hudRect. The panel column (screenRect) keeps its own badges, so nothing is drawn into it.
	 */
	public static void drawHud(Canvas canvas, int x, int y, Rect screenRect, Rect hudRect) {
		initPaints();
		int size = (int) leftPaint.getTextSize();
		box.set(x, y, x + size, y + size);
		canvas.drawBitmap(GameBitmaps.bitmaps[22], GameBitmaps.srcRect, box, null);
		canvas.drawText(Integer.toString(GameState.energy), box.right + 4, box.bottom, leftPaint);
		canvas.drawText("$" + GameState.money, hudRect.right, box.bottom, rightPaint);
	}

	private static void initPaints() {
		if (leftPaint == null) {
			leftPaint = new Paint(GameState.textPaint);
			leftPaint.setTextAlign(Paint.Align.LEFT);
			rightPaint = new Paint(GameState.textPaint);
			rightPaint.setTextAlign(Paint.Align.RIGHT);
			boxPaint = new Paint();
			boxPaint.setARGB(160, 0, 0, 0);
		}
	}
}

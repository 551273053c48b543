package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

/**
 * Esta clase representa un MenuButton el cual dispone de un icono on/off.
 */
public final class ToggleMenuButton extends MenuButton implements GameConstants {
	private Bitmap selectedBitmap;
	private Bitmap unselectedBitmap;

	private Rect srcRect;
	private Rect dstRect;

	/** Mueve el mini icono si es necesario */
	private int badgeX = 56;
	/**
	 * These hide MenuButton's private badge offsets and place the on/off icon inside the button.
	 */
	private int badgeY = 26;

	/**
	 * Crea un nuevo ToggleMenuButton, usando el Tipo de bitmap específicado
	 * como imagen de fondo.
	 */
	public ToggleMenuButton(Bitmap defaultBitmap) {
		super(defaultBitmap, defaultBitmap);

		if (GameState.isScaled) {
			badgeX *= GameState.scaleFactor;
			badgeY *= GameState.scaleFactor;
		}

		// Carga los dos slide bitmaps
		selectedBitmap = GameBitmaps.sideBitmaps[41];
		unselectedBitmap = GameBitmaps.sideBitmaps[42];

		srcRect = new Rect(0, 0, selectedBitmap.getWidth(), selectedBitmap
				.getHeight());
		dstRect = new Rect(srcRect);
		// dstRect holds only the offset, and setPosition adds the position to it.
		dstRect.offsetTo(badgeX, badgeY);
	}

	@Override
	public final void setPosition(int x, int y) {
		posX = x;
		posY = y;
		bounds.offsetTo(x, y);
		// The icon goes to its offset inside the button, so a second call moves nothing further.
		// Labels are not laid out here.
		dstRect.offsetTo(x + badgeX, y + badgeY);
	}

	/**
	 * Renderiza el botón en pantalla con una nueva imagen de fondo y los badge
	 * bitmaps activados o desactivados dependiendo de su estado actual.
	 */
	@Override
	public final void draw(Canvas canvas) {
		// Ignores visibility, labels and badge. Only the background and the on/off icon are drawn.
		canvas.drawBitmap(bitmap, bgSrc, bounds, null);

		if (isSelected()) {
			canvas.drawBitmap(selectedBitmap, srcRect, dstRect, null);
		} else {
			canvas.drawBitmap(unselectedBitmap, srcRect, dstRect, null);
		}
	}// fin de draw()

}// fin de ToggleMenuButton

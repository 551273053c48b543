package com.aldato.android.armored_lib.terreno;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

/**
 * Clase para manejar las hojas de sprites
 * 
 */
public final class SpriteSheet
implements GameConstants
{

	/**
	 * Width and height stay 0 until load runs.
	 */
	public final int getWidth() {
		return width;
	}
	public final int getHeight() {
		return height;
	}

	/**
	 * Ancho y alto
	 */	
	private int width = 0;
	private int height = 0;

	/**
	 * Tiras de animación
	 */
	public Rect[] frames;

	/**
	 * Carga la hoja de Bitmaps
	 */
	public final void load(Bitmap sourceImage, Bitmap frameWidth, Bitmap frameHeight) {
	// Tamaño de la hoja
	  width = sourceImage.getWidth();
	  height = sourceImage.getHeight();

	// Arreglo para los rectangulos de la hoja
	  frames = new Rect[GameState.numFrames];
	
	// Rectangulo para el primer frame
	  frames[0] = new Rect(0, 0, frameWidth.getWidth(), frameWidth.getHeight());
	  // Both frames start at the origin and take their sizes from the two given bitmaps.
	  // GameState.numFrames must be at least 2.
	  frames[1] = new Rect(0, 0, frameHeight.getWidth(), frameHeight.getHeight());
	}

}

package com.aldato.android.armored_lib.recursos;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * All fields are static and the references start null until something assigns them.
 */
public final class GameBitmaps implements GameConstants {

	/**
	 * Bitmaps usados durante el juego.
	 */
	public static Bitmap[] bitmaps = null;
	
	/**
	 * Cantidad de bitmaps que se usan en el juego
	 */
	public static int bitmapCount;		
			
	/**
	 * Rectángulos de origen y destino para el recorte de los bitmaps.
	 */
	public static Rect srcRect = null,
					   dstRect = null;
	
	public static Bitmap[] sideBitmaps = null;
	
}

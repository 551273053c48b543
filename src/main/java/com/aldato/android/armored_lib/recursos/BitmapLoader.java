package com.aldato.android.armored_lib.recursos;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * Picked once when the class loads. Build.VERSION.SDK is a string, hence parseInt; API levels
 * below 4 get the plain loader.
 */
public abstract class BitmapLoader {

	/**
	 * Instancia elegida según la versión del SDK: PlainBitmapLoader antes del
	 * API Level 4 y ScaledBitmapLoader a partir de ahí.
	 */
	public static final BitmapLoader instance = (Integer.parseInt(Build.VERSION.SDK) < 4 ? 
		  new PlainBitmapLoader() : 
		  new ScaledBitmapLoader());
		
	abstract boolean isLargeScreen(Resources resources);
	
	abstract boolean isXLargeScreen(Resources resources);
	
	/**
	 * Carga un bitmap a partir de un id de recurso, usando la instancia adecuada
	 * a la versión de Android del sistema.
	*/ 
	public static Bitmap loadBitmap(final Resources resources, final int resourceId,
			final BitmapFactory.Options opt) 
	{
		// opt may be null; each loader decides how to handle that.
		return instance.decodeBitmap(resources, resourceId, opt);
	}

	/**
	 * Decodifica el bitmap del recurso indicado.
	 */
	abstract Bitmap decodeBitmap(final Resources resources, final int resourceId, 
			final BitmapFactory.Options opt);

}

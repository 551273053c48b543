/*
 * Loader for platforms before API level 4, where no screen is reported as large or extra large and
 * bitmaps decode with the options as given.
 */
package com.aldato.android.armored_lib.recursos;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class PlainBitmapLoader extends BitmapLoader {

	/**
	 * Antes del API Level 4; decodificamos el bitmap con las opciones recibidas.
	 */
	final Bitmap decodeBitmap(final Resources resources, final int resourceId, final BitmapFactory.Options opt) {
		
		// opt may be null here; Options.inScaled only exists from API level 4, so it is not set.
		return BitmapFactory.decodeResource(resources, resourceId, opt);
	}

	@Override
	final boolean isLargeScreen(Resources resources) {
		return false;
	}
	
	@Override
	final boolean isXLargeScreen(Resources resources) {
		return false;
	}

}

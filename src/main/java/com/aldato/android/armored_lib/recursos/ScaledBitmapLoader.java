/*
 * Loader for API level 4 and later that reads the screen size class from the configuration and
 * decodes bitmaps without density scaling.
 */
package com.aldato.android.armored_lib.recursos;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class ScaledBitmapLoader extends BitmapLoader {
	
	@Override
	final boolean isLargeScreen(Resources resources) {
		// Masks screenLayout down to its size bits and compares one exact value, so a large screen
		// gives false from isXLargeScreen and the reverse.
		return (resources.getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	@Override
	final boolean isXLargeScreen(Resources resources) {
		return (resources.getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	
	/**
	 * API Level 4 en adelante; cargamos el bitmap a tamaño real, sin escalar.
	 */
	final Bitmap decodeBitmap(final Resources resources, final int resourceId, 
			BitmapFactory.Options opt){
		// A null opt is replaced with fresh options so inScaled can be set; an object passed by
		// the caller is changed in place and keeps inScaled false afterwards.
		if(opt == null)
			opt = new BitmapFactory.Options();
		
		opt.inScaled = false;	
		return BitmapFactory.decodeResource(resources, resourceId, opt);				
		
	}
	
}

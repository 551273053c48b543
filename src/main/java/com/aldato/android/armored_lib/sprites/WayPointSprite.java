/*
 * Sprite subclass holding two private animation fields and adding no methods.
 */
package com.aldato.android.armored_lib.sprites;

public class WayPointSprite extends Sprite {

	private static final long serialVersionUID = 1L;

	private short[] mAnimationArrays;
	private int mIndiceAnimacion;
		
}

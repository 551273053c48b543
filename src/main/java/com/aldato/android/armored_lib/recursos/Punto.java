package com.aldato.android.armored_lib.recursos;

import java.io.Serializable;

/**
 * A point: a tile of a route or a rail, or a pixel of a rail or a convoy's destination.
 */
public final class Punto implements Serializable {

	private static final long serialVersionUID = 1L;

	public short mX, mY;

	public Punto(int x, int y) {
		mX = (short) x;
		mY = (short) y;
	}

	public boolean sameAs(Punto p) {
		return p != null && p.mX == mX && p.mY == mY;
	}
}

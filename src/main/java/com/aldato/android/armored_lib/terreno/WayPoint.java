package com.aldato.android.armored_lib.terreno;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Clase para manejar las rutas completas vía Waypoints
 * 
 * 
 */

public class WayPoint
implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Camino hacia la meta desde este WayPoint
	 */
	private ArrayList mCaminoAMeta;

	/**
	 * Posicion mapa matriz
	 */
	public short mX;
	public short mY;

	/**
	 * Id del caminoAMeta en un arreglo de TMap < 0,1,2... > 
	 */
	public short mNumCamino;

	
	/**
	 * Package-private, so waypoints are created only within terreno.
	 */
	WayPoint() { };

	//*****************************************
	/**
	 * @return the caminoAMeta
	 */
	public final ArrayList getCaminoAMeta() {
		// May be null. Callers check before converting it to points.
		return mCaminoAMeta;
	}


	/**
	 * Compares matrix cell coordinates, not pixels.
	 */
	public final boolean isAt(short x1, short y1) {
		return (x1 == this.mX) && (y1 == this.mY);
	}


}

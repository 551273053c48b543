package com.aldato.android.armored_lib.terreno;

import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;

/**
 * Cada casilla de MatrizDeCeldas
 * 
 * 
 */


public class Celda
implements GameConstants, Serializable
{
	private static final long serialVersionUID = 1L;

	public boolean mEs_Obstaculo;
	public boolean mEs_Meta;
	public boolean mEs_Salida;
	public boolean mEs_TorreControl;
	public boolean mEs_WAYPOINT;

	// Conjunto de posibles rumbos de la celda
	public byte[] mRumbos;

	// Array indicador para colisiones desde los 4 puntos cardinales
	public boolean[] mColisiones;


	//*************************************************************
	public final boolean hasCollisionDir0() {
		// mColisiones is indexed 0 to 3 by direction and must hold at least four entries.
		return mColisiones[0];
	}

	public final boolean hasCollisionDir2() {
		return mColisiones[2];
	}

	public final boolean hasCollisionDir3() {
		return mColisiones[3];
	}
	public final boolean hasCollisionDir1() {
		return mColisiones[1];
	}
	/**
	 * Waypoint cells still count as free. Obstacle, goal, exit and control-tower cells do not.
	 */
	public final boolean isFree()
	{
		return !(mEs_Obstaculo || mEs_Meta || mEs_Salida || mEs_TorreControl) ? 
				true : false;
	}

}// class Celda

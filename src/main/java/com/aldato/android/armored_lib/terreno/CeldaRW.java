package com.aldato.android.armored_lib.terreno;

import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;

 /**
 * Cada casilla de la Matriz Relacionada al railway
 * 
 * 
 */

public class CeldaRW
implements GameConstants, Serializable
{
	private static final long serialVersionUID = 1L;

	public boolean mVacia;


	// Index of the Waypoint or RailWay that passes throw
	int mIndiceRW;

	// Via (puede ser WP, RW, elevador!) 0 = nada, 1 = waypoit, 2= normalRW, 3=viaFantasma , 4= Entrada Tunel ,   5= SalidaTunel
	public byte mTipoVia;

	// Cosa
	public byte mTipoCosa;

	/**
	 * A new cell is empty, with index -1 (no waypoint or railway) and type 0 (nothing).
	 */
	CeldaRW() {
		mVacia = true;
		mIndiceRW = -1;
		mTipoVia = 0;
		mTipoCosa = 0;
	}
}// class CeldaRW

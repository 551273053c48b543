/*
 * TerrenoMap subclass with an empty constructor; all cell, waypoint and heading lookups are
 * inherited unchanged.
 */
package com.aldato.android.armored_lib.terreno;

import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;

public class TerrenoMapGen
extends TerrenoMap implements GameConstants, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Hides the TAG field inherited from TerrenoMap.
	 */
	protected String TAG;



/**
 * Constructor
 * 
 */
	public TerrenoMapGen() { 
	
	}


}

/*
 * Holds the settings used to build a convoy, all with default values; Convoy's constructor reads
 * only mCamino from it.
 */
package com.aldato.android.armored_lib.convoy;

import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;

public class ConvoyConf implements GameConstants, Serializable{
	
	/**
	 * Todos los datos del convoy para su creacion
	 */
	private static final long serialVersionUID = 1L;
	
	public short mCamino = 2;
	
	public short mCosteChasis = 20;
	public short mClicksBlindaje = 1;
	public short mClicksSpeed = 1; 
	
	public int mCosteExtras = 5;
	public short mNumVehiculos = 1;
	/**
	 * These totals are worked out once, when the object is created, as 20 + 5 = 25. Changing the
	 * parts afterwards does not update them.
	 */
	public int mCosteUnitario = mCosteChasis + mCosteExtras;
	public int mCosteConvoy = mCosteUnitario;
	
	public byte mTipoV;
	
	public boolean mGadgetSelect[] = new boolean[8];
	
	public int mRecompensaConvoy;

	public int mFuerzaTotal;
	
	public ConvoyConf(){
		
		for (short i=0;i<mGadgetSelect.length;i++){
			mGadgetSelect[i] = false;			
		}
		
	}
	

	
	
}

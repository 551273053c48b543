/*
 * Holds a mission's totals and its per-convoy configurations, which ConvoyMap.spawnMissionConvoys
 * reads by count and index.
 */
package com.aldato.android.armored_lib.convoy;

import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;
import java.util.ArrayList;

public class MisionConvoyesConf implements
		GameConstants,
		Serializable {
	private static final long serialVersionUID = 1;
	
	public  int mNumeroConvoys;
	public  int mCosteMaximoMision;
	public  int mFuerzaTotalMision;
	public  int mRecompensaTotalMision;
	public  int mCosteActualMision;
	/**
	 * ConvoyConf entries in spawn order; getConvoyConf throws IndexOutOfBoundsException for an
	 * index outside the list.
	 */
	private ArrayList mAL_C_Conf;
	
	
	public MisionConvoyesConf() {
		
	}
	
	
	public final int getConvoyCount() {
		return this.mAL_C_Conf.size();
	}
	
	
	public final ConvoyConf getConvoyConf(int indice) {
		return (ConvoyConf)this.mAL_C_Conf.get(indice);
	}
}

package com.aldato.android.armored_lib.recursos;

import com.aldato.android.armored_lib.convoy.ConvoyMap;

import java.io.Serializable;

/**
 * ConvoyState as the frozen game saves it. The vehicles' rects are copied into their saved
 * fields here, so a restored vehicle keeps its place and its collision square.
 */
public final class VariablesConvoysSerializable implements Serializable {

	private static final long serialVersionUID = 1L;

	public int mSpriteConFoco;
	public ConvoyMap mConvoyMap;
	public boolean[] mCaminoLibre;
	public long[] mCaminoTimer;
	public int mCuantosConvoysInicados;

	public VariablesConvoysSerializable(int spriteConFoco, ConvoyMap convoyMap, boolean[] caminoLibre,
			long[] caminoTimer, int cuantosConvoysIniciados) {
		mSpriteConFoco = spriteConFoco;
		mConvoyMap = convoyMap;
		mCaminoLibre = caminoLibre;
		mCaminoTimer = caminoTimer;
		mCuantosConvoysInicados = cuantosConvoysIniciados;
		if (convoyMap != null)
			convoyMap.updateVehicles();
	}
}

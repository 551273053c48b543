/*
 * Pools vehicle sprites: forty are built at construction, acquire takes the first from the in-pool
 * list or builds a new one when it is empty, and release returns one. Both lists are serialized,
 * so this pool has no reload step.
 */
package com.aldato.android.armored_lib.pool;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.sprites.Vehiculo;

import java.io.Serializable;
import java.util.ArrayList;

public class PoolVehiculos implements GameConstants, Serializable{
	
	private static final long serialVersionUID = 1L;
	private ArrayList mAL_V_EnPool;
	public ArrayList mAL_V_EnCampo;

	public PoolVehiculos(){
		int mNumVTotal = 40;

		mAL_V_EnPool = new ArrayList(mNumVTotal);
		mAL_V_EnCampo = new ArrayList(mNumVTotal);
		for(short u=0;u<mNumVTotal;u++)
			mAL_V_EnPool.add(new Vehiculo(this));
	}
	
	public final Vehiculo acquire(){
		Vehiculo V;
		if(mAL_V_EnPool.size() <= 0)
			V = new Vehiculo(this); 
		else
			V  = (Vehiculo)mAL_V_EnPool.remove(0);
		mAL_V_EnCampo.add(V);
		return V;
	}

	public final void release(Vehiculo V){
		mAL_V_EnCampo.remove(V);
		mAL_V_EnPool.add(V);
	}
	
	public final void clearAll(){
		while(mAL_V_EnCampo.size()>0)
			((Vehiculo)mAL_V_EnCampo.get(0)).release();
	}

}

/*
 * Pools railway sprites: fifty are built up front, acquire moves one from the in-pool list to the
 * public on-field list, and release moves it back. Only the on-field list and the total are
 * serialized, so reload rebuilds the other lists afterwards.
 */
package com.aldato.android.armored_lib.pool;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.sprites.RailWaySprite;

import java.io.Serializable;
import java.util.ArrayList;

public class PoolRailways implements GameConstants, Serializable{

	private static final long serialVersionUID = 1L;
	private int mNumRWTotal;
	private transient ArrayList mAL_RW_EnPool;
	public ArrayList mAL_RW_EnCampo;
	public transient ArrayList mAL_RW_Temporal;

	public PoolRailways(){
		mNumRWTotal = 50;

		mAL_RW_EnPool = new ArrayList(mNumRWTotal);
		mAL_RW_EnCampo = new ArrayList(mNumRWTotal);
		mAL_RW_Temporal = new ArrayList(3);

		RailWaySprite rw;
		for(short u=0;u<mNumRWTotal;u++){
			rw = new RailWaySprite(this);
			mAL_RW_EnPool.add(rw);
		}
	}

	public final RailWaySprite acquire(){
		RailWaySprite rw;
		// When the pool is empty a new sprite is built, so more than fifty can be in play.
		if(mAL_RW_EnPool.size() <= 0)
			rw = new RailWaySprite(this);
		else
			rw = (RailWaySprite)mAL_RW_EnPool.remove(0);
		mAL_RW_EnCampo.add(rw);
		return rw;
	}

	public final void release(RailWaySprite rw){
		mAL_RW_EnCampo.remove(rw);
		mAL_RW_EnPool.add(rw);
	}

	public final void clearAll(){
		while(mAL_RW_EnCampo.size()>0)
			((RailWaySprite)mAL_RW_EnCampo.get(0)).recycle();
	}
	
	public final void reload(){
		mAL_RW_Temporal = new ArrayList(3);
		int ric = mAL_RW_EnCampo.size();
		RailWaySprite rw;
		for(short s = 0; s<ric; s++){
			rw = (RailWaySprite)mAL_RW_EnCampo.get(s);
			// Deserialized sprites get their pool link back and their transient rects rebuilt.
			rw.setPool(this);
			rw.rebuild();
		}
		
		int ind = mNumRWTotal-mAL_RW_EnCampo.size();
		mAL_RW_EnPool = new ArrayList(mNumRWTotal);
		for(short u=0;u<ind;u++){			
			rw = new RailWaySprite(this);
			mAL_RW_EnPool.add(rw);
		}
	}
	
}

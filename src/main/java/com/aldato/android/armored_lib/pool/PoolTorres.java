/*
 * Pools towers of a single type, given as a byte code from 0 to 3, and keeps a shared force
 * increment that scales their strength. createTorre builds and initializes a tower of that type
 * through AngleMath; acquire reuses one from the in-pool list after resetting it, or builds a new
 * one. setLevel and getForce apply the increment, and clearAll releases every tower and zeroes it.
 * After deserialization reload restores frames and pool links for on-field towers and refills the
 * transient in-pool list.
 */
package com.aldato.android.armored_lib.pool;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.sprites.Torre;
import com.aldato.android.armored_lib.sprites.TorreAntiTanque;
import com.aldato.android.armored_lib.sprites.TorreLaser;
import com.aldato.android.armored_lib.sprites.TorreMinas;
import com.aldato.android.armored_lib.sprites.TorreMisil;

import java.io.Serializable;
import java.util.ArrayList;

public class PoolTorres implements GameConstants, Serializable{
	
	private static final long serialVersionUID = 1L;
	private int mNumTorreTotal;
	private transient ArrayList mAL_TorresEnPool;
	public ArrayList mAL_TorresEnCampo;
	protected short mNumCol = 20;
	protected short mNumFil = 60;
	protected byte mTipo;
	private byte mIncrementoFuerza;


	public PoolTorres(byte tipoT){
		mTipo = tipoT;
		mNumTorreTotal = 50;

		mAL_TorresEnPool = new ArrayList(mNumTorreTotal);
		mAL_TorresEnCampo = new ArrayList(mNumTorreTotal);

		Torre t;
		for(short u=0;u<mNumTorreTotal;u++){
			t = createTorre(tipoT);
			mAL_TorresEnPool.add(t);
		}
		// createTorre in the loop above reads this field while it still holds its default of 0.
		mIncrementoFuerza = 0;
	}
	
	public final void reload(){
		Torre t;
		int ind = mAL_TorresEnCampo.size();
		for(short s = 0; s<ind; s++){
			t = (Torre)mAL_TorresEnCampo.get(s);
			// The switch goes by each tower's own mTipo; types 0 and 1 also get initPool, while 2
			// and 3 get only frames and times. Any other type gets no frames but still gets
			// setPool.
			switch(t.mTipo){
			case 0:
				t.initFrames(GameBitmaps.bitmaps[5], 27, AngleMath.getFrames(27), TIEMPOS_TORRE_MISIL);
				((TorreMisil)t).initPool();
				break;
			case 1:
				t.initFrames(GameBitmaps.bitmaps[8], 15, AngleMath.getFrames(15), TIEMPOS_TORRE_ANTITANQUE);
				((TorreAntiTanque)t).initPool();
				break;
			case 2:
				t.initFrames(GameBitmaps.bitmaps[16], 9, AngleMath.getFrames(9), TIEMPOS_TORRE_LASER);
				break;
			case 3:
				t.initFrames(GameBitmaps.bitmaps[18], 15, AngleMath.getFrames(15), TIEMPOS_TORRE_MINAS);
				break;
			}
			t.setPool(this);
		}
		
		// Tops up to fifty; with more towers than that on the field the count is negative and
		// nothing is built.
		ind = mNumTorreTotal-mAL_TorresEnCampo.size();
		mAL_TorresEnPool = new ArrayList(mNumTorreTotal);
		for(short r=0;r<ind;r++){			
			t = createTorre(mTipo);
			mAL_TorresEnPool.add(t);
		}
	}
	
	public final void update(){
		int dis = mAL_TorresEnCampo.size();
		for(short i = 0; i<dis; i++){
			((Torre)mAL_TorresEnCampo.get(i)).saveRects();
		}
	}

	public final Torre acquire(){
		Torre t;
		// A new tower is already set up by createTorre with the current increment, so only reused
		// towers need the reset below.
		if(mAL_TorresEnPool.size() <= 0)
			t = createTorre(mTipo); 
		else{
			t  = (Torre)mAL_TorresEnPool.remove(0);
			switch(mTipo){
			case 0:
				AngleMath.resetTorreMisil((TorreMisil)t, mNumCol, mNumFil, mIncrementoFuerza);
				break;
			case 1:
				AngleMath.resetTorreAntiTanque((TorreAntiTanque)t, mNumCol, mNumFil, mIncrementoFuerza);
				break;
			case 2:
				AngleMath.resetTorreLaser((TorreLaser)t, mNumCol, mNumFil, mIncrementoFuerza);
				break;
			case 3:
				AngleMath.resetTorreMinas((TorreMinas)t, mNumCol, mNumFil, mIncrementoFuerza);
				break;
			}
		}
		mAL_TorresEnCampo.add(t);
		return t;
	}

	public final void release(Torre T){
		mAL_TorresEnCampo.remove(T);
		mAL_TorresEnPool.add(T);
	}

	private Torre createTorre(byte tipoT){
		Torre t;
		switch(tipoT){
		case 0:
			t = new TorreMisil(this);
			AngleMath.initTorreMisil((TorreMisil)t, mNumCol, mNumFil, mIncrementoFuerza);
			break;
		case 1:
			t = new TorreAntiTanque(this);
			AngleMath.initTorreAntiTanque((TorreAntiTanque)t, mNumCol, mNumFil, mIncrementoFuerza);
			break;
		case 2:
			t = new TorreLaser(this);
			AngleMath.initTorreLaser((TorreLaser)t, mNumCol, mNumFil, mIncrementoFuerza);
			break;
		case 3:
			t = new TorreMinas(this);
			AngleMath.initTorreMinas((TorreMinas)t, mNumCol, mNumFil, mIncrementoFuerza);
			break;
		// For a type outside 0 to 3 the result is null.
		default: t = null;
		}

		return t;
	}

	public final void clearAll(){
		while(mAL_TorresEnCampo.size()>0)
			((Torre)mAL_TorresEnCampo.get(0)).release();
		mIncrementoFuerza = 0;
	}

	//Devuelve la fuerza base de la torre (según el nivel 'level' en las minas), aplicando el incremento de fuerza del pool
	public final float getForce(byte level){
		byte GTipo = 3;	//Gas/Minas
		float fuerza;
		// The increment acts as a percentage: a base of 100 with mIncrementoFuerza 20 gives 100 *
		// (20/100 + 1) = 120. Mines take their base from the per-level table indexed by level;
		// other types from the per-type table indexed by mTipo.
		if(mTipo == GTipo)
			fuerza = ((float)(FUERZA_MINAS_NIVEL[level]))*((((float)mIncrementoFuerza)/100f)+1);
		else
			fuerza = ((float)(FUERZA_BASE_TORRES[mTipo]))*((((float)mIncrementoFuerza)/100f)+1);
		return fuerza;
	}

	//Establece el incremento del pool y pasa este a todas las torres actuales en el campo, adecuándose al nuevo nivel de la torre
	public final void setLevel(byte incrementoTorre){
		mIncrementoFuerza = INCREMENTO_FUERZA_NIVEL[incrementoTorre][mTipo];
		int cat = mAL_TorresEnCampo.size();
		Torre t;
		// Non-mine towers all share this one value; for mines it is recomputed from each tower
		// inside the loop.
		float fuerza = AngleMath.calcFuerza(mTipo, mIncrementoFuerza);
		for(byte b = 0; b<cat; b++){
			t = (Torre)mAL_TorresEnCampo.get(b);
			if(mTipo==3)//Gas/Minas
				fuerza = AngleMath.calcFuerzaTorre(t, mIncrementoFuerza);
			t.setFuerza(fuerza);
		}
	}

}

package com.aldato.android.armored_lib.sprites;

import android.graphics.Rect;

import com.aldato.android.armored_lib.pool.PoolTorres;

import java.util.ArrayList;

/**
 * Mine tower: it slows each vehicle in its footprint once, with no turning and no stealth check.
 */
public class TorreMinas extends Torre {
	/**
	 * mAL_Dispadaros: vehiculos a los que ya se ha disparado
	 */
	private ArrayList<SpriteMovil> mAL_Dispadaros;
	
	public TorreMinas() {
		super();
		mAL_Dispadaros = new ArrayList<>(20);
		mTipo = 3;
	}

	public TorreMinas(PoolTorres pool) {
		mAL_Dispadaros = new ArrayList<>(20);
		this.pool = pool;
		mEstado = 10;
		mFuerza = 100; 
		mShowRangos_on = false;
		mTipo = 3;
	}
	
	@Override
	public final void configure(int radio, int radioCiego, long fireSpeedNew, short numColumnas, short numFilas) {
		super.configure(radio, radioCiego, fireSpeedNew, numColumnas, numFilas);
		mAnimation_ON = false;
		
		mFrame_Espera_Level = new byte[3];
		mFrame_Espera_Level[0] = 0; mFrame_Espera_Level[1] = 5; mFrame_Espera_Level[2] = 10;
		mNumFramesRecarga = 3;
		facesEast();
		
		mRangeUP = true; refreshLabels();
		// A reused tower must forget earlier victims, or it would never slow them again.
		mAL_Dispadaros.clear();
	}

	@Override
    public final void facesWest() {
		
    }
    
	@Override
    public final boolean isInRange(SpriteMovil sp) {
		return Rect.intersects(rangeRect, sp.getCollisionRect());
	}

	@Override
	public final void facesNorth() {
		super.facesNorth();
		mAL_Dispadaros.clear();
	}

	@Override
    public final void update(long elapsedTime, ArrayList sn_VehiculosTiendas) {
		switch(mEstado) {
		case 1: //EX_BUSCANDO:
			int top = sn_VehiculosTiendas.size();
			for (short i=0; i<top; i++) {
				mIndiceDeteccion++;
				if (mIndiceDeteccion >=top) mIndiceDeteccion = 0;
				Vehiculo sp = (Vehiculo) sn_VehiculosTiendas.get(mIndiceDeteccion); 
				byte _estado = sp.mEstado;
				if (_estado >= 2 && _estado < 16) { // dandose una vuelta o persiguiendo
					// The list keeps a vehicle from being slowed twice until facesNorth or
					// configure clears it.
					if (isInRange(sp) && ! mAL_Dispadaros.contains(sp)) { //--- Comprobar si la torre puede abrir fuego
						mObjetivo = sp;
						mEstado = 2;
						break;
					}
				}
			}
			break;
		case 2: // EX_EMPEZAR_A_GIRAR: nada de giros del cañon

			//--- Disparaso
			mEstado = 4; 
			
			break;
		case 4: //EX_FIRE: paso a reposo
			
			//--- Disparaso - FIRE
			mObjetivo.slowDown(mFuerza);
			facesSouth(); // pongo la animacion de FIRE
			mAL_Dispadaros.add(mObjetivo);
			mTimerRecarga = 0;
			
			mEstado = 8; 
			break;
		
		case 8: //return sequence waiter
			mTimerRecarga += elapsedTime; 
			// Si ya he pasado el FireSpeed...
			if (mTimerRecarga >= mFireSpeed) {
				// The old target is not rechecked; after reload the tower searches afresh.
				mEstado = 1; // ... me pongo a buscar otro
			}
			break;
		}
	}

	/**
	 * radio is ignored: the range is the tower's bounds inset 7 px per side, e.g. 40×40 becomes
	 * 26×26.
	 */
	@Override
	public final Rect computeRange(int radio) {
		// rango: el rectangulo de la torre reducido 7 pixeles por cada lado
		Rect rangeRect = new Rect();
		rangeRect.left = boundsRect.left + 7;
		rangeRect.top = boundsRect.top + 7;
		rangeRect.right = boundsRect.right - 7;
		rangeRect.bottom = boundsRect.bottom - 7;
		return rangeRect;
	}

	@Override
	public final void facesEast() {
		mFuerza  = pool.getForce(mLevel);
		mCurrentFrame = mFrame_Espera_Level[mLevel];
		updateFrame();
	}
}

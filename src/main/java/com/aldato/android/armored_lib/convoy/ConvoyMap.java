/*
 * Builds and tracks the vehicles of a mission's convoys. spawnMissionConvoys creates one convoy
 * per ConvoyConf, fills it with vehicles taken from the shared vehicle pool, and places them with
 * the AngleMath routine that matches the vehicle type. Each vehicle is kept in the global list and
 * in its convoy's list. Releasing a convoy, or one vehicle from it, moves vehicles into the idle
 * list or the free list. The global list is not changed, so per-frame rect saving and state
 * restore still reach released vehicles.
 */
package com.aldato.android.armored_lib.convoy;

import android.graphics.Bitmap;

import com.aldato.android.armored_lib.pool.PoolVehiculos;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.sprites.Vehiculo;

import java.io.Serializable;
import java.util.ArrayList;

public class ConvoyMap implements
		GameConstants,
		Serializable {
	private static final long serialVersionUID = 1;
	
	protected ArrayList mAL_VehiculosTodos;
	protected ArrayList mAL_Convoys;
	protected ArrayList mAL_V_Libres;
	protected ArrayList mAL_V_Sin_Iniciar;
	protected final String TAG = "ConvoyMap";
	private boolean mSoyAutomatico = true;
	/**
	 * Last convoy id handed out; it is 0 until the first convoy is created.
	 */
	private int mNextConvoy_ID;
	
	
	public ConvoyMap() {
		this.mAL_VehiculosTodos = new ArrayList(5);
		this.mAL_Convoys = new ArrayList(5);
		this.mAL_V_Libres = new ArrayList(5);
		this.mAL_V_Sin_Iniciar = new ArrayList(5);
		this.mNextConvoy_ID = 0;
	}
	
	
	public final ArrayList getVehiculosTodos() {
		return this.mAL_VehiculosTodos;
	}

	
	/**
	 * Increments before returning, so the first id is 1. When the counter reaches
	 * Integer.MAX_VALUE it is reset and that call returns 0.
	 */
	private int generateConvoyId() {
		this.mNextConvoy_ID++;
		if(this.mNextConvoy_ID >= Integer.MAX_VALUE) {
			this.mNextConvoy_ID = 0;
		}
		return this.mNextConvoy_ID;
	}
	
	
	public final ArrayList getConvoys() {
		return this.mAL_Convoys;
	}
	
	
	/**
	 * Released vehicles stay in mAL_VehiculosTodos, so they keep getting saveRects here after
	 * leaving their convoy.
	 */
	public final void updateVehicles() {
		int k = this.mAL_VehiculosTodos.size();
		byte i;
		
		for(i = 0; i < k; i++) {
			Vehiculo vh= (Vehiculo)this.mAL_VehiculosTodos.get(i);
			vh.saveRects();
		}
	}
	
	
	public final void restoreState() {
		int k = this.mAL_VehiculosTodos.size();
		byte i;
		
		for(i = 0; i < k; i++) {
			Vehiculo vh= (Vehiculo)this.mAL_VehiculosTodos.get(i);
			AngleMath.rebindVehicle(vh);
		}
	}
	
	
	/**
	 * @return el mayor valor devuelto por las colocaciones de los convoyes
	 */
	public final int spawnMissionConvoys(final MisionConvoyesConf uConf, Bitmap[] bms) {
		// Starts at 0, so the result is never negative. For example, convoys whose placements
		// return 4 and 9 give 9.
		int celdas = 0;
	    int i, k, f;
	    PoolVehiculos poolVehiculos;
	    
	    k = uConf.getConvoyCount();
	    for(i = 0; i < k; i++) {
			final ConvoyConf convoyConf = uConf.getConvoyConf(i);
			final short numVehiculos = convoyConf.mNumVehiculos;	    	
			int indiceBitmap;
			int celdasConvoy;
			Convoy c;
			
			// The same flag picks the convoy class for every convoy in this call.
			if (this.mSoyAutomatico == true) {
				c = new ConvoyAutomatico(this.generateConvoyId(), convoyConf);
			} else {
				c = new ConvoyUsuario(this.generateConvoyId(), convoyConf);
			}
			this.mAL_Convoys.add(c);	
			
			// Se anaden los vehiculos del pool al convoy
			poolVehiculos = GameState.getVehiclePool();
			for(short j = 0; j < numVehiculos; j++) {
				Vehiculo v = poolVehiculos.acquire();
				// Each vehicle goes into both the global list and its convoy's list;
				// updateVehicles and restoreState walk only the global one.
				this.mAL_VehiculosTodos.add(v);
				c.mAL_Vehiculos.add(v); 
			} 
			
			// Index of the last vehicle in the convoy; a convoy configured with zero vehicles
			// passes -1.
			f = c.mAL_Vehiculos.size()-1;
			
			// Colocacion segun el tipo de vehiculo, cada uno con su bitmap
			if(convoyConf.mTipoV == 0){
				// Types 2 and 3 both use placeInRows and differ only in their bitmap index.
				indiceBitmap = 20;
				celdasConvoy = AngleMath.placeJeeps(c.mAL_Vehiculos, convoyConf, f, bms[indiceBitmap]);
			}else if(convoyConf.mTipoV == 1){
				indiceBitmap = 19;
				celdasConvoy = AngleMath.placeBikes(c.mAL_Vehiculos, convoyConf, f, bms[indiceBitmap]);
			}else if(convoyConf.mTipoV == 2){
				indiceBitmap = 15;
				celdasConvoy = AngleMath.placeInRows(c.mAL_Vehiculos, convoyConf, f, bms[indiceBitmap]);
			}else if(convoyConf.mTipoV == 3){
				indiceBitmap = 7;
				celdasConvoy = AngleMath.placeInRows(c.mAL_Vehiculos, convoyConf, f, bms[indiceBitmap]);
			}else if(convoyConf.mTipoV == 4){
				indiceBitmap = 1;
				celdasConvoy = AngleMath.placeTowers(c.mAL_Vehiculos, convoyConf, f, bms[indiceBitmap]);
			}else{
				// Any mTipoV outside 0 to 4 falls back to placeDefault with bitmap 21.
				indiceBitmap = 21;
				celdasConvoy = AngleMath.placeDefault(c.mAL_Vehiculos, convoyConf, f, bms[indiceBitmap]);
			}
			
			// Se guarda el mayor valor
			if(celdasConvoy > celdas) {
				celdas = celdasConvoy;
			}
	    }
		return celdas;
	}

	
	/**
	 * Marks the vehicle free at max speed in state 0, so it can start again later; it is not put
	 * in the free list.
	 */
	public final void addIdleVehicle(Vehiculo vh) {
		vh.mSoyLibre = true;
		vh.applyMaxSpeed();
		vh.mEstado = 0;
		this.mAL_V_Sin_Iniciar.add(vh);
	}
	
	
	public final void releaseConvoy(int id_convoy) {
		Convoy c;
		int j, k;
		Vehiculo vh;
		byte est;
		ArrayList vhs;
		
		// If no id matches, this gets the last convoy in the list, not null; null comes back only
		// when there are no convoys.
		c = this.findConvoyByIndex(id_convoy);
		if(c != null) {
			vhs = c.mAL_Vehiculos;
			k = vhs.size();
			// Se vacia el convoy; los vehiculos con estado >= 16 no se reutilizan
		    for(j = 0; j < k; j++) {
		    	// Removing index 0 k times empties the convoy. Vehicles in state 16 or higher are
		    	// dropped from it without entering either list. The convoy object itself stays in
		    	// mAL_Convoys.
		    	vh = (Vehiculo)(vhs.remove(0));
				est = vh.mEstado;
				if(est < 16) {
					if(est == 0) {
						this.addIdleVehicle(vh);
					} else {
						vh.mEstado = 5;
						vh.mModo_Update = 1;
						vh.mSoyLibre = true;
						this.mAL_V_Libres.add(vh);
					}
				}
			}
		}	
	}
	
	
	public final void releaseVehicleFromConvoy(int id_convoy, int indice) {
		Convoy c;
		Vehiculo vh;
		
		c = this.findConvoyByIndex(id_convoy);
		if(c != null) {
			// Later vehicles shift down one index; an out-of-range index throws
			// IndexOutOfBoundsException before any state is changed.
			vh = (Vehiculo)c.mAL_Vehiculos.remove(indice);
			vh.mEstado = 5;
			vh.mSoyLibre = true;
			vh.mModo_Update = 1;
			this.mAL_V_Libres.add(vh);
		}
	}
	
	
	/**
	 * Si no hay coincidencia se devuelve el ultimo convoy recorrido.
	 */
	public final Convoy findConvoyByIndex(int iD_Convoy) {
		// Linear scan by mConvoyIndice; null is returned only when the list is empty.
		Convoy c = null;
		byte j;
		int k;
		
		k = this.mAL_Convoys.size();
		for(j = 0; j < k; j++) {
			c = (Convoy)(this.mAL_Convoys.get(j));
			if(c.mConvoyIndice == iD_Convoy) break;
		}
		
		return c;
	}
}

/*
 * Runs a group of Vehiculo objects along one map path and tracks how many are still going and how
 * many have arrived. assignRoute derives the gap between departures from the first vehicle's
 * height and top speed, then binds every vehicle to this convoy and gives it the path.
 * prepareDeparture resets the counters and vehicle states and starts the vehicle at index 0 on its
 * path. A subclass's update then moves the vehicles and reports state changes through handleEvent,
 * which sets mEstadoConvoy to 30 once none are operative and to 7 once all have arrived.
 */
package com.aldato.android.armored_lib.convoy;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.ConvoyState;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.sprites.Vehiculo;
import com.aldato.android.armored_lib.terreno.TerrenoMap;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class Convoy implements GameConstants, Serializable{
	
	private static final long serialVersionUID = 1L;
		
	
	/**
	 * Raw list of Vehiculo in departure order; every read casts to Vehiculo. assignRoute and
	 * prepareDeparture read index 0, so the list must hold at least one vehicle before either one
	 * is called.
	 */
	protected  ArrayList mAL_Vehiculos; 
	protected  ArrayList mAL_PuntosDestino;
	
	protected  Punto mUltimoPuntoDestino;
	
	/**
	 * Starts at 19, which assignRoute also sets, and reset sets 30. ConvoyAutomatico does nothing
	 * while the value is 19 and reports itself done once it is 16 or more.
	 */
	public  byte mEstadoConvoy = 19;	
	public  byte mEventoPrimero = 0;
	
	
	public  int mConvoyIndice;
	
	public  int mCamino;  
		
	/**
	 * -1 means that no leader is set; reset and assignRoute both put it back to -1.
	 */
	protected  int mLider;		
	
	protected  byte mEstados[];
	
	protected boolean mEstoyVivo;
	
	protected ConvoyMap mConvoyMap;	
	
	protected float mSpeedConvoy;
	
	/**
	 * prepareDeparture sets the operative count to the list size and the arrival count to 0; each
	 * lost vehicle lowers the first, and each arrival raises the second.
	 */
	protected int mCuantosOperativos;	
	protected int mCuantosMeta;
	protected int mPrimero;
	protected int mPrimeroPotencial;
	protected byte mPrimeroEstado;
	
	/**
	 * Slot of the next vehicle allowed to leave. ConvoyAutomatico lets vehicle i go only when this
	 * equals i and mTimerSalida has reached mTiempoSalida; it then zeroes the timer and advances
	 * the index.
	 */
	int mIndiceSalida;
	public int mIndiceCamino;
	public long mTiempoSalida;
	public long mTimerSalida;
	public int mVelocidadInicial;
	
	
		
	/**
	 * Only the path number is taken from the configuration, and assignRoute later replaces it.
	 */
	public Convoy(int convoyIndice, ConvoyConf convoyConf){
		
		mConvoyIndice = convoyIndice;
		
		mAL_Vehiculos = new ArrayList(5);
		mAL_PuntosDestino = new ArrayList(5);
		
		mCamino = convoyConf.mCamino;
		
	}
	
	/**
	 * Empties both lists, so vehicles must be added again before assignRoute or prepareDeparture
	 * reads index 0.
	 */
	public final void reset(){
		
		mAL_Vehiculos.clear();
		mAL_PuntosDestino.clear();
		mUltimoPuntoDestino = null;
		mLider = -1;
		
		mEstadoConvoy = 30;
		
		
	}
	
	public abstract boolean update(long dt);
		
	
	
	
	public final void assignRoute(TerrenoMap terrenoMap, int path){
		
		Vehiculo vehiculo;
		float mSpeed = 0;
		int mAlt, mAltBonus;
		
		//obtenemos el tiempo de salida
		//vemos la velocidad del primero
		mSpeed = ((Vehiculo)mAL_Vehiculos.get(0)).mSpeedMax; 
		// el tiempo de salida se calcula por la altura del vehiculo		
		mAlt = ((Vehiculo)mAL_Vehiculos.get(0)).getHeight();
		// For example, with a height of 50 the bonus is (int)55.0 = 55, which is not above 64, so
		// 64/speed is used; at speed 0.5 that gives 128. With a height of 100 the bonus is 110,
		// giving 110/0.5 = 220.
		mAltBonus = (int) (mAlt + mAlt*0.1);
		//si la altura es menor que 64 pues ponemos ese
		// consideramos que el tiempo empleado en recorrer la longitud del vehiculo
		if (mAltBonus > 64) mTiempoSalida = (long) (mAltBonus/mSpeed);
		else mTiempoSalida = (long) (64/mSpeed);
		
		mLider = -1;//no hay ninguno definido como lider		
		
		mEstadoConvoy = 19;
		
		mCamino = path;
		
		Punto puntosCamino [];
		
		//obtenemos el path almacenado
		puntosCamino = terrenoMap.getPuntosCamino(mCamino);
		
		int cuantosAhora = mAL_Vehiculos.size();	
		
		// Each vehicle learns its convoy and its slot t, is put in state 19 and, if the map
		// returned points, gets the path; a null result leaves its old path unchanged.
		for (short t=0; t<cuantosAhora; t++){
			
			vehiculo = (Vehiculo)mAL_Vehiculos.get(t);
			
			vehiculo.joinConvoy(mConvoyIndice, t);
			
			vehiculo.mEstado = 19;
			
			//ponemos el path
			if ( puntosCamino != null){
				vehiculo.setPath(puntosCamino, mCamino);
			}
		}	
		
	}
	
	
	
	/**
	 * Must run after assignRoute, because update waits for mTimerSalida to reach the mTiempoSalida
	 * set there.
	 */
	public final void prepareDeparture(){
		
		Vehiculo vehiculo;
		
		mTimerSalida = 0;
		
		mEventoPrimero = 0;
		
				
		//obtenemos el numero de vehiculos operativos
		int cuantosAhora = mAL_Vehiculos.size();		
		mCuantosOperativos = cuantosAhora;
		mCuantosMeta = 0;
		
		
		for (short t=0; t<cuantosAhora; t++){
			
			vehiculo = (Vehiculo)mAL_Vehiculos.get(t);
			
			// State 17 is used unless GameState.startReady is set. ConvoyAutomatico counts
			// state-17 vehicles as disabled and moves them to 18, while state-0 vehicles wait for
			// their turn to depart.
			byte aQueEstado = 17;
			if (GameState.startReady){
				aQueEstado= 0;
			}			
									
			vehiculo.mEstado = aQueEstado;
			
		}//for	
				
		mAL_PuntosDestino.clear();
		mUltimoPuntoDestino = null;
		
		mIndiceSalida = 0;
		
		mPrimero = 0;
		mPrimeroEstado = 0;
		
		//asignamos el primer punto al nuevo lider
		vehiculo = (Vehiculo)mAL_Vehiculos.get(mPrimero);
		// Only the vehicle at index 0 gets followPath here.
		vehiculo.followPath();	
			
	}
	
	
	
	
	public final void onVehicleDisabled(){
		
		mCuantosOperativos --;
		if (mCuantosOperativos <= 0){
			mEstadoConvoy = 30;
		}
		
	}
	
	public final void onVehicleArrived(){
		
		//comprobamos si han llegado todos para que el convoy haya llegado al fin
		mCuantosMeta ++;
		
		// The check uses the current list size, which is smaller after vehicles are released, so
		// the arrivals needed equal the vehicles still in the list.
		if (mCuantosMeta == mAL_Vehiculos.size() ){
			mEstadoConvoy = 7;
		}
		
		
	}
	
	//cuando un vehiculo cambia de estado le tenemos que decir al convoy que ha pasado
	protected final void handleEvent(byte estadoPrevio, int miIndice){			
	
		// The switch tests the value passed in; ConvoyAutomatico passes the vehicle's state after
		// its update. Any value other than 5, 31 or 7 does nothing.
		switch (estadoPrevio){
		
		case 5:
			//hemos perdido un vehiculo 
			
			if (mIndiceSalida<mAL_Vehiculos.size()){			
				// While some vehicles have yet to depart, the departure index steps back one, so
				// it stays aligned if the release removes this vehicle from the list.
				mIndiceSalida--;					
			}
			
			ConvoyState.convoyMap.releaseVehicleFromConvoy( mConvoyIndice, miIndice);
			
			
			onVehicleDisabled();
			
			break;
			
		case 31:
			
			// Same count and threshold as onVehicleDisabled, done inline.
			mCuantosOperativos --;
			if (mCuantosOperativos <= 0){
				mEstadoConvoy = 30;
			}
				
			break;
			
		case 7:
			
			onVehicleArrived();
		
			break;
						
			
		}
		
		
		
	}
	
	
	
	public final void boostSpeed(){
		
		Vehiculo vehiculo;
		
		int cuantosAhora = mAL_Vehiculos.size();
		
		for (short t=0; t<cuantosAhora; t++){
			
			vehiculo = (Vehiculo)mAL_Vehiculos.get(t);
			
			// Only vehicles whose state is from 2 up to 15 are boosted. Setting the flag to 2
			// stops a second call from boosting the same vehicle again.
			if( vehiculo.mSpeedFlag < 2 && vehiculo.mEstado>= 2 && vehiculo.mEstado< 16){
				
				vehiculo.mSpeedFlag = 2;
				vehiculo.mGadgets[0] = false;
				vehiculo.mGadget = -1;
				
				vehiculo.mSpeedOriginal = vehiculo.mSpeed;
				// The old speed is kept in mSpeedOriginal first; for example, 0.10 becomes 0.13.
				vehiculo.mSpeed += 0.03f;
				
				
			}
	}
		
	
		
	}
	
	
	
	public final void activateStealth(){
		
		Vehiculo vehiculo;
		
		int cuantosAhora = mAL_Vehiculos.size();
		
		for (short t=0; t<cuantosAhora; t++){
			
			vehiculo = (Vehiculo)mAL_Vehiculos.get(t);
			
			// The same state range and the flag value 2 as in boostSpeed, so each vehicle gets
			// stealth at most once; its stealth timer restarts from 0.
			if( vehiculo.mStealthFlag < 2 && vehiculo.mEstado>= 2 && vehiculo.mEstado< 16){
				
				vehiculo.mStealthFlag = 2;
				
				vehiculo.mStealth_ON = true;
				vehiculo.mSpeedStealthTimer = 0;
				
			}
	}
		
	}
	
	
}

/*
 * Moves a player-led convoy through one frame at a time. Vehicles leave one by one on a timer. The
 * leader (mPrimero, or mPrimeroPotencial while mPrimero is -1) drives and leaves destination
 * points in mAL_PuntosDestino, which followers in state 8 or 9 trace with updateWithPath. Disabled
 * vehicles hand leadership to the next vehicle still running through assignNextFreeVehicle. When
 * the leader stops (state 5), the vehicles that have not left go back to ConvoyState.convoyMap,
 * and the convoy is released there and reset.
 */
package com.aldato.android.armored_lib.convoy;

import com.aldato.android.armored_lib.recursos.ConvoyState;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.sprites.Vehiculo;
import com.aldato.android.armored_lib.sprites.VehiculoManejado;

public class ConvoyUsuario extends Convoy implements
		GameConstants {
	protected String TAG = getClass().getName();
	
	
	public ConvoyUsuario(final int id, final ConvoyConf uConf){
		super(id, uConf);
	}
	
	
	@Override
	public final boolean update(long elapsedTime) {
		VehiculoManejado vehiculoM;
		Vehiculo vehiculo;
		byte estado;
		int j;
		int k;
		boolean yaTenemosIniciales = false; 
		boolean procesado = true;
		
		// State 19 reports false, and other states of 16 or higher report true without touching
		// the vehicles.
		if(this.mEstadoConvoy == 19) {
			procesado = false;
		} else if(this.mEstadoConvoy < 16) {
			k = this.mAL_Vehiculos.size();
			
			// The departure timer runs only while vehicles remain to leave. Once mIndiceSalida
			// reaches the count at the start of the frame, the method returns true.
			if(this.mIndiceSalida < k) {
				this.mTimerSalida += elapsedTime;
			} else {
				yaTenemosIniciales = true;
			}

			// Evento del primero: el resto de vehiculos toma su camino
			if(this.mEventoPrimero == 1) {
				// If destinations exist, the newest is dropped and the leader's current position
				// replaces it. If none exist, followers also restart from destination index 0.
				int countDestinos = this.mAL_PuntosDestino.size();
				boolean serConSiguiente = (countDestinos > 0) ? false : true;

			    if(!serConSiguiente) {
			    	countDestinos--;
			    	this.mAL_PuntosDestino.remove(countDestinos);
			    } 
			    
			    if(this.mPrimero < 0) {
			    	vehiculoM = (VehiculoManejado)this.mAL_Vehiculos.get(this.mPrimeroPotencial);
			    } else {
			    	vehiculoM = (VehiculoManejado)this.mAL_Vehiculos.get(this.mPrimero);
			    }
				
				this.addDestinationPoint(vehiculoM.getPosition());
				short[][] pixelesAreaSeguridad = vehiculoM.getPathPixels();
				k = this.mAL_Vehiculos.size();

				// Starts at index 1 and skips disabled vehicles, copying the leader's path pixels
				// to the others.
				for(j = 1; j < k; j++) {
				    vehiculo = (Vehiculo)this.mAL_Vehiculos.get(j);
					if(vehiculo.mEstado >= 16) continue;
					vehiculo.setPathPixels(pixelesAreaSeguridad);
					if(serConSiguiente) {
						vehiculo.mIndiceDestino = 0;
					}
				}	
				this.mEventoPrimero = 0;
			}
			
			for(j = 0; j < k; j++) {
			    vehiculoM = (VehiculoManejado)(this.mAL_Vehiculos.get(j));
			    estado = vehiculoM.mEstado;
			    
			    if(estado >= 16) {
			    	// State 17 is handled once and then moved to 18, so leadership handover and
			    	// onVehicleDisabled happen only once per vehicle.
			    	if(estado == 17) {
			    		this.onVehicleDisabled();
			    		if(vehiculoM.mEstadoAnterior == 9) {
			    			this.assignNextFreeVehicle(j, vehiculoM.mCamino_SiguienteIndice, vehiculoM.mEstado_Siguiente);
			    		} else if(j == this.mPrimero) {
			    			this.assignNextFreeVehicle(j, vehiculoM.mCamino_IndicePuntoDestino, vehiculoM.mEstadoAnterior);
			    		}
			    		vehiculoM.mEstado = 18;
			    	}
			    	continue;
			    }
			    
			    switch(estado){
					case 0:{	
						// Only the vehicle at mIndiceSalida can leave, and only after
						// mTiempoSalida has built up. Resetting the timer spaces the departures
						// one interval apart.
						if((this.mIndiceSalida == j) && (this.mTimerSalida >= this.mTiempoSalida)) {
							vehiculoM.setVisible(true);
							if(j == this.mPrimero) {
								vehiculoM.mEstado = 3;
			    				mPrimeroEstado = 3;
								vehiculoM.applyMaxSpeed();
							} else {
								vehiculoM.mEstado = 8;
								vehiculoM.applyMaxSpeed();
							}
							this.mTimerSalida = 0;
							this.mIndiceSalida++;
						}
					}break;
		
				    case 3:			
				    case 4:{
					    vehiculoM.update(elapsedTime);
					    byte nuevoEstado = vehiculoM.mEstado;
				    	// A leader state change is copied to mPrimeroEstado before it is acted on.
				    	if(nuevoEstado != estado) {
				    		mPrimeroEstado = nuevoEstado;
				    		switch(nuevoEstado) {
				    			case 5:{
				    				// Los que no han salido vuelven al mapa y se libera el convoy
									ConvoyMap convoyMap = ConvoyState.convoyMap;
									int k2 = this.mAL_Vehiculos.size();
									int startIndex = this.mIndiceSalida;
									// Removing at startIndex repeatedly takes every vehicle from
									// mIndiceSalida to the end, so only vehicles that have not yet
									// left go back to the map.
									if(startIndex < k2) {
										for(int i = startIndex; i < k2; i++) {
											convoyMap.addIdleVehicle((Vehiculo)this.mAL_Vehiculos.remove(startIndex));
										}
									}
									
									convoyMap.releaseConvoy(this.mConvoyIndice);
									this.reset();
				    				
				    				return procesado;
		    					}
				    			
				    			case 7: {
				    				this.onVehicleArrived();
					    		} break;
					    		
				    			default: {
				    				this.addVehicleDestination(vehiculoM);
				    			} break;
					    	}
			    		} else {
			    			// Called each frame the leader keeps its state. addDestinationPoint
			    			// ignores a point equal to the last one, so a leader standing still
			    			// adds nothing.
			    			this.addVehicleDestination(vehiculoM);		    			
			    		}
					}break;
					
					case 7:{
						vehiculoM.update(elapsedTime);
					}break;
					
					case 8:{
						// With no destinations a follower is stopped in state 5 with speed 0,
						// which then goes to handleEvent.
						if(this.mAL_PuntosDestino.size() <= 0){
							ConvoyUsuario.stopVehicle(vehiculoM);
						} else {
							vehiculoM.updateWithPath(elapsedTime, this.mAL_PuntosDestino);
						}
						
						byte nuevoEstado = vehiculoM.mEstado;
						if(nuevoEstado != 8) {
							this.handleEvent(nuevoEstado, j);
						}
					}break;
					
					case 9:{
						if(this.mAL_PuntosDestino.size() <= 0){
							ConvoyUsuario.stopVehicle(vehiculoM);
						}else{
							vehiculoM.updateWithPath(elapsedTime, this.mAL_PuntosDestino);
						}
						
						byte nuevoEstado = vehiculoM.mEstado;
						if(nuevoEstado != 9) {
							this.handleEvent(nuevoEstado, j);
							// A follower in state 9 that changes state passes the lead on to the
							// next vehicle after it that is still running.
							this.assignNextFreeVehicle(j, vehiculoM.mCamino_SiguienteIndice, vehiculoM.mEstado_Siguiente);
						}else{
							// While still in state 9, mCambiarYa makes this vehicle the leader
							// directly.
							if(vehiculoM.mCambiarYa){
								vehiculoM.facesWest();
								this.mPrimero = j;
							}
						}
					}break;
					
					default:{
						
					}
				}
			    // Recomputed because vehicle handling can change the list size during the loop.
			    k = this.mAL_Vehiculos.size();
			}
			
			return yaTenemosIniciales;
		}
		
		return procesado;
	}
	
	
	private boolean addVehicleDestination(Vehiculo vh) {
		Punto p = vh.facesSouth();

		return this.addDestinationPoint(p);
	}
	

	/**
	 * @return false si el punto coincide con el ultimo destino anadido
	 */
	private boolean addDestinationPoint(Punto destinationPoint) {
		boolean procesado = true;
		
		if(this.mUltimoPuntoDestino == null) {
			this.mAL_PuntosDestino.add(destinationPoint);
			this.mUltimoPuntoDestino = destinationPoint;
		} else {
			// Only the last point is compared, so adding P, Q, P stores three entries while P, P
			// stores one.
			if(this.mUltimoPuntoDestino.sameAs(destinationPoint) == false) {
				this.mAL_PuntosDestino.add(destinationPoint);
				this.mUltimoPuntoDestino = destinationPoint;
			} else {
				procesado = false;
			}
		}
		
		return procesado;
	}
	
	
	/**
	 * Busca a partir de indice+1 el primer vehiculo con estado menor que 16 y lo marca como primero potencial.
	 */
	private boolean assignNextFreeVehicle(int indice, int formation, byte currentState) {
		Vehiculo vehiculo;
		boolean exito = false;
		int j, k = this.mAL_Vehiculos.size();
		
		// Searches only after indice. Setting mPrimero to -1 makes the next leader event read
		// mPrimeroPotencial. Returns false when no later vehicle is below state 16.
		for(j = indice+1; j < k; j++) {
			vehiculo = (Vehiculo)this.mAL_Vehiculos.get(j);
		    if(vehiculo.mEstado >= 16) continue;
		    this.mPrimeroPotencial = j;
		    this.mPrimero = -1;
		    vehiculo.prepareStateChange(formation, currentState);
		    exito = true;
		    break;
		}
		
		return exito;
	}
	
	
	private static void stopVehicle(Vehiculo vh){
		// Mode 1, state 5 and zero speed together stop the vehicle, the same values the release
		// paths use for freed vehicles.
		vh.mModo_Update = 1;
		vh.mEstado = 5;
		vh.mSpeed = 0;
	}
}

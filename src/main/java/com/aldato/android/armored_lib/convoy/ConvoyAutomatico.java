package com.aldato.android.armored_lib.convoy;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.sprites.Vehiculo;

public class ConvoyAutomatico extends Convoy implements GameConstants{

	/**
	 * Convoy de vehiculos que siguen un path todos
	 */
	private static final long serialVersionUID = 1L;

	public ConvoyAutomatico(int convoyIndice, ConvoyConf convoyConf) {
		super(convoyIndice, convoyConf);

	}

	/**
	 * Returns false while the convoy waits in state 19 or a vehicle has yet to depart. Returns
	 * true once all have left or the state is 16 or higher. At most one vehicle leaves per call,
	 * in list order, after mTiempoSalida has built up.
	 */
	@Override
	/**
	 * Gestiona todos los vehiculos del convoy a la vez
	 * @return true si ya han salido todos los vehiculos o el convoy ha terminado
	 */	
	public final boolean update(long dt) {
		
		Vehiculo vehiculo;
		
		byte estadoAnterior;
		byte estadoActual;
		
		boolean todoListo = false;		
		
			
			if (mEstadoConvoy != 19){
				
				if( mEstadoConvoy < 16){
					
					todoListo = true;
					
					int cuantosVehiculos = mAL_Vehiculos.size();
					
					if (mIndiceSalida < cuantosVehiculos ){
						
						mTimerSalida += dt;
						
						todoListo = false;//no ha salido todo el convoy falta alguno
						
					}
					
					
					for (int i= 0 ; i< cuantosVehiculos ; i++){
						vehiculo = (Vehiculo)mAL_Vehiculos.get(i);
						
						estadoActual = vehiculo.mEstado;
						
						
						if( estadoActual >= 16){//esta out
							
							if (estadoActual == 17){
								onVehicleDisabled();
								
								// Moving to 18 stops the vehicle being counted as disabled again
								// on later calls.
								vehiculo.mEstado = 18;
							}
							
						}else {//todos los vivos
							switch (estadoActual){
							
							case 0:
								if (mIndiceSalida == i){
									
									if (mTimerSalida >= mTiempoSalida ){
										
										vehiculo.setVisible(true);
										
										vehiculo.mEstado = 2;
										
										vehiculo.applyMaxSpeed();
										
										mTimerSalida = 0;
										mIndiceSalida ++;
										
									}								
								};						
								break;
								
							case 2:
								
								estadoAnterior = vehiculo.mEstado;
									
								vehiculo.update(dt);
								
								if (estadoAnterior != vehiculo.mEstado){
									// Passes the new state, which handleEvent matches as
									// estadoPrevio. Its case 5 can shrink the list.
									handleEvent(vehiculo.mEstado, i);
									
								}
								break;
								
								
							case 7:
								estadoAnterior = vehiculo.mEstado;
								
								vehiculo.update(dt);
								
								if (estadoAnterior != vehiculo.mEstado){
									handleEvent(vehiculo.mEstado, i);
									
								}							
								
								break;
								
							}										
							
							//la lista puede haber cambiado al gestionar los eventos
							// A lost vehicle leaves slot i to the next one, which is handled next.
							if (mAL_Vehiculos.size() < cuantosVehiculos) i--;
							cuantosVehiculos = mAL_Vehiculos.size();
							
						} //else esta fuera
						
						
					}//for	
				
				}else {
					
					todoListo = true;
					
				}
				
			}
		
		return 	todoListo;
	}
}

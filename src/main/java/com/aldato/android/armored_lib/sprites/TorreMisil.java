package com.aldato.android.armored_lib.sprites;

import android.graphics.Rect;

import com.aldato.android.armored_lib.pool.PoolMisiles;
import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;

import java.util.ArrayList;

/**
 * Missile tower: fires one missile at each of up to mNumMisiles targets per volley, ignoring
 * targets that touch the blind rectangle around it.
 */
public class TorreMisil extends Torre{

	//=====================================================
	//			>>> DEFINICION DE VARIABLES <<<
	//-----------------------------------------------------
    private static final long serialVersionUID = 1L;
	
	// Delegados
	public Vehiculo[] mObjetivos;
	transient public PoolMisiles poolMisiles;
	
	private boolean mObjetivoDetectado;
	private byte mNumMisiles;



	public TorreMisil(PoolTorres poolTorres){
		pool = poolTorres;
		mEstado = 10;
		mFuerza = 100;
		mShowRangos_on = false;
		mTipo = 0;
	}
	
	// Deserializar solo
	public TorreMisil(){
		mTipo = 0;
	}
	
	
	
	@Override
	public final void configure(int radio, int radioCiego, long fireSpeedNew, short numColumnas, short numFilas){
		super.configure(radio, radioCiego, fireSpeedNew, numColumnas, numFilas);

		// Calcular el rectangulo ciego a partir del radio ciego
		blindRect = computeRange(mRadioCiegoPixels);
		
		// La animacion de vuelta al inicio es importante que el frame_actual sea la referencia al estado de nivel, pero desactivada
		mAnimation_ON = false;		
		// Resting frame per level: level 0 uses frame 0, level 1 frame 9, level 2 frame 18, so
		// mLevel must stay within 0..2.
		mFrame_Espera_Level = new byte[3];
		mFrame_Espera_Level[0] = 0;
		mFrame_Espera_Level[1] = 9;
		mFrame_Espera_Level[2] = 18;
		mNumFramesRecarga = 7;
		
		// Must run after mFrame_Espera_Level is built, since it indexes that array and also sets
		// mNumMisiles for the level.
		facesEast();
		
		// Reservar espacio para las colecciones
		mObjetivos = new Vehiculo[3];		
		// Three slots cap the volley; mNumDisparos_Level values must not exceed 3 or target search
		// writes past the array.
		for (byte i=0; i<3; i++){
			mObjetivos[i] = null;
		}
		

		// Cargar el pool de misiles
		initPool();
	}
	
	
	
	// Obtener la referencia al pool de misiles
	public final void initPool(){
		poolMisiles = GameState.getMissilePool();
		extra = poolMisiles;
	}
	
	
	
	@Override
	public final boolean isInRange(SpriteMovil target){
		// A target counts only if it is in the outer range and does not touch blindRect.
		return (super.isInRange(target) && !Rect.intersects(blindRect, target.getCollisionRect()) );
	}
	
	

	
	@Override
	public final void update(long timer, ArrayList vehiculos){
		
		// Chequear que los objetivos no esten en modo stealth
		byte readjust = 0;
		// Stealthed targets are dropped; the first visible one moves to slot 0 so aiming always
		// uses mObjetivos[0]. With none left, the battery returns to its resting frame and
		// searches again.
		if (mObjetivoDetectado){
			boolean found = false;
			for (byte i=readjust; i<mNumMisiles; i++){
				if (mObjetivos[i] != null){
					if (!mObjetivos[i].mStealth_ON){
						 if (!found && i != 0){
							 mObjetivos[0] = mObjetivos[i];
							 mObjetivos[i] = null;
						 }
						found = true;
					}else{
						mObjetivos[i] = null;
					}
				}
			}

			// Variar el estado para actualizar la lista de objetivos
			if (!found){
				mAnimation_ON = false;
				mCurrentFrame = mFrame_Espera_Level[mLevel];
				updateFrame();
				mEstado = 1;
			}
		}
			


		switch (mEstado){
			case 1:
				boolean detectado;
				detectado = buscarObjetivos(vehiculos);
				
				if (detectado)
					mEstado = 2;
				
				break;

				
			case 2:
				mAnguloDestino = AngleMath.angleTo(mPosition_X, mPosition_Y, mObjetivos[0].mPosition_X, mObjetivos[0].mPosition_Y);
				AngleMath.turnTowards(this, mHeadingNow, mAnguloDestino, 8, 0.0F);
				
				// Cuando la batería está apuntando, pasa a disparar
				if ( mHeadingNow == mAnguloDestino ) {
					mEstado = 4;
				}
				
				break;


			// Reload time keeps accumulating while the battery tracks the target; state 8 decides
			// once it is aligned.
			case 3:
				mTimerRecarga += timer;

				mAnguloDestino = AngleMath.angleTo(mPosition_X, mPosition_Y, mObjetivos[0].mPosition_X, mObjetivos[0].mPosition_Y);
				AngleMath.turnTowards(this, mHeadingNow, mAnguloDestino, 8, 0.0F);

				if ( mHeadingNow == mAnguloDestino ) {
					mEstado = 8;
				}

				break;


			case 4:
				// Empty slots are skipped, so fewer missiles leave when fewer targets were found.
				for (byte i=0; i<mNumMisiles; i++){
					if (mObjetivos[i] != null){
						this.poolMisiles.fire(mFuerza, blindRect).launch(mPosition_X, mPosition_Y, mObjetivos[i], mHeadingNow);
					}
				}

				facesSouth();
				mTimerRecarga = 0;

				// Los misiles no hacen recarga individualizada
				mEstado = 8;
				break;


			case 8:
				// Ahora recarga. Los misiles utilizan una pausa entre un disparo y el siguiente para recargar las vainas
				mTimerRecarga += timer;
				
				// The search runs only after a full mFireSpeed period, counted in the same units
				// as timer.
				if (mTimerRecarga >= mFireSpeed){
					// Busco objetivos nuevos y doy la oportunidad de disparar
					boolean hayObjetivos;
					hayObjetivos = buscarObjetivos(vehiculos);
					if (hayObjetivos){
						mEstado = 2;
					}else{ // Si ya no hay targets, no rotar y esperar al primero
						mEstado = 1;
					}
				}else{
					// Arrancar la animación de recarga
					mEstado = 3;
				}
				
				break;


		}

	}
	
	
	
	
	/**
	 * Scans round-robin from the slot after the last checked index, so successive searches spread
	 * over the list. Each vehicle is visited at most once; an empty list returns false. Live means
	 * mEstado in 2..15.
	 */
	private boolean buscarObjetivos(ArrayList vehiculos){		
		mObjetivoDetectado = false;
		
		// Primero borro el vector anterior
		int count = mObjetivos.length;
		for (short i=0; i<count; i++){
			mObjetivos[i] = null;
		}
		
		// Itero la lista total para  buscar maximo num misiles objetivos en rango
		boolean isTarget = false;
		int numVehiculos;
		byte encontrados = 0;
		Vehiculo vehiculo;	
		
		numVehiculos = vehiculos.size();

		for (short i=0; i < numVehiculos; i++){
			mIndiceDeteccion++;
			// Also resets the index when the list has shrunk since the previous call.
			if (mIndiceDeteccion >= numVehiculos)
				mIndiceDeteccion = 0;
			
			
			vehiculo = ((Vehiculo)vehiculos.get(mIndiceDeteccion));
			
			// Solo vehiculos vivos
			if (vehiculo.mEstado < 16 && vehiculo.mEstado >= 2){
				if (!vehiculo.mStealth_ON){			
					isTarget = isInRange(vehiculo);
					if (isTarget){
						mObjetivoDetectado = true;

						mObjetivos[encontrados] = vehiculo;
						encontrados++;

						if (encontrados >= mNumMisiles)
							break;
					}
				}
			}
		}
		return (mObjetivoDetectado);
	}
	

	
	
	@Override
	public final void facesEast(){
		//La batería vuelve a la posiciom de reposo con los frames de rotación
		mNumMisiles = mNumDisparos_Level[mLevel];
		mCurrentFrame = mFrame_Espera_Level[mLevel];
		updateFrame();
	}



}

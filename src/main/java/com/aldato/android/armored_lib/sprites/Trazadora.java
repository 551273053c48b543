package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldato.android.armored_lib.pool.PoolTrazadoras;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.terreno.Celda;

// T R A Z A D O R A

public class Trazadora extends SpriteMovil {
	
	//=====================================================
	//			>>> DEFINICION DE VARIABLES <<<
	//-----------------------------------------------------
    private static final long serialVersionUID = 3L;
	

	// Informacion de referencia
	private Vehiculo mObjetivo;
	// Datos de la Torre al dispararla
	public transient Rect rectCiego;
	/**
	 * Rect is transient, so its edges are kept as ints; saveRects copies them out and initFrames
	 * rebuilds the Rect.
	 */
	private int mRectCiegaTorre_l, mRectCiegaTorre_r, mRectCiegaTorre_t, mRectCiegaTorre_b;

	private long mTimerExplosion;
	
	private transient PoolTrazadoras poolTrazadoras;
	public boolean mReciclar;



	public Trazadora(PoolTrazadoras poolTrazadoras) { 
		// Todos los atributos de la trazadora se inicializan por defecto a 0
        this.poolTrazadoras = poolTrazadoras;
        // State 6 means parked in the pool.
        mEstado = 6;
        mReciclar = false;
	}
	
	

	// Asignar el pool
	public final void setPoolTrazadoras(PoolTrazadoras poolTrazadoras){
		this.poolTrazadoras = poolTrazadoras;
	}
	
	

	@Override
	public final void saveRects(){
		super.saveRects();
		// guardar el area de bloqueo
		mRectCiegaTorre_l = rectCiego.left;
		mRectCiegaTorre_t = rectCiego.top;
		mRectCiegaTorre_r = rectCiego.right;
		mRectCiegaTorre_b = rectCiego.bottom;
	}
	

	
	@Override
	public final void initFrames(Bitmap img, int nFrames, Rect[] collis, long[] duraciones){
		super.initFrames(img, nFrames, collis, duraciones);
		// restaurar el area de bloqueo
        rectCiego = new Rect(mRectCiegaTorre_l,mRectCiegaTorre_t,mRectCiegaTorre_r,mRectCiegaTorre_b);
	}
	
	
	
	public final void disparar(int pos_x, int pos_y, Vehiculo objetivo, int angulo){
		setPosition(pos_x, pos_y);
		mObjetivo = objetivo;
		mHeadingNow = angulo;
		applyMaxSpeed();	
		
		// Clears fractional movement left over from a previous flight of this pooled object.
		mResto_Y = mResto_X = 0.0f;
		mEstado = 1;
		mIsVisible = true;
		mTimerExplosion = 0;
	}

	
	
	
	// Avanzar y detectar choques. Devuelve false si sale del mapa
	public final boolean avanzar(long timer){
		
		// While exploding (state 4) it only animates and reports itself as still on the map.
		if (this.mEstado != 4){

			short mapa_x, mapa_y;
			Celda celdaActual;
			boolean noEsTerrenoMuerto = true;
			
			// La deteccion de choques ocurre en el estado de autopilotaje
			
			// Actualizar temporizadores
			mTimerExplosion += timer;
			// Flight lasts 400 timer units, then it bursts without damage.
			if (mTimerExplosion>400){ 
				explotar(false); 
			}else{
				// Avanzo
				this.moveByHeading(mHeadingNow, timer, mSpeed);
				
				// Cells are 32 pixels: position (70, 40) falls in cell (2, 1).
				mapa_x = (short) (mPosition_X / 32);
				mapa_y = (short) (mPosition_Y / 32);				
				
				// Solo deteccion de bloqueos en el mapa interno
				celdaActual = GameState.terrainMap.getCelda(mapa_x, mapa_y);
				// Si no se detecta el movil se reciclara siguiente
				if( celdaActual == null ){
					noEsTerrenoMuerto = false;
					mReciclar = true;
		
				// Detectar limite y explotar
				}else{
					switch (mEstado){
						case 1:
							// The first tick after launch performs no collision checks.
							mEstado = 3;	
							break;
						
						case 2:
							// Habia obstaculo?
							if ((celdaActual.mEs_Obstaculo) && 
									(!rectCiego.contains(mPosition_X,mPosition_Y))){	
								explotar(false);
							}					
							break;
						
						case 3:
							// Detectar colisiones con el objetivo
							boolean isTarget;		  		
							// Once the target dies or enters the blind rectangle, it switches to
							// state 2 for good and only obstacles or the timer can stop it.
							isTarget = (mObjetivo.mEstado >= 2 && 
									mObjetivo.mEstado < 16 && 
									!Rect.intersects(rectCiego, mObjetivo.getCollisionRect()));
							if (isTarget){
								if (mObjetivo.isInside(mPosition_X, mPosition_Y))
									explotar(true);		
							}else{
								mEstado = 2;	
							}
							break;
					}
				}

			}

			return (noEsTerrenoMuerto);
			
		}else{
			return (true);
		}
		
	}


	
	// Forzar la animacion o sencillamente quitarlo.
	private void explotar(boolean explotando){
		mEstado = 4;
		mSpeed = 0;		
		
		if (explotando){ 
			mObjetivo.applyDamage(mFuerza); 
		}

		// Forzar la animacion
		mCurrentFrame = 1;
		updateFrame();
		updateSize(mPosition_X, mPosition_Y);
		
		mAnimationTimer = 0;
		mAnimation_ON = true;
	}
	
	
	
	
	@Override
	public final void release(){

		// Revertir el sprite al frame inicial
		mCurrentFrame = 0;
		updateFrame();
		updateSize(mPosition_X, mPosition_Y);
		
		mEstado = 6;
		mIsVisible = false;
		mReciclar = false;
		poolTrazadoras.release(this);
	}
	
	
	
	// Animar y devolver false si hay que reciclarla
	public final boolean actualizarAnimacion(long timer){
		boolean isAlive = true;
		if ( mIsVisible && mAnimation_ON ) {
			
			// Avanzar animacion
			mAnimationTimer += timer;
		    // The explosion lasts one frame duration, then the tracer is marked for recycling.
		    if( mAnimationTimer > mCurrentFrameTimer ) {
		    	// Forzar a que se recicle
		    	mAnimation_ON = false;
		    	mReciclar = true;
		    	isAlive = false;
		    }
		}
		return (isAlive);
	}
	
	
	
	
}

package com.aldato.android.armored_lib.sprites;

import android.graphics.Rect;

import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.pool.PoolTrazadoras;
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.terreno.RailWay;

import java.util.ArrayList;

/**
 * Torre de combate contra Vehiculos.
 *
 */
public class TorreAntiTanque extends Torre {

	/** mRafagaEmpezada: contador para no disparar infinito**/
	private short mRafagaEmpezada;
	private short mPonFrameDisparo;
	private int mNumRafagas;
	public boolean mHorizontal;
	public int mProcesadaColison;
	/**
	 * Sprite de la via por la que se desplaza la torre
	 */
	transient public RailWaySprite railSprite;
	private int mRWSp_Indice;
	
	private static final long serialVersionUID = 2L;

	public TorreAntiTanque() {
		super();
		mTipo = 1;
	}

	public TorreAntiTanque(PoolTorres pool) {
		this.pool = pool;
		mEstado = 10;
		mFuerza = 100;
		mShowRangos_on = false;
		mTipo = 1;
	}
	
	public final void setRailSprite(RailWaySprite sprite) {
		this.railSprite = sprite;
		mRWSp_Indice = sprite.mIndiceRWTM;
	}

	@Override
	public final void configure(int radio, int radioCiego, long fireSpeedNew,
			short numColumnas, short numFilas) {
		super.configure(radio, radioCiego, fireSpeedNew, numColumnas, numFilas);
		blindRect = computeRange(mRadioCiegoPixels);
		mAnimation_ON = false;
		
		// Idle frame per level (mLevel 0..2); the two frames after each are the shot frames. This
		// must be built before facesEast, which reads it.
		mFrame_Espera_Level = new byte[3];
		mFrame_Espera_Level[0] = 0; mFrame_Espera_Level[1] = 5; mFrame_Espera_Level[2] = 10;
		mNumFramesRecarga = 3;
		facesEast();		
		
		mRafagaEmpezada = 0; 
		mPonFrameDisparo = 0;
		// A tower reused from the pool starts without a rail, and update does not move it until
		// attachToRailWay sets one.
		mVia = null;
		railSprite = null;
		initPool();
	}

	public transient PoolTrazadoras shotPool; 
	public boolean mSentidoTOP;
	private int mHeadingVia;
	private Punto mPuntoDestino;
	public RailWay mVia;
	private int mIndiceDestino;
	private int mIncrementoDestino;

	/**
	 * Copies the rail's points and heads for the endpoint farther from the current position. If
	 * both points coincide, speed is 0 and the tower never enters state 9. Equal X means a
	 * vertical rail.
	 */
	public final void attachToRailWay(RailWaySprite rail) {
		mVia = new RailWay(rail.mPuntos, rail.mHorizontal);
		railSprite = rail;
		mRWSp_Indice = railSprite.mIndiceRWTM;
		Punto destino = mVia.mPuntos[0];
		Punto origen  = mVia.mPuntos[1];
		if (destino.sameAs(origen)) {
			mSpeed = 0;
			this.moveToStart();
		} else {
			mSpeed = 0.02f;
			if (destino.mX == origen.mX) {
				mHorizontal = false;
				int dis0 = Math.abs(destino.mY - mPosition_Y);
				int dis1 = Math.abs(origen.mY - mPosition_Y);
				if (dis1 > dis0) this.moveToEnd();
				else this.moveToStart(); 				
			} else {
				mHorizontal = true;
				int dis0 = Math.abs(destino.mX - mPosition_X);
				int dis1 = Math.abs(origen.mX - mPosition_X);
				if (dis1 > dis0) this.moveToEnd();
				else  this.moveToStart();
			}	
		}
		mProcesadaColison = 0;
	}
	
	public final void initPool() {
		this.shotPool = GameState.getTracerPool();
		extra = shotPool;
	}

	@Override
	public final void release() {
		super.release();
		mVia = null;
		railSprite = null;
	}

	@Override
	public final void facesEast() {		
		// One less than the shots per burst, because the final shot goes through state 4. Example:
		// mRafagas_Level[mLevel] = 3 gives 2, so two shots come through state 5 and one through
		// state 4.
		mNumRafagas = mRafagas_Level[mLevel] -1;
		mCurrentFrame = mFrame_Espera_Level[mLevel];
		updateFrame();
	}
	
	@Override
	public final void moveBy(int dx, int dy) {
		super.moveBy(dx, dy);
		blindRect.offset(dx, dy);
		rangeRect.offset(dx, dy);
	}

	@Override
    public final boolean isInRange(SpriteMovil sp) {
		return ((super.isInRange(sp)) && ( ! Rect.intersects(blindRect, sp.getCollisionRect() )));
	}

	@Override
    public final void update(long elapsedTime, ArrayList sn_VehiculosTiendas) {
		// State 9 moves the tower along the rail for one update, then sets state 1 so it searches
		// in the same call. The end of update returns to 9 while no target is found and mSpeed >
		// 0, so the tower only travels when it has no target.
		if (mEstado == 9) {
			if (railSprite == null || mSpeed <= 0) {
				mEstado = 1; 
			} else {				
				this.moveByHeading(mHeadingVia, elapsedTime, mSpeed);
				// Collision is checked only while the counter is negative. After a bounce it is 3
				// and drops by one per moving update, so the next four moving updates skip the
				// check.
				if ( mProcesadaColison < 0 ) { // delay para salir despues de colision
					if (railSprite.collidesWithTower(this)) {
						if (mPuntoDestino.sameAs(mVia.mPuntos[0])) this.moveToEnd();
						else { mSentidoTOP = true; this.moveToStart(); }
						mProcesadaColison = 3;
					}
				} else {
					mProcesadaColison--;
				}
				// pasada la colision compruebo si se ha pasado del punto destino
				Punto p = mPuntoDestino;
				short xp = mPuntoDestino.mX;
				short yp= mPuntoDestino.mY;
				boolean salida = false;
				if (mSentidoTOP) {
					if (mHorizontal) {
						if (mPosition_X <= p.mX) salida = true;
					} else{
						if (mPosition_Y <= p.mY) salida = true;
					}
				} else {
					if (mHorizontal) {
						if (mPosition_X >= p.mX) salida = true;
					} else{
						if (mPosition_Y >= p.mY) salida = true;
					}
				}
				// Snap onto the endpoint before reversing, so overshoot past it never builds up.
				if (salida) {
					this.setPosition(xp, yp);
				}
				if (salida) {
					if (mPuntoDestino.sameAs(mVia.mPuntos[0])) this.moveToEnd();
					else this.moveToStart();
				}
			}
			mEstado = 1;
		}
		// si estoy disparando a uno que se ha escondido paro de disparar
		if (this.mObjetivo!= null && mObjetivo.mStealth_ON) {
			// A target that turns stealthy is dropped even mid-burst, and the turret goes back to
			// its idle frame.
			this.mObjetivo = null;
			mAnimation_ON = false;
			mCurrentFrame = mFrame_Espera_Level[mLevel];
			updateFrame(); 
			mEstado = 1;
		}
		switch(mEstado) {
			case 1: //EX_BUSCANDO:
				mRafagaEmpezada = 0;
				int top = sn_VehiculosTiendas.size();
				// Round-robin: the scan starts just after the last checked index, so the head of
				// the list is not always favoured. An empty list leaves the state at 1.
				for (short i=0; i<top; i++) {
					mIndiceDeteccion++;
					if (mIndiceDeteccion >= top) mIndiceDeteccion = 0;
					Vehiculo sp = (Vehiculo) sn_VehiculosTiendas.get(mIndiceDeteccion); 
					byte _estado = sp.mEstado;
					// Only vehicles in states 2..15 are targets; state 8 treats 16 and above as
					// out of play.
					if (_estado >= 2 && _estado < 16) { // dandose una vuelta o persiguiendo
						if (!sp.mStealth_ON && isInRange(sp)) { //--- Comprobar si la torre puede abrir fuego
							//--- Si hay un objetivo muevo el canon
							mObjetivo = sp;
							mEstado = 2;
							break;
						}
					}
				}
				break;
			case 2: //EX_EMPEZAR_A_GIRAR:
				mAnguloDestino = AngleMath.angleTo(mPosition_X, mPosition_Y, 
						mObjetivo.mPosition_X, mObjetivo.mPosition_Y);
				AngleMath.turnTowards(this, mHeadingNow, mAnguloDestino, 8, 0);
				// si se ha alineado con el objetivo...
				if ( mHeadingNow == mAnguloDestino ) {				
					if ( mRafagaEmpezada < mNumRafagas ) {
						// ...cambio a x_fire
						mEstado = 5;
					} else {
						mEstado = 4; // ...o cambio a x_FIRE
						// 10 marks the last shot, so fire() calls facesSouth instead of starting
						// the short shot-frame sequence. States 1 and 8 reset it to 0.
						mRafagaEmpezada = 10; 
					}
				}
				break;
			case 3: //EX_EN_ESPERA:
				//-- contar ...
				mTimerRecarga += elapsedTime; 				
				//-- continuo seguiendo al objetivo
				mAnguloDestino = AngleMath.angleTo(mPosition_X, mPosition_Y, 
						mObjetivo.mPosition_X, mObjetivo.mPosition_Y);
				AngleMath.turnTowards(this, mHeadingNow, mAnguloDestino, 8, 0);
				// si se ha alineado con el objetivo...
				if ( mHeadingNow == mAnguloDestino ) {
					//...cambio de estado para ir al FIRE. Ya no busco mas!
					mEstado = 8; 
				}
				break;
			case 4: //EX_FIRE:
				//--- Disparaso - FIRE
				fire();
				mTimerRecarga = 0;
				mEstado = 8;
				break;
			case 5: // el x_fire
				// disparando
				fire();
				mEstado = 7; 
				break;
			case 7: // contar las rafagas
				mRafagaEmpezada++;
				mEstado = 2; 
				break;
			case 8: // siempre tengo un objetivo, nunca buscando aqui 
				mRafagaEmpezada = 0;
				// Reload loop: while mTimerRecarga < mFireSpeed this alternates with state 3,
				// which keeps turning toward the target. Each update adds its elapsed time in
				// whichever of the two states runs.
				mTimerRecarga += elapsedTime; 
				// Si ya he pasado el FireSpeed...
				if (mTimerRecarga >= mFireSpeed) {
					if ((mObjetivo.mEstado >= 16)
							|| (!isInRange( mObjetivo))) { // compruebo todavía que sigue estando en mi zona
						mEstado = 1; // ... me pongo a buscar otro
					} else {
						mEstado = 2; // ... paso a X_Start_Rotating a por él
					}						
				} else {
					mEstado = 3; // ... y paso a EX_EN_ESPERA como me corresponde
				}
				break;
		}
		if (mEstado == 1) {
			if (this.mSpeed > 0 ) this.mEstado = 9;
		}
	}

	private void moveToStart() {
		mPuntoDestino = mVia.mPuntos[0];
		mHeadingVia = mVia.getAngle(1,0);
		mSentidoTOP = true;
	}

	private void moveToEnd() {
		mPuntoDestino = mVia.mPuntos[1];
		mHeadingVia = mVia.getAngle(0,1);
		mSentidoTOP = false;
	}

	@Override
    public final boolean animate(long elapsedTime) {
		// Procesar el timer de la animacion
		if (mIsVisible) {	
			if (mAnimation_ON) {
				mAnimationTimer += elapsedTime;
				if (mAnimationTimer > mCurrentFrameTimer) {
					mAnimationTimer -= mCurrentFrameTimer;			
					mCurrentFrame++;
					if (mCurrentFrame > mFinAnimacion) {
						mAnimation_ON = false;
						mCurrentFrame = mFrame_Espera_Level[mLevel];
						mPonFrameDisparo = 0; 
					}
					updateFrame();
				}
			} else {
				if (mPonFrameDisparo == 1) {
					mCurrentFrame = mFrame_Espera_Level[mLevel] + 1;
					updateFrame();
					mAnimationTimer  = 0;
					mPonFrameDisparo = 2;
				} else if (mPonFrameDisparo == 2) {
					mCurrentFrame = mFrame_Espera_Level[mLevel]+2;
					updateFrame();
					mAnimationTimer  = 0 ;
					mPonFrameDisparo = 3;
				} else if (mPonFrameDisparo > 2) {
					mCurrentFrame =mFrame_Espera_Level[mLevel]+1;
					updateFrame();
					mAnimationTimer  = 0 ;
					mPonFrameDisparo = 0;
				} else if (mCurrentFrame != mFrame_Espera_Level[mLevel]) {
					mCurrentFrame = mFrame_Espera_Level[mLevel];
					updateFrame();
					mAnimationTimer  = 0 ;
					mPonFrameDisparo = 0;
				}
			}
		}
		return true;
	}

	private void fire() {
		this.shotPool.fire(mFuerza, this.blindRect).disparar(mPosition_X,mPosition_Y,mObjetivo,mHeadingNow);
		// pongo la animacion de FIRE
		if (mRafagaEmpezada == 10) {
			facesSouth();
		} else {
			mPonFrameDisparo = 1;
		}
	}
}

package com.aldato.android.armored_lib.sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;

import java.util.ArrayList;

/**
 * Torre de combate contra Vehiculos.
 *
 */
public class TorreLaser extends Torre {
	/** mNumGuns: numero de rayos segun el nivel **/
	private byte mNumGuns;

	private static final long serialVersionUID = 2L;

	public TorreLaser() {
		super();
		mTipo = 2;
	}
	
	public TorreLaser(PoolTorres pool) {
		this.pool = pool; 
		mEstado = 10;
		mFuerza = 100; 
		mShowRangos_on = false;
		mTipo = 2;
	}

	@Override
	public final void configure(int radio, int radioCiego, long fireSpeedNew, short numColumnas, short numFilas) {
		super.configure(radio, radioCiego, fireSpeedNew, numColumnas, numFilas);
		blindRect = computeRange(mRadioCiegoPixels);
		mAnimation_ON = false;
		
		// Idle frame per level; the frame after it (1, 4, 7) is the only one on which animate
		// shows the beam. This must be built before facesEast, which reads it.
		mFrame_Espera_Level = new byte[3];
		mFrame_Espera_Level[0] = 0; mFrame_Espera_Level[1] = 3; mFrame_Espera_Level[2] = 6;	
		mNumFramesRecarga = 1;
		facesEast();
	}

	@Override
    public final boolean isInRange(SpriteMovil sp) {
		return ((super.isInRange(sp)) && ( ! Rect.intersects(blindRect, sp.getCollisionRect() )));
	}

	@Override
	protected final void facesSouth() {
		super.facesSouth();
		// The beam is drawn while this flag is set; state 8 clears it once mFireSpeed has elapsed.
		mDisparo_on = true;
	}

	@Override
    public final void drawClippedScaled(Rect clip, Canvas canvas, Rect bounds, int halfWidth) {
		if (collidesWith(bounds)) {
			if (mDisparo_on && (mObjetivo != null)) { 
				// The scaled view uses scaleFactors[0] and offsets the twin beams by ±3 instead of
				// ±6. halfWidth shifts only x.
				float x0 = mPosition_X * GameState.scaleFactors[0] - clip.left + halfWidth; 
				float y0 = mPosition_Y * GameState.scaleFactors[0] - clip.top; 
				float x1 = mObjetivo.mPosition_X * GameState.scaleFactors[0] - clip.left + halfWidth;
				float y1 = mObjetivo.mPosition_Y * GameState.scaleFactors[0] - clip.top; 
				if (mNumGuns >= 2) {
					canvas.drawLine(x0-3, y0, x1, y1, paintHealth);
					canvas.drawLine(x0+3, y0, x1, y1, paintHealth);
				} else if (mNumGuns == 1) {
					canvas.drawLine(x0, y0, x1, y1, paintHealth);
				}
			}
		}
		super.drawClippedScaled(clip, canvas, bounds, halfWidth);
	}

	@Override
    public final void drawScaled(Canvas canvas, int halfWidth) {
		if (mDisparo_on && (mObjetivo != null)) { 
			float x0 = mPosition_X * GameState.scaleFactors[1] + halfWidth; 
			float y0 = mPosition_Y * GameState.scaleFactors[1]; 
			float x1 = mObjetivo.mPosition_X * GameState.scaleFactors[1] + halfWidth;
			float y1 = mObjetivo.mPosition_Y * GameState.scaleFactors[1]; 
			canvas.drawLine(x0, y0, x1, y1, paintSelected);
		}
		super.drawScaled(canvas, halfWidth);
	}
	
	@Override
    public final void drawClipped(Rect clip, Canvas canvas, int halfWidth) {
		if (collidesWith(clip)) {
			if (mDisparo_on && (mObjetivo != null)) { 
				int x0 = mPosition_X - clip.left + halfWidth; 
				int y0 = mPosition_Y - clip.top;
				int x1 = mObjetivo.mPosition_X - clip.left + halfWidth;  
				int y1 = mObjetivo.mPosition_Y - clip.top;
				// Two or more guns draw beams 6 px to either side. Any count but 2 adds a centre
				// beam, and 3 draws it a second time in paintDamage.
				if (mNumGuns >= 2) {
					canvas.drawLine(x0-6, y0, x1, y1, paintAim);
					canvas.drawLine(x0+6, y0, x1, y1, paintAim);
				}
				// si hay algun ray
				if (mNumGuns != 2) {
					canvas.drawLine(x0, y0, x1, y1, paintAim);
					if (mNumGuns == 3) canvas.drawLine(x0, y0, x1, y1, paintDamage);
				}
				
			}
			super.drawClipped(clip, canvas, halfWidth);
		}
	}

	@Override
    public final void update(long elapsedTime, ArrayList sn_VehiculosTiendas) {
		// si estoy disparando a uno que se ha escondido paro de disparar
		if (this.mObjetivo!= null && mObjetivo.mStealth_ON) {
			// mDisparo_on is cleared too, so no beam is drawn toward a vehicle that is no longer
			// the target.
			this.mObjetivo = null;
			mAnimation_ON = false;
			mDisparo_on = false;
			mCurrentFrame = mFrame_Espera_Level[mLevel];
			updateFrame();
			mEstado = 1;
		}
		switch(mEstado) {
		case 1: //EX_BUSCANDO:
			int top = sn_VehiculosTiendas.size();
			// There is no break, so every vehicle is checked and the last eligible one in scan
			// order becomes the target. After a full pass the index is back where it started.
			for (short i=0; i<top; i++) {
				mIndiceDeteccion++;
				if (mIndiceDeteccion >= top) mIndiceDeteccion = 0;
				Vehiculo sp = (Vehiculo) sn_VehiculosTiendas.get(mIndiceDeteccion); 
				byte _estado = sp.mEstado;
				if (_estado >= 2 && _estado < 16) { // dandose una vuelta o persiguiendo
					if (!sp.mStealth_ON && isInRange(sp)) { //--- Comprobar si la torre puede abrir fuego
						//--- Si hay un objetivo muevo el canon
						mObjetivo = sp;
						mEstado = 2;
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
				// ...cambio a x_FIRE
				mEstado = 4; 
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
			this.mObjPos_X = mObjetivo.mPosition_X;
			this.mObjPos_Y = mObjetivo.mPosition_Y;
			// Damage lands at once and scales with gun count, e.g. mFuerza 100 × 2 guns = 200.
			mObjetivo.applyDamage(mFuerza * mNumGuns);
			facesSouth();
			
			mTimerRecarga = 0;
			
			mEstado = 8; 
			break;

		case 8: //return sequence waiter
			mTimerRecarga += elapsedTime; 
			// Si ya he pasado el FireSpeed...
			if (mTimerRecarga >= mFireSpeed) {
				mDisparo_on = false;
				if ((mObjetivo.mEstado >= 16)
						|| (!isInRange(mObjetivo))) { // compruebo todavía que sigue estando en mi zona
					mEstado = 1; // ... me pongo a buscar otro
				} else {
					mEstado = 2; // ... paso a X_Start_Rotating a por él
				}						
			} else {
				mEstado = 3; // ... y paso a EX_EN_ESPERA como me corresponde
			}
			break;
		}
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
					}
					// el rayo solo se ve en los frames de disparo
					if (mCurrentFrame == 1 || mCurrentFrame == 4 | mCurrentFrame == 7) mDisparo_on = true;
					else mDisparo_on = false;
					updateFrame();
				}
			}
		}
		return true;
	}
	
	@Override
	public final void facesEast() {
		// The gun count per level comes from mGuns_Level; mLevel must stay within 0..2 to match
		// mFrame_Espera_Level.
		mNumGuns = mGuns_Level[mLevel];
		mCurrentFrame = mFrame_Espera_Level[mLevel];
		updateFrame();
	}
}

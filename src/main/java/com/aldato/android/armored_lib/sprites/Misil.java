package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.pool.PoolMisiles;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.terreno.Celda;

/** Misiles */
public class Misil extends SpriteMovil {
	/**
	 * Not serialized, so setPool must be called again after deserialization before release() runs.
	 */
	private transient PoolMisiles pool;
	private Vehiculo mObjetivo;

	private boolean mHechoDano, mIntentado_derribarme;

	/**
	 * These serialized copies of blindRect are what initFrames uses to rebuild the transient rect.
	 */
	private int mRectCiegaTorre_l, mRectCiegaTorre_t, mRectCiegaTorre_r, mRectCiegaTorre_b;
	public transient Rect blindRect;
	private long mTimerExplosion;
	
	private static final long serialVersionUID = 3L;
	private transient Paint linePaint;

	public boolean mReciclar;
	
	public final void setPool(PoolMisiles mPool) {
		this.pool = mPool;
	}
	
	public Misil(PoolMisiles mPool) {
		this.pool = mPool;
		// State 7 means idle in the pool until launch() sets state 1.
		mEstado = 7;
		linePaint = GameState.getRedStroke4Paint();
		mReciclar = false;
	}

	@Override
	public final void saveRects() {
		super.saveRects();
		
		// Guarda estos rect para eliminar los transient...
		mRectCiegaTorre_l = blindRect.left;
		mRectCiegaTorre_t = blindRect.top;
		mRectCiegaTorre_r = blindRect.right;
		mRectCiegaTorre_b = blindRect.bottom;
	}

	@Override
	public final void initFrames(Bitmap mFrameBitmap, int mNumFrames,
			Rect[] mAL_FramesOrigin, long[] mFramesDuration) {
		super.initFrames(mFrameBitmap, mNumFrames, mAL_FramesOrigin, mFramesDuration);
		
		// Rebuilt from the saved ints because blindRect is transient and is null after
		// deserialization.
		blindRect = new Rect(mRectCiegaTorre_l,
				mRectCiegaTorre_t,
				mRectCiegaTorre_r,
				mRectCiegaTorre_b);

		linePaint = GameState.getRedStroke4Paint();
	}

	public final void launch(int mStart_X, int mStart_Y, Vehiculo mTarget, int mHeading) {
		setPosition(mStart_X, mStart_Y);
		mObjetivo = mTarget;
		mHeadingNow = mHeading;
		
		accelerate(0);

		// Clears leftovers from the previous use of this pooled instance.
		mResto_Y = 0;
		mResto_X = 0;

		// Recién lanzado
		mEstado = 1;
		mIsVisible = true;
		mTimerExplosion = 0;

		// Re-arms the single shoot-down attempt for the new flight.
		mIntentado_derribarme = false;
	}
	
	@Override
	/** Dibuja linea de seguimiento y llama al super */
	public final void drawClipped(Rect clip, Canvas canvas, int offsetX) {
		if(collidesWith(clip)) {
			// Dibuja la l√≠nea de seguimiento
			if (mEstado == 5) {
				canvas.drawLine(
						mPosition_X - clip.left + offsetX,
						mPosition_Y - clip.top,
						mObjetivo.mPosition_X - clip.left + offsetX,
						mObjetivo.mPosition_Y - clip.top, linePaint);
			}
			// Llama al super
			super.drawClipped(clip, canvas, offsetX);
		}
	}

	@Override
	/** Dibuja linea de seguimiento y llama al super */
	public final void drawClippedScaled(Rect clip, Canvas canvas, Rect scaledClip, int offsetX) {
		if(collidesWith(scaledClip)) {
			// Dibuja la linea de seguimiento
			if(mEstado==5)
				canvas.drawLine(
						offsetX + ((mPosition_X) * GameState.scaleFactors[0] - clip.left),
						(mPosition_Y) * GameState.scaleFactors[0] - clip.top,
						offsetX + ((mObjetivo.mPosition_X) * GameState.scaleFactors[0] - clip.left),
						(mObjetivo.mPosition_Y) * GameState.scaleFactors[0] - clip.top, linePaint);
			// Llama al super
			super.drawClippedScaled(clip, canvas, scaledClip, offsetX);
		}
	}

	/** Actualiza el estado del misil, devuelve <code>false</code>
	 si el misil se ha salido del mapa */
	public final boolean update(long timeElapsed) {
		// Explotando: no se mueve
		if (mEstado == 4) {
			// The flight timer stops while exploding; animate() drives this state.
			return true;
		}

		mTimerExplosion += timeElapsed;
		
		int mWorld_X, mWorld_Y;
		// The missile self-destructs without damage after more than 2000 ms of accumulated flight.
		if (mTimerExplosion > 2000)
			explode(false);
		else {
			moveByHeading(mHeadingNow, timeElapsed, mSpeed);

			// Vemos si hay que venir suelo...
			mWorld_X = mPosition_X;
			mWorld_Y = mPosition_Y;

			// Averigua la celda en la que est√°n
			final short mTile_X = (short) (mWorld_X / 32),
					mTile_Y = (short) (mWorld_Y / 32);

			// Se sale de los l√≠mites del mapa
			final Celda mCeldaMomento = GameState.terrainMap.getCelda(mTile_X, mTile_Y);
			if (mCeldaMomento == null) {
				mReciclar = true;
				// A null cell means off the map. The caller gets false and mReciclar is set.
				return false;
			}

			// Seg√∫n el estado
			boolean mSensar;
			byte mColl;
			int x, y;
			switch (mEstado) {
			case 1: // Reci√©n lanzado
				// Pasa a perseguir al objetivo
				mEstado = 3;
				break;
			case 2:
				// Vuela recto. Si colisiona contra el
				// terreno fuera de la zona ciega, explota.
				if (mCeldaMomento.mEs_Obstaculo) {
					// Si colisiona contra el terreno, explota.
					if (blindRect.contains(mWorld_X, mWorld_Y)) {
						if (mSpeed < mSpeedMax) {
							accelerate(timeElapsed);
						}
					}
					else 						
						explode(false);
				} else {
					if (mSpeed < mSpeedMax) {
						accelerate(timeElapsed);
					}
				}
				break;
			case 3:
				// Persecución del objetivo
				mSensar = false;

				if (mObjetivo.mStealth_ON) {
					mSensar = false;
				} else {
					// The target is only sensed with stealth off, mEstado in [2, 16), and its
					// collision rect not wholly inside blindRect.
					if(mObjetivo.mEstado >= 2 &&
							mObjetivo.mEstado < 16)
						mSensar = !blindRect.contains(mObjetivo.getCollisionRect());
				}

				if (mSensar) {
					// Colisiona con el veh√≠culo asignado ?
					mColl = mObjetivo.isInsideAsByte(mWorld_X, mWorld_Y);

					if (mColl == 1) {
						// Colision√≥ y el hit realiza su labor
						explode(true);
					} else {
						// Any mColl other than 0 or 1 leaves heading and speed unchanged this
						// tick.
						if (mColl == 0) {
							x = mObjetivo.mPosition_X - mWorld_X;
							y = mObjetivo.mPosition_Y - mWorld_Y;

							// fast abs values
							final int absX = Math.abs(x),
									absY = Math.abs(y);

							// Si el objetivo tiene el gadget 3 y aún no lo ha
							// intentado, a menos de 64 puede derribar el misil
							// Si el mayor de los absolutos es menor que 64
							if(mObjetivo.mGadgets[3] && 
									!mIntentado_derribarme &&
									((absX > absY ?
											absX :
												absY) < 64))
							{
								// solo lo intenta una vez
								mIntentado_derribarme = true;

								// 50% de probabilidad de derribarlo
								if(GameState.random.nextInt(10) < 5) {
									mEstado = 5;
								}
							}
							
							mAnguloDestino = AngleMath.headingTo(x, y);

							AngleMath.turnTowards(this, mHeadingNow, mAnguloDestino, 5, 0);

							// Si no tiene la velocidad m√°xima, acelera
							if (mSpeed < mSpeedMax) {
								accelerate(timeElapsed);
							}
						}
					}
				} else {
					// Ahora no persigue a este veh√≠culo
					mEstado = 2;
					if (mSpeed < mSpeedMax) {
						accelerate(timeElapsed);
					}
				}
				break;
			case 5:
				// Derribado: explota sin hacer daño
				explode(false);
				break;
			}
		}

		return true;
	}

	private void explode(boolean hizoDano) {
		mEstado = 4;
		mSpeed = 0;

		mHechoDano = hizoDano;

		// Si le hizo daÒo
		if(hizoDano)
			mObjetivo.applyDamage(mFuerza);

		// Cambia de frame
		mCurrentFrame = 1;
		updateFrame();

		updateSize(mPosition_X, mPosition_Y);

		mAnimationTimer = 0;
		mAnimation_ON = true;
	}

	@Override
	public final void release() {
		mCurrentFrame = 0;
		updateFrame();

		updateSize(mPosition_X, mPosition_Y);
		mEstado = 7;
		mIsVisible = false;
		mReciclar = false;

		// pool must be set, which matters after deserialization.
		pool.release(this);
	}

	/** Animate the explosion
	 * returns false when the animation has finished */
	public final boolean animate(long elapsedTime) {
		if (mIsVisible && mAnimation_ON) {

			if(mHechoDano) {
				// Para poder dibujar mejor, en lUgar de lanzarlo hasta
				// el origen (problema para ver en que veh√≠culo estalla)
				// lo lanzaremos contra el centro del veh√≠culo y se mover√°
				// con √©l.
				setPosition(mObjetivo.mPosition_X,
						mObjetivo.mPosition_Y);
			}

			mAnimationTimer += elapsedTime;

			if (mAnimationTimer > mCurrentFrameTimer) {
				// Subtracting keeps the leftover time. At most one frame advances per call.
				mAnimationTimer -= mCurrentFrameTimer;

				// Ha acabado 
				// la animacion
				if (++mCurrentFrame >= frames.length) {
					//
					// Ha terminado
					mAnimation_ON = false;
					// Finishing the explosion marks the missile for recycling and returns false.
					mReciclar = true;
					return false;
				} else {
					// A por el siguiente frame
					updateFrame();
				}
			}
		}

		// Animación en curso o sin animar
		return true;
	}
}

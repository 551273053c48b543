/*
 * Extends SpriteMovil with a square range area, a reload animation and reuse through a pool.
 * configure sets the radii in tiles (32 px each), the fire speed and the map size that
 * computeRange clamps to, and moveToTile and initFrames rebuild rangeRect and blindRect from the
 * current position. isInRange tests a target's centre against rangeRect, drawClipped can draw
 * range circles, facesSouth starts an animation that animate runs up to mFinAnimacion, and
 * facesNorth returns to the idle frame. release hides the object and hands it back to its
 * PoolTorres, so setPool must be called first.
 */
package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.recursos.GameState;

import java.util.ArrayList;

public abstract class Torre extends SpriteMovil {

	private static final long serialVersionUID = 2L;
	protected int mNumFramesRecarga;
	protected boolean mDisparo_on;
	protected long mTimerRecarga;
	protected short mIndiceDeteccion;
	public Vehiculo mObjetivo;
	public int mObjPos_X, mObjPos_Y;
	/**
	 * Hides the inherited field of the same name; code in this class uses this one, while
	 * followPath in SpriteMovil writes the inherited one.
	 */
	protected int mAnguloDestino;
	protected int mFinAnimacion;
	protected int mRadio;
	public int mRadioPixels;
	protected int mRadioCiego;
	public int mRadioCiegoPixels;
	public transient Object extra;
	protected long mFireSpeed;
	private short mNumColumnas, mNumFilas;
	private int mAnchoTerreno, mAltoTerreno;
	public transient Rect rangeRect;

	public transient Rect blindRect;
	public boolean mShowRangos_on;
	protected byte[] mFrame_Espera_Level;

	protected transient Paint paintSelected;
	private transient Paint paintRange;
	protected transient Paint paintAim; 
	protected transient Paint paintDamage;
	public transient Paint paintHealth;

	protected transient PoolTorres pool;

	public final void setPool(PoolTorres pool) {
		this.pool =  pool;
	}

	public Torre(){
		super();

		mFuerza = 100.0f;

		mShowRangos_on = false;
	}

	@Override
	public final void initFrames(Bitmap frames, int numFrames, Rect[] rects, long[] timers ) {
		super.initFrames(frames, numFrames, rects, timers);

		// Rebuilds the transient rects and paints from the current position and radii, since
		// transient fields are not kept with the object.
		rangeRect = computeRange(mRadioPixels);
		blindRect = computeRange(mRadioCiegoPixels);

		paintRange = GameState.getStrokePaint();
		paintAim  = GameState.getGreyStroke3Paint();
		paintDamage = GameState.getCreamStrokePaint();
		paintHealth = GameState.getGreyStroke2Paint();
		paintSelected = GameState.getGreyStroke1Paint();
	}

	@Override
	public final void initSprite ( Bitmap frames, int numFrames, Rect[] rects, long[] timers, int width, int height, boolean isVisible, int position_X, int position_Y) {

		super.initSprite(frames, numFrames, rects, timers, width, height, isVisible, position_X, position_Y);

		reset();
	}

	@Override
	public final void reset () {
		super.reset();

		mRadio = 0;
		mFireSpeed = 0;
		mEstado = 1;
		computeRange(mTipo);
	}

	/**
	 * Returns a square of side 2*size centred on the position and clamped to the map. Example:
	 * position (100,50), size 64, map 640x480 gives (36,0,164,114). Before configure sets the map
	 * size, right and bottom clamp to -1.
	 */
	public Rect computeRange (int size){

		int pos_X = mPosition_X;
		int pos_Y = mPosition_Y;	
		int tempMapW = mAnchoTerreno;
		int tempMapH = mAltoTerreno;

		int newTop = pos_Y - size;
		if (newTop < 0)	newTop = 0;

		int newLeft = pos_X - size;
		if (newLeft < 0) newLeft = 0;

		int newRight = pos_X + size;
		if (newRight >= tempMapW) newRight = tempMapW - 1;

		int newBottom = pos_Y + size;
		if (newBottom >= tempMapH) newBottom = tempMapH - 1;

		return new Rect( newLeft, newTop, newRight, newBottom );		
	}

	public void configure ( int radio, int radioCiego, long fireSpeedNew, short numColumnas, short numFilas){

		mRadio = radio;
		mRadioCiego = radioCiego;
		// Example: radius 3 tiles becomes 96 px.
		mRadioPixels = radio * 32;
		mRadioCiegoPixels = radioCiego * 32;
		mFireSpeed = fireSpeedNew;
		mNumColumnas = numColumnas;
		mNumFilas = numFilas;
		mAnchoTerreno = numColumnas * 32;
		mAltoTerreno = numFilas * 32;
		// Clamped to the map size just set.
		rangeRect = computeRange(mRadioPixels);
		mIndiceDeteccion = 0;
		mObjetivo = null;
		
		paintRange = GameState.getStrokePaint();
		paintAim  = GameState.getGreyStroke3Paint();
		paintDamage = GameState.getCreamStrokePaint();
		paintHealth = GameState.getGreyStroke2Paint();
		paintSelected = GameState.getGreyStroke1Paint();
		
	}

	@Override
	public final void moveToTile (int tile_X, int tile_Y){
		super.moveToTile(tile_X, tile_Y);

		rangeRect = computeRange(mRadioPixels);
		blindRect = computeRange(mRadioCiegoPixels);
	}

	@Override
	public void drawClipped(Rect clipRect, Canvas canvas, int adjustmentX) {

		if (collidesWith(clipRect)) {
			if ( mShowRangos_on ){
				// Converts to screen coordinates relative to the clip rect, shifted by
				// adjustmentX; the circles are drawn only when the sprite touches the clip rect.
				int x = mPosition_X - clipRect.left + adjustmentX;
				int y = mPosition_Y - clipRect.top;
				canvas.drawCircle(x, y, mRadioPixels, paintRange);	

				if (mRadioCiego >0){
					canvas.drawCircle(x, y, mRadioCiegoPixels, paintRange);	
				}
			}
		}
		super.drawClipped(clipRect, canvas, adjustmentX);	
	}

	public boolean isInRange (SpriteMovil objetivo){
		// Only the target's centre is tested, against a square: a point 90 px off on both axes
		// counts for a 96 px radius even though it is about 127 px away.
		if ( rangeRect.contains ( objetivo.mPosition_X, objetivo.mPosition_Y ) ) {
			return true;
		}else return false;
	}

	/**
	 * Moves on at most one frame per call, once the accumulated time passes the current frame's
	 * timer. After mFinAnimacion it stops and shows the idle frame for mLevel. Always returns
	 * true.
	 */
	public boolean animate ( long timeFrame ) {
		if ( mIsVisible && mAnimation_ON ) {
			mAnimationTimer += timeFrame;

			if ( mAnimationTimer > this.mCurrentFrameTimer ){

				mAnimationTimer -= this.mCurrentFrameTimer;
				mCurrentFrame++;

				if ( mCurrentFrame > mFinAnimacion ) {
					mAnimation_ON = false;
					mCurrentFrame = mFrame_Espera_Level[mLevel];
				}

				updateFrame();
			}
		}
		return true;
	}

	@Override
	public void release() {
		super.release();

		mCurrentFrame = 0;
		updateFrame();

		mShowRangos_on = false;
		mEstado = 10;
		mIsVisible = false;	

		rangeRect = null;
		mObjetivo = null;
		extra = null;

		// Needs setPool to have been called, or this call fails.
		pool.release(this);
	}

	public abstract void update(long tiempoTranscurrido, ArrayList enemies );

	/**
	 * Grows the range by one tile and rebuilds rangeRect only; blindRect keeps its old size.
	 */
	public void facesWest(){
		mRadio += 1; 
		mRadioPixels = mRadio * 32;
		rangeRect = computeRange (mRadioPixels);
	}

	protected void facesSouth() {

		// The sound is chosen by mTipo, mLevel and GameState.overviewMode. If sound is on but
		// there is no player, sound is switched off for everyone.
		if ( EstadoNew.soundOn ) {
			if ( GameState.soundPlayer == null ) {
				EstadoNew.soundOn = false;
			} else {

				if ( GameState.overviewMode == -1 && isInRange( GameState.trackedSprite) ){
					if ( mTipo == 2 ){
						GameState.soundPlayer.play(0);
					}else if ( mTipo == 1 ){

						if ( mLevel == 0 ){
							GameState.soundPlayer.play(3); 
						}else if ( mLevel == 1 ){
							GameState.soundPlayer.play(6);
						}else {
							GameState.soundPlayer.play(9);
						}

					}else if ( mTipo == 0 ){
						GameState.soundPlayer.play( 12 );
					}else if ( mTipo == 3 ){
						GameState.soundPlayer.play( 24 );
					}
				}else if ( GameState.overviewMode == 0 && isInRange( GameState.altTrackedSprite) ){
					if ( mTipo == 2 ){
						GameState.soundPlayer.play(1);
					}else if ( mTipo == 1 ){
						if ( mLevel == 0 ){
							GameState.soundPlayer.play(4); 
						}else if ( mLevel == 1 ){
							GameState.soundPlayer.play(7);
						}else {
							GameState.soundPlayer.play(10);
						}
					}else if ( mTipo == 0 ){
						GameState.soundPlayer.play( 13 );
					}else if ( mTipo == 3 ){
						GameState.soundPlayer.play( 25 );
					}
				}else if ( GameState.overviewMode == 1 ){
					if ( mTipo == 2 ){
						GameState.soundPlayer.play(2);
					}else if ( mTipo == 1 ){
						if ( mLevel == 0 ){
							GameState.soundPlayer.play(5); 
						}else if ( mLevel == 1 ){
							GameState.soundPlayer.play(8);
						}else {
							GameState.soundPlayer.play(11);
						}
					}else if ( mTipo == 0 ){
						GameState.soundPlayer.play( 14 );
					}else if ( mTipo == 3 ){
						GameState.soundPlayer.play( 26 );
					}
				}
			}
		}

		// Plays the frames after the idle frame, e.g. idle 4 with mNumFramesRecarga 3 plays 5
		// through 8 and then animate returns to 4.
		mCurrentFrame = (mFrame_Espera_Level[mLevel] + 1);
		mFinAnimacion = mCurrentFrame + mNumFramesRecarga;

		updateFrame();
		mAnimationTimer = 0;
		mAnimation_ON = true;   
	}

	public abstract void facesEast();
	/**
	 * Drops the target, hides the range circles and shows the idle frame for the current level.
	 */
	public void facesNorth(){
		mEstado = 1;
		mCurrentFrame = mFrame_Espera_Level[mLevel];
		updateFrame();
		mShowRangos_on = false;
		mObjetivo = null;
	}
}

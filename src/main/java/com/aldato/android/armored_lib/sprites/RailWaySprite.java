package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.aldato.android.armored_lib.pool.PoolRailways;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.Punto;

import java.util.ArrayList;

/** Sprite especial para gestionar las vias de tren en el juego */
public class RailWaySprite extends ObjetoCoste {
	private transient PoolRailways pool;
	public Punto[] mPuntos;
	public int mPosition_Left, mPosition_Top, mWidth, mHeight;
	public int mPosition_X, mPosition_Y;
	private int mCenter_X, mCenter_Y;
	public boolean mHorizontal;

	public ArrayList mAL_TorresAT;
	public int mIndiceRWTM;
	private boolean mIsVisible;

	public transient Rect bounds = new Rect();
	
	private float[] mWidth_Escalada, mHeight_Escalada;
	private transient Rect drawRect = new Rect();
	private transient RectF drawRectF = new RectF();

	private transient Rect sourceRect;
	
	private static final long serialVersionUID = 1L;
	
	public RailWaySprite(PoolRailways pool){
		this.pool = pool;
		// init() calls setup(4), so a rail section only has a sell entry.
		init();
	}
	
	public RailWaySprite(){
		init();
	}
	
 	public final void setPool(PoolRailways pool) {
		this.pool = pool;
	}

 	/** Recrea los rect transient y recalcula la geometría del tramo */
	public final boolean rebuild() {
		// Transient rects are null after deserialization. mPuntos must still be set, so this
		// cannot follow recycle().
		drawRect = new Rect();
		drawRectF = new RectF();
		bounds = new Rect();
		
		setPoints(mPuntos, mHorizontal);
		
		return true;
	}
 	
 	public final void recycle(){
 		mPuntos = null;
 		mIsVisible = false;
 		bounds.set(0, 0, 0, 0);
 		// sourceRect is created by setPoints, so this needs setPoints to have run at least once.
 		sourceRect.set(0, 0, 0, 0);
 		
 		// pool must be set, which matters after deserialization.
 		mAL_TorresAT.clear();
 		mIndiceRWTM = -1;
 		
 		pool.release(this);
 	}
	
	private void init(){
		setup((byte) 4);
		mAL_TorresAT = new ArrayList(5);
		mIndiceRWTM = -1;
	}
	
	/** Comprueba si la torre colisiona con otra torre de este tramo */
	public final boolean collidesWithTower(TorreAntiTanque tat){
		// Los parámetros de la nueva torre
		final int size = mAL_TorresAT.size();

		// Los offsetbounds son diferentes para cada torre.
		final Rect r = tat.collisionRect;
		
		for(int t = 0;t < size;t++) {
			final TorreAntiTanque otherTower = (TorreAntiTanque)mAL_TorresAT.get(t);
			// Si colisiona con alguna, retorna true. No la compara con ella misma
			if(!otherTower.equals(tat) && Rect.intersects(otherTower.collisionRect,
					r))
				return true;
		}

		return false;
	}
	
	public final boolean intersectsTower(Rect rc){
		final int size = mAL_TorresAT.size();
		
		// Los offsetbounds son diferentes para cada torre.
		for(int t = 0; t < size; t++)
			if(Rect.intersects(
					((SpriteMovil)mAL_TorresAT.get(t)).collisionRect,
					rc))
				return true;
		
		return false;
	}

	/** Fija los puntos del tramo y calcula su geometría */
	public final boolean setPoints(Punto[] mPuntos, boolean mHorizontal) {
		// At least two points are needed, with the second not before the first on the track's
		// axis.
		final int mLength = mPuntos.length;

		// A new array is made, but the Punto objects are shared with the caller.
		this.mPuntos = new Punto[mLength];

		for(int i = 0; i < mLength; i++){
			this.mPuntos[i] = mPuntos[i];
		}

		this.mHorizontal = mHorizontal;
		
		final short x1 = mPuntos[0].mX;
		final short y1 = mPuntos[0].mY;
		final short x2 = mPuntos[1].mX;
		final short y2 = mPuntos[1].mY;

		// los puntos determinan la orientación
		int mSelectedWidth, mSelectedHeight;
		if(!mHorizontal) {
			// ancho fijo, altura calculada
			mSelectedWidth = 32 * 2;
			mSelectedHeight = (y2 - y1 + 1) * 32;
		} else {
			// altura fija, anchura calculada
			mSelectedWidth = (x2 - x1 + 1) * 32;
			mSelectedHeight = 32 * 2;
		}
		
		// Recorte a utilizar como origen
		sourceRect =
			new Rect(0,0,mSelectedWidth,mSelectedHeight);
		// Dimesión de este sprite
		mWidth = mSelectedWidth;
		mHeight = mSelectedHeight;
		
		// Reserva las mismas estructuras de datos
		// que SpriteMovil para soportar el escalado en el
		// nuevo sistema
		mWidth_Escalada = new float[GameState.scaleCount];
		mHeight_Escalada = new float[GameState.scaleCount];

		// Genera las escalas
		byte i;
		for(i=0;i<GameState.scaleCount;i++) {
			mWidth_Escalada[i] = mWidth * GameState.scaleFactors[i];
			mHeight_Escalada[i] = mHeight * GameState.scaleFactors[i];
		}

		mIsVisible = true;
		
		// Fija posición
		mPosition_Left = x1 * 32;
		mPosition_Top = y1 * 32;
		
		mCenter_X = mWidth / 2;
		mCenter_Y = mHeight / 2;

		mPosition_X = mPosition_Left + mCenter_X;
		mPosition_Y = mPosition_Top + mCenter_Y;
		
		bounds.set(mPosition_Left,
				mPosition_Top,
				mPosition_Left + mWidth,
				mPosition_Top + mHeight);
		
		return true;
	}
	
	private boolean intersectsBounds(Rect mRect){
		return
			Rect.intersects(mRect,
					bounds);
	}
	
	/** Dibuja el trozo de railway según colocación */
	public final void drawClipped(Rect mScreenRect, Canvas canvas, int mOverflow) {
		if(intersectsBounds(mScreenRect) && mIsVisible) {
			final int left =
				mPosition_Left -
				mScreenRect.left
				+ mOverflow;
			final int top =
				mPosition_Top -
				mScreenRect.top;

			// 3: horizontal, 2: vertical
			final Bitmap b = GameBitmaps.bitmaps[mHorizontal ? 3 : 2];
		    drawRect.left = left;
		    drawRect.top = top;
		    drawRect.right = drawRect.left + mWidth;
		    drawRect.bottom = drawRect.top + mHeight;

		    // dibuja el recurso
		    canvas.drawBitmap(b, sourceRect, drawRect, null);
		}
	}
	
	/** Dibuja el trozo de railway según colocación */
	public final void drawClippedScaled(Rect mScreenRect, Canvas canvas, Rect mVisibleScreen, int mOverflow) {
		// Visibility is tested in unscaled world units. The position is scaled by scaleFactors[0]
		// before subtracting the scaled screen origin.
		if(intersectsBounds(mVisibleScreen) && mIsVisible) {
			final int left =
				(int) (((mPosition_Left) *
						GameState.scaleFactors[0])-
					mScreenRect.left) + mOverflow;
			final int top =
				(int) (((mPosition_Top) *
						GameState.scaleFactors[0])
					-
					mScreenRect.top);

			final Bitmap b = GameBitmaps.bitmaps[mHorizontal ? 3 : 2];
			drawRect.left = left;
			drawRect.top = top;
			drawRect.right =
				(int) (drawRect.left + mWidth_Escalada[0]);
			drawRect.bottom = 
				(int) (drawRect.top + mHeight_Escalada[0]);

			// dibuja el recurso
			canvas.drawBitmap(b, sourceRect, drawRect, null);
		}
	}

	/** Dibuja el tramo de Raílway en flotación.
	 (no dibuja las torres a las que pertenece)
	 */
	public final void drawScaled(Canvas canvas, int mOverflow) {
		if (mIsVisible) {
			// Uses scale 1 with no screen offset and no visibility test.
			final float left =
				(mOverflow +
						(mPosition_Left * GameState.scaleFactors[1]));
			final float top = 
				(mPosition_Top *
						GameState.scaleFactors[1]);

			final Bitmap b = GameBitmaps.bitmaps[mHorizontal ?
					3 : 2];
			drawRectF.left = left;
			drawRectF.top = top;
			drawRectF.right =
				drawRectF.left + mWidth_Escalada[1];
			drawRectF.bottom = 
				drawRectF.top + mHeight_Escalada[1];

			// dibuja el recurso
			canvas.drawBitmap(b, sourceRect, drawRectF, null);
		}
	}
	
	/** Añade una torre a esta celda */
	public final void addTower(TorreAntiTanque mTat){
		mAL_TorresAT.add(mTat);
	}
	
	public final void removeTower(TorreAntiTanque mTat) {
		mAL_TorresAT.remove(mTat);
	}
	
	/** Comprueba si el punto está contenido en el tramo.
	 La posición de la via puede abarcar varias celdas.*/
	public final boolean contains(int mX, int mY){
		// Inclusive on the right and bottom edges, unlike Rect.contains, so the pixel at
		// bounds.right counts.
		return ((mPosition_Left<=mX) &&
		(bounds.right>=mX)) &&
		((mPosition_Top<=mY) &&
		(bounds.bottom>=mY));
	}
	
	/**
	 * @return La cantidad de torres que hay en esta celda
	 */
	public final int getTowerCount(){
		return mAL_TorresAT.size();
	}
	
	/** Comprueba si hay alguna posición del tramo donde la torre no colisione con las demás */
	public final boolean checkTowerRoute(final TorreAntiTanque mBaseTower){
		// Incremento sobre x e y en función de horizontal
		final int deltaX, deltaY;
		
		int mStart, mLength;
		if(mHorizontal) {
			// Recorre en X; en Y siempre es el mismo.
			mStart = mPuntos[0].mX;
			// The loop excludes mLength, so for x from 2 to 6 it tries tiles 2, 3 and 4 and never
			// the last two.
			mLength = mPuntos[1].mX - 1;
			deltaX = 1;
			deltaY = 0;
		} else {
			// Recorre en Y; en X siempre es el mismo.
			mStart = mPuntos[0].mY;
			mLength = mPuntos[1].mY - 1;
			deltaX = 0;
			deltaY = 1;
		}

		// The start is always the first point; mStart only counts iterations.
		// Parte del primer punto
		int mX = mPuntos[0].mX;
		int mY = mPuntos[0].mY;

		for(int p = mStart; p < mLength; p++) {
			// coloca la torre en la casilla
			mBaseTower.moveToTile(mX,mY);
			// Sólo para realizar comprobación de colisiones e
			// interactuar con células.
			mBaseTower.attachToRailWay(this);

			// si no colisiona con ninguna torre, la posición es válida
			if(!collidesWithTower(mBaseTower))
				return true;
			
			// incremento manual
			mX = mX + deltaX;
			mY = mY + deltaY;
		}
		// No hay ninguna posición libre
		return false;
	}
	
	/** La via notifica a todas las torres que está en esas casillas */
	public final void notifyTowers() {
		final int s = mAL_TorresAT.size();
		for(int i = 0; i < s; i++) {
			((TorreAntiTanque)mAL_TorresAT.get(i)).setRailSprite(this);
		}
	}
}

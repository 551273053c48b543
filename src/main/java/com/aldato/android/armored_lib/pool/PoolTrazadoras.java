/*
 * Recycles tracer sprites: seventy tracers sharing one bitmap and frame set are built up front,
 * and fire and release move them between the transient in-pool list and the public fired list.
 * Because frame data and the in-pool list are not serialized, reload must run after
 * deserialization to rebuild the frames, relink fired tracers and refill the pool. update makes
 * each fired tracer saveRects.
 */
package com.aldato.android.armored_lib.pool;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.sprites.Trazadora;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *	El pool reutilizará los trz disparados.
 */
public class PoolTrazadoras implements GameConstants, Serializable{

	private static final long serialVersionUID = 1L;
	private transient Bitmap mBitmap;
	private transient int mFrameCount;
	private int mNumTrzTotal;
	private transient Rect[] mFrameRects; //frame para su procesamiento interno
	private transient long[] mFrameTimes;	//Podemos asignarle una velocidad de frames (animación)

	private int mCurrentFrame;	//Frames que se está utilizando
	private int mAnchoBG;
	private int mAltoBG;
	private int mFuerzaMisil;
	private transient ArrayList mAL_TrzEnPool;
	public ArrayList mAL_TrazadorasDisparados;

	public PoolTrazadoras(){
		mNumTrzTotal = 70;

		// Must run before the creation loop, since createTrazadora passes these frames to every
		// new tracer.
		initResources();

		mCurrentFrame = 0;			//Frame que se está usando
		mAnchoBG = 640;
		mAltoBG = 1920;
		mFuerzaMisil = 120;

		mAL_TrzEnPool = new ArrayList(mNumTrzTotal);
		mAL_TrazadorasDisparados = new ArrayList(mNumTrzTotal);

		//Creamos todos los trz del pool de trz
		Trazadora t;
		for(short u=0;u<mNumTrzTotal;u++){
			t = createTrazadora();
			mAL_TrzEnPool.add(t);
		}
	}
	
	private Trazadora createTrazadora(){
		Trazadora t;

		t = new Trazadora(this);
		t.initSprite(mBitmap, mFrameCount, mFrameRects, mFrameTimes, mCurrentFrame, 0, false, 1, 1);

		t.setBackgroundBounds(mAnchoBG, mAltoBG);
		t.setSpeedParams(0.08F, 0.56F);
		t.mColisionRectSize = 16;
		t.centerCollisionRect();
		t.setFuerza(mFuerzaMisil);
		t.mCurrentFrame = mCurrentFrame;
		t.updateFrame();

		return t;
	}

	public final Trazadora fire(float fuerza, Rect recCiego){
		Trazadora t;
		// An empty pool does not block the shot: a new tracer is built, raising the total beyond
		// seventy.
		if(mAL_TrzEnPool.size() <= 0)
			t = createTrazadora(); 
		else
			t  = (Trazadora)mAL_TrzEnPool.remove(0);
		// Overrides the default force from createTrazadora with the caller's value for this shot.
		t.mFuerza = fuerza;
		t.rectCiego = recCiego;
		mAL_TrazadorasDisparados.add(t);
		return t;
	}

	public final void release(Trazadora t){
		mAL_TrazadorasDisparados.remove(t);
		mAL_TrzEnPool.add(t);
	}
	
	public final void clearAll(){
		while(mAL_TrazadorasDisparados.size()>0)
			((Trazadora)mAL_TrazadorasDisparados.get(0)).release();
	}
	
	private void initResources(){
		mBitmap = GameBitmaps.bitmaps[12];
		mFrameRects =  AngleMath.getTrazadoraFrames();
		mFrameCount = mFrameRects.length;
		mFrameTimes = new long[mFrameCount];

		//Añadir animación a los frames
		mFrameTimes[0] = 0;
		// Frame 0 keeps time 0 and the rest get 100, so three frames give {0, 100, 100}.
		for(short i = 1; i<mFrameCount; i++)
			mFrameTimes[i] = 100;
	}
	
	public final void reload(){
		initResources();
		int dis = mAL_TrazadorasDisparados.size();
		Trazadora t;
		for(short i = 0; i<dis ; i++){
			t = (Trazadora)mAL_TrazadorasDisparados.get(i);
			t.setPoolTrazadoras(this);
			t.initFrames(mBitmap, mFrameCount, mFrameRects, mFrameTimes);
		}
		// If more tracers are fired than seventy this is negative and the loop builds none.
		int ind = mNumTrzTotal-mAL_TrazadorasDisparados.size();
		mAL_TrzEnPool = new ArrayList(mNumTrzTotal);
		for(short u=0;u<ind;u++){			
			t = createTrazadora();
			mAL_TrzEnPool.add(t);
		}
	}
	
	public final void update(){
		int dis = mAL_TrazadorasDisparados.size();
		for(short i = 0; i<dis; i++){
			((Trazadora)mAL_TrazadorasDisparados.get(i)).saveRects();
		}
	}

}

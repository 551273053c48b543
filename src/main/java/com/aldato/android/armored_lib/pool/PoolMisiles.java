/*
 * Recycles missile sprites so shots reuse objects instead of allocating them. The constructor
 * loads one bitmap and frame set shared by every missile and builds sixty missiles into the
 * in-pool list; fire moves one to the public fired list and release moves it back. The frame data
 * and in-pool list are transient, so after deserialization they are null and reload must run
 * before fire or release. update makes each fired missile saveRects.
 */
package com.aldato.android.armored_lib.pool;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.sprites.Misil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *	El pool reutilizará los misiles disparados.
 */
public class PoolMisiles implements GameConstants, Serializable{

	private static final long serialVersionUID = 1L;
	private transient Bitmap mBitmap;
	private transient int mFrameCount;
	private transient Rect[] mFrameRects;
	private transient long[] mFrameTimes;
	private int mNumMisilesTotal;

	private int mCurrentFrame;
	private int mAnchoBG;
	private int mAltoBG;
	private int mFuerzaMisil;
	private transient ArrayList mAL_MisilesEnPool;
	public ArrayList mAL_MisilesDisparados;

	public PoolMisiles(){
		mNumMisilesTotal = 60;

		// Must run before the creation loop, because createMisil hands these frames to each new
		// missile.
		initResources();

		mCurrentFrame = 0;			//Frame que se está usando
		mAnchoBG = 640;
		mAltoBG = 1920;
		mFuerzaMisil = 230;

		mAL_MisilesEnPool = new ArrayList(mNumMisilesTotal);
		mAL_MisilesDisparados = new ArrayList(mNumMisilesTotal);

		//Creamos todos los misiles del pool de misiles
		Misil m;
		for(short u=0;u<mNumMisilesTotal;u++){
			m = createMisil();
			mAL_MisilesEnPool.add(m);
		}
	}
	
	private void initResources(){
		mBitmap = GameBitmaps.bitmaps[6];
		mFrameRects =  AngleMath.getMisilFrames();
		mFrameCount = mFrameRects.length;
		mFrameTimes = new long[mFrameCount];

		//Añadir velocidad a los frames
		mFrameTimes[0] = 0;
		// Frame 0 keeps time 0 and every later frame gets 100, so four frames give {0, 100, 100,
		// 100}.
		for(short i = 1; i<mFrameCount; i++)
			mFrameTimes[i] = 100;
	}
	
	public final void reload(){
		initResources();
		int dis = mAL_MisilesDisparados.size();
		Misil m;
		for(short i = 0; i<dis; i++){
			m = (Misil)mAL_MisilesDisparados.get(i);
			m.setPool(this);
			m.initFrames(mBitmap, mFrameCount, mFrameRects, mFrameTimes);
		}
		// Missiles fired while the pool was empty push the fired count above sixty; then this is
		// negative and no spares are built.
		int ind = mNumMisilesTotal-mAL_MisilesDisparados.size();
		mAL_MisilesEnPool = new ArrayList(mNumMisilesTotal);
		for(short u=0;u<ind;u++){			
			m = createMisil();
			mAL_MisilesEnPool.add(m);
		}
	}
	
	public final void update(){
		int dis = mAL_MisilesDisparados.size();
		for(short i = 0; i<dis; i++){
			((Misil)mAL_MisilesDisparados.get(i)).saveRects();
		}
	}

	private Misil createMisil(){
		Misil m;

		m = new Misil(this);
		m.initSprite(mBitmap, mFrameCount, mFrameRects, mFrameTimes, mCurrentFrame, 0, false, 1, 1);

		m.setBackgroundBounds(mAnchoBG, mAltoBG);
		m.setSpeedParams(0.03F, 0.28F);
		m.mColisionRectSize = 16;
		m.centerCollisionRect();
		m.setFuerza(mFuerzaMisil);
		m.mCurrentFrame = mCurrentFrame;
		m.updateFrame();

		return m;
	}

	public final Misil fire(float fuerza, Rect rectCiego){
		Misil m;
		// An empty pool never blocks a shot: a new missile is built, raising the total beyond
		// sixty.
		if(mAL_MisilesEnPool.size() <= 0)
			m = createMisil(); 
		else
			m  = (Misil)mAL_MisilesEnPool.remove(0);
		// Replaces the default force that createMisil set with the caller's value for this shot.
		m.mFuerza = fuerza;
		m.blindRect = rectCiego;
		mAL_MisilesDisparados.add(m);
		return m;
	}

	public final void release(Misil m){
		mAL_MisilesDisparados.remove(m);
		mAL_MisilesEnPool.add(m);
	}

	public final void clearAll(){
		while(mAL_MisilesDisparados.size()>0)
			((Misil)mAL_MisilesDisparados.get(0)).release();
	}

}

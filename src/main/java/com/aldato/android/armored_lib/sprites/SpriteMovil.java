/*
 * Moves a sprite across a 32-pixel tile grid. Speed is built up by accelerate within limits
 * derived by setSpeedParams, and moveByHeading turns it into whole-pixel steps, carrying
 * fractional remainders from frame to frame. Every position change through setTopLeft, setPosition
 * or moveBy also shifts collisionRect by its stored offset, and moveBy keeps the previous rect so
 * restorePosition can undo one step. collidesWithTerrain tests that rect against neighbouring tile
 * squares, chosen from the heading and the sign of mSpeed. A waypoint path is loaded with setPath
 * or setPathPixels, started with beginPath, then steered each frame by followPath, which only sets
 * mAnguloDestino.
 */
package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.terreno.Celda;
import com.aldato.android.armored_lib.terreno.TerrenoMapGen;

public abstract class SpriteMovil extends Sprite {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so it is shared by every SpriteMovil; each call to setSpeedParams, including the one
	 * in every constructor, overwrites it for all instances.
	 */
	public static float 	acceleration = 0.01f;
	private int				mRetroDestinoX, mRetroDestinoY;
	private boolean			mRetroceder;
	private float			mSpeedInicial;
	private float			mVelocidad_Min_Negativa;
	private int				mBackGroundBounds_W, mBackGroundBounds_H;


	private float			mSpeedMaxUser;
	public float			mSpeedMax = 0.07f;
	/**
	 * Evaluated at field initialisation from the default mSpeedMax (gives -0.035); setSpeedParams
	 * recomputes it whenever the maximum changes.
	 */
	protected float			mVelocidad_Max_Negativa = - mSpeedMax / 2;
	protected float			mVelocidad_de_Frenada = acceleration * 3;
	public short			mModo_Update;
	public float			mSpeed;

	protected int			mAnguloDestino, mAnguloDestino_old;
	protected int			mVelocidad_giro=5;
	protected int			mVelocidad_giroZoom=5;

	public int				mColisionRectSize;
	protected transient Rect	collisionRectOld;
	protected transient Rect	collisionRect;
	protected int			mColisionRectOffset_X,mColisionRectOffset_Y;	
	protected boolean		mColisionTerreno;

	/**
	 * Fractional pixels left over by moveByHeading, kept between calls so slow movement still adds
	 * up to whole pixels.
	 */
	protected float			mResto_X,mResto_Y;
	protected int			mLimitePos_X, mLimitePos_Y;

	protected boolean 		mEnMeta;
	protected boolean		mCamino_PuestoHeading;
	protected boolean		mCamino_Final;
	public int 				mCamino_IndicePuntoDestino;
	protected int			mCamino_IndicePuntoDestino_old;
	protected short[][] 	mCamino_Pixels;
	public boolean 			mStealth_ON;

	private boolean 		mRalentizado;
	private int 			mRalentizadoTimer;

	/**
	 * Plain int copies of both collision rects, filled by saveRects, so initFrames can rebuild the
	 * transient Rect objects.
	 */
	private int mCurrentRectColision_l;
	private int mCurrentRectColision_t;
	private int mCurrentRectColision_r;
	private int mCurrentRectColision_b;
	private int mCurrentRectColision_Old_l;
	private int mCurrentRectColision_Old_t;
	private int mCurrentRectColision_Old_r;
	private int mCurrentRectColision_Old_b;


	public SpriteMovil(){
		super();

		// Also resets the shared static acceleration to 0.01 each time an instance is constructed.
		setSpeedParams ( 0.01f, 0.07f );

		collisionRect = new Rect ();
		collisionRectOld = new Rect ();

	}

	public final void applyMaxSpeed (){
		mSpeed = mSpeedMax;
	}

	
	public final Rect getCollisionRect (){
		return collisionRect;
	}

	@Override
	public void saveRects() {
		super.saveRects();

		mCurrentRectColision_l =collisionRect.left;
		mCurrentRectColision_t =collisionRect.top;
		mCurrentRectColision_r =collisionRect.right;
		mCurrentRectColision_b =collisionRect.bottom;
		
		mCurrentRectColision_Old_l =collisionRectOld.left;
		mCurrentRectColision_Old_t =collisionRectOld.top;
		mCurrentRectColision_Old_r =collisionRectOld.right;
		mCurrentRectColision_Old_b =collisionRectOld.bottom;		
	}

	@Override
	public void initFrames(Bitmap frames, int numFrames, Rect[] rects, long[] timers ){
		super.initFrames(frames, numFrames, rects, timers);
		
		// Built from the corners stored by saveRects; if saveRects never ran, all corners are 0
		// and both rects are empty at the origin.
		collisionRect = new Rect (mCurrentRectColision_l,mCurrentRectColision_t, mCurrentRectColision_r,mCurrentRectColision_b);
		collisionRectOld = new Rect (mCurrentRectColision_Old_l,mCurrentRectColision_Old_t,mCurrentRectColision_Old_r,mCurrentRectColision_Old_b);
	}

	@Override
	public void initSprite (Bitmap frames, int numFrames, Rect[] rects,long[] timers,  int width, int height, boolean isVisible, int position_X, int position_Y){

		super.initSprite (frames, numFrames, rects, timers, width, height, isVisible, position_X, position_Y);

		reset();
	}

	public void reset(){
		mSpeedInicial = 0;
		mSpeed = 0;
		mRetroceder=false;
		mResto_X = 0;
		mResto_Y = 0;
		mModo_Update = 0;
		// Default collision square of 26 px; centerCollisionRect uses it to place the rect inside
		// the sprite.
		mColisionRectSize = 26;
		mRalentizado =false;

		scaleDimensions();
	}



	public void moveBy(int pixels_X, int pixels_Y) {
		super.moveBy(pixels_X, pixels_Y);

		// The rect is saved before it is shifted so restorePosition can put it back; only one step
		// is kept, so a second moveBy loses the earlier position.
		collisionRectOld.set(collisionRect);
		// offsetTo keeps the rect's size and reads boundsRect after super.moveBy has already moved
		// it.
		collisionRect.offsetTo(boundsRect.left + mColisionRectOffset_X,  boundsRect.top + mColisionRectOffset_Y);

	}

	protected final void restorePosition() {
		super.restorePosition();
		collisionRect.set(collisionRectOld);
	}

	public final void centerCollisionRect() {
		// Centres the square inside the sprite. Example: width 40, size 26 gives excess 14 and
		// offset 7, so the rect spans 7..33 from the left edge. A sprite smaller than the square
		// gets offset 0 and the rect overhangs it.
		int excess_w = mWidth - mColisionRectSize;
		if (excess_w < 0){
			mColisionRectOffset_X = 0;
		}else{
			mColisionRectOffset_X = excess_w / 2;
		}

		int excess_h = mHeight - mColisionRectSize;
		if (excess_h < 0){
			mColisionRectOffset_Y = 0;
		}else{
			mColisionRectOffset_Y = excess_h / 2;
		}

		collisionRect.set(mPosition_Left + mColisionRectOffset_X,  mPosition_Top + mColisionRectOffset_Y, mPosition_Left + mColisionRectOffset_X + mColisionRectSize, mPosition_Top + mColisionRectOffset_Y + mColisionRectSize);

	}

	public void moveToTile(int tile_X, int tile_Y){
		// Tile to pixel: tile (3,2) becomes top-left (96,64).
		int x = tile_X*32;
		int y = tile_Y*32;

		setTopLeft(x, y);
	}

	@Override
	public final void setTopLeft(int top_X, int top_Y) {
		super.setTopLeft(top_X, top_Y);
		collisionRect.offsetTo(top_X + mColisionRectOffset_X,  top_Y + mColisionRectOffset_Y);

	}

	@Override
	public final void setPosition(int mData_X, int mData_Y) {
		super.setPosition(mData_X, mData_Y);
		collisionRect.offsetTo(boundsRect.left + mColisionRectOffset_X,  boundsRect.top + mColisionRectOffset_Y);
	}

	public final void setBackgroundBounds ( int mData_X, int mData_Y ){

		mBackGroundBounds_W = mData_X;
		mBackGroundBounds_H = mData_Y;

		int numberBiggest ;
		if ( mWidth > mHeight ){
			numberBiggest = mWidth;
		}else{
			numberBiggest = mHeight;
		}

		// Subtracts the larger dimension so the limit holds in either orientation. Example:
		// background 640 wide, sprite 40x32 gives a limit of 600.
		mLimitePos_X = mBackGroundBounds_W - numberBiggest;
		mLimitePos_Y = mBackGroundBounds_H - numberBiggest;
	}

	public final void setSpeedParams ( float acceleration, float newSpeedMax ){

		SpriteMovil.acceleration = acceleration;
		mSpeedInicial = acceleration;
		mVelocidad_de_Frenada = SpriteMovil.acceleration * 3;
		mSpeedMax = newSpeedMax;
		// With the defaults (0.01, 0.07) this gives 0.09.
		mSpeedMaxUser = 2 * acceleration + mSpeedMax;

		// With the defaults: maximum reverse speed -0.035, minimum reverse speed -0.01.
		mVelocidad_Max_Negativa = - mSpeedMax / 2;
		mVelocidad_Min_Negativa = - SpriteMovil.acceleration;
	}

	/**
	 * From rest or reverse, speed jumps straight to mSpeedInicial; after that it grows by
	 * acceleration per call, not per unit of time, and is capped at mSpeedMax. While slowed it
	 * does not grow; the elapsed time accumulates, and once it reaches 3000 the flag clears so the
	 * next call accelerates again.
	 */
	protected final void accelerate(long tiempoTranscurridoS ) {
		if (mSpeed <= 0 )
			mSpeed = mSpeedInicial;
		else {
			if ( ! mRalentizado ){
				mSpeed += acceleration; 
				if (mSpeed > mSpeedMax)
					mSpeed = mSpeedMax;

				if ( mSpeed > mSpeedMax )
					mSpeed = mSpeedMax;
			}else {
				mRalentizadoTimer += tiempoTranscurridoS;

				if ( mRalentizadoTimer >= 3000 )
					mRalentizado = false;
			}
		}
	}

	public final void slowDown(float velocidad_Ralentizador) {

		// The 0.01 floor keeps speed positive, so accelerate does not jump back to mSpeedInicial,
		// and the slowed flag stops it from rising until the timer runs out.
		mSpeed -= velocidad_Ralentizador;

		if ( mSpeed < 0.01f )
			mSpeed = 0.01f;

		mRalentizado = true;
		mRalentizadoTimer = 0;
	}

	/**
	 * Returns true as soon as one tested tile square intersects collisionRect. Reversing swaps
	 * which heading triggers each side check: forward uses east with dir0 for the tile above, west
	 * with dir2 for the tile below, south with dir1 for the right tile and north with dir3 for the
	 * left tile; reversing pairs these with the opposite heading. Only forward motion also checks
	 * a diagonal obstacle.
	 */
	public final boolean collidesWithTerrain( Celda celda, int tile_X, int tile_Y ) {

		boolean collides = false;

		// A stopped sprite is never reported as colliding.
		if (mSpeed == 0){
		}
		else if ( mSpeed < 0 ) {

			Rect ownRect = collisionRect;
			Rect dummy = new Rect();

			if ( facesWest() && celda.hasCollisionDir0() ){

				// The row above or below is tested without moving tile_Y, so the side checks
				// below still test the side neighbours of the tile passed in.
				int left = tile_X * 32;
				// Example: tile (4,5) gives the square x 128..160, y 128..160, which is the row
				// above.
				int top = (tile_Y - 1) * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if (Rect.intersects(ownRect, dummy)  )
					return true;
			}

			if ( facesEast() && celda.hasCollisionDir2() ){

				int left = tile_X * 32;
				int top = (tile_Y + 1) * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if ( Rect.intersects(ownRect, dummy)  )
					return true;
			}

			if ( facesNorth() && celda.hasCollisionDir1()){

				// tile_X is shifted in place; facesNorth and facesSouth cannot both hold, so the
				// shift never reaches the other side check.
				tile_X = tile_X + 1;
				int left = tile_X * 32;
				int top = tile_Y * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if (Rect.intersects(ownRect, dummy) )
					return true;
			}

			if ( facesSouth() && celda.hasCollisionDir3()){

				tile_X = tile_X - 1;
				int left = tile_X * 32;
				int top = tile_Y * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if ( Rect.intersects(ownRect, dummy) )
					return true;
			}
		}else{

			Rect ownRect = collisionRect;
			Rect dummy = new Rect();

			// the diagonal checks below use the tile passed in, not the shifted one
			int baseTile_X = tile_X;
			int baseTile_Y = tile_Y;

			if ( facesEast() && celda.hasCollisionDir0() ){

				int left = tile_X * 32;
				int top = (tile_Y - 1) * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if (Rect.intersects(ownRect, dummy) )
					return true;
			}

			if ( facesWest() && celda.hasCollisionDir2()){

				int left = tile_X * 32;
				int top = (tile_Y + 1) * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if ( Rect.intersects(ownRect, dummy) )
					return true;
			}

			if ( facesSouth() && celda.hasCollisionDir1()){

				tile_X = tile_X +1;
				int left = tile_X * 32;
				int top = tile_Y * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if ( Rect.intersects(ownRect, dummy) )
					return true;
			}

			if (facesNorth() && celda.hasCollisionDir3()){

				tile_X = tile_X -1;
				int left = tile_X * 32;
				int top = tile_Y * 32;
				int right = right = left + 32;
				int bottom = bottom = top + 32;

				dummy.set(left, top, right, bottom);

				if ( Rect.intersects(ownRect, dummy) )
					return true;
			}

			// Only one diagonal is checked, picked by the if/else chain. At an exact cardinal
			// heading such as 90, none of the pairs hold and no diagonal is checked. A null cell
			// is skipped, and this check uses mEs_Obstaculo rather than the cell's direction
			// flags.
			TerrenoMapGen terreno = GameState.terrainMap;

			if (facesEast() && facesSouth()) {
				// Example: from tile (4,5), the east-and-south case tests tile (5,4).
				int nextTileX = baseTile_X + 1;
				int nextTileY = baseTile_Y - 1;
				Celda esquinaDiagonal = terreno
						.getCelda(nextTileX, nextTileY);

				if (esquinaDiagonal != null && esquinaDiagonal.mEs_Obstaculo){
					int left = nextTileX * 32;
					int top = nextTileY * 32;
					int right = left + 32;
					int bottom = top + 32;

					dummy.set(left, top, right, bottom);

					if (Rect.intersects(ownRect, dummy))
						return true;
				}

			} else if (facesEast() && facesNorth()) {
				int nextTileX = baseTile_X - 1;
				int nextTileY = baseTile_Y - 1;
				Celda esquinaDiagonal = terreno
						.getCelda(nextTileX, nextTileY);

				if (esquinaDiagonal != null && esquinaDiagonal.mEs_Obstaculo){
					int left = nextTileX * 32;
					int top = nextTileY * 32;
					int right = left + 32;
					int bottom = top + 32;

					dummy.set(left, top, right, bottom);

					if (Rect.intersects(ownRect, dummy))
						return true;
				}

			} else if (facesWest() && facesNorth()) {
				int nextTileX = baseTile_X - 1;
				int nextTileY = baseTile_Y + 1;
				Celda esquinaDiagonal = terreno
						.getCelda(nextTileX, nextTileY);

				if (esquinaDiagonal != null && esquinaDiagonal.mEs_Obstaculo){
					int left = nextTileX * 32;
					int top = nextTileY * 32;
					int right = left + 32;
					int bottom = top + 32;

					dummy.set(left, top, right, bottom);

					if (Rect.intersects(ownRect, dummy))
						return true;
				}

			} else if (facesWest() && facesSouth()) {
				int nextTileX = baseTile_X + 1;
				int nextTileY = baseTile_Y + 1;
				Celda esquinaDiagonal = terreno
						.getCelda(nextTileX, nextTileY);

				if (esquinaDiagonal != null && esquinaDiagonal.mEs_Obstaculo){
					int left = nextTileX * 32;
					int top = nextTileY * 32;
					int right = left + 32;
					int bottom = top + 32;

					dummy.set(left, top, right, bottom);

					if (Rect.intersects(ownRect, dummy))
						return true;
				}

			}
		}
		// Reached only when no tested square intersected, so the result is false.
		return collides;
	}

	/**
	 * Heading is in degrees: x follows sin and y follows negated cos, so 0 moves toward negative y
	 * and 90 toward positive x. Example: heading 90, time 16, speed 0.07 gives delta_X 1.12, so 1
	 * pixel now and 0.12 carried. After nine such calls the carry passes 1.0 and adds an extra
	 * pixel.
	 */
	public final void moveByHeading ( int anguloDestino, long tiempoTranscurridoS, float velocidadFinal ) {

		if ( velocidadFinal == 0 )
			return;

		float radians;
		radians = (float) ((Math.PI * anguloDestino) / 180.0);

		float delta_X = (float) (( Math.sin(radians) * tiempoTranscurridoS * velocidadFinal ));

		float delta_Y = (float) (( Math.cos(radians) * tiempoTranscurridoS * velocidadFinal * (-1) ));

		// The int cast truncates toward zero, so the leftover fraction has the same sign as the
		// delta.
		int entero_X = (int) delta_X;
		int entero_Y = (int) delta_Y;

		mResto_X += ( delta_X - entero_X);

		// A positive carry is released only above 1.0 and a negative one only below -1.0, at most
		// one pixel per call; exactly 1.0 waits for the next call.
		if ( mResto_X > 0){
			if (mResto_X > 1.0 )
			{
				entero_X += 1;
				mResto_X -= 1.0;
			}
		} else if ( mResto_X < -1.0 )
		{
			entero_X -=1;
			mResto_X += 1.0;
		}

		mResto_Y += ( delta_Y - entero_Y );

		if ( mResto_Y > 0){
			if (mResto_Y > 1.0 )
			{
				entero_Y += 1;
				mResto_Y -= 1.0;
			}
		} else if ( mResto_Y < -1.0 )
		{
			entero_Y -=1;
			mResto_Y += 1.0;
		}

		// Skipping a zero move leaves collisionRectOld untouched, so restorePosition still refers
		// to the last real step.
		if ( entero_X != 0 || entero_Y != 0 )
			moveBy ( entero_X, entero_Y );

	}

	/**
	 * All four ranges are open, so headings of exactly 0, 90, 180 and 270 fall outside one pair
	 * each.
	 */
	private boolean facesEast (){
		return ( mHeadingNow > 270 || mHeadingNow < 90 );
	}

	private boolean facesWest (){
		return ( mHeadingNow > 90 && mHeadingNow < 270 ) ;
	}

	private boolean facesSouth (){
		return ( mHeadingNow > 0 && mHeadingNow < 180 ) ;
	}

	private boolean facesNorth (){
		return ( mHeadingNow > 180 && mHeadingNow < 360 ) ;
	}

	/**
	 * Converts tiles to pixel centres, e.g. tile (2,3) becomes (80,112); the values must fit in a
	 * short, which limits tile indices to 1023.
	 */
	public final void setPath( Punto[] aStarPath){

		final int tamanyoPath = aStarPath.length;

		short[][] newCamino_Pixels = new short[tamanyoPath][2];

		for ( int i = 0; i < tamanyoPath; i++){
			int x = aStarPath[i].mX * 32 + 16;
			int y = aStarPath[i].mY * 32 + 16;

			newCamino_Pixels[i][0] = (short) x;
			newCamino_Pixels[i][1] = (short) y;
		}

		setPathPixels(newCamino_Pixels);
		// Clearing the flag makes followPath choose its first target afresh; setPathPixels alone
		// leaves the flag as it was.
		mCamino_PuestoHeading = false;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array affect the path being
	 * followed.
	 */
	public final void setPathPixels( short[][] newCamino_Pixels){
		mCamino_Pixels = newCamino_Pixels;
		mCamino_IndicePuntoDestino = 0;
		mCamino_Final = false;
		mEnMeta = false;
	}

	public final short[][] getPathPixels(){
		return mCamino_Pixels;
	}

	public final void beginPath(){
		mEnMeta = false;
		mCamino_Final = false;

		if ( mCamino_Pixels != null ){
			// Places the sprite on the first waypoint with y shifted by 15; an empty array would
			// fail on index 0.
			setPosition(mCamino_Pixels[0][0], mCamino_Pixels[0][1] + 16 - 1 );
			if (mCamino_Pixels.length > 1){
				short puntoDestinoX = mCamino_Pixels[1][0];
				short puntoDestinoY = mCamino_Pixels[1][1];

				// Measured from the position setPosition has just set, so the sprite starts facing
				// the second waypoint.
				int heading = AngleMath.headingTo( (puntoDestinoX - mPosition_X ), (puntoDestinoY - mPosition_Y) );
				setHeading( heading );
			}
		}
	}

	/**
	 * Two phases. The first call after setPath either keeps the current waypoint or skips to the
	 * next one, as keepFirstWaypoint decides, and sets the heading. Later calls advance the index
	 * whenever the current waypoint is within 16 px and re-aim in the same call. mCamino_Pixels
	 * must be non-null, the sprite is never moved here, and nothing happens once mCamino_Final is
	 * set.
	 */
	public final void followPath(){

		if ( ! mCamino_Final ){
			int puntoDestinoX;
			int puntoDestinoY;
			if ( ! mCamino_PuestoHeading ){
				puntoDestinoX = mCamino_Pixels[mCamino_IndicePuntoDestino][0];
				puntoDestinoY = mCamino_Pixels[mCamino_IndicePuntoDestino][1];

				int distBestX = puntoDestinoX-mPosition_X;
				int distBestY = puntoDestinoY-mPosition_Y;

				int segundoPuntoDestinoIndex = mCamino_IndicePuntoDestino + 1;
				boolean keepFirst = false;

				if ( segundoPuntoDestinoIndex < mCamino_Pixels.length){

					int segundoPuntoDestinoX, segundoPuntoDestinoY;
					segundoPuntoDestinoX = mCamino_Pixels[segundoPuntoDestinoIndex][0];
					segundoPuntoDestinoY = mCamino_Pixels[segundoPuntoDestinoIndex][1];

					keepFirst =  AngleMath.keepFirstWaypoint( distBestX, distBestY, ( segundoPuntoDestinoX - mPosition_X ), ( segundoPuntoDestinoY - mPosition_Y ));

					if ( ! keepFirst ) {
						distBestX = segundoPuntoDestinoX-mPosition_X;
						distBestY = segundoPuntoDestinoY-mPosition_Y;
						mCamino_IndicePuntoDestino = segundoPuntoDestinoIndex;
					}

					mAnguloDestino = AngleMath.headingTo( distBestX, distBestY );

				}else{
					// Only one waypoint remains, so being within reach of it ends the path.
					if ( reachedPoint(puntoDestinoX, puntoDestinoY) ) 
						mCamino_Final = true;
					else {

						mAnguloDestino = AngleMath.headingTo( distBestX, distBestY );
					}
				}
				mCamino_PuestoHeading = true;
			}else {

				puntoDestinoX = mCamino_Pixels[mCamino_IndicePuntoDestino][0];
				puntoDestinoY = mCamino_Pixels[mCamino_IndicePuntoDestino][1];

				if ( reachedPoint(puntoDestinoX, puntoDestinoY) ){
					mCamino_IndicePuntoDestino++;
					if ( mCamino_IndicePuntoDestino >= mCamino_Pixels.length ){
						mCamino_Final = true;
						// Steps the index back to the last valid waypoint so later reads stay
						// inside the array.
						mCamino_IndicePuntoDestino--;
						return;
					}

					puntoDestinoX = mCamino_Pixels[mCamino_IndicePuntoDestino][0];
					puntoDestinoY = mCamino_Pixels[mCamino_IndicePuntoDestino][1];
				}

				int distBestX = puntoDestinoX - mPosition_X;
				int distBestY = puntoDestinoY - mPosition_Y;

				mAnguloDestino = AngleMath.headingTo( distBestX, distBestY );

			}
		}
	}

	/**
	 * Euclidean distance, truncated, must be below 16. Example: dx 10, dy 12 gives sqrt(244) =
	 * 15.6, truncated to 15, so true; dx 12, dy 11 gives 16.28, truncated to 16, so false.
	 */
	protected final boolean reachedPoint(int mCheckPointPosition_X, int mCheckPointPosition_Y) {
		int X = Math.abs(mCheckPointPosition_X - mPosition_X);
		int Y = Math.abs(mCheckPointPosition_Y - mPosition_Y);

		return ( (int) Math.sqrt( (Y * Y) + (double) X * X ) ) < 16;
	}


	/**
	 * Empty hook for subclasses; Torre overrides it to return itself to its pool.
	 */
	public void release(){
	}

}

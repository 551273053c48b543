package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.Punto;

public class Sprite extends ObjetoCoste {


	private static final long serialVersionUID = 1L;
	
	protected transient Rect[] frames;
	protected transient Rect currentFrameRect;
	protected transient long[] frameDurations;
	protected transient int frameCount;
	protected transient Bitmap bitmap;
	public int mCurrentFrame;

	// Las declaraciones transient hacen que No puedan ser serializadas estas variables.
	protected transient Rect drawRect = new Rect();
	protected transient Rect auxRect = new Rect();
	protected transient RectF scaledRectF = new RectF();


	
	public int mPosition_X;
	public int mPosition_Y;
	public int mPosition_Left;
	public int mPosition_Top;
	private int mPosition_X_Old;
	private int mPosition_Y_Old;
	private int mPosition_Left_Old;
	private int mPosition_Top_Old;

	protected int mCenter_X;
	protected int mCenter_Y;
	protected int mHeadingNow;
	
	// Cuantos grados gira por cada ciclo en plan normal.
	private int mGrados_Giro_x_TIC = 15;
	
	protected int mBiggerDimension;
	protected long mCurrentFrameTimer;
	
	protected long mAnimationTimer;
	/**
	 * Indica si la animación está activada o no.
	 */
	public boolean mAnimation_ON;

	protected int mWidth;
	protected int mHeight;
	protected boolean mIsVisible;

	protected transient Rect boundsRect = new Rect();
	private transient Rect oldBoundsRect = new Rect();

	/**
	 * Array de las dimensiones escaladas para cada uno de los dos factores
	 * de escala de pantalla.
	 */
	protected float[] mWidth_Escalada = new float[2];
	protected float[] mHeight_Escalada = new float[2];
	protected float[] mCenter_X_Escalada = new float[2];
	protected float[] mCenter_Y_Escalada = new float[2];
	
	public float mFuerza;
	protected float mFuerzaOriginal;
	
	/**
	 * Valor entero truncado de la fuerza original dividida entre 2. 
	 */
	public int mFuerzaInicialMitad;

	/**
	 * Serializable copies of boundsRect, oldBoundsRect and currentFrameRect. They are written only
	 * by saveRects() and read only by initFrames().
	 */
	private int mCurrentRectPosition_l;
	private int mCurrentRectPosition_t;
	private int mCurrentRectPosition_r;
	private int mCurrentRectPosition_b;
	private int mCurrentRectPosition_Old_l;
	private int mCurrentRectPosition_Old_t;
	private int mCurrentRectPosition_Old_r;
	private int mCurrentRectPosition_Old_b;
	private int mCurrentFrameRectangle_l;
	private int mCurrentFrameRectangle_t;
	private int mCurrentFrameRectangle_r;
	private int mCurrentFrameRectangle_b;
	/**
	 * Estado en el que está el Sprite.
	 */
	public byte mEstado;

	/**
	 * @return the height
	 */
	public final int getHeight() {
		return mHeight;
	}

	/**
	 * @param isVisible
	 *            the isVisible to set
	 */
	public final void setVisible(boolean isVisible) {
		this.mIsVisible = isVisible;
	}

	/**
	 * @return the x
	 */
	public final int getPositionX() {
		return mPosition_X;
	}

	/**
	 * @return the y
	 */
	public final int getPositionY() {
		return mPosition_Y;
	}

	/**
	 * @return the position
	 */
	public final Punto getPosition() {
		return new Punto(mPosition_X, mPosition_Y);
	}
	/**
	 * @return the left
	 */
	public final int getLeft() {
		return mPosition_Left;
	}

	/**
	 * @return the top
	 */
	public final int getTop() {
		return mPosition_Top;
	}
	
	public final void setFuerza(float plus_fuerza) {
		mFuerza = plus_fuerza;
		// The cast truncates toward zero, so 7.9 gives 3 and -5 gives -2.
		this.mFuerzaInicialMitad = (int) (mFuerza / 2);
		mFuerzaOriginal = plus_fuerza;
	}
	
	/**
	 * Index 0 feeds drawClippedScaled and index 1 feeds drawScaled. Call this again after
	 * updateSize or any change to GameState.scaleFactors, otherwise the drawn size is out of date.
	 */
	public final void scaleDimensions(){
		mWidth_Escalada[0] = mWidth * GameState.scaleFactors[0];
		mWidth_Escalada[1] = mWidth * GameState.scaleFactors[1];
		mHeight_Escalada[0] = mHeight * GameState.scaleFactors[0];
		mHeight_Escalada[1] = mHeight * GameState.scaleFactors[1];
		
		mCenter_X_Escalada[0] = mCenter_X * GameState.scaleFactors[0];
		mCenter_X_Escalada[1] = mCenter_X * GameState.scaleFactors[1];
		mCenter_Y_Escalada[0] = mCenter_Y * GameState.scaleFactors[0];
		mCenter_Y_Escalada[1] = mCenter_Y * GameState.scaleFactors[1];
	}

	/**
	 * Copies the transient rects into plain int fields so their coordinates survive serialization.
	 * It must run before the object is written, and it needs currentFrameRect to be set by
	 * initSprite or initFrames first.
	 */
	public void saveRects() {
		this.mCurrentRectPosition_l = this.boundsRect.left;
		this.mCurrentRectPosition_t = this.boundsRect.top;
		this.mCurrentRectPosition_r = this.boundsRect.right;
		this.mCurrentRectPosition_b = this.boundsRect.bottom;
		this.mCurrentRectPosition_Old_l = this.oldBoundsRect.left;
		this.mCurrentRectPosition_Old_t = this.oldBoundsRect.top;
		this.mCurrentRectPosition_Old_r = this.oldBoundsRect.right;
		this.mCurrentRectPosition_Old_b = this.oldBoundsRect.bottom;
		this.mCurrentFrameRectangle_l = this.currentFrameRect.left;
		this.mCurrentFrameRectangle_t = this.currentFrameRect.top;
		this.mCurrentFrameRectangle_r = this.currentFrameRect.right;
		this.mCurrentFrameRectangle_b = this.currentFrameRect.bottom;
	}
	
	/**
	 * Rebuilds every transient field after deserialization, using the coordinates kept by
	 * saveRects(). currentFrameRect is recreated from those saved values rather than taken from
	 * frames[mCurrentFrame], so it matches the frame in use when saveRects() last ran.
	 */
	public void initFrames(Bitmap bitmap, int frameCount,
			Rect[] frames, long[] frameDurations) {
		this.drawRect = new Rect();
		this.auxRect = new Rect();
		this.scaledRectF = new RectF();
		this.boundsRect = new Rect(
				this.mCurrentRectPosition_l,
				this.mCurrentRectPosition_t,
				this.mCurrentRectPosition_r,
				this.mCurrentRectPosition_b);
		this.oldBoundsRect = new Rect(
				mCurrentRectPosition_Old_l,
				mCurrentRectPosition_Old_t,
				mCurrentRectPosition_Old_r,
				mCurrentRectPosition_Old_b);

		this.bitmap = bitmap;
		this.frames = frames;
		this.frameDurations = frameDurations;
		this.frameCount = frameCount;
		this.currentFrameRect = new Rect(
				this.mCurrentFrameRectangle_l,
				this.mCurrentFrameRectangle_t,
				this.mCurrentFrameRectangle_r,
				this.mCurrentFrameRectangle_b);
	}

	/**
	 * Inicializa el Sprite con su imagen, sus frames, su posición central,
	 * su orientación y su visibilidad.
	 */
	public void initSprite(Bitmap bitmap, int frameCount,
			Rect[] frames, long[] frameDurations, int mCurrentFrame,
			int headingNow, boolean isVisible, int mPosition_X, int centro_Y_mPosition_Y) {
		
		this.bitmap = bitmap;
		this.frames = frames;
		this.frameDurations = frameDurations;
		this.frameCount = frameCount;
		this.mCurrentFrame = mCurrentFrame;
		// updateFrame must run before updateSize, because updateSize reads the size of
		// currentFrameRect.
		this.updateFrame();
		this.updateSize(mPosition_X, centro_Y_mPosition_Y);
		this.mHeadingNow = headingNow; // Inicialización
		this.mIsVisible = isVisible;

		// Inicializamos los estados.
		this.mEstado = 0;
	}
	
	public void moveBy(int dx, int dy) {
		// Only one step back is kept, so a second moveBy overwrites the point restorePosition()
		// would return to.
		mPosition_X_Old = mPosition_X;
		mPosition_Y_Old = mPosition_Y;
		
		mPosition_Left_Old = mPosition_Left;
		mPosition_Top_Old = mPosition_Top;
		oldBoundsRect.set(boundsRect);

		mPosition_X += dx;
		mPosition_Y += dy;
		
		mPosition_Left += dx;
		mPosition_Top += dy;
		boundsRect.set(mPosition_Left, mPosition_Top, mPosition_Left + mWidth, mPosition_Top
				+ mHeight);
	}

	/**
	 * Undoes the last moveBy only. Calling it twice changes nothing more.
	 */
	protected void restorePosition() {
		mPosition_X = mPosition_X_Old;
		mPosition_Y = mPosition_Y_Old;
		
		mPosition_Left = mPosition_Left_Old;
		mPosition_Top = mPosition_Top_Old;
		
		boundsRect.set(oldBoundsRect);
	}

    
    /**
     * Set the sprite's position with respect to its center.
     *
     * @param x Horizontal coordinate.
     * @param y Vertical coordinate.
     */
	public void setPosition(int x, int y) {
		mPosition_X = x;
		mPosition_Y = y;
		// The position is the center and left/top are derived from it. For example, center 15 and
		// x = 100 give left 85 and bounds 85..116.
		mPosition_Left = mPosition_X - mCenter_X;
		mPosition_Top = mPosition_Y - mCenter_Y;
		boundsRect.set(mPosition_Left, mPosition_Top, mPosition_Left + mWidth, mPosition_Top
				+ mHeight);
	}
	/**
	 * Da la nueva posición a partir del punto inicial de la esquina superior
	 * izquierda del objeto.
	 * @param x
	 * @param y
	 */
	public void setTopLeft(int x, int y){
		mPosition_Left = x;
		mPosition_Top= y;
		mPosition_X = mCenter_X + x;
		mPosition_Y = mCenter_Y + y;
		boundsRect.set(mPosition_Left, mPosition_Top, mPosition_Left + mWidth, mPosition_Top
				+ mHeight);
	}

	/**
	 * @param heading
	 *            Heading to set, in degrees.
	 */
	public final void setHeading(int heading) {
		this.mHeadingNow = heading;
	}

	/**
	 * Checks for collision with specified rectangle.
	 * 
	 * @param r
	 *            The Rect to check for intersection.
	 * @return True if this Sprite intersects the provided Rect, false if not.
	 */
	public final boolean collidesWith(Rect r) {
		if (r == null || boundsRect == null)
			return false;
		// Rect.intersects treats rects that only share an edge as not colliding.
		return Rect.intersects(r, boundsRect);
	} // collidesWith

	/**
	 * Turns the Sprite counter-clockwise by the specified number of degrees.
	 * 
	 * @param amount
	 *            Degrees to turn.
	 */
	public final void turnLeft(int amount) {
		// With heading in 0..359 and amount in 0..360 a single wrap is enough. Reaching exactly 0
		// goes to 360 first and is then reset, for example 10 - 10 = 0, then 360, then 0.
		mHeadingNow = mHeadingNow - amount;
		if (mHeadingNow <= 0) {
			mHeadingNow = 360 + mHeadingNow;
		}
		if (mHeadingNow == 360) {
			mHeadingNow = 0;
		}
	}

	/**
	 * Turns the Sprite clockwise by the specified number of degrees.
	 * 
	 * @param amount
	 *            Degrees to turn.
	 */
	public final void turnRight(int amount) {
		// With heading in 0..359 and amount in 0..360 one subtraction keeps the result in 0..359,
		// for example 350 + 20 = 370, giving 10.
		mHeadingNow = mHeadingNow + amount;
		if (mHeadingNow >= 360) {
			mHeadingNow = mHeadingNow - 360;
		}
		if (mHeadingNow == 360) {
			mHeadingNow = 0;
		}
	}

	/**
	 * Draws the Sprite scaled and rotated on the Canvas, relative to the
	 * given view rectangle. Nothing is drawn if the Sprite does not
	 * intersect the clip rectangle r.
	 * 
	 * @param canvas
	 *            Canvas on which this Sprite will be drawn.
	 */
	public void drawClippedScaled(Rect auxRect, Canvas canvas, Rect r, int centroVentana_X) {
		if (!this.collidesWith(r)) {
			return;
		}
		// save/restore keeps the rotation from carrying over to later draws on the same canvas.
		canvas.save();
		// auxRect is subtracted after scaling, so it is taken in scaled screen units. This
		// parameter hides the field of the same name.
		final float left = (this.mPosition_Left * GameState.scaleFactors[0]) - auxRect.left + centroVentana_X;
		final float top = (this.mPosition_Top* GameState.scaleFactors[0]) - auxRect.top;
		final float mCenter_X = this.mCenter_X_Escalada[0] + left;
		final float mCenter_Y = this.mCenter_Y_Escalada[0] + top;
		// Rotation pivots on the scaled center, so the sprite turns in place.
		canvas.rotate(this.mHeadingNow, mCenter_X, mCenter_Y);

		this.scaledRectF.left = left;
		this.scaledRectF.top = top;
		this.scaledRectF.right = this.scaledRectF.left + mWidth_Escalada[0];
		this.scaledRectF.bottom = this.scaledRectF.top + mHeight_Escalada[0];

		canvas.drawBitmap(this.bitmap, this.currentFrameRect, this.scaledRectF, null);
		canvas.restore();
	}
	/**
	 * Dibuja sin comprobación de si entra dentro los límites permitidos.
	 * @param canvas
	 */
	public void drawScaled(Canvas canvas, int centroVentana_X) {
		canvas.save();
		final float left = mPosition_Left * GameState.scaleFactors[1] + centroVentana_X;
		final float top = mPosition_Top * GameState.scaleFactors[1];
		final float mCenter_X = this.mCenter_X_Escalada[1] + left;
		final float mCenter_Y = this.mCenter_Y_Escalada[1] + top;
		canvas.rotate(mHeadingNow, mCenter_X, mCenter_Y);

		this.scaledRectF.left = left;
		this.scaledRectF.top = top;
		this.scaledRectF.right = this.scaledRectF.left + mWidth_Escalada[1];
		this.scaledRectF.bottom = this.scaledRectF.top + mHeight_Escalada[1];

		canvas.drawBitmap(this.bitmap, this.currentFrameRect, this.scaledRectF, null);
		canvas.restore();
	}

	/**
	 * Draws the current frame of the Sprite's image into its bounds.
	 * 
	 * @param canvas
	 *            Canvas instance that will render this Sprite.
	 */
	public final void draw(Canvas canvas) {
		// No rotation and no view offset: the frame is stretched straight into boundsRect.
		canvas.drawBitmap(this.bitmap, currentFrameRect, boundsRect, null);
	}
	
	public void drawClipped(Rect clip, Canvas canvas, int centroVentana_X) {
		if (!this.collidesWith(clip)) {
			return;
		}
		canvas.save();
		// Unscaled variant. The clip rect is both the visibility test and the origin of the view.
		final int left = mPosition_Left - clip.left + centroVentana_X;
		final int top = mPosition_Top - clip.top;
		float mCenter_X = this.mCenter_X + left;
		float mCenter_Y = this.mCenter_Y + top;
		canvas.rotate(this.mHeadingNow, mCenter_X, mCenter_Y);

		this.drawRect.left = left;
		this.drawRect.top = top;
		this.drawRect.right = this.drawRect.left + mWidth;
		this.drawRect.bottom = this.drawRect.top + mHeight;

		canvas.drawBitmap(this.bitmap, this.currentFrameRect, 
				this.drawRect, null);
		canvas.restore();
	}
	
	/**
	 * Check if the point lies within the rectangular bounds of this Sprite.
	 * 
	 * @param pointX
	 *            Horizontal point to check.
	 * @param pointY
	 *            Vertical point to check.
	 * @return True if the point lies within this sprite.
	 */
	public boolean containsPoint(int pointX, int pointY) {
		// Edges are inclusive, so a point on the right or bottom edge counts as inside. This is
		// unlike Rect.contains.
		return (this.mPosition_Left <= pointX && this.boundsRect.right >= pointX
				&& this.mPosition_Top <= pointY && this.boundsRect.bottom >= pointY);
	}
	
	public final void setFrame(final int frame) {
		// Asking for the current frame does nothing, so the frame timer is not reset. Indexes at
		// or beyond frames.length are ignored.
		if (mCurrentFrame != frame && frame < this.frames.length) {
			mCurrentFrame = frame;
			updateFrame();
		}

	}
	
	public final int getFrame() {
		return mCurrentFrame;
	}

	public final int updateFrame() {
		// Wraps to the first frame when the index runs past the end. frameDurations needs at least
		// as many entries as frames.
		if (mCurrentFrame >= this.frames.length) {
			mCurrentFrame = 0;
		}
		mCurrentFrameTimer = this.frameDurations[mCurrentFrame];
		currentFrameRect = this.frames[mCurrentFrame];
		return mCurrentFrame;
	}

	public final void updateSize(int x, int y) {
		mWidth = this.currentFrameRect.width();
		mHeight = this.currentFrameRect.height();
		// Integer halves, so width 31 gives center 15. Size and center are set before setPosition,
		// which reads them.
		mCenter_X = mWidth / 2;
		mCenter_Y = mHeight / 2;
		this.setPosition(x, y);
    }
}

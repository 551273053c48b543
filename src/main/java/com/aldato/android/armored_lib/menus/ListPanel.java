/*
 * Draws a centered box of text lines on a background bitmap, either near the top of the screen or
 * near the bottom edge. setLines sizes the box from the line count and the longest line, capped to
 * the screen, and builds both placements. The static bottomAligned flag, shared by every instance,
 * picks which placement draw uses. The constructor scales the sizes and installs a placeholder
 * line, so draw works before any setLines call.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class ListPanel implements GameConstants {
	/**
	 * Static, so setBottomAligned switches every panel at once.
	 */
	private static boolean bottomAligned;
	
	private Paint textPaint;
	
	private Bitmap background;
	
	private Rect sourceRect;
	private Rect topRect;
	private Rect bottomRect;
	
	private String lines[];

	/**
	 * The byte fields are narrowed back after each scaling multiply, so any result above 127
	 * wraps.
	 */
	private byte paddingX = 5;
	private int paddingTop = 5;
    private byte lineHeight = 20;
    private byte textSize = 13;
    private int topY = 25;
    private int bottomMargin = 5;
	
    private int textX;

	public int width;
	public int height;
	
	public ListPanel() {
		// Escala los tamaños
		if ( GameState.isScaled ) {
			topY *= GameState.scaleFactor;
			bottomMargin *= GameState.scaleFactor;
			paddingX *= GameState.scaleFactor;
			paddingTop *= GameState.scaleFactor;
			lineHeight *= GameState.scaleFactor;
			textSize *= GameState.scaleFactor;
		}
		
		// Escalado adicional
		if ( GameState.isHiDpi ) {
			topY *= 1.5f;
			bottomMargin *= 1.5f;
			paddingX *= 1.5f;
			paddingTop *= 1.5f;
			lineHeight *= 1.5f;
			textSize *= 1.5f;
		}
		
		background = GameBitmaps.sideBitmaps[56];
		width = background.getWidth();
		height = background.getHeight();
		sourceRect = new Rect(0,0,width,height);
		
		textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		textPaint.setARGB( 0xFF, 255, 255, 255 );
		textPaint.setTextAlign( Paint.Align.CENTER );
		textPaint.setTypeface( Typeface.DEFAULT_BOLD );
		textPaint.setTextSize( textSize );
		
		setLines(new String[]{"Vacio"});
	}

	public final void setLines (String[] aLines) {
		lines = aLines;
		int numLines = lines.length;
		// The height reserves the top padding plus one extra line, and counts null entries too:
		// three lines unscaled give 5 + 20 + 60 = 85.
		int freeHeight = paddingTop + lineHeight;
		freeHeight += lineHeight*numLines;
		
		// Tamaño maximo posible
		if ( freeHeight > GameState.screenHeight - paddingTop ) {
			freeHeight = GameState.screenHeight - paddingTop;
		}
		
		// Anchura
		int idx = 0;
		int length = 0;
		// Picks the line with the most characters, not the widest one when drawn. lines[idx] must
		// be non-null, so an empty array throws, and so does an array whose first entry is null
		// when no other entry has any text.
		for ( byte line = 0; line < numLines; line++) {
			if ( lines[line] != null ) {
				if ( lines[line].length() > length ) {
					length = lines[line].length();
					idx = line;
				}
			}
		}
		int freeWidth;
		Rect bnds = new Rect();
		textPaint.getTextBounds( lines[idx], 0, lines[idx].length(),bnds );
		freeWidth = paddingX*2 + bnds.width();
		if ( freeWidth > GameState.screenWidth ) {
			freeWidth = GameState.screenWidth;
		}
		
		width = freeWidth;
		height = freeHeight;
		
		// Centered horizontally; topRect starts at topY, and bottomRect ends bottomMargin above
		// the bottom of the screen.
		int left = (GameState.screenWidth - freeWidth) / 2;
		textX = left + width/2;
		
		int top = topY;
		int bottom = top + freeHeight;
		topRect = new Rect(left,top,left + freeWidth,bottom);
		
		bottom = GameState.screenHeight - freeHeight - bottomMargin;
		bottomRect = new Rect(left,bottom, left + freeWidth,bottom + freeHeight);
	}
	
	public static void setBottomAligned( boolean value ) {
		bottomAligned = value;
	}
	
	public final void draw(Canvas canvas) {
		// A true flag draws in bottomRect, and false draws in topRect.
		Rect dstRect = bottomAligned ? bottomRect : topRect;
		canvas.drawBitmap( background, sourceRect, dstRect, null );
		
		byte idx = 0;
		int numLines = lines.length;
		
		// Each non-null line moves the baseline down by lineHeight before drawing, so the first
		// baseline lies paddingTop + lineHeight below the box top (30 unscaled); null lines take
		// no space here even though setLines counted them.
		int textY = dstRect.top + paddingTop;
		for ( idx = 0; idx < numLines; idx++) {
			if ( lines[idx] != null ) {
				textY += lineHeight;
				canvas.drawText( lines[idx], textX, textY, textPaint );
			}
		}
	}
}

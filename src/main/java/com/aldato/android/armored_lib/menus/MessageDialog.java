/*
 * Shows a centered message box with a header, option lines, a footer, an optional icon at the top
 * right and an optional caption. setOptions or setOptionsWithIcon store the texts, set
 * headerHeight and call computeBounds. computeBounds sizes the box from the line count and the
 * longest option, and also updates the public left, top and bottom fields. draw then lays out the
 * text row by row from bounds, and setAltStyle turns the caption on or off. The public width and
 * height keep the size of the background bitmap.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class MessageDialog implements GameConstants{
	// Tamaños de cada dialogo, escalados segun la pantalla
	private byte padding = 6;
	private byte lineSpacing = 16;
	private byte titleTextSize = 13;
	private byte gap = 17;
	private byte rightMargin = 8;
	private byte topMargin = 10;
	// Variables generales del cuadro de dialogo
	private Paint textPaint;
	private Paint headerPaint;
	private Paint footerPaint;
	
	private Bitmap background;

	private Rect bounds;
	private Rect sourceRect;
	private Rect iconRect;
	
	private int headerHeight = 10;
	
	private boolean showCaption = false;
	
	public int width;
	public int height;
	public int left;
	public int top;
	public int bottom;
	private int textCenterX;
	
	private Paint captionPaint;
	
	private String caption;
	private String header;
	private String footer;

	private boolean hasIcon;
	private boolean useLargeIcon;

	private byte iconIndex;

	private String[] options;

	public MessageDialog(){
		// The explicit (byte) casts wrap any scaled size above 127.
		if ( GameState.isScaled ) {
			padding = (byte)(padding * GameState.scaleFactor);
			headerHeight = (int)(headerHeight * GameState.scaleFactor);
			lineSpacing = (byte)(lineSpacing * GameState.scaleFactor);
			titleTextSize =  (byte)(titleTextSize * GameState.scaleFactor);
			gap = (byte)(gap * GameState.scaleFactor);
			rightMargin = (byte)(rightMargin * GameState.scaleFactor);
			topMargin = (byte)(topMargin * GameState.scaleFactor);
		}
		
		if ( GameState.isHiDpi ) {
			padding = (byte) (padding * 1.5f);
			headerHeight = (int) (headerHeight * 1.5f);
			lineSpacing = (byte) (lineSpacing * 1.5f);
			titleTextSize = (byte)(titleTextSize * 1.5f);
			gap = (byte) (gap * 1.5f);
			rightMargin = (byte)(rightMargin * 1.5f);
			topMargin = (byte)(topMargin * 1.5f);
		}
		
		background = GameBitmaps.sideBitmaps[44];
		
		width = background.getWidth();
		height = background.getHeight();
		sourceRect = new Rect(0,0,width,height);
		
		int textSize = titleTextSize;
		textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		textPaint.setARGB( 0xFF, 0, 0, 0 );
		textPaint.setTextAlign( Paint.Align.CENTER );
		textPaint.setTypeface( Typeface.DEFAULT_BOLD );
		textPaint.setTextSize( textSize );
		
		headerPaint = new Paint( GameState.getBlackTextPaint() );
		if ( GameState.isHiDpi ) {
			// The header paint grows only on high-density screens, not with the screen scale.
			headerPaint.setTextSize( (int) ((int) headerPaint.getTextSize() * 1.5f) );
		}

		footerPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		footerPaint.setARGB( 0xFF, 192, 26, 4 );
		footerPaint.setTextAlign( Paint.Align.CENTER );
		footerPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
		footerPaint.setTextSize( textSize-1 );

		// Placeholder content so that bounds exist before the first real call.
		setOptions(new String[]{"Vacio"},"NADA","OK");
	}

	public final void setOptions (String[] aOptions,String aHeader, String aFooter) {
		options = aOptions;
		header = aHeader;
		footer = aFooter;
		hasIcon = false;
		// headerHeight is reset on each call, because setOptionsWithIcon leaves it enlarged by the
		// icon height.
		headerHeight = 30;
		if ( GameState.isScaled ) headerHeight *= GameState.scaleFactor;
		if ( GameState.isHiDpi ) headerHeight *= 1.5f;
		bounds = computeBounds();
	}

	// Tambien tenemos la opcion de agregar un icono
	public final void setOptionsWithIcon(String[] aOptions,String aHeader, String aFooter, boolean aLargeIcon, byte aIndex) {
		options = aOptions;
		header = aHeader;
		footer = aFooter;
		hasIcon = true;
		useLargeIcon = aLargeIcon;
		iconIndex = aIndex;
		// computeBounds runs before headerHeight is recomputed below. The box size and top
		// therefore use the headerHeight left by the previous call, while draw uses the new value.
		bounds = computeBounds();

		int iconW, iconH;
		if (useLargeIcon) {
			iconH = GameState.largeIconRects[0].height();
			iconW = GameState.largeIconRects[0].width();
		} else {
			iconH = GameState.iconRects[0].height();
			iconW = GameState.iconRects[0].width();
		}
		headerHeight = 15;
		if (GameState.isScaled){
			headerHeight *= GameState.scaleFactor;
			iconH *= GameState.scaleFactor;
			iconW *= GameState.scaleFactor;
		}
		if (GameState.isHiDpi){
			headerHeight *= 1.5f;
			iconH *= 1.5f;
			iconW *= 1.5f;
		}
		// The header area grows by the icon height, pushing the header text below the icon. The
		// icon sits topMargin down from the box top and rightMargin in from its right edge.
		headerHeight += iconH;
		int left = bounds.right - iconW - rightMargin;
		int top = bounds.top + topMargin;
		iconRect = new Rect(left , top, left + iconW, top + iconH);
	}
	
	// Obtiene los limites del mensaje basado en el texto mas largo
	private Rect computeBounds() {
		// Calculamos la altura segun el numero de lineas
		int numLines = options.length;
		// Reserves four spare lineSpacing rows plus one per option, null ones included. Unscaled,
		// with two options after setOptions, that is 30 + 64 + 32 = 126, and the top is 60.
		int freeHeight = headerHeight + lineSpacing*4 + lineSpacing*numLines;
		// Tamaño maximo posible
		if ( freeHeight > GameState.screenHeight - headerHeight ) {
			freeHeight = GameState.screenHeight - headerHeight;
		}
		// Obten la linea mas larga entre todas las posibles opciones
		int idx = 0;
		int length = 0;
		// Picks the option with the most characters. options[idx] must be non-null, so an empty
		// array or all-null options throw.
		for ( byte line = 0; line < numLines; line++) {
			if ( options[line] != null ) {
				if ( options[line].length() > length ) {
					length = options[line].length();
					idx = line;
				}
			}
		}
		// Obtener las dimensiones de la linea mas larga
		int freeWidth;
		Rect bnds = new Rect();
		textPaint.getTextBounds( options[idx], 0, options[idx].length(),bnds );
		freeWidth = padding*4 + bnds.width();
		// No te pases del ancho maximo
		if ( freeWidth > GameState.screenWidth ) {
			freeWidth = GameState.screenWidth;
		}
		// Ubica el rectangulo
		left = (GameState.screenWidth - freeWidth) / 2;
		// The box top sits two header heights below the top of the screen.
		top = headerHeight*2;
		bottom =top + freeHeight;
		
		// Throws when header is null, before any text is drawn.
		header.length();
		
		textCenterX = left + freeWidth/2;
		return new Rect(left,top, left + freeWidth,bottom);
	}
	
	public final void draw(Canvas canvas) {
		canvas.drawBitmap( background, sourceRect, bounds, null );
		
		// Baselines: the header at top + headerHeight + lineSpacing, each non-null option one
		// lineSpacing lower, and the footer one more. In the example above they fall at 106, 122,
		// 138 and 154, inside a box that ends at 186.
		int textY = bounds.top + headerHeight;
	
		// Dibuja el mensaje
		textY += lineSpacing;
    	// The caption is drawn one lineSpacing below the box top, using the text copied in
    	// setAltStyle.
    	if (showCaption) canvas.drawText(caption, textCenterX, bounds.top + lineSpacing, captionPaint);
    	
    	byte idx = 0;
    	int numLines = options.length;
    	
		canvas.drawText( header, textCenterX, textY, headerPaint );
		if (hasIcon) {
			if (useLargeIcon) {
				AngleMath.drawLargeIcon(canvas, iconRect, iconIndex);
			} else {
				AngleMath.drawIcon(canvas, iconRect, iconIndex);
			}
		}
		for ( idx = 0; idx < numLines; idx++) {
			if ( options[idx] != null ) {
				textY += lineSpacing;
				canvas.drawText( options[idx], textCenterX, textY, textPaint );
			}
		}

		textY += lineSpacing;
		canvas.drawText(footer, textCenterX, textY, footerPaint);
	}

	public final void setAltStyle(boolean visibility) {
		// Acts only on a change. Turning the caption on copies GameState.captionText at that
		// moment and makes a light-colored copy of the option paint; turning it off only hides the
		// caption.
		if (showCaption != visibility) {
			showCaption = visibility;
			if (visibility == true) {
				caption = GameState.captionText;
				captionPaint = new Paint( textPaint );
				captionPaint.setARGB( 0xFF, 240, 240, 240 );
			}
		}
	}
}

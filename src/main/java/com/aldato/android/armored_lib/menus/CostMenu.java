/*
 * Shows a vertical stack of up to four cost buttons joined by a line to a game object, and maps
 * touches back to the object's sell or upgrade options. setCosts packs the object's non-null
 * option texts into button slots and flags which ones the given resources can pay for. setPosition
 * places the buttons and the label baselines, draw renders them, and getOptionAt turns a point
 * into an option index. setPosition must run before draw, because the label positions stay null
 * until then. setCosts sets how many buttons draw and hit-testing look at.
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
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.sprites.ObjetoCoste;

public final class CostMenu implements GameConstants {
	/**
	 * Base sizes in unscaled pixels. The constructor multiplies them by the screen scale and again
	 * by 1.5 on high-density screens, truncating to int each time (36 becomes 54 at 1.5).
	 */
	private int buttonHeight = 36;
	private int buttonWidth = 60;
	private int buttonSpacing = 150;
	private int buttonGap = 6;
	
	/**
	 * One rectangle per slot, each buttonSpacing wide and buttonWidth tall; setPosition moves them
	 * without resizing them.
	 */
	private Rect[] buttons;
	private Rect bitmapSrc;
	
	public int width;
	public int height;
	
	private Paint textPaint;
	private Paint disabledTextPaint;
	private Paint borderPaint;
	
	private Bitmap selectedBitmap;
	private Bitmap normalBitmap;
	private boolean[] enabled;
	/**
	 * For each slot, the index into the object's text and cost arrays; the slots follow the order
	 * of the non-null texts.
	 */
	private byte[] optionIndices;
	
	private int visibleCount;
	private Punto[] labelPositions;

	public CostMenu() {
		if ( GameState.isScaled ) {
			buttonHeight *= GameState.scaleFactor;
			buttonWidth *= GameState.scaleFactor;
			buttonSpacing *= GameState.scaleFactor;
			buttonGap *= GameState.scaleFactor;
		}
		
		if ( GameState.isHiDpi ) {
			buttonHeight *= 1.5f;
			buttonWidth *= 1.5f;
			buttonSpacing *= 1.5f;
			buttonGap *= 1.5f;
		}

		selectedBitmap = GameBitmaps.sideBitmaps[17];
		normalBitmap = GameBitmaps.sideBitmaps[18];
		// Source rectangle over the button bitmaps, rounded to the nearest pixel after scaling, so
		// a factor of 1.5 gives 219 by 84.
		int src = 146;
		int tgt = 56;
		if ( GameState.isScaled ) {
			src = (int) ( 146f * GameState.scaleFactor + 0.5f );
			tgt = (int) ( 56f * GameState.scaleFactor + 0.5f );
		}
		bitmapSrc = new Rect( 0, 0, src, tgt );
		layoutButtons();
		// The menu is one button wide and runs from the first button's top to the last one's
		// bottom: unscaled, 4*60 + 3*6 = 258 pixels tall.
		width = buttons[0].width();
		height = buttons[3].bottom - buttons[0].top;
		// Filled only by setPosition.
		labelPositions = new Punto[4];
		optionIndices = new byte[4];
		enabled = new boolean[4];
		visibleCount = 0;
		
		borderPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		borderPaint.setARGB( 0xFF, 237, 252, 66 );
		borderPaint.setStyle( Paint.Style.STROKE );
		borderPaint.setStrokeWidth( 3f );
		
		int textSize = 12;
		if ( GameState.isScaled ) {
			textSize *= GameState.scaleFactor;
		}
		if ( GameState.isHiDpi ) {
			textSize *= 1.5f;
		}
		textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		textPaint.setARGB( 0xFF, 9, 44, 131 );
		textPaint.setTextAlign( Paint.Align.CENTER );
		textPaint.setTypeface( Typeface.DEFAULT_BOLD );
		textPaint.setTextSize( textSize );
		disabledTextPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		disabledTextPaint.setColor( 0xFFFF0000 );
		disabledTextPaint.setTextAlign( Paint.Align.CENTER );
		disabledTextPaint.setTypeface( Typeface.DEFAULT_BOLD );
		disabledTextPaint.setTextSize( textSize );
	}
	
	private void layoutButtons() {
		buttons = new Rect[4];
		int top = 0;
		int left = 0;
		for ( byte btn = 0; btn < 4; btn++) {
			buttons[btn] = new Rect(
					left,
					top, 
					left + buttonSpacing, 
					top + buttonWidth
					);
			top = buttons[btn].bottom + buttonGap;
		}
	}
	
	public final void draw( Canvas canvas, ObjetoCoste objectCost, int lineX, int lineY ) {
		
		// Dibuja la linea que une al objeto
		canvas.drawLine( lineX, lineY, buttons[0].left, buttons[0].top, borderPaint );
		
		// Dibuja el primer boton
		String[] costStrings = objectCost.mTextoSell_Upgrade;
		// The first button always uses the normal bitmap, the first text and the normal paint,
		// whatever setCosts stored for slot 0.
		canvas.drawBitmap( normalBitmap, bitmapSrc, buttons[0], null );
		canvas.drawText(
				costStrings[0], 
				labelPositions[0].mX,
				labelPositions[0].mY,
				textPaint
				);
		
		// Dibuja las opciones restantes
		final byte count = (byte) visibleCount;
		Paint paint;
		byte optionIdx;
		// The remaining slots use their stored text index, and the red paint when setCosts marked
		// the option as unaffordable.
		for ( byte option = 1; option < count; option++) {
			optionIdx = optionIndices[option];
			canvas.drawBitmap( selectedBitmap, bitmapSrc, buttons[option], null );
			if ( enabled[option] ) paint = textPaint;
			else paint = disabledTextPaint;
			canvas.drawText(
					costStrings[optionIdx], 
					labelPositions[option].mX,
					labelPositions[option].mY,
					paint
					);
		}
	}

	// Almacena internamente las opciones que el objeto tiene disponible
	// para ese nivel concreto. Comprueba si los recursos disponibles
	// alcanzan para cada opcion.
	public final void setCosts( ObjetoCoste costeObjeto, int game_resources) {
		String[] texts = costeObjeto.mTextoSell_Upgrade;
		final int length = texts.length;
		byte idx = 0;
		for ( byte textIdx = 0; textIdx < length; textIdx++) {
			// Marks the current slot empty and unaffordable; the same slot is overwritten until a
			// non-null text fills it and idx moves on. Once four options are stored, any further
			// entry, null or not, indexes past the four-slot arrays.
			optionIndices[idx] = -1;
			enabled[idx] = false;
			if ( texts[textIdx] != null ) {
				optionIndices[idx] = textIdx;
				// The first text is always enabled; later ones need a cost no greater than the
				// resources. Example: texts {"Sell", null, "Up"}, a cost of 200 at index 2 and 150
				// resources give slots {0, 2}, enabled {true, false} and visibleCount 2.
				if ( (textIdx <= 0) || (costeObjeto.mCostesSell_Upgrade[textIdx] <= game_resources) )
					enabled[idx] = true;
				idx++;
			}
		}
		visibleCount = idx;
	}
	
	// Devuelve la opcion del boton en el punto dado, o -1 si no hay ninguna
	public final byte getOptionAt(int px, int py) {
		byte option;
		byte returnValue = -1;
		
		for ( option = 0; option < visibleCount; option++) {
			// Returns the original text index rather than the slot, so slot 1 in the example above
			// maps to 2. A hit on a disabled button still ends the search and yields -1.
			if ( buttons[option].contains(px, py) ) {
				if ( enabled[option] ){
					returnValue = optionIndices[option];
				}
				break;
			}
		}
		
		return returnValue;
	}

	public final void setPosition(int px, int py) {
		byte btn;
		// Stacks the buttons downward from (px, py) with buttonGap between them; at unscaled sizes
		// with py 50 the tops are 50, 116, 182 and 248.
		byte count = (byte) buttons.length;
		buttons[0].offsetTo(px,py);
		for ( btn = 1; btn < count; btn++) {
			py = buttons[btn-1].bottom + buttonGap;
			buttons[btn].offsetTo(px,py);
		}
		
		count = (byte) buttons.length;
		// Labels are centered across the button width and placed buttonHeight below each top, so
		// with px 100 the first label sits at (175, 86).
		px = buttons[0].left + buttonSpacing / 2;
		for ( btn = 0; btn < count; btn++) {
			py = buttons[btn].top + buttonHeight;
			labelPositions[btn] = new Punto( px, py );
		}
	}
}

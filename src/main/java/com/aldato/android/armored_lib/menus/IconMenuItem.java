/*
 * Builds a menu button that draws a number, a mission name and an icon, stacked and centered on
 * the button background. The constructor takes the icon type from firstRanks by index, scales the
 * padding, spacing and icon size, and fills both labels. layoutLabels places the baselines and the
 * icon from the current bounds. draw paints the selected or normal background, then the text and
 * the icon. updateLabel can be called again to recompute the number from the current difficulty.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

// Botones de menu cuadrados formados por dos etiquetas de texto y un icono
public final class IconMenuItem extends MenuButton implements GameConstants {
	private byte index;
	private byte category;
	private byte iconType;
	
	private int padding = 6;
	private int spacing = 2;
	private int iconSize = 20;
	private int textSize;

	private Paint textPaint;
	private Paint valuePaint;

	private Rect iconRect;

	public IconMenuItem( Bitmap aSelectedBitmap,Bitmap aNormalBitmap, byte aCategory, byte aIndex ) {
		super(aSelectedBitmap,aNormalBitmap);
		category = aCategory;
		index = aIndex;
		iconType = firstRanks[index];

		// Escalado de los tamaños
		if ( GameState.isScaled ) {
			// Only the screen scale applies here, with no extra high-density factor.
			iconSize = (int) ( iconSize * GameState.scaleFactor );
			padding = (int) ( padding * GameState.scaleFactor );
			spacing = (int) ( spacing * GameState.scaleFactor );
		}
		
		labelCount = 2;
		labels = new String[labelCount];
		textY = new int[labelCount];
		updateLabel();
		
		// The second label is the mission name for this index; labels[0] already holds the number
		// from updateLabel.
		labels[1] = GameState.missionNames[index];
		
		textPaint = GameState.getCenteredPaint();
		valuePaint = GameState.getAlertPaint();
		// Kept as an int so layoutLabels can space the rows by the paint's size.
		textSize = (int)textPaint.getTextSize();
		
	}
	
	// Actualiza el valor de la primera etiqueta de texto (valor numerico)
	public final void updateLabel() {
		// Calcula el valor numerico
		int value = 9 * GameState.difficulty + 1 + category*3 + index;
		// Example: difficulty 1, category 2 and index 1 give 9 + 1 + 6 + 1 = 17.
		labels[0] = Integer.toString(value);
	}
	
	// Calcula la posicion de las etiquetas de texto y del icono dentro del boton
	@Override
	protected final void layoutLabels() {
		int freeHeight = bounds.height();
		int freeWidth = bounds.width();
		
		textX = bounds.left + freeWidth/2;
		// With bounds top 0, padding 6, spacing 2 and a text size of 12, the rows fall at 20 and
		// 32 and the icon's top at 35, centered horizontally.
		textY[0] = bounds.top + padding + textSize + spacing;
		textY[1] = textY[0] + textSize;
		
		// Ubica el icono
		int left = bounds.left + (freeWidth - iconSize)/2;
		int top = textY[1] + textSize/4;
		iconRect = new Rect(left, top,left + iconSize,top + iconSize);
		
	}
	
	@Override
	public final void draw(Canvas canvas){
		Bitmap selectedbmp;
		Paint textPaint1;
		
		if( isSelected() ) {
			selectedbmp = bitmap;
			textPaint1 = textPaint;
		}
		else {
			selectedbmp = altBitmap;
			textPaint1 = textPaint;
		}

		canvas.drawBitmap(selectedbmp,bgSrc,bounds, null);
		canvas.drawText( labels[0], textX, textY[0], textPaint1 );
		canvas.drawText( labels[1], textX, textY[1], textPaint1 );
	
		// Types 13 and up use the shared special icon bitmap instead of AngleMath's icon drawing.
		if ( iconType >= 13 ){
			canvas.drawBitmap(GameState.specialIconBitmap, GameState.specialIconSrc, iconRect, null);
		} else {
			AngleMath.drawIcon(canvas, iconRect, iconType);
		}
		
	}
	
}

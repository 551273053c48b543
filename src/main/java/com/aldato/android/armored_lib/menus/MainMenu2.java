/*
 * Builds the main menu from GameState.mainMenuLabels, with five text buttons and a sixth carrying
 * an icon. It can also show an optional corner bitmap and a close button pinned to the
 * bottom-right of the screen. The height counts n buttons with n − 1 gaps, so 60-high boxes with a
 * gap of 10 and six buttons give 70 × 6 − 10 = 410. procesaToque checks the close button before
 * delegating to BaseMenu.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class MainMenu2 extends BaseMenu 
		implements GameConstants
{ 
	private String[]         labels      = GameState.mainMenuLabels;	
	private MenuButton       closeButton = null;
	private Bitmap           icon; 
	private Rect             iconBounds;
		
	// constructor 
	public MainMenu2(boolean shouldLaunchIcon)
	{
		super(shouldLaunchIcon);
		// Buttons 0 to 5 are built below, so labels needs at least six entries. The button count
		// still follows labels.length.
		mNumBotones = labels.length;

		// Reservo memoria para los botones
		mBotones = new MenuButton[mNumBotones];

		// Botones
		String[] stringsB = null;

		for(byte boton = 0;boton < 5;boton++)
		{
			stringsB = new String[] { labels[boton] };
			mBotones[boton] = new MenuButton(stringsB);
		}

		// Ultimo boton con icono
		stringsB = new String[] { labels[5] };
		mBotones[5]      = new MenuButton(stringsB, GameBitmaps.sideBitmaps[54]);

		// Calculo el ancho del menu
		mWidth = mBotones[0].boxWidth;

		// Establezco el espacio entre botones
		int SpaceBetweenIndex = GameState.adsVisible ? SEPARACION_ANUNCIOS : SEPARACION;

		// Calculo el alto del menu
		mHeight = (mBotones[0].boxHeight + SpaceBetweenIndex) * mNumBotones
				- SpaceBetweenIndex;

		// mLaunch_icon is read after super(shouldLaunchIcon). When true, the height also reserves
		// two gaps plus the height of bitmaps[36].
		if (mLaunch_icon == true)
			mHeight = mHeight
					+ SpaceBetweenIndex
					* 2
					+ GameBitmaps.bitmaps[36].getHeight();

		// icono en la esquina superior derecha
		if (GameState.showCornerIcon)
		{
			icon = GameBitmaps.bitmaps[33];
			iconBounds = new Rect(0,0,icon.getWidth(),icon.getHeight());
			// Pins the icon 5 pixels in from the top-right corner of the screen.
			iconBounds.offset(GameState.screenWidth - iconBounds.width() - 5, 5);
		}
		
		// button in the bottom right corner
		if (GameState.showCloseButton)
		{
			closeButton = new MenuButton(GameBitmaps.sideBitmaps[59]);
			closeButton.setPosition(
					GameState.screenWidth  -  GameBitmaps.sideBitmaps[59].getWidth() 
							- 1, 
					GameState.screenHeight -  GameBitmaps.sideBitmaps[59].getHeight() 
							- 1);
			closeButton.setSelected(true);
		}
		else
			closeButton = null;
	}

	/**
	 * Calls habilitaTodo first, then marks button 1 selected only while
	 * GameState.estado.hasAnyFrozen() is true.
	 */
	public void refresh()
	{
		habilitaTodo();
		GameState.currentRecords.getMillonesGanados();
		// habilito el boton 1 segun los datos guardados
		if (GameState.estado.hasAnyFrozen())
			mBotones[1].setSelected(true);
		else
			mBotones[1].setSelected(false);
	}

	
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		// icon and iconBounds are set only if showCornerIcon was true when the constructor ran.
		if (GameState.showCornerIcon)
		{
			canvas.drawBitmap(icon, null, iconBounds, null);
		}
		
		if (closeButton != null)
			closeButton.draw(canvas);
	}

	@Override
	public byte procesaToque(int x, int y)
	{
		byte buttonID = -1;

		// corner button
		if (closeButton != null && closeButton.contains(x,y))
			buttonID = 6;
		
		// A close-button hit returns 6, an index past the buttons 0–5 built here; any other touch
		// falls through to BaseMenu.
		return buttonID == -1 ? super.procesaToque(x, y) : buttonID;
	}
}

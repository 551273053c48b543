/*
 * Builds and lays out the options menu: three top buttons, two scenario buttons (3 and 4) and a
 * back button in the last slot, with optional extra buttons 5 and 6 beside the scenario buttons.
 * initButtons recreates every button, so posicionLeftTop must run after it; requestLayout sets a
 * static flag that updateButtons and refreshStates consume by doing both and clearing it.
 * Selection and labels follow GameState.unlockedScenarios and GameState.estado.
 */
package com.aldato.android.armored_lib.menus;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class OptionsMenu extends BaseMenu 
		implements GameConstants
{ 
	/**
	 * Static, so it holds the value from whichever instance last ran initButtons.
	 */
	public static byte lastButtonIndex;
	private static boolean needsLayout = false;
	private int           gap          = 2;
	private boolean       hasExtraButtons;
	/**
	 * Replaced in initButtons, so this default lasts only until the constructor finishes.
	 */
	private String[]      labels       = GameState.defaultOptionLabels;
	
	// rebuilds the buttons and their layout on the next update
	public static void requestLayout() 
	{
		needsLayout = true;
	}
	
	public OptionsMenu()
	{
		if (GameState.isScaled)
			gap = (int)(gap * GameState.scaleFactor);
		// On high-density screens the gap is scaled again by 1.5: 2 with scaleFactor 1.5 becomes
		// 3, then 4.
		if (GameState.isHiDpi)
			gap = (int)(gap * 1.5f);
		// With this flag false, initButtons uses GameState.optionLabels.
		this.hasExtraButtons = false;
		initButtons();
	}
	
	@Override
	public byte procesaToque(
			int 	x,
			int 	y)
	{
		// Any hit other than the back button or slots 5, 6, 15 and 16 is kept only if
		// GameState.terrainList.isMapIntact accepts that index; otherwise it becomes −1.
		byte buttonIndex = super.procesaToque(x,y);
		
		// the remaining buttons must pass the terrain check
		if (buttonIndex != -1 && buttonIndex != lastButtonIndex && 
				buttonIndex != 15 && buttonIndex != 16 &&
				buttonIndex != 5  && buttonIndex != 6  &&
				!GameState.terrainList.isMapIntact(buttonIndex))
			buttonIndex = -1;
		
		return buttonIndex;
	}

	@Override
	public void posicionLeftTop(
			int mPosicion_Left,
			int mPosicion_Top,
			int mPantallaAncho,
			int mPantallaAlto)
	{
		// set fields
		this.mPosicion_Left = mPosicion_Left;
		// The fields keep the original top, while the parameter below advances row by row, so a
		// later relayout starts from the same origin.
		this.mPosicion_Top  = mPosicion_Top;
		this.mPantallaAncho = mPantallaAncho;
		this.mPantallaAlto  = mPantallaAlto;

		// initialize locals
		int selectedYPos;
		int total_row_h;
		int unselectedXPos = 0;
		int selectedXPos = 0;
		byte boton;

		// Calculo los rectangulos para el fondo
		calcula_bg_rects(mPantallaAncho, mPantallaAlto);
		
		// Establezco el espacio entre botones
		int SpaceBetweenIndex = GameState.adsVisible ? 
				SEPARACION_ANUNCIOS : SEPARACION;
		
		// default row height
		total_row_h = this.mBotones[0].boxHeight;
		
		if (hasExtraButtons)
		{
			// Centres button 3 plus gap plus button 5 as one pair. With a width of 480, widths 200
			// and 60, and gap 2, that gives x = 109 for the first and 311 for the second.
			unselectedXPos = ( mPantallaAncho - 
						this.mBotones[3].getWidth() - gap
						- this.mBotones[5].getWidth() ) / 2;
		
			selectedXPos = unselectedXPos + mBotones[3].getWidth() + gap;
		}
		
		// Botones superiores
		for(boton = 0; boton <= 2; boton++)
		{
			mBotones[boton].setPosition(mPosicion_Left,mPosicion_Top);
			mPosicion_Top += total_row_h + SpaceBetweenIndex;
		}
		
		// fourth row
		
		if (GameState.unlockedScenarios[2])
		{
			mBotones[3].setPosition(mPosicion_Left,mPosicion_Top);
			// Once scenario 2 is unlocked, button 3 stands alone and hideButton moves button 5
			// off-screen to (−300, −300).
			hideButton((byte)5);
		}
		else
		{
			if (hasExtraButtons)
			{
				mBotones[3].setPosition(unselectedXPos, mPosicion_Top);
				mBotones[5].setPosition(selectedXPos, 	mPosicion_Top);
			}
			else
			{
				mBotones[3].setPosition(mPosicion_Left, mPosicion_Top);
			}
		}
		mPosicion_Top += total_row_h + SpaceBetweenIndex;
		selectedYPos = mPosicion_Top;
		
		if (GameState.unlockedScenarios[3])
		{
			mBotones[4].setPosition(mPosicion_Left,selectedYPos );
			hideButton((byte)6);
		}
		else
		{
			if (hasExtraButtons)
			{
				mBotones[4].setPosition(unselectedXPos, selectedYPos);
				mBotones[6].setPosition(selectedXPos, 	selectedYPos);
			}
			else
			{
				mBotones[4].setPosition(mPosicion_Left,selectedYPos );
			}
		}
		mPosicion_Top += total_row_h + SpaceBetweenIndex;

		// Back button
		int back_h = mBotones[lastButtonIndex].getWidth();
		// back_top is an x coordinate that centres the back button one row below button 4.
		int back_top = (mPantallaAncho - back_h) / 2;
		mBotones[lastButtonIndex].setPosition(back_top, mPosicion_Top);
	}

	public boolean updateButtons()
	{
		// Consumes the flag from requestLayout: the buttons are rebuilt and then repositioned at
		// the stored origin.
		if (needsLayout)
		{
			initButtons();
			posicionLeftTop(mPosicion_Left, mPosicion_Top, 
					mPantallaAncho, mPantallaAlto);
			needsLayout = false;
		}
		
		for(byte boton = 0; boton <= 4; boton++)
		{
			mBotones[boton].setSelected(true);
		}
		
		// botones extra
		if (hasExtraButtons)
		{
			// An extra button is selected only while extras are enabled and its scenario is still
			// locked.
			if (GameState.extrasEnabled)
			{
				mBotones[5].setSelected(!GameState.unlockedScenarios[2]);
				mBotones[6].setSelected(!GameState.unlockedScenarios[3]);
			}
			else
			{
				mBotones[5].setSelected(false);
				mBotones[6].setSelected(false);
			}
		}

		// Back button
		mBotones[lastButtonIndex].setSelected(true);
		return true;
	}
	
	public boolean refreshStates()
	{
		// verificaciones
		if (needsLayout)
		{
			initButtons();
			posicionLeftTop(mPosicion_Left, mPosicion_Top, 
					mPantallaAncho, mPantallaAlto);
			needsLayout = false;
		}
		
		// primeros tres botones
		for (byte idx = 0; idx <= 2 ; idx++)
		{		
			// The top three buttons are selected exactly when GameState.estado.isFrozen reports
			// their index.
			if (GameState.estado.isFrozen(idx))
			{
				mBotones[idx].setSelected(true);
			}else{
				mBotones[idx].setSelected(false);
			}
		}

		// botones 3 y 4
		for(byte boton = 3, category = 2; boton <= 4; boton++, category++)
		{
			// Button 3 checks scenario 2 and button 4 checks scenario 3; both also need isFrozen
			// on their own index.
			if (GameState.unlockedScenarios[category] && 
					GameState.estado.isFrozen(boton))
				mBotones[boton].setSelected(true);
			else
				mBotones[boton].setSelected(false);
		}

		// botones extra
		if (GameState.unlockedScenarios[2] == false)
		{
			// Unlike updateButtons, this ignores GameState.extrasEnabled: extras are selected
			// whenever their scenario is locked.
			setButtonEnabled((byte)5, true);
		}
		else
		{
			setButtonEnabled((byte)5, false);
		}

		if (GameState.unlockedScenarios[3] == false)
		{
			setButtonEnabled((byte)6, true);
		}
		else
		{
			setButtonEnabled((byte)6, false);
		}
		
		// Back button
		mBotones[lastButtonIndex].setSelected(true);
		return true;
	}

	
	private void hideButton(byte button)
	{
		// Acts only when the extra buttons exist and the index is inside the array.
		if (hasExtraButtons && button < mBotones.length)
		{
			mBotones[button].setPosition(-300, -300);
			mBotones[button].hide();
			mBotones[button].setSelected(false);			
		}
	}
	
	private void setButtonEnabled(byte button, boolean enabled)
	{
		if (hasExtraButtons && button < mBotones.length)
		{
			mBotones[button].setSelected(enabled);
		}
	}
	
	private void initButtons()
	{
		if (hasExtraButtons)
			labels = GameState.extendedOptionLabels;
		else
			labels = GameState.optionLabels;
		
		this.mNumBotones = labels.length;
		lastButtonIndex  = (byte)(mNumBotones - 1);

		// Reservo memoria para los botones
		mBotones = new MenuButton[mNumBotones];

		String[] stringsB = null;
		
		for (byte boton = 0; boton <= 2; boton++)
		{
			stringsB = new String[] { labels[boton] };
			mBotones[boton] = new MenuButton(stringsB);
		}
		
		// Botones 3 y 4
		stringsB = new String[] { labels[3] };
		// Locked scenarios get GameState.lockedSuffix appended; updateLabels applies the same rule
		// later.
		if (GameState.unlockedScenarios[2] == false)
			stringsB[0] += GameState.lockedSuffix;
		mBotones[3]      = new MenuButton(stringsB);
		stringsB = new String[] { labels[4] };
		if (GameState.unlockedScenarios[3] == false)
			stringsB[0] += GameState.lockedSuffix;
		mBotones[4]      = new MenuButton(stringsB);
		if (hasExtraButtons)
		{
			stringsB = new String[] { GameState.extraButtonLabel };
			mBotones[5]      = new MenuButton(stringsB, GameBitmaps.sideBitmaps[51]);			
			stringsB = new String[] { GameState.extraButtonLabel };
			mBotones[6]      = new MenuButton(stringsB, GameBitmaps.sideBitmaps[51]);			
		}
		stringsB = new String[] { labels[lastButtonIndex] };
		// With extra buttons, the height below counts two fewer rows, since 5 and 6 share rows
		// with 3 and 4: eight buttons give (boxHeight + gap) × 6 − gap.
		mBotones[lastButtonIndex] = new MenuButton(stringsB, GameBitmaps.sideBitmaps[31]);

		// Calculo el ancho del menu
		mWidth = mBotones[0].boxWidth;

		// Establezco el espacio entre botones
		int SpaceBetweenIndex = GameState.adsVisible ? SEPARACION_ANUNCIOS
				: SEPARACION;

		// Calculo el alto del menu
		if (hasExtraButtons)
			mHeight = (mBotones[0].boxHeight + SpaceBetweenIndex)
			* (mNumBotones - 2) - SpaceBetweenIndex;
		else
			mHeight = (mBotones[0].boxHeight + SpaceBetweenIndex)
			* mNumBotones - SpaceBetweenIndex;

		// Inicializo los badges de los botones 0 a 4
		for (byte boton = 0; boton <= 4; boton++)
		{
			mBotones[boton].initBadge();
		}
	}

	public void updateLabels()
	{
		// badges
		mBotones[0].setBadgeVisible(false);
		// Button b shows its badge while unlockedScenarios[b − 1] is false; button 0 never does.
		for (byte boton = 1, category = 0; boton <= 4; boton++, category++)
		{
			if (GameState.unlockedScenarios[category] == false)
				mBotones[boton].setBadgeVisible(true);
			else
				mBotones[boton].setBadgeVisible(false);
		}
		
		// etiquetas de los botones 3 y 4
		String label = null;
		
		// Rebuilt from labels so the locked suffix disappears once the scenario is unlocked.
		if (GameState.unlockedScenarios[2] == false)
			label = new String(labels[3] + GameState.lockedSuffix);
		else
			label = new String(labels[3]);
		mBotones[3].setLabel(label);
		
		if (GameState.unlockedScenarios[3] == false)
			label = new String(labels[4] + GameState.lockedSuffix);
		else
			label = new String(labels[4]);
		mBotones[4].setLabel(label);
	}
}

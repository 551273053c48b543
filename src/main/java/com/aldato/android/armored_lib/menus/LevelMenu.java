/*
 * Builds a stage-selection screen with three difficulty tabs (buttons 0–2), three stacked panels
 * each holding a row of three icons (buttons 3–5, 6–8 and 9–11), and an OK button (12).
 * posicionLeftTop lays these out from the screen size. setStage decides which icons to enable from
 * the ranks stored for a stage in GameState.currentRecords. procesaToque turns a touch into a
 * button index. resetSelection ties the marked tab to GameState.difficulty and points
 * GameState.currentRecords at the matching progress record, so it has to run before any ranks are
 * read.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Canvas;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class LevelMenu extends BaseMenu 
	implements GameConstants
{
	// constants and adjustment variables
	private int margin       = 50;	
	/**
	 * Layout sizes in pixels. When GameState.isScaled is set, the constructor multiplies each by
	 * GameState.scaleFactor and truncates, so a factor of 1.5 turns spacing 2 into 3 and gridGap 4
	 * into 6.
	 */
	private int spacing      =  2; 	
	/**
	 * Horizontal gap between the three tabs.
	 */
	private int gridGap      =  4;
	/**
	 * Vertical gap between panels, and between the last panel and the OK button.
	 */
	private int rowGap       =  2;
	
	private int panelLeftOffset = 64;
	private int panelTopOffset  = 48;
	/**
	 * Each icon starts this many pixels left of the previous icon's right edge, so neighbouring
	 * icons overlap.
	 */
	private int overlap         =  8;
	
	// state data
    private int 	  savedCount;
    /**
     * Compared with savedCount at the end of posicionLeftTop; both are recomputed on every layout
     * pass.
     */
    private int       otherCount;
    
    // gamestate fields
    private byte[] progress;

    // initialize menu objects
    private ValueMenuItem[] panels;
    
    // constructor
	public LevelMenu()
	{
        if (GameState.isScaled) 
        {
            margin          = (int) (margin          * GameState.scaleFactor); // 50
            spacing         = (int) (spacing         * GameState.scaleFactor); // 2
            rowGap          = (int) (rowGap          * GameState.scaleFactor); // 2
    		gridGap         = (int) (gridGap         * GameState.scaleFactor); // 4
    		panelLeftOffset = (int) (panelLeftOffset * GameState.scaleFactor); // 64
    		panelTopOffset  = (int) (panelTopOffset  * GameState.scaleFactor); // 48
    		overlap         = (int) (overlap         * GameState.scaleFactor); // 8    
        }

        // initialize panels
        this.panels = new ValueMenuItem[3];
        for (byte idx = 0; idx < 3; idx++)
        	panels[idx] = new ValueMenuItem((byte)idx);

		// create buttons
		this.mBotones  = new MenuButton[13];
		this.mNumBotones = 13;
		
        // initialize tabs
        mBotones[0] = new ToggleMenuButton(GameBitmaps.sideBitmaps[38]);
        mBotones[1] = new ToggleMenuButton(GameBitmaps.sideBitmaps[39]);
		mBotones[2] = new ToggleMenuButton(GameBitmaps.sideBitmaps[40]);

	    byte rowNum = 0;
		byte colNum = 0;
        // Fills slots 3 to 11 as a 3×3 grid: colNum wraps to 0 after 2 and bumps rowNum, so slot 3
        // is (0,0), slot 5 is (0,2) and slot 6 is (1,0).
        for (byte idx = 3; idx < this.mNumBotones - 1; idx++) 
		{
        	mBotones[idx] = new IconMenuItem(
        			GameBitmaps.sideBitmaps[48], 
        			GameBitmaps.sideBitmaps[49], rowNum, colNum);

        	if (++colNum > 2)
			{
				rowNum++;
				colNum = 0;
			}
        }
  
        // initialize ok button
        this.mBotones[mNumBotones-1] = new MenuButton(
        		new String[]{GameState.detailsScreen[0]}, GameBitmaps.sideBitmaps[31]);

        // default width and height
        mHeight = 480;
        mWidth  = 300;

        if (GameState.isScaled) 
        {
        	mHeight = (int)(mHeight * GameState.scaleFactor);
        	mWidth  = (int)(mWidth * GameState.scaleFactor);
        }
	}

	@Override
	public void draw(Canvas canvas) 
	{
		// Background, then panels, then buttons, so icons land on top of their panels. An
		// exception from any paint ends this frame's drawing without reaching the caller.
		try 
		{
			// background
			pinta_backgroung(canvas);

			// section panels
			for (byte idx = 0; idx < 3; idx++) 
				this.panels[idx].paint(canvas);
		
	    	// menu buttons
			for (byte idx = 0; idx < this.mNumBotones; idx++) 
				this.mBotones[idx].draw(canvas);
		} 
		catch (Exception ex) 
		{
		}
	}

	public void setStage(
			final byte stageNum) 
	{	    
		// disable all
		deshabilitaTodo();
		// Must come before getRanks, because resetSelection points GameState.currentRecords at the
		// record for the current difficulty.
		resetSelection();
		
		// load progress and enable OK button
		this.progress = GameState.currentRecords.getRanks(stageNum);
		habilita((byte)12);
		
		// first icon of each panel
        habilita((byte)9);
		habilita((byte)6);
		habilita((byte)3);

        final long elapsed = GameState.currentRecords.getMillonesGanados();
        
        // progress[2] and elapsed decide the second icon of every panel. A rank of 13 or more, or
        // an elapsed value of 300000 and up, takes the habilitaTodo branch. Otherwise a rank of 7
        // or more, or 100000 and up, opens slots 10, 7 and 4. Example: progress[2] = 8 with
        // elapsed 50000 opens just those three.
        if (progress[2] < 13 && elapsed < 300000L)
        {
            if (progress[2] >= 7 || elapsed >= 100000L) 
            {
                habilita((byte)10);
                habilita((byte)7);
                habilita((byte)4);
            }
        }
        else
        {
            habilitaTodo();
            // Applied again after habilitaTodo so the tab row marks only GameState.difficulty.
            resetSelection();
        }
		
		// progress[1] opens later icons in the first two panels: 13 or more adds 8 and 5 as well
		// as 7 and 4, while 7 or more adds only 7 and 4. progress[0] below does the same for panel
		// 0 alone.
		if (progress[1] >= 13) 
		{
			habilita((byte)8);
			habilita((byte)5);
			habilita((byte)7);
			habilita((byte)4);
		} 
		else if (progress[1] >= 7) 
		{
			habilita((byte)7);
			habilita((byte)4);
		}

		// Traced example: ranks {8, 3, 5} with elapsed 50000 leave slots 3, 4, 6, 9 and 12
		// enabled.
		if (progress[0] >= 13) 
		{
			habilita((byte)5);
			habilita((byte)4);

		}
		else if (progress[0] >= 7) 
		{
			habilita((byte)4);
		}
		
		// initialize icons
		for (byte idx = 0; idx < this.panels.length; idx++)
			this.panels[idx].setValue(stageNum);
		
		// Stops at mNumBotones-2 (slot 11) because slot 12 is a plain MenuButton and would fail
		// the IconMenuItem cast.
		for (byte idx = 3; idx <= mNumBotones-2; idx++)
			((IconMenuItem)mBotones[idx]).updateLabel();
	}

	private void resetSelection() 
	{
		for (byte idx = 0; idx <= 2; idx++) 
			mBotones[idx].setSelected(false);
			// This runs once, after the loop. All three tabs are cleared and then only the tab at
			// GameState.difficulty is marked, so difficulty must be 0, 1 or 2.
			mBotones[GameState.difficulty].setSelected(true);		
			
		// Difficulty 0 maps to normalProgress, 2 to commandoProgress, and any other value to
		// hardProgress.
		if (GameState.difficulty == 2)
			GameState.currentRecords = GameState.commandoProgress;
		else 
		if (GameState.difficulty == 0) 
			GameState.currentRecords = GameState.normalProgress;
		else
			GameState.currentRecords = GameState.hardProgress;
	}

	// position elements
	@Override
	public void posicionLeftTop(
			final int 	mLeft,    
			final int 	mTop,
            final int   mPantallaAncho,
            final int   mPantallaAlto)
	{
		this.mPantallaAncho = mPantallaAncho;
		this.mPantallaAlto  = mPantallaAlto;
		calcula_bg_rects(mPantallaAncho, mPantallaAlto);

		String checkString = GameState.getCheckString();
		
        // initialize mode buttons
        int width  = mBotones[0].getWidth();
        
        // Centres the three tabs with two gridGap gaps between them. On a 480-wide screen with
        // 100-wide tabs and gridGap 4, leftAux is (480 − 308) / 2 = 86, giving tabs at 86, 190 and
        // 294.
        int leftAux    = (mPantallaAncho - (3*width + 2*gridGap)) / 2;
        AngleMath.digest(checkString);
		int topAux     = spacing;

        if (GameState.isHiDpi) 
        {
			topAux += mTop;
        }
        
        for (byte idx = 0; idx <= 2; idx++) 
        {
			mBotones[idx].setPosition(leftAux, topAux);
			leftAux += width + gridGap;
		}

		// When these two values differ, each call to this method adds 2 to
		// GameState.checksumMismatches after the icons are placed.
		savedCount = AngleMath.checksum(checkString, 3);
		otherCount = AngleMath.checksum(GameState.referenceCheckString, 4);

		// center the panels
		int myMargin = (mPantallaAncho - panels[0].getWidth()) / 2;
		
		// initialize panels
		leftAux = myMargin;
		// Panels start directly under the tab row with no gap, then stack downward with rowGap
		// between them.
		topAux  = topAux + mBotones[0].getHeight();
		int height = panels[0].getHeight();
		for (byte idx = 0; idx < 3; idx++) 
		{
			panels[idx].setPosition(leftAux, topAux);
			topAux += height + rowGap;
		}

		// initialize icons, in turn mBotones [3..11]
		width = mBotones[3].getWidth();

		// A panel's first icon sits panelLeftOffset, panelTopOffset from the panel origin. For
		// example, an icon at x 104 that is 60 wide, with overlap 8, puts the next icon at 156.
		leftAux = panels[0].getOriginX() + panelLeftOffset;
		topAux = panels[0].getOriginY() + panelTopOffset;
		for (byte idx = 3; idx <= 5; idx++) 
		{
			mBotones[idx].setPosition(leftAux, topAux);
			leftAux = mBotones[idx].getBounds().right - overlap;
		}

		leftAux = panels[1].getOriginX() + panelLeftOffset;
		topAux = panels[1].getOriginY() + panelTopOffset;
		for (byte idx = 6; idx <= 8; idx++) 
		{
			mBotones[idx].setPosition(leftAux, topAux);
			leftAux = mBotones[idx].getBounds().right - overlap;
		}

		leftAux = panels[2].getOriginX() + panelLeftOffset;
		topAux = panels[2].getOriginY() + panelTopOffset;
		for (byte idx = 9; idx <= 11; idx++) 
		{
			mBotones[idx].setPosition(leftAux, topAux);
			leftAux = mBotones[idx].getBounds().right - overlap;
		}

		// mismatched checksums are counted
		if (savedCount != otherCount)
			GameState.checksumMismatches += 2;
		
		// ok button
		width = mBotones[mNumBotones-1].getWidth();
		height = panels[2].getHeight();
		leftAux = (mPantallaAncho - width) / 2;
		topAux = height + panels[2].getOriginY() + rowGap;

		mBotones[mNumBotones-1].setPosition(leftAux, topAux);
	}

	// process mouse clicks
	@Override
	public byte procesaToque(
			final int x, 
			final int y) 
	{
		if (mBotones == null || mBotones.length != mNumBotones)
			return -1;

		byte buttonID;

		// scan through all main menu entries
		for (byte idx = 0; idx < this.mNumBotones; idx++)
			if (mBotones[idx].contains(x, y))
			{
				buttonID = idx;		
				// Tabs are returned whenever hit. Icons and the OK button are returned only when
				// selected, so an unselected icon reads as no hit. The first slot containing the
				// point wins.
				return buttonID >= 3 ? 
						(mBotones[idx].isSelected() ? buttonID : -1) : buttonID;
			}
		
		return -1;
	}
}

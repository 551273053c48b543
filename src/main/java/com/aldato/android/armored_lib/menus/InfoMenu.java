/*
 * Shows an info screen: a dialog panel with two text lines built from a kind name and a difficulty
 * name, with two side-by-side buttons below it. The constructor sizes the buttons and the menu
 * from static GameState settings. setInfo fills the shared dialog and lays everything out, and it
 * must run before draw, which uses the panel without a null check.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Canvas;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class InfoMenu extends BaseMenu implements GameConstants
{	

	private byte kind;
	private byte difficulty;
	private String []lines;
	private MessageDialog panel;
	private int buttonTextSize=13;
	private String []buttonLabels=GameState.infoButtonTexts;
	public int rowHeight;
	
	/**
	 * Text size 13 is scaled by scaleFactor and then by 1.5 on hi-dpi, so a factor of 2 gives 26
	 * and then 39. draw and posicionLeftTop use buttons 0 and 1, so infoButtonTexts needs at least
	 * two entries.
	 */
	public InfoMenu()
	{
		if(GameState.isScaled){
			buttonTextSize=(int)(buttonTextSize*GameState.scaleFactor);
		}
		if(GameState.isHiDpi){
			buttonTextSize=(int)(buttonTextSize*1.5f);
		}
		mNumBotones=buttonLabels.length;
		// inicializa los botones
		mBotones = new MenuButton[mNumBotones];
		
		for(byte i=0;i<mNumBotones;i++){		
			mBotones[i]= new MenuButton(new String[]{ buttonLabels[i] }, GameBitmaps.sideBitmaps[43]);
			mBotones[i].setTextSize(buttonTextSize);
		}

		this.rowHeight=mBotones[0].getWidth();
		
		this.mHeight = 480;
		this.mWidth = 300;
		if(GameState.isScaled){
			this.mHeight=(int)(this.mHeight*GameState.scaleFactor);
			this.mWidth=(int)(this.mWidth*GameState.scaleFactor);
		}
	}
	
	/**
	 * kind indexes typeNames and difficulty indexes difficultyNames; the screen width and height
	 * are used for layout.
	 */
	public final void setInfo(byte kind,byte difficulty,int screenWidth,int screenHeight){
		this.kind=kind;
		this.difficulty=difficulty;

		this.lines=new String[2];
		String labelKind=GameState.typeNames[this.kind];
		String labelDifficulty=GameState.difficultyNames[this.difficulty];

		this.lines[0]=GameState.infoTexts[0];
		this.lines[1]=labelKind+" "+GameState.infoTexts[1]+" "+labelDifficulty+" "+GameState.infoSuffix;
		this.panel=GameState.getDialogMenu();
		this.panel.setOptions(this.lines,  GameState.infoTitle, "" );

		this.posicionLeftTop(0, 0, screenWidth, screenHeight);
	}
	
	@Override
	public final void draw(Canvas canvas)
	{
		pinta_backgroung(canvas);
		this.panel.draw(canvas);
		this.mBotones[0].draw(canvas);
		this.mBotones[1].draw(canvas);
	}
	@Override
	public final void habilitaTodo(){
		super.habilitaTodo();
	}
	
	@Override
	public final void posicionLeftTop(int ancho, int alto, int xmax, int ymax)
	{	
		this.mPantallaAncho = xmax;
		this.mPantallaAlto = ymax;
		calcula_bg_rects(xmax, ymax);
	
		// Each button is centred in its half of the screen: with width 800 and rowHeight 200, the
		// half is 400, the first left edge is 100 and the second is 500.
		xmax=this.mPantallaAncho/2;
		int xlimit=0;
		this.mBotones[0].boxWidth=this.rowHeight;
		

		this.mPosicion_Left = xlimit= (xmax-this.rowHeight)/2;	
		// Without a panel the buttons fall back to mid-screen height; otherwise they sit two
		// SEPARACION gaps below the dialog.
		if(this.panel!=null){
			this.mPosicion_Top=this.panel.bottom+SEPARACION*2;
		}else{
			this.mPosicion_Top=this.mPantallaAlto/2;
		}
		this.mBotones[0].setPosition(mPosicion_Left,mPosicion_Top);
		this.mBotones[1].boxWidth=this.rowHeight;
		this.mBotones[1].setPosition(xmax+xlimit, mPosicion_Top);
	}	
}

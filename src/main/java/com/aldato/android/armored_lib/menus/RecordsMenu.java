/*
 * Draws the records screen for one difficulty. Three toggles choose the difficulty, three item
 * rows show the best rank reached per type, each row has its own button, and a score button and an
 * achievements button sit beneath. All sizes start as unscaled pixel values and are multiplied by
 * GameState.scaleFactor once in the constructor. refresh reads GameState.difficulty, points
 * currentRecords at the matching progress record and pushes the ranks and the score into the rows
 * and buttons. posicionLeftTop places everything for a screen size, and procesaToque maps a touch
 * to a button index.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.text.DecimalFormat;

public final class RecordsMenu extends BaseMenu implements GameConstants
{
	private int margin=50;
	private int topMargin=2;
	private int buttonGap=4;
	private int rowGap=2;
	private SlotMenuItem[] items;
	private int sideOffset=190;
	private int topOffset=66;
	private int buttonTextSize=13;
	
	public RecordsMenu()
	{
		if(GameState.isScaled){
			margin=(int)(margin*GameState.scaleFactor);
			topMargin=(int)(topMargin*GameState.scaleFactor);
			rowGap=(int)(rowGap*GameState.scaleFactor);
			buttonGap=(int)(buttonGap*GameState.scaleFactor);
			sideOffset=(int)(sideOffset*GameState.scaleFactor);
			topOffset=(int)(topOffset*GameState.scaleFactor);
			buttonTextSize=(int)(buttonTextSize*GameState.scaleFactor);
		}
		// SlotMenuItem's constructor reads GameState.currentRecords, so that field must be set
		// before this menu is built.
		this.items=new SlotMenuItem[3];
		for(byte i=0;i<this.items.length;i++){
			this.items[i]=new SlotMenuItem(i);
		}
	
		// Index layout: 0-2 slot toggles, 3-5 one button per item row, 6 score, 7 achievements;
		// procesaToque returns these indices, so callers depend on this order.
		mBotones = new MenuButton[8];
		mNumBotones=8;
		
		this.mBotones[0]= new ToggleMenuButton(GameBitmaps.sideBitmaps[38]);

		this.mBotones[1]= new ToggleMenuButton(GameBitmaps.sideBitmaps[39]);
		
		this.mBotones[2]= new ToggleMenuButton(GameBitmaps.sideBitmaps[40]);
		
		// one button per slot item, all sharing the same label
		String[] slotLabels=new String[]{ GameState.slotButtonText };
		for(byte i=3;i<6;i++){
			this.mBotones[i]= new MenuButton(slotLabels, GameBitmaps.sideBitmaps[43]);
			this.mBotones[i].setTextSize(buttonTextSize);
		}
		
		// The score is formatted here and again on each refresh, so it shows the points as of the
		// later of those two calls.
		String [] scoreLabels=new String[]{GameState.scoreText, new DecimalFormat().format(GameState.points)};
		this.mBotones[6]= new MenuButton(scoreLabels, GameBitmaps.sideBitmaps[58]);
		this.mBotones[6].setSelected(true);
		
		if(GameState.overlayEnabled){	
			this.overlay=GameBitmaps.sideBitmaps[60];
			// The overlay rects start at (0,0) and are shifted onto the score button in
			// posicionLeftTop.
			this.overlaySource=new Rect(0,0,this.overlay.getWidth(),this.overlay.getHeight());
			this.overlayDest=new Rect(0,0,this.overlay.getWidth(),this.overlay.getHeight());
		
		}

		this.mBotones[7]= new MenuButton(new String[]{GameState.achievementsText}, GameBitmaps.sideBitmaps[58]);
		this.mBotones[7].setSelected(true);
		int textSize1=14;
		int textSize2=13;
		if(GameState.isScaled){
			textSize1=(int)(textSize1*GameState.scaleFactor);
			textSize2=(int)(textSize2*GameState.scaleFactor);
		}
		this.mBotones[6].setTextSize(textSize1);
		this.mBotones[6].resetSelectedColor();
		this.mBotones[6].setUnselectedColor(255, 255, 255);
		this.mBotones[7].setTextSize(textSize2);
		this.mBotones[7].resetSelectedColor();
		this.mBotones[7].setUnselectedColor(255, 255, 255);
		
		
		this.mHeight = 480;
		this.mWidth = 300;
		if(GameState.isScaled){
			this.mHeight=(int)(this.mHeight*GameState.scaleFactor);
			this.mWidth=(int)(this.mWidth*GameState.scaleFactor);
		}
	}
	
	/**
	 * These are used only when overlayEnabled; otherwise overlaySource and overlayDest stay null,
	 * and every use of them sits behind the same flag.
	 */
	private	Bitmap overlay;
	private	Rect overlaySource;
	private	Rect overlayDest;
	
	@Override
	public final void draw(Canvas canvas)
	{
		try{
			pinta_backgroung(canvas);

			// Items are drawn before the buttons and the overlay last, so buttons 3-5 and the
			// overlay paint over whatever lies beneath them.
			for(byte i=0;i<this.items.length;i++){
				this.items[i].paint(canvas);
			}
			for(byte i=0;i<this.mNumBotones;i++){
				this.mBotones[i].draw(canvas);
			}
			if(GameState.overlayEnabled){	
				if(this.overlay!=null){
					canvas.drawBitmap(this.overlay, this.overlaySource, this.overlayDest, null);
				}
			}
		}catch(Exception e){
			// drawing errors are ignored
		}
	}

	public final void refresh()
	{		
		// GameState.difficulty picks the toggle by index, so it must be 0, 1 or 2; 0 selects the
		// normal record, 2 the commando record and any other value the hard one.
		for(byte k=0;k<=2;k++){
			this.mBotones[k].setSelected(false);
		}
	
		this.mBotones[GameState.difficulty].setSelected(true);
		
		if(GameState.difficulty==2){
			GameState.currentRecords=GameState.commandoProgress;
		}else if (GameState.difficulty==0) {
			GameState.currentRecords=GameState.normalProgress;
		}else{
			GameState.currentRecords=GameState.hardProgress;
		}
	
		// Each row i shows getMaxRank(i) of the chosen record.
		for(byte i=0;i<this.items.length;i++){
			byte value=GameState.currentRecords.getMaxRank(i);
			this.items[i].setValue(value);
		}
		String [] scoreLabels=new String[]{GameState.scoreText, new DecimalFormat().format(GameState.points)};
		this.mBotones[6].setLabels(scoreLabels);
	}
	

	
	@Override
	public final void posicionLeftTop(int ancho, int alto, int xmax, int ymax)
	{
		this.mPantallaAncho = xmax;
		this.mPantallaAlto = ymax;
		calcula_bg_rects(xmax, ymax);
		
		int y=rowGap;
		
		// The three toggles are centred as one block: a screen width of 480, a toggle width of 100
		// and a gap of 4 give (480-308)/2 = 86, so they start at 86, 190 and 294.
		int xpos=(this.mPantallaAncho-(this.mBotones[0].getWidth()*3+buttonGap*2))/2;
		int ypos=topMargin;
		
		// On hi-dpi screens the alto argument pushes the whole layout down.
		if(GameState.isHiDpi){		
			ypos+=alto;
		}
		for(byte i=0;i<=2;i++){
			this.mBotones[i].setPosition(xpos, ypos);
			xpos+=buttonGap+this.mBotones[0].getWidth();
		}

		xpos=(this.mPantallaAncho-this.items[0].getWidth())/2;	
		ypos+=this.mBotones[0].getHeight();
		for(byte i=0;i<this.items.length;i++){		
			this.items[i].setPosition(xpos,ypos);		
			ypos+=y+this.items[0].getHeight();
		}
	 
		// Buttons 3-5 sit at a fixed offset inside each item row and step by the same pitch as the
		// items, so each one stays over its own row.
		xpos=this.items[0].getOriginX()+sideOffset;
		ypos=this.items[0].getOriginY()+topOffset;
		for(byte i=3;i<=5;i++){
			this.mBotones[i].setPosition(xpos, ypos);
			ypos+=y+this.items[0].getHeight();
		}
		
		xpos=this.mBotones[0].posX;
		
		// Score and achievements buttons share the row just below the last item.
		ypos=this.items[2].getHeight()+this.items[2].getOriginY()+y;
		this.mBotones[6].setPosition(xpos, ypos);
		if(GameState.overlayEnabled){	
			this.overlayDest.offsetTo(xpos, ypos);
		
		}
		// The achievements button is right-aligned with the last item, while the score button
		// starts under the first toggle.
		int xlimit=this.mBotones[7].getWidth();
		xpos=this.items[2].getOriginX()+this.items[2].getWidth()-xlimit;
		this.mBotones[7].setPosition(xpos, ypos);

	}
	
	@Override
	public final byte procesaToque(int x,int y)
	{	
		// Returns the lowest index whose button contains the point, or -1 when none does or when
		// the array length does not match mNumBotones.
		if(this.mBotones != null && this.mBotones.length==this.mNumBotones){
			for(byte i=0;i<this.mNumBotones;i++){
				if(this.mBotones[i].contains(x, y)){
					return i;
				}				
			}		
			return -1;
		}else{
			return -1;
		}	
	}
}

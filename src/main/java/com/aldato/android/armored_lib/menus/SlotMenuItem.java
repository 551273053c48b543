/*
 * Renders one row of the records screen for a type: an icon bitmap, the type name, the name of the
 * best rank, and two drawn icons, one for the rank and one for the type. The constructor scales
 * all offsets, picks the icon and builds the rects at their offsets relative to the row.
 * setPosition moves the rects to absolute screen places and paint draws them. setValue changes
 * only the rank and its label.
 */
package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class SlotMenuItem implements GameConstants {
	private Bitmap icon;
	private int width;
	private Rect destRect;
	private Rect sourceRect;
	private Paint textPaint;
	private Paint valuePaint;
	private int height;
	private int originX;
	private int originY;
	private String[]labels;
	private byte type;
	private byte value;
	private int labelX;
	private int firstLineY;
	private int secondLineY;
	
	private int textSize=16;
	private int textX=80; 
	private int firstLineOffset=36;
	private int secondLineOffset=52;

	private int buttonTop=76;
	private int buttonLeft=36;
	private int buttonHeight=26;
	private int buttonWidth=138;
	
	private int boxTop=58;
	private int boxHeight=16;
	private int boxWidth=74;
	private Rect boxRect;
	
	private int boxLeft=210; 
	private int endTop=22;

	private int endSize=36;
	private Rect endRect;
	private Rect buttonRect;
	

	/**
	 * This reads GameState.currentRecords.getMaxRank, so that field must be set first. Types 0 and
	 * 1 get their own icons and any other type gets the third one, and the icon's size becomes the
	 * row's width and height.
	 */
	public SlotMenuItem(byte type){
		this.type=type;
		this.value=GameState.currentRecords.getMaxRank(this.type);

		if(GameState.isScaled){
			textSize=(int)(textSize*GameState.scaleFactor);
			textX=(int)(textX*GameState.scaleFactor);
			firstLineOffset=(int)(firstLineOffset*GameState.scaleFactor);
			secondLineOffset=(int)(secondLineOffset*GameState.scaleFactor);
			buttonTop=(int)(buttonTop*GameState.scaleFactor);
			buttonLeft=(int)(buttonLeft*GameState.scaleFactor);
			buttonHeight=(int)(buttonHeight*GameState.scaleFactor);
			buttonWidth=(int)(buttonWidth*GameState.scaleFactor);
			boxTop=(int)(boxTop*GameState.scaleFactor);
			boxHeight=(int)(boxHeight*GameState.scaleFactor);
			boxWidth=(int)(boxWidth*GameState.scaleFactor);
			boxLeft=(int)(boxLeft*GameState.scaleFactor);
			endTop=(int)(endTop*GameState.scaleFactor);
			endSize=(int)(endSize*GameState.scaleFactor);
		}
		// The text paint is a copy, so changing its alignment and size leaves the shared black
		// paint alone; valuePaint is the shared title paint as returned.
		this.textPaint=new Paint(GameState.getBlackTextPaint());
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		this.textPaint.setTextSize(textSize);
		this.valuePaint=GameState.getTitlePaint();
		
		if(this.type==0){
			this.icon=GameBitmaps.sideBitmaps[13];
		}else if(this.type==1){
			this.icon=GameBitmaps.sideBitmaps[21];
		}else{
			this.icon=GameBitmaps.sideBitmaps[22];
		}
		this.width=this.icon.getWidth();
		this.height=this.icon.getHeight();
		
		this.sourceRect=new Rect(0,0,width,height);
		this.destRect = new Rect(this.sourceRect);
		
		this.labels=new String[2];
		this.labels[0]=GameState.typeNames[this.type];
		this.labels[1]= GameState.rankNames[this.value];
		
		this.buttonRect= new Rect(buttonLeft,buttonTop,buttonLeft+buttonWidth,buttonTop+buttonHeight);
		// The box's left edge reuses textX, so the box lines up under the text column.
		this.boxRect= new Rect(textX,boxTop,textX+boxWidth,boxTop+boxHeight);
		this.endRect= new Rect(boxLeft,endTop,boxLeft+endSize,endTop+endSize);
	}
	
	public final int getOriginX(){
		return this.originX;
	}
	
	public final int getOriginY(){
		return this.originY;
	}
	
	public final int getWidth(){
		return this.width;
	}
	
	public final int getHeight(){
		return this.height;
	}
	
	public final void setValue(byte value){
		this.value=value;
		this.labels[1]= GameState.rankNames[this.value];
	}
	
	public final void setPosition(int x,int y){
		this.originX=x;
		this.originY=y;
		
		// Every rect is placed absolutely, the three below at their offsets inside the row, so a
		// second call moves nothing further.
		this.destRect.offsetTo(this.originX, this.originY);
		
		// Text baselines sit 36 and 52 unscaled pixels below the row top, so with origin (10,100)
		// both lines start at x 90 and sit at y 136 and y 152.
		this.labelX=this.originX+this.textX;
		this.firstLineY=this.originY+this.firstLineOffset;
		this.secondLineY=this.originY+this.secondLineOffset;
		

		this.buttonRect.offsetTo(this.originX+buttonLeft, this.originY+buttonTop);
		this.boxRect.offsetTo(this.originX+textX, this.originY+boxTop);
		this.endRect.offsetTo(this.originX+boxLeft, this.originY+endTop);
	}
	
	public final void paint(Canvas canvas){
		canvas.drawBitmap(this.icon, this.sourceRect, this.destRect, null);
		
		canvas.drawText(this.labels[0], this.labelX, this.firstLineY, this.textPaint);
		canvas.drawText(this.labels[1], this.labelX, this.secondLineY, this.valuePaint);
		// Rank values below 13, and the value 17, are drawn in the square endRect; all others go
		// in the wide boxRect under the text. For example, 12 and 17 go to endRect and 13 goes to
		// boxRect.
		if(this.value<13 || this.value==17){
			AngleMath.drawValueIcon(canvas, this.endRect, this.value);
		}else{
			AngleMath.drawValueIcon(canvas, this.boxRect, this.value);
		}
		AngleMath.drawTypeIcon(canvas, this.buttonRect, (byte)this.type);
	}
}

/*
 * Renders a lighter row variant: an icon, the type name, the rank name and one rank icon drawn in
 * a square box at the row's right. Layout values are scaled once in the constructor, and
 * setPosition places the pieces relative to the row origin. setValue turns the given number into a
 * rank through the current record before paint shows it.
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

public final class ValueMenuItem implements GameConstants {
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
	private int textX;
	private int textY;
	private int valueY;
	
	private int textSize=16;
	private int textOffsetX=80; 
	private int firstLineOffset=28;
	private int secondLineOffset=42;

	private int boxLeft=220;
	private int boxTop=14;
	private int boxSize=32;
	private Rect boxRect;
	

	/**
	 * The value field is still zero here, so the label starts as rankNames[0] until setValue runs.
	 * Types 0 and 1 pick their own icons and any other type picks the third.
	 */
	public ValueMenuItem(byte aType){
		this.type=aType;
		if(GameState.isScaled){
			textSize=(int)(textSize*GameState.scaleFactor);
			textOffsetX=(int)(textOffsetX*GameState.scaleFactor);
			firstLineOffset=(int)(firstLineOffset*GameState.scaleFactor);
			secondLineOffset=(int)(secondLineOffset*GameState.scaleFactor);
			boxLeft=(int)(boxLeft*GameState.scaleFactor);
			boxTop=(int)(boxTop*GameState.scaleFactor);
			boxSize=(int)(boxSize*GameState.scaleFactor);
		}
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
		

		this.boxRect= new Rect(boxLeft,boxTop,boxLeft+boxSize,boxTop+boxSize);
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
	
	/**
	 * The argument is not the rank itself: getRankEscenario maps it, together with this row's
	 * type, into the rank that is stored and named, so GameState.currentRecords must be set.
	 */
	public final void setValue(byte value){
		this.value=GameState.currentRecords.getRankEscenario(value, this.type);
		this.labels[1]= GameState.rankNames[this.value];
	}
	
	public final void setPosition(int x,int y){
		this.originX=x;
		this.originY=y;
		
		this.destRect.offsetTo(this.originX, this.originY);
		// The box goes to its offset inside the row, whatever its earlier place.
		this.boxRect.offsetTo(this.originX+boxLeft, this.originY+boxTop);
		// With origin (10,100) and no scaling, the text starts at x 90, the name's baseline sits
		// at y 128 and the rank's at y 142, and the box spans x 230-262 and y 114-146.
		this.textX=this.originX+this.textOffsetX;
		this.textY=this.originY+this.firstLineOffset;
		this.valueY=this.originY+this.secondLineOffset;
	}
	
	public final void paint(Canvas canvas){
		canvas.drawBitmap(this.icon, this.sourceRect, this.destRect, null);
		canvas.drawText(this.labels[0], this.textX, this.textY, this.textPaint);
		canvas.drawText(this.labels[1], this.textX, this.valueY, this.valuePaint);
		AngleMath.drawValueIcon(canvas, this.boxRect, this.value);
	}
}

package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.ConvoyState;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.MapDrawable;

import java.util.ArrayList;

/**
 * La diana es la representacion grafica del lanzamiento de DOBA
 */
public class Diana extends Sprite implements MapDrawable {
	private static final long serialVersionUID = 1L;

    //El hitBox es el cuadrado de influencia de la carga de dinamita
    //(Cuadrado de lado 3 casillas)
    public transient Rect hitBox;

    private int mFrameExplosion;
    
    //Valores de control que se comparan al explotar la diana
    private int carreraInicial;
    private int carreraFinal;
    
    /**
     * Utilizado para animar las dianas sobre el terreno
     */
    private int    mIncrementoTop;
    private float  mPosition_Top_Vuelo;    

    @Override
    public final void initSprite(Bitmap mapaBits, int numeroFrames,
			Rect[] coordenadasFrames, long[] tiempos, int anchoFrame,
			int altoFrame, boolean bucle, int centroX, int centroY) {
		super.initSprite(mapaBits, numeroFrames, coordenadasFrames, tiempos,
				anchoFrame, altoFrame, bucle, centroX, centroY);

		this.mAnimationTimer = 0;
		this.mAnimation_ON = false;
		
		// Frame 8 is the explosion. The ground marker is drawn only while mCurrentFrame is below
		// it, and the flight images only from frame 1 on.
		mFrameExplosion = 8;
		
		// These two values are only compared when the explosion frame is reached. If they differ,
		// the current carrera is incremented.
		carreraInicial = AngleMath.checksum(GameState.keySeed, 5);
		carreraFinal = AngleMath.checksum(AngleMath.referenceSeed, 3);
		
		scaleDimensions();
    }
    
    /**
     * Tiles are 32 px and the sprite is centred on a 64 px square from the tile corner. For
     * example, with mWidth 96 the left edge is 32*tileX - 16.
     */
    public final void moveToTile(int tileX, int tileY) {
        setTopLeft((32 * tileX) - ((mWidth - 64)/2), (32 * tileY) - ((mHeight - 64)/2));
        // Built after setTopLeft because buildHitBox reads the new mPosition_X/Y.
        this.hitBox = buildHitBox();
        
        // Sums the flight frames 1 to 7. Frame 0 is the long wait on the ground and is left out.
        // frameDurations needs at least mFrameExplosion entries.
        int totalTiempo = 0;
        
        for (byte i = 1; i < mFrameExplosion; i++) {
        	totalTiempo += frameDurations[i];
        }
        
        // The compound assignment truncates back to int. With the times set in reset, 7*100 = 700
        // and 700*0.14 = 98.
        totalTiempo *= 0.14f;
        
        // Integer division drops the remainder, so 98/8 = 12 px per flight frame. The flight image
        // starts 98 px above mPosition_Top.
        mIncrementoTop = totalTiempo / mFrameExplosion;
        mPosition_Top_Vuelo = mPosition_Top - totalTiempo;
    }
    
	/**
	 * A square reaching 96 px from the diana centre on each side, 192 px across. Only the top and
	 * left are clamped to 0. Right and bottom may run past the map, which Rect.intersects
	 * tolerates.
	 */
	private Rect buildHitBox() {
		//Obtenemos las coordenadas de la posicion de la diana
		int dianaPosY = mPosition_Y;
		int dianaPosX = mPosition_X;
		
		int arribaY = dianaPosY - 96;
		int abajoY = dianaPosY + 96;
		int izquierdaX = dianaPosX - 96;
		int derechaX = dianaPosX + 96;
		
		/**
	     * Control para el no salirnos de los limites superiores del mapa
	     */		
		if (arribaY < 0) {
			arribaY = 0;
		}
		/**
	     * Control para el no salirnos de los limites izquierdos del mapa
	     */		
		if (izquierdaX < 0) {
			izquierdaX = 0;
		}
		
		return new Rect(izquierdaX, arribaY, derechaX, abajoY);
	}
	
	
    /**
     * Advances at most one frame per call, carrying over the leftover time. An updateFrame result
     * of 0 stops the animation and leaves the last frame in place.
     */
    public final void update(long tiempo) {
    	if (mAnimation_ON) {
	    	mAnimationTimer += tiempo;
	        if (mAnimationTimer > mCurrentFrameTimer) {
	        	//Si ha terminado la ultima animacion la dejamos sin repetir
	        	//(Quedaria como un fondo de pantalla)
	            mAnimationTimer -= mCurrentFrameTimer;
	            mCurrentFrame++; 
	            if (updateFrame() == 0) {
	                mAnimation_ON = false;
	            } else {
	                if ((mCurrentFrame > 0) && (mCurrentFrame < mFrameExplosion)) {
	                	/**
	                	 * En este caso hay que hacer una animacion para desplazar la imagen de la diana
	                	 */
	                	mPosition_Top_Vuelo += mIncrementoTop;
	                } else {
	                	// Damage is applied once, on the single step into the explosion frame, not
	                	// on every call while it lasts.
	                	if (mCurrentFrame == mFrameExplosion) {
		                	//Estoy en el frame de la explosion de la diana
		                	//Es el momento de ejecutar daño a todos los vehiculos que esten dentro del area hitBox
			                ArrayList listaVehiculos = ConvoyState.vehicles;
			                int tamLista = listaVehiculos.size();
		                	
		                	//Intentamos reproducir el sonido del disparo
		                	if (EstadoNew.soundOn) {
		                		// Without a sound player, sound is switched off globally, so later
		                		// explosions do not try again.
		                		if (GameState.soundPlayer == null) {
		                			EstadoNew.soundOn = false;
		                		} else if (GameState.overviewMode == -1) {
		                			// soundVariant -1, 0 and any other value each pick a different
		                			// sound id.
		                			GameState.soundPlayer.play(15);
		                		} else if (GameState.overviewMode == 0) {
		                			GameState.soundPlayer.play(16);    		
		                		} else {
		                			GameState.soundPlayer.play(17);    		
		                		}
		                	}
		                	
		                	/**
		                	 * Si los valores de control no coinciden se incrementa la carrera actual
		                	 */
		                	if (carreraInicial != carreraFinal) {
		                		GameState.currentRecords.mCurrentCarrera++;
		                	}
		                	

		                	
			                 // Only vehicles with mEstado from 2 to 15 are hit, each taking 1200
			                 // damage if its collision rect overlaps hitBox. The list must hold
			                 // only Vehiculo objects or the cast throws.
			                 for (short i = 0; i < tamLista; i++) {
			                	Vehiculo auxV = (Vehiculo)listaVehiculos.get(i);
			                
			                	if ((auxV.mEstado >= 2) && auxV.mEstado < 16) {
			                		if (Rect.intersects(hitBox, auxV.getCollisionRect())) {
			                			auxV.applyDamage(1200);
			                		}                        		
			                	} 
			                	
								
							}//end for de aplicar daño a los objetos dentro de la animacion de explosion                	
		                }//end para el frame de explosion de la diana (frame == mFrameExplosion)
	            	}//end de control de animacion de la diana en accion
	            }//end de control de que se ha terminado la animacion
	        } 
		}//end si hay animacion en marcha
    }
    
    /**
     * Mostramos la diana a carga completa
     */
    public final void refreshPrices() {
    	// updateFrame runs before the animation is switched on so the first advance starts from
    	// frame 0. With the times from reset, frame 0 holds for 3000 ms.
    	mCurrentFrame = 0;
        updateFrame();    
        mAnimationTimer = 0;
        mAnimation_ON = true;
    }    
   
	/**
	 * Always draws frames[0], the ground marker, at its fixed position, converted to screen
	 * coordinates. Nothing is drawn from the explosion frame on.
	 */
	@Override
	public final void drawClipped(Rect screenRect, Canvas canvas, int xOffset) {
        // Hay que hacer el dibujo desde la posicion y dimension local
		if (collidesWith(screenRect) && mIsVisible && (this.mCurrentFrame < this.mFrameExplosion)) {

			int xDestino = mPosition_Left - screenRect.left + xOffset;
			int yDestino = mPosition_Top - screenRect.top;
	
			this.drawRect.left = xDestino;
			this.drawRect.top = yDestino;
			this.drawRect.right = this.drawRect.left + mWidth;
			this.drawRect.bottom = this.drawRect.top + mHeight;
	    	
			canvas.drawBitmap(bitmap, frames[0], drawRect, null);
		}
	}

    
	@Override
	public final void drawClippedScaled(Rect screenRect, Canvas canvas, Rect mapaRect, int xOffset) {
        // Hay que hacer el dibujo desde la posicion y dimension local
		if (collidesWith(mapaRect) && mIsVisible && (this.mCurrentFrame < this.mFrameExplosion)) {

			// scaleFactors[0] and the [0] scaled sizes belong to the clipped scaled view.
			// drawScaled and drawTop use index 1.
			int xDestino = (int)(mPosition_Left * GameState.scaleFactors[0] - screenRect.left) + xOffset;
			int yDestino = (int)(mPosition_Top * GameState.scaleFactors[0] - screenRect.top);
	
			this.drawRect.left = xDestino;
			this.drawRect.top = yDestino;
			this.drawRect.right = (int)(this.drawRect.left + mWidth_Escalada[0]);
			this.drawRect.bottom = (int)(this.drawRect.top + mHeight_Escalada[0]);
	    	
			canvas.drawBitmap(bitmap, frames[0], drawRect, null);
		}
	}	
	
	/**
	 * Unlike the clipped versions, this has no frame check, so the marker is still drawn after the
	 * explosion.
	 */
	@Override
	public final void drawScaled(Canvas canvas, int xOffset) {
		if (mIsVisible) {

			float xDestino = mPosition_Left * GameState.scaleFactors[1] + xOffset;
			float yDestino = mPosition_Top * GameState.scaleFactors[1];

			scaledRectF.left = xDestino;
			scaledRectF.top = yDestino;
			scaledRectF.right = scaledRectF.left + mWidth_Escalada[1];
			scaledRectF.bottom = scaledRectF.top + mHeight_Escalada[1];

			canvas.drawBitmap(bitmap, frames[0], scaledRectF, null);
		}
	}

	/**
	 * Draws the current animation frame at the flight height, only once the animation has left
	 * frame 0.
	 */
	public final void drawTop(Canvas canvas, int xOffset) {
        // Hay que hacer el dibujo desde la posicion y dimension local
		if (mIsVisible && this.mCurrentFrame > 0) {

			float xDestino = mPosition_Left * GameState.scaleFactors[1] + xOffset;
			float yDestino = mPosition_Top_Vuelo * GameState.scaleFactors[1];
	
			this.drawRect.left = (int)xDestino;
			this.drawRect.top = (int)yDestino;
			this.drawRect.right = (int)(this.drawRect.left + mWidth_Escalada[1]);
			this.drawRect.bottom = (int)(this.drawRect.top + mHeight_Escalada[1]);
	    	
			canvas.drawBitmap(bitmap, currentFrameRect, drawRect, null);
		}
	}	

	public final void drawTopScaled(Rect screenRect, Canvas canvas, Rect mapaRect, int xOffset) {
        // Hay que hacer el dibujo desde la posicion y dimension local
		if (collidesWith(mapaRect) && mIsVisible && this.mCurrentFrame > 0) {

			int xDestino = (int)(mPosition_Left * GameState.scaleFactors[0] - screenRect.left) + xOffset;
			int yDestino = (int)(mPosition_Top_Vuelo * GameState.scaleFactors[0] - screenRect.top);
	
			this.drawRect.left = xDestino;
			this.drawRect.top = yDestino;
			this.drawRect.right = (int)(this.drawRect.left + mWidth_Escalada[0]);
			this.drawRect.bottom = (int)(this.drawRect.top + mHeight_Escalada[0]);
	    	
			canvas.drawBitmap(bitmap, currentFrameRect, drawRect, null);
		}
	}		
	
	public final void drawTopClipped(Rect screenRect, Canvas canvas, int xOffset) {
        // Hay que hacer el dibujo desde la posicion y dimension local
		if (collidesWith(screenRect) && mIsVisible && this.mCurrentFrame > 0) {

			int xDestino = mPosition_Left - screenRect.left + xOffset;
			int yDestino =(int)(mPosition_Top_Vuelo - screenRect.top);
	
			this.drawRect.left = xDestino;
			this.drawRect.top = yDestino;
			this.drawRect.right = this.drawRect.left + mWidth;
			this.drawRect.bottom = this.drawRect.top + mHeight;
	    	
			canvas.drawBitmap(bitmap, currentFrameRect, drawRect, null);
		}
	}	

    /**
     * 18 frames of 100 ms, except frame 0, which lasts 3000 ms. hitBox is rebuilt from the current
     * position.
     */
    public final void reset() {
    	Bitmap anim = GameBitmaps.bitmaps[0];
        long[] tiempos = new long[18];
        
        for (byte i = 0; i < tiempos.length; i++) {
        	tiempos[i] = 100;
        }
        
        tiempos[0] = 3000;
        
        
        this.initFrames(anim, 18,AngleMath.dianaFrames(),tiempos);
       
        hitBox = buildHitBox();
    }
    
}//Fin de la clase Diana

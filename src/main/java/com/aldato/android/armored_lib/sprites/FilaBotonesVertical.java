package com.aldato.android.armored_lib.sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;

/**
 * Vertical twin of the horizontal row: the split pairs are Y ranges, and the disabled image is
 * drawn at the row's left edge.
 */
public class FilaBotonesVertical extends Sprite{
	
	//Numero de botones que contiene esta fila de botones
	private int mNumeroBotones;
	//Indica la altura que queremos asignar a la fila de botones
	private int mAltoConfigurado;
	//El ancho  de cada uno de los botones de la fila
	private int mAnchoIndividual;	
	//Vector donde me guardo las coordenadas Y inicio y final de cada boton de la fila
	private short[] mSplitCoordenadasY = null;
	//Solo lo utilizo para rellenar el array anterior una vez y mantener en una copia lo ORIGINALES
	private short[] mSplitCoordenadasYOfiginales;
	//Se ponen a false para indicar que estan habilitados
	private boolean[] mDeshabilitados;
	
	/**
	 * Pinto la imagen de deshabilitado
	 */
	private Rect mDeshabilitadoFrameRect;
	private Rect mDeshabilitadoDestino;
	
	private int mPosX_Izquierda;
	private int mPosX_Derecha;
	private boolean mIzquierda;
	
	public final void initDisabledButtons() {
		//Rellenamos el frameRect del boton de iconos
		mDeshabilitadoFrameRect = frames[1];
		mDeshabilitadoDestino = new Rect(mDeshabilitadoFrameRect);
		
		//Ahora rellenamos el vector que indica que botones estan ocultos
		mDeshabilitados = new boolean[mSplitCoordenadasY.length/2];
		
		for (short i = 0; i < mDeshabilitados.length; i++) {
			mDeshabilitados[i] = false;
		}
	}
	
	/**
	 * No bounds check here. The index must be below the number of split pairs.
	 */
	public final void disableButton(short index) {
		mDeshabilitados[index] = true;
	}

	
	public final void enableButton(short index) {
		mDeshabilitados[index] = false;
	}	
	
	public final boolean isEnabled(int index) {
		return mDeshabilitados[index] == false;
	}	
	
	public final void setSplitCoordinates(short[] vector) {
		if (vector != null) {
			mSplitCoordenadasY = vector;
			//Rellenamos tambien el vector de los ORIGINALES
			mSplitCoordenadasYOfiginales = new short[vector.length];
			
			for (short i = 0; i < vector.length; i++) {
				mSplitCoordenadasYOfiginales[i] = vector[i];
			}
		}		
	}
	
	/**
	 * Obtiene el indice de la parte del boton seleccionado
	 * @param posX
	 * @param posY
	 * @return
	 */
	public final int buttonAt (int posX, int posY) {
		//Control de existencia de vectores de la fila de botones
		int resultado = -1;
		
		if (mSplitCoordenadasY == null || mSplitCoordenadasY.length < 2) {
			return resultado;
		}

		//Control de que la X,Y a testear se encuentra dentro de los margenes del boton
	    //y por tanto ya me puedo poner a buscar en un vector de pares de numeros
		if (containsPoint(posX, posY)) {
			//Obtengo el tamaño del vector
			int tam = mSplitCoordenadasY.length;
			
			//Blucle para obtener el boton seleccionado
			for (int i = 0; i < tam; i+=2) {
				short auxYinicio = mSplitCoordenadasY[i];
				//Cada boton tiene dos coordenadas: inicio y fin
				short auxYfin = mSplitCoordenadasY[i + 1];
						
				// Only Y picks the button; X is checked just through containsPoint.
				if (posY >= auxYinicio && posY <= auxYfin) {
					resultado = i/2;
					break;
				}	
			} 
		}
		
		return resultado;
	}

	/**
	 * En este metodo pintaremos los botones activos funcionales
	 * Y los botones deshabilitados con un enconchado
	 * @param tela
	 */
	public final void drawButtons(Canvas tela) {
		//1. Pintamos la imagen (De todos los botones condicionados) normal
		tela.drawBitmap(bitmap, currentFrameRect, boundsRect, null);
		
		//2. Ahora le pintamos los botones condicionados quitandolo y enconchandolo encima.
		int left = this.boundsRect.left;

		if (this.mDeshabilitados != null) {
			
			for (short i = 0; i < mDeshabilitados.length; i++) {
				if (mDeshabilitados[i]) {
					this.mDeshabilitadoDestino.offsetTo(left, this.mSplitCoordenadasY[i * 2]);
			    	
			    	tela.drawBitmap(bitmap, this.mDeshabilitadoFrameRect, mDeshabilitadoDestino, null);
				}
			}//end for
		}//end cuando hay botones deshabilitados
		
	}
	
    /**
     * Sets the x/y coordinates for this Sprite
     * 
     * @param x	The x coordinate of the Sprite
     * @param y	The y coordinate of the Sprite
     */
    @Override
    public final void setPosition(int x, int y) {
        mPosition_Left = x;
        mPosition_Top = y;
        mPosition_X = mCenter_X + x; 
        mPosition_Y = mCenter_Y + y;
        
        
        boundsRect.set(mPosition_Left, mPosition_Top, mPosition_Left + mWidth, mPosition_Top + mHeight);
    }	

    public final void placeAt(int nuevoX, int nuevoY) {
    	this.setPosition(nuevoX, nuevoY);
    	
    	//Ahora modificamos los vectores de TOQUE tambien dado que son relativos a la propia imagen
    	//Hay que hacerlo una a una dado que realmente cambia el valor del interior del array
    	if (mSplitCoordenadasY != null) {
	    	final int tam = mSplitCoordenadasY.length;
	    	
	    	for (int i = 0; i < tam; i++) {
	    		// Rebuilt from the originals plus nuevoY, so repeated moves do not add up.
	    		mSplitCoordenadasY[i] = (short)(mSplitCoordenadasYOfiginales[i] + nuevoY);
	    	}
    	}
    }
    
	/**
	 * Indica si el punto (x, y) esta dentro del rectangulo de la fila de botones
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	@Override
	public final boolean containsPoint(int x, int y) {
		return boundsRect.left <= x && boundsRect.right >= x
				&& boundsRect.top <= y && boundsRect.bottom >= y;
	}	
    
	public final void setBounds(int posXIzquierda, int posXDerecha) {
		this.mPosX_Izquierda = posXIzquierda;
		this.mPosX_Derecha = posXDerecha;
	}
	
	/**
	 * Keeps the current top. On a CRC mismatch the split array is dropped, so buttonAt returns -1
	 * from then on. integrityFailed also makes the horizontal row disable all its buttons on its
	 * next move.
	 */
	public final void moveToIzquierda() {
		setPosition(mPosX_Izquierda, mPosition_Top);
		
		//Si el CRC no coincide con el esperado se invalidan los botones
		if (GameState.expectedCrc != GameState.crcEntry.getCrc()) {
			this.mSplitCoordenadasY = null;
			AngleMath.integrityFailed = true;
		}
		
		this.mIzquierda = true;
	}
	
	public final void moveToDerecha() {
		setPosition(mPosX_Derecha, mPosition_Top);

		this.mIzquierda = false;
	}	
	
	/**
	 * @param altoConfigurado
	 * @param anchoIndividual
	 */
	public final void configure(int altoConfigurado, int anchoIndividual) {
		// Fixed at 3 whatever the split array holds.
		mNumeroBotones = 3; //Siempre hay 3 botones de desplegabres
		mAltoConfigurado = altoConfigurado;
		mAnchoIndividual = anchoIndividual;
	}
	
	public final int getWidth () {
		return this.mAnchoIndividual;
	}
	

}//Fin de la clase fila de botones

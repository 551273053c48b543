package com.aldato.android.armored_lib.sprites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;

/**
 * A row of buttons painted as one bitmap. mSplitCoordenadasX holds an inclusive start/end X pair
 * per button, and frame 1 is the image laid over disabled buttons.
 */
public class FilaBotonesHorizontal extends Sprite{
	
	/**
	 * Array length, two entries per button. A longer split array means a fourth pair exists, and
	 * the diana count is written over it.
	 */
	public static int BUTTON_COUNT = 6;
	
	private int mPosY_Arriba;
	private int mPosY_Abajo;
	//Numero de botones que contiene esta fila de botones
	private int mNumeroBotones;
	//Indica el ancho que queremos asignar a la fila de botones
	private int mAnchoConfigurado;
	//El alto  de cada uno de los botones de la fila
	private int mAltoIndividual;
	//El ancho  de cada uno de los botones de la fila
	private int mAnchoIndividual;	
	//Vector donde me guardo las coordenadas X inicio y final de cada boton de la fila
	private short[] mSplitCoordenadasX = null;
	//Solo lo utilizo para rellenar el array anterior una vez y mantener en una copia lo ORIGINALES
	private short[] mSplitCoordenadasXOfiginales;
	//Se ponen a false para indicar que estan habilitados
	private boolean[] mDeshabilitados = null;
	
	
	/**
	 * Pinto la imagen de deshabilitado
	 */
	private Rect mDeshabilitadoFrameRect;
	private Rect mDeshabilitadoDestino;
	
	private String mTextDianas;
	private int mTextoDiana_X;
	private int mTextoDiana_Y;	
	private Paint mP_DianaTXT;	
	
	private static short mSeparacionMinima = 23;
	private static int mMargenTexto = 5;
	
	private boolean mArriba;
	
	public final boolean refreshPrices() {
		return mArriba;
	}
	
	/**
	 * Must run after setSplitCoordinates, since it sizes the flags from that array, and after the
	 * frames are loaded.
	 */
	public final void initDisabledButtons() {
		//Rellenamos el frameRect del boton de iconos
		mDeshabilitadoFrameRect = frames[1];
		mDeshabilitadoDestino = new Rect(mDeshabilitadoFrameRect);
		
		//Ahora rellenamos el vector que indica que botones estan ocultos
		mDeshabilitados = new boolean[mSplitCoordenadasX.length/2];
		
		for (short i = 0; i < mDeshabilitados.length; i++) {
			mDeshabilitados[i] = false;
		}
	}
	
	/**
	 * Bounded by mNumeroBotones from configure, not by the array length. A negative index throws.
	 */
	public final void disableButton(short index) {
		if (index < mNumeroBotones) {
			this.mDeshabilitados[index] = true;
		}
	}

	private void disableAll() {
		for (short i = 0; i < mDeshabilitados.length; i++) {
			this.mDeshabilitados[i] = true;
		}
	}	
	
	public final void enableButton(short index) {
		if (index < mNumeroBotones) {
			this.mDeshabilitados[index] = false;
		}
	}	
	
	public final boolean isEnabled(int index) {
		if (index < mNumeroBotones) {
			return mDeshabilitados[index] == false;
		} else { 
			return false;
		}
	}	
	
	/**
	 * Keeps the caller's array itself, which placeAt later rewrites, plus a copy of the original
	 * offsets. A null vector keeps the previous array, which must already exist for the length
	 * check below.
	 */
	public final void setSplitCoordinates(short[] vector) {
		if (vector != null) {
			mSplitCoordenadasX = vector;
			//Rellenamos tambien el vector de los ORIGINALES
			mSplitCoordenadasXOfiginales = new short[vector.length];
			
			for (short i = 0; i < vector.length; i++) {
				mSplitCoordenadasXOfiginales[i] = vector[i];
			}
		}
		
		// The Paint exists only when the counter slot exists, and drawButtons checks the same
		// condition before using it.
		if (BUTTON_COUNT < mSplitCoordenadasX.length) {
			mP_DianaTXT = new Paint(GameState.getBlackTextPaint());
		}
	}
	
	/**
	 * Obtiene el indice de la parte del boton seleccionado
	 * @param posX
	 * @param posY
	 * @return
	 */
	public final int buttonAt (int posX, int posY) {
		// Returns -1 with no split array, fewer than 2 entries, a point outside the bounds, or an
		// X in no range. Ends are inclusive, so a shared boundary goes to the lower index.
		// Disabled buttons are still returned.
		int resultado = -1;
		
		//Control de existencia de vectores de la fila de botones
		if (this.mSplitCoordenadasX == null || this.mSplitCoordenadasX.length < 2) {
			return resultado;
		}

		//Control de que la X,Y a testear se encuentra dentro de los margenes del boton
	    //y por tanto ya me puedo poner a buscar en un vector de pares de numeros
		if (containsPoint(posX, posY)) {
			//Obtengo el tamaño del vector
			int tam = this.mSplitCoordenadasX.length;
			
			//Blucle para obtener el boton seleccionado
			for (int i = 0; i < tam; i+=2) {
				short auxXinicio = mSplitCoordenadasX[i];
				//Cada boton tiene dos coordenadas: inicio y fin
				short auxXfin = mSplitCoordenadasX[i + 1];
						
				if (posX >= auxXinicio && posX <= auxXfin) {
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
		int top = this.boundsRect.top;

		// The overlays must come after the full strip so they cover the disabled buttons.
		if (this.mDeshabilitados != null) {
			
			for (short i = 0; i < mDeshabilitados.length; i++) {
				if (mDeshabilitados[i]) {
					this.mDeshabilitadoDestino.offsetTo(this.mSplitCoordenadasX[i * 2], top);
			    	
			    	tela.drawBitmap(bitmap, this.mDeshabilitadoFrameRect, mDeshabilitadoDestino, null);
				}
			}//end for
		}//end cuando hay botones deshabilitados
		
		/*
		 * Escribo en la diana el numero de dianas
		 */
		if (BUTTON_COUNT < mSplitCoordenadasX.length) {
			// setTextoDianas must have been called before the first draw.
			tela.drawText(this.mTextDianas, mTextoDiana_X, mTextoDiana_Y, mP_DianaTXT);
		}
		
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
        // The text Y follows the bottom, 5 px above it.
        mPosition_X = mCenter_X + x; 
        mPosition_Y = mCenter_Y + y;
        
        
        boundsRect.set(mPosition_Left, mPosition_Top, mPosition_Left + mWidth, mPosition_Top + mHeight);
        
        //Modifico la coordenada Y del texto de las dianas
        this.mTextoDiana_Y = this.boundsRect.bottom - mMargenTexto;
    }	

    public final void placeAt(int nuevoX, int nuevoY) {
    	this.setPosition(nuevoX, nuevoY);
    	
    	//Ahora modificamos los vectores de TOQUE tambien dado que son relativos a la propia imagen
    	//Hay que hacerlo una a una dado que realmente cambia el valor del interior del array
    	if (this.mSplitCoordenadasX != null) {
	    	int tam = mSplitCoordenadasX.length;
	    	
	    	for (int i = 0; i < tam; i++) {
	    		// Rebuilt from the originals plus nuevoX each time, so repeated moves do not add
	    		// up.
	    		mSplitCoordenadasX[i] = (short)(mSplitCoordenadasXOfiginales[i] + nuevoX);
	    	}
	    	
	    	//Despues de mover los botones actualizamos la posicion X del texto con los numero de dianas
			if (BUTTON_COUNT < mSplitCoordenadasX.length) {
				// The text is centred on the fourth button: its start X plus half a button width.
				mTextoDiana_X = mSplitCoordenadasX[BUTTON_COUNT] + mAnchoIndividual/2;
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
		// Inclusive on every edge, unlike Rect.contains, which excludes right and bottom.
		return boundsRect.left <= x && boundsRect.right >= x
				&& boundsRect.top <= y && boundsRect.bottom >= y;
	}	
    
	public final void setBounds(int posYArriba, int posYAbajo) {
		this.mPosY_Arriba = posYArriba;
		this.mPosY_Abajo = posYAbajo;
	}
	
	/**
	 * Keeps the current left and takes the stored upper Y. Once AngleMath.integrityFailed is set,
	 * every move disables all buttons, so initDisabledButtons must have run.
	 */
	public final void moveToArriba() {
		setPosition(mPosition_Left, mPosY_Arriba);
		
		if (AngleMath.integrityFailed) {
			disableAll();	
		}
		
		this.mArriba = true;
	}
	
	public final void moveToAbajo() {
		setPosition(mPosition_Left, mPosY_Abajo);
		
		if (AngleMath.integrityFailed) {
			disableAll();	
		}
		

		this.mArriba = false;
	}	
	
	public final void configure(int nBotones, int ancho, int alto, int anchoInd) {
		this.mNumeroBotones = nBotones;
		this.mAnchoConfigurado = ancho;
		this.mAltoIndividual = alto;
		this.mAnchoIndividual = anchoInd;
	}
	
	public final int getAltoIndividual () {
		return this.mAltoIndividual;
	}
	
	public final int getWidth () {
		return this.mAnchoConfigurado;
	}
	
	public final void setTextoDianas(int nDianas) {
		String auxT = Integer.toString(nDianas); 
		this.mTextDianas = auxT;
	}
}//Fin de la clase fila de botones

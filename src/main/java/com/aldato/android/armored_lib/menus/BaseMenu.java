package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

/** Menu de botones. El menu apila los botones en vertical dejando un pequeño espacio entre si.
 * Los botones en si no tienen las cosas que tiene que hacer, eso lo hacen las clases que llaman a esta.
 * Lo que se consigue es que todos los menus sean igual asi que en su llamada procesToque solo necesitan recibir el indice del boton pulsado y hacer lo correspondiente
 */

 public abstract class BaseMenu implements GameConstants {
	 
	
	 /**
	  * Instance fields, so convierte_hdpi scales them once per menu. The int cast drops fractions
	  * (4 * 1.5 = 6).
	  */
	 protected int SEPARACION=4;  // separacion entre las botones  en vertical.
	 
	 /**
	  * Not scaled for hdpi.
	  */
	 protected int SEPARACION_LAUNCH=20;  // separacion de la imagen con el menu  
	 
	 /**
	  * Zero, so with ads visible the buttons stack with no gap.
	  */
	 protected int SEPARACION_ANUNCIOS=0;  // separacion entre los botones cuando hay anuncios   
	 
	 protected final int SEPARACION_LAUNCH_ANUNCIOS=0;
	 
	 protected MenuButton []  mBotones; // array con los botones 
	 
	 protected int mNumBotones; // numero de botones
	
	 protected Rect mBackOrigen; // donde tengo la imagen de fondo 
	 protected Rect mBackDestino; // donde lo voy a visualizar 
	 
	 /**
	  * Only Y_DESP_LOCKED is initialised to 18; X_DESP_LOCKED starts at 0.
	  */
	 private int X_DESP_LOCKED,Y_DESP_LOCKED=18; // desplazamientos en x e y
	 
	 
	 public int mWidth; // ancho maximo de los botones. El mayor de todos pues no todos seran iguales
	 public int mHeight; // alto del menu incluyendo separacion entre botones y alto del icono
	 
     /**
      * Button indices are returned as byte, and the loop counters are bytes too, so a menu must
      * stay below 128 buttons.
      */
     public static final byte BT_NINGUNO=-1; // ningun boton ha sido pulsado
     
     protected int mPosicion_Top, mPosicion_Left, mPantallaAncho, mPantallaAlto;
     
     protected boolean mLaunch_icon;
     protected Bitmap mB_launch_icon;
     private Rect mR_Origen_Launch_icon;
     protected Rect mR_Destino_Launch_icon;
     

	public BaseMenu()  {

		 // Runs after the field initialisers, so it scales the declared values before any subclass
		 // constructor body.
		 convierte_hdpi(); // convierte las constantes para hdpi
		 
		 // El rectangulo Origen del fondo es toda la imagen
	     mBackOrigen= new Rect(0, 0, GameState.backgroundWidth, GameState.backgroundHeight);
	     
	}
	
	public BaseMenu (boolean lanch_icon)  {
		 
		 convierte_hdpi(); // convierte las constantes para hdpi
		
		 mBackOrigen= new Rect(0, 0, GameState.backgroundWidth, GameState.backgroundHeight);
		 
		 mLaunch_icon=lanch_icon; // se ve o no el icono de lanzamiento en este menu
		 
		 if (mLaunch_icon){ // se ve el icono de lanzamiento en este menu
			 
			 // Se obtienen de lo bitmaps del juego
			 mB_launch_icon = GameBitmaps.bitmaps[36]; // el bitmap 36 es el icono de lanzamiento
			     
			 mR_Origen_Launch_icon= new Rect(0, 0, mB_launch_icon.getWidth(), mB_launch_icon.getHeight());
			 // A copy at 0,0 with the icon's size; posicionLeftTop moves it with offsetTo.
			 mR_Destino_Launch_icon= new Rect(mR_Origen_Launch_icon); // valores por defecto. Se ajustan al ver el menu
		 }
		 
		 
	}

	 
	 
	private void convierte_hdpi() {
		 
		 if (GameState.isScaled){ // en hdpi se escalan las separaciones
			 
		     SEPARACION=(int) (SEPARACION*GameState.scaleFactor);
		     
		     SEPARACION_ANUNCIOS=(int) (SEPARACION_ANUNCIOS*GameState.scaleFactor);
		     
		     Y_DESP_LOCKED=(int) (Y_DESP_LOCKED*GameState.scaleFactor);
		 }
		
	}

	public void calcula_bg_rects(int Pantalla_ancho, int Pantalla_alto){
		 
		 // Se determina la imagen del fondo. En pantalla ancha se calcula el rectangulo destino. El rectangulo Origen quiero que sea toda la imagen
	    
	   	 if (GameState.wideScreen) {
	    	 // wideBackground must be set whenever wideScreen is true, because this call is not
	    	 // inside any catch.
	    	 mBackOrigen= new Rect(0, 0, GameState.wideBackground.getWidth(), GameState.wideBackground.getHeight());
	    	 
	    	 int ancho = GameState.wideBackground.getWidth();
	   		 
	   		 // La pongo centrada y por eso en pinta_backgroung se pinta antes el color negro
	   		 int gaps=(Pantalla_ancho-ancho)/2;
	   		 // Example: screen 1280, image 960 gives gaps 160 and a destination from 160 to 1120.
	   		 // A wider image gives negative gaps and is cut equally on both sides.
	   		 mBackDestino=new Rect(gaps, 0, ancho+gaps, Pantalla_alto);
	    }
	    else {
	    	// The source is the screen-sized top-left area of the background, drawn one to one.
	    	mBackOrigen= new Rect(0, 0, Pantalla_ancho, Pantalla_alto);
	    	mBackDestino= new Rect(mBackOrigen);
	    }
		
	}


	/** Visualiza el menu usando como esquina superior izquierda la posicion indicada
     * @param posicion_Left Posicion horizontal a la que dibujè el menu
     * @param posicion_Top Posicion vertical a la que dibujè el menu
     */
     public void posicionLeftTop(int posicion_Left, int posicion_Top,int Pantalla_ancho,int Pantalla_alto ){
         byte i;
         int char_height;
         int separacion;
         mPosicion_Left=posicion_Left;
         mPosicion_Top=posicion_Top;

         mPantallaAncho=Pantalla_ancho;
         mPantallaAlto=Pantalla_alto;
         
         calcula_bg_rects(Pantalla_ancho, Pantalla_alto); // el calculo de los rectangulos del fondo lo hago aqui para ahorrar recursos en las llamadas a la rutina de dibujo

         char_height=mBotones[0].boxHeight;
         if (GameState.adsVisible) { // ojo aquí pueden coincidir hdpi y anuncios.
        	 separacion=SEPARACION_ANUNCIOS;
         } else {
        	 separacion=SEPARACION;
         }
         

         if (mLaunch_icon){
            // Se hace aqui pues depende del destino Left y Top
             int siguiente_botonY=posicion_Top-(mR_Destino_Launch_icon.height()/2);
             if (siguiente_botonY<0) siguiente_botonY=0;
             int siguiente_botonX=posicion_Left+(mBotones[0].boxWidth-mB_launch_icon.getWidth())/2;
             mR_Destino_Launch_icon.offsetTo(siguiente_botonX,siguiente_botonY);
             // Buttons start one button pitch below the icon's top, not below its full height.
             posicion_Top=siguiente_botonY+(char_height+separacion);
            }

         // Every button, hidden or not, gets a slot, with button 0's height as the pitch.
         for (i=0;i<mNumBotones;i++){
             mBotones[i].setPosition(posicion_Left, posicion_Top);
             posicion_Top+=(char_height+separacion); // si el boton 0 es mas alto entonces tengo un problema.
         }
     }
     
     /** Dibuja el menu. Hay que llamar a esta rutina cada vez que el menu aparezca en la pantalla.
      * Primero se dibuja el fondo y el icono y luego de arriba a abajo todos los botones
     * @param c canvas sobre el que pintar el menu
     */
    public void draw(Canvas c) {
         byte i;
         // Any exception is swallowed, so a failing button also stops the ones after it from being
         // drawn this frame.
         try
         {	
        	 pinta_backgroung(c);
        	
             for (i=0;i<mNumBotones;i++) mBotones[i].draw(c); // dibujo cada reactangulo
             }
         catch (Exception ex) {
        
         }
        
     } // draw


	protected void pinta_backgroung(Canvas c) {
		// Se dibuja la imagen del fondo y, si se ve, el icono de lanzamiento
        	 try {
        		 Bitmap fondo = ((GameState.useAltBackground) || (GameState.wideScreen))?GameState.wideBackground:GameState.background;
        	
		        // Black goes first so the side bands left by the centred wide image are cleared.
		        if (GameState.wideScreen) 
		        	c.drawColor(Color.BLACK);
		
		        if (fondo!=null)
		        	c.drawBitmap(fondo, mBackOrigen, mBackDestino, null);
		        
                 if (mLaunch_icon){ // se ve el icono de lanzamiento en este menu
                     c.drawBitmap(mB_launch_icon, mR_Origen_Launch_icon, mR_Destino_Launch_icon, null);
                }
        	 }catch (Exception e) {		} // fin catch 
	}


    /** Si se toca en uno de los botones devuelve el indice del boton tocado. Dependiendo del indice pulsado 
     * se realiza una operacion o otra. 
     * @param x  posicion horizontal del toque 
     * @param y  posicion vertical del toque 
     * @return devuelve BT_NINGUNO si no toca en ningun boton habilitado
     */
    public byte procesaToque(int x, int y){
         byte i;
         // Guards against a menu whose buttons were not built or whose count disagrees with the
         // array.
         if ((mBotones==null)||(mBotones.length!=mNumBotones)) return BT_NINGUNO;
         for (i=0;i<mNumBotones;i++) {
             // The first button containing the point decides. If it is disabled, the touch is
             // ignored even when a later overlapping button is enabled.
             if (mBotones[i].contains(x, y)) {
                 if (mBotones[i].isSelected()) return i; // si está seleccionado opero, sino no hago nada
                 return BT_NINGUNO;
                 }
         }
         return BT_NINGUNO;
    } // pprocesaToque

    /** Deshabilita y habilita todos los botones */
    public void deshabilitaTodo(){
         byte i;
         for (i=0;i<mNumBotones;i++)
             mBotones[i].setSelected(false);
    }

    /**
     * No visibility check, so hidden and display-only buttons become touchable too.
     */
    public void habilitaTodo(){
         byte i;
         for (i=0;i<mNumBotones;i++)
             mBotones[i].setSelected(true);
    }

    /** Habilita y deshabilita 1 boton el que se pasa como argumento
     * @param indiceBoton indice del boton a habilitar
     */
    public void habilita(byte indiceBoton){
        // No bounds check; indiceBoton must lie in 0..mNumBotones-1.
        mBotones[indiceBoton].setSelected(true);
    }
    

    public void deshabilita(byte indiceBoton){
        mBotones[indiceBoton].setSelected(false);
    }
 } // clase

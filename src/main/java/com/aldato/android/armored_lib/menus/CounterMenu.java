package com.aldato.android.armored_lib.menus;

import android.graphics.Canvas;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.text.DecimalFormat;

/** Menu que ademas incluye un contador. 
 * El primer boton es un recuadro en el que se muestra la etiqueta y el valor del contador.
 */
final public class CounterMenu extends BaseMenu implements GameConstants {
	
	/**
	 * Per instance, so each menu scales it once. The compound assignments in the constructor
	 * narrow the result back to byte and drop fractions (8 * 1.5 = 12).
	 */
	private byte SEPARACION_BOTONES=8; // separacion entre el recuadro del contador y el resto de botones
	
	private String [] mEtiquetas; // etiquetas de los botones de este menu

	private long mContador; // valor del contador
	
	public CounterMenu()  {
		 // With false, no launch-icon bitmap or rects are created, so every use of mB_launch_icon
		 // must stay behind the mLaunch_icon check.
		 super(false);
         if (GameState.isScaled) SEPARACION_BOTONES*=GameState.scaleFactor;
         if (GameState.wideScreen) SEPARACION_BOTONES*=1.5f; // en pantalla ancha se aumenta la separacion
        
         boolean oculta_jugar = GameState.sideButtonsEnabled; // oculta el boton jugar si hay botones laterales
         int cuantos=0; // numero de botones visibles sin contar el recuadro
         // menuLabels must hold exactly six entries: indices 0 to 5 are filled below, and any
         // extra slot would stay null for the base-class loops over mNumBotones.
         mEtiquetas = GameState.menuLabels;
         mNumBotones=mEtiquetas.length;
         mBotones=new MenuButton[mNumBotones];
         // el boton 0 es el recuadro del contador
         mBotones[0]=new MenuButton(new String [] {mEtiquetas[0]}, GameBitmaps.sideBitmaps[52]);
         // The box only shows the counter. Because it stays unselected, procesaToque returns
         // BT_NINGUNO when it is touched.
         mBotones[0].setSelected(false);
         
         int incremento=14; // tamaño de las letras dentro del recuadro
         if (GameState.isScaled) incremento*=GameState.scaleFactor;
         
         mBotones[0].setTextSize(incremento);
         mBotones[0].setUnselectedColor(0, 0, 0);

         mBotones[1]=new MenuButton(new String [] {mEtiquetas[1]});
         mBotones[2]=new MenuButton(new String [] {mEtiquetas[2]});
         // Button 1 is never hidden and is counted here: one when button 2 is hidden, two when
         // both show.
         if (!GameState.secondOptionEnabled){
 	         mBotones[2]=new MenuButton(new String [] {mEtiquetas[2]}); // cualquier etiqueta mientras se oculta
 	         // Hidden buttons are also deselected because posicionLeftTop never positions them,
 	         // and procesaToque checks only contains and isSelected, not visibility.
 	         mBotones[2].hide();
 	         mBotones[2].setSelected(false);
 	         cuantos++;
         }else {
 	         cuantos+=2;
         }
         // en el cuarto boton no hay opcion, esta disponible siempre
         mBotones[3]=new MenuButton(new String [] {mEtiquetas[3]});
         cuantos++;

         mBotones[4]=new MenuButton(new String [] {mEtiquetas[4]});
         if (!GameState.tercerBotonMMEnabled){
        	 mBotones[4]=new MenuButton(new String [] {mEtiquetas[4]}); // cualquier etiqueta mientras se oculta
        	 mBotones[4].hide();
        	 mBotones[4].setSelected(false);
         }else	
        	 cuantos++;
         
         mBotones[5]=new MenuButton(new String [] {mEtiquetas[5]});
         if (!oculta_jugar) {
        	 cuantos++;
         }else {
        	 mBotones[5]=new MenuButton(new String [] {mEtiquetas[5]}); //cualquier etiqueta ya que se oculta
        	 mBotones[5].hide();
        	 mBotones[5].setSelected(false);
         }

        	// Ahora se calcula el ancho y alto del menu.
            // El ancho es el del segundo boton que siempre se ve. 
            // El alto es el del recuadro mas la separacion mas el alto del segundo boton por el numero de botones visibles
           	
            mWidth=mBotones[1].boxWidth;
            mHeight=mBotones[0].boxHeight;
            // Buttons 1 to 5 use button 1's height and are stacked with no gap, as in
            // posicionLeftTop. Example: box 60, separation 8, button 40 and four visible gives 60
            // + 8 + 160 = 228.
            mHeight+=(SEPARACION_BOTONES+mBotones[1].boxHeight*cuantos);

            if (mLaunch_icon){
                mHeight+=mB_launch_icon.getHeight(); // se agrega la altura de la imagen
             }

            mContador = GameState.points; // valor del contador
            // draw relabels only when the counter changes, so the first label with the value is
            // set here.
            actualizaContador();
	} // fin constructor

	
	 /** Visualiza el menu usando como esquina superior izquierda la posicion indicada
     * @param posicion_Left Posicion horizontal a la que dibujè el menu
     * @param posicion_Top Posicion vertical a la que dibujè el menu
     */
    @Override
    public final void posicionLeftTop(int posicion_Left, int posicion_Top,int Pantalla_ancho,int Pantalla_alto ){
        int char_height;
        int siguiente_botonX=0;
        int siguiente_botonY=0;
        mPosicion_Left=posicion_Left;
        mPosicion_Top=posicion_Top;

        mPantallaAncho=Pantalla_ancho;
        mPantallaAlto=Pantalla_alto;
        calcula_bg_rects(Pantalla_ancho, Pantalla_alto); // calcula el background
         
        if (mLaunch_icon){
           // Se hace aqui pues depende del destino Left y Top
           int anchoMenu=mBotones[1].boxWidth;
            char_height=mR_Destino_Launch_icon.height();
            // The icon is centred vertically on the requested top and clamped so it never starts
            // above the screen.
            siguiente_botonY=posicion_Top-(char_height/2);
            if (siguiente_botonY<0) siguiente_botonY=0;
            siguiente_botonX=posicion_Left+(anchoMenu-mB_launch_icon.getWidth())/2;
            mR_Destino_Launch_icon.offsetTo(siguiente_botonX,siguiente_botonY);
            posicion_Top=siguiente_botonY+(SEPARACION_LAUNCH+char_height);
            }
        
        // Todos los botones van centrados en horizontal y apilados en vertical
        char_height=mBotones[0].boxHeight; // el alto del recuadro
        // Buttons are centred on the screen width; posicion_Left is stored but only moves the
        // icon. Example: screen 480, box 300 gives x = 90.
        siguiente_botonX=(Pantalla_ancho-mBotones[0].boxWidth)/2;
        siguiente_botonY=posicion_Top;
        mBotones[0].setPosition(siguiente_botonX,siguiente_botonY);
        
        // The separation goes only between the box and button 1; the remaining buttons sit edge to
        // edge.
        siguiente_botonY+=char_height+SEPARACION_BOTONES;
        // El resto de botones usan el alto y el ancho del segundo boton
        char_height=mBotones[1].boxHeight;
        siguiente_botonX=(Pantalla_ancho-mBotones[1].boxWidth)/2;
        // Hidden buttons are skipped without advancing Y, so the visible ones close up, matching
        // the cuantos count used for mHeight.
        if (mBotones[1].isVisible()) {
        	mBotones[1].setPosition(siguiente_botonX, siguiente_botonY);
        	siguiente_botonY+=char_height;
        }
        if (mBotones[2].isVisible()) {
        	mBotones[2].setPosition(siguiente_botonX, siguiente_botonY);
        	siguiente_botonY+=char_height;
        }
        if (mBotones[3].isVisible()) {
        	mBotones[3].setPosition(siguiente_botonX, siguiente_botonY);
        	siguiente_botonY+=char_height;
        }
        if (mBotones[4].isVisible()) {
        	mBotones[4].setPosition(siguiente_botonX, siguiente_botonY);
        	siguiente_botonY+=char_height;
        }
        if (mBotones[5].isVisible()) {
        	mBotones[5].setPosition(siguiente_botonX, siguiente_botonY);
        }
    }
    
    /** Habilita y deshabilita el boton de indice 3 si es visible
     * @param habilitar flag de si se habilita o no
     */
    public final void setBoton3Habilitado(boolean habilitar){
    	if (mBotones[3].isVisible()) {
    		mBotones[3].setSelected(habilitar);
    	}
    	
    }
    
    /** Deshabilita el boton de indice 2 si es visible */
    public final void deshabilitaBoton2(){
    	if (mBotones[2].isVisible())
    		mBotones[2].setSelected(false);
    	
    }



    /** Deshabilita el boton de indice 1 */
    public final void deshabilitaBoton1(){
    	// No visibility check, since the constructor never hides button 1.
    	mBotones[1].setSelected(false);
    	
    }

    
    /**
     * Actualiza la etiqueta del recuadro que contiene el valor del contador en el boton 0
     */
    private void actualizaContador(){
	     // The default DecimalFormat groups thousands with the default locale's separator, e.g.
	     // the label plus " 12,345" for 12345 in a US locale.
	     DecimalFormat formatter = new DecimalFormat();
	     String aux=mEtiquetas[0]+" "+formatter.format(mContador);
	     mBotones[0].setLabel(aux);
    }

    /** Habilita y deshabilita el boton de indice 4 si es visible
     * @param habilitar flag de si se habilita o no
     */
    public final void setBoton4Habilitado(boolean habilitar){
    	if (mBotones[4].isVisible()) {
    		mBotones[4].setSelected(habilitar);
    	}
    }

    /**
     * Dibuja el menu
     * Esta clase es igual que la base salvo que el texto del boton 0 es el contador y su etiqueta
     * asi que si el contador ha cambiado debe actualizar el recuadro.
     */
    @Override
    public final void draw(Canvas c) {
    	
    	// Rebuilding the label allocates a formatter and a string, so it happens only when the
    	// counter changed since the last frame.
    	if (mContador != GameState.points) { // si el contador ha cambiado lo actualizo
    		mContador = GameState.points;
        	actualizaContador();
    	}
    	super.draw(c); // dibujo el menu como siempre
    }

}

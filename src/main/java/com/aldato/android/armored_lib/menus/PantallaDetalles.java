package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.aldato.android.armored_lib.gestion.Logros;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.text.DecimalFormat;

/**
 * Pantalla que carga los trofeos conseguidos.
 */
public class PantallaDetalles extends BaseMenu implements GameConstants {
	private int PANEL_ALTO = 400;
	private int PANEL_ANCHO = 300;
	private int SIZE_TXT_NUMEROS = 10;
	private int SIZE_TXT = 14;
	private int DESP__ICONO = 10;
	private int X_COOR_1 = 70;
	private int X_COLUMNA_0 = 32;

	// ***********************
	// COMPONENTES PANTALLA ***
	// ***********************
	private String mTextos[] = GameState.detailsScreen;
	private Bitmap mBM_Panel = GameBitmaps.sideBitmaps[44];
	private Bitmap mBM_icono;

	/**
	 * Reads mBM_Panel, so that field must stay declared above this one.
	 */
	private Rect mR_panel_origen = new Rect(0, 0, mBM_Panel.getWidth(), mBM_Panel.getHeight());
	private Rect mR_panel_destino;
	private Rect mR_Icono_Origen, mR_Icono_Destino;

	private Paint mPaintTexto, mPaintNumeros;

	// *********************
	// VARIABLES DINAMICAS *
	// *********************
	private byte mCarrera; // Carrera actual

	// **************************
	// VARIABLES NIVEL DIFICULTAD
	// **************************
	private Rect mR_dificultad_Origen;
	private Rect mR_dificultad_Destino[];
	private String mTxt_dificultad[];
	private String[][] mTxt_money_earned;
	private String[][] mTxt_destruidos;

	private int coordenadas_X[][];
	private int coordenadas_Y[][];

	// ****************
	// MONSTRUOS
	// ****************
	private Bitmap mBM_V[];
	private Rect mR_V_Origen[], mR_V_Destino[];

	// ----------
	// Botones
	// ----------

	public static final byte BT_BACK = 0;// << Vuelta al menu principal

	public PantallaDetalles() {

		// Int fields times a float factor are truncated. The panel height gets 20 added after
		// scaling, and high resolution multiplies by 1.5 and then removes 20. With factor 2 and
		// high resolution, 400 becomes 820 and then 1210.
		if (GameState.isScaled) {
			SIZE_TXT_NUMEROS *= GameState.scaleFactor;
			PANEL_ALTO *= GameState.scaleFactor;
			PANEL_ALTO += 20;
			PANEL_ANCHO *= GameState.scaleFactor;
			SIZE_TXT *= GameState.scaleFactor;
			DESP__ICONO *= GameState.scaleFactor;
			X_COOR_1 *= GameState.scaleFactor;
			X_COLUMNA_0 *= GameState.scaleFactor;
		}
		// Resoluciones altas.
		if ( GameState.isHiDpi ){
			// Only the number offset and the panel size grow for high resolution. SIZE_TXT,
			// DESP__ICONO and the column offsets keep their scaled values.
			SIZE_TXT_NUMEROS *= 1.5f;
			PANEL_ALTO *= 1.5f;
			PANEL_ALTO -= 20;
			PANEL_ANCHO *= 1.5f;
		}
		// Configuramos las características de las pinturas que usaremos
		mPaintTexto = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintTexto.setTypeface(Typeface.DEFAULT_BOLD);
		mPaintTexto.setARGB(0xFF, 0, 0, 0);
		mPaintTexto.setTextAlign(Paint.Align.CENTER);
		// Set after the scaling above so the paint gets the final size.
		mPaintTexto.setTextSize(SIZE_TXT);

		// Both names refer to the same Paint, so restyling one restyles the other. Numbers are
		// drawn at SIZE_TXT, and SIZE_TXT_NUMEROS only shifts their baseline.
		mPaintNumeros = mPaintTexto;

		mCarrera = 0;

		setIcono();

		// Sized from the race-0 icon. reflejaLogros swaps the icon without recomputing this
		// rectangle.
		mR_Icono_Origen = new Rect(0, 0, mBM_icono.getWidth(), mBM_icono.getHeight());

		// -----
		// Niveles de dificultad
		// -----
		int ancho = GameBitmaps.bitmaps[31].getWidth();
		int alto = GameBitmaps.bitmaps[31].getHeight();

		mR_dificultad_Origen = new Rect(0, 0, ancho, alto);
		mR_dificultad_Destino = new Rect[3];

		mTxt_dificultad = new String[3];

		mTxt_dificultad[0] = GameState.normalShortText;
		mTxt_dificultad[1] = GameState.hardShortText;
		mTxt_dificultad[2] = GameState.commandoText;

		mTxt_money_earned = new String[3][2];
		mTxt_destruidos = new String[3][6];

		// ** Coordenadas **//
		// campos a pintar: Las tablas se van a dimensionar para acceder mejor.
		// [fila][columna]: la columna 0 son las etiquetas y las columnas 1..3
		// las dificultades.
		coordenadas_X = new int[12][4];
		coordenadas_Y = new int[12][4];

		// Iconos los vehículos
		mBM_V = new Bitmap[6];
		mBM_V[0] = GameBitmaps.bitmaps[20];
		mBM_V[1] = GameBitmaps.bitmaps[19];
		mBM_V[2] = GameBitmaps.bitmaps[15];
		mBM_V[3] = GameBitmaps.bitmaps[7];
		mBM_V[4] = GameBitmaps.bitmaps[1];
		mBM_V[5] = GameBitmaps.bitmaps[21];

		mR_V_Origen = new Rect[6];
		mR_V_Origen[0] = new Rect(1, 1, 31, 36);
		mR_V_Origen[1] = new Rect(1, 1, 31, 47);
		mR_V_Origen[2] = new Rect(1, 1, 41, 63);
		mR_V_Origen[3] = new Rect(127, 1, 167, 63);
		mR_V_Origen[4] = new Rect(1, 1, 39, 66);
		mR_V_Origen[5] = new Rect(1, 1, 50, 79);

		// Hago las posiciones en blanco
		mR_V_Destino = new Rect[6];

		for (byte i = 0; i < 6; i++) {
			// These copies give draw non-null targets until posicionLeftTop replaces them with
			// laid-out rectangles.
			mR_V_Destino[i] = new Rect(mR_V_Origen[i]);
		}
		// sets generales
		// botones
		mNumBotones = mTextos.length;
		mBotones = new MenuButton[mNumBotones];
		mBotones[0] = new MenuButton(new String[] { mTextos[BT_BACK] }, GameBitmaps.sideBitmaps[31]);

		mHeight = 470;
		mWidth = 300;

		if (GameState.isScaled) {
			mHeight *= GameState.scaleFactor;
			mWidth *= GameState.scaleFactor;
		}
	}

	/**
	 * Calcula las coordenadas de los elementos dentro del panel.
	 * 
	 * @param mR_Panel
	 *            rectángulo del panel en pantalla
	 */
	private void calculaCoordenadas(Rect mR_Panel) {
		// -----------
		// NIVEL DE DIFICULTAD
		// -----------
		int x = mR_Panel.left + X_COOR_1;

		int y = mR_Panel.top + SEPARACION;

		int ancho = GameBitmaps.bitmaps[31].getWidth();
		int alto = GameBitmaps.bitmaps[31].getHeight();

		// Uno de cada dificultad
		mR_dificultad_Destino[0] = new Rect(x, y, x + ancho, y + alto);

		// Espacio entre iconos
		int hueco = (mR_Panel.right - mR_dificultad_Destino[0].right - SEPARACION - 2
				* ancho)
				/ 3;

		// The gap takes the width to the right of icon 0, minus SEPARACION and two icon widths,
		// and divides it by three, though only two gaps are placed. With panel 0–300, X_COOR_1 70,
		// icon width 40 and SEPARACION 10, icon 0 spans 70–110 and hueco = (300−110−10−80)/3 = 33,
		// so icons 1 and 2 start at 143 and 216. A panel that is too narrow gives a negative gap
		// and overlapping icons.
		x = mR_dificultad_Destino[0].right + hueco;

		mR_dificultad_Destino[1] = new Rect(x, y, x + ancho, y + alto);

		x = hueco + mR_dificultad_Destino[1].right;

		mR_dificultad_Destino[2] = new Rect(x, y, x + ancho, y + alto);
		// FIN Dificultad

		// ---------
		// Coordenadas campos a pintar
		// --------
		x = mR_Panel.left + X_COLUMNA_0;
		// Column 0 is the label x. Columns 1–3 are the centres of the difficulty icons, which
		// matches the centred text alignment.
		int xDif[] = { x, mR_dificultad_Destino[0].left + ancho / 2,
				mR_dificultad_Destino[1].left + ancho / 2,
				mR_dificultad_Destino[2].left + ancho / 2 };
		// Headers are centred over the middle difficulty column.
		int xx = xDif[2];
		// Text y values are baselines, so SIZE_TXT is added to keep the glyphs below the icons.
		y = mR_dificultad_Destino[0].bottom + SEPARACION + SIZE_TXT;

		// Textos Dificultad
		coordenadas_X[1][1] = xDif[1];
		coordenadas_X[1][2] = xDif[2];
		coordenadas_X[1][3] = xDif[3];

		coordenadas_Y[1][1] = y;
		coordenadas_Y[1][2] = y;
		coordenadas_Y[1][3] = y;

		// Cabecera del dinero ganado
		y += SEPARACION * 2 + SIZE_TXT;
		coordenadas_X[2][0] = xx;
		coordenadas_Y[2][0] = y;

		// Tabla de los que se van cargando
		y += SEPARACION + SIZE_TXT;
		coordenadas_X[3][0] = xDif[0];
		coordenadas_Y[3][0] = y;

		y += SEPARACION + SIZE_TXT;
		coordenadas_X[4][0] = xDif[0];
		coordenadas_Y[4][0] = y;

		for (int i = 0; i <= 2; i++) {
			coordenadas_X[3][i + 1] = xDif[i + 1];
			// The race-money numbers share the baseline of the row 3 label, one line above y.
			coordenadas_Y[3][i + 1] = y - SEPARACION - SIZE_TXT;

			coordenadas_X[4][i + 1] = xDif[i + 1];
			coordenadas_Y[4][i + 1] = y;
		}
		// TOTAL DESTRUIDOS
		y += SEPARACION * 2 + SIZE_TXT;
		coordenadas_X[5][0] = xx;
		coordenadas_Y[5][0] = y;

		int yTotales[] = new int[6];
		// Vehículos derrotados + totales
		y += SEPARACION;

		int ancho2;
		int alto2;
		int x2;

		for (byte i = 0; i < 6; i++) {
			ancho2 = mR_V_Origen[i].width();
			alto2 = mR_V_Origen[i].height();

			// Unscaled icons are drawn at 66%, truncated, so the 30×35 first source becomes 19×23.
			// Scaled icons keep their source size.
			if (!GameState.isScaled) {
				ancho2 *= 0.66f;
				alto2 *= 0.66f;
			}
			x2 = xDif[0] - ancho2 / 2;

			mR_V_Destino[i] = new Rect(x2, y, x2 + ancho2, y + alto2);
			// Icons stack downward, so the column height follows the six source heights.
			y += SEPARACION + alto2;

			// Altura del número que acompaña a cada vehículo
			yTotales[i] = mR_V_Destino[i].top + alto2 / 2 + SIZE_TXT_NUMEROS;
		}
		// Ahora las coordenadas x,y de cada monstruo(número)
		for (byte i = 0; i < 6; i++) {
			for (byte j = 1; j < 4; j++) {
				coordenadas_X[i + 6][j] = xDif[j];
				coordenadas_Y[i + 6][j] = yTotales[i];
			}
		}
	}// fin de calculaCoordenadas()

	/**
	 * Actualiza todos los marcadores de esta pantalla con los logros.
	 * 
	 * @param carrera
	 *            <code>byte</code> Número de la carrera
	 */
	public void reflejaLogros(byte carrera) {

		// Set first because setIcono and setTextos both read mCarrera. draw prints these texts, so
		// this must run before the first draw.
		mCarrera = carrera;

		setIcono();

		setTextos();
	}// fin de reflejaLogros(byte)

	/** Actualiza el texto que se ve. */
	private void setTextos() {

		// Dificultad FACIL-MEDIO-DIFICIL
		mTxt_money_earned[0] = textos_money(GameState.normalProgress);
		mTxt_money_earned[1] = textos_money(GameState.hardProgress);
		mTxt_money_earned[2] = textos_money(GameState.commandoProgress);

		// Destruidos según dificultad
		mTxt_destruidos[0] = textos_destuidos(GameState.normalProgress);
		mTxt_destruidos[1] = textos_destuidos(GameState.hardProgress);
		mTxt_destruidos[2] = textos_destuidos(GameState.commandoProgress);
	}

	/**
	 * Actualiza el array de <code>String</code> correspondiente con los números
	 * de vehículos destruidos en una dificultad.
	 */
	private String[] textos_destuidos(Logros logros) {

		String txt[] = new String[6];
		DecimalFormat formatter = new DecimalFormat();

		// getDestroys must give at least six entries, one per vehicle in mBM_V order.
		int n_enemigos[] = logros.getDestroys(mCarrera);

		for (byte i = 0; i < 6; i++) {
			// DecimalFormat uses the default locale, so large counts get grouping separators.
			txt[i] = formatter.format(n_enemigos[i]);
		}
		return txt;
	}// fin de textos_destruidos

	/**
	 * Escribe los números de millones que se ve.
	 * 
	 * @param logrostextos
	 *            de una dificultad.
	 * @return un array de 2 <code>String</code>s donde:
	 *         <ul>
	 *         <li>La posición 0 es el total de los millones ganados en esta
	 *         carrera.
	 *         <li>La posición 1 es el total de los millones ganados durante
	 *         todo el juego.
	 *         </ul>
	 */
	private String[] textos_money(Logros logrostextos) {
		String txt[] = new String[2];
		DecimalFormat formatter = new DecimalFormat();

		// mCarrera indexes the per-race array, so it must be within that array's length.
		String pasta = formatter.format(logrostextos.getMillonesGanadosCarrera()[mCarrera]);
		String pasta_total = formatter.format(logrostextos.getMillonesGanados());

		txt[0] = new String(pasta);
		txt[1] = new String(pasta_total);

		return txt;
	}// fin de textos_money()

	/**
	 * Actualiza el icono principal de la pantalla.
	 */
	private void setIcono() {
		// 0 and 1 choose their own icons. Every other value, negative ones included, gets the
		// third.
		if (mCarrera == 0) {
			mBM_icono = GameBitmaps.sideBitmaps[45];
		} else {
			if (mCarrera == 1)
				mBM_icono = GameBitmaps.sideBitmaps[46];
			else
				mBM_icono = GameBitmaps.sideBitmaps[47];
		}
	}// fin de setIcono()

	@Override
	public void draw(Canvas canvas) {
		
		pinta_backgroung(canvas);

		// Drawing order matters: background, then panel, then the icon over the panel corner, then
		// the text on top.
		canvas.drawBitmap(mBM_Panel, mR_panel_origen, mR_panel_destino, null);

		// Icono principal
		canvas.drawBitmap(mBM_icono, mR_Icono_Origen, mR_Icono_Destino, null);

		// Iconos dificultades
		canvas.drawBitmap(GameBitmaps.bitmaps[31], mR_dificultad_Origen, mR_dificultad_Destino[0], null);
		canvas.drawBitmap(GameBitmaps.bitmaps[32], mR_dificultad_Origen, mR_dificultad_Destino[1], null);
		canvas.drawBitmap(GameBitmaps.bitmaps[35], mR_dificultad_Origen, mR_dificultad_Destino[2], null);

		// Textos: Dificultad-dinero-destruidos-Totales destruidos
		canvas.drawText(GameState.normalShortText, coordenadas_X[1][1], coordenadas_Y[1][1], mPaintTexto);
		canvas.drawText(GameState.hardShortText, coordenadas_X[1][2], coordenadas_Y[1][2], mPaintTexto);
		canvas.drawText(GameState.commandoText, coordenadas_X[1][3], coordenadas_Y[1][3], mPaintTexto);

		canvas.drawText(GameState.txtMoneyEarned, coordenadas_X[2][0], coordenadas_Y[2][0], mPaintTexto);

		canvas.drawText(GameState.txtMoneyRace, coordenadas_X[3][0], coordenadas_Y[3][0], mPaintTexto);
		canvas.drawText(GameState.txtMoneyTotal, coordenadas_X[4][0], coordenadas_Y[4][0], mPaintTexto);

		// Los números derecha
		for (byte i = 0, j = 1; i <= 2; i++, j++) {
			for (byte k = 0, w = 3; k < 2; k++, w++) {
				// la posición que contiene dificultad
				canvas.drawText(mTxt_money_earned[i][k], coordenadas_X[w][j],
						coordenadas_Y[w][j], mPaintNumeros);
			}
		}
		// TOTAL DESTRUIDOS
		canvas.drawText(GameState.txtTotalDestroyed, coordenadas_X[5][0], coordenadas_Y[5][0], mPaintTexto);

		// Imagenes('x') y vehículos destruidos
		for (byte i = 0; i < 6; i++) {
			canvas.drawBitmap(mBM_V[i], mR_V_Origen[i], mR_V_Destino[i], null);
		}
		// Números destruidos
		for (byte i = 0; i < 6; i++) {
			canvas.drawText(mTxt_destruidos[0][i], coordenadas_X[6 + i][1],
					coordenadas_Y[6 + i][1], mPaintNumeros);

			canvas.drawText(mTxt_destruidos[1][i], coordenadas_X[6 + i][2],
					coordenadas_Y[6 + i][2], mPaintNumeros);

			canvas.drawText(mTxt_destruidos[2][i], coordenadas_X[6 + i][3],
					coordenadas_Y[6 + i][3], mPaintNumeros);
		}
		// Botón volver
		mBotones[0].draw(canvas);

	}// fin de draw()

	@Override
	public void posicionLeftTop(int left, int top, int screenWidth, int screenHeight) {

		// Must run before draw, which needs the panel, icon and layout rectangles created here.
		this.mPantallaAncho = screenWidth;
		this.mPantallaAlto = screenHeight;

		calcula_bg_rects(mPantallaAncho, mPantallaAlto);

		int y = DESP__ICONO;
		int x = 0;

		if ( GameState.isHiDpi )
			y += top;

		// The panel is centred horizontally, so a 480 screen and a 300 panel give x 90. The left
		// argument is not read.
		x = (screenWidth - PANEL_ANCHO) / 2;

		// Esto es el panel que hay atrás.
		mR_panel_destino = new Rect(x, y, x + PANEL_ANCHO, y + PANEL_ALTO);

		// The icon starts at y 0 (top in high resolution) and overlaps the panel's top-left corner
		// by DESP__ICONO.
		y = mR_panel_destino.top - DESP__ICONO;
		x = mR_panel_destino.left - DESP__ICONO;

		mR_Icono_Destino = new Rect(x, y, x + mR_Icono_Origen.width(), y
				+ mR_Icono_Origen.height());

		// Lleno formación
		calculaCoordenadas(mR_panel_destino);

		// Coloco botón volver
		x = (screenWidth - mBotones[0].boxWidth) / 2;
		y = mR_panel_destino.bottom + SEPARACION;

		mBotones[BT_BACK].setPosition(x, y);

	}// fin de posicionLeftTop()

} // fin de PantallaDetalles

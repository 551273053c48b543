package com.aldato.android.armored_lib.terreno;

import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;

/**
 * Manejador de las vías vacías encontradas en la matriz de celdas
 * 
 *
 */

public class RailWay
implements GameConstants, Serializable{

	/**
	 * Para ordenar serializado
	 */
	private static final long serialVersionUID = 1L;
	// Pares de adonde carga los puntos*32 (límites, puntos medios, intermedios etc)
	public Punto[] mPuntos;
	// Indice de que punto toca; en sentido del inicial al final
	public int mIndiciePunto;
	// Cuando hay que tocar un punto angulos[0] = angulo hacia punto.indice +1
	// angulos[1] = angulo hacia punto.indice
	private int[] mAngulos;
	/**
	 * Constructor RailWay: desde dos puntos y la orientacion
	 * @param RWPuntos Líneas paralelas al eje de la vía
	 * @param horizontal true: two vertical, false: two horizontal
	 */
	public RailWay(Punto[] RWPuntos, boolean horizontal) {

		// Checked only with assertions enabled. Otherwise extra points are ignored, and fewer than
		// two throw.
		assert(RWPuntos.length == 2);	
		mPuntos = new Punto[2];
		mAngulos = new int[2];
		mIndiciePunto = 0;

		// Linea superior
		short x_Start = (short) (RWPuntos[0].mX * 32 + 32);
		// Cell to pixel plus 32, giving the far edge of the cell; cell 3 becomes 128.
		short y_Start = (short) (RWPuntos[0].mY * 32 + 32);
		Punto starthere = new Punto(x_Start, y_Start);
		mPuntos[0] = starthere;
		short x_End, y_End;
		// When true, the end X lies on the left edge of the end cell. When false, the end Y lies
		// on its top edge.
		if (horizontal) {
			x_End = (short) (RWPuntos[1].mX * 32);
			y_End = (short) (RWPuntos[1].mY * 32 + 32);
		} else {
			x_End = (short) (RWPuntos[1].mX * 32 + 32);
			y_End = (short) (RWPuntos[1].mY * 32);
		}
		Punto EndHere = new Punto(x_End, y_End);
		mPuntos[1] = EndHere;

		mAngulos[0] = AngleMath.headingTo(mPuntos[1].mX - mPuntos[0].mX, mPuntos[1].mY
				- mPuntos[0].mY);
		// The reverse heading stays within 0 to 359; 90 becomes 270, and 270 becomes 90.
		mAngulos[1] = mAngulos[0] + 180;
		if (mAngulos[1] >= 360) {
			mAngulos[1] = mAngulos[0] - 180;
		}
	}// public RailWay

	public final int getAngle(int i, int mIndiciePunto2) {

		int angulo;
		if ( i < mIndiciePunto2){
			angulo = mAngulos[i];
		}
		else {
			// mAngulos holds two entries, so only mIndiciePunto2 of 0 is usable here, selecting
			// mAngulos[1].
			int indiceAdd = mPuntos.length + mIndiciePunto2 -1;
			angulo = mAngulos[indiceAdd];

		}
		return angulo;
	}
}

package com.aldato.android.armored_lib.terreno;

import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class TerrenoMap
implements GameConstants, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * TAG
	 */
	protected String TAG;
	
	/**
	 * ArrayList of WayPoints
	 */
	public ArrayList mWP;
	

	/**
	 * TC para conectar
	 */
	protected ArrayList mTC;

	/**
	 * Ancho de la matriz de celdas e indice columna en coordenadas de celdas
	 */
	public short mNumColumnas;

	/**
	 * Alto Arreglo de celdas (matriz) e indice fila en coordenadas de celdas
	 */
	public short mNumFilas;

	/**
	 * Matriz de celdas
	 */
	public Celda[][] mMapaCeldas;
	
	/**
	 * Matriz de filas obstaculos grande
	 */
	public short[][]  mFilasObstaculos;
	

	/**
	 * Mapa con puntos relevantes para construir mCamino mas importante ArrayList
	 * en arreglo porque se van a leer siempre del 0 en adelante
	 */
	public ArrayList mCamino[];

	/**
	 * Random
	 * 
	 * Inicializado fuera de Serializado
	 */
	transient private Random random;
	
	/**
	 * random is transient, so this must run after deserialization before getRandomHeading.
	 */
	public final void initRandom() {
		random = new Random();		
	}
	/**
	 * Constructor
	 * 
	 */
	public TerrenoMap() { 
	
	}

	/**
	 * Obtiene un camino de los precargados en mCamino[], mas simple : un
	 * arraylist de TTiles
	 */
	public final ArrayList getCamino(int indice) {
		// Indices past the end give null, a negative index throws, and mCamino must be set.
		ArrayList Camino = null;
		// Sin objetos en mCamino
		if (indice < mCamino.length) {
			Camino = mCamino[indice];
		} 
		return Camino;
	}
	/**
	 * Busca el WayPoint que esta en la celda dada
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public final WayPoint findWayPoint(short x, short y){

		// The first waypoint in mWP at the cell wins. Null if there is none.
		WayPoint winner = null;
		for (Iterator iterator = mWP.iterator(); iterator.hasNext();) {
			WayPoint vecino = (WayPoint) iterator.next();

			if (vecino.isAt(x, y)){
				winner =  vecino;
				break;
			}
		}

		return winner;
	}
	
	/**
	 * Extrae vector de puntos
	 * 
	 * @param indice
	 * @return
	 */
	public final Punto[] getPuntosCamino(int indice) {

		return AngleMath.toPuntos(getCamino(indice));
	}
	
	
	/**
	 * Calcula el heading apuntando hacia una salida
	 * 
	 * @param Celda_X
	 * @param Celda_Y
	 * @return
	 */
	public final int getRandomHeading(int Celda_X, int Celda_Y) {
		// Rumbos posibles de esta Celda(0 - 2) + heading (0-3)
		short indiceSalidas = 0;
		// 15 means there is no second heading.
		short headingR = 15;
		// Rumbos posibles de esta Celda(0 - 2)
		byte mRumbos = 0;


		// Obten los rumbos posibles
		Celda mRevision = getCelda(Celda_X, Celda_Y);
		if (mRevision != null) {
			// A null mRumbos gives 15, which ends as -1 (blocked).
			if (mRevision.mRumbos == null)
				// Caso especial de switch
				mRumbos = 15;
			else {
				// A first byte of 2 or less is an index into mRumbos. Otherwise the first byte
				// itself is the heading.
				mRumbos = mRevision.mRumbos[0];
				if (mRumbos <= 2) {
					mRumbos = mRevision.mRumbos[mRumbos];
				}

			}
		} else {
			// No debe pasar desde aqui
			mRumbos = 4;
		}

		// Lee rumbos posibles
		mRevision = getCelda(Celda_X, Celda_Y);
		if (mRevision != null) {
			if (mRevision.mRumbos != null) {
				indiceSalidas = mRevision.mRumbos[0];
				// si tiene mas de una salida entonces random
				if ( indiceSalidas <= 2){
					// The second candidate is taken from index 1 when the first byte is 2,
					// otherwise from index 2.
					headingR = mRevision.mRumbos[indiceSalidas == 2 ? 1 : 2];
				}
			}
		} else {
			// No debe pasar desde aqui
			headingR = 4;

		}
		// Headings 0 to 3 are scaled to degrees, so 3 gives 270. Any value of 4 or more returns
		// -1.
		if (mRumbos < 4){
			if (headingR < 4){

				//Tiro al azar
				headingR = ( (random.nextInt(2)  ) == 1) ?
						headingR : mRumbos;

			} 
			else { // un solo rumbo posible
				headingR = mRumbos;
				// stays
			}
			headingR *= 90;
		}
		else {
			headingR = -1;
			// salida bloqueada
		}
		// *** return
		return headingR;

	} // getRandomHeading

	
	/**
	 * Extrae la celda que esta en x,y Method is usually the method to use to
	 * extract a valid celda
	 * 
	 * @param Celda_X
	 * @param Celda_Y
	 * @return
	 */
	public final Celda getCelda(int Celda_X, int Celda_Y) {
		// Any exception, including an out-of-range index, yields null. Callers rely on that to
		// detect leaving the map.
		Celda mEsta;
		try {
			mEsta = mMapaCeldas[Celda_X][Celda_Y];
		} catch (Exception e) {
			// Caso de salida se salio de los bordes, hacia un undefined
			mEsta = null;
		}
		return mEsta;
	}

}

package com.aldato.android.armored_lib.gestion;

import com.aldato.android.armored_lib.recursos.GameConstants;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable scenario description. The fixed serialVersionUID keeps stored instances readable
 * only while the field types stay compatible.
 */
public class Escenario implements GameConstants, Serializable
{
	
	private static final long serialVersionUID = 1L;

	//el nombre del fichero donde se define el escenario
	public String mNombreFicheroEscenario;  
	
	private String mAutor;
	private String mNombre;
	//Contador de numeros de tipos de coches que intervienen en el mapa
	public short[] mContador_VehiculosTipo;
	
	//Mapa de misiones "tipo convoy" (o sea, tipo lista de convoyes)
	public ArrayList mAL_MisionesConvoy;

}

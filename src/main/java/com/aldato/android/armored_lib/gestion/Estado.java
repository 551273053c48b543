package com.aldato.android.armored_lib.gestion;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.io.Serializable;

/**
 * Progress record sized by GameState.scenarioCount, with arrays indexed by scenario id.
 * EstadoNew.copyFrom reads its values into the larger layout.
 */
public class Estado implements GameConstants, Serializable
{
	/**
	 * Keep this UID unchanged so that existing "game_state" files still deserialize into this
	 * class.
	 */
	private static final long serialVersionUID = 11L;
	
	//la marcamos no portable, es decir, para que no sea incluida en el estado salvado
	private transient int storedVersion, currentVersion;
	
	
	//los que estan congelados...
	private boolean[] mEstadosCongelados = new boolean[GameState.scenarioCount];
	//carrera, nivel y misiones de cada uno de los escenarios
	private byte[] mNiveles     = new byte[GameState.scenarioCount];  //indexamos por mID_escenario
	private byte[] mMisiones    = new byte[GameState.scenarioCount];
	private byte[] mCarreras    = new byte[GameState.scenarioCount];
	public byte mCurrentNivel;
	private byte mCurrentMision;
	private byte mCurrentCarrera;
	public  boolean mSalvar_en_SD;
	private byte mID_escenario;
	private String mNombreTerreno;//es lo mismo que el idEscenario pero basado en STRING
	private String mNombreEscenario;
	
	private boolean mSound_ON = true;
	public static boolean soundOn;
	
	
	/**
	 * Returns the live array, not a copy, so writes by callers change this state.
	 */
	public final byte[] getMisiones()
	{
		return mMisiones;	
	}
	
	public Estado()
	{
		//doy valores por defecto a todo
		soundOn = true;
		
		for (byte i = 0; i < GameState.scenarioCount; i++)
		{
			mEstadosCongelados[i] = false;
			mCarreras[i] = 0;
			mNiveles[i] = 0;
			mMisiones[i] = 0;
		}
		
		// The SD flag is the negation of what saveToSd returns for null arguments.
		mSalvar_en_SD = !AngleMath.saveToSd(null,(String)null);
		
		//asigno un nombre para el terreno con ID = 0
		String nombre = GameState.terrainList.getName((byte)0);
		//inicializo el escenario 0 con este nombre
		mID_escenario = 0;
		mNombreTerreno = nombre;
		
		//marco las misiones y nivel actuales a 0
		mCurrentCarrera = 0; mCurrentMision = mCurrentNivel = 0;
		// Scenario 0's slots mirror the current career, mission and level, all 0 at this point.
		mCarreras[mID_escenario] = mCurrentCarrera;
		mMisiones[mID_escenario] = mCurrentMision;
		mNiveles[mID_escenario] = mCurrentNivel;	
		
		mNombreEscenario = AngleMath.getScenarioName(mCurrentCarrera, mCurrentNivel);
		
		
		//salvo el fichero inicial...
		mSound_ON = soundOn;
		// Every construction writes this object to "game_state" in internal storage.
		final String nombrefichero = AngleMath.buildPath(GameState.context.getFilesDir(), "game_state", false);
		AngleMath.saveToInternal(GameState.context, this, nombrefichero);
		
	}
	
	//un getter estándar para cada uno de los campos
	public final byte getCurrentCarrera()
	{
		return mCurrentCarrera;
	}
	public final byte getCurrentNivel()
	{
		return mCurrentNivel;
	}
	
	public final boolean isEstadoCongelado(byte idEscenario)
	{
		// Side effect: this refreshes the transient version fields, which nothing in this class
		// reads.
		storedVersion = AngleMath.readInt(GameState.savedVersion, 0);
		currentVersion = AngleMath.readInt(AngleMath.currentVersion, 2);
		
		return mEstadosCongelados[idEscenario];
		
	}
	
	public final byte getCurrentMision()
	{
		return mCurrentMision;
	}
	
	public final byte getIdEscenario()
	{
		return mID_escenario;
	}
	
	public final String getNombreTerreno()
	{
		return mNombreTerreno;
	}
	
	public final String getNombreEscenario()
	{
		return mNombreEscenario;
	}


	public final byte[] getCarreras()
	{
		return mCarreras;
	}
    
	public final byte[] getNiveles()
	{
		return mNiveles;
	}
	
	public final boolean isSoundOn()
	{
		return mSound_ON;
	}

}

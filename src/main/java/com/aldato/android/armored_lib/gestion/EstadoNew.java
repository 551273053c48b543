package com.aldato.android.armored_lib.gestion;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.io.Serializable;

/**
 * Progress record with room for scenarioCountNew scenarios. copyFrom migrates an Estado and fills
 * the extra slots with false or 0.
 */
public class EstadoNew implements GameConstants, Serializable
{	
	/**
	 * Keep this UID so existing "game_state_new" files still deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	//la marcamos no portable, es decir, para que no sea incluida en el estado salvado
	private transient int storedVersion, currentVersion;
	
	//los que estan congelados...
	private boolean[] mEstadosCongelados = new boolean[GameState.scenarioCountNew];
	//carrera, nivel y misiones de cada uno de los escenarios
	private byte[] mNiveles     = new byte[GameState.scenarioCountNew];  //indexamos por mID_escenario
	private byte[] mMisiones    = new byte[GameState.scenarioCountNew];
	private byte[] mCarreras    = new byte[GameState.scenarioCountNew];
	public byte mCurrentNivel;
	private byte mCurrentMision;
	private byte mCurrentCarrera;
	public  boolean mSalvar_en_SD;
	private byte mID_escenario;
	private String mNombreTerreno;//es lo mismo que el idEscenario pero basado en STRING
	private String mNombreEscenario;
	
	private boolean mSound_ON = true;
	public static boolean soundOn;
	
	
	public EstadoNew()
	{
		//doy valores por defecto a todo
		soundOn = true;
		
		for (byte i = 0; i < GameState.scenarioCountNew; i++)
		{
			mEstadosCongelados[i] = false;
			mCarreras[i] = 0;
			mNiveles[i] = 0;
			mMisiones[i] = 0;
		}
		
		//por defecto ponemos que las salvas y tal se salvan en el repositorio por defecto....
		mSalvar_en_SD = !AngleMath.saveToSd(null,(String)null);
		
		// Construction saves to "game_state_new" through initScenario and saveToFile.
		initScenario( (byte)0, GameState.terrainList.getName((byte) 0), (byte) 0, (byte) 0); //ID_Escenario 0, terreno 0, carrera 0, nivel 0

	}
	
	public final void copyFrom(Estado source)
	{
		// new String throws NullPointerException if the source names are null.
		mNombreTerreno = new String(source.getNombreTerreno());
		mNombreEscenario = new String(source.getNombreEscenario());
		mID_escenario = source.getIdEscenario();
		mCurrentCarrera = source.getCurrentCarrera();
		mCurrentNivel = source.getCurrentNivel();
		mCurrentMision = source.getCurrentMision();
		
		// The byte loop counters need both scenario counts to be at most 127, and scenarioCountNew
		// must be at least scenarioCount.
		for (byte i = 0; i < GameState.scenarioCount; i++)
			mEstadosCongelados[i] = source.isEstadoCongelado(i);
		
		for (byte i = (byte) GameState.scenarioCount; i < GameState.scenarioCountNew; i++)
			mEstadosCongelados[i] = false;
		
		byte[] clonCarreras = source.getCarreras();
		for (byte i = 0; i < GameState.scenarioCount; i++)
			mCarreras[i] = clonCarreras[i];
		
		for (byte i = (byte) GameState.scenarioCount; i < GameState.scenarioCountNew; i++)
			mCarreras[i] = 0;
		
		byte[] clonNiveles = source.getNiveles();
		for (byte i = 0; i < GameState.scenarioCount; i++)
			mNiveles[i] = clonNiveles[i];
		
		for (byte i = (byte) GameState.scenarioCount; i < GameState.scenarioCountNew; i++)
			mNiveles[i] = 0;
		
		byte[] clonMisiones = source.getMisiones();
		for (byte i = 0; i < GameState.scenarioCount; i++)
			mMisiones[i] = clonMisiones[i];
		
		for (byte i = (byte) GameState.scenarioCount; i < GameState.scenarioCountNew; i++)
			mMisiones[i] = 0;
		
		mSound_ON = source.isSoundOn();
		
	}
	
	public final void saveToFile()
	{
		mSound_ON = soundOn;
		final String nombrefichero = AngleMath.buildPath(GameState.context.getFilesDir(), "game_state_new", false);
		AngleMath.saveToInternal(GameState.context, this, nombrefichero);
	}
	
	
	public final void initScenario(byte idEscenario, String nombreTerreno, byte carrera, byte nivel)
	{
		mID_escenario = idEscenario;
		mNombreTerreno = nombreTerreno;
		
		//marco la misión actual a 0
		mCurrentCarrera = carrera; mCurrentMision = 0; mCurrentNivel = nivel;
		mCarreras[mID_escenario] = mCurrentCarrera;
		mMisiones[mID_escenario] = mCurrentMision;
		mNiveles[mID_escenario] = mCurrentNivel;	
		
		mNombreEscenario = AngleMath.getScenarioName(mCurrentCarrera, mCurrentNivel);
		
		//salvo el fichero inicial...
		saveToFile();
		
	}

	/**
	 * Only the current values are reset here. The per-scenario arrays and mNombreEscenario are
	 * left as they are, and nothing is saved.
	 */
	public final void setScenarioBasics(byte idEscenario, String nombreTerreno)
	{
		mID_escenario = idEscenario;
		mNombreTerreno = nombreTerreno;
		
		//marco las misiones y nivel actuales a 0
		mCurrentCarrera = 0; mCurrentMision = 0; mCurrentNivel =0;
		
	}
	

	
	//para el resetMision
	public final void resetMision()
	{
		//hace reset de la mission en curso y salva...
		mCurrentMision = 0;
		mMisiones[mID_escenario] = mCurrentMision;
		saveToFile();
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
	

	public final void clearFrozenState(byte idEscenario)
	{
		mEstadosCongelados[idEscenario] = false;
	}
	public final void setFrozen(boolean b)
	{
		// Only the current scenario's slot is marked.
		mEstadosCongelados[mID_escenario] = b;
	}
	public final boolean isFrozen(byte idEscenario)
	{
		return mEstadosCongelados[idEscenario];
	}
	public final boolean hasAnyFrozen()
	{
		boolean frozenFound = false;
		
		// loadFromState compares these two values. They are transient, so on an instance where
		// this method never ran they are both 0, and no career is forced.
		storedVersion = AngleMath.readInt(GameState.savedVersion, 0);
		currentVersion = AngleMath.readInt(AngleMath.currentVersion, 2);
		
		for (boolean bx : mEstadosCongelados)
			if (bx) { frozenFound = true; break;}
		
		return frozenFound;
	}

	
	
	/**
	 * No upper bound: after 127 the mission byte wraps to -128.
	 */
	public final void advanceMision()
	{
		mCurrentMision++;
		mMisiones[mID_escenario] = mCurrentMision;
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

	public final void setNombreTerreno(String nombre)
	{
		mNombreTerreno = nombre;
	}

	
	public final String getNombreEscenario()
	{
		return mNombreEscenario;
	}
	

	//para el resetMision 
	public final void resetMisionQuiet()
	{
		//hace reset de la mission en curso y NO salva...
		mCurrentMision = 0;
		mMisiones[mID_escenario] = mCurrentMision;
	}
	
	public final void applySoundOn()
	{
		soundOn = mSound_ON;
	}
	
	public final void loadFromState(byte currentMission, byte currentCarrera, byte currentNivel, byte idEscenario, String nombreTerreno, String nombreEscenario)
	{
		   mID_escenario = idEscenario;
	       mNombreTerreno = nombreTerreno;
		   mMisiones[mID_escenario] = currentMission;
		   mCurrentMision = currentMission;
		   mNiveles[mID_escenario] = currentNivel;
		   mCurrentNivel = currentNivel;
		   mCarreras[mID_escenario] = currentCarrera;
		   mCurrentCarrera = currentCarrera;
		   //si las versiones no coinciden se fuerza la carrera 4
		   if (storedVersion != currentVersion)
		   {
			   mCurrentCarrera = 4;
			   mCarreras[mID_escenario] = 4;
		   }
		   
		   mNombreEscenario = nombreEscenario;
		   
		   //salvado de los cambios realizados
		   saveToFile();
	}

	public final void setIdEscenario(byte idEscenario)
	{
		mID_escenario = idEscenario;
	}
}

/*
 * Copies the running game into one serializable object and later pushes it back. save gathers
 * convoys, the missile, tracer, rail and four tower pools, the railway map, the target sprite,
 * zoom tables, the scroll rectangle, countdown, money, energy, difficulty and scenario position
 * through loadFromGame, then writes the object out. restore assigns every field back into
 * GameState and ConvoyState in a fixed order and reloads each pool. restore returns -1 on success,
 * or the number of the last phase it reached before an exception.
 */
package com.aldato.android.armored_lib.gestion;

import android.graphics.Rect;

import com.aldato.android.armored_lib.pool.PoolMisiles;
import com.aldato.android.armored_lib.pool.PoolRailways;
import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.pool.PoolTrazadoras;
import com.aldato.android.armored_lib.recursos.VariablesConvoysSerializable;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.ConvoyState;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.sprites.Diana;
import com.aldato.android.armored_lib.terreno.RailWayTorresMap;

import java.io.Serializable;
import java.util.ArrayList;

public class EstadoCongelado implements GameConstants, Serializable
{
	
	private static final long serialVersionUID = 7L;
	
	//misiles, trazadoras, rieles, torre AT, torre laser, torre misil, torre minas
	public PoolMisiles     mP_misiles;
	public PoolTrazadoras  mP_trazadoras;
	public PoolRailways    mP_railways;
	public PoolTorres      mP_T_AT;
	public PoolTorres      mP_T_Laser;
	public PoolTorres      mP_T_Misil;
	public PoolTorres      mP_T_Minas;
	public VariablesConvoysSerializable mVarConvoysSer;
	
	public RailWayTorresMap mRWTM;
	
	private byte mCarrera, mNivel, mID_escenario;
	private byte mMision;
	private String mNombreTerreno; //nombre referido por "escenario id"
	private String mNombreEscenario;
	
	
	//diana
	private Diana mDiana;
	
	//zoomescala y zoomescala inverso...
	private float[] mZoomEscala, mZoomEscala_inverso;
	
	//cuenta atrás
	private byte mCuentaAtras;
	public boolean mCuentaAtras_ON;
	
	//recompensa de la misión
	private String mRecompensaTotalMision;

	//GodFinger
	private boolean mGodFinger_ON;
	
	//variable Misión_en_pantalla
	private int mMisionPantalla;
	
	//dinero disponible
	public int mDineroDisponible;
	
	//variable que nos diga si hay una tarea pendiente de salvado
	private boolean mPendienteSalvar;
	
	//bandera de pasar a la siguiente misión
	private boolean mDoNextMision;
	
	//vidas
	public short mVidas;
	
	//rectángulo de vista y sus coordenadas
	private transient Rect bounds;
	/**
	 * Plain copies of the scroll rectangle's edges. bounds is transient, so it is not serialized,
	 * and these four ints are what carry the view across a save.
	 */
	public int v_left, v_top, v_rigth, v_bottom;
	
	private int mDificultad;
	/**
	 * Every save sets this to true. A serialized form without this field reads back as false, and
	 * restore then uses difficulty 2 instead of mDificultad.
	 */
	private boolean mDificultad_Hard_contrariaXcompatibilidadCon1_11;
	
	
	//copia en este objeto el estado actual del juego
	private boolean loadFromGame()
	{
		// Any exception during the copy turns the result false. Fields already copied keep their
		// new values, and the rest keep the defaults set at the top of the try block.
		boolean salida;
		try
		{
			mVarConvoysSer = null;
			bounds = null;
			// If an exception comes before the scroll rectangle is read, these edges stay at 0, 0,
			// 320, 480.
			v_left = 0; v_top = 0; v_rigth = 320; v_bottom = 480;
			mP_misiles = null;
			mP_trazadoras = null;
			mP_railways = null;
			mP_T_AT = null;
			mP_T_Laser = null;
			mP_T_Misil = null;
			mP_T_Minas = null;
			mRWTM = null;
			mDiana = null;
			
			mVarConvoysSer = new VariablesConvoysSerializable(ConvoyState.count, ConvoyState.convoyMap, ConvoyState.pathFlags, ConvoyState.pathTimers, ConvoyState.readyPaths);
			mZoomEscala = GameState.scaleFactors;
			mZoomEscala_inverso = GameState.zoomFactors;
			
			mCuentaAtras_ON = GameState.countdownActive;
			mCuentaAtras = GameState.countdownSeconds;
			
			mRecompensaTotalMision = AngleMath.missionReward;
			
			mPendienteSalvar = GameState.pendingSave;
			mDoNextMision = GameState.doNextMission;
			mDineroDisponible = GameState.money;
			mMisionPantalla = GameState.missionOnScreen;
			mVidas = GameState.energy;
			
			mGodFinger_ON = GameState.godFingerOn;
			mDiana = GameState.getDianaSprite();
			bounds = GameState.scrollRect;
			v_left = bounds.left; v_top = bounds.top; v_rigth = bounds.right; v_bottom = bounds.bottom;
			
			mP_misiles = GameState.getMissilePool();
			mP_trazadoras = GameState.getTracerPool();
			mP_railways = GameState.getRailPool();
			
			// The tower pools are fetched by index: 0 is the missile tower, 1 AT, 2 laser and 3
			// mines.
			mP_T_AT     = GameState.getTowerPool((byte) 1);
			mP_T_Laser  = GameState.getTowerPool((byte) 2);
			mP_T_Misil  = GameState.getTowerPool((byte) 0);
			mP_T_Minas  = GameState.getTowerPool((byte) 3);
			
			mRWTM = GameState.getRailwayMap();
			
			//hay que updatear todos los elementos de los pools que vamos a salvar...
			mP_misiles.update(); 
			mP_trazadoras.update();
			mP_T_AT.update();
			mP_T_Laser.update();
			mP_T_Misil.update();
			mP_T_Minas.update();

			// Saves the target sprite's rectangles before the object is serialized.
			mDiana.saveRects();
			
			mMision = GameState.estado.getCurrentMision();
			mCarrera = GameState.estado.getCurrentCarrera();
			mNivel = GameState.estado.getCurrentNivel();
			mID_escenario = GameState.estado.getIdEscenario();
			
			mNombreTerreno = GameState.estado.getNombreTerreno();
			mNombreEscenario = GameState.estado.getNombreEscenario();
			
			mDificultad_Hard_contrariaXcompatibilidadCon1_11 = true;
			mDificultad = GameState.difficulty;
			
			salida = true;

		}
		catch (Exception e)
		{
			salida = false;
		}
		
		return salida;
	}

	
	public final void save()
	{
		final byte escenarioId = GameState.estado.getIdEscenario();
		// The file name is the terrain name, then "_svd", then whatever toggleSlot returns for
		// this scenario.
		final String nombre = GameState.estado.getNombreTerreno() + "_svd" + GameState.toggleSlot(escenarioId);
		
		loadFromGame();
		// The scenario is marked frozen before the write. It is set back to false only when the
		// chosen save call returns true. The storage target, SD card or internal files, follows
		// the estado flag.
		GameState.estado.setFrozen(true);
		if ((GameState.estado.mSalvar_en_SD) ? (AngleMath.saveToSd(this, nombre)) : (AngleMath.saveToInternal(GameState.context, this, nombre)))
			GameState.estado.setFrozen(false);

	}

	//devuelve -1 si todo se recupera bien, o la fase en la que falló
	public final int restore()
	{
		int fase = 0;
		try
		{
			   GameState.scaleFactors = mZoomEscala;
			   GameState.zoomFactors = mZoomEscala_inverso;
			   
			   // After deserialization the transient bounds is null, so the rectangle is rebuilt
			   // from the four saved edges.
			   if (bounds == null) bounds = new Rect(v_left, v_top, v_rigth, v_bottom);
	           GameState.scrollRect = bounds;
			   
			   fase = 1;
			   
			   GameState.countdownActive = mCuentaAtras_ON;
			   GameState.countdownSeconds = mCuentaAtras;
			   
			   //recuperamos la recompensa de la misión
			   AngleMath.missionReward = mRecompensaTotalMision;
			   
			   //recuperar misión pendiente salvar y misión en pantalla
			   GameState.pendingSave = mPendienteSalvar;
			   GameState.doNextMission = mDoNextMision;
			   GameState.money = mDineroDisponible;
			   GameState.missionOnScreen = mMisionPantalla;
			   GameState.energy = mVidas;
			   
			   
			   VariablesConvoysSerializable cons = mVarConvoysSer;
			   ConvoyState.count =  cons.mSpriteConFoco;
			   ConvoyState.convoyMap = cons.mConvoyMap;
			   ConvoyState.pathFlags = cons.mCaminoLibre;
			   ConvoyState.pathTimers = cons.mCaminoTimer;
			   ConvoyState.readyPaths = cons.mCuantosConvoysInicados;
			   // The vehicle list comes from the restored convoy map. The convoy list starts empty
			   // with capacity 100, and only then is restoreState run on the map.
			   ConvoyState.vehicles = ConvoyState.convoyMap.getVehiculosTodos();
			   ConvoyState.convoys = new ArrayList(100);
			   ConvoyState.convoyMap.restoreState();

			   // Each pool is assigned and reloaded under its own phase number. For example, an
			   // exception in the tracer reload makes restore return 3.
			   fase = 2;
				GameState.missilePool = mP_misiles;
				GameState.missilePool.reload();
			   fase = 3;
				GameState.tracerPool = mP_trazadoras;
				GameState.tracerPool.reload();
			   fase = 4;
				GameState.laserTowerPool = mP_T_Laser;
				GameState.laserTowerPool.reload();
			   fase = 5;
				GameState.atTowerPool = mP_T_AT;
				GameState.atTowerPool.reload();
			   fase = 6;
				GameState.missileTowerPool = mP_T_Misil;
				GameState.missileTowerPool.reload();
			   fase = 7;
				GameState.mineTowerPool = mP_T_Minas;
				GameState.mineTowerPool.reload();
			   fase = 8;
				GameState.railPool = mP_railways;
				GameState.railPool.reload();
			   fase = 9;
				// The railway map loads its pool only after the rail pool has been reloaded in
				// phase 8. It then notifies its railways.
				GameState.railwayMap = mRWTM;
				GameState.railwayMap.loadPool();
			   fase = 10;
				GameState.railwayMap.notifyRailWays();
			   fase = 11;
			   GameState.godFingerOn = mGodFinger_ON;
				GameState.diana = mDiana;
				GameState.diana.reset();
			   fase = 12;
				// Tower routes are checked only after the map, the towers and the target have all
				// been restored.
				GameState.railwayMap.checkTowerRoutes();
			   fase = 13;
				
				int tecnica = (mDificultad_Hard_contrariaXcompatibilidadCon1_11) ? (mDificultad) : (2);
				GameState.setDifficulty(tecnica);
				GameState.applyDifficulty();
			   fase = 14;
			    
			    // The last step hands mission, career, level, scenario id and names to estado.
			    GameState.estado.loadFromState(mMision, mCarrera, mNivel, mID_escenario, mNombreTerreno, mNombreEscenario);
			   
	  } catch (Exception e)
	  {
		   // On failure the frozen state is cleared and a collection is requested before the phase
		   // number is returned.
		   GameState.frozenState = null;
		   System.gc();
		
		return (fase);
	  }

	System.gc();
			
	return (-1);//MARCA TODO CHUTADO!!!
	}
}

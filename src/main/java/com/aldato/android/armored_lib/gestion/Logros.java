/*
 * Tracks a player's progress per scenario and career (rank, difficulty level, loss-free mission
 * streak, air supports, medals and earnings) and saves it by Java serialization to a
 * per-difficulty file. One LogrosEscenario per scenario holds arrays indexed by career 0..2 and,
 * for medals and tank counts, by type 0..5, while the outer object keeps lifetime kills and
 * earnings. Most methods act on the entry chosen by mCurrentEscenario and mCurrentCarrera, set
 * through setEscenarioCarrera. Kills feed registrarDestruccion, finished missions feed
 * registrarMision for promotions, and checkMedallas turns tank counts into medals, money and a
 * higher air-support chance.
 */
package com.aldato.android.armored_lib.gestion;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.io.Serializable;
import java.util.ArrayList;

public class Logros implements GameConstants, Serializable{
	/**
	 * Saved files are read back by Java serialization, so changing this value stops earlier logros
	 * files from loading.
	 */
	private static final long serialVersionUID = 15L;
	public byte mCurrentCarrera;
	private byte mCurrentEscenario;
	public byte mRankMax;
	/**
	 * Per-scenario record whose arrays are indexed first by career; as a non-static inner class it
	 * is serialized together with its Logros.
	 */
	public class LogrosEscenario implements Serializable{
		private static final long serialVersionUID = 13L;
		byte[] mRank = new byte[3];
		byte[] mCurrentNivel = new byte[3];
		private byte[] mCurrentMision = new byte[3];
		byte[] mMisionesSinBajas = new byte[3];
		byte[] mApoyosAereos = new byte[3];
		byte[] mPorcentajeAA = new byte[3];
		/**
		 * Holds only the medals newly won in the latest check, while mCarreraMedals keeps every
		 * medal ever won per career.
		 */
		boolean[] mAwardMedals = new boolean[6];
		boolean[][] mCarreraMedals = new boolean[3][6];
		boolean[] mPerdida_vida = new boolean[3];
		short[][] mMedalsTankCount = new short[3][6];
		public LogrosEscenario(){
			for (byte i = 0; i < 3; i++){
				reiniciarNivel(i, (byte) 0);
				for (byte j = 0; j < 6; j++){
					mCarreraMedals[i][j] = false;
					mMedalsTankCount[i][j] = 0;
				}
			}
		}
		/**
		 * Level 2 starts at rank 13 and clears only medal 5, NIVEL_MEDIO starts at rank 7 and
		 * clears medals 3..5, and any other level starts at rank 0 and clears all six. Mission,
		 * streak, air-support and lost-life state are always zeroed, then the air-support chance
		 * is recomputed from the medals kept.
		 */
		public final void reiniciarNivel(byte _carrera, byte _nivel){
			int inicioMedals= 0;
			if (_nivel == 2){
				mRank[_carrera] = 13;
				inicioMedals = 5;
			}
			else if(_nivel == GameState.NIVEL_MEDIO){
				mRank[_carrera] = 7;
				inicioMedals = 3;
			}
			else
				mRank[_carrera] = 0;
			
			for (int i = inicioMedals; i < 6; i++){
				mMedalsTankCount[_carrera][i] = 0;
				mCarreraMedals[_carrera][i] = false;
			}
			mCurrentNivel[_carrera] = _nivel;
			mCurrentMision[_carrera] = 0;
			mMisionesSinBajas[_carrera] = 0;
			mApoyosAereos[_carrera] = 0;
			mPerdida_vida[_carrera] = false;
			actualizarPorcentajeAA(_carrera);
		}
		/**
		 * The chance is 5 plus 5 per medal held: no medals gives 5, three give 20, all six give
		 * 35.
		 */
		final void actualizarPorcentajeAA(byte _carrera){
			byte porc = 5;
			for (byte i = 0; i < 6; i++){
				if (mCarreraMedals[_carrera][i])
					porc += 5;
			}
			mPorcentajeAA[_carrera] = porc;
		}
		/**
		 * Rank is capped at lastRanks[tipo] + 1. A step past the cap is undone and returns false, so
		 * mRankMax and the air-support count move only on a real promotion. Each promotion also
		 * grants one air support.
		 */
		public final boolean avanzarRango(byte _carrera, byte tipo){
			mRank[_carrera]++;
			if (mRank[_carrera] > lastRanks[tipo] + 1){
				mRank[_carrera] = (byte)(lastRanks[tipo] + 1);
				return false;
			}
			else{
				if (mRankMax < mRank[_carrera])
					mRankMax = mRank[_carrera];
				mApoyosAereos[_carrera]++;
				return true;
			}
		}
		public final void resetAwardMedals(){
			for (byte i = 0; i < 6; i++)
				mAwardMedals[i] = false;
		}
		
		/**
		 * Each medal pays out once per career. The first award adds medalPrizes[medal] to the player's
		 * money and to both earnings totals, and raises the air-support chance. A repeat award
		 * returns false and changes nothing.
		 */
		public final boolean awardMedal(byte carrera, byte medal){
			if (!mCarreraMedals[carrera][medal]){
				mCarreraMedals[carrera][medal] = true;
				mAwardMedals[medal] = true;
				GameState.money += medalPrizes[medal];
				mMillonesGanados += medalPrizes[medal];
				mMillonesGanadosCarrera[carrera] += medalPrizes[medal];
				actualizarPorcentajeAA(carrera);
				return true;
			}
			else
				return false;
		}
	}

	// Level bounds read from preferences in getMillonesGanados()
	private transient int mLevelStart;
	private transient int mLevelEnd;
	
	/**
	 * One entry per scenario, indexed by scenario number; the raw list is cast back to
	 * LogrosEscenario on every read.
	 */
	ArrayList mAL_Logros = new ArrayList(GameState.NUM_ESCENARIOS);
	/**
	 * Lifetime earnings over all careers, which mMillonesGanadosCarrera splits per career.
	 */
	long mMillonesGanados;
	long[] mMillonesGanadosCarrera;
	private int[][] mDestroys;
	
	public final long[] getMillonesGanadosCarrera(){
		return mMillonesGanadosCarrera;	
	}
	
	/**
	 * Transient fields come back as 0 after loading, so the level bounds stay 0 until this call
	 * refreshes them.
	 */
	public final long getMillonesGanados(){
		mLevelStart = AngleMath.getPrefInt(GameState.PREF_LEVEL_START, 1);
		mLevelEnd = AngleMath.getPrefInt(GameState.PREF_LEVEL_END, 6);		
		return mMillonesGanados;
	}
	
	public final void setEscenarioCarrera(byte escenario, byte carrera){
		mCurrentEscenario = escenario;
		mCurrentCarrera = carrera;
	}
	
	/**
	 * Starts every scenario at level 0 with rank 0, and zeroes all earnings and kill counts.
	 */
	public Logros(){
		for (byte i = 0; i < GameState.NUM_ESCENARIOS; i++)
			mAL_Logros.add( new LogrosEscenario());
		mRankMax = 0;
		mMillonesGanados = 0;
		
		mMillonesGanadosCarrera = new long[3];
		
		mDestroys = new int[3][6];
		
		for(byte car = 0; car<3;car++){
			mMillonesGanadosCarrera[car] = 0;
			for(byte tank = 0; tank<6;tank++){
				mDestroys[car][tank] = 0;
			}
		}

	}
	
	// Appends scenario entries from FIRST_ESCENARIO on and rebuilds per-career earnings from destroys
	public final void recalcularMillones(){
		for (byte i = GameState.FIRST_ESCENARIO; i < GameState.NUM_ESCENARIOS; i++){
			mAL_Logros.add( new LogrosEscenario());
		}
		
		mMillonesGanadosCarrera = new long[3];
		
		long total = 0;
		
		// Per-career earnings are rebuilt as kills times destroyValues per tank type, and lifetime
		// earnings beyond that sum, such as medal prizes, go to career 0. Example: kills worth 100
		// with mMillonesGanados 130 add 30 to career 0.
		for(byte j = 0; j<3;j++){
			mMillonesGanadosCarrera[j] = 0;
			for(byte i = 0; i<6;i++){
				mMillonesGanadosCarrera[j] += mDestroys[j][i]*destroyValues[i];
			}
			total += mMillonesGanadosCarrera[j];
		}
		
		long dif = mMillonesGanados - total;
		
		if (dif > 0)
			mMillonesGanadosCarrera[0] += dif;
		
		
	}
	
	/**
	 * Restarts the current career at the level it already has, so the medals that level keeps
	 * survive.
	 */
	public final void reiniciarNivel(){
		((LogrosEscenario) mAL_Logros.get(mCurrentEscenario)).reiniciarNivel((byte)mCurrentCarrera, ((LogrosEscenario) mAL_Logros.get(mCurrentEscenario)).mCurrentNivel[mCurrentCarrera]);
	}
	/**
	 * Scenario numbers past the end of the list are ignored; otherwise the change is saved at once
	 * under the current difficulty.
	 */
	public final void setNivel(byte _escenario, byte _carrera, byte _nivel){
		if (_escenario < mAL_Logros.size()){
			((LogrosEscenario)mAL_Logros.get(_escenario)).reiniciarNivel(_carrera, _nivel);
			guardarLogros(GameState.difficulty);
		}
	}
	
	/**
	 * Difficulty 2 writes logros_hard, 0 writes logros_normal and any other value writes
	 * logros_intermedio, all in the app's files directory.
	 */
	public final void guardarLogros(int _dificultad){

		String path;
		
		if (_dificultad == 2){
			path = AngleMath.buildFilePath(GameState.context.getFilesDir(),"logros_hard", false);
		}
		else if(_dificultad == 0){
			path = AngleMath.buildFilePath(GameState.context.getFilesDir(), "logros_normal", false);
		}
		else{
			path = AngleMath.buildFilePath(GameState.context.getFilesDir(), "logros_intermedio", false);
		}
		
		if(mLevelStart != mLevelEnd){
			mCurrentEscenario++;
		}			
		AngleMath.saveObject(GameState.context,this, path);

	}
	
	/**
	 * Kills in simple levels are not counted. Each other kill raises both the lifetime count used
	 * for earnings and the scenario count that checkMedallas compares with medalTankCounts.
	 */
	public final void registrarDestruccion(byte _type){
		if (!GameState.simpleLevel){
			mDestroys[mCurrentCarrera][_type]++;
			((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mMedalsTankCount[mCurrentCarrera][_type]++;
		}
	}
	
	public final byte getRank(){
		return ((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mRank[mCurrentCarrera];
		
	}
	/**
	 * Covers at most the first five scenarios.
	 */
	public final byte[] getRanksPorEscenario(byte _carrera){
		byte[] rangos = new byte[ mAL_Logros.size() > 5 ? 5: mAL_Logros.size()	];
		for (byte i = 0; i < rangos.length; i++)
			rangos[i] = ((LogrosEscenario)mAL_Logros.get(i)).mRank[_carrera];
		return rangos;		
	}
	public final byte getRankEscenario(byte escenario, byte carrera){
		if(mLevelStart != mLevelEnd)
			GameState.estado.mCurrentNivel += 3;
		return ((LogrosEscenario)mAL_Logros.get(escenario)).mRank[carrera];
	}
	
	public final void marcarPerdidaVida(){
		((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mPerdida_vida[mCurrentCarrera] = true;
	}
	
	/**
	 * Draws 0..99 and succeeds when the draw is at most mPorcentajeAA, so a chance of 5 accepts
	 * six of the hundred draws; each success adds one air support.
	 */
	public final boolean tryApoyoAereo(){		
		byte prob = (byte)GameState.random.nextInt(100);
		if (prob <= ((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mPorcentajeAA[mCurrentCarrera]){
			((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mApoyosAereos[mCurrentCarrera]++;
			return true;
		}
		else
			return false;
	}
	public final byte getNivel(byte _escenario, byte _carrera){
		return ((LogrosEscenario)mAL_Logros.get(_escenario)).mCurrentNivel[_carrera];
	}	
	public final byte[] getRanks(byte escenario){
		return ((LogrosEscenario)mAL_Logros.get(escenario)).mRank;		
	}
	/**
	 * Takes the highest rank of the career over at most the first five scenarios, and gives 0 for
	 * an empty list.
	 */
	public final byte getMaxRank(byte carrera){
		byte itemp;
		byte max = 0;
		byte iterations = (byte)(5 > mAL_Logros.size() ? mAL_Logros.size() : 5);
		for (byte i = 0; i < iterations ; i++){
			itemp = ((LogrosEscenario)mAL_Logros.get(i)).mRank[carrera]; 
			max = itemp > max ? itemp: max;
		}
		return max;
	}
	
	/**
	 * True when medal 5 was won in this career in any of the first five scenarios.
	 */
	public final  boolean tieneMedallaMaxima(byte carrera){
		
		byte iterations = (byte)(5 > mAL_Logros.size() ? mAL_Logros.size() : 5);
		
		for (byte i = 0; i < iterations; i++){
			if( ((LogrosEscenario)mAL_Logros.get(i)).mCarreraMedals[carrera][5] ) return true;
		}
		return false;	
	}
	
	/**
	 * Checks career 2 only, and is true when the medal was won there in every one of the first
	 * five scenarios, which includes an empty list.
	 */
	public final  boolean tieneTodasMedallas(byte medalla){
		byte iterations = (byte)(5 > mAL_Logros.size() ? mAL_Logros.size() : 5);
		for (byte i = 0; i < iterations; i++){
			if( ! ((LogrosEscenario)mAL_Logros.get(i)).mCarreraMedals[2][medalla] ) return false;
		}
		return true;
	}
	
	/**
	 * Takes the highest rank over all three careers in the first five scenarios.
	 */
	public final byte getMaxRankGlobal(){
		byte max = 0;
		byte iterations = (byte)(5 > mAL_Logros.size() ? mAL_Logros.size() : 5);
		for(byte j=0;j<iterations;j++){
			byte[] ranks = ((LogrosEscenario)mAL_Logros.get(j)).mRank;
			for (byte i = 0; i < ranks.length; i++){
				max = ranks[i] > max ? ranks[i]: max;
			}			
		}
		return max;				
	}
	
	/**
	 * Returns true only when the streak completes and avanzarRango really promotes.
	 */
	public final boolean registrarMision(byte tipo){
		LogrosEscenario escLogros = (LogrosEscenario) mAL_Logros.get(mCurrentEscenario);
		if(mLevelStart != mLevelEnd)
			mCurrentEscenario += 3;	
		boolean resultado = false;
		// A mission finished without losing a life extends the streak. Reaching
		// streakLengths[career][tipo] restarts the streak and attempts a promotion. A mission with a
		// lost life clears both the flag and the streak.
		if (!escLogros.mPerdida_vida[mCurrentCarrera]){
			escLogros.mMisionesSinBajas[mCurrentCarrera]++;
			if (escLogros.mMisionesSinBajas[mCurrentCarrera] >= (streakLengths[mCurrentCarrera][tipo]) ){
				escLogros.mMisionesSinBajas[mCurrentCarrera] = 0;
				resultado = escLogros.avanzarRango(mCurrentCarrera, tipo);
			}
		}
		else{
			escLogros.mPerdida_vida[mCurrentCarrera] = false;
			escLogros.mMisionesSinBajas[mCurrentCarrera] = 0;
		}
		return resultado;
	}
	
	public final void setApoyosAereos(byte _apoyos){
		((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mApoyosAereos[mCurrentCarrera] = _apoyos;
	}
	
	public final int getApoyosAereos(){
		return ((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mApoyosAereos[mCurrentCarrera];
	}
	
	public final void decApoyosAereos(){
		--((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mApoyosAereos[mCurrentCarrera];	
	}
	
	/**
	 * Adds to lifetime and current-career earnings but not to GameState.money.
	 */
	public final void addMillones(int _monto){
		mMillonesGanados += _monto;
		mMillonesGanadosCarrera[mCurrentCarrera] += _monto;
	}
	
	public final boolean checkMedallas(byte _tipoRecompensa){
		boolean desbloqueo = false;
		LogrosEscenario escLogros = (LogrosEscenario)mAL_Logros.get(mCurrentEscenario);
		// Clearing first makes getAwardMedals report only the medals won by this call.
		escLogros.resetAwardMedals();
		// Reward type 0 checks medals 0..2, type 1 checks medals 3..4, and type 2 checks medal 5.
		// Any other value awards nothing. A medal is due once its tank count reaches medalTankCounts[i].
		switch(_tipoRecompensa){
		case 0:
			for (byte i = 0; i <= 2; i++){
				if (escLogros.mMedalsTankCount[mCurrentCarrera][i] >= medalTankCounts[i]){
					if ( escLogros.awardMedal(mCurrentCarrera, i) )
						desbloqueo =  true;					
				}
			}			
			break;
			
		case 1:
			for (byte i = 3; i <= 4; i++){
				if (escLogros.mMedalsTankCount[mCurrentCarrera][i] >= medalTankCounts[i]){
					if ( escLogros.awardMedal(mCurrentCarrera, i) )
						desbloqueo =  true;					
				}
			}			
			break;
		case 2: 			
			if (escLogros.mMedalsTankCount[mCurrentCarrera][5] >= medalTankCounts[5]){
				if ( escLogros.awardMedal(mCurrentCarrera, (byte) 5) )
					desbloqueo =  true;					
			}			
			break;
		}
		
		
		if (desbloqueo)
			escLogros.actualizarPorcentajeAA(mCurrentCarrera);
		return desbloqueo;
	}
	
	/**
	 * Returns the live array, so later resets show through it.
	 */
	public final boolean[] getAwardMedals(){
		return ((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mAwardMedals;
	}
	
	public final boolean[] getCarreraMedals(byte carrera){
		return ((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mCarreraMedals[carrera];
	}
	
	public final boolean[] getCarreraMedalsActual(){
		return ((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mCarreraMedals[mCurrentCarrera];
	}
	
	/**
	 * Returns the internal row, so writes through it change the saved kill counts.
	 */
	public final int[] getDestroys(byte tipoCarrera){
		return mDestroys[tipoCarrera];
	}
	
	/**
	 * Sums the kills of one tank type across all three careers.
	 */
	public final int getTotalDestroys(byte tipoVehiculo){
		int total = 0;
		for(byte i=0;i<3;i++){
			total += mDestroys[i][tipoVehiculo];
		}
		return total;
	}
	
	public final int getPorcentajeAA(){
		return ((LogrosEscenario)mAL_Logros.get(mCurrentEscenario)).mPorcentajeAA[mCurrentCarrera];
	}

}

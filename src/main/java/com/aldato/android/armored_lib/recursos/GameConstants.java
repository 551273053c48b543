/*
 * Fixed tables shared as constants by the classes that implement this interface (the convoy state,
 * bitmaps, license checker and update thread here), so they use the names without qualifying them.
 * Fields of an interface are implicitly public, static and final, so none can be reassigned,
 * though array elements can still be written. Many tables are parallel: entries at the same index
 * describe the same rank, type or level, so their lengths must stay in step when an entry is
 * added.
 */
package com.aldato.android.armored_lib.recursos;

public interface GameConstants {

	final static String[] freeBuyKeys = {
			"free_comprar_100",
			"free_comprar_300",
			"free_comprar_500",
			"free_comprar_1k"
	};
	
	final static byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	final static String[] loadTags = {
			"CARGAR_BITMAPS",
			"CARGAR_ESCENARIOS",
			"CARGAR_TERRENOMAP",
			"CARGAR_BACKGROUND",
			"CARGAR_ESTADO_CONGELADO",
			"CARGAR_VIRTUAL_GOODS",
			"CHEQUEAR_LICENCIA_MOBIHAND",
			"CARGAR_PAPAYA",
			"CARGAR_SONIDO"
	};
	     
	/**
	 * Three entries, one per name in AppResources.rankNames; with firstRanks they give the spans
	 * 0..6, 7..12 and 13..16, each first value being the previous last plus one.
	 */
	final static byte lastRanks[] = {6, 12, 16};
			    
	final static byte firstRanks[] = {0, 7, 13};
			    
	final static byte streakLengths[][] = {{5, 6, 7},
	           		                       {6, 7, 8},
	           		                       {5, 6, 7},};
	
	/**
	 * Eighteen rows of four columns; the columns line up with the four entries of
	 * FUERZA_BASE_TORRES, towerRanges and blindRadii. No value falls from one row to the next, and
	 * the last two rows are equal.
	 */
	final static byte INCREMENTO_FUERZA_NIVEL[][] = {{0, 0, 0, 0},
									                            {0, 0, 5, 0},
									                            {0, 5, 5, 0},
									                            {5, 5, 5, 0},
									                            {5, 5, 5, 5},
									                            {5, 5, 10, 5},
									                            {5, 10, 10, 5},
									                            {10, 10, 10, 5},
									                            {10, 10, 10, 10},
									                            {10, 10, 15, 10},	
									                            {10, 15, 15, 10},
									                            {15, 15, 15, 10},
									                            {15, 15, 15, 15},
									                            {15, 15, 20, 15},
									                            {15, 20, 20, 15},
									                            {20, 20, 20, 15},
									                            {20, 20, 20, 20},
									                            {20, 20, 20, 20},};

	/**
	 * These three tables have six entries each and are read by the same index.
	 */
	final static short medalPrizes[] = {20, 25, 30, 35, 40, 50};
	final static short medalTankCounts[] = {45, 70, 70, 45, 50, 30};
	final static short barLengthByType[] = {17, 16, 15, 19, 18, 20};
	    
	final static int towerRanges[] = {5, 4, 3, 1};
	    
	public final static int blindRadii[] = {3, 2, 0, 0};
	    
	/**
	 * The fourth entry, 0.02f, is on a different scale from the first three and equals
	 * FUERZA_MINAS_NIVEL[0].
	 */
	final static float FUERZA_BASE_TORRES[] = {230, 120, 220, 0.02f};
	    	   
	/**
	 * Three groups of five, each starting with 0, the same shape as TIEMPOS_TORRE_MINAS but with
	 * steps of 200 instead of 100.
	 */
	final static long TIEMPOS_TORRE_ANTITANQUE[] = {0, 200, 200, 200, 200, 0, 200, 200, 200, 200,
			0, 200, 200, 200, 200};

	/**
	 * Twenty-seven entries in three groups of nine, each starting with 0. TIEMPOS_TORRE_MINAS
	 * uses three groups of five and TIEMPOS_TORRE_LASER three groups of three.
	 */
	long[] TIEMPOS_TORRE_MISIL = {0, 100, 100, 100, 100, 100, 100, 100, 100,
			0, 100, 100, 100, 100, 100, 100, 100, 100,
			0, 100, 100, 100, 100, 100, 100, 100, 100};

	/**
	 * Each group of three is 0, 1000, 100.
	 */
	final static long TIEMPOS_TORRE_LASER[] = {0, 1000, 100, 0, 1000, 100, 0, 1000, 100};

	final static long TIEMPOS_TORRE_MINAS[] = {0, 100, 100, 100, 100, 0, 100, 100, 100, 100,
			0, 100, 100, 100, 100};
	    
	/**
	 * Each of the four level tables from here has three entries, so one level index reads all of
	 * them.
	 */
	final static byte mRafagas_Level[] = {2, 3, 4};
    
	final static byte mGuns_Level[] = {1, 2, 3};
    
	final static byte mNumDisparos_Level[] = {1, 2, 3};
    
	final static float FUERZA_MINAS_NIVEL[] = {0.02f, 0.03f, 0.04f};
    
	final static int scores[] = {800, 1500, 2500, 5000, 7500, 10000};
	/**
	 * Derived from scores, so it is 6 and follows any entry added to or removed from that table.
	 */
	final static int scoreCount = scores.length;

	final static int ranges[] = {2, 3, 4, 5, 7, 9};

	final static int destroyValues[] = {2, 3, 5, 6, 7, 9};
	
	final static int damages[] = {10, 10, 20, 30, 30, 30};

	final static int barLengthIncrement[] = {2, 2, 4, 6, 6, 6};
	
	final static short moneyByType[] =  {10, 20, 30, 40, 50, 60};

	/**
	 * Six entries each, parallel with scores. Spreads fall from 0.053 to 0.033; from index 1 each
	 * maximum is its minimum plus 0.10 (0.30 to 0.40 at index 1), while index 0 is 0 in both.
	 */
	final static float spreads[] = {0.053f, 0.049999997f, 0.042999998f, 0.04f, 0.035f, 0.033f};
	final static float minThresholds[] = {0.00f, 0.30f, 0.40f, 0.50f, 0.60f, 0.70f};	
	final static float maxThresholds[] = {0.00f, 0.40f, 0.50f, 0.60f, 0.70f, 0.80f};

	/**
	 * Five entries here and in healths, one fewer than the six-entry tables above.
	 */
	final static int capacities[] = {6, 5, 7, 10, 10};

	final static short healths[] = {400, 500, 800, 700, 600};
	
	/**
	 * Each name is padded to six characters and each code is two, and both hold six entries in the
	 * same order.
	 */
	final static String[] vehicleNames = {"Mini  ", "Half  ", "Medio ", "Pesado", "M1    ", "Super "};
	final static String[] vehicleCodes = {"SB", "St", "AR", "AA", "Tg", "ND"};
}

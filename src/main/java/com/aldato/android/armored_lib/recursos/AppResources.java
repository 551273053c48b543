package com.aldato.android.armored_lib.recursos;

/**
 * Plain string constants kept in code rather than in string resources.
 */
public interface AppResources {

	/**
	 * nombres de las misiones.
	 */
	final static String[] missionNames = {"Green Heights",
		"Colossus Way",
		"Defend Washington!",
		"Defend Paris!",
		"Crossing the Alps"};
	
	/**
	 * Nombre de los grados.
	 */
	final static String[] rankNames = {"Soldier", "Officier", "General"};
	
	/**
	 * Nombre de la dificultad
	 */
	final static String[] difficultyNames = {"Volunteer", "Regular", "Elite"};
}

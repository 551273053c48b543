package com.aldato.android.armored_lib.recursos;

public final class GameTimers {

	/**
	 * Indica el estado actual del juego.
	 */
	public static short state;
	
	/**
	 * Tiempo acumulado para la cuenta atrás.
	 */
	public static long stateElapsed;
	
	/**
	 * Temporizador y estado del parpadeo: encendido 2 segundos y apagado 5.
	 */
	public static long blinkElapsed;
	/**
	 * Tracks which half of the blink cycle is active. blinkElapsed restarts at 0 on each switch.
	 */
	public static boolean blinkOn;
	
}

package com.aldato.android.armored_lib.recursos;

import com.aldato.android.armored_lib.convoy.ConvoyMap;

import java.util.ArrayList;

/**
 * Contiene la información del estado actual de los convoyes.
 */
public final class ConvoyState implements GameConstants {

    /**
     * pathFlags and pathTimers need at least four entries: the update thread advances timers 0 to
     * 3 and indexes both by each convoy's mCamino.
     */
    public static int count;
    /**
     * Colección con todos los vehículos actualmente en juego.
     */
    public static ArrayList vehicles;
    /**
     * Colección con los convoyes.
     */
    public static ArrayList convoys;
    /**
     * Mapa del que se obtienen los convoyes.
     */
    public static ConvoyMap convoyMap;
    /**
     * Indica para cada camino si ha quedado libre para que salga el siguiente convoy.
     */
    public static boolean[] pathFlags;
    /**
     * Indica el tiempo en milisegundos que ha transcurrido para cada camino.
     */
    public static long[] pathTimers;
    /**
     * Cuántos de los convoyes en espera ya se han puesto en marcha.
     */
    public static int readyPaths;
}

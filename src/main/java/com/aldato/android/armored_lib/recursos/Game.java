package com.aldato.android.armored_lib.recursos;

/**
 * A running game: the level loop that the update thread serves (UpdateThread keeps it).
 */
public interface Game {
}

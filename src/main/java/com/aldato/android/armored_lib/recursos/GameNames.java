package com.aldato.android.armored_lib.recursos;

/**
 * Marks the parts of the play engine that belong to one level: the level loop and its tower map.
 */
public interface GameNames {
}

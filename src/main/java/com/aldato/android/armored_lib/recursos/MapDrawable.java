package com.aldato.android.armored_lib.recursos;

/**
 * Marks what is drawn on the map over the terrain and under the moving sprites (the dynamite
 * target).
 */
public interface MapDrawable {
}

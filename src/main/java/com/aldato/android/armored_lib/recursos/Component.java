package com.aldato.android.armored_lib.recursos;

/**
 * Marks a long-lived part of the game: stores, loaders, sound and save threads, the licence
 * validator.
 */
public interface Component {
}

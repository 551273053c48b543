package com.aldato.android.armored_lib.recursos;

/**
 * Marks a loop that draws the menu screens.
 */
public interface ScreenControl
{
}

package com.aldato.android.armored_lib.recursos;

/**
 * Marks a loop that receives input records (see GameLoopControl.addEvent).
 */
public interface EventSink
{
}

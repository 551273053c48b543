/*
 * Shared byte state guarded by lock; resetState sets it to 2.
 */
package com.aldato.android.armored_lib.recursos;

public final class SoundState
{
	public static final Object lock = new Object();
	public static byte state;

	public static void resetState()
    {
    synchronized (lock)
	{
		state = 2;
	}
    }
}

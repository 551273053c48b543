/*
 * Wraps one static SoundPool that plays effects at volumes scaled to the device's current stream
 * settings. init must run first: it creates a pool of up to 10 simultaneous streams on the music
 * stream. It also caches the AudioManager and the maximum music and system volumes. The public
 * soundIds table starts null, so callers must fill it before play or stopAll. release stops and
 * frees the pool and clears the table and the singleton, and after that init is needed again.
 */
package com.aldato.android.armored_lib.recursos;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Manejador de sonidos
 *
 * singleton to load/unload sound effects.
 */
public final class SoundManager implements Component
{
    private static SoundManager instance = null;
    public static SoundPool soundPool;
    private static Context context = null;

    ///////////////////////////////////////////////////////////////////////////
    // general helpers
    ///////////////////////////////////////////////////////////////////////////

    private static AudioManager audioManager = null;
    private static int maxVolumeMusic = 0;
    private static int maxVolumeSfx = 0;

    /**
     * @return the singleton instance
     */
    public static synchronized SoundManager getInstance()
    {
        if(instance == null)
            instance = new SoundManager();

        return instance;
    }

    /**
     * initialize
     */
    public static void init(Context pContext)
    {
        context = pContext;
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        maxVolumeMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        maxVolumeSfx = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    ///////////////////////////////////////////////////////////////////////////
    // sound effects
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Play a sound
     *
     * @param index  Indice en soundIds.
     * @param loop   Prioridad pasada a SoundPool.
     * @param speed  Divisor del volumen.
     *
     */
    public static void play(int index, int loop, int speed)
    {
        float vol;
        // Index 12 uses the system stream volume and ignores speed; every other index uses the
        // music volume divided by speed. Example: music at 6 of 15 with speed 2 gives 0.4 / 2 =
        // 0.2. This is float division, so a zero maximum or speed yields infinity or NaN rather
        // than an exception.
        if(index == 12)
            vol = ((float)audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)) / maxVolumeSfx;
        else
            vol = ((float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / maxVolumeMusic/speed;

        // loop is passed as the SoundPool priority. The repeat count 0 plays the sound once, at
        // normal rate 1.0.
        soundPool.play(soundIds[index], vol, vol, loop, 0, 1.0f);
    }

    /**
     * Uses indexes 0 through 11, so soundIds needs at least 12 entries.
     */
    public static void stopAll()
    {
        if(soundPool !=null)
        {
            soundPool.stop(SoundManager.soundIds[0]);
            soundPool.stop(SoundManager.soundIds[1]);
            soundPool.stop(SoundManager.soundIds[2]);
            soundPool.stop(SoundManager.soundIds[3]);
            soundPool.stop(SoundManager.soundIds[4]);
            soundPool.stop(SoundManager.soundIds[8]);
            soundPool.stop(SoundManager.soundIds[9]);
            soundPool.stop(SoundManager.soundIds[5]);
            soundPool.stop(SoundManager.soundIds[6]);
            soundPool.stop(SoundManager.soundIds[7]);
            soundPool.stop(SoundManager.soundIds[10]);
            soundPool.stop(SoundManager.soundIds[11]);
        }
    }

    /**
     * release the resources
     */
    public static void release()
    {
        if(soundPool != null)
        {
            stopAll();
            soundPool.release();
            soundPool = null;
        }

        if(audioManager != null)
        {
            audioManager.unloadSoundEffects();
            soundIds = null;
        }

        instance = null;
    }

    public static int[] soundIds = null;
}

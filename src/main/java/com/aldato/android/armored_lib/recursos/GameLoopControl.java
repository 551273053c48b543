package com.aldato.android.armored_lib.recursos;

/**
 * Control operations for a game loop thread, covering priority, surface size, events and pause
 * state.
 */
public interface GameLoopControl {

    void setPriority(int priority);

    Thread.State getThreadState();

    void setSurfaceSize(int width, int height);

    boolean setPaused(boolean isPaused);

    void addEvent(KeyEventRecord kEvent);

    void setRunning(boolean isRunning);

    void pause();

    /**
     * Deliberately not resume(): the loops extend Thread, whose final resume() would take that
     * name and throws on Android.
     */
    void resumeLoop();

    /**
     * Sets the loop's phase: 4 runs the loop's frames and input, -2 marks a new surface.
     */
    void setPhase(int phase);
}

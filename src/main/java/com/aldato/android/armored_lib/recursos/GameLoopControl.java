package com.aldato.android.armored_lib.recursos;

/**
 * Control operations for a game loop thread, covering priority, surface size, events and pause
 * state.
 */
public interface GameLoopControl {

    void setPriority(int priority);

    Thread.State getState2();

    void setSurfaceSize(int width, int height);

    boolean setPaused(boolean isPaused);

    void addEvent(KeyEventRecord kEvent);

    void setRunning(boolean isRunning);

    void pause();

    void resume();
}

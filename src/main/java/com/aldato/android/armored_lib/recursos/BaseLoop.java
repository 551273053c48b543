package com.aldato.android.armored_lib.recursos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.aldato.android.armored_lib.sprites.SpriteMovil;
import com.aldato.android.armored_lib.terreno.TerrenoMap;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * The level loop's frame thread. It lays the screen out for the terrain map, drains the input
 * records into the subclass, runs its logic and draws its frames, and reports screen changes to
 * the handler as four-byte messages.
 *
 * World coordinates are map pixels, 32 per tile. The normal view shows scrollRect at full size in
 * hudArea; mode 0 shows the map at scaleFactors[0] in playArea; mode 1 the whole map at
 * scaleFactors[1] in sideArea. All three start at the top of the screen. screenRect is the panel
 * column left of the map, for the rank panel, badge and icons.
 */
public abstract class BaseLoop extends Thread implements GameLoopControl, Game {
    protected final SurfaceHolder surfaceHolder;
    protected final Context context;
    private final Handler handler;
    /** Input records waiting for the next frame; addEvent and the drain hold frameLock. */
    private final ArrayBlockingQueue eventQueue = new ArrayBlockingQueue(60);
    protected final Object frameLock = new Object();
    private boolean running;
    /** 4 runs frames and input; pause() moves 4 to 2. */
    protected int screenState;
    protected UpdateThread updateThread;

    /**
     * The running package (codeA), the package the code names (codeC) and the app's market id
     * (codeB, "id=" and that package). A genuine build agrees at the compared characters.
     */
    protected final String codeA;
    protected final String codeB;
    protected final String codeC;

    protected TerrenoMap terrainMap;
    private int surfaceWidth;
    private int surfaceHeight;
    protected Rect screenRect = new Rect();
    protected Rect playArea = new Rect();
    protected Rect sideArea = new Rect();
    protected Rect hudArea = new Rect();
    protected Rect overviewRect = new Rect();
    protected Rect specialBgRect = new Rect();
    protected Rect hudRect = new Rect();
    /** The world-pixel window of the normal view. */
    protected Rect scrollRect;
    protected int hudOffsetX;
    protected int hudOffsetY;
    protected int toastX;
    protected int toastY;
    /** World extent in pixels. */
    protected int screenRight;
    protected int screenBottom;
    /** The map is narrower (shorter) than the screen: that axis does not scroll. */
    protected boolean mirrorX;
    protected boolean mirrorY;

    protected boolean touchPending;
    protected boolean ignoreInput;
    protected boolean isDragging;
    protected boolean showingOverview;
    protected boolean switchPending;
    protected int touchX;
    protected int touchY;
    protected int downX;
    protected int downY;
    protected int dragDx;
    protected int dragDy;
    /** Half the view: moveView by a point less these centres the view on that point. */
    protected int dragOffsetX;
    protected int dragOffsetY;
    /** The world point of the last selectAt. */
    protected int worldX;
    protected int worldY;

    protected int routeIndex;
    protected ArrayList routePoints;
    /** Per route: its points at routeScaleX/Y[1] and at 32 px per tile. */
    protected ArrayList[] scaledRoutes = new ArrayList[4];
    protected ArrayList[] pixelRoutes = new ArrayList[4];
    /** Pixels per tile in mode 0 and mode 1. */
    protected float[] routeScaleX = new float[2];
    protected float[] routeScaleY = new float[2];

    protected BaseLoop(SurfaceHolder surfaceHolder, Context context, Handler handler) {
        this.surfaceHolder = surfaceHolder;
        this.context = context;
        this.handler = handler;
        codeA = context.getPackageName();
        codeB = "id=" + GameState.referenceCheckString;
        codeC = GameState.referenceCheckString;
    }

    protected abstract void updateLogic();

    protected abstract void drawFrame(Canvas canvas, long elapsed);

    protected abstract void onKeyEvent(KeyEventRecord event);

    protected abstract void onTouchEvent(KeyEventRecord event);

    /**
     * Takes the loaded terrain map and lays the screen out for it. Without a map nothing is laid
     * out and false is returned.
     */
    protected boolean initLevel(boolean resume) {
        terrainMap = GameState.terrainMap;
        if (terrainMap == null) {
            return false;
        }
        layout();
        return true;
    }

    /**
     * Starts the level (a restored frozen game resumes), then runs frames until setRunning(false).
     * Only frames in phase 4 are drawn and timed; the time spent in any other phase is not handed
     * on.
     */
    @Override
    public void run() {
        try {
            if (!initLevel(GameState.frozenState != null)) {
                return;
            }
            long last = System.currentTimeMillis();
            while (running) {
                processInput();
                updateLogic();
                Canvas canvas = screenState == 4 ? surfaceHolder.lockCanvas() : null;
                if (canvas == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException interrupted) {
                    }
                    last = System.currentTimeMillis();
                    continue;
                }
                try {
                    long now = System.currentTimeMillis();
                    synchronized (surfaceHolder) {
                        drawFrame(canvas, now - last);
                    }
                    last = now;
                } finally {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        } finally {
            if (updateThread != null) {
                updateThread.halt();
            }
        }
    }

    /**
     * Hands every queued record to onKeyEvent (hasEvent 1) or onTouchEvent (hasEvent 2), then
     * back to its pool.
     */
    final void processInput() {
        synchronized (frameLock) {
            KeyEventRecord record;
            while ((record = (KeyEventRecord) eventQueue.poll()) != null) {
                if (record.hasEvent == 1) {
                    onKeyEvent(record);
                } else if (record.hasEvent == 2) {
                    onTouchEvent(record);
                }
                record.enqueue();
            }
        }
    }

    /**
     * A record that does not fit in the queue goes straight back to its pool.
     */
    @Override
    public final void addEvent(KeyEventRecord event) {
        synchronized (frameLock) {
            if (!eventQueue.offer(event)) {
                event.enqueue();
            }
        }
    }

    /**
     * Sends pantalla to the handler with boton, carrera and nivel 0, as GameSurfaceView does.
     */
    protected final void changeScreen(byte pantalla) {
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putByte("pantalla", pantalla);
        data.putByte("boton", (byte) 0);
        data.putByte("carrera", (byte) 0);
        data.putByte("nivel", (byte) 0);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * Starts the update thread, which runs the game's logic step each frame, unless it runs.
     */
    protected final void initUpdateThread() {
        if (updateThread == null) {
            updateThread = new UpdateThread(this);
            updateThread.start();
        }
    }

    @Override
    public final void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public final void setSurfaceSize(int width, int height) {
        synchronized (surfaceHolder) {
            GameState.screenWidth = width;
            GameState.screenHeight = height;
            GameState.isLandscape = width > height;
            surfaceWidth = width;
            surfaceHeight = height;
            if (terrainMap != null) {
                layout();
            }
        }
    }

    @Override
    public final boolean setPaused(boolean paused) {
        synchronized (surfaceHolder) {
            if (paused) {
                pause();
            } else {
                screenState = 4;
            }
            return screenState == 4;
        }
    }

    @Override
    public final void pause() {
        if (screenState == 4) {
            screenState = 2;
        }
    }

    @Override
    public final void resumeLoop() {
        screenState = 4;
    }

    @Override
    public final void setPhase(int phase) {
        screenState = phase;
    }

    /**
     * Lays the areas out for the map and the surface. A map narrower than the screen sits at the
     * right, whole, and leaves the panel column at the left; so does the mode 1 map. In landscape
     * the mode 0 map also sits at the right; in portrait it covers the view.
     */
    private void layout() {
        int width = surfaceWidth;
        int height = surfaceHeight;
        screenRight = terrainMap.mNumColumnas * 32;
        screenBottom = terrainMap.mNumFilas * 32;
        mirrorX = screenRight < width;
        mirrorY = screenBottom < height;
        int viewWidth = Math.min(width, screenRight);
        int viewHeight = Math.min(height, screenBottom);
        hudArea.set(width - viewWidth, 0, width, viewHeight);
        if (scrollRect == null) {
            scrollRect = new Rect();
        }
        scrollRect.set(scrollRect.left, scrollRect.top, scrollRect.left + viewWidth, scrollRect.top + viewHeight);
        dragOffsetX = viewWidth / 2;
        dragOffsetY = viewHeight / 2;

        float[] scales = GameState.scaleFactors;
        int sideWidth = Math.min(width, Math.round(screenRight * scales[1]));
        sideArea.set(width - sideWidth, 0, width, Math.round(screenBottom * scales[1]));
        if (GameState.isLandscape && !mirrorX) {
            playArea.set(width - Math.min(width, Math.round(screenRight * scales[0])), 0, width, height);
        } else {
            playArea.set(hudArea);
        }
        overviewRect.set(playArea);
        int panelRight = mirrorX ? hudArea.left : GameState.isLandscape ? playArea.left : sideArea.left;
        screenRect.set(0, 0, panelRight, height);
        for (int mode = 0; mode < 2; mode++) {
            routeScaleX[mode] = 32 * scales[mode];
            routeScaleY[mode] = 32 * scales[mode];
        }

        // The HUD starts at the view's top, inset by 5 design pixels, right of the zoom button
        // that MainLoop puts at the top left corner; the toast is centred on the view.
        int margin = Math.round(5 * (GameState.isScaled ? GameState.scaleFactor : 1f) * (GameState.isHiDpi ? 1.5f : 1f));
        int zoomWidth = Math.round(GameState.footerRectSrc.width() * (GameState.isHiDpi ? 1.5f : 1f));
        hudOffsetX = hudArea.left + 2 * margin + zoomWidth;
        hudOffsetY = hudArea.top + margin;
        hudRect.set(hudOffsetX, hudOffsetY, hudArea.right - margin, hudArea.bottom - margin);
        toastX = hudArea.centerX();
        toastY = hudArea.centerY();
        moveView(scrollRect.left, scrollRect.top);
    }

    /**
     * Moves the normal view's top left corner to (left, top) in world pixels, kept on the map.
     */
    protected final void moveView(int left, int top) {
        left = Math.max(0, Math.min(left, screenRight - scrollRect.width()));
        top = Math.max(0, Math.min(top, screenBottom - scrollRect.height()));
        scrollRect.offsetTo(left, top);
        // The point the views are centred on: towers whose range holds it are heard (Torre).
        if (GameState.trackedSprite == null) {
            GameState.trackedSprite = new SpriteMovil() { };
            GameState.altTrackedSprite = GameState.trackedSprite;
        }
        GameState.trackedSprite.setPosition(scrollRect.centerX(), scrollRect.centerY());
        if (GameState.hasSpecialBg) {
            setViewRect(scrollRect);
        }
    }

    /**
     * Centres the normal view on a world point.
     */
    protected final void centerOn(int x, int y) {
        moveView(x - dragOffsetX, y - dragOffsetY);
    }

    /**
     * Puts the world point under a screen point of the normal view into worldX and worldY.
     */
    protected final void selectAt(int x, int y) {
        worldX = x - hudArea.left + scrollRect.left;
        worldY = y - hudArea.top + scrollRect.top;
    }

    /**
     * Mode 0 shows the whole map width and follows the normal view vertically: srcRect is the
     * part of halfMapBackground (the map at scaleFactors[0]) for playArea, dstRect the size of that part in
     * world pixels; the caller moves dstRect to srcRect's top.
     */
    protected final void prepareBackground() {
        float scale = GameState.scaleFactors[0];
        int height = playArea.height();
        int maxTop = Math.max(0, Math.round(screenBottom * scale) - height);
        int top = Math.max(0, Math.min(Math.round(scrollRect.centerY() * scale) - height / 2, maxTop));
        GameState.srcRect.set(0, top, playArea.width(), top + height);
        GameState.dstRect.set(0, 0, Math.round(playArea.width() * GameState.zoomFactors[0]), Math.round(height * GameState.zoomFactors[0]));
    }

    /**
     * A copy of a route of tile points with each coordinate scaled.
     */
    protected final ArrayList scaleRoute(ArrayList points, float scaleX, float scaleY) {
        ArrayList scaled = new ArrayList(points.size());
        for (Object item : points) {
            Punto point = (Punto) item;
            scaled.add(new Punto(Math.round(point.mX * scaleX), Math.round(point.mY * scaleY)));
        }
        return scaled;
    }

    /**
     * The part of halfMapBackground (the map at scaleFactors[0]) that shows the world rect view.
     */
    protected final void setViewRect(Rect view) {
        float scale = GameState.scaleFactors[0];
        specialBgRect.set(Math.round(view.left * scale), Math.round(view.top * scale), Math.round(view.right * scale), Math.round(view.bottom * scale));
    }
}

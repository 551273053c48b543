/*
 * Runs the menu front end on its own thread and turns taps on the active menu into four-byte
 * messages for the handler. Other threads push input records through addEvent() into a bounded
 * queue. Each pass of run() drains that queue under lock, keeping the back key and the touch
 * coordinates. It then locks the canvas and, only while phase is 4, draws the menu that
 * screenState selects and acts on the index that drawMenu() returns. The loop runs while
 * drawRequested is true. A choice that starts play or leaves the front end sends its message,
 * draws the loading dialog and clears drawRequested, which ends the thread after that frame is
 * posted.
 */
package com.aldato.android.armored_lib.recursos;

import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.menus.BaseMenu;
import com.aldato.android.armored_lib.menus.CounterMenu;
import com.aldato.android.armored_lib.menus.InfoMenu;
import com.aldato.android.armored_lib.menus.LevelMenu;
import com.aldato.android.armored_lib.menus.RecordsMenu;
import com.aldato.android.armored_lib.menus.MainMenu2;
import com.aldato.android.armored_lib.menus.MessageDialog;
import com.aldato.android.armored_lib.menus.OptionsMenu;
import com.aldato.android.armored_lib.menus.PantallaDetalles;
import com.tapjoy.ax;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Drives the menu screens on its own thread. It reads queued input, draws the active menu and
 * reports choices to the handler as four-byte messages. screenState picks the menu: 0 mainMenu, 1
 * optionsMenu, 2 levelMenu, 3 recordsMenu, 4 achievementsScreen, 5 warningMenu, 8 counterMenu.
 */
public final class ScreenThread extends Thread implements GameLoopControl, EventSink, ScreenControl, GameConstants {
    /**
     * Read by run() each frame to pick the menu. The back key and menu choices change it from
     * inside the loop, so it only changes on this thread.
     */
    private byte screenState;
    /**
     * Receives every message built by sendScreenMessage(), which the handler's own thread then
     * processes.
     */
    private Handler handler;
    /**
     * Loop flag for run(). setRunning() sets it from outside, and the choices that report a
     * selection clear it so the current frame is the last.
     */
    private boolean drawRequested;

    /**
     * Frames are drawn and key presses are acted on only while this is 4. resumeLoop() and
     * setPaused() set it to 4, pause() moves it from 4 to 2, and setPhase() may set any value.
     */
    private int phase;
    /**
     * Holds the dialog from GameState.getDialogMenu() so drawLoadingDialog() can fill and draw it.
     */
    private MessageDialog menuView;
    /**
     * Set once recordsMenu.refresh() has run, so state 3 does not repeat it every frame.
     * resetFlags() clears it to force one more update.
     */
    private boolean layoutReady = false;
    /**
     * Lets state 2 call levelMenu.setStage() once on entry. resetFlags() clears it, so the next
     * state-2 frame calls setStage() again.
     */
    private boolean menuShown;
    /**
     * Guards eventQueue in addEvent() and in the drain at the top of each frame.
     */
    protected Object lock = new Object();
    protected String className = getClass().getName();
    protected SurfaceHolder surfaceHolder;
    /**
     * Set when a touch record is read and cleared by drawMenu(), so each tap reaches at most one
     * menu and is handled once.
     */
    private boolean touchPending;
    private int touchX;
    private int touchY;

    /**
     * Bounded at 60 records. addEvent() blocks in put() when it is full, until run() drains it.
     */
    private ArrayBlockingQueue eventQueue = new ArrayBlockingQueue(60);
    /**
     * Asks the main-menu frame to send the (9,0,0,0) message once. It is set only when
     * GameState.musicEnabled is true, on the back key or the options menu's back button.
     */
    private boolean pendingPlay;

    /**
     * Stores the holder and handler for later use. run() does not loop until setRunning(true) has
     * set drawRequested.
     */
    public ScreenThread(SurfaceHolder surfaceHolder, Handler handler) {
        setName("PantallaTh");
        this.surfaceHolder = surfaceHolder;
        this.handler = handler;
        drawRequested = false;
    }

    /**
     * Returns the menu state as last set by run(). The values are the ones listed on the class.
     */
    public final byte getScreenState() {
        return screenState;
    }

    /**
     * Clearing layoutReady makes state 3 call recordsMenu.refresh() on its next frame. Clearing
     * menuShown makes state 2 call levelMenu.setStage() again.
     */
    private void resetFlags() {
        layoutReady = false;
        menuShown = false;
    }

    @Override
    public final void addEvent(KeyEventRecord evt) {
        // Takes the same lock the frame loop holds while draining, so a record is never added
        // halfway through a drain. The interrupt is swallowed and the record is then lost.
        synchronized(lock) {
            try {
                eventQueue.put(evt);
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public final void setRunning(boolean running) {
        // Only flips the loop flag. A frame already in progress finishes, and run() returns at the
        // next test of the while condition.
        drawRequested = running;
    }

    @Override
    public final void setSurfaceSize(int width, int height) {
        // Uses the surfaceHolder lock, so the size cannot change during a frame. The menus get
        // their size only when run() builds them; warningMenu.setInfo() reads the current values
        // again.
        synchronized (surfaceHolder) {
            GameState.screenWidth = width;
            GameState.screenHeight = height;
        }
    }

    @Override
    public final void pause() {
        // pause() only acts from the running phase. For example, phase 4 becomes 2, but phase 2 or
        // any other value is left alone.
        if (phase == 4) {
            phase = 2;
        }
    }

    @Override
    public final void resumeLoop() {
        phase = 4;
    }

    /**
     * Sends (9,2,2,2) only when GameState.musicEnabled is true. The caller's musicPlaying flag
     * keeps it from repeating each frame.
     */
    private void sendMusicOff() {
        if (GameState.musicEnabled) {
            sendScreenMessage((byte)9, (byte)2, (byte)2, (byte)2);
        }
    }

    private void sendMusicOn() {
        if (GameState.musicEnabled) {
            sendScreenMessage((byte)9, (byte)1, (byte)1, (byte)1);
        }
    }

    /**
     * Sends (9,4,4,4) only when GameState.extrasEnabled is true. It is called each time the main
     * menu opens another menu.
     */
    private void sendSavePoints() {
        if (GameState.extrasEnabled) {
            sendScreenMessage((byte)9, (byte)4, (byte)4, (byte)4);
        }
    }

    @Override
    public final void run() {
        // The first message sent, before any menu is built or any check is made.
        sendScreenMessage((byte)14, (byte)0, (byte)0, (byte)0);

        resetFlags();
        try {
            // flag 2 marks a debuggable build
            if ((GameState.context.getPackageManager().getApplicationInfo(GameState.packageName, 0).flags &= 2) != 0) {
                // On a debuggable build, sends (6,0,0,0) and returns before any menu is created or
                // any frame is drawn. If the package lookup fails, the exception is ignored and
                // start-up continues.
                sendScreenMessage((byte)6, (byte)0, (byte)0, (byte)0);
                return;
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }
        // Each menu is created once, with the screen size current at this moment.
        MainMenu2 mainMenu = GameState.getMainMenu(GameState.screenWidth, GameState.screenHeight);
        mainMenu.refresh();
        OptionsMenu optionsMenu = GameState.getScenarioMenu(GameState.screenWidth, GameState.screenHeight);
        LevelMenu levelMenu = GameState.getLevelMenu(GameState.screenWidth, GameState.screenHeight);
        // Every level-menu button is disabled and only index 12 is re-enabled. Index 12 is the
        // choice that state 2 treats as the return to the options menu.
        levelMenu.deshabilitaTodo();
        levelMenu.habilita((byte)12);
        RecordsMenu recordsMenu = GameState.getRecordsMenu(GameState.screenWidth, GameState.screenHeight);
        recordsMenu.habilitaTodo();
        // Without extras, button 6 of the records menu stays disabled, so the records menu cannot
        // return that index from a tap.
        if (!GameState.extrasEnabled) {
            recordsMenu.deshabilita((byte)6);
        }
        recordsMenu.refresh();
        // recordsMenu was just updated, so the first visit to state 3 does not redo it.
        layoutReady = true;
        PantallaDetalles achievementsScreen = GameState.getDetailsScreen(GameState.screenWidth, GameState.screenHeight);
        achievementsScreen.habilitaTodo();
        InfoMenu warningMenu = GameState.getWarningMenu(GameState.screenWidth, GameState.screenHeight);
        warningMenu.habilitaTodo();
        CounterMenu counterMenu = GameState.getStoreMenu(GameState.screenWidth, GameState.screenHeight);
        // Button 1 of the counter menu is disabled here, once, and this method never enables it
        // again.
        if (GameState.counterButton1Disabled) {
            counterMenu.deshabilitaBoton1();
        }
        screenState = 0;
        // levelSelection and careerSelection stay -1 until state 2 sets them. A quick-play report
        // from state 1 sends whatever they hold at that moment.
        byte levelSelection = -1;
        byte careerSelection = -1;
        byte userChoice = -1;
        pendingPlay = false;
        // Tracks whether the last music message sent was the "on" one. This lets sendMusicOff()
        // run once per change, not once per frame.
        boolean musicPlaying = true;
        // Set whenever the main menu opens another menu, so the next main-menu frame with extras
        // sends (9,3,3,3) exactly once.
        boolean returnRequested = true;
        // When true, the next drawn frame calls GameState.reloadPoints() and clears it. It starts
        // as GameState.offersEnabled, and counter choice 1 sets it again.
        boolean refreshStats = GameState.offersEnabled;
        boolean quickPlay = false;
        // Sent once at start-up. Main-menu choice 5 sends the same message again when the counter
        // menu opens.
        if (GameState.offersEnabled || GameState.extrasEnabled) {
            sendScreenMessage((byte)8, (byte)6, (byte)0, (byte)0);
        }
        if (GameState.pendingNotice) {
            sendScreenMessage((byte)11, (byte)0, (byte)0, (byte)0);
            GameState.pendingNotice = false;
        }
        if (GameState.pendingPrompt) {
            sendScreenMessage((byte)13, (byte)0, (byte)0, (byte)0);
            GameState.pendingPrompt = false;
        }
        // This only resets GameState.pendingScreen. No later step of this loop reads it.
        if (GameState.returnFromGame && GameState.pendingScreen > 0) {
            GameState.pendingScreen = -1;
        }
        // Each pass makes one frame: drain the input, lock the canvas, draw and act while phase is
        // 4, sleep 100 ms, then post the canvas. That gives at most about ten frames a second.
        while (drawRequested) {
            Canvas canvas = null;
            try {
                // The whole drain runs under lock. The nested synchronized blocks below take the
                // same lock again, which Java allows on the thread that already holds it.
                synchronized(lock) {
                    ArrayBlockingQueue queue = eventQueue;
                    while (!queue.isEmpty()) {
                        try {
                            KeyEventRecord keyEvent = (KeyEventRecord)queue.take();
                            // hasEvent 1 marks a key record and 2 a touch record. Any other value
                            // is skipped, but it still reaches enqueue().
                            if (keyEvent.hasEvent == 1) {
                                synchronized(lock) {
                                    // The back key counts only while phase is 4. It jumps straight
                                    // to the main menu from any state, including the warning and
                                    // counter menus.
                                    if (phase == 4) {
                                        switch (keyEvent.keyCode) {
                                            case KeyEvent.KEYCODE_BACK: {
                                                screenState = 0;
                                                if (GameState.musicEnabled) {
                                                    pendingPlay = true;
                                                }
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                }
                            } else if (keyEvent.hasEvent == 2) {
                                // Only the last touch drained in a frame survives, because each
                                // one overwrites touchX and touchY before drawMenu() reads them.
                                synchronized(lock) {
                                    int tx = keyEvent.posX;
                                    int ty = keyEvent.posY;
                                    switch (keyEvent.actionType) {
                                        // The records carry 3 press, 4 move, 5 release, and 5 is
                                        // this constant's value: a tap counts when the finger
                                        // lifts; other touch actions are ignored.
                                        case MotionEvent.ACTION_POINTER_DOWN: {
                                            touchPending = true;
                                            touchX = tx;
                                            touchY = ty;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                            // Called for every record taken from the queue, whatever its kind and
                            // whether or not it was used.
                            keyEvent.enqueue();
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // lockCanvas() can return null. The null check below then skips drawing, and the
                // finally block skips posting.
                canvas = surfaceHolder.lockCanvas();
                synchronized(surfaceHolder) {
                    // When phase is not 4, nothing is drawn and no choice is made, but the sleep
                    // still runs and the canvas is still posted unchanged.
                    if (phase == 4 && canvas != null) {
                        // The reload runs on a drawn frame rather than at once, so counter choice
                        // 1 takes effect on the following frame.
                        if (refreshStats) {
                            GameState.reloadPoints();
                            refreshStats = false;
                        }
                        switch (screenState) {
                            case 0: {
                                // pendingPlay is only set while music is enabled, so this sends
                                // (9,0,0,0) once after a return to the main menu.
                                if (GameState.musicEnabled && pendingPlay) {
                                    sendScreenMessage((byte)9, (byte)0, (byte)0, (byte)0);
                                    pendingPlay = false;
                                }
                                // While extras are on, sendMusicOn() runs on every main-menu
                                // frame, not just once. Without extras, the musicPlaying flag lets
                                // the "off" message go out only once.
                                if (GameState.extrasEnabled) {
                                    sendMusicOn();
                                    musicPlaying = true;
                                    if (returnRequested) {
                                        if (GameState.extrasEnabled) {
                                            sendScreenMessage((byte)9, (byte)3, (byte)3, (byte)3);
                                        }
                                        returnRequested = false;
                                    }
                                } else if (musicPlaying) {
                                    sendMusicOff();
                                    musicPlaying = false;
                                }
                                // drawMenu() returns -1 when no tap was pending or the tap hit
                                // nothing, and -1 falls to the default case.
                                byte mainMenuChoice = drawMenu(canvas, mainMenu);
                                switch (mainMenuChoice) {
                                    case 0: {
                                        // While GameState.startBlocked is true, choice 0 reports
                                        // (0,2,1,0) and ends the loop instead of opening the
                                        // options menu.
                                        if (GameState.startBlocked) {
                                            sendScreenMessage(screenState, (byte)2, (byte)1, (byte)0);
                                            drawLoadingDialog(canvas);
                                            drawRequested = false;
                                            break;
                                        }
                                        screenState = 1;
                                        optionsMenu.updateButtons();
                                        optionsMenu.updateLabels();
                                        quickPlay = false;
                                        sendSavePoints();
                                        returnRequested = true;
                                        if (musicPlaying) {
                                            sendMusicOff();
                                            musicPlaying = false;
                                        }
                                        break;
                                    }
                                    // Choice 1 opens the same options menu as choice 0, but
                                    // refreshes it with refreshStates() instead of updateButtons()
                                    // and sets quickPlay. In state 1, quickPlay makes each choice
                                    // from 0 to 4 report directly.
                                    case 1: {
                                        screenState = 1;
                                        optionsMenu.refreshStates();
                                        optionsMenu.updateLabels();
                                        quickPlay = true;
                                        sendSavePoints();
                                        returnRequested = true;
                                        if (musicPlaying) {
                                            sendMusicOff();
                                            musicPlaying = false;
                                        }
                                        break;
                                    }
                                    // Reports (0,2,0,0), then draws the loading dialog as the last
                                    // frame.
                                    case 2: {
                                        sendScreenMessage(screenState, (byte)2, (byte)0, (byte)0);
                                        drawLoadingDialog(canvas);
                                        drawRequested = false;
                                        break;
                                    }
                                    case 3: {
                                        screenState = 3;
                                        sendSavePoints();
                                        returnRequested = true;
                                        if (GameState.musicEnabled && !GameState.musicPaused) {
                                            sendMusicOn();
                                            musicPlaying = true;
                                        } else if (musicPlaying) {
                                            sendMusicOff();
                                            musicPlaying = false;
                                        }
                                        break;
                                    }
                                    // Reports (0,4,0,0) and stays on the main menu. Choice 6 does
                                    // the same with (0,6,0,0).
                                    case 4: {
                                        sendScreenMessage(screenState, mainMenuChoice, (byte)0, (byte)0);
                                        break;
                                    }
                                    // Opens the counter menu after refreshing buttons 3 and 4 from
                                    // current GameState flags. The counter menu has no back
                                    // choice, so only the back key leaves state 8.
                                    case 5: {
                                        screenState = 8;
                                        counterMenu.setBoton3Habilitado(GameState.counterButton3Enabled);
                                        if (GameState.offersEnabled || GameState.extrasEnabled) {
                                            sendScreenMessage((byte)8, (byte)6, (byte)0, (byte)0);
                                        }
                                        counterMenu.setBoton4Habilitado(GameState.extrasEnabled);
                                        sendSavePoints();
                                        returnRequested = true;
                                        if (musicPlaying) {
                                            sendMusicOff();
                                            musicPlaying = false;
                                        }
                                        break;
                                    }
                                    case 6: {
                                        sendScreenMessage(screenState, (byte)6, (byte)0, (byte)0);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 1: {
                                userChoice = drawMenu(canvas, optionsMenu);
                                // This check comes before the switch, so the back button wins even
                                // if its index is between 0 and 6.
                                if (userChoice == OptionsMenu.lastButtonIndex) {
                                    screenState = 0;
                                    if (GameState.musicEnabled) {
                                        pendingPlay = true;
                                    }
                                    break;
                                }
                                switch (userChoice) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4: {
                                        // Opens the level menu only outside quick play. Choice 3
                                        // needs unlockedScenarios[2] and choice 4 needs
                                        // unlockedScenarios[3]. Otherwise the choice is reported
                                        // and the loop ends. For example, with quickPlay false and
                                        // unlockedScenarios[2] false, choice 3 sends
                                        // (1,3,levelSelection,careerSelection).
                                        if (!quickPlay && (userChoice != 3 || GameState.unlockedScenarios[2])
                                                && (userChoice != 4 || GameState.unlockedScenarios[3])) {
                                            screenState = 2;
                                            if (GameState.musicEnabled && !GameState.musicPaused) {
                                                sendMusicOn();
                                                musicPlaying = true;
                                            } else if (musicPlaying) {
                                                sendMusicOff();
                                                musicPlaying = false;
                                            }
                                            levelMenu.setStage(userChoice);
                                            break;
                                        }
                                        // userChoice stays unchanged after this report, and state
                                        // 2 later passes it to setStage() and to the records
                                        // lookups.
                                        sendScreenMessage(screenState, userChoice, levelSelection, careerSelection);
                                        drawLoadingDialog(canvas);
                                        drawRequested = false;
                                        break;
                                    }
                                    case 5:
                                    case 6: {
                                        sendScreenMessage(screenState, userChoice, levelSelection, careerSelection);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 2: {
                                // setStage() already ran when state 1 switched here. It runs again
                                // on the first frame after each resetFlags().
                                if (!menuShown) {
                                    levelMenu.setStage(userChoice);
                                    menuShown = true;
                                }
                                byte levelMenuChoice = drawMenu(canvas, levelMenu);
                                // Index 12 is the only button left enabled at start-up, and it
                                // returns to the options menu without clearing menuShown.
                                if (levelMenuChoice == 12) {
                                    screenState = 1;
                                    break;
                                }
                                switch (levelMenuChoice) {
                                    case 0: {
                                        GameState.setDifficulty(0);
                                        resetFlags();
                                        careerSelection = -1;
                                        break;
                                    }
                                    case 1: {
                                        GameState.setDifficulty(1);
                                        resetFlags();
                                        careerSelection = -1;
                                        break;
                                    }
                                    case 2: {
                                        GameState.setDifficulty(2);
                                        resetFlags();
                                        careerSelection = -1;
                                        break;
                                    }
                                    // Choices 3 to 11 form a grid. Row (choice-3)/3 sets
                                    // levelSelection, and column (choice-3)%3 picks
                                    // careerSelection 0, GameState.middleCareer or 2. For example,
                                    // choice 7 gives levelSelection 1 with careerSelection
                                    // middleCareer, and choice 11 gives levelSelection 2 with
                                    // careerSelection 2.
                                    case 3: {
                                        careerSelection = 0;
                                        levelSelection = 0;
                                        break;
                                    }
                                    case 4: {
                                        careerSelection = GameState.middleCareer;
                                        levelSelection = 0;
                                        break;
                                    }
                                    case 5: {
                                        careerSelection = 2;
                                        levelSelection = 0;
                                        break;
                                    }
                                    case 6: {
                                        careerSelection = 0;
                                        levelSelection = 1;
                                        break;
                                    }
                                    case 7: {
                                        careerSelection = GameState.middleCareer;
                                        levelSelection = 1;
                                        break;
                                    }
                                    case 8: {
                                        careerSelection = 2;
                                        levelSelection = 1;
                                        break;
                                    }
                                    case 9: {
                                        careerSelection = 0;
                                        levelSelection = 2;
                                        break;
                                    }
                                    case 10: {
                                        careerSelection = GameState.middleCareer;
                                        levelSelection = 2;
                                        break;
                                    }
                                    case 11: {
                                        careerSelection = 2;
                                        levelSelection = 2;
                                        break;
                                    }
                                    default: {
                                        careerSelection = -1;
                                        break;
                                    }
                                }
                                // Choices 0 to 2 change the difficulty and set careerSelection to
                                // -1, so they stay in state 2. A tap on nothing, which is -1, also
                                // ends up here.
                                if (careerSelection < 0) break;
                                boolean showInfo = false;
                                // The warning menu can only show for careers below 2 and while the
                                // progress total is under 300000. Between 100000 and 299999, the
                                // score must also reach firstRanks[2].
                                if (careerSelection < 2) {
                                    long total = GameState.currentRecords.getMillonesGanados();
                                    if (total < 300000L) {
                                        byte score = GameState.currentRecords.getRankEscenario(userChoice, levelSelection);
                                        // For example, with total 150000 the rank must be at least
                                        // firstRanks[2] and above lastRanks[careerSelection]. With
                                        // total 50000, only the lastRanks test applies.
                                        if ((total < 100000L || score >= firstRanks[2]) && score > lastRanks[careerSelection]) {
                                            showInfo = true;
                                            // A higher result on a later level cancels the
                                            // warning. For levelSelection 0, levels 1 and 2 are
                                            // checked. For levelSelection 1, only level 2 is
                                            // checked. levelSelection 2 has no extra check.
                                            if (levelSelection == 0) {
                                                if (GameState.currentRecords.getNivel(userChoice, (byte)1) > careerSelection
                                                        || GameState.currentRecords.getNivel(userChoice, (byte)2) > careerSelection) {
                                                    showInfo = false;
                                                }
                                            } else if (levelSelection == 1) {
                                                if (GameState.currentRecords.getNivel(userChoice, (byte)2) > careerSelection) {
                                                    showInfo = false;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The warning menu is given the current screen size, not the size
                                // the menu was built with.
                                if (showInfo) {
                                    screenState = 5;
                                    warningMenu.setInfo(levelSelection, careerSelection, GameState.screenWidth, GameState.screenHeight);
                                    break;
                                }
                                // Reaching this point without the warning menu reports the
                                // selection, shows the dialog and ends the loop.
                                sendScreenMessage(screenState, userChoice, levelSelection, careerSelection);
                                drawLoadingDialog(canvas);
                                drawRequested = false;
                                break;
                            }
                            case 3: {
                                if (!layoutReady) {
                                    recordsMenu.refresh();
                                    layoutReady = true;
                                }
                                // Choices 0 to 2 stay in state 3. resetFlags() makes the next
                                // frame run recordsMenu.refresh() again.
                                byte recordsMenuChoice = drawMenu(canvas, recordsMenu);
                                switch (recordsMenuChoice) {
                                    case 0: {
                                        GameState.setDifficulty(0);
                                        resetFlags();
                                        screenState = 3;
                                        break;
                                    }
                                    case 1: {
                                        GameState.setDifficulty(1);
                                        resetFlags();
                                        screenState = 3;
                                        break;
                                    }
                                    case 2: {
                                        GameState.setDifficulty(2);
                                        resetFlags();
                                        screenState = 3;
                                        break;
                                    }
                                    // Choices 3 to 5 open the details screen for index 0, 1 or 2.
                                    // layoutReady stays set, so returning from state 4 does not
                                    // refresh the records menu.
                                    case 3: {
                                        screenState = 4;
                                        achievementsScreen.reflejaLogros((byte)0);
                                        break;
                                    }
                                    case 4: {
                                        screenState = 4;
                                        achievementsScreen.reflejaLogros((byte)1);
                                        break;
                                    }
                                    case 5: {
                                        screenState = 4;
                                        achievementsScreen.reflejaLogros((byte)2);
                                        break;
                                    }
                                    // Choices 6 and 7 are reported as (3,choice,0,0) while the
                                    // records menu stays open. Choice 6 can only come back while
                                    // extras were on at start-up.
                                    case 6:
                                    case 7: {
                                        sendScreenMessage(screenState, recordsMenuChoice, (byte)0, (byte)0);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 4: {
                                // Index 0 is the only way out of the details screen besides the
                                // back key.
                                switch (drawMenu(canvas, achievementsScreen)) {
                                    case 0: {
                                        screenState = 3;
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 5: {
                                switch (drawMenu(canvas, warningMenu)) {
                                    // Confirming sets screenState to 2 before sending, so the
                                    // report carries 2 as its first byte, the same as a direct
                                    // report from the level menu.
                                    case 0: {
                                        screenState = 2;
                                        sendScreenMessage(screenState, userChoice, levelSelection, careerSelection);
                                        drawLoadingDialog(canvas);
                                        drawRequested = false;
                                        break;
                                    }
                                    // Choice 1 returns to the level menu without reporting.
                                    // menuShown is still set there, so setStage() is not called
                                    // again.
                                    case 1: {
                                        screenState = 2;
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 8: {
                                byte selectedOption = drawMenu(canvas, counterMenu);
                                switch (selectedOption) {
                                    // With offers enabled, calls ax.a() then ax.d() and sets
                                    // refreshStats so the next frame reloads the points. Without
                                    // offers, the choice is reported as (8,1,0,0).
                                    case 1: {
                                        if (GameState.offersEnabled) {
                                            ax.a();
                                            ax.d();
                                            refreshStats = true;
                                            break;
                                        }
                                        sendScreenMessage(screenState, selectedOption, (byte)0, (byte)0);
                                        break;
                                    }
                                    // Calls ax.a() then ax.b() without checking any flag or
                                    // sending any message.
                                    case 2: {
                                        ax.a();
                                        ax.b();
                                        break;
                                    }
                                    case 3: {
                                        sendScreenMessage(screenState, selectedOption, (byte)0, (byte)0);
                                        break;
                                    }
                                    case 4: {
                                        // The third byte carries whether GameState.points reaches
                                        // 1000. For example, 999 points sends (8,4,1,0) and 1000
                                        // sends (8,4,0,0).
                                        if (GameState.points >= 1000) {
                                            sendScreenMessage(screenState, selectedOption, (byte)0, (byte)0);
                                            break;
                                        }
                                        sendScreenMessage(screenState, selectedOption, (byte)1, (byte)0);
                                        break;
                                    }
                                    case 5: {
                                        sendScreenMessage(screenState, selectedOption, (byte)0, (byte)0);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // The sleep runs while the surfaceHolder lock is held, so setSurfaceSize() and
                    // setPaused() wait until it ends.
                    Thread.sleep(100);
                }
            } catch (InterruptedException ex) {
            } finally {
                // Runs after the sleep and after an interrupt too, so a locked canvas is always
                // posted. This is how the final dialog from drawLoadingDialog() reaches the screen.
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    private void drawLoadingDialog(Canvas canvas) {
        // Fetches the dialog anew on each call and fills it with GameState.dialogMessage and two
        // empty strings before drawing. This frame is posted by the finally block before the loop
        // exits.
        menuView = GameState.getDialogMenu();
        menuView.setOptions(GameState.dialogMessage, "", "");
        menuView.draw(canvas);
    }

    private void sendScreenMessage(byte pantalla, byte boton, byte carrera, byte nivel) {
        // The four bytes go into a Bundle under the keys "pantalla", "boton", "carrera" and
        // "nivel", in parameter order. Callers in state 2 and the warning menu pass levelSelection
        // third and careerSelection fourth.
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putByte("pantalla", pantalla);
        data.putByte("boton", boton);
        data.putByte("carrera", carrera);
        data.putByte("nivel", nivel);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * The menu is drawn before the tap is tested, so the returned choice comes from the frame that
     * shows it. Without a pending tap, the result is -1.
     */
    private byte drawMenu(Canvas canvas, BaseMenu menu) {
        menu.draw(canvas);
        byte clickedIndex = -1;
        // The pending touch is cleared even when procesaToque() finds no button, so a missed tap
        // is not retried next frame.
        if (touchPending) {
            touchPending = false;
            clickedIndex = menu.procesaToque(touchX, touchY);
        }
        // The click sound plays only for a tap that selected something, and only while
        // EstadoNew.soundOn is true.
        if (clickedIndex != -1 && EstadoNew.soundOn) {
            // When there is no sound player, soundOn is turned off, so later taps skip this check
            // instead of finding null again.
            if (GameState.soundPlayer == null) {
                EstadoNew.soundOn = false;
            } else {
                GameState.soundPlayer.play(32);
            }
        }
        return clickedIndex;
    }

    @Override
    public final void setPhase(int newPhase) {
        phase = newPhase;
    }

    @Override
    public final boolean setPaused(boolean suspend) {
        // Sets phase 4 under the surfaceHolder lock whatever suspend holds, so the change waits
        // for any frame in progress. It returns true in every case.
        synchronized(surfaceHolder) {
            phase = 4;
        }
        return true;
    }

    @Override
    public final Thread.State getThreadState() {
        return getState();
    }
}

package com.aldato.android.armored_lib.recursos;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;

import com.aldato.android.armored_lib.gestion.Escenario;
import com.aldato.android.armored_lib.gestion.EstadoCongelado;
import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.gestion.Logros;
import com.aldato.android.armored_lib.menus.CostMenu;
import com.aldato.android.armored_lib.menus.CounterMenu;
import com.aldato.android.armored_lib.menus.InfoMenu;
import com.aldato.android.armored_lib.menus.LevelMenu;
import com.aldato.android.armored_lib.menus.ListPanel;
import com.aldato.android.armored_lib.menus.MainMenu;
import com.aldato.android.armored_lib.menus.MainMenu2;
import com.aldato.android.armored_lib.menus.MessageDialog;
import com.aldato.android.armored_lib.menus.OptionsMenu;
import com.aldato.android.armored_lib.menus.PantallaDetalles;
import com.aldato.android.armored_lib.pool.PoolMisiles;
import com.aldato.android.armored_lib.pool.PoolRailways;
import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.pool.PoolTrazadoras;
import com.aldato.android.armored_lib.pool.PoolVehiculos;
import com.aldato.android.armored_lib.sprites.Diana;
import com.aldato.android.armored_lib.sprites.FilaBotonesHorizontal;
import com.aldato.android.armored_lib.sprites.FilaBotonesVertical;
import com.aldato.android.armored_lib.sprites.Sprite;
import com.aldato.android.armored_lib.sprites.SpriteMovil;
import com.aldato.android.armored_lib.terreno.RailWayTorresMap;
import com.aldato.android.armored_lib.terreno.TerrenoMapGen;

import java.util.Random;
import java.util.zip.ZipEntry;

/**
 * Static state of the game (SKELETON: being written).
 */
public final class GameState
{
   public static byte FIRST_ESCENARIO;
   public static byte NIVEL_MEDIO;
   public static int NUM_ESCENARIOS;
   public static String PREF_LEVEL_END;
   public static String PREF_LEVEL_START;
   public static String achievementText;
   public static int achievementValue;
   public static boolean achievementsEnabled;
   public static String[] achievementsPending;
   public static boolean adsVisible;
   public static Escenario altCampaign;
   public static SpriteMovil altTrackedSprite;
   public static String armAppId;
   public static PoolTorres atTowerPool;
   public static boolean autoMode;
   public static String[] awardedMedals;
   public static Bitmap background;
   public static int backgroundHeight;
   public static int backgroundWidth;
   public static int[] baseCosts;
   public static Bitmap bgAlt;
   public static Bitmap[] bgBitmaps;
   public static Bitmap bgFull;
   public static Rect bgSrcRect;
   public static boolean billingSupported;
   public static String blindText;
   public static boolean blinkActive;
   public static boolean blinkOn;
   public static Bitmap[] bonusBitmaps;
   public static Rect bonusRect;
   public static Bitmap borderBitmap;
   public static Rect bottomRectSrc;
   public static Bitmap btnBitmapA;
   public static Bitmap btnBitmapB;
   public static boolean canUnlockAchievement;
   public static String captionText;
   public static boolean careerMode;
   public static int checksumMismatches;
   public static String comandoText;
   public static Logros commandoProgress;
   public static String confirmText;
   public static Context context;
   public static int convoyIndex;
   public static String costSuffix;
   public static boolean countdownActive;
   public static boolean countdownEnded;
   public static byte countdownSeconds;
   public static boolean countdownSoundFlag;
   public static boolean counterButton1Disabled;
   public static boolean counterButton3Enabled;
   public static ZipEntry crcEntry;
   public static TerrainEntry currentLevel;
   public static Logros currentRecords;
   public static int defaultDelay;
   public static String[] defaultOptionLabels;
   public static String[] detailsScreen;
   public static String[] dialogMessage;
   public static Diana diana;
   public static byte difficulty;
   public static String[] difficultyNames;
   public static Rect[] digitRects;
   public static boolean doNextMission;
   public static String dollarSuffix;
   public static Rect dstRect;
   public static short energy;
   public static EstadoNew estado;
   public static long expectedCrc;
   public static Bitmap explosionBitmap;
   public static long[] explosionFrameTimers;
   public static Rect[] explosionFrames;
   public static String[] extendedOptionLabels;
   public static String extraAirTitle;
   public static String extraButtonLabel;
   public static boolean extrasEnabled;
   public static String[] finTutorialLines;
   public static String finTutorialTitle;
   public static String fireTimeText;
   public static Bitmap footerBitmap;
   public static Rect footerRectSrc;
   public static String footerText;
   public static EstadoCongelado frozenState;
   public static Rect fullViewRect;
   public static Bitmap gadgetBitmap;
   public static Rect[] gadgetFrames;
   public static boolean galaxyDetected;
   public static boolean godFingerOn;
   public static Logros hardProgress;
   public static String hardText;
   public static boolean hasPendingUnlock;
   public static boolean hasSpecialBg;
   public static boolean hdGraphics;
   public static boolean hideTrainingLines;
   public static boolean hintsOn;
   public static int horizontalThreshold0;
   public static int horizontalThreshold1;
   public static int horizontalThreshold2;
   public static Rect[] iconRects;
   public static Bitmap iconsBitmap;
   public static String[] infoButtonTexts;
   public static ListPanel infoPanelA;
   public static ListPanel infoPanelB;
   public static ListPanel infoPanelC;
   public static ListPanel infoPanelD;
   public static ListPanel infoPanelE;
   public static ListPanel infoPanelF;
   public static String infoSuffix;
   public static String[] infoTexts;
   public static String infoTitle;
   public static boolean isHiDpi;
   public static boolean isLandscape;
   public static boolean isPaused;
   public static boolean isQuickGame;
   public static boolean isScaled;
   public static boolean isTutorial;
   public static String keySeed;
   public static boolean koreanAgeEnabled;
   public static Rect[] largeIconRects;
   public static PoolTorres laserTowerPool;
   public static boolean launchRectEnabled;
   public static String lockedSuffix;
   public static String[] loseTextA;
   public static String loseTitle;
   public static String[] lossTextA;
   public static Escenario mainCampaign;
   public static String[] mainMenuLabels;
   public static String marketPackage;
   public static boolean measuringFrames;
   public static String medal0Text;
   public static String medal1Text;
   public static String medal3Text;
   public static String medal4Text;
   public static Bitmap menuBitmap;
   public static String menuFontSize;
   public static String menuFontSizeAlt;
   public static String[] menuLabels;
   public static byte middleCareer;
   public static String millionsText;
   public static PoolTorres mineTowerPool;
   public static PoolMisiles missilePool;
   public static PoolTorres missileTowerPool;
   public static int missionCount;
   public static String[] missionNames;
   public static int missionOnScreen;
   public static String missionsLockedText;
   public static Object modeBadge;
   public static boolean modeBanner;
   public static int money;
   public static boolean moveButtonOn;
   public static boolean musicEnabled;
   public static boolean musicPaused;
   public static boolean needsReset;
   public static String noBlindText;
   public static Logros normalProgress;
   public static String normalText;
   public static int numFrames;
   public static boolean offersEnabled;
   public static String[] optionLabels;
   public static boolean overlayEnabled;
   public static String packageName;
   public static boolean papayaEnabled;
   public static boolean papayaOn;
   public static String papayaTellFriendsText;
   public static int penaltyStep;
   public static int pendingCount;
   public static boolean pendingNotice;
   public static boolean pendingPrompt;
   public static boolean pendingSave;
   public static int pendingScreen;
   public static long points;
   public static long price;
   public static String priceText;
   public static String[] prizeTextA;
   public static String[] prizeTextB;
   public static String promotionAt;
   public static String promotionLaser;
   public static String promotionMedal;
   public static String promotionMedalTitle;
   public static String promotionMines;
   public static String promotionTitle;
   public static String[] promotionTo;
   public static long purchasedPoints;
   public static Rect radarInmovilFrame;
   public static PoolRailways railPool;
   public static RailWayTorresMap railwayMap;
   public static Random random;
   public static String rangeText;
   public static String rangeUpText;
   public static String[] rankLabels;
   public static String[] rankLevelTexts;
   public static String[] rankNames;
   public static String[] rankTextA;
   public static String[] rankTextB;
   public static String ratingPackage;
   public static String recommendLink;
   public static String recommendPrefix;
   public static boolean redrawPending;
   public static String referenceCheckString;
   public static long resourceTagValue;
   public static boolean returnFromGame;
   public static int rewardCounter;
   public static String rewardText;
   public static String rightButtonText;
   public static int routeChoice;
   public static String savedVersion;
   public static int scaleCount;
   public static float scaleFactor;
   public static float[] scaleFactors;
   public static int scenarioCount;
   public static int scenarioCountNew;
   public static String[] scenarioNames;
   public static String scoreText;
   public static int screenHeight;
   public static int screenWidth;
   public static Rect scrollRect;
   public static boolean secondOptionEnabled;
   public static String sellText;
   public static FilaBotonesHorizontal shopCounter;
   public static boolean showBuyMenu;
   public static boolean showCloseButton;
   public static boolean showCornerIcon;
   public static boolean showExtraPanel;
   public static boolean showHealthBars;
   public static boolean sideButtonsEnabled;
   public static boolean simpleLevel;
   public static String slotButtonText;
   public static boolean soundDisabled;
   public static String[] soundNames;
   public static boolean soundOn;
   public static SoundThread soundPlayer;
   public static Bitmap specialIconBitmap;
   public static Rect specialIconSrc;
   public static Rect srcRect;
   public static boolean startBlocked;
   public static String[] startFreeScreen;
   public static boolean startInstructionsOn;
   public static Boolean startPaused;
   public static boolean startReady;
   public static String[] storeScreen;
   public static boolean successFlag;
   public static SharedPreferences szarteEditorPreferenceSets;
   public static boolean tapForTapOn;
   public static boolean tapjoyAvailable;
   public static String tapjoyFirstTimeText;
   public static boolean tapjoyOn;
   public static String tapjoyPointsText;
   public static Object tempPanel;
   public static boolean tercerBotonMMEnabled;
   public static TerrainList terrainList;
   public static TerrenoMapGen terrainMap;
   public static Paint textPaint;
   public static String[] tierNames;
   public static boolean toastActive;
   public static long toastDeadline;
   public static PoolTrazadoras tracerPool;
   public static SpriteMovil trackedSprite;
   public static String[] training0Lines;
   public static String training0Title;
   public static String[] training11Lines;
   public static String training11Title;
   public static String[] training1Lines;
   public static String training1Title;
   public static String[] training22Lines;
   public static String training22Title;
   public static String[] training2Lines;
   public static String training2Title;
   public static String[] training2Trimmed;
   public static String[] training33Lines;
   public static String training33Title;
   public static String[] training3Lines;
   public static String training3Title;
   public static String[] training44Lines;
   public static String training44Title;
   public static String[] training4Lines;
   public static String training4Title;
   public static String tutorialEndText;
   public static String tutorialText;
   public static String txtEasy;
   public static String txtHard;
   public static String txtMedium;
   public static String txtMoneyEarned;
   public static String txtMoneyRace;
   public static String txtMoneyTotal;
   public static String txtTotalDestroyed;
   public static String[] typeNames;
   public static boolean unlockNotified;
   public static boolean unlockScreenPending;
   public static boolean[] unlockedScenarios;
   public static String upgrade1Text;
   public static String upgrade2Text;
   public static boolean useAltBackground;
   public static boolean useAltMenu;
   public static int verticalThreshold0;
   public static int verticalThreshold2;
   public static Bitmap wideBackground;
   public static boolean wideScreen;
   public static String[] winTextA;
   public static String winTitle;
   public static float[] zoomFactors;
   public static Rect zoomViewRect;

   // ---- methods (bodies being written) ----
   public static void init(Application app) { throw new UnsupportedOperationException(); }
   public static void loadDigitRects() { throw new UnsupportedOperationException(); }
   public static void loadDynamics() { throw new UnsupportedOperationException(); }
   public static void loadHudRects() { throw new UnsupportedOperationException(); }
   public static void loadIconRects() { throw new UnsupportedOperationException(); }
   public static void loadLevel() { throw new UnsupportedOperationException(); }
   public static void loadMapRects() { throw new UnsupportedOperationException(); }
   public static void loadMedalRects() { throw new UnsupportedOperationException(); }
   public static long[] loadSound(SoundPool pool, Context ctx, int resId, byte index) { throw new UnsupportedOperationException(); }
   public static void loadSounds() { throw new UnsupportedOperationException(); }
   public static void loadTerrain() { throw new UnsupportedOperationException(); }
   public static void loadTerrainAndGenerators() { throw new UnsupportedOperationException(); }
   public static void loadTripleBitmaps() { throw new UnsupportedOperationException(); }
   public static void loadTripleBitmapsAlt() { throw new UnsupportedOperationException(); }
   public static boolean needsGenerators() { throw new UnsupportedOperationException(); }
   public static String readResourceTag(Resources res) { throw new UnsupportedOperationException(); }
   public static void applyDifficulty() { throw new UnsupportedOperationException(); }
   public static TerrainEntry getSelectedLevel() { throw new UnsupportedOperationException(); }
   public static void resetLevelData() { throw new UnsupportedOperationException(); }
   public static void resetLevelFlags() { throw new UnsupportedOperationException(); }
   public static void setDifficulty(int d) { throw new UnsupportedOperationException(); }
   public static void startNewGame() { throw new UnsupportedOperationException(); }
   public static void startQuickGame() { throw new UnsupportedOperationException(); }
   public static void saveGame() { throw new UnsupportedOperationException(); }
   public static void savePreference(String key, boolean value) { throw new UnsupportedOperationException(); }
   public static void savePreference(String key, int value) { throw new UnsupportedOperationException(); }
   public static byte toggleSlot(byte scenario) { throw new UnsupportedOperationException(); }
   public static FilaBotonesHorizontal getButtonRowFour() { throw new UnsupportedOperationException(); }
   public static FilaBotonesHorizontal getButtonRowThree() { throw new UnsupportedOperationException(); }
   public static Diana getDianaSprite() { throw new UnsupportedOperationException(); }
   public static PoolMisiles getMissilePool() { throw new UnsupportedOperationException(); }
   public static PoolRailways getRailPool() { throw new UnsupportedOperationException(); }
   public static RailWayTorresMap getRailwayMap() { throw new UnsupportedOperationException(); }
   public static Sprite getSixFrameSprite() { throw new UnsupportedOperationException(); }
   public static Sprite getTankSprite() { throw new UnsupportedOperationException(); }
   public static PoolTorres getTowerPool(byte type) { throw new UnsupportedOperationException(); }
   public static PoolTrazadoras getTracerPool() { throw new UnsupportedOperationException(); }
   public static Sprite getTwoFrameSprite() { throw new UnsupportedOperationException(); }
   public static PoolVehiculos getVehiclePool() { throw new UnsupportedOperationException(); }
   public static FilaBotonesVertical getVerticalButtonRow() { throw new UnsupportedOperationException(); }
   public static void prepareScreen() { throw new UnsupportedOperationException(); }
   public static void resetPools() { throw new UnsupportedOperationException(); }
   public static LevelMenu getAlertMenu(int w, int h) { throw new UnsupportedOperationException(); }
   public static String getCheckString() { throw new UnsupportedOperationException(); }
   public static PantallaDetalles getDetailsScreen(int w, int h) { throw new UnsupportedOperationException(); }
   public static MessageDialog getDialogMenu() { throw new UnsupportedOperationException(); }
   public static MainMenu getInfoMenu(int w, int h) { throw new UnsupportedOperationException(); }
   public static CounterMenu getLevelMenu(int w, int h) { throw new UnsupportedOperationException(); }
   public static CostMenu getMenuPanel() { throw new UnsupportedOperationException(); }
   public static MainMenu2 getOptionsMenu(int w, int h) { throw new UnsupportedOperationException(); }
   public static InfoMenu getPanelMenu(int w, int h) { throw new UnsupportedOperationException(); }
   public static OptionsMenu getSecondaryMenu(int w, int h) { throw new UnsupportedOperationException(); }
   public static Paint getAlertPaint() { throw new UnsupportedOperationException(); }
   public static Paint getBlackTextPaint() { throw new UnsupportedOperationException(); }
   public static Paint getCenteredPaint() { throw new UnsupportedOperationException(); }
   public static Paint getCreamStrokePaint() { throw new UnsupportedOperationException(); }
   public static Paint getGrayTextPaint() { throw new UnsupportedOperationException(); }
   public static Paint getGreenStrokePaint() { throw new UnsupportedOperationException(); }
   public static Paint getGreyStroke1Paint() { throw new UnsupportedOperationException(); }
   public static Paint getGreyStroke2Paint() { throw new UnsupportedOperationException(); }
   public static Paint getGreyStroke3Paint() { throw new UnsupportedOperationException(); }
   public static Paint getOrangeStrokePaint() { throw new UnsupportedOperationException(); }
   public static Paint getRedStroke4Paint() { throw new UnsupportedOperationException(); }
   public static Paint getRedStrokePaint() { throw new UnsupportedOperationException(); }
   public static Paint getStrokePaint() { throw new UnsupportedOperationException(); }
   public static Paint getTitlePaint() { throw new UnsupportedOperationException(); }
   public static void decrementCountdown() { throw new UnsupportedOperationException(); }
   public static void startTimer() { throw new UnsupportedOperationException(); }
   public static void stopTimer() { throw new UnsupportedOperationException(); }
   public static int getAchievementCounter(int amount) { throw new UnsupportedOperationException(); }
   public static void handleScreen11() { throw new UnsupportedOperationException(); }
   public static void handleScreen12() { throw new UnsupportedOperationException(); }
   public static void handleScreen13() { throw new UnsupportedOperationException(); }
   public static boolean hasPapayaAccount() { throw new UnsupportedOperationException(); }
   public static void submitScore() { throw new UnsupportedOperationException(); }
   public static void updateStats() { throw new UnsupportedOperationException(); }
}

package com.aldato.android.armored_lib.recursos;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.util.DisplayMetrics;

import com.aldato.android.armored_lib.DrawableResources;
import com.aldato.android.armored_lib.StringResources;
import com.aldato.android.armored_lib.gestion.Achievements;
import com.aldato.android.armored_lib.gestion.Escenario;
import com.aldato.android.armored_lib.gestion.Estado;
import com.aldato.android.armored_lib.gestion.EstadoCongelado;
import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.gestion.Logros;
import com.aldato.android.armored_lib.menus.CostMenu;
import com.aldato.android.armored_lib.menus.CounterMenu;
import com.aldato.android.armored_lib.menus.InfoMenu;
import com.aldato.android.armored_lib.menus.LevelMenu;
import com.aldato.android.armored_lib.menus.ListPanel;
import com.aldato.android.armored_lib.menus.RecordsMenu;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static state of the game: the platform context and settings, the texts and art loaded at start,
 * the progress records, the menus, pools and sprites the loops share, and the state of the level
 * being played.
 */
public final class GameState implements GameConstants
{
   // ---------------------------------------------------------------- build (lite edition, USA)
   /** Package the code is built for; a repackaged build runs under another name. */
   private static final String BUILD_PACKAGE = "com.aldato.android.armoreddefense.gamelite_usa";
   private static final String PREFS = "armored_prefs";
   public static boolean adsVisible = false;
   public static boolean useAltBackground = false;
   public static boolean extrasEnabled = true;
   public static boolean offersEnabled = false;
   public static boolean papayaOn = false;
   public static boolean papayaEnabled = false;
   public static boolean tapForTapOn = false;
   public static boolean tapjoyAvailable = true;
   public static boolean secondOptionEnabled = true;
   public static boolean startBlocked = false;
   public static boolean counterButton1Disabled = false;
   public static boolean counterButton3Enabled = true;
   public static boolean tercerBotonMMEnabled = true;
   public static boolean sideButtonsEnabled = false;
   public static boolean hideTrainingLines = false;
   public static boolean launchRectEnabled = false;
   public static boolean koreanAgeEnabled = false;
   public static boolean showExtraPanel = false;
   public static boolean showCloseButton = false;
   public static boolean overlayEnabled = false;
   public static boolean showCornerIcon = false;
   public static boolean achievementsEnabled = true;
   public static boolean canUnlockAchievement = true;
   public static boolean musicEnabled = true;
   public static boolean musicPaused = false;
   public static boolean soundDisabled = false;
   public static boolean startReady = true;
   public static boolean autoMode = false;
   public static boolean useAltMenu = false;
   public static boolean hasSpecialBg = false;
   public static boolean wideScreen = false;

   // ---------------------------------------------------------------- platform and settings
   public static Context context;
   public static String packageName;
   public static String marketPackage;
   public static String ratingPackage;
   public static String armAppId;
   public static String recommendPrefix;
   public static String recommendLink;
   public static SharedPreferences preferences;
   public static Random random = new Random();
   /** Wait before the convoys of a wave set off, in milliseconds, chosen by the player. */
   public static int defaultDelay = 0;
   public static boolean soundOn = true;
   public static boolean hintsOn = true;
   public static boolean showHealthBars = false;
   public static boolean moveButtonOn = true;
   public static boolean startInstructionsOn = true;
   public static boolean tapjoyOn = false;
   public static boolean galaxyDetected;
   public static boolean measuringFrames;
   public static boolean billingSupported;
   public static boolean pendingNotice;
   public static boolean pendingPrompt;
   public static int pendingScreen;
   public static boolean returnFromGame;

   // ---------------------------------------------------------------- screen and scaling
   public static int screenWidth;
   public static int screenHeight;
   public static float scaleFactor = 1f;
   public static boolean isScaled;
   public static boolean isHiDpi;
   public static boolean hdGraphics;
   public static boolean isLandscape;
   public static int scaleCount = 2;
   /** Map scale of the two overview modes: [0] the zoomed-out play area, [1] the whole map. */
   public static float[] scaleFactors = {0.5f, 0.25f};
   /** Inverse of scaleFactors, from screen to map pixels. */
   public static float[] zoomFactors = {2f, 4f};

   // ---------------------------------------------------------------- texts
   public static String millionsText, hardText, normalText, normalShortText, hardShortText, commandoText;
   public static String[] difficultyNames;
   public static String rewardText, confirmText, pressScreenText, pressButtonsText, txtMoneyEarned, txtTotalDestroyed;
   public static String[] rankNames, tierNames, rankLevelTexts, typeNames, missionNames, infoTexts, infoButtonTexts;
   public static String infoTitle, infoSuffix;
   public static String[] detailsScreen, storeScreen, menuLabels, extendedOptionLabels, defaultOptionLabels;
   public static String lockedSuffix, extraButtonLabel;
   public static String[] mainMenuLabels, startFreeScreen, scenarioNames, optionLabels, rankLabels;
   public static String[] training4Lines, training3Lines, training2Lines, training2Trimmed, training1Lines, training0Lines,
         training11Lines, training22Lines, training33Lines, training44Lines, finTutorialLines;
   public static String training4Title, training3Title, training2Title, training1Title, training0Title,
         training11Title, training22Title, training33Title, training44Title, finTutorialTitle;
   public static String fireTimeText, noBlindText, blindText, rangeText, tapjoyPointsText, tapjoyFirstTimeText, missionsLockedText;
   public static String winTitle, loseTitle, footerText;
   public static String[] officerMoneyText, generalMoneyText, rankReachedText, rankMissingText, liteWinText, winText, defeatText, dialogMessage;
   public static String promotionTitle, promotionMedalTitle, promotionMedal, extraAirTitle, promotionAt, promotionLaser, promotionMines;
   public static String[] promotionTo, awardedMedals;
   public static String medal0Text, medal1Text, medal3Text, medal4Text;
   public static String rangeUpText, upgrade2Text, upgrade1Text, sellText, costSuffix;
   public static String txtMoneyTotal, txtMoneyRace, captionText, tutorialEndText, scoreText, achievementsText, slotButtonText;
   public static String dollarSuffix;
   public static String[] soundNames;

   // ---------------------------------------------------------------- progress records and saves
   public static final byte FIRST_ESCENARIO = 3;
   public static final byte NIVEL_MEDIO = 1;
   public static final int NUM_ESCENARIOS = 5;
   public static final String PREF_LEVEL_START = "level_start";
   public static final String PREF_LEVEL_END = "level_end";
   public static int scenarioCount = FIRST_ESCENARIO;
   public static int scenarioCountNew = NUM_ESCENARIOS;
   public static byte middleCareer = NIVEL_MEDIO;
   public static Logros normalProgress, hardProgress, commandoProgress, currentRecords;
   public static byte difficulty;
   public static EstadoNew estado;
   public static EstadoCongelado frozenState;
   public static TerrainList terrainList;
   public static String savedVersion;
   public static String keySeed;
   public static String referenceCheckString;
   public static int checksumMismatches;
   public static ZipEntry crcEntry;
   /** CRC of the manifest entry in this build's package. */
   public static final long expectedCrc = 0xa31c3a3dL;
   public static long resourceTagValue;
   public static boolean[] unlockedScenarios = {true, true, false, false, false};
   public static long points;
   public static long purchasedPoints;
   public static int rewardCounter = -1;
   public static boolean pendingSave;
   public static boolean doNextMission;
   public static boolean godFingerOn;
   public static int missionOnScreen;

   // ---------------------------------------------------------------- level selection and loading
   public static TerrainEntry currentLevel;
   public static Boolean startPaused = Boolean.FALSE;
   public static boolean isQuickGame;
   public static boolean simpleLevel;
   public static boolean careerMode;
   public static boolean isTutorial;
   public static boolean isPaused;
   public static Escenario mainCampaign, altCampaign;
   public static TerrenoMapGen terrainMap;
   private static String loadedBackground;

   // ---------------------------------------------------------------- pools and sprites
   public static PoolMisiles missilePool;
   public static PoolTrazadoras tracerPool;
   public static PoolRailways railPool;
   public static PoolTorres missileTowerPool, atTowerPool, laserTowerPool, mineTowerPool;
   private static PoolVehiculos vehiclePool;
   public static RailWayTorresMap railwayMap;
   public static Diana diana;
   public static FilaBotonesHorizontal rowFour;
   private static FilaBotonesHorizontal rowThree;
   private static FilaBotonesVertical verticalRow;
   private static MessageDialog dialogMenu;
   private static CostMenu menuPanel;
   public static ListPanel laserHint, antiTankHint, missileHint, mineHint, railHint, dynamiteHint;
   public static SpriteMovil trackedSprite, altTrackedSprite;
   public static SoundThread soundPlayer;

   // ---------------------------------------------------------------- art and rect tables
   public static Bitmap background, wideBackground;
   public static int backgroundWidth, backgroundHeight;
   public static Bitmap halfMapBackground, mapBackground, menuBitmap, iconsBitmap, specialIconBitmap;
   public static Bitmap[] bgBitmaps, bonusBitmaps;
   public static Rect bgSrcRect, bonusRect, specialIconSrc;
   public static Rect[] digitRects, iconRects, largeIconRects;
   public static Bitmap btnBitmapA, btnBitmapB, footerBitmap, borderBitmap;
   public static Rect bottomRectSrc, footerRectSrc;
   public static Bitmap gadgetBitmap, explosionBitmap;
   public static Rect[] gadgetFrames, explosionFrames;
   public static long[] explosionFrameTimers;
   public static Rect radarInmovilFrame;
   public static Rect srcRect = new Rect(), dstRect = new Rect();
   public static Rect scrollRect;
   public static int numFrames = 2;
   public static Paint textPaint;
   private static Paint blackText, grayText, titleText, centeredText, alertText, strokePaint, creamStroke,
         greyStroke1, greyStroke2, greyStroke3, greenStroke, orangeStroke, redStroke, redStroke4;

   // ---------------------------------------------------------------- play
   /** Price per object type: 0 missile, 1 anti-tank and 2 laser towers, 3 mine, 4 rail. */
   public static int[] baseCosts = {100, 120, 150, 40, 20};
   public static int money;
   public static short energy;
   public static int overviewMode = -1;
   public static boolean blinkActive, blinkOn = true;
   public static boolean needsReset;
   public static int penaltyStep;
   public static int quickAirSupports;
   public static int convoyIndex;
   public static int missionCount;
   public static boolean showTargetButton;
   public static boolean hasPendingUnlock, unlockNotified, unlockScreenPending;
   public static boolean announcing, announcementDue, redrawPending;
   public static long nextAnnouncementTime;
   public static int achievementValue = -1;
   public static String[] achievementsPending;
   public static Object modeBadge, tempPanel;
   public static boolean countdownActive, countdownEnded, countdownSoundFlag, successFlag;
   public static byte countdownSeconds;
   /** Energy a level starts with; each vehicle that escapes takes one. */
   public static final short START_ENERGY = 10;

   // ================================================================ start

   /**
    * Runs from the Application: the context and what depends only on it, the settings, the
    * records and the threads that nothing else creates.
    */
   public static void init(Application app)
   {
      context = app;
      packageName = app.getPackageName();
      marketPackage = packageName;
      ratingPackage = packageName;
      preferences = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
      SharedPreferences prefs = preferences;
      soundOn = prefs.getBoolean("sonido_on", true);
      hintsOn = prefs.getBoolean("hinst_on", true);
      showHealthBars = prefs.getBoolean("barra_salud", false);
      moveButtonOn = prefs.getBoolean("move_bt", true);
      startInstructionsOn = prefs.getBoolean("start_instructions", true);
      tapjoyOn = prefs.getBoolean("tapjoy_on", false);
      galaxyDetected = prefs.getBoolean("galaxy_s", false);
      difficulty = (byte) prefs.getInt("difficulty", 0);
      defaultDelay = prefs.getInt("delay", defaultDelay);

      Resources res = app.getResources();
      DisplayMetrics metrics = res.getDisplayMetrics();
      scaleFactor = metrics.density;
      isScaled = scaleFactor != 1f;
      hdGraphics = scaleFactor >= 1.5f;
      isHiDpi = BitmapLoader.instance.isLargeScreen(res) || BitmapLoader.instance.isXLargeScreen(res);
      isLandscape = metrics.widthPixels > metrics.heightPixels;

      // The version the records were written with, and the identity the tamper checks compare.
      try {
         PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
         savedVersion = Integer.toString(info.versionCode);
      } catch (Exception e) {
         savedVersion = "0";
      }
      keySeed = packageName;
      referenceCheckString = BUILD_PACKAGE;
      recommendLink = "market://details?id=" + marketPackage;
      try {
         ServerGame.apkZip = new ZipFile(app.getPackageResourcePath());
         // The building bar checks the package's manifest against the one this build ships.
         crcEntry = ServerGame.apkZip.getEntry("AndroidManifest.xml");
      } catch (Exception e) {
         ServerGame.apkZip = null;
      }
      // Both stamps are written only for the package the code names; a repackaged build leaves
      // them apart and Logros counts it against the player.
      if (!prefs.contains(PREF_LEVEL_START)) {
         int stamp = random.nextInt(1000) + 1;
         SharedPreferences.Editor editor = prefs.edit().putInt(PREF_LEVEL_START, stamp);
         if (BUILD_PACKAGE.equals(packageName))
            editor.putInt(PREF_LEVEL_END, stamp);
         editor.commit();
      }

      terrainList = new TerrainList();
      normalProgress = loadLogros("logros_normal");
      hardProgress = loadLogros("logros_intermedio");
      commandoProgress = loadLogros("logros_hard");
      setDifficulty(difficulty);
      estado = (EstadoNew) readObject(AngleMath.buildPath(app.getFilesDir(), "game_state_new", false));
      if (estado == null) {
         Estado old = (Estado) readObject(AngleMath.buildPath(app.getFilesDir(), "game_state", false));
         estado = new EstadoNew();
         if (old != null) {
            estado.copyFrom(old);
            estado.saveToFile();
         }
      }
      estado.applySoundOn();
      EstadoNew.soundOn = soundOn;

      String[] careerScreen = res.getStringArray(StringResources.pantalla_carreras);
      slotButtonText = careerScreen[0];
      dollarSuffix = res.getString(com.aldato.android.armored_lib.AppResources.millions).trim();

      textPaint = text(Color.WHITE, Paint.Align.CENTER, true, 14);
      soundPlayer = new SoundThread();
      soundPlayer.start();
   }

   private static Logros loadLogros(String name)
   {
      Logros l = (Logros) readObject(AngleMath.buildFilePath(context.getFilesDir(), name, false));
      return l != null ? l : new Logros();
   }

   /** Reads one serialised record; null when there is none or it can't be read. */
   private static Object readObject(String path)
   {
      File f = new File(path);
      if (!f.exists())
         return null;
      ObjectInputStream in = null;
      try {
         in = new ObjectInputStream(new FileInputStream(f));
         return in.readObject();
      } catch (Exception e) {
         return null;
      } finally {
         try { if (in != null) in.close(); } catch (Exception e) { }
      }
   }

   // ================================================================ settings

   public static void savePreference(String key, boolean value)
   {
      preferences.edit().putBoolean(key, value).commit();
   }

   public static void savePreference(String key, int value)
   {
      preferences.edit().putInt(key, value).commit();
   }

   /** Selects the difficulty and the progress record that goes with it. */
   public static void setDifficulty(int d)
   {
      difficulty = (byte) d;
      currentRecords = d == 2 ? commandoProgress : d == 0 ? normalProgress : hardProgress;
      if (preferences != null)
         savePreference("difficulty", d);
   }

   /** Tower strength follows the player's rank in the selected difficulty. */
   public static void applyDifficulty()
   {
      byte rank = currentRecords.getRank();
      for (byte t = 0; t < 4; t++)
         getTowerPool(t).setLevel(rank);
   }

   // ================================================================ resources

   /** The numeric tag of this build's resources: the version code the package declares. */
   public static String readResourceTag(Resources res)
   {
      return savedVersion;
   }

   /** Background and size of the menus, and the vehicle sheets' gadget and explosion frames. */
   public static void loadMapRects()
   {
      Resources res = context.getResources();
      if (background == null) {
         background = AngleMath.loadBitmap(res, DrawableResources.splash2, false);
         backgroundWidth = background.getWidth();
         backgroundHeight = background.getHeight();
      }
      gadgetBitmap = GameBitmaps.bitmaps[13];
      explosionBitmap = GameBitmaps.bitmaps[14];
      gadgetFrames = rowFrames(gadgetBitmap, 6);
      radarInmovilFrame = gadgetFrames[5];
      explosionFrames = rowFrames(explosionBitmap, 6);
      explosionFrameTimers = new long[explosionFrames.length];
      for (int i = 0; i < explosionFrameTimers.length; i++)
         explosionFrameTimers[i] = 120;
   }

   /**
    * The medal sheet (six medals in a row, shown beside the map and in the result dialog), and the
    * achievements, whose names come from the texts just loaded, with those already earned.
    */
   public static void loadMedalRects()
   {
      iconsBitmap = GameBitmaps.sideBitmaps[15];
      iconRects = rowFrames(iconsBitmap, 6);
      Achievements.initAchievements();
      Achievements.applyUnlockMask(preferences.getLong("achievements", 0));
   }

   /** Icons the dialogs draw: the medals, and the rank insignias as large icons. */
   public static void loadIconRects()
   {
      largeIconRects = rowFrames(GameBitmaps.sideBitmaps[14], 18);
      specialIconBitmap = GameBitmaps.sideBitmaps[15];
      specialIconSrc = iconRects[5];
   }

   /** The rank insignias, one per rank 0..17. */
   public static void loadDigitRects()
   {
      digitRects = rowFrames(GameBitmaps.sideBitmaps[14], 18);
   }

   /** The career pictures of the side panel (volunteer, regular, elite). */
   public static void loadTripleBitmaps()
   {
      bgBitmaps = new Bitmap[] { GameBitmaps.bitmaps[28], GameBitmaps.bitmaps[29], GameBitmaps.bitmaps[30] };
      bgSrcRect = new Rect(0, 0, bgBitmaps[0].getWidth(), bgBitmaps[0].getHeight());
   }

   /** The difficulty badges (rookie, veteran, commando). */
   public static void loadTripleBitmapsAlt()
   {
      bonusBitmaps = new Bitmap[] { GameBitmaps.bitmaps[31], GameBitmaps.bitmaps[32], GameBitmaps.bitmaps[35] };
      bonusRect = new Rect(0, 0, bonusBitmaps[0].getWidth(), bonusBitmaps[0].getHeight());
      menuBitmap = GameBitmaps.sideBitmaps[44];
      SourceRects.rects = new Rect[] { null, new Rect(0, 0, menuBitmap.getWidth(), menuBitmap.getHeight()) };
   }

   /** The bottom bar's buttons: play, pause, fast forward and zoom. */
   public static void loadHudRects()
   {
      btnBitmapA = GameBitmaps.bitmaps[23];
      btnBitmapB = GameBitmaps.bitmaps[24];
      footerBitmap = GameBitmaps.bitmaps[25];
      borderBitmap = GameBitmaps.bitmaps[26];
      bottomRectSrc = new Rect(0, 0, btnBitmapA.getWidth(), btnBitmapA.getHeight());
      footerRectSrc = new Rect(0, 0, borderBitmap.getWidth(), borderBitmap.getHeight());
   }

   /** n frames of equal width side by side across the whole bitmap. */
   private static Rect[] rowFrames(Bitmap b, int n)
   {
      int w = b.getWidth() / n;
      Rect[] r = new Rect[n];
      for (int i = 0; i < n; i++)
         r[i] = new Rect(i * w, 0, (i + 1) * w, b.getHeight());
      return r;
   }

   public static void loadSounds()
   {
      com.aldato.android.armoreddefense.gamelite_usa.GameResourceLoader.loadSounds();
   }

   /** Loads one sound into the pool; element 0 is the pool's id for it. */
   public static long[] loadSound(SoundPool pool, Context ctx, int resId, byte index)
   {
      soundNames[index] = ctx.getResources().getResourceEntryName(resId);
      return new long[] { pool.load(ctx, resId, 1) };
   }

   // ================================================================ level data

   /** Reads a serialised object shipped as a raw resource; null when there is none. */
   private static Object readRaw(String name)
   {
      Resources res = context.getResources();
      int id = res.getIdentifier(name, "raw", context.getPackageName());
      if (id == 0)
         return null;
      ObjectInputStream in = null;
      try {
         InputStream raw = res.openRawResource(id);
         in = new ObjectInputStream(raw);
         return in.readObject();
      } catch (Exception e) {
         return null;
      } finally {
         try { if (in != null) in.close(); } catch (Exception e) { }
      }
   }

   /** Name of a level's raw file: terrain, then the scenario name in lower case. */
   private static String levelFile(String terrain, String scenario)
   {
      return (terrain + "_" + scenario).toLowerCase().replaceAll("[^a-z0-9_]", "_");
   }

   /** Loads the campaign of the chosen scenario, or the quick game's. */
   public static void loadLevel()
   {
      String terrain = estado.getNombreTerreno();
      if (isQuickGame)
         altCampaign = (Escenario) readRaw(levelFile(terrain, "quick"));
      else
         mainCampaign = (Escenario) readRaw(levelFile(terrain, estado.getNombreEscenario()));
   }

   /** Loads the terrain map of the chosen scenario. */
   public static void loadTerrain()
   {
      terrainMap = (TerrenoMapGen) readRaw(estado.getNombreTerreno() + "_map");
      if (terrainMap != null) {
         terrainMap.initRandom();
         // The overview modes: mode 0 shows the map at half size, mode 1 the whole map on the
         // screen (never larger than mode 0).
         float whole = Math.min(0.5f, Math.min(screenWidth / (terrainMap.mNumColumnas * 32f), screenHeight / (terrainMap.mNumFilas * 32f)));
         scaleFactors = new float[] { 0.5f, whole };
         zoomFactors = new float[] { 2f, 1f / whole };
      }
   }

   /** True while the loaded backgrounds belong to another terrain. */
   public static boolean needsGenerators()
   {
      return !estado.getNombreTerreno().equals(loadedBackground);
   }

   /** Loads the terrain's background at full size and at the zoomed-out view's half size. */
   public static void loadTerrainAndGenerators()
   {
      String terrain = estado.getNombreTerreno();
      Resources res = context.getResources();
      int full = res.getIdentifier(terrain + "_bg", "drawable", context.getPackageName());
      int half = res.getIdentifier("zoom_x2_" + terrain + "_bg", "drawable", context.getPackageName());
      mapBackground = full != 0 ? AngleMath.loadBitmap(res, full, true) : null;
      halfMapBackground = half != 0 ? AngleMath.loadBitmap(res, half, true) : mapBackground;
      // The whole map of the full overview, at a quarter size, stretched over the side area.
      int whole = res.getIdentifier("zoom_x4_" + terrain + "_bg", "drawable", context.getPackageName());
      if (whole != 0) {
         menuBitmap = AngleMath.loadBitmap(res, whole, true);
         SourceRects.rects = new Rect[] { null, new Rect(0, 0, menuBitmap.getWidth(), menuBitmap.getHeight()) };
      }
      loadedBackground = terrain;
   }

   /** Restores the frozen game of the chosen scenario when it has one. */
   public static void loadDynamics()
   {
      frozenState = null;
      byte id = estado.getIdEscenario();
      if (!estado.isFrozen(id))
         return;
      int slot = preferences.getInt("svd_slot_" + id, 0);
      String name = estado.getNombreTerreno() + "_svd" + slot;
      frozenState = (EstadoCongelado) readObject(estado.mSalvar_en_SD
            ? AngleMath.buildPath(android.os.Environment.getExternalStorageDirectory(), name, false)
            : AngleMath.buildPath(context.getFilesDir(), name, false));
      if (frozenState != null && frozenState.restore() != -1)
         frozenState = null;
   }

   /** Saves go to the two slots of a scenario in turn, so a failed write leaves the last one. */
   public static byte toggleSlot(byte scenario)
   {
      byte slot = (byte) (1 - preferences.getInt("svd_slot_" + scenario, 1));
      savePreference("svd_slot_" + scenario, slot);
      return slot;
   }

   /** The level chosen for a game, when the scenario record names one. */
   public static TerrainEntry getSelectedLevel()
   {
      return currentLevel;
   }

   /** Saves the game in play, the scenario record, the progress and the purchases. */
   public static void saveGame()
   {
      if (estado != null && terrainMap != null && GameTimers.state != 10)
         new EstadoCongelado().save();
      if (estado != null)
         estado.saveToFile();
      if (currentRecords != null)
         currentRecords.guardarLogros(difficulty);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("points", points);
      editor.putLong("achievements", Achievements.getUnlockedMask());
      for (byte i = 2; i < unlockedScenarios.length; i++)
         editor.putBoolean("unlocked_" + i, unlockedScenarios[i]);
      editor.commit();
   }

   // ================================================================ level flow

   /** Counters of a level that a frozen game does not carry. */
   public static void resetLevelData()
   {
      needsReset = false;
      penaltyStep = 0;
      announcing = false;
      announcementDue = false;
      nextAnnouncementTime = 0;
      countdownEnded = false;
      countdownSoundFlag = false;
      successFlag = false;
   }

   public static void resetLevelFlags()
   {
      hasPendingUnlock = false;
      unlockNotified = false;
      unlockScreenPending = false;
      blinkActive = false;
      blinkOn = true;
      redrawPending = false;
   }

   /** A campaign level starts: money, energy and the records of this scenario and career. */
   public static void startNewGame()
   {
      startLevel();
      currentRecords.setEscenarioCarrera(estado.getIdEscenario(), estado.getCurrentCarrera());
      showTargetButton = currentRecords.getApoyosAereos() > 0;
   }

   /** The quick game starts with its own air supports and its intro messages. */
   public static void startQuickGame()
   {
      startLevel();
      quickAirSupports = 1;
      showTargetButton = true;
      convoyIndex = -4;
   }

   private static void startLevel()
   {
      // Points invested in the store become money for the next level.
      money = 200 + preferences.getInt("invested", 0);
      savePreference("invested", 0);
      energy = START_ENERGY;
      countdownActive = false;
      countdownSeconds = 0;
      pendingSave = false;
      doNextMission = false;
      missionOnScreen = 0;
      Achievements.resetSession();
      estado.resetMisionQuiet();
   }

   /** A vehicle got away: the player loses energy, and the mission its clean record. */
   public static void loseEnergy()
   {
      if (energy > 0)
         energy--;
      if (currentRecords != null && !isQuickGame)
         currentRecords.marcarPerdidaVida();
   }

   /** The result is announced and repeated every few seconds until the player leaves. */
   public static void startResultAnnouncement()
   {
      announcing = true;
      announcementDue = true;
      nextAnnouncementTime = System.currentTimeMillis() + 8000L;
   }

   public static void stopResultAnnouncement()
   {
      announcing = false;
      announcementDue = false;
   }

   /** Awards reward points and answers the new total. */
   public static int addPoints(int amount)
   {
      points += amount;
      if (preferences != null)
         preferences.edit().putLong("points", points).commit();
      return (int) points;
   }

   /** A notice kept for the next menu start (message 11): the achievements earned meanwhile. */
   public static void resetAchievementSession()
   {
      Achievements.resetSession();
   }

   /** An unlock earned in play (message 12): the new achievements are saved. */
   public static void saveUnlocks()
   {
      unlockScreenPending = false;
      saveGame();
   }

   /** A prompt kept for the next menu start (message 13). */
   public static void clearPendingPrompt()
   {
      pendingPrompt = false;
   }

   /** There are no social accounts in this build. */
   public static boolean hasPapayaAccount()
   {
      return papayaOn;
   }

   /** Scores are kept by the social network's leaderboard, opened here. */
   public static void submitScore()
   {
      com.jalvedex.social.PPYSocial.showGameDashboard(context);
   }

   /** Points shown by the store come from the saved total. */
   public static void reloadPoints()
   {
      points = preferences.getLong("points", points);
   }

   public static String getCheckString()
   {
      return context.getPackageName();
   }

   // ================================================================ pools and sprites

   public static PoolMisiles getMissilePool()
   {
      if (missilePool == null)
         missilePool = new PoolMisiles();
      return missilePool;
   }

   public static PoolTrazadoras getTracerPool()
   {
      if (tracerPool == null)
         tracerPool = new PoolTrazadoras();
      return tracerPool;
   }

   public static PoolRailways getRailPool()
   {
      if (railPool == null)
         railPool = new PoolRailways();
      return railPool;
   }

   public static PoolVehiculos getVehiclePool()
   {
      if (vehiclePool == null)
         vehiclePool = new PoolVehiculos();
      return vehiclePool;
   }

   /** Tower pools by type: 0 missile, 1 anti-tank, 2 laser, 3 mines. */
   public static PoolTorres getTowerPool(byte type)
   {
      switch (type) {
      case 0:
         if (missileTowerPool == null) missileTowerPool = new PoolTorres(type);
         return missileTowerPool;
      case 1:
         if (atTowerPool == null) atTowerPool = new PoolTorres(type);
         return atTowerPool;
      case 2:
         if (laserTowerPool == null) laserTowerPool = new PoolTorres(type);
         return laserTowerPool;
      default:
         if (mineTowerPool == null) mineTowerPool = new PoolTorres((byte) 3);
         return mineTowerPool;
      }
   }

   public static RailWayTorresMap getRailwayMap()
   {
      if (railwayMap == null)
         railwayMap = new RailWayTorresMap();
      return railwayMap;
   }

   public static Diana getDianaSprite()
   {
      if (diana == null) {
         diana = new Diana();
         Rect[] frames = AngleMath.dianaFrames();
         long[] times = new long[frames.length];
         for (int i = 0; i < times.length; i++)
            times[i] = 100;
         diana.initSprite(GameBitmaps.bitmaps[0], frames.length, frames, times,
               frames[0].width(), frames[0].height(), false, 0, 0);
         // Frame 0 is the fuse: Diana's own times.
         diana.reset();
      }
      return diana;
   }

   /** A fresh level starts with empty pools and rail map. */
   public static void resetPools()
   {
      getMissilePool().clearAll();
      getTracerPool().clearAll();
      for (byte t = 0; t < 4; t++)
         getTowerPool(t).clearAll();
      getRailPool().clearAll();
      getVehiclePool().clearAll();
      getRailwayMap().reset();
   }

   /** A sprite over the frames of a sheet, all of one duration. */
   private static Sprite sheetSprite(Bitmap sheet, Rect[] frames)
   {
      long[] times = new long[frames.length];
      for (int i = 0; i < times.length; i++)
         times[i] = 1000;
      Sprite s = new Sprite();
      s.initSprite(sheet, frames.length, frames, times, 0, 0, false, 0, 0);
      return s;
   }

   /** The icons dragged from the tower bar: missile, anti-tank, laser and target. */
   public static Sprite getTankSprite()
   {
      return sheetSprite(GameBitmaps.sideBitmaps[7], rowFrames(GameBitmaps.sideBitmaps[7], 4));
   }

   /** The icons dragged from the building bar: the two rails and the mine, and their copies. */
   public static Sprite getSixFrameSprite()
   {
      return sheetSprite(GameBitmaps.sideBitmaps[9], rowFrames(GameBitmaps.sideBitmaps[9], 6));
   }

   /** The placement cursor: frame 0 where the object can't stand, frame 1 where it can. */
   public static Sprite getTwoFrameSprite()
   {
      return sheetSprite(GameBitmaps.sideBitmaps[8], rowFrames(GameBitmaps.sideBitmaps[8], 2));
   }

   /** The tower bar's art for the selected difficulty and screen. */
   private static Bitmap towerBarBitmap()
   {
      int slot = hdGraphics ? (difficulty == 2 ? 25 : difficulty == 1 ? 33 : 27)
            : (difficulty == 2 ? 5 : difficulty == 1 ? 32 : 19);
      return GameBitmaps.sideBitmaps[slot];
   }

   /**
    * A bar of tower buttons: frame 0 is the bar of n buttons, frame 1 the overlay of a disabled
    * button, below the first button.
    */
   private static FilaBotonesHorizontal towerBar(int n)
   {
      Bitmap b = towerBarBitmap();
      int size = b.getHeight() / 2;
      Rect[] frames = { new Rect(0, 0, size * n, size), new Rect(0, size, size, size * 2) };
      FilaBotonesHorizontal bar = new FilaBotonesHorizontal();
      bar.initSprite(b, 2, frames, new long[] { 1000, 1000 }, 0, 0, true, 0, 0);
      short[] split = new short[n * 2];
      for (int i = 0; i < n; i++) {
         split[i * 2] = (short) (i * size);
         split[i * 2 + 1] = (short) ((i + 1) * size - 1);
      }
      bar.configure(n, size * n, size, size);
      bar.setSplitCoordinates(split);
      bar.initDisabledButtons();
      return bar;
   }

   /** The three tower buttons: missile, anti-tank, laser. */
   public static FilaBotonesHorizontal getButtonRowThree()
   {
      if (rowThree == null)
         rowThree = towerBar(3);
      return rowThree;
   }

   /** The tower buttons and the target, with the count of targets left. */
   public static FilaBotonesHorizontal getButtonRowFour()
   {
      if (rowFour == null)
         rowFour = towerBar(4);
      rowFour.setTextoDianas(0);
      return rowFour;
   }

   /** The building buttons, stacked: horizontal rail, vertical rail, mine. */
   public static FilaBotonesVertical getVerticalButtonRow()
   {
      if (verticalRow == null) {
         int slot = hdGraphics ? (difficulty == 2 ? 26 : difficulty == 1 ? 35 : 28)
               : (difficulty == 2 ? 6 : difficulty == 1 ? 34 : 20);
         Bitmap b = GameBitmaps.sideBitmaps[slot];
         int size = b.getWidth() / 2;
         Rect[] frames = { new Rect(0, 0, size, size * 3), new Rect(size, 0, size * 2, size) };
         verticalRow = new FilaBotonesVertical();
         verticalRow.initSprite(b, 2, frames, new long[] { 1000, 1000 }, 0, 0, true, 0, 0);
         short[] split = new short[6];
         for (int i = 0; i < 3; i++) {
            split[i * 2] = (short) (i * size);
            split[i * 2 + 1] = (short) ((i + 1) * size - 1);
         }
         verticalRow.configure(size * 3, size);
         verticalRow.setSplitCoordinates(split);
         verticalRow.initDisabledButtons();
      }
      return verticalRow;
   }

   /** The hint panels of the build bars: the figures of each tower, and what mines and rails do. */
   public static void prepareScreen()
   {
      laserHint = hintPanel(new String[] { training2Lines[5], training2Lines[6] });
      antiTankHint = hintPanel(new String[] { training2Lines[7], training2Lines[8] });
      missileHint = hintPanel(new String[] { training2Lines[9], training2Lines[10] });
      dynamiteHint = hintPanel(training44Lines);
      mineHint = hintPanel(training4Lines);
      railHint = hintPanel(training3Lines);
   }

   private static ListPanel hintPanel(String[] lines)
   {
      ListPanel p = new ListPanel();
      p.setLines(lines);
      return p;
   }

   // ================================================================ menus

   /** Centres a menu on the screen. */
   private static void center(com.aldato.android.armored_lib.menus.BaseMenu menu, int w, int h)
   {
      menu.posicionLeftTop(Math.max(0, (w - menu.mWidth) / 2), Math.max(0, (h - menu.mHeight) / 2), w, h);
   }

   // Each menu is built and laid out once, and kept for the next visit.
   private static MainMenu2 mainMenu;
   private static OptionsMenu scenarioMenu;
   private static LevelMenu levelMenu;
   private static RecordsMenu recordsMenu;
   private static PantallaDetalles detailsMenu;
   private static InfoMenu warningMenu;
   private static CounterMenu storeMenu;

   /** The main menu. */
   public static MainMenu2 getMainMenu(int w, int h)
   {
      if (mainMenu == null) {
         mainMenu = new MainMenu2(true);
         center(mainMenu, w, h);
      }
      return mainMenu;
   }

   /** The scenario list. */
   public static OptionsMenu getScenarioMenu(int w, int h)
   {
      if (scenarioMenu == null) {
         scenarioMenu = new OptionsMenu();
         center(scenarioMenu, w, h);
      }
      return scenarioMenu;
   }

   /** The level grid, by difficulty, career and level. */
   public static LevelMenu getLevelMenu(int w, int h)
   {
      if (levelMenu == null) {
         levelMenu = new LevelMenu();
         levelMenu.posicionLeftTop(0, 0, w, h);
      }
      return levelMenu;
   }

   /** The records of the three careers. */
   public static RecordsMenu getRecordsMenu(int w, int h)
   {
      if (recordsMenu == null) {
         recordsMenu = new RecordsMenu();
         recordsMenu.posicionLeftTop(0, 0, w, h);
      }
      return recordsMenu;
   }

   /** The details of a career's records. */
   public static PantallaDetalles getDetailsScreen(int w, int h)
   {
      if (detailsMenu == null) {
         detailsMenu = new PantallaDetalles();
         detailsMenu.posicionLeftTop(0, 0, w, h);
      }
      return detailsMenu;
   }

   /** The warning before a level below the player's rank; setInfo lays it out. */
   public static InfoMenu getWarningMenu(int w, int h)
   {
      if (warningMenu == null)
         warningMenu = new InfoMenu();
      return warningMenu;
   }

   /** The store. */
   public static CounterMenu getStoreMenu(int w, int h)
   {
      if (storeMenu == null) {
         storeMenu = new CounterMenu();
         center(storeMenu, w, h);
      }
      return storeMenu;
   }

   public static MessageDialog getDialogMenu()
   {
      if (dialogMenu == null)
         dialogMenu = new MessageDialog();
      return dialogMenu;
   }

   /** The sell and upgrade panel of a tower in play. */
   public static CostMenu getMenuPanel()
   {
      if (menuPanel == null)
         menuPanel = new CostMenu();
      return menuPanel;
   }

   // ================================================================ paints

   private static Paint text(int color, Paint.Align align, boolean bold, int size)
   {
      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setColor(color);
      p.setTextAlign(align);
      if (bold)
         p.setTypeface(Typeface.DEFAULT_BOLD);
      p.setTextSize(isScaled ? size * scaleFactor : size);
      return p;
   }

   private static Paint stroke(int color, float width)
   {
      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setColor(color);
      p.setStyle(Paint.Style.STROKE);
      p.setStrokeWidth(width);
      return p;
   }

   /** Labels of the buttons and dialogs, to copy. */
   public static Paint getBlackTextPaint()
   {
      if (blackText == null) blackText = text(Color.BLACK, Paint.Align.CENTER, true, 16);
      return blackText;
   }

   /** Labels of disabled buttons, to copy. */
   public static Paint getGrayTextPaint()
   {
      if (grayText == null) grayText = text(Color.DKGRAY, Paint.Align.CENTER, true, 16);
      return grayText;
   }

   /** Values in the career panels. */
   public static Paint getTitlePaint()
   {
      if (titleText == null) titleText = text(0xFF0A2A80, Paint.Align.LEFT, true, 14);
      return titleText;
   }

   /** Numbers and names of the level grid's cells. */
   public static Paint getCenteredPaint()
   {
      if (centeredText == null) centeredText = text(Color.WHITE, Paint.Align.CENTER, true, 12);
      return centeredText;
   }

   public static Paint getAlertPaint()
   {
      if (alertText == null) alertText = text(Color.RED, Paint.Align.CENTER, true, 12);
      return alertText;
   }

   /** Range circles. */
   public static Paint getStrokePaint()
   {
      if (strokePaint == null) strokePaint = stroke(0xA0FFFFFF, 2f);
      return strokePaint;
   }

   public static Paint getCreamStrokePaint()
   {
      if (creamStroke == null) creamStroke = stroke(0xFFFFF5C0, 2f);
      return creamStroke;
   }

   public static Paint getGreyStroke1Paint()
   {
      if (greyStroke1 == null) greyStroke1 = stroke(0xFF404040, 1f);
      return greyStroke1;
   }

   public static Paint getGreyStroke2Paint()
   {
      if (greyStroke2 == null) greyStroke2 = stroke(0xFF808080, 2f);
      return greyStroke2;
   }

   public static Paint getGreyStroke3Paint()
   {
      if (greyStroke3 == null) greyStroke3 = stroke(0xFFC0C0C0, 3f);
      return greyStroke3;
   }

   /** Health bars by what is left: green, orange, red. */
   public static Paint getGreenStrokePaint()
   {
      if (greenStroke == null) greenStroke = stroke(0xFF20C020, 3f);
      return greenStroke;
   }

   public static Paint getOrangeStrokePaint()
   {
      if (orangeStroke == null) orangeStroke = stroke(0xFFFF9900, 3f);
      return orangeStroke;
   }

   public static Paint getRedStrokePaint()
   {
      if (redStroke == null) redStroke = stroke(0xFFE02020, 3f);
      return redStroke;
   }

   /** The trail of a missile. */
   public static Paint getRedStroke4Paint()
   {
      if (redStroke4 == null) redStroke4 = stroke(0xFFE02020, 4f);
      return redStroke4;
   }
}

/*
 * Loads game resources on a background thread. Each ResourceLoaderThread is built with a one-byte
 * task id, takes its thread name from loadTags at that index, and run() passes the id to one
 * loader. Task 0 is handled here by loadTexts. It reads localized strings and string arrays into
 * static GameState fields, builds several combined label arrays, fills the shared GameBitmaps
 * tables once, and then runs GameState's rectangle and triple-bitmap loaders. Results are left in
 * static fields of GameState, GameBitmaps and whatever the other loaders write rather than
 * returned, so anything reading them depends on the thread having finished.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

public final class ResourceLoaderThread extends Thread implements GameConstants
{
   /**
    * Task id fixed at construction; run() switches on it, so it decides the whole of this thread's
    * work.
    */
   private byte task;

   /**
    * tid also indexes loadTags for the thread name, so a value outside that array's bounds,
    * including a negative byte, throws here before the thread can be started.
    */
   public ResourceLoaderThread( byte tid )
   {
      task = tid;
      setName( loadTags[tid] );
   }
   @Override
   public final void run()
   {
      // Ids 6 and 7, like any id not listed, reach the default branch and the thread ends without
      // loading anything.
      switch ( task )
      {
      case 0: loadTexts(); break;
      case 1: GameState.loadLevel(); break;
      case 2: GameState.loadTerrain(); break;
      // Task 3 may legitimately do nothing: the combined terrain and generator load runs only when
      // GameState.needsGenerators() reports true at the moment the thread runs.
      case 3:
         if( GameState.needsGenerators() )
            GameState.loadTerrainAndGenerators();
         break;
      case 4: GameState.loadDynamics(); break;
      case 5: GameState.loadSounds(); break;
      case 8: BonusTables.loadPurchases(); break;
      default: break;
      }
   }
   
   /**
    * Needs GameState.context to be set before it runs, because every string and bitmap comes from
    * its Resources. Re-running it reloads all texts but skips any bitmap table that is already
    * non-null.
    */
   private static final void loadTexts()
   {
      Resources res = GameState.context.getResources();

      GameState.millionsText = res.getString( R.string.millions );
      GameState.hardText = res.getString( R.string.txt_hard );
      GameState.hardShortText = res.getString( R.string.txt_hard_mini );
      GameState.normalShortText = res.getString( R.string.txt_normal_mini );
      GameState.normalText = res.getString( R.string.txt_normal );
      GameState.commandoText = res.getString( R.string.txt_comando );
      // Index 0 is normal, 1 is hard and 2 is commando; the entries are the same String references
      // just stored in the separate fields.
      GameState.difficultyNames = new String[3];
         GameState.difficultyNames[0] = GameState.normalText;
         GameState.difficultyNames[1] = GameState.hardText;
         GameState.difficultyNames[2] = GameState.commandoText;
      GameState.rewardText = res.getString( R.string.reward );
      GameState.confirmText = res.getString( R.string.confirmar );
      GameState.pressButtonsText = res.getString( R.string.txt_press_buttons );
      GameState.txtMoneyEarned = res.getString( R.string.txt_money_earned );
      GameState.txtTotalDestroyed = res.getString( R.string.txt_vehicles_destroyed );
      GameState.rankNames = res.getStringArray( R.array.rank_txt );
      GameState.tierNames = res.getStringArray( R.array.medalla_txt );
      GameState.rankLevelTexts = res.getStringArray( R.array.rank_nivel_txt );
      GameState.typeNames = res.getStringArray( R.array.career_txt );
      GameState.missionNames = res.getStringArray( R.array.nivel_txt );
      GameState.infoTexts = res.getStringArray( R.array.pantalla_confirmacion );
      GameState.infoTitle = res.getString( R.string.warning );
      GameState.infoSuffix = res.getString( R.string.level );
      GameState.infoButtonTexts = res.getStringArray( R.array.pantalla_confirmacion_reset );
      GameState.detailsScreen = res.getStringArray( R.array.pantalla_detalles );
      GameState.storeScreen = res.getStringArray( R.array.pantalla_store );
      GameState.menuLabels = res.getStringArray( R.array.pantalla_store_buy_full );
      GameState.extendedOptionLabels = res.getStringArray( R.array.pantalla_escenarios );
      GameState.defaultOptionLabels = res.getStringArray( R.array.pantalla_escenarios_original );
      GameState.lockedSuffix = res.getString( R.string.preview );
      GameState.extraButtonLabel = res.getString( R.string.buy );
      GameState.mainMenuLabels = res.getStringArray( R.array.pantalla_inicio );
      GameState.startFreeScreen = res.getStringArray( R.array.pantalla_inicio_free );
      
      // scenarioNames is read from the same array resource as extendedOptionLabels but as a
      // separate getStringArray call, so the two arrays are not the same object.
      GameState.scenarioNames = res.getStringArray( R.array.pantalla_escenarios );
      // optionLabels is scenarioNames without entries 5 and 6. The length-2 size only matches when
      // the source has at least seven entries, so both skipped indices exist. For example, nine
      // scenarios give seven labels: indices 0–4 and 7–8.
      GameState.optionLabels = new String[GameState.scenarioNames.length-2];
      byte c = 0;
      // The byte loop counter limits the source array to at most 127 entries.
      for( byte i = 0 ; i < GameState.scenarioNames.length ; i++ )
      {
      	if( i == 5 || i == 6 )
      		continue;
      	GameState.optionLabels[c++] = new String(GameState.scenarioNames[i]);
      }

      // Slots 0–8 hold three consecutive copies of rankLevelTexts, and slots 9–11 are set below.
      // This fits only when rankLevelTexts has exactly three entries: 3 × 3 = 9 copies end at slot
      // 8. More entries would run past the fill or be overwritten.
      GameState.rankLabels = new String[ 12 ];
      byte c2 = 0;
      for( byte i = 0 ; i < 3 ; i++ )
      	for( byte j = 0 ; j < GameState.rankLevelTexts.length ; j++, c2++ )
      		GameState.rankLabels[c2] = new String( GameState.rankLevelTexts[j] );
      GameState.rankLabels[9] = new String( GameState.normalText );
      GameState.rankLabels[10] = new String( GameState.hardText );
      // Slot 11 reuses the last entry of the details-screen array rather than a dedicated string.
      GameState.rankLabels[11] = new String( GameState.detailsScreen[GameState.detailsScreen.length-1] );
      
      GameState.pressScreenText = res.getString( R.string.press_the_screen );
      GameState.training4Lines = res.getStringArray( R.array.dialogo_training_4 );
      GameState.training4Title = res.getString( R.string.titulo_training_4 );
      if( GameState.hideTrainingLines )
      {
         GameState.training4Lines[5] = "";
         GameState.training4Lines[6] = "";
      }
      GameState.training3Lines = res.getStringArray( R.array.dialogo_training_3 );
      GameState.training3Title = res.getString( R.string.titulo_training_3 );
      GameState.training2Lines = res.getStringArray( R.array.dialogo_training_2 );
      c = 0;
      // The trimmed copy keeps indices 0–3 and everything from 13 on, dropping nine lines, then
      // appends three more, for a net size of length minus 6. For example, 16 lines keep 4 + 3 = 7
      // and gain 3, giving 10. This sizing holds for any source with at least 13 lines.
      GameState.training2Trimmed = new String[GameState.training2Lines.length-6];
      for( byte i = 0 ; i < GameState.training2Lines.length ; i++ )
      {
         if( i < 4 || i > 12 )
            GameState.training2Trimmed[c++] = new String( GameState.training2Lines[i] );
      }
      GameState.training2Trimmed[c++] = "";
      GameState.training2Trimmed[c++] = GameState.training4Lines[5];
      GameState.training2Trimmed[c++] = GameState.training4Lines[6];
      GameState.training2Title = res.getString( R.string.titulo_training_2 );
      GameState.fireTimeText = res.getString( R.string.fire_time );
      GameState.noBlindText = res.getString( R.string.no_blind );
      GameState.blindText = res.getString( R.string.blind );
      GameState.rangeText = res.getString( R.string.range );
      GameState.tapjoyPointsText = res.getString( R.string.tapjoy_puntos_text );
      GameState.tapjoyFirstTimeText = res.getString( R.string.tapjoy_puntos_primera_vez_text );
      GameState.missionsLockedText = res.getString( R.string.missions_locked );
      
      String fireTimeLine = GameState.training2Lines[5] + " " + (int) BonusTables.fireTimes[2] 
              + ", " + GameState.fireTimeText + " 1.2";
      GameState.training2Lines[5] = new String( fireTimeLine );
      // The indented second line of this pair shows noBlindText in place of a blind value, unlike
      // the two pairs below.
      fireTimeLine = "  " + GameState.rangeText + " " + BonusTables.rangeValues[2] 
              + ", " + GameState.noBlindText;
      GameState.training2Lines[6] = new String( fireTimeLine );

      // This pair's fire time is followed by a literal " x 2" before the factor 1.3.
      fireTimeLine = GameState.training2Lines[7] + " " + (int) BonusTables.fireTimes[1] 
              + " x 2, " + GameState.fireTimeText + " 1.3";
      GameState.training2Lines[7] = new String( fireTimeLine );
      // Here the blind value comes from BonusTables.blindValues at the same index as the range.
      fireTimeLine = "  " + GameState.rangeText + " " + BonusTables.rangeValues[1] 
              + ", " + GameState.blindText + " " + BonusTables.blindValues[1];
      GameState.training2Lines[8] = new String( fireTimeLine );

      // Last pair: entry 0 of each table, with factor 1.4.
      fireTimeLine = GameState.training2Lines[9] + " " + (int) BonusTables.fireTimes[0] 
              + ", " + GameState.fireTimeText + " 1.4";
      GameState.training2Lines[9] = new String( fireTimeLine );
      fireTimeLine = "  " + GameState.rangeText + " " + BonusTables.rangeValues[0] 
              + ", " + GameState.blindText + " " + BonusTables.blindValues[0];
      GameState.training2Lines[10] = new String( fireTimeLine );

      GameState.training1Lines = res.getStringArray( R.array.dialogo_training_1 );
      GameState.training1Title = res.getString( R.string.titulo_training_1 );
      GameState.training0Lines = res.getStringArray( R.array.dialogo_training_0 );
      GameState.training0Title = res.getString( R.string.titulo_training_0 );
      GameState.training11Lines = res.getStringArray( R.array.dialogo_training_11 );
      GameState.training11Title = res.getString( R.string.titulo_training_11 );
      GameState.training22Lines = res.getStringArray( R.array.dialogo_training_22 );
      GameState.training22Title = res.getString( R.string.titulo_training_22 );
      GameState.training33Lines = res.getStringArray( R.array.dialogo_training_33 );
      GameState.training33Title = res.getString( R.string.titulo_training_33 );
      GameState.training44Lines = res.getStringArray( R.array.dialogo_training_44 );
      GameState.training44Title = res.getString( R.string.titulo_training_44 );
      GameState.finTutorialLines = res.getStringArray( R.array.dialogo_fin_tutorial );
      GameState.finTutorialTitle = res.getString( R.string.titulo_fin_tutorial );
      GameState.winTitle = res.getString( R.string.titulo_fin_win );
      GameState.loseTitle = res.getString( R.string.titulo_fin_defeat );
      GameState.footerText = res.getString( R.string.titulo_fin_siguiente );
      GameState.officerMoneyText = res.getStringArray( R.array.fin_scn_dinero_oficial );
      GameState.generalMoneyText = res.getStringArray( R.array.fin_scn_dinero_general );
      GameState.rankReachedText = res.getStringArray( R.array.fin_rango_objetivo );
      GameState.rankMissingText = res.getStringArray( R.array.fin_no_rango_objetivo );
      GameState.liteWinText = res.getStringArray( R.array.fin_win_lite );
      GameState.winText = res.getStringArray( R.array.fin_win );
      GameState.defeatText = res.getStringArray( R.array.fin_defeat );
      GameState.dialogMessage = res.getStringArray( R.array.loading_resources );
      GameState.promotionTitle = res.getString( R.string.promotion_title );
      GameState.promotionMedalTitle = res.getString( R.string.promotion_medal_title );
      GameState.promotionMedal = res.getString( R.string.promotion_medal );
      GameState.extraAirTitle = res.getString( R.string.extra_air_title );
      GameState.promotionAt = res.getString( R.string.promotion_at );
      GameState.promotionLaser = res.getString( R.string.promotion_laser );
      GameState.promotionMines = res.getString( R.string.promotion_mines );
      GameState.promotionTo = res.getStringArray( R.array.promotion_to );
      GameState.medal0Text = res.getString( R.string.medal_0 );
      GameState.medal1Text = res.getString( R.string.medal_1 );
      GameState.medal3Text = res.getString( R.string.medal_3 );
      GameState.medal4Text = res.getString( R.string.medal_4 );
      GameState.awardedMedals = res.getStringArray( R.array.awarded_medal );
      GameState.rangeUpText = res.getString( R.string.up_range );
      GameState.upgrade2Text = res.getString( R.string.up_l3 );
      GameState.upgrade1Text = res.getString( R.string.up_l2 );
      GameState.sellText = res.getString( R.string.up_sell );
      // costSuffix is built from the millions text already loaded above, so it must follow that
      // read.
      GameState.costSuffix = GameState.millionsText + ")";
      GameState.txtMoneyTotal = res.getString( R.string.txt_total );
      GameState.txtMoneyRace = res.getString( R.string.txt_career );
      GameState.captionText = res.getString( R.string.txt_tutorial );
      GameState.tutorialEndText = res.getString( R.string.tutorial_fin );
      GameState.scoreText = res.getString( R.string.score );
      GameState.achievementsText = res.getString( R.string.achievement );
      GameState.recommendPrefix = res.getString( R.string.papaya_tell_friends_msg );
      
      // The bitmap table is created and filled only once; later runs keep the existing images.
      // Slots not set here stay null in the 37-slot array.
      if( GameBitmaps.bitmaps == null )
      {
    	GameBitmaps.bitmaps = new Bitmap[37];
        GameBitmaps.bitmaps[7] = AngleMath.loadBitmap( res, R.drawable.tanque_pesado_2, true );
        GameBitmaps.bitmaps[1] = AngleMath.loadBitmap( res, R.drawable.m1_3, true );
        GameBitmaps.bitmaps[15] = AngleMath.loadBitmap( res, R.drawable.tanque_medio_5, true );
        GameBitmaps.bitmaps[19] = AngleMath.loadBitmap( res, R.drawable.halftrack_7, true );
        GameBitmaps.bitmaps[20] = AngleMath.loadBitmap( res, R.drawable.mini_5, true );
        GameBitmaps.bitmaps[21] = AngleMath.loadBitmap( res, R.drawable.super_4, true );
        GameBitmaps.bitmaps[13] = AngleMath.loadBitmap( res, R.drawable.todo_gadgets_9, true);
        GameBitmaps.bitmaps[14] = AngleMath.loadBitmap( res, R.drawable.tanque_destruido_2, true );
        // Slot 27 and dstRect are set only when launchRectEnabled is true. The rectangle takes the
        // image's own width and height with its origin at 0,0.
        if( GameState.launchRectEnabled )
        {
           GameBitmaps.bitmaps[27] = AngleMath.loadBitmap( res, R.drawable.rect_launch_2, true );
           GameBitmaps.dstRect = new Rect( 0, 0, GameBitmaps.bitmaps[27].getWidth(), GameBitmaps.bitmaps[27].getHeight() );
        }
        // This value is parsed while the table is only partly filled. A tag that is not a valid
        // long throws NumberFormatException, which ends run() with slots 28 onward and the side
        // table not loaded. The table is already non-null by then, so a later run would skip
        // refilling it.
        GameState.resourceTagValue = Long.parseLong( GameState.readResourceTag( res ) );
        GameBitmaps.bitmaps[28] = AngleMath.loadBitmap( res, R.drawable.voluntario_1, false );
        GameBitmaps.bitmaps[29] = AngleMath.loadBitmap( res, R.drawable.regular_1, false );
        GameBitmaps.bitmaps[30] = AngleMath.loadBitmap( res, R.drawable.elite_1, false );
        GameBitmaps.bitmaps[31] = AngleMath.loadBitmap( res, R.drawable.rookie, false );
        GameBitmaps.bitmaps[32] = AngleMath.loadBitmap( res, R.drawable.veteran, false );
        GameBitmaps.bitmaps[35] = AngleMath.loadBitmap( res, R.drawable.comando, false );
        // Slot 33 is loaded only when koreanAgeEnabled is true; otherwise it stays null.
        if( GameState.koreanAgeEnabled )
           GameBitmaps.bitmaps[33] = AngleMath.loadBitmap( res, R.drawable.korean_age, false );
    	GameBitmaps.bitmaps[36] = AngleMath.loadBitmap( res, R.drawable.launcher_free_2, false );
    	// bitmapCount is the array length, 37, not the number of images actually loaded.
    	GameBitmaps.bitmapCount = GameBitmaps.bitmaps.length;
      }
      // Guarded the same way as the main table: it is created once, and the unlisted slots among
      // its 61 stay null.
      if( GameBitmaps.sideBitmaps == null )
      {
    	GameBitmaps.sideBitmaps = new Bitmap[61];
        GameBitmaps.sideBitmaps[14] = AngleMath.loadBitmap( res, R.drawable.insignias_4, true );
        GameBitmaps.sideBitmaps[15] = AngleMath.loadBitmap( res, R.drawable.medallas_5, true );
        GameBitmaps.sideBitmaps[29] = AngleMath.loadBitmap( res, R.drawable.new_btn_enabled_226_70, false );
        GameBitmaps.sideBitmaps[30] = AngleMath.loadBitmap( res, R.drawable.new_btn_disabled_226_70, false );
        GameBitmaps.sideBitmaps[31] = AngleMath.loadBitmap( res, R.drawable.new_btn_back_170_70, false );
        GameBitmaps.sideBitmaps[51] = AngleMath.loadBitmap( res, R.drawable.new_btn_buy_96x70, false );
        GameBitmaps.sideBitmaps[13] = AngleMath.loadBitmap( res, R.drawable.new_panel_voluntario, false );
        GameBitmaps.sideBitmaps[21] = AngleMath.loadBitmap( res, R.drawable.new_panel_regular, false );
        GameBitmaps.sideBitmaps[22] = AngleMath.loadBitmap( res, R.drawable.new_panel_elite, false );
        GameBitmaps.sideBitmaps[38] = AngleMath.loadBitmap( res, R.drawable.new_bt_rookie, false );
        GameBitmaps.sideBitmaps[39] = AngleMath.loadBitmap( res, R.drawable.new_bt_veteran, false );
        GameBitmaps.sideBitmaps[40] = AngleMath.loadBitmap( res, R.drawable.new_bt_comando, false );
        GameBitmaps.sideBitmaps[41] = AngleMath.loadBitmap( res, R.drawable.new_on, false );
        GameBitmaps.sideBitmaps[42] = AngleMath.loadBitmap( res, R.drawable.new_off, false );
        GameBitmaps.sideBitmaps[43] = AngleMath.loadBitmap( res, R.drawable.new_btn_detail, false );
        GameBitmaps.sideBitmaps[48] = AngleMath.loadBitmap( res, R.drawable.nivel_enabled_80x70, false );
        GameBitmaps.sideBitmaps[49] = AngleMath.loadBitmap( res, R.drawable.nivel_disabled_80x70, false );
        GameBitmaps.sideBitmaps[44] = AngleMath.loadBitmap( res, R.drawable.new_panel2, false );
        GameBitmaps.sideBitmaps[45] = AngleMath.loadBitmap( res, R.drawable.volunteer70, false );
        GameBitmaps.sideBitmaps[46] = AngleMath.loadBitmap( res, R.drawable.regular70, false );
        GameBitmaps.sideBitmaps[47] = AngleMath.loadBitmap( res, R.drawable.elite70, false );
        GameBitmaps.sideBitmaps[52] = AngleMath.loadBitmap( res, R.drawable.ad_to_spend_226x42, false );
        GameBitmaps.sideBitmaps[53] = AngleMath.loadBitmap( res, R.drawable.buy_full_3, false );
        GameBitmaps.sideBitmaps[54] = AngleMath.loadBitmap( res, R.drawable.store, false );
        GameBitmaps.sideBitmaps[55] = AngleMath.loadBitmap( res, R.drawable.lock_37x41, false );
        GameBitmaps.sideBitmaps[58] = AngleMath.loadBitmap( res, R.drawable.score118x54, false );
        // Slots 59 and 60 are loaded only when papayaEnabled is true, so drawing code must allow
        // for them being null.
        if( GameState.papayaEnabled )
        {
           GameBitmaps.sideBitmaps[59] = AngleMath.loadBitmap( res, R.drawable.papaya_friends, false );
           GameBitmaps.sideBitmaps[60] = AngleMath.loadBitmap( res, R.drawable.papaya_32x32, false );
        }
      }
      // These rectangle and triple-bitmap loaders run on every call, after both bitmap tables
      // exist, even when the tables were already present from an earlier run.
      GameState.loadMapRects();
      GameState.loadMedalRects();
      GameState.loadIconRects();
      GameState.loadDigitRects();
      GameState.loadTripleBitmaps();
      GameState.loadTripleBitmapsAlt();
   }
}

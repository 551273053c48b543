/*
 * Loads the game's sound effects and sprite bitmaps into static tables held by SoundManager,
 * GameState and GameBitmaps. Both methods read GameState.context, so it must be set before either
 * runs. loadSounds fills SoundManager.soundIds behind a null check. loadSprites fills fixed slots
 * of GameBitmaps.sideBitmaps and GameBitmaps.bitmaps behind a check on side slot 7, and picks hd
 * or md button art from GameState.hdGraphics. When its guard shows the tables are already filled,
 * each method returns without loading anything.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.SoundPool;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.SoundManager;

public final class GameResourceLoader implements GameConstants
{
  /**
   * The body runs only while soundIds is null, so later calls keep the ids from the first load.
   */
  public static void loadSounds()
  {
    if (SoundManager.soundIds == null)
    {
      // SoundManager.soundPool is read only after getInstance and init have run.
      SoundManager.getInstance();
      SoundManager.init(GameState.context);
      SoundPool pool = SoundManager.soundPool;
      Context context = GameState.context;

      // soundNames is sized 15 to match the 15 loadSound calls below, each of which is passed its
      // own index from 0 to 14 as a byte.
      GameState.soundNames = new String[15];
      // Each loadSound result's first element is cast to int and stored in array order, so
      // soundIds[i] holds the id for the resource passed index i. For example, s_minas is passed 8
      // and lands in soundIds[8].
      SoundManager.soundIds = new int[] { (int )GameState.loadSound(pool, context, R.raw.s_laser_2, (byte) 0)[0], (int)GameState.loadSound(pool, context, R.raw.s_at_inferno_2_disparos, (byte) 1)[0], 
          (int)GameState.loadSound(pool, context, R.raw.s_at_inferno_3_disparos_2, (byte) 2)[0], (int)GameState.loadSound(pool, context, R.raw.s_at_inferno_4_disparos_2, (byte) 3)[0], (int)GameState.loadSound(pool, context, R.raw.s_misil_5, (byte) 4)[0], 
          (int)GameState.loadSound(pool, context, R.raw.s_bomba_2, (byte) 5)[0], (int)GameState.loadSound(pool, context, R.raw.s_alarm_panic_corta_2, (byte) 6)[0], (int)GameState.loadSound(pool, context, R.raw.s_redoble_2, (byte) 7)[0], 
          (int)GameState.loadSound(pool, context, R.raw.s_minas, (byte) 8)[0], (int)GameState.loadSound(pool, context, R.raw.s_tanque_1, (byte) 9)[0], (int)GameState.loadSound(pool, context, R.raw.s_there_it_is_1, (byte) 10)[0], 
          (int)GameState.loadSound(pool, context, R.raw.s_danse_macabre_1, (byte) 11)[0], (int)GameState.loadSound(pool, context, R.raw.s_pick_tfno, (byte) 12)[0], (int)GameState.loadSound(pool, context, R.raw.s_drag2, (byte) 13)[0], 
          (int)GameState.loadSound(pool, context, R.raw.s_drop111, (byte) 14)[0] };
    }
  }

  static void loadSprites()
  {
    // Resources are fetched before the guard, so GameState.context must be non-null even on calls
    // that load nothing.
    Resources res = GameState.context.getResources();
    // Slot 7 still empty means the sprites have not been loaded yet
    if ((GameBitmaps.sideBitmaps != null) && (GameBitmaps.sideBitmaps[7] == null))
    {
      // Slots 7, 8, 9 and 56 are filled in both modes. The third loadBitmap argument is true for
      // most sprites and false for enable, disable and the heart, play, pause, fast and zoom
      // icons.
      GameBitmaps.sideBitmaps[7] = AngleMath.loadBitmap(res, R.drawable.sprite_torres_5, true);
      GameBitmaps.sideBitmaps[8] = AngleMath.loadBitmap(res, R.drawable.cuadros_torres_4, true);
      GameBitmaps.sideBitmaps[9] = AngleMath.loadBitmap(res, R.drawable.sprite_cosas_3, true);
      GameBitmaps.sideBitmaps[56] = AngleMath.loadBitmap(res, R.drawable.hints_260x150_1, true);
      // The hd branch writes slots 25, 26, 33, 35, 27 and 28, while the md branch writes 5, 6, 32,
      // 34, 19 and 20. A load writes only one of these sets, so any code reading them must follow
      // the same hdGraphics flag.
      if (GameState.hdGraphics)
      {
        GameBitmaps.sideBitmaps[25] = AngleMath.loadBitmap(res, R.drawable.bt_torres_comando_hd, true);
        GameBitmaps.sideBitmaps[26] = AngleMath.loadBitmap(res, R.drawable.bt_cosas_comando_hd, true);
        GameBitmaps.sideBitmaps[33] = AngleMath.loadBitmap(res, R.drawable.bt_torres_veterano_hd, true);
        GameBitmaps.sideBitmaps[35] = AngleMath.loadBitmap(res, R.drawable.bt_cosas_veterano_hd, true);
        GameBitmaps.sideBitmaps[27] = AngleMath.loadBitmap(res, R.drawable.bt_torres_rookie_hd, true);
        GameBitmaps.sideBitmaps[28] = AngleMath.loadBitmap(res, R.drawable.bt_cosas_rookie_hd, true);
      }
      else
      {
        GameBitmaps.sideBitmaps[5] = AngleMath.loadBitmap(res, R.drawable.bt_torres_comando_md, true);
        GameBitmaps.sideBitmaps[6] = AngleMath.loadBitmap(res, R.drawable.bt_cosas_comando_md, true);
        GameBitmaps.sideBitmaps[32] = AngleMath.loadBitmap(res, R.drawable.bt_torres_veterano_md, true);
        GameBitmaps.sideBitmaps[34] = AngleMath.loadBitmap(res, R.drawable.bt_cosas_veterano_md, true);
        GameBitmaps.sideBitmaps[19] = AngleMath.loadBitmap(res, R.drawable.bt_torres_rookie_md, true);
        GameBitmaps.sideBitmaps[20] = AngleMath.loadBitmap(res, R.drawable.bt_cosas_rookie_md, true);
      }
      GameBitmaps.sideBitmaps[17] = AngleMath.loadBitmap(res, R.drawable.enable, false);
      GameBitmaps.sideBitmaps[18] = AngleMath.loadBitmap(res, R.drawable.disable, false);
      // bitmaps is checked separately. When it is null, the side bitmaps still load, but srcRect
      // is not set and loadHudRects is not called.
      if (GameBitmaps.bitmaps != null)
      {
        GameBitmaps.bitmaps[0] = AngleMath.loadBitmap(res, R.drawable.bomba_8, true);
        GameBitmaps.bitmaps[2] = AngleMath.loadBitmap(res, R.drawable.via_v_960_1, true);
        GameBitmaps.bitmaps[3] = AngleMath.loadBitmap(res, R.drawable.via_h_640_1, true);
        GameBitmaps.bitmaps[5] = AngleMath.loadBitmap(res, R.drawable.torre_misil_11, true);
        GameBitmaps.bitmaps[6] = AngleMath.loadBitmap(res, R.drawable.misil_todo_1, true);
        GameBitmaps.bitmaps[8] = AngleMath.loadBitmap(res, R.drawable.torre_at_9, true);
        GameBitmaps.bitmaps[12] = AngleMath.loadBitmap(res, R.drawable.trazadora_todo_4, true);
        GameBitmaps.bitmaps[16] = AngleMath.loadBitmap(res, R.drawable.torre_laser_9, true);
        GameBitmaps.bitmaps[18] = AngleMath.loadBitmap(res, R.drawable.torre_minas_4, true);
        GameBitmaps.bitmaps[22] = AngleMath.loadBitmap(res, R.drawable.heart6_mini, false);
        // srcRect covers all of the bitmap in slot 22, so it must come after that slot is loaded.
        // For example, a 20 by 18 image gives Rect(0, 0, 20, 18).
        GameBitmaps.srcRect = new Rect(0, 0, GameBitmaps.bitmaps[22].getWidth(), GameBitmaps.bitmaps[22].getHeight());
        GameBitmaps.bitmaps[23] = AngleMath.loadBitmap(res, R.drawable.play_7, false);
        GameBitmaps.bitmaps[24] = AngleMath.loadBitmap(res, R.drawable.pause_7, false);
        GameBitmaps.bitmaps[25] = AngleMath.loadBitmap(res, R.drawable.fast_7, false);
        GameBitmaps.bitmaps[26] = AngleMath.loadBitmap(res, R.drawable.zoom_7, false);
        // Runs last, after every bitmaps slot above has been assigned.
        GameState.loadHudRects();
      }
    }
  }
}

/*
 * Maps each of these names to a fixed int identifier, held as public static final int constants,
 * so callers can refer to an entry by name and pass the number wherever an int key is expected.
 * The class holds nothing but these constants. Each one is a compile-time constant, so Java copies
 * its value into every class that reads it, and a changed value only reaches callers that are
 * recompiled. Names are listed in character-code order, and the values rise by exactly one per
 * line.
 */
package com.aldato.android.armored_lib;

/**
 * Declared final and holding only constants, the class serves purely as a namespace. Its 127
 * values run from 2130837504 to 2130837630 with no gaps or repeats.
 */
public final class DrawableResources {
  /**
   * Each value equals 2130837504 plus the entry's position in the list. For example,
   * ach_money_37x41 is the eighteenth name, so it holds 2130837504 + 17 = 2130837521. Inserting or
   * removing a name mid-list while keeping that rule shifts every value after it.
   */
  public static final int ach_half_destroyer37x41 = 2130837504;
  public static final int ach_half_term37x41 = 2130837505;
  public static final int ach_heavy_destroyer37x41 = 2130837506;
  public static final int ach_heavy_term37x41 = 2130837507;
  public static final int ach_m1_destroyer37x41 = 2130837508;
  public static final int ach_m1_term37x41 = 2130837509;
  public static final int ach_master_1_37x41 = 2130837510;
  public static final int ach_master_2_37x41 = 2130837511;
  public static final int ach_master_3_37x41 = 2130837512;
  public static final int ach_master_of_masters_2_37x41 = 2130837513;
  public static final int ach_medalla_cruz_37x41 = 2130837514;
  public static final int ach_medalla_estrella_37x41 = 2130837515;
  public static final int ach_medalla_honor_37x41 = 2130837516;
  public static final int ach_medio_destroyer37x41 = 2130837517;
  public static final int ach_medio_term37x41 = 2130837518;
  public static final int ach_mini_destroyer37x41 = 2130837519;
  public static final int ach_mini_term37x41 = 2130837520;
  public static final int ach_money_37x41 = 2130837521;
  public static final int ach_super_destroyer37x41 = 2130837522;
  public static final int ach_super_term37x41 = 2130837523;
  public static final int ad_to_spend_226x42 = 2130837524;
  public static final int alpes_bg = 2130837525;
  public static final int bomba_8 = 2130837526;
  /**
   * The twelve bt_cosas_ and bt_torres_ entries pair each of comando, rookie and veterano with an
   * hd and an md form, in consecutive values 2130837527 to 2130837538. Code that selects one by
   * stem and suffix must use these exact spellings.
   */
  public static final int bt_cosas_comando_hd = 2130837527;
  public static final int bt_cosas_comando_md = 2130837528;
  public static final int bt_cosas_rookie_hd = 2130837529;
  public static final int bt_cosas_rookie_md = 2130837530;
  public static final int bt_cosas_veterano_hd = 2130837531;
  public static final int bt_cosas_veterano_md = 2130837532;
  public static final int bt_torres_comando_hd = 2130837533;
  public static final int bt_torres_comando_md = 2130837534;
  public static final int bt_torres_rookie_hd = 2130837535;
  public static final int bt_torres_rookie_md = 2130837536;
  public static final int bt_torres_veterano_hd = 2130837537;
  public static final int bt_torres_veterano_md = 2130837538;
  public static final int buy_full_3 = 2130837539;
  public static final int comando = 2130837540;
  public static final int cuadros_torres_4 = 2130837541;
  public static final int desierto_bg = 2130837542;
  public static final int disable = 2130837543;
  public static final int elite70 = 2130837544;
  /**
   * In character-code order a digit sorts before an underscore, which is why elite70 comes ahead
   * of elite_1 and regular70 ahead of regular_1.
   */
  public static final int elite_1 = 2130837545;
  public static final int enable = 2130837546;
  public static final int fast_7 = 2130837547;
  public static final int halftrack_7 = 2130837548;
  public static final int heart6_mini = 2130837549;
  public static final int hints_260x150_1 = 2130837550;
  public static final int insignias_4 = 2130837551;
  public static final int korean_age = 2130837552;
  public static final int korean_grb = 2130837553;
  public static final int launcher_10 = 2130837554;
  public static final int launcher_free_2 = 2130837555;
  public static final int launcher_free_2_papaya = 2130837556;
  public static final int launcher_full_72x72 = 2130837557;
  public static final int launcher_full_real_86x86 = 2130837558;
  public static final int launcher_lite_10 = 2130837559;
  public static final int launcher_oferta_full_72x72 = 2130837560;
  public static final int lock_37x41 = 2130837561;
  public static final int m1_3 = 2130837562;
  public static final int medallas_5 = 2130837563;
  public static final int mini_5 = 2130837564;
  public static final int misil_todo_1 = 2130837565;
  public static final int new_bt_comando = 2130837566;
  public static final int new_bt_rookie = 2130837567;
  public static final int new_bt_veteran = 2130837568;
  public static final int new_btn_back_170_70 = 2130837569;
  public static final int new_btn_buy_96x70 = 2130837570;
  public static final int new_btn_detail = 2130837571;
  public static final int new_btn_disabled_226_70 = 2130837572;
  public static final int new_btn_enabled_226_70 = 2130837573;
  public static final int new_off = 2130837574;
  public static final int new_on = 2130837575;
  public static final int new_panel2 = 2130837576;
  public static final int new_panel_elite = 2130837577;
  public static final int new_panel_regular = 2130837578;
  public static final int new_panel_voluntario = 2130837579;
  public static final int nivel_disabled_80x70 = 2130837580;
  public static final int nivel_enabled_80x70 = 2130837581;
  public static final int options_gris = 2130837582;
  public static final int papaya_32x32 = 2130837583;
  public static final int papaya_friends = 2130837584;
  public static final int paris_bg = 2130837585;
  public static final int pause_7 = 2130837586;
  public static final int play_7 = 2130837587;
  public static final int rect_launch_2 = 2130837588;
  public static final int regular70 = 2130837589;
  public static final int regular_1 = 2130837590;
  public static final int rookie = 2130837591;
  public static final int score118x54 = 2130837592;
  public static final int splash2 = 2130837593;
  public static final int sprite_cosas_3 = 2130837594;
  public static final int sprite_torres_5 = 2130837595;
  public static final int store = 2130837596;
  public static final int super_4 = 2130837597;
  public static final int tanque_destruido_2 = 2130837598;
  public static final int tanque_medio_5 = 2130837599;
  public static final int tanque_pesado_2 = 2130837600;
  /**
   * The six tapjoy_ entries sit together at 2130837601 to 2130837606. Their names echo the tapjoy_
   * entries in LayoutResources, but the two sets of numbers are unrelated and cannot stand in for
   * each other.
   */
  public static final int tapjoy_buttonnormal = 2130837601;
  public static final int tapjoy_buttonselected = 2130837602;
  public static final int tapjoy_gradientline = 2130837603;
  public static final int tapjoy_tablerowstates = 2130837604;
  public static final int tapjoy_virtualgoods_error = 2130837605;
  public static final int tapjoy_virtualgoods_row_bg = 2130837606;
  public static final int todo_gadgets_9 = 2130837607;
  public static final int torre_at_9 = 2130837608;
  public static final int torre_laser_9 = 2130837609;
  public static final int torre_minas_4 = 2130837610;
  public static final int torre_misil_11 = 2130837611;
  public static final int trazadora_todo_4 = 2130837612;
  public static final int verde_bg = 2130837613;
  public static final int veteran = 2130837614;
  public static final int via_h_640_1 = 2130837615;
  public static final int via_v_960_1 = 2130837616;
  public static final int voluntario_1 = 2130837617;
  public static final int volunteer70 = 2130837618;
  public static final int washington_bg = 2130837619;
  public static final int zoom_7 = 2130837620;
  /**
   * Each of the five _bg stems (alpes, desierto, paris, verde, washington) has a plain entry plus
   * zoom_x2_ and zoom_x4_ variants. Both zoom sets follow the same stem order, so each x4 value is
   * its x2 value plus five: 2130837621 becomes 2130837626.
   */
  public static final int zoom_x2_alpes_bg = 2130837621;
  public static final int zoom_x2_desierto_bg = 2130837622;
  public static final int zoom_x2_paris_bg = 2130837623;
  public static final int zoom_x2_verde_bg = 2130837624;
  public static final int zoom_x2_washington_bg = 2130837625;
  public static final int zoom_x4_alpes_bg = 2130837626;
  public static final int zoom_x4_desierto_bg = 2130837627;
  public static final int zoom_x4_paris_bg = 2130837628;
  public static final int zoom_x4_verde_bg = 2130837629;
  /**
   * This is the last and highest value, so a name sorting after it would take 2130837631 under the
   * one-per-line rule.
   */
  public static final int zoom_x4_washington_bg = 2130837630;
}

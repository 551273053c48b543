/*
 * Gives each of 46 names a fixed int compile-time constant, so callers can refer to an entry by
 * name and pass the number as a lookup key. Unlike DrawableResources and LayoutResources, the
 * names here are listed alphabetically but the values are not in that order. Taken together, the
 * values fill every number from 2131099648 to 2131099693 exactly once.
 */
package com.aldato.android.armored_lib;

public final class StringResources {
  public static final int awarded_medal = 2131099677;
  public static final int buy_ad_items = 2131099685;
  public static final int career_txt = 2131099678;
  public static final int change_papayas_items = 2131099692;
  public static final int dialogo_fin_tutorial = 2131099683;
  /**
   * The digit in a dialogo_training_ name does not track the value order. dialogo_training_4 holds
   * 2131099662, below dialogo_training_1 at 2131099663 and dialogo_training_0 at 2131099664, so a
   * value cannot be computed from the digit.
   */
  public static final int dialogo_training_0 = 2131099664;
  public static final int dialogo_training_1 = 2131099663;
  public static final int dialogo_training_11 = 2131099665;
  public static final int dialogo_training_2 = 2131099684;
  public static final int dialogo_training_22 = 2131099666;
  public static final int dialogo_training_3 = 2131099679;
  public static final int dialogo_training_33 = 2131099667;
  public static final int dialogo_training_4 = 2131099662;
  public static final int dialogo_training_44 = 2131099668;
  public static final int fin_defeat = 2131099674;
  public static final int fin_no_rango_objetivo = 2131099672;
  public static final int fin_rango_objetivo = 2131099671;
  public static final int fin_scn_dinero_general = 2131099670;
  public static final int fin_scn_dinero_oficial = 2131099669;
  public static final int fin_win = 2131099673;
  public static final int fin_win_lite = 2131099689;
  public static final int galaxy_s2_conocidos = 2131099652;
  public static final int galaxy_s_conocidos = 2131099651;
  public static final int invest_items = 2131099686;
  public static final int loading_resources = 2131099675;
  public static final int medalla_txt = 2131099658;
  /**
   * This is the lowest value in the class, 2131099648. tank_titles1, rank_titles and
   * galaxy_s_conocidos take the next three numbers.
   */
  public static final int money_titles = 2131099648;
  public static final int nivel_txt = 2131099655;
  public static final int options_items = 2131099690;
  /**
   * This is the highest value, 2131099693, which is forty-five above money_titles.
   */
  public static final int pantalla_carreras = 2131099693;
  public static final int pantalla_confirmacion = 2131099659;
  public static final int pantalla_confirmacion_reset = 2131099660;
  public static final int pantalla_detalles = 2131099661;
  public static final int pantalla_escenarios = 2131099682;
  public static final int pantalla_escenarios_original = 2131099681;
  public static final int pantalla_escenarios_paypal = 2131099653;
  public static final int pantalla_escenarios_paypal_item = 2131099654;
  public static final int pantalla_inicio = 2131099680;
  public static final int pantalla_inicio_free = 2131099687;
  public static final int pantalla_store = 2131099691;
  public static final int pantalla_store_buy_full = 2131099688;
  public static final int promotion_to = 2131099676;
  public static final int rank_nivel_txt = 2131099656;
  public static final int rank_titles = 2131099650;
  public static final int rank_txt = 2131099657;
  public static final int tank_titles1 = 2131099649;
}

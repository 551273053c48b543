/*
 * Gives each of 18 names a fixed int compile-time constant, listed in character-code order, with
 * values rising by one from 2130903040 to 2130903057.
 */
package com.aldato.android.armored_lib;

public final class LayoutResources {
  public static final int china_pantalla_layout_papaya = 2130903040;
  public static final int china_pantalla_layout_tap_y_papaya = 2130903041;
  public static final int china_pantalla_layout_tapjoy = 2130903042;
  /**
   * This shares its name with ViewIdResources.dialog_paypal, which holds 2131361795. The two are
   * separate numbers, and using one in place of the other refers to a different entry.
   */
  public static final int dialog_paypal = 2130903043;
  public static final int full_pantalla_layout_papaya = 2130903044;
  public static final int main = 2130903045;
  public static final int pantalla_layout_papaya = 2130903046;
  public static final int pantalla_layout_tap_y_papaya = 2130903047;
  public static final int pantalla_layout_tapjoy = 2130903048;
  public static final int pantalla_layout_tapjoy_usa = 2130903049;
  public static final int rowlayout = 2130903050;
  public static final int tapjoy_featured_app_web_view = 2130903051;
  public static final int tapjoy_offers_web_view = 2130903052;
  public static final int tapjoy_virtualgoods = 2130903053;
  public static final int tapjoy_virtualgoods_purchaseitems_row = 2130903054;
  public static final int tapjoy_virtualgoods_reconnectvirtualgoods = 2130903055;
  public static final int tapjoy_virtualgoods_row = 2130903056;
  public static final int view_splashscreen = 2130903057;
}

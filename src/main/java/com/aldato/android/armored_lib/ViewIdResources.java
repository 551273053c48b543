/*
 * Gives each of 86 names a fixed int compile-time constant, letting code refer to an element by
 * name and pass its number as a lookup key. Names are in character-code order, so every
 * capitalized name comes before the lower-case ones. The values follow a separate order and fill
 * 2131361792 to 2131361877, with each number used once.
 */
package com.aldato.android.armored_lib;

/**
 * None of these values falls inside the ranges used by DrawableResources, LayoutResources or
 * StringResources, so an identifier from here never equals one from those classes.
 */
public final class ViewIdResources {
  /**
   * Value order groups names that the alphabet splits apart. mainview, entrance and AdLinearLayout
   * take the first three numbers, 2131361792 to 2131361794.
   */
  public static final int AdLinearLayout = 2131361794;
  public static final int CancelBtn = 2131361875;
  public static final int DownloadBtn = 2131361874;
  public static final int FeaturedAppProgressBar = 2131361810;
  public static final int FeaturedAppWebView = 2131361809;
  public static final int ImageView01 = 2131361866;
  public static final int ItemDetail = 2131361837;
  public static final int LinearLayout00 = 2131361857;
  public static final int LinearLayout01 = 2131361807;
  public static final int LinearLayout02 = 2131361859;
  public static final int LinearLayout03 = 2131361873;
  public static final int OfferProgressBar = 2131361812;
  public static final int RelativeLayout01 = 2131361808;
  public static final int RelativeLayout01_vg = 2131361840;
  public static final int RelativeLayout02 = 2131361864;
  public static final int RelativeLayout02_vg = 2131361848;
  public static final int RetryDetailBtn = 2131361847;
  public static final int ScrollLayout = 2131361853;
  public static final int Store = 2131361815;
  public static final int StoreLayout = 2131361821;
  public static final int StoreNoDataText = 2131361817;
  public static final int StoreProgress = 2131361816;
  public static final int StoreTable = 2131361822;
  public static final int TextView01 = 2131361804;
  public static final int VGAcquiredMsgText = 2131361871;
  public static final int VGDetailFooterLeft = 2131361855;
  public static final int VGDetailGetMoreBtn = 2131361856;
  public static final int VGFooterLeft = 2131361824;
  public static final int VGGetMoreBtn = 2131361825;
  public static final int VGTabHost = 2131361814;
  public static final int VGYourItemFooterLeft = 2131361835;
  public static final int VGYourItemGetMoreBtn = 2131361836;
  public static final int VirtualGoodItemNameText = 2131361872;
  public static final int YourItem = 2131361826;
  public static final int YourItemLayout = 2131361832;
  public static final int YourItemNoDataText = 2131361828;
  public static final int YourItemProgress = 2131361827;
  public static final int YourItemTable = 2131361833;
  /**
   * The five checkBox_ entries hold consecutive values 2131361797 to 2131361801, but in the order
   * Full, Colossus, Washington, Paris, Alpes rather than the order listed here. Stepping by one
   * from a value visits them in that order.
   */
  public static final int checkBox_Alpes = 2131361801;
  public static final int checkBox_Colossus = 2131361798;
  public static final int checkBox_Full = 2131361797;
  public static final int checkBox_Paris = 2131361800;
  public static final int checkBox_Washington = 2131361799;
  public static final int descripcion = 2131361806;
  public static final int dialog_paypal = 2131361795;
  public static final int entrance = 2131361793;
  public static final int icon = 2131361803;
  public static final int img_splash = 2131361876;
  public static final int layout_paypal = 2131361796;
  public static final int mainview = 2131361792;
  public static final int myItemsHeader = 2131361829;
  public static final int myItemsHeaderLeftTitle = 2131361830;
  public static final int myItemsHeaderRightTitle = 2131361831;
  public static final int offersWebView = 2131361811;
  /**
   * storeHeader and its two title entries hold three consecutive values starting at 2131361818.
   * myItemsHeader and its two titles do the same starting at 2131361829.
   */
  public static final int storeHeader = 2131361818;
  public static final int storeHeaderLeftTitle = 2131361819;
  public static final int storeHeaderRightTitle = 2131361820;
  /**
   * texto_carga holds the highest value in the class, 2131361877, one above img_splash.
   */
  public static final int texto_carga = 2131361877;
  public static final int titulo = 2131361805;
  public static final int vg_background = 2131361813;
  /**
   * The vg_detail_ entries lie between 2131361838 and 2131361854, but other names sit among them,
   * such as RelativeLayout01_vg at 2131361840 and RetryDetailBtn at 2131361847. The prefix alone
   * therefore does not mark a contiguous block.
   */
  public static final int vg_detail_action_button = 2131361851;
  public static final int vg_detail_currency_text = 2131361850;
  public static final int vg_detail_desc = 2131361852;
  public static final int vg_detail_download_status_text = 2131361844;
  public static final int vg_detail_error_icon = 2131361846;
  public static final int vg_detail_footer = 2131361854;
  public static final int vg_detail_header = 2131361838;
  public static final int vg_detail_info = 2131361839;
  public static final int vg_detail_item_icon = 2131361841;
  public static final int vg_detail_item_name_text = 2131361842;
  public static final int vg_detail_item_type_text = 2131361843;
  public static final int vg_detail_points_text = 2131361849;
  public static final int vg_detail_progress_bar = 2131361845;
  public static final int vg_item_footer = 2131361834;
  public static final int vg_row_attribute = 2131361863;
  public static final int vg_row_download_status_text = 2131361867;
  public static final int vg_row_error_icon = 2131361869;
  /**
   * Within the vg_row_ group the value order is item_icon, index, type, name and attribute,
   * followed by points, download status, progress bar, error icon and retry button. This differs
   * from the alphabetical listing.
   */
  public static final int vg_row_index = 2131361860;
  public static final int vg_row_item_icon = 2131361858;
  public static final int vg_row_name = 2131361862;
  public static final int vg_row_points_text = 2131361865;
  public static final int vg_row_progress_bar = 2131361868;
  public static final int vg_row_retry_button = 2131361870;
  public static final int vg_row_type = 2131361861;
  public static final int vg_store_footer = 2131361823;
  public static final int webview = 2131361802;
}

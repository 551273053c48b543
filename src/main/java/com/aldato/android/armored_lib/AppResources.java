/*
 * Maps names to fixed int values: a final class holding only public static final int fields and no
 * methods, so callers refer to each value by name, such as AppResources.app_name, rather than by
 * number. Each initializer is a compile-time constant, which Java copies into every class that
 * reads it when that class is compiled. After a value here changes, every class that uses it must
 * be recompiled, or it keeps the old number. Fields are not ordered by value, so neighbouring
 * entries need not hold neighbouring numbers.
 */
package com.aldato.android.armored_lib;

/**
 * With no constructor declared, Java supplies a public no-argument one, but no instance is ever
 * needed because every field is static; renaming any field breaks each class that refers to it by
 * that name.
 */
public final class AppResources {
    public static final int achievement = 2131034286;
    public static final int achievements_activity = 2131034285;
    public static final int ad_blog_msg = 2131034222;
    public static final int ad_blog_title = 2131034221;
    public static final int ad_full = 2131034271;
    public static final int ad_full_msg = 2131034173;
    public static final int ad_full_msg_amazon = 2131034120;
    public static final int ad_full_msg_mobihand = 2131034273;
    public static final int all_scenarios = 2131034112;
    public static final int and = 2131034292;
    public static final int any = 2131034243;
    public static final int any_empty = 2131034244;
    public static final int app_name = 2131034255;
    /**
     * The app_name entries differ only by suffix (free, lite, usa, paypal and their mixes); each
     * is an independent constant, and nothing here links a variant to its base name, so the caller
     * picks the one it needs.
     */
    public static final int app_name_free = 2131034261;
    public static final int app_name_free_usa = 2131034259;
    public static final int app_name_lite = 2131034256;
    public static final int app_name_lite_usa = 2131034258;
    public static final int app_name_paypal = 2131034149;
    public static final int app_name_usa = 2131034257;
    public static final int appstore_hq_deals = 2131034119;
    public static final int arm_enable = 2131034147;
    public static final int arm_id = 2131034146;
    public static final int billing_not_supported_message = 2131034141;
    public static final int billing_not_supported_title = 2131034140;
    public static final int blind = 2131034193;
    public static final int bombardeo = 2131034246;
    public static final int bono_diario = 2131034287;
    public static final int bono_mensual = 2131034289;
    public static final int bono_semanal = 2131034288;
    public static final int buy = 2131034233;
    public static final int buy_ad_title = 2131034269;
    public static final int buy_button = 2131034171;
    public static final int cannot_connect_message = 2131034143;
    public static final int cannot_connect_title = 2131034142;
    public static final int change_papayas_title = 2131034275;
    public static final int compra = 2131034300;
    public static final int confirmar = 2131034183;
    public static final int currently = 2131034178;
    public static final int days_for = 2131034291;
    public static final int dificulty_hard = 2131034176;
    public static final int dificulty_normal = 2131034177;
    public static final int dinero_insuficiente = 2131034283;
    public static final int error_txt = 2131034249;
    public static final int exit_dialog_txt = 2131034247;
    public static final int exit_no_save_dialog_txt = 2131034248;
    public static final int extra_air_title = 2131034208;
    public static final int fire_time = 2131034191;
    public static final int floor = 2131034242;
    /**
     * Each flurry_key_ field holds only an int, one per suffix variant; any key text it refers to
     * has to be fetched through that int, since none is stored here.
     */
    public static final int flurry_key_amazon_full = 2131034128;
    public static final int flurry_key_amazon_lite = 2131034127;
    public static final int flurry_key_efusion_full = 2131034132;
    public static final int flurry_key_efusion_lite = 2131034131;
    public static final int flurry_key_free = 2131034133;
    public static final int flurry_key_full = 2131034124;
    public static final int flurry_key_lite = 2131034125;
    public static final int flurry_key_mobihand_full = 2131034130;
    public static final int flurry_key_mobihand_lite = 2131034129;
    public static final int flurry_key_papaya = 2131034134;
    public static final int flurry_key_papaya_china = 2131034135;
    public static final int flurry_key_paypal = 2131034126;
    public static final int flurry_key_usa_full = 2131034137;
    public static final int flurry_key_usa_lite = 2131034136;
    public static final int galaxy_s2_corto = 2131034234;
    public static final int grade = 2131034113;
    public static final int have_destroyed = 2131034117;
    public static final int have_earned = 2131034115;
    public static final int heights = 2131034240;
    public static final int heights_vias = 2131034241;
    public static final int help_url = 2131034139;
    public static final int in_combat = 2131034116;
    public static final int invest_ad_title = 2131034270;
    public static final int invest_dialog_title = 2131034265;
    public static final int invest_dialog_txt = 2131034266;
    public static final int invest_dialog_txt_error = 2131034267;
    public static final int keep_leaderboard = 2131034302;
    public static final int korean_version = 2131034145;
    public static final int learn_more = 2131034138;
    public static final int level = 2131034184;
    public static final int level_2 = 2131034303;
    public static final int license_failed_text = 2131034225;
    public static final int license_failed_title = 2131034224;
    public static final int lookout = 2131034301;
    /**
     * The medal_ names run 0, 1, 3 and 4 with no medal_2, so an index cannot be turned into one of
     * these fields just by counting up from zero.
     */
    public static final int medal_0 = 2131034212;
    public static final int medal_1 = 2131034213;
    public static final int medal_3 = 2131034214;
    public static final int medal_4 = 2131034215;
    public static final int medal_description = 2131034114;
    public static final int mensaje_carga2 = 2131034298;
    public static final int menu_about = 2131034144;
    public static final int menu_blog = 2131034220;
    public static final int menu_exit = 2131034167;
    public static final int menu_help = 2131034229;
    public static final int menu_options = 2131034250;
    public static final int menu_restart = 2131034168;
    public static final int millions = 2131034204;
    public static final int missions_locked = 2131034268;
    /**
     * The three mobi_ id fields are plain ints like the rest; picking the free, full or http one
     * is left to the caller.
     */
    public static final int mobi_ad_free_id = 2131034121;
    public static final int mobi_ad_full_id = 2131034122;
    public static final int mobi_http_ad_full_id = 2131034123;
    public static final int move_at = 2131034245;
    public static final int no_blind = 2131034192;
    public static final int no_papayas_minimas = 2131034299;
    public static final int no_rate_bt = 2131034236;
    public static final int no_rate_now_bt = 2131034272;
    public static final int ok_button = 2131034223;
    public static final int options_title = 2131034253;
    public static final int papaya_friends = 2131034280;
    public static final int papaya_leaderboard_release = 2131034148;
    public static final int papaya_payment_canceled = 2131034277;
    public static final int papaya_payment_failed = 2131034279;
    public static final int papaya_payment_finished = 2131034276;
    public static final int papaya_payment_recharge = 2131034278;
    public static final int papaya_tell_friends = 2131034296;
    public static final int papaya_tell_friends_msg = 2131034297;
    /**
     * Several paypal_ entries come in pairs, one with an _item suffix and one without (buy_full,
     * description, descuento, memo); each member of a pair is a separate constant with its own
     * value.
     */
    public static final int paypal_buy_full = 2131034151;
    public static final int paypal_buy_full_item = 2131034165;
    public static final int paypal_cancel = 2131034161;
    public static final int paypal_cancel_msg = 2131034162;
    public static final int paypal_description = 2131034157;
    public static final int paypal_description_item = 2131034163;
    public static final int paypal_descuento = 2131034152;
    public static final int paypal_descuento_item = 2131034166;
    public static final int paypal_error = 2131034155;
    public static final int paypal_fees = 2131034154;
    public static final int paypal_memo = 2131034158;
    public static final int paypal_memo_item = 2131034164;
    public static final int paypal_no_init = 2131034156;
    public static final int paypal_success = 2131034159;
    public static final int paypal_success_msg = 2131034160;
    public static final int paypal_total = 2131034153;
    public static final int placement = 2131034239;
    public static final int power = 2131034238;
    public static final int press_the_screen = 2131034187;
    public static final int preview = 2131034232;
    public static final int promotion_at = 2131034209;
    public static final int promotion_laser = 2131034210;
    public static final int promotion_medal = 2131034207;
    public static final int promotion_medal_title = 2131034206;
    public static final int promotion_mines = 2131034211;
    public static final int promotion_title = 2131034205;
    public static final int quit_button = 2131034172;
    public static final int railways = 2131034237;
    public static final int range = 2131034194;
    public static final int rank_descriptions = 2131034118;
    public static final int rate_it = 2131034235;
    public static final int received_your = 2131034290;
    public static final int restart_game = 2131034274;
    public static final int reward = 2131034260;
    public static final int score = 2131034284;
    public static final int select_elements = 2131034150;
    public static final int set_dificulty = 2131034304;
    public static final int sound_off = 2131034174;
    public static final int sound_on = 2131034175;
    /**
     * The tapjoy_puntos_ fields form a title plus two texts, one of them marked primera_vez; which
     * text is shown is decided by the caller.
     */
    public static final int tapjoy_puntos_primera_vez_text = 2131034264;
    public static final int tapjoy_puntos_text = 2131034263;
    public static final int tapjoy_puntos_title = 2131034262;
    public static final int titulo_fin_defeat = 2131034202;
    public static final int titulo_fin_siguiente = 2131034203;
    public static final int titulo_fin_tutorial = 2131034254;
    public static final int titulo_fin_win = 2131034201;
    /**
     * The titulo_training_ names use 0 to 4 and also 11, 22, 33 and 44; these are separate fields,
     * not array slots, and their values do not follow name order (1 to 4 count down while 11 to 44
     * count up).
     */
    public static final int titulo_training_0 = 2131034196;
    public static final int titulo_training_1 = 2131034195;
    public static final int titulo_training_11 = 2131034197;
    public static final int titulo_training_2 = 2131034190;
    public static final int titulo_training_22 = 2131034198;
    public static final int titulo_training_3 = 2131034189;
    public static final int titulo_training_33 = 2131034199;
    public static final int titulo_training_4 = 2131034188;
    public static final int titulo_training_44 = 2131034200;
    public static final int tutorial_fin = 2131034252;
    public static final int txt_career = 2131034228;
    public static final int txt_comando = 2131034226;
    public static final int txt_elite = 2131034295;
    /**
     * Each txt_ difficulty name has a matching _mini field, and each pair holds two different
     * values.
     */
    public static final int txt_hard = 2131034181;
    public static final int txt_hard_mini = 2131034182;
    public static final int txt_money_earned = 2131034231;
    public static final int txt_normal = 2131034179;
    public static final int txt_normal_mini = 2131034180;
    public static final int txt_press_buttons = 2131034230;
    public static final int txt_regular = 2131034294;
    public static final int txt_total = 2131034227;
    public static final int txt_tutorial = 2131034251;
    public static final int txt_volunteer = 2131034293;
    public static final int txt_vehicles_destroyed = 2131034186;
    public static final int unlicensed_dialog_body = 2131034170;
    public static final int unlicensed_dialog_title = 2131034169;
    public static final int unlock_all_missions = 2131034282;
    public static final int unlock_title = 2131034281;
    /**
     * The up_ entries are independent constants; nothing here ties them to the upgrade logic that
     * reads them.
     */
    public static final int up_l2 = 2131034218;
    public static final int up_l3 = 2131034217;
    public static final int up_range = 2131034216;
    public static final int up_sell = 2131034219;
    public static final int warning = 2131034185;
}

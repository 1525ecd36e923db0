package com.dornetia.sdk;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_in_right = 2130772030;

    public static final int slide_out_left = 2130772032;

    private anim() {}
  }

  public static final class color {
    public static final int darkBackgroundColor = 2131099782;

    public static final int lightBackgroundColor = 2131099915;

    public static final int dornetia_customer_center_background = 2131100851;

    public static final int dornetia_customer_center_badge_gray = 2131100852;

    public static final int dornetia_customer_center_badge_green = 2131100853;

    public static final int dornetia_customer_center_badge_orange = 2131100854;

    public static final int dornetia_customer_center_badge_red = 2131100855;

    public static final int dornetia_customer_center_card = 2131100856;

    public static final int dornetia_customer_center_icon = 2131100857;

    public static final int sw_cyan = 2131100858;

    public static final int sw_grey = 2131100859;

    private color() {}
  }

  public static final class drawable {
    public static final int debugger = 2131230999;

    public static final int dialog_shape = 2131231006;

    public static final int down_arrow = 2131231016;

    public static final int exit = 2131231023;

    public static final int landscape_shimmer_skeleton = 2131231398;

    public static final int mock_review_background = 2131231584;

    public static final int none = 2131231626;

    public static final int not_now_button_background = 2131231627;

    public static final int play_button = 2131231651;

    public static final int portrait_shimmer_skeleton = 2131231654;

    public static final int rounded_shape = 2131231684;

    public static final int submit_button_background = 2131231708;

    public static final int dornetia_customer_center_back = 2131231715;

    public static final int dornetia_customer_center_close = 2131231716;

    public static final int dornetia_logo = 2131231717;

    public static final int test_mode_badge_bg = 2131231721;

    public static final int test_mode_button_bg = 2131231722;

    public static final int test_mode_card_active_bg = 2131231723;

    public static final int test_mode_card_bg = 2131231724;

    public static final int test_mode_sheet_bg = 2131231725;

    private drawable() {}
  }

  public static final class id {
    public static final int action_done = 2131361882;

    public static final int app_icon = 2131361985;

    public static final int app_name = 2131361986;

    public static final int app_subtitle = 2131361987;

    public static final int attribute_key = 2131361993;

    public static final int attribute_value = 2131361994;

    public static final int attributes_container = 2131361995;

    public static final int back_button = 2131362014;

    public static final int close_button = 2131362197;

    public static final int confirm_button = 2131362225;

    public static final int console_recycler_view = 2131362227;

    public static final int container = 2131362230;

    public static final int continue_button = 2131362237;

    public static final int copy_user_id_button = 2131362240;

    public static final int country_text_view = 2131362243;

    public static final int customDialogMessage = 2131362248;

    public static final int customDialogTitle = 2131362249;

    public static final int device_attributes_row = 2131362276;

    public static final int dollar_sign = 2131362331;

    public static final int editText = 2131362349;

    public static final int entitlement_name = 2131362382;

    public static final int entitlements_container = 2131362383;

    public static final int entitlements_section = 2131362384;

    public static final int entitlements_text = 2131362385;

    public static final int fail_button = 2131362423;

    public static final int free_trial_spinner = 2131362463;

    public static final int language_text_view = 2131363081;

    public static final int listItemText = 2131363098;

    public static final int locale_recycler_view = 2131363107;

    public static final int message = 2131363179;

    public static final int no_entitlements_text = 2131363267;

    public static final int not_now_button = 2131363273;

    public static final int offer_spinner = 2131363278;

    public static final int offer_type_row = 2131363279;

    public static final int price_text = 2131363370;

    public static final int productPicker = 2131363382;

    public static final int product_id_text = 2131363383;

    public static final int purchase_controller_value = 2131363416;

    public static final int rating_bar = 2131363427;

    public static final int reason_text = 2131363434;

    public static final int recycler_view = 2131363440;

    public static final int restore_button = 2131363454;

    public static final int search_view = 2131363592;

    public static final int state_spinner = 2131363675;

    public static final int submit_button = 2131363683;

    public static final int surveyListView = 2131363693;

    public static final int text1 = 2131363724;

    public static final int text2 = 2131363725;

    public static final int title = 2131363747;

    public static final int title_text_view = 2131363751;

    public static final int trial_text = 2131363773;

    public static final int user_attributes_row = 2131363784;

    public static final int user_id_value = 2131363785;

    public static final int view_dashboard_button = 2131363791;

    public static final int viewer_title = 2131363800;

    public static final int w_letter = 2131363803;

    private id() {}
  }

  public static final class layout {
    public static final int activity_bottom_sheet = 2131558430;

    public static final int activity_console = 2131558431;

    public static final int activity_localization = 2131558438;

    public static final int activity_popup = 2131558444;

    public static final int custom_alert_dialog_layout = 2131558782;

    public static final int custom_list_item = 2131558784;

    public static final int item_locale = 2131559185;

    public static final int item_localization = 2131559186;

    public static final int list_item = 2131559189;

    public static final int mock_review_layout = 2131559237;

    public static final int spinner_item = 2131559893;

    public static final int survey_bottom_sheet = 2131559904;

    public static final int test_mode_attribute_row = 2131559906;

    public static final int test_mode_attributes_viewer = 2131559907;

    public static final int test_mode_entitlement_row = 2131559908;

    public static final int test_mode_modal = 2131559909;

    public static final int test_mode_purchase_drawer = 2131559910;

    public static final int test_mode_restore_drawer = 2131559911;

    public static final int test_mode_spinner_dropdown_item = 2131559912;

    public static final int test_mode_spinner_item = 2131559913;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_console = 2131689478;

    private menu() {}
  }

  public static final class string {
    public static final int dornetia_customer_center_account_details = 2132018611;

    public static final int dornetia_customer_center_active_via_dornetia = 2132018612;

    public static final int dornetia_customer_center_badge_active = 2132018613;

    public static final int dornetia_customer_center_badge_billing_issue = 2132018614;

    public static final int dornetia_customer_center_badge_cancelled = 2132018615;

    public static final int dornetia_customer_center_badge_expired = 2132018616;

    public static final int dornetia_customer_center_badge_free_trial = 2132018617;

    public static final int dornetia_customer_center_badge_lifetime = 2132018618;

    public static final int dornetia_customer_center_badge_revoked = 2132018619;

    public static final int dornetia_customer_center_billing_issue = 2132018620;

    public static final int dornetia_customer_center_cancel = 2132018621;

    public static final int dornetia_customer_center_close = 2132018622;

    public static final int dornetia_customer_center_copied = 2132018623;

    public static final int dornetia_customer_center_copy = 2132018624;

    public static final int dornetia_customer_center_detail_managed_through = 2132018625;

    public static final int dornetia_customer_center_detail_managed_where_bought = 2132018626;

    public static final int dornetia_customer_center_detail_nothing_to_manage = 2132018627;

    public static final int dornetia_customer_center_done = 2132018628;

    public static final int dornetia_customer_center_duplicate_message = 2132018629;

    public static final int dornetia_customer_center_duplicate_title = 2132018630;

    public static final int dornetia_customer_center_expired = 2132018631;

    public static final int dornetia_customer_center_expired_on = 2132018632;

    public static final int dornetia_customer_center_expires_on = 2132018633;

    public static final int dornetia_customer_center_free_trial_until = 2132018634;

    public static final int dornetia_customer_center_lifetime = 2132018635;

    public static final int dornetia_customer_center_management_title = 2132018636;

    public static final int dornetia_customer_center_no_mail_app = 2132018637;

    public static final int dornetia_customer_center_no_purchases_subtitle = 2132018638;

    public static final int dornetia_customer_center_no_purchases_title = 2132018639;

    public static final int dornetia_customer_center_original_download_date = 2132018640;

    public static final int dornetia_customer_center_path_change_plan = 2132018641;

    public static final int dornetia_customer_center_path_contact_support = 2132018642;

    public static final int dornetia_customer_center_path_manage_subscription = 2132018643;

    public static final int dornetia_customer_center_path_manage_subscription_web = 2132018644;

    public static final int dornetia_customer_center_path_refund = 2132018645;

    public static final int dornetia_customer_center_path_restore = 2132018646;

    public static final int dornetia_customer_center_price_per_period = 2132018647;

    public static final int dornetia_customer_center_purchased_on = 2132018648;

    public static final int dornetia_customer_center_refund_error = 2132018649;

    public static final int dornetia_customer_center_renews_on = 2132018650;

    public static final int dornetia_customer_center_renews_on_for = 2132018651;

    public static final int dornetia_customer_center_restore_none_message = 2132018652;

    public static final int dornetia_customer_center_restore_none_title = 2132018653;

    public static final int dornetia_customer_center_restore_success_message = 2132018654;

    public static final int dornetia_customer_center_restore_success_title = 2132018655;

    public static final int dornetia_customer_center_restoring = 2132018656;

    public static final int dornetia_customer_center_revoked = 2132018657;

    public static final int dornetia_customer_center_section_actions = 2132018658;

    public static final int dornetia_customer_center_section_purchases = 2132018659;

    public static final int dornetia_customer_center_section_subscriptions = 2132018660;

    public static final int dornetia_customer_center_store_app_store = 2132018661;

    public static final int dornetia_customer_center_store_other = 2132018662;

    public static final int dornetia_customer_center_store_dornetia = 2132018663;

    public static final int dornetia_customer_center_store_web = 2132018664;

    public static final int dornetia_customer_center_support_body = 2132018665;

    public static final int dornetia_customer_center_support_subject = 2132018666;

    public static final int dornetia_customer_center_survey_bought_by_mistake = 2132018667;

    public static final int dornetia_customer_center_survey_cancel_title = 2132018668;

    public static final int dornetia_customer_center_survey_dont_use = 2132018669;

    public static final int dornetia_customer_center_survey_too_expensive = 2132018670;

    public static final int dornetia_customer_center_update_action = 2132018671;

    public static final int dornetia_customer_center_update_continue = 2132018672;

    public static final int dornetia_customer_center_update_message = 2132018673;

    public static final int dornetia_customer_center_update_title = 2132018674;

    public static final int dornetia_customer_center_user_id = 2132018675;

    public static final int dornetia_customer_center_web_manage_unavailable = 2132018676;

    public static final int dornetia_paywall_unavailable = 2132018677;

    public static final int dornetia_restore_failed_close = 2132018678;

    public static final int dornetia_restore_failed_message = 2132018679;

    public static final int dornetia_restore_failed_title = 2132018680;

    private string() {}
  }

  public static final class style {
    public static final int MessageTextStyle = 2132083105;

    public static final int Theme_Dornetia_CustomerCenter = 2132083660;

    public static final int Theme_Dornetia_InWindow = 2132083661;

    public static final int Theme_Dornetia_PermissionRequest = 2132083662;

    public static final int TitleTextStyle = 2132083828;

    private style() {}
  }
}

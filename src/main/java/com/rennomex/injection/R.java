package com.rennomex.injection;

public final class R {
  private R() {}

  public static final class attr {
    public static final int alpha = 0x7f040032;

    public static final int font = 0x7f04026f;

    public static final int fontProviderAuthority = 0x7f040271;

    public static final int fontProviderCerts = 0x7f040272;

    public static final int fontProviderFallbackQuery = 0x7f040273;

    public static final int fontProviderFetchStrategy = 0x7f040274;

    public static final int fontProviderFetchTimeout = 0x7f040275;

    public static final int fontProviderPackage = 0x7f040276;

    public static final int fontProviderQuery = 0x7f040277;

    public static final int fontProviderSystemFontFamily = 0x7f040278;

    public static final int fontStyle = 0x7f040279;

    public static final int fontVariationSettings = 0x7f04027a;

    public static final int fontWeight = 0x7f04027b;

    public static final int lStar = 0x7f0402f5;

    public static final int nestedScrollViewStyle = 0x7f040491;

    public static final int queryPatterns = 0x7f0404de;

    public static final int shortcutMatchRequired = 0x7f040522;

    public static final int ttcIndex = 0x7f04065a;

    private attr() {}
  }

  public static final class color {
    public static final int androidx_core_ripple_material_light = 0x7f060021;

    public static final int androidx_core_secondary_text_default_material_light = 0x7f060022;

    public static final int call_notification_answer_color = 0x7f060055;

    public static final int call_notification_decline_color = 0x7f060056;

    public static final int notification_action_color_filter = 0x7f060473;

    public static final int notification_icon_bg_color = 0x7f060474;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f070073;

    public static final int compat_button_inset_vertical_material = 0x7f070074;

    public static final int compat_button_padding_horizontal_material = 0x7f070075;

    public static final int compat_button_padding_vertical_material = 0x7f070076;

    public static final int compat_control_corner_material = 0x7f070077;

    public static final int compat_notification_large_icon_max_height = 0x7f070078;

    public static final int compat_notification_large_icon_max_width = 0x7f070079;

    public static final int notification_action_icon_size = 0x7f07047d;

    public static final int notification_action_text_size = 0x7f07047e;

    public static final int notification_big_circle_margin = 0x7f07047f;

    public static final int notification_content_margin_start = 0x7f070480;

    public static final int notification_large_icon_height = 0x7f070481;

    public static final int notification_large_icon_width = 0x7f070482;

    public static final int notification_main_column_padding_top = 0x7f070483;

    public static final int notification_media_narrow_margin = 0x7f070484;

    public static final int notification_right_icon_size = 0x7f070485;

    public static final int notification_right_side_padding_top = 0x7f070486;

    public static final int notification_small_icon_background_padding = 0x7f070487;

    public static final int notification_small_icon_size_as_large = 0x7f070488;

    public static final int notification_subtext_size = 0x7f070489;

    public static final int notification_top_pad = 0x7f07048a;

    public static final int notification_top_pad_large_text = 0x7f07048b;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_call_answer = 0x7f0801c9;

    public static final int ic_call_answer_low = 0x7f0801ca;

    public static final int ic_call_answer_video = 0x7f0801cb;

    public static final int ic_call_answer_video_low = 0x7f0801cc;

    public static final int ic_call_decline = 0x7f0801cd;

    public static final int ic_call_decline_low = 0x7f0801ce;

    public static final int notification_action_background = 0x7f08038c;

    public static final int notification_bg = 0x7f08038d;

    public static final int notification_bg_low = 0x7f08038e;

    public static final int notification_bg_low_normal = 0x7f08038f;

    public static final int notification_bg_low_pressed = 0x7f080390;

    public static final int notification_bg_normal = 0x7f080391;

    public static final int notification_bg_normal_pressed = 0x7f080392;

    public static final int notification_icon_background = 0x7f080393;

    public static final int notification_oversize_large_icon_bg = 0x7f080394;

    public static final int notification_template_icon_bg = 0x7f080395;

    public static final int notification_template_icon_low_bg = 0x7f080396;

    public static final int notification_tile_bg = 0x7f080397;

    public static final int notify_panel_notification_icon_bg = 0x7f080398;

    private drawable() {}
  }

  public static final class id {
    public static final int accessibility_action_clickable_span = 0x7f0a0010;

    public static final int accessibility_custom_action_0 = 0x7f0a0011;

    public static final int accessibility_custom_action_1 = 0x7f0a0012;

    public static final int accessibility_custom_action_10 = 0x7f0a0013;

    public static final int accessibility_custom_action_11 = 0x7f0a0014;

    public static final int accessibility_custom_action_12 = 0x7f0a0015;

    public static final int accessibility_custom_action_13 = 0x7f0a0016;

    public static final int accessibility_custom_action_14 = 0x7f0a0017;

    public static final int accessibility_custom_action_15 = 0x7f0a0018;

    public static final int accessibility_custom_action_16 = 0x7f0a0019;

    public static final int accessibility_custom_action_17 = 0x7f0a001a;

    public static final int accessibility_custom_action_18 = 0x7f0a001b;

    public static final int accessibility_custom_action_19 = 0x7f0a001c;

    public static final int accessibility_custom_action_2 = 0x7f0a001d;

    public static final int accessibility_custom_action_20 = 0x7f0a001e;

    public static final int accessibility_custom_action_21 = 0x7f0a001f;

    public static final int accessibility_custom_action_22 = 0x7f0a0020;

    public static final int accessibility_custom_action_23 = 0x7f0a0021;

    public static final int accessibility_custom_action_24 = 0x7f0a0022;

    public static final int accessibility_custom_action_25 = 0x7f0a0023;

    public static final int accessibility_custom_action_26 = 0x7f0a0024;

    public static final int accessibility_custom_action_27 = 0x7f0a0025;

    public static final int accessibility_custom_action_28 = 0x7f0a0026;

    public static final int accessibility_custom_action_29 = 0x7f0a0027;

    public static final int accessibility_custom_action_3 = 0x7f0a0028;

    public static final int accessibility_custom_action_30 = 0x7f0a0029;

    public static final int accessibility_custom_action_31 = 0x7f0a002a;

    public static final int accessibility_custom_action_4 = 0x7f0a002b;

    public static final int accessibility_custom_action_5 = 0x7f0a002c;

    public static final int accessibility_custom_action_6 = 0x7f0a002d;

    public static final int accessibility_custom_action_7 = 0x7f0a002e;

    public static final int accessibility_custom_action_8 = 0x7f0a002f;

    public static final int accessibility_custom_action_9 = 0x7f0a0030;

    public static final int action_container = 0x7f0a004b;

    public static final int action_divider = 0x7f0a0059;

    public static final int action_image = 0x7f0a007d;

    public static final int action_text = 0x7f0a008c;

    public static final int actions = 0x7f0a0092;

    public static final int async = 0x7f0a00c8;

    public static final int blocking = 0x7f0a00f3;

    public static final int chronometer = 0x7f0a018d;

    public static final int dialog_button = 0x7f0a01fb;

    public static final int edit_text_id = 0x7f0a0230;

    public static final int forever = 0x7f0a029a;

    public static final int hide_ime_id = 0x7f0a04b0;

    public static final int icon = 0x7f0a04bb;

    public static final int icon_group = 0x7f0a04bd;

    public static final int info = 0x7f0a04ce;

    public static final int italic = 0x7f0a04fb;

    public static final int line1 = 0x7f0a0517;

    public static final int line3 = 0x7f0a0518;

    public static final int normal = 0x7f0a05c6;

    public static final int notification_background = 0x7f0a05ca;

    public static final int notification_main_column = 0x7f0a05cb;

    public static final int notification_main_column_container = 0x7f0a05cc;

    public static final int right_icon = 0x7f0a0686;

    public static final int right_side = 0x7f0a0688;

    public static final int tag_accessibility_actions = 0x7f0a0778;

    public static final int tag_accessibility_clickable_spans = 0x7f0a0779;

    public static final int tag_accessibility_heading = 0x7f0a077a;

    public static final int tag_accessibility_pane_title = 0x7f0a077b;

    public static final int tag_compat_insets_dispatch = 0x7f0a077c;

    public static final int tag_on_apply_window_listener = 0x7f0a077d;

    public static final int tag_on_receive_content_listener = 0x7f0a077e;

    public static final int tag_on_receive_content_mime_types = 0x7f0a077f;

    public static final int tag_screen_reader_focusable = 0x7f0a0780;

    public static final int tag_state_description = 0x7f0a0781;

    public static final int tag_system_bar_state_monitor = 0x7f0a0782;

    public static final int tag_transition_group = 0x7f0a0783;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0784;

    public static final int tag_unhandled_key_listeners = 0x7f0a0785;

    public static final int tag_window_insets_animation_callback = 0x7f0a0786;

    public static final int text = 0x7f0a078b;

    public static final int text2 = 0x7f0a078d;

    public static final int time = 0x7f0a079f;

    public static final int title = 0x7f0a07a3;

    public static final int view_tree_disjoint_parent = 0x7f0a07d2;

    public static final int view_tree_lifecycle_owner = 0x7f0a07d3;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0b004c;

    private integer() {}
  }

  public static final class layout {
    public static final int custom_dialog = 0x7f0d017f;

    public static final int ime_base_split_test_activity = 0x7f0d0305;

    public static final int ime_secondary_split_test_activity = 0x7f0d0306;

    public static final int notification_action = 0x7f0d0369;

    public static final int notification_action_tombstone = 0x7f0d036a;

    public static final int notification_template_custom_big = 0x7f0d0372;

    public static final int notification_template_icon_group = 0x7f0d0373;

    public static final int notification_template_part_chronometer = 0x7f0d0377;

    public static final int notification_template_part_time = 0x7f0d0378;

    private layout() {}
  }

  public static final class string {
    public static final int call_notification_answer_action = 0x7f1400c0;

    public static final int call_notification_answer_video_action = 0x7f1400c1;

    public static final int call_notification_decline_action = 0x7f1400c2;

    public static final int call_notification_hang_up_action = 0x7f1400c3;

    public static final int call_notification_incoming_text = 0x7f1400c4;

    public static final int call_notification_ongoing_text = 0x7f1400c5;

    public static final int call_notification_screening_text = 0x7f1400c6;

    public static final int status_bar_notification_info_overflow = 0x7f14057a;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f15029c;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f15029d;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f15029f;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f1502a2;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f1502a4;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f1504c4;

    public static final int Widget_Compat_NotificationActionText = 0x7f1504c5;

    private style() {}
  }

  public static final class styleable {
    public static final int[] Capability = {
      0x7f0404de, 0x7f040522
    };

    public static final int Capability_queryPatterns = 0;

    public static final int Capability_shortcutMatchRequired = 1;

    public static final int[] ColorStateListItem = {
      0x10101a5, 0x101031f, 0x1010647, 0x7f040032, 0x7f0402f5
    };

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] FontFamily = {
      0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276,
      0x7f040277, 0x7f040278
    };

    public static final int[] FontFamilyFont = {
      0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04026f,
      0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04065a
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] FontFamilyProviderFallback = {
      0x7f040277, 0x7f040278, 0x7f04027a
    };

    public static final int FontFamilyProviderFallback_fontProviderQuery = 0;

    public static final int FontFamilyProviderFallback_fontProviderSystemFontFamily = 1;

    public static final int FontFamilyProviderFallback_fontVariationSettings = 2;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] GradientColor = {
      0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4,
      0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513
    };

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_type = 2;

    public static final int[] GradientColorItem = {
      0x10101a5, 0x1010514
    };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    private styleable() {}
  }
}

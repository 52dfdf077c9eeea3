/*
 * Maps drawable names to fixed int resource IDs, with one public static final int per drawable and
 * no logic or mutable state. Each value follows the Android resource ID layout 0xPPTTEEEE. Every
 * field here carries package byte 0x7f and type byte 0x07, so only the low 16-bit entry index
 * tells them apart. Fields are listed in alphabetical order of name, and each value is larger than
 * the one above it, so no two names share an ID. Other code reads these constants by name, and
 * because they are compile-time constants, javac copies each value into the classes that use it.
 */
package com.calledex.openad;

/**
 * Holds 511 constants grouped by name prefix: abc_, appdownloader_, bd_, btn_, gdt_, ic_, ksad_,
 * notification_/notify_, tooltip_, tt_ and ttdownloader_. The class is final and its only
 * constructor is private, so it is never instantiated or extended, and fields are read statically
 * as R$drawable.name. A changed value here does not reach classes already compiled against it
 * until they are rebuilt, because the int is inlined at each use site.
 */
public final class R$drawable {
  /**
   * First entry, decoded as an example: 0x7f070006 splits into package 0x7f, type 0x07 and entry
   * 0x0006. In decimal it is 2130706432 + 458752 + 6 = 2131165190, which is how such an ID appears
   * when printed as a plain int. Because the top byte 0x7f is below 0x80, the sign bit is clear
   * and every value in this class is a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * The numeric suffixes _000 and _015 only order the names and are not added to any ID, so these
   * two frames get adjacent entries 0x0b and 0x0c.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  /**
   * The dark and light variants sit next to each other (0x2e, 0x2f) because names sort by their
   * full text, which puts dark before light. Code choosing a variant must name the field rather
   * than add 1 to its sibling.
   */
  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  /**
   * Last of the abc_ run: entries 0x06 through 0x5b are 86 consecutive IDs with no gap, matching
   * the 86 abc_ fields.
   */
  public static final int abc_vector_test = 0x7f07005b;

  /**
   * The appdownloader_ run continues straight on from 0x5b at 0x5c and covers seven fields, up to
   * 0x62.
   */
  public static final int appdownloader_action_bg = 0x7f07005c;

  public static final int appdownloader_action_new_bg = 0x7f07005d;

  public static final int appdownloader_ad_detail_download_progress = 0x7f07005e;

  public static final int appdownloader_detail_download_success_bg = 0x7f07005f;

  public static final int appdownloader_download_progress_bar_horizontal = 0x7f070060;

  public static final int appdownloader_download_progress_bar_horizontal_new = 0x7f070061;

  public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f070062;

  /**
   * Numbering jumps here from 0x62 to 0x65, and entries 0x63 and 0x64 carry no field in this
   * class. An ID therefore cannot be derived from its neighbour's value plus one.
   */
  public static final int bd_bg_square_round_corner_blue = 0x7f070065;

  public static final int bd_progress_bar_horizontal_blue = 0x7f070066;

  /**
   * Another jump, from bd_ at 0x66 to 0xa5, a step of 0x3f. The eight btn_ fields then run without
   * a gap to 0xac.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0700a5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700a6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0700a7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700a8;

  public static final int btn_radio_off_mtrl = 0x7f0700a9;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700aa;

  public static final int btn_radio_on_mtrl = 0x7f0700ab;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700ac;

  /**
   * The gdt_ fields start at 0xb9 after a jump from 0xac that skips twelve entries. They form one
   * unbroken run of 24 entries ending at 0xd0 (0xd0 - 0xb9 + 1 = 24).
   */
  public static final int gdt_ic_back = 0x7f0700b9;

  public static final int gdt_ic_browse = 0x7f0700ba;

  public static final int gdt_ic_download = 0x7f0700bb;

  public static final int gdt_ic_enter_fullscreen = 0x7f0700bc;

  public static final int gdt_ic_exit_fullscreen = 0x7f0700bd;

  public static final int gdt_ic_express_back_to_port = 0x7f0700be;

  public static final int gdt_ic_express_close = 0x7f0700bf;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f0700c0;

  public static final int gdt_ic_express_pause = 0x7f0700c1;

  public static final int gdt_ic_express_play = 0x7f0700c2;

  public static final int gdt_ic_express_volume_off = 0x7f0700c3;

  public static final int gdt_ic_express_volume_on = 0x7f0700c4;

  public static final int gdt_ic_native_back = 0x7f0700c5;

  public static final int gdt_ic_native_download = 0x7f0700c6;

  public static final int gdt_ic_native_volume_off = 0x7f0700c7;

  public static final int gdt_ic_native_volume_on = 0x7f0700c8;

  public static final int gdt_ic_pause = 0x7f0700c9;

  public static final int gdt_ic_play = 0x7f0700ca;

  public static final int gdt_ic_progress_thumb_normal = 0x7f0700cb;

  public static final int gdt_ic_replay = 0x7f0700cc;

  public static final int gdt_ic_seekbar_background = 0x7f0700cd;

  public static final int gdt_ic_seekbar_progress = 0x7f0700ce;

  public static final int gdt_ic_volume_off = 0x7f0700cf;

  public static final int gdt_ic_volume_on = 0x7f0700d0;

  /**
   * This lone ic_ field at 0xdd sits between two jumps: from 0xd0 to 0xdd before it, a gap of
   * twelve entries, and from 0xdd to 0xdf after it.
   */
  public static final int ic_stat_bd_notif_download = 0x7f0700dd;

  /**
   * Start of the largest group: 239 ksad_ fields with consecutive entries 0xdf through 0x1cd
   * (0x1cd - 0xdf + 1 = 0xef = 239).
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0700df;

  public static final int ksad_ad_dislike_gray = 0x7f0700e0;

  public static final int ksad_ad_dislike_white = 0x7f0700e1;

  public static final int ksad_ad_label = 0x7f0700e2;

  public static final int ksad_ad_label_white = 0x7f0700e3;

  public static final int ksad_app_download_icon = 0x7f0700e4;

  public static final int ksad_app_score_gray = 0x7f0700e5;

  public static final int ksad_app_score_half = 0x7f0700e6;

  public static final int ksad_app_score_yellow = 0x7f0700e7;

  public static final int ksad_arrow_left = 0x7f0700e8;

  public static final int ksad_author_icon_tip = 0x7f0700e9;

  public static final int ksad_author_live_tip = 0x7f0700ea;

  public static final int ksad_btn_arrow_gray = 0x7f0700eb;

  public static final int ksad_btn_arrow_light = 0x7f0700ec;

  public static final int ksad_comment_bottom_ad_bg = 0x7f0700ed;

  public static final int ksad_comment_bottom_ad_panel_close_img = 0x7f0700ee;

  public static final int ksad_comment_bottom_link_btn_bg = 0x7f0700ef;

  public static final int ksad_content_alliance_detail_bottom_bg = 0x7f0700f0;

  public static final int ksad_content_feed_home_item_bg = 0x7f0700f1;

  public static final int ksad_content_feed_item_close = 0x7f0700f2;

  public static final int ksad_content_feed_play = 0x7f0700f3;

  public static final int ksad_content_feed_right_arrow = 0x7f0700f4;

  public static final int ksad_content_gray_bg = 0x7f0700f5;

  public static final int ksad_content_logo_bg = 0x7f0700f6;

  public static final int ksad_content_navi_back = 0x7f0700f7;

  public static final int ksad_content_network_error = 0x7f0700f8;

  public static final int ksad_default_ad_author_icon = 0x7f0700f9;

  public static final int ksad_default_app_icon = 0x7f0700fa;

  public static final int ksad_download_progress_mask_bg = 0x7f0700fb;

  public static final int ksad_draw_bottom_bg = 0x7f0700fc;

  public static final int ksad_draw_card_close = 0x7f0700fd;

  public static final int ksad_draw_card_white_bg = 0x7f0700fe;

  public static final int ksad_draw_concert_light_bg = 0x7f0700ff;

  public static final int ksad_draw_convert_light_press = 0x7f070100;

  public static final int ksad_draw_convert_light_unpress = 0x7f070101;

  public static final int ksad_draw_convert_normal_bg = 0x7f070102;

  public static final int ksad_draw_download_progress = 0x7f070103;

  public static final int ksad_duration_bg = 0x7f070104;

  public static final int ksad_emotion_loading = 0x7f070105;

  /**
   * ksad_enter_5_like and ksad_entry_5_video_bg are distinct names one character apart, at 0x106
   * and 0x107, and each must be referenced exactly as spelled.
   */
  public static final int ksad_enter_5_like = 0x7f070106;

  public static final int ksad_entry_5_video_bg = 0x7f070107;

  public static final int ksad_entry_arrow = 0x7f070108;

  public static final int ksad_entry_blur_def_bg = 0x7f070109;

  public static final int ksad_entry_item_ad_button_bg = 0x7f07010a;

  /**
   * The plain, _selector, _focus and _focus_pressed button variants take 0x10a to 0x10d in
   * alphabetical order of name, not in any order of states.
   */
  public static final int ksad_entry_item_ad_button_bg_selector = 0x7f07010b;

  public static final int ksad_entry_item_ad_button_focus_bg = 0x7f07010c;

  public static final int ksad_entry_item_ad_button_focus_pressed_bg = 0x7f07010d;

  public static final int ksad_entry_like = 0x7f07010e;

  /**
   * Play icon variants follow the same pattern: base 0x10f, _pressed 0x110 and _selector 0x111.
   * Each is a separate drawable ID that callers must reference by name.
   */
  public static final int ksad_entry_play = 0x7f07010f;

  public static final int ksad_entry_play_pressed = 0x7f070110;

  public static final int ksad_entry_play_selector = 0x7f070111;

  public static final int ksad_entrybig_play = 0x7f070112;

  public static final int ksad_entrybig_play_pressed = 0x7f070113;

  public static final int ksad_entrybig_play_selector = 0x7f070114;

  public static final int ksad_entryitem4_play = 0x7f070115;

  public static final int ksad_entryitem5_play = 0x7f070116;

  public static final int ksad_entryitem_top_bg = 0x7f070117;

  public static final int ksad_entrytitle_arrow = 0x7f070118;

  public static final int ksad_feed_app_download_before_bg = 0x7f070119;

  public static final int ksad_feed_download_progress = 0x7f07011a;

  public static final int ksad_feed_immerse_image_bg = 0x7f07011b;

  public static final int ksad_feed_item_cover_bg = 0x7f07011c;

  public static final int ksad_feed_item_cover_large_bg = 0x7f07011d;

  public static final int ksad_feed_item_cover_small_bg = 0x7f07011e;

  public static final int ksad_feed_item_covert_btn_finish_bg = 0x7f07011f;

  public static final int ksad_feed_item_covert_btn_finish_normal_bg = 0x7f070120;

  public static final int ksad_feed_item_covert_btn_finish_selected_bg = 0x7f070121;

  public static final int ksad_feed_item_covert_btn_idle_bg = 0x7f070122;

  public static final int ksad_feed_item_covert_btn_idle_normal_bg = 0x7f070123;

  public static final int ksad_feed_item_covert_btn_idle_selected_bg = 0x7f070124;

  public static final int ksad_feed_item_single_large_covert_btn_bg = 0x7f070125;

  public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 0x7f070126;

  public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 0x7f070127;

  public static final int ksad_func_button_photo_share_2 = 0x7f070128;

  public static final int ksad_h5_detail_icon = 0x7f070129;

  public static final int ksad_home_banner_ad_link_btn = 0x7f07012a;

  public static final int ksad_home_banner_bg = 0x7f07012b;

  public static final int ksad_home_banner_close_img = 0x7f07012c;

  public static final int ksad_home_feed_item_like_icon = 0x7f07012d;

  /**
   * ksad_loading at 0x12e is its own drawable, separate from the numbered ksad_loading_N frames
   * that follow it.
   */
  public static final int ksad_loading = 0x7f07012e;

  public static final int ksad_loading_1 = 0x7f07012f;

  /**
   * Frame 10 sorts as text between _1 and _2, so ksad_loading_10 is 0x130, ksad_loading_2 is 0x131
   * and ksad_loading_9 is 0x138. Computing frame N as ksad_loading_1 + (N - 1) gives the wrong
   * drawable for every frame from 2 on. For example, frame 2 would land on 0x130, the _10 entry,
   * and frame 10 on 0x138, the _9 entry.
   */
  public static final int ksad_loading_10 = 0x7f070130;

  public static final int ksad_loading_2 = 0x7f070131;

  public static final int ksad_loading_3 = 0x7f070132;

  public static final int ksad_loading_4 = 0x7f070133;

  public static final int ksad_loading_5 = 0x7f070134;

  public static final int ksad_loading_6 = 0x7f070135;

  public static final int ksad_loading_7 = 0x7f070136;

  public static final int ksad_loading_8 = 0x7f070137;

  public static final int ksad_loading_9 = 0x7f070138;

  public static final int ksad_loading_btn_bg = 0x7f070139;

  public static final int ksad_loading_btn_rect_bg = 0x7f07013a;

  public static final int ksad_loading_entry = 0x7f07013b;

  public static final int ksad_logo_gray = 0x7f07013c;

  public static final int ksad_logo_white = 0x7f07013d;

  public static final int ksad_look_related_close_btn = 0x7f07013e;

  public static final int ksad_lookmore_black_bg = 0x7f07013f;

  public static final int ksad_message_toast_2_bg = 0x7f070140;

  public static final int ksad_message_toast_bg = 0x7f070141;

  public static final int ksad_native_video_duration_bg = 0x7f070142;

  public static final int ksad_nav_btn_back_white_normal = 0x7f070143;

  public static final int ksad_nav_btn_back_white_shadow = 0x7f070144;

  public static final int ksad_navi_back_selector = 0x7f070145;

  public static final int ksad_navi_close_selector = 0x7f070146;

  public static final int ksad_navigation_back = 0x7f070147;

  public static final int ksad_navigation_back_pressed = 0x7f070148;

  public static final int ksad_navigation_close = 0x7f070149;

  public static final int ksad_navigation_close_pressed = 0x7f07014a;

  public static final int ksad_no_data_img = 0x7f07014b;

  public static final int ksad_no_video_img = 0x7f07014c;

  public static final int ksad_notification_default_icon = 0x7f07014d;

  public static final int ksad_notification_install_bg = 0x7f07014e;

  public static final int ksad_notification_progress = 0x7f07014f;

  public static final int ksad_notification_small_icon = 0x7f070150;

  public static final int ksad_page_close = 0x7f070151;

  public static final int ksad_page_loading_data_error = 0x7f070152;

  public static final int ksad_page_loading_data_limit_error = 0x7f070153;

  public static final int ksad_page_loading_error_retry_dark_bg = 0x7f070154;

  public static final int ksad_page_loading_error_retry_light_bg = 0x7f070155;

  public static final int ksad_page_loading_network_error = 0x7f070156;

  public static final int ksad_patch_ad_actionbar_bg = 0x7f070157;

  public static final int ksad_patch_ad_close_btn = 0x7f070158;

  public static final int ksad_photo_bottom_panel_2_bg = 0x7f070159;

  public static final int ksad_photo_bottom_panel_bg = 0x7f07015a;

  public static final int ksad_photo_comment_ad_item_link_img = 0x7f07015b;

  public static final int ksad_photo_comment_button_2 = 0x7f07015c;

  public static final int ksad_photo_comment_button_bg = 0x7f07015d;

  public static final int ksad_photo_comment_button_normal = 0x7f07015e;

  public static final int ksad_photo_comment_button_pressed = 0x7f07015f;

  public static final int ksad_photo_comment_item_self = 0x7f070160;

  /**
   * The _2 like buttons keep normal and selected as two separate IDs: 0x161 and 0x162 here, and
   * 0x16a and 0x16b for ksad_photo_like_button_2 below.
   */
  public static final int ksad_photo_comment_like_button_2_normal = 0x7f070161;

  public static final int ksad_photo_comment_like_button_2_selected = 0x7f070162;

  public static final int ksad_photo_comment_list_panel_close_btn_2 = 0x7f070163;

  public static final int ksad_photo_default_author_icon = 0x7f070164;

  public static final int ksad_photo_default_author_icon_2 = 0x7f070165;

  public static final int ksad_photo_detail_bottom_mask_bg = 0x7f070166;

  public static final int ksad_photo_detail_top_mask_bg = 0x7f070167;

  public static final int ksad_photo_hot_bg = 0x7f070168;

  public static final int ksad_photo_hot_enter_label = 0x7f070169;

  public static final int ksad_photo_like_button_2_normal = 0x7f07016a;

  public static final int ksad_photo_like_button_2_selected = 0x7f07016b;

  public static final int ksad_photo_look_related_bottom_button = 0x7f07016c;

  public static final int ksad_photo_look_related_top_button = 0x7f07016d;

  public static final int ksad_photo_more_button_2_bg = 0x7f07016e;

  public static final int ksad_photo_more_button_bg = 0x7f07016f;

  public static final int ksad_photo_more_button_normal = 0x7f070170;

  public static final int ksad_photo_more_button_pressed = 0x7f070171;

  public static final int ksad_photo_video_play_icon = 0x7f070172;

  public static final int ksad_photo_video_play_icon_2 = 0x7f070173;

  public static final int ksad_profile_author_icon = 0x7f070174;

  public static final int ksad_profile_header_bg = 0x7f070175;

  public static final int ksad_profile_like_icon = 0x7f070176;

  public static final int ksad_profile_nav_btn_back_shadow = 0x7f070177;

  public static final int ksad_profile_nav_btn_back_white = 0x7f070178;

  public static final int ksad_profile_watched_icon = 0x7f070179;

  /**
   * The name ksad_realted_video_cover_bg must be used exactly as written. It sorts ahead of the
   * ksad_related_ names because "rea" precedes "rel", which gives it 0x17a.
   */
  public static final int ksad_realted_video_cover_bg = 0x7f07017a;

  public static final int ksad_related_item_bottom_bg = 0x7f07017b;

  public static final int ksad_related_panel_bg = 0x7f07017c;

  public static final int ksad_reward_call_bg = 0x7f07017d;

  public static final int ksad_reward_icon_detail = 0x7f07017e;

  public static final int ksad_reward_icon_end = 0x7f07017f;

  public static final int ksad_sdk_logo = 0x7f070180;

  public static final int ksad_slide_profile_corner_left_bottom = 0x7f070181;

  public static final int ksad_slide_profile_corner_left_top = 0x7f070182;

  public static final int ksad_slide_profile_corner_right_bottom = 0x7f070183;

  public static final int ksad_slide_profile_corner_right_top = 0x7f070184;

  public static final int ksad_slide_profile_item_bg = 0x7f070185;

  public static final int ksad_slide_profile_item_bg_normal = 0x7f070186;

  public static final int ksad_slide_profile_item_bg_selected = 0x7f070187;

  public static final int ksad_slide_profile_item_play_icon = 0x7f070188;

  public static final int ksad_slide_profile_pause = 0x7f070189;

  public static final int ksad_slide_profile_play = 0x7f07018a;

  public static final int ksad_splash_logo = 0x7f07018b;

  public static final int ksad_splash_logo_bg = 0x7f07018c;

  /**
   * Splash mute and unmute, each with a _pressed variant, are four separate IDs: 0x18d, 0x18e,
   * 0x191 and 0x192. Alphabetical order places ksad_splash_preload and ksad_splash_sound_selector
   * between the two pairs.
   */
  public static final int ksad_splash_mute = 0x7f07018d;

  public static final int ksad_splash_mute_pressed = 0x7f07018e;

  public static final int ksad_splash_preload = 0x7f07018f;

  public static final int ksad_splash_sound_selector = 0x7f070190;

  public static final int ksad_splash_unmute = 0x7f070191;

  public static final int ksad_splash_unmute_pressed = 0x7f070192;

  public static final int ksad_toast_text = 0x7f070193;

  public static final int ksad_trend_enter_button_arrow = 0x7f070194;

  public static final int ksad_trend_enter_button_arrow_v2 = 0x7f070195;

  public static final int ksad_trend_enter_extra_button_bg = 0x7f070196;

  public static final int ksad_trend_enter_extra_button_bg_v2 = 0x7f070197;

  public static final int ksad_trend_hot_icon = 0x7f070198;

  public static final int ksad_trend_list_logo_1 = 0x7f070199;

  public static final int ksad_trend_list_logo_2 = 0x7f07019a;

  public static final int ksad_trend_list_logo_3 = 0x7f07019b;

  public static final int ksad_trend_list_panel_bg = 0x7f07019c;

  public static final int ksad_trend_list_panel_close_button = 0x7f07019d;

  public static final int ksad_trend_panel_item_cover_bg = 0x7f07019e;

  public static final int ksad_trend_title_bg = 0x7f07019f;

  public static final int ksad_trends_rolling_bg = 0x7f0701a0;

  public static final int ksad_trends_rolling_up_arrow = 0x7f0701a1;

  public static final int ksad_tube_detail_tag_bg = 0x7f0701a2;

  public static final int ksad_tube_enter_arrow = 0x7f0701a3;

  public static final int ksad_tube_enter_icon = 0x7f0701a4;

  public static final int ksad_tube_episode_cover_bg = 0x7f0701a5;

  public static final int ksad_tube_episode_more_button = 0x7f0701a6;

  public static final int ksad_tube_fragment_loading_masker = 0x7f0701a7;

  public static final int ksad_tube_hot_episode_name_right_drawable = 0x7f0701a8;

  public static final int ksad_tube_name_shape_circle = 0x7f0701a9;

  public static final int ksad_tube_trend_episode_cover_marker_bg = 0x7f0701aa;

  public static final int ksad_tube_trend_title_drawable = 0x7f0701ab;

  public static final int ksad_video_actionbar_app_progress = 0x7f0701ac;

  public static final int ksad_video_actionbar_cover_bg = 0x7f0701ad;

  public static final int ksad_video_actionbar_cover_normal = 0x7f0701ae;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f0701af;

  public static final int ksad_video_actionbar_h5_bg = 0x7f0701b0;

  /**
   * The numbered backgrounds _12, _16 and _20 take 0x1b1 to 0x1b3. Text order and numeric order
   * agree here only because all three suffixes have two digits.
   */
  public static final int ksad_video_app_12_bg = 0x7f0701b1;

  public static final int ksad_video_app_16_bg = 0x7f0701b2;

  public static final int ksad_video_app_20_bg = 0x7f0701b3;

  public static final int ksad_video_btn_bg = 0x7f0701b4;

  public static final int ksad_video_closedialog_bg = 0x7f0701b5;

  public static final int ksad_video_install_bg = 0x7f0701b6;

  public static final int ksad_video_play = 0x7f0701b7;

  public static final int ksad_video_play_continue_bg = 0x7f0701b8;

  public static final int ksad_video_player_back_btn = 0x7f0701b9;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0701ba;

  public static final int ksad_video_player_fullscreen_btn = 0x7f0701bb;

  public static final int ksad_video_player_pause_btn = 0x7f0701bc;

  public static final int ksad_video_player_pause_center = 0x7f0701bd;

  public static final int ksad_video_player_play_btn = 0x7f0701be;

  public static final int ksad_video_player_play_center = 0x7f0701bf;

  public static final int ksad_video_progress = 0x7f0701c0;

  public static final int ksad_video_progress_normal = 0x7f0701c1;

  public static final int ksad_video_reward_icon = 0x7f0701c2;

  public static final int ksad_video_seek_line = 0x7f0701c3;

  public static final int ksad_video_seek_thumb = 0x7f0701c4;

  public static final int ksad_video_skip_icon = 0x7f0701c5;

  public static final int ksad_video_sound_close = 0x7f0701c6;

  public static final int ksad_video_sound_open = 0x7f0701c7;

  public static final int ksad_video_sound_selector = 0x7f0701c8;

  public static final int ksad_video_water_mark_icon = 0x7f0701c9;

  public static final int ksad_water_logo = 0x7f0701ca;

  public static final int ksad_web_tip_bar_close_button = 0x7f0701cb;

  public static final int ksad_webview_titlebar_back = 0x7f0701cc;

  /**
   * Last ksad_ entry, at 0x1cd. The next field is at 0x1d1, so entries 0x1ce to 0x1d0 have no
   * field in this class.
   */
  public static final int ksad_webview_titlebar_back_normal = 0x7f0701cd;

  /**
   * The notification_ fields and the single notify_ field form one run of 12 IDs, 0x1d1 through
   * 0x1dc.
   */
  public static final int notification_action_background = 0x7f0701d1;

  public static final int notification_bg = 0x7f0701d2;

  public static final int notification_bg_low = 0x7f0701d3;

  public static final int notification_bg_low_normal = 0x7f0701d4;

  public static final int notification_bg_low_pressed = 0x7f0701d5;

  public static final int notification_bg_normal = 0x7f0701d6;

  public static final int notification_bg_normal_pressed = 0x7f0701d7;

  public static final int notification_icon_background = 0x7f0701d8;

  public static final int notification_template_icon_bg = 0x7f0701d9;

  public static final int notification_template_icon_low_bg = 0x7f0701da;

  public static final int notification_tile_bg = 0x7f0701db;

  public static final int notify_panel_notification_icon_bg = 0x7f0701dc;

  /**
   * Numbering jumps from 0x1dc to 0x1ee. From here to the end of the class the entries run without
   * a gap: tooltip_ takes 0x1ee and 0x1ef, and tt_ continues directly at 0x1f0.
   */
  public static final int tooltip_frame_dark = 0x7f0701ee;

  public static final int tooltip_frame_light = 0x7f0701ef;

  /**
   * The 113 tt_ fields take 0x1f0 through 0x260 (0x260 - 0x1f0 + 1 = 0x71 = 113).
   */
  public static final int tt_ad_backup_bk = 0x7f0701f0;

  public static final int tt_ad_backup_bk2 = 0x7f0701f1;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f0701f2;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0701f3;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0701f4;

  public static final int tt_ad_logo = 0x7f0701f5;

  public static final int tt_ad_logo_background = 0x7f0701f6;

  public static final int tt_ad_logo_reward_full = 0x7f0701f7;

  public static final int tt_ad_logo_small = 0x7f0701f8;

  public static final int tt_ad_logo_small_rectangle = 0x7f0701f9;

  public static final int tt_ad_skip_btn_bg = 0x7f0701fa;

  public static final int tt_app_detail_back_btn = 0x7f0701fb;

  public static final int tt_app_detail_bg = 0x7f0701fc;

  public static final int tt_app_detail_black = 0x7f0701fd;

  public static final int tt_app_detail_info = 0x7f0701fe;

  public static final int tt_back_video = 0x7f0701ff;

  public static final int tt_backup_btn_1 = 0x7f070200;

  public static final int tt_backup_btn_2 = 0x7f070201;

  public static final int tt_browser_download_selector = 0x7f070202;

  public static final int tt_browser_progress_style = 0x7f070203;

  public static final int tt_circle_solid_mian = 0x7f070204;

  public static final int tt_close_move_detail = 0x7f070205;

  public static final int tt_close_move_details_normal = 0x7f070206;

  public static final int tt_close_move_details_pressed = 0x7f070207;

  public static final int tt_comment_tv = 0x7f070208;

  public static final int tt_common_download_bg = 0x7f070209;

  public static final int tt_common_download_btn_bg = 0x7f07020a;

  public static final int tt_custom_dialog_bg = 0x7f07020b;

  public static final int tt_detail_video_btn_bg = 0x7f07020c;

  /**
   * Names such as tt_dislike_bottom_seletor and tt_dislike_cancle_bg_selector keep their spelling
   * as written. The field name is the only link to its ID, so references must match it exactly.
   */
  public static final int tt_dislike_bottom_seletor = 0x7f07020d;

  public static final int tt_dislike_cancle_bg_selector = 0x7f07020e;

  public static final int tt_dislike_dialog_bg = 0x7f07020f;

  public static final int tt_dislike_flowlayout_tv_bg = 0x7f070210;

  public static final int tt_dislike_icon = 0x7f070211;

  public static final int tt_dislike_icon2 = 0x7f070212;

  public static final int tt_dislike_middle_seletor = 0x7f070213;

  public static final int tt_dislike_son_tag = 0x7f070214;

  public static final int tt_dislike_top_bg = 0x7f070215;

  public static final int tt_dislike_top_seletor = 0x7f070216;

  public static final int tt_download_btn_bg = 0x7f070217;

  public static final int tt_download_corner_bg = 0x7f070218;

  public static final int tt_download_dialog_btn_bg = 0x7f070219;

  public static final int tt_draw_back_bg = 0x7f07021a;

  public static final int tt_enlarge_video = 0x7f07021b;

  public static final int tt_forward_video = 0x7f07021c;

  public static final int tt_install_bk = 0x7f07021d;

  public static final int tt_install_btn_bk = 0x7f07021e;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f07021f;

  public static final int tt_leftbackicon_selector = 0x7f070220;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f070221;

  public static final int tt_lefterbackicon_titlebar = 0x7f070222;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f070223;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f070224;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f070225;

  /**
   * tt_mute (0x226) and tt_unmute (0x259) are 51 entries apart because sorting puts every tt_ name
   * starting between "mu" and "un" between them. No arithmetic relates the two IDs.
   */
  public static final int tt_mute = 0x7f070226;

  public static final int tt_mute_btn_bg = 0x7f070227;

  public static final int tt_new_pause_video = 0x7f070228;

  public static final int tt_new_pause_video_press = 0x7f070229;

  public static final int tt_new_play_video = 0x7f07022a;

  public static final int tt_normalscreen_loading = 0x7f07022b;

  public static final int tt_open_app_detail_download_btn_bg = 0x7f07022c;

  public static final int tt_open_app_detail_list_item = 0x7f07022d;

  public static final int tt_play_movebar_textpage = 0x7f07022e;

  public static final int tt_playable_btn_bk = 0x7f07022f;

  public static final int tt_playable_l_logo = 0x7f070230;

  public static final int tt_playable_progress_style = 0x7f070231;

  public static final int tt_refreshing_video_textpage = 0x7f070232;

  public static final int tt_refreshing_video_textpage_normal = 0x7f070233;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f070234;

  public static final int tt_reward_countdown_bg = 0x7f070235;

  public static final int tt_reward_dislike_icon = 0x7f070236;

  public static final int tt_reward_full_new_bar_bg = 0x7f070237;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f070238;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f070239;

  public static final int tt_reward_video_download_btn_bg = 0x7f07023a;

  public static final int tt_seek_progress = 0x7f07023b;

  /**
   * The six tt_seek_thumb fields occupy 0x23c to 0x241. The base thumb's _normal and _press states
   * come after all the _fullscreen variants because of alphabetical order.
   */
  public static final int tt_seek_thumb = 0x7f07023c;

  public static final int tt_seek_thumb_fullscreen = 0x7f07023d;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f07023e;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f07023f;

  public static final int tt_seek_thumb_normal = 0x7f070240;

  public static final int tt_seek_thumb_press = 0x7f070241;

  public static final int tt_shadow_btn_back = 0x7f070242;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f070243;

  public static final int tt_shadow_fullscreen_top = 0x7f070244;

  public static final int tt_shadow_lefterback_titlebar = 0x7f070245;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f070246;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f070247;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f070248;

  public static final int tt_shrink_fullscreen = 0x7f070249;

  public static final int tt_shrink_video = 0x7f07024a;

  public static final int tt_skip_text_bg = 0x7f07024b;

  public static final int tt_splash_ad_logo = 0x7f07024c;

  public static final int tt_splash_mute = 0x7f07024d;

  public static final int tt_splash_unmute = 0x7f07024e;

  public static final int tt_star_empty_bg = 0x7f07024f;

  public static final int tt_star_full_bg = 0x7f070250;

  public static final int tt_stop_movebar_textpage = 0x7f070251;

  public static final int tt_suggestion_logo = 0x7f070252;

  public static final int tt_titlebar_close_drawable = 0x7f070253;

  public static final int tt_titlebar_close_for_dark = 0x7f070254;

  public static final int tt_titlebar_close_press = 0x7f070255;

  public static final int tt_titlebar_close_press_for_dark = 0x7f070256;

  public static final int tt_titlebar_close_seletor = 0x7f070257;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f070258;

  public static final int tt_unmute = 0x7f070259;

  public static final int tt_video_black_desc_gradient = 0x7f07025a;

  public static final int tt_video_close_drawable = 0x7f07025b;

  public static final int tt_video_loading_progress_bar = 0x7f07025c;

  public static final int tt_video_progress_drawable = 0x7f07025d;

  public static final int tt_video_traffic_continue_play_bg = 0x7f07025e;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f07025f;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f070260;

  /**
   * ttdownloader_ continues the tt_ run without a break at 0x261, so the two groups are told apart
   * only by name. Its 17 fields run to 0x271.
   */
  public static final int ttdownloader_bg_ad_corner_red_button = 0x7f070261;

  public static final int ttdownloader_bg_ad_install_vivo = 0x7f070262;

  public static final int ttdownloader_bg_ad_left_corner_gray = 0x7f070263;

  public static final int ttdownloader_bg_ad_right_corner_gray = 0x7f070264;

  public static final int ttdownloader_bg_ad_white_top_corner = 0x7f070265;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f070266;

  public static final int ttdownloader_bg_huawei_btn1 = 0x7f070267;

  public static final int ttdownloader_bg_huawei_btn2 = 0x7f070268;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f070269;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f07026a;

  public static final int ttdownloader_bg_phone_border = 0x7f07026b;

  public static final int ttdownloader_bg_phone_cover = 0x7f07026c;

  public static final int ttdownloader_bg_transparent = 0x7f07026d;

  public static final int ttdownloader_bg_vivo_btn1 = 0x7f07026e;

  public static final int ttdownloader_bg_vivo_btn2 = 0x7f07026f;

  public static final int ttdownloader_bg_white_corner = 0x7f070270;

  /**
   * Highest ID in the class: entry 0x271, which is 2131165184 + 625 = 2131165809 in decimal. The
   * 511 fields spread over entries 0x006 to 0x271, a span of 620 slots, so the jumps listed above
   * cover the other 109 (2 + 62 + 12 + 12 + 1 + 3 + 17).
   */
  public static final int ttdownloader_icon_finger = 0x7f070271;

  /**
   * This private no-argument constructor is the only one, so no code outside the class can create
   * an instance. None is needed, because every member is static.
   */
  private R$drawable() {}
}

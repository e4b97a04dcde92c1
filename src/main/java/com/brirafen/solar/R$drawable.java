/*
 * Maps drawable resource names to the int ids that Android resource lookups take, as a flat table
 * of static int fields plus a private constructor. A caller reads a field such as R$drawable.lock
 * and hands the number to a lookup like Resources.getDrawable or ImageView.setImageResource, which
 * resolves it to the drawable packaged under that name. The fields share no state beyond their own
 * values and need no call order. Every value starts with 0x7f08, and the low sixteen bits rise by
 * exactly one from each line to the next.
 */
package com.brirafen.solar;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and all access goes through the static fields. Because the fields are static but
 * not final, javac does not fold their values into callers as compile-time constants. Each read
 * fetches the field at run time, and no field can serve as a switch case label, which Java
 * requires to be a constant expression. Code that branches on one of these ids therefore needs an
 * if and else chain that compares against the fields.
 */
public final class R$drawable {
  /**
   * Each id packs three parts into one int, following the Android resource id layout: a top byte
   * of 0x7f, a second byte of 0x08 shared by every field in this class, and a 16-bit entry index.
   * Here the index is 0x0028, which is 40, so this name is entry 40. Every following field is
   * exactly one higher, with no gaps, up to 0x021f on the last line. Because the run is strictly
   * increasing, no two names in this table share a value.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
  public static int abc_action_bar_item_background_material = 0x7f080029;
  public static int abc_btn_borderless_material = 0x7f08002a;
  public static int abc_btn_check_material = 0x7f08002b;
  public static int abc_btn_check_material_anim = 0x7f08002c;
  /**
   * The numeric tails 000 and 015 belong to the names and have no effect on the ids. The two
   * fields sit at adjacent entries 0x2d and 0x2e only because they sort next to each other. The id
   * of one cannot be worked out from the digits in the name of the other.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;
  public static int abc_btn_colored_material = 0x7f08002f;
  public static int abc_btn_default_mtrl_shape = 0x7f080030;
  public static int abc_btn_radio_material = 0x7f080031;
  public static int abc_btn_radio_material_anim = 0x7f080032;
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;
  public static int abc_cab_background_internal_bg = 0x7f080037;
  public static int abc_cab_background_top_material = 0x7f080038;
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;
  public static int abc_control_background_material = 0x7f08003a;
  public static int abc_dialog_material_background = 0x7f08003b;
  public static int abc_edit_text_material = 0x7f08003c;
  public static int abc_ic_ab_back_material = 0x7f08003d;
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;
  public static int abc_ic_clear_material = 0x7f08003f;
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;
  public static int abc_ic_go_search_api_material = 0x7f080041;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;
  public static int abc_ic_menu_overflow_material = 0x7f080044;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;
  public static int abc_ic_search_api_material = 0x7f080048;
  public static int abc_ic_voice_search_api_material = 0x7f080049;
  public static int abc_item_background_holo_dark = 0x7f08004a;
  public static int abc_item_background_holo_light = 0x7f08004b;
  public static int abc_list_divider_material = 0x7f08004c;
  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;
  public static int abc_list_focused_holo = 0x7f08004e;
  public static int abc_list_longpressed_holo = 0x7f08004f;
  public static int abc_list_pressed_holo_dark = 0x7f080050;
  public static int abc_list_pressed_holo_light = 0x7f080051;
  public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;
  public static int abc_list_selector_background_transition_holo_light = 0x7f080053;
  public static int abc_list_selector_disabled_holo_dark = 0x7f080054;
  public static int abc_list_selector_disabled_holo_light = 0x7f080055;
  public static int abc_list_selector_holo_dark = 0x7f080056;
  public static int abc_list_selector_holo_light = 0x7f080057;
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;
  public static int abc_popup_background_mtrl_mult = 0x7f080059;
  public static int abc_ratingbar_indicator_material = 0x7f08005a;
  public static int abc_ratingbar_material = 0x7f08005b;
  public static int abc_ratingbar_small_material = 0x7f08005c;
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;
  public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;
  public static int abc_seekbar_thumb_material = 0x7f080062;
  public static int abc_seekbar_tick_mark_material = 0x7f080063;
  public static int abc_seekbar_track_material = 0x7f080064;
  public static int abc_spinner_mtrl_am_alpha = 0x7f080065;
  public static int abc_spinner_textfield_background_material = 0x7f080066;
  public static int abc_star_black_48dp = 0x7f080067;
  public static int abc_star_half_black_48dp = 0x7f080068;
  public static int abc_switch_thumb_material = 0x7f080069;
  public static int abc_switch_track_mtrl_alpha = 0x7f08006a;
  public static int abc_tab_indicator_material = 0x7f08006b;
  public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;
  public static int abc_text_cursor_material = 0x7f08006d;
  public static int abc_text_select_handle_left_mtrl = 0x7f08006e;
  public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;
  public static int abc_text_select_handle_right_mtrl = 0x7f080070;
  public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;
  public static int abc_textfield_default_mtrl_alpha = 0x7f080072;
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;
  public static int abc_textfield_search_material = 0x7f080075;
  public static int abc_vector_test = 0x7f080076;
  /**
   * Entry 0x77 is 119, one more than the 0x76 on the line above. Other code should use the field
   * by name and never copy the hex literal. A value copied as a number keeps pointing at entry 119
   * even if this table is renumbered, and it would then load whatever drawable holds that slot.
   */
  public static int app_bg_launcher = 0x7f080077;
  public static int avd_hide_password = 0x7f080078;
  public static int avd_show_password = 0x7f080079;
  public static int bac = 0x7f08007a;
  public static int base_option_style_bg = 0x7f08007b;
  public static int base_option_style_margin_bg = 0x7f08007c;
  public static int bg_default = 0x7f08007d;
  public static int brvah_sample_footer_loading = 0x7f08007e;
  public static int brvah_sample_footer_loading_progress = 0x7f08007f;
  public static int btn_checkbox_checked_mtrl = 0x7f080080;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080081;
  public static int btn_checkbox_unchecked_mtrl = 0x7f080082;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080083;
  public static int btn_radio_off_mtrl = 0x7f080084;
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080085;
  public static int btn_radio_on_mtrl = 0x7f080086;
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080087;
  /**
   * These four names follow spelling order, bottom, left, right, top, at 0x88 through 0x8b, and
   * not any geometric order around a box. Code that picks a side by adding an offset to the first
   * of them would get the wrong handle. Each side should be chosen by its own field.
   */
  public static int default_scroll_handle_bottom = 0x7f080088;
  public static int default_scroll_handle_left = 0x7f080089;
  public static int default_scroll_handle_right = 0x7f08008a;
  public static int default_scroll_handle_top = 0x7f08008b;
  public static int design_fab_background = 0x7f08008c;
  public static int design_ic_visibility = 0x7f08008d;
  public static int design_ic_visibility_off = 0x7f08008e;
  public static int design_password_eye = 0x7f08008f;
  public static int design_snackbar_background = 0x7f080090;
  public static int empty_drawable = 0x7f080091;
  /**
   * Entry 0x92 is 146, which lies 106 places after the first entry at 40. This field is also 106
   * lines below the first field. Position in the list and entry index stay in step through the
   * whole table, so either one can be found from the other.
   */
  public static int exo_controls_fastforward = 0x7f080092;
  public static int exo_controls_fullscreen_enter = 0x7f080093;
  public static int exo_controls_fullscreen_exit = 0x7f080094;
  public static int exo_controls_next = 0x7f080095;
  public static int exo_controls_pause = 0x7f080096;
  public static int exo_controls_play = 0x7f080097;
  public static int exo_controls_previous = 0x7f080098;
  /**
   * The three repeat variants run all, off, one, at 0x99, 0x9a and 0x9b, ordered by spelling
   * rather than by any mode sequence. A caller that keeps a mode number must map each mode to its
   * field explicitly and must not add the mode to the first id.
   */
  public static int exo_controls_repeat_all = 0x7f080099;
  public static int exo_controls_repeat_off = 0x7f08009a;
  public static int exo_controls_repeat_one = 0x7f08009b;
  public static int exo_controls_rewind = 0x7f08009c;
  public static int exo_controls_shuffle_off = 0x7f08009d;
  public static int exo_controls_shuffle_on = 0x7f08009e;
  public static int exo_controls_vr = 0x7f08009f;
  public static int exo_edit_mode_logo = 0x7f0800a0;
  public static int exo_ic_audiotrack = 0x7f0800a1;
  public static int exo_ic_check = 0x7f0800a2;
  public static int exo_ic_chevron_left = 0x7f0800a3;
  public static int exo_ic_chevron_right = 0x7f0800a4;
  public static int exo_ic_default_album_image = 0x7f0800a5;
  public static int exo_ic_forward = 0x7f0800a6;
  public static int exo_ic_fullscreen_enter = 0x7f0800a7;
  public static int exo_ic_fullscreen_exit = 0x7f0800a8;
  public static int exo_ic_pause_circle_filled = 0x7f0800a9;
  public static int exo_ic_play_circle_filled = 0x7f0800aa;
  public static int exo_ic_rewind = 0x7f0800ab;
  public static int exo_ic_settings = 0x7f0800ac;
  public static int exo_ic_skip_next = 0x7f0800ad;
  public static int exo_ic_skip_previous = 0x7f0800ae;
  public static int exo_ic_speed = 0x7f0800af;
  public static int exo_ic_subtitle_off = 0x7f0800b0;
  public static int exo_ic_subtitle_on = 0x7f0800b1;
  public static int exo_icon_circular_play = 0x7f0800b2;
  public static int exo_icon_fastforward = 0x7f0800b3;
  public static int exo_icon_fullscreen_enter = 0x7f0800b4;
  public static int exo_icon_fullscreen_exit = 0x7f0800b5;
  public static int exo_icon_next = 0x7f0800b6;
  public static int exo_icon_pause = 0x7f0800b7;
  public static int exo_icon_play = 0x7f0800b8;
  public static int exo_icon_previous = 0x7f0800b9;
  public static int exo_icon_repeat_all = 0x7f0800ba;
  public static int exo_icon_repeat_off = 0x7f0800bb;
  public static int exo_icon_repeat_one = 0x7f0800bc;
  public static int exo_icon_rewind = 0x7f0800bd;
  public static int exo_icon_shuffle_off = 0x7f0800be;
  public static int exo_icon_shuffle_on = 0x7f0800bf;
  public static int exo_icon_stop = 0x7f0800c0;
  public static int exo_icon_vr = 0x7f0800c1;
  public static int exo_notification_fastforward = 0x7f0800c2;
  public static int exo_notification_next = 0x7f0800c3;
  public static int exo_notification_pause = 0x7f0800c4;
  public static int exo_notification_play = 0x7f0800c5;
  public static int exo_notification_previous = 0x7f0800c6;
  public static int exo_notification_rewind = 0x7f0800c7;
  public static int exo_notification_small_icon = 0x7f0800c8;
  public static int exo_notification_stop = 0x7f0800c9;
  public static int exo_rounded_rectangle = 0x7f0800ca;
  public static int exo_styled_controls_audiotrack = 0x7f0800cb;
  public static int exo_styled_controls_check = 0x7f0800cc;
  public static int exo_styled_controls_fastforward = 0x7f0800cd;
  public static int exo_styled_controls_fullscreen_enter = 0x7f0800ce;
  public static int exo_styled_controls_fullscreen_exit = 0x7f0800cf;
  public static int exo_styled_controls_next = 0x7f0800d0;
  public static int exo_styled_controls_overflow_hide = 0x7f0800d1;
  public static int exo_styled_controls_overflow_show = 0x7f0800d2;
  public static int exo_styled_controls_pause = 0x7f0800d3;
  public static int exo_styled_controls_play = 0x7f0800d4;
  public static int exo_styled_controls_previous = 0x7f0800d5;
  public static int exo_styled_controls_repeat_all = 0x7f0800d6;
  public static int exo_styled_controls_repeat_off = 0x7f0800d7;
  public static int exo_styled_controls_repeat_one = 0x7f0800d8;
  public static int exo_styled_controls_rewind = 0x7f0800d9;
  public static int exo_styled_controls_settings = 0x7f0800da;
  public static int exo_styled_controls_shuffle_off = 0x7f0800db;
  public static int exo_styled_controls_shuffle_on = 0x7f0800dc;
  public static int exo_styled_controls_speed = 0x7f0800dd;
  public static int exo_styled_controls_subtitle_off = 0x7f0800de;
  public static int exo_styled_controls_subtitle_on = 0x7f0800df;
  public static int exo_styled_controls_vr = 0x7f0800e0;
  public static int frame_background = 0x7f0800e1;
  public static int frame_foreground = 0x7f0800e2;
  /**
   * Names sort by plain character codes, so the underscore, 0x5F, ranks below every lower-case
   * letter. That is why this whole ic_ run, from 0xe3 to 0xf9, comes before icon_ai_home_next at
   * 0xfa. At the third character, the underscore sorts ahead of 'o'.
   */
  public static int ic_arrow_back_black_24 = 0x7f0800e3;
  public static int ic_call_answer = 0x7f0800e4;
  public static int ic_call_answer_low = 0x7f0800e5;
  public static int ic_call_answer_video = 0x7f0800e6;
  public static int ic_call_answer_video_low = 0x7f0800e7;
  public static int ic_call_decline = 0x7f0800e8;
  public static int ic_call_decline_low = 0x7f0800e9;
  public static int ic_clear_black_24 = 0x7f0800ea;
  public static int ic_clock_black_24dp = 0x7f0800eb;
  public static int ic_keyboard_black_24dp = 0x7f0800ec;
  public static int ic_launcher_background = 0x7f0800ed;
  public static int ic_launcher_round_about = 0x7f0800ee;
  public static int ic_m3_chip_check = 0x7f0800ef;
  public static int ic_m3_chip_checked_circle = 0x7f0800f0;
  public static int ic_m3_chip_close = 0x7f0800f1;
  public static int ic_mtrl_checked_circle = 0x7f0800f2;
  public static int ic_mtrl_chip_checked_black = 0x7f0800f3;
  public static int ic_mtrl_chip_checked_circle = 0x7f0800f4;
  public static int ic_mtrl_chip_close_circle = 0x7f0800f5;
  public static int ic_qr_loc = 0x7f0800f6;
  public static int ic_scan_bar = 0x7f0800f7;
  public static int ic_search_black_24 = 0x7f0800f8;
  public static int ic_style2_scan = 0x7f0800f9;
  public static int icon_ai_home_next = 0x7f0800fa;
  public static int icon_blue_down = 0x7f0800fb;
  public static int icon_blue_up = 0x7f0800fc;
  public static int icon_comm_port = 0x7f0800fd;
  public static int icon_gif_status = 0x7f0800fe;
  public static int icon_load_time = 0x7f0800ff;
  public static int icon_nav_liner = 0x7f080100;
  public static int icon_net_down_time = 0x7f080101;
  public static int icon_questionnaire_window = 0x7f080102;
  public static int icon_scan_ing = 0x7f080103;
  public static int icon_status_check_horizontal_ing = 0x7f080104;
  public static int icon_status_check_vertical_ing = 0x7f080105;
  public static int icon_wifi_help_en = 0x7f080106;
  public static int icon_wifi_help_zn = 0x7f080107;
  /**
   * These five numbered-word names are ordered by spelling, not by the number each word spells:
   * five at 0x108, then four, one, there, and two at 0x10c. Code that picks one by a strength
   * level must map each level to its own field. Adding the level to a base id would land on the
   * wrong drawable.
   */
  public static int icon_wifi_rssi_five = 0x7f080108;
  public static int icon_wifi_rssi_four = 0x7f080109;
  public static int icon_wifi_rssi_one = 0x7f08010a;
  public static int icon_wifi_rssi_there = 0x7f08010b;
  public static int icon_wifi_rssi_two = 0x7f08010c;
  public static int indeterminate_static = 0x7f08010d;
  public static int jpush_btn_blue_bg = 0x7f08010e;
  public static int jpush_btn_grey_bg = 0x7f08010f;
  public static int jpush_cancel_btn_bg = 0x7f080110;
  public static int jpush_close = 0x7f080111;
  public static int jpush_ic_richpush_actionbar_back = 0x7f080112;
  public static int jpush_ic_richpush_actionbar_divider = 0x7f080113;
  public static int jpush_interstitial_bg = 0x7f080114;
  public static int jpush_richpush_btn_selector = 0x7f080115;
  public static int jpush_richpush_progressbar = 0x7f080116;
  public static int light_close = 0x7f080117;
  public static int light_open = 0x7f080118;
  public static int lock = 0x7f080119;
  public static int m3_avd_hide_password = 0x7f08011a;
  public static int m3_avd_show_password = 0x7f08011b;
  public static int m3_bottom_sheet_drag_handle = 0x7f08011c;
  public static int m3_password_eye = 0x7f08011d;
  public static int m3_popupmenu_background_overlay = 0x7f08011e;
  public static int m3_radiobutton_ripple = 0x7f08011f;
  public static int m3_selection_control_ripple = 0x7f080120;
  public static int m3_tabs_background = 0x7f080121;
  public static int m3_tabs_line_indicator = 0x7f080122;
  public static int m3_tabs_rounded_line_indicator = 0x7f080123;
  public static int m3_tabs_transparent_background = 0x7f080124;
  /**
   * The name marker2 falls after the m3_ names because '3', 0x33, sorts below 'a', 0x61, at the
   * second character. It falls before material_cursor_drawable because 'r' sorts below 't' at the
   * third. Its entry, 0x125, is simply the next free slot in that order.
   */
  public static int marker2 = 0x7f080125;
  public static int material_cursor_drawable = 0x7f080126;
  public static int material_ic_calendar_black_24dp = 0x7f080127;
  public static int material_ic_clear_black_24dp = 0x7f080128;
  public static int material_ic_edit_black_24dp = 0x7f080129;
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08012a;
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08012b;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08012c;
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f08012d;
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f08012e;
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f08012f;
  public static int mtrl_bottomsheet_drag_handle = 0x7f080130;
  public static int mtrl_checkbox_button = 0x7f080131;
  public static int mtrl_checkbox_button_checked_unchecked = 0x7f080132;
  public static int mtrl_checkbox_button_icon = 0x7f080133;
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080134;
  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080135;
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080136;
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080137;
  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080138;
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080139;
  public static int mtrl_checkbox_button_unchecked_checked = 0x7f08013a;
  public static int mtrl_dialog_background = 0x7f08013b;
  public static int mtrl_dropdown_arrow = 0x7f08013c;
  public static int mtrl_ic_arrow_drop_down = 0x7f08013d;
  public static int mtrl_ic_arrow_drop_up = 0x7f08013e;
  public static int mtrl_ic_cancel = 0x7f08013f;
  public static int mtrl_ic_check_mark = 0x7f080140;
  public static int mtrl_ic_checkbox_checked = 0x7f080141;
  public static int mtrl_ic_checkbox_unchecked = 0x7f080142;
  public static int mtrl_ic_error = 0x7f080143;
  public static int mtrl_ic_indeterminate = 0x7f080144;
  public static int mtrl_navigation_bar_item_background = 0x7f080145;
  public static int mtrl_popupmenu_background = 0x7f080146;
  public static int mtrl_popupmenu_background_overlay = 0x7f080147;
  /**
   * Each state and transition name in this run has its own id, ten in all from 0x148 to 0x151. All
   * of them are plain ints, as is every other resource id, so passing a neighbouring field, or an
   * id of another resource type, compiles without complaint. Only the drawable shown at run time
   * reveals the mix-up, so a change here needs a visual check as well as a build.
   */
  public static int mtrl_switch_thumb = 0x7f080148;
  public static int mtrl_switch_thumb_checked = 0x7f080149;
  public static int mtrl_switch_thumb_checked_pressed = 0x7f08014a;
  public static int mtrl_switch_thumb_checked_unchecked = 0x7f08014b;
  public static int mtrl_switch_thumb_pressed = 0x7f08014c;
  public static int mtrl_switch_thumb_pressed_checked = 0x7f08014d;
  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f08014e;
  public static int mtrl_switch_thumb_unchecked = 0x7f08014f;
  public static int mtrl_switch_thumb_unchecked_checked = 0x7f080150;
  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080151;
  public static int mtrl_switch_track = 0x7f080152;
  public static int mtrl_switch_track_decoration = 0x7f080153;
  public static int mtrl_tabs_default_indicator = 0x7f080154;
  public static int navigation_empty_icon = 0x7f080155;
  public static int notification_action_background = 0x7f080156;
  public static int notification_bg = 0x7f080157;
  public static int notification_bg_low = 0x7f080158;
  public static int notification_bg_low_normal = 0x7f080159;
  public static int notification_bg_low_pressed = 0x7f08015a;
  public static int notification_bg_normal = 0x7f08015b;
  public static int notification_bg_normal_pressed = 0x7f08015c;
  public static int notification_icon_background = 0x7f08015d;
  public static int notification_oversize_large_icon_bg = 0x7f08015e;
  public static int notification_template_icon_bg = 0x7f08015f;
  public static int notification_template_icon_low_bg = 0x7f080160;
  public static int notification_tile_bg = 0x7f080161;
  public static int notify_panel_notification_icon_bg = 0x7f080162;
  public static int pdf_viewer_divider = 0x7f080163;
  public static int picture_image_placeholder = 0x7f080164;
  public static int progress_ai_drag_seek = 0x7f080165;
  public static int progress_ai_drag_seek_enable = 0x7f080166;
  public static int progress_drag_seek = 0x7f080167;
  public static int progress_remote_upper_bg = 0x7f080168;
  public static int progress_upper_bg = 0x7f080169;
  public static int progress_upper_down_bg = 0x7f08016a;
  public static int progress_upper_fail_bg = 0x7f08016b;
  public static int progress_upper_install_bg = 0x7f08016c;
  /**
   * progressbar_bg at 0x16d comes right after progress_upper_install_bg at 0x16c. The underscore
   * after "progress" sorts below 'b', so the whole progress_ group ends before any progressbar_
   * name starts.
   */
  public static int progressbar_bg = 0x7f08016d;
  public static int progressbar_bg_gree = 0x7f08016e;
  public static int progressbar_bg_power = 0x7f08016f;
  public static int progressbar_html_bg = 0x7f080170;
  public static int progressbar_quantity_bg_green = 0x7f080171;
  /**
   * The ps_ block spans 0x172 to 0x1af, which is 62 ids across 62 lines. Adding or removing a name
   * inside it would shift every later value in the table by one. That is why no other code should
   * rely on the numeric distance between two fields.
   */
  public static int ps_album_bg = 0x7f080172;
  public static int ps_anim_progress = 0x7f080173;
  public static int ps_audio_placeholder = 0x7f080174;
  public static int ps_btn_left_bottom_selector = 0x7f080175;
  public static int ps_btn_left_normal = 0x7f080176;
  public static int ps_btn_left_select = 0x7f080177;
  public static int ps_btn_right_bottom_selector = 0x7f080178;
  public static int ps_btn_right_normal = 0x7f080179;
  public static int ps_btn_right_select = 0x7f08017a;
  public static int ps_btn_selector = 0x7f08017b;
  public static int ps_cancel_default_bg = 0x7f08017c;
  public static int ps_checkbox_selector = 0x7f08017d;
  public static int ps_default_num_oval_normal = 0x7f08017e;
  public static int ps_default_num_oval_selected = 0x7f08017f;
  public static int ps_default_num_selector = 0x7f080180;
  public static int ps_dialog_loading_bg = 0x7f080181;
  public static int ps_dialog_shadow = 0x7f080182;
  public static int ps_gif_tag = 0x7f080183;
  public static int ps_ic_audio = 0x7f080184;
  public static int ps_ic_audio_placeholder = 0x7f080185;
  public static int ps_ic_audio_play = 0x7f080186;
  public static int ps_ic_audio_play_cover = 0x7f080187;
  public static int ps_ic_audio_stop = 0x7f080188;
  public static int ps_ic_back = 0x7f080189;
  public static int ps_ic_black_back = 0x7f08018a;
  public static int ps_ic_camera = 0x7f08018b;
  public static int ps_ic_default_arrow = 0x7f08018c;
  public static int ps_ic_delete = 0x7f08018d;
  public static int ps_ic_editor = 0x7f08018e;
  public static int ps_ic_fast_play = 0x7f08018f;
  public static int ps_ic_grey_arrow = 0x7f080190;
  public static int ps_ic_no_data = 0x7f080191;
  public static int ps_ic_normal = 0x7f080192;
  public static int ps_ic_normal_back = 0x7f080193;
  public static int ps_ic_placeholder = 0x7f080194;
  public static int ps_ic_preview_selected = 0x7f080195;
  public static int ps_ic_progress = 0x7f080196;
  public static int ps_ic_seek_bar_thumb = 0x7f080197;
  public static int ps_ic_selected = 0x7f080198;
  public static int ps_ic_shadow_bg = 0x7f080199;
  public static int ps_ic_slow_audio = 0x7f08019a;
  public static int ps_ic_trans_1px = 0x7f08019b;
  public static int ps_ic_video = 0x7f08019c;
  public static int ps_ic_video_play = 0x7f08019d;
  public static int ps_image_placeholder = 0x7f08019e;
  public static int ps_item_select_bg = 0x7f08019f;
  public static int ps_layer_progress = 0x7f0801a0;
  public static int ps_num_oval = 0x7f0801a1;
  public static int ps_orange_oval = 0x7f0801a2;
  public static int ps_original_checkbox = 0x7f0801a3;
  public static int ps_original_wechat_normal = 0x7f0801a4;
  public static int ps_original_wechat_selected = 0x7f0801a5;
  public static int ps_preview_checkbox_selector = 0x7f0801a6;
  public static int ps_preview_gallery_bg = 0x7f0801a7;
  public static int ps_preview_gallery_frame = 0x7f0801a8;
  public static int ps_seek_bar_thumb_normal = 0x7f0801a9;
  public static int ps_seek_bar_thumb_pressed = 0x7f0801aa;
  public static int ps_select_complete_bg = 0x7f0801ab;
  public static int ps_select_complete_normal_bg = 0x7f0801ac;
  public static int ps_transparent_space = 0x7f0801ad;
  public static int ps_view_normal = 0x7f0801ae;
  public static int ps_view_press = 0x7f0801af;
  /**
   * The selector_ names run from 0x1b0 to 0x1d5, 38 ids on 38 consecutive lines. Within the block,
   * a shorter name that is a prefix of a longer one comes first. For example,
   * selector_choose_device_title at 0x1b3 precedes its _padding and _text forms at 0x1b4 and
   * 0x1b5.
   */
  public static int selector_bg_bottom_liner = 0x7f0801b0;
  public static int selector_choose_agree = 0x7f0801b1;
  public static int selector_choose_device_icon = 0x7f0801b2;
  public static int selector_choose_device_title = 0x7f0801b3;
  public static int selector_choose_device_title_padding = 0x7f0801b4;
  public static int selector_choose_device_title_text = 0x7f0801b5;
  public static int selector_choose_down_up = 0x7f0801b6;
  public static int selector_choose_password = 0x7f0801b7;
  public static int selector_choose_plant_authorize = 0x7f0801b8;
  public static int selector_choose_register_client = 0x7f0801b9;
  public static int selector_choose_register_message = 0x7f0801ba;
  public static int selector_choose_register_mobile = 0x7f0801bb;
  public static int selector_choose_register_mobile_icon = 0x7f0801bc;
  public static int selector_choose_register_shop = 0x7f0801bd;
  public static int selector_choose_register_text = 0x7f0801be;
  public static int selector_choose_register_title = 0x7f0801bf;
  public static int selector_choose_search_switch_icon = 0x7f0801c0;
  public static int selector_choose_task = 0x7f0801c1;
  public static int selector_choose_task_execute_result = 0x7f0801c2;
  public static int selector_choose_upper_icon = 0x7f0801c3;
  public static int selector_comm_text_enable = 0x7f0801c4;
  public static int selector_config_wifi_result = 0x7f0801c5;
  public static int selector_data_down_up = 0x7f0801c6;
  public static int selector_dev_join_open = 0x7f0801c7;
  public static int selector_electricity_bg_liner = 0x7f0801c8;
  public static int selector_fragment_check_calendar_back = 0x7f0801c9;
  public static int selector_fragment_check_calendar_gray = 0x7f0801ca;
  public static int selector_pickerview_btn = 0x7f0801cb;
  public static int selector_radio_button = 0x7f0801cc;
  public static int selector_register_choose_type = 0x7f0801cd;
  public static int selector_register_email_type_check = 0x7f0801ce;
  public static int selector_register_mobile_type_check = 0x7f0801cf;
  public static int selector_register_msg_liner = 0x7f0801d0;
  public static int selector_repair_msg_liner = 0x7f0801d1;
  public static int selector_repair_thumb = 0x7f0801d2;
  public static int selector_send_comm_step = 0x7f0801d3;
  public static int selector_weather_switch_thumb = 0x7f0801d4;
  public static int selector_weather_switch_track = 0x7f0801d5;
  /**
   * The shape_ block holds 18 ids, 0x1d6 through 0x1e7. Its state names run fault, light_not,
   * offline, online, red. Here offline comes before online because 'f' sorts below 'n' at the
   * second letter, so these entries, like the others, follow spelling and not meaning.
   */
  public static int shape_bg_auto = 0x7f0801d6;
  public static int shape_drawer_choose = 0x7f0801d7;
  public static int shape_drawer_choose_un = 0x7f0801d8;
  public static int shape_login_bg = 0x7f0801d9;
  public static int shape_nav_home_night = 0x7f0801da;
  public static int shape_reset_top_bg = 0x7f0801db;
  public static int shape_seek_thumb = 0x7f0801dc;
  public static int shape_shade_app_bg = 0x7f0801dd;
  public static int shape_shade_bg = 0x7f0801de;
  public static int shape_state_fault = 0x7f0801df;
  public static int shape_state_light_not = 0x7f0801e0;
  public static int shape_state_offline = 0x7f0801e1;
  public static int shape_state_online = 0x7f0801e2;
  public static int shape_state_red = 0x7f0801e3;
  public static int shape_version_white = 0x7f0801e4;
  public static int shape_wifi_status_success = 0x7f0801e5;
  public static int shape_work_order_choose = 0x7f0801e6;
  public static int shape_work_order_choose_un = 0x7f0801e7;
  public static int test_level_drawable = 0x7f0801e8;
  public static int title_bottom_line = 0x7f0801e9;
  public static int tooltip_frame_dark = 0x7f0801ea;
  public static int tooltip_frame_light = 0x7f0801eb;
  /**
   * Entry 0x1ec is 492, which is 452 places after the first entry at 40, and this line is 452
   * lines below the first field. This checks the one-per-line rule deep into the table. It also
   * gives a quick way to find a field from an id printed in a log.
   */
  public static int ucrop_crop = 0x7f0801ec;
  public static int ucrop_gallery_bg = 0x7f0801ed;
  public static int ucrop_gallery_current = 0x7f0801ee;
  public static int ucrop_ic_angle = 0x7f0801ef;
  public static int ucrop_ic_crop = 0x7f0801f0;
  public static int ucrop_ic_crop_unselected = 0x7f0801f1;
  public static int ucrop_ic_cross = 0x7f0801f2;
  public static int ucrop_ic_done = 0x7f0801f3;
  public static int ucrop_ic_next = 0x7f0801f4;
  public static int ucrop_ic_reset = 0x7f0801f5;
  public static int ucrop_ic_rotate = 0x7f0801f6;
  public static int ucrop_ic_rotate_unselected = 0x7f0801f7;
  public static int ucrop_ic_scale = 0x7f0801f8;
  public static int ucrop_ic_scale_unselected = 0x7f0801f9;
  public static int ucrop_rotate = 0x7f0801fa;
  public static int ucrop_scale = 0x7f0801fb;
  public static int ucrop_shadow_upside = 0x7f0801fc;
  public static int ucrop_vector_ic_crop = 0x7f0801fd;
  public static int ucrop_vector_loader = 0x7f0801fe;
  public static int ucrop_vector_loader_animated = 0x7f0801ff;
  public static int ucrop_wrapper_controls_shape = 0x7f080200;
  /**
   * unlock, at 0x201, sorts after the names just above it because 'c' ranks below 'n' at the
   * second character. That puts it far from lock at 0x119, even though the two names differ only
   * by a prefix. Each must be looked up by its own field.
   */
  public static int unlock = 0x7f080201;
  public static int verification_bg_seekbar = 0x7f080202;
  /**
   * The video_ names fill 0x203 to 0x21f, 29 ids on 29 lines. video_back at 0x203 precedes
   * video_backward_icon because a name that is a prefix of another sorts first.
   */
  public static int video_back = 0x7f080203;
  public static int video_backward_icon = 0x7f080204;
  public static int video_brightness_6_white_36dp = 0x7f080205;
  public static int video_click_error_selector = 0x7f080206;
  public static int video_click_pause_selector = 0x7f080207;
  public static int video_click_play_selector = 0x7f080208;
  public static int video_dialog_progress = 0x7f080209;
  public static int video_dialog_progress_bg = 0x7f08020a;
  public static int video_enlarge = 0x7f08020b;
  public static int video_error_normal = 0x7f08020c;
  public static int video_error_pressed = 0x7f08020d;
  public static int video_forward_icon = 0x7f08020e;
  public static int video_jump_btn_bg = 0x7f08020f;
  public static int video_loading = 0x7f080210;
  public static int video_loading_bg = 0x7f080211;
  public static int video_pause_normal = 0x7f080212;
  public static int video_pause_pressed = 0x7f080213;
  public static int video_play_normal = 0x7f080214;
  public static int video_play_pressed = 0x7f080215;
  public static int video_progress = 0x7f080216;
  public static int video_seek_progress = 0x7f080217;
  public static int video_seek_thumb = 0x7f080218;
  public static int video_seek_thumb_normal = 0x7f080219;
  public static int video_seek_thumb_pressed = 0x7f08021a;
  public static int video_shrink = 0x7f08021b;
  public static int video_small_close = 0x7f08021c;
  public static int video_title_bg = 0x7f08021d;
  public static int video_volume_icon = 0x7f08021e;
  /**
   * This is the last entry, index 0x021f, which is 543. With the first entry at 40, that gives 543
   * minus 40 plus 1, or 504 fields, matching the 504 declaring lines. So the run has neither gaps
   * nor repeated values.
   */
  public static int video_volume_progress_bg = 0x7f08021f;

  /**
   * The empty private constructor keeps callers from creating instances. None would be useful,
   * because the class holds only static values and no instance state.
   */
  private R$drawable() {}
}

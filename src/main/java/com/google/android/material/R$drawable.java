/*
 * Holds int identifiers for drawable resources as public static fields of a holder class that
 * cannot be instantiated, so other code can name a drawable by field instead of by a literal
 * number. Fields appear in alphabetical order of name, and their values rise strictly in that same
 * order, so every value in the class is distinct. Because the fields are static but not final, a
 * reader fetches the stored value at run time rather than having it copied in as a compile-time
 * constant. For the same reason, none of them can be used as a switch case label.
 */
package com.google.android.material;

/**
 * Declaring the class final and giving it only static fields plus a private constructor leaves it
 * as a pure namespace: it can't be subclassed or instantiated, and each field is reached through
 * the class name.
 */
public final class R$drawable {
  /**
   * Lowest value in the class, 0x7f080028; the next field is 0x7f080029, so within a run the step
   * is one, but runs break in several places below, so never compute one identifier by adding an
   * offset to another.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
  
  public static int abc_action_bar_item_background_material = 0x7f080029;
  
  public static int abc_btn_borderless_material = 0x7f08002a;
  
  public static int abc_btn_check_material = 0x7f08002b;
  
  /**
   * The animated variant gets its own identifier, one above the plain one (0x7f08002b, then
   * 0x7f08002c); nothing in this class links the two, so picking one field over the other is the
   * only thing that decides which resource is requested.
   */
  public static int abc_btn_check_material_anim = 0x7f08002c;
  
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
   * The value jumps here from 0x7f080076 on the field above to 0x7f080078, skipping 0x7f080077,
   * the first break in the otherwise consecutive run that starts at the top of the class.
   */
  public static int avd_hide_password = 0x7f080078;
  
  public static int avd_show_password = 0x7f080079;
  
  /**
   * The value jumps from 0x7f080079 to 0x7f080080, skipping six values, even though the names stay
   * in alphabetical order across the break.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f080080;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080081;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f080082;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080083;
  
  public static int btn_radio_off_mtrl = 0x7f080084;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080085;
  
  public static int btn_radio_on_mtrl = 0x7f080086;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080087;
  
  /**
   * Another break: 0x7f080087 on the field above, then 0x7f08008c here, so the design_ fields form
   * a separate run of five consecutive values ending at 0x7f080090.
   */
  public static int design_fab_background = 0x7f08008c;
  
  public static int design_ic_visibility = 0x7f08008d;
  
  public static int design_ic_visibility_off = 0x7f08008e;
  
  public static int design_password_eye = 0x7f08008f;
  
  public static int design_snackbar_background = 0x7f080090;
  
  /**
   * The widest gap so far, from 0x7f080090 to 0x7f0800e3; code that scans identifiers between the
   * first and last field would hit many values that match no field here.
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
  
  /**
   * The run breaks from 0x7f0800ec to 0x7f0800ef, so the ic_ names do not share one unbroken block
   * of values.
   */
  public static int ic_m3_chip_check = 0x7f0800ef;
  
  public static int ic_m3_chip_checked_circle = 0x7f0800f0;
  
  public static int ic_m3_chip_close = 0x7f0800f1;
  
  public static int ic_mtrl_checked_circle = 0x7f0800f2;
  
  public static int ic_mtrl_chip_checked_black = 0x7f0800f3;
  
  public static int ic_mtrl_chip_checked_circle = 0x7f0800f4;
  
  public static int ic_mtrl_chip_close_circle = 0x7f0800f5;
  
  /**
   * The value steps from 0x7f0800f5 to 0x7f0800f8, skipping two values.
   */
  public static int ic_search_black_24 = 0x7f0800f8;
  
  /**
   * This single field sits alone between two gaps, 0x7f0800f8 below it and 0x7f08011a above, so it
   * has no numeric neighbour in this class.
   */
  public static int indeterminate_static = 0x7f08010d;
  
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
   * One value, 0x7f080125, is skipped between the last m3_ field (0x7f080124) and this one.
   */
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
  
  /**
   * From here through mtrl_checkbox_button_unchecked_checked the values are consecutive,
   * 0x7f080131 to 0x7f08013a, ten fields in a row.
   */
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
   * The ten mtrl_switch_thumb fields run without a break, 0x7f080148 through 0x7f080151, so
   * alphabetical order alone decides where a new name with this prefix would fall.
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
  
  /**
   * From here to notify_panel_notification_icon_bg the values stay consecutive, ending at
   * 0x7f080162 before the largest break in the class.
   */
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
  
  /**
   * The largest gap in the class: the value leaps from 0x7f080162 to 0x7f0801e8.
   */
  public static int test_level_drawable = 0x7f0801e8;
  
  /**
   * A single value, 0x7f0801e9, is skipped; the two tooltip fields that follow are consecutive and
   * end at the highest value in the class, 0x7f0801eb.
   */
  public static int tooltip_frame_dark = 0x7f0801ea;
  
  public static int tooltip_frame_light = 0x7f0801eb;
  
  /**
   * The private constructor blocks instantiation from outside the class, and no code inside
   * creates an instance, so the fields are reached only through the class name.
   */
  private R$drawable() {}
}

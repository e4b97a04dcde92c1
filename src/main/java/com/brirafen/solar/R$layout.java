/*
 * Maps layout names to integer identifiers, so code can refer to a layout through a named Java
 * field instead of a raw number. The class holds only static int fields and a private constructor,
 * so there is no logic, no shared state and no call order to respect. Every value has the same
 * upper 16 bits, 0x7f0b. The lower 16 bits count up by one per field in listing order, from 0x0000
 * for the first field to 0x01f3 for the last, so all 500 values are distinct.
 */
package com.brirafen.solar;

/**
 * Marked final and given a private constructor, so it is never subclassed or instantiated and acts
 * only as a namespace for static fields. The fields are not final, so they are not compile-time
 * constants. A Java switch cannot use them as case labels; comparisons need an if chain. Reads
 * also go to the field at run time instead of being inlined into the calling code.
 */
public final class R$layout {
  /**
   * The low 16 bits of each value equal the field's zero-based position in this listing, and the
   * upper 16 bits stay 0x7f0b throughout. Here the position is 0, so the full value is 0x7f0b0000,
   * which is 2131427328 in decimal.
   */
  public static int abc_action_bar_title_item = 0x7f0b0000;

  public static int abc_action_bar_up_container = 0x7f0b0001;

  public static int abc_action_menu_item_layout = 0x7f0b0002;

  public static int abc_action_menu_layout = 0x7f0b0003;

  public static int abc_action_mode_bar = 0x7f0b0004;

  public static int abc_action_mode_close_item_material = 0x7f0b0005;

  public static int abc_activity_chooser_view = 0x7f0b0006;

  public static int abc_activity_chooser_view_list_item = 0x7f0b0007;

  public static int abc_alert_dialog_button_bar_material = 0x7f0b0008;

  public static int abc_alert_dialog_material = 0x7f0b0009;

  /**
   * Positions are read in base 16. 0x000a is decimal 10, so this is the eleventh field, not the
   * tenth.
   */
  public static int abc_alert_dialog_title_material = 0x7f0b000a;

  public static int abc_cascading_menu_item_layout = 0x7f0b000b;

  public static int abc_dialog_title_material = 0x7f0b000c;

  public static int abc_expanded_menu_layout = 0x7f0b000d;

  public static int abc_list_menu_item_checkbox = 0x7f0b000e;

  public static int abc_list_menu_item_icon = 0x7f0b000f;

  public static int abc_list_menu_item_layout = 0x7f0b0010;

  public static int abc_list_menu_item_radio = 0x7f0b0011;

  public static int abc_popup_menu_header_item_layout = 0x7f0b0012;

  public static int abc_popup_menu_item_layout = 0x7f0b0013;

  public static int abc_screen_content_include = 0x7f0b0014;

  public static int abc_screen_simple = 0x7f0b0015;

  public static int abc_screen_simple_overlay_action_mode = 0x7f0b0016;

  public static int abc_screen_toolbar = 0x7f0b0017;

  public static int abc_search_dropdown_item_icons_2line = 0x7f0b0018;

  public static int abc_search_view = 0x7f0b0019;

  public static int abc_select_dialog_material = 0x7f0b001a;

  /**
   * Ends the run of names starting with abc_. 0x001b is 27, and counting from 0 that run holds 28
   * fields.
   */
  public static int abc_tooltip = 0x7f0b001b;

  /**
   * Opens the activity_ run at 0x001c, decimal 28, right after the last abc_ entry. Names are
   * listed in ascending order and each value is one more than the one before, so sorting the
   * fields by name or by value gives the same sequence.
   */
  public static int activity_about = 0x7f0b001c;

  public static int activity_ai_setting_home = 0x7f0b001d;

  public static int activity_ai_setting_income = 0x7f0b001e;

  public static int activity_ai_setting_price = 0x7f0b001f;

  public static int activity_ai_setting_value = 0x7f0b0020;

  public static int activity_alarm_list = 0x7f0b0021;

  public static int activity_authorize = 0x7f0b0022;

  public static int activity_ble_package_send = 0x7f0b0023;

  public static int activity_ble_upper = 0x7f0b0024;

  public static int activity_ble_upper_history = 0x7f0b0025;

  public static int activity_ble_upper_user_list = 0x7f0b0026;

  public static int activity_card_edit = 0x7f0b0027;

  public static int activity_check_ble_package_list = 0x7f0b0028;

  public static int activity_check_code = 0x7f0b0029;

  public static int activity_check_lang = 0x7f0b002a;

  public static int activity_check_plant_list = 0x7f0b002b;

  public static int activity_check_product = 0x7f0b002c;

  public static int activity_check_product_home = 0x7f0b002d;

  public static int activity_check_reset_password = 0x7f0b002e;

  public static int activity_check_terminal_list = 0x7f0b002f;

  public static int activity_collect_list = 0x7f0b0030;

  public static int activity_comm_help_label = 0x7f0b0031;

  public static int activity_data_label = 0x7f0b0032;

  public static int activity_device_edit_bind = 0x7f0b0033;

  public static int activity_device_new = 0x7f0b0034;

  public static int activity_guide = 0x7f0b0035;

  public static int activity_handle_list = 0x7f0b0036;

  public static int activity_handle_order = 0x7f0b0037;

  public static int activity_html = 0x7f0b0038;

  /**
   * Position 0x0039 is 57. Adding that to the base 0x7f0b0000 (2131427328) gives 2131427385, the
   * decimal form of this value.
   */
  public static int activity_launcher = 0x7f0b0039;

  public static int activity_list_terminal = 0x7f0b003a;

  public static int activity_login = 0x7f0b003b;

  public static int activity_logout = 0x7f0b003c;

  public static int activity_logout_confirm = 0x7f0b003d;

  public static int activity_logout_next = 0x7f0b003e;

  public static int activity_message_detail = 0x7f0b003f;

  public static int activity_message_home = 0x7f0b0040;

  public static int activity_message_list = 0x7f0b0041;

  public static int activity_mine_edit = 0x7f0b0042;

  public static int activity_module_check = 0x7f0b0043;

  public static int activity_module_home = 0x7f0b0044;

  public static int activity_module_net_status = 0x7f0b0045;

  public static int activity_module_wifi_comm = 0x7f0b0046;

  public static int activity_module_wifi_send = 0x7f0b0047;

  public static int activity_msg_password = 0x7f0b0048;

  public static int activity_negative_pre = 0x7f0b0049;

  public static int activity_negative_report = 0x7f0b004a;

  public static int activity_negative_system = 0x7f0b004b;

  public static int activity_negative_system_edit = 0x7f0b004c;

  public static int activity_new_main = 0x7f0b004d;

  public static int activity_operation_detail = 0x7f0b004e;

  public static int activity_operation_edit = 0x7f0b004f;

  public static int activity_operation_home = 0x7f0b0050;

  public static int activity_operation_list = 0x7f0b0051;

  public static int activity_package_ble_upper = 0x7f0b0052;

  public static int activity_package_upper_info = 0x7f0b0053;

  public static int activity_parameter_group_setting = 0x7f0b0054;

  public static int activity_permission_manager = 0x7f0b0055;

  public static int activity_personal_edit = 0x7f0b0056;

  public static int activity_picture_pre = 0x7f0b0057;

  public static int activity_plant_alarm = 0x7f0b0058;

  public static int activity_plant_authorize_list = 0x7f0b0059;

  public static int activity_plant_build_edit = 0x7f0b005a;

  public static int activity_plant_detail = 0x7f0b005b;

  public static int activity_pre_pdf = 0x7f0b005c;

  public static int activity_register = 0x7f0b005d;

  public static int activity_register_check = 0x7f0b005e;

  public static int activity_remote_package_choose_list = 0x7f0b005f;

  public static int activity_remote_package_upper_info = 0x7f0b0060;

  public static int activity_remote_upper = 0x7f0b0061;

  public static int activity_remote_upper_build = 0x7f0b0062;

  public static int activity_remote_upper_list = 0x7f0b0063;

  public static int activity_remote_upper_log_list = 0x7f0b0064;

  public static int activity_repair_list = 0x7f0b0065;

  public static int activity_repair_message = 0x7f0b0066;

  public static int activity_reset_password = 0x7f0b0067;

  public static int activity_scan = 0x7f0b0068;

  public static int activity_scan_intall = 0x7f0b0069;

  public static int activity_scan_result = 0x7f0b006a;

  public static int activity_self_test = 0x7f0b006b;

  public static int activity_setting = 0x7f0b006c;

  public static int activity_temperature = 0x7f0b006d;

  public static int activity_template_home = 0x7f0b006e;

  public static int activity_template_mode_create = 0x7f0b006f;

  public static int activity_template_task_check_list = 0x7f0b0070;

  public static int activity_template_task_create = 0x7f0b0071;

  public static int activity_template_task_run = 0x7f0b0072;

  public static int activity_terminal_edit = 0x7f0b0073;

  /**
   * The three activity_test entries take consecutive positions 0x0074, 0x0075 and 0x0076. The
   * digits in their names are compared as characters, so test2 comes before test3 and test4.
   */
  public static int activity_test2 = 0x7f0b0074;

  public static int activity_test3 = 0x7f0b0075;

  public static int activity_test4 = 0x7f0b0076;

  public static int activity_video_list = 0x7f0b0077;

  public static int activity_video_play = 0x7f0b0078;

  public static int activity_wifi_help = 0x7f0b0079;

  public static int activity_wifi_label = 0x7f0b007a;

  /**
   * Closes the activity_ run at 0x007b, decimal 123. From 28 through 123 inclusive, that run spans
   * 96 fields.
   */
  public static int activity_work_order_list = 0x7f0b007b;

  /**
   * Position 0x007c, decimal 124, is the only field with this prefix. custom_dialog follows at
   * 125, and both fall between the activity_ and design_ names in sorted order.
   */
  public static int brvah_quick_view_load_more = 0x7f0b007c;

  public static int custom_dialog = 0x7f0b007d;

  /**
   * Starts the design_ run at 0x007e, decimal 126. That run ends at design_text_input_start_icon,
   * 0x008c or 140, so it covers 15 fields.
   */
  public static int design_bottom_navigation_item = 0x7f0b007e;

  public static int design_bottom_sheet_dialog = 0x7f0b007f;

  /**
   * 0x0080 is 128, the first position whose low byte has its top bit set. The value is still
   * positive, because only the topmost bit of the int decides its sign, and that bit falls inside
   * 0x7f, where it is clear for every field here.
   */
  public static int design_layout_snackbar = 0x7f0b0080;

  public static int design_layout_snackbar_include = 0x7f0b0081;

  public static int design_layout_tab_icon = 0x7f0b0082;

  public static int design_layout_tab_text = 0x7f0b0083;

  public static int design_menu_item_action_area = 0x7f0b0084;

  public static int design_navigation_item = 0x7f0b0085;

  public static int design_navigation_item_header = 0x7f0b0086;

  public static int design_navigation_item_separator = 0x7f0b0087;

  public static int design_navigation_item_subheader = 0x7f0b0088;

  public static int design_navigation_menu = 0x7f0b0089;

  public static int design_navigation_menu_item = 0x7f0b008a;

  public static int design_text_input_end_icon = 0x7f0b008b;

  public static int design_text_input_start_icon = 0x7f0b008c;

  /**
   * Begins the dialog_ run at 0x008d, decimal 141, one past the last design_ entry.
   */
  public static int dialog_acceptance_confirm = 0x7f0b008d;

  public static int dialog_app_version = 0x7f0b008e;

  public static int dialog_block_puzzle = 0x7f0b008f;

  public static int dialog_chart_filter = 0x7f0b0090;

  public static int dialog_check_ai_mode = 0x7f0b0091;

  public static int dialog_check_assign = 0x7f0b0092;

  public static int dialog_check_password = 0x7f0b0093;

  public static int dialog_choose_assign_list = 0x7f0b0094;

  public static int dialog_choose_bluetooth_item = 0x7f0b0095;

  public static int dialog_choose_config_mode = 0x7f0b0096;

  public static int dialog_choose_edit_tag_label = 0x7f0b0097;

  public static int dialog_choose_energy_device = 0x7f0b0098;

  public static int dialog_choose_item = 0x7f0b0099;

  public static int dialog_choose_nation = 0x7f0b009a;

  public static int dialog_choose_side = 0x7f0b009b;

  public static int dialog_choose_tag_label = 0x7f0b009c;

  public static int dialog_choose_udp_item = 0x7f0b009d;

  public static int dialog_choose_wifi_item = 0x7f0b009e;

  public static int dialog_comm_ai_mode_dialog = 0x7f0b009f;

  public static int dialog_comm_alarm = 0x7f0b00a0;

  public static int dialog_comm_alert = 0x7f0b00a1;

  public static int dialog_comm_time = 0x7f0b00a2;

  public static int dialog_comm_ver = 0x7f0b00a3;

  public static int dialog_config_wifi_result = 0x7f0b00a4;

  public static int dialog_down_time_comm = 0x7f0b00a5;

  public static int dialog_evaluate_confirm = 0x7f0b00a6;

  public static int dialog_item_ai_dialog = 0x7f0b00a7;

  public static int dialog_loading = 0x7f0b00a8;

  public static int dialog_plant_authorize = 0x7f0b00a9;

  public static int dialog_questionnaire_window = 0x7f0b00aa;

  /**
   * This field and support_simple_spinner_dropdown_item further down are separate fields with
   * different values, 0x00ab and 0x01db. Each distinct name gets its own position, so reading one
   * name never yields the other's number.
   */
  public static int dialog_support_simple_spinner_dropdown_item = 0x7f0b00ab;

  public static int dialog_switch_user = 0x7f0b00ac;

  public static int dialog_system_repair = 0x7f0b00ad;

  public static int dialog_template_mode_check = 0x7f0b00ae;

  public static int dialog_user_edit = 0x7f0b00af;

  public static int dialog_video_compress = 0x7f0b00b0;

  public static int dialog_wheel_icon_view = 0x7f0b00b1;

  public static int dialog_wheel_location = 0x7f0b00b2;

  /**
   * Ends the dialog_ run at 0x00b3, decimal 179. Positions 141 through 179 make 39 fields.
   */
  public static int dialog_wheel_view = 0x7f0b00b3;

  /**
   * The exo_ run covers 0x00b4 through 0x00be, decimal 180 to 190, which is 11 fields.
   */
  public static int exo_list_divider = 0x7f0b00b4;

  public static int exo_player_control_view = 0x7f0b00b5;

  public static int exo_player_view = 0x7f0b00b6;

  public static int exo_styled_player_control_ffwd_button = 0x7f0b00b7;

  public static int exo_styled_player_control_rewind_button = 0x7f0b00b8;

  public static int exo_styled_player_control_view = 0x7f0b00b9;

  public static int exo_styled_player_view = 0x7f0b00ba;

  public static int exo_styled_settings_list = 0x7f0b00bb;

  public static int exo_styled_settings_list_item = 0x7f0b00bc;

  public static int exo_styled_sub_settings_list_item = 0x7f0b00bd;

  public static int exo_track_selection_dialog = 0x7f0b00be;

  /**
   * Starts the fragment_ run at 0x00bf, decimal 191.
   */
  public static int fragment_associated_list = 0x7f0b00bf;

  public static int fragment_child_device_nav = 0x7f0b00c0;

  public static int fragment_child_home_nav = 0x7f0b00c1;

  public static int fragment_child_plant_nav = 0x7f0b00c2;

  public static int fragment_comm_alarm = 0x7f0b00c3;

  public static int fragment_comm_energy_dialog = 0x7f0b00c4;

  public static int fragment_d_home_nav = 0x7f0b00c5;

  public static int fragment_device_template_comm = 0x7f0b00c6;

  public static int fragment_device_time_data = 0x7f0b00c7;

  public static int fragment_full_screen_dialog = 0x7f0b00c8;

  public static int fragment_history_device = 0x7f0b00c9;

  public static int fragment_manual_product_list = 0x7f0b00ca;

  public static int fragment_mine_nav = 0x7f0b00cb;

  public static int fragment_package_down_list = 0x7f0b00cc;

  public static int fragment_package_upper_history_list = 0x7f0b00cd;

  public static int fragment_package_upper_list = 0x7f0b00ce;

  public static int fragment_plant_build_check_device_list = 0x7f0b00cf;

  public static int fragment_plant_build_check_user = 0x7f0b00d0;

  public static int fragment_plant_build_info = 0x7f0b00d1;

  /**
   * A name that extends another by a suffix sorts right after it. fragment_plant_build_info at
   * 0x00d1 is followed by this one at 0x00d2, and fragment_plant_data comes next at 0x00d3.
   */
  public static int fragment_plant_build_info_copy = 0x7f0b00d2;

  public static int fragment_plant_data = 0x7f0b00d3;

  public static int fragment_plant_device = 0x7f0b00d4;

  public static int fragment_plant_overview = 0x7f0b00d5;

  public static int fragment_pre_product_list = 0x7f0b00d6;

  public static int fragment_product_video = 0x7f0b00d7;

  public static int fragment_table_parameter = 0x7f0b00d8;

  public static int fragment_template_history = 0x7f0b00d9;

  public static int fragment_template_mode = 0x7f0b00da;

  public static int fragment_template_task = 0x7f0b00db;

  /**
   * Ends the fragment_ run at 0x00dc, decimal 220. Positions 191 through 220 make 30 fields.
   */
  public static int fragment_tools_nav = 0x7f0b00dc;

  /**
   * The two ime_ fields and include_pickerview_topbar fill positions 221, 222 and 223.
   */
  public static int ime_base_split_test_activity = 0x7f0b00dd;

  public static int ime_secondary_split_test_activity = 0x7f0b00de;

  public static int include_pickerview_topbar = 0x7f0b00df;

  /**
   * Begins the item_ run at 0x00e0, decimal 224. It is the largest group in the class.
   */
  public static int item_ai_mode = 0x7f0b00e0;

  public static int item_ai_mode_home = 0x7f0b00e1;

  public static int item_ai_mode_home_close = 0x7f0b00e2;

  public static int item_ai_mode_home_enable = 0x7f0b00e3;

  public static int item_ai_setting_income = 0x7f0b00e4;

  public static int item_append_default = 0x7f0b00e5;

  public static int item_append_default_edit = 0x7f0b00e6;

  public static int item_ble_log_upper_list = 0x7f0b00e7;

  public static int item_ble_package_check = 0x7f0b00e8;

  public static int item_ble_package_history = 0x7f0b00e9;

  public static int item_ble_package_upper = 0x7f0b00ea;

  public static int item_ble_terminal_list = 0x7f0b00eb;

  public static int item_ble_upper_group = 0x7f0b00ec;

  public static int item_ble_upper_list = 0x7f0b00ed;

  public static int item_ble_version_info = 0x7f0b00ee;

  public static int item_card_list = 0x7f0b00ef;

  public static int item_chart_choose_tab_selector = 0x7f0b00f0;

  public static int item_chart_filter = 0x7f0b00f1;

  public static int item_chart_parameter = 0x7f0b00f2;

  public static int item_check_template_task_tag = 0x7f0b00f3;

  public static int item_check_wifi = 0x7f0b00f4;

  public static int item_choose_bluetooth = 0x7f0b00f5;

  public static int item_choose_comm = 0x7f0b00f6;

  public static int item_choose_device = 0x7f0b00f7;

  public static int item_choose_item_comm = 0x7f0b00f8;

  public static int item_choose_item_comm_icon = 0x7f0b00f9;

  public static int item_choose_lang = 0x7f0b00fa;

  public static int item_choose_mode = 0x7f0b00fb;

  public static int item_choose_page = 0x7f0b00fc;

  public static int item_choose_task = 0x7f0b00fd;

  public static int item_choose_wifi = 0x7f0b00fe;

  /**
   * 0x00ff, decimal 255, is the largest position that fits in one byte. The next field moves to
   * 0x0100, so the low half grows into a third hex digit while the upper half 0x7f0b stays as it
   * is.
   */
  public static int item_comm_alarm = 0x7f0b00ff;

  /**
   * First position above 255. Keeping only the low byte would turn this value into 0x00, the same
   * as abc_action_bar_title_item, so only the full int tells the two apart.
   */
  public static int item_dev_electricity_check = 0x7f0b0100;

  public static int item_dev_option = 0x7f0b0101;

  public static int item_dev_result_option = 0x7f0b0102;

  public static int item_device_batty_rescue = 0x7f0b0103;

  public static int item_device_bind_check = 0x7f0b0104;

  public static int item_device_charge_rescue = 0x7f0b0105;

  public static int item_device_check = 0x7f0b0106;

  public static int item_device_co_mppt = 0x7f0b0107;

  public static int item_device_co_rescue = 0x7f0b0108;

  public static int item_device_drawer_button = 0x7f0b0109;

  public static int item_device_drawer_title = 0x7f0b010a;

  public static int item_device_inv_rescue = 0x7f0b010b;

  /**
   * Sorts right after item_device_inv_rescue, because a longer name with the same start comes
   * after the shorter one. The two positions are 0x010b and 0x010c.
   */
  public static int item_device_inv_rescue_mi = 0x7f0b010c;

  public static int item_device_meter = 0x7f0b010d;

  public static int item_device_mppt = 0x7f0b010e;

  public static int item_device_ms_rescue = 0x7f0b010f;

  public static int item_device_operation = 0x7f0b0110;

  public static int item_device_option = 0x7f0b0111;

  public static int item_device_relevance = 0x7f0b0112;

  public static int item_device_search = 0x7f0b0113;

  public static int item_edit_history = 0x7f0b0114;

  public static int item_flow_progress = 0x7f0b0115;

  public static int item_grid_price = 0x7f0b0116;

  public static int item_grid_price_title = 0x7f0b0117;

  public static int item_handle_list = 0x7f0b0118;

  public static int item_history = 0x7f0b0119;

  public static int item_list_message = 0x7f0b011a;

  public static int item_list_product = 0x7f0b011b;

  public static int item_nav_tools = 0x7f0b011c;

  public static int item_new_data_load = 0x7f0b011d;

  public static int item_new_plant = 0x7f0b011e;

  public static int item_operation_list = 0x7f0b011f;

  public static int item_plant_check_device = 0x7f0b0120;

  public static int item_plant_check_device_list = 0x7f0b0121;

  public static int item_plant_check_user = 0x7f0b0122;

  public static int item_plant_terminal_authorize_list = 0x7f0b0123;

  public static int item_product_pdf = 0x7f0b0124;

  public static int item_product_title_group = 0x7f0b0125;

  public static int item_remote_package_upper = 0x7f0b0126;

  public static int item_remote_upper = 0x7f0b0127;

  public static int item_repair_message_file = 0x7f0b0128;

  public static int item_repair_message_text = 0x7f0b0129;

  public static int item_repair_option = 0x7f0b012a;

  public static int item_step_history = 0x7f0b012b;

  public static int item_tag_label = 0x7f0b012c;

  public static int item_template_choose_device = 0x7f0b012d;

  public static int item_template_mode = 0x7f0b012e;

  public static int item_template_run_device = 0x7f0b012f;

  public static int item_terminal_authorize_list = 0x7f0b0130;

  public static int item_terminal_list = 0x7f0b0131;

  public static int item_video_list = 0x7f0b0132;

  public static int item_wifi_status_log = 0x7f0b0133;

  /**
   * Ends the item_ run at 0x0134, decimal 308. Positions 224 through 308 make 85 fields.
   */
  public static int item_work_order = 0x7f0b0134;

  /**
   * The jpush_ run fills 0x0135 through 0x0139, decimal 309 to 313, which is five fields.
   */
  public static int jpush_banner = 0x7f0b0135;

  public static int jpush_full = 0x7f0b0136;

  public static int jpush_interstitial = 0x7f0b0137;

  public static int jpush_popwin_layout = 0x7f0b0138;

  public static int jpush_webview_layout = 0x7f0b0139;

  /**
   * Starts the layout_ run at 0x013a, decimal 314.
   */
  public static int layout_action_top_title = 0x7f0b013a;

  public static int layout_alarm_top = 0x7f0b013b;

  public static int layout_baner_image = 0x7f0b013c;

  public static int layout_baner_video = 0x7f0b013d;

  public static int layout_basepickerview = 0x7f0b013e;

  public static int layout_ble_manager_progress = 0x7f0b013f;

  public static int layout_comm_chart_view = 0x7f0b0140;

  public static int layout_comm_group_parameter = 0x7f0b0141;

  public static int layout_comm_list_energy = 0x7f0b0142;

  public static int layout_custom_search = 0x7f0b0143;

  public static int layout_custom_switch_search = 0x7f0b0144;

  public static int layout_dev_build_button = 0x7f0b0145;

  public static int layout_device_config_view = 0x7f0b0146;

  public static int layout_device_mode_parameter = 0x7f0b0147;

  public static int layout_device_parameter = 0x7f0b0148;

  public static int layout_drag_view = 0x7f0b0149;

  public static int layout_drawer_alarm_dialog = 0x7f0b014a;

  public static int layout_drawer_base_dialog = 0x7f0b014b;

  public static int layout_drawer_ble_dialog = 0x7f0b014c;

  public static int layout_drawer_device_dialog = 0x7f0b014d;

  public static int layout_drawer_plant_dialog = 0x7f0b014e;

  public static int layout_drawer_remote_upper_dialog = 0x7f0b014f;

  public static int layout_drawer_repair_dialog = 0x7f0b0150;

  public static int layout_drawer_task_history = 0x7f0b0151;

  public static int layout_drawer_task_run = 0x7f0b0152;

  public static int layout_drawer_upper_history = 0x7f0b0153;

  public static int layout_drawer_user_dialog = 0x7f0b0154;

  public static int layout_drawer_video_dialog = 0x7f0b0155;

  public static int layout_drawer_work_order_dialog = 0x7f0b0156;

  public static int layout_eco_single_view = 0x7f0b0157;

  public static int layout_energy_option = 0x7f0b0158;

  public static int layout_flow_mppt_energy = 0x7f0b0159;

  public static int layout_flow_page_progress = 0x7f0b015a;

  /**
   * Order follows the spelling of the names, not the number words in them. layout_gui_one,
   * layout_gui_there and layout_gui_two take 0x015b, 0x015c and 0x015d in that alphabetical
   * sequence.
   */
  public static int layout_gui_one = 0x7f0b015b;

  public static int layout_gui_there = 0x7f0b015c;

  public static int layout_gui_two = 0x7f0b015d;

  public static int layout_item_chart = 0x7f0b015e;

  public static int layout_item_device_chart = 0x7f0b015f;

  public static int layout_load_flow_energy = 0x7f0b0160;

  public static int layout_map_gd = 0x7f0b0161;

  public static int layout_map_google = 0x7f0b0162;

  public static int layout_marker_view = 0x7f0b0163;

  public static int layout_mi_inv_flow_energy = 0x7f0b0164;

  public static int layout_ms_flow_energy = 0x7f0b0165;

  public static int layout_nav_device = 0x7f0b0166;

  public static int layout_nav_generation = 0x7f0b0167;

  public static int layout_nav_generation_count = 0x7f0b0168;

  public static int layout_nav_inv = 0x7f0b0169;

  public static int layout_nav_plant = 0x7f0b016a;

  public static int layout_nav_protection = 0x7f0b016b;

  public static int layout_nav_work = 0x7f0b016c;

  public static int layout_not_load_flow_energy = 0x7f0b016d;

  public static int layout_pb_flow_energy = 0x7f0b016e;

  public static int layout_plant_bottom_option = 0x7f0b016f;

  public static int layout_plant_flow_energy = 0x7f0b0170;

  public static int layout_progress_view = 0x7f0b0171;

  public static int layout_side_index = 0x7f0b0172;

  public static int layout_sliding_verification_view = 0x7f0b0173;

  public static int layout_star_edit = 0x7f0b0174;

  public static int layout_title = 0x7f0b0175;

  public static int layout_title_not_liner = 0x7f0b0176;

  /**
   * Ends the layout_ run at 0x0177, decimal 375. Positions 314 through 375 make 62 fields.
   */
  public static int layout_toast = 0x7f0b0177;

  /**
   * Position 0x0178, decimal 376. It sorts after every layout_ name because "li" comes after "la".
   */
  public static int light_layout = 0x7f0b0178;

  /**
   * The m3_ names start at 0x0179, decimal 377, and sort ahead of material_ because the character
   * 3 comes before any letter. The run ends at 381, five fields.
   */
  public static int m3_alert_dialog = 0x7f0b0179;

  public static int m3_alert_dialog_actions = 0x7f0b017a;

  public static int m3_alert_dialog_title = 0x7f0b017b;

  public static int m3_auto_complete_simple_item = 0x7f0b017c;

  public static int m3_side_sheet_dialog = 0x7f0b017d;

  /**
   * The material_ run fills 0x017e through 0x018b, decimal 382 to 395, which is 14 fields.
   */
  public static int material_chip_input_combo = 0x7f0b017e;

  public static int material_clock_display = 0x7f0b017f;

  public static int material_clock_display_divider = 0x7f0b0180;

  public static int material_clock_period_toggle = 0x7f0b0181;

  public static int material_clock_period_toggle_land = 0x7f0b0182;

  public static int material_clockface_textview = 0x7f0b0183;

  public static int material_clockface_view = 0x7f0b0184;

  public static int material_radial_view_group = 0x7f0b0185;

  public static int material_textinput_timepicker = 0x7f0b0186;

  public static int material_time_chip = 0x7f0b0187;

  public static int material_time_input = 0x7f0b0188;

  public static int material_timepicker = 0x7f0b0189;

  public static int material_timepicker_dialog = 0x7f0b018a;

  public static int material_timepicker_textinput_display = 0x7f0b018b;

  /**
   * Starts the mtrl_ run at 0x018c, decimal 396. It ends at mtrl_search_view, 0x01ab or 427, so it
   * holds 32 fields.
   */
  public static int mtrl_alert_dialog = 0x7f0b018c;

  public static int mtrl_alert_dialog_actions = 0x7f0b018d;

  public static int mtrl_alert_dialog_title = 0x7f0b018e;

  public static int mtrl_alert_select_dialog_item = 0x7f0b018f;

  public static int mtrl_alert_select_dialog_multichoice = 0x7f0b0190;

  public static int mtrl_alert_select_dialog_singlechoice = 0x7f0b0191;

  public static int mtrl_auto_complete_simple_item = 0x7f0b0192;

  public static int mtrl_calendar_day = 0x7f0b0193;

  public static int mtrl_calendar_day_of_week = 0x7f0b0194;

  public static int mtrl_calendar_days_of_week = 0x7f0b0195;

  public static int mtrl_calendar_horizontal = 0x7f0b0196;

  public static int mtrl_calendar_month = 0x7f0b0197;

  public static int mtrl_calendar_month_labeled = 0x7f0b0198;

  public static int mtrl_calendar_month_navigation = 0x7f0b0199;

  public static int mtrl_calendar_months = 0x7f0b019a;

  public static int mtrl_calendar_vertical = 0x7f0b019b;

  public static int mtrl_calendar_year = 0x7f0b019c;

  public static int mtrl_layout_snackbar = 0x7f0b019d;

  public static int mtrl_layout_snackbar_include = 0x7f0b019e;

  public static int mtrl_navigation_rail_item = 0x7f0b019f;

  public static int mtrl_picker_actions = 0x7f0b01a0;

  public static int mtrl_picker_dialog = 0x7f0b01a1;

  public static int mtrl_picker_fullscreen = 0x7f0b01a2;

  public static int mtrl_picker_header_dialog = 0x7f0b01a3;

  public static int mtrl_picker_header_fullscreen = 0x7f0b01a4;

  public static int mtrl_picker_header_selection_text = 0x7f0b01a5;

  public static int mtrl_picker_header_title_text = 0x7f0b01a6;

  public static int mtrl_picker_header_toggle = 0x7f0b01a7;

  public static int mtrl_picker_text_input_date = 0x7f0b01a8;

  public static int mtrl_picker_text_input_date_range = 0x7f0b01a9;

  public static int mtrl_search_bar = 0x7f0b01aa;

  public static int mtrl_search_view = 0x7f0b01ab;

  /**
   * The two nbzxing_ fields take 428 and 429, between the mtrl_ and notification_ names.
   */
  public static int nbzxing_style1_floorview = 0x7f0b01ac;

  public static int nbzxing_style2_floorview = 0x7f0b01ad;

  /**
   * The notification_ run covers 0x01ae through 0x01bc, decimal 430 to 444, which is 15 fields.
   */
  public static int notification_action = 0x7f0b01ae;

  public static int notification_action_tombstone = 0x7f0b01af;

  public static int notification_media_action = 0x7f0b01b0;

  public static int notification_media_cancel_action = 0x7f0b01b1;

  public static int notification_template_big_media = 0x7f0b01b2;

  public static int notification_template_big_media_custom = 0x7f0b01b3;

  public static int notification_template_big_media_narrow = 0x7f0b01b4;

  public static int notification_template_big_media_narrow_custom = 0x7f0b01b5;

  public static int notification_template_custom_big = 0x7f0b01b6;

  public static int notification_template_icon_group = 0x7f0b01b7;

  public static int notification_template_lines_media = 0x7f0b01b8;

  public static int notification_template_media = 0x7f0b01b9;

  public static int notification_template_media_custom = 0x7f0b01ba;

  public static int notification_template_part_chronometer = 0x7f0b01bb;

  public static int notification_template_part_time = 0x7f0b01bc;

  /**
   * The pager_, pickerview_ and pop_ fields take five consecutive positions, 445 through 449.
   */
  public static int pager_navigator_layout = 0x7f0b01bd;

  public static int pager_navigator_layout_no_scroll = 0x7f0b01be;

  public static int pickerview_options = 0x7f0b01bf;

  public static int pickerview_time = 0x7f0b01c0;

  public static int pop_comm_choose_option = 0x7f0b01c1;

  /**
   * Starts the ps_ run at 0x01c2, decimal 450. It ends at ps_window_folder, 0x01d7 or 471, so it
   * holds 22 fields.
   */
  public static int ps_activity_container = 0x7f0b01c2;

  public static int ps_album_folder_item = 0x7f0b01c3;

  public static int ps_alert_dialog = 0x7f0b01c4;

  public static int ps_bottom_nav_bar = 0x7f0b01c5;

  public static int ps_common_dialog = 0x7f0b01c6;

  public static int ps_complete_selected_layout = 0x7f0b01c7;

  public static int ps_custom_preview_image = 0x7f0b01c8;

  public static int ps_dialog_camera_selected = 0x7f0b01c9;

  public static int ps_empty = 0x7f0b01ca;

  public static int ps_fragment_preview = 0x7f0b01cb;

  public static int ps_fragment_selector = 0x7f0b01cc;

  public static int ps_item_grid_audio = 0x7f0b01cd;

  public static int ps_item_grid_camera = 0x7f0b01ce;

  public static int ps_item_grid_image = 0x7f0b01cf;

  public static int ps_item_grid_video = 0x7f0b01d0;

  public static int ps_preview_audio = 0x7f0b01d1;

  public static int ps_preview_gallery_item = 0x7f0b01d2;

  public static int ps_preview_image = 0x7f0b01d3;

  public static int ps_preview_video = 0x7f0b01d4;

  public static int ps_remind_dialog = 0x7f0b01d5;

  public static int ps_title_bar = 0x7f0b01d6;

  public static int ps_window_folder = 0x7f0b01d7;

  /**
   * The three select_dialog fields, then support_, surface_view and texture_view, fill positions
   * 472 through 477.
   */
  public static int select_dialog_item_material = 0x7f0b01d8;

  public static int select_dialog_multichoice_material = 0x7f0b01d9;

  public static int select_dialog_singlechoice_material = 0x7f0b01da;

  public static int support_simple_spinner_dropdown_item = 0x7f0b01db;

  public static int surface_view = 0x7f0b01dc;

  public static int texture_view = 0x7f0b01dd;

  /**
   * The ucrop_ run covers 0x01de through 0x01e6, decimal 478 to 486, which is nine fields.
   */
  public static int ucrop_activity_multiple = 0x7f0b01de;

  public static int ucrop_activity_photobox = 0x7f0b01df;

  public static int ucrop_aspect_ratio = 0x7f0b01e0;

  public static int ucrop_controls = 0x7f0b01e1;

  public static int ucrop_fragment_photobox = 0x7f0b01e2;

  public static int ucrop_gallery_adapter_item = 0x7f0b01e3;

  public static int ucrop_layout_rotate_wheel = 0x7f0b01e4;

  public static int ucrop_layout_scale_wheel = 0x7f0b01e5;

  public static int ucrop_view = 0x7f0b01e6;

  /**
   * The video_ run covers 0x01e7 through 0x01ee, decimal 487 to 494, which is eight fields.
   */
  public static int video_brightness = 0x7f0b01e7;

  public static int video_layout_ad = 0x7f0b01e8;

  public static int video_layout_custom = 0x7f0b01e9;

  public static int video_layout_normal = 0x7f0b01ea;

  public static int video_layout_sample_ad = 0x7f0b01eb;

  public static int video_layout_standard = 0x7f0b01ec;

  public static int video_progress_dialog = 0x7f0b01ed;

  public static int video_volume_dialog = 0x7f0b01ee;

  /**
   * Starts the final view_ group at 0x01ef, decimal 495. It runs through 499.
   */
  public static int view_custom_time = 0x7f0b01ef;

  public static int view_empty = 0x7f0b01f0;

  public static int view_liner = 0x7f0b01f1;

  public static int view_nav_relative = 0x7f0b01f2;

  /**
   * Last field, at 0x01f3 or 499, so the class defines 500 identifiers in all, from 2131427328 to
   * 2131427827 in decimal. None repeats, because each is exactly one more than the previous field.
   */
  public static int view_title_relative = 0x7f0b01f3;

  /**
   * Together with the final modifier, this private constructor means nothing outside the class can
   * create an instance. The fields are reached only through the class name, such as
   * R$layout.activity_login.
   */
  private R$layout() {}
}

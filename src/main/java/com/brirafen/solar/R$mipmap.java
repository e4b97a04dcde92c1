/*
 * Holds one public static int ID for each mipmap resource in the app's package, so code can name
 * an icon image by field instead of by a raw number. The 232 fields run from 2131755008 to
 * 2131755239. Each value is one greater than the field before it in the listed order, and that
 * order is alphabetical by name. The class has no behaviour of its own: callers read a field and
 * pass the int on to a resource lookup. Nothing here checks that a number passed along came from
 * this class.
 */
package com.brirafen.solar;

public final class R$mipmap {

    /**
     * The constructor is private with an empty body and the class is final, so no instance or
     * subclass can be made outside it; every field is reached statically, as in
     * R$mipmap.ic_launcher.
     */
    private R$mipmap() {
    }

    /**
     * The fields are static but not final, so none is a compile-time constant: javac does not
     * inline the number into callers, each read loads the field's current value at run time, and
     * no field can serve as a case label in a switch. This first value, 2131755008, is the base
     * from which the rest count up by one.
     */
    public static int check_icon_choose = 2131755008;

    public static int core_back_black = 2131755009;

    public static int delete_icon = 2131755010;

    public static int drag_btn_n = 2131755011;

    public static int et_delete = 2131755012;

    public static int gray_ps_cb_select = 2131755013;

    /**
     * An entry's position follows from its value minus the base: 2131755014 - 2131755008 = 6, so
     * this is the seventh field, after six earlier names.
     */
    public static int ic_launcher = 2131755014;

    /**
     * The round variant is its own entry with the next value, 2131755015, not a flag on
     * ic_launcher; code that wants both shapes must reference both fields.
     */
    public static int ic_launcher_round = 2131755015;

    public static int icon_account_switch = 2131755016;

    public static int icon_ai_income = 2131755017;

    public static int icon_ai_setting = 2131755018;

    public static int icon_alarm_close = 2131755019;

    public static int icon_alarm_tip = 2131755020;

    public static int icon_app_version = 2131755021;

    /**
     * Names are ordered by character code, so an underscore sorts before a letter:
     * icon_app_version (2131755021) comes just before icon_append_default (2131755022).
     */
    public static int icon_append_default = 2131755022;

    public static int icon_append_execution = 2131755023;

    public static int icon_arrow_back = 2131755024;

    public static int icon_batty_comm = 2131755025;

    public static int icon_ble_send = 2131755026;

    public static int icon_ble_upper = 2131755027;

    public static int icon_ble_user_none = 2131755028;

    public static int icon_bluetooth_list_setting = 2131755029;

    public static int icon_bluetooth_scan = 2131755030;

    public static int icon_calendar_left = 2131755031;

    public static int icon_call_code = 2131755032;

    public static int icon_charging_comm = 2131755033;

    public static int icon_charging_soc = 2131755034;

    public static int icon_check_device = 2131755035;

    public static int icon_check_device_default = 2131755036;

    public static int icon_check_module_bluetooth = 2131755037;

    public static int icon_check_module_wifi = 2131755038;

    public static int icon_check_register = 2131755039;

    public static int icon_check_register_client = 2131755040;

    public static int icon_check_register_default = 2131755041;

    public static int icon_check_register_message = 2131755042;

    public static int icon_check_register_message_default = 2131755043;

    public static int icon_check_register_mobile = 2131755044;

    public static int icon_check_register_mobile_default = 2131755045;

    public static int icon_check_register_shop = 2131755046;

    public static int icon_check_wifi = 2131755047;

    public static int icon_ciphertext_password = 2131755048;

    public static int icon_close = 2131755049;

    public static int icon_collector_comm = 2131755050;

    public static int icon_complaint_option = 2131755051;

    public static int icon_config_fail = 2131755052;

    public static int icon_config_success = 2131755053;

    public static int icon_config_upper_ing = 2131755054;

    /**
     * Each state in these _default/_success pairs is a separate resource, here 2131755055 versus
     * 2131755056; since one ID names one image, showing the other state means passing the other
     * int.
     */
    public static int icon_conn_horizontal_default = 2131755055;

    public static int icon_conn_horizontal_success = 2131755056;

    public static int icon_conn_vertical_default = 2131755057;

    public static int icon_conn_vertical_success = 2131755058;

    public static int icon_copy_button = 2131755059;

    public static int icon_current_wlan = 2131755060;

    public static int icon_customer_service = 2131755061;

    public static int icon_default_init = 2131755062;

    public static int icon_delete_content = 2131755063;

    public static int icon_device_append_help = 2131755064;

    public static int icon_device_charging = 2131755065;

    public static int icon_device_comm = 2131755066;

    public static int icon_device_count = 2131755067;

    public static int icon_device_delete = 2131755068;

    public static int icon_device_load_default = 2131755069;

    public static int icon_device_meter = 2131755070;

    public static int icon_device_mic = 2131755071;

    public static int icon_device_mppt = 2131755072;

    public static int icon_device_type_ms = 2131755073;

    public static int icon_discharge_soc = 2131755074;

    public static int icon_down_comm_ing = 2131755075;

    public static int icon_drag_list = 2131755076;

    public static int icon_edit_device_list = 2131755077;

    public static int icon_electricity_location = 2131755078;

    public static int icon_email_check_type = 2131755079;

    public static int icon_email_check_type_default = 2131755080;

    public static int icon_enery_mppt_inv = 2131755081;

    public static int icon_environment_vegetation = 2131755082;

    /**
     * The icon_flow_energy_ entries form a contiguous run of eleven values, 2131755083 to
     * 2131755093, because their shared prefix keeps them adjacent in name order.
     */
    public static int icon_flow_energy_back_up = 2131755083;

    public static int icon_flow_energy_battery = 2131755084;

    public static int icon_flow_energy_cs = 2131755085;

    public static int icon_flow_energy_gen = 2131755086;

    public static int icon_flow_energy_grid = 2131755087;

    public static int icon_flow_energy_inv = 2131755088;

    public static int icon_flow_energy_lamp_load = 2131755089;

    public static int icon_flow_energy_load = 2131755090;

    public static int icon_flow_energy_meter = 2131755091;

    public static int icon_flow_energy_mppt = 2131755092;

    /**
     * Worked example of position: 2131755093 - 2131755008 = 85, so icon_flow_energy_pv is the 86th
     * field of the 232.
     */
    public static int icon_flow_energy_pv = 2131755093;

    public static int icon_gcoding = 2131755094;

    /**
     * Alphabetical order, not counting order, places the gui entries: one (2131755095), there
     * (2131755096), two (2131755097).
     */
    public static int icon_gui_one = 2131755095;

    public static int icon_gui_there = 2131755096;

    public static int icon_gui_two = 2131755097;

    public static int icon_high_edit_plant = 2131755098;

    public static int icon_high_see_plant = 2131755099;

    public static int icon_img_del = 2131755100;

    public static int icon_inv_mini_energy = 2131755101;

    public static int icon_item_inv_mini = 2131755102;

    public static int icon_item_mppt_list = 2131755103;

    public static int icon_join_next = 2131755104;

    public static int icon_label_play_white = 2131755105;

    public static int icon_language_check = 2131755106;

    public static int icon_list_append = 2131755107;

    public static int icon_list_edit_save = 2131755108;

    public static int icon_list_remove = 2131755109;

    public static int icon_load_default = 2131755110;

    public static int icon_login_log = 2131755111;

    public static int icon_login_setting = 2131755112;

    public static int icon_logout_risk = 2131755113;

    public static int icon_maintenance_option = 2131755114;

    public static int icon_master_device = 2131755115;

    public static int icon_message_clear = 2131755116;

    public static int icon_message_img = 2131755117;

    public static int icon_message_send = 2131755118;

    public static int icon_mine_default = 2131755119;

    public static int icon_mine_next = 2131755120;

    public static int icon_mine_option_authorization = 2131755121;

    public static int icon_mine_option_install_code = 2131755122;

    public static int icon_mine_option_version = 2131755123;

    /**
     * Like the register and email pairs above, the mobile check icon and its _default form take
     * consecutive values, 2131755124 and 2131755125, so a caller switching between them only
     * changes which field it reads.
     */
    public static int icon_mobile_check_type = 2131755124;

    public static int icon_mobile_check_type_default = 2131755125;

    public static int icon_more_list = 2131755126;

    public static int icon_move_traffic = 2131755127;

    public static int icon_msg_default = 2131755128;

    public static int icon_msg_item_next = 2131755129;

    /**
     * The twelve icon_nav_ fields run from 2131755130 to 2131755141 without gaps; they are
     * separate from the nav_*_choose entries near the end, which sort after every icon_ name.
     */
    public static int icon_nav_batch_setting = 2131755130;

    public static int icon_nav_customer = 2131755131;

    public static int icon_nav_device_comm = 2131755132;

    public static int icon_nav_help = 2131755133;

    public static int icon_nav_manual = 2131755134;

    public static int icon_nav_net_wifi = 2131755135;

    public static int icon_nav_order = 2131755136;

    public static int icon_nav_report = 2131755137;

    public static int icon_nav_source = 2131755138;

    public static int icon_nav_subordinate = 2131755139;

    public static int icon_nav_user = 2131755140;

    public static int icon_nav_warranty = 2131755141;

    public static int icon_negative_mine = 2131755142;

    /**
     * The five icon_net_ entries (device, mobile, module, router, server) occupy 2131755143 to
     * 2131755147 in that order.
     */
    public static int icon_net_device = 2131755143;

    public static int icon_net_mobile = 2131755144;

    public static int icon_net_module = 2131755145;

    public static int icon_net_router = 2131755146;

    public static int icon_net_server = 2131755147;

    public static int icon_next = 2131755148;

    /**
     * icon_no_message sorts ahead of the icon_none_ group because the underscore after "no" has a
     * smaller character code than the letter n.
     */
    public static int icon_no_message = 2131755149;

    public static int icon_none_data = 2131755150;

    public static int icon_none_data_user = 2131755151;

    public static int icon_none_device = 2131755152;

    public static int icon_none_electricity = 2131755153;

    public static int icon_obj_append = 2131755154;

    public static int icon_open_down = 2131755155;

    public static int icon_open_next = 2131755156;

    public static int icon_open_option = 2131755157;

    public static int icon_open_up = 2131755158;

    public static int icon_option_list = 2131755159;

    public static int icon_order_option = 2131755160;

    public static int icon_package_upper_down = 2131755161;

    public static int icon_package_upper_install = 2131755162;

    public static int icon_page_flow_progress_left = 2131755163;

    public static int icon_page_flow_progress_right = 2131755164;

    public static int icon_plaintext_password = 2131755165;

    public static int icon_plant_authorization = 2131755166;

    public static int icon_plant_default = 2131755167;

    public static int icon_plant_edit_permission = 2131755168;

    public static int icon_plant_location = 2131755169;

    public static int icon_plant_lock_permission = 2131755170;

    public static int icon_plant_transfer = 2131755171;

    public static int icon_plant_weather = 2131755172;

    public static int icon_question_comm = 2131755173;

    public static int icon_refresh = 2131755174;

    public static int icon_refresh_wifi_list = 2131755175;

    public static int icon_remote_upper = 2131755176;

    public static int icon_report_setting = 2131755177;

    /**
     * All five icon_rescue_mine_option_ fields share a prefix distinct from icon_mine_option_, so
     * they sit in their own run, 2131755178 to 2131755182, apart from 2131755121 to 2131755123.
     */
    public static int icon_rescue_mine_option_about = 2131755178;

    public static int icon_rescue_mine_option_collection = 2131755179;

    public static int icon_rescue_mine_option_edit = 2131755180;

    public static int icon_rescue_mine_option_message = 2131755181;

    public static int icon_rescue_mine_option_setting = 2131755182;

    public static int icon_reset_password_change = 2131755183;

    public static int icon_reset_top = 2131755184;

    public static int icon_run_reset = 2131755185;

    public static int icon_scan_code_install = 2131755186;

    public static int icon_scan_device_append = 2131755187;

    public static int icon_scan_install = 2131755188;

    public static int icon_search_black = 2131755189;

    public static int icon_search_click = 2131755190;

    public static int icon_search_high = 2131755191;

    public static int icon_send_comm_step = 2131755192;

    public static int icon_send_comm_step_un = 2131755193;

    public static int icon_setting_parameter = 2131755194;

    public static int icon_slave_device = 2131755195;

    public static int icon_source_default = 2131755196;

    public static int icon_stand_begin = 2131755197;

    public static int icon_stand_check = 2131755198;

    public static int icon_stand_fail = 2131755199;

    public static int icon_stand_result = 2131755200;

    /**
     * icon_station_append (2131755201) falls between the icon_stand_ run and
     * icon_status_check_success because "stan" sorts before "stat" and "stati" before "statu".
     */
    public static int icon_station_append = 2131755201;

    public static int icon_status_check_success = 2131755202;

    public static int icon_switch_ai = 2131755203;

    public static int icon_switch_amplify = 2131755204;

    public static int icon_system_close = 2131755205;

    public static int icon_system_top_bg = 2131755206;

    /**
     * Each time arrow has a _none variant with the next value, such as icon_time_back 2131755207
     * and icon_time_back_none 2131755208; the shorter name sorts first because it is a prefix of
     * the longer one.
     */
    public static int icon_time_back = 2131755207;

    public static int icon_time_back_none = 2131755208;

    public static int icon_time_next = 2131755209;

    public static int icon_time_next_none = 2131755210;

    public static int icon_uncheck_register_client = 2131755211;

    public static int icon_uncheck_register_shop = 2131755212;

    public static int icon_user_call = 2131755213;

    public static int icon_user_delete = 2131755214;

    public static int icon_user_edit = 2131755215;

    public static int icon_user_password = 2131755216;

    public static int icon_verification_flag = 2131755217;

    public static int icon_verification_success = 2131755218;

    public static int icon_version_update = 2131755219;

    public static int icon_video_play = 2131755220;

    public static int icon_wait_focus = 2131755221;

    public static int icon_white_back = 2131755222;

    public static int icon_wifi_diagnose = 2131755223;

    public static int icon_wifi_logo = 2131755224;

    public static int icon_wifi_scan = 2131755225;

    public static int icon_wlan_list_setting = 2131755226;

    /**
     * Only the icon_ prefix separates these launcher_icon_ entries from ic_launcher near the top;
     * they are distinct resources with the values 2131755227 to 2131755229.
     */
    public static int launcher_icon_bg = 2131755227;

    public static int launcher_icon_bottom = 2131755228;

    public static int launcher_icon_top = 2131755229;

    public static int map_marker = 2131755230;

    /**
     * Each bottom-tab name comes as a _choose/_choose_un pair on consecutive values, 2131755231 to
     * 2131755236 for home, mine and tool; choosing one over the other means reading a different
     * field.
     */
    public static int nav_home_choose = 2131755231;

    public static int nav_home_choose_un = 2131755232;

    public static int nav_mine_choose = 2131755233;

    public static int nav_mine_choose_un = 2131755234;

    public static int nav_tool_choose = 2131755235;

    public static int nav_tool_choose_un = 2131755236;

    /**
     * ps_cb_select (2131755237), gray_ps_cb_select and yellow_ps_cb_select are three distinct
     * entries; their prefixes put the coloured ones elsewhere in name order.
     */
    public static int ps_cb_select = 2131755237;

    public static int ps_cb_unselect = 2131755238;

    /**
     * Highest value, 2131755239, which is 231 above the base. Like every field here it is a plain
     * int, so the compiler would accept an ID from R$raw or R$xml in its place.
     */
    public static int yellow_ps_cb_select = 2131755239;
}

/*
 * Holds a flat table of named int values and no logic: each public static field pairs a name with
 * one 32-bit number, and callers read it through the class name, as in R$id.zoom. The values run
 * from 0x7f0a0000 to 0x7f0a06b4 with no gaps. Each field is one above the field before it, and the
 * fields are ordered by the character codes of their names. Keeping that one-step order when a
 * name is added means renumbering every later field. The fields are static but not final, so each
 * read fetches the stored value at run time.
 */
package com.brirafen.solar;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. It declares 1717 fields. Because their values climb from 0x7f0a0000 in steps of
 * one, the low 16 bits of any value equal that field's zero-based position. No two fields share a
 * value, so turning a value back into a name is one-to-one.
 */
public final class R$id {
  /**
   * Lowest value, at position 0 with low half 0x0000. As a decimal int it is 0x7f×2^24 + 0x0a×2^16
   * = 2130706432 + 655360 = 2131361792. The leading byte 0x7f is below 0x80, so this and every
   * later value is positive. The largest, 0x7f0a06b4 = 2131363508, stays under Integer.MAX_VALUE
   * (2147483647).
   */
  public static int ALT = 0x7f0a0000;

  /**
   * None of these fields is final, so in Java terms none is a constant expression. None may be
   * used as a case label in a switch, and its number is not copied into the classes that use it.
   * Every read fetches the static slot at run time, so an assignment to a field such as this one
   * is seen by every later reader of that class.
   */
  public static int BOTTOM_END = 0x7f0a0001;

  public static int BOTTOM_START = 0x7f0a0002;

  /**
   * This name sorts after BOTTOM_START because the order compares character codes. The second
   * letters decide it: 'O' is 0x4F and 'a' is 0x61, so all-capital prefixes come before mixed-case
   * ones that start with the same letter.
   */
  public static int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  /**
   * Value 0x7f0a0007, position 7, follows the four BaseQuickAdapter names at positions 3 to 6
   * because 'B' sorts before 'C'.
   */
  public static int CTRL = 0x7f0a0007;

  public static int FUNCTION = 0x7f0a0008;

  /**
   * FixedBehind sits after FUNCTION, at 0x09 against 0x08. The second character decides it: 'U'
   * (0x55) comes before 'i' (0x69). Case does not fold, so an all-capital name can sort ahead of a
   * capitalised one.
   */
  public static int FixedBehind = 0x7f0a0009;

  public static int FixedFront = 0x7f0a000a;

  public static int META = 0x7f0a000b;

  /**
   * MatchLayout (0x0c) follows META (0x0b) because 'E' (0x45) comes before 'a' (0x61) at the
   * second character.
   */
  public static int MatchLayout = 0x7f0a000c;

  public static int NO_DEBUG = 0x7f0a000d;

  public static int SHIFT = 0x7f0a000e;

  public static int SHOW_ALL = 0x7f0a000f;

  public static int SHOW_PATH = 0x7f0a0010;

  public static int SHOW_PROGRESS = 0x7f0a0011;

  public static int SYM = 0x7f0a0012;

  /**
   * Java identifiers are case-sensitive, so Scale here (0x7f0a0013) and scale further down
   * (0x7f0a03d3) are separate fields. Reading the wrong one gives a value 0x3c0 = 960 away.
   */
  public static int Scale = 0x7f0a0013;

  public static int TOP_END = 0x7f0a0014;

  public static int TOP_START = 0x7f0a0015;

  /**
   * Translate is the last name that starts with a capital letter, at position 22 (0x16). The
   * lower-case names begin with above at 0x17, because every capital letter (0x41 to 0x5A) has a
   * lower code than 'a' (0x61).
   */
  public static int Translate = 0x7f0a0016;

  public static int above = 0x7f0a0017;

  public static int accelerate = 0x7f0a0018;

  public static int accessibility_action_clickable_span = 0x7f0a0019;

  /**
   * The 32 numbered custom-action names, _0 through _31, fill positions 0x1a to 0x39 (0x39 − 0x1a
   * + 1 = 32). They are ordered as text, not as numbers.
   */
  public static int accessibility_custom_action_0 = 0x7f0a001a;

  public static int accessibility_custom_action_1 = 0x7f0a001b;

  /**
   * _10 comes straight after _1 because a shorter prefix sorts first and the next character then
   * decides. So _0 plus 2 is 0x7f0a001c, which is this field, not _2 at 0x7f0a0026. Reach the
   * numbered actions by name, never by adding n to _0.
   */
  public static int accessibility_custom_action_10 = 0x7f0a001c;

  public static int accessibility_custom_action_11 = 0x7f0a001d;

  public static int accessibility_custom_action_12 = 0x7f0a001e;

  public static int accessibility_custom_action_13 = 0x7f0a001f;

  public static int accessibility_custom_action_14 = 0x7f0a0020;

  public static int accessibility_custom_action_15 = 0x7f0a0021;

  public static int accessibility_custom_action_16 = 0x7f0a0022;

  public static int accessibility_custom_action_17 = 0x7f0a0023;

  public static int accessibility_custom_action_18 = 0x7f0a0024;

  public static int accessibility_custom_action_19 = 0x7f0a0025;

  /**
   * _2 (0x26) follows _19 (0x25): the first differing character, '2' against '1', decides the
   * order before name length is considered.
   */
  public static int accessibility_custom_action_2 = 0x7f0a0026;

  public static int accessibility_custom_action_20 = 0x7f0a0027;

  public static int accessibility_custom_action_21 = 0x7f0a0028;

  public static int accessibility_custom_action_22 = 0x7f0a0029;

  public static int accessibility_custom_action_23 = 0x7f0a002a;

  public static int accessibility_custom_action_24 = 0x7f0a002b;

  public static int accessibility_custom_action_25 = 0x7f0a002c;

  public static int accessibility_custom_action_26 = 0x7f0a002d;

  public static int accessibility_custom_action_27 = 0x7f0a002e;

  public static int accessibility_custom_action_28 = 0x7f0a002f;

  public static int accessibility_custom_action_29 = 0x7f0a0030;

  /**
   * _3 (0x31) follows _29 (0x30). Then _30 and _31 sit at 0x32 and 0x33, and _4 through _9 run
   * without breaks from 0x34 to 0x39.
   */
  public static int accessibility_custom_action_3 = 0x7f0a0031;

  public static int accessibility_custom_action_30 = 0x7f0a0032;

  public static int accessibility_custom_action_31 = 0x7f0a0033;

  public static int accessibility_custom_action_4 = 0x7f0a0034;

  public static int accessibility_custom_action_5 = 0x7f0a0035;

  public static int accessibility_custom_action_6 = 0x7f0a0036;

  public static int accessibility_custom_action_7 = 0x7f0a0037;

  public static int accessibility_custom_action_8 = 0x7f0a0038;

  public static int accessibility_custom_action_9 = 0x7f0a0039;

  /**
   * action0 (0x3a) opens the action names because the digit '0' (0x30) sorts before any letter.
   */
  public static int action0 = 0x7f0a003a;

  /**
   * actionDown, actionDownUp and actionUp (0x3b to 0x3d) come before action_bar (0x3e). Their
   * distinguishing characters 'D' (0x44) and 'U' (0x55) are below '_' (0x5F).
   */
  public static int actionDown = 0x7f0a003b;

  public static int actionDownUp = 0x7f0a003c;

  public static int actionUp = 0x7f0a003d;

  public static int action_bar = 0x7f0a003e;

  public static int action_bar_activity_content = 0x7f0a003f;

  public static int action_bar_container = 0x7f0a0040;

  public static int action_bar_root = 0x7f0a0041;

  public static int action_bar_spinner = 0x7f0a0042;

  public static int action_bar_subtitle = 0x7f0a0043;

  public static int action_bar_title = 0x7f0a0044;

  public static int action_container = 0x7f0a0045;

  public static int action_context_bar = 0x7f0a0046;

  public static int action_divider = 0x7f0a0047;

  public static int action_image = 0x7f0a0048;

  public static int action_menu_divider = 0x7f0a0049;

  public static int action_menu_presenter = 0x7f0a004a;

  public static int action_mode_bar = 0x7f0a004b;

  public static int action_mode_bar_stub = 0x7f0a004c;

  public static int action_mode_close_button = 0x7f0a004d;

  public static int action_text = 0x7f0a004e;

  /**
   * actionbarLayoutId (0x4f) follows action_text (0x4e) because '_' (0x5F) is below 'b' (0x62).
   * actions (0x50) comes next because 'b' is below 's'.
   */
  public static int actionbarLayoutId = 0x7f0a004f;

  public static int actions = 0x7f0a0050;

  public static int activity_chooser_view_content = 0x7f0a0051;

  public static int ad_full_id = 0x7f0a0052;

  public static int ad_small_id = 0x7f0a0053;

  public static int ad_time = 0x7f0a0054;

  public static int add = 0x7f0a0055;

  public static int alertTitle = 0x7f0a0056;

  public static int aligned = 0x7f0a0057;

  /**
   * all (0x58) precedes allStates (0x59): when one name is a prefix of the other, the shorter one
   * comes first.
   */
  public static int all = 0x7f0a0058;

  public static int allStates = 0x7f0a0059;

  public static int always = 0x7f0a005a;

  public static int animateToEnd = 0x7f0a005b;

  public static int animateToStart = 0x7f0a005c;

  public static int antiClockwise = 0x7f0a005d;

  public static int anticipate = 0x7f0a005e;

  public static int app_video_brightness = 0x7f0a005f;

  public static int app_video_brightness_box = 0x7f0a0060;

  public static int app_video_brightness_icon = 0x7f0a0061;

  public static int arc = 0x7f0a0062;

  public static int asConfigured = 0x7f0a0063;

  public static int async = 0x7f0a0064;

  public static int auto = 0x7f0a0065;

  public static int autoComplete = 0x7f0a0066;

  public static int autoCompleteToEnd = 0x7f0a0067;

  public static int autoCompleteToStart = 0x7f0a0068;

  public static int axisRelative = 0x7f0a0069;

  public static int back = 0x7f0a006a;

  public static int back_tiny = 0x7f0a006b;

  public static int banner = 0x7f0a006c;

  public static int banner_content = 0x7f0a006d;

  public static int banner_data_key = 0x7f0a006e;

  public static int banner_image = 0x7f0a006f;

  public static int banner_pos_key = 0x7f0a0070;

  public static int banner_video = 0x7f0a0071;

  public static int barrier = 0x7f0a0072;

  public static int base_floor = 0x7f0a0073;

  public static int baseline = 0x7f0a0074;

  public static int beginOnFirstDraw = 0x7f0a0075;

  public static int beginning = 0x7f0a0076;

  public static int below = 0x7f0a0077;

  public static int bestChoice = 0x7f0a0078;

  public static int bg_view = 0x7f0a0079;

  public static int blocking = 0x7f0a007a;

  public static int bottom = 0x7f0a007b;

  public static int bottomLeft = 0x7f0a007c;

  public static int bottomRight = 0x7f0a007d;

  public static int bottom_line = 0x7f0a007e;

  public static int bottom_nar_bar = 0x7f0a007f;

  public static int bottom_progressbar = 0x7f0a0080;

  public static int bounce = 0x7f0a0081;

  public static int bounceBoth = 0x7f0a0082;

  public static int bounceEnd = 0x7f0a0083;

  public static int bounceStart = 0x7f0a0084;

  public static int btnCancel = 0x7f0a0085;

  public static int btnCheck = 0x7f0a0086;

  public static int btnOk = 0x7f0a0087;

  public static int btnSubmit = 0x7f0a0088;

  public static int btn_cancel = 0x7f0a0089;

  public static int btn_commit = 0x7f0a008a;

  public static int btn_countdown = 0x7f0a008b;

  public static int btn_one = 0x7f0a008c;

  public static int btn_parent_view = 0x7f0a008d;

  public static int btn_two = 0x7f0a008e;

  public static int buttonPanel = 0x7f0a008f;

  public static int cache_measures = 0x7f0a0090;

  /**
   * calendar_view (0x91) and calender_view (0x92) differ by one letter and hold adjacent values.
   * Each is its own field, so a lookup by one name never yields the other's number.
   */
  public static int calendar_view = 0x7f0a0091;

  public static int calender_view = 0x7f0a0092;

  public static int callMeasure = 0x7f0a0093;

  public static int cancel_action = 0x7f0a0094;

  public static int cancel_button = 0x7f0a0095;

  public static int carryVelocity = 0x7f0a0096;

  public static int cb_original = 0x7f0a0097;

  /**
   * Example of the position rule going backwards: 0x7f0a0098 − 0x7f0a0000 = 0x98 = 152, and the
   * field at position 152 is center.
   */
  public static int center = 0x7f0a0098;

  public static int centerCrop = 0x7f0a0099;

  public static int centerInside = 0x7f0a009a;

  public static int center_horizontal = 0x7f0a009b;

  public static int center_vertical = 0x7f0a009c;

  /**
   * chain, chain2 and chains hold 0x9d, 0x9e and 0x9f. The bare prefix comes first, then '2'
   * (0x32) sorts before 's' (0x73).
   */
  public static int chain = 0x7f0a009d;

  public static int chain2 = 0x7f0a009e;

  public static int chains = 0x7f0a009f;

  public static int chart_view = 0x7f0a00a0;

  public static int check_zero_feed = 0x7f0a00a1;

  public static int checkbox = 0x7f0a00a2;

  public static int checked = 0x7f0a00a3;

  public static int choose = 0x7f0a00a4;

  public static int chronometer = 0x7f0a00a5;

  public static int circle_center = 0x7f0a00a6;

  public static int clear_text = 0x7f0a00a7;

  public static int clip_horizontal = 0x7f0a00a8;

  public static int clip_vertical = 0x7f0a00a9;

  public static int clockwise = 0x7f0a00aa;

  public static int closest = 0x7f0a00ab;

  public static int collapseActionView = 0x7f0a00ac;

  public static int column = 0x7f0a00ad;

  public static int column_reverse = 0x7f0a00ae;

  public static int comm_chart_view = 0x7f0a00af;

  public static int comm_energy = 0x7f0a00b0;

  public static int comm_item_chart_view = 0x7f0a00b1;

  public static int compress = 0x7f0a00b2;

  public static int confirm_button = 0x7f0a00b3;

  public static int constraint = 0x7f0a00b4;

  public static int container = 0x7f0a00b5;

  public static int content = 0x7f0a00b6;

  public static int contentPanel = 0x7f0a00b7;

  public static int content_container = 0x7f0a00b8;

  public static int content_view = 0x7f0a00b9;

  public static int contiguous = 0x7f0a00ba;

  public static int continuousVelocity = 0x7f0a00bb;

  public static int controls_shadow = 0x7f0a00bc;

  public static int controls_wrapper = 0x7f0a00bd;

  public static int coordinator = 0x7f0a00be;

  public static int cos = 0x7f0a00bf;

  public static int countdown_container = 0x7f0a00c0;

  public static int counterclockwise = 0x7f0a00c1;

  public static int cradle = 0x7f0a00c2;

  public static int current = 0x7f0a00c3;

  public static int currentState = 0x7f0a00c4;

  public static int custom = 0x7f0a00c5;

  public static int customPanel = 0x7f0a00c6;

  public static int cut = 0x7f0a00c7;

  public static int dataBinding = 0x7f0a00c8;

  public static int date_picker_actions = 0x7f0a00c9;

  public static int day = 0x7f0a00ca;

  public static int decelerate = 0x7f0a00cb;

  public static int decelerateAndComplete = 0x7f0a00cc;

  public static int decor_content_parent = 0x7f0a00cd;

  public static int default_activity_button = 0x7f0a00ce;

  public static int deltaRelative = 0x7f0a00cf;

  public static int dependency_ordering = 0x7f0a00d0;

  public static int design_bottom_sheet = 0x7f0a00d1;

  public static int design_menu_item_action_area = 0x7f0a00d2;

  public static int design_menu_item_action_area_stub = 0x7f0a00d3;

  public static int design_menu_item_text = 0x7f0a00d4;

  public static int design_navigation_view = 0x7f0a00d5;

  public static int dialog_button = 0x7f0a00d6;

  public static int dimensions = 0x7f0a00d7;

  public static int direct = 0x7f0a00d8;

  public static int disableHome = 0x7f0a00d9;

  public static int disableIntraAutoTransition = 0x7f0a00da;

  public static int disablePostScroll = 0x7f0a00db;

  public static int disableScroll = 0x7f0a00dc;

  public static int disjoint = 0x7f0a00dd;

  public static int dragAnticlockwise = 0x7f0a00de;

  public static int dragClockwise = 0x7f0a00df;

  public static int dragDown = 0x7f0a00e0;

  public static int dragEnd = 0x7f0a00e1;

  public static int dragLeft = 0x7f0a00e2;

  public static int dragRight = 0x7f0a00e3;

  public static int dragStart = 0x7f0a00e4;

  public static int dragUp = 0x7f0a00e5;

  public static int dragView = 0x7f0a00e6;

  public static int drag_fl_content = 0x7f0a00e7;

  public static int drag_iv_block = 0x7f0a00e8;

  public static int drag_iv_cover = 0x7f0a00e9;

  public static int drag_sb = 0x7f0a00ea;

  public static int dropdown_menu = 0x7f0a00eb;

  public static int duration_image_tip = 0x7f0a00ec;

  public static int duration_progressbar = 0x7f0a00ed;

  public static int easeIn = 0x7f0a00ee;

  public static int easeInOut = 0x7f0a00ef;

  public static int easeOut = 0x7f0a00f0;

  public static int east = 0x7f0a00f1;

  public static int edge = 0x7f0a00f2;

  public static int edit = 0x7f0a00f3;

  public static int edit_query = 0x7f0a00f4;

  public static int edit_text_id = 0x7f0a00f5;

  public static int elastic = 0x7f0a00f6;

  public static int embed = 0x7f0a00f7;

  public static int end = 0x7f0a00f8;

  public static int endToStart = 0x7f0a00f9;

  public static int end_padder = 0x7f0a00fa;

  public static int energy_chart_view = 0x7f0a00fb;

  public static int enterAlways = 0x7f0a00fc;

  public static int enterAlwaysCollapsed = 0x7f0a00fd;

  public static int escape = 0x7f0a00fe;

  /**
   * The ev_ names form one block from ev_address at 0xff to ev_vat at 0x139, which is 0x139 − 0xff
   * + 1 = 59 fields.
   */
  public static int ev_address = 0x7f0a00ff;

  public static int ev_alias = 0x7f0a0100;

  public static int ev_charging = 0x7f0a0101;

  public static int ev_check_code = 0x7f0a0102;

  public static int ev_code = 0x7f0a0103;

  public static int ev_company_name = 0x7f0a0104;

  public static int ev_content = 0x7f0a0105;

  public static int ev_controller_sn = 0x7f0a0106;

  public static int ev_count = 0x7f0a0107;

  public static int ev_desc = 0x7f0a0108;

  public static int ev_dev_sn = 0x7f0a0109;

  public static int ev_discharge = 0x7f0a010a;

  /**
   * The four ev_dispatch_ names run 0x10b to 0x10e and come after ev_discharge (0x10a), because
   * "disc" sorts before "disp". Inside the group, 'P' (Price) sorts before 'S' (Soc) and "charge"
   * before "discharge".
   */
  public static int ev_dispatch_chargePrice = 0x7f0a010b;

  public static int ev_dispatch_chargeSoc = 0x7f0a010c;

  public static int ev_dispatch_dischargePrice = 0x7f0a010d;

  public static int ev_dispatch_dischargeSoc = 0x7f0a010e;

  public static int ev_email = 0x7f0a010f;

  public static int ev_email_code = 0x7f0a0110;

  public static int ev_enter_password = 0x7f0a0111;

  public static int ev_execution_name = 0x7f0a0112;

  public static int ev_gridPower_max = 0x7f0a0113;

  public static int ev_install_name = 0x7f0a0114;

  public static int ev_insurance1 = 0x7f0a0115;

  public static int ev_key = 0x7f0a0116;

  public static int ev_location = 0x7f0a0117;

  public static int ev_minSoc = 0x7f0a0118;

  public static int ev_mobile = 0x7f0a0119;

  public static int ev_mobile_code = 0x7f0a011a;

  public static int ev_mobile_nation = 0x7f0a011b;

  public static int ev_mobile_nation_current = 0x7f0a011c;

  public static int ev_mode = 0x7f0a011d;

  public static int ev_model = 0x7f0a011e;

  public static int ev_name = 0x7f0a011f;

  public static int ev_nation = 0x7f0a0120;

  public static int ev_new_password = 0x7f0a0121;

  public static int ev_note_value = 0x7f0a0122;

  public static int ev_old_password = 0x7f0a0123;

  public static int ev_old_version = 0x7f0a0124;

  public static int ev_org = 0x7f0a0125;

  public static int ev_password = 0x7f0a0126;

  public static int ev_plant = 0x7f0a0127;

  public static int ev_price = 0x7f0a0128;

  public static int ev_product_model = 0x7f0a0129;

  public static int ev_rate = 0x7f0a012a;

  public static int ev_router = 0x7f0a012b;

  public static int ev_single_power = 0x7f0a012c;

  public static int ev_single_soc = 0x7f0a012d;

  public static int ev_single_voltage = 0x7f0a012e;

  public static int ev_ssid = 0x7f0a012f;

  public static int ev_star_edit = 0x7f0a0130;

  public static int ev_tag = 0x7f0a0131;

  public static int ev_text = 0x7f0a0132;

  public static int ev_time = 0x7f0a0133;

  public static int ev_title = 0x7f0a0134;

  public static int ev_upper_version = 0x7f0a0135;

  public static int ev_user = 0x7f0a0136;

  public static int ev_user_value = 0x7f0a0137;

  public static int ev_value = 0x7f0a0138;

  public static int ev_vat = 0x7f0a0139;

  /**
   * evaluateEfficient (0x13a) follows ev_vat (0x139) because "ev_" beats "eva": '_' (0x5F) is
   * below 'a' (0x61).
   */
  public static int evaluateEfficient = 0x7f0a013a;

  public static int evaluateQuality = 0x7f0a013b;

  public static int evaluateRespond = 0x7f0a013c;

  public static int evaluateTotal = 0x7f0a013d;

  public static int exitUntilCollapsed = 0x7f0a013e;

  /**
   * The exo_ names take positions 0x13f through 0x16f, a run of 0x31 = 49 fields.
   */
  public static int exo_ad_overlay = 0x7f0a013f;

  public static int exo_artwork = 0x7f0a0140;

  public static int exo_audio_track = 0x7f0a0141;

  public static int exo_basic_controls = 0x7f0a0142;

  public static int exo_bottom_bar = 0x7f0a0143;

  public static int exo_buffering = 0x7f0a0144;

  public static int exo_center_controls = 0x7f0a0145;

  public static int exo_check = 0x7f0a0146;

  public static int exo_content_frame = 0x7f0a0147;

  public static int exo_controller = 0x7f0a0148;

  public static int exo_controller_placeholder = 0x7f0a0149;

  public static int exo_controls_background = 0x7f0a014a;

  public static int exo_duration = 0x7f0a014b;

  public static int exo_error_message = 0x7f0a014c;

  public static int exo_extra_controls = 0x7f0a014d;

  public static int exo_extra_controls_scroll_view = 0x7f0a014e;

  public static int exo_ffwd = 0x7f0a014f;

  public static int exo_ffwd_with_amount = 0x7f0a0150;

  public static int exo_fullscreen = 0x7f0a0151;

  public static int exo_icon = 0x7f0a0152;

  public static int exo_main_text = 0x7f0a0153;

  public static int exo_minimal_controls = 0x7f0a0154;

  public static int exo_minimal_fullscreen = 0x7f0a0155;

  public static int exo_next = 0x7f0a0156;

  public static int exo_overflow_hide = 0x7f0a0157;

  public static int exo_overflow_show = 0x7f0a0158;

  public static int exo_overlay = 0x7f0a0159;

  public static int exo_pause = 0x7f0a015a;

  public static int exo_play = 0x7f0a015b;

  public static int exo_play_pause = 0x7f0a015c;

  public static int exo_playback_speed = 0x7f0a015d;

  public static int exo_position = 0x7f0a015e;

  public static int exo_prev = 0x7f0a015f;

  public static int exo_progress = 0x7f0a0160;

  public static int exo_progress_placeholder = 0x7f0a0161;

  public static int exo_repeat_toggle = 0x7f0a0162;

  public static int exo_rew = 0x7f0a0163;

  public static int exo_rew_with_amount = 0x7f0a0164;

  public static int exo_settings = 0x7f0a0165;

  public static int exo_settings_listview = 0x7f0a0166;

  public static int exo_shuffle = 0x7f0a0167;

  public static int exo_shutter = 0x7f0a0168;

  public static int exo_sub_text = 0x7f0a0169;

  public static int exo_subtitle = 0x7f0a016a;

  public static int exo_subtitles = 0x7f0a016b;

  public static int exo_text = 0x7f0a016c;

  public static int exo_time = 0x7f0a016d;

  public static int exo_track_selection_view = 0x7f0a016e;

  public static int exo_vr = 0x7f0a016f;

  public static int expand_activities_button = 0x7f0a0170;

  public static int expanded_menu = 0x7f0a0171;

  public static int fade = 0x7f0a0172;

  public static int fill = 0x7f0a0173;

  public static int fill_horizontal = 0x7f0a0174;

  public static int fill_vertical = 0x7f0a0175;

  public static int filled = 0x7f0a0176;

  public static int first_image = 0x7f0a0177;

  public static int fit = 0x7f0a0178;

  public static int fitCenter = 0x7f0a0179;

  public static int fitEnd = 0x7f0a017a;

  public static int fitStart = 0x7f0a017b;

  public static int fitToContents = 0x7f0a017c;

  public static int fitXY = 0x7f0a017d;

  public static int fixed = 0x7f0a017e;

  public static int fixed_height = 0x7f0a017f;

  public static int fixed_width = 0x7f0a0180;

  public static int flex_end = 0x7f0a0181;

  public static int flex_start = 0x7f0a0182;

  public static int flip = 0x7f0a0183;

  public static int floating = 0x7f0a0184;

  public static int flow_auth_layout = 0x7f0a0185;

  public static int flow_backUp_liner = 0x7f0a0186;

  public static int flow_layout = 0x7f0a0187;

  public static int flow_line_layout = 0x7f0a0188;

  public static int flow_msg_status_layout = 0x7f0a0189;

  public static int flow_progress_page_layout = 0x7f0a018a;

  public static int flow_run_layout = 0x7f0a018b;

  public static int flow_status_layout = 0x7f0a018c;

  public static int flow_type_layout = 0x7f0a018d;

  public static int folder_list = 0x7f0a018e;

  public static int forever = 0x7f0a018f;

  public static int fragment_container = 0x7f0a0190;

  public static int fragment_container_view_tag = 0x7f0a0191;

  public static int fragment_content = 0x7f0a0192;

  public static int fragment_group = 0x7f0a0193;

  public static int fragment_group_content = 0x7f0a0194;

  public static int fragment_tab = 0x7f0a0195;

  public static int frame = 0x7f0a0196;

  public static int frame_content = 0x7f0a0197;

  public static int frame_message = 0x7f0a0198;

  public static int frame_success = 0x7f0a0199;

  public static int front = 0x7f0a019a;

  public static int frost = 0x7f0a019b;

  public static int full_backUp_layout = 0x7f0a019c;

  public static int full_id = 0x7f0a019d;

  public static int full_pv_layout = 0x7f0a019e;

  public static int fullscreen = 0x7f0a019f;

  public static int fullscreen_header = 0x7f0a01a0;

  public static int gd_map_view = 0x7f0a01a1;

  public static int ghost_view = 0x7f0a01a2;

  public static int ghost_view_holder = 0x7f0a01a3;

  public static int glide_custom_view_target_tag = 0x7f0a01a4;

  public static int gone = 0x7f0a01a5;

  public static int graph = 0x7f0a01a6;

  public static int graph_wrap = 0x7f0a01a7;

  public static int group_divider = 0x7f0a01a8;

  public static int grouping = 0x7f0a01a9;

  public static int groups = 0x7f0a01aa;

  public static int header_title = 0x7f0a01ab;

  public static int hide_ime_id = 0x7f0a01ac;

  public static int hideable = 0x7f0a01ad;

  public static int home = 0x7f0a01ae;

  public static int homeAsUp = 0x7f0a01af;

  public static int honorRequest = 0x7f0a01b0;

  public static int horizontal = 0x7f0a01b1;

  public static int horizontal_only = 0x7f0a01b2;

  public static int hour = 0x7f0a01b3;

  public static int icon = 0x7f0a01b4;

  public static int icon_group = 0x7f0a01b5;

  public static int icon_system_top = 0x7f0a01b6;

  public static int icon_version = 0x7f0a01b7;

  public static int ifRoom = 0x7f0a01b8;

  public static int ignore = 0x7f0a01b9;

  public static int ignoreRequest = 0x7f0a01ba;

  public static int image = 0x7f0a01bb;

  public static int image_close = 0x7f0a01bc;

  public static int image_only = 0x7f0a01bd;

  public static int image_small = 0x7f0a01be;

  public static int image_view_crop = 0x7f0a01bf;

  public static int image_view_logo = 0x7f0a01c0;

  public static int image_view_state_aspect_ratio = 0x7f0a01c1;

  public static int image_view_state_rotate = 0x7f0a01c2;

  public static int image_view_state_scale = 0x7f0a01c3;

  public static int imgRichpushBtnBack = 0x7f0a01c4;

  public static int imgView = 0x7f0a01c5;

  public static int img_bottom_close = 0x7f0a01c6;

  public static int img_top_close = 0x7f0a01c7;

  public static int immediateStop = 0x7f0a01c8;

  public static int immersion_fits_layout_overlap = 0x7f0a01c9;

  public static int immersion_navigation_bar_view = 0x7f0a01ca;

  public static int immersion_status_bar_view = 0x7f0a01cb;

  public static int included = 0x7f0a01cc;

  public static int indeterminate = 0x7f0a01cd;

  public static int indicator = 0x7f0a01ce;

  public static int indicator_container = 0x7f0a01cf;

  public static int info = 0x7f0a01d0;

  public static int invisible = 0x7f0a01d1;

  public static int inward = 0x7f0a01d2;

  public static int italic = 0x7f0a01d3;

  public static int item_touch_helper_previous_elevation = 0x7f0a01d4;

  /**
   * ivEditor, ivImage, ivPicture and ivPlay (0x1d5 to 0x1d8) come before every iv_ name. 'E', 'I'
   * and 'P' all have lower codes than '_'.
   */
  public static int ivEditor = 0x7f0a01d5;

  public static int ivImage = 0x7f0a01d6;

  public static int ivPicture = 0x7f0a01d7;

  public static int ivPlay = 0x7f0a01d8;

  /**
   * The iv_ block runs from iv_alarm_icon at 0x1d9 to iv_wlan_icon at 0x249: 0x249 − 0x1d9 + 1 =
   * 0x71 = 113 fields.
   */
  public static int iv_alarm_icon = 0x7f0a01d9;

  public static int iv_amplify = 0x7f0a01da;

  public static int iv_append = 0x7f0a01db;

  /**
   * iv_backUp_flow (0x1dc) sorts before iv_backup_load (0x1dd). The names first differ at 'U'
   * (0x55) against 'u' (0x75), so case alone sets the order there.
   */
  public static int iv_backUp_flow = 0x7f0a01dc;

  public static int iv_backup_load = 0x7f0a01dd;

  public static int iv_battery_liner = 0x7f0a01de;

  public static int iv_bottom = 0x7f0a01df;

  public static int iv_call = 0x7f0a01e0;

  public static int iv_can_view = 0x7f0a01e1;

  public static int iv_center_load_gif = 0x7f0a01e2;

  public static int iv_check = 0x7f0a01e3;

  public static int iv_check_bluetooth = 0x7f0a01e4;

  public static int iv_check_protocol = 0x7f0a01e5;

  public static int iv_check_wifi = 0x7f0a01e6;

  public static int iv_choose = 0x7f0a01e7;

  public static int iv_choose_option = 0x7f0a01e8;

  public static int iv_clear = 0x7f0a01e9;

  public static int iv_close = 0x7f0a01ea;

  public static int iv_co_scan = 0x7f0a01eb;

  public static int iv_code = 0x7f0a01ec;

  public static int iv_conn_type = 0x7f0a01ed;

  public static int iv_content = 0x7f0a01ee;

  public static int iv_cs_flow = 0x7f0a01ef;

  public static int iv_del = 0x7f0a01f0;

  public static int iv_delete = 0x7f0a01f1;

  public static int iv_dialog_close = 0x7f0a01f2;

  public static int iv_edit = 0x7f0a01f3;

  public static int iv_email_msg_tip = 0x7f0a01f4;

  public static int iv_file_type = 0x7f0a01f5;

  public static int iv_focus = 0x7f0a01f6;

  public static int iv_full_back = 0x7f0a01f7;

  public static int iv_gen_flow = 0x7f0a01f8;

  public static int iv_gif_center = 0x7f0a01f9;

  public static int iv_gif_left = 0x7f0a01fa;

  public static int iv_gif_right = 0x7f0a01fb;

  public static int iv_grid_liner = 0x7f0a01fc;

  public static int iv_hasMaster = 0x7f0a01fd;

  public static int iv_icon = 0x7f0a01fe;

  public static int iv_img = 0x7f0a01ff;

  public static int iv_inv = 0x7f0a0200;

  public static int iv_inv_flow = 0x7f0a0201;

  public static int iv_inv_icon = 0x7f0a0202;

  public static int iv_inverter = 0x7f0a0203;

  public static int iv_inverter_status = 0x7f0a0204;

  public static int iv_item = 0x7f0a0205;

  public static int iv_label = 0x7f0a0206;

  public static int iv_lamp_flow = 0x7f0a0207;

  public static int iv_lang = 0x7f0a0208;

  public static int iv_left_ing = 0x7f0a0209;

  public static int iv_left_progress = 0x7f0a020a;

  public static int iv_liner1 = 0x7f0a020b;

  public static int iv_liner2 = 0x7f0a020c;

  public static int iv_liner3 = 0x7f0a020d;

  public static int iv_load = 0x7f0a020e;

  public static int iv_load_flow = 0x7f0a020f;

  public static int iv_load_gif = 0x7f0a0210;

  public static int iv_logo = 0x7f0a0211;

  public static int iv_manager = 0x7f0a0212;

  public static int iv_master = 0x7f0a0213;

  public static int iv_meter = 0x7f0a0214;

  public static int iv_mine = 0x7f0a0215;

  public static int iv_mobile = 0x7f0a0216;

  public static int iv_mobile_ing = 0x7f0a0217;

  public static int iv_mobile_msg_tip = 0x7f0a0218;

  public static int iv_mobile_status = 0x7f0a0219;

  public static int iv_must = 0x7f0a021a;

  public static int iv_nation = 0x7f0a021b;

  public static int iv_net_down = 0x7f0a021c;

  public static int iv_net_refresh = 0x7f0a021d;

  public static int iv_next = 0x7f0a021e;

  public static int iv_open = 0x7f0a021f;

  public static int iv_out_two = 0x7f0a0220;

  public static int iv_output_liner = 0x7f0a0221;

  public static int iv_password = 0x7f0a0222;

  public static int iv_photo = 0x7f0a0223;

  public static int iv_plant_permission = 0x7f0a0224;

  public static int iv_plate_scan = 0x7f0a0225;

  public static int iv_play_back = 0x7f0a0226;

  public static int iv_play_fast = 0x7f0a0227;

  public static int iv_play_video = 0x7f0a0228;

  public static int iv_port_flow = 0x7f0a0229;

  public static int iv_pv_liner = 0x7f0a022a;

  public static int iv_refresh = 0x7f0a022b;

  public static int iv_refresh1 = 0x7f0a022c;

  public static int iv_refresh2 = 0x7f0a022d;

  public static int iv_right_ing = 0x7f0a022e;

  public static int iv_right_progress = 0x7f0a022f;

  public static int iv_router = 0x7f0a0230;

  public static int iv_router_status = 0x7f0a0231;

  public static int iv_scan = 0x7f0a0232;

  public static int iv_scan2 = 0x7f0a0233;

  public static int iv_scan_help = 0x7f0a0234;

  public static int iv_screen = 0x7f0a0235;

  public static int iv_search_ing = 0x7f0a0236;

  public static int iv_see = 0x7f0a0237;

  public static int iv_send = 0x7f0a0238;

  public static int iv_server = 0x7f0a0239;

  public static int iv_server_ing = 0x7f0a023a;

  public static int iv_server_status = 0x7f0a023b;

  public static int iv_setting = 0x7f0a023c;

  public static int iv_show = 0x7f0a023d;

  public static int iv_source = 0x7f0a023e;

  public static int iv_state = 0x7f0a023f;

  public static int iv_step1 = 0x7f0a0240;

  public static int iv_step2 = 0x7f0a0241;

  public static int iv_switch = 0x7f0a0242;

  public static int iv_thumb = 0x7f0a0243;

  public static int iv_tip = 0x7f0a0244;

  public static int iv_title_back = 0x7f0a0245;

  public static int iv_title_right = 0x7f0a0246;

  public static int iv_title_right_spare = 0x7f0a0247;

  public static int iv_udp = 0x7f0a0248;

  public static int iv_wlan_icon = 0x7f0a0249;

  public static int join1 = 0x7f0a024a;

  public static int join2 = 0x7f0a024b;

  public static int join3 = 0x7f0a024c;

  public static int join4 = 0x7f0a024d;

  public static int jumpToEnd = 0x7f0a024e;

  public static int jumpToStart = 0x7f0a024f;

  public static int jump_ad = 0x7f0a0250;

  public static int labeled = 0x7f0a0251;

  /**
   * layout (0x252) comes before all the layout_ names as the shorter prefix. layout_1battery_way
   * and layout_2battery_way (0x253, 0x254) lead that group because digits sort before letters.
   */
  public static int layout = 0x7f0a0252;

  public static int layout_1battery_way = 0x7f0a0253;

  public static int layout_2battery_way = 0x7f0a0254;

  public static int layout_acceptance = 0x7f0a0255;

  public static int layout_aspect_ratio = 0x7f0a0256;

  public static int layout_authority = 0x7f0a0257;

  public static int layout_authorization = 0x7f0a0258;

  public static int layout_battery = 0x7f0a0259;

  public static int layout_battery_way = 0x7f0a025a;

  public static int layout_bg_liner = 0x7f0a025b;

  public static int layout_bottom = 0x7f0a025c;

  public static int layout_button = 0x7f0a025d;

  public static int layout_cache = 0x7f0a025e;

  public static int layout_camera = 0x7f0a025f;

  public static int layout_center = 0x7f0a0260;

  public static int layout_charging = 0x7f0a0261;

  public static int layout_check = 0x7f0a0262;

  public static int layout_check_code = 0x7f0a0263;

  public static int layout_check_user = 0x7f0a0264;

  public static int layout_child = 0x7f0a0265;

  public static int layout_co = 0x7f0a0266;

  public static int layout_comm_port = 0x7f0a0267;

  public static int layout_complaint = 0x7f0a0268;

  public static int layout_conn = 0x7f0a0269;

  public static int layout_content = 0x7f0a026a;

  public static int layout_controller_sn = 0x7f0a026b;

  public static int layout_cs = 0x7f0a026c;

  public static int layout_data_group = 0x7f0a026d;

  public static int layout_dev_sn = 0x7f0a026e;

  public static int layout_device_sn_next = 0x7f0a026f;

  public static int layout_dialog = 0x7f0a0270;

  public static int layout_discharging = 0x7f0a0271;

  public static int layout_dstFlagDisplay = 0x7f0a0272;

  public static int layout_email = 0x7f0a0273;

  public static int layout_email_top_title = 0x7f0a0274;

  public static int layout_evaluated = 0x7f0a0275;

  public static int layout_fault_device = 0x7f0a0276;

  public static int layout_fault_plant = 0x7f0a0277;

  public static int layout_feedback = 0x7f0a0278;

  public static int layout_file = 0x7f0a0279;

  public static int layout_follow = 0x7f0a027a;

  public static int layout_gen = 0x7f0a027b;

  public static int layout_grid = 0x7f0a027c;

  public static int layout_group = 0x7f0a027d;

  public static int layout_group_title = 0x7f0a027e;

  public static int layout_handle_in = 0x7f0a027f;

  public static int layout_home_ai_next = 0x7f0a0280;

  public static int layout_install = 0x7f0a0281;

  public static int layout_install_code = 0x7f0a0282;

  public static int layout_install_name = 0x7f0a0283;

  public static int layout_inv = 0x7f0a0284;

  public static int layout_inv_device = 0x7f0a0285;

  public static int layout_inv_sn = 0x7f0a0286;

  public static int layout_inverter_status = 0x7f0a0287;

  public static int layout_lamp = 0x7f0a0288;

  public static int layout_lang = 0x7f0a0289;

  public static int layout_launch = 0x7f0a028a;

  public static int layout_light = 0x7f0a028b;

  public static int layout_load = 0x7f0a028c;

  public static int layout_loading = 0x7f0a028d;

  public static int layout_location = 0x7f0a028e;

  public static int layout_logo = 0x7f0a028f;

  public static int layout_message = 0x7f0a0290;

  public static int layout_mic = 0x7f0a0291;

  public static int layout_mine = 0x7f0a0292;

  public static int layout_mini_inv = 0x7f0a0293;

  public static int layout_mobile = 0x7f0a0294;

  public static int layout_mobile_current = 0x7f0a0295;

  public static int layout_mobile_top_title = 0x7f0a0296;

  public static int layout_mod_id = 0x7f0a0297;

  public static int layout_ms = 0x7f0a0298;

  public static int layout_net_icon = 0x7f0a0299;

  public static int layout_net_status = 0x7f0a029a;

  public static int layout_none_monitored = 0x7f0a029b;

  public static int layout_none_monitored_device = 0x7f0a029c;

  public static int layout_not_down = 0x7f0a029d;

  public static int layout_not_edit = 0x7f0a029e;

  public static int layout_notice = 0x7f0a029f;

  public static int layout_offline_device = 0x7f0a02a0;

  public static int layout_offline_plant = 0x7f0a02a1;

  public static int layout_online_device = 0x7f0a02a2;

  public static int layout_online_plant = 0x7f0a02a3;

  public static int layout_open = 0x7f0a02a4;

  public static int layout_operation_in = 0x7f0a02a5;

  public static int layout_operm = 0x7f0a02a6;

  public static int layout_option_about = 0x7f0a02a7;

  public static int layout_option_collect = 0x7f0a02a8;

  public static int layout_option_device = 0x7f0a02a9;

  public static int layout_option_message = 0x7f0a02aa;

  public static int layout_option_msg = 0x7f0a02ab;

  public static int layout_option_setting = 0x7f0a02ac;

  public static int layout_option_system = 0x7f0a02ad;

  public static int layout_option_task = 0x7f0a02ae;

  public static int layout_order = 0x7f0a02af;

  public static int layout_owner = 0x7f0a02b0;

  public static int layout_parameter_none = 0x7f0a02b1;

  public static int layout_password = 0x7f0a02b2;

  public static int layout_plant = 0x7f0a02b3;

  public static int layout_pop = 0x7f0a02b4;

  public static int layout_price = 0x7f0a02b5;

  public static int layout_price_unit = 0x7f0a02b6;

  public static int layout_processing_ing = 0x7f0a02b7;

  public static int layout_protocol = 0x7f0a02b8;

  public static int layout_rating = 0x7f0a02b9;

  public static int layout_rect = 0x7f0a02ba;

  public static int layout_repair = 0x7f0a02bb;

  public static int layout_report = 0x7f0a02bc;

  public static int layout_reset_top = 0x7f0a02bd;

  public static int layout_root_ms = 0x7f0a02be;

  public static int layout_rotate_wheel = 0x7f0a02bf;

  public static int layout_router_statues = 0x7f0a02c0;

  public static int layout_scale_wheel = 0x7f0a02c1;

  public static int layout_scan = 0x7f0a02c2;

  public static int layout_screen = 0x7f0a02c3;

  public static int layout_search = 0x7f0a02c4;

  public static int layout_select_time = 0x7f0a02c5;

  public static int layout_single_power = 0x7f0a02c6;

  public static int layout_single_soc = 0x7f0a02c7;

  public static int layout_single_voltage = 0x7f0a02c8;

  public static int layout_soc = 0x7f0a02c9;

  public static int layout_soc_bg = 0x7f0a02ca;

  public static int layout_status = 0x7f0a02cb;

  public static int layout_tag = 0x7f0a02cc;

  public static int layout_target = 0x7f0a02cd;

  public static int layout_title = 0x7f0a02ce;

  public static int layout_title_group = 0x7f0a02cf;

  public static int layout_title_right = 0x7f0a02d0;

  public static int layout_top = 0x7f0a02d1;

  public static int layout_top_title = 0x7f0a02d2;

  public static int layout_upper_status = 0x7f0a02d3;

  public static int layout_user = 0x7f0a02d4;

  public static int layout_verified = 0x7f0a02d5;

  public static int layout_wifi_module = 0x7f0a02d6;

  public static int layout_window = 0x7f0a02d7;

  public static int left = 0x7f0a02d8;

  public static int leftToRight = 0x7f0a02d9;

  public static int legacy = 0x7f0a02da;

  public static int lightView = 0x7f0a02db;

  public static int light_img = 0x7f0a02dc;

  public static int light_text = 0x7f0a02dd;

  public static int line = 0x7f0a02de;

  /**
   * The line names run line, line1, line3, lineHorizontal, lineVertical, linear, liner (0x2de to
   * 0x2e4). Digits come first, then capitals 'H' and 'V', then lower-case 'a' and 'r'.
   */
  public static int line1 = 0x7f0a02df;

  public static int line3 = 0x7f0a02e0;

  public static int lineHorizontal = 0x7f0a02e1;

  public static int lineVertical = 0x7f0a02e2;

  public static int linear = 0x7f0a02e3;

  public static int liner = 0x7f0a02e4;

  public static int liner_inv_energy_flow = 0x7f0a02e5;

  public static int listMode = 0x7f0a02e6;

  public static int list_item = 0x7f0a02e7;

  public static int ll_no_data_show = 0x7f0a02e8;

  public static int ll_play_menu = 0x7f0a02e9;

  public static int load_more_load_complete_view = 0x7f0a02ea;

  public static int load_more_load_end_view = 0x7f0a02eb;

  public static int load_more_load_fail_view = 0x7f0a02ec;

  public static int load_more_loading_view = 0x7f0a02ed;

  public static int loading = 0x7f0a02ee;

  public static int loading_progress = 0x7f0a02ef;

  public static int loading_text = 0x7f0a02f0;

  public static int locView = 0x7f0a02f1;

  public static int lock_screen = 0x7f0a02f2;

  /**
   * m3_side_sheet (0x2f3) falls between lock_screen and magical because '3' (0x33) is below 'a'
   * (0x61).
   */
  public static int m3_side_sheet = 0x7f0a02f3;

  public static int magical = 0x7f0a02f4;

  public static int map_gd_view = 0x7f0a02f5;

  public static int map_google_view = 0x7f0a02f6;

  public static int margeview = 0x7f0a02f7;

  public static int marquee = 0x7f0a02f8;

  public static int masked = 0x7f0a02f9;

  public static int match_constraint = 0x7f0a02fa;

  public static int match_parent = 0x7f0a02fb;

  public static int material_clock_display = 0x7f0a02fc;

  public static int material_clock_display_and_toggle = 0x7f0a02fd;

  public static int material_clock_face = 0x7f0a02fe;

  public static int material_clock_hand = 0x7f0a02ff;

  public static int material_clock_level = 0x7f0a0300;

  public static int material_clock_period_am_button = 0x7f0a0301;

  public static int material_clock_period_pm_button = 0x7f0a0302;

  public static int material_clock_period_toggle = 0x7f0a0303;

  public static int material_hour_text_input = 0x7f0a0304;

  public static int material_hour_tv = 0x7f0a0305;

  public static int material_label = 0x7f0a0306;

  public static int material_minute_text_input = 0x7f0a0307;

  public static int material_minute_tv = 0x7f0a0308;

  public static int material_textinput_timepicker = 0x7f0a0309;

  public static int material_timepicker_cancel_button = 0x7f0a030a;

  public static int material_timepicker_container = 0x7f0a030b;

  public static int material_timepicker_mode_button = 0x7f0a030c;

  public static int material_timepicker_ok_button = 0x7f0a030d;

  public static int material_timepicker_view = 0x7f0a030e;

  public static int material_value_index = 0x7f0a030f;

  public static int matrix = 0x7f0a0310;

  public static int media_actions = 0x7f0a0311;

  public static int media_controller_compat_view_tag = 0x7f0a0312;

  public static int menu_crop = 0x7f0a0313;

  public static int menu_loader = 0x7f0a0314;

  public static int message = 0x7f0a0315;

  public static int middle = 0x7f0a0316;

  public static int min = 0x7f0a0317;

  public static int mini = 0x7f0a0318;

  public static int month = 0x7f0a0319;

  public static int month_grid = 0x7f0a031a;

  public static int month_navigation_bar = 0x7f0a031b;

  public static int month_navigation_fragment_toggle = 0x7f0a031c;

  public static int month_navigation_next = 0x7f0a031d;

  public static int month_navigation_previous = 0x7f0a031e;

  public static int month_title = 0x7f0a031f;

  public static int motion_base = 0x7f0a0320;

  /**
   * The mtrl_ names begin at 0x321, after motion_base (0x320), because 'o' is below 't'.
   */
  public static int mtrl_anchor_parent = 0x7f0a0321;

  public static int mtrl_calendar_day_selector_frame = 0x7f0a0322;

  public static int mtrl_calendar_days_of_week = 0x7f0a0323;

  public static int mtrl_calendar_frame = 0x7f0a0324;

  public static int mtrl_calendar_main_pane = 0x7f0a0325;

  public static int mtrl_calendar_months = 0x7f0a0326;

  public static int mtrl_calendar_selection_frame = 0x7f0a0327;

  public static int mtrl_calendar_text_input_frame = 0x7f0a0328;

  public static int mtrl_calendar_year_selector_frame = 0x7f0a0329;

  public static int mtrl_card_checked_layer_id = 0x7f0a032a;

  public static int mtrl_child_content_container = 0x7f0a032b;

  public static int mtrl_internal_children_alpha_tag = 0x7f0a032c;

  public static int mtrl_motion_snapshot_view = 0x7f0a032d;

  public static int mtrl_picker_fullscreen = 0x7f0a032e;

  public static int mtrl_picker_header = 0x7f0a032f;

  public static int mtrl_picker_header_selection_text = 0x7f0a0330;

  public static int mtrl_picker_header_title_and_selection = 0x7f0a0331;

  public static int mtrl_picker_header_toggle = 0x7f0a0332;

  public static int mtrl_picker_text_input_date = 0x7f0a0333;

  public static int mtrl_picker_text_input_range_end = 0x7f0a0334;

  public static int mtrl_picker_text_input_range_start = 0x7f0a0335;

  public static int mtrl_picker_title_text = 0x7f0a0336;

  public static int mtrl_view_tag_bottom_padding = 0x7f0a0337;

  public static int multiply = 0x7f0a0338;

  public static int music_seek_bar = 0x7f0a0339;

  public static int nav_analyze = 0x7f0a033a;

  public static int nav_discover = 0x7f0a033b;

  public static int nav_home = 0x7f0a033c;

  public static int navigation_bar_item_active_indicator_view = 0x7f0a033d;

  public static int navigation_bar_item_icon_container = 0x7f0a033e;

  public static int navigation_bar_item_icon_view = 0x7f0a033f;

  public static int navigation_bar_item_labels_group = 0x7f0a0340;

  public static int navigation_bar_item_large_label_view = 0x7f0a0341;

  public static int navigation_bar_item_small_label_view = 0x7f0a0342;

  public static int navigation_header_container = 0x7f0a0343;

  public static int never = 0x7f0a0344;

  public static int neverCompleteToEnd = 0x7f0a0345;

  public static int neverCompleteToStart = 0x7f0a0346;

  public static int noScroll = 0x7f0a0347;

  public static int noState = 0x7f0a0348;

  public static int none = 0x7f0a0349;

  public static int normal = 0x7f0a034a;

  public static int north = 0x7f0a034b;

  public static int notification_background = 0x7f0a034c;

  public static int notification_main_column = 0x7f0a034d;

  public static int notification_main_column_container = 0x7f0a034e;

  public static int nowrap = 0x7f0a034f;

  public static int off = 0x7f0a0350;

  public static int on = 0x7f0a0351;

  public static int onAttachStateChangeListener = 0x7f0a0352;

  public static int onDateChanged = 0x7f0a0353;

  public static int onInterceptTouchReturnSwipe = 0x7f0a0354;

  public static int one = 0x7f0a0355;

  public static int open_search_bar_text_view = 0x7f0a0356;

  public static int open_search_view_background = 0x7f0a0357;

  public static int open_search_view_clear_button = 0x7f0a0358;

  public static int open_search_view_content_container = 0x7f0a0359;

  public static int open_search_view_divider = 0x7f0a035a;

  public static int open_search_view_dummy_toolbar = 0x7f0a035b;

  public static int open_search_view_edit_text = 0x7f0a035c;

  public static int open_search_view_header_container = 0x7f0a035d;

  public static int open_search_view_root = 0x7f0a035e;

  public static int open_search_view_scrim = 0x7f0a035f;

  public static int open_search_view_search_prefix = 0x7f0a0360;

  public static int open_search_view_status_bar_spacer = 0x7f0a0361;

  public static int open_search_view_toolbar = 0x7f0a0362;

  public static int open_search_view_toolbar_container = 0x7f0a0363;

  public static int operation_layout = 0x7f0a0364;

  /**
   * options1 to options3 (0x365 to 0x367) precede optionspicker (0x368): the digits have lower
   * codes than 's'.
   */
  public static int options1 = 0x7f0a0365;

  public static int options2 = 0x7f0a0366;

  public static int options3 = 0x7f0a0367;

  public static int optionspicker = 0x7f0a0368;

  public static int outline = 0x7f0a0369;

  public static int outmost_container = 0x7f0a036a;

  public static int outward = 0x7f0a036b;

  public static int oval = 0x7f0a036c;

  public static int overshoot = 0x7f0a036d;

  public static int packed = 0x7f0a036e;

  public static int parallax = 0x7f0a036f;

  public static int parent = 0x7f0a0370;

  public static int parentPanel = 0x7f0a0371;

  public static int parentRelative = 0x7f0a0372;

  public static int parent_matrix = 0x7f0a0373;

  public static int password_toggle = 0x7f0a0374;

  public static int path = 0x7f0a0375;

  public static int pathRelative = 0x7f0a0376;

  public static int pdfView = 0x7f0a0377;

  public static int peekHeight = 0x7f0a0378;

  public static int percent = 0x7f0a0379;

  public static int pie_chart_view = 0x7f0a037a;

  public static int pin = 0x7f0a037b;

  public static int point_view = 0x7f0a037c;

  public static int popLayoutId = 0x7f0a037d;

  public static int pop_window = 0x7f0a037e;

  public static int position = 0x7f0a037f;

  public static int postLayout = 0x7f0a0380;

  public static int pressed = 0x7f0a0381;

  public static int preview_image = 0x7f0a0382;

  public static int preview_layout = 0x7f0a0383;

  public static int progress = 0x7f0a0384;

  public static int progress_circular = 0x7f0a0385;

  public static int progress_horizontal = 0x7f0a0386;

  public static int progress_install_view = 0x7f0a0387;

  public static int progress_layout_view1 = 0x7f0a0388;

  public static int progress_layout_view2 = 0x7f0a0389;

  public static int progress_number = 0x7f0a038a;

  public static int progress_view = 0x7f0a038b;

  public static int provideViewId = 0x7f0a038c;

  public static int ps_complete_select = 0x7f0a038d;

  public static int ps_iv_arrow = 0x7f0a038e;

  public static int ps_iv_delete = 0x7f0a038f;

  public static int ps_iv_left_back = 0x7f0a0390;

  public static int ps_rl_album_bg = 0x7f0a0391;

  public static int ps_rl_album_click = 0x7f0a0392;

  public static int ps_tv_cancel = 0x7f0a0393;

  public static int ps_tv_complete = 0x7f0a0394;

  public static int ps_tv_editor = 0x7f0a0395;

  public static int ps_tv_photo = 0x7f0a0396;

  public static int ps_tv_preview = 0x7f0a0397;

  public static int ps_tv_select_num = 0x7f0a0398;

  public static int ps_tv_selected = 0x7f0a0399;

  public static int ps_tv_selected_word = 0x7f0a039a;

  public static int ps_tv_title = 0x7f0a039b;

  public static int ps_tv_video = 0x7f0a039c;

  public static int pushPrograssBar = 0x7f0a039d;

  public static int radio = 0x7f0a039e;

  public static int rating_bar = 0x7f0a039f;

  public static int ratio = 0x7f0a03a0;

  public static int read_view = 0x7f0a03a1;

  public static int rectangle = 0x7f0a03a2;

  public static int rectangles = 0x7f0a03a3;

  /**
   * recycler (0x3a4) and the recycler_ names through recycler_view (0x3bb) form a run of 0x18 = 24
   * fields.
   */
  public static int recycler = 0x7f0a03a4;

  public static int recycler_ai_view = 0x7f0a03a5;

  public static int recycler_bottom_view = 0x7f0a03a6;

  public static int recycler_cache_view = 0x7f0a03a7;

  public static int recycler_check_view = 0x7f0a03a8;

  public static int recycler_choose_view = 0x7f0a03a9;

  public static int recycler_co_view = 0x7f0a03aa;

  public static int recycler_device_view = 0x7f0a03ab;

  public static int recycler_edit_view = 0x7f0a03ac;

  public static int recycler_gallery = 0x7f0a03ad;

  public static int recycler_icon_view = 0x7f0a03ae;

  public static int recycler_item_view = 0x7f0a03af;

  public static int recycler_left_view = 0x7f0a03b0;

  public static int recycler_legend_view = 0x7f0a03b1;

  public static int recycler_log_view = 0x7f0a03b2;

  public static int recycler_main_view = 0x7f0a03b3;

  public static int recycler_message_view = 0x7f0a03b4;

  public static int recycler_no_edit_view = 0x7f0a03b5;

  public static int recycler_pop_view = 0x7f0a03b6;

  public static int recycler_report_view = 0x7f0a03b7;

  public static int recycler_search_view = 0x7f0a03b8;

  public static int recycler_tab_view = 0x7f0a03b9;

  public static int recycler_top_view = 0x7f0a03ba;

  public static int recycler_view = 0x7f0a03bb;

  public static int redEye = 0x7f0a03bc;

  public static int refresh_layout = 0x7f0a03bd;

  public static int report_drawn = 0x7f0a03be;

  public static int reverseSawtooth = 0x7f0a03bf;

  public static int right = 0x7f0a03c0;

  public static int rightToLeft = 0x7f0a03c1;

  public static int right_icon = 0x7f0a03c2;

  public static int right_side = 0x7f0a03c3;

  public static int ring = 0x7f0a03c4;

  public static int rlRichpushTitleBar = 0x7f0a03c5;

  public static int rl_title_bar = 0x7f0a03c6;

  public static int rootView = 0x7f0a03c7;

  public static int rootViewBg = 0x7f0a03c8;

  public static int rotate_scroll_wheel = 0x7f0a03c9;

  public static int round_group = 0x7f0a03ca;

  public static int rounded = 0x7f0a03cb;

  public static int row = 0x7f0a03cc;

  public static int row_index_key = 0x7f0a03cd;

  public static int row_reverse = 0x7f0a03ce;

  public static int rv_topbar = 0x7f0a03cf;

  public static int save_non_transition_alpha = 0x7f0a03d0;

  public static int save_overlay_view = 0x7f0a03d1;

  public static int sawtooth = 0x7f0a03d2;

  public static int scale = 0x7f0a03d3;

  public static int scale_scroll_wheel = 0x7f0a03d4;

  public static int scanBarView = 0x7f0a03d5;

  public static int scanRectView = 0x7f0a03d6;

  public static int scan_view = 0x7f0a03d7;

  public static int screen = 0x7f0a03d8;

  public static int scroll = 0x7f0a03d9;

  public static int scrollIndicatorDown = 0x7f0a03da;

  public static int scrollIndicatorUp = 0x7f0a03db;

  /**
   * scrollView (0x3dc) and scroll_view (0x3dd) are adjacent but separate fields. 'V' (0x56) is
   * below '_' (0x5F), and the two names must not be swapped for each other.
   */
  public static int scrollView = 0x7f0a03dc;

  public static int scroll_view = 0x7f0a03dd;

  public static int scrollable = 0x7f0a03de;

  public static int search_badge = 0x7f0a03df;

  public static int search_bar = 0x7f0a03e0;

  public static int search_button = 0x7f0a03e1;

  public static int search_close_btn = 0x7f0a03e2;

  public static int search_edit_frame = 0x7f0a03e3;

  public static int search_go_btn = 0x7f0a03e4;

  public static int search_layout = 0x7f0a03e5;

  public static int search_mag_icon = 0x7f0a03e6;

  public static int search_plate = 0x7f0a03e7;

  public static int search_src_text = 0x7f0a03e8;

  public static int search_voice_btn = 0x7f0a03e9;

  public static int second = 0x7f0a03ea;

  public static int seek_charging = 0x7f0a03eb;

  public static int seek_charging_soc = 0x7f0a03ec;

  public static int seek_discharging = 0x7f0a03ed;

  public static int seek_dispatch_dischargeSoc = 0x7f0a03ee;

  public static int seek_minSoc = 0x7f0a03ef;

  public static int select_click_area = 0x7f0a03f0;

  public static int select_dialog_listview = 0x7f0a03f1;

  public static int selected = 0x7f0a03f2;

  public static int selection_type = 0x7f0a03f3;

  public static int sharedValueSet = 0x7f0a03f4;

  public static int sharedValueUnset = 0x7f0a03f5;

  public static int shortcut = 0x7f0a03f6;

  public static int showCustom = 0x7f0a03f7;

  public static int showHome = 0x7f0a03f8;

  public static int showTitle = 0x7f0a03f9;

  public static int side_bar = 0x7f0a03fa;

  public static int side_index_layout1 = 0x7f0a03fb;

  public static int side_index_layout2 = 0x7f0a03fc;

  public static int side_index_layout3 = 0x7f0a03fd;

  public static int sin = 0x7f0a03fe;

  public static int skipCollapsed = 0x7f0a03ff;

  public static int skipped = 0x7f0a0400;

  public static int slide = 0x7f0a0401;

  public static int small_close = 0x7f0a0402;

  public static int small_id = 0x7f0a0403;

  public static int snackbar_action = 0x7f0a0404;

  public static int snackbar_text = 0x7f0a0405;

  public static int snap = 0x7f0a0406;

  public static int snapMargins = 0x7f0a0407;

  public static int south = 0x7f0a0408;

  public static int space_around = 0x7f0a0409;

  public static int space_between = 0x7f0a040a;

  public static int space_evenly = 0x7f0a040b;

  public static int spacer = 0x7f0a040c;

  public static int special_effects_controller_view_tag = 0x7f0a040d;

  public static int spherical_gl_surface_view = 0x7f0a040e;

  public static int spline = 0x7f0a040f;

  public static int split_action_bar = 0x7f0a0410;

  public static int spread = 0x7f0a0411;

  public static int spread_inside = 0x7f0a0412;

  public static int spring = 0x7f0a0413;

  public static int square = 0x7f0a0414;

  public static int src_atop = 0x7f0a0415;

  public static int src_in = 0x7f0a0416;

  public static int src_over = 0x7f0a0417;

  public static int srl_tag = 0x7f0a0418;

  public static int standard = 0x7f0a0419;

  public static int start = 0x7f0a041a;

  public static int startHorizontal = 0x7f0a041b;

  public static int startToEnd = 0x7f0a041c;

  public static int startVertical = 0x7f0a041d;

  public static int state_aspect_ratio = 0x7f0a041e;

  public static int state_rotate = 0x7f0a041f;

  public static int state_scale = 0x7f0a0420;

  public static int staticLayout = 0x7f0a0421;

  public static int staticPostLayout = 0x7f0a0422;

  public static int status_bar_latest_event_content = 0x7f0a0423;

  public static int stop = 0x7f0a0424;

  public static int stretch = 0x7f0a0425;

  public static int submenuarrow = 0x7f0a0426;

  public static int submit_area = 0x7f0a0427;

  public static int supportScrollUp = 0x7f0a0428;

  public static int support_container = 0x7f0a0429;

  public static int surface_container = 0x7f0a042a;

  public static int surface_view = 0x7f0a042b;

  public static int switch_ai_control = 0x7f0a042c;

  public static int switch_ai_helper = 0x7f0a042d;

  public static int switch_included = 0x7f0a042e;

  public static int tabMode = 0x7f0a042f;

  public static int tab_view = 0x7f0a0430;

  /**
   * The tag_ names hold 0x431 through 0x43f, fifteen consecutive values in text order.
   */
  public static int tag_accessibility_actions = 0x7f0a0431;

  public static int tag_accessibility_clickable_spans = 0x7f0a0432;

  public static int tag_accessibility_heading = 0x7f0a0433;

  public static int tag_accessibility_pane_title = 0x7f0a0434;

  public static int tag_current_layout = 0x7f0a0435;

  public static int tag_layout = 0x7f0a0436;

  public static int tag_on_apply_window_listener = 0x7f0a0437;

  public static int tag_on_receive_content_listener = 0x7f0a0438;

  public static int tag_on_receive_content_mime_types = 0x7f0a0439;

  public static int tag_screen_reader_focusable = 0x7f0a043a;

  public static int tag_state_description = 0x7f0a043b;

  public static int tag_transition_group = 0x7f0a043c;

  public static int tag_unhandled_key_event_manager = 0x7f0a043d;

  public static int tag_unhandled_key_listeners = 0x7f0a043e;

  public static int tag_window_insets_animation_callback = 0x7f0a043f;

  public static int text = 0x7f0a0440;

  public static int text2 = 0x7f0a0441;

  public static int textEnd = 0x7f0a0442;

  public static int textSpacerNoButtons = 0x7f0a0443;

  public static int textSpacerNoTitle = 0x7f0a0444;

  public static int textStart = 0x7f0a0445;

  public static int textTop = 0x7f0a0446;

  public static int textWatcher = 0x7f0a0447;

  public static int text_content = 0x7f0a0448;

  public static int text_input_end_icon = 0x7f0a0449;

  public static int text_input_error_icon = 0x7f0a044a;

  public static int text_input_start_icon = 0x7f0a044b;

  public static int text_title = 0x7f0a044c;

  public static int text_view_crop = 0x7f0a044d;

  public static int text_view_rotate = 0x7f0a044e;

  public static int text_view_scale = 0x7f0a044f;

  public static int textinput_counter = 0x7f0a0450;

  public static int textinput_error = 0x7f0a0451;

  public static int textinput_helper_text = 0x7f0a0452;

  public static int textinput_placeholder = 0x7f0a0453;

  public static int textinput_prefix_text = 0x7f0a0454;

  public static int textinput_suffix_text = 0x7f0a0455;

  public static int texture_view = 0x7f0a0456;

  public static int thumb = 0x7f0a0457;

  public static int time = 0x7f0a0458;

  public static int timepicker = 0x7f0a0459;

  public static int tip_Tv = 0x7f0a045a;

  public static int title = 0x7f0a045b;

  public static int titleDividerNoCustom = 0x7f0a045c;

  public static int title_bar = 0x7f0a045d;

  public static int title_bar_line = 0x7f0a045e;

  public static int title_container = 0x7f0a045f;

  public static int title_template = 0x7f0a0460;

  public static int toggle = 0x7f0a0461;

  public static int toolbar = 0x7f0a0462;

  public static int toolbar_title = 0x7f0a0463;

  public static int top = 0x7f0a0464;

  public static int topLeft = 0x7f0a0465;

  public static int topPanel = 0x7f0a0466;

  public static int topRight = 0x7f0a0467;

  public static int top_line = 0x7f0a0468;

  public static int top_status_bar = 0x7f0a0469;

  public static int torch = 0x7f0a046a;

  public static int total = 0x7f0a046b;

  public static int touch_outside = 0x7f0a046c;

  public static int transitionToEnd = 0x7f0a046d;

  public static int transitionToStart = 0x7f0a046e;

  public static int transition_clip = 0x7f0a046f;

  public static int transition_current_scene = 0x7f0a0470;

  public static int transition_image_transform = 0x7f0a0471;

  public static int transition_layout_save = 0x7f0a0472;

  public static int transition_pause_alpha = 0x7f0a0473;

  public static int transition_position = 0x7f0a0474;

  public static int transition_scene_layoutid_cache = 0x7f0a0475;

  public static int transition_transform = 0x7f0a0476;

  public static int triangle = 0x7f0a0477;

  /**
   * tv1_label and tv2_label (0x478, 0x479) lead the tv names because the digits '1' and '2' sort
   * before any letter.
   */
  public static int tv1_label = 0x7f0a0478;

  public static int tv2_label = 0x7f0a0479;

  /**
   * The camel-case tv names (tvCamera to tvTitle, 0x47a to 0x47e) come before the tv_ names
   * because capitals sort below '_'. tvTitle (0x47e) and tv_title (0x64e) are distinct fields
   * 0x1d0 = 464 apart.
   */
  public static int tvCamera = 0x7f0a047a;

  public static int tvCheck = 0x7f0a047b;

  public static int tvContent = 0x7f0a047c;

  public static int tvRichpushTitle = 0x7f0a047d;

  public static int tvTitle = 0x7f0a047e;

  /**
   * The tv_ block is the largest, from tv_acceptance at 0x47f to tv_year_power_unit at 0x674:
   * 0x674 − 0x47f + 1 = 502 fields, nearly three in ten of the 1717.
   */
  public static int tv_acceptance = 0x7f0a047f;

  public static int tv_ai_helper = 0x7f0a0480;

  public static int tv_ai_mode = 0x7f0a0481;

  public static int tv_ai_mode_label = 0x7f0a0482;

  public static int tv_ai_next = 0x7f0a0483;

  public static int tv_ai_price = 0x7f0a0484;

  public static int tv_ai_value = 0x7f0a0485;

  public static int tv_alarm_name = 0x7f0a0486;

  public static int tv_alarm_time = 0x7f0a0487;

  public static int tv_alias = 0x7f0a0488;

  public static int tv_alias_label = 0x7f0a0489;

  public static int tv_all_switch = 0x7f0a048a;

  public static int tv_append = 0x7f0a048b;

  public static int tv_append_label = 0x7f0a048c;

  public static int tv_append_mode = 0x7f0a048d;

  public static int tv_assign = 0x7f0a048e;

  public static int tv_audio_name = 0x7f0a048f;

  public static int tv_auth = 0x7f0a0490;

  public static int tv_authorization = 0x7f0a0491;

  public static int tv_auto = 0x7f0a0492;

  public static int tv_backUp_power = 0x7f0a0493;

  public static int tv_backUp_power_unit = 0x7f0a0494;

  public static int tv_battery1_soc = 0x7f0a0495;

  public static int tv_battery1_soc_unit = 0x7f0a0496;

  public static int tv_battery2_soc = 0x7f0a0497;

  public static int tv_battery2_soc_unit = 0x7f0a0498;

  public static int tv_battery_power = 0x7f0a0499;

  public static int tv_battery_power_unit = 0x7f0a049a;

  public static int tv_battery_resource = 0x7f0a049b;

  public static int tv_batty_count = 0x7f0a049c;

  public static int tv_begin = 0x7f0a049d;

  public static int tv_button = 0x7f0a049e;

  public static int tv_cache_size = 0x7f0a049f;

  public static int tv_calendar1 = 0x7f0a04a0;

  public static int tv_camera = 0x7f0a04a1;

  public static int tv_cancel = 0x7f0a04a2;

  public static int tv_capacity = 0x7f0a04a3;

  public static int tv_capacity_unit = 0x7f0a04a4;

  public static int tv_center = 0x7f0a04a5;

  public static int tv_chargeAmount = 0x7f0a04a6;

  public static int tv_charging = 0x7f0a04a7;

  public static int tv_charging_label = 0x7f0a04a8;

  public static int tv_charging_power = 0x7f0a04a9;

  public static int tv_charging_power_label = 0x7f0a04aa;

  public static int tv_charging_soc = 0x7f0a04ab;

  public static int tv_charging_status = 0x7f0a04ac;

  /**
   * tv_chartUnit (0x4ad) sorts before tv_chart_title (0x4ae) because 'U' (0x55) is below '_'
   * (0x5F). tv_chart_unit (0x4af) is yet another separate field.
   */
  public static int tv_chartUnit = 0x7f0a04ad;

  public static int tv_chart_title = 0x7f0a04ae;

  public static int tv_chart_unit = 0x7f0a04af;

  public static int tv_check = 0x7f0a04b0;

  public static int tv_check1 = 0x7f0a04b1;

  public static int tv_check2 = 0x7f0a04b2;

  public static int tv_check3 = 0x7f0a04b3;

  public static int tv_check_all = 0x7f0a04b4;

  public static int tv_check_api = 0x7f0a04b5;

  public static int tv_check_bluetooth = 0x7f0a04b6;

  public static int tv_check_dstFlag = 0x7f0a04b7;

  public static int tv_check_dstFlag_un = 0x7f0a04b8;

  public static int tv_check_lang = 0x7f0a04b9;

  public static int tv_check_manager = 0x7f0a04ba;

  public static int tv_check_message = 0x7f0a04bb;

  public static int tv_check_mobile = 0x7f0a04bc;

  public static int tv_check_mode = 0x7f0a04bd;

  public static int tv_check_none = 0x7f0a04be;

  public static int tv_check_protocol = 0x7f0a04bf;

  public static int tv_check_see = 0x7f0a04c0;

  public static int tv_check_version = 0x7f0a04c1;

  public static int tv_check_wifi = 0x7f0a04c2;

  public static int tv_choose = 0x7f0a04c3;

  public static int tv_choose_celsius = 0x7f0a04c4;

  public static int tv_choose_fahrenheit = 0x7f0a04c5;

  public static int tv_choose_lang = 0x7f0a04c6;

  public static int tv_choose_location = 0x7f0a04c7;

  public static int tv_choose_type = 0x7f0a04c8;

  public static int tv_close = 0x7f0a04c9;

  public static int tv_co_count = 0x7f0a04ca;

  public static int tv_code = 0x7f0a04cb;

  public static int tv_code_label = 0x7f0a04cc;

  public static int tv_company = 0x7f0a04cd;

  public static int tv_company_mobile = 0x7f0a04ce;

  public static int tv_complaint = 0x7f0a04cf;

  public static int tv_confirm = 0x7f0a04d0;

  public static int tv_conn = 0x7f0a04d1;

  public static int tv_connection = 0x7f0a04d2;

  public static int tv_connection_label = 0x7f0a04d3;

  public static int tv_consumption = 0x7f0a04d4;

  public static int tv_consumption_label = 0x7f0a04d5;

  public static int tv_content = 0x7f0a04d6;

  public static int tv_content_label = 0x7f0a04d7;

  public static int tv_continue = 0x7f0a04d8;

  public static int tv_copy = 0x7f0a04d9;

  public static int tv_copyright = 0x7f0a04da;

  public static int tv_count = 0x7f0a04db;

  public static int tv_count_power = 0x7f0a04dc;

  public static int tv_count_power_unit = 0x7f0a04dd;

  public static int tv_country = 0x7f0a04de;

  public static int tv_country1 = 0x7f0a04df;

  public static int tv_country2 = 0x7f0a04e0;

  public static int tv_country_label = 0x7f0a04e1;

  public static int tv_cs_power = 0x7f0a04e2;

  public static int tv_cs_power_unit = 0x7f0a04e3;

  public static int tv_currency = 0x7f0a04e4;

  public static int tv_currency_label = 0x7f0a04e5;

  public static int tv_current = 0x7f0a04e6;

  public static int tv_current_data_time = 0x7f0a04e7;

  public static int tv_current_power = 0x7f0a04e8;

  public static int tv_current_power_label = 0x7f0a04e9;

  public static int tv_current_time = 0x7f0a04ea;

  public static int tv_customer = 0x7f0a04eb;

  public static int tv_customerName = 0x7f0a04ec;

  public static int tv_customerPhone = 0x7f0a04ed;

  public static int tv_data = 0x7f0a04ee;

  public static int tv_data_empty = 0x7f0a04ef;

  public static int tv_data_none = 0x7f0a04f0;

  public static int tv_day = 0x7f0a04f1;

  public static int tv_db = 0x7f0a04f2;

  public static int tv_del_coal = 0x7f0a04f3;

  public static int tv_del_coal_label = 0x7f0a04f4;

  public static int tv_del_coal_unit = 0x7f0a04f5;

  public static int tv_del_deforestation = 0x7f0a04f6;

  public static int tv_del_deforestation_label = 0x7f0a04f7;

  public static int tv_del_deforestation_unit = 0x7f0a04f8;

  public static int tv_del_emissions = 0x7f0a04f9;

  public static int tv_del_emissions_label = 0x7f0a04fa;

  public static int tv_del_emissions_unit = 0x7f0a04fb;

  public static int tv_delete = 0x7f0a04fc;

  public static int tv_demo = 0x7f0a04fd;

  public static int tv_desc = 0x7f0a04fe;

  public static int tv_desc1 = 0x7f0a04ff;

  public static int tv_desc1_count = 0x7f0a0500;

  public static int tv_desc2 = 0x7f0a0501;

  public static int tv_desc2_count = 0x7f0a0502;

  public static int tv_dev = 0x7f0a0503;

  public static int tv_dev_label = 0x7f0a0504;

  public static int tv_dev_sn = 0x7f0a0505;

  public static int tv_dev_sn1 = 0x7f0a0506;

  public static int tv_dev_sn2 = 0x7f0a0507;

  public static int tv_device_model = 0x7f0a0508;

  public static int tv_device_model2 = 0x7f0a0509;

  public static int tv_device_point = 0x7f0a050a;

  public static int tv_device_sn = 0x7f0a050b;

  public static int tv_device_sn_label = 0x7f0a050c;

  public static int tv_device_type = 0x7f0a050d;

  public static int tv_device_type1 = 0x7f0a050e;

  public static int tv_device_type_label = 0x7f0a050f;

  public static int tv_discharge = 0x7f0a0510;

  public static int tv_discharge_label = 0x7f0a0511;

  public static int tv_discharge_soc = 0x7f0a0512;

  public static int tv_dispatch_chargePrice_label = 0x7f0a0513;

  /**
   * The five tv_dispatch_ labels run 0x513 to 0x517 in the same order as their ev_dispatch_
   * counterparts, with minSoc last. The capital L in this name's last part does not affect its
   * place, because the order is already set earlier, at "chargeS".
   */
  public static int tv_dispatch_chargeSoc_Label = 0x7f0a0514;

  public static int tv_dispatch_dischargePrice_label = 0x7f0a0515;

  public static int tv_dispatch_dischargeSoc_label = 0x7f0a0516;

  public static int tv_dispatch_minSoc_label = 0x7f0a0517;

  public static int tv_down = 0x7f0a0518;

  public static int tv_down_end_day = 0x7f0a0519;

  public static int tv_down_progress = 0x7f0a051a;

  public static int tv_down_start_day = 0x7f0a051b;

  public static int tv_down_time = 0x7f0a051c;

  public static int tv_down_time_label = 0x7f0a051d;

  public static int tv_dst = 0x7f0a051e;

  public static int tv_dstFlagDisplay = 0x7f0a051f;

  public static int tv_duration = 0x7f0a0520;

  public static int tv_edit_none = 0x7f0a0521;

  public static int tv_edit_option_open = 0x7f0a0522;

  public static int tv_electricity = 0x7f0a0523;

  public static int tv_electricity_label = 0x7f0a0524;

  public static int tv_element1 = 0x7f0a0525;

  public static int tv_element2 = 0x7f0a0526;

  public static int tv_email = 0x7f0a0527;

  public static int tv_email_code = 0x7f0a0528;

  public static int tv_email_label = 0x7f0a0529;

  public static int tv_email_next = 0x7f0a052a;

  public static int tv_empty = 0x7f0a052b;

  public static int tv_end_day = 0x7f0a052c;

  public static int tv_end_label = 0x7f0a052d;

  public static int tv_energy_label = 0x7f0a052e;

  public static int tv_energy_type = 0x7f0a052f;

  public static int tv_enter = 0x7f0a0530;

  public static int tv_evaluateEfficient_label = 0x7f0a0531;

  public static int tv_evaluateQuality_label = 0x7f0a0532;

  public static int tv_evaluateRespond_label = 0x7f0a0533;

  public static int tv_evaluateTotal_label = 0x7f0a0534;

  public static int tv_execute = 0x7f0a0535;

  public static int tv_expand = 0x7f0a0536;

  public static int tv_experience = 0x7f0a0537;

  public static int tv_fail = 0x7f0a0538;

  public static int tv_fail_code = 0x7f0a0539;

  public static int tv_faultDeviceCount = 0x7f0a053a;

  public static int tv_feedback = 0x7f0a053b;

  public static int tv_feedback_label = 0x7f0a053c;

  public static int tv_file = 0x7f0a053d;

  public static int tv_file_label = 0x7f0a053e;

  public static int tv_finish = 0x7f0a053f;

  public static int tv_folder_name = 0x7f0a0540;

  public static int tv_follow = 0x7f0a0541;

  public static int tv_follow_label = 0x7f0a0542;

  public static int tv_follow_person = 0x7f0a0543;

  public static int tv_follow_time = 0x7f0a0544;

  public static int tv_gen_power = 0x7f0a0545;

  public static int tv_gen_power_unit = 0x7f0a0546;

  public static int tv_generation = 0x7f0a0547;

  public static int tv_generation_count = 0x7f0a0548;

  public static int tv_generation_count_label = 0x7f0a0549;

  public static int tv_generation_count_unit = 0x7f0a054a;

  public static int tv_generation_label = 0x7f0a054b;

  public static int tv_generation_unit = 0x7f0a054c;

  public static int tv_gridPower_max_Label = 0x7f0a054d;

  public static int tv_grid_power = 0x7f0a054e;

  public static int tv_grid_power_unit = 0x7f0a054f;

  public static int tv_grid_resource = 0x7f0a0550;

  public static int tv_grid_type = 0x7f0a0551;

  public static int tv_handle_next = 0x7f0a0552;

  public static int tv_handle_plan = 0x7f0a0553;

  public static int tv_handle_state = 0x7f0a0554;

  public static int tv_handle_type = 0x7f0a0555;

  public static int tv_help = 0x7f0a0556;

  public static int tv_hex = 0x7f0a0557;

  public static int tv_hex_text = 0x7f0a0558;

  public static int tv_hint = 0x7f0a0559;

  public static int tv_history_label = 0x7f0a055a;

  public static int tv_income = 0x7f0a055b;

  public static int tv_index = 0x7f0a055c;

  public static int tv_index1 = 0x7f0a055d;

  public static int tv_index2 = 0x7f0a055e;

  public static int tv_index3 = 0x7f0a055f;

  public static int tv_install_code = 0x7f0a0560;

  public static int tv_install_end_day = 0x7f0a0561;

  public static int tv_install_label = 0x7f0a0562;

  public static int tv_install_progress = 0x7f0a0563;

  public static int tv_install_start_day = 0x7f0a0564;

  public static int tv_install_time = 0x7f0a0565;

  public static int tv_install_time_label = 0x7f0a0566;

  public static int tv_insurance1 = 0x7f0a0567;

  public static int tv_inv_count = 0x7f0a0568;

  public static int tv_iv_code = 0x7f0a0569;

  public static int tv_key = 0x7f0a056a;

  public static int tv_label = 0x7f0a056b;

  public static int tv_label1 = 0x7f0a056c;

  public static int tv_label2 = 0x7f0a056d;

  public static int tv_label3 = 0x7f0a056e;

  public static int tv_label4 = 0x7f0a056f;

  public static int tv_label_success = 0x7f0a0570;

  public static int tv_label_title = 0x7f0a0571;

  public static int tv_lamp_power = 0x7f0a0572;

  public static int tv_lamp_power_unit = 0x7f0a0573;

  public static int tv_lang = 0x7f0a0574;

  public static int tv_latLng = 0x7f0a0575;

  public static int tv_latLng_label = 0x7f0a0576;

  public static int tv_layout_progress = 0x7f0a0577;

  public static int tv_layout_title = 0x7f0a0578;

  public static int tv_left = 0x7f0a0579;

  public static int tv_load_count = 0x7f0a057a;

  public static int tv_load_label = 0x7f0a057b;

  public static int tv_load_power = 0x7f0a057c;

  public static int tv_load_power_unit = 0x7f0a057d;

  public static int tv_load_unit = 0x7f0a057e;

  public static int tv_location = 0x7f0a057f;

  public static int tv_location_label = 0x7f0a0580;

  public static int tv_log = 0x7f0a0581;

  public static int tv_log_state = 0x7f0a0582;

  public static int tv_login = 0x7f0a0583;

  public static int tv_logout = 0x7f0a0584;

  public static int tv_maintenance = 0x7f0a0585;

  public static int tv_max = 0x7f0a0586;

  public static int tv_measure1 = 0x7f0a0587;

  public static int tv_media_tag = 0x7f0a0588;

  public static int tv_message = 0x7f0a0589;

  public static int tv_message_none = 0x7f0a058a;

  public static int tv_message_point = 0x7f0a058b;

  public static int tv_message_title = 0x7f0a058c;

  public static int tv_mic_power = 0x7f0a058d;

  public static int tv_mic_power_unit = 0x7f0a058e;

  public static int tv_mic_resource = 0x7f0a058f;

  public static int tv_mine = 0x7f0a0590;

  public static int tv_mini_inv_power = 0x7f0a0591;

  public static int tv_mini_inv_power_unit = 0x7f0a0592;

  public static int tv_mobile = 0x7f0a0593;

  public static int tv_mobile_code = 0x7f0a0594;

  public static int tv_mobile_label = 0x7f0a0595;

  public static int tv_mobile_next = 0x7f0a0596;

  public static int tv_mobile_ssid = 0x7f0a0597;

  public static int tv_mod_id = 0x7f0a0598;

  public static int tv_mod_id_label = 0x7f0a0599;

  public static int tv_mode = 0x7f0a059a;

  public static int tv_mode_cancel = 0x7f0a059b;

  public static int tv_mode_label = 0x7f0a059c;

  public static int tv_model = 0x7f0a059d;

  public static int tv_month_power = 0x7f0a059e;

  public static int tv_month_power_unit = 0x7f0a059f;

  public static int tv_morning = 0x7f0a05a0;

  public static int tv_mosIgbtModel = 0x7f0a05a1;

  public static int tv_mosIgbtModel_check = 0x7f0a05a2;

  public static int tv_move = 0x7f0a05a3;

  public static int tv_ms_output_power = 0x7f0a05a4;

  public static int tv_ms_output_power_unit = 0x7f0a05a5;

  public static int tv_msg = 0x7f0a05a6;

  public static int tv_name = 0x7f0a05a7;

  public static int tv_name_label = 0x7f0a05a8;

  public static int tv_name_type = 0x7f0a05a9;

  public static int tv_nation = 0x7f0a05aa;

  public static int tv_nation_label = 0x7f0a05ab;

  public static int tv_nation_mobile = 0x7f0a05ac;

  public static int tv_net_down = 0x7f0a05ad;

  public static int tv_new = 0x7f0a05ae;

  public static int tv_next = 0x7f0a05af;

  public static int tv_nick_name = 0x7f0a05b0;

  public static int tv_none = 0x7f0a05b1;

  public static int tv_note1 = 0x7f0a05b2;

  public static int tv_note1_count = 0x7f0a05b3;

  public static int tv_note2 = 0x7f0a05b4;

  public static int tv_note2_count = 0x7f0a05b5;

  public static int tv_note_count = 0x7f0a05b6;

  public static int tv_note_hint = 0x7f0a05b7;

  public static int tv_note_label = 0x7f0a05b8;

  public static int tv_note_title = 0x7f0a05b9;

  public static int tv_notice = 0x7f0a05ba;

  /**
   * tv_nrDeviceCount (0x5bb) follows tv_notice (0x5ba) and precedes tv_number2 (0x5bc), because
   * 'o' < 'r' < 'u'.
   */
  public static int tv_nrDeviceCount = 0x7f0a05bb;

  public static int tv_number2 = 0x7f0a05bc;

  public static int tv_offDeviceCount = 0x7f0a05bd;

  public static int tv_off_income = 0x7f0a05be;

  public static int tv_off_income_unit = 0x7f0a05bf;

  public static int tv_on_income = 0x7f0a05c0;

  public static int tv_on_income_unit = 0x7f0a05c1;

  public static int tv_onlineDeviceCount = 0x7f0a05c2;

  public static int tv_option_about = 0x7f0a05c3;

  public static int tv_option_collect = 0x7f0a05c4;

  public static int tv_option_device = 0x7f0a05c5;

  public static int tv_option_message = 0x7f0a05c6;

  public static int tv_option_msg = 0x7f0a05c7;

  public static int tv_option_password = 0x7f0a05c8;

  public static int tv_option_setting = 0x7f0a05c9;

  public static int tv_option_system = 0x7f0a05ca;

  public static int tv_option_task = 0x7f0a05cb;

  public static int tv_org_type = 0x7f0a05cc;

  public static int tv_output_resource = 0x7f0a05cd;

  public static int tv_ownerName = 0x7f0a05ce;

  public static int tv_package_mode = 0x7f0a05cf;

  public static int tv_package_mode_label = 0x7f0a05d0;

  public static int tv_package_name = 0x7f0a05d1;

  public static int tv_package_name_label = 0x7f0a05d2;

  public static int tv_package_type = 0x7f0a05d3;

  public static int tv_package_type_label = 0x7f0a05d4;

  public static int tv_parameter = 0x7f0a05d5;

  public static int tv_period1 = 0x7f0a05d6;

  public static int tv_permissions = 0x7f0a05d7;

  public static int tv_plant = 0x7f0a05d8;

  public static int tv_plant_fault_count = 0x7f0a05d9;

  public static int tv_plant_label = 0x7f0a05da;

  public static int tv_plant_name = 0x7f0a05db;

  public static int tv_plant_none_count = 0x7f0a05dc;

  public static int tv_plant_offline_count = 0x7f0a05dd;

  public static int tv_plant_online_count = 0x7f0a05de;

  public static int tv_plant_point = 0x7f0a05df;

  public static int tv_plant_type = 0x7f0a05e0;

  public static int tv_plant_value = 0x7f0a05e1;

  public static int tv_plate1 = 0x7f0a05e2;

  public static int tv_plate2 = 0x7f0a05e3;

  public static int tv_point = 0x7f0a05e4;

  public static int tv_point_input = 0x7f0a05e5;

  public static int tv_pop_title = 0x7f0a05e6;

  public static int tv_port_power = 0x7f0a05e7;

  public static int tv_port_power_unit = 0x7f0a05e8;

  public static int tv_position = 0x7f0a05e9;

  public static int tv_power = 0x7f0a05ea;

  public static int tv_price = 0x7f0a05eb;

  public static int tv_price_company = 0x7f0a05ec;

  public static int tv_product_model1 = 0x7f0a05ed;

  public static int tv_progress = 0x7f0a05ee;

  public static int tv_progress_height = 0x7f0a05ef;

  public static int tv_progress_value = 0x7f0a05f0;

  public static int tv_prompt = 0x7f0a05f1;

  public static int tv_proportion = 0x7f0a05f2;

  public static int tv_protocol = 0x7f0a05f3;

  public static int tv_push_time = 0x7f0a05f4;

  public static int tv_pv_power = 0x7f0a05f5;

  public static int tv_pv_power_unit = 0x7f0a05f6;

  public static int tv_quit = 0x7f0a05f7;

  public static int tv_rate_label = 0x7f0a05f8;

  public static int tv_rated = 0x7f0a05f9;

  public static int tv_rating_text = 0x7f0a05fa;

  public static int tv_read = 0x7f0a05fb;

  public static int tv_refresh = 0x7f0a05fc;

  public static int tv_refresh1 = 0x7f0a05fd;

  public static int tv_register = 0x7f0a05fe;

  public static int tv_repair = 0x7f0a05ff;

  public static int tv_repairEngineer = 0x7f0a0600;

  public static int tv_repairNo = 0x7f0a0601;

  public static int tv_report_label = 0x7f0a0602;

  public static int tv_report_none = 0x7f0a0603;

  public static int tv_report_option_open = 0x7f0a0604;

  public static int tv_req = 0x7f0a0605;

  public static int tv_reset = 0x7f0a0606;

  public static int tv_reset_email = 0x7f0a0607;

  public static int tv_reset_password = 0x7f0a0608;

  public static int tv_response = 0x7f0a0609;

  public static int tv_result_label = 0x7f0a060a;

  public static int tv_right = 0x7f0a060b;

  public static int tv_save = 0x7f0a060c;

  public static int tv_score = 0x7f0a060d;

  public static int tv_search = 0x7f0a060e;

  public static int tv_see_cache = 0x7f0a060f;

  public static int tv_select_tag = 0x7f0a0610;

  public static int tv_select_time = 0x7f0a0611;

  public static int tv_select_type = 0x7f0a0612;

  public static int tv_self = 0x7f0a0613;

  public static int tv_self_ing = 0x7f0a0614;

  public static int tv_self_result = 0x7f0a0615;

  public static int tv_self_result_label = 0x7f0a0616;

  public static int tv_send = 0x7f0a0617;

  public static int tv_setting = 0x7f0a0618;

  public static int tv_single_grid = 0x7f0a0619;

  public static int tv_single_power_unit = 0x7f0a061a;

  public static int tv_single_soc_unit = 0x7f0a061b;

  public static int tv_single_time = 0x7f0a061c;

  public static int tv_single_voltage_unit = 0x7f0a061d;

  public static int tv_sn = 0x7f0a061e;

  public static int tv_sn_label = 0x7f0a061f;

  public static int tv_soc = 0x7f0a0620;

  public static int tv_soc_label = 0x7f0a0621;

  public static int tv_soc_status = 0x7f0a0622;

  /**
   * tv_soc_time1_end, tv_soc_time1_start and tv_soc_timeLabel hold 0x623 to 0x625. '1' (0x31)
   * sorts below 'L' (0x4C), and "end" sorts before "start".
   */
  public static int tv_soc_time1_end = 0x7f0a0623;

  public static int tv_soc_time1_start = 0x7f0a0624;

  public static int tv_soc_timeLabel = 0x7f0a0625;

  public static int tv_source = 0x7f0a0626;

  public static int tv_ssid = 0x7f0a0627;

  public static int tv_stand_label = 0x7f0a0628;

  public static int tv_star_choose = 0x7f0a0629;

  public static int tv_star_label = 0x7f0a062a;

  /**
   * tv_start1TimeLabel and tv_start2TimeLabel (0x62b, 0x62c) precede tv_start_day (0x62d), because
   * both digits sort below '_'.
   */
  public static int tv_start1TimeLabel = 0x7f0a062b;

  public static int tv_start2TimeLabel = 0x7f0a062c;

  public static int tv_start_day = 0x7f0a062d;

  public static int tv_start_label = 0x7f0a062e;

  public static int tv_state = 0x7f0a062f;

  public static int tv_state_value = 0x7f0a0630;

  public static int tv_status = 0x7f0a0631;

  public static int tv_status_label = 0x7f0a0632;

  public static int tv_status_value = 0x7f0a0633;

  public static int tv_subject = 0x7f0a0634;

  public static int tv_submit = 0x7f0a0635;

  public static int tv_success = 0x7f0a0636;

  public static int tv_sunset = 0x7f0a0637;

  public static int tv_switch = 0x7f0a0638;

  public static int tv_switch_ai_control = 0x7f0a0639;

  public static int tv_system = 0x7f0a063a;

  public static int tv_system_point = 0x7f0a063b;

  public static int tv_tab_text = 0x7f0a063c;

  public static int tv_tag_count_label = 0x7f0a063d;

  public static int tv_tag_label = 0x7f0a063e;

  public static int tv_task_point = 0x7f0a063f;

  public static int tv_temperature = 0x7f0a0640;

  public static int tv_temperature_unit = 0x7f0a0641;

  public static int tv_terminal_label = 0x7f0a0642;

  public static int tv_text = 0x7f0a0643;

  public static int tv_time = 0x7f0a0644;

  public static int tv_time1_end = 0x7f0a0645;

  public static int tv_time1_start = 0x7f0a0646;

  public static int tv_time2_end = 0x7f0a0647;

  public static int tv_time2_start = 0x7f0a0648;

  public static int tv_time_format = 0x7f0a0649;

  public static int tv_time_label = 0x7f0a064a;

  public static int tv_time_zone = 0x7f0a064b;

  public static int tv_timezone = 0x7f0a064c;

  public static int tv_tip = 0x7f0a064d;

  public static int tv_title = 0x7f0a064e;

  public static int tv_title_label = 0x7f0a064f;

  public static int tv_title_right = 0x7f0a0650;

  public static int tv_title_status = 0x7f0a0651;

  public static int tv_today_power = 0x7f0a0652;

  public static int tv_today_power_unit = 0x7f0a0653;

  public static int tv_total_duration = 0x7f0a0654;

  public static int tv_type = 0x7f0a0655;

  public static int tv_type_label = 0x7f0a0656;

  public static int tv_type_package = 0x7f0a0657;

  public static int tv_type_value = 0x7f0a0658;

  public static int tv_unit = 0x7f0a0659;

  public static int tv_unit1 = 0x7f0a065a;

  public static int tv_unit2 = 0x7f0a065b;

  public static int tv_unit3 = 0x7f0a065c;

  public static int tv_unit4 = 0x7f0a065d;

  public static int tv_upper = 0x7f0a065e;

  public static int tv_user = 0x7f0a065f;

  public static int tv_user_label = 0x7f0a0660;

  public static int tv_value = 0x7f0a0661;

  public static int tv_value1 = 0x7f0a0662;

  public static int tv_value2 = 0x7f0a0663;

  public static int tv_value3 = 0x7f0a0664;

  public static int tv_value4 = 0x7f0a0665;

  public static int tv_vat_label = 0x7f0a0666;

  public static int tv_version = 0x7f0a0667;

  public static int tv_versionName = 0x7f0a0668;

  public static int tv_versionName_label = 0x7f0a0669;

  public static int tv_version_label = 0x7f0a066a;

  public static int tv_wifi_label = 0x7f0a066b;

  public static int tv_wifi_setting = 0x7f0a066c;

  public static int tv_wifi_ssid = 0x7f0a066d;

  public static int tv_work = 0x7f0a066e;

  /**
   * The four tv_workOrder names run 0x66f to 0x672, ordered by "InF" < "UnC" < "UnV" < "Wai" at
   * the first differing character.
   */
  public static int tv_workOrderInFollowCount = 0x7f0a066f;

  public static int tv_workOrderUnCount = 0x7f0a0670;

  public static int tv_workOrderUnValidateCount = 0x7f0a0671;

  public static int tv_workOrderWaitedEvaluatedCount = 0x7f0a0672;

  public static int tv_year_power = 0x7f0a0673;

  public static int tv_year_power_unit = 0x7f0a0674;

  /**
   * ucrop (0x675) precedes its three ucrop_ variants (0x676 to 0x678) as the shorter shared
   * prefix.
   */
  public static int ucrop = 0x7f0a0675;

  public static int ucrop_frame = 0x7f0a0676;

  public static int ucrop_multiple = 0x7f0a0677;

  public static int ucrop_photobox = 0x7f0a0678;

  public static int unchecked = 0x7f0a0679;

  public static int uniform = 0x7f0a067a;

  public static int unlabeled = 0x7f0a067b;

  public static int up = 0x7f0a067c;

  public static int useLogo = 0x7f0a067d;

  public static int verification_progress_view = 0x7f0a067e;

  public static int vertical = 0x7f0a067f;

  public static int vertical_only = 0x7f0a0680;

  public static int video_decoder_gl_surface_view = 0x7f0a0681;

  public static int video_line = 0x7f0a0682;

  public static int viewBorder = 0x7f0a0683;

  public static int view_bottom_liner = 0x7f0a0684;

  public static int view_close = 0x7f0a0685;

  public static int view_current_select = 0x7f0a0686;

  public static int view_enable = 0x7f0a0687;

  public static int view_height1 = 0x7f0a0688;

  public static int view_height2 = 0x7f0a0689;

  public static int view_label_title_line = 0x7f0a068a;

  public static int view_liner = 0x7f0a068b;

  public static int view_location_liner = 0x7f0a068c;

  public static int view_mine = 0x7f0a068d;

  public static int view_note_label_liner = 0x7f0a068e;

  public static int view_offset_helper = 0x7f0a068f;

  public static int view_overlay = 0x7f0a0690;

  public static int view_pager = 0x7f0a0691;

  public static int view_top_liner = 0x7f0a0692;

  public static int view_transition = 0x7f0a0693;

  /**
   * The four view_tree_ names hold consecutive values 0x694 to 0x697, ordered by the word after
   * the prefix.
   */
  public static int view_tree_lifecycle_owner = 0x7f0a0694;

  public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0695;

  public static int view_tree_saved_state_registry_owner = 0x7f0a0696;

  public static int view_tree_view_model_store_owner = 0x7f0a0697;

  public static int visible = 0x7f0a0698;

  public static int visible_removing_fragment_view_tag = 0x7f0a0699;

  public static int volume_progressbar = 0x7f0a069a;

  public static int wave_progress = 0x7f0a069b;

  public static int webView = 0x7f0a069c;

  public static int west = 0x7f0a069d;

  public static int wheel1_view = 0x7f0a069e;

  public static int wheel2_view = 0x7f0a069f;

  public static int wheel_time1_view = 0x7f0a06a0;

  public static int wheel_time2_view = 0x7f0a06a1;

  public static int wheel_view = 0x7f0a06a2;

  public static int when_playing = 0x7f0a06a3;

  public static int widget_container = 0x7f0a06a4;

  public static int withText = 0x7f0a06a5;

  public static int with_icon = 0x7f0a06a6;

  public static int withinBounds = 0x7f0a06a7;

  public static int wrap = 0x7f0a06a8;

  public static int wrap_content = 0x7f0a06a9;

  public static int wrap_content_constrained = 0x7f0a06aa;

  public static int wrap_reverse = 0x7f0a06ab;

  public static int wrapper_controls = 0x7f0a06ac;

  public static int wrapper_reset_rotate = 0x7f0a06ad;

  public static int wrapper_rotate_by_angle = 0x7f0a06ae;

  public static int wrapper_states = 0x7f0a06af;

  public static int wvPopwin = 0x7f0a06b0;

  /**
   * x_left and x_right (0x6b1, 0x6b2) come before year and zoom, because 'x' is the lowest of
   * these first letters.
   */
  public static int x_left = 0x7f0a06b1;

  public static int x_right = 0x7f0a06b2;

  public static int year = 0x7f0a06b3;

  /**
   * Highest value and last position. The low half 0x06b4 = 1716, so positions 0 to 1716 give 1717
   * fields. A new name that sorts anywhere earlier would shift this value up to keep the one-step
   * sequence.
   */
  public static int zoom = 0x7f0a06b4;

  /**
   * The private no-argument constructor stops other classes from creating instances. Together with
   * the final class modifier, it leaves the static fields as the only way to use the class.
   */
  private R$id() {}
}

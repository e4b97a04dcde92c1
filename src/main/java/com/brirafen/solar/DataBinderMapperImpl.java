/*
 * Wraps a view inflated from one of this module's 123 layouts in the binding class for that
 * layout, and maps a root view's tag string back to its layout resource id. A layout id first
 * becomes a dense index from 1 to 123 through layoutIdToIndex. getDataBinder then checks the root
 * view's tag and sends the index to one of three factory methods, each covering up to 50 indices.
 * That method compares the tag with the layout's expected tag string before it builds the binding.
 * getLayoutId runs the reverse path through the nested LayoutTagLookup map, and
 * collectDependencies lists the mappers of other modules and libraries that are consulted
 * alongside this one.
 */
package com.brirafen.solar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.solar.databinding.ActivityAboutBindingImpl;
import com.brirafen.solar.databinding.ActivityAiSettingHomeBindingImpl;
import com.brirafen.solar.databinding.ActivityAiSettingIncomeBindingImpl;
import com.brirafen.solar.databinding.ActivityAiSettingPriceBindingImpl;
import com.brirafen.solar.databinding.ActivityAiSettingValueBindingImpl;
import com.brirafen.solar.databinding.ActivityAlarmListBindingImpl;
import com.brirafen.solar.databinding.ActivityAuthorizeBindingImpl;
import com.brirafen.solar.databinding.ActivityBlePackageSendBindingImpl;
import com.brirafen.solar.databinding.ActivityBleUpperBindingImpl;
import com.brirafen.solar.databinding.ActivityBleUpperHistoryBindingImpl;
import com.brirafen.solar.databinding.ActivityBleUpperUserListBindingImpl;
import com.brirafen.solar.databinding.ActivityCardEditBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckBlePackageListBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckCodeBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckLangBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckPlantListBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckProductBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckProductHomeBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckResetPasswordBindingImpl;
import com.brirafen.solar.databinding.ActivityCheckTerminalListBindingImpl;
import com.brirafen.solar.databinding.ActivityCollectListBindingImpl;
import com.brirafen.solar.databinding.ActivityCommHelpLabelBindingImpl;
import com.brirafen.solar.databinding.ActivityDataLabelBindingImpl;
import com.brirafen.solar.databinding.ActivityDeviceEditBindBindingImpl;
import com.brirafen.solar.databinding.ActivityDeviceNewBindingImpl;
import com.brirafen.solar.databinding.ActivityGuideBindingImpl;
import com.brirafen.solar.databinding.ActivityHandleListBindingImpl;
import com.brirafen.solar.databinding.ActivityHandleOrderBindingImpl;
import com.brirafen.solar.databinding.ActivityListTerminalBindingImpl;
import com.brirafen.solar.databinding.ActivityLoginBindingImpl;
import com.brirafen.solar.databinding.ActivityLogoutBindingImpl;
import com.brirafen.solar.databinding.ActivityLogoutConfirmBindingImpl;
import com.brirafen.solar.databinding.ActivityLogoutNextBindingImpl;
import com.brirafen.solar.databinding.ActivityMessageDetailBindingImpl;
import com.brirafen.solar.databinding.ActivityMessageHomeBindingImpl;
import com.brirafen.solar.databinding.ActivityMessageListBindingImpl;
import com.brirafen.solar.databinding.ActivityMineEditBindingImpl;
import com.brirafen.solar.databinding.ActivityModuleCheckBindingImpl;
import com.brirafen.solar.databinding.ActivityModuleHomeBindingImpl;
import com.brirafen.solar.databinding.ActivityModuleNetStatusBindingImpl;
import com.brirafen.solar.databinding.ActivityModuleWifiCommBindingImpl;
import com.brirafen.solar.databinding.ActivityModuleWifiSendBindingImpl;
import com.brirafen.solar.databinding.ActivityMsgPasswordBindingImpl;
import com.brirafen.solar.databinding.ActivityNegativePreBindingImpl;
import com.brirafen.solar.databinding.ActivityNegativeReportBindingImpl;
import com.brirafen.solar.databinding.ActivityNegativeSystemBindingImpl;
import com.brirafen.solar.databinding.ActivityNegativeSystemEditBindingImpl;
import com.brirafen.solar.databinding.ActivityNewMainBindingImpl;
import com.brirafen.solar.databinding.ActivityOperationDetailBindingImpl;
import com.brirafen.solar.databinding.ActivityOperationEditBindingImpl;
import com.brirafen.solar.databinding.ActivityOperationHomeBindingImpl;
import com.brirafen.solar.databinding.ActivityOperationListBindingImpl;
import com.brirafen.solar.databinding.ActivityPackageBleUpperBindingImpl;
import com.brirafen.solar.databinding.ActivityPackageUpperInfoBindingImpl;
import com.brirafen.solar.databinding.ActivityParameterGroupSettingBindingImpl;
import com.brirafen.solar.databinding.ActivityPermissionManagerBindingImpl;
import com.brirafen.solar.databinding.ActivityPersonalEditBindingImpl;
import com.brirafen.solar.databinding.ActivityPicturePreBindingImpl;
import com.brirafen.solar.databinding.ActivityPlantAlarmBindingImpl;
import com.brirafen.solar.databinding.ActivityPlantAuthorizeListBindingImpl;
import com.brirafen.solar.databinding.ActivityPlantBuildEditBindingImpl;
import com.brirafen.solar.databinding.ActivityPlantDetailBindingImpl;
import com.brirafen.solar.databinding.ActivityPrePdfBindingImpl;
import com.brirafen.solar.databinding.ActivityRegisterBindingImpl;
import com.brirafen.solar.databinding.ActivityRegisterCheckBindingImpl;
import com.brirafen.solar.databinding.ActivityRemotePackageChooseListBindingImpl;
import com.brirafen.solar.databinding.ActivityRemotePackageUpperInfoBindingImpl;
import com.brirafen.solar.databinding.ActivityRemoteUpperBindingImpl;
import com.brirafen.solar.databinding.ActivityRemoteUpperBuildBindingImpl;
import com.brirafen.solar.databinding.ActivityRemoteUpperListBindingImpl;
import com.brirafen.solar.databinding.ActivityRemoteUpperLogListBindingImpl;
import com.brirafen.solar.databinding.ActivityRepairListBindingImpl;
import com.brirafen.solar.databinding.ActivityRepairMessageBindingImpl;
import com.brirafen.solar.databinding.ActivityResetPasswordBindingImpl;
import com.brirafen.solar.databinding.ActivityScanIntallBindingImpl;
import com.brirafen.solar.databinding.ActivityScanResultBindingImpl;
import com.brirafen.solar.databinding.ActivitySelfTestBindingImpl;
import com.brirafen.solar.databinding.ActivitySettingBindingImpl;
import com.brirafen.solar.databinding.ActivityTemperatureBindingImpl;
import com.brirafen.solar.databinding.ActivityTemplateHomeBindingImpl;
import com.brirafen.solar.databinding.ActivityTemplateModeCreateBindingImpl;
import com.brirafen.solar.databinding.ActivityTemplateTaskCheckListBindingImpl;
import com.brirafen.solar.databinding.ActivityTemplateTaskCreateBindingImpl;
import com.brirafen.solar.databinding.ActivityTemplateTaskRunBindingImpl;
import com.brirafen.solar.databinding.ActivityTerminalEditBindingImpl;
import com.brirafen.solar.databinding.ActivityTest2BindingImpl;
import com.brirafen.solar.databinding.ActivityTest3BindingImpl;
import com.brirafen.solar.databinding.ActivityTest4BindingImpl;
import com.brirafen.solar.databinding.ActivityVideoListBindingImpl;
import com.brirafen.solar.databinding.ActivityVideoPlayBindingImpl;
import com.brirafen.solar.databinding.ActivityWifiHelpBindingImpl;
import com.brirafen.solar.databinding.ActivityWifiLabelBindingImpl;
import com.brirafen.solar.databinding.ActivityWorkOrderListBindingImpl;
import com.brirafen.solar.databinding.FragmentAssociatedListBindingImpl;
import com.brirafen.solar.databinding.FragmentChildDeviceNavBindingImpl;
import com.brirafen.solar.databinding.FragmentChildHomeNavBindingImpl;
import com.brirafen.solar.databinding.FragmentChildPlantNavBindingImpl;
import com.brirafen.solar.databinding.FragmentCommAlarmBindingImpl;
import com.brirafen.solar.databinding.FragmentCommEnergyDialogBindingImpl;
import com.brirafen.solar.databinding.FragmentDHomeNavBindingImpl;
import com.brirafen.solar.databinding.FragmentDeviceTemplateCommBindingImpl;
import com.brirafen.solar.databinding.FragmentDeviceTimeDataBindingImpl;
import com.brirafen.solar.databinding.FragmentHistoryDeviceBindingImpl;
import com.brirafen.solar.databinding.FragmentManualProductListBindingImpl;
import com.brirafen.solar.databinding.FragmentMineNavBindingImpl;
import com.brirafen.solar.databinding.FragmentPackageDownListBindingImpl;
import com.brirafen.solar.databinding.FragmentPackageUpperHistoryListBindingImpl;
import com.brirafen.solar.databinding.FragmentPackageUpperListBindingImpl;
import com.brirafen.solar.databinding.FragmentPlantBuildCheckDeviceListBindingImpl;
import com.brirafen.solar.databinding.FragmentPlantBuildCheckUserBindingImpl;
import com.brirafen.solar.databinding.FragmentPlantBuildInfoBindingImpl;
import com.brirafen.solar.databinding.FragmentPlantBuildInfoCopyBindingImpl;
import com.brirafen.solar.databinding.FragmentPlantDataBindingImpl;
import com.brirafen.solar.databinding.FragmentPlantDeviceBindingImpl;
import com.brirafen.solar.databinding.FragmentPlantOverviewBindingImpl;
import com.brirafen.solar.databinding.FragmentPreProductListBindingImpl;
import com.brirafen.solar.databinding.FragmentProductVideoBindingImpl;
import com.brirafen.solar.databinding.FragmentTableParameterBindingImpl;
import com.brirafen.solar.databinding.FragmentTemplateHistoryBindingImpl;
import com.brirafen.solar.databinding.FragmentTemplateModeBindingImpl;
import com.brirafen.solar.databinding.FragmentTemplateTaskBindingImpl;
import com.brirafen.solar.databinding.FragmentToolsNavBindingImpl;
import com.brirafen.solar.databinding.LayoutActionTopTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All of this mapper's data is static, held in layoutIdToIndex and LayoutTagLookup.layoutTagToId,
 * so every instance shares the same tables and has no fields of its own. Three things must agree
 * for each layout: the index in layoutIdToIndex, the case with that number in the factory method
 * that the index selects, and the tag literal used both in that case and as the LayoutTagLookup
 * key. If any one of them is left out or differs, lookups return null or throw instead of
 * producing a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Turns a layout resource id into a local index from 1 to 123. The switch statements below test
   * this index, not the resource id, because the indices are dense and can be split into groups of
   * 50. The reference is final, but the array itself can still be written to; every lookup in this
   * class relies on the entries put by the static block below.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // The constructor argument is only an initial capacity, sized to the 123 entries that follow,
    // so the array does not regrow while the block runs. SparseIntArray keeps its keys sorted and
    // finds them by binary search, so the cost of a lookup grows with the logarithm of the number
    // of entries.
    layoutIdToIndex = new SparseIntArray(123);
    // Indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
    // getDataBinder treats 0 as "not one of this module's layouts", so giving activity_about the
    // index 0 would make it indistinguishable from an unknown layout and getDataBinder would
    // return null for it.
    layoutIdToIndex.put(R.layout.activity_about, 1);
    layoutIdToIndex.put(R.layout.activity_ai_setting_home, 2);
    layoutIdToIndex.put(R.layout.activity_ai_setting_income, 3);
    layoutIdToIndex.put(R.layout.activity_ai_setting_price, 4);
    layoutIdToIndex.put(R.layout.activity_ai_setting_value, 5);
    layoutIdToIndex.put(R.layout.activity_alarm_list, 6);
    layoutIdToIndex.put(R.layout.activity_authorize, 7);
    layoutIdToIndex.put(R.layout.activity_ble_package_send, 8);
    layoutIdToIndex.put(R.layout.activity_ble_upper, 9);
    layoutIdToIndex.put(R.layout.activity_ble_upper_history, 10);
    layoutIdToIndex.put(R.layout.activity_ble_upper_user_list, 11);
    layoutIdToIndex.put(R.layout.activity_card_edit, 12);
    layoutIdToIndex.put(R.layout.activity_check_ble_package_list, 13);
    layoutIdToIndex.put(R.layout.activity_check_code, 14);
    layoutIdToIndex.put(R.layout.activity_check_lang, 15);
    layoutIdToIndex.put(R.layout.activity_check_plant_list, 16);
    layoutIdToIndex.put(R.layout.activity_check_product, 17);
    layoutIdToIndex.put(R.layout.activity_check_product_home, 18);
    layoutIdToIndex.put(R.layout.activity_check_reset_password, 19);
    layoutIdToIndex.put(R.layout.activity_check_terminal_list, 20);
    layoutIdToIndex.put(R.layout.activity_collect_list, 21);
    layoutIdToIndex.put(R.layout.activity_comm_help_label, 22);
    layoutIdToIndex.put(R.layout.activity_data_label, 23);
    layoutIdToIndex.put(R.layout.activity_device_edit_bind, 24);
    layoutIdToIndex.put(R.layout.activity_device_new, 25);
    layoutIdToIndex.put(R.layout.activity_guide, 26);
    layoutIdToIndex.put(R.layout.activity_handle_list, 27);
    layoutIdToIndex.put(R.layout.activity_handle_order, 28);
    layoutIdToIndex.put(R.layout.activity_list_terminal, 29);
    // Worked example: getDataBinder with R.layout.activity_login gets 30 here. (30 - 1) / 50 = 0
    // selects createBindingGroupOne, and case 30 there builds ActivityLoginBindingImpl only if the
    // view's tag is exactly "layout/activity_login_0".
    layoutIdToIndex.put(R.layout.activity_login, 30);
    layoutIdToIndex.put(R.layout.activity_logout, 31);
    layoutIdToIndex.put(R.layout.activity_logout_confirm, 32);
    layoutIdToIndex.put(R.layout.activity_logout_next, 33);
    layoutIdToIndex.put(R.layout.activity_message_detail, 34);
    layoutIdToIndex.put(R.layout.activity_message_home, 35);
    layoutIdToIndex.put(R.layout.activity_message_list, 36);
    layoutIdToIndex.put(R.layout.activity_mine_edit, 37);
    layoutIdToIndex.put(R.layout.activity_module_check, 38);
    layoutIdToIndex.put(R.layout.activity_module_home, 39);
    layoutIdToIndex.put(R.layout.activity_module_net_status, 40);
    layoutIdToIndex.put(R.layout.activity_module_wifi_comm, 41);
    layoutIdToIndex.put(R.layout.activity_module_wifi_send, 42);
    layoutIdToIndex.put(R.layout.activity_msg_password, 43);
    layoutIdToIndex.put(R.layout.activity_negative_pre, 44);
    layoutIdToIndex.put(R.layout.activity_negative_report, 45);
    layoutIdToIndex.put(R.layout.activity_negative_system, 46);
    layoutIdToIndex.put(R.layout.activity_negative_system_edit, 47);
    layoutIdToIndex.put(R.layout.activity_new_main, 48);
    layoutIdToIndex.put(R.layout.activity_operation_detail, 49);
    // Index 50 is the last index of the first group. (50 - 1) / 50 = 49 / 50 = 0 sends
    // activity_operation_edit to createBindingGroupOne, which has its case 50.
    layoutIdToIndex.put(R.layout.activity_operation_edit, 50);
    // Index 51 starts the second group, since (51 - 1) / 50 = 1, so activity_operation_home is
    // built by createBindingGroupTwo. Renumbering an entry across a multiple of 50 means its case
    // has to move to the other factory method as well, or the new group's switch will not find it
    // and will return null.
    layoutIdToIndex.put(R.layout.activity_operation_home, 51);
    layoutIdToIndex.put(R.layout.activity_operation_list, 52);
    layoutIdToIndex.put(R.layout.activity_package_ble_upper, 53);
    layoutIdToIndex.put(R.layout.activity_package_upper_info, 54);
    layoutIdToIndex.put(R.layout.activity_parameter_group_setting, 55);
    layoutIdToIndex.put(R.layout.activity_permission_manager, 56);
    layoutIdToIndex.put(R.layout.activity_personal_edit, 57);
    layoutIdToIndex.put(R.layout.activity_picture_pre, 58);
    layoutIdToIndex.put(R.layout.activity_plant_alarm, 59);
    layoutIdToIndex.put(R.layout.activity_plant_authorize_list, 60);
    layoutIdToIndex.put(R.layout.activity_plant_build_edit, 61);
    layoutIdToIndex.put(R.layout.activity_plant_detail, 62);
    layoutIdToIndex.put(R.layout.activity_pre_pdf, 63);
    layoutIdToIndex.put(R.layout.activity_register, 64);
    layoutIdToIndex.put(R.layout.activity_register_check, 65);
    layoutIdToIndex.put(R.layout.activity_remote_package_choose_list, 66);
    layoutIdToIndex.put(R.layout.activity_remote_package_upper_info, 67);
    layoutIdToIndex.put(R.layout.activity_remote_upper, 68);
    layoutIdToIndex.put(R.layout.activity_remote_upper_build, 69);
    layoutIdToIndex.put(R.layout.activity_remote_upper_list, 70);
    layoutIdToIndex.put(R.layout.activity_remote_upper_log_list, 71);
    layoutIdToIndex.put(R.layout.activity_repair_list, 72);
    layoutIdToIndex.put(R.layout.activity_repair_message, 73);
    layoutIdToIndex.put(R.layout.activity_reset_password, 74);
    layoutIdToIndex.put(R.layout.activity_scan_intall, 75);
    layoutIdToIndex.put(R.layout.activity_scan_result, 76);
    layoutIdToIndex.put(R.layout.activity_self_test, 77);
    layoutIdToIndex.put(R.layout.activity_setting, 78);
    layoutIdToIndex.put(R.layout.activity_temperature, 79);
    layoutIdToIndex.put(R.layout.activity_template_home, 80);
    layoutIdToIndex.put(R.layout.activity_template_mode_create, 81);
    layoutIdToIndex.put(R.layout.activity_template_task_check_list, 82);
    layoutIdToIndex.put(R.layout.activity_template_task_create, 83);
    layoutIdToIndex.put(R.layout.activity_template_task_run, 84);
    layoutIdToIndex.put(R.layout.activity_terminal_edit, 85);
    layoutIdToIndex.put(R.layout.activity_test2, 86);
    layoutIdToIndex.put(R.layout.activity_test3, 87);
    layoutIdToIndex.put(R.layout.activity_test4, 88);
    layoutIdToIndex.put(R.layout.activity_video_list, 89);
    layoutIdToIndex.put(R.layout.activity_video_play, 90);
    layoutIdToIndex.put(R.layout.activity_wifi_help, 91);
    layoutIdToIndex.put(R.layout.activity_wifi_label, 92);
    layoutIdToIndex.put(R.layout.activity_work_order_list, 93);
    // Fragment layouts continue the same numbering after the activity layouts instead of starting
    // their own range. Indices 94 to 100 therefore go to the second group and 101 onward to the
    // third. Whether a layout belongs to an activity or a fragment plays no part in the dispatch.
    layoutIdToIndex.put(R.layout.fragment_associated_list, 94);
    layoutIdToIndex.put(R.layout.fragment_child_device_nav, 95);
    layoutIdToIndex.put(R.layout.fragment_child_home_nav, 96);
    layoutIdToIndex.put(R.layout.fragment_child_plant_nav, 97);
    layoutIdToIndex.put(R.layout.fragment_comm_alarm, 98);
    layoutIdToIndex.put(R.layout.fragment_comm_energy_dialog, 99);
    // Integer division truncates (100 - 1) / 50 = 1.98 to 1, so fragment_d_home_nav at index 100
    // stays in createBindingGroupTwo even though it is a round hundred.
    layoutIdToIndex.put(R.layout.fragment_d_home_nav, 100);
    // (101 - 1) / 50 = 2, so fragment_device_template_comm at 101 is the first index handled by
    // createBindingGroupThree.
    layoutIdToIndex.put(R.layout.fragment_device_template_comm, 101);
    layoutIdToIndex.put(R.layout.fragment_device_time_data, 102);
    layoutIdToIndex.put(R.layout.fragment_history_device, 103);
    layoutIdToIndex.put(R.layout.fragment_manual_product_list, 104);
    layoutIdToIndex.put(R.layout.fragment_mine_nav, 105);
    layoutIdToIndex.put(R.layout.fragment_package_down_list, 106);
    layoutIdToIndex.put(R.layout.fragment_package_upper_history_list, 107);
    layoutIdToIndex.put(R.layout.fragment_package_upper_list, 108);
    layoutIdToIndex.put(R.layout.fragment_plant_build_check_device_list, 109);
    layoutIdToIndex.put(R.layout.fragment_plant_build_check_user, 110);
    layoutIdToIndex.put(R.layout.fragment_plant_build_info, 111);
    layoutIdToIndex.put(R.layout.fragment_plant_build_info_copy, 112);
    layoutIdToIndex.put(R.layout.fragment_plant_data, 113);
    layoutIdToIndex.put(R.layout.fragment_plant_device, 114);
    layoutIdToIndex.put(R.layout.fragment_plant_overview, 115);
    layoutIdToIndex.put(R.layout.fragment_pre_product_list, 116);
    layoutIdToIndex.put(R.layout.fragment_product_video, 117);
    layoutIdToIndex.put(R.layout.fragment_table_parameter, 118);
    layoutIdToIndex.put(R.layout.fragment_template_history, 119);
    layoutIdToIndex.put(R.layout.fragment_template_mode, 120);
    layoutIdToIndex.put(R.layout.fragment_template_task, 121);
    layoutIdToIndex.put(R.layout.fragment_tools_nav, 122);
    // Index 123 is the highest in the table. Indices 124 to 150 would still compute group 2 ((124
    // - 1) / 50 = 2), but createBindingGroupThree has no case for them. From 151 on, (151 - 1) /
    // 50 = 3 matches no case in getDataBinder, and the call returns null.
    layoutIdToIndex.put(R.layout.layout_action_top_title, 123);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not in
   * layoutIdToIndex and throws RuntimeException when the view has no tag. When the tag names a
   * different layout, the factory method throws IllegalArgumentException; otherwise the result is
   * a new binding built on the given view and component. The component is passed unchanged to the
   * binding constructor and is not inspected here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout id that is not in
    // this module's table yields 0 and goes straight to the final return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only a positive index marks the layout as one of this module's. For unknown layouts the tag
    // check below is skipped, so they return null even when their view has no tag.
    if(localizedLayoutId > 0) {
      // The root view's tag ties the view to the layout it was inflated from. Each factory case
      // compares it with the string expected for its index, so a view cannot be wrapped in a
      // binding class meant for a different layout.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch, so the factory methods never receive one when they
      // are called from here. They can get a null tag only when called directly; the equals check
      // then fails and the exception message reads "Received: null".
      if(tag == null) {
        // RuntimeException is used for the missing-tag case, while the factory methods throw
        // IllegalArgumentException for a wrong tag, so the exact exception type tells the two
        // failures apart.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Indices 1 to 50 give (index - 1) / 50 = 0; for activity_about at index 1 this is 0 / 50
        // = 0.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Indices 51 to 100 land here; for index 75, (75 - 1) / 50 = 74 / 50 = 1.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
        // The value 2 covers indices 101 to 150, but the table stops at 123, so
        // createBindingGroupThree sees 101 to 123; for the last index, (123 - 1) / 50 = 2.
        case 2: {
          return createBindingGroupThree(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id missing from layoutIdToIndex, or for a group number that has no
    // case. A null result means this mapper has no binding for the layout.
    return null;
  }

  /**
   * Builds the binding for indices 1 to 50. Each case applies the same two-step rule: the tag must
   * equal the exact string for that layout, or an IllegalArgumentException names the layout and
   * the tag received. An index outside 1 to 50 matches no case and returns null, so calling this
   * public method directly with 51 does not fall through to the second group.
   */
  public final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // The literal is on the left of equals, so a null tag yields false instead of a
        // NullPointerException. A tag of any type other than String is also unequal and leads to
        // the exception below.
        case  1: {
          if ("layout/activity_about_0".equals(tag)) {
            // A new binding object is created on every matching call and nothing is cached here,
            // so binding the same view twice yields two distinct objects.
            return  new ActivityAboutBindingImpl(component, view);
          }
          // Reaching this line means the layout index and the view's tag disagree, for example a
          // view tagged "layout/activity_login_0" passed with R.layout.activity_about. The tag is
          // joined into the message through string concatenation, so the message shows whatever
          // object was set as the tag.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_ai_setting_home_0".equals(tag)) {
            return  new ActivityAiSettingHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_setting_home is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_ai_setting_income_0".equals(tag)) {
            return  new ActivityAiSettingIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_setting_income is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_ai_setting_price_0".equals(tag)) {
            return  new ActivityAiSettingPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_setting_price is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_ai_setting_value_0".equals(tag)) {
            return  new ActivityAiSettingValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_setting_value is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_alarm_list_0".equals(tag)) {
            return  new ActivityAlarmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_authorize_0".equals(tag)) {
            return  new ActivityAuthorizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authorize is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_ble_package_send_0".equals(tag)) {
            return  new ActivityBlePackageSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_package_send is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_ble_upper_0".equals(tag)) {
            return  new ActivityBleUpperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_upper is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_ble_upper_history_0".equals(tag)) {
            return  new ActivityBleUpperHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_upper_history is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_ble_upper_user_list_0".equals(tag)) {
            return  new ActivityBleUpperUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_upper_user_list is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_card_edit_0".equals(tag)) {
            return  new ActivityCardEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_edit is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_check_ble_package_list_0".equals(tag)) {
            return  new ActivityCheckBlePackageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_ble_package_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_check_code_0".equals(tag)) {
            return  new ActivityCheckCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_code is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_check_lang_0".equals(tag)) {
            return  new ActivityCheckLangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_lang is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_check_plant_list_0".equals(tag)) {
            return  new ActivityCheckPlantListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_plant_list is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_check_product_0".equals(tag)) {
            return  new ActivityCheckProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_product is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_check_product_home_0".equals(tag)) {
            return  new ActivityCheckProductHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_product_home is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_check_reset_password_0".equals(tag)) {
            return  new ActivityCheckResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_reset_password is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_check_terminal_list_0".equals(tag)) {
            return  new ActivityCheckTerminalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_terminal_list is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_collect_list_0".equals(tag)) {
            return  new ActivityCollectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect_list is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_comm_help_label_0".equals(tag)) {
            return  new ActivityCommHelpLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comm_help_label is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_data_label_0".equals(tag)) {
            return  new ActivityDataLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_label is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_device_edit_bind_0".equals(tag)) {
            return  new ActivityDeviceEditBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_edit_bind is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_device_new_0".equals(tag)) {
            return  new ActivityDeviceNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_new is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_guide_0".equals(tag)) {
            return  new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_handle_list_0".equals(tag)) {
            return  new ActivityHandleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handle_list is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_handle_order_0".equals(tag)) {
            return  new ActivityHandleOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handle_order is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_list_terminal_0".equals(tag)) {
            return  new ActivityListTerminalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_terminal is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_login_0".equals(tag)) {
            return  new ActivityLoginBindingImpl(component, view);
          }
          // Failure-path example: a view tagged "layout/activity_logout_0" passed with
          // R.layout.activity_login reaches this case through index 30 and throws with "Received:
          // layout/activity_logout_0", even though that tag is valid for index 31.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_logout_0".equals(tag)) {
            return  new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_logout_confirm_0".equals(tag)) {
            return  new ActivityLogoutConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_confirm is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_logout_next_0".equals(tag)) {
            return  new ActivityLogoutNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_next is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_message_detail_0".equals(tag)) {
            return  new ActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/activity_message_home_0".equals(tag)) {
            return  new ActivityMessageHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_home is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/activity_message_list_0".equals(tag)) {
            return  new ActivityMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/activity_mine_edit_0".equals(tag)) {
            return  new ActivityMineEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_edit is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/activity_module_check_0".equals(tag)) {
            return  new ActivityModuleCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_module_check is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/activity_module_home_0".equals(tag)) {
            return  new ActivityModuleHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_module_home is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/activity_module_net_status_0".equals(tag)) {
            return  new ActivityModuleNetStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_module_net_status is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/activity_module_wifi_comm_0".equals(tag)) {
            return  new ActivityModuleWifiCommBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_module_wifi_comm is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/activity_module_wifi_send_0".equals(tag)) {
            return  new ActivityModuleWifiSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_module_wifi_send is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/activity_msg_password_0".equals(tag)) {
            return  new ActivityMsgPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_password is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/activity_negative_pre_0".equals(tag)) {
            return  new ActivityNegativePreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_negative_pre is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/activity_negative_report_0".equals(tag)) {
            return  new ActivityNegativeReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_negative_report is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/activity_negative_system_0".equals(tag)) {
            return  new ActivityNegativeSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_negative_system is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/activity_negative_system_edit_0".equals(tag)) {
            return  new ActivityNegativeSystemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_negative_system_edit is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/activity_new_main_0".equals(tag)) {
            return  new ActivityNewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_main is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/activity_operation_detail_0".equals(tag)) {
            return  new ActivityOperationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_operation_detail is invalid. Received: " + tag);
        }
        // Case 50 is the upper bound of this method and matches activity_operation_edit at 50 in
        // layoutIdToIndex. Index 51 belongs to createBindingGroupTwo.
        case  50: {
          if ("layout/activity_operation_edit_0".equals(tag)) {
            return  new ActivityOperationEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_operation_edit is invalid. Received: " + tag);
        }
    }
    // Returned only for an index this switch does not list. From getDataBinder that cannot happen,
    // because each value from 1 to 50 has a case above that either returns or throws.
    return null;
  }

  /**
   * Handles indices 51 to 100, which mixes the remaining activity layouts (51 to 93) with the
   * first fragment layouts (94 to 100). Tags are checked and exceptions thrown exactly as in
   * createBindingGroupOne.
   */
  public final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The cases run from 51 to 100 with no gaps, so each index that getDataBinder sends here
    // either yields a binding or throws.
    switch(localizedLayoutId) {
        // Worked case: R.layout.activity_operation_home maps to 51, and (51 - 1) / 50 = 1 routes
        // it here. The tag "layout/activity_operation_home_0" produces an
        // ActivityOperationHomeBindingImpl; any other tag throws with activity_operation_home in
        // the message.
        case  51: {
          if ("layout/activity_operation_home_0".equals(tag)) {
            return  new ActivityOperationHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_operation_home is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/activity_operation_list_0".equals(tag)) {
            return  new ActivityOperationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_operation_list is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/activity_package_ble_upper_0".equals(tag)) {
            return  new ActivityPackageBleUpperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_ble_upper is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/activity_package_upper_info_0".equals(tag)) {
            return  new ActivityPackageUpperInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_upper_info is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/activity_parameter_group_setting_0".equals(tag)) {
            return  new ActivityParameterGroupSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parameter_group_setting is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/activity_permission_manager_0".equals(tag)) {
            return  new ActivityPermissionManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_manager is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/activity_personal_edit_0".equals(tag)) {
            return  new ActivityPersonalEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_edit is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/activity_picture_pre_0".equals(tag)) {
            return  new ActivityPicturePreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_pre is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/activity_plant_alarm_0".equals(tag)) {
            return  new ActivityPlantAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plant_alarm is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/activity_plant_authorize_list_0".equals(tag)) {
            return  new ActivityPlantAuthorizeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plant_authorize_list is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/activity_plant_build_edit_0".equals(tag)) {
            return  new ActivityPlantBuildEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plant_build_edit is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/activity_plant_detail_0".equals(tag)) {
            return  new ActivityPlantDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plant_detail is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/activity_pre_pdf_0".equals(tag)) {
            return  new ActivityPrePdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_pdf is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/activity_register_0".equals(tag)) {
            return  new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/activity_register_check_0".equals(tag)) {
            return  new ActivityRegisterCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_check is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/activity_remote_package_choose_list_0".equals(tag)) {
            return  new ActivityRemotePackageChooseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_package_choose_list is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/activity_remote_package_upper_info_0".equals(tag)) {
            return  new ActivityRemotePackageUpperInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_package_upper_info is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/activity_remote_upper_0".equals(tag)) {
            return  new ActivityRemoteUpperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_upper is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/activity_remote_upper_build_0".equals(tag)) {
            return  new ActivityRemoteUpperBuildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_upper_build is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/activity_remote_upper_list_0".equals(tag)) {
            return  new ActivityRemoteUpperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_upper_list is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/activity_remote_upper_log_list_0".equals(tag)) {
            return  new ActivityRemoteUpperLogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_upper_log_list is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/activity_repair_list_0".equals(tag)) {
            return  new ActivityRepairListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_repair_list is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/activity_repair_message_0".equals(tag)) {
            return  new ActivityRepairMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_repair_message is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return  new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/activity_scan_intall_0".equals(tag)) {
            return  new ActivityScanIntallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_intall is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/activity_scan_result_0".equals(tag)) {
            return  new ActivityScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/activity_self_test_0".equals(tag)) {
            return  new ActivitySelfTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_test is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/activity_setting_0".equals(tag)) {
            return  new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/activity_temperature_0".equals(tag)) {
            return  new ActivityTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temperature is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/activity_template_home_0".equals(tag)) {
            return  new ActivityTemplateHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_home is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/activity_template_mode_create_0".equals(tag)) {
            return  new ActivityTemplateModeCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_mode_create is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/activity_template_task_check_list_0".equals(tag)) {
            return  new ActivityTemplateTaskCheckListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_task_check_list is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/activity_template_task_create_0".equals(tag)) {
            return  new ActivityTemplateTaskCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_task_create is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/activity_template_task_run_0".equals(tag)) {
            return  new ActivityTemplateTaskRunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_task_run is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/activity_terminal_edit_0".equals(tag)) {
            return  new ActivityTerminalEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terminal_edit is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/activity_test2_0".equals(tag)) {
            return  new ActivityTest2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test2 is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/activity_test3_0".equals(tag)) {
            return  new ActivityTest3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test3 is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/activity_test4_0".equals(tag)) {
            return  new ActivityTest4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test4 is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/activity_video_list_0".equals(tag)) {
            return  new ActivityVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return  new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/activity_wifi_help_0".equals(tag)) {
            return  new ActivityWifiHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_help is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/activity_wifi_label_0".equals(tag)) {
            return  new ActivityWifiLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_label is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/activity_work_order_list_0".equals(tag)) {
            return  new ActivityWorkOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_order_list is invalid. Received: " + tag);
        }
        // The error text uses the bare layout name, without the "layout/" prefix and "_0" suffix
        // of the tag literal. When comparing a received tag with the expected one, add those parts
        // back to the name in the message.
        case  94: {
          if ("layout/fragment_associated_list_0".equals(tag)) {
            return  new FragmentAssociatedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_associated_list is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/fragment_child_device_nav_0".equals(tag)) {
            return  new FragmentChildDeviceNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_device_nav is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/fragment_child_home_nav_0".equals(tag)) {
            return  new FragmentChildHomeNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_home_nav is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/fragment_child_plant_nav_0".equals(tag)) {
            return  new FragmentChildPlantNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_plant_nav is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/fragment_comm_alarm_0".equals(tag)) {
            return  new FragmentCommAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comm_alarm is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/fragment_comm_energy_dialog_0".equals(tag)) {
            return  new FragmentCommEnergyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comm_energy_dialog is invalid. Received: " + tag);
        }
        // Case 100 closes this method. (100 - 1) / 50 = 1, so fragment_d_home_nav is built here
        // and not in createBindingGroupThree, where the fragment layouts after it are built.
        case  100: {
          if ("layout/fragment_d_home_nav_0".equals(tag)) {
            return  new FragmentDHomeNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_d_home_nav is invalid. Received: " + tag);
        }
    }
    // Reached only for an index outside 51 to 100, for instance when this public method is called
    // directly with 101.
    return null;
  }

  /**
   * Handles indices 101 to 123, all fragment layouts except layout_action_top_title at 123.
   * getDataBinder would also route indices 124 to 150 here, but this switch has no case for them
   * and returns null.
   */
  public final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // There is one case for each index from 101 to 123, matching the 23 entries at the end of
    // layoutIdToIndex.
    switch(localizedLayoutId) {
        // Example: R.layout.fragment_device_template_comm maps to 101, (101 - 1) / 50 = 2 selects
        // this method, and only the tag "layout/fragment_device_template_comm_0" builds the
        // binding.
        case  101: {
          if ("layout/fragment_device_template_comm_0".equals(tag)) {
            return  new FragmentDeviceTemplateCommBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_template_comm is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/fragment_device_time_data_0".equals(tag)) {
            return  new FragmentDeviceTimeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_time_data is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/fragment_history_device_0".equals(tag)) {
            return  new FragmentHistoryDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_device is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/fragment_manual_product_list_0".equals(tag)) {
            return  new FragmentManualProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_product_list is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/fragment_mine_nav_0".equals(tag)) {
            return  new FragmentMineNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_nav is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/fragment_package_down_list_0".equals(tag)) {
            return  new FragmentPackageDownListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_down_list is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/fragment_package_upper_history_list_0".equals(tag)) {
            return  new FragmentPackageUpperHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_upper_history_list is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/fragment_package_upper_list_0".equals(tag)) {
            return  new FragmentPackageUpperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_upper_list is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/fragment_plant_build_check_device_list_0".equals(tag)) {
            return  new FragmentPlantBuildCheckDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_build_check_device_list is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/fragment_plant_build_check_user_0".equals(tag)) {
            return  new FragmentPlantBuildCheckUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_build_check_user is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/fragment_plant_build_info_0".equals(tag)) {
            return  new FragmentPlantBuildInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_build_info is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/fragment_plant_build_info_copy_0".equals(tag)) {
            return  new FragmentPlantBuildInfoCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_build_info_copy is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/fragment_plant_data_0".equals(tag)) {
            return  new FragmentPlantDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_data is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/fragment_plant_device_0".equals(tag)) {
            return  new FragmentPlantDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_device is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/fragment_plant_overview_0".equals(tag)) {
            return  new FragmentPlantOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_overview is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/fragment_pre_product_list_0".equals(tag)) {
            return  new FragmentPreProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_product_list is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/fragment_product_video_0".equals(tag)) {
            return  new FragmentProductVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_video is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/fragment_table_parameter_0".equals(tag)) {
            return  new FragmentTableParameterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_table_parameter is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/fragment_template_history_0".equals(tag)) {
            return  new FragmentTemplateHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_history is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/fragment_template_mode_0".equals(tag)) {
            return  new FragmentTemplateModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_mode is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/fragment_template_task_0".equals(tag)) {
            return  new FragmentTemplateTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_task is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/fragment_tools_nav_0".equals(tag)) {
            return  new FragmentToolsNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools_nav is invalid. Received: " + tag);
        }
        // layout_action_top_title is the only entry whose name does not start with activity_ or
        // fragment_. It is handled like the others, with index 123 in the table and the tag
        // "layout/layout_action_top_title_0" here.
        case  123: {
          if ("layout/layout_action_top_title_0".equals(tag)) {
            return  new LayoutActionTopTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_top_title is invalid. Received: " + tag);
        }
    }
    // Returned for indices this switch lacks. From getDataBinder that means 124 to 150, and
    // layoutIdToIndex produces none of them.
    return null;
  }

  /**
   * Overload for a binding whose root is several views. It returns null for a null or empty array
   * and for a layout this mapper does not know. For a known layout it checks that the first view
   * has a tag and then also returns null, so this mapper never produces a multi-view binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes first so that views[0] below can be read. An empty array returns null
    // without consulting layoutIdToIndex.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 for an id missing from the table.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      // An untagged first view of a known layout throws the same RuntimeException as the
      // single-view overload, even though the result would be null either way.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for known and
    // unknown layouts alike.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the layout resource id, using LayoutTagLookup.
   * 0 means "not found", the same value SparseIntArray.get gives for unknown keys in the other
   * direction.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null and so 0 here, because no entry has a null key.
    // Returning early gives the same 0 without reading LayoutTagLookup, so that class is not
    // initialised by a null tag.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutTagLookup.layoutTagToId runs that class's static initialiser. The
    // 123-entry map is therefore built on the first call with a non-null tag, not when this mapper
    // is loaded.
    Integer tmpVal = LayoutTagLookup.layoutTagToId.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing entry directly would
    // throw NullPointerException. Example: "layout/activity_login_0" returns
    // R.layout.activity_login, while "layout/activity_login_1" is not a key and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** The BR names live in module_core's mapper (same numbering); the merged mapper asks it next. */
  @Override
  public String convertBrIdToString(int localId) {
    // The argument is ignored and null is returned for every id.
    return null;
  }

  /**
   * Lists the mappers of other code that this module uses: the androidx base adapters,
   * module_conn, module_core and com.chad.library. The list is raw, with no type parameter.
   */
  @Override
  public List collectDependencies() {
    // The capacity of 4 matches the four add calls below. A fifth dependency could still be added;
    // the list would simply grow.
    ArrayList list = new ArrayList(4);
    // Each call constructs new mapper objects, so the list is not shared between calls, and
    // changing it affects only the caller that received it.
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.android.module_conn.DataBinderMapperImpl());
    list.add(new com.android.module_core.DataBinderMapperImpl());
    list.add(new com.chad.library.DataBinderMapperImpl());
    // The order of the adds is the order of the returned list.
    return list;
  }

  /**
   * Holds the tag-to-id map. It is abstract so it cannot be instantiated, and nested so that its
   * static block runs apart from the outer class's. The map is built only when getLayoutId first
   * reads it, while layoutIdToIndex is filled as soon as DataBinderMapperImpl itself is
   * initialised.
   */
  public abstract static class LayoutTagLookup {
    /**
     * Keys are the exact tag strings that the factory cases compare against, and values are
     * R.layout ids. Together with layoutIdToIndex this gives the path from a tag to a layout id
     * here, then from that id to an index in the outer table. The reference is final, but the map
     * can still be changed; getLayoutId only reads it.
     */
    public static final HashMap<String, Integer> layoutTagToId;

    static {
      // 123 is an initial capacity, not a limit. HashMap rounds it up to 128 buckets, and with the
      // default load factor of 0.75 the threshold is 128 × 0.75 = 96, so putting the 97th entry
      // doubles the table to 256 before this block ends.
      layoutTagToId = new HashMap<>(123);
      // Each key is the same literal the matching factory case tests.
      // getLayoutId("layout/activity_about_0") gives R.layout.activity_about, and layoutIdToIndex
      // turns that into 1, the case that accepts this tag.
      layoutTagToId.put("layout/activity_about_0", R.layout.activity_about);
      layoutTagToId.put("layout/activity_ai_setting_home_0", R.layout.activity_ai_setting_home);
      layoutTagToId.put("layout/activity_ai_setting_income_0", R.layout.activity_ai_setting_income);
      layoutTagToId.put("layout/activity_ai_setting_price_0", R.layout.activity_ai_setting_price);
      layoutTagToId.put("layout/activity_ai_setting_value_0", R.layout.activity_ai_setting_value);
      layoutTagToId.put("layout/activity_alarm_list_0", R.layout.activity_alarm_list);
      layoutTagToId.put("layout/activity_authorize_0", R.layout.activity_authorize);
      layoutTagToId.put("layout/activity_ble_package_send_0", R.layout.activity_ble_package_send);
      layoutTagToId.put("layout/activity_ble_upper_0", R.layout.activity_ble_upper);
      layoutTagToId.put("layout/activity_ble_upper_history_0", R.layout.activity_ble_upper_history);
      layoutTagToId.put("layout/activity_ble_upper_user_list_0", R.layout.activity_ble_upper_user_list);
      layoutTagToId.put("layout/activity_card_edit_0", R.layout.activity_card_edit);
      layoutTagToId.put("layout/activity_check_ble_package_list_0", R.layout.activity_check_ble_package_list);
      layoutTagToId.put("layout/activity_check_code_0", R.layout.activity_check_code);
      layoutTagToId.put("layout/activity_check_lang_0", R.layout.activity_check_lang);
      layoutTagToId.put("layout/activity_check_plant_list_0", R.layout.activity_check_plant_list);
      layoutTagToId.put("layout/activity_check_product_0", R.layout.activity_check_product);
      layoutTagToId.put("layout/activity_check_product_home_0", R.layout.activity_check_product_home);
      layoutTagToId.put("layout/activity_check_reset_password_0", R.layout.activity_check_reset_password);
      layoutTagToId.put("layout/activity_check_terminal_list_0", R.layout.activity_check_terminal_list);
      layoutTagToId.put("layout/activity_collect_list_0", R.layout.activity_collect_list);
      layoutTagToId.put("layout/activity_comm_help_label_0", R.layout.activity_comm_help_label);
      layoutTagToId.put("layout/activity_data_label_0", R.layout.activity_data_label);
      layoutTagToId.put("layout/activity_device_edit_bind_0", R.layout.activity_device_edit_bind);
      layoutTagToId.put("layout/activity_device_new_0", R.layout.activity_device_new);
      layoutTagToId.put("layout/activity_guide_0", R.layout.activity_guide);
      layoutTagToId.put("layout/activity_handle_list_0", R.layout.activity_handle_list);
      layoutTagToId.put("layout/activity_handle_order_0", R.layout.activity_handle_order);
      layoutTagToId.put("layout/activity_list_terminal_0", R.layout.activity_list_terminal);
      layoutTagToId.put("layout/activity_login_0", R.layout.activity_login);
      layoutTagToId.put("layout/activity_logout_0", R.layout.activity_logout);
      layoutTagToId.put("layout/activity_logout_confirm_0", R.layout.activity_logout_confirm);
      layoutTagToId.put("layout/activity_logout_next_0", R.layout.activity_logout_next);
      layoutTagToId.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      layoutTagToId.put("layout/activity_message_home_0", R.layout.activity_message_home);
      layoutTagToId.put("layout/activity_message_list_0", R.layout.activity_message_list);
      layoutTagToId.put("layout/activity_mine_edit_0", R.layout.activity_mine_edit);
      layoutTagToId.put("layout/activity_module_check_0", R.layout.activity_module_check);
      layoutTagToId.put("layout/activity_module_home_0", R.layout.activity_module_home);
      layoutTagToId.put("layout/activity_module_net_status_0", R.layout.activity_module_net_status);
      layoutTagToId.put("layout/activity_module_wifi_comm_0", R.layout.activity_module_wifi_comm);
      layoutTagToId.put("layout/activity_module_wifi_send_0", R.layout.activity_module_wifi_send);
      layoutTagToId.put("layout/activity_msg_password_0", R.layout.activity_msg_password);
      layoutTagToId.put("layout/activity_negative_pre_0", R.layout.activity_negative_pre);
      layoutTagToId.put("layout/activity_negative_report_0", R.layout.activity_negative_report);
      layoutTagToId.put("layout/activity_negative_system_0", R.layout.activity_negative_system);
      layoutTagToId.put("layout/activity_negative_system_edit_0", R.layout.activity_negative_system_edit);
      layoutTagToId.put("layout/activity_new_main_0", R.layout.activity_new_main);
      layoutTagToId.put("layout/activity_operation_detail_0", R.layout.activity_operation_detail);
      layoutTagToId.put("layout/activity_operation_edit_0", R.layout.activity_operation_edit);
      layoutTagToId.put("layout/activity_operation_home_0", R.layout.activity_operation_home);
      layoutTagToId.put("layout/activity_operation_list_0", R.layout.activity_operation_list);
      layoutTagToId.put("layout/activity_package_ble_upper_0", R.layout.activity_package_ble_upper);
      layoutTagToId.put("layout/activity_package_upper_info_0", R.layout.activity_package_upper_info);
      layoutTagToId.put("layout/activity_parameter_group_setting_0", R.layout.activity_parameter_group_setting);
      layoutTagToId.put("layout/activity_permission_manager_0", R.layout.activity_permission_manager);
      layoutTagToId.put("layout/activity_personal_edit_0", R.layout.activity_personal_edit);
      layoutTagToId.put("layout/activity_picture_pre_0", R.layout.activity_picture_pre);
      layoutTagToId.put("layout/activity_plant_alarm_0", R.layout.activity_plant_alarm);
      layoutTagToId.put("layout/activity_plant_authorize_list_0", R.layout.activity_plant_authorize_list);
      layoutTagToId.put("layout/activity_plant_build_edit_0", R.layout.activity_plant_build_edit);
      layoutTagToId.put("layout/activity_plant_detail_0", R.layout.activity_plant_detail);
      layoutTagToId.put("layout/activity_pre_pdf_0", R.layout.activity_pre_pdf);
      layoutTagToId.put("layout/activity_register_0", R.layout.activity_register);
      layoutTagToId.put("layout/activity_register_check_0", R.layout.activity_register_check);
      layoutTagToId.put("layout/activity_remote_package_choose_list_0", R.layout.activity_remote_package_choose_list);
      layoutTagToId.put("layout/activity_remote_package_upper_info_0", R.layout.activity_remote_package_upper_info);
      layoutTagToId.put("layout/activity_remote_upper_0", R.layout.activity_remote_upper);
      layoutTagToId.put("layout/activity_remote_upper_build_0", R.layout.activity_remote_upper_build);
      layoutTagToId.put("layout/activity_remote_upper_list_0", R.layout.activity_remote_upper_list);
      layoutTagToId.put("layout/activity_remote_upper_log_list_0", R.layout.activity_remote_upper_log_list);
      layoutTagToId.put("layout/activity_repair_list_0", R.layout.activity_repair_list);
      layoutTagToId.put("layout/activity_repair_message_0", R.layout.activity_repair_message);
      layoutTagToId.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      layoutTagToId.put("layout/activity_scan_intall_0", R.layout.activity_scan_intall);
      layoutTagToId.put("layout/activity_scan_result_0", R.layout.activity_scan_result);
      layoutTagToId.put("layout/activity_self_test_0", R.layout.activity_self_test);
      layoutTagToId.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutTagToId.put("layout/activity_temperature_0", R.layout.activity_temperature);
      layoutTagToId.put("layout/activity_template_home_0", R.layout.activity_template_home);
      layoutTagToId.put("layout/activity_template_mode_create_0", R.layout.activity_template_mode_create);
      layoutTagToId.put("layout/activity_template_task_check_list_0", R.layout.activity_template_task_check_list);
      layoutTagToId.put("layout/activity_template_task_create_0", R.layout.activity_template_task_create);
      layoutTagToId.put("layout/activity_template_task_run_0", R.layout.activity_template_task_run);
      layoutTagToId.put("layout/activity_terminal_edit_0", R.layout.activity_terminal_edit);
      layoutTagToId.put("layout/activity_test2_0", R.layout.activity_test2);
      layoutTagToId.put("layout/activity_test3_0", R.layout.activity_test3);
      layoutTagToId.put("layout/activity_test4_0", R.layout.activity_test4);
      layoutTagToId.put("layout/activity_video_list_0", R.layout.activity_video_list);
      layoutTagToId.put("layout/activity_video_play_0", R.layout.activity_video_play);
      layoutTagToId.put("layout/activity_wifi_help_0", R.layout.activity_wifi_help);
      layoutTagToId.put("layout/activity_wifi_label_0", R.layout.activity_wifi_label);
      layoutTagToId.put("layout/activity_work_order_list_0", R.layout.activity_work_order_list);
      layoutTagToId.put("layout/fragment_associated_list_0", R.layout.fragment_associated_list);
      layoutTagToId.put("layout/fragment_child_device_nav_0", R.layout.fragment_child_device_nav);
      layoutTagToId.put("layout/fragment_child_home_nav_0", R.layout.fragment_child_home_nav);
      layoutTagToId.put("layout/fragment_child_plant_nav_0", R.layout.fragment_child_plant_nav);
      layoutTagToId.put("layout/fragment_comm_alarm_0", R.layout.fragment_comm_alarm);
      layoutTagToId.put("layout/fragment_comm_energy_dialog_0", R.layout.fragment_comm_energy_dialog);
      layoutTagToId.put("layout/fragment_d_home_nav_0", R.layout.fragment_d_home_nav);
      layoutTagToId.put("layout/fragment_device_template_comm_0", R.layout.fragment_device_template_comm);
      layoutTagToId.put("layout/fragment_device_time_data_0", R.layout.fragment_device_time_data);
      layoutTagToId.put("layout/fragment_history_device_0", R.layout.fragment_history_device);
      layoutTagToId.put("layout/fragment_manual_product_list_0", R.layout.fragment_manual_product_list);
      layoutTagToId.put("layout/fragment_mine_nav_0", R.layout.fragment_mine_nav);
      layoutTagToId.put("layout/fragment_package_down_list_0", R.layout.fragment_package_down_list);
      layoutTagToId.put("layout/fragment_package_upper_history_list_0", R.layout.fragment_package_upper_history_list);
      layoutTagToId.put("layout/fragment_package_upper_list_0", R.layout.fragment_package_upper_list);
      layoutTagToId.put("layout/fragment_plant_build_check_device_list_0", R.layout.fragment_plant_build_check_device_list);
      layoutTagToId.put("layout/fragment_plant_build_check_user_0", R.layout.fragment_plant_build_check_user);
      layoutTagToId.put("layout/fragment_plant_build_info_0", R.layout.fragment_plant_build_info);
      layoutTagToId.put("layout/fragment_plant_build_info_copy_0", R.layout.fragment_plant_build_info_copy);
      layoutTagToId.put("layout/fragment_plant_data_0", R.layout.fragment_plant_data);
      layoutTagToId.put("layout/fragment_plant_device_0", R.layout.fragment_plant_device);
      layoutTagToId.put("layout/fragment_plant_overview_0", R.layout.fragment_plant_overview);
      layoutTagToId.put("layout/fragment_pre_product_list_0", R.layout.fragment_pre_product_list);
      layoutTagToId.put("layout/fragment_product_video_0", R.layout.fragment_product_video);
      layoutTagToId.put("layout/fragment_table_parameter_0", R.layout.fragment_table_parameter);
      layoutTagToId.put("layout/fragment_template_history_0", R.layout.fragment_template_history);
      layoutTagToId.put("layout/fragment_template_mode_0", R.layout.fragment_template_mode);
      layoutTagToId.put("layout/fragment_template_task_0", R.layout.fragment_template_task);
      layoutTagToId.put("layout/fragment_tools_nav_0", R.layout.fragment_tools_nav);
      // Last of the 123 entries. The puts follow the index order of layoutIdToIndex, but a HashMap
      // keeps no order, so this ordering only makes the two tables easier to compare when reading.
      layoutTagToId.put("layout/layout_action_top_title_0", R.layout.layout_action_top_title);
    }
  }
}

/*
 * Opens a device's detail page on served data and checks several parts of it: its tabs, a title
 * menu limited by rights, the alarm list with its fault report, and the time zone and reporting
 * interval settings that pass through a password check. device and data build the JSON replies as
 * strings, and the module version is their one varying part. AiDispatchTest reuses device, and
 * DeviceListTest reuses editIn. openOn serves the data, sets a token and builds the page,
 * returning only after the title shows the alias, so tests that use it start from a loaded device.
 */
package com.brirafen.solar.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alarm.CommAlarmFragment;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity;
import com.brirafen.solar.ui.rescue.activity.PlantAlarmActivity;
import com.brirafen.solar.ui.all.activity.mine.NegativeReportActivity;
import com.brirafen.solar.model.entity.WarringListEntity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.VendorServer;

/** A device's detail page: its tabs, its alarms, and its time zone / reporting interval. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest extends ServedTest {
  /**
   * The device record that deviceInfo returns: serial SN0001, type MS, alias Garage, reportFreq
   * 300 and the full RIGHTS list. Only moduleVersion varies, and the interval tests show it
   * decides whether the reporting interval can be set.
   */
  static String device(String moduleVersion) {
    return "{\"id\": \"d1\", \"deviceSn\": \"SN0001\", \"deviceType\": \"MS\", \"typeCode\": \"1\", \"alias\": \"Garage\","
        + " \"status\": \"NM\", \"deviceModel\": \"HX-5K\", \"moduleVersion\": \"" + moduleVersion + "\", \"reportFreq\": \"300\", " + RIGHTS + "}";
  }

  /** The detail menu's rights the server grants the device: all five entries. */
  static final String RIGHTS = "\"buttonAuthorityTag\": [\"app:device:details:setting\", \"app:device:details:product:info\","
      + " \"app:device:details:update:timezone\", \"app:device:details:upload:freq\", \"app:device:details:delete\"]";

  /**
   * One alarm with code F07 and an empty rights list. Its warringId w1 is what the fault report
   * must carry.
   */
  static final String ALARM = "{\"warringId\": \"w1\", \"warringName\": \"Grid over voltage\", \"warnCode\": \"F07\","
      + " \"deviceSn\": \"SN0001\", \"plantId\": \"p1\", \"plantName\": \"Sunny Farm\", \"status\": \"0\","
      + " \"dataTimeStr\": \"2026-12-15 10:00:00\", \"troubleShootingName\": \"Check the grid\", \"buttonAuthorityTag\": []}";

  /**
   * Lists an account next to the path replies. The time zone reply marks UTC+01:00 as its default,
   * which the time zone test expects to be sent. The alarm list is one page with one entry.
   */
  static String data(String moduleVersion) {
    return "{\"accounts\": [{\"userName\": \"demo\", \"password\": \"secret\"}],"
        + " \"/api/device/deviceInfo\": {\"data\": " + device(moduleVersion) + "},"
        + " \"/api/datamate/dataMateCoordinate\": {\"data\": {\"dataTime\": [], \"storageMateDTOS\": [], \"header\": []}},"
        + " \"/api/app/timeZones\": {\"data\": {\"timeZoneList\": [{\"timeZone\": \"UTC+00:00\"}, {\"timeZone\": \"UTC+01:00\"}],"
        + " \"timeZoneDefault\": \"UTC+01:00\"}},"
        + " \"/api/device/warningList\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": [" + ALARM + "]}}}";
  }

  DeviceNewActivity open(String moduleVersion) throws Exception {
    return openOn(data(moduleVersion));
  }

  /**
   * Waits until the title reads Garage, the alias from deviceInfo, so the device load has finished
   * before any click.
   */
  DeviceNewActivity openOn(String data) throws Exception {
    serve(data);
    MyPreference.Companion.getInstance().setToken("token-demo");
    Intent i = new Intent().putExtra(DeviceNewActivity.idKey(), "SN0001").putExtra(DeviceNewActivity.snKey(), "MS");
    DeviceNewActivity a = Robolectric.buildActivity(DeviceNewActivity.class, i).setup().get();
    until(() -> ((TextView) a.findViewById(R.id.tv_layout_title)).getText().toString().equals("Garage"));
    return a;
  }

  /**
   * RecyclerView creates view holders only during layout, so the list is measured and laid out at
   * 1080 by 1920 first. A position outside the laid-out rows yields a null holder, and reading its
   * itemView throws.
   */
  static View row(RecyclerView r, int i) {
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    return r.findViewHolderForAdapterPosition(i).itemView;
  }

  /**
   * A depth-first search that returns the first EditText in v or its descendants, or null if there
   * is none. It is used where an id names a wrapping layout rather than the field itself.
   */
  static EditText editIn(View v) {
    if (v instanceof EditText) return (EditText) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        EditText e = editIn(((ViewGroup) v).getChildAt(i));
        if (e != null) return e;
      }
    }
    return null;
  }

  /** Opens the title-bar menu and picks its entry n (parameters, product, time zone, interval, delete). */
  static void menu(DeviceNewActivity a, int n) {
    // The menu opens in a PopupWindow outside the activity's view tree, so it is found as the
    // application's latest popup.
    a.findViewById(R.id.iv_title_right).performClick();
    PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    // n counts only the entries actually listed, so with fewer rights the same index picks a
    // different entry.
    row((RecyclerView) pop.getContentView().findViewById(R.id.recycler_view), n).performClick();
  }

  /** Confirms the shown wheel, then types the password into the password check and confirms it. */
  void confirmWithPassword(String password) throws Exception {
    // tv_center confirms the wheel. The password check appears as a second dialog, read as the
    // latest one after pump.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_center).performClick();
    pump(100);
    Dialog check = ShadowDialog.getLatestDialog();
    editIn(check.findViewById(R.id.ev_password)).setText(password);
    check.findViewById(R.id.tv_right).performClick();
  }

  /**
   * Device info is requested with the serial and type from the launching Intent. Four tabs exist,
   * and the chart tab requests data for the same serial once it is selected.
   */
  @Test
  public void detailLoadsTheDeviceAndShowsItsTabs() throws Exception {
    DeviceNewActivity a = open("2.1.0");
    JsonObject asked = server.requests("/api/device/deviceInfo").get(0).json();
    assertEquals("SN0001", asked.get("deviceSn").getAsString());
    assertEquals("MS", asked.get("deviceType").getAsString());
    assertEquals("Garage", ((TextView) a.findViewById(R.id.tv_layout_title)).getText().toString());
    ViewPager pager = a.findViewById(R.id.view_pager);
    assertEquals(4, pager.getAdapter().getCount());
    // Page 1 is the chart tab, and its dataMateCoordinate request is awaited before its body is
    // read.
    pager.setCurrentItem(1);
    until(() -> !server.requests("/api/datamate/dataMateCoordinate").isEmpty());
    assertEquals("SN0001", server.requests("/api/datamate/dataMateCoordinate").get(0).json().get("deviceSn").getAsString());
  }

  @Test
  public void menuHoldsOnlyTheEntriesTheDevicesRightsAllow() throws Exception {
    // Only the time zone and delete rights are granted, so the menu must show exactly those two,
    // in that order.
    DeviceNewActivity a = openOn(data("2.1.0").replace(RIGHTS,
        "\"buttonAuthorityTag\": [\"app:device:details:update:timezone\", \"app:device:details:delete\"]"));
    a.findViewById(R.id.iv_title_right).performClick();
    RecyclerView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
    assertEquals(2, entries.getAdapter().getItemCount());
    assertEquals(a.getString(R.string.tv_timezone), ((TextView) row(entries, 0)).getText().toString());
    assertEquals(a.getString(R.string.view_device_option_delete), ((TextView) row(entries, 1)).getText().toString());
  }

  @Test
  public void alarmTabListsTheAlarmsAndReportsOneAsAFault() throws Exception {
    DeviceNewActivity a = open("2.1.0");
    ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
    until(() -> !server.requests("/api/device/warningList").isEmpty());
    assertEquals("SN0001", server.requests("/api/device/warningList").get(0).json().get("deviceSn").getAsString());
    CommAlarmFragment alarms = null;
    // The loop keeps the last CommAlarmFragment among the activity's fragments. If none is found,
    // alarms stays null and requireView fails.
    for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f instanceof CommAlarmFragment) alarms = (CommAlarmFragment) f;
    }
    RecyclerView list = alarms.requireView().findViewById(R.id.recycler_view);
    until(() -> list.getAdapter().getItemCount() == 1);
    assertEquals(1, list.getAdapter().getItemCount());
    View alarm = row(list, 0);
    // The code text contains F07 rather than equalling it, hence contains.
    assertTrue(((TextView) alarm.findViewById(R.id.tv_code)).getText().toString().contains("F07"));
    // The repair button starts NegativeReportActivity with the alarm entity as a serializable
    // extra, so its warringId can be read back.
    alarm.findViewById(R.id.tv_repair).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(NegativeReportActivity.class.getName(), next.getComponent().getClassName());
    WarringListEntity reported = (WarringListEntity) next.getSerializableExtra(NegativeReportActivity.Companion.getWarringEntityKey());
    assertEquals("w1", reported.getWarringId());
  }

  @Test
  public void timeZoneIsSentWithTheCheckedPassword() throws Exception {
    DeviceNewActivity a = open("2.1.0");
    // With all five rights, entry 2 is the time zone. The wait covers the time zone list load
    // until the wheel dialog with tv_center is up.
    menu(a, 2);
    until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_center) != null);
    confirmWithPassword("secret");
    until(() -> !server.requests("/api/device/deviceConfig").isEmpty());
    JsonObject sent = server.requests("/api/device/deviceConfig").get(0).json();
    assertEquals("SN0001", sent.get("deviceSn").getAsString());
    assertEquals("UTC+01:00", sent.get("timeZone").getAsString());
    // The password is not sent as typed, and VendorServer.decrypt recovers the typed text from the
    // sent field.
    assertEquals("secret", VendorServer.decrypt(sent.get("password").getAsString()));
  }

  @Test
  public void reportingIntervalIsSentInSecondsAndNeedsModule207() throws Exception {
    DeviceNewActivity a = open("2.1.0");
    // With all five rights, entry 3 is the reporting interval. Confirming the wheel unchanged
    // sends the device's reportFreq of 300.
    menu(a, 3);
    pump(100);
    confirmWithPassword("secret");
    until(() -> !server.requests("/api/device/reportFrequency").isEmpty());
    assertEquals(300, server.requests("/api/device/reportFrequency").get(0).json().get("reportFreq").getAsInt());
  }

  /**
   * The same steps as the test above with module 2.0.6 instead of 2.1.0: no dialog opens and a
   * not-supported toast appears.
   */
  @Test
  public void olderModuleCannotSetTheReportingInterval() throws Exception {
    DeviceNewActivity a = open("2.0.6");
    // Counts the dialogs already shown so the test can prove that no new one is added.
    int dialogs = ShadowDialog.getShownDialogs().size();
    menu(a, 3);
    pump(100);
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    // The toast uses a custom view, so its text is read from tv_msg inside it.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
    assertEquals(a.getString(R.string.view_module_version_not_supported), toast.getText().toString());
  }

  @Test
  public void plantAlarmsListTheAlarmsOfThePlantWithTheirSerials() throws Exception {
    serve(data("2.1.0"));
    MyPreference.Companion.getInstance().setToken("token-demo");
    // The plant alarm page gets only a plant id, no device.
    PlantAlarmActivity a = Robolectric.buildActivity(PlantAlarmActivity.class,
        new Intent().putExtra(PlantAlarmActivity.EXTRA_PLANT_ID, "p1")).setup().get();
    until(() -> ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
    // The warning list request carries the plant id p1 from the extra instead of a serial, and the
    // rows show each alarm's device serial.
    assertEquals("p1", server.requests("/api/device/warningList").get(0).json().get("plantId").getAsString());
    View alarm = row((RecyclerView) a.findViewById(R.id.recycler_view), 0);
    assertEquals(View.VISIBLE, alarm.findViewById(R.id.tv_dev_sn).getVisibility());
  }
}

/*
 * Robolectric tests of the display rules on entity classes, each built with Gson from a JSON
 * snippet that sets only the fields a rule reads. The table-driven tests loop over rows of code,
 * expected string resource, colour and flag, and tag each assertion with the code so a failure
 * names its row. The other tests cover count parsing and rounding, power scaling to W or kW, and
 * the choice between battery SoC and voltage. They also cover alarm label spans, upgrade detail
 * rows per device type, one charge-state bit read, equality on long fields and month comparison
 * across a year. The helpers turn resource ids into app strings and read the first
 * foreground-colour span of a styled text.
 */
package com.brirafen.solar.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import app.dialog.AlertDialogHelper.DeviceHandleStatus;
import com.android.module_core.util.AppTools;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.DeviceBaseEntity;
import com.brirafen.solar.model.entity.DeviceCountEntity;
import com.brirafen.solar.model.entity.IRemoteUpperItem;
import com.brirafen.solar.model.entity.RemoteUpperListEntity;
import com.brirafen.solar.model.entity.WarringListEntity;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.ui.rescue.model.entity.CommEnergyEntity;
import com.brirafen.solar.ui.rescue.model.entity.TimeDataConnEntity;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the entities the screens show: the home overview counts, the device list's status, the energy flow's
 * power/battery texts, the alarm list's labels and the remote-upgrade task's status and detail rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest extends AppTest {

  /**
   * Gson fills only the fields present in the snippet.
   */
  private static <T> T json(String json, Class<T> type) {
    return new Gson().fromJson(json, type);
  }

  /**
   * Resolves against the Robolectric application, so expected texts follow the app's own string
   * resources.
   */
  private static String string(int res) {
    return RuntimeEnvironment.getApplication().getString(res);
  }

  private static int colour(CharSequence text) {
    // Throws for text that is not Spanned or has no ForegroundColorSpan, so the colour assertions
    // also require the text to be styled.
    return ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
  }

  @Test
  public void deviceCountsTruncateAndFallBackToZero() {
    // Worked: 12.9 truncates to 12, the empty and the non-numeric counts fall back to 0, and
    // totalShow is 12 + 0 + 0 + 3 = 15, leaving out the 9; total reads 40 directly.
    DeviceCountEntity counts = new DeviceCountEntity("40", "12.9", "", "x", "97.5", "3", "9");
    assertEquals(12, counts.normalCount());
    assertEquals(0, counts.warnCount());
    assertEquals(0, counts.offlineCount());
    assertEquals("the four status counts, without the unmonitored ones", 15, counts.totalShow());
    assertEquals(40, counts.total());
  }

  @Test
  public void normalRatioRoundsHalfUpToAPercentage() {
    // 97.5 rounds half up to 98%, and 0.4 rounds down to 0%.
    assertEquals("98%", new DeviceCountEntity("1", "1", "0", "0", "97.5", "0", "0").normalRatio());
    assertEquals("0%", new DeviceCountEntity("1", "1", "0", "0", "0.4", "0", "0").normalRatio());
  }

  @Test
  public void deviceStatusCodePicksListTextColourAndUsability() {
    // Rows give the status code, the expected text resource and the expected colour. ONLINE, NM
    // and AL all count as normal, and an empty code is shown like NR.
    Object[][] cases = {
        {"ONLINE", R.string.view_nav_device_normal, "#85D150"}, {"NM", R.string.view_nav_device_normal, "#85D150"},
        {"AL", R.string.view_nav_device_normal, "#85D150"}, {"FT", R.string.view_nav_device_warn, "#EC0000"},
        {"OL", R.string.view_nav_device_offline, "#C6C6C6"}, {"NR", R.string.view_device_not_monitored, "#689DFE"},
        {"", R.string.view_device_not_monitored, "#689DFE"}};
    for (Object[] c : cases) {
      DeviceBaseEntity device = json("{\"deviceSn\": \"SN1\", \"status\": \"" + c[0] + "\"}", DeviceBaseEntity.class);
      assertEquals("status " + c[0], string((Integer) c[1]), device.statusToText());
      assertEquals("status " + c[0], Color.parseColor((String) c[2]), device.statusColor());
      // Only OL and NR make the device unusable; every other code in the table, the empty one
      // included, gives true.
      assertEquals("status " + c[0], !"OL".equals(c[0]) && !"NR".equals(c[0]), device.statusToFlag());
    }
  }

  @Test
  public void flowPowersScaleToKwWithTheirUnitAndBatteryShowsSocOrVoltage() {
    // With toKw 0 the values stay in watts. 2.50 loses its trailing zero but 100 keeps its zeros.
    // emsPower drops its sign while meterPower keeps it.
    CommEnergyEntity watts = json("{\"toKw\": \"0\", \"pvTotalPower\": \"2.50\", \"emsPower\": \"-500\","
        + " \"meterPower\": \"-500\", \"csAcTotalPower\": \"100\"}", CommEnergyEntity.class);
    assertEquals("2.5", watts.pvPowerText());
    assertEquals("trailing zeros only after a point", "100", watts.csAcTotalPowerText());
    assertEquals("direction shown by the label, not the sign", "500", watts.emsPowerText());
    assertEquals("the meter keeps its sign", "-500", watts.meterPowerText());
    assertEquals("W", watts.pvPowerTextUnit());

    // With toKw 1 the values are divided by 1000 to two decimals: 12345 gives 12.35, ems -1500
    // gives 1.50 without its sign, and meter -12345 gives -12.35.
    CommEnergyEntity kw = json("{\"toKw\": \"1\", \"pvTotalPower\": \"12345\", \"emsPower\": \"-1500\","
        + " \"meterPower\": \"-12345\"}", CommEnergyEntity.class);
    assertEquals("12.35", kw.pvPowerText());
    assertEquals("1.50", kw.emsPowerText());
    assertEquals("-12.35", kw.meterPowerText());
    assertEquals("kW", kw.pvPowerTextUnit());
    assertEquals("kW", kw.meterPowerTextUnit());

    // bmsFlag "true" shows SoC in percent, with 87.0 trimmed to 87. Battery 2's empty flag falls
    // back to battery 1's, so it also shows SoC, 40.
    CommEnergyEntity soc = json("{\"bmsFlag\": \"true\", \"emsSoc\": \"87.0\", \"emsVoltage\": \"51.2\","
        + " \"bmsFlag2\": \"\", \"emsSoc2\": \"40\", \"emsVoltage2\": \"52\"}", CommEnergyEntity.class);
    assertEquals("87", soc.battery1Text());
    assertEquals("%", soc.batteryTextUnit());
    assertEquals("battery 2 follows battery 1's flag when its own is empty", "40", soc.battery2Text());
    assertEquals("%", soc.battery2TextUnit());

    // bmsFlag "1" also selects SoC, while bmsFlag2 "0" makes battery 2 show its voltage, 52 V.
    CommEnergyEntity volts = json("{\"bmsFlag\": \"1\", \"emsSoc\": \"87\", \"emsVoltage\": \"51.20\","
        + " \"bmsFlag2\": \"0\", \"emsSoc2\": \"40\", \"emsVoltage2\": \"52\"}", CommEnergyEntity.class);
    assertEquals("87", volts.battery1Text());
    assertEquals("52", volts.battery2Text());
    assertEquals("V", volts.battery2TextUnit());
    // Flag "0" shows voltage instead: 51.20 trims to 51.2 with unit V.
    CommEnergyEntity noBms = json("{\"bmsFlag\": \"0\", \"emsSoc\": \"87\", \"emsVoltage\": \"51.20\"}", CommEnergyEntity.class);
    assertEquals("51.2", noBms.battery1Text());
    assertEquals("V", noBms.batteryTextUnit());
  }

  @Test
  public void alarmTypeColoursTheCodeAndHandleStatusPicksLabelColourAndButton() {
    // Type F labels the code as a fault in #EC0000, and type W labels it as a warning in
    // #FFFF8A33.
    WarringListEntity fault = json("{\"warringType\": \"F\", \"warnCode\": \"F07\", \"status\": \"1\"}", WarringListEntity.class);
    CharSequence faultCode = fault.faultWarn3Label();
    String label = string(R.string.view_child_device_fail_code);
    assertEquals(label + "：F07", faultCode.toString());
    // The span starts after the label and its full-width colon, at label length + 1, so only the
    // code F07 is coloured.
    assertEquals("only the code is coloured", label.length() + 1,
        ((Spanned) faultCode).getSpanStart(((Spanned) faultCode).getSpans(0, faultCode.length(), ForegroundColorSpan.class)[0]));
    assertEquals(Color.parseColor("#EC0000"), colour(faultCode));
    WarringListEntity warning = json("{\"warringType\": \"W\", \"warnCode\": \"W03\", \"status\": \"0\"}", WarringListEntity.class);
    assertEquals(string(R.string.view_device_warn_code) + "：W03", warning.faultWarn3Label().toString());
    assertEquals(Color.parseColor("#FFFF8A33"), colour(warning.faultWarn3Label()));

    // Status 1 is ITEM_HANDLE with a dark, untappable button. 2 is ITEM_HANDLE_EXCEED, grey and
    // untappable. 0 is ITEM_HANDLE_UN with a red, tappable button. 3 is tappable too.
    assertEquals(DeviceHandleStatus.ITEM_HANDLE, fault.toDeviceStatus());
    assertEquals(Color.parseColor("#FF333333"), fault.buttonTextColor());
    assertFalse(fault.canHandleButton());
    WarringListEntity closed = json("{\"status\": \"2\"}", WarringListEntity.class);
    assertEquals(DeviceHandleStatus.ITEM_HANDLE_EXCEED, closed.toDeviceStatus());
    assertEquals(Color.parseColor("#FF999999"), closed.buttonTextColor());
    assertFalse(closed.canHandleButton());
    assertEquals(DeviceHandleStatus.ITEM_HANDLE_UN, warning.toDeviceStatus());
    assertEquals(Color.parseColor("#FFEC0000"), warning.buttonTextColor());
    assertTrue(warning.canHandleButton());
    assertTrue("followed-up alarms can still be handled", json("{\"status\": \"3\"}", WarringListEntity.class).canHandleButton());
  }

  @Test
  public void upgradeStatusCodePicksLabelColourIconAndEnd() {
    // Rows give the status, label resource, label colour, icon and whether the task has ended. 3
    // and 8 end as red failures, 4 and 6 are orange and still running, and 0 and 9 are blue and in
    // progress.
    Object[][] cases = {
        {3, R.string.view_instruction_record_fail, "#FD2F20", R.mipmap.icon_config_fail, true},
        {8, R.string.view_order_list_out, "#FD2F20", R.mipmap.icon_config_fail, true},
        {4, R.string.view_bt_up_status_4, "#FF8A33", R.mipmap.icon_run_reset, false},
        {6, R.string.view_device_delay_status6, "#FF8A33", R.mipmap.icon_run_reset, false},
        {0, R.string.view_device_delay_status0, "#2DB1FF", R.mipmap.icon_config_upper_ing, false},
        {9, R.string.view_remoteUp_uping, "#2DB1FF", R.mipmap.icon_config_upper_ing, false}};
    for (Object[] c : cases) {
      RemoteUpperListEntity task = json("{\"status\": " + c[0] + "}", RemoteUpperListEntity.class);
      CharSequence status = task.upperStatusListValue();
      assertEquals("status " + c[0], string((Integer) c[1]), status.toString());
      assertEquals("status " + c[0], Color.parseColor((String) c[2]), colour(status));
      assertEquals("status " + c[0], c[3], task.upperResInt());
      // Among these statuses, isRunStop is true only for the failure rows 3 and 8.
      assertEquals("status " + c[0], c[4], task.isRunStop());
    }
  }

  @Test
  public void upgradeDetailRowsFollowTheDeviceType() {
    // One set of fields is shared by every device type; type and collectorType then decide which
    // rows appear and what the format row holds.
    String fields = "\"deviceSn\": \"HX01\", \"deviceModel\": \"HX-5K\", \"modId\": \"M7\", \"useType\": \"Master\","
        + " \"firmwareName\": \"fw\", \"oldVersion\": \"1.0\", \"newVersion\": \"1.1\", \"collectorSn\": \"C9\"";
    String model = string(R.string.view_device_detail_model);
    String use = string(R.string.view_remoteUp_type);
    String name = string(R.string.view_remoteUp_name);
    String before = string(R.string.view_remoteUp_version_before);
    String after = string(R.string.view_remoteUp_version_after);
    String format = string(R.string.view_remoteUp_format);
    String wifi = string(R.string.view_device_detail_wifi_model);

    // Type 2 with collectorType 1 gives seven rows, with no ModId or WiFi-module row, and the
    // format value 4G.
    List<IRemoteUpperItem> collector = json("{\"type\": \"2\", \"collectorType\": \"1\", " + fields + "}",
        RemoteUpperListEntity.class).getUpperItemList();
    assertEquals(Arrays.asList("SN", model, use, name, before, after, format), labels(collector));
    assertEquals(Arrays.asList("HX01", "HX-5K", "Master", "fw", "1.0", "1.1", "4G"), values(collector));

    // Type 1 adds a ModId row after the model and a last row, labelled with the WiFi-module
    // string, that holds collectorSn C9; collectorType 7 gives a format of "-".
    List<IRemoteUpperItem> battery = json("{\"type\": \"1\", \"collectorType\": \"7\", " + fields + "}",
        RemoteUpperListEntity.class).getUpperItemList();
    assertEquals(Arrays.asList("SN", model, "ModId", use, name, before, after, format, wifi), labels(battery));
    assertEquals(Arrays.asList("HX01", "HX-5K", "M7", "Master", "fw", "1.0", "1.1", "-", "C9"), values(battery));

    // Type 0 keeps the WiFi-module row but has no ModId; collectorType 2 makes the format, at
    // index 6, WIFI2.
    List<IRemoteUpperItem> inverter = json("{\"type\": \"0\", \"collectorType\": \"2\", " + fields + "}",
        RemoteUpperListEntity.class).getUpperItemList();
    assertEquals(Arrays.asList("SN", model, use, name, before, after, format, wifi), labels(inverter));
    assertEquals("WIFI2", inverter.get(6).getValue());
  }

  @Test
  public void batteryChargeStateReadsTheBitRangeUpToTheLastBit() {
    // 25 is 11001: bits 3..4 from the top are "01", a charge state
    assertEquals(string(R.string.view_endUser_realTime_charge),
        json("{\"bCStat\": \"25\"}", TimeDataConnEntity.class).emsPowerTextPBMPPTResource());
  }

  @Test
  public void objectsWhoseLongFieldsDifferAreNotEqual() {
    // The two objects differ only by 1 in a long field. equalsObj must see that difference, and
    // objToString must print the full long digit for digit.
    WarringListEntity first = json("{\"modifyTime\": 1765800000000}", WarringListEntity.class);
    WarringListEntity second = json("{\"modifyTime\": 1765800000001}", WarringListEntity.class);
    assertFalse(AppTools.equalsObj(first, second));
    assertEquals("1765800000001", AppTools.objToString(1765800000001L));
  }

  @Test
  public void monthComparisonCountsTheYear() {
    Calendar december = Calendar.getInstance();
    december.set(2024, Calendar.DECEMBER, 15);
    Calendar january = Calendar.getInstance();
    january.set(2025, Calendar.JANUARY, 15);
    // With the third argument 1, a December against the following January gives 1, and swapping
    // the two gives -1, so the year counts.
    assertEquals(1, AppTools.isDayCalendarToCompare(december, january, 1));
    assertEquals(-1, AppTools.isDayCalendarToCompare(january, december, 1));
    // Moving the second calendar into the same December, on another day, gives 0, so the day does
    // not count at this level.
    january.set(2024, Calendar.DECEMBER, 1);
    assertEquals(0, AppTools.isDayCalendarToCompare(december, january, 1));
  }

  /**
   * Labels of the upgrade rows, in order, so whole lists can be compared at once.
   */
  private static List<String> labels(List<IRemoteUpperItem> items) {
    List<String> out = new ArrayList<>();
    for (IRemoteUpperItem item : items) out.add(item.getLabel());
    return out;
  }

  /**
   * Values of the upgrade rows in the same order as labels().
   */
  private static List<String> values(List<IRemoteUpperItem> items) {
    List<String> out = new ArrayList<>();
    for (IRemoteUpperItem item : items) out.add(item.getValue());
    return out;
  }
}

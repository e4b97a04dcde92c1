/*
 * Drives the device self-test screen and the scan-result screen under Robolectric, with answers
 * from the test server. The first test changes the selfBuiltRegulation answer between polls. The
 * screen first shows a failure, then disables begin while the test runs, then re-enables it with a
 * success text. A click on the result then carries the deviceStatus string into the scan-result
 * screen. The second test writes product and self-test zips into the disk cache and checks which
 * scanned keys become rows, and in what order. Both tests cache device HX01, and the @After hook
 * pops it again.
 */
package com.brirafen.solar.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.parameter.DevicePackageCache;
import app.permission.ProductPackageCache;
import com.android.module_core.util.FileUtils;
import com.brirafen.solar.app.StartUpTest;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.user.activity.device.DeviceScanResultActivity;
import com.brirafen.solar.ui.user.activity.device.DeviceSelfTestActivity;
import android.widget.TextView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The self-test runs on the server and shows its result; the result lists the device type's test items found in the scan, in their order. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestResultTest extends ServedTest {
  /**
   * Builds a selfBuiltRegulation answer for HX01 in which only selfStatus and status vary. The
   * tests expect "0"/"-1" to show failure, "1"/"0" to keep begin disabled and "0"/"1" to show
   * success.
   */
  private static String regulation(String selfStatus, String status) {
    return "{\"data\": {\"devSN\": \"HX01\", \"dateTime\": 1765800000000, \"selfStatus\": \"" + selfStatus
        + "\", \"status\": \"" + status + "\"}}";
  }

  @Test
  public void beginStartsTheTestAndItsResultIsReadUntilTheDeviceIsDone() throws Exception {
    // The deviceStatus data is itself a JSON string, so its quotes are escaped twice; the same
    // string later arrives unchanged as the scan extra.
    serve("{\"/api/device/selfBuiltRegulation\": " + regulation("0", "-1") + ","
        + " \"/api/device/deviceStatus\": {\"data\": \"{\\\"Vac\\\":\\\"230.5\\\"}\"}}");
    // Registers HX01 as the current device before the activity is built; leaveDevice pops it after
    // each test.
    DevicePackageCache.INSTANCE.cacheDevice("HX01", null, "3", "1");
    DeviceSelfTestActivity test = Robolectric.buildActivity(DeviceSelfTestActivity.class).setup().get();
    TextView result = test.findViewById(com.brirafen.solar.R.id.tv_self_result);
    android.view.View begin = test.findViewById(com.brirafen.solar.R.id.tv_begin);
    String fail = test.getString(com.brirafen.solar.R.string.view_instruction_record_fail);
    // The first poll answer is the failed state, so the result text settles on the record-fail
    // string before begin is pressed.
    until(() -> fail.equals(result.getText().toString()));
    assertEquals(fail, result.getText().toString());

    // The answer is switched to the running state before the click, so polls after it keep begin
    // disabled.
    server.answer("/api/device/selfBuiltRegulation", regulation("1", "0"));
    begin.performClick();
    until(() -> !begin.isEnabled());
    assertFalse(begin.isEnabled());
    // The begin click sends one deviceCommand for this SN whose first command's fieldName is
    // auten.
    JsonObject command = server.requests("/api/device/deviceCommand").get(0).json();
    assertEquals("HX01", command.get("deviceSn").getAsString());
    assertEquals("auten", command.getAsJsonArray("deviceCommands").get(0).getAsJsonObject().get("fieldName").getAsString());

    // Once the answer shows the passed state, begin is enabled again and the result shows the
    // success title.
    server.answer("/api/device/selfBuiltRegulation", regulation("0", "1"));
    until(begin::isEnabled);
    assertEquals(test.getString(com.brirafen.solar.R.string.view_alert_title_success), result.getText().toString());

    // After success the result text opens the scan-result screen, passing the raw deviceStatus
    // string as its scan extra.
    result.performClick();
    until(() -> shadowOf(test).peekNextStartedActivity() != null);
    assertEquals("{\"Vac\":\"230.5\"}",
        shadowOf(test).getNextStartedActivity().getStringExtra(DeviceScanResultActivity.Launcher.getScanKey()));
  }

  /**
   * Builds one self-test item; sorted is a string, and the en_US showNameMap entry is the name
   * plus " test", which is what a row's title shows.
   */
  private static String item(String name, String sorted, String unit) {
    return "{\"baseParamName\":\"" + name + "\",\"baseParamType\":\"string\",\"sorted\":\"" + sorted + "\",\"unit\":\"" + unit
        + "\",\"showNameMap\":{\"en_US\":\"" + name + " test\"}}";
  }

  @After
  public void leaveDevice() {
    // Pops the device cached by each test, so the next test starts without one.
    DevicePackageCache.INSTANCE.popDevice(true);
  }

  @Test
  public void resultShowsTheScannedItemsOfTheDevicesTypeInTheirOrder() throws Exception {
    // Lays out the cache directories: one product package zip and two self-test zips, INV_3_5 with
    // Vac, Freq and Trip, and BAT_4_1 with Soc.
    String root = FileUtils.getDiskCacheRootDir() + File.separator;
    ServedTest.zip(new File(root + FileUtils.FILE_PRODUCT_CACHE, "fileProductAsset_7_2.zip"), "p.json", StartUpTest.PRODUCTS);
    ServedTest.zip(new File(root + FileUtils.FILE_SELF_TEST, "INV_3_5.zip"), "inv.json",
        "[" + item("Vac", "10", "V") + "," + item("Freq", "9", "Hz") + "," + item("Trip", "1", "s") + "]");
    ServedTest.zip(new File(root + FileUtils.FILE_SELF_TEST, "BAT_4_1.zip"), "bat.json", "[" + item("Soc", "1", "%") + "]");
    // Clears the product cache so the zips just written are read, not entries kept from an earlier
    // test.
    ProductPackageCache.Companion.getInstance().clear();
    DevicePackageCache.INSTANCE.cacheDevice("HX01", null, "3", "1");

    // Vac and Freq match INV items, Soc belongs only to the BAT package, Other matches nothing and
    // Trip is not scanned; only two rows are expected.
    Intent intent = new Intent().putExtra(DeviceScanResultActivity.Launcher.getScanKey(),
        "{\"Vac\":\"230.5\",\"Freq\":\"49.98\",\"Soc\":\"80\",\"Other\":\"1\"}");
    DeviceScanResultActivity result = Robolectric.buildActivity(DeviceScanResultActivity.class, intent).setup().get();
    Screens.idle();
    List<String> texts = Screens.texts(result);
    assertEquals(String.join("\n", texts), "[tv_layout_title] HX01", texts.get(0));
    androidx.recyclerview.widget.RecyclerView list = result.findViewById(com.brirafen.solar.R.id.recycler_view);
    // A RecyclerView creates no rows until measured and laid out, so it gets a 1080 by 1920 box
    // before its texts are read.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    List<String> rows = Screens.texts(result).stream().filter(t -> t.startsWith("[tv_title]") || t.startsWith("[tv_value]"))
        .collect(Collectors.toList());
    // Freq (sorted "9") comes before Vac (sorted "10"); compared as strings "10" would come first,
    // so the order is numeric ascending. Each value carries its item's unit.
    assertEquals(Arrays.asList("[tv_title] Freq test", "[tv_value] 49.98Hz", "[tv_title] Vac test", "[tv_value] 230.5V"), rows);
  }
}

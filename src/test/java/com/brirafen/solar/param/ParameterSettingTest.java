/*
 * Robolectric tests that open ParameterGroupSettingActivity for a device placed in
 * DevicePackageCache, wait with until for asynchronous work to settle, and then check the views
 * and the request bodies the test server recorded. The first test caches the device with no
 * packages written and expects the empty state. The others go through openWithPackages, which
 * writes product, device-field and role zips into the disk cache before the activity starts, so
 * the screen can build tabs, groups and field rows from them. leaveDevice runs after every test
 * and pops the device that each test cached.
 */
package com.brirafen.solar.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import app.parameter.DevicePackageCache;
import app.permission.ProductPackageCache;
import com.android.module_core.dialog.CommAlertDialog;
import com.android.module_core.util.FileUtils;
import com.brirafen.solar.app.StartUpTest;
import com.brirafen.solar.model.entity.DeviceBaseEntity;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.ParameterGroupSettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device's parameters read remotely, shown from its configuration packages and set remotely; with no parameter definitions the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class ParameterSettingTest extends ServedTest {
  /**
   * Every test caches HX01, either directly or through openWithPackages, so each cacheDevice is
   * paired with exactly one popDevice.
   */
  @After
  public void leaveDevice() {
    DevicePackageCache.INSTANCE.popDevice(true);
  }

  @Test
  public void remoteReadAsksForTheDevicesValuesAndShowsNoParametersWithoutDefinitions() throws Exception {
    // The data value is itself a JSON string nested in the JSON, which is why the quotes are
    // escaped twice. It holds only dateTime and hasMaster, so the read returns no parameter
    // values.
    serve("{\"/api/device/timeZoneSync\": {\"data\": \"{\\\"dateTime\\\":\\\"2026-12-16 08:00\\\",\\\"hasMaster\\\":\\\"0\\\"}\"}}");
    // No entity is given and no packages are written in this test, so the screen has no
    // definitions to build groups from.
    DevicePackageCache.INSTANCE.cacheDevice("HX01", null, "3", "1");
    ParameterGroupSettingActivity screen = Robolectric.buildActivity(ParameterGroupSettingActivity.class).setup().get();
    // The read is asynchronous, so the test polls until the empty-state layout turns visible
    // before it asserts.
    until(() -> screen.findViewById(R.id.layout_parameter_none).getVisibility() == View.VISIBLE);
    // The first recorded read must carry the cached serial as deviceSn.
    assertEquals("HX01", server.requests("/api/device/timeZoneSync").get(0).json().get("deviceSn").getAsString());
    // Entries from Screens.texts have the form "[view id] text". The whole list, joined, is the
    // failure message, so a miss shows everything on screen.
    assertTrue(String.join("\n", Screens.texts(screen)), Screens.texts(screen).contains("[tv_layout_title] HX01"));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_parameter_none).getVisibility());
    // With no tables there are no tabs, so the indicator stays GONE rather than empty.
    assertEquals("no tabs", View.GONE, screen.findViewById(R.id.indicator).getVisibility());
  }

  /**
   * A name object with three locale keys. replace("%s", word) fills all three slots with the same
   * word in one call, which String.format would only do if given the word three times.
   */
  private static final String NAME = "{\"en_US\":\"%s\",\"zh_CN\":\"%s\",\"de_DE\":\"%s\"}";
  /** Role package: one table "Grid" with one group "Voltage" holding acvolt and gridcode. */
  private static final String TABLE = "{\"unionUrl\":\"\",\"supplement\":[],\"table\":[{\"name\":" + NAME.replace("%s", "Grid")
      + ",\"paramName\":\"grid\",\"buttons\":[],\"params\":[],\"useType\":1,\"groups\":[{\"groupId\":1,\"name\":" + NAME.replace("%s", "Voltage")
      + ",\"paramName\":\"\",\"params\":[{\"sorted\":1,\"name\":\"acvolt\"},{\"sorted\":2,\"name\":\"gridcode\"}],\"showAlgorithm\":[],\"nEditAlgorithm\":[],\"sorted\":1}]}]}";

  /** Writes the product, device and role packages the app downloaded, and opens the screen of an online HX01 whose values are 230 and 4. */
  private ParameterGroupSettingActivity openWithPackages() throws Exception {
    // Opens the screen with the single-table role package.
    return openWithPackages(TABLE);
  }

  /**
   * The table JSON is written under both "general" and "all" of the role package, so callers can
   * change the tabs the screen sees.
   */
  private ParameterGroupSettingActivity openWithPackages(String table) throws Exception {
    // The read answer carries acvolt 230 and gridcode 4 as strings inside the nested data string.
    // The command endpoint answers with a single command entry, so a send has a reply to work
    // with.
    serve("{\"/api/device/timeZoneSync\": {\"data\": \"{\\\"dateTime\\\":\\\"2026-12-16 08:00\\\",\\\"hasMaster\\\":\\\"0\\\",\\\"acvolt\\\":\\\"230\\\",\\\"gridcode\\\":\\\"4\\\"}\"},"
        + " \"/api/device/deviceCommands\": {\"data\": [{\"id\":\"c1\",\"requestInterval\":1,\"maxRequestCycle\":5}]}}");
    // A trailing separator is added so each cache subfolder name can be appended directly.
    String root = FileUtils.getDiskCacheRootDir() + File.separator;
    // The product package is the same content StartUpTest uses, zipped under the name the product
    // cache folder holds.
    zip(new File(root + FileUtils.FILE_PRODUCT_CACHE, "fileProductAsset_7_2.zip"), "product.json", StartUpTest.PRODUCTS);
    // The product cache is a singleton that outlives a single activity, so it is cleared once this
    // test's product zip is on disk.
    ProductPackageCache.Companion.getInstance().clear();
    // Three field definitions. acvolt is limited to 180–270 V and gridcode to 0–20, while pvvolt
    // has no range. The default table groups only acvolt and gridcode; pvvolt is used by the
    // six-tab test.
    zip(new File(root + FileUtils.FILE_DEVICE_CACHE, "INV_1_1.zip"), "inv.json", "{\"common\":[{\"fieldName\":\"acvolt\","
        + "\"showNameEn\":\"AC voltage\",\"componentType\":0,\"min\":\"180\",\"max\":\"270\",\"unit\":\"V\",\"editEnable\":1,\"showEnable\":1},"
        + "{\"fieldName\":\"gridcode\",\"showNameEn\":\"Grid code\",\"componentType\":0,\"min\":\"0\",\"max\":\"20\",\"editEnable\":1,\"showEnable\":1},"
        + "{\"fieldName\":\"pvvolt\",\"showNameEn\":\"PV voltage\",\"componentType\":0,\"editEnable\":1,\"showEnable\":1}]}");
    // The role map is empty, so the only tables the screen can take are the ones under general and
    // all.
    zip(new File(root + FileUtils.FILE_PERMISSION_CACHE, "INV_1_1.zip"), "role.json",
        "{\"INV\":{\"general\":" + table + ",\"all\":" + table + ",\"role\":{}}}");
    // Gson builds the device entity from JSON. The entity carries status NM, next to the same
    // serial that the package cache is keyed by.
    DevicePackageCache.INSTANCE.cacheDevice("HX01", new Gson().fromJson("{\"deviceSn\":\"HX01\",\"status\":\"NM\"}", DeviceBaseEntity.class), "3", "1");
    ParameterGroupSettingActivity screen = Robolectric.buildActivity(ParameterGroupSettingActivity.class).setup().get();
    // Waiting for any ev_value means at least one field row has been inflated from the packages.
    until(() -> screen.findViewById(R.id.ev_value) != null);
    return screen;
  }

  @Test
  public void packagesGiveTheGroupsAndTheDevicesValues() throws Exception {
    // Field rows follow "sorted", so the first ev_value found is acvolt's.
    ParameterGroupSettingActivity screen = openWithPackages();
    List<String> texts = Screens.texts(screen);
    assertTrue(String.join("\n", texts), texts.contains("[tv_label] AC voltage"));
    assertTrue(String.join("\n", texts), texts.contains("[tv_title] Voltage"));
    assertEquals("230", ((EditText) screen.findViewById(R.id.ev_value)).getText().toString());
    // The empty-state layout is hidden as INVISIBLE, not GONE, once groups exist.
    assertEquals(View.INVISIBLE, screen.findViewById(R.id.layout_parameter_none).getVisibility());
  }

  @Test
  public void readingAgainShowsEachFieldsOwnValue() throws Exception {
    ParameterGroupSettingActivity screen = openWithPackages();
    View before = screen.findViewById(R.id.ev_value);
    // The title's right button opens a popup menu, and its first entry triggers a new read.
    screen.findViewById(R.id.iv_title_right).performClick();
    Screens.pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view), 0);
    // Two conditions are required: a second read request, and an ev_value view that is a different
    // instance. Together they show the rows were rebuilt, not just refreshed.
    until(() -> server.requests("/api/device/timeZoneSync").size() == 2 && screen.findViewById(R.id.ev_value) != before);
    List<String> texts = Screens.texts(screen);
    // Both 230 and 4 must appear, so each row shows its own field's value rather than one value
    // repeated.
    assertTrue(String.join("\n", texts), texts.contains("[ev_value] 230") && texts.contains("[ev_value] 4"));
  }

  @Test
  public void aChangedValueIsSentToTheServer() throws Exception {
    ParameterGroupSettingActivity screen = openWithPackages();
    ((EditText) screen.findViewById(R.id.ev_value)).setText("240");
    // Sending first opens a confirmation dialog; no request goes out until tv_confirm is tapped.
    screen.findViewById(R.id.tv_send).performClick();
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    // The send is asynchronous, so the test waits for the first command request.
    until(() -> !server.requests("/api/device/deviceCommands").isEmpty());
    JsonObject sent = server.requests("/api/device/deviceCommands").get(0).json();
    assertEquals("HX01", sent.get("deviceSn").getAsString());
    // Each command in the deviceCommands array pairs a fieldName with a fieldValue. 240 lies
    // inside acvolt's 180–270 range, so it passes validation.
    JsonObject command = sent.getAsJsonArray("deviceCommands").get(0).getAsJsonObject();
    assertEquals("acvolt", command.get("fieldName").getAsString());
    assertEquals("240", command.get("fieldValue").getAsString());
  }

  @Test
  public void aPageRebuiltAfterTheSixthTabShowsEachFieldsOwnValue() throws Exception {
    // Extracts the one table object. indexOf("[{") finds the table array, because supplement is
    // the empty "[]". Adding 1 skips that '[', and length()-2 drops the closing "]}".
    String grid = TABLE.substring(TABLE.indexOf("[{") + 1, TABLE.length() - 2);
    StringBuilder tables = new StringBuilder(grid);
    // Appends five copies with useType 2 to 6. In each copy the two-entry param list
    // acvolt/gridcode is collapsed to a single pvvolt entry, which gives six tables and six tabs.
    for (int i = 2; i <= 6; i++) tables.append(',').append(grid.replace("\"useType\":1", "\"useType\":" + i).replace("acvolt\"},{\"sorted\":2,\"name\":\"gridcode", "pvvolt"));
    // The single table inside TABLE is replaced by the six-table list, leaving the rest of the
    // package as it was.
    ParameterGroupSettingActivity screen = openWithPackages(TABLE.replace(grid, tables));
    ViewPager pager = screen.findViewById(R.id.view_pager);
    // The edit is made on the first page's own view before paging away.
    Fragment first = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
    ((EditText) first.requireView().findViewById(R.id.ev_value)).setText("240");
    pager.setCurrentItem(5, false); // the first page lies past the pages kept, so it is rebuilt on the way back
    // Coming back rebuilds the first page from scratch, which is where a rebuilt page could lose
    // per-field values.
    pager.setCurrentItem(0, false);
    List<String> texts = Screens.texts(screen);
    // The typed 240 must survive the rebuild, and gridcode must keep its own value of 4.
    assertTrue(String.join("\n", texts), texts.contains("[ev_value] 240") && texts.contains("[ev_value] 4"));
  }

  @Test
  public void aValueOutOfItsRangeIsNotSent() throws Exception {
    // 300 is above acvolt's max of 270.
    ParameterGroupSettingActivity screen = openWithPackages();
    ((EditText) screen.findViewById(R.id.ev_value)).setText("300");
    screen.findViewById(R.id.tv_send).performClick();
    // Gives any dialog or request 500 ms to appear, because the assertions that follow expect
    // nothing.
    pump(500);
    // Another dialog may be showing, so the check is that the latest one is not a CommAlertDialog
    // confirmation.
    assertFalse("no confirmation", ShadowDialog.getLatestDialog() instanceof CommAlertDialog);
    assertTrue(server.requests("/api/device/deviceCommands").isEmpty());
  }
}

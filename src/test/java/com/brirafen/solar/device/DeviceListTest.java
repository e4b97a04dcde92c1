/*
 * Checks the home page's device tab: the first page request, opening a device, keyword search, and
 * deleting through a row's popup menu. openDeviceTab builds the main activity, switches the home
 * pager to the device tab, and returns that tab's fragment once both served devices are listed.
 * main keeps the activity so tests can read the intents it starts. DeviceEditTest reuses DEV1 as a
 * device entity.
 */
package com.brirafen.solar.device;

import static com.brirafen.solar.start.Screens.fragment;
import static com.brirafen.solar.start.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import alarm.DeviceNavFragment;
import alarm.HomeNavFragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import java.util.List;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device tab of the home page: list, search, filter, row menu. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends ServedTest {
  /**
   * DEV1 carries no rights list. DEV2 is granted delete, and the search test opens the menu of row
   * 1, which is DEV2.
   */
  static final String DEV1 = "{\"id\": \"d1\", \"deviceSn\": \"SN0001\", \"deviceType\": \"MS\", \"typeCode\": \"1\","
      + " \"alias\": \"Garage\", \"status\": \"NM\", \"deviceModel\": \"HX-5K\", \"plantName\": \"Sunny Farm\"}";
  static final String DEV2 = "{\"id\": \"d2\", \"deviceSn\": \"SN0002\", \"deviceType\": \"BP\", \"typeCode\": \"119\","
      + " \"status\": \"OL\", \"plantName\": \"Roof Two\", \"buttonAuthorityTag\": [\"app:device:list:delete\"]}";
  /**
   * One page holding both devices, so the list shows two rows and totalPage 1 means no further
   * page.
   */
  static final String DATA = "{\"/api/device/devicePage\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1,"
      + " \"dataList\": [" + DEV1 + ", " + DEV2 + "]}}}";

  DeviceNavFragment openDeviceTab() throws Exception {
    serve(DATA);
    com.android.module_core.common.MyPreference.Companion.getInstance().setToken("t");
    main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
    // Gives the main activity's start-up time to run before its fragments are looked up.
    pump(300);
    HomeNavFragment home = fragment(main.getSupportFragmentManager().getFragments(), HomeNavFragment.class);
    ((ViewPager) home.requireView().findViewById(R.id.view_pager)).setCurrentItem(2);
    until(() -> !server.requests("/api/device/devicePage").isEmpty());
    DeviceNavFragment devices = fragment(main.getSupportFragmentManager().getFragments(), DeviceNavFragment.class);
    until(() -> ((RecyclerView) devices.requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    return devices;
  }

  /**
   * Set by openDeviceTab and read by tests through shadowOf to get the intents the activity
   * started.
   */
  MainNewActivity main;

  @Test
  public void deviceTabListsTheDevicesAndOpensOne() throws Exception {
    DeviceNavFragment devices = openDeviceTab();
    JsonObject asked = server.requests("/api/device/devicePage").get(0).json();
    assertEquals(1, asked.get("pageNum").getAsInt());
    // The first request asks for page 1 with scope 0.
    assertEquals(0, asked.get("scope").getAsInt());
    RecyclerView list = devices.requireView().findViewById(R.id.recycler_view);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("SN0001", ((TextView) row(list, 0).findViewById(R.id.tv_dev_sn)).getText().toString());
    row(list, 0).performClick();
    // A row click starts the detail page with the serial under idKey and the type under snKey, the
    // same extras DeviceDetailTest opens it with.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(DeviceNewActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("SN0001", next.getStringExtra(DeviceNewActivity.idKey()));
    assertEquals("MS", next.getStringExtra(DeviceNewActivity.snKey()));
  }

  @Test
  public void searchSendsTheKeywordAndDeleteDropsTheRow() throws Exception {
    DeviceNavFragment devices = openDeviceTab();
    EditText search = editIn(devices.requireView().findViewById(R.id.search_bar));
    search.setText("SN0002");
    // onEditorAction with the search action triggers the search as the keyboard key would, which
    // sends a second devicePage request with the keyword.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    until(() -> server.requests("/api/device/devicePage").size() > 1);
    assertEquals("SN0002", server.requests("/api/device/devicePage").get(1).json().get("keywords").getAsString());
    // The reply for devicePage does not depend on the keyword, so both rows stay listed and row 1
    // is still DEV2.
    pump(200);
    RecyclerView list = devices.requireView().findViewById(R.id.recycler_view);
    row(list, 1).findViewById(R.id.iv_choose_option).performClick();
    PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    // Picking entry 1 of the row popup and confirming tv_confirm sends removeDevice. The id d2
    // goes as a form field, not JSON, hence form().
    row(pop.getContentView().findViewById(R.id.recycler_view), 1).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    until(() -> !server.requests("/api/device/removeDevice").isEmpty());
    assertEquals("d2", server.requests("/api/device/removeDevice").get(0).form().get("id"));
    // After the removal the list drops to one row.
    until(() -> list.getAdapter().getItemCount() == 1);
    assertEquals(1, list.getAdapter().getItemCount());
  }

  /**
   * search_bar wraps its EditText, so the field is found inside it with DeviceDetailTest's search.
   */
  static EditText editIn(View v) {
    return DeviceDetailTest.editIn(v);
  }
}

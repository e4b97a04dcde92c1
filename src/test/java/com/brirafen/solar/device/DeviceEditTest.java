/*
 * Drives the device edit screen in the two modes its launch extra selects. A plant id opens
 * binding, where the dictionary reply decides whether a check code field is shown. A device entity
 * opens renaming, where the serial is fixed. Each test types into fields, taps enter, and reads
 * the JSON the screen sent; a successful bind or rename finishes the activity.
 */
package com.brirafen.solar.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.DeviceBaseEntity;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.DeviceEditActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Add (bind) a device to a plant by its serial number, or rename a device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEditTest extends ServedTest {
  /**
   * A dictValue of "1" shows the check code row and "0" hides it, as the two bind tests check.
   */
  static String data(String checkCodeShown) {
    return "{\"/api/device/dictionary\": {\"data\": {\"dictValue\": \"" + checkCodeShown + "\", \"required\": \"1\"}}}";
  }

  /**
   * Sets the token and builds the screen. serve must already have been called, because set-up
   * makes the first requests.
   */
  DeviceEditActivity open(Intent intent) throws Exception {
    MyPreference.Companion.getInstance().setToken("t");
    return Robolectric.buildActivity(DeviceEditActivity.class, intent).setup().get();
  }

  static void type(DeviceEditActivity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  @Test
  public void bindsADeviceBySerialAndCheckCodeToThePlant() throws Exception {
    serve(data("1"));
    DeviceEditActivity a = open(new Intent().putExtra(DeviceEditActivity.Companion.getPlantIdKey(), "p1"));
    // The check code row shows once the dictionary reply has been applied, hence the wait.
    until(() -> a.findViewById(R.id.layout_check_code).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, a.findViewById(R.id.layout_check_code).getVisibility());
    type(a, R.id.ev_dev_sn, "SN0009");
    type(a, R.id.ev_check_code, "C0DE");
    type(a, R.id.ev_alias, "Shed");
    a.findViewById(R.id.tv_enter).performClick();
    // Finishing marks a completed bind, so the request is read only after it.
    until(a::isFinishing);
    JsonObject sent = server.requests("/api/device/bindDevice").get(0).json();
    assertEquals("p1", sent.get("plantId").getAsString());
    assertEquals("SN0009", sent.get("deviceSn").getAsString());
    assertEquals("C0DE", sent.get("checkCode").getAsString());
    assertEquals("Shed", sent.get("alias").getAsString());
    assertTrue(a.isFinishing());
  }

  @Test
  public void checkCodeIsLeftOutWhenTheServerHidesItAndTheSerialIsRequired() throws Exception {
    serve(data("0"));
    DeviceEditActivity a = open(new Intent().putExtra(DeviceEditActivity.Companion.getPlantIdKey(), "p1"));
    // Both conditions are awaited, since the row being GONE alone does not prove the dictionary
    // reply was handled.
    until(() -> !server.requests("/api/device/dictionary").isEmpty() && a.findViewById(R.id.layout_check_code).getVisibility() == View.GONE);
    assertEquals(View.GONE, a.findViewById(R.id.layout_check_code).getVisibility());
    // Enter with an empty serial sends no bind and shows the serial placeholder text as a toast.
    a.findViewById(R.id.tv_enter).performClick();
    pump(200);
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
    assertEquals(a.getString(R.string.view_device_SN_placeholder), toast.getText().toString());
    assertTrue(server.requests("/api/device/bindDevice").isEmpty());
    type(a, R.id.ev_dev_sn, "SN0009");
    // A check code typed into the hidden field is still left out of the bind body.
    type(a, R.id.ev_check_code, "C0DE");
    a.findViewById(R.id.tv_enter).performClick();
    until(() -> !server.requests("/api/device/bindDevice").isEmpty());
    assertFalse(server.requests("/api/device/bindDevice").get(0).json().has("checkCode"));
  }

  @Test
  public void renameSendsOnlyTheAlias() throws Exception {
    serve("{}");
    // DEV1 from DeviceListTest is parsed into the entity passed as the rename extra. Its id d1 is
    // what updateAlias sends.
    DeviceBaseEntity device = new Gson().fromJson(DeviceListTest.DEV1, DeviceBaseEntity.class);
    DeviceEditActivity a = open(new Intent().putExtra(DeviceEditActivity.Companion.getDeviceEntityKey(), device));
    assertEquals("SN0001", ((EditText) a.findViewById(R.id.ev_dev_sn)).getText().toString());
    // In rename mode the serial is filled from the entity and the field is disabled.
    assertFalse(a.findViewById(R.id.ev_dev_sn).isEnabled());
    type(a, R.id.ev_alias, "Barn");
    a.findViewById(R.id.tv_enter).performClick();
    until(a::isFinishing);
    JsonObject sent = server.requests("/api/device/updateAlias").get(0).json();
    assertEquals("d1", sent.get("id").getAsString());
    assertEquals("Barn", sent.get("alias").getAsString());
    // No dictionary request is made in rename mode.
    assertTrue(server.requests("/api/device/dictionary").isEmpty());
    assertTrue(a.isFinishing());
  }
}

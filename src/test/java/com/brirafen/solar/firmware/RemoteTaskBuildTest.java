/*
 * Builds remote upgrade tasks through RemoteUpperBuildActivity. lookUpAndChoose serves DATA with
 * the chosen device type swapped in, enters both SNs and waits for the looked-up model. It then
 * picks package p5 in the chooser screen. The tests press upgrade and inspect the upgradeList
 * request, or check that none was sent. The last test checks that each scan button hands its
 * scanned code to its own field.
 */
package com.brirafen.solar.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.module_core.ui.ScanActivity;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.RemoteUpperBuildActivity;
import com.brirafen.solar.ui.rescue.activity.RemoteUpperChooseListActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Creating a remote upgrade task: SNs scanned, SN looked up, package chosen, task sent; no SN, nothing sent. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTaskBuildTest extends ServedTest {
  /**
   * Answers for three routes: the SN lookup (model M1, type 0, no collector SN), a single package
   * p5 named FW-A at 2.0, and the created task t7.
   */
  private static final String DATA = "{\"/api/upgrade/upperItem\": {\"data\": {\"deviceSn\": \"HX01\", \"deviceModel\": \"M1\","
      + " \"type\": \"0\", \"collectorType\": \"1\", \"useType\": \"INV\", \"oldVersion\": \"1.0\"}},"
      + " \"/api/upgrade/remotePackages\": {\"data\": {\"currentPage\": \"1\", \"dataList\": ["
      + "{\"id\": \"p5\", \"firmwareName\": \"FW-A\", \"version\": \"2.0\", \"useType\": \"INV\"}]}},"
      + " \"/api/upgrade/upgradeList\": {\"data\": {\"id\": \"t7\"}}}";

  /**
   * Reads a view's text; EditText extends TextView, so the input fields are read this way too.
   */
  private static String text(RemoteUpperBuildActivity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Types the SN, lets the stand-in answer the lookup (a device of that type), and picks the package. */
  private RemoteUpperBuildActivity lookUpAndChoose(String type) throws Exception {
    // Only the type value is replaced, so a type of 3 yields a lookup whose other fields are
    // unchanged.
    serve(DATA.replace("\"type\": \"0\"", "\"type\": \"" + type + "\""));
    RemoteUpperBuildActivity screen = Robolectric.buildActivity(RemoteUpperBuildActivity.class).setup().get();
    ((EditText) screen.findViewById(R.id.ev_dev_sn)).setText("HX01");
    ((EditText) screen.findViewById(R.id.ev_controller_sn)).setText("G6CO0411"); // kept: the lookup brings none
    // Confirm runs the SN lookup; the model field filling with M1 shows that its answer was
    // applied.
    screen.findViewById(R.id.tv_confirm).performClick();
    until(() -> text(screen, R.id.ev_model).equals("M1"));
    assertEquals("M1", text(screen, R.id.ev_model));

    screen.findViewById(R.id.tv_choose).performClick();
    // The chooser is built from the intent the build screen started, and its result returns to the
    // build screen.
    RemoteUpperChooseListActivity choose = Robolectric.buildActivity(RemoteUpperChooseListActivity.class,
        shadowOf(screen).getNextStartedActivity()).setup().get();
    RecyclerView list = choose.findViewById(R.id.recycler_view);
    until(() -> list.getAdapter().getItemCount() == 1);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    // A row is checked through iv_check, then tv_enter returns the choice, and the build screen
    // shows FW-A.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).performClick();
    choose.findViewById(R.id.tv_enter).performClick();
    until(() -> text(screen, R.id.tv_package_name).equals("FW-A"));
    assertEquals("FW-A", text(screen, R.id.tv_package_name));
    return screen;
  }

  @Test
  public void taskForASerialNumberIsSentWithThatSnAndPackage() throws Exception {
    // Type 0 keeps the collector row, so the collector SN typed before the lookup is sent with the
    // task.
    RemoteUpperBuildActivity screen = lookUpAndChoose("0");
    screen.findViewById(R.id.tv_upper).performClick();
    until(() -> !server.requests("/api/upgrade/upgradeList").isEmpty());
    JsonObject sent = server.requests("/api/upgrade/upgradeList").get(0).json();
    assertEquals("HX01", sent.get("deviceSn").getAsString());
    assertEquals("G6CO0411", sent.get("collectorSn").getAsString());
    // The package fields come from the chosen row: id p5, name FW-A, version 2.0.
    assertEquals("p5", sent.get("updatePackageInfoId").getAsString());
    assertEquals("FW-A", sent.get("firmwareName").getAsString());
    assertEquals("2.0", sent.get("newVersion").getAsString());
  }

  @Test
  public void meterTaskSendsNoCollectorSnFromItsHiddenRow() throws Exception {
    // Type 3 hides the collector row, so although G6CO0411 was typed, the request has no
    // collectorSn key.
    RemoteUpperBuildActivity screen = lookUpAndChoose("3");
    assertEquals(View.GONE, screen.findViewById(R.id.layout_controller_sn).getVisibility());
    screen.findViewById(R.id.tv_upper).performClick();
    until(() -> !server.requests("/api/upgrade/upgradeList").isEmpty());
    JsonObject sent = server.requests("/api/upgrade/upgradeList").get(0).json();
    assertEquals("3", sent.get("type").getAsString());
    assertFalse(sent.has("collectorSn"));
  }

  @Test
  public void taskWithoutSerialNumberIsRefusedAndNothingSent() throws Exception {
    RemoteUpperBuildActivity screen = lookUpAndChoose("0");
    ((EditText) screen.findViewById(R.id.ev_dev_sn)).setText("  ");
    // The SN is only spaces, so the press is refused; a blank SN counts as none.
    screen.findViewById(R.id.tv_upper).performClick();
    // There is no condition to wait for when nothing should happen, so a fixed pump gives any
    // request time to go out first.
    pump(500);
    assertTrue(server.requests("/api/upgrade/upgradeList").isEmpty());
    // The refusal shows as a toast with a custom view, read through its tv_msg text.
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.view_remoteUp_steps_tip),
        ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
  }

  /** The scanner opened by a scan button hands its code back to that button's field. */
  private static void scanned(RemoteUpperBuildActivity screen, int button, String code) {
    // Each scan button starts ScanActivity for a result. The code is returned under the
    // SCAN_RESULT key with RESULT_OK.
    screen.findViewById(button).performClick();
    Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
    shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ScanActivity.Companion.getSCAN_RESULT(), code));
  }

  @Test
  public void eachScanFillsTheSnOfItsOwnButton() throws Exception {
    serve(DATA);
    // Camera permission is granted first, so the scan buttons start the scanner without asking.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    RemoteUpperBuildActivity screen = Robolectric.buildActivity(RemoteUpperBuildActivity.class).setup().get();
    scanned(screen, R.id.iv_scan, "HX01");
    // The two scans run in turn, and each code must land only in its own button's field.
    scanned(screen, R.id.iv_co_scan, "CO77");
    assertEquals("HX01", text(screen, R.id.ev_dev_sn));
    assertEquals("CO77", text(screen, R.id.ev_controller_sn));
  }
}

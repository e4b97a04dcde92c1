/*
 * Runs a Bluetooth firmware upgrade end to end against a local DeviceServer reached through a
 * BleDevice. The device reports master software 2.0 and display software 1.5. The stored package
 * offers master 2.1 and GD 1.5, so one board is out of date. Picking the package opens the module
 * home screen, and connecting through CommManager reads the serial. The upgrade screen then sends
 * the image and uploads a log to saveUser. The @After hook closes the shared CommManager link and
 * stops the device, so no link stays open into the next test.
 */
package com.brirafen.solar.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ble.BleManagerDownRepository;
import app.bluetooth.BluetoothScanner;
import app.comm.CommManager;
import app.permission.UpdateLogManager;
import ble.upper.list.PackageDownListFragment;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.BleManagerEntity;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.BleUpperActivity;
import com.brirafen.solar.ui.all.activity.mine.PackageBleUpperActivity;
import com.brirafen.solar.ui.user.activity.module.ModuleHomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.device.BleDevice;
import stubs.device.DeviceServer;

/** Upgrade a device over Bluetooth with a downloaded package. */
@RunWith(RobolectricTestRunner.class)
public class BleUpgradeTest extends ServedTest {
  private DeviceServer device;

  @After
  public void stopDevice() {
    // CommManager is a singleton whose connection outlives the activities, so it is closed
    // explicitly.
    CommManager.INSTANCE.getDelegate().closeConnection();
    if (device != null) device.stop();
  }

  @Test
  public void outdatedBoardIsSentTheNewFirmwareAndTheLogUploaded() throws Exception {
    // No route answers are set; the test only reads the saveUser requests the server records.
    serve("{}");
    File data = File.createTempFile("device", ".json");
    Files.write(data.toPath(), ("{\"basic\":{\"DevSN\":\"HX01\",\"M1SwVer\":\"2.0\",\"DSwVer\":\"1.5\"},"
        + "\"mode\":{\"count\":5,\"v\":\"1.0\",\"wifiSN\":\"W01\"}}").getBytes(StandardCharsets.UTF_8));
    device = DeviceServer.start("127.0.0.1", 0, data);
    BluetoothDevice module = BleDevice.create("AA:BB:CC:00:00:01", "HX-BLE", device);
    // Grants the runtime Bluetooth and location permissions up front, so no permission request
    // interrupts scanning or connecting.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);

    // the downloaded package: the master board at 2.1 (the display board is already at 1.5)
    PackageBleUpperActivity packages = Robolectric.buildActivity(PackageBleUpperActivity.class).setup().get();
    // The package zip holds a single m1.bin entry with a short text body.
    File zip = zip(new File(Files.createTempDirectory("fw").toFile(), "p1.zip"), "m1.bin", "FIRMWARE-M1-2.1");
    // Two items for model HX-5K: Master 2.1 is newer than the device's M1SwVer 2.0, while GD 1.5
    // equals DSwVer 1.5. Only one image is expected. The entity id c1 later appears in the log as
    // updatePackageCombinatId.
    new BleManagerDownRepository().saveDownload(zip.getPath(), new Gson().fromJson("{\"fileId\":\"p1\",\"id\":\"c1\","
        + "\"versionName\":\"Pack 1\",\"packageCombinatRealtionInfoVOS\":["
        + "{\"id\":\"i1\",\"deviceModel\":\"HX-5K\",\"useType\":\"Master\",\"version\":\"2.1\",\"updatePackageInfoId\":\"m1\",\"updateWeight\":2},"
        + "{\"id\":\"i2\",\"deviceModel\":\"HX-5K\",\"useType\":\"GD\",\"version\":\"1.5\",\"updatePackageInfoId\":\"d1\",\"updateWeight\":1}]}",
        BleManagerEntity.class));
    ((ViewPager) packages.findViewById(R.id.view_pager)).setCurrentItem(1);
    // Page 1 of the pager is the downloaded tab, listing the one stored package.
    until(() -> downloaded(packages).getAdapter().getItemCount() == 1);
    downloaded(packages).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_progress).performClick();

    // connect to the module picked from the Bluetooth list, then go on
    ModuleHomeActivity home = Robolectric.buildActivity(ModuleHomeActivity.class, shadowOf(packages).getNextStartedActivity()).setup().get();
    // Selects the BleDevice as if picked from the scan list with a signal of -50, so
    // configureModule connects to it.
    BluetoothScanner.INSTANCE.setSelectedEntity(new BluetoothScanner.BlueToothEntity("HX-BLE", -50, new ScanResult(module, null, -50, 0)));
    CommManager.INSTANCE.getDelegate().configureModule(false, true, null);
    // The label shows the DevSN HX01 once the module has answered.
    until(() -> ((TextView) home.findViewById(R.id.tv_label)).getText().toString().equals("HX01"));
    home.findViewById(R.id.tv_next).performClick();
    // Next must open BleUpperActivity; the class is checked before the screen is built from that
    // intent.
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(BleUpperActivity.class.getName(), next.getComponent().getClassName());
    BleUpperActivity screen = Robolectric.buildActivity(BleUpperActivity.class, next).setup().get();
    // Waiting until UpdateLogManager's master JSON holds HX01 means the device data is in place
    // before the upgrade starts.
    until(() -> UpdateLogManager.INSTANCE.getMasterJsonString().contains("HX01"));

    screen.findViewById(R.id.tv_upper).performClick();
    // The upgrade only starts after the confirmation dialog is accepted.
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    // The test is done when a log has been uploaded and the master data read again shows M1SwVer
    // 2.1.
    until(() -> !server.requests("/api/user/saveUser").isEmpty() && UpdateLogManager.INSTANCE.getMasterJsonString().contains("\"M1SwVer\":\"2.1\""));
    assertTrue(device.commands().toString(), device.commands().contains("image Master 15"));
    // Exactly one image command went out, so the board already at 1.5 was skipped.
    assertEquals("only the outdated board", 1, device.commands().stream().filter(c -> c.startsWith("image")).count());
    JsonObject log = server.requests("/api/user/saveUser").get(0).json();
    // The log reports result 1 overall and in its details, and names the combination c1 from the
    // stored entity.
    assertEquals(1, log.get("result").getAsInt());
    assertEquals("c1", log.get("updatePackageCombinatId").getAsString());
    assertTrue(log.toString(), log.get("updateBluetoothLogDetails").toString().contains("\"result\":1"));
    assertTrue("version read again", UpdateLogManager.INSTANCE.getMasterJsonString().contains("\"M1SwVer\":\"2.1\""));
  }

  /**
   * Finds the downloaded-tab fragment and lays out its list so the view holder for row 0 exists.
   */
  private static RecyclerView downloaded(PackageBleUpperActivity screen) {
    for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
      if (f instanceof PackageDownListFragment) {
        RecyclerView r = f.getView().findViewById(R.id.recycler_view);
        r.measure(0, 0);
        r.layout(0, 0, 1080, 1920);
        return r;
      }
    }
    throw new AssertionError("no downloaded tab");
  }
}

/*
 * Robolectric tests that run the collector-setup screens against a local DeviceServer, which
 * answers from a temporary JSON file. Each test first calls device(). It starts the server, points
 * the app's system properties at it and switches CommManager to TCP with the network-config
 * action. The test then builds ModuleHomeActivity and polls with ServedTest.until until the
 * connection, the sent credentials or the status view reach the expected state. stopDevice()
 * resets CommManager's TCP type, ends polling and the link, then stops the server.
 * onTheModulesHotspot() makes the shadow WifiManager report a hotspot SSID, and the home screen
 * then checks the module's status page.
 */
package com.brirafen.solar.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;
import app.comm.CommManager;
import app.dialog.ConfigWifiResultDialog;
import app.json.BleVersion;
import app.json.ConnectionState;
import app.json.ConnectionType;
import com.android.module_core.dialog.LoadDialog;
import com.brirafen.solar.R;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.user.activity.module.ModuleHomeActivity;
import com.brirafen.solar.ui.user.activity.module.ModuleNetSendCommActivity;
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
import org.robolectric.shadows.ShadowWifiInfo;
import stubs.device.DeviceServer;

/** Connect to the collector over WiFi, then send it the router's name and password. */
@RunWith(RobolectricTestRunner.class)
public class WifiProvisioningTest extends AppTest {
  /**
   * Server for the current test; it stays null until device() runs, so stopDevice() checks it
   * before stopping it.
   */
  private DeviceServer device;

  @After
  public void stopDevice() {
    // TCP first: only in TCP mode do these close the TCP link (a test on the web page leaves it open)
    CommManager.INSTANCE.setTcpType(ConnectionState.DEFAULT_TCP);
    // CommManager.INSTANCE outlives each test, so its polling and link are ended here and not left
    // running into the next test.
    CommManager.INSTANCE.getDelegate().stopPolling(true);
    CommManager.INSTANCE.getDelegate().closeConnection();
    if (device != null) device.stop();
  }

  private void device(String json) throws Exception {
    // The device answers from a file, so each call writes the given JSON to a fresh temp file.
    File data = File.createTempFile("device", ".json");
    Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    // Port 0 lets the server pick a free port; host() and httpUrl() report the actual address,
    // which the app reads from these two system properties.
    device = DeviceServer.start("127.0.0.1", 0, data);
    System.setProperty("solar.device.host", device.host());
    System.setProperty("solar.device.http", device.httpUrl());
    // The connection type and intent action are set before any screen is built, so the home screen
    // built afterwards connects over TCP for network configuration.
    CommManager.INSTANCE.setConnType(ConnectionType.CONN_TYPE_TCP);
    CommManager.INSTANCE.setIntentAction(BleVersion.NET_CONFIG_ACTION);
  }

  @Test
  public void routerNameAndPasswordReachTheCollector() throws Exception {
    // A device with serial and firmware info answers the connection; the server then records the
    // SSID and password the app sends.
    device("{\"basic\":{\"DevSN\":\"AB123\",\"M1SwVer\":\"1.2\"},\"mode\":{\"count\":5,\"ssid\":\"home\",\"dev\":0,\"net\":0}}");

    ModuleHomeActivity home = Robolectric.buildActivity(ModuleHomeActivity.class).setup().get();
    // The connection is made asynchronously after setup, so the test polls until the delegate
    // reports it connected.
    ServedTest.until(() -> CommManager.INSTANCE.getDelegate().isConnected());
    assertTrue("connected to the collector", CommManager.INSTANCE.getDelegate().isConnected());

    ModuleNetSendCommActivity.Companion.start(home, "router1", "pw1");
    // start() only queues the intent on the home activity's shadow, so the send screen is built
    // from that intent by hand.
    Intent next = shadowOf(home).getNextStartedActivity();
    Robolectric.buildActivity(ModuleNetSendCommActivity.class, next).setup();
    // ssid() and password() are what the server recorded from the app's command, so matching them
    // shows the values crossed the TCP link.
    ServedTest.until(() -> "router1".equals(device.ssid()));
    assertEquals("router1", device.ssid());
    assertEquals("pw1", device.password());
    // After sending, the latest dialog must be a ConfigWifiResultDialog whose centre button
    // tv_center is visible.
    ServedTest.until(() -> ShadowDialog.getLatestDialog() instanceof ConfigWifiResultDialog);
    assertTrue("the result's one button shows", ShadowDialog.getLatestDialog().findViewById(R.id.tv_center).isShown());
  }

  private static void onTheModulesHotspot() {
    // A bare WifiInfo is given the hotspot SSID on its shadow and installed as the WifiManager's
    // connection info, so code that reads the current network sees the module's hotspot.
    WifiInfo hotspot = ShadowWifiInfo.newInstance();
    shadowOf(hotspot).setSSID("MI-8F0C21");
    shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
  }

  /** On the module's hotspot ("MI-8…") the link is the module's web page: a page not in AP mode is no link. */
  @Test
  public void onTheModulesHotspotAModuleWhosePageShowsStationModeIsNotConnected() throws Exception {
    // Mode STA with no basic block: the page answers but reports station mode.
    device("{\"mode\":{\"mode\":\"STA\"}}");
    onTheModulesHotspot();

    ModuleHomeActivity home = Robolectric.buildActivity(ModuleHomeActivity.class).setup().get();
    // Waits for both the status page request and the not-connected text, because the text alone
    // could already show before the page is checked.
    ServedTest.until(() -> device.commands().contains("GET /status.html")
        && ((TextView) home.findViewById(R.id.tv_status)).getText().toString().equals(home.getString(R.string.view_wifi_config_connect_conn_un)));
    assertEquals(home.getString(R.string.view_wifi_config_connect_conn_un), ((TextView) home.findViewById(R.id.tv_status)).getText().toString());
    // Next stays disabled while not connected.
    assertFalse(home.findViewById(R.id.tv_next).isEnabled());
  }

  /** A page in AP mode is the link; it answers no device request, so none is made and no wait covers Next. */
  @Test
  public void onTheModulesHotspotAnAccessPointPageLetsNextBeTappedAtOnce() throws Exception {
    // AP mode plus basic info: the page itself counts as the link.
    device("{\"basic\":{\"DevSN\":\"AB123\",\"M1SwVer\":\"1.2\"},\"mode\":{\"mode\":\"AP\"}}");
    onTheModulesHotspot();

    ModuleHomeActivity home = Robolectric.buildActivity(ModuleHomeActivity.class).setup().get();
    // Polls until Next is enabled and no LoadDialog is showing, then asserts both.
    ServedTest.until(() -> home.findViewById(R.id.tv_next).isEnabled() && !loading());
    assertTrue(home.findViewById(R.id.tv_next).isEnabled());
    assertFalse("no loading dialog covers the screen", loading());
  }

  private static boolean loading() {
    // getShownDialogs also returns dialogs dismissed since, so only those still showing count.
    return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadDialog && d.isShowing());
  }
}

/*
 * Exercises the developer test screens and the network diagnosis screen against a local
 * DeviceServer over TCP. device writes the device data to a temp file, starts the server on it and
 * publishes its address in system properties. It also switches CommManager to TCP and closes any
 * open link. The @After hook stops polling, closes the link, clears DeviceStore and stops the
 * server. CommManager and DeviceStore are singletons, so this setup and teardown keeps one test's
 * link and packs away from the next. The encryption and UDP screen tests use no device.
 */
package com.brirafen.solar.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.comm.CommManager;
import app.json.ConnectionType;
import com.brirafen.solar.R;
import com.brirafen.solar.Test2Activity;
import com.brirafen.solar.Test3Activity;
import com.brirafen.solar.Test4Activity;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.user.activity.module.ModeNetStatusActivity;
import device.cache.DeviceStore;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.device.DeviceServer;

/** Developer screens, the link's session protocol, the collector's network diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest extends AppTest {
  /**
   * The current test's device; it stays null in tests that never call device.
   */
  private DeviceServer device;

  private void device(String json) throws Exception {
    File data = File.createTempFile("device", ".json");
    Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    device = DeviceServer.start("127.0.0.1", 0, data);
    // Publishes the device's host and HTTP URL in the solar.device properties before any screen
    // opens a link.
    System.setProperty("solar.device.host", device.host());
    System.setProperty("solar.device.http", device.httpUrl());
    CommManager.INSTANCE.setConnType(ConnectionType.CONN_TYPE_TCP);
    CommManager.INSTANCE.getDelegate().closeConnection(); // a link an earlier screen left open
    // Location is granted so no permission request blocks the link or the diagnosis.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  @After
  public void stopDevice() throws Exception {
    // Polling stops before the link closes, and DeviceStore is cleared so packs collected here are
    // not seen by the next test.
    CommManager.INSTANCE.getDelegate().stopPolling(true);
    CommManager.INSTANCE.getDelegate().closeConnection();
    DeviceStore.INSTANCE.clearAll();
    if (device != null) device.stop();
  }

  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** The screen's self-test button sets auTEn on the inverter it names (020505004823280139). */
  @Test
  public void testScreenConnectsCollectsEveryParameterPackAndReadsBackWhatItSet() throws Exception {
    // Two parameter packs for the same inverter SN, with keys split between them, so the merged
    // JSON must hold keys from both; auTEn is absent until the self-test sets it.
    device("{\"basic\":{\"DevSN\":\"HX0001\",\"M1SwVer\":\"12\"},\"mode\":{\"count\":5},\"params\":["
        + "{\"DevSN\":\"020505004823280139\",\"DParEn\":\"1\"},{\"DevSN\":\"020505004823280139\",\"MstSlv\":\"0\",\"ACVolt\":\"230\"}]}");
    Test4Activity screen = Robolectric.buildActivity(Test4Activity.class).setup().get();
    // The title's right button opens the link.
    screen.findViewById(R.id.tv_title_right).performClick();
    ServedTest.until(() -> CommManager.INSTANCE.getDelegate().isConnected());
    assertTrue("connected", CommManager.INSTANCE.getDelegate().isConnected());

    screen.findViewById(R.id.tv_dev).performClick();
    ServedTest.until(() -> text(screen, R.id.tv_response).contains("HX0001"));
    assertTrue(text(screen, R.id.tv_response), text(screen, R.id.tv_response).contains("\"DevSN\":\"HX0001\""));

    screen.findViewById(R.id.tv_parameter).performClick();
    // Waits until DeviceStore holds matching packs, then merges them.
    ServedTest.until(DeviceStore.INSTANCE::hasMatchingTtlPack);
    assertTrue("both packs received", DeviceStore.INSTANCE.hasMatchingTtlPack());
    String merged = DeviceStore.INSTANCE.mergeGroupJson();
    assertTrue(merged, merged.contains("DParEn") && merged.contains("ACVolt") && !merged.contains("auTEn"));

    screen.findViewById(R.id.tv_self).performClick();
    // The wait matches on the type of the self-test answer, so an older response text does not
    // satisfy it.
    ServedTest.until(() -> text(screen, R.id.tv_response).contains("\"type\":1,"));
    assertEquals("{\"type\":1,\"result\":\"ok\"}", text(screen, R.id.tv_response));
    // Collecting again must now show auTEn as 1, so the value the self-test set is read back from
    // the device.
    screen.findViewById(R.id.tv_parameter).performClick();
    ServedTest.until(() -> DeviceStore.INSTANCE.mergeGroupJson().contains("auTEn"));
    assertTrue(DeviceStore.INSTANCE.mergeGroupJson(), DeviceStore.INSTANCE.mergeGroupJson().contains("\"auTEn\":\"1\""));
  }

  /** An answer longer than one read, with a nested object and a two-byte character cut by the read's end. */
  @Test
  public void aLongAnswerWithANestedObjectArrivesWhole() throws Exception {
    // ä takes two bytes in UTF-8, so the pad alone is 2200 bytes.
    String pad = "\u00e4".repeat(1100);
    device("{\"basic\":{\"DevSN\":\"HX0001\",\"M1SwVer\":\"12\",\"a\":{\"k\":\"vv\"},\"pad\":\"" + pad + "\"}}");
    Test4Activity screen = Robolectric.buildActivity(Test4Activity.class).setup().get();
    screen.findViewById(R.id.tv_title_right).performClick();
    ServedTest.until(() -> CommManager.INSTANCE.getDelegate().isConnected());
    screen.findViewById(R.id.tv_dev).performClick();
    ServedTest.until(() -> text(screen, R.id.tv_response).contains("HX0001"));
    // The nested object and the full pad must both appear, so no bytes were lost and no split
    // character was garbled.
    assertTrue(text(screen, R.id.tv_response), text(screen, R.id.tv_response).contains("\"k\":\"vv\"") && text(screen, R.id.tv_response).contains(pad));
  }

  @Test
  public void encryptionScreenShowsPlainAndTeaBytes() throws Exception {
    Test2Activity screen = Robolectric.buildActivity(Test2Activity.class).setup().get();
    ((EditText) screen.findViewById(R.id.ev_text)).setText("hello");
    ((EditText) screen.findViewById(R.id.ev_key)).setText("7");
    screen.findViewById(R.id.tv_send).performClick();
    assertEquals("hello", text(screen, R.id.tv_text));
    // The hex row is the ASCII bytes of hello as uppercase hex, each followed by a tab.
    assertEquals("68\t65\t6C\t6C\t6F\t", text(screen, R.id.tv_hex_text));
    String sent = text(screen, R.id.tv_response);
    // The encrypted output must be tab-separated uppercase hex and must not start with the plain
    // bytes.
    assertTrue(sent, sent.matches("([0-9A-F]{2}\t)+") && !sent.startsWith("68\t65\t6C\t6C\t6F\t"));
  }

  @Test
  public void encryptionScreenTakesNoKeyThatIsNotANumber() throws Exception {
    Test2Activity screen = Robolectric.buildActivity(Test2Activity.class).setup().get();
    ((EditText) screen.findViewById(R.id.ev_text)).setText("hello");
    ((EditText) screen.findViewById(R.id.ev_key)).setText("seven");
    // The key seven is not a number, so the response text must stay as it was before the click.
    String before = text(screen, R.id.tv_response);
    screen.findViewById(R.id.tv_send).performClick();
    assertEquals("nothing encrypted", before, text(screen, R.id.tv_response));
  }

  @Test
  public void udpScreenOpensAndShowsTheLoadingOfItsScan() throws Exception {
    Test3Activity screen = Robolectric.buildActivity(Test3Activity.class).setup().get();
    com.brirafen.solar.start.Screens.idle();
    // Once the main looper is idle, the scan's loading dialog must be showing.
    assertTrue("loading", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void diagnosisShowsEachHopOnceTheModuleAnswers() throws Exception {
    // The ssid is URL-encoded, so home%20net must show as home net; the module also reports dev 3,
    // net 3 and an IP.
    device("{\"mode\":{\"count\":5,\"ssid\":\"home%20net\",\"dev\":3,\"net\":3,\"IP\":\"192.168.1.9\"}}");
    ModeNetStatusActivity screen = Robolectric.buildActivity(ModeNetStatusActivity.class).setup().get();
    // Before a refresh the hop icons are INVISIBLE.
    assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_inverter_status).getVisibility());
    screen.findViewById(R.id.iv_net_refresh).performClick();
    // The server icon is waited for, and once it shows, the other hop icons are checked as visible
    // too.
    ServedTest.until(() -> screen.findViewById(R.id.iv_server_status).getVisibility() == View.VISIBLE);
    assertEquals("home net", text(screen, R.id.tv_wifi_ssid));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_inverter_status).getVisibility());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_router_status).getVisibility());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_server_status).getVisibility());
  }
}

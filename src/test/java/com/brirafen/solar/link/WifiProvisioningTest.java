package com.brirafen.solar.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.comm.CommManager;
import app.json.BleVersion;
import app.json.ConnectionType;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.ui.user.activity.module.ModuleHomeActivity;
import com.brirafen.solar.ui.user.activity.module.ModuleNetSendCommActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.device.DeviceServer;

/** J40/J41: connect to the collector over WiFi, then send it the router's name and password. */
@RunWith(RobolectricTestRunner.class)
public class WifiProvisioningTest extends AppTest {
  private DeviceServer device;

  private static void pump(int ms) throws InterruptedException {
    for (int i = 0; i < ms / 100; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  @After
  public void stopDevice() {
    if (device != null) device.stop();
  }

  @Test
  public void routerNameAndPasswordReachTheCollector() throws Exception {
    File data = File.createTempFile("device", ".json");
    Files.write(data.toPath(), "{\"basic\":{\"DevSN\":\"AB123\",\"M1SwVer\":\"1.2\"},\"mode\":{\"count\":5,\"ssid\":\"home\",\"dev\":0,\"net\":0}}"
        .getBytes(StandardCharsets.UTF_8));
    device = DeviceServer.start("127.0.0.1", 0, data);
    System.setProperty("solar.device.host", device.host());
    System.setProperty("solar.device.http", device.httpUrl());
    CommManager.INSTANCE.setConnType(ConnectionType.CONN_TYPE_TCP);
    CommManager.INSTANCE.setIntentAction(BleVersion.NET_CONFIG_ACTION);

    ModuleHomeActivity home = Robolectric.buildActivity(ModuleHomeActivity.class).setup().get();
    pump(2000);
    assertTrue("connected to the collector", CommManager.INSTANCE.getDelegate().isConnected());

    ModuleNetSendCommActivity.Companion.start(home, "router1", "pw1");
    Intent next = shadowOf(home).getNextStartedActivity();
    Robolectric.buildActivity(ModuleNetSendCommActivity.class, next).setup();
    pump(4000);
    assertEquals("router1", device.ssid());
    assertEquals("pw1", device.password());
  }
}

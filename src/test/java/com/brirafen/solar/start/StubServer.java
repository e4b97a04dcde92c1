package com.brirafen.solar.start;

import java.io.File;
import stubs.device.DeviceServer;
import stubs.server.VendorServer;

/** Starts the stand-ins for a run: the vendor server (stubs/server) when -Dsolar.data names a data file, the device
 * (stubs/device) on this machine when -Dsolar.device names one; without them the app's server and device-link calls
 * go nowhere on this machine. */
final class StubServer {
  static VendorServer server;
  static DeviceServer device;

  private StubServer() {}

  static void startFromProperties() throws Exception {
    String deviceData = System.getProperty("solar.device");
    if (deviceData != null) {
      device = DeviceServer.start("127.0.0.1", 0, new File(deviceData));
      System.setProperty("solar.device.host", device.host());
      System.setProperty("solar.device.http", device.httpUrl());
      System.out.println("== device stand-in on " + device.host() + " (web page " + device.httpUrl() + ")");
    }
    System.setProperty("solar.device.host", System.getProperty("solar.device.host", "127.0.0.1"));
    System.setProperty("solar.device.http", System.getProperty("solar.device.http", AppTest.NO_SERVER));
    String data = System.getProperty("solar.data");
    if (data == null) {
      System.setProperty("solar.host", System.getProperty("solar.host", AppTest.NO_SERVER));
      return;
    }
    String files = System.getProperty("solar.files");
    server = VendorServer.start(0, new File(data), files == null ? null : new File(files));
    System.setProperty("solar.host", server.url());
    System.out.println("== vendor server stand-in on " + server.url());
  }

  static void stop() {
    if (server != null) server.stop();
    if (device != null) device.stop();
  }
}

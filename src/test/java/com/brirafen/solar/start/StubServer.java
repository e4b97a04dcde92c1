package com.brirafen.solar.start;

import java.io.File;
import stubs.server.VendorServer;

/** Starts the vendor-server stand-in (stubs/server) for a run when -Dsolar.data names a data file;
 * without one, the app's server calls go nowhere on this machine, as its device-link calls always do. */
final class StubServer {
  private StubServer() {}

  static VendorServer startFromProperties() throws Exception {
    System.setProperty("solar.device.host", System.getProperty("solar.device.host", "127.0.0.1"));
    System.setProperty("solar.device.http", System.getProperty("solar.device.http", AppTest.NO_SERVER));
    String data = System.getProperty("solar.data");
    if (data == null) {
      System.setProperty("solar.host", System.getProperty("solar.host", AppTest.NO_SERVER));
      return null;
    }
    String files = System.getProperty("solar.files");
    VendorServer server = VendorServer.start(0, new File(data), files == null ? null : new File(files));
    System.setProperty("solar.host", server.url());
    System.out.println("== vendor server stand-in on " + server.url());
    return server;
  }

  static void stop(VendorServer server) {
    if (server != null) server.stop();
  }
}

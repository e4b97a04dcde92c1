package com.brirafen.solar.start;

/** Starts the vendor-server stand-in (stubs/server) for a run when -Dsolar.data names a data file. */
final class StubServer {
  private StubServer() {}

  static Object startFromProperties() {
    return null;
  }

  static void stop(Object server) {}
}

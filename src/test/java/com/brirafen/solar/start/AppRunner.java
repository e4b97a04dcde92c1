package com.brirafen.solar.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric and plays a script of user actions (see ScriptedSession):
 *   mvn test-compile exec:java -Dexec.args="SCRIPT [DATA.json [FILES_DIR]]"
 * With a data file, the vendor-server stand-in (stubs/server) answers on localhost from it.
 */
public final class AppRunner {
  public static void main(String[] args) {
    if (args.length < 1) {
      System.err.println("usage: AppRunner SCRIPT [DATA.json [FILES_DIR]]");
      System.exit(2);
    }
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    System.setProperty("solar.script", args[0]);
    if (args.length > 1) System.setProperty("solar.data", args[1]);
    if (args.length > 2) System.setProperty("solar.files", args[2]);
    Result result = new JUnitCore().run(ScriptedSession.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}

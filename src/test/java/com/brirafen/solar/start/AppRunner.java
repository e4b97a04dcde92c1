package com.brirafen.solar.start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric and plays a script of user actions (see ScriptedSession):
 *   mvn test-compile exec:java -Dexec.args="SCRIPT [DATA.json [FILES_DIR]] [--device DEVICE.json]"
 * With a data file, the vendor-server stand-in (stubs/server) answers on localhost from it; with a device data
 * file, the device stand-in (stubs/device) does on this machine.
 */
public final class AppRunner {
  public static void main(String[] argv) {
    List<String> args = new ArrayList<>(Arrays.asList(argv));
    int device = args.indexOf("--device");
    if (device >= 0 && device + 1 < args.size()) {
      System.setProperty("solar.device", args.remove(device + 1));
      args.remove(device);
    }
    if (args.isEmpty() || device >= 0 && System.getProperty("solar.device") == null) {
      System.err.println("usage: AppRunner SCRIPT [DATA.json [FILES_DIR]] [--device DEVICE.json]");
      System.exit(2);
    }
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    System.setProperty("solar.script", args.get(0));
    if (args.size() > 1) System.setProperty("solar.data", args.get(1));
    if (args.size() > 2) System.setProperty("solar.files", args.get(2));
    Thread exited = new Thread(() -> System.out.println("== the app ended its process"));
    Runtime.getRuntime().addShutdownHook(exited);
    Result result = new JUnitCore().run(ScriptedSession.class);
    Runtime.getRuntime().removeShutdownHook(exited);
    for (Failure f : result.getFailures()) {
      // a refusal is printed already (Finger.Refused, loaded by the run's own class loader)
      if (!f.getException().getClass().getName().equals(Finger.Refused.class.getName())) System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}

package com.brirafen.solar.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (surefire skips the name): AppRunner runs it. Plays the script named by -Dsolar.script on the app,
 * from its launcher activity, following the activities it starts, and prints each screen's visible texts with
 * their id names. Script lines:
 *   tap ID | type ID TEXT | pick ID N (row N of a list) | swipe ID N (page N of a pager) | back | wait MS
 *   | shot FILE.png | restart (start the launcher again on the same app data) | # comment
 * An ID is searched in the shown dialog first, then in the current activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScriptedSession {
  private final Screens screens = new Screens();

  @Test
  public void run() throws Exception {
    List<String> lines = Files.readAllLines(Paths.get(System.getProperty("solar.script")), StandardCharsets.UTF_8);
    stubs.server.VendorServer server = StubServer.startFromProperties();
    try {
      screens.launchMain();
      for (String line : lines) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) continue;
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
          case "tap":
            if (!screens.view(p[1]).performClick()) throw new AssertionError("not clickable: " + p[1]);
            break;
          case "type":
            ((TextView) screens.view(p[1])).setText(p.length > 2 ? p[2] : "");
            break;
          case "pick":
            Screens.pick(screens.view(p[1]), Integer.parseInt(p[2]));
            break;
          case "swipe": // a ViewPager, a ViewPager2 or a Banner: each has setCurrentItem(int)
            View pager = screens.view(p[1]);
            pager.getClass().getMethod("setCurrentItem", int.class).invoke(pager, Integer.parseInt(p[2]));
            break;
          case "back":
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) d.onBackPressed(); else screens.current().onBackPressed();
            break;
          case "wait": // real time too, for the app's timers on background threads
            for (long t = 0; t < Long.parseLong(p[1]); t += 100) {
              Thread.sleep(100);
              shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            break;
          case "restart":
            screens.finishAll();
            screens.launchMain();
            continue;
          case "shot":
            screens.shot(p[1]);
            continue;
          default:
            throw new IllegalArgumentException("unknown action: " + line);
        }
        screens.follow();
        screens.screen(line);
      }
    } finally {
      StubServer.stop(server);
    }
  }
}

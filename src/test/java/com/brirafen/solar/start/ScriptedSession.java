package com.brirafen.solar.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
  private final Deque<Activity> stack = new ArrayDeque<>();

  @Test
  public void run() throws Exception {
    List<String> lines = Files.readAllLines(Paths.get(System.getProperty("solar.script")), StandardCharsets.UTF_8);
    Object server = StubServer.startFromProperties();
    try {
      launchMain();
      for (String line : lines) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) continue;
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
          case "tap":
            if (!view(p[1]).performClick()) throw new AssertionError("not clickable: " + p[1]);
            break;
          case "type":
            ((TextView) view(p[1])).setText(p.length > 2 ? p[2] : "");
            break;
          case "pick":
            pick(view(p[1]), Integer.parseInt(p[2]));
            break;
          case "swipe":
            ((ViewPager) view(p[1])).setCurrentItem(Integer.parseInt(p[2]));
            break;
          case "back":
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) d.onBackPressed(); else current().onBackPressed();
            break;
          case "wait":
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(p[1])));
            break;
          case "restart":
            while (!stack.isEmpty()) stack.pop().finish();
            launchMain();
            continue;
          case "shot":
            shot(p[1]);
            continue;
          default:
            throw new IllegalArgumentException("unknown action: " + line);
        }
        follow();
        screen(line);
      }
    } finally {
      StubServer.stop(server);
    }
  }

  private void launchMain() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    start(launch);
    follow();
    screen("start " + current().getClass().getSimpleName());
  }

  /** Brings up each activity the current one started, and drops the finished ones. */
  private void follow() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null && !stack.isEmpty()) next = shadowOf(current()).getNextStartedActivity();
      while (!stack.isEmpty() && current().isFinishing()) stack.pop();
      if (next == null) break;
      start(next);
    }
    if (stack.isEmpty()) System.out.println("== the app closed");
  }

  private void start(Intent intent) {
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      stack.push(Robolectric.buildActivity(cls, intent).setup().get());
    } catch (ClassNotFoundException e) {
      throw new AssertionError("started activity not in the build: " + intent.getComponent().getClassName());
    }
  }

  private Activity current() {
    if (stack.isEmpty()) throw new AssertionError("no activity is shown");
    return stack.peek();
  }

  private View view(String idName) {
    Activity a = current();
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    View v = null;
    Dialog d = ShadowDialog.getLatestDialog();
    if (id != 0 && d != null && d.isShowing()) v = d.findViewById(id);
    if (v == null && id != 0) v = a.findViewById(id);
    if (v == null) throw new IllegalArgumentException("no view with id " + idName);
    return v;
  }

  private static void pick(View list, int row) {
    if (list instanceof RecyclerView) {
      RecyclerView r = (RecyclerView) list;
      r.measure(0, 0);
      r.layout(0, 0, 1080, 1920);
      RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(row);
      if (h == null) throw new AssertionError("no row " + row);
      h.itemView.performClick();
    } else {
      AdapterView<?> a = (AdapterView<?>) list;
      a.performItemClick(a.getChildAt(row), row, a.getItemIdAtPosition(row));
    }
  }

  private void shot(String file) throws Exception {
    View root = current().getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing() && d.getWindow() != null) d.getWindow().getDecorView().draw(new Canvas(b));
    File f = new File(file);
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + f.getAbsolutePath());
  }

  private void screen(String after) {
    shadowOf(Looper.getMainLooper()).idle();
    if (stack.isEmpty()) return;
    Activity a = current();
    System.out.println("== " + after + " -> " + a.getClass().getSimpleName());
    dump(a.getWindow().getDecorView(), a);
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing() && d.getWindow() != null) {
      System.out.println("  -- dialog " + d.getClass().getSimpleName());
      dump(d.getWindow().getDecorView(), a);
    }
  }

  private static void dump(View v, Activity a) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
      if (text != null && text.length() > 0) {
        String name = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
            ? a.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("  [" + name + "] " + text + (t.getText().length() == 0 ? "  (hint)" : ""));
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), a);
    }
  }
}

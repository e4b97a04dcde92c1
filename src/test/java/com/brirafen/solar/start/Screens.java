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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user would, for the start and the tests: the activity stack, views by id name, texts. */
public final class Screens {
  private final Deque<Activity> stack = new ArrayDeque<>();
  private String lastToast;

  /** Finishes every shown activity, as when the app is closed. */
  public void finishAll() {
    while (!stack.isEmpty()) stack.pop().finish();
  }

  public void launchMain() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    start(launch);
    follow();
    screen("start " + current().getClass().getSimpleName());
  }

  /** Brings up each activity the current one started, and drops the finished ones. */
  public void follow() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null && !stack.isEmpty()) next = shadowOf(current()).getNextStartedActivity();
      while (!stack.isEmpty() && current().isFinishing()) stack.pop();
      if (next == null) break;
      if (next.getComponent() == null) {
        System.out.println("== asks the system: " + next.getAction());
        continue;
      }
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

  public Activity current() {
    if (stack.isEmpty()) throw new AssertionError("no activity is shown");
    return stack.peek();
  }

  public View view(String idName) {
    Activity a = current();
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    View v = null;
    Dialog d = ShadowDialog.getLatestDialog();
    if (id != 0 && d != null && d.isShowing()) v = d.findViewById(id);
    if (v == null && id != 0) v = a.findViewById(id);
    if (v == null) throw new IllegalArgumentException("no view with id " + idName);
    return v;
  }

  public static void pick(View list, int row) {
    if (list instanceof RecyclerView) {
      row(list, row).performClick();
    } else {
      AdapterView<?> a = (AdapterView<?>) list;
      a.performItemClick(a.getChildAt(row), row, a.getItemIdAtPosition(row));
    }
  }

  /** Row i of a RecyclerView, laid out on a phone-sized screen first. */
  public static View row(View list, int i) {
    RecyclerView r = (RecyclerView) list;
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(i);
    if (h == null) throw new AssertionError("no row " + i);
    return h.itemView;
  }

  /** The first fragment of that class among these and their children. */
  @SuppressWarnings("unchecked")
  public static <T extends Fragment> T fragment(List<Fragment> in, Class<T> cls) {
    for (Fragment f : in) {
      if (cls.isInstance(f)) return (T) f;
      T inner = fragment(f.getChildFragmentManager().getFragments(), cls);
      if (inner != null) return inner;
    }
    return null;
  }

  public void shot(String file) throws Exception {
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

  public void screen(String after) {
    shadowOf(Looper.getMainLooper()).idle();
    if (stack.isEmpty()) return;
    Activity a = current();
    System.out.println("== " + after + " -> " + a.getClass().getSimpleName());
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    if (toast != null && !toast.toString().equals(lastToast)) System.out.println("  (toast) " + toast);
    lastToast = toast == null ? null : toast.toString();
    for (String line : texts()) System.out.println("  " + line);
  }

  /** Runs what the main looper has queued. */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The visible texts of the current screen and of a shown dialog, each as "[id] text". */
  public List<String> texts() {
    return texts(current());
  }

  /** The visible texts of a screen and of a shown dialog, each as "[id] text". */
  public static List<String> texts(Activity a) {
    List<String> out = new ArrayList<>();
    dump(a.getWindow().getDecorView(), a, out);
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing() && d.getWindow() != null) {
      out.add("-- dialog " + d.getClass().getSimpleName());
      dump(d.getWindow().getDecorView(), a, out);
    }
    return out;
  }

  private static void dump(View v, Activity a, List<String> out) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
      if (text != null && text.length() > 0) {
        String name = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
            ? a.getResources().getResourceEntryName(v.getId()) : "";
        out.add("[" + name + "] " + text + (t.getText().length() == 0 ? "  (hint)" : ""));
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), a, out);
    }
  }
}

package com.brirafen.solar.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user would, for the start and the tests: the activity stack (a covered screen is paused, and
 * resumed when the one above it finishes and is destroyed, getting its result if it started it for one), views by id
 * name (a shown pop-up window, then a shown dialog, then the screen; a shown view before a hidden one; the tests'
 * lookup, which the start's Finger makes strict), texts.
 */
public final class Screens {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private Toast lastToast;
  /** The toast the last action brought up (shown in a shot), or null. */
  private Toast shownToast;
  /** The last intent without a component the app started (a request to the system), or null. */
  Intent systemAsked;
  /** The last runtime permission request not yet answered, or null. */
  Intent permissionAsked;

  /** The request each screen started for a result was started with. */
  private final java.util.Map<Activity, Intent> forResult = new java.util.HashMap<>();

  /** Finishes every shown activity, as when the app is closed: each is paused, stopped and destroyed. */
  public void finishAll() {
    while (!stack.isEmpty()) {
      stack.peek().get().finish();
      close(stack.pop());
    }
    forResult.clear();
  }

  public void launchMain() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    start(launch);
    follow();
    screen("start " + current().getClass().getSimpleName());
  }

  /** Brings up each activity the current one started, and drops the finished ones (a result goes to the one below). */
  public void follow() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null && !stack.isEmpty()) next = shadowOf(current()).getNextStartedActivity();
      boolean uncovered = false;
      while (!stack.isEmpty() && current().isFinishing()) {
        Activity done = current();
        close(stack.pop());
        Intent request = forResult.remove(done);
        if (request != null && !stack.isEmpty()) {
          shadowOf(current()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        uncovered = true;
      }
      if (next == null && uncovered && !stack.isEmpty()) {
        stack.peek().resume();
        continue;
      }
      if (next == null) break;
      if (next.getComponent() == null) {
        String[] permissions = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        System.out.println("== asks the system: " + next.getAction() + (next.getData() == null ? "" : " " + next.getData())
            + (permissions == null ? "" : " " + String.join(", ", permissions)));
        if (permissions == null) systemAsked = next; else permissionAsked = next;
        continue;
      }
      if (!stack.isEmpty() && !current().isFinishing()) stack.peek().pause();
      boolean result = requestCode(next) >= 0;
      start(next);
      if (result) forResult.put(current(), next);
    }
    if (stack.isEmpty()) System.out.println("== the app closed");
  }

  /** The request code the intent was started with (-1: not for a result). */
  private static int requestCode(Intent started) {
    try {
      Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
          ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
      java.lang.reflect.Field f = instrumentation.getClass().getDeclaredField("startedActivitiesForResults");
      f.setAccessible(true);
      for (Object r : (List<?>) f.get(instrumentation)) {
        if (((org.robolectric.shadows.ShadowActivity.IntentForResult) r).intent == started) {
          return ((org.robolectric.shadows.ShadowActivity.IntentForResult) r).requestCode;
        }
      }
      return -1;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A finished screen goes as on a phone: paused, stopped and destroyed. */
  private static void close(ActivityController<? extends Activity> screen) {
    Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
    if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
    if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
    screen.destroy();
  }

  private void start(Intent intent) {
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      stack.push(Robolectric.buildActivity(cls, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new AssertionError("started activity not in the build: " + intent.getComponent().getClassName());
    }
  }

  boolean anyShown() {
    return !stack.isEmpty();
  }

  public Activity current() {
    if (stack.isEmpty()) throw new AssertionError("no activity is shown");
    return stack.peek().get();
  }

  /** The pop-up window shown last, while it is shown (not a text field's cursor handle). */
  static PopupWindow popup() {
    PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return p != null && p.isShowing() && !p.getContentView().getClass().getName().startsWith("android.widget.Editor$") ? p : null;
  }

  /** The dialog shown last over this screen (or over no screen), while it is shown. */
  static Dialog dialog(Activity a) {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog d = shown.get(i);
      Context c = d.getContext();
      while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
      if (d.isShowing() && d.getWindow() != null && (c == a || !(c instanceof Activity))) return d;
    }
    return null;
  }

  /** The windows a user sees, topmost first: a pop-up window, a dialog, the screen. */
  List<View> windows() {
    List<View> out = new ArrayList<>();
    if (popup() != null) out.add(popup().getContentView().getRootView());
    if (dialog(current()) != null) out.add(dialog(current()).getWindow().getDecorView());
    out.add(current().getWindow().getDecorView());
    return out;
  }

  public View view(String idName) {
    Activity a = current();
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    View v = null;
    for (View w : windows()) if (v == null && id != 0) v = shown(w, id);
    for (View w : windows()) if (v == null && id != 0) v = w.findViewById(id);
    if (v == null) throw new IllegalArgumentException("no view with id " + idName);
    return v;
  }

  /** The view on screen: shown, and not laid out off it (a pager's other pages, a list scrolled away). */
  private static View shown(View v, int id) {
    if (!v.isShown() || v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
    if (v.getId() == id) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = shown(((ViewGroup) v).getChildAt(i), id);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The Back key, to the topmost window (a pop-up window, a dialog, else the screen's onKeyDown/onKeyUp). */
  public void back() {
    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
    if (popup() != null) {
      View w = popup().getContentView().getRootView();
      w.dispatchKeyEvent(down);
      w.dispatchKeyEvent(up);
    } else if (dialog(current()) != null) {
      dialog(current()).dispatchKeyEvent(down);
      dialog(current()).dispatchKeyEvent(up);
    } else {
      current().dispatchKeyEvent(down);
      current().dispatchKeyEvent(up);
    }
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
    List<View> windows = windows();
    for (int i = windows.size() - 1; i >= 0; i--) { // bottom first, each where its window sits on the screen
      View w = windows.get(i);
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
      Rect at = place(w);
      Canvas c = new Canvas(b);
      if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
      c.translate(at.left, at.top);
      w.draw(c);
    }
    if (shownToast != null && shownToast.getView() != null) { // laid out and placed as the system shows it
      View t = shownToast.getView();
      t.measure(View.MeasureSpec.makeMeasureSpec(b.getWidth(), View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(b.getHeight(), View.MeasureSpec.AT_MOST));
      t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
      Rect at = new Rect();
      Gravity.apply(shownToast.getGravity(), t.getWidth(), t.getHeight(), new Rect(0, 0, b.getWidth(), b.getHeight()),
          shownToast.getXOffset(), shownToast.getYOffset(), at);
      Canvas c = new Canvas(b);
      c.translate(at.left, at.top);
      t.draw(c);
    }
    File f = new File(file);
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + f.getAbsolutePath());
  }

  /** Where a window (its root view) sits on the screen. */
  static Rect place(View window) {
    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
    android.util.DisplayMetrics m = window.getResources().getDisplayMetrics();
    Rect at = new Rect();
    Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, m.widthPixels, m.heightPixels), lp.x, lp.y, at);
    return at;
  }

  /** Draws the shown windows as the phone's display does a frame (a scroll animated in drawing, as a ViewPager's
   * settling, moves on). */
  void frame() {
    if (stack.isEmpty()) return;
    for (View w : windows()) {
      if (w.getWidth() > 0 && w.getHeight() > 0) w.draw(new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888)));
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  public void screen(String after) {
    shadowOf(Looper.getMainLooper()).idle();
    frame();
    frame();
    if (stack.isEmpty()) return;
    Activity a = current();
    System.out.println("== " + after + " -> " + a.getClass().getSimpleName());
    Toast toast = ShadowToast.getLatestToast();
    if (toast != null && toast != lastToast) {
      List<String> view = new ArrayList<>();
      if (toast.getView() != null) dump(toast.getView(), a, view, false, false);
      System.out.println("  (toast) " + (view.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", view)));
    }
    shownToast = toast != lastToast ? toast : null;
    lastToast = toast;
    for (String line : texts(a, true)) System.out.println("  " + line.replace("\n", " / "));
  }

  /** Runs what the main looper has queued. */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The visible texts of the current screen and of a shown dialog, each as "[id] text". */
  public List<String> texts() {
    return texts(current());
  }

  /** The visible texts of a screen, of a shown dialog and of a shown pop-up window, each as "[id] text". */
  public static List<String> texts(Activity a) {
    return texts(a, false);
  }

  /** The texts, marked (for the start) where a user can't see or use them: 0 px, off the window, disabled. */
  private static List<String> texts(Activity a, boolean marked) {
    List<String> out = new ArrayList<>();
    dump(a.getWindow().getDecorView(), a, out, true, marked);
    if (dialog(a) != null) {
      out.add("-- dialog " + dialog(a).getClass().getSimpleName());
      dump(dialog(a).getWindow().getDecorView(), a, out, true, marked);
    }
    if (popup() != null) {
      out.add("-- pop-up window");
      dump(popup().getContentView(), a, out, true, marked);
    }
    return out;
  }

  private static void dump(View v, Activity a, List<String> out, boolean shownOnly, boolean marked) {
    if (shownOnly ? !v.isShown() : v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
      if (text != null && text.length() > 0) {
        String name = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
            ? a.getResources().getResourceEntryName(v.getId()) : "";
        out.add("[" + name + "] " + text + (t.getText().length() == 0 ? "  (hint)" : "") + (!marked ? ""
            : v.getWidth() == 0 || v.getHeight() == 0 ? "  (0 px)" : !v.getGlobalVisibleRect(new Rect()) ? "  (off the window)"
            : !v.isEnabled() ? "  (disabled)" : ""));
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), a, out, shownOnly, marked);
    }
  }
}

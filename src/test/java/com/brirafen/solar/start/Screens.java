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
 * resumed when the one above it finishes and is destroyed), views by id name (a shown pop-up window, then a shown
 * dialog, then the screen; a shown view before a hidden one), texts.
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

  /** Finishes every shown activity, as when the app is closed. */
  public void finishAll() {
    while (!stack.isEmpty()) stack.pop().get().finish();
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
      boolean uncovered = false;
      while (!stack.isEmpty() && current().isFinishing()) {
        close(stack.pop());
        uncovered = true;
      }
      if (next == null && uncovered && !stack.isEmpty()) {
        stack.peek().resume();
        continue;
      }
      if (next == null) break;
      if (next.getComponent() == null) {
        String[] permissions = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        System.out.println("== asks the system: " + next.getAction()
            + (permissions == null ? "" : " " + String.join(", ", permissions)));
        if (permissions == null) systemAsked = next; else permissionAsked = next;
        continue;
      }
      if (!stack.isEmpty() && !current().isFinishing()) stack.peek().pause();
      start(next);
    }
    if (stack.isEmpty()) System.out.println("== the app closed");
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

  public Activity current() {
    if (stack.isEmpty()) throw new AssertionError("no activity is shown");
    return stack.peek().get();
  }

  /** The pop-up window shown last, while it is shown. */
  private static PopupWindow popup() {
    PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return p != null && p.isShowing() ? p : null;
  }

  /** The dialog shown last over this screen (or over no screen), while it is shown. */
  private static Dialog dialog(Activity a) {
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
  private List<View> windows() {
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
      Rect at = new Rect();
      Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, b.getWidth(), b.getHeight()), lp.x, lp.y, at);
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

  public void screen(String after) {
    shadowOf(Looper.getMainLooper()).idle();
    if (stack.isEmpty()) return;
    Activity a = current();
    System.out.println("== " + after + " -> " + a.getClass().getSimpleName());
    Toast toast = ShadowToast.getLatestToast();
    if (toast != null && toast != lastToast) {
      List<String> view = new ArrayList<>();
      if (toast.getView() != null) dump(toast.getView(), a, view, false);
      System.out.println("  (toast) " + (view.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", view)));
    }
    shownToast = toast != lastToast ? toast : null;
    lastToast = toast;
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

  /** The visible texts of a screen, of a shown dialog and of a shown pop-up window, each as "[id] text". */
  public static List<String> texts(Activity a) {
    List<String> out = new ArrayList<>();
    dump(a.getWindow().getDecorView(), a, out, true);
    if (dialog(a) != null) {
      out.add("-- dialog " + dialog(a).getClass().getSimpleName());
      dump(dialog(a).getWindow().getDecorView(), a, out, true);
    }
    if (popup() != null) {
      out.add("-- pop-up window");
      dump(popup().getContentView(), a, out, true);
    }
    return out;
  }

  private static void dump(View v, Activity a, List<String> out, boolean shownOnly) {
    if (shownOnly ? !v.isShown() : v.getVisibility() != View.VISIBLE) return;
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
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), a, out, shownOnly);
    }
  }
}

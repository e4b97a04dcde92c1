package com.brirafen.solar.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.youth.banner.Banner;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The user's finger, for the start's script: it reaches only what a user can touch on the shown windows (a pop-up
 * window, a dialog, the screen): a view that is shown, not 0 px, inside its window, enabled, and not under a dialog or
 * a pop-up window; any other is refused with the reason. A tap, a long press, a swipe and a drag are touch events
 * handed to the window at the view's place, as the screen's input does: a focusable field takes focus, a view that
 * reacts only to touch gets it, and a tap on a label reaches the row that holds it.
 * Addresses: NAME (the view with that id name, a shown one first), NAME#N (the N-th shown one, from 0), "TEXT" (the
 * shown view reading TEXT), A/B (B inside A: an address, or a number N for the N-th shown child of a view group).
 */
final class Finger {
  /** A view a finger can't reach, or a gesture that didn't take: the script stops. */
  static final class Refused extends RuntimeException {
    Refused(String why) {
      super(why);
    }
  }

  private final Screens screens;

  Finger(Screens screens) {
    this.screens = screens;
  }

  /** The address at the start of rest (a quoted text keeps its spaces) and what follows it. */
  static String[] address(String rest) {
    rest = rest.trim();
    boolean quoted = false;
    int i = 0;
    for (; i < rest.length() && (quoted || !Character.isWhitespace(rest.charAt(i))); i++) {
      if (rest.charAt(i) == '"') quoted = !quoted;
    }
    return new String[] {rest.substring(0, i), rest.substring(i).trim()};
  }

  /** The view at that address, reachable or not (reach says why not). */
  View find(String address) {
    return find(null, address);
  }

  /** The view at that address inside in (or on the shown windows when in is null). */
  View find(View in, String address) {
    View v = null;
    for (String part : parts(address)) {
      if (v == null) {
        v = pick(in == null ? screens.windows() : List.of(in), part, address);
      } else if (part.matches("\\d+")) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
          if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) shown.add(((ViewGroup) v).getChildAt(i));
        }
        int n = Integer.parseInt(part);
        if (n >= shown.size()) throw new Refused("no child " + n + " in " + address + " (it shows " + shown.size() + ")");
        v = shown.get(n);
      } else {
        v = pick(List.of(v), part, address);
      }
    }
    return v;
  }

  /** A's parts, split at the slashes outside quotes. */
  private static List<String> parts(String address) {
    List<String> out = new ArrayList<>();
    boolean quoted = false;
    int from = 0;
    for (int i = 0; i <= address.length(); i++) {
      if (i < address.length() && address.charAt(i) == '"') quoted = !quoted;
      if (i == address.length() || address.charAt(i) == '/' && !quoted) {
        out.add(address.substring(from, i));
        from = i + 1;
      }
    }
    return out;
  }

  /** The view NAME, NAME#N or "TEXT" in these roots: a reachable one first, else the first (to say why). */
  private View pick(List<View> roots, String part, String address) {
    int hash = part.startsWith("\"") ? -1 : part.lastIndexOf('#');
    String key = hash > 0 ? part.substring(0, hash) : part;
    List<View> found = new ArrayList<>();
    if (key.startsWith("\"")) {
      String text = key.replace("\"", "");
      for (View r : roots) collect(r, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())
          || v.getContentDescription() != null && text.equals(v.getContentDescription().toString()), found);
    } else {
      Resources res = screens.current().getResources();
      int id = res.getIdentifier(key, "id", screens.current().getPackageName());
      int android = res.getIdentifier(key, "id", "android");
      if (id == 0 && android == 0) throw new Refused("no view is named " + key);
      for (int want : new int[] {id, android}) { // Android's id when no view has the app's
        if (found.isEmpty() && want != 0) for (View r : roots) collect(r, v -> v.getId() == want, found);
      }
    }
    if (found.isEmpty()) throw new Refused("no view " + key + " on the screen");
    if (hash > 0) {
      List<View> shown = new ArrayList<>();
      for (View v : found) if (v.isShown()) shown.add(v);
      int n = Integer.parseInt(part.substring(hash + 1));
      if (n >= shown.size()) throw new Refused("only " + shown.size() + " shown views are " + key);
      return shown.get(n);
    }
    for (View v : found) if (why(v) == null) return v;
    return found.get(0);
  }

  /** Every view inside v (v too) that is such a one. */
  static void collect(View v, java.util.function.Predicate<View> such, List<View> out) {
    if (such.test(v)) out.add(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), such, out);
  }

  /** The view at that address, if a finger can reach it. */
  View reach(String address) {
    return reach(find(address));
  }

  /** The view, if a finger can reach it. */
  View reach(View v) {
    refuse(why(v));
    return v;
  }

  /** Stops the script with the reason, when there is one. */
  static void refuse(String why) {
    if (why != null) throw new Refused(why);
  }

  /** Why a finger can't reach the view, or null. */
  String why(View v) {
    String hidden = hidden(v);
    if (hidden != null) return hidden;
    Rect r = new Rect();
    if (!v.getGlobalVisibleRect(r)) {
      int[] at = new int[2];
      v.getLocationInWindow(at);
      return outside(v, "it", "its top left", at[0], at[1]);
    }
    if (!v.isEnabled()) return "it is disabled";
    return over(v);
  }

  /** That what (its point at x, y of v's window) lies outside what the window shows. */
  private static String outside(View v, String what, String point, float x, float y) {
    View w = v.getRootView();
    return what + " lies outside what the window shows (" + point + " at " + (int) x + "," + (int) y + " of a " + w.getWidth() + "x"
        + w.getHeight() + " window)";
  }

  /** Why no scroll shows the view (not on the screen, hidden or inside a hidden view, 0 px), or null. */
  String hidden(View v) {
    if (!v.isAttachedToWindow()) return "it is not on the screen";
    for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
      if (p.getVisibility() != View.VISIBLE) {
        String how = p.getVisibility() == View.GONE ? "gone" : "invisible";
        return p == v ? "it is hidden (" + how + ")" : "it is inside a hidden view (" + name(p) + ", " + how + ")";
      }
    }
    if (v.getWidth() == 0 || v.getHeight() == 0) return "it is " + v.getWidth() + "x" + v.getHeight() + " px";
    return null;
  }

  /** Why a finger on the view's shown part doesn't reach its window (a dialog or pop-up window over it), or null. */
  String over(View v) {
    Rect r = visible(v);
    android.app.Dialog d = Screens.dialog(screens.current());
    android.widget.PopupWindow pop = Screens.popup();
    Rect at = Screens.place(v.getRootView());
    for (View w : screens.windows()) {
      if (w == v.getRootView()) return null;
      if (d != null && w == d.getWindow().getDecorView()) return "a dialog is over it";
      if (pop != null && (pop.isFocusable() || Screens.place(w).contains(at.left + r.centerX(), at.top + r.centerY()))) {
        return "a pop-up window is over it";
      }
    }
    return "its window is under the shown one";
  }

  private String name(View v) {
    return v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId())
        : v.getClass().getSimpleName();
  }

  /** A tap: down and up at the middle of the view's shown part. */
  void tap(View v) {
    float[] p = middle(v);
    long down = SystemClock.uptimeMillis();
    touch(v, MotionEvent.ACTION_DOWN, down, p[0], p[1]);
    idle(50);
    touch(v, MotionEvent.ACTION_UP, down, p[0], p[1]);
    idle(ViewConfiguration.getPressedStateDuration() + 50);
  }

  /** A press at the middle of the view's shown part moved dx, dy px and lifted, held past the long-press time first on
   * a row of a list whose ItemTouchHelper drags rows on a long press; what it set going settles. */
  void drag(View v, float dx, float dy) throws Exception {
    float[] p = middle(v);
    View w = v.getRootView();
    if (!new RectF(0, 0, w.getWidth(), w.getHeight()).contains(p[0] + dx, p[1] + dy)) {
      refuse(outside(v, "the drag's end", "the finger lifted", p[0] + dx, p[1] + dy));
    }
    drag(v, p[0], p[1], p[0] + dx, p[1] + dy, dragsOnHold(v));
    settle();
  }

  /** Whether the view lies in a row of a list whose ItemTouchHelper starts a drag on a long press. */
  private static boolean dragsOnHold(View v) throws Exception {
    for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
      if (!(row.getParent() instanceof RecyclerView)) continue;
      RecyclerView list = (RecyclerView) row.getParent();
      for (int i = 0; i < list.getItemDecorationCount(); i++) {
        if (!(list.getItemDecorationAt(i) instanceof ItemTouchHelper)) continue;
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).isLongPressDragEnabled();
      }
    }
    return false;
  }

  /** A long press: down, held past the long-press time, up. */
  void hold(View v) {
    float[] p = middle(v);
    long down = SystemClock.uptimeMillis();
    touch(v, MotionEvent.ACTION_DOWN, down, p[0], p[1]);
    idle(ViewConfiguration.getLongPressTimeout() + 100);
    touch(v, MotionEvent.ACTION_UP, down, p[0], p[1]);
    idle(100);
  }

  /** Row N of a list (a RecyclerView or an AdapterView) as it is laid out on the window now. */
  View row(View list, int n, String address) {
    View row = null;
    if (list instanceof RecyclerView) {
      RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
      row = h == null ? null : h.itemView;
    } else if (list instanceof AdapterView) {
      AdapterView<?> a = (AdapterView<?>) list;
      int i = n - a.getFirstVisiblePosition();
      row = i >= 0 && i < a.getChildCount() ? a.getChildAt(i) : null;
    }
    if (row == null) refuse(why(list)); // a hidden list: no scroll shows its rows
    if (row == null) throw new Refused("row " + n + " is not laid out on the window; scroll " + address + " " + n + " shows it");
    String why = why(row);
    if (why != null) throw new Refused("row " + n + ": " + why);
    return row;
  }

  /** Turns a pager (ViewPager, ViewPager2, Banner) to page n with a swipe a page, or a wheel to item n (what the
   * wheel shows then, or null). A looping banner's copies at its ends show its last page and its first: a swipe onto
   * one leaves the banner on that page. */
  String swipe(View v, int n, String address) throws Exception {
    View pager = v instanceof ViewPager || v instanceof ViewPager2 ? v : null;
    if (pager == null) {
      try {
        pager = (View) v.getClass().getMethod("getViewPager2").invoke(v); // a Banner
      } catch (NoSuchMethodException notBanner) {
        return wheel(v, n, address);
      }
    }
    Rect r = visible(v);
    boolean loops = v instanceof Banner && ((Banner) v).isInfiniteLoop();
    int shows = !loops ? n : n == 0 ? ((Banner) v).getRealCount() : n == ((Banner) v).getItemCount() - 1 ? 1 : n;
    for (int tries = 0; page(v) != n && (tries == 0 || page(v) != shows); tries++) {
      int was = page(v);
      if (tries > 20) throw new Refused("the pager stays on page " + was);
      int dir = n > was ? -1 : 1; // the finger moves left to the next page
      float y = r.exactCenterY();
      float from = dir < 0 ? r.right - 4 : r.left + 4;
      drag(v, from, y, from + dir * r.width() * 3 / 4f, y, false);
      settle();
      if (page(v) == was) throw new Refused("the swipe did not turn page " + was);
    }
    return null;
  }

  /** The page a pager shows: a Banner's, the page under its middle (it may report a page a scroll it set going never
   * reached, as when its data came while it was hidden), else its current item. */
  private static int page(View v) throws Exception {
    if (!(v instanceof Banner)) return (int) v.getClass().getMethod("getCurrentItem").invoke(v);
    RecyclerView pages = (RecyclerView) ((Banner) v).getViewPager2().getChildAt(0);
    return pages.getChildAdapterPosition(pages.findChildViewUnder(pages.getWidth() / 2f, pages.getHeight() / 2f));
  }

  /** A wheel (a view with getCurrentItem or getCurrentPosition) turned by drags across it until item n is in the middle. */
  private String wheel(View v, int n, String address) throws Exception {
    Method current;
    try {
      current = v.getClass().getMethod("getCurrentItem");
    } catch (NoSuchMethodException e) {
      try {
        current = v.getClass().getMethod("getCurrentPosition");
      } catch (NoSuchMethodException none) {
        throw new Refused("it is neither a pager nor a wheel");
      }
    }
    Rect r = visible(v);
    for (int swipes = 0; (int) current.invoke(v) != n; swipes++) {
      if (swipes > 40) throw new Refused("the wheel stays on item " + current.invoke(v));
      int dir = n > (int) current.invoke(v) ? -1 : 1; // the finger moves up to the items below
      float x = r.exactCenterX();
      float y = dir < 0 ? r.bottom - 2 : r.top + 2;
      long down = SystemClock.uptimeMillis();
      touch(v, MotionEvent.ACTION_DOWN, down, x, y);
      for (int moved = 0; moved < r.height() - 4 && (int) current.invoke(v) != n; moved += 3) {
        y += dir * 3;
        idle(16);
        touch(v, MotionEvent.ACTION_MOVE, down, x, y);
      }
      touch(v, MotionEvent.ACTION_UP, down, x, y);
      idle(300);
    }
    Object item = current.getName().equals("getCurrentItem")
        ? ((com.contrarywind.view.WheelView) v).getAdapter().getItem(n) : v.getClass().getMethod("getSelectionItem").invoke(v);
    return "(wheel " + address + ") item " + n + ": " + item;
  }

  /** A drag from one point to another in the view's window (held first), in ten moves, and the finger lifted. */
  private void drag(View v, float x0, float y0, float x1, float y1, boolean held) {
    long down = SystemClock.uptimeMillis();
    touch(v, MotionEvent.ACTION_DOWN, down, x0, y0);
    if (held) idle(ViewConfiguration.getLongPressTimeout() + 100);
    // A row held past its list's edge scrolls the list every frame until it is let go: while it is held, frames come
    // as the clock moves (as on a phone), not each at once after the one before, which would never let an idle end.
    ShadowChoreographer.setPaused(held);
    for (int i = 1; i <= 10; i++) {
      idle(16);
      touch(v, MotionEvent.ACTION_MOVE, down, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
    }
    touch(v, MotionEvent.ACTION_UP, down, x1, y1);
    ShadowChoreographer.setPaused(false);
  }

  /** What a gesture set going (a page, a view snapping to a side) settles, drawn frame by frame. */
  private void settle() {
    for (int i = 0; i < 10; i++) {
      idle(100);
      screens.frame();
    }
  }

  private static Rect visible(View v) {
    Rect r = new Rect();
    v.getGlobalVisibleRect(r);
    return r;
  }

  private static float[] middle(View v) {
    Rect r = visible(v);
    return new float[] {r.exactCenterX(), r.exactCenterY()};
  }

  /** A touch event at x, y of the view's window, handed to that window. */
  private static void touch(View v, int action, long down, float x, float y) {
    MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
    v.getRootView().dispatchTouchEvent(e);
    e.recycle();
  }

  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }
}

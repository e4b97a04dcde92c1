package com.brirafen.solar.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Small steps the tests of this package share: lists laid out, texts, the screen a tap started, menus. */
final class Ui {
  private Ui() {}

  static RecyclerView list(View root, int id) {
    RecyclerView r = root.findViewById(id);
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    return r;
  }

  static RecyclerView list(Activity a, int id) {
    return list(a.getWindow().getDecorView(), id);
  }

  static View row(RecyclerView r, int i) {
    return r.findViewHolderForAdapterPosition(i).itemView;
  }

  /** The rows of data (an emptied list shows one "no data" row). */
  static int count(RecyclerView r) {
    return ((com.android.module_core.base.BaseRecyclerAdapter<?, ?>) r.getAdapter()).getCount();
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  static String text(Activity a, int id) {
    return text(a.getWindow().getDecorView(), id);
  }

  /** The activity the given one started, created and shown. */
  @SuppressWarnings("unchecked")
  static <T extends Activity> ActivityController<T> started(Activity from) throws Exception {
    Intent next = shadowOf(from).getNextStartedActivity();
    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null) throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
    return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
  }

  static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
    for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
    throw new AssertionError("no page " + type.getSimpleName());
  }

  /** Picks row i of the drop-down menu just shown. */
  static void menu(int i) {
    Screens.pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view), i);
    Screens.idle();
  }

  /** Taps the confirm button of the alert just shown. */
  static void confirm() {
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    Screens.idle();
  }
}

package com.brirafen.solar.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.brirafen.solar.R;
import org.robolectric.Robolectric;

/** Small steps the account tests share: open a screen, type, the started screen, the last toast. */
final class Ui {
  private Ui() {}

  static <T extends Activity> T open(Class<T> cls, Intent intent) {
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  /** Opens the screen the given one started last (fails when it started none). */
  static <T extends Activity> T next(Activity from, Class<T> cls) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
      throw new AssertionError("expected " + cls.getSimpleName() + ", started " + intent);
    }
    return open(cls, intent);
  }

  /** Types into a field: a text field, or the first text field inside a compound one. */
  static void type(Activity a, int id, String text) {
    field(a.findViewById(id)).setText(text);
  }

  static TextView field(View v) {
    if (v instanceof EditText) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = field(((ViewGroup) v).getChildAt(i));
        if (t != null) return t;
      }
    }
    return null;
  }

  static String text(Activity a, int id) {
    View v = a.findViewById(id);
    return (field(v) != null ? field(v) : (TextView) v).getText().toString();
  }

  /**
   * The texts of the toasts shown so far (the app's toasts carry their own view; the start-up's background
   * requests, which find no server, add toasts of their own at any time).
   */
  static java.util.List<String> toasts() {
    java.util.List<String> out = new java.util.ArrayList<>();
    for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
      out.add(((TextView) t.getView().findViewById(R.id.tv_msg)).getText().toString());
    }
    return out;
  }
}

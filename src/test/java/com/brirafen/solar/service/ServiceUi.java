package com.brirafen.solar.service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.brirafen.solar.R;
import org.robolectric.shadows.ShadowToast;

/** Small lookups the service tests share. */
final class ServiceUi {
  private ServiceUi() {
  }

  /** A laid-out list of the screen, so its rows exist. */
  static RecyclerView list(Activity screen, int id) {
    RecyclerView r = screen.findViewById(id);
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    return r;
  }

  static View row(Activity screen, int listId, int i) {
    return list(screen, listId).findViewHolderForAdapterPosition(i).itemView;
  }

  static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** The text of the last toast (the app's toasts carry their own view). */
  static String toast() {
    Toast t = ShadowToast.getLatestToast();
    if (t == null) return null;
    return t.getView() == null ? ShadowToast.getTextOfLatestToast().toString() : text(t.getView(), R.id.tv_msg);
  }
}

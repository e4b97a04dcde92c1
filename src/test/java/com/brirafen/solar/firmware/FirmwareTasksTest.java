/*
 * Covers handing a package to chosen end users and following remote upgrade tasks. Both tests
 * build screens from served JSON, wait for their lists to fill and then click rows. The first
 * checks the assignUsersPackage request sent after the confirm dialog. The second opens a task's
 * detail screen and checks that the detail's newer state also shows in the list screen behind it.
 */
package com.brirafen.solar.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.BlePackageSendCheckListActivity;
import com.brirafen.solar.ui.rescue.activity.RemoteUpperActivity;
import com.brirafen.solar.ui.rescue.activity.RemoteUpperListActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Handing a BLE package to chosen end users, remote upgrade tasks and their progress. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTasksTest extends ServedTest {
  /**
   * Lays out the screen's list so view holders exist before rows are read or clicked.
   */
  private static RecyclerView list(Activity screen) {
    RecyclerView r = screen.findViewById(R.id.recycler_view);
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    return r;
  }

  /**
   * Reads one view's text in a row; the row needs a laid-out list, so callers pass the result of
   * list.
   */
  private static String text(RecyclerView list, int row, int id) {
    return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
  }

  private static String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  @Test
  public void chosenUsersAreAssignedThePackageAfterConfirming() throws Exception {
    // Three users; rows 0 and 2 are checked below, so u1 and u3 are sent and Bob is left out.
    serve("{\"/api/user/terminalUserList\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": ["
        + "{\"id\": \"u1\", \"realName\": \"Ann\"}, {\"id\": \"u2\", \"realName\": \"Bob\"}, {\"id\": \"u3\", \"realName\": \"Cy\"}]}}}");
    // The package id p9 goes in as the extra and comes back in the request as
    // updatePackageCombinatId.
    Intent intent = new Intent().putExtra(BlePackageSendCheckListActivity.Companion.getExtraKey(), "p9");
    BlePackageSendCheckListActivity screen = Robolectric.buildActivity(BlePackageSendCheckListActivity.class, intent).setup().get();
    until(() -> list(screen).getAdapter().getItemCount() == 3);
    TextView confirm = screen.findViewById(R.id.tv_confirm);
    // With no rows checked, confirm starts disabled.
    assertFalse("nothing chosen yet", confirm.isEnabled());
    list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
    list(screen).findViewHolderForAdapterPosition(2).itemView.performClick();
    // The count text ends with the number of checked rows in full-width parentheses, here 2.
    assertTrue(((TextView) screen.findViewById(R.id.tv_count)).getText().toString().endsWith("（2）"));

    confirm.performClick();
    // The request is sent only from the dialog's own confirm, and the screen finishes once it
    // succeeds.
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    until(() -> screen.isFinishing());
    JsonObject sent = server.requests("/api/user/assignUsersPackage").get(0).json();
    assertEquals("p9", sent.get("updatePackageCombinatId").getAsString());
    // Spaces are removed so the check holds however the array is formatted.
    assertEquals("[\"u1\",\"u3\"]", sent.get("userId").toString().replace(" ", ""));
    assertTrue("closed after success", screen.isFinishing());
  }

  @Test
  public void taskDetailShowsProgressAndUpdatesItsRowInTheList() throws Exception {
    // The list answer has task t1 at status 1 and 45 percent, and the detail answer for t1 has
    // status 2 and 100 percent. currentPage is given as a string here.
    serve("{\"/api/upgrade/remoteUpper\": {\"data\": {\"currentPage\": \"1\", \"dataList\": ["
        + "{\"id\": \"t1\", \"deviceSn\": \"HX01\", \"newVersion\": \"3.0\", \"status\": 1, \"percent\": \"45\"}]}},"
        + " \"/api/user/userDetail/t1\": {\"data\": {\"id\": \"t1\", \"deviceSn\": \"HX01\", \"status\": 2, \"percent\": \"100\"}}}");
    RemoteUpperListActivity tasks = Robolectric.buildActivity(RemoteUpperListActivity.class).setup().get();
    until(() -> list(tasks).getAdapter().getItemCount() == 1);
    assertEquals("HX01", text(list(tasks), 0, R.id.tv_device_sn));
    // Status 1 shows as the downloading text.
    assertEquals(string(R.string.view_remoteUp_downloading), text(list(tasks), 0, R.id.tv_status));

    list(tasks).findViewHolderForAdapterPosition(0).itemView.performClick();
    // The row click starts the detail activity, which is built from that intent and so opens task
    // t1.
    RemoteUpperActivity detail = Robolectric.buildActivity(RemoteUpperActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
    until(() -> ((TextView) detail.findViewById(R.id.tv_down_progress)).getText().toString().equals("100%"));
    assertEquals("100%", ((TextView) detail.findViewById(R.id.tv_down_progress)).getText().toString());
    assertEquals(string(R.string.view_alert_title_success), ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    // Reloading the list would bring back status 1, so a success text in the row means it was
    // updated from the detail's data.
    assertEquals(string(R.string.view_alert_title_success), text(list(tasks), 0, R.id.tv_status));
  }
}

/*
 * Exercises the warranty order list and its detail screen against canned answers keyed by request
 * path. The list posts to repairHistory and each row renders subject and state. A row tap starts
 * RepairMessageActivity with the order id and list type. The state wheel and the assigned-to-me
 * toggle each trigger a fresh repairHistory request carrying the filters chosen so far.
 */
package com.brirafen.solar.service;

import static com.brirafen.solar.service.ServiceUi.list;
import static com.brirafen.solar.service.ServiceUi.row;
import static com.brirafen.solar.service.ServiceUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity;
import com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's own repair (warranty) orders: listed, filtered by state or by "assigned to me", a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class RepairListTest extends ServedTest {
  /**
   * Two orders with handleStatus "0" and "1", and a detail answer for r2 with readFlag "1"; row 1
   * (r2) is the one the tests read and open.
   */
  private static final String REPORTS = "{\"/api/repair/repairHistory\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": ["
      + "{\"id\": \"r1\", \"subject\": \"No output\", \"deviceSn\": \"HX01\", \"handleStatus\": \"0\", \"fedBackType\": \"2\"},"
      + "{\"id\": \"r2\", \"subject\": \"Fan noise\", \"deviceSn\": \"HX02\", \"handleStatus\": \"1\", \"fedBackType\": \"2\"}]}},"
      + " \"/api/repair/fedNegativePre\": {\"data\": {\"id\": \"r2\", \"subject\": \"Fan noise\", \"readFlag\": \"1\","
      + " \"handleLogVOS\": [], \"feedBackUpdateRecordVOS\": []}}}";

  private RepairListActivity open() {
    Activity tools = Robolectric.buildActivity(Activity.class).setup().get();
    RepairListActivity.Companion.start(tools, RepairListActivity.warrantyType);
    // Launching through Companion.start from a plain activity, then building from the captured
    // intent, keeps the extras that the real start call writes.
    return Robolectric.buildActivity(RepairListActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
  }

  @Test
  public void myReportsAreListedAndARowOpensItsDetail() throws Exception {
    serve(REPORTS);
    RepairListActivity reports = open();
    until(() -> list(reports, R.id.recycler_view).getAdapter().getItemCount() == 2);
    JsonObject asked = server.requests("/api/repair/repairHistory").get(0).json();
    // The first load asks for page 1 and leaves getAssignMe out until the mine toggle is used.
    assertEquals(1, asked.get("pageNum").getAsInt());
    assertFalse(asked.has("getAssignMe"));
    assertEquals("Fan noise", text(row(reports, R.id.recycler_view, 1), R.id.tv_title));
    assertEquals(reports.getString(R.string.view_mine_alert_alarm_follow), text(row(reports, R.id.recycler_view, 1), R.id.tv_status));

    row(reports, R.id.recycler_view, 1).performClick();
    Intent intent = shadowOf(reports).getNextStartedActivity();
    assertEquals("r2", intent.getStringExtra(RepairMessageActivity.EXTRA_ID));
    assertEquals(RepairListActivity.warrantyType, intent.getIntExtra(RepairListActivity.typeExtraKey, 0));
    RepairMessageActivity detail = Robolectric.buildActivity(RepairMessageActivity.class, intent).setup().get();
    // Building the detail leads to a second repairHistory request, so the test waits for it before
    // reading the detail title.
    until(() -> server.requests("/api/repair/repairHistory").size() == 2);
    assertEquals("Fan noise", text(detail, R.id.tv_title));
    assertEquals("the read order reloads the list", 2, server.requests("/api/repair/repairHistory").size());
  }

  @Test
  public void aStateAndAssignedToMeNarrowTheList() throws Exception {
    serve(REPORTS);
    RepairListActivity reports = open();
    // Waits for the initial load so that the filter request is the second one recorded.
    until(() -> server.requests("/api/repair/repairHistory").size() == 1);
    reports.findViewById(R.id.layout_status).performClick();
    Dialog wheel = ShadowDialog.getLatestDialog();
    ((WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(3);
    // Wheel item 3 is confirmed; the request that follows sends handleStatus "2", and the status
    // label shows the processed text.
    wheel.findViewById(R.id.tv_center).performClick();
    until(() -> server.requests("/api/repair/repairHistory").size() == 2);
    assertEquals("2", server.requests("/api/repair/repairHistory").get(1).json().get("handleStatus").getAsString());
    assertEquals(reports.getString(R.string.view_mine_alert_processed), text(reports, R.id.tv_status));

    // The mine toggle adds getAssignMe true to a third request and keeps the handleStatus "2"
    // chosen before, so the two filters combine rather than reset each other.
    reports.findViewById(R.id.tv_mine).performClick();
    until(() -> server.requests("/api/repair/repairHistory").size() == 3);
    JsonObject asked = server.requests("/api/repair/repairHistory").get(2).json();
    assertTrue(asked.get("getAssignMe").getAsBoolean());
    assertEquals("the state stays", "2", asked.get("handleStatus").getAsString());
  }
}

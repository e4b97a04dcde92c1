/*
 * Robolectric tests of the O&M record list and its detail screen, run against the stubbed server.
 * removeFirst runs the whole flow for one kind of record. It opens the list with the kind as an
 * extra and opens the first record's details. It then takes the second menu row and confirms.
 * Finally it checks that the details closed, that one request hit the expected path and that the
 * list dropped to one row. The two tests differ only in the list path served and the removal path
 * expected, so they show the kind choosing both endpoints.
 */
package com.brirafen.solar.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.OperationDetailActivity;
import com.brirafen.solar.ui.rescue.activity.OperationListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** O&M records: a list per kind, a record's details, deleting (complaints) or cancelling (maintenance). */
@RunWith(RobolectricTestRunner.class)
public class OperationRecordsTest extends ServedTest {
  /**
   * Two records, o1 and o2, so the list goes from two rows to one.
   */
  private static final String RECORDS = "{\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\", \"dataList\": ["
      + "{\"id\": \"o1\", \"deviceSn\": \"HX01\", \"faultDesc\": \"No output\", \"submitName\": \"Ann\"},"
      + "{\"id\": \"o2\", \"deviceSn\": \"HX02\", \"faultDesc\": \"Fan noise\", \"submitName\": \"Bob\"}]}}";

  private static RecyclerView list(Activity screen) {
    RecyclerView r = screen.findViewById(R.id.recycler_view);
    // Measures and lays out the list at 1080x1920 so that RecyclerView creates view holders;
    // without layout, findViewHolderForAdapterPosition returns null.
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    return r;
  }

  /** Opens the list of a kind, the first record, and takes "delete" from its menu with the confirmation. */
  private OperationListActivity removeFirst(int type, String removePath) throws Exception {
    // The kind travels under the launcher's own extra key.
    Intent intent = new Intent().putExtra(OperationListActivity.LAUNCHER.getExtraKey(), type);
    OperationListActivity records = Robolectric.buildActivity(OperationListActivity.class, intent).setup().get();
    until(() -> list(records).getAdapter().getItemCount() == 2);
    String row = ((TextView) list(records).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_model)).getText().toString();
    // The row text ends with the serial after a prefix, hence endsWith and not equals.
    assertTrue(row, row.endsWith(" HX01"));

    list(records).findViewHolderForAdapterPosition(0).itemView.performClick();
    // The detail screen is built from the intent the list screen started.
    OperationDetailActivity detail = Robolectric.buildActivity(OperationDetailActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
    Screens.idle();
    if (type == OperationListActivity.LAUNCHER.getComplaintType()) {
      // Lays out the detail screen's list so its rows exist before Screens.texts reads them in the
      // "[id] text" form checked below.
      list(detail);
      String texts = String.join("\n", Screens.texts(detail));
      assertTrue(texts, texts.contains("[tv_value] Ann") && texts.contains("[tv_value] HX01"));
    }
    detail.findViewById(R.id.iv_title_right).performClick();
    View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    // Index 1 is the second row of the menu, the removal action for both kinds.
    Screens.pick(menu.findViewById(R.id.recycler_view), 1);
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    until(detail::isFinishing);
    assertTrue("the details close", detail.isFinishing());
    assertEquals(1, server.requests(removePath).size());
    // Still one row after the removal, so the list has been read again.
    assertEquals("the record left the list", 1, list(records).getAdapter().getItemCount());
    return records;
  }

  @Test
  public void complaintIsDeletedFromItsDetails() throws Exception {
    serve("{\"/api/repair/operationList\": " + RECORDS + "}");
    removeFirst(OperationListActivity.LAUNCHER.getComplaintType(), "/api/repair/orderDetail/o1");
  }

  @Test
  public void maintenanceRecordIsCancelledNotDeleted() throws Exception {
    serve("{\"/api/repair/filteredOperationList\": " + RECORDS + "}");
    removeFirst(OperationListActivity.LAUNCHER.getMaintenanceType(), "/api/repair/orderInfo/o1");
    // A maintenance record never calls the complaint removal path.
    assertTrue(server.requests("/api/repair/orderDetail/o1").isEmpty());
  }
}

/*
 * Drives the complaint flow in Robolectric. The operation list is launched with the launcher's
 * complaint type, and its title button opens the edit form. The test checks which rows that form
 * shows, then submits with only the serial number filled. It expects a toast naming the model
 * while the form stays open. serve("{}") gives no canned answers, so nothing here depends on
 * loaded data.
 */
package com.brirafen.solar.service;

import static com.brirafen.solar.service.ServiceUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.OperationEditActivity;
import com.brirafen.solar.ui.rescue.activity.OperationListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new complaint is written on the complaint form, and a required field left empty is named. */
@RunWith(RobolectricTestRunner.class)
public class OperationFormTest extends ServedTest {
  @Test
  public void complaintFormShowsItsRowsAndNamesTheFirstMissingField() throws Exception {
    serve("{}");
    Intent intent = new Intent().putExtra(OperationListActivity.LAUNCHER.getExtraKey(), OperationListActivity.LAUNCHER.getComplaintType());
    OperationListActivity list = Robolectric.buildActivity(OperationListActivity.class, intent).setup().get();
    list.findViewById(R.id.iv_title_right).performClick();
    // The form is built from the intent the list started, so it receives whatever extras the list
    // put on it.
    OperationEditActivity form = Robolectric.buildActivity(OperationEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    assertTrue(form.findViewById(R.id.tv_dev_sn2).isShown());
    assertFalse("no maintenance rows", form.findViewById(R.id.tv_device_type1).isShown());

    ((TextView) form.findViewById(R.id.tv_dev_sn2)).setText("HX01");
    form.findViewById(R.id.tv_title_right).performClick();
    assertEquals("the model is asked for", form.getString(R.string.view_service_maintenance_5), toast());
    assertFalse(form.isFinishing());
  }
}

/*
 * Checks how the work-order list is reached and filtered. It opens from the O&M home's order
 * entry, shown when the resource menu holds a work_order button, or through the list's launcher
 * with a home-card state. Each list load posts to feedbackHandleList, whose body the tests read
 * for scope and handleStatus. The tag row toggles that state filter, and a row opens
 * RepairMessageActivity as handleType. The title button offers account switching only when the
 * list answer carries disPlaySwitch.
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
import android.view.View;
import android.widget.TextView;
import app.dialogs.SwitchUserDialog;
import app.permission.ResourceMenuManager;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity;
import com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.activity.OperationHomeActivity;
import com.brirafen.solar.ui.rescue.activity.WorkOrderListActivity;
import com.zhy.view.flowlayout.TagFlowLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.VendorServer;

/** The work-order list: opened from O&amp;M or a home-card state, filtered by state, a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrdersTest extends ServedTest {
  /**
   * A "path": answer pair with two orders: f1 has a responsible name, while f2 has only a zone and
   * phone. The literal SWITCH sits inside the data object after dataList, and tests replace it
   * with "" or with an extra pair.
   */
  static final String ORDERS = "\"/api/feedback/feedbackHandleList\": {\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\", \"dataList\": ["
      + "{\"id\": \"f1\", \"subject\": \"No output\", \"deviceSn\": \"HX01\", \"handleStatus\": 0, \"responsibleUserName\": \"Ann\"},"
      + "{\"id\": \"f2\", \"subject\": \"Fan noise\", \"deviceSn\": \"HX02\", \"handleStatus\": 1, \"responsibleUserPhoneZone\": \"44\","
      + " \"responsibleUserPhone\": \"123\"}]SWITCH}}";

  private static WorkOrderListActivity openList(Intent intent) {
    return Robolectric.buildActivity(WorkOrderListActivity.class, intent).setup().get();
  }

  /**
   * Starts the list the way a home card does, through the companion launcher with its default type
   * and the given state. It returns the intent that call produced.
   */
  private static Intent launched(String state) {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    WorkOrderListActivity.Companion.getLauncher().launch(home, WorkOrderListActivity.Companion.getLauncher().defaultType(), state);
    return shadowOf(home).getNextStartedActivity();
  }

  @Test
  public void operationHomeOpensTheOrdersAndARowOpensTheOrder() throws Exception {
    String menus = "{\"permissionMenuListVOList\": [], \"permissionButtonListVOList\": [{\"frontCode\": \"work_order\"}]}";
    // The menus JSON serves both as the resourceMenu answer and, on the next line, as the saved
    // APP_RESOURCE_LAYOUT preference, so it is in place before the home screen is built.
    serve("{\"/api/user/resourceMenu\": {\"data\": " + menus + "}, " + ORDERS.replace("SWITCH", "") + "}");
    MyPreference.Companion.getInstance().savePreferenceData(RuntimeEnvironment.getApplication(), MyPreference.Companion.getAPP_RESOURCE_LAYOUT(), menus);
    OperationHomeActivity home = Robolectric.buildActivity(OperationHomeActivity.class).setup().get();
    // With a work_order button in the menus, the order entry is visible.
    assertEquals(View.VISIBLE, home.findViewById(R.id.layout_order).getVisibility());
    home.findViewById(R.id.layout_order).performClick();
    WorkOrderListActivity orders = openList(shadowOf(home).getNextStartedActivity());
    until(() -> list(orders, R.id.recycler_view).getAdapter().getItemCount() == 2);
    // The list opened from the home sends scope "2", the same value the detail sends for
    // handleType.
    assertEquals("2", server.requests("/api/feedback/feedbackHandleList").get(0).json().get("scope").getAsString());
    View second = row(orders, R.id.recycler_view, 1);
    assertEquals("Fan noise", text(second, R.id.tv_title));
    assertEquals(orders.getString(R.string.view_mine_alert_alarm_follow), text(second, R.id.tv_status));
    assertEquals("no name: zone-phone", "44-123", text(second, R.id.tv_name));

    second.performClick();
    Intent detail = shadowOf(orders).getNextStartedActivity();
    assertEquals(RepairMessageActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("f2", detail.getStringExtra(RepairMessageActivity.EXTRA_ID));
    assertEquals(RepairListActivity.handleType, detail.getIntExtra(RepairListActivity.typeExtraKey, 0));
  }

  @Test
  public void aHomeCardStateIsTheFirstFilterAndTagsToggleIt() throws Exception {
    serve("{" + ORDERS.replace("SWITCH", "") + "}");
    // A card state of "1" becomes the first request's handleStatus and marks tag 1 as selected.
    WorkOrderListActivity orders = openList(launched("1"));
    until(() -> server.requests("/api/feedback/feedbackHandleList").size() == 1);
    assertEquals("1", server.requests("/api/feedback/feedbackHandleList").get(0).json().get("handleStatus").getAsString());
    TagFlowLayout tags = orders.findViewById(R.id.flow_layout);
    // The flow layout is measured and laid out by hand so that its tag children exist to be read
    // and clicked.
    tags.measure(0, 0);
    tags.layout(0, 0, 1080, 200);
    assertTrue("the card's state is marked", tags.getChildAt(1).isSelected());

    // Tapping the selected tag clears the filter, so the second request omits handleStatus. Tag 3
    // then sends "3", so in these cases the tag position equals the state value.
    tags.getChildAt(1).performClick();
    until(() -> server.requests("/api/feedback/feedbackHandleList").size() == 2);
    assertFalse("the same tag again: every state", server.requests("/api/feedback/feedbackHandleList").get(1).json().has("handleStatus"));
    tags.getChildAt(3).performClick();
    until(() -> server.requests("/api/feedback/feedbackHandleList").size() == 3);
    assertEquals("3", server.requests("/api/feedback/feedbackHandleList").get(2).json().get("handleStatus").getAsString());
  }

  @Test
  public void switchingToAnotherAccountIsOfferedOnlyWhenTheServerAllowsIt() throws Exception {
    serve("{" + ORDERS.replace("SWITCH", "") + "}");
    // An empty state string opens the list with no card filter.
    WorkOrderListActivity orders = openList(launched(""));
    until(() -> list(orders, R.id.recycler_view).getAdapter().getItemCount() == 2);
    orders.findViewById(R.id.iv_title_right).performClick();
    // Without disPlaySwitch in the list answer, the title button opens no SwitchUserDialog.
    assertFalse("not offered", ShadowDialog.getLatestDialog() instanceof SwitchUserDialog);

    // Cuts the path key up to its colon and puts a data object with disPlaySwitch "1" where SWITCH
    // stood. The new list answer keeps both orders and enables switching.
    server.answer("/api/feedback/feedbackHandleList", ORDERS.replace("SWITCH", ", \"data\": {\"disPlaySwitch\": \"1\"}")
        .substring(ORDERS.indexOf(':') + 1));
    server.answer("/api/user/switchUser", "{\"data\": {\"token\": \"t-9\", \"id\": \"u9\"}}");
    WorkOrderListActivity again = openList(launched(""));
    until(() -> list(again, R.id.recycler_view).getAdapter().getItemCount() == 2);
    again.findViewById(R.id.iv_title_right).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof SwitchUserDialog);
    ((TextView) dialog.findViewById(R.id.ev_value)).setText("sub@example.com");
    dialog.findViewById(R.id.tv_confirm).performClick();
    // Confirming posts the typed keyword; the wait ends once the token t-9 from the switchUser
    // answer is stored.
    until(() -> MyPreference.Companion.getInstance().getToken().equals("t-9"));
    // The keyword in the request is read back through VendorServer.decrypt before it is compared
    // with the typed text.
    assertEquals("sub@example.com", VendorServer.decrypt(server.requests("/api/user/switchUser").get(0).json().get("keyword").getAsString()));
    assertEquals(MainNewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }
}

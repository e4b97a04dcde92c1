/*
 * Robolectric tests of the message screens, served by ServedTest's stub server from DATA, which
 * maps each API path to its JSON answer. The first test goes from the category badges to the
 * device category's list and then to a message's detail page. It checks each request body and that
 * the list then shows the opened message as read. The second opens a category list directly and
 * checks that mark-all-read waits for a confirm dialog before it sends messageFlag and reloads the
 * list. Each next screen is built from the intent captured on the previous activity's shadow.
 */
package com.brirafen.solar.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.MessageListActivity;
import com.brirafen.solar.ui.rescue.activity.MessageDetailActivity;
import com.brirafen.solar.ui.rescue.activity.MessageHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message centre: unread badges per category, a category's list, a message's page, all read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends ServedTest {
  /**
   * systemNoticeReadFlag "1" shows the system badge, while the "0" and empty flags leave the
   * device and task badges invisible, as the first test asserts. m1's readFlag 1 shows the row's
   * tv_read marker, which the test treats as unread. m1's text holds a newline for the detail page
   * to convert.
   */
  private static final String DATA = "{\"/api/message/dataMessages\": {\"data\": {\"systemNoticeReadFlag\": \"1\","
      + " \"deviceNoticeReadFlag\": \"0\", \"pendNoticeReadFlag\": \"\", \"otherNoticeReadFlag\": \"1\"}},"
      + " \"/api/message/messageList\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": ["
      + "   {\"id\": \"m1\", \"templateTopic\": \"Inverter offline\", \"readFlag\": 1, \"createTime\": 1765800000000,"
      + "    \"text\": \"line1\\nline2\"},"
      + "   {\"id\": \"m2\", \"templateTopic\": \"Grid restored\", \"readFlag\": 0, \"createTime\": 1765800000000}]}},"
      + " \"/api/message/messageDetail\": {\"data\": {\"id\": \"m1\", \"text\": \"line1\\nline2\"}}}";

  /**
   * setup() creates, starts and resumes the activity, so its views exist and its requests begin
   * before the test reads anything.
   */
  private static <T extends Activity> T open(Class<T> cls, Intent intent) {
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  private static View row(Activity list, int i) {
    RecyclerView r = list.findViewById(R.id.recycler_view);
    // Measuring and laying out at a fixed 1080x1920 size makes the RecyclerView bind its view
    // holders; without a layout, findViewHolderForAdapterPosition returns null and itemView
    // throws.
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    return r.findViewHolderForAdapterPosition(i).itemView;
  }

  @Test
  public void categoryListAndMessagePageMarkTheMessageRead() throws Exception {
    serve(DATA);
    MessageHomeActivity home = open(MessageHomeActivity.class, null);
    // Badges update only after the dataMessages answer arrives, so the test waits for the system
    // badge first.
    until(() -> home.findViewById(R.id.tv_system_point).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, home.findViewById(R.id.tv_system_point).getVisibility());
    assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_device_point).getVisibility());
    assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_task_point).getVisibility());

    // Tapping the device category starts the list screen, whose request must carry messageType
    // C0002.
    home.findViewById(R.id.layout_option_device).performClick();
    MessageListActivity list = open(MessageListActivity.class, shadowOf(home).getNextStartedActivity());
    // Waits until both messages from messageList are in the adapter.
    until(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    assertEquals("Inverter offline", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    assertEquals("Grid restored", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
    assertEquals("C0002", server.requests("/api/message/messageList").get(0).json().get("messageType").getAsString());
    assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_read).getVisibility());

    // Opening m1 must send its id to messageDetail, and the still-open list must then show m1 as
    // read.
    row(list, 0).performClick();
    MessageDetailActivity detail = open(MessageDetailActivity.class, shadowOf(list).getNextStartedActivity());
    until(() -> shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
    // The detail text's newline becomes <br> in the HTML loaded into the WebView.
    assertEquals("line1<br>line2", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    assertEquals("m1", server.requests("/api/message/messageDetail").get(0).json().get("id").getAsString());
    // row() lays the list out again on each poll, so the row is rebound until the marker hides.
    until(() -> row(list, 0).findViewById(R.id.tv_read).getVisibility() == View.INVISIBLE);
    assertEquals("opened message no longer unread", View.INVISIBLE, row(list, 0).findViewById(R.id.tv_read).getVisibility());
  }

  @Test
  public void markingACategoryReadAsksFirstThenReloads() throws Exception {
    serve(DATA);
    // The category comes from the extra keyed by MESSAGE_TYPE_KEY and is sent with both the list
    // and the flag requests.
    Intent intent = new Intent().putExtra(MessageListActivity.Companion.getMESSAGE_TYPE_KEY(), "C0001");
    MessageListActivity list = open(MessageListActivity.class, intent);
    // Waits for the first load so that a later count of 2 means exactly one reload.
    until(() -> server.requests("/api/message/messageList").size() == 1);
    list.findViewById(R.id.iv_title_right).performClick();
    // Lets the tap's pending work run so the confirm dialog is up before the test checks that
    // nothing was sent.
    Screens.idle();
    assertTrue("nothing sent before confirming", server.requests("/api/message/messageFlag").isEmpty());
    // Confirming sends messageFlag for the category, then the list is asked for again.
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    until(() -> server.requests("/api/message/messageList").size() == 2);
    assertEquals("C0001", server.requests("/api/message/messageFlag").get(0).json().get("messageType").getAsString());
    assertEquals("the list is read again", 2, server.requests("/api/message/messageList").size());
  }
}

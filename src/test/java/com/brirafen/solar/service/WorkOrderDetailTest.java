/*
 * Tests RepairMessageActivity and the screens it leads to, each fed canned answers. detail(fields)
 * builds the fedNegativePre answer from shared order data plus per-test state flags. MESSAGES
 * supplies one earlier message and the reply to a sent one. The handler tests cover messaging, a
 * two-step assignment dialog, handling records and the handling form's required plan and submitted
 * body. The warranty tests show how handleStatus and the display flags choose the visible panel.
 * The last test drives the picture picker and visit date limits on HandleOrderActivity alone.
 */
package com.brirafen.solar.service;

import static com.brirafen.solar.service.ServiceUi.list;
import static com.brirafen.solar.service.ServiceUi.row;
import static com.brirafen.solar.service.ServiceUi.text;
import static com.brirafen.solar.service.ServiceUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.CheckAssignDialog;
import app.dialog.ChooseAssignDialog;
import com.android.module_core.dialog.ChooseWheelDialog;
import com.brirafen.solar.R;
import stubs.phone.Gallery;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity;
import com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity;
import com.brirafen.solar.ui.rescue.activity.HandleListActivity;
import com.brirafen.solar.ui.rescue.activity.HandleOrderActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A work order's detail: conversation, assignment, handling records and their submission, state-driven actions. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailTest extends ServedTest {
  /**
   * Returns one "path": answer pair, not a whole JSON object, so callers wrap it in braces with
   * other pairs. fields is spliced into the data object after the shared keys, e.g.
   * "\"handleStatus\": 0".
   */
  private static String detail(String fields) {
    return "\"/api/repair/fedNegativePre\": {\"data\": {\"id\": \"f2\", \"subject\": \"Fan noise\", \"deviceSn\": \"HX02\", \"plantName\": \"Roof\","
        + " \"responsibleUserName\": \"Ann\", \"responsibleUserPhoneZone\": \"49\", \"responsibleUserPhone\": \"555\","
        + " \"handleLogVOS\": [], \"feedBackUpdateRecordVOS\": [], " + fields + "}}";
  }

  /**
   * Also a bare pair list. It holds one listed message (m1), so open can wait for a count of 1,
   * and the answer the upload returns, which the screen adds to its list.
   */
  private static final String MESSAGES = "\"/api/repair/repairMessageList\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": ["
      + "{\"id\": \"m1\", \"type\": \"text\", \"content\": \"On my way\", \"createUserName\": \"Ann\", \"createTime\": 1765800000000}]}},"
      + " \"/api/repair/repairMessageUpload\": {\"data\": {\"id\": \"m2\", \"type\": \"text\", \"content\": \"Thanks\", \"nowMessageType\": \"1\","
      + " \"createUserName\": \"Me\", \"createTime\": 1765800100000}}";

  /**
   * Builds the detail for order f2 with the given list type. It returns only after both the title
   * and the single message have arrived, so callers assert on loaded content.
   */
  private RepairMessageActivity open(int type) throws InterruptedException {
    Intent intent = new Intent().putExtra(RepairMessageActivity.EXTRA_ID, "f2").putExtra(RepairListActivity.typeExtraKey, type);
    RepairMessageActivity screen = Robolectric.buildActivity(RepairMessageActivity.class, intent).setup().get();
    until(() -> text(screen, R.id.tv_title).equals("Fan noise") && list(screen, R.id.recycler_message_view).getAdapter().getItemCount() == 1);
    return screen;
  }

  /** Opens the detail's option menu and takes an option. */
  private static void option(RepairMessageActivity screen, int i) {
    screen.findViewById(R.id.iv_title_right).performClick();
    // The menu is a popup window rather than a dialog, so it is reached through the application's
    // latest popup, and its option list is picked by position.
    View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    Screens.pick(menu.findViewById(R.id.recycler_view), i);
  }

  @Test
  public void handlerTalksAssignsAndReadsTheHandlingRecords() throws Exception {
    serve("{" + detail("\"handleStatus\": 1, \"displayAssignButton\": 1") + ", " + MESSAGES + ","
        + " \"/api/repair/saleUserKeyword\": {\"data\": {\"dataList\": [{\"id\": \"u1\", \"realName\": \"Zoe\"}, {\"id\": \"u2\", \"realName\": \"Max\"}]}},"
        + " \"/api/repair/feedHandleList\": {\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\", \"dataList\": [{\"id\": \"h1\", \"number\": 1,"
        + " \"name\": \"Ann\", \"phoneZone\": \"49\", \"phone\": \"123\", \"handleType\": \"1\", \"newDeviceSn\": \"HX09\", \"handleStatus\": \"1\", \"file\": []}]}}}");
    RepairMessageActivity screen = open(RepairListActivity.handleType);
    // Opened as handleType, the detail request carries scope "2".
    assertEquals("2", server.requests("/api/repair/fedNegativePre").get(0).json().get("scope").getAsString());
    assertEquals("Fan noise", text(screen, R.id.tv_title));
    RecyclerView messages = list(screen, R.id.recycler_message_view);
    assertEquals(1, messages.getAdapter().getItemCount());

    ((TextView) screen.findViewById(R.id.ev_content)).setText("Thanks");
    screen.findViewById(R.id.iv_send).performClick();
    until(() -> messages.getAdapter().getItemCount() == 2);
    // The message is sent as form fields (content, and type "text"), while the assign and handle
    // requests below are read as JSON bodies.
    assertEquals("Thanks", server.requests("/api/repair/repairMessageUpload").get(0).form().get("content"));
    assertEquals("text", server.requests("/api/repair/repairMessageUpload").get(0).form().get("type"));
    assertEquals("the new message comes first", "Thanks", text(row(screen, R.id.recycler_message_view, 0), R.id.tv_message));
    assertEquals("", text(screen, R.id.ev_content));

    // Option 1 of the menu leads to assignment; option 0, used in the next test, starts the
    // handling form.
    option(screen, 1);
    Dialog assign = ShadowDialog.getLatestDialog();
    assertTrue(assign instanceof CheckAssignDialog);
    assign.findViewById(R.id.tv_assign).performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof ChooseAssignDialog);
    assertEquals("each person once: the search list waits for a search", View.GONE,
        ShadowDialog.getLatestDialog().findViewById(R.id.recycler_choose_view).getVisibility());
    // Row 1 of the person list is Max (u2) in the saleUserKeyword answer, so the assign field
    // should show Max and the request should carry u2.
    Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1);
    assertEquals("Max", ((TextView) assign.findViewById(R.id.tv_assign)).getText().toString());
    ((TextView) assign.findViewById(R.id.ev_value)).setText("urgent");
    assign.findViewById(R.id.tv_confirm).performClick();
    // Confirming reloads the detail, so a second fedNegativePre request shows that the assign
    // request has gone out.
    until(() -> server.requests("/api/repair/fedNegativePre").size() >= 2);
    JsonObject sent = server.requests("/api/repair/feedbackAssign").get(0).json();
    assertEquals("u2", sent.get("responsibleUserId").getAsString());
    assertEquals("f2", sent.get("feedBackId").getAsString());
    assertEquals("urgent", sent.get("discretion").getAsString());
    assertTrue("closed after assigning", !assign.isShowing());

    screen.findViewById(R.id.tv_handle_next).performClick();
    HandleListActivity records = Robolectric.buildActivity(HandleListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    until(() -> list(records, R.id.recycler_view).getAdapter().getItemCount() == 1);
    assertEquals("f2", server.requests("/api/repair/feedHandleList").get(0).json().get("feedBackId").getAsString());
    View record = row(records, R.id.recycler_view, 0);
    // Zone "49" and phone "123" are joined as "+49 123" on the record row.
    assertEquals("+49 123", text(record, R.id.tv_mobile));
    assertEquals(View.GONE, record.findViewById(R.id.layout_launch).getVisibility());
    record.findViewById(R.id.layout_open).performClick();
    // layout_open switches the row's launch section from GONE to VISIBLE; the row is looked up
    // again through row, which lays the list out first.
    assertEquals("a record opens on a tap", View.VISIBLE, row(records, R.id.recycler_view, 0).findViewById(R.id.layout_launch).getVisibility());
  }

  @Test
  public void handlingIsRecordedForTheResponsiblePersonWithThePlanChosen() throws Exception {
    serve("{" + detail("\"handleStatus\": 0") + ", " + MESSAGES + "}");
    RepairMessageActivity screen = open(RepairListActivity.handleType);
    // Option 0 starts HandleOrderActivity from the detail; the body sent later carries f2, Ann and
    // 555 taken from the detail answer.
    option(screen, 0);
    HandleOrderActivity handle = Robolectric.buildActivity(HandleOrderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    handle.findViewById(R.id.tv_submit).performClick();
    // Submitting before a plan is chosen shows the plan hint toast.
    assertEquals("a plan is needed", handle.getString(R.string.view_handle_plan_hint), toast());

    handle.findViewById(R.id.tv_handle_plan).findViewById(R.id.tv_star_choose).performClick();
    Dialog wheel = ShadowDialog.getLatestDialog();
    assertTrue(wheel instanceof ChooseWheelDialog);
    ((WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(1);
    // Wheel item 1 is sent as handleType "1" and reveals the new serial number field, which is
    // filled next.
    wheel.findViewById(R.id.tv_center).performClick();
    assertEquals("a replacement asks for the new SN", View.VISIBLE, handle.findViewById(R.id.layout_inv_sn).getVisibility());
    ((TextView) handle.findViewById(R.id.ev_dev_sn)).setText("HX77");
    ((TextView) handle.findViewById(R.id.ev_desc)).setText("Replaced the inverter");
    // tv_check_none marks the order as not solved, which is sent as handleStatus 0.
    handle.findViewById(R.id.tv_check_none).performClick();
    handle.findViewById(R.id.tv_submit).performClick();
    // Waits until the form closes itself after submitting, then reads the recorded repairHandle
    // body.
    until(handle::isFinishing);
    JsonObject sent = server.requests("/api/repair/repairHandle").get(0).json();
    assertEquals("f2", sent.get("feedBackId").getAsString());
    // Name and phone come from the detail's responsibleUserName and responsibleUserPhone (Ann,
    // 555); nothing was typed for them on the form.
    assertEquals("Ann", sent.get("name").getAsString());
    assertEquals("555", sent.get("phone").getAsString());
    assertEquals("1", sent.get("handleType").getAsString());
    assertEquals("HX77", sent.get("newDeviceSn").getAsString());
    assertEquals("not solved", 0, sent.get("handleStatus").getAsInt());
  }

  @Test
  public void theOrdersStateDecidesBetweenTalkingAcceptingAndRating() throws Exception {
    serve("{" + detail("\"handleStatus\": 2, \"displayAcceptanceButton\": 1") + ", " + MESSAGES + "}");
    // With handleStatus 2 and displayAcceptanceButton 1, the acceptance panel replaces the message
    // box and no rating shows.
    RepairMessageActivity accept = open(RepairListActivity.warrantyType);
    assertEquals(View.VISIBLE, accept.findViewById(R.id.layout_acceptance).getVisibility());
    assertEquals("no talking while acceptance is due", View.GONE, accept.findViewById(R.id.frame_message).getVisibility());
    assertEquals(View.GONE, accept.findViewById(R.id.layout_rating).getVisibility());

    // Rewrites the detail answer. It takes the substring just past the first colon of detail(""),
    // which sits at the same offset in every detail(...). It then trims and drops the opening
    // brace, and the leading "{" restores it. That leaves {"data": {...}} as the fedNegativePre
    // body, now with handleStatus 4 and the scores.
    server.answer("/api/repair/fedNegativePre", "{" + detail("\"handleStatus\": 4, \"evaluateTotal\": \"4.6\", \"evaluateRespond\": \"3.9\","
        + " \"evaluateQuality\": \"5\", \"evaluateEfficient\": \"4\"").substring(detail("").indexOf(':') + 1).trim().substring(1));
    RepairMessageActivity closed = open(RepairListActivity.warrantyType);
    assertEquals(View.VISIBLE, closed.findViewById(R.id.layout_rating).getVisibility());
    assertEquals(View.GONE, closed.findViewById(R.id.frame_message).getVisibility());
    assertEquals(View.GONE, closed.findViewById(R.id.layout_acceptance).getVisibility());
    // The total "4.6" is shown as text while the bar's progress is 4.
    assertEquals("4.6", text(closed, R.id.tv_score));
    assertEquals("stars drop the fraction", 4, ((android.widget.RatingBar) closed.findViewById(R.id.rating_bar)).getProgress());
  }

  @Test
  public void acceptingSendsTheReviewThenReloadsTheDetail() throws Exception {
    serve("{" + detail("\"handleStatus\": 2, \"displayAcceptanceButton\": 1") + ", " + MESSAGES + "}");
    RepairMessageActivity screen = open(RepairListActivity.warrantyType);
    // Counts the detail loads so far, so the wait below ends only on a reload caused by accepting.
    int loads = server.requests("/api/repair/fedNegativePre").size();
    screen.findViewById(R.id.tv_acceptance).performClick();
    // The latest dialog is the confirmation opened by tv_acceptance; confirming sends
    // examinerStatus 1 for f2.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    until(() -> server.requests("/api/repair/fedNegativePre").size() > loads);
    JsonObject sent = server.requests("/api/repair/feedbackReview").get(0).json();
    assertEquals("f2", sent.get("feedBackId").getAsString());
    assertEquals("accepted", 1, sent.get("examinerStatus").getAsInt());
  }

  /** A second later (the picker does not open within 0.6 s of its last opening), taps the form's add tile, chooses these
   * rows of the picker (row 0 is its camera tile) and confirms. */
  private static void addPictures(HandleOrderActivity handle, int... rows) throws InterruptedException {
    RecyclerView pictures = handle.findViewById(R.id.recycler_view);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The add tile is taken as the adapter's last item.
    Screens.pick(pictures, pictures.getAdapter().getItemCount() - 1);
    Intent opened = shadowOf(handle).getNextStartedActivity();
    assertEquals(PictureSelectorSupporterActivity.class.getName(), opened.getComponent().getClassName());
    Activity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, opened).setup().get();
    RecyclerView gallery = picker.findViewById(com.luck.picture.lib.R.id.recycler);
    // Six gallery files plus the camera tile in row 0 make 7 items; waiting for that count means
    // every picture is listed before rows are checked.
    until(() -> gallery.getAdapter().getItemCount() == 7);
    for (int row : rows) Screens.row(gallery, row).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
    picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
    assertTrue(picker.isFinishing());
  }

  @Test
  public void theHandlingFormTakesFivePicturesAndAVisitFromNowToAYearAhead() throws Exception {
    serve("{}");
    // MediaStore.AUTHORITY is answered by Gallery, so the picture picker's media queries read the
    // files added below.
    Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    File photos = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
    photos.mkdirs();
    for (int i = 0; i < 6; i++) { // the phone's gallery holds six pictures (of noise: the picker leaves out files under 1 KB)
      try (FileOutputStream out = new FileOutputStream(new File(photos, "p" + i + ".png"))) {
        // Each image is seeded with its own index, so the six files differ from each other but are
        // identical on every run.
        Bitmap.createBitmap(new Random(i).ints(48 * 48).toArray(), 48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
    Gallery.add(RuntimeEnvironment.getApplication(), photos);
    // Media and camera permissions are granted up front, so the picker does not stop at a
    // permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
    HandleOrderActivity handle = Robolectric.buildActivity(HandleOrderActivity.class).setup().get();
    RecyclerView pictures = handle.findViewById(R.id.recycler_view);
    // Rows 1 to 3 and then 4 to 6 choose all six files across two visits to the picker.
    addPictures(handle, 1, 2, 3);
    assertEquals("three pictures and the add tile", 4, pictures.getAdapter().getItemCount());
    addPictures(handle, 4, 5, 6);
    // Three more on top of three would make six; the list stops at five, the add tile goes, and a
    // toast reports the refusal.
    assertEquals("five pictures, no add tile", 5, pictures.getAdapter().getItemCount());
    // Position 4 is now the last item, and its view type is pinned at 1 now that no add tile
    // follows it.
    assertEquals(1, pictures.getAdapter().getItemViewType(4));
    assertEquals("the sixth is refused", handle.getString(R.string.view_tip_to_upload3), toast());

    // now is read before the tap, so limits set by the picker afterwards must lie after it.
    long now = System.currentTimeMillis();
    handle.findViewById(R.id.tv_day).performClick();
    DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
    assertTrue("no past date", picker.getMinDate() > now);
    // The upper limit is about a year on. 86400000 ms is one day, and bounds of 364 and 367 days
    // leave room for a 366-day year and the test's running time.
    assertTrue(picker.getMaxDate() > now + 364L * 86400000 && picker.getMaxDate() < now + 367L * 86400000);
  }
}

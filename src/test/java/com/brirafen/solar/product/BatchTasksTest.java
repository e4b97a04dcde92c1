/*
 * Drives the batch-task screens against canned JSON answers keyed by API path, then checks what
 * the screens show and the request bodies they sent. Each test calls serve(DATA) before opening
 * the home activity. tasks() returns once the single saved task row is listed. From there the
 * flows move to the create, target-check and run screens, each obtained through Ui.started. Tests
 * swap single answers with server.answer mid-flow, so later reads return different data, and
 * last(path) reads the newest body sent to a path.
 */
package com.brirafen.solar.product;

import static com.brirafen.solar.product.Ui.count;
import static com.brirafen.solar.product.Ui.list;
import static com.brirafen.solar.product.Ui.row;
import static com.brirafen.solar.product.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alarm.TemplateHistoryFragment;
import alarm.TemplateTaskFragment;
import android.app.Dialog;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import app.dialogs.TemplateModeDialog;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.TemplateHomeActivity;
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity;
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCreateActivity;
import com.brirafen.solar.ui.rescue.activity.TemplateTaskRunActivity;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Batch command tasks: a task (name, template, kind and choice of targets) is saved, run, followed; its history. */
@RunWith(RobolectricTestRunner.class)
public class BatchTasksTest extends ServedTest {
  /**
   * Spliced into every paged answer so each one reports page 1 of 1.
   */
  private static final String PAGE = "\"currentPage\": \"1\", \"totalPage\": \"1\", ";
  /**
   * Two run detail rows shared by the run answers: HX01 with commandStatus 1 and HX02 with
   * commandStatus 0. The failures filter later expects only HX02, the status-0 row.
   */
  private static final String ROWS = "\"detailListVOList\": [{\"deviceSn\": \"HX01\", \"alias\": \"Roof\", \"commandStatus\": \"1\"},"
      + " {\"deviceSn\": \"HX02\", \"plantName\": \"Barn\", \"commandStatus\": \"0\"}]";
  /**
   * The one saved task is k1, using template t1, which is also the only template in the picker. Of
   * the two plants, templateTaskList marks only pl2 as a saved target, and ecoTaskRunRecordList
   * holds the single past run r1 of k1.
   */
  private static final String DATA = "{\"/api/task/ecoTaskList\": {\"data\": {" + PAGE + "\"dataList\": [{\"id\": \"k1\","
      + " \"taskName\": \"Winter\", \"taskType\": \"plant\", \"templateId\": \"t1\", \"templateName\": \"Night charge\", \"modifyTime\": 1765800000000}]}},"
      + " \"/api/task/templateModeList\": {\"data\": {" + PAGE + "\"dataList\": [{\"id\": \"t1\", \"templateName\": \"Night charge\"}]}},"
      + " \"/api/electricity/electricityList\": {\"data\": {" + PAGE + "\"dataList\": [{\"id\": \"pl1\", \"plantName\": \"Farm\"},"
      + " {\"id\": \"pl2\", \"plantName\": \"Barn\"}]}},"
      + " \"/api/task/templateTaskList\": {\"data\": [{\"plantId\": \"pl2\"}]},"
      + " \"/api/task/ecoTaskRunRecordList\": {\"data\": {" + PAGE + "\"dataList\": [{\"id\": \"r1\", \"taskId\": \"k1\", \"taskName\": \"Winter\","
      + " \"taskStatus\": 1, \"modifyTime\": 1765800000000}]}},"
      + " \"/api/task/runDetailList\": {\"data\": {" + PAGE + "\"taskName\": \"Winter\", \"taskStatus\": \"1\", \"total\": \"2\","
      + " \"remainTime\": \"20\", " + ROWS + "}},"
      + " \"/api/task/commandRecordList\": {\"data\": {" + PAGE + "\"detailListVOList\": [{\"deviceSn\": \"HX02\", \"commandStatus\": \"0\"}]}}}";

  /**
   * Opens the task home and returns once the task page lists the one served task, so callers can
   * click its row straight away.
   */
  private TemplateHomeActivity tasks() throws InterruptedException {
    TemplateHomeActivity home = Robolectric.buildActivity(TemplateHomeActivity.class).setup().get();
    until(() -> count(list(Ui.page(home, TemplateTaskFragment.class).getView(), R.id.recycler_view)) == 1);
    return home;
  }

  /**
   * First row of the task page; with DATA served this is task k1.
   */
  private static View taskRow(TemplateHomeActivity home) {
    return row(list(Ui.page(home, TemplateTaskFragment.class).getView(), R.id.recycler_view), 0);
  }

  /** A result tab in the screen's bottom bar (the rows have views of the same id). */
  private static View tab(TemplateTaskRunActivity run, int id) {
    return run.findViewById(R.id.layout_bottom).findViewById(id);
  }

  /**
   * Body of the newest request sent to the path. With no such request, get(-1) fails with an index
   * error, so each call follows a wait or click that sent it.
   */
  private JsonObject last(String path) {
    return server.requests(path).get(server.requests(path).size() - 1).json();
  }

  @Test
  public void newTaskIsSavedWithItsTemplateAndChosenPlants() throws Exception {
    serve(DATA);
    TemplateHomeActivity home = tasks();
    // The title's right icon opens the create screen.
    home.findViewById(R.id.iv_title_right).performClick();
    ActivityController<TemplateTaskCreateActivity> created = Ui.started(home);
    TemplateTaskCreateActivity create = created.get();
    ((StarEditLayoutView) create.findViewById(R.id.ev_execution_name)).setText("Spring");

    // Opening the template picker sends templateModeList; before anything is typed in the picker,
    // its body carries no keywords.
    create.findViewById(R.id.tv_check_mode).performClick();
    until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TemplateModeDialog));
    assertFalse("nothing chosen yet: no search words", last("/api/task/templateModeList").has("keywords"));
    Dialog picker = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TemplateModeDialog).findFirst().get();
    // Row 0 is t1, Night charge, the only served template; confirming puts its name in the mode
    // field.
    Screens.pick(picker.findViewById(R.id.recycler_view), 0);
    picker.findViewById(R.id.tv_confirm).performClick();
    assertEquals("Night charge", text(create, R.id.tv_check_mode));

    create.findViewById(R.id.tv_choose_type).performClick();
    // Menu entry 1 sets the target kind to plants, which the save body later reports as taskType
    // plant.
    Ui.menu(1);
    assertEquals(create.getString(R.string.view_plant_bottom_label), text(create, R.id.tv_choose_type));
    create.findViewById(R.id.tv_select_type).performClick();
    TemplateTaskCheckItemActivity check = Ui.<TemplateTaskCheckItemActivity>started(create).get();
    // Both served plants, Farm and Barn, must be listed before picking.
    until(() -> count(list(check, R.id.recycler_view)) == 2);
    Screens.pick(check.findViewById(R.id.recycler_view), 0);
    Screens.pick(check.findViewById(R.id.recycler_view), 1);
    // The check screen writes its count in full-width brackets and the create screen in ASCII
    // ones, so the suffixes differ: （2） here and (2) after returning.
    assertTrue(text(check, R.id.tv_count), text(check, R.id.tv_count).endsWith("（2）"));
    check.findViewById(R.id.tv_confirm).performClick();
    assertTrue(check.isFinishing());
    // Cycling the create screen through pause and resume brings it back to the foreground after
    // the check screen finishes; the (2) count is asserted only after that.
    created.pause().resume();
    assertTrue(text(create, R.id.tv_select_type), text(create, R.id.tv_select_type).endsWith("(2)"));

    // From here ecoTaskList answers with k1 and k2, so two rows after saving show the list was
    // fetched again rather than kept.
    server.answer("/api/task/ecoTaskList", "{\"data\": {" + PAGE + "\"dataList\": [{\"id\": \"k1\"}, {\"id\": \"k2\"}]}}");
    create.findViewById(R.id.tv_save).performClick();
    until(() -> !server.requests("/api/task/addTask").isEmpty());
    JsonObject body = last("/api/task/addTask");
    assertEquals("Spring", body.get("taskName").getAsString());
    assertEquals("plant", body.get("taskType").getAsString());
    assertEquals("t1", body.get("templateId").getAsString());
    // Targets follow the picked order: rows 0 and 1 are pl1 and pl2 in the served electricityList.
    assertEquals("[{\"plantId\":\"pl1\"},{\"plantId\":\"pl2\"}]", body.get("targetList").toString());
    until(() -> count(list(Ui.page(home, TemplateTaskFragment.class).getView(), R.id.recycler_view)) == 2);
    assertTrue(create.isFinishing());
    assertEquals("the task list is read again", 2, count(list(Ui.page(home, TemplateTaskFragment.class).getView(), R.id.recycler_view)));
  }

  @Test
  public void runStartsOnlyWhenConfirmedAndIsFollowedUntilItEnds() throws Exception {
    serve(DATA);
    TemplateHomeActivity home = tasks();
    // The row's execute button opens the run screen for k1. That screen reads runDetailList with
    // only the taskId, as no run record exists yet.
    taskRow(home).findViewById(R.id.tv_execute).performClick();
    TemplateTaskRunActivity run = Ui.<TemplateTaskRunActivity>started(home).get();
    until(() -> count(list(run, R.id.recycler_view)) == 2);
    assertEquals("k1", last("/api/task/runDetailList").get("taskId").getAsString());
    assertFalse(last("/api/task/runDetailList").has("runTaskRecordId"));

    // Start answer: status 0 with 1 success and 0 failures out of 2, matching the expected 50%
    // progress. It also names the new run record r9.
    server.answer("/api/task/runDetailsByType", "{\"data\": {" + PAGE + "\"taskStatus\": \"0\", \"runTaskRecordId\": \"r9\","
        + " \"total\": \"2\", \"successCount\": \"1\", \"failCount\": \"0\", \"remainTime\": \"8\", " + ROWS + "}}");
    // Next detail answer: status 1 with 1 success and 1 failure out of 2, which the test expects
    // to show as 100% and a fail tab of (1).
    server.answer("/api/task/runDetailList", "{\"data\": {" + PAGE + "\"taskStatus\": \"1\", \"runTaskRecordId\": \"r9\","
        + " \"total\": \"2\", \"successCount\": \"1\", \"failCount\": \"1\", \"createTime\": 1765800000000, " + ROWS + "}}");
    run.findViewById(R.id.tv_execute).performClick();
    Screens.idle();
    // Clicking execute only shows a confirmation; no start request is sent until Ui.confirm.
    assertTrue("asks first", server.requests("/api/task/runDetailsByType").isEmpty());
    Ui.confirm();
    until(() -> text(run, R.id.tv_progress).equals("50%"));
    JsonObject start = last("/api/task/runDetailsByType");
    // runType 0 marks a fresh run of the task, in contrast with 1 for a repeat of a past run in
    // the next test.
    assertEquals("a first run", 0, start.get("runType").getAsInt());
    assertEquals("k1", start.get("taskId").getAsString());
    assertFalse("no second start while it runs", run.findViewById(R.id.tv_execute).isEnabled());
    // Starting a run is expected to make the history page of the still-open home screen list the
    // run.
    View history = Ui.page(home, TemplateHistoryFragment.class).getView();
    until(() -> count(list(history, R.id.recycler_view)) == 1);
    assertEquals("the history is read again", 1, count(list(history, R.id.recycler_view)));

    // After pump(5600) while the status is 0, a second runDetailList request is expected, now
    // keyed by the r9 record from the start answer.
    pump(5600);
    until(() -> server.requests("/api/task/runDetailList").size() == 2 && text(run, R.id.tv_progress).equals("100%"));
    assertEquals("r9", last("/api/task/runDetailList").get("runTaskRecordId").getAsString());
    assertEquals("100%", text(run, R.id.tv_progress));
    assertEquals(run.getString(R.string.tv_fail) + "(1)", ((android.widget.TextView) tab(run, R.id.tv_fail)).getText().toString());
    // With status 1 the execute button is enabled again.
    assertTrue(run.findViewById(R.id.tv_execute).isEnabled());
    // A further 5600 must bring no third request: the status-1 answer ends the follow-up.
    pump(5600);
    assertEquals("no more polling once it ended", 2, server.requests("/api/task/runDetailList").size());
  }

  @Test
  public void pastRunShowsOnlyFailuresWhileTheTabIsChosenAndRerunsAsARepeat() throws Exception {
    serve(DATA);
    TemplateHomeActivity home = tasks();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
    View history = Ui.page(home, TemplateHistoryFragment.class).getView();
    until(() -> count(list(history, R.id.recycler_view)) == 1);
    // Opening the single past run r1 loads its details by runTaskRecordId rather than by taskId.
    row(list(history, R.id.recycler_view), 0).performClick();
    TemplateTaskRunActivity run = Ui.<TemplateTaskRunActivity>started(home).get();
    until(() -> count(list(run, R.id.recycler_view)) == 2);
    assertEquals("r1", last("/api/task/runDetailList").get("runTaskRecordId").getAsString());

    // The fail tab switches the list to commandRecordList with commandStatus 0 and the record id
    // r1; its served answer holds one row, HX02.
    tab(run, R.id.tv_fail).performClick();
    until(() -> count(list(run, R.id.recycler_view)) == 1);
    assertEquals("only the failures are asked for", 1, server.requests("/api/task/commandRecordList").size());
    assertEquals("0", last("/api/task/commandRecordList").get("commandStatus").getAsString());
    assertEquals("r1", last("/api/task/commandRecordList").get("id").getAsString());
    // A second click turns the filter off, and runDetailList is read again, giving back both rows.
    tab(run, R.id.tv_fail).performClick();
    until(() -> count(list(run, R.id.recycler_view)) == 2);
    assertEquals("tab off: the whole run again", 2, server.requests("/api/task/runDetailList").size());

    // Rerunning from a past record sends runType 1 with that record id.
    run.findViewById(R.id.tv_execute).performClick();
    Ui.confirm();
    until(() -> !server.requests("/api/task/runDetailsByType").isEmpty());
    assertEquals("a repeat of a past run", 1, last("/api/task/runDetailsByType").get("runType").getAsInt());
    assertEquals("r1", last("/api/task/runDetailsByType").get("runTaskRecordId").getAsString());
  }

  @Test
  public void savedTaskOpensWithItsTargetsChosenAndIsDeletedOnlyWhenConfirmed() throws Exception {
    serve(DATA);
    TemplateHomeActivity home = tasks();
    // Clicking the row itself, not its execute button, opens the create screen filled in for k1.
    // That screen asks templateTaskList for k1's saved targets.
    taskRow(home).performClick();
    TemplateTaskCreateActivity edit = Ui.<TemplateTaskCreateActivity>started(home).get();
    // The served targets hold only pl2, so the counter reads (1).
    until(() -> text(edit, R.id.tv_select_type).endsWith("(1)"));
    assertTrue("the saved plant is counted: " + text(edit, R.id.tv_select_type), text(edit, R.id.tv_select_type).endsWith("(1)"));
    assertEquals("Winter", ((StarEditLayoutView) edit.findViewById(R.id.ev_execution_name)).getTextValue());
    assertEquals("Night charge", text(edit, R.id.tv_check_mode));
    assertEquals("k1", last("/api/task/templateTaskList").get("taskId").getAsString());
    edit.findViewById(R.id.tv_select_type).performClick();
    TemplateTaskCheckItemActivity check = Ui.<TemplateTaskCheckItemActivity>started(edit).get();
    until(() -> count(list(check, R.id.recycler_view)) == 2);
    // In the check screen pl2 is already chosen, shown as （1） in full-width brackets.
    assertTrue("the saved plant is chosen: " + text(check, R.id.tv_count), text(check, R.id.tv_count).endsWith("（1）"));
    check.finish();

    edit.findViewById(R.id.iv_title_right).performClick();
    // Menu entry 0 is delete; it only asks first, so the delete path stays unrequested until the
    // confirmation.
    Ui.menu(0);
    assertTrue("asks first", server.requests("/api/task/deleteTask/k1").isEmpty());
    Ui.confirm();
    until(edit::isFinishing);
    assertEquals(1, server.requests("/api/task/deleteTask/k1").size());
    // After the delete, the home task list is expected to be empty.
    until(() -> count(list(Ui.page(home, TemplateTaskFragment.class).getView(), R.id.recycler_view)) == 0);
    assertEquals("the task left the list", 0, count(list(Ui.page(home, TemplateTaskFragment.class).getView(), R.id.recycler_view)));
  }
}

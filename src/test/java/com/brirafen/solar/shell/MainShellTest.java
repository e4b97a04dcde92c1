/*
 * Robolectric tests of the main screen, each serving one path's answer through LoggedInTest.start
 * and checking what the screen does with it. The tests cover tab switching and the count badges,
 * the create-plant entry offered by a menu code, the optional and forced update dialog, the
 * start-up prompt and questionnaire, and the customer service link. Several tests relaunch within
 * one test: they change an answer with server.answer, finish every screen, launch again, pump 1300
 * ms and follow to the main screen, so the second launch sees the new answer and any state the
 * first run stored.
 */
package com.brirafen.solar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import app.dialog.QuestionnaireDialog;
import app.dialog.VersionDialog;
import app.permission.ResourceMenuManager;
import com.android.module_core.common.MyPreference;
import com.android.module_core.ui.HtmlActivity;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.brirafen.solar.start.Screens;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: tabs, badges from the message counts, the update prompt, the start-up prompts, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends LoggedInTest {

  /**
   * The badge is the third child of the tab's first child, so this depends on the tab layout's
   * structure.
   */
  private static View dot(View tab) {
    return ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(2);
  }

  @Test
  public void storedSessionOpensTheMainScreenWhoseTabsSwitchAndShowTheCountBadges() throws Exception {
    // messageCount 2 and omWorkCount 1 are expected to show dots on Mine (nav_discover) and Tools
    // (nav_analyze). feedCount 0 and the home tab's dot stay off.
    MainNewActivity main = start("{\"/api/app/messageCount\": {\"data\": {\"messageCount\": 2, \"feedCount\": 0,"
        + " \"omWorkCount\": 1}}}", "A");
    // The counts arrive after start returns, so the test waits for the Tools dot before checking
    // any tab.
    until(() -> dot(screens.view("nav_analyze")).getVisibility() == View.VISIBLE);
    assertFalse(main.getHomeFragment().isHidden());
    assertTrue(main.getToolsFragment().isHidden());
    screens.view("nav_analyze").performClick();
    // The pump lets the fragment show and hide take effect before isHidden is read.
    pump(100);
    assertTrue(main.getHomeFragment().isHidden());
    assertFalse(main.getToolsFragment().isHidden());
    screens.view("nav_discover").performClick();
    pump(100);
    assertFalse(main.getDiscoverFragment().isHidden());
    assertTrue(main.getToolsFragment().isHidden());
    assertEquals("unread messages: dot on Mine", View.VISIBLE, dot(screens.view("nav_discover")).getVisibility());
    assertEquals("open work orders: dot on Tools", View.VISIBLE, dot(screens.view("nav_analyze")).getVisibility());
    assertEquals(View.GONE, dot(screens.view("nav_home")).getVisibility());
  }

  @Test
  public void createForACustomerIsOfferedAsSoonAsTheMenusArrive() throws Exception {
    MainNewActivity main = start("{\"/api/user/resourceMenu\": {\"data\": {\"permissionMenuListVOList\": [],"
        + " \"permissionButtonListVOList\": [{\"frontCode\": \"agent_create_plant\"}]}}}", "A");
    // The popup entries depend on the menu code, so the test waits until ResourceMenuManager holds
    // it before opening the popup. Row 1 must then start plant creation with the check type.
    until(() -> ResourceMenuManager.Companion.getInstance().hasMenu("agent_create_plant"));
    main.findViewById(R.id.iv_open).performClick();
    Screens.pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.recycler_view), 1);
    Intent create = shadowOf(main).getNextStartedActivity();
    assertEquals(PlantBuildEditActivity.class.getName(), create.getComponent().getClassName());
    assertEquals(PlantBuildEditActivity.Companion.getTypeWithCheck(),
        create.getIntExtra(PlantBuildEditActivity.Companion.getEXTRA_BUILD_TYPE(), -1));
  }

  @Test
  public void optionalUpdateIsOfferedOncePerDayAndAForcedOneEveryStart() throws Exception {
    // needUpdate "true" with forceUpdate "0" marks an optional update, which keeps the tv_left
    // choice.
    String optional = "{\"data\": {\"versionNo\": \"3.2.0\", \"instructions\": \"fixes\", \"url\": \"http://dl/app.apk\","
        + " \"needUpdate\": \"true\", \"forceUpdate\": \"0\"}}";
    start("{\"/api/app/versionList\": " + optional + "}", "A");
    until(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d instanceof VersionDialog && d.isShowing());
    assertEquals(View.VISIBLE, d.findViewById(R.id.tv_left).getVisibility());
    // While the update dialog is up, windowOpen has not been asked, so the start-up prompt waits
    // behind the update check.
    assertTrue("no start-up prompt while the update is offered", server.requests("/api/app/windowOpen").isEmpty());
    d.findViewById(R.id.tv_left).performClick();

    screens.finishAll();
    // Resetting the dialog shadow means the check below sees only dialogs from the second launch.
    ShadowDialog.reset();
    screens.launchMain();
    pump(1300);
    screens.follow();
    // The windowOpen request shows that the second launch passed the version check, and no
    // VersionDialog came up with it.
    asked("/api/app/windowOpen", 1);
    assertFalse("asked again within the day: no prompt", ShadowDialog.getLatestDialog() instanceof VersionDialog);

    // With forceUpdate "1" every launch shows the dialog. It hides layout_button, so it cannot be
    // cancelled, and shows tv_center.
    server.answer("/api/app/versionList", optional.replace("\"forceUpdate\": \"0\"", "\"forceUpdate\": \"1\""));
    screens.finishAll();
    screens.launchMain();
    pump(1300);
    screens.follow();
    until(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
    d = ShadowDialog.getLatestDialog();
    assertTrue(d instanceof VersionDialog && d.isShowing());
    assertEquals("forced: no cancel", View.GONE, d.findViewById(R.id.layout_button).getVisibility());
    assertTrue("forced: its one button shows", d.findViewById(R.id.tv_center).isShown());
    d.findViewById(R.id.tv_center).performClick();
    // The one button opens an ACTION_VIEW intent whose data is the served download url.
    Intent browser = shadowOf(screens.current()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("http://dl/app.apk", browser.getDataString());
  }

  @Test
  public void startUpPromptLeadsToTheFirstPlantOrTheQuestionnaireRemembersTheAnswer() throws Exception {
    // isOpenWindow "true" brings up a dialog whose confirm starts PlantBuildEditActivity.
    start("{\"/api/app/windowOpen\": {\"data\": {\"isOpenWindow\": \"true\"}}}", "A");
    until(() -> ShadowDialog.getLatestDialog() != null);
    Dialog d = ShadowDialog.getLatestDialog();
    d.findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    assertEquals(PlantBuildEditActivity.class.getName(),
        shadowOf(screens.current()).getNextStartedActivity().getComponent().getClassName());

    // With isOpenWindow "false" and isOpenTestPaper "true" the next launch shows the
    // QuestionnaireDialog instead.
    server.answer("/api/app/windowOpen", "{\"data\": {\"isOpenWindow\": \"false\", \"isOpenTestPaper\": \"true\","
        + " \"title\": \"Survey\", \"message\": \"Tell us\", \"url\": \"http://survey\", \"highLightText\": []}}");
    screens.finishAll();
    screens.launchMain();
    pump(1300);
    screens.follow();
    until(() -> ShadowDialog.getLatestDialog() instanceof QuestionnaireDialog);
    d = ShadowDialog.getLatestDialog();
    assertTrue(d instanceof QuestionnaireDialog && d.isShowing());
    // Closing the questionnaire opens a popup; row 1 is the "never" answer, sent as
    // testPaperUserState 2.
    d.findViewById(R.id.iv_dialog_close).performClick();
    Screens.pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.recycler_view), 1);
    asked("/api/app/testPaperState", 1);
    assertEquals("never: 2", 2, server.requests("/api/app/testPaperState").get(0).json().get("testPaperUserState").getAsInt());
  }

  @Test
  public void customerServiceOpensTheServicePage() throws Exception {
    start("{\"/api/app/customerBase\": {\"data\": {\"url\": \"http://service/chat\"}}}", "A");
    View customer = screens.view("tv_customer");
    long t = SystemClock.uptimeMillis();
    // A down and an up event 50 ms apart at (1, 1) form a tap delivered through
    // dispatchTouchEvent.
    customer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    customer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    // The service page's url comes from the customerBase answer, so the page only starts once that
    // answer is handled.
    until(() -> shadowOf(screens.current()).peekNextStartedActivity() != null);
    Intent page = shadowOf(screens.current()).getNextStartedActivity();
    assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
    assertTrue(String.valueOf(page.getExtras()), page.getExtras().toString().contains("http://service/chat"));
  }
}

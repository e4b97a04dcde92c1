/*
 * Robolectric tests of the feedback screen, run against the stubbed server. One test reaches the
 * screen as a user would, through the main screen and the Mine tab via Screens, after seeding
 * preferences and a token. The other tests build the activity directly. chooseType opens the type
 * wheel and confirms a row. Each test then types text, may add pictures, submits, and checks the
 * opinionSubmit body or the toast that blocked it.
 */
package com.brirafen.solar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;
import app.download.cache.UserSession;
import com.android.module_core.common.MyPreference;
import com.android.module_core.dialog.ChooseWheelDialog;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.NegativeSystemEditActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Feedback and suggestions, from the Mine tab: a type, a text, pictures, submitted. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ServedTest {
  /**
   * Two types: the name is shown and the value is sent as opinionClassId, so row 1 gives "Device"
   * and "12-2".
   */
  private static final String TYPES = "\"/api/repair/childDropdown\": {\"data\": [{\"name\": \"App\", \"value\": \"12-1\"}, {\"name\": \"Device\", \"value\": \"12-2\"}]}";
  /**
   * follow() and current() pick up the activity that a tap opened.
   */
  private final Screens screens = new Screens();

  private static void pref(String key, String value) {
    // Writes a key-value pair into the app's preferences through MyPreference.
    MyPreference.Companion.getInstance().savePreferenceData(RuntimeEnvironment.getApplication(), key, value);
  }

  /** Starts the app on a stored session and opens Mine → Feedback. */
  private NegativeSystemEditActivity openFromMine(String data) throws Exception {
    serve(data);
    MyPreference.Companion mp = MyPreference.Companion;
    // Privacy and launcher-guide keys are stored with their own names as values, along with a role
    // and a uid, before launchMain, so the launch finds them already set.
    pref(mp.getPRIVACY(), mp.getPRIVACY());
    pref(mp.getLAUNCHER_GUIDE(), mp.getLAUNCHER_GUIDE());
    pref(mp.getROLE_LABEL(), "A");
    pref(mp.getUID(), "u1");
    UserSession.Companion.saveToken("t-1");
    screens.launchMain();
    // Gives the launch's delayed steps time to run before following to the next screen.
    pump(1300);
    screens.follow();
    screens.view("nav_discover").performClick();
    pump(300);
    screens.view("tv_system").performClick();
    screens.follow();
    return (NegativeSystemEditActivity) screens.current();
  }

  private void chooseType(NegativeSystemEditActivity screen, int row) throws InterruptedException {
    screen.findViewById(R.id.tv_type).performClick();
    // The wheel dialog is shown asynchronously, so the test waits for it before reading it.
    until(() -> ShadowDialog.getLatestDialog() instanceof ChooseWheelDialog);
    Dialog wheel = ShadowDialog.getLatestDialog();
    ((WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(row);
    // tv_center confirms the row the wheel was turned to.
    wheel.findViewById(R.id.tv_center).performClick();
  }

  @Test
  public void feedbackOfAChosenTypeIsSubmittedAndTheScreenCloses() throws Exception {
    NegativeSystemEditActivity screen = openFromMine("{" + TYPES + "}");
    chooseType(screen, 1);
    assertEquals("Device", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
    // The request for the type list sends "12" as the first entry of typeArray.
    assertEquals("12", server.requests("/api/repair/childDropdown").get(0).json().getAsJsonArray("typeArray").get(0).getAsString());
    ((TextView) screen.findViewById(R.id.ev_value)).setText("x".repeat(230));
    assertEquals("the text stops at 200", "200/200", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
    ((TextView) screen.findViewById(R.id.ev_value)).setText("Charts are slow");
    screen.findViewById(R.id.tv_submit).performClick();
    until(screen::isFinishing);
    JsonObject sent = server.requests("/api/repair/opinionSubmit").get(0).json();
    assertEquals("12-2", sent.get("opinionClassId").getAsString());
    assertEquals("Charts are slow", sent.get("opinionDesc").getAsString());
    assertTrue(screen.isFinishing());
    assertEquals(screen.getString(R.string.view_setting_success), ServiceUi.toast());
  }

  /**
   * The type is asked for before the text. Once the demo-user preference is set, a complete form
   * sends nothing and shows a permission toast.
   */
  @Test
  public void typeThenTextAreAskedForAndTheDemoAccountSendsNothing() throws Exception {
    serve("{" + TYPES + "}");
    UserSession.Companion.saveToken("t-1");
    NegativeSystemEditActivity screen = Robolectric.buildActivity(NegativeSystemEditActivity.class).setup().get();
    ((TextView) screen.findViewById(R.id.ev_value)).setText("Charts are slow");
    screen.findViewById(R.id.tv_submit).performClick();
    assertEquals("the type first", screen.getString(R.string.view_feedback_type_hint), ServiceUi.toast());
    chooseType(screen, 0);
    ((TextView) screen.findViewById(R.id.ev_value)).setText("");
    screen.findViewById(R.id.tv_submit).performClick();
    assertEquals(screen.getString(R.string.view_feedback_content_hint), ServiceUi.toast());

    // The demo flag is set mid-test, after both checks have passed, so only it can block the last
    // submit.
    pref(MyPreference.Companion.getAPP_DEMO_USER(), "true");
    ((TextView) screen.findViewById(R.id.ev_value)).setText("Charts are slow");
    screen.findViewById(R.id.tv_submit).performClick();
    // Leaves time for a request that should not come.
    pump(300);
    assertEquals(screen.getString(R.string.view_check_user_permission), ServiceUi.toast());
    assertTrue(server.requests("/api/repair/opinionSubmit").isEmpty());
  }

  @Test
  public void picturesAreUploadedFirstAndSentAsTheirAddresses() throws Exception {
    // The upload answers with two files, the second with an empty url.
    serve("{" + TYPES + ", \"/api/app/uploadFile\": {\"data\": [{\"fileId\": \"f1\", \"fileUrl\": \"{{host}}/files/1.png\"}, {\"fileId\": \"f2\", \"fileUrl\": \"\"}]}}");
    UserSession.Companion.saveToken("t-1");
    NegativeSystemEditActivity screen = Robolectric.buildActivity(NegativeSystemEditActivity.class).setup().get();
    chooseType(screen, 0);
    ((TextView) screen.findViewById(R.id.ev_value)).setText("See the screenshots");
    for (String name : new String[] {"a.png", "b.png"}) {
      File picture = new File(screen.getCacheDir(), name);
      Files.write(picture.toPath(), new byte[] {1, 2, 3});
      // Both pictures are handed over at index 0.
      screen.upFile(0, picture);
    }
    screen.findViewById(R.id.tv_submit).performClick();
    until(screen::isFinishing);
    // One upload request carries both pictures.
    assertEquals(1, server.requests("/api/app/uploadFile").size());
    JsonObject sent = server.requests("/api/repair/opinionSubmit").get(0).json();
    // The file with an empty url is dropped, so only one address is sent.
    assertEquals("an empty address is left out", 1, sent.getAsJsonArray("opinionImgUrls").size());
    // The address sent is the server's url with the file path, the same form the player test
    // checks.
    assertEquals(server.url() + "/files/1.png", sent.getAsJsonArray("opinionImgUrls").get(0).getAsString());
  }
}

/*
 * Tests the login screen with Robolectric against the stubbed vendor server. openLogin builds a
 * fully set-up LoginActivity, logIn types the credentials and taps the login button, and started
 * reads the next activity the screen launched. Outcomes are read from UserSession and
 * MyPreference, from the requests the server recorded and from toasts, so each test serves its
 * endpoints before it opens the screen.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import app.download.cache.UserSession;
import com.android.module_core.common.MyPreference;
import com.android.module_core.dialog.ChooseWheelIconDialog;
import com.android.module_core.custom.wheel.widget.WheelView;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.activity.mine.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.VendorServer;

/** Log in with a password, remembered accounts, the demo login and the language wheel. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTest {
  /**
   * Left without its closing brace so a test can append more endpoints before closing it. As
   * served, it lists one account whose login returns a token and role C.
   */
  static final String ACCOUNT = "{\"accounts\": [{\"userName\": \"anna\", \"password\": \"secret1\","
      + " \"data\": {\"token\": \"tok-anna\", \"id\": \"u7\", \"roleLable\": \"C\"}}]";

  static LoginActivity openLogin() {
    // setup() runs the activity through create, start and resume, so its views exist and can be
    // clicked.
    return Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  static void logIn(Activity login, String user, String password) throws InterruptedException {
    ((TextView) login.findViewById(R.id.ev_user)).setText(user);
    ((TextView) login.findViewById(R.id.ev_password)).setText(password);
    login.findViewById(R.id.tv_login).performClick();
    // Lets pending work run after the tap. Results that arrive asynchronously are still polled
    // with until by the caller.
    pump(300);
  }

  private static String started(Activity a) {
    Intent next = shadowOf(a).getNextStartedActivity();
    // getNextStartedActivity removes the intent it returns, so each call sees the next launch.
    // Only the simple class name is kept, so ".ui.rescue.activity.MainNewActivity" becomes
    // "MainNewActivity". The result is null when nothing was started.
    return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
  }

  @Test
  public void rememberedLoginOpensTheMainScreenAndOffersTheAccountNextTime() throws Exception {
    serve(ACCOUNT + "}");
    LoginActivity login = openLogin();
    // Turns on remembering the account before logging in, which the second half of the test relies
    // on.
    login.findViewById(R.id.tv_auto).performClick();
    logIn(login, "anna", "secret1");
    until(() -> UserSession.Companion.isLoggedIn());
    assertEquals("tok-anna", MyPreference.Companion.getInstance().getToken());
    assertTrue(UserSession.Companion.isRoleC());
    VendorServer.Request sent = server.requests(VendorServer.LOGIN_PATH).get(0);
    assertFalse("the password is not sent in clear", sent.body.contains("secret1"));
    assertEquals("MainNewActivity", started(login));
    // After handing over to the main screen, the login screen is expected to finish.
    assertTrue(login.isFinishing());

    // A fresh login screen must offer the remembered account in the dropdown of the user field.
    LoginActivity again = openLogin();
    AutoCompleteTextView user = again.findViewById(R.id.ev_user);
    assertEquals(1, user.getAdapter().getCount());
    assertEquals("anna", ((app.adapter.AccountAdapter) user.getAdapter()).getItem(0).getAccount());
    ((app.adapter.AccountAdapter) user.getAdapter()).getView(0, null, null).performClick();
    assertEquals("anna", user.getText().toString());
    assertEquals("secret1", ((TextView) again.findViewById(R.id.ev_password)).getText().toString());
  }

  @Test
  public void wrongPasswordStaysWithTheServersMessageAndRemembersNothing() throws Exception {
    serve(ACCOUNT + "}");
    LoginActivity login = openLogin();
    logIn(login, "anna", "secret2");
    until(() -> Ui.toasts().contains("Incorrect account or password"));
    assertTrue(Ui.toasts().contains("Incorrect account or password"));
    assertFalse(UserSession.Companion.isLoggedIn());
    assertNull(started(login));
    assertTrue(UserSession.Companion.getSavedAccounts().isEmpty());
  }

  @Test
  public void inputIsCheckedBeforeAnythingIsSent() throws Exception {
    serve(ACCOUNT + "}");
    LoginActivity login = openLogin();
    // Each row holds a user name, a password and the toast expected for it: a blank user, a user
    // containing a surrogate pair, an empty password, and a five-character password.
    Object[][] cases = {
        {" ", "secret1", R.string.view_login_login_mobile_toast},
        {"an\uD83D\uDE00na", "secret1", R.string.view_check_text_expression},
        {"anna", "", R.string.view_login_login_password_toast},
        {"anna", "12345", R.string.view_login_login_password__len_toast}};
    // The same screen is reused. Each logIn overwrites both fields, so one case does not leak into
    // the next.
    for (Object[] c : cases) {
      logIn(login, (String) c[0], (String) c[1]);
      assertTrue(c[0] + "/" + c[1], Ui.toasts().contains(login.getString((Integer) c[2])));
    }
    // None of the invalid inputs may reach the login endpoint.
    assertTrue(server.requests(VendorServer.LOGIN_PATH).isEmpty());
  }

  @Test
  public void demoLoginUsesTheDemoAccountWithoutCredentials() throws Exception {
    // Only userDetail is served, and its token is expected to become the stored token.
    serve("{\"/api/user/userDetail\": {\"data\": {\"token\": \"tok-demo\", \"demoUser\": \"true\"}}}");
    LoginActivity login = openLogin();
    login.findViewById(R.id.tv_demo).performClick();
    until(() -> UserSession.Companion.isLoggedIn());
    assertEquals("tok-demo", MyPreference.Companion.getInstance().getToken());
    assertTrue(UserSession.Companion.isDemoUser());
    assertEquals("MainNewActivity", started(login));
  }

  @Test
  public void languagePickedOnTheWheelIsKeptAndShown() throws Exception {
    serve("{\"/api/app/langList\": {\"data\": [{\"code\": \"en_US\", \"name\": \"English\", \"iconUrl\": \"\"},"
        + " {\"code\": \"de_DE\", \"name\": \"Deutsch\", \"iconUrl\": \"\"}]}}");
    // Starting from en_US makes picking the second entry, de_DE, a real change.
    MyPreference.Companion.getInstance().setLang("en_US");
    LoginActivity login = openLogin();
    login.findViewById(R.id.tv_choose_lang).performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof ChooseWheelIconDialog);
    android.app.Dialog wheel = ShadowDialog.getLatestDialog();
    ((WheelView) wheel.findViewById(com.android.module_core.R.id.wheel_view)).setSelection(1);
    wheel.findViewById(com.android.module_core.R.id.tv_center).performClick();
    pump(200);
    assertFalse(wheel.isShowing());
    assertEquals("de_DE", MyPreference.Companion.getInstance().getLang());
    assertEquals("Deutsch", ((TextView) login.findViewById(R.id.tv_choose_lang)).getText().toString());
  }
}

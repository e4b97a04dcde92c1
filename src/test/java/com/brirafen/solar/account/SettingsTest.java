/*
 * Drives the settings and account-deletion screens in Robolectric against a server scripted per
 * test through serve, whose JSON maps request paths to answers. Each test signs in by storing a
 * token and user id, opens SettingActivity and taps rows and dialog buttons. It then reads back
 * what the app sent from server.requests and which screen came next from the started intents.
 * Screens started after the session is cleared are read from the application, not from the
 * activity. Network answers arrive asynchronously, so tests poll with until before asserting on
 * session state or requests.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.download.cache.UserSession;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.ui.all.activity.mine.CheckLangActivity;
import com.brirafen.solar.ui.all.activity.mine.LogoutActivity;
import com.brirafen.solar.ui.all.activity.mine.LogoutConfirmActivity;
import com.brirafen.solar.ui.all.activity.mine.LogoutNextActivity;
import com.brirafen.solar.ui.all.activity.mine.SettingActivity;
import com.brirafen.solar.ui.rescue.activity.TemperatureActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings (language, temperature unit, log out) and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTest {

  /**
   * Stores both values the flows need: after this, isLoggedIn reports true (the demo-user test
   * relies on it), and "u7" is the id the user-detail path and the deletion request must carry.
   */
  private static void signIn() {
    UserSession.Companion.saveToken("tok-anna");
    MyPreference.Companion.getInstance().setUID("u7");
  }

  /** The screen started from the application (the forced logout starts the login screen with NEW_TASK). */
  private static String startedFromApp() {
    // getNextStartedActivity consumes the intent, so a second call returns the following one or
    // null. The greedy regex strips everything up to the last dot, e.g. ".ui.login.LoginActivity"
    // becomes "LoginActivity".
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
  }

  private static void confirm() {
    // The dialog is shown by work posted from the preceding click, so the looper must run first or
    // getLatestDialog could return null or an older dialog.
    Screens.idle();
    // The confirm button id comes from module_core's R because the dialog's layout belongs to that
    // module.
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
  }

  /** Taps the choose row of a settings entry (its value, which forwards to the row's choose listener). */
  private static void row(Activity a, int id) {
    // Every settings row holds a child with the same tv_star_choose id, so the search is scoped to
    // the row first.
    a.findViewById(id).findViewById(R.id.tv_star_choose).performClick();
  }

  @Test
  public void logOutAfterConfirmingClearsTheSessionAndOpensLogin() throws Exception {
    // No scripted answers: the logout request still goes out and is counted below.
    serve("{}");
    signIn();
    SettingActivity settings = Ui.open(SettingActivity.class, null);
    settings.findViewById(R.id.tv_quit).performClick();
    Screens.idle();
    // Tapping quit only shows the confirmation dialog, so the logout request must not exist yet.
    assertTrue("nothing sent before confirming", server.requests("/api/user/logout").isEmpty());
    confirm();
    // The session is cleared asynchronously after the confirm tap, so the request count and
    // started screen are checked only once it is gone.
    until(() -> !UserSession.Companion.isLoggedIn());
    assertEquals(1, server.requests("/api/user/logout").size());
    // The login screen is started through the application context, so it is read from the
    // application's shadow, not from the settings activity.
    assertEquals("LoginActivity", startedFromApp());
  }

  @Test
  public void logOutHappensEvenWhenTheServerRefuses() throws Exception {
    // The logout path answers with code 500; the session is still expected to clear, so clearing
    // does not wait for a successful reply.
    serve("{\"/api/user/logout\": {\"code\": 500, \"message\": \"busy\"}}");
    signIn();
    SettingActivity settings = Ui.open(SettingActivity.class, null);
    settings.findViewById(R.id.tv_quit).performClick();
    confirm();
    until(() -> !UserSession.Companion.isLoggedIn());
    assertFalse(UserSession.Companion.isLoggedIn());
  }

  @Test
  public void temperatureUnitIsShownAndSavedAndLanguageRestartsTheApp() throws Exception {
    // The temperature endpoint answers unit "1", which the row shows as the view_setting_temp_S
    // text. The language list has two entries, so the picker holds indices 0 ("en_US") and 1
    // ("de_DE").
    serve("{\"/api/app/temperatureList\": {\"data\": {\"temperatureUnit\": \"1\"}},"
        + " \"/api/app/langList\": {\"data\": [{\"code\": \"en_US\", \"name\": \"English\", \"iconUrl\": \"\"},"
        + " {\"code\": \"de_DE\", \"name\": \"Deutsch\", \"iconUrl\": \"\"}]}}");
    signIn();
    SettingActivity settings = Ui.open(SettingActivity.class, null);
    until(() -> Screens.texts(settings).contains("[tv_star_choose] " + settings.getString(R.string.view_setting_temp_S)));
    assertTrue(Screens.texts(settings).contains("[tv_star_choose] " + settings.getString(R.string.view_setting_temp_S)));

    row(settings, R.id.tv_temperature);
    TemperatureActivity unit = Ui.next(settings, TemperatureActivity.class);
    // Celsius is preselected from the server's "1"; after picking Fahrenheit the save request
    // carries "0", so in this app "1" is Celsius and "0" Fahrenheit.
    until(() -> unit.findViewById(R.id.tv_choose_celsius).isSelected());
    unit.findViewById(R.id.tv_choose_fahrenheit).performClick();
    unit.findViewById(R.id.tv_title_right).performClick();
    // Saving finishes the unit screen, so by then the set request has been sent and can be read.
    until(unit::isFinishing);
    assertEquals("0", server.requests("/api/app/setTemperatureUnit").get(0).json().get("temperatureUnit").getAsString());

    row(settings, R.id.tv_check_lang);
    CheckLangActivity lang = Ui.next(settings, CheckLangActivity.class);
    until(() -> ((androidx.recyclerview.widget.RecyclerView) lang.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    // Index 1 is the "de_DE" entry from the scripted list.
    Screens.pick(lang.findViewById(R.id.recycler_view), 1);
    lang.findViewById(R.id.tv_title_right).performClick();
    // These checks run right after the tap without waiting: saving a language stores it, finishes
    // the settings screen and starts MainNewActivity from the language screen, with no server
    // round trip.
    assertEquals("de_DE", MyPreference.Companion.getInstance().getLang());
    assertTrue(settings.isFinishing());
    assertEquals("MainNewActivity", shadowOf(lang).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
  }

  @Test
  public void accountIsDeletedWithTheCodeSentToTheUsersEmail() throws Exception {
    // The detail path ends with the uid "u7" stored by signIn; its name and email fill the
    // deletion screens.
    serve("{\"/api/app/userDetail/u7\": {\"data\": {\"realName\": \"Anna\", \"email\": \"anna@example.com\"}}}");
    signIn();
    SettingActivity settings = Ui.open(SettingActivity.class, null);
    // The tv_help row opens the first screen of the account-deletion flow.
    row(settings, R.id.tv_help);
    LogoutNextActivity next = Ui.next(settings, LogoutNextActivity.class);
    next.findViewById(R.id.tv_logout).performClick();
    LogoutActivity terms = Ui.next(next, LogoutActivity.class);
    until(() -> "Anna".equals(Ui.text(terms, R.id.tv_nick_name)));
    terms.findViewById(R.id.tv_logout).performClick();
    // Tapping before ticking the agreement box only shows a toast and starts nothing.
    assertTrue(Ui.toasts().contains(terms.getString(R.string.view_login_register_check_agreement)));
    terms.findViewById(R.id.tv_check_protocol).performClick();
    terms.findViewById(R.id.tv_logout).performClick();
    // peekNextStartedActivity leaves the intent in place, so Ui.next can still consume it on the
    // next line.
    until(() -> shadowOf(terms).peekNextStartedActivity() != null);
    LogoutConfirmActivity confirm = Ui.next(terms, LogoutConfirmActivity.class);
    assertEquals("anna@example.com", Ui.text(confirm, R.id.tv_content));

    Ui.type(confirm, R.id.ev_code, "777");
    confirm.findViewById(R.id.tv_logout).performClick();
    confirm();
    until(() -> !UserSession.Companion.isLoggedIn());
    // The deletion request carries the email under "lable", the typed code under "verification"
    // and the stored uid under "id".
    com.google.gson.JsonObject sent = server.requests("/api/user/bindVerification").get(0).json();
    assertEquals("anna@example.com", sent.get("lable").getAsString());
    assertEquals("777", sent.get("verification").getAsString());
    assertEquals("u7", sent.get("id").getAsString());
    assertEquals("LoginActivity", startedFromApp());
  }

  @Test
  public void demoUserCannotDeleteTheAccount() throws Exception {
    serve("{}");
    signIn();
    // The demo flag is stored as the string "true"; with it set, confirming must neither send the
    // request nor end the session.
    MyPreference.Companion.getInstance().savePreferenceData(RuntimeEnvironment.getApplication(), MyPreference.Companion.getAPP_DEMO_USER(), "true");
    // Opens the confirm screen directly with logout_type 1, skipping the earlier screens of the
    // flow.
    Intent intent = new Intent().putExtra("logout_type", 1);
    LogoutConfirmActivity confirm = Ui.open(LogoutConfirmActivity.class, intent);
    Ui.type(confirm, R.id.ev_code, "777");
    confirm.findViewById(R.id.tv_logout).performClick();
    confirm();
    // A fixed pump is used instead of until because the expectation is that nothing happens; 300
    // ms gives any request time to appear.
    pump(300);
    assertTrue(server.requests("/api/user/bindVerification").isEmpty());
    assertTrue(UserSession.Companion.isLoggedIn());
    assertTrue(Ui.toasts().contains(confirm.getString(R.string.view_check_user_permission)));
  }
}

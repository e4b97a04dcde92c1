/*
 * Tests the profile and account-change screens with Robolectric. signIn stores a token and a user
 * id, the served userDetail response supplies the profile, and saves are checked through the
 * requests the stub server recorded. A name or avatar change is expected to send the whole profile
 * back through updateUser and to reach the Mine header. An e-mail or password change is expected
 * to end the session, which is checked with UserSession.isLoggedIn.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import app.download.cache.UserSession;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.activity.mine.CheckCodeActivity;
import com.brirafen.solar.ui.all.activity.mine.MineEditActivity;
import com.brirafen.solar.ui.all.activity.mine.PersonalActivity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.VendorServer;

/** The personal profile (real name, avatar) and changing the bound e-mail or the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTest {
  /**
   * The userDetail response for user u7, which matches the id signIn stores. Tests splice it into
   * the JSON they serve.
   */
  private static final String USER = "\"/api/app/userDetail/u7\": {\"data\": {\"realName\": \"Anna\","
      + " \"email\": \"anna@example.com\", \"phone\": \"1234\", \"phoneZone\": \"49\"}}";

  private static void signIn() {
    UserSession.Companion.saveToken("tok");
    MyPreference.Companion.getInstance().setUID("u7");
  }

  /**
   * Reads the activities started from the application context rather than from a single activity,
   * because that is where the test looks for the login screen after the e-mail change.
   */
  private static String startedFromApp() {
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
  }

  @Test
  public void realNameAndAvatarAreSavedAndTheMineHeaderFollows() throws Exception {
    serve("{" + USER + ", \"/api/app/uploadFile\": {\"data\": [{\"fileUrl\": \"{{host}}/a.png\"}]}}");
    signIn();
    MainNewActivity main = Ui.open(MainNewActivity.class, null);
    main.findViewById(R.id.nav_discover).performClick();
    // The Mine tab loads the profile asynchronously, so the test waits for the name before it
    // reads the header.
    until(() -> "Anna".equals(Ui.text(main, R.id.tv_name)));
    main.findViewById(R.id.layout_mine).performClick();
    PersonalActivity personal = Ui.next(main, PersonalActivity.class);
    until(() -> "Anna".equals(Ui.text(personal, R.id.ev_name)));

    Ui.type(personal, R.id.ev_name, "Anna Berg");
    personal.findViewById(R.id.tv_save).performClick();
    // This polls the main screen, so passing means the header was refreshed after the save.
    until(() -> "Anna Berg".equals(Ui.text(main, R.id.tv_name)));
    JsonObject saved = server.requests("/api/app/updateUser").get(0).json();
    assertEquals("Anna Berg", saved.get("realName").getAsString());
    assertEquals("the rest of the profile is kept", "anna@example.com", saved.get("email").getAsString());

    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A real 40x40 PNG, so the upload body carries actual PNG data whose signature bytes include
      // the text "PNG".
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // upFile is driven directly with the file, without any picker UI.
    personal.upFile(photo);
    // The upload is expected to be followed by a second updateUser call that carries the uploaded
    // file URL as headImg.
    until(() -> server.requests("/api/app/updateUser").size() == 2);
    assertTrue(server.requests("/api/app/uploadFile").get(0).body.contains("PNG"));
    assertEquals(server.url() + "/a.png", server.requests("/api/app/updateUser").get(1).json().get("headImg").getAsString());
  }

  @Test
  public void boundEmailIsVerifiedBeforeTheNewOneIsSetAndTheUserLogsInAgain() throws Exception {
    serve("{" + USER + ", \"/api/verify/verifyCode\": {\"data\": \"true\"}}");
    signIn();
    PersonalActivity personal = Ui.open(PersonalActivity.class, null);
    personal.findViewById(R.id.tv_reset_email).performClick();
    until(() -> shadowOf(personal).peekNextStartedActivity() != null);
    CheckCodeActivity check = Ui.next(personal, CheckCodeActivity.class);
    // The check screen is expected to show the address that is currently bound, taken from the
    // profile.
    assertEquals("anna@example.com", Ui.text(check, R.id.tv_email));
    Ui.type(check, R.id.ev_email_code, "1111");
    check.findViewById(R.id.tv_email_next).performClick();
    until(check::isFinishing);
    assertEquals("anna@example.com", server.requests("/api/verify/verifyCode").get(0).form().get("lable"));

    MineEditActivity edit = Ui.next(check, MineEditActivity.class);
    Ui.type(edit, R.id.ev_email, "anna@new.example");
    Ui.type(edit, R.id.ev_email_code, "2222");
    edit.findViewById(R.id.tv_email_next).performClick();
    // Confirming the new e-mail is expected to log the user out, so the test waits on the session
    // rather than on a screen.
    until(() -> !UserSession.Companion.isLoggedIn());
    JsonObject sent = server.requests("/api/app/verifyEmail").get(0).json();
    assertEquals("anna@new.example", sent.get("email").getAsString());
    assertEquals("2222", sent.get("verificationCode").getAsString());
    assertEquals("LoginActivity", startedFromApp());
  }

  @Test
  public void passwordChangeChecksTheNewPasswordTwiceThenLogsOut() throws Exception {
    serve("{" + USER + "}");
    signIn();
    PersonalActivity personal = Ui.open(PersonalActivity.class, null);
    personal.findViewById(R.id.tv_option_password).performClick();
    MineEditActivity edit = Ui.next(personal, MineEditActivity.class);
    Ui.type(edit, R.id.ev_old_password, "secret1");
    Ui.type(edit, R.id.ev_new_password, "sunny7");
    Ui.type(edit, R.id.ev_enter_password, "sunny8");
    edit.findViewById(R.id.tv_enter).performClick();
    // Mismatched new and confirm passwords are rejected first. The three-character password after
    // that fails the length check.
    assertTrue(Ui.toasts().contains(edit.getString(R.string.view_login_register_password_match)));
    Ui.type(edit, R.id.ev_new_password, "sun");
    Ui.type(edit, R.id.ev_enter_password, "sun");
    edit.findViewById(R.id.tv_enter).performClick();
    assertTrue(Ui.toasts().contains(edit.getString(R.string.view_login_login_password__len_toast)));
    // Neither rejected attempt may reach changePassword.
    assertTrue(server.requests("/api/app/changePassword").isEmpty());

    Ui.type(edit, R.id.ev_new_password, "sunny7");
    Ui.type(edit, R.id.ev_enter_password, "sunny7");
    edit.findViewById(R.id.tv_enter).performClick();
    until(() -> !UserSession.Companion.isLoggedIn());
    JsonObject sent = server.requests("/api/app/changePassword").get(0).json();
    // Both the old and the new password go out encrypted, and decrypt recovers them for the
    // comparison.
    assertEquals("secret1", VendorServer.decrypt(sent.get("oldPassword").getAsString()));
    assertEquals("sunny7", VendorServer.decrypt(sent.get("password").getAsString()));
    assertFalse(UserSession.Companion.isLoggedIn());
  }
}

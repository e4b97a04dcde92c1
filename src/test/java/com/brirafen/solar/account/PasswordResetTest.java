/*
 * Tests the forgot-password flow with Robolectric. codeScreen walks from the login screen through
 * the check screen to the code screen and fills in the e-mail and the code. The served
 * checkVerificationCode answer then decides the path. When the code is accepted, a new password is
 * set on ResetPasswordActivity, and the test expects the request, the closed screens and a
 * prefilled login screen. When the code is rejected, the test expects a toast and no next screen.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.activity.mine.CheckResetPasswordActivity;
import com.brirafen.solar.ui.all.activity.mine.LoginActivity;
import com.brirafen.solar.ui.all.activity.mine.MsgPasswordActivity;
import com.brirafen.solar.ui.all.activity.mine.ResetPasswordActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.VendorServer;

/** Forgot password: e-mail and code checked, a new password set, the login screen prefilled. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends AccountTest {

  private MsgPasswordActivity codeScreen(LoginActivity login) {
    login.findViewById(R.id.tv_reset).performClick();
    CheckResetPasswordActivity check = Ui.next(login, CheckResetPasswordActivity.class);
    // Chooses the tv_check_message option, which is expected to lead to the code screen with the
    // e-mail fields.
    check.findViewById(R.id.tv_check_message).performClick();
    check.findViewById(R.id.tv_next).performClick();
    MsgPasswordActivity code = Ui.next(check, MsgPasswordActivity.class);
    Ui.type(code, R.id.ev_email, "anna@example.com");
    Ui.type(code, R.id.ev_email_code, "4321");
    return code;
  }

  @Test
  public void checkedCodeLetsANewPasswordBeSetAndPrefillsTheLogin() throws Exception {
    serve("{\"/api/verify/checkVerificationCode\": {\"data\": \"true\"}}");
    LoginActivity login = Ui.open(LoginActivity.class, null);
    MsgPasswordActivity code = codeScreen(login);
    code.findViewById(R.id.tv_email_next).performClick();
    until(() -> shadowOf(code).peekNextStartedActivity() != null);
    // The e-mail and the code go out as form fields, not as JSON, so form() is used to read them.
    Map<String, String> checked = server.requests("/api/verify/checkVerificationCode").get(0).form();
    assertEquals("anna@example.com", checked.get("lable"));
    assertEquals("4321", checked.get("verification"));

    ResetPasswordActivity reset = Ui.next(code, ResetPasswordActivity.class);
    Ui.type(reset, R.id.ev_new_password, "newpass1");
    Ui.type(reset, R.id.ev_enter_password, "newpass2");
    reset.findViewById(R.id.tv_enter).performClick();
    pump(100);
    // Mismatched entries (newpass1 and newpass2) must stop at the match toast without calling
    // resetPassword.
    assertTrue(Ui.toasts().contains(reset.getString(R.string.view_login_register_password_match)));
    assertTrue(server.requests("/api/user/resetPassword").isEmpty());

    Ui.type(reset, R.id.ev_enter_password, "newpass1");
    reset.findViewById(R.id.tv_enter).performClick();
    until(reset::isFinishing);
    JsonObject sent = server.requests("/api/user/resetPassword").get(0).json();
    assertEquals("anna@example.com", sent.get("email").getAsString());
    assertEquals("4321", sent.get("checkCode").getAsString());
    // The password is sent encrypted, and VendorServer.decrypt reverses it for the comparison.
    assertEquals("newpass1", VendorServer.decrypt(sent.get("password").getAsString()));
    // Finishing the reset also closes the code screen behind it.
    assertTrue("the code screen closes", code.isFinishing());
    assertEquals("anna@example.com", Ui.text(login, R.id.ev_user));
    // The login screen that started the flow is expected to be filled with the address and the new
    // password.
    assertEquals("newpass1", Ui.text(login, R.id.ev_password));
  }

  @Test
  public void rejectedCodeStaysOnTheCodeScreen() throws Exception {
    serve("{\"/api/verify/checkVerificationCode\": {\"data\": \"false\"}}");
    MsgPasswordActivity code = codeScreen(Ui.open(LoginActivity.class, null));
    code.findViewById(R.id.tv_email_next).performClick();
    until(() -> Ui.toasts().contains(code.getString(R.string.view_login_forget_code_error)));
    assertTrue(Ui.toasts().contains(code.getString(R.string.view_login_forget_code_error)));
    // A null result means the code screen launched nothing.
    assertNull(shadowOf(code).getNextStartedActivity());
  }
}

/*
 * Tests e-mail registration with Robolectric. fill picks the shop or end-user kind on
 * RegisterCheckActivity, switches RegisterActivity to e-mail, chooses the only served country in
 * the location picker, and types the address, code, password and name. The register tests check
 * what /api/user/register receives for each kind and that the terms box must be ticked first. The
 * code test drives the puzzle dialog through solvePuzzle and checks when sendCode is reached.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.ui.all.activity.mine.LoginActivity;
import com.brirafen.solar.ui.all.activity.mine.RegisterActivity;
import com.brirafen.solar.ui.all.activity.mine.RegisterCheckActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.VendorServer;

/** Register a shop or an end user by e-mail, from the login screen's "Register". */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTest {
  /**
   * One country, whose id 49 is expected back as countryId in the register request.
   */
  private static final String DATA = "{\"/api/app/locationList\": {\"data\": ["
      + "{\"id\": \"49\", \"name\": \"Germany\", \"phoneZone\": \"+49\"}]}}";

  /** Opens the register screen of the chosen kind and fills it for an e-mail account in Germany. */
  private RegisterActivity fill(RegisterCheckActivity check, boolean shop) throws Exception {
    // tv_check_message selects the shop kind and tv_check_mobile the end user, matching the
    // userType 3 and 1 assertions below.
    check.findViewById(shop ? R.id.tv_check_message : R.id.tv_check_mobile).performClick();
    check.findViewById(R.id.tv_next).performClick();
    RegisterActivity register = Ui.next(check, RegisterActivity.class);
    register.findViewById(R.id.tv_email).performClick();
    register.findViewById(R.id.tv_nation).performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof com.brirafen.solar.dialog.location.LocationPickerDialog);
    android.app.Dialog picker = ShadowDialog.getLatestDialog();
    // Picks row 0 of the picker's list, which is the only served country.
    Screens.pick(picker.findViewById(R.id.side_index_layout1).findViewById(R.id.recycler_view), 0);
    Screens.idle();
    Ui.type(register, R.id.ev_email, "shop@example.com");
    Ui.type(register, R.id.ev_email_code, "123456");
    Ui.type(register, R.id.ev_password, "secret9");
    Ui.type(register, R.id.ev_name, "Sun Shop");
    return register;
  }

  @Test
  public void shopRegistersByEmailAndLoginIsPrefilled() throws Exception {
    serve(DATA);
    LoginActivity login = Ui.open(LoginActivity.class, null);
    login.findViewById(R.id.tv_register).performClick();
    RegisterCheckActivity check = Ui.next(login, RegisterCheckActivity.class);
    RegisterActivity register = fill(check, true);
    assertEquals("Germany", Ui.text(register, R.id.tv_nation));
    // Ticks the terms box. Without it, registering is refused, as the end-user test shows.
    register.findViewById(R.id.iv_check_protocol).performClick();
    register.findViewById(R.id.tv_register).performClick();
    until(register::isFinishing);

    JsonObject sent = server.requests("/api/user/register").get(0).json();
    // The shop kind sends userType 3 and puts the name in companyName. The end user sends 1 and
    // puts the name in realName.
    assertEquals(3, sent.get("userType").getAsInt());
    assertEquals("49", sent.get("countryId").getAsString());
    assertEquals("shop@example.com", sent.get("email").getAsString());
    assertEquals("123456", sent.get("checkCode").getAsString());
    assertEquals("Sun Shop", sent.get("companyName").getAsString());
    assertEquals("secret9", VendorServer.decrypt(sent.get("password").getAsString()));
    assertTrue("the choice screen closes too", check.isFinishing());
    assertEquals("shop@example.com", Ui.text(login, R.id.ev_user));
    assertEquals("secret9", Ui.text(login, R.id.ev_password));
  }

  @Test
  public void endUserMustAcceptTheTermsAndMayNameTheInstaller() throws Exception {
    serve(DATA);
    RegisterCheckActivity check = Ui.open(RegisterCheckActivity.class, null);
    RegisterActivity register = fill(check, false);
    Ui.type(register, R.id.ev_install_name, "INST-42");
    register.findViewById(R.id.tv_register).performClick();
    pump(200);
    assertTrue(Ui.toasts().contains(register.getString(R.string.view_login_register_check_agreement)));
    assertTrue(server.requests("/api/user/register").isEmpty());

    register.findViewById(R.id.iv_check_protocol).performClick();
    register.findViewById(R.id.tv_register).performClick();
    until(register::isFinishing);
    JsonObject sent = server.requests("/api/user/register").get(0).json();
    assertEquals(1, sent.get("userType").getAsInt());
    assertEquals("INST-42", sent.get("parentCode").getAsString());
    assertEquals("Sun Shop", sent.get("realName").getAsString());
    // For an end user, the name must not also go out as companyName.
    assertFalse(sent.has("companyName"));
  }

  /** A captcha answer: the puzzle's two pictures (PNG, Base64), its token and AES key. */
  private static String puzzle() {
    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
    android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
    // NO_WRAP keeps the Base64 on one line, so it can sit inside a JSON string literal.
    String image = android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
    // The same image serves as both pictures. The key has 16 characters, the length of an AES-128
    // key.
    return "{\"data\": {\"success\": true, \"repData\": {\"originalImageBase64\": \"" + image + "\","
        + " \"jigsawImageBase64\": \"" + image + "\", \"token\": \"tk-1\", \"secretKey\": \"0123456789abcdef\"}}}";
  }

  /** Taps the send button and drags the slider of the puzzle it brings up. */
  private static void solvePuzzle(android.view.View send) throws InterruptedException {
    // Clears earlier dialogs, so the wait below only sees the puzzle that this tap brings up.
    ShadowDialog.reset();
    send.performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.BlockPuzzleDialog);
    android.widget.SeekBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.drag_sb);
    // setProgress does not fire onStopTrackingTouch, so the listener's stop callback is called by
    // hand to submit the drag.
    slider.setProgress(400);
    org.robolectric.Shadows.shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
  }

  @Test
  public void emailCodeIsSentOnlyForANewAddressAndAfterThePuzzleIsSolved() throws Exception {
    serve(DATA);
    server.answer("/api/verify/blockPuzzle", puzzle());
    server.answer("/api/verify/checkBlockPuzzle", "{\"data\": {\"success\": true}}");
    server.answer("/api/verify/sendCode", "{\"data\": {\"result\": true}}");
    // An emailCode answer of true is expected to mean the address already has an account, so no
    // code is sent.
    server.answer("/api/verify/emailCode", "{\"data\": \"true\"}");
    RegisterCheckActivity check = Ui.open(RegisterCheckActivity.class, null);
    RegisterActivity register = fill(check, false);
    android.widget.TextView send = register.findViewById(R.id.tv_email_code);
    assertEquals(register.getString(R.string.view_login_register_send_code), send.getText().toString());

    solvePuzzle(send);
    until(() -> Ui.toasts().contains(register.getString(R.string.view_check_email)));
    assertTrue("an address that has an account gets no code", Ui.toasts().contains(register.getString(R.string.view_check_email)));
    assertTrue(server.requests("/api/verify/sendCode").isEmpty());
    assertTrue(send.isEnabled());

    // false marks a new address, so the second attempt should go through to sendCode.
    server.answer("/api/verify/emailCode", "{\"data\": \"false\"}");
    solvePuzzle(send);
    until(() -> !server.requests("/api/verify/sendCode").isEmpty());
    JsonObject checked = server.requests("/api/verify/checkBlockPuzzle").get(0).json();
    assertEquals("tk-1", checked.get("token").getAsString());
    // The drag point must not appear as plain JSON inside pointJson.
    assertFalse("the point goes out encrypted", checked.get("pointJson").getAsString().contains("\"x\""));
    JsonObject sent = server.requests("/api/verify/sendCode").get(0).json();
    assertEquals("email", sent.get("target").getAsString());
    assertEquals("shop@example.com", sent.get("email").getAsString());
    assertFalse(sent.get("captchaVerification").getAsString().contains("tk-1"));
    // After sending, the button text is expected to leave the send label for a countdown while the
    // button stays disabled.
    until(() -> !send.getText().toString().equals(register.getString(R.string.view_login_register_send_code)));
    assertFalse("the countdown runs", send.isEnabled());
    assertFalse(send.getText().toString(), send.getText().toString().equals(register.getString(R.string.view_login_register_send_code)));
  }
}

/*
 * Tests the Mine tab's code entries with Robolectric. mineTab stores a token, a user id and a role
 * label as a signed-in session, serves a resource menu with one granted button, opens
 * MainNewActivity, waits until ResourceMenuManager has that button and switches to the Mine tab.
 * Role C is expected to see the installer entry and not the authorization entry, and other roles
 * the reverse. The follow-up screens are reached through the intents that were started.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import app.download.cache.UserSession;
import app.permission.ResourceMenuManager;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.activity.mine.AuthorizeActivity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.activity.ScanInstallActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The installer code (role C) and the own authorization code (other roles), from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineCodesTest extends AccountTest {

  /** Signs in with a role and the granted menu buttons, opens the main screen and its Mine tab. */
  private MainNewActivity mineTab(String role, String button) throws Exception {
    // Registered after the test's own serve call, and used alongside the endpoints that call
    // already set up.
    server.answer("/api/user/resourceMenu", "{\"data\": {\"permissionButtonListVOList\": [{\"frontCode\": \"" + button + "\"}]}}");
    UserSession.Companion.saveToken("tok");
    MyPreference.Companion.getInstance().setUID("u7");
    MyPreference.Companion.getInstance().savePreferenceData(RuntimeEnvironment.getApplication(), "role_label", role);
    MainNewActivity main = Ui.open(MainNewActivity.class, null);
    // The menu loads asynchronously. Waiting for the button keeps the visibility checks from
    // running before the menu is applied.
    until(() -> ResourceMenuManager.Companion.getInstance().hasMenu(button));
    main.findViewById(R.id.nav_discover).performClick();
    pump(200);
    return main;
  }

  @Test
  public void installerWithoutCodeBindsATypedCodeAndThenSeesTheInstaller() throws Exception {
    // An empty installerCode is the unbound state, in which the scan layout is shown.
    serve("{\"/api/app/userInstall\": {\"data\": {\"installerCode\": \"\"}}}");
    MainNewActivity main = mineTab("C", "mine_installer");
    assertEquals(View.GONE, main.findViewById(R.id.layout_authorization).getVisibility());
    main.findViewById(R.id.layout_install_code).performClick();
    until(() -> shadowOf(main).peekNextStartedActivity() != null);
    ScanInstallActivity scan = Ui.next(main, ScanInstallActivity.class);
    assertEquals(View.VISIBLE, scan.findViewById(R.id.layout_scan).getVisibility());
    // While the code field is empty, the enter button is expected to be disabled.
    assertTrue("nothing to send yet", !scan.findViewById(R.id.tv_enter).isEnabled());

    // Swapped in before binding, so the reload that follows binding returns the bound installer.
    server.answer("/api/app/userInstall", "{\"data\": {\"installerCode\": \"INST-42\", \"companyName\": \"Sun Shop\","
        + " \"email\": \"shop@example.com\", \"phone\": \"1234\", \"phoneZone\": \"49\"}}");
    Ui.type(scan, R.id.ev_code, "INST-42");
    scan.findViewById(R.id.tv_enter).performClick();
    // Binding is expected to finish this scan screen and open a new one that shows the installer.
    until(scan::isFinishing);
    assertEquals("INST-42", server.requests("/api/app/bindInstaller").get(0).json().get("installerCode").getAsString());

    ScanInstallActivity bound = Ui.next(scan, ScanInstallActivity.class);
    until(() -> "Sun Shop".equals(Ui.text(bound, R.id.tv_company)));
    assertEquals(View.VISIBLE, bound.findViewById(R.id.layout_install).getVisibility());
    assertEquals(View.GONE, bound.findViewById(R.id.layout_scan).getVisibility());
    assertEquals("INST-42", Ui.text(bound, R.id.tv_install_code));
    bound.findViewById(R.id.tv_email).performClick();
    // Tapping the e-mail is expected to copy it to the clipboard.
    assertEquals("shop@example.com", clipboard());
  }

  @Test
  public void otherRolesSeeAndCopyTheirAuthorizationCode() throws Exception {
    serve("{\"/api/app/userDetail/u7\": {\"data\": {\"realName\": \"Anna\", \"orgAuthCode\": \"AUTH-9\"}}}");
    MainNewActivity main = mineTab("B", "mine_code");
    assertEquals(View.GONE, main.findViewById(R.id.layout_install_code).getVisibility());
    main.findViewById(R.id.layout_authorization).performClick();
    AuthorizeActivity code = Ui.next(main, AuthorizeActivity.class);
    until(() -> "AUTH-9".equals(Ui.text(code, R.id.tv_iv_code)));
    code.findViewById(R.id.tv_copy).performClick();
    assertEquals("AUTH-9", clipboard());
  }

  private static String clipboard() {
    ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    // Reads the first item of the primary clip. If nothing was copied, getPrimaryClip returns null
    // and this throws a NullPointerException.
    return c.getPrimaryClip().getItemAt(0).getText().toString();
  }
}

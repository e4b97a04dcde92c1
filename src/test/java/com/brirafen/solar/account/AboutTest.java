/*
 * Tests the About screen with Robolectric against a stubbed server whose help endpoint supplies
 * the contact details. Each test serves its responses first, then opens the screen and polls with
 * until for the asynchronous load before it asserts. Clicks are checked through the intents the
 * activity started and through ShadowDialog. server.answer replaces one endpoint's response for
 * the second half of a test.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import com.android.module_core.ui.HtmlActivity;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.ui.all.activity.mine.AboutActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The About screen: the vendor's contacts (web page, hotline) and the version check. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AccountTest {
  /**
   * The assertions expect the {{host}} placeholder in contactUrl to arrive as the stub server's
   * own URL.
   */
  private static final String HELP = "\"/api/app/appHelp\": {\"data\": {\"contactCompanyName\": \"Sun Ltd\","
      + " \"contactEmail\": \"help@sun.example\", \"contactLandlineNumber\": \"030-1234\", \"contactUrl\": \"{{host}}/about.html\"}}";

  @Test
  public void contactsOpenTheWebPageAndCallTheHotline() throws Exception {
    serve("{" + HELP + "}");
    // CALL_PHONE is granted in the shadow application before the screen opens, so no permission
    // step stands between the confirm tap and the call intent.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    AboutActivity about = Ui.open(AboutActivity.class, null);
    until(() -> "Sun Ltd".equals(Ui.text(about, R.id.tv_company_mobile)));
    assertEquals("help@sun.example", Ui.text(about, R.id.tv_email));

    about.findViewById(R.id.tv_company).performClick();
    Intent page = shadowOf(about).getNextStartedActivity();
    assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
    assertTrue(page.getExtras().toString(), page.getExtras().toString().contains(server.url() + "/about.html"));

    about.findViewById(R.id.tv_nation_mobile).performClick();
    // Runs pending main-thread work so the confirm dialog exists before the latest dialog is read.
    Screens.idle();
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    Screens.idle();
    Intent call = shadowOf(about).getNextStartedActivity();
    // The served number 030-1234 is expected to be dialled as tel:0301234, with the dash removed.
    assertEquals("tel:0301234", call.getData().toString());

    server.answer("/api/app/appHelp", "{\"data\": {\"contactCompanyName\": \"Sun Ltd\", \"contactLandlineNumber\": \"\"}}");
    AboutActivity empty = Ui.open(AboutActivity.class, null);
    // An empty landline number is expected to be shown as "-".
    until(() -> "-".equals(Ui.text(empty, R.id.tv_nation_mobile)));
    // Kept so the check below can prove that the tap showed no new dialog.
    Dialog before = ShadowDialog.getLatestDialog();
    empty.findViewById(R.id.tv_nation_mobile).performClick();
    Screens.idle();
    assertSame("an empty hotline opens no dialog", before, ShadowDialog.getLatestDialog());
  }

  @Test
  public void versionCheckOffersTheNewVersionOrSaysItIsCurrent() throws Exception {
    serve("{" + HELP + ", \"/api/app/versionList\": {\"data\": {\"needUpdate\": \"true\", \"versionNo\": \"3.2.0\","
        + " \"instructions\": \"Faster charts\", \"url\": \"{{host}}/app.apk\", \"forceUpdate\": \"0\"}}}");
    AboutActivity about = Ui.open(AboutActivity.class, null);
    about.findViewById(R.id.tv_check_version).performClick();
    // The version check answers asynchronously, so the test waits for the VersionDialog before it
    // reads the title and button.
    until(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.VersionDialog);
    Dialog version = ShadowDialog.getLatestDialog();
    assertTrue(Screens.texts(about).contains("[tv_title] V3.2.0"));
    version.findViewById(R.id.tv_right).performClick();
    Intent download = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, download.getAction());
    // The right-hand button is expected to open the served apk URL in a VIEW intent, with {{host}}
    // replaced by the server URL.
    assertEquals(server.url() + "/app.apk", download.getData().toString());

    // needUpdate false on the same screen must produce the up-to-date toast instead of a dialog.
    server.answer("/api/app/versionList", "{\"data\": {\"needUpdate\": \"false\"}}");
    about.findViewById(R.id.tv_check_version).performClick();
    until(() -> Ui.toasts().contains(about.getString(R.string.view_version_new)));
    assertTrue(Ui.toasts().contains(about.getString(R.string.view_version_new)));
  }
}

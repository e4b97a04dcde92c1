/*
 * Walks the first-start screens with a Screens helper that launches the main entry, finds views by
 * id name and follows whichever activity was started last. The consent dialog is accepted with
 * tv_right or declined with tv_left. restart finishes every screen and launches again on the same
 * stored data, so tests can check which steps later starts skip and where a stored session leads.
 */
package com.brirafen.solar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.download.cache.UserSession;
import com.brirafen.solar.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Splash, privacy consent and the first-run guide, and where later starts go. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AccountTest {
  /**
   * One helper per test instance; it tracks the current screen across taps and restarts.
   */
  private final Screens screens = new Screens();

  private String screen() {
    return screens.current().getClass().getSimpleName();
  }

  private void tap(String id) throws InterruptedException {
    // performClick returns true only when a click listener ran, so a view with no listener fails
    // with its id as the message; the 200 ms pump lets posted work start the next screen before
    // following it.
    assertTrue(id, screens.view(id).performClick());
    pump(200);
    screens.follow();
  }

  /** Starts the app again on the same data and lets the 1 s splash run out. */
  private void restart() throws InterruptedException {
    screens.finishAll();
    screens.launchMain();
    // 1300 ms covers the 1 s splash with room to spare before following the started screen.
    pump(1300);
    screens.follow();
  }

  @Test
  public void consentThenGuideThenLoginAndLaterStartsGoStraightToLogin() throws Exception {
    serve("{}");
    screens.launchMain();
    // The first launch shows the consent dialog before any screen change.
    assertEquals("CommVersionDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    tap("tv_right");
    assertEquals("GuideActivity", screen());
    assertEquals("the button shows on the last page only", android.view.View.INVISIBLE,
        screens.view("tv_experience").getVisibility());
    ((com.youth.banner.Banner<?, ?>) screens.view("banner")).setCurrentItem(2);
    Screens.idle();
    tap("tv_experience");
    assertEquals("LoginActivity", screen());

    restart();
    // Passes when there is no dialog at all or only an earlier one that is no longer showing.
    assertFalse("consent is asked once", ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().isShowing());
    assertEquals("LoginActivity", screen());
  }

  @Test
  public void declineClosesTheAppAndAsksAgainNextStart() throws Exception {
    serve("{}");
    screens.launchMain();
    android.app.Activity launcher = screens.current();
    screens.view("tv_left").performClick();
    screens.follow();
    // Declining finishes the launcher and records nothing, so the next launch asks again from the
    // same LauncherActivity.
    assertTrue(launcher.isFinishing());
    screens.launchMain();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("LauncherActivity", screen());
  }

  @Test
  public void aStoredSessionOpensTheMainScreen() throws Exception {
    serve("{}");
    screens.launchMain();
    tap("tv_right");
    // The token is stored after consent, so the restart skips both the guide and the login screen.
    UserSession.Companion.saveToken("t-1");
    restart();
    assertEquals("MainNewActivity", screen());
  }

  @Test
  public void consentLinksOpenTheAgreementPdfsFromTheDownloadHost() throws Exception {
    // Builds a files root holding download/defaultText_en.pdf; the language "en_US" set below
    // selects that _en file, fetched as /download/defaultText_en.pdf.
    java.io.File files = java.nio.file.Files.createTempDirectory("files").toFile();
    new java.io.File(files, "download").mkdirs();
    java.nio.file.Files.write(new java.io.File(files, "download/defaultText_en.pdf").toPath(), "%PDF-1.4".getBytes());
    serve("{}", files);
    com.android.module_core.common.MyPreference.Companion.getInstance().setLang("en_US");
    screens.launchMain();
    android.widget.TextView text = (android.widget.TextView) screens.view("tv_version");
    android.text.style.ClickableSpan[] links = ((android.text.Spanned) text.getText())
        .getSpans(0, text.length(), android.text.style.ClickableSpan.class);
    // The consent text carries exactly two clickable spans; the first opens PDFActivity, which
    // then requests the file.
    assertEquals("user agreement and privacy policy", 2, links.length);
    links[0].onClick(text);
    screens.follow();
    assertEquals("PDFActivity", screen());
    until(() -> !server.requests("/download/defaultText_en.pdf").isEmpty());
    assertFalse("the agreement is fetched", server.requests("/download/defaultText_en.pdf").isEmpty());
  }
}

/*
 * Robolectric tests for four viewer activities: a web page, a picture pager, a PDF viewer and a
 * code scanner. The first three start their activity with an intent built from the Companion key
 * getters and the values a screen would pass. Each then checks the title text through
 * Screens.texts and one view's state. The scanner test calls onScanResult directly and checks the
 * result the activity sets. Screens.texts yields entries of the form "[view id] text". Each
 * assertTrue passes them joined by newlines as its message, so a failure prints the whole screen.
 */
package com.brirafen.solar.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.android.module_core.R;
import com.android.module_core.ui.HtmlActivity;
import com.android.module_core.ui.ScanActivity;
import com.brirafen.solar.ui.all.activity.mine.PDFActivity;
import java.io.File;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.ui.all.activity.mine.PicturePreActivity;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The shared viewers the screens open. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest extends AppTest {

  @Test
  public void htmlPageShowsItsTitleAndLoadsItsUrl() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
        .putExtra(HtmlActivity.Companion.getHTML_TITLE(), "Help")
        .putExtra(HtmlActivity.Companion.getHTML_URL(), "http://127.0.0.1:9/help.html");
    HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
    Screens.idle();
    assertTrue(String.join("\n", Screens.texts(page)), Screens.texts(page).contains("[tv_layout_title] Help"));
    WebView web = page.findViewById(R.id.webView);
    // Robolectric's WebView shadow records the url last handed to loadUrl without fetching
    // anything, so this checks only that the activity loaded the url it read from HTML_URL.
    assertEquals("http://127.0.0.1:9/help.html", shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void picturePagerShowsThePictureTappedAndCountsItsPages() {
    // Index 1 is zero-based, so with three pictures the pager should open on the second one and
    // title it "2/3" (index plus one, over the list size).
    java.util.ArrayList<String> pictures = new java.util.ArrayList<>(java.util.Arrays.asList("a.png", "b.png", "c.png"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreActivity.class)
        .putStringArrayListExtra(PicturePreActivity.Companion.getPictureListKey(), pictures)
        .putExtra(PicturePreActivity.Companion.getPictureIndexKey(), 1);
    PicturePreActivity pager = Robolectric.buildActivity(PicturePreActivity.class, intent).setup().get();
    Screens.idle();
    assertTrue(String.join("\n", Screens.texts(pager)), Screens.texts(pager).contains("[tv_layout_title] 2/3"));
    com.youth.banner.Banner<?, ?> banner = pager.findViewById(com.brirafen.solar.R.id.banner);
    // The banner's current position goes through its adapter's getRealData to get the list entry,
    // so "b.png" confirms the pager opened at the picture whose index was passed.
    assertEquals("b.png", banner.getAdapter().getRealData(banner.getCurrentItem()));
  }

  @Test
  public void pdfViewerShowsItsTitleAndOpensTheFileItIsGiven() throws Exception {
    File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.pdf");
    // A minimal one-page PDF (catalog, page tree, one 200 by 300 page) is written as ASCII bytes
    // so the viewer is given a file that exists at a real path.
    java.nio.file.Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
        + "2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n"
        + "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 300]>> endobj\n"
        + "trailer <</Root 1 0 R>>\n%%EOF\n").getBytes("US-ASCII"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
        .putExtra(PDFActivity.Companion.getExtraTitleKey(), "Manual")
        .putExtra(PDFActivity.Companion.getExtraFilePathKey(), pdf.getAbsolutePath());
    PDFActivity viewer = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    assertTrue(String.join("\n", Screens.texts(viewer)), Screens.texts(viewer).contains("[tv_layout_title] Manual"));
    // the document the screen handed the viewer (PDFView keeps it in its loading task)
    Object pdfView = viewer.findViewById(com.brirafen.solar.R.id.pdfView);
    // The loading task is a private field read by reflection, so the test polls with
    // ServedTest.until until it is non-null rather than reading it right after setup.
    ServedTest.until(() -> ReflectionHelpers.getField(pdfView, "decodingAsyncTask") != null);
    Object source = ReflectionHelpers.getField(ReflectionHelpers.getField(pdfView, "decodingAsyncTask"), "docSource");
    // File.equals compares abstract paths, so this holds when the viewer built its source from the
    // absolute path passed under the file path key.
    assertEquals(pdf, ReflectionHelpers.getField(source, "file"));
  }

  @Test
  public void scannerHandsTheCodeBack() throws Exception {
    ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
    scan.onScanResult("SN:HX8K-0042");
    assertTrue(scan.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    assertEquals("SN:HX8K-0042", shadowOf(scan).getResultIntent().getStringExtra(ScanActivity.Companion.getSCAN_RESULT()));
  }
}

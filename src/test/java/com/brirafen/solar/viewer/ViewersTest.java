package com.brirafen.solar.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import com.android.module_core.R;
import com.android.module_core.ui.HtmlActivity;
import com.android.module_core.ui.ScanActivity;
import com.brirafen.solar.ui.all.activity.mine.PDFActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.ui.all.activity.mine.PicturePreActivity;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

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
    assertEquals("http://127.0.0.1:9/help.html", shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void picturePagerCountsItsPages() {
    java.util.ArrayList<String> pictures = new java.util.ArrayList<>(java.util.Arrays.asList("a.png", "b.png", "c.png"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreActivity.class)
        .putStringArrayListExtra(PicturePreActivity.Companion.getPictureListKey(), pictures)
        .putExtra(PicturePreActivity.Companion.getPictureIndexKey(), 1);
    PicturePreActivity pager = Robolectric.buildActivity(PicturePreActivity.class, intent).setup().get();
    Screens.idle();
    assertTrue(String.join("\n", Screens.texts(pager)), Screens.texts(pager).contains("[tv_layout_title] 2/3"));
  }

  /**
   * pdfium's native library is built for Android only, so here the viewer stops at pdfium's open call: getting that
   * far (and not failing to find the file) shows the screen handed the viewer the file it was given.
   */
  @Test
  public void pdfViewerShowsItsTitleAndOpensTheFileItIsGiven() throws Exception {
    File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.pdf");
    java.nio.file.Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
        + "2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n"
        + "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 300]>> endobj\n"
        + "trailer <</Root 1 0 R>>\n%%EOF\n").getBytes("US-ASCII"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
        .putExtra(PDFActivity.Companion.getExtraTitleKey(), "Manual")
        .putExtra(PDFActivity.Companion.getExtraFilePathKey(), pdf.getAbsolutePath());
    PDFActivity viewer = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    ServedTest.until(() -> !ShadowLog.getLogsForTag("PDFView").isEmpty());
    assertTrue(String.join("\n", Screens.texts(viewer)), Screens.texts(viewer).contains("[tv_layout_title] Manual"));
    Throwable opened = ShadowLog.getLogsForTag("PDFView").get(0).throwable;
    assertTrue(String.valueOf(opened), opened instanceof UnsatisfiedLinkError && opened.getMessage().contains("nativeOpenDocument"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void scannerDecodesAPictureAndHandsTheCodeBack() throws Exception {
    BitMatrix code = new QRCodeWriter().encode("SN:HX8K-0042", BarcodeFormat.QR_CODE, 240, 240);
    Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
    for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
    try (FileOutputStream out = new FileOutputStream(file)) { picture.compress(Bitmap.CompressFormat.PNG, 100, out); }
    ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
    scan.upFile(file);
    ServedTest.until(scan::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    assertEquals("SN:HX8K-0042", shadowOf(scan).getResultIntent().getStringExtra(ScanActivity.Companion.getSCAN_RESULT()));
  }

  @Test
  public void pictureTappedIsThePictureShown() {
    java.util.ArrayList<String> pictures = new java.util.ArrayList<>(java.util.Arrays.asList("a.png", "b.png", "c.png"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreActivity.class)
        .putStringArrayListExtra(PicturePreActivity.Companion.getPictureListKey(), pictures)
        .putExtra(PicturePreActivity.Companion.getPictureIndexKey(), 1);
    PicturePreActivity pager = Robolectric.buildActivity(PicturePreActivity.class, intent).setup().get();
    com.youth.banner.Banner<?, ?> banner = pager.findViewById(com.brirafen.solar.R.id.banner);
    assertEquals("b.png", banner.getAdapter().getRealData(banner.getCurrentItem()));
  }
}

/*
 * Exercises the product library screens against canned JSON answers plus served files, checking
 * rows, titles, request bodies and the intents the screens start. The source list, product groups,
 * a product's pages and the device-opened product page are each driven from serve(DATA, ...).
 * Answers are swapped mid-test through server.answer. Manual and video links carry a {{host}}
 * marker that the video test expects replaced with server.url(). files() supplies the bytes behind
 * them so downloads can be checked by content and length.
 */
package com.brirafen.solar.product;

import static com.brirafen.solar.product.Ui.count;
import static com.brirafen.solar.product.Ui.list;
import static com.brirafen.solar.product.Ui.row;
import static com.brirafen.solar.product.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alarm.ManualProductListFragment;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.android.module_core.util.FileUtils;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.PDFActivity;
import com.brirafen.solar.ui.rescue.activity.PlayVideoActivity;
import com.brirafen.solar.ui.rescue.activity.ProductCheckActivity;
import com.brirafen.solar.ui.rescue.activity.ProductCheckHomeActivity;
import com.brirafen.solar.ui.rescue.fragment.ProductVideoFragment;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product library: sources, product groups, a product's images, manuals (downloaded PDFs) and videos. */
@RunWith(RobolectricTestRunner.class)
public class ProductLibraryTest extends ServedTest {
  /**
   * Two groups under a source: g1 with products p1 and p2, and g2 with no products, which the
   * screen is expected to leave out.
   */
  private static final String GROUPS = "{\"data\": [{\"id\": \"g1\", \"name\": \"Hybrid\", \"childDropdownOption\": ["
      + "{\"id\": \"p1\", \"name\": \"HX-5K\"}, {\"id\": \"p2\", \"name\": \"HX-8K\"}]},"
      + " {\"id\": \"g2\", \"name\": \"Retired\", \"childDropdownOption\": []}]}";
  /**
   * Two sources, the groups above, one English manual link for productMain and one Install video,
   * both pointing at files under {{host}}.
   */
  private static final String DATA = "{\"/api/product/productSourceList\": {\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\","
      + " \"dataList\": [{\"id\": \"s1\", \"name\": \"Inverters\"}, {\"id\": \"s2\", \"name\": \"Batteries\"}]}},"
      + " \"/api/product/productClassList\": " + GROUPS + ","
      + " \"/api/product/productMain\": {\"data\": {\"id\": \"m1\", \"productIntroduceExtraUrlSaveVOSList\": ["
      + "   {\"name\": \"Manual\", \"url\": \"{{host}}/manual.pdf\", \"langName\": \"English\"}]}},"
      + " \"/api/product/productVideoList\": {\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\", \"dataList\": ["
      + "   {\"id\": \"v1\", \"name\": \"Install\", \"dataDesc\": \"Mounting\", \"url\": \"{{host}}/install.mp4\","
      + "    \"dataContext\": \"{{host}}/install.mp4\", \"createTime\": 1765800000000}]}}}";

  /**
   * Temp folder with the two served files: a short PDF-headed text for the manual and 4096 zero
   * bytes for the video, which shows as 4KB (4096 / 1024) in the size prompt.
   */
  private File files() throws Exception {
    File files = Files.createTempDirectory("files").toFile();
    Files.write(new File(files, "manual.pdf").toPath(), "%PDF-1.4 manual".getBytes(StandardCharsets.UTF_8));
    Files.write(new File(files, "install.mp4").toPath(), new byte[4096]);
    return files;
  }

  /**
   * Body of the newest request to the path; each call follows a wait or action that sent it, since
   * an unrequested path gives get(-1).
   */
  private JsonObject last(String path) {
    return server.requests(path).get(server.requests(path).size() - 1).json();
  }

  @Test
  public void chosenProductShowsItsManualsAndVideos() throws Exception {
    serve(DATA, files());
    ProductCheckActivity products = Robolectric.buildActivity(ProductCheckActivity.class).setup().get();
    until(() -> count(list(products, R.id.recycler_main_view)) > 0);
    // The first source s1 is chosen on open, so groups are asked for with primaryId s1.
    assertEquals("the first source is chosen", "s1", last("/api/product/productClassList").get("primaryId").getAsString());
    assertEquals("the empty group is left out", 1, count(list(products, R.id.recycler_main_view)));
    // Row 1 of the first group's inner list is p2, HX-8K; clicking it opens the product home.
    row(list(row(list(products, R.id.recycler_main_view), 0), R.id.recycler_view), 1).performClick();

    ProductCheckHomeActivity home = Ui.<ProductCheckHomeActivity>started(products).get();
    assertEquals("HX-8K", text(home, R.id.tv_layout_title));
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
    // Page 1 holds manuals. productMain is expected twice: once for the first page's images and
    // once for manuals with dataType 2, the latter checked for classId p2.
    until(() -> server.requests("/api/product/productMain").size() == 2);
    assertEquals("images, then manuals of p2", "p2", last("/api/product/productMain").get("classId").getAsString());
    assertEquals(2, last("/api/product/productMain").get("dataType").getAsInt());
    View manuals = Ui.page(home, ManualProductListFragment.class).getView();
    until(() -> count(list(manuals, R.id.recycler_view)) == 1);
    // tv_see_cache on the manual row leads to PDFActivity with a local file path, and that file
    // must hold exactly the served bytes.
    row(list(manuals, R.id.recycler_view), 0).findViewById(R.id.tv_see_cache).performClick();
    until(() -> shadowOf(home).peekNextStartedActivity() != null);
    Intent pdf = shadowOf(home).getNextStartedActivity();
    assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
    File file = new File(pdf.getStringExtra(PDFActivity.Companion.getExtraFilePathKey()));
    assertEquals("the viewer gets the downloaded copy", "%PDF-1.4 manual", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
    View videos = Ui.page(home, ProductVideoFragment.class).getView();
    until(() -> count(list(videos, R.id.recycler_view)) == 1);
    // Videos are asked for with dataType 3.
    assertEquals(3, last("/api/product/productVideoList").get("dataType").getAsInt());
    row(list(videos, R.id.recycler_view), 0).performClick();
    Intent play = shadowOf(home).getNextStartedActivity();
    assertEquals("Install", play.getStringExtra(PlayVideoActivity.Companion.getTITLE_KEY()));
    // The played URL is the served link with {{host}} replaced by the server's address.
    assertEquals(server.url() + "/install.mp4", play.getStringExtra(PlayVideoActivity.Companion.getFILE_URL_KEY()));
  }

  @Test
  public void sourceWithoutClassesShowsItsEmptyLists() throws Exception {
    // With an empty groups answer, both lists are expected to show an empty-state view.
    serve(DATA.replace(GROUPS, "{\"data\": []}"));
    ProductCheckActivity products = Robolectric.buildActivity(ProductCheckActivity.class).setup().get();
    // count reports no items while getChildCount sees one laid-out view, the empty row. The wait
    // is on the child count, because the item count is zero from the start.
    until(() -> list(products, R.id.recycler_pop_view).getChildCount() == 1);
    assertEquals("the tab list's empty row is laid out", 1, list(products, R.id.recycler_pop_view).getChildCount());
    assertEquals(0, count(list(products, R.id.recycler_main_view)));
    assertEquals("the group list shows its empty row", 1, list(products, R.id.recycler_main_view).getChildCount());
  }

  @Test
  public void anotherSourceBringsItsGroupsAndManyGroupsGetTheFullList() throws Exception {
    serve(DATA);
    ProductCheckActivity products = Robolectric.buildActivity(ProductCheckActivity.class).setup().get();
    until(() -> count(list(products, R.id.recycler_main_view)) > 0);
    // With one group, the full-list button iv_open stays GONE.
    assertEquals("1 group: no full list", View.GONE, products.findViewById(R.id.iv_open).getVisibility());
    StringBuilder four = new StringBuilder("{\"data\": [");
    // Builds four groups b1 to b4, each with one product q1 to q4; a comma goes before every group
    // but the first.
    for (int i = 1; i <= 4; i++) {
      four.append(i > 1 ? "," : "").append("{\"id\": \"b").append(i).append("\", \"name\": \"Pack ").append(i)
          .append("\", \"childDropdownOption\": [{\"id\": \"q").append(i).append("\", \"name\": \"B").append(i).append("\"}]}");
    }
    server.answer("/api/product/productClassList", four.append("]}").toString());
    // Row 1 of the left list is source s2, Batteries. Choosing it sends productClassList with
    // primaryId s2 and gets four groups, after which iv_open is expected to be visible.
    row(list(products, R.id.recycler_left_view), 1).performClick();
    until(() -> count(list(products, R.id.recycler_main_view)) == 4);
    assertEquals("s2", last("/api/product/productClassList").get("primaryId").getAsString());
    assertEquals("Batteries", text(products, R.id.tv_pop_title));
    assertEquals(View.VISIBLE, products.findViewById(R.id.iv_open).getVisibility());
  }

  @Test
  public void deviceProductPageAsksByTypeAndSerial() throws Exception {
    serve(DATA);
    // Opening by device passes a type and serial instead of a chosen product.
    Intent intent = new Intent().putExtra(ProductCheckHomeActivity.Companion.getDEVICE_TYPE_KEY(), "INV")
        .putExtra(ProductCheckHomeActivity.Companion.getDEVICE_SN_KEY(), "HX0001");
    ProductCheckHomeActivity home = Robolectric.buildActivity(ProductCheckHomeActivity.class, intent).setup().get();
    until(() -> !server.requests("/api/product/productMain").isEmpty());
    assertEquals("no package known: the serial is the title", "HX0001", text(home, R.id.tv_layout_title));
    JsonObject body = last("/api/product/productMain");
    assertEquals("INV", body.get("deviceType").getAsString());
    assertEquals("HX0001", body.get("deviceSn").getAsString());
    // Without a chosen product, the request names the device and carries no classId.
    assertFalse(body.has("classId"));
  }

  @Test
  public void videoIsDownloadedToTheCacheOnlyAfterItsSizeIsConfirmed() throws Exception {
    serve(DATA, files());
    // Only the serial is given here, with no device type.
    Intent intent = new Intent().putExtra(ProductCheckHomeActivity.Companion.getDEVICE_SN_KEY(), "HX0001");
    ProductCheckHomeActivity home = Robolectric.buildActivity(ProductCheckHomeActivity.class, intent).setup().get();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
    View videos = Ui.page(home, ProductVideoFragment.class).getView();
    until(() -> count(list(videos, R.id.recycler_view)) == 1);
    // tv_down first requests the video once and shows its size in a prompt: Install, then (4KB)
    // for 4096 bytes.
    row(list(videos, R.id.recycler_view), 0).findViewById(R.id.tv_down).performClick();
    until(() -> Screens.texts(home).toString().contains("KB)"));
    assertTrue("the size is asked about first: " + Screens.texts(home), Screens.texts(home).toString().contains("Install\n(4KB)"));
    assertEquals("only the size was asked", 1, server.requests("/install.mp4").size());
    // Confirming is expected to download into the FILE_CACHE_ZIP_OUT folder under the disk cache
    // root; the test waits for a file of the full 4096 bytes there.
    Ui.confirm();
    File cache = new File(FileUtils.getDiskCacheRootDir(), FileUtils.FILE_CACHE_ZIP_OUT);
    until(() -> cache.listFiles() != null && java.util.Arrays.stream(cache.listFiles()).anyMatch(f -> f.length() == 4096));
    assertTrue("the video is in the cache", java.util.Arrays.stream(cache.listFiles()).anyMatch(f -> f.length() == 4096));
  }
}

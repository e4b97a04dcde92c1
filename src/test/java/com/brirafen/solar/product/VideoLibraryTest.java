/*
 * Robolectric tests of the video list and the player, run against the stubbed server. page builds
 * list envelopes. answer installs the next reply for the list path with the server's own address
 * filled in. last reads the JSON of the latest list request, so each test can check which
 * keywords, page number and device model were asked for. Each test swaps the reply before an
 * action, so the row count shows which reply the list took.
 */
package com.brirafen.solar.product;

import static com.brirafen.solar.product.Ui.count;
import static com.brirafen.solar.product.Ui.list;
import static com.brirafen.solar.product.Ui.row;
import static com.brirafen.solar.product.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.VideoView;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.PlayVideoActivity;
import com.brirafen.solar.ui.rescue.activity.VideoListActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.VendorServer;

/** The video library: search, the device-model filter, paging, and the player with title and description. */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest extends ServedTest {
  /**
   * Each title serves as the id and the name, gives the description "About <title>" and the url
   * {{host}}/<title>.mp4. For example, page(1, 2, "A1", "A2") yields two rows with currentPage "1"
   * and totalPage "2", which leaves a page to load.
   */
  private static String page(int current, int total, String... titles) {
    StringBuilder rows = new StringBuilder();
    for (String t : titles) {
      // A comma goes in front of every row except the first.
      rows.append(rows.length() > 0 ? "," : "").append("{\"id\": \"").append(t).append("\", \"voidName\": \"").append(t)
          .append("\", \"describeText\": \"About ").append(t).append("\", \"url\": \"{{host}}/").append(t).append(".mp4\", \"modifyTime\": 1765800000000}");
    }
    return "{\"data\": {\"currentPage\": \"" + current + "\", \"totalPage\": \"" + total + "\", \"dataList\": [" + rows + "]}}";
  }

  private static final String LIST = "/api/product/classifyVideoList";

  private void answer(String envelope) {
    // {{host}} is replaced with the stub server's url, so the player gets an address on that
    // server.
    server.answer(LIST, envelope.replace("{{host}}", server.url()));
  }

  private JsonObject last() {
    // Throws IndexOutOfBoundsException if the list path has not been requested yet.
    List<VendorServer.Request> all = server.requests(LIST);
    return all.get(all.size() - 1).json();
  }

  @Test
  public void searchedVideoPlaysWithItsTitleAndDescription() throws Exception {
    serve("{\"" + LIST + "\": " + page(1, 1, "Wiring", "Commissioning") + "}");
    VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
    until(() -> count(list(videos, R.id.recycler_view)) == 2);
    EditText search = videos.findViewById(R.id.search_bar).findViewById(R.id.ev_value);
    search.setText("wiring");
    answer(page(1, 1, "Wiring"));
    // Fires the keyboard's search action on the field, the way the search key would.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    until(() -> count(list(videos, R.id.recycler_view)) == 1);
    // The keyword goes out as typed, in lower case, and the search starts again from page 1.
    assertEquals("wiring", last().get("keywords").getAsString());
    assertEquals(1, last().get("pageNum").getAsInt());

    row(list(videos, R.id.recycler_view), 0).performClick();
    PlayVideoActivity player = Ui.<PlayVideoActivity>started(videos).get();
    assertEquals("Wiring", text(player, R.id.tv_title));
    assertEquals("About Wiring", text(player, R.id.tv_content));
    // The player's VideoView is the first child of banner_video; its shadow records the path it
    // was given.
    VideoView view = (VideoView) ((android.view.ViewGroup) player.findViewById(R.id.banner_video)).getChildAt(0);
    assertEquals(server.url() + "/Wiring.mp4", shadowOf(view).getVideoPath());
  }

  @Test
  public void moreVideosAreAppendedAndAConfirmedFilterStartsAgainFromPageOne() throws Exception {
    serve("{\"" + LIST + "\": " + page(1, 2, "A1", "A2") + "}");
    VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
    until(() -> count(list(videos, R.id.recycler_view)) == 2);
    // Page 2 is installed before load-more fires, so three rows mean the page was appended rather
    // than replacing the list.
    answer(page(2, 2, "A3"));
    SmartRefreshLayout refresh = videos.findViewById(R.id.refresh_layout);
    // The load-more listener is read from SmartRefreshLayout's private field by reflection and
    // called directly instead of through a scroll gesture.
    Field more = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
    more.setAccessible(true);
    ((OnLoadMoreListener) more.get(refresh)).onLoadMore(refresh);
    until(() -> count(list(videos, R.id.recycler_view)) == 3);
    assertEquals(2, last().get("pageNum").getAsInt());
    // No deviceModel key is sent until a filter has been confirmed.
    assertFalse("no filter yet", last().has("deviceModel"));

    // The switch icon in the search bar opens the filter dialog.
    videos.findViewById(R.id.search_bar).findViewById(R.id.iv_switch).performClick();
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ev_device_model)).setText("HX-5K");
    answer(page(1, 1, "B1"));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    until(() -> count(list(videos, R.id.recycler_view)) == 1);
    assertEquals("HX-5K", last().get("deviceModel").getAsString());
    // Confirming a filter starts again from page 1 and replaces the rows, so B1 is the only one.
    assertEquals(1, last().get("pageNum").getAsInt());
    assertEquals("B1", text(row(list(videos, R.id.recycler_view), 0), R.id.tv_title));
  }
}

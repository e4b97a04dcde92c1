/*
 * Robolectric tests of the Tools tab, started through LoggedInTest.start; each test sets the main
 * field, which the helpers use to find the tab and the started intents. tools() switches to the
 * tab. grid() lays out the tool grid so its rows have view holders, and opened() clicks one row
 * and returns the class name of what it started, or null. The tests check which screen each tool
 * opens for role A, the six tools role C sees with the work_order menu and the O&M dot, and how
 * the banner reacts to a page with and without a link.
 */
package com.brirafen.solar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.module_core.common.MyPreference;
import com.android.module_core.ui.HtmlActivity;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.ui.all.activity.mine.CheckBlePackageListActivity;
import com.brirafen.solar.ui.all.activity.mine.CheckPlantListActivity;
import com.brirafen.solar.ui.all.activity.mine.NegativeSystemActivity;
import com.brirafen.solar.ui.all.activity.mine.PackageBleUpperActivity;
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity;
import com.brirafen.solar.ui.all.activity.mine.TerminalListActivity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.activity.OperationHomeActivity;
import com.brirafen.solar.ui.rescue.activity.ProductCheckActivity;
import com.brirafen.solar.ui.rescue.activity.RemoteUpperListActivity;
import com.brirafen.solar.ui.rescue.activity.TemplateHomeActivity;
import com.brirafen.solar.ui.rescue.activity.VideoListActivity;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Tools tab: the banner and the grid of tools, each opening its screen; which tools a role sees. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest extends LoggedInTest {
  /**
   * Resource menus holding only the work_order button code.
   */
  private static final String MENUS = "{\"permissionMenuListVOList\": [], \"permissionButtonListVOList\": [{\"frontCode\": \"work_order\"}]}";

  /**
   * Set by each test before the helpers run; tools() and opened() read it.
   */
  private MainNewActivity main;

  private View tools() throws InterruptedException {
    screens.view("nav_analyze").performClick();
    pump(300);
    return main.getToolsFragment().getView();
  }

  private RecyclerView grid() throws InterruptedException {
    RecyclerView grid = tools().findViewById(R.id.recycler_view);
    grid.measure(0, 0);
    // Measuring and laying out into 1080x1920 creates the grid's view holders; without it
    // findViewHolderForAdapterPosition returns null.
    grid.layout(0, 0, 1080, 1920);
    return grid;
  }

  private static List<String> titles(RecyclerView grid) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
      out.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
    return out;
  }

  private String opened(RecyclerView grid, int row) {
    // Pending work is run before reading, and the started intent is taken, so the next call sees
    // only its own click; null means the click started nothing.
    grid.findViewHolderForAdapterPosition(row).itemView.performClick();
    Screens.idle();
    Intent next = shadowOf(main).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  /** The banner's page at a pager position (the banner loops: position 1 is the first page). */
  private static View pageAt(Banner<?, ?> banner, int position) {
    // ViewPager2 keeps its pages in a RecyclerView child, which has holders only after an exact
    // 1080x400 measure and a layout.
    View pager = banner.getViewPager2();
    pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    pager.layout(0, 0, 1080, 400);
    return ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void eachToolOpensItsScreen() throws Exception {
    main = start("{\"/api/app/customerBase\": {\"data\": {\"url\": \"http://service/chat\"}}}", "A");
    RecyclerView grid = grid();
    assertEquals(main.getString(R.string.view_tool_title),
        ((TextView) main.getToolsFragment().getView().findViewById(R.id.tv_layout_title)).getText().toString());
    // Role A gets 12 tools.
    assertEquals(12, grid.getAdapter().getItemCount());
    // A null entry is skipped by the loop. Row 3 opens customer service only after its url is
    // served, and row 10 asks for confirmation first; both are checked separately below. Rows 8
    // and 9 both open the terminal list.
    Class<?>[] screensOf = {ProductCheckActivity.class, VideoListActivity.class, NegativeSystemActivity.class, null,
        TemplateHomeActivity.class, RemoteUpperListActivity.class, PackageBleUpperActivity.class,
        CheckBlePackageListActivity.class, TerminalListActivity.class, TerminalListActivity.class, null, RepairListActivity.class};
    for (int row = 0; row < screensOf.length; row++) {
      if (screensOf[row] != null) assertEquals("row " + row, screensOf[row].getName(), opened(grid, row));
    }
    grid.findViewHolderForAdapterPosition(3).itemView.performClick(); // customer service: its page comes from the server
    until(() -> shadowOf(main).peekNextStartedActivity() != null);
    Intent service = shadowOf(main).getNextStartedActivity();
    assertEquals(HtmlActivity.class.getName(), service.getComponent().getClassName());
    assertTrue(service.getExtras().toString().contains("http://service/chat"));

    // Plant transfer starts nothing at first and shows a dialog; its confirm starts the plant
    // check list.
    assertEquals("plant transfer asks first", null, opened(grid, 10));
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    assertEquals(CheckPlantListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void endUsersSeeTheCommonToolsAndTheWorkOrderMenuAddsOperationsWithItsDot() throws Exception {
    // Role C with the work_order menu, and counts with feedCount 1 while the other two are 0.
    String data = "{\"/api/user/resourceMenu\": {\"data\": " + MENUS + "},"
        + " \"/api/app/messageCount\": {\"data\": {\"feedCount\": 1, \"omWorkCount\": 0, \"bluetoothUpgradeCount\": 0}}}";
    // The menus are stored before start so the tab is built with them from its first layout.
    pref(MyPreference.Companion.getAPP_RESOURCE_LAYOUT(), MENUS);
    main = start(data, "C");
    RecyclerView grid = grid();
    // Waits until the counts have been asked at least twice before polling for the dot.
    asked("/api/app/messageCount", 2);
    until(() -> { // the counts' answer puts the dot on O&M
      // Laying out again on each poll rebinds the visible rows, so a dot set after the counts
      // answer becomes visible.
      grid.layout(0, 0, 1080, 1920);
      return grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.iv_point).getVisibility() == View.VISIBLE;
    });
    // Role C with this menu sees 6 tools; the first is O&M, carrying the dot, and the second has
    // none.
    assertEquals(6, grid.getAdapter().getItemCount());
    assertEquals("O&M first", OperationHomeActivity.class.getName(), opened(grid, 0));
    assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_point).getVisibility());
    assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_point).getVisibility());
  }

  @Test
  public void bannerShowsTheServedPagesAndOpensALinkedOne() throws Exception {
    // Two served pages: the first has a linkUrl, the second has none.
    main = start("{\"/api/app/banners\": {\"data\": [{\"title\": \"Summer\", \"linkUrl\": \"http://promo\", \"url\": \"{{host}}/img/1.png\"},"
        + " {\"title\": \"Plain\", \"url\": \"{{host}}/img/2.png\"}]}}", "A");
    Banner<?, ?> banner = tools().findViewById(R.id.banner);
    // getRealCount counts the served pages, not the loop's extra ones, so it reaches 2 once both
    // pages are bound.
    until(() -> banner.getRealCount() == 2);
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals(2, banner.getRealCount());
    // Moving without animation puts the page in place at once, so pageAt can find its holder.
    banner.setCurrentItem(1, false);
    // Position 1 is the first served page, whose link opens in HtmlActivity.
    pageAt(banner, 1).performClick();
    Intent page = shadowOf(main).getNextStartedActivity();
    assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
    assertTrue(page.getExtras().toString().contains("http://promo"));
    // Position 2 is the second page; it has no link, so clicking it starts nothing.
    banner.setCurrentItem(2, false);
    pageAt(banner, 2).performClick();
    assertEquals("no link: nothing opens", null, shadowOf(main).getNextStartedActivity());
  }
}

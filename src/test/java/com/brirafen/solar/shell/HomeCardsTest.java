/*
 * Robolectric tests of the home tab's overview cards and of the card editor, on top of
 * LoggedInTest.start, which serves the canned DATA responses and opens the main screen with a
 * stored session. The helpers cards, card and text find the overview list inside the home
 * fragment's child NavChildHomeFragment, force a layout so its rows exist, and read row text.
 * overview() must run first in most tests: it moves the pager from the plants page to the overview
 * page and waits until both served answers are bound. The tests then check the figures, the gauge,
 * a card's click-through to the filtered plants page, and how the editor saves or refuses a change
 * of cards.
 */
package com.brirafen.solar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.ui.rescue.activity.CardEditActivity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.fragment.NavChildHomeFragment;
import com.google.gson.JsonArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home overview cards and choosing and ordering them. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest extends LoggedInTest {
  /**
   * Maps each request path to its JSON answer. Two enabled cards (types 1 and 2) give an overview
   * list of 2 rows, and the disabled type 6 is what the edit test moves in. Of the plant counts
   * only eplantCount is "1" and only mplantCount is "2", which are the fault and none counts the
   * plants card is expected to show.
   */
  private static final String DATA = "{\"/api/home/homeLayoutEnable\": {\"data\": {"
      + " \"enableTrue\": [{\"type\": 1, \"name\": \"Generation\"}, {\"type\": 2, \"name\": \"Plants\"}],"
      + " \"enableFalse\": [{\"type\": 6, \"name\": \"Protection\"}], \"userHomeCardListAll\": []}},"
      + " \"/api/home/navCardHome\": {\"data\": {\"pvTotalPower\": \"1200\", \"pvPowerRate\": \"45\", \"ratedPower\": \"8\", \"plantCount\": \"6\","
      + "  \"nplantCount\": \"3\", \"eplantCount\": \"1\", \"oplantCount\": \"0\", \"mplantCount\": \"2\"}}}";

  /** The overview page's card list. */
  private static RecyclerView cards(MainNewActivity main) {
    // The overview list lives in a child fragment of the home fragment's pager, so the search
    // walks the child fragments. Throwing AssertionError when none is found makes the test fail
    // with a message instead of a NullPointerException.
    for (androidx.fragment.app.Fragment f : main.getHomeFragment().getChildFragmentManager().getFragments()) {
      if (f instanceof NavChildHomeFragment) return f.getView().findViewById(R.id.recycler_view);
    }
    throw new AssertionError("no overview page");
  }

  private static View card(MainNewActivity main, int i) {
    RecyclerView r = cards(main);
    // Without a measure and a layout into a 1080x1920 box the RecyclerView has no bound view
    // holders, so findViewHolderForAdapterPosition would return null and itemView would throw.
    r.measure(0, 0);
    r.layout(0, 0, 1080, 1920);
    return r.findViewHolderForAdapterPosition(i).itemView;
  }

  private static String text(View card, int id) {
    // Casts to TextView, so an id that names another view type throws ClassCastException.
    return ((TextView) card.findViewById(id)).getText().toString();
  }

  /** The overview page of the home tab (the tab opens on the plants page). */
  private MainNewActivity overview() throws Exception {
    MainNewActivity main = start(DATA, "A");
    ViewPager pager = main.findViewById(R.id.view_pager);
    assertEquals("opens on the plants page", 1, pager.getCurrentItem());
    pager.setCurrentItem(0);
    // The rows come from homeLayoutEnable and the figures from navCardHome, which are two served
    // paths. Waiting for the fault count "1" as well as for 2 rows keeps later assertions from
    // reading a card whose figures are not bound yet.
    until(() -> cards(main).getAdapter().getItemCount() == 2 && text(card(main, 1), R.id.tv_plant_fault_count).equals("1"));
    // Checks that the pager takes more than half the root view's height.
    assertTrue("the pages get the room under the titles", pager.getHeight() > pager.getRootView().getHeight() / 2);
    return main;
  }

  @Test
  public void overviewShowsTheEnabledCardsWithTheirFigures() throws Exception {
    MainNewActivity main = overview();
    // The first layout request's JSON body must carry scope 0.
    assertEquals(0, server.requests("/api/home/homeLayoutEnable").get(0).json().get("scope").getAsInt());
    assertEquals(2, cards(main).getAdapter().getItemCount());
    View generation = card(main, 0);
    assertEquals("Generation", text(generation, R.id.tv_title));
    assertEquals("W", text(generation, R.id.tv_generation_unit));
    // pvTotalPower is "1200" with unit W; only the leading "1" is pinned, so the number's
    // formatting stays free.
    assertTrue(text(generation, R.id.tv_generation), text(generation, R.id.tv_generation).startsWith("1"));
    assertEquals("KWp", text(generation, R.id.tv_capacity_unit));
    View plants = card(main, 1);
    assertEquals("Plants", text(plants, R.id.tv_title));
    assertEquals("1", text(plants, R.id.tv_plant_fault_count));
    assertEquals("2", text(plants, R.id.tv_plant_none_count));
  }

  @Test
  public void generationGaugeFillsToThePowerRate() throws Exception {
    MainNewActivity main = overview();
    // Advances the main looper by 6 seconds so the gauge's animation can finish before its
    // progress is read; 45 is the served pvPowerRate.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
    assertEquals(45f, ((com.brirafen.solar.custom.WaveProgressView) card(main, 0).findViewById(R.id.wave_progress)).getProgress(), 0.01f);
  }

  @Test
  public void plantStatusOnTheCardOpensThePlantsPageFiltered() throws Exception {
    MainNewActivity main = overview();
    // Counting the requests first means get(before) below is the request made by the click, not
    // one made while the page loaded.
    int before = server.requests("/api/electricity/electricityList").size();
    card(main, 1).findViewById(R.id.layout_fault_plant).performClick();
    pump(300);
    assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    asked("/api/electricity/electricityList", before + 1);
    String sent = server.requests("/api/electricity/electricityList").get(before).body;
    // The plants list request after tapping the fault entry must carry the "E" status in its body.
    assertTrue(sent, sent.contains("\"E\""));
  }

  @Test
  public void cardsMovedAndReorderedAreSavedInScreenOrderAndTheOverviewReloads() throws Exception {
    MainNewActivity main = overview();
    // iv_open opens a popup; row 0 of its list starts CardEditActivity. Robolectric only records
    // that start, so the editor is built from the recorded intent.
    main.findViewById(R.id.iv_open).performClick();
    Screens.pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.recycler_view), 0);
    CardEditActivity edit = Robolectric.buildActivity(CardEditActivity.class,
        shadowOf(main).getNextStartedActivity()).setup().get();
    RecyclerView top = edit.findViewById(R.id.recycler_top_view);
    RecyclerView bottom = edit.findViewById(R.id.recycler_bottom_view);
    // The bottom list holds the disabled cards, here only type 6.
    until(() -> bottom.getAdapter().getItemCount() == 1);
    bottom.measure(0, 0);
    bottom.layout(0, 0, 1080, 1920);
    // Trace: the top list starts as [1, 2]. Appending bottom row 0 gives [1, 2, 6], and the append
    // icon on top row 0 then takes type 1 out, leaving [2, 6], which the save must send in that
    // order.
    bottom.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_append).performClick();
    top.measure(0, 0);
    top.layout(0, 0, 1080, 1920);
    top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_append).performClick();
    Screens.idle();
    // The title bar's right button saves, and the editor finishes once the save has been handled.
    edit.findViewById(com.android.module_core.R.id.iv_title_right).performClick();
    until(edit::isFinishing);
    JsonArray types = server.requests("/api/home/homeCardType").get(0).json().getAsJsonArray("cardType");
    assertEquals("[2,6]", types.toString());
    assertTrue(edit.isFinishing());
    // asked waits for at least three layout requests, and the assertEquals after it pins exactly
    // three, so a missing or an extra reload both fail.
    asked("/api/home/homeLayoutEnable", 3);
    assertEquals("the overview is read again", 3, server.requests("/api/home/homeLayoutEnable").size());
  }

  @Test
  public void theLastCardCannotBeRemoved() throws Exception {
    // Dropping the Generation entry leaves type 2 as the only enabled card. The editor is built
    // directly, without the main screen.
    serve(DATA.replace("{\"type\": 1, \"name\": \"Generation\"}, ", ""));
    CardEditActivity edit = Robolectric.buildActivity(CardEditActivity.class).setup().get();
    RecyclerView top = edit.findViewById(R.id.recycler_top_view);
    until(() -> top.getAdapter().getItemCount() == 1);
    top.measure(0, 0);
    top.layout(0, 0, 1080, 1920);
    // Clicking the append icon on the only top card must change nothing: 1 card stays on top and 1
    // stays below.
    top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_append).performClick();
    Screens.idle();
    assertEquals(1, top.getAdapter().getItemCount());
    assertEquals(1, ((RecyclerView) edit.findViewById(R.id.recycler_bottom_view)).getAdapter().getItemCount());
  }
}

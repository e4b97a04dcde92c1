/*
 * Robolectric tests of the template screens, run against the stubbed server that ServedTest
 * provides. Each test serves a canned template list, drives the list or the create and edit screen
 * through its views and dialogs, and checks the JSON bodies the screen posts. parameterRow and
 * field find a parameter row by its label, and only in the fragment the ViewPager is showing, so a
 * test must turn the pager to a slot before touching it. opened waits until the pager has an
 * adapter before any of these lookups runs. server.answer swaps a path's reply mid-test, so that
 * the reload after a save or delete can be told apart from the first load.
 */
package com.brirafen.solar.product;

import static com.brirafen.solar.product.Ui.count;
import static com.brirafen.solar.product.Ui.list;
import static com.brirafen.solar.product.Ui.row;
import static com.brirafen.solar.product.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alarm.TemplateModeFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.parameter.CommTemplateLayout;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.TemplateHomeActivity;
import com.brirafen.solar.ui.rescue.activity.TemplateModeCreateActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Instruction templates: ten time slots of parameters, saved under a name; edited and deleted from the list. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest extends ServedTest {
  /**
   * The list path both screens read: the home page loads templates from it, and the edit screen's
   * request to it carries the template id.
   */
  private static final String LIST = "/api/task/templateModeList";
  /**
   * A one-page list holding only template t1, whose strategy1 has strategy "0", power "3000" and
   * soc "80"; the edit test expects 3000 to be shown and 80 to be sent back.
   */
  private static final String DATA = "{\"" + LIST + "\": {\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\", \"dataList\": ["
      + "{\"id\": \"t1\", \"templateName\": \"Night charge\", \"createTime\": 1765800000000,"
      + " \"strategy1\": {\"strategy\": \"0\", \"power\": \"3000\", \"soc\": \"80\"}}]}}}";

  /** The parameter row with that label in the time slot the pager shows. */
  private static CommTemplateLayout parameterRow(TemplateModeCreateActivity screen, String label) {
    ViewPager pager = screen.findViewById(R.id.view_pager);
    // Takes the fragment the adapter returns for the current index and reads the children of its
    // fragment_content view.
    ViewGroup rows = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.fragment_content);
    for (int i = 0; i < rows.getChildCount(); i++) {
      // Every child is cast to CommTemplateLayout, so any other kind of view in that container
      // would throw ClassCastException.
      CommTemplateLayout row = (CommTemplateLayout) rows.getChildAt(i);
      // The match is exact on the label text, so "Power" does not match a label such as "Power
      // (W)".
      if (row.getTvLabelView().getText().toString().equals(label)) return row;
    }
    // Fails the test with the missing label instead of returning null.
    throw new AssertionError("no row " + label);
  }

  /** The value field of the parameter row with that label. */
  private static EditText field(TemplateModeCreateActivity screen, String label) {
    return parameterRow(screen, label).findViewById(R.id.ev_value);
  }

  /** The template the list's first row shows. */
  private static Object item(ViewGroup listView) {
    // Returns the data object behind the first row, not its view; the edit test compares it by
    // identity to notice that the list was replaced.
    return ((com.android.module_core.base.BaseRecyclerAdapter<?, ?>) list(listView, R.id.recycler_view).getAdapter()).getItem(0);
  }

  private static TemplateModeCreateActivity opened(TemplateModeCreateActivity screen) throws InterruptedException {
    // parameterRow dereferences the pager's adapter, so every create-screen test passes through
    // here before its first lookup.
    until(() -> ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter() != null);
    return screen;
  }

  private TemplateHomeActivity templateList() throws InterruptedException {
    // setup() takes the activity through create, start and resume, so its views exist when this
    // returns.
    TemplateHomeActivity home = Robolectric.buildActivity(TemplateHomeActivity.class).setup().get();
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
    // Index 2 turns the pager to the template page. The wait ends when that page lists exactly one
    // template, the single entry in DATA.
    until(() -> count(list(Ui.page(home, TemplateModeFragment.class).getView(), R.id.recycler_view)) == 1);
    return home;
  }

  /**
   * Save stays disabled until a name is typed. After a save, the body carries the name and each
   * slot's own values, the create screen closes and the list is read again.
   */
  @Test
  public void newTemplateIsSavedWithItsNameAndSlotValuesAndTheListReloads() throws Exception {
    serve(DATA);
    TemplateHomeActivity home = templateList();
    // The title's right icon starts the create screen; Ui.started builds it from the intent the
    // home screen recorded.
    home.findViewById(R.id.iv_title_right).performClick();
    TemplateModeCreateActivity create = opened(Ui.<TemplateModeCreateActivity>started(home).get());
    assertFalse("no name, no saving", create.findViewById(R.id.tv_save).isEnabled());
    ((EditText) create.findViewById(R.id.ev_name)).setText("Weekend");
    // The pager still shows index 0 here, so this value belongs to strategy1 in the body.
    field(create, "Power").setText("2500");
    // The reply is swapped to two templates before saving, so a count that moves from 1 to 2
    // proves the list was read again after the save.
    server.answer(LIST, "{\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\", \"dataList\": [{\"id\": \"t1\"}, {\"id\": \"t2\"}]}}");
    create.findViewById(R.id.tv_save).performClick();
    // The request is sent asynchronously, so the test waits for it before reading the body.
    until(() -> !server.requests("/api/task/addTemplateMode").isEmpty());
    JsonObject body = server.requests("/api/task/addTemplateMode").get(0).json();
    assertEquals("Weekend", body.get("templateName").getAsString());
    // The whole body is the failure message, so a wrong slot layout shows at once.
    assertEquals(body.toString(), "2500", body.getAsJsonObject("strategy1").get("power").getAsString());
    // Slot 2 was never edited, so its power must come back as "" and not as slot 1's 2500.
    assertEquals("other slots keep their own values", "", body.getAsJsonObject("strategy2").get("power").getAsString());
    ViewGroup listView = (ViewGroup) Ui.page(home, TemplateModeFragment.class).getView();
    until(() -> count(list(listView, R.id.recycler_view)) == 2);
    assertTrue(create.isFinishing());
    assertEquals("the list is read again", 2, count(list(listView, R.id.recycler_view)));
  }

  /**
   * Choosing strategy 1 in slot index 2 marks Start time as required. A save with that time empty
   * sends nothing, turns the pager back to that slot and names the field in a toast. Going back to
   * strategy 0 lets the save through.
   */
  @Test
  public void slotWithAStrategyIsNotSavedUntilItsTimesAreGiven() throws Exception {
    serve(DATA);
    TemplateModeCreateActivity create = opened(Robolectric.buildActivity(TemplateModeCreateActivity.class).setup().get());
    ((EditText) create.findViewById(R.id.ev_name)).setText("Peak");
    ViewPager pager = create.findViewById(R.id.view_pager);
    // Index 2 is the slot the body sends as strategy3 (see the last assertion).
    pager.setCurrentItem(2);
    parameterRow(create, "Strategy").findViewById(R.id.tv_choose).performClick(); // a chooser: tap it, turn to 1, OK
    ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view)).setCurrentItem(1);
    // tv_center is the dialog's OK, which applies the wheel's choice.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_center).performClick();
    assertEquals("strategy 1 marks the rows it requires", View.VISIBLE, parameterRow(create, "Start time").findViewById(R.id.iv_must).getVisibility());
    // The test turns to slot index 0 before saving, so that the jump back to index 2 shows it was
    // the check that moved the pager.
    pager.setCurrentItem(0);
    create.findViewById(R.id.tv_save).performClick();
    // Lets the work queued by the click run before the test asserts that nothing happened.
    Screens.idle();
    assertTrue("nothing sent", server.requests("/api/task/addTemplateMode").isEmpty());
    assertEquals("the slot lacking input is shown", 2, pager.getCurrentItem());
    // The toast uses a custom layout, so its text is read from the core module's tv_msg view.
    String tip = ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(com.android.module_core.R.id.tv_msg)).getText().toString();
    assertTrue(tip, tip.contains("Start time"));

    parameterRow(create, "Strategy").findViewById(R.id.tv_choose).performClick(); // back to 0 the same way
    ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view)).setCurrentItem(0);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_center).performClick();
    create.findViewById(R.id.tv_save).performClick();
    until(() -> !server.requests("/api/task/addTemplateMode").isEmpty());
    // With strategy 0 chosen again, the request goes out and slot index 2 carries "0".
    assertEquals("0", server.requests("/api/task/addTemplateMode").get(0).json().getAsJsonObject("strategy3").get("strategy").getAsString());
  }

  /**
   * Typed values must survive the pager dropping slot 1's fragment and building it again.
   */
  @Test
  public void slotRebuiltAfterAFarSlotKeepsEachFieldsValue() throws Exception {
    serve(DATA);
    TemplateModeCreateActivity create = opened(Robolectric.buildActivity(TemplateModeCreateActivity.class).setup().get());
    ((EditText) create.findViewById(R.id.ev_name)).setText("Peak");
    field(create, "Power").setText("4200");
    field(create, "SOC").setText("75");
    ViewPager pager = create.findViewById(R.id.view_pager);
    pager.setCurrentItem(5, false); // slot 1 lies past the pages kept, so it is rebuilt on the way back
    // Passing false switches pages without a smooth scroll, so no animation has to finish first.
    pager.setCurrentItem(0, false);
    assertEquals("4200", field(create, "Power").getText().toString());
    create.findViewById(R.id.tv_save).performClick();
    until(() -> !server.requests("/api/task/addTemplateMode").isEmpty());
    JsonObject slot = server.requests("/api/task/addTemplateMode").get(0).json().getAsJsonObject("strategy1");
    // Joins the three values so that one assertion checks them all: untouched, the strategy stays
    // "0", giving "4200/75/0".
    assertEquals(slot.toString(), "4200/75/0", slot.get("power").getAsString() + "/" + slot.get("soc").getAsString() + "/" + slot.get("strategy").getAsString());
  }

  /**
   * Tapping a row opens the edit screen with that template's values. Saving posts an update under
   * the same id. Deleting happens only after the confirm dialog, and it empties the list.
   */
  @Test
  public void editedTemplateShowsItsValuesKeepsItsIdAndIsDeletedOnlyWhenConfirmed() throws Exception {
    serve(DATA);
    TemplateHomeActivity home = templateList();
    ViewGroup listView = (ViewGroup) Ui.page(home, TemplateModeFragment.class).getView();
    // This object is kept for the identity check after the save.
    Object shown = item(listView);
    row(list(listView, R.id.recycler_view), 0).performClick();
    TemplateModeCreateActivity edit = opened(Ui.<TemplateModeCreateActivity>started(home).get());
    assertEquals("Night charge", text(edit, R.id.ev_name));
    // Request 0 to LIST is the home page's load; request 1 is the edit screen asking for template
    // t1 by id.
    assertEquals("t1", server.requests(LIST).get(1).json().get("id").getAsString());
    assertEquals("3000", field(edit, "Power").getText().toString());
    edit.findViewById(R.id.tv_save).performClick();
    until(() -> !server.requests("/api/task/updateTemplateMode").isEmpty());
    JsonObject body = server.requests("/api/task/updateTemplateMode").get(0).json();
    assertEquals("t1", body.get("id").getAsString());
    // soc was never touched, so DATA's 80 must come back unchanged.
    assertEquals("80", body.getAsJsonObject("strategy1").get("soc").getAsString());

    // The reply is still DATA, so the row count cannot show the reload and the first item's
    // identity is compared instead.
    until(() -> item(listView) != shown); // the list is read again
    row(list(listView, R.id.recycler_view), 0).performClick();
    TemplateModeCreateActivity again = opened(Ui.<TemplateModeCreateActivity>started(home).get());
    // On the edit screen the right title icon opens a drop-down, and row 0 of that menu is the
    // delete action.
    again.findViewById(R.id.iv_title_right).performClick();
    Ui.menu(0);
    assertTrue("asks first", server.requests("/api/task/deleteTemplate/t1").isEmpty());
    Ui.confirm();
    until(again::isFinishing);
    // Exactly one delete is sent, with the id in the path.
    assertEquals(1, server.requests("/api/task/deleteTemplate/t1").size());
    // count reads the adapter's data count, so an emptied list reaches 0 even while it shows its
    // "no data" row.
    until(() -> count(list(listView, R.id.recycler_view)) == 0);
    assertEquals("the template left the list", 0, count(list(listView, R.id.recycler_view)));
  }
}

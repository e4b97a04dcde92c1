/*
 * Robolectric tests for the plant list on the main screen, searching and filtering it, the plant
 * detail page with its menu, energy flow and device tab, the create and edit wizard, the location
 * picker, and favourites. Each test serves JSON answers keyed by API path, opens an activity with
 * open, waits with until for asynchronous loads, and then checks view texts and the request bodies
 * the server recorded. The static plant, detail, open, text and menu helpers are shared, along
 * with PAGE, and PlantAccessTest imports them for its own detail and picker tests.
 */
package com.brirafen.solar.plant;

import static com.brirafen.solar.start.Screens.fragment;
import static com.brirafen.solar.start.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alarm.PlantNavFragment;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.dialog.location.LocationPickerDialog;
import com.brirafen.solar.dialog.location.SideIndexLayout;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.CollectListActivity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity;
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity;
import com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView;
import com.brirafen.solar.ui.rescue.custom.energy.api.CommPlantEnergyFlowView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Plant list, plant detail, plant wizard, favourites, against the vendor-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlantsTest extends ServedTest {
  /**
   * Plant 101 has a power unit and is not collected.
   */
  static final String PLANT_1 = "{\"id\": \"101\", \"plantName\": \"Sunny Farm\", \"status\": \"1\", \"pvPower\": \"3.2\","
      + " \"pvPowerUnit\": \"kW\", \"totalInstalledCapacity\": \"10\", \"isCollected\": false}";
  /**
   * Plant 102 has no power unit but has a time zone and an installer, which the edit test expects
   * back in its update.
   */
  static final String PLANT_2 = "{\"id\": \"102\", \"plantName\": \"Roof Two\", \"status\": \"2\", \"pvPower\": \"0\","
      + " \"totalInstalledCapacity\": \"5\", \"isCollected\": true, \"timeZone\": \"UTC+1\", \"installer\": \"Bo\"}";
  /**
   * The page that list endpoints answer with: one page of these two plants in order, plus an
   * existDataPlant flag.
   */
  static final String PAGE = "{\"currentPage\": 1, \"totalPage\": 1, \"data\": {\"existDataPlant\": \"true\"}, \"dataList\": ["
      + PLANT_1 + ", " + PLANT_2 + "]}";

  /** The answer for plant 101 with the given fields (buttonAuthorityTag: the menu rights the server grants). */
  static String plant(String fields) {
    // The given fields are appended after timeList, so the argument must be at least one valid
    // member. An empty string would leave a trailing comma and produce invalid JSON. All device
    // lists are empty.
    return "{\"data\": {\"plantId\": \"101\", \"plantName\": \"Sunny Farm\", \"plantLocation\": \"Hill Road 1\","
        + " \"isOwnerCollect\": \"false\", \"deviceList\": [], \"deviceListMap\": [], \"deviceSns\": [],"
        + " \"deviceListView\": [], \"realtimeSocList\": [], \"timeList\": [], " + fields + "}}";
  }

  /** The data of plant 101's detail page, the plant with the given fields. */
  static String detail(String fields) {
    // One answer per endpoint the detail page calls. The device page holds the single device
    // SN001. Callers that need another endpoint cut off the final brace and append their entry, as
    // the energy flow test does.
    return "{\"/api/plant/plantByDate\": " + plant(fields) + ","
        + " \"/api/plant/climate\": {\"data\": {\"temperature\": \"21\", \"sunrise\": \"06:10\", \"sunset\": \"18:40\"}},"
        + " \"/api/datamate/dataMateCoordinate\": {\"data\": {\"dataTime\": [], \"storageMateDTOS\": [], \"header\": []}},"
        + " \"/api/device/devicePage\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1,"
        + " \"dataList\": [{\"id\": \"d1\", \"deviceSn\": \"SN001\"}]}}}";
  }

  /**
   * Builds the activity, runs setup (create, start, resume) and returns it. A null intent is
   * accepted and used by several tests.
   */
  static <T extends Activity> T open(Class<T> cls, Intent intent) {
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  /**
   * Reads the text of a TextView found under v by its id.
   */
  static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  /** The main screen on its Plants page, once its list shows that many rows (an empty list shows one). */
  private View plantsPage(int rows) throws Exception {
    // The list request is awaited first so that PlantNavFragment has been created before it is
    // looked up.
    MainNewActivity main = open(MainNewActivity.class, null);
    until(() -> !server.requests("/api/electricity/electricityList").isEmpty());
    View page = fragment(main.getSupportFragmentManager().getFragments(), PlantNavFragment.class).requireView();
    // The adapter count, not the response, decides readiness, because rows bind after the answer
    // is parsed.
    until(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == rows);
    return page;
  }

  private PlantDetailActivity openDetail() throws Exception {
    // The plant id goes in through the extra key shared with PlantBuildEditActivity.
    PlantDetailActivity detail = open(PlantDetailActivity.class,
        new Intent().putExtra(PlantBuildEditActivity.Companion.extraKey(), "101"));
    // The title comes from plantByDate and the temperature from climate. Waiting for both ensures
    // neither answer is still pending.
    until(() -> text(detail.getWindow().getDecorView(), R.id.tv_layout_title).equals("Sunny Farm")
        && text(detail.getWindow().getDecorView(), R.id.tv_temperature).equals("21"));
    return detail;
  }

  /** Opens the detail's action menu and picks an entry. */
  static void menu(PlantDetailActivity detail, int item) throws InterruptedException {
    // Entries are chosen by position in the popup's list, so callers depend on the menu's order.
    row(menu(detail).getContentView().findViewById(R.id.recycler_view), item).performClick();
  }

  /** The plant's menu, opened. */
  static PopupWindow menu(PlantDetailActivity detail) throws InterruptedException {
    pump(400); // the menu button takes one tap per 300 ms
    detail.findViewById(R.id.iv_title_right).performClick();
    // The popup is read as the application's most recently shown popup window.
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  @Test
  public void plantListShowsThePlantsAndOpensOne() throws Exception {
    serve("{\"/api/electricity/electricityList\": {\"data\": " + PAGE + "}}");
    View page = plantsPage(2);
    View list = page.findViewById(R.id.recycler_view);
    assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
    assertEquals("Sunny Farm", text(row(list, 0), R.id.tv_name));
    // The power is joined with its unit into "3.2 kW".
    assertEquals("3.2 kW", text(row(list, 0), R.id.tv_power));
    // The rated value is the capacity with "kWp" appended: 5 becomes "5 kWp".
    assertEquals("5 kWp", text(row(list, 1), R.id.tv_rated));
    row(list, 1).performClick();
    // The fragment's context is the main activity, which records the started detail screen for
    // plant 102.
    Intent next = shadowOf((Activity) page.getContext()).getNextStartedActivity();
    assertEquals(PlantDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("102", next.getStringExtra(PlantBuildEditActivity.Companion.extraKey()));
  }

  @Test
  public void searchSendsTheKeywordAndHidesCreateWhenNothingMatches() throws Exception {
    serve("{\"/api/electricity/electricityList\": {\"data\": " + PAGE + "}}");
    View page = plantsPage(2);
    // After the first page has loaded, the same endpoint is switched to an empty answer so the
    // search has no match.
    server.answer("/api/electricity/electricityList", "{\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": []}}");
    TextView search = page.findViewById(R.id.search_bar).findViewById(R.id.ev_value);
    search.setText("zzz");
    // The search is sent from the keyboard's search action, not from a button.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    until(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
    // Only the second request carries keywords; the first load sent none.
    assertEquals("zzz", server.requests("/api/electricity/electricityList").get(1).json().get("keywords").getAsString());
    assertFalse(server.requests("/api/electricity/electricityList").get(0).json().has("keywords"));
    View list = page.findViewById(R.id.recycler_view);
    View empty = row(list, 0);
    // An empty result shows a single empty-state row, and its create offer is INVISIBLE while a
    // keyword is active.
    assertEquals("no create offer while a search is active", View.INVISIBLE, empty.findViewById(R.id.tv_append).getVisibility());
  }

  @Test
  public void statusFilterIsSentUntilReset() throws Exception {
    serve("{\"/api/electricity/electricityList\": {\"data\": " + PAGE + "}}");
    View page = plantsPage(2);
    // The switch icon in the search bar opens the filter dialog.
    page.findViewById(R.id.search_bar).findViewById(R.id.iv_switch).performClick();
    android.app.Dialog filter = ShadowDialog.getLatestDialog();
    ViewGroup statuses = filter.findViewById(R.id.flow_status_layout);
    statuses.getChildAt(1).performClick(); // fault
    filter.findViewById(R.id.tv_finish).performClick();
    until(() -> server.requests("/api/electricity/electricityList").size() == 2);
    // The picked status is sent as "E" in the second list request, and the dialog is closed.
    assertEquals("E", server.requests("/api/electricity/electricityList").get(1).json().get("status").getAsString());
    assertFalse(filter.isShowing());

    page.findViewById(R.id.search_bar).findViewById(R.id.iv_switch).performClick();
    // These checks read the dialog fetched before, so they hold only if reopening shows that same
    // dialog instance. The confirmed status is drawn with white text.
    assertEquals("the confirmed status is shown chosen", android.graphics.Color.WHITE,
        ((TextView) statuses.getChildAt(1)).getCurrentTextColor());
    assertTrue(((TextView) statuses.getChildAt(0)).getCurrentTextColor() != android.graphics.Color.WHITE);
    // Reset followed by finish sends a third request without a status field.
    filter.findViewById(R.id.tv_reset).performClick();
    filter.findViewById(R.id.tv_finish).performClick();
    until(() -> server.requests("/api/electricity/electricityList").size() == 3);
    assertFalse(server.requests("/api/electricity/electricityList").get(2).json().has("status"));
  }

  @Test
  public void plantDetailShowsThePlantAndCollectsIt() throws Exception {
    // Tags grant the info and collection entries; the other entries stay grey.
    serve(detail("\"buttonAuthorityTag\": [\"app:plant:details:info\", \"app:plant:details:collection\"]"));
    MyPreference.Companion.getInstance().setToken("token-demo");
    PlantDetailActivity detail = openDetail();
    assertEquals("Sunny Farm", ((TextView) detail.findViewById(R.id.tv_layout_title)).getText().toString());
    assertEquals("Hill Road 1", ((TextView) detail.findViewById(R.id.tv_location)).getText().toString());
    assertEquals("21", ((TextView) detail.findViewById(R.id.tv_temperature)).getText().toString());
    // The climate request carries the plant id as plantId.
    assertEquals("101", server.requests("/api/plant/climate").get(0).json().get("plantId").getAsString());
    ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
    // Page 2 of the pager is the device tab. It loads devicePage only when shown, so the test
    // waits for that request.
    until(() -> !server.requests("/api/device/devicePage").isEmpty());
    View devices = fragment(detail.getSupportFragmentManager().getFragments(), app.plant.PlantDeviceFragment.class).requireView();
    until(() -> ((RecyclerView) devices.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
    assertEquals("101", server.requests("/api/device/devicePage").get(0).json().get("plantId").getAsString());
    assertEquals("SN001", text(row(devices.findViewById(R.id.recycler_view), 0), R.id.tv_dev_sn));

    menu(detail, 2); // Plant info, Append device (grey), Collection, Delete (grey)
    until(() -> !server.requests("/api/plant/plantInfoDetail").isEmpty());
    // After the collection entry, plantInfoDetail is called with the plant id as a form field. The
    // test then waits until the cached plant reports isOwnerCollect "true".
    assertEquals("101", server.requests("/api/plant/plantInfoDetail").get(0).form().get("plantId"));
    until(() -> "true".equals(app.cache.PlantRootCache.INSTANCE.getCurrentPlant().isOwnerCollect()));
    PopupWindow pop = menu(detail);
    assertEquals("a collected plant offers to cancel", detail.getString(R.string.view_plant_pop_cancel_collection),
        ((TextView) row(pop.getContentView().findViewById(R.id.recycler_view), 2)).getText().toString());
    // The popup is dismissed so that the next menu call opens a fresh one.
    pop.dismiss();

    menu(detail, 0);
    Intent edit = shadowOf(detail).getNextStartedActivity();
    assertEquals(PlantBuildEditActivity.class.getName(), edit.getComponent().getClassName());
    // The info entry opens the edit screen for plant 101.
    assertEquals("101", edit.getStringExtra(PlantBuildEditActivity.Companion.extraKey()));
  }

  @Test
  public void plantDetailShowsAGridConnectedPlantsEnergyFlow() throws Exception {
    String data = detail("\"buttonAuthorityTag\": []");
    // The final brace of the detail map is cut off so commEnergy joins the same object. Its answer
    // is a GCO plant with PV power 3200 and AC input 500.
    serve(data.substring(0, data.length() - 1) + ", \"/api/energy/commEnergy\": {\"data\": {\"plantId\": \"101\","
        + " \"onGridType\": \"GCO\", \"pvTotalPower\": \"3200\", \"acTtlInPower\": \"500\"}}}");
    PlantDetailActivity detail = openDetail();
    CommBaseEnergyFlowView flow = detail.findViewById(R.id.comm_energy);
    // The flow view picks its layout only after the energy answer arrives, so the test waits for
    // the plant layout and its PV text together.
    until(() -> flow.getEnergyView() instanceof CommPlantEnergyFlowView && flow.getEnergyView().pvPowerView().getText().toString().equals("3200"));
    assertTrue("the plant's flow layout", flow.getEnergyView() instanceof CommPlantEnergyFlowView);
    assertEquals("3200", flow.getEnergyView().pvPowerView().getText().toString());
    assertEquals("500", flow.getEnergyView().acInputPowerView().getText().toString());
  }

  @Test
  public void detailMenuGreysActionsWithoutRightsAndAsksBeforeDeleting() throws Exception {
    // Only the delete tag is granted, which leaves info and collection grey.
    serve(detail("\"buttonAuthorityTag\": [\"app:plant:details:delete\"]"));
    MyPreference.Companion.getInstance().setToken("token-demo");
    PlantDetailActivity detail = openDetail();
    menu(detail, 0); // Plant info without the right
    menu(detail, 2); // Collection without the right
    // Gives any grey entry 200 ms to start an activity or send a request; none may happen.
    pump(200);
    assertNull("a grey entry starts nothing", shadowOf(detail).getNextStartedActivity());
    assertTrue(server.requests("/api/plant/plantInfoDetail").isEmpty());

    menu(detail, 3);
    // Delete first asks for confirmation, so no request exists at this point.
    assertTrue("nothing deleted before confirming", server.requests("/api/plant/plantById").isEmpty());
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
    until(detail::isFinishing);
    // The delete call sends the plant id as the form field "id", and the screen then finishes.
    assertEquals("101", server.requests("/api/plant/plantById").get(0).form().get("id"));
    assertTrue(detail.isFinishing());
  }

  @Test
  public void emptyListCreatesAPlantThenAsksForItsDevices() throws Exception {
    serve("{\"/api/plant/createPlant\": {\"data\": {\"id\": \"301\", \"plantId\": \"301\"}}}");
    // The list endpoint is not served here, so the list is empty and shows only its empty-state
    // row.
    View page = plantsPage(1);
    row(page.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_append).performClick();
    Intent next = shadowOf((Activity) page.getContext()).getNextStartedActivity();
    PlantBuildEditActivity wizard = open(PlantBuildEditActivity.class, next);
    // The wizard is given 300 ms to settle before the first tap.
    pump(300);
    wizard.findViewById(R.id.tv_enter).performClick();
    pump(200);
    // Without a name, enter sends nothing.
    assertTrue("no plant without a name", server.requests("/api/plant/createPlant").isEmpty());

    ((TextView) wizard.findViewById(R.id.tv_plant_name)).setText("New Roof");
    ((TextView) wizard.findViewById(R.id.ev_install_name)).setText("Bo");
    wizard.findViewById(R.id.tv_enter).performClick();
    // After creation, the device step lists devices for the id that createPlant returned: 301.
    until(() -> !server.requests("/api/plant/plantDeviceList").isEmpty());
    com.google.gson.JsonObject sent = server.requests("/api/plant/createPlant").get(0).json();
    assertEquals("New Roof", sent.get("plantName").getAsString());
    assertEquals("Bo", sent.get("installer").getAsString());
    // No time zone was picked, and the field is left out of the request rather than sent empty.
    assertFalse("an unset time zone is not sent", sent.has("timeZone"));
    assertEquals("the device step lists the new plant's devices", "301",
        server.requests("/api/plant/plantDeviceList").get(0).form().get("plantId"));
    assertTrue(wizard.findViewById(R.id.tv_append).isShown());
  }

  @Test
  public void plantForACustomerGoesToThePickedOwnerAndArea() throws Exception {
    String spain = "{\"id\": \"34\", \"name\": \"Spain\", \"level\": \"1\", \"childrenCount\": 1, \"childrenList\": [],"
        + " \"timeZone\": \"UTC+1\", \"currency\": \"EUR\"}";
    String madrid = "{\"id\": \"3401\", \"name\": \"Madrid\", \"level\": \"2\", \"childrenCount\": 0, \"childrenList\": []}";
    serve("{\"/api/user/userRootList\": {\"data\": " + PlantAccessTest.USERS + "},"
        + " \"/api/app/userDetail/\": {\"data\": {\"realName\": \"Ana Ruiz\", \"email\": \"ana@example.com\"}},"
        + " \"/api/app/locationList\": {\"data\": [" + spain + "]}, \"/api/app/locationChildren\": {\"data\": [" + madrid + "]},"
        + " \"/api/plant/createPlant\": {\"data\": {\"id\": \"302\", \"plantId\": \"302\"}}}");
    PlantBuildEditActivity wizard = open(PlantBuildEditActivity.class, new Intent()
        .putExtra("plant_build_type", PlantBuildEditActivity.Companion.getTypeWithCheck()));
    View users = wizard.findViewById(R.id.recycler_view);
    View info = wizard.getBaseInfoFragment().requireView();
    // Both the owner rows and the info fragment's user name must have loaded before the test
    // continues.
    until(() -> ((RecyclerView) users).getAdapter().getItemCount() == 2 && text(info, R.id.tv_user).equals("Ana Ruiz"));
    assertFalse("no owner picked yet", wizard.findViewById(R.id.tv_next).isEnabled());
    // Row 1 is the second USERS entry, u2, which enables next.
    row(users, 1).performClick();
    wizard.findViewById(R.id.tv_next).performClick();
    Screens.idle();
    assertTrue(wizard.findViewById(R.id.tv_plant_name).isShown());
    // After next, the info shows the picked owner's name and e-mail instead of the userDetail
    // values.
    assertEquals("the picked owner, not the installer", "Bo Chen bo@example.com",
        text(info, R.id.tv_user) + " " + text(info, R.id.tv_email));
    ((TextView) wizard.findViewById(R.id.tv_plant_name)).setText("Client Roof");
    wizard.findViewById(R.id.tv_location).performClick(); // country, then region
    until(() -> ShadowDialog.getLatestDialog() instanceof com.brirafen.solar.dialog.location.LocationPickerDialog);
    android.app.Dialog area = ShadowDialog.getLatestDialog();
    row(area.findViewById(R.id.side_index_layout1).findViewById(R.id.recycler_view), 0).performClick();
    // Picking the country loads its children into the second index layout, which is awaited before
    // picking the region.
    until(() -> ((RecyclerView) area.findViewById(R.id.side_index_layout2).findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
    row(area.findViewById(R.id.side_index_layout2).findViewById(R.id.recycler_view), 0).performClick();
    // The location field shows the country and region joined by a slash.
    assertEquals("Spain/Madrid", text(wizard.getWindow().getDecorView(), R.id.tv_location));
    wizard.findViewById(R.id.tv_enter).performClick();
    until(() -> !server.requests("/api/plant/createPlant").isEmpty());
    com.google.gson.JsonObject sent = server.requests("/api/plant/createPlant").get(0).json();
    // owner is the picked user u2. countryId, provinceName, timeZone and currency all come from
    // the picked country and region.
    assertEquals("u2", sent.get("owner").getAsString());
    assertEquals("34", sent.get("countryId").getAsString());
    assertEquals("Madrid", sent.get("provinceName").getAsString());
    assertEquals("the country's time zone", "UTC+1", sent.get("timeZone").getAsString());
    assertEquals("EUR", sent.get("currency").getAsString());
  }

  @Test
  public void aPickerShownAgainStillSearches() throws Exception {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    // A picker over the two currency strings, built once and then shown twice.
    LocationPickerDialog.LocationPickerBuilder picker = new LocationPickerDialog.LocationPickerBuilder(a).setItems(List.<Object>of("EUR", "USD"));
    // The first showing is dismissed right away, so the test checks the picker's state after it is
    // shown a second time.
    picker.show().dismiss();
    android.app.Dialog shown = picker.show();
    Screens.idle();
    ((TextView) shown.findViewById(R.id.ev_value)).setText("us");
    // Typing "us" leaves one match, USD, out of the two items, so the search still filters on the
    // second showing and ignores case.
    assertEquals(1, ((SideIndexLayout<?>) shown.findViewById(R.id.search_layout)).getCount());
  }

  @Test
  public void editingAPlantSendsItsIdAndCloses() throws Exception {
    serve("{\"/api/electricity/electricityList\": {\"data\": " + PAGE + "}}");
    PlantBuildEditActivity edit = open(PlantBuildEditActivity.class, new Intent()
        .putExtra("plant_build_type", PlantBuildEditActivity.Companion.getTYPE_EDIT())
        .putExtra(PlantBuildEditActivity.Companion.extraKey(), "102"));
    TextView name = edit.findViewById(R.id.tv_plant_name);
    until(() -> name.getText().toString().equals("Roof Two"));
    // The edit load sends plantId 102. The name shown is plant 102's, not the first plant's in
    // PAGE.
    assertEquals("102", server.requests("/api/electricity/electricityList").get(0).json().get("plantId").getAsString());
    assertEquals("Roof Two", name.getText().toString());
    name.setText("Roof Two B");
    edit.findViewById(R.id.tv_enter).performClick();
    until(edit::isFinishing);
    com.google.gson.JsonObject sent = server.requests("/api/plant/updatePlant").get(0).json();
    assertEquals("102", sent.get("plantId").getAsString());
    assertEquals("Roof Two B", sent.get("plantName").getAsString());
    // The time zone is taken from the loaded plant and sent back unchanged with the new name.
    assertEquals("UTC+1", sent.get("timeZone").getAsString());
    // In edit mode only updatePlant is called; createPlant is never sent.
    assertTrue(server.requests("/api/plant/createPlant").isEmpty());
    assertTrue(edit.isFinishing());
  }

  @Test
  public void favouritesListTheCollectedPlants() throws Exception {
    // The favourites page holds only plant 102.
    serve("{\"/api/collect/collectPage\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": [" + PLANT_2 + "]}}}");
    CollectListActivity favourites = open(CollectListActivity.class, null);
    View list = favourites.findViewById(R.id.recycler_view);
    until(() -> ((RecyclerView) list).getAdapter().getItemCount() == 1);
    assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
    assertEquals("Roof Two", text(row(list, 0), R.id.tv_name));
    // Tapping the row opens the detail screen for plant 102.
    row(list, 0).performClick();
    Intent next = shadowOf(favourites).getNextStartedActivity();
    assertEquals(PlantDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("102", next.getStringExtra(PlantBuildEditActivity.Companion.extraKey()));
  }
}

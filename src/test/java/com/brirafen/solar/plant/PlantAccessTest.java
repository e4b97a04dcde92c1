/*
 * Robolectric tests for user lists by role, adding end users and sellers, per-role account
 * actions, moving plants to a user, and granting or dropping plant access. Each test serves JSON
 * answers per API path, opens an activity through PlantsTest.open, drives its views, and waits
 * with until before checking the request bodies the server recorded, read with json() or form().
 * Robolectric does not launch the activities a screen starts, so follow-up screens are opened by
 * passing getNextStartedActivity's Intent to open. The helpers users, field and confirm are shared
 * by the tests, and USERS is also read by PlantsTest.
 */
package com.brirafen.solar.plant;

import static com.brirafen.solar.plant.PlantsTest.menu;
import static com.brirafen.solar.plant.PlantsTest.open;
import static com.brirafen.solar.start.Screens.row;
import static com.brirafen.solar.plant.PlantsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.CheckPlantListActivity;
import com.brirafen.solar.ui.all.activity.mine.PlantAuthorizeTerminalCheckListActivity;
import com.brirafen.solar.ui.all.activity.mine.TerminalCheckListActivity;
import com.brirafen.solar.ui.all.activity.mine.TerminalEditActivity;
import com.brirafen.solar.ui.all.activity.mine.TerminalListActivity;
import com.brirafen.solar.ui.rescue.custom.edit.StarEditLayoutView;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity;
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.VendorServer;

/** End users and sellers, plant transfer and plant access, against the vendor-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlantAccessTest extends ServedTest {
  /**
   * A two-user page. The first user has a phone, zone and country; the second has only an e-mail.
   * The field is package-private because PlantsTest serves it too.
   */
  static final String USERS = "{\"currentPage\": 1, \"totalPage\": 1, \"dataList\": ["
      + "{\"id\": \"u1\", \"userId\": \"u1\", \"realName\": \"Ann Lee\", \"phone\": \"600111222\", \"phoneZone\": \"34\", \"countryName\": \"Spain\"},"
      + "{\"id\": \"u2\", \"userId\": \"u2\", \"realName\": \"Bo Chen\", \"email\": \"bo@example.com\"}]}";

  /**
   * Opens the user list for the role given in the extra and returns once both USERS rows are
   * bound. The caller must already serve a list endpoint that answers with USERS, or the wait
   * never ends.
   */
  private TerminalListActivity users(String role) throws Exception {
    TerminalListActivity users = open(TerminalListActivity.class,
        new Intent().putExtra(TerminalListActivity.Companion.getUserTypeKey(), role));
    // The rows are loaded asynchronously, so a count of 2 is the sign that the page has arrived.
    until(() -> ((RecyclerView) users.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    return users;
  }

  /**
   * Form fields are StarEditLayoutView wrappers, so text is set through the wrapper rather than an
   * inner EditText.
   */
  private static void field(android.app.Activity a, int id, String value) {
    ((StarEditLayoutView) a.findViewById(id)).setText(value);
  }

  /**
   * Taps tv_confirm from the core module's layout on the most recent dialog. The caller must have
   * just opened a confirmation dialog.
   */
  private static void confirm() {
    ShadowDialog.getLatestDialog().findViewById(com.android.module_core.R.id.tv_confirm).performClick();
  }

  @Test
  public void endUserListAddsAUser() throws Exception {
    // Serves the user list, a country list with a single entry, and the answer to the add call.
    serve("{\"/api/user/userRootList\": {\"data\": " + USERS + "},"
        + " \"/api/app/locationList\": {\"data\": [{\"id\": \"724\", \"name\": \"Spain\", \"phoneZone\": \"34\"}]},"
        + " \"/api/user/searchUsers\": {\"data\": {\"id\": \"u3\", \"realName\": \"Cy Diaz\", \"phone\": \"600333444\"}}}");
    TerminalListActivity users = users(TerminalListActivity.Companion.getCustomerRole());
    // The customer role reaches the server as roleLable "C".
    assertEquals("C", server.requests("/api/user/userRootList").get(0).json().get("roleLable").getAsString());
    View list = users.findViewById(R.id.recycler_view);
    assertEquals("Ann Lee", text(row(list, 0), R.id.tv_name));
    assertEquals("Bo Chen", text(row(list, 1), R.id.tv_name));

    users.findViewById(R.id.iv_title_right).performClick();
    TerminalEditActivity edit = open(TerminalEditActivity.class, shadowOf(users).getNextStartedActivity());
    field(edit, R.id.ev_name, "Cy Diaz");
    // The chooser is a view inside the nation field; tapping it opens LocationPickerDialog, which
    // shows up asynchronously.
    edit.findViewById(R.id.tv_nation).findViewById(R.id.tv_star_choose).performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof com.brirafen.solar.dialog.location.LocationPickerDialog);
    // Row 0 of the first index layout is the only country served.
    Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.side_index_layout1).findViewById(R.id.recycler_view), 0);
    field(edit, R.id.ev_mobile, "600333444");
    field(edit, R.id.ev_password, "secret1");
    // A successful add is detected by the list being read a second time.
    edit.findViewById(R.id.tv_enter).performClick();
    until(() -> server.requests("/api/user/userRootList").size() == 2);
    JsonObject sent = server.requests("/api/user/searchUsers").get(0).json();
    assertEquals("Cy Diaz", sent.get("realName").getAsString());
    // phoneZone, countryName and countryId all come from the picked country's entry, not from
    // anything typed.
    assertEquals("34", sent.get("phoneZone").getAsString());
    assertEquals("600333444", sent.get("phone").getAsString());
    assertEquals("Spain", sent.get("countryName").getAsString());
    assertEquals("the picked country", "724", sent.get("countryId").getAsString());
    // The password travels encrypted; VendorServer.decrypt turns it back into the typed text.
    assertEquals("the new user's password", "secret1", VendorServer.decrypt(sent.get("password").getAsString()));
    assertTrue(edit.isFinishing());
    assertEquals("the list is read again", 2, server.requests("/api/user/userRootList").size());
  }

  @Test
  public void sellerFormNeedsACompanyAndUserActionsFollowTheRole() throws Exception {
    serve("{\"/api/user/userRootList\": {\"data\": " + USERS + "}}");
    TerminalListActivity sellers = users(TerminalListActivity.Companion.getSellerRole());
    sellers.findViewById(R.id.iv_title_right).performClick();
    TerminalEditActivity edit = open(TerminalEditActivity.class, shadowOf(sellers).getNextStartedActivity());
    field(edit, R.id.ev_name, "Shop One");
    // Here the nation is set as plain text on the field instead of being picked from the dialog.
    field(edit, R.id.tv_nation, "Spain");
    field(edit, R.id.ev_email, "shop@example.com");
    field(edit, R.id.ev_password, "secret1");
    edit.findViewById(R.id.tv_enter).performClick();
    // Gives the screen 200 ms to send if it would; no addUser request may appear because the
    // company name is still empty.
    pump(200);
    assertTrue("no seller without a company", server.requests("/api/user/addUser").isEmpty());
    field(edit, R.id.ev_company_name, "Shop Ltd");
    // With the company now filled in, only the malformed e-mail blocks the add.
    field(edit, R.id.ev_email, "shop-at-example");
    edit.findViewById(R.id.tv_enter).performClick();
    pump(200);
    assertTrue("no user with a malformed e-mail", server.requests("/api/user/addUser").isEmpty());
    field(edit, R.id.ev_email, "shop@example.com");
    edit.findViewById(R.id.tv_enter).performClick();
    // With every field valid, the add goes through addUser, carrying the company name and the
    // encrypted password.
    until(() -> !server.requests("/api/user/addUser").isEmpty());
    assertEquals("Shop Ltd", server.requests("/api/user/addUser").get(0).json().get("companyName").getAsString());
    assertEquals("secret1", VendorServer.decrypt(server.requests("/api/user/addUser").get(0).json().get("password").getAsString()));

    // the reset action of a seller disables the account, of an end user unbinds it
    row(sellers.findViewById(R.id.recycler_view), 0).performClick();
    // iv_password in the row's dialog is the reset action. Which call it makes depends on the
    // list's role.
    ShadowDialog.getLatestDialog().findViewById(R.id.iv_password).performClick();
    confirm();
    until(() -> !server.requests("/api/user/disableUser").isEmpty());
    // A second list opened for customers reads the same USERS answer, so row 1 is the second user.
    TerminalListActivity customers = users(TerminalListActivity.Companion.getCustomerRole());
    row(customers.findViewById(R.id.recycler_view), 1).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.iv_password).performClick();
    confirm();
    until(() -> !server.requests("/api/user/unbindUser").isEmpty());
    // Both account calls send userId as a form field: row 0 of the seller list and row 1 of the
    // customer list.
    assertEquals("u1", server.requests("/api/user/disableUser").get(0).form().get("userId"));
    assertEquals("u2", server.requests("/api/user/unbindUser").get(0).form().get("userId"));
    // Exactly one disable call shows that the customer row unbound its user and did not disable
    // it.
    assertEquals(1, server.requests("/api/user/disableUser").size());
  }

  @Test
  public void selectedPlantsAreTransferredToTheChosenUser() throws Exception {
    // The transfer picker reads plants from electricityQuery, which here returns plants 101 and
    // 102, and reads users from terminalUserPage.
    serve("{\"/api/electricity/electricityQuery\": {\"data\": " + PlantsTest.PAGE + "},"
        + " \"/api/user/terminalUserPage\": {\"data\": " + USERS + "}}");
    // A null intent opens the picker in its default, multi-select transfer mode.
    CheckPlantListActivity pick = open(CheckPlantListActivity.class, null);
    View plants = pick.findViewById(R.id.recycler_view);
    until(() -> ((RecyclerView) plants).getAdapter().getItemCount() == 2);
    assertFalse("nothing picked yet", pick.findViewById(R.id.tv_next).isEnabled());
    // In this mode, taps add to the selection, so both plants are picked.
    row(plants, 0).performClick();
    row(plants, 1).performClick();
    pick.findViewById(R.id.tv_next).performClick();
    TerminalCheckListActivity target = open(TerminalCheckListActivity.class, shadowOf(pick).getNextStartedActivity());
    until(() -> ((RecyclerView) target.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    // Row 1 is the second user, so the transfer goes to u2.
    row(target.findViewById(R.id.recycler_view), 1).performClick();
    target.findViewById(R.id.tv_next).performClick();
    // A successful transfer finishes the user screen and also the plant picker behind it.
    until(() -> target.isFinishing() && pick.isFinishing());
    JsonObject sent = server.requests("/api/plant/userPlants").get(0).json();
    // plantId is a JSON array holding the picked ids in row order.
    assertEquals("[\"101\",\"102\"]", sent.get("plantId").toString());
    assertEquals("u2", sent.get("userId").getAsString());
    assertTrue(target.isFinishing());
    assertTrue("the plant picker closes after the transfer", pick.isFinishing());
  }

  @Test
  public void authorizePickKeepsOnePlant() throws Exception {
    // In authorize mode, the picker reads electricityPage instead of electricityQuery.
    serve("{\"/api/electricity/electricityPage\": {\"data\": " + PlantsTest.PAGE + "}}");
    CheckPlantListActivity pick = open(CheckPlantListActivity.class,
        new Intent().putExtra(CheckPlantListActivity.Companion.getEXTRA_CHECK_TYPE(), CheckPlantListActivity.Companion.getTYPE_AUTHORIZE()));
    View plants = pick.findViewById(R.id.recycler_view);
    until(() -> ((RecyclerView) plants).getAdapter().getItemCount() == 2);
    row(plants, 0).performClick();
    // In this mode a second pick replaces the first, so only plant 102 is passed on.
    row(plants, 1).performClick();
    pick.findViewById(R.id.tv_next).performClick();
    Intent next = shadowOf(pick).getNextStartedActivity();
    assertEquals(PlantAuthorizeTerminalCheckListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("102", next.getStringExtra(PlantAuthorizeTerminalCheckListActivity.Companion.getPLANT_ID_KEY()));
    // Tapping the chosen plant again clears the choice and disables next.
    row(plants, 1).performClick();
    assertFalse("picking the chosen plant again clears it", pick.findViewById(R.id.tv_next).isEnabled());
  }

  @Test
  public void plantDetailOffersToGrantOrDropAccessAsTheServerSays() throws Exception {
    // The tags grant both the authorize entry and the remove-authorize entry in the detail menu.
    String tags = "\"buttonAuthorityTag\": [\"app:plant:details:authorize\", \"app:plant:details:remove:authorize\"]";
    // buttonAddAuthority "1" makes the menu's third entry start the authorize flow.
    serve(PlantsTest.detail("\"buttonAddAuthority\": \"1\", " + tags));
    MyPreference my = MyPreference.Companion.getInstance();
    my.setToken("token-demo");
    my.setUID("u5");
    // Stores a resource layout whose button list holds the plant_authorize front code, alongside a
    // token and the UID u5 that the remove call later sends.
    my.savePreferenceData(RuntimeEnvironment.getApplication(), MyPreference.Companion.getAPP_RESOURCE_LAYOUT(),
        "{\"permissionButtonListVOList\": [{\"frontCode\": \"plant_authorize\"}]}");
    PlantDetailActivity detail = open(PlantDetailActivity.class,
        new Intent().putExtra(PlantBuildEditActivity.Companion.extraKey(), "101"));
    until(() -> ((TextView) detail.findViewById(R.id.tv_layout_title)).getText().toString().equals("Sunny Farm"));
    menu(detail, 2); // Plant info, Append device, Authorize, Collection, Delete
    Intent next = shadowOf(detail).getNextStartedActivity();
    assertEquals(PlantAuthorizeTerminalCheckListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("101", next.getStringExtra(PlantAuthorizeTerminalCheckListActivity.Companion.getPLANT_ID_KEY()));

    // a plant shared with this user offers to drop the access instead
    server.answer("/api/plant/plantByDate", PlantsTest.plant("\"buttonAddAuthority\": \"0\", " + tags));
    // Reloading through the view model refreshes the cached current plant. The test waits until
    // that cache shows "0" before opening the menu again.
    detail.plantEditVM().loadPlantDetail("101", false);
    until(() -> "0".equals(app.cache.PlantRootCache.INSTANCE.getCurrentPlant().getButtonAddAuthority()));
    // With buttonAddAuthority "0", the same entry asks for confirmation and then calls
    // plantUserList.
    menu(detail, 2);
    confirm();
    until(() -> !server.requests("/api/user/plantUserList").isEmpty());
    JsonObject sent = server.requests("/api/user/plantUserList").get(0).json();
    assertEquals("101", sent.get("plantId").getAsString());
    // The user whose access is dropped is the one stored in preferences, u5.
    assertEquals("u5", sent.get("userId").getAsString());
  }

  @Test
  public void plantAccessIsGrantedToAFoundUser() throws Exception {
    // The access screen lists users from terminalUsers; searchTerminalUsers answers the phone
    // search with one user.
    serve("{\"/api/plant/terminalUsers\": {\"data\": " + USERS + "},"
        + " \"/api/user/searchTerminalUsers\": {\"data\": {\"id\": \"u9\", \"userId\": \"u9\", \"realName\": \"Di Ek\", \"phone\": \"600999\"}}}");
    PlantAuthorizeTerminalCheckListActivity auth = open(PlantAuthorizeTerminalCheckListActivity.class,
        new Intent().putExtra(PlantAuthorizeTerminalCheckListActivity.Companion.getPLANT_ID_KEY(), "101"));
    until(() -> ((RecyclerView) auth.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    // The plant id from the extra is sent with the list request.
    assertEquals("101", server.requests("/api/plant/terminalUsers").get(0).json().get("plantId").getAsString());
    assertEquals("Ann Lee", text(row(auth.findViewById(R.id.recycler_view), 0), R.id.tv_name));

    // The title button opens a search dialog, and the test keeps that dialog for the later steps.
    auth.findViewById(R.id.iv_title_right).performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    ((TextView) d.findViewById(R.id.ev_value)).setText("600999");
    d.findViewById(R.id.tv_search).performClick();
    // The search result fills tv_name asynchronously.
    until(() -> ((TextView) d.findViewById(R.id.tv_name)).getText().toString().equals("Di Ek"));
    assertEquals("Di Ek", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
    // Confirming before an authority is chosen must send nothing.
    d.findViewById(R.id.tv_confirm).performClick();
    pump(200);
    assertTrue("no grant before an authority is chosen", server.requests("/api/user/terminalUserList").isEmpty());
    // After tv_check_manager is tapped, the grant is sent with userAuthority 1.
    d.findViewById(R.id.tv_check_manager).performClick();
    d.findViewById(R.id.tv_confirm).performClick();
    // A second terminalUsers request shows that the list was refreshed after the grant.
    until(() -> server.requests("/api/plant/terminalUsers").size() == 2);
    JsonObject sent = server.requests("/api/user/terminalUserList").get(0).json();
    assertEquals("101", sent.get("plantId").getAsString());
    assertEquals("u9", sent.get("userId").getAsString());
    assertEquals(1, sent.get("userAuthority").getAsInt());
    // The dialog closes once the grant succeeds.
    assertFalse(d.isShowing());
  }
}

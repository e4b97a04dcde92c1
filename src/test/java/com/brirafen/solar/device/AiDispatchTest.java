/*
 * Runs the AI dispatch screens under Robolectric. Each test calls serve with a JSON map keyed by
 * API path, builds an activity from an Intent, and waits with until for asynchronous loads. It
 * then clicks views and reads back the JSON bodies that server.requests recorded for a path.
 * Screens are chained by building the next activity from
 * shadowOf(activity).getNextStartedActivity(), so the click must come before that Intent is read.
 * HOME answers both the aiHome load and the aiHomeByParams save, so after a save the same one-row
 * plan comes back.
 */
package com.brirafen.solar.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ScriptedSession;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.AiSettingHomeActivity;
import com.brirafen.solar.ui.rescue.activity.AiSettingPriceActivity;
import com.brirafen.solar.ui.rescue.activity.AiSettingValueActivity;
import android.widget.EditText;
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AI smart dispatch of a device, reached from the real-time tab of its detail page. */
@RunWith(RobolectricTestRunner.class)
public class AiDispatchTest extends ServedTest {
  /**
   * One plan row with aiControl "1" and zeroFeed "0" as strings. Tests remove or insert text here
   * by plain string replace, so the exact spacing and the comma after each value must stay as
   * written.
   */
  static final String HOME = "{\"id\": \"ai1\", \"deviceSn\": \"SN0001\", \"aiControl\": \"1\", \"greenPowerPlanType\": \"0\","
      + " \"zeroFeed\": \"0\", \"priceCompany\": \"GridCo\", \"normalPlan\": [{\"startTime\": \"00:00\", \"endTime\": \"06:00\","
      + " \"mode\": \"4\", \"chargingSOC\": \"90\"}]}";
  /**
   * Replies for every path the detail page and the AI home call, with the device built by
   * DeviceDetailTest.device at module version 2.1.0. The last character is the closing brace of
   * the whole map, which the price test cuts off with substring so it can append a path.
   */
  static final String DATA = "{\"/api/device/deviceInfo\": {\"data\": " + DeviceDetailTest.device("2.1.0") + "},"
      + " \"/api/datamate/dataMateCoordinate\": {\"data\": {\"dataTime\": [], \"storageMateDTOS\": [], \"header\": []}},"
      + " \"/api/device/aiSwitch/SN0001\": {\"data\": {\"aiControl\": 1, \"greenPowerPlanType\": \"0\", \"isSupport\": \"true\"}},"
      + " \"/api/ai/aiHome/SN0001\": {\"data\": " + HOME + "}, \"/api/ai/aiHomeByParams\": {\"data\": " + HOME + "}}";

  /**
   * Goes from the detail page to the AI home, then checks that saving sends the loaded plan with
   * zero feed switched on.
   */
  @Test
  public void aiButtonOfTheRealTimeTabOpensTheDevicesAiSettings() throws Exception {
    serve(DATA);
    // The token is set before the activity is built, because building runs its start-up, and that
    // start-up already loads the device.
    MyPreference.Companion.getInstance().setToken("t");
    // idKey carries the serial SN0001 and snKey the type MS, which the deviceInfo request sends on
    // as deviceSn and deviceType.
    Intent i = new Intent().putExtra(DeviceNewActivity.idKey(), "SN0001").putExtra(DeviceNewActivity.snKey(), "MS");
    DeviceNewActivity detail = Robolectric.buildActivity(DeviceNewActivity.class, i).setup().get();
    View ai = detail.findViewById(R.id.tv_ai_next);
    // The AI button is shown after the asynchronous loads, so the click waits for it.
    until(ai::isShown);
    assertTrue(ai.isShown());
    ai.performClick();
    // Robolectric records the started Intent instead of launching it. The AI home is built from
    // that same Intent, so it gets the extras the detail page put in.
    Intent next = shadowOf(detail).getNextStartedActivity();
    assertEquals(AiSettingHomeActivity.class.getName(), next.getComponent().getClassName());

    AiSettingHomeActivity home = Robolectric.buildActivity(AiSettingHomeActivity.class, next).setup().get();
    // The plan list fills asynchronously from aiHome, and one row matches the single normalPlan
    // entry in HOME.
    until(() -> ((RecyclerView) home.findViewById(R.id.recycler_edit_view)).getAdapter().getItemCount() == 1);
    // aiControl "1" in HOME shows as the switch on, and zeroFeed "0" shows as the box unchecked.
    assertTrue(((CompoundButton) home.findViewById(R.id.switch_ai_control)).isChecked());
    assertFalse(((CompoundButton) home.findViewById(R.id.check_zero_feed)).isChecked());
    assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_edit_view)).getAdapter().getItemCount());
    ((CompoundButton) home.findViewById(R.id.check_zero_feed)).setChecked(true);
    // Execute opens a confirmation dialog. The save is sent by that dialog's own tv_execute, so
    // both clicks are needed.
    home.findViewById(R.id.tv_execute).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_execute).performClick();
    until(() -> !server.requests("/api/ai/aiHomeByParams").isEmpty());
    JsonObject sent = server.requests("/api/ai/aiHomeByParams").get(0).json();
    assertEquals("SN0001", sent.get("deviceSn").getAsString());
    // Gson's getAsInt accepts a number or a numeric string, so these checks hold whichever form
    // the screen sends. zeroFeed is 1 because the box was checked; the other fields pass through
    // from the load.
    assertEquals(1, sent.get("zeroFeed").getAsInt());
    assertEquals(1, sent.get("aiControl").getAsInt());
    assertEquals("GridCo", sent.get("priceCompany").getAsString());
    assertEquals(1, sent.getAsJsonArray("normalPlan").size());
    // Gives the save's reply, which is HOME again, time to be handled before the list is checked.
    pump(300);
    // the saved settings come back and are shown again, still editable
    assertEquals(View.VISIBLE, home.findViewById(R.id.recycler_edit_view).getVisibility());
  }

  /**
   * With both keys missing from the loaded plan, the save must still send each of them as 0.
   */
  @Test
  public void aPlanLoadedWithoutAiControlOrZeroFeedIsSentWithBothOff() throws Exception {
    // Each pattern includes its trailing comma and space so the JSON stays valid, and replace
    // strips both copies of HOME. The aiSwitch entry keeps its aiControl because its value there
    // is an unquoted 1, which the pattern does not match.
    serve(DATA.replace("\"aiControl\": \"1\", ", "").replace("\"zeroFeed\": \"0\", ", ""));
    AiSettingHomeActivity home = openHome();
    home.findViewById(R.id.tv_execute).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_execute).performClick();
    until(() -> !server.requests("/api/ai/aiHomeByParams").isEmpty());
    JsonObject sent = server.requests("/api/ai/aiHomeByParams").get(0).json();
    assertEquals(0, sent.get("aiControl").getAsInt());
    assertEquals(0, sent.get("zeroFeed").getAsInt());
  }

  /** The logged-in user opens SN0001's AI home, which has loaded its plan. */
  private AiSettingHomeActivity openHome() throws Exception {
    MyPreference.Companion.getInstance().setToken("t");
    // Opens the AI home directly with only the deviceSn extra, skipping the detail page, and
    // returns once the one plan row from aiHome is listed.
    Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AiSettingHomeActivity.class).putExtra("deviceSn", "SN0001");
    AiSettingHomeActivity home = Robolectric.buildActivity(AiSettingHomeActivity.class, i).setup().get();
    until(() -> ((RecyclerView) home.findViewById(R.id.recycler_edit_view)).getAdapter().getItemCount() == 1);
    return home;
  }

  /**
   * A value edited and saved on the value page must appear in boundaryParam of the plan the home
   * later sends.
   */
  @Test
  public void valuePageSaveGoesIntoThePlanTheHomeSends() throws Exception {
    // The insertion goes before "zeroFeed" in both copies of HOME, giving the loaded plan an
    // emMaxPower of 5000 to change.
    serve(DATA.replace("\"zeroFeed\"", "\"editAble\": \"true\", \"boundaryParam\": {\"emMaxPower\": \"5000\"}, \"zeroFeed\""));
    AiSettingHomeActivity home = openHome();
    home.findViewById(R.id.tv_ai_value).performClick();
    AiSettingValueActivity value = Robolectric.buildActivity(AiSettingValueActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    ((EditText) value.findViewById(R.id.ev_gridPower_max)).setText("6000");
    // Saving the value page finishes it and no request is awaited here. The new limit is checked
    // only in what the home sends after its own execute is confirmed.
    value.findViewById(R.id.tv_title_right).performClick();
    assertTrue(value.isFinishing());
    home.findViewById(R.id.tv_execute).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_execute).performClick();
    until(() -> !server.requests("/api/ai/aiHomeByParams").isEmpty());
    JsonObject sent = server.requests("/api/ai/aiHomeByParams").get(0).json();
    // 5000 was loaded and 6000 typed, so the sent value is the typed one, still as a string.
    assertEquals("6000", sent.getAsJsonObject("boundaryParam").get("emMaxPower").getAsString());
  }

  @Test
  public void editedSocKeepsItsDecimalsAndADragStillSetsIt() throws Exception {
    // The SOC is loaded as 45.5, so the field starts with a whole part and decimals.
    serve(DATA.replace("\"zeroFeed\"", "\"editAble\": \"true\", \"boundaryParam\": {\"troughBatChargeMaxSoc\": \"45.5\"}, \"zeroFeed\""));
    AiSettingHomeActivity home = openHome();
    home.findViewById(R.id.tv_ai_value).performClick();
    AiSettingValueActivity value = Robolectric.buildActivity(AiSettingValueActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    EditText soc = value.findViewById(R.id.ev_dispatch_chargeSoc);
    // Deleting the first character of 45.5 leaves 5.5, so the field keeps its decimal part rather
    // than reformatting it.
    soc.getText().delete(0, 1); // the whole part's first digit erased
    assertEquals("5.5", soc.getText().toString());
    // Dragging the seek bar to 70 rewrites the field as 70 without decimals, so the bar still
    // drives the text after a manual edit.
    ScriptedSession.dragTo(value.findViewById(R.id.seek_charging_soc), 70);
    assertEquals("70", soc.getText().toString());
  }

  @Test
  public void pricePageLoadsThePlansTariffAndSavesTheRate() throws Exception {
    // Cuts DATA's final brace, adds the aiPrice path and closes the map again, so every earlier
    // path still answers.
    serve(DATA.substring(0, DATA.length() - 1)
        + ", \"/api/ai/aiPrice\": {\"data\": {\"id\": \"pr1\", \"priceCompany\": \"GridCo\", \"unit\": \"EUR\", \"vat\": \"20\","
        + " \"rate\": \"1\", \"pricesDayList\": [{\"startTime\": \"00:00\", \"endTime\": \"06:00\", \"price\": \"0.12\"}]}}}");
    AiSettingHomeActivity home = openHome();
    home.findViewById(R.id.tv_ai_price).performClick();
    Intent next = shadowOf(home).getNextStartedActivity();
    AiSettingPriceActivity price = Robolectric.buildActivity(AiSettingPriceActivity.class, next).setup().get();
    // An enabled save button is taken as the sign that the price load has finished.
    until(() -> price.findViewById(R.id.tv_setting).isEnabled());
    JsonObject asked = server.requests("/api/ai/aiPrice").get(0).json();
    // The price request uses the plan id ai1 and the price company, both taken from the loaded
    // HOME.
    assertEquals("ai1", asked.get("greenPowerPlanId").getAsString());
    assertEquals("GridCo", asked.get("priceCompany").getAsString());
    assertTrue(price.findViewById(R.id.tv_setting).isEnabled());
    ((EditText) price.findViewById(R.id.ev_rate)).setText("2.5");
    price.findViewById(R.id.tv_setting).performClick();
    until(() -> !server.requests("/api/ai/saveAiPrice").isEmpty());
    JsonObject saved = server.requests("/api/ai/saveAiPrice").get(0).json();
    // The save sends back the loaded tariff's id pr1 and its vat of 20, while rate takes the typed
    // 2.5.
    assertEquals("pr1", saved.get("id").getAsString());
    assertEquals("2.5", saved.get("rate").getAsString());
    assertEquals("20", saved.get("vat").getAsString());
  }
}

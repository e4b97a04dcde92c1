/*
 * Exercises the plant's energy flow views, chart, breakdown and detail grid by building each
 * widget inside a bare AppCompatActivity pushed onto ActivityManager. Server answers are scripted
 * with serve and swapped mid-test with server.answer, so the same widget can be refreshed with new
 * data. Each test then checks the views and the request forms or JSON bodies. Flow tests call
 * refreshEnergyData and poll until the shown layout reflects the answer. The alarm test feeds
 * device values through DeviceStore and handleJsonData with no request. After each test dropHost
 * pops the host from ActivityManager.
 */
package com.brirafen.solar.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.CommListEnergyLayout;
import com.brirafen.solar.model.entity.TemplateDataEntity;
import com.brirafen.solar.start.ServedTest;
import androidx.recyclerview.widget.RecyclerView;
import com.brirafen.solar.ui.rescue.custom.chart.ChartFilterDialog;
import com.brirafen.solar.ui.rescue.custom.chart.ChartPieHorizontalLayoutView;
import com.brirafen.solar.ui.rescue.custom.chart.CommChartLayoutView;
import com.brirafen.solar.ui.rescue.custom.energy.CommBaseEnergyFlowView;
import com.brirafen.solar.ui.rescue.custom.energy.api.CommLoadEnergyFlowView;
import com.brirafen.solar.ui.rescue.custom.energy.api.CommMSEnergyFlowView;
import com.brirafen.solar.ui.rescue.custom.energy.api.CommNotLoadEnergyFlowView;
import com.brirafen.solar.ui.rescue.custom.energy.api.CommPBEnergyFlowView;
import com.android.module_core.util.ActivityManager;
import device.cache.DeviceStore;
import energyflow.EnergyFlowHost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The plant's energy breakdown and flow widgets and its chart, filled from the server's data for the plant. */
@RunWith(RobolectricTestRunner.class)
public class EnergyChartsTest extends ServedTest {
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Kept so dropHost can pop the same screen after the test.
   */
  private AppCompatActivity host;

  /** A screen to hold the widget; the app's requests bind to the top screen's lifecycle, as in its own screens. */
  private AppCompatActivity host() {
    // The theme and the push onto ActivityManager come before any widget is built, since requests
    // attach to the top screen's lifecycle.
    host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    ActivityManager.getInstance().pushActivity(host);
    return host;
  }

  @After
  public void dropHost() {
    // Pops the host so a finished screen is not left on top for the next test's requests.
    if (host != null) ActivityManager.getInstance().pupActivity(host);
  }

  private static final String ENERGY = "/api/energy/commEnergy";

  /** The server's energy summary of plant p1 (status N, every threshold 50) with the given fields. */
  private static String energy(String fields) {
    // Every threshold is 50, so a power of 300 counts as flowing and 30 does not; the caller's
    // fields follow and may override plantStatus or plantId.
    return "{\"data\": {\"plantId\": \"p1\", \"plantStatus\": \"N\", \"thMap\": {\"pvTotalPower\": \"50\","
        + " \"acTtlInPower\": \"50\", \"emsPower\": \"50\", \"genPower\": \"50\", \"smartLoadTotalPower\": \"50\"}, "
        + fields + "}}";
  }

  /** As the plant overview does: the flow view loads the summary the server now answers; its shown layout, once it
   * shows the answer (shown holds). */
  private EnergyFlowHost refresh(CommBaseEnergyFlowView view, String answer, String plantId, String gridType,
      java.util.function.Predicate<EnergyFlowHost> shown) throws Exception {
    // Replaces the answer for ENERGY so consecutive refreshes of one view see different summaries.
    server.answer(ENERGY, answer);
    view.refreshEnergyData(plantId, "", 1, gridType, false);
    // The layout and line states change only after the answer arrives, so the caller's condition
    // is polled before returning the shown layout.
    until(() -> shown.test(view.getEnergyView()));
    assertEquals("the shown layout is the one the view fills", View.VISIBLE, ((View) view.getEnergyView()).getVisibility());
    return view.getEnergyView();
  }

  @Test
  public void flowLinesRunByTheSignOfEachPowerAboveItsThreshold() throws Exception {
    serve("{}");
    CommBaseEnergyFlowView view = new CommBaseEnergyFlowView(host());
    // PV 300 is above its threshold of 50 and gives state 1; emsPower -200 gives -1 for a
    // discharging battery. Without familyLoad the not-load layout is used.
    EnergyFlowHost flow = refresh(view, energy("\"pvTotalPower\": \"300\", \"emsPower\": \"-200\""), "p1", "",
        f -> f.pvLineView().state == 1);
    assertTrue(flow instanceof CommNotLoadEnergyFlowView);
    assertEquals("p1", server.requests(ENERGY).get(0).form().get("plantId"));
    assertEquals("PV produces", 1, flow.pvLineView().state);
    assertEquals("battery discharges", -1, flow.batteryLineView().state);

    // PV 30 is below 50 and gives state 2, no flow; a positive emsPower of 200 gives 1, charging.
    flow = refresh(view, energy("\"pvTotalPower\": \"30\", \"emsPower\": \"200\""), "p1", "",
        f -> f.pvLineView().state == 2);
    assertEquals("PV below its threshold: no flow", 2, flow.pvLineView().state);
    assertEquals("battery charges", 1, flow.batteryLineView().state);

    // Plant status "X" instead of "N" sets every line to 0 whatever the powers are.
    flow = refresh(view, energy("\"plantStatus\": \"X\", \"pvTotalPower\": \"300\", \"emsPower\": \"200\""), "p1", "",
        f -> f.pvLineView().state == 0);
    assertEquals("unknown plant status stops the lines", 0, flow.pvLineView().state);
    assertEquals(0, flow.batteryLineView().state);
  }

  @Test
  public void systemTypePicksTheLayoutAndTheSmartPortLine() throws Exception {
    serve("{}");
    CommBaseEnergyFlowView view = new CommBaseEnergyFlowView(host());
    // familyLoad "1" picks the load layout; smartPort "0" shows the generator line and hides the
    // smart-load line. Even a genPower of -300 gives state 1, as the generator only feeds.
    EnergyFlowHost flow = refresh(view, energy("\"familyLoad\": \"1\", \"smartPort\": \"0\", \"genPower\": \"-300\""), "p1", "",
        f -> f instanceof CommLoadEnergyFlowView);
    assertTrue("family load: the load layout", flow instanceof CommLoadEnergyFlowView);
    assertEquals("generator on the smart port", View.VISIBLE, flow.genLineView().getVisibility());
    assertEquals("the generator only feeds", 1, flow.genLineView().state);
    assertEquals(View.INVISIBLE, flow.lampLineView().getVisibility());

    // smartPort "1" swaps the lines: the smart-load line shows and 300 gives -1, as it only draws.
    flow = refresh(view, energy("\"familyLoad\": \"1\", \"smartPort\": \"1\", \"smartLoadTotalPower\": \"300\""), "p1", "",
        f -> f.lampLineView().getVisibility() == View.VISIBLE);
    assertEquals("smart load on the port", View.VISIBLE, flow.lampLineView().getVisibility());
    assertEquals("the smart load only draws", -1, flow.lampLineView().state);
    assertEquals(View.INVISIBLE, flow.genLineView().getVisibility());

    EnergyFlowHost load = flow;
    // The grid type argument "MS" picks the MS layout, and the previous load layout is set to
    // GONE.
    flow = refresh(view, energy("\"familyLoad\": \"1\""), "p1", "MS", f -> f instanceof CommMSEnergyFlowView);
    assertTrue("the plant's grid type MS", flow instanceof CommMSEnergyFlowView);
    assertEquals("one layout shown at a time", View.GONE, ((View) load).getVisibility());
    // With an empty plant id the device's type code 32 picks the PB layout.
    flow = refresh(view, energy("\"plantId\": \"\", \"typeCode\": \"32\""), "", "", f -> f instanceof CommPBEnergyFlowView);
    assertTrue("a device of type code 32", flow instanceof CommPBEnergyFlowView);
  }

  @Test
  public void alarmBlinksOnlyWhileTheDeviceReportsAWarning() throws Exception {
    // No serve here: handleJsonData reads the warning from DeviceStore and sends no request.
    CommBaseEnergyFlowView view = new CommBaseEnergyFlowView(host());
    // "0 0 0" shows no alarm, "0 4 0" shows it blinking, and "0" clears it again.
    DeviceStore.INSTANCE.setValueText("{\"warn\": \"0 0 0\"}");
    view.handleJsonData("{}");
    assertEquals("no warning", View.GONE, view.getEnergyView().alarmView().getVisibility());
    assertNull(view.getEnergyView().alarmView().getAnimation());

    DeviceStore.INSTANCE.setValueText("{\"warn\": \"0 4 0\"}");
    view.handleJsonData("{}");
    assertEquals(View.VISIBLE, view.getEnergyView().alarmView().getVisibility());
    assertNotNull("blinks", view.getEnergyView().alarmView().getAnimation());

    DeviceStore.INSTANCE.setValueText("{\"warn\": \"0\"}");
    view.handleJsonData("{}");
    assertEquals("warning cleared", View.GONE, view.getEnergyView().alarmView().getVisibility());
    assertNull(view.getEnergyView().alarmView().getAnimation());
    // DeviceStore is a shared singleton, so its values are cleared before other tests run.
    DeviceStore.INSTANCE.clearAll();
  }

  private static String series(String name) {
    // One series named by the argument over two time points; its name becomes the legend text.
    return "{\"data\": {\"header\": [], \"dataTime\": [\"00:00\", \"01:00\"], \"storageMateDTOS\": [{\"field\": \"f\", \"name\": \"" + name
        + "\", \"unit\": \"kWh\", \"data\": [\"1\", \"2\"]}]}}";
  }

  @Test
  public void chartDateStepAsksForThatDayAndShowsItsSeries() throws Exception {
    String path = "/api/datamate/dataMateCoordinate";
    serve("{\"" + path + "\": " + series("Today") + "}");
    AppCompatActivity host = host();
    CommChartLayoutView chart = new CommChartLayoutView(host);
    host.setContentView(chart);
    // Asked by plant "p1" with no device serial or type.
    chart.requestChartData("Energy", "p1", null, null, CommChartLayoutView.ChartScopeType.DATA_TYPE, true);
    RecyclerView legend = chart.findViewById(R.id.recycler_label_view);
    until(() -> legend.getChildCount() == 1 && ((TextView) legend.getChildAt(0)).getText().toString().contains("Today"));
    assertEquals("\u25cf Today", ((TextView) legend.getChildAt(0)).getText().toString());

    server.answer(path, series("Yesterday"));
    ((android.view.ViewGroup) chart.findViewById(R.id.calendar_view)).getChildAt(0).performClick();
    until(() -> ((TextView) legend.getChildAt(0)).getText().toString().contains("Yesterday"));
    assertEquals("\u25cf Yesterday", ((TextView) legend.getChildAt(0)).getText().toString());
    JsonObject first = server.requests(path).get(0).json();
    JsonObject second = server.requests(path).get(1).json();
    // Dates are epoch milliseconds, so one day earlier is exactly 86,400,000 less than the first
    // request's date.
    assertEquals("the day before", first.get("date").getAsLong() - 86_400_000L, second.get("date").getAsLong());
    assertEquals("p1", second.get("plantId").getAsString());
    assertEquals(CommChartLayoutView.ChartScopeType.DATA_TYPE.getValue(), second.get("chartScopeType").getAsString());
  }

  @Test
  public void aDevicesChartShowsItsFullScreenAndFilterButtonsAndTheFilterAsksForThatDevice() throws Exception {
    serve("{\"/api/datamate/dataMateCoordinate\": " + series("Today") + ", \"/api/app/displayClassify\": {\"data\": {\"displayClassifyList\":"
        + " [{\"name\": {\"en_US\": \"Grid\"}, \"displayDataList\": [{\"en_US\": \"Grid input\", \"field\": \"gridInput\"}]}]}}}");
    AppCompatActivity host = host();
    CommChartLayoutView chart = new CommChartLayoutView(host);
    host.setContentView(chart);
    // In vertical orientation a device chart must show the full-screen and filter buttons with a
    // real size.
    chart.setOrientation(CommChartLayoutView.ScreenOrientation.VERTICAL_SCREEN);
    // Asked by device "SN0001" of type "MS" with no plant, which the filter request must repeat.
    chart.requestChartData("History", null, "SN0001", "MS", CommChartLayoutView.ChartScopeType.DATA_TYPE, true);
    until(() -> !server.requests("/api/datamate/dataMateCoordinate").isEmpty());
    for (View button : new View[] {chart.findViewById(R.id.iv_switch), chart.findViewById(R.id.iv_filter)}) {
      assertTrue("shown with a size", button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
    }
    chart.findViewById(R.id.iv_filter).performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof ChartFilterDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // The filter dialog asks displayClassify for the same device serial and type the chart was
    // given.
    JsonObject asked = server.requests("/api/app/displayClassify").get(0).json();
    assertEquals("SN0001", asked.get("deviceSn").getAsString());
    assertEquals("MS", asked.get("deviceType").getAsString());
  }

  @Test
  public void energyBreakdownShowsEachFlowAndZeroForMissingOnes() throws Exception {
    // Grid, load and total-load series with one value each; no battery series, so discharge shows
    // "0 W".
    serve("{\"/api/datamate/dataMateCoordinate\": {\"data\": {\"header\": [], \"storageMateDTOS\": ["
        + "{\"field\": \"gridInput\", \"name\": \"Grid\", \"unit\": \"kWh\", \"data\": [\"3.5\"]},"
        + "{\"field\": \"loadConsumption\", \"name\": \"Load\", \"unit\": \"kWh\", \"data\": [\"7\"]},"
        + "{\"field\": \"tLoad\", \"name\": \"Total load\", \"unit\": \"kWh\", \"data\": [\"10.5\"]}]}}}");
    AppCompatActivity host = host();
    ChartPieHorizontalLayoutView widget = new ChartPieHorizontalLayoutView(host);
    host.setContentView(widget);
    widget.updateTitleAndPlant("Energy", "p1", true);
    until(() -> text(widget, R.id.tv_electricity).startsWith("3.5"));

    assertEquals("Energy", text(widget, R.id.tv_title));
    assertEquals("3.5 kWh", text(widget, R.id.tv_electricity));
    assertEquals("Grid", text(widget, R.id.tv_electricity_label));
    assertEquals("7 kWh", text(widget, R.id.tv_consumption));
    // The total load is shown as the bare value "10.5", without the unit the other fields carry.
    assertEquals("10.5", text(widget, R.id.tv_load_count));
    assertEquals("no battery data", "0 W", text(widget, R.id.tv_discharge));
    assertEquals(View.GONE, widget.findViewById(R.id.fragment_tab).getVisibility());
    JsonObject sent = server.requests("/api/datamate/dataMateCoordinate").get(0).json();
    assertEquals("p1", sent.get("plantId").getAsString());
  }

  @Test
  public void energyDetailGridShowsEveryItemTwoARow() throws Exception {
    serve("{}");
    CommListEnergyLayout card = new CommListEnergyLayout(host());
    // One table of structural type 2 with four headers and four one-value points; the card lays
    // them out as a grid of two items per row.
    card.setTemplateDataEntity(new Gson().fromJson("{\"deviceSn\": \"SN1\", \"alias\": \"Inv\", \"status\": \"1\","
        + " \"typeCode\": \"1\", \"deviceType\": \"INV\", \"invDeviceSn\": \"\", \"blockLayoutFlag\": true,"
        + " \"templateBlockVO\": {\"name\": \"PV\", \"templateId\": 1, \"tables\": [{\"structuralType\": 2,"
        + " \"tableVerticalHeader\": [\"A\", \"B\", \"C\", \"D\"], \"points\": [[\"1\"], [\"2\"], [\"3\"], [\"4\"]]}]}}",
        TemplateDataEntity.class));
    TableLayout table = findTable(card);
    assertEquals("two rows of two", 2, table.getChildCount());
    StringBuilder shown = new StringBuilder();
    for (int r = 0; r < 2; r++) {
      // Each row's items sit at children 0 and 2; header then value read in order gives "A1 B2 C3
      // D4 ".
      for (int c : new int[] {0, 2}) {
        ViewGroup cell = (ViewGroup) ((ViewGroup) table.getChildAt(r)).getChildAt(c);
        shown.append(((TextView) cell.getChildAt(0)).getText()).append(((TextView) cell.getChildAt(1)).getText()).append(' ');
      }
    }
    assertEquals("A1 B2 C3 D4 ", shown.toString());
  }

  /**
   * Depth-first search returning the first TableLayout found, or null when the tree has none.
   */
  private static TableLayout findTable(View view) {
    if (view instanceof TableLayout) return (TableLayout) view;
    if (!(view instanceof ViewGroup)) return null;
    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
      TableLayout found = findTable(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}

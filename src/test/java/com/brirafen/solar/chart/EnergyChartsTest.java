package com.brirafen.solar.chart;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.brirafen.solar.R;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.custom.chart.ChartPieHorizontalLayoutView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: the plant's energy breakdown widget, filled from the server's data for the plant. */
@RunWith(RobolectricTestRunner.class)
public class EnergyChartsTest extends ServedTest {
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void energyBreakdownShowsEachFlowAndZeroForMissingOnes() throws Exception {
    serve("{\"/api/datamate/dataMateCoordinate\": {\"data\": {\"header\": [], \"storageMateDTOS\": ["
        + "{\"field\": \"gridInput\", \"name\": \"Grid\", \"unit\": \"kWh\", \"data\": [\"3.5\"]},"
        + "{\"field\": \"loadConsumption\", \"name\": \"Load\", \"unit\": \"kWh\", \"data\": [\"7\"]},"
        + "{\"field\": \"tLoad\", \"name\": \"Total load\", \"unit\": \"kWh\", \"data\": [\"10.5\"]}]}}}");
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    ChartPieHorizontalLayoutView widget = new ChartPieHorizontalLayoutView(host);
    host.setContentView(widget);
    widget.updateTitleAndPlant("Energy", "p1", true);
    until(() -> text(widget, R.id.tv_electricity).startsWith("3.5"));

    assertEquals("Energy", text(widget, R.id.tv_title));
    assertEquals("3.5 kWh", text(widget, R.id.tv_electricity));
    assertEquals("Grid", text(widget, R.id.tv_electricity_label));
    assertEquals("7 kWh", text(widget, R.id.tv_consumption));
    assertEquals("10.5", text(widget, R.id.tv_load_count));
    assertEquals("no battery data", "0 W", text(widget, R.id.tv_discharge));
    assertEquals(View.GONE, widget.findViewById(R.id.fragment_tab).getVisibility());
    JsonObject sent = server.requests("/api/datamate/dataMateCoordinate").get(0).json();
    assertEquals("p1", sent.get("plantId").getAsString());
  }
}

package com.brirafen.solar.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.parameter.DevicePackageCache;
import com.brirafen.solar.R;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.ParameterGroupSettingActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J33: the device's parameters read remotely; with no parameter definitions for it the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class ParameterSettingTest extends ServedTest {
  @After
  public void leaveDevice() {
    DevicePackageCache.INSTANCE.popDevice(true);
  }

  @Test
  public void remoteReadAsksForTheDevicesValuesAndShowsNoParametersWithoutDefinitions() throws Exception {
    serve("{\"/api/device/timeZoneSync\": {\"data\": \"{\\\"dateTime\\\":\\\"2026-12-16 08:00\\\",\\\"hasMaster\\\":\\\"0\\\"}\"}}");
    DevicePackageCache.INSTANCE.cacheDevice("HX01", null, "3", "1");
    ParameterGroupSettingActivity screen = Robolectric.buildActivity(ParameterGroupSettingActivity.class).setup().get();
    until(() -> screen.findViewById(R.id.layout_parameter_none).getVisibility() == View.VISIBLE);
    assertEquals("HX01", server.requests("/api/device/timeZoneSync").get(0).json().get("deviceSn").getAsString());
    assertTrue(String.join("\n", Screens.texts(screen)), Screens.texts(screen).contains("[tv_layout_title] HX01"));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_parameter_none).getVisibility());
    assertEquals("no tabs", View.GONE, screen.findViewById(R.id.indicator).getVisibility());
  }
}

package com.brirafen.solar.model;

import static org.junit.Assert.assertEquals;

import com.brirafen.solar.model.entity.DeviceCountEntity;
import com.brirafen.solar.start.AppTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the entities the home overview shows: counts read from text, the normal ratio as a percentage. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest extends AppTest {

  @Test
  public void deviceCountsTruncateAndFallBackToZero() {
    DeviceCountEntity counts = new DeviceCountEntity("40", "12.9", "", "x", "97.5", "3", "9");
    assertEquals(12, counts.normalCount());
    assertEquals(0, counts.warnCount());
    assertEquals(0, counts.offlineCount());
    assertEquals("the four status counts, without the unmonitored ones", 15, counts.totalShow());
    assertEquals(40, counts.total());
  }

  @Test
  public void normalRatioRoundsHalfUpToAPercentage() {
    assertEquals("98%", new DeviceCountEntity("1", "1", "0", "0", "97.5", "0", "0").normalRatio());
    assertEquals("0%", new DeviceCountEntity("1", "1", "0", "0", "0.4", "0", "0").normalRatio());
  }
}

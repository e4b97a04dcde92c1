package com.brirafen.solar.template;

import static org.junit.Assert.assertEquals;

import alarm.DeviceTemplateCommFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.selnenix.DeviceParamCache;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.parameter.CommTemplateLayout;
import com.brirafen.solar.model.cache.DeviceCommOptionEntity;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.start.Screens;
import com.google.gson.Gson;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J35: the template fragment shows one row per chosen parameter; "required" marks follow the strategy. */
@RunWith(RobolectricTestRunner.class)
public class ParameterTemplateTest extends AppTest {
  private static void put(String json) {
    DeviceParamCache.INSTANCE.putCurrentEntity(new Gson().fromJson(json, DeviceCommOptionEntity.class));
  }

  @After
  public void clear() {
    DeviceParamCache.INSTANCE.getCurrentEntities().clear();
  }

  @Test
  public void rowsShowTheParametersAndRequiredMarksFollowTheStrategy() {
    put("{\"fieldName\":\"strategy\",\"deviceParamName\":\"strategy\",\"showNameEn\":\"Strategy\",\"componentType\":0,"
        + "\"defaultValue\":\"0\",\"editEnable\":1}");
    put("{\"fieldName\":\"acvolt\",\"deviceParamName\":\"ACVolt\",\"showNameEn\":\"AC voltage\",\"componentType\":0,"
        + "\"defaultValue\":\"230\",\"unit\":\"V\",\"editEnable\":1}");
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    DeviceTemplateCommFragment fragment = DeviceTemplateCommFragment.Companion.newInstance()
        .setParamsList(Arrays.asList("strategy", "acvolt"));
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    Screens.idle();

    CommTemplateLayout strategy = (CommTemplateLayout) ((android.view.ViewGroup) fragment.getView().findViewById(R.id.fragment_content)).getChildAt(0);
    CommTemplateLayout volt = (CommTemplateLayout) ((android.view.ViewGroup) fragment.getView().findViewById(R.id.fragment_content)).getChildAt(1);
    assertEquals("Strategy", strategy.getTvLabelView().getText().toString());
    assertEquals("AC voltage", volt.getTvLabelView().getText().toString());
    assertEquals("230", ((EditText) volt.findViewById(R.id.ev_value)).getText().toString());
    assertEquals("V", ((TextView) volt.findViewById(R.id.tv_unit)).getText().toString());
    assertEquals(View.VISIBLE, strategy.findViewById(R.id.iv_must).getVisibility());
    assertEquals("strategy 0: nothing else required", View.INVISIBLE, volt.findViewById(R.id.iv_must).getVisibility());
  }
}

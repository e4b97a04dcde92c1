package com.brirafen.solar.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.parameter.CommTemplateLayout;
import com.brirafen.solar.model.entity.TemplateModeEntity;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.TemplateModeCreateActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The template fragment of each time slot of a saved template shows its parameters; "required" marks follow the slot's strategy; a time row's chooser opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class ParameterTemplateTest extends ServedTest {
  /** The parameter row with that label in the time slot the pager shows. */
  private static CommTemplateLayout row(TemplateModeCreateActivity screen, String label) {
    ViewPager pager = screen.findViewById(R.id.view_pager);
    // The rows come from the fragment of the pager's current item, so the result changes when the
    // pager turns. Every child of fragment_content is cast to CommTemplateLayout, so any other
    // child type fails with ClassCastException.
    ViewGroup rows = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.fragment_content);
    for (int i = 0; i < rows.getChildCount(); i++) {
      CommTemplateLayout row = (CommTemplateLayout) rows.getChildAt(i);
      if (row.getTvLabelView().getText().toString().equals(label)) return row;
    }
    // Labels must match exactly; a missing one fails the test with its name.
    throw new AssertionError("no row " + label);
  }

  @Test
  public void rowsShowTheSlotsValuesAndRequiredMarksFollowItsStrategy() throws Exception {
    // Only strategy1 is served, with strategy "1" and power "3000"; the second slot gets no
    // strategy object.
    serve("{\"/api/task/templateModeList\": {\"data\": {\"currentPage\": \"1\", \"totalPage\": \"1\", \"dataList\": ["
        + "{\"id\": \"t1\", \"templateName\": \"Peak\", \"strategy1\": {\"strategy\": \"1\", \"power\": \"3000\"}}]}}}");
    // The extra carries no strategy, so the 3000 asserted below can only come from the served
    // list.
    TemplateModeEntity saved = new Gson().fromJson("{\"id\": \"t1\", \"templateName\": \"Peak\"}", TemplateModeEntity.class);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateModeCreateActivity.class)
        .putExtra(TemplateModeCreateActivity.ModeLauncher.getExtraKey(), saved);
    TemplateModeCreateActivity screen = Robolectric.buildActivity(TemplateModeCreateActivity.class, intent).setup().get();
    ViewPager pager = screen.findViewById(R.id.view_pager);
    // until() pumps threads and the main looper for at most 6 s; reading rows before the adapter
    // exists would throw.
    until(() -> pager.getAdapter() != null);

    CommTemplateLayout power = row(screen, "Power");
    assertEquals("3000", ((EditText) power.findViewById(R.id.ev_value)).getText().toString());
    assertEquals("W", ((TextView) power.findViewById(R.id.tv_unit)).getText().toString());
    assertEquals("strategy 1: the others are required", View.VISIBLE, power.findViewById(R.id.iv_must).getVisibility());
    assertNotNull("the mark has its image", ((ImageView) power.findViewById(R.id.iv_must)).getDrawable());
    View chooser = row(screen, "Start time").findViewById(R.id.tv_choose);
    // A zero width or height would mean the chooser is hidden or not laid out, which a user could
    // not tap.
    assertTrue("the time chooser shows", chooser.getWidth() > 0 && chooser.getHeight() > 0);
    chooser.performClick();
    WheelView hours = (WheelView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewByPredicate(v -> v instanceof WheelView);
    // The minute wheel is taken as the second child of the hour wheel's parent.
    View minutes = ((ViewGroup) hours.getParent()).getChildAt(1);
    assertTrue("it opens the time picker: an hour and a minute wheel", ShadowDialog.getLatestDialog().isShowing()
        && hours.getAdapter().getItemsCount() == 24 && minutes instanceof WheelView && ((WheelView) minutes).getAdapter().getItemsCount() == 60);
    // Item 1 is the second slot, the one the served data leaves without a strategy.
    pager.setCurrentItem(1);
    assertEquals("strategy 0: nothing else required", View.INVISIBLE, row(screen, "Power").findViewById(R.id.iv_must).getVisibility());
  }
}

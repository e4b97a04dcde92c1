package com.brirafen.solar.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.android.module_core.R;
import com.android.module_core.ui.HtmlActivity;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.ui.all.activity.mine.PicturePreActivity;
import com.brirafen.solar.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared viewers the screens open. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest extends AppTest {

  @Test
  public void htmlPageShowsItsTitleAndLoadsItsUrl() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
        .putExtra(HtmlActivity.Companion.getHTML_TITLE(), "Help")
        .putExtra(HtmlActivity.Companion.getHTML_URL(), "http://127.0.0.1:9/help.html");
    HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
    Screens.idle();
    assertTrue(String.join("\n", Screens.texts(page)), Screens.texts(page).contains("[tv_layout_title] Help"));
    WebView web = page.findViewById(R.id.webView);
    assertEquals("http://127.0.0.1:9/help.html", shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void picturePagerCountsItsPages() {
    java.util.ArrayList<String> pictures = new java.util.ArrayList<>(java.util.Arrays.asList("a.png", "b.png", "c.png"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreActivity.class)
        .putStringArrayListExtra(PicturePreActivity.Companion.getPictureListKey(), pictures)
        .putExtra(PicturePreActivity.Companion.getPictureIndexKey(), 1);
    PicturePreActivity pager = Robolectric.buildActivity(PicturePreActivity.class, intent).setup().get();
    Screens.idle();
    assertTrue(String.join("\n", Screens.texts(pager)), Screens.texts(pager).contains("[tv_layout_title] 2/3"));
  }
}

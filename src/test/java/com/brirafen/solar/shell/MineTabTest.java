/*
 * Robolectric tests of the Mine tab, started through LoggedInTest.start with a user detail answer
 * keyed by the stored uid u1 and a message count of 3. mine() switches to the tab and waits for
 * the served name, so the tab's views are bound before any check. The tests click each entry and
 * compare the started activity. They also check that the demo flag blocks the message centre, and
 * that the role label together with the menu codes decides whether the authorization or the
 * install code entry shows.
 */
package com.brirafen.solar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.ui.all.activity.mine.AboutActivity;
import com.brirafen.solar.ui.all.activity.mine.CollectListActivity;
import com.brirafen.solar.ui.all.activity.mine.NegativeSystemEditActivity;
import com.brirafen.solar.ui.all.activity.mine.PersonalActivity;
import com.brirafen.solar.ui.all.activity.mine.SettingActivity;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import com.brirafen.solar.ui.rescue.activity.MessageHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab: the user's name, the unread dot, the entries a role and its menus allow, the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends LoggedInTest {
  /**
   * The user detail path ends in u1 because start stores u1 as the uid. messageCount 3 is what
   * turns on the unread dot.
   */
  private static final String DATA = "{\"/api/app/userDetail/u1\": {\"data\": {\"realName\": \"Anna Berg\"}},"
      + " \"/api/app/messageCount\": {\"data\": {\"messageCount\": 3}}}";

  private View mine(MainNewActivity main) throws InterruptedException {
    screens.view("nav_discover").performClick();
    View mine = main.getDiscoverFragment().getView();
    // The name comes from an answer that arrives after the tab opens, so waiting for it also means
    // the tab's data is loaded.
    until(() -> ((TextView) mine.findViewById(R.id.tv_name)).getText().toString().equals("Anna Berg"));
    return mine;
  }

  private static String menus(String code) {
    // Builds a menu answer holding no menus and one button with the given front code.
    return "{\"permissionMenuListVOList\": [], \"permissionButtonListVOList\": [{\"frontCode\": \"" + code + "\"}]}";
  }

  @Test
  public void mineShowsTheNameAndUnreadDotAndEachEntryOpensItsScreen() throws Exception {
    MainNewActivity main = start(DATA, "A");
    View mine = mine(main);
    assertEquals("Anna Berg", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    ViewGroup msg = mine.findViewById(R.id.layout_option_msg);
    // Child 1 of the message row is its unread dot.
    assertEquals("unread dot", View.VISIBLE, msg.getChildAt(1).getVisibility());
    msg.performClick();
    assertEquals(MessageHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    // entries and opens are parallel arrays: clicking entries[i] must start opens[i]. Each
    // getNextStartedActivity call takes the intent it returns, so each check sees only its own
    // click.
    int[] entries = {R.id.layout_mine, R.id.tv_option_collect, R.id.tv_option_setting, R.id.tv_option_about, R.id.tv_system};
    Class<?>[] opens = {PersonalActivity.class, CollectListActivity.class, SettingActivity.class, AboutActivity.class,
        NegativeSystemEditActivity.class};
    for (int i = 0; i < entries.length; i++) {
      mine.findViewById(entries[i]).performClick();
      assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    pref(MyPreference.Companion.getAPP_DEMO_USER(), "true");
    msg.performClick();
    // With the demo flag stored, a click on the message row starts nothing, so the next started
    // activity is null.
    assertNull("not for the demo account", shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void authorizationNeedsItsMenuAndInstallCodeIsForEndUsersWithTheirs() throws Exception {
    // The menus are both stored in preferences before start and served, so the tab sees mine_code
    // from its first layout. Role A with mine_code shows authorization and hides the install code.
    pref(MyPreference.Companion.getAPP_RESOURCE_LAYOUT(), menus("mine_code"));
    View mine = mine(start(DATA.replace("}}}", "}}, \"/api/user/resourceMenu\": {\"data\": " + menus("mine_code") + "}}"), "A"));
    assertTrue(mine.findViewById(R.id.tv_authorization).isShown());
    assertFalse(mine.findViewById(R.id.tv_install_code).isShown());

    screens.finishAll();
    // Role C with the mine_installer code reverses it after a relaunch: the install code shows and
    // authorization is hidden.
    pref(MyPreference.Companion.getROLE_LABEL(), "C");
    server.answer("/api/user/resourceMenu", "{\"data\": " + menus("mine_installer") + "}");
    pref(MyPreference.Companion.getAPP_RESOURCE_LAYOUT(), menus("mine_installer"));
    screens.launchMain();
    pump(1300);
    screens.follow();
    mine = mine((MainNewActivity) screens.current());
    assertFalse(mine.findViewById(R.id.tv_authorization).isShown());
    assertTrue(mine.findViewById(R.id.tv_install_code).isShown());
  }
}

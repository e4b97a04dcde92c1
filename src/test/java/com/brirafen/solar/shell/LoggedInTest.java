package com.brirafen.solar.shell;

import android.content.Context;
import app.download.cache.UserSession;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.rescue.activity.MainNewActivity;
import org.robolectric.RuntimeEnvironment;

/** Base of the main-screen tests: a stored session (consent given, guide seen, token kept), started from the launcher. */
abstract class LoggedInTest extends ServedTest {
  protected final Screens screens = new Screens();

  protected static void pref(String key, String value) {
    Context c = RuntimeEnvironment.getApplication();
    MyPreference.Companion.getInstance().savePreferenceData(c, key, value);
  }

  /** Serves the data, stores a session of the given role (A, B or C) and starts the app: the launcher opens the main screen. */
  protected MainNewActivity start(String data, String role) throws Exception {
    serve(data);
    MyPreference.Companion mp = MyPreference.Companion;
    pref(mp.getPRIVACY(), mp.getPRIVACY());
    pref(mp.getLAUNCHER_GUIDE(), mp.getLAUNCHER_GUIDE());
    pref(mp.getROLE_LABEL(), role);
    pref(mp.getUID(), "u1");
    UserSession.Companion.saveToken("t-1");
    screens.launchMain();
    pump(1300);
    screens.follow();
    pump(500);
    return (MainNewActivity) screens.current();
  }

  /** Runs the app until the path has been asked for n times. */
  protected void asked(String path, int n) throws InterruptedException {
    until(() -> server.requests(path).size() >= n);
  }
}

package com.brirafen.solar.start;

import com.android.module_core.util.rx.RxBus;
import com.liulishuo.okdownload.OkDownload;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Field;
import org.junit.After;

/**
 * Base of the tests that run the app: Robolectric makes a new App (whose onCreate sets the downloader's singleton
 * once, as a process does) for every test in one class loader, so the singleton is cleared after each test; so are
 * the event bus (screens of earlier tests stay subscribed) and the crash handler each App start installs (it would
 * otherwise hand on to the one before it), and the app's server calls go back to nowhere on this machine (as
 * surefire's solar.host sets them) until a test starts a stand-in.
 */
public abstract class AppTest {
  public static final String NO_SERVER = "http://127.0.0.1:9";

  @After
  public void clearDownloader() throws Exception {
    Field singleton = OkDownload.class.getDeclaredField("singleton");
    singleton.setAccessible(true);
    singleton.set(null, null);
    Thread.setDefaultUncaughtExceptionHandler(null);
    Field bus = RxBus.class.getDeclaredField("bus");
    bus.setAccessible(true);
    bus.set(RxBus.getInstance(), PublishSubject.create().toSerialized());
    System.setProperty("solar.host", NO_SERVER);
  }
}

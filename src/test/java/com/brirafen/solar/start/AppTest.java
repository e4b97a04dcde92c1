package com.brirafen.solar.start;

import com.android.module_core.util.rx.RxBus;
import com.liulishuo.okdownload.OkDownload;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app: Robolectric makes a new App (whose onCreate sets the downloader's singleton
 * once, as a process does) for every test in one class loader, so the singleton is cleared after each test, once the
 * downloads still finishing on its threads are done (a call reports its end to the singleton of that time); so are
 * the event bus (screens of earlier tests stay subscribed) and the crash handler each App start installs (it would
 * otherwise hand on to the one before it), and the app's server calls go back to nowhere on this machine (as
 * surefire's solar.host sets them) until a test starts a stand-in. Other process-wide state is dropped too, as a new
 * process starts without it: the cached HTTP clients per host (an earlier server's port may come again, with its dead
 * pooled connections), the menu manager's API client (made with an earlier test's host), the current plant, the shown
 * toast and loading dialog. The served crash reporter (Bugly) sends its reports to nowhere on this machine, not to its
 * service.
 */
public abstract class AppTest {
  public static final String NO_SERVER = "http://127.0.0.1:9";

  @BeforeClass
  public static void crashReportsGoNowhere() {
    com.tencent.bugly.crashreport.CrashReport.setServerUrl(NO_SERVER);
  }

  @After
  public void clearDownloader() throws Exception {
    Field singleton = OkDownload.class.getDeclaredField("singleton");
    singleton.setAccessible(true);
    Object downloader = singleton.get(null);
    if (downloader != null) {
      Object dispatcher = ((OkDownload) downloader).downloadDispatcher();
      for (int i = 0; i < 100; i++) {
        boolean running = false;
        for (String calls : new String[] {"readyAsyncCalls", "runningAsyncCalls", "runningSyncCalls", "finishingCalls"}) {
          running |= !((java.util.List<?>) field(dispatcher, calls)).isEmpty();
        }
        if (!running) break;
        Thread.sleep(50);
      }
    }
    singleton.set(null, null);
    Thread.setDefaultUncaughtExceptionHandler(null);
    Field bus = RxBus.class.getDeclaredField("bus");
    bus.setAccessible(true);
    bus.set(RxBus.getInstance(), PublishSubject.create().toSerialized());
    System.setProperty("solar.host", NO_SERVER);
    Object http = com.android.module_core.net.api.HttpManager.Companion.getInstance();
    ((java.util.Map<?, ?>) field(http, "retrofitArrayMap")).clear();
    ((java.util.Map<?, ?>) field(http, "retrofitNotTokenArrayMap")).clear();
    Object menus = field(null, app.permission.ResourceMenuManager.class, "menuManager$delegate");
    java.lang.reflect.Constructor<?> make = app.permission.ResourceMenuManager.class.getDeclaredConstructor();
    make.setAccessible(true);
    setField(menus, "_value", kotlin.UNINITIALIZED_VALUE.INSTANCE);
    setField(menus, "initializer", (kotlin.jvm.functions.Function0<Object>) () -> newInstance(make));
    app.cache.PlantRootCache.INSTANCE.clearCache();
    Field toast = com.android.module_core.util.ToastUtil.class.getDeclaredField("toast");
    toast.setAccessible(true);
    toast.set(null, null);
    setField(com.android.module_core.util.DialogManager.getInstance(), "mLoadingDialog", null);
  }

  private static Object field(Object owner, String name) throws Exception {
    return field(owner, owner.getClass(), name);
  }

  private static Object field(Object owner, Class<?> cls, String name) throws Exception {
    Field f = cls.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  private static void setField(Object owner, String name, Object value) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    f.set(owner, value);
  }

  private static Object newInstance(java.lang.reflect.Constructor<?> make) {
    try {
      return make.newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}

package com.brirafen.solar.start;

import com.liulishuo.okdownload.OkDownload;
import java.lang.reflect.Field;
import org.junit.After;

/**
 * Base of the tests that run the app: Robolectric makes a new App (whose onCreate sets the downloader's singleton
 * once, as a process does) for every test in one class loader, so the singleton is cleared after each test.
 */
public abstract class AppTest {
  @After
  public void clearDownloader() throws Exception {
    Field singleton = OkDownload.class.getDeclaredField("singleton");
    singleton.setAccessible(true);
    singleton.set(null, null);
  }
}

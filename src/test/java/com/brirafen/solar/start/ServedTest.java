package com.brirafen.solar.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.download.cache.UserSession;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import stubs.server.VendorServer;

/** Base of the tests that run the app against the vendor-server stand-in (its data file given as JSON text). */
public abstract class ServedTest extends AppTest {
  protected VendorServer server;

  protected VendorServer serve(String json, File files) throws Exception {
    File data = File.createTempFile("vendor", ".json");
    Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    server = VendorServer.start(0, data, files);
    System.setProperty("solar.host", server.url());
    return server;
  }

  protected VendorServer serve(String json) throws Exception {
    return serve(json, null);
  }

  /** The user session keeps the API client it made first; each test's app gets its own, as a new process would. */
  @Before
  public void newSession() throws Exception {
    Field field = UserSession.class.getDeclaredField("sessionLazy");
    field.setAccessible(true);
    Object lazy = field.get(null);
    Field value = lazy.getClass().getDeclaredField("_value");
    Field initializer = lazy.getClass().getDeclaredField("initializer");
    value.setAccessible(true);
    initializer.setAccessible(true);
    value.set(lazy, kotlin.UNINITIALIZED_VALUE.INSTANCE);
    initializer.set(lazy, (kotlin.jvm.functions.Function0<UserSession>) UserSession::new);
  }

  @After
  public void stopServer() {
    if (server != null) server.stop();
    System.clearProperty("solar.host");
  }

  /** Lets the app's threads and main looper run until the condition holds (at most 6 s). */
  public static void until(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Writes a zip holding one file, as the vendor's packages are. */
  public static File zip(File file, String entry, String content) throws java.io.IOException {
    file.getParentFile().mkdirs();
    try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
      out.putNextEntry(new java.util.zip.ZipEntry(entry));
      out.write(content.getBytes(StandardCharsets.UTF_8));
      out.closeEntry();
    }
    return file;
  }

  /** Lets the app's threads and main looper run for ms milliseconds. */
  public static void pump(int ms) throws InterruptedException {
    for (int i = 0; i < ms / 50; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

}

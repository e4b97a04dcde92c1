/*
 * Checks what the app does at start: it installs a crash handler and asks the package endpoints
 * for product and self-test packages. It then downloads the listed zips and keeps them in the disk
 * cache under names built from id and version. A VendorServer shared by the class serves JSON
 * answers and zip files. Tests read only its request log and the cache directories. The
 * application starts before every test, so tests first wait with until for that start's own
 * downloads, then call DevicePackageCache again to check replacement and pruning.
 */
package com.brirafen.solar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api3.ApiService;
import app.parameter.DevicePackageCache;
import app.permission.ProductPackageCache;
import com.android.module_core.util.FileUtils;
import com.brirafen.solar.CrashHandler;
import com.brirafen.solar.start.AppTest;
import com.brirafen.solar.start.ServedTest;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.VendorServer;

/** Start-up and the configuration packages it keeps up to date, against the vendor-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends AppTest {
  /**
   * Three package details share productCode HX: id 10 is INV with codes 3/1, id 20 is BAT with
   * 3/2, and id 30 is CO with type code 7. The match test below depends on these ids and codes.
   */
  public static final String PRODUCTS = "{\"id\":\"1\",\"productPackageDetailList\":["
      + "{\"id\":10,\"typeCode\":\"3\",\"subTypeCode\":\"1\",\"type\":\"INV\",\"modelList\":[{\"productCode\":\"HX\",\"deviceModel\":\"HX-5K\"}]},"
      + "{\"id\":20,\"typeCode\":\"3\",\"subTypeCode\":\"2\",\"type\":\"BAT\",\"modelList\":[{\"productCode\":\"HX\",\"deviceModel\":\"HX-B\"}]},"
      + "{\"id\":30,\"typeCode\":\"7\",\"type\":\"CO\",\"deviceType\":\"CO\",\"modelList\":[{\"productCode\":\"HX\",\"deviceModel\":\"HX-CO\"}]}]}";
  private static VendorServer server;

  /** The app starts (and fetches) before each test, so the stand-in is up before the first start. */
  @BeforeClass
  public static void serve() throws Exception {
    File files = Files.createTempDirectory("files").toFile();
    // Each zip holds one named entry; product.zip carries PRODUCTS as product.json.
    ServedTest.zip(new File(files, "product.zip"), "product.json", PRODUCTS);
    ServedTest.zip(new File(files, "inv-test.zip"), "inv.json", "[]");
    File data = File.createTempFile("vendor", ".json");
    // Product package id 7 with version 2 is expected in the cache as fileProductAsset_7_2.zip;
    // the INV self test with id 3 and version 5 is expected as INV_3_5.zip.
    Files.write(data.toPath(), ("{\"/api/package/productPackage\": {\"data\": {\"fileUrl\": \"{{host}}/product.zip\","
        + " \"id\": \"7\", \"packageVersion\": \"2\"}},"
        + " \"/api/package/deviceRootTime\": {\"data\": {\"selfTests\": [{\"fileUrl\": \"{{host}}/inv-test.zip\","
        + " \"id\": \"3\", \"packageVersion\": \"5\", \"productType\": \"INV\"}]}}}").getBytes(StandardCharsets.UTF_8));
    // Port 0 lets the server take any free port; its url becomes the solar.host property read when
    // API clients are built.
    server = VendorServer.start(0, data, files);
    System.setProperty("solar.host", server.url());
    // DevicePackageCache makes its client once per process; a new process would make it against this host.
    Field api = DevicePackageCache.class.getDeclaredField("api");
    api.setAccessible(true);
    Object lazy = api.get(null);
    Field value = lazy.getClass().getDeclaredField("_value");
    Field initializer = lazy.getClass().getDeclaredField("initializer");
    value.setAccessible(true);
    initializer.setAccessible(true);
    value.set(lazy, kotlin.UNINITIALIZED_VALUE.INSTANCE);
    initializer.set(lazy, (kotlin.jvm.functions.Function0<ApiService>) ApiService::new);
  }

  @AfterClass
  public static void stop() {
    server.stop();
    // Restores AppTest's no-server host so later test classes do not reach this stopped server.
    System.setProperty("solar.host", NO_SERVER);
  }

  private static File cache(String dir, String name) {
    // Cache files sit in a named subdirectory of the disk cache root, the same location the app
    // writes.
    return new File(FileUtils.getDiskCacheRootDir() + File.separator + dir, name);
  }

  @Test
  public void startRegistersTheCrashHandlerAndAsksForEveryPackage() throws Exception {
    // Waits until faultFiles has been asked, then requires that each of the four package paths
    // received a request.
    ServedTest.until(() -> !server.requests("/api/package/faultFiles").isEmpty());
    for (String path : Arrays.asList("productPackage", "rootFileList", "deviceRootTime", "faultFiles")) {
      assertFalse(path, server.requests("/api/package/" + path).isEmpty());
    }
    assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
  }

  @Test
  public void productPackageIsCachedOnceAndFindsTheDevicesPackage() throws Exception {
    File product = cache(FileUtils.FILE_PRODUCT_CACHE, "fileProductAsset_7_2.zip");
    // Waits both for the zip and for the parsed package; serial "HX01" matches packages of
    // productCode HX, as the unknown serial "ZZ01" below shows.
    ServedTest.until(() -> product.exists() && ProductPackageCache.Companion.getInstance().findPackageDetail("HX01", "3", "1") != null);
    assertEquals("INV", ProductPackageCache.Companion.getInstance().findPackageDetail("HX01", "3", "1").getType());

    // An older version of the same package (6_1), created after the start's download, must be
    // removed by the next request.
    File stale = ServedTest.zip(cache(FileUtils.FILE_PRODUCT_CACHE, "fileProductAsset_6_1.zip"), "old.json", "{}");
    ServedTest.pump(500); // the start's own download may still be finishing its last requests
    // Download count taken after the pause so a late request of the start cannot be mistaken for a
    // new one.
    int downloads = server.requests("/product.zip").size();
    // The 7_2 file already exists, so this request must drop the stale file without downloading
    // the zip again.
    DevicePackageCache.INSTANCE.requestProductPackage();
    ServedTest.until(() -> !stale.exists());
    assertFalse("an older package is dropped", stale.exists());
    assertTrue(product.exists());
    assertEquals("the cached version is not fetched again", downloads, server.requests("/product.zip").size());
  }

  @Test
  public void selfTestFilesKeepOnlyTheRequestedTypesNewestVersion() throws Exception {
    File current = cache(FileUtils.FILE_SELF_TEST, "INV_3_5.zip");
    ServedTest.until(current::exists);
    File older = ServedTest.zip(cache(FileUtils.FILE_SELF_TEST, "INV_2_4.zip"), "a.json", "[]");
    File otherType = ServedTest.zip(cache(FileUtils.FILE_SELF_TEST, "BAT_1_1.zip"), "b.json", "[]");
    // Deleting the current file forces a new download, and its reappearance together with the
    // older file's removal signals the run has finished.
    current.delete();
    DevicePackageCache.INSTANCE.requestDeviceRootTime();
    ServedTest.until(() -> current.exists() && !older.exists());
    assertTrue(current.exists());
    assertFalse("older version of the type", older.exists());
    assertFalse("type no longer offered", otherType.exists());
  }

  @Test
  public void packageMatchPrefersTypeAndSubtypeThenHighestIdOfTheSerial() throws Exception {
    ServedTest.until(() -> ProductPackageCache.Companion.getInstance().findPackageDetail("HX01", "3", "1") != null);
    ProductPackageCache packages = ProductPackageCache.Companion.getInstance();
    // Worked lookups over PRODUCTS: "HX01" with 3/2 gives id 20 BAT. Empty codes give the serial's
    // highest id, 30 CO. Unknown "ZZ01" with 3/1 still matches id 10 INV by codes. "ZZ01" with no
    // codes matches nothing.
    assertEquals("BAT", packages.findPackageDetail("HX01", "3", "2").getType());
    assertEquals("no codes: the serial's package with the highest id", "CO", packages.findPackageDetail("HX01", "", "").getType());
    assertEquals("codes known, serial unknown", "INV", packages.findPackageDetail("ZZ01", "3", "1").getType());
    assertNull(packages.findPackageDetail("ZZ01", "", ""));
  }
}

/*
 * Checks the firmware package screen and the download store behind it. A record saved through
 * BleManagerDownRepository makes a pushed package show as installable. Clicking download on
 * another pushed package fetches its file, stores a record and adds it to the downloaded tab. The
 * store keeps records per user id set in MyPreference, so the second test switches users to show
 * what each one sees.
 */
package com.brirafen.solar.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ble.BleManagerDownRepository;
import ble.upper.list.PackageDownListFragment;
import ble.upper.list.PackageUpperListFragment;
import com.android.module_core.common.MyPreference;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.BleManagerEntity;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.PackageBleUpperActivity;
import com.google.gson.Gson;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store of downloaded firmware packages, the pushed versions and their download. */
@RunWith(RobolectricTestRunner.class)
public class BlePackagesTest extends ServedTest {
  /**
   * Builds an entity from JSON with Gson, holding only fileId and a versionName derived from it.
   */
  private static BleManagerEntity entity(String fileId) {
    return new Gson().fromJson("{\"fileId\":\"" + fileId + "\",\"versionName\":\"Pack " + fileId + "\"}", BleManagerEntity.class);
  }

  /**
   * Finds the fragment of the given tab among the activity's fragments and lays out its list so
   * view holders exist; fails the test when no such fragment is attached.
   */
  private static RecyclerView list(PackageBleUpperActivity screen, Class<? extends Fragment> tab) {
    for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
      if (tab.isInstance(f)) {
        RecyclerView r = f.getView().findViewById(R.id.recycler_view);
        r.measure(0, 0);
        r.layout(0, 0, 1080, 1920);
        return r;
      }
    }
    throw new AssertionError("no tab " + tab.getSimpleName());
  }

  /**
   * Reads a row's tv_progress text, which shows the download title or the install title.
   */
  private static String button(RecyclerView list, int row) {
    return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_progress)).getText().toString();
  }

  @Test
  public void pushedVersionDownloadsIntoTheStoreAndTurnsInstallable() throws Exception {
    // Only f1.bin, 2048 zero bytes, is put in the served directory; f2 is never fetched, it is
    // marked stored directly.
    File files = Files.createTempDirectory("fw").toFile();
    Files.write(new File(files, "f1.bin").toPath(), new byte[2048]);
    serve("{\"/api/user/bleManagerPage\": {\"data\": {\"currentPage\": 1, \"totalPage\": 1, \"dataList\": ["
        + "{\"fileId\": \"f1\", \"versionName\": \"M1 2.1\", \"updateVersion\": \"2.1\", \"fileUrl\": \"{{host}}/f1.bin\"},"
        + "{\"fileId\": \"f2\", \"versionName\": \"M2 1.4\", \"updateVersion\": \"1.4\", \"fileUrl\": \"{{host}}/f2.bin\"}]}}}", files);
    // Pre-stores f2, so its row shows install from the start.
    new BleManagerDownRepository().saveDownload("/cache/f2.bin", entity("f2"));
    String download = RuntimeEnvironment.getApplication().getString(R.string.view_bt_up_download_title);
    String install = RuntimeEnvironment.getApplication().getString(R.string.view_bt_up_install_title);

    PackageBleUpperActivity screen = Robolectric.buildActivity(PackageBleUpperActivity.class).setup().get();
    // The page lists two pushed packages, f1 then f2.
    until(() -> list(screen, PackageUpperListFragment.class).getAdapter().getItemCount() == 2);
    RecyclerView pushed = list(screen, PackageUpperListFragment.class);
    assertEquals(download, button(pushed, 0));
    assertEquals("already stored", install, button(pushed, 1));

    // Clicking download on f1 fetches f1.bin; the wait needs both the stored record and the row's
    // new text, since either can come first.
    pushed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_progress).performClick();
    until(() -> new BleManagerDownRepository().exists("f1") && button(list(screen, PackageUpperListFragment.class), 0).equals(install));
    assertTrue("stored", new BleManagerDownRepository().exists("f1"));
    assertEquals(install, button(list(screen, PackageUpperListFragment.class), 0));
    // The downloaded tab then holds both f1 and the earlier f2.
    until(() -> list(screen, PackageDownListFragment.class).getAdapter().getItemCount() == 2);
    assertEquals("downloaded tab", 2, list(screen, PackageDownListFragment.class).getAdapter().getItemCount());
  }

  @Test
  public void storeKeepsOneRecordPerPackageForEachUser() {
    BleManagerDownRepository store = new BleManagerDownRepository();
    // Records are scoped by the UID in MyPreference, which is set before saving so both saves
    // belong to u1.
    MyPreference.Companion.getInstance().setUID("u1");
    store.saveDownload("/a/f1.bin", entity("f1"));
    // A second save with the same fileId replaces the path instead of adding a row, so one record
    // remains, holding /b/f1.bin.
    store.saveDownload("/b/f1.bin", entity("f1"));
    assertEquals(1, store.queryEntityPage(1).size());
    assertEquals("/b/f1.bin", store.findByFileId("f1").getDownFilePath());
    // Under u2 the record saved by u1 is neither found nor listed.
    MyPreference.Companion.getInstance().setUID("u2");
    assertFalse("another user's download", store.exists("f1"));
    assertTrue(store.queryEntityPage(1).isEmpty());
    // The delete runs as u2, yet after switching back u1 no longer has f1, so this delete is not
    // limited to the current user's records.
    store.deleteByFileId("f1");
    MyPreference.Companion.getInstance().setUID("u1");
    assertFalse(store.exists("f1"));
  }
}

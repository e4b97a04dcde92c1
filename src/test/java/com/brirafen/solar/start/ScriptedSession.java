package com.brirafen.solar.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.jpush.android.api.JPushInterface;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;
import stubs.device.BleDevice;
import stubs.server.VendorServer;

/**
 * Not a test (surefire skips the name): AppRunner runs it. Plays the script named by -Dsolar.script on the app,
 * from its launcher activity, following the activities it starts, and prints each screen's visible texts with
 * their id names, then the requests the vendor-server stand-in received and the commands the device stand-in
 * received since the action before. Script lines (README, "Start the app"):
 *   tap ID | type ID TEXT | pick ID N [CHILD] | swipe ID N | back | wait MS | shot FILE.png | restart | # comment
 *   | hold ID | search ID | drag ID N | link ID N | refresh ID | more ID | allow | ble ADDRESS NAME
 *   | push message TEXT | push open EXTRAS | photos DIR
 * An ID is searched in a shown pop-up window first, then in a shown dialog, then in the current activity.
 * The stand-ins start before the app is created (its start-up calls reach them); the phone has Bluetooth LE, and is
 * on the device stand-in's WiFi hotspot when its data names one, and its media store (Gallery) holds what photos puts there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScriptedSession {
  private final Screens screens = new Screens();
  private final List<BluetoothDevice> outOfReach = new ArrayList<>();
  private int requestsShown;
  private int commandsShown;

  @BeforeClass
  public static void startStandIns() throws Exception {
    AppTest.crashReportsGoNowhere();
    StubServer.startFromProperties();
  }

  @AfterClass
  public static void stopStandIns() {
    StubServer.stop();
  }

  @Test
  public void run() throws Exception {
    List<String> lines = Files.readAllLines(Paths.get(System.getProperty("solar.script")), StandardCharsets.UTF_8);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    if (StubServer.device != null && StubServer.device.hotspot() != null) { // the phone is on the module's hotspot
      WifiInfo wifi = ShadowWifiInfo.newInstance();
      shadowOf(wifi).setSSID(StubServer.device.hotspot());
      shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }
    Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    screens.launchMain();
    received();
    for (String line : lines) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      String[] p = line.split("\\s+", 3);
      switch (p[0]) {
        case "tap":
          if (!screens.view(p[1]).performClick()) throw new AssertionError("not clickable: " + p[1]);
          break;
        case "hold":
          if (!screens.view(p[1]).performLongClick()) throw new AssertionError("not long-clickable: " + p[1]);
          break;
        case "type": // a compound field is typed into through its EditText
          View field = screens.view(p[1]);
          field = field instanceof TextView ? field : first(field, v -> v instanceof EditText);
          ((TextView) field).setText(p.length > 2 ? p[2] : "");
          break;
        case "search": // the keyboard's search key
          ((TextView) screens.view(p[1])).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
          break;
        case "drag": // the slider dragged to N and let go
          SeekBar bar = (SeekBar) screens.view(p[1]);
          SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
          listener.onStartTrackingTouch(bar);
          bar.setProgress(Integer.parseInt(p[2]));
          listener.onStopTrackingTouch(bar);
          break;
        case "link": // link N of a text
          TextView text = (TextView) screens.view(p[1]);
          ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[Integer.parseInt(p[2])].onClick(text);
          break;
        case "refresh":
          ((RefreshLayout) screens.view(p[1])).autoRefresh();
          break;
        case "more":
          ((RefreshLayout) screens.view(p[1])).autoLoadMore();
          break;
        case "pick": // row N of a list (or of the list in that view), or the view with id CHILD in it
          String[] row = p[2].split("\\s+");
          View list = first(screens.view(p[1]), v -> v instanceof RecyclerView || v instanceof AdapterView);
          if (row.length == 1) {
            Screens.pick(list, Integer.parseInt(row[0]));
          } else if (!Screens.row(list, Integer.parseInt(row[0])).findViewById(screens.current()
              .getResources().getIdentifier(row[1], "id", screens.current().getPackageName())).performClick()) {
            throw new AssertionError("not clickable: " + row[1]);
          }
          list.requestLayout(); // laid out again at the screen's size
          break;
        case "scroll": // the page scrolled until the view (row N of the list) is at its top, as a user's swipe up
          View target = screens.view(p[1]);
          if (p.length > 2) { // row N of the list
            RecyclerView rows = (RecyclerView) first(target, v -> v instanceof RecyclerView);
            rows.scrollToPosition(Integer.parseInt(p[2])); // a list that scrolls itself shows the row
            shadowOf(Looper.getMainLooper()).idle();
            target = rows.getLayoutManager().findViewByPosition(Integer.parseInt(p[2]));
          }
          int top = 0;
          for (View v = target; v.getParent() instanceof View; v = (View) v.getParent()) {
            top += v.getTop();
            if (v.getParent() instanceof android.widget.ScrollView || v.getParent() instanceof androidx.core.widget.NestedScrollView) {
              ((View) v.getParent()).scrollTo(0, top);
              break;
            }
          }
          break;
        case "swipe": // a ViewPager, a ViewPager2 or a Banner: each has setCurrentItem(int, boolean smoothScroll)
          View pager = screens.view(p[1]);
          pager.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(pager, Integer.parseInt(p[2]), false);
          break;
        case "back":
          screens.back();
          break;
        case "allow":
          allow();
          break;
        case "ble": // a Bluetooth module of the device stand-in comes in range
          if (StubServer.device == null) throw new IllegalStateException("ble needs a device data file (--device)");
          outOfReach.add(BleDevice.create(p[1], p[2], StubServer.device));
          advertise();
          break;
        case "push":
          push(p[1], p[2]);
          break;
        case "photos": // the pictures of a folder are in the phone's media store, as the media scanner puts them
          Gallery.add(RuntimeEnvironment.getApplication(), new java.io.File(p[1]));
          continue;
        case "wait": // real time too, for the app's timers on background threads
          for (long t = 0; t < Long.parseLong(p[1]); t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
          }
          break;
        case "restart":
          screens.finishAll();
          screens.launchMain();
          received();
          continue;
        case "shot":
          screens.shot(p[1]);
          continue;
        default:
          throw new IllegalArgumentException("unknown action: " + line);
      }
      screens.follow();
      screens.screen(line);
      received();
    }
  }

  /** The view itself or the first view inside it that is such a one. */
  private static View first(View v, Predicate<View> such) {
    if (such.test(v)) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = first(((ViewGroup) v).getChildAt(i), such);
      if (found != null) return found;
    }
    return null;
  }

  /** The user's tap on Allow: a runtime permission request first (answered as the system does), else the last
   * request to the system. */
  private void allow() {
    Activity a = screens.current();
    Intent asked = screens.permissionAsked;
    if (asked != null) {
      screens.permissionAsked = null;
      String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
      System.out.println("== allowed " + String.join(", ", names));
      shadowOf(a.getApplication()).grantPermissions(names);
      shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
          .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
          .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
      return;
    }
    Intent request = screens.systemAsked;
    if (request == null) throw new IllegalStateException("nothing asks to be allowed");
    screens.systemAsked = null;
    System.out.println("== allowed " + request.getAction());
    if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request.getAction())) {
      BluetoothAdapter.getDefaultAdapter().enable();
      advertise();
    }
    for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
      if (r.intent == request && r.requestCode >= 0) shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
    }
  }

  /** The modules put in range show up in scans once Bluetooth is on. */
  private void advertise() {
    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) return;
    for (BluetoothDevice d : outOfReach) BleDevice.advertise(d, -50);
    outOfReach.clear();
  }

  /** Hands a push message (a custom message, or the tap on a notification with these extras) to the app's push
   * receiver, as the push stand-in does. */
  private static void push(String kind, String text) {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = "message".equals(kind)
        ? new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, text)
        : new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, text);
    String receiver = app.getPackageManager().queryBroadcastReceivers(
        new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName()), 0).get(0).activityInfo.name;
    app.sendBroadcast(intent.setClassName(app, receiver));
  }

  /** Prints what the stand-ins received since the last action. */
  private void received() {
    if (StubServer.server != null) {
      List<VendorServer.Request> requests = StubServer.server.requests();
      for (; requestsShown < requests.size(); requestsShown++) {
        VendorServer.Request r = requests.get(requestsShown);
        System.out.println("  (server) " + r.method + " " + r.path + (r.query == null ? "" : "?" + r.query)
            + (r.body.isEmpty() ? "" : " " + (r.body.length() > 400 ? r.body.substring(0, 400) + "..." : r.body)));
      }
    }
    if (StubServer.device != null) {
      List<String> commands = StubServer.device.commands();
      for (; commandsShown < commands.size(); commandsShown++) System.out.println("  (device) " + commands.get(commandsShown));
    }
  }
}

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
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import stubs.device.BleDevice;
import stubs.phone.Gallery;
import stubs.phone.PhoneGeocoder;
import stubs.server.VendorServer;

/**
 * Not a test (surefire skips the name): AppRunner runs it. Plays the script named by -Dsolar.script on the app,
 * from its launcher activity, following the activities it starts, and prints each screen's visible texts with
 * their id names, then the requests the vendor-server stand-in received and the commands the device stand-in
 * received since the action before, and what a shown web view was given to load. Script lines (README, "Start the
 * app"): tap ID | type ID TEXT | pick ID N [CHILD] | swipe ID N | date YYYY-MM-DD | back | wait MS | shot FILE.png
 *   | restart | # comment | hold ID | search ID | drag ID N | drag ID DX DY | link ID N | refresh ID | more ID | allow
 *   | location LAT LON [CC] | ble ADDRESS NAME | push message TEXT | push open EXTRAS | photos DIR
 * An ID is an address a Finger resolves; the finger reaches only what a user can touch, and a refusal stops the run.
 * The stand-ins start before the app is created (its start-up calls reach them); the phone has Bluetooth LE, and is
 * on the device stand-in's WiFi hotspot when its data names one; its media store (stubs.phone.Gallery) holds what
 * photos puts there, and its geocoder (stubs.phone.PhoneGeocoder) knows the places location puts it at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneGeocoder.class)
public class ScriptedSession {
  private final Screens screens = new Screens();
  private final List<BluetoothDevice> outOfReach = new ArrayList<>();
  private int requestsShown;
  private int commandsShown;
  private final Finger finger = new Finger(screens);
  /** What the last action shows beside the screen's texts (a wheel's item), or null. */
  private String note;
  /** What each shown web view was given to load, last printed. */
  private final java.util.Map<android.webkit.WebView, String> loaded = new java.util.WeakHashMap<>();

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
      try {
        if (!play(line)) continue;
      } catch (Finger.Refused r) {
        screens.follow();
        System.out.println("== refused: " + line + ": " + r.getMessage() + "; the script stops here");
        throw r;
      }
      screens.follow();
      screens.screen(line);
      if (note != null) System.out.println("  " + note);
      note = null;
      received();
    }
  }

  /** Plays one line; false when it prints for itself (no screen after it). */
  private boolean play(String line) throws Exception {
    String[] p = line.split("\\s+", 3);
    String[] at = Finger.address(line.substring(p[0].length())); // the address and what follows it
    switch (p[0]) {
      case "tap":
        finger.tap(finger.reach(at[0]));
        break;
      case "hold":
        finger.hold(finger.reach(at[0]));
        break;
      case "type": // into the field a user's tap focused (a compound field's EditText)
        View field = finger.find(at[0]);
        field = finger.reach(field instanceof TextView ? field : first(field, v -> v instanceof EditText));
        field.requestFocus();
        ((TextView) field).setText(at[1]);
        break;
      case "search": // the keyboard's search key
        ((TextView) finger.reach(at[0])).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        break;
      case "drag": // the view pressed and moved DX, DY px, or the slider dragged to N, and let go
        String[] by = at[1].split("\\s+");
        if (by.length == 2) {
          finger.drag(finger.reach(at[0]), Float.parseFloat(by[0]), Float.parseFloat(by[1]));
          break;
        }
        SeekBar bar = (SeekBar) finger.reach(at[0]);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        dragTo(bar, Integer.parseInt(at[1]));
        listener.onStopTrackingTouch(bar);
        break;
      case "link": // link N of a text
        TextView text = (TextView) finger.reach(at[0]);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[Integer.parseInt(at[1])].onClick(text);
        break;
      case "refresh":
        ((RefreshLayout) finger.reach(at[0])).autoRefresh();
        break;
      case "more":
        ((RefreshLayout) finger.reach(at[0])).autoLoadMore();
        break;
      case "pick": // row N of a list (or of the list in that view) as it lies on the window, or the view CHILD in it
        String[] row = at[1].split("\\s+", 2);
        View list = first(finger.find(at[0]), v -> v instanceof RecyclerView || v instanceof AdapterView);
        if (list == null) throw new Finger.Refused("it holds no list");
        View picked = finger.row(list, Integer.parseInt(row[0]), at[0]);
        if (row.length > 1) picked = finger.find(picked, row[1]);
        finger.tap(finger.reach(picked));
        break;
      case "scroll": // the page scrolled until the view (row N of the list) is at its top, as a user's swipe up
        View target = finger.find(at[0]);
        if (!at[1].isEmpty()) target = first(target, v -> v instanceof RecyclerView);
        Finger.refuse(finger.hidden(target));
        boolean scrolled = false;
        if (!at[1].isEmpty()) { // row N of the list
          RecyclerView.LayoutManager rows = ((RecyclerView) target).getLayoutManager();
          if (rows.canScrollVertically() || rows.canScrollHorizontally()) { // a list that scrolls itself shows the row
            Finger.refuse(finger.why(target));
            ((RecyclerView) target).scrollToPosition(Integer.parseInt(at[1]));
            shadowOf(Looper.getMainLooper()).idle();
            scrolled = true;
          }
          target = rows.findViewByPosition(Integer.parseInt(at[1]));
          if (target == null) throw new Finger.Refused("row " + at[1] + " is not laid out" + (scrolled ? "" : " and the list can't scroll"));
        }
        View page = target.getParent() instanceof View ? (View) target.getParent() : null;
        while (page != null && !(page instanceof android.widget.ScrollView || page instanceof androidx.core.widget.NestedScrollView)) {
          page = page.getParent() instanceof View ? (View) page.getParent() : null;
        }
        if (page == null && !scrolled) throw new Finger.Refused("no scroll view holds it");
        if (page == null) break;
        Finger.refuse(finger.why(page));
        int top = 0;
        for (View v = target; v != page; v = (View) v.getParent()) top += v.getTop();
        page.scrollTo(0, top);
        break;
      case "swipe": // a pager turned page by page, or a wheel turned to item N
        View swiped = finger.reach(at[0]);
        note = finger.swipe(swiped, Integer.parseInt(at[1]), at[0]);
        break;
      case "date": // the shown date picker turned to YYYY-MM-DD
        View picker = null;
        for (View w : screens.windows()) if (picker == null) picker = first(w, v -> v instanceof DatePicker);
        if (picker == null) throw new Finger.Refused("no date picker is shown");
        String why = finger.why(picker);
        if (why != null) throw new Finger.Refused("the date picker: " + why);
        java.time.LocalDate date = java.time.LocalDate.parse(p[1]);
        java.time.LocalDate from = day(((DatePicker) picker).getMinDate()), to = day(((DatePicker) picker).getMaxDate());
        if (date.isBefore(from) || date.isAfter(to)) {
          throw new Finger.Refused("the picker greys out the days before " + from + " and after " + to);
        }
        ((DatePicker) picker).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        break;
      case "location": // the phone is at LAT LON (in the country with ISO code CC, which its geocoder knows)
        location(Double.parseDouble(p[1]), p[2]);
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
        int added = Gallery.add(RuntimeEnvironment.getApplication(), new java.io.File(p[1]));
        System.out.println("== photos: " + added + " pictures of " + p[1] + " are in the phone's media store");
        return false;
      case "wait": // real time too, for the app's timers on background threads
        for (long t = 0; t < Long.parseLong(p[1]); t += 100) {
          Thread.sleep(100);
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        break;
      case "restart": // the app's screens are closed (destroyed), and the launcher starts again on the same app data
        System.out.println("== restart");
        screens.finishAll();
        screens.launchMain();
        received();
        return false;
      case "shot":
        screens.shot(p[1]);
        return false;
      default:
        throw new IllegalArgumentException("unknown action: " + line);
    }
    return true;
  }

  /** The phone's location (GPS and network) is there; its geocoder knows the place is in that country. */
  private static void location(double latitude, String rest) {
    String[] lc = rest.split("\\s+");
    LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
      Location here = new Location(provider);
      here.setLatitude(latitude);
      here.setLongitude(Double.parseDouble(lc[0]));
      here.setAccuracy(10);
      here.setTime(System.currentTimeMillis());
      shadowOf(manager).setProviderEnabled(provider, true);
      shadowOf(manager).setLastKnownLocation(provider, here);
      shadowOf(manager).simulateLocation(here);
    }
    if (lc.length > 1) PhoneGeocoder.place(latitude, Double.parseDouble(lc[0]), lc[1]);
    System.out.println("== the phone is at " + latitude + ", " + lc[0] + (lc.length > 1 ? " (" + lc[1] + ")" : ""));
  }

  /** The slider set to N as a finger's drag sets it: its listener hears the change as the user's. */
  public static void dragTo(SeekBar bar, int progress) {
    ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
        ClassParameter.from(int.class, progress),
        ClassParameter.from(boolean.class, true),
        ClassParameter.from(boolean.class, false));
  }

  /** The day of a time (ms) on the phone's clock. */
  private static java.time.LocalDate day(long ms) {
    return java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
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

  /** Prints what the stand-ins received since the last action, and what a shown web view was given to load. */
  private void received() {
    if (StubServer.server != null) {
      List<VendorServer.Request> requests = StubServer.server.requests();
      for (; requestsShown < requests.size(); requestsShown++) {
        VendorServer.Request r = requests.get(requestsShown);
        List<String> sent = new ArrayList<>();
        for (String h : new String[] {"Authorization", "Lang"}) if (r.headers.get(h) != null) sent.add(h + ": " + r.headers.get(h));
        System.out.println("  (server) " + r.method + " " + r.path + (r.query == null ? "" : "?" + r.query)
            + (sent.isEmpty() ? "" : " [" + String.join(", ", sent) + "]")
            + (r.body.isEmpty() ? "" : " " + r.body.replaceAll("([A-Za-z0-9+/%\\\\]{24})[A-Za-z0-9+/%\\\\]{76,}=*(%3D)*", "$1...")));
      }
    }
    if (StubServer.device != null) {
      List<String> commands = StubServer.device.commands();
      for (; commandsShown < commands.size(); commandsShown++) System.out.println("  (device) " + commands.get(commandsShown));
    }
    List<View> webs = new ArrayList<>();
    for (View w : screens.anyShown() ? screens.windows() : new ArrayList<View>()) Finger.collect(w, v -> v instanceof android.webkit.WebView, webs);
    for (View v : webs) {
      org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) v);
      String given = web.getLastLoadDataWithBaseURL() != null ? "data (base " + web.getLastLoadDataWithBaseURL().baseUrl + ") "
          + web.getLastLoadDataWithBaseURL().data : web.getLastLoadData() != null ? "data " + web.getLastLoadData().data : web.getLastLoadedUrl();
      if (given != null && !given.equals(loaded.put((android.webkit.WebView) v, given))) {
        System.out.println("  (web view) loads " + given.replaceAll("\\s*\n\\s*", " "));
      }
    }
  }
}

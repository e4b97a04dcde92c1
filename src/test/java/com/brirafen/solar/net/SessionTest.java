/*
 * Robolectric tests of the HTTP layer against a VendorServer that answers each path from a JSON
 * map in a temporary file. serve() starts it on a free port and points the app at it through
 * solar.host, and stop() undoes both after each test. Calls are made as the screens make them: an
 * HttpObserver with its dialog off subscribes, then the helpers alternate real sleeps with idling
 * the main looper until an outcome arrives. The tests cover the session-expired and maintenance
 * codes, the headers on each request, and how the envelope's code and data reach onSuccess or
 * onError. They also cover a loading dialog that goes away when its screen pauses.
 */
package com.brirafen.solar.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.api3.AccountApi;
import app.api3.PlantApi;
import app.download.cache.UserSession;
import com.android.module_core.common.MyPreference;
import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxBus;
import com.brirafen.solar.model.entity.LocationEntity;
import com.brirafen.solar.model.entity.UserEntity;
import io.reactivex.Observable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import com.brirafen.solar.start.AppTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.VendorServer;

/**
 * The server's session-expired and maintenance answers, and the headers every request carries; the envelope's
 * codes and how its data (a list, an object or none) reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTest {
  /**
   * Null until serve() runs; stop() checks it before stopping.
   */
  private VendorServer server;

  private void serve(String json) throws Exception {
    File data = File.createTempFile("vendor", ".json");
    Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    // Port 0 picks a free port; url() gives the address the app then reads from solar.host.
    server = VendorServer.start(0, data, null);
    System.setProperty("solar.host", server.url());
  }

  @After
  public void stop() {
    if (server != null) server.stop();
    // Clearing the property keeps later tests from pointing at a stopped server.
    System.clearProperty("solar.host");
  }

  /** Asks for the user's info as the screens do, and waits for the answer on the main thread. */
  private AtomicReference<Object> askUserInfo() throws Exception {
    // Holds "ok" on success or the integer code on error, and stays null if neither arrives within
    // the wait.
    AtomicReference<Object> outcome = new AtomicReference<>();
    HttpObserver<String> observer = new HttpObserver<String>() {
      @Override public void onSuccess(String result) { outcome.set("ok"); }
      @Override public void onError(int code, String msg) { outcome.set(code); }
    };
    // Turns off the observer's loading dialog so these requests show none.
    observer.isShowDialog = false;
    new AccountApi().getUserInfo().subscribe(observer);
    // The answer arrives from another thread and is delivered on the main looper, so each 50 ms
    // sleep is paired with advancing the looper, for at most 100 rounds or about 5 seconds.
    for (int i = 0; i < 100 && outcome.get() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    // A final idle runs whatever the callback posted, such as the broadcast and its receiver in
    // the expired-session test.
    shadowOf(Looper.getMainLooper()).idle();
    return outcome;
  }

  /** Calls as the screens do; the outcome is what onSuccess got, or "code message" from onError / "fail label". */
  private <T> Object answer(Observable<T> call) throws Exception {
    // Keeps the result object itself, so tests can inspect entities and lists. Errors become "code
    // message" and failures become "fail label".
    AtomicReference<Object> outcome = new AtomicReference<>();
    HttpObserver<T> observer = new HttpObserver<T>() {
      @Override public void onSuccess(T result) { outcome.set(result); }
      @Override public void onError(int code, String msg) { outcome.set(code + " " + msg); }
      @Override public void onFail(String label) { outcome.set("fail " + label); }
    };
    observer.isShowDialog = false;
    call.subscribe(observer);
    for (int i = 0; i < 100 && outcome.get() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    shadowOf(Looper.getMainLooper()).idle();
    return outcome.get();
  }

  @Test
  public void expiredSessionLogsOut() throws Exception {
    // Code 998 on user info must reach onError, broadcast brirafen.login.error and leave the user
    // logged out.
    serve("{\"/api/user/userInfo\": {\"code\": 998, \"message\": \"expired\"}}");
    // The saved token makes the session logged in beforehand, so isLoggedIn being false afterwards
    // shows the logout.
    UserSession.Companion.saveToken("t-1");
    assertEquals(998, askUserInfo().get());
    assertTrue("session-expired broadcast", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> "brirafen.login.error".equals(i.getAction())));
    assertFalse("the receiver logged out", UserSession.Companion.isLoggedIn());
  }

  @Test
  public void maintenanceCodeReachesTheScreensNotice() throws Exception {
    serve("{\"/api/user/userInfo\": {\"code\": 1017, \"data\": {\"startTimeStamp\": 1765800000000}}}");
    AtomicReference<Object> posted = new AtomicReference<>();
    // Listens on RxBus under that key for a String; the notice posted there must carry the
    // maintenance start timestamp.
    RxBus.getInstance().toObservable(10000001, String.class).subscribe(posted::set);
    assertEquals(1017, askUserInfo().get());
    assertNotNull("maintenance notice posted", posted.get());
    assertTrue(posted.get().toString(), posted.get().toString().contains("1765800000000"));
  }

  @Test
  public void requestsCarryTokenLanguageAndSource() throws Exception {
    // Data given as a JSON string counts as success, so onSuccess runs and the recorded request
    // can be read.
    serve("{\"/api/user/userInfo\": {\"data\": \"{}\"}}");
    UserSession.Companion.saveToken("t-2");
    MyPreference.Companion.getInstance().setLang("en");
    assertEquals("ok", askUserInfo().get());
    VendorServer.Request request = server.requests("/api/user/userInfo").get(0);
    // The token goes into Authorization as saved, the language preference into lang, and source is
    // ANDROID.
    assertEquals("t-2", header(request, "Authorization"));
    assertEquals("en", header(request, "lang"));
    assertEquals("ANDROID", header(request, "source"));
  }

  @Test
  public void theEnvelopesCodeAndDataDecideWhatTheCallerGets() throws Exception {
    serve("{\"/api/user/userInfo\": {\"data\": \"plain text\"}, \"/api/user/userDetail\": {\"data\": {\"id\": \"u1\", \"token\": \"t-3\"}},"
        + " \"/api/plant/plantLocations\": {\"data\": [{\"name\": \"Kenya\"}, {\"name\": \"Chile\"}]}}");
    // A data string reaches onSuccess unchanged, an object becomes the UserEntity, and an array
    // becomes a list of LocationEntity in server order.
    assertEquals("text is handed on as sent", "plain text", answer(new AccountApi().getUserInfo()));
    UserEntity user = (UserEntity) answer(new AccountApi().getUserDetail());
    assertEquals("u1", user.getId());
    assertEquals("t-3", user.getToken());
    List<?> list = (List<?>) answer(new PlantApi().getPlantLocations());
    assertEquals(2, list.size());
    assertEquals("Chile", ((LocationEntity) list.get(1)).getName());

    // A non-success code sends the call to onError with the server's code and message, even though
    // data is present.
    server.answer("/api/user/userDetail", "{\"code\": 400, \"message\": \"Account disabled\", \"data\": {\"id\": \"u1\"}}");
    assertEquals("another code goes to the error path with the server's message", "400 Account disabled",
        answer(new AccountApi().getUserDetail()));

    // With an empty envelope each call still succeeds, getting an empty string, an entity whose id
    // is null, or an empty list, depending on its type.
    for (String path : new String[] {"/api/user/userInfo", "/api/user/userDetail", "/api/plant/plantLocations"}) server.answer(path, "{}");
    assertEquals("no data: empty text", "", answer(new AccountApi().getUserInfo()));
    assertEquals("no data: an empty entity", null, ((UserEntity) answer(new AccountApi().getUserDetail())).getId());
    assertEquals("no data: an empty list", 0, ((List<?>) answer(new PlantApi().getPlantLocations())).size());
  }

  @Test
  public void aCallEndedByItsScreenPausingTakesItsLoadingAway() {
    org.robolectric.android.controller.ActivityController<com.android.module_core.ui.HtmlActivity> screen =
        org.robolectric.Robolectric.buildActivity(com.android.module_core.ui.HtmlActivity.class).setup();
    // Observable.never() never ends by itself, so only the lifecycle binding can end it;
    // subscribing a default HttpObserver shows the loading dialog.
    Observable.never().as(com.android.module_core.util.rx.RxLifecycleUtil.bindLifecycle(screen.get()))
        .subscribe(new HttpObserver<Object>() {
          @Override public void onSuccess(Object result) { }
        });
    assertTrue("loading shown", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    // Pausing the screen ends the bound call, and that must dismiss the dialog.
    screen.pause();
    assertFalse("loading gone", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
  }

  private static String header(VendorServer.Request request, String name) {
    // Matches the header name ignoring case and returns null when it is absent.
    return request.headers.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(name))
        .map(java.util.Map.Entry::getValue).findFirst().orElse(null);
  }
}

/*
 * Robolectric tests of push handling that call PushMessageReceiver.onReceive directly with JPush
 * action intents, run pending work, and read what the application started or showed. tapped()
 * delivers a notification-opened intent and returns the activity it started. The notification test
 * needs no main screen. The custom message test starts the main screen first, because the
 * maintenance notice is a dialog, and then checks that a delivered registration id is stored in
 * preferences.
 */
package com.brirafen.solar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.jpush.android.api.JPushInterface;
import com.android.module_core.common.MyPreference;
import com.android.module_core.dialog.CheckSystemRepairDialog;
import com.brirafen.solar.receiver.PushMessageReceiver;
import com.brirafen.solar.start.Screens;
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity;
import com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity;
import com.brirafen.solar.ui.rescue.activity.MessageDetailActivity;
import com.brirafen.solar.ui.rescue.activity.MessageHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Push (the JPush stand-in hands its intents to the app's receiver): notification taps, the maintenance notice, the registration id. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends LoggedInTest {
  /**
   * The receiver runs with the application as its context, so started activities are read from the
   * application's shadow.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  private void deliver(String action, String extraKey, String value) {
    new PushMessageReceiver().onReceive(app, new Intent(action).putExtra(extraKey, value));
    // Running the pending work makes any started activity or dialog visible to the assertions.
    Screens.idle();
  }

  private Intent tapped(String extras) {
    deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extras);
    // getNextStartedActivity takes the intent, so each tap's result is read separately.
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void tappingANotificationOpensWhatItPointsTo() {
    // Trace: forwardPath 0 opens the message detail with forwardId "m7". Path 1 opens the repair
    // message with type ALARM, and path 3 with type REPAIR.
    Intent detail = tapped("{\"forwardId\": \"m7\", \"forwardPath\": 0}");
    assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("m7", detail.getStringExtra(MessageDetailActivity.Companion.getMessageIdExtraKey()));
    // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
    assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    Intent alarm = tapped("{\"forwardId\": \"r1\", \"forwardPath\": 1}");
    assertEquals(RepairMessageActivity.class.getName(), alarm.getComponent().getClassName());
    assertEquals("r1", alarm.getStringExtra(RepairMessageActivity.Navigator.getExtraKey()));
    assertEquals(RepairListActivity.ALARM, alarm.getIntExtra(RepairListActivity.typeExtraKey, -1));
    assertEquals(RepairListActivity.REPAIR, tapped("{\"forwardId\": \"r2\", \"forwardPath\": 3}")
        .getIntExtra(RepairListActivity.typeExtraKey, -1));

    // A payload with id and type "1" opens the detail for that id, while type "2" opens the
    // message centre.
    Intent byId = tapped("{\"id\": \"m9\", \"type\": \"1\"}");
    assertEquals("m9", byId.getStringExtra(MessageDetailActivity.Companion.getMessageIdExtraKey()));
    assertEquals(MessageHomeActivity.class.getName(), tapped("{\"id\": \"m9\", \"type\": \"2\"}").getComponent().getClassName());
    // A payload that is not valid JSON still opens the message centre.
    assertEquals("bad payload", MessageHomeActivity.class.getName(), tapped("{forwardPath").getComponent().getClassName());
  }

  @Test
  public void customMessageWithDataShowsTheMaintenanceNoticeAndTheRegistrationIdIsKept() throws Exception {
    start("{}", "A");
    // The message's data field is itself a JSON string holding a start and an end timestamp, so
    // its quotes are escaped once for the inner JSON and once for Java.
    deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
        "{\"data\":\"{\\\"startTimeStamp\\\":1765800000000,\\\"endTimeStamp\\\":1765807200000}\"}");
    until(() -> ShadowDialog.getLatestDialog() instanceof CheckSystemRepairDialog);
    assertTrue(ShadowDialog.getLatestDialog() instanceof CheckSystemRepairDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    deliver(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "reg-42");
    // The registration id is kept in preferences under the REGISTRATION_ID key.
    assertEquals("reg-42", MyPreference.Companion.getInstance().getPreferenceData(app, MyPreference.Companion.getREGISTRATION_ID()));
  }
}

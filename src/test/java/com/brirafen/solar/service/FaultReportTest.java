/*
 * Robolectric tests of the fault report form, run against the stubbed server. They cover three
 * ways in: from a report's detail for editing, from an alarm entity, and as a blank form. Each
 * saves a token first, builds every next screen from the intent the previous one started, and
 * waits for the form to fill before acting. An edit must go to repairOrderUpdate and a new report
 * to repairOrderSubmit. The blank-form test checks the order in which the required fields are
 * asked for, through toasts.
 */
package com.brirafen.solar.service;

import static com.brirafen.solar.service.ServiceUi.text;
import static com.brirafen.solar.service.ServiceUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.download.cache.UserSession;
import com.brirafen.solar.R;
import com.brirafen.solar.dialog.location.LocationPickerDialog;
import com.brirafen.solar.model.entity.WarringListEntity;
import com.brirafen.solar.start.ServedTest;
import com.brirafen.solar.ui.all.activity.mine.NegativeReportActivity;
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity;
import com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A fault report (warranty order): edited from its detail, or started from an alarm. */
@RunWith(RobolectricTestRunner.class)
public class FaultReportTest extends ServedTest {
  /**
   * A single JSON member without braces, so tests wrap it in {}. Report r1 has one stored file,
   * f7, and gives country and city but no province.
   */
  private static final String REPORT = "\"/api/repair/fedNegativePre\": {\"data\": {\"id\": \"r1\", \"subject\": \"No output\", \"deviceSn\": \"HX01\","
      + " \"plantId\": \"p1\", \"plantName\": \"Roof\", \"description\": \"Dead since Monday\", \"handleStatus\": 0, \"countryId\": \"c1\","
      + " \"countryName\": \"Norway\", \"cityName\": \"Oslo\", \"deviceAddress\": \"Main St 1\","
      + " \"feedBackFile\": [{\"fileUrl\": \"{{host}}/files/a.png\", \"fileId\": \"f7\"}], \"handleLogVOS\": [], \"feedBackUpdateRecordVOS\": []}}";

  @Test
  public void reportIsEditedFromItsDetailKeepingItsFiles() throws Exception {
    serve("{" + REPORT + "}");
    // The token is saved before any screen is built, as in every test here.
    UserSession.Companion.saveToken("t-1");
    Intent intent = new Intent().putExtra(RepairMessageActivity.EXTRA_ID, "r1")
        .putExtra(RepairListActivity.typeExtraKey, RepairListActivity.warrantyType);
    RepairMessageActivity detail = Robolectric.buildActivity(RepairMessageActivity.class, intent).setup().get();
    // Waits until the detail screen has loaded the report and shows its subject as the title.
    until(() -> text(detail, R.id.tv_title).equals("No output"));
    detail.findViewById(R.id.iv_title_right).performClick();
    // The detail's right title icon starts the edit form with this report.
    NegativeReportActivity report = Robolectric.buildActivity(NegativeReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    until(() -> text(report, R.id.ev_dev_sn).equals("HX01"));
    assertEquals("HX01", text(report, R.id.ev_dev_sn));
    // An existing report's serial field is disabled.
    assertFalse("the device of a report stays", report.findViewById(R.id.ev_dev_sn).isEnabled());
    // The location joins the names with "/"; REPORT gives no province, so only two parts appear,
    // where the alarm test shows three.
    assertEquals("Norway/Oslo", text(report, R.id.tv_choose_location));

    ((TextView) report.findViewById(R.id.ev_title)).setText("No output at noon");
    report.findViewById(R.id.tv_submit).performClick();
    until(report::isFinishing);
    JsonObject sent = server.requests("/api/repair/repairOrderUpdate").get(0).json();
    assertEquals("r1", sent.get("id").getAsString());
    assertEquals("No output at noon", sent.get("subject").getAsString());
    // The stored file goes back by its id, f7, so it is kept without being uploaded again.
    assertEquals("f7", sent.getAsJsonArray("coverFileIds").get(0).getAsString());
    assertTrue(server.requests("/api/repair/repairOrderSubmit").isEmpty());
  }

  @Test
  public void reportFromAnAlarmTakesTheDevicesLocationAndUploadsAPhotoFirst() throws Exception {
    // plantPo supplies the device's location, and uploadFile answers the photo upload with id f9.
    serve("{\"/api/repair/plantPo\": {\"data\": {\"countryId\": \"c1\", \"countryName\": \"Norway\", \"provinceName\": \"Viken\","
        + " \"cityName\": \"Drammen\", \"address\": \"Dock 4\"}},"
        + " \"/api/app/uploadFile\": {\"data\": [{\"fileId\": \"f9\", \"fileUrl\": \"{{host}}/files/p.png\"}]}}");
    UserSession.Companion.saveToken("t-1");
    // The alarm entity is parsed with Gson; buttonAuthorityTag is given as an empty array.
    WarringListEntity alarm = new Gson().fromJson("{\"deviceSn\": \"HX02\", \"plantId\": \"p2\", \"plantName\": \"Barn\","
        + " \"warnCode\": \"F12\", \"warringName\": \"Grid lost\", \"buttonAuthorityTag\": []}", WarringListEntity.class);
    // A bare Activity is built only to call startWithEntity from it.
    Activity alarms = Robolectric.buildActivity(Activity.class).setup().get();
    NegativeReportActivity.Companion.startWithEntity(alarms, alarm);
    NegativeReportActivity report = Robolectric.buildActivity(NegativeReportActivity.class,
        shadowOf(alarms).getNextStartedActivity()).setup().get();
    until(() -> text(report, R.id.tv_choose_location).equals("Norway/Viken/Drammen"));
    // The device serial reaches plantPo as a form field, not as JSON.
    assertEquals("HX02", server.requests("/api/repair/plantPo").get(0).form().get("deviceSn"));
    assertEquals("Norway/Viken/Drammen", text(report, R.id.tv_choose_location));
    assertEquals("Dock 4", text(report, R.id.ev_location));
    assertTrue("the alarm's code and name describe the fault", text(report, R.id.ev_value).contains("F12") && text(report, R.id.ev_value).contains("Grid lost"));

    // A three-byte file in the cache directory is handed to the form as picture 0.
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    report.upFile(0, photo);
    report.findViewById(R.id.tv_submit).performClick();
    until(() -> !server.requests("/api/repair/repairOrderSubmit").isEmpty());
    JsonObject sent = server.requests("/api/repair/repairOrderSubmit").get(0).json();
    assertEquals("HX02", sent.get("deviceSn").getAsString());
    assertEquals("p2", sent.get("plantId").getAsString());
    assertEquals("Dock 4", sent.get("deviceAddress").getAsString());
    // The photo reaches the submit body by its upload id, f9, under files.
    assertEquals("f9", sent.getAsJsonArray("files").get(0).getAsString());
  }

  /**
   * Opening the picker's city tab asks the server again for the province's children.
   */
  @Test
  public void theCityTabOfTheLocationPickerAsksForTheCitiesOfTheProvince() throws Exception {
    serve("{\"/api/repair/plantPo\": {\"data\": {\"countryId\": \"c1\", \"countryName\": \"Norway\", \"provinceId\": \"p1\","
        + " \"provinceName\": \"Viken\", \"cityId\": \"t1\", \"cityName\": \"Drammen\"}}}");
    UserSession.Companion.saveToken("t-1");
    WarringListEntity alarm = new Gson().fromJson("{\"deviceSn\": \"HX02\", \"buttonAuthorityTag\": []}", WarringListEntity.class);
    Activity alarms = Robolectric.buildActivity(Activity.class).setup().get();
    NegativeReportActivity.Companion.startWithEntity(alarms, alarm);
    NegativeReportActivity report = Robolectric.buildActivity(NegativeReportActivity.class,
        shadowOf(alarms).getNextStartedActivity()).setup().get();
    until(() -> text(report, R.id.tv_choose_location).equals("Norway/Viken/Drammen"));
    report.findViewById(R.id.tv_choose_location).performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof LocationPickerDialog);
    // Viken has no cities yet, so the city tab asks for them again.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_check3).performClick();
    // The second locationChildren request is the one the city tab made; its id must be the
    // province's, p1.
    until(() -> server.requests("/api/app/locationChildren").size() == 2);
    assertEquals("p1", server.requests("/api/app/locationChildren").get(1).json().get("id").getAsString());
  }

  @Test
  public void aReportNeedsDeviceTitleAndDescriptionInThatOrder() throws Exception {
    // No answers are served, because every submit here is meant to stop before any request.
    serve("{}");
    UserSession.Companion.saveToken("t-1");
    NegativeReportActivity report = Robolectric.buildActivity(NegativeReportActivity.class).setup().get();
    report.findViewById(R.id.tv_submit).performClick();
    // The toasts come in order, serial first, then title, then description: each tap fills one
    // more field and moves to the next message.
    assertEquals(report.getString(R.string.view_report_sn_hint), toast());
    ((TextView) report.findViewById(R.id.ev_dev_sn)).setText("HX03");
    report.findViewById(R.id.tv_submit).performClick();
    assertEquals(report.getString(R.string.view_report_title_hint), toast());
    ((TextView) report.findViewById(R.id.ev_title)).setText("Fan");
    report.findViewById(R.id.tv_submit).performClick();
    assertEquals(report.getString(R.string.view_report_content_hint), toast());
    // Gives any delayed submission time to run before asserting that none was sent.
    pump(200);
    assertTrue(server.requests("/api/repair/repairOrderSubmit").isEmpty());
  }
}

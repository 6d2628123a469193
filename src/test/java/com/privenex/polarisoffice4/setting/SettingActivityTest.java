/*
 * Robolectric tests that drive the settings screen in two ways: through the launcher and viewer as
 * a user would reach it, or directly with a version extra as the update flow does. They check
 * which rows each build lists, what tapping a row starts or changes, and how the update popups
 * react to broadcasts and to a bound service. The static PLProject.COMPANY_2 picks the build; a
 * test sets it before opening the screen, and tearDown puts it back. The update tests bind a
 * SlowUpdateService whose latch lets a test hold the screen's progress thread until the download
 * popup exists.
 */
package com.privenex.polarisoffice4.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.update.UpdateService;
import com.privenex.filemanager.database.recent.RecentFileManager;
import com.privenex.polarisoffice4.OfficeProductInfo;
import com.privenex.polarisoffice4.OfficeWebView;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.viewer.ViewerActivity;
import com.privenex.porting.PLProject;
import com.privenex.polarisoffice4.InterfaceManager;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

  /**
   * Runs after each test so that a test switching to the app build does not leave that static
   * choice to the next test; the SDK build is the state the first test expects.
   */
  @After
  public void tearDown() {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_SDK;
  }

  /** The settings screen as the viewer opens it from its menu. */
  private static SettingActivity openFromViewer() throws Exception {
    InterfaceManager.releaseInstance(); // no SDK interface (and so no CID) left by earlier tests
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    // A small file with a .hwp name and a short ASCII body is written on external storage, so the
    // launcher has a real path to open.
    File doc = new File(Environment.getExternalStorageDirectory(), "notice.hwp");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "HWP Document File".getBytes("US-ASCII"));
    Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class)
        .putExtra("INTCMD", 0).putExtra("key_filename", doc.getPath()); // as OfficeAPI.OpenDocument
    // Each screen is built from the intent its predecessor started, launcher to viewer to
    // settings, so the settings screen receives exactly the intent the viewer's menu sends.
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, open).setup().get();
    ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    viewer.onSettingActivity();
    return Robolectric.buildActivity(SettingActivity.class, shadowOf(viewer).getNextStartedActivity()).setup().get();
  }

  /**
   * Turns each adapter item's title resource into its displayed string, in list order, so tests
   * can compare the visible rows; the cast assumes every item is a SettingItem.
   */
  private static List<String> rows(SettingActivity settings) {
    List<String> rows = new ArrayList<>();
    ListView list = settings.findViewById(CMR.id.cm_setting_list);
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      rows.add(settings.getString(((SettingItem) list.getAdapter().getItem(i)).m_nTitleId));
    return rows;
  }

  /**
   * The title must be among the rows of the current build, since the position comes from indexOf
   * on the displayed titles.
   */
  private static void tap(SettingActivity settings, int titleId) {
    ListView list = settings.findViewById(CMR.id.cm_setting_list);
    int pos = rows(settings).indexOf(settings.getString(titleId));
    shadowOf(list).performItemClick(pos);
  }

  /**
   * Runs with the SDK build set by tearDown, which lists exactly these three rows in this order.
   */
  @Test
  public void theSdkBuildOffersTheApplicationRowsAndOpensTheOpenSourceNotice() throws Exception {
    SettingActivity settings = openFromViewer();
    assertEquals(List.of(settings.getString(CMR.string.cm_setting_category_application),
        settings.getString(CMR.string.cm_setting_about), settings.getString(CMR.string.cm_setting_open_source)), rows(settings));

    tap(settings, CMR.string.cm_setting_open_source);
    Intent web = shadowOf(settings).getNextStartedActivity();
    assertEquals(OfficeWebView.class.getName(), web.getComponent().getClassName());
    assertEquals(settings.getString(CMR.string.po_url_open_source), web.getStringExtra("key_web_url"));

    // The back key is passed straight to onKeyUp, and the result code it sets is then read from
    // the shadow.
    settings.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
  }

  @Test
  public void theAppBuildTogglesThePreferencesAndClearsTheRecentFiles() throws Exception {
    // Set before the screen is opened, so the viewer and settings are created as the app build,
    // which adds the backup row.
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_APK;
    SettingActivity settings = openFromViewer(); // the viewer's document is now a recent file
    assertTrue(rows(settings).contains(settings.getString(CMR.string.cm_setting_create_backup)));

    // Preference 12 starts false and becomes true after one tap on the backup row. Preference 13
    // is read with a default of true and is false after the show-extension tap, so each tap flips
    // its stored value.
    RuntimeConfig config = RuntimeConfig.getInstance();
    assertFalse(config.getBooleanPreference(settings, 12, false));
    tap(settings, CMR.string.cm_setting_create_backup);
    assertTrue(config.getBooleanPreference(settings, 12, false));
    tap(settings, CMR.string.cm_setting_show_ext);
    assertFalse(config.getBooleanPreference(settings, 13, true));

    // Opening the document through the viewer recorded it, so the recent list starts non-empty.
    assertFalse(RecentFileManager.getInstance().isEmpty(settings));
    tap(settings, CMR.string.cm_setting_clear_recent);
    AlertDialog clear = (AlertDialog) ShadowDialog.getLatestDialog(); // the tap's showDialog(700)
    assertTrue(clear.isShowing());
    clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work posted by the positive button before the list is checked again.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(RecentFileManager.getInstance().isEmpty(settings));
  }

  /** The app build's About opens the product info with the engine version, and the licence row opens its page. */
  @Test
  public void theAppBuildOpensAboutAndTheLicenceAgreement() throws Exception {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_APK;
    SettingActivity settings = openFromViewer();
    tap(settings, CMR.string.cm_setting_about);
    // The product info screen is built from the intent that the About tap started, so it shows the
    // version that settings passes on.
    OfficeProductInfo about = Robolectric.buildActivity(OfficeProductInfo.class, shadowOf(settings).getNextStartedActivity())
        .setup().get();
    assertEquals("version " + about.getString(CMR.string.engine_version),
        ((TextView) about.findViewById(CMR.id.tv_about_version)).getText().toString());

    tap(settings, CMR.string.cm_setting_eula);
    Intent web = shadowOf(settings).getNextStartedActivity();
    assertEquals(OfficeWebView.class.getName(), web.getComponent().getClassName());
    assertEquals(settings.getString(CMR.string.po_url_eula), web.getStringExtra("key_web_url"));
  }

  /** The update service with a download that runs until it is stopped; its progress thread goes on once the popup shows. */
  public static class SlowUpdateService extends UpdateService {
    /**
     * Starts at one; a single countDown releases any waiting toString, and if it never comes each
     * wait ends after five seconds.
     */
    final CountDownLatch shown = new CountDownLatch(1);

    @Override
    public void downloadProcess() {
      // No file is fetched; only the running flag is raised, so the download never ends by itself
      // and the last test can see whether leaving clears it.
      mThreadStatus = true;
    }

    @Override
    public String toString() { // the screen's progress thread names the service first
      try {
        // An interrupt ends the wait early and is ignored, and the name is returned either way.
        shown.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
      }
      return super.toString();
    }
  }

  /** The settings screen as an editor opens it, bound to {@code service} when it checks for updates. */
  private static ActivityController<SettingActivity> openForUpdate(UpdateService service) {
    Application app = RuntimeEnvironment.getApplication();
    if (service != null)
      shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class), service.new UpdateBinder());
    return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)
        .putExtra("key_version", app.getString(CMR.string.engine_version))).setup();
  }

  /** Checks for updates as the update row does (the row is off in this build) and accepts the newer build offered. */
  private static AlertDialog acceptDownload(SettingActivity settings) {
    settings.showDialog(400); // the check's popup
    // Starts the check with the current engine version; the idle that follows lets the screen
    // finish what it posts.
    settings.onUpdateApk(settings.getString(CMR.string.engine_version));
    shadowOf(Looper.getMainLooper()).idle();
    // The broadcast with a newer version string stands in for the service's report, and the popup
    // it raises is the newest dialog, whose positive button accepts the download.
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UpdateService.DOCMASTER_UPDATE_AVAILABE).putExtra("NEW_VERSION", "4.0.2124.01"));
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the download popup is laid out
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Polls up to 100 times with a 20 ms sleep each, about two seconds, idling the main looper so
   * that text posted from the progress thread is applied. It returns quietly when time runs out
   * and leaves the failure to the caller's assertions.
   */
  private static void awaitShown(TextView view) throws InterruptedException {
    for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The update service's report of a finished download opens the installer on its file; only this app can send it. */
  @Test
  public void aFinishedDownloadOpensTheInstallerAndIsTakenFromThisAppAlone() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SettingActivity settings = openForUpdate(null).get();
    settings.showDialog(400); // the update check's popup
    // Only a file name is sent; the installer intent must carry the APK MIME type and a data path
    // ending in that name.
    app.sendBroadcast(new Intent(UpdateService.DOCMASTER_DOWNLOAD_COMPLETE).putExtra(UpdateService.APK_FILE_NAME_FOR_INSTALL, "Office.apk"));
    shadowOf(Looper.getMainLooper()).idle();
    Intent install = shadowOf(settings).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertTrue(install.getData().getPath().endsWith("/Office.apk"));

    // Every receiver registered for the completion action must have the not-exported bit set, and
    // exactly one such receiver may exist.
    int receivers = 0;
    for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers())
      if (r.getIntentFilter().hasAction(UpdateService.DOCMASTER_DOWNLOAD_COMPLETE)) {
        assertEquals(Context.RECEIVER_NOT_EXPORTED, r.flags & Context.RECEIVER_NOT_EXPORTED);
        receivers++;
      }
    assertEquals(1, receivers);
  }

  /** The download popup shows the download's progress. */
  @Test
  public void theDownloadPopupShowsTheProgress() throws Exception {
    // The latch is released only after the popup has been fetched, so the progress thread starts
    // filling it after it is laid out.
    SlowUpdateService service = new SlowUpdateService();
    ActivityController<SettingActivity> controller = openForUpdate(service);
    AlertDialog popup = acceptDownload(controller.get());
    service.shown.countDown();
    TextView message = popup.findViewById(CMR.id.po_progress_message);
    awaitShown(message);
    assertEquals(popup.getContext().getString(CMR.string.fm_msg_progress_web_download), message.getText().toString());
    assertEquals(View.VISIBLE, popup.findViewById(CMR.id.po_progress_bar).getVisibility());
    // Destroying the screen ends the download so the progress thread does not outlive the test.
    controller.pause().stop().destroy();
  }

  /** Leaving the screen during a download lets the update service go and ends the progress thread. */
  @Test
  public void leavingDuringADownloadReleasesTheUpdateService() throws Exception {
    SlowUpdateService service = new SlowUpdateService();
    // Released before the screen opens, so the progress thread is not held and begins polling at
    // once.
    service.shown.countDown();
    ActivityController<SettingActivity> controller = openForUpdate(service);
    AlertDialog popup = acceptDownload(controller.get());
    awaitShown((TextView) popup.findViewById(CMR.id.po_progress_count)); // the progress thread is polling
    Thread progress = null;
    // The progress thread is found by its name among the live threads, so the test can wait for it
    // to end.
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (t.getName().equals("progressDownload") && t.isAlive()) progress = t;

    controller.pause().stop().destroy();
    // Waits at most two seconds for the thread to end after the screen is destroyed.
    progress.join(2000);
    assertFalse(progress.isAlive());
    // downloadProcess raised this flag, so finding it false shows that leaving the screen lowered
    // it. No service connection may remain bound.
    assertFalse(service.mThreadStatus);
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
  }
}

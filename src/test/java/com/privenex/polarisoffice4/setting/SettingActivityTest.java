package com.privenex.polarisoffice4.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMR;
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
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

  @After
  public void tearDown() {
    // COMPANY_2 is static and two tests switch it to the app build. It is reset after every test,
    // so the next test starts as the SDK build.
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_SDK;
  }

  /** The settings screen as the viewer opens it from its menu. */
  private static SettingActivity openFromViewer() throws Exception {
    InterfaceManager.releaseInstance(); // no SDK interface (and so no CID) left by earlier tests
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    // The viewer needs a real file to open, and the later tests need it as a recent file.
    File doc = new File(Environment.getExternalStorageDirectory(), "notice.hwp");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "HWP Document File".getBytes("US-ASCII"));
    Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class)
        .putExtra("INTCMD", 0).putExtra("key_filename", doc.getPath()); // as OfficeAPI.OpenDocument
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, open).setup().get();
    ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    viewer.onSettingActivity();
    // The settings screen is started by the viewer. It is built from that recorded intent, so it
    // gets the same extras the viewer passes.
    return Robolectric.buildActivity(SettingActivity.class, shadowOf(viewer).getNextStartedActivity()).setup().get();
  }

  /**
   * These are the rows' titles in list order. The tests look rows up by title, so their positions
   * are never hard-coded.
   */
  private static List<String> rows(SettingActivity settings) {
    List<String> rows = new ArrayList<>();
    ListView list = settings.findViewById(CMR.id.cm_setting_list);
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      rows.add(settings.getString(((SettingItem) list.getAdapter().getItem(i)).m_nTitleId));
    return rows;
  }

  private static void tap(SettingActivity settings, int titleId) {
    ListView list = settings.findViewById(CMR.id.cm_setting_list);
    // A title not in the list gives -1 here.
    int pos = rows(settings).indexOf(settings.getString(titleId));
    shadowOf(list).performItemClick(pos);
  }

  @Test
  public void theSdkBuildOffersTheApplicationRowsAndOpensTheOpenSourceNotice() throws Exception {
    SettingActivity settings = openFromViewer();
    // The SDK build shows exactly these three rows, in this order.
    assertEquals(List.of(settings.getString(CMR.string.cm_setting_category_application),
        settings.getString(CMR.string.cm_setting_about), settings.getString(CMR.string.cm_setting_open_source)), rows(settings));

    tap(settings, CMR.string.cm_setting_open_source);
    Intent web = shadowOf(settings).getNextStartedActivity();
    assertEquals(OfficeWebView.class.getName(), web.getComponent().getClassName());
    assertEquals(settings.getString(CMR.string.po_url_open_source), web.getStringExtra("key_web_url"));

    // Back is sent through onKeyUp and must leave RESULT_OK for the viewer.
    settings.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
  }

  @Test
  public void theAppBuildTogglesThePreferencesAndClearsTheRecentFiles() throws Exception {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_APK;
    SettingActivity settings = openFromViewer(); // the viewer's document is now a recent file
    assertTrue(rows(settings).contains(settings.getString(CMR.string.cm_setting_create_backup)));

    RuntimeConfig config = RuntimeConfig.getInstance();
    // Preference 12 starts false, and one tap turns it true.
    assertFalse(config.getBooleanPreference(settings, 12, false));
    tap(settings, CMR.string.cm_setting_create_backup);
    assertTrue(config.getBooleanPreference(settings, 12, false));
    tap(settings, CMR.string.cm_setting_show_ext);
    // This is read with a default of true, so false shows the tap stored a value rather than
    // leaving it unset.
    assertFalse(config.getBooleanPreference(settings, 13, true));

    // The list is not empty because of the viewer's document, so the clear below has something to
    // remove.
    assertFalse(RecentFileManager.getInstance().isEmpty(settings));
    tap(settings, CMR.string.cm_setting_clear_recent);
    AlertDialog clear = (AlertDialog) ShadowDialog.getLatestDialog(); // the tap's showDialog(700)
    assertTrue(clear.isShowing());
    clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // This lets the work posted by the Yes button run before the list is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(RecentFileManager.getInstance().isEmpty(settings));
  }

  /** The app build's About opens the product info with the engine version, and the licence row opens its page. */
  @Test
  public void theAppBuildOpensAboutAndTheLicenceAgreement() throws Exception {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_APK;
    SettingActivity settings = openFromViewer();
    tap(settings, CMR.string.cm_setting_about);
    OfficeProductInfo about = Robolectric.buildActivity(OfficeProductInfo.class, shadowOf(settings).getNextStartedActivity())
        .setup().get();
    // The shown text is "version " followed by the engine_version string, with nothing else added.
    assertEquals("version " + about.getString(CMR.string.engine_version),
        ((TextView) about.findViewById(CMR.id.tv_about_version)).getText().toString());

    tap(settings, CMR.string.cm_setting_eula);
    Intent web = shadowOf(settings).getNextStartedActivity();
    assertEquals(OfficeWebView.class.getName(), web.getComponent().getClassName());
    assertEquals(settings.getString(CMR.string.po_url_eula), web.getStringExtra("key_web_url"));
  }
}

package com.privenex.polarisoffice4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.polarisoffice4.viewer.ViewerActivity;
import com.privenex.porting.PLProject;
import com.talsara.madrmagent.Start;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfficeLauncherActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    MyApplication.setCurrentViewer(null); // viewers of earlier tests are never closed
    MyApplication.setCurrentTextEditor(null);
  }

  @After
  public void tearDown() {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_SDK;
    InterfaceManager.releaseInstance();
  }

  private OfficeLauncherActivity launcher(Intent intent) {
    return Robolectric.buildActivity(OfficeLauncherActivity.class, intent).setup().get();
  }

  @Test
  public void shortcutOpensItsFileThroughTheLauncherInTheViewer() throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), "letter.rtf");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "{\\rtf1 Hi}".getBytes("US-ASCII"));
    OfficeLauncherForShortcutActivity shortcut = Robolectric.buildActivity(OfficeLauncherForShortcutActivity.class,
        new Intent(app, OfficeLauncherForShortcutActivity.class).putExtra("key_filename", doc.getPath())).setup().get();
    Intent toLauncher = shadowOf(shortcut).getNextStartedActivity();
    assertEquals(OfficeLauncherActivity.class.getName(), toLauncher.getComponent().getClassName());
    assertTrue(shortcut.isFinishing());

    OfficeLauncherActivity launcher = launcher(toLauncher);
    Intent toViewer = shadowOf(launcher).getNextStartedActivity();
    assertEquals(ViewerActivity.class.getName(), toViewer.getComponent().getClassName());
    assertEquals(doc.getPath(), toViewer.getStringExtra("key_filename"));
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void shortcutToAMissingFileSaysSo() {
    OfficeLauncherForShortcutActivity shortcut = Robolectric.buildActivity(OfficeLauncherForShortcutActivity.class,
        new Intent(app, OfficeLauncherForShortcutActivity.class).putExtra("key_filename", "/mnt/sdcard/gone.docx")).setup().get();
    assertEquals(shortcut.getString(CMR.string.dm_shortcut_not_found),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertNull(shadowOf(shortcut).getNextStartedActivity());
  }

  @Test
  public void sharedContentIsCopiedUnderTheExtensionOfItsMimeTypeAndUnknownTypesAreRefused() throws Exception {
    Uri uri = Uri.parse("content://mail.attachments/42");
    byte[] body = "%PDF-1.4 1 0 obj<</Type /Page>>".getBytes("US-ASCII");
    shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(body));
    OfficeLauncherActivity launcher = launcher(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
        .setClass(app, OfficeLauncherActivity.class));
    Intent toPdf = shadowOf(launcher).getNextStartedActivity();
    assertEquals(PDFViewerActivity.class.getName(), toPdf.getComponent().getClassName());
    File copy = new File(toPdf.getStringExtra("key_filename"));
    assertTrue(copy.getName(), copy.getName().startsWith("download-") && copy.getName().endsWith(".pdf"));
    assertArrayEquals(body, Files.readAllBytes(copy.toPath()));

    launcher = launcher(new Intent(app, OfficeLauncherActivity.class).putExtra("key_filename", "/mnt/sdcard/a.zip"));
    assertNull(shadowOf(launcher).getNextStartedActivity());
    assertEquals(app.getString(CMR.string.dm_file_open_err), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withACidAndNoNetworkTheLicenceCheckStopsAtTheNetworkError() {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEMO; // a build whose config carries a CID
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
      shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
          NetworkInfo.State.DISCONNECTED));
    OfficeLauncherActivity launcher = launcher(new Intent(app, OfficeLauncherActivity.class)
        .putExtra("key_filename", "/mnt/sdcard/a.docx"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(launcher.getString(CMR.string.license_network_error),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertNull(shadowOf(launcher).getNextStartedActivity());
  }
}

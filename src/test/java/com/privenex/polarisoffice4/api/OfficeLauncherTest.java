/*
 * Tests how OfficeAPI hands documents to OfficeLauncher and how the launcher picks the next
 * screen. A plain host activity makes each OfficeAPI call, launch() builds the launcher from the
 * intent the host recorded, and the launcher's own started intents and results are then checked
 * for each case. The cases cover routing by extension, the launcher staying open while the editor
 * runs, template choice for new documents, and the licence check once a CID is set. The SDK
 * interface is released before and after each test because it is shared state.
 */
package com.privenex.polarisoffice4.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import com.privenex.common.define.CMR;
import com.privenex.filemanager.TemplateListActivity;
import com.privenex.office.license.LicenseServer;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.ppt.PPTMainActivity;
import com.privenex.polarisoffice4.ppt.SlideLayoutActivity;
import com.privenex.polarisoffice4.ppt.SlideShowActivity;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.polarisoffice4.viewer.ViewerActivity;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OfficeLauncherTest {
  /**
   * Each OfficeAPI call records an intent to OfficeLauncher on this activity, which launch() then
   * reads.
   */
  private Activity host;

  @Before
  public void setUp() throws Exception {
    InterfaceManager.releaseInstance(); // no SDK interface (and so no CID) left by earlier tests
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    host = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void tearDown() {
    // Released again so that a CID set here does not reach later tests.
    InterfaceManager.releaseInstance();
  }

  /** The launcher that OfficeAPI starts from the host, run to its next screen. */
  private ActivityController<OfficeLauncher> launch() {
    // getNextStartedActivity removes the recorded intent, so each OfficeAPI call pairs with
    // exactly one launch().
    Intent toLauncher = shadowOf(host).getNextStartedActivity();
    assertEquals(OfficeLauncher.class.getName(), toLauncher.getComponent().getClassName());
    return Robolectric.buildActivity(OfficeLauncher.class, toLauncher).setup();
  }

  @Test
  public void openDocumentRoutesEachTypeToItsScreen() {
    // Each row pairs a file name with the screen its extension picks; the upper-case XLS shows
    // that case is ignored, and csv and ppsx show that some types route away from their family's
    // usual editor.
    Object[][] routes = {{"a.docx", WordEditorActivity.class}, {"b.XLS", SheetEditorActivity.class},
        {"c.csv", SheetEditorActivity.class}, {"d.pptx", PPTMainActivity.class}, {"e.ppsx", SlideShowActivity.class},
        {"f.pdf", PDFViewerActivity.class}, {"g.txt", TextEditorActivity.class}, {"h.hwp", ViewerActivity.class}};
    for (Object[] route : routes) {
      OfficeAPI.OpenDocument(host, "/mnt/sdcard/" + route[0], 7);
      // The launcher starts the screen for a result, so it learns when that screen closes.
      ShadowActivity.IntentForResult next = shadowOf(launch().get()).getNextStartedActivityForResult();
      assertEquals(route[0].toString(), ((Class<?>) route[1]).getName(), next.intent.getComponent().getClassName());
      // Every route uses the same request code, whatever the type.
      assertEquals(4116, next.requestCode);
      assertEquals("/mnt/sdcard/" + route[0], next.intent.getStringExtra("key_filename"));
    }
  }

  @Test
  public void anOpenedDocumentsLauncherStaysUntilItsEditorClosesAndThenReportsTheOpen() {
    OfficeAPI.OpenDocument(host, "/mnt/sdcard/b.docx", "/mnt/sdcard/b.drm", 7); // the encrypted open
    // a no-history launcher is finished by the platform as soon as the editor covers it
    assertEquals(0, shadowOf(host).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
    // The plain open must likewise leave FLAG_ACTIVITY_NO_HISTORY off, checked here on the
    // launcher's own intent.
    OfficeAPI.OpenDocument(host, "/mnt/sdcard/a.docx", 7);
    OfficeLauncher launcher = launch().get();
    assertEquals(0, launcher.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
    ShadowActivity.IntentForResult editor = shadowOf(launcher).getNextStartedActivityForResult();
    // The launcher waits while the editor runs and finishes only when the editor's result arrives;
    // even a cancelled editor makes the launcher return RESULT_OK.
    assertFalse(launcher.isFinishing());
    shadowOf(launcher).receiveResult(editor.intent, Activity.RESULT_CANCELED, null); // the editor closes
    assertTrue(launcher.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
  }

  @Test
  public void newDocumentStartsFromTheChosenTemplateOrBlank() {
    OfficeAPI.NewDocument(host, "/mnt/sdcard/new.pptx", 7);
    OfficeLauncher launcher = launch().get();
    ShadowActivity.IntentForResult toTemplates = shadowOf(launcher).getNextStartedActivityForResult();
    assertEquals(TemplateListActivity.class.getName(), toTemplates.intent.getComponent().getClassName());
    // A new .pptx first goes to the template list with content type 5.
    assertEquals(5, toTemplates.intent.getIntExtra("key_content_type", 0));

    // a chosen template opens as a template (INTCMD 2) in the presentation editor
    shadowOf(launcher).receiveResult(toTemplates.intent, Activity.RESULT_OK,
        new Intent().putExtra("key_template_file", "/data/cache/template1.pptx"));
    Intent editor = shadowOf(launcher).getNextStartedActivity();
    assertEquals(PPTMainActivity.class.getName(), editor.getComponent().getClassName());
    assertEquals(2, editor.getIntExtra("INTCMD", -1));
    // The chosen template's path, not the requested new.pptx, becomes the file the editor opens.
    assertEquals("/data/cache/template1.pptx", editor.getStringExtra("key_filename"));

    // the blank entry (no template file) makes a new presentation, which starts at the slide layouts
    shadowOf(launcher).receiveResult(toTemplates.intent, Activity.RESULT_OK, new Intent());
    editor = shadowOf(launcher).getNextStartedActivity();
    assertEquals(SlideLayoutActivity.class.getName(), editor.getComponent().getClassName());
    // The blank choice keeps the requested target path for the new presentation.
    assertEquals("/mnt/sdcard/new.pptx", editor.getStringExtra("key_filename"));

    // cancelling the template list ends the launcher without a result
    shadowOf(launcher).receiveResult(toTemplates.intent, Activity.RESULT_CANCELED, null);
    assertTrue(launcher.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(launcher).getResultCode());
  }

  @Test
  public void newDocumentWithoutExtensionOrOfAnOlderTypeSkipsTheTemplates() {
    // A new .doc goes straight to the word editor with INTCMD 1, not the 2 a template open gets,
    // and no template list is shown.
    OfficeAPI.NewDocument(host, "/mnt/sdcard/new.doc", 7);
    Intent editor = shadowOf(launch().get()).getNextStartedActivity();
    assertEquals(WordEditorActivity.class.getName(), editor.getComponent().getClassName());
    assertEquals(1, editor.getIntExtra("INTCMD", -1));

    // With no extension there is no type to route by, so nothing is started and the launcher just
    // finishes.
    OfficeAPI.NewDocument(host, "/mnt/sdcard/noext", 7);
    OfficeLauncher launcher = launch().get();
    assertNull(shadowOf(launcher).getNextStartedActivity());
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void withACidTheLicenceCheckRunsAndTheRefusalStopsTheOpen() throws Exception {
    // Setting a CID on the SDK interface's user config turns the licence check on for the opens
    // that follow.
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strCID = "CID-1";
    ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
    ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "MOBILE"); // named as on a device
    // The key file is written only inside the try and deleted in finally, so no key is left behind
    // for other tests.
    File key = new File("/data/data/com.talsara.madrmagent/license/licensekey.dat");
    // The server records the requests it receives and is closed when the try ends.
    try (LicenseServer server = new LicenseServer()) {
      refusedWith(CMR.string.license_fail); // no key: the registration fails
      // Without a key the check contacts the server, and the first request it records starts with
      // CONNECT.
      assertTrue(server.requests().get(0), server.requests().get(0).startsWith("CONNECT "));
      key.getParentFile().mkdirs();
      // Garbage bytes give a key file that exists but is refused, which changes the message from
      // license_fail to license_error.
      Files.write(key.toPath(), "garbage".getBytes(StandardCharsets.US_ASCII));
      refusedWith(CMR.string.license_error); // a key file that the engine refuses
    } finally {
      key.delete();
    }
  }

  /** Opens a document through the launcher; its licence check ends in a dialog with the message and no screen. */
  private void refusedWith(int message) throws Exception {
    // The dialog shown before this open is remembered so that an older dialog is not taken for the
    // new one.
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    OfficeAPI.OpenDocument(host, "/mnt/sdcard/a.docx", 7);
    OfficeLauncher launcher = launch().get();
    AlertDialog dialog = null;
    // Polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper each round; a
    // ProgressDialog shown while the check runs is skipped.
    for (int i = 0; i < 200 && dialog == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
      if (latest != null && latest != before && !(latest instanceof android.app.ProgressDialog)) dialog = latest;
      else Thread.sleep(50);
    }
    assertEquals(launcher.getString(message), shadowOf(dialog).getMessage().toString());
    // A refused check starts no screen after the dialog.
    assertNull(shadowOf(launcher).getNextStartedActivity());
  }
}

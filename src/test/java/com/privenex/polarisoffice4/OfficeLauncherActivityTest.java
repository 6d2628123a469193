/*
 * Robolectric tests of how OfficeLauncherActivity, and the shortcut activity in front of it, route
 * a file. It may go to the viewer, the PDF viewer, the slide show, the slide layouts or the text
 * editor, or end in an error dialog or toast. Each test builds the launcher with an intent, lets
 * setup run its routing and reads the next started activity from its shadow. setUp creates the
 * device paths and clears the current viewer and text editor. tearDown restores the company
 * setting and releases the shared interface, since both are static and would carry into the next
 * test.
 */
package com.privenex.polarisoffice4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.privenex.polarisoffice4.common.SaveAsForShortcutActivity;
import com.privenex.polarisoffice4.ppt.SlideLayoutActivity;
import com.privenex.polarisoffice4.ppt.SlideShowActivity;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.polarisoffice4.word.WordEditorActivityTest;
import org.robolectric.shadows.ShadowActivity;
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
    // Restores the company setting that the licence test switches to DEMO.
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_SDK;
    InterfaceManager.releaseInstance();
  }

  private OfficeLauncherActivity launcher(Intent intent) {
    // setup runs create, start and resume, so any routing the launcher does on start has happened
    // when this returns.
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
    // The shortcut only forwards: it starts the launcher with the file and finishes.
    assertTrue(shortcut.isFinishing());

    OfficeLauncherActivity launcher = launcher(toLauncher);
    // An .rtf file goes to ViewerActivity with its path, and the launcher finishes after handing
    // it over.
    Intent toViewer = shadowOf(launcher).getNextStartedActivity();
    assertEquals(ViewerActivity.class.getName(), toViewer.getComponent().getClassName());
    assertEquals(doc.getPath(), toViewer.getStringExtra("key_filename"));
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void shortcutToAMissingFileSaysSo() {
    OfficeLauncherForShortcutActivity shortcut = Robolectric.buildActivity(OfficeLauncherForShortcutActivity.class,
        new Intent(app, OfficeLauncherForShortcutActivity.class).putExtra("key_filename", "/mnt/sdcard/gone.docx")).setup().get();
    // A missing file shows a dialog with the not-found text and starts nothing.
    assertEquals(shortcut.getString(CMR.string.dm_shortcut_not_found),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertNull(shadowOf(shortcut).getNextStartedActivity());
  }

  @Test
  public void sharedContentIsCopiedUnderTheExtensionOfItsMimeTypeAndUnknownTypesAreRefused() throws Exception {
    Uri uri = Uri.parse("content://mail.attachments/42");
    byte[] body = "%PDF-1.4 1 0 obj<</Type /Page>>".getBytes("US-ASCII");
    // The content URI has no file behind it, so the registered stream is the only source of its
    // bytes.
    shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(body));
    OfficeLauncherActivity launcher = launcher(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
        .setClass(app, OfficeLauncherActivity.class));
    Intent toPdf = shadowOf(launcher).getNextStartedActivity();
    // The PDF MIME type routes the copy to PDFViewerActivity.
    assertEquals(PDFViewerActivity.class.getName(), toPdf.getComponent().getClassName());
    File copy = new File(toPdf.getStringExtra("key_filename"));
    // The copy's name starts with download- and takes .pdf from the MIME type, since the URI has
    // no extension.
    assertTrue(copy.getName(), copy.getName().startsWith("download-") && copy.getName().endsWith(".pdf"));
    assertArrayEquals(body, Files.readAllBytes(copy.toPath()));

    // A .zip path has no viewer, so nothing is started and a toast reports the open error.
    launcher = launcher(new Intent(app, OfficeLauncherActivity.class).putExtra("key_filename", "/mnt/sdcard/a.zip"));
    assertNull(shadowOf(launcher).getNextStartedActivity());
    assertEquals(app.getString(CMR.string.dm_file_open_err), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withACidAndNoNetworkTheLicenceCheckStopsAtTheNetworkError() {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEMO; // a build whose config carries a CID
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Both mobile and Wi-Fi are reported disconnected, so the licence check has no network to use.
    for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
      shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
          NetworkInfo.State.DISCONNECTED));
    OfficeLauncherActivity launcher = launcher(new Intent(app, OfficeLauncherActivity.class)
        .putExtra("key_filename", "/mnt/sdcard/a.docx"));
    // The check's result arrives through the main looper, so the looper must be drained before the
    // dialog is looked for.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(launcher.getString(CMR.string.license_network_error),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertNull(shadowOf(launcher).getNextStartedActivity());
  }

  /** A shortcut while an edited document is open: Save runs the save-as screen, then the old editor closes and the file opens. */
  @Test
  public void shortcutOverAnEditedDocumentSavesItAndThenOpensTheShortcutFile() throws Exception {
    File draft = new File(Environment.getExternalStorageDirectory(), "draft.docx");
    draft.getParentFile().mkdirs();
    // These bytes are the starting content that the saved copy is checked against.
    Files.write(draft.toPath(), "PK-docx;".getBytes("US-ASCII"));
    File letter = new File(draft.getParentFile(), "letter2.rtf");
    Files.write(letter.toPath(), "{\\rtf1 Hi}".getBytes("US-ASCII"));
    WordEditorActivity word = WordEditorActivityTest.open(draft);
    // Typing Hi through the view's input connection marks the document edited, which makes the
    // shortcut ask before closing it.
    word.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Hi", 1);
    WordEditorActivityTest.idle();

    OfficeLauncherForShortcutActivity shortcut = Robolectric.buildActivity(OfficeLauncherForShortcutActivity.class,
        new Intent(app, OfficeLauncherForShortcutActivity.class).putExtra("key_filename", letter.getPath())).setup().get();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    // The question names the edited file, draft.docx, through the format string.
    assertEquals(String.format(app.getString(CMR.string.cm_msg_multiple_close_with_save), "draft.docx"),
        shadowOf(ask).getMessage().toString());
    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Save
    shadowOf(Looper.getMainLooper()).idle();
    // Save leads to a result request for SaveAsForShortcutActivity, which this test builds itself.
    ShadowActivity.IntentForResult toSave = shadowOf(shortcut).getNextStartedActivityForResult();
    SaveAsForShortcutActivity save = Robolectric.buildActivity(SaveAsForShortcutActivity.class, toSave.intent).setup().get();
    assertNull(save.getActionBar()); // its own Save as title bar, no system bar above it
    EditText name = save.findViewById(CMR.id.saveas_editname);
    // The name field is prefilled with the file name without its extension.
    assertEquals("draft", name.getText().toString());
    name.setText("draft2");
    save.findViewById(CMR.id.common_actionbar_text_button).performClick();
    WordEditorActivityTest.idle();
    assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
    // The saved copy holds the original bytes followed by the typed text.
    assertEquals("PK-docx;Hi", new String(Files.readAllBytes(new File(draft.getParent(), "draft2.docx").toPath()), "US-ASCII"));

    // Feeding the save result back closes the Word editor and sends the shortcut's file to the
    // launcher.
    shadowOf(shortcut).receiveResult(toSave.intent, Activity.RESULT_OK, shadowOf(save).getResultIntent());
    assertTrue(word.isFinishing());
    Intent relaunch = shadowOf(shortcut).getNextStartedActivity();
    assertEquals(OfficeLauncherActivity.class.getName(), relaunch.getComponent().getClassName());
    assertEquals(letter.getPath(), relaunch.getStringExtra("key_filename"));
    assertTrue(shortcut.isFinishing());
  }

  /** Slide shows open in the show, a new presentation starts at the slide layouts; a text file already open is refused. */
  @Test
  public void slideShowsAndNewPresentationsAndAlreadyOpenTextFiles() throws Exception {
    for (String name : new String[] {"show.ppsx", "open_twice.txt"})
      Files.write(new File("/mnt/sdcard", name).toPath(), "x".getBytes("US-ASCII"));
    OfficeLauncherActivity launcher = launcher(new Intent(app, OfficeLauncherActivity.class)
        .putExtra("key_filename", "/mnt/sdcard/show.ppsx"));
    // A .ppsx file goes straight to the slide show, marked as a pps file and carrying its path.
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(SlideShowActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("key_pps_file", false));
    assertEquals("/mnt/sdcard/show.ppsx", next.getStringExtra("key_pps_file_path"));

    // INTCMD 1 with key_new_file naming a .pptx goes to the slide layouts, with that path as the
    // file name.
    launcher = launcher(new Intent(app, OfficeLauncherActivity.class).putExtra("INTCMD", 1)
        .putExtra("key_new_file", "/mnt/sdcard/new.pptx"));
    next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(SlideLayoutActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("/mnt/sdcard/new.pptx", next.getStringExtra("key_filename"));

    Intent text = new Intent(app, OfficeLauncherActivity.class).putExtra("key_filename", "/mnt/sdcard/open_twice.txt");
    assertEquals(TextEditorActivity.class.getName(), shadowOf(launcher(text)).getNextStartedActivity().getComponent().getClassName());
    // A second launcher with the same intent starts nothing. The editor activity was never built,
    // so the refusal rests on what the first launch left behind.
    assertNull(shadowOf(launcher(text)).getNextStartedActivity());
    assertEquals(app.getString(CMR.string.po_already_open), ShadowToast.getTextOfLatestToast());
  }
}

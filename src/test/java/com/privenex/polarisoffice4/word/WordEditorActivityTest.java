package com.privenex.polarisoffice4.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.common.PasswordActivity;
import com.privenex.polarisoffice4.common.SaveAsActivity;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WordEditorActivityTest {

  /** Opens a .docx through the office launcher and shows it as the surface comes up. */
  public static WordEditorActivity open(File doc) throws Exception {
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class)
        .putExtra("INTCMD", 0).putExtra("key_filename", doc.getPath()); // as OfficeAPI.OpenDocument
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, intent).setup().get();
    WordEditorActivity word = Robolectric.buildActivity(WordEditorActivity.class,
        shadowOf(launcher).getNextStartedActivity()).setup().get();
    shadowOf(launcher).getNextStartedActivityForResult(); // the same start, for result
    EvBaseView view = word.getScreenView();
    view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    idle();
    return word;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  @Test
  public void typedTextIsSavedUnderTheNameGivenInSaveAs() throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), "memo.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK-docx;".getBytes(StandardCharsets.UTF_8));
    WordEditorActivity word = open(doc);

    word.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Hello!", 1);
    word.getScreenView().onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0); // the keyboard's backspace
    idle();
    word.OnActionBarEvent(3); // Save as
    ShadowActivity.IntentForResult toSaveAs = shadowOf(word).getNextStartedActivityForResult();
    SaveAsActivity saveAs = Robolectric.buildActivity(SaveAsActivity.class, toSaveAs.intent).setup().get();
    ((EditText) saveAs.findViewById(CMR.id.saveas_editname)).setText("memo2");
    saveAs.findViewById(CMR.id.btn_confirm).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(saveAs).getResultCode());
    shadowOf(word).receiveResult(toSaveAs.intent, Activity.RESULT_OK, shadowOf(saveAs).getResultIntent());
    idle();

    assertEquals("PK-docx;Hello",
        new String(Files.readAllBytes(new File(doc.getParent(), "memo2.docx").toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void backAfterTypingAsksToSaveAndSaveSavesTheFile() throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), "back.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK-docx;".getBytes(StandardCharsets.UTF_8));
    WordEditorActivity word = open(doc);

    word.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Hello", 1);
    idle();
    word.onBackPressed();
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    assertEquals("Save your changes?", shadowOf(ask).getMessage().toString());
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals("PK-docx;Hello", new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8));
    assertTrue(word.isFinishing()); // saved, the editor closes
  }

  private static PasswordActivity passwordScreen(WordEditorActivity word) {
    return Robolectric.buildActivity(PasswordActivity.class, shadowOf(word).peekNextStartedActivityForResult().intent)
        .setup().get();
  }

  private static void submit(WordEditorActivity word, PasswordActivity screen, String password) {
    ShadowActivity.IntentForResult ask = shadowOf(word).getNextStartedActivityForResult();
    EditText edit = screen.findViewById(CMR.id.password_edittext);
    edit.setText(password);
    edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    shadowOf(word).receiveResult(ask.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    idle();
  }

  @Test
  public void aLockedDocumentAsksForItsPasswordUntilItIsRight() throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), "locked.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK%Password: s3cret\n".getBytes(StandardCharsets.UTF_8));
    WordEditorActivity word = open(doc);

    PasswordActivity first = passwordScreen(word);
    assertEquals(View.GONE, first.findViewById(CMR.id.incorrect_text).getVisibility());
    ((EditText) first.findViewById(CMR.id.password_edittext)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertFalse(first.isFinishing()); // Done on an empty field submits nothing
    submit(word, first, "wrong");
    PasswordActivity again = passwordScreen(word);
    assertEquals(View.VISIBLE, again.findViewById(CMR.id.incorrect_text).getVisibility());
    submit(word, again, "s3cret");

    assertNull(shadowOf(word).getNextStartedActivityForResult());
    assertFalse(word.isFinishing());
  }

  @Test
  public void saveOnAnUnlockedDocumentOpensSaveAsAndLeavesTheOriginal() throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), "locked2.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK%Password: s3cret\n".getBytes(StandardCharsets.UTF_8));
    WordEditorActivity word = open(doc);
    submit(word, passwordScreen(word), "s3cret");

    word.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Hello", 1);
    idle();
    word.OnActionBarEvent(1); // Save
    idle();
    ShadowActivity.IntentForResult toSaveAs = shadowOf(word).getNextStartedActivityForResult();
    assertEquals(SaveAsActivity.class.getName(), toSaveAs.intent.getComponent().getClassName());
    assertEquals("PK%Password: s3cret\n", new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8));
  }
}

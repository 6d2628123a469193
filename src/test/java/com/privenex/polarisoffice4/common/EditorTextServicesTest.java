/*
 * Tests Word editor services on text typed through the editor's input connection: copy to the
 * system and office clipboards, web search of a selection, and read aloud of an opened document.
 * Each test opens a generated .docx, sends keys or menu commands, then lets the main looper run
 * queued and delayed work before checking.
 */
package com.privenex.polarisoffice4.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.polarisoffice4.sheet.SheetCellEditSaveTest;
import com.privenex.polarisoffice4.word.WordEditMenuTest;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Copy and web search of the text typed in the Word editor, read aloud of its document. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextServicesTest {

  /**
   * Advancing the clock by a second also runs work posted with a delay, not only what is already
   * due.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Opens a .docx of the given paragraphs in the Word editor. */
  private static WordEditorActivity open(String... paragraphs) throws Exception {
    Start.prepareDevicePaths();
    Path sdcard = Paths.get("/sdcard"); // the device's link to its storage, where the office clipboard lives
    // NOFOLLOW_LINKS makes an existing link count even when its target is missing, so the link is
    // created only once.
    if (!Files.exists(sdcard, LinkOption.NOFOLLOW_LINKS)) Files.createSymbolicLink(sdcard, Paths.get("/mnt/sdcard"));
    File doc = WordEditMenuTest.docx("services.docx", paragraphs);
    WordEditorActivity word = SheetCellEditSaveTest.open(WordEditorActivity.class, doc);
    idle();
    return word;
  }

  /** Opens an empty .docx in the Word editor, types the text and selects it all (Ctrl+A). */
  private static WordEditorActivity typeAndSelect(String text) throws Exception {
    WordEditorActivity word = open();
    // Commits the text as a keyboard would, with the cursor placed after it.
    word.getScreenView().onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    ctrl(word.getScreenView(), KeyEvent.KEYCODE_A);
    return word;
  }

  private static void ctrl(EvBaseView view, int key) { // the editor acts on the shortcut's key-up
    // Only an ACTION_UP event is sent, with Ctrl held in its meta state.
    view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, key, 0, KeyEvent.META_CTRL_ON));
    idle();
  }

  @Test
  public void copyPutsTheSelectedTextOnBothClipboards() throws Exception {
    WordEditorActivity word = typeAndSelect("Hello clipboard");
    ctrl(word.getScreenView(), KeyEvent.KEYCODE_C);

    ClipboardManager system = (ClipboardManager) word.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Hello clipboard", system.getPrimaryClip().getItemAt(0).getText().toString());
    BrClipboardManager office = new BrClipboardManager();
    // Opened in "get" mode to read back what the editor stored, then closed.
    office.Open("get", "");
    assertEquals("Hello clipboard", new String(office.GetData("text")));
    // The office clipboard also records which editor put the data there.
    assertEquals("po_word", office.GetCaller());
    office.Close();
  }

  @Test
  public void readAloudSpeaksTheOpenedDocumentFromItsFirstLine() throws Exception {
    WordEditorActivity word = open("Read me aloud,", "line by line.");
    word.OnActionBarEvent(7); // the read-aloud menu entry; the speech service reports ready, then each text part done
    idle();
    // Each paragraph reaches the speech engine as its own text, in order.
    assertEquals(Arrays.asList("Read me aloud,", "line by line."),
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
  }

  @Test
  public void webSearchAsksForTheSelectedText() throws Exception {
    WordEditorActivity word = typeAndSelect("polar bears");
    // Runs the inline menu's search command directly, with the typed text still selected.
    word.getMainActionBar().mInlinePopupMenu.Excute(PopupMoreWindow.MORE_CMDID_GOOGLE_SEARCH);

    Intent search = shadowOf(word).getNextStartedActivity();
    assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
    assertEquals("polar bears", search.getStringExtra(SearchManager.QUERY));
  }
}

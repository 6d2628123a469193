/*
 * Robolectric tests that open a text file through the launcher into TextEditorActivity and drive
 * its edit control: edit, undo and redo, replace, find, save and save as, preferences, print, read
 * aloud, watermark and file info. Loading, saving and searching finish off the main thread and
 * post back, so until alternates idling the main looper with real sleeps, and most waits also
 * require getLoadingProgress to be false. Three pieces of static state can change here: the
 * company build, the SDK interface's print flag and the InterfaceManager instance; restore resets
 * all three after each test. open must run first, since it sets the file, editor and edit control
 * fields every helper uses.
 */
package com.privenex.polarisoffice4.text.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.FileInfoActivity;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.OfficeAPI;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;
import com.privenex.polarisoffice4.common.MultiListItem;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.manager.PreviewManager;
import com.privenex.polarisprint.print.PrintPreviewActivity;
import com.privenex.porting.PLProject;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

/** A text file in EUC-KR opened through the launcher, edited, undone, redone, replaced and saved in its encoding. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorJobTest {
  /**
   * Stored on disk as EUC-KR, so a save that used another charset would change the bytes the tests
   * compare. It ends in a newline and contains "산책" once and "니다" twice.
   */
  static final String TEXT = "안녕하세요 여러분. 오늘은 날씨가 맑고 따뜻합니다. 우리는 공원에서 산책을 했습니다.\n";
  /**
   * Set by open(): the file on disk, the editor built for it and its edit control.
   */
  File txt;
  TextEditorActivity editor;
  EditCtrl edit;

  @After
  public void restore() {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_SDK;
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint = false;
    InterfaceManager.releaseInstance(); // no watermark left for later tests
  }

  /**
   * Up to 200 rounds, each moving the main looper on by 20 ms and sleeping 20 ms, about four
   * seconds of sleeping in all. A final idle and the assertion then make a timeout fail the test.
   */
  static void until(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
    assertTrue(done.getAsBoolean());
  }

  void open() throws Exception {
    open(TEXT.getBytes("EUC-KR"), TEXT);
  }

  /**
   * content holds the raw bytes written to the file; shown is the text the editor must display
   * once it has decoded them.
   */
  void open(byte[] content, String shown) throws Exception {
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    txt = new File(Environment.getExternalStorageDirectory(), "te_job.txt");
    Files.write(txt.toPath(), content);
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class,
        new Intent(Intent.ACTION_VIEW, Uri.fromFile(txt)).putExtra("key_filename", txt.getPath())).setup().get();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    // A plain ACTION_VIEW on a .txt file must be routed to the text editor.
    assertEquals(TextEditorActivity.class.getName(), next.getComponent().getClassName());
    editor = Robolectric.buildActivity(TextEditorActivity.class, next).setup().get();
    edit = (EditCtrl) editor.findViewById(CMR.id.po4_edtTextEdit);
    until(() -> edit.getText().toString().equals(shown) && !edit.getLoadingProgress());
  }

  /**
   * Opens the menu, advances 300 ms so the popup is shown, and clicks the first row of the latest
   * popup window whose first text matches the string. If no row matches, it throws.
   */
  void menu(int text) {
    editor.findViewById(CMR.id.btnMenu).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(CMR.id.actionList);
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      if (((MultiListItem) list.getAdapter().getItem(i)).getText1().equals(editor.getString(text))) {
        list.performItemClick(null, i, i);
        return;
      }
    throw new AssertionError("no menu item " + editor.getString(text));
  }

  View view(int id) {
    return editor.findViewById(id);
  }

  @Test
  public void openEditUndoRedoReplaceSaveKeepsTheEncoding() throws Exception {
    open();
    // Inserting at the end enables undo; undo must bring back TEXT exactly, and redo must put the
    // insertion back.
    edit.getText().insert(TEXT.length(), "산책");
    until(() -> view(CMR.id.btnUndo).isEnabled());
    view(CMR.id.btnUndo).performClick();
    until(() -> edit.getText().toString().equals(TEXT) && view(CMR.id.btnRedo).isEnabled());
    view(CMR.id.btnRedo).performClick();
    String edited = TEXT + "산책";
    until(() -> edit.getText().toString().equals(edited) && !edit.getLoadingProgress());

    ((EditText) view(CMR.id.edtReplaceFind)).setText("산책");
    ((EditText) view(CMR.id.edtReplace)).setText("독서");
    view(CMR.id.btnReplaceAll).performClick();
    // String.replace changes every occurrence, so both copies of "산책" (the one in TEXT and the
    // appended one) become "독서".
    String replaced = edited.replace("산책", "독서");
    until(() -> edit.getText().toString().equals(replaced) && !edit.getLoadingProgress());

    menu(CMR.string.te_menuSave);
    until(() -> !edit.getLoadingProgress());
    // The saved bytes must equal the EUC-KR encoding of the replaced text, so the file keeps its
    // charset.
    assertArrayEquals(replaced.getBytes("EUC-KR"), Files.readAllBytes(txt.toPath()));
  }

  /** Text grown past one block and saved is written once by the next save. */
  @Test
  public void aSecondSaveAfterTheTextGrewPastABlockWritesItOnce() throws Exception {
    open();
    // Each 'a' is one byte in EUC-KR, so 2990 of them lengthen the file by 2990 bytes before the
    // second save adds one more character at the front.
    String grown = "a".repeat(2990) + TEXT;
    edit.getText().insert(0, "a".repeat(2990));
    menu(CMR.string.te_menuSave);
    until(() -> !edit.getLoadingProgress());
    assertArrayEquals(grown.getBytes("EUC-KR"), Files.readAllBytes(txt.toPath()));
    edit.getText().insert(0, "새");
    menu(CMR.string.te_menuSave);
    until(() -> !edit.getLoadingProgress());
    // The second save must hold the text exactly once, with the new character first.
    assertArrayEquals(("새" + grown).getBytes("EUC-KR"), Files.readAllBytes(txt.toPath()));
  }

  /** A replace all stays one undo step while later edits are undone and made again. */
  @Test
  public void replaceAllCanStillBeUndoneAfterEditsUndoneAndMadeAgain() throws Exception {
    open();
    ((EditText) view(CMR.id.edtReplaceFind)).setText(" ");
    ((EditText) view(CMR.id.edtReplace)).setText("_");
    // TEXT has nine spaces, and all nine become underscores in one step.
    view(CMR.id.btnReplaceAll).performClick();
    String replaced = TEXT.replace(" ", "_");
    until(() -> edit.getText().toString().equals(replaced) && !edit.getLoadingProgress());
    // Two rounds each insert six characters at the front and undo them one at a time; the expected
    // text after each undo shows that every insertion is its own step. The final undo must then
    // reach the replace all and give TEXT back.
    for (int round = 0; round < 2; round++) {
      for (int i = 0; i < 6; i++)
        edit.getText().insert(0, "새");
      for (int i = 5; i >= 0; i--) {
        String left = "새".repeat(i) + replaced;
        view(CMR.id.btnUndo).performClick();
        until(() -> edit.getText().toString().equals(left) && !edit.getLoadingProgress());
      }
    }
    view(CMR.id.btnUndo).performClick();
    until(() -> edit.getText().toString().equals(TEXT) && !edit.getLoadingProgress());
  }

  /** Save as writes the edits to the new name in the file's encoding; the original stays. */
  @Test
  public void saveAsWritesTheNewNameInTheSameEncoding() throws Exception {
    open();
    edit.getText().insert(0, "새 ");
    menu(CMR.string.te_menuSaveAs);
    Intent ask = shadowOf(editor).getNextStartedActivity();
    // Save as must start the save screen in mode 1.
    assertEquals(1, ask.getIntExtra("key_save_mode", -1));
    TextSaveActivity save = Robolectric.buildActivity(TextSaveActivity.class, ask).setup().get();
    ((EditText) save.findViewById(CMR.id.saveas_editname)).setText("copy");
    // Waits until Utils reports the save screen's button as enabled after the name is typed.
    until(Utils::isButtonEnable);
    save.findViewById(CMR.id.btn_confirm).performClick();
    // Hands the save screen's result back to the editor as the activity result of its request.
    shadowOf(editor).receiveResult(ask, Activity.RESULT_OK, shadowOf(save).getResultIntent());
    until(() -> !edit.getLoadingProgress());
    // The name typed was "copy"; the file appears in the same folder with the .txt extension. The
    // original file keeps its unedited bytes.
    File copy = new File(txt.getParentFile(), "copy.txt");
    assertArrayEquals(("새 " + TEXT).getBytes("EUC-KR"), Files.readAllBytes(copy.toPath()));
    assertArrayEquals(TEXT.getBytes("EUC-KR"), Files.readAllBytes(txt.toPath()));
  }

  /** A new name typed in save as and left for the folder picker keeps the open file counted as open. */
  @Test
  public void aNameTypedInSaveAsButNotSavedKeepsTheFileOpen() throws Exception {
    open();
    menu(CMR.string.te_menuSaveAs);
    ActivityController<TextSaveActivity> save =
        Robolectric.buildActivity(TextSaveActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
    ((EditText) save.get().findViewById(CMR.id.saveas_editname)).setText("copy");
    // Opening the folder picker and pausing the save screen leaves the name unsaved.
    save.get().findViewById(CMR.id.saveas_folder).performClick();
    save.pause();
    assertTrue(TextEditorActivity.addOpenPath(txt.getPath())); // already listed, nothing added
  }

  /** A text view made in code for the editor starts empty at its first block with nothing to undo. */
  @Test
  public void anEditViewMadeInCodeStartsEmpty() throws Exception {
    open();
    EditCtrl made = new EditCtrl(editor);
    assertEquals("", made.getText().toString());
    // A new control starts at block 1 with an empty text.
    assertEquals(1, made.getCurBlock());
    assertFalse(made.hasMoreUndo());
  }

  /** The preview of a file that cannot be read is still a page of the asked height. */
  @Test
  public void aPreviewOfAFileThatCannotBeReadIsStillAPage() throws Exception {
    open();
    // The path lies under a folder that does not exist, so nothing can be read; a bitmap of 595 by
    // 842 must still come back.
    Bitmap page = new PreviewManager(editor, new File(txt.getParentFile(), "none/te_none.txt").getPath(), 0, 842, 1).getPreview();
    assertEquals(595, page.getWidth());
    assertEquals(842, page.getHeight());
  }

  /** Opens the preferences from the editor, picks the named encoding (none if null) and comes back with Done. */
  private void preferences(String encoding) {
    view(CMR.id.btnProperties).performClick();
    Intent ask = shadowOf(editor).getNextStartedActivity();
    PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class, ask).setup().get();
    ListView encodings = prefs.findViewById(CMR.id.lvEncoding);
    // The null check in the loop condition skips the search entirely when no encoding is asked
    // for. Otherwise every row equal to the name is clicked.
    for (int i = 0; encoding != null && i < encodings.getAdapter().getCount(); i++)
      if (encoding.equals(encodings.getAdapter().getItem(i))) encodings.performItemClick(null, i, i);
    prefs.findViewById(CMR.id.btnDone).performClick();
    // Delivers the Done result to the editor as it would arrive from the preferences screen.
    shadowOf(editor).receiveResult(ask, Activity.RESULT_OK, shadowOf(prefs).getResultIntent());
  }

  /** Choosing another encoding in the preferences reads the file again in that charset. */
  @Test
  public void anEncodingChosenInThePreferencesReopensTheFile() throws Exception {
    open();
    preferences("ISO-8859-1");
    // Each EUC-KR byte becomes one Latin-1 character, so the reopened text is longer than TEXT and
    // reads differently.
    String asLatin = new String(TEXT.getBytes("EUC-KR"), "ISO-8859-1");
    until(() -> edit.getText().toString().equals(asLatin) && !edit.getLoadingProgress());
  }

  /** Leaving the preferences without changing the encoding keeps the unsaved edits. */
  @Test
  public void thePreferencesLeftAsTheyWereKeepTheUnsavedEdits() throws Exception {
    open();
    edit.getText().insert(0, "새 ");
    preferences(null);
    assertTrue(edit.isChanged()); // not read again from the file
    until(() -> !edit.getLoadingProgress());
    assertEquals("새 " + TEXT, edit.getText().toString());
  }

  /** A UTF-16 file without a byte order mark, reopened in another encoding and saved, keeps its bytes. */
  @Test
  public void aUnicodeFileReopenedInAnotherEncodingIsSavedWhole() throws Exception {
    // Without a byte order mark "hello\n" takes 12 bytes, each ASCII byte followed by a zero byte,
    // and the editor must still show "hello\n". Read as ISO-8859-1 the same bytes give 12
    // characters, six of them NUL, and saving with "x" in front must write those 13 bytes back.
    byte[] unicode = "hello\n".getBytes("UTF-16LE");
    open(unicode, "hello\n");
    preferences("ISO-8859-1");
    String asLatin = new String(unicode, "ISO-8859-1");
    until(() -> edit.getText().toString().equals(asLatin) && !edit.getLoadingProgress());
    edit.getText().insert(0, "x");
    menu(CMR.string.te_menuSave);
    until(() -> !edit.getLoadingProgress());
    assertArrayEquals(("x" + asLatin).getBytes("ISO-8859-1"), Files.readAllBytes(txt.toPath()));
  }

  /** Print lays out the pages and opens the print preview; read aloud speaks the editor's text line by line and stops after the last. */
  @Test
  public void printsAndReadsAloud() throws Exception {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.CHECK_POINT; // the build that prints
    // Printing needs both the build and this flag; restore clears both.
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint = true;
    open();
    menu(CMR.string.dm_print_option);
    // The pages are laid out off the main thread, so the test waits until the preview is started.
    // The page range must hold only page 1.
    until(() -> shadowOf(editor).peekNextStartedActivity() != null);
    Intent preview = shadowOf(editor).getNextStartedActivity();
    assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
    assertArrayEquals(new int[] {1}, preview.getIntArrayExtra("key_print_page_range"));

    // The inserted line splits the text, so two lines are spoken: the new one, then TEXT.
    edit.getText().insert(0, "첫 줄\n");
    until(() -> !edit.getLoadingProgress());
    menu(CMR.string.te_tts);
    assertEquals(View.VISIBLE, view(CMR.id.llTTS).getVisibility());
    until(() -> view(CMR.id.llTTS).getVisibility() == View.GONE); // after the last line the engine is let go
    assertEquals(Arrays.asList("첫 줄\n", TEXT), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
    // The engine must also be shut down once the last line has been spoken.
    assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
  }

  /** The watermark an SDK user registers is shown over the text, at the size of the screen. */
  @Test
  public void aRegisteredWatermarkIsShownOverTheText() throws Exception {
    SdkInterface sdk = new SdkInterface();
    // The callback is given a width and height and returns a blank bitmap of that size, so the
    // bitmap size shows what the editor asked for.
    sdk.mIUserWaterMark = (w, h) -> new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    OfficeAPI.registerSdkInterface(sdk);
    open();
    ImageView mark = (ImageView) view(CMR.id.userWaterMarkImageView);
    assertEquals(View.VISIBLE, mark.getVisibility());
    Bitmap shown = ((BitmapDrawable) mark.getDrawable()).getBitmap();
    // The editor must ask for its display size.
    assertArrayEquals(editor.getDisplaySize(), new int[] {shown.getWidth(), shown.getHeight()});
  }

  /** Find: its button shows a picture a user can tap; next selects each match in turn, previous goes back, a word not in the text says so. */
  @Test
  public void findNextAndPreviousSelectTheMatches() throws Exception {
    open();
    ImageView find = (ImageView) view(CMR.id.btnFind);
    // The find button must be laid out with a size and a drawable.
    assertTrue(find.getWidth() > 0 && find.getHeight() > 0 && find.getDrawable() != null);
    find.performClick();
    assertEquals(View.VISIBLE, view(CMR.id.llFind).getVisibility());
    ((EditText) view(CMR.id.edtFind)).setText("니다");
    // The two matches, in "합니다" and "습니다"; a selection covers two characters.
    int first = TEXT.indexOf("니다"), second = TEXT.indexOf("니다", first + 1);
    view(CMR.id.btnFindNextFind).performClick();
    until(() -> edit.getSelectionStart() == first && edit.getSelectionEnd() == first + 2 && !edit.getLoadingProgress());
    view(CMR.id.btnFindNextFind).performClick();
    until(() -> edit.getSelectionStart() == second && !edit.getLoadingProgress());
    view(CMR.id.btnFindPrevFind).performClick();
    until(() -> edit.getSelectionStart() == first && !edit.getLoadingProgress());

    ((EditText) view(CMR.id.edtFind)).setText("바다");
    view(CMR.id.btnFindNextFind).performClick();
    // A word not in the text disables the next button once the search ends.
    until(() -> !view(CMR.id.btnFindNextFind).isEnabled() && !edit.getLoadingProgress());
    AlertDialog fail = (AlertDialog) ShadowDialog.getLatestDialog(); // the search's showDialog(44)
    assertTrue(fail.isShowing());
    assertEquals(editor.getString(CMR.string.dm_result_search_fail), shadowOf(fail).getMessage().toString());
  }

  /** Font size and theme chosen in the preferences (on a wide screen) resize and recolour the editor and are kept. */
  @Test
  @Config(qualifiers = "w1024dp-h600dp-land-mdpi")
  public void fontSizeAndThemeFromThePreferencesChangeTheEditor() throws Exception {
    open();
    view(CMR.id.btnProperties).performClick();
    Intent ask = shadowOf(editor).getNextStartedActivity();
    // The text colour before the theme change, used to see that the theme changed it.
    int yellowText = edit.getCurrentTextColor();
    PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class, ask).setup().get();
    prefs.findViewById(CMR.id.btnFontSize16).performClick();
    prefs.findViewById(CMR.id.ivBlackTheme).performClick();
    prefs.findViewById(CMR.id.btnDone).performClick();
    shadowOf(editor).receiveResult(ask, Activity.RESULT_OK, shadowOf(prefs).getResultIntent());
    // 16 * 20 = 320, times 20000 gives 6,400,000, divided by 144000 gives 44 after integer
    // division, which must equal the new text size.
    assertEquals(16 * 20 * 20000 / 144000, (int) edit.getTextSize());
    assertEquals(editor.getColor(CMR.color.te_textcolor_black), edit.getCurrentTextColor());
    assertNotEquals(yellowText, edit.getCurrentTextColor()); // light text on the black paper
    assertEquals(CMR.drawable.texteditor_paper_skin_black,
        shadowOf(view(CMR.id.te_textmain_edtCtrl_background).getBackground()).getCreatedFromResId());
    // The choices are kept: preference 21 holds 4 and preference 22 holds 2 after them.
    assertEquals(4, RuntimeConfig.getInstance().getIntPreference(editor, 21, 0));
    assertEquals(2, RuntimeConfig.getInstance().getIntPreference(editor, 22, 0));
  }

  /** The menu's file info shows the opened file's name, folder, size and date. */
  @Test
  public void fileInfoFromTheMenuShowsTheFilesFields() throws Exception {
    open();
    // Menu item 1 starts the file info screen with an intent for the opened file.
    shadowOf(editor).clickMenuItem(1);
    Intent info = shadowOf(editor).getNextStartedActivity();
    FileInfoActivity screen = Robolectric.buildActivity(FileInfoActivity.class, info).setup().get();
    assertEquals("te_job.txt", ((TextView) screen.findViewById(CMR.id.fm_info_port_name)).getText().toString());
    assertEquals(txt.getParent(), ((TextView) screen.findViewById(CMR.id.fm_info_port_location_text)).getText().toString());
    // Size and date are formatted with the same FileUtils helpers, from the file's length and
    // last-modified time.
    assertEquals(FileUtils.getSizeString(txt.length()), ((TextView) screen.findViewById(CMR.id.fm_info_port_size_text)).getText().toString());
    assertEquals(FileUtils.getDateString(screen, txt.lastModified()),
        ((TextView) screen.findViewById(CMR.id.fm_info_port_modified_text)).getText().toString());
  }
}

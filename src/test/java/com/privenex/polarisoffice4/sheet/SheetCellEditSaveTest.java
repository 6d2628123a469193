/*
 * Drives the sheet editor through Robolectric the way a user would. Each test opens a workbook zip
 * through the launcher activity, taps cells on the grid view, and types into the formula field or
 * the in-cell field. It then saves and unzips the workbook to check the first sheet's XML. open is
 * also used by SheetMenuJobsTest, and it must run before any tap, because it gives the surface the
 * size the tap coordinates assume. The engine runs under the EngineCallSpy shadow, and each test
 * writes its own zip in a temporary folder, so one test's save never changes another test's file.
 */
package com.privenex.polarisoffice4.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.common.ExEditText;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** A function picked from the list, completed in the cell's field, confirmed and saved with the workbook. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class SheetCellEditSaveTest {
  /**
   * A fresh folder for each test, deleted afterwards; every workbook is created in it, so a save
   * only writes there.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** Opens the document as OfficeAPI.OpenDocument does (open type 0: saved in place). */
  public static <T extends EvBaseViewerActivity> T open(Class<T> editor, File doc) throws Exception {
    Start.prepareDevicePaths();
    // Because the static engine is cleared, EvInterface.getInterface builds a new one, so the
    // state of a previous test's document is not reused.
    ReflectionHelpers.setStaticField(EvInterface.class, "mInterface", null); // a new engine under this test's shadows
    // The fonts directory must exist before the engine is built, since EvNative lists the device
    // fonts at that point.
    new File("/system/fonts").mkdirs();
    // INTCMD 0 together with key_filename is the launcher's open request; the path is the zip in
    // the temporary folder.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class)
        .putExtra("INTCMD", 0).putExtra("key_filename", doc.getPath());
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, intent).setup().get();
    // The launcher starts the editor instead of showing the document, so its started intent is
    // replayed into a controller of the requested editor class, and the editor gets exactly the
    // extras the launcher forwarded.
    T activity = Robolectric.buildActivity(editor, shadowOf(launcher).getNextStartedActivity()).setup().get();
    EvBaseView view = activity.getScreenView();
    // Robolectric has no real surface, so the size is handed in directly; the tap coordinates in
    // these tests are pixels of this 320x470 area, and without it the grid has no size to place
    // cells in.
    view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    // Runs what the surface change posted to the main looper, so the first sheet is laid out
    // before the caller acts.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** Saves the workbook from the action bar and reads back its first sheet's part. */
  private static String savedSheet1(SheetEditorActivity sheet, File book) throws Exception {
    // Idling after the Save event lets any work the save posted finish before the file is read
    // back.
    sheet.OnActionBarEvent(1); // Save
    ShadowLooper.idleMainLooper();
    // The zip is reopened from disk, so the text is what the save wrote; a missing sheet part
    // makes getEntry return null, and the read then throws instead of failing an assertion.
    try (ZipFile saved = new ZipFile(book)) {
      return new String(saved.getInputStream(saved.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /**
   * Picks SUM from the function list screen and hands its result back to the editor. It then
   * extends the formula with a tapped reference and typed text, confirms, and checks the formula
   * saved in A1.
   */
  @Test
  public void pickedFunctionTypedIntoTheCellIsSaved() throws Exception {
    File book = SheetSortJobTest.emptyZip(tmp.newFile("sum.xlsx"));
    SheetEditorActivity sheet = open(SheetEditorActivity.class, book);

    sheet.OnInsertFunction();
    ShadowActivity.IntentForResult toList = shadowOf(sheet).getNextStartedActivityForResult();
    // Robolectric never starts the list on its own, so a real SheetInsertFunctionList is built
    // from the intent the editor started for a result.
    SheetInsertFunctionList functions = Robolectric.buildActivity(SheetInsertFunctionList.class, toList.intent).setup().get();
    ((ListView) functions.findViewById(CMR.id.sheet_function_popup_list)).performItemClick(null, 3, 3); // Math & Trig
    ((EditText) functions.findViewById(CMR.id.EditFunction)).setText("su");
    ((ExpandableListView) functions.findViewById(CMR.id.ListFunction)).performItemClick(null, 0, 0);
    // Position 3 of the category list, then "su" typed, leave SUM as the first row of the filtered
    // list; clicking it finishes the list with RESULT_OK.
    assertEquals(Activity.RESULT_OK, shadowOf(functions).getResultCode());
    // receiveResult feeds the list's result intent into the editor, which puts the function into
    // the formula field.
    shadowOf(sheet).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(functions).getResultIntent());

    ExEditText field = sheet.getFunctionEdit();
    // The open parenthesis leaves the formula waiting for arguments, which is why the next tap
    // adds a reference instead of moving the selection.
    assertEquals("=SUM(", field.getText().toString());
    View grid = sheet.getScreenView(); // a tap on A3 puts its reference in the formula
    // Down and up 50 ms apart at one point make a tap; (64, 70) lies in A3 of the 320x470 surface,
    // and the 500 ms idle lets delayed tap handling run before the field is read.
    long t = SystemClock.uptimeMillis();
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 64, 70, 0));
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 64, 70, 0));
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    // Inserting at the selection end appends after the reference the tap added, giving
    // =SUM(A3:A4).
    field.getText().insert(field.getSelectionEnd(), ":A4)");
    // The OK button commits the formula to the active cell, A1, which the tap did not change
    // because its reference went into the formula.
    sheet.findViewById(CMR.id.sheet_function_save_ok_button).performClick();
    ShadowLooper.idleMainLooper();

    String sheet1 = savedSheet1(sheet, book); // the formula in the active cell, A1, of the first sheet
    // The saved cell holds the formula without its leading '=' and has no value element.
    assertTrue(sheet1, sheet1.contains("<row r=\"1\"><c r=\"A1\"><f>SUM(A3:A4)</f></c></row>"));
  }

  /**
   * Text typed in the formula field and committed by the button beside it is saved, and afterwards
   * the field follows the selected cell.
   */
  @Test
  public void enterButtonBesideTheFieldCommitsTheTypedText() throws Exception {
    File book = SheetSortJobTest.emptyZip(tmp.newFile("q1.xlsx"));
    SheetEditorActivity sheet = open(SheetEditorActivity.class, book);
    ExEditText field = sheet.getFunctionEdit();
    // Focus is taken before typing, as a user's tap on the field would do.
    field.requestFocus();
    field.getText().insert(0, "Q1 sales");
    sheet.findViewById(CMR.id.sheet_function_save_button).performClick();
    ShadowLooper.idleMainLooper();

    String sheet1 = savedSheet1(sheet, book);
    // Matching only >Q1 sales< accepts the text however the save stores it in the cell.
    assertTrue(sheet1, sheet1.contains(">Q1 sales<"));

    View grid = sheet.getScreenView();
    for (int x : new int[] {128, 40}) { // a tap on B1, then on A1: the formula bar shows the tapped cell's text
      long t = SystemClock.uptimeMillis();
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 25, 0));
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 25, 0));
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
      // x is 128 first, so B1 must show an empty field; then A1 shows the committed text again,
      // which proves it was stored in A1 and not only left in the field.
      assertEquals(x == 40 ? "Q1 sales" : "", field.getText().toString());
    }
  }

  /**
   * After Enter commits a formula, the field keeps the text, and the next tap selects a new cell
   * instead of adding its reference to the formula. B3 gets a formula that refers to itself, and
   * A3 a plain number.
   */
  @Test
  public void formulaCommittedByTheEnterKeyLetsTheNextTapPickTheCell() throws Exception {
    File book = SheetSortJobTest.emptyZip(tmp.newFile("b3.xlsx"));
    SheetEditorActivity sheet = open(SheetEditorActivity.class, book);
    ExEditText field = sheet.getFunctionEdit();
    View grid = sheet.getScreenView();
    for (int x : new int[] {128, 64}) { // tap B3, type =B3+1, Enter; then tap A3, type 7, Enter
      long t = SystemClock.uptimeMillis();
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 70, 0));
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 70, 0));
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
      // Every tap lands on an empty cell, so an empty field shows the tap selected the cell rather
      // than inserting a reference into the earlier formula.
      assertEquals("", field.getText().toString());
      field.requestFocus();
      field.getText().insert(0, x == 128 ? "=B3+1" : "7");
      // Both the down and the up of Enter are dispatched, as a hardware key sends them.
      field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
      field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
      ShadowLooper.idleMainLooper();
      // The field still shows what was committed, now as the selected cell's content.
      assertEquals(x == 128 ? "=B3+1" : "7", field.getText().toString());
    }

    String sheet1 = savedSheet1(sheet, book);
    // Cells in a row are saved in column order, A3 before B3, although B3 was written first; 7 is
    // saved as a value and the formula as <f> without '='.
    assertTrue(sheet1, sheet1.contains("<row r=\"3\"><c r=\"A3\"><v>7</v></c><c r=\"B3\"><f>B3+1</f></c></row>"));
  }

  /**
   * A single tap selects B2 and shows the formula field. A double tap a second later opens the
   * in-cell field over B2; its typing is mirrored in the formula field and committed by Enter.
   */
  @Test
  public void textTypedInTheDoubleTappedCellIsSavedInIt() throws Exception {
    File book = SheetSortJobTest.emptyZip(tmp.newFile("north.xlsx"));
    SheetEditorActivity sheet = open(SheetEditorActivity.class, book);
    ExEditText field = sheet.getFunctionEdit(), cell = sheet.getInlineEdit();
    View grid = sheet.getScreenView();
    long t = SystemClock.uptimeMillis(); // a tap on B2, then a double tap on it
    // The taps come at t, t+1000 and t+1100: the one-second pause keeps the first tap from pairing
    // with the second, while the last two, 100 ms apart, form the double tap.
    for (long at : new long[] {t, t + 1000, t + 1100}) {
      grid.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 126, 50, 0));
      grid.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 126, 50, 0));
      // The clock advances to the next tap's time, so the taps keep the spacing their event times
      // claim.
      ShadowLooper.idleMainLooper(at == t ? 1000 : 100, TimeUnit.MILLISECONDS);
      if (at == t) assertTrue(field.isShown());
    }
    // Lets the double tap's posted work finish, so the in-cell field is placed and focused.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    int[] g = new int[2], c = new int[2];
    grid.getLocationInWindow(g);
    cell.getLocationInWindow(c);
    assertTrue(cell.isFocused() && cell.isShown() && field.isShown());
    // Both positions are window coordinates, so their difference is the field's offset inside the
    // grid; the tapped point (126, 50) must fall inside the field's box.
    assertTrue(c[0] - g[0] <= 126 && c[0] - g[0] + cell.getWidth() > 126 && c[1] - g[1] <= 50 && c[1] - g[1] + cell.getHeight() > 50);
    cell.getText().insert(cell.getSelectionEnd(), "North");
    // The formula field mirrors the in-cell text as it is typed.
    assertEquals("North", field.getText().toString());
    cell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    cell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    ShadowLooper.idleMainLooper();

    String sheet1 = savedSheet1(sheet, book);
    // The typed text is saved in B2 as an inline string.
    assertTrue(sheet1, sheet1.contains("<c r=\"B2\" t=\"inlineStr\"><is><t>North</t></is></c>"));
  }
}

/*
 * Drives the Word editor under Robolectric from its action-bar insert menu through each
 * sub-screen, and checks the command strings that the native-engine shadow records. Before each
 * test, open() clears the recorded commands and opens the editor on a stub file, so command
 * indices count from zero in every test. A round trip uses the helpers in order: pick clicks a
 * menu entry, screen builds the activity the editor asked a result from, the test acts on it, and
 * back hands that activity's result to the editor. tap sends a touch to the editor's view.
 */
package com.privenex.polarisoffice4.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.polarisoffice4.common.InsertHyperlinkActivity;
import com.privenex.polarisoffice4.common.InsertTableActivity;
import com.privenex.polarisoffice4.common.MultiListItem;
import com.privenex.polarisoffice4.common.ResizeImageActivity;
import com.privenex.polarisoffice4.common.RotateObjActivity;
import com.privenex.polarisoffice4.common.WheelButton;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Word editor's insert menu (table, hyperlink, shape, image, bookmark). */
@RunWith(RobolectricTestRunner.class)
public class WordInsertTest {
  /**
   * The editor under test, opened afresh before each test.
   */
  private WordEditorActivity word;

  @Before
  public void open() throws Exception {
    // The command list is static and outlives a test; clearing it makes get(0) this test's first
    // engine command.
    ShadowEvNative.commands.clear();
    File doc = new File(Environment.getExternalStorageDirectory(), "insert.docx");
    doc.getParentFile().mkdirs();
    // Only the two bytes 'P' and 'K' are written; WordEditorActivityTest.open is given this path.
    Files.write(doc.toPath(), new byte[] {'P', 'K'});
    word = WordEditorActivityTest.open(doc);
  }

  /** Opens the action-bar popup of the button and picks the entry with the given text, which must be enabled. */
  public static void pick(EvBaseEditorActivity editor, int button, int text) throws InterruptedException {
    while (!Utils.isButtonEnable()) Thread.sleep(20); // the action bar ignores a press within a second of the last
    editor.findViewById(button).performClick();
    // Advances the main looper's clock by 300 ms so the popup from the click is showing before it
    // is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    // The latest popup is the one this click opened; its entries are MultiListItem values, matched
    // by their first text against the resource string.
    ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(CMR.id.actionList);
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      if (((MultiListItem) list.getAdapter().getItem(i)).getText1().equals(editor.getString(text))) {
        // A matching but disabled entry fails the test instead of being clicked.
        assertTrue(editor.getString(text) + " enabled", list.getAdapter().isEnabled(i));
        list.performItemClick(null, i, i);
        WordEditorActivityTest.idle();
        return;
      }
    // Reached only when no entry's text matches.
    throw new AssertionError("no menu item " + editor.getString(text));
  }

  /** Runs the screen the editor started for a result, lets the user act on it, and hands the result back. */
  public static <T extends Activity> T screen(EvBaseEditorActivity editor, Class<T> type) {
    // Peek leaves the queued start in place, so a later back() can still take it.
    ShadowActivity.IntentForResult next = shadowOf(editor).peekNextStartedActivityForResult();
    // Fails if the editor asked for a different screen than the caller expects.
    assertEquals(type.getName(), next.intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, next.intent).setup().get();
  }

  /**
   * Takes the queued start-for-result and delivers the screen's result code and intent to the
   * editor, then idles; call it after screen() and after the screen has set its result.
   */
  public static void back(EvBaseEditorActivity editor, Activity screen) {
    ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
    shadowOf(editor).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    WordEditorActivityTest.idle();
  }

  /**
   * Sends a down and then an up event at (x, y) in the view's coordinates, recycling each one,
   * then lets the editor react.
   */
  private static void tap(View view, int x, int y) {
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
      view.dispatchTouchEvent(e);
      e.recycle();
    }
    WordEditorActivityTest.idle();
  }

  /**
   * The screen starts with the angle extra 123; after key5 the field must read 359, the cap that
   * the test name states for a fourth digit.
   */
  @Test
  public void aFourthRotationDigitIsCappedAt359() {
    RotateObjActivity rotate = Robolectric.buildActivity(RotateObjActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), RotateObjActivity.class).putExtra("angle", 123)).setup().get();
    rotate.findViewById(CMR.id.key5).performClick();
    assertEquals("359", ((EditText) rotate.findViewById(CMR.id.edit_degree)).getText().toString());
  }

  @Test
  public void insertMenuHandsTheEngineATableAHyperlinkAShapeAnImageAndABookmark() throws Exception {
    // Every insert entry in this test is reached through the actionbar_insert_image button.
    pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_hyperlink);
    InsertHyperlinkActivity link = screen(word, InsertHyperlinkActivity.class);
    ((EditText) link.findViewById(CMR.id.insert_hyperlink_layer02_edittext)).setText("www.example.org");
    ((EditText) link.findViewById(CMR.id.insert_hyperlink_layer01_edittext)).setText("home");
    link.findViewById(CMR.id.btn_confirm).performClick();
    back(word, link);
    assertEquals("IHyperlinkEditor[home, http://www.example.org]", ShadowEvNative.commands.get(0));

    pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_bookmark);
    BookmarkActivity mark = screen(word, BookmarkActivity.class);
    // The name field is prefilled with the bookmark label plus a two-digit counter, which reads 02
    // after one bookmark has been added.
    assertEquals(word.getString(CMR.string.dm_bookmark) + "01", ((EditText) mark.findViewById(CMR.id.bookclip_edit)).getText().toString());
    mark.findViewById(CMR.id.bookclip_add_button).performClick();
    back(word, mark);
    pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_bookmark);
    mark = screen(word, BookmarkActivity.class);
    assertEquals(word.getString(CMR.string.dm_bookmark) + "02", ((EditText) mark.findViewById(CMR.id.bookclip_edit)).getText().toString());
    ListView marks = mark.findViewById(CMR.id.BookClipListView);
    shadowOf(marks).performItemClick(0);
    back(word, mark);
    String name = word.getString(CMR.string.dm_bookmark) + "01";
    // Index 2 is the command from picking the first listed bookmark; index 1 is left unchecked.
    assertEquals("IBookmarkEditor[1, " + name + "]", ShadowEvNative.commands.get(2));

    pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_table);
    InsertTableActivity table = screen(word, InsertTableActivity.class);
    ((WheelButton) table.findViewById(CMR.id.InsertTable_Word_Rows)).setSelectionDirect(3);
    // The style button opens the style choices, and btn_style4 picks the style that shows as the
    // last number of the table command.
    table.findViewById(CMR.id.Insert_Style_Btn).performClick();
    table.findViewById(CMR.id.btn_style4).performClick();
    table.findViewById(CMR.id.common_actionbar_text_button).performClick();
    back(word, table);
    // 3 is the row count set on the wheel, and 4 the chosen style; the 2 is not set anywhere in
    // this test.
    assertEquals("ICreateTable[3, 2, 4]", ShadowEvNative.commands.get(3));
    tap(word.getScreenView(), 200, 300); // beside the new table, which ends its selection
    pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_hyperlink);
    // The hyperlink screen is returned without confirming, so this round adds no command; the
    // image command below is at index 4.
    back(word, screen(word, InsertHyperlinkActivity.class));

    File png = new File(Environment.getExternalStorageDirectory(), "photo.png");
    // A 200 x 100 bitmap saved as PNG is the file that the gallery answer points to.
    Bitmap bmp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    try (FileOutputStream os = new FileOutputStream(png)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_image);
    // The image entry first starts a chooser; the test answers it with the PNG's file URI, as a
    // gallery would.
    ShadowActivity.IntentForResult gallery = shadowOf(word).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
    shadowOf(word).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    WordEditorActivityTest.idle();
    ResizeImageActivity size = screen(word, ResizeImageActivity.class);
    // Confirmed without changing the proposed size.
    size.findViewById(CMR.id.btn_confirm).performClick();
    back(word, size);
    assertEquals("IImageInsert[200x100 as 188x86]", ShadowEvNative.commands.get(4)); // 24 x 11 mm

    pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_shape);
    ShapeListActivity shapes = screen(word, ShapeListActivity.class);
    // Clicks the third cell (position 2) of the second shape grid.
    shadowOf((GridView) shapes.findViewById(CMR.id.grid_shape_insert_02)).performItemClick(2);
    back(word, shapes);
    assertEquals("IInsertShapeStyle[203, 1]", ShadowEvNative.commands.get(5));
  }
}

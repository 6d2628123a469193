/*
 * Drives the Word editor's property button through four selections in one document: typed text, an
 * inserted table, a shape and an image. Each time it checks that the edit panel opens with the
 * matching tab view and that one of its buttons records the expected engine command in
 * ShadowEvNative.commands. The expected commands sit at indices 0, 2, 4 and 6 of that shared list,
 * so one other command is recorded between each pair, and a change in what the inserts record
 * shifts them. A second test checks the phone layout and the font tab's ten size buttons.
 */
package com.privenex.polarisoffice4.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice4.common.InsertTableActivity;
import com.privenex.polarisoffice4.common.ResizeImageActivity;
import com.privenex.polarisoffice4.word.ShapeListActivity;
import com.privenex.polarisoffice4.word.WordInsertTest;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.polarisoffice4.word.WordEditorActivityTest;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Word editor's property button opens the edit panel of what is selected. */
@RunWith(RobolectricTestRunner.class)
public class WordPanelsTest {

  /**
   * Clicks the action bar's property button, idles, and returns the phone edit panel, failing at
   * once if it is not shown; callers then check panel.mViews by index to see which tab view the
   * panel built for the current selection.
   */
  private static EditPanelMain properties(WordEditorActivity word) {
    word.findViewById(CMR.id.actionbar_property_image).performClick();
    WordEditorActivityTest.idle();
    EditPanelMain panel = word.getMainActionBar().getPanelMainPhone();
    assertTrue(panel.isShown());
    return panel;
  }

  /**
   * Sends a down and then an up at (1, 1) through dispatchTouchEvent, because the tab heads are
   * driven here by touch and not by performClick; each event is recycled once dispatched, and the
   * looper is idled so the tab switch has been applied when the method returns.
   */
  private static void tap(View v) {
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent e = MotionEvent.obtain(0, 0, action, 1, 1, 0);
      v.dispatchTouchEvent(e);
      e.recycle();
    }
    WordEditorActivityTest.idle();
  }

  /** A Word document opened from the card with "Title" typed in it. */
  private static WordEditorActivity typed(String name) throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), name + ".docx");
    doc.getParentFile().mkdirs();
    // The file only has to exist under a .docx name for the editor to open it; the text then goes
    // in through the screen view's input connection, the way a keyboard commits it, which leaves
    // text selected for the first panel.
    Files.write(doc.toPath(), new byte[] {'P', 'K'});
    WordEditorActivity word = WordEditorActivityTest.open(doc);
    word.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Title", 1);
    WordEditorActivityTest.idle();
    return word;
  }

  @Test
  public void thePropertyButtonOpensThePanelOfWhatIsSelected() throws Exception {
    // The command list is static and shared with other tests, so it is cleared before anything
    // records into it; otherwise the indices below would not start at 0.
    ShadowEvNative.commands.clear();
    WordEditorActivity word = typed("panels");

    EditPanelMain panel = properties(word);
    // With text selected the panel opens on its font view at index 0, and tapping the second tab
    // head builds the paragraph view at index 1.
    assertTrue(panel.mViews[0] instanceof EditPanelTextFont);
    tap(word.findViewById(CMR.id.panel_head_item2));
    assertTrue(panel.mViews[1] instanceof EditPanelTextPara);
    View centre = ((ViewGroup) word.findViewById(CMR.id.fontParaAlign01)).findViewById(CMR.id.button_02);
    assertTrue(centre.getWidth() >= 32); // tappable, not squeezed to the width of the row's title
    assertTrue(word.findViewById(CMR.id.fontParaSpacing_linespacing).findViewById(CMR.id.wheel_view).getWidth() > 0); // the line spacing shows its value between the wheel's arrows
    centre.performClick();
    WordEditorActivityTest.idle();
    assertEquals("IParagraphAlign[2]", ShadowEvNative.commands.get(0)); // centre

    // Confirming the table screen and returning leaves the new table selected, so the next
    // properties() call opens the table style view at index 0.
    WordInsertTest.pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_table);
    InsertTableActivity table = WordInsertTest.screen(word, InsertTableActivity.class);
    table.findViewById(CMR.id.common_actionbar_text_button).performClick();
    WordInsertTest.back(word, table);
    panel = properties(word);
    assertTrue(panel.mViews[0] instanceof EditPanelTableStyle);
    assertTrue(word.findViewById(CMR.id.btn_style3).getWidth() >= 32); // tappable, with its picture
    word.findViewById(CMR.id.btn_style3).performClick();
    assertEquals("ISetTableStyleNum[3]", ShadowEvNative.commands.get(2));

    WordInsertTest.pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_shape);
    ShapeListActivity shapes = WordInsertTest.screen(word, ShapeListActivity.class);
    // Clicking the first grid item inserts a shape; its panel is checked at index 2, and its style
    // button is reached by tapping the fourth tab head first.
    shadowOf((GridView) shapes.findViewById(CMR.id.grid_shape_insert_01)).performItemClick(0);
    WordInsertTest.back(word, shapes);
    panel = properties(word);
    assertTrue(panel.mViews[2] instanceof EditPanelShapeFormat); // shapes open on their format tab
    tap(word.findViewById(CMR.id.panel_head_item4));
    word.findViewById(CMR.id.btn_style18).performClick();
    assertEquals("ISetShapeStyleNum[18]", ShadowEvNative.commands.get(4));

    // A 40 by 40 PNG is written to storage; the image pick starts a gallery for result, the test
    // answers it with the file's URI, and the resize screen that follows is confirmed without
    // changes.
    File png = new File(Environment.getExternalStorageDirectory(), "panel.png");
    try (FileOutputStream os = new FileOutputStream(png)) {
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    WordInsertTest.pick(word, CMR.id.actionbar_insert_image, CMR.string.dm_image);
    ShadowActivity.IntentForResult gallery = shadowOf(word).getNextStartedActivityForResult();
    shadowOf(word).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    WordEditorActivityTest.idle();
    ResizeImageActivity size = WordInsertTest.screen(word, ResizeImageActivity.class);
    size.findViewById(CMR.id.btn_confirm).performClick();
    WordInsertTest.back(word, size);
    panel = properties(word);
    assertTrue(panel.mViews[0] instanceof EditPanelImageFormat);
    word.findViewById(CMR.id.imageFormatAdjust_reset_image).performClick();
    assertEquals("ISetImageEffect[6, 0, 0, 0, 0, 0]", ShadowEvNative.commands.get(6)); // brightness and contrast back to 0
  }

  /**
   * On a phone the edit panel opens under the document, full width, the document keeping its width; each of the font
   * tab's size buttons sets the size its label says, and the panel then marks that button.
   */
  @Test
  public void thePanelOpensUnderTheDocumentAndItsSizeButtonsSetTheSizesTheySay() throws Exception {
    WordEditorActivity word = typed("sizes");
    View view = word.getScreenView();
    // The width is read before the panel opens, so the assertions after opening can show that the
    // panel did not narrow the document.
    int width = view.getWidth();
    assertTrue(properties(word).mViews[0] instanceof EditPanelTextFont);
    View panel = word.findViewById(CMR.id.panel_main_root);
    // Window coordinates of both views: the panel's top must equal the document's top plus its
    // height, so the two meet with no gap and no overlap.
    int[] v = new int[2];
    int[] p = new int[2];
    view.getLocationInWindow(v);
    panel.getLocationInWindow(p);
    assertEquals(width, view.getWidth()); // not squeezed to a strip beside the panel
    assertEquals(width, panel.getWidth()); // the panel spans the document's width
    assertEquals(v[1] + view.getHeight(), p[1]); // right under the document
    assertTrue(view.getHeight() > 0);
    // Ten buttons in two rows of five; each click is idled before the engine's font size is read
    // back, and the button's label must equal that size, so a button labelled 12 must leave nFSize
    // at 12.
    for (int row : new int[] {CMR.id.fontSizeButton_1, CMR.id.fontSizeButton_2}) {
      for (int id : new int[] {CMR.id.button_01, CMR.id.button_02, CMR.id.button_03, CMR.id.button_04, CMR.id.button_05}) {
        android.widget.TextView button = word.findViewById(row).findViewById(id);
        button.performClick();
        WordEditorActivityTest.idle();
        assertEquals(button.getText().toString(), String.valueOf(word.mEvInterface.IGetFontAttInfo_Editor().nFSize));
        assertTrue(button.getText().toString(), button.isSelected());
      }
    }
  }
}

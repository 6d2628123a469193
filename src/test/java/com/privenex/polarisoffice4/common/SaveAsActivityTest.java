/*
 * Opens the save-as screen for memo.docx in a temporary folder and checks how the name field
 * decides the result. The screen stays cancelled for a name starting with a dot or one that
 * matches an existing file, even with a trailing space. It returns OK with the new path for a
 * free, trimmed name, and closes cancelled for an unknown content mode or type.
 */
package com.privenex.polarisoffice4.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import android.widget.EditText;
import com.privenex.common.define.CMR;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveAsActivityTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The content mode picks both the save mode and the file type, per the comment on its first use;
   * the current file gives the folder and the name shown.
   */
  private SaveAsActivity saveAs(int contentMode) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAsActivity.class)
        .putExtra("key_filename", 18).putExtra("key_content_mode", contentMode)
        .putExtra("key_current_file", new File(tmp.getRoot(), "memo.docx").getPath());
    return Robolectric.buildActivity(SaveAsActivity.class, intent).setup().get();
  }

  @Test
  public void theNameMustBeFreeAndNotStartWithADot() throws Exception {
    tmp.newFile("memo.docx");
    SaveAsActivity screen = saveAs(4); // mode 0 (the folder), type 4 (docx)
    EditText name = screen.findViewById(CMR.id.saveas_editname);
    // The field starts with the current file's name without its extension.
    assertEquals("memo", name.getText().toString());
    WindowManager.LayoutParams size = screen.getWindow().getAttributes(); // the window holds the whole layout
    View window = screen.getWindow().getDecorView();
    // Width is limited to the window's width and height is left open, so the layout's full height
    // is measured.
    window.measure(MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    assertTrue(window.getMeasuredHeight() <= size.height && (window.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) == 0);

    name.setText(".memo");
    // A leading dot disables the confirm button before any click.
    assertFalse(screen.findViewById(CMR.id.btn_confirm).isEnabled());
    name.setText("memo");
    screen.findViewById(CMR.id.btn_confirm).performClick(); // memo.docx exists
    // The existing memo.docx is not replaced, and the result stays cancelled.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

    name.setText(" memo 2 ");
    screen.findViewById(CMR.id.btn_confirm).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    // The spaces around the name are trimmed, and the type's extension is added: " memo 2 "
    // becomes memo 2.docx.
    assertEquals(new File(tmp.getRoot(), "memo 2.docx").getPath(), shadowOf(screen).getResultIntent().getStringExtra("key_new_file"));
  }

  @Test
  public void aTrailingSpaceDoesNotHideAnExistingFile() throws Exception {
    tmp.newFile("memo.docx");
    SaveAsActivity screen = saveAs(4);
    ((EditText) screen.findViewById(CMR.id.saveas_editname)).setText("memo ");
    screen.findViewById(CMR.id.btn_confirm).performClick(); // memo.docx is not overwritten
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
  }

  @Test
  public void anUnknownModeOrTypeCancels() {
    // 0x20000 + 4 keeps the docx type but carries a mode the screen does not know.
    SaveAsActivity badMode = saveAs(0x20000 + 4);
    assertTrue(badMode.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(badMode).getResultCode());
    // 9999 is not a type the screen knows, so it closes as well.
    assertTrue(saveAs(9999).isFinishing());
  }
}

package com.privenex.polarisoffice4.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import com.privenex.common.define.CMR;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-folder dialog opens wide enough for its layout, proposes the first free default name and refuses names taken or hidden. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerInputDialogTest {
  @Test
  public void proposesAFreeNameAndRefusesTakenOrHiddenNames() {
    // The default folder name is taken beforehand, so the proposal has to skip it.
    File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "work");
    String base = RuntimeEnvironment.getApplication().getString(CMR.string.cm_default_folder_name);
    new File(dir, base).mkdirs();
    new File(dir, "Taken").mkdirs();
    Intent ask = new Intent(RuntimeEnvironment.getApplication(), FileManagerInputDialog.class)
        .putExtra("key_action_type", 0).putExtra("key_file_path", dir.getPath());
    FileManagerInputDialog dialog = Robolectric.buildActivity(FileManagerInputDialog.class, ask).setup().get();
    EditText name = dialog.findViewById(CMR.id.po_common_edit);
    View confirm = dialog.findViewById(CMR.id.btn_confirm);
    View error = dialog.findViewById(CMR.id.po_error_message);

    // With the base name taken, the first free proposal is the base with "(1)".
    assertEquals(base + "(1)", name.getText().toString());
    View window = dialog.getWindow().getDecorView(); // the window's width holds the layout
    window.measure(MeasureSpec.makeMeasureSpec(dialog.getWindow().getAttributes().width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    assertEquals(0, window.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL);
    // An existing folder's name disables confirm and shows the error line.
    name.setText("Taken");
    assertFalse(confirm.isEnabled());
    assertEquals(View.VISIBLE, error.getVisibility());
    // A leading dot is refused even when no such folder exists.
    name.setText(".hidden");
    assertFalse(confirm.isEnabled());
    name.setText("Free");
    assertTrue(confirm.isEnabled());
    assertEquals(View.GONE, error.getVisibility());
  }
}

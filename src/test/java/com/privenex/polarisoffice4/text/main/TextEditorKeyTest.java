package com.privenex.polarisoffice4.text.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import com.privenex.common.define.CMR;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In the text editor, on the find button, Left is kept there while nothing can be redone; key-up is not routed. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorKeyTest {
  @Test
  public void findButtonKeepsLeftWithoutRedo() throws Exception {
    File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "keys.txt");
    Files.write(txt.toPath(), "hello".getBytes("UTF-8"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
        .putExtra("key_filename", txt.getAbsolutePath());
    TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();

    View find = editor.findViewById(CMR.id.btnFind);
    assertFalse(editor.findViewById(CMR.id.btnRedo).isEnabled());
    assertTrue(find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
    assertTrue(find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
    assertFalse(find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)));
  }
}

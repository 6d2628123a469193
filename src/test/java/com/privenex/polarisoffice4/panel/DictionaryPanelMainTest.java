/*
 * Builds a Word editor on a placeholder document with the dictionary service installed, then opens
 * the dictionary panel directly and drives two lookups through setSearchKeyword. A hit must show
 * the headword and its meaning with the no-result frame hidden. A miss must show that frame with
 * the searched word in its text. Each step is followed by idle(), so work posted to the main
 * looper has run before any view is read.
 */
package com.privenex.polarisoffice4.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.cylazo.diodict3.phone.service.DioDictService;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.sheet.SheetCellEditSaveTest;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Word editor's dictionary panel looks a word up in the dictionary app and shows its meaning.
 * This build's CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH is false, so the editor's own message (888) does
 * not open the panel; the test opens it as that message's handler does.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryPanelMainTest {

  /**
   * Advances the main looper's clock by one simulated second and runs everything due in that time;
   * the editor, the panel and each search post work there, so an assertion made without it would
   * read views that have not been updated yet.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  public void editorPanelFindsAndExplainsAWord() throws Exception {
    // The dictionary service is installed and the device paths are prepared before the editor is
    // opened, so both exist when the document and the panel are created below.
    DioDictService.install(RuntimeEnvironment.getApplication());
    Start.prepareDevicePaths();
    File doc = new File(Environment.getExternalStorageDirectory(), "dict.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK-docx;".getBytes(StandardCharsets.UTF_8));
    WordEditorActivity word = SheetCellEditSaveTest.open(WordEditorActivity.class, doc);
    idle();

    // The panel is built with the editor as its host, so its views hang in the editor's layout;
    // that is why the assertions find them through word.findViewById and not through the panel.
    DictionaryPanelMain panel = new DictionaryPanelMain(word);
    idle();
    assertTrue(panel.setSearchKeyword("Dict"));
    idle();

    assertTrue(panel.isShown());
    View frame = word.findViewById(CMR.id.dic_search_panel);
    // The keyword "Dict" is answered with the headword "dictionary", so the lookup does not need
    // the exact, same-case word.
    assertEquals("dictionary", ((TextView) frame.findViewById(CMR.id.msg)).getText().toString());
    assertTrue(((TextView) frame.findViewById(CMR.id.saved)).getText().toString().startsWith("n. a book that lists"));
    // GONE rather than INVISIBLE, so the hidden no-result frame takes no space.
    assertEquals(View.GONE, frame.findViewById(CMR.id.no_result_frame).getVisibility());

    assertTrue(panel.setSearchKeyword("zebra")); // a miss is still a search: the panel says so
    idle();
    assertEquals(View.VISIBLE, frame.findViewById(CMR.id.no_result_frame).getVisibility());
    assertTrue(((TextView) frame.findViewById(CMR.id.no_result_text)).getText().toString().contains("zebra"));
  }
}

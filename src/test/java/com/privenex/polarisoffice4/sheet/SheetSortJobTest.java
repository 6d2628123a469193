/*
 * Builds a small .xlsx in a temporary folder, opens it through OfficeLauncher in the sheet editor,
 * and uses SheetSort to sort its data descending on the first column. It then saves through the
 * editor's action bar and reads the sheet back out of the zip. The zip helpers write workbook
 * parts as UTF-8 text, and open() drives the launcher, the editor and the first surface change in
 * order. EngineCallSpy, installed as a shadow, records engine calls so the test can check the
 * single sort request.
 */
package com.privenex.polarisoffice4.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Message;
import android.widget.Button;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** An .xlsx opened through the office launcher; sort, descending on the first column of Z..AB, then save. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class SheetSortJobTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * A zip holding only an empty [Content_Types].xml part.
   */
  public static File emptyZip(File f) throws Exception {
    return zip(f, "[Content_Types].xml", "");
  }

  /** A zip of the given parts: a name, then its text. */
  public static File zip(File f, String... parts) throws Exception {
    try (ZipOutputStream z = new ZipOutputStream(new java.io.FileOutputStream(f))) {
      // Arguments are taken in pairs, so an odd count makes parts[i + 1] throw
      // ArrayIndexOutOfBoundsException.
      for (int i = 0; i < parts.length; i += 2) {
        z.putNextEntry(new ZipEntry(parts[i]));
        z.write(parts[i + 1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
      }
    }
    // The zip has been closed by the try block, so its central directory is already written when
    // the file is returned.
    return f;
  }

  /** Opens the file the way another app does (OfficeLauncher), in the editor it routes to, as its surface comes up. */
  public static <T extends EvBaseViewerActivity> T open(Class<T> editor, File file) throws Exception {
    // Device paths and the font folder must exist before the launcher runs, or the engine has
    // nowhere to read from.
    Start.prepareDevicePaths();
    ReflectionHelpers.setStaticField(EvInterface.class, "mInterface", null); // a new engine under this test's shadows
    new File("/system/fonts").mkdirs();
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).putExtra("key_filename", file.getPath());
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, view).setup().get();
    Intent edit = shadowOf(launcher).getNextStartedActivity();
    // The launcher only starts the editor's intent, so the editor is built from that intent by
    // hand.
    assertEquals(editor.getName(), edit.getComponent().getClassName());
    T activity = Robolectric.buildActivity(editor, edit).setup().get();
    EvBaseView screen = activity.getScreenView();
    // A 320 by 470 surface change gives the view a size so the engine can lay out the document;
    // the idle then runs the work it posts.
    screen.surfaceChanged(screen.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    ShadowLooper.idleMainLooper();
    return activity;
  }

  @Test
  public void sortRunsDescendingOnTheFirstColumnOfTheRange() throws Exception {
    EngineCallSpy.calls.clear();
    // Shared string 0 is Pear and 1 is Apple, so row 2 holds 5 and Pear and row 3 holds 7 and
    // Apple; AC2 has only a style and AB4 holds Pear.
    File book = zip(tmp.newFile("book.xlsx"), "xl/sharedStrings.xml", "<sst><si><t>Pear</t></si><si><t>Apple</t></si></sst>",
        "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row r=\"2\"><c r=\"Z2\"><v>5</v></c><c r=\"AA2\" t=\"s\"><v>0</v></c>"
        + "<c r=\"AC2\" s=\"1\"/></row><row r=\"3\"><c r=\"Z3\"><v>7</v></c><c r=\"AA3\" t=\"s\"><v>1</v></c></row>"
        + "<row r=\"4\"><c r=\"AB4\" t=\"s\"><v>0</v></c></row></sheetData></worksheet>");
    SheetEditorActivity sheet = SheetCellEditSaveTest.open(SheetEditorActivity.class, book); // saved in place
    assertEquals(20, EvInterface.getInterface().IGetConfig().nDocExtType); // the engine opened the workbook

    sheet.sheetSort();
    Intent sortIntent = shadowOf(sheet).getNextStartedActivity(); // the data lies in Z..AB
    SheetSort sort = Robolectric.buildActivity(SheetSort.class, sortIntent).setup().get();
    // The first key defaults to column Z, and the sort-by list has four entries, the last ending
    // at AB.
    assertTrue(((Button) sort.findViewById(CMR.id.btn_sort_key1)).getText().toString().endsWith(" Z"));
    assertEquals(4, sort.items_sortby.length);
    assertTrue(sort.items_sortby[3].endsWith(" AB"));

    // Handled directly rather than posted, so the key choice is in place before the title-bar
    // button runs the sort.
    Message descending = Message.obtain(sort.mHandler01, SheetSort.PRIMARY_KEY, 2, 0);
    sort.mHandler01.handleMessage(descending);
    sort.actionTitleBarButtonClick();
    // Exactly one engine call is recorded, with these arguments.
    assertEquals("[ISheetSort[1, -1, 0, 0]]", EngineCallSpy.calls.toString());
    assertTrue(sort.isFinishing());

    sheet.OnActionBarEvent(1); // Save: Apple 7 above Pear 5, the empty Z4 last
    ShadowLooper.idleMainLooper();
    try (ZipFile saved = new ZipFile(book)) {
      String sheet1 = new String(saved.getInputStream(saved.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
      // Descending on Z puts 7 above 5, so row 3's values move to row 2 and AA2 becomes Apple,
      // written back as an inline string; AC2 keeps its style in row 2 and row 4 follows
      // unchanged.
      assertTrue(sheet1, sheet1.contains("<row r=\"2\"><c r=\"Z2\"><v>7</v></c><c r=\"AA2\" t=\"inlineStr\"><is><t>Apple</t></is></c>"
          + "<c r=\"AC2\" s=\"1\"/></row><row r=\"3\"><c r=\"Z3\"><v>5</v></c><c r=\"AA3\" t=\"inlineStr\"><is><t>Pear</t></is></c>"
          + "</row><row r=\"4\"><c r=\"AB4\""));
    }
  }
}

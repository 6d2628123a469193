/*
 * Writes two small files, records them through the RecentFileManager singleton and reads the list
 * back through RecentFileCP. The order is checked after each step and again after one file is
 * deleted.
 */
package com.privenex.filemanager.database.recent;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.provider.LiveFolders;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A file opened again moves to the top of the recent files without a second row; a deleted file is left out. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesTest {
  /**
   * Queries with no projection, selection or sort, so the order checked is the provider's own.
   * Names come from the LiveFolders.NAME column, and the try block closes the cursor.
   */
  static List<String> recent(Context context) {
    List<String> names = new ArrayList<>();
    try (Cursor c = context.getContentResolver().query(RecentFileCP.CONTENT_URI, null, null, null, null)) {
      while (c.moveToNext()) names.add(c.getString(c.getColumnIndex(LiveFolders.NAME)));
    }
    return names;
  }

  @Test
  public void reopenedFileMovesUpAndDeletedFileIsLeftOut() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File a = new File(context.getFilesDir(), "a.docx");
    File b = new File(context.getFilesDir(), "b.xlsx");
    Files.write(a.toPath(), new byte[] {1});
    Files.write(b.toPath(), new byte[] {2});
    RecentFileManager recent = RecentFileManager.getInstance();
    recent.InsertFileInfoToDB(context, a.getPath());
    // The pause keeps the two inserts in different milliseconds, so which one is newer is never a
    // tie.
    Thread.sleep(5);
    recent.InsertFileInfoToDB(context, b.getPath());
    assertEquals(List.of("b.xlsx", "a.docx"), recent(context));
    Thread.sleep(5);
    recent.InsertFileInfoToDB(context, a.getPath());
    assertEquals(List.of("a.docx", "b.xlsx"), recent(context));
    b.delete();
    assertEquals(List.of("a.docx"), recent(context));
  }
}

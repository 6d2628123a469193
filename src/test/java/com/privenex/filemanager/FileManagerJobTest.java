/*
 * Walks the file manager, the folder picker, the new-folder dialog and the office launcher as a
 * user would, under Robolectric. Each screen started for another is built by hand from the intent
 * its parent recorded, and results are handed back with receiveResult. Listings load
 * asynchronously, so the helpers poll the main looper until a name shows up in the list. The
 * picker's media-database updates are checked by querying the registered DeviceMediaProvider
 * through the content resolver.
 */
package com.privenex.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.LiveFolders;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.database.DeviceMediaProvider;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.dialog.FileManagerInputDialog;
import com.privenex.polarisoffice4.dialog.FileSelectActivity;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Browse into a folder, pick a file, make a new folder from the folder picker, and find the opened file among the recent files. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerJobTest {
  /**
   * Polls up to 200 times, draining the main looper and sleeping 20 ms each round, so work posted
   * back to the main thread gets to run; after about 200 × 20 ms = 4 seconds the final assert
   * fails if the condition never held.
   */
  static void until(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }

  /**
   * Reads the full file name of every adapter item in list order; a list with no adapter yet gives
   * an empty list, so position returns -1 until loading has finished.
   */
  static List<String> names(Activity a) {
    ListView list = a.findViewById(CMR.id.file_list);
    List<String> names = new ArrayList<>();
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
      names.add(((FileListItem) list.getAdapter().getItem(i)).getFullFileName());
    return names;
  }

  static int position(Activity a, String name) {
    return names(a).indexOf(name);
  }

  /**
   * getChildAt indexes only the rows on screen, so the adapter position is shifted by the first
   * visible position to find the row view passed to performItemClick.
   */
  static void click(Activity a, String name) {
    ListView list = a.findViewById(CMR.id.file_list);
    int p = position(a, name);
    list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, 0);
  }

  @Test
  public void browsePickNewFolderAndRecentFile() throws Exception {
    Start.prepareDevicePaths();
    // The external storage is reported as mounted, so its root folder is listed on the first
    // screen by its folder name.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File sd = Environment.getExternalStorageDirectory();
    File docs = new File(sd, "docs");
    docs.mkdirs();
    File notes = new File(docs, "notes.txt");
    Files.write(notes.toPath(), "notes".getBytes());

    FileManagerActivity fm = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
    // Each click goes down one folder level, and each wait lets the new folder's listing load
    // before the next name is looked up.
    until(() -> position(fm, sd.getName()) >= 0);
    click(fm, sd.getName());
    until(() -> position(fm, "docs") >= 0);
    click(fm, "docs");
    until(() -> position(fm, "notes.txt") >= 0);
    click(fm, "notes.txt");
    assertTrue(fm.isFinishing());
    assertEquals(Uri.fromFile(notes), shadowOf(fm).getResultIntent().getData());

    // Mode 13 is the one mode the picker serves (mode 3 closes it, as the last test shows); it
    // opens in docs.
    Intent select = new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class)
        .putExtra("key_interanl_mode", 13).putExtra("key_current_folder", docs.getPath());
    FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, select).setup().get();
    // The .. row shows that the picker's listing of docs has loaded.
    until(() -> position(picker, "..") >= 0);
    assertTrue(picker.findViewById(CMR.id.title_menu_new_folder).getWidth() >= 40); // 40dp, a size a finger can tap
    picker.findViewById(CMR.id.title_menu_new_folder).performClick();
    // The new-folder button starts the name dialog as an activity, which the test then builds from
    // that recorded intent.
    Intent ask = shadowOf(picker).getNextStartedActivity();
    FileManagerInputDialog dialog = Robolectric.buildActivity(FileManagerInputDialog.class, ask).setup().get();
    ((EditText) dialog.findViewById(CMR.id.po_common_edit)).setText(" Reports ");
    until(Utils::isButtonEnable); // a tap within a second of the last one is ignored
    dialog.findViewById(CMR.id.btn_confirm).performClick();
    assertTrue(dialog.isFinishing());
    // The name was typed with a space on each side, yet the folder is Reports, so the input is
    // trimmed before the folder is made.
    assertTrue(new File(docs, "Reports").isDirectory());
    // The media provider is registered before the dialog's result reaches the picker, since
    // handling that result writes the new folder into the file database queried below.
    Robolectric.setupContentProvider(DeviceMediaProvider.class, "media");
    // Hands the dialog's result intent back to the picker as if the dialog had returned, which
    // makes the picker list the new folder.
    shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
    until(() -> position(picker, "Reports") >= 0);
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"),
        new String[] {"format"}, "_data=?", new String[] {new File(docs, "Reports").getPath()}, null)) {
      assertTrue(c.moveToFirst()); // the MTP sync put the new folder into the file database
      assertEquals(0x3001, c.getInt(0));
    }

    // Opening notes.txt through the launcher records it as a recent file; setup alone is enough,
    // and the editor it starts is never built.
    Robolectric.buildActivity(OfficeLauncher.class, new Intent().putExtra("key_filename", notes.getPath())).setup();
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
        .query(Uri.parse("content://com.privenex.polarisoffice.entbiz/recent_files"), null, null, null, null)) {
      assertTrue(c.moveToFirst());
      assertEquals("notes.txt", c.getString(c.getColumnIndex(LiveFolders.NAME)));
      assertEquals("polaris_office_recent://" + notes.getPath(), c.getString(c.getColumnIndex(LiveFolders.INTENT)));
    }
  }

  /**
   * Returns the _data value of the file-database row whose path is exactly this one, or null when
   * there is none, so a null result means no row.
   */
  static String mediaPath(String path) {
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"),
        new String[] {"_data"}, "_data=?", new String[] {path}, null)) {
      return c.moveToFirst() ? c.getString(0) : null;
    }
  }

  /** The file database follows a created, renamed and deleted file; a file still on disk keeps its row. */
  @Test
  public void mtpSyncFollowsRenameAndDelete() throws Exception {
    File dir = RuntimeEnvironment.getApplication().getFilesDir();
    File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
    Files.write(a.toPath(), "a".getBytes());
    Robolectric.setupContentProvider(DeviceMediaProvider.class, "media");
    FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, new Intent()
        .putExtra("key_interanl_mode", 13).putExtra("key_current_folder", dir.getPath())).setup().get();
    // Traced through the calls below: 1 with an empty source adds a row for the target, 3 moves
    // the row from the source to the target, and 2 drops the source's row only once the file is
    // gone from disk.
    picker.onMediaDBUpdateFile("", a.getPath(), 1); // no source: a new file
    assertEquals(a.getPath(), mediaPath(a.getPath()));

    assertTrue(a.renameTo(b));
    picker.onMediaDBUpdateFile(a.getPath(), b.getPath(), 3);
    assertNull(mediaPath(a.getPath()));
    assertEquals(b.getPath(), mediaPath(b.getPath()));

    // This delete call comes while b is still on disk, so its row must survive; the same call
    // after b.delete() removes it.
    picker.onMediaDBUpdateFile(b.getPath(), null, 2);
    assertEquals(b.getPath(), mediaPath(b.getPath()));
    assertTrue(b.delete());
    picker.onMediaDBUpdateFile(b.getPath(), null, 2);
    assertNull(mediaPath(b.getPath()));
  }

  /** A new file goes into the file database with its modification time in seconds, as the media store keeps it. */
  @Test
  public void mtpSyncStoresTheModificationTimeInSeconds() throws Exception {
    File a = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt");
    Files.write(a.toPath(), "a".getBytes());
    Robolectric.setupContentProvider(DeviceMediaProvider.class, "media");
    FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, new Intent()
        .putExtra("key_interanl_mode", 13).putExtra("key_current_folder", a.getParent())).setup().get();
    picker.onMediaDBUpdateFile("", a.getPath(), 1);
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"),
        new String[] {MediaStore.Files.FileColumns.DATE_MODIFIED}, "_data=?", new String[] {a.getPath()}, null)) {
      assertTrue(c.moveToFirst());
      // lastModified is in milliseconds and the row must hold whole seconds, so for example 5123
      // ms must be stored as 5.
      assertEquals(a.lastModified() / 1000, c.getLong(0));
    }
  }

  /** A scan in thread-lock mode runs to its end: the main thread, which gets both scan broadcasts, is not held between them. */
  @Test
  public void aScanInThreadLockModeEndsWhenTheScannerFinishes() throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    // With the thread lock, operateScan returns SUCCESS at once and leaves a receiver waiting for
    // the scanner broadcasts sent below.
    assertEquals(MTPSyncManager.SyncScanResult.SUCCESS, MTPSyncManager.operateScan(app, MTPSyncManager.SyncOperationMode.USE_THREAD_LOCK));
    Thread main = Thread.currentThread();
    // The watchdog interrupts the test thread after 5 seconds, so a main thread left waiting after
    // the started broadcast is woken instead of hanging the run.
    Thread watch = new Thread(() -> {
      try { Thread.sleep(5000); main.interrupt(); } catch (InterruptedException e) { }
    });
    watch.start();
    Uri sd = Uri.parse("file://" + Environment.getExternalStorageDirectory());
    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED, sd));
    ShadowLooper.idleMainLooper();
    assertTrue(watch.isAlive()); // the main thread went on without being woken
    // Stops the watchdog so it cannot interrupt the test thread later in the run.
    watch.interrupt();
    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, sd));
    ShadowLooper.idleMainLooper();
    // After the finished broadcast the receiver is already gone, so unregistering again reports
    // RECEIVER_ALREADY_URREGISTERED instead of unregistering.
    assertEquals(MTPSyncManager.SyncScanResult.RECEIVER_ALREADY_URREGISTERED, MTPSyncManager.unregisterMediaScanReceiver());
  }

  /** With "show file extension" turned off in the settings, the list shows names without their extensions. */
  @Test
  public void theListHidesExtensionsWhenTheSettingIsOff() throws Exception {
    Start.prepareDevicePaths();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File sd = Environment.getExternalStorageDirectory();
    Files.write(new File(sd, "report.docx").toPath(), "r".getBytes());
    // Preference 13 is the show-extension setting named in the method comment; it is written
    // before the manager is built, so the first listing already uses it.
    RuntimeConfig.getInstance().setBooleanPreference(RuntimeEnvironment.getApplication(), 13, false);
    FileManagerActivity fm = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
    until(() -> position(fm, sd.getName()) >= 0);
    click(fm, sd.getName());
    // The adapter item still carries the full name report.docx; only the row's name view drops the
    // extension.
    until(() -> position(fm, "report.docx") >= 0);
    ListView list = fm.findViewById(CMR.id.file_list);
    View row = list.getChildAt(position(fm, "report.docx") - list.getFirstVisiblePosition());
    assertEquals("report", ((TextView) row.findViewById(CMR.id.file_item_name)).getText().toString());
  }

  /** The picker serves the folder mode only: started in another mode, or as a plain content request, it closes at once. */
  @Test
  public void aPickerInAnotherModeClosesWithoutAResult() {
    // One start is mode 3 and the other an image ACTION_GET_CONTENT with no mode extra; each must
    // finish during setup with RESULT_CANCELED.
    for (Intent start : new Intent[] {new Intent().putExtra("key_interanl_mode", 3),
        new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")}) {
      FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, start).setup().get();
      assertTrue(picker.isFinishing());
      assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
  }
}

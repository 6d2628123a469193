/*
 * Drives FileInfoActivity under Robolectric. An unmount broadcast must close the info screen only
 * once the file it shows is gone, and the activity's openFileOutput must write into getFilesDir.
 * Broadcasts are delivered on the main looper, so every send is followed by idling that looper
 * before the finishing state is checked.
 */
package com.privenex.filemanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A media unmount reaches the info screen through its SdCardEvent; it closes once its file is gone. */
@RunWith(RobolectricTestRunner.class)
public class FileInfoActivityTest {
	@Test
	public void unmountClosesTheInfoOfAFileThatIsGone() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "info.txt");
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write("info".getBytes());
		}
		// The shown file travels in the key_current_file extra, and setup() takes the activity
		// through create, start and resume, so the screen is live when the broadcasts arrive.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), FileInfoActivity.class).putExtra("key_current_file", f.getAbsolutePath());
		FileInfoActivity activity = Robolectric.buildActivity(FileInfoActivity.class, start).setup().get();
		Intent unmount = new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///mnt/sdcard"));

		// The first unmount comes while the file still exists, so the screen must stay open.
		activity.sendBroadcast(unmount);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// Only the deletion changes between the two broadcasts, so the second, identical unmount
		// shows that the file's absence alone closes the screen.
		assertTrue(f.delete());
		activity.sendBroadcast(unmount);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** A screen on the porting base writes a private file through openFileOutput. */
	@Test
	public void openFileOutputWritesIntoTheFilesFolder() throws Exception {
		// The activity is built but never set up, so no lifecycle callback runs; only its context
		// methods are used.
		FileInfoActivity activity = Robolectric.buildActivity(FileInfoActivity.class).get();
		try (FileOutputStream out = activity.openFileOutput("note.txt", android.content.Context.MODE_PRIVATE)) {
			out.write("note".getBytes());
		}
		assertEquals("note", new String(java.nio.file.Files.readAllBytes(new File(activity.getFilesDir(), "note.txt").toPath())));
	}
}

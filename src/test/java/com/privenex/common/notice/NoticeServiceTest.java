/*
 * Robolectric tests of the notice service that the program's start launches, run against a local
 * NoticeServer that records each request and answers with a guide URL, a notice page URL and zero
 * or more dated notice rows. runStartedService takes the started service intent, creates the
 * service and pumps the main looper until the service stops itself. The tests read the posted
 * notifications only after the server is closed. The first test then opens a text file through the
 * launcher to check that the editor's Help uses the guide URL from the notice reply.
 */
package com.privenex.common.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.privenex.polarisoffice4.OfficeWebView;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.talsara.madrmagent.Start;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Runs the service that the program's start started until it stops itself. */
	private static void runStartedService() throws InterruptedException {
		// getNextStartedService pops the oldest queued start, so this must be the test's first
		// read of that queue. With no start queued it returns null and the next line throws.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // by the program's start
		assertEquals(NoticeService.class.getName(), started.getComponent().getClassName());
		NoticeService service = Robolectric.buildService(NoticeService.class, started).create().get();
		// The loop runs at most 400 rounds of 25 ms, about ten seconds. Each round runs the
		// main-looper work that is due and then sleeps so the service's background work can
		// progress. A service that never stops itself only ends the loop, and the later assertions
		// fail instead.
		for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void theStartPostsTheCurrentNoticeAndMakesTheNoticesGuideTheEditorsHelpPage() throws Exception {
		// Notice 1 ran from 2020-01-01 to 2020-12-31, so only notice 2, open until 2099-12-31, is
		// still current. The server is closed before the notifications are read.
		try (NoticeServer server = new NoticeServer("http://127.0.0.1/help/guide.html", "http://127.0.0.1/notice/2.html", tmp.getRoot(),
				new String[] {"1", "2020-01-01", "2020-12-31"}, new String[] {"2", "2024-01-01", "2099-12-31"})) {
			runStartedService();
			String request = server.requests.get(server.requests.size() - 1);
			assertTrue(request, request.startsWith("GET /api/GetNoticeInfo.aspx?device_type=m&"));
			assertTrue(request, request.contains("&language=en&"));
		}
		List<Notification> posted = shadowOf(notifications()).getAllNotifications(); // the notice past its limit date is left out
		assertEquals(1, posted.size());
		// getSavedIntent unwraps the notification's PendingIntent to the page it opens.
		Intent page = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(OfficeWebView.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/notice/2.html", page.getStringExtra("key_web_url"));
		Start.prepareDevicePaths();
		File txt = new File(Environment.getExternalStorageDirectory(), "notes.txt");
		Files.write(txt.toPath(), "notes".getBytes());
		OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(txt)).putExtra("key_filename", txt.getPath())).setup().get();
		TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		shadowOf(editor).clickMenuItem(2); // the editor's Help opens the guide that the notice named
		assertEquals("http://127.0.0.1/help/guide.html", shadowOf(editor).getNextStartedActivity().getStringExtra("key_web_url"));
	}

	@Test
	public void aServerWithoutNoticesPostsNothing() throws Exception {
		try (NoticeServer server = new NoticeServer("http://127.0.0.1/help/guide.html", "http://127.0.0.1/notice/2.html", tmp.getRoot())) {
			runStartedService();
			assertTrue(server.requests.get(server.requests.size() - 1).startsWith("GET /api/GetNoticeInfo.aspx?"));
		}
		assertEquals(0, shadowOf(notifications()).size());
	}
}

package com.privenex.common.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.talsara.madrmagent.Start;

import java.io.File;
import java.nio.file.Files;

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

	@Test
	public void theServiceThatTheStartStartsMakesTheNoticesGuideTheEditorsHelpPage() throws Exception {
		try (NoticeServer server = new NoticeServer("http://127.0.0.1/help/guide.html", tmp.getRoot())) {
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // by the program's start
			assertEquals(NoticeService.class.getName(), started.getComponent().getClassName());
			NoticeService service = Robolectric.buildService(NoticeService.class, started).create().get();
			for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(25);
			}
			String request = server.requests.get(server.requests.size() - 1);
			assertTrue(request, request.startsWith("GET /api/GetNoticeInfo.aspx?device_type=m&"));
			assertTrue(request, request.contains("&language=en&"));
		}
		Start.prepareDevicePaths();
		File txt = new File(Environment.getExternalStorageDirectory(), "notes.txt");
		Files.write(txt.toPath(), "notes".getBytes());
		OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(txt)).putExtra("key_filename", txt.getPath())).setup().get();
		TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		shadowOf(editor).clickMenuItem(2); // the editor's Help opens the guide that the notice named
		assertEquals("http://127.0.0.1/help/guide.html", shadowOf(editor).getNextStartedActivity().getStringExtra("key_web_url"));
	}
}

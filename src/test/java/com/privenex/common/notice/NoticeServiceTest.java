package com.privenex.common.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
	public void readsNoticeListAndKeepsItsHelpPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		try (NoticeServer server = new NoticeServer("http://127.0.0.1/help/guide.html", tmp.getRoot())) {
			NoticeService service = Robolectric.buildService(NoticeService.class).create().get();
			for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(25);
			}
			assertEquals("http://127.0.0.1/help/guide.html", NoticeNotifyManager.getHelpUrl(app));
			String request = server.requests.get(server.requests.size() - 1);
			assertTrue(request, request.startsWith("GET /api/GetNoticeInfo.aspx?device_type=m&"));
			assertTrue(request, request.contains("&language=en&"));
		}
	}
}

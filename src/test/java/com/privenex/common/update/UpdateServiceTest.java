/*
 * Starts UpdateService against a local UpdateServer and watches the broadcasts it sends for each
 * outcome: latest version, update available, download complete and user cancel. Each test binds a
 * fresh service through check, then blocks in awaitBroadcast until the expected action appears.
 */
package com.privenex.common.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	/**
	 * Polls up to 200 times at 50 ms, about 10 s, for a broadcast with the given action, and
	 * returns the first match.
	 */
	private static Intent awaitBroadcast(Application app, String action) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			// Iterates over a copy because the service's download thread may send broadcasts while
			// this loop runs.
			for (Intent sent : new java.util.ArrayList<Intent>(shadowOf(app).getBroadcastIntents()))
				if (action.equals(sent.getAction())) return sent;
			Thread.sleep(50);
		}
		fail("no broadcast " + action);
		// Never reached, since fail throws; it only satisfies the compiler.
		return null;
	}

	private static UpdateService check(Application app, UpdateServer server) {
		// The current version comes from the same engine_version string the server is given in the
		// first test, so "same version" there means an exact match.
		Intent intent = new Intent(app, UpdateService.class).putExtra("DOWNLOAD_URL", server.url("/update/version.xml"))
				.putExtra("CURRENT_VER", app.getString(CMR.string.engine_version)); // as the editors hand it on
		return Robolectric.buildService(UpdateService.class, intent).create().bind().get();
	}

	/** The office's own version offered is the latest; a newer build is offered for download and downloaded. */
	@Test
	public void tellsTheSameVersionFromANewerBuildAndDownloadsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Only the major release is sent; for example "8.1.0" splits into "8".
		String android = Build.VERSION.RELEASE.split("\\.")[0];
		byte[] pkg = "new office package".getBytes("UTF-8");
		try (UpdateServer server = new UpdateServer(Build.MODEL, android, app.getString(CMR.string.engine_version), "Office.apk", pkg)) {
			check(app, server);
			awaitBroadcast(app, UpdateService.DOCMASTER_LATEST_VERSION);
		}
		// This build number is treated by the service as newer than the current one, so it offers
		// the update.
		try (UpdateServer server = new UpdateServer(Build.MODEL, android, "4.0.2124.01", "Office.apk", pkg)) {
			UpdateService service = check(app, server);
			awaitBroadcast(app, UpdateService.DOCMASTER_UPDATE_AVAILABE);

			// The package is served as "Office.apk", and the completion broadcast names the file,
			// which must hold exactly the served bytes.
			service.downloadProcess();
			Intent done = awaitBroadcast(app, UpdateService.DOCMASTER_DOWNLOAD_COMPLETE);
			String name = done.getStringExtra(UpdateService.APK_FILE_NAME_FOR_INSTALL);
			String dir = FileUtils.createCustomPath(CMModelDefine.CUSTOM_TEMP_PATH, "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", service);
			assertArrayEquals(pkg, Files.readAllBytes(new File(dir + name).toPath()));
		}
	}

	/** A download the user cancelled once can be started again, and then it completes. */
	@Test
	public void aDownloadStartedAgainAfterACancelCompletes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String android = Build.VERSION.RELEASE.split("\\.")[0];
		try (UpdateServer server = new UpdateServer(Build.MODEL, android, "4.0.2124.01", "Again.apk", "package".getBytes("UTF-8"))) {
			UpdateService service = check(app, server);
			awaitBroadcast(app, UpdateService.DOCMASTER_UPDATE_AVAILABE);
			service.downloadProcess();
			// Clearing the flag stops the running download loop, which then reports the cancel.
			service.mThreadStatus = false; // as the settings screen cancels
			awaitBroadcast(app, UpdateService.DOCMASTER_USER_CANCEL);
			Thread.sleep(500); // the cancelled download thread ends

			// Cleared so that the completion found next can only come from the second download.
			shadowOf(app).clearBroadcastIntents();
			service.downloadProcess();
			awaitBroadcast(app, UpdateService.DOCMASTER_DOWNLOAD_COMPLETE);
		}
	}
}

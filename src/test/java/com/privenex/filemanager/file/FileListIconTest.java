package com.privenex.filemanager.file;

import static org.junit.Assert.*;

import android.content.Context;

import com.privenex.filemanager.manager.IconManager;
import com.privenex.filemanager.porting.DRM;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Only the media DRM extensions are asked about DRM; a plain file behind one is no DRM content. */
@RunWith(RobolectricTestRunner.class)
public class FileListIconTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void drmExtensionsAndAPlainFileBehindOne() throws Exception {
		assertTrue(DRM.isDRMExt("dcf"));
		assertTrue(DRM.isDRMExt("O4V"));
		assertFalse(DRM.isDRMExt("docx"));
		assertFalse(DRM.isDRMExt(null));

		File f = new File(ctx.getFilesDir(), "song.dcf");
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write("not protected".getBytes());
		}
		FileListItem item = new FileListItem();
		item.isFolder = false;
		item.path = f.getParent();
		item.setName(f.getName());
		DRM drm = DRM.getInstance();
		assertEquals(0, drm.isDRM(item.getAbsolutePath(), ctx));
		assertEquals(IconManager.TYPE_RES_ETC, new FileListIcon(ctx).getDRMFileType(drm, item));
	}
}

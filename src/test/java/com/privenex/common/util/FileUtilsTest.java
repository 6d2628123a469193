/*
 * Checks two file helpers under Robolectric. Text written to a file as EUC-KR bytes must come back
 * decoded, and clearing the cache with no folder given must delete a file nested under the app's
 * cache directory.
 */
package com.privenex.common.util;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FileUtils reads the text of a file through the charset detector; Utils clears the app cache. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void textOfAnEucKrFileIsDetectedAndDecoded() throws Exception {
		String text = "한글 텍스트 파일의 인코딩을 알아내는 시험입니다. 문서 보안 에이전트와 오피스가 함께 동작합니다. 이 줄은 충분히 길어야 합니다.";
		File f = new File(ctx.getFilesDir(), "korean.txt");
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes("EUC-KR"));
		}
		// A prefix match is enough here: anything the reader returns after the written text does
		// not fail the test.
		assertTrue(FileUtils.getTextFromFile(ctx, f.getAbsolutePath(), 2000).startsWith(text));
	}

	@Test
	public void clearCacheWithoutAFolderEmptiesTheAppCache() throws Exception {
		File sub = new File(ctx.getCacheDir(), "pages");
		assertTrue(sub.mkdirs());
		File page = new File(sub, "1.png");
		try (FileOutputStream out = new FileOutputStream(page)) {
			out.write(1);
		}
		// A null folder means the whole app cache, and the page file inside a subfolder shows that
		// the clearing reaches nested folders.
		Utils.clearCache(ctx, null);
		assertFalse(page.exists());
	}
}

package com.privenex.polarisoffice4.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.polarisoffice4.api.OfficeAPI;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.InterfaceManager;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
  private Activity host;

  @Before
  public void setUp() throws Exception {
    InterfaceManager.releaseInstance(); // no SDK interface (and so no CID) left by earlier tests
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    host = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** The file, written on the card, opened read-only from the host through the office launcher in the viewer it reaches. */
  private ViewerActivity open(String name, byte[] content) throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), name);
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), content);
    OfficeAPI.OpenDocument(host, doc.getPath(), 1);
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, shadowOf(host).getNextStartedActivity()).setup().get();
    ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class,
        shadowOf(launcher).getNextStartedActivity()).setup().get();
    EvBaseView view = viewer.getScreenView();
    view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return viewer;
  }

  @Test
  public void aDocumentOpenedReadOnlyIsShownAndItsThumbnailKept() throws Exception {
    String doc = new File(Environment.getExternalStorageDirectory(), "notice.hwp").getPath();
    assertNull(OfficeAPI.getThumbnail(host, doc, false));
    ViewerActivity viewer = open("notice.hwp", "HWP Document File".getBytes("US-ASCII"));

    assertEquals(doc, viewer.getOpenFilePath(viewer.getIntent()));
    Bitmap thumbnail = OfficeAPI.getThumbnail(host, doc, false); // the page the viewer drew, kept by ThumbnailManager
    assertNotNull(thumbnail);
    assertEquals(212, thumbnail.getWidth());
  }

  @Test
  public void anArchiveIsRefusedAsAFileTypeThatIsNotSupported() throws Exception {
    ViewerActivity viewer = open("archive.zip", new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}); // empty
    AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("This file type is not supported.", shadowOf(refusal).getMessage().toString());
    refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // its OK closes the viewer
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(viewer.isFinishing());
  }
}

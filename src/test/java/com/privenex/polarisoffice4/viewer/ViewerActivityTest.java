package com.privenex.polarisoffice4.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

  @Test
  public void aDocumentOpenedReadOnlyIsShownAndItsThumbnailKept() throws Exception {
    InterfaceManager.releaseInstance(); // no SDK interface (and so no CID) left by earlier tests
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    File doc = new File(Environment.getExternalStorageDirectory(), "notice.hwp");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "HWP Document File".getBytes("US-ASCII"));
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    assertNull(OfficeAPI.getThumbnail(host, doc.getPath(), false));

    OfficeAPI.OpenDocument(host, doc.getPath(), 1);
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, shadowOf(host).getNextStartedActivity()).setup().get();
    ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class,
        shadowOf(launcher).getNextStartedActivity()).setup().get();
    EvBaseView view = viewer.getScreenView();
    view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    assertEquals(doc.getPath(), viewer.getOpenFilePath(viewer.getIntent()));
    Bitmap thumbnail = OfficeAPI.getThumbnail(host, doc.getPath(), false); // the page the viewer drew, kept by ThumbnailManager
    assertNotNull(thumbnail);
    assertEquals(212, thumbnail.getWidth());
  }
}

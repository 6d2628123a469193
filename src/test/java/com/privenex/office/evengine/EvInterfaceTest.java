package com.privenex.office.evengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvInterfaceTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final List<String> calls = new ArrayList<>();
  private EvInterface ev;

  @Before
  public void setUp() {
    new File("/system/fonts").mkdirs(); // EvNative lists the device fonts when it is built
    ev = EvInterface.getInterface();
    EvListener.ViewerListener listener = (EvListener.ViewerListener) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {EvListener.ViewerListener.class}, (p, m, a) -> {
          calls.add(m.getName() + (m.getName().equals("OnLoadFail") ? a[0] : ""));
          return null;
        });
    ev.ISetListener(listener, null, null, null, null, null, null);
  }

  @Test
  public void openReportsTheLoadedDocumentWithItsPages() throws Exception {
    File pdf = tmp.newFile("two.pdf");
    Files.write(pdf.toPath(), "%PDF-1.4 1 0 obj<</Type /Pages /Count 2>> 2 0 obj<</Type /Page>> 3 0 obj<</Type/Page>>"
        .getBytes(StandardCharsets.ISO_8859_1));
    ev.IOpen(pdf.getPath(), 800, 600, 0, 0, 0, tmp.getRoot().getPath(), tmp.getRoot().getPath());
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("OnLoadComplete", calls.get(0));
    assertEquals(2, ev.IGetConfig().nTotalPages);
    assertEquals(6, ev.IGetConfig().nDocExtType);
  }

  @Test
  public void openOfAMissingFileFails() {
    ev.IOpen(new File(tmp.getRoot(), "none.docx").getPath(), 800, 600, 0, 0, 0, tmp.getRoot().getPath(), null);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("[OnLoadFail-1]", calls.toString());
  }
}

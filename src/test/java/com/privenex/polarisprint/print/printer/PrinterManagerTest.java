package com.privenex.polarisprint.print.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import com.eg.anprint.PrtManage.DocRequireInterface;
import com.eg.anprint.PrtManage.NetworkPrinter;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: a short document's page goes through PrinterManager and PrtManage to the network printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterManagerTest {

  @Test
  public void printsAShortDocumentToTheNetworkPrinter() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File dir = new File(context.getFilesDir(), PrinterManager.PrintFilePath.PRINT_DIR_NAME);
    dir.mkdirs();
    File page = new File(dir, "printPage1.png");
    Bitmap bitmap = Bitmap.createBitmap(200, 280, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    canvas.drawText("A short document.", 20, 40, new Paint());
    try (FileOutputStream out = new FileOutputStream(page)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    List<Integer> exit = new ArrayList<>();
    try (NetworkPrinter printer = new NetworkPrinter()) {
      PrinterManager pm = PrinterManager.getInstance();
      pm.createPrtManage(context, dir.getPath());
      pm.setRequireCallback(new DocRequireInterface() {
        public int RequireDocTotalPageNumberCallback(int[] pageArray, int orientation) {
          return pageArray.length;
        }
        public String RequirePrintDataCallback(int[] pageArray, int orientation, int pageID, int[] size, int dpi) {
          return page.getPath();
        }
      });
      pm.setExitCallback((err, count) -> { exit.add(err); exit.add(count); });
      pm.setPageArray(new int[] {1});
      pm.setPrinterIp(printer.address());
      pm.setQuality(PrinterManager.QualityMode.DPI_300);
      assertTrue(pm.startPrintJob());
      for (int i = 0; i < 1000 && exit.isEmpty(); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
      }
      assertEquals(List.of(0, 1), exit);
      byte[] want = Files.readAllBytes(page.toPath());
      for (int i = 0; i < 100 && printer.received().length < want.length; i++) Thread.sleep(10);
      assertArrayEquals(want, printer.received());
    }
  }
}

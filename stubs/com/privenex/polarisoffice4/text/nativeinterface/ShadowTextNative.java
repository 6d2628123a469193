// Stand-in for the text print library (polaristextprint) behind TextNative: draws the lines onto A4 page images.
package com.privenex.polarisoffice4.text.nativeinterface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ISetInitializeInfo names the page file prefix, the DPI code (0..5 = 72, 100, 150, 200, 300,
 * 600) and the line count; IMakeImage takes the lines one by one and answers -1 until the last,
 * when it writes prefixNNN.png per page and answers the page count plus one.
 */
@Implements(TextNative.class)
public class ShadowTextNative {
  private static final int[] DPI = {72, 100, 150, 200, 300, 600};
  private static final int LINES_PER_PAGE = 50;

  private String prefix;
  private int dpi, total;
  private final List<String> lines = new ArrayList<>();
  private boolean stopped;

  @Implementation
  protected boolean ISetInitializeInfo(String pPrinterFontPath, int iPointSize, int iPageSize) {
    if (iPointSize < 0 || iPointSize >= DPI.length) return false;
    prefix = pPrinterFontPath;
    dpi = DPI[iPointSize];
    total = iPageSize;
    lines.clear();
    stopped = false;
    return true;
  }

  @Implementation
  protected int IMakeImage(String iText) {
    if (prefix == null || stopped) return -1;
    lines.add(iText);
    if (lines.size() < total) return -1;
    int w = 595 * dpi / 72, h = 842 * dpi / 72, margin = 81 * dpi / 72;
    Paint paint = new Paint();
    paint.setColor(Color.BLACK);
    paint.setTextSize((h - 2f * margin) / LINES_PER_PAGE * 0.8f);
    int pages = (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE;
    for (int p = 0; p < pages; p++) {
      Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      bmp.eraseColor(Color.WHITE);
      Canvas canvas = new Canvas(bmp);
      for (int i = 0; i < LINES_PER_PAGE && p * LINES_PER_PAGE + i < lines.size(); i++)
        canvas.drawText(lines.get(p * LINES_PER_PAGE + i), margin, margin + (i + 1) * (h - 2f * margin) / LINES_PER_PAGE, paint);
      try (FileOutputStream os = new FileOutputStream(String.format("%s%03d.png", prefix, p + 1))) {
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
      } catch (IOException e) {
        return -1;
      }
    }
    prefix = null;
    return pages + 1;
  }

  @Implementation
  protected boolean IStopPrint() {
    stopped = true;
    return true;
  }
}

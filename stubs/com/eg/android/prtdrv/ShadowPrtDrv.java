// Stand-in for PrtDrv's native print driver (libprtdrv): page data comes back unchanged as printer data.
package com.eg.android.prtdrv;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrtDrv.class)
public class ShadowPrtDrv {

  @Implementation
  protected boolean OpenPrintDevice(byte colorMode, byte emulation, byte outputQuality, byte mirror, int qty,
      byte duplexMode, String JobBeginOutputFile, String WatermarkPNGFile, int WatermarkAlphaFactor,
      String BackgroundPNGFile, byte BackgroundFitPageEnable, int BackGroundAlphaFactor, String TempDir,
      int totalPages, byte PIC_AutoFitEnable, String printerName, byte PageOrientation, byte AlignmentMode,
      byte inputSrc) {
    return write(JobBeginOutputFile, new String[0]) == PrtDrv.OK;
  }

  @Implementation
  protected void ClosePrintDevice(String JobEndOutputFile) {
    write(JobEndOutputFile, new String[0]);
  }

  @Implementation
  protected int OutputPage(String[] pathArray, int pathCount, int copies, String outputFilePath, byte paperSize,
      byte ShowBackGround_Enable, byte Rotate180_Enable) {
    String[] pages = new String[pathCount];
    System.arraycopy(pathArray, 0, pages, 0, pathCount);
    return write(outputFilePath, pages);
  }

  @Implementation
  protected void SetNupParameter(byte Nup, byte Nup_Order, byte Nup_Border, byte Nup_Orientation) {
  }

  private static int write(String outputFile, String[] pages) {
    try (FileOutputStream out = new FileOutputStream(outputFile)) {
      for (String page : pages) {
        out.write(Files.readAllBytes(Paths.get(page)));
      }
      return PrtDrv.OK;
    } catch (IOException e) {
      return PrtDrv.FILE_READ_ERROR;
    }
  }
}

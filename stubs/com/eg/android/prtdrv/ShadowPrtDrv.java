// Stand-in for PrtDrv's native print driver (libprtdrv): writes a PJL-like job in plain text lines, a header made from
// the job's settings, each sheet side behind a line naming its paper, rotation and N-up layout (once per copy), and an
// end-of-job mark. No rendering: the page images pass unchanged, each behind a line giving its length.
package com.eg.android.prtdrv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrtDrv.class)
public class ShadowPrtDrv {
  private static final String UEL = "\u001b%-12345X"; // universal exit language: opens and closes a PJL job
  private static final String[] LANGUAGES = {"PCL3GUI", "PCL5", "PCLXL", "POSTSCRIPT", "PNG", "GDIL", "ESCPR", "SPL",
      "BJRASTER", "PDF", "ESCP2", "HPGDI", "BROTHERGDI", "HPACL", "SPL3", "PDFDIRECT"};
  private static final String[] QUALITIES = {"DRAFT", "NORMAL", "HIGH", "300DPI", "400DPI", "600DPI", "120DPI", "240DPI",
      "360DPI"};
  private static final String[] PAPERS = {"A4", "A3", "A5", "LETTER", "LEGAL", "B5", "EXECUTIVE", "PHOTO3", "PHOTO4",
      "PHOTO5", "PHOTO7", "PHOTO10"};
  private static final String[] DUPLEX = {"OFF", "MANUAL", "AUTO"};

  private String jobName = "";
  private byte language;
  private byte nup = PrtDrv.ONE_UP;
  private byte nupOrder;
  private byte nupBorder;
  private byte nupOrientation;

  @Implementation
  protected boolean OpenPrintDevice(byte colorMode, byte emulation, byte outputQuality, byte mirror, int qty,
      byte duplexMode, String JobBeginOutputFile, String WatermarkPNGFile, int WatermarkAlphaFactor,
      String BackgroundPNGFile, byte BackgroundFitPageEnable, int BackGroundAlphaFactor, String TempDir,
      int totalPages, byte PIC_AutoFitEnable, String printerName, byte PageOrientation, byte AlignmentMode,
      byte inputSrc) {
    jobName = printerName == null ? "" : printerName;
    language = emulation;
    SetNupParameter(PrtDrv.ONE_UP, PrtDrv.NUP_TO_RIGHT_TO_DOWN, PrtDrv.OFF, PageOrientation);
    String header = UEL + "@PJL JOB NAME=\"" + jobName + "\"\n"
        + "@PJL SET RENDERMODE=" + (colorMode == PrtDrv.COLOR_MODE ? "COLOR" : "GRAYSCALE") + "\n"
        + "@PJL SET QUALITY=" + name(QUALITIES, outputQuality) + "\n"
        + "@PJL SET MIRROR=" + (mirror == PrtDrv.ON ? "ON" : "OFF") + "\n"
        + "@PJL SET COPIES=" + qty + "\n"
        + "@PJL SET DUPLEX=" + name(DUPLEX, duplexMode) + "\n"
        + "@PJL SET PAGES=" + totalPages + "\n"
        + "@PJL ENTER LANGUAGE=" + name(LANGUAGES, emulation) + "\n";
    return write(JobBeginOutputFile, header.getBytes(StandardCharsets.US_ASCII)) == PrtDrv.OK;
  }

  @Implementation
  protected void ClosePrintDevice(String JobEndOutputFile) {
    write(JobEndOutputFile, (UEL + "@PJL EOJ NAME=\"" + jobName + "\"\n" + UEL).getBytes(StandardCharsets.US_ASCII));
  }

  /**
   * One sheet side: the pathCount page images laid out as the N-up parameters say. PCL6 takes its copies here
   * (written copies times); other languages once, as the callers send those copies themselves or through the header.
   */
  @Implementation
  protected int OutputPage(String[] pathArray, int pathCount, int copies, String outputFilePath, byte paperSize,
      byte ShowBackGround_Enable, byte Rotate180_Enable) {
    ByteArrayOutputStream sheet = new ByteArrayOutputStream();
    try {
      sheet.writeBytes(("@PJL PAGE PAPER=" + name(PAPERS, paperSize) + " ROTATE=" + (Rotate180_Enable == 1 ? 180 : 0)
          + " NUP=" + nup + " ORDER=" + nupOrder + " BORDER=" + (nupBorder == PrtDrv.ON ? "ON" : "OFF")
          + " ORIENTATION=" + (nupOrientation == PrtDrv.NUP_LANDSCAPE ? "LANDSCAPE" : "PORTRAIT") + "\n")
          .getBytes(StandardCharsets.US_ASCII));
      for (int i = 0; i < pathCount; i++) {
        byte[] image = Files.readAllBytes(Paths.get(pathArray[i]));
        sheet.writeBytes(("@PJL DATA LENGTH=" + image.length + "\n").getBytes(StandardCharsets.US_ASCII));
        sheet.writeBytes(image);
        sheet.write('\n');
      }
    } catch (IOException e) {
      return PrtDrv.FILE_READ_ERROR;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int c = 0; c < (language == PrtDrv.PCL6 ? copies : 1); c++) {
      out.writeBytes(sheet.toByteArray());
    }
    return write(outputFilePath, out.toByteArray());
  }

  @Implementation
  protected void SetNupParameter(byte Nup, byte Nup_Order, byte Nup_Border, byte Nup_Orientation) {
    nup = Nup;
    nupOrder = Nup_Order;
    nupBorder = Nup_Border;
    nupOrientation = Nup_Orientation;
  }

  private static String name(String[] names, byte code) {
    return code >= 0 && code < names.length ? names[code] : String.valueOf(code);
  }

  private static int write(String outputFile, byte[] data) {
    try {
      Files.write(Paths.get(outputFile), data);
      return PrtDrv.OK;
    } catch (IOException e) {
      return PrtDrv.FILE_WRITE_ERROR;
    }
  }
}

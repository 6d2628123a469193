/*
 * Drives PrtManage end to end under Robolectric, recording callback events as strings in events
 * and comparing them with the expected sequence. job() builds the PrtManage with recording
 * callbacks and a document whose pages are small text files. runUntilExit pumps the main looper
 * until an exit event appears. One test checks the order of manual duplex pages seen by a test
 * printer; the other checks the warning and exit codes when the printer port refuses connections.
 */
package com.eg.anprint.PrtManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrtManageTest {
  /**
   * Fed from the callbacks, which run while the main looper is idled. Each test asserts its exact
   * contents and order.
   */
  private final List<String> events = new ArrayList<>();
  /**
   * Assigned inside job(). The warning callback reads it when it fires, so the field must be set
   * before StartPrintJob.
   */
  private PrtManage manage;

  private PrtManage.PrtJobInfo job(String ip, int pages) throws Exception {
    // The job's working folder under the app files dir. Page files are written into it too.
    File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "polarisPrint");
    dir.mkdirs();
    // The exit callback records the error code and page count, for example "exit 0 3".
    manage = new PrtManage(RuntimeEnvironment.getApplication(), dir.getPath(),
        (err, count) -> events.add("exit " + err + " " + count),
        new PrtManage.prtManageDlgCallBack() {
          public void onLoadingDlgDismiss() {}
          public void onLoadingDlgShow(int option, int total, int bytes) {}
          // Answering sender with an empty message lets the job continue at once, standing in for
          // the user confirming the turned paper.
          public void replacePaperDlgShow(Handler sender, boolean finishing) {
            events.add("replace paper");
            sender.sendEmptyMessage(0);
          }
        },
        code -> {
          // Records the code and then ends the job. That is why a warning is followed by an exit
          // event with the same code.
          events.add("warning " + code);
          manage.ExitPrintJob();
        });
    // PrtJobInfo is an inner class, so it is created through the PrtManage instance it belongs to.
    PrtManage.PrtJobInfo job = manage.new PrtJobInfo();
    job.ip = ip;
    job.mRequireCallback = new DocRequireInterface() {
      public int RequireDocTotalPageNumberCallback(int[] pageArray, int orientation) {
        // The page count returned is the one passed to job(), for example 3 for the duplex test.
        return pages;
      }
      // Each page request writes "pageN;" in ASCII to pageN.png and returns its path. The printer
      // side can then be checked by searching the received bytes for these markers.
      public String RequirePrintDataCallback(int[] pageArray, int orientation, int page, int[] size, int dpi) {
        try {
          File f = new File(dir, "page" + page + ".png");
          Files.write(f.toPath(), ("page" + page + ";").getBytes(StandardCharsets.US_ASCII));
          return f.getPath();
        } catch (Exception e) {
          // A write failure returns null for the page.
          return null;
        }
      }
    };
    return job;
  }

  private void runUntilExit() throws InterruptedException {
    // At most 1000 rounds of idling the main looper and sleeping 10 ms, about 10 seconds. The loop
    // stops once any exit event has been recorded.
    for (int i = 0; i < 1000 && events.stream().noneMatch(e -> e.startsWith("exit")); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void manualDuplexPrintsFrontsThenAsksForThePaperThenBacks() throws Exception {
    // The printer is closed by try-with-resources even when an assertion fails.
    try (NetworkPrinter printer = new NetworkPrinter()) {
      PrtManage.PrtJobInfo job = job(printer.address(), 3);
      // Mode 1 is the manual duplex path, which asks for the paper to be turned between the two
      // passes.
      job.duplexMode = 1;
      assertTrue(manage.StartPrintJob(job));
      runUntilExit();
      // Exactly one paper prompt and then a clean exit with error 0 and 3 pages.
      assertEquals(List.of("replace paper", "exit 0 3"), events);
      // Waits up to 100 rounds of 10 ms for "EOJ" to reach the printer, since its bytes may arrive
      // after the exit callback.
      for (int i = 0; i < 100 && !new String(printer.received(), StandardCharsets.US_ASCII).contains("EOJ"); i++) {
        Thread.sleep(10);
      }
      List<String> pages = new ArrayList<>();
      // The pattern matches a single digit, so it only fits jobs of up to 10 pages.
      Matcher page = Pattern.compile("page\\d;").matcher(new String(printer.received(), StandardCharsets.US_ASCII));
      while (page.find()) pages.add(page.group());
      // With 3 pages the first pass prints pages 0 and 2 and the second pass prints page 1.
      assertEquals(List.of("page0;", "page2;", "page1;"), pages);
    }
  }

  @Test
  public void unreachablePrinterWarnsAndEndsTheJob() throws Exception {
    int port;
    // Binding port 0 picks a free port. Closing it at once leaves a port that refuses connections.
    try (ServerSocket closed = new ServerSocket(0)) {
      port = closed.getLocalPort();
    }
    // The address is given as host:port in the ip field.
    PrtManage.PrtJobInfo job = job("127.0.0.1:" + port, 1);
    manage.StartPrintJob(job);
    runUntilExit();
    // The warning callback fires first with code 7. Its ExitPrintJob then produces the exit event
    // with the same code and no pages printed.
    assertEquals(List.of("warning 7", "exit 7 0"), events);
  }
}

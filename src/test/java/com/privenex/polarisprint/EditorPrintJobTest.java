/*
 * Drives printing end to end under Robolectric. A Word document is opened with printing switched
 * on, and the print button's range dialog produces an intent for the preview. Each print test
 * builds the preview from that intent, optionally passes changed settings back, picks a printer
 * through the printer list and waits for the preview to finish. The job bytes reach either a
 * network listener or the USB shadow, and the assertions read them as text, matching header lines,
 * page commands and the rendered page image. The static toList links openPrinterList to
 * pickAndPrint, so the first must run before the second in every test.
 */
package com.privenex.polarisprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import com.eg.android.NetSearch.ShadowSNMP;
import com.eg.anprint.PrtManage.NetworkPrinter;
import com.eg.anprint.PrtManage.ShadowUsbPrinter;
import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.sheet.SheetCellEditSaveTest;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.polarisprint.db.PrinterDBManager;
import com.privenex.polarisprint.print.PrintPreviewActivity;
import com.privenex.polarisprint.print.printer.PrinterListActivity;
import com.privenex.polarisprint.print.printer.PrinterManager;
import com.privenex.polarisprint.print.setting.PrintSettingAdvancedActivity;
import com.privenex.porting.PLProject;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The Word editor's print button, the page range, the preview, the settings, a printer added by address or
 * attached by USB, the job the printer receives. */
@RunWith(RobolectricTestRunner.class)
public class EditorPrintJobTest {
  /**
   * Intent that opened the printer list, kept so that pickAndPrint can hand the list's result back
   * to the preview under the same request.
   */
  private static Intent toList;

  @After
  public void restore() {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_SDK;
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint = false;
    ShadowSNMP.reset();
  }

  private static void idle() {
    // Advances the main looper by one second of simulated time, running posted tasks and any
    // delayed ones that fall due within it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Opens a Word document in the build that prints, prints all pages; returns the editor's request for the preview. */
  private static Intent printFromWordEditor() throws Exception {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.CHECK_POINT; // the build that prints
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint = true;
    Start.prepareDevicePaths();
    // Clearing saved printers makes the list start empty, which pickAndPrint relies on when it
    // expects exactly one row.
    PrinterDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
    File doc = new File(Environment.getExternalStorageDirectory(), "print.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK-docx;".getBytes(StandardCharsets.UTF_8));
    WordEditorActivity word = SheetCellEditSaveTest.open(WordEditorActivity.class, doc);
    idle();

    assertTrue(word.findViewById(CMR.id.actionbar_print_image).isShown());
    word.findViewById(CMR.id.actionbar_print_image).performClick();
    AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog(); // the editor's showDialog(30)
    assertTrue(range.isShowing());
    // Choosing all pages yields the range array {1}, checked below; pressing OK without a choice
    // yields an empty array instead, as the next test shows.
    range.findViewById(CMR.id.print_all).performClick();
    range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // The preview is requested for a result, so it is read from the started-for-result queue and
    // never launched here; each test builds it from the returned intent.
    ShadowActivity.IntentForResult toPreview = shadowOf(word).getNextStartedActivityForResult();
    assertEquals(PrintPreviewActivity.class.getName(), toPreview.intent.getComponent().getClassName());
    assertArrayEquals(new int[] {1}, toPreview.intent.getIntArrayExtra("key_print_page_range"));
    return toPreview.intent;
  }

  @Test
  public void okWithNoRangeChosenOpensThePreviewWithNoPages() throws Exception {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.CHECK_POINT;
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint = true;
    Start.prepareDevicePaths();
    File doc = new File(Environment.getExternalStorageDirectory(), "print.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK-docx;".getBytes(StandardCharsets.UTF_8));
    WordEditorActivity word = SheetCellEditSaveTest.open(WordEditorActivity.class, doc);
    idle();

    // The dialog's OK is pressed without touching the range options.
    word.findViewById(CMR.id.actionbar_print_image).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent toPreview = shadowOf(word).getNextStartedActivityForResult().intent;
    assertArrayEquals(new int[0], toPreview.getIntArrayExtra("key_print_page_range"));
  }

  /** Opens the preview's printer list; the caller fills it, then pickAndPrint picks its printer. */
  private static PrinterListActivity openPrinterList(PrintPreviewActivity preview) {
    preview.findViewById(CMR.id.btn_printer_list).performClick();
    // Stored in the static field before the list is built; pickAndPrint needs it to deliver
    // RESULT_OK back to this same request.
    toList = shadowOf(preview).getNextStartedActivityForResult().intent;
    return Robolectric.buildActivity(PrinterListActivity.class, toList).setup().get();
  }

  /** Picks the list's only printer, then prints from the preview until it closes. */
  private static void pickAndPrint(PrintPreviewActivity preview, PrinterListActivity list) throws Exception {
    ListView printers = list.findViewById(CMR.id.printer_list);
    // Rows can take several idles to arrive, so the loop alternates looper idling with real
    // sleeps, up to 200 rounds, and stops as soon as a row shows.
    for (int i = 0; i < 200 && printers.getAdapter().getCount() == 0; i++) {
      idle();
      Thread.sleep(10);
    }
    assertEquals(1, printers.getAdapter().getCount()); // one row per printer
    // Clicking the row makes the list finish with RESULT_OK; the preview only learns the choice
    // when that result is passed to it by hand on the next lines.
    shadowOf(printers).performItemClick(0);
    assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    shadowOf(preview).receiveResult(toList, Activity.RESULT_OK, null);

    preview.findViewById(CMR.id.common_actionbar_image_button_print).performClick();
    // Waits up to 500 rounds for the preview to close after the print button; a preview still open
    // after that fails the assertion.
    for (int i = 0; i < 500 && !preview.isFinishing(); i++) {
      idle();
      Thread.sleep(10);
    }
    assertTrue(preview.isFinishing());
  }

  /** The received job as text (bytes kept one to one), once its end has arrived. */
  private static String job(Supplier<byte[]> received) throws InterruptedException {
    // Decoding with ISO-8859-1 maps each byte to one char, so binary page data survives and can be
    // matched against page(), which is decoded the same way. The loop polls about 100 times at 10
    // ms for the job end line; after that it returns whatever has arrived, and the assertions then
    // fail on a partial job.
    for (int i = 0; i < 100 && !new String(received.get(), StandardCharsets.ISO_8859_1).contains("@PJL EOJ"); i++) {
      Thread.sleep(10);
    }
    return new String(received.get(), StandardCharsets.ISO_8859_1);
  }

  private static int count(String text, String part) {
    // The limit -1 keeps trailing empty pieces, so a part at the very end still counts: "aXbX"
    // split on X gives ["a","b",""], and 3 - 1 = 2. Pattern.quote makes the part literal, which
    // matters because page bytes and PJL text can hold regex metacharacters.
    return text.split(Pattern.quote(part), -1).length - 1;
  }

  private static String page() throws Exception {
    // The preview renders page one to this file; the job is expected to carry its bytes unchanged,
    // once per copy.
    File page = new File(PrinterManager.PRINT_DIR_PATH, "printPage001.png");
    return new String(Files.readAllBytes(page.toPath()), StandardCharsets.ISO_8859_1);
  }

  @Test
  public void printsTheCopiesAndPaperChosenOnAPrinterAddedByAddress() throws Exception {
    Intent toPreview = printFromWordEditor();
    // try-with-resources closes the listening printer when the test ends, whether it passes or
    // fails.
    try (NetworkPrinter printer = new NetworkPrinter()) {
      ShadowSNMP.addPrinter("127.0.0.1");
      PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, toPreview).setup().get();
      idle();
      preview.findViewById(CMR.id.btn_chg_setting).performClick();
      ShadowActivity.IntentForResult toSettings = shadowOf(preview).getNextStartedActivityForResult();
      PrintSettingAdvancedActivity settings =
          Robolectric.buildActivity(PrintSettingAdvancedActivity.class, toSettings.intent).setup().get();
      ((Spinner) settings.findViewById(CMR.id.btn_paper_size)).setSelection(PrinterManager.PageSizeMode.A5);
      ((EditText) settings.findViewById(CMR.id.tv_print_copies)).setText("3");
      ((CheckBox) settings.findViewById(CMR.id.cb_print_mirror)).setChecked(true);
      // The action bar's text button saves the settings and ends the screen with RESULT_OK;
      // handing that result to the preview is what carries A5, three copies and mirroring into the
      // job.
      settings.findViewById(CMR.id.common_actionbar_text_button).performClick();
      assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
      shadowOf(preview).receiveResult(toSettings.intent, Activity.RESULT_OK, null);

      PrinterListActivity list = openPrinterList(preview);
      list.findViewById(CMR.id.title_menu_option).performClick(); // the title bar's option button opens the menu
      PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
      // The popup's listener is called directly with the add-printer item, the same path a tap on
      // that item takes.
      shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(CMR.id.add_printer));
      AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
      ((EditText) add.findViewById(CMR.id.et_printer_ip1)).setText(printer.address());
      // OK adds the printer typed by address; it is the list's only row because
      // printFromWordEditor cleared the database.
      add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      pickAndPrint(preview, list);

      String job = job(printer::received);
      // The header is everything before the first page command.
      String header = job.substring(0, job.indexOf("@PJL PAGE"));
      assertTrue(header, header.contains("@PJL SET COPIES=3\n"));
      assertTrue(header, header.contains("@PJL SET MIRROR=ON\n"));
      // Three copies show up as the COPIES line in the header and also as three A5 page commands,
      // each carrying the same page image, so the page bytes also count 3.
      assertEquals(3, count(job, "@PJL PAGE PAPER=A5 "));
      assertEquals(3, count(job, page()));
    }
  }

  @Test
  public void printsOnAnAttachedUsbPrinterPickedFromTheList() throws Exception {
    Intent toPreview = printFromWordEditor();
    // Attaches a USB printer whose description becomes the job name and whose command set lists
    // PCLXL before PCL.
    ShadowUsbPrinter.attach("Stand-in", "Stand-in USB Printer", "PCLXL,PCL");
    PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, toPreview).setup().get();
    idle();
    PrinterListActivity list = openPrinterList(preview);
    // The refresh scans for printers, and this is how the attached USB printer gets into the list;
    // nothing is added by hand here.
    list.findViewById(CMR.id.common_actionbar_image_button_reflash).performClick();
    pickAndPrint(preview, list);
    assertFalse(ShadowToast.showedToast(list.getString(CMR.string.str_print_add_printer_manual_fail))); // the refresh found one

    String job = job(ShadowUsbPrinter::received);
    String header = job.substring(0, job.indexOf("@PJL PAGE"));
    // The job name in the header is the attached printer's description, and the language entered
    // is PCLXL, the first entry of its command set.
    assertTrue(header, header.startsWith("\u001b%-12345X@PJL JOB NAME=\"Stand-in USB Printer\"\n"));
    assertTrue(header, header.contains("@PJL ENTER LANGUAGE=PCLXL\n"));
    // Default settings print one copy, so the page image appears once.
    assertEquals(1, count(job, page()));
  }
}

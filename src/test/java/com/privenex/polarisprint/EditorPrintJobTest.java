package com.privenex.polarisprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import com.eg.android.NetSearch.ShadowSNMP;
import com.eg.anprint.PrtManage.NetworkPrinter;
import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.polarisprint.db.PrinterDBManager;
import com.privenex.polarisprint.print.PrintPreviewActivity;
import com.privenex.polarisprint.print.printer.PrinterListActivity;
import com.privenex.polarisprint.print.printer.PrinterManager;
import com.privenex.porting.PLProject;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 20: the Word editor's print button, the page range, the preview, a printer added by address, the printed bytes. */
@RunWith(RobolectricTestRunner.class)
public class EditorPrintJobTest {

  @After
  public void restore() {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.DEFAULT_SDK;
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint = false;
    ShadowSNMP.reset();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Robolectric's showDialog asks only onCreateDialog(int); the editors answer onCreateDialog(int, Bundle). */
  static AlertDialog showDialog(Activity activity, int id) {
    assertEquals((Integer) id, shadowOf(activity).getLastShownDialogId());
    AlertDialog dialog = ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog",
        ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, null));
    dialog.show();
    return dialog;
  }

  @Test
  public void printsTheEditorsPagesOnAPrinterAddedByAddress() throws Exception {
    PLProject.COMPANY_2 = B2BConfig.COMPANY.CHECK_POINT; // the build that prints
    InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint = true;
    Start.prepareDevicePaths();
    PrinterDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
    new File("/system/fonts").mkdirs();
    File doc = new File(Environment.getExternalStorageDirectory(), "print.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), "PK-docx;".getBytes(StandardCharsets.UTF_8));
    Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class)
        .putExtra("INTCMD", 0).putExtra("key_filename", doc.getPath());
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, open).setup().get();
    WordEditorActivity word = Robolectric.buildActivity(WordEditorActivity.class,
        shadowOf(launcher).getNextStartedActivity()).setup().get();
    EvBaseView view = word.getScreenView();
    view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    idle();

    assertTrue(word.findViewById(CMR.id.actionbar_print_image).isShown());
    word.findViewById(CMR.id.actionbar_print_image).performClick();
    AlertDialog range = showDialog(word, 30);
    range.findViewById(CMR.id.print_all).performClick();
    range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    ShadowActivity.IntentForResult toPreview = shadowOf(word).getNextStartedActivityForResult();
    assertEquals(PrintPreviewActivity.class.getName(), toPreview.intent.getComponent().getClassName());
    assertArrayEquals(new int[] {1}, toPreview.intent.getIntArrayExtra("key_print_page_range"));

    try (NetworkPrinter printer = new NetworkPrinter()) {
      ShadowSNMP.addPrinter("127.0.0.1");
      PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, toPreview.intent).setup().get();
      idle();
      preview.findViewById(CMR.id.btn_printer_list).performClick();
      ShadowActivity.IntentForResult toList = shadowOf(preview).getNextStartedActivityForResult();
      PrinterListActivity list = Robolectric.buildActivity(PrinterListActivity.class, toList.intent).setup().get();
      list.onOptionsItemSelected(new RoboMenuItem(CMR.id.add_printer));
      AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
      ((EditText) add.findViewById(CMR.id.et_printer_ip1)).setText(printer.address());
      add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      ListView printers = list.findViewById(CMR.id.printer_list);
      for (int i = 0; i < 200 && printers.getAdapter().getCount() == 0; i++) {
        idle();
        Thread.sleep(10);
      }
      assertEquals(1, printers.getAdapter().getCount()); // one row per printer
      shadowOf(printers).performItemClick(0);
      assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
      shadowOf(preview).receiveResult(toList.intent, Activity.RESULT_OK, null);

      preview.findViewById(CMR.id.common_actionbar_image_button_print).performClick();
      for (int i = 0; i < 500 && !preview.isFinishing(); i++) {
        idle();
        Thread.sleep(10);
      }
      assertTrue(preview.isFinishing());
      File page = new File(PrinterManager.PRINT_DIR_PATH, "printPage001.png");
      byte[] want = Files.readAllBytes(page.toPath());
      for (int i = 0; i < 100 && printer.received().length < want.length; i++) Thread.sleep(10);
      assertArrayEquals(want, printer.received());
    }
  }
}

package com.privenex.polarisoffice4.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {
  private static final String PDF = "%PDF-1.4\n1 0 obj<</Type /Catalog /Pages 2 0 R /Outlines 6 0 R>>endobj\n"
      + "6 0 obj<</Type /Outlines /First 7 0 R>>endobj\n"
      + "7 0 obj<</Title (Plan) /Parent 6 0 R /First 8 0 R /Next 9 0 R /Dest [3 0 R /Fit]>>endobj\n"
      + "8 0 obj<</Title (Costs) /Parent 7 0 R /Dest [4 0 R /Fit]>>endobj\n"
      + "9 0 obj<</Title (Summary) /Parent 6 0 R /Dest [3 0 R /Fit]>>endobj\n"
      + "2 0 obj<</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>>endobj\n"
      + "3 0 obj<</Type /Page /Parent 2 0 R /Contents 10 0 R>>endobj\n"
      + "10 0 obj<</Length 21>>stream\nBT (Welcome) Tj ET\nendstream endobj\n"
      + "4 0 obj<</Type /Page /Parent 2 0 R /Contents 11 0 R>>endobj\n"
      + "11 0 obj<</Length 25>>stream\nBT (Budget 2024) Tj ET\nendstream endobj\n%%EOF\n";

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private static List<String> texts(View view, int id, List<String> out) {
    if (view.getId() == id && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), id, out);
    }
    return out;
  }

  /** Writes the outlined plan PDF to the card and opens it. */
  private static PDFViewerActivity openPlan() throws Exception {
    File pdf = new File(Environment.getExternalStorageDirectory(), "plan.pdf");
    pdf.getParentFile().mkdirs();
    Files.write(pdf.toPath(), PDF.getBytes(StandardCharsets.ISO_8859_1));
    return open(pdf);
  }

  /** Opens a PDF through the office launcher in the viewer and shows it as the surface comes up. */
  public static PDFViewerActivity open(File pdf) throws Exception {
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class)
        .putExtra("INTCMD", 0).putExtra("key_filename", pdf.getPath()); // as OfficeAPI.OpenDocument
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, intent).setup().get();
    PDFViewerActivity viewer = Robolectric.buildActivity(PDFViewerActivity.class,
        shadowOf(launcher).getNextStartedActivity()).setup().get();
    EvBaseView view = viewer.getScreenView();
    view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    idle();
    return viewer;
  }

  /** Searches the viewer for the word; true when found (FindText makes the button unclickable till a hit). */
  public static boolean find(PDFViewerActivity viewer, String word) {
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    viewer.OnActionBarEvent(4); // find
    ((EditText) viewer.findViewById(CMR.id.find_edit)).setText(word);
    viewer.findViewById(CMR.id.find_next_button).performClick();
    idle();
    return ShadowAlertDialog.getLatestAlertDialog() == before && viewer.findViewById(CMR.id.find_next_button).isClickable();
  }

  @Test
  public void searchFindsTheWordAndTheBookmarkTreeShowsTheOutline() throws Exception {
    PDFViewerActivity viewer = openPlan();

    assertTrue(find(viewer, "budget"));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    viewer.findViewById(CMR.id.find_next_button).performClick(); // no further hit
    idle();
    assertEquals(viewer.getString(CMR.string.dm_result_search_fail),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

    viewer.onBookmarkMenu();
    PDFBookmarkActivity bookmarks = Robolectric.buildActivity(PDFBookmarkActivity.class,
        shadowOf(viewer).getNextStartedActivity()).setup().get();
    View root = bookmarks.findViewById(CMR.id.toc_tree_view);
    assertEquals("[Plan, Costs, Summary]", texts(root, CMR.id.toc_item_title, new ArrayList<>()).toString());
    ((View) root.findViewById(CMR.id.toc_item_indicator)).performClick();
    assertTrue(bookmarks.isFinishing());
  }

  @Test
  public void shareStillWorksAfterTheDeviceIsRotated() throws Exception {
    PDFViewerActivity viewer = openPlan();
    Configuration land = new Configuration(viewer.getResources().getConfiguration());
    land.orientation = Configuration.ORIENTATION_LANDSCAPE;
    viewer.onConfigurationChanged(land);

    viewer.mEvInterface.ISelectAll();
    viewer.runShare();
    idle();
    Intent chooser = shadowOf(viewer).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Budget 2024"));
  }
}

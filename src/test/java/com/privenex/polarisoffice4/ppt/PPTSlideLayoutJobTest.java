/*
 * Runs presentation jobs end to end under Robolectric: adding a slide through the layout chooser
 * and saving, zooming from the menu, creating and saving a new presentation, and editing an
 * inserted chart's data and label position. Documents are opened through helpers from the sheet
 * and word tests, and screens started for a result are built by hand and answered with
 * receiveResult. Results are read back from the engine interface, from the reopened file, or from
 * the saved zip parts. The slide-add test installs EngineCallSpy, which records the engine calls
 * made.
 */
package com.privenex.polarisoffice4.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.api.OfficeAPI;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.common.ChartDataActivity;
import com.privenex.polarisoffice4.common.ChartListActivity;
import com.privenex.polarisoffice4.common.PopupMenuWindow;
import com.privenex.polarisoffice4.sheet.EngineCallSpy;
import com.privenex.polarisoffice4.sheet.SheetCellEditSaveTest;
import com.privenex.polarisoffice4.sheet.SheetSortJobTest;
import com.privenex.polarisoffice4.word.WordEditorActivityTest;
import com.privenex.polarisoffice4.word.WordInsertTest;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * A .pptx opened through the office launcher; a slide of the third layout is added after the first, and saved; zoom; a new
 * presentation saved; a chart inserted on a slide keeps the data typed for it and the data label position picked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PPTSlideLayoutJobTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * EngineCallSpy keeps the recorded calls in a static list, so it is cleared first to hold only
   * this test's calls.
   */
  @Test
  @Config(shadows = EngineCallSpy.class)
  public void chosenLayoutAddsASlideAfterTheSelectedOne() throws Exception {
    EngineCallSpy.calls.clear();
    // The empty package opens with a single slide, as the next assert checks.
    File talk = SheetSortJobTest.emptyZip(tmp.newFile("talk.pptx"));
    PPTMainActivity ppt = SheetCellEditSaveTest.open(PPTMainActivity.class, talk); // as OfficeAPI.OpenDocument: saved in place
    assertEquals(1, ppt.getSlideDragNDropAdapter().getCount());

    // Opens the layout chooser for a result; the test builds that screen from the recorded intent.
    ppt.onSlideLayoutActivity();
    ShadowActivity.IntentForResult toLayout = shadowOf(ppt).getNextStartedActivityForResult();
    SlideLayoutActivity layout = Robolectric.buildActivity(SlideLayoutActivity.class, toLayout.intent).setup().get();
    layout.findViewById(CMR.id.slide_layout_template03).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(layout).getResultCode());
    shadowOf(ppt).receiveResult(toLayout.intent, Activity.RESULT_OK, shadowOf(layout).getResultIntent());
    ShadowLooper.idleMainLooper();

    // Exactly one engine call is made, and its last argument, 3, matches the third layout picked.
    assertEquals("[ISlideAddMove[1, 0, 3]]", EngineCallSpy.calls.toString());
    assertEquals(2, ppt.getSlideDragNDropAdapter().getCount());
    // The new slide is selected at list position 1, right after the first, while the engine counts
    // pages from 1, so its current page is 2.
    assertEquals(1, ppt.getSlideDragNDropAdapter().getSelectedPosition());
    assertEquals(2, EvInterface.getInterface().IGetConfig().nTotalPages); // the engine's slides follow the list
    assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);

    ppt.OnActionBarEvent(1); // Save; reopened, it has its two slides
    ShadowLooper.idleMainLooper();
    // The saved file is reopened in a second activity to count its slides.
    assertEquals(2, SheetCellEditSaveTest.open(PPTMainActivity.class, talk).getSlideDragNDropAdapter().getCount());
  }

  @Test
  public void zoomFromTheMenuOpensItsSliderAndPlusZoomsIn() throws Exception {
    PPTMainActivity ppt = SheetSortJobTest.open(PPTMainActivity.class, SheetSortJobTest.emptyZip(tmp.newFile("zoom.pptx")));
    // Picks Zoom from the menu behind the action bar's menu image.
    WordInsertTest.pick(ppt, CMR.id.actionbar_menu_image, CMR.string.dm_zoom);
    assertTrue(ppt.findViewById(CMR.id.popup_zoom_relative).isShown());

    ppt.findViewById(CMR.id.zoom_btn_plus).performClick();
    WordEditorActivityTest.idle();
    assertEquals(125, EvInterface.getInterface().IGetConfig().nZoomRatio);
    assertTrue(ppt.findViewById(CMR.id.zoom_pos_dummy).getHeight() > 0); // the thumb moved down from the top
  }

  @Test
  public void aChartInsertedOnASlideShowsTheDataTypedInItsDataSheetWhenTheSheetOpensAgain() throws Exception {
    PPTMainActivity ppt = withChart("chart.pptx");

    ChartDataActivity data = dataSheet(ppt);
    assertEquals("Col1", ((TextView) data.findViewById(10102)).getText().toString()); // the inserted chart's data
    assertEquals("Item2", ((TextView) data.findViewById(10301)).getText().toString());
    assertEquals("2", ((TextView) data.findViewById(10302)).getText().toString());
    data.findViewById(10302).performClick(); // Item2 of Col1
    EditText field = data.findViewById(CMR.id.editText1);
    // Both cells are edited through the same editText1 field and committed with btnOk, so the
    // field is looked up once and reused.
    field.setText("42");
    data.findViewById(CMR.id.btnOk).performClick();
    data.findViewById(10102).performClick(); // the first series' name
    field.setText("Sales");
    data.findViewById(CMR.id.btnOk).performClick();
    // Done closes the data sheet and back returns to the slide, so the next dataSheet call builds
    // a new screen from the chart's stored data.
    data.findViewById(CMR.id.activie_done_button).performClick();
    WordInsertTest.back(ppt, data);

    data = dataSheet(ppt);
    assertEquals("Sales", ((TextView) data.findViewById(10102)).getText().toString());
    assertEquals("42", ((TextView) data.findViewById(10302)).getText().toString());
    assertEquals("12", ((TextView) data.findViewById(10504)).getText().toString()); // the rest as inserted: Item4 of Col3
  }

  @Test
  public void aDataLabelPositionPickedInTheChartLayoutPanelIsSetOnTheSlidesChart() throws Exception {
    PPTMainActivity ppt = withChart("labels.pptx");

    // The property button opens the panel; the Layout tab is then tapped with raw down and up
    // events instead of performClick.
    ppt.findViewById(CMR.id.actionbar_property_image).performClick();
    WordEditorActivityTest.idle();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a tap on the Layout tab
      ppt.findViewById(CMR.id.panel_head_item2).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
    WordEditorActivityTest.idle();
    ppt.findViewById(CMR.id.btnchartaxis).findViewById(CMR.id.button_04).performClick(); // the fourth position: best fit
    WordEditorActivityTest.idle();
    // The fourth button is stored on the chart as label position 9, not 4.
    assertEquals(9, EvInterface.getInterface().IGetChartDataLabelInfo().nLabelPos);
  }

  /** Taps the selected chart and picks the data sheet from its popup's More. */
  private static ChartDataActivity dataSheet(PPTMainActivity ppt) {
    // A down and up at (50, 50) on the screen view make the tap that brings up the chart's popup.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      ppt.getScreenView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, 50, 0));
    }
    WordEditorActivityTest.idle();
    // The popup is the application's latest popup window, and its More entry opens the action
    // bar's inline menu.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(PopupMenuWindow.POPUP_CMDID_MORE).performClick();
    WordEditorActivityTest.idle();
    ppt.getMainActionBar().mInlinePopupMenu.getContentView().findViewById(11).performClick(); // MORE_CMDID_DATASHEET
    // Returns the data sheet activity that the editor started.
    return WordInsertTest.screen(ppt, ChartDataActivity.class);
  }

  @Test
  public void aNewPresentationIsSavedAsAPackageThatListsItsSlide() throws Exception {
    // The device paths are prepared because this test goes through the launcher, as
    // OfficeLauncherTest does.
    Start.prepareDevicePaths();
    ReflectionHelpers.setStaticField(EvInterface.class, "mInterface", null); // a new engine under this test's shadows
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    File talk = new File(tmp.getRoot(), "new.pptx");
    OfficeAPI.NewDocument(host, talk.getPath(), 7);
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // An OK result with an empty intent is the blank choice in the template list, which leads to
    // SlideLayoutActivity.
    shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    SlideLayoutActivity layout = Robolectric.buildActivity(SlideLayoutActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    layout.findViewById(CMR.id.slide_layout_template01).performClick(); // blank template, first layout
    PPTMainActivity ppt = Robolectric.buildActivity(PPTMainActivity.class, shadowOf(layout).getNextStartedActivity()).setup().get();
    EvBaseView screen = ppt.getScreenView();
    // The surface callback is called directly, so the editor gets a 320 by 470 drawing area before
    // Save is pressed.
    screen.surfaceChanged(screen.getHolder(), PixelFormat.RGBA_8888, 320, 470);
    ShadowLooper.idleMainLooper();

    ppt.OnActionBarEvent(1); // Save of a new document asks where (Save as)
    // The save-as screen's result names the target in key_new_file; here it is the path passed to
    // NewDocument.
    shadowOf(ppt).receiveResult(shadowOf(ppt).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().putExtra("key_new_file", talk.getPath()));
    ShadowLooper.idleMainLooper();
    try (ZipFile saved = new ZipFile(talk)) {
      // The four named entries are read as UTF-8 text into parts in this order, which the indexes
      // below rely on.
      String[] parts = new String[4];
      int i = 0;
      for (String name : new String[] {"[Content_Types].xml", "_rels/.rels", "ppt/presentation.xml", "ppt/_rels/presentation.xml.rels"}) {
        parts[i++] = new String(saved.getInputStream(saved.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
      }
      // Each assert passes the part's text as its message, so a failure shows the whole XML.
      assertTrue(parts[0], parts[0].contains("PartName=\"/ppt/presentation.xml\"") && parts[0].contains("PartName=\"/ppt/slides/slide1.xml\""));
      assertTrue(parts[1], parts[1].contains("Target=\"ppt/presentation.xml\""));
      // The slide list holds one slide, id 256, linked by rIdSlide1, which the presentation's
      // relationships must resolve to slides/slide1.xml.
      assertTrue(parts[2], parts[2].contains("<p:sldIdLst><p:sldId id=\"256\" r:id=\"rIdSlide1\"/></p:sldIdLst>"));
      assertTrue(parts[3], parts[3].contains("Id=\"rIdSlide1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide\" Target=\"slides/slide1.xml\""));
      assertTrue(saved.getEntry("ppt/slides/slide1.xml") != null);
      assertTrue(parts[2], parts[2].contains("<p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rIdMaster1\"/></p:sldMasterIdLst>"));
      // The slide's own relationships point at the first layout, the one picked in the chooser.
      assertTrue(new String(saved.getInputStream(saved.getEntry("ppt/slides/_rels/slide1.xml.rels")).readAllBytes(), StandardCharsets.UTF_8)
          .contains("/slideLayout\" Target=\"../slideLayouts/slideLayout1.xml\""));
    }
  }

  /** Opens a new presentation and inserts a clustered-column chart on its slide (Insert > Chart). */
  private PPTMainActivity withChart(String name) throws Exception {
    // An empty package opened in place gives a presentation with one slide to insert on.
    PPTMainActivity ppt = SheetCellEditSaveTest.open(PPTMainActivity.class, SheetSortJobTest.emptyZip(tmp.newFile(name)));
    // Insert > Chart opens the chart list, where grid item 0 is the clustered-column chart.
    WordInsertTest.pick(ppt, CMR.id.actionbar_insert_image, CMR.string.dm_chart);
    ChartListActivity charts = WordInsertTest.screen(ppt, ChartListActivity.class);
    ((GridView) charts.findViewById(CMR.id.grid_chart_list)).performItemClick(null, 0, 0); // clustered columns
    // Returning from the chart list leaves the editor with the chart inserted on the slide.
    WordInsertTest.back(ppt, charts);
    return ppt;
  }
}

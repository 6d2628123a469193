/*
 * Tests charts in the sheet editor. A chart built from a selected range shows the range's values
 * in the data screen. Data edited there goes back to the engine, as EngineCallSpy records. A font
 * picked on the format panel stays selected when the panel opens again. The editor is driven by
 * touch events and menu picks, and pending work runs after each step.
 */
package com.privenex.polarisoffice4.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice4.sheet.EngineCallSpy;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.sheet.SheetSortJobTest;
import com.privenex.polarisoffice4.word.WordEditorActivityTest;
import com.privenex.polarisoffice4.word.WordInsertTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Charts: the chart's data sheet, edited and handed back to the engine through the editor; its format panel. */
@RunWith(RobolectricTestRunner.class)
public class ChartDataActivityTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void chartInsertedFromARangeShowsThatRangesValues() throws Exception {
    // The shared strings give B1 "Sales" and A2 "Q1". A3 is "Q2", built from two rich-text runs.
    // B3 holds a formula with its cached value 9, A4 holds an inline string, and B5 lies below the
    // selected range.
    SheetEditorActivity sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.zip(tmp.newFile("q.xlsx"),
        "xl/sharedStrings.xml", "<sst><si><t>Sales</t></si><si><t>Q1</t></si><si><r><t>Q</t></r><r><t>2</t></r></si></sst>",
        "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row r=\"1\"><c r=\"B1\" t=\"s\"><v>0</v></c></row>"
        + "<row r=\"2\"><c r=\"A2\" t=\"s\"><v>1</v></c><c r=\"B2\"><v>7</v></c></row>"
        + "<row r=\"3\"><c r=\"A3\" t=\"s\"><v>2</v></c><c r=\"B3\"><f>B2+2</f><v>9</v></c></row>"
        + "<row r=\"4\"><c r=\"A4\" t=\"inlineStr\"><is><t>Q3</t></is></c><c r=\"B4\"><v>12.5</v></c></row>"
        + "<row r=\"5\"><c r=\"B5\"><v>99</v></c></row></sheetData></worksheet>"));
    View grid = sheet.getScreenView();
    long t = SystemClock.uptimeMillis();
    // Touch coordinates are in screen pixels of the grid; (40, 25) lands on A1.
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 25, 0)); // A1
    for (int i = 1; i <= 4; i++) { // slowly to B4, so that it is no fling
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * i, MotionEvent.ACTION_MOVE, 100, 90, 0));
    }
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 90, 0));
    ShadowLooper.idleMainLooper();
    WordInsertTest.pick(sheet, CMR.id.actionbar_insert_image, CMR.string.dm_chart);
    ChartListActivity charts = WordInsertTest.screen(sheet, ChartListActivity.class);
    ((GridView) charts.findViewById(CMR.id.grid_chart_list)).performItemClick(null, 0, 0); // inserted at once
    // Takes the chart list's start off the queue, so the next started screen is the chart's data
    // screen.
    shadowOf(sheet).getNextStartedActivityForResult();

    t = SystemClock.uptimeMillis(); // a double tap on the new chart
    for (int tap = 0; tap < 2; tap++) {
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * tap, MotionEvent.ACTION_DOWN, 50, 50, 0));
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * tap + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    }
    ShadowLooper.idleMainLooper();
    ChartDataActivity data = WordInsertTest.screen(sheet, ChartDataActivity.class);
    StringBuilder shown = new StringBuilder();
    for (int row = 1; row <= 5; row++) {
      for (int col = 1; col <= 3; col++) {
        // Each cell's view id is 10000 + row * 100 + column. For example, row 3, column 2 gives
        // 10302, which the next test uses as B3.
        shown.append(((TextView) data.findViewById(10000 + row * 100 + col)).getText()).append(col < 3 ? "|" : ";");
      }
    }
    // B1 names the series, A2:A4 the items; B5 and column C lie outside the range
    assertEquals("|Sales|;Q1|7|;Q2|9|;Q3|12.5|;||;", shown.toString());
  }

  @Test
  @Config(shadows = EngineCallSpy.class)
  public void editedDataGoesBackTrimmedWithDefaultNames() throws Exception {
    EngineCallSpy.calls.clear();
    // The spy's chart is what the data screen starts from: two series, of which the second has an
    // empty name and value, and one item.
    EngineCallSpy.chart.nSerialCnt = 2;
    EngineCallSpy.chart.nItemCnt = 1;
    EngineCallSpy.chart.strSerialName = new String[] {"Sales", ""};
    EngineCallSpy.chart.strItemName = new String[] {"Q1"};
    EngineCallSpy.chart.serialData = new String[] {"7", ""};
    // An empty workbook is enough, since the chart data comes from the spy.
    SheetEditorActivity sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.emptyZip(tmp.newFile("c.xlsx")));

    // Opens the data screen directly, for the chart the spy reports.
    sheet.OnDataChart();
    ShadowActivity.IntentForResult toData = shadowOf(sheet).getNextStartedActivityForResult();
    ChartDataActivity data = Robolectric.buildActivity(ChartDataActivity.class, toData.intent).setup().get();
    EditText field = data.findViewById(CMR.id.editText1);
    assertEquals("Sales", field.getText().toString()); // B1, the first series name, starts selected
    data.findViewById(10302).performClick(); // B3: a second item
    field.setText("9");
    // btnOk commits the field to the selected cell; the done button then returns the whole table.
    data.findViewById(CMR.id.btnOk).performClick();
    data.findViewById(CMR.id.activie_done_button).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(data).getResultCode());

    // Passing the data screen's result to the editor sends it to the engine, and the spy records
    // that call.
    shadowOf(sheet).receiveResult(toData.intent, Activity.RESULT_OK, shadowOf(data).getResultIntent());
    // the empty second series is dropped; the unnamed second item is named item2
    assertEquals("[ISetBwpChart896[Sales][Q1, item2][7, 9]2x1]", EngineCallSpy.calls.toString());
  }

  @Test
  public void aFontPickedOnTheChartsFormatPanelIsShownWhenItOpensAgain() throws Exception {
    // The workbook's only font is Verdana, so the new chart starts with it.
    SheetEditorActivity sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.zip(tmp.newFile("f.xlsx"),
        "xl/styles.xml", "<styleSheet><fonts><font><name val=\"Verdana\"/></font></fonts></styleSheet>",
        "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row r=\"1\"><c r=\"A1\"><v>7</v></c></row></sheetData></worksheet>"));
    WordInsertTest.pick(sheet, CMR.id.actionbar_insert_image, CMR.string.dm_chart); // a chart of A1
    ChartListActivity charts = WordInsertTest.screen(sheet, ChartListActivity.class);
    ((GridView) charts.findViewById(CMR.id.grid_chart_list)).performItemClick(null, 0, 0);
    shadowOf(sheet).getNextStartedActivityForResult();

    property(sheet);
    // This view is kept and checked again after the panel has been closed and opened, so the panel
    // must reuse it.
    View faces = formatTab(sheet).findViewById(CMR.id.chartfonttext);
    assertTrue(faces.findViewById(CMR.id.button_04).isSelected()); // Verdana, the workbook's font
    faces.findViewById(CMR.id.button_03).performClick(); // Times New Roman
    property(sheet); // closed, and opened again
    property(sheet);
    formatTab(sheet);
    assertTrue(faces.findViewById(CMR.id.button_03).isSelected()); // not Verdana again
  }

  /** Presses the property button: the selected chart's panel opens, or closes. */
  private static void property(SheetEditorActivity sheet) throws InterruptedException {
    while (!Utils.isButtonEnable()) Thread.sleep(20); // the action bar ignores a press within a second of the last
    sheet.findViewById(CMR.id.actionbar_property_image).performClick();
    WordEditorActivityTest.idle();
  }

  /**
   * Taps the panel's third head item, its format tab, with a down and an up event, and returns the
   * editor so that views can be looked up on it.
   */
  private static SheetEditorActivity formatTab(SheetEditorActivity sheet) {
    View tab = sheet.findViewById(CMR.id.panel_head_item3);
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
    WordEditorActivityTest.idle();
    return sheet;
  }
}

/*
 * Checks what the sheet editor hands to the engine from the insert/delete/clear screen and from
 * the date-format screen. It reads the ordered list of calls that EngineCallSpy records, plus the
 * screens Robolectric captures as started. Each test opens an empty workbook through
 * SheetSortJobTest.open. Screens the editor starts are built by hand from the captured intent,
 * clicked, and their effect read from the spy.
 */
package com.privenex.polarisoffice4.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The sheet's rules for insert/delete/clear cells and the date format, as the sheet editor hands them on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class SheetCellRulesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * The editor, opened again before each test.
   */
  private SheetEditorActivity sheet;

  @Before
  public void open() throws Exception {
    // The spy's list is static, so it is cleared before opening; otherwise it would still hold the
    // previous test's calls.
    EngineCallSpy.calls.clear();
    sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.emptyZip(tmp.newFile("b.xlsx")));
  }

  /**
   * Builds a SheetInsertCells screen from an intent, clicks one row, and asserts the click
   * finished the screen; the engine call the row makes is left for the spy to record.
   */
  private void clickRow(Intent intent, int position) {
    SheetInsertCells dialog = Robolectric.buildActivity(SheetInsertCells.class, intent).setup().get();
    ListView list = dialog.getListView();
    // A null view is passed, and the list's item click listener still receives the position and
    // id.
    list.performItemClick(null, position, position);
    // If the screen stayed open, the click would have had no effect.
    assertTrue(dialog.isFinishing());
  }

  /**
   * With a default SHEET_CELL_INFO, delete opens the direction screen of type 19. Once the range's
   * nRow2 is set to 65535, the same call with 1 starts no screen and goes straight to the engine
   * as a columns insert.
   */
  @Test
  public void insertDeleteAsksForADirectionUnlessAWholeColumnIsSelected() {
    sheet.m_sCellInfo = new EV.SHEET_CELL_INFO();
    sheet.OnInsertDeleteCell(0); // delete
    Intent delete = shadowOf(sheet).getNextStartedActivity();
    // The screen's mode travels as the int extra "type".
    assertEquals(19, delete.getIntExtra("type", -1));
    clickRow(delete, 2); // entire row
    // These two type 18 intents are made here rather than captured, so only the screen's rows are
    // exercised, not the editor's way of starting them.
    clickRow(new Intent(sheet, SheetInsertCells.class).putExtra("type", 18), 0); // clear all
    clickRow(new Intent(sheet, SheetInsertCells.class).putExtra("type", 18), 1); // clear contents

    sheet.m_sCellInfo.tSelectedRange.nRow2 = 65535;
    sheet.OnInsertDeleteCell(1);
    // No screen was started: this case goes straight to the engine.
    assertNull(shadowOf(sheet).getNextStartedActivity());
    // The calls appear in the order the rows were clicked, followed by the columns insert, each
    // with the arguments it was given.
    assertEquals("[ISheetInsertCell[0, 2], ISheetClear[2], ISheetClear[0], ISheetInsertColumns[1, 1, 0]]",
        EngineCallSpy.calls.toString());
  }

  /**
   * A date format the list does not hold opens the date screen with confirm disabled until a row
   * is picked. The pick is sent as a single ISheetFormat call, and afterwards the panel still
   * marks Date as the selected category.
   */
  @Test
  public void dateFormatNotInTheListWaitsForAPickAndHolds() {
    // The spy reports this format for the cell until it is set back to null below.
    EngineCallSpy.format = new EV.SHEET_FORMAT_INFO();
    EngineCallSpy.format.wDate = 9;
    EngineCallSpy.format.wCurrency = 4;
    sheet.findViewById(CMR.id.actionbar_property_image).performClick(); // the cell panel, its number tab
    ShadowLooper.idleMainLooper();
    // A bare ACTION_DOWN on the third head item switches the panel to that tab.
    sheet.findViewById(CMR.id.panel_head_item3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    ListView formats = sheet.findViewById(CMR.id.panelNumberList);
    // The Date row is searched for rather than fixed, so the list's order does not matter; if Date
    // is absent, getItem runs past the end and the test fails there.
    int row = 0;
    while (!"Date".equals(formats.getAdapter().getItem(row))) row++;
    formats.performItemClick(null, row, row);
    ShadowActivity.IntentForResult toDate = shadowOf(sheet).getNextStartedActivityForResult();
    SheetNumberListDate date = Robolectric.buildActivity(SheetNumberListDate.class, toDate.intent).setup().get();
    // Confirm starts disabled because the held date format matches no row.
    assertFalse(date.findViewById(CMR.id.btn_confirm).isEnabled());

    CommonPanelList list = date.findViewById(CMR.id.sheetNumberList);
    // Clicking a row's button enables confirm.
    list.findViewById(CMR.id.button_06).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(date.findViewById(CMR.id.btn_confirm).isEnabled());
    date.findViewById(CMR.id.btn_confirm).performClick();
    assertEquals("[ISheetFormat[3, 0, 0, 4, 0, 5, 0, 0]]", EngineCallSpy.calls.toString());

    EngineCallSpy.format = null; // from here the format the cell holds
    // The date screen's result goes back to the editor, which refreshes the panel from the cell's
    // format.
    shadowOf(sheet).receiveResult(toDate.intent, Activity.RESULT_OK, shadowOf(date).getResultIntent());
    ShadowLooper.idleMainLooper();
    formats.setSelection(row); // scrolled to it: under the sheet, the phone's panel shows about two rows
    ShadowLooper.idleMainLooper();
    // The selected row is found by its background drawable, and only rows laid out as children are
    // checked; that is why setSelection scrolls to the row first.
    for (int i = 0; i < formats.getChildCount(); i++) { // the selected row
      View item = formats.getChildAt(i);
      if (item.getBackground() != null
          && shadowOf(item.getBackground()).getCreatedFromResId() == CMR.drawable.panel_list_middle_selected) {
        assertEquals("Date", ((TextView) item.findViewById(CMR.id.panel_txt_numbersList)).getText().toString());
        return;
      }
    }
    // Reached only when no child has the selected background.
    throw new AssertionError("no format selected");
  }
}

/*
 * Runs sheet editor menu jobs end to end under Robolectric. Each test opens a workbook zip, either
 * empty or built from XML parts with SheetSortJobTest.zip, and acts through action bar menus, cell
 * popups, sheet tabs and child screens. Results are checked in the views, in the engine calls
 * EngineCallSpy records, or in the saved zip. Robolectric never starts child activities itself, so
 * a test reads the intent the editor started, builds that screen, and feeds its result back with
 * receiveResult. touch drives the grid as a finger would, and savedSheet saves the workbook and
 * unzips its first sheet's XML.
 */
package com.privenex.polarisoffice4.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.ChartListActivity;
import com.privenex.polarisoffice4.common.ExEditText;
import com.privenex.polarisoffice4.common.PopupMenuWindow;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;
import com.privenex.polarisoffice4.word.WordInsertTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Auto filter, currency format, sheet tabs, insert and merge cells and chart type, from the sheet editor's menus. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class SheetMenuJobsTest {
  /**
   * Each test's workbooks are created here, so saves write into this folder only.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Replaced by the tests that need a workbook of their own.
   */
  private SheetEditorActivity sheet;

  @Before
  public void open() throws Exception {
    // The calls are cleared after opening, so calls made while opening are never part of a
    // comparison.
    sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.emptyZip(tmp.newFile("m.xlsx")));
    EngineCallSpy.calls.clear();
  }

  /**
   * Right after opening, the insert menu's cells item starts SheetInsertCells and a formula can be
   * committed. A single cell cannot merge, but a range dragged from B2 to C4 can.
   */
  @Test
  public void insertMenuAndFormulaRightAfterOpeningThenDraggedCellsCanMerge() throws Exception {
    WordInsertTest.pick(sheet, CMR.id.actionbar_insert_image, CMR.string.dm_insert_cell); // A1 selected on open
    assertEquals(SheetInsertCells.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
    ExEditText field = sheet.getFunctionEdit();
    field.requestFocus();
    field.setText("=1+2");
    sheet.findViewById(CMR.id.sheet_function_save_ok_button).performClick();
    ShadowLooper.idleMainLooper();
    // A single selected cell gives nothing to merge.
    assertFalse(sheet.IsCanMergeCell());

    View grid = sheet.getScreenView();
    long t = SystemClock.uptimeMillis();
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 128, 50, 0)); // B2
    for (int i = 1; i <= 4; i++) { // slowly to C4, so that it is no fling
      grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * i, MotionEvent.ACTION_MOVE, 180, 90, 0));
    }
    // The release at 1300 ms, after the last move at 1200, ends the selection at C4.
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 180, 90, 0));
    ShadowLooper.idleMainLooper();
    // A range of several cells is now selected.
    assertTrue(sheet.IsCanMergeCell());
  }

  /**
   * The font panel reads Verdana from styles.xml as face row 3. After Times New Roman is picked,
   * the list's selection is cleared and the font tab is touched again; the reread face, row 2,
   * shows the panel takes the face from the cell.
   */
  @Test
  public void cellPropertyButtonShowsTheWorkbooksFontAndKeepsThePickedOne() throws Exception {
    // zip builds the workbook from name and content pairs; here only a styles part with one font
    // is given.
    sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.zip(tmp.newFile("f.xlsx"), "xl/styles.xml",
        "<styleSheet><fonts><font><sz val=\"11\"/><name val=\"Verdana\"/></font></fonts></styleSheet>"));
    sheet.findViewById(CMR.id.actionbar_property_image).performClick();
    ShadowLooper.idleMainLooper();
    CommonPanelList faces = sheet.findViewById(CMR.id.fontfaceListView);
    assertEquals(3, faces.getSelection()); // Verdana
    faces.findViewById(CMR.id.button_03).performClick(); // Times New Roman
    ShadowLooper.idleMainLooper();
    faces.clearSelection(); // so that only a new reading selects a face
    View fontTab = sheet.findViewById(CMR.id.panel_head_item1);
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a touch on the font tab reads it again
      fontTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
    // The clicked button_03 reads back as selection 2.
    assertEquals(2, faces.getSelection());
  }

  /**
   * Three sheet names from workbook.xml become tabs, with &amp; shown as Q&A, and only sheets 1
   * and 3 get parts. Each sheet keeps its own selected cell, so switching tabs changes what the
   * formula field shows.
   */
  @Test
  public void theWorkbooksSheetsAreTabsAndATappedTabIsTheCurrentSheet() throws Exception {
    sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.zip(tmp.newFile("t.xlsx"), "xl/workbook.xml",
        "<workbook><sheets><sheet name=\"Plan\" sheetId=\"1\"/><sheet name=\"Q&amp;A\" sheetId=\"2\"/>"
        + "<sheet name=\"Costs\" sheetId=\"3\"/></sheets></workbook>",
        "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row r=\"1\"><c r=\"B1\"><v>7</v></c></row></sheetData></worksheet>",
        "xl/worksheets/sheet3.xml", "<worksheet><sheetData><row r=\"1\"><c r=\"A1\"><v>12</v></c></row></sheetData></worksheet>"));
    touch(128, 30, 128, 30); // B1 of Plan
    LinearLayout tabs = sheet.findViewById(CMR.id.sheet_tab);
    // Child 2 is the Costs tab; clicking it makes Costs the current sheet.
    tabs.getChildAt(2).performClick();
    ShadowLooper.idleMainLooper();
    List<String> names = new ArrayList<String>();
    // The last child is left out because it is the tab bar's add button, as the sheets test below
    // uses it.
    for (int i = 0; i < tabs.getChildCount() - 1; i++) names.add(((TextView) tabs.getChildAt(i)).getText().toString());
    assertEquals("[Plan, Q&A, Costs]", names.toString());
    assertTrue(tabs.getChildAt(2).isSelected() && !tabs.getChildAt(0).isSelected());
    assertEquals("12", sheet.getFunctionEdit().getText().toString()); // Costs' own selected cell, A1
    tabs.getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("7", sheet.getFunctionEdit().getText().toString()); // Plan's B1 again
  }

  /**
   * With Costs current, the editor's message handler receives a hyperlink whose text is Plan!A1,
   * switches to Plan at index 0 and selects its tab.
   */
  @Test
  public void aHyperlinkToTheSheetBeforeTheCurrentOneMovesThere() throws Exception {
    sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.zip(tmp.newFile("h.xlsx"), "xl/workbook.xml",
        "<workbook><sheets><sheet name=\"Plan\" sheetId=\"1\"/><sheet name=\"Costs\" sheetId=\"2\"/></sheets></workbook>"));
    LinearLayout tabs = sheet.findViewById(CMR.id.sheet_tab);
    tabs.getChildAt(1).performClick(); // Costs
    ShadowLooper.idleMainLooper();
    EV.SHEET_HYPERLINK_INFO link = new EV.SHEET_HYPERLINK_INFO();
    link.szHyperLinkText = "Plan!A1";
    sheet.ActivityMsgProc(46, 0, 0, 0, 0, link); // the link's button in the cell's popup
    ShadowLooper.idleMainLooper();
    assertEquals(0, EvInterface.getInterface().IGetCurrentSheetIndex());
    assertTrue(tabs.getChildAt(0).isSelected());
  }

  /**
   * Inserting cells at B2 with the screen's first row moves B2's 5 to C2, which both the formula
   * field and the saved row show, while A2 keeps its text.
   */
  @Test
  public void shiftCellsRightMovesTheCellOnTheSheetAndInTheSave() throws Exception {
    File book = SheetSortJobTest.zip(tmp.newFile("pear.xlsx"), "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row r=\"2\">"
        + "<c r=\"A2\" t=\"inlineStr\"><is><t>Pear</t></is></c><c r=\"B2\"><v>5</v></c></row></sheetData></worksheet>");
    // Opened through the launcher in save-in-place mode, so Save writes back into book.
    sheet = SheetCellEditSaveTest.open(SheetEditorActivity.class, book);
    touch(128, 50, 128, 50); // B2
    WordInsertTest.pick(sheet, CMR.id.actionbar_insert_image, CMR.string.dm_insert_cell);
    Intent toCells = shadowOf(sheet).getNextStartedActivity();
    // Row 0 of the insert-cells screen is clicked without the screen ever being shown.
    Robolectric.buildActivity(SheetInsertCells.class, toCells).setup().get().getListView().performItemClick(null, 0, 0);
    ShadowLooper.idleMainLooper();
    assertEquals("", sheet.getFunctionEdit().getText().toString()); // B2 is empty now
    touch(192, 50, 192, 50); // C2
    // The value is now one column to the right.
    assertEquals("5", sheet.getFunctionEdit().getText().toString());
    String saved = savedSheet(book);
    // The saved row has no B2, and C2 keeps the number as a value.
    assertTrue(saved, saved.contains("<row r=\"2\"><c r=\"A2\" t=\"inlineStr\"><is><t>Pear</t></is></c>"
        + "<c r=\"C2\"><v>5</v></c></row>"));
  }

  /**
   * With B2:C4 selected over a filled B2 and C2, Copy puts the cells' texts on the clipboard.
   * Merge, reached through the popup's More, asks first and then merges. The save keeps only B2's
   * text and records the B2:C4 merge range.
   */
  @Test
  public void mergingAFilledCellAsksFirstAndTheMergedRangeIsSaved() throws Exception {
    File book = SheetSortJobTest.zip(tmp.newFile("merge.xlsx"), "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row r=\"2\">"
        + "<c r=\"B2\" t=\"inlineStr\"><is><t>Pear</t></is></c><c r=\"C2\"><v>5</v></c></row></sheetData></worksheet>");
    sheet = SheetCellEditSaveTest.open(SheetEditorActivity.class, book);
    touch(128, 50, 180, 90); // B2 to C4
    touch(224, 100, 224, 100); // a tap on the selection's handle, at its lower right corner, opens the cell popup
    // The popup is read from the application shadow as the most recent PopupWindow, and its
    // buttons are found by command id.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(PopupMenuWindow.POPUP_CMDID_COPY).performClick();
    ShadowLooper.idleMainLooper(); // the copied cells' text, a tab between cells and a line between rows
    // Three rows of two cells: Pear and 5, then two rows of empty cells, with a tab between the
    // cells of a row and no line break after the last row.
    assertEquals("Pear\t5\n\t\n\t", ((ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    // The handle is tapped again to show the cell popup for More.
    touch(224, 100, 224, 100);
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(PopupMenuWindow.POPUP_CMDID_MORE).performClick();
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    Button merge = sheet.getMainActionBar().mInlinePopupMenu.getContentView().findViewById(44); // MORE_CMDID_MERGE
    assertEquals(sheet.getString(CMR.string.dm_merge), merge.getText().toString());
    merge.performClick();
    // Merging cells that hold data first shows a dialog with dm_merge_cells_msg, and its positive
    // button confirms the merge.
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(sheet.getString(CMR.string.dm_merge_cells_msg), shadowOf(ask).getMessage().toString());
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(sheet.IsMergeCells());
    String saved = savedSheet(book);
    // C2's 5 is not saved: only B2's text remains in the merged range, and the mergeCells element
    // follows sheetData.
    assertTrue(saved, saved.contains("<row r=\"2\"><c r=\"B2\" t=\"inlineStr\"><is><t>Pear</t></is></c></row>"
        + "</sheetData><mergeCells count=\"1\"><mergeCell ref=\"B2:C4\"/></mergeCells></worksheet>"));
  }

  /** A finger put down on the grid, moved slowly to the second point (no fling) and lifted there. */
  private void touch(int x1, int y1, int x2, int y2) {
    View grid = sheet.getScreenView();
    long t = SystemClock.uptimeMillis();
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
    // When x2 equals x1, no moves are sent and the finger lifts after 50 ms, which is a tap;
    // otherwise four moves 300 ms apart are sent and the finger lifts at 1300 ms.
    for (int i = 1; x2 != x1 && i <= 4; i++) grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * i, MotionEvent.ACTION_MOVE, x2, y2, 0));
    grid.dispatchTouchEvent(MotionEvent.obtain(t, t + (x2 != x1 ? 1300 : 50), MotionEvent.ACTION_UP, x2, y2, 0));
    // 500 ms of idle clock lets delayed tap handling finish before the caller reads the field.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
  }

  /** Saves the workbook from the menu's Save and reads its first sheet's part. */
  private String savedSheet(File book) throws Exception {
    // Event 1 is Save, as in SheetCellEditSaveTest; the idle lets the save finish before the zip
    // is read.
    sheet.OnActionBarEvent(1);
    ShadowLooper.idleMainLooper();
    try (ZipFile saved = new ZipFile(book)) {
      return new String(saved.getInputStream(saved.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /**
   * After sheetFilter shows A1's filter arrow, the native callback OnSheetAutoFilterMenu is called
   * by reflection with five entries. The popup lists (All) and the two values but not the two
   * sorts. Picking Pear closes the popup and sends one ISheetFilterCommand.
   */
  @Test
  public void autoFilterPopupListsTheValuesAndFiltersThePickedOne() {
    sheet.sheetFilter();
    ShadowLooper.idleMainLooper(); // the filter arrow of the header cell, A1, shows
    // A non-null rectangle shows the arrow has an area on the grid.
    assertNotNull(sheet.getScreenView().mGestureProc.GetObjectProc().checkFilterRect());
    // the engine opens the menu of the tapped filter arrow: all, the two sorts, then the column's values
    ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(EvInterface.getInterface(), "Native"),
        "OnSheetAutoFilterMenu", ClassParameter.from(int.class, 2),
        ClassParameter.from(String[].class, new String[] {"(All)", "Ascending", "Descending", "Apple", "Pear"}),
        ClassParameter.from(boolean[].class, new boolean[5]),
        ClassParameter.from(boolean[].class, new boolean[] {true, false, false, false, false}),
        ClassParameter.from(int.class, 5));
    // The int 2 passed first to the callback comes back as the first argument of the filter
    // command.
    PopupWindow popup = ReflectionHelpers.getField(sheet, "mAutoFilterPopup");
    LinearLayout values = popup.getContentView().findViewById(CMR.id.sheet_autofilter_popup_list);
    List<String> shown = new ArrayList<String>();
    // Only even children are read as value buttons, so child 4 is the third button, Pear.
    for (int i = 0; i < values.getChildCount(); i += 2) shown.add(((Button) values.getChildAt(i)).getText().toString());
    assertEquals("[(All), Apple, Pear]", shown.toString());
    values.getChildAt(4).performClick(); // Pear
    // The pick closes the popup.
    assertFalse(popup.isShowing());
    assertEquals("[ISheetFilterCommand[2, 0, Pear]]", EngineCallSpy.calls.toString());
  }

  /**
   * With the spy reporting no format, OnSheetNumbers(2) opens the currency screen. The third
   * symbol and the third negative style are picked, and confirm sends one ISheetFormat call whose
   * decimal places come from the symbol.
   */
  @Test
  public void currencySymbolSetsItsDecimalPlaces() {
    EngineCallSpy.format = null; // the cell's own: general, no symbol, no decimals
    sheet.OnSheetNumbers(2);
    Intent toCurrency = shadowOf(sheet).getNextStartedActivityForResult().intent;
    SheetNumberListCurrency currency = Robolectric.buildActivity(SheetNumberListCurrency.class, toCurrency).setup().get();
    ((CommonPanelList) currency.findViewById(CMR.id.sheetNumberSymbolList)).findViewById(CMR.id.button_03).performClick(); // euro
    ((CommonPanelList) currency.findViewById(CMR.id.sheetNumberList_currency)).findViewById(CMR.id.button_03).performClick();
    // The idle lets posted list updates land before confirm is clicked.
    ShadowLooper.idleMainLooper();
    currency.findViewById(CMR.id.btn_confirm).performClick();
    // currency format 2 with the euro's 2 decimal places and the third negative style
    assertEquals("[ISheetFormat[2, 2, 0, 2, 2, 0, 0, 0]]", EngineCallSpy.calls.toString());
  }

  /**
   * Adds a sheet from the tab bar and checks that the tab's rename refuses a name already in use.
   * It then adds, renames and deletes sheets on the manage screen. The tabs and four ISheetEdit
   * calls follow each step, and the save writes the added sheets as linked parts of their own and
   * drops the deleted Notes part.
   */
  @Test
  public void sheetsAddedRenamedAndDeletedShowInTheTabsAndAreSaved() throws Exception {
    File book = SheetSortJobTest.zip(tmp.newFile("two.xlsx"), "xl/workbook.xml", "<workbook xmlns:r=\"r\"><sheets>"
        + "<sheet name=\"Fruit\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Notes\" sheetId=\"2\" r:id=\"rId2\"/></sheets></workbook>",
        "xl/_rels/workbook.xml.rels", "<Relationships><Relationship Id=\"rId1\" Target=\"worksheets/sheet1.xml\"/>"
        + "<Relationship Id=\"rId2\" Target=\"worksheets/sheet2.xml\"/></Relationships>",
        "xl/worksheets/sheet1.xml", "<worksheet><sheetData><row r=\"1\"><c r=\"A1\"><v>1</v></c></row></sheetData></worksheet>",
        "xl/worksheets/sheet2.xml", "<worksheet><sheetData><row r=\"1\"><c r=\"A1\"><v>2</v></c></row></sheetData></worksheet>");
    sheet = SheetCellEditSaveTest.open(SheetEditorActivity.class, book);
    EngineCallSpy.calls.clear();
    LinearLayout tabs = sheet.findViewById(CMR.id.sheet_tab);
    tabs.getChildAt(tabs.getChildCount() - 1).performClick(); // the tab bar's add button
    ShadowLooper.idleMainLooper();
    // The new sheet is named Sheet3 and follows the two existing tabs.
    assertEquals("Sheet3", ((TextView) tabs.getChildAt(2)).getText().toString());
    tabs.getChildAt(2).performLongClick(); // the tab bar's rename refuses another sheet's name
    ReflectionHelpers.<SheetTabBar>getField(sheet, "m_oSheetbar").getTabPopupMenu().getContentView()
        .findViewById(CMR.id.sheet_context_rename).performClick();
    ((EditText) sheet.findViewById(CMR.id.edt_sheet_tap_rename)).setText("Notes");
    // OK stays disabled while the typed name equals another sheet's name.
    assertFalse(sheet.findViewById(CMR.id.btn_sheet_tap_ok).isEnabled());

    WordInsertTest.pick(sheet, CMR.id.actionbar_menu_image, CMR.string.dm_manage_sheet);
    SheetManageSheet manage = WordInsertTest.screen(sheet, SheetManageSheet.class);
    // The same start is read as a for-result intent, so the manage screen's result can be
    // delivered to the editor at the end.
    ShadowActivity.IntentForResult toManage = shadowOf(sheet).getNextStartedActivityForResult();
    manage.findViewById(CMR.id.btn_addsheet).performClick();
    // Row 0, Fruit, is swiped so that its rename button can be used.
    flingRight(manage, 0);
    manage.findViewById(CMR.id.btn_renamesheet).performClick();
    ShadowActivity.IntentForResult toName = shadowOf(manage).getNextStartedActivityForResult();
    SheetInputFieldActivity name = Robolectric.buildActivity(SheetInputFieldActivity.class, toName.intent).setup().get();
    ((EditText) name.findViewById(CMR.id.edit_name)).setText("Costs");
    ReflectionHelpers.<ActionTitleBar>getField(name, "mActionTitleBar").getButton().performClick();
    // The name screen's result goes back to the manage screen, which renames Fruit to Costs.
    shadowOf(manage).receiveResult(toName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
    // Row 1, Notes, is swiped for delete, and the confirm dialog's positive button deletes it.
    flingRight(manage, 1);
    manage.findViewById(CMR.id.btn_deletesheet).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    manage.finish();
    // The editor receives a cancelled result with no data, yet its tabs show every change, as
    // asserted next.
    shadowOf(sheet).receiveResult(toManage.intent, Activity.RESULT_CANCELED, null);

    List<String> names = new ArrayList<String>();
    for (int i = 0; i < tabs.getChildCount() - 1; i++) names.add(((TextView) tabs.getChildAt(i)).getText().toString());
    // Costs replaced Fruit, Notes is gone, and the two added sheets follow.
    assertEquals("[Costs, Sheet3, Sheet4]", names.toString());
    // One edit call per step, in order: the two adds, the rename to Costs on row 0, and the delete
    // on row 1.
    assertEquals("[ISheetEdit[0, null, 0], ISheetEdit[0, null, 0], ISheetEdit[3, Costs, 0], ISheetEdit[2, null, 1]]",
        EngineCallSpy.calls.toString());

    sheet.OnActionBarEvent(1); // Save: Notes' part goes with it, the added sheets are linked parts of their own
    ShadowLooper.idleMainLooper();
    try (ZipFile saved = new ZipFile(book)) {
      String workbook = new String(saved.getInputStream(saved.getEntry("xl/workbook.xml")).readAllBytes(), StandardCharsets.UTF_8);
      String rels = new String(saved.getInputStream(saved.getEntry("xl/_rels/workbook.xml.rels")).readAllBytes(), StandardCharsets.UTF_8);
      // Costs keeps sheetId 1 and rId1, and Sheet3 is linked through a new relationship id.
      assertTrue(workbook, workbook.contains("<sheet name=\"Costs\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Sheet3\" sheetId=\"3\" r:id=\"rIdSheet2\"/>"));
      assertTrue(rels, rels.startsWith("<Relationships><Relationship Id=\"rId1\" Target=\"worksheets/sheet1.xml\"/><Relationship Id=\"rIdSheet2\" "));
      assertTrue(rels, rels.contains("Target=\"worksheets/sheet3.xml\"/>"));
      // The deleted Notes part, sheet2.xml, is gone from the saved zip, while sheet3.xml is
      // written.
      assertNull(saved.getEntry("xl/worksheets/sheet2.xml"));
      assertNotNull(saved.getEntry("xl/worksheets/sheet3.xml"));
    }
  }

  /** A fast swipe to the right over the row opens its rename and delete buttons. */
  private static void flingRight(SheetManageSheet manage, int row) {
    // The idle lets the list lay out first, so getChildAt(row) returns a child.
    ShadowLooper.idleMainLooper();
    View item = manage.getListView().getChildAt(row);
    int y = item.getTop() + item.getHeight() / 2;
    // The gesture listener is called directly with a 295-pixel move to the right and an x velocity
    // of 1000; no touch stream reaches the list.
    GestureDetector.OnGestureListener gestures = ReflectionHelpers.getField(manage, "mGestureListener");
    gestures.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0),
        MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300, y, 0), 1000, 0);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the row out again
  }

  /**
   * OnInsertChart starts ChartListActivity for a result. Tapping the style row opens the style
   * grid, where item 2 is picked, and item 12 of the chart grid then finishes the screen and sends
   * a single ISheetInsertChart call.
   */
  @Test
  public void pickedChartTypeIsInsertedFromTheSelection() {
    sheet.OnInsertChart();
    ShadowActivity.IntentForResult toCharts = shadowOf(sheet).getNextStartedActivityForResult();
    ChartListActivity charts = Robolectric.buildActivity(ChartListActivity.class, toCharts.intent).setup().get();
    assertTrue(charts.findViewById(CMR.id.relative_chart_style).getHeight() > 0); // the style row shows and can be tapped
    charts.findViewById(CMR.id.relative_chart_style).performClick();
    ((GridView) charts.findViewById(CMR.id.grid_chart_style_list)).performItemClick(null, 2, 2); // style id 4
    ((GridView) charts.findViewById(CMR.id.grid_chart_list)).performItemClick(null, 12, 12); // 3-D clustered bar
    // Picking a chart type closes the chart list.
    assertEquals(true, charts.isFinishing());
    // type 1 over the selected range, series in columns, legend 3, 3-D, style 4
    assertEquals("[ISheetInsertChart[1, 0, 0, 0, 0, 1, 3, 1, 4]cluster]", EngineCallSpy.calls.toString());
  }
}

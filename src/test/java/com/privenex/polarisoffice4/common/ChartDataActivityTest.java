package com.privenex.polarisoffice4.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.sheet.EngineCallSpy;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.sheet.SheetSortJobTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job 13 (charts): the chart's data sheet, edited and handed back to the engine through the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class ChartDataActivityTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void editedDataGoesBackTrimmedWithDefaultNames() throws Exception {
    EngineCallSpy.calls.clear();
    EngineCallSpy.chart.nSerialCnt = 2;
    EngineCallSpy.chart.nItemCnt = 1;
    EngineCallSpy.chart.strSerialName = new String[] {"Sales", ""};
    EngineCallSpy.chart.strItemName = new String[] {"Q1"};
    EngineCallSpy.chart.serialData = new String[] {"7", ""};
    SheetEditorActivity sheet = SheetSortJobTest.open(SheetEditorActivity.class, SheetSortJobTest.emptyZip(tmp.newFile("c.xlsx")));

    sheet.OnDataChart();
    ShadowActivity.IntentForResult toData = shadowOf(sheet).getNextStartedActivityForResult();
    ChartDataActivity data = Robolectric.buildActivity(ChartDataActivity.class, toData.intent).setup().get();
    EditText field = data.findViewById(CMR.id.editText1);
    assertEquals("Sales", field.getText().toString()); // B1, the first series name, starts selected
    data.findViewById(10302).performClick(); // B3: a second item
    field.setText("9");
    data.findViewById(CMR.id.btnOk).performClick();
    data.findViewById(CMR.id.activie_done_button).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(data).getResultCode());

    shadowOf(sheet).receiveResult(toData.intent, Activity.RESULT_OK, shadowOf(data).getResultIntent());
    // the empty second series is dropped; the unnamed second item is named item2
    assertEquals("[ISetBwpChart896[Sales][Q1, item2][7, 9]2x1]", EngineCallSpy.calls.toString());
  }
}

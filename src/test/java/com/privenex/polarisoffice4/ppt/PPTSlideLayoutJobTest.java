package com.privenex.polarisoffice4.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.sheet.EngineCallSpy;
import com.privenex.polarisoffice4.sheet.SheetCellEditSaveTest;
import com.privenex.polarisoffice4.sheet.SheetSortJobTest;
import com.privenex.polarisoffice4.word.WordEditorActivityTest;
import com.privenex.polarisoffice4.word.WordInsertTest;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Job 14: a .pptx opened through the office launcher; a slide of the third layout is added after the first, and saved; zoom. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class PPTSlideLayoutJobTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void chosenLayoutAddsASlideAfterTheSelectedOne() throws Exception {
    EngineCallSpy.calls.clear();
    File talk = SheetSortJobTest.emptyZip(tmp.newFile("talk.pptx"));
    PPTMainActivity ppt = SheetCellEditSaveTest.open(PPTMainActivity.class, talk); // as OfficeAPI.OpenDocument: saved in place
    assertEquals(1, ppt.getSlideDragNDropAdapter().getCount());

    ppt.onSlideLayoutActivity();
    ShadowActivity.IntentForResult toLayout = shadowOf(ppt).getNextStartedActivityForResult();
    SlideLayoutActivity layout = Robolectric.buildActivity(SlideLayoutActivity.class, toLayout.intent).setup().get();
    layout.findViewById(CMR.id.slide_layout_template03).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(layout).getResultCode());
    shadowOf(ppt).receiveResult(toLayout.intent, Activity.RESULT_OK, shadowOf(layout).getResultIntent());
    ShadowLooper.idleMainLooper();

    assertEquals("[ISlideAddMove[1, 0, 3]]", EngineCallSpy.calls.toString());
    assertEquals(2, ppt.getSlideDragNDropAdapter().getCount());
    assertEquals(1, ppt.getSlideDragNDropAdapter().getSelectedPosition());
    assertEquals(2, EvInterface.getInterface().IGetConfig().nTotalPages); // the engine's slides follow the list
    assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);

    ppt.OnActionBarEvent(1); // Save; reopened, it has its two slides
    ShadowLooper.idleMainLooper();
    assertEquals(2, SheetCellEditSaveTest.open(PPTMainActivity.class, talk).getSlideDragNDropAdapter().getCount());
  }

  @Test
  public void zoomFromTheMenuOpensItsSliderAndPlusZoomsIn() throws Exception {
    PPTMainActivity ppt = SheetSortJobTest.open(PPTMainActivity.class, SheetSortJobTest.emptyZip(tmp.newFile("zoom.pptx")));
    WordInsertTest.pick(ppt, CMR.id.actionbar_menu_image, CMR.string.dm_zoom);
    assertTrue(ppt.findViewById(CMR.id.popup_zoom_relative).isShown());

    ppt.findViewById(CMR.id.zoom_btn_plus).performClick();
    WordEditorActivityTest.idle();
    assertEquals(125, EvInterface.getInterface().IGetConfig().nZoomRatio);
    assertTrue(ppt.findViewById(CMR.id.zoom_pos_dummy).getHeight() > 0); // the thumb moved down from the top
  }
}

package com.privenex.polarisoffice4.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.sheet.EngineCallSpy;
import com.privenex.polarisoffice4.sheet.SheetSortJobTest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Job 14 rules: a dropped slide is moved in the engine one step at a time; the slide show's pages and pen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class PPTSlideRulesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private PPTMainActivity ppt;

  @Before
  public void open() throws Exception {
    ppt = SheetSortJobTest.open(PPTMainActivity.class, SheetSortJobTest.emptyZip(tmp.newFile("s.pptx")));
    EngineCallSpy.calls.clear();
  }

  @Test
  public void droppedSlideMovesStepByStep() {
    SlideDragNDropAdapter slides = ppt.getSlideDragNDropAdapter();
    for (int i = 0; i < 3; i++) slides.onAdd(new SlideDragNDropListItem(false, null));
    SlideDragNDropListView.SlideDragNDropListener drop = ReflectionHelpers.getField(ppt, "mSlideDragNDropListener");
    drop.onDrop(3, 0);
    drop.onDrop(0, 2);
    drop.onDrop(1, 1);
    assertEquals("[ISlideAddMove[4, 4, 1], ISlideAddMove[4, 3, 1], ISlideAddMove[4, 2, 1], "
        + "ISlideAddMove[3, 1, 1], ISlideAddMove[3, 2, 1]]", EngineCallSpy.calls.toString());
    assertEquals(1, slides.getSelectedPosition());
  }

  @Test
  public void slideShowTurnsPagesDrawsWithThePenAndReturnsItsSettings() {
    ppt.OnActionBarEvent(39);
    ShadowActivity.IntentForResult toShow = shadowOf(ppt).getNextStartedActivityForResult();
    SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, toShow.intent).setup().get();
    show.findViewById(CMR.id.slide_show_page_next).performClick();
    show.findViewById(CMR.id.slide_show_mode).performClick(); // mode menu
    show.findViewById(CMR.id.slide_show_mode_marker).performClick();
    show.findViewById(CMR.id.slide_show_eraser).performClick();
    show.findViewById(CMR.id.slide_show_close).performClick();

    // the pen of thickness 10 at zoom 100 is 72 wide; closing leaves pen mode
    assertEquals("[ISlideShowPlay[2], ISetPenMode[1], ISetPenSize[72], ISetPenMode[2], ISetPenMode[0]]",
        EngineCallSpy.calls.toString());
    assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
    assertEquals(10, shadowOf(show).getResultIntent().getIntExtra("MARKER_THICKNESS", -1));
  }
}

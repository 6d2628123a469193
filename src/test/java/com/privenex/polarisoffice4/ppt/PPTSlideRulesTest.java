package com.privenex.polarisoffice4.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EvInterface;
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

/** Job 14 rules: the slide show's pages and pen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class PPTSlideRulesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private PPTMainActivity ppt;

  @Before
  public void open() throws Exception {
    ppt = SheetSortJobTest.open(PPTMainActivity.class, SheetSortJobTest.zip(tmp.newFile("s.pptx"), "ppt/slides/slide1.xml", "",
        "ppt/slides/slide2.xml", "", "ppt/slides/slide3.xml", "", "ppt/slides/slide4.xml", ""));
    EngineCallSpy.calls.clear();
  }

  @Test
  public void slideShowTurnsPagesDrawsWithThePenAndReturnsItsSettings() {
    ppt.OnActionBarEvent(39);
    ShadowActivity.IntentForResult toShow = shadowOf(ppt).getNextStartedActivityForResult();
    SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, toShow.intent).setup().get();
    show.findViewById(CMR.id.slide_show_page_next).performClick();
    show.findViewById(CMR.id.slide_show_page_next).performClick();
    show.findViewById(CMR.id.slide_show_page_prev).performClick();
    assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage); // of 4
    show.findViewById(CMR.id.slide_show_mode).performClick(); // mode menu
    show.findViewById(CMR.id.slide_show_mode_marker).performClick();
    show.findViewById(CMR.id.slide_show_eraser).performClick();
    show.findViewById(CMR.id.slide_show_close).performClick();

    // the pen of thickness 10 at zoom 100 is 72 wide; closing leaves pen mode
    assertEquals("[ISlideShowPlay[2], ISlideShowPlay[2], ISlideShowPlay[1], ISetPenMode[1], ISetPenSize[72], ISetPenMode[2], ISetPenMode[0]]",
        EngineCallSpy.calls.toString());
    assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
    assertEquals(10, shadowOf(show).getResultIntent().getIntExtra("MARKER_THICKNESS", -1));
  }
}

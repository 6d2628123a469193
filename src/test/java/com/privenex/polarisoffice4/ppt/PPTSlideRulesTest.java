/*
 * Opens a four-slide presentation before each test and starts the slide show the way the editor
 * does: action bar event 39, then the activity built from the intent the editor started for
 * result. The first test turns pages and switches pen modes, then compares the engine calls
 * EngineCallSpy recorded and the marker thickness returned in the show's result. The second draws
 * a stroke and closes the show twice, once by Back answering No and once by the close button
 * answering Yes, and checks after each whether the document counts as modified.
 */
package com.privenex.polarisoffice4.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The slide show's rules for its pages and pen, and the pen's marks kept or dropped as the show closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class PPTSlideRulesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private PPTMainActivity ppt;

  @Before
  public void open() throws Exception {
    // Each of the four slide parts is empty; the calls list is cleared after opening, so only the
    // show's calls are compared later.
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
    // Next, next, previous from slide 1 goes 2, 3, 2; those clicks appear below as two
    // ISlideShowPlay[2] calls and one ISlideShowPlay[1].
    assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage); // of 4
    show.findViewById(CMR.id.slide_show_mode).performClick(); // mode menu
    show.findViewById(CMR.id.slide_show_mode_marker).performClick();
    show.findViewById(CMR.id.slide_show_eraser).performClick();
    show.findViewById(CMR.id.slide_show_close).performClick();

    // the pen of thickness 10 at zoom 100 is 72 wide; closing leaves pen mode
    assertEquals("[ISlideShowPlay[2], ISlideShowPlay[2], ISlideShowPlay[1], ISetPenMode[1], ISetPenSize[72], ISetPenMode[2], ISetPenMode[0]]",
        EngineCallSpy.calls.toString());
    assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
    // The thickness reaches the editor in the result's MARKER_THICKNESS extra; the default of -1
    // makes a missing extra fail the check.
    assertEquals(10, shadowOf(show).getResultIntent().getIntExtra("MARKER_THICKNESS", -1));
  }

  @Test
  public void closingAfterPenMarksAsksWhetherToKeepThem() {
    // Both rounds run on the same document in this order: the first must leave it unmodified, so
    // the modified flag after the second can only come from the marks kept there.
    drawCloseAndAnswer(true, AlertDialog.BUTTON_NEGATIVE); // Back, No: the marks are dropped, the slides unchanged
    assertFalse(EvInterface.getInterface().IDocumentModified_Editor());
    drawCloseAndAnswer(false, AlertDialog.BUTTON_POSITIVE); // close, Yes: kept, as an edit of the slides
    assertTrue(EvInterface.getInterface().IDocumentModified_Editor());
  }

  /** Starts the show, draws a stroke with the marker, closes the show (Back or its close button) and answers dialog 37. */
  private void drawCloseAndAnswer(boolean back, int button) {
    ppt.OnActionBarEvent(39);
    ShadowActivity.IntentForResult toShow = shadowOf(ppt).getNextStartedActivityForResult();
    SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, toShow.intent).setup().get();
    show.findViewById(CMR.id.slide_show_mode).performClick();
    show.findViewById(CMR.id.slide_show_mode_marker).performClick();
    View slide = show.findViewById(CMR.id.slide_show_image);
    long t = SystemClock.uptimeMillis();
    // Down, move and up on the slide image draw one stroke from (100, 100) to (160, 130), so the
    // show has marks to ask about when it closes.
    slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 130, 0));
    slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160, 130, 0));
    if (back) show.onBackPressed(); else show.findViewById(CMR.id.slide_show_close).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(ask.isShowing());
    assertEquals(show.getString(CMR.string.dm_slide_show_draw_conform), shadowOf(ask).getMessage());
    // Either answer finishes the show; the click is idled first, and the show's result is then
    // handed back to the editor by hand, as a real finish would deliver it.
    ask.getButton(button).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(show.isFinishing());
    shadowOf(ppt).receiveResult(toShow.intent, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
  }
}

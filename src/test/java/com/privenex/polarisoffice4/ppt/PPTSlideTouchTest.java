/*
 * Writes a three-slide presentation package by hand, then drives the editor's slide list and the
 * slide show with touch events. It checks the engine calls, the show's current page, and what is
 * written when the file is saved in place. The list tests drag a slide below the third, type on
 * slides, and delete one, then read the saved parts back through savedSlide. The show tests tap
 * the slide at eighths of its width to hit the first slide's linked shapes. They also start the
 * show from the launcher and from the title bar in read-only mode, and close it with its button.
 */
package com.privenex.polarisoffice4.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.sheet.EngineCallSpy;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.sheet.SheetCellEditSaveTest;
import com.talsara.madrmagent.Start;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The slide list and the slide show (its link popup, its Close button; started from the title bar without edit rights), driven by touch; the presentation saved in place. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineCallSpy.class)
public class PPTSlideTouchTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private PPTMainActivity openThreeSlides() throws Exception {
    // The name is always d.pptx, because savedSlide reopens exactly that file after a save.
    return SheetCellEditSaveTest.open(PPTMainActivity.class, threeSlides("d.pptx"));
  }

  /** Three slides; the first's shapes (quarters of it, its middle free) and its text link to the third, the second and a web address. */
  private File threeSlides(String name) throws Exception {
    File talk = tmp.newFile(name);
    // The shape template takes the rest of a relationship id and an x offset. Each shape is
    // 3000000 wide and the full 6858000 high, so on the 12192000-wide slide the shapes start at 0,
    // 3048000 and 9144000, which leaves 6048000 to 9144000 free in the middle. The jump suffix
    // closes the id's quote and marks the link as a slide jump; "4\"" only closes the quote, so
    // rId4 stays a plain link.
    String shape = "<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Go\"><a:hlinkClick r:id=\"rId%s/></p:cNvPr></p:nvSpPr><p:spPr><a:xfrm>"
        + "<a:off x=\"%s\" y=\"0\"/><a:ext cx=\"3000000\" cy=\"6858000\"/></a:xfrm></p:spPr></p:sp>", jump = "\" action=\"ppaction://hlinksldjump\"";
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(talk))) {
      for (int i = 1; i <= 3; i++) {
        z.putNextEntry(new ZipEntry("ppt/slides/slide" + i + ".xml"));
        // Only slide 1 gets the three shapes and the two linked runs, "To 2" on rId3 as a slide
        // jump and "Web" on rId4. Every slide ends with a run reading "Slide i", which the save
        // checks use to tell the slides apart.
        z.write(("<p:sld><p:cSld><p:spTree>" + (i > 1 ? "" : String.format(shape, "2" + jump, 9144000) + String.format(shape, "3" + jump, 0)
            + String.format(shape, "4\"", 3048000) + "<p:sp><p:txBody><a:p><a:r><a:rPr><a:hlinkClick r:id=\"rId3\" "
            + "action=\"ppaction://hlinksldjump\"/></a:rPr><a:t>To 2</a:t></a:r><a:r><a:rPr><a:hlinkClick r:id=\"rId4\"/></a:rPr><a:t>Web</a:t></a:r>"
            + "</a:p></p:txBody></p:sp>") + "<p:sp><p:txBody><a:p><a:r><a:t>Slide " + i
            + "</a:t></a:r></a:p></p:txBody></p:sp></p:spTree></p:cSld></p:sld>").getBytes(StandardCharsets.UTF_8));
      }
      z.putNextEntry(new ZipEntry("ppt/slides/_rels/slide1.xml.rels"));
      // rId2 points at slide3 and rId3 at slide2, so the shape at 9144000 jumps to the third slide
      // and the shape at 0 to the second; rId4 is external.
      z.write(("<Relationships><Relationship Id=\"rId2\" Target=\"slide3.xml\"/><Relationship Id=\"rId3\" Target=\"slide2.xml\"/>"
          + "<Relationship Id=\"rId4\" Target=\"https://example.com/plan\" TargetMode=\"External\"/></Relationships>").getBytes(StandardCharsets.UTF_8));
      z.putNextEntry(new ZipEntry("ppt/presentation.xml")); // its slide list, linked to the slide parts, and its 16:9 slide size
      z.write(("<p:presentation><p:sldIdLst><p:sldId id=\"256\" r:id=\"rId1\"/><p:sldId id=\"257\" r:id=\"rId2\"/><p:sldId id=\"258\" r:id=\"rId3\"/>"
          + "</p:sldIdLst><p:sldSz cx=\"12192000\" cy=\"6858000\"/></p:presentation>").getBytes(StandardCharsets.UTF_8));
      z.putNextEntry(new ZipEntry("ppt/_rels/presentation.xml.rels"));
      // Maps the slide list's rId1 to rId3 onto the three slide parts in order.
      z.write(("<Relationships><Relationship Id=\"rId1\" Target=\"slides/slide1.xml\"/><Relationship Id=\"rId2\" Target=\"slides/slide2.xml\"/>"
          + "<Relationship Id=\"rId3\" Target=\"slides/slide3.xml\"/></Relationships>").getBytes(StandardCharsets.UTF_8));
    }
    return talk;
  }

  /** The saved slide's text, or null where the presentation has no such slide. */
  private String savedSlide(int n) throws Exception {
    // Reads d.pptx from the temporary folder, the file openThreeSlides created and the editor
    // saves in place; only slide parts are looked up, by their number.
    try (ZipFile saved = new ZipFile(new File(tmp.getRoot(), "d.pptx"))) {
      ZipEntry slide = saved.getEntry("ppt/slides/slide" + n + ".xml");
      return slide == null ? null : new String(saved.getInputStream(slide).readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void heldSlideDraggedBelowTheThirdMovesThereAndTypedTextIsSaved() throws Exception {
    PPTMainActivity ppt = openThreeSlides();
    // Event 40 shows the slide list; half a second of idle lets it lay out its rows before they
    // are measured.
    ppt.OnActionBarEvent(40); // the slide list
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    // Cleared after the list opens, so only the drag's engine calls are compared.
    EngineCallSpy.calls.clear();

    SlideDragNDropListView list = ppt.findViewById(CMR.id.docViewLayout).findViewById(CMR.id.slide_manage_list);
    View first = list.getChildAt(0);
    assertEquals(94, first.findViewById(CMR.id.slide_listitem_image).getWidth()); // the slide shows as its thumbnail
    // The touch starts at the centre of the first row; below is two pixels above the third row's
    // bottom edge, so it is still inside that row.
    int x = first.getWidth() / 2, y = first.getHeight() / 2;
    int below = list.getChildAt(2).getBottom() - 2;
    long t = SystemClock.uptimeMillis();
    list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // A second's hold with no movement starts the drag. The small move of 40 pixels and then the
    // move to below carry the row past rows two and three, and the expected calls show one
    // ISlideAddMove for each row passed.
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // held until the row fades
    list.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + 40, 0));
    list.onTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, x, below, 0));
    list.onTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, below, 0));

    assertEquals("[ISlideAddMove[3, 1, 1], ISlideAddMove[3, 2, 1]]", EngineCallSpy.calls.toString());

    // Agenda goes on the slide shown before the tap, the original first slide, which is now last;
    // Plan goes on the top row's slide, the original Slide 2. So slide1 must hold Slide 2 and
    // Plan, and slide3 must hold Slide 1 and Agenda.
    ppt.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Agenda", 1);
    View top = list.getChildAt(0); // then a tap on the top slide, and text typed there
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      list.onTouchEvent(MotionEvent.obtain(t, t + 2000, action, x, top.getTop() + top.getHeight() / 2, 0));
    }
    ppt.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Plan", 1);
    ShadowLooper.idleMainLooper();
    ppt.OnActionBarEvent(1); // Save
    ShadowLooper.idleMainLooper();
    assertNull(savedSlide(4)); // its three slides, the first now last, each with the text typed on it
    assertTrue(savedSlide(1).contains("Slide 2") && savedSlide(1).contains("<a:t>Plan</a:t>") && savedSlide(2).contains("Slide 3"));
    assertTrue(savedSlide(3).contains("Slide 1") && savedSlide(3).contains("<a:t>Agenda</a:t>") && !savedSlide(3).contains("Plan"));
    try (ZipFile saved = new ZipFile(new File(tmp.getRoot(), "d.pptx"))) { // Slide 1's link to Slide 3 targets the part Slide 3 is saved in now
      ZipEntry links = saved.getEntry("ppt/slides/_rels/slide3.xml.rels");
      // The original Slide 3 is now second and saved as slide2.xml, so the moved slide's link must
      // target that part.
      assertTrue(new String(saved.getInputStream(links).readAllBytes(), StandardCharsets.UTF_8).contains("Target=\"slide2.xml\""));
    }
  }

  @Test
  public void secondSlideDeletedFromItsMenuIsLeftOutOfTheSaveWithTheLinkToIt() throws Exception {
    PPTMainActivity ppt = openThreeSlides();
    ppt.getScreenView().onCreateInputConnection(new EditorInfo()).commitText("Agenda", 1); // on the first slide
    ppt.OnActionBarEvent(40); // the slide list
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    SlideDragNDropListView list = ppt.findViewById(CMR.id.docViewLayout).findViewById(CMR.id.slide_manage_list);
    View second = list.getChildAt(1);
    for (int tap = 0; tap < 2; tap++) { // selects it, then opens its menu
      for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, action, second.getWidth() / 2, second.getTop() + second.getHeight() / 2, 0));
      }
    }
    // The menu is the application's latest popup window; its third child is checked by its Delete
    // label before the click, so a reordered menu fails here rather than deleting something else.
    ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    assertEquals(ppt.getString(CMR.string.dm_slide_delete), ((Button) menu.getChildAt(2)).getText().toString());
    menu.getChildAt(2).performClick();
    ppt.OnActionBarEvent(1); // Save
    ShadowLooper.idleMainLooper();

    assertTrue(savedSlide(1).contains("Slide 1") && savedSlide(1).contains("Agenda") && savedSlide(2).contains("Slide 3"));
    assertNull(savedSlide(3));
    try (ZipFile saved = new ZipFile(new File(tmp.getRoot(), "d.pptx"))) { // the slide list names the two slides left
      String slides = new String(saved.getInputStream(saved.getEntry("ppt/presentation.xml")).readAllBytes(), StandardCharsets.UTF_8);
      // Splitting gives one more piece than there are matches, so three pieces mean two slide ids.
      assertEquals(2, slides.split("<p:sldId ").length - 1);
      assertTrue(slides.contains("r:id=\"rId1\"") && slides.contains("r:id=\"rId2\""));
      String links = new String(saved.getInputStream(saved.getEntry("ppt/slides/_rels/slide1.xml.rels")).readAllBytes(), StandardCharsets.UTF_8);
      assertFalse(links, links.contains("rId3")); // the first slide's link to the deleted one is gone, its web link kept
      assertTrue(links.contains("Target=\"https://example.com/plan\"") && savedSlide(1).contains("<a:hlinkClick r:id=\"rId4\"/>"));
      assertFalse(savedSlide(1).contains("rId3"));
    }
    // A tap at (10, 10) lands in the first row, which makes the first slide current before the
    // show starts from it.
    list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)); // back to the first slide, then its show
    list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    SlideShowActivity show = slideShow(ppt);
    // Three eighths of 12192000 is 4572000, inside the shape from 3048000 to 6048000 that carries
    // rId4.
    SlideShowPopupMenuWindow popup = tap(show, 3); // the web link's shape offers its link, which opens it
    popup.getContentView().findViewById(SlideShowPopupMenuWindow.POPUP_CMDID_RUNHYPERLINK).performClick();
    // Running the link starts an activity whose data is the link's external target.
    assertEquals("https://example.com/plan", shadowOf(show).getNextStartedActivity().getDataString());
    // One eighth is 1524000, inside the shape at 0 whose rId3 named the deleted slide; with no
    // popup the tap acts like a tap on empty slide and moves from slide 1 to slide 2.
    assertFalse(tap(show, 1).isShowing()); // the shape linked to the deleted slide offers none: the tap shows the next slide
    assertEquals(2, EvInterface.getInterface().IGetConfig().nCurPage);
  }

  /** The slide show started from the presentation's action bar. */
  private SlideShowActivity slideShow(PPTMainActivity ppt) {
    // Event 39 starts the show for result; the show is built from that intent and given half a
    // second to load its first slide.
    ppt.OnActionBarEvent(39);
    SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, shadowOf(ppt).getNextStartedActivityForResult().intent).setup().get();
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    return show;
  }

  /** A tap on the show's slide, eighths across it, at half its height; the show's link popup after it. */
  private SlideShowPopupMenuWindow tap(SlideShowActivity show, int eighths) {
    View slide = show.findViewById(CMR.id.slide_show_image);
    long t = SystemClock.uptimeMillis();
    // The width is multiplied before the division by 8, so a width that 8 does not divide loses at
    // most one pixel.
    int x = slide.getWidth() * eighths / 8, y = slide.getHeight() / 2;
    slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the tap is confirmed, the popup waits 300 ms
    // The popup is read by reflection from the show's private gesture processor; it is returned
    // even when it is not showing, so callers check isShowing themselves.
    return ReflectionHelpers.getField(ReflectionHelpers.getField(show, "mGestureProc"), "mPopup");
  }

  @Test
  public void threeSlideShowOpenedFromTheLauncherPagesToItsThirdSlide() throws Exception {
    Start.prepareDevicePaths();
    // A fresh engine is built for this test, and the fonts folder exists before it is built.
    ReflectionHelpers.setStaticField(EvInterface.class, "mInterface", null);
    new File("/system/fonts").mkdirs();
    // INTCMD 0 with a .ppsx file makes the launcher's next started activity the slide show itself,
    // not the editor.
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, new Intent(RuntimeEnvironment.getApplication(), OfficeLauncher.class)
        .putExtra("INTCMD", 0).putExtra("key_filename", threeSlides("show.ppsx").getPath())).setup().get();
    SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

    View slide = show.findViewById(CMR.id.slide_show_image);
    // A tap at the centre lands at 6096000, in the free band of slide 1, and slides 2 and 3 have
    // no shapes, so no tap meets a link. The loop checks 1/3, 2/3 and 3/3 before each tap, and the
    // third tap must leave the show on slide 3.
    for (int tap = 1; tap <= 3; tap++) { // each tap on the slide shows the next, the last stays
      assertEquals(tap + "/3", EvInterface.getInterface().IGetConfig().nCurPage + "/" + EvInterface.getInterface().IGetConfig().nTotalPages);
      long t = SystemClock.uptimeMillis();
      slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slide.getWidth() / 2, slide.getHeight() / 2, 0));
      slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slide.getWidth() / 2, slide.getHeight() / 2, 0));
      ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }
    assertEquals(3, EvInterface.getInterface().IGetConfig().nCurPage);
  }

  @Test
  public void aPresentationOpenedWithoutEditRightsStartsItsSlideShowFromTheTitleBar() throws Exception {
    IUserConfig config = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;
    // bReadOnly is a shared SDK setting, so the finally block sets it back and later tests open
    // their documents editable.
    config.bReadOnly = true;
    try {
      PPTMainActivity ppt = openThreeSlides();
      ImageButton show = ppt.findViewById(CMR.id.actionbar_slideshow_image);
      // Shown, at least 32 by 32, and drawn with a background, so the title bar button is there to
      // be tapped.
      assertTrue(show.isShown() && show.getWidth() >= 32 && show.getHeight() >= 32 && show.getBackground() != null);
      show.performClick();
      assertEquals(SlideShowActivity.class.getName(), shadowOf(ppt).getNextStartedActivityForResult().intent.getComponent().getClassName());
    } finally {
      config.bReadOnly = false;
    }
  }

  @Test
  public void tappedLinkInTheSlideShowOffersItsPopupThatGoesToTheLinkedSlide() throws Exception {
    SlideShowActivity show = slideShow(openThreeSlides());
    // Seven eighths of 12192000 is 10668000, inside the shape from 9144000 whose rId2 targets
    // slide3.xml.
    SlideShowPopupMenuWindow popup = tap(show, 7); // on the first slide's shape linked to the third
    assertTrue(popup.isShowing());
    popup.getContentView().findViewById(SlideShowPopupMenuWindow.POPUP_CMDID_RUNHYPERLINK).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(3, EvInterface.getInterface().IGetConfig().nCurPage);
    // Following the link also dismisses the popup.
    assertFalse(popup.isShowing());

    ImageView close = show.findViewById(CMR.id.slide_show_close); // shown with a picture, a tap on it ends the show
    assertTrue(close.getWidth() > 0 && close.getHeight() > 0 && close.getDrawable() != null);
    int[] at = new int[2];
    // The close button is hit at its centre in window coordinates through the activity's
    // dispatchTouchEvent, so the tap travels down the view tree as a real one would, instead of
    // calling performClick.
    close.getLocationInWindow(at);
    long t = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      show.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, action, at[0] + close.getWidth() / 2, at[1] + close.getHeight() / 2, 0));
    }
    ShadowLooper.idleMainLooper();
    assertTrue(show.isFinishing());
  }
}

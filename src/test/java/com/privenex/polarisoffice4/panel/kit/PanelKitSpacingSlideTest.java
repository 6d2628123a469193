/*
 * Builds a WordEditorActivity without its lifecycle, gives it the engine interface by hand, and
 * lays out the paragraph spacing kit on it. It then slides the unit button with raw touch events.
 * A slide to the right opens the button and the unit label switches to percent, a slide back
 * closes it and the label reads points, and after lock() a slide no longer opens it.
 */
package com.privenex.polarisoffice4.panel.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.slideButtonEx;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paragraph panel: sliding the unit button right switches line spacing to percent, left back to points. */
@RunWith(RobolectricTestRunner.class)
public class PanelKitSpacingSlideTest {
  @Test
  public void slideSwitchesTheLineSpacingUnit() {
    new java.io.File("/system/fonts").mkdirs(); // EvNative lists the device fonts when it is built
    // Only created, never set up, so the editor's startup does not run; that is why mEvInterface
    // is assigned by hand on the next line.
    WordEditorActivity word = Robolectric.buildActivity(WordEditorActivity.class).get();
    word.mEvInterface = EvInterface.getInterface();
    PanelKitSpacing panel = new PanelKitSpacing(word);
    panel.initLayer(word, null);
    slideButtonEx unit = (slideButtonEx) panel.findViewById(CMR.id.slide_btn_spacing);
    TextView unitText = (TextView) panel.findViewById(CMR.id.line_spacing_uint_textview);
    // The button starts closed, so the first slide to the right must change its state.
    unit.setOpened(false);

    slide(unit, 5, 80);
    assertTrue(unit.isOpened());
    assertEquals(word.getString(CMR.string.dm_para_line_spacing_percent), unitText.getText().toString());

    // The reverse slide from 80 to 5 must close the button and set the label back to points.
    slide(unit, 80, 5);
    assertFalse(unit.isOpened());
    assertEquals(word.getString(CMR.string.dm_para_line_spacing_pt), unitText.getText().toString());

    unit.lock();
    slide(unit, 5, 80);
    assertFalse(unit.isOpened());
  }

  /**
   * A down at fromX and an up at toX 100 ms later, both at y 5 and with no move events between
   * them, fed straight to onTouchEvent and not dispatched through the view tree.
   */
  private static void slide(slideButtonEx b, float fromX, float toX) {
    long t = SystemClock.uptimeMillis();
    b.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5, 0));
    b.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 5, 0));
  }
}

/*
 * Opens a stub .docx in the Word editor and pinches on its screen view with synthetic two-finger
 * events. It reads the engine's zoom ratio from EvInterface while both fingers are still down.
 * touch builds one event from an x per pointer, all at y 200 and all sharing the down time taken
 * when the test instance was made, and idles the main looper after each dispatch.
 */
package com.privenex.office.baseframe.gestureproc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.word.WordEditorActivityTest;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvEditGestureProcTest {
  private final long down = SystemClock.uptimeMillis();

  private void touch(View view, int action, float... xs) {
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
    for (int i = 0; i < xs.length; i++) {
      props[i] = new MotionEvent.PointerProperties();
      props[i].id = i;
      props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xs[i];
      coords[i].y = 200;
      coords[i].pressure = 1;
      coords[i].size = 1;
    }
    // The trailing arguments are button state, x and y precision, device id, edge flags, source
    // and flags; all are 0 except the two precisions, which are 1.
    MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    view.dispatchTouchEvent(e);
    e.recycle();
    shadowOf(Looper.getMainLooper()).idle(); // the engine's redraws run between touches
  }

  /** Spreads two fingers from span 'from' over 'begin' (where the pinch starts) to 'to'; the zoom then. */
  private int pinch(View view, float from, float begin, float to) {
    touch(view, MotionEvent.ACTION_DOWN, 0);
    // Pointer index 1 is packed into the action, so this is the second finger landing. With the
    // first finger at x 0, the span equals the second finger's x.
    touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, from);
    touch(view, MotionEvent.ACTION_MOVE, 0, begin);
    touch(view, MotionEvent.ACTION_MOVE, 0, to);
    int zoom = EvInterface.getInterface().IGetConfig().nZoomRatio;
    touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, to);
    touch(view, MotionEvent.ACTION_UP, 0);
    return zoom;
  }

  @Test
  public void aPinchZoomsByTheSpanRatioWithinTheEnginesLimits() throws Exception {
    File doc = new File(Environment.getExternalStorageDirectory(), "pinch.docx");
    doc.getParentFile().mkdirs();
    Files.write(doc.toPath(), new byte[] {'P', 'K'});
    View view = WordEditorActivityTest.open(doc).getScreenView();

    // After the pinch starts, the span goes from 300 to 600, a factor of 2, which gives 200.
    assertEquals(200, pinch(view, 200, 300, 600));
    assertEquals(25, pinch(view, 2100, 2000, 200)); // 200 * 200/2000 = 20, below the minimum 25
  }
}

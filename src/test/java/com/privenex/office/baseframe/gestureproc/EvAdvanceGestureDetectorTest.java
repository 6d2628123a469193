/*
 * Feeds synthetic single-finger events to EvAdvanceGestureDetectorICS and records, in order, the
 * name of each listener method it calls. The listener is a dynamic proxy, so every
 * OnEvGestureListener callback is captured without writing one out.
 */
package com.privenex.office.baseframe.gestureproc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvAdvanceGestureDetectorTest {
  private final List<String> calls = new ArrayList<>();
  private final View view = new View(RuntimeEnvironment.getApplication());
  private final EvAdvanceGestureDetector detector = new EvAdvanceGestureDetectorICS(RuntimeEnvironment.getApplication(), view,
      (EvAdvanceGestureDetector.OnEvGestureListener) Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class<?>[] {EvAdvanceGestureDetector.OnEvGestureListener.class}, (p, m, a) -> {
            calls.add(m.getName());
            // Boolean callbacks answer true, reporting each event as handled; void callbacks get
            // null.
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
          }));

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now, with meta state 0, and the event is recycled once the
    // detector has seen it.
    MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
    detector.onTouch(view, e);
    e.recycle();
  }

  private void tapThenWait() {
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_UP, 100, 100);
    // Advancing the clock by one second lets any delayed single-tap confirmation run before the
    // next gesture.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  public void aTapIsConfirmedAndADragIsReportedAsDrag() {
    tapThenWait();
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    // A 200-pixel move is far beyond the touch slop, so this gesture is a drag and not a tap.
    touch(MotionEvent.ACTION_MOVE, 100, 300);
    touch(MotionEvent.ACTION_UP, 100, 300);

    assertEquals("[onTouchDown, onTouchUp, onSingleTapConfirmed, onTouchDown, onTouchDrag, onTouchUp]", calls.toString());
  }

  @Test
  public void inTheMoveRegionModeATapIsNoTap() {
    detector.SetAlwaysInMoveRegion(true);
    tapThenWait();

    assertEquals("[onTouchDown, onTouchUp]", calls.toString());
  }
}

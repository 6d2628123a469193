/*
 * Builds a DragNDropListView by hand over the manage-sheets screen's own adapter and drop
 * listener, and lays it out at 480x800. It then replays a long press on the first row, followed by
 * a move to the third row and a release there. The drop listener reorders arItem, the list the
 * adapter was given, so the order of names in it shows where Sheet1 landed.
 */
package com.privenex.polarisoffice4.sheet;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.privenex.common.control.dragndroplist.DragNDropListView;
import com.privenex.common.control.dragndroplist.DropListener;
import com.privenex.office.evengine.EvInterface;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Manage sheets: holding a sheet row and dragging it onto another row moves the sheet there. */
@RunWith(RobolectricTestRunner.class)
public class SheetManageSheetDragTest {
  @Test
  public void holdAndDragReordersTheSheets() {
    new java.io.File("/system/fonts").mkdirs(); // EvNative lists the device fonts when it is built
    // Created only, so the fields the drop needs are put in by reflection below.
    SheetManageSheet screen = Robolectric.buildActivity(SheetManageSheet.class).get();
    ArrayList<SheetManageSheet.IconItem> items = new ArrayList<SheetManageSheet.IconItem>();
    for (String name : new String[] {"Sheet1", "Sheet2", "Sheet3"})
      items.add(screen.new IconItem(0, name, 0));
    screen.arItem = items;
    SheetManageSheet.IconListAdapter adapter = screen.new IconListAdapter(screen, items);
    ReflectionHelpers.setField(screen, "mIconList", adapter);
    ReflectionHelpers.setField(screen, "mEvInterface", EvInterface.getInterface());

    // The list is made here rather than inflated; the drop listener taken from the screen is the
    // only link between the list and the reorder.
    DragNDropListView list = new DragNDropListView(screen, null);
    list.setAdapter(adapter);
    list.setDropListener(ReflectionHelpers.<DropListener>getField(screen, "mDropListener"));
    // An explicit measure and layout create the row children, which the row height below is read
    // from.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    // Half a row's height is the vertical middle of row 0; lastY is the middle of row 2.
    int rowY = list.getChildAt(0).getHeight() / 2;
    int lastY = list.getChildAt(2).getTop() + rowY;

    long t = SystemClock.uptimeMillis();
    list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, rowY, 0));
    // Idling past the long-press timeout lets the held touch start the drag before any move
    // arrives.
    ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
    // A single move straight to the third row's middle, then the release there, drops the dragged
    // row at position 2.
    list.onTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 10, lastY, 0));
    list.onTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, lastY, 0));

    // Sheet1 moved to the end, and the other two each moved up one place.
    assertEquals("Sheet2", screen.arItem.get(0).mName);
    assertEquals("Sheet3", screen.arItem.get(1).mName);
    assertEquals("Sheet1", screen.arItem.get(2).mName);
  }
}

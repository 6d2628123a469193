package com.privenex.common.control.dragndroplist;

import android.view.View;
import android.widget.ListView;

/**
 * Follows a row drag in a DragNDropListView: its start, each move and its end.
 */
public interface DragListener {
	/**
	 * DragNDropListView passes the pressed position as both indexes, and mDragMode is always true
	 * at this call.
	 */
	void onStartDrag(View itemView, int nItemCurIndex, int itemIndex, boolean mDragMode);
	void onDrag(int x, int y, ListView listView);
	void onStopDrag(View itemView);
}

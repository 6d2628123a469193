package com.privenex.common.control.dragndroplist;

/**
 * Told where a dragged row was dropped: from its old position to its new one.
 */
public interface DropListener {
	/**
	 * Both are positions in the list: from is where the drag started.
	 */
	void onDrop(int from, int to);
}

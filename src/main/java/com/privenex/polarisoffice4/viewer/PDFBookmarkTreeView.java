/*
 * Scrollable container for the bookmark tree's top level. Attach clears any previous tree, builds
 * one node per top-level bookmark (parent handle 0) inside a vertical LinearLayout, adds that
 * layout as the scroll view's only child and then expands each top-level node that has children,
 * so the second level shows at once. It returns the top-level count, which the activity uses to
 * decide whether to show the tree.
 */
package com.privenex.polarisoffice4.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

public class PDFBookmarkTreeView extends ScrollView {

	PLActivity mActivity = null;
	
	public PDFBookmarkTreeView(Context context) {
		super(context);
	}
	
	public PDFBookmarkTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public float dipToPx(float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,  getResources().getDisplayMetrics());
	}
	
	public int Attach(PLActivity a_activity) {
		
		mActivity = a_activity;
		// A ScrollView may hold only one child, and Expand reads the list layout as child 0, so
		// any earlier tree is removed first.
		if(getChildCount() > 0)
			removeAllViews();
		
		LinearLayout rootv = new LinearLayout(getContext());
		rootv.setOrientation(LinearLayout.VERTICAL);
		
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Insets of 7.33 dp on the left and 5.33 dp on the right, converted to pixels for the
		// current display.
		param.setMargins((int)dipToPx(7.33f), 0, (int)dipToPx(5.33f), 0);
		
		int nCount = EvInterface.getInterface().IGetPDFBookmarkCount(0L);
		// One item is refilled for every index; each node copies it in setData.
		EV.PDF_BOOKMARK_LIST_ITEM root = EvInterface.getInterface().EV().getPdfBookmarkListItem();
		
		for(int i = 0; i < nCount; ++i) {
			EvInterface.getInterface().IGetPDFBookmarkList(0L, i, root);
			if(root != null) {
				PDFBookmarkTreeNodeView itemv = PDFBookmarkTreeNodeView.createNodeView(getContext(), CMR.layout.toc_tree_node_view, root, mActivity);
				itemv.setVisibility(View.VISIBLE);
				rootv.addView(itemv,param);
			}
		}
		
		addView(rootv, param);
		Expand();
		
		return nCount;
	}
	
	public void Expand() {
		// Expects Attach to have run; before that child 0 does not exist.
		LinearLayout rootv = (LinearLayout)getChildAt(0);

		for(int i = 0; i < rootv.getChildCount(); ++i) {
			PDFBookmarkTreeNodeView itemv = (PDFBookmarkTreeNodeView)rootv.getChildAt(i);
			if(itemv.hasChild())
				itemv.Expand();
		}
	}
}

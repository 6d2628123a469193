/*
 * Handles taps in the bookmark tree. A tap on a node's indicator either opens the bookmark's URI
 * in another app or asks the engine to jump to the bookmark, and then closes the bookmark screen;
 * a tap on the expand icon toggles the node open or closed. onTouch only swaps the expand icon
 * between pressed and normal images and returns false, so the touch is not consumed and the click
 * still fires.
 */
package com.privenex.polarisoffice4.viewer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public class PDFBookmarkNodeViewEventListener implements View.OnClickListener, View.OnTouchListener {

	@Override
	public void onClick(View v) {
		
		// createNodeView set each view's tag to its owning node, which is how the node and its
		// data are found here.
		if(v.getId() == CMR.id.toc_item_indicator) {
			PDFBookmarkTreeNodeView nodev = (PDFBookmarkTreeNodeView)v.getTag();
			EV.PDF_BOOKMARK_LIST_ITEM item = nodev.getData();
			
			// In Pdf, ACTION_TYPE_URI value is 3.
			if(item.BookmarkType == 3 && item.szURL != null) {
				String url = item.szURL;
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				
				try {
					v.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No installed app handles this link; the tap is ignored.
				}
			// In Pdf, ACTION_TYPE_REF value is 0.			
			} else if(item.BookmarkType == 0) {
				EvInterface.getInterface().IGotoPDFBookmark(item.item);
			}
			
			v.invalidate();
			// Runs for every indicator tap, whatever the bookmark type or whether a URI app was
			// found.
			nodev.getActivity().finish();
		} else if(v.getId() == CMR.id.expand_icon) {
			
			// Expand, Collapse 처리.
			TreeNodeView nodev = (TreeNodeView)v.getTag();
			if(nodev.isExpanded())
				nodev.Collapse();
			else
				nodev.Expand();
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Nodes without children keep their icon unchanged on touch.
		if(((TreeNodeView)v.getTag()).hasChild()) {
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (((TreeNodeView) v.getTag()).isExpanded()) {
					((ImageView) v).setImageResource(CMR.drawable.toc_btn_opened_pressed);
				} else {
					((ImageView) v).setImageResource(CMR.drawable.toc_btn_closed_pressed);
				}
				break;
				
			// A move also restores the normal image, so the pressed image shows only until the
			// finger moves or lifts.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				if (((TreeNodeView) v.getTag()).isExpanded()) {
					((ImageView) v).setImageResource(CMR.drawable.toc_btn_opened_normal);
				} else {
					((ImageView) v).setImageResource(CMR.drawable.toc_btn_closed_normal);
				}	
				break;
			}
		}
		
		return false;
	}
}

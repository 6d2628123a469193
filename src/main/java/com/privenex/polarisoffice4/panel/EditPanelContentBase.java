/*
 * Base view for the edit panels: it inflates a panel layout into itself and finds the five
 * left-column radio buttons and the body scroll view. Subclasses call setLeft to link each radio
 * button, through the scroll view, to an anchor text view in the body. They call setLeftRes to
 * record a string resource for each slot, so onLocaleChanged can reload the text of each linked
 * anchor. cmdUI is an empty refresh hook that panels override to read state from the engine.
 */
package com.privenex.polarisoffice4.panel;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

public class EditPanelContentBase extends LinearLayout implements LocaleChangeListener, E.EV_DOCTYPE, E.EV_EDIT_OBJECT_TYPE {
	
	EvBaseViewerActivity mEbva = null;
	/**
	 * Shared command helper; it stays null when the two-argument constructor is used, so panels
	 * built that way must not call it.
	 */
	EditPanelCommand mCmd = null;
	protected EditPanelBodyScrollView mEditScrollView;
	
	TextView tv0;
	int tv0_res;
	TextView tv1;
	int tv1_res;
	TextView tv2;
	int tv2_res;
	TextView tv3;
	int tv3_res;
	TextView tv4;
	int tv4_res;
	RadioButton r0;
	RadioButton r1;
	RadioButton r2;
	RadioButton r3;
	RadioButton r4;
	
	
	public EditPanelContentBase(EvBaseViewerActivity ebva, int layout_id) {
		super(ebva);
		mEbva = ebva;		
		// Attaching the layout to this view is what lets the findViewById calls below, and later
		// ones in subclasses, find its children.
		ebva.getLayoutInflater().inflate(layout_id, this, true);
		r0 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item1);
		r1 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item2);
		r2 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item3);
		r3 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item4);
		r4 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item5);
		
		mEditScrollView = (EditPanelBodyScrollView)this.findViewById(CMR.id.panel_edit_scroll_view);
	}	
	
	public EditPanelContentBase(EvBaseViewerActivity ebva, EditPanelCommand cmd, int layout_id) {
		
		super(ebva);
		mEbva = ebva;
		mCmd = cmd;
		ebva.getLayoutInflater().inflate(layout_id, this, true);
		r0 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item1);
		r1 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item2);
		r2 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item3);
		r3 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item4);
		r4 = (RadioButton)this.findViewById(CMR.id.panel_edit_left_item5);
		
		mEditScrollView = (EditPanelBodyScrollView)this.findViewById(CMR.id.panel_edit_scroll_view);
	}
	
	public void cmdUI() {		
		
	}	
	
	/**
	 * An index of 0 to 4 checks the matching radio button; any other index does nothing.
	 */
	public void setLeftButtonChecked(int aIndex)
	{
		switch(aIndex)
		{
		case 0: r0.setChecked(true); break;
		case 1: r1.setChecked(true); break;
		case 2: r2.setChecked(true); break;
		case 3: r3.setChecked(true); break;
		case 4: r4.setChecked(true); break;
		}		
	}
	
	/**
	 * An id of 0 or less passes null for that slot and leaves its tv field unchanged;
	 * EditPanelChartStyle's setLeft(anchor, 0, 0, 0, 0) links only r0 to tv0. Ids are looked up
	 * inside mEditScrollView, so they must belong to the body layout.
	 */
	protected void setLeft(int text_id0, int text_id1, int text_id2, int text_id3, int text_id4) {
		if (text_id0 > 0) {
			tv0 = (TextView)mEditScrollView.findViewById(text_id0);
			mEditScrollView.setLeftButton(0, r0, tv0);
		} else {
			mEditScrollView.setLeftButton(0, r0, null);
		}
		if (text_id1 > 0) {
			tv1 = (TextView)mEditScrollView.findViewById(text_id1);
			mEditScrollView.setLeftButton(1, r1, tv1);
		} else {
			mEditScrollView.setLeftButton(1, r1, null);
		}
		if (text_id2 > 0) {
			tv2 = (TextView)mEditScrollView.findViewById(text_id2);
			mEditScrollView.setLeftButton(2, r2, tv2);
		} else {
			mEditScrollView.setLeftButton(2, r2, null);
		}
		if (text_id3 > 0) {
			tv3 = (TextView)mEditScrollView.findViewById(text_id3);
			mEditScrollView.setLeftButton(3, r3, tv3);
		} else {
			mEditScrollView.setLeftButton(3, r3, null);
		}
		if (text_id4 > 0) {
			tv4 = (TextView)mEditScrollView.findViewById(text_id4);
			mEditScrollView.setLeftButton(4, r4, tv4);
		} else {
			mEditScrollView.setLeftButton(4, r4, null);
		}
	}
	
	protected void setLeftRes(int res_id0, int res_id1, int res_id2, int res_id3, int res_id4) {
		tv0_res = res_id0;
		tv1_res = res_id1;
		tv2_res = res_id2;
		tv3_res = res_id3;
		tv4_res = res_id4;		
	}
	
	@Override
	public void onLocaleChanged() {
		// A slot is relabelled only when a resource was recorded and setLeft found its view, so a
		// slot given 0 in either method is skipped.
		if ((tv0_res != 0) && (tv0 != null)) tv0.setText(tv0_res);
		if ((tv1_res != 0) && (tv1 != null)) tv1.setText(tv1_res);
		if ((tv2_res != 0) && (tv2 != null)) tv2.setText(tv2_res);
		if ((tv3_res != 0) && (tv3 != null)) tv3.setText(tv3_res);
		if ((tv4_res != 0) && (tv4 != null)) tv4.setText(tv4_res);
	}
}

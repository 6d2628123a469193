/*
 * Aligns several selected objects at once through three button groups: horizontal, vertical and
 * distribute. Each group reports a 1-based choice to its own Handler. That Handler clears the
 * group's selection and calls a private method, which turns the choice into one
 * SetMultiObjectAlign call. No button stays selected, so the panel keeps no alignment state and
 * cmdUI has nothing to refresh.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;

public class EditPanelMultiArrange extends EditPanelContentBase implements
	LocaleChangeListener,
	E.EV_FRAME_ALIGN_TYPE {
	
	// ============================================
	// Variable
	// ============================================
	// =================================
	// Object Align 관련 List
	// =================================
	private CommonImageButton mObjectAlign_01;
	private CommonImageButton mObjectAlign_02;
	private CommonImageButton mObjectAlign_03;
	
	public EditPanelMultiArrange(EvBaseViewerActivity ebva, EditPanelCommand cmd) {
		super(ebva, cmd, CMR.layout.panel_edit_multi_arrange);
		
        // setting the anchored views.
        // : AnchoredView.
        setLeft(	  CMR.id.anchor_align
                	, 0
                	, 0
                	, 0
                	, 0
                );
        
        // setting left text resources.
        // : Left text resources.
        setLeftRes(		  CMR.string.dm_align
        				, 0
        				, 0
        				, 0
                        , 0
                  );
		
		// Each group is built, given its handler, and then cleared, so the panel opens with no
		// button selected. The third group has two buttons and the others have three.
		mObjectAlign_01 = (CommonImageButton)findViewById(CMR.id.object_Align_01);
		mObjectAlign_01.initImage(CMR.layout.common_radio_button_03_wide_image, 3, true, CMR.array.object_Align_01_icons);
		mObjectAlign_01.addHandler(mObjectHandler_01, 0);
		mObjectAlign_01.clearSelection();
		
		mObjectAlign_02 = (CommonImageButton)findViewById(CMR.id.object_Align_02);
		mObjectAlign_02.initImage(CMR.layout.common_radio_button_03_wide_image, 3, true, CMR.array.object_Align_02_icons);
		mObjectAlign_02.addHandler(mObjectHandler_02, 0);
		mObjectAlign_02.clearSelection();
		
		mObjectAlign_03 = (CommonImageButton)findViewById(CMR.id.object_Align_03);
		mObjectAlign_03.initImage(CMR.layout.common_radio_button_02_fit_to_panel, 2, true, CMR.array.object_Align_03_icons);
		mObjectAlign_03.initImage(CMR.layout.common_radio_button_02_fit_to_panel, 2, true, CMR.array.object_Align_03_icons);
		mObjectAlign_03.addHandler(mObjectHandler_03, 0);
		mObjectAlign_03.clearSelection();
	}

	/**
	 * Clearing before acting means no button stays selected after the alignment is applied.
	 */
	Handler mObjectHandler_01 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// clear selection.
			mObjectAlign_01.clearSelection();
			
			setHorizontalAlign(msg.arg1);
		}
	};
	
	/**
	 * Same pattern as the horizontal group, routed to setVerticalAlign.
	 */
	Handler mObjectHandler_02 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// clear selection.
			mObjectAlign_02.clearSelection();					
			
			setVerticalAlign(msg.arg1);
			
		}
	};
	
	/**
	 * Same pattern again, routed to setDistributeAlign.
	 */
	Handler mObjectHandler_03 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// clear selection.
			mObjectAlign_03.clearSelection();
			
			setDistributeAlign(msg.arg1);				
			
		}
	};
	
	// ==============================================================================
	//                			Multichoice Object Align
	//==============================================================================
	
	/** 선택된 개체들을 좌,가운데,우 정렬한다. */		
	private void setHorizontalAlign(int nIndex) {

		// Choices 1–3 send category 93 with the same number; any other value sends nothing.
		switch (nIndex) {
		case 1:
			mCmd.SetMultiObjectAlign(93, 1);
			break;
		case 2:
			mCmd.SetMultiObjectAlign(93, 2);
			break;
		case 3:
			mCmd.SetMultiObjectAlign(93, 3);
			break;
		}	
	}	

	/** 선택된 개체들을 상, 가운데, 하 정렬한다. */	
	private void setVerticalAlign(int nIndex) {
		
		// Category 92 with values 4–6, so the value is the choice plus 3: for example, choice 2
		// sends 5. Other choices send nothing.
		switch (nIndex) {
		case 1:
			mCmd.SetMultiObjectAlign(92, 4);
			break;
		case 2:
			mCmd.SetMultiObjectAlign(92, 5);
			break;
		case 3:
			mCmd.SetMultiObjectAlign(92, 6);
			break;
		}		
	}	
	
	/** 선택된 개체들을 가로, 세로로 등분하여 정렬한다. */	
	private void setDistributeAlign(int nIndex) {
		
		// The order is reversed here: choice 1 sends 8 and choice 2 sends 7.
		switch (nIndex) {
		case 1:
			mCmd.SetMultiObjectAlign(94, 8);
			break;
		case 2:
			mCmd.SetMultiObjectAlign(94, 7);
			break;
		}			
	}
	
	
	/**
	 * Empty, because every group is cleared after use and there is no state to reflect.
	 */
	@Override
	public void cmdUI() {
	}

}

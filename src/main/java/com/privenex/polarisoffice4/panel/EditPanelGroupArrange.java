/*
 * Lets the user change object stacking order and text wrapping through two CommonImageButton
 * groups, whose handlers get the chosen index in msg.arg1 and call setArrange. setArrange sends
 * SetObjPos or SetTextWrapType through the shared EditPanelCommand, using ids 91 and 90. For
 * document types 3 and 1 the wrapping group is hidden and never set up, and cmdUI returns at once.
 * Otherwise cmdUI reads the wrap type back from the engine to select the matching wrap button and
 * to enable or disable the order buttons.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;

public class EditPanelGroupArrange extends EditPanelContentBase implements LocaleChangeListener {

	Handler mOrderHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Clearing first means no order button stays selected after a choice.
			mObjectOrder.clearSelection();
			setArrange(0, msg.arg1);
		}
		
	};
	private CommonImageButton mObjectOrder;
	
	Handler mTextHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			setArrange(1, msg.arg1);
		}
		
	};
	/**
	 * Remains null when mbPPT; cmdUI returns before it would be used.
	 */
	private CommonImageButton mTextWrapping;
	private boolean mbPPT = false;
	
	public EditPanelGroupArrange(EvBaseViewerActivity ebva, EditPanelCommand cmd) {
		super(ebva, cmd, CMR.layout.panel_edit_group_arrange);
		setLeft(CMR.id.anchor_arrange_order, 0, 0, 0, 0);
		setLeftRes(CMR.string.dm_arrange_order, 0, 0, 0, 0);
		
		if( 3 == ebva.getDocType() || 1 == ebva.getDocType() )
			mbPPT = true;
		
		mObjectOrder = (CommonImageButton) findViewById(CMR.id.object_order);
		mObjectOrder.initImage(CMR.layout.common_radio_button_04, 4, true, CMR.array.object_order_icons);
		mObjectOrder.clearSelection();
		mObjectOrder.addHandler(mOrderHandler, 0);
		
		if( mbPPT )
		{
			findViewById(CMR.id.text_wrapping_layout).setVisibility(View.GONE);
		}		
		else
		{		
			mTextWrapping = (CommonImageButton) findViewById(CMR.id.text_wrapping);
			mTextWrapping.initImage(CMR.layout.common_radio_button_04, 4, true, CMR.array.text_wrapping_icons);
			mTextWrapping.addHandler(mTextHandler, 0);
		}
	}
	
	public void setArrange( int type, int nIndex )
	{
		if( type == 0 )
		{
			// Order indices map to SetObjPos values 1→3, 2→1, 3→2 and 4→4; any other index sends
			// nothing.
			switch(nIndex)
			{		
			case 1:		
				mCmd.SetObjPos(91, 3);
				break;
			case 2:
				mCmd.SetObjPos(91, 1);
				break;
			case 3:
				mCmd.SetObjPos(91, 2);
				break;		
			case 4:
				mCmd.SetObjPos(91, 4);
				break;			
			}	
		}
		else
		{
			switch(nIndex)
			{
			// Wrap index 1 sends type 1 and disables the order group, and the other indices
			// re-enable it, matching the check cmdUI makes on type 1.
			case 1:			
				mCmd.SetTextWrapType(90 ,1);
				mObjectOrder.setAllEnable(false);
				break;
			case 2:
				mCmd.SetTextWrapType(90 ,3);
				mObjectOrder.setAllEnable(true);
				break;
			case 3:
				mCmd.SetTextWrapType(90 ,2);
				mObjectOrder.setAllEnable(true);
				break;		
			case 4:
				mCmd.SetTextWrapType(90 ,0);
				mObjectOrder.setAllEnable(true);
				break;
			case 5:
				mCmd.SetTextWrapType(90 ,4);
				mObjectOrder.setAllEnable(true);
				break;
			}	
		}
	}
	
	@Override
	public void cmdUI() {
		
		if( mbPPT )
		{
			return;
		}
		
		int nType = mEbva.mEvInterface.IGetTextWrapType();
		
		if( nType == 1 )
			mObjectOrder.setAllEnable(false);
		else
			mObjectOrder.setAllEnable(true);
		
		// Each selection position is one less than the setArrange index that sends the same type,
		// e.g. type 0 is position 3 and index 4; an unknown type clears the selection.
		switch (nType) {
		case 0:
			mTextWrapping.setSelection(3);
			break;
		case 1:
			mTextWrapping.setSelection(0);
			break;
		case 2:
			mTextWrapping.setSelection(2);
			break;
		case 3:
			mTextWrapping.setSelection(1);
			break;
		case 4:
			mTextWrapping.setSelection(4);
			break;
		default:
			mTextWrapping.clearSelection();
			break;
		}
	}
}

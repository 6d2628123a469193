/*
 * Sheet editing gestures are built on the edit handler. Key events on the focused view, long
 * presses on some object types, confirmed double taps and single taps are mainly passed to the
 * activity or used to close panels, rather than handled by the engine here. A double tap only sets
 * status 6, and the actual work waits for onDoubleTapConfirmed. getPageInfoType maps some callback
 * IDs to page-info type 2.
 */
package com.privenex.office.baseframe.gestureproc;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.porting.activity.PLActivity;

public class EvSheetGestureProc extends EvEditGestureProc{
	
	private EvBaseViewerActivity mViewerActivity;
	SheetEditorActivity mSheetActivity = null;
	/**
	 * Every key event on a focused view, up or down, goes to the activity as message 47 with its
	 * key code; it counts as handled only when the activity replies 1.
	 */
	private View.OnKeyListener onKeyListener= new View.OnKeyListener() {
		@Override
		public boolean onKey(View a_view, int a_keyCode, KeyEvent a_keyEvent) {
			boolean bReturn = false;
			if(a_view.isFocused()){
				int ret = mCallbackListener.ActivityMsgProc(47,a_keyCode,0,0,0,a_keyEvent);
				if(ret == 1){
					bReturn = true;
				}
			}
			return bReturn;	
		}
	};

	public EvSheetGestureProc(PLActivity activity, View view, EvGestureCallback listener) {
		super(activity, view, listener);
		
		mAdvGestureDetector.setIsLongpressEnabled(true);
		// The activity must be an EvBaseViewerActivity, or this cast throws.
		mViewerActivity = (EvBaseViewerActivity)activity;

		view.setOnKeyListener(onKeyListener);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Object types 1, 11 and 12, or type 0 with no selected index (-1), send message 4 at the
		// press point; every other case uses the base editor's long press.
		if(GetObjCtrlType() == 1 || GetObjCtrlType() == 11 || GetObjCtrlType() == 12
				|| (GetObjCtrlType() == 0 && GetObjCtrlSelIndex() == -1))
		{			
			mCallbackListener.ActivityMsgProc(4, (int)e.getX(), (int)e.getY(), 0, 0, null);
		}
		else
		{
			super.onLongPress(e);
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// The double tap is only recorded as status 6 and consumed; the panel and menu handling
		// runs once it is confirmed.
		mTouchStatus = 6;
		return true;
	}

	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		// For types 0 and 1, a shown edit panel for the current device form is hidden. Otherwise
		// message 1 is sent unless m_bSheetPopupMenu is set or the document is read-only.
		if(GetObjCtrlType() == 0 || GetObjCtrlType() == 1){
		    if(MyApplication.getIsPad()){  
		        if (mViewerActivity.getMainActionBar().mPanelEditMainPad != null && mViewerActivity.getMainActionBar().mPanelEditMainPad.isShown()) {
		        	mViewerActivity.getMainActionBar().mPanelEditMainPad.hidePanel();
		        } 
		        else {
		        	if(!m_bSheetPopupMenu)
		        	{
		        		if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly == false && m_bSheetPopupMenu == false)
		        		{
		        			mCallbackListener.ActivityMsgProc(1, 0, 0, 0, 0, null);
		        		}
		        	}
		        	// Clearing the flag here means a set m_bSheetPopupMenu blocks message 1 for
		        	// one double tap only.
		        	m_bSheetPopupMenu = false;
		        }
	        }else{
	        	if(mViewerActivity.getMainActionBar().mPanelEditMainPhone != null && mViewerActivity.getMainActionBar().mPanelEditMainPhone.isShown()) {
	        		mViewerActivity.getMainActionBar().mPanelEditMainPhone.hidePanel();
	        	} else {
	        		if(!m_bSheetPopupMenu)
		        	{
		        		if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly == false && m_bSheetPopupMenu == false)
		        		{
		        			mCallbackListener.ActivityMsgProc(1, 0, 0, 0, 0, null);
		        		}
		        	}
		        	m_bSheetPopupMenu = false;
	        	}
	        }
		}else{
		    // For other types a double tap hides the main panel for the current device form; on a
		    // chart (8) it also opens the chart's data, as in the other editors.
		    if(GetObjCtrlType() == 8)
		        super.onDoubleTapConfirmed(e);
		    // Without an action bar there is no panel to hide, so only the chart call above can
		    // run.
		    if(mViewerActivity.getMainActionBar() != null)
		    {
			    if(MyApplication.getIsPad()){  
			    	if(mViewerActivity.getMainActionBar().getPanelMainPad().isShown()){
			    		mViewerActivity.getMainActionBar().getPanelMainPad().hidePanel();
			    	}
			    }else{
			    	if(mViewerActivity.getMainActionBar().getPanelMainPhone().isShown()){
			    		mViewerActivity.getMainActionBar().getPanelMainPhone().hidePanel();
			    	}
			    }
		    }
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// A single tap always closes the inline popup, the shown main panel and a shown memo, then
		// consumes the tap; the base single-tap handling is not called.
		if(mViewerActivity.getMainActionBar() != null){
			mViewerActivity.getMainActionBar().dismissInlinePopupMenu();
		}
		
		if(mViewerActivity.getMainActionBar() != null){
		    if(MyApplication.getIsPad()){
		    	if(mViewerActivity.getMainActionBar().getPanelMainPad().isShown()){
		    		mViewerActivity.getMainActionBar().getPanelMainPad().hidePanel();
		    	}
		    }else{
		    	if(mViewerActivity.getMainActionBar().getPanelMainPhone().isShown()){
		    		mViewerActivity.getMainActionBar().getPanelMainPhone().hidePanel();
		    	}
		   } 
		}
		
		if(mViewerActivity.isShowMemo()){
			mViewerActivity.HideMemo();
		}	
		return true;
	}

	@Override
	protected int getPageInfoType(int nCallBackID) {
		// Callback IDs 14 and 16 to 19 map to 2, and every other ID maps to 0; e.g. 15 gives 0.
		int nRet = 0;
		switch (nCallBackID) {
		case 14:
		case 16:
		case 17:
		case 18:
		case 19:
			nRet = 2;
			break;
		}
		return nRet;
	}
}

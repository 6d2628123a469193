/*
 * Builds an arrange panel for the selected object with four image groups (order, text wrapping and
 * two alignment rows) and turns presses into EditPanelCommand calls. initLayer must run first: it
 * stores the activity and command object and inflates the layout that cmdUI and the handler rely
 * on. cmdUI reads the engine's graphic attributes and wrap type and shows them, and the wrap
 * position also decides whether the other groups are enabled. The order and alignment groups clear
 * their selection on every press, so they act as one-shot commands, while text wrapping keeps its
 * selection.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.EditPanelCommand;

/**
 * Arrange와 관련된 버튼을 관리하는 class
 */
public class PanelKitArrange extends LinearLayout implements LocaleChangeListener,E.EV_IMAGE_MASK,E.EV_FRAME_ALIGN_TYPE, E.EV_DOCTYPE
{
	private CommonImageButton	mOrder;
	private CommonImageButton	mTextWrap;
	private CommonImageButton	mAlign01;	
	private CommonImageButton	mAlign02;

	/**
	 * These are the what values for mHandler; addEvent registers each group with its own value.
	 */
	private final int	MSG_ORDER		= 0;
	private final int	MSG_TEXTWRAP	= 1;
	private final int	MSG_ROTATION	= 2;
	private final int	MSG_ALIGN01 	= 3;
	private final int	MSG_ALIGN02 	= 4;

	private EvBaseViewerActivity mEbva		= null;
	/**
	 * Copied from the engine's graphic attributes by cmdUI.
	 */
	private	int mBFlip;
	private int mBMirror;

	private EditPanelCommand	mCmd = null;

	/**
	 * Constructor
	 * @param context
	 */
	public PanelKitArrange(Context context)
	{
		// Neither constructor inflates anything; initLayer does.
		super( context );
	}

	/**
	 * 
	 * @param context
	 * @param attrs
	 */
	public PanelKitArrange(Context context, AttributeSet attrs)
	{
		super( context, attrs );
	}

	/**
	 * 다층 초기화
	 */
	public void initLayer(EvBaseViewerActivity ebva, EditPanelCommand cmd)
	{
		mEbva = ebva;
		mCmd = cmd;

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( CMR.layout.edit_panel_kit_arrange, this, true );
		addEvent();
	}

	/**
	 * 이벤트를 등록한다.
	 * 
	 * @return void
	 */
	private void addEvent()
	{
		mOrder = (CommonImageButton) findViewById( CMR.id.arrange_order );
		if(CMModelDefine.B.USE_STANDARD_UI())
			mOrder.initImageTitle( CMR.layout.common_radio_button_04_title, 4, false, 
					CMR.array.imageformat_arrange_01, CMR.string.dm_arrange_order );
		else
			mOrder.initImage( CMR.layout.common_radio_button_04, 4, false, CMR.array.imageformat_arrange_01 );
		mOrder.addHandler( mHandler, MSG_ORDER );
				
		// For document types 2 and 3 the wrap group is hidden and mTextWrap stays null, which
		// cmdUI and onLocaleChanged check before using it.
		int uiType = mEbva.getDocType();
		if(3 == uiType || 2 == uiType )
		{
			((CommonImageButton)findViewById(CMR.id.arrange_textwrapping)).setVisibility(View.GONE);			
		}
		else
		{
			mTextWrap = (CommonImageButton) findViewById( CMR.id.arrange_textwrapping );
			if(CMModelDefine.B.USE_STANDARD_UI())
				mTextWrap.initImageTitle( CMR.layout.common_radio_button_05_title, 5, true, 
						CMR.array.imageformat_arrange_02, CMR.string.dm_arrange_wrap );
			else
				mTextWrap.initImage( CMR.layout.common_radio_button_05, 5, true, CMR.array.imageformat_arrange_02 );	
			mTextWrap.addHandler( mHandler, MSG_TEXTWRAP );
		}
		
		mAlign01 = (CommonImageButton) findViewById( CMR.id.object_Align_01 );
		mAlign01.initImage( CMR.layout.common_radio_button_03_wide_image, 3, true, CMR.array.object_Align_01_icons );
		mAlign01.addHandler( mHandler, MSG_ALIGN01 );
		// The alignment groups start with nothing selected and are cleared again after each press.
		mAlign01.clearSelection();

		mAlign02 = (CommonImageButton) findViewById( CMR.id.object_Align_02 );
		mAlign02.initImage( CMR.layout.common_radio_button_03_wide_image, 3, true, CMR.array.object_Align_02_icons );
		mAlign02.addHandler( mHandler, MSG_ALIGN02 );
		mAlign02.clearSelection();
	}

	public void cmdUI()
	{
		// mEbva is null until initLayer has run.
		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEbva.mEvInterface.IGetBWPGrapAttrInfo_Editor();

		mBFlip = graphicAtt.bFlip;
		mBMirror = graphicAtt.bMirror;

		// The order group never shows a current state; it is always cleared here.
		mOrder.clearSelection();
		
		int nTextWarp = getTextWrap();

		if(mTextWrap != null)
		{
			mTextWrap.setSelection( nTextWarp );
		}

		// Position 0 is also the wrap choice that setTextWrap treats as disabling order and
		// alignment, so the enabled state matches whether it came from the engine or from a press.
		// An unknown engine type gives -1, which leaves everything enabled.
		if( nTextWarp == 0 )
		{
			mOrder.setAllEnable(false);
			mAlign01.setAllEnable(false);
			mAlign02.setAllEnable(false);
		}
		else
		{
			mOrder.setAllEnable(true);
			mAlign01.setAllEnable(true);
			mAlign02.setAllEnable(true);
		}
	}

	/**
	 * 
	 * <pre>
	 * Others : 현재 Image의 Text Warp값을 가져온다.(세팅이 아닌 현재상태 Get 동작)
	 *          엔진의 값을 버튼 위치로 변환한다.
	 * 
	 * @return
	 * </pre>
	 */
	public int getTextWrap() {

		// Maps the engine type to a 0-based button position: 0 to 3, 1 to 0, 2 to 2, 3 to 1, 4 to
		// 4, and anything else to -1. This inverts setTextWrap: engine type 3 becomes position 1,
		// the second button, and pressing that button (index 2) sends type 3 back.
		int nType = mEbva.mEvInterface.IGetTextWrapType();
		int temp = -1;
		switch(nType) {
		case 0 :
			temp = 3;
			break;
		case 1 :
			temp = 0;
			break;
		case 2 :
			temp = 2;
			break;
        case 3 :
        	temp = 1;
            break;
        case 4 :
        	temp = 4;
            break;
		}
		return temp;
	}

	/**
	 * Arrange Handler
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			switch( msg.what )
			{
				case MSG_ORDER:
				{
					// Cleared before the command runs, so the group never keeps a pressed state.
					mOrder.clearSelection();
					setObjectOrder( msg.arg1 );
				}
					break;
				case MSG_TEXTWRAP:
					// Text wrap keeps its selection; setTextWrap also updates the enabled state of
					// the other groups.
					setTextWrap( msg.arg1 );
					break;
				case MSG_ALIGN01:
				{
					mAlign01.clearSelection();
					setHorizontalAlign( msg.arg1 );
				}
					break;
				case MSG_ALIGN02:
				{
					mAlign02.clearSelection();
					setVerticalAlign( msg.arg1 );
				}
					break;
			}

		}
	};
	
	/** 
	 * 객체순서 를 설정한다.
	 * @param type 객체 위치
	 */
	public void setObjectOrder(int type)
	{
		// Maps the index to an engine order value (1 to 3, 2 to 1, 3 to 2, 4 to 4) and sends it
		// with the fixed first argument 91; any other index does nothing.
		switch(type)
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
			default:
				break;			
		}
	}

	
	
	public void setTextWrap(int type)
	{
		// Each listed index sends an engine wrap type with first argument 90. Only index 1
		// disables the order and both alignment groups, the other listed indexes enable them, and
		// an unlisted index changes nothing.
		switch(type)
		{
			case 1: //none
				mCmd.SetTextWrapType(90, 1);
				mOrder.setAllEnable(false);
				mAlign01.setAllEnable(false);
				mAlign02.setAllEnable(false);				
				break;
			case 2: //through
				mCmd.SetTextWrapType(90, 3);
				mOrder.setAllEnable(true);
				mAlign01.setAllEnable(true);
				mAlign02.setAllEnable(true);				
				break;
			case 3: //square		
				mCmd.SetTextWrapType(90, 2);
				mOrder.setAllEnable(true);
				mAlign01.setAllEnable(true);
				mAlign02.setAllEnable(true);				
				break;
			case 4: //tight
				mCmd.SetTextWrapType(90, 0);
				mOrder.setAllEnable(true);
				mAlign01.setAllEnable(true);
				mAlign02.setAllEnable(true);				
				break;
			case 5: //topandbottom
				mCmd.SetTextWrapType(90, 4);
				mOrder.setAllEnable(true);
				mAlign01.setAllEnable(true);
				mAlign02.setAllEnable(true);				
				break;
		}
	}

	
	public void setHorizontalAlign(int nIndex)
	{
		// Indexes 1 to 3 pass through unchanged as alignment values 1 to 3, with first argument
		// 93.
		switch( nIndex )
		{
			case 1:
				mCmd.SetMultiObjectAlign(93, 1);
				break;
			case 2:
				mCmd.SetMultiObjectAlign(93,	2);
				break;
			case 3:
				mCmd.SetMultiObjectAlign(93,	3);
				break;
		}
	}

	
	
	public void setVerticalAlign(int nIndex)
	{
		// Indexes 1 to 3 become alignment values 4 to 6, with first argument 92, so the two
		// alignment groups never send the same value.
		switch( nIndex )
		{
			case 1:
				mCmd.SetMultiObjectAlign(92,	4);
				break;
			case 2:
				mCmd.SetMultiObjectAlign(92,	5);
				break;
			case 3:
				mCmd.SetMultiObjectAlign(92,	6); 
				break;
		}
	}
	
	@Override
	public void onLocaleChanged()
	{
		// All groups are null before initLayer, and mTextWrap stays null for document types 2 and
		// 3.
		if(mOrder != null)
			mOrder.onLocaleChanged();
		
		if(mTextWrap != null)
			mTextWrap.onLocaleChanged();
		
		if(mAlign01!= null)
			mAlign01.onLocaleChanged();		
		
	}
}

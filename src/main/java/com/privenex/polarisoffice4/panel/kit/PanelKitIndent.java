/*
 * Builds the paragraph indent panel: an optional tab-indent image button and wheel buttons for
 * left, right and first-line indent, each seeded from the editor's current paragraph attributes.
 * User input reaches mHandler, which sends a SetParaMask or SetParaIndentation call through the
 * EditPanelCommand and then runs cmdUI to reload the attributes and reset the wheels.
 * updateByWheelButton is a second way in that both moves a wheel and sends the same command.
 * initLayer must run first, since every other method reads the fields it sets.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.WheelButton;
import com.privenex.polarisoffice4.panel.EditPanelCommand;

public class PanelKitIndent extends LinearLayout implements LocaleChangeListener, EvBaseE.EV_WHEEL_BUTTON_TYPE, E.EV_PARAGRAPH_MASK, E.EV_EDIT_OBJECT_TYPE {
	
	/**
	 * Message codes given to each control's addHandler, so handleMessage can tell by msg.what
	 * which control sent a message.
	 */
	private final int	MSG_TAP = 0;
	private final int	MSG_LEFT = 1;
	private final int	MSG_RIGHT = 2;
	private final int	MSG_FIRSTLINE = 3;

	private CommonImageButton mTap;

	private WheelButton mLeft;
	private WheelButton mRight;
	private WheelButton mFirstLine;
	
	/**
	 * Latest paragraph attributes from the engine, read in initLayer and again in every cmdUI; its
	 * margin and first-line values seed and later reset the wheels.
	 */
	private EV.SET_PARAATT_INFO mParaAtt_info;
	
	private EvBaseViewerActivity mEbva = null;
	/**
	 * Document and object-control types are captured once in initLayer and decide in addEvent
	 * which controls exist, so later changes to them do not reshape the panel.
	 */
	private int		mDocType = 0;
	private int		mObjectType = 0;
	private EditPanelCommand mCmd = null;

	public PanelKitIndent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PanelKitIndent(Context context) {
		super(context);
	}
	
	/**
	 * The layout is inflated and attached before addEvent so its findViewById calls can find the
	 * controls, and the attributes are fetched before addEvent because the wheels take their
	 * starting values from them.
	 */
	public void initLayer(EvBaseViewerActivity ebva, EditPanelCommand cmd)
	{
		mEbva 		= ebva;
		mCmd 		= cmd;
		mDocType 	= ebva.getMainActionBar().getDocType();
		mObjectType = ebva.getScreenView().GetObjCtrlType();
		
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(CMR.layout.edit_panel_kit_indent, this, true);
		
		mParaAtt_info = mEbva.mEvInterface.IGetParaAttInfo_Editor();

		addEvent();
	}

	private void addEvent()
	{
		// The tab indent buttons are hidden for object types 1, 2 and 7
		if ( !(1 == mObjectType ||
			   2 == mObjectType ||
			   7 == mObjectType	) )
		{
			mTap = (CommonImageButton) findViewById(CMR.id.fontParaIndent01);
			mTap.initImage(CMR.layout.common_radio_button_02_seperated, 2, false, CMR.array.indent_arrow);
			mTap.addHandler(mHandler, MSG_TAP);
		}
		else
		{
			findViewById(CMR.id.fontParaIndent01).setVisibility(View.GONE);
		}

		mLeft = (WheelButton) findViewById(CMR.id.fontParaIndent02);
		// The last initLayout argument (11 here, 12 and 13 below) matches the nFieldType cases
		// handled in updateByWheelButton.
		mLeft.initLayout(getContext(), 4, 11);
		// MAX_LEFTINDENT + 1 is 83, the number of whole values from 0 to 82 at step 1.
		mLeft.addIntData(MIN_LEFTINDENT, MAX_LEFTINDENT, MAX_LEFTINDENT + 1, 1, mParaAtt_info.nLeftMarginValue, 5, CMR.string.dm_enter_left_indent);
		mLeft.addHandler(mHandler, MSG_LEFT);

		// With document type 3 the right-indent row is hidden and mRight stays null, which is why
		// cmdUI and updateByWheelButton check it before use.
		if ( mDocType == 3 )
		{
			findViewById(CMR.id.panel_layer_para_right).setVisibility(View.GONE);
		}
		else
		{
			mRight = (WheelButton) findViewById(CMR.id.fontParaIndent03);
			mRight.initLayout(getContext(), 4, 12);
			mRight.addIntData(MIN_RIGHTINDENT, MAX_RIGHTINDENT, MAX_RIGHTINDENT + 1, 1, mParaAtt_info.nRightMarginValue, 5, CMR.string.dm_enter_right_indent);
			mRight.addHandler(mHandler, MSG_RIGHT);
		}
		

		mFirstLine = (WheelButton) findViewById(CMR.id.fontParaIndent04);
		mFirstLine.initLayout(getContext(), 4, 13);
		mFirstLine.addIntData(MIN_FIRSTINDENT, MAX_FIRSTINDENT, MAX_FIRSTINDENT + 1, 1, mParaAtt_info.FirstLineValue, 5, CMR.string.dm_enter_first_line);
		mFirstLine.addHandler(mHandler, MSG_FIRSTLINE);
	}
	
	/**
	 * Re-reads the paragraph attributes so the wheels show what the engine now holds for the
	 * current paragraph rather than the last value entered.
	 */
	public void cmdUI()
	{
		mParaAtt_info = mEbva.mEvInterface.IGetParaAttInfo_Editor();
		
		mLeft.setSelection(mParaAtt_info.nLeftMarginValue);
		mFirstLine.setSelection(mParaAtt_info.FirstLineValue);
		if ( mRight != null )
		{
			mRight.setSelection(mParaAtt_info.nRightMarginValue);
		}
	}
	
	/**
	 * Applies a value that comes from outside the panel: the wheel is moved and the same
	 * SetParaMask call the handler would send is made, with the value in the argument slot for
	 * that field. Unknown field types are ignored.
	 */
	public void updateByWheelButton(int nFieldType , int nValue)
	{
		switch ( nFieldType )
		{
		case 11:
			mLeft.setSelection(nValue);
			mCmd.SetParaMask(22, 0x0040,
							 0, 0, nValue, 0, 0,   0, 0, 0, 0, 0, 0, 0	  );
			break;

		case 12:
			if ( mRight != null )
			{
				mRight.setSelection(nValue);
				mCmd.SetParaMask(21, 0x0080,
								 0, 0,   0, nValue, 0,     0, 0, 0, 0, 0, 0, 0	  );
			}
			break;

		case 13:
			mFirstLine.setSelection(nValue);
			mCmd.SetParaMask(20, 0x0020,
							 0,     0, 0, 0, 0, nValue, 0, 0, 0, 0, 0, 0	  );
			break;

		default:
			break;
		}
	}

	// Message 
	Handler mHandler = new Handler() {	
		@Override
		public void handleMessage(Message msg) {
    		// Wheel messages read the value back from the wheel, not from msg; the tap message
    		// clears the tap button's selection and passes 1 to SetParaIndentation only when arg1
    		// is 1, otherwise 0.
    		switch (msg.what) {
    		case MSG_TAP:
    			mTap.clearSelection();
    			if ( msg.arg1 == 1 )
    				mCmd.SetParaIndentation(23, 1);
    			else
    				mCmd.SetParaIndentation(23, 0);
    			break;
    		case MSG_LEFT:
    			mCmd.SetParaMask(22, 0x0040,
    							 0, 0, mLeft.getIntData(), 0, 0,   0, 0, 0, 0, 0, 0, 0	  );
    			break;
    		case MSG_RIGHT:
    			mCmd.SetParaMask(21, 0x0080,
    							 0, 0,   0, mRight.getIntData(), 0,     0, 0, 0, 0, 0, 0, 0	  );
    			break;
    		case MSG_FIRSTLINE:
    			mCmd.SetParaMask(20, 0x0020,
    							 0,     0, 0, 0, 0, mFirstLine.getIntData(), 0, 0, 0, 0, 0, 0	  );
    			break;
    		}
    		// Runs after every message, unknown codes included, so the wheels always end showing
    		// what the engine reports after the change.
    		cmdUI();
		}
	};

	/**
	 * Ranges handed to addIntData as minimum and maximum; the first-line range reaches 316 while
	 * left and right stop at 82.
	 */
	private final static int MAX_LEFTINDENT		= 82;
	private final static int MIN_LEFTINDENT		= 0;
	private final static int MAX_RIGHTINDENT		= 82;
	private final static int MIN_RIGHTINDENT		= 0;
	private final static int MAX_FIRSTINDENT		= 316;
	private final static int MIN_FIRSTINDENT		= 0;
	
	@Override
	public void onLocaleChanged() {
		TextView tvRight = (TextView)findViewById(CMR.id.panel_text_para_right_pt);
		tvRight.setText(CMR.string.dm_para_right_pt);
		TextView tvLeft = (TextView)findViewById(CMR.id.panel_text_para_left_pt);
		tvLeft.setText(CMR.string.dm_para_left_pt);
		TextView tvFirstLine = (TextView)findViewById(CMR.id.panel_text_para_firstline_pt);
		tvFirstLine.setText(CMR.string.dm_para_fristline_pt);
	}
}

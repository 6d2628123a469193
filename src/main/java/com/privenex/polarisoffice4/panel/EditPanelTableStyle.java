/*
 * Shows six table-style image buttons, and a click deselects the previous choice, records a
 * 1-based number in mStyleNumber, selects the clicked button and sends the number to the command
 * object with code 52. The constructor stores each button from mButtonId at the matching index of
 * mButtonList, so style n sits at index n-1. cmdUI only clears selections. getStyle reads the
 * style id from the engine's border property instead of mStyleNumber and maps anything outside 1
 * to 6 to 0.
 */
package com.privenex.polarisoffice4.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

import java.util.ArrayList;

public class EditPanelTableStyle extends EditPanelContentBase implements LocaleChangeListener {
	private static final int STYLE_NONE = 0;

	private int mStyleNumber = STYLE_NONE;
	/**
	 * Position i holds the id of the button for style i+1.
	 */
	private final int[] mButtonId = { 
			CMR.id.btn_style1, CMR.id.btn_style2, CMR.id.btn_style3, CMR.id.btn_style4, CMR.id.btn_style5, CMR.id.btn_style6
	};
	private ArrayList<ImageButton> mButtonList;


	public EditPanelTableStyle( EvBaseViewerActivity ebva, EditPanelCommand cmd ) {
		super( ebva, cmd, CMR.layout.panel_edit_table_style );

		setLeft( CMR.id.anchor_table_style, 0, 0, 0, 0 );
		setLeftRes( CMR.string.dm_table, 0, 0, 0, 0 );

		//버튼
		mButtonList = new ArrayList<ImageButton>(6);
		// The loop bound of 6 matches the length of mButtonId.
		for ( int i = 0; i < 6; ++i ) {
			ImageButton button = (ImageButton)findViewById( mButtonId[i] );
			button.setOnClickListener( mClickListener );
			mButtonList.add(i, button);
		}

		// This leaves every button deselected when the panel is built.
		cmdUI();
	}

	//select off
	@Override
	public void cmdUI() {
		for (int i = 0; i < 6; i++)
			mButtonList.get(i).setSelected(false);
		
		if ( mStyleNumber != 0 )
			mButtonList.get( mStyleNumber -1 ).setSelected(false);
	}

	//버튼 파라미터 값 세팅
	View.OnClickListener mClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			//이전 값 해제
			if ( mStyleNumber != 0 )
				mButtonList.get( mStyleNumber -1 ).setSelected(false);

			//변경 할 값을 넣음
			if( v.getId() == CMR.id.btn_style1 )		mStyleNumber = 1;
			else if( v.getId() == CMR.id.btn_style2 ) mStyleNumber = 2;
			else if( v.getId() == CMR.id.btn_style3 ) mStyleNumber = 3;
			else if( v.getId() == CMR.id.btn_style4 ) mStyleNumber = 4;
			else if( v.getId() == CMR.id.btn_style5 ) mStyleNumber = 5;
			else if( v.getId() == CMR.id.btn_style6 ) mStyleNumber = 6;
			
			//선택된 버튼 상태 변경
			mButtonList.get( mStyleNumber -1 ).setSelected(true);
			
			//명령어 날림
			setStyle( mStyleNumber );
		}
	};

	public int getStyle() {
		
		// Only nStyleID is taken from the engine's current border property.
		EV.GUI_BORDER_EVENT data = mEbva.mEvInterface.IGetBorderProperty();
		int style = data.nStyleID;
		
		// Out-of-range ids are reported as no style, so 7 or -1 both become 0, the same as
		// STYLE_NONE.
		if ( style < 1 || style > 6 ) {
			style = 0;
		}
		
		return style;
	}

	public void setStyle( int value ) {
		CMLog.d("EditPanelTableStyle", "setStyle " + value );
		// The number is sent together with the fixed code 52.
		mCmd.SetStyle(52, value);
	}


}

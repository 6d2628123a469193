/*
 * Shows a panel of eighteen shape-style image buttons and tracks the user's pick as a 1-based
 * style number, with 0 meaning none. The constructor wires each button into mButtonList in
 * mButtonId order and gives all of them one shared click listener, so style k sits at index k-1. A
 * click deselects the previous button, maps the view id to its number, selects the new button and
 * forwards the number through setStyle to the command object. cmdUI redraws the selection from
 * mStyleNumber, while getStyle asks the engine interface and does not touch mStyleNumber.
 */
package com.privenex.polarisoffice4.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

import java.util.ArrayList;

public class EditPanelShapeStyle extends EditPanelContentBase implements LocaleChangeListener {
	/**
	 * Valid style numbers run from 1 to 18, and this value marks that no button is chosen.
	 */
	private static final int STYLE_NONE = 0;
	
	/**
	 * Holds the current 1-based style, so the button index is one less: style 5 is mButtonList
	 * index 4.
	 */
	private int mStyleNumber = STYLE_NONE;
	private ImageButton mSelButton;
	/**
	 * Position matters here, because position i holds the id of the button for style i+1, and the
	 * constructor's loop relies on that.
	 */
	private final int[] mButtonId = { 
		CMR.id.btn_style1,  CMR.id.btn_style2,  CMR.id.btn_style3,  CMR.id.btn_style4,  CMR.id.btn_style5,  CMR.id.btn_style6,
		CMR.id.btn_style7,  CMR.id.btn_style8,  CMR.id.btn_style9,  CMR.id.btn_style10, CMR.id.btn_style11, CMR.id.btn_style12,
		CMR.id.btn_style13, CMR.id.btn_style14, CMR.id.btn_style15, CMR.id.btn_style16, CMR.id.btn_style17, CMR.id.btn_style18,
	};
	private ArrayList<ImageButton> mButtonList;


	public EditPanelShapeStyle( EvBaseViewerActivity ebva, EditPanelCommand cmd ) {
		super( ebva, cmd, CMR.layout.panel_edit_shape_style );

		setLeft( CMR.id.anchor_shape_style, 0, 0, 0, 0 );
		setLeftRes( CMR.string.dm_shape, 0, 0, 0, 0 );

		// The capacity of 18 matches the length of mButtonId, and adding in loop order keeps each
		// list index equal to its position in mButtonId.
		mButtonList = new ArrayList<ImageButton>(18);
		for ( int i = 0; i < 18; ++i ) {
			ImageButton button = (ImageButton)findViewById( mButtonId[i] );
			button.setOnClickListener( mClickListener );
			mButtonList.add(i, button);
		}

		// mStyleNumber is still 0 at this point, so the panel starts with every button deselected.
		cmdUI();
	}

	@Override
	public void cmdUI() {
		// Every button is deselected first, then the current style's button is selected below.
		for (int i = 0; i < 18; i++)
			mButtonList.get(i).setSelected(false);

		// Selects the current style's button; with mStyleNumber at 0 the index would be -1, hence the
		// guard.
		if ( mStyleNumber != 0 )
			mButtonList.get( mStyleNumber -1 ).setSelected(true);
	}
	
	View.OnClickListener mClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			// Skipping this when nothing was chosen avoids looking up index -1.
			if ( mStyleNumber != 0 )
				mButtonList.get( mStyleNumber -1 ).setSelected(false);

			// Each id maps to its position in mButtonId plus one.
			if ( v.getId() == CMR.id.btn_style1 )		mStyleNumber = 1;
			else if( v.getId() == CMR.id.btn_style2 ) mStyleNumber = 2;
			else if( v.getId() == CMR.id.btn_style3 ) mStyleNumber = 3;
			else if( v.getId() == CMR.id.btn_style4 ) mStyleNumber = 4;
			else if( v.getId() == CMR.id.btn_style5 ) mStyleNumber = 5;
			else if( v.getId() == CMR.id.btn_style6 ) mStyleNumber = 6;
			else if( v.getId() == CMR.id.btn_style7 ) mStyleNumber = 7;
			else if( v.getId() == CMR.id.btn_style8 ) mStyleNumber = 8;
			else if( v.getId() == CMR.id.btn_style9 ) mStyleNumber = 9;
			else if( v.getId() == CMR.id.btn_style10 ) mStyleNumber = 10;
			else if( v.getId() == CMR.id.btn_style11 ) mStyleNumber = 11;
			else if( v.getId() == CMR.id.btn_style12 ) mStyleNumber = 12;
			else if( v.getId() == CMR.id.btn_style13 ) mStyleNumber = 13;
			else if( v.getId() == CMR.id.btn_style14 ) mStyleNumber = 14;
			else if( v.getId() == CMR.id.btn_style15 ) mStyleNumber = 15;
			else if( v.getId() == CMR.id.btn_style16 ) mStyleNumber = 16;
			else if( v.getId() == CMR.id.btn_style17 ) mStyleNumber = 17;
			else if( v.getId() == CMR.id.btn_style18 ) mStyleNumber = 18;

			mButtonList.get( mStyleNumber -1 ).setSelected(true);

			// The chosen number goes to the command object together with the fixed code 46.
			setStyle( mStyleNumber );
		}
	};


	/**
	 * Reports the style the engine holds for the shape, logged for debugging, rather than the last
	 * button clicked here.
	 */
	public int getStyle() {
	    int styleNum = mEbva.mEvInterface.IGetShapeStyleNum();
		CMLog.d("#####", "getStyle " + styleNum );
		return styleNum;
	}

	public void setStyle(int value) {
		CMLog.d("#####", "setStyle " + value );
		mCmd.SetStyle(46, value);
	}


}

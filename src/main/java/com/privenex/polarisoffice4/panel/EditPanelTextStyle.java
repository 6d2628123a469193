/*
 * Shows a six-entry font style list. The entry that is selected follows the engine's current
 * style, and a tap in the list sets the style through mCmd. Taps reach setStyle through mHandler
 * with code 1, and cmdUI refreshes the selection from getStyle.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;

public class EditPanelTextStyle extends EditPanelContentBase implements LocaleChangeListener {
	
	private CommonPanelList mFontStyleListView = null;

	public EditPanelTextStyle(EvBaseViewerActivity ebva, EditPanelCommand cmd) {
		super(ebva, cmd, CMR.layout.panel_edit_style);
		setLeft(CMR.id.anchor_word_text_style, 0, 0, 0, 0);
		setLeftRes(CMR.string.dm_text, 0, 0, 0, 0);
		initUI();
	}

	public void initUI(){
		mFontStyleListView = (CommonPanelList)findViewById(CMR.id.fontStyleList);
		mFontStyleListView.initializeTextStyleArray(CMR.layout.edit_panel_common_list_font_style, 6, CMR.array.font_style);
		mFontStyleListView.addHandler(mHandler, 1);
	}
    @Override
    public void cmdUI() {
        mFontStyleListView.setSelection(getStyle());
    }

    public int getStyle() {
        int temp = mEbva.mEvInterface.IGetFontStyle();
        // Engine styles 1 to 6 become list indices 0 to 5, so style 3 selects entry 2. Anything
        // else returns -1.
        if (temp >= 1 && temp <= 6)
            return temp - 1;
        return -1;
    }

    public void setStyle(int value) {
        // The list index from the message is passed on unchanged.
        mCmd.SetFontStyle(4, value);
    }
    
    @Override
    public void onLocaleChanged() {
    	super.onLocaleChanged();

    	mFontStyleListView.onLocaleChanged();
    }

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				setStyle(msg.arg1);
				break;
			default:
				break;
			}
		}
	};

}

/*
 * Offers six preset line styles for the selected object. Picking a preset in the CommonPanelList
 * sends its index through mHandler to setStyle, which applies a fixed set of attributes in one
 * SetObjectAttribute call. cmdUI selects the list entry returned by getStyle.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;

public class EditPanelLineStyle extends EditPanelContentBase implements
		LocaleChangeListener,
		E.EV_BORDER_STYLE,
		E.EV_LINE_THICK {
	
	private CommonPanelList mLineStyle;
	
    /**
     * Six drawables, the same count the list is given in initUI.
     */
    int[] mRes = {
            CMR.drawable.panel_icon_style_line_01_selector,
            CMR.drawable.panel_icon_style_line_02_selector,
            CMR.drawable.panel_icon_style_line_03_selector,
            CMR.drawable.panel_icon_style_line_04_selector,
            CMR.drawable.panel_icon_style_line_05_selector,
            CMR.drawable.panel_icon_style_line_06_selector,
        };
	
	public EditPanelLineStyle(EvBaseViewerActivity ebva, EditPanelCommand cmd) {
		super(ebva, cmd, CMR.layout.panel_edit_line_style);

		// One anchored section with its label; zeros fill the unused slots.
		setLeft(	  CMR.id.anchor_line_style
                	, 0
                	, 0
                	, 0
                	, 0
                );
        
        // setting left text resources.
        // : Left text resources.
        setLeftRes(		  CMR.string.dm_toptab_style
        				, 0
        				, 0
        				, 0
                        , 0
                  );
        
		initUI();
	}
	
	Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {

			// arg1 is the chosen preset; setStyle acts on 1–6 and ignores any other value.
			setStyle(msg.arg1);
		}
	};
	
	// ============================================
	// Override Method
	// ============================================

	@Override
	public void cmdUI() {

		// Also runs at the end of initUI, so the list starts with getStyle's selection.
		mLineStyle.setSelection(getStyle());
	}

	public void initUI() {
		
        // ----------------
		// special list.
		// ----------------
		mLineStyle = (CommonPanelList)findViewById(CMR.id.lineStyleList);
		mLineStyle.initializeImageArray(CMR.layout.edit_panel_common_list_line_style, 6, CMR.array.array_line_style);
		mLineStyle.addHandler(mHandler, 1);
		

        // ----------------
		// final cmdUI.
		// ----------------	
		cmdUI();
	}
	
	// ============================================
	// API 호출.
	// ============================================
	
	/**
	 * 개체의 스타일을 얻어온다. 현재는 항상 -1을 반환한다.
	 * 
	 * @return 스타일 인덱스.
	 */
	public int getStyle() {
		
		int value = -1;

		return value;
	}	
	
	
	/**
	 * 개체의 스타일을 결정한다.
	 * 
	 * @param type	: Style Index.(표에 목록화)
	 */
	public void setStyle(int type) {
		
		// 112 is 16 + 32 + 64. In EditPanelImageFormat, mask 16 goes with the color in the fifth
		// argument and 32 with the width in the sixth, so each preset sets those together with the
		// seventh value.
		int nMask = 112;

		// The presets come in pairs sharing a seventh value: 1–2 use 15, 3–4 use 4 and 5–6 use 3.
		// The first of each pair has width 5 and the second 45.
		switch (type) {
	
		case 1:
			mCmd.SetObjectAttribute(61, nMask, 0, 0, -16777216, 5, 15, 0, 0, 0, 0);
			break;
			
		case 2:
			mCmd.SetObjectAttribute(61, nMask, 0, 0, -9856257, 45, 15, 0, 0, 0, 0);
			break;
		
		case 3:
			mCmd.SetObjectAttribute(61, nMask, 0, 0, -45734, 5, 4, 0, 0, 0, 0);
			break;
			
		case 4:
			mCmd.SetObjectAttribute(61, nMask, 0, 0, -20992, 45, 4, 0, 0, 0, 0);
			break;
			
		case 5:
			mCmd.SetObjectAttribute(61, nMask, 0, 0, -1811464, 5, 3, 0, 0, 0, 0);
			break;
			
		case 6:
			mCmd.SetObjectAttribute(61, nMask, 0, 0, -7943897, 45, 3, 0, 0, 0, 0);
			break;
			
		default:
			break;			
		}
	}

}

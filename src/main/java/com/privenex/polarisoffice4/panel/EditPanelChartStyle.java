/*
 * Shows six chart-style image buttons, sends the style picked by a click to the engine, and in
 * cmdUI reads the current style back to refresh the buttons. When the activity reports document
 * type 3 (mbPPT), styles go only through ISetChartStyle and IGetBWPChartStyle. Otherwise setStyle
 * sends IChartTitleInfo, which also needs the chart number and the title and border flags that
 * cmdUI caches from getChartTitleInfo. So cmdUI must run before a click, or those fields still
 * hold 0 and false instead of the chart's own values.
 */
package com.privenex.polarisoffice4.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

public class EditPanelChartStyle extends EditPanelContentBase implements	LocaleChangeListener, E.EV_SHEET_CHART_STYLE, E.EV_DOCEXTENSION_TYPE {
	
	/**
	 * The order of these ids sets the index that cmdUI selects; the constructor and every loop
	 * assume exactly six entries.
	 */
	final int[] ButtonID = {
			CMR.id.BtnChartType1,		
			CMR.id.BtnChartType2,		
			CMR.id.BtnChartType3,		
			CMR.id.BtnChartType4,		
			CMR.id.BtnChartType5,		
			CMR.id.BtnChartType6,		
	};
	/**
	 * Cached by cmdUI and sent back unchanged with each new style, so changing the style keeps the
	 * chart type, title and border settings.
	 */
	private int nChart;
	private boolean bShowTitle;
	private boolean bShowBorder;
	private boolean mbPPT = false;
	
	public EditPanelChartStyle(EvBaseViewerActivity ebva) {
			super(ebva, CMR.layout.panel_edit_chart_style);
			setLeft(CMR.id.anchor_chart_style, 0, 0, 0, 0);						
			setLeftRes(CMR.string.dm_chart, 0, 0, 0, 0);
			
			if( 3 == ebva.getDocType() )
				mbPPT = true;
				
			for (int i = 0; i < 6; ++i)
			{
				ImageButton btn = (ImageButton)findViewById(ButtonID[i]);
				btn.setOnClickListener(btnClickListenr);
			}			
		}

	@Override
	public void cmdUI() {		
		
		if( mbPPT )
		{
			int nStyleID = EvInterface.getInterface().IGetBWPChartStyle();
			
			CMLog.d("EditPanelChartStyle", "nStyleID = " + nStyleID);
			// Styles 1 to 6 are passed straight back through setStyle, which in this mode sends
			// them to ISetChartStyle; any other value sends nothing, and all buttons are then left
			// unselected.
			switch(nStyleID)
			{
			case 1:			
				setStyle(1);		
				break;
			case 2:
				setStyle(2);		
				break;
			case 3:
				setStyle(3);		
				break;
			case 4:
				setStyle(4);		
				break;				
			case 5:
				setStyle(5);		
				break;
			case 6:
				setStyle(6);		
				break;	
			default:
			}
			for( int i =0; i < 6;i++)
			{				
				ImageButton btn = (ImageButton)findViewById(ButtonID[i]);
				btn.setSelected(false);
			}			
			return;
		}
		
		EV.GUI_SHEET_CHART_TITLEINFO_EVENT m_sChartTitleInfo;		
		int style;
		m_sChartTitleInfo = getChartTitleInfo();
		nChart = m_sChartTitleInfo.nChart;
		bShowTitle = m_sChartTitleInfo.bShowTitle;
		bShowBorder = m_sChartTitleInfo.bShowBorder;
		// Maps the engine's chart style to the index of its button
		switch (m_sChartTitleInfo.nChartStyle) {
		// Example: engine style 4 gives index 2, which selects BtnChartType3, the button whose
		// click sends 4; styles 1 and 2, and 3 and 4, are swapped the same way.
		case 1:
			style = 1;			
			break;
		case 2:
			style = 0;		
			break;
		case 3:
			style = 3;		
			break;
		case 4:
			style = 2;		
			break;				
		case 5:
			style = 4;		
			break;
		case 6:
			style = 5;		
			break;			
		default:
			style = -1;
			break;
		}
		for( int i =0; i < 6;i++)
		{				
			ImageButton btn = (ImageButton)findViewById(ButtonID[i]);
			btn.setSelected(false);
		}
		// An unknown style leaves every button unselected.
		if( style != -1)
		{		
			ImageButton btn = (ImageButton)findViewById(ButtonID[style]);
			btn.setSelected(true);
		}
	}	
	
	public int getStyle(int type) {
		return 0;
	}
	
	public void setStyle(int nIndex) {
		CMLog.d("EvBaseEditorActivity", "setStyle = " + nIndex);
		if( mbPPT )
		{
			mEbva.mEvInterface.ISetChartStyle(nIndex);
			return;
		}
		
		mEbva.mEvInterface.IChartTitleInfo( nChart, nIndex, bShowTitle, bShowBorder);
		
	}
	
	private View.OnClickListener btnClickListenr = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {			
			for( int i =0; i < 6;i++)
			{				
				ImageButton btn = (ImageButton)findViewById(ButtonID[i]);
				btn.setSelected(false);
			}
			v.setSelected(true);		
			
			// Clicks use the inverse of cmdUI's table: buttons 1 and 2 send 2 and 1, buttons 3 and
			// 4 send 4 and 3, and buttons 5 and 6 send 5 and 6.
			if(v.getId() == CMR.id.BtnChartType1)
			{		
				setStyle(2);				
			}						
			else if(v.getId() == CMR.id.BtnChartType2)
			{
				setStyle(1);		
			}			
			else if(v.getId() == CMR.id.BtnChartType3)
			{
				setStyle(4);		
			}
			else if(v.getId() == CMR.id.BtnChartType4)
			{
				setStyle(3);		
			}			
			else if(v.getId() == CMR.id.BtnChartType5)
			{
				setStyle(5);		
			}
			else if(v.getId() == CMR.id.BtnChartType6)
			{
				setStyle(6);		
			}
		}
	};
	
	public EV.GUI_SHEET_CHART_TITLEINFO_EVENT getChartTitleInfo() {		
		
		return mEbva.mEvInterface.IGetChartTitleInfo();
	}
}

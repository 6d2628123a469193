/*
 * Shows an 18-button chart-type picker and applies the chosen type to the chart being edited.
 * cmdUI reads the current chart from the engine (the presentation chart when the document type is
 * 3, otherwise the sheet chart info), and getChartType turns its type, grouping and dimension into
 * a button index, which is then highlighted. A click turns the button back into a type, subtype
 * and 3D flag, moves the highlight, and setChartType sends the result to the engine through one of
 * two calls picked by document extension type. initUI looks buttons up in the layout passed to the
 * super constructor.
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

public class EditPanelChartChart extends EditPanelContentBase implements LocaleChangeListener, IEditPanelTap, E.EV_SHEET_CHART_TYPE, E.EV_CHART_BAR_TYPE, E.EV_DOCEXTENSION_TYPE, E.EV_SHEET_CHART_SERIES, E.EV_SHEERT_CHART_DIMENSIONS, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_CHART_AXIS {

	/**
	 * Set once in the constructor; picks whether getChartType reads the presentation chart or the
	 * sheet chart info.
	 */
	private boolean mbPPT = false;
	
	/**
	 * Chart type codes; the literal type values in getChartType and onClick use the same numbers,
	 * for example 2 is pie and 10 is combination.
	 */
	public interface EV_SHEET_CHART_TYPE
	{
		static final int eEV_SHEET_CHART_TYPE_COLUMN		= 0;
		static final int eEV_SHEET_CHART_TYPE_BAR			= 1;
		static final int eEV_SHEET_CHART_TYPE_PIE			= 2;
		static final int eEV_SHEET_CHART_TYPE_LINE			= 3;
		static final int eEV_SHEET_CHART_TYPE_SCATTER		= 4;
		static final int eEV_SHEET_CHART_TYPE_AREA			= 5;
		static final int eEV_SHEET_CHART_TYPE_DOUGHNUT		= 6;
		static final int eEV_SHEET_CHART_TYPE_RADAR			= 7;
		static final int eEV_SHEET_CHART_TYPE_SURFACE		= 8;	// 3D
		static final int eEV_SHEET_CHART_TYPE_BUBBLE		= 9;
		static final int eEV_SHEET_CHART_TYPE_COMBINATION	= 10;
		static final int eEV_SHEET_CHART_TYPE_STEP			= 11;
		static final int eEV_SHEET_CHART_TYPE_NODEFINE		= 12;
	}	
	/**
	 * The array index is the button number shared by getChartType, cmdUI and selectedBtnNum, so
	 * the order here must match both mappings.
	 */
	final int[] ButtonID = {CMR.id.ico_insert_chart_01, CMR.id.ico_insert_chart_02, CMR.id.ico_insert_chart_03, CMR.id.ico_insert_chart_04, CMR.id.ico_insert_chart_05, CMR.id.ico_insert_chart_06, CMR.id.ico_insert_chart_07, CMR.id.ico_insert_chart_08, CMR.id.ico_insert_chart_09, CMR.id.ico_insert_chart_10, CMR.id.ico_insert_chart_11, CMR.id.ico_insert_chart_12, CMR.id.ico_insert_chart_13, CMR.id.ico_insert_chart_14, CMR.id.ico_insert_chart_15, CMR.id.ico_insert_chart_16, CMR.id.ico_insert_chart_17, CMR.id.ico_insert_chart_18 };
	/**
	 * Last clicked button index, written only by onClick; a click on an id not in ButtonID keeps
	 * the previous value.
	 */
	int selectedBtnNum = 0;
	
	public EditPanelChartChart(EvBaseViewerActivity ebva) {
		super(ebva, CMR.layout.panel_edit_chart_type);

		if(3 == ebva.getDocType())
		{
			mbPPT = true; 
		}
	
		initUI();
		setLeft(CMR.id.anchor_chart_type, 0, 0, 0, 0);
		setLeftRes(CMR.string.dm_chart_type, 0, 0, 0, 0);
	}

	// Maps the current chart type, bar subtype and dimension to the index of its button, or -1
	public int getChartType()
	{
		int nSelectedID = -1;
		int nChartID = 0;
		int nChartSubType = 0;
		int nSubType = 0;
		
		// The presentation chart gives its bar grouping directly, while the sheet path derives it
		// below.
		if( mbPPT )
		{
			EV.BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
			
			if( aChart == null )
		        return nSelectedID;	
			
			nChartID = aChart.nChartType;
			nSubType = aChart.nDimension;
			nChartSubType = aChart.nBarType;
		}
		else
		{
			EV.GUI_SHEET_CHART_EVENT m_chartinfo = getChartInfo();
			
			if( m_chartinfo == null )
		        return nSelectedID;	
			
			nChartID = m_chartinfo.nChart;
			nSubType = m_chartinfo.nDimension;					
			
			// Flags are tested in priority order, so a chart with both bCluster and bStacked
			// counts as clustered (0); none set gives 3.
			if ( m_chartinfo.bCluster )
				nChartSubType = 0;
			else if ( m_chartinfo.bStacked )
				nChartSubType = 1;
			else if ( m_chartinfo.bPercent )
				nChartSubType =2;
			else
				nChartSubType =3;							
		}

		// A dimension of 1 selects the 3D row of buttons (10 to 17). For column and bar, grouping
		// 0 takes the first button and any other grouping the second: type 1, dimension 1, stacked
		// (1) gives 13. Types without a case, including 10, leave -1.
		switch ( nChartID )
		{
			case 0 :
				if (nSubType == 1)
				{
					if ( nChartSubType == 0 )
						nSelectedID = 10;
					else
						nSelectedID = 11;
				}
				else
				{					
					if ( nChartSubType == 0 )
						nSelectedID = 0;
					else
						nSelectedID = 1;
				}	
				break;

			case 1 :
				if (nSubType == 1)
				{
					if ( nChartSubType == 0 )
						nSelectedID = 12;
					else
						nSelectedID = 13;
				}
				else
				{					
					if ( nChartSubType == 0 )
						nSelectedID = 2;
					else
						nSelectedID = 3;
				}				
				break;

			case 2 :
				if (nSubType == 1)
					nSelectedID = 14;
				else                                                          
					nSelectedID = 4;
				break;
	
			case 3 :
				if (nSubType == 1)
					nSelectedID = 16;
				else                                                          
					nSelectedID = 6;
				break;
	
			// Scatter, doughnut and radar have one button each, so dimension is ignored for them.
			case 4 :
				nSelectedID = 7;
				break;
				
			case 5 :
				if( nSubType == 1 )			
					nSelectedID = 15;
				else
					nSelectedID = 5;
				break;
	
			case 6 :
				nSelectedID = 9;
				break;		
	
			case 7 :
				nSelectedID = 8;		
				break;								

			// Type 8 has only a 3D button, so it maps to 17 whatever the dimension.
			case 8 :		// 3d chart type setting
				nSelectedID = 17;
				break;
				
			default :			
				break;
		}
		
		return nSelectedID;
	}

	@Override
	public void initUI() {
		// TYPE - 블럭 설정
		cmdUI();
		
		// Assumes exactly 18 buttons, the length of ButtonID.
		for ( int ii = 0; ii < 18; ii++ )
			((ImageButton)findViewById(ButtonID[ii])).setOnClickListener(btnClickListenr);
	}

	@Override
	public void cmdUI() {
		
		int nSelectedID = getChartType();
	
		// Fetched even for sheets; it is used only to lock the picker for combination charts.
		EV.BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();		

		// Clears every highlight and re-enables every button before applying the current state, so
		// nothing stale from an earlier chart stays.
		for ( int ii = 0; ii < 18; ii++ )
		{
			((ImageButton)findViewById(ButtonID[ii])).setSelected(false);
			((ImageButton)findViewById(ButtonID[ii])).setEnabled(true);
		}

		if ( nSelectedID != -1 )
			((ImageButton)findViewById(ButtonID[nSelectedID])).setSelected(true);
		
		
		// A combination chart (type 10) disables every button; getChartType also returns -1 for
		// it, so no button is highlighted.
		if( aChart != null && aChart.nChartType == 10)
		{			
			for ( int ii = 0; ii < 18; ii++ )
				((ImageButton)findViewById(ButtonID[ii])).setEnabled(false);		
		}
	}

	private View.OnClickListener btnClickListenr = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Defaults apply to buttons that set no subtype; 3 falls to the default case in
			// setChartType, leaving all sheet grouping flags false.
			int nChartID = 0;
			int nChartSubType = 3;
			int b3D = 0;
			
			if ( v.getId() == CMR.id.ico_insert_chart_01 )
			{
				nChartID = 0;
				nChartSubType = 0;
				selectedBtnNum = 0;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_02 )
			{
				nChartID = 0;
				nChartSubType = 1;
				selectedBtnNum = 1;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_03 )
			{
				nChartID = 1;
				nChartSubType = 0;
				selectedBtnNum = 2;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_04 )
			{
				nChartID = 1;
				nChartSubType = 1;
				selectedBtnNum = 3;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_05 )
			{
				nChartID = 2;
				selectedBtnNum = 4;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_06 )
			{
				// The area button sends subtype 1, which the sheet path turns into stacked.
				nChartID = 5;
				nChartSubType = 1;
				selectedBtnNum = 5;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_07 )
			{
				nChartID = 3;
				nChartSubType = 0;
				selectedBtnNum = 6;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_08 )
			{
				nChartID = 4;
				selectedBtnNum = 7;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_09 )
			{
				nChartID = 7;
				selectedBtnNum = 8;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_10 )
			{
			    nChartID = 6;
			    selectedBtnNum = 9;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_11 )
			{
				nChartID = 0;
				nChartSubType = 0;
				b3D = 1;
				selectedBtnNum =10;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_12 )
			{
				nChartID = 0;
				nChartSubType = 1;
				b3D = 1;
				selectedBtnNum =11;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_13 )
			{
				nChartID = 1;
				nChartSubType = 0;
				b3D = 1;
				selectedBtnNum =12;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_14 )
			{
				nChartID = 1;
				nChartSubType = 1;
				b3D = 1;
				selectedBtnNum =13;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_15 )
			{
				nChartID = 2;
				b3D = 1;
				selectedBtnNum =14;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_16 )
			{
				nChartID = 5;
				nChartSubType = 1;
				b3D = 1;
				selectedBtnNum =15;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_17 )
			{
				nChartID = 3;
				nChartSubType = 0;
				b3D = 1;
				selectedBtnNum =16;
			}
			else if ( v.getId() == CMR.id.ico_insert_chart_18 )
			{
				nChartID = 8;
				b3D = 1;
				selectedBtnNum = 17;
			}
			
			// Highlight is set locally from selectedBtnNum rather than re-read from the engine
			// through cmdUI.
			for ( int ii = 0; ii < 18; ii++ )
			{
				if ( selectedBtnNum == ii )
					((ImageButton)findViewById(ButtonID[ii])).setSelected(true);
				else
					((ImageButton)findViewById(ButtonID[ii])).setSelected(false);
			}

			setChartType(nChartID, nChartSubType, b3D);
		}
	};	

	
	@Override
	public void updateUI(int nItem) {

	}

	@Override
	public void setData() {
		
	}

	public void setChartType(int nChartID, int nChartSubType, int b3d)
	{		
		// Extension types 19 or 1 go through ISetBwpChart, 5 or 20 through ISheetInsertChart; any
		// other type makes no engine call.
		if( mEbva.mDocExtensionType == 19 || mEbva.mDocExtensionType == 1 )
	    {	
			CMLog.d( "EvBaseEditorActivity", "OnEP_Chart_Type = "+ nChartID);

			mEbva.mEvInterface.ISetBwpChart(1, nChartID, null, null, null, 0, 0, 0, null, null, null, 0, b3d, nChartSubType, 0);
	    }
		else if( mEbva.mDocExtensionType == 5 || mEbva.mDocExtensionType == 20 )
		{
	    	boolean m_bStacked = false;
	    	boolean m_bPercent = false;
	    	boolean m_bCluster = false;
	    	mEbva.mEvInterface.IGetCellInfo();
			EV.GUI_SHEET_CHART_EVENT m_sChartInfo = mEbva.mEvInterface.IGetChartInfo();
			// Without current sheet chart info there is no range or title to reuse, so nothing is
			// inserted.
			if( m_sChartInfo == null )
				return;
			
			// Maps the subtype to one grouping flag: 0 cluster, 1 stacked, 2 percent, and anything
			// else (the default 3) sets none.
			switch ( nChartSubType )
			{
				case 0:		m_bCluster	= true;         break;
				case 1:		m_bStacked	= true;         break;
				case 2:		m_bPercent	= true;			break;
				default : break;
			}
			

			
			// Reuses the existing range, series orientation, titles, legend, style and
			// external-data flag, so only type, 3D and grouping change.
			mEbva.mEvInterface.ISheetInsertChart(nChartID, m_sChartInfo.tRange, m_sChartInfo.nSeriesIn, m_sChartInfo.szTitle, 
												m_sChartInfo.szXAxis, m_sChartInfo.szYAxis, m_sChartInfo.nLegend, b3d,
												m_bStacked, m_bPercent, m_bCluster, m_sChartInfo.nChartStyle, m_sChartInfo.bExternData);
		}
	}

	/**
	 * May return null; getChartType checks for that and then returns -1.
	 */
	public EV.GUI_SHEET_CHART_EVENT getChartInfo() {
		
		return mEbva.mEvInterface.IGetChartInfo();
	}
}

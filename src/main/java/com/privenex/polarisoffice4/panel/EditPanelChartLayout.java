/*
 * Chart layout panel that loads the current chart from the engine interface into its switches,
 * text buttons and radio lists, and writes each user change straight back. cmdUI is the read path:
 * it fetches fresh records on each call and also decides which data-label list to show, storing
 * that choice in dataLabelTypeNumber and selectedItemIndex. User input arrives through the two
 * Handlers (legend and data-label lists), the left and right drawer listeners (show or hide), and
 * clickListener, which opens a text editor tied to updateUI(int, String). Sheet-mode writes
 * re-read the record they change and send the other fields back unchanged; presentation-mode
 * writes pass a field mask with one slot filled. The constructor fixes the mode and calls initUI,
 * which binds the view fields that cmdUI and the listeners use.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV.BWP_CHART;
import com.privenex.office.evengine.EV.GUI_SHEET_CHART_AXESINFO_EVENT;
import com.privenex.office.evengine.EV.GUI_SHEET_CHART_DATALABELINFO_EVENT;
import com.privenex.office.evengine.EV.GUI_SHEET_CHART_EVENT;
import com.privenex.office.evengine.EV.GUI_SHEET_CHART_TITLEINFO_EVENT;
import com.privenex.office.evengine.EV.SHEET_CELL_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.slideButtonEx;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;

/**
 * Chart Layout panel for the chart editor. In presentation mode it works on the BWP_CHART record;
 * in sheet mode it works on the GUI_SHEET_CHART_* records from the engine. Data labels use the
 * GUI_SHEET_CHART_DATALABELINFO record in both modes.
 */
public class EditPanelChartLayout extends EditPanelContentBase implements LocaleChangeListener, IEditPanelTap, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_AXIS, E.EV_SHEET_CHART_LEGEND, E.EV_DOCEXTENSION_TYPE, E.EV_SHEET_CHART_SERIES
{
 	/**
 	 * Radio-style image lists. mBtnDataLabel is bound to the same view in both modes, but only
 	 * presentation mode fills its rows in initUI; sheet mode clears and rebuilds them in cmdUI.
 	 */
 	private CommonImageButton mBtnLegend, mBtnDataLabel;
 	
 	/**
 	 * Show/hide switches for the title and axis titles. Across the panel setOpened(true) goes with
 	 * a disabled text button, the state the right-drawer handler produces on hide, and
 	 * setOpened(false) goes with an enabled one.
 	 */
 	private slideButtonEx mLabelBtnTitle, mLabelBtnXAxis, mLabelBtnYAxis; 
 	/**
 	 * Text buttons showing the current title and axis titles, or a placeholder resource when the
 	 * chart text is empty; tapping one opens the text editor through clickListener.
 	 */
 	private Button mLableTxtTitle,  mLableTxtXAxis,	mLableTxtYAxis;
 	
 	/**
 	 * Two alternative data-label areas: _1 holds the radio list and _2 the single show/hide switch
 	 * for the None/Show case. In sheet mode cmdUI leaves at most one of them visible.
 	 */
 	private LinearLayout 		mLinear_dataaxis_1;
 	private RelativeLayout 		mLinear_dataaxis_2;
 	/**
 	 * Sheet-mode switches only: the XY label and line switches act on both axes at once, and
 	 * mAxisBtnDataLabel drives the None/Show data label. They stay null in presentation mode.
 	 */
 	private slideButtonEx mAxisBtnXYLabel, mAxisBtnXYLine, mAxisBtnDataLabel;
 	
 	/**
 	 * Set once by the constructor and read by initUI, cmdUI, the data-label handler,
 	 * setLayoutLabel, setLayoutLegend and the drawer listeners to choose between the BWP_CHART
 	 * path and the sheet-chart records.
 	 */
 	private boolean mbPPT = false;
	
	/**
	 * Row of mBtnDataLabel for cmdUI to select. It is never reset, so when nLabelPos matches no
	 * enabled position the row from the previous call is reused.
	 */
	int selectedItemIndex = 0;
	/**
	 * Scratch list of the position names whose bit is set in nFlag, in bit order; cmdUI fills it,
	 * classifies it and sets it back to null within one call.
	 */
	String[] mStrDataLabel = null;
	
	/**
	 * Position names indexed by nFlag bit number: bit i set means m_strPositions[i] is offered.
	 * The type tables below copy these entries and whatIsDataLabelType compares by exact string,
	 * so editing a name here changes all tables alike.
	 */
	String[] m_strPositions ={
			"None", "Center", "Inside End", "Inside Base", 
			"Outside End", "Best Fit", "Left", "Right","Above", "Below", "Show"};
	/**
	 * Values for dataLabelTypeNumber. whatIsDataLabelType returns 0 when a list has a table's
	 * length but different names, and cmdUI has no case for 0.
	 */
	public final static int DATALABEL_TYPE1 = 1;
	public final static int DATALABEL_TYPE2 = 2;
	public final static int DATALABEL_TYPE3 = 3;
	public final static int DATALABEL_TYPE4 = 4;
	public final static int DATALABEL_TYPE5 = 5;
	public final static int DATALABEL_TYPE6 = 6;

	/**
	 * Engine nLabelPos value for each name in m_strPositions at the same index. Example: index 4,
	 * Outside End, is engine value 1, and index 5, Best Fit, is 9; the per-type switches in
	 * setLayoutDataLabel use the same pairs in the other direction.
	 */
	int m_nPosValues[] = 
	{
		 0, 3, 2, 4, 1,
		 9, 7, 8, 5, 6, 10
	};
	
	/* Bar Cluster */
	String[] m_strPositions_type1 = 
	{
		 m_strPositions[0], m_strPositions[1],
		 m_strPositions[2], m_strPositions[3],
		 m_strPositions[4]
	};
	
	/* Bar Stacked */
	String[] m_strPositions_type2 =
	{
		 m_strPositions[0], m_strPositions[1],
		 m_strPositions[2], m_strPositions[3]
	};
	
	/* Circle */
	String[] m_strPositions_type3 =
	{
		 m_strPositions[0], m_strPositions[1],
		 m_strPositions[2], m_strPositions[4],
		 m_strPositions[5]
	};
	
	/**
	 * None and Show only, nFlag bits 0 and 10; cmdUI shows this type as a single switch rather
	 * than a list.
	 */
	String[] m_strPositions_type4 =
	{
		 m_strPositions[0], m_strPositions[10]	
	};
	
	/* Line */
	String[] m_strPositions_type5 =
	{
		 m_strPositions[0], m_strPositions[1],
		 m_strPositions[6], m_strPositions[7],
		 m_strPositions[8], m_strPositions[9]
	};
	
	/* xlsx: set by cmdUI; ppt: set once by initUI */
	int dataLabelTypeNumber = 0;


	/**
	 * Chooses the mode, sets the left-side anchors and hides the areas the mode does not use, then
	 * binds views. Presentation mode hides the whole axis section and keeps one anchor; sheet mode
	 * keeps both anchors.
	 */
	public EditPanelChartLayout(EvBaseViewerActivity ebva, EditPanelCommand cmd)
	{		
		super(ebva, cmd, CMR.layout.panel_edit_chart_layout);
		
		// Doc type 3 selects presentation mode; any other type takes the sheet-chart path.
		if( 3 == ebva.getDocType() )
			mbPPT = true;
		
		if( mbPPT )
		{
			setLeft(CMR.id.anchor_chart_layout_label, 0, 0, 0, 0);
			setLeftRes(CMR.string.dm_label, 0, 0, 0, 0);
			findViewById(CMR.id.anchor_chart_layout_axis).setVisibility(View.GONE);
			findViewById(CMR.id.chart_layout_axis).setVisibility(View.GONE);
		}
		else
		{
			// The None/Show switch area starts hidden in sheet mode; cmdUI shows it only when the
			// enabled positions are exactly None and Show.
			findViewById(CMR.id.form_dataaxis_2).setVisibility(View.GONE);
			setLeft(CMR.id.anchor_chart_layout_label, CMR.id.anchor_chart_layout_axis, 0, 0, 0);
			setLeftRes(CMR.string.dm_label, CMR.string.dm_axis, 0, 0, 0);
		}

		initUI();
	}
	


	/**
	 * Binds views and wires listeners but reads no chart data, so controls show nothing meaningful
	 * until cmdUI runs. The data-label list is filled here only in presentation mode, where it is
	 * the fixed circle array.
	 */
	@Override
	public void initUI()
	{
		mBtnLegend = (CommonImageButton)findViewById(CMR.id.btnchartlegend);
		
		mBtnLegend.initImageTitle(CMR.layout.common_radio_button_05_title
			, 5, true, CMR.array.chartlegends, CMR.string.dm_chart_legend);

		mBtnLegend.addHandler(mHandler01, 0);
		
		mLabelBtnTitle = (slideButtonEx) findViewById(CMR.id.slide_btn_label);
		mLabelBtnXAxis = (slideButtonEx) findViewById(CMR.id.slide_btn_label_x);
		mLabelBtnYAxis = (slideButtonEx) findViewById(CMR.id.slide_btn_label_y);
		
		
		mLabelBtnTitle.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
		mLabelBtnXAxis.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
		mLabelBtnYAxis.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
		
		// All switches share one left and one right listener that branch on view id, so a new
		// switch needs a matching id branch in both.
		mLabelBtnTitle.setOnDrawerRightListener(rightListener);
		mLabelBtnTitle.setOnDrawerLeftListener(leftListener);
		mLabelBtnXAxis.setOnDrawerRightListener(rightListener);
		mLabelBtnXAxis.setOnDrawerLeftListener(leftListener);
		mLabelBtnYAxis.setOnDrawerRightListener(rightListener);
		mLabelBtnYAxis.setOnDrawerLeftListener(leftListener);
		
		mLableTxtTitle = (Button)findViewById(CMR.id.slide_text_label);
		mLableTxtXAxis = (Button)findViewById(CMR.id.slide_text_label_x);
		mLableTxtYAxis = (Button)findViewById(CMR.id.slide_text_label_y);
		// The three text buttons share clickListener, which also branches on view id.
		mLableTxtTitle.setOnClickListener(clickListener);
		mLableTxtXAxis.setOnClickListener(clickListener);
		mLableTxtYAxis.setOnClickListener(clickListener);
		
		
		mLinear_dataaxis_1 = (LinearLayout) findViewById(CMR.id.form_dataaxis_1);
		mLinear_dataaxis_2 = (RelativeLayout) findViewById(CMR.id.form_dataaxis_2);
		
		if( mbPPT )
		{
			mBtnDataLabel = (CommonImageButton)findViewById(CMR.id.btnchartaxis);
			
			mBtnDataLabel.initImageTitle(CMR.layout.common_radio_button_04_title, 4, true, 
				 CMR.array.axis_circle_datalabel, CMR.string.dm_chart_data_label);
			
			mBtnDataLabel.addHandler(mHandler02, 1);
			// The list is the circle list without its None row; mHandler02 keeps the row number.
			dataLabelTypeNumber = DATALABEL_TYPE3;
		}
		
		// xlsx - xy axis label & line
		if( !mbPPT )
		{
			mAxisBtnXYLabel = (slideButtonEx) findViewById(CMR.id.slide_btn_axis_label);
			mAxisBtnXYLine = (slideButtonEx) findViewById(CMR.id.slide_btn_axis_line);
			
			mAxisBtnXYLabel.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
			mAxisBtnXYLine.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
					
			
			mAxisBtnXYLabel.setOnDrawerRightListener(rightListener);
			mAxisBtnXYLabel.setOnDrawerLeftListener(leftListener);
			mAxisBtnXYLine.setOnDrawerRightListener(rightListener);
			mAxisBtnXYLine.setOnDrawerLeftListener(leftListener);
			
			mAxisBtnDataLabel = (slideButtonEx) findViewById(CMR.id.slide_btn_datalabel);
			mAxisBtnDataLabel.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
			mAxisBtnDataLabel.setOnDrawerRightListener(rightListener);
			mAxisBtnDataLabel.setOnDrawerLeftListener(leftListener);
			
			// Sheet mode only binds the list here; cmdUI loads its rows each time from the
			// positions the chart enables.
			mBtnDataLabel = (CommonImageButton)findViewById(CMR.id.btnchartaxis);
		}
		
	}
	
	// axis info bits: 1 = axis line, 2 = axis labels, 4 = axis title
	@Override
	public void cmdUI()
	{
		// xlsx
		if( !mbPPT )
		{
			// Sheet mode fetches all four records fresh on each call; nothing is cached between
			// calls.
			GUI_SHEET_CHART_TITLEINFO_EVENT m_sChartTitleInfo = getChartTitleInfo();
			GUI_SHEET_CHART_AXESINFO_EVENT m_sChartAxesInfo = getChartAxesInfo();
			GUI_SHEET_CHART_EVENT m_sChartInfo = getChartInfo();
			GUI_SHEET_CHART_DATALABELINFO_EVENT m_sChartDatalabelInfo = getChartDataLabelInfo();
			
			// A shown title sets the switch to false and enables the text; both branches show the
			// same text, the chart title or the placeholder when the title is the empty string.
			if( m_sChartTitleInfo.bShowTitle )
			{
				mLabelBtnTitle.setOpened(false);
				if(m_sChartInfo.szTitle.compareTo("") == 0)
					mLableTxtTitle.setText(CMR.string.dm_chart_layout_title);
				else
					mLableTxtTitle.setText(m_sChartInfo.szTitle);
				mLableTxtTitle.setEnabled(true);
			}
			else
			{
				mLabelBtnTitle.setOpened(true);
				if(m_sChartInfo.szTitle.compareTo("") == 0)
					mLableTxtTitle.setText(CMR.string.dm_chart_layout_title);
				else
					mLableTxtTitle.setText(m_sChartInfo.szTitle);
				mLableTxtTitle.setEnabled(false);
			}
			
			// Bit 4 of bAxesInfo[0] and bAxesInfo[1] drives the X and Y title switches separately;
			// e.g. bAxesInfo[0] = 7 has bit 4 set, so the X switch shows and its button is
			// enabled.
			if( (m_sChartAxesInfo.bAxesInfo[0] & 4) != 0 )
			{
				mLabelBtnXAxis.setOpened(false);
				if(m_sChartInfo.szXAxis.compareTo("") == 0)
					mLableTxtXAxis.setText(CMR.string.dm_chart_layout_axis_title);
				else
					mLableTxtXAxis.setText(m_sChartInfo.szXAxis);
				mLableTxtXAxis.setEnabled(true);
			}
			else
			{
				mLabelBtnXAxis.setOpened(true);
				if(m_sChartInfo.szXAxis.compareTo("") == 0)
					mLableTxtXAxis.setText(CMR.string.dm_chart_layout_axis_title);
				else
					mLableTxtXAxis.setText(m_sChartInfo.szXAxis);
				mLableTxtXAxis.setEnabled(false);
			}
			
			if( (m_sChartAxesInfo.bAxesInfo[1] & 4) != 0 )
			{
				mLabelBtnYAxis.setOpened(false);
				if(m_sChartInfo.szYAxis.compareTo("") == 0)
					mLableTxtYAxis.setText(CMR.string.dm_chart_layout_axis_title);
				else
					mLableTxtYAxis.setText(m_sChartInfo.szYAxis);
				mLableTxtYAxis.setEnabled(true);
			}
			else
			{
				mLabelBtnYAxis.setOpened(true);
				if(m_sChartInfo.szYAxis.compareTo("") == 0)
					mLableTxtYAxis.setText(CMR.string.dm_chart_layout_axis_title);
				else
					mLableTxtYAxis.setText(m_sChartInfo.szYAxis);
				mLableTxtYAxis.setEnabled(false);
			}
			
			// Engine legend values 2 and 3 sit at list rows 3 and 2; setLayoutLegend applies the
			// same swap back. A value outside 0..4 leaves the previous selection.
			switch(m_sChartInfo.nLegend)
			{
			case 0: mBtnLegend.setSelection(0); break;
			case 1: mBtnLegend.setSelection(1); break;
			case 2: mBtnLegend.setSelection(3); break;
			case 3: mBtnLegend.setSelection(2); break;
			case 4: mBtnLegend.setSelection(4); break;
			}
			
			// collect the label positions enabled in nFlag
			mStrDataLabel = new String[strLen(m_sChartDatalabelInfo)];
			// index ends equal to the array length because strLen counted the same bits 0..10;
			// bits above 10 are ignored by both.
			int index = 0;
			for (int i=0; i<11; i++) {
				if ((m_sChartDatalabelInfo.nFlag & (1<<i)) != 0) {
					mStrDataLabel[index] = m_strPositions[i];
					index++;
				}
			}
			
			// Turns nLabelPos back into a row: find the name whose m_nPosValues entry equals it,
			// then that name's place in the enabled list. Example: nFlag bits 0..4 give None,
			// Center, Inside End, Inside Base, Outside End; nLabelPos 1 matches i = 4, Outside
			// End, found at row 4.
			for (int i=0; i<11; i++) {
				if (m_sChartDatalabelInfo.nLabelPos == m_nPosValues[i]) {
					for (int j=0; j<mStrDataLabel.length; j++) {
						if (mStrDataLabel[j].compareTo(m_strPositions[i]) == 0) {
							selectedItemIndex = j;
							break;
						}
					}
				}
			}
			
			// The enabled list, not the chart number, decides which radio array is loaded.
			// setLayoutDataLabel later reads dataLabelTypeNumber to turn rows back into positions,
			// so both methods must agree on the row order of each type.
			dataLabelTypeNumber = whatIsDataLabelType(mStrDataLabel);
			mStrDataLabel = null;
			
			// Default to the list area; only the None/Show case below swaps to the switch area.
			mLinear_dataaxis_1.setVisibility(View.VISIBLE);
			mLinear_dataaxis_2.setVisibility(View.GONE);
			
			// Cleared by the two cases that show no list, so setSelection is skipped for them.
			// Type 0 matches no case, keeps whatever rows the list already holds, and still
			// receives setSelection.
			boolean flag_datalabe = true;
			switch( dataLabelTypeNumber )
			{
				case DATALABEL_TYPE1 :
					mBtnDataLabel.removeAllViews();
					mBtnDataLabel.initImageTitle(CMR.layout.common_radio_button_05_title, 5, true, 
						 CMR.array.sheet_axis_bar_cluster_datalabel, CMR.string.dm_chart_data_label);
					mBtnDataLabel.addHandler(mHandler02, 1);
					break;
				case DATALABEL_TYPE2 :
					mBtnDataLabel.removeAllViews();
					mBtnDataLabel.initImageTitle(CMR.layout.common_radio_button_04_title, 4, true, 
						 CMR.array.sheet_axis_bar_stacked_datalabel, CMR.string.dm_chart_data_label);
					mBtnDataLabel.addHandler(mHandler02, 1);
					break;
				case DATALABEL_TYPE3 :
					mBtnDataLabel.removeAllViews();
					mBtnDataLabel.initImageTitle(CMR.layout.common_radio_button_05_title, 5, true, 
						 CMR.array.sheet_axis_circle_datalabel, CMR.string.dm_chart_data_label);
					mBtnDataLabel.addHandler(mHandler02, 1);
					break;
				// None/Show: hides the list for the single switch, which shows when nLabelPos is
				// non-zero. The switch later sends row 1 or 0 to setLayoutDataLabel, which this
				// type maps to 10 or 0.
				case DATALABEL_TYPE4 :
					mBtnDataLabel.removeAllViews();
					mLinear_dataaxis_1.setVisibility(View.GONE);
					mLinear_dataaxis_2.setVisibility(View.VISIBLE);
					if( m_sChartDatalabelInfo.nLabelPos != 0 )
						mAxisBtnDataLabel.setOpened(false);
					else
						mAxisBtnDataLabel.setOpened(true);
					flag_datalabe = false;
					break;
				case DATALABEL_TYPE5 :
					mBtnDataLabel.removeAllViews();
					mBtnDataLabel.initImageTitle(CMR.layout.common_radio_button_06_title, 6, true, 
						 CMR.array.sheet_axis_line_datalabel, CMR.string.dm_chart_data_label);
					mBtnDataLabel.addHandler(mHandler02, 1);
					break;
				// Lists whose length has no table: the list is emptied, and for chart number 8 its
				// area is hidden too.
				case DATALABEL_TYPE6 :
					mBtnDataLabel.removeAllViews();
					if( m_sChartInfo.nChart == 8 )
						mLinear_dataaxis_1.setVisibility(View.GONE);
					flag_datalabe = false;
					break;
			}
			
			if( flag_datalabe )
				mBtnDataLabel.setSelection(selectedItemIndex);
			
			// The XY label switch is hidden only when neither axis has bit 2, so one axis having
			// it shows the switch as on. Bit 1 works the same way for the line switch below.
			if( (m_sChartAxesInfo.bAxesInfo[0] & 2) == 0 && (m_sChartAxesInfo.bAxesInfo[1] & 2) == 0 )
				mAxisBtnXYLabel.setOpened(true);
			else
				mAxisBtnXYLabel.setOpened(false);
			
			if( (m_sChartAxesInfo.bAxesInfo[0] & 1) == 0 && (m_sChartAxesInfo.bAxesInfo[1] & 1) == 0 )
				mAxisBtnXYLine.setOpened(true);
			else
				mAxisBtnXYLine.setOpened(false);
			
			// Chart numbers 2 and 6 hide all four axis areas, 7 keeps only the XY label and line
			// areas, and other numbers show all four. Each branch sets all four, so a previous
			// call's choice never carries over.
			if( m_sChartInfo.nChart == 2 || m_sChartInfo.nChart == 6 )
			{
				findViewById(CMR.id.form_xaxis).setVisibility(View.GONE);
				findViewById(CMR.id.form_yaxis).setVisibility(View.GONE);
				findViewById(CMR.id.form_axislabel).setVisibility(View.GONE);
				findViewById(CMR.id.form_axisline).setVisibility(View.GONE);
			}
			else if( m_sChartInfo.nChart == 7 )
			{
				findViewById(CMR.id.form_xaxis).setVisibility(View.GONE);
				findViewById(CMR.id.form_yaxis).setVisibility(View.GONE);
				findViewById(CMR.id.form_axislabel).setVisibility(View.VISIBLE);
				findViewById(CMR.id.form_axisline).setVisibility(View.VISIBLE);
			}
			else
			{
				findViewById(CMR.id.form_xaxis).setVisibility(View.VISIBLE);
				findViewById(CMR.id.form_yaxis).setVisibility(View.VISIBLE);
				findViewById(CMR.id.form_axislabel).setVisibility(View.VISIBLE);
				findViewById(CMR.id.form_axisline).setVisibility(View.VISIBLE);
			}
		}
		// ppt
		else
		{
			// Presentation mode reads one BWP_CHART record; a title or axis title counts as shown
			// exactly when its text is non-empty, since this branch reads no separate show flag.
			BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
			
			switch(aChart.nLegend)
			{
			case 0: mBtnLegend.setSelection(0); break;
			case 1: mBtnLegend.setSelection(1); break;
			case 2: mBtnLegend.setSelection(3); break;
			case 3: mBtnLegend.setSelection(2); break;
			case 4: mBtnLegend.setSelection(4); break;
			}
			
			// Same chart numbers as the sheet branch, but here 7 also hides the axis-title areas,
			// and hidden axes leave their switches as they were.
			if( aChart.nChartType != 2 && aChart.nChartType != 6 && aChart.nChartType != 7 )
			{
				findViewById(CMR.id.form_xaxis).setVisibility(View.VISIBLE);
				findViewById(CMR.id.form_yaxis).setVisibility(View.VISIBLE);
				
				if( aChart.szXAxis.toString().length() == 0 )
				{
					mLabelBtnXAxis.setOpened(true);
					mLableTxtXAxis.setEnabled(false);
					mLableTxtXAxis.setText(CMR.string.dm_chart_layout_axis_title);
				}
				else
				{
					mLabelBtnXAxis.setOpened(false);
					mLableTxtXAxis.setEnabled(true);
					mLableTxtXAxis.setText(aChart.szXAxis);
				}
				
				if( aChart.szYAxis.toString().length() == 0 )
				{
					mLabelBtnYAxis.setOpened(true);
					mLableTxtYAxis.setEnabled(false);
					mLableTxtYAxis.setText(CMR.string.dm_chart_layout_axis_title);
				}
				else
				{
					mLabelBtnYAxis.setOpened(false);
					mLableTxtYAxis.setEnabled(true);
					mLableTxtYAxis.setText(aChart.szYAxis);
				}
			}
			else
			{
				findViewById(CMR.id.form_xaxis).setVisibility(View.GONE);
				findViewById(CMR.id.form_yaxis).setVisibility(View.GONE);
			}
			
			// The title is refreshed for every chart type, unlike the axis titles above.
			if( aChart.szTitle.toString().length() == 0 )
			{
				mLabelBtnTitle.setOpened(true);
				mLableTxtTitle.setEnabled(false);
				mLableTxtTitle.setText(CMR.string.dm_chart_layout_title);
			}
			else
			{
				mLabelBtnTitle.setOpened(false);
				mLableTxtTitle.setEnabled(true);
				mLableTxtTitle.setText(aChart.szTitle);
			}
		}
	}
	
	@Override
	public void setData()
	{
		
	}
	
	@Override
	public void updateUI(int id)
	{
		
	}
	
	/**
	 * Applies text entered in the editor for one of the three text buttons. Empty text turns the
	 * matching switch to hidden and disables the button, and the text is stored in either case. In
	 * presentation mode setLayoutLabel then writes it into the title, X or Y slot; its sheet
	 * branch tests only switch ids, so for sheet charts this call changes only the panel.
	 */
	public void updateUI(int id, String aText)
	{
		if( id == CMR.id.slide_text_label )
		{
			if( aText.length() == 0 )
			{
				mLabelBtnTitle.setOpened(true);
				mLableTxtTitle.setEnabled(false);		
			}
			mLableTxtTitle.setText(aText);
		}
		else if( id == CMR.id.slide_text_label_x)
		{
			if( aText.length() == 0 )
			{
				mLabelBtnXAxis.setOpened(true);
				mLableTxtXAxis.setEnabled(false);		
			}
			mLableTxtXAxis.setText(aText);
			
		}
		else if( id == CMR.id.slide_text_label_y)
		{
			if( aText.length() == 0 )
			{
				mLabelBtnYAxis.setOpened(true);
				mLableTxtYAxis.setEnabled(false);		
			}
			mLableTxtYAxis.setText(aText);
		}
		
		setLayoutLabel(id, true, aText);
	}
	
	
	/**
	 * The radio button reports a 1-based row in arg1, so 1 is subtracted to get the row index. In
	 * presentation mode the list lacks the None row at index 0, so the row number is the index.
	 */
	Handler mHandler01 = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int index = msg.arg1;
			setLayoutLegend(index-1);
			
		}
	};
	Handler mHandler02 = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int index = msg.arg1;
			setLayoutDataLabel(mbPPT ? index : index-1);
		}
	};
	
	/**
	 * Writes one label's visibility or text. Presentation mode ignores bShow and writes aText into
	 * the slot picked by id, so hiding sends null; the first ISetBwpChart argument pairs with the
	 * filled slot (4 title, 8 X axis, 16 Y axis, 32 legend in setLayoutLegend). Sheet mode writes
	 * show flags only: the title through IChartTitleInfo, the axes by setting or clearing bit 4.
	 */
	public void setLayoutLabel(int id, boolean bShow, String aText)
	{ 	
		// ppt 
		if( mbPPT )
		{
			if( id == CMR.id.slide_text_label || id == CMR.id.slide_btn_label)
			{
				mEbva.mEvInterface.ISetBwpChart(4, 0, null, null, null, 0, 0, 0, aText, null, null, 0, 0, 0, 0);
			}
			else if( id == CMR.id.slide_text_label_x || id == CMR.id.slide_btn_label_x)
			{
				mEbva.mEvInterface.ISetBwpChart(8, 0, null, null, null, 0, 0, 0, null, aText, null, 0, 0, 0, 0);				
			}
			else if( id == CMR.id.slide_text_label_y || id == CMR.id.slide_btn_label_y)
			{
				mEbva.mEvInterface.ISetBwpChart(16, 0, null, null, null, 0, 0, 0, null, null, aText, 0, 0, 0, 0);
			}
			
		}
		// xlsx //
		else
		{
	    	if( bShow )
	    	{
				if( id == CMR.id.slide_btn_label )
				{
					GUI_SHEET_CHART_TITLEINFO_EVENT mChartTitleInfo = getChartTitleInfo();
					mEbva.mEvInterface.IChartTitleInfo(mChartTitleInfo.nChart, mChartTitleInfo.nChartStyle, true, mChartTitleInfo.bShowBorder);
				}
	    		else if( id == CMR.id.slide_btn_label_x )
				{
					GUI_SHEET_CHART_AXESINFO_EVENT mChartAxesInfo = mEbva.mEvInterface.IGetChartAxesInfo();
					// The axes record is re-read just before writing, so the other axis and the
					// label and line bits go back unchanged.
					mChartAxesInfo.bAxesInfo[0] |= 4;
					mEbva.mEvInterface.IChartAxesInfo(mChartAxesInfo.nChart, mChartAxesInfo.bExistAxes, mChartAxesInfo.bAxesInfo, mChartAxesInfo.nAlignment);
				}
	    		else if( id == CMR.id.slide_btn_label_y )
				{
	    			GUI_SHEET_CHART_AXESINFO_EVENT mChartAxesInfo = mEbva.mEvInterface.IGetChartAxesInfo();
					mChartAxesInfo.bAxesInfo[1] |= 4;
		    		mEbva.mEvInterface.IChartAxesInfo(mChartAxesInfo.nChart, mChartAxesInfo.bExistAxes, mChartAxesInfo.bAxesInfo, mChartAxesInfo.nAlignment);
				}
	    	}
	    	else
	    	{
	    		if( id == CMR.id.slide_btn_label )
				{
					GUI_SHEET_CHART_TITLEINFO_EVENT mChartTitleInfo = getChartTitleInfo();
					mEbva.mEvInterface.IChartTitleInfo(mChartTitleInfo.nChart, mChartTitleInfo.nChartStyle, false, mChartTitleInfo.bShowBorder);
				}
	    		else if( id == CMR.id.slide_btn_label_x )
				{
					GUI_SHEET_CHART_AXESINFO_EVENT mChartAxesInfo = mEbva.mEvInterface.IGetChartAxesInfo();
					// 0x1b keeps bits 1, 2, 8 and 16 and clears 4 and everything above 16; e.g. 7
					// & 0x1b = 3, leaving line and labels on.
					mChartAxesInfo.bAxesInfo[0] &= 0x1b;
					mEbva.mEvInterface.IChartAxesInfo(mChartAxesInfo.nChart, mChartAxesInfo.bExistAxes, mChartAxesInfo.bAxesInfo, mChartAxesInfo.nAlignment);
				}
	    		else if( id == CMR.id.slide_btn_label_y )
				{
	    			GUI_SHEET_CHART_AXESINFO_EVENT mChartAxesInfo = mEbva.mEvInterface.IGetChartAxesInfo();
					mChartAxesInfo.bAxesInfo[1] &= 0x1b;
		    		mEbva.mEvInterface.IChartAxesInfo(mChartAxesInfo.nChart, mChartAxesInfo.bExistAxes, mChartAxesInfo.bAxesInfo, mChartAxesInfo.nAlignment);
				}
	    	}
		}
	}
	
	/**
	 * Takes a 0-based list row and converts it to the engine legend value with the same 2/3 swap
	 * cmdUI uses; e.g. row 2 becomes 3. Rows outside 0..4 send 0.
	 */
	public void setLayoutLegend(int nIndex)
	{
		int index = 0;
		
		switch(nIndex)
		{
		case 0: index = 0; break;
		case 1: index = 1; break;
		case 2: index = 3; break;
		case 3: index = 2; break;
		case 4: index = 4; break;
		}
		
		if( mbPPT )
		{
			CMLog.d( "EvBaseEditorActivity", "OnEP_Chart_Layout_legend = " + nIndex);		
			mEbva.mEvInterface.ISetBwpChart(32, 0, null, null, null, 0,0, 0, null, null, null, index, 0, 0, 0);
		}
		else
		{
			// Sheet mode re-sends the whole chart through ISheetInsertChart with each field from
			// the current chart record and only the legend replaced; the range comes from the
			// current cell selection.
			SHEET_CELL_INFO m_sCellInfo = mEbva.mEvInterface.IGetCellInfo();
			GUI_SHEET_CHART_EVENT m_sChartInfo = mEbva.mEvInterface.IGetChartInfo();

			mEbva.mEvInterface.ISheetInsertChart(
										m_sChartInfo.nChart,
										m_sCellInfo.tSelectedRange,
										m_sChartInfo.nSeriesIn,
										m_sChartInfo.szTitle,
										m_sChartInfo.szXAxis,
										m_sChartInfo.szYAxis,
										index,
										m_sChartInfo.nDimension,
										m_sChartInfo.bStacked,
										m_sChartInfo.bPercent,
										m_sChartInfo.bCluster,		// Cluster
										m_sChartInfo.nChartStyle,
										m_sChartInfo.bExternData);
												
		}
	}
	
	/**
	 * Maps a list row to an engine nLabelPos, using the table for the type chosen by the last
	 * cmdUI, or by initUI in presentation mode. Each table matches the m_nPosValues entry of its
	 * list name. Any other type or row leaves nLabelPos as read, and it is still sent back.
	 */
	public void setLayoutDataLabel(int nIndex)
	{
		// Read fresh so nChart, nFlag and the number-format fields go back unchanged; only
		// nLabelPos can change.
		GUI_SHEET_CHART_DATALABELINFO_EVENT m_chartDataLabelInfo = getChartDataLabelInfo();
			
		switch( dataLabelTypeNumber )
		{
			case DATALABEL_TYPE1 : // Bar Cluster
			{
				switch(nIndex)
				{
					case 0: m_chartDataLabelInfo.nLabelPos = 0; break;
					case 1: m_chartDataLabelInfo.nLabelPos = 3; break;
					case 2: m_chartDataLabelInfo.nLabelPos = 2; break;
					case 3: m_chartDataLabelInfo.nLabelPos = 4; break;
					case 4: m_chartDataLabelInfo.nLabelPos = 1; break;
				}
			}
			break;
			case DATALABEL_TYPE2 :	// Bar Stacked
			{
				switch(nIndex)
				{
					case 0: m_chartDataLabelInfo.nLabelPos = 0; 		break;
					case 1: m_chartDataLabelInfo.nLabelPos = 3; 		break;
					case 2: m_chartDataLabelInfo.nLabelPos = 2; 		break;
					case 3: m_chartDataLabelInfo.nLabelPos = 4; 	break;
				}
			}
			break;
			case DATALABEL_TYPE3 :	// circle
			{
				switch(nIndex)
				{
					case 0: m_chartDataLabelInfo.nLabelPos = 0; break;
					case 1: m_chartDataLabelInfo.nLabelPos = 3; break;
					case 2: m_chartDataLabelInfo.nLabelPos = 2; break;
					case 3: m_chartDataLabelInfo.nLabelPos = 1; break;
					case 4: m_chartDataLabelInfo.nLabelPos = 9; break;
				}
			}
			break;
			// Any row other than 1 means None here, including the 0 sent by the right drawer.
			case DATALABEL_TYPE4 :	// none / show only
			{
				if(nIndex == 1){
					m_chartDataLabelInfo.nLabelPos = 10;
				}else{
					m_chartDataLabelInfo.nLabelPos = 0;
				}
			}
			break;
			case DATALABEL_TYPE5 :	// line
			{
				switch(nIndex)
				{
					case 0: m_chartDataLabelInfo.nLabelPos = 0; break;
					case 1: m_chartDataLabelInfo.nLabelPos = 3; break;
					case 2: m_chartDataLabelInfo.nLabelPos = 7; break;
					case 3: m_chartDataLabelInfo.nLabelPos = 8; break;
					case 4: m_chartDataLabelInfo.nLabelPos = 5; break;
					case 5: m_chartDataLabelInfo.nLabelPos = 6; break;
				}
			}
			break;
		}
		
		mEbva.mEvInterface.IChartDataLabelInfo(
												m_chartDataLabelInfo.nChart,
												m_chartDataLabelInfo.nFlag,
												m_chartDataLabelInfo.nLabelPos,
												m_chartDataLabelInfo.bEnableNumFmt,
												m_chartDataLabelInfo.nDecPlaces,
												m_chartDataLabelInfo.nNegativeType);		
 
	}
	
	public GUI_SHEET_CHART_EVENT getChartInfo()
	{
		return mEbva.mEvInterface.IGetChartInfo();
	}
	
	/**
	 * Turns axis labels on or off for both axes together through bit 2. Clearing uses 0x1d, which
	 * keeps 1, 4, 8 and 16; e.g. 7 & 0x1d = 5.
	 */
	public void setLayoutAxisLabel(boolean bOn)
	{
    	GUI_SHEET_CHART_AXESINFO_EVENT mChartAxesInfo = mEbva.mEvInterface.IGetChartAxesInfo();
    	
		if( bOn )
		{
    		mChartAxesInfo.bAxesInfo[0] |= 2;
    		mChartAxesInfo.bAxesInfo[1] |= 2;				
		}
		else
		{
    		mChartAxesInfo.bAxesInfo[0] &= 0x1d;
    		mChartAxesInfo.bAxesInfo[1] &= 0x1d;
		}
		
		mEbva.mEvInterface.IChartAxesInfo(mChartAxesInfo.nChart, 
				mChartAxesInfo.bExistAxes, mChartAxesInfo.bAxesInfo, mChartAxesInfo.nAlignment);
	}
	
	/**
	 * Same as setLayoutAxisLabel but for bit 1, the axis line; 0x1e keeps 2, 4, 8 and 16, so 7 &
	 * 0x1e = 6.
	 */
	public void setLayoutAxisLine(boolean bOn)
	{
    	GUI_SHEET_CHART_AXESINFO_EVENT mChartAxesInfo = mEbva.mEvInterface.IGetChartAxesInfo();
    	
		if( bOn )
		{
    		mChartAxesInfo.bAxesInfo[0] |= 1;
    		mChartAxesInfo.bAxesInfo[1] |= 1;
		}
		else
		{
    		mChartAxesInfo.bAxesInfo[0] &= 0x1e;
    		mChartAxesInfo.bAxesInfo[1] &= 0x1e;
		}
		
		mEbva.mEvInterface.IChartAxesInfo(mChartAxesInfo.nChart, 
										mChartAxesInfo.bExistAxes, 
										mChartAxesInfo.bAxesInfo, 
										mChartAxesInfo.nAlignment);
	}
	
  	/**
  	 * These getters ask the engine interface on each call rather than caching; callers change the
  	 * returned records before sending them back.
  	 */
  	public GUI_SHEET_CHART_TITLEINFO_EVENT getChartTitleInfo()
  	{
  		return mEbva.mEvInterface.IGetChartTitleInfo();
  	}
  	
  	public GUI_SHEET_CHART_AXESINFO_EVENT getChartAxesInfo()
  	{
  		return mEbva.mEvInterface.IGetChartAxesInfo();
  	}
  	
  	public GUI_SHEET_CHART_DATALABELINFO_EVENT getChartDataLabelInfo()
  	{
  		return mEbva.mEvInterface.IGetChartDataLabelInfo();
  	}
  	
  	
  	/**
  	 * Handles a switch moved to the show side. For the three label switches it enables the text
  	 * button, writes the show state with the button's current text, then re-reads the chart to
  	 * refresh that text. In presentation mode the current text may be the placeholder shown for an
  	 * empty chart text, and that string is what gets written.
  	 */
  	private slideButtonEx.OnDrawerLeftListener leftListener = new slideButtonEx.OnDrawerLeftListener()
	{
		@Override
		public void onDrawerLefted(View aView)
		{
			if( aView.getId() == CMR.id.slide_btn_label_y )
			{
				mLableTxtYAxis.setEnabled(true);

				// Write first, then read, so the refresh below sees the engine state after the
				// change.
				setLayoutLabel(aView.getId(), true, mLableTxtYAxis.getText().toString());
				
				if( mbPPT )
				{
					BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
					
					if(aChart.szYAxis.compareTo("") == 0)
						mLableTxtYAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtYAxis.setText(aChart.szYAxis);
						
				}
				else
				{
					GUI_SHEET_CHART_EVENT m_chartinfo = getChartInfo();
					
					if(m_chartinfo.szYAxis.compareTo("") == 0)
						mLableTxtYAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtYAxis.setText(m_chartinfo.szYAxis);					
					
				}
				
			}
			else if( aView.getId() == CMR.id.slide_btn_label_x )
			{
				mLableTxtXAxis.setEnabled(true);

				setLayoutLabel(aView.getId(), true, mLableTxtXAxis.getText().toString());
		
				if( mbPPT )
				{
					BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
					
					if(aChart.szXAxis.compareTo("") == 0)
						mLableTxtXAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtXAxis.setText(aChart.szXAxis);
						
				}
				else
				{
					GUI_SHEET_CHART_EVENT m_chartinfo = getChartInfo();
					
					if(m_chartinfo.szXAxis.compareTo("") == 0)
						mLableTxtXAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtXAxis.setText(m_chartinfo.szXAxis);					
				
				}					
				
			}
			else if( aView.getId() == CMR.id.slide_btn_label )
			{
				mLableTxtTitle.setEnabled(true);
				
				setLayoutLabel(aView.getId(), true, mLableTxtTitle.getText().toString());
				
				if( mbPPT )
				{		
					BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
					
					if(aChart.szTitle.compareTo("") == 0)
						mLableTxtTitle.setText(CMR.string.dm_chart_layout_title);
					else
						mLableTxtTitle.setText(aChart.szTitle);
						
				}
				else
				{
					GUI_SHEET_CHART_EVENT m_chartinfo = getChartInfo();
					
					if(m_chartinfo.szTitle.compareTo("") == 0)
						mLableTxtTitle.setText(CMR.string.dm_chart_layout_title);
					else
						mLableTxtTitle.setText(m_chartinfo.szTitle);					
				
				}
			}
			else if( aView.getId() == CMR.id.slide_btn_datalabel )
			{				
				// Row 1 is Show for the None/Show type, the only case in which cmdUI makes this
				// switch visible in sheet mode.
				setLayoutDataLabel(1);
			}
			else if( aView.getId() == CMR.id.slide_btn_axis_label )
			{
				setLayoutAxisLabel(true);
			}
			else if( aView.getId() == CMR.id.slide_btn_axis_line )
			{
				setLayoutAxisLine(true);
			}
			else
			{
				// nothing to do..
				CMLog.d("PPTCHARTLAYOUT", "onDrawerLefted View not Exist");
			}
		}

	};
		
	/**
	 * Mirror of leftListener for the hide side: label switches disable the text button and pass
	 * null text, then refresh the text from the chart, so the disabled button still shows the
	 * stored text or the placeholder.
	 */
	private slideButtonEx.OnDrawerRightListener rightListener = new slideButtonEx.OnDrawerRightListener()
	{
		@Override
		public void onDrawerRighted(View aView)
		{
			if( aView.getId() == CMR.id.slide_btn_label_y )
			{
				mLableTxtYAxis.setEnabled(false);

				setLayoutLabel(aView.getId(), false, null);
				
				if( mbPPT )
				{
					BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
					
					if(aChart.szYAxis.compareTo("") == 0)
						mLableTxtYAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtYAxis.setText(aChart.szYAxis);
						
				}
				else
				{
					GUI_SHEET_CHART_EVENT m_chartinfo = getChartInfo();
					
					if(m_chartinfo.szYAxis.compareTo("") == 0)
						mLableTxtYAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtYAxis.setText(m_chartinfo.szYAxis);					
					
				}					
				
			}
			else if( aView.getId() == CMR.id.slide_btn_label_x )
			{
				mLableTxtXAxis.setEnabled(false);

				setLayoutLabel(aView.getId(), false, null);
				
				if( mbPPT )
				{
					BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
					
					if(aChart.szXAxis.compareTo("") == 0)
						mLableTxtXAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtXAxis.setText(aChart.szXAxis);
						
				}
				else
				{
					GUI_SHEET_CHART_EVENT m_chartinfo = getChartInfo();
					
					if(m_chartinfo.szXAxis.compareTo("") == 0)
						mLableTxtXAxis.setText(CMR.string.dm_chart_layout_axis_title);
					else
						mLableTxtXAxis.setText(m_chartinfo.szXAxis);					
				
				}	
			}
			else if( aView.getId() == CMR.id.slide_btn_label )
			{
				mLableTxtTitle.setEnabled(false);
				
				setLayoutLabel(aView.getId(), false, null);
				
				if( mbPPT )
				{		
					BWP_CHART aChart = EvInterface.getInterface().IGetBwpChart();
					
					if(aChart.szTitle.compareTo("") == 0)
						mLableTxtTitle.setText(CMR.string.dm_chart_layout_title);
					else
						mLableTxtTitle.setText(aChart.szTitle);
						
				}
				else
				{
					GUI_SHEET_CHART_EVENT m_chartinfo = getChartInfo();
					
					if(m_chartinfo.szTitle.compareTo("") == 0)
						mLableTxtTitle.setText(CMR.string.dm_chart_layout_title);
					else
						mLableTxtTitle.setText(m_chartinfo.szTitle);					
				
				}
				
			}
			else if( aView.getId() == CMR.id.slide_btn_datalabel )
			{				
				// Row 0 maps to nLabelPos 0 in each of the five type tables.
				setLayoutDataLabel(0);
			}
			else if( aView.getId() == CMR.id.slide_btn_axis_label )
			{
				setLayoutAxisLabel(false);
			}			
			else if( aView.getId() == CMR.id.slide_btn_axis_line )
			{
				setLayoutAxisLine(false);
			}		
			else
			{
				// nothing to do..
				CMLog.d("PPTCHARTLAYOUT", "onDrawerRighted View not Exist");
			}
		}

	};
	
	/**
	 * Opens the shared text editor with the tapped view's id and its current text; updateUI(int,
	 * String) tests these same ids.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if( v.getId() == CMR.id.slide_text_label )
			{
				((EvBaseEditorActivity)mEbva).OpenCommonTextInput(v.getId(), CMR.string.dm_chart_layout_label,
						mLableTxtTitle.getText().toString());
			}
			else if( v.getId() == CMR.id.slide_text_label_x )
			{
				((EvBaseEditorActivity)mEbva).OpenCommonTextInput(v.getId(), CMR.string.dm_chart_x_axis,
						mLableTxtXAxis.getText().toString());
			}
			else if( v.getId() == CMR.id.slide_text_label_y )
			{
				((EvBaseEditorActivity)mEbva).OpenCommonTextInput(v.getId(), CMR.string.dm_chart_y_axis,
						mLableTxtYAxis.getText().toString());			
			}
			else
			{
				// nothing to do
				CMLog.d("PPTCHARTLAYOUT", "onDrawerRighted View not Exist");
			}			
		}
	};
	
	/**
	 * Classifies the enabled-position list by length, then by exact in-order match against the
	 * type tables. Lengths 5, 4, 2 and 6 have tables, and 5 has two, with cluster tried before
	 * circle; a matching length with other names gives 0, and any other length, including 0, 1 and
	 * 3, gives DATALABEL_TYPE6. Example: None, Center, Inside End, Outside End, Best Fit fails
	 * cluster at index 3 and matches circle, giving DATALABEL_TYPE3.
	 */
	public int whatIsDataLabelType(String[] mStrDataLabel) {

    	int equalConunt=0; 
    	
    	if (mStrDataLabel.length==m_strPositions_type1.length || mStrDataLabel.length==m_strPositions_type3.length) {
    		for (int i=0; i<m_strPositions_type1.length; i++) {
    			if (m_strPositions_type1[i].compareTo(mStrDataLabel[i])==0) {
    				equalConunt++;
    			}
    		}
    		if (equalConunt==m_strPositions_type1.length) {
    			return DATALABEL_TYPE1;
    		} else {
    			
    	    	equalConunt = 0; 
    			
    			for (int i=0; i<m_strPositions_type3.length; i++) {
    				if (m_strPositions_type3[i].compareTo(mStrDataLabel[i])==0) {
    					equalConunt++;
    				}
    			}
    			if (equalConunt==m_strPositions_type3.length) {
    				return DATALABEL_TYPE3;
    			} else {
    				return 0;
    			}
    		}	
    		
    	} else if (mStrDataLabel.length==m_strPositions_type2.length) {
    		for (int i=0; i<m_strPositions_type2.length; i++) {
				if (m_strPositions_type2[i].compareTo(mStrDataLabel[i])==0) {
					equalConunt++;
				}
			}
    		if (equalConunt==m_strPositions_type2.length) {
    			return DATALABEL_TYPE2;
    		} else {    	    	
    			return 0;
    		}
    		
    	} else if (mStrDataLabel.length==m_strPositions_type4.length) {
    		for (int i=0; i<m_strPositions_type4.length; i++) {
    			if (m_strPositions_type4[i].compareTo(mStrDataLabel[i])==0) {
    				equalConunt++;
    			}
    		}
    		if (equalConunt==m_strPositions_type4.length) {
    			return DATALABEL_TYPE4;
    		} else {    	    	
    			return 0;
    		}
    		
    	} else if (mStrDataLabel.length == m_strPositions_type5.length) {
			for (int i = 0; i < m_strPositions_type5.length; i++) {
				if (m_strPositions_type5[i].compareTo(mStrDataLabel[i]) == 0) {
					equalConunt++;
				}
			}
			if (equalConunt == m_strPositions_type5.length) {
				return DATALABEL_TYPE5;
			} else {
				return 0;
			}

		}
    	return DATALABEL_TYPE6;
    }
    
    /**
     * Counts set bits 0..10 of nFlag, the range cmdUI walks, so the array it sizes is filled
     * exactly; e.g. nFlag 0x401 gives 2, None and Show.
     */
    public int strLen(GUI_SHEET_CHART_DATALABELINFO_EVENT m_sChartDatalabelInfo) {
    	
    	int count=0;
    	for (int i=0; i<11; i++) {
			if ((m_sChartDatalabelInfo.nFlag & (1<<i)) != 0) {
				count++;
			}
		}
    	return count;
    }
    
    /**
     * Reloads fixed captions in the new locale. The three text buttons are also set to the generic
     * label string, so they no longer show the chart text until cmdUI runs again.
     */
    @Override
	public void onLocaleChanged()
	{
		super.onLocaleChanged();
		
		TextView tv = null;
		Button bt = null;
		
		tv = (TextView) findViewById(CMR.id.chart_layout_label);
		if(tv != null)
		{
			tv.setText(CMR.string.dm_chart_layout_label);
		}
		
		bt = (Button) findViewById(CMR.id.slide_text_label);
		if(bt != null)
		{
			bt.setText(CMR.string.dm_chart_layout_label);
		}
		
		tv = (TextView) findViewById(CMR.id.chart_layout_x_axis_title);
		if(tv != null)
		{
			tv.setText(CMR.string.dm_chart_x_axis);
		}
		
		bt = (Button) findViewById(CMR.id.slide_text_label_x);
		if(bt != null)
		{
			bt.setText(CMR.string.dm_chart_layout_label);
		}
		
		tv = (TextView) findViewById(CMR.id.form_yaxis_y_title);
		if(tv != null)
		{
			tv.setText(CMR.string.dm_chart_y_axis);
		}
		
		bt = (Button) findViewById(CMR.id.slide_text_label_y);
		if(bt != null)
		{
			bt.setText(CMR.string.dm_chart_layout_label);
		}
		
		tv = (TextView) findViewById(CMR.id.chart_xy_axis_label_title);
		if(tv != null)
		{
			tv.setText(CMR.string.dm_chart_xy_axis_label);
		}
		
		tv = (TextView) findViewById(CMR.id.chart_xy_axis_line_title);
		if(tv != null)
		{
			tv.setText(CMR.string.dm_chart_xy_axis_line);
		}		
		
		slideButtonEx labelBtnTitle = (slideButtonEx)findViewById(CMR.id.slide_btn_label);
		labelBtnTitle.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
		
		slideButtonEx  LabelBtnXAxis = (slideButtonEx)findViewById(CMR.id.slide_btn_label_x);		
		LabelBtnXAxis.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
		
		slideButtonEx  LabelBtnYAxis = (slideButtonEx)findViewById(CMR.id.slide_btn_label_y);
		LabelBtnYAxis.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);		
		
		mBtnLegend.onLocaleChanged();
		// mBtnDataLabel is bound in initUI in both modes, so this reaches it even before
		// sheet-mode cmdUI has filled its rows.
		mBtnDataLabel.onLocaleChanged();
	}

}

/*
 * Runs a bottom edit panel whose row of up to four radio-button tabs, and the content shown under
 * them, depend on the kind of object being edited. showPanel validates the type and chooses a tab
 * (remembered or default). setTopTab labels and styles the tabs, and the content view for the
 * chosen tab is created on first use and stored in mViews. selectHead then swaps that view into
 * the body and records the tab per type in mStateSave. Touches and focus changes on a tab repeat
 * the same lookup using the current mType. Colour-picker, wheel-button, locale and refresh events
 * go to every content panel that has been created, and recently picked colours are kept as
 * fixed-width hex text in a cache file.
 */
package com.privenex.polarisoffice4.panel;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileInputStream;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.FileNotFoundException;
import java.util.Arrays;

public class EditPanelMain implements LocaleChangeListener, EvBaseE.EV_WHEEL_BUTTON_TYPE
{
	/**
	 * Panel kinds passed to showPanel, also used as indices into mStateSave. Valid values run from
	 * 1 to 11, and EDIT_PANEL_TYPE_COUNT is the exclusive upper bound that showPanel checks.
	 */
	public static final int EDIT_PANEL_TYPE_WORDTEXT = 1;
	public static final int EDIT_PANEL_TYPE_IMAGE = 2;
	public static final int EDIT_PANEL_TYPE_SHAPE = 3;
	public static final int EDIT_PANEL_TYPE_CELL = 4;
	public static final int EDIT_PANEL_TYPE_TABLE = 5;
	public static final int EDIT_PANEL_TYPE_GROUP = 6;
	public static final int EDIT_PANEL_TYPE_LINE = 7;
	public static final int EDIT_PANEL_TYPE_FREE_FORM_LINE = 8;
	public static final int EDIT_PANEL_TYPE_CHART = 9;
	public static final int EDIT_PANEL_TYPE_TABLE_CELL_MARK = 10;
	public static final int EDIT_PANEL_TYPE_MULTI = 11;
	public static final int EDIT_PANEL_TYPE_COUNT = 12;

	/**
	 * Kind whose tabs are currently laid out. It stays 0 until the first showPanel that resolves a
	 * view, and the touch and focus handlers read it to decide which content a tab opens.
	 */
	int mType = 0;
	/**
	 * Tab whose view currently sits in mPanelBody, or -1 before any tab has been selected.
	 * requestFocus tests for -1, and refleshPanel uses this value as an index into mViews.
	 */
	int mHeadIndex = -1;
	/**
	 * Panel height measured on the first hidePanel call and baked into the hide animation's travel
	 * distance.
	 */
	int mPanelLayoutHeight = -1;
	/**
	 * Number of visible tabs, set by setTopTab. When it is 1, the check-shadow listener always
	 * uses the unchecked shadow, and checkTextTruncation divides the screen width by this count.
	 */
	int mHeadCount = 0;
	
	/**
	 * Last selected tab for each panel kind, where -1 means none yet so showPanel falls back to
	 * that kind's default. Its size of 12 lets kinds 1 to 11 index it directly.
	 */
	int[] mStateSave = new int[EDIT_PANEL_TYPE_COUNT];
	
	public EvBaseViewerActivity mActivity = null;
	
	/**
	 * Placeholder frame that lives in the document view's parent layout, not inside the panel. It
	 * is made visible when the show animation ends and hidden when the hide animation starts.
	 */
	FrameLayout mPanelDummy = null;
	FrameLayout mPanelLayout = null;
	LinearLayout mPanelRoot = null;
	
	/**
	 * Tab strip. Items 0 to 3 correspond to the layout ids panel_head_item1 to panel_head_item4,
	 * and every listener below converts that id back into the 0-based index.
	 */
	RadioGroup mPanelHead = null;
	RadioButton mPanelHeadItem0 = null;
	RadioButton mPanelHeadItem1 = null;
	RadioButton mPanelHeadItem2 = null;
	RadioButton mPanelHeadItem3 = null;
	
	/**
	 * String resource last applied to each tab. onLocaleChanged reloads labels from these values,
	 * and a hidden tab keeps its old id because setTopTab only writes nonzero ids.
	 */
	private int mRes_id0 = 0;
	private int mRes_id1 = 0;
	private int mRes_id2 = 0;
	private int mRes_id3 = 0;
	
	/**
	 * Holds exactly one content view at a time, because selectHead removes every child before
	 * adding the new one.
	 */
	FrameLayout mPanelBody = null;
	
	FrameLayout mPanelUnitLayout = null;
	
	/**
	 * Command object shared by most content panels. Both showPanel and hidePanel call Reset on it.
	 */
	EditPanelCommand mCmd = null;
	/**
	 * Both animations are built on first use and reused on every later show or hide.
	 */
	TranslateAnimation mHideAnimation = null;
	TranslateAnimation mShowAnimation = null;
	/**
	 * Content panels, each created when its tab is first opened and then kept and reused. Word
	 * text and cell share mTextFont, while shape and table-cell-mark get their own font and
	 * paragraph instances, so the same class can sit in several of these fields.
	 */
	EditPanelTextFont mTextFont = null;
	EditPanelTextPara mTextPara = null;
	EditPanelTextStyle mTextStyle = null;
	EditPanelImageFormat mImageFormat = null;
	EditPanelChartChart mChartType = null;
	EditPanelChartLayout mChartLayout = null;
	EditPanelChartFormat mChartFormat = null;
	EditPanelChartStyle mChartStyle = null;
	EditPanelTextFont mShapeFont = null;
	EditPanelTextPara mShapePara = null;
	EditPanelShapeFormat mShapeFormat = null;
	EditPanelShapeStyle mShapeStyle = null;
	EditPanelCellAlign mCellAlign = null;
	EditPanelCellNumber mCellNumber = null;
	EditPanelTextFont mTableFont = null;
	EditPanelTextPara mTablePara = null;
	EditPanelTableFormat mTableCellFormat = null;
	EditPanelTableStyle mTableCellStyle = null;
	EditPanelTableFormat mTableFormat = null;
	EditPanelTableStyle mTableStyle = null;
	EditPanelGroupArrange mGroupArrange = null;
	EditPanelMultiArrange mMultiArrange = null;
	EditPanelShapeFormat mLineFormat = null;
	EditPanelLineStyle mLineStyle = null;
	EditPanelShapeFormat mFreeFormLineFormat = null;
	EditPanelShapeStyle mFreeFormLineStyle = null;
	
	/**
	 * Content view for each of the four tab slots under the current mType. setTopTab clears the
	 * slot of every hidden tab, and each slot is filled when its tab is resolved.
	 */
	View[] mViews = new View[4];
	/**
	 * Inflates the panel into the edit_panel_main container, finds the tab strip and body, and
	 * attaches the same four listeners to every tab. The panel starts hidden.
	 */
	public EditPanelMain(EvBaseViewerActivity ctx)
	{
		mActivity = ctx;
		mCmd = new EditPanelCommand(mActivity);
		// Starting every slot at -1 means each panel kind opens on its default tab the first time
		// it is shown.
		Arrays.fill(mStateSave, -1);
		mPanelLayout = (FrameLayout)ctx.findViewById(CMR.id.edit_panel_main);
		// The layout is inflated into mPanelLayout, so the panel_main_root lookup below has to
		// search inside that container.
		ctx.getLayoutInflater().inflate(CMR.layout.panel_edit_main, mPanelLayout);
		LinearLayout docViewLayoutParent = (LinearLayout)ctx.findViewById(CMR.id.docViewLayoutParent);
		mPanelDummy = (FrameLayout)docViewLayoutParent.findViewById(CMR.id.edit_panel_main_dummy);
		
		mPanelRoot = (LinearLayout)mPanelLayout.findViewById(CMR.id.panel_main_root);
		mPanelHead = (RadioGroup)mPanelRoot.findViewById(CMR.id.panel_main_head);
		mPanelHeadItem0 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item1);
		mPanelHeadItem1 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item2);
		mPanelHeadItem2 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item3);
		mPanelHeadItem3 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item4);
		mPanelHeadItem0.setFocusable(true);
		mPanelHeadItem1.setFocusable(true);
		mPanelHeadItem2.setFocusable(true);
		mPanelHeadItem3.setFocusable(true);
		
		// Gives the checked tab the checked-shadow colour and any other tab the unchecked one.
		// With a single visible tab (mHeadCount == 1), even a checked tab keeps the unchecked
		// shadow.
		final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked && (mHeadCount != 1))
				{
					buttonView.setShadowLayer(0.5f, 0, mActivity.getResources().getInteger(CMR.integer.po_shadow_dy_edit_panel_main), mActivity.getResources().getColor(CMR.color.po_edit_panel_main_checked_shadow_color));
				}
				else
				{
					buttonView.setShadowLayer(0.5f, 0, mActivity.getResources().getInteger(CMR.integer.po_shadow_dy_edit_panel_main), mActivity.getResources().getColor(CMR.color.po_edit_panel_main_unchecked_shadow_color));
				}
			}
		};
		mPanelHeadItem0.setOnCheckedChangeListener(checkedListener);
		mPanelHeadItem1.setOnCheckedChangeListener(checkedListener);
		mPanelHeadItem2.setOnCheckedChangeListener(checkedListener);
		mPanelHeadItem3.setOnCheckedChangeListener(checkedListener);
		
		// On key down, a key event on a view that is not one of the four tabs is swallowed
		// entirely. On a tab, only D-pad up is consumed, which keeps focus from leaving the strip
		// upward. Every other key, and every key-up event, returns false and gets default
		// handling.
		final View.OnKeyListener keyListener = new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean consumed = false;
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
					int index = -1;
					final int viewId = v.getId();
					if(viewId == CMR.id.panel_head_item1) { index = 0; }
					else if(viewId == CMR.id.panel_head_item2) { index = 1; }
					else if(viewId == CMR.id.panel_head_item3) { index = 2; }
					else if(viewId == CMR.id.panel_head_item4) { index = 3; }
					
					if(index == -1)
					{
						consumed = true;
					}
					else
					{
						switch(keyCode)
						{
							case KeyEvent.KEYCODE_DPAD_UP:
								consumed = true;
								break;
						}
					}
				}
				return consumed;
			}
		};
		mPanelHeadItem0.setOnKeyListener(keyListener);
		mPanelHeadItem1.setOnKeyListener(keyListener);
		mPanelHeadItem2.setOnKeyListener(keyListener);
		mPanelHeadItem3.setOnKeyListener(keyListener);
		
		// A tab that loses focus clears it. A tab that gains focus calls moveRadiobutton, so
		// moving between tabs with the D-pad also switches the body content.
		final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus == false)
				{
					v.clearFocus();
				}
				else
				{
					int index = -1;
					final int viewId = v.getId();
					
					if(viewId == CMR.id.panel_head_item1) { index = 0; }
					else if(viewId == CMR.id.panel_head_item2) { index = 1; }
					else if(viewId == CMR.id.panel_head_item3) { index = 2; }
					else if(viewId == CMR.id.panel_head_item4) { index = 3; }
					
					if(index != -1)
					{
						moveRadiobutton(index);
					}
				}
			}
		};
		mPanelHeadItem0.setOnFocusChangeListener(focusListener);
		mPanelHeadItem1.setOnFocusChangeListener(focusListener);
		mPanelHeadItem2.setOnFocusChangeListener(focusListener);
		mPanelHeadItem3.setOnFocusChangeListener(focusListener);
		
		// On ACTION_DOWN, resolves the content view for the touched tab under the current mType,
		// creating it on first use, refreshes it, and selects the tab if it is not already
		// current. For a tab it returns false, so the radio button still handles the touch itself.
		// This mapping must stay identical to the ones in moveRadiobutton and showPanel.
		View.OnTouchListener touchListener = new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean consumed = false;
				
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					int index = -1;
					final int viewId = v.getId();
					
					if(viewId == CMR.id.panel_head_item1) { index = 0; }
					else if(viewId == CMR.id.panel_head_item2) { index = 1; }
					else if(viewId == CMR.id.panel_head_item3) { index = 2; }
					else if(viewId == CMR.id.panel_head_item4) { index = 3; }
					
					if(index == -1)
					{
						consumed = true;
					}
					else
					{
						switch(index)
						{
							// First tab. Word text and cell share mTextFont, while table-cell-mark
							// uses its own mTableFont, because each instance is built with its own
							// type.
							case 0:
								{
									switch(mType)
									{
										case EDIT_PANEL_TYPE_WORDTEXT:
										case EDIT_PANEL_TYPE_CELL:
											if(mTextFont == null)
											{
												mTextFont = new EditPanelTextFont(mActivity, mCmd, mType);
											}
											mViews[index] = mTextFont;
											break;
										case EDIT_PANEL_TYPE_IMAGE:
											if(mImageFormat == null)
											{
												mImageFormat = new EditPanelImageFormat(mActivity, mCmd);
											}
											mViews[index] = mImageFormat;
											break;
										case EDIT_PANEL_TYPE_SHAPE:
											if(mShapeFont == null)
											{
												mShapeFont = new EditPanelTextFont(mActivity, mCmd, mType);
											}
											mViews[index] = mShapeFont;
											break;
										case EDIT_PANEL_TYPE_GROUP:
											if(mGroupArrange == null)
											{
												mGroupArrange = new EditPanelGroupArrange(mActivity, mCmd);
											}
											mViews[index] = mGroupArrange;
											break;
										case EDIT_PANEL_TYPE_LINE:
											if(mLineFormat == null)
											{
												mLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
											}
											mViews[index] = mLineFormat;
											break;
										case EDIT_PANEL_TYPE_FREE_FORM_LINE:
											if(mFreeFormLineFormat == null)
											{
												mFreeFormLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
											}
											mViews[index] = mFreeFormLineFormat;
											break;
										case EDIT_PANEL_TYPE_CHART:
											if(mChartType == null)
											{
												mChartType = new EditPanelChartChart(mActivity);
											}
											mViews[index] = mChartType;
											break;
										case EDIT_PANEL_TYPE_TABLE:
											if(mTableStyle == null)
											{
												mTableStyle = new EditPanelTableStyle(mActivity, mCmd);
											}
											mViews[index] = mTableStyle;
											break;
										case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
											if(mTableFont == null)
											{
												mTableFont = new EditPanelTextFont(mActivity, mCmd, mType);
											}
											mViews[index] = mTableFont;
											break;
										case EDIT_PANEL_TYPE_MULTI:
											if(mMultiArrange == null)
											{
												mMultiArrange = new EditPanelMultiArrange(mActivity, mCmd);
											}
											mViews[index] = mMultiArrange;
											break;
									}
								}
								break;
							// Second tab. Kinds without one here (image, table, group, multi)
							// leave mViews[1] unchanged, and setTopTab has already cleared that
							// slot for them.
							case 1:
								{
									switch(mType)
									{
										case EDIT_PANEL_TYPE_WORDTEXT:
											if(mTextPara == null)
											{
												mTextPara = new EditPanelTextPara(mActivity, mCmd);
											}
											mViews[index] = mTextPara;
											break;
										case EDIT_PANEL_TYPE_SHAPE:
											if(mShapePara == null)
											{
												mShapePara = new EditPanelTextPara(mActivity, mCmd);
											}
											mViews[index] = mShapePara;
											break;
										case EDIT_PANEL_TYPE_CELL:
											if(mCellAlign == null)
											{
												mCellAlign = new EditPanelCellAlign(mActivity);
											}
											mViews[index] = mCellAlign;
											break;
										case EDIT_PANEL_TYPE_LINE:
											if(mLineStyle == null)
											{
												mLineStyle = new EditPanelLineStyle(mActivity, mCmd);
											}
											mViews[index] = mLineStyle;
											break;
										case EDIT_PANEL_TYPE_FREE_FORM_LINE:
											if(mFreeFormLineStyle == null)
											{
												mFreeFormLineStyle = new EditPanelShapeStyle(mActivity, mCmd);
											}
											mViews[index] = mFreeFormLineStyle;
											break;
										case EDIT_PANEL_TYPE_CHART:
											if(mChartLayout == null)
											{
												mChartLayout = new EditPanelChartLayout(mActivity, mCmd);
											}
											mViews[index] = mChartLayout;
											break;
										case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
											if(mTablePara == null)
											{
												mTablePara = new EditPanelTextPara(mActivity, mCmd);
											}
											mViews[index] = mTablePara;
											break;
									}
									index = 1;
								}
								break;
							// Third tab. This tab exists only for word text, cell, shape, chart
							// and table-cell-mark.
							case 2:
								{
									switch(mType)
									{
										case EDIT_PANEL_TYPE_WORDTEXT:
											if(mTextStyle == null)
											{
												mTextStyle = new EditPanelTextStyle(mActivity, mCmd);
											}
											mViews[index] = mTextStyle;
											break;
										case EDIT_PANEL_TYPE_CELL:
											if(mCellNumber == null)
											{
												mCellNumber = new EditPanelCellNumber(mActivity);
											}
											mViews[index] = mCellNumber;
											break;
										case EDIT_PANEL_TYPE_SHAPE:
											if(mShapeFormat == null)
											{
												mShapeFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
											}
											mViews[index] = mShapeFormat;
											break;
										case EDIT_PANEL_TYPE_CHART:
											if(mChartFormat == null)
											{
												mChartFormat = new EditPanelChartFormat(mActivity, mCmd);
											}
											mViews[index] = mChartFormat;
											break;
										case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
											if(mTableCellFormat == null)
											{
												mTableCellFormat = new EditPanelTableFormat(mActivity, mCmd, false);
											}
											mViews[index] = mTableCellFormat;
											break;
									}
								}
								break;
							// Fourth tab. This tab exists only for cell, shape, chart and
							// table-cell-mark.
							case 3:
								{
									switch(mType)
									{
										case EDIT_PANEL_TYPE_CELL:
											if(mTableFormat == null)
											{
												mTableFormat = new EditPanelTableFormat(mActivity, mCmd, false);
											}
											mViews[index] = mTableFormat;
											break;
										case EDIT_PANEL_TYPE_SHAPE:
											if(mShapeStyle == null)
											{
												mShapeStyle = new EditPanelShapeStyle(mActivity, mCmd);
											}
											mViews[index] = mShapeStyle;
											break;
										case EDIT_PANEL_TYPE_CHART:
											if(mChartStyle == null)
											{
												mChartStyle = new EditPanelChartStyle(mActivity);
											}
											mViews[index] = mChartStyle;
											break;
										case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
											if(mTableCellStyle == null)
											{
												mTableCellStyle = new EditPanelTableStyle(mActivity, mCmd);
											}
											mViews[index] = mTableCellStyle;
											break;
									}
								}
								break;
						}
						
						// cmdUI runs before selectHead attaches the view, so the panel already
						// shows the current selection's state when it appears. The cast requires
						// every content panel to extend EditPanelContentBase.
						if(mViews[index] != null)
						{
							((EditPanelContentBase) mViews[index]).cmdUI();
						}
						// Touching the tab that is already shown refreshes its content but does
						// not rebuild the body.
						if(mHeadIndex != index)
						{
							selectHead(index);
						}
					}
				}
				return consumed;
			}
		};
		mPanelHeadItem0.setOnTouchListener(touchListener);
		mPanelHeadItem1.setOnTouchListener(touchListener);
		mPanelHeadItem2.setOnTouchListener(touchListener);
		mPanelHeadItem3.setOnTouchListener(touchListener);
		
		View.OnClickListener clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

			}
		};
		mPanelHeadItem0.setOnClickListener(clickListener);
		mPanelHeadItem1.setOnClickListener(clickListener);
		mPanelHeadItem2.setOnClickListener(clickListener);
		mPanelHeadItem3.setOnClickListener(clickListener);
		mPanelBody = (FrameLayout)mPanelRoot.findViewById(CMR.id.panel_main_body);
		
		mPanelLayout.setVisibility(View.GONE);
		
	}
    
    
	/**
	 * Checks the tab, which makes the RadioGroup uncheck the others, and moves focus onto it. It
	 * then replaces the body content with mViews[index] and records the tab in mHeadIndex and in
	 * mStateSave for the current mType. Callers must fill mViews[index] and set mType first.
	 */
	protected void selectHead(int index)
    {
    	switch(index)
    	{
    	case 0:
    		{
    			mPanelHeadItem0.setChecked(true);
    			// Focus is cleared from the other tabs before it is requested here. If focus
    			// moves, the focus listener runs moveRadiobutton for this index before mHeadIndex
    			// is updated below, so the body may also be swapped inside that nested call.
    			mPanelHeadItem1.clearFocus();
    			mPanelHeadItem2.clearFocus();
    			mPanelHeadItem3.clearFocus();
    			mPanelHeadItem0.requestFocus();
    		}
    		break;
    	case 1:
    		{
    			mPanelHeadItem1.setChecked(true);
    			mPanelHeadItem0.clearFocus();
    			mPanelHeadItem2.clearFocus();
    			mPanelHeadItem3.clearFocus();
    			mPanelHeadItem1.requestFocus();
    		}
    		break;
    	case 2:
    		{
    			mPanelHeadItem2.setChecked(true);
    			mPanelHeadItem1.clearFocus();
    			mPanelHeadItem0.clearFocus();
    			mPanelHeadItem3.clearFocus();
    			mPanelHeadItem2.requestFocus();
    		}
    		break;
    	case 3:
    		{
    			mPanelHeadItem3.setChecked(true);
    			mPanelHeadItem1.clearFocus();
    			mPanelHeadItem2.clearFocus();
    			mPanelHeadItem0.clearFocus();
    			mPanelHeadItem3.requestFocus();
    		}
    		break;
    	}
    	// Values outside 0 to 3 match no case above and are rejected here, so such a call changes
    	// nothing.
    	if( index != -1 && index < 4)
    	{
    		mPanelBody.removeAllViews();
        	mPanelBody.addView(mViews[index]);
        	// The cell number panel has its adapter refreshed every time it is attached, not only
        	// when it is created.
        	if(mViews[index] instanceof EditPanelCellNumber)
        	{
        		EditPanelCellNumber cn = (EditPanelCellNumber)mViews[index];
        		cn.refreshAdapter();
        	}
        	mHeadIndex = index;
        	// The next showPanel for this kind reopens this tab instead of the default.
        	mStateSave[mType] = index;
    	}
    }


	public void editPanelMainfinalize()
	{
		
	}
	
	/**
	 * Opens the panel for a given object kind. If that kind and tab are already in place, it only
	 * refreshes and refocuses the existing view. Otherwise it rebuilds the tab strip, resolves the
	 * content view, refreshes it and selects the tab. Finally it slides the panel in, dismisses
	 * the soft keyboard and, for doc type 2, hides the sheet bar.
	 */
	public void showPanel(int type)
	{
		// Out-of-range kinds, such as 0 or 12, return before anything is reset or shown.
		if(type < EDIT_PANEL_TYPE_WORDTEXT || type >= EDIT_PANEL_TYPE_COUNT)
		{
			return;
		}
		mCmd.Reset();
		
		int head_index = 0;
		// No tab has been remembered for this kind, so a fixed default is used. Shape opens on its
		// third tab, and every other kind opens on its first.
		if(mStateSave[type] == -1)
		{
			switch(type)
			{
				case EDIT_PANEL_TYPE_WORDTEXT:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_IMAGE:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_SHAPE:
					head_index = 2;
					break;
				case EDIT_PANEL_TYPE_CELL:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_TABLE:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_GROUP:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_LINE:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_FREE_FORM_LINE:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_CHART:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
					head_index = 0;
					break;
				case EDIT_PANEL_TYPE_MULTI:
					head_index = 0;
					break;
			}
		}
		else
		{
			head_index = mStateSave[type];
		}
		// Fast path. The tab strip and body already match, so the view is only refreshed and
		// focused, and no labels or views are rebuilt.
		if(type == mType && mHeadIndex == head_index)
		{
			if(mViews[head_index] != null)
			{
				((EditPanelContentBase) mViews[head_index]).cmdUI();
				mViews[head_index].requestFocus();
			}
		}
		else
		{
			// Each case calls setTopTab first, which clears the mViews slots of hidden tabs, and
			// then fills only the slot for head_index. A head_index with no matching case leaves
			// that slot empty.
			switch(type)
			{
				case EDIT_PANEL_TYPE_WORDTEXT:
					{
						setTopTab(CMR.string.dm_font, CMR.string.dm_paragraph, CMR.string.dm_toptab_style, 0);
						switch(head_index)
						{
							case 0:
								if(mTextFont == null)
								{
									mTextFont = new EditPanelTextFont(mActivity, mCmd, type);
								}
								mViews[head_index] = mTextFont;
								break;
							case 1:
								if(mTextPara == null)
								{
									mTextPara = new EditPanelTextPara(mActivity, mCmd);
								}
								mViews[head_index] = mTextPara;
								break;
							case 2:
								if(mTextStyle == null)
								{
									mTextStyle = new EditPanelTextStyle(mActivity, mCmd);
								}
								mViews[head_index] = mTextStyle;
								break;
						}
					}
					break;
					
				case EDIT_PANEL_TYPE_IMAGE:
					{
						setTopTab(CMR.string.dm_format, 0, 0, 0);
						if(head_index == 0)
						{
							if(mImageFormat == null)
							{
								mImageFormat = new EditPanelImageFormat(mActivity, mCmd);
							}
							mViews[head_index] = mImageFormat;
						}
					}
					break;
				case EDIT_PANEL_TYPE_SHAPE:
					{
						setTopTab(CMR.string.dm_font, CMR.string.dm_paragraph, CMR.string.dm_format, CMR.string.dm_toptab_style);
						switch(head_index)
						{
							case 0:
								if(mShapeFont == null)
								{
									mShapeFont = new EditPanelTextFont(mActivity, mCmd, type);
								}
								mViews[head_index] = mShapeFont;
								break;
							case 1:
								if(mShapePara == null)
								{
									mShapePara = new EditPanelTextPara(mActivity, mCmd);
								}
								mViews[head_index] = mShapePara;
								break;
							case 2:
								if(mShapeFormat == null)
								{
									mShapeFormat = new EditPanelShapeFormat(mActivity, mCmd, type);
								}
								mViews[head_index] = mShapeFormat;
								break;
							case 3:
								if(mShapeStyle == null)
								{
									mShapeStyle = new EditPanelShapeStyle(mActivity, mCmd);
								}
								mViews[head_index] = mShapeStyle;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_CELL:
					{
						setTopTab(CMR.string.dm_font, CMR.string.dm_align, CMR.string.dm_number, CMR.string.dm_cell);
						switch(head_index)
						{
							case 0:
								if(mTextFont == null)
								{
									mTextFont = new EditPanelTextFont(mActivity, mCmd, type);
								}
								mViews[head_index] = mTextFont;
								break;
							case 1:
								if(mCellAlign == null)
								{
									mCellAlign = new EditPanelCellAlign(mActivity);
								}
								mViews[head_index] = mCellAlign;
								break;
							case 2:
								if(mCellNumber == null)
								{
									mCellNumber = new EditPanelCellNumber(mActivity);
								}
								mViews[head_index] = mCellNumber;
								break;
							case 3:
								if(mTableFormat == null)
								{
									mTableFormat = new EditPanelTableFormat(mActivity, mCmd, false);
								}
								mViews[head_index] = mTableFormat;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_TABLE:
					{
						setTopTab(CMR.string.dm_toptab_style, 0, 0, 0);
						switch(head_index)
						{
							case 0:
								if(mTableStyle == null)
								{
									mTableStyle = new EditPanelTableStyle(mActivity, mCmd);
								}
								mViews[head_index] = mTableStyle;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_GROUP:
					{
						setTopTab(CMR.string.dm_arrange, 0, 0, 0);
						switch(head_index)
						{
							case 0:
								if(mGroupArrange == null)
								{
									mGroupArrange = new EditPanelGroupArrange(mActivity, mCmd);
								}
								mViews[head_index] = mGroupArrange;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_LINE:
					{
						setTopTab(CMR.string.dm_format, CMR.string.dm_toptab_style, 0, 0);
						switch(head_index)
						{
							case 0:
								if(mLineFormat == null)
								{
									mLineFormat = new EditPanelShapeFormat(mActivity, mCmd, type);
								}
								mViews[head_index] = mLineFormat;
								break;
							case 1:
								if(mLineStyle == null)
								{
									mLineStyle = new EditPanelLineStyle(mActivity, mCmd);
								}
								mViews[head_index] = mLineStyle;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_FREE_FORM_LINE:
					{
						setTopTab(CMR.string.dm_format, CMR.string.dm_toptab_style, 0, 0);
						switch(head_index)
						{
							case 0:
								if(mFreeFormLineFormat == null)
								{
									mFreeFormLineFormat = new EditPanelShapeFormat(mActivity, mCmd, type);
								}
								mViews[head_index] = mFreeFormLineFormat;
								break;
							case 1:
								if(mFreeFormLineStyle == null)
								{
									mFreeFormLineStyle = new EditPanelShapeStyle(mActivity, mCmd);
								}
								mViews[head_index] = mFreeFormLineStyle;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_CHART:
					{
						setTopTab(CMR.string.dm_chart, CMR.string.dm_chart_layout, CMR.string.dm_format, CMR.string.dm_chart_style);
						switch(head_index)
						{
							case 0:
								if(mChartType == null)
								{
									mChartType = new EditPanelChartChart(mActivity);
								}
								mViews[head_index] = mChartType;
								break;
							case 1:
								if(mChartLayout == null)
								{
									mChartLayout = new EditPanelChartLayout(mActivity, mCmd);
								}
								mViews[head_index] = mChartLayout;
								break;
							case 2:
								if(mChartFormat == null)
								{
									mChartFormat = new EditPanelChartFormat(mActivity, mCmd);
								}
								mViews[head_index] = mChartFormat;
								break;
							case 3:
								if(mChartStyle == null)
								{
									mChartStyle = new EditPanelChartStyle(mActivity);
								}
								mViews[head_index] = mChartStyle;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
					{
						setTopTab(CMR.string.dm_font, CMR.string.dm_paragraph, CMR.string.dm_format, CMR.string.dm_toptab_style);
						switch(head_index)
						{
							case 0:
								if(mTableFont == null)
								{
									mTableFont = new EditPanelTextFont(mActivity, mCmd, type);
								}
								mViews[head_index] = mTableFont;
								break;
							case 1:
								if(mTablePara == null)
								{
									mTablePara = new EditPanelTextPara(mActivity, mCmd);
								}
								mViews[head_index] = mTablePara;
								break;
							case 2:
								if(mTableCellFormat == null)
								{
									mTableCellFormat = new EditPanelTableFormat(mActivity, mCmd, false);
								}
								mViews[head_index] = mTableCellFormat;
								break;
							case 3:
								if(mTableCellStyle == null)
								{
									mTableCellStyle = new EditPanelTableStyle(mActivity, mCmd);
								}
								mViews[head_index] = mTableCellStyle;
								break;
						}
					}
					break;
				case EDIT_PANEL_TYPE_MULTI:
					{
						setTopTab(CMR.string.dm_arrange, 0, 0, 0);
						switch(head_index)
						{
							case 0:
								if(mMultiArrange == null)
								{
									mMultiArrange = new EditPanelMultiArrange(mActivity, mCmd);
								}
								mViews[head_index] = mMultiArrange;
								break;
						}
					}
					break;
			}
			
			// No view was found for the chosen tab. For example, an image panel with head_index 1
			// has only a tab-0 case, so mViews[1] stays null. The saved tab is then reset to 0 and
			// the method returns without changing mType or showing the panel. The labels set above
			// stay, and the next call opens tab 0.
			if(mViews[head_index] == null)
			{
				mStateSave[type] = 0;
				return;
			}
			((EditPanelContentBase) mViews[head_index]).cmdUI();
			// mType must be assigned before selectHead, because selectHead records the tab under
			// mStateSave[mType].
			mType = type;
			selectHead(head_index);
		}
		// The slide-in moves the panel from 256.67 dip below its place up to its place over 200
		// ms. setFillBefore applies the starting offset before the animation begins.
		if(mShowAnimation == null)
		{
			int height = Utils.dipToPixel(mActivity, 256.67f);
			mShowAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
			mShowAnimation.setDuration(200);
			mShowAnimation.setFillBefore(true);
			mShowAnimation.setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationEnd(Animation animation)
				{
					if(mPanelDummy != null)
					{
						mPanelDummy.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationStart(Animation animation)
				{
				}
				
			});
		}
		// If the soft keyboard is up, judged against the screen view's height, the screen view is
		// told that the keyboard is being replaced by this panel before onShowIme(false) hides the
		// keyboard.
		if(EvUtil.isActiveKeyboard(mActivity, mActivity.getScreenView().getHeight())== true){
			mActivity.getScreenView().setChangekeyboradtoPanel(true);
		}
		mPanelLayout.setVisibility(View.VISIBLE);
		mPanelLayout.startAnimation(mShowAnimation);
		mActivity.getScreenView().onShowIme(false);
		// Doc type 2 is the only case where the activity is cast to SheetEditorActivity. The sheet
		// bar is hidden while the panel is up, and the hide animation's end listener shows it
		// again.
		if(mActivity.getDocType() == 2 && ((SheetEditorActivity)mActivity).getSheetBar() != null)
		{
			((SheetEditorActivity)mActivity).getSheetBar().show(false);
		}
	}
	
	/**
	 * Does nothing when the panel is already hidden. Otherwise it resets the shared command, hides
	 * the panel with a slide-down animation and gives focus back to the activity.
	 */
	public void hidePanel()
	{
		if(isShown() == false)
		{
			return;
		}
		mCmd.Reset();
		
		if(mHideAnimation == null)
		{
			// The height is read only when the animation is first built, so later changes to the
			// panel's height do not change how far it slides.
			mPanelLayoutHeight = mPanelLayout.getHeight();
			mHideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, mPanelLayoutHeight);
			mHideAnimation.setDuration(200);
			mHideAnimation.setAnimationListener(new Animation.AnimationListener()
			{
	
				@Override
				public void onAnimationEnd(Animation animation)
				{
					if(mActivity.getDocType() == 2 && ((SheetEditorActivity)mActivity).getSheetBar() != null)
					{
						((SheetEditorActivity)mActivity).getSheetBar().show(true);
					}
				}
	
				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}
	
				@Override
				public void onAnimationStart(Animation animation)
				{
					// The placeholder disappears as soon as the slide-down begins, while the
					// showing side restores it only after its slide-in ends.
					if(mPanelDummy != null)
					{
						mPanelDummy.setVisibility(View.GONE);
					}
				}
				
			});
		}
		mPanelLayout.setVisibility(View.GONE);
		mPanelLayout.startAnimation(mHideAnimation);
		mActivity.setFocus();
	}
	
	/**
	 * Re-runs cmdUI on the tab shown in the body while the panel is visible. The panel only
	 * becomes visible after selectHead or the fast path has run, so mHeadIndex is a real tab index
	 * by then.
	 */
	public void refleshPanel()
	{
		if(mPanelLayout.getVisibility() == View.VISIBLE)
		{
			if(mViews[mHeadIndex] != null)
			{
				((EditPanelContentBase) mViews[mHeadIndex]).cmdUI();
			}
		}
	}
	
	/**
	 * Judged only by the container's visibility flag. hidePanel sets GONE before the slide-down
	 * plays, so this returns false while that animation is still running.
	 */
	public boolean isShown()
	{
		if(mPanelLayout.getVisibility() == View.VISIBLE)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Only the three chart label field ids are forwarded, and only to the chart layout panel once
	 * it exists. Every other field id is ignored.
	 */
	public void updatePanel(int nFieldType, String setFieldValue)
	{
		if(nFieldType == CMR.id.slide_text_label
				|| nFieldType == CMR.id.slide_text_label_x
				|| nFieldType == CMR.id.slide_text_label_y)
		{
			if(mChartLayout != null)
			{
				mChartLayout.updateUI(nFieldType, setFieldValue);
			}
		}
	}
	
	/**
	 * Colours from the built-in palette are never added to the recent list. Any other colour moves
	 * to the front of the six-slot recent list, which is saved, and then every created font and
	 * format panel receives the colour together with a flag saying whether the recent list
	 * changed.
	 */
	public void onChangeColorPicker(int nFieldType, int color)
	{
		boolean change_recent = true;
		
		// A colour counts as built in only on an exact int match with an entry of
		// edit_panel_color_list, alpha included.
		int[] colorList = mActivity.getResources().getIntArray(CMR.array.edit_panel_color_list);
		int i;
		for(i = 0;i < colorList.length;i++)
		{
			if(colorList[i] == color)
			{
				change_recent = false;
				break;
			}
		}
		
		if(change_recent)
		{
			int[] recent = getRecentColor(mActivity);
			
			
			int match_recent = -1;
			for(i = 0;i < recent.length;i++)
			{
				if(recent[i] == color)
				{
					match_recent = i;
					break;
				}
			}
			
			// The colour is already first in the list, so nothing is reordered or saved, and the
			// panels are told the recent list did not change.
			if(match_recent == 0)
			{
				change_recent = false;
			}
			else if(match_recent == -1)
			{
				// A new colour is inserted at the front and the oldest entry falls off the end.
				// With recent [A,B,C,D,E,F] and colour X, the loop copies from back to front to
				// give [X,A,B,C,D,E].
				for(int j = recent.length - 1;j >= 0;j--)
				{
					// 맨 앞에 넣고 나머지 한칸씩 밀기
					if(j == 0)
					{
						recent[0] = color;
					}
					else
					{
						recent[j] = recent[j - 1];	
					}
				}
				saveRecentColor(recent, mActivity);
			}
			else
			{
				// 중간에 있으면 그까지 한 칸 씩 밀고 첫번재에 넣기
				for(int j= match_recent;j >= 0;j--)
				{
					if(j == 0)
					{
						recent[0] = color;
					}
					else
					{
						recent[j] = recent[j - 1];
					}
				}
				saveRecentColor(recent, mActivity);
			}
		}

		// Every created panel is notified, whether or not its tab is visible, and each one uses
		// nFieldType to decide whether the colour applies to it.
		if(mTextFont != null)
		{
			mTextFont.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mShapeFont != null)
		{
			mShapeFont.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mTableFont != null)
		{
			mTableFont.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mImageFormat != null)
		{
			mImageFormat.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mShapeFormat != null)
		{
			mShapeFormat.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mLineFormat != null)
		{
			mLineFormat.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mTableFormat != null)
		{
			mTableFormat.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mTableCellFormat != null)
		{
			mTableCellFormat.updateByColorPicker(change_recent, nFieldType, color);
		}
		if(mFreeFormLineFormat != null)
		{
			mFreeFormLineFormat.updateByColorPicker(change_recent, nFieldType, color);
		}
	}
	
	/**
	 * Routes wheel-button changes by field type value. Value 7 goes to the three font panels and
	 * the chart format panel, 8 to 13 go to the three paragraph panels, 14 and 15 go to the image
	 * format panel, and any other value is ignored. Panels not yet created are skipped.
	 */
	public void onChangeWheelButton(int nFieldType, int nValue)
	{
		switch(nFieldType)
		{
			case 7:
			{
				if(mTextFont != null)
				{
					mTextFont.updateByWheelButton(nFieldType, nValue);
				}
				if(mShapeFont != null)
				{
					mShapeFont.updateByWheelButton(nFieldType, nValue);
				}
				if(mTableFont != null)
				{
					mTableFont.updateByWheelButton(nFieldType, nValue);
				}
				if(mChartFormat != null)
				{
					mChartFormat.updateByWheelButton(nFieldType, nValue);
				}
				break;
			}
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			{
				if(mTextPara != null)
				{
					mTextPara.updateByWheelButton(nFieldType, nValue);
				}
				if(mShapePara != null)
				{
					mShapePara.updateByWheelButton(nFieldType, nValue);
				}
				if(mTablePara != null)
				{
					mTablePara.updateByWheelButton(nFieldType, nValue);
				}
				break;
			}

			case 14:
			case 15:
			{
				if(mImageFormat != null)
				{
					mImageFormat.updateByWheelButton(nFieldType, nValue);
				}
				break;
			}
		}
	}
	
	/**
	 * Loads the six recent colours from recent_color.dat in the activity's cache directory,
	 * reading one 8-byte hex record per colour. If the file is missing or cannot be opened, all
	 * six slots keep the fill value. A short read stops the loop and leaves the remaining slots at
	 * that value.
	 */
	public static int[] getRecentColor(PLActivity activity)
	{
		PLFile file = activity.getCacheDir();
		String dirPath = file.getPath();
		dirPath += "/recent_color.dat";
		PLFile recentFile = new PLFile(dirPath);
		
		int[] recent_colors = new int[6];
		Arrays.fill(recent_colors, 0x135780);
		if(recentFile.exists() == false)
		{
			return recent_colors;
		}
		PLFileInputStream inputStream = null;
		try
		{
			inputStream = new PLFileInputStream(recentFile);
		}
		catch(FileNotFoundException e)
		{
			return recent_colors;
		}
		
		int f_len = (int)recentFile.length();
		// This length check only runs when Java assertions are enabled, so a file of a different
		// size is still read up to its first short record.
		assert(f_len == 8 * 6);
		
		byte[] buf8 = new byte[8];
		int read_len = 0;
		
		// Records are fixed at 8 bytes, matching the zero-padded width that saveRecentColor
		// writes.
		for(int i = 0;i < 6;i++)
		{			
			try
			{
				read_len = inputStream.read(buf8);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			if(read_len != 8)
			{
				break;
			}
			// The record is decoded with the platform default charset, which is enough because
			// saveRecentColor writes only ASCII hex digits.
			String str = new String(buf8);
			recent_colors[i] = getColorFromHex(str);
		}
		try
		{
			inputStream.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return recent_colors;
	}
	


	/**
	 * Parses an AARRGGBB hex string into a colour int. For example, "ff00ff00" gives alpha 255,
	 * red 0, green 255 and blue 0. Any other length returns 0, and a non-hex character makes
	 * Integer.valueOf throw NumberFormatException, which reaches the caller.
	 */
	private static int getColorFromHex(String str)
	{
		if(str.length() == 8)
		{
			String alphaStr = str.substring(0, 2);
			int alpha = Integer.valueOf(alphaStr, 16);
			
			int r = Integer.valueOf(str.substring(2, 4), 16);
			int g = Integer.valueOf(str.substring(4, 6), 16);
			int b = Integer.valueOf(str.substring(6, 8), 16);
			
			return Color.argb(alpha, r, g, b);
		}
		return 0;
	}


	/**
	 * Writes each colour in order as 8 lowercase hex characters to recent_color.dat in the cache
	 * directory, creating the file first if needed. If the file cannot be created or opened,
	 * nothing is written.
	 */
	public static void saveRecentColor(int[] rcolors, PLActivity activity)
	{
		PLFile file = activity.getCacheDir();
		String dirPath = file.getPath();
		dirPath += "/recent_color.dat";
		PLFile recentFile = new PLFile(dirPath);
		if(recentFile.exists() == false)
		{
			try
			{
				recentFile.createNewFile();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
		
		PLFileOutputStream outputStream = null;
		try
		{
			outputStream = new PLFileOutputStream(recentFile);
		}
		catch(FileNotFoundException e)
		{
			return;
		}
		
		try
		{
			for(int i = 0;i < rcolors.length;i++)
			{
				// Integer.toHexString drops leading zeros. For example, 0xff123456 gives
				// "ff123456", but 0x00abcdef gives only "abcdef", which is why shorter strings are
				// padded below.
				String str = Integer.toHexString(rcolors[i]);
				byte[] buf = str.getBytes();
				if(buf.length > 8)
				{
					byte[] buf8 = new byte[9];
					for(int j = 0;j < 9;j++)
					{
						buf8[j] = buf[buf.length - 8 + j]; 
					}
					outputStream.write(buf8);
				}
				else if(buf.length < 8)
				{
					// 작으면 그만큼 0으로 채우자
					byte[] l_buf = new byte[8 - buf.length];
					// Padding with '0' characters (0x30) keeps each record exactly 8 bytes, so
					// getRecentColor's fixed 8-byte reads stay aligned. For example, "abcdef"
					// becomes "00abcdef".
					Arrays.fill(l_buf, (byte)0x30);
					outputStream.write(l_buf);
					outputStream.write(buf);
				}
				else
				{
					outputStream.write(buf);
				}				
			}
			outputStream.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Configures the four tabs from string ids, where 0 means the tab is hidden and its mViews
	 * slot is cleared. It counts the visible tabs and picks text colour and backgrounds by that
	 * count: a lone tab gets the single style, and otherwise the first visible tab gets the left
	 * shape, the last gets the right shape and any between get the centre shape.
	 */
	private void setTopTab(int res_id0, int res_id1, int res_id2, int res_id3)
	{
		int cnt = 0;
		if(res_id0 == 0)
		{
			mViews[0] = null;
			mPanelHeadItem0.setVisibility(View.GONE);
		}
		else
		{
			mRes_id0 = res_id0;
			mPanelHeadItem0.setText(res_id0);
			mPanelHeadItem0.setVisibility(View.VISIBLE);
			cnt++;
		}
		if(res_id1 == 0)
		{
			mViews[1] = null;
			mPanelHeadItem1.setVisibility(View.GONE);
		}
		else
		{
			mRes_id1 = res_id1;
			mPanelHeadItem1.setText(res_id1);
			mPanelHeadItem1.setVisibility(View.VISIBLE);
			cnt++;
		}
		if(res_id2 == 0)
		{
			mViews[2] = null;
			mPanelHeadItem2.setVisibility(View.GONE);
		}
		else
		{
			mRes_id2 = res_id2;
			mPanelHeadItem2.setText(res_id2);
			mPanelHeadItem2.setVisibility(View.VISIBLE);
			cnt++;
		}
		if(res_id3 == 0)
		{
			mViews[3] = null;
			mPanelHeadItem3.setVisibility(View.GONE);
		}
		else
		{
			mRes_id3 = res_id3;
			mPanelHeadItem3.setText(res_id3);
			mPanelHeadItem3.setVisibility(View.VISIBLE);
			cnt++;
		}
		mHeadCount = cnt;
		
		final Resources resources = mActivity.getResources();
		if(mHeadCount == 1)
		{
			// With only one tab there is nothing to switch between, so a fixed text colour
			// replaces the checked/unchecked selector.
			mPanelHeadItem0.setTextColor(-1511951);
			mPanelHeadItem1.setTextColor(-1511951);
			mPanelHeadItem2.setTextColor(-1511951);
			mPanelHeadItem3.setTextColor(-1511951);
		}
		else
		{
			final ColorStateList csl = resources.getColorStateList(CMR.color.panel_tab_color_selector);
			mPanelHeadItem0.setTextColor(csl);
			mPanelHeadItem1.setTextColor(csl);
			mPanelHeadItem2.setTextColor(csl);
			mPanelHeadItem3.setTextColor(csl);
		}
		int[] temp_arr = new int[4];
		temp_arr[0] = res_id0;
		temp_arr[1] = res_id1;
		temp_arr[2] = res_id2;
		temp_arr[3] = res_id3;
		
		int temp_index;
		int dr_id;
		switch(mHeadCount)
		{
		case 1:
			mPanelHeadItem0.setBackgroundResource(CMR.drawable.panel_tab_single);
			mPanelHeadItem1.setBackgroundResource(CMR.drawable.panel_tab_single);
			mPanelHeadItem2.setBackgroundResource(CMR.drawable.panel_tab_single);
			mPanelHeadItem3.setBackgroundResource(CMR.drawable.panel_tab_single);
			break;
		// Two visible tabs. For example, a line panel passes (format, style, 0, 0), so item 0 gets
		// the left background and item 1 the right.
		case 2:
			temp_index = 0;
			
			for(int i = 0;i < 4;i++)
			{
				if(temp_arr[i] != 0)
				{
					if(temp_index == 0)
					{
						dr_id = CMR.drawable.panel_tab_left_selector;
					}
					else
					{
						dr_id = CMR.drawable.panel_tab_right_selector;
					}
					temp_index++;
					switch(i)
					{
					case 0:
						mPanelHeadItem0.setBackgroundResource(dr_id);
						break;
					case 1:
						mPanelHeadItem1.setBackgroundResource(dr_id);
						break;
					case 2:
						mPanelHeadItem2.setBackgroundResource(dr_id);
						break;
					case 3:
						mPanelHeadItem3.setBackgroundResource(dr_id);
						break;
					}
				}
			}
			break;
		// Three visible tabs, taken in slot order and skipping hidden ones. For example, ids (a,
		// 0, b, c) give item 0 left, item 2 centre and item 3 right.
		case 3:
			temp_index = 0;
			
			for(int i = 0;i < 4;i++)
			{
				if(temp_arr[i] != 0)
				{
					if(temp_index == 0)
					{
						dr_id = CMR.drawable.panel_tab_left_selector;
					}
					else if(temp_index == 1)
					{
						dr_id = CMR.drawable.panel_tab_center_selector;
					}
					else
					{
						dr_id = CMR.drawable.panel_tab_right_selector;
					}
					temp_index++;
					switch(i)
					{
					case 0:
						mPanelHeadItem0.setBackgroundResource(dr_id);
						break;
					case 1:
						mPanelHeadItem1.setBackgroundResource(dr_id);
						break;
					case 2:
						mPanelHeadItem2.setBackgroundResource(dr_id);
						break;
					case 3:
						mPanelHeadItem3.setBackgroundResource(dr_id);
						break;
					}
				}
			}
			break;
		case 4:
			mPanelHeadItem0.setBackgroundResource(CMR.drawable.panel_tab_left_selector);
			mPanelHeadItem1.setBackgroundResource(CMR.drawable.panel_tab_center_selector);
			mPanelHeadItem2.setBackgroundResource(CMR.drawable.panel_tab_center_selector);
			mPanelHeadItem3.setBackgroundResource(CMR.drawable.panel_tab_right_selector);
			break;
		}
		// setPadding takes raw pixels, so this padding does not scale with screen density.
		mPanelHeadItem0.setPadding(5, 0, 5, 2);
		mPanelHeadItem1.setPadding(5, 0, 5, 2);
		mPanelHeadItem2.setPadding(5, 0, 5, 2);
		mPanelHeadItem3.setPadding(5, 0, 5, 2);

		// The check needs the new labels and mHeadCount in place, so it must run after both are
		// set above.
		checkTextTruncation();
	}
	
	public void cmdUI()
	{
		
	}
	
	
	/**
	 * Resets all tabs to 14.67 dip and estimates each tab's width as (screen width − 10 × count) /
	 * count − 2. For example, a 720 px screen with 4 tabs gives 168 px. If any measured label is
	 * at least that wide, all four tabs drop to 14 dip so they stay uniform.
	 */
	private void checkTextTruncation()
	{
		mPanelHeadItem0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		mPanelHeadItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		mPanelHeadItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		mPanelHeadItem3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		
		int width = ((mActivity.getScreenView().getWidth() - (mHeadCount * 10)) / mHeadCount) - 2;
		boolean bSmall = false;
		// Only tabs whose mViews slot holds a view are measured. setTopTab runs before showPanel
		// fills the chosen slot, so on a fresh panel kind some visible labels may not be checked.
		if(mViews[0] != null && bSmall == false)
		{
			if(mPanelHeadItem0.getPaint().measureText(mPanelHeadItem0.getText().toString()) >= width)
			{
				bSmall = true;
			}
		}
		if(mViews[1] != null && bSmall == false)
		{
			if(mPanelHeadItem1.getPaint().measureText(mPanelHeadItem1.getText().toString()) >= width)
			{
				bSmall = true;
			}
		}
		if(mViews[2] != null && bSmall == false)
		{
			if(mPanelHeadItem2.getPaint().measureText(mPanelHeadItem2.getText().toString()) >= width)
			{
				bSmall = true;
			}
		}
		if(mViews[3] != null && bSmall == false)
		{
			if(mPanelHeadItem3.getPaint().measureText(mPanelHeadItem3.getText().toString()) >= width)
			{
				bSmall = true;
			}
		}
		if(bSmall)
		{
			mPanelHeadItem0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			mPanelHeadItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			mPanelHeadItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			mPanelHeadItem3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		}
	}


	/**
	 * Reloads the remembered tab labels in the new language and repeats the truncation check if
	 * the action bar's panel is showing. It then forwards the change to each content panel in the
	 * list below that has been created.
	 */
	@Override
    public void onLocaleChanged()
    {
        if(mRes_id0 != 0 && mPanelHeadItem0 != null)
        {
            mPanelHeadItem0.setText(mRes_id0);
        }
        if(mRes_id1 != 0 && mPanelHeadItem3 != null)
        {
            mPanelHeadItem1.setText(mRes_id1);
        }
        if(mRes_id2 != 0 && mPanelHeadItem3 != null)
        {
            mPanelHeadItem2.setText(mRes_id2);
        }
        if(mRes_id3 != 0 && mPanelHeadItem3 != null)
        {
            mPanelHeadItem3.setText(mRes_id3);
        }
        
        // Pad and phone layouts keep different panel objects on the action bar, so the visibility
        // check has to ask the matching one.
        if(MyApplication.getIsPad())
        {
            if(mActivity.mMainActionBar.getPanelMainPad() != null && mActivity.mMainActionBar.getPanelMainPad().isShown())
            {
                checkTextTruncation();
            }
            
        }
        else
        {
            if(mActivity.mMainActionBar.getPanelMainPhone() != null && mActivity.mMainActionBar.getPanelMainPhone().isShown())
            {
                checkTextTruncation();
            }
        }
        
        if(mTextFont != null)
        {
            mTextFont.onLocaleChanged();
        }
        if(mTextPara != null)
        {
            mTextPara.onLocaleChanged();
        }
        if(mTextStyle != null)
        {
            mTextStyle.onLocaleChanged();
        }
        if(mImageFormat != null)
        {
            mImageFormat.onLocaleChanged();
        }
        if(mChartType != null)
        {
            mChartType.onLocaleChanged();
        }
        if(mChartLayout != null)
        {
            mChartLayout.onLocaleChanged();
        }
        if(mChartFormat != null)
        {
            mChartFormat.onLocaleChanged();
        }
        if(mChartStyle != null)
        {
            mChartStyle.onLocaleChanged();
        }
        if(mShapeFont != null)
        {
            mShapeFont.onLocaleChanged();
        }
        if(mShapePara != null)
        {
            mShapePara.onLocaleChanged();
        }
        if(mShapeFormat != null)
        {
            mShapeFormat.onLocaleChanged();
        }
        if(mShapeStyle != null)
        {
            mShapeStyle.onLocaleChanged();
        }
        if(mTableFormat != null)
        {
            mTableFormat.onLocaleChanged();
        }
        if(mTableStyle != null)
        {
            mTableStyle.onLocaleChanged();
        }
        if(mGroupArrange != null)
        {
            mGroupArrange.onLocaleChanged();
        }
        if(mMultiArrange != null)
        {
            mMultiArrange.onLocaleChanged();
        }
        if(mLineFormat != null)
        {
            mLineFormat.onLocaleChanged();
        }
        if(mLineStyle != null)
        {
            mLineStyle.onLocaleChanged();
        }
        if(mCellAlign != null)
        {
            mCellAlign.onLocaleChanged();
        }
    }
	
	public void RequestPanelResourceReady()
	{
		
	}
	
	/**
	 * Returns null until the cell number tab has been opened at least once.
	 */
	public EditPanelCellNumber getCellNumber()
	{
		return mCellNumber;
	}
	
	/**
	 * Forwards only to the shared text font panel, and only once it exists.
	 */
	public void hideComponent(boolean isDisableHighlight)
	{
		if(mTextFont != null)
		{
			mTextFont.hideComponent(isDisableHighlight);
		}
	}
	
	/**
	 * Makes the first tab focusable, but moves focus to it only before any tab has been selected.
	 * After that, the selected tab keeps focus.
	 */
	public void requestFocus()
	{
		mPanelHeadItem0.setFocusable(true);
		if(mHeadIndex == -1)
		{
			mPanelHeadItem0.requestFocus();
		}
	}

	/**
	 * Focus-driven counterpart of the touch listener. It resolves and creates the content view for
	 * this tab under the current mType with the same per-kind mapping, refreshes it, and calls
	 * selectHead only when the tab differs from mHeadIndex.
	 */
	private void moveRadiobutton(int index)
	{

		switch(index)
		{
			case 0:
			{
				switch(mType)
				{
					case EDIT_PANEL_TYPE_WORDTEXT:
					case EDIT_PANEL_TYPE_CELL:
						if(mTextFont == null)
						{
							mTextFont = new EditPanelTextFont(mActivity, mCmd, mType);
						}
						mViews[index] = mTextFont;
						break;
					case EDIT_PANEL_TYPE_IMAGE:
						if(mImageFormat == null)
						{
							mImageFormat = new EditPanelImageFormat(mActivity, mCmd);
						}
						mViews[index] = mImageFormat;
						break;
					case EDIT_PANEL_TYPE_SHAPE:
						if(mShapeFont == null)
						{
							mShapeFont = new EditPanelTextFont(mActivity, mCmd, mType);
						}
						mViews[index] = mShapeFont;
						break;
					case EDIT_PANEL_TYPE_GROUP:
						if(mGroupArrange == null)
						{
							mGroupArrange = new EditPanelGroupArrange(mActivity, mCmd);
						}
						mViews[index] = mGroupArrange;
						break;
					case EDIT_PANEL_TYPE_LINE:
						if(mLineFormat == null)
						{
							mLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
						}
						mViews[index] = mLineFormat;
						break;
					case EDIT_PANEL_TYPE_FREE_FORM_LINE:
						if(mFreeFormLineFormat == null)
						{
							mFreeFormLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
						}
						mViews[index] = mFreeFormLineFormat;
						break;
					case EDIT_PANEL_TYPE_CHART:
						if(mChartType == null)
						{
							mChartType = new EditPanelChartChart(mActivity);
						}
						mViews[index] = mChartType;
						break;
					case EDIT_PANEL_TYPE_TABLE:
						if(mTableStyle == null)
						{
							mTableStyle = new EditPanelTableStyle(mActivity, mCmd);
						}
						mViews[index] = mTableStyle;
						break;
					case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
						if(mTableFont == null)
						{
							mTableFont = new EditPanelTextFont(mActivity, mCmd, mType);
						}
						mViews[index] = mTableFont;
						break;
					case EDIT_PANEL_TYPE_MULTI:
						if(mMultiArrange == null)
						{
							mMultiArrange = new EditPanelMultiArrange(mActivity, mCmd);
						}
						mViews[index] = mMultiArrange;
						break;
				}
				break;
			}
			case 1:
			{
				switch(mType)
				{
					case EDIT_PANEL_TYPE_WORDTEXT:
						if(mTextPara == null)
						{
							mTextPara = new EditPanelTextPara(mActivity, mCmd);
						}
						mViews[index] = mTextPara;
						break;
					case EDIT_PANEL_TYPE_SHAPE:
						if(mShapePara == null)
						{
							mShapePara = new EditPanelTextPara(mActivity, mCmd);
						}
						mViews[index] = mShapePara;
						break;
					case EDIT_PANEL_TYPE_CELL:
						if(mCellAlign == null)
						{
							mCellAlign = new EditPanelCellAlign(mActivity);
						}
						mViews[index] = mCellAlign;
						break;
					case EDIT_PANEL_TYPE_LINE:
						if(mLineStyle == null)
						{
							mLineStyle = new EditPanelLineStyle(mActivity, mCmd);
						}
						mViews[index] = mLineStyle;
						break;
					case EDIT_PANEL_TYPE_FREE_FORM_LINE:
						if(mFreeFormLineStyle == null)
						{
							mFreeFormLineStyle = new EditPanelShapeStyle(mActivity, mCmd);
						}
						mViews[index] = mFreeFormLineStyle;
						break;
					case EDIT_PANEL_TYPE_CHART:
						if(mChartLayout == null)
						{
							mChartLayout = new EditPanelChartLayout(mActivity, mCmd);
						}
						mViews[index] = mChartLayout;
						break;
					case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
						if(mTablePara == null)
						{
							mTablePara = new EditPanelTextPara(mActivity, mCmd);
						}
						mViews[index] = mTablePara;
						break;
				}
				index = 1;
				break;
			}
			case 2:
			{
				switch(mType)
				{
					case EDIT_PANEL_TYPE_WORDTEXT:
						if(mTextStyle == null)
						{
							mTextStyle = new EditPanelTextStyle(mActivity, mCmd);
						}
						mViews[index] = mTextStyle;
						break;
					case EDIT_PANEL_TYPE_CELL:
						if(mCellNumber == null)
						{
							mCellNumber = new EditPanelCellNumber(mActivity);
						}
						mViews[index] = mCellNumber;
						break;
					case EDIT_PANEL_TYPE_SHAPE:
						if(mShapeFormat == null)
						{
							mShapeFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
						}
						mViews[index] = mShapeFormat;
						break;
					case EDIT_PANEL_TYPE_CHART:
						if(mChartFormat == null)
						{
							mChartFormat = new EditPanelChartFormat(mActivity, mCmd);
						}
						mViews[index] = mChartFormat;
						break;
					case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
						if(mTableCellFormat == null)
						{
							mTableCellFormat = new EditPanelTableFormat(mActivity, mCmd, false);
						}
						mViews[index] = mTableCellFormat;
						break;
				}
				break;
			}
			case 3:
			{
				switch(mType)
				{
					case EDIT_PANEL_TYPE_CELL:
						if(mTableFormat == null)
						{
							mTableFormat = new EditPanelTableFormat(mActivity, mCmd, false);
						}
						mViews[index] = mTableFormat;
						break;
					case EDIT_PANEL_TYPE_SHAPE:
						if(mShapeStyle == null)
						{
							mShapeStyle = new EditPanelShapeStyle(mActivity, mCmd);
						}
						mViews[index] = mShapeStyle;
						break;
					case EDIT_PANEL_TYPE_CHART:
						if(mChartStyle == null)
						{
							mChartStyle = new EditPanelChartStyle(mActivity);
						}
						mViews[index] = mChartStyle;
						break;
					case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
						if(mTableCellStyle == null)
						{
							mTableCellStyle = new EditPanelTableStyle(mActivity, mCmd);
						}
						mViews[index] = mTableCellStyle;
						break;				}
				break;
			}
		}
		
		// Refreshing before selecting means the view already reflects the current selection when
		// selectHead attaches it to the body.
		if(mViews[index] != null)
		{
			((EditPanelContentBase) mViews[index]).cmdUI();
		}
		if(mHeadIndex != index)
		{
			selectHead(index);
		}
	
	
	}
	
	
}

/*
 * Shows a tabbed property panel for the selected object, with up to four head tabs whose content
 * views depend on a panel type (word text, image, shape, cell, table, chart and so on). On phones
 * the constructor that takes an activity inflates the panel into the activity's own layout and
 * slides it in and out with translate animations. On pads, newInstance builds a dialog fragment
 * whose root view from onCreateView is made visible or gone. showPanel picks the head to open
 * (remembered per type in mStateSave), labels and styles the tabs through setTopTab, lazily
 * creates the content view and hands it to selectHead, which swaps the body; the head buttons'
 * touch, key and focus listeners reach selectHead through the same type-to-view mapping. Colour
 * picker and wheel button events are forwarded to the created content views, and a six-entry
 * recent colour list is kept in a cache file as fixed-width hex records.
 */
package com.privenex.polarisoffice4.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.panel.EditPanelCellAlign;
import com.privenex.polarisoffice4.panel.EditPanelCellNumber;
import com.privenex.polarisoffice4.panel.EditPanelChartChart;
import com.privenex.polarisoffice4.panel.EditPanelChartFormat;
import com.privenex.polarisoffice4.panel.EditPanelChartLayout;
import com.privenex.polarisoffice4.panel.EditPanelChartStyle;
import com.privenex.polarisoffice4.panel.EditPanelCommand;
import com.privenex.polarisoffice4.panel.EditPanelContentBase;
import com.privenex.polarisoffice4.panel.EditPanelGroupArrange;
import com.privenex.polarisoffice4.panel.EditPanelImageFormat;
import com.privenex.polarisoffice4.panel.EditPanelLineStyle;
import com.privenex.polarisoffice4.panel.EditPanelMultiArrange;
import com.privenex.polarisoffice4.panel.EditPanelShapeFormat;
import com.privenex.polarisoffice4.panel.EditPanelShapeStyle;
import com.privenex.polarisoffice4.panel.EditPanelTableFormat;
import com.privenex.polarisoffice4.panel.EditPanelTableStyle;
import com.privenex.polarisoffice4.panel.EditPanelTextFont;
import com.privenex.polarisoffice4.panel.EditPanelTextPara;
import com.privenex.polarisoffice4.panel.EditPanelTextStyle;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileInputStream;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Every method reads the static mActivity, so setBaseViewerActivity or newInstance must run before
 * any panel work; all instances share that one activity reference.
 */
public class UiPropertyEditFragment extends DialogFragment implements LocaleChangeListener, EvBaseE.EV_WHEEL_BUTTON_TYPE
{
	public static final String TAG = "PropertyEditFragment";

	// panel type
	public static final int EDIT_PANEL_TYPE_WORDTEXT = 1;
	public static final int EDIT_PANEL_TYPE_IMAGE = 2;
	public static final int EDIT_PANEL_TYPE_SHAPE = 3;
	public static final int EDIT_PANEL_TYPE_CELL  = 4;
	public static final int EDIT_PANEL_TYPE_TABLE = 5;
	public static final int EDIT_PANEL_TYPE_GROUP = 6;
	public static final int EDIT_PANEL_TYPE_LINE = 7;
	public static final int EDIT_PANEL_TYPE_FREE_FORM_LINE = 8;
	public static final int EDIT_PANEL_TYPE_CHART = 9;
	public static final int EDIT_PANEL_TYPE_TABLE_CELL_MARK = 10;
	public static final int EDIT_PANEL_TYPE_MULTI = 11;
	
	/**
	 * One more than the highest type value, so mStateSave can be indexed directly by type; slot 0
	 * is not used by showPanel, which rejects type 0.
	 */
	public static final int EDIT_PANEL_TYPE_COUNT = 12;
	/**
	 * Stays 0 until showPanel accepts a type with a valid content view; selectHead uses it as the
	 * key into mStateSave.
	 */
	int mType = 0;									// 현재 타입(Runtime) [ SheetConfiguration : 4.cell	 ,   WordConfiguration : 1.Wordtext    SlideConfiguration : 3.Shape		]
	
	public static boolean m_bIsPureImage = false;
	public static boolean m_bShowIndentUI = true;
	
	private TabHost mCategoryTabHost;					// Common Custom Preference Tab UI
	private boolean mScrollActionCameFromAnchor;		// Common Custom Preference Tab UI

	/**
	 * Measured on the first hidePanel call and used as the hide animation's travel distance from
	 * then on.
	 */
	int mPanelLayoutHeight = -1;			// 애니메이션을 위해 패널 레이아웃의 높이 값을 가지고 있음..

	/**
	 * Count of visible head tabs, set by setTopTab; it bounds D-pad right moves, chooses the
	 * single-tab styling and divides the screen width in checkTextTruncation.
	 */
	int mHeadCount = 0;
	/**
	 * -1 until selectHead first runs; refleshPanel and the re-selection checks compare against it.
	 */
	int mHeadIndex = -1;							// 선택된 Head 의 Index ( Runtime )

	/**
	 * Shared by every content view created here; showPanel and hidePanel call Reset on it.
	 */
	EditPanelCommand mCmd = null;					// Edit command

	/**
	 * Built lazily on the first phone showPanel and reused afterwards.
	 */
	TranslateAnimation mShowAnimation = null;		// 패널이 나타나는 애니메이션
	TranslateAnimation mHideAnimation = null;		// 패널이 사라지는 애니메이션
	
	FrameLayout mPanelBody = null;					// Panel Body ( Head 영역 밑의 컨텐츠 부분 )
	View mRootView = null;							// panel main root view
	/**
	 * Holds the head index last selected for each type; -1 means none. Only the activity-taking
	 * constructor fills it with -1, so an instance from newInstance starts with 0 for every type.
	 */
	int mStateSave[] = new int[EDIT_PANEL_TYPE_COUNT];	//type별 선택된 head저장

	/**
	 * Set visible when the show animation ends and gone when the hide animation starts.
	 */
	FrameLayout mPanelDummy = null;					// 애니메이션을 위한 더미 패널
	FrameLayout mPanelLayout = null;				// 패널 생성을 위한 레이아웃 ( 실제 + 더미 )
	LinearLayout mPanelRoot = null;					// 패널의 최 상위 레이아웃

	RadioGroup mPanelHead = null;					// 버튼 Array를 분리 한다
	RadioButton mPanelHeadItem0 = null;				// Panel Tab Head Item 버튼 0
	RadioButton mPanelHeadItem1 = null;				// Panel Tab Head Item 버튼 1
	RadioButton mPanelHeadItem2 = null;				// Panel Tab Head Item 버튼 2
	RadioButton mPanelHeadItem3 = null;				// Panel Tab Head Item 버튼 3
	/**
	 * Label string ids kept so onLocaleChanged can reload tab text in the new language; 0 means
	 * the tab was hidden.
	 */
	private int mRes_id0 = 0;
	private int mRes_id1 = 0;
	private int mRes_id2 = 0;
	private int mRes_id3 = 0;

	/**
	 * Panel type passed through the fragment arguments; 0 means open nothing.
	 */
	int mConfigurationXml = 0;			// item selected by configuration

	/**
	 * Each content view below is created on first use by showPanel, moveRadiobutton or the touch
	 * listener and then kept and reused, so its state survives switching between types.
	 */
	EditPanelTextFont mTextFont = null;						// word text 의 font 컨텐츠
	EditPanelTextPara mTextPara = null;						// word text 의 para 컨텐츠
	EditPanelTextStyle mTextStyle = null;					// word text 의 style 컨텐츠
	EditPanelImageFormat mImageFormat = null;				// image 의 format 컨텐츠
	EditPanelChartChart mChartType = null;					// chart 의 type 컨텐츠
	EditPanelChartLayout mChartLayout = null;				// chart 의 layout 컨텐츠
	EditPanelChartFormat mChartFormat = null;				// chart 의 format 컨텐츠
	EditPanelChartStyle mChartStyle = null;					// chart 의 style 컨텐츠

	EditPanelTextFont mShapeFont = null;					// shape 의 font 컨텐츠
	EditPanelTextPara mShapePara = null;					// shape 의 para 컨텐츠
	EditPanelShapeFormat mShapeFormat = null;				// shape 의 format 컨텐츠
	EditPanelShapeStyle mShapeStyle = null;					// shape 의 style 컨텐츠

	EditPanelCellAlign mCellAlign = null;					// Cell align
	EditPanelCellNumber mCellNumber = null;					// Cell number

	EditPanelTextFont mTableFont = null;					// table의 글꼴
	EditPanelTextPara mTablePara = null;					// table의 문단 정렬 ( Table Cell mark )
	EditPanelTableFormat mTableCellFormat = null;			// table의 셀 format ( Table Cell mark )
	EditPanelTableStyle mTableCellStyle = null;				// table의 셀 style ( Table Cell mark )
	EditPanelTableFormat mTableFormat = null;				// table format
	EditPanelTableStyle mTableStyle = null;					// table style

	EditPanelGroupArrange mGroupArrange = null;				// arrange( Group )
	EditPanelMultiArrange mMultiArrange = null;				// arrange ( Multi Selection )

	EditPanelShapeFormat mLineFormat = null;				// line fill color
	EditPanelLineStyle mLineStyle = null;					// line arrow

	EditPanelShapeFormat mFreeFormLineFormat = null;		// Free form line Format
	EditPanelShapeStyle mFreeFormLineStyle = null;			// Free form line style
	
	/**
	 * Static, so the last activity set here is used by every instance, including by the listeners
	 * created in initPanel.
	 */
	public static EvBaseViewerActivity mActivity = null;					// Base Activity

	/**
	 * One slot per head tab holding the content view for the current type; setTopTab clears slots
	 * of hidden tabs, and selectHead adds the slot's view to the body.
	 */
	View[] mViews = new View[4];							// panel head item count perspanel

	/**
	 * Locale and font scale seen at activity creation, compared in onConfigurationChanged.
	 */
	private Locale m_oLocaleType = null;
	private float fontScale = 1.0f;
	
	/**
	 * 기본 생성자
	 */
	public UiPropertyEditFragment()
	{
	}

	/**
	 * Phone path: the panel lives inside the activity's own layout instead of a dialog window, so
	 * no fragment transaction is needed.
	 */
	public UiPropertyEditFragment(EvBaseViewerActivity baseActivity)
	{
		// Must come first because EditPanelCommand is built from the static mActivity.
		setBaseViewerActivity(baseActivity);

		mCmd = new EditPanelCommand(mActivity);
		// Marks every type as having no remembered head, so showPanel falls back to each type's
		// default head.
		Arrays.fill(mStateSave, -1);
		mPanelLayout = (FrameLayout)baseActivity.findViewById(CMR.id.edit_panel_main);
		// Inflates into the edit_panel_main container so mPanelLayout becomes the visible/gone
		// switch used by isShown, showPanel and hidePanel.
		baseActivity.getLayoutInflater().inflate(CMR.layout.panel_edit_main, mPanelLayout);
		LinearLayout docViewLayoutParent = (LinearLayout)baseActivity.findViewById(CMR.id.docViewLayoutParent);
		// The dummy panel sits in the document view's parent layout, not inside mPanelLayout.
		mPanelDummy = (FrameLayout)docViewLayoutParent.findViewById(CMR.id.edit_panel_main_dummy);
		mPanelRoot = (LinearLayout)mPanelLayout.findViewById(CMR.id.panel_main_root);

		// mPanelRoot must be set before this call, since initPanel looks up the head and body
		// under it.
		initPanel();
		// Hidden until showPanel makes it visible.
		mPanelLayout.setVisibility(View.GONE);
	}

	/**
	 * Pad path: the configuration travels in the arguments and is opened by onActivityCreated once
	 * the dialog exists.
	 */
	public static UiPropertyEditFragment newInstance(int configuration, EvBaseViewerActivity baseActivity)
	{
		Bundle arguments = new Bundle();
		arguments.putInt("configuration", configuration);
		UiPropertyEditFragment fragement = new UiPropertyEditFragment();
		fragement.setArguments( arguments );
		// Sets the static activity before the fragment is attached, because onActivityCreated and
		// onCreateView need it.
		UiPropertyEditFragment.mActivity = baseActivity;
		return fragement;
	}

	/**
	 * 생성 초기화 작업
	 * @param savedInstanceState Bundle Data
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Requested before super.onActivityCreated, which sets the dialog's content view; window
		// features must be requested before that.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onActivityCreated(savedInstanceState);

		// Baseline values so onConfigurationChanged can tell whether the locale actually changed.
		m_oLocaleType = getResources().getConfiguration().locale;
		fontScale = getResources().getConfiguration().fontScale;

		/* 길이 설정 */
		Dialog dialg = getDialog();
		// A transparent window background lets only the panel layout's own drawables show.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialg.setCanceledOnTouchOutside( true );
		// Clearing the dim flag leaves the document behind the dialog undimmed.
		dialg.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
		// The panel is anchored at the top-right corner of the screen.
		dialg.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
		dialg.getWindow().getAttributes().width = getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width);
		// Height is the dimension value plus 100 pixels.
		dialg.getWindow().getAttributes().height = getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height) + 100;
		// Places the dialog 2 pixels below the main action bar.
		dialg.getWindow().getAttributes().y = mActivity.getMainActionBar().getHeight() + 2;

		mConfigurationXml = getArguments().getInt("configuration");
		// The no-argument constructor leaves mCmd null, so the command object is built here for
		// this path.
		mCmd = new EditPanelCommand(mActivity);
		// Opens the requested panel once and resets the value so it is not reopened from it.
		if (mConfigurationXml != 0) {
			showPanel(mConfigurationXml);
			mConfigurationXml = 0;
		}
	}

	/**
	 * View 생성 작업
	 * @param inflater LayoutInflater
	 * @param container ViewGroup
	 * @param savedInstanceState Bundle Data
	 * @return Customized Prferenced Activity View
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated without a parent; the dialog frame supplies the layout, and the view stays gone
		// until showPanel makes it visible.
		mRootView = getActivity().getLayoutInflater().inflate(CMR.layout.panel_edit_main, null);
		mPanelRoot = (LinearLayout)mRootView.findViewById(CMR.id.panel_main_root);

		// Wires the head buttons and body before the view is returned.
		initPanel();
		mRootView.setVisibility(View.GONE);
		return mRootView;
	}

	/**
	 * panel초기화작업
	 */
	private void initPanel()
	{
		// panel tab head 설정
		mPanelHead = (RadioGroup)mPanelRoot.findViewById(CMR.id.panel_main_head);
		// Layout ids item1 to item4 map to fields 0 to 3, the same mapping the listeners below use
		// to turn a view id into an index.
		mPanelHeadItem0 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item1);
		mPanelHeadItem1 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item2);
		mPanelHeadItem2 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item3);
		mPanelHeadItem3 = (RadioButton)mPanelHead.findViewById(CMR.id.panel_head_item4);

		mPanelHeadItem0.setFocusable(true);
		mPanelHeadItem1.setFocusable(true);
		mPanelHeadItem2.setFocusable(true);
		mPanelHeadItem3.setFocusable(true);
		
		// Chooses the text shadow colour: checked tabs get the checked colour, but with a single
		// tab every state uses the unchecked colour so the lone tab does not look selected.
		OnCheckedChangeListener checkedListener = new OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked && mHeadCount !=1)
				{
					// Common Customi Change Impact Black Panel
					buttonView.setShadowLayer(0.5f, 0, mActivity.getResources().getInteger(CMR.integer.po_shadow_dy_edit_panel_main), mActivity.getResources().getColor(CMR.color.po_edit_panel_main_checked_shadow_color));
				}
				else
					buttonView.setShadowLayer(0.5f, 0, mActivity.getResources().getInteger(CMR.integer.po_shadow_dy_edit_panel_main), mActivity.getResources().getColor(CMR.color.po_edit_panel_main_unchecked_shadow_color));
			}
		};
		mPanelHeadItem0.setOnCheckedChangeListener(checkedListener);
		mPanelHeadItem1.setOnCheckedChangeListener(checkedListener);
		mPanelHeadItem2.setOnCheckedChangeListener(checkedListener);
		mPanelHeadItem3.setOnCheckedChangeListener(checkedListener);

		// Handles D-pad moves along the head row; on ACTION_DOWN it consumes unknown ids, UP, LEFT
		// and RIGHT, and lets every other key and every ACTION_UP pass through.
		OnKeyListener keyListener = new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean result = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					int index = -1;
					int id = v.getId();
					if (id == CMR.id.panel_head_item1)
						index = 0;
					else if (id == CMR.id.panel_head_item2)
						index = 1;
					else if (id == CMR.id.panel_head_item3)
						index = 2;
					else if (id == CMR.id.panel_head_item4)
						index = 3;
					// A view that is not one of the four head buttons has its key consumed with no
					// action.
					if (index == -1) {
						result = true;
						return result;
					}

					switch (keyCode)
					{
					case KeyEvent.KEYCODE_DPAD_UP:
						// UP is swallowed so focus cannot leave the head row upward.
						return result = true;

					case KeyEvent.KEYCODE_DPAD_LEFT:
						// LEFT stops at the first tab; at index 0 the key is still consumed.
						if (index > 0) {
							moveRadiobutton(--index);
						}
						return result = true;

					case KeyEvent.KEYCODE_DPAD_RIGHT:
						// RIGHT stops at the last visible tab: with two tabs, index 1 gives 2 > 2
						// false, so nothing moves but the key is consumed.
						if (mHeadCount > (index + 1)) {
							moveRadiobutton(++index);
						}
						return result = true;
					}
				}
				return result;
			}
		};
		mPanelHeadItem0.setOnKeyListener(keyListener);
		mPanelHeadItem1.setOnKeyListener(keyListener);
		mPanelHeadItem2.setOnKeyListener(keyListener);
		mPanelHeadItem3.setOnKeyListener(keyListener);

		// Gaining focus selects that tab's content through moveRadiobutton, so moving focus with
		// the D-pad switches the body as it goes.
		OnFocusChangeListener focusListener = new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus) {
					v.clearFocus();
				}
				else {
					int index = -1;
					int id = v.getId();
					if (id == CMR.id.panel_head_item1)
						index = 0;
					else if (id == CMR.id.panel_head_item2)
						index = 1;
					else if (id == CMR.id.panel_head_item3)
						index = 2;
					else if (id == CMR.id.panel_head_item4)
						index = 3;
					if (index == -1)
						return;
					moveRadiobutton(index);
				}
			}
		};
		mPanelHeadItem0.setOnFocusChangeListener(focusListener);
		mPanelHeadItem1.setOnFocusChangeListener(focusListener);
		mPanelHeadItem2.setOnFocusChangeListener(focusListener);
		mPanelHeadItem3.setOnFocusChangeListener(focusListener);
		
		
		// On ACTION_DOWN this repeats the moveRadiobutton mapping inline and consumes the event;
		// the tab is checked by selectHead through setChecked rather than by the button's own
		// click.
		OnTouchListener touchListener = new OnTouchListener()
		{

			public boolean onTouch(View v, MotionEvent event)
			{
				boolean result = false;
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					int index = -1;
					int id = v.getId();
					if (id == CMR.id.panel_head_item1)
						index = 0;
					else if (id == CMR.id.panel_head_item2)
						index = 1;
					else if (id == CMR.id.panel_head_item3)
						index = 2;
					else if (id == CMR.id.panel_head_item4)
						index = 3;
					if (index == -1)
						return result = true;

					// Picks the content view for the touched head and current type; this mapping
					// is repeated in moveRadiobutton and showPanel, and all three must stay in
					// step when a tab changes.
					switch(index)
					{
					// Word text and cell share mTextFont for head 0, so font changes made in one
					// show up in the other.
					case 0:
						switch (mType)
						{
							case EDIT_PANEL_TYPE_WORDTEXT:
							case EDIT_PANEL_TYPE_CELL:
								if (mTextFont == null)
									mTextFont = new EditPanelTextFont(mActivity, mCmd, mType);
								mViews[index] = mTextFont;
								break;
								
							case EDIT_PANEL_TYPE_IMAGE:
								if (mImageFormat == null)
									mImageFormat = new EditPanelImageFormat(mActivity, mCmd);
								mViews[index] = mImageFormat;
								break;
								
							case EDIT_PANEL_TYPE_SHAPE:
								if (mShapeFont == null)
									mShapeFont = new EditPanelTextFont(mActivity, mCmd, mType);
								mViews[index] = mShapeFont;
								break;
								
							case EDIT_PANEL_TYPE_TABLE:
								if (mTableStyle == null)
									mTableStyle = new EditPanelTableStyle(mActivity, mCmd);
								mViews[index] = mTableStyle;
								break;
								
							case EDIT_PANEL_TYPE_GROUP:
								if (mGroupArrange == null)
									mGroupArrange = new EditPanelGroupArrange(mActivity, mCmd);
								mViews[index] = mGroupArrange;
								break;
								
							case EDIT_PANEL_TYPE_MULTI:
								if (mMultiArrange == null)
									mMultiArrange = new EditPanelMultiArrange(mActivity, mCmd);
								mViews[index] = mMultiArrange;
								break;
								
							case EDIT_PANEL_TYPE_LINE:
								if (mLineFormat == null)
									mLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
								mViews[index] = mLineFormat;
								break;
								
							case EDIT_PANEL_TYPE_FREE_FORM_LINE:
								if (mFreeFormLineFormat == null)
									mFreeFormLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
								mViews[index] = mFreeFormLineFormat;
								break;
	
							case EDIT_PANEL_TYPE_CHART:
								if (mChartType == null)
									mChartType = new EditPanelChartChart( mActivity );
								mViews[index] = mChartType;
								break;
								
							case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
								if (mTableFont == null)
									mTableFont = new EditPanelTextFont(mActivity, mCmd, mType);
								mViews[index] = mTableFont;
								break;
								
						}
						break;
						
					case 1:
						switch (mType)
						{
							case EDIT_PANEL_TYPE_WORDTEXT:
								if (mTextPara == null)
									mTextPara = new EditPanelTextPara(mActivity, mCmd);
								mViews[index] = mTextPara;
								break;
								
							case EDIT_PANEL_TYPE_CELL:
								if (mCellAlign == null)
									mCellAlign = new EditPanelCellAlign(mActivity);
								mViews[index] = mCellAlign;
								break;
								
							case EDIT_PANEL_TYPE_SHAPE:
								if (mShapePara == null)
									mShapePara = new EditPanelTextPara(mActivity, mCmd);
								mViews[index] = mShapePara;
								break;
								
							case EDIT_PANEL_TYPE_LINE:
								if (mLineStyle == null)
									mLineStyle = new EditPanelLineStyle(mActivity, mCmd);
								mViews[index] = mLineStyle;
								break;
								
							case EDIT_PANEL_TYPE_FREE_FORM_LINE:
								if (mFreeFormLineStyle == null)
									mFreeFormLineStyle = new EditPanelShapeStyle(mActivity, mCmd);
								mViews[index] = mFreeFormLineStyle;
								break;
								
							case EDIT_PANEL_TYPE_CHART:
								if (mChartLayout == null)
									mChartLayout = new EditPanelChartLayout(mActivity, mCmd);
								mViews[index] = mChartLayout;
								break;
								
							case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
								if (mTablePara == null)
									mTablePara = new EditPanelTextPara(mActivity, mCmd);
								mViews[index] = mTablePara;
								break;
								
						}
						index = 1;
						break;
						
					case 2:
						switch (mType)
						{
							case EDIT_PANEL_TYPE_WORDTEXT:
								if (mTextStyle == null)
									mTextStyle = new EditPanelTextStyle(mActivity, mCmd);
								mViews[index] = mTextStyle;
								break;
								
							case EDIT_PANEL_TYPE_CELL:
								if (mCellNumber == null)
									mCellNumber = new EditPanelCellNumber(mActivity);
								mViews[index] = mCellNumber;
								break;
								
							case EDIT_PANEL_TYPE_SHAPE:
								if (mShapeFormat == null)
									mShapeFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
								mViews[index] = mShapeFormat;
								break;
	
							case EDIT_PANEL_TYPE_CHART:
								if (mChartFormat == null)
									mChartFormat = new EditPanelChartFormat(mActivity, mCmd);
								mViews[index] = mChartFormat;
								break;
								
							case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
								if (mTableCellFormat == null)
									mTableCellFormat = new EditPanelTableFormat(mActivity, mCmd, false);
								mViews[index] = mTableCellFormat;
								break;
								
						}
						break;
						
					// For the cell type head 3 reuses EditPanelTableFormat; types with no case
					// here leave the slot as it was.
					case 3:
						switch (mType)
						{
							case EDIT_PANEL_TYPE_SHAPE:
								if (mShapeStyle == null)
									mShapeStyle = new EditPanelShapeStyle(mActivity, mCmd);
								mViews[index] = mShapeStyle;
								break;
								
							case EDIT_PANEL_TYPE_CELL:
								if (mTableFormat == null)
									mTableFormat = new EditPanelTableFormat(mActivity, mCmd, false);
								mViews[index] = mTableFormat;
								break;
								
							case EDIT_PANEL_TYPE_CHART:
								if (mChartStyle == null)
									mChartStyle = new EditPanelChartStyle(mActivity);
								mViews[index] = mChartStyle;
								break;
								
							case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
								if (mTableCellStyle == null)
									mTableCellStyle = new EditPanelTableStyle(mActivity, mCmd);
								mViews[index] = mTableCellStyle;
								break;
								
						}
						break;
					}

					// Refreshes the content from the current document state before it is shown.
					if(mViews[index] != null)
						((EditPanelContentBase)mViews[index]).cmdUI();


					// Touching the active tab only refreshes it; the body is not rebuilt.
					if (mHeadIndex == index) {    // 이전에 선택된 상태를 재 선택하는 경우는 처리를 하지 않음
						result = true;
						return result;
					}
					selectHead(index);

					result = true;
				}
				return result;
			}
		};
		mPanelHeadItem0.setOnTouchListener(touchListener);
		mPanelHeadItem1.setOnTouchListener(touchListener);
		mPanelHeadItem2.setOnTouchListener(touchListener);
		mPanelHeadItem3.setOnTouchListener(touchListener);
		
		mPanelBody = (FrameLayout) mPanelRoot.findViewById(CMR.id.panel_main_body);
	}

	//-----------------------------------------------------------------------
	// Common Custom Preference Tab UI start
	//-----------------------------------------------------------------------
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Only the font scale is recorded; no layout work follows from it here.
		if( fontScale != newConfig.fontScale ){
			fontScale = newConfig.fontScale;
		}

		// The first configuration seen just records the locale; a later, different locale triggers
		// onLocale.
		if( m_oLocaleType == null )
			m_oLocaleType = newConfig.locale;
		else if( !m_oLocaleType.equals(newConfig.locale) ){
			m_oLocaleType = newConfig.locale;
			onLocale();
		}
	}
	//-----------------------------------------------------------------------
	// Common Custom Preference Tab UI End
	//-----------------------------------------------------------------------


	private void onLocale()
	{
		// Resets the tab host, if one exists, to its first tab before clearing its tabs.
		if( mCategoryTabHost != null ){
			mCategoryTabHost.setCurrentTab(0);
			mCategoryTabHost.clearAllTabs();
		}

		getArguments().getInt("configuration");

		// Cleared here and not read anywhere else in this class.
		mStartFlag = false;
	}

	/**
	 * Used by the key and focus listeners; it does the same work as the touch listener but without
	 * an event to consume.
	 */
	private void moveRadiobutton(int index)
	{
		switch(index)
		{
		case 0:
			switch (mType)
			{
				case EDIT_PANEL_TYPE_WORDTEXT:
				case EDIT_PANEL_TYPE_CELL:
					if (mTextFont == null)
						mTextFont = new EditPanelTextFont(mActivity, mCmd, mType);
					mViews[index] = mTextFont;
					break;
					
				case EDIT_PANEL_TYPE_IMAGE:
					if (mImageFormat == null)
						mImageFormat = new EditPanelImageFormat(mActivity, mCmd);
					mViews[index] = mImageFormat;
					break;
					
				case EDIT_PANEL_TYPE_SHAPE:
					if (mShapeFont == null)
						mShapeFont = new EditPanelTextFont(mActivity, mCmd, mType);
					mViews[index] = mShapeFont;
					break;
					
				case EDIT_PANEL_TYPE_TABLE:
					if (mTableStyle == null)
						mTableStyle = new EditPanelTableStyle(mActivity, mCmd);
					mViews[index] = mTableStyle;
					break;
					
				case EDIT_PANEL_TYPE_GROUP:
					if (mGroupArrange == null)
						mGroupArrange = new EditPanelGroupArrange(mActivity, mCmd);
					mViews[index] = mGroupArrange;
					break;
					
				case EDIT_PANEL_TYPE_MULTI:
					if (mMultiArrange == null)
						mMultiArrange = new EditPanelMultiArrange(mActivity, mCmd);
					mViews[index] = mMultiArrange;
					break;
					
				case EDIT_PANEL_TYPE_LINE:
					if (mLineFormat == null)
						mLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
					mViews[index] = mLineFormat;
					break;
					
				case EDIT_PANEL_TYPE_FREE_FORM_LINE:
					if (mFreeFormLineFormat == null)
						mFreeFormLineFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
					mViews[index] = mFreeFormLineFormat;
					break;

				case EDIT_PANEL_TYPE_CHART:
					if (mChartType == null)
						mChartType = new EditPanelChartChart( mActivity );
					mViews[index] = mChartType;
					break;
					
				case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
					if (mTableFont == null)
						mTableFont = new EditPanelTextFont(mActivity, mCmd, mType);
					mViews[index] = mTableFont;
					break;
					
			}
			break;
			
		case 1:
			switch (mType)
			{
				case EDIT_PANEL_TYPE_WORDTEXT:
					if (mTextPara == null)
						mTextPara = new EditPanelTextPara(mActivity, mCmd);
					mViews[index] = mTextPara;
					break;
					
				case EDIT_PANEL_TYPE_CELL:
					if (mCellAlign == null)
						mCellAlign = new EditPanelCellAlign(mActivity);
					mViews[index] = mCellAlign;
					break;
					
				case EDIT_PANEL_TYPE_SHAPE:
					if (mShapePara == null)
						mShapePara = new EditPanelTextPara(mActivity, mCmd);
					mViews[index] = mShapePara;
					break;
					
				case EDIT_PANEL_TYPE_LINE:
					if (mLineStyle == null)
						mLineStyle = new EditPanelLineStyle(mActivity, mCmd);
					mViews[index] = mLineStyle;
					break;
					
				case EDIT_PANEL_TYPE_FREE_FORM_LINE:
					if (mFreeFormLineStyle == null)
						mFreeFormLineStyle = new EditPanelShapeStyle(mActivity, mCmd);
					mViews[index] = mFreeFormLineStyle;
					break;
					
				case EDIT_PANEL_TYPE_CHART:
					if (mChartLayout == null)
						mChartLayout = new EditPanelChartLayout(mActivity, mCmd);
					mViews[index] = mChartLayout;
					break;
					
				case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
					if (mTablePara == null)
						mTablePara = new EditPanelTextPara(mActivity, mCmd);
					mViews[index] = mTablePara;
					break;
					
			}
			index = 1;
			break;
			
		case 2:
			switch (mType)
			{
				case EDIT_PANEL_TYPE_WORDTEXT:
					if (mTextStyle == null)
						mTextStyle = new EditPanelTextStyle(mActivity, mCmd);
					mViews[index] = mTextStyle;
					break;
					
				case EDIT_PANEL_TYPE_CELL:
					if (mCellNumber == null)
						mCellNumber = new EditPanelCellNumber(mActivity);
					mViews[index] = mCellNumber;
					break;
					
				case EDIT_PANEL_TYPE_SHAPE:
					if (mShapeFormat == null)
						mShapeFormat = new EditPanelShapeFormat(mActivity, mCmd, mType);
					mViews[index] = mShapeFormat;
					break;

				case EDIT_PANEL_TYPE_CHART:
					if (mChartFormat == null)
						mChartFormat = new EditPanelChartFormat(mActivity, mCmd);
					mViews[index] = mChartFormat;
					break;
					
				case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
					if (mTableCellFormat == null)
						mTableCellFormat = new EditPanelTableFormat(mActivity, mCmd, false);
					mViews[index] = mTableCellFormat;
					break;
					
			}
			break;
			
		case 3:
			switch (mType)
			{
				case EDIT_PANEL_TYPE_SHAPE:
					if (mShapeStyle == null)
						mShapeStyle = new EditPanelShapeStyle(mActivity, mCmd);
					mViews[index] = mShapeStyle;
					break;
					
				case EDIT_PANEL_TYPE_CELL:
					if (mTableFormat == null)
						mTableFormat = new EditPanelTableFormat(mActivity, mCmd, false);
					mViews[index] = mTableFormat;
					break;
					
				case EDIT_PANEL_TYPE_CHART:
					if (mChartStyle == null)
						mChartStyle = new EditPanelChartStyle(mActivity);
					mViews[index] = mChartStyle;
					break;
					
				case EDIT_PANEL_TYPE_TABLE_CELL_MARK:
					if (mTableCellStyle == null)
						mTableCellStyle = new EditPanelTableStyle(mActivity, mCmd);
					mViews[index] = mTableCellStyle;
					break;
					
			}
			break;
		}

		// Refreshes content from the document before it is shown.
		if(mViews[index] != null)
			((EditPanelContentBase)mViews[index]).cmdUI();


		// Re-selecting the active head keeps the body as it is.
		if (mHeadIndex == index) {    // 이전에 선택된 상태를 재 선택하는 경우는 처리를 하지 않음
			return;
		}
		selectHead(index);
	}

	/**
	 * mPanelHeadItem0, mPanelHeaditem0 의 Index 값을 받아서 해당 tab을 활성화한다.
	 * @param index
	 */
	protected void selectHead(int index)
	{
		// set focus only
		switch(index)
		{
		// setChecked inside the RadioGroup unchecks the other buttons; focus is moved to the
		// chosen button so D-pad navigation starts from it, and requestFocusFromTouch also works
		// in touch mode.
		case 0:
			mPanelHeadItem0.setChecked(true);
			mPanelHeadItem1.clearFocus();
			mPanelHeadItem2.clearFocus();
			mPanelHeadItem3.clearFocus();
			mPanelHeadItem0.requestFocus();
			mPanelHeadItem0.requestFocusFromTouch();
			break;
		case 1:
			mPanelHeadItem1.setChecked(true);
			mPanelHeadItem0.clearFocus();
			mPanelHeadItem2.clearFocus();
			mPanelHeadItem3.clearFocus();
			mPanelHeadItem1.requestFocus();
			mPanelHeadItem1.requestFocusFromTouch();
			break;
		case 2:
			mPanelHeadItem2.setChecked(true);
			mPanelHeadItem1.clearFocus();
			mPanelHeadItem0.clearFocus();
			mPanelHeadItem3.clearFocus();
			mPanelHeadItem2.requestFocus();
			mPanelHeadItem2.requestFocusFromTouch();
			break;
		case 3:
			mPanelHeadItem3.setChecked(true);
			mPanelHeadItem1.clearFocus();
			mPanelHeadItem2.clearFocus();
			mPanelHeadItem0.clearFocus();
			mPanelHeadItem3.requestFocus();
			mPanelHeadItem3.requestFocusFromTouch();
			break;
		}
		
		// An index outside 0 to 3 matches no case above and returns here, before the body or
		// mStateSave is touched.
		if (index == -1 || index >= 4)
			return;
		
		// The body holds one content view at a time; the previous one is detached before the new
		// one is added.
		mPanelBody.removeAllViews();
		mPanelBody.addView(mViews[index]);

		// The cell number view has its adapter refreshed each time it is placed in the body.
		if(mViews[index] instanceof EditPanelCellNumber) {
			EditPanelCellNumber cn = (EditPanelCellNumber)mViews[index];
			cn.refreshAdapter();
		}

		mHeadIndex = index;
		// Keyed by mType, which showPanel sets before calling here, so the head is remembered for
		// the type being shown.
		mStateSave[mType] = mHeadIndex;	// type별 선택된 Head 저장         
	}

	/**
	 * Head별 컨텐츠를 설정 하고 확장 패널을 생성한다.
	 * @param type Type of headcontent view
	 */
	public void showPanel(int type)
	{	 
		// Types outside 1 to 11 are ignored and the panel stays as it is.
		if (type < 1 || type >= EDIT_PANEL_TYPE_COUNT)
			return;
		
		// Resets the shared command object before any content view's cmdUI reads it.
		mCmd.Reset();
		int head_index = 0;
		// With no remembered head, shape opens on head 2 and every other type on head 0.
		if (( mStateSave[type] ) == -1) {
			switch (type)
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
		}else {
			// Reopens the head the user last chose for this type.
			head_index = mStateSave[type];
		}

		// 활성상태인 head를 눌렀을때 분기 처리
		if (type == mType && mHeadIndex == head_index) {
			if(mViews[head_index] != null) {
				((EditPanelContentBase)mViews[head_index]).cmdUI();
				mViews[head_index].requestFocus();
				mViews[head_index].requestFocusFromTouch();
			}
		}else
		{
			switch (type)
			{
				/* top tab별 view를 설정 */
				case EDIT_PANEL_TYPE_WORDTEXT:			// word text
					// Each case labels the tabs first (a 0 id hides a tab and clears its slot),
					// then creates the view for the chosen head.
					setTopTab(CMR.string.dm_font, CMR.string.dm_paragraph, CMR.string.dm_toptab_style, 0);
					switch(head_index)
					{
					case 0:
						if (mTextFont == null)
							mTextFont = new EditPanelTextFont(mActivity, mCmd, type);
						mViews[head_index] = mTextFont;
						break;
					
					case 1:
						if (mTextPara == null)
							mTextPara = new EditPanelTextPara(mActivity, mCmd);
						mViews[head_index] = mTextPara;
						break;
						
					case 2:
						if (mTextStyle == null)
							mTextStyle = new EditPanelTextStyle(mActivity, mCmd);
						mViews[head_index] = mTextStyle;
						break;
						
					}
					break;
					
				case EDIT_PANEL_TYPE_IMAGE:			// image
					setTopTab(CMR.string.dm_format, 0, 0, 0);
					switch(head_index)
					{
						case 0:
							if (mImageFormat == null)
								mImageFormat = new EditPanelImageFormat(mActivity, mCmd);
							mViews[head_index] = mImageFormat;
							break;
					}
					break;
	
				case EDIT_PANEL_TYPE_SHAPE:			// shape
					setTopTab(CMR.string.dm_font, CMR.string.dm_paragraph, CMR.string.dm_format, CMR.string.dm_toptab_style);
					switch(head_index)
					{
						case 0:
							if (mShapeFont == null)
								mShapeFont = new EditPanelTextFont(mActivity, mCmd, type);
							mViews[head_index] = mShapeFont;
							break;
						
						case 1:
							if (mShapePara == null)
								mShapePara = new EditPanelTextPara(mActivity, mCmd);
							mViews[head_index] = mShapePara;
							break;
							
						case 2:
							if (mShapeFormat == null)
								mShapeFormat = new EditPanelShapeFormat(mActivity, mCmd, type);
							mViews[head_index] = mShapeFormat;
							break;
							
						case 3:
							if (mShapeStyle == null)
								mShapeStyle = new EditPanelShapeStyle(mActivity, mCmd);
							mViews[head_index] = mShapeStyle;
							break;
	
					}
					break;
					
				case EDIT_PANEL_TYPE_CELL:			// cell
					setTopTab(CMR.string.dm_font, CMR.string.dm_align, CMR.string.dm_number, CMR.string.dm_cell);
					switch(head_index)
					{
						case 0:
							if (mTextFont == null)
								mTextFont = new EditPanelTextFont(mActivity, mCmd, type);
							mViews[head_index] = mTextFont;
							break;
							
						case 1:
							if (mCellAlign == null)
								mCellAlign = new EditPanelCellAlign(mActivity);
							mViews[head_index] = mCellAlign;
							break;
							
						case 2:
							if (mCellNumber == null)
								mCellNumber = new EditPanelCellNumber(mActivity);
							mViews[head_index] = mCellNumber;
							break;
							
						case 3:
							if (mTableFormat == null)
								mTableFormat = new EditPanelTableFormat(mActivity, mCmd, false);
							mViews[head_index] = mTableFormat;
							break;
					}
					break;
					
				case EDIT_PANEL_TYPE_TABLE:			// table
					setTopTab(CMR.string.dm_toptab_style, 0, 0, 0);
					switch(head_index)
					{
						case 0:
							if (mTableStyle == null)
								mTableStyle = new EditPanelTableStyle(mActivity, mCmd);
							mViews[head_index] = mTableStyle;
							break;
					}
					break;
					
				case EDIT_PANEL_TYPE_GROUP:			// group
					setTopTab(CMR.string.dm_arrange, 0, 0, 0);
					switch(head_index)
					{
						case 0:
							if (mGroupArrange == null)
								mGroupArrange = new EditPanelGroupArrange(mActivity, mCmd);
							mViews[head_index] = mGroupArrange;
							break;
					}
					break;
	
				case EDIT_PANEL_TYPE_LINE:			// line
					setTopTab(CMR.string.dm_format, CMR.string.dm_toptab_style, 0, 0);
					switch(head_index)
					{						
						case 0:
							if (mLineFormat == null)
								mLineFormat = new EditPanelShapeFormat(mActivity, mCmd, type);
							mViews[head_index] = mLineFormat;
							break;
							
						case 1:
							if (mLineStyle == null)
								mLineStyle = new EditPanelLineStyle(mActivity, mCmd);
							mViews[head_index] = mLineStyle;
							break;
					}
					break;
					
				case EDIT_PANEL_TYPE_FREE_FORM_LINE:			// Free form line
					setTopTab(CMR.string.dm_format, CMR.string.dm_toptab_style, 0, 0);
					switch(head_index)
					{
						case 0:
							if (mFreeFormLineFormat == null)
								mFreeFormLineFormat = new EditPanelShapeFormat(mActivity, mCmd, type);
							mViews[head_index] = mFreeFormLineFormat;
							break;
							
						case 1:
							if (mFreeFormLineStyle == null)
								mFreeFormLineStyle = new EditPanelShapeStyle(mActivity, mCmd);
							mViews[head_index] = mFreeFormLineStyle;
							break;
					}
					break;
	
				case EDIT_PANEL_TYPE_CHART:			// chart
					setTopTab(CMR.string.dm_chart, CMR.string.dm_chart_layout, CMR.string.dm_format, CMR.string.dm_chart_style);
					switch(head_index)
					{
						case 0:
							if (mChartType == null)
								mChartType = new EditPanelChartChart( mActivity );
							mViews[head_index] = mChartType;
							break;
							
						case 1:
							if (mChartLayout == null)
								mChartLayout = new EditPanelChartLayout(mActivity, mCmd);
							mViews[head_index] = mChartLayout;
							break;
							
						case 2:
							if (mChartFormat == null)
								mChartFormat = new EditPanelChartFormat(mActivity, mCmd);
							mViews[head_index] = mChartFormat;
							break;
							
						case 3:
							if (mChartStyle == null)
								mChartStyle = new EditPanelChartStyle(mActivity);
							mViews[head_index] = mChartStyle;
							break;
					}
					break;
	
				case EDIT_PANEL_TYPE_TABLE_CELL_MARK:			// Table Cell mark
					setTopTab(CMR.string.dm_font, CMR.string.dm_paragraph, CMR.string.dm_format, CMR.string.dm_toptab_style);
					switch(head_index)
					{
						case 0:
							if (mTableFont == null)
								mTableFont = new EditPanelTextFont(mActivity, mCmd, type);
							mViews[head_index] = mTableFont;
							break;
							
						case 1:
							if (mTablePara == null)
								mTablePara =  new EditPanelTextPara(mActivity, mCmd);
							mViews[head_index] = mTablePara;
							break;
							
						case 2:
							if (mTableCellFormat == null)
								mTableCellFormat = new EditPanelTableFormat(mActivity, mCmd, false);
							mViews[head_index] = mTableCellFormat;
							break;
							
						case 3:
							if (mTableCellStyle == null)
								mTableCellStyle = new EditPanelTableStyle(mActivity, mCmd);
							mViews[head_index] = mTableCellStyle;
							break;
					}
					break;
					
				case EDIT_PANEL_TYPE_MULTI:			// Multi Selection
					setTopTab(CMR.string.dm_arrange, 0, 0, 0);
					switch(head_index)
					{
						case 0:
							if (mMultiArrange == null)
								mMultiArrange = new EditPanelMultiArrange(mActivity, mCmd);
							mViews[head_index] = mMultiArrange;
							break;
					}
					break;
					
				default:	// panel type이 아닌경우 처리를 하지 않음
					return;
			}

			// When the chosen head has no view for this type, the saved head is reset to 0 so the
			// next call opens the first tab, and this call returns without making the panel
			// visible.
			if (mViews[head_index] == null) {	// invalid view
				mStateSave[type] = 0;
				return;
			}

			((EditPanelContentBase)mViews[head_index]).cmdUI();
			// mType is set only after a valid view exists and before selectHead, which stores the
			// head under mStateSave[mType].
			mType = type;			// current panel type
			selectHead(head_index);
		}

		// panel show animation
		if (mShowAnimation == null && !MyApplication.getIsPad()) {

			int numHeight = Utils.dipToPixel(mActivity, 256.67f);
			mShowAnimation = new TranslateAnimation(0, 0, numHeight, 0);
			mShowAnimation.setDuration( 200 );
			mShowAnimation.setFillBefore(true);
			mShowAnimation.setAnimationListener(new AnimationListener() {		
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {	
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The dummy panel appears only once the slide-in has finished.
					if (mPanelDummy != null)
						mPanelDummy.setVisibility(View.VISIBLE);
				}
			});
		}

		// If the soft keyboard is open, the screen view is told the switch is from keyboard to
		// panel before the IME is hidden below.
		if (EvUtil.isActiveKeyboard(mActivity, mActivity.getScreenView().getHeight())) {
			mActivity.getScreenView().setChangekeyboradtoPanel(true);
			
		}
		if (MyApplication.getIsPad())
		{
			// Pad path: relies on onCreateView having built mRootView.
			mRootView.setVisibility(View.VISIBLE);
		}
		else {
			if (mPanelLayout != null) {
				mPanelLayout.setVisibility(View.VISIBLE);
				mPanelLayout.startAnimation(mShowAnimation);
			}
		}
		// Hides the soft keyboard for each path once the panel is visible.
		mActivity.getScreenView().onShowIme(false);
	}
	
	/** 
	 * Tab의 개수에 따라 체크되지 않은 텝의 스타일을 설정한다
	 * @param res_id0
	 * @param res_id1
	 * @param res_id2
	 * @param res_id3
	 */
	private void setTopTab(int res_id0, int res_id1, int res_id2, int res_id3) 
	{ 
		int cnt = 0 ;

		if (res_id0 == 0) {
			mViews[0] = null;
			mPanelHeadItem0.setVisibility(View.GONE);
		}
		else {
			mRes_id0 = res_id0;
			mPanelHeadItem0.setText(res_id0);
			mPanelHeadItem0.setVisibility(View.VISIBLE);
			cnt++;
		}
		
		if (res_id1 == 0) {
			mViews[1] = null;
			mPanelHeadItem1.setVisibility(View.GONE);
		}
		else {
			mRes_id1 = res_id1;
			mPanelHeadItem1.setText(res_id1);
			mPanelHeadItem1.setVisibility(View.VISIBLE);
			cnt++;
		}
		
		if (res_id2 == 0) {
			mViews[2] = null;
			mPanelHeadItem2.setVisibility(View.GONE);
		}
		else {
			mRes_id2 = res_id2;
			mPanelHeadItem2.setText(res_id2);
			mPanelHeadItem2.setVisibility(View.VISIBLE);
			cnt++;
		}
		
		if (res_id3 == 0) {
			mViews[3] = null;
			mPanelHeadItem3.setVisibility(View.GONE);
		}
		else {
			mRes_id3 = res_id3;
			mPanelHeadItem3.setText(res_id3);
			mPanelHeadItem3.setVisibility(View.VISIBLE);
			cnt++;
		}
		
		mHeadCount = cnt;
		Resources r = mActivity.getResources();
		// A single tab gets one fixed text colour for every state, while two or more use the
		// selector so the checked tab stands out.
		if (mHeadCount == 1)
		{
			mPanelHeadItem0.setTextColor(0xFFE8EDF1);
			mPanelHeadItem1.setTextColor(0xFFE8EDF1);
			mPanelHeadItem2.setTextColor(0xFFE8EDF1);
			mPanelHeadItem3.setTextColor(0xFFE8EDF1);
		}
		else
		{
			ColorStateList csl = r.getColorStateList(CMR.color.panel_tab_color_selector);
			mPanelHeadItem0.setTextColor(csl);
			mPanelHeadItem1.setTextColor(csl);
			mPanelHeadItem2.setTextColor(csl);
			mPanelHeadItem3.setTextColor(csl);
		}

		int[] temp_arr = new int[] {res_id0, res_id1, res_id2, res_id3};
		int temp_index;
		int dr_id;
		
		// Backgrounds depend on a tab's position among the visible tabs: one tab uses the single
		// shape, the first visible gets the left shape, the last the right, and any between get
		// the centre.
		switch (mHeadCount)
		{
		case 1:
			mPanelHeadItem0.setBackgroundResource(CMR.drawable.panel_tab_single);
			mPanelHeadItem1.setBackgroundResource(CMR.drawable.panel_tab_single);
			mPanelHeadItem2.setBackgroundResource(CMR.drawable.panel_tab_single);
			mPanelHeadItem3.setBackgroundResource(CMR.drawable.panel_tab_single);
			break;
			
		// Example with labels (format, style, 0, 0): item0 is seen first and gets the left
		// selector, item1 gets the right selector, and items 2 and 3 are skipped.
		case 2:
			temp_index = 0;
			
			for (int i = 0; i < 4; i++)
			{
				if (temp_arr[i] == 0)
					continue;

				if (temp_index == 0)
					dr_id = CMR.drawable.panel_tab_left_selector;
				else
					dr_id = CMR.drawable.panel_tab_right_selector;
				
				temp_index++;	
				
				switch (i)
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
			break;
			
		// Example with labels (font, paragraph, style, 0): items 0, 1 and 2 get left, centre and
		// right; item3 is skipped.
		case 3:
			temp_index = 0;
			
			for (int i = 0; i < 4; i++)
			{
				if (temp_arr[i] == 0)
					continue;

				if (temp_index == 0)
					dr_id = CMR.drawable.panel_tab_left_selector;
				else if (temp_index == 1)
					dr_id = CMR.drawable.panel_tab_center_selector;
				else	// temp_index == 2
					dr_id = CMR.drawable.panel_tab_right_selector;
				
				temp_index++;
									
				switch (i)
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
			break;
			
		case 4:
			mPanelHeadItem0.setBackgroundResource(CMR.drawable.panel_tab_left_selector);
			mPanelHeadItem1.setBackgroundResource(CMR.drawable.panel_tab_center_selector);
			mPanelHeadItem2.setBackgroundResource(CMR.drawable.panel_tab_center_selector);
			mPanelHeadItem3.setBackgroundResource(CMR.drawable.panel_tab_right_selector);
			break;
		}

		// Statellist, shadow padding..
		mPanelHeadItem0.setPadding(5, 0, 5, 2);
		mPanelHeadItem1.setPadding(5, 0, 5, 2);
		mPanelHeadItem2.setPadding(5, 0, 5, 2);
		mPanelHeadItem3.setPadding(5, 0, 5, 2);
		
		// Runs after the labels change so their new widths are measured.
		checkTextTruncation();
	}
	
	/**
	 * Starts every tab at 14.67 dip, then shrinks all of them to 14 dip if any measured label
	 * would not fit, keeping one text size across the row.
	 */
	private void checkTextTruncation()
	{
		// 매 버튼들의 가로길이 변화에 따른 문자열의 축소/확대 여부를 판단한다.
		mPanelHeadItem0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		mPanelHeadItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		mPanelHeadItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		mPanelHeadItem3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
		
		// Approximate width per tab: for a 720 px screen view and 4 tabs, (720 - 4*10)/4 - 2 = 168
		// px, so a label measuring 168 px or more shrinks the row.
		int width = ((mActivity.getScreenView().getWidth() - mHeadCount*10)/mHeadCount)-2;
		boolean bSmall = false;
		
		// Only tabs whose mViews slot is non-null are measured, and measurement stops at the first
		// label that does not fit.
		if (mViews[0] != null && (mPanelHeadItem0.getPaint().measureText(mPanelHeadItem0.getText().toString()) >= width))
			bSmall = true;
			
		if (!bSmall && mViews[1] != null && (mPanelHeadItem1.getPaint().measureText(mPanelHeadItem1.getText().toString()) >= width))
			bSmall = true;
		
		if (!bSmall && mViews[2] != null && (mPanelHeadItem2.getPaint().measureText(mPanelHeadItem2.getText().toString()) >= width))
			bSmall = true;
		
		if (!bSmall && mViews[3] != null && (mPanelHeadItem3.getPaint().measureText(mPanelHeadItem3.getText().toString()) >= width))
			bSmall = true;
		
		if (bSmall)
		{
			mPanelHeadItem0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			mPanelHeadItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			mPanelHeadItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			mPanelHeadItem3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		}
	}

	/**
	 * Reloads the tab labels from the stored string ids, then passes the locale change on to each
	 * content view created so far.
	 */
	@Override
	public void onLocaleChanged()
	{
		if( mRes_id0 != 0 && mPanelHeadItem0 != null)
			mPanelHeadItem0.setText(mRes_id0);
		if( mRes_id1 != 0 && mPanelHeadItem3 != null)
			mPanelHeadItem1.setText(mRes_id1);
		if( mRes_id2 != 0 && mPanelHeadItem3 != null)
			mPanelHeadItem2.setText(mRes_id2);
		if( mRes_id3 != 0 && mPanelHeadItem3 != null)
			mPanelHeadItem3.setText(mRes_id3);

		// 목록 변화에 따른 텍스트 축소/확대 판단
		if( mActivity.mMainActionBar.getPanelMainPad() != null && mActivity.mMainActionBar.getPanelMainPad().isShown() )
			checkTextTruncation();

		if( mTextFont != null )
			mTextFont.onLocaleChanged();

		if( mTextPara != null)
			mTextPara.onLocaleChanged();

		if( mTextStyle != null)
			mTextStyle.onLocaleChanged();

		if( mImageFormat != null )
			mImageFormat.onLocaleChanged();

		if( mChartType != null )
			mChartType.onLocaleChanged();

		if( mChartLayout != null )
			mChartLayout.onLocaleChanged();

		if( mChartFormat != null )
			mChartFormat.onLocaleChanged();

		if( mChartStyle != null )
			mChartStyle.onLocaleChanged();

		if( mShapeFont != null )
			mShapeFont.onLocaleChanged();

		if( mShapePara != null )
			mShapePara.onLocaleChanged();

		if( mShapeFormat != null )
			mShapeFormat.onLocaleChanged();

		if( mShapeStyle != null )
			mShapeStyle.onLocaleChanged();

		if( mTableFormat != null )
			mTableFormat.onLocaleChanged();

		if( mTableStyle != null )
			mTableStyle.onLocaleChanged();

		if( mGroupArrange != null )
			mGroupArrange.onLocaleChanged();

		if( mMultiArrange != null )
			mMultiArrange.onLocaleChanged();

		if( mLineFormat != null )
			mLineFormat.onLocaleChanged();

		if( mLineStyle != null )
			mLineStyle.onLocaleChanged();

		if( mCellAlign != null )
			mCellAlign.onLocaleChanged();
	}

	/**
	 * 확장 패널이 Show 상태 인지 Return한다.
	 * @return 확장 패널 Show Flag
	 */
	public boolean isShown()
	{
		// On pads the fragment's own visibility counts; on phones the inflated container's
		// visibility does.
		if (MyApplication.getIsPad())
		{
			return isVisible();
		}
		else
		{
			return mPanelLayout.getVisibility() == View.VISIBLE;
		}
	}

	/**
	 * 확장 패널을 Hide 상태로 변환한다.
	 */
	public void hidePanel()
	{
		// Hiding an already hidden panel does nothing, not even the command reset.
		if (!isShown())
			return;

		mCmd.Reset();

		// panel hide
		if (MyApplication.getIsPad())
		{
			mRootView.setVisibility(View.GONE);
		} else
		{
			if (mHideAnimation == null)
			{
				// The height is measured once, while the panel is still visible, and fixed into
				// the reused animation.
				mPanelLayoutHeight = mPanelLayout.getHeight();
				mHideAnimation = new TranslateAnimation(0, 0, 0, mPanelLayoutHeight);
				mHideAnimation.setDuration(200);

				mHideAnimation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// The dummy panel is removed as soon as the slide-out begins.
						if (mPanelDummy != null)
							mPanelDummy.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// sheet document : show the sheet bar again
						if (mActivity.getDocType() == 2 && ((SheetEditorActivity)mActivity).getSheetBar() != null)
							((SheetEditorActivity)mActivity).getSheetBar().show(true);
					}
				});
			}

			// The container is marked gone and then given the slide-out animation.
			mPanelLayout.setVisibility(View.GONE);
			mPanelLayout.startAnimation(mHideAnimation);
		}
		// Returns focus to the activity once the panel is hidden.
		mActivity.setFocus();
	}


	private boolean mStartFlag = false;
	/**
	 * Only the three chart label field ids are handled, and only once the chart layout view
	 * exists; other field types are ignored.
	 */
	public void updatePanel(int nFieldType, String setFieldValue){
		if(nFieldType == CMR.id.slide_text_label || nFieldType == CMR.id.slide_text_label_x || nFieldType == CMR.id.slide_text_label_y  ){
			if(mChartLayout!=null)
				mChartLayout.updateUI(nFieldType, setFieldValue);
		}
	}
	/**
	 * cell panel item
	 */
	public EditPanelCellNumber getCellNumber()
	{
		return mCellNumber;
	}

	/**
	 * 열려있는 패널의 현재 컨텐츠 갱신
	 */
	public void refleshPanel()
	{
		// Does nothing while the panel is hidden, so content views are refreshed only when they
		// can be seen.
		if (MyApplication.getIsPad())
		{
			if (mRootView == null || mRootView.getVisibility() != View.VISIBLE)
				return;
		}
		else
		{
			if (mPanelLayout == null || mPanelLayout.getVisibility() != View.VISIBLE)
				return;
		}

		// update text, para, cell, format
		if (mViews[mHeadIndex] == null)
			return;
		
		((EditPanelContentBase)mViews[mHeadIndex]).cmdUI();
	}

	/**
	 * 숨김 상태 TextBox Hide ( word text panel )
	 * @param : isDisableHighlight - text view text highlight
	 */
	public void hideComponent(boolean isDisableHighlight)
	{
		// Only the word-text font view is affected; shape and table font views are left as they
		// are.
		if (mTextFont != null)
			mTextFont.hideComponent(isDisableHighlight);
	}

	/** Color picker의 선택 색상을 추출하여  API 함수를 호출한다. */
	public void onChangeColorPicker(int nFieldType, int color)
	{
		// A colour found in the preset list skips the recent list update entirely.
		int[] presetColors = mActivity.getResources().getIntArray(CMR.array.edit_panel_color_list);  // colorpicker의 preset color
		boolean change_recent = true;
		int i;
		
		for(i = 0; i < presetColors.length; i++)
		{
			if(presetColors[i]==color)
			{
				change_recent = false;
				break;
			}
		}
		
		if(change_recent)
		{
			// The recent list is read fresh from the cache file on each call.
			int[] recentColors = getRecentColor(mActivity);
			
			int match_recent = -1;
			
			for(i = 0; i < recentColors.length; i++)
			{
				if(recentColors[i]==color)
				{
					match_recent = i;
					break;
				}
			}
			
			// A colour already first in the list needs no change and is reported with
			// change_recent false.
			if(match_recent == 0)
			{
				change_recent = false;
			}
			else if(match_recent == -1)
			{
				// A new colour is pushed in at the front and the oldest falls off: [A,B,C,D,E,F]
				// with X becomes [X,A,B,C,D,E].
				for(int j = recentColors.length-1; j >= 0; j--)
				{
					if(j==0)
						recentColors[0] = color;
					else
						recentColors[j] = recentColors[j-1];
				}
				saveRecentColor(recentColors, mActivity);
			}
			else
			{
				// A colour already in the list moves to the front and the entries before it shift
				// down one: D at index 3 turns [A,B,C,D,E,F] into [D,A,B,C,E,F].
				for(int j = match_recent; j >= 0; j--)
				{
					if(j==0)
						recentColors[0] = color;
					else
						recentColors[j] = recentColors[j-1];
				}
				saveRecentColor(recentColors, mActivity);
			}
			
		}

		// Each created view that handles colours receives the colour plus change_recent, which is
		// true only when the recent list was rewritten above.
		if (mTextFont != null)
			mTextFont.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mShapeFont != null)
			mShapeFont.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mTableFont != null)
			mTableFont.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mImageFormat != null)
			mImageFormat.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mShapeFormat != null)
			mShapeFormat.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mLineFormat != null)
			mLineFormat.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mTableFormat != null)
			mTableFormat.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mTableCellFormat != null)
			mTableCellFormat.updateByColorPicker( change_recent, nFieldType, color);
		
		if (mFreeFormLineFormat != null)
			mFreeFormLineFormat.updateByColorPicker( change_recent, nFieldType, color);
	}
	
	/**
	 * wheel button의 버튼 type에 따라 문단, 인덴트 등을 업데이트.
	 *
	 * @param nFieldType
	 * @param nValue
	 */
	public void onChangeWheelButton(int nFieldType, int nValue)
	{
		// Field type 7 goes to the font views and chart format, 8 to 13 to the paragraph views, 14
		// and 15 to the image format; any other value is ignored.
		switch (nFieldType)
		{
			case 7:
				if (mTextFont != null)
					mTextFont.updateByWheelButton(nFieldType, nValue);
				
				if (mShapeFont != null)
					mShapeFont.updateByWheelButton(nFieldType, nValue);
				
				if (mTableFont != null)
					mTableFont.updateByWheelButton(nFieldType, nValue);

				if (mChartFormat != null)
					mChartFormat.updateByWheelButton(nFieldType, nValue);
				
				break;
				
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				if (mTextPara != null)
					mTextPara.updateByWheelButton(nFieldType, nValue);
				
				if (mShapePara != null)
					mShapePara.updateByWheelButton(nFieldType, nValue);
				
				if (mTablePara != null)
					mTablePara.updateByWheelButton(nFieldType, nValue);
				
				break;
				
			case 14:
			case 15:
				if (mImageFormat != null)
					mImageFormat.updateByWheelButton(nFieldType, nValue);
				
				break;
		}
	}
	
	/**
	 * Reads six colours from recent_color.dat in the cache directory, stored as 8-byte hex
	 * records; a missing file, an unopenable file or a short read leaves the fill value in the
	 * remaining slots.
	 */
	public static int[] getRecentColor(PLActivity activity)
	{
		PLFile directory = activity.getCacheDir();	// cache 경로에 color 파일 생성 및 불러오기
		String dirPath = directory.getPath();
		dirPath += "/recent_color.dat";
		PLFile f = new PLFile(dirPath);
		
		int[] recent_colors = new int[6];
		Arrays.fill(recent_colors, 0x135780);	// default color
		
		if(f.exists())
		{
			PLFileInputStream inputStream = null;
			
			try {
				inputStream = new PLFileInputStream(f);
			} catch (FileNotFoundException e) {
				return recent_colors;
			}

			int f_len = (int)f.length();
			// Expects 6 records of 8 bytes; the assert is checked only when assertions are
			// enabled.
			assert(f_len == 6*8);
			
			byte[] buf8 = new byte[8];
			
			int read_len = 0;
			String str;
			
			for(int i = 0; i< 6; i++)
			{
				try {
					read_len = inputStream.read(buf8);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Stops at the first record shorter than 8 bytes, keeping defaults from that slot
				// on.
				if(read_len != 8)
					break;
				
				// The bytes are decoded with the platform default charset before parsing.
				str = new String(buf8);
				recent_colors[i] = getColorFromHex(str);
			}
			
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		return recent_colors;
	}
	/**
	 * @brief ARGB(xxxxxxxx 형식)로 넘어오는 String값을 int값으로 Return한다.
	 * @param str
	 * @return int
	 */
	private static int getColorFromHex(String str)
	{
		// Parses an 8-character AARRGGBB string, e.g. "ff112233" gives argb(255, 17, 34, 51); any
		// other length returns 0, and a non-hex character makes Integer.valueOf throw
		// NumberFormatException.
		if (str.length() == 8)
		{
			String str2 = str.substring(0, 2);
			int a = Integer.valueOf(str2, 16);
			int r = Integer.valueOf(str.substring(2, 4), 16);
			int g = Integer.valueOf(str.substring(4, 6), 16);
			int b = Integer.valueOf(str.substring(6, 8), 16);
			
			return Color.argb(a, r, g, b);
		}
		
		return 0;
	}
	/**
	 * Writes each colour as a fixed-width 8-byte hex record so getRecentColor can read it back
	 * record by record.
	 */
	public  static void saveRecentColor(int rcolors[], PLActivity activity)
	{
		PLFile directory = activity.getCacheDir();
		String dirPath = directory.getPath();
		dirPath += "/recent_color.dat";
		PLFile f = new PLFile(dirPath);
			
		// The file is created on first save; if creation fails nothing is written.
		if(!f.exists())
		{
			try {
				f.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
			
		PLFileOutputStream outputStream = null;
		
		try {
			outputStream = new PLFileOutputStream(f);
		} catch (FileNotFoundException e) {
			return;
		}
		
		try {
			byte[] buf;
		
			for(int i = 0; i < rcolors.length; i++)
			{
				// toHexString drops leading zeros, so a value such as 0xFF00 gives "ff00", only 4
				// bytes long.
				String str = Integer.toHexString(rcolors[i]);
				buf = str.getBytes();
			
				if(buf.length > 8)
				{
					byte[] buf8 = new byte[9];
					
					for(int j = 0; j<9; j++)
						buf8[j] = buf[buf.length-8+j];
					
					outputStream.write(buf8);
				}
				else if(buf.length < 8)
				{
					// Short strings are left-padded with 0x30 bytes up to 8, e.g. "ff00" gets 4
					// padding bytes before it.
					byte[] l_buf = new byte[8-buf.length];
					Arrays.fill(l_buf, (byte)0x30);
					outputStream.write(l_buf);
					outputStream.write(buf);
				}
				else
				{
					outputStream.write(buf);
				}
			}
		
			// close sits inside the try, so an exception while writing skips it and is only
			// printed.
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static: changes the activity used by every instance, not just one.
	 */
	public static void setBaseViewerActivity(EvBaseViewerActivity eva)
	{
		mActivity = eva;
	}
}

package com.privenex.polarisoffice4.sheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.ExEditText;
import com.privenex.porting.PLProject;

import java.util.ArrayList;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener, E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES,
																								E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS,
																								E.EV_SHEET_COMMENT_EDIT, SheetEnum.SHEET_FUNCTION_LIST, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE,
																								E.EEV_SHEET_ADVANCED_CELL_TYPE
{
	private SheetBtKeyController mBtKeyContoller;

	/** Main layout */
	protected LinearLayout mSheetFunctionMenu;
	protected LinearLayout mSheetCell;
	protected LinearLayout mSheetSubCell;
	private ExEditText mMainFunctionEditText;
	private ExEditText mCellInlineEdit;
	private ExEditText mEtMainFuctionEmpty;
	private ArrayList<Integer>mLoadedSheetPages;
	private ImageButton mFunctionButton;
	private Button mFunctionSaveButton;
	private Button mFunctionSaveOkButton;

	/** Input Methon Mgr */
	InputMethodManager mImm;
	/** Cell Info */
	EV.SHEET_INFO m_sSheetInfo;

	private int m_nPopupType;	// 숫자 팝업 종류
	private int m_nPopupListType;	// 다시 띄울 목록 팝업 id
	// Number Dialog
	private EditText mEtInputValue;
	private TextView mTvSymbol;
	private TextView mTvCheckBox;
	private TextView mTxtDecimal;
	private TextView mTxtNagativeNum;

	private AlertDialog mNumbersPopup;
	private AlertDialog mListPopup;

	int m_nLocaleCode;
	/** 4 operation popup*/
	PopupWindow mPopup;
	/** Function popup*/
	PopupWindow mFunctionPopup;
	/** AutoFilter popup*/
	PopupWindow mAutoFilterPopup;
	View popupview;
	LinearLayout linear ;

	protected LinearLayout linear_memo_view;

	private boolean m_bFunctionProcessing = false;

	TextView txt_memo;
	ImageButton btn_memo_prev;
	ImageButton btn_memo_next;

	/** Sheet Tab Bar */
	private SheetTabBar m_oSheetbar;

	View.OnFocusChangeListener mFocusChangeListener;

	TextView.OnEditorActionListener mEditorActionListener;

	TextWatcher mTextListener;

	ExEditText.OnKeyPreImeListener mKeyPreImeListener;

	View.OnClickListener mClickListener_cellEdit;

	View.OnClickListener mClickListener_funcEdit;

	View.OnClickListener mClickListener_funcButton;

	View.OnClickListener mClickListener_funcSaveBtn;

	View.OnClickListener mClickListener_funcSaveOkBtn;

	View.OnClickListener mClickListener_memo;

	View.OnKeyListener keylistener_enter;

	View.OnClickListener mClickListener_4operation;

	@Override
	public void onPause()
	{
		// IMM 숨겨 놓자.
		if( mImm != null && mImm.isActive() == true && mEtInputValue != null )
			mImm.hideSoftInputFromWindow(mEtInputValue.getWindowToken(), 0);

		if( mClipBoard != null &&  B2BConfig.getCopyPasteOff()	)
			mClipBoard.setText(null);
		
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The no-title feature must be requested before setContentView; Android rejects
		// requestFeature once content has been added.
		getWindow().requestFeature( Window.FEATURE_NO_TITLE );
		setContentView( CMR.layout.po4_main );
		// The layout is set before super.onCreate, so base-class setup that looks up views in
		// po4_main finds them.
		super.onCreate( savedInstanceState );

		m_nLocaleCode = Utils.getCurrentLocaleType( getResources() );

		mSheetFunctionMenu = (LinearLayout)findViewById(CMR.id.sheet_function_menu);

		// 기능 목록
		mFunctionButton = (ImageButton)findViewById(CMR.id.sheet_function_button);
		mFunctionSaveButton = (Button)findViewById(CMR.id.sheet_function_save_button);
		mFunctionSaveOkButton = (Button)findViewById(CMR.id.sheet_function_save_ok_button);

		// edittext
		mSheetCell = (LinearLayout)findViewById(CMR.id.sheetCellEdit);
		mSheetSubCell = (LinearLayout)findViewById(CMR.id.sheetSubCellEdit);
		mCellInlineEdit = (ExEditText)findViewById(CMR.id.sheet_cell_inline_edit);

		mMainFunctionEditText = (ExEditText)findViewById(CMR.id.sheet_function_edit);
		mMainFunctionEditText.setSingleLine(false);
		mMainFunctionEditText.setLines(1);

		mEtMainFuctionEmpty = (ExEditText)findViewById(CMR.id.sheet_empty_edit);

		{
			linear_memo_view= (LinearLayout)findViewById(CMR.id.memo_view);
			txt_memo= (TextView)findViewById(CMR.id.memo_text);
			btn_memo_next = (ImageButton)findViewById(CMR.id.memo_next_btn);
			btn_memo_prev= (ImageButton)findViewById(CMR.id.memo_prev_btn);
			// mClickListener_memo is read here while still unassigned in this class, so these
			// buttons get whatever value the field holds at this point, which may be null.
			btn_memo_next.setOnClickListener(mClickListener_memo);
			btn_memo_prev.setOnClickListener(mClickListener_memo);
		}

		if( CMModelDefine.SAMSUNG.USE_LONG_PRESS() )
		{
			View.OnLongClickListener mLongClickListenr = new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					if( v.getId() == CMR.id.sheet_cell_inline_edit )
					{
						mCellInlineEdit.requestFocus();
					}
					else if( v.getId() == CMR.id.sheet_function_edit )
					{
						mMainFunctionEditText.requestFocus();
					}
					// Returning false leaves the long press unconsumed, so the default
					// text-selection handling still runs after focus moves.
					return false;
				}
			};

			mCellInlineEdit.setOnLongClickListener(mLongClickListenr);
			mMainFunctionEditText.setOnLongClickListener(mLongClickListenr);
		}

		// These shared listeners are attached by reference during onCreate, so each must already
		// be assigned by then; a later reassignment of the field does not reach the views.
		mCellInlineEdit.setOnKeyPreImeListener(mKeyPreImeListener);
		mMainFunctionEditText.setOnKeyPreImeListener(mKeyPreImeListener);

		//포커스 변경 이벤트를 같이 사용하기 위해서 mainFunctionEdit 이벤트에 같이 사용한다.
		mCellInlineEdit.setOnFocusChangeListener(mFocusChangeListener);
		mMainFunctionEditText.setOnFocusChangeListener(mFocusChangeListener);

		mCellInlineEdit.setOnEditorActionListener(mEditorActionListener);
		mMainFunctionEditText.setOnEditorActionListener(mEditorActionListener);

		mCellInlineEdit.addTextChangedListener(mTextListener);
		mMainFunctionEditText.addTextChangedListener(mTextListener);

		mMainFunctionEditText.setOnKeyListener(keylistener_enter);
		mCellInlineEdit.setOnKeyListener(keylistener_enter);

		mCellInlineEdit.setOnClickListener(mClickListener_cellEdit);
		mMainFunctionEditText.setOnClickListener(mClickListener_funcEdit);

		// One controller supplies the key listener for both the function button and the save
		// button, so hardware-key handling stays the same on both.
		mBtKeyContoller = new SheetBtKeyController();
		mFunctionButton.setOnClickListener( mClickListener_funcButton );
		mFunctionButton.setOnKeyListener( mBtKeyContoller.getBtKeyListener() );
		mFunctionSaveButton.setOnClickListener( mClickListener_funcSaveBtn );
		mFunctionSaveButton.setOnKeyListener( mBtKeyContoller.getBtKeyListener() );
		mFunctionSaveOkButton.setOnClickListener( mClickListener_funcSaveOkBtn );
		// The operator popup is built once here; onConfigurationChanged reuses mPopup and only
		// resizes and re-shows it.
		popupwindow_4operation();

		mView.setOnCreateContextMenuListener(this);

		// 레이아웃 변경시 사이즈 설정
		onLayoutChange();

		// NFC Callback
		setNfcCallback();

		// Documents of extension type 38 open with the menu disabled, and CheckMenu keeps it
		// disabled for them.
		if( getDocExtensionType() == 38 )
			menuDisable();

		// For this B2B build, copying out of both edit fields is blocked.
		if( PLProject.COMPANY_2 == B2BConfig.COMPANY.Softcamp )
		{
			B2BUtil.disableEditTextCopy( mMainFunctionEditText );
			B2BUtil.disableEditTextCopy( mCellInlineEdit );
		}
	}


	/***************************************************************************
	* 4operation popup 생성 +,-,*,/,쉼표,백스페이스
	***************************************************************************/
	public void popupwindow_4operation()
	{
		/** 4 operation popup */
		linear =(LinearLayout)findViewById(CMR.id.mainLayout);

		popupview = View.inflate(this, CMR.layout.sheet_function_4operation_popup,null);
		mPopup = new PopupWindow(popupview);
		mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		ImageButton btn_addtion = (ImageButton) popupview.findViewById(CMR.id.btn_addition);
		btn_addtion.setOnClickListener(mClickListener_4operation);
		ImageButton btn_subtration = (ImageButton) popupview.findViewById(CMR.id.btn_subtraction);
		btn_subtration.setOnClickListener(mClickListener_4operation);
		ImageButton btn_multiplication = (ImageButton) popupview.findViewById(CMR.id.btn_multiplication);
		btn_multiplication.setOnClickListener(mClickListener_4operation);
		ImageButton btn_division = (ImageButton) popupview.findViewById(CMR.id.btn_division);
		btn_division.setOnClickListener(mClickListener_4operation);
		ImageButton btn_comma = (ImageButton) popupview.findViewById(CMR.id.btn_comma);
		btn_comma.setOnClickListener(mClickListener_4operation);
		ImageButton btn_backspace = (ImageButton)popupview.findViewById(CMR.id.btn_backspace);
		btn_backspace.setOnClickListener(mClickListener_4operation);

		// Non-focusable, so tapping an operator leaves focus and the soft keyboard on the edit
		// field that receives the operator.
		mPopup.setFocusable(false);
		mPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/*****************************************************
	 * Descriptions : Menu  활성화 및 비활성화 설정.
	 ****************************************************/
	public void CheckMenu()
	{

		// The info object is taken from the engine and then filled in place for the current sheet;
		// later menu checks read m_sSheetInfo.
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		mEvInterface.IGetSheetInfo(m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex());

		// protect 상태가 아니고,
		if( IsProtectSheet() == false )
		{
			if ( IsCellSelected() == false )	// 셀 선택 상태가 아니면 메뉴만 닫아주자
			{
				menuDisable();
			}
			else
			{
				// While a function is being entered, the sheet bar is hidden and every menu is
				// disabled, whatever the other state.
				if( m_bFunctionProcessing == true )
				{
					m_oSheetbar.show( false );
					allMenuDisableforFunctionMode();
				}
				else
				{
					if ( MyApplication.getIsPad() )
					{
						if ( getMainActionBar().getPanelMainPad().isShown() == false )
							m_oSheetbar.show( true );
					}
					else
					{
						if ( getMainActionBar().getPanelMainPhone().isShown() == false )
							m_oSheetbar.show( true );
					}

					// If the password screen is up, protect handling is applied; while either edit
					// field has focus the menus are left as they are.
					if (getMainActionBar().mPassWordActivity)
						getMainActionBar().sheetProtect();
					else if (mMainFunctionEditText.isFocused() || mCellInlineEdit.isFocused())
					{
					}
					else
					{
						if( getDocExtensionType() != 38)
							menuEnable();
					}
				}
			}
		}
		else
		{
			// This branch is reached only when IsProtectSheet() returned true, so the inner check
			// repeats that call and menuDisable() below runs only if a second call returns a
			// different result.
			if ( IsProtectSheet() == true )
			{
				getMainActionBar().sheetProtect();
			}
			else
			{
				menuDisable();
			}
		}
	}

	/*****************************************************
	 * Descriptions : Memo Check
	 ****************************************************/
	public boolean IsMemo()
	{
		String memo_content = mEvInterface.IGetCommentText();

		// Any non-null comment counts as a memo, including an empty string.
		if(memo_content != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/*****************************************************
	 * Descriptions : Memo View
	 ****************************************************/
	public void ShowMemo()
	{
		String memo_content = mEvInterface.IGetCommentText();

		if(memo_content != null)
		{
			linear_memo_view.setVisibility(View.VISIBLE);
			txt_memo.setText(memo_content);
		}
		else
		{
			txt_memo.setText(null);
			linear_memo_view.setVisibility(View.GONE);
		}
	}

	/*****************************************************
	 * Descriptions : Memo View Hide
	 ****************************************************/
	@Override
	public void HideMemo()
	{
		txt_memo.setText(null);
		linear_memo_view.setVisibility(View.GONE);
	}

	@Override
	public boolean isShowMemo()
	{
			// Memo visibility is the single source for whether a memo is shown; ShowMemo and
			// HideMemo only toggle this view.
			return linear_memo_view.getVisibility() == View.VISIBLE;
	}

	/*****************************************************
	 * Descriptions : 	Fuction에 관련하여 nIndex 이후 처음 나오는 연산자 위치를 리턴 해준다.
	 * 					없으면 -1 을 리턴한다.
	 ****************************************************/
	public int FunctionColorIndex(int nIndex)
	{
		int nResultIndex = -1;
		int nTempIndex = 0;

		nResultIndex = mMainFunctionEditText.getText().toString().indexOf('+',nIndex);

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf('-', nIndex);

		// Take the candidate if nothing has been found yet, or if it is nearer; a -1 candidate
		// never replaces a found index.
		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1))
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf('*', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1) )
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf('/', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1) )
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf(',', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1) )
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf(')', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1))
			nResultIndex = nTempIndex;

		return nResultIndex;
	}

	/*****************************************************
	 * Descriptions : 	IMM 상태를 간편하게 변경하는 함수
	 ****************************************************/
	public void onChangeImm(boolean showStatus)
	{
		if( mImm == null )
			mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		// This flag is always false here, so only showStatus decides between showing and hiding.
		boolean bBTKConnectionState = false;

		// Only the focused edit field is affected; if neither has focus the keyboard is left
		// unchanged.
		if( mCellInlineEdit.isFocused() == true )
		{
			if( showStatus == true && bBTKConnectionState == false )
				mImm.showSoftInput( mCellInlineEdit, 0 );
			else
				mImm.hideSoftInputFromWindow( mCellInlineEdit.getWindowToken(), 0 );
		}
		else if( mMainFunctionEditText.isFocused() == true )
		{
			if( showStatus == true && bBTKConnectionState == false )
				mImm.showSoftInput( mMainFunctionEditText, 0 );
			else
				mImm.hideSoftInputFromWindow( mMainFunctionEditText.getWindowToken(), 0 );
		}
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );

		// The function popup is closed outright on rotation and is not rebuilt.
		if( mFunctionPopup != null )
			mFunctionPopup.dismiss();

		if(mAutoFilterPopup != null && mAutoFilterPopup.isShowing() )
		{
			// The auto-filter popup is rebuilt rather than just re-shown, so it is laid out for
			// the new screen size.
			mAutoFilterPopup.dismiss();
			makeAutoFilterPopup();
		}

		if( mPopup != null && mPopup.isShowing() == true )
		{
			mPopup.dismiss();
			// After rotation the operator popup is widened to the full new display width and
			// pinned to the bottom again.
			mPopup.setWidth( getWindowManager().getDefaultDisplay().getWidth() );
			mPopup.showAtLocation( mSheetFunctionMenu, Gravity.BOTTOM, 0, 0 );
		}

		if(m_oSheetbar != null && m_oSheetbar.getTabPopupMenu() != null && m_oSheetbar.getTabPopupMenu().isShowing() == true)
			m_oSheetbar.getTabPopupMenu().dismiss();

		if( mMainFunctionEditText.isFocused() == true  || mCellInlineEdit.isFocused() == true )
			m_oSheetbar.show( getOrientation() != Configuration.ORIENTATION_LANDSCAPE ? true : false );

		if(MyApplication.getIsPad()) {
			if( (getMainActionBar() != null && getMainActionBar().getPanelMainPad() != null) && getMainActionBar().getPanelMainPad().getCellNumber() != null )
				getMainActionBar().getPanelMainPad().getCellNumber().refreshAdapter();
		} else {
			if( (getMainActionBar() != null && getMainActionBar().getPanelMainPhone() != null) && getMainActionBar().getPanelMainPhone().getCellNumber() != null )
				getMainActionBar().getPanelMainPhone().getCellNumber().refreshAdapter();
		}

		// Layout margins are reset only when neither find nor replace bar is visible, so those
		// bars keep their place.
		if( (mFindBar == null || mFindBar.getVisibility() != View.VISIBLE) && (mReplaceBar == null || mReplaceBar.getVisibility() != View.VISIBLE) )
		{
			functionMenuShow(true);
			onLayoutChange();
		}

		if( m_oSheetbar != null )
			m_oSheetbar.getHandler().sendEmptyMessage( -532 );
	}

	/*****************************************************
	 * Descriptions :   오리엔테이션에 따라 함수 입력창과 transform 정보 영역의 위쪽 여백을 설정한다.
	 ****************************************************/
	public void onLayoutChange()
	{
		int nMainFunctionMarginTop = 0;
		int nTransFormMarginTop = 0;
		
		// Landscape with a visible action bar on a pad uses the same 47/50 dp top margins as
		// portrait; otherwise the function edit has no top margin and transform info gets 3 dp.
		if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE )
		{
			if(CMModelDefine.B.SHOW_LAND_ACTIONBAR() && MyApplication.getIsPad()) // 가로 모드시 액션바가  보인다면 y 좌표를 조금 이동한다.
			{
				nMainFunctionMarginTop 	= Utils.dipToPixel(this,47);
				nTransFormMarginTop 	= Utils.dipToPixel(this,50);
			}
			else
			{
				nMainFunctionMarginTop 	= 0;
				nTransFormMarginTop = Utils.dipToPixel( this, 3 );
			}
		}
		else // 세로 모드시 y 좌표를 조금 이동한다.
		{
			nMainFunctionMarginTop	= Utils.dipToPixel(this,47);
			nTransFormMarginTop = Utils.dipToPixel( this, 50 );
		}
		
		// 레이아웃에 변경되는 값을 설정해준다.		
		LinearLayout.LayoutParams linearLayoutParam = (LinearLayout.LayoutParams)mMainFunctionEditText.getLayoutParams();
		linearLayoutParam.topMargin = nMainFunctionMarginTop;
		
		mMainFunctionEditText.setLayoutParams(linearLayoutParam);
		
		// The transform info view's parent must be a RelativeLayout, or this cast fails.
		FrameLayout mTransformInfoLayout = (FrameLayout)findViewById( CMR.id.transform_info_sheet );				
		RelativeLayout.LayoutParams relativeLayoutParam = (RelativeLayout.LayoutParams)mTransformInfoLayout.getLayoutParams();
		relativeLayoutParam.topMargin = nTransFormMarginTop;
		
		mTransformInfoLayout.setLayoutParams(relativeLayoutParam);
		
		changeMainFunctionEditMaxLines();
	}

	/*****************************************************
	 * Descriptions : 오리엔테이션에 따른, Edit 에 보여지는 Line 을 설정해준다.
	 ****************************************************/	
	public void changeMainFunctionEditMaxLines()
	{		
		// The function edit shows 1 line unless either the field-edit portrait rule or the
		// view-mode rule below raises it to 4.
		int nLines = 1;
		
		// 1. Edit in Field mode
		if( IsEditInFieldMode() == true )
		{
			if (CMModelDefine.B.USE_TWO_LINE_EDIT() == true )
			{				
				 // 2. Orientation
				if( getOrientation() == Configuration.ORIENTATION_PORTRAIT )
					nLines = 4;
			} 
		}
		else
		{
			if( CMModelDefine.B.USE_MULTI_LINE_VIEW() == true ) // 2.2 view mode
				nLines = 4;
		}

		mMainFunctionEditText.setMaxLines( nLines );
	}

	/********** popup dialog **********/
	@Override
	public void onLocaleChange( int nLocale )
	{
		// Nothing is rebuilt when the locale is the same as the one already applied.
		if( m_nLocaleCode != nLocale )
		{
			m_nLocaleCode = nLocale;

			int nTitleId = 0;

			if( mNumbersPopup != null && mNumbersPopup.isShowing() == true )
			{
				// Only popup types 1 and 2 set a title; for any other type nTitleId stays 0 when
				// passed to setTitle.
				switch(m_nPopupType)
				{
				case 1:
					// <title>
					nTitleId = CMR.string.dm_format_number2;
					mTvCheckBox.setText( CMR.string.dm_number_1000_seperator );
					break;
				case 2:
					nTitleId = CMR.string.dm_format_currency;
					mTvSymbol.setText( CMR.string.dm_number_symbol );
					break;
				}

				mNumbersPopup.setTitle( nTitleId );
				mTxtDecimal.setText( CMR.string.dm_decimal_places );
				mTxtNagativeNum.setText( CMR.string.dm_number_negative_numbers );
				mNumbersPopup.getButton( AlertDialog.BUTTON_POSITIVE ).setText( CMR.string.cm_btn_ok );
				mNumbersPopup.getButton( AlertDialog.BUTTON_NEGATIVE ).setText( CMR.string.cm_btn_cancel );
			}

			if( mListPopup != null && mListPopup.isShowing() == true )
			{
				// 열려 있는 목록 팝업은 닫고 다시 띄운다.
				mListPopup.dismiss();
				// m_nPopupListType must hold the dialog id of the open list popup so it can be
				// shown again with the new locale's strings.
				showDialog( m_nPopupListType );
			}
		}

		// The base class is told of every locale change, including ones that match the current
		// code.
		super.onLocaleChange( nLocale );
	}


	@Override
	public void OnLoadComplete()
	{
		// The sheet bar is created here only when the tab view list is enabled, yet
		// OnTotalLoadComplete and OnCoreNotify use m_oSheetbar without a null check.
		if( CMModelDefine.B.USE_TAB_VIEW_LIST() )
			initSheetBar();

		functionMenuShow(true);

		//시트 로딩 후, 로딩된 시트의 정보를 저장한다.
		if (mLoadedSheetPages == null)
			{mLoadedSheetPages = new ArrayList<Integer>();}
		// The engine's sheet index starts at 0, so the first sheet is recorded as 1. Sheets are
		// added in load order, and repeats are kept.
		int loadedSheetNumber = mEvInterface.IGetCurrentSheetIndex() + 1;
		mLoadedSheetPages.add(loadedSheetNumber);	}

	@Override
	public void OnTotalLoadComplete()
	{
		// The per-sheet list is discarded once loading is done; the next OnLoadComplete starts a
		// fresh one.
		mLoadedSheetPages=null;
		// Each dismissal is wrapped on its own because dismissDialog throws when that dialog was
		// never shown; one failure must not stop the other or the sheet bar rebuild.
		try {dismissDialog(9);} catch (Exception e){CMLog.w("SheetEditorActivity", "Can't dismissdialog : index : 9");}
		try {dismissDialog(36);} catch (Exception e){CMLog.w("SheetEditorActivity", "Can't dismissdialog : index : 36");}

		super.OnTotalLoadComplete();
		m_oSheetbar.constructSheetbar();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After a restore the sheet bar is created and built here, whether or not the tab view
		// list is enabled.
		initSheetBar();
		m_oSheetbar.constructSheetbar();
	}

	@Override
	public void OnCoreNotify( int nNotifyCode )
	{
		super.OnCoreNotify( nNotifyCode );

		// Any core notification drops the loaded-sheet list and rebuilds the sheet bar from the
		// engine's current state.
		mLoadedSheetPages = null;
		m_oSheetbar.constructSheetbar();
		try {dismissDialog(36);} catch (Exception e){CMLog.w("SheetEditorActivity", "Can't dismissdialog : index : 36");}
	}

}

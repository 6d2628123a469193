/*
 * Builds a floating vertical command menu next to a selection in a document editor or viewer, and
 * runs the command the user taps. show() stores the selection rectangle and posts a 300 ms delayed
 * runnable, so a burst of calls ends in a single display. showFromRunnable() reads hyperlink state
 * and the engine's object-control type, then queues command ids through AddButton(). doAction()
 * turns that queue into buttons, sizes the window, places it with getShowPoint() and arms a 10
 * second auto-dismiss. AddButton() filters each id through checkEncryptDocCmd() and stops at
 * fifteen entries; a tap reaches Excute(), which forwards or runs the command and then clears and
 * dismisses the popup.
 */
package com.privenex.polarisoffice4.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.baseframe.gestureproc.EvEditGestureProc;
import com.privenex.office.baseframe.gestureproc.EvGestureCallback;
import com.privenex.office.baseframe.gestureproc.EvObjectProc;
import com.privenex.office.baseframe.porting.EvClipboardHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.porting.PLProject;

/**
 * Extends PopupWindow, so display, placement and hiding go through the platform popup. One
 * instance is reused across selections: InitItem() resets the command queue before each rebuild,
 * and InlinePopupFinalize() releases everything at the end.
 */
public class PopupMoreWindow extends PopupWindow implements E.EV_EDIT_OBJECT_TYPE, E.EV_EDIT_CURSOR_MODE, E.EV_STATUS, E.EV_DOCTYPE, E.EV_LINK_TYPE, E.EV_MOVE_TYPE {

	// 한번에 보여줄수있는 최대치
	static final int INLINEPOPUP_MAX_ITEM_SIZE = 15;
	// 버튼의 높이
	static final float INLINEPOPUP_BUTTON_HEIGHT = 35.33f;
	// 버튼의 가로
	static final float INLINEPOPUP_DEF_TEXTWIDTH = 80.67f;

	// 선택영역과 팝업 사이의 간격
	static final int INLINEPOPUP_GAB = 10;
	// 팝업이 나타난후 사라질때까지의 타임
	static final int INLINEPOPUP_SHOWING_TIME = 10000;
	// 팝업이 표시될때까지의 기다림
	static final int INLINEPOPUP_WAIT_TIME = 300;

	// 아이템의 ID값
	static final int MORE_CMDID_DATASHEET = 11;
    /**
     * Command ids also serve as the view ids of the generated buttons. Excute() switches on the id
     * read back from the tapped view, so each id must stay unique and needs a matching case there
     * and a label in getResString(). Add it to checkEncryptDocCmd() if encrypted documents must
     * not offer it.
     */
    static final int MORE_CMDID_FORMAT_COPY = 20;
    static final int MORE_CMDID_FORMAT_PASTE = 21;
    static final int MORE_CMDID_MEMO = 22;
    static final int MORE_CMDID_RUN_HYPERLINK = 23;
    static final int MORE_CMDID_EDIT_HYPERLINK = 24;
	static final int MORE_CMDID_REMOVE_HYPERLINK = 25;

	/**
	 * checkEncryptDocCmd() refuses CALL, SMS and ADD_CONTACT in every case, so AddButton() never
	 * queues them, even though tel: links and sheet link type 31 request them.
	 */
	static final int MORE_CMDID_CALL = 26;
	static final int MORE_CMDID_SMS = 27;
	static final int MORE_CMDID_ADD_CONTACT = 28;

	/**
	 * Under the build-configuration check in checkEncryptDocCmd(), TTS is the only id still
	 * accepted while the activity is not in edit mode.
	 */
	static final int MORE_CMDID_TTS = 29;
	static final int MORE_CMDID_SHARE = 30;
	static final int MORE_CMDID_GOOGLE_SEARCH = 31;
	static final int MORE_CMDID_WIKI_SEARCH = 32;

	static final int MORE_CMDID_REPLACE = 33;
	static final int MORE_CMDID_RESIZE = 34;
	static final int MORE_CMDID_ROTATE = 35;
	static final int MORE_CMDID_MASK = 36;

	static final int MORE_CMDID_DISTRIBUTE_ROWS = 37;
	static final int MORE_CMDID_DISTRIBUTE_COLUMNS = 38;
	static final int MORE_CMDID_SELECT_ALL_CELLS = 39;
	static final int MORE_CMDID_INSERT = 40;
	static final int MORE_CMDID_SPLIT = 41;
	static final int MORE_CMDID_SELECT_ROWS = 42;
	static final int MORE_CMDID_SELECT_COLUMNS = 43;
	static final int MORE_CMDID_MERGE = 44;

	static final int MORE_CMDID_GROUP = 45;
	static final int MORE_CMDID_UNGROUP = 46;

	/**
	 * These two are requested only when bit 0x200 of the engine's edit status is set. Excute()
	 * acts on them only when mDocType is 2 and a clipboard helper exists.
	 */
	static final int MORE_CMDID_PASTE_VALUE = 47;
	static final int MORE_CMDID_PASTE_FORMAT = 48;
	static final int MORE_CMDID_FILTER = 49;
	static final int MORE_CMDID_DELETE = 50;
	static final int MORE_CMDID_CLEAR = 51;
	static final int MORE_CMDID_HIDE_COLUMNS = 52;
	static final int MORE_CMDID_AUTOFIT_COLUMNS_WIDTH = 53;
	static final int MORE_CMDID_COLUMN_WIDTH = 54;

	static final int MORE_CMDID_HIDE_ROWS = 55;
	static final int MORE_CMDID_AUTOFIT_ROW_HEIGHT = 56;
	static final int MORE_CMDID_ROW_HEIGHT = 57;
	static final int MORE_CMDID_UNHIDE_COLUMNS = 58;
	static final int MORE_CMDID_UNHIDE_ROWS = 59;
	/**
	 * Once Excute() turns on the gesture processor's multi-selection flag, later popups no longer
	 * request this id.
	 */
	static final int MORE_CMDID_MULTI_SELECTION = 60;
	static final int MORE_CMDID_DICTIONARY_SEARCH = 61;
    /**
     * Uses the same label as RUN_HYPERLINK. It is not opened here: Excute() hands the sheet
     * hyperlink info object to the activity instead.
     */
    static final int MORE_CMDID_RUN_SHEET_HYPERLINK = 62;
	
	
        // 아이템들의 ID
	int mCmdArray[] = new int[INLINEPOPUP_MAX_ITEM_SIZE];
	// disable 된항목
	boolean mDisableArray[] = new boolean[INLINEPOPUP_MAX_ITEM_SIZE];
	// 아이템들에 대한 뷰
	View mViewArray[] = new View[INLINEPOPUP_MAX_ITEM_SIZE];
	// 팝업을 띄운 액티비티
	EvBaseViewerActivity mActivity = null;
	/** Clipboard Callback 함수를 가지고 있는 클래스*/
	EvClipboardHelper mClipboard = null;
	// InlinePopup필요한 EV의 함수등을 가지고있음
	EvInterface mInterface = null;

	// 팝업이 나타나기위한 영역 (문서view기준)
	Rect mSelectRect = new Rect(0, 0, 0, 0);
	// 팝업의 부모(보통screencontrol)
	View mParentView = null;
	// 팝업의 부모뷰의 사이즈
	Rect mParentRect = new Rect(0, 0, 0, 0);
	// 팝업의 레이아웃
	LinearLayout mLinearLayout = null;
    /**
     * Outer container of the button column. It lets the buttons scroll when getShowPoint() clamps
     * the window height to the parent's height.
     */
    ScrollView mScrollView = null;
	// 액티비티에 명령어를 던져줄 callbacklistener
	protected EvGestureCallback mCallbackListener = null;
	//외부호출을 관리하는 클래스.
	ExternalCallManager mExteranlCall = null;
	// 현재 하이퍼링크 정보를 가지고 있다.
	EV.HYPERLINK_INFO hyperlinkInfo = null;
	/**
	 * Filled by showFromRunnable() in place of hyperlinkInfo when mDocType is 2. Excute() reads
	 * its szHyperLinkText for the run, call, SMS and contact actions.
	 */
	EV.SHEET_HYPERLINK_INFO sheetHyperlinkInfo = null;
    // 추가된 버튼의 개수
    int mItemSize = 0;
    // 다꺼지는 처리를 타임아웃으로 걸기 위해서 핸들러를 사용
    Handler mHandler = null;
    // 타임아웃 Runnable
    Runnable mShowRunnable = null;
    // 기다릴시간을 가진는 Runnable
    Runnable mWaitRunnable = null;
    /**
     * Context of the parent screen view, used for the region and dictionary feature checks while
     * the menu is built. doAction() declares a local variable with the same name.
     */
    Context context = null;

    /** show() 호출시의 선택영역을 저장해 두고 Runnable 에서 팝업을 표시할 때 사용한다. */
    private Rect mSaveSelectRect = new Rect();

    /** 개체의 속성정보를 얻기 위한 참조 */
    private EvObjectProc mObjectProc = null;

    /**
     * Set on each display by showFromRunnable() from the engine's link info. Excute() ignores the
     * run, edit, remove, call, SMS and contact commands while it is false.
     */
    private boolean mIsHyperlink;

    /**
     * Raised by Excute() when share, web search or dictionary search is chosen in find/replace
     * mode. Nothing in this class clears it again; only setPopupMenuDismiss() can.
     */
    private boolean isPopupMenuDismiss = false;
    public boolean getPopupMenuDismiss() { return isPopupMenuDismiss;  }
    public void setPopupMenuDismiss(boolean dismiss) { isPopupMenuDismiss = dismiss; }


    /*************************************************************************
	 *
	 * Constructor & async order
	 *
	 *************************************************************************/

	public PopupMoreWindow(EvBaseViewerActivity activity) {
		super(activity);
        // A handler built without a looper argument uses the current thread's looper. It drives
        // both the show delay and the auto-dismiss timer, and InlinePopupFinalize() sets it to
        // null.
        mHandler = new Handler();

		this.mDocType = activity.getDocType();
		mActivity = activity;
		mCallbackListener = activity;
		// No clipboard helper is fetched for doc type 5, so mClipboard stays null and the paste
		// branches in Excute() do nothing for that type.
		if(mDocType != 5)
			mClipboard = activity.getClipboardhelper();
        mInterface = EvInterface.getInterface();

        // Outside touches are delivered to the popup, while setFocusable(false) keeps the popup
        // from taking input focus from the window below it.
        setOutsideTouchable(true);
	    setFocusable(false);

	    // The screen view serves as the parent for showAtLocation() and as the source of the
	    // parent rectangle used for placement.
	    mParentView = activity.getScreenView();
        context = mParentView.getContext();


        mScrollView = new ScrollView(activity);
        mScrollView.setVerticalScrollBarEnabled(false);
        ViewGroup.LayoutParams scrollParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollView.setLayoutParams(scrollParam);

		mLinearLayout = new LinearLayout(activity);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams layoutparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLinearLayout.setLayoutParams(layoutparam);
        mLinearLayout.setPadding(0, 0, 0, 0);

        // ACTION_OUTSIDE closes the popup. Returning false leaves every event unconsumed, so other
        // handlers still receive it.
        mLinearLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                case MotionEvent.ACTION_OUTSIDE:
                    dismiss();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                }
                return false;
            }
        });
        mScrollView.addView(mLinearLayout);
        setOutsideTouchable(true);
        // The ScrollView, not the LinearLayout, is the content view; doAction() later fills the
        // layout and sizes the window around it.
        setContentView(mScrollView);
        Resources resources = activity.getResources();
        Drawable dr = resources.getDrawable(CMR.drawable.inline_bg);
        setBackgroundDrawable(dr);
	}

	public void InlinePopupFinalize() {

        // Pending show and dismiss runnables are removed while the handler still exists, because a
        // queued runnable would otherwise run against the views set to null below.
        if(mShowRunnable != null) mHandler.removeCallbacks(mShowRunnable);
        mShowRunnable = null;
        if(mWaitRunnable != null) mHandler.removeCallbacks(mWaitRunnable);
        mWaitRunnable = null;
        mHandler = null;
        mScrollView.removeAllViews();
        mActivity = null;
        mClipboard = null;
        mInterface = null;

        mParentView = null;
        mLinearLayout = null;
        mScrollView = null;
        mParentRect = null;

        // After this, show() returns at once because mParentView and mActivity are null.
        // AddButton() and doAction() rely on the arrays and layout released here.
        mCmdArray = null;
        mObjectProc = null;
	}

	@Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

	/*************************************************************************
	 *
	 * Show / Init / Setting
	 *
	 *************************************************************************/

	public void show(Rect s_rect, EvObjectProc objproc) {
		// Returns early once InlinePopupFinalize() has set these references to null.
		if(mParentView == null || mActivity == null)
			return;

		// The object processor is kept so that showFromRunnable() can ask it about rotation,
		// images, tables and groups when it builds the menu later.
		mObjectProc = objproc;
		
        // If a popup is already on screen, both timers are cancelled and it is hidden first. The
        // new selection then always gets a freshly built menu after the delay.
        if (this.isShowing()) {
            if(mWaitRunnable != null)
                mHandler.removeCallbacks(mWaitRunnable);
            if(mShowRunnable != null)
                mHandler.removeCallbacks(mShowRunnable);
            dismiss();
        }


        // Debounce: each call cancels the pending wait and posts it again for 300 ms. Calls at 0,
        // 100 and 200 ms therefore lead to one display about 500 ms in. The runnable is created
        // once and reused.
        if(mWaitRunnable == null) {
            mWaitRunnable = new Runnable() {
                @Override
                public void run() {
                    showFromRunnable();
                }
            };
            mHandler.postDelayed(mWaitRunnable, INLINEPOPUP_WAIT_TIME);
        } else {
            mHandler.removeCallbacks(mWaitRunnable);
            if(mShowRunnable != null)
                mHandler.removeCallbacks(mShowRunnable);
            mHandler.postDelayed(mWaitRunnable, INLINEPOPUP_WAIT_TIME);
        }

        // The runnable fires at least 300 ms after posting, so it uses the rectangle copied here,
        // which each call overwrites.
        mSaveSelectRect.set(s_rect);

	}

    /**
     * True when the editor link's nLinkType is 6 or above. For types 6 to 10, Excute() moves
     * within the document through IMovePage() instead of launching an address.
     */
    private boolean mIsPagelink;
	/**
	 * Runs on the handler after the wait. It clears the previous queue, then fixes the selection
	 * and parent rectangles before any ids are requested.
	 */
	void showFromRunnable() {
	    InitItem();
        setSelectRect(mSaveSelectRect);
        mIsPagelink = false;
        if(mDocType != 2){
            hyperlinkInfo = mActivity.mEvInterface.IGetHyperLinkInfo_Editor();
            // An editor link counts only when its bUse is 1.
            if(hyperlinkInfo != null && hyperlinkInfo.bUse == 1) {
                mIsHyperlink = true;
                if( hyperlinkInfo.nLinkType >= 6 )
                    mIsPagelink = true;
            }else {
                mIsHyperlink = false;
            }
        }else{
            sheetHyperlinkInfo = mActivity.mEvInterface.IGetSheetHyperLinkInfo();
            // A sheet link counts when its nType is not zero; addSheetHyperlinkButton() later uses
            // that type to choose buttons.
            if( sheetHyperlinkInfo != null && sheetHyperlinkInfo.nType != 0) {
                mIsHyperlink = true;
            }else {
                mIsHyperlink = false;
            }
        }

        // The graphic attributes are read here but consulted only in case 5, where they decide
        // whether the replace command is offered.
        EV.BWP_GRAP_ATTR_INFO graphicAtt = mActivity.mEvInterface.IGetBWPGrapAttrInfo_Editor();

		// The engine's object-control type at the selection chooses the command set. Types with no
		// case add nothing, and an empty queue leaves the popup hidden.
		switch (mActivity.getScreenView().GetObjCtrlType()) {
		case 0: {
			if(mDocType != 2){
                addButtonofText();
                // Retries once when the earlier query returned null; the check that follows still
                // handles a null result.
                if(hyperlinkInfo == null)
                {
                    hyperlinkInfo = mActivity.mEvInterface.IGetHyperLinkInfo_Editor();
                    mIsHyperlink = true;
                }
                if(hyperlinkInfo != null && hyperlinkInfo.bUse == 1) {
                    if(hyperlinkInfo.szHyperLink != null && hyperlinkInfo.szHyperLink.length()>0){
                        // An address starting with http in one of the three listed
                        // capitalisations, or with mailto:, gets a run button. Edit and remove are
                        // added only when the link is neither automatic (bAutoHyper 1) nor a page
                        // link.
                        if(hyperlinkInfo.szHyperLink.startsWith("http") || hyperlinkInfo.szHyperLink.startsWith("Http") || hyperlinkInfo.szHyperLink.startsWith("HTTP") || hyperlinkInfo.szHyperLink.startsWith("mailto:")){
                            AddButton(MORE_CMDID_RUN_HYPERLINK);
                            if( !(hyperlinkInfo.bAutoHyper == 1) && !mIsPagelink){
                                AddButton(MORE_CMDID_EDIT_HYPERLINK);
                                AddButton(MORE_CMDID_REMOVE_HYPERLINK);
                            }
                        }else if(CMModelDefine.B.USE_HYPERLINK() && hyperlinkInfo.szHyperLink.startsWith("tel:")) {
                                AddButton(MORE_CMDID_CALL);
                                AddButton(MORE_CMDID_SMS);
                                AddButton(MORE_CMDID_ADD_CONTACT);
                        }
                    }else{
                        // A page link with an empty address still gets the run button, since
                        // Excute() moves pages without using the address.
                        if(mIsPagelink)
                            AddButton(MORE_CMDID_RUN_HYPERLINK);
                    }
                }
			}
			break;
		}
		case 1: {
			// For doc type 2 the activity is cast to SheetEditorActivity, so these branches
			// require that activity whenever mDocType is 2.
			if(mDocType == 2){
			    if(mIsHyperlink){
			        if(sheetHyperlinkInfo == null)
			        {
			            sheetHyperlinkInfo = mActivity.mEvInterface.IGetSheetHyperLinkInfo();
			            mIsHyperlink = true;
			        }
			        // Sheet links are turned into buttons according to their type by
			        // addSheetHyperlinkButton().
			        if(sheetHyperlinkInfo != null && sheetHyperlinkInfo.nType != 0)
			            addSheetHyperlinkButton(sheetHyperlinkInfo.nType);
			    }

			    // 보호된 시트에서는 메모만 제공
			    if(((SheetEditorActivity)mActivity).IsProtectSheet()){
			        if(((SheetEditorActivity)mActivity).IsMemo())
			            AddButton(MORE_CMDID_MEMO);
			        break;
			    }

			    // Bit 0x200 of the edit status controls the two paste variants.
			    if((mActivity.mEvInterface.IGetEditStauts_Editor() & 0x200) != 0){
                    AddButton(MORE_CMDID_PASTE_VALUE);
                    AddButton(MORE_CMDID_PASTE_FORMAT);
                }
			    if(((SheetEditorActivity)mActivity).IsMemo())
			        AddButton(MORE_CMDID_MEMO);

			    // Split is offered for an already merged selection and merge otherwise; both
			    // appear only when IsCanMergeCell() returns true.
			    if(((SheetEditorActivity)mActivity).IsMergeCells())
			    {
			        if(((SheetEditorActivity)mActivity).IsCanMergeCell())
			            AddButton(MORE_CMDID_SPLIT);
			    }else
			    {
			        if(((SheetEditorActivity)mActivity).IsCanMergeCell())
			            AddButton(MORE_CMDID_MERGE);
			    }
                AddButton(MORE_CMDID_DELETE);
                AddButton(MORE_CMDID_CLEAR);
                AddButton(MORE_CMDID_AUTOFIT_COLUMNS_WIDTH);
                AddButton(MORE_CMDID_COLUMN_WIDTH);
                AddButton(MORE_CMDID_AUTOFIT_ROW_HEIGHT);
                AddButton(MORE_CMDID_ROW_HEIGHT);
                break;
			}

            // For other doc types, the table commands appear only when bit 0x20 of the cell status
            // is set.
            if ((mActivity.mEvInterface.IGetBWPCellStatusInfo() & 0x20) != 0) {
                AddButton(MORE_CMDID_INSERT);
                AddButton(MORE_CMDID_SPLIT);

                AddButton(MORE_CMDID_SELECT_ROWS);
                AddButton(MORE_CMDID_SELECT_COLUMNS);
                AddButton(MORE_CMDID_SELECT_ALL_CELLS);
            }
			break;
		}
		case 2: {
			if (mDocType == 2) {
                // The full row and column set plus the two paste entries is 13 ids, which stays
                // below the 15-entry cap before any filtering.
                if ((mActivity.mEvInterface.IGetEditStauts_Editor() & 0x200) != 0) {
                    AddButton(MORE_CMDID_PASTE_VALUE);
                    AddButton(MORE_CMDID_PASTE_FORMAT);
                }

                AddButton(MORE_CMDID_SPLIT);
                AddButton(MORE_CMDID_DELETE);
                AddButton(MORE_CMDID_CLEAR);
                AddButton(MORE_CMDID_HIDE_COLUMNS);
                AddButton(MORE_CMDID_UNHIDE_COLUMNS);
                AddButton(MORE_CMDID_AUTOFIT_COLUMNS_WIDTH);
                AddButton(MORE_CMDID_COLUMN_WIDTH);
                AddButton(MORE_CMDID_HIDE_ROWS);
                AddButton(MORE_CMDID_UNHIDE_ROWS);
                AddButton(MORE_CMDID_AUTOFIT_ROW_HEIGHT);
                AddButton(MORE_CMDID_ROW_HEIGHT);
                break;
			}

		    int mCellStatus;
		    // Distribute-columns depends on cell status bit 0x2000, distribute-rows on 0x4000 and
		    // merge on 0x100. Insert, split and the three select commands are always requested.
		    mCellStatus = mActivity.mEvInterface.IGetBWPCellStatusInfo();
		    if ((mCellStatus & 0x2000) != 0) {
                AddButton(MORE_CMDID_DISTRIBUTE_COLUMNS);
            }
		    if ((mCellStatus & 0x4000) != 0) {
                AddButton(MORE_CMDID_DISTRIBUTE_ROWS);
            }
		    AddButton(MORE_CMDID_INSERT);
		    AddButton(MORE_CMDID_SPLIT);

		    if ((mCellStatus & 0x100) != 0) {
                AddButton(MORE_CMDID_MERGE);   
            }

            AddButton(MORE_CMDID_SELECT_ROWS);
            AddButton(MORE_CMDID_SELECT_COLUMNS);
            AddButton(MORE_CMDID_SELECT_ALL_CELLS);
			break;
		}
		case 3: {
		    // 찾기/바꾸기 모드에서는 외부 검색 기능만 제공
		    if(mDocType != 5 && mActivity.isFindReplaceMode()){
		        if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bShare)
		            AddButton(MORE_CMDID_SHARE);
		        if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bWebSearch)
		            AddButton(MORE_CMDID_GOOGLE_SEARCH);
		        if(!CMModelDefine.isChina(context) && InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bWebSearch)
		            AddButton(MORE_CMDID_WIKI_SEARCH);
		        if(CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(context))
		            AddButton(MORE_CMDID_DICTIONARY_SEARCH);
		        break;
		    }

		    // Doc type 5 gets no format-copy, format-paste or memo entries.
		    if(mDocType != 5)
		        addButtonofText();

		    if(mIsHyperlink)
		    {
                if(hyperlinkInfo == null)
                {
                    hyperlinkInfo = mActivity.mEvInterface.IGetHyperLinkInfo_Editor();
                    mIsHyperlink = true;
                }
                if(hyperlinkInfo != null && hyperlinkInfo.bUse == 1) {
                    // Page links qualify through mIsPagelink whatever their address. Edit and
                    // remove still need a link that is neither automatic nor a page link.
                    if (hyperlinkInfo.szHyperLink.startsWith("http") || hyperlinkInfo.szHyperLink.startsWith("Http")
                            || hyperlinkInfo.szHyperLink.startsWith("HTTP") || hyperlinkInfo.szHyperLink.startsWith("mailto:")
                            || mIsPagelink){
                        AddButton(MORE_CMDID_RUN_HYPERLINK);
                        if( !(hyperlinkInfo.bAutoHyper == 1) && !mIsPagelink){
                            AddButton(MORE_CMDID_EDIT_HYPERLINK);
                            AddButton(MORE_CMDID_REMOVE_HYPERLINK);
                        }
                    }else if(CMModelDefine.B.USE_HYPERLINK() && hyperlinkInfo.szHyperLink.startsWith("tel:")) {
                        AddButton(MORE_CMDID_CALL);
                        AddButton(MORE_CMDID_SMS);
                        AddButton(MORE_CMDID_ADD_CONTACT);
                    }
                }
		    }

		    // Doc types other than 1 and 3 get share and the searches, subject only to the config
		    // flags. For types 1 and 3 those entries depend on marked text that is not blank after
		    // trimming, and TTS is added only for type 1.
		    if(mDocType != 1 && mDocType != 3){
		        if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bShare)
		            AddButton(MORE_CMDID_SHARE);
		        if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bWebSearch)
		            AddButton(MORE_CMDID_GOOGLE_SEARCH);
		        if(!CMModelDefine.isChina(context) && InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bWebSearch)
		            AddButton(MORE_CMDID_WIKI_SEARCH);
		    }else{
		        // 선택된 문자열이 있을 때만 제공
		        String strText = EvInterface.getInterface().IGetMarkString();
		        if(strText != null && strText.trim().length() > 0){
		            if(mDocType == 1)
		                AddButton(MORE_CMDID_TTS);
		            if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bShare)
		                AddButton(MORE_CMDID_SHARE);
		            if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bWebSearch)
		                AddButton(MORE_CMDID_GOOGLE_SEARCH);
		            if(!CMModelDefine.isChina(context) && InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bWebSearch)
		                AddButton(MORE_CMDID_WIKI_SEARCH);
		        }
		    }

		    // Dictionary search depends only on the model feature check, whatever the doc type or
		    // selection.
		    if(CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(context))
		        AddButton(MORE_CMDID_DICTIONARY_SEARCH);
		    break;
		}
		case 4: {
		    // Multi-selection is offered outside doc type 2 while the mode is off. For doc type 1
		    // it is also withheld when IGetTextWrapType() returns 1. The same test recurs in cases
		    // 5, 6/7/9, 10, 15 and 31.
		    if(mDocType != 2 && !((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode) {
                boolean useMulti = true;
                if(mDocType == 1){
                    int nType = mInterface.IGetTextWrapType();
                    if( nType == 1 )
                        useMulti = false;
                }
                if(useMulti)
                       AddButton(MORE_CMDID_MULTI_SELECTION);
            }
		    AddButton(MORE_CMDID_RESIZE);
		    // Select-all-cells for this object depends on cell status bit 0x400.
		    if((mActivity.mEvInterface.IGetBWPCellStatusInfo() & 0x400) != 0)
		        AddButton(MORE_CMDID_SELECT_ALL_CELLS);
		    break;
		}
		case 5: {
			if(mIsHyperlink)
			{
                if(hyperlinkInfo == null)
                {
                    hyperlinkInfo = mActivity.mEvInterface.IGetHyperLinkInfo_Editor();
                    mIsHyperlink = true;
                }
                if(hyperlinkInfo != null && hyperlinkInfo.bUse == 1) {
                    if (hyperlinkInfo.szHyperLink.startsWith("http") || hyperlinkInfo.szHyperLink.startsWith("Http")
                            || hyperlinkInfo.szHyperLink.startsWith("HTTP") || hyperlinkInfo.szHyperLink.startsWith("mailto:")
                            || mIsPagelink){
                        AddButton(MORE_CMDID_RUN_HYPERLINK);
                        if( !(hyperlinkInfo.bAutoHyper == 1) && !mIsPagelink){
                            AddButton(MORE_CMDID_EDIT_HYPERLINK);
                            AddButton(MORE_CMDID_REMOVE_HYPERLINK);
                        }
                    }
                }
            }
		    if(mDocType != 2 && !((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode) {
                boolean useMulti = true;
                if(mDocType == 1){
                    int nType = mInterface.IGetTextWrapType();
                    if( nType == 1 )
                        useMulti = false;
                }
                if(useMulti)
                       AddButton(MORE_CMDID_MULTI_SELECTION);
            }
            // Replace needs both the graphic's bReplacementAllowed flag and
            // B2BConfig.useInsertImage().
            if(graphicAtt.bReplacementAllowed != 0){
                if(B2BConfig.useInsertImage()){
                    AddButton(MORE_CMDID_REPLACE);
                }
            }
	        AddButton(MORE_CMDID_RESIZE);
			// Rotation is read from the processor passed to show(), so show() needs a non-null
			// processor for this object type.
			if (mObjectProc.getRectInfo().bRotationEnabled != 0) {
				AddButton(MORE_CMDID_ROTATE);
			}
			AddButton(MORE_CMDID_MASK);
			break;
		}
		case 6:
		case 7:
		case 9: {
	        if(mIsHyperlink)
            {
                if(hyperlinkInfo == null)
                {
                    hyperlinkInfo = mActivity.mEvInterface.IGetHyperLinkInfo_Editor();
                    mIsHyperlink = true;
                }
               
                if(hyperlinkInfo != null && hyperlinkInfo.bUse == 1) {
                    if (hyperlinkInfo.szHyperLink.startsWith("http") || hyperlinkInfo.szHyperLink.startsWith("Http")
                            || hyperlinkInfo.szHyperLink.startsWith("HTTP") || hyperlinkInfo.szHyperLink.startsWith("mailto:")
                            || mIsPagelink){
                        AddButton(MORE_CMDID_RUN_HYPERLINK);
                        if( !(hyperlinkInfo.bAutoHyper == 1) && !mIsPagelink){
                            AddButton(MORE_CMDID_EDIT_HYPERLINK);
                            AddButton(MORE_CMDID_REMOVE_HYPERLINK);
                        }
                    }
                }
            }
	        if(mDocType != 2 && !((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode) {
                boolean useMulti = true;
                if(mDocType == 1){
                    int nType = mInterface.IGetTextWrapType();
                    if( nType == 1 )
                        useMulti = false;
                }
                if(useMulti)
                       AddButton(MORE_CMDID_MULTI_SELECTION);
            }
	        AddButton(MORE_CMDID_RESIZE);
	        if (mObjectProc.getRectInfo().bRotationEnabled != 0) {
                AddButton(MORE_CMDID_ROTATE);
            }
			break;
		}
		case 8: {
		    // Unlike the other cases, this one skips the text-wrap test. Datasheet is offered only
		    // for doc type 3 and resize only for doc type 1.
		    if(mDocType != 2 && !((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode)
		        AddButton(MORE_CMDID_MULTI_SELECTION);
		    if(mDocType == 3)
		        AddButton(MORE_CMDID_DATASHEET);
		    if(mDocType == 1)
		        AddButton(MORE_CMDID_RESIZE);
		    break;
		}
		case 10: {
		    if(mDocType != 2 && !((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode) {
                boolean useMulti = true;
                if(mDocType == 1){
                    int nType = mInterface.IGetTextWrapType();
                    if( nType == 1 )
                        useMulti = false;
                }
                if(useMulti)
                       AddButton(MORE_CMDID_MULTI_SELECTION);
            }
		    // Ungroup is withheld when the text wrap type is 1.
		    if(mInterface.IGetTextWrapType() != 1)
		        AddButton(MORE_CMDID_UNGROUP);
		    if (mObjectProc.getRectInfo().bRotationEnabled != 0) {
                AddButton(MORE_CMDID_ROTATE);
            }
		    break;
		}
		case 11: {
		    // Cases 11 and 12 mirror each other: 11 adds the row commands and 12 the column
		    // commands. Both cast the activity to SheetEditorActivity.
		    if((mActivity.mEvInterface.IGetEditStauts_Editor() & 0x200) != 0){
                AddButton(MORE_CMDID_PASTE_VALUE);
                AddButton(MORE_CMDID_PASTE_FORMAT);
            }

		    if(((SheetEditorActivity)mActivity).IsMergeCells())
		    { 
		        if(((SheetEditorActivity)mActivity).IsCanMergeCell())
		            AddButton(MORE_CMDID_SPLIT);
		    }else
		    {
		        if(((SheetEditorActivity)mActivity).IsCanMergeCell())
		            AddButton(MORE_CMDID_MERGE);
		    }
		    AddButton(MORE_CMDID_DELETE);
		    AddButton(MORE_CMDID_CLEAR);
		    // Hide is offered only while IsCellSelected() is true, and unhide only when a hidden
		    // row exists.
		    if(((SheetEditorActivity)mActivity).IsCellSelected())
		        AddButton(MORE_CMDID_HIDE_ROWS);
		    if(((SheetEditorActivity)mActivity).IsHiddenRow())
		        AddButton(MORE_CMDID_UNHIDE_ROWS);
		    AddButton(MORE_CMDID_AUTOFIT_ROW_HEIGHT);
		    AddButton(MORE_CMDID_ROW_HEIGHT);
		    break;
		}
		case 12: {
		    if((mActivity.mEvInterface.IGetEditStauts_Editor() & 0x200) != 0){
                AddButton(MORE_CMDID_PASTE_VALUE);
                AddButton(MORE_CMDID_PASTE_FORMAT);
            }

		    if(((SheetEditorActivity)mActivity).IsMergeCells())
		    { 
		        if(((SheetEditorActivity)mActivity).IsCanMergeCell())
		            AddButton(MORE_CMDID_SPLIT);
		    }else
		    {
		        if(((SheetEditorActivity)mActivity).IsCanMergeCell())
		            AddButton(MORE_CMDID_MERGE);
		    }
		    AddButton(MORE_CMDID_DELETE);
		    AddButton(MORE_CMDID_CLEAR);
		    if(((SheetEditorActivity)mActivity).IsCellSelected())
		        AddButton(MORE_CMDID_HIDE_COLUMNS);
		    if(((SheetEditorActivity)mActivity).IsHiddenCol())
		        AddButton(MORE_CMDID_UNHIDE_COLUMNS);
		    AddButton(MORE_CMDID_AUTOFIT_COLUMNS_WIDTH);
		    AddButton(MORE_CMDID_COLUMN_WIDTH);
		    break;
		}
		case 14: {
		    AddButton(MORE_CMDID_RESIZE);
		    break;
		}
		case 15: {
		    if(mDocType != 2 && !((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode) {
                boolean useMulti = true;
                if(mDocType == 1){
                    int nType = mInterface.IGetTextWrapType();
                    if( nType == 1 )
                        useMulti = false;
                }
                if(useMulti)
                       AddButton(MORE_CMDID_MULTI_SELECTION);
            }
		    AddButton(MORE_CMDID_RESIZE);
		    if (mObjectProc.getRectInfo().bRotationEnabled != 0) {
                AddButton(MORE_CMDID_ROTATE);
            }
		    break;
		}
    	case 31: {
    	    // group, multi
            if(mDocType != 2 && !((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode) {
                boolean useMulti = true;
                if(mDocType == 1){
                    int nType = mInterface.IGetTextWrapType();
                    if( nType == 1 )
                        useMulti = false;
                }
                if(useMulti)
                       AddButton(MORE_CMDID_MULTI_SELECTION);
            }
            
    	    // Group is withheld whenever a table is in the multi-selection, and for doc type 1
    	    // also when an image is. For example, doc type 3 with images but no table still gets
    	    // group.
    	    boolean isImage = mObjectProc.isImageInMulti();
    	    boolean isTable = mObjectProc.isTableInMulti();
    	    if((!isImage || (mDocType != 1)) && !isTable) {
                AddButton(MORE_CMDID_GROUP);
            }
    	    if(mObjectProc.isGroupInMulti()) {
                AddButton(MORE_CMDID_UNGROUP);
            }
    	    
			// Rotation here comes from the combined multi-selection info, not from the
			// single-object rect info used by the other cases.
			if (mObjectProc.getMultiInfo().isRotatable())
				AddButton(MORE_CMDID_ROTATE);
    		break;
    	}
            
		}

		// Nothing is shown when no ids were requested or all of them were filtered out.
		if (mItemSize != 0) {
			doAction();
			mScrollView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps the sheet link type to buttons. Type 31 requests the call trio, which is always
	 * filtered out. Type 32 requests the command handed back to the activity, and types 3 and 15
	 * request the external run command. Any other type adds nothing.
	 */
	private void addSheetHyperlinkButton(int aType ) {
        switch(aType)
        {
        case 31:
            AddButton(MORE_CMDID_CALL);
            AddButton(MORE_CMDID_SMS);
            AddButton(MORE_CMDID_ADD_CONTACT);
            break;
        case 32:
            AddButton(MORE_CMDID_RUN_SHEET_HYPERLINK);
            break;
        case 3:
        case 15:
            AddButton(MORE_CMDID_RUN_HYPERLINK);
            break;
        }
    }

	// 선택영역을 저장하고 부모 뷰의 화면상 영역을 구한다.
	private void setSelectRect( Rect s_rect ) {
		Rect rect = new Rect();
		Point point = new Point();
		mSelectRect.set(s_rect);
		// getGlobalVisibleRect() gives the visible area in global coordinates. When no part of the
		// view is visible, a fixed 480 by 800 rectangle at the origin is used so placement still
		// produces a point.
		if (mParentView.getGlobalVisibleRect(rect, point))
 		   mParentRect.set(rect);
		else
			mParentRect.set(0, 0, 480, 800);
	}

	/**
	 * Builds one button per queued id and measures the column. It then sizes the window, shows it
	 * at the point from getShowPoint(), and starts or restarts the auto-dismiss timer.
	 */
	private void doAction() {
        if (mItemSize == 0)
            return;

        /** 팝업의 구성 : margin - button - divider - button  ... - margin */

        Context context = mParentView.getContext();
        int popup_padding = Utils.dipToPixel(context, 6.67f);
        int min_width = Utils.dipToPixel(context, 100);
        // Sizes are given in dp and converted with Utils.dipToPixel(). max_width starts at the
        // default text width rather than zero, so a short label still gets at least that width;
        // the 100 dp minimum applies separately to the layout.
        int max_width = Utils.dipToPixel(context, INLINEPOPUP_DEF_TEXTWIDTH);
        int line_height = Utils.dipToPixel(context, 1.34f);
        int textPadding = Utils.dipToPixel(context, 10.67f);
        int b_height = Utils.dipToPixel(context, INLINEPOPUP_BUTTON_HEIGHT);
        int b_width = 0;
        // The running height adds padding, each button and each divider. For 3 items that is 6.67
        // + 3 × 35.33 + 2 × 1.34 = 115.34 dp before per-value rounding. The scroll view's vertical
        // padding is added later.
        int popup_height = popup_padding;

            // 팝업 최소 크기 지정
            mLinearLayout.setMinimumWidth(min_width);

            for (int i = 0; i < mItemSize; i++) {
                // 두번째 버튼부터는 버튼 사이에 구분선을 추가
                if (i > 0) {
                    ImageView iv = new ImageView(context);
                    iv.setBackgroundResource(CMR.drawable.inline_line);
                    LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, line_height);
                    iv.setLayoutParams(lparam);
                    mLinearLayout.addView(iv);
                    popup_height += line_height;
                }

                String str = getResString(mCmdArray[i]);
                Button button = new Button(mActivity);
                // mViewArray keeps each button at the same index as its id in mCmdArray.
                mViewArray[i] = button;

                button.setText(str);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33f);
                button.setShadowLayer(0.5f, 0, mActivity.getResources().getInteger(CMR.integer.po_shadow_dy_popup_item),
                        mActivity.getResources().getColor(CMR.color.po_popup_menu_window_shadow_color));
                // The command id becomes the view id, which the click listener passes to Excute().
                button.setId(mCmdArray[i]);
                button.setEnabled(true);

                // A single button and the first button both use the top background, the last
                // button the bottom one and all others the middle one. With 3 items, indexes 0, 1
                // and 2 get top, middle and bottom.
                if (mItemSize == 1) {
                    button.setBackgroundResource(CMR.drawable.inline_pressed_top_sel);
                } else if (i == 0) {
                    button.setBackgroundResource(CMR.drawable.inline_pressed_top_sel);
                } else if (i == mItemSize - 1) {
                    button.setBackgroundResource(CMR.drawable.inline_pressed_bottom_sel);
                } else {
                    button.setBackgroundResource(CMR.drawable.inline_pressed_middle_sel);
                }

                button.setTextColor(Color.WHITE);
                // Disabled entries, such as the memo entry from addButtonofText(), stay visible in
                // gray but do not respond to taps.
                if (mDisableArray[i] == true) {
                    button.setEnabled(false);
                    button.setTextColor(Color.GRAY);
                }
                button.setSingleLine();

                button.setPadding(textPadding, 0, textPadding, 0);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, b_height);
                button.setLayoutParams(params);
                button.setClickable(true);
                button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                popup_height += b_height;

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Excute(v.getId());
                    }
                });
                // Each label is measured with its button's own paint, and the widest label raises
                // max_width.
                b_width = (int) button.getPaint().measureText(str);
                if (b_width > max_width)
                    max_width = b_width;
                mLinearLayout.addView(button);
            }

        // Three text paddings are added to the widest width. For example, a 120 px label with 16
        // px padding gives 120 + 48 = 168 px, provided 120 exceeds the default width.
        max_width += textPadding * 3;

        final int childLayoutCnt = mLinearLayout.getChildCount();
        // Steps by two so that only buttons are widened. With 3 items the children sit at 0 to 4
        // and the buttons at 0, 2 and 4.
        for (int cnt = 0 ; cnt < childLayoutCnt ; cnt+=2) {
            Button target = (Button)mLinearLayout.getChildAt(cnt);
            target.setWidth(max_width);
        }

        // Measures the layout before showing, with unspecified constraints, so its children have a
        // size before the window appears.
        mLinearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        popup_height += (mScrollView.getPaddingTop() + mScrollView.getPaddingBottom());

        // Width and height must be set before getShowPoint(), which reads them back and may shrink
        // the height.
        setHeight(popup_height);
        setWidth(max_width);
        Point showPoint = getShowPoint();
        
        // With NO_GRAVITY, the point is used as an absolute offset inside the parent's window.
        showAtLocation(mParentView, Gravity.NO_GRAVITY, showPoint.x, showPoint.y);
        
        
        // The first display creates the dismiss runnable and posts it for 10 seconds. Later
        // displays restart the same runnable through UpdateTimer().
        if (mShowRunnable == null) {
            mShowRunnable = new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            };
            mHandler.postDelayed(mShowRunnable, INLINEPOPUP_SHOWING_TIME);
        } else {
            UpdateTimer();
        }
    }
	
	private Point getShowPoint() {
	    // 선택영역 주변에 팝업을 표시할 좌표를 구한다.
		Point p = new Point();
		// px and py stay 0, so the right and bottom limits reduce to pw and pBottom.
		int px = 0;
		int py = 0;
		int pw = mParentRect.width();
		int ph = mParentRect.height();
		
		int pTop = mParentRect.top;
		int pBottom = mParentRect.bottom;
		
		
	    // A parent rectangle of zero size yields the point (0, 0).
	    if(pw == 0 && ph == 0) {
	        return p;
	    }
	    
		int popup_width = getWidth();
		int popup_height = getHeight();
		
		// A popup taller than the parent is cut to 2 px less than the parent height, and the
		// ScrollView then scrolls the buttons.
		if(popup_height > ph) {
		    popup_height = ph - 2;
	        setHeight(popup_height);
	    }
		
		// 문서 범위를 벗어나는 선택영역의 좌표값은 보정한다.
		if(mSelectRect.top < pTop) mSelectRect.top = pTop;
		if(mSelectRect.left < 0) mSelectRect.left = 0;
		if(mSelectRect.bottom > pBottom) mSelectRect.bottom = pBottom;
		if(mSelectRect.right > pw) mSelectRect.right = pw;
		
		// Horizontal centre of the selection, used to centre the popup in the below, above and
		// overlap placements.
		int sxcenter = (mSelectRect.right + mSelectRect.left) / 2;

		int x, y;
		
		// Tries the right side, then the left, then below, then above, keeping the 10 px gap from
		// the selection. With pw 480, right 300 and width 150: 300 + 10 + 150 = 460 ≤ 480, so x =
		// 310. With right 400 and left 200, the right side fails and 10 + 150 ≤ 200 gives x = 40.
		if (mSelectRect.right + INLINEPOPUP_GAB + popup_width <= (pw + px)) {
            x = mSelectRect.right + INLINEPOPUP_GAB;
            // Side placements align the popup top with the selection top, or move the popup up
            // until its bottom meets pBottom.
            if(mSelectRect.top + popup_height <= (py + pBottom)) {
                y = mSelectRect.top;
            } else {
                y = (py + pBottom) - popup_height;
            }
		} else if (INLINEPOPUP_GAB + popup_width <= mSelectRect.left) { // 왼쪽으로 팝업을 붙여야함
			x = mSelectRect.left - INLINEPOPUP_GAB - popup_width;
			if (mSelectRect.top + popup_height <= (py + pBottom)) {
			    y = mSelectRect.top;
			} else {
			    y = (py + pBottom) - popup_height;
			}
		} else if (mSelectRect.bottom + INLINEPOPUP_GAB + popup_height <= (py + pBottom)) { // 아래쪽으로 붙여야함
			x = sxcenter - (popup_width / 2);
			y = mSelectRect.bottom + INLINEPOPUP_GAB;
		} else if(mSelectRect.top - popup_height - INLINEPOPUP_GAB >= pTop){	//위
			x = sxcenter - (popup_width / 2);
			y = mSelectRect.top - INLINEPOPUP_GAB - popup_height;
		} else {
		    x = sxcenter - (popup_width / 2);
			// 선택영역을 가리는 길이가 적은 쪽에 붙인다.
		    int wrap_len1 = pTop + popup_height - mSelectRect.top;
		    int wrap_len2 = mSelectRect.bottom - (py + pBottom - popup_height);
		    if(wrap_len2 <= wrap_len1)
		        y = (py + pBottom - popup_height);
		    else
		        y = pTop + popup_height;
		}

		// Keeps x within 0..pw; y is not clamped at this point.
		if(x < 0)
            x = 0;
        else if(x + popup_width > pw)
            x = pw - popup_width;
		
		p.x = x;
		p.y = y;
		
		return p;
	}

	/**
	 * Restarts the 10 second auto-dismiss countdown. It does nothing until the first doAction()
	 * has created the runnable.
	 */
	private void UpdateTimer() {
        if(mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
            mHandler.postDelayed(mShowRunnable, INLINEPOPUP_SHOWING_TIME);
        }
	}

	/**
	 * Decides whether AddButton() may queue an id, applying three filters in order: the
	 * encrypted-document list, the viewer-mode restriction under the build-configuration check,
	 * then the per-id rules.
	 */
	private boolean checkEncryptDocCmd(int cmd_id) {	
		if(mActivity.getIsEncryptDoc()) {
			// For encrypted documents every listed id is refused. Format copy, run hyperlink, TTS,
			// share, the searches, datasheet and the three select commands are not listed and go
			// on to the next checks.
			switch (cmd_id) {
			case MORE_CMDID_FORMAT_PASTE:
			case MORE_CMDID_REPLACE:
			case MORE_CMDID_RESIZE:
			case MORE_CMDID_ROTATE:
			case MORE_CMDID_MASK:
			case MORE_CMDID_DISTRIBUTE_ROWS:
			case MORE_CMDID_DISTRIBUTE_COLUMNS:
			case MORE_CMDID_INSERT:
			case MORE_CMDID_SPLIT:
			case MORE_CMDID_MERGE:
			case MORE_CMDID_GROUP:
			case MORE_CMDID_UNGROUP:
			case MORE_CMDID_PASTE_VALUE:
			case MORE_CMDID_PASTE_FORMAT:
			case MORE_CMDID_FILTER:
			case MORE_CMDID_DELETE:
			case MORE_CMDID_CLEAR:
			case MORE_CMDID_HIDE_COLUMNS:
			case MORE_CMDID_AUTOFIT_COLUMNS_WIDTH:
			case MORE_CMDID_COLUMN_WIDTH:
			case MORE_CMDID_HIDE_ROWS:
			case MORE_CMDID_AUTOFIT_ROW_HEIGHT:
			case MORE_CMDID_ROW_HEIGHT:
			case MORE_CMDID_UNHIDE_COLUMNS:
			case MORE_CMDID_UNHIDE_ROWS:
			case MORE_CMDID_MULTI_SELECTION:
			case MORE_CMDID_EDIT_HYPERLINK:
			case MORE_CMDID_REMOVE_HYPERLINK:
			case MORE_CMDID_MEMO:
			case MORE_CMDID_RUN_SHEET_HYPERLINK:
				return false;
			}
		}

		/* CHECK_POINT 의 뷰어 모드에서는 TTS 만 허용 */
        if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !EvBaseViewerActivity.mIsEditMode && MORE_CMDID_TTS != cmd_id) {
            return false;
        }

        // Call, SMS and contact are refused in every case. Run-hyperlink also needs
        // B2BConfig.useRunHyperlink(), and every other id passes.
        switch( cmd_id ) {
        case MORE_CMDID_CALL:
        case MORE_CMDID_SMS:
        case MORE_CMDID_ADD_CONTACT:
            return false;
        default:
            if(MORE_CMDID_RUN_HYPERLINK == cmd_id ) {
                if(!B2BConfig.useRunHyperlink())
                    return false ;
            }
            return true;
        }
    }

    /** 항목 추가 (enable 상태) */
    public void AddButton(int cmd_id) {
        // Shorthand for adding an enabled entry.
        AddButton(cmd_id, false);
    }

    /** 항목 추가, bDisable 이면 비활성 상태로 표시 */
	public void AddButton(int cmd_id, boolean bDisable) {
        // Filtered ids are dropped without notice, so the requested order is kept only among the
        // ids that remain.
        if(!checkEncryptDocCmd(cmd_id)) {
            return;
        }
        // Once 15 entries are queued, further ids are ignored, so in a long list the later
        // requests are the ones lost.
        if (mItemSize == INLINEPOPUP_MAX_ITEM_SIZE) {
            return;
        } else {
            mCmdArray[mItemSize] = cmd_id;
            mDisableArray[mItemSize] = bDisable;
            mItemSize++;
        }
    }

	public void InitItem() {
		// Also runs from dismiss(), so every hide empties the queue. Slots beyond mItemSize keep
		// old values, but doAction() reads only up to mItemSize.
		mSelectRect.right = mSelectRect.left = mSelectRect.top = mSelectRect.bottom = 0;
		mItemSize = 0;
		mLinearLayout.removeAllViews();
	}

	protected void Excute(int cmd_id) {
		// Most ids are forwarded as numeric message codes to the activity's ActivityMsgProc(),
		// while link, share, search and paste ids act here. Every path, including ids with no
		// case, ends by clearing the items and dismissing.
		switch (cmd_id) {
		case MORE_CMDID_FORMAT_COPY: {
			mCallbackListener.ActivityMsgProc(16, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_FORMAT_PASTE: {
			mCallbackListener.ActivityMsgProc(17, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_MEMO: {
            mCallbackListener.ActivityMsgProc(15, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_DATASHEET: {
			// Dismisses before opening the chart; the common tail then calls dismiss() a second
			// time.
			dismiss();
			((EvBaseEditorActivity) mActivity).OnDataChart();
			break;
		}
		case MORE_CMDID_RUN_HYPERLINK: {
            if(mIsHyperlink && mActivity != null)
            {
                if (mDocType == 2)
                {
                    // For doc type 2, the sheet link's display text is what gets launched.
                    ExternalCallManager.runHyperlink(mActivity, sheetHyperlinkInfo.szHyperLinkText);
                }else
                {
                    if(mIsPagelink)
                    {
                        // Page-link types 6 to 10 map to IMovePage() arguments 0, 1, 3, 5 and 6,
                        // and only type 10 passes nSlidePage. The break after this switch skips
                        // the address handling but still reaches the common tail.
                        switch(hyperlinkInfo.nLinkType)
                        {
                        case 6:
                            mInterface.IMovePage(0, 0);
                            break;
                        case 7:
                            mInterface.IMovePage(1, 0);
                            break;
                        case 8:
                            mInterface.IMovePage(3, 0);
                            break;
                        case 9:
                            mInterface.IMovePage(5, 0);
                            break;
                        case 10:
                            mInterface.IMovePage(6, hyperlinkInfo.nSlidePage);
                            break;
                        }
                        break;
                    }
                    
                    String temp = hyperlinkInfo.szHyperLink;

                    // A leading HTTP or Http is lowered before launch, so Https:... becomes
                    // https:.... replaceFirst hits the start of the string because of the
                    // startsWith guard.
                    if( temp.startsWith("HTTP") || temp.startsWith("Http") )
                        temp = temp.replaceFirst("H(TTP|ttp)", "http");
    
                    ExternalCallManager.runHyperlink(mActivity, temp);
                }
            }
            break;
		}
		case MORE_CMDID_EDIT_HYPERLINK: {
            if(mIsHyperlink && mActivity != null){
                ExternalCallManager.editHyperlink(mActivity);
            }
			break;
		}
		case MORE_CMDID_REMOVE_HYPERLINK: {
            if(mIsHyperlink && mActivity != null){
                // Removal receives the editor link info fetched when the menu was built.
                ExternalCallManager.removeHyperlink(mActivity, hyperlinkInfo);
            }
			break;
		}
		case MORE_CMDID_CALL: {
			if(mIsHyperlink && mActivity != null) {
	            if(mDocType == 2){
	                    ExternalCallManager.runCall(mActivity, sheetHyperlinkInfo.szHyperLinkText);
	            }else{
                    ExternalCallManager.runCall(mActivity, hyperlinkInfo.szHyperLink);
	            }
			}
		    break;
		}
		case MORE_CMDID_SMS: {			
		    if(mIsHyperlink && mActivity != null){
		        if(mDocType == 2){
                        ExternalCallManager.runSMS(mActivity, sheetHyperlinkInfo.szHyperLinkText);
        		    }else{
                        ExternalCallManager.runSMS(mActivity, hyperlinkInfo.szHyperLink);
        		    }
		    }
			break;
		}
		case MORE_CMDID_ADD_CONTACT: {
		    if(mIsHyperlink && mActivity != null){
		        if(mDocType == 2){
	                    ExternalCallManager.run_addContact(mActivity, sheetHyperlinkInfo.szHyperLinkText);
    	        }else{
                        ExternalCallManager.run_addContact(mActivity, hyperlinkInfo.szHyperLink);
    	        }
		    }
			break;
		}
        case MORE_CMDID_RUN_SHEET_HYPERLINK: {
            // Passes the sheet link object itself as the last argument instead of the zero used by
            // the other messages.
            mCallbackListener.ActivityMsgProc(46, 0, 0, 0, 0, sheetHyperlinkInfo);
            break;
        }
		case MORE_CMDID_TTS: {
			mCallbackListener.ActivityMsgProc(42, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_SHARE: {
			// Doc type 5 delegates to the PDFViewerActivity methods. Other types use
			// ExternalCallManager or, for the dictionary, message 888 on the activity handler.
			if (mDocType == 5 && mActivity != null) {
			    if(mActivity.isFindReplaceMode()) setPopupMenuDismiss(true);
				((PDFViewerActivity)mActivity).runShare();
			} else {
				if (mActivity != null) {
				    if(mActivity.isFindReplaceMode()) setPopupMenuDismiss(true);
					ExternalCallManager.runShare(mActivity);
				}
			}
			break;
		}
		case MORE_CMDID_GOOGLE_SEARCH: {
			if (mDocType == 5 && mActivity != null) {
			    if(mActivity.isFindReplaceMode()) setPopupMenuDismiss(true);
				((PDFViewerActivity)mActivity).runGoogleSearch();
			} else {
				if (mActivity != null) {
				    if(mActivity.isFindReplaceMode()) setPopupMenuDismiss(true);
					ExternalCallManager.runGoogleSearch(mActivity);
				}
			}
			break;
		}
		case MORE_CMDID_WIKI_SEARCH: {
			if (mDocType == 5 && mActivity != null) {
				((PDFViewerActivity)mActivity).runWikipediaSearch();
			} else {
				if (mActivity != null) {
					// Wikipedia search first asks for a language. Unlike share and the other
					// searches, it never raises the dismiss flag.
					showWikipediaLangDialog();
				}
			}
			break;
		}
        case MORE_CMDID_DICTIONARY_SEARCH: {
            if (mDocType == 5 && mActivity != null) {
                if(mActivity.isFindReplaceMode()) setPopupMenuDismiss(true);
                ((PDFViewerActivity)mActivity).runDictionarySearch();
            } else {
                if (mActivity != null) {
                    if(mActivity.isFindReplaceMode()) setPopupMenuDismiss(true);
                    mActivity.messageHandler.sendEmptyMessage(888);
                }
            }
            break;
        }
		case MORE_CMDID_REPLACE: {
			mCallbackListener.ActivityMsgProc(33, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_RESIZE: {
			mCallbackListener.ActivityMsgProc(34, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_ROTATE: {
			mCallbackListener.ActivityMsgProc(37, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_MASK: {
			mCallbackListener.ActivityMsgProc(41, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_DISTRIBUTE_ROWS: {
			mCallbackListener.ActivityMsgProc(26, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_DISTRIBUTE_COLUMNS: {
			mCallbackListener.ActivityMsgProc(27, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_SELECT_ALL_CELLS: {
			mCallbackListener.ActivityMsgProc(28, 0, 0, 0, 0, 0);
			break;			
		}
		case MORE_CMDID_INSERT: {
			mCallbackListener.ActivityMsgProc(40, 0, 0, 0, 0, 0);
			break;		
		}
		case MORE_CMDID_SPLIT: {
			mCallbackListener.ActivityMsgProc(29, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_SELECT_ROWS: {
			mCallbackListener.ActivityMsgProc(32, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_SELECT_COLUMNS: {
			mCallbackListener.ActivityMsgProc(31, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_MERGE: {
			mCallbackListener.ActivityMsgProc(25, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_GROUP: {
			mCallbackListener.ActivityMsgProc(38, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_UNGROUP: {
			mCallbackListener.ActivityMsgProc(39, 0, 0, 0, 0, 0);
			break;
		}
		case MORE_CMDID_PASTE_VALUE: {
			if(mDocType == 2 && mClipboard != null){
			    // Before pasting, the main action bar panel for the current layout, pad or phone,
			    // is hidden if it is showing.
			    if(MyApplication.getIsPad()){
    			    if(mActivity.getMainActionBar().getPanelMainPad().isShown())
    			        mActivity.getMainActionBar().getPanelMainPad().hidePanel();
			    } else {
			        if(mActivity.getMainActionBar().getPanelMainPhone().isShown())
			            mActivity.getMainActionBar().getPanelMainPhone().hidePanel();
			    }

			    // When the vendor check in Utils returns true, engine edit command 3 pastes values
			    // (4 in the format branch). Otherwise the clipboard helper pastes, and its two
			    // flags choose values or formats.
			    if(Utils.isSamsungVender(mActivity)){
			        mActivity.mEvInterface.IEditDocument(3, 0, null);
                }else{
                    mClipboard.doPaste(mActivity.mEvInterface, true, false, mActivity.getDocType());
                }
			}

			break;
		}

		case MORE_CMDID_PASTE_FORMAT: {
			if(mDocType == 2 && mClipboard != null){
			    if(MyApplication.getIsPad()){
    			    if(mActivity.getMainActionBar().getPanelMainPad().isShown())
    			        mActivity.getMainActionBar().getPanelMainPad().hidePanel();
			    } else {
			        if(mActivity.getMainActionBar().getPanelMainPhone().isShown())
			            mActivity.getMainActionBar().getPanelMainPhone().hidePanel();
			    }

			    if(Utils.isSamsungVender(mActivity)){
			        mActivity.mEvInterface.IEditDocument( 4, 0, null );
                }else{
                    mClipboard.doPaste( mActivity.mEvInterface, false, true, mActivity.getDocType() );
                }

			}
			break;
		}
		case MORE_CMDID_DELETE: {
            mCallbackListener.ActivityMsgProc(18, 0, 0, 0, 0, 0);
            break;
        }
		case MORE_CMDID_CLEAR: {
            mCallbackListener.ActivityMsgProc(30, 0, 0, 0, 0, 0);
            break;
        }
		case MORE_CMDID_HIDE_COLUMNS: {
		    mCallbackListener.ActivityMsgProc(23, 0, 0, 0, 0, 0);
		    break;
		}
		case MORE_CMDID_AUTOFIT_COLUMNS_WIDTH: {
            mCallbackListener.ActivityMsgProc(21, 0, 0, 0, 0, 0);
            break;
        }
		case MORE_CMDID_COLUMN_WIDTH: {
            mCallbackListener.ActivityMsgProc(20, 0, 0, 0, 0, 0);
            break;
        }
		case MORE_CMDID_HIDE_ROWS: {
		    mCallbackListener.ActivityMsgProc(24, 0, 0, 0, 0, 0);
		    break;
		}
		case MORE_CMDID_AUTOFIT_ROW_HEIGHT: {
            mCallbackListener.ActivityMsgProc(22, 0, 0, 0, 0, 0);
            break;
        }
		case MORE_CMDID_ROW_HEIGHT: {
            mCallbackListener.ActivityMsgProc(19, 0, 0, 0, 0, 0);
            break;
        }
		case MORE_CMDID_UNHIDE_COLUMNS: {
		    mCallbackListener.ActivityMsgProc(35, 0, 0, 0, 0, 0);
            break;
		}
        case MORE_CMDID_UNHIDE_ROWS: {
            mCallbackListener.ActivityMsgProc(36, 0, 0, 0, 0, 0);
            break;
        }
        case MORE_CMDID_MULTI_SELECTION: {
            // Besides notifying the activity, multi-select is switched on in the engine and in the
            // gesture processor. The gesture flag is what keeps the multi-selection entry out of
            // later popups. The toast appears only outside doc type 2.
            mCallbackListener.ActivityMsgProc(43, 0, 0, 0, 0, 0);
            mInterface.ISetMultiSelect(1);
            ((EvEditGestureProc)mActivity.getScreenView().mGestureProc).mIsMultiSelectionMode = true;
            if(mDocType != 2)
                Toast.makeText(mActivity.getApplicationContext(), CMR.string.toastpopup_multi_select, Toast.LENGTH_SHORT).show();
            break;
        }
		}

		InitItem();
		dismiss();
	}

	@Override
	public void dismiss() {
		// Overridden so that every hide also clears the queued ids and views: timer expiry,
		// outside touch, a new show() and each command.
		InitItem();
		super.dismiss();
	}

	// 텍스트에 따라 버튼 추가
	private void addButtonofText() {
		// Reads the editor op status once. Bit 0x8000 controls format copy and 0x10000 format
		// paste. When memo settings are shown, the memo entry is enabled with bit 0x40000 and
		// added disabled without it.
		int nStatus = mActivity.mEvInterface.IGetBWPOpInfo_Editor().nStatusOP;

		if ((nStatus & 0x8000) == 0x8000) {
			AddButton(MORE_CMDID_FORMAT_COPY);
		}
		if ((nStatus & 0x10000) == 0x10000) {
			AddButton(MORE_CMDID_FORMAT_PASTE);
		}
		if (mActivity.mEvInterface.IIsShowMemoSetting() == 1) {
		    if((nStatus & 0x40000) == 0x40000){
		    	AddButton(MORE_CMDID_MEMO , false);
		    } else {
		        AddButton(MORE_CMDID_MEMO , true);
		    }
		}
	}

	private String getResString( int cmd_id ) {
		// Ids without a case return this empty string, which doAction() shows as a blank button.
		// The two run-hyperlink ids share one label.
		String str = "";
		Resources r = mParentView.getContext().getResources();

		switch (cmd_id) {
		case MORE_CMDID_DATASHEET:
		    str = r.getString(CMR.string.dm_data_sheet);
		    break;
        case MORE_CMDID_FORMAT_COPY:
            str = r.getString(CMR.string.dm_format_copy);
            break;
		case MORE_CMDID_FORMAT_PASTE:
		    str = r.getString(CMR.string.dm_format_paste);
            break;
		case MORE_CMDID_MEMO:
		    str = r.getString(CMR.string.dm_memo);
            break;
		case MORE_CMDID_RUN_HYPERLINK:
			str = r.getString(CMR.string.dm_run_hyperlink);
			break;
		case MORE_CMDID_EDIT_HYPERLINK:
			str = r.getString(CMR.string.dm_edit_hyperlink);
			break;
		case MORE_CMDID_REMOVE_HYPERLINK:
			str = r.getString(CMR.string.dm_remove_hyperlink);
			break;
		case MORE_CMDID_CALL:
			str = r.getString(CMR.string.dm_call);
			break;
		case MORE_CMDID_SMS:
			str = r.getString(CMR.string.dm_sms);
			break;
		case MORE_CMDID_ADD_CONTACT:
			str = r.getString(CMR.string.dm_add_contact);
			break;
        case MORE_CMDID_RUN_SHEET_HYPERLINK:
            str = r.getString(CMR.string.dm_run_hyperlink);
        	break;
		case MORE_CMDID_TTS:
			str = r.getString(CMR.string.dm_tts);
			break;
		case MORE_CMDID_SHARE:
			str = r.getString(CMR.string.dm_share);
			break;
		case MORE_CMDID_GOOGLE_SEARCH:
			str = r.getString(CMR.string.dm_google_search);
			break;
		case MORE_CMDID_WIKI_SEARCH:
			str = r.getString(CMR.string.dm_wikipedia_search);
			break;
		case MORE_CMDID_REPLACE:
			str = r.getString(CMR.string.dm_replace);
			break;
		case MORE_CMDID_RESIZE:
			str = r.getString(CMR.string.dm_resize);
			break;
		case MORE_CMDID_ROTATE:
			str = r.getString(CMR.string.dm_rotate);
			break;
		case MORE_CMDID_MASK:
			str = r.getString(CMR.string.dm_mask);
			break;
		case MORE_CMDID_DISTRIBUTE_ROWS:
			str = r.getString(CMR.string.dm_distribute_rows);
			break;
		case MORE_CMDID_DISTRIBUTE_COLUMNS:
			str = r.getString(CMR.string.dm_distribute_columns);
			break;
		case MORE_CMDID_SELECT_ALL_CELLS:
			str = r.getString(CMR.string.dm_select_all_cells);
			break;
		case MORE_CMDID_INSERT:
			str = r.getString(CMR.string.dm_insert);
			break;
		case MORE_CMDID_SPLIT:
			str = r.getString(CMR.string.dm_split);
			break;
		case MORE_CMDID_SELECT_ROWS:
			str = r.getString(CMR.string.dm_select_rows);
			break;
		case MORE_CMDID_SELECT_COLUMNS:
			str = r.getString(CMR.string.dm_select_columns);
			break;
		case MORE_CMDID_MERGE:
			str = r.getString(CMR.string.dm_merge);
			break;

		// 그룹/멀티
		case MORE_CMDID_GROUP:
			str = r.getString(CMR.string.dm_group);
			break;
		case MORE_CMDID_UNGROUP:
			str = r.getString(CMR.string.dm_ungroup);
			break;
		case MORE_CMDID_PASTE_VALUE:
            str = r.getString(CMR.string.dm_paste_value);
            break;
		case MORE_CMDID_PASTE_FORMAT:
            str = r.getString(CMR.string.dm_paste_format);
            break;
		case MORE_CMDID_FILTER:
            str = r.getString(CMR.string.dm_filter);
            break;
		case MORE_CMDID_DELETE:
            str = r.getString(CMR.string.dm_delete);
            break;
		case MORE_CMDID_CLEAR:
            str = r.getString(CMR.string.dm_clear);
            break;
		case MORE_CMDID_HIDE_COLUMNS:
		    str = r.getString(CMR.string.dm_hide_columns);
            break;
		case MORE_CMDID_AUTOFIT_COLUMNS_WIDTH:
            str = r.getString(CMR.string.dm_autofit_columns_width);
            break;
		case MORE_CMDID_COLUMN_WIDTH:
            str = r.getString(CMR.string.dm_column_width);
            break;
		case MORE_CMDID_HIDE_ROWS:
            str = r.getString(CMR.string.dm_hide_rows);
            break;
		case MORE_CMDID_AUTOFIT_ROW_HEIGHT:
            str = r.getString(CMR.string.dm_autofit_rows_height);
            break;
		case MORE_CMDID_ROW_HEIGHT:
            str = r.getString(CMR.string.dm_row_height);
            break;
		case MORE_CMDID_UNHIDE_COLUMNS:
            str = r.getString(CMR.string.dm_unhide_columns);
            break;
		case MORE_CMDID_UNHIDE_ROWS:
            str = r.getString(CMR.string.dm_unhide_rows);
            break;
        case MORE_CMDID_MULTI_SELECTION:
            str = r.getString(CMR.string.dm_multi_selection);
            break;
        case MORE_CMDID_DICTIONARY_SEARCH:
            str = r.getString(CMR.string.dm_dictionary_search);
            break;
		}

		return str;
	}
	
	
	/**
	 * Kept in a field so the item listener, created before the dialog exists, can dismiss it.
	 */
	private AlertDialog m_WikiDialog;
    /**
     * Copied from the activity in the constructor and never changed afterwards; it chooses the
     * branches in showFromRunnable() and Excute().
     */
    private int mDocType;
    

	private void showWikipediaLangDialog() {
	    AlertDialog.Builder AD = new AlertDialog.Builder(mActivity);
        AD.setTitle(CMR.string.dm_select_language);

        // The tapped index selects the matching entry of m_DicLanDefine, so it must stay parallel
        // to m_DicLanString. Touches outside do not close the dialog.
        AD.setItems(WikipediaData.m_DicLanString, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExternalCallManager.runWikipediaSearch(mActivity, WikipediaData.m_DicLanDefine[which]);
                m_WikiDialog.dismiss();
            }
        });

        m_WikiDialog = AD.create();
        m_WikiDialog.setCanceledOnTouchOutside(false);
        m_WikiDialog.show();
        
	}
	
}

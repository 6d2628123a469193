package com.privenex.office.baseframe;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.database.ThumbnailManager;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.notice.NoticeNotifyManager;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.FileInfoActivity;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.actionbar.MainActionBar;
import com.privenex.office.baseframe.gestureproc.EvGestureCallback;
import com.privenex.office.baseframe.porting.EvClipboardHelper;
import com.privenex.office.baseframe.porting.EvPowerSaveOption;
import com.privenex.office.baseframe.porting.EvPrintHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCodeConversion;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.util.EvUtil;
import com.privenex.office.util.InputLengthFilter;
import com.privenex.office.util.InputValueFilter;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.OfficeWebView;
import com.privenex.polarisoffice4.common.DlgFactory;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.common.MultiAdapter;
import com.privenex.polarisoffice4.common.MultiListItem;
import com.privenex.polarisoffice4.common.PanelShadowView;
import com.privenex.polarisoffice4.common.PasswordActivity;
import com.privenex.polarisoffice4.common.QuickScrollView;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.setting.SettingActivity;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.config.PLConfig;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileInputStream;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Implements the engine's constant interfaces so their codes can be used unqualified, together
 * with the SD card, viewer and gesture callback interfaces; it stays abstract because
 * setEvListener is left to subclasses.
 */
abstract public class EvBaseViewerActivity extends BaseActivity implements SdCardListener, EvListener.ViewerListener,
        EvGestureCallback, EvGestureCallback.msg, E, E.EV_DOCTYPE, E.EV_VIEW_MODE, E.EV_ZOOM_TYPE, E.EV_VIEWMODE_TYPE,
        E.EV_PROTECT_INFO, E.EV_REPLACE_TYPE, E.EV_GUI_EVENT, E.EV_SEARCH_TYPE,  E.EV_DOCEXTENSION_TYPE,
        E.EV_SHEET_FIND_REPLACE, E.EV_ERROR_CODE, EvBaseE.BaseActivityEventType, EvBaseE.PopupDialogEventType, E.EV_EVENT_SET_ERROR_VALUE,
        E.EV_RES_STRING_ID, EvBaseE.EV_ACTIONBAR_EVENT
{
    protected static final int FALSE = 0;
    protected static final int TRUE = 1;

    /**
     * Values for msg.what that messageHandler switches on; fillMsg builds messages carrying one of
     * them plus an int Bundle payload.
     */
    protected static final int HANDLE_MODE_SEARCH = 1;
    protected static final int HANDLE_MODE_SEARCH_PROGRESS = 2;
    protected static final int HANDLE_MODE_CLOSE_DIALOG = 3;
    protected static final int HANDLE_MODE_PRINT_OPEN = 4;
    protected static final int HANDLE_MODE_PRINT_OPEN_ERROR = 5;
    protected static final int HANDLE_MODE_PASSWORD_OPEN = 6;
    /**
     * Public so other classes can post it; the message's obj must be the search keyword as a
     * String, because messageHandler casts it without a check.
     */
    public static final int HANDLE_MODE_DICTIONARY_SEARCH = 888;

    /**
     * Delay in milliseconds before HANDLE_MODE_SEARCH_PROGRESS is handled; the search progress
     * dialog only appears if the engine is still in search mode 3 after 800 ms, so quick searches
     * never flash a dialog.
     */
    private static final long RUN_SEARCH_PROGRESS_TIME = 800L;

    /**
     * Bundle keys shared by the fillMsg callers and messageHandler: the search result code, the
     * int content (a string resource id or a replace count), and the id of a dialog to dismiss.
     */
    protected static final String searchResultCode = new String("SEARCH_RESULT_CODE");
    protected static final String searchContent = new String("SEARCH_CONTENT");
    protected static final String dialogId = new String("DIALOG_ID");

    /**
     * Static, so one reference is shared by every viewer instance; AlertErrorAndCloseDlg sets it,
     * onResume cancels a leftover one, and finish and onDestroy clear it.
     */
    protected static AlertDialog mErrorAndClosePopup = null;
    /**
     * Static edit flag: the constructor sets it from the build's company constant, and
     * setViewerMode later sets it to the opposite of its argument.
     */
    public static boolean mIsEditMode = false;

    protected String m_strStorageId;

    private final String LOG_CAT = "EvBaseViewerActivity";

    /**
     * Engine singleton taken in the constructor; onDestroy sets it to null once the activity is
     * finishing, so nothing may call through it after that point.
     */
    public EvInterface mEvInterface = null;
    protected String mstrOpenFilePath = null;
    protected String mstrRequestThumbnailPath = null;
    protected EvBaseView mView = null;
    protected boolean mbLoadComplete = false;
    protected boolean mbLoadFail = false;
    /**
     * Read by onChangeScreen in landscape: value 1 makes the window fullscreen unless the
     * landscape indicator option is on.
     */
    protected int mEV_VIEW_MODE = 1;
    private AlertDialog  mDlgMsg = null;

    protected LinearLayout mTitleBar = null;

    protected LinearLayout mFindBar = null;
    private ImageButton mFindPrevBtn = null;
    private ImageButton mFindNextBtn = null;
    private ImageButton mFindSetBtn = null;

    protected LinearLayout mReplaceBar = null;
    private ImageButton mReplaceNextBtn = null;
    private ImageButton mReplaceBtn = null;
    private Button mReplaceAllBtn = null;
    private Button mFindReplaceModeBtn = null;
    private EditText mReplace_OrgTxt = null;
    private EditText mReplace_DstTxt = null;
    private ImageButton mReplaceSetBtn = null;

    /**
     * Search state: 0xFF means idle, other values are the last engine result code stored by
     * OnSearchMode or messageHandler. FindText only starts a new search when this is 1 or 0xFF, so
     * a search in progress blocks a second one.
     */
    private int mViewSearchMode = 0xFF;
    /**
     * Count from the last replace-all result (result 49); cleared whenever the replace source text
     * changes and by most other search results.
     */
    public int mReplaceAllCount = 0;
    /**
     * Option popup opened by SearchSetPopupWindow; it is null whenever no popup is shown, which
     * dismissPopupWindow and mDismissListener both maintain.
     */
    private PopupWindow mPopup = null;
    /**
     * Both match flags hold 0 or 1; they go to the engine unchanged for text search, or as bits 2
     * and 4 of the sheet find flag.
     */
    private int mbMatchCase = 0;
    private int mbMatchWhole = 0;
    protected EditText mFindText = null;
    private boolean mbShowSearchBar = false;
    public int mDocExtensionType = 0xFF;
    /**
     * When set, OnTerminate reports a truncated document instead of an out-of-memory error.
     */
    protected boolean mbSave = false;
    protected boolean mbIsSavedAs = false;
    /**
     * When set, finish takes a last page thumbnail, and OnDrawGetPageThumbnail skips its zoom
     * reset.
     */
    protected boolean mbSaveAndFinish = false;
    /**
     * Launch command from the "INTCMD" extra, -1 when absent; 1 and 2 mark a new document, and a
     * saved instance state can override the value.
     */
    protected int  mInternalCmdType = 0;
    private boolean mbScroll = true;


    TextView mViewTitle;
    private SdCardEvent m_oSDReceiver;
    private CloseActionReceiver mCloseReceiver;

    //Zoom
    private AlertDialog mZoomMenu = null;

    //Print
    protected AlertDialog mPrintPrevDlg = null;
    protected AlertDialog mPrintPagePopup = null;
    protected AlertDialog mPrintProgressPopup = null;
    public EvPrintHelper mEvPrintHelper = null;
    protected TextView mPrintProgressText = null;
    protected ProgressBar mProgress = null;
    private RelativeLayout mPrintEditLayout = null;
    private RadioButton mPrintAll = null;
    private RadioButton mPrintCurrent = null;
    private RadioButton mPrintPage = null;
    private EditText mPrintStartEdit = null;
    private EditText mPrintEndEdit = null;
    /**
     * Sent with every print intent as the "page_sheet" extra.
     */
    private boolean mbPrintFitToPageSheet = true;

    public MainActionBar mMainActionBar = null;
    protected boolean  mCheckOriginalKeep = false;
    private EvPowerSaveOption mPowerSaveOption= null;

    /**
     * Working folders filled by makeOfficeDir and makeThumbnailDir; finish deletes mTempPath
     * unless it equals the root folder.
     */
    private String mRootPath = "";
    protected String mTempPath = "";
    private String mBookMarkPath = "";
    private String mThumbnailPath = "";
    /**
     * File name the engine's page thumbnail is read from inside mThumbnailPath.
     */
    private String mThumbnailFileName = "thumb_img001.png";
    /**
     * Set when a save asks for a fresh thumbnail; prcessLoadComplete clears it for most document
     * types, while for type 2 OnDrawGetPageThumbnail clears it.
     */
    protected boolean mRequestThumbnailOnSave = false;

    public int mDocType = 0;

    protected QuickScrollView mQuickScroll = null;
    private PanelShadowView mPanelShadowView = null;

    private String mFindReplaceText = null;

    private Bitmap  mThumbnail = null;
    /**
     * Set for the read-only configuration, protected or unwritable files and password-opened
     * documents; while true, getPageThumbnail and ShowIme do nothing.
     */
    protected boolean bEncryptDoc = false;

    protected DictionaryPanelMain m_DictionaryPanel = null;
    protected EvClipboardHelper mClipBoard = null;

    private String mFindString = "";
    private String mPrintFilePath = null;
    /**
     * Page total and pages done for print progress dialog 26; OnPrintMode advances mPrintCurPage
     * by one per call until it reaches mPrintPageCount.
     */
    protected int mPrintPageCount = 0;
    protected int mPrintCurPage = 0;
    public boolean mbPolarisPrint = false;
    /**
     * Starts true and is cleared 200 ms after HANDLE_MODE_CLOSE_DIALOG dismisses a dialog.
     */
    private boolean mbOpenedFirst = true;
    private PLActivity mActivity = null;
    /**
     * True from the moment a find or replace is sent to the engine until a bar is closed;
     * IsFindReplaceText needs it together with non-empty text.
     */
    private boolean mbStartFintText = false;
    public boolean mIsEncrypted = false;

    /**
     * Created by makeEngineResponseTimer; it also carries the redraw posts from ActivityMsgProc
     * and the resume and pause callbacks from checkForeground.
     */
    private Handler mHandler = null;
    private Runnable mLoadFailTask = null;
    /**
     * 60 * 1000 = 60000 ms; if the open progress dialog is still up after this, the load is
     * reported as failed with error 0.
     */
    private final static int ENGINE_REPONSE_MAX_TIME = 60*1000;

    private boolean mbNewDocument = false;
    /**
     * While true, OnDrawBitmap does not show the quick-scroll page indicator.
     */
    public boolean mbCroppingMode = false;
    protected LinearLayout mAnnotation = null;
    /**
     * When set, the load-complete path leaves the open dialog and action bar alone, and cancelling
     * the print dialogs finishes the activity with RESULT_CANCELED.
     */
    protected boolean m_bOpenedForPrint = false;
    protected int	m_nPrintQuality = 3;
    /**
     * Set by either button of print dialog 30, so m_dismissListener can tell a button press from a
     * plain dismissal.
     */
    private boolean bPrintPressed = false;
    /**
     * When not empty, returning from the print activity (request 15) finishes this viewer.
     */
    protected String mIntentAction = "";

    /**
     * Foreground polling task created once by checkForeground; mBackground records the last state
     * seen so the resume and pause callbacks fire only when that state changes.
     */
    private TimerTask mForeTimer = null;
    private boolean mBackground = false;

    /**
     * Id of the SDK interface this viewer belongs to; checkSdkInterface compares it with the
     * current id before the engine or InterfaceManager is closed or released.
     */
    private long mSdkInterfaceId = 0;


    /**
     * Takes the engine singleton and sets the static edit flag: false in the build whose company
     * constant matches the one checked here, true in every other build.
     */
    public EvBaseViewerActivity()
    {
        mEvInterface = EvInterface.getInterface();
        if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT)
            mIsEditMode = false;
        else
            mIsEditMode = true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // get, set Method
    ///////////////////////////////////////////////////////////////////////////
    public boolean getOpenedFirst()
    {
        return mbOpenedFirst;
    }
    public void setOpenedFirst(boolean b)
    {
        mbOpenedFirst = b;
    }

    public String getFindString() { return mFindString; }
    public MainActionBar getMainActionBar() { return mMainActionBar; }
    public View getmView()        {        return mView;        }

    /**
     * Request code 30 matches the case in onActivityResult that reopens the file with the returned
     * password; REFAIL tells the password screen whether an earlier try already failed.
     */
    protected void OnPassWordActivity(boolean bReFail)
    {
        Intent intent = new Intent(this, PasswordActivity.class);
        intent.putExtra("REFAIL", bReFail);
        startActivityForResult(intent, 30);
    }

    public int getMatchCase()
    {
        return mbMatchCase;
    }

    public int getMatchWhole()
    {
        return mbMatchWhole;
    }

    public int getDocExtensionType()
    {
        return mDocExtensionType;
    }

    public void setMatchCase(int b)
    {
        mbMatchCase = b;
    }

    public void setMatchWhole(int b)
    {
        mbMatchWhole = b;
    }

    public int getDocType()
    {
        return mDocType;
    }

    ///////////////////////////////////////////////////////////////////////////
    // EditText Listener & TextChange Listener
    ///////////////////////////////////////////////////////////////////////////
    View.OnTouchListener mTouchListener = new View.OnTouchListener()
    {
        // Attached to the popup's content view: any touch dismisses the popup, and the event
        // counts as consumed only when a popup was actually open.
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            CMLog.d("EvBaseViewerActivity", "View mTouchListener ");
            return dismissPopupWindow();
        }
    };

    /**
     * Keeps mPopup null once the window goes away by any route, so the next button press opens a
     * fresh popup.
     */
    PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener()
    {
        @Override
        public void onDismiss()
        {
            mPopup = null;
        }
    };

    /**
     * One click handler for both bars that branches on view id, so a new button needs its own id
     * case here.
     */
    View.OnClickListener mClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            ///////////////////////////////////////////////////////////////
            // SearchText Bar
            ///////////////////////////////////////////////////////////////
            if (v.getId() == CMR.id.find_match_button)
            {
                CMLog.d("EvBaseViewerActivity", "find_function_button");
                // A second press on the option button closes the open popup instead of stacking
                // another one.
                if (!dismissPopupWindow())
                {
                    SearchSetPopupWindow(CMR.id.find_match_button);
                    ImmManager.hideDisposableIme(EvBaseViewerActivity.this);
                }
            }
            else if (v.getId() == CMR.id.find_prev_button)
            {
                CMLog.d("EvBaseViewerActivity", "find_prev_button");
                // Before searching, the selection popup and inline menu are told not to dismiss,
                // the dictionary panel is hidden and the keyboard closed; FindText(1) searches
                // backward and FindText(0) forward.
                if (mView.mGestureProc.mPopupMenu != null) {
                    mView.mGestureProc.mPopupMenu.setPopupMenuDismiss(false);
                }

                if (getMainActionBar().mInlinePopupMenu != null) {
                    getMainActionBar().mInlinePopupMenu.setPopupMenuDismiss(false);
                }

                if (isShownDictionaryPanel()) {
                    m_DictionaryPanel.hidePanel();
                }
                ImmManager.hideDisposableIme(EvBaseViewerActivity.this);
                FindText(1);

            }
            else if (v.getId() == CMR.id.find_next_button)
            {
                CMLog.d("EvBaseViewerActivity", "find_next_button");
                if (mView.mGestureProc.mPopupMenu != null) {
                    mView.mGestureProc.mPopupMenu.setPopupMenuDismiss(false);
                }

                if (getMainActionBar().mInlinePopupMenu != null) {
                    getMainActionBar().mInlinePopupMenu.setPopupMenuDismiss(false);
                }

                if (isShownDictionaryPanel()) {
                    m_DictionaryPanel.hidePanel();
                }
                ImmManager.hideDisposableIme(EvBaseViewerActivity.this);
                FindText(0);
            }
            ///////////////////////////////////////////////////////////////
            // ReplaceText Bar
            ///////////////////////////////////////////////////////////////
            else if (v.getId() == CMR.id.replace_match_button)
            {
                if (!dismissPopupWindow())
                {
                    SearchSetPopupWindow(CMR.id.replace_match_button);
                    ImmManager.hideDisposableIme(EvBaseViewerActivity.this);
                }
            }
            else if (v.getId() == CMR.id.next_btn)
            {
                // Modes passed to ReplaceText: 0 finds the next match, 1 replaces the current one,
                // 2 replaces all.
                ReplaceText(0);
            }
            else if (v.getId() == CMR.id.replace_btn)
            {
                ReplaceText(1);
            }
            else if (v.getId() == CMR.id.replaceall_btn)
            {
                ReplaceText(2);
            }
            else if (v.getId() == CMR.id.ListSearchOptionButton)
            {
                // Switches between bars, filling the other bar's field with the text FindBarClose
                // or ReplaceBarClose saved in mFindReplaceText and putting the cursor at its end.
                if (mFindBar != null && mFindBar.getVisibility() == View.VISIBLE)
                {
                    // Find Mode -> Replace Mode
                    initReplaceBar();
                    ReplaceBarShow(true);
                    if (mFindReplaceText != null) {
                        mReplace_OrgTxt.setText(mFindReplaceText);
                        mReplace_OrgTxt.setSelection(mReplace_OrgTxt.length());
                    }
                }
                else if (mReplaceBar != null && mReplaceBar.getVisibility() == View.VISIBLE)
                {
                    // Replace Mode -> Find Mode
                    InitFindBar();
                    FindBarShow(true);
                    if (mFindReplaceText != null) {
                        mFindText.setText(mFindReplaceText);
                        mFindText.setSelection(mFindText.length());
                    }
                }
            }
        }
    };

    /**
     * Keeps Enter inside the find field on key down and key up, swallows pad up and down on key
     * down, and swallows Tab on the next button or on an empty find field so focus does not leave
     * the bar.
     */
    View.OnKeyListener mFindKeyListener = new View.OnKeyListener()
    {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {
            boolean consumed = false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch(keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    // find_function_txt : EditText event consume
                    if (v.getId() == CMR.id.find_edit) {
                        consumed = true;
                    }
                    break;
                }
            } else {
                switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_TAB:
                    if (v.getId() == CMR.id.find_next_button || v.getId() == CMR.id.find_edit && mFindText.getText().length() == 0) {
                        consumed = true;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    // find_function_txt : EditText event consume
                    if (v.getId() == CMR.id.find_edit) {
                        consumed = true;
                    }
                    break;
                }
            }
            return consumed;
        }
    };

    /**
     * Same rules for the replace bar: Enter stays in the destination field, pad down is swallowed,
     * and Tab stops at replace-all or at the destination field while either text is empty.
     */
    View.OnKeyListener mReplaceKeyListener = new View.OnKeyListener()
    {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {
            boolean consumed = false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch(keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    // replace_dst_txt : EditText event consume
                    if (v.getId() == CMR.id.replace_dst_edit) {
                        consumed = true;
                    }
                    break;
                }
            } else {
                switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_TAB:
                    if (v.getId() == CMR.id.replaceall_btn || v.getId() == CMR.id.replace_dst_edit &&
                        (mReplace_DstTxt.getText().length() == 0 || mReplace_OrgTxt.getText().length() == 0))
                    {
                        consumed = true;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    if (v.getId() == CMR.id.replace_dst_edit) {
                        consumed = true;
                    }
                    break;
                }
            }
            return consumed;
        }
    };

    /**
     * Any edit of the source text re-evaluates the button states and forgets the last replace-all
     * count.
     */
    TextWatcher replaceOrgWatcher = new TextWatcher()
    {
        public void afterTextChanged(Editable s)
        {
            //Do nothing
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            //Do nothing
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            ReplaceEditTextEnable();

            mReplaceAllCount = 0;
        }
    };

    TextWatcher replaceDstWatcher = new TextWatcher()
    {
        public void afterTextChanged(Editable s)
        {
            //Do nothing
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            //Do nothing
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            ReplaceEditTextEnable();
        }
    };

    /**
     * Enables the find buttons whenever the field has text and disables them again when it becomes
     * empty.
     */
    TextWatcher findWatcher = new TextWatcher()
    {
        public void afterTextChanged(Editable s)
        {
            //Do nothing
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            //Do nothing
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            String strOrgTxt;

            strOrgTxt = mFindText.getText().toString();
            FindReplaceEnabled(true);

            if(strOrgTxt.length() > 0)
                return;

            FindReplaceEnabled(false);
        }
    };

    /**
     * Posted from ActivityMsgProc message 2 so the full redraw runs through mHandler.
     */
    private Runnable mrRedraw = new Runnable()
    {
        public void run()
        {
            mView.drawAllContents();
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // Message Handler
    ///////////////////////////////////////////////////////////////////////////
    public final Handler messageHandler = new Handler()
    {
        // Every search result, dialog close, print error and dictionary request passes through
        // here, keyed by msg.what and a Bundle filled by fillMsg.
        public void handleMessage(Message msg)
        {
            Bundle bundle = null;
            int searchResult;
            bundle = msg.getData();

            switch(msg.what)
            {
                // Dismisses search progress dialog 10 first; result 1 only re-enables the buttons,
                // and any other result except 50 and 51 shows a message box whose OK or cancel
                // re-enables them.
                case HANDLE_MODE_SEARCH:
                    mViewSearchMode = 1;
                    CMLog.d("EvBaseViewerActivity", "messageHandler CloseDialog");
                    DlgFactory.getInstance().dismisProgress(EvBaseViewerActivity.this, 10);
                    searchResult = bundle.getInt(searchResultCode);

                    if( searchResult == 1){
                         FindReplaceEnabled(true);
                    }
                    else
                    {
                        try
                        {
                            // Results 50 and 51 only re-enable the buttons without a dialog;
                            // result 1 is handled before this block.
                            if( searchResult == 50 || searchResult == 51 )
                            {
                                FindReplaceEnabled(true);
                                break;
                            }

                            String content = null;
                            int nTotalCnt = bundle.getInt(searchContent);
                            // Result 49 carries the replace-all count: 100 or more shows the limit
                            // text, otherwise the count is formatted into the result text, e.g. a
                            // count of 7 puts 7 into the message.
                            if(searchResult == 49)
                            {
                                if( nTotalCnt >= 100 )
                                    content = getResources().getString(CMR.string.dm_replaceall_limit);
                                else
                                {
                                    content = getResources().getString(CMR.string.dm_result_allreplace);
                                    content = String.format(content, bundle.getInt(searchContent));
                                }
                            }
                            else
                            {
                                // Other results carry a string resource id in searchContent, such
                                // as the search-failed text sent by OnSearchMode for result 0.
                                int nDataValue = bundle.getInt(searchContent);
                                content = getResources().getString(nDataValue);
                            }

                            AlertDialog.Builder ab = new AlertDialog.Builder(EvBaseViewerActivity.this);
                            ab.setMessage(content);
                            ab.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                @Override
                                public void onCancel(DialogInterface dialog)
                                {
                                    FindReplaceEnabled(true);
                                }
                            });

                            ab.setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                                {
                                    // Swallows the first press of the search key so it cannot act
                                    // behind the open message.
                                    if (keyCode == KeyEvent.KEYCODE_SEARCH  && event.getRepeatCount() == 0)
                                        return true;
                                    else
                                        return false;
                                }
                            });

                            ab.setPositiveButton(getResources().getString(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    FindReplaceEnabled(true);
                                }
                            });

                            AlertDialog alertdialog = ab.create();
                            // Outside touches are ignored, so the buttons are re-enabled only
                            // through OK or cancel.
                            alertdialog.setCanceledOnTouchOutside(false);
                            alertdialog.show();
                        }
                        catch(Resources.NotFoundException e){
                            // When the resource id cannot be found no dialog appears and the
                            // buttons stay in whatever state FindText or ReplaceText left them.
                            CMLog.d("EvBaseViewerActivity",  "Hey, check string resources");
                        }
                    }

                    break;

                case HANDLE_MODE_SEARCH_PROGRESS:
                    // Handled 800 ms after result 3; shows the progress dialog only if no later
                    // result has changed the mode in the meantime.
                    if(mViewSearchMode == 3){
                        showDialog(10);
                    }
                    break;

                case HANDLE_MODE_CLOSE_DIALOG :
                    // Dismisses the progress dialog whose id came in the Bundle, then clears the
                    // opened-first flag 200 ms later.
                    int dlgId = bundle.getInt(dialogId);
                    DlgFactory.getInstance().dismisProgress(EvBaseViewerActivity.this, dlgId);
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run() {
                            setOpenedFirst(false);
                        }
                    }, 200);
                    break;

                case HANDLE_MODE_PRINT_OPEN_ERROR:
                    // A failed print open restores the normal screen layout.
                    RequestViewerPrint();
                    break;

                case HANDLE_MODE_DICTIONARY_SEARCH:
                    // With the dictionary flag on, the panel is created on first use and given the
                    // keyword if it is not empty; later requests pass the keyword, or null when it
                    // is empty.
                    String sSearchText = (String)msg.obj;
                    if ( CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH( EvBaseViewerActivity.this ) )
                    {
                        if (  m_DictionaryPanel == null )
                        {
                            m_DictionaryPanel = new DictionaryPanelMain( EvBaseViewerActivity.this );
                            if (mMainActionBar != null) {
                                m_DictionaryPanel.setActionbarHeight(mMainActionBar.getHeight());
                            }
                            if(!sSearchText.equals(""))
                                m_DictionaryPanel.setSearchKeyword( sSearchText );
                        }
                        else if ( CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH( EvBaseViewerActivity.this ) )
                        {
                            if (!sSearchText.equals(""))
                                m_DictionaryPanel.setSearchKeyword(sSearchText);
                            else
                                m_DictionaryPanel.setSearchKeyword( null );
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Obtains the message from messageHandler so its target is already set; a null key leaves that
     * value out. For example fillMsg(HANDLE_MODE_CLOSE_DIALOG, dialogId, 9, null, 0) carries only
     * DIALOG_ID = 9.
     */
    protected Message fillMsg(int what, String strKey, int nValue1, String strKey2, int nValue2)
    {
        final Message message = messageHandler.obtainMessage();
        message.what = what;

        final Bundle bundle = new Bundle();
        if( strKey!=null )
            bundle.putInt(strKey, nValue1);
        if( strKey2!=null )
            bundle.putInt(strKey2,nValue2);

        message.setData(bundle);

        return message;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Util Method
    ///////////////////////////////////////////////////////////////////////////
    public float dipToPx(float dp)
    {
        // Converts density-independent pixels with the current display metrics; on a density-2.0
        // screen 234.67 dp gives 469.34 px before callers cast to int.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds the two-row match option popup: row 0 toggles mbMatchCase and row 1 mbMatchWhole, and
     * FindText and ReplaceText read both when a search starts. The popup drops below the view with
     * id parentID, so that view must exist in the current layout.
     */
    public void SearchSetPopupWindow(int parentID)
    {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<MultiListItem> SrcListItem = new ArrayList<MultiListItem>();

        int nColor;
        if (CMModelDefine.B.USE_STANDARD_UI())
            nColor = CMR.color.colorpalette_01;
        else
            nColor = CMR.color.color_white;

        MultiListItem item1 = new MultiListItem(7,
        getResources().getText(CMR.string.dm_searchdlg_matchcase).toString(), null, CMR.drawable.btn_check,
        -1, -1, getResources().getColor(nColor));

        item1.setRightBtnState(mbMatchCase);

        MultiListItem item2 = null;
        // Document types 2 and 38 label the second option as whole cell rather than whole word.
        if (mDocType == 2 || mDocType == 38) {
            item2 = new MultiListItem(7,
            getResources().getText(CMR.string.dm_searchdlg_wholecell).toString(), null, CMR.drawable.btn_check,
            -1, -1, getResources().getColor(nColor));
        } else {
            item2 = new MultiListItem(7,
                    getResources().getText(CMR.string.dm_searchdlg_wholeword).toString(), null, CMR.drawable.btn_check,
                    -1, -1, getResources().getColor(nColor));
        }

        item2.setRightBtnState(mbMatchWhole);

        SrcListItem.add(item1);
        SrcListItem.add(item2);

        final MultiAdapter adapter = new MultiAdapter(this, SrcListItem, messageHandler);
        View popupView = inflater.inflate(CMR.layout.search_case_window, null);
        popupView.setOnTouchListener(mTouchListener);

        // For extension type 6 the popup is shorter (99.33 dp instead of 148.67 dp) and the
        // mode-switch button is hidden, so only find is offered.
        if (6 == mEvInterface.getDocFileExtentionType(mView.mFilePath))
        {
            mPopup = new PopupWindow(popupView, (int) dipToPx(234.67f), (int) dipToPx(99.33f));
            mFindReplaceModeBtn = (Button)popupView.findViewById(CMR.id.ListSearchOptionButton);
            mFindReplaceModeBtn.setVisibility(View.GONE);

            // -- Set the background for find mode.
            mPopup.setBackgroundDrawable(getResources().getDrawable(CMR.drawable.popover_bg_06));
        }
        else
        {
            mPopup = new PopupWindow(popupView, (int) dipToPx(234.67f), (int) dipToPx(148.67f));
            mFindReplaceModeBtn = (Button)popupView.findViewById(CMR.id.ListSearchOptionButton);
            mFindReplaceModeBtn.setVisibility(View.VISIBLE);
            mFindReplaceModeBtn.setOnClickListener(mClickListener);


            // The mode switch is disabled for action bar type 2 with a protected sheet, for type
            // 0, for the read-only configuration, and in the company build checked here when not
            // in edit mode.
            if (mMainActionBar.getDocType() == 2 && mMainActionBar.IsSheetProtect()) {
                mFindReplaceModeBtn.setEnabled(false);
                mFindReplaceModeBtn.setFocusable(false);
            }
            if (mMainActionBar.getDocType() == 0 || InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly
                    || (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !mMainActionBar.mbIsEditMode)) {
                mFindReplaceModeBtn.setEnabled(false);
                mFindReplaceModeBtn.setFocusable(false);
            }

            // Background and button label follow whichever bar is visible; the label names the
            // mode the button switches to.
            if (mFindBar != null && mFindBar.getVisibility() == View.VISIBLE) {
                // -- Set the background for find mode.
                mPopup.setBackgroundDrawable(getResources().getDrawable(CMR.drawable.popover_bg_06));
                mFindReplaceModeBtn.setText(CMR.string.dm_replace_mode);
            }
            if (mReplaceBar != null && mReplaceBar.getVisibility() == View.VISIBLE) {
                // -- Set the background for replace mode.
                mPopup.setBackgroundDrawable(getResources().getDrawable(CMR.drawable.popover_bg_03));
                mFindReplaceModeBtn.setText(CMR.string.dm_find_mode);
            }
        }

        ListView listView = (ListView)popupView.findViewById(CMR.id.ListSearchOption);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                boolean bChecked = false;
                // Each tap flips the row's check state and writes 1 or 0 into the matching flag;
                // position 0 is match case, any other position match whole.
                if (SrcListItem.get(position).getRightBtnState() == 1)
                {
                    SrcListItem.get(position).setRightBtnState(0);
                    bChecked = false;
                }
                else
                {
                    SrcListItem.get(position).setRightBtnState(1);
                    bChecked = true;
                }

                if (bChecked)
                {
                    if (position == 0)
                        mbMatchCase = 1;
                    else
                        mbMatchWhole = 1;
                }
                else
                {
                    if (position == 0)
                        mbMatchCase = 0;
                    else
                        mbMatchWhole = 0;
                }

                adapter.notifyDataSetChanged();
            }
        });

        // Focusable so the popup takes keys and touches; the dismiss listener clears mPopup when
        // it closes.
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        mPopup.setOnDismissListener(mDismissListener);

        // The popup sits 8 dp up under the find bar and 4 dp up under the replace bar, shifted 6
        // dp to the left.
        int poupWindowHeight = 0;
        if (mFindBar != null && mFindBar.getVisibility() == View.VISIBLE)
            poupWindowHeight = -8;
        if (mReplaceBar != null && mReplaceBar.getVisibility() == View.VISIBLE)
            poupWindowHeight = -4;
        mPopup.showAsDropDown(findViewById(parentID), -Utils.dipToPixel(this, 6), (int) dipToPx(poupWindowHeight));
        mPopup.update();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Directories
    ///////////////////////////////////////////////////////////////////////////
    protected void makeRootDir()
    {
            // Builds a fixed hidden folder path on external storage and lets FileUtils create it;
            // the returned path becomes mRootPath.
            String path = "/mnt/sdcard/";
            String strName = ".polarisOffice";
            path+=strName+"/";

            if( path.length() <= 0 )
                return;

            mRootPath = FileUtils.makeDirectory(path, true, this);
    }

    /**
     * Clears all three paths, creates the root, then the temp and bookmark folders with the given
     * fixed folders as fallback arguments. mTempPath and mBookMarkPath must be set before
     * EvBaseView.setInit receives them.
     */
    protected void makeOfficeDir()
    {
        mBookMarkPath = null;
        mTempPath = null;
        mRootPath = null;

        makeRootDir();

        mTempPath = FileUtils.createCustomPath(CMModelDefine.CUSTOM_TEMP_PATH, "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", this);
        mBookMarkPath = FileUtils.createCustomPath("", "polarisBookmark", "/mnt/sdcard/.polarisOffice/polarisBookmark", this);
    }

    /**
     * Tries the relative temp folder, then a fixed folder, then the storage root, adds a trailing
     * delimiter and a subfolder named after the engine handle; e.g. handle 1234 gives base +
     * "1234/", so each handle writes its own thumbnail.
     */
    protected void makeThumbnailDir()
    {
        mThumbnailPath = null;

        if( mThumbnailPath == null )
        {
            mThumbnailPath = FileUtils.makeDirectory("polarisTemp", false, this);
            if( mThumbnailPath == null )
            {
                mThumbnailPath = FileUtils.makeDirectory("/mnt/sdcard/.polarisOffice/polarisTemp", true, this);
                if( mThumbnailPath == null ) {
                    mThumbnailPath = "/mnt/sdcard/";
                }
            }
        }
        mThumbnailPath = FileUtils.addPathDelemeter(mThumbnailPath);
        mThumbnailPath += GetInterfaceHandle()+"/";

        FileUtils.makeDirectory(mThumbnailPath, true, this);
    }

    /**
     * Marks template files: the text from the last dot, lowercased, is compared with six template
     * extensions, e.g. "Plan.DOTX" gives ".dotx" and sets mCheckOriginalKeep.
     */
    private void checkOrigianlKeep(String filePath ) {

        int nIndex = filePath.lastIndexOf('.');
        String strExt = filePath.substring(nIndex).toLowerCase();
        if(strExt.compareTo(".dot") == 0 || strExt.compareTo(".dotx") == 0 || strExt.compareTo(".pot") == 0 ||
           strExt.compareTo(".potx") == 0 || strExt.compareTo(".xlt") == 0 || strExt.compareTo(".xltx") == 0 )
        {
            mCheckOriginalKeep = true;
        }
    }

    /**
     * Polls every 1000 ms after a 500 ms delay, comparing the top task's package with this app's.
     * Only a change of state posts onOfficeResume or onOfficePause through mHandler, and only
     * while this viewer's SDK id is current; onDestroy cancels the task.
     */
    private void checkForeground() {
        if (mForeTimer == null)
        {
            mForeTimer = new TimerTask() {
                @Override
                public void run() {
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
                    ComponentName topActivity = info.get(0).topActivity;
                    String packageName = topActivity.getPackageName();

                    if (packageName.equals(getPackageName()))
                    {
                        if (mBackground)
                        {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (checkSdkInterface() && InterfaceManager.getInstance().getSdkInterface().mIOfficeResume != null)
                                        InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
                                }
                            });

                            mBackground = false;
                        }
                    }
                    else
                    {
                        if (!mBackground) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (checkSdkInterface() && InterfaceManager.getInstance().getSdkInterface().mIOfficeResume != null)
                                        InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
                                }
                            });

                            mBackground = true;
                        }
                    }

                }
            };
            Timer timer = new Timer();
            timer.schedule(mForeTimer, 500, 1000);
        }
    }

    /**
     * Captures the SDK id, sizes the engine heap and decides phone or pad, then resolves the file
     * and document type, sets up the engine handle and view, builds the action bars, calls
     * super.onCreate, arms the open timeout and registers receivers. setInit needs the office
     * folders made just before it, and the title uses the path after renameTemplateFile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        mSdkInterfaceId = InterfaceManager.getInstance().getSdkInterfaceId();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            int heapSize = 128;
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // More than 512 MiB (536870912 bytes) of available memory gives a heap size of 256,
            // otherwise 128; e.g. 600 MiB free yields 256.
            if(mi.availMem > 512*1024*1024)
                heapSize = 256;

            mEvInterface.ISetHeapSize(heapSize);
        }

        mActivity = this;
        if (InterfaceManager.getInstance().useOfficeResume())
            checkForeground();

        MyApplication.setCurrentViewer(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            m_nSWdp = getResources().getConfiguration().smallestScreenWidthDp;
            // A smallest width of 600 dp or more marks the device as a pad, which later selects
            // the pad edit panel and the 424 dp thumbnail.
            if (m_nSWdp >= 600) {
                MyApplication.setIsPad(true);
            } else {
                MyApplication.setIsPad(false);
            }
        } else {
            MyApplication.setIsPad(false);
        }

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        CMLog.d(LOG_CAT, "getDefaultDisplay mWidth = " + display.getWidth() + "mHeight = " + display.getHeight());

        CMLog.d(LOG_CAT, "PolarisOffice4 Version = " + getString(CMR.string.engine_version));

        mInternalCmdType = getIntent().getIntExtra("INTCMD", -1);

        int nViewMode = 0;
        int nNewTemplatePPT = -1;

        mClipBoard = new EvClipboardHelper( this );

        // Open sequence
        Intent intent = getIntent();

        mIsEncrypted = intent.getBooleanExtra("key_is_encrypted", false);
        mstrOpenFilePath = getOpenFilePath(intent);


        // A restored instance overrides the path, the command type (-100 means it was not saved)
        // and the SDK id written by onSaveInstanceState.
        if (savedInstanceState != null)
        {
            String str = savedInstanceState.getString("bundle_key_filename");
            if( str != null )
                mstrOpenFilePath  = str;
            int nTypes = savedInstanceState.getInt("bundle_key_cmdtype",-100);
            if( nTypes != -100 )
                mInternalCmdType = nTypes;

            mSdkInterfaceId = savedInstanceState.getLong("bundle_key_Isdk_id");

            CMLog.d(LOG_CAT, "savedInstanceState not null! set mSdkInterfaceId:" + mSdkInterfaceId);
        }

        // Thumbnails are keyed by the encrypted source file when one is supplied, otherwise by the
        // opened path.
        if(mIsEncrypted)
            mstrRequestThumbnailPath = intent.getStringExtra("key_encrypt_file");

        if(mstrRequestThumbnailPath == null || mstrRequestThumbnailPath.length() == 0)
            mstrRequestThumbnailPath = mstrOpenFilePath;

        mDocExtensionType  = mEvInterface.getDocFileExtentionType(mstrOpenFilePath);

        // Maps the engine's extension type to the document type used throughout this class; e.g.
        // 19 gives 3 and 20 gives 2, and an unlisted type leaves mDocType at 0.
        switch(mDocExtensionType)
        {
            case 1:
            case 19:
                mDocType = 3;
                break;

            case 2:
            case 18:
                mDocType = 1;
                break;

            case 3:
                mDocType = 6;
                break;

            case 5:
            case 20:
                mDocType = 2;
                break;

            case 6:
                mDocType = 5;
                break;

            case 37:
                mDocType = 37;
                break;

            case 38:
                mDocType = 38;
                break;

            default:
                break;
        }

        // Any nonzero command, including -1, reads the template extra for type 3; commands 1 and 2
        // pick view modes 1 and 2 and mark a new document, which onResume uses to skip the
        // missing-file dialog.
        if( mInternalCmdType != 0 )
        {
            if( mDocType == 3 )
                nNewTemplatePPT =  getIntent().getIntExtra("key_ppt_template", -1);

            if( mInternalCmdType == 1 )
                nViewMode = 1;
            else if( mInternalCmdType == 2 )
            {
                nViewMode = 2;
                mDocExtensionType  = mEvInterface.getDocFileExtentionType(mstrOpenFilePath);
            }
        }

        if( mInternalCmdType == 1)
            mbNewDocument = true;
        if( mInternalCmdType == 2)
            mbNewDocument = true;

        String strFontPath = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;

        mView = (EvBaseView)findViewById(CMR.id.EvBaseView);

        // A fresh start shows dialog 9 and gets a new handle, stored in the view for command -1 or
        // in the engine when it has none; a restored start finishes when the engine has no handle.
        if(savedInstanceState == null )
        {
            showDialog(9);
            if ( mInternalCmdType == -1)
            {
                mView.setInterfaceHandleAddress(mEvInterface.IInitInterfaceHandleAddress());
                mView.setIsinit(false);
            }
            else if ( mInternalCmdType >= 0 && mEvInterface.getNativeInterfaceHandle() == 0)
            {
                mEvInterface.setNativeInterfaceHandle(mEvInterface.IInitInterfaceHandleAddress());
                mView.setIsinit(false);
            }
        }
        else
        {
            if(mEvInterface.getNativeInterfaceHandle() == (long)0)
            {
                finish();
            }

            mView.setSurfaceCreated(true);
        }

        makeOfficeDir();

        // Uses the office folders created just above; renameTemplateFile runs afterwards, so for
        // command 2 the view is set up with the template path while the title shows the
        // key_new_file name.
        mView.setInit(this, mDocType, mstrOpenFilePath, mDocExtensionType, mInternalCmdType, nNewTemplatePPT, mTempPath, mBookMarkPath);
        checkOrigianlKeep(mstrOpenFilePath);
        setEvListener();

        renameTemplateFile(mInternalCmdType);

        mViewTitle = (TextView)findViewById(CMR.id.titleTextView);
        mViewTitle.setText(FileUtils.getFileName(mstrOpenFilePath));

        mMainActionBar = new MainActionBar(this, mDocExtensionType);
        mMainActionBar.setTitle(FileUtils.getFileName(mstrOpenFilePath));
        mMainActionBar.show();
        mbPolarisPrint = mMainActionBar.getPolarisPrintable();

        // -- for TITLE_ACTION_BAR.
        mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 1, 0);
        // The title action bar starts hidden; for command 1 or a restored instance the main action
        // bar is marked fully loaded at once.
        mActionTitleBar.hide();
        // --

        if (mInternalCmdType == 1 || savedInstanceState != null)
            mMainActionBar.setOnTotalLoadComplete();

        super.onCreate(savedInstanceState);

        // Arms the 60-second open timeout; onStop removes it.
        makeEngineResponseTimer();

        Configuration newConfig = getResources().getConfiguration();
        // In landscape the window goes fullscreen unless in view mode 1 or the landscape indicator
        // option is on, and the title is hidden unless the landscape action bar option is set.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            if(nViewMode != 1 && !CMModelDefine.B.SHOW_LAND_INDICATOR())
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            if (CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false)
                mViewTitle.setVisibility(View.GONE);
        }

        // Both receivers are unregistered in onDestroy; the close receiver ends the viewer through
        // finishEx on the deactivate broadcast.
        m_oSDReceiver = new SdCardEvent();
        m_oSDReceiver.setSdListener(this);
        registerReceiver(m_oSDReceiver, getSdcardIntentFilter());


        mCloseReceiver = new CloseActionReceiver();
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction("com.privenex.polarisoffice.entbiz.DEACTIVE");
        registerReceiver(mCloseReceiver, closeFilter);

        mPanelShadowView = new PanelShadowView(this);

        mQuickScroll = new QuickScrollView(this);

        mPowerSaveOption = new EvPowerSaveOption();

        // Both bars are looked up, wired and hidden here; mode switches call these init methods
        // again later.
        InitFindBar();
        initReplaceBar();

        // The watermark drawable is sized to the full display width and height in pixels.
        if(InterfaceManager.getInstance().useUserWaterMark()) {
            findViewById(CMR.id.userWaterMarkImageView).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(CMR.id.userWaterMarkImageView)).setImageDrawable(InterfaceManager.getInstance().getSdkInterface().mIUserWaterMark.getWaterMarkDrawable(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Keys must match those read back in onCreate; the command type is taken from the view's
        // open type, not the intent.
        outState.putString("bundle_key_filename", mstrOpenFilePath);
        outState.putInt("bundle_key_cmdtype",mView.GetOpenType());
        outState.putLong("bundle_key_Isdk_id", mSdkInterfaceId);
        super.onSaveInstanceState(outState);
    }

    private void makeEngineResponseTimer()
    {
        // The task fails the load only if the open progress dialog is still showing after 60 s: it
        // reports error 0 and cancels the engine.
        mHandler = new Handler();
        mLoadFailTask = new Runnable() {
            public void run() {
                if(DlgFactory.getInstance().isShowOpenProgressDlg())
                {
                    OnLoadFail(0);
                    EvInterface.getInterface().ICancel();
                }
            }};

        if(mLoadFailTask != null)
            mHandler.postDelayed(mLoadFailTask, ENGINE_REPONSE_MAX_TIME);
    }
    private void killEngineResponseTask()
    {
        // Returns at once when the timer was never created.
        if(mHandler == null || mLoadFailTask == null)
            return;
        mHandler.removeCallbacks(mLoadFailTask);
    }

    public void setFocus()
    {
        mView.requestFocus();
    }

    private void checkProtectDocument()
    {
        // The read-only configuration marks the document protected before any check; a zero mask
        // then tests whether the file can be written, showing dialog 47 when it cannot.
        if (InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
            bEncryptDoc = true;

        // A protected document returns a non-zero protect mask.

        int nMenuID = 0;

        int aProtectMask =  mEvInterface.IGetBWPProtectStatusInfo();

        if( aProtectMask == 0 )
        {
            PLFile f = new PLFile(mstrOpenFilePath);

            if( f.exists() ) {
                if (!f.canWrite()) {
                    bEncryptDoc = true;
                    mCheckOriginalKeep = true;
                    mMainActionBar.setPassWordStyle();
                    showDialog(47);
                }
            }
        }
        else
        {
            bEncryptDoc = true;
            mMainActionBar.setPassWordStyle();

            // Types 1, 2 and 3 share the mask rules: bit 8 gives dialog 39, else bit 2 gives 40,
            // else a mask of exactly 4 outside read-only gives 48. E.g. mask 10 gives 39, mask 6
            // gives 40, and mask 4 in read-only gives no dialog.
            if (mDocType == 2)
            {
                if( (aProtectMask&0xa) != 0 )
                {
                    if( (aProtectMask&8) != 0 )
                        nMenuID = 39;
                    else
                        nMenuID = 40;
                }
                else if( aProtectMask == 4 && !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
                    nMenuID = 48;
            }
            else if(mDocType == 1 || mDocType == 3)
            {
                if( (aProtectMask&0xa) != 0 )
                {
                    if( (aProtectMask&8) != 0 )
                        nMenuID = 39;
                    else
                        nMenuID = 40;
                }
                else if( aProtectMask == 4 && !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
                    nMenuID = 48;
            }

            // In the company build checked here no dialog appears, although the protected flag and
            // password style are still set.
            if( nMenuID != 0 && (PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT) )
                showDialog(nMenuID);
        }
    }

    private void renameTemplateFile(int nNewDoc)
    {
        // Command 2 opens a file made from a template: the real path comes from the key_new_file
        // extra, and the thumbnail key follows it unless the file is encrypted.
        if(nNewDoc == 2)
        {
            mstrOpenFilePath = getIntent().getStringExtra("key_new_file");
            if(!mIsEncrypted)
                mstrRequestThumbnailPath = mstrOpenFilePath;
        }
    }

    @Override
    public IntentFilter getSdcardIntentFilter()
    {
        // The file data scheme is needed for media broadcasts to match this filter; only unmount
        // is watched.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);

        intentFilter.addDataScheme("file");

        return intentFilter;
    }

    public EvBaseView getScreenView() {
        return mView;
    }


    @Override
    protected void onResume()
    {
        // With copy and paste disabled, text on the system clipboard clears the office clipboard;
        // otherwise setTextFromOfficeClipboard runs.
        if( mClipBoard != null &&  B2BConfig.getCopyPasteOff() )
        {
            if( mClipBoard.hasText() )
            {
                mClipBoard.clearOfficeClipboard();
            }
            else
            {
                mClipBoard.setTextFromOfficeClipboard();
            }
        }

        // Clears the fullscreen flag 100 ms after resuming.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }, 100);

        CMLog.d(LOG_CAT, "OnResume mView mWidth = " + mView.getWidth() + "mHeight = " + mView.getHeight());
        // Cancels any error dialog left in the static field.
        if(mErrorAndClosePopup != null)
            mErrorAndClosePopup.cancel();

        // The engine is shared, so this viewer's handle and listener are bound again on each
        // resume before anything else uses it.
        mEvInterface.SetInterfaceHandleAddress(GetInterfaceHandle());

        setEvListener();

        setSheetTitle(0);

        // The keyboard is shown again only in find action mode and portrait orientation.
        boolean isFindMode = false;
        if ( mView.getActionMode() == 1 ) // Find Mode
            isFindMode = true;

        boolean isValidScreen = false;
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT)
            isValidScreen = true;

        if ( isFindMode && isValidScreen )
            ImmManager.showDisposableIme( this ); // Portrait only: show the virtual keyboard in Find Mode

        super.onResume();

        // When isDirectory reports false for the path and the document is not memory-opened,
        // dialog 46 is shown; new documents skip this, and mDlgMsg keeps a showing dialog from
        // being shown again.
        if(FileUtils.isDirectory(mstrOpenFilePath) == false && InterfaceManager.getInstance().isMemoryOpen() == false )
        {
            if(mbNewDocument)
                return;

            if(mDlgMsg != null)
            {
                if(mDlgMsg.isShowing() == false)
                    showDialog(46);
            }
            else
            {
                showDialog(46);
            }
        }

        // In SDK form a viewer whose SDK id is no longer current finishes itself.
        if (B2BConfig.getAppForm() == B2BConfig.APP.SDK && !checkSdkInterface()) {
            Log.e("EvUI", "[EvBaseViewerActivity OnResume SdkInterfaceId not match finish!!!");
            finish();
        }
    }

    @Override
    protected void onPause()
    {
        // Clears the system clipboard on pause while it still holds the office text and copy and
        // paste are off; then popups, menus and the dictionary panel are closed and gestures
        // cancelled.
        if(mClipBoard != null &&  B2BConfig.getCopyPasteOff() && mClipBoard.isEqualToOfficeClipboard() )
        {
            mClipBoard.setText(null);
        }
        dismissPopupWindow();

        mMainActionBar.dismissPopupWindow();
        mMainActionBar.dismissInlinePopupMenu();

        if(isShownDictionaryPanel())
            m_DictionaryPanel.hidePanel();

        mView.cancelGesture();
        super.onPause();
    }

    public void setShowSearchBar(boolean b) { mbShowSearchBar = b; }
    public boolean isShowSearchBar() { return mbShowSearchBar; }

    public String getOpenFilePath(Intent intent)
    {
        // Returns null when the intent or its extras are missing, or when "key_filename" is
        // absent.
        String path = null;
        if(intent != null)
        {
            Bundle extras = intent.getExtras();
            if(extras  != null)
                path = extras.getString("key_filename");
        }
        return path;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Dismiss Popup Window
        dismissPopupWindow();

        // Text appearance is reapplied only when the font scale is unchanged and a bar is visible;
        // setTextAppearance also resets the colour, so black is set again after it.
        if (newConfig.fontScale == getResources().getConfiguration().fontScale)
        {
            boolean isFindMode = false;
            if ((mFindBar != null && mFindBar.getVisibility() == View.VISIBLE ))
                isFindMode = true;
            boolean isReplaceMode = false;
            if ( mReplaceBar != null && mReplaceBar.getVisibility() == View.VISIBLE)
                isReplaceMode = true;

            if (isFindMode || isReplaceMode)
            {
                Resources.Theme th = getTheme();
                TypedValue typedValue = new TypedValue();
                if(th.resolveAttribute(android.R.attr.textAppearanceListItemSmall,typedValue,true))
                {
                    if (mReplace_OrgTxt != null)
                    {
                        mReplace_OrgTxt.setTextAppearance( this, typedValue.resourceId );
                        mReplace_OrgTxt.setTextColor( Color.BLACK );
                    }
                    if (mReplace_DstTxt != null)
                    {
                        mReplace_DstTxt.setTextAppearance( this, typedValue.resourceId );
                        mReplace_DstTxt.setTextColor( Color.BLACK );
                    }
                    if ( mFindText != null )
                    {
                        mFindText.setTextAppearance( this, typedValue.resourceId );
                        mFindText.setTextColor( Color.BLACK );
                    }
                }
            }
        }

        // Open popup menus are closed on any configuration change.
        if(mView.mGestureProc != null && mView.mGestureProc.mPopupMenu != null) {
            mView.mGestureProc.mPopupMenu.dismissPopup();
        }

        if(getMainActionBar() != null) {
            getMainActionBar().dismissInlinePopupMenu();
        }

        if(m_DictionaryPanel != null) {
            m_DictionaryPanel.onConfigurationChanged(newConfig);
        }
    }
    @Override
    public void onChangeScreen(int orientation) {

        // Orientation 1 is portrait: fullscreen is forced off, the title shown and the action bar
        // shown unless the title action bar is up. Landscape closes both bars and shows the action
        // bar only on pads with the landscape action bar option.
        if (orientation == 1) // Portrait
        {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            mViewTitle.setVisibility(View.VISIBLE);

            if (mMainActionBar != null) {
                if (!mActionTitleBar.isShow())
                    mMainActionBar.show();
            }
            CMLog.d(LOG_CAT, "onChangeScreen ORIENTATION_PORTRAIT");
        }
        else // Landscape
        {
            if(mEV_VIEW_MODE == 1 && !CMModelDefine.B.SHOW_LAND_INDICATOR())
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            mViewTitle.setVisibility(View.GONE);

            if (mFindBar != null) {
                FindBarClose();
                ReplaceBarClose();
            }

            if (mMainActionBar != null) {
                if (CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false) {
                    mMainActionBar.hide();

                }
                else {
                    if (MyApplication.getIsPad() == false) {
                        mMainActionBar.hide();
                    }
                    else
                        mMainActionBar.show();
                }
            }

            CMLog.d("Plasma Activity", "onChangeScreen ORIENTATION_LANDSCAPE");
        }

        if (mMainActionBar != null) {
            // For these extension types the edit panel of the current device kind is hidden on
            // rotation, and any open action bar popup is dismissed.
            if (mDocExtensionType == 12 ||
                    mDocExtensionType == 2 || mDocExtensionType == 18 ||
                    mDocExtensionType == 1 || mDocExtensionType == 19 ||
                    mDocExtensionType == 5 || mDocExtensionType == 20 ) {

                if (MyApplication.getIsPad()) {
                    if (mMainActionBar.getPanelMainPad() != null)
                        mMainActionBar.getPanelMainPad().hidePanel();
                }
                else {
                    if (mMainActionBar.getPanelMainPhone() != null)
                        mMainActionBar.getPanelMainPhone().hidePanel();
                }
            }

            if (mMainActionBar.getPopup() != null) {
                if (mMainActionBar.getPopup().isShowing())
                    mMainActionBar.getPopup().dismiss();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //    About Interface ViewerListener.
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void OnCloseDoc()
    {
        // Lets prcessLoadComplete run its one-time work again on the next load.
        mbLoadComplete = false;
    }

    @Override
    public void OnCancelMode()
    {

    }

    @Override
    public Bitmap GetThumbnailBitmap(int nPageIndex, int nWidth, int nHeight)
    {
        // No bitmap is supplied from this class.
        CMLog.w(LOG_CAT, "GetThumbnailBitmap()");
        return null;
    }

    @Override
    public void OnDrawThumbnailBitmap(int nPageIndex)
    {
        CMLog.w(LOG_CAT, "OnDrawThumbnailBitmap()");
    }

    @Override
    public Bitmap GetPageThumbnailBitmap(int nPageIndex, int nWidth, int nHeight)
    {
        if(nWidth == 0 || nHeight == 0) // no bitmap for a zero-sized page
            return null;

        CMLog.d(LOG_CAT, "GetPageThumbnailBitmap Page = "+nPageIndex +" Width = " + nWidth + " Height = " +nHeight);
        // The RGB_565 bitmap is returned to the engine and also kept in mThumbnail.
        mThumbnail = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
        return mThumbnail;
    }

    //GetPageThumbnail
    @Override
    public void OnDrawGetPageThumbnail(int nPageIndex)
    {
        // Reads the thumbnail the engine wrote into mThumbnailPath, or its memory copy for
        // memory-opened files, and stores the bytes in the thumbnail database under
        // mstrRequestThumbnailPath. A missing file returns without storing anything.
        CMLog.d(LOG_CAT, "OnDrawGetPageThumbnail()");
        makeThumbnailDir();

        byte[] tempByte = null;

        if( InterfaceManager.getInstance().isMemoryOpen() )
        {
            String strFilePath = mThumbnailPath+"/"+mThumbnailFileName;
            tempByte =  mEvInterface.IGetMFileData( strFilePath );
        }
        else
        {
            PLFileInputStream fis;
            try {
                fis = new PLFileInputStream(mThumbnailPath + mThumbnailFileName);
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
                return;
            }

            // available() is taken as the file size; if it throws the size stays 0 and an empty
            // array is stored.
            int numberBytes = 0;
            try {
                numberBytes = fis.available();
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            tempByte = new byte[numberBytes];
            try {
                fis.read(tempByte);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        ThumbnailManager thumbnailMgr = ThumbnailManager.getInstance(this);
        thumbnailMgr.InsertFileInfoToDB(mstrRequestThumbnailPath, tempByte);

        // For document type 2 a save-time request ends here: the flag is cleared and the zoom
        // reset to the current ratio, unless the activity is closing after a save.
        if( mDocType==2 && mRequestThumbnailOnSave && !mbSaveAndFinish )
        {
            mRequestThumbnailOnSave = false;
            EV.CONFIG_INFO ci =  mEvInterface.IGetConfig();
            mEvInterface.ISetZoom(0, ci.nZoomRatio, 0, 0, 0, 0,0,0,0,0, 0);
        }
    }

    public void prcessLoadComplete()
    {
        // Called on every GetBitmap, so this guard limits the load work to the first draw after
        // open or after OnCloseDoc.
        if(mbLoadComplete == false)
        {
            mbLoadComplete = true;

            setSheetTitle(0);
            checkProtectDocument();

            // In the company build checked here, documents other than type 6 open in viewer mode
            // unless the configuration is read-only.
            if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && mDocType != 6 &&
                    !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
                setViewerMode(true);

            // Removes print preview dialog 27 if it is showing.
            if(mPrintPrevDlg != null && mPrintPrevDlg.isShowing())
                removeDialog(27);
            mView.OnLoadComplete();
            // Open dialog 9 is closed through messageHandler, one second later for type 5; a
            // print-only open leaves it up.
            if(!m_bOpenedForPrint) {
                if (mDocType == 5) {
                    messageHandler.sendMessageDelayed(fillMsg(HANDLE_MODE_CLOSE_DIALOG, dialogId, 9, null, 0), 1000);
                } else
                    messageHandler.sendMessage(fillMsg(HANDLE_MODE_CLOSE_DIALOG, dialogId, 9, null, 0));
            }

            if (CMModelDefine.B.USE_SETTING_AUTOFIT(this))
            {
                // Preference 14, default true, switches to view mode 4 when auto-fit is enabled
                // for the model.
                boolean bAutoFit = RuntimeConfig.getInstance().getBooleanPreference(this, 14, true);
                if(bAutoFit)
                    mEvInterface.ISetViewMode( 4 );
            }

            ThumbnailManager thumbnailMgr = ThumbnailManager.getInstance(this);
            // A new thumbnail is requested when the database reports the file as modified, the
            // command is 0 or -1, and the file is not inside the app's own hidden folder.
            if (thumbnailMgr.isModified(mstrOpenFilePath) && (mInternalCmdType == 0 || mInternalCmdType == -1) && !mstrOpenFilePath.startsWith("/mnt/sdcard/.polarisOffice/"))
            {
                CMLog.w(LOG_CAT, "prcessLoadComplete : Document was modified, Call getPageThumbnail()");
                getPageThumbnail();
            }
        }

        // Runs on every call, not only the first; types other than 2 clear the flag here, type 2
        // clears it in OnDrawGetPageThumbnail.
        if(mRequestThumbnailOnSave)
        {
            CMLog.w(LOG_CAT, "prcessLoadComplete : Saved, Call getPageThumbnail()");
            if(mDocType != 2)
                mRequestThumbnailOnSave = false;
            getPageThumbnail();
        }
    }

    @Deprecated
    @Override
    public void OnLoadComplete()
    {

    }

    @Override
    public void OnTotalLoadComplete()
    {
        // Print-only opens leave the action bar untouched.
        if(!m_bOpenedForPrint)
        {
            mMainActionBar.setOnTotalLoadComplete();
        }

        long start = System.currentTimeMillis();
        CMLog.v("***","setOnTotalLoadComplete:"+start);
    }

    @Override
    public void OnLoadFail(int nError)
    {
        CMLog.sdk("EvBaseViewerActivity OnLoadFail nErrorCode:" + nError);
        // In print mode the heap size and print state are restored and preview dialog 27 removed;
        // otherwise open dialog 9 is closed.
        mbLoadFail = true;

        if(mView!=null && mView.isPrintMode())
        {
            mEvPrintHelper = null;
            mEvInterface.ISetHeapSize(mEvInterface.IGetInitialHeapSize());
            removeDialog(27);
            mView.setPrintMode(false);
        }
        else
        {
            messageHandler.sendMessage(fillMsg(HANDLE_MODE_CLOSE_DIALOG, dialogId, 9, null, 0));
        }

        int mesId = CMR.string.dm_file_open_err;

        // Maps engine errors to messages: 0, -1 and -4 generic, -2 and -3 unsupported file, -5
        // password, -7 edit protected, -32 already open; any other code keeps the generic text.
        switch(nError)
        {
            case 0:
            case -1:
            case -4:
                mesId = CMR.string.dm_file_open_err;
                break;
            case -2:
            case -3:
                mesId = CMR.string.dm_file_open_err_unsupport_file;
                break;
            case -5:
                mesId = CMR.string.dm_open_password_error;
                break;
            case -7:
                mesId = CMR.string.dm_document_edit_protect;
                break;
            case -32:
                mesId = CMR.string.po_already_open;
                break;
            case -22:
                CMLog.e("!!!!!", "11111");
                break;
            default:
                break;
        }

        // Password errors open the password screen instead of closing: -5 as a first try, -22 with
        // REFAIL true. Other errors close through the dialog, with the not-found message when
        // isDirectory reports false.
        if (nError == -5 || -22  == nError)
        {
            if( -22  == nError ){
                OnPassWordActivity( true);
            }
            else{
                OnPassWordActivity( false);
            }
        }
        else
        {
            if(FileUtils.isDirectory(mstrOpenFilePath) == false)
                mesId = CMR.string.fm_err_src_not_defined;

            AlertErrorAndCloseDlg(mesId);
        }
    }

    protected void AlertErrorAndCloseDlg(int mesId)
    {
        // Every way out of this dialog finishes the activity; it goes in the static field so
        // onResume and onDestroy can close it.
        String content = getResources().getString(mesId);
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setMessage(content);
        ab.setCancelable(true);
        ab.setPositiveButton(getResources().getString(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                finish();
            }
        });
        ab.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                finish();
            }
        });

        ab.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_SEARCH  && event.getRepeatCount() == 0)
                    return true;
                else
                    return false;
            }
        });

        mErrorAndClosePopup = ab.create();
        mErrorAndClosePopup.setCanceledOnTouchOutside(false);
        mErrorAndClosePopup.show();
    }

    @Override
    public void OnPageMove(int currentPage, int nPageCount, int msgId)
    {

        // Messages 6 and 32 show a loading or out-of-memory toast; the view then gets callback id
        // 11 before its page info timer starts, and the title follows the current sheet.
        if (msgId ==  6)
            Toast.makeText(getApplicationContext(), getResources().getText(CMR.string.dm_progress_loading), Toast.LENGTH_SHORT).show();
        else if (msgId == 32)
            Toast.makeText(getApplicationContext(), getResources().getText(CMR.string.dm_open_err_memory), Toast.LENGTH_SHORT).show();

        mView.mCallBackID = 11;
        getScreenView().setPageInfoTimer();

        setSheetTitle(currentPage);
    }

    @Override
    public String OnGetResID(int nResourceID)
    {
        // Supplies default texts for new presentation placeholders: 1 title, 2 subtitle, 3 body
        // text; any other id returns null.
        String strResource = null;

        switch(nResourceID)
        {
            case 1:
                strResource = getResources().getString(CMR.string.po_new_ppt_add_title);
                break;
            case 2:
                strResource = getResources().getString(CMR.string.po_new_ppt_add_subtitle);
                break;
            case 3:
                strResource = getResources().getString(CMR.string.po_new_ppt_add_text);
                break;
            default:
                break;
        }

        return strResource;
    }

    @Deprecated
    @Override
    public void OnProgress(int nProgressType, int nPercent)
    {

    }

    @Deprecated
    @Override
    public void OnProgressStart(int nEndValue)
    {

    }

    @Override
    public void OnSearchMode(int nReuslt, int nCurrentPage, int nTotalPage, int nReplaceAllCount)
    {
        CMLog.d("EvBaseViewerActivity", "OnSearchMode nReuslt = " + nReuslt);

        // Converts engine search results into HANDLE_MODE_SEARCH messages. Result 0 reports search
        // end under the vendor check when a replace-all count exists, otherwise search failed; 3
        // only schedules the delayed progress dialog; 32 applies to sheet extension types only.
        switch(nReuslt)
        {
            case 0:
                {
                    Message msg = null;
                    mViewSearchMode = 0;
                    if (Utils.isPanasonicVender(this) && mReplaceAllCount > 0)
                        msg = fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 2, searchContent, CMR.string.dm_result_search_end);
                    else
                        msg = fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 2, searchContent, CMR.string.dm_result_search_fail);
                    mReplaceAllCount = 0;
                    messageHandler.sendMessage(msg);
                }

                break;

            case 1:
                mViewSearchMode = 1;
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 1, null, 0));

                EvUtil.hideIme( this, mFindText.getWindowToken() );
                break;

            case 2:
                {
                    mViewSearchMode = 2;
                    mReplaceAllCount = 0;
                    Message msg = fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 2, searchContent, CMR.string.dm_result_search_fail);
                    messageHandler.sendMessage(msg);
                }
                break;

            case 3:
                mViewSearchMode = 3;
                messageHandler.sendEmptyMessageDelayed(HANDLE_MODE_SEARCH_PROGRESS, RUN_SEARCH_PROGRESS_TIME);
                break;

            case 16:
                mViewSearchMode = 16;
                mReplaceAllCount = 0;
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 16, searchContent, CMR.string.dm_result_search_end));
                break;

            case 80:
                {
                    mViewSearchMode = 80;
                    mReplaceAllCount = 0;
                    Message msg = fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 2, searchContent, CMR.string.dm_replaceall_exceed_limit);
                    messageHandler.sendMessage(msg);
                }
                break;

            case 32:
                if( getDocExtensionType() != 5 &&  getDocExtensionType() != 20 && getDocExtensionType() != 38)
                    break;

                mViewSearchMode = 32;
                // AutoFilter mode clears the cell rect.
                mView.OnSheetAutoFilterIndexCellRect(null,null, 0);
                break;

            case 49:
                // The replace-all count is kept and also sent as the message content for the count
                // text.
                mReplaceAllCount = nReplaceAllCount;
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 49, searchContent, nReplaceAllCount));
                break;

            case 50:
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 50, searchContent, 1));
                break;

            case 51:
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_SEARCH, searchResultCode, 51, searchContent, 1));
                break;
        }
    }

    @Override
    public void OnTerminate()
    {
        // Same print-mode cleanup as OnLoadFail; after 100 ms a save in progress reports a
        // truncated document, otherwise an out-of-memory message with search dialog 10 removed 2 s
        // later. Both messages close the activity.
        if(mView!=null && mView.isPrintMode())
        {
            mEvPrintHelper = null;
            mEvInterface.ISetHeapSize(mEvInterface.IGetInitialHeapSize());
            removeDialog(27);
            mView.setPrintMode(false);
        }
        else
        {
            messageHandler.sendMessage(fillMsg(HANDLE_MODE_CLOSE_DIALOG, dialogId, 9, null, 0));
        }

        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                if(mbSave)
                {
                    AlertErrorAndCloseDlg(CMR.string.dm_open_document_truncated);
                    mbSave = false;
                }
                else
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            DlgFactory.getInstance().dismisProgress(EvBaseViewerActivity.this, 10);
                        }
                    }, 2000);
                    AlertErrorAndCloseDlg(CMR.string.dm_open_err_memory);
                }
            }
        }, 100);
    }

    @Override
    public Bitmap GetBitmap(int nWidth, int nHeight)
    {
        // Each frame request first runs prcessLoadComplete, whose guard makes the load work happen
        // once.
        prcessLoadComplete();
        return mView.getBitmap(nWidth, nHeight);
    }

    @Override
    public Bitmap GetPrintBitmap(int nWidth, int nHeight)
    {
        return mView.getPrintBitmap(nWidth,nHeight);
    }

    @Override
    public void OnPrintCompleted(int zoomScale)
    {
        // Writes the print result bitmap as PNG to a fixed external file; PNG ignores the quality
        // value.
        CMLog.w(LOG_CAT, "print complete - zoom : " + zoomScale);
        try {
            OutputStream out = new PLFileOutputStream("/mnt/sdcard//print/resultPrint.PNG");
            mView.mPrintResultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnBFinalDrawBitmap(int nReserved)
    {

    }

    @Override
    public void OnDrawBitmap(int callBackID, int nReserved)
    {
        // Callback 2 on document type 38 forces view mode 1; every callback updates the action bar
        // unless print-only and redraws. Callbacks 27 and 61 also show the page indicator unless
        // scrolling is off, cropping is on, or a type 3 document is in landscape.
        if( callBackID == 2 && mDocType == 38)
            ChangeViewMode(1);

        if (mMainActionBar != null && !m_bOpenedForPrint)
            mMainActionBar.updateMainActionBar();

        mView.mCallBackID = callBackID;
        CMLog.d("EvBaseViewerActivity", "Called OnDrawBitmap");
        mView.drawAllContents();

        // show the page indicator on page change
        if( (callBackID==27||callBackID==61)
            && mbScroll &&((mDocType != 3) || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            && mbCroppingMode == false)
            mQuickScroll.show(mView.getHeight());

        // Callback 262 sends message 0 to the view when the view and its bitmap differ in size.
        if(callBackID == 262)
        {
            if(mView.getWidth() != mView.mBitmap.getWidth() || mView.getHeight() != mView.mBitmap.getHeight())
            {
                mView.mHandler.sendEmptyMessage(0);
            }
        }
    }

    protected void ChangeViewMode(int EV_VIEW_MODE)
    {
        // In landscape any mode but 0 goes fullscreen unless the landscape indicator option is on;
        // the engine then gets the layout's current size.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            if(EV_VIEW_MODE != 0 && !CMModelDefine.B.SHOW_LAND_INDICATOR())
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        RelativeLayout docViewLayout = (RelativeLayout) findViewById(CMR.id.docViewLayout);
        CMLog.d("EvBaseViewerActivity", "ChangeViewMode width=" + docViewLayout.getWidth()+" height = " + docViewLayout.getHeight());
        mEvInterface.IChangeViewMode(EV_VIEW_MODE, docViewLayout.getWidth(), docViewLayout.getHeight(), 1);
    }

    @Override
    public void OnPrintMode(String strPath)
    {

        // A null path means no print file was produced: printing is cancelled and the screen
        // restored. Otherwise progress moves up one page, e.g. 0 of 3 becomes "(1/3)".
        if( mEvPrintHelper != null)
        {
            if( strPath == null ) {
                mEvPrintHelper = null;
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_PRINT_OPEN_ERROR, null, 0, null, 0));
                EvInterface.getInterface().ICancel();
                RequestViewerPrint();
                mPrintFilePath = null;
                return;
            }
            if (mPrintPageCount > mPrintCurPage)
            {
                mPrintCurPage++;
                mPrintProgressText.setText(String.format("%s (%d/%d)", getString(CMR.string.dm_progress_printing), mPrintCurPage, mPrintPageCount));
                mProgress.setProgress(mPrintCurPage);
            }
        }
    }

    @Override
    public void OnPrintedCount(int nCount)
    {
        // Ends the print session; a count of 0 posts a print error, and the print activity is
        // launched with the page range, or as the mobile print intent with mPrintFilePath as its
        // stream. A missing activity posts the same error.
        if( mEvPrintHelper != null) {
            mEvPrintHelper = null;
            mPrintProgressPopup.dismiss();
            removeDialog(26);

            if(nCount == 0)
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_PRINT_OPEN_ERROR, null, 0, null, 0));

            try {
                if (mbPolarisPrint) { //polaris print
                    Intent intent = PLConfig.getPrintIntent(getApplicationContext());
                    if (intent != null) {
                        intent.putExtra("key_print_page_range", getPrintRange());
                        intent.putExtra("doc_type", mDocExtensionType);
                        intent.putExtra("page_sheet", mbPrintFitToPageSheet);
                        startActivityForResult(intent, 15);
                    }
                } else { //mobile print
                    Intent intent = new Intent("com.sec.android.app.mobileprint.PRINT");
                    intent.putExtra("android.intent.extra.STREAM", Uri.parse(mPrintFilePath));
                    intent.putExtra("android.intent.extra.TITLE", "PolarisOffice");
                    if (Utils.isSamsungVender(this))
                        intent.putExtra("android.intent.extra.SUBJECT", FileUtils.getFileName(mstrOpenFilePath));
                    startActivity(intent);
                }
            } catch(ActivityNotFoundException e) {
                messageHandler.sendMessage(fillMsg(HANDLE_MODE_PRINT_OPEN_ERROR, null, 0, null, 0));
            }

            mPrintFilePath = null;
        }
    }

    @Override
    public void OnTextToSpeachString(String strText)
    {

    }

    @Override
    public void finish()
    {
        CMLog.d(LOG_CAT,"Called finish");

        // Extension type 6 or a save-and-finish takes a last thumbnail when the load succeeded;
        // both flags are reset either way.
        if(mDocExtensionType ==  6 || mbSaveAndFinish)
        {
            if( !mbLoadFail )
            {
                if ( mbLoadComplete )
                {
                    CMLog.w(LOG_CAT, "finish() :: Call getPageThumbnail()");
                    getPageThumbnail();
                }
            }

            mbLoadFail = false;
            mbSaveAndFinish = false;
        }

        mErrorAndClosePopup = null;
        // The engine is closed in APK form or when the SDK id is current; a NullPointerException
        // there is ignored so the rest still runs. The temp folder is deleted unless it is the
        // root folder.
        mEvInterface.DeleteOpenedFileList(mstrOpenFilePath);

        try {
            if (B2BConfig.getAppForm() == B2BConfig.APP.APK || checkSdkInterface())
                mEvInterface.IClose();
        }
        catch (NullPointerException e) {}
        MyApplication.setCurrentViewer(null);

        if(!mTempPath.equals("/mnt/sdcard/.polarisOffice/"))
            FileUtils.deleteDirectory(mTempPath,false);
        FileUtils.deleteDirectory("/data/data/com.privenex.polarisoffice.entbiz/download/",false);

        super.finish();
    }

    public void finishEx()
    {
        // Finishes without the thumbnail, engine close and folder cleanup that finish performs.
        CMLog.d("EvBaseViewerActivity","Called finishEx");
        mErrorAndClosePopup = null;
        super.finish();
    }

    @Override
    protected void onDestroy()
    {
        // Dialogs and bars are torn down and receivers unregistered every time; engine resources
        // are released only when finishing, and after a deactivate broadcast the engine close and
        // handle delete are skipped.
        super.onDestroy();
        CMLog.d(LOG_CAT, "onDestroy");
        dismissPopupWindow();
        mPowerSaveOption = null;

        if (mPrintPagePopup != null && mPrintPagePopup.isShowing()) {
            mPrintPagePopup.dismiss();
            mPrintPagePopup = null;
        }

        if (mPrintPrevDlg != null && mPrintPrevDlg.isShowing()) {
            mPrintPrevDlg.dismiss();
            mPrintPrevDlg = null;
        }

        if (mPrintProgressPopup != null && mPrintProgressPopup.isShowing()) {
            mPrintProgressPopup.dismiss();
            mPrintProgressPopup = null;
        }

        if (mErrorAndClosePopup != null && mErrorAndClosePopup.isShowing()) {
            mErrorAndClosePopup.dismiss();
            mErrorAndClosePopup = null;
        }

        ReplaceBarClose();

        if(mQuickScroll != null){
            mQuickScroll.QuickScrollFinalize();
            mQuickScroll = null;
        }

        if (mMainActionBar != null) {
            mMainActionBar.MainActionBarFinalize();
            mMainActionBar = null;
        }

        if ( CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH( this ) ){
            if( m_DictionaryPanel != null ) {
                m_DictionaryPanel.stopDictionaryService();
                CMModelDefine.Cylazo.initialize();
            }
        }
        mEvInterface.DeleteOpenedFileList(mstrOpenFilePath);

        unregisterReceiver(m_oSDReceiver);

        unregisterReceiver(mCloseReceiver);

        if(isFinishing())
        {
            if(InterfaceManager.getInstance().isMemoryOpen())
                mEvInterface.IReleaseMFileManager();
            if (!mCloseReceiver.isReceivedDeactiveAction())
            {
                if (B2BConfig.getAppForm() == B2BConfig.APP.APK || checkSdkInterface())
                    mEvInterface.IClose();
                // The view's own handle is deleted only when one was assigned.
                if(mView.getInterfaceHandleAddress() != 0)
                    mEvInterface.deleteInterfaceHandle(mView.getInterfaceHandleAddress());
            }

            if (InterfaceManager.getInstance().useOfficeResume() && mForeTimer != null) {
                mForeTimer.cancel();
            }

            if( mClipBoard != null && B2BConfig.getCopyPasteOff() )
            {
                if( mClipBoard.isEqualToOfficeClipboard() ){
                    mClipBoard.setText(null);
                }
                mClipBoard.clearOfficeClipboard();
            }

            mView.destory();
            // The engine reference is dropped here, so nothing below may use it.
            mEvInterface = null;

            if(mClipBoard!= null)
            {
                mClipBoard.thisFinalize();
                mClipBoard = null;
            }

            EvCodeConversion.onViewerDestroy();
            if (B2BConfig.getAppForm() == B2BConfig.APP.APK)
                FileUtils.deleteDirectory(getFilesDir(), true);

            // The InterfaceManager singleton is released only when this viewer still owns the
            // current SDK id.
            if (checkSdkInterface()) {
                InterfaceManager.releaseInstance();
            }
            else {
                CMLog.d(LOG_CAT, "InterfaceManager not release! mSdkInterfaceId:" + mSdkInterfaceId +
                        "  getSdkInterfaceId:" + InterfaceManager.getInstance().getSdkInterfaceId());
            }
        }

        // Files under the device cloud folder report a file-closed operation.
        if( DeviceConfig.DeviceCloud.useDeviceSyncCloud() && DeviceConfig.DeviceCloud.getDeviceCloudPath() != null
                && mstrOpenFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()) ) {
            DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this,"FILE_CLOSED", mstrOpenFilePath, "");
        }

        System.gc();
    }

    private boolean checkSdkInterface() {
        // True while the SDK interface id is the one this viewer was created or restored with.
        long IId = InterfaceManager.getInstance().getSdkInterfaceId();
        return mSdkInterfaceId == IId;
    }

    ///////////////////////////////////////////////////////////////////////////
    //    About SubEvent
    ///////////////////////////////////////////////////////////////////////////
    public void onSettingActivity()
    {
        // Request code 13 runs setResultFromSettingActivity on success.
        Intent settingIntent = new Intent(this,SettingActivity.class);
        settingIntent.putExtra("key_version", getString(CMR.string.engine_version));
        settingIntent.putExtra("key_interanl_mode", true);
        startActivityForResult(settingIntent, 13);
    }

    ///////////////////////////////////////////////////////////////////////////
    //    About SubActivity Event
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The shared engine is rebound to this viewer before any result is handled.
        super.onActivityResult(requestCode,resultCode,data);

        CMLog.sdk("EvBaseViewerActivity onActivityResult resultCode:" + resultCode + " requestCode:" + requestCode);

        mEvInterface.SetInterfaceHandleAddress(GetInterfaceHandle());
        setEvListener();

        if(data != null)
        {
            // A child that saw the storage unmounted reports it, so the same unmount handling runs
            // here.
            if(data.getBooleanExtra("SdCardUnMounted", false))
            {
                CMLog.d("EvBaseViewerActivity", "OnActivityReult SdCardUnMounted");
                isSdCardAction(Intent.ACTION_MEDIA_UNMOUNTED);
            }
        }

        if (requestCode == 15) { // runs regardless of resultCode
            // Returning from the print activity always cancels the engine job and restores the
            // screen; a non-empty intent action then finishes the viewer.
            EvInterface.getInterface().ICancel();
            RequestViewerPrint();

            if (!mIntentAction.equals(""))
                finish();
        }

        if (resultCode == Activity.RESULT_OK)
        {
            // Only successful results reach these: 6 moves to a thumbnail page, 13 applies
            // settings, 7 applies a book clip, 30 reopens with a password.
            switch (requestCode)
            {
                case 6:
                    RequestThumbnail(data);
                    break;
                case 13:
                    setResultFromSettingActivity();
                    break;
                case 7:
                    ReqeustViewerBookClip(data);
                    break;
                case 30:
                    bEncryptDoc = true;
                    onResultPassWordActivity(data);
                    mMainActionBar.setPassWordStyle();
                    break;
            }
        }
    }

    private void onResultPassWordActivity(Intent data)
    {
        // The value "exit" closes the viewer; any other value is used as the password to reopen
        // the file.
        String pass = data.getStringExtra("key_new_file");

        if(pass.equals("exit"))
        {
            finish();
        }
        else
        {
            mEvInterface.IOpenEx(mstrOpenFilePath, pass, mTempPath);

        }
    }

    public void RequestThumbnail(Intent data)
    {
        // Registers only this viewer as listener, then moves to the chosen page, -1 when the extra
        // is missing.
        mEvInterface.ISetListener(this, null, null, null, null, null, null);
        int nPageNum = data.getIntExtra("THUMBNAIL_GOTO", -1);
        mEvInterface.IMovePage(6, nPageNum);
    }

    public void ReqeustViewerBookClip(Intent data)
    {
        // Fills the engine's book clip with the returned path and name, then applies it.
        EV.BOOK_CLIP a_Clip = mEvInterface.EV().getBookClip();
        a_Clip.szFilePath = data.getStringExtra("FILEPATH");
        a_Clip.szClipName = data.getStringExtra("CLIPNAME");

        CMLog.d(LOG_CAT, "a_Clip.szFilePath  = " + a_Clip.szFilePath +" a_Clip.szClipName = " + a_Clip.szClipName);
        mEvInterface.IApplyBookClip(a_Clip);
    }

    public void RequestViewerPrint()
    {
        // Leaves print mode and resizes the engine to the view, 1 meaning landscape, then redraws.
        int bLandScape = 0;
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            bLandScape = 1;

        mView.setPrintMode(false);
        mEvInterface.IChangeScreen(bLandScape, mView.getWidth(), mView.getHeight());
        EvInterface.getInterface().IReDraw();
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventMethod
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Registers the event listeners.
     */
    public abstract void setEvListener();

    ///////////////////////////////////////////////////////////////////////////
    // Override Event
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Before the load completes no items are added; info appears only when the file exists,
        // and help only in APK form outside the read-only configuration.
        boolean result =  true;

        if (mbLoadComplete) {
            final String str = mstrOpenFilePath;
            PLFile f = new PLFile(str);
            if (f != null) {
                if (f.exists()) {
                    menu.add(0, MENU_INFO_ID, 0, getString(CMR.string.te_menuInfo)).setIcon(CMR.drawable.ico_menu_info);
                }
            }
            if (B2BConfig.getAppForm() == B2BConfig.APP.APK &&
                !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
                menu.add(0, MENU_HELP_ID, 0, getString(CMR.string.te_menuHelp)).setIcon(CMR.drawable.ico_menu_help);
            }
            menu.add(0, MENU_SETTING_ID, 0, getString(CMR.string.te_menuSettings)).setIcon(CMR.drawable.ico_menu_settings);
            result = super.onCreateOptionsMenu(menu);
        }
        return result;
    }

    /**
     * Item ids shared by both menu builders and onOptionsItemSelected.
     */
    private final static int MENU_INFO_ID                 = 1;
    private final static int MENU_HELP_ID                 = 2;
    private final static int MENU_SETTING_ID         = 3;

    private void fileOperationInfo(){
        // Opens the file info screen for the current path.
        Intent intent = new Intent(this, FileInfoActivity.class);
        intent.putExtra("key_current_file", mstrOpenFilePath);
        startActivity(intent);
    }

    public void onHelp()
    {
        // The help address comes from notices and falls back to a string resource.
        String strUrl = NoticeNotifyManager.getHelpUrl(this);
        if(strUrl == null)
            strUrl = getString(CMR.string.po_url_help);

        Intent intent = new Intent(this, OfficeWebView.class);
        intent.putExtra("key_web_title", CMR.string.po_web_title_help);
        intent.putExtra("key_web_url", strUrl);
        startActivity(intent);
    }

    public void onSetting()
    {
        Intent settingIntent = new Intent(this,SettingActivity.class);
        settingIntent.putExtra("key_version", getString(CMR.string.engine_version));
        settingIntent.putExtra("key_interanl_mode", true);
        // Request code 4117 has no case in onActivityResult, so only the shared rebinding runs on
        // return.
        startActivityForResult(settingIntent, 4117);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {

        final String str = mstrOpenFilePath;
        PLFile f = new PLFile(str);
        // A user option menu replaces the standard items and uses each entry's list index as its
        // item id, so onOptionsItemSelected can look the entry up again.
        if(B2BConfig.useUserOptionMenu()) {
            menu.clear();
            ArrayList<String> userMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
            for (int i=0; i<userMenu.size(); i++) {
                menu.add(0, i, 0, userMenu.get(i));
            }
        }
        else {
            if (f != null) {
                if (f.exists()) {
                    menu.clear();
                    menu.add(0, MENU_INFO_ID, 0, getString(CMR.string.te_menuInfo)).setIcon(CMR.drawable.ico_menu_info);
                    if (B2BConfig.getAppForm() == B2BConfig.APP.APK &&
                        !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
                        menu.add(0, MENU_HELP_ID, 0, getString(CMR.string.te_menuHelp)).setIcon(CMR.drawable.ico_menu_help);
                    }
                    menu.add(0, MENU_SETTING_ID, 0, getString(CMR.string.te_menuSettings)).setIcon(CMR.drawable.ico_menu_settings);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void onReflow()
    {
        // View mode 5 is requested for reflow.
        mEvInterface.ISetViewMode(5);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Hides the dictionary panel before the menu opens.
        if(isShownDictionaryPanel())
            m_DictionaryPanel.hidePanel();
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a user option menu the item id is the index into the same list built in
        // onPrepareOptionsMenu.
        if(B2BConfig.useUserOptionMenu()) {
            ArrayList<String> userMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
            runUserOptionMenu(userMenu.get(item.getItemId()));
        }
        else {
            switch (item.getItemId()) {
                case MENU_INFO_ID:
                    fileOperationInfo();
                    break;
                case MENU_HELP_ID:
                    onHelp();
                    break;
                case MENU_SETTING_ID:
                    onSetting();
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Drops the cached dialogs 26 and 30 so each showDialog builds them again through
        // onCreateDialog with current page counts.
        super.onPrepareDialog(id, dialog);

        switch (id) {
            case 26:
            case 30:
                removeDialog(id);
                break;
        }
    }

    protected int[] getZoomValueArray() {
        // Keeps the preset zoom steps inside the engine's minimum and maximum; e.g. a range of 50
        // to 300 gives 50, 75, 100, 125, 200, 300. The result stays ascending, which the binary
        // search in onZoomMenu needs.
        Vector<Integer> zoomValueVector = new Vector<Integer>();
        int[] zoomList = new int[]{25, 50, 75, 100, 125, 200, 300, 400};
        EV.CONFIG_INFO info = mEvInterface.IGetConfig();

        for (int i = 0; i < zoomList.length; i++) {
            if (zoomList[i] >= info.nMinZoom && zoomList[i] <= info.nMaxZoom) {
                zoomValueVector.add(Integer.valueOf(zoomList[i]));
            }
        }

        int[] zoomValueArray = new int[zoomValueVector.size()];
        for(int i = 0; i < zoomValueVector.size(); i++) {
            zoomValueArray[i] = zoomValueVector.get(i).intValue();
        }

        return zoomValueArray;
    }

    public void onZoomMenu(boolean isToolbar)
    {
        Vector<String> zoomStringVector = new Vector<String>();
        Vector<Integer> zoomValueVector = new Vector<Integer>();

        // Outside the toolbar the menu starts with a fit entry (value 0) and fit width (value 1);
        // extension type 12 gets neither.
        if (!isToolbar) {
            switch (getDocExtensionType()) {
                case 5:
                case 20:
                case 38:
                    zoomStringVector.add(getString(CMR.string.dm_fit_width_height));
                    zoomValueVector.add(Integer.valueOf(0));
                    break;
                case 1:
                case 19:
                    zoomStringVector.add(getString(CMR.string.dm_fit_slide));
                    zoomValueVector.add(Integer.valueOf(0));
                    break;
                case 12:
                    break;
                default:
                    zoomStringVector.add(getString(CMR.string.dm_fit_page));
                    zoomValueVector.add(Integer.valueOf(0));
                    break;
            }

            if (mDocExtensionType != 12) {
                zoomStringVector.add(getString(CMR.string.dm_fittowidth));
                zoomValueVector.add(Integer.valueOf(1));
            }
        }

        int[] validZoomValueArray = getZoomValueArray();

        int[] zoomList = new int[]{25, 50, 75, 100, 125, 200, 300, 400};
        for (int i = 0; i < zoomList.length; i++) {
            // Adds each preset that passed the range filter as an "N%" entry, keeping ascending
            // order.
            int validZoomIndex = Arrays.binarySearch(validZoomValueArray, zoomList[i]);
            if (validZoomIndex >= 0) {
                zoomStringVector.add(new StringBuilder(Integer.toString(validZoomValueArray[validZoomIndex])).append("%").toString());
                zoomValueVector.add(Integer.valueOf(validZoomValueArray[validZoomIndex]));
            }
        }

        String[] zoomMenuString = new String[zoomStringVector.size()];
        zoomStringVector.toArray(zoomMenuString);

        final Integer[] zoomValue = new Integer[zoomValueVector.size()];
        zoomValueVector.toArray(zoomValue);

        EV.CONFIG_INFO info = mEvInterface.IGetConfig();
        String zoomTitle = new StringBuilder(getString(CMR.string.dm_zoom)).append(" - ").append(info.nZoomRatio).append("%").toString();

        mZoomMenu  = new AlertDialog.Builder(EvBaseViewerActivity.this)
                .setTitle(zoomTitle)
                .setItems(zoomMenuString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 0 and 1 select view modes 4 and 1; any other value is a percentage,
                        // never 0 or 1 since the smallest preset is 25.
                        if (which < zoomValue.length) {
                            int zoomLevel = zoomValue[which];

                            switch (zoomLevel) {
                                case 0:
                                    mEvInterface.ISetViewMode(4);
                                    break;
                                case 1:
                                    mEvInterface.ISetViewMode(1);
                                    break;
                                default:
                                    mEvInterface.ISetZoom(0, zoomLevel, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                                    break;
                            }
                        }
                    }
                }).create();
        mZoomMenu.setCanceledOnTouchOutside(false);
        mZoomMenu.show();
    }

    public void onSendFilePath()
    {
        // Shares the file with a type found from its extension, or "application/" plus the
        // extension when unknown. Without a dot the whole path is taken as the extension, since
        // lastIndexOf returns -1.
        final String str = mstrOpenFilePath;
        PLFile f = new PLFile(str);
        Uri uri = Uri.fromFile(f);
        StringBuilder sb = new StringBuilder(mstrOpenFilePath);

        int idx_exe = sb.lastIndexOf(".");
        String temp = sb.substring(idx_exe + 1);

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        String mimeType = FileUtils.getMimeTypeFromExtension(temp.toLowerCase());
        if (mimeType == null) {
            mimeType = "application/" + temp.toLowerCase();
        }
        intent.setType(mimeType);

        // Plain text under the vendor check also carries file text read with a limit argument of
        // 2000 as the message body.
        if (mimeType.compareToIgnoreCase("text/plain") == 0 && Utils.isSamsungVender(this)) {
            String text = FileUtils.getTextFromFile(getApplicationContext(), mstrOpenFilePath, 2000);
            intent.putExtra("sms_body", text);
            intent.putExtra("PolarisOfficeMode", true);
        }

        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

        CharSequence title;
        if(Utils.isSKTelesysVender(this))
            title = getString(CMR.string.sk_menu_title_send);
        else
            title = getString(CMR.string.po_menu_title_send);

        Intent wrapperIntent = Intent.createChooser(intent, title);

        startActivity(wrapperIntent);
    }

    @Override
    protected Dialog onCreateDialog(int nID ,Bundle args)
    {
        // Builds managed dialogs by id; several are kept in fields so other code can dismiss or
        // rebuild them.
        Dialog dialog1 = null;
        CMLog.d("EvBaseViewerActivity", "onCreateDialog id = " + nID);
        switch(nID)
        {
            case 9:
                dialog1 = DlgFactory.getInstance().createOpenProgressDlg(this, FileUtils.getFileName(mstrOpenFilePath));
                break;
            case 10:
                dialog1 = DlgFactory.getInstance().createSearchProgressDlg(this);
                break;

            // Print progress dialog: cancel and back both stop printing and restore the screen,
            // back only while a print helper exists. Back returns false so the dialog still closes
            // normally.
            case 26:
            {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = vi.inflate(CMR.layout.print_progress_popup, null);
                mPrintProgressText = (TextView)v.findViewById(CMR.id.tv_printing);
                mProgress = (ProgressBar)v.findViewById(android.R.id.progress);
                mProgress.setMax(mPrintPageCount);
                mProgress.setProgress(mPrintCurPage);
                mPrintProgressText.setText(String.format("%s (%d/%d)", getString(CMR.string.dm_progress_printing), mPrintCurPage, mPrintPageCount));
                AlertDialog mPrintProgress  = new AlertDialog.Builder(EvBaseViewerActivity.this).setTitle(getResources().getString(CMR.string.dm_print)).setView(v).setNegativeButton(getText(CMR.string.cm_btn_cancel), new DialogInterface.OnClickListener()
                {					
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        mPrintProgressPopup.dismiss();
                        removeDialog(26);
                        mEvPrintHelper = null;
                        EvInterface.getInterface().ICancel();
                        RequestViewerPrint();

                        // A print-only launch reports cancellation and closes.
                        if (m_bOpenedForPrint) {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (mEvPrintHelper != null) {
                                mPrintProgressPopup.dismiss();
                                removeDialog(26);
                                mEvPrintHelper = null;
                                EvInterface.getInterface().ICancel();
                                RequestViewerPrint();
                            }
                        }

                        return false;
                    }
                }).create();
                mPrintProgress.setCanceledOnTouchOutside(false);
                mPrintProgressPopup = mPrintProgress;
                return mPrintProgressPopup;
            }

            // Print preview progress without buttons; prcessLoadComplete and OnLoadFail remove it.
            case 27:
            {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = vi.inflate(CMR.layout.download_progress_popup, null);
                TextView  msg = (TextView)v.findViewById(CMR.id.tv_printing);
                msg.setText(getResources().getString(CMR.string.dm_progress_print_prev));
                AlertDialog PrintPreviewProgress  = new AlertDialog.Builder(this).setTitle(getResources().getString(CMR.string.dm_print)).setView(v).create();
                PrintPreviewProgress.setCanceledOnTouchOutside(false);
                mPrintPrevDlg= PrintPreviewProgress;
                return mPrintPrevDlg;
            }

            case 28:
                AlertDialog PrintNotice = null;

                // Notices 28 and 32 have OK buttons that only close them.
                PrintNotice = new AlertDialog.Builder(this).setTitle(getResources().getString(CMR.string.dm_print)).setMessage(CMR.string.dm_progress_print_notice).setPositiveButton(getText(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {

                    }
                }).create();

                dialog1 = PrintNotice;
                PrintNotice.setCanceledOnTouchOutside(false);
                break;

            case 47:
                dialog1 = DlgFactory.getInstance().createProtectReadOnlyFileDlg(this );
                break;

            case 48:
                dialog1 = DlgFactory.getInstance().createProtectEditProtectDlg(this);
                break;

            case 39:
                dialog1 = DlgFactory.getInstance().createProtectWritePasswordDlg(this);
                break;

            case 40:
                dialog1 = DlgFactory.getInstance().createProtectReadPasswordDlg(this);
                break;

            // Print range dialog; both page fields start at the current page and stay disabled
            // until the page option is chosen.
            case 30:
            {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = vi.inflate(CMR.layout.print_popup, null);;
                mPrintAll = (RadioButton) v.findViewById(CMR.id.print_all);
                mPrintCurrent = (RadioButton) v.findViewById(CMR.id.print_current);
                mPrintPage = (RadioButton)v.findViewById(CMR.id.print_page);
                mPrintEditLayout = (RelativeLayout)v.findViewById(CMR.id.print_edit_layout);
                mPrintStartEdit = (EditText) v.findViewById(CMR.id.print_start_page);
                mPrintEndEdit = (EditText) v.findViewById(CMR.id.print_end_page);

                mPrintStartEdit.setRawInputType(2);
                mPrintStartEdit.setText(String.valueOf(mEvInterface.IGetConfig().nCurPage));
                mPrintStartEdit.setFocusable(false);
                mPrintStartEdit.setEnabled(false);
                mPrintStartEdit.setFocusableInTouchMode(false);

                mPrintEndEdit.setRawInputType(2);
                mPrintEndEdit.setText(String.valueOf(mEvInterface.IGetConfig().nCurPage));
                mPrintEndEdit.setFocusable(false);
                mPrintEndEdit.setEnabled(false);
                mPrintEndEdit.setFocusableInTouchMode(false);

                // Input limits come from the page count: one more digit than the total, and no
                // value above it; e.g. 125 pages gives length 4 and maximum 125.
                int nLength = (String.valueOf(mEvInterface.IGetConfig().nTotalPages).length()+1);
                int nMaxValue = mEvInterface.IGetConfig().nTotalPages;
                InputValueFilter filter = new InputValueFilter(this, nLength, nMaxValue);
                mPrintStartEdit.setFilters(filter.getFilters());
                mPrintEndEdit.setFilters(filter.getFilters());

                // Labels depend on extension type: slides, sheets (without page fields) or pages;
                // a print-only launch hides the current-page option.
                switch(mDocExtensionType)
                {
                    case 1:
                    case 19:
                        mPrintCurrent.setText(CMR.string.dm_print_current_slide);
                        if(m_bOpenedForPrint)
                            mPrintCurrent.setVisibility(View.GONE);
                        mPrintPage.setText(CMR.string.dm_slide);
                        mPrintEditLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                    case 20:
                    case 38:
                        mPrintAll.setText(CMR.string.dm_print_all);
                        mPrintCurrent.setText(CMR.string.dm_print_current_sheet);
                        if(m_bOpenedForPrint)
                            mPrintCurrent.setVisibility(View.GONE);
                        mPrintEditLayout.setVisibility(View.GONE);
                        break;
                    default:
                        mPrintCurrent.setText(CMR.string.dm_print_current);
                        mPrintPage.setText(CMR.string.dm_print_pages);
                        if(m_bOpenedForPrint)
                            mPrintCurrent.setVisibility(View.GONE);
                        mPrintEditLayout.setVisibility(View.VISIBLE);
                        break;
                }
                if(mDocExtensionType != 5 && mDocExtensionType != 20 && mDocExtensionType != 38)
                {
                    String strAll = String.format("%s (1 ~ %d)", getString(CMR.string.dm_print_all), mEvInterface.IGetConfig().nTotalPages);
                    mPrintAll.setText(strAll);
                }

                // The three options act as one radio group by unchecking the other two; only the
                // page option enables the fields and may disable OK.
                mPrintAll.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        mPrintCurrent.setChecked(false);
                        mPrintPage.setChecked(false);
                        mPrintStartEdit.setEnabled(false);
                        mPrintStartEdit.setFocusable(false);
                        mPrintStartEdit.setFocusableInTouchMode(false);
                        mPrintEndEdit.setEnabled(false);
                        mPrintEndEdit.setFocusable(false);
                        mPrintEndEdit.setFocusableInTouchMode(false);
                        mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
                    }
                });

                mPrintCurrent.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        mPrintAll.setChecked(false);
                        mPrintPage.setChecked(false);
                        mPrintStartEdit.setEnabled(false);
                        mPrintStartEdit.setFocusable(false);
                        mPrintStartEdit.setFocusableInTouchMode(false);
                        mPrintEndEdit.setEnabled(false);
                        mPrintEndEdit.setFocusable(false);
                        mPrintEndEdit.setFocusableInTouchMode(false);
                        mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
                    }
                });

                mPrintPage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        mPrintAll.setChecked(false);
                        mPrintCurrent.setChecked(false);
                        mPrintStartEdit.setEnabled(true);
                        mPrintStartEdit.setFocusable(true);
                        mPrintStartEdit.setFocusableInTouchMode(true);
                        mPrintEndEdit.setEnabled(true);
                        mPrintEndEdit.setFocusable(true);
                        mPrintEndEdit.setFocusableInTouchMode(true);
                        if (mPrintStartEdit.getText().length() == 0 || mPrintEndEdit.getText().length() == 0) {
                            mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                        }
                    }
                });

                mPrintStartEdit.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps the start page valid: empty disables OK, 0 becomes 1, and a value
                        // above the total becomes the total with a toast; setText fires this
                        // watcher again with the corrected value. E.g. with 12 pages, typing 15
                        // leaves 12.
                        String sValue1 = mPrintStartEdit.getText().toString().trim();
                        String sValue2 = mPrintEndEdit.getText().toString().trim();

                        if (sValue1.length() == 0) {
                            mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                        } else if (Integer.valueOf(sValue1) == 0 || sValue2.length() == 0 || Integer.valueOf(sValue2) == 0
                                || Integer.valueOf(sValue1).intValue() > mEvInterface.IGetConfig().nTotalPages
                                || Integer.valueOf(sValue2).intValue() > mEvInterface.IGetConfig().nTotalPages) {
                            if (Integer.valueOf(sValue1) == 0 || Integer.valueOf(sValue1).intValue() > mEvInterface.IGetConfig().nTotalPages) {
                                if (Integer.valueOf(sValue1) == 0) {
                                    mPrintStartEdit.setText("1");
                                } else {
                                    mPrintStartEdit.setText(String.valueOf(mEvInterface.IGetConfig().nTotalPages));
                                }

                                mPrintStartEdit.setSelection(mPrintStartEdit.getText().length());
                                onToastMessage(String.format(getString(CMR.string.dm_err_page_value), mEvInterface.IGetConfig().nTotalPages));
                            } else {
                                mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                            }
                        } else {
                            mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
                        }
                    }
                });

                mPrintEndEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same rules for the end page: empty disables OK, 0 becomes 1, and a value
                        // above the total becomes the total with a toast.
                        String sValue1 = mPrintStartEdit.getText().toString().trim();
                        String sValue2 = mPrintEndEdit.getText().toString().trim();
                        if (sValue2.length() == 0)
                            mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                        else if (sValue1.length() == 0 || Integer.valueOf(sValue1) == 0 || Integer.valueOf(sValue2) == 0
                                || Integer.valueOf(sValue1).intValue() > mEvInterface.IGetConfig().nTotalPages
                                || Integer.valueOf(sValue2).intValue() > mEvInterface.IGetConfig().nTotalPages) {
                            if (Integer.valueOf(sValue2) == 0 || Integer.valueOf(sValue2).intValue() > mEvInterface.IGetConfig().nTotalPages) {
                                if (Integer.valueOf(sValue2) == 0) {
                                    mPrintEndEdit.setText("1");
                                } else {
                                    mPrintEndEdit.setText(String.valueOf(mEvInterface.IGetConfig().nTotalPages));
                                }

                                mPrintEndEdit.setSelection(mPrintEndEdit.getText().length());
                                onToastMessage(String.format(getString(CMR.string.dm_err_page_value), mEvInterface.IGetConfig().nTotalPages));
                            } else {
                                mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                            }
                        } else {
                            mPrintPagePopup.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
                        }
                    }
                });

                mPrintPagePopup  = new AlertDialog.Builder(this).setTitle(CMR.string.dm_print_range).setView(v).setPositiveButton(CMR.string.cm_btn_ok ,new DialogInterface.OnClickListener()
                {			
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Both buttons mark the dialog as handled; OK launches the print activity
                        // 300 ms later, after the keyboard hides, with the range, type and engine
                        // handle.
                        bPrintPressed = true;
                        //Launch print
                        ImmManager.hideDisposableIme( EvBaseViewerActivity.this );

                        new Handler().postDelayed(new Runnable() {

                            public void run() {
                                Intent intent = PLConfig.getPrintIntent(getApplicationContext());
                                if (intent != null) {
                                    intent.putExtra("key_print_page_range", getPrintRange());
                                    intent.putExtra("doc_type", mDocExtensionType);
                                    intent.putExtra("page_sheet", mbPrintFitToPageSheet);
                                    intent.putExtra("INTERFACEHANDLE", GetInterfaceHandle());
                                    startActivityForResult(intent, 15);
                                }
                            }

                        }, 300);
                    }
                }).setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener()
                {			
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        bPrintPressed = true;
                        dialog.dismiss();
                        if (m_bOpenedForPrint) {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    }
                }).create();

                // Dismissal without a button cancels a print-only launch; in that mode all pages
                // start checked.
                if(mPrintPagePopup != null) {
                    mPrintPagePopup.setOnDismissListener(m_dismissListener);
                    if(m_bOpenedForPrint)
                        mPrintAll.setChecked(true);
                }
                return mPrintPagePopup;
            }

            case 32:
                AlertDialog SaveAndSend	= null;

                SaveAndSend = new AlertDialog.Builder(this).setTitle(getResources().getString(CMR.string.dm_send_file)).setMessage(CMR.string.dm_save_sendfile).setPositiveButton(getText(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {

                    }
                }).create();

                SaveAndSend.setCanceledOnTouchOutside(false);
                dialog1 = SaveAndSend;
                break;

            case 46:
                AlertDialog ErrDlg	= null;
                // Missing-file dialog; OK or back finishes the activity, and mDlgMsg lets onResume
                // see that it is already showing.
                ErrDlg	= new AlertDialog.Builder(this).setTitle(CMR.string.app_name)
                        .setMessage(CMR.string.fm_err_src_not_defined)
                        .setPositiveButton(getResources().getString(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                finish();
                            }
                        }).setOnKeyListener(new DialogInterface.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                            {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    finish();
                                    return true;
                                }
                                return false;
                            }
                        }).create();

                ErrDlg.setCanceledOnTouchOutside(false);
                mDlgMsg = ErrDlg;
                dialog1 = ErrDlg;
                break;

            default:
                dialog1 = super.onCreateDialog(nID, args);
                break;
        }
        return dialog1;
    }

    DialogInterface.OnDismissListener m_dismissListener = new DialogInterface.OnDismissListener() {
        // Finishes a print-only launch when the range dialog closes without either button.
        public void onDismiss(DialogInterface dialog) {
            if ( m_bOpenedForPrint && !bPrintPressed ) {
                setResult(RESULT_CANCELED, getIntent());
                finish();
            }
        }
    };

    private int[] getPrintRange()
    {
        // Builds the page list: all pages, the current page, or the typed range with reversed ends
        // swapped. E.g. start 5 and end 3 become 3 to 5, rangeIndex 1 + 2 = 3, giving {3, 4, 5}.
        int nStartPage = 0;
        int nLastPage = 0;
        int rangeIndex = 0;
        int[] nPrintRange;

        if(mPrintAll.isChecked())
        {
            nStartPage = 1;
            nLastPage = mEvInterface.IGetConfig().nTotalPages;
            rangeIndex = nLastPage;
        }
        else if(mPrintCurrent.isChecked())
        {
            nStartPage = mEvInterface.IGetConfig().nCurPage;
            nLastPage = mEvInterface.IGetConfig().nCurPage;
            rangeIndex = 1;
        }
        else if(mPrintEditLayout.getVisibility() == View.VISIBLE && mPrintPage.isChecked())
        {
            if(mPrintStartEdit.getText() != null && mPrintStartEdit.getText().length() > 0 &&
               mPrintEndEdit.getText() != null && mPrintEndEdit.getText().length() > 0)
            {
                String sValue1 = mPrintStartEdit.getText().toString().trim();
                String sValue2 = mPrintEndEdit.getText().toString().trim();

                nStartPage = Integer.valueOf(sValue1);
                nLastPage = Integer.valueOf(sValue2);

                if (nStartPage > nLastPage) {
                    int temp = nStartPage;
                    nStartPage = nLastPage;
                    nLastPage = temp;
                }

                rangeIndex = 1;
                rangeIndex += (nLastPage - nStartPage);
            }
        }

        // If no option matched, rangeIndex stays 0 and start and last stay 0, so the array is
        // empty and the loop below writes nothing.
        nPrintRange = new int[rangeIndex];
        int nCurrentPrintPage = nStartPage;
        int i = 0;
        while (i < rangeIndex && nCurrentPrintPage <= nLastPage) {
            nPrintRange[i++] = nCurrentPrintPage++;
        }
        return nPrintRange;
    }

    ///////////////////////////////////////////////////////////////////////////
    // OnTouch & Click Listener
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onBackPressed()
    {
        // Back closes, in order, the dictionary panel, the find bar, then a running print; only
        // when none applies does it finish.
        if (isShownDictionaryPanel())
        {
            m_DictionaryPanel.hidePanel();
            mView.requestFocus();
            return;
        }

        if (FindBarClose() == true) {
            if (mView.mGestureProc.mPopupMenu != null) {
                mView.mGestureProc.mPopupMenu.setPopupMenuDismiss(false);
            }
            mMainActionBar.show();
            return;
        }

        if (mEvPrintHelper != null) { // cancel the running print
            mEvPrintHelper = null;
            mEvInterface.ISetHeapSize(mEvInterface.IGetInitialHeapSize());
            return;
        }

        finish();
        super.onBackPressed();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Find & Replace & Method
    ///////////////////////////////////////////////////////////////////////////
    public void ReplaceText(int nMode)
    {
        // Sheet extension types use ISheetFindReplace with flag bits 2 match case, 4 match whole,
        // 0x20 replace one and 0x10 replace all; e.g. match case with replace all gives 0x12.
        // Other types use ISetReplace with mode 0, 1 or 2.
        String OrgText = null;
        String DstText = null;
        int nFlag = 0;

        OrgText = mReplace_OrgTxt.getEditableText().toString();
        DstText = mReplace_DstTxt.getEditableText().toString();
        mbStartFintText = true;

        if( getDocExtensionType() == 5 || getDocExtensionType() == 20 || getDocExtensionType() == 38)
        {
            if(getMatchCase() == 1)
                nFlag |= 2;
            if(getMatchWhole() == 1)
                nFlag |= 4;
        }

        // All three buttons stay unclickable until a search result reaches FindReplaceEnabled.
        mReplaceNextBtn.setClickable(false);
        mReplaceBtn.setClickable(false);
        mReplaceAllBtn.setClickable(false);

        switch (nMode)
        {
            case 0:
                if( getDocExtensionType() == 5 || getDocExtensionType() == 20 || getDocExtensionType() == 38 )
                {
                    mEvInterface.ISheetFindReplace(OrgText, null, nFlag);
                }
                else
                {
                    mEvInterface.ISetReplace(OrgText, getMatchWhole(), getMatchCase(), 0, null, 0);
                }
                break;
            case 1:
                if( getDocExtensionType() == 5 || getDocExtensionType() == 20 || getDocExtensionType() == 38 )
                {
                    nFlag = nFlag | 0x20;
                    mEvInterface.ISheetFindReplace(OrgText, DstText, nFlag);
                }
                else
                {
                    mEvInterface.ISetReplace(OrgText, getMatchWhole(), getMatchCase(), 0, DstText, 1);
                }
                break;
            case 2:
                if( getDocExtensionType() == 5 || getDocExtensionType() == 20 || getDocExtensionType() == 38 )
                {
                    nFlag = nFlag | 0x10;
                    mEvInterface.ISheetFindReplace(OrgText, DstText, nFlag);
                }
                else
                {
                    // Only non-sheet replace all shows progress dialog 10 up front.
                    showDialog(10);
                    mEvInterface.ISetReplace(OrgText, getMatchWhole(), getMatchCase(), 0, DstText, 2);
                }
                break;
        }
    }

    protected void ReplaceBarShow(boolean bShow)
    {
        // Showing closes the popup and the find bar, sets action mode 1, focuses the source field
        // and shows the keyboard; hiding sets action mode 0 and hides the keyboard.
        if (bShow) {
            dismissPopupWindow();
            FindBarClose();
            if (mReplaceBar != null)
                mReplaceBar.setVisibility(View.VISIBLE);
            if (mReplace_OrgTxt != null) {
                mReplace_OrgTxt.setVisibility(View.VISIBLE);
            }

            if (mReplace_DstTxt != null) {
                mReplace_DstTxt.setVisibility(View.VISIBLE);
            }

            mView.setActionMode(1);
            if (mReplace_OrgTxt != null) {
                mReplace_OrgTxt.requestFocus();
            }

            ImmManager.showDisposableIme(this);
        }
        else {
            if (mReplaceBar != null) {
                mReplaceBar.setVisibility(View.GONE);
            }

            if (mReplace_OrgTxt != null) {
                mReplace_OrgTxt.setVisibility(View.GONE);
            }

            if (mReplace_DstTxt != null) {
                mReplace_DstTxt.setVisibility(View.GONE);
            }

            mView.setActionMode(0);

            ImmManager.hideDisposableIme(this);
        }

        setShowSearchBar(bShow);
    }

    public boolean ReplaceBarClose()
    {
        // Returns true when either bar was closed, and an open find bar is closed alone. Otherwise
        // the search is stopped, both match flags reset, and the source text kept in
        // mFindReplaceText for the find bar.
        boolean bResult = true;

        if (FindBarClose()) return bResult;

        if (mReplaceBar != null && mReplaceBar.getVisibility() == View.VISIBLE) {
            mbStartFintText = false;
            ReplaceBarShow(false);

            mEvInterface.ISearchStop();
            setMatchCase(0);
            setMatchWhole(0);
            if (mReplace_OrgTxt != null) {
                mFindReplaceText = mReplace_OrgTxt.getText().toString();
                if (mReplace_OrgTxt != null)
                    mReplace_OrgTxt.setText("");
            }
            else
                mFindReplaceText = null;

            if (mReplace_DstTxt != null)
                mReplace_DstTxt.setText("");

        }
        else
            bResult = false;

        return bResult;
    }

    public void FindReplaceEnabled(boolean b){
        // Called with true after each search result: the find buttons follow b and become
        // clickable again, and the replace buttons are recomputed from their fields.
        if(mFindBar != null&&mFindBar.isShown())
        {
            mFindPrevBtn.setEnabled(b);
            mFindPrevBtn.setFocusable(b);
            mFindNextBtn.setEnabled(b);
            mFindNextBtn.setFocusable(b);

            mFindPrevBtn.setClickable(true);
            mFindNextBtn.setClickable(true);
        }

        if(mReplaceBar != null && mReplaceBar.isShown())
        {
            ReplaceEditTextEnable();

            mReplaceNextBtn.setClickable(true);
            mReplaceBtn.setClickable(true);
            mReplaceAllBtn.setClickable(true);
        }
    }

    public void CancelFind()
    {
        // Returns the find bar to idle: mode 0xFF, count 0, buttons enabled.
        if(mFindBar != null &&mFindBar.isShown())
        {
            mViewSearchMode = 0xFF;
            mReplaceAllCount = 0;
            mFindPrevBtn.setEnabled(true);
            mFindPrevBtn.setFocusable(true);
            mFindNextBtn.setEnabled(true);
            mFindNextBtn.setFocusable(true);

            mFindPrevBtn.setClickable(true);
            mFindNextBtn.setClickable(true);
        }
    }

    public boolean IsFindReplaceText()
    {
        // True only while a search was started and either field has text.
        if((mFindText.length() > 0 && mbStartFintText) ||
        	(mReplace_OrgTxt.length() > 0 && mbStartFintText) )
            return true;
        else
            return false;
    }

    protected void initReplaceBar()
    {
        // Wires the replace bar, limits both fields to 40 characters and hides it; the buttons
        // start disabled until the source field has text.
        mReplaceBar = (LinearLayout)findViewById(CMR.id.replace_bar);
        mReplaceNextBtn = (ImageButton)findViewById(CMR.id.next_btn);
        mReplaceBtn = (ImageButton)findViewById(CMR.id.replace_btn);
        mReplaceAllBtn = (Button)findViewById(CMR.id.replaceall_btn);
        mReplaceSetBtn = (ImageButton)findViewById(CMR.id.replace_match_button);
        mReplace_OrgTxt = (EditText)findViewById(CMR.id.replace_src_edit);
        mReplace_DstTxt = (EditText)findViewById(CMR.id.replace_dst_edit);

        if (mReplaceNextBtn != null) {
            mReplaceNextBtn.setOnClickListener(mClickListener);
            mReplaceNextBtn.setEnabled(false);
            mReplaceNextBtn.setFocusable(false);
        }

        if (mReplaceBtn != null) {
            mReplaceBtn.setOnClickListener(mClickListener);
            mReplaceBtn.setEnabled(false);
            mReplaceBtn.setFocusable(false);
            mReplaceBtn.setOnKeyListener(mReplaceKeyListener);
        }

        if (mReplaceAllBtn != null) {
            mReplaceAllBtn.setOnClickListener(mClickListener);
            mReplaceAllBtn.setEnabled(false);
            mReplaceAllBtn.setFocusable(false);
            mReplaceAllBtn.setOnKeyListener(mReplaceKeyListener);
        }

        if(mReplaceAllBtn != null) {
            mReplaceSetBtn.setOnClickListener(mClickListener);
        }

        if (mReplace_OrgTxt != null) {
            mReplace_OrgTxt.setText("");
            mReplace_OrgTxt.addTextChangedListener(replaceOrgWatcher);
        }
        if( mReplace_DstTxt !=null)
        {
            mReplace_DstTxt.setText("");
            mReplace_DstTxt.addTextChangedListener(replaceDstWatcher);
            mReplace_DstTxt.setOnKeyListener(mReplaceKeyListener);
        }

        InputLengthFilter filter = new InputLengthFilter(this, 40);
        if(filter != null){
            if (mReplace_OrgTxt != null) {
                mReplace_OrgTxt.setFilters(filter.getFilters());
            }
            if (mReplace_DstTxt != null) {
                mReplace_DstTxt.setFilters(filter.getFilters());
            }
        }

        if (mReplaceBar != null) {
            mReplaceBar.setVisibility(View.GONE);
        }

        if (mReplace_OrgTxt != null) {
            mReplace_OrgTxt.setVisibility(View.GONE);
        }

        if (mReplace_DstTxt != null) {
            mReplace_DstTxt.setVisibility(View.GONE);
        }
    }
    private void ReplaceEditTextEnable()
    {
        // Enables everything, then narrows: an empty source disables all three buttons, and an
        // empty destination leaves only next enabled.
        String strDstTxt = null;
        String strOrgTxt = mReplace_OrgTxt.getText().toString();

        if(mReplace_DstTxt != null)
            strDstTxt = mReplace_DstTxt.getText().toString();

        mReplaceBtn.setEnabled(true);
        mReplaceBtn.setFocusable(true);
        mReplaceNextBtn.setEnabled(true);
        mReplaceNextBtn.setFocusable(true);
        mReplaceAllBtn.setEnabled(true);
        mReplaceAllBtn.setSelected(true);
        mReplaceAllBtn.setFocusable(true);

        if(strOrgTxt.length() <= 0) // replace_src_txt empty: all buttons disabled
        {
            mReplaceBtn.setEnabled(false);
            mReplaceBtn.setFocusable(false);
            mReplaceNextBtn.setEnabled(false);
            mReplaceNextBtn.setFocusable(false);
            mReplaceAllBtn.setEnabled(false);
            mReplaceAllBtn.setFocusable(false);
            mReplaceAllBtn.setSelected(false);
        } else if(strDstTxt.length() <= 0) // replace_dst_txt empty: only next button enabled
        {
            mReplaceNextBtn.setEnabled(true);
            mReplaceNextBtn.setFocusable(true);
            mReplaceBtn.setEnabled(false);
            mReplaceBtn.setFocusable(false);
            mReplaceAllBtn.setEnabled(false);
            mReplaceAllBtn.setFocusable(false);
            mReplaceAllBtn.setSelected(false);
        }
    }

    @Override
    public int ActivityMsgProc(int msg, int p1, int p2, int p3, int p4, Object obj)
    {
        // Returns 1 for handled messages 2, 3 and 6 and 0 for any other; 2 redraws, 3 hides the
        // zoom popup, 6 opens a hyperlink when allowed.
        switch (msg)
        {
            case 2:
                mHandler.post(mrRedraw);
                break;
            case 3:
            {
                MainActionBar mab = getMainActionBar();
                if (mab.mPopupZoom != null && mab.mPopupZoom.isShown())
                    mab.mPopupZoom.hide();
                break;
            }
            case 6:
                if (B2BConfig.useRunHyperlink())
                {
                    String hyperLink = (String)obj;
                    try {
                        // add a scheme when the link has none
                        if (hyperLink.indexOf("http://") < 0 && hyperLink.indexOf("https://") < 0)
                            hyperLink = "http://" + hyperLink;
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(hyperLink));
                        startActivity(viewIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.dm_incorrect_hyperlink), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                return 0;
        }
        return 1;
    }

    public void FindBarShow(boolean bShow)
    {
        // Showing runs the OnFindDialog hook, closes the popup and replace bar, sets action mode 1
        // and focuses the field with the keyboard up.
        if(bShow){
            OnFindDialog();
            dismissPopupWindow();
            ReplaceBarClose();
            if(mFindBar != null)
                mFindBar.setVisibility(View.VISIBLE);
            if(mFindText != null) {
                mFindText.setVisibility(View.VISIBLE);
            }

            mView.setActionMode(1);
            ImmManager.showDisposableIme(this);

            mFindText.requestFocus();
        }
        else {
            if(mFindBar != null)
                mFindBar.setVisibility(View.GONE);
            if(mFindText != null)
                mFindText.setVisibility(View.GONE);

            if(mView != null)
                mView.setActionMode(0);

            ImmManager.hideDisposableIme(this);
        }
        setShowSearchBar(bShow);
    }

    /**
     * Initializes the find bar and hides it.
     */
    public void InitFindBar()
    {
        // Buttons start disabled and findWatcher enables them once text is typed; the field is
        // limited to 40 characters.
        mTitleBar = (LinearLayout)findViewById(CMR.id.titleBar);
        mFindBar = (LinearLayout)findViewById(CMR.id.find_bar);
        mFindSetBtn = (ImageButton)findViewById(CMR.id.find_match_button);
        mFindPrevBtn = (ImageButton)findViewById(CMR.id.find_prev_button);
        mFindNextBtn = (ImageButton)findViewById(CMR.id.find_next_button);
        mFindText = (EditText)findViewById(CMR.id.find_edit);

        if(mFindSetBtn != null) {
            mFindSetBtn.setOnClickListener(mClickListener);
            mFindSetBtn.setOnKeyListener(mFindKeyListener);
        }

        if(mFindPrevBtn != null) {
            mFindPrevBtn.setOnClickListener(mClickListener);
            mFindPrevBtn.setEnabled(false);
            mFindPrevBtn.setFocusable(false);
            mFindPrevBtn.setOnKeyListener(mFindKeyListener);
        }

        if(mFindNextBtn != null) {
            mFindNextBtn.setOnClickListener(mClickListener);
            mFindNextBtn.setEnabled(false);
            mFindNextBtn.setFocusable(false);
            mFindNextBtn.setOnKeyListener(mFindKeyListener);
        }

        if(mFindText != null) {
            mFindText.setText("");
            mFindText.addTextChangedListener(findWatcher);
            mFindText.setOnKeyListener(mFindKeyListener);
            InputLengthFilter filter = new InputLengthFilter(this , 40 );
            if(filter != null ) {
                mFindText.setFilters( filter.getFilters() );
            }

        }

        if(mFindBar != null) {
            mFindBar.setVisibility(View.GONE);
        }

        if(mFindText != null) {
            mFindText.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the find bar and returns to normal mode.
     *
     * @return true if the find bar was open
     */
    public boolean FindBarClose()
    {
        boolean close = false;

        // The popup and search dialog are removed even when the bar is already hidden.
        dismissPopupWindow();

        // The search progress dialog may still be visible.
        removeDialog(10);
        if(mFindBar != null && mFindBar.getVisibility() == View.VISIBLE)
        {
            mbStartFintText = false;

            FindBarShow(false);
            // Stop the running find or replace in the engine.
            mEvInterface.ISearchStop();

            // The find text is passed on to the replace bar.
            mViewSearchMode = 1;
            mReplaceAllCount = 0;
            mFindReplaceText = mFindText.getText().toString();
            mFindText.setText("");
            close = true;
        }

        return close;
    }

    public void FindText(int bPrev)
    {
        // The text is sent only when idle or after result 1. Sheet types use flag bits 8 previous,
        // 2 case and 4 whole, e.g. previous with whole gives 12; other types use ISearchStart, and
        // the buttons stay unclickable until a result arrives.
        dismissPopupWindow();

        mFindString = mFindText.getText().toString();
        if(mFindString != null)
        {
            if((mViewSearchMode == 1) || (mViewSearchMode == 0xFF))
            {
                if( getDocExtensionType() == 5 || getDocExtensionType() == 20 || getDocExtensionType() == 38)
                {
                    // Sheet search goes through ISheetFindReplace
                    int nFlag = 0;

                    if(bPrev == 1)
                        nFlag = nFlag | 8;
                    if(mbMatchCase == 1)
                        nFlag = nFlag | 2;
                    if(mbMatchWhole == 1)
                        nFlag = nFlag | 4;

                    mEvInterface.ISheetFindReplace(mFindString, null, nFlag);
                }
                else
                    mEvInterface.ISearchStart(mFindString, mbMatchWhole, mbMatchCase, bPrev, 1);

                mFindPrevBtn.setClickable(false);
                mFindNextBtn.setClickable(false);
                mbStartFintText = true;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Popup Method
    ///////////////////////////////////////////////////////////////////////////
    public boolean dismissPopupWindow()
    {
        // Returns true when a popup was open, which the click and touch handlers treat as handled.
        boolean bPopup = false;
        if(mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
            bPopup = true;
            System.gc();
        }

        return bPopup;
    }

    @Override
    public void onLocaleChange(int nlanguageCode)
    {

        // Relabels the bars after a language change, looking up and wiring views that are still
        // missing; an open zoom menu and print dialogs are rebuilt in the new language.
        if (mMainActionBar != null)
            mMainActionBar.onLocaleChanged();

        if (mReplaceAllBtn == null) {
            mReplaceAllBtn = (Button)findViewById(CMR.id.replaceall_btn);
            mReplaceAllBtn.setOnClickListener(mClickListener);
            mReplaceAllBtn.setEnabled(false);
            mReplaceAllBtn.setFocusable(false);
            mReplaceAllBtn.setOnKeyListener(mReplaceKeyListener);
        }
        mReplaceAllBtn.setText(CMR.string.te_replaceall);

        if (mReplace_OrgTxt == null) {
            mReplace_OrgTxt = (EditText)findViewById(CMR.id.replace_src_edit);
            mReplace_OrgTxt.addTextChangedListener(replaceOrgWatcher);
        }

        mReplace_OrgTxt.setHint(getResources().getString(CMR.string.dm_replacedlg_find_text));
        mReplace_OrgTxt.invalidate();


        if( mReplace_DstTxt == null ) {
            mReplace_DstTxt = (EditText)findViewById(CMR.id.replace_dst_edit);
            mReplace_DstTxt.addTextChangedListener(replaceDstWatcher);
            mReplace_DstTxt.setOnKeyListener(mReplaceKeyListener);
        }
        mReplace_DstTxt.setHint(getResources().getString(CMR.string.dm_replacedlg_replacewith));
        mReplace_DstTxt.invalidate();


        if (mFindText == null) {
            mFindText = (EditText)findViewById(CMR.id.find_edit);
            mFindText.addTextChangedListener(findWatcher);
            mFindText.setOnKeyListener(mFindKeyListener);
        }
        mFindText.setHint(getResources().getString(CMR.string.dm_replacedlg_find_text));

        if( mZoomMenu != null && mZoomMenu.isShowing() )
        {
            mZoomMenu.dismiss();
            onZoomMenu(false);
        }

        if( mReplaceAllBtn != null )
            mReplaceAllBtn.setText(CMR.string.dm_replaceall);

        if ( m_DictionaryPanel != null )
            m_DictionaryPanel.onLocaleChange();

        if( mPrintPagePopup != null && mPrintPagePopup.isShowing()){
            mPrintPagePopup.dismiss();
            showDialog(30);
        }

        if(mPrintProgressPopup != null && mPrintProgressPopup.isShowing()) {
            mPrintProgressPopup.dismiss();
            showDialog(26);
        }
    }

    /**
     * One toast is reused so a new message replaces the one on screen.
     */
    Toast mToast = null;

    /**
     * Empty hook that FindBarShow calls first when showing the bar.
     */
    protected void OnFindDialog()
    {


    }

    @Override
    public void isSdCardAction(String a_strAction)
    {
        // On unmount the viewer finishes when the file can no longer be written; the toast appears
        // only under the regional check.
        if (a_strAction.equals(Intent.ACTION_MEDIA_UNMOUNTED))
        {
            if(CMModelDefine.SAMSUNG.IS_KOREA())
            {
                String sNotice = getResources().getString(CMR.string.cm_msg_sdcard_unmonted);
                Toast.makeText(getApplicationContext(), sNotice, Toast.LENGTH_SHORT).show();
            }

            PLFile file = new PLFile(mstrOpenFilePath);
            if (file.canWrite() == false)
            {
                finish();
            }
        }
    }

    private class CloseActionReceiver extends BroadcastReceiver
    {
        /**
         * Set on the deactivate broadcast; onDestroy then skips closing the engine and deleting
         * the handle.
         */
        protected boolean mbReceived = false;

        boolean isReceivedDeactiveAction() {
            return mbReceived;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            mbReceived = true;
            finishEx();
        }
    }

    protected void setSheetTitle(int nSheetIndex)
    {
        // Sheet titles show the file name and sheet name; an index of 0 means the current sheet,
        // taken from the engine's 0-based index, e.g. engine index 2 gives 3 and reads sheet info
        // 2.
        if (CMModelDefine.B.USE_SHEET_TITLE_NAME() == false)
            return;

        if (mDocExtensionType == 5 || mDocExtensionType == 20)
        {
            if(nSheetIndex == 0)
                nSheetIndex = mEvInterface.IGetCurrentSheetIndex()+1;

            EV.SHEET_INFO sSheetInfo = mEvInterface.EV().getSheetInfo();
            mEvInterface.IGetSheetInfo(sSheetInfo, nSheetIndex-1);
            mViewTitle.setText(FileUtils.getFileName(mstrRequestThumbnailPath) + " - " + sSheetInfo.szSheetName);
        }
    }

    public void onClickActionBar() {
        // Closes both bars, then after 300 ms ends undo or redo state for type 2, otherwise hides
        // the view's keyboard.
        FindBarClose();
        ReplaceBarClose();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDocType == 2 && mMainActionBar.getUndoRedoStatus() == true)
                    mMainActionBar.setUndoRedoStatus(false);
                else
                    mView.onShowIme(false);
            }
        }, 300);
    }

    public void OnActionBarEvent(int nID) {
        // 4 opens an empty find bar and hides the action bar and annotation; 81 opens the print
        // range dialog unless printing; 96 shares; 4096 to 4127 run user menu entry nID - 4096,
        // e.g. 4098 runs entry 2.
        switch (nID) {
            case 4:
            {
                InitFindBar();
                FindBarShow(true);

                if (mFindText != null)
                    mFindText.setText("");
                if (mReplace_OrgTxt != null)
                    mReplace_OrgTxt.setText("");
                if (mReplace_DstTxt != null)
                    mReplace_DstTxt.setText("");

                if (mMainActionBar.mPopupZoom != null && mMainActionBar.mPopupZoom.isShown())
                    mMainActionBar.mPopupZoom.hide();

                mMainActionBar.hide();
                if (mAnnotation != null && mAnnotation.getVisibility() == View.VISIBLE)
                    mAnnotation.setVisibility(View.GONE);
            }
            break;
            case 81:
            {
                if (mEvPrintHelper == null)
                    showDialog(30);
                break;
            }
            case 89:
                break;
            case 96:
                B2BUtil.shareFile(this, mstrOpenFilePath);
                break;
            default:
                if (nID >= 4096 && nID < 4128) {
                    int menu = nID - 4096;
                    ArrayList<String> userMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
                    runUserOptionMenu(userMenu.get(menu));
                }
                break;
        }
    }

    public void runUserOptionMenu(String option) {
        // Hands the chosen option to the SDK with this activity and the open path.
        InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.onClickOptionMenu(this, option, mstrOpenFilePath);
    }

    public void getPageThumbnail() {

        // Protected documents get no thumbnail; phones request 212 dp squares and pads 424 dp,
        // written into the per-handle folder.
        if( bEncryptDoc  == false ) {
            makeThumbnailDir();
            if( !MyApplication.getIsPad() )
                mEvInterface.IGetPageThumbnail( 1, 1, Utils.dipToPixel(this, 212), Utils.dipToPixel(this, 212), mThumbnailPath );
            else
                mEvInterface.IGetPageThumbnail( 1, 1, Utils.dipToPixel(this, 424), Utils.dipToPixel(this, 424), mThumbnailPath );
        }
    }

    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY a_ObjPts) {
        getScreenView().OnObjectPoints(a_ObjPts);
    }

    public int GetInterfaceHandle()
    {
        // Prefers the view's handle and falls back to the engine's.
        return (mView.getInterfaceHandleAddress()) != (long)0 ? mView.getInterfaceHandleAddress() : mEvInterface.getNativeInterfaceHandle();
    }

    public void hideDictionaryPanel() {
        if(isShownDictionaryPanel())
        {
            m_DictionaryPanel.hidePanel();
            mView.requestFocus();
        }
    }

    public EvClipboardHelper getClipboardhelper() {
        return mClipBoard;
    }

    public int hasClipBoardData() {
        // Returns 1 when the helper has text, 0 otherwise.
        return mClipBoard.hasText()?1:0;
    }

    public String getClipBoardData() {
        return mClipBoard.getText().toString();
    }

    public void setClipBoardData(String data) {
        if (mClipBoard != null) {
            mClipBoard.setText(data);
        }
    }

    @Override
    public void OnEditCopyCut(int nCaller, int nStartPos, String szBegin, String szEnd, int CopyCut)
    {
        // Code 0 toasts cut before recording, 2 toasts paste and returns without recording, and
        // other codes record without a toast.
        if (mClipBoard != null) {
            switch (CopyCut) {
                case 0:
                    Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.cut_has_done), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.paste_has_done), Toast.LENGTH_SHORT).show();
                    return;
            }
            mClipBoard.OnEditCopyCut(nCaller, nStartPos, szBegin, szEnd);
        }
    }

    public void OnEditPaste() {
        // Pastes only when the helper has text, passing the document type to it.
        if (mClipBoard != null && mClipBoard.hasText())
            mClipBoard.doPaste(mEvInterface, false, false, getDocType());
    }

    public void sendDictionaryMessage() {
        if(isShownDictionaryPanel())
            m_DictionaryPanel.setSearchKeyword(null);
    }

    public boolean isShownDictionaryPanel() {
        return m_DictionaryPanel!=null && m_DictionaryPanel.isShown();
    }

    public boolean isShowMemo() {
        return false;
    }
    public void HideMemo()
    {

    }
    public boolean getIsEncryptDoc()
    {
        return bEncryptDoc;
    }

    public void ShowIme() {
        // No keyboard for protected documents.
        if(!bEncryptDoc)
            EvUtil.showIme(mView);
    }

    @Override
    protected void onStart() {
        // Power saving applies only to extension type 6; onStop restores it and also removes the
        // open timeout.
        if (mPowerSaveOption != null)
            if(mEvInterface.getDocFileExtentionType(mstrOpenFilePath) == 6)
                mPowerSaveOption.setPowerSaveOnResume(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (mPowerSaveOption != null)
            if(mEvInterface.getDocFileExtentionType(mstrOpenFilePath) == 6)
                mPowerSaveOption.setPowerRestoreOnPause(this);
        killEngineResponseTask();
        super.onStop();
    }

    public boolean isFindReplaceMode() {
        return (mFindBar != null && mFindBar.getVisibility()==View.VISIBLE)
                || (mReplaceBar != null && mReplaceBar.getVisibility()==View.VISIBLE);
    }

    public void setScroll(boolean bScroll) {
        mbScroll = bScroll;
    }

    public boolean shouldShowPopup() {
        // True when the find field has text.
        boolean result = false;
        int stringLength = 0;
        if(mFindText != null) {
            stringLength = mFindText.getText().length();
            if(stringLength > 0)
                result = true;
        }
        return result;
    }

    private void onToastMessage(int id) {
        if(mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), id, Toast.LENGTH_SHORT);
        }
        else {
            mToast.setText(id);
        }

        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    private void onToastMessage(String strText) {
        if(mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), strText, Toast.LENGTH_SHORT);
        }
        else {
            mToast.setText(strText);
        }

        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public boolean isQuickScrollShowing() {
        return mQuickScroll.isShown();
    }

    public boolean isFindMode() {
        if ( mFindBar != null && mFindBar.getVisibility()==View.VISIBLE )
            return true;
        return false;
    }
    public boolean isReplaceMode() {
        if ( mReplaceBar != null && mReplaceBar.getVisibility()==View.VISIBLE )
            return true;
        return false;
    }
    public boolean isZoomMode() {
        if ( mMainActionBar.mPopupZoom != null && mMainActionBar.mPopupZoom.isShown() )
            return true;
        return false;
    }

    public boolean isTTSMode() {
        if (mView.getActionMode() == 3)
            return true;
        return false;
    }

    public boolean isDictionaryPanel() {
        if ( m_DictionaryPanel != null && m_DictionaryPanel.isShown() )
            return true;
        return false;
    }

    public boolean isEditPanel() {
        // True when the edit panel of the current device kind exists and is shown.
        boolean bResult = true;
        if (MyApplication.getIsPad()) {
            if ( mMainActionBar.getPanelMainPad() == null || mMainActionBar.getPanelMainPad().isShown() != true )
                bResult = false;
        }
        else {
            if ( mMainActionBar.getPanelMainPhone() == null || mMainActionBar.getPanelMainPhone().isShown() != true )
                bResult = false;
        }
        return bResult;
    }

    public boolean isPrintMode() {
        return mEvPrintHelper != null;
    }

    public void setViewerMode(boolean bViewerMode) {
        // Viewer mode hides the keyboard and uses view mode 1; edit mode uses view mode 0.
        mIsEditMode = !bViewerMode;

        if(bViewerMode)
        {
            if(getCurrentFocus() != null)
                EvUtil.hideIme(this, getCurrentFocus().getWindowToken());
            ChangeViewMode(1);
        }
        else
            ChangeViewMode(0);
    }
}

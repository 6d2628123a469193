package com.privenex.polarisoffice4.text.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.database.ThumbnailManager;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.control.EditOptionMenu;
import com.privenex.polarisoffice4.text.control.ToastPopup;
import com.privenex.polarisoffice4.text.manager.PrintManager;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.polarisoffice4.text.manager.TTSManager;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.ibm.icu.text.CharsetDetector;
import com.privenex.office.util.InputLengthFilter;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisprint.print.printer.PrinterManager;
import java.nio.charset.Charset;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.privenex.common.notice.NoticeNotifyManager;
import com.privenex.filemanager.FileInfoActivity;
import com.privenex.polarisoffice4.OfficeWebView;
import com.privenex.polarisoffice4.setting.SettingActivity;
import java.util.StringTokenizer;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import com.privenex.common.b2b.B2BUtil;
import com.ibm.icu.text.CharsetMatch;
import com.privenex.porting.file.PLFileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import android.app.ProgressDialog;
import android.net.Uri;
import com.privenex.polarisoffice4.dialog.FileSyncActivity;
import com.privenex.porting.config.PLConfig;
import com.privenex.filemanager.database.recent.RecentFileManager;
import android.media.AudioManager;

/**
 * Text Editor Base UI Class
 * 
 */
public class TextEditorActivity extends PLActivity implements View.OnClickListener, View.OnTouchListener,
                                                                SdCardListener,
                                                                TEConstant.Size,
                                                                TEConstant.Type,
                                                                TEConstant.StringReference,
                                                                TEConstant.Path,
                                                                TEConstant.Flag, EvBaseE.PopupDialogEventType {

    /**
     * Registered in onCreate for ACTION_SCREEN_OFF and ACTION_SCREEN_ON, and unregistered in
     * onDestroy through m_br.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Screen on/off changes are received, but nothing is done with them.
            if (!intent.getAction().equals("android.intent.action.SCREEN_OFF")){
                intent.getAction().equals("android.intent.action.SCREEN_ON");
            }
        }
    }

    /**
     * Paths of the files open in any instance of this activity; the list is static, so every
     * editor sees it. addOpenPath adds an entry and reports duplicates, finish and onDestroy
     * remove the entry for m_strFilePath, and updateOpenPathList renames it after a save-as. The
     * list stays null until the first addOpenPath call, which is why every reader checks for null.
     */
    private static ArrayList<String> m_currentOpenPathList
                                = null;

    private Button                  btnReplaceMode;
    private View                    mFindOptionView;
    private View                    mReplaceOptionView;
    /**
     * The editor widget that owns the text, the block buffer, undo/redo history, selection and the
     * changed flag; almost every action in this activity reads or drives it.
     */
    private EditCtrl                m_EditText;
    /**
     * Handler and runnable used by asyncLoading to keep scrolling the editor to the thumb position
     * while the quick-scroll thumb is held down.
     */
    private Handler                 m_Qshandler;
    private Runnable                m_Qsrunnable;
    private TTSManager              m_TTSmanager;
    /**
     * Direction, case and whole-word settings of the previous search; findNextText and findPreText
     * compare them with the new request and reset the search state when any of them differs.
     */
    private boolean                 m_bFindDirect;
    private boolean                 m_bFindMatchCase;
    private boolean                 m_bFindWhole;
    private BroadcastReceiver       m_br;
    private Button                  m_btnDone;
    private ImageView               m_btnFind;
    private ImageButton             m_btnFindNextFind;
    private ImageButton             m_btnFindOption;
    private ImageButton             m_btnFindPrevFind;
    private ImageView               m_btnMenu;
    private ImageView               m_btnProperties;
    private ImageView               m_btnRedo;
    private ImageButton             m_btnReplace;
    private Button                  m_btnReplaceAll;
    private ImageButton             m_btnReplaceNextFind;
    private ImageButton             m_btnReplaceOption;
    private ImageView               m_btnSave;
    private ImageView               m_btnUndo;
    public  ImageView               m_btnUserMenu;
    /**
     * Sync-storage extras copied from the intent; a non-null m_dbFilepath makes every save also
     * start FileSyncActivity with these values.
     */
    private String                  m_dbFilepath;
    private int                     m_dbServicetype;
    private String                  m_dbStorageId;
    private EditText                m_edtFind;
    private EditText                m_edtReplace;
    private EditText                m_edtReplaceFind;
    private FrameLayout             m_flScrollPos;
    private ImageButton             m_ibScrollThumb;
    private LinearLayout            m_llActionBar;
    private LinearLayout            m_llFind;
    private LinearLayout            m_llReplace;
    private LinearLayout            m_llTTS;
    /**
     * Block and caret offset the current search started from; searches that end or wrap around put
     * the editor back here.
     */
    private int                     m_nFindBeginBlock;
    private int                     m_nFindBeginPos;
    /**
     * Block that holds the last hit, or the current block after a miss; FindProgress and
     * ReplaceProgress load this block on the UI thread before showing the result.
     */
    private int                     m_nFindBlock;
    /**
     * Offset just past the last forward hit (or just before the last backward hit), used as the
     * start point of the next search in the same run.
     */
    private int                     m_nFindCurrentPos;
    /**
     * Absolute position of the first hit in a search run, -1 before any hit; meeting it again
     * means the search went all the way around.
     */
    private int                     m_nFindFirstPos;
    /**
     * Usable editor height and clamped thumb top computed in onTouch during a drag; asyncLoading
     * and ACTION_UP pass both to scrollByThumb.
     */
    private int                     m_nQsEditHeight;
    private int                     m_nQsPos;
    private ScrollView              m_svEdit;
    private TextView                m_tvTTSTitle;
    private TextView                m_tvTitle;
    private View                    m_viewInScroll;
    private TextView                tvMatchCase;
    private TextView                tvMatchWholeWord;
    private final String            LOG_CAT;
    private PrintManager            m_printmanager;
    private AlertDialog             m_alertDialog;
    /**
     * Result of PrintManager.print(): -1 marks failure, and any other value is taken as the number
     * of pages by getPrintRange.
     */
    private int                     m_printresult;
    /**
     * Set by the print dialog's cancel button or by cancelling the dialog; the print thread's UI
     * callback checks it to drop the result.
     */
    private boolean                 m_bPrintstop;
    private Handler                 m_ScrollThumbHandler;
    private Runnable                m_ScrollThumbThread;
    private int                     m_nScrollThumbPos;
    private Handler                 m_Handler;
    private ToastPopup              m_menuPopup;
    private EditOptionMenu          m_optionMenu;
    private SdCardEvent             m_oSDReceiver;
    private AlertDialog             mDlgSearch;
    private AlertDialog             mPrintNotice;
    private AlertDialog             mMsgPopup;
    /**
     * String id shown by the search-result dialog 44; it must be set before showDialog(44),
     * because onCreateDialog reads it when building the dialog.
     */
    private int                     m_DlgMsgId;
    private String                  m_strFilePath;
    private String                  m_strFile;
    /**
     * True once openFile or saveFile has succeeded; while false, onSave routes a non-encrypted
     * document to the save-as screen.
     */
    private boolean                 m_bSaved;
    /**
     * Which bar is shown: 1 action bar, 2 find bar, 3 replace bar, 4 TTS bar. Change it only
     * through setShowMode, which updates views and this value together.
     */
    private int                     m_nShowMode;
    /**
     * Match-case and whole-word options chosen in the find/replace option popups or with the
     * D-pad; every search and replace reads them.
     */
    private boolean                 m_bFind_MachCase;
    private boolean                 m_bFind_MachWholeWord;
    /**
     * Non-empty flags for the replace-find, replace-with and find fields; the TextWatchers use
     * them to enable or disable the matching buttons.
     */
    private boolean                 m_bEdtReplaceFindText;
    private boolean                 m_bEdtReplaceText;
    private boolean                 m_bEdtFindText;
    /**
     * Encoding preference: 0 means auto-detect, and any other value n selects entry n-1 of
     * m_AvailableCharsetList.
     */
    private int                     m_nEncoding;
    /**
     * True after a search found something; the view-process methods use it to tell "no more
     * matches" (after a success) from "not found".
     */
    private boolean                 m_bFindSuccess;
    /**
     * Set in beforeTextChanged when a deletion has already been reported to EditCtrl, so
     * onTextChanged reports only the inserted part and then clears it.
     */
    private boolean                 m_bBeforeChange;
    /**
     * 0 keeps the editor open after saving; 1 makes SaveProgress finish the activity once the save
     * completes (used by the save-confirm dialog on back).
     */
    private int                     m_saveBehavior;
    /**
     * 1 on displays whose longer side exceeds 800 px, else 0; set together with the quick-scroll
     * thumb size in setDisplayType.
     */
    private int                     m_displayType;
    private ArrayList<String>       m_AvailableCharsetList;
    private DictionaryPanelMain     m_DictionaryPanel;
    /**
     * Text of the previous search; a different text makes findNextText/findPreText start a new
     * run. setShowMode(2) clears it so entering the find bar always starts fresh.
     */
    private String                  m_strFind;
    /**
     * Text restored into the find field by mHandler after a locale change.
     */
    private String                  mFindText;
    /**
     * Number of replacements made by the last replace-all call; it is capped at 100, and a run
     * that hit the cap lets the next call resume instead of restarting.
     */
    private int                     m_nReplaceCnt;
    private boolean                 m_bIsDropboxAccount;
    private int                     m_nLocaleType;
    private int                     m_nOrientation;
    private boolean                 m_bIsEncrypted;
    /**
     * Options menu captured on first creation, so onLocaleChange can retitle its items later.
     */
    private Menu                    m_optionKeyMenu;
    /**
     * Quick-scroll thumb height in pixels, 80 or 107 depending on display type; the drag and
     * scroll-sync arithmetic subtracts it from the editor height.
     */
    private int                     m_sizequickthumbsize;
    private TextEditorActivity      mActivity;
    /**
     * Charset found by the last auto-detection; getCharset(int) returns it when the encoding
     * preference is 0.
     */
    private String                  m_strAutoDetectedEncoding;
    protected String                m_strPrintPath;
    protected int                   m_nPrintQuality;
    /**
     * Smallest screen width in dp; 600 or more marks the device as a pad through
     * MyApplication.setIsPad.
     */
    private int                     m_nSWdp;
    /**
     * SDK interface id this activity belongs to, captured in onCreate (or restored from the saved
     * state); checkSdkInterface compares it with InterfaceManager's current id.
     */
    private long                    mSdkInterfaceId;
    View.OnTouchListener            mFindTouchListener;
    Handler                         mHandler;
    private String                  mSelectedUserOptionMenu;
    PopupWindow.OnDismissListener   mDismissListener;

    private TextEditorKeyController mKeyContoller;
    /**
     * Key under which the thumbnail is stored and the path offered for save-as; for encrypted
     * files it is the key_encrypt_file extra, otherwise the opened file path.
     */
    private String                  m_strThumbnail;
    /**
     * Text placed on the clipboard from an encrypted document; onPause and onDestroy clear the
     * clipboard while it still holds this text, and onResume puts it back if the editor is empty.
     */
    private String                  m_strEncryptedClipboard;
    /**
     * 0 editable, 1 read-only viewer, 2 opened without editing because the file is over 10485760
     * bytes.
     */
    private int                     m_ViewMode = 0;

    /**
     * All instance fields get their start values here rather than in their declarations; the
     * anonymous listeners built below read outer fields only when they fire, so the views they
     * touch may still be null at this point.
     */
    public TextEditorActivity()
    {
        LOG_CAT                     = "TextEditorActivity";
        m_printmanager              = null;
        m_alertDialog               = null;
        m_printresult               = -1;
        m_bPrintstop                = false;
        m_ScrollThumbHandler        = null;
        m_ScrollThumbThread         = null;
        m_nScrollThumbPos           = 0;
        m_Handler                   = null;
        m_menuPopup                 = null;
        m_optionMenu                = null;
        m_oSDReceiver               = null;
        mDlgSearch                  = null;
        mPrintNotice                = null;
        mMsgPopup                   = null;
        m_DlgMsgId                  = 0;
        m_strFilePath               = "";
        m_strFile                   = "";
        m_bSaved                    = false;
        m_nShowMode                 = 1;
        m_bFind_MachCase            = false;
        m_bFind_MachWholeWord       = false;
        m_bEdtReplaceFindText       = false;
        m_bEdtReplaceText           = false;
        m_bEdtFindText              = false;
        m_nEncoding                 = 1;
        m_bFindSuccess              = false;
        m_bBeforeChange             = false;
        m_saveBehavior              = 0;
        m_displayType               = 0;
        m_AvailableCharsetList      = null;
        m_DictionaryPanel           = null;
        m_strFind                   = "";
        mFindText                   = "";
        m_nReplaceCnt               = 0;
        m_bIsDropboxAccount         = false;
        m_nLocaleType               = 0;
        m_nOrientation              = 0;
        m_bIsEncrypted              = false;
        m_strEncryptedClipboard     = null;
        m_strThumbnail              = null;
        m_optionKeyMenu             = null;
        m_sizequickthumbsize        = 80;
        mActivity                   = null;
        m_strAutoDetectedEncoding   = "";
        m_strPrintPath              = null;
        m_nPrintQuality             = 1;
        m_nSWdp                     = 0;
        mSdkInterfaceId             = 0L;

        // Hides the dictionary panel when one of the find/replace fields is touched.
        mFindTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v == m_edtFind || v == m_edtReplaceFind || v == m_edtReplace)
                        && m_DictionaryPanel != null && m_DictionaryPanel.isShown()) {
                    m_EditText.moveUpEditCtrl(false);
                    m_DictionaryPanel.hidePanel();
                }
                return false;
            }
        };

        // Created on the thread that constructs the activity (the main thread); message 0 copies
        // mFindText into the find field and moves the caret to its end, and onLocaleChange sends
        // it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    int len = mFindText.length();
                    m_edtFind.setText(mFindText);
                    m_edtFind.setSelection(len);
                }
            }
        };

        mSelectedUserOptionMenu = null;

        // Brings the soft keyboard back when a find/replace field still has focus after the menu closes.
        mDismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                m_menuPopup = null;
                if (m_nShowMode == 2 || m_nShowMode == 3) {
                    boolean hasFindFocus = m_edtFind != null && m_edtFind.hasFocus();
                    boolean hasReplaceFocus = (m_edtReplace != null && m_edtReplace.hasFocus())
                            || (m_edtReplaceFind != null && m_edtReplaceFind.hasFocus());
                    if (hasFindFocus || hasReplaceFocus) {
                        new ImmManager(TextEditorActivity.this).showDelayedIme();
                    }
                }
            }
        };
    }

    /**
     * Values used in this class: 0 editable, 1 read-only, 2 over-size file; onResume, setShowMode
     * and the option popups branch on them.
     */
    public void        setViewMode(int mode) {
        m_ViewMode = mode;
    }

    public int         getViewMode() {
        return m_ViewMode;
    }

    /**
     * Encryption state comes from the key_is_encrypted intent extra read in setValueFromIntent.
     */
    public boolean     isEncrypted()                            { return m_bIsEncrypted;                   }
    public void        setEncryptedClipboard(String _strText)   { m_strEncryptedClipboard = _strText;      }
    public String      getEncryptedClipboard()                  { return m_strEncryptedClipboard;          }

    /**
     * Deletes the scratch files used by the text buffer and print line list so a new session
     * cannot pick up data from an earlier one; onCreate calls it before the EditCtrl is created.
     */
    private void bufferClear()
    {
        PLFile file = new PLFile(PATH_TEXTBUFFER);

        if (file.exists())
            file.delete();

        file = new PLFile("/mnt/sdcard/.polarisOffice/Print_lineList");

        if (file.exists())
            file.delete();

        file = new PLFile(PATH_TEXTBUFFER_TEMP);

        if (file.exists())
            file.delete();

    }

    /**
     * Captures the editor background view, crops it to a 0.6855346 width-to-height ratio, scales
     * it and stores it as a PNG under m_strThumbnail. The target height is the editor height
     * capped at 212 dp (424 dp on a pad), and the width is 0.6855346 of that; for example at 2x
     * density the cap is 424 px, so the thumbnail is 290 x 424 px. Out-of-memory shows a toast,
     * and other exceptions are only printed, so no thumbnail row is written.
     */
    public void insertThumbnail()
    {
        float fEt_Height = m_EditText.getHeight();
        ThumbnailManager thumbnailMgr = ThumbnailManager.getInstance(this);

        View back = findViewById(CMR.id.te_textmain_edtCtrl_background);
        back.buildDrawingCache();

        try
        {
            Bitmap original = back.getDrawingCache();
            float fHeight;
            if ( MyApplication.getIsPad() == false )
                fHeight = Math.min(fEt_Height, Utils.dipToPixel(this, 212.0f));
            else
                fHeight = Math.min(fEt_Height, Utils.dipToPixel(this, 212.0f * 2));

            float fWidth = fHeight * 0.6855346f;

            // The crop keeps the ratio: in portrait it takes 0.6855346 of the bitmap width across
            // and the full width down; in landscape it uses the height the same way.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                original = Bitmap.createBitmap(original, 0, 0, (int)(original.getWidth() * 0.6855346f), original.getWidth());
            }else{
                original = Bitmap.createBitmap(original, 0, 0, (int)(original.getHeight() * 0.6855346f), original.getHeight());
            }

            Bitmap bitmap = Bitmap.createScaledBitmap(original, (int)fWidth, (int)fHeight, true);

            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArray);
            byte[] b = byteArray.toByteArray();

            thumbnailMgr.InsertFileInfoToDB(m_strThumbnail, b);
        }
        catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.cm_not_enough_memory), Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {widthPixels, heightPixels} of the default display, so index 0 is width and index 1
     * is height.
     */
    public int[] getDisplaySize()
    {
        int[] displayInfo = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayInfo[0] = displayMetrics.widthPixels;
        displayInfo[1] = displayMetrics.heightPixels;
        return displayInfo;
    }

    /**
     * Uses the longer screen side so the result does not change with orientation; for example
     * 1280x720 gives 1280 > 800, so display type 1 with a 107 px thumb, while 800x480 gives type 0
     * with an 80 px thumb.
     */
    private void setDisplayType()
    {
        int[] displayInfo = getDisplaySize();
        int max;
        if (displayInfo[0] > displayInfo[1])
            max = displayInfo[0];
        else
            max = displayInfo[1];

        if (max > 800) {
            m_displayType = 1;
            m_sizequickthumbsize = 107;
        } else {
            m_displayType = 0;
            m_sizequickthumbsize = 80;
        }
    }

    public int getDisplayType() {
        return m_displayType;
    }

    /**
     * Removes this file from the shared open-path list at finish time so it can be opened again at
     * once; onDestroy repeats the removal, and there indexOf returns -1 and nothing changes.
     */
    @Override
    public void finish()
    {
        CMLog.d(LOG_CAT, "Called finish");

        if ( m_currentOpenPathList != null )
        {
            int index = m_currentOpenPathList.indexOf(m_strFilePath);
            if ( index != -1 )
                m_currentOpenPathList.remove(index);
        }

        super.finish();
    }

    /**
     * Teardown order: clipboard cleanup and the last save run first while m_EditText is alive,
     * then the receivers are unregistered, the open path is released, the TTS/print/dictionary
     * helpers are shut down and views are unbound, and only a finishing activity releases the
     * shared SDK state.
     */
    protected void onDestroy()
    {
        if (m_EditText != null) {
            // Clears the clipboard only if it still holds exactly the text copied from an
            // encrypted document, so text the user copied elsewhere is left alone.
            if (m_strEncryptedClipboard != null &&
                 m_EditText.isEqualToClipboard(m_strEncryptedClipboard)) {
                m_EditText.setClipboardText(null);
            }

            m_strEncryptedClipboard = null;
            // Persists caret and block info and runs EditCtrl's save process for the current path
            // before the views are unbound below.
            m_EditText.saveTextInfo(m_strFilePath);
            m_EditText.saveProcess(m_strFilePath,false,true);
        }

        if (m_oSDReceiver != null) {
            unregisterReceiver(m_oSDReceiver);
        }

        if(m_br != null){
            unregisterReceiver(m_br);
        }

        if ( m_currentOpenPathList != null )
        {
            int index = m_currentOpenPathList.indexOf(m_strFilePath);
            if ( index != -1 )
                m_currentOpenPathList.remove(index);
        }

        if( m_TTSmanager != null)
            m_TTSmanager.unregisterReceiver();

        // Resets the print working folder used by PrintManager.
        PrintManager.folderInitialize();

        if(CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH( this ) && m_DictionaryPanel != null)
        {
            m_DictionaryPanel.stopDictionaryService();
            CMModelDefine.Cylazo.initialize();
        }

        // Tells the device cloud service the file is closed, only when that service is on and the
        // path lies under its folder.
        if( DeviceConfig.DeviceCloud.useDeviceSyncCloud() &&
            DeviceConfig.DeviceCloud.getDeviceCloudPath() != null &&
            m_strFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()) )
        {
            DeviceConfig.DeviceCloud.sendDeviceCloudOperation( this, "FILE_CLOSED", m_strFilePath, "" );
        }

        // Drops drawable references from the whole view tree, which helps the destroyed activity's
        // bitmaps be collected.
        Utils.unbindDrawables(getWindow().getDecorView());

        // Shared resources are released only when the activity is really finishing, not when it is
        // destroyed for a configuration change.
        if(isFinishing()){
            if( InterfaceManager.getInstance().useOfficeResume() && mForeTimer != null){
                mForeTimer.cancel();
            }

            if( InterfaceManager.getInstance().isMemoryOpen() ) {
                EvInterface.getInterface().IReleaseMFileManager();
            }
            // Releases InterfaceManager only when its current SDK interface id still matches the
            // one recorded by this activity; otherwise it only logs both ids.
            if(checkSdkInterface()) {
                InterfaceManager.releaseInstance();
            }else{
                CMLog.d(LOG_CAT, "InterfaceManager not release! mSdkInterfaceId:"+mSdkInterfaceId+"  getSdkInterfaceId:"+InterfaceManager.getInstance().getSdkInterfaceId());
            }
        }

        // In the APK app form the app's internal files directory is deleted on every destroy.
        if( B2BConfig.getAppForm() == B2BConfig.APP.APK ) {
            FileUtils.deleteDirectory( this.getFilesDir(), true );
        }

        super.onDestroy();
    }

    /**
     * Saves the SDK interface id so a recreated activity compares against the id it was created
     * with, not whatever InterfaceManager holds by then.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("bundle_key_Isdk_id", mSdkInterfaceId);
        super.onSaveInstanceState(outState);
    }

    // True while the InterfaceManager's SDK interface still belongs to this activity.
    private boolean checkSdkInterface(){
        // Returns true only when the id stored in mSdkInterfaceId equals InterfaceManager's
        // current SDK interface id.
        long IId = InterfaceManager.getInstance().getSdkInterfaceId();
        if(mSdkInterfaceId == IId){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Runs before super.onPause: protects the encrypted clipboard, stores the find text, closes
     * the option popup, pauses the editor, pauses TTS and hides the dictionary panel.
     */
    protected void onPause()
    {
        if (m_EditText != null)
        {
            if (m_strEncryptedClipboard != null &&
                    m_EditText.isEqualToClipboard(m_strEncryptedClipboard)) {
                m_EditText.setClipboardText(null);
            }
        }

        if(getShowMode() == 2)
        {
            // In find mode the find text is saved under "findtext", where onLocaleChange reads it
            // back.
            SharedPreferences pref = getSharedPreferences("findtext", 0);
            SharedPreferences.Editor edit = pref.edit();
            String findtext = m_edtFind.getText().toString();
            edit.putString("findtext", findtext);
            edit.commit();
        }

        // The option popup is dismissed and forgotten so it does not stay attached to a paused
        // window.
        if(m_menuPopup != null)
		{
            if(m_menuPopup.isShowing())
		        m_menuPopup.dismiss();
		    m_menuPopup = null;
		}

        if(m_EditText != null)
            m_EditText.setPaused(true);

        // TTS is paused here only while the screen is still on, with a flag telling TTSManager
        // that the pause came from onPause.
        PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);

        if(powerManager.isScreenOn())
        {
            m_TTSmanager.setCallTTSonPauseInOnStop(true);
            m_TTSmanager.onPause();
        }

        if(isShownDictionaryPanel())
        {
            m_EditText.moveUpEditCtrl(false);
            m_DictionaryPanel.hidePanel();
        }

        if( m_DictionaryPanel != null )
            m_DictionaryPanel.onPause();

        super.onPause();
    }

    /**
     * Null-guarded because these may be called before initControls has looked the fields up.
     */
    public void setFindEditFocus()
    {
        if( m_edtFind != null )
            m_edtFind.requestFocus();
    }

    public void setReplaceFindEditFocus()
    {
        if( m_edtReplaceFind != null )
            m_edtReplaceFind.requestFocus();
    }

    /**
     * Polling task that reports foreground/background changes to the SDK's resume listener;
     * mBackground remembers the last state, so onOfficePause and onOfficeResume fire once per
     * transition rather than every second.
     */
    private TimerTask mForeTimer = null;
    private boolean mBackground =  false;
    private void checkForeground()
    {
        // Created at most once per activity; onDestroy cancels the task when the activity finishes
        // and resume reporting is on.
        if(mForeTimer == null) {
            mForeTimer = new TimerTask() {
                @Override
                public void run() {
                    ActivityManager acm = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // The top task's top activity is compared with this app's package to decide
                    // foreground or background.
                    List<ActivityManager.RunningTaskInfo> info = acm.getRunningTasks(1);
                    ComponentName topActivity = info.get(0).topActivity;

                    String packageName = topActivity.getPackageName();
                    if (packageName.equals(getPackageName())) {
                        if (mBackground) {
                            if (checkSdkInterface() && InterfaceManager.getInstance().getSdkInterface().mIOfficeResume != null) {
                                InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
                            }
                            mBackground = false;
                        }
                    } else {
                        if (!mBackground) {
                            if (checkSdkInterface() && InterfaceManager.getInstance().getSdkInterface().mIOfficeResume != null) {
                                InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
                            }
                            mBackground = true;
                        }
                    }
                }
            };
            // First check after 500 ms and then every 1000 ms; the Timer's own thread runs the
            // task, so the callbacks fire off the main thread.
            Timer timer = new Timer();
            timer.schedule(mForeTimer, 500, 1000);
        }
    }

    /**
     * Setup order matters: the SDK id and pad flag come first, buffer files are cleared before the
     * layout exists, views are looked up before listeners are attached, and the file is opened
     * (setValueFromIntent) before the stored display settings are applied.
     */
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Falls back to the current InterfaceManager id, and a saved state overrides it, so a
        // recreated activity keeps the id it started with.
        mSdkInterfaceId = InterfaceManager.getInstance().getSdkInterfaceId();

        if(savedInstanceState != null)
        {
            mSdkInterfaceId = savedInstanceState.getLong("bundle_key_Isdk_id");
            CMLog.d(LOG_CAT, "savedInstanceState not null! set mSdkInterfaceId:"+mSdkInterfaceId);
        }

        mActivity = this;
        // Registers this instance in MyApplication as the current text editor.
        MyApplication.setCurrentTextEditor(this);

        if(InterfaceManager.getInstance().useOfficeResume()){
            checkForeground();
        }

        // smallestScreenWidthDp exists from HONEYCOMB_MR2 on; 600 dp or more counts as a pad, for
        // example 600 is a pad and 360 is not. Older versions are always treated as phones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
            Configuration config = getResources().getConfiguration();
            m_nSWdp = config.smallestScreenWidthDp;

            if(m_nSWdp >= 600)
                MyApplication.setIsPad(true);
            else
                MyApplication.setIsPad(false);
        }
        else
            MyApplication.setIsPad(false);

        // Locale type and orientation are remembered so onConfigurationChanged can detect a locale
        // change and setActionbarFocus can test orientation.
        m_nLocaleType = Utils.getCurrentLocaleType(getResources());
        m_nOrientation = getResources().getConfiguration().orientation;

        // Must run before initControls, because the EditCtrl created there starts a new buffer.
        bufferClear();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CMR.layout.te_textmain);

        setDisplayType();
        loadAvailableCharsetList();
        initControls();
        setEventListener();
        setValueFromIntent();
        loadEditConfig();

        // Receiver for screen on/off; it is unregistered through m_br in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        m_br = new ScreenReceiver();
        registerReceiver(m_br, filter);

        setNfcCallback();

        // Built after initControls and setEventListener, since its constructor attaches key
        // listeners to views that must already exist.
        mKeyContoller	= new TextEditorKeyController();

        // The SDK watermark drawable is sized to the full display width and height.
        if(InterfaceManager.getInstance().useUserWaterMark()) {
            findViewById(CMR.id.userWaterMarkImageView).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(CMR.id.userWaterMarkImageView)).setImageDrawable(InterfaceManager.getInstance().getSdkInterface().mIUserWaterMark.getWaterMarkDrawable(getDisplaySize()[0], getDisplaySize()[1]));
        }

        // For one B2B company setting, a user config that is not read-only still opens in view
        // mode 1 through setViewerMode(false); the read-only case was already handled in
        // setValueFromIntent.
        if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT) {
            if (!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
                setViewerMode(false);
            }
        }
    }

	/**
	 * Runs after onCreate and any state restore, so clearing the changed flag here means loading
	 * the file does not count as an edit.
	 */
	@Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        m_EditText.setShowSoftKeyBoard(false);
        m_EditText.setChanged(false);

        // In landscape without the model's landscape action bar, phones hide the action bar and
        // pads keep it; portrait always shows it.
        int[] displayInfo = getDisplaySize();
        if(displayInfo[0] >= displayInfo[1] && !CMModelDefine.B.SHOW_LAND_ACTIONBAR())
        {
            if(MyApplication.getIsPad())
                m_llActionBar.setVisibility(View.VISIBLE);
            else
                m_llActionBar.setVisibility(View.GONE);
        }
        else
            m_llActionBar.setVisibility(View.VISIBLE);

        // Encoding preference 23 is read with 0 (auto) when no value is stored, as loadEditConfig does.
        m_nEncoding = RuntimeConfig.getInstance().getIntPreference(this, 23, 0);
    }

	
	/**
	 * Setting action bar's event and EditCtrl related events sync(UI<-->EdtText)
	 */
	private void setEventListener()
	{
		// Mirrors every edit into EditCtrl.changedText(s, start, removed, inserted). A deletion
		// inside the loaded block's offsets is reported in beforeTextChanged while the old text is
		// still present, and onTextChanged then reports only the insertion. For example, typing 2
		// characters over a 5-character selection gives changedText(s, start, 5, 0) and then
		// changedText(s, start, 0, 2). Every edit also refreshes the undo/redo buttons.
		m_EditText.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				undoredoStateChange();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Only deletions (count > after) that lie wholly inside the block's start and end
				// offsets take the early path; every other change is reported in one call from
				// onTextChanged.
				if ( m_EditText.getEnableInsert() == true )
				{
					if( count > after)
					{						
						if( m_EditText.getBlockStartOffset() <= start && (start+count) <= m_EditText.getBlockEndOffset())
						{
							m_bBeforeChange = true;
							try {
								m_EditText.changedText(s, start, count, 0);
							} catch(IndexOutOfBoundsException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(m_bBeforeChange)
				{
					try {
						m_EditText.changedText(s, start, 0, count);
					} catch(StringIndexOutOfBoundsException e) {
						e.printStackTrace();
					} finally {
						// The flag is cleared in finally, so a failed call cannot leave the next
						// edit reported in two halves.
						m_bBeforeChange = false;
					}
				} else {
					try {
						m_EditText.changedText(s, start, before, count);
					} catch(StringIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
        }); 
        
        // Replace-find field: with both fields filled, replace, replace-all and next are enabled;
        // with only this field filled, just next is enabled and the other two keep their state;
        // with it empty, all three are disabled.
        m_edtReplaceFind.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if( s.length() != 0 )
					m_bEdtReplaceFindText = true;
				else
					m_bEdtReplaceFindText = false;
			}
			
			@Override
			public void afterTextChanged(Editable s) {				
				
				if ( m_bEdtReplaceFindText && m_bEdtReplaceText )
				{					
					m_btnReplace.setEnabled(true);
					m_btnReplaceAll.setEnabled(true);
					m_btnReplaceNextFind.setEnabled(true);
					m_btnReplaceAll.setSelected(true);
				}
				else if( m_bEdtReplaceFindText && !m_bEdtReplaceText )
				{
					m_btnReplaceNextFind.setEnabled(true);
				}
				else 
				{
					m_btnReplace.setEnabled(false);
					m_btnReplaceAll.setEnabled(false);
					m_btnReplaceNextFind.setEnabled(false);
					m_btnReplaceAll.setSelected(false);
				}				
			}
		});
        
        // Replace-with field: only replace and replace-all follow both fields; the next-find
        // button is left to the other watcher.
        m_edtReplace.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if( s.length() != 0 )
					m_bEdtReplaceText = true;
				else
					m_bEdtReplaceText = false;
			}
			
			@Override
			public void afterTextChanged(Editable s) {				
				
				if ( m_bEdtReplaceFindText && m_bEdtReplaceText )
				{					
					m_btnReplace.setEnabled(true);
					m_btnReplaceAll.setEnabled(true);
					m_btnReplaceAll.setSelected(true);
				}
				else 
				{
					m_btnReplace.setEnabled(false);
					m_btnReplaceAll.setEnabled(false);
					m_btnReplaceAll.setSelected(false);
				}				
			}
		});
        
        // Find field: the previous and next buttons are enabled and focusable only while the field
        // is non-empty, which also keeps D-pad focus off them when they cannot act.
        m_edtFind.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if( s.length() != 0 )
					m_bEdtFindText = true;
				else
					m_bEdtFindText = false;
			}
			
			@Override
			public void afterTextChanged(Editable s) {				
				
				if ( m_bEdtFindText )
				{	
					m_btnFindPrevFind.setEnabled(true);
					m_btnFindPrevFind.setFocusable(true);
					m_btnFindNextFind.setEnabled(true);
					m_btnFindNextFind.setFocusable(true);
				}
				else 
				{
					m_btnFindPrevFind.setEnabled(false);
					m_btnFindPrevFind.setFocusable(false);
					m_btnFindNextFind.setEnabled(false);
					m_btnFindNextFind.setFocusable(false);
				}				
			}
		});
		
        // The save button exists only when the model does not use the standard UI; m_btnSave stays
        // null otherwise, so every use of it is guarded by the same check.
        if(!CMModelDefine.B.USE_STANDARD_UI()) 
        {
        	m_btnSave.setOnClickListener(this);
        }
		
		m_btnUndo.setOnClickListener(this);
		m_btnRedo.setOnClickListener(this);
		m_btnFind.setOnClickListener(this);
		m_btnProperties.setOnClickListener(this);
		
		m_btnMenu.setOnClickListener(this);
		m_btnUserMenu.setOnClickListener(this);
		
		m_btnFindOption.setOnClickListener(this);
		m_btnFindPrevFind.setOnClickListener(this);
		m_btnFindNextFind.setOnClickListener(this);
		
		m_btnReplaceOption.setOnClickListener(this);
		m_btnReplaceNextFind.setOnClickListener(this);
		m_btnReplace.setOnClickListener(this);
		m_btnReplaceAll.setOnClickListener(this);
		m_btnDone.setOnClickListener(this);
		
		// Only the quick-scroll thumb uses this activity's onTouch; other touch handling lives in
		// separate listeners.
		m_ibScrollThumb.setOnTouchListener(this);

		// SdCardEvent calls back isSdCardAction for the media actions listed in
		// getSdcardIntentFilter; onDestroy unregisters it.
		m_oSDReceiver = new SdCardEvent();
		m_oSDReceiver.setSdListener(this);
		
		registerReceiver(m_oSDReceiver, getSdcardIntentFilter());
		
		// Touching the action bar closes the dictionary panel and, when there is history, clears
		// the changed flag for 2 seconds before setting it back. It returns false so the touched
		// button still receives the event.
		m_llActionBar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				long nDelayTime = 2000;
				if (m_DictionaryPanel != null && m_DictionaryPanel.isShown())
				{
					m_EditText.moveUpEditCtrl(false);
					m_DictionaryPanel.hidePanel();
				}
				if (m_EditText.hasAnyUndoRedo() ) 
				{
					// Suspend change tracking briefly, then restore it
					m_EditText.setChanged(false);
					// The Timer fires on its own thread, so restoring the flag is posted to
					// m_Handler to run on the UI thread.
					Timer idelTimer = new Timer();
					idelTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							m_Handler.post(new Runnable() {
								@Override
								public void run() {
									m_EditText.setChanged(true);
								}
							});
						}
					}, nDelayTime);

				}
				return false;
			}
		});
	}
	
	/**
	 * Looks up every view and builds the helper objects; the EditCtrl is initialized and given a
	 * fresh buffer before the dictionary panel attaches to it, and the find/replace buttons start
	 * disabled until their TextWatchers enable them.
	 */
	private void initControls() {
		m_llActionBar		= (LinearLayout)findViewById(CMR.id.llActionBar);
		m_llFind			= (LinearLayout)findViewById(CMR.id.llFind);
		m_llReplace			= (LinearLayout)findViewById(CMR.id.llReplace);
		m_llTTS				= (LinearLayout)findViewById(CMR.id.llTTS);
		m_EditText			= (EditCtrl)findViewById(CMR.id.po4_edtTextEdit);
		m_EditText.initialize(this);
		m_EditText.newInfo();
				
		// Dictionary Panel		
		if (CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(this))
		{
			m_DictionaryPanel = m_EditText.setActivityForDicSearch(this);
			// The panel is told the action bar height, converted from 42.67 dp.
			m_DictionaryPanel.setActionbarHeight(m_DictionaryPanel.dipToPx(42.67f));
		}
		
		m_tvTitle			= (TextView)findViewById(CMR.id.tvTitle);
		// The TTS bar reuses the tvTitle id, so its title is looked up inside m_llTTS rather than
		// across the whole layout.
		m_tvTTSTitle		= (TextView)m_llTTS.findViewById(CMR.id.tvTitle);
		
		if(!CMModelDefine.B.USE_STANDARD_UI()) {
			m_btnSave		= (ImageView)findViewById(CMR.id.btnSave);
		}
		m_btnUndo			= (ImageView)findViewById(CMR.id.btnUndo);
		m_btnRedo			= (ImageView)findViewById(CMR.id.btnRedo);
		m_btnRedo.setEnabled(false);
		
		m_btnFind			= (ImageView)findViewById(CMR.id.btnFind);
		
		m_btnProperties		= (ImageView)findViewById(CMR.id.btnProperties);
		m_btnMenu			= (ImageView)findViewById(CMR.id.btnMenu);
		m_btnUserMenu	    = (ImageView)findViewById(CMR.id.btnUserMenu);
		
		m_btnFindOption		= (ImageButton)findViewById(CMR.id.btnFindOption);
		
		m_edtFind			= (EditText)findViewById(CMR.id.edtFind);
		m_btnFindPrevFind	= (ImageButton)findViewById(CMR.id.btnFindPrevFind);
		m_btnFindPrevFind.setEnabled(false);
		m_btnFindPrevFind.setFocusable(false);
		m_btnFindNextFind	= (ImageButton)findViewById(CMR.id.btnFindNextFind);
		m_btnFindNextFind.setEnabled(false);
		m_btnFindNextFind.setFocusable(false);
		
		m_btnReplaceOption	= (ImageButton)findViewById(CMR.id.btnReplaceOption);
		
		m_edtReplaceFind	= (EditText)findViewById(CMR.id.edtReplaceFind);
		m_btnReplaceNextFind= (ImageButton)findViewById(CMR.id.btnReplaceNextFind);
		m_btnReplaceNextFind.setEnabled(false);
		m_btnReplace		= (ImageButton)findViewById(CMR.id.btnReplace);
		m_btnReplace.setEnabled(false);
		m_edtReplace		= (EditText)findViewById(CMR.id.edtReplace);
		m_btnReplaceAll		= (Button)findViewById(CMR.id.btnReplaceAll);
		m_btnReplaceAll.setEnabled(false);
		
		// One InputLengthFilter, created with 40, supplies the filters for all three find/replace
		// fields so they share the same input limit.
		InputLengthFilter oInputFilter = new InputLengthFilter(this, 40);
		m_edtFind.setFilters(oInputFilter.getFilters());
		m_edtReplaceFind.setFilters(oInputFilter.getFilters());
		m_edtReplace.setFilters(oInputFilter.getFilters());
		
		m_edtFind.setOnTouchListener(mFindTouchListener);
		m_edtReplaceFind.setOnTouchListener(mFindTouchListener);
		m_edtReplace.setOnTouchListener(mFindTouchListener);
		
		m_btnDone			= (Button)findViewById(CMR.id.btnDone);
		
		m_svEdit			= (ScrollView)findViewById(CMR.id.svEdit);
		
		// The ScrollView's only content is a LinearLayout holding an 8 px wide view;
		// adjustEditScroll sets that view's height to the editor's scroll height, which gives the
		// ScrollView a range matching the document.
		FrameLayout.LayoutParams lpScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout llScroll = new LinearLayout(this);
		llScroll.setLayoutParams(lpScroll);
		
		m_svEdit.addView(llScroll);
		
		m_viewInScroll = new View(this);
		m_viewInScroll.setBackgroundColor(0xF3F3F3);
		LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(8, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_viewInScroll.setLayoutParams(lpView);
		
		llScroll.addView(m_viewInScroll);
		
		// The option menu popup; optionPopupItemEvent receives its selections.
		m_optionMenu		= new EditOptionMenu(this);
		m_flScrollPos		= (FrameLayout)findViewById(CMR.id.flScrollPos);
		m_ibScrollThumb		= (ImageButton)findViewById(CMR.id.ibScrollThumb);
		
		// Created on the UI thread; every worker thread in this class posts its UI updates through
		// it.
		m_Handler = new Handler();
		m_strPrintPath = PrinterManager.createPrintDir(this);				
		// The print manager and TTS manager are created up front; onPrint recreates the print
		// manager if a cancelled or failed print cleared it.
		m_printmanager = new PrintManager(m_EditText, 1);	
		m_TTSmanager = new TTSManager(this);
		
		LayoutInflater Inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The option layouts are inflated once and reused for every popup showing, so each showing
		// replaces the listeners set on them before.
		mFindOptionView			= Inflator.inflate(CMR.layout.te_find_options, null);
		mReplaceOptionView		= Inflator.inflate(CMR.layout.te_replace_options, null);
		
		// The user menu button is shown only when the B2B config enables a user option menu.
		if(B2BConfig.useUserOptionMenu())
			m_btnUserMenu.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Position n+1 in the encoding preference maps to entry n of this list, and preference 0 means
	 * auto-detect; getCharset and getCurCharset rely on that offset.
	 */
	private void loadAvailableCharsetList() {
		m_AvailableCharsetList = new ArrayList<String>();
		
		//지원하는 모든 Charset List 중에서 해당 기기에서 사용가능한 것만 필터링해서 가져오기 위함
		String[] encodingItems = CharsetDetector.getAllDetectableCharsets();
		
		for ( int i = 0; i < encodingItems.length; i++ )
		{	
			//isSupported는 해당 기기에서 사용가능한지를 확인할 수 있다.
			if( Charset.isSupported(encodingItems[i]) )
				m_AvailableCharsetList.add(encodingItems[i]);
		}
	}
	
	/**
	 * Reads the file path and flags from the launching intent, chooses the view mode and opens the
	 * file. A read-only user config wins; otherwise the size decides, where memory-open files are
	 * measured through the SDK secure file interface and others through PLFile. For example
	 * 12,000,000 bytes exceeds 10485760, so the file opens in view mode 2 with a notice, while
	 * exactly 10485760 bytes is still editable.
	 */
	private void setValueFromIntent() {
		Intent actvitiyIntent = getIntent();

		m_strFilePath = actvitiyIntent.getStringExtra("key_filename");
		m_bIsEncrypted = actvitiyIntent.getBooleanExtra("key_is_encrypted", false);
		if(m_bIsEncrypted) {
			m_strThumbnail = actvitiyIntent.getStringExtra("key_encrypt_file");
		}
		// With no encryption key path, the thumbnail key falls back to the opened file's path.
		if(m_strThumbnail == null || m_strThumbnail.length() == 0)
			m_strThumbnail = m_strFilePath;
		
		long nLength = 0;
		IUserConfig userConfig = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;

		if(userConfig.bReadOnly){
			setViewMode(1);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			m_EditText.setCursorVisible(false);
		}
		else
		{	
			if ( InterfaceManager.getInstance().isMemoryOpen() )
				nLength =InterfaceManager.getInstance().getSdkInterface().mISecureFile.length(m_strFilePath);
			else
			{
				nLength = new PLFile(m_strFilePath).length();
			}

			// 10MB 이상은 편집할 수 없는 모드로 연다
			if ( nLength > 10485760L )
			{	
				setViewMode(2);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String strMessage = getResources().getString(CMR.string.te_notsupport_editing);
				// The limit shown in the message is formatted from the number 10 into the
				// te_notsupport_editing string.
				String strTxtSize = String.valueOf(10);
				strMessage = String.format(strMessage, strTxtSize);
				builder.setMessage(strMessage);
				
				builder.setPositiveButton(getResources().getString(CMR.string.cm_btn_done), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						m_EditText.setCursorVisible(false);						
					}
				});
				
				AlertDialog alert = builder.create();
				// The notice cannot be dismissed without its button, whose click hides the
				// keyboard and cursor for the view-only session.
				alert.setCancelable(false);
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			}
			else
			{
				setViewMode(0);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		}
		
		// The sync service type defaults to -99 when the extra is missing; only a non-null sync
		// path turns on the sync-account save path.
		m_dbFilepath = actvitiyIntent.getStringExtra("key_sync_file_path");
		m_dbServicetype = actvitiyIntent.getIntExtra("key_sync_service_type", -99);
		m_dbStorageId = actvitiyIntent.getStringExtra("key_sync_storage_id");
		if (m_dbFilepath != null) m_bIsDropboxAccount = true;
		
		// Runs last, after the view mode and soft-input mode are set, because opening the file
		// requests focus for the editor.
		openFile(m_strFilePath);
	}
	
    /**
     * Preference keys used here: 21 font size, 22 background theme (also passed as the font
     * color), 23 encoding. One B2B company setting defaults to size 2 and theme 1, others to 0 and
     * 0; writing 21 and 22 back makes the defaults persist.
     */
    private void loadEditConfig() {
		int nDefaultTextSize	= PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT ? 2 : 0;
		int nDefaultBackground	= PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT ? 1 : 0;	
		int nFontSize	= RuntimeConfig.getInstance().getIntPreference(this, 21, nDefaultTextSize);
		int nBackground	= RuntimeConfig.getInstance().getIntPreference(this, 22, nDefaultBackground);
		m_nEncoding		= RuntimeConfig.getInstance().getIntPreference(this, 23, 0);
		
		m_EditText.setFontSize(nFontSize);
		m_EditText.setFontColor(nBackground);

		RuntimeConfig.getInstance().setIntPreference(this, 21, nFontSize);
		RuntimeConfig.getInstance().setIntPreference(this, 22, nBackground);

		m_EditText.setBackgroundTheme(nBackground);
		setBackgroundTheme(nBackground);
    }

	@Override
	protected void onStop() {
        // Closes any TTS dialog when the activity leaves the screen.
        if (m_TTSmanager != null)
        	m_TTSmanager.onDismissDialog();
		super.onStop();
	}

	/**
	 * Restores the encrypted-document clipboard, focuses the active find/replace field, then shows
	 * the keyboard only when no dialog is up, a text field has focus, the TTS bar is hidden, the
	 * editor is editable and no dictionary panel is open; non-editable modes force the keyboard
	 * hidden.
	 */
	@Override
	protected void onResume() 
	{
		if (m_EditText != null && m_strEncryptedClipboard != null)
		{
			// If the editor already holds text, the saved clipboard copy is dropped; otherwise it
			// is written back to the clipboard that onPause cleared.
			if (m_EditText.hasText())
				m_strEncryptedClipboard = null;
			else
				m_EditText.setClipboardText(m_strEncryptedClipboard);
		}
		if( m_nShowMode == 2 )
			m_edtFind.requestFocus();
		else if( m_nShowMode == 3 )
			m_edtReplaceFind.requestFocus();
		
		if ((mMsgPopup == null || mMsgPopup.isShowing() == false) && 
			(m_alertDialog == null || m_alertDialog.isShowing() == false)) 
		{
			if ( ((m_EditText.hasFocus() || m_edtFind.hasFocus() || m_edtReplaceFind.hasFocus() ) && (m_llTTS.getVisibility()!= View.VISIBLE) && getViewMode() == 0 && !isShownDictionaryPanel()))
			{
				new ImmManager(this).showDelayedIme();
			}
			else if( getViewMode() != 0 )
				new ImmManager(this).hideForcedIme();
		}
	
		if( m_EditText != null )
			m_EditText.setPaused(false);
		
		super.onResume();

		// In the SDK app form an activity whose recorded interface id no longer matches
		// InterfaceManager's is closed right after resuming.
		if(B2BConfig.getAppForm() == B2BConfig.APP.SDK)
			if(checkSdkInterface() == false){
				Log.e("EvUI", "[TextEditorActivity OnResume SdkInterfaceId not match finish!!!");
				finish();
			}
	}
	
	/**
	 * Media mount, unmount, scan and removal actions; these broadcasts carry a file: URI, so the
	 * data scheme must be declared for the filter to match them.
	 */
	private IntentFilter getSdcardIntentFilter()
	{
		IntentFilter oFilter = new IntentFilter();
		
		oFilter.addAction("android.intent.action.MEDIA_MOUNTED");	
		oFilter.addAction("android.intent.action.MEDIA_SHARED");
		oFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		
		oFilter.addAction("android.intent.action.MEDIA_SCANNER_STARTED");
		oFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
		oFilter.addAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		
		oFilter.addAction("android.intent.action.MEDIA_EJECT");
		oFilter.addAction("android.intent.action.MEDIA_NOFS");
		oFilter.addAction("android.intent.action.MEDIA_REMOVED");
		
		oFilter.addDataScheme("file");
		
		return oFilter;
	}

    /**
     * Enables undo and redo from EditCtrl's history and invalidates both buttons; called after
     * every text change and after each undo/redo finishes.
     */
    public void undoredoStateChange() {

        if(m_EditText.hasMoreUndo() == true ) {
            m_btnUndo.setEnabled(true);
        } else {
            m_btnUndo.setEnabled(false);
        }

        if(m_EditText.hasMoreRedo() == true )		{
            m_btnRedo.setEnabled(true);
        } else {
            m_btnRedo.setEnabled(false);
        }

        m_btnUndo.invalidate();
        m_btnRedo.invalidate();
    }

    /**
     * Replace & Find Option달기위한 팝업창 생성
     * @brief   showFindOption
     */
    private void showFindOption()
    {
        // A second tap on the option button closes the popup, brings back the keyboard and
        // refocuses the find field instead of reopening it.
        if( m_menuPopup != null )
        {
            if( m_menuPopup.isShowing() )
            {
                m_menuPopup.dismiss();
                m_menuPopup = null;
                new ImmManager( this ).showDelayedIme();
                m_edtFind.requestFocusFromTouch();
                return;
            }

            m_menuPopup = null;
        }

        ImmManager imManager = new ImmManager( this );
        imManager.hideForcedIme();

        CheckBox chkMatchCase = (CheckBox)mFindOptionView.findViewById( CMR.id.chkMatchCase );
        CheckBox chkMatchWholeWord = (CheckBox)mFindOptionView.findViewById( CMR.id.chkMatchWholeWord );
        btnReplaceMode = (Button)mFindOptionView.findViewById( CMR.id.btnReplaceMode );
        tvMatchCase = (TextView)mFindOptionView.findViewById( CMR.id.tvMatchCase );
        tvMatchWholeWord = (TextView)mFindOptionView.findViewById( CMR.id.tvMatchWholeWord );

        // The checkboxes are loaded from the fields before this showing's listeners are attached;
        // listeners left on the reused view from a previous showing write the same values back.
        chkMatchCase.setChecked( m_bFind_MachCase );
        chkMatchWholeWord.setChecked( m_bFind_MachWholeWord );

        m_menuPopup = new ToastPopup( m_btnFindOption );

        // View modes 1 and 2 get popup view mode 1, and the editable mode gets 0.
        if( getViewMode() == 1 || getViewMode() == 2 )
            m_menuPopup.setViewMode(1);
        else
            m_menuPopup.setViewMode(0);

        m_menuPopup.setContentView( mFindOptionView );
        m_menuPopup.setAnchor( m_btnFindOption );
        // The popup is centred on the option button with a vertical offset of -13, aligned
        // top-right.
        m_menuPopup.showToastPopup( Gravity.CENTER_HORIZONTAL, -13, Gravity.TOP | Gravity.RIGHT );
        m_menuPopup.setOnDismissListener( mDismissListener );

        chkMatchCase.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachCase = isChecked;
            }
        });
        chkMatchCase.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        chkMatchWholeWord.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachWholeWord = isChecked;
            }
        });
        chkMatchWholeWord.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        // Switching to replace mode closes the popup first, so setShowMode(3) does not leave it
        // attached.
        btnReplaceMode.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if( m_menuPopup != null )
                {
                    if( m_menuPopup.isShowing() )
                        m_menuPopup.dismiss();

                    m_menuPopup = null;
                }
                setShowMode( 3 );
            }
        });
        // Tapping the label flips the checkbox; the field ends up holding the new state because
        // setChecked fires the OnCheckedChange listener after the assignment. For example, checked
        // true leads to setChecked(false), and the listener then stores false.
        tvMatchCase.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( chkMatchCase.isChecked() ) {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( false );
                }
                else {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( true );
                }
            }
        });
        tvMatchWholeWord.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( chkMatchWholeWord.isChecked() ) {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( false );
                }
                else {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( true );
                }
            }
        });
    }

    /**
     * Replace & Find Option달기위한 팝업창 생성
     * @brief   showReplaceOption
     */
    private void showReplaceOption()
    {
        // Same flow as showFindOption, but anchored to the replace option button with offset 6,
        // with no view-mode switch on the popup, and with its mode button going back to the find
        // bar. The local label variables hide the fields of the same name, which keep pointing at
        // the find popup's labels used by onLocaleChange.
        if( m_menuPopup != null )
        {
            if( m_menuPopup.isShowing() )
            {
                m_menuPopup.dismiss();
                m_menuPopup = null;
                new ImmManager( this ).showDelayedIme();
                m_edtReplaceFind.requestFocusFromTouch();
                return;
            }

            m_menuPopup = null;
        }

        ImmManager imManager	=	new ImmManager( this );
        imManager.hideForcedIme();

        CheckBox chkMatchCase = (CheckBox)mReplaceOptionView.findViewById( CMR.id.chkMatchCase );
        CheckBox chkMatchWholeWord = (CheckBox)mReplaceOptionView.findViewById( CMR.id.chkMatchWholeWord );
        Button btnFindMode = (Button)mReplaceOptionView.findViewById( CMR.id.btnFindMode );
        TextView tvMatchCase = (TextView)mReplaceOptionView.findViewById( CMR.id.tvMatchCase );
        TextView tvMatchWholeWord = (TextView)mReplaceOptionView.findViewById( CMR.id.tvMatchWholeWord );

        chkMatchCase.setChecked( m_bFind_MachCase );
        chkMatchWholeWord.setChecked( m_bFind_MachWholeWord );

        m_menuPopup = new ToastPopup( m_btnReplaceOption );

        m_menuPopup.setContentView( mReplaceOptionView );
        m_menuPopup.setAnchor( m_btnReplaceOption );
        m_menuPopup.showToastPopup( Gravity.CENTER_HORIZONTAL, 6, Gravity.TOP | Gravity.RIGHT );
        m_menuPopup.setOnDismissListener( mDismissListener );

        chkMatchCase.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachCase = isChecked;
            }
        });
        chkMatchCase.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        chkMatchWholeWord.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachWholeWord = isChecked;
            }
        });
        chkMatchWholeWord.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        btnFindMode.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                if( m_menuPopup != null ) {
                    if( m_menuPopup.isShowing() )
                        m_menuPopup.dismiss();

                    m_menuPopup = null;
                }
                setShowMode( 2 );
            }
        });
        tvMatchCase.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( chkMatchCase.isChecked() ) {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( false );
                }
                else {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( true );
                }
            }
        });
        tvMatchWholeWord.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( chkMatchWholeWord.isChecked() ) {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( false );
                }
                else {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( true );
                }
            }
        });
    }

    /**
     * Handles rotation, locale and font-scale changes without recreating the activity: it
     * recomputes the pad flag, updates the dictionary panel, reapplies locale strings, restyles
     * the search fields, re-applies the current show mode for the orientation, and rebuilds any
     * open dialog so it picks up the new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig)
    {
        if( Build.VERSION.SDK_INT >= 13 )
        {
            if( m_nSWdp != newConfig.smallestScreenWidthDp )
                m_nSWdp = newConfig.smallestScreenWidthDp;
            if( m_nSWdp >= 600 )
                MyApplication.setIsPad( true );
            else
                MyApplication.setIsPad( false );
        }
        else
            MyApplication.setIsPad( false );

        if( m_DictionaryPanel != null ) {

            m_DictionaryPanel.onConfigurationChanged( newConfig );

            if( m_DictionaryPanel.isShown() == true )
                m_EditText.moveUpEditCtrl(true);
        }

	    // On a locale change the UI strings and the engine locale are both updated; focus and a
	    // delayed keyboard return only for an editable, non-read-only session with no dialog
	    // showing.
	    int nlocale = Utils.getLocaleType(newConfig.locale);
	    if(m_nLocaleType != nlocale) {
		    m_nLocaleType = nlocale;
		    onLocaleChange();
		    EvInterface.getInterface().ISetLocale(m_nLocaleType);

            //	read only가 아닐 때만 포커스와 키보드 복원
            if( !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly ) {

	            m_EditText.requestFocus();

                if( (mMsgPopup == null || mMsgPopup.isShowing() == false)
				    && (m_alertDialog == null || m_alertDialog.isShowing() == false)
                    && getViewMode() == 0 )
                {
                    new ImmManager(this).showDelayedIme();
                }
            }
	    }

        super.onConfigurationChanged(newConfig);

        // Compared after super.onConfigurationChanged, so equal font scales mean the change was
        // not a font-size change; the search fields then get the list-item text appearance with
        // black text again.
        if( newConfig.fontScale == getResources().getConfiguration().fontScale ) {

            if( getShowMode() == 3 || getShowMode() == 2 ) {
                Resources.Theme theme = getTheme();
                TypedValue typedValue = new TypedValue();
                if( theme.resolveAttribute( android.R.attr.textAppearanceListItemSmall, typedValue, true) ) {

                    m_edtReplaceFind.setTextAppearance( this, typedValue.resourceId );
                    m_edtReplaceFind.setTextColor( Color.BLACK );
                    m_edtReplace.setTextAppearance( this, typedValue.resourceId );
                    m_edtReplace.setTextColor( Color.BLACK );
                    m_edtFind.setTextAppearance( this, typedValue.resourceId );
                    m_edtFind.setTextColor( Color.BLACK );
                }
            }
        }

        if( CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false )
        {
            if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE )
            {
                // Landscape without a landscape action bar cannot host the search bars, so find
                // and replace mode drop back to mode 1; plain mode only toggles the action bar by
                // pad/phone.
                switch( getShowMode() )
                {
                    case 1:
                        if( MyApplication.getIsPad() == true )
                            m_llActionBar.setVisibility( View.VISIBLE );
                        else
                            m_llActionBar.setVisibility( View.GONE );
                        break;
                    case 2:
                    case 3:
                        setShowMode( 1 );
                        break;
                    default:
                        break;

                }
                m_optionMenu.dismissPopupWindow();
                if( m_menuPopup != null )
                {
                    if( m_menuPopup.isShowing() )
                        m_menuPopup.dismiss();
                    m_menuPopup = null;
                }
            }
            else
            {
                m_llActionBar.setVisibility( View.VISIBLE );
                // In portrait the current mode is applied again so the view visibilities match it
                // after the rotation.
                switch( getShowMode() )
                {
                    case 1:
                        setShowMode( 1 );
                        break;
                    case 2:
                        setShowMode( 2 );
                        break;
                    case 3:
                        setShowMode( 3 );
                        break;
                    case 4:
                        setShowMode( 4 );
                        break;
                    default:
                        break;
                }

            }
        }
        else
        {
            m_optionMenu.dismissPopupWindow();
            if( m_menuPopup != null )
            {
                if( m_menuPopup.isShowing() )
                    m_menuPopup.dismiss();

                m_menuPopup = null;
            }
        }

        // search dialog
        if( mDlgSearch != null && mDlgSearch.isShowing() == true )
        {
			mDlgSearch.dismiss();
			removeDialog(44);
			showDialog(44);
        }

        // onPrintPopup stores a new dialog in m_alertDialog, so the running print thread dismisses
        // the rebuilt one when it finishes.
        if( m_alertDialog != null && m_alertDialog.isShowing() == true ) {
            m_alertDialog.dismiss();
            onPrintPopup();
        }

        if(mPrintNotice !=null && mPrintNotice.isShowing() == true) {
            mPrintNotice.dismiss();
            removeDialog(28);
            showDialog(28);
        }

        // The save-confirm dialog is kept and relabelled instead of rebuilt, so its button
        // handlers stay in place.
        if( mMsgPopup != null && mMsgPopup.isShowing() ) {

            mMsgPopup.setMessage(  getString( CMR.string.dm_save_changes_conform ) );
            mMsgPopup.getButton(Dialog.BUTTON_NEGATIVE).setText( CMR.string.cm_btn_cancel );
            mMsgPopup.getButton(Dialog.BUTTON_NEUTRAL ).setText( CMR.string.dm_discard );
            mMsgPopup.getButton(Dialog.BUTTON_POSITIVE).setText( CMR.string.dm_save );
        }
    }

    /*---Menu------------------------------------------------------------- */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // With a user option menu, each entry's item id is its list index, which
        // onOptionsItemSelected uses to look the entry up again; otherwise the fixed items 1 info,
        // 2 help (APK form only) and 3 settings are added.
        super.onCreateOptionsMenu(menu);

        if( B2BConfig.useUserOptionMenu() ) {

            menu.clear();

            final ArrayList<String> userMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
            for( int i=0; i<userMenu.size(); i++ ) {
                menu.add( Menu.NONE, i, Menu.NONE, userMenu.get(i) );
            }
        }
        else {
            menu.add(0, 1, Menu.NONE, getString(CMR.string.te_menuInfo)).setIcon( CMR.drawable.ico_menu_info );
            if ( B2BConfig.getAppForm() == B2BConfig.APP.APK )
                menu.add(0, 2, Menu.NONE, getString(CMR.string.te_menuHelp)).setIcon(CMR.drawable.ico_menu_help);
            menu.add(0, 3,	Menu.NONE, getString(CMR.string.te_menuSettings)).setIcon(CMR.drawable.ico_menu_settings);
        }

        // Only the first menu is kept, for onLocaleChange to retitle.
        if(m_optionKeyMenu == null ) {
            m_optionKeyMenu = menu;
        }

        return true;
    }

    /**
     * Reapplies localized strings to views that keep their own text. In find mode the text saved
     * by onPause is put back through mHandler; the hint is set only when the stored text is empty.
     */
    public void onLocaleChange()
    {
        /* edittext check */
        if( getShowMode() == 2 ) {
            SharedPreferences shared_search_txt = getSharedPreferences("findtext", MODE_PRIVATE);
            String searchtext = shared_search_txt.getString("findtext", "0");

            if( searchtext.length() != 0 ) {
                /* 찾을 텍스트 창이 비어있지 않을때 */
                mFindText = searchtext;
                // The text is posted as message 0 so it is applied on the handler's thread after
                // the current configuration work.
                mHandler.sendEmptyMessage( 0 );
            }
            else {
                m_edtFind.setHint( getResources().getString( CMR.string.dm_replacedlg_find_text ) );
            }
        }
        // An open option menu popup is rebuilt in menu mode so it shows the new strings.
        if( m_optionMenu.isShowing() ) {
            m_optionMenu.optionPopupwindow( EditOptionMenu.POPUP_MODE_MENU );
        }
        if( m_optionKeyMenu != null && !B2BConfig.useUserOptionMenu() ) {
            // Ids 1, 2 and 3 match those added in onCreateOptionsMenu. Item 2 exists only for the
            // APK app form, which is why the same check guards it here. The user option menu keeps
            // its own titles, so it is skipped here.
            m_optionKeyMenu.findItem(1).setTitle(CMR.string.te_menuInfo);
            if(B2BConfig.getAppForm() == B2BConfig.APP.APK)
                m_optionKeyMenu.findItem(2).setTitle(CMR.string.te_menuHelp);
            m_optionKeyMenu.findItem(3).setTitle(CMR.string.te_menuSettings);
        }

        if( m_edtFind != null ) {
            m_edtFind.setHint( getResources().getString( CMR.string.dm_replacedlg_find_text ) );
        }
        if( m_edtReplaceFind != null ) {
            m_edtReplaceFind.setHint( getResources().getString( CMR.string.dm_replacedlg_find_text ) );
        }
        if( m_edtReplace != null ) {
            m_edtReplace.setHint( getResources().getString( CMR.string.dm_replacedlg_replacewith ) );
        }
        if( m_btnReplaceAll != null ) {
            m_btnReplaceAll.setText( getResources().getString( CMR.string.te_replaceall ) );
        }
        if( m_tvTTSTitle != null ) {
            m_tvTTSTitle.setText( getResources().getString( CMR.string.te_tts ) );
        }
        if( m_btnDone != null ) {
            m_btnDone.setText( getResources().getString( CMR.string.te_menuDone ) );
        }
        // These fields are set only by showFindOption, so a non-null m_menuPopup is assumed to
        // have come from the find popup at least once.
        if( m_menuPopup != null ) {
            tvMatchCase.setText( CMR.string.te_findop_matchcase );
            tvMatchWholeWord.setText( CMR.string.te_findop_matchwholeword );
            btnReplaceMode.setText( CMR.string.te_findop_replacemode );
        }
    }

    /**
     * Hides the dictionary panel and shows the first menu item (file info) only if the document is
     * memory-open or its file exists on disk.
     */
    public boolean onMenuOpened(int featureId, Menu menu)
    {
        if( isShownDictionaryPanel() ) {
            m_EditText.moveUpEditCtrl(false);
            m_DictionaryPanel.hidePanel();
        }

        MenuItem menuItem = menu.getItem(0);
        boolean bInfo = InterfaceManager.getInstance().isMemoryOpen() == true || new PLFile( m_strFilePath ).exists() == true;
        menuItem.setVisible( bInfo );

        return super.onMenuOpened(featureId, menu);
    }

    /**
     * With a user option menu the item id is used directly as the index into the SDK's option
     * list.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if( B2BConfig.useUserOptionMenu() ) {
            final ArrayList<String> userMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
            processUserOptionMenu( userMenu.get( item.getItemId() ) );
        }
        else {
            switch ( item.getItemId() ) {
                case 1:             fileOperationInfo();        break;
                case 2:             onHelp();                   break;
                case 3:             onSetting();                break;
                default: break;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Uses the notice manager's help URL, falling back to the built-in po_url_help string when it
     * returns null.
     */
    private void onHelp() {

        String strUrl = NoticeNotifyManager.getHelpUrl(this);
        if( strUrl == null ) {
            strUrl = getString(CMR.string.po_url_help);
        }
        final Intent intent = new Intent( this, OfficeWebView.class );
        intent.putExtra( "key_web_title", CMR.string.po_web_title_help );
        intent.putExtra( "key_web_url", strUrl );
        startActivity( intent );
    }

    /**
     * File info 동작 명령.
     *
     * @brief fileOperationInfo
     */
    private void fileOperationInfo()
    {
        Intent intent = new Intent( this, FileInfoActivity.class );
        intent.putExtra( "key_current_file", m_strFilePath );
        startActivity( intent );
    }

    /**
     * 설정 화면으로 이동한다.
     *
     * @brief onSetting
     */
    public void onSetting() {
        // The soft-keyboard flag is cleared before leaving; request code 4117 has no case in
        // onActivityResult, so only the SdCardUnMounted extra check applies to its result.
        m_EditText.setShowSoftKeyBoard(false);
        Intent it = new Intent(this, SettingActivity.class);
        it.putExtra("key_version", getString( CMR.string.engine_version ) );
        it.putExtra("key_interanl_mode", true);
        startActivityForResult(it, 4117);
    }

    /**
     * Hands the stored font size (21), theme (22) and encoding (23) to PreferencesActivity and
     * saves the current reading position first; request code 1 brings the chosen values back
     * through setPreferences.
     */
    private void showPreferences()
    {
        ImmManager imManager = new ImmManager( this );
        imManager.hideForcedIme();

        Intent preferencesIntent = new Intent( getBaseContext(), PreferencesActivity.class );

        int nFontSize = RuntimeConfig.getInstance().getIntPreference( this, 21, 0 );
        int nTheme = RuntimeConfig.getInstance().getIntPreference( this, 22, 0 );
        int nEncoding = RuntimeConfig.getInstance().getIntPreference( this, 23, 0 );

        preferencesIntent.putExtra( "FontSize", nFontSize );
        preferencesIntent.putExtra( "Theme", nTheme );
        preferencesIntent.putExtra( "Encoding", nEncoding );

        setLastDisplayPosition();
        startActivityForResult( preferencesIntent, 1 );
    }

    /**
     * Stores "topCaret|block" under the file path in the "textinfo" preferences; for example caret
     * 1520 in block 3 is saved as "1520|3".
     */
    public void setLastDisplayPosition()
    {
        int top_caret = m_EditText.getCurrentTopCaret();
        int cur_block = m_EditText.getCurBlock();

        SharedPreferences sP = getApplicationContext().getSharedPreferences( "textinfo", 32768 );
        SharedPreferences.Editor edit = sP.edit();

        String item ="";
        item = String.valueOf( top_caret ) + "|" + String.valueOf( cur_block );

        edit.putString( m_strFilePath, item );
        edit.commit();
    }

    /**
     * Reads back the "topCaret|block" entry; the string "null" is the default meaning no entry.
     * The block is loaded only if it is not -1 and does not exceed the block count, and the caret
     * is set only if it fits the loaded text, otherwise it goes to 0. For example "1520|3" with 5
     * blocks loads block 3 and puts the caret at 1520 when that block is at least 1520 long.
     * Returns whether a block was restored.
     */
    public boolean returnLastDisplayPosition()
    {
        boolean btextinfo = false;
        SharedPreferences sP = getApplicationContext().getSharedPreferences("textinfo", Context.MODE_PRIVATE );
        String text = sP.getString( m_strFilePath, "null" );
        int top_caret=0;
        int cur_block=0;

        if( text.equals("null") == true ) {
            return btextinfo;
        }

        StringTokenizer st = new StringTokenizer(text,"|");
        top_caret = Integer.parseInt( st.nextToken() );
        cur_block = Integer.parseInt( st.nextToken() );

        if( cur_block != -1 && m_EditText.getBlockCount() >= cur_block ) {
            m_EditText.loadBlock( cur_block, true );

            if( top_caret != -1 && m_EditText.length() >= top_caret ) {
                m_EditText.setSelection( top_caret );
            }
            else
                m_EditText.setSelection( 0 );

            btextinfo = true;
        }
        return btextinfo;
    }
	
	/**
	 * Persists and applies the values from PreferencesActivity. When the encoding did not change,
	 * the saved reading position is restored in a posted runnable so it runs after the font and
	 * theme relayout; an encoding change is handled in onActivityResult by reopening the file
	 * instead.
	 */
	private void setPreferences( Intent intent ) {
		
		int beforeEncoding = m_nEncoding;
		
		int nFontSize = intent.getIntExtra( "FontSize", 0 );
		int nTheme = intent.getIntExtra( "Theme", 0 );
		m_nEncoding = intent.getIntExtra( "Encoding", 0 );
		
		RuntimeConfig.getInstance().setIntPreference( TextEditorActivity.this, 21, nFontSize );
		RuntimeConfig.getInstance().setIntPreference( TextEditorActivity.this, 22, nTheme );
		RuntimeConfig.getInstance().setIntPreference( TextEditorActivity.this, 23, m_nEncoding );

		m_EditText.setFontSize( nFontSize );
		m_EditText.setBackgroundTheme( nTheme );
		setBackgroundTheme(nTheme);
		m_EditText.setEncoding( getCharset( m_nEncoding ) );

		if( m_nEncoding == beforeEncoding )
			m_Handler.post( new Runnable() {
				@Override
				public void run() {
					returnLastDisplayPosition();
				}
			} );
	}
	
	/**
	 * pos is the encoding preference: non-zero picks entry pos-1 of the charset list (pos 3 gives
	 * the third entry) and skips detection. Zero first tries the BOM-less UTF-16 check on at least
	 * 2 bytes; otherwise ICU's CharsetDetector guesses from the bytes. A name Java cannot load
	 * falls back to UTF-8, and the result is remembered as the auto-detected charset.
	 */
	public String getCharset( byte[] preamble, int pos ) {
		String strCharset = "";

		if( pos != 0 ) {
			strCharset = m_AvailableCharsetList.get( pos - 1 );
		} else {
			if( preamble.length >= 2 )
				strCharset = getNoPrefixUnicodeCharset( preamble );
			
			if( TextUtils.isEmpty(strCharset) ) { 
				CharsetDetector det = new CharsetDetector();
				det.setText(preamble);
				// ICU4J takes the locale's ANSI charset as a hint in place of a language.
				det.setDeclaredEncoding( Utils.getANSICharSet( Utils.getCurrentLocaleType( getResources() ) ) );
				CharsetMatch mat = det.detect();
				
				strCharset = mat.getName();
			}
			else {
				// Tells the editor the content is UTF-16 found by the zero-byte check.
				m_EditText.setUnicodeCharset( true );
			}
			
			if(!Charset.isSupported(strCharset))
				strCharset = "UTF-8";
			
			m_strAutoDetectedEncoding = strCharset;
		}
		
		return strCharset;
	}
	
	/**
	 * Same mapping as getCharset(byte[], int) but without detection: 0 returns the last
	 * auto-detected charset, or UTF-8 if none was found yet.
	 */
	private String getCharset(int pos) {
		String strCharset;
		
		if( pos != 0 ) {
			strCharset = m_AvailableCharsetList.get( pos - 1 );
		} else {
			if (m_strAutoDetectedEncoding.length() > 0)
				strCharset = m_strAutoDetectedEncoding;
			else
				strCharset = "UTF-8";
		}
		
		return strCharset;
	}
	
	// Guesses UTF-16 without a BOM: every even byte zero means big endian, every odd byte zero little endian.
	private String getNoPrefixUnicodeCharset( byte[] preamble ) {
		String strCharset = "";
		
		strCharset = "UTF-16BE";
		boolean isBigEndian = true;
		// Example traces: bytes 00 41 00 42 have every even byte zero, so UTF-16BE; 41 00 42 00
		// fail that test but have every odd byte zero, so UTF-16LE; 41 42 43 44 pass neither and
		// return "", which sends getCharset on to ICU detection.
		for (int i = 0; i < preamble.length; i+=2) {
			if (preamble[i] != (byte)0x00) {
				isBigEndian = false;
				break;
			}
		}
		
		if (isBigEndian)
			return strCharset;
		
		strCharset = "UTF-16LE";
		boolean isLittleEndian = true;
		for (int i = 1; i < preamble.length; i+=2) {
			if (preamble[i] != (byte)0x00) {
				isLittleEndian = false;
				break;
			}
		}
		strCharset = isLittleEndian ? strCharset : "";
		
		return strCharset;
	}
	
	/**
	 * Precondition: m_nEncoding must be 1 or more (a chosen charset); 0 stands for auto-detect and
	 * has no list entry.
	 */
	public String getCurCharset() {
		String strCharset = m_AvailableCharsetList.get( m_nEncoding - 1 );
		
		return strCharset;
	}
	
	/**
	 * Request 1 applies the preferences and reopens the file from block 0 when the encoding
	 * changed. Request 12 is the save-as result: it adopts the new path (non-encrypted files
	 * only), runs the save chosen by m_saveBehavior and updates the device cloud. Any result
	 * carrying SdCardUnMounted is handled as an unmount first.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if( data != null ) {
			boolean bSdCardUnMounted = data.getBooleanExtra( "SdCardUnMounted", false );
			if( bSdCardUnMounted ){
				isSdCardAction( Intent.ACTION_MEDIA_UNMOUNTED );
			}
		}
				
		if( resultCode == RESULT_OK ) {
			switch( requestCode ) {
				case 1 :
					int beforeEncoding = m_nEncoding;
					
					setPreferences( data );
					setShowMode( 1 );
					if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
							CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false && MyApplication.getIsPad() == false ) {
						actionBarVisible(false);
					}

					// The thumbnail is regenerated because theme and font changes alter the
					// captured background.
					insertThumbnail();
					
					if( beforeEncoding != m_nEncoding ) {
						m_EditText.setCurBlock( 0 );
						m_EditText.setSelection( 0 );
						m_EditText.invalidate();
						openFile( m_strFilePath );
					}
					break;
				case 12:
					String beforeSavePath = m_strFilePath;
					// The thumbnail key always follows the new file, while m_strFilePath changes
					// only for non-encrypted documents, whose open-path entry is renamed to match.
					m_strThumbnail = data.getStringExtra( "key_new_file" );
					
					if (!m_bIsEncrypted) {
						m_strFilePath = data.getStringExtra( "key_new_file" );
						updateOpenPathList(beforeSavePath, m_strFilePath);
					}

					switch( m_saveBehavior ) {
						case 0 :
							new SaveProgress(false).start();
							break;
						case 1:
							new SaveProgress(true).start();
							break;
						default:
							break;
					}
					
					// Under the device cloud folder the old path is reported closed (if it was in
					// the folder too), and the new one created and opened.
					if ( DeviceConfig.DeviceCloud.useDeviceSyncCloud() && 
							DeviceConfig.DeviceCloud.getDeviceCloudPath() != null && m_strFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()) ) {
						if(beforeSavePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath())) {
							DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CLOSED", beforeSavePath, "");
						}
						DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CREATED", m_strFilePath, "");
						DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_OPENED", m_strFilePath, "");
					}
					break;
				default:
					break;
			}
		}
	}

    /**
     * Dialog 28 warns before printing a changed document, 32 warns before sharing one, and 44
     * shows the search result named by m_DlgMsgId; 44's OK button re-enables the find buttons that
     * the view-process methods disabled.
     */
    @Override
    protected Dialog onCreateDialog( int nDlgId, Bundle params ) {
		
		switch(nDlgId)
		{
			case 28:
				mPrintNotice = new AlertDialog.Builder(TextEditorActivity.this)
						.setTitle(getResources().getString(CMR.string.dm_print))
						.setMessage(CMR.string.dm_progress_print_notice)
						.setPositiveButton( getText(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton){
							}
						}).create();
				mPrintNotice.setCanceledOnTouchOutside( false );
				return mPrintNotice;
			case 32:
				AlertDialog dlgSaveSendfile = new AlertDialog.Builder(TextEditorActivity.this)
						.setTitle(getResources().getString(CMR.string.dm_send_file))
						.setMessage(CMR.string.dm_save_sendfile)
						.setPositiveButton( getText(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton){
							}
						}).create();
				dlgSaveSendfile.setCanceledOnTouchOutside( false );
				return dlgSaveSendfile;
			case 44:
				// If a search dialog is already showing, no second one is built and the call falls
				// through to super.
				if( mDlgSearch == null || !mDlgSearch.isShowing() ) {
					mDlgSearch = new AlertDialog.Builder(TextEditorActivity.this)
							.setMessage(m_DlgMsgId)
							.setPositiveButton( CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									m_btnFindPrevFind.setEnabled( true );
									m_btnFindPrevFind.setFocusable( true );
									m_btnFindNextFind.setEnabled( true );
									m_btnFindNextFind.setFocusable( true );
								}
							}).create();
					mDlgSearch.setCanceledOnTouchOutside( false );
					return mDlgSearch;
				}
				break;	
			default:
				break;
		}
		
		return super.onCreateDialog(nDlgId, params);
    }
    /**
     * Dialogs 28 and 44 are removed from the managed set while being prepared, so the next
     * showDialog rebuilds them in onCreateDialog and a new m_DlgMsgId takes effect.
     */
    @Override
	protected void onPrepareDialog(int nDlgId, Dialog dialog) {
		super.onPrepareDialog(nDlgId, dialog);
		switch(nDlgId)
		{
		case 28:
		case 44:
			
				removeDialog(nDlgId);
				break;
			
		default:
			break;
		}
	}
    
    /**
     * Back-key priority: close the dictionary panel, then leave the find/replace bar for mode 1,
     * then end TTS; each of those consumes the key. Otherwise a changed document gets the save
     * dialog (only if the user config allows saving), an unchanged one hides the keyboard, and the
     * key still goes on to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown( final int nKeyCode, final KeyEvent event ) {
		
		switch( nKeyCode ) {
			case KeyEvent.KEYCODE_BACK :
				if( m_DictionaryPanel != null && m_DictionaryPanel.isShown() ) {
					m_EditText.moveUpEditCtrl(false);
					m_DictionaryPanel.hidePanel();
					m_EditText.requestFocus();
					return true;
				}
				if( m_nShowMode == 2 || m_nShowMode == 3 ) {
					m_EditText.dismissPopup( );
					setShowMode( 1 );
					if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
							CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false ) {
						if( MyApplication.getIsPad() ) {
							m_llActionBar.setVisibility( View.VISIBLE );
						}
						else {
							m_llActionBar.setVisibility( View.GONE );
						}
					}
					return true;
				}
				else if ( m_nShowMode == 4 ) {
					m_TTSmanager.doneTTS( );
					if ( getViewMode( ) == 0 ) {
						m_EditText.setCursorVisible( true );
					}
					
					return true;
				}
				
				if( m_EditText.isChanged() ) {
					if( InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bSave )
						showSaveDialog();
				} else
				if( m_EditText.isShowSoftKey() )
					m_EditText.hideSoftKeyboard();
				break;
			default :
				break;
		}
		
		return super.onKeyDown( nKeyCode, event );
	}
	
    /**
     * Save sets behavior 1, so SaveProgress finishes the activity after writing; Discard runs
     * saveProcess with its last argument true and then finishes; Cancel just closes the dialog.
     */
    private void showSaveDialog ( ) {
    	
    	m_EditText.dismissPopup( );
    	mMsgPopup = new AlertDialog.Builder( TextEditorActivity.this )
    		.setMessage(CMR.string.dm_save_changes_conform)
			.setPositiveButton(CMR.string.dm_save, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					m_saveBehavior = 1;
					onSave();
				}
			})
			.setNeutralButton(CMR.string.dm_discard, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					m_EditText.saveProcess( m_strFilePath, false, true );
					finish( );
				}
			})
			.setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel( );
				}
			})
			.create( );
		mMsgPopup.setCanceledOnTouchOutside( false );
		
		mMsgPopup.show( );
    }
	
	/**
	 * A new document (INTCMD 1) only takes its title from the key_new_file extra. An existing file
	 * is sampled for charset detection; memory-open files skip the sampling and pass a null
	 * charset. The sample holds at most 9000 bytes: a 25,000-byte file yields 9000 and a 500-byte
	 * file all 500. Any error shows a toast built from m_strFile, which still holds its earlier
	 * value because the assignment comes after the reads.
	 */
	private void openFile( String strFileName ) {
		
		String strCharset = null;
		
		if( isNewFile() ) {
			m_EditText.setIsNewFile( true );
			m_strFile = FileUtils.getFileName(getIntent().getStringExtra("key_new_file")); 
			
			if( m_strFile != null )
				setTitleText( );
		} else {
			try {
				PLFile file = new PLFile( strFileName );
				
				if( !InterfaceManager.getInstance().isMemoryOpen() ) {
					InputStream in = new PLFileInputStream( file );
					
					if( file.isDirectory() )
						throw new IOException();
					
					// Lengths beyond Integer.MAX_VALUE are rejected with the generic error before
					// the int cast below.
					if( file.length() > Integer.MAX_VALUE )
						throw new Exception();
					
					// Only the head of the file is read to detect the encoding.
					int nLen = (int)(( file.length() > 9000L )? 9000L : file.length());
					byte[] bytes = new byte[ nLen ];
					
					int offset = 0;
			        int numRead = 0;
			        
			        // read may return fewer bytes than asked, so the loop keeps reading until the
			        // sample is full or read returns -1 at end of stream.
			        while( offset < bytes.length && ( numRead = in.read(bytes, offset, bytes.length - offset) ) >= 0 )
			            offset += numRead;
		
			        if( offset < bytes.length )
			            throw new IOException("Could not completely read file " + file.getName());
			        
			        in.close();
			        
			        int nEncoding = RuntimeConfig.getInstance().getIntPreference( TextEditorActivity.this, 23, 0 );
			        
			        strCharset = getCharset( bytes, nEncoding );
				} 
				// The editor reads the file itself, given the path and detected charset; the
				// activity state is updated only after that call succeeds.
				m_EditText.setReadInfo(strFileName, strCharset);
				m_EditText.requestFocus();
				m_strFilePath = strFileName;
				m_strFile = file.getName();
				m_bSaved = true;
				m_EditText.setChanged( false );
				setTitleText( );
			} catch( FileNotFoundException e ) {
				String strMsg = String.format( "%s%s", m_strFile, getString(CMR.string.fm_err_src_not_defined) );
				
				Toast.makeText( getApplicationContext(), strMsg, Toast.LENGTH_SHORT ).show();
			} catch( IOException e ) {
				String strMsg = String.format( "%s%s", m_strFile, getString(CMR.string.fm_err_unknown) );
				
				Toast.makeText( getApplicationContext(), strMsg, Toast.LENGTH_SHORT ).show();
			} catch( Exception e ) {
				String strMsg = String.format( "%s%s", m_strFile, getString(CMR.string.fm_err_unknown) );
				
				Toast.makeText( getApplicationContext(), strMsg, Toast.LENGTH_SHORT ).show();
			}
		}
	}
	
	/**
	 * INTCMD 1 in the launching intent marks a new, not yet saved document.
	 */
	public boolean isNewFile() {
		int openType = getIntent().getIntExtra( "INTCMD", 0 );
		return (openType == 1) ? true : false;
	}
	
	/**
	 * Writes the editor's text info for the path and adopts it as the current file. Unless the
	 * document is memory-open, an existing read-only file or an unwritable parent folder stops the
	 * save with a toast; paths starting with the default folder string get the SD-card wording.
	 * Called on the UI thread from the SaveProgress constructor, before the worker runs
	 * saveProcess.
	 */
	private void saveFile( String strFileName ) {
		
		try {
			PLFile file = new PLFile( strFileName );
			
			if( !InterfaceManager.getInstance().isMemoryOpen() && 
					( ( file.exists() && !file.canWrite() ) || ( !file.exists() && !file.getParentFile().canWrite() ) ) ) {
				if( strFileName.indexOf( getString(CMR.string.te_dlgDefaultPath) ) == 0 )
					Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDeniedSDcard, Toast.LENGTH_SHORT ).show( );
				else
					Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDenied, Toast.LENGTH_SHORT ).show( );
				m_EditText.requestFocus( );
				return;
			}
			
			m_EditText.saveTextInfo( strFileName );
			m_strFilePath = strFileName;
			m_strFile = file.getName();
			m_bSaved = true;
			m_EditText.setChanged( false );
			setTitleText( );
		} catch( Exception e ) {
			if( strFileName.toString().indexOf( getString(CMR.string.te_dlgDefaultPath) ) == 0 )
				Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDeniedSDcard, Toast.LENGTH_SHORT ).show( );
			else
				Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDenied, Toast.LENGTH_SHORT ).show( );
		}
		
		m_EditText.requestFocus();
	}
	
	/**
	 * Builds "name(cur/count)", shortening the name with "..." when its measured width exceeds
	 * maxWidth. maxWidth = (window - 144 dp - 1) * 2 - 2 * (left + right padding); for example a
	 * 720 px window at 2x density with 10 px padding gives (720 - 288 - 1) * 2 - 40 = 822. One B2B
	 * company setting shows an image instead of text.
	 */
	public void setTitleText( ) {
	    if ( PLProject.COMPANY_2 != B2BConfig.COMPANY.mokafive ) {
		String strTitle = m_strFile;

		int nWindowWidth = getWindowManager( ).getDefaultDisplay( ).getWidth( );
		
		int decreasedWidth = nWindowWidth - (int)Utils.dipToPx(this, 144.0F) - 1;
		int maxWidth = ( decreasedWidth * 2 ) - ( m_tvTitle.getPaddingLeft( ) * 2 + m_tvTitle.getPaddingRight( ) * 2 );
		String strViewTitle = "TextEditor";
		
		// Block info uses the current block and the block count, for example "(2/5)".
		String blockInfo = String.format( "(%d/%d)", m_EditText.getCurBlock( ), m_EditText.getBlockCount( ) );
		int nSpaceNum = 0;
		// Spaces are counted so the cut point below moves one character further left per space.
		for ( int i = 0; i < strTitle.length( ); i++ ) {
			if ( strTitle.charAt( i ) == ' ' )
				nSpaceNum++;
		}
		// Cut the title where it no longer fits and append the dots and the block info.
		for( int i = 0; i < strTitle.length( ); i++ ) {
			String strTemp = strTitle.substring( 0, i + 1 );
			
			Paint mPaint = new Paint( );
			int nPXWidth = (int)Utils.dipToPx( this, mPaint.measureText( strTemp ) );
			if( nPXWidth > maxWidth ) {
				String strDots = "...";
				int nDotsLen = strDots.length( );
				int nPageLen = blockInfo.length( );
				// The cut removes room for the dots, the block info, 2 more characters and one per
				// space; for example with "(2/5)" and no spaces, a title that overflows at
				// character 40 keeps its first 30 characters.
				strViewTitle = strTitle.substring( 0, i - nDotsLen - nPageLen - 2 - nSpaceNum );
					
				strDots += blockInfo;
				strViewTitle += strDots;
				break;
			} 
		}
		// "TextEditor" is the marker for "never overflowed", so the full name is used.
		if( strViewTitle.equals( "TextEditor" ) ) {
			strViewTitle = strTitle + blockInfo;
		}
		
		m_tvTitle.setText( strViewTitle );
	    } else {
		    m_tvTitle.setText("");
		    B2BUtil.setUserTitleImage(this, m_tvTitle);
	    }
	}
	
	public int getShowMode( ) {
		return m_nShowMode;
	}

    /**
     * Sets every bar's visibility for the requested mode and stores the mode at the end; case 1
     * reads m_nShowMode before it is overwritten to know whether it is leaving a search bar.
     */
    public void setShowMode(int nShowMode)
    {

        switch( nShowMode )
        {
            case 1:
                if( m_menuPopup != null)
                {
                    if(m_menuPopup.isShowing()){
                        m_menuPopup.dismiss();
                    }
                    m_menuPopup = null;
                }

                // 체크포인트 읽기모드에서는 커서 표시 안함.
                if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT &&
                        InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly == false ) {
                    this.m_EditText.setCursorVisible(false);
                } else {
                    this.m_EditText.setCursorVisible(!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly);
                }

                // In landscape, every bar is hidden unless the model allows the action bar; pads
                // keep the action bar.
                if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        !CMModelDefine.B.SHOW_LAND_ACTIONBAR() )
                {
                    m_llActionBar.setVisibility(MyApplication.getIsPad() ? View.VISIBLE : View.GONE);
                    m_llFind.setVisibility(View.GONE);
                    m_edtFind.setVisibility(View.GONE);
                    m_llReplace.setVisibility(View.GONE);
                    m_edtReplaceFind.setVisibility(View.GONE);
                    m_edtReplace.setVisibility(View.GONE);
                    m_llTTS.setVisibility(View.GONE);

                }
                else
                {
                    m_llActionBar.setVisibility(View.VISIBLE);
                    m_llFind.setVisibility(View.GONE);
                    m_edtFind.setVisibility(View.GONE);
                    m_llReplace.setVisibility(View.GONE);
                    m_edtReplaceFind.setVisibility(View.GONE);
                    m_edtReplace.setVisibility(View.GONE);
                    m_tvTitle.setVisibility(View.VISIBLE);
                    if(!CMModelDefine.B.USE_STANDARD_UI()){
                        m_btnSave.setVisibility(View.GONE);
                    }
                    m_btnUndo.setVisibility(View.GONE);
                    m_btnRedo.setVisibility(View.GONE);
                    m_llTTS.setVisibility(View.GONE);
                    // Leaving a search bar collapses the selected hit to its end, so the caret
                    // sits after it.
                    if( m_nShowMode == 2 || m_nShowMode == 3 )
                    {
                        m_EditText.setSelection( m_EditText.getSelectEnd() );
                    }

                    // View modes 1 and 2 keep the read-only action bar.
                    if( getViewMode() == 1 ||
                            getViewMode() == 2 )
                    {

                    }
                    else if (m_EditText.isChanged())
                    {
                        // An edited document shows undo/redo instead of the title, and the search
                        // fields are emptied.
                        m_llActionBar.setVisibility(View.VISIBLE);
                        m_llFind.setVisibility(View.GONE);
                        m_edtFind.setVisibility(View.GONE);
                        m_llReplace.setVisibility(View.GONE);
                        m_edtReplaceFind.setVisibility(View.GONE);
                        m_edtReplace.setVisibility(View.GONE);
                        m_tvTitle.setVisibility(View.GONE);
                        if(!CMModelDefine.B.USE_STANDARD_UI()){
                            m_btnSave.setVisibility(View.GONE);
                        }
                        m_btnUndo.setVisibility(View.VISIBLE);
                        m_btnRedo.setVisibility(View.VISIBLE);
                        m_llTTS.setVisibility(View.GONE);

                        m_edtFind.setText("");
                        m_edtReplaceFind.setText("");
                        m_edtReplace.setText("");
                    }
                }
                break;

            case 2:
                // The caret moves to the top of the visible text, and the find field takes over
                // the replace-find text so a search term carries across bars; clearing m_strFind
                // makes the next search start a new run.
                ImmManager immManger = new ImmManager( this );
                m_EditText.setSelection(m_EditText.getCurrentTopCaret());
                m_EditText.setCursorVisible(false);
                m_llActionBar.setVisibility(View.GONE);
                m_llFind.setVisibility(View.VISIBLE);
                m_edtFind.setVisibility(View.VISIBLE);
                m_llReplace.setVisibility(View.GONE);
                m_edtReplaceFind.setVisibility(View.GONE);
                m_edtReplace.setVisibility(View.GONE);
                m_llTTS.setVisibility(View.GONE);
                m_EditText.hideSoftKeyboard();
                m_edtFind.setText(m_edtReplaceFind.getText().toString());
                m_strFind = "";
                m_edtFind.requestFocus();
                immManger.showDelayedIme();
                break;

            case 3:
                immManger = new ImmManager( this );
                m_EditText.setCursorVisible(false);
                m_llActionBar.setVisibility(View.GONE);
                m_llFind.setVisibility(View.GONE);
                m_edtFind.setVisibility(View.GONE);
                m_llReplace.setVisibility(View.VISIBLE);
                m_edtReplaceFind.setVisibility(View.VISIBLE);
                m_edtReplace.setVisibility(View.VISIBLE);
                m_llTTS.setVisibility(View.GONE);
                m_EditText.hideSoftKeyboard();
                // The term carries over from the find field, and the replace-all counter is reset
                // so the next replace-all starts at block 1.
                m_edtReplaceFind.setText(m_edtFind.getText().toString());
                m_nReplaceCnt = 0;
                m_edtFind.setText("");
                m_edtReplace.setText("");
                m_edtReplaceFind.requestFocus();
                immManger.showDelayedIme();
                break;
            case 4:
                m_llActionBar.setVisibility(View.GONE);
                m_llFind.setVisibility(View.GONE);
                m_edtFind.setVisibility(View.GONE);
                m_llReplace.setVisibility(View.GONE);
                m_edtReplaceFind.setVisibility(View.GONE);
                m_edtReplace.setVisibility(View.GONE);
                m_llTTS.setVisibility(View.VISIBLE);
                m_EditText.hideSoftKeyboard();

                break;
        }

        // Stored after the switch, so an unknown mode value is still recorded even though no views
        // change.
        m_nShowMode = nShowMode;
    }

    /**
     * Forward whole-word search: starts at caret (clamped to the last character), and while a hit
     * is not a whole word it keeps searching from the next character. Trace with "cat scatter cat"
     * and "cat" from caret 1: the first hit at 5 has 's' before it, so the search goes on and
     * stops at 12, bounded by a space and the end. Empty find or negative caret returns -1.
     */
    private int findWholeWordIndex(String text, String find, int caret)
    {
        int index;

        if( find.length() > 0 && caret >= 0 )
        {
            index = text.indexOf(find, caret >= text.length()? text.length()-1:caret);
            if( index != -1 )
            {
                if( isMatchWholeWord(text, find.length(), index) == false )
                {
                    for( ;index != -1; )
                    {
                        if( index >= text.length()-1 )
                            return -1;
                        index = text.indexOf(find, index+1);
                        if( index == -1 )
                            break;
                        if( isMatchWholeWord(text, find.length(), index) == true )
                            break;
                    }
                }
            }

            return index;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Backward mirror of findWholeWordIndex: on "cat scatter cat" from caret 11, lastIndexOf finds
     * 5 (inside "scatter"), then searches again from 4 and returns 0. It returns -1 once a
     * rejected hit sits at index 0.
     */
    private int findWholeWordLastIndex(String text, String find, int caret)
    {
        int index;

        if( find.length() > 0 && caret >= 0 )
        {
            index = text.lastIndexOf(find, caret >= text.length()? text.length()-1:caret);
            if( index != -1 )
            {
                if(isMatchWholeWord(text, find.length(), index) == false)
                {
                    for(;index != -1;)
                    {
                        if( index <= 0 )
                            return -1;
                        index = text.lastIndexOf(find, index-1);
                        if( index == -1 )
                            break;
                        if( isMatchWholeWord(text, find.length(), index) == true)
                            break;
                    }
                }
            }

            return index;
        }
        else
        {
            return -1;
        }
    }

    /**
     * A hit is a whole word when each neighbour is a text edge or a character that is not a letter
     * or digit, so punctuation and '_' count as boundaries; for example "b" at index 2 in "a_b"
     * matches. Indices that leave no room for find_len characters return false.
     */
    private boolean isMatchWholeWord(String text, int find_len, int index)
    {
        boolean l = false;
        boolean r = false;

        if( index >= 0 && index <= text.length() - find_len )
        {
            if( index == 0 )
                l = true;
            else
            {
                if( Character.isLetterOrDigit(text.charAt(index-1)) == false )
                {
                    l = true;
                }
            }

            if( index == text.length() -find_len )
                r = true;
            else
            {
                if( Character.isLetterOrDigit(text.charAt(index+find_len)) == false )
                {
                    r = true;
                }
            }

            if( l && r )
                return true;
            else
                return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * Runs on a FindProgress or ReplaceProgress worker thread and only computes; the *ViewProcess
     * methods apply the result on the UI thread. It returns the hit's offset in the searched text
     * and leaves its block in m_nFindBlock. A new term, option or direction starts a run at the
     * current caret; a repeated request resumes just past the previous hit, possibly in a block
     * other than the one loaded.
     */
    public synchronized int findNextText(String find, boolean matchcase, boolean wholeword, boolean direct)
    {
        int block = -1;
        String text = m_EditText.getText().toString();
        int selend = m_EditText.getSelectEnd();
        String s = text.substring(m_EditText.getSelectBegin(), m_EditText.getSelectEnd());
        // A selection that equals the term (ignoring case) is skipped by searching from its end;
        // any other selection is searched from its start so it can itself contain the hit.
        if( s.length() != 0 )
        {
            if( s.compareToIgnoreCase(find) != 0 )
                selend = m_EditText.getSelectBegin();
        }
        if( find.compareTo(m_strFind) != 0 || matchcase != m_bFindMatchCase || wholeword != m_bFindWhole || m_bFindDirect != direct )
        {
            m_bFindDirect = direct;
            m_strFind = find;
            m_bFindMatchCase = matchcase;
            m_bFindWhole = wholeword;

            m_nFindBeginPos = selend;
            m_nFindBeginBlock = m_EditText.getCurBlock();
            m_nFindFirstPos = -1;
            m_nFindCurrentPos = -1;
            m_nFindBlock = -1;
        }
        else
        {
            if( m_nFindBlock > 0 && m_nFindCurrentPos > 0 )
            {
                if( m_nFindBlock != m_EditText.getCurBlock() )
                {
                    block = m_nFindBlock;
                    text = m_EditText.getBlockBufferText(block);
                    // In replace mode, when the caret is not at the resume point, the search backs
                    // up by the term length: a previous hit ending at 103 with a 3-letter term
                    // resumes at 100.
                    if( m_nShowMode == 3 && selend != m_nFindCurrentPos )
                    {
                        selend = m_nFindCurrentPos - find.length();
                        if( selend < 0 )
                            selend = 0;
                    }
                    else
                    {
                        selend = m_nFindCurrentPos;
                    }
                }
                else
                    selend = m_nFindCurrentPos;
            }
        }

        int index = -1;
        String s1 = null;
        String s2 = null;

        if( !matchcase )
        {
            s1 = find.toLowerCase();
            s2 = text.toLowerCase();
        }
        else
        {
            s1 = find;
            s2 = text;
        }

        if( wholeword )
            index = findWholeWordIndex(s2, s1, selend);
        else
            index = s2.indexOf(s1, selend);

        {
            if( block < 0 )
                block = m_EditText.getCurBlock();
            // With no hit, the search walks forward through blocks, wrapping from the last to
            // block 1, and stops after searching the block the run began in. Block 1 is searched
            // from 0 and later blocks from offset 3000 of their buffer text.
            for(;index == -1;)
            {
                if( block != m_EditText.getBlockCount() )
                {
                    ++block;
                    text = m_EditText.getBlockBufferText(block);
                }
                else
                {
                    block = 1;
                    text = m_EditText.getBlockBufferText(block);
                }

                if( block == 1 )
                    selend = 0;
                else
                    selend = 3000;
                if( !matchcase )
                {
                    s1 = find.toLowerCase();
                    s2 = text.toLowerCase();
                }
                else
                {
                    s1 = find;
                    s2 = text;
                }

                if( wholeword )
                    index = findWholeWordIndex(s2, s1, selend);
                else
                    index = s2.indexOf(s1, selend);

                if( m_nFindBeginBlock == block )
                    break;
            }
        }

        {
            // Normalizes the hit to the block it belongs to: block 1 with index 3500 becomes block
            // 2 with index unchanged, and block 4 with index 6200 becomes block 5 with index 3200.
            if( block == 1 )
            {
                if( index > 3000 )
                {
                    block++;
                }
            }
            else
            {
                if( index > 6000 )
                {
                    block++;
                    index -= 3000;
                }
            }
        }

        if( index == -1 )
        {
            m_bFindSuccess = false;
            m_nFindBlock = m_EditText.getCurBlock();
        }
        else
        {
            // The resume point is just past the hit, so a hit at 100 for "cat" resumes at 103.
            m_nFindCurrentPos = index + s1.length();
            m_nFindBlock = block;
        }
        return index;
    }

    /**
     * Applies a forward result on the UI thread. A miss disables next, shows "search end" after
     * earlier hits (if showmessage) or "not found", and returns to the start block and caret. A
     * hit is turned into a document position; meeting the first hit again also ends the run.
     * Otherwise the hit is selected and a toast popup is shown 300 ms later.
     */
    public synchronized void findNextViewProcess(String find, int index, boolean showmessage)
    {
        if( index == -1 )
        {
            m_btnFindNextFind.setEnabled(false);
            {
                if( m_bFindSuccess )
                {
                    if( showmessage )
                    {
                        m_DlgMsgId = CMR.string.dm_result_search_end;
                        showDialog( 44 );
                    }
                }
                else
                {
                    m_DlgMsgId = CMR.string.dm_result_search_fail;
                    showDialog( 44 );
                }
                if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                    m_EditText.loadBlock(m_nFindBeginBlock, false);
                m_EditText.setSelection(m_nFindBeginPos);
                m_bFindSuccess = false;
            }
        }
        else
        {
            // Absolute position for wrap detection; for example block 3, start offset 3000 and
            // index 150 give 2 * 3000 - 3000 + 150 = 3150.
            int position = (m_EditText.getCurBlock() - 1) * 3000 - m_EditText.getBlockStartOffset() + index;
            if( m_bFindSuccess && position == m_nFindFirstPos && showmessage )
            {
                m_DlgMsgId = CMR.string.dm_result_search_end;
                showDialog( 44 );
                if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                    m_EditText.loadBlock(m_nFindBeginBlock, false);
                m_EditText.setSelection(m_nFindBeginPos);
                m_bFindSuccess = false;
            }
            else
            {
                if( m_nFindFirstPos == -1 )
                    m_nFindFirstPos = position;
                m_EditText.setSelection(index, index+find.length());
                m_bFindSuccess = true;
                // For find cursor postion
                // 찾았을 때 toast popup 보여줌.
                // offset 은 화면의 어디에 popup 을 표시할 지 정함.
                m_EditText.setToastPopupState(2);
                m_Handler.postDelayed(new Runnable() {
                    public void run() {
                        m_EditText.showToastPopup(0, 0);
                        m_EditText.setCursorVisible(false);
                    }
                }, 300);
            }
        }
    }

    /**
     * Backward counterpart of findNextText for the previous button; an empty editor returns -1 and
     * leaves the search state untouched. It searches from just before the selection, or from its
     * end when the selection is not the term, and walks blocks downward, wrapping to the last one.
     */
    public synchronized int findPreText(String find, boolean matchcase, boolean wholeword, boolean direct)
    {
        int block = -1;
        int index = -1;
        String text = m_EditText.getText().toString();
        if( text.length() > 0 )
        {
            int selend = m_EditText.getSelectBegin() - 1;
            String s = text.substring(m_EditText.getSelectBegin(), m_EditText.getSelectEnd());
            if( s.length() != 0 )
            {
                if( s.compareToIgnoreCase(find) != 0 )
                    selend = m_EditText.getSelectEnd();
            }
            if( find.compareTo(m_strFind) != 0 || matchcase != m_bFindMatchCase || wholeword != m_bFindWhole || m_bFindDirect != direct )
            {
                m_bFindDirect = direct;
                m_strFind = find;
                m_bFindMatchCase = matchcase;
                m_bFindWhole = wholeword;

                // selend is one before the search point, so +1 records the caret itself as the
                // place to return to.
                m_nFindBeginPos = selend + 1;
                m_nFindBeginBlock = m_EditText.getCurBlock();
                m_nFindFirstPos = -1;
                m_nFindCurrentPos = -1;
                m_nFindBlock = -1;
            }
            else
            {
                if( m_nFindBlock > 0 && m_nFindCurrentPos > 0 )
                {
                    if( m_nFindBlock != m_EditText.getCurBlock() )
                    {
                        block = m_nFindBlock;
                        text = m_EditText.getBlockBufferText(block);
                    }
                    selend = m_nFindCurrentPos;
                }
            }

            String s1 = null;
            String s2 = null;
            if( !matchcase )
            {
                s1 = find.toLowerCase();
                s2 = text.toLowerCase();
            }
            else
            {
                s1 = find;
                s2 = text;
            }

            if( wholeword )
                index = findWholeWordLastIndex(s2, s1, selend);
            else
                index = s2.lastIndexOf(s1, selend);

            if( block < 0 )
                block = m_EditText.getCurBlock();
            for(;index == -1;)
            {
                if( block != 1 )
                {
                    --block;
                    text = m_EditText.getBlockBufferText(block);
                }
                else
                {
                    block = m_EditText.getBlockCount();
                    text = m_EditText.getBlockBufferText(block);
                }
                // The last block is searched from its end and the others from offset 6000 of their
                // buffer text.
                if( block == m_EditText.getBlockCount() )
                    selend = text.length();
                else
                    selend = 6000;

                if( !matchcase )
                {
                    s1 = find.toLowerCase();
                    s2 = text.toLowerCase();
                }
                else
                {
                    s1 = find;
                    s2 = text;
                }

                if( wholeword )
                    index = findWholeWordLastIndex(s2, s1, selend);
                else
                    index = s2.lastIndexOf(s1, selend);

                if( m_nFindBeginBlock == block )
                    break;
            }

            if( index == -1 )
            {
                m_bFindSuccess = false;
                m_nFindBlock = m_EditText.getCurBlock();
            }
            else
            {
                // A hit ending within the first 3000 characters of a later block's buffer belongs
                // to the previous block: block 3 index 1000 for a 4-letter term becomes block 2
                // index 4000, while block 2 index 1000 becomes block 1 index 1000.
                if( block > 1 &&
                        index + s1.length() <= 3000 )
                {
                    block--;
                    if( block > 1 )
                        index += 3000;
                }
                // Resumes one before the hit so the next backward search does not find it again.
                m_nFindCurrentPos = index - 1;
                m_nFindBlock = block;
            }
        }

        return index;
    }

    /**
     * UI-thread counterpart of findNextViewProcess for backward search. On a wrap-around the start
     * caret is restored only if it fits the reloaded text and is above 0.
     */
    public synchronized void findPrevViewProcess(String find, int index)
    {
        if( index == -1 )
        {
            m_btnFindPrevFind.setEnabled(false);
            m_btnFindPrevFind.setFocusable(false);
            if( m_bFindSuccess )
            {
				m_DlgMsgId = CMR.string.dm_result_search_end;
				showDialog( 44 );
            }
            else
            {
                m_DlgMsgId = CMR.string.dm_result_search_fail;
                showDialog( 44 );
            }
            if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                m_EditText.loadBlock(m_nFindBeginBlock, false);
            m_EditText.setSelection(m_nFindBeginPos);
            m_bFindSuccess = false;
        }
        else
        {
            int position = (m_EditText.getCurBlock() - 1) * 3000 - m_EditText.getBlockStartOffset() + index;
            if( m_bFindSuccess && position == m_nFindFirstPos )
            {
                m_DlgMsgId = CMR.string.dm_result_search_end;
                showDialog( 44 );
                if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                    m_EditText.loadBlock(m_nFindBeginBlock, false);
                if( m_EditText.length() >= m_nFindBeginPos && m_nFindBeginPos > 0 )
                    m_EditText.setSelection(m_nFindBeginPos);
                m_bFindSuccess = false;
            }
            else
            {
                if( m_nFindFirstPos == -1 )
                    m_nFindFirstPos = position;
                m_EditText.setSelection(index, index+find.length());
                m_bFindSuccess = true;
                // For find cursor position
                // 찾았을 때 toast popup 보여줌.
                // offset 은 화면의 어디에 popup 을 표시할 지 정함.
                m_EditText.setToastPopupState(2);
                m_Handler.postDelayed(new Runnable() {
                    public void run() {
                        m_EditText.showToastPopup(0, 0);
                        m_EditText.setCursorVisible(false);
                    }
                }, 300);
            }
        }
    }

    /**
     * Replaces the current selection only when it equals the term (case-insensitively unless
     * matchcase), so it acts on a hit selected by an earlier search. The delete and insert are
     * grouped as one undo action, and the document is marked changed.
     */
    public synchronized void replaceText(String find, String repl, boolean matchcase, boolean wholeword)
    {
        int start = m_EditText.getSelectBegin();
        int end = m_EditText.getSelectEnd();

        String text = m_EditText.getText().toString();
        text = text.substring(start, end);
        if( matchcase == false )
        {
            find = find.toLowerCase();
            text = text.toLowerCase();
        }

        if( text.equals( find ))
        {
            m_EditText.setUndoOneAction(true);
            m_EditText.getText().delete(start, end);
            m_EditText.getText().insert(start, repl);
            m_EditText.setUndoOneAction(false);
            m_EditText.setChanged(true);
        }
    }

    /**
     * UI-thread result of a replace-next search: a miss shows an end or not-found dialog whose OK
     * re-enables the next button, then returns to the run's start; a hit is selected for the next
     * replace. A vendor check in Utils shows the search-end text instead of not-found.
     */
    public synchronized void replaceViewProcess(String find, int index, boolean showmessage )
    {

        if( index == -1 )
        {
            m_btnReplaceNextFind.setEnabled(false);
            if( m_bFindSuccess )
            {
                if (showmessage)
                {
                    new AlertDialog.Builder( this )
                            .setMessage( CMR.string.dm_result_search_end )
                            .setPositiveButton( CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    m_btnReplaceNextFind.setEnabled(true);
                                }
                            } )
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if( keyCode == 4 )
                                    {	dialog.dismiss();
                                        m_btnReplaceNextFind.setEnabled(true);
                                    }
                                    return false;
                                }
                            } )
                            .create().show();
                }
            }
            else
            {
                int	stringID;
                if( Utils.isPanasonicVender(this) )
                {
                    stringID = CMR.string.dm_result_search_end;
                }
                else
                {
                    stringID = CMR.string.dm_result_search_fail;
                }

                new AlertDialog.Builder( this )
                        .setMessage( stringID )
                        .setPositiveButton( CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                m_btnReplaceNextFind.setEnabled(true);
                            }
                        } )
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if( keyCode == 4 )
                                {	dialog.dismiss();
                                    m_btnReplaceNextFind.setEnabled(true);
                                }
                                return false;
                            }
                        } )
                        .create().show();

            }


            // Restores the start block and caret, clamped by setPreSelection in case the text
            // shrank during replacing.
            setPreSelection(m_nFindBeginBlock, m_nFindBeginPos);
            m_bFindSuccess = false;
        }
        else
        {
            m_EditText.setSelection(index, index+find.length());
            m_bFindSuccess = true;
        }
    }
	
	/**
	 * Shows a blocking progress dialog and raises the loading flag on the UI thread in its
	 * constructor, loads the editor buffer on the worker thread, and posts the dismissal back.
	 */
	private class BufferProgress extends Thread{
		private ProgressDialog pd = null;
		BufferProgress()
		{
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_loading));
    		pd.show();
    		m_EditText.setLoadingProgress(true);
		}
		
		public void run() 
		{
			m_EditText.loadBuffer();
		 	
			m_Handler.post(new Runnable()
			{
				public void run()
				{
					pd.dismiss();
					m_EditText.setLoadingProgress(false);
				}
			});
		}
	}
	
	/**
	 * Clamps a saved position: a block beyond the count loads the last block with the caret at its
	 * end, and a caret beyond the text goes to its end; for example block 7 of 5 puts the caret at
	 * the end of block 5.
	 */
	private void setPreSelection(int nBlock, int nSelection)
	{
		if(nBlock  > m_EditText.getBlockCount())
		{
			m_EditText.loadBlock(m_EditText.getBlockCount(), false);
			m_EditText.setSelection(m_EditText.length());
		}
		else
		{
			if(m_EditText.getCurBlock() != nBlock)
				m_EditText.loadBlock(nBlock, false);
			
			if(nSelection > m_EditText.length())
				m_EditText.setSelection(m_EditText.length());
			else
				m_EditText.setSelection(nSelection);
		}
	}
	
	/**
	 * Forward-only search for replace-all starting at m_nFindBeginPos in m_nFindBlock, with no
	 * wrap; later blocks are searched from offset 3000. Normalization uses >=, so block 2 offset
	 * 6000 becomes block 3 offset 3000. A miss returns -1 with m_nFindBlock left at the last block
	 * searched.
	 */
	public synchronized int replaceFindText(String strFind, boolean bMatchCase, boolean bWholeWord)
	{
		int nBlock = m_nFindBlock;
		
		String strText = m_EditText.getBlockBufferText(m_nFindBlock);
		
		int nOffset = m_nFindBeginPos;
		if(!bMatchCase)
		{
			strFind = strFind.toLowerCase();
			strText = strText.toLowerCase();
		}
		if(bWholeWord == true)
			nOffset = findWholeWordIndex(strText, strFind, nOffset);
		else
			nOffset = strText.indexOf(strFind, nOffset);
    	
		while(nOffset == -1 && nBlock != m_EditText.getBlockCount())
		{
			strText = m_EditText.getBlockBufferText(++nBlock);
			
			nOffset = 3000;
			if(!bMatchCase)
			{
				strFind = strFind.toLowerCase();
				strText = strText.toLowerCase();
			}
			if(bWholeWord == true)
				nOffset = findWholeWordIndex(strText, strFind, nOffset);
			else
				nOffset = strText.indexOf(strFind, nOffset);
		}
		
		if( nBlock == 1 )
		{
			if( nOffset >= 3000 )
			{
				nBlock += 1;
			}
		}
		else
		{
			if( nOffset >= (2*3000) )
			{
				nOffset = nOffset - 3000;
				nBlock += 1;
			}
		}
		m_nFindBlock = nBlock;
		return nOffset;
	}
	
	/**
	 * A call after a capped run (100 or more) resumes from where it stopped; otherwise it starts
	 * at block 1, caret 0. The counter restarts at 0, so one call makes at most 100 replacements,
	 * all grouped as one undo action.
	 */
	public synchronized void replaceAllText(String strFind, String strReplace, boolean bMatchCase, boolean bWholeWord)
	{
		if( m_nReplaceCnt < 100 )
		{
			m_nFindBlock = 1;
			m_nFindBeginPos = 0;
		}
		
		int nOffset = 0;
		
		m_nReplaceCnt = 0;
		
		m_EditText.setUndoOneAction(true);
		
		while(true)
		{
			nOffset = replaceFindText(strFind, bMatchCase, bWholeWord);
			if(nOffset == -1 || m_nReplaceCnt >= 100)
				break;
			m_nReplaceCnt++;
			// Offsets passed to replaceSubBuffer are taken modulo 3000, so 3200 becomes 200 within
			// the block.
			m_EditText.replaceSubBuffer(m_nFindBlock,
					nOffset%3000,
	                nOffset%3000 + strFind.length(), 
	                strFind, 
	                strReplace);
			
			// The next search starts after the inserted text: offset 3200 with replacement "xy"
			// resumes at 3202, so a replacement containing the term is not matched again.
			m_nFindBeginPos = strReplace.length() + nOffset;
		}
		
		m_EditText.setUndoOneAction(false);
	}
	
	public void actionBarVisible(boolean m_b)
	{
		if(m_b == true)
			m_llActionBar.setVisibility(View.VISIBLE);
		else
			m_llActionBar.setVisibility(View.GONE);
	}
	
		/**
		 * Opens the save-as screen with request code 12, offering m_strThumbnail as the path.
		 * Outside one B2B company setting, a path in a directory FileUtils rejects is moved to the
		 * B2B root with the same file name. saveMode 1 comes from the menu's save-as item and 0
		 * from onSave.
		 */
		public void showSaveActivity(int saveMode)
		{
			int contentType = 8;
			int mode = contentType;
			Intent saveAsIntent = new Intent(TextEditorActivity.this, TextSaveActivity.class);
			String savePath = new String(m_strThumbnail);
			
			if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT )
			{
				// Check Point 경우 SavableDirectory 정책을 사용하지 않음
			}
			else
			{
				if (FileUtils.isSavableDirectory(m_strThumbnail) == false)
				{
					String LOCAL_ROOT_PATH = B2BConfig.getRootPath();
						
					savePath = LOCAL_ROOT_PATH + "/" + FileUtils.getFileName(m_strThumbnail);
					
				}
			}
			saveAsIntent.putExtra("key_filename", 12);
			saveAsIntent.putExtra("key_current_file", savePath);
			saveAsIntent.putExtra("key_content_mode", mode);
			saveAsIntent.putExtra("key_save_mode", saveMode);
			startActivityForResult(saveAsIntent, 12);
		}
		
		/**
		 * Same request code 12 as save-as, so an OK result goes through the same branch in
		 * onActivityResult.
		 */
		private void saveAtDropbox(String savePath)
		{
			Intent saveAsIntent = new Intent(TextEditorActivity.this, FileSyncActivity.class);
			saveAsIntent.putExtra("key_current_file", savePath);
			saveAsIntent.putExtra("key_sync_file_path", m_dbFilepath);
			saveAsIntent.putExtra("key_sync_service_type", m_dbServicetype);
			saveAsIntent.putExtra("key_sync_storage_id", m_dbStorageId);
			startActivityForResult(saveAsIntent, 12);
		}
		
    /**
     * A document never saved that is not encrypted goes to save-as, either when it is not
     * memory-open or under one B2B company setting. Otherwise one B2B company setting asks the SDK
     * whether the file exists and confirms overwriting it; everyone else saves in place.
     */
    private void onSave(){
    	if(!m_bSaved && !m_bIsEncrypted && (PLProject.COMPANY_2 == B2BConfig.COMPANY.Dell || !InterfaceManager.getInstance().isMemoryOpen()))
    	{
    		showSaveActivity(0);
    	}
    	else
    	{
    		if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT)
    		{
    			boolean success =false;
    			if( InterfaceManager.getInstance().getSdkInterface().mISaveFile != null )
    				success = InterfaceManager.getInstance().getSdkInterface().mISaveFile.isFileExist(m_strFilePath);
    			
    			if(success)
    			{
    				B2BUtil.showOverwriteDlg(this, m_strFilePath, new Runnable() {
						public void run() {
							saveDocument();
						}
					});
    			}
    			else
    			{
    				saveDocument();	
    			}
    		}
    		else
    		{
    				saveDocument();
    		}
    	}
    }
    
    /**
     * Starts SaveProgress and then, without waiting for it, notifies the device cloud and starts
     * the sync-account upload.
     */
    private void saveDocument()
    {
    	switch (m_saveBehavior) {
		case 0:
			new SaveProgress(false).start();
			break;
		case 1:
			new SaveProgress(true).start();
			break;
		default:
			break;
		}
    	
    	if(DeviceConfig.DeviceCloud.useDeviceSyncCloud() && DeviceConfig.DeviceCloud.getDeviceCloudPath() != null && m_strFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
			DeviceConfig.DeviceCloud.sendDeviceCloudOperation(TextEditorActivity.this, "FILE_SAVED", m_strFilePath, "");
    	
    	DropboxAccountSave();
    }
    
    private void DropboxAccountSave(){
		if(m_bIsDropboxAccount){
			saveAtDropbox(m_strFilePath);
		}
	}
    
    
    /**
     * Asks the media scanner to rescan the file and flags content type 8 for a database refresh
     * through RuntimeConfig.
     */
    private void onMediaDBBroadCast(String fileName){
		Context context=getApplicationContext(); 
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+fileName)));
		
		//폳아리 DB를 갱신해준다. 
		RuntimeConfig.getInstance().setTypeUpdate(this, 8, true);
	}
    
	/**
	 * Every click closes the dictionary panel first when the feature is on. Find buttons start
	 * FindProgress in mode 0 (next), 1 (previous) or 2 (replace-next); menu buttons hide the
	 * keyboard and open the option popup 300 ms later.
	 */
	public void onClick(View v)
	{
		if( CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(this) )
        {
			if(m_DictionaryPanel != null)
			{
					m_EditText.moveUpEditCtrl(false);
		        	m_DictionaryPanel.hidePanel();
			}
        }
		
		// Behavior 0 keeps the editor open after the save.
		if(v.getId() == CMR.id.btnSave)
		{
			m_EditText.hideSoftKeyboard();
			
			
			m_saveBehavior = 0;
			onSave();
		}
		else if(v.getId() == CMR.id.btnUndo)
		{
			new UndoRedoProgress(true).start();
		}
		else if(v.getId() == CMR.id.btnRedo)
		{
			new UndoRedoProgress(false).start();
		}

		else if(v.getId() == CMR.id.btnFind)
		{
			setShowMode(2);
		}
		else if(v.getId() == CMR.id.btnProperties)
		{
			showPreferences();
		}
		else if(v.getId() == CMR.id.btnMenu || v.getId() == CMR.id.btnUserMenu) {
			int popupMode = (v.getId() == CMR.id.btnMenu) ? EditOptionMenu.POPUP_MODE_MENU : EditOptionMenu.POPUP_MODE_USER_MENU;
			new ImmManager(TextEditorActivity.this).hideForcedIme();
			final int mode = popupMode;
			Handler postHandelr = new Handler();
			postHandelr.postDelayed(new Runnable() {
				public void run() {
					m_optionMenu.optionPopupwindow(mode);
				}
			}, 300);
		}
		
		// Find
		else if(v.getId() == CMR.id.btnFindOption)
		{
			showFindOption();
		}
		else if(v.getId() == CMR.id.btnFindPrevFind)
		{
			new FindProgress(1).start();
		}
		else if(v.getId() == CMR.id.btnFindNextFind)
		{
			new FindProgress(0).start();
		}

		// Replace
		else if(v.getId() == CMR.id.btnReplaceOption)
		{
			showReplaceOption();
		}
		else if(v.getId() == CMR.id.btnReplaceNextFind)
		{
			new FindProgress(2).start();
		}
		else if(v.getId() == CMR.id.btnReplace)
		{
			new ReplaceProgress().start();
		}
		else if(v.getId() == CMR.id.btnReplaceAll)
		{
			new ReplaceAllProgress().start();
		}
		else if(v.getId()== CMR.id.btnDone)
		{
			m_TTSmanager.doneTTS();
			
			if(getViewMode() == 0)
				m_EditText.setCursorVisible(true);
			
		}
	}
    

	
	
	/**
	 * Lists pages 1 through m_printresult, so 3 gives {1, 2, 3}; it is called only after print()
	 * returned something other than -1.
	 */
	private int[] getPrintRange()
	{
		int i=1;
		int nEnd = m_printresult;
		
		CMLog.e("", "TextEditorActivity m_printresult : "+m_printresult);
		
		int[] nRange = new int[nEnd];
		int nindex = 0;
		while(i <=nEnd)
		{
			nRange[nindex++] = i++;
		}
		
		return nRange;
	}
	
	
/**
 * Shows the printing dialog, runs PrintManager.print on a new thread and posts the outcome to the
 * UI thread. Failure or cancellation drops the print manager; success launches the platform print
 * intent with doc type 12 and every page in range.
 */
public void onPrint()
{
	m_optionMenu.dismissPopupWindow();
	onPrintPopup();

    final Thread printThread = new Thread(){
    	
		public void run() 
		{
			
			// The manager is recreated when a cancelled or failed run cleared it, and the stop
			// flag is reset with it.
			if(m_printmanager == null)
			{
				m_printmanager = new PrintManager(m_EditText, 1);
				m_bPrintstop = false;
			}
			
			m_printresult = m_printmanager.print();
			
			//Handler for ensure the code is running on UI thread!
			m_Handler.post(new Runnable() {
				
				public void run() {
			 		if(m_printresult == -1 || m_bPrintstop == true)
					{
						if(m_bPrintstop == true)
						{
							m_printmanager = null;
							m_alertDialog.dismiss();
						}
						else
						{
							m_printmanager = null;
							m_alertDialog.dismiss();
						}
					}
					else
					{
						m_alertDialog.dismiss();
						Intent intent = PLConfig.getPrintIntent(getApplicationContext());
						if( intent != null )
						{
                            intent.putExtra("doc_type", 12);
							intent.putExtra("key_print_page_range", getPrintRange());
							startActivity(intent);
						}
					}
				}
			});
     	}
	};
	printThread.start();
 }    
	
/**
 * Builds and shows the printing dialog and stores it in m_alertDialog for the print thread to
 * dismiss. The cancel button and a back-key cancel both set the stop flag and drop the print
 * manager.
 */
public void onPrintPopup()
{
	LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	View v = vi.inflate(CMR.layout.download_progress_popup, null);

	TextView msg= (TextView) v.findViewById(CMR.id.tv_printing);
	msg.setText(getResources().getString(CMR.string.dm_progress_printing));
	
	m_alertDialog = new AlertDialog.Builder(this)
	    .setTitle(getResources().getString(CMR.string.dm_print_option))
	    .setView(v)
	    .setNegativeButton(getText(CMR.string.cm_btn_cancel), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	
	        	m_bPrintstop = true;
	        	m_printmanager = null;
	        }
	    })
	    .create();
	//Disables dismissing the dialog when touching outside it.
	m_alertDialog.setCanceledOnTouchOutside(false);
	
	m_alertDialog.show();
	
	/** Added for handle the OnCancelListener event ( back key & power key. ) **/
	m_alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		
		public void onCancel(DialogInterface arg0) {
			
			m_bPrintstop = true;
			m_printmanager = null;
		}
	});
}

public boolean getPrintStopFlag()
{
	return m_bPrintstop;
}

public void setPrintStopFlag(boolean flag)
{
	m_bPrintstop = flag;
}	
	
	/**
	 * Makes the ScrollView's spacer as tall as the editor's computed scroll height, then scrolls
	 * to the editor's scroll position and moves the thumb; a position of -1 means no scroll.
	 */
	public void adjustEditScroll(int nScroll)
	{
		LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams)m_viewInScroll.getLayoutParams();
		m_EditText.calcScrollHeight();
		llLp.height = m_EditText.getScrollHeight();

		m_viewInScroll.setLayoutParams(llLp);

	m_EditText.calcScrollPos(nScroll);
        
        int nPos = m_EditText.getScrollPos();
        if(nPos != -1)
        {
            m_svEdit.scrollTo( 0, nPos );
            moveThumbByScroll();
        }
	}
	
	/**
	 * Event codes from EditOptionMenu: 0 save, 1 save-as, 2 start TTS, 3 print (notice 28 first
	 * when changed), 4 send, 8 share (notice 32 first when changed); 4096 to 4127 select user menu
	 * entry event - 4096, for example 4098 is entry 2.
	 */
	public void optionPopupItemEvent(int event)
	{
		m_optionMenu.dismissPopupWindow();
		
		switch(event)
		{
		case 0:
			m_saveBehavior = 0;
			onSave();
			break;
		case 1:
			showSaveActivity(1);
			break;
		case 2:
			m_TTSmanager.onTTS();
			m_EditText.setCursorVisible(false);
			break;
		case 3:
				if(m_EditText.isChanged())	showDialog(28);
				else	onPrint();
			break;
		case 4:
				onSendFilePath();
			break;
		case 5:
		case 6:
			break;
		case 8:
			if(m_EditText.isChanged())
			{
				// edit 상태
				showDialog(32);	
			}else
			{
				// read 상태
				B2BUtil.shareFile(this,m_strFilePath);
			}
			break;
		default:
			if(event >= 4096 && event < 4096+32) {
				int userMenuIndex = (event - 4096);
				processUserOptionMenu(InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList().get(userMenuIndex));
			}
			break;
		}
	}
	
	/**
	 * Runs a user menu entry, saving first when the document changed: with the SDK's auto-save
	 * flag it saves at once, otherwise a confirm dialog offers save-then-run or run without
	 * saving. The pending entry is run by SaveProgress after the save finishes.
	 */
	private void processUserOptionMenu(final String menu) {
		if(m_EditText.isChanged()){
			if(InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getAutoSaveFlag()) {
				// auto save
				mSelectedUserOptionMenu = menu;
		        onSave();
			}else{
				// not auto save
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getSaveConfirmMessage(menu));
				builder.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSelectedUserOptionMenu = menu;
						dialog.dismiss();
						onSave();
					}
					
				});
				builder.setNegativeButton(CMR.string.cm_btn_no, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						runUserOptionMenu(menu);
					}
					
				});
				builder.create().show();
			}
		}else{
			runUserOptionMenu(menu);
		}
	}
	
	public void runUserOptionMenu(String menu) {
		InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.onClickOptionMenu(this,menu,m_strFilePath);	
	}
	
	/**
	 * Shares the file with ACTION_SEND, taking the MIME type from its extension; a 4-letter
	 * extension ending in 'x' is shortened first ("docx" becomes "doc"), and an unknown type
	 * becomes "application/" + extension.
	 */
	private void onSendFilePath()
	{
		PLFile f =new PLFile(m_strFilePath);
		Uri uri = Uri.fromFile(f);

		int idx_exe = m_strFilePath.lastIndexOf('.');
		String temp = m_strFilePath.substring(idx_exe + 1);
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		String temp2 = temp.toLowerCase();
		if(temp2.length() == 4 && temp2.charAt(3) == 'x')
			temp2 = temp2.substring(0, 3);
		String mimeType = FileUtils.getMimeTypeFromExtension(temp2);
		if(mimeType == null)
			mimeType = "application/"+ temp.toLowerCase();
		intent.setType(mimeType);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		CharSequence title = getString(CMR.string.po_menu_title_send);
		Intent wrapperIntent = Intent.createChooser(intent, title);
		startActivity(wrapperIntent);
		
	}	
	
	/**
	 * Drives the quick-scroll thumb. If the buffer changed, it loads the buffer in the background
	 * and ignores the drag. Down records the touch y; move places the thumb at view top + y -
	 * start y, clamped to 0 .. editHeight - thumbSize. Up scrolls the editor and starts the hide
	 * timer. For example top 200, y 40, start 30 gives 210, and with height 1000 and an 80 px
	 * thumb the limit is 920.
	 */
	public boolean onTouch(View v, MotionEvent event)
	{
		int y = (int) event.getY();
		
		if(v.getId() == CMR.id.ibScrollThumb)
		{
			if(m_EditText.getBufferChanged() == true)
			{
				if(m_EditText.getLoadingProgress() == false)
					new BufferProgress().start();
			}
			else
			{
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					asyncLoading();
					
					v.setPressed(true);
					m_nScrollThumbPos = y;
					break;
				case MotionEvent.ACTION_MOVE:
					asyncLoading();
					
					if(!v.isPressed())
						v.setPressed(true);
					m_nQsPos  = v.getTop() + y - m_nScrollThumbPos;

					if(m_nQsPos < 0)
						m_nQsPos = 0;
					
					m_nQsEditHeight = m_EditText.getHeight() - m_EditText.getViewOffset();
					
					if(m_nQsPos + m_sizequickthumbsize > m_nQsEditHeight)
						m_nQsPos  = m_nQsEditHeight - m_sizequickthumbsize;
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_flScrollPos.getLayoutParams();
					// The thumb sits below m_flScrollPos, so setting that frame's height moves the
					// thumb.
					params.height = m_nQsPos;
					m_flScrollPos.setLayoutParams(params);
					break;
				case MotionEvent.ACTION_UP:
					m_EditText.scrollByThumb(m_nQsPos, m_nQsEditHeight - m_sizequickthumbsize);
					setScrollThumbTimer();
				default:
					break;
				}
			}
		}
		return false;
	}
	
	/**
	 * The scroll runnable is created once; any pending copy is removed before it is posted again,
	 * so at most one scroll waits, and it acts only while the thumb is still pressed.
	 */
	private void asyncLoading()
	{
		if(m_Qsrunnable == null)
			m_Qsrunnable = new Runnable()
	    	{
			public void run() 
			{
				if(m_ibScrollThumb.isPressed())
					m_EditText.scrollByThumb(m_nQsPos, m_nQsEditHeight - m_sizequickthumbsize);
			}
	    	};
	   
	    	if(m_Qshandler == null)
	    		m_Qshandler  = new Handler();
	    	else
	    		m_Qshandler.removeCallbacks(m_Qsrunnable);
	    	
	   
	    	showScrollThumb();
	    	m_Qshandler.post(m_Qsrunnable);
	}
	
	/**
	 * Places the thumb in proportion to the scroll: ratio = scrollPos / (scrollHeight - editor
	 * thumb size), so 500 / (2100 - 100) = 0.25, and with a usable height of 1000 and an 80 px
	 * thumb the frame height becomes 230, clamped so the thumb stays inside.
	 */
	private void moveThumbByScroll()
	{
		int nEditHeight = m_EditText.getHeight() - m_EditText.getViewOffset();
		int nOffset =  m_EditText.getVerticalScrollThumbSize();
	
		float nRatio = (float)m_EditText.getScrollPos() / (m_EditText.getScrollHeight() - nOffset);
		
		int nScrollPos = (int)((nEditHeight - m_sizequickthumbsize) * nRatio);
		
		if(m_sizequickthumbsize+nScrollPos > nEditHeight)
		{
			nScrollPos = nEditHeight - m_sizequickthumbsize;
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_flScrollPos.getLayoutParams();
		params.height = nScrollPos;
		m_flScrollPos.setLayoutParams(params);
		
	}

	/**
	 * Returns true when the path is already open and does not add it again; otherwise records it
	 * and returns false.
	 */
	public static synchronized boolean addOpenPath(String path) {
		if(m_currentOpenPathList == null)
			m_currentOpenPathList = new ArrayList<String>();
		
		if(m_currentOpenPathList.contains(path)) return true;
		
		m_currentOpenPathList.add(path);
		return false;
	}

	/**
	 * Renames an open path after a save-as; does nothing if the original is not listed.
	 */
	public static void updateOpenPathList(String originalPath, String destPath) {
		
		if(null != m_currentOpenPathList)
		{
			if(m_currentOpenPathList.contains(originalPath))
			{
				m_currentOpenPathList.remove(originalPath);
				m_currentOpenPathList.add(destPath);
				
			}
		}
		
	}
	/**
	 * Shows the thumb and hides it 2 s later unless it is still pressed; a new call cancels the
	 * pending hide so the delay restarts.
	 */
	public void setScrollThumbTimer()
	{
		int nDelay = 2000;

		if(m_ScrollThumbThread == null)
		{
			m_ScrollThumbThread = new Runnable() {
				public void run() {
					if(!m_ibScrollThumb.isPressed())
						hideScrollThumb();
				
				}
			};
		}

		if(m_ScrollThumbHandler == null)
			m_ScrollThumbHandler = new Handler();
		else
			m_ScrollThumbHandler.removeCallbacks(m_ScrollThumbThread);
		
		showScrollThumb();
		m_ScrollThumbHandler.postDelayed(m_ScrollThumbThread, nDelay);
	}

	public void showScrollThumb()
	{
		m_flScrollPos.setVisibility(View.VISIBLE);
		m_ibScrollThumb.setVisibility(View.VISIBLE);
	}

	public void hideScrollThumb()
	{
		m_flScrollPos.setVisibility(View.GONE);
		m_ibScrollThumb.setVisibility(View.GONE);
	}

	public void setMenuButtonSelected(boolean flag)
	{
		m_btnMenu.setSelected(flag);
	}

	public EditCtrl getEditCtrl()
	{
		return m_EditText;
	}
	
	public TTSManager getTTSManager()
	{
		return m_TTSmanager;
	}

	public ArrayList<String> getCharsetList()
	{
		return m_AvailableCharsetList;
	}
	
	
	/**
	 * On unmount, a disk-backed document whose file is no longer writable closes the editor;
	 * memory-open documents are not affected.
	 */
	@Override
	public void isSdCardAction(String nowAction)
	{
		if(nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED))
		{
			if( !InterfaceManager.getInstance().isMemoryOpen())
			{
				PLFile file = new PLFile(m_strFilePath);
				if(!file.canWrite())
				finish();
			}
		}
	}
	/**
	 * The constructor runs on the UI thread: it shows the dialog, makes the backup before the file
	 * is overwritten, and records the path. run() writes the text on the worker thread, framed by
	 * start/finish broadcasts for encrypted files. The posted tail returns to mode 1, records the
	 * file in recent files, triggers a media rescan, finishes when delete is set, and runs any
	 * pending user menu.
	 */
	private class SaveProgress extends Thread
	{
		private ProgressDialog pd = null;
		private boolean delete = false;

		SaveProgress(boolean bDelete)
		{
			delete = bDelete;

			pd = new ProgressDialog(TextEditorActivity.this);
			// The thumbnail is captured when the dialog closes, that is after saving and on the UI
			// thread.
			pd.setOnDismissListener(new DialogInterface.OnDismissListener() {														
				@Override
				public void onDismiss(DialogInterface dialog) {					
					insertThumbnail();
				}
			});
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_saving));
			pd.show();

			// Only files that already existed get a backup.
			if(!m_EditText.isNewFile())
				makeBackupFile();
			
			saveFile(m_strFilePath);
			
			m_EditText.setLoadingProgress(true);
		}

		@Override
		public void run()
		{
			if(m_bIsEncrypted)
				onSaveDocBroadcast(true);
			
			// The delete flag is passed on as saveProcess's third argument; the same flag decides
			// the finish() below.
			m_EditText.saveProcess(m_strFilePath, true, delete);
		
			if(m_bIsEncrypted)
				onSaveDocBroadcast(false);
			m_Handler.post(new Runnable()
			{
				public void run()
				{
					pd.dismiss();


					setShowMode(1);
					m_EditText.setLoadingProgress(false);

					RecentFileManager.getInstance().InsertFileInfoToDB(TextEditorActivity.this, m_strFilePath);




					onMediaDBBroadCast(m_strFilePath);

					
					if(delete)
						finish();
					
					if(mSelectedUserOptionMenu != null){
						runUserOptionMenu(mSelectedUserOptionMenu);
						mSelectedUserOptionMenu = null;
					}
				}
			});
		}
	}

	/**
	 * Tells listeners an encrypted save is starting or done, passing the working path, the
	 * thumbnail key path and the key_encrypt_file extra from the launching intent.
	 */
	public void onSaveDocBroadcast(boolean isStart)
	{
		Intent intent = null;
		
		if(isStart)
			intent = new Intent("com.privenex.polarisoffice.entbiz.ACTION_SAVE_START");
		else
			intent = new Intent("com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH");
		
		intent.putExtra("key_file_path", m_strFilePath);
		intent.putExtra("key_origin_path", m_strThumbnail);
		
		String init_key = this.getIntent().getStringExtra("key_encrypt_file");
		intent.putExtra("key_init_origin_path", init_key);
		sendBroadcast(intent);
	}
		
	/**
	 * Copies the file before a save when preference 12 is true and the document is not
	 * memory-open. An extension whose dot is within the last 5 characters keeps it: "/a/notes.txt"
	 * becomes "/a/notes_backup.txt", while "/a/x.longext" becomes "/a/x.longext.bak" and
	 * "/a/README" becomes "/a/README.bak".
	 */
	private void makeBackupFile()
	{
		boolean bVal = RuntimeConfig.getInstance().getBooleanPreference(this, 12, false);

		if(!bVal || InterfaceManager.getInstance().isMemoryOpen()) return;
		
		PLFile sourceFile = new PLFile(m_strFilePath);
		
		int nIndex = m_strFilePath.lastIndexOf('.');
		String strBakFileName;

		// keep a short extension after "_backup.", otherwise append ".bak"
		if(nIndex > 0 && nIndex > m_strFilePath.length()-6 && nIndex != m_strFilePath.length()-1)
		{
			String strTitle = m_strFilePath.substring(0, nIndex);
			String strExt = m_strFilePath.substring(nIndex+1);
			strBakFileName = strTitle + "_backup." + strExt;
		}else{
			strBakFileName = m_strFilePath + ".bak";
		}

		PLFile desFile = new PLFile(strBakFileName);

		copyFile(sourceFile, desFile);
		
		if(DeviceConfig.DeviceCloud.useDeviceSyncCloud())
		{
			if(DeviceConfig.DeviceCloud.getDeviceCloudPath() != null && desFile.getAbsolutePath().startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
				DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CREATED", desFile.getAbsolutePath(), "");
		}
	}
	
	/**
	 * A successful copy triggers a media rescan of the copy on API 11 and later.
	 */
	private boolean copyFile(PLFile sourceFile, PLFile desFile)
	{
		boolean bResult = false;
		
		bResult = PLFile.copyFile(sourceFile, desFile);
		
		
		
		if(bResult)
			if(Build.VERSION.SDK_INT >= 11)
				onMediaDBBroadCast(desFile.toString());
		
		return bResult;
	}
	
	public void sendDictionaryMessage(String keyword)
	{
		if( m_DictionaryPanel != null && m_DictionaryPanel.isShown() == true )
		{
			m_DictionaryPanel.setSearchKeyword(keyword);
		}
	}

	private void setNfcCallback()
	{
		if(!CMModelDefine.SAMSUNG.USE_SBEAM()) return;
	}
	

	public boolean isShownDictionaryPanel()
	{
		if(m_DictionaryPanel != null && m_DictionaryPanel.isShown())
			return true;

		return false;
	}
	
	public String getMarkedString()
	{
		return m_EditText.getMarkedString();
	}

	/**
	 * Uses the orientation recorded in onCreate; in landscape without a landscape action bar the
	 * bar cannot take focus, so the call does nothing.
	 */
	public void setActionbarFocus()
	{
		if(m_nOrientation == Configuration.ORIENTATION_LANDSCAPE && !CMModelDefine.B.SHOW_LAND_ACTIONBAR())
			return;
		
		mKeyContoller.setActionBarFocus(true);
		m_btnMenu.requestFocusFromTouch();		
	}

	public String getOpenFilePath()
	{
		return m_strFilePath;
	}

	public void onPasteSamsungClipboard(String pasteStr)
	{
		m_EditText.afterSamsungPaste(pasteStr);
	}


	/**
	 * Themes 0, 1 and 2 pick the yellow, light grey and black paper skins; any other value leaves
	 * the background unchanged.
	 */
	public void setBackgroundTheme(int theme)
	{
		View back = findViewById(CMR.id.te_textmain_edtCtrl_background);
		switch(theme)
		{
			case 0:
				back.setBackgroundResource(CMR.drawable.texteditor_paper_skin_yellow);
				break;
			case 1:
				back.setBackgroundResource(CMR.drawable.texteditor_paper_skin_lightgrey);
				break;
			case 2:
				back.setBackgroundResource(CMR.drawable.texteditor_paper_skin_black);
				break;
		}
	}

	/**
	 * false switches to view mode 1 with the keyboard always hidden and no cursor; true switches
	 * to editable mode 0 with the keyboard visible and a resizing layout.
	 */
	public void setViewerMode(boolean bEdit)
	{
		if(!bEdit)
		{
			setViewMode(1);
			
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			m_EditText.setCursorVisible(false);
		}
		else
		{
			setViewMode(0);
			int result = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
			getWindow().setSoftInputMode(result);
		}
	}	
	
	/**
	 * Mode 0 searches forward in the find field, 1 backward in the find field, 2 forward in the
	 * replace-find field. The constructor blocks the UI with a dialog; run() searches on the
	 * worker, then posts a block load and, 500 ms later, the matching view-process call and
	 * dismissal. Both go through m_Handler, so the block is loaded before the result is shown.
	 */
	private class FindProgress extends Thread
	{
		private ProgressDialog pd = null;
		private int nOffset = -1;
		private int nMode;

		FindProgress(int mode)
		{
			nMode = mode;
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_searching));
			pd.show();
			m_EditText.setLoadingProgress(true);
			m_EditText.requestFocus();
			m_EditText.hideSoftKeyboard();
				
		}

		@Override
		public void run()
		{
			switch(nMode)
			{
				case 0:
					nOffset = findNextText(m_edtFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, true);
					break;
				case 1:
					nOffset = findPreText(m_edtFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, false);
					break;
				case 2:
					nOffset = findNextText(m_edtReplaceFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, true);
					break;
			}

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					if(m_EditText.getCurBlock() != m_nFindBlock)
						m_EditText.loadBlock(m_nFindBlock, false);
				}
			});

			m_Handler.postDelayed(new Runnable()
			{
				public void run()
				{
					switch(nMode)
					{
						case 0:

							findNextViewProcess(m_edtFind.getText().toString(), nOffset, true);
							break;
						case 1:

							findPrevViewProcess(m_edtFind.getText().toString(), nOffset);
							break;
						case 2:
							findNextViewProcess(m_edtReplaceFind.getText().toString(), nOffset, true);
							break;

						default:
							break;
					}

					pd.dismiss();
					m_EditText.setLoadingProgress(false);
				}
			}, 500);
		}
	}

	/**
	 * Replace-all on a worker thread. When the cap stopped it, the editor shows the block and
	 * caret where it stopped together with a cap toast; otherwise it returns to block 1 and
	 * reports the count or "not found". An IndexOutOfBoundsException while showing the result is
	 * ignored so the dialog is still dismissed.
	 */
	private class ReplaceAllProgress extends Thread
	{
		private ProgressDialog pd = null;

		ReplaceAllProgress()
		{
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_replacemode));
			pd.show();
			m_EditText.setLoadingProgress(true);
			m_EditText.requestFocus();
		}

		@Override
		public void run()
		{
			replaceAllText(m_edtReplaceFind.getText().toString(),
							m_edtReplace.getText().toString(),
							m_bFind_MachCase, m_bFind_MachWholeWord);

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					try
					{
						if ( m_nReplaceCnt >= 100 )
						{
							m_EditText.loadBlock( m_nFindBlock, false );
							m_EditText.setSelection( m_nFindBeginPos );
							Toast.makeText( getApplicationContext(), CMR.string.te_maxreplacement, Toast.LENGTH_SHORT ).show( );
						}
						else
						{
							m_EditText.loadBlock(1, false);
							if (m_nReplaceCnt == 0) {
								Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.dm_result_search_fail), Toast.LENGTH_SHORT).show();
							}
							else{
								String resultmsg = String.format(getResources().getString(CMR.string.te_replacementcompleted), m_nReplaceCnt);
								Toast.makeText(getApplicationContext(), resultmsg, Toast.LENGTH_SHORT).show();
							}
						}
					}
					catch(IndexOutOfBoundsException e)
					{
						;
					}
					pd.dismiss();
					m_EditText.setLoadingProgress(false);
				}
			});
		}
	}	
	
	
	/**
	 * The constructor replaces the selected hit on the UI thread before the worker starts, so the
	 * following search begins after the new text. The worker then finds the next hit, and two
	 * ordered posts load its block and select it without a message.
	 */
	private class ReplaceProgress extends Thread
	{
		private ProgressDialog pd = null;
		private int nOffset = -1;

		ReplaceProgress()
		{
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_replacemode));
			pd.show();

			m_EditText.requestFocus();
			m_EditText.hideSoftKeyboard();
			replaceText(m_edtReplaceFind.getText().toString(),
						m_edtReplace.getText().toString(),
						m_bFind_MachCase, m_bFind_MachWholeWord);

			m_EditText.setLoadingProgress(true);
		}

		@Override
		public void run()
		{
			nOffset = findNextText(m_edtReplaceFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, true);

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					if(m_EditText.getCurBlock() != m_nFindBlock)
						m_EditText.loadBlock(m_nFindBlock, false);
				}
			});
			m_Handler.post(new Runnable()
			{
				public void run()
				{
					replaceViewProcess(m_edtReplaceFind.getText().toString(), nOffset, false);

					pd.dismiss();
					m_EditText.setLoadingProgress(false);

				}
			});
		}
	}

	/**
	 * D-pad navigation for the action bar and search bars. Each key-down picks a handler object by
	 * the focused view's id, and the handler's return value decides the move: true consumes the
	 * key so focus stays, false lets Android's default focus search move it. Keycode 132 (from
	 * ICE_CREAM_SANDWICH on) or 2 (before it) gives focus back to the editor.
	 */
	private class TextEditorKeyController
	{
		private final int LEGACY_KEY_CTRL = 2;
		private KeyEventable mKeyEventable;
		private CheckBox mCbMatchCase;
		private CheckBox mCbMatchWhole;

		/**
		 * Every view given onKeyListener here, plus the option rows registered by the option
		 * handlers, has a matching case in setKeyEventOwner.
		 */
		public TextEditorKeyController()
		{
			if( !CMModelDefine.B.USE_STANDARD_UI() )
				m_btnSave.setOnKeyListener(onKeyListener);

			m_btnUndo.setOnKeyListener(onKeyListener);
			m_btnRedo.setOnKeyListener(onKeyListener);
			m_btnFind.setOnKeyListener(onKeyListener);
			m_btnProperties.setOnKeyListener(onKeyListener);
			m_btnMenu.setOnKeyListener(onKeyListener);

			/* find bar */
			m_btnFindOption.setOnKeyListener(onKeyListener);
			m_edtFind.setOnKeyListener(onKeyListener);
			m_btnFindNextFind.setOnKeyListener(onKeyListener);

			/* replace bar */
			m_btnReplaceOption.setOnKeyListener(onKeyListener);
			m_btnReplaceNextFind.setOnKeyListener(onKeyListener);
			m_edtReplaceFind.setOnKeyListener(onKeyListener);
			m_btnReplace.setOnKeyListener(onKeyListener);
			m_edtReplace.setOnKeyListener(onKeyListener);
			m_btnReplaceAll.setOnKeyListener(onKeyListener);
		}

		/**
		 * true makes the bar buttons focusable and the editor not, so D-pad focus stays in the
		 * bar; false makes the listed buttons unfocusable and the editor focusable in touch mode
		 * again.
		 */
		public void setActionBarFocus(boolean a_isFocus)
		{
			m_btnFind.setFocusable(a_isFocus);
			m_btnProperties.setFocusable(a_isFocus);
			m_btnMenu.setFocusable(a_isFocus);

			m_btnFindOption.setFocusable(a_isFocus);
			m_btnFindPrevFind.setFocusable(a_isFocus);
			m_btnFindNextFind.setFocusable(a_isFocus);

			if( !CMModelDefine.B.USE_STANDARD_UI() )
				m_btnSave.setFocusable(a_isFocus);

			m_btnUndo.setFocusable(a_isFocus);
			m_btnRedo.setFocusable(a_isFocus);

			if( a_isFocus )
				m_EditText.setFocusable(false);
			else
				m_EditText.setFocusableInTouchMode(true);
		}

		/**
		 * A new handler is chosen for every key-down, so handlers keep no state between keys; only
		 * enter and center reach onKeyCode.
		 */
		private boolean onKeyDown(View a_view, int a_keyCode, KeyEvent a_event)
		{
			// pick the handler matching the view that received the key
			setKeyEventOwner(a_view);
			boolean isSuccess = false;
			switch (a_keyCode)
			{
				case KeyEvent.KEYCODE_DPAD_LEFT:
				{
					isSuccess = mKeyEventable.onKeyLeft();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				{
					isSuccess = mKeyEventable.onKeyRight();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_DOWN:
				{
					isSuccess = mKeyEventable.onKeyDown();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_UP:
				{
					isSuccess = mKeyEventable.onKeyUp();
					break;
				}
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
				{
					isSuccess = mKeyEventable.onKeyCode(a_keyCode);
					break;
				}
				case 132:
				{
					if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH )
						setActionBarFocus(false);

					break;
				}
				case LEGACY_KEY_CTRL:
				{
					if( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH )
						setActionBarFocus(false);

					break;
				}
			}
			return isSuccess;
		}

		// KeyListener
		private View.OnKeyListener onKeyListener = new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event)
			{
				boolean result = false;
				if( a_event.getAction() == KeyEvent.ACTION_DOWN )
				{
					result = onKeyDown(a_view, a_keyCode, a_event);
				}
				return result;
			}
		};

		private void setKeyEventOwner(View a_view)
		{
			int viewId = a_view.getId();
			if( viewId == CMR.id.btnSave )
			{
				mKeyEventable = new SaveKeyEvent();
			}
			else if( viewId == CMR.id.btnUndo )
			{
				mKeyEventable = new UndoKeyEvent();
			}
			else if( viewId == CMR.id.btnRedo )
			{
				mKeyEventable = new RedoKeyEvent();
			}
			else if( viewId == CMR.id.btnFind )
			{
				mKeyEventable = new FindKeyEvent();
			}
			else if( viewId == CMR.id.btnProperties )
			{
				mKeyEventable = new KeyEventable();
			}
			else if( viewId == CMR.id.btnMenu )
			{
				mKeyEventable = new KeyEventable();
			}
			else if( viewId == CMR.id.btnFindOption )
			{
				mKeyEventable = new FindOptionKeyEvent();
			}
			else if( viewId == CMR.id.edtFind )
			{
				mKeyEventable = new FindEditKeyEvent();
			}
			else if( viewId == CMR.id.btnFindNextFind )
			{
				mKeyEventable = new FindNextKeyEvent();
			}
			else if( viewId == CMR.id.btnReplaceOption )
			{
				mKeyEventable = new ReplaceOptionKeyEvent();
			}
			else if( viewId == CMR.id.edtReplaceFind )
			{
				mKeyEventable = new ReplaceFindEditKeyEvent();
			}
			else if( viewId == CMR.id.btnReplaceNextFind )
			{
				mKeyEventable = new ReplaceNextKeyEventable();
			}
			else if( viewId == CMR.id.btnReplace )
			{
				mKeyEventable = new ReplaceKeyEventable();
			}
			else if( viewId == CMR.id.edtReplace )
			{
				mKeyEventable = new ReplaceEditKeyEvent();
			}
			else if( viewId == CMR.id.btnReplaceAll )
			{
				mKeyEventable = new ReplaceAllKeyEventable();
			}
			else if( viewId == CMR.id.llMatchCase )
			{
				mKeyEventable = new MatchCaseKeyEvent();
			}
			else if( viewId == CMR.id.llMatchWholeWord )
			{
				mKeyEventable = new MatchWholeKeyEvent();
			}
		}

		// returning true consumes the key
		private class KeyEventable
		{
			protected boolean onKeyLeft() { return false;}

			protected boolean onKeyRight() { return false; }

			protected boolean onKeyDown() { return true; }

			protected boolean onKeyUp() { return true; }

			protected boolean onKeyCode(int a_keyCode) { return false; }
		}

		/**
		 * Moving right from save: the default move is used while undo is enabled, otherwise focus
		 * jumps past the disabled buttons to redo or to find.
		 */
		private class SaveKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				boolean handled = true;
				if( m_btnUndo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( m_btnRedo.isEnabled() )
					{
						m_btnRedo.requestFocus();
					}
					else
					{
						m_btnFind.requestFocus();
					}
				}
				return handled;
			}
		}

		/**
		 * Moving right from undo: default when redo is enabled, otherwise straight to find.
		 */
		private class UndoKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				boolean handled = true;
				if( m_btnRedo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					m_btnFind.requestFocus();
				}
				return handled;
			}
		}

		/**
		 * Moving left from redo: default when undo is enabled, otherwise to save if it exists and
		 * is enabled; the key is consumed either way.
		 */
		private class RedoKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyLeft()
			{
				boolean handled = true;
				if( m_btnUndo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( !CMModelDefine.B.USE_STANDARD_UI() )
					{
						if( m_btnSave.isEnabled() )
						{
							m_btnSave.requestFocus();
						}
					}

				}
				return handled;
			}
		}

		/**
		 * Moving left from find: default when redo is enabled, otherwise to undo if enabled.
		 */
		private class FindKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyLeft()
			{
				boolean handled = true;
				if( m_btnRedo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( m_btnUndo.isEnabled() )
					{
						m_btnUndo.requestFocus();
					}
				}
				return handled;
			}
		}

		/**
		 * Moving right from the find field: default when previous is enabled, otherwise to next if
		 * enabled.
		 */
		private class FindEditKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				boolean handled = true;
				if( m_btnFindPrevFind.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( m_btnFindNextFind.isEnabled() )
					{
						m_btnFindNextFind.requestFocus();
					}
				}
				return handled;
			}
		}

		/**
		 * Right is consumed on the next button so focus stays there.
		 */
		private class FindNextKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return true;
			}
		}

		/**
		 * Registers the popup's match rows for key handling and points the shared checkbox fields
		 * at this popup's boxes; the match handlers toggle whichever popup's boxes were captured
		 * last.
		 */
		private class FindOptionKeyEvent extends KeyEventable
		{
			public FindOptionKeyEvent()
			{
				View view = mFindOptionView.findViewById(CMR.id.llMatchCase);
				view.setOnKeyListener(onKeyListener);
				view = mFindOptionView.findViewById(CMR.id.llMatchWholeWord);
				view.setOnKeyListener(onKeyListener);
				mCbMatchCase = (CheckBox) mFindOptionView.findViewById(CMR.id.chkMatchCase);
				mCbMatchWhole = (CheckBox) mFindOptionView.findViewById(CMR.id.chkMatchWholeWord);
			}
		}

		/**
		 * Same registration for the replace popup; down is let through only while the replace
		 * button is enabled.
		 */
		private class ReplaceOptionKeyEvent extends KeyEventable
		{
			public ReplaceOptionKeyEvent()
			{
				View view = mReplaceOptionView.findViewById(CMR.id.llMatchCase);
				view.setOnKeyListener(onKeyListener);
				view = mReplaceOptionView.findViewById(CMR.id.llMatchWholeWord);
				view.setOnKeyListener(onKeyListener);
				mCbMatchCase = (CheckBox) mReplaceOptionView.findViewById(CMR.id.chkMatchCase);
				mCbMatchWhole = (CheckBox) mReplaceOptionView.findViewById(CMR.id.chkMatchWholeWord);
			}

			@Override
			protected boolean onKeyDown()
			{
				boolean handled = true;
				if( m_btnReplace.isEnabled() )
				{
					handled = false;
				}

				return handled;
			}
		}

		/**
		 * Right is consumed; down moves only while replace-all is enabled.
		 */
		private class ReplaceNextKeyEventable extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return true;
			}

			@Override
			protected boolean onKeyDown()
			{
				return !m_btnReplaceAll.isEnabled();
			}
		}

		/**
		 * Left is consumed, and up is let through to reach the fields above.
		 */
		private class ReplaceKeyEventable extends KeyEventable
		{
			@Override
			protected boolean onKeyLeft()
			{
				return true;
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}
		}

		private class ReplaceAllKeyEventable extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return true;
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}
		}

		/**
		 * Right moves only while the next button is disabled... no: right is consumed while next
		 * is disabled and let through while it is enabled; down always moves toward the replace
		 * row.
		 */
		private class ReplaceFindEditKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return !m_btnReplaceNextFind.isEnabled();
			}

			@Override
			protected boolean onKeyDown()
			{
				return false;
			}
		}

		/**
		 * Left and right are consumed when their target button (replace, replace-all) is disabled;
		 * up always moves.
		 */
		private class ReplaceEditKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyLeft()
			{
				return !m_btnReplace.isEnabled();
			}

			@Override
			protected boolean onKeyRight()
			{
				return !m_btnReplaceAll.isEnabled();
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}
		}

		/**
		 * Enter or center toggles match-case with a click sound; the field ends at the new state
		 * through the checkbox listener set by the option popup.
		 */
		private class MatchCaseKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyDown()
			{
				return false;
			}

			@Override
			protected boolean onKeyCode(int a_keyCode)
			{
				if( a_keyCode == KeyEvent.KEYCODE_ENTER || a_keyCode == KeyEvent.KEYCODE_DPAD_CENTER )
				{
					AudioManager mgr = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

					if( mCbMatchCase.isChecked() )
					{
						m_bFind_MachCase = mCbMatchCase.isChecked();
						mCbMatchCase.setChecked(false);
					}
					else
					{
						m_bFind_MachCase = mCbMatchCase.isChecked();
						mCbMatchCase.setChecked(true);
					}

					mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
				}
				return false;
			}
		}

		/**
		 * Same as MatchCaseKeyEvent for whole-word matching; up and down both move freely.
		 */
		private class MatchWholeKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyDown()
			{
				return false;
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}

			@Override
			protected boolean onKeyCode(int a_keyCode)
			{
				if( a_keyCode == KeyEvent.KEYCODE_ENTER || a_keyCode == KeyEvent.KEYCODE_DPAD_CENTER )
				{
					AudioManager mgr = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

					if( mCbMatchWhole.isChecked() )
					{
						m_bFind_MachWholeWord = mCbMatchWhole.isChecked();
						mCbMatchWhole.setChecked(false);
					}
					else
					{
						m_bFind_MachWholeWord = mCbMatchWhole.isChecked();
						mCbMatchWhole.setChecked(true);
					}

					mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
				}
				return false;
			}
		}
	}

	/**
	 * The constructor shows the dialog and raises the loading flag on the UI thread; the worker
	 * performs the undo or redo, then posts the view update (skipped when the position is -1),
	 * refreshes the button states and dismisses the dialog.
	 */
	private class UndoRedoProgress extends Thread
	{
		private int pos;
		private ProgressDialog pd = null;
		private boolean undo;

		UndoRedoProgress(boolean bUndo)
		{
			undo = bUndo;

			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);

			if( undo )
			{
				pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_undo));
			}
			else
			{
				pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_redo));
			}
			pd.show();

			m_EditText.setLoadingProgress(true);
		}

		public void run()
		{
			if( undo )
				pos = m_EditText.undo();
			else
				pos = m_EditText.redo();

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					if( pos != -1 )
						m_EditText.undoRedoViewProcess(pos);

					undoredoStateChange();

					pd.dismiss();

					m_EditText.setLoadingProgress(false);
				}
			});
		}
	}

}

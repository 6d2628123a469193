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

public class TextEditorActivity extends PLActivity implements View.OnClickListener, View.OnTouchListener,
                                                                SdCardListener,
                                                                TEConstant.Size,
                                                                TEConstant.Type,
                                                                TEConstant.StringReference,
                                                                TEConstant.Path,
                                                                TEConstant.Flag, EvBaseE.PopupDialogEventType {

    private class ScreenReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Screen on/off changes are received, but nothing is done with them.
            if (!intent.getAction().equals("android.intent.action.SCREEN_OFF")){
                intent.getAction().equals("android.intent.action.SCREEN_ON");
            }
        }
    }

    private static ArrayList<String> m_currentOpenPathList
                                = null;

    private Button                  btnReplaceMode;
    private View                    mFindOptionView;
    private View                    mReplaceOptionView;
    private EditCtrl                m_EditText;
    private Handler                 m_Qshandler;
    private Runnable                m_Qsrunnable;
    private TTSManager              m_TTSmanager;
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
    private int                     m_nFindBeginBlock;
    private int                     m_nFindBeginPos;
    private int                     m_nFindBlock;
    private int                     m_nFindCurrentPos;
    private int                     m_nFindFirstPos;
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
    private int                     m_printresult;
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
    private int                     m_DlgMsgId;
    private String                  m_strFilePath;
    private String                  m_strFile;
    private boolean                 m_bSaved;
    private int                     m_nShowMode;
    private boolean                 m_bFind_MachCase;
    private boolean                 m_bFind_MachWholeWord;
    private boolean                 m_bEdtReplaceFindText;
    private boolean                 m_bEdtReplaceText;
    private boolean                 m_bEdtFindText;
    private int                     m_nEncoding;
    private boolean                 m_bFindSuccess;
    private boolean                 m_bBeforeChange;
    private int                     m_saveBehavior;
    private int                     m_displayType;
    private ArrayList<String>       m_AvailableCharsetList;
    private DictionaryPanelMain     m_DictionaryPanel;
    private String                  m_strFind;
    private String                  mFindText;
    private int                     m_nReplaceCnt;
    private boolean                 m_bIsDropboxAccount;
    private int                     m_nLocaleType;
    private int                     m_nOrientation;
    private boolean                 m_bIsEncrypted;
    private Menu                    m_optionKeyMenu;
    private int                     m_sizequickthumbsize;
    private TextEditorActivity      mActivity;
    private String                  m_strAutoDetectedEncoding;
    protected String                m_strPrintPath;
    protected int                   m_nPrintQuality;
    private int                     m_nSWdp;
    private long                    mSdkInterfaceId;
    View.OnTouchListener            mFindTouchListener;
    Handler                         mHandler;
    private String                  mSelectedUserOptionMenu;
    PopupWindow.OnDismissListener   mDismissListener;

    private TextEditorKeyController mKeyContoller;
    private String                  m_strThumbnail;
    private String                  m_strEncryptedClipboard;
    private int                     m_ViewMode = 0;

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

    public void        setViewMode(int mode) {
        m_ViewMode = mode;
    }

    public int         getViewMode() {
        return m_ViewMode;
    }

    public boolean     isEncrypted()                            { return m_bIsEncrypted;                   }
    public void        setEncryptedClipboard(String _strText)   { m_strEncryptedClipboard = _strText;      }
    public String      getEncryptedClipboard()                  { return m_strEncryptedClipboard;          }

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
            // Phones cap the thumbnail height at 212 dp and pads at 424 dp, but never above the
            // edit control's current height.
            if ( MyApplication.getIsPad() == false )
                fHeight = Math.min(fEt_Height, Utils.dipToPixel(this, 212.0f));
            else
                fHeight = Math.min(fEt_Height, Utils.dipToPixel(this, 212.0f * 2));

            // Thumbnail width is derived from the height at a fixed ratio; a 212-pixel height
            // gives a width of about 145.
            float fWidth = fHeight * 0.6855346f;

            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                original = Bitmap.createBitmap(original, 0, 0, (int)(original.getWidth() * 0.6855346f), original.getWidth());
            }else{
                original = Bitmap.createBitmap(original, 0, 0, (int)(original.getHeight() * 0.6855346f), original.getHeight());
            }

            Bitmap bitmap = Bitmap.createScaledBitmap(original, (int)fWidth, (int)fHeight, true);

            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArray);
            byte[] b = byteArray.toByteArray();

            // The PNG bytes are stored under m_strThumbnail, so that field must be set before this
            // runs.
            thumbnailMgr.InsertFileInfoToDB(m_strThumbnail, b);
        }
        catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.cm_not_enough_memory), Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int[] getDisplaySize()
    {
        int[] displayInfo = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayInfo[0] = displayMetrics.widthPixels;
        displayInfo[1] = displayMetrics.heightPixels;
        return displayInfo;
    }

    private void setDisplayType()
    {
        int[] displayInfo = getDisplaySize();
        int max;
        if (displayInfo[0] > displayInfo[1])
            max = displayInfo[0];
        else
            max = displayInfo[1];

        // Whichever screen side is longer decides the layout class: above 800 pixels the large
        // quick-thumb size of 107 is used, otherwise 80.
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

    @Override
    public void finish()
    {
        CMLog.d(LOG_CAT, "Called finish");

        if ( m_currentOpenPathList != null )
        {
            // Removes this file's path from the shared open-path list so the same file can be
            // opened again; the same removal runs in onDestroy, and indexOf returning -1 makes a
            // second pass harmless.
            int index = m_currentOpenPathList.indexOf(m_strFilePath);
            if ( index != -1 )
                m_currentOpenPathList.remove(index);
        }

        super.finish();
    }

    protected void onDestroy()
    {
        if (m_EditText != null) {
            // Clears the system clipboard only if it still holds text copied from an encrypted
            // document, so that text does not outlive the editor.
            if (m_strEncryptedClipboard != null &&
                 m_EditText.isEqualToClipboard(m_strEncryptedClipboard)) {
                m_EditText.setClipboardText(null);
            }

            m_strEncryptedClipboard = null;
            // Text state and content are saved before receivers and engine resources are released
            // below.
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

        PrintManager.folderInitialize();

        if(CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH( this ) && m_DictionaryPanel != null)
        {
            m_DictionaryPanel.stopDictionaryService();
            CMModelDefine.Cylazo.initialize();
        }

        if( DeviceConfig.DeviceCloud.useDeviceSyncCloud() &&
            DeviceConfig.DeviceCloud.getDeviceCloudPath() != null &&
            m_strFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()) )
        {
            DeviceConfig.DeviceCloud.sendDeviceCloudOperation( this, "FILE_CLOSED", m_strFilePath, "" );
        }

        Utils.unbindDrawables(getWindow().getDecorView());

        // Engine and interface resources are released only when the activity is really finishing,
        // not on a configuration-change recreation.
        if(isFinishing()){
            if( InterfaceManager.getInstance().useOfficeResume() && mForeTimer != null){
                mForeTimer.cancel();
            }

            if( InterfaceManager.getInstance().isMemoryOpen() ) {
                EvInterface.getInterface().IReleaseMFileManager();
            }
            // The InterfaceManager instance is released only if its SDK interface id still matches
            // the one this activity recorded; otherwise another owner holds it and it is left
            // alone.
            if(checkSdkInterface()) {
                InterfaceManager.releaseInstance();
            }else{
                CMLog.d(LOG_CAT, "InterfaceManager not release! mSdkInterfaceId:"+mSdkInterfaceId+"  getSdkInterfaceId:"+InterfaceManager.getInstance().getSdkInterfaceId());
            }
        }

        // For the APK form the whole private files directory is wiped each time the activity is
        // destroyed.
        if( B2BConfig.getAppForm() == B2BConfig.APP.APK ) {
            FileUtils.deleteDirectory( this.getFilesDir(), true );
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the SDK interface id across recreation so that checkSdkInterface still compares
        // against the original owner.
        outState.putLong("bundle_key_Isdk_id", mSdkInterfaceId);
        super.onSaveInstanceState(outState);
    }

    // True while the InterfaceManager's SDK interface still belongs to this activity.
    private boolean checkSdkInterface(){
        // Compares the id recorded in onCreate or restored from the saved state with the current
        // one.
        long IId = InterfaceManager.getInstance().getSdkInterfaceId();
        if(mSdkInterfaceId == IId){
            return true;
        }else{
            return false;
        }
    }

    protected void onPause()
    {
        if (m_EditText != null)
        {
            if (m_strEncryptedClipboard != null &&
                    m_EditText.isEqualToClipboard(m_strEncryptedClipboard)) {
                m_EditText.setClipboardText(null);
            }
        }

        // In show mode 2 the search text is persisted so it can be restored later; commit writes
        // it synchronously before the activity pauses.
        if(getShowMode() == 2)
        {
            SharedPreferences pref = getSharedPreferences("findtext", 0);
            SharedPreferences.Editor edit = pref.edit();
            String findtext = m_edtFind.getText().toString();
            edit.putString("findtext", findtext);
            edit.commit();
        }

        if(m_menuPopup != null)
		{
            if(m_menuPopup.isShowing())
		        m_menuPopup.dismiss();
		    m_menuPopup = null;
		}

        if(m_EditText != null)
            m_EditText.setPaused(true);

        PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);

        // TTS is paused here only while the screen is on; with the screen off it is left for the
        // stop path to handle.
        if(powerManager.isScreenOn())
        {
            // m_TTSmanager is assumed to be created by initControls; a pause before that would
            // fail here.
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

    private TimerTask mForeTimer = null;
    private boolean mBackground =  false;
    private void checkForeground()
    {
        // Only one polling task is ever created; it is cancelled in onDestroy when finishing.
        if(mForeTimer == null) {
            mForeTimer = new TimerTask() {
                @Override
                public void run() {
                    ActivityManager acm = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // Polls the top task once a second, after a 500 ms delay, and fires pause and
                    // resume callbacks only on a change of state, so each transition is reported
                    // once.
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
            Timer timer = new Timer();
            timer.schedule(mForeTimer, 500, 1000);
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The current SDK interface id is taken as the owner id unless a saved state supplies the
        // one from before recreation.
        mSdkInterfaceId = InterfaceManager.getInstance().getSdkInterfaceId();

        if(savedInstanceState != null)
        {
            mSdkInterfaceId = savedInstanceState.getLong("bundle_key_Isdk_id");
            CMLog.d(LOG_CAT, "savedInstanceState not null! set mSdkInterfaceId:"+mSdkInterfaceId);
        }

        mActivity = this;
        MyApplication.setCurrentTextEditor(this);

        if(InterfaceManager.getInstance().useOfficeResume()){
            checkForeground();
        }

        // smallestScreenWidthDp needs API 13; older devices are always treated as phones. 600 dp
        // or more counts as a pad.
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

        m_nLocaleType = Utils.getCurrentLocaleType(getResources());
        m_nOrientation = getResources().getConfiguration().orientation;

        // Leftover text and print buffers from an earlier session are deleted before the layout
        // and file are loaded.
        bufferClear();

        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CMR.layout.te_textmain);

        // Order matters: display type and charsets are needed by the controls, the controls must
        // exist before listeners are attached, and the intent values are read into those controls.
        setDisplayType();
        loadAvailableCharsetList();
        initControls();
        setEventListener();
        setValueFromIntent();
        loadEditConfig();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        m_br = new ScreenReceiver();
        registerReceiver(m_br, filter);

        setNfcCallback();

        mKeyContoller	= new TextEditorKeyController();

        if(InterfaceManager.getInstance().useUserWaterMark()) {
            findViewById(CMR.id.userWaterMarkImageView).setVisibility(View.VISIBLE);
        }

        if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT) {
            if (!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
                setViewerMode(false);
            }
        }
    }

	@Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // The keyboard and changed flags are reset after creation so that the initial load does
        // not count as an edit.
        m_EditText.setShowSoftKeyBoard(false);
        m_EditText.setChanged(false);

        int[] displayInfo = getDisplaySize();
        // In landscape on phones the action bar is hidden unless the model forces it; pads and
        // portrait always show it.
        if(displayInfo[0] >= displayInfo[1] && !CMModelDefine.B.SHOW_LAND_ACTIONBAR())
        {
            if(MyApplication.getIsPad())
                m_llActionBar.setVisibility(View.VISIBLE);
            else
                m_llActionBar.setVisibility(View.GONE);
        }
        else
            m_llActionBar.setVisibility(View.VISIBLE);

        // Encoding preference 23 is read with -1 meaning no stored value.
        m_nEncoding = RuntimeConfig.getInstance().getIntPreference(this, 23, -1);
    }

}

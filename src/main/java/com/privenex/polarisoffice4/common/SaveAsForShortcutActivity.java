/*
 * Shows a "save as" screen for the document open in the current viewer and asks the document
 * engine to write it to a new file. onCreate reads the intent extras to get the extension icon and
 * label, the packed mode/type value and the current file path, then fills the name field and the
 * folder button. As the user types, a text watcher enables or disables the title-bar save button.
 * Pressing save registers this activity as the engine's editor listener and calls ISaveDocument,
 * and the engine reports back through OnSaveDoc. The SD-card receiver and the close receiver are
 * registered in onCreate and removed in onDestroy, and either can end the screen early.
 */
package com.privenex.polarisoffice4.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.database.recent.RecentFileManager;
import com.privenex.filemanager.define.FMDefine;
import com.privenex.filemanager.file.FileInputFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.FileError;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.dialog.FileSelectActivity;
import com.privenex.porting.file.PLFile;

public class SaveAsForShortcutActivity extends BaseActivity
        implements EvBaseE.EV_ACTIONBAR_EVENT, E.EV_DOCEXTENSION_TYPE, EvListener.EditorListener, E.EV_ERROR_CODE
{
    private FileInputFilter m_oInputFilter = null;

    private SdCardEvent m_oSDReceiver = null;

    /**
     * Holds the target folder (path), the base name without extension (name) and the extension
     * (ext); checkFile, the save action and the folder picker all build their paths from it.
     */
    protected FileListItem m_oItem = new FileListItem();
    /**
     * Path handed to the folder picker and checked when the SD card is unmounted; in mode 1 it is
     * the item's absolute path, in mode 0 only its folder.
     */
    protected String m_strOriginFile;

    private int m_nLocaleCode;
    private int m_nOrientation = Configuration.ORIENTATION_UNDEFINED;

    /** 현재 보고있는 뷰어 */
    EvBaseViewerActivity m_oViewer = null;
    EvInterface m_oCoreInterface = null;

    private ProgressDialog m_oProgressDialog = null;
    /** Close를 Action을 받기위한 BroadCastReceiver */
    private IntentFilter m_oCloseFilter = null;
    private CloseActionReceiver m_oCloseReceiver = null;
    private AlertTextWatcher m_oTextWatcher = null;
    private AlertDialog m_oDialog;
    private TextView mExtentionType = null;
    private ImageView mEditIcon = null;
    protected EditText m_etFileName = null;

    /**
     * Upper 16 bits of the "key_content_mode" extra; only 0 and 1 are accepted.
     */
    private int m_nMode;
    /**
     * Lower 16 bits of the same extra, passed to FileUtils.getFileExtension to pick the extension
     * to save with.
     */
    private int m_nType;
    /**
     * Full path of the file being saved, kept so OnSaveDoc can send it to the media scanner and
     * the recent-files database after success.
     */
    private String m_strOpenFilePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(CMR.layout.fm_saveas_dialog);

        // actionBar
        mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout , 1
                , 86);
        mActionTitleBar.setTitle(CMR.string.dm_save_as);
        mActionTitleBar.setButtonText(CMR.string.dm_save);
        mActionTitleBar.show();

        m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
        m_nOrientation = getResources().getConfiguration().orientation;
        Utils.setScreenMode(getWindow(), m_nOrientation);
        m_oItem.type = 1;

        // The save runs on the document in the viewer that is open now, so without a viewer there
        // is nothing to save.
        m_oViewer = MyApplication.getCurrentViewer();
        if(m_oViewer == null) {
            setResult(RESULT_CANCELED);
            finish();
        }

        Intent i = getIntent();
        if(i == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        m_oCoreInterface = EvInterface.getInterface();
        // 확장자 이름, 아이콘 셋팅
        int nFileType = 0;
        if(i != null) {
            nFileType = i.getIntExtra("key_filename",0);
        }
        mExtentionType = (TextView)findViewById(CMR.id.saveas_editformat);
        mEditIcon = (ImageView)findViewById(CMR.id.saveas_editicon);
        // Sets the extension label and icon from the "key_filename" extra; any value not listed
        // here leaves the layout's defaults.
        switch(nFileType)
        {
            case 2:
                mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_doc));
                mEditIcon.setImageResource(CMR.drawable.ico_file_doc);
                break;
            case 5:
                mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_xls));
                mEditIcon.setImageResource(CMR.drawable.ico_file_xls);
                break;
            case 1:
                mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_ppt));
                mEditIcon.setImageResource(CMR.drawable.ico_file_ppt);
                break;
            case 18:
                mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_docx));
                mEditIcon.setImageResource(CMR.drawable.ico_file_docx);
                break;
            case 20:
                mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_xlsx));
                mEditIcon.setImageResource(CMR.drawable.ico_file_xlsx);
                break;
            case 19:
                mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_pptx));
                mEditIcon.setImageResource(CMR.drawable.ico_file_pptx);
                break;
            case 12:
                mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_txt));
                mEditIcon.setImageResource(CMR.drawable.ico_file_txt);
                break;
        }
        // path
        int nOption = 0;
        if(i != null){
            nOption = i.getIntExtra("key_content_mode",0);
        }
        // Splits one packed int into mode and type, e.g. 0x10012 (65554) gives mode 1 and type 18
        // (0x12).
        m_nMode = nOption / 0x10000;
        m_nType = nOption % 0x10000;

        String curFile = "";
        if(i != null) {
            curFile = i.getStringExtra("key_current_file");
        }
        // Splits the full path at the last '/', e.g. "/sdcard/docs/report.docx" gives folder
        // "/sdcard/docs" and file "report.docx"; a path with no '/' falls back to the default root
        // folder.
        int nIndex = curFile.lastIndexOf('/');
        if(nIndex >= 0) {
            m_oItem.path = curFile.substring(0, nIndex);
            curFile = curFile.substring(nIndex + 1);
            // Caps the file part at FMDefine.MAX_FILENAME_LENGTH characters before the extension
            // is removed, so a long name is cut from the end.
            if(curFile.length() > FMDefine.MAX_FILENAME_LENGTH) {
                curFile = curFile.substring(0, FMDefine.MAX_FILENAME_LENGTH);
            }
            // Folders under an app's data directory or the hidden ".polarisOffice" folder are
            // replaced by the default root folder, so the dialog does not offer them as a place to
            // save.
            if( m_oItem.path.contains("data/com.") || m_oItem.path.contains("/mnt/sdcard/.polarisOffice/") ) {
                m_oItem.path = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;
            }
        } else {
            m_oItem.path = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;
        }

        // Removes only the last extension, e.g. "a.b.docx" becomes "a.b"; a name with no '.' is
        // kept whole.
        nIndex = curFile.lastIndexOf('.');
        if(nIndex >=0) {
            m_oItem.name = curFile.substring(0, nIndex);// 확장자 부분 제거한 이름
        } else {
            m_oItem.name = curFile;
        }

        // A null extension means the type is not supported, so the screen closes with
        // RESULT_CANCELED.
        m_oItem.ext = FileUtils.getFileExtension(m_nType, false);
        if(m_oItem.ext == null)
        {
            setResult(RESULT_CANCELED);
            finish();
        }
        else {
            if (m_nMode == 1) {
                m_strOriginFile = m_oItem.getAbsolutePath();
            } else if (m_nMode == 0) {
                m_strOriginFile = m_oItem.getPath();
            } else {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            // "key_save_menu" only changes the title: 0 gives "save as", 1 gives "save", and other
            // values keep the title set above.
            int saveMenu = i.getIntExtra("key_save_menu", 0);
            if(saveMenu == 0) {
                mActionTitleBar.setTitle(CMR.string.dm_save_as);
            } else if(saveMenu == 1){
                mActionTitleBar.setTitle(CMR.string.cm_btn_save);
            }
            mActionTitleBar.show();

            /** Broadcast Receiver 등록 */
            m_oSDReceiver = new SdCardEvent();
            m_oSDReceiver.setSdListener(this);
            registerReceiver(m_oSDReceiver, getSdcardIntentFilter());

            m_oCloseReceiver = new CloseActionReceiver();
            m_oCloseFilter = new IntentFilter();
            m_oCloseFilter.addAction("com.privenex.polarisoffice.entbiz.CLOSE");
            registerReceiver(m_oCloseReceiver, m_oCloseFilter);

            m_etFileName = (EditText)findViewById(CMR.id.saveas_editname);
            m_etFileName.setText(m_oItem.name);
            m_etFileName.setHighlightColor(getResources().getColor(CMR.color.cm_edit_text_highlight));
            // Selects the whole prefilled name so typing replaces it at once.
            m_etFileName.setSelection(0,m_oItem.name.length());

            m_oInputFilter = new FileInputFilter(this);
            m_etFileName.setFilters(m_oInputFilter.getFilters());

            Button btnFolder = (Button)findViewById(CMR.id.saveas_folder);
            btnFolder.setText(m_oItem.path);
            btnFolder.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Intent folderSelect = new Intent(SaveAsForShortcutActivity.this, FileSelectActivity.class);
                    folderSelect.putExtra("key_current_file", m_strOriginFile);
                    folderSelect.putExtra("key_current_folder", m_oItem.getPath());
                    folderSelect.putExtra("key_interanl_mode", 13);
                    // Request code 1 opens the folder picker in internal mode 13; the chosen
                    // folder comes back through onActivityResult.
                    startActivityForResult(folderSelect, 1);
                }
            });
            AlertTextWatcher m_oTextWatcher = new AlertTextWatcher(mActionTitleBar.getButton());
            m_etFileName.addTextChangedListener(m_oTextWatcher);

            // Runs the existing-file check once for the prefilled name before the user types
            // anything.
            checkFile(m_etFileName.getText().toString());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Starts the save when the title-bar button is pressed, but only if no file with the trimmed
     * name already exists in the chosen folder; otherwise it shows error message -3.
     */
    public void actionTitleBarButtonClick() {
        EditText et = (EditText)findViewById(CMR.id.saveas_editname);
        if(checkFile(et.getText().toString().trim())) {
            et.removeTextChangedListener(m_oTextWatcher);
            // Builds the target as folder + "/" + trimmed name + "." + extension, e.g.
            // "/sdcard/docs" + "report" + "docx" gives "/sdcard/docs/report.docx".
            String filepath = m_oItem.getPath() + "/" + et.getText().toString().trim() + "." + m_oItem.ext;
            m_strOpenFilePath = filepath;
            showSavingProgress();
            // The listener must be set before ISaveDocument so the engine's OnSaveDoc result is
            // delivered to this activity.
            m_oCoreInterface.ISetListener(null, this, null, null, null, null, null);
            m_oCoreInterface.ISaveDocument(filepath);
        } else {
            onToastMessage(-3);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Closes the soft keyboard using the token of the focused view's window before the screen
        // leaves the foreground.
        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Both receivers stay null when onCreate ends before registering them, so only the ones
        // that were registered are removed.
        if(m_oSDReceiver != null) {
            unregisterReceiver(m_oSDReceiver);
        }
        if(m_oCloseReceiver != null) {
            unregisterReceiver(m_oCloseReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK is treated as a folder choice; the request code is not checked.
        if(resultCode == RESULT_OK)
        {
            Button btnFolder = (Button)findViewById(CMR.id.saveas_folder);
            btnFolder.setText(data.getStringExtra("key_new_folder"));
            // The button text becomes the new save folder, so the label and m_oItem.path always
            // match.
            m_oItem.path = (String)btnFolder.getText();

            EditText et = (EditText)findViewById(CMR.id.saveas_editname);
            checkFile(et.getText().toString());
        }
    }

    /**
     * Returns true when no file exists yet at folder/newName.ext and false when one does; a false
     * result blocks saving and shows the "already exists" message.
     */
    private boolean checkFile(String newName)
    {
        PLFile file = new PLFile(m_oItem.getPath()+"/"+newName+"."+m_oItem.ext);
        boolean result = true;

        if(file.exists())
        {
            result = false;
        }
        return result;
    }

    private Toast m_ToastMsg = null;
    /**
     * Reuses one Toast so that quick repeated messages replace its text instead of queuing new
     * toasts; the text comes from FileError for the given code.
     */
    public void onToastMessage(int err) {
        String errMsg = FileError.getErrorMessage(this, err);
        if(m_ToastMsg == null) {
            m_ToastMsg = Toast.makeText(this, errMsg, Toast.LENGTH_SHORT);
        } else {
            m_ToastMsg.setText(errMsg);
        }
        m_ToastMsg.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        m_ToastMsg.show();
    }

    @Override
    public void OnEditOrViewMode(int bEditMode, int em) {

    }

    @Override
    public void OnHidAction(int EEV_HID_ACTION) {

    }

    @Override
    public void OnInsertTableMode() {

    }

    @Override
    public void OnIMEInsertMode() {

    }

    @Override
    public void OnUndoOrRedo(boolean b, int i, int i2, int i3) {

    }

    @Override
    public void onConfigurationChanged(Configuration _newConfig) {
        // Reapplies the screen mode only when the orientation changes, and reloads the title and
        // labels only when the locale changes.
        int nlocale = Utils.getLocaleType(_newConfig.locale);
        if(m_nOrientation != _newConfig.orientation) {
            m_nOrientation = _newConfig.orientation;
            Utils.setScreenMode(getWindow(), m_nOrientation);
        }
        if(m_nLocaleCode != nlocale) {
            m_nLocaleCode = nlocale;
            setTitle(CMR.string.fm_saveas_title);
            TextView tv;
            tv = (TextView)findViewById(CMR.id.saveas_filename);
            tv.setText(CMR.string.cm_hint_filename);

            tv = (TextView)findViewById(CMR.id.saveas_location);
            tv.setText(CMR.string.fm_saveas_location);
        }

        super.onConfigurationChanged( _newConfig );
    }

    /**
     * The button passed to the constructor is not kept; the watcher uses mActionTitleBar directly.
     */
    private class AlertTextWatcher implements TextWatcher
    {
        public AlertTextWatcher(Button button) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Checks the name on each edit: blank text disables save, a leading '.' shows message -9
         * and disables save, an existing file shows message -3 and leaves the button as it was,
         * and anything else enables save.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = s.toString();
            int nLen = value.trim().length();

            // Puts the text color back to black on every edit.
            m_etFileName.setTextColor(Color.BLACK);

            if(nLen == 0) {
                mActionTitleBar.setButtonEnabled(false);
            } else if(value.charAt(0) == '.') {
                onToastMessage(-9);
                mActionTitleBar.setButtonEnabled(false);
            } else if(checkFile(value) == false) {
                onToastMessage(-3);
            } else {
                mActionTitleBar.setButtonEnabled(true);
            }
        }
    }

    @Override
    public IntentFilter getSdcardIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);  // SD 장착해제
        intentFilter.addDataScheme("file");
        return intentFilter;
    }

    @Override
    public void isSdCardAction(String nowAction) {
        // If the source is gone after unmounting, the screen closes; if only the chosen folder is
        // gone, the target falls back to the external storage root and the button shows it.
        if(nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            PLFile file = new PLFile(m_strOriginFile);
            if(file.exists() == false) {
                finish();
            } else {
                file = new PLFile(m_oItem.getPath());
                if(file.exists() == false) {
                    m_oItem.path = Environment.getExternalStorageDirectory().toString();
                    Button btnFolder = (Button)findViewById(CMR.id.saveas_folder);
                    btnFolder.setText(m_oItem.path);
                }
            }
        }
    }

    /**
     * Closes this screen when the "com.privenex.polarisoffice.entbiz.CLOSE" action is broadcast.
     */
    public class CloseActionReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action != null && action.equals("com.privenex.polarisoffice.entbiz.CLOSE")) {
                SaveAsForShortcutActivity.this.finish();
            }
        }
    }

    /**
     * Shows a spinner while the engine saves; a touch outside does not dismiss it, but cancelling
     * it, e.g. with Back, closes the screen.
     */
    private void showSavingProgress() {
        m_oProgressDialog = new ProgressDialog(this);
        m_oProgressDialog.setCanceledOnTouchOutside(false);
        m_oProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                dialog.dismiss();
                SaveAsForShortcutActivity.this.finish();
            }
        });

        m_oProgressDialog.setIndeterminate(true);
        m_oProgressDialog.setMessage(getString(CMR.string.dm_progress_loading));
        m_oProgressDialog.show();
    }

    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param) {

    }

    @Override
    public void OnNewDoc(int ret) {
    }

    /**
     * Handles the engine's save result: each listed error code opens an error dialog, 1 means
     * success, and any other value changes nothing, so the progress dialog stays open.
     */
    @Override
    public void OnSaveDoc(int ret) {
        /** ret는 EV_ERROR_CODE에 있습니다. 참조해주세요. */
        switch (ret)
        {
            case 32:
            case 48:
            case -16:
            case -17:
            case -18:
            case -19:
            case -1:
            case 0:
            // 파일 저장 중 오류 발생
            {
                // The progress dialog is dismissed and set to null so a later result does not try
                // to dismiss it again.
                if (m_oProgressDialog != null && m_oProgressDialog.isShowing() == true)
                {
                    m_oProgressDialog.dismiss();
                    m_oProgressDialog = null;
                }

                // The error dialog is built only once and shown again on later errors; it cannot
                // be cancelled, so the user must choose a button.
                if (m_oDialog == null)
                {
                    m_oDialog = new AlertDialog.Builder(this)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(getString(CMR.string.cm_msg_saved_error) + getString(CMR.string.cm_msg_error_continue_anyway))
                    .setNegativeButton(getResources().getString(CMR.string.cm_btn_cancel), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.dismiss();
                            // Cancel finishes with RESULT_CANCELED, while the Close button below
                            // finishes with RESULT_OK even though the save failed.
                            SaveAsForShortcutActivity.this.setResult(RESULT_CANCELED);
                            SaveAsForShortcutActivity.this.finish();
                        }
                    })
                    .setPositiveButton(getResources().getString(CMR.string.dm_close), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.dismiss();
                            SaveAsForShortcutActivity.this.setResult(RESULT_OK);
                            SaveAsForShortcutActivity.this.finish();
                        }
                    })
                    .create();

                    m_oDialog.setCancelable(false);
                }
                m_oDialog.show();

            }
            break;

            case 1: // 파일 저장 성공
            {

                if (m_oProgressDialog != null && m_oProgressDialog.isShowing() == true)
                {
                    m_oProgressDialog.dismiss();
                    m_oProgressDialog = null;
                }

                if (m_ToastMsg == null) {
                    m_ToastMsg = Toast.makeText(this, CMR.string.cm_msg_saved_successfully, Toast.LENGTH_SHORT);
                } else {
                    m_ToastMsg.setText(CMR.string.cm_msg_saved_successfully);
                    // A toast that is still showing is cancelled first so the success message
                    // appears again right away.
                    if (m_ToastMsg.getView().isShown()) {
                        m_ToastMsg.cancel();
                    }
                }
                m_ToastMsg.show();
                // Sends a media-scan broadcast for the new file path on API level 11 and up so
                // other apps can see the file.
                if(android.os.Build.VERSION.SDK_INT >= 11)
                {
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + m_strOpenFilePath)));
                }

                // Records the saved path in the recent-files database.
                if(m_strOpenFilePath != null)
                {
                    RecentFileManager rm = RecentFileManager.getInstance();
                    rm.InsertFileInfoToDB(this, m_strOpenFilePath);
                }
                setResult(RESULT_OK);
                finish();
            }
            break;
        }// end switch
    }

    @Override
    public void onLocaleChange(int nLocale) {

    }
    @Override
    public void OnBookMarkEditorMode() {

    }
    @Override
    public void OnCoreNotify(int nNotifyCode) {

    }
}

/*
 * Runs a dialog-styled screen where the user picks a file name and a folder for saving a document,
 * then hands the chosen path back to the caller. onCreate decodes the caller's intent extras into
 * m_oItem (folder, base name, extension) and m_strOriginFile, fills the name box and folder
 * button, and registers SD-card and close broadcast receivers that onDestroy later releases. While
 * the user types, AlertTextWatcher enables or disables the confirm button with help from
 * checkFile, and the folder button round-trips through FileSelectActivity to replace m_oItem.path.
 * Confirming builds "folder/name.ext", and returnResult sends it back as "key_new_file" with
 * RESULT_OK before a short delayed finish.
 */
package com.privenex.polarisoffice4.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.define.FMDefine;
import com.privenex.filemanager.file.FileInputFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.filemanager.porting.FileError;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.dialog.FileSelectActivity;
import com.privenex.porting.PLProject;
import com.privenex.porting.file.PLFile;

import java.io.File;

/**
 * All state lives in instance fields, and m_oItem is shared by onCreate, the watcher, checkFile,
 * the folder picker and the SD-card handler, so any change to m_oItem.path also moves the next
 * existence check and the returned path.
 */
public class SaveAsActivity extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT, E.EV_DOCEXTENSION_TYPE {

    private int m_nLocaleCode;
    /**
     * Upper half of the "key_content_mode" extra; only 0 and 1 are accepted, and any other value
     * cancels the screen in onCreate.
     */
    private int m_nMode;
    /**
     * Lower half of "key_content_mode"; passed to FileUtils.getFileExtension to get the extension,
     * and a null extension cancels the screen.
     */
    private int m_nType;

    /**
     * Source document path taken from m_oItem right after onCreate parses the intent; it is sent
     * to the folder picker and tested in isSdCardAction to decide whether to close.
     */
    protected String m_strOriginFile;

    private FileInputFilter m_oInputFilter = null;
    private SdCardEvent m_oSDReceiver = null;
    /**
     * Save target: path is the folder, name the base name shown in the edit box, and ext the
     * extension appended after a dot whenever a full path is built.
     */
    protected FileListItem m_oItem = new FileListItem();

    private int m_nOrientation = Configuration.ORIENTATION_UNDEFINED;
    private int m_nOrgOrientation = Configuration.ORIENTATION_UNDEFINED;

    private IntentFilter m_oCloseFilter = null;
    private CloseActionReceiver m_oCloseReceiver = null;
    private AlertTextWatcher m_oTextWatcher = null;
    
    private TextView mExtentionType = null;
    private ImageView mEditIcon = null;
    private LinearLayout mBottomColor = null;
    private boolean mCheckEditBoxFocus = false;
    protected EditText m_etFileName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CMR.layout.fm_saveas_dialog);

        // 액션바 삭제
        LinearLayout layout_actionbar = (LinearLayout) findViewById(CMR.id.actiontitlebar_layout);
        layout_actionbar.setVisibility(View.GONE);

        m_nLocaleCode = Utils.getCurrentLocaleType(getResources());

        // 화면 모드 설정
        m_nOrientation = getResources().getConfiguration().orientation;
        m_nOrgOrientation = m_nOrientation;
        Utils.setScreenMode(getWindow(),  m_nOrientation);

        setLayout();

        m_oItem.type = 1;

        // io intent setting start
        final Intent intent = getIntent();

        // file name
        final int nType = intent.getIntExtra( "key_filename", 0 );
        
        mExtentionType = (TextView) findViewById(CMR.id.saveas_editformat);
        mEditIcon = (ImageView) findViewById(CMR.id.saveas_editicon);
        mBottomColor = (LinearLayout)findViewById(CMR.id.action_titlebar_bottom_color);
        // Chooses the extension label and icon from the "key_filename" code; codes not listed
        // leave the layout's own label and icon unchanged.
        switch( nType )
        {
        case 2:        // doc    
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_doc));
            mEditIcon.setImageResource(CMR.drawable.ico_file_doc);
            break;
        case 18:    // docx
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_docx));
            mEditIcon.setImageResource(CMR.drawable.ico_file_docx);
            break;
        case 5:        // xls
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_xls));
            mEditIcon.setImageResource(CMR.drawable.ico_file_xls);
            break;
        case 20:    // xlsx
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_xlsx));
            mEditIcon.setImageResource(CMR.drawable.ico_file_xlsx);
            break;
        case 1:        // ppt
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_ppt));
            mEditIcon.setImageResource(CMR.drawable.ico_file_ppt);
            break;
        case 19:    // pptx
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_pptx));
            mEditIcon.setImageResource(CMR.drawable.ico_file_pptx);
            break;
        case 12:        // txt
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_txt));
            mEditIcon.setImageResource(CMR.drawable.ico_file_txt);
            break;
        case 6:        // pdf
            mExtentionType.setText("."+getResources().getString(CMR.string.dm_type_pdf));
            mEditIcon.setImageResource(CMR.drawable.ico_file_pdf);
            break;
        }

        // dialog content type: mode in the upper 16 bits, document type in the lower 16 bits
        final int nOption = intent.getIntExtra( "key_content_mode", 0 );
        // Example: 0x10012 (65554) gives m_nMode 1 and m_nType 18; a missing extra gives 0 and 0.
        m_nMode = nOption / 0x10000;
        m_nType = nOption % 0x10000;

        // file path
        String curFile = intent.getStringExtra( "key_current_file" );

        // Splits off the folder at the last slash, e.g. "/sdcard/Docs/report.docx" gives path
        // "/sdcard/Docs" and name "report.docx"; the length cap is applied to the name with its
        // extension, and only in this branch.
        int i = curFile.lastIndexOf( '/' );
        if( i >= 0 )
        {
            m_oItem.path = curFile.substring( 0, i );
            curFile = curFile.substring( i + 1 );

            if( curFile.length() > FMDefine.MAX_FILENAME_LENGTH )
                curFile = curFile.substring( 0, FMDefine.MAX_FILENAME_LENGTH );
        }
        else
        {
            // A bare name with no slash falls back to the B2B root folder and is not
            // length-capped.
            m_oItem.path = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;
        }

        // Strips only the last extension, so "a.b.c" becomes "a.b"; a name whose only dot comes
        // first, like ".docx", leaves an empty base name.
        i = curFile.lastIndexOf( '.' );
        if( i >= 0 )
            m_oItem.name = curFile.substring( 0,i );
        else
            m_oItem.name = curFile;

        m_oItem.ext = FileUtils.getFileExtension(m_nType, false);

        // With no extension the caller gets RESULT_CANCELED; the receivers and the edit box are
        // never set up on this path, which is why onDestroy checks the receivers for null.
        if( m_oItem.ext == null )
        {
            setResult( RESULT_CANCELED );
            finish();
        }
        else
        {
            // Mode 1 takes m_oItem's absolute path and mode 0 its plain path as the origin; any
            // other mode cancels and returns before anything is registered.
            switch(m_nMode)
            {
            case 1:
                m_strOriginFile = m_oItem.getAbsolutePath();
                break;
            case 0:
                m_strOriginFile = m_oItem.getPath();
                break;
            default:
                setResult( RESULT_CANCELED );
                finish();
                return;
            }
            // dialog title string    
            final int nSave = intent.getIntExtra( "key_save_menu", 0 );
            // Values other than 0 and 1 keep whatever title the activity already had.
            if( nSave == 0 )
                setTitle( CMR.string.dm_save_as );
            else if( nSave == 1 )
                setTitle( CMR.string.cm_btn_save );

            m_oSDReceiver = new SdCardEvent();
            m_oSDReceiver.setSdListener( this );
            registerReceiver( m_oSDReceiver, getSdcardIntentFilter() );

            m_oCloseReceiver = new CloseActionReceiver();
            m_oCloseFilter = new IntentFilter();
            m_oCloseFilter.addAction("com.privenex.polarisoffice.entbiz.CLOSE");            
            registerReceiver(m_oCloseReceiver, m_oCloseFilter);

            m_etFileName = (EditText) findViewById( CMR.id.saveas_editname );
            m_etFileName.setText( m_oItem.name );
            m_etFileName.setHighlightColor(getResources().getColor(CMR.color.cm_edit_text_highlight));

            // Selects the whole base name so the first keystroke replaces it.
            m_etFileName.setSelection( 0, m_oItem.name.length() );
            
            m_oInputFilter = new FileInputFilter( this );
            // The filters from FileInputFilter limit what can be typed into the name.
            m_etFileName.setFilters( m_oInputFilter.getFilters() );
            
            final Button btnFolder = (Button) findViewById(CMR.id.saveas_folder);
            final Button btnConfirm = ( Button )findViewById( CMR.id.btn_confirm );
            final Button btnCancel = ( Button )findViewById( CMR.id.btn_cancel );

            btnConfirm.setOnClickListener( mActionBarButtonListener );
            btnCancel.setOnClickListener( mDialogCloseListener );

            btnFolder.setText( m_oItem.path );
            
            // When the device cloud is enabled and has a path, that folder replaces the one parsed
            // from the intent, and the button is relabeled to match.
            if( DeviceConfig.DeviceCloud.useDeviceSyncCloud() == true &&
                DeviceConfig.DeviceCloud.getDeviceCloudPath() != null )
            {
                m_oItem.path = DeviceConfig.DeviceCloud.getDeviceCloudPath();
                
                btnFolder.setText( m_oItem.path);
            }
            
            btnFolder.setOnClickListener( new View.OnClickListener()
            {

                @Override
                public void onClick( View v )
                {
                    // Request code 1 is sent, but onActivityResult acts on any RESULT_OK without
                    // looking at the request code.
                    Intent intent = new Intent( SaveAsActivity.this, FileSelectActivity.class );
                    intent.putExtra( "key_current_file", m_strOriginFile );
                    intent.putExtra( "key_current_folder", m_oItem.getPath() );
                    intent.putExtra( "key_interanl_mode", 13 );
                    startActivityForResult( intent, 1 );
                }
            } );

            // For this company the folder cannot be changed: the button and its label are hidden
            // but keep their space, and confirm goes through the overwrite-prompt branch of
            // mActionBarButtonListener.
            if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT ) {
                btnFolder.setVisibility( View.INVISIBLE );
                findViewById(CMR.id.saveas_location).setVisibility(View.INVISIBLE);
            }

            AlertTextWatcher m_oTextWatcher = new AlertTextWatcher( btnConfirm );
            m_etFileName.addTextChangedListener( m_oTextWatcher );

            checkFile( m_etFileName.getText().toString() );

            // Both branches force the keyboard visible on open; API 11 and later keep the window
            // from resizing or panning, while older versions pan it.
            if( Build.VERSION.SDK_INT >= 11 ) {
                getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
                                              WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );                
            } else {                
                getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                                              WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );                                
            }
        }
    }

    /**
     * On screens wider than 320dp the window is square at the preference dialog width; on narrower
     * ones the width shrinks to the small color picker width while the height stays the same.
     */
    private void setLayout() {

        if(Utils.getWidthDip(this) > 320) {
            getWindow().setLayout( getResources().getDimensionPixelSize(  CMR.dimen.common_preference_dialog_width ),
                    getResources().getDimensionPixelSize(  CMR.dimen.common_preference_dialog_width ) );
        } else {
            getWindow().setLayout( getResources().getDimensionPixelSize(  CMR.dimen.colorpicker_small_dialog_width ),
                    getResources().getDimensionPixelSize(  CMR.dimen.common_preference_dialog_width ) );
        }
    }

    /**
     * Used for every company except the one handled specially in mActionBarButtonListener. It
     * refuses to overwrite: it shows error -3 when the trimmed name already exists, and otherwise
     * returns folder/name.ext, e.g. "/sdcard/Docs/report.docx".
     */
    public void actionTitleBarButtonClick() {

        EditText et = (EditText) findViewById( CMR.id.saveas_editname );
        if( checkFile(et.getText().toString().trim()) ) {
            // The name is trimmed here, the same way as the text that checkFile checked.
            String filepath = m_oItem.getPath() + "/" + et.getText().toString().trim() + "." + m_oItem.ext;
            returnResult(filepath);
        } else {
            onToastMessage( -3 );
        }
    }

    /**
     * In the special-company branch the untrimmed text is used, and overwriting is allowed after a
     * confirmation dialog. Existence is asked of the SDK save interface when the document is open
     * from memory, and of the file system otherwise. If the SDK interface is absent, bExist stays
     * false and the path is returned at once.
     */
    View.OnClickListener mActionBarButtonListener = new View.OnClickListener() {

        public void onClick(View view) {
            
            if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT )
            {
                final String filePath = m_oItem.getPath() + "/" + m_etFileName.getText().toString() + "." + m_oItem.ext;

                boolean bExist = false;
                if( true == InterfaceManager.getInstance().isMemoryOpen() )
                {
                    if( InterfaceManager.getInstance().getSdkInterface().mISaveFile != null )
                        bExist = InterfaceManager.getInstance().getSdkInterface().mISaveFile.isFileExist(filePath);
                }
                else
                    bExist = (new File( filePath )).exists();
                
                if( bExist == true )
                {
                    B2BUtil.showOverwriteDlg(SaveAsActivity.this, filePath, new Runnable() {
                        
                        @Override
                        public void run()
                        {
                            returnResult(filePath);                    
                        }
                    } );
                }
                else
                    returnResult(filePath);
            }
            else
                actionTitleBarButtonClick();
        }
    };
    
    /**
     * The result is set before the delayed finish, so the caller receives "key_new_file" when the
     * activity closes 50 ms later; the Handler posts to the calling thread's looper, which is the
     * UI thread for click callbacks.
     */
    private void returnResult(String f) {

        m_etFileName.removeTextChangedListener( m_oTextWatcher );

        final Intent intent = new Intent();
        intent.putExtra( "key_new_file", f );
        setResult( RESULT_OK, intent );

        EvUtil.hideIme( this, m_etFileName.getWindowToken() );

        // delay 후에 종료시킴.
        ( new Handler() ).postDelayed( new Runnable() {

            public void run() {
                finish();
            }
        }, 50 );
    }

    /**
     * Cancel only finishes, so the caller sees the default RESULT_CANCELED.
     */
    View.OnClickListener mDialogCloseListener = new View.OnClickListener() {

        public void onClick(View view) {
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The edit box is null when onCreate cancelled early, so nothing is focused then; the
        // keyboard is shown only if focus was actually taken.
        if( m_etFileName != null )
        {
            m_etFileName.requestFocus();
            if( true == m_etFileName.hasFocus() )
            {
                ImmManager imm = new ImmManager(this);
                imm.showDelayedIme();
            }
        }
    }

    @Override
    public void onPause() {
        EvUtil.hideIme( this, m_etFileName.getWindowToken() );
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered only if onCreate got far enough to register it.
        if( m_oSDReceiver != null )
            unregisterReceiver( m_oSDReceiver );

        if( m_oCloseReceiver != null )
        {
            unregisterReceiver(m_oCloseReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );

        // The picker's "key_new_folder" becomes both the button label and m_oItem.path, and the
        // current name is then checked against the new folder.
        if( resultCode == RESULT_OK ) {
            Button btnFolder = ( Button )findViewById( CMR.id.saveas_folder );
            btnFolder.setText( data.getStringExtra( "key_new_folder" ) );

            m_oItem.path = (String)btnFolder.getText();

            EditText et = (EditText)findViewById( CMR.id.saveas_editname );
            checkFile( et.getText().toString() );
        }
    }

    /**
     * Returns true when path/name.ext does not exist yet and false when it does; e.g. folder
     * "/sdcard/Docs", name "report" and ext "docx" test "/sdcard/Docs/report.docx". The confirm
     * path passes a trimmed name, while the watcher passes it untrimmed.
     */
    private boolean checkFile( String newName ) {
        
        PLFile file = new PLFile( m_oItem.getPath() + "/" + newName + "." + m_oItem.ext );

        boolean result = true;
        if( file.exists() ) {
            result = false;
        }

        return result;
    }

    /**
     * Keeps the confirm button in step with the name as it is typed.
     */
    private class AlertTextWatcher implements TextWatcher {

        private Button button;

        public AlertTextWatcher( Button button )
        {
            this.button = button;
        }

        public void beforeTextChanged( CharSequence s,int start,int count,int after ) {

        }

        /**
         * The checks run in order: a blank or whitespace-only name disables confirm; a leading dot
         * shows error -9 and disables it; an existing file (outside the special company) shows
         * error -3 but leaves the button as it was. So typing "report" when report.docx exists
         * keeps the button enabled from "repor", and pressing confirm then shows -3 again through
         * actionTitleBarButtonClick.
         */
        public void onTextChanged( CharSequence s,int start,int before,int count ) {

            String value = s.toString();
            int nLen = value.trim().length();
            m_etFileName.setTextColor( Color.BLACK );
            if( nLen == 0 )
                this.button.setEnabled( false );
            else if( value.charAt( 0 ) == '.' )
            {
                onToastMessage( -9 );
                this.button.setEnabled( false );
            }
            else if( PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT && checkFile( value ) == false )
            {
                onToastMessage( -3 );
            }
            else
                this.button.setEnabled( true );

        }

        public void afterTextChanged( Editable s ) {
        }

    }

    /**
     * Closes this screen when the app broadcasts the close action that onCreate registered a
     * filter for.
     */
    public class CloseActionReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String intentAction = intent.getAction(); 
            
            if( intentAction != null && intentAction.equals( "com.privenex.polarisoffice.entbiz.CLOSE" ) )
                SaveAsActivity.this.finish();
        }
    }


    /**
     * A single toast is reused, so a new message replaces the visible text instead of queueing a
     * second toast behind it.
     */
    private Toast m_ToastMsg = null;

    public void onToastMessage(int err) {
        String errMsg = FileError.getErrorMessage(this, err);

        if(m_ToastMsg == null) {
            m_ToastMsg = Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
        } else {
            m_ToastMsg.setText( errMsg );
        }
        m_ToastMsg.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        m_ToastMsg.show();
    }

    @Override
    public void onLocaleChange(int nNewLocale) {

    }

 // Configuration의 변화 ( Screen Orientation )
    @Override
    public void onConfigurationChanged(Configuration _newConfig) {
        // Orientation and locale are compared with the last values seen, so work is done only on a
        // real change.
        int nlocale = Utils.getLocaleType(_newConfig.locale);

        if(m_nOrientation != _newConfig.orientation) {
            m_nOrientation = _newConfig.orientation;        
            Utils.setScreenMode(getWindow(),  m_nOrientation);
        }

        // On a locale change the title and labels are reloaded from resources; the title becomes
        // fm_saveas_title whatever "key_save_menu" chose.
        if(m_nLocaleCode != nlocale) {
            m_nLocaleCode = nlocale;
            setTitle( CMR.string.fm_saveas_title );
         // 파일이름
            final TextView tv = (TextView) findViewById( CMR.id.saveas_filename );
            tv.setText( CMR.string.cm_hint_filename );

         // 파일 위치 
            final TextView tv2 = (TextView) findViewById( CMR.id.saveas_location );
            tv2.setText( CMR.string.fm_saveas_location );

         // 파일 이름 입력 창.
            EditText et = (EditText) findViewById( CMR.id.saveas_editname );
            et.setHint( CMR.string.cm_hint_filename );
        }

        super.onConfigurationChanged(_newConfig);
    }

    @Override
    public IntentFilter getSdcardIntentFilter() {
        // Only unmount events are listened for. The file scheme is needed because media broadcasts
        // carry the volume as a file URI, and a filter with no data scheme would not match them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addDataScheme("file");
        return intentFilter;
    }

    @Override
    public void isSdCardAction(String nowAction) {
        // If the source document vanished with the card, the screen closes. If only the target
        // folder vanished, the folder falls back to the external storage directory and the button
        // is relabeled.
        if(nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED)){
            PLFile file = new PLFile( m_strOriginFile );

            if( !file.exists() )
            {
                finish();
            }
            else
            {
                PLFile file1 = new PLFile( m_oItem.getPath() );
                if( !file1.exists() )
                {
                    m_oItem.path = Environment.getExternalStorageDirectory().toString();
                    Button btnFolder = ( Button )findViewById( CMR.id.saveas_folder );
                    btnFolder.setText(m_oItem.path);
                }
            }
        }
    }

}

/*
 * Receives every request to open a document, resolves it to a local file path and forwards it to
 * the matching editor or viewer activity, then closes itself without an exit animation. onCreate
 * first refuses to continue when free storage is below 1 MiB. It then either opens at once or
 * waits for a license result delivered to mHandler. processIntent reads the open type and the
 * new-file extra into fields that processOpen reads later. getOpenFilePath turns an extra, a file
 * URI or a content stream into a path, copying streamed content into the app's files folder.
 * processOpen rejects files that are already open, chooses the target by extension, forwards sync
 * extras and records the file in the recent list.
 */
package com.privenex.polarisoffice4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.database.recent.RecentFileManager;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.license.OfficeLicenseManager;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;
import com.privenex.polarisoffice4.ppt.PPTMainActivity;
import com.privenex.polarisoffice4.ppt.SlideLayoutActivity;
import com.privenex.polarisoffice4.ppt.SlideShowActivity;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.polarisoffice4.viewer.ViewerActivity;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileOutputStream;
import com.privenex.porting.memory.PLStatFs;

import java.io.IOException;
import java.io.InputStream;

public class OfficeLauncherActivity extends PLActivity
{
    public static final String LOG_CAT = "OfficeLauncherActivity";
    
    static final String DM_GMAIL_URI        = "gmail-ls";
    static final String DM_GMAIL_CONTENT_URI= "content://gmail-ls/messages/";
    static final String DM_GMAIL_ATTINFO    = "joinedAttachmentInfos";
    
    static final String DM_EMAIL_URI        = "com.android.email.attachmentprovider";
    static final String DM_EMAIL_CONTENT_URI= "content://com.android.email.provider/attachment";
    static final String DM_EMAIL_FILENAME   = "fileName";

    /**
     * Each extension constant includes the leading dot and is lower case, matching the suffix
     * processOpen cuts from the path and lowercases; getOpenFilePath appends one to the name of
     * each copied stream.
     */
    static final String DM_EXT_WORD         = ".doc";    
    static final String DM_EXT_WORD_X       = ".docx";
    static final String DM_EXT_DOT          = ".dot";
    static final String DM_EXT_DOTX         = ".dotx";
    static final String DM_EXT_SHEET        = ".xls";
    static final String DM_EXT_SHEET_X      = ".xlsx";
    static final String DM_EXT_XLT          = ".xlt";
    static final String DM_EXT_XLTX         = ".xltx";
    static final String DM_EXT_CSV          = ".csv";
    static final String DM_EXT_SLIDE        = ".ppt";
    static final String DM_EXT_SLIDE_X      = ".pptx";
    static final String DM_EXT_POT          = ".pot";
    static final String DM_EXT_POTX         = ".potx";
    static final String DM_EXT_HWP          = ".hwp";
    static final String DM_EXT_PDF          = ".pdf";
    static final String DM_EXT_TXT          = ".txt";
    static final String DM_EXT_ASC          = ".asc";
    static final String DM_EXT_RTF          = ".rtf";
    static final String DM_EXT_PPS          = ".pps";
    static final String DM_EXT_PPSX         = ".ppsx";
    static final String DM_EXT_XML          = ".xml";
    
    /**
     * Comes from the key_new_file extra and is forwarded to every launched screen, even when it is
     * null.
     */
    private String          mNewFilePath = null;
    /**
     * Read from the INTCMD extra, defaulting to -1; 1 and 2 take their path from extras, and every
     * other value resolves the path from the intent.
     */
    private int             mOpenType = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (CMModelDefine.B.USE_LOW_STORAGE_CHECK())
        {
            PLStatFs stat = new PLStatFs(CMDefine.OfficeDefaultPath.B2B_ROOT_PATH); 
            // The cast to long happens before the multiply, so a large count such as 1,000,000
            // blocks of 4096 bytes does not overflow int; 200 free blocks of 4096 bytes give
            // 819,200 bytes, below the limit.
            long fSdCardFreeSize = (long)stat.getAvailableBlocks()*stat.getBlockSize(); 
            
            if(fSdCardFreeSize < 1024*1024)
            {
                //경고창
                AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle(CMR.string.app_name)
                .setMessage(CMR.string.fm_err_insufficient_memory)
                .setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if(keyCode == KeyEvent.KEYCODE_BACK)
                        {
                            dialog.dismiss();
                            finish();
                            return true;
                        }//END if
                        
                        return false;
                    }
                })
                .create();
                
                // Touches outside the dialog cannot dismiss it, so the user must leave through OK
                // or back.
                dlg.setCanceledOnTouchOutside(false);
                dlg.show(); 
                return;
            }
        }
      
        // Configuration is applied before either path below, so the license check and the open
        // both see it.
        B2BConfig.setConfig();

        setContentView(CMR.layout.cm_dummy_view);
        final SdkInterface sdk = InterfaceManager.getInstance().getSdkInterface();
        // Without a CID the license step is skipped; otherwise opening waits until the license
        // manager posts its result to mHandler.
        if( sdk.mIUserConfig.strCID == null )
        {
            processIntent();
        }
        else
        {
            OfficeLicenseManager chkLicense = new OfficeLicenseManager(this ,mHandler);
            chkLicense.getLicense();
        }
        
        
        CMLog.d(LOG_CAT, "PolarisOffice4.0 version " + getString(CMR.string.engine_version)+ "-"+getString(CMR.string.javaui_vendor) );
    }

    
    /**
     * Handles message 2002 only; any other message is ignored.
     */
    private Handler mHandler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg) 
        {
            switch(msg.what) 
            {
            case 2002: // license check result
                
                int value = msg.arg1;
                
                // A value of -1 falls back to the stored license: with no stored key the failure
                // alert is shown, otherwise the stored value goes through the switch below. For
                // example, -1 with a key whose stored value is 5 shows the network error alert.
                if( value == -1 )
                {
                    String retKey =OfficeLicenseManager.getLicenseKey();
                    if( retKey == null )
                    {
                        showAlertDialog(CMR.string.license_fail); 
                        break;
                    }
                    else
                    {
                        value = OfficeLicenseManager.getLicenseValue();
                    }
                }
                
                switch( value )
                {
                    // Values 4 and 5 each show an alert whose OK button finishes the activity; any
                    // other value proceeds to open the file.
                    case 4:            showAlertDialog(CMR.string.license_error);
                        break;
                    
                    case 5: 
                        showAlertDialog(CMR.string.license_network_error);
                        break;
                    
                    default:
                        {
                            processIntent();
                        }
                        break;
                }
                break;
            }
        }
    };

    /**
     * Must run only after the license step passes, because it may start another activity and
     * always ends this one.
     */
    private void processIntent()
    {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        
        if (extras != null) {
            mNewFilePath = extras.getString("key_new_file");
        }
        
        mOpenType = intent.getIntExtra("INTCMD", -1);
        if(mOpenType == 1)
        {
            // Types 1 and 2 read from extras directly, so these requests must carry extras.
            String newFilePath = extras.getString("key_new_file");
            processOpen(newFilePath, mOpenType, null);
        }
        else if(mOpenType == 2)
        {
            String tempFilePath = extras.getString("key_template_file");
            processOpen(tempFilePath, mOpenType, null);
        }
        else
        {
            String openFilePath = getOpenFilePath(intent, extras);
            // A null path, or one FileUtils does not accept, shows an error toast and closes the
            // launcher.
            if( openFilePath != null && (openFilePath == null || FileUtils.isEnableFile(openFilePath) ) == true )
            {
                processOpen(openFilePath, mOpenType, extras);
            }
            else
            {
                Toast.makeText(getApplicationContext(), CMR.string.dm_file_open_err, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
    
    /**
     * Nothing is stored for this activity, since it finishes as soon as it has routed the request.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }
    
    /**
     * Tries three sources in order: the key_filename extra, then a file URI path, then a copy of a
     * content stream, returning null as soon as one step fails.
     */
    private String getOpenFilePath(Intent intent, Bundle extras) 
    {
        // 1. extras 로 전달된 파일 경로를 먼저 확인 한다.
        if (extras != null) {
            String strFilePath = extras.getString("key_filename");
            if(strFilePath != null)
                return strFilePath;
        }
        
        // 2. intent data 의 uri 를 확인한다.
        Uri uri = intent.getData();

        if (uri == null) {
            return null;
        }
                
        String strScheme = uri.getScheme();
        if (strScheme != null && strScheme.equals("file")) {
            String strFilePath = uri.getPath();
            // A path with no dot is rejected because processOpen routes by extension;
            // "/sdcard/notes" returns null while "/sdcard/notes.txt" is returned as is.
            if(strFilePath.lastIndexOf('.') < 0) {
                return null;
            }
            return strFilePath;
        }

        // content provider 의 stream 을 앱 내부 폴더로 복사한다.
        InputStream input = null;
        try
        {
            // open the stream
            try {
                input = getContentResolver().openInputStream(uri);
            }
            catch(SecurityException ex) {
                return null;
            }
            
            if (input == null)
                return null;
            
            // mime type 으로 확장자를 정한다.
            String strMime = intent.getType();
            // The copied file gets its extension only from the intent's MIME type, so without a
            // type there is no way to route the copy.
            if( strMime == null ) {
                return null;
            }
            
            String strExt = null;    
            // Matching ignores case and the first matching branch wins; application/rtf gets the
            // .doc extension while text/rtf gets .rtf.
            if(     strMime.compareToIgnoreCase("application/msword") == 0 || 
                    strMime.compareToIgnoreCase("application/vnd.ms-word") == 0) {
                strExt = DM_EXT_WORD;
            }            
            else if(strMime.compareToIgnoreCase("application/rtf") == 0 ) {
                strExt = DM_EXT_WORD;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document") == 0 ) {
                strExt = DM_EXT_WORD_X;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.template") == 0 ) {
                strExt = DM_EXT_WORD_X;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.ms-excel") == 0 ) {
                strExt = DM_EXT_SHEET;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") == 0 ) {
                strExt = DM_EXT_SHEET_X;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.template") == 0 ) {
                strExt = DM_EXT_SHEET_X;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.ms-powerpoint") == 0 ) {
                strExt = DM_EXT_SLIDE;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation") == 0 ) {
                strExt = DM_EXT_SLIDE_X;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.template") == 0 ) {
                strExt = DM_EXT_SLIDE_X;
            }                
            else if(strMime.compareToIgnoreCase("application/pdf") == 0 ) {
                strExt = DM_EXT_PDF;
            }                
            else if(strMime.compareToIgnoreCase("application/hwp") == 0 
                    || strMime.compareToIgnoreCase("application/x-hwp") == 0
                    || strMime.compareToIgnoreCase("application/haansofthwp") == 0 ) {
                strExt = DM_EXT_HWP;
            }
            else if(strMime.compareToIgnoreCase("text/plain") == 0) {
                strExt = DM_EXT_TXT;
            }                
            else if(strMime.compareToIgnoreCase("text/plain") == 0) {
                strExt = DM_EXT_ASC;
            }                
            else if(strMime.compareToIgnoreCase("text/comma-separated-values") == 0 ) {
                strExt = DM_EXT_CSV;
            }            
            else if(strMime.compareToIgnoreCase("text/rtf") == 0) {
                strExt = DM_EXT_RTF;
            }                
            else if(strMime.compareToIgnoreCase("application/vnd.ms-powerpoint") == 0 ) {
                strExt = DM_EXT_PPS;
            }
            else if(strMime.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.slideshow") == 0 ) {
                strExt = DM_EXT_PPSX;
            }
            else if(CMModelDefine.isSupportDocument("xml") == true && strMime.compareToIgnoreCase("text/xml") == 0) {
                strExt = DM_EXT_XML;
            }                

            // The clock value keeps names distinct between opens, for example
            // "download-<millis>.pdf".
            String uniqueFileName = "download-" + System.currentTimeMillis() + strExt;
            // Copies go to the private files folder, which processOpen then keeps out of the
            // recent-file list.
            PLFile filesFolder = getFilesDir();
            PLFile copyFile = new PLFile(filesFolder.getAbsolutePath() + "/" + uniqueFileName);
            PLFileOutputStream output = new PLFileOutputStream(copyFile);

            int size = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which stops the loop; each pass writes only the
            // bytes actually read.
            while ((size = input.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            input.close();
            output.close();
            return copyFile.getAbsolutePath();
        }
        catch(IOException e) {             
        }
        return null;
    }
    
    /**
     * When filePath is null, nothing is launched and the activity just ends through processEnd.
     */
    protected void processOpen(String filePath, int OpenType, Bundle extras)
    {
        if ( filePath != null )
        {
            Intent intent;
            // The singleton learns the open type before the target activity starts, so
            // getOnReadISecureFileIMP there already picks the template reader for type 2.
            InterfaceManager.getInstance().mOpenType = mOpenType;
            
            
            // The extension is taken from the last dot, so "/docs/report.v2.DOCX" yields ".DOCX",
            // lowercased to ".docx" and routed to the word editor.
            int nIndex = filePath.lastIndexOf('.');
            if( nIndex < 0 ) {
                processEnd();
                return;
            }
          
            String strExt = filePath.substring(nIndex);
            strExt = strExt.toLowerCase();
            
            // device cloud 동기화 폴더의 파일이면 open 을 알린다.
            if( mOpenType < 1 ) {
                if( DeviceConfig.DeviceCloud.useDeviceSyncCloud() == true && DeviceConfig.DeviceCloud.getDeviceCloudPath() != null ) {
                    if( filePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()) == true ) {
                        DeviceConfig.DeviceCloud.sendDeviceCloudOperation( OfficeLauncherActivity.this, "FILE_OPENED", filePath, "" );
                    }
                }
            }//end if
            
            // Text files are tracked by TextEditorActivity, where true means already open; other
            // files are checked against the engine's list, where false means already open. Either
            // way a duplicate open shows a toast and stops before any activity starts.
            if(!strExt.equals(DM_EXT_TXT) && !strExt.equals(DM_EXT_ASC)) {
                // 파일 이미 열려있는지 체크
            	if ( EvInterface.getInterface().CheckOpenedFileList(filePath) == false) {
            		Toast.makeText(getApplicationContext(), CMR.string.po_already_open, Toast.LENGTH_SHORT).show();
            		processEnd();
                    return;
            	}
            }
            else {
                boolean isOpened = TextEditorActivity.addOpenPath(filePath);
                if(isOpened) {
                    Toast.makeText(getApplicationContext(), CMR.string.po_already_open, Toast.LENGTH_SHORT).show();
                    processEnd();
                    return;
                }
            }
            
            if( strExt.compareTo(DM_EXT_WORD) == 0     || strExt.compareTo(DM_EXT_WORD_X) == 0   ||
                strExt.compareTo(DM_EXT_DOTX) == 0     || strExt.compareTo(DM_EXT_DOT) == 0 )
            {
                if( mNewFilePath != null )
                    intent = new Intent(this, WordEditorActivity.class);
                else 
                {
                    intent = new Intent(this, WordEditorActivity.class);
                }
            }
            else if( strExt.compareTo(DM_EXT_SLIDE) == 0 		|| strExt.compareTo(DM_EXT_SLIDE_X) == 0 ||
                     strExt.compareTo(DM_EXT_POT) == 0 			|| strExt.compareTo(DM_EXT_POTX) == 0 )
            {
                // For a slide file, type 1 starts the layout picker and every other type starts
                // the main slide screen.
                if( OpenType == 1 )
                {
                    intent = new Intent(this, SlideLayoutActivity.class);
                }
                else
                {
                    intent = new Intent(this, PPTMainActivity.class);
                }
            }
            else if( strExt.compareTo(DM_EXT_PPS) == 0 || strExt.compareTo(DM_EXT_PPSX) == 0 ) {
                // Show files go straight to the slideshow, which also gets a flag and the path
                // under its own extra keys.
                intent = new Intent(this, SlideShowActivity.class);
                intent.putExtra("key_pps_file", true);
                intent.putExtra("key_pps_file_path", filePath);
            }
            else if( strExt.compareTo(DM_EXT_SHEET) == 0    || strExt.compareTo(DM_EXT_SHEET_X) == 0 ||
                     strExt.compareTo(DM_EXT_XLT) == 0      || strExt.compareTo(DM_EXT_XLTX) == 0    || 
                     strExt.compareTo(DM_EXT_CSV) == 0  )                     
            {
                if( mNewFilePath != null )
                {
                    intent = new Intent(this, SheetEditorActivity.class);
                }
                else 
                {
                    intent = new Intent(this, SheetEditorActivity.class);
                }
                
            }            
            else if( strExt.compareTo(DM_EXT_PDF) == 0 )
            {
                intent = new Intent(this, PDFViewerActivity.class);
            }
            else if( strExt.compareTo(DM_EXT_TXT) == 0 || strExt.compareTo(DM_EXT_ASC) == 0)
            {
            	if ( mOpenType == 1 )
                     intent = new Intent(this, TextEditorActivity.class);
                 else 
                     intent = new Intent(this, TextEditorActivity.class);
            }
            else if( strExt.compareTo(DM_EXT_HWP) == 0 || strExt.compareTo(DM_EXT_RTF) == 0 )
            {
                intent = new Intent(this, ViewerActivity.class);
            }
            else
            {
                // An unknown extension finishes here without calling processEnd, so the exit
                // animation is not suppressed on this path.
                Toast.makeText(getApplicationContext(), CMR.string.dm_file_open_err_unsupport_file, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            
            // CLEAR_TOP brings back an existing instance of the target activity in the task and
            // removes the activities above it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The target receives the raw OpenType argument, while the singleton above was given
            // the field mOpenType.
            intent.putExtra("INTCMD", OpenType);
            intent.putExtra("key_filename", filePath);
            intent.putExtra("key_new_file", mNewFilePath);    

            String strSyncFilePath  = null;
            String strSyncStorageID = null;
            int    nSyncServiceType = 0;
            // The three sync extras are forwarded only when a sync file path exists; the service
            // type defaults to 0 when that extra is missing.
            if (extras != null )
            {
            	strSyncFilePath  = extras.getString("key_sync_file_path");
            	nSyncServiceType = extras.getInt("key_sync_service_type");
            	strSyncStorageID = extras.getString("key_sync_storage_id");
            }
            if ( strSyncFilePath != null )
            {
            	intent.putExtra("key_sync_file_path", strSyncFilePath);
            	intent.putExtra("key_sync_service_type", nSyncServiceType);
            	intent.putExtra("key_sync_storage_id", strSyncStorageID);
            }	
            startActivity(intent);
            
            // Templates, files under the fixed external-storage prefix and copies in the private
            // files folder are not added to the recent list.
            if(OpenType != 2 && 
            		filePath.startsWith("/mnt/sdcard/.polarisOffice/") == false &&
					filePath.startsWith(this.getFilesDir().getAbsolutePath()) == false) {
                RecentFileManager recentFileMgr = RecentFileManager.getInstance();
                recentFileMgr.InsertFileInfoToDB(this, filePath);
            }
        }
        
        processEnd();
    }
    
    /**
     * overridePendingTransition(0, 0) is called right after finish so that the closing transition
     * has no animation.
     */
    protected void processEnd()
    {
        // 현재 activity 를 transition animation 없이 종료한다.
        finish();
        overridePendingTransition(0, 0);
    }
    
    /**
     * Only the OK button closes the activity; unlike the low-storage dialog, no back-key listener
     * is attached here.
     */
    public void showAlertDialog(int param)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(CMR.string.app_name)
        .setMessage(param)
        .setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        })
        .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}

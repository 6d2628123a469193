/*
 * Opens a document named in the launching intent by passing its path to OfficeLauncherActivity,
 * but first deals with any document already open in a viewer or text editor. onCreate reads the
 * path from the key_filename extra and shows an error dialog if the intent is missing or the file
 * does not exist. Otherwise launchActivity builds the launch intent and either starts it at once
 * or, through checkMultipleLaunch, asks whether to save, close or keep the open document. Choosing
 * save runs SaveAsForShortcutActivity for a result, and onActivityResult closes the old document
 * and starts the stored launch intent only after a successful save.
 */
package com.privenex.polarisoffice4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.SaveAsForShortcutActivity;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.viewer.ViewerActivity;
import com.privenex.porting.file.PLFile;

public class OfficeLauncherForShortcutActivity extends com.privenex.porting.activity.PLActivity {
	public static final String LOG_CAT = "OfficeLauncherForShortcutActivity";

	/**
	 * Request codes for SaveAsForShortcutActivity; onActivityResult uses them to decide whether
	 * the viewer or the text editor must be finished after the save.
	 */
	static final int REQ_ACTION_SAVE_FOR_RESTART_OFFICE 		= 65000;
	static final int REQ_ACTION_SAVE_FOR_RESTART_TEXT_EDITOR	= 65001;
	
	static final String DM_EXT_WORD			= ".doc";
	static final String DM_EXT_WORD_X		= ".docx";
	static final String DM_EXT_DOT			= ".dot";
	static final String DM_EXT_DOTX			= ".dotx";
	static final String DM_EXT_SHEET		= ".xls";
	static final String DM_EXT_SHEET_X		= ".xlsx";
	static final String DM_EXT_SLIDE		= ".ppt";
	static final String DM_EXT_SLIDE_X		= ".pptx";
	static final String DM_EXT_PPS			= ".pps";
	static final String DM_EXT_PPSX			= ".ppsx";
	static final String DM_EXT_PDF			= ".pdf";
	static final String DM_EXT_RTF			= ".rtf";
	static final String DM_EXT_CSV			= ".csv";
	static final String DM_EXT_TXT			= ".txt";
	static final String DM_EXT_XML			= ".xml";
	static final String DM_EXT_HWP			= ".hwp";

	/**
	 * Error dialog created on the first showAlertDialog call and reused by later calls.
	 */
	private AlertDialog m_oDialog;
	private int m_nAlertMessageId;
	/**
	 * Intent for OfficeLauncherActivity carrying the file to open. It is set in launchActivity
	 * before any prompt, so the dialog handlers and onActivityResult can start it later.
	 */
	private Intent m_oLaunchIntent = null;
	private String m_strFileNameToOpen = null;
	
	static final String DM_EMAIL_URI				= "com.android.email.attachmentprovider";
	static final String DM_EMAIL_CONTENT_URI		= "content://" + DM_EMAIL_URI + "/attachment";
	static final String DM_EMAIL_FILENAME			= "fileName";
	
	static final String DM_GMAIL_URI				= "gmail-ls";
	static final String DM_GMAIL_CONTENT_URI		= "content://" + DM_GMAIL_URI + "/messages/";
	static final String DM_GMAIL_ATTINFO			= "joinedAttachmentInfos";
	
	/**
	 *	Constructor
	 */	
	public OfficeLauncherForShortcutActivity() {
		
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Sets a layout so the activity has content while it only shows dialogs before it forwards
		// or finishes.
		setContentView(CMR.layout.cm_dummy_view);
		
		Intent oIntent = getIntent();
		if ( oIntent == null ) {
			showAlertDialog(CMR.string.dm_shortcut_not_found);			
		} else {
			// The path arrives in the key_filename extra and is checked on disk before anything is
			// launched. A shortcut to a deleted file therefore ends in the not-found alert, whose
			// OK button finishes this activity.
			m_strFileNameToOpen = oIntent.getStringExtra("key_filename");

			PLFile oFile = new PLFile(m_strFileNameToOpen);
			
			if ( oFile.exists() == false ) {
				showAlertDialog(CMR.string.dm_shortcut_not_found);
			} else {
				launchActivity();
			}
		}
	}
	
	private void launchActivity()
	{
		// INTCMD 0 and key_filename are the extras OfficeLauncherActivity receives. The intent is
		// built before the checks so that it exists whichever branch runs.
		m_oLaunchIntent = new Intent(this, OfficeLauncherActivity.class);
		m_oLaunchIntent.putExtra("INTCMD", 0);
		m_oLaunchIntent.putExtra("key_filename", m_strFileNameToOpen);

		EvBaseViewerActivity oViewer = MyApplication.getCurrentViewer();
		TextEditorActivity oTextEditor = MyApplication.getTextEditor();
		
		// The viewer is checked first, so when both a viewer and a text editor are open, only the
		// viewer is prompted about. With neither open, the document is launched at once and this
		// activity finishes.
		if ( oViewer != null ) {
			checkMultipleLaunch(oViewer);	
		} else if ( oTextEditor != null ) {
			checkMultipleLaunch(oTextEditor);
		} else {
			// viewer와 editor가 모두 꺼진 상태..
			if ( m_oLaunchIntent != null ) {
				startActivity(m_oLaunchIntent);
				finish();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.privenex.porting.activity.PLActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both cases act only on RESULT_OK: they close the activity holding the old document, then
		// the stored launch intent opens the requested file. RESULT_CANCELED just finishes this
		// activity without opening anything.
		switch( requestCode )
		{
			case REQ_ACTION_SAVE_FOR_RESTART_OFFICE:
			{
				if ( resultCode == RESULT_OK ) {
					// save 성공한 이후에만 메인으로 보내 다시 열기
					EvBaseViewerActivity oViewer = MyApplication.getCurrentViewer();
					// 이때 현재 viewer는 saveas한 파일임 launch하면 이때라진다. 뷰어 finish
					if ( oViewer != null )
						oViewer.finish();
					
					startActivity(m_oLaunchIntent);
					finish();
				} else if ( resultCode == RESULT_CANCELED){
					finish();
				}
				break;
			}
			case REQ_ACTION_SAVE_FOR_RESTART_TEXT_EDITOR: 
			{
				if ( resultCode == RESULT_OK ) {
					// save 성공한 이후에만 메인으로 보내 다시 열기
					TextEditorActivity oTextEditor = MyApplication.getTextEditor();
					if ( oTextEditor != null )
						oTextEditor.finish();
					
					startActivity(m_oLaunchIntent);
					finish();
				} else if ( resultCode == RESULT_CANCELED){
					finish();
				}
				break;
			}
		}
	}
	
	public void checkMultipleLaunch(final EvBaseViewerActivity a_oViewer)
    {
		String szContents;
		AlertDialog oMsgDialog;
		// The modified state comes from the shared engine interface, not from the activity passed
		// in.
		final EvInterface evInterface = EvInterface.getInterface();
		
		final EvBaseViewerActivity oViewer = a_oViewer;
		// A ViewerActivity is never offered a save, whatever the engine reports. Other viewers get
		// the save button only when the engine reports the document as modified.
		if ( a_oViewer instanceof ViewerActivity ||  ! evInterface.IDocumentModified_Editor() )
		{	// 저장 X
			// The message resource takes the open document's file name as its format argument; for
			// example, a path ending in report.docx puts report.docx into the text.
			szContents = String.format( a_oViewer.getResources().getString( CMR.string.cm_msg_multiple_close_only),  
					FileUtils.getFileName( a_oViewer.getOpenFilePath(a_oViewer.getIntent()) ) );
			
			oMsgDialog =  new AlertDialog.Builder(this)
				.setTitle( CMR.string.app_title )
				.setMessage(szContents )
				.setNegativeButton( CMR.string.dm_close, new DialogInterface.OnClickListener(){
					public void onClick( DialogInterface dialog, int which ){
						oViewer.finish();
						closeLauncherWithIntent();
					}
				})
				.setPositiveButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener(){
					public void onClick( DialogInterface dialog, int which ) {
						closeLauncher();
					}
				}).create();
		}
		else 
		{	// 저장 O
			szContents = String.format( a_oViewer.getResources().getString( CMR.string.cm_msg_multiple_close_with_save), 
					FileUtils.getFileName( a_oViewer.getOpenFilePath(a_oViewer.getIntent()) ) );
			
			oMsgDialog = new AlertDialog.Builder(this)
				.setTitle( CMR.string.app_title )
				.setMessage(szContents)
				.setNegativeButton( CMR.string.dm_save, new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int which ){
						launchSaveAsAcitivity(a_oViewer);
					}	
				})
				.setNeutralButton( CMR.string.dm_close, new DialogInterface.OnClickListener(){
					public void onClick( DialogInterface dialog,int which){
						oViewer.finish();
						closeLauncherWithIntent();
					}
				})
				.setPositiveButton( CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener(){
					public void onClick( DialogInterface dialog, int which ){
						closeLauncher();
					}
				}).create();
		}

		// Touching outside the dialog does not dismiss it, so the user has to choose one of the
		// buttons.
		oMsgDialog.setCanceledOnTouchOutside( false );
		oMsgDialog.show();
    }
	
	/**
	 * 텍스트 편집기가 열려 있을 때 저장/닫기/취소 여부를 묻는 다이얼로그를 띄운다.
	 *  
	 * @param a_oEditor : 열려져 있는 텍스트 편집기
	 */
	public void checkMultipleLaunch(final TextEditorActivity a_oEditor)
    {
		String szContents;
		AlertDialog oMsgDialog;
		
		// Unlike the viewer variant, the change state comes from the editor's own edit control
		// rather than the engine.
		if( a_oEditor.getEditCtrl().isChanged() )
		{	// 저장 O
		    szContents = String.format(a_oEditor.getResources().getString(CMR.string.cm_msg_multiple_close_with_save), FileUtils.getFileName(a_oEditor.getOpenFilePath()));
			oMsgDialog = new AlertDialog.Builder(this)
				.setTitle( CMR.string.app_title )
				.setMessage(szContents)
				.setNegativeButton( CMR.string.dm_save, new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog, int which ) {
							// The editor is finished in onActivityResult under
							// REQ_ACTION_SAVE_FOR_RESTART_TEXT_EDITOR, and only after a successful
							// save.
							launchSaveAsAcitivity(a_oEditor);
						}	
					})
				.setNeutralButton( CMR.string.dm_close, new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog,int which)
						{
							a_oEditor.finish();
							closeLauncherWithIntent();
						}
					})
				.setPositiveButton( CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener(){
						public void onClick( DialogInterface dialog, int which ) {
							closeLauncher();
						}
					}).create();
		}
		else
		{	// 저장 X
		    szContents = String.format(a_oEditor.getResources().getString(CMR.string.cm_msg_multiple_close_only), FileUtils.getFileName(a_oEditor.getOpenFilePath()));			
			oMsgDialog =  new AlertDialog.Builder(this)
				.setTitle( CMR.string.app_title )
				.setMessage(szContents)
				.setNegativeButton( CMR.string.dm_close, new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog, int which ) {
							a_oEditor.finish();
							 closeLauncherWithIntent();
						}
					})
				.setPositiveButton( CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener(){
						public void onClick( DialogInterface dialog, int which ) {
							closeLauncher();
						}
					}).create();
		}
		oMsgDialog.setCanceledOnTouchOutside( false );
		oMsgDialog.show();
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Back finishes without opening the file, the same as the cancel button.
		closeLauncher();
		super.onBackPressed();
	}

	/**
	 * showALertDialog(문자열 다이얼로그 메세지 출력)
	 * 
	 * @param a_nMessage : 문자열 리소스 아이디
	 */
    private void showAlertDialog(int a_nMessage)
    {
		AlertDialog.Builder oBuilder = new AlertDialog.Builder(this);

    	// A zero resource id falls back to the unknown-error message.
    	if( a_nMessage != 0 )
    		m_nAlertMessageId = a_nMessage;
    	else
    		m_nAlertMessageId = CMR.string.fm_err_unknown;
    	
    	// The dialog is created and its message set only on the first call; later calls show the
    	// same instance again. OK dismisses it and finishes the activity, and setCancelable(false)
    	// stops back from dismissing it.
    	if( m_oDialog == null)
    	{
    		m_oDialog = oBuilder.create();
    		m_oDialog.setButton(DialogInterface.BUTTON_NEUTRAL , getString(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
				    }
				});
    		m_oDialog.setCancelable(false);
    		m_oDialog.setTitle(android.R.string.dialog_alert_title);
    		m_oDialog.setIcon(android.R.drawable.ic_dialog_alert);
    		m_oDialog.setMessage(getString(m_nAlertMessageId));
    	}
    	
    	m_oDialog.show();
    }
	
	/**
	 * launchSaveAsAcitivity(다른 이름으로 저장 엑티비티 실행)
	 * 
	 * @param a_oViewer : 현재 열려져 있는 뷰어 액티비티
	 */
	public void launchSaveAsAcitivity(final EvBaseViewerActivity a_oViewer)
	{
		int nDocExtensionType		= a_oViewer.getDocExtensionType();
		String strOpenFilePath 		= a_oViewer.getOpenFilePath(a_oViewer.getIntent());
		// CheckSaveDocType maps the engine's extension type to a save type; any type it does not
		// map gives 0.
		int nSaveFileType			= CheckSaveDocType(nDocExtensionType);
		int nContentMode			= 0;
		int nIsSaveMenu				= 0;

		// When the open type is 0 and the file is in a savable directory, bit 16 is added on top
		// of the save type and the save menu flag is 1. For example, save type 2 gives content
		// mode 65536 + 2 = 65538. Otherwise the content mode is just the save type, 2, and the
		// flag is 0.
		if (a_oViewer.getScreenView().GetOpenType() == 0 &&
			FileUtils.isSavableDirectory(strOpenFilePath))
		{
			nContentMode += (1 << 16);
			nContentMode += nSaveFileType;
			nIsSaveMenu = 1;
		} else {
			nContentMode += nSaveFileType;
			nIsSaveMenu = 0;
		}
		
		Intent oIntent = new Intent(this, SaveAsForShortcutActivity.class);
		
		// 별도 처리 없음
		if (!CMModelDefine.B.SAVE_2007() && nSaveFileType != 4 && nSaveFileType != 5 && nSaveFileType == 6)
		{
		}
		
		// A file outside a savable directory is proposed under B2B_ROOT_PATH with the same name;
		// for example, a path ending in a.doc becomes B2B_ROOT_PATH + "/a.doc".
		String strOpenDirectory = new  String(strOpenFilePath);
		if ( FileUtils.isSavableDirectory(strOpenFilePath) == false ) {
			strOpenDirectory = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH + "/" + FileUtils.getFileName( strOpenFilePath );
		}
		
		// Here key_filename carries the extension type, not a path; key_current_file carries the
		// path proposed for saving.
		oIntent.putExtra("key_filename",  		nDocExtensionType );
		oIntent.putExtra("key_current_file",    strOpenDirectory );
		oIntent.putExtra("key_content_mode",    nContentMode );
		oIntent.putExtra("key_save_menu",		nIsSaveMenu );
		startActivityForResult(oIntent, REQ_ACTION_SAVE_FOR_RESTART_OFFICE );
	}

	
	public void launchSaveAsAcitivity(final TextEditorActivity a_oEditor)
	{
		String strOpenFilePath 		= a_oEditor.getOpenFilePath();
		// The text editor always uses save type 8 with no extra bits, so the content mode is 8.
		// key_filename is fixed at 12, and no save menu flag is sent.
		int nSaveFileType			= 8;
		int nContentMode			= 0;

		nContentMode += nSaveFileType;
		
		Intent oIntent = new Intent(this, SaveAsForShortcutActivity.class);

		String strOpenDirectory = new  String(strOpenFilePath);
		
		oIntent.putExtra("key_filename",  		12 );
		oIntent.putExtra("key_current_file",    strOpenDirectory );
		oIntent.putExtra("key_content_mode",    nContentMode);
		startActivityForResult(oIntent, REQ_ACTION_SAVE_FOR_RESTART_TEXT_EDITOR );
	}	
	
	/**
	 * closeLauncherWithIntent(런처 종료 및 Intent 실행)
	 */
	public void closeLauncherWithIntent()
	{
		// Relies on m_oLaunchIntent having been set by launchActivity, which runs before any
		// dialog that calls this.
		startActivity(m_oLaunchIntent);
		finish();
	}
	
	/**
	 * closeLauncher(런처 종료)
	 */
	public void closeLauncher()
	{
		finish();
	}
	
	/**
	 * CheckSaveDocType(문서 타입에 맞는 저장 타입 계산)
	 * 
	 * @param	nDocType	: 현재 문서의 확장자 타입
	 * @return	Save/SaveAs 에 사용할 Doc Type 리턴
	 *  
	 */
	public int CheckSaveDocType( int nDocType )
	{
		// Traced mapping: 1 gives 2, 2 gives 1, 5 gives 3. With SAVE_2007 on, 19, 18 and 20 give
		// 5, 4 and 6; with it off they fall through to the next case and give 2, 1 and 3. Any
		// other type gives 0.
		int nSaveDocType = 0;
		
		switch ( nDocType )
		{
			case 19:
				if(CMModelDefine.B.SAVE_2007()){
					nSaveDocType = 5;
					break;
				}
				// 2007 저장을 지원하지 않으면 아래 타입으로 처리
			case 1:
				nSaveDocType = 2;
				break;
				
			case 18:
				if(CMModelDefine.B.SAVE_2007()){
					nSaveDocType = 4;
					break;
				}
				// 2007 저장을 지원하지 않으면 아래 타입으로 처리
			case 2:
				nSaveDocType = 1;
				break;
				
			case 20:
				if(CMModelDefine.B.SAVE_2007()){
					nSaveDocType = 6;
					break;
				}
				// 2007 저장을 지원하지 않으면 아래 타입으로 처리
			case 5:
				nSaveDocType = 3;
				break;
				
			default:
				break;
		}
		
		return nSaveDocType;
	}

}

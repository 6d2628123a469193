/*
 * Adds editing on top of the viewer activity. It runs saving, save-as, PDF export and backup
 * copies through the engine interface. It also launches helper activities for images, tables,
 * hyperlinks, charts, colors, rotation and resizing, and applies their results in
 * onActivityResult. Saving is asynchronous: a save sets mbSave and flags such as mbIsSavedAs,
 * mbPdfExport and mFileSaveAs, then calls ISaveDocument, and the engine answers through OnSaveDoc,
 * which does the follow-up work and clears those flags. Images are decoded, cut to at most 1024 px
 * per side and converted to RGB_565 before the engine gets them. The class also runs a free-draw
 * mode, a shape-drawing overlay, crop and multi-selection title bars, and one shared confirmation
 * popup.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.database.recent.RecentFileManager;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.actionbar.MainActionBar;
import com.privenex.office.baseframe.gestureproc.EvEditGestureProc;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;
import com.privenex.polarisoffice4.common.ChartDataActivity;
import com.privenex.polarisoffice4.common.ChartListActivity;
import com.privenex.polarisoffice4.common.ColorPickerActivity;
import com.privenex.polarisoffice4.common.CommonInputFieldActivity;
import com.privenex.polarisoffice4.common.DlgFactory;
import com.privenex.polarisoffice4.common.ExportToPdf;
import com.privenex.polarisoffice4.common.InsertHyperlinkActivity;
import com.privenex.polarisoffice4.common.InsertImageActivity;
import com.privenex.polarisoffice4.common.InsertImageActivityForPad;
import com.privenex.polarisoffice4.common.InsertTableActivity;
import com.privenex.polarisoffice4.common.InsertTableActivityForPad;
import com.privenex.polarisoffice4.common.ResizeImageActivity;
import com.privenex.polarisoffice4.common.ResizeImageActivityForPad;
import com.privenex.polarisoffice4.common.RotateObjActivity;
import com.privenex.polarisoffice4.common.SaveAsActivity;
import com.privenex.polarisoffice4.common.ShapeDrawingView;
import com.privenex.polarisoffice4.common.SplitCellActivity;
import com.privenex.polarisoffice4.common.marker.MarkerModeImageView;
import com.privenex.polarisoffice4.common.marker.MarkerOptionsView;
import com.privenex.polarisoffice4.dialog.FileSyncActivity;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.setting.SettingActivity;
import com.privenex.polarisoffice4.word.InsertCellsTable;
import com.privenex.polarisoffice4.word.ShapeListActivity;
import com.privenex.polarisoffice4.word.ShapeListActivityForPad;
import com.privenex.porting.PLProject;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Receives the engine's editor callbacks (OnSaveDoc, OnObjectPoints, OnCoreNotify and others)
 * through EvListener.EditorListener. Every override that does real work calls the inherited
 * mEvInterface.
 */
public abstract class EvBaseEditorActivity extends EvBaseViewerActivity
							implements EvListener.EditorListener, 
							E.EV_BORDER_STYLE, 
							E.EV_BORDER_TYPE, 
							E.EV_MASK_ATT, 
							E.EV_EDIT_OBJECT_TYPE,
							E.EV_WORD_CELL_MERGE_SEP,
							E.EV_CELL_INSERT_DELETE,
							E.EV_CELL_INSERT_MODE,
							E.EV_CELL_DELETE_MODE,
							E.EV_CARET_MARK,
							E.EV_BULLETNUMBER_TYPE,
							E.EV_BULLET_NUMBERING,
							E.EV_PARAGRAPH_ALIGN,
							E.EV_REPLACE_TYPE,
							E.EV_ERROR_CODE,
							E.EV_STATUS,
							E.EV_EDIT_CURSOR_MODE,
							E.EV_CLIPBOARD_MODE,
							E.EV_REDO_UNDO,
							E.EV_PARAGRAPH_MASK,
							E.EV_CHART_BAR_TYPE,
							E.EV_SHEET_CHART_SERIES,
							E.EV_SHEET_CHART_LEGEND,
							E.EV_SHEET_CHART_AXIS,
							E.EV_SHEET_CHART_TYPE,
							E.EV_SHEET_CHART_STYLE,
							E.EV_IMAGE_MASK,
							E.EV_WORD_CELL_EQUAL_WIDTH_HEIGHT,
							E.EV_ROTATE_TYPE,
							E.EV_PEN_MODE,
							E.EV_SELECT_CELL_MODE, 
							E.EV_DOC_TYPE{
	
	private final String LOG_CAT = "EvBaseEditorActivity";
	
	protected EV.BWP_OP_INFO		mBWPInfo				=		null;
	protected int					mCellStatus				=		0;
	
	/**
	 * Which confirmation popup (24, 25 or 31) mMsgPopup was last built for. Its Save button reads
	 * this to choose the next step, and onLocaleChanged reads it to pick the message.
	 */
	private int						m_nPopupType			=		0;
	/**
	 * String resource id of the last save or upload error, 0 for none. OnSaveDoc and
	 * resultWebStorage set it and toast it when positive; onSaveDocBroadcast reads it for the
	 * error extra.
	 */
	private int						m_nErrMsgId				=		0;
	/**
	 * The single popup built by onCreateMsgPopup. onPrepareDialog removes it from the managed
	 * cache, so it is rebuilt each time dialog 24, 25 or 31 is shown.
	 */
	private AlertDialog 			mMsgPopup				= 		null;
	/**
	 * Set by onCheckTypeSave when the extension type is 18, 19 or 20. In the save paths it
	 * triggers the format warning, dialog 25.
	 */
	boolean 						mIsDifType				= 		false;
	/**
	 * Set when a save was started from the Back-key prompt; OnSaveDoc finishes the activity after
	 * that save succeeds. The popup's Cancel button and its Back key clear it.
	 */
	boolean							mIsBackPressSave		=		false;
	
	private Toast 					m_ToastMsg				=		null;
	/**
	 * File Uri handed to the camera as EXTRA_OUTPUT; OnResultCameraActivity reads the captured
	 * image from its path.
	 */
	private			Uri				mCameraImageUri			= null;
	
	/**
	 * When true, the next message 3 or 5 in ActivityMsgProc reopens the soft keyboard if caret
	 * mode 1, 2 or 3 is active, and then clears the flag.
	 */
	protected 		boolean 		mBShowIMEAfterScreenChanged	= false;
			
	/**
	 * Records whether dialog 31 came from save-as (true) or plain save (false), so its Save button
	 * continues on the right path.
	 */
	private 		boolean 		mbSaveAs				= false;
	/**
	 * True from the start of a PDF export until OnSaveDoc. It changes the paths used by the
	 * broadcast, cloud sync and media scan, and lets OnCancelMode delete the partial PDF.
	 */
	private			boolean			mbPdfExport				= false;
	
	/**
	 * 1 when Save was chosen from the action bar and 0 for save-as; forwarded to SaveAsActivity as
	 * key_save_menu.
	 */
	private int						mSaveMenu				= 0;
	/**
	 * Target path chosen in SaveAsActivity. It is valid only while a save-as runs and is cleared
	 * at the end of OnSaveDoc.
	 */
	private String					mFileSaveAs				= null;
			
	/**
	 * Document layout, looked up in OnMaskImage and InsertShapeDrawing. It hosts the shape-drawing
	 * overlay, so it must be set before event 80 or the Back handler removes that overlay.
	 */
	RelativeLayout					docView					= null;
	
	/**
	 * Paper settings built from the page layout result; they are passed together with mPaperMask
	 * to ISetPaperInfo.
	 */
	private EV.PAPER_INFO			mpPaper					= null;
	private int 					mPaperMask				= 0;
	/**
	 * Sync parameters read from the launching intent by checkWebStorage and forwarded unchanged to
	 * FileSyncActivity.
	 */
	private String					m_storageId;
	private int						m_serviceType;

	private String					m_syncFilePath;

	private View					mFreeDrawBar			= null;
	private MarkerOptionsView		mFreeDrawOption			= null;
	/**
	 * Current free-draw sub-mode from FreeDrawMode, NONE_MODE outside free drawing. Only
	 * onChangeFreeDrawMode writes it.
	 */
	private int						mFreeDrawMode			= FreeDrawMode.NONE_MODE;

	/**
	 * Object size in millimetres offered to the resize dialog. OnResultResizeObjActivity compares
	 * the result with it and skips resizes that change nothing.
	 */
	int 							mOriginalWidth 			= 0;
	int 							mOriginalHeight			= 0;
	/**
	 * EXIF rotation (0, 90, 180 or 270) of the image being inserted. SetOriginalDegree applies it
	 * as a frame rotation and resets it to 0.
	 */
	private	int						mSpinedImageDegree		= 0;
	/**
	 * Text returned by CommonInputFieldActivity. It becomes the replaced chart title or axis label
	 * and is also passed to the side panel.
	 */
	String 							setFieldValue			= null;
			
	public Handler					m_oHandler				= null;
	private ShapeDrawingView 		mShapeDrawingView 		= null;
	/**
	 * Shape style chosen in the shape list, starting at 1. It is fed back into the list and into
	 * ShapeDrawingView.initShapeDrawing.
	 */
	private  int 					mStyle_num 				= 1;

	/**
	 * Destination of the current PDF export, taken from ExportToPdf's key_new_file result.
	 */
	protected String 				mstrPdfExportFilePath		= null;
	/**
	 * Set by checkWebStorage; after a successful save OnSaveDoc uploads through FileSyncActivity,
	 * and uploadWebStorage clears the flag.
	 */
	protected boolean				mSaveWebStorage					= false;
	/**
	 * EXIF orientation from Utils.getExifOrientation, read only when USE_EXIF_INFO is on;
	 * otherwise it keeps its previous value, 0 at start. It decides whether width and height are
	 * swapped and how mBitmap is rotated.
	 */
	private		int					mImageOrientation				= 0;
	/**
	 * Same bit as KeyEvent.META_CTRL_ON (0x1000); processShortCut tests the event's meta state
	 * against it.
	 */
	protected final int 			METAKEY_CTRL_ON					= 0x1000;
	
	/**
	 * Local path of an image downloaded on the worker thread. The main-thread handler inserts it,
	 * and the file is deleted afterwards.
	 */
	private String 					mDownloadImageFilename 			= null;
	private AlertDialog				mProgressDialog					= null;
	/**
	 * Intent of the web image being downloaded, kept so the worker thread can read its Uri.
	 */
	private Intent 					mImageDataIntent 				= null;
	private Locale					mCurrentLocale;
	/**
	 * Source path of an image that is waiting for the manual size dialog.
	 */
	private String					mFilename;
	/**
	 * Decoded image size in millimetres for the current insert; each side is at least 1 because of
	 * ConvertPxToMm.
	 */
	private Point					mImageSize						= new Point();
	/**
	 * Bitmap prepared for insertion. It is held between OnResizeImage and OnResultManual_resize,
	 * which inserts and recycles it.
	 */
	private Bitmap					mBitmap							= null;
	/**
	 * True when the chosen image should replace the selected one. Such images skip the size dialog
	 * and go straight to IImageInsert.
	 */
	public boolean					mIsReplace						= false;
	private boolean					isDelete						= false;
	
	/**
	 * Pixel bounds for decoded images: a side below 1 is rejected, and a side above 1024 is scaled
	 * down to 1024.
	 */
	private static final int MIN_IMAGESIZE = 1, MAX_IMAGESIZE = 1024;
	/**
	 * Object size limits in millimetres for the resize dialogs; only the upper bound 558 is
	 * applied in this class.
	 */
	private static final int MIN_OBJECTSIZE = 2, MAX_OBJECTSIZE = 558;

	public int getCurrentShapeStyleNum()
	{
		return mStyle_num;
	}
	
	/**
	 * The locale is captured before super.onCreate so onConfigurationChanged has something to
	 * compare against. mEV_VIEW_MODE is set to 0 before the superclass setup runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		mCurrentLocale = Locale.getDefault();

		mEV_VIEW_MODE = 0;
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onChangeScreen(int nType) {
		super.onChangeScreen(nType);
		
		// free draw의 경우 screen size가 변경되면 임베디드(PopupWindow)된
		// Option View의 Margin을 재세팅해준다.
		OnInitFreeDrawOption();
		
		// The main bar stays hidden while free draw or a title-bar mode owns the top of the
		// screen.
		if( isFreeDrawMode() || mActionTitleBar.isShow() )
			mMainActionBar.hide();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With user option menus enabled, the item id is an index into the SDK's option menu list.
		// The named entry then goes through processUserOptionMenu, which may save first.
		if (!B2BConfig.useUserOptionMenu())
			return super.onOptionsItemSelected(item);
		else {
			String strOptMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList().get(item.getItemId());
			processUserOptionMenu(strOptMenu);
		}
		return true;
	}
	
	/**
	 * Empty hooks that ActivityMsgProc calls for messages 10 and 8; subclasses override them.
	 */
	protected void TemplateDocumetMode(){}
	protected void NewDocumentMode() {}
	
	protected void setScreenLock(boolean lock)
	{	
		// true pins the activity to portrait, and false returns orientation to the sensor.
		// OnSaveDoc always releases the lock.
		if(lock)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else if(!lock)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
	
	@Override
	public void OnCancelMode() {
		// Only a running PDF export is cancelled here: the partly written file is deleted and a
		// cancelled toast is shown.
		if( mbPdfExport ) {
			mbPdfExport = false;
			FileUtils.deleteFile(mstrPdfExportFilePath);
			onToastMessage(CMR.string.fm_err_canceled_by_user, Gravity.BOTTOM);
		}		
	}
	
	/**
	 * Tells a listening library that a save of an encrypted document started or finished. Both
	 * intents carry the open path, the path being written and key_encrypt_file from the launching
	 * intent. Example: the start of a save-as to /x/b.docx sends key_origin_path /x/b.docx, while
	 * a PDF export sends the open path plus .pdf and the export path. A nonzero errorId adds
	 * key_error with the text of m_nErrMsgId.
	 */
	public void onSaveDocBroadcast( boolean isStart, int errorId )
	{
		String openFile = mstrOpenFilePath;
		String saveFile = mstrRequestThumbnailPath;

		if( isStart && mbIsSavedAs )
			saveFile = mFileSaveAs;
		else if( mbPdfExport )
		{
			openFile = mstrOpenFilePath + ".pdf";
			saveFile = mstrPdfExportFilePath;
		}
		
		Intent intent = null;
		if( isStart )
			intent = new Intent("com.privenex.polarisoffice.entbiz.ACTION_SAVE_START");
		else
			intent = new Intent("com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH");

		intent.putExtra("key_file_path", openFile);
		intent.putExtra("key_origin_path", saveFile);
		
		String initPath = getIntent().getStringExtra("key_encrypt_file");
		intent.putExtra("key_init_origin_path", initPath);
		
		if( errorId != 0 )
			intent.putExtra("key_error", getResources().getString(m_nErrMsgId));
		
		sendBroadcast(intent);
	}
	
	/**
	 * Engine callback that ends every save started here. It dismisses the progress dialog, unlocks
	 * orientation and maps bOk to an error string; on success it runs the follow-up chain. It then
	 * toasts any error, notifies the library for encrypted documents and clears the save-as and
	 * PDF flags, so those flags only ever describe one save.
	 */
	@Override
	public void OnSaveDoc(int bOk) {
		mbSave = false;
		// Posts a message for dialog 11, the save progress dialog, to messageHandler before any
		// result handling.
		messageHandler.sendMessage(fillMsg(3, dialogId, 11, null, 0));
		setScreenLock(false);
		switch( bOk )
		{
		case -1:
			CMLog.d(LOG_CAT, "EV_MEMORY_ERROR = " );
			m_nErrMsgId = CMR.string.cm_not_enough_memory;
			break;
		case -16:
			CMLog.d(LOG_CAT, "EV_FILE_CREATE_ERROR = " );
			m_nErrMsgId = CMR.string.dm_storage_not_enough;
			break;
		case -18:
			CMLog.d(LOG_CAT, "EV_FILE_STORAGE_ERROR = " );
			m_nErrMsgId = CMR.string.dm_storage_not_enough;
			break;
		case -17:
			CMLog.d(LOG_CAT, "EV_FILE_WRITE_ERROR = " );
			m_nErrMsgId = CMR.string.cm_err_file_write;
			break;
			
		case 32:
			CMLog.d(LOG_CAT, "EV_DOCUMENT_TRUNCATED = " );
			m_nErrMsgId = CMR.string.dm_open_document_truncated;
			break;
			
		// A repaired page is not treated as an error: m_nErrMsgId 0 suppresses the toast, but none
		// of the success steps of case 1 run.
		case 48:
			CMLog.d(LOG_CAT, "EV_REPAIRED_PAGE = " );
			m_nErrMsgId = 0;
			break;
			
		// Both 1 and -19 (logged as success or not modified) take the success path.
		case 1:
		case -19:
			{
				// check and save file for Memory opened
				if( InterfaceManager.getInstance().isMemoryOpen() )
				{
					//1.Set saved file path
					String saveFilePath = mstrOpenFilePath;
					
					//1-1.Save as
					if( mbIsSavedAs )
					{
						saveFilePath = mFileSaveAs;
						
						//2.If file has save as, remove opened temp file on memory
						if( !mstrOpenFilePath.equals(mFileSaveAs) )
							mEvInterface.IRemoveMFile(mstrOpenFilePath);
					}
					else if( mbPdfExport )
						saveFilePath = mstrPdfExportFilePath;
					
					//3.save memory file to DB or device
					mEvInterface.ISaveMFile(saveFilePath, mbPdfExport);
				}
				// Web Storage 업로드
				if (mSaveWebStorage)
				{
					uploadWebStorage();
				}
				
				// Sync on Cloud
				// Document 저장 -> (File.close -> File.create)동작 -> (File.open)
				if (DeviceConfig.DeviceCloud.useDeviceSyncCloud()
						&& DeviceConfig.DeviceCloud.getDeviceCloudPath() != null)
				{
					requestDeviceSyncCloud();
				}
				
				// Clearing mCheckOriginalKeep lets the next OnSave write in place instead of
				// forcing save-as.
				mCheckOriginalKeep = false;
				// After save-as the new file becomes the open document, except for encrypted
				// documents, whose open path stays on the original. The thumbnail and recent-file
				// path always move to the new file.
				if( mbIsSavedAs )
				{
					if( !mIsEncrypted )
					{
						mstrOpenFilePath = mFileSaveAs;
						mDocExtensionType = mEvInterface.getDocFileExtentionType(mstrOpenFilePath);
					}
					
					mstrRequestThumbnailPath = mFileSaveAs;
				}
				// if not close activity when save & finish, get pageThumbnail
				if( !mbSaveAndFinish && !mbPdfExport )
				{
					CMLog.w( LOG_CAT, "OnSaveDoc : set to call getPageThumbnail()" );
					mRequestThumbnailOnSave = true;
				}
				
				// 저장된 파일을 미디어 DB에 알린다.
				if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && !mIsEncrypted )
				{
					if( mbPdfExport )
					{
						onMediaDBBroadCast(mstrPdfExportFilePath);
					}
					else if( mbIsSavedAs )
					{
						onMediaDBBroadCast(mFileSaveAs);
					}
					else
					{
						onMediaDBBroadCast(mstrOpenFilePath);
					}
				}
				
				// After save-as the title shows the new file name. Under the standard UI the title
				// is shown again once the engine reports no unsaved changes.
				mMainActionBar.mFileNameShow = true;

				if( mbIsSavedAs ) {
					mMainActionBar.setTitle( FileUtils.getFileName(mstrRequestThumbnailPath) );
					mMainActionBar.showTitle( true );
				} else if( CMModelDefine.B.USE_STANDARD_UI() && mEvInterface.IDocumentModified_Editor() == false ) {
					mMainActionBar.showTitle( true );
				}
				
				// Records the saved path in the recent-file database.
				if(mstrRequestThumbnailPath != null)
				{
					RecentFileManager recent = RecentFileManager.getInstance();
					recent.InsertFileInfoToDB(this, mstrRequestThumbnailPath);
				}
				
				CMLog.d(LOG_CAT, "EV_PROCESS_SUCCESS | EV_FILE_NOT_MODEFIED = " );
				// Open type 0 makes the document a regular file from now on, so OnSave's in-place
				// condition holds for later saves.
				mView.SetOpenType( 0 );
				
				// A save started from the Back-key prompt closes the activity once it succeeds.
				if( mIsBackPressSave )
				{
					mIsBackPressSave = false;
					finish();
				}
				
				// Undo history is reset after every successful save.
				mEvInterface.ISetResetUndoData();
	
				m_nErrMsgId = 0;
				
				// A user option menu that was waiting for this save (see processUserOptionMenu)
				// runs now and is then forgotten.
				if( mSelectedUserOptionMenu != null )
				{
					runUserOptionMenu( mSelectedUserOptionMenu );
					mSelectedUserOptionMenu = null;
				}
			}
			break;
						
		default:
			CMLog.d(LOG_CAT, "EV_INTERNAL_ERROR = " );
			m_nErrMsgId = CMR.string.fm_err_unknown;
			break;
		}
		
		// Only positive ids are toasted; 0 means success or a silently repaired page.
		if( m_nErrMsgId > 0 )
		{
			onToastMessage(m_nErrMsgId, Gravity.BOTTOM);
		}
		
		if( mIsEncrypted )
		{
			onSaveDocBroadcast( false, m_nErrMsgId );
		}
		
		// These flags are reset after every outcome, failures included, so the next save starts in
		// plain-save state.
		mbIsSavedAs = false;
		mbPdfExport = false;
		mFileSaveAs = null;
	}
	
	@Override
	public void OnBookMarkEditorMode(){
	}
	
	@Override
	public void OnEditOrViewMode(int bEditMode, int mode_type) {
		if (PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT)
			mView.setModeType(this, this, getDocExtensionType(), mode_type);
	}
	
	@Override
	public void OnNewDoc(int bOk) {
		OnLoadComplete();
	}

	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param) {
		
		getScreenView().OnObjectPoints(param);

		// 이미지 Crop하는 도중에 도형을 선택한 경우 Crop종료.
		if( mbCroppingMode && mActionTitleBar.isShow() && mView.GetObjCtrlType() != 5 ) {
			hideActionTitleBar();
			mbCroppingMode = false;
			
			if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
				mMainActionBar.show();
			
			mEvInterface.ISetCroppingMode( 0, 0 );
		}
	}
	
	@Override
	public void OnHidAction(int eev_hid_action) {
	}
	
	@Override
	public void OnInsertTableMode() 
	{
	}
	
	@Override
	public void OnIMEInsertMode() {
	}	
	

	@Override
	public void OnUndoOrRedo(boolean bUndo, int nAction, int nPage1, int nPage2) {	
	}
	
	@Override
	public void OnCoreNotify(int nNotifyCode) {
		switch (nNotifyCode) {
			case 1:
				Toast.makeText(this.getApplicationContext(), CMR.string.multi_selection_limit_message, Toast.LENGTH_SHORT).show();
				break;
			case 3:
			case 4:
				mMainActionBar.setPassWordStyle();
				break;
		}
	}
	
	/**
	 * Corrects mDocExtensionType from the engine's document type: engine type 3 forces extension
	 * type 2, and 15 forces 18. It returns false only when a correction was made, and true when
	 * the type already matched or the engine type is anything else.
	 */
	public boolean checkDocType()
	{
		switch(mEvInterface.IGetDocType()) {
		case 3:
			if(mDocExtensionType != 2) {
				mDocExtensionType = 2;
				return false;
			}
			break;
		case 15:
			if(mDocExtensionType != 18)	{
				mDocExtensionType = 18;
				return false;
			}
			break;
		default:
			break;
		}
		
		return true;
	}
	
	/**
	 * Web Storage 지원 
	 */	
	private boolean checkWebStorage() 
	{
		// Reads the sync parameters from the launching intent. When both key_sync_file_path and
		// key_sync_storage_id are present, it saves in place and sets mSaveWebStorage, so the
		// upload happens in OnSaveDoc after the engine finishes; OnSave then returns without its
		// own checks.
		Bundle extras = getIntent().getExtras();
		
		m_syncFilePath = extras.getString("key_sync_file_path");
		m_serviceType = extras.getInt("key_sync_service_type");
		m_storageId = extras.getString("key_sync_storage_id");
		
		if (m_syncFilePath == null || m_storageId == null) 
		{
			return false;
		}

		SaveDocument(mstrOpenFilePath);
		mSaveWebStorage = true;
		
		return true;
	}
	
	private void uploadWebStorage()
	{
		// Starts FileSyncActivity with request code 12, the same code save-as uses; a non-OK
		// result for 12 goes to resultWebStorage. The flag is cleared at once, so only one upload
		// follows each save.
		Intent saveAsIntent = new Intent(this, FileSyncActivity.class);
		saveAsIntent.putExtra("key_current_file", mstrOpenFilePath);	
		saveAsIntent.putExtra("key_sync_file_path", m_syncFilePath);
		saveAsIntent.putExtra("key_sync_service_type", m_serviceType);
		saveAsIntent.putExtra("key_sync_storage_id", m_storageId);	
		startActivityForResult(saveAsIntent, 12);
		
		mSaveWebStorage = false;
	}
	
	/**
	 * DeviceSyncCloud  
	 */
	private void requestDeviceSyncCloud() {
		// Notifies the device cloud only for paths under the cloud root. A PDF export reports
		// FILE_CREATED. A save-as reports FILE_CLOSED for the old file if it was under the root,
		// then FILE_CREATED and FILE_OPENED for the new one, in that order. A plain save reports
		// FILE_SAVED. This must run before OnSaveDoc clears mbIsSavedAs and mFileSaveAs.
		if (mbPdfExport)
		{
			if (mstrPdfExportFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
			{
				DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CREATED", mstrPdfExportFilePath, "");
			}
		}
		else if (mbIsSavedAs)
		{
			if (mFileSaveAs.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
			{
				if (mstrOpenFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
				{
					DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CLOSED", mstrOpenFilePath, "");
				}

				DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CREATED", mFileSaveAs, "");
				DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_OPENED", mFileSaveAs, "");
			}
		}
		else
		{
			if (mstrOpenFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
			{
				DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_SAVED", mstrOpenFilePath, "");
			}
		}
	}
  
	private void resultWebStorage(int resultCode)
	{		
		// Maps the FileSyncActivity result codes 4098, 4099 and 4100 to no error, cancelled and
		// unknown; any other code leaves m_nErrMsgId unchanged before the toast check.
		switch (resultCode)
		{
			case 4098 : m_nErrMsgId = 0; break;
			case 4099 : m_nErrMsgId = CMR.string.fm_err_canceled_by_user; break;
			case 4100 : m_nErrMsgId = CMR.string.fm_err_unknown; break;
		}
		
		if( m_nErrMsgId > 0 )
		{
			onToastMessage(m_nErrMsgId, Gravity.CENTER);
		}			
	}
	
	public void OnSave()
	{
		// Entry point for Save. Memory-opened documents in a specific COMPANY_2 build go to
		// OnCheckPointSave, and a web-storage launch saves and uploads. Otherwise the document is
		// saved in place when it is memory-opened (outside the second compared company build) or
		// is a regular file whose original need not be kept; every other case goes to save-as.
		if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && InterfaceManager.getInstance().isMemoryOpen() ) {
			OnCheckPointSave();
		} else {
		
			/** Web Storage 지원 */	
			if( checkWebStorage() )
			{
				return;
			}
			
			// Keeps the soft keyboard hidden while the save runs.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	
			if( (PLProject.COMPANY_2 != B2BConfig.COMPANY.Dell && InterfaceManager.getInstance().isMemoryOpen()) || (mView.GetOpenType() == 0 && !mCheckOriginalKeep) )
			{		
				// Encrypted documents always go through save-as, except in the build matched on
				// the first line of this method.
				if( PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT && bEncryptDoc )
				{
					OnSaveAs();
					return;
				}
				
				// mIsDifType must be refreshed before the format checks below.
				onCheckTypeSave();
				// Without SAVE_2007, extension types 18 to 20 first show warning dialog 25, whose
				// Save button continues the save. With SAVE_2007, the Utils vendor check plus
				// complex columns shows dialog 31 instead; mbSaveAs false makes that dialog save
				// in place.
				if( !CMModelDefine.B.SAVE_2007( ) )
				{
					if( mIsDifType )
					{
						if( mMsgPopup != null && mMsgPopup.isShowing() )
						{
							mMsgPopup.dismiss();
						}
						showDialog(25);
						return;					
					}
				}
				else
				{
					if( Utils.isSamsungVender(this) )
					{
						if( !mIsDifType && mEvInterface.IIsComplexColumn() )
						{
							mbSaveAs = false;
							showDialog(31);
							return;				
						}
					}
				}
				
				SaveDocument(mstrOpenFilePath);
			}
			else
				OnSaveAs();
		}

	}
	
	/**
	 * Saves in place after an overwrite prompt when the SDK's file check says the path exists. An
	 * unmodified document is not sent to the engine: the progress dialog is shown and OnSaveDoc(1)
	 * is called directly, so the usual success steps still run.
	 */
	private void OnCheckPointSave( ) {

		boolean overwrite = false;
		if( InterfaceManager.getInstance().getSdkInterface().mISaveFile != null )
			overwrite = InterfaceManager.getInstance().getSdkInterface().mISaveFile.isFileExist( mstrOpenFilePath );
		
		if( overwrite == true ) {
			B2BUtil.showOverwriteDlg( this, mstrOpenFilePath, new Runnable() {
				@Override
				public void run() {
					if( mEvInterface.IDocumentModified_Editor() )
						SaveDocument( mstrOpenFilePath );
					else {
						showDialog(11);
						OnSaveDoc( 1 );
					}
				}
			} );
		} else {
			if( mEvInterface.IDocumentModified_Editor() )
				SaveDocument( mstrOpenFilePath );
			else {
				showDialog(11);
				OnSaveDoc( 1 );
			}
		}
	}
	
	/**
	 * When the reported locale object differs from the stored one, the texts of an open popup are
	 * refreshed before the superclass handles the change.
	 */
	@Override
	public void onConfigurationChanged( Configuration arg0 )
	{
		if( mCurrentLocale != arg0.locale )
		{
			mCurrentLocale = arg0.locale;
			onLocaleChanged();
		}
		
		super.onConfigurationChanged( arg0 );
	}
	
	/**
	 * Re-reads the message for the open popup from m_nPopupType and resets all three button labels
	 * in the new language. Nothing happens when no popup is showing.
	 */
	private void onLocaleChanged()
	{
		if( mMsgPopup != null && mMsgPopup.isShowing() )
		{
			switch( m_nPopupType )
			{
			case 24:
				mMsgPopup.setMessage( getString( CMR.string.dm_save_changes_conform ) );
				break;
			case 25:
				mMsgPopup.setMessage( getString( CMR.string.dm_save_officex_to_office ) );
				break;
			case 31:
				mMsgPopup.setMessage( getString( CMR.string.dm_lose_column_information ) );
				break;
			}

			mMsgPopup.getButton( AlertDialog.BUTTON_NEGATIVE ).setText( CMR.string.cm_btn_cancel );
			mMsgPopup.getButton( AlertDialog.BUTTON_NEUTRAL ).setText( CMR.string.dm_discard );
			mMsgPopup.getButton( AlertDialog.BUTTON_POSITIVE ).setText( CMR.string.cm_btn_save );
		}
	}

	/**
	 * Starts a save to strSaveFile. It notifies the library if the document is encrypted, shows
	 * progress dialog 11, optionally copies a backup, then calls ISaveDocument and sets mbSave.
	 * The engine answers through OnSaveDoc.
	 */
	private void SaveDocument( String strSaveFile )
	{
		//Send broadcast to linked library listener
		if( mIsEncrypted )
			onSaveDocBroadcast( true, 0 );
		
		showDialog(11);
		
		// A backup copy is made only for regular files (open type 0), and only when runtime
		// preference 12 is true.
		if( mView.GetOpenType() == 0 && RuntimeConfig.getInstance().getBooleanPreference( this, 12, false ) )
		{		
			PLFile pLsourceFile = new PLFile(mstrOpenFilePath);
			String targetFileName;
			int nIndex = mstrOpenFilePath.lastIndexOf('.');

			// The extension is kept when it has 1 to 4 characters: nIndex > length-6 limits it,
			// and nIndex != length-1 rejects a trailing dot. Example: /d/report.docx becomes
			// /d/report_backup.docx, while /d/notes.backup1 becomes /d/notes.backup1.bak.
			if( nIndex > 0 && nIndex > mstrOpenFilePath.length()-6 && nIndex != mstrOpenFilePath.length()-1 )
			{
				String tempName = mstrOpenFilePath.substring(0, nIndex);
				String tempExt = mstrOpenFilePath.substring(nIndex+1);
				targetFileName = tempName + "_backup." + tempExt;
			}
			else
				targetFileName = mstrOpenFilePath + ".bak";

			PLFile pLTargetFile = new PLFile(targetFileName);
			// copyFile also asks for a media scan of the backup when the copy succeeds. A failed
			// copy does not stop the save.
			copyFile(pLsourceFile, pLTargetFile);			
			
			// Sync on Cloud
			// Document 저장 -> (File.close -> File.create)동작 -> (File.open)
			if (DeviceConfig.DeviceCloud.useDeviceSyncCloud()
					&& DeviceConfig.DeviceCloud.getDeviceCloudPath() != null
					&& pLTargetFile.getAbsolutePath().startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
			{
				DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CREATED", pLTargetFile.getAbsolutePath(), "");
			}
		}
		
		mEvInterface.ISaveDocument(strSaveFile);

		// Set after the save has been started; OnSaveDoc clears it.
		mbSave = true;
	}
	
	/**
	 * Returns whether PLFile.copyFile succeeded. On success the target is announced to the media
	 * scanner on Honeycomb and later.
	 */
	private boolean copyFile(PLFile pLsourceFile, PLFile pLTargetFile) {
		if(PLFile.copyFile(pLsourceFile, pLTargetFile) ) {
			if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ) {			
				onMediaDBBroadCast( pLTargetFile.toString() );
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Called with the path chosen in SaveAsActivity. The flags are set before ISaveDocument so
	 * that OnSaveDoc sees a save-as. Encrypted documents are saved over the open path, and the new
	 * path travels only in the start broadcast. Otherwise the engine writes the new path, and the
	 * opened-file list replaces the old path with the new one together with mTempPath.
	 */
	public void OnSaveAsDocument( String newPath )
	{
		showDialog(11);
		mbSave = true;
		mbIsSavedAs = true;
		mFileSaveAs = newPath;
		
		if( mIsEncrypted )
		{
			onSaveDocBroadcast( true, 0 );
			
			mEvInterface.ISaveDocument( mstrOpenFilePath );
		}
		else
		{
			mEvInterface.ISaveDocument(newPath);
			
			mEvInterface.DeleteOpenedFileList( mstrOpenFilePath );
			mEvInterface.AddOpendFileList( newPath, mTempPath );
		}
	}
	
	/**
	 * Save-as runs the same format checks as OnSave; for dialog 31, mbSaveAs true makes its Save
	 * button open SaveAsActivity. Otherwise the keyboard is hidden and SaveAsActivity starts.
	 */
	public void OnSaveAs() {
		onCheckTypeSave();
		if (!CMModelDefine.B.SAVE_2007()) {
			if (mIsDifType) {
				if (mMsgPopup != null && mMsgPopup.isShowing()) {
					mMsgPopup.dismiss();
				}

				showDialog(25);
				return;
			}
		} else {
			if (Utils.isSamsungVender(this)) {
				if (!mIsDifType
						&& mEvInterface.IIsComplexColumn()) {
					mbSaveAs = true;
					showDialog(31);
					return;
				}
			}
		}

		EvUtil.hideIme(this, mView.getWindowToken());

		OnSaveAsActivity();
	}
	
	/**
	 * Builds the SaveAsActivity request (code 12). key_content_mode is the CheckSaveDocType value,
	 * plus 65536 when the document is a regular file in a savable directory; content type 2 then
	 * gives 65538. When the thumbnail path is not savable, the suggested path becomes the B2B root
	 * folder with the same file name, except in one COMPANY_2 build.
	 */
	public void OnSaveAsActivity() {
		int contentType = 0;
		int mode = 0;
		
		contentType = CheckSaveDocType();
			
		// SD카드에서 열었을 경우와 아닐 경우 mode parameter를 다르게 한다.
		if (mView.GetOpenType() == 0
				&& FileUtils.isSavableDirectory(mstrOpenFilePath))
			mode = contentType + 65536;
		else
			mode = contentType;

		Intent saveAsIntent = new Intent(this, SaveAsActivity.class);
		if (!CMModelDefine.B.SAVE_2007() && contentType != 4 && contentType != 5 && contentType == 6) {
		}
		
		String savePath = new String(mstrRequestThumbnailPath);
		if (!FileUtils.isSavableDirectory(mstrRequestThumbnailPath) && PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT ) {
			String LOCAL_ROOT_PATH = B2BConfig.getRootPath();
			savePath = LOCAL_ROOT_PATH + "/" + FileUtils.getFileName(mstrRequestThumbnailPath);
		}

		saveAsIntent.putExtra("key_filename", mDocExtensionType);
		saveAsIntent.putExtra("key_current_file", savePath);
		saveAsIntent.putExtra("key_content_mode", mode);
		saveAsIntent.putExtra("key_save_menu", mSaveMenu);

		startActivityForResult(saveAsIntent, 12);
	}
	
	
	/**
	 * Starts ExportToPdf (request 29) with the open file's path. The path moves to the B2B root
	 * path when its folder is not savable, and to the device cloud root when cloud sync is on. The
	 * export itself starts in onActivityResult.
	 */
	public void OnExportToPdf() {
		int contentType = 0;
		int mode = 0;
		contentType = CheckSaveDocType();
		mode = contentType;
		
		Intent exportToPdf = new Intent(this, ExportToPdf.class);
		
		String savedFile = new String( mstrOpenFilePath );
		
		if (!FileUtils.isSavableDirectory(mstrOpenFilePath)){
			String LOCAL_ROOT_PATH = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;
			savedFile = LOCAL_ROOT_PATH + "/" + FileUtils.getFileName(mstrOpenFilePath);
		} 
			
		/**
		 * Cloud ExportToPdf Path 수정
		 */
		if (DeviceConfig.DeviceCloud.useDeviceSyncCloud()
				&& DeviceConfig.DeviceCloud.getDeviceCloudPath() != null)
		{
			// Only the file name is kept: /a/b/doc.docx becomes the cloud root followed by
			// /doc.docx.
			String fileName = savedFile.substring(savedFile.lastIndexOf("/")+1);
			savedFile = DeviceConfig.DeviceCloud.getDeviceCloudPath()+"/"+ fileName;
		}
		
		exportToPdf.putExtra("key_filename", mDocExtensionType);
		exportToPdf.putExtra("key_current_file", savedFile);
		exportToPdf.putExtra("key_content_mode", mode);

		startActivityForResult(exportToPdf, 29);
		
	}
	
	/**
	 * Captures with the camera into a timestamped tmp_ JPEG in the external storage root, using
	 * request 14. insertCamera does the same with request 18, and both results go to
	 * OnResultCameraActivity.
	 */
	public void onCameraActivity()
	{
		Intent foo = new Intent("android.media.action.IMAGE_CAPTURE");
		String url = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

		mCameraImageUri = Uri.fromFile( new PLFile(Environment.getExternalStorageDirectory ().getAbsolutePath(), url) );
		foo.putExtra( MediaStore.EXTRA_OUTPUT,  mCameraImageUri );        
	        
		startActivityForResult(foo, 14);
	}

	/**
	 * Picks the phone or pad image activity and passes type 3 for replace, 5 for blank and 4 for
	 * anything else. String.matches needs the whole string to match, so for these plain words the
	 * type must be exactly replace or blank.
	 */
	public void OnInsertImageActivity(String type) {
		Intent insertimageIntent = null;
		
		if (!MyApplication.getIsPad())
		{
			insertimageIntent = new Intent(this, InsertImageActivity.class);
			if (type.matches("replace")) {
				insertimageIntent.putExtra("type", 3);
			} 	else if (type.matches("blank")) {
					insertimageIntent.putExtra("type", 5);
			} else {
				insertimageIntent.putExtra("type", 4);
			}
		}
		else 
		{
			insertimageIntent = new Intent(this, InsertImageActivityForPad.class);
			if (type.matches("replace")) 
			{
				insertimageIntent.putExtra("type", 3);
			} 	
			else if (type.matches("blank")) 
			{
				insertimageIntent.putExtra("type", 5);
			}
			else
			{
				insertimageIntent.putExtra("type", 4);
			}
		}
		insertimageIntent.putExtra("docType", mDocType);
		startActivity(insertimageIntent);		
	}

	private void OnResizeObjActivity() 
	{
		// Offers the selected object's size, capped at 558 on each side, to the resize dialog
		// (request 27). The object type decides the dialog's type extra; tables also pass columns
		// arr[0] and rows arr[1] from IGetCurrentTableMaxRowColInfo_Editor.
		mOriginalWidth = Math.min(MAX_OBJECTSIZE, mView.GetObjCtrlSize().x);
		mOriginalHeight = Math.min(MAX_OBJECTSIZE, mView.GetObjCtrlSize().y);
		Intent intent = null;
		if (!MyApplication.getIsPad())
			intent = new Intent(this, ResizeImageActivity.class);
		else
			intent = new Intent(this, ResizeImageActivityForPad.class);
		intent.putExtra("width", mOriginalWidth);
		intent.putExtra("height",mOriginalHeight);
		
		switch (getScreenView().GetObjCtrlType()) {
			case 5:
			case 14: {
				intent.putExtra("type", "image");
			}
			break;
			
			case 9: {
				intent.putExtra("type", "line");
			}
			break;
			
			case 4: {
				int[] arr = new int[2];
				mEvInterface.IGetCurrentTableMaxRowColInfo_Editor(arr);
				final int col = arr[0];
				final int row = arr[1];
				intent.putExtra("col", col);
				intent.putExtra("row", row);
				intent.putExtra("type", "table");
			}
			break;
			case 31: {
				intent.putExtra("type", "multi");
			}
			break;
			
			default:
				intent.putExtra("type", "etc");
	
		}
		startActivityForResult(intent, 27);
	}
	
	private void OnResultResizeObjActivity(Intent data) {
		// A result that matches the offered size is ignored. Sheet extension types 5 and 20 resize
		// through ISetObjectAttribute with only width and height set; other formats use
		// ISetObjResize.
		int width = data.getIntExtra("width",0);
		int height = data.getIntExtra("height",0);
		if (mOriginalWidth == width && mOriginalHeight == height ) {
			return;
		}
		
		if (getDocExtensionType() == 5 || getDocExtensionType() == 20) {
			mEvInterface.ISetObjectAttribute(0, 0, 0, 0, 0, 0, width, height, 0, 0, true);
		} else {
			mEvInterface.ISetObjResize(width,height);
		}
		
	}
	
	public void OnInsertShapeActivity() {
		Intent insertshapeIntent = null;
		if (!MyApplication.getIsPad())
			insertshapeIntent = new Intent(this, ShapeListActivity.class);
		else
			insertshapeIntent = new Intent(this, ShapeListActivityForPad.class);
		insertshapeIntent.putExtra("style_num", mStyle_num);
		startActivityForResult(insertshapeIntent, 33);
	}
	
	private void onResultShapeInsertActivity(Intent data)
	{
		// The shape list returns style_num, 1 when missing; it is kept for the next list and for
		// shape drawing.
		mStyle_num = data.getIntExtra("style_num",1);	
	}
	
	public void OnInsertTableActivity() {
		Intent insertTable = null;
		if(!MyApplication.getIsPad())
			insertTable = new Intent(this, InsertTableActivity.class);
		else
			insertTable = new Intent(this, InsertTableActivityForPad.class);
		
		// The current border style is passed on, with values outside 1 to 6 replaced by 1; for
		// example style 0 becomes 1.
		EV.GUI_BORDER_EVENT data = mEvInterface.IGetBorderProperty();
		int style = data.nStyleID;
		if (!(style >= 1 && style <= 6)) {
			style = 1 ;};
		insertTable.putExtra("style_num", style);
		startActivityForResult(insertTable, 5);
	}
	// set intent for hyperlink insert or modify
	public void OnInsertHyperlinkActivity( final String type) {
		Intent insertHyperlink = new Intent(this, InsertHyperlinkActivity.class);
		// hyper_type depends on the selection. Object types 5, 6 and 7 get 1 for insert or 4 for
		// modify, with the existing URL. Text (object type 0 or 3 with caret mode 1, 2 or 3) gets
		// 0 for insert, prefilled from the marked text or the existing link, or 3 for modify. Any
		// other selection returns without starting the activity.
		final EV.HYPERLINK_INFO hyperlinkInfo = mEvInterface.IGetHyperLinkInfo_Editor();
		final int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;
		final int ObjType = getScreenView().GetObjCtrlType();
		
		if(ObjType == 5 || ObjType == 7 || ObjType == 6) {
			if(type.matches("insert")){
				insertHyperlink.putExtra("hyper_type", 1);
			} else {
				insertHyperlink.putExtra("hyper_type", 4);
			}
			if( hyperlinkInfo != null && hyperlinkInfo.bUse == 1 ) {
				insertHyperlink.putExtra("hyper_url",hyperlinkInfo.szHyperLink);
			}
		} 
        else if((ObjType == 0 || ObjType == 3)
				&& (nCaretMode == 1 || nCaretMode == 3 || nCaretMode == 2)) {
			if(type.matches("insert")){
				insertHyperlink.putExtra("hyper_type", 0);
				if (hyperlinkInfo != null) {
					if (hyperlinkInfo.bUse == 0) {
						String mark = EvInterface.getInterface().IGetMarkString();
						insertHyperlink.putExtra("hyper_text",mark);
					} else {
						String hypertext = hyperlinkInfo.szHyperText;
						String hyperlink = hyperlinkInfo.szHyperLink;
						// Existing links that start with tel: are not prefilled into the insert
						// form.
						if (hyperlink != null && hyperlink.length() > 0
								&& !hyperlink.startsWith("tel:")) {
							insertHyperlink.putExtra("hyper_url",hyperlink);
							insertHyperlink.putExtra("hyper_text",hypertext);
						}
					}
				}
			} else{
				insertHyperlink.putExtra("hyper_type", 3);
				if(hyperlinkInfo.szHyperLink != null && hyperlinkInfo.bUse==1)
				{
					insertHyperlink.putExtra("hyper_url",hyperlinkInfo.szHyperLink);
					insertHyperlink.putExtra("hyper_text",hyperlinkInfo.szHyperText);
				}else {
					String mark = EvInterface.getInterface().IGetMarkString();
					if(mark != null && mark.length() > 0)
						insertHyperlink.putExtra("hyper_text", mark);

				}
			}
		} 
		else
			return;
		
		startActivityForResult(insertHyperlink, 20);
	}
	
	public void OnColorPickerActivity(int type, int color) {
		// Request 21; the result reaches OnResultColorPickerActivity, which also serves the
		// free-draw color button.
		Intent colorPicker = new Intent(this, ColorPickerActivity.class);
		colorPicker.putExtra("color_type", type);
		colorPicker.putExtra("color_value", color);
		
		startActivityForResult(colorPicker, 21);
	}

	private void OnInsertCellsActivity() {
		Intent intent = new Intent(this, InsertCellsTable.class);
		startActivity(intent);
	}
	
	public void insertGallery( boolean isReplace )
	{
		// Opens an image chooser (request 17) whose title says insert or replace. When COMPANY_2
		// matches the compared company constant, it uses a custom pick action with request 35
		// instead, and the bitmap comes back through SdkInterface.sObject. A missing activity for
		// that action only shows a toast.
		Intent insertimageIntent = new Intent();
		insertimageIntent.setType("image/*");
		insertimageIntent.setAction(Intent.ACTION_GET_CONTENT);
		mIsReplace = isReplace;
				
		if( PLProject.COMPANY_2 == B2BConfig.COMPANY.Dell )
		{
			try {
				String dellPickImage = "com.dell.keystone.action.PICK_IMAGE";			
				
				startActivityForResult(new Intent(dellPickImage), 35);
			} catch( ActivityNotFoundException e ) {
				Toast.makeText(this, "ActivityNotFoundException \"com.dell.keystone.action.PICK_IMAGE\"", Toast.LENGTH_LONG ).show();
			}
		}
		else
		{
			startActivityForResult(Intent.createChooser(insertimageIntent, getResources().getString(isReplace ? CMR.string.dm_replace_image : CMR.string.dm_insert_image)), 17);
		}
	}
	
	public void insertCamera()
	{
		Intent foo = new Intent("android.media.action.IMAGE_CAPTURE");
		String url = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

		mCameraImageUri = Uri.fromFile( new PLFile(Environment.getExternalStorageDirectory ().getAbsolutePath(), url) );
		foo.putExtra( MediaStore.EXTRA_OUTPUT,  mCameraImageUri );        
	        
		startActivityForResult(foo, 18);
	}
	
	public void OnInsertImage(String mode)
	{
		// Shows the list of image sources. Both replace and blank set mIsReplace true, which sends
		// the decoded image straight to IImageInsert instead of the size dialog.
		ArrayList<String> alItems = new ArrayList<String>(Arrays.asList(getResources().getStringArray(CMR.array.insert_image_list)));
		ImageInsertAdapter adapter = new ImageInsertAdapter(this, CMR.layout.insert_image_list_item, alItems);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (mode.matches("replace") || mode.matches("blank")) {
			builder.setTitle(CMR.string.dm_replace_image);
			mIsReplace = true;
		} 		
		else {
			builder.setTitle(CMR.string.dm_insert_image);
			mIsReplace = false;
		}
		builder.setAdapter(adapter,  mOnClickListener);
		AlertDialog ad = builder.create();
		ListView lv = ad.getListView();
		String colorValue = getResources().getString(CMR.color.dlg_divideline_color);
		lv.setDivider(new ColorDrawable(Color.parseColor(colorValue)));
		lv.setDividerHeight(3);
		lv.setBackgroundColor(getResources().getColor(CMR.color.dlg_bg_color));
		ad.setCanceledOnTouchOutside(false);
		ad.show();
	}
	
	private DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface arg0, int arg1)
		{
			// Item 0 is the gallery and item 1 the camera; the fall-through from case 1 into
			// default does nothing extra.
			switch (arg1)
			{
				case 0:
					insertGallery( mIsReplace );
					break;
				case 1:
					insertCamera();
				default:
					break;
			}	
		}
	};
	
	public void OnDeleteCells() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle(CMR.string.dm_delete_cells);
		builder.setItems(CMR.array.deletecell_list,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// The list position picks the second argument of ICellInsertDelete(1,
						// ...), 0 or 1.
						switch (which) {
						case 0:
								mEvInterface.ICellInsertDelete(1, 0);
							break;
						case 1:
								mEvInterface.ICellInsertDelete(1, 1);
							break;
						default:
							break;
						}
					}
				});
		AlertDialog alertdialog = builder.create();
		alertdialog.setCanceledOnTouchOutside(false);
		alertdialog.show();
	}

	public void OnSelectCells() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle(CMR.string.dm_select_cells);
		builder.setItems(CMR.array.selectcell_list,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// The chosen list position goes straight to ICaretMark(3, which), so the
						// order of selectcell_list must match the engine's values.
						mEvInterface.ICaretMark(3, which);
					}
				});
		AlertDialog alertdialog = builder.create();
		alertdialog.setCanceledOnTouchOutside(false);
		alertdialog.show();
	}

	public void OnMergeCells() {
		mEvInterface.ICellMergeSeparate(0, 0, 0);
	}

	public void OnSplitCellsActivity() {
		// Rows and columns are asked for in SplitCellActivity (request 25);
		// OnResultSplitCellActivity applies them.
		Intent intent = new Intent(this, SplitCellActivity.class);
		startActivityForResult(intent, 25);
	}
	
	@Override
	public void onSettingActivity() {
		Intent settingIntent = new Intent(this, SettingActivity.class);
		settingIntent.putExtra("key_version", getString(CMR.string.engine_version));
		settingIntent.putExtra("key_interanl_mode", true);
		
		startActivityForResult(settingIntent, 13);
	}
	 
	/**
	 * Routes OK results by request code to the matching handler. Codes 14 and 18 both mean camera,
	 * and 4 and 17 both mean a picked image. The only non-OK result handled is request 12, read as
	 * a FileSyncActivity result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
			case 33:
				onResultShapeInsertActivity(data);
				break;
			case 4:
			case 17:
				OnResultInsertImageActivity(data);
				break;
			case 12:
				OnSaveAsDocument(data.getStringExtra("key_new_file"));
				break;
			case 5:
				OnResultInsertInsertTableActivity(data);
				break;
			case 20:
				OnResultInsertHyperlinkActivity(data);
				break;
			case 21:
				OnResultColorPickerActivity(data);
				break;
			case 25:
				OnResultSplitCellActivity(data);
				break;
			case 27:
				OnResultResizeObjActivity(data);
				break;
			case 32:
				OnResultManual_resize(data);
				break;
			case 14:
			case 18:
				OnResultCameraActivity(data);
				break;
			// The PDF export starts here: the flags that OnSaveDoc reads are set, then the PDF is
			// written. For encrypted documents the engine writes the open path plus .pdf, and the
			// chosen path is sent in the start broadcast.
			case 29:
				showDialog(11);
				mbSave = true;
				mbPdfExport = true;

				mstrPdfExportFilePath = data.getStringExtra("key_new_file");
				
				if( mIsEncrypted )
				{
					onSaveDocBroadcast( true, 0 );
					
					mEvInterface.ISaveDocument( mstrOpenFilePath + ".pdf" );
				}
				else
					mEvInterface.ISaveDocument( mstrPdfExportFilePath );
				
				break;
			case 34:
				OnResultPageLayout(data);
				break;
			case 31:
				onResultWheelButtonActivity(data);
				break;
			case 35:
				// The bitmap from the custom pick action is passed through the static
				// SdkInterface.sObject and cleared after use, so it is not inserted twice.
				if( SdkInterface.sObject != null )
				{
					OnResizeImage( (Bitmap)SdkInterface.sObject );
					SdkInterface.sObject = null;
				}
				else
				{
					Toast.makeText(this, "error : set bitmap object to SdkInterface.sObject", Toast.LENGTH_LONG ).show();
				}
				break;
			case 23:
				OnResultInsertChartActivitry(data);
				break;
			case 24:
				OnResultChartDataActivity(data);
				break;
			case 22:		
				OnResultCommonInputFieldActivity(data);
				break;
			case 28:
				OnResultRotateObjeActivity(data);
				break;
			default:
					break;
			}
		} else {
			switch(requestCode) {
			case 12:
				resultWebStorage(resultCode);
				break;
			}
		}
	}
	
	/**
	 * Page Layout
	 */
	private void OnResultPageLayout(Intent data) {
		
		// Starts from the engine's current paper info and overwrites every field from the result,
		// 0 when an extra is missing. It then shows progress dialog 43 and applies the settings
		// with the returned mask.
		mpPaper = mEvInterface.EV().getPaperInfo();
		mpPaper.a_Bottom  = data.getIntExtra("PAPER_BOTTOM", 0);
		mpPaper.a_Column = data.getIntExtra("PAPER_COLUMN", 0) ;
		mpPaper.a_Left = data.getIntExtra("PAPER_LEFT", 0);
		mpPaper.a_MarginType = data.getIntExtra("PAPER_MARGINTYPE", 0);
		mpPaper.a_OrientationType = data.getIntExtra("PAPER_ORIENTATIONTYPE", 0);
		mpPaper.a_Right = data.getIntExtra("PAPER_RIGHT", 0);
		mpPaper.a_SizeType = data.getIntExtra("PAPER_SIZETYPE", 0);
		mpPaper.a_Top = data.getIntExtra("PAPER_TOP", 0);
		mpPaper.a_bAllPage = data.getIntExtra("PAPER_ALLPAGE",0);
		
		mPaperMask = data.getIntExtra("MASK", 0);
		
		showDialog(43);
		
		mEvInterface.ISetPaperInfo(mPaperMask, mpPaper);
		
		return;
	}
	

	/**
	 * 회전
	 */
	private void OnResultRotateObjeActivity(Intent data) {
		// A result string toggles mirror (bilateral) or flip (vertical) based on the current
		// state; for example bMirror 0 sends effect 64 with the last flag 1. Without a result
		// string, the angle extra rotates the frame.
		String result = data.getStringExtra("result");
		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEvInterface.IGetBWPGrapAttrInfo_Editor();
		if(result != null) {
			if( result.contains("bilateral")) {
				if(graphicAtt.bMirror == 0)
					mEvInterface.ISetImageEffect(64,0,0,0,0,1, true);
				else
					mEvInterface.ISetImageEffect(64, 0,0,0,0,0, true);
			} else if( result.contains("vertical")) {
				
				if(graphicAtt.bFlip == 0)
					mEvInterface.ISetImageEffect(128,0,0,0,1,0, true);
				else
					mEvInterface.ISetImageEffect(128, 0,0,0,0,0, true);
			} 
		} else {
			int degree = data.getIntExtra("angle",0);
			mEvInterface.IRotateFrame(degree);
		}
	}

	private void OnRotateObjActivity() {
		Intent intent = new Intent(this, RotateObjActivity.class);
		// Starts with the current rotation angle from the gesture handler, so mView.mGestureProc
		// must be an EvEditGestureProc.
		intent.putExtra("angle", ((EvEditGestureProc)mView.mGestureProc).getRotateAngle());
		startActivityForResult(intent, 28);
	}


	private void OnResultSplitCellActivity(Intent data) {
		// The extras are strings; Integer.parseInt throws NumberFormatException on anything but
		// decimal integers.
		String rowString = data.getStringExtra("rows");
		String colString = data.getStringExtra("cols");
				
		mEvInterface.ICellMergeSeparate(1/*split mode*/, Integer.parseInt(rowString), Integer.parseInt(colString));
	}
	
	private void OnResultInsertImageActivity(Intent data) {
		if (data == null) {
			return;
		}
		Uri uri = data.getData();
		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme == null) {
				return;
			}
			String filename = "";
			if (uri.getScheme().equals("file")) {
				Uri u = Uri.parse(uri.toString());
				filename = Uri.decode(u.toString()).substring(7);
			} else if (uri.getScheme().equals("content")) {
				Cursor cur = null;
				String[] proj = { MediaStore.Images.Media.DATA };
				try {
					cur = this.getContentResolver().query(uri, proj, null, null, null);
					if (cur == null) {
						return;
					}
					int colum_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (colum_index != -1) {
						cur.moveToFirst();
						filename = cur.getString(colum_index);
					}
					// The cursor is closed here, and again in catch and finally only if it is
					// still open.
					cur.close();
				} catch (Exception e) {
					if (null != cur && !cur.isClosed()) {
						cur.close();
					}
				} finally {
					if( null != cur && !cur.isClosed() ) {
						cur.close();
					}
				}
			} else {
				// 문서열기 Intent나 다른 Uri는 아직 구현 안됨.
				return;
			}
			// The download runs on a worker thread behind dialog 45. It copies the content to
			// external storage and reads its EXIF rotation. Only if the dialog is still showing
			// does it dismiss it and post to handler, which inserts the image and deletes the copy
			// on the main thread; dismissing the dialog with Back therefore drops the insert.
			if (filename == null || filename.contains( "https://" ) || filename.contains( "http://" ) ) {
				if( Utils.isNetworkConnected( this ) ) {
					mImageDataIntent = null;
					mImageDataIntent = data;
					showDialog(45);
					new Thread(new Runnable() {
						@Override
						public void run() {
							mDownloadImageFilename = getImageFileFromWeb( mImageDataIntent );
							if(mDownloadImageFilename != null) {
								mSpinedImageDegree = GetExifOrientation( mDownloadImageFilename );
							}
							if( mProgressDialog != null && mProgressDialog.isShowing() ) {
								mProgressDialog.dismiss();
								Message msg = handler.obtainMessage();
								handler.sendMessage(msg);
							}
						}
					}).start();
				} else if( !Utils.isNetworkConnected( this ) ) {
					Toast.makeText( getApplicationContext() , CMR.string.cm_err_network_connect , Toast.LENGTH_SHORT ).show();
				}
			} else {
				// For a local file the EXIF rotation is stored for SetOriginalDegree, then the
				// image is decoded without deleting the source.
				mSpinedImageDegree = GetExifOrientation( filename );
				OnResizeImage(filename, false);
			}
		}
	}
	/**
	 * Halves nValue until it is 1024 or less and returns the matching power of two. For example
	 * 3000 → 1500 (2) → 750 (4) gives 4, and any value up to 1024 gives 1.
	 */
	private int getSampleSize(int nValue){
		int nSize = 1;
		while( nValue > MAX_IMAGESIZE ){
			nValue /= 2;
			nSize *= 2;
		}
		return nSize;
	}
	/**
	 * Decodes a file for insertion. Bounds are read first without pixels, and the size goes to
	 * millimetres and back to pixels to get imageSize. Images within 1024 px on each side are
	 * decoded whole; larger ones are subsampled and scaled so the long side is 1024. The bitmap is
	 * made RGB_565 and rotated by mImageOrientation. New images then go to the size dialog and
	 * replacements straight to IImageInsert; deleteFile removes the source afterwards.
	 */
	public void OnResizeImage( String filename , Boolean deleteFile )
	{
		final String width = "640"; 	/// 최대 너비
		final String height = "640";	/// 최대 높이
		int w = 0, h = 0;
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( filename, options );
		if( CMModelDefine.B.USE_EXIF_INFO() ) {
			mImageOrientation = Utils.getExifOrientation(filename );
		}
		
		// A 90 or 270 degree orientation swaps width and height, so later sizes describe the image
		// as displayed.
		if(mImageOrientation == 0 || mImageOrientation == 180){
			w = options.outWidth;
			h = options.outHeight;
		}else{
			w = options.outHeight;
			h = options.outWidth;
		}
		// An outWidth or outHeight below 1 means the bounds decode failed or the file is not an
		// image.
		if( options.outWidth < MIN_IMAGESIZE || options.outHeight <MIN_IMAGESIZE ){
			Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.dm_file_open_err_unsupport_file), Toast.LENGTH_SHORT).show();
			return;
		}
		
		mImageSize.set(ConvertPxToMm(w), ConvertPxToMm(h));
		
		Point resizeImageSize = new Point( mImageSize );
		if( options.outWidth > MAX_IMAGESIZE || options.outHeight > MAX_IMAGESIZE ) {
			if( resizeImageSize.x >= resizeImageSize.y ) {
				resizeImageSize.set(ConvertPxToMm(MAX_IMAGESIZE), ConvertPxToMm((options.outHeight*MAX_IMAGESIZE/options.outWidth)));
			} else {
				resizeImageSize.set(ConvertPxToMm(options.outWidth*MAX_IMAGESIZE/options.outHeight), ConvertPxToMm(MAX_IMAGESIZE));
			}
		}
		
		// frameSize converts 640 through ConvertMmToPx: 640*200/25.4 gives about 5039 px. It is
		// used only for replacements.
		final Point frameSize = new Point( ConvertMmToPx( Integer.parseInt(width) ), ConvertMmToPx( Integer.parseInt(height) ) );
		final Point imageSize = new Point( ConvertMmToPx( mImageSize.x ), ConvertMmToPx( mImageSize.y ) );
		Bitmap bitmap = null;
		
		options = new Options();
		options.inPurgeable = true;
		options.inDither = true;
		
		// Example: an 800x600 file gives 101x76 mm and back 795x598 px, so it is decoded whole.
		if( imageSize.x <= MAX_IMAGESIZE && imageSize.y <= MAX_IMAGESIZE ) {
			try{
				bitmap = BitmapFactory.decodeFile( filename, options );
			} catch( OutOfMemoryError e ) {
			    Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
		    }
			
			// RGB_565 uses 2 bytes per pixel; the original is recycled once the copy exists.
			if( bitmap != null && bitmap.getConfig() != Config.RGB_565 ) {
				final Bitmap resizeBitmap = bitmap.copy(Config.RGB_565, true);
				bitmap.recycle();
				bitmap = resizeBitmap;
			}
		} else {
			// Example: a 4000x3000 file gives 508x381 mm and back 4000x3000 px. Sample size 4
			// decodes about 1000x750, and createScaledBitmap then makes 1024x768.
			options.inJustDecodeBounds = false;
			final Point orgImageSize = new Point( imageSize ); 
			int size = 0;
			
			// orgImageSize returns to the file's stored orientation, because BitmapFactory does
			// not apply EXIF rotation.
			if (mImageOrientation == 90 || mImageOrientation == 270 ){
				orgImageSize.x = imageSize.y;
				orgImageSize.y = imageSize.x;
			}
			
			if( orgImageSize.x >= orgImageSize.y ) {
				CMLog.e( "camera" , String.format( "x: %d > y: %d" , orgImageSize.x , orgImageSize.y ) );
				size = getSampleSize(orgImageSize.x);
				orgImageSize.set(MAX_IMAGESIZE , orgImageSize.y*MAX_IMAGESIZE/orgImageSize.x);
			} else {
				CMLog.e( "camera" , String.format( "x: %d < y: %d" , orgImageSize.x , orgImageSize.y ) );
				size =getSampleSize( orgImageSize.y);
				orgImageSize.set(orgImageSize.x*MAX_IMAGESIZE/orgImageSize.y, MAX_IMAGESIZE );
			}
			options.inSampleSize = size;
			CMLog.e("size", String.format("%d", size ) );
			try{
				bitmap = BitmapFactory.decodeFile( filename, options );	
			}
			catch(OutOfMemoryError e){
			    Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
			}
			
			if( bitmap != null ) {
				Bitmap newBitmap = null;
				try {
					newBitmap = Bitmap.createScaledBitmap( bitmap, orgImageSize.x, orgImageSize.y, true );
				} catch( OutOfMemoryError e ) {
					Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
				}
				bitmap = newBitmap;
				if( bitmap != null ) {
					try{
						final Bitmap resizeBitmap = bitmap.copy(Config.RGB_565, true);
						bitmap.recycle();
						bitmap = resizeBitmap;
					}
					catch(OutOfMemoryError e) {
						bitmap.recycle();
						bitmap = null;
					}
				}
			}
		}
		
		// Any failed decode, scale or copy ends here with the not-enough-memory toast and no
		// insert.
		if(bitmap == null) {
		    Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
			return;
		}
		
		mBitmap = Utils.getRotatedBitmap(bitmap,mImageOrientation);
		// A new image keeps its path and opens the manual size dialog at the displayed size; the
		// bitmap waits in mBitmap for OnResultManual_resize.
		if(!mIsReplace){
			
			mFilename = filename;
			OnManualResizeObj(ConvertPxToMm(imageSize.x), ConvertPxToMm(imageSize.y));
			if(deleteFile) {
				isDelete = deleteFile;
				final PLFile file = new PLFile( filename );
				file.delete();
			}
		}
		else {	
			mEvInterface.IImageInsert(null, mBitmap, frameSize.x, frameSize.y, true);
			bitmap.recycle();
			if(deleteFile) {
				isDelete = deleteFile;
				final PLFile file = new PLFile( filename );
				file.delete();
			}
		}
		isDelete = false;
	}
	
	/**
	 * Bitmap variant used for the custom pick action. It follows the same size steps without
	 * decoding, sample sizes or EXIF reads, though the current mImageOrientation is still applied.
	 * In the small-image branch the passed bitmap is recycled once its RGB_565 copy exists, so
	 * callers must not reuse it.
	 */
	public void OnResizeImage( Bitmap aBitmap )
	{
		final String width = "640"; 	/// 최대 너비
		final String height = "640";	/// 최대 높이
		Options options = new Options();

		options.outWidth = aBitmap.getWidth();
		options.outHeight = aBitmap.getHeight();
		
		int w = options.outWidth;
		int h = options.outHeight;
		if( options.outWidth < 1 || options.outHeight < 1 ) {
			Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.dm_file_open_err_unsupport_file), Toast.LENGTH_SHORT).show();
			return;
		}
		
		mImageSize.set(ConvertPxToMm(w), ConvertPxToMm(h));
		
		Point resizeImageSize = new Point( mImageSize );
		if( options.outWidth > MAX_IMAGESIZE || options.outHeight > MAX_IMAGESIZE ) {
			if( resizeImageSize.x >= resizeImageSize.y ) {
				resizeImageSize.set(ConvertPxToMm(MAX_IMAGESIZE), ConvertPxToMm((options.outHeight*MAX_IMAGESIZE/options.outWidth)));
			} else {
				resizeImageSize.set(ConvertPxToMm(options.outWidth*MAX_IMAGESIZE/options.outHeight), ConvertPxToMm(MAX_IMAGESIZE));
			}
		}
		
		final Point frameSize = new Point( ConvertMmToPx( Integer.parseInt(width) ), ConvertMmToPx( Integer.parseInt(height) ) );
		final Point imageSize = new Point( ConvertMmToPx( mImageSize.x ), ConvertMmToPx( mImageSize.y ) );
		Bitmap bitmap = null;
		
		if( imageSize.x <= MAX_IMAGESIZE && imageSize.y <= MAX_IMAGESIZE ) {
			bitmap = aBitmap;
			
			if( bitmap != null && bitmap.getConfig() != Config.RGB_565 ) {
				final Bitmap resizeBitmap = bitmap.copy(Config.RGB_565, true);
				bitmap.recycle();
				bitmap = resizeBitmap;
			}
		} else {
				final Point orgImageSize = new Point( imageSize );
			
			if( orgImageSize.x >= orgImageSize.y ) {
				orgImageSize.set(MAX_IMAGESIZE , orgImageSize.y*MAX_IMAGESIZE/orgImageSize.x);
			} else {
				orgImageSize.set(orgImageSize.x*MAX_IMAGESIZE/orgImageSize.y, MAX_IMAGESIZE );
			}
			
			bitmap = aBitmap;
			
			if( bitmap != null ) {
				Bitmap newBitmap = null;
				try {
					newBitmap = Bitmap.createScaledBitmap( bitmap, orgImageSize.x, orgImageSize.y, true );
				} catch( OutOfMemoryError e ) {
					Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
				}
				bitmap = newBitmap;
				if( bitmap != null ) {
					try{
						final Bitmap resizeBitmap = bitmap.copy(Config.RGB_565, true);
						bitmap.recycle();
						bitmap = resizeBitmap;
					}
					catch(OutOfMemoryError e) {
						bitmap.recycle();
						bitmap = null;
					}
				}
			}				
		}
		
		if(bitmap == null) {
		    Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
			return;
		}
		
		mBitmap = Utils.getRotatedBitmap(bitmap,mImageOrientation);
		if( !mIsReplace ) {
			OnManualResizeObj(ConvertPxToMm(imageSize.x), ConvertPxToMm(imageSize.y));
		} else {
			mEvInterface.IImageInsert(null, mBitmap, frameSize.x, frameSize.y, true);
			bitmap.recycle();
		}
		
		isDelete = false;
	}
	
	/**
	 * Fits the image to 558 mm on its longer side while keeping the aspect ratio, then asks for
	 * the final size (request 32). Example: 1000x500 gives 558x279, and 100x200 stays 100x200.
	 */
	private void OnManualResizeObj(int x, int y) {
		if (y > x) {
			mOriginalWidth = (int) (((float)x * Math.min(MAX_OBJECTSIZE, y))/(float)y);
			mOriginalHeight = Math.min(MAX_OBJECTSIZE, y);
		} else {
			mOriginalHeight = (int) (((float)y * Math.min(MAX_OBJECTSIZE, x))/(float)x);
			mOriginalWidth = Math.min(MAX_OBJECTSIZE, x);
		}
		Intent intent = null;
		if (!MyApplication.getIsPad())
			intent = new Intent(this, ResizeImageActivity.class);
		else
			intent = new Intent(this, ResizeImageActivityForPad.class) ;
		
		intent.putExtra("width", mOriginalWidth);
		intent.putExtra("height",mOriginalHeight);
		intent.putExtra("type", "image");
		
		startActivityForResult(intent, 32);
	}
	

	/**
	 * Applies the saved EXIF rotation to the current frame and clears it, so it is applied only
	 * once.
	 */
	private void SetOriginalDegree() {
		mEvInterface.IRotateFrame( mSpinedImageDegree );
		mSpinedImageDegree = 0;
	}

	/**
	 * Inserts the waiting bitmap at the size chosen in millimetres, converted to pixels, then
	 * recycles it; mBitmap cannot be reused after this.
	 */
	private void OnResultManual_resize(Intent data) {
		int x = data.getIntExtra("width", 0);
		int y = data.getIntExtra("height",  0);
		mEvInterface.IImageInsert(null, mBitmap, ConvertMmToPx(x), ConvertMmToPx(y), false);
		if (mFilename != null && isDelete) {
			final PLFile file = new PLFile(mFilename);
			file.delete();
		}
		mBitmap.recycle();
	}

	
	/**
	 * Returns 90, 180 or 270 for the matching EXIF orientation tags and 0 for anything else. That
	 * includes a missing tag or an unreadable file, whose IOException is only printed. The method
	 * is static and synchronized on the class.
	 */
	public synchronized static int GetExifOrientation( String filepath ) {
		int degree = 0;
		ExifInterface exif = null;
		
		try {
			exif = new ExifInterface(filepath);
		} catch( IOException e ) {
			e.printStackTrace();
		}
		
		if( exif != null )
		{
			final int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, -1 );
			if (orientation != -1) {
			            // We only recognize a subset of orientation tag values.
			            switch( orientation ) {
				            case ExifInterface.ORIENTATION_ROTATE_90:
				            	degree = 90;
				                break;
				            case ExifInterface.ORIENTATION_ROTATE_180:
				            	degree = 180;
				                break;
				            case ExifInterface.ORIENTATION_ROTATE_270:
				            	degree = 270;
				                break;
						}
				    }
				}
				return degree;
 	}
	
	/**
	 * Rotates by the given degrees with a matrix and recycles the source only when a different
	 * bitmap was created. On OutOfMemoryError the unrotated bitmap is returned.
	 */
	public synchronized static Bitmap SetOriginalOrientation( Bitmap bitmap, int degrees ) {
		
		if( degrees != 0 && bitmap != null )
		{				        
			Matrix m = new Matrix();
			m.postRotate( degrees );
			
			try {
				final Bitmap b2 = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(),  bitmap.getHeight(), m, true );
				if (bitmap != b2) {
					bitmap.recycle();
					bitmap = b2;
				}
			} catch (OutOfMemoryError ex) { }
		}
		return bitmap;
	}
	
	/**
	 * Prefers the full-size file written to mCameraImageUri; it is decoded with deleteFile true,
	 * so the temporary capture is removed. Without that Uri, the small bitmap in the data extra is
	 * copied to RGB_565, scaled so its long side is 1024 when larger, and inserted directly with
	 * mIsReplace as the last flag.
	 */
	public void OnResultCameraActivity(Intent data) {
		
		if( mCameraImageUri != null )
		{			
			
			String filename = mCameraImageUri.getPath();

			mSpinedImageDegree = GetExifOrientation(filename);
			
			if( filename != null )
			{
				OnResizeImage(filename, true );
				return;
			}
		}
		
		if( data != null )
		{			
			
			Bitmap orgBitmap = (Bitmap) data.getExtras().get("data");
			Bitmap bitmap = orgBitmap.copy( Config.RGB_565, true );

			if(bitmap == null) {
			    Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
				return;
			}
			
			if( bitmap.getWidth() > 1024 || bitmap.getHeight() > 1024 )
			{
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				
				// Example: 2048x1536 becomes 1024 wide and 1536*1024/2048 = 768 high.
				if( width >= height )
				{
					width = 1024;
					height = bitmap.getHeight() * 1024 / bitmap.getWidth();
				}
				else
				{
					width = bitmap.getWidth() * 1024 / bitmap.getHeight();
					height = 1024;
				}
				
				Bitmap newBitmap = Bitmap.createScaledBitmap( bitmap, width, height, true );
				bitmap.recycle();
				bitmap = newBitmap;
				
				if(bitmap == null) {
				    Toast.makeText( getApplicationContext() , getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
					return;
				}
			}		
					
			mEvInterface.IImageInsert( null, bitmap, 0, 0, mIsReplace );
			bitmap.recycle();
		}		
	}
	
	/**
	 * Copies the picked content into external storage under its display name and returns the new
	 * path. It returns null when the Uri or name is missing or the copy fails.
	 */
	protected String getImageFileFromWeb( final Intent intent )
	{
		if( intent != null )
		{
			Uri uri = intent.getData();
			
			if( uri != null )
			{
				String fileName = getBaseFileName( getImageFileName( intent ) );
								
				if( fileName != null )
				{	
					final String szDownloadFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
					final PLFile tempFilePath = new PLFile( szDownloadFolder, fileName );
					boolean isSuccess = downloadImageFile( uri, tempFilePath );
		
					if( isSuccess )
						return tempFilePath.getAbsolutePath();		// 다운받은 파일 경로 넘김.				
				}
			}
		}
		return null;
	}
	
	/**
	 * Keeps the part after the last slash and rejects an empty name, . and .., so the name stays
	 * inside the download folder. For example a/b/c.jpg gives c.jpg, and dir/ gives null.
	 */
	private static String getBaseFileName( final String name ) {
		if( name == null )
			return null;
		final String base = name.substring( name.lastIndexOf( '/' ) + 1 );
		if( base.length() == 0 || base.equals( "." ) || base.equals( ".." ) )
			return null;
		return base;
	}
	
	/**
	 * Reads DISPLAY_NAME from the first row of the content query; returns null when the cursor or
	 * the column is missing.
	 */
	protected String getImageFileName( final Intent intent ) {
		String attachment_name = null;
		
		final Cursor c = getContentResolver().query( intent.getData(), null, null, null, null );

		if( c == null )
		{
			CMLog.e(LOG_CAT, "[getImageFileName] cursor from ContentResolver is NULL!!!");
		}
		else
		{
			c.moveToFirst();
			final int fileNameColumnId = c.getColumnIndex( MediaStore.MediaColumns.DISPLAY_NAME );

			if( fileNameColumnId >= 0 )	{
				attachment_name = c.getString( fileNameColumnId );
				c.close();
			} else {
				CMLog.e( LOG_CAT, "[getImageFileName] Attachment name cannot be found!!!");
				c.close();
			}
		}
		return attachment_name;
	}
	
	/**
	 * Copies the stream in 1 KB chunks and returns true once both streams are closed. A null
	 * stream or an IOException returns false.
	 */
	protected boolean downloadImageFile( final Uri aUri, final PLFile attachment_name ) {
		try
		{
			final InputStream stream = getContentResolver().openInputStream( aUri );
			if( stream != null )
			{
				final PLFileOutputStream out = new PLFileOutputStream( attachment_name );
				
				int numread;
				final byte[] buf = new byte[1024];
				while( ( numread = stream.read( buf ) ) > 0 ) 
				{
					out.write( buf, 0, numread );
				}
				stream.close();
				out.close();
				return true;
			}
			else
			{
				CMLog.e( "EvBaseEditorActivity", "[downloadImageFile()] stream is NULL!" );
			}
		}
		catch( IOException e )
		{
			CMLog.e( "EvBaseEditorActivity", "[downloadImageFile()] IOException error! " + "Status:" + Environment.getExternalStorageState() );
		}
		
		return false;
	}
	
	// 1Inch == 25.4mm , 1Inch = 200pixel
	private int ConvertPxToMm(int px) {
		// Truncates and never returns less than 1; for example 640 px gives 81 mm, and 3 px gives
		// 1.
		int mm = Math.max((int) (px * 25.4 / 200), 1);
		return mm;	
	}
	
	private int ConvertMmToPx(int mm) {
		// Truncates, so a round trip can lose a few pixels: 81 mm gives 637 px, not 640.
		int px = (int) (mm * 200 / 25.4 );
		return px;
	}
	
	public void OnResultInsertInsertTableActivity(Intent data) {
		int nRow = data.getIntExtra("id_inserttable_row", 0);
		int nCol = data.getIntExtra("id_inserttable_col", 0);
		int nStlyeNum = data.getIntExtra("id_inserttable_style", 0);
		
		// A row or column count of 0, which is also the default for a missing extra, cancels the
		// insert.
		if (nRow == 0 || nCol == 0) {
			return;
		}
		mEvInterface.ICreateTable(nRow, nCol, -16777216, nStlyeNum);
	}
	
	public void OnResultInsertHyperlinkActivity(Intent data) {
		String hyper_url = data.getStringExtra("hyper_url");
		String hyper_text = data.getStringExtra("hyper_text");
		// Empty or missing display text is sent to the engine as null.
		if (hyper_text != null && hyper_text.length() > 0)
			mEvInterface.IHyperlinkEditor(hyper_text, hyper_url);
		else
			mEvInterface.IHyperlinkEditor(null, hyper_url);
	}
	
	public void OnResultCommonInputFieldActivity(Intent data) {
		int nFieldType = data.getIntExtra("key_filed_type", 0);
		setFieldValue = data.getStringExtra("key_filed_set_value");
		// For sheet extension types 5 and 20 the chart is inserted again with the current chart
		// settings and selected range. Only the title, X-axis or Y-axis label named by the field
		// type id is replaced. In every format the value is then forwarded to the phone or pad
		// panel.
		if(mDocExtensionType == 5 || mDocExtensionType == 20) {
			EV.GUI_SHEET_CHART_EVENT m_sChartInfo = mEvInterface.IGetChartInfo();
			EV.SHEET_CELL_INFO  m_sCellInfo = mEvInterface.IGetCellInfo();
			
			 if (nFieldType == CMR.id.slide_text_label) {
				 mEvInterface.ISheetInsertChart(m_sChartInfo.nChart, m_sCellInfo.tSelectedRange, m_sChartInfo.nSeriesIn, setFieldValue, m_sChartInfo.szXAxis, m_sChartInfo.szYAxis, m_sChartInfo.nLegend, m_sChartInfo.nDimension, m_sChartInfo.bStacked, m_sChartInfo.bPercent, m_sChartInfo.bCluster, m_sChartInfo.nChartStyle, m_sChartInfo.bExternData);
			 }
			 else if(nFieldType == CMR.id.slide_text_label_x) {
				mEvInterface.ISheetInsertChart(m_sChartInfo.nChart, m_sCellInfo.tSelectedRange, m_sChartInfo.nSeriesIn, m_sChartInfo.szTitle, setFieldValue, m_sChartInfo.szYAxis, m_sChartInfo.nLegend, m_sChartInfo.nDimension, m_sChartInfo.bStacked, m_sChartInfo.bPercent, m_sChartInfo.bCluster, m_sChartInfo.nChartStyle, m_sChartInfo.bExternData);
			 }
			 else if(nFieldType == CMR.id.slide_text_label_y) {
				mEvInterface.ISheetInsertChart(m_sChartInfo.nChart, m_sCellInfo.tSelectedRange, m_sChartInfo.nSeriesIn, m_sChartInfo.szTitle, m_sChartInfo.szXAxis, setFieldValue, m_sChartInfo.nLegend, m_sChartInfo.nDimension, m_sChartInfo.bStacked, m_sChartInfo.bPercent, m_sChartInfo.bCluster, m_sChartInfo.nChartStyle, m_sChartInfo.bExternData);
			 }
			 
		}
		if(MyApplication.getIsPad()) {
			mMainActionBar.getPanelMainPad().updatePanel(nFieldType, setFieldValue);
			
		}else {		
			mMainActionBar.getPanelMainPhone().updatePanel(nFieldType, setFieldValue);
			
		}
	}
	
	public void OnResultChartDataActivity(Intent data) {
		final String[] SerialName =  data.getStringArrayExtra("Serial Name");
		final String[] ItemName  =  data.getStringArrayExtra("Item Name");
		final String[] SerialData =  data.getStringArrayExtra("Serial Data");

		final int nMask = 896;
		// The lengths of ItemName and SerialName are passed as the item and series counts, so all
		// three arrays must be present in the result.
		mEvInterface.ISetBwpChart(nMask , 0, SerialData, SerialName, ItemName, ItemName.length, SerialName.length, 0, null, null, null, 0, 0, 0, 0);
	}
	
	// Show Chart Insert
	 public void OnResultInsertChartActivitry (Intent data) {
		 // Only results flagged PPT_CHART insert a chart here.
		 boolean bPPT = data.getBooleanExtra("PPT_CHART", false);
         if(bPPT) {
	         int nChartType =  data.getIntExtra ( "ChartType" , 0 );
	         int nDimention =  data.getIntExtra ( "nDimention" , 0 );
	         int nBarType =  data.getIntExtra ( "barType" , 0 );
	         int nStyleID =  data.getIntExtra ( "StyleID" , 0 );
	         DefalutBWPChartInsert(nChartType, nDimention, nBarType, nStyleID);
         }
	}

	public void DefalutBWPChartInsert(int nChartType, int nDimention, int nBarType, int nStyleID)
	{
		      CMLog.d(LOG_CAT, "nStyleID = "+nStyleID);
		    
		        // The default chart has 4 items by 3 series, so 12 values, 1 to 12, are supplied.
		        // The series and item names are placeholders, and both axes get the localized axis
		        // title.
		        String[] serialDataArray = new String[12];
		        for (int i = 0; i < 12; i++) {
		            serialDataArray[i] = Integer.toString(i+1);

		        }

		      final String[] serialNameArray = {"Col1", "Col2", "Col3"};
		      final String[] itemNameArray = {"Item1", "Item2", "Item3", "Item4"};
		      
		      mEvInterface.ISetBwpChart(0,
		    		  nChartType, serialDataArray, serialNameArray, itemNameArray, 4, 3, 0, null,
		          	  getString(CMR.string.dm_chart_layout_axis_title),
		              getString(CMR.string.dm_chart_layout_axis_title),
		              3,
		              nDimention, nBarType, nStyleID);
		      }

	 public void OnResultColorPickerActivity(Intent data) {
		int color_type = data.getIntExtra("color_type", 0);
		int color_value = data.getIntExtra("color_value", 0);
		// While the marker options are open the color goes to the free-draw options; otherwise the
		// phone or pad panel receives the type and value.
		if(mFreeDrawMode == FreeDrawMode.MARKER_OPTION_MODE )
			mFreeDrawOption.setOtherColor(color_value);
		else {
			if(MyApplication.getIsPad())
				mMainActionBar.getPanelMainPad().onChangeColorPicker(color_type, color_value);
			else
				mMainActionBar.getPanelMainPhone().onChangeColorPicker(color_type, color_value);
		}
	}

	
	/**
	 * Back closes the topmost temporary state first, in this order: dictionary panel, replace bar,
	 * free-draw options or mode, title-bar modes (shape drawing, multi-selection, crop), inline
	 * popup, open side panel, zoom popup. Only then does it ask to save changes, and it leaves
	 * through the superclass only when no save prompt was shown.
	 */
	@Override
	public void onBackPressed() {
		if(isShownDictionaryPanel()){
			m_DictionaryPanel.hidePanel();
			setFocus();
		} else if(ReplaceBarClose()) {
			if(mView.mGestureProc.mPopupMenu != null)
				mView.mGestureProc.mPopupMenu.setPopupMenuDismiss(false);
			mMainActionBar.show();
		} else if(mFreeDrawMode != FreeDrawMode.NONE_MODE) {
			if (mFreeDrawMode == FreeDrawMode.MARKER_OPTION_MODE)
				onChangeFreeDrawMode(FreeDrawMode.MARKER_MODE);
			else
				OnEndFreeDraw();
		} else {
			final MainActionBar actbar = getMainActionBar();
			if( mActionTitleBar.isShow() ) {
				if( mShapeDrawingView != null && mShapeDrawingView.isShown() ) {
					// During shape insertion, Back only cancels the shape in progress with
					// ICharInsert(2, 8, 0) and keeps the overlay.
					if( mShapeDrawingView.isInsertShape() ) {
						mEvInterface.ICharInsert( 2, 8, 0);
						mShapeDrawingView.resetInsertShapeState();
					}
					else
					{
						hideActionTitleBar();
						docView.removeView(mShapeDrawingView);
						mView.setActionMode( 0 );
						mView.drawAllContents();
					}
				} else if( ((EvEditGestureProc)mView.mGestureProc).mIsMultiSelectionMode ) {
					// Leaving multi-selection also clears the engine's selected frames; doc type 2
					// skips the single-select toast.
					mEvInterface.ISetMultiSelect(0);
					mEvInterface.IClearFrameSet();				
					((EvEditGestureProc)mView.mGestureProc).mIsMultiSelectionMode = false;
					if (getDocType() != 2)
						Toast.makeText(getApplicationContext(), CMR.string.toastpopup_single_select, Toast.LENGTH_SHORT).show();
					hideActionTitleBar();
				} else {
					// Any other title-bar mode here is crop, left with ISetCroppingMode(0, 0),
					// whereas event 69 passes 0 and 1.
					mEvInterface.ISetCroppingMode(0, 0);
					hideActionTitleBar();
					mbCroppingMode = false;
				}
			} else {
				actbar.dismissInlinePopupMenu();
				
				if( MyApplication.getIsPad() ) {
					if( mMainActionBar.getPanelMainPad() != null && mMainActionBar.getPanelMainPad().isShown() ) {
						boolean checkCaretMode = false;
						// After the panel closes, the keyboard comes back if the caret is in mode
						// 1, except for doc type 2.
						if (getDocType() != 2)
						{
							final int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;
							if (nCaretMode == 1) 
								checkCaretMode = true;
						}
					
						mMainActionBar.getPanelMainPad().hidePanel();
						
						if( checkCaretMode) 
							ShowIme();
						
						return;
					}
				} else {
					if( mMainActionBar.getPanelMainPhone() != null && mMainActionBar.getPanelMainPhone().isShown() ) {
						boolean checkCaretMode = false;
						if (getDocType() != 2) {
							final int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;
							if (nCaretMode == 1) 
								checkCaretMode = true;
						}
						mMainActionBar.getPanelMainPhone().hidePanel();
						
						
						if( checkCaretMode ) 
							ShowIme();

						return;
					}
				}
				
				if( actbar.mPopupZoom.isShown() ) {
					actbar.mPopupZoom.hide();
				} else {
					// Saving is offered only when no password screen is up and the document has
					// fully loaded. mIsBackPressSave lets OnSaveDoc finish the activity
					// afterwards.
					if( !actbar.mPassWordActivity && actbar.getTotalLoadState() ) {
						mView.clearFocus();
						if( OnSaveConform() ) {
							mIsBackPressSave = true;
							return;
						}
					}

					super.onBackPressed();
				}
			}
		}
	}
	
	public Boolean OnSaveConform() {
		// Returns false without asking when the SDK config is read-only or disallows saving.
		// Otherwise it shows dialog 24 and returns true only if the engine reports changes.
		final IUserConfig config = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;

		if( config.bReadOnly || !config.bSave ) {
			return false;
		}
		
		boolean ret = false;
		
		if (mEvInterface.IDocumentModified_Editor() == true) {
			showDialog(24);
			ret = true;
		}
		return ret;
	}
	
	public int CheckSaveDocType() {
		int contentType = 0;
		// Maps the extension type to a save content type using case fall-through. With SAVE_2007,
		// 19→5, 18→4 and 20→6; without it they fall into 1→2, 2→1 and 5→3. Any other type gives 0.
		switch (mDocExtensionType) {
		case 19:
			if (CMModelDefine.B.SAVE_2007()) {
				contentType = 5;
				break;
			}
		case 1:
			contentType = 2;
			break;
		case 18:
			if (CMModelDefine.B.SAVE_2007()) {
				contentType = 4;
				break;
			}
		case 2:
			contentType = 1;
			break;
		case 20:
			if (CMModelDefine.B.SAVE_2007()) {
				contentType = 6;
				break;
			}
		case 5:
			contentType = 3;
			break;
		default:
			break;
		}
		return contentType;
	}
	
	protected void processShortCut( final KeyEvent event )
	{
		// Ctrl shortcuts: Y calls IRedoUndo(0), Z IRedoUndo(1), X and C call IEditDocument with 0
		// and 1, A selects all, and V pastes through mClipBoard. Keys pressed without Ctrl do
		// nothing.
		boolean isCtrl = false;
		if( ( event.getMetaState() & METAKEY_CTRL_ON ) != 0 )
			isCtrl = true;
		
		if( ( event.getMetaState() & KeyEvent.META_SHIFT_ON ) != 0 )
		{
			
		}
		
		switch (event.getKeyCode())
		{
		case KeyEvent.KEYCODE_Y:
			if( isCtrl )
				mEvInterface.IRedoUndo(0);
			break;
		case KeyEvent.KEYCODE_Z:
			if( isCtrl )
				mEvInterface.IRedoUndo(1);
			break;
			
		case KeyEvent.KEYCODE_X:
			if( isCtrl )
				mEvInterface.IEditDocument(0, 0, null);
			break;
		case KeyEvent.KEYCODE_A:
			if( isCtrl )
				mEvInterface.ISelectAll();
			break;
		case KeyEvent.KEYCODE_C:	
			if( isCtrl )
				mEvInterface.IEditDocument(1, 0, null);
			break;			
		case KeyEvent.KEYCODE_V:
			if( isCtrl )
				mClipBoard.doPaste( mEvInterface, false, false, getDocType() );
			break;
		}
	}
	
	/**
	 * Handles view and menu messages and forwards unknown ones to the superclass; many handled
	 * cases also call the superclass after their own action. It returns 1 unless the keyboard was
	 * reopened after a screen change, which returns 0.
	 */
	@Override
	public int ActivityMsgProc(int msg, int arg1, int arg2, int arg3, int arg4, Object obj)
	{
		int ret = 1;
		switch (msg)
		{
		// Message 3 also focuses the view and hides the zoom popup, then shares message 5's steps:
		// creating the dictionary panel on first use and reopening the keyboard if that was
		// deferred.
		case 3:
			mView.requestFocus();
			// fall through
		case 5:
			if( msg == 3 ) {
				final MainActionBar mab = getMainActionBar();
				if( mab != null && mab.mPopupZoom.isShown() ) {
					mab.mPopupZoom.hide();
				}
			}
			
			// The dictionary panel is created once, on the first of these messages, and told the
			// main action bar's height.
			if( CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(this) && m_DictionaryPanel == null ) {
				m_DictionaryPanel = new DictionaryPanelMain(this);
				
				if( mMainActionBar != null ) {
					m_DictionaryPanel.setActionbarHeight( mMainActionBar.getHeight() );
				}
			}
			
			if( mBShowIMEAfterScreenChanged )
			{
				final int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;
				if( nCaretMode == 1 || nCaretMode == 3 || nCaretMode == 2 )
					ShowIme();
				mBShowIMEAfterScreenChanged = false;
				ret = 0;
			}
			break;

		case 8:
			NewDocumentMode();
			break;

		case 9:
		{
			final MainActionBar mab = getMainActionBar();
			if( mab != null )
				mab.hidePanel();
			if( mab != null )
				mab.dismissInlinePopupMenu();
			if( m_DictionaryPanel != null )
				m_DictionaryPanel.hidePanel();
			break;
		}

		case 10:
			TemplateDocumetMode();
			break;
			
		case 11:
			break;
			
		case 13:
			onToastMessage(CMR.string.toastpopup_doubletap_chart, Gravity.CENTER);
			break;
			
		case 14:
			OnDataChart();
			break;
			
		case 16:
			mEvInterface.ISetFormCopyPaste( 0 );
			break;
			
		case 17:
			mEvInterface.ISetFormCopyPaste( 1 );
			break;
			
		case 25:
			mEvInterface.ICellMergeSeparate(0, 0, 0);
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;

		case 26:
			mEvInterface.ICellEqualWidthHeight(1);
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		case 27:
			mEvInterface.ICellEqualWidthHeight(2);
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		case 28:
			mEvInterface.ICaretMark(3, 4);
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		case 29:
			OnSplitCellsActivity();
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		case 31:
			mEvInterface.ICaretMark(3, 2);
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		case 32:
			mEvInterface.ICaretMark(3, 1);
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		case 33: 
			OnInsertImage("replace");
			super.ActivityMsgProc(msg,arg1, arg2, arg3, arg4, obj);
			break;
		case 34: 
			OnResizeObjActivity();
			super.ActivityMsgProc(msg,arg1, arg2, arg3, arg4, obj);
			break;
			
		case 37:
			OnRotateObjActivity();
			super.ActivityMsgProc(msg,arg1, arg2, arg3, arg4, obj);
			break;
		
		case 38:
			mEvInterface.ISetFrameGroup(1);
			break;

		case 39:
			mEvInterface.ISetFrameGroup(2);
			break;
			
		case 40:
			OnInsertCellsActivity();
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		// mask image(crop image)
		case 41:
			OnMaskImage();
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		// 멀티선택  지원 
		case 43:
			OnMultiSelection();
			super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
			
		case 48:
			processShortCut( (KeyEvent)obj );
			break;
			
		case 50:
			// Message 50 carries a context-menu item id in arg1 and maps cut, copy and paste to
			// the same engine calls as the shortcuts.
			if( arg1 == android.R.id.cut )
				mEvInterface.IEditDocument(0, 0, null);
			else if( arg1 == android.R.id.copy )
				mEvInterface.IEditDocument(1, 0, null);
			else if( arg1 == android.R.id.paste )
				mClipBoard.doPaste( mEvInterface, false, false, getDocType() );
				
			break;
			
		default:
			ret = super.ActivityMsgProc(msg, arg1, arg2, arg3, arg4, obj);
			break;
		}

		return ret;
	}
	
	private void OnMultiSelection() {
		mMainActionBar.hide();
		mActionTitleBar.setEvent(82);
		mActionTitleBar.setTitle( CMR.string.dm_multi_selection );
		mActionTitleBar.show();
	}

	private void OnMaskImage() {
		// Enters crop mode with title bar event 68, ISetCroppingMode(1, 0) and mbCroppingMode;
		// event 69 or Back leave it. docView is looked up here so later handlers have it.
		mMainActionBar.hide();
		mActionTitleBar.setEvent(68);
		mActionTitleBar.setTitle( CMR.string.dm_mask );
		mActionTitleBar.show();
		
		mEvInterface.ISetCroppingMode(1, 0);
		mbCroppingMode = true;
		docView = (RelativeLayout)findViewById(CMR.id.docViewLayout);		
	}
	
	/**
	 * Dialog 11 is the save progress, 24, 25 and 31 are the shared confirmation popup, 43 is the
	 * page layout progress and 45 the web download progress. On dialog 45 the Back key dismisses
	 * it, and DPAD center and search keys are swallowed.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch(id)
		{	
		case 11: {
			dialog = DlgFactory.getInstance().createSaveProgressDlg(this);
			break;
		}
		case 24:
		case 25:
		case 31:
			dialog = onCreateMsgPopup(id);
			break;
			
		case 43:
			dialog = DlgFactory.getInstance().createPageLayoutProgressDlg(this);
			break;
		case 45:
		{
			LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View v = vi.inflate(CMR.layout.download_progress_popup, null);

		    TextView msg = (TextView)v.findViewById( CMR.id.tv_printing);
		    msg.setText(getResources().getString(CMR.string.fm_msg_progress_web_download));
		    
		    mProgressDialog = new AlertDialog.Builder(this).
				setTitle(getResources().getString(CMR.string.dm_insert_image)).
				setView(v).
				setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						boolean bPause = true;
						
						switch(keyCode)
						{
						case KeyEvent.KEYCODE_BACK:
							mProgressDialog.dismiss();
							break;
						case KeyEvent.KEYCODE_DPAD_CENTER:
						case KeyEvent.KEYCODE_SEARCH:
							break;
						default:
							bPause = false;
							break;
						}
						return bPause;
					}
				})
				.create();
		    
			mProgressDialog.setCanceledOnTouchOutside(false);
		    
			dialog = mProgressDialog;
			break;
		}
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}
	/**
	 * Runs on the main thread after the download thread finishes; it inserts the downloaded file
	 * and deletes it afterwards.
	 */
	final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if( mDownloadImageFilename != null )
				OnResizeImage( mDownloadImageFilename, true );
		}
  	};
	/**
	 * Builds the popup for type 24 (save changes), 25 (format change) or 31 (column loss). Save on
	 * 24 saves, going through 25 first for extension types 18 to 20 without SAVE_2007. Save on 25
	 * saves in place for a regular file when mIsDifType is false, and opens save-as otherwise.
	 * Save on 31 resumes save-as or saves in place according to mbSaveAs. Discard finishes the
	 * activity; Cancel and Back clear mIsBackPressSave.
	 */
	private AlertDialog onCreateMsgPopup(int nType) {
		
		m_nPopupType = nType;
		int nMsgId = 0;
		
		switch(nType)
		{
		case 24:
			nMsgId = CMR.string.dm_save_changes_conform;
			break;
		case 25:
			nMsgId = CMR.string.dm_save_officex_to_office;
			break;
		case 31:
			nMsgId = CMR.string.dm_lose_column_information;
			break;
		}
		
		mMsgPopup = new AlertDialog.Builder(this)
		.setMessage(nMsgId)
		.setPositiveButton(CMR.string.cm_btn_save, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {				
				CMLog.w( LOG_CAT, "OnSave and Finish : set to call getPageThumbnail()" );
				switch(m_nPopupType)
				{
				case 24:
					// mbSaveAndFinish stops OnSaveDoc from requesting a thumbnail; doc type 2
					// takes its page thumbnail before saving.
					mbSaveAndFinish = true;
					if (mDocType == 2) {
						getPageThumbnail();
					}
					
					if( !CMModelDefine.B.SAVE_2007() )
					{
						onCheckTypeSave();
						if( mIsDifType )
						{
							if( mMsgPopup != null && mMsgPopup.isShowing() )
							{
								mMsgPopup.dismiss();
							}
							showDialog(25);
						}
						else {
							OnSave();
							}
					}
					else
					{
						OnSave();
					}
					break;
				case 25:
					mbSaveAndFinish = true;
					if (mDocType == 2) {
						getPageThumbnail();
					}
				if (mView.GetOpenType() == 0
						&& mIsDifType != true)
					OnSave();
				else
					OnSaveAsActivity();
					break;
				case 31:
					if( mbSaveAs )
						OnSaveAsActivity();
					else 
						SaveDocument(mstrOpenFilePath);
				break;
				}
			}})
		.setNeutralButton(CMR.string.dm_discard, new DialogInterface.OnClickListener() {
				
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {				
				finish();
			}})
		.setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					
					mIsBackPressSave = false;
					
				}
			})
		.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				switch(keyCode)
				{
				case KeyEvent.KEYCODE_BACK:
					mIsBackPressSave = false;
					
					dialog.cancel();
					return true;
				}
				
				return false;
			}
		}).create();
		
		mMsgPopup.setCanceledOnTouchOutside(false);
		return mMsgPopup;
	}
	
	protected void onCheckTypeSave()
	{
		// Extension types 18, 19 and 20 set mIsDifType; every other type clears it.
		mIsDifType = false;
		switch (getDocExtensionType()) 
		{
			case 18:
			case 19:
			case 20:
				mIsDifType = true;
				break;
		}
	}
	
	/**
	 * Removing 24, 25 and 31 from the managed cache makes the next showDialog call
	 * onCreateMsgPopup again, so the popup always matches the current type.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch(id) {
		case 24:
		case 25:
		case 31:
			removeDialog(id);
			break;
		}
	}	
	
	private void onToastMessage(int id, int nGravity)
	{
		// One Toast instance is created lazily and then reused, with only its text changed on
		// later calls.
		if( m_ToastMsg == null )
		{
			m_ToastMsg = Toast.makeText(getApplicationContext(), id, Toast.LENGTH_SHORT);
		}
		else
		{
			m_ToastMsg.setText(id);
		}
		
		m_ToastMsg.show();		
	}
	
	private void onToastMessage(String text, int nGravity)
	{
		if( m_ToastMsg == null )
		{
			m_ToastMsg = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		else
		{
			m_ToastMsg.setText(text);
		}
		m_ToastMsg.show();
	}
	
	 public AlertDialog GetMsgPopup() {
			return mMsgPopup;
		}
	 public boolean IsDifType() {
			return mIsDifType;
		}
	 
	 public void OnDataChart() {
			Intent chartIntent = new Intent(this, ChartDataActivity.class);
            // Extension types 19 and 1 open the chart data in edit mode with PPT_CHART; the
            // result, request 24, goes to OnResultChartDataActivity.
            if(mDocExtensionType == 19 || mDocExtensionType == 1 ) {
              chartIntent.putExtra("edit_chart", true);
              chartIntent.putExtra("PPT_CHART", true);
            }
			startActivityForResult(chartIntent, 24);
		}
	 // 차트 삽입 및 편집
	public void OnInsertChart() {
			Intent chartIntent = new Intent(this, ChartListActivity.class);
            // A chart list result (request 23) is inserted only when it carries PPT_CHART, which
            // is set here for extension types 19 and 1.
            if(mDocExtensionType == 19 || mDocExtensionType == 1 ) {
              chartIntent.putExtra("PPT_CHART", true);
            }
			startActivityForResult(chartIntent, 23);
		}
	
	@Override
	public void onLocaleChange(int nLocale)
	{
		super.onLocaleChange(nLocale);
		
		if( mMainActionBar.isVisible() ) {
			mMainActionBar.onLocaleChanged();
		}
		
		// A download dialog that is showing is dismissed and shown again through showDialog(45).
		if( mProgressDialog != null && mProgressDialog.isShowing() ) {
			mProgressDialog.dismiss();
			showDialog(45);
		}
	}
	
	/**
	 * Looks up the free-draw bar and options once and sets the starting options: type 0, thickness
	 * 10 and the first marker color. It then positions the option panel and wires the four buttons
	 * to one listener.
	 */
	private void OnInitFreeDraw() {
		mFreeDrawBar = findViewById(CMR.id.freedraw_bar);
		mFreeDrawOption = (MarkerOptionsView)findViewById(CMR.id.freedraw_marker_option);
		mFreeDrawOption.initOptions(0, 10, getResources().getColor(CMR.color.marker_color01) );
		
		OnInitFreeDrawOption();
		
		findViewById(CMR.id.freedraw_marker).setOnClickListener(mFreeDrawClickListener);
		findViewById(CMR.id.freedraw_panning).setOnClickListener(mFreeDrawClickListener);
		findViewById(CMR.id.freedraw_eraser).setOnClickListener(mFreeDrawClickListener);
		findViewById(CMR.id.freedraw_eraserall).setOnClickListener(mFreeDrawClickListener);
	}
	
	/**
	 * Sets the option panel's left margin for the current orientation. In action mode 5 or 8 it
	 * dispatches a synthetic ACTION_UP at (0, 0) to mView, so a stroke or erase begun before a
	 * screen change gets its closing event.
	 */
	public void OnInitFreeDrawOption() {
		if( mFreeDrawOption != null ) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mFreeDrawOption.getLayoutParams();
			layoutParams.leftMargin = getFreeDrawOptionMargin();
			mFreeDrawOption.setLayoutParams(layoutParams);
		}
		if( mView.getActionMode() == 5 || mView.getActionMode() == 8 ) {
			long downTime = SystemClock.uptimeMillis();
			long eventTime = SystemClock.uptimeMillis();
	        MotionEvent up_event = MotionEvent.obtain(downTime, eventTime, 
	        		MotionEvent.ACTION_UP, 0, 0, 0);
			mView.dispatchTouchEvent(up_event);
		}
	}
	
	/**
	 * 12 dp in portrait and 38 dp otherwise, converted with dipToPx.
	 */
	public int getFreeDrawOptionMargin() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int)dipToPx((float)12) : (int)dipToPx((float)38);
	}
	
	/**
	 * Initializes free draw on first use. If the bar is hidden, it replaces the main bar with
	 * title bar event 49, selects marker mode, shows the bar and switches the engine to view mode
	 * 1 at the layout's size. Text input is disabled in every case.
	 */
	private void OnStartFreeDraw() {
		if( mFreeDrawBar == null )
			OnInitFreeDraw();
		if( mFreeDrawBar.getVisibility() == View.GONE ) {
			mMainActionBar.hide();
			mActionTitleBar.setEvent(49);
			mActionTitleBar.setTitle( CMR.string.dm_freedraw );
			mActionTitleBar.show();
			
			onChangeFreeDrawMode(FreeDrawMode.MARKER_MODE);
			mFreeDrawBar.setVisibility(View.VISIBLE);
			RelativeLayout docViewLayout = (RelativeLayout)findViewById(CMR.id.docViewLayout);
			mEvInterface.IChangeViewMode(1, docViewLayout.getWidth(), docViewLayout.getHeight(), 1);
		}
		setFreeDrawMode(true);
	}
	
	/**
	 * Reverses OnStartFreeDraw when the bar is visible: pen off, bar hidden, engine back to view
	 * mode 0. Text input is re-enabled in every case.
	 */
	public void OnEndFreeDraw() {
		if( mFreeDrawBar != null && mFreeDrawBar.getVisibility() == View.VISIBLE ) {
			hideActionTitleBar();
			
			onChangeFreeDrawMode(FreeDrawMode.NONE_MODE);

			mFreeDrawBar.setVisibility(View.GONE);
			RelativeLayout docViewLayout = (RelativeLayout)findViewById(CMR.id.docViewLayout);
			mEvInterface.IChangeViewMode(0, docViewLayout.getWidth(), docViewLayout.getHeight(), 1);
		}
		setFreeDrawMode(false);
	}
	
	/**
	 * Clears all three button selections, then sets engine pen mode and view action mode: none pen
	 * 0 and action 0, marker pen 1 and action 5, options action 6, panning pen 0 and action 7,
	 * eraser pen 2 and action 8. Marker mode also pushes size, color and transparency from the
	 * options, with thickness scaled by 72/10; for example 10 gives 72.
	 */
	private void onChangeFreeDrawMode(int mode) {
		MarkerModeImageView marker = (MarkerModeImageView)findViewById(CMR.id.freedraw_marker);
		View panning = findViewById(CMR.id.freedraw_panning);
		View erase = findViewById(CMR.id.freedraw_eraser);
	
		marker.setSelected(false);
		panning.setSelected(false);
		erase.setSelected(false);
	
		switch( mode ) {
		case FreeDrawMode.NONE_MODE:
			mEvInterface.ISetPenMode(0);
			mView.setActionMode(0);
			break;
			
		case FreeDrawMode.MARKER_MODE:
			int thickness = mFreeDrawOption.getThickness() * 72 / 10;
			mEvInterface.ISetPenMode(1);
			mEvInterface.ISetPenSize(thickness);
			mEvInterface.ISetPenColor(mFreeDrawOption.getColor());
			mEvInterface.ISetPenTransparency(mFreeDrawOption.getTransparency());
			mView.setActionMode(5);
			mFreeDrawOption.setVisibility(View.GONE);
			marker.setColor(mFreeDrawOption.getColor());
			if( mFreeDrawOption.getType() == 0 )
				marker.setImageResource(CMR.drawable.slideshow_mode_pen_selector);
			else
				marker.setImageResource(CMR.drawable.slideshow_mode_highlighter_selector);			
			marker.setSelected(true);
			break;
			
		case FreeDrawMode.MARKER_OPTION_MODE:
			mView.setActionMode(6);
			mFreeDrawOption.setVisibility(View.VISIBLE);
			marker.setSelected(true);
			break;
			
		case FreeDrawMode.PANNING_MODE:
			mView.setActionMode(7);
			mEvInterface.ISetPenMode(0);
			panning.setSelected(true);
			break;
			
		case FreeDrawMode.ERASER_MODE:
			mView.setActionMode(8);
			mEvInterface.ISetPenMode(2);
			erase.setSelected(true);
			break;
		}
		
		mFreeDrawMode = mode;
	}

	/**
	 * Tapping the marker while it is already selected opens its options; other taps switch the
	 * sub-mode. Erase-all clears all pen strokes without changing the mode.
	 */
	private View.OnClickListener mFreeDrawClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if( v.getId() == CMR.id.freedraw_marker ) {
				if( v.isSelected() )
					onChangeFreeDrawMode(FreeDrawMode.MARKER_OPTION_MODE);
				else
					onChangeFreeDrawMode(FreeDrawMode.MARKER_MODE);
			} else if( v.getId() == CMR.id.freedraw_panning ) {
				onChangeFreeDrawMode(FreeDrawMode.PANNING_MODE);
			} else if( v.getId() == CMR.id.freedraw_eraser ) {
				onChangeFreeDrawMode(FreeDrawMode.ERASER_MODE);
			} else if( v.getId() == CMR.id.freedraw_eraserall ) {
				mEvInterface.ISetClearAllPen();
			}
		}
	};
	
	public void onClickColorPicker(View v) {
		// Uses request 21 without color_type; the result goes to the free-draw options only while
		// MARKER_OPTION_MODE is active.
		final Intent intent = new Intent(this, ColorPickerActivity.class);
		intent.putExtra("color_value", mFreeDrawOption.getColor());
		startActivityForResult(intent, 21);
	}
	/**
	 * While the marker options are open, a touch down outside them returns to marker mode and is
	 * consumed, so it does not draw.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if( mFreeDrawMode == FreeDrawMode.MARKER_OPTION_MODE && ev.getAction() == MotionEvent.ACTION_DOWN ) {
			final Rect rect = new Rect();
			mFreeDrawOption.getGlobalVisibleRect(rect);
			if( !rect.contains((int)ev.getX(), (int)ev.getY())) {
				onChangeFreeDrawMode(FreeDrawMode.MARKER_MODE);
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Maps action bar events: 1 save, 2 PDF export, 3 save-as, 49 and 84 start and end free draw,
	 * 69 ends crop, 73 and 80 start and end shape drawing, 83 ends multi-selection. Event 96 shows
	 * dialog 32 instead of the superclass action when there are unsaved changes.
	 */
	@Override
	public void OnActionBarEvent(int eEventType) {
		switch (eEventType) {
		case 1: 
			mSaveMenu = 1;
			OnSave();		
			break;
		case 2:
			OnExportToPdf();
			break;
		case 3:
			mSaveMenu = 0;
			OnSaveAs();
			break;
		case 16:
			OnInsertHyperlinkActivity("insert");
			break;
		case 17:
			OnInsertShapeActivity();
			break;
		case 25:
			mEvInterface.IInsertTextBox( );
			// The keyboard request runs 300 ms after the text box insert, on a Handler of the
			// calling thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run()
				{
					mView.onShowIme(true);
				}
			}, 300);
			break;
		case 49:
			OnStartFreeDraw();
			break;
		case 69:
			mEvInterface.ISetCroppingMode(0, 1);
			mbCroppingMode = false;
			hideActionTitleBar();
			break;
		case 73:
			InsertShapeDrawing();
			onToastMessage(CMR.string.toastpopup_shapedrawing_info, Gravity.CENTER);
			break;
		case 80:
			hideActionTitleBar();
			docView.removeView(mShapeDrawingView);
			mView.setActionMode( 0 );
			mView.drawAllContents();
			break;		
		case 83:
			hideActionTitleBar();
			mEvInterface.ISetMultiSelect(0);				
			((EvEditGestureProc)mView.mGestureProc).mIsMultiSelectionMode = false;
			if (getDocType() != 2)
				Toast.makeText(getApplicationContext(), CMR.string.toastpopup_single_select, Toast.LENGTH_SHORT).show();
			break;		
		case 84:
			OnEndFreeDraw();
			break;
		case 89:
			break;
		case 96: 
			if(mEvInterface.IDocumentModified_Editor()) {
				showDialog(32);
				break;
			}
			super.OnActionBarEvent(eEventType);
			break;
		
		default:
			// Events 4096 to 4127 pick user option menu entries by offset; for example 4098
			// selects index 2.
			if( eEventType >= 4096 && eEventType < 4128 ) {
				int userMenuIndex = eEventType - 4096;
				String strOptMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList().get( userMenuIndex );
				
				processUserOptionMenu( strOptMenu );
				break;
			}
			super.OnActionBarEvent(eEventType);			
		}
	}
	/**
	 * Menu waiting for a save to finish; OnSaveDoc runs and clears it after a successful save.
	 */
	private String mSelectedUserOptionMenu = null;
	
	/**
	 * An unmodified document runs the menu at once. A modified one saves first: automatically when
	 * the SDK's auto-save flag is set, otherwise after a confirmation whose No button runs the
	 * menu without saving. After a save the menu runs from OnSaveDoc, and only if the save
	 * succeeded.
	 */
	private void processUserOptionMenu(final String strOptMenu) {
		Log.e( "", "processUserOptionMenu menu:" + strOptMenu );
		
		if( mEvInterface.IDocumentModified_Editor() ) {
			if( InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getAutoSaveFlag() ) {
				mSelectedUserOptionMenu = strOptMenu;
				OnSave();
			} else {
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getSaveConfirmMessage(strOptMenu));
				builder.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mSelectedUserOptionMenu = strOptMenu;
						dialog.dismiss();
						OnSave();
					}
				});
				builder.setNegativeButton(CMR.string.cm_btn_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						runUserOptionMenu(strOptMenu);
					}
				});
				final AlertDialog alertSaveOption = builder.create();
				alertSaveOption.show();
			}
		} else
			runUserOptionMenu(strOptMenu);
	}
	
	/**
	 * Uses title bar event 73 and action mode 4 while the overlay sits on docView; event 80 or
	 * Back remove it. The view is created once and reinitialized with the current style when
	 * reused.
	 */
	private void InsertShapeDrawing() {
		mMainActionBar.hide();
		mActionTitleBar.setEvent(73);
		mActionTitleBar.setTitle( CMR.string.dm_shape_drawing );
		mActionTitleBar.show();
		docView = (RelativeLayout)findViewById(CMR.id.docViewLayout);
		if (mShapeDrawingView == null) {
			mShapeDrawingView = new ShapeDrawingView(this);
		} else {
			mShapeDrawingView.initShapeDrawing(mStyle_num);
		}

		mView.setActionMode(4);
		docView.addView(mShapeDrawingView);
	}
	
	public void OpenColorPicker(int type, int fontColor) {
		this.OnColorPickerActivity(type,fontColor);
	}
	
	public void OpenCommonTextInput(int type, int aTitle, String aContent) {
		Intent InputField = new Intent( this, CommonInputFieldActivity.class );
		InputField.putExtra("key_filed_type", type);
		InputField.putExtra("key_title_text", aTitle );
		InputField.putExtra("key_filed_get_value", aContent);
		InputField.putExtra("docType", mDocType);
		startActivityForResult(InputField, 22);
	}
	
	@Override
	protected void OnPassWordActivity(boolean bReFail) {
		super.OnPassWordActivity(bReFail);
	}
	
	@Override
	public void setEvListener() {
	}
	
	private void onResultWheelButtonActivity(Intent data) {
		// The wheel dialog result (request 31) goes to the phone or pad panel.
		int wheel_type = data.getIntExtra("key_wheel_type", 0);
		int wheel_value = data.getIntExtra("key_value", 0);
		CMLog.d("#####", "onResultWheelButtonActivity: wheel_type: " + wheel_type + "wheel_value: " + wheel_value);
		if( MyApplication.getIsPad() )
			mMainActionBar.getPanelMainPad().onChangeWheelButton(wheel_type, wheel_value);
		else
			mMainActionBar.getPanelMainPhone().onChangeWheelButton(wheel_type, wheel_value);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// While a shape-drawing view exists, the document is redrawn on resume.
		if( mShapeDrawingView != null )
			mView.drawAllContents();
	}
	
	public void onMediaDBBroadCast( String fileName ) {
		Context context = getApplicationContext();
		
		context.sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
	}


	public boolean isFreeDrawMode() {
		// Free-draw state is read from the title bar, not from mFreeDrawMode.
		return mActionTitleBar.isFreeDrawMode();
	}
	
	private void setFreeDrawMode(boolean set) {
		// Free draw blocks text input to the view while it is active.
		mView.setDisableTextInput(set);
	}
	
	public boolean isCropMode() {
		return mbCroppingMode;
	}
	
	private void setActionbarButtonFocus() {
		if(mActionTitleBar.getButton() != null)
			mActionTitleBar.getButton().requestFocus();
	}
	
	private boolean getFreeDrawOptionVisibility() {
		return mFreeDrawOption == null || mFreeDrawOption.getVisibility() != View.VISIBLE ? false : true;
	}
	
	/**
	 * Hides the title bar and brings back the main bar when landscape action bars are enabled or
	 * the device is in portrait; otherwise the main bar stays hidden.
	 */
	protected void hideActionTitleBar() {
		mActionTitleBar.hide();
		if (CMModelDefine.B.SHOW_LAND_ACTIONBAR( ) ) { 
			if( mMainActionBar != null ) {
				mMainActionBar.show();
			}
		} else {
			if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				if( mMainActionBar != null ) {
					mMainActionBar.show();
				}
			} else {
				if( mMainActionBar != null ) {
					mMainActionBar.hide();
				}
			}
		}
	}
	
	
	/**
	 * List adapter for the image source dialog. Each label is paired with an icon whose drawable
	 * name comes from insert_image_list_ico at the same position, so both arrays need matching
	 * order and length.
	 */
	class ImageInsertAdapter extends ArrayAdapter<String> {

		private Context mContext;
		private List<String> mDataList;
		private final int resId;
		private List<String> mPics;
		public ImageInsertAdapter(Context context, int textViewResourceId, List<String> items) {
			super(context, textViewResourceId, items) ;
			mContext = context;
			mDataList = items;
			resId = textViewResourceId;
			mPics = new ArrayList<String>(Arrays.asList(getResources().getStringArray(CMR.array.insert_image_list_ico)));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ImageInsertViewHolder holder = null;

			// Rows are inflated once, and their views are cached in ImageInsertViewHolder through
			// the row tag.
			if(row == null){
				LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflator.inflate(resId, null);
				holder = new ImageInsertViewHolder();
				holder.ivImage = (ImageView) row.findViewById(CMR.id.insert_image_list_item_icon);
				holder.tvMenuItem = (TextView) row.findViewById(CMR.id.insert_image_list_item_tv);
				row.setTag(holder);
			}
			else
			{
				holder = (ImageInsertViewHolder) row.getTag();
			}

			String to = mDataList.get(position);

			if(to != null)
			{
				int drawableId = getResources().getIdentifier(mPics.get(position), "drawable", mContext.getPackageName());
				CMLog.d("HHHH", "drawableId = " + drawableId);
				CMLog.d("HHHH", "mPics.get(position) = " + mPics.get(position));
				holder.ivImage.setImageResource(drawableId);
				holder.tvMenuItem.setText(to);
			}
			return row;
		}
	}
	
	class ImageInsertViewHolder{
		ImageView ivImage;
		TextView tvMenuItem;
	}
	
	/**
	 * Free-draw sub-modes stored in mFreeDrawMode; MARKER_OPTION_MODE is marker mode with its
	 * option panel open.
	 */
	public class FreeDrawMode {
		public static final int NONE_MODE = 0;
		public static final int MARKER_MODE = 1;
		public static final int MARKER_OPTION_MODE = 2;
		public static final int PANNING_MODE = 3;
		public static final int ERASER_MODE = 4;
	}
	
}

/*
 * Connects a native document engine to Java listeners by loading its native libraries, starting it
 * with helper objects and a list of system font paths, and routing engine events to whichever
 * listener groups are registered. The constructor must run first: it builds the font list and then
 * calls IBeginNative. SetListener then installs the viewer, editor, word, presentation, sheet, PDF
 * and license listeners that the private callbacks forward to. None of those private On and Get
 * methods is called anywhere in this class, so they are entry points for native code, and most of
 * them do nothing or return null when their listener is unset. Several callbacks first pass shared
 * state objects reached through mInterface.EV() to native getters before notifying listeners, and
 * the remaining members are package-visible native declarations.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.os.Build;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.util.CMLog;
import com.privenex.office.license.OfficeLicenseManager;
import com.privenex.polarisoffice4.InterfaceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvNative implements E.EV_GUI_EVENT
{
	/**
	 * Tag passed to CMLog by OnDrawBitmap and OnPrintCompleted.
	 */
	private String				LOG_CAT					= "EvNative";
	
	/**
	 * Set once by the constructor and never reassigned here; init, finalize and timer callbacks go
	 * to it, and several callbacks reach shared state objects through its EV() method and its Ev
	 * field.
	 */
	private EvInterface			mInterface				= null;

	/**
	 * Listener slots stay null until SetListener fills them. Each dispatcher checks only its own
	 * slot, so an event for an unregistered group is dropped, or answered with null for the Get
	 * callbacks. The viewer slot gates most of the general document callbacks.
	 */
	private EvListener.ViewerListener		mDvListener				= null;
	private EvListener.EditorListener		mEvListener				= null;
	private EvListener.WordEditorListener	mEvWordListener			= null;
	private EvListener.PptEditorListener	mEvPptListener			= null;
	private EvListener.SheetEditorListener mEvSheetListener		= null;
	private EvListener.PdfViewerListener 	mEvPdfViewerListener 	= null;
	
	/**
	 * Both helpers come from static factory methods and are handed to the engine by IBeginNative
	 * in the constructor.
	 */
	private EvCodeConversion	mEvCodeConversion		= null;
	private EvImageUtil			mEvImageUtil			= null;

	/**
	 * Absolute font paths built once by MakeSystemFontFileNames and returned as-is by
	 * GetFontFileList; the first entry is the largest qualifying file.
	 */
	private String[]			mSystemFontFilePaths	= null;

	/**
	 * Receives the string passed to OnGetEncryptedData; it is null until SetListener supplies it.
	 */
	private EvListener.LicenseKeyListener	mEvLicenseKeyListener	= null;

	/**
	 * Runs once, when the class is first initialized. The libraries are therefore loaded before
	 * any native method here can run, including IBeginNative in the constructor. If loadLibrary
	 * fails, it throws during class initialization and the class cannot be used.
	 */
	static
	{
		System.loadLibrary( "EX_Engine" );
		System.loadLibrary( "polarisoffice4" );

		// The two print-related libraries are loaded only when the build configuration reports
		// printing as enabled; otherwise their native code is absent from the process.
		if( B2BConfig.isPrintEnable() == true )
		{
			System.loadLibrary( "prtdrv" );
			System.loadLibrary( "snmp" );
		}
	}

	/**
	 * The order matters: helpers are obtained, then the font list is built, and only then does
	 * IBeginNative hand the helpers to the engine, so GetFontFileList already returns a filled
	 * array by the time the engine is started.
	 */
	EvNative( EvInterface a_interface )
	{
		assert this.mInterface == null;
		this.mInterface = a_interface;

		// The same instances are passed to IBeginNative a few lines below, so these fields and the
		// engine hold the same helper objects.
		this.mEvCodeConversion = EvCodeConversion.getCodeConversion();
		this.mEvImageUtil = EvImageUtil.getEvImageUtil();

		MakeSystemFontFileNames();

		this.IBeginNative(mEvCodeConversion, mEvImageUtil);
	}

	/**
	 * Collects absolute paths of fonts in /system/fonts whose lowercased name contains one of four
	 * substrings and does not contain "bold". The result is ordered so that the first entry is the
	 * largest qualifying file. The other entries are not sorted; each one lands at the front or
	 * back depending on when it was seen.
	 */
	private void MakeSystemFontFileNames()
	{
		// Substrings a font file name must contain to be used; they are plain letters, so in the
		// regex below they match literally.
		List<String> useString = new ArrayList<String>();
		useString.add("droids");
		useString.add("droidnask");
		useString.add("lohit");
		useString.add("nanum");

		List<String> fontPaths = new ArrayList<String>();
		
		int i, fontNameSize, useStringSize;
		// Largest size accepted so far. Starting at zero means the first file with a nonzero
		// length always goes to the front.
		long mostBigFileSize = 0;

		// Only the direct entries of the directory are examined; no subdirectory is descended
		// into.
		File[] fontFiles = new File("/system/fonts/").listFiles();

		for (i = 0; i < fontFiles.length; i++)
		{
			String fontName = fontFiles[i].getName().toLowerCase();
			
			// Names containing "bold" are dropped before any substring test, so a file such as one
			// named with both "nanum" and "bold" is never included.
			if ( fontName.contains("bold") )
				continue;			
			
			long fileSize = fontFiles[i].length();
			useStringSize = useString.size();
			
			// The inner loop runs once per substring, so a name that contains two of the
			// substrings is added to fontPaths twice, once per match.
			for (int j = 0; j < useStringSize; j++) 
			{
				// The pattern is case-insensitive and wraps the substring in wildcards, so it is a
				// plain "contains" test on the already lowercased name.
				if ( fontName.matches("(?i).*" + useString.get(j)+ ".*") != true )
					continue;
				
				if ( fontFiles[i].getAbsolutePath() == null )
					continue;
				
				// a file bigger than every one seen so far goes to the front
				if ( mostBigFileSize < fileSize )
				{
					// Worked example with sizes 100, 300 and 200 in listing order: 100 goes to the
					// front, giving [100]; 300 exceeds 100 and goes to the front, giving [300,
					// 100]; 200 does not exceed 300 and is appended, giving [300, 100, 200]. A
					// file equal in size to the current maximum is appended, not moved to the
					// front.
					mostBigFileSize = fileSize;
					fontPaths.add(0, fontFiles[i].getAbsolutePath());
				}
				else
				{
					fontPaths.add(fontFiles[i].getAbsolutePath());
				}
			}		
		}
		
		// Copies the list into a plain array; if nothing qualified, the array has length zero
		// rather than being null.
		fontNameSize = fontPaths.size();
		mSystemFontFilePaths = new String[fontNameSize];
		
		for (i = 0; i < fontNameSize; i++)
			mSystemFontFilePaths[i] = fontPaths.get(i);
	}

	/**
	 * Replaces all seven listener slots in one call. Passing null for any argument disables that
	 * group's callbacks, because every dispatcher checks its slot before forwarding. The
	 * references are stored as given.
	 */
	void SetListener( EvListener.ViewerListener DvL, EvListener.EditorListener EvL, EvListener.WordEditorListener EvWL, EvListener.PptEditorListener EvPL, EvListener.SheetEditorListener EvSL, EvListener.PdfViewerListener EvPDFL, EvListener.LicenseKeyListener EvLKL)
	{
		this.mDvListener  		= DvL;
		this.mEvListener  		= EvL;
		this.mEvWordListener 	= EvWL;
		this.mEvPptListener  	= EvPL;
		this.mEvSheetListener 	= EvSL;
		this.mEvPdfViewerListener = EvPDFL;
		this.mEvLicenseKeyListener = EvLKL;
	}

	EvListener.ViewerListener GetDvListener()
	{
		return mDvListener;
	}

	EvListener.EditorListener GetEvListener()
	{
		return mEvListener;
	}

	EvListener.WordEditorListener GetEvWListener()
	{
		return mEvWordListener;
	}

	EvListener.PptEditorListener GetEvPListener()
	{
		return mEvPptListener;
	}

	EvListener.SheetEditorListener GetEvSListener()
	{
		return mEvSheetListener;
	}
	
	EvListener.PdfViewerListener GetEvPDFListener()
	{
		return mEvPdfViewerListener; 
	}

	EvListener.LicenseKeyListener GetEvLicenseKeyListener()
	{
		return mEvLicenseKeyListener;
	}

	/**
	 * Returns the internal array itself, so a caller that changes its elements changes what every
	 * later caller sees.
	 */
	String[] GetFontFileList()
	{
		return mSystemFontFilePaths;
	}

	/**
	 * Forwards directly to mInterface with no null check; it relies on the constructor having set
	 * mInterface.
	 */
	private void OnInitComplete( int EEV_ERROR_CODE )
	{
		mInterface.OnInitComplete(EEV_ERROR_CODE);
	}

	private void OnFinalizeComplete()
	{
		mInterface.OnFinalizeComplete();
	}

	/**
	 * Refreshes the configuration object through IGetConfig before notifying the viewer listener,
	 * so the listener can read values current at load completion. The refresh happens even when no
	 * listener is registered.
	 */
	private void OnLoadComplete()
	{
		IGetConfig( mInterface.EV().getConfigInfo() );

		if( mDvListener != null )
			mDvListener.OnLoadComplete();
	}
	
	private void OnTotalLoadComplete()
	{
		if( mDvListener != null )
			mDvListener.OnTotalLoadComplete();
	}

	private void OnLoadFail( int EEV_ERROR_CODE )
	{
		if( mDvListener != null )
			mDvListener.OnLoadFail( EEV_ERROR_CODE );
	}
	
	private void OnCloseDoc()
	{
		if( mDvListener != null )
			mDvListener.OnCloseDoc();
	}
	
	private void OnCancelMode()
	{
		if( mDvListener != null )
			mDvListener.OnCancelMode();
	}

	/**
	 * Refreshes the configuration the same way as OnLoadComplete before the page-change
	 * notification, so page-dependent config values are up to date when the listener runs.
	 */
	private void OnPageMove( int nCurrentPage, int nTotalPage, int nErrorCode )
	{
		IGetConfig( mInterface.EV().getConfigInfo() );

		if( mDvListener != null )
			mDvListener.OnPageMove( nCurrentPage, nTotalPage, nErrorCode );
	}

	private void OnProgressStart( int EV_PROGRESS_TYPE )
	{
		if( mDvListener != null )
			mDvListener.OnProgressStart( EV_PROGRESS_TYPE );
	}

	private void OnProgress( int EV_PROGRESS_TYPE, int nProgressValue )
	{
		if( mDvListener != null )
			mDvListener.OnProgress( EV_PROGRESS_TYPE, nProgressValue );
	}

	private void OnTerminate()
	{
		if( mDvListener != null )
			mDvListener.OnTerminate();
	}

	private void OnSearchMode( int EEV_SEARCH_TYPE, int nCurrentPage, int nTotalPage, int nReplaceAllCount )
	{
		if( mDvListener != null )
			mDvListener.OnSearchMode( EEV_SEARCH_TYPE, nCurrentPage, nTotalPage, nReplaceAllCount );
	}

	/**
	 * Returns null when no viewer listener is registered, so the native caller must cope with a
	 * missing bitmap; the same holds for GetPageThumbnailBitmap, GetBitmap and GetPrintBitmap.
	 */
	private Bitmap GetThumbnailBitmap( int nPageNum, int w, int h )
	{
		if( mDvListener != null )
			return mDvListener.GetThumbnailBitmap( nPageNum, w, h );

		return null;
	}

	private void OnDrawThumbnailBitmap( int nPageNum )
	{
		if( mDvListener != null )
			mDvListener.OnDrawThumbnailBitmap( nPageNum );
	}

	private Bitmap GetPageThumbnailBitmap( int nPageNum, int w, int h )
	{
		if( mDvListener != null )
			return mDvListener.GetPageThumbnailBitmap( nPageNum, w, h );

		return null;
	}

	private void OnDrawGetPageThumbnail( int nPageNum )
	{
		if( mDvListener != null )
			mDvListener.OnDrawGetPageThumbnail( nPageNum );
	}

	private void OnPrintMode( String strPrintFile )
	{
		if( mDvListener != null )
			mDvListener.OnPrintMode( strPrintFile );
	}

	private void OnPrintedCount( int nTotalCount )
	{
		if( mDvListener != null )
			mDvListener.OnPrintedCount( nTotalCount );
	}

	private void OnTextToSpeachString( String strTTS )
	{
		if( mDvListener != null )
			mDvListener.OnTextToSpeachString( strTTS );
	}

	private Bitmap GetBitmap( int w, int h )
	{
		if( mDvListener != null )
			return mDvListener.GetBitmap( w, h );

		return null;
	}

	/**
	 * Pulls config, screen, editor scroll and caret state into the objects obtained from
	 * mInterface.EV(), in that order, before anything is forwarded, so both the editor-mode update
	 * and the viewer listener act on fresh state.
	 */
	private void OnDrawBitmap( int nCallId, int bShowAutomap, int nCurrentMode )
	{
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfoEvent());

		if( mEvListener != null )
		{
			// The editor mode is pushed back to the interface only when an editor listener is
			// registered; in a viewer-only setup nCurrentMode is ignored.
			mInterface.ISetEditorMode_Editor(nCurrentMode);
		}

		// 65535 is the eEV_GUI_MAX_EVENT call id
		if(nCallId == 65535 ) {
			CMLog.d(this.LOG_CAT, "CallId == eEV_GUI_MAX_EVENT");
		}
		
		// A call id of 65535 is logged above but never forwarded, so the viewer listener only sees
		// real draw requests.
		if( mDvListener != null && nCallId != 65535 )
			mDvListener.OnDrawBitmap( nCallId, bShowAutomap );
	}

	private Bitmap GetPrintBitmap( int w, int h )
	{
		if( mDvListener != null )
			return mDvListener.GetPrintBitmap( w, h );

		return null;
	}

	private void OnPrintCompleted( int zoomScale )
	{
		CMLog.w(LOG_CAT, "print completed");
		if( mDvListener != null )
			mDvListener.OnPrintCompleted( zoomScale );
	}

	/**
	 * Only a positive nReserved is forwarded; a value of zero or below is silently ignored.
	 */
	private void OnBFinalDrawBitmap(int nReserved)
	{
		if(mDvListener != null && nReserved > 0)
			mDvListener.OnBFinalDrawBitmap(nReserved);
	}

	/**
	 * Yields an empty string, not null, when no viewer listener is registered, unlike the sheet
	 * string getters below, which return null.
	 */
	private String OnGetResStringID( int nStrID )
	{
		if( mDvListener != null )
			return mDvListener.OnGetResID( nStrID );

		return "";
	}

	/**
	 * Answers with the platform device model and needs no listener, so it works before SetListener
	 * is called.
	 */
	private String OnGetDeviceInfo()
	{
		return Build.MODEL;
	}

	/**
	 * Unlike most callbacks, this checks mInterface rather than a listener; the timer requests
	 * always go to the interface, never to a listener.
	 */
	private void OnTimerStart()
	{
		if( mInterface != null )
			mInterface.OnTimerStart();
	}

	private void OnTimerStop()
	{
		if( mInterface != null )
			mInterface.OnTimerStop();
	}
	private void OnSaveDoc( int bOk )
	{
		if( mEvListener != null )
			mEvListener.OnSaveDoc( bOk );
	}

	private void OnBookMarkEditorMode()
	{
		if( mEvListener != null )
			mEvListener.OnBookMarkEditorMode();
	}

	private void OnEditOrViewMode( int bEditMode, int EV_EDITMODETYPE )
	{
		if( mEvListener != null )
			mEvListener.OnEditOrViewMode( bEditMode, EV_EDITMODETYPE );
	}

	/**
	 * Refreshes the configuration before reporting the result of document creation, as
	 * OnLoadComplete does after loading.
	 */
	private void OnNewDoc( int bOk )
	{
		IGetConfig( mInterface.EV().getConfigInfo() );

		if( mEvListener != null )
			mEvListener.OnNewDoc( bOk );
	}

	/**
	 * Each registered listener receives the return value of setValue(param) on the array obtained
	 * from mInterface.Ev.getEditorObjectPointArray(). The array is fetched and loaded once per
	 * listener, so the editor listener is served first and the viewer listener second.
	 */
	private void OnObjectPoints( int[] param )
	{
		if( mEvListener != null )
			mEvListener.OnObjectPoints( mInterface.Ev.getEditorObjectPointArray().setValue(param) );
		if( mDvListener != null )
			mDvListener.OnObjectPoints( mInterface.Ev.getEditorObjectPointArray().setValue(param) );
	}

	private void OnHidAction( int EEV_HID_ACTION )
	{
		if( mEvListener != null )
			mEvListener.OnHidAction( EEV_HID_ACTION );
	}

	private void OnInsertTableMode()
	{
		if( mEvListener != null )
			mEvListener.OnInsertTableMode();
	}

	private void OnIMEInsertMode()
	{
		if( mEvListener != null )
			mEvListener.OnIMEInsertMode();
	}

	private void OnUndoOrRedo( boolean bUndo, int nAction, int nPage1, int nPage2 )
	{
		if( mEvListener != null )
			mEvListener.OnUndoOrRedo( bUndo, nAction, nPage1, nPage2 );
	}

	private void OnCoreNotify( int nNotifyCode )
	{
		if( mEvListener != null )
			mEvListener.OnCoreNotify( nNotifyCode );
	}

	/**
	 * The viewer listener takes precedence; the PDF viewer listener receives the copy or cut only
	 * when no viewer listener is registered, so at most one of them is called.
	 */
	private void OnEditCopyCut(int caller, int nType, String text, String data, int nMode)
	{
		if( mDvListener != null )
		{
			mDvListener.OnEditCopyCut(caller, nType, text, data, nMode);
		}
		else if(mEvPdfViewerListener != null)
		{
			mEvPdfViewerListener.OnEditCopyCut(caller, nType, text, data, nMode);
		}
	}

	private void OnSheetPartialLoad( int EEV_SHEET_LOAD_PAGE )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetPartialLoad( EEV_SHEET_LOAD_PAGE );
	}

	private void OnSheetFunction( int EEV_SHEET_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR, int EEV_SHEET_FUNCTION_ERROR_CODE )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetFunction( EEV_SHEET_EDITOR_STATUS, EEV_SHEET_FUNCTION_ERROR, EEV_SHEET_FUNCTION_ERROR_CODE );
	}

	private void OnSheetEdit( int EEV_SHEET_EDIT, int EEV_SHEET_EDITOR_RESULT )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetEdit( EEV_SHEET_EDIT, EEV_SHEET_EDITOR_RESULT );
	}

	private void OnSheetProtection( int EEV_SHEET_EDITOR_RESULT )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetProtection( EEV_SHEET_EDITOR_RESULT );
	}

	private void OnSheetSort( int EEV_SHEET_EDITOR_RESULT )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetSort( EEV_SHEET_EDITOR_RESULT );
	}

	private void OnSheetFocus()
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetFocus();
	}

	private void OnSheetInputField( int EEV_SHEET_EDITOR_RESULT, int EEV_SHEET_IPUTFIELD_RESULT )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetInputField( EEV_SHEET_EDITOR_RESULT, EEV_SHEET_IPUTFIELD_RESULT );
	}

	private void OnSheetChart( int EEV_SHEET_EDITOR_STATUS )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetChart( EEV_SHEET_EDITOR_STATUS );
	}

	private void OnSheetMemoNavigate( int EEV_SHEET_EDITOR_STATUS )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetMemoNavigate( EEV_SHEET_EDITOR_STATUS );
	}

	private void OnSetNameBoxText( String str )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSetNameBoxText( str );
	}

	/**
	 * The sheet getters for time, date, formula text, formula selection and scroll info return
	 * null when no sheet listener is registered.
	 */
	private String OnGetSystemTime( int nHour, int nMinute, double nSecond )
	{
		if( mEvSheetListener != null )
			return mEvSheetListener.OnGetSystemTime( nHour, nMinute, nSecond);

		return null;
	}

	private String OnGetSystemDate( int nYear, int nMonth, int nDay )
	{
		if( mEvSheetListener != null )
			return mEvSheetListener.OnGetSystemDate( nYear, nMonth, nDay );

		return null;
	}

	private String OnGetFormulaFieldText()
	{
		if( mEvSheetListener != null )
			return mEvSheetListener.OnGetFormulaFieldText();

		return null;
	}

	private void OnSetFormulaFieldText( String str )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSetFormulaFieldText(str);
	}

	private int[] OnGetFormulaFieldSelection()
	{
		if( mEvSheetListener != null )
			return mEvSheetListener.OnGetFormulaFieldSelection();

		return null;
	}

	private void OnSetFormulaFieldSelection( int nStartPos, int nEndPos )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSetFormulaFieldSelection(nStartPos,nEndPos);
	}

	private int[] OnGetSheetScrollIInfo()
	{
		if( mEvSheetListener != null )
			return mEvSheetListener.OnGetSheetScrollIInfo();

		return null;
	}

	private void OnSetSheetScrollIInfo( int nValue, int nMin, int nMax, int nSize, int bHorizontal )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSetSheetScrollIInfo(nValue,nMin,nMax,nSize,bHorizontal);
	}

	private void OnSheetAutoFilterStatusChanged( int nAutoFilterResult )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetAutoFilterStatusChanged( nAutoFilterResult );
	}

	/**
	 * The arrays and nCount are passed through unchanged; nothing here checks that nCount matches
	 * the array lengths.
	 */
	private void OnSheetAutoFilterMenu( int nFocusedIndex, String[] filterObjArr, boolean[] nFixedItem, boolean[] nCheckedItem, int nCount )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetAutoFilterMenu( nFocusedIndex, filterObjArr, nFixedItem, nCheckedItem, nCount );
	}

	private void OnSheetAutoFilterIndexCellRect( int[] a_aRect, int[] a_aClipRect, int a_nClipCount )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetAutoFilterIndexCellRect( a_aRect, a_aClipRect, a_nClipCount );
	}

	private void OnSheetOutOfMemory() 
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetOutOfMemory();
	}

	private void OnSheetDynamicLoading_Start( int a_nSheetIndex )
	{		
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetDynamicLoading_Start( a_nSheetIndex );
	}
	
	private void OnSheetDynamicLoading_Complete( int a_nSheetIndex )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetDynamicLoading_Complete( a_nSheetIndex );
	}
	
	private void OnSheetDynamicLoading_PaintStart( int a_nSheetIndex )
	{
		if( mEvSheetListener != null )
			mEvSheetListener.OnSheetDynamicLoading_PaintStart( a_nSheetIndex );
	}
	
	/**
	 * The presentation bitmap getters return null when no presentation listener is registered, as
	 * the viewer bitmap getters do.
	 */
	private Bitmap OnPptGetSlidesBitmap( int bBitmapIamage, int nPageNum, int w, int h, String strSlideTitle )
	{
		if( mEvPptListener != null )
			return mEvPptListener.OnPptGetSlidesBitmap( bBitmapIamage, nPageNum, w, h, strSlideTitle );

		return null;
	}

	private Bitmap OnPptGetSlidenoteBitmap( int w, int h )
	{
		if( mEvPptListener != null )
			return mEvPptListener.OnPptGetSlidenoteBitmap( w, h );

		return null;
	}

	private void OnPptOnDrawSlidenote( int pageNum )
	{
		if( mEvPptListener != null )
			mEvPptListener.OnPptOnDrawSlidenote( pageNum );
	}

	private void OnPptSlidenoteStart()
	{
		if( mEvPptListener != null )
			mEvPptListener.OnPptSlidenoteStart();
	}

	private void OnPptSlideexInsert()
	{
		if( mEvPptListener != null )
			mEvPptListener.OnPptSlideexInsert();
	}

	private void OnPptSlideMovePrev()
	{
		if( mEvPptListener != null )
			mEvPptListener.OnPptSlideMovePrev();
	}

	private void OnPptSlideMoveNext()
	{
		if( mEvPptListener != null )
			mEvPptListener.OnPptSlideMoveNext();
	}

	private void OnPptSlideDelete()
	{
		if( mEvPptListener != null )
			mEvPptListener.OnPptSlideDelete();
	}

	private Bitmap OnPptSlideShowGetBitmap( int w, int h )
	{
		if( mEvPptListener != null )
			return mEvPptListener.OnPptSlideShowGetBitmap( w, h );

		return null;
	}

	private void OnPptSlideShowDrawBitmap()
	{
		if( mEvPptListener != null )
			mEvPptListener.OnPptSlideShowDrawBitmap();
	}

	private void OnPaperLayoutMode()
	{
		if( mEvWordListener != null )
			mEvWordListener.OnPaperLayoutMode();
	}

	private void OnWordCellInsertMode()
	{
		if( mEvWordListener != null )
			mEvWordListener.OnWordCellInsertMode();
	}

	private void OnWordCellDeleteMode()
	{
		if( mEvWordListener != null )
			mEvWordListener.OnWordCellDeleteMode();
	}

	private void OnWordOneSelectCellMode()
	{
		if( mEvWordListener != null )
			mEvWordListener.OnWordOneSelectCellMode();
	}

	private void OnWordMultiSelectCellMode()
	{
		if( mEvWordListener != null )
			mEvWordListener.OnWordMultiSelectCellMode();
	}

	private void OnWordMemoViewMode( String strMemo, int nExistDirection )
	{
		if( mEvWordListener != null )
			mEvWordListener.OnWordMemoViewMode( strMemo, nExistDirection );
	}

	/**
	 * pos selects the annotation slot: 0 is previous, 1 is current and 2 is next. Any other value
	 * is ignored. Only pos 2 also calls printAnnot, after the next annotation is set, so a full 0,
	 * 1, 2 sequence ends with that call. This callback expects SetListener to have supplied a PDF
	 * viewer listener, since it is called without a null check.
	 */
	private void OnSetAnnotation( int pos, int nPageNum, int nIndex, int nType,
			float left, float top, float right, float bottom, String strString)
	{
		if (pos == 0)
		{
			mEvPdfViewerListener.OnSetPrevAnnot(nPageNum, nIndex, nType, left, top, right, bottom, strString);
		}
		else if (pos == 1)
		{
			mEvPdfViewerListener.OnSetCurrAnnot(nPageNum, nIndex, nType, left, top, right, bottom, strString);			
		}
		else if (pos == 2)
		{
			mEvPdfViewerListener.OnSetNextAnnot(nPageNum, nIndex, nType, left, top, right, bottom, strString);			
			mEvPdfViewerListener.printAnnot();
		}
	}

	/**
	 * nAction 1 goes to the previous-annotation receiver and 2 to the next; other values,
	 * including 0, do nothing. The string comes before the rectangle here, unlike OnSetAnnotation,
	 * where it comes last, so arguments must be reordered with care. As with OnSetAnnotation, the
	 * PDF viewer listener is expected to be set.
	 */
	private void OnUpdateAnnotation(int nAction, int nPageNum, int nIndex	,int nType	,
			String strString, float left, float top, float right,float bottom)
	{
		if (nAction == 1)
		{
			mEvPdfViewerListener.OnReceivePrevAnnot(nPageNum, nIndex, nType, strString, left, top, right, bottom);
		}
		else if (nAction == 2)
		{
			mEvPdfViewerListener.OnReceiveNextAnnot(nPageNum, nIndex, nType, strString, left, top, right, bottom);
		}
	}	
	
	/**
	 * Forwards to the PDF viewer listener without a null check, so that listener is expected to be
	 * set whenever this callback can arrive.
	 */
	private void OnPDFHyperLink(String strString)
	{
		mEvPdfViewerListener.OnPDFHyperLink(strString);
	}

	/**
	 * Dropped when no license listener is registered; nothing else records the data.
	 */
	private void OnGetEncryptedData(String aEncryptedData)
	{
		if(mEvLicenseKeyListener != null)
			mEvLicenseKeyListener.OnGetEncryptedData(aEncryptedData);
	}

	/**
	 * Returns the literal "dummy" when the SDK user configuration has a null strCID; otherwise it
	 * returns the key from OfficeLicenseManager. strCID is read on each call, so a later change to
	 * it takes effect on the next call.
	 */
	private String OnGetLicense()
	{
		if( InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strCID == null )
		{
			return "dummy";
		}
		else
		{
			return OfficeLicenseManager.getLicenseKey();	
		}
	}
	
	/**
	 * Private, and called in this class only from the constructor, so the engine starts exactly
	 * once per instance.
	 */
	private native void IBeginNative( EvCodeConversion alCodeConver, EvImageUtil alImageUtil );

	/**
	 * The natives that take an EV object and return void can report their results only through
	 * that object or other shared state. The callbacks above pass the objects obtained from
	 * mInterface.EV() to them for that reason.
	 */
	native void IGetConfig					( EV.CONFIG_INFO configInfo );
	native void IGetScreenPos				( EV.SCREEN_INFO screenInfo );
	native void IGetScrollInfo_Editor		( EV.SCROLLINFO_EDITOR scrollinfoEditor );
	native int  IGetEditorMode				();
	native void IGetCaretInfo				( EV.CARET_INFO caretInfo );
	native void IGetTextToSpeachString		(int nType);
	native boolean IGetCurrentTableMaxRowColInfo_Editor( int[] maxRowCol );
	native void IGetPageThumbnail( int pageIndex, int width, int height, int imageType, String filePath );

	native long IGetEditStauts();

	native int IGetDocType();

	native void IReDraw();

	native void IGetProperties( EV.PROPERTIES properties );

	native String IGetTouchString(int x, int y);

	native void IGetTouchInfo( EV.TOUCH_INFO info);

	native void IGetTouchInfoEX( EV.TOUCH_INFO info);

	native int IGetPDFBookmarkCount( long docHandle );

	native void IGetPDFBookmarkList( long docHandle, int index, EV.PDF_BOOKMARK_LIST_ITEM item );

	native void IGotoPDFBookmark( long itemHandle );

	native boolean IHasPDFText();

	native boolean IHasDocComments();

	native void IGetNextCommentText();
	
	native void IGetPrevCommentText();
	
	native String IGetCommentText();

	native boolean IGetHyperLinkInfoEx( int dx, int dy, EV.HYPERLINK_INFO hLinkinfo);

	native void IGetSheetHyperLinkInfo( EV.SHEET_HYPERLINK_INFO hsInfo);
	/**
	 * The remaining natives have package visibility, so code in this package can call the engine
	 * directly through this instance without going through the callbacks.
	 */
	native void IInitialize( int apiLevel, int layoutMode, int docType, int originX, int originY, int tileWidth, int tileHeight, int bmpType );

	native void IOpen(String filePath, int visibleX, int visibleY, int visibleWidth, int visibleHeight, int zoomType,
			int contentWidth, int contentHeight, int zoomLevel, int isScaleFixed, int isAutoLoad, int isSplitMode, int isQuickSheet, String secretKey, String pdfPassword );

	native void IOpenEx(String filePath, String password);

	native void ICreateTable(int row, int col, int layout, int wraping);

	native void ICancel();

	native void ISlideShow(int pageNum, int transAction, int transTime, int transEffect, int direction);

	native void ITruncateMFile(int fileNum, int length);

	native int ITellMFile(int fileNum);

	native void IThreadSuspend(int onOff);

	native void IPopupOffset(int x, int y, int offsetX, int offsetY, int nPage);

	native void IClearFrameSet();

	native void ISetShapeStyle(int nType);

	native void ISetTemplateShape(int nType, int nSub);

	native void ISetPageMap(int nType, int nPaperSize, int nOrientation, int nOffsetX, int nOffsetY, int nHeapMemSize);

	native void ISetPreview(int nImgWidth, int nImgHeight, int nPageIndex, String engineResDir,
			int zoomLevel);

	native void ISetPreviewTimerCB();

	native void ISetPrintMode();

	native void ISetPrint(int nImgWidth, int nImgHeight, int nPageIndex, String engineResDir,
			int zoomLevel);

	native void ISetPrintEx(int nImgWidth, int nImgHeight, int nPageIndex, String engineResDir,
			int a_nPageCount, int a_nToDigit, String printerInfo, String userDir, int isGrayscale,
			int imgResolutionType, int isColor, int isDoubleSided);

	native String IGetMarkString();

	native String IGetCaretAfterString(int len);

	native String IGetCaretBeforeString(int len);

	native void IGetBorderProperty( EV.GUI_BORDER_EVENT borderEvent );

	native void IRotateFrame(int angle);

	native void IRemoveBookMark(String bookmarkName);
	native void IRemoveAllBookMark();
	native int IGetBookmarkCount_Editor();

	native String[] IGetBookmarkInfo();
	native String IGetBookmarkInfo_Editor( int bookmarkIndex );
	native void ISetBookmarkLabel(EV.BOOKMARK_LABEL bookmarkLabel, int flags);
	native void IGetBookmarkLabel(int flags, EV.BOOKMARK_LABEL bookmarkLabel);

	native void ISaveBookMark();
	native void ISellectAll();
	native void ISetFrameGroup(int ecmaType);
	native void ISearchStart(String sSearchText, int cx, int cy, int direction, int replace);
	native void IFindWordStart(int cx,int cy);
	native void IFindWordStop();
	native void ISearchStop();
	native void IFindWordNext(int findType);
	native void IFindWordNextByPos(int cx,int cy);
	native void IGetChartInfo( EV.GUI_SHEET_CHART_EVENT chartEvent );
	native void IGetChartFontData( EV.CHART_FONTDATA chartFontData );
	native void ISetMemoView(int cx,int cy,int drawPen);

	native int ISetBookClip( EV.BOOK_CLIP bookClip);
	native void IDeleteBookClip( EV.BOOK_CLIP bookClip);
	native void IGetBookClipName(int index, EV.BOOK_CLIP bookClip);
	native int IGetBookClipCount(EV.BOOK_CLIP bookClip);
	native void IApplyBookClip( EV.BOOK_CLIP bookClip);
	native void IApplyBookMark();
	native void IBookMarkOnOff(int onOff);
	native void IBookmarkEditor(int onOff, String bookmarkName);
	native void ISetObjPos(int flags);
	native void IChartAxesInfo(int flags, char[] char1, char[] char2,
			int[] arrByte);
	native void ISaveDocument( String filePath);

	native void ISetMultiObjectAlign(int flags);

	native void ICloseMFile(int fileNum);

	native void IEditPageRedrawBitmap();
	native void IGetPageToBitmap( int pageIndex, int zoomType, int zoomLevel );

	native void IChangeViewMode( int nOldMode, int nNewMode, int nPage, int nOSPageBar );
	native void IChangeDisplay(int nAdjustScrollPos);
	native void IChangeScreen(int orientation, int nIsFixed, int nWidth, int nHeight, int nAdjustScrollPos);
	native void ISetViewMode(int a_nViewMode);
	native void ISetZoom(int a_nType, int a_nValue, int nX, int nY, int a_nWidth, int a_nHeight, int a_nPage, int a_nOrientation, int a_nAdjustScrollPos, int a_nPaintType, int a_nOption);

	native void ISetLineSpace(int lineSpace);

	native void ISetLocale(int locale);

	native void ISetClearAllPen();

	native int ISetResetUndoData();

	native boolean IGetParaAttInfo(EV.SET_PARAATT_INFO spai);

	native void ISetFontAttribute( String strFontName, int nFontSize, int nBold, int nItalic, int nUnderline, int nStrikeout, int nColor, int nMask, boolean maskApply );

	native void IGetFontAttInfo( EV.FONT_INFO fontInfo );

	native void IBulletNumbering(int modeOnOff, int valueType, int bulletNumber);

	native void IGetBulletType( EV.BULLET_TYPE bulletType );

	native void IGetCellProperty( EV.CELL_PROPERTY cellProperty );

	native boolean IGetBwpChart( EV.BWP_CHART bwpChart );

	native void ISetBwpChart(int nChartIndex,int nStyle,
			String[] arrCategoryStr,String[] arrSeriesDataStr,
			String[] arrSeriesNameStr, int nDummy9, int nDummy10, int nDummy11,
			String strTitle, String strCategoryTitle, String strValueTitle,
			int nDummy15,int nDummy16,int nDummy17,int nDummy18);

	native void IGetBWPGrapAttrInfo( EV.BWP_GRAP_ATTR_INFO bwpGrapInfo );

	native int IGetBWPProtectStatusInfo();

	native void IGetBWPSplitCellMaxNum( EV.BWP_SPLITCELL_MAXNUM splitCellMaxNum );

	native void IPivotScreen(int nAngle, int originX, int originY);

	native void IDeleteInterfaceHandle(int handle);

	native void IFlick(int dTouchdx, int dTouchdy);

	native void IScroll(int dTouchDown, int dTouchMove, int dTouchDx, int dTouchDy, int touchAction);
	native void IZoomInOut(int zoomValue, int flag);

	native void IReleaseMFileManager();

	native void ISetPageMode(int pageMode);
	native void ISetMultiSelect(int a_nMode);
	native void IGetMultiSelectPointInfo( int a_nPositionNum, int[] a_pPointInfo );
	native int IIsPenDataForSlideShow();
	native void IDeletePenDataForSlideShow();
	native void ISetImageEffect( int a_aEffectType, int a_nParam_1, int a_nParam_2, int a_nParam_3, int a_nParam_4, int a_nParam_5, boolean a_bKeepAspect );
	native int IGetCellMarkRectInfo( short[] a_aRects, int a_nCount );
	native int IGetCellType();
	native void IGetDualViewPosForSlideShow( int a_nSourceX, int a_nSourceY, EV.DUALVIEW_POS a_oDualViewPos);
	native int IGetTextMarkRectInfo( short[] a_aRects, int a_nCount );

	native void ISetCompBackColor( int a_nCellStartX, int a_nCellStartY, int a_nCellWidth, int a_nCellHeight, long a_nApplyCellCount, long a_nProPtrOfEvIpCell, int a_nColor, int a_nPattern, int a_bIsSeparate);

	native boolean ISetPDFBgColor( int a_bgcolor);
	native void IEditDocument(int mode, int charCode, String strChar);

	native void ICaretMove( int direction, boolean isShift, boolean isCtrl );

	native void ICaretMark(int a_nFromX, int a_nFromY);

	native void ISetPenColor(int a_nColor);

	native void ISetPenSize(int a_nPenWidth);

	native void ISetPenTransparency(int transparency);

	native void ISetPenMode(int mode);

	native void ISetMarkingByPen(int nUpX,int nUpY,int nDownX,int nDownY);

	native void ISetPenPosition(int[] xArray, int[] yArray,int nCount);

	native void ISelectAll();

	native void IImageInsert(String imagePath, Bitmap bitmap, int originalWidth, int originalHeight, boolean isAspectRatioFixed);

	native void ISheetFindReplace(String strFind, String strReplace, int bFlag);

	native void ISetCroppingMode( int a_nCroppingType, int a_nPosition );

	native void IShowHideImage(int onOff);

	native void ISetObjectAttribute(int param0, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9, boolean a_bIsForPPT2007); 

	native void ISetBorder(int param0, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9, int param10, boolean a_bApplyInside);

	native void ISetHeapSize( int size );
	
	native void IAnnotationShow(boolean show);
	native void IHIDAction( int actionType, int x, int y, int param );

	native boolean IDocumentModified();

	native void INewDocument( String filePath, int width, int height, int docType, int zoomType, int zoomLevel, int orientation,
			String engineResDir, String userDir );

	native boolean IPageModified(int nPageIndex);

	native void setTempFolder(String path, int mode);
	native void IClose();
	native void IRemoveMFile(String mFileName);
	native byte[] IGetMFileData(String mFileName);
	native boolean ILoadMFile(String mFileName);
	native void IGetImgToPDF(String[] imagePathArray, String savePath);


	native void ISetFontStyle( int iStyle);

	native void ISetObjResize( int iStyle, int iStyle2);

	native void IGotoAnnotation(int nCurrentPageNum, int nAnnotTabIndex, int nAnnotType,
					int nAnnotIndex, float fLeft, float fTop,
					float fRight, float fBottom);

	native void IGetEncryptedData();

	native void ISetWebMode();
	/**
	 * IOpenMFile returns an int. The read, write, seek, tell, length, truncate, close and transfer
	 * natives take an int file argument, while the remove, load, data and save natives identify
	 * the file by name instead.
	 */
	native int IOpenMFile(String mFileName, String password);
	native void ISaveThumbnailAt(int dx, int dy, int width, int height, int nType, String imageFilePath, int bCircle);
	native int IsWebMode();
	native int IsAvailableWebMode();

	native int ICanExtendSortRange();
	native void ISheetFixFrame();
	native void ISetFindModeChange(int a_nDirection);
	native int IGetSortRange(EV.RANGE aRange, int a_nRow);
	native int IGetSheetCount();
	native String[] IGetSheetNameList();
	native int IGetCurrentSheetIndex();
	native String[] IGetUseFontNames();
	/**
	 * The write call takes an explicit length alongside the buffer, while the read call takes only
	 * a buffer, so the amount read is reported through its int return value.
	 */
	native int IWriteMFile(int iFileHandle, byte[] iWriteBuffer, int iWriteLength);
	native void IGetSheetInfo( EV.SHEET_INFO oSheetinfo , int iSheetIndex);
	native int IReadMFile (int iFileHandle, byte[] oReadBuffer);
	native int ISeekMFile (int iFileHandle, int iSeekOffset, int iSeekOrigin);
	native boolean ISheetFilterIsRunning();
	native void ISetColumn(int a_nTargetColumn, int a_nColumnWidth);
	native boolean ICanCellDelete();
	native void ISheetFilter();
	native void IGetFormatInfo(EV.SHEET_FORMAT_INFO a_aFormatInfo);
	native void IGetCellInfo(EV.SHEET_CELL_INFO a_aCellInfo);
	native int IGetSystemFontCount();
	native String[] IGetSystemFontNames();
	native void ISetModeStatus( int a_nEditMode );
	native void ISheetSort(int a_nDirection, int a_nRow, int a_nCol, int a_nNewbook);
	native void ISheetSetColor(int a_nColor);
	native void ISheetSetAlignment(int a_nAlignment, int a_nValign);
	native void ISheetShowHideRowCol(int a_nRow, int a_nCol, int a_nIndex);
	native void ISheetWrap();
	native void ISheetSetRowColSize(int a_nRow, int a_nCol, int a_nSize);
	native void ISheetClear(int a_nRow);
	native void ISheetInsertCell(int a_nRow, int a_nCol);
	native void ISheetRecalculate();
	native void IInputChar(int a_nChar);
	native int IIsStartOfSentence_Editor();
	native void ISheetEdit(int a_nCharCode, String a_strChar , int a_nRow, int a_nCol, int a_nMode, int a_nUseExtendSort);
	native void ISheetProtection();
	native void ISheetBorder(EV.SHEET_FORMAT_INFO a_aFormat);
	native void ISheetFormat(int a_nStartRow, int a_nStartCol, int a_nEndRow, int a_nEndCol, int a_nBlank, int a_nClear, int a_nFormat, int a_nCSep,boolean a_bIsForPPT2007);
	native void ISheetMerge();
	native void ISheetFunction(int a_nFunction);
	native void ISheetFilterCommand(int a_nCommand, int a_nCol, String a_strValue);
	native boolean ISetInterfaceHandle(int handle);
	native int IGetInterfaceHandleValue();
	native int IInitInterfaceHandle();
	native void ISheetInputField( int a_nCharCode );
	native void ISheetInsertChart(int a_nRef,EV.RANGE a_RefRange,int a_nBookRow,String a_strATitle, String a_strxTitle, String a_strYTitle, int a_nStyle,int a_nIsEmbedded,boolean a_bIsTitle,boolean a_bIsGridLines,boolean a_bIsLegend,int a_nInRow,boolean a_bIsUseZ);
	native void ISheetInsertRows(int a_nBookRow, int a_nDocRow, int a_nIsInsert);
	native void ISheetInsertColumns(int a_nBookCol, int a_nDocCol, int a_nIsInsert);
	
	native void ISetColors( int a_nColor, int a_nRow, int a_nCol);
	native int IIsItalicAttr();
	native boolean IIsComplexColumn();
	native int IIsShowMemoSetting();
	
	native String IGetSeparateMarkString_Editor();
	native int IGetTextWrapType();
	native void ISetTextWrapType( int a_nType );

	native void ICaretShow( int nShow );
	native void ICellEqualWidthHeight( int nType );
	native void ICellInsertDelete( int nType, int nDirection );
	native void ICellMergeSeparate( int nType, int nRow, int nCol );
	native void ICharInput();
	native void ICharInsert( int nMode, int nCharCode, int nCount );
	native void IChartDataLabelInfo( int nChartIndex, int nShowSeriesName, int nShowCategoryName, int nShowValue, int nShowPercent, int nShowLegendKey );
	native void IChartFontInfo( String strFontName, float fFontSize );
	native void IChartTitleInfo( int nChartIndex, int nTitleType, boolean bShow, boolean bApply );
	/**
	 * The license check takes the key string and returns an int status; OnGetLicense above
	 * supplies the key string when the engine asks for it.
	 */
	native int ICheckLicense( String strLicenseKey );
	native void IExitPreview();
	native void IFinalize();
	native int IGetApplyCellCount();
	native int IGetBWPCellStatusInfo();
	native int IGetBWPChartStyle();
	native void IGetBWPOpInfo( EV.BWP_OP_INFO bwpOpInfo );
	native void IGetCaretPos( EV.CARET_POS caretPos );
	native void IGetChartAxesInfo( EV.GUI_SHEET_CHART_AXESINFO_EVENT axesInfo );
	native void IGetChartDataLabelInfo( EV.GUI_SHEET_CHART_DATALABELINFO_EVENT dataLabelInfo );
	native void IGetChartTitleInfo( EV.GUI_SHEET_CHART_TITLEINFO_EVENT titleInfo );
	native int IGetColumn();
	native int IGetFontStyle();
	native boolean IGetHyperLinkInfo( EV.HYPERLINK_INFO hLinkinfo );
	native void IGetInvalidRect( EV.INVALID_DRAW_INFO invalidDrawInfo );
	native int IGetLengthMFile( int fileNum );
	native int IGetLineSpaceUnitChange( int lineSpace );
	native void IGetMasterSlideImage( int width, int height );
	native void IGetPaperInfo( EV.PAPER_INFO paperInfo );
	/**
	 * Returns raw bytes selected by keyType; the byte contents are passed on unchanged.
	 */
	native byte[] IGetSecretKey( int keyType );
	native int IGetShapeStyleNum();
	native String IGetSlideNoteString( int pageNum );
	native int IGetUseFontCount();
	native int IGetViewOption();
	native boolean IHasPDFAnnots();
	native void IHyperLink( int x, int y, int flags );
	native void IHyperLinkEnd();
	native void IHyperlinkEditor( String strUrl, String strText );
	native void IIndentation( int direction );
	native void IInsertShape( int nType );
	native void IInsertShapeStyle( int nType, int nStyle );
	native void IInsertString( String str, int nMode, int nStart, int nEnd );
	native void IInsertTextBox();
	native void IMovePage( int nMoveType, int nPage );
	native void INoMarginView();
	native void IParagraphAlign( int align );
	native void IRedoUndo( int nType );
	native void IRotatePage( int nPage, int nAngle );
	native void ISaveMFile( String mFileName, boolean bOverwrite );
	native void ISetCellProperty( int nFlags, int nWidth, int nHeight, int nColor, int nPattern, boolean bApplyAll );
	native void ISetChartStyle( int nStyle );
	native void ISetFormCopyPaste( int nMode );
	native void ISetLineShape( int nColor, int nWidth, int nStyle, int nFlags );
	native void ISetObjDelete();
	native void ISetObjTextEdit();
	native void ISetPaperInfo( int nPaperSize, int nOrientation, int nWidth, int nHeight, int nTopMargin, int nBottomMargin,
			int nLeftMargin, int nRightMargin, int nHeaderMargin, int nFooterMargin );
	native void ISetParaAttribute( int param0, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9 );
	native void ISetParaAttributeMask( int param0, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9,
			int param10, int param11, int param12, boolean bApplyMask );
	native void ISetProperties( EV.PROPERTIES properties );
	native void ISetReplace( String sSearchText, int cx, int cy, int direction, String sReplaceText, int replaceAll );
	native void ISetScreenMode( int mode );
	native void ISetShadowStyle( int nStyle );
	native void ISetShapeStyleNum( int nStyleNum );
	native void ISetSortRange( EV.RANGE aRange );
	native void ISetTableStyleNum( int nStyleNum );
	native void IShapeInsertEx( int nType, int x, int y, int width, int height, int flags );
	native void ISheetFocus();
	native void ISheetPageBreak();
	native void ISlideAddMove( int nType, int nFrom, int nTo );
	native void ISlideNote( int nMode, int width, int height );
	native void ISlideNoteInput( int nMode, String strNote, int nPage );
	native void ISlideObjInsert( int nType, int x, int y );
	native void ISlideObjStart( int nType, int x, int y );
	native void ISlideObjStartEx( int nType, int x, int y );
	native void ISlideShowPlay( int nAction );
	/**
	 * Thumbnail and page-image requests such as this one and IGetPageThumbnail return void, so
	 * their images reach Java only through the bitmap callbacks above.
	 */
	native void IThumbnail( int nPage, int width, int height, int nType, int flags );
	native void ITimer();
	native void ITransferFromMFile( int fileNum, int offset, int length, int flags );
	native void ITransferToMFile( int fileNum, int offset, int length, int flags );
	
}

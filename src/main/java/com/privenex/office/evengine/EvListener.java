/*
 * Defines the callbacks the engine's native side uses to reach the screens, grouped into nested
 * interfaces by the kind of screen that implements them: the viewer, the general editor, word,
 * slide and sheet editors, the PDF viewer, and license key handling. Most callbacks only report an
 * event or a mode change. A few return a Bitmap, String or int[], so through them the engine asks
 * the screen for a drawing target, a text or the state of a widget. Int parameters named after
 * engine constants (EEV_…, EV_…) carry those engine codes, and flags such as bEditMode or
 * bShowAutomap arrive as ints, not booleans.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Callbacks through which EvNative passes the engine's events on to the screens.
 */
public interface EvListener
{
	/**
	 * Callbacks common to every document screen: loading, paging, progress, search, printing and
	 * drawing.
	 */
	public interface ViewerListener
	{
		void OnLoadComplete();
		void OnTotalLoadComplete();
		void OnLoadFail( int EEV_ERROR_CODE );
		void OnCloseDoc();
		void OnCancelMode();
		void OnPageMove( int nCurrentPage, int nTotalPage, int nErrorCode );
		void OnProgressStart( int EV_PROGRESS_TYPE );
		void OnProgress( int EV_PROGRESS_TYPE, int nProgressValue );
		void OnTerminate();
		void OnSearchMode( int EEV_SEARCH_TYPE, int nCurrentPage, int nTotalPage, int nReplaceAllCount );
		/**
		 * The w and h arguments give the size of the bitmap the engine asks for.
		 */
		Bitmap GetThumbnailBitmap( int nPageNum, int w, int h );
		void OnDrawThumbnailBitmap( int nPageNum );
		Bitmap GetPageThumbnailBitmap( int nPageNum, int w, int h );
		void OnDrawGetPageThumbnail( int nPageNum );
		void OnPrintMode( String strPrintFile );
		void OnPrintedCount( int nTotalCount );
		void OnTextToSpeachString( String strTTS );
		Bitmap GetBitmap( int w, int h );
		void OnDrawBitmap( int nCallId, int bShowAutomap );
		Bitmap GetPrintBitmap( int w, int h );
		void OnPrintCompleted( int zoomScale );
		void OnBFinalDrawBitmap( int nReserved );
		String OnGetResID( int nStrID );
		/**
		 * The same signature is declared in EditorListener, so a class implementing both
		 * interfaces serves both with one method.
		 */
		void OnObjectPoints( EV.EDITOR_OBJECT_POINTARRAY param );
		/**
		 * Also declared, with the same signature, in PdfViewerListener.
		 */
		void OnEditCopyCut( int caller, int nType, String text, String data, int nMode );
	}

	/**
	 * Editing events shared by the editors: save, new document, undo and redo, mode changes.
	 */
	public interface EditorListener
	{
		void OnSaveDoc( int bOk );
		void OnBookMarkEditorMode();
		void OnEditOrViewMode( int bEditMode, int EV_EDITMODETYPE );
		void OnNewDoc( int bOk );
		void OnObjectPoints( EV.EDITOR_OBJECT_POINTARRAY param );
		void OnHidAction( int EEV_HID_ACTION );
		void OnInsertTableMode();
		void OnIMEInsertMode();
		void OnUndoOrRedo( boolean bUndo, int nAction, int nPage1, int nPage2 );
		void OnCoreNotify( int nNotifyCode );
	}

	/**
	 * Word-processor modes such as cell insert or delete, page layout and memo view.
	 */
	public interface WordEditorListener
	{
		void OnPaperLayoutMode();
		void OnWordCellInsertMode();
		void OnWordCellDeleteMode();
		void OnWordInsertStringMode();
		void OnWordPageLayout();
		void OnWordOneSelectCellMode();
		void OnWordMultiSelectCellMode();
		void OnWordMemoViewMode( String strMemo, int nExistDirection );
	}

	/**
	 * Slide editor and slide show; the three Bitmap methods return the buffers the engine draws
	 * slides, notes and the show into.
	 */
	public interface PptEditorListener
	{
		Bitmap OnPptGetSlidesBitmap( int bBitmapImage, int nPageNum, int w, int h, String strSlideTitle );
		Bitmap OnPptGetSlidenoteBitmap( int w, int h );
		void OnPptOnDrawSlidenote( int pageNum );
		void OnPptSlidenoteStart();
		void OnPptSlideexInsert();
		void OnPptSlideMovePrev();
		void OnPptSlideMoveNext();
		void OnPptSlideDelete();
		Bitmap OnPptSlideShowGetBitmap( int w, int h );
		void OnPptSlideShowDrawBitmap();
	}

	/**
	 * Sheet editor events, plus calls through which the engine reads or sets the formula field,
	 * the name box and the scroll state.
	 */
	public interface SheetEditorListener
	{
		void OnSheetPartialLoad( int EEV_SHEET_LOAD_PAGE );
		void OnSheetFunction( int EEV_SHEET_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR, int EEV_SHEET_FUNCTION_ERROR_CODE );
		void OnSheetEdit( int EEV_SHEET_EDIT, int EEV_SHEET_EDITOR_RESULT );
		void OnSheetProtection( int EEV_SHEET_EDITOR_RESULT );
		void OnSheetSort( int EEV_SHEET_EDITOR_RESULT );
		void OnSheetFocus();
		void OnSheetInputField( int EEV_SHEET_EDITOR_RESULT, int EEV_SHEET_IPUTFIELD_RESULT );
		void OnSheetChart( int EEV_SHEET_EDITOR_STATUS );
		void OnSheetMemoNavigate( int EEV_SHEET_EDITOR_STATUS );
		void OnSetNameBoxText( String str );
		/**
		 * Seconds arrive as a double, unlike hours and minutes.
		 */
		String OnGetSystemTime( int nHour, int nMinute, double nSecond );
		String OnGetSystemDate( int nYear, int nMonth, int nDay );
		String OnGetFormulaFieldText();
		void OnSetFormulaFieldText( String str );
		/**
		 * Returned as an int array, not as two values.
		 */
		int[] OnGetFormulaFieldSelection();
		void OnSetFormulaFieldSelection( int nStartPos, int nEndPos );
		int[] OnGetSheetScrollIInfo();
		void OnSetSheetScrollIInfo( int nValue, int nMin, int nMax, int nSize, int bHorizontal );
		void OnSheetAutoFilterStatusChanged( int nAutoFilterResult );
		/**
		 * The three arrays are read in parallel, with nCount giving how many entries are used.
		 */
		void OnSheetAutoFilterMenu( int nFocusedIndex, String[] filterObjArr, boolean[] nFixedItem, boolean[] nCheckedItem, int nCount );
		void OnSheetAutoFilterIndexCellRect( int[] a_aRect, int[] a_aClipRect, int a_nClipCount );
		void OnSheetOutOfMemory();
		void OnSheetDynamicLoading_Start( int a_nSheetIndex );
		void OnSheetDynamicLoading_Complete( int a_nSheetIndex );
		void OnSheetDynamicLoading_PaintStart( int a_nSheetIndex );
	}

	/**
	 * Annotation navigation and hyperlinks in the PDF viewer.
	 */
	public interface PdfViewerListener
	{
		void OnEditCopyCut( int caller, int nType, String text, String data, int nMode );
		void OnSetPrevAnnot( int nPageNum, int nIndex, int nType, float left, float top, float right, float bottom, String strString );
		void OnSetCurrAnnot( int nPageNum, int nIndex, int nType, float left, float top, float right, float bottom, String strString );
		void OnSetNextAnnot( int nPageNum, int nIndex, int nType, float left, float top, float right, float bottom, String strString );
		void printAnnot();
		/**
		 * Unlike the OnSet…Annot calls, the string comes before the rectangle here.
		 */
		void OnReceivePrevAnnot( int nPageNum, int nIndex, int nType, String strString, float left, float top, float right, float bottom );
		void OnReceiveNextAnnot( int nPageNum, int nIndex, int nType, String strString, float left, float top, float right, float bottom );
		void OnPDFHyperLink( String strString );
	}

	/**
	 * A single callback that hands the engine's encrypted data to the listener.
	 */
	public interface LicenseKeyListener
	{
		void OnGetEncryptedData( String aEncryptedData );
	}
}

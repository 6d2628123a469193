/*
 * Adapts the abstract EvInterface calls to the static Native entry points, mostly one call each,
 * adding only fixed arguments, unpacking of record fields and a little Java-side state. Getters
 * either fill a fresh EV record on every call, which the caller then owns, or fill and return a
 * shared record held by Ev, which the next call of the same getter overwrites. Two pieces of state
 * live here: a main-looper Handler that repeats Native.ITimer between OnTimerStart and
 * OnTimerStop, and a cached table style count. Opened files are tracked in the inherited
 * InterfaceVector as bundles pairing an Ev clone and the native handle with the file's paths.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * The EvInterface that getInterface() makes: each call goes to EvNative, records the engine fills
 * come back as EV objects, and the engine's timer requests run on the main looper.
 */
class EvCompInterfaceMsg extends EvInterface
{
	/**
	 * Delay in milliseconds, as Handler.postDelayed counts it, between the end of one tick and the
	 * start of the next. Because each delay is measured after Native.ITimer returns, 10 ms gives
	 * at most about 100 ticks per second, and fewer whenever a tick itself takes time.
	 */
	private static final int TIMER_INTERVAL = 10;

	/**
	 * Bound to the main looper, so every tick runs Native.ITimer on the UI thread whichever thread
	 * called OnTimerStart; posting to and removing from a Handler may be done from any thread.
	 */
	private final Handler mTimerHandler = new Handler(Looper.getMainLooper());
	/**
	 * A single shared Runnable instance is what lets removeCallbacks find and cancel the pending
	 * tick; a new Runnable created per start could not be removed by OnTimerStop.
	 */
	private final Runnable mTimerTask = new Runnable()
	{
		@Override
		public void run()
		{
			// The engine's timer work runs before the next tick is scheduled, so a slow tick
			// pushes later ticks back instead of letting them pile up in the queue.
			Native.ITimer();
			// Reposting itself turns one delayed post into a repeating loop; the loop ends only
			// when removeCallbacks drops the pending post.
			mTimerHandler.postDelayed(this, TIMER_INTERVAL);
		}
	};

	/**
	 * Java-side copy of the last count passed to ISetTableStyleNum; it starts at 0 and is the
	 * value IGetTableStyleNum reports.
	 */
	private int mTableStyleNum = 0;

	/** Sends the heap size as EvInterface does, then starts the engine on the view's size. */
	@Override
	public void IInitialize(int width, int height)
	{
		super.IInitialize(width, height);
		// The SDK level goes in the first slot and the view size in the sixth and seventh; every
		// other slot is passed as 0.
		Native.IInitialize(Build.VERSION.SDK_INT, 0, 0, 0, 0, width, height, 0);
	}

	/**
	 * Each call appends a bundle holding a clone of the current Ev state and the handle Native
	 * reports at call time, so it records whatever engine state is active right then. Nothing
	 * checks for a bundle with the same path first, so a second call for one path adds a
	 * duplicate, and the method returns true in every case.
	 */
	@Override public boolean AddOpendFileList(String Path, String TempPath) {
		InterfaceVector.add(new InterfaceBundle(Ev.clone(), Native.IGetInterfaceHandleValue(), Path, TempPath));
		return true;
	}
	@Override public boolean DeleteOpenedFileList(String Path) {
		// The same lookup by path that CheckOpenedFileList uses; when it finds nothing, the
		// short-circuit returns false without touching the vector.
		InterfaceBundle bundle = SearchInterfaceVectorbyArg(Path);
		// remove(Object) drops at most one bundle per call, so a path added twice through
		// AddOpendFileList needs two deletions before it is gone.
		return bundle != null && InterfaceVector.remove(bundle);
	}
	/**
	 * Returns true when no bundle is recorded for the path and false once one is. For example,
	 * after AddOpendFileList("a.doc", tmp), this gives false for "a.doc" until
	 * DeleteOpenedFileList("a.doc") removes the bundle.
	 */
	@Override public boolean CheckOpenedFileList(String Path) { return SearchInterfaceVectorbyArg(Path) == null; }
	@Override void OnTimerStart() {
		// Dropping any pending tick first keeps a single loop running: without it, two
		// OnTimerStart calls would leave two self-reposting posts of the same runnable and double
		// the tick rate.
		mTimerHandler.removeCallbacks(mTimerTask);
		// The first tick comes TIMER_INTERVAL ms after the start, not at once.
		mTimerHandler.postDelayed(mTimerTask, TIMER_INTERVAL);
	}
	/**
	 * Removing the pending post ends the repeating loop; a tick that is already running on the
	 * main thread still completes.
	 */
	@Override void OnTimerStop() { mTimerHandler.removeCallbacks(mTimerTask); }
	/**
	 * The engine fills the caller's record in place; nothing is allocated here.
	 */
	@Override public void IGetPaperInfo(EV.PAPER_INFO paperInfo) { Native.IGetPaperInfo(paperInfo); }
	@Override public void ISetPaperInfo(int option, EV.PAPER_INFO paperInfo) {
		// Only these fields of the record reach the engine, unpacked into separate arguments, with
		// option passed last rather than first as in this method's signature.
		Native.ISetPaperInfo(paperInfo.a_SizeType, paperInfo.a_OrientationType, paperInfo.a_MarginType, paperInfo.a_Column, paperInfo.a_Top,
		paperInfo.a_Bottom, paperInfo.a_Left, paperInfo.a_Right, paperInfo.a_bAllPage, option);
	}
	@Override public EV.CONFIG_INFO IGetConfig() {
		// Fills the config record held by Ev and returns that same object, so all callers share
		// one instance and the next IGetConfig call overwrites what an earlier caller holds; copy
		// any field that must outlive the next call.
		Native.IGetConfig(Ev.getConfigInfo());
		return Ev.getConfigInfo();
	}
	/**
	 * Answered from the inherited mEditorMode field, with no call into Native.
	 */
	@Override public int IGetEditorMode_Editor() { return mEditorMode; }
	@Override public void ISetWebMode() { Native.ISetWebMode(); }
	@Override public int IsWebMode() { return Native.IsWebMode(); }
	@Override public int IsAvailableWebMode() { return Native.IsAvailableWebMode(); }
	/**
	 * Forwards all five values unchanged; the thumbnail itself is not returned by this method.
	 */
	@Override public void IThumbnail(int page, int width, int height, int bmpType, int option) { Native.IThumbnail(page, width, height, bmpType, option); }
	@Override public void ISetViewMode(int option) { Native.ISetViewMode(option); }
	@Override public int IGetViewOption() { return Native.IGetViewOption(); }
	@Override public void IZoomInOut(int ratio, int flags) { Native.IZoomInOut(ratio, flags); }
	@Override public void IHIDAction(int action, int x, int y, int flags) { Native.IHIDAction(action, x, y, flags); }
	@Override public void IImageInsert(String path, Bitmap bmp, int width, int height, boolean mode) { Native.IImageInsert(path, bmp, width, height, mode); }
	@Override public void ISetFontStyle(int ratio) { Native.ISetFontStyle(ratio); }
	@Override public int IGetFontStyle() { return Native.IGetFontStyle(); }
	@Override public void ISetFormCopyPaste(int mode) { Native.ISetFormCopyPaste(mode); }
	@Override public void ISetFrameGroup(int mode) { Native.ISetFrameGroup(mode); }
	@Override public void IParagraphAlign(int mode) { Native.IParagraphAlign(mode); }
	@Override public int IGetTextWrapType() { return Native.IGetTextWrapType(); }
	@Override public void ISetTextWrapType(int mode) { Native.ISetTextWrapType(mode); }
	@Override public void ISetMultiSelect(int mode) { Native.ISetMultiSelect(mode); }
	@Override public void ISetMultiObjectAlign(int mode) { Native.ISetMultiObjectAlign(mode); }
	@Override public void ISetObjTextEdit() { Native.ISetObjTextEdit(); }
	@Override public void ISetObjDelete() { Native.ISetObjDelete(); }
	@Override public void ISetObjResize(int width, int height) { Native.ISetObjResize(width, height); }
	@Override public void IInsertShape(int type) { Native.IInsertShape(type); }
	@Override public void IInsertShapeStyle(int type, int style) { Native.IInsertShapeStyle(type, style); }
	@Override public void IInsertTextBox() { Native.IInsertTextBox(); }
	/**
	 * The engine's boolean result is returned as is.
	 */
	@Override public boolean ISetPDFBgColor(int nColor) { return Native.ISetPDFBgColor(nColor); }
	@Override public void IMemo(int type, String memo, int x, int y, int width, int height, int option) { Native.ISetMemoView(x, y, option); }
	@Override public void ISetMemoView(int mode, int x, int y) { Native.ISetMemoView(mode, x, y); }
	@Override public int IIsShowMemoSetting() { return Native.IIsShowMemoSetting(); }
	@Override public void ISetModeStatus(int param) { Native.ISetModeStatus(param); }
	@Override public void ISetObjectAttribute(int nBackColor, int nGradation, int nShadow, int nFillstyleType, int nLineColor, int nLineTickness, int nLineStyle, int nBeginArrow, int nEndArrow, int nEdgeRound, boolean bApplyAllSelectedObject) {
		Native.ISetObjectAttribute(nBackColor, nGradation, nShadow, nFillstyleType, nLineColor, nLineTickness, nLineStyle, nBeginArrow, nEndArrow, nEdgeRound, bApplyAllSelectedObject);
	}
	@Override public void ISetParaAttributeMask(int nHorizontal, int nVertical, int nRotation, int nTabSize, int nStepLeft, int nStepRight, int nFirstLineIndent, int nLastLineIndent, int nLineSpace, int nPenSize, int nPenColor, int nTabPosition, int nTabAlignType, boolean attMask) {
		Native.ISetParaAttributeMask(nHorizontal, nVertical, nRotation, nTabSize, nStepLeft, nStepRight, nFirstLineIndent, nLastLineIndent, nLineSpace, nPenSize, nPenColor, nTabPosition, nTabAlignType, attMask);
	}
	@Override public void ISetScreenMode(int mode) { Native.ISetScreenMode(mode); }
	@Override public void IChangeDisplay(int mode) { Native.IChangeDisplay(mode); }
	@Override public void IClearFrameSet() { Native.IClearFrameSet(); }
	@Override public void IDeletePenDataForSlideShow() { Native.IDeletePenDataForSlideShow(); }
	@Override public int IIsPenDataForSlideShow() { return Native.IIsPenDataForSlideShow(); }
	/**
	 * A fresh record per call, filled by the engine from the two widths, so the caller owns it and
	 * later calls do not change it.
	 */
	@Override public EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int leftRectWidth, int rightRectWidth) {
		EV.DUALVIEW_POS pos = new EV.DUALVIEW_POS();
		Native.IGetDualViewPosForSlideShow(leftRectWidth, rightRectWidth, pos);
		return pos;
	}
	@Override public void ISetReplace(String str01, int type, int nRepeat, int flags, String str02, int nCount) {
		Native.ISetReplace(str01, type, nRepeat, flags, str02, nCount);
	}
	@Override public void IHyperlinkEditor(String url, String text) { Native.IHyperlinkEditor(url, text); }
	@Override public void IBookmarkEditor(int type, String text) { Native.IBookmarkEditor(type, text); }
	@Override public void IFindWordStart(int x, int y) { Native.IFindWordStart(x, y); }
	@Override public void IFindWordNext(int pos) { Native.IFindWordNext(pos); }
	@Override public void IFindWordNextByPos(int x, int y) { Native.IFindWordNextByPos(x, y); }
	@Override public void IFindWordStop() { Native.IFindWordStop(); }
	@Override public void ISetFindModeChange(int type) { Native.ISetFindModeChange(type); }
	@Override public void INoMarginView() { Native.INoMarginView(); }
	@Override public int IGetCurrentSheetIndex() { return Native.IGetCurrentSheetIndex(); }
	@Override public String IGetCommentText() { return Native.IGetCommentText(); }
	@Override public void IGetNextCommentText() { Native.IGetNextCommentText(); }
	@Override public void IGetPrevCommentText() { Native.IGetPrevCommentText(); }
	/**
	 * The range record is handed to the engine as given; IGetSortRange below is the call that has
	 * the engine fill one.
	 */
	@Override public void ISetSortRange(EV.RANGE sort) { Native.ISetSortRange(sort); }
	@Override public void ICanExtendSortRange() { Native.ICanExtendSortRange(); }
	@Override public void ISheetFunction(int type) { Native.ISheetFunction(type); }
	/**
	 * The engine writes into the caller's range record and also returns an int.
	 */
	@Override public int IGetSortRange(EV.RANGE range, int type) { return Native.IGetSortRange(range, type); }
	@Override public void ISheetSort(int type, int col, int startRow, int endRow) { Native.ISheetSort(type, col, startRow, endRow); }
	@Override public boolean IIsComplexColumn() { return Native.IIsComplexColumn(); }
	/**
	 * Java arrays are passed by reference, so anything Native writes into the two char arrays or
	 * the int array is visible to the caller after the call.
	 */
	@Override public void IChartAxesInfo(int nDefaultFlag, char[] X_MaxMinScale, char[] Y_MaxMinScale, int[] XY_MaxMin) {
		Native.IChartAxesInfo(nDefaultFlag, X_MaxMinScale, Y_MaxMinScale, XY_MaxMin);
	}
	@Override public void IChartTitleInfo(int nTitleIndex, int nPosition, boolean bVisible, boolean bFontBold) {
		Native.IChartTitleInfo(nTitleIndex, nPosition, bVisible, bFontBold);
	}
	@Override public void IChartFontInfo(String itemName, float fontSize) { Native.IChartFontInfo(itemName, fontSize); }
	@Override public void IChartDataLabelInfo(int visible, int seriesIndex, int pointIndex, int position, int numberFlag, int rateFlag) {
		Native.IChartDataLabelInfo(visible, seriesIndex, pointIndex, position, numberFlag, rateFlag);
	}
	@Override public int IGetSheetCount() { return Native.IGetSheetCount(); }
	@Override public String[] IGetSheetNameList() { return Native.IGetSheetNameList(); }
	@Override public void IOpen(String path, int width, int height, int loadFlags, int locale, int landscape, String tempPath, String bookmarkPath) {
		// Temp folder and locale are sent to the engine before the open request, in that order.
		Native.setTempFolder(tempPath, 0);
		Native.ISetLocale(locale);
		// width and height are passed twice, once after the 0, 0 origin and again after a further
		// 0; landscape and loadFlags follow in the engine's order, not the order of this method's
		// parameters.
		Native.IOpen(path, 0, 0, width, height, 0, width, height, 100, landscape, loadFlags, 0, 0, null, null);
	}
	@Override public void IOpenEx(String path, String pwd, String tempPath) {
		// Like IOpen, the temp folder is set before opening, but no locale is sent on this path.
		Native.setTempFolder(tempPath, 0);
		Native.IOpenEx(path, pwd);
	}
	@Override public int ICheckLicense(String strLicenseSegment) { return Native.ICheckLicense(strLicenseSegment); }
	@Override public void IScroll(int type, int arg1, int arg2, int width, int height) { Native.IScroll(type, arg1, arg2, width, height); }
	@Override public void IReDraw() { Native.IReDraw(); }
	@Override public void IFlick(int option, int speed) { Native.IFlick(option, speed); }
	@Override public void ICaretMove(int direction, boolean isCtrlSelect, boolean option) { Native.ICaretMove(direction, isCtrlSelect, option); }
	@Override public void ISellectAll() { Native.ISellectAll(); }
	@Override public void ICaretShow(int mode) { Native.ICaretShow(mode); }
	@Override public void ICancel() { Native.ICancel(); }
	@Override public void ISetColors(int bg, int border, int gap) { Native.ISetColors(bg, border, gap); }
	@Override public void ISetCompBackColor(int arg1, int arg2, int arg3, int arg4, long arg5, long arg6, int arg7, int arg8, int arg9) {
		Native.ISetCompBackColor(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
	}
	@Override public void ICharInput() { Native.ICharInput(); }
	@Override public void IInputChar(int ch) { Native.IInputChar(ch); }
	@Override public void ISetListener(EvListener.ViewerListener dvListener, EvListener.EditorListener evListener, EvListener.WordEditorListener evWListener, EvListener.PptEditorListener evPListener, EvListener.SheetEditorListener evSListener, EvListener.PdfViewerListener evPdfListener, EvListener.LicenseKeyListener licenseKeyListener) {
		// All seven listeners are handed to Native together in one call.
		Native.SetListener(dvListener, evListener, evWListener, evPListener, evSListener, evPdfListener, licenseKeyListener);
	}
	@Override public void ISetZoom(int mode, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10) {
		Native.ISetZoom(mode, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
	}
	@Override public void ICreateTable(int row, int col, int flags, int arg3) { Native.ICreateTable(row, col, flags, arg3); }
	@Override public void IApplyBookMark() { Native.IApplyBookMark(); }
	@Override public void IGetSheetInfo(EV.SHEET_INFO sheetInfo, int sheetIdx) { Native.IGetSheetInfo(sheetInfo, sheetIdx); }
	@Override public void ISheetFormat(int type, int startRow, int startCol, int endRow, int endCol, int intArg1, int color, int intArg2, boolean bDlgApply) {
		Native.ISheetFormat(type, startRow, startCol, endRow, endCol, intArg1, color, intArg2, bDlgApply);
	}
	@Override public void ISheetBorder(EV.SHEET_FORMAT_INFO formatInfo) { Native.ISheetBorder(formatInfo); }
	@Override public void ISheetWrap() { Native.ISheetWrap(); }
	@Override public void ISheetMerge() { Native.ISheetMerge(); }
	@Override public void ISheetFixFrame() { Native.ISheetFixFrame(); }
	@Override public void ISheetInsertChart(int chartType, EV.RANGE range, int seriesType, String chartTitle, String xTitle, String yTitle, int legend, int chartStyle, boolean arg8, boolean arg9, boolean arg10, int arg11, boolean arg12) {
		Native.ISheetInsertChart(chartType, range, seriesType, chartTitle, xTitle, yTitle, legend, chartStyle, arg8, arg9, arg10, arg11, arg12);
	}
	@Override public void ISetBwpChart(int arg0, int width, String[] arg2, String[] arg3, String[] arg4, int x, int y, int scale, String chartTitle, String xTitle, String yTitle, int legend, int seriesType, int xNum, int yNum) {
		Native.ISetBwpChart(arg0, width, arg2, arg3, arg4, x, y, scale, chartTitle, xTitle, yTitle, legend, seriesType, xNum, yNum);
	}
	@Override public void ICaretMark(int type, int flags) { Native.ICaretMark(type, flags); }
	@Override public int IGetDocType() { return Native.IGetDocType(); }
	@Override public void ICharInsert(int ch, int option, int flags) { Native.ICharInsert(ch, option, flags); }
	@Override public void IHyperLink(int cellAddress, int row, int col) { Native.IHyperLink(cellAddress, row, col); }
	@Override public void ISheetFindReplace(String word, String str, int flags) { Native.ISheetFindReplace(word, str, flags); }
	/**
	 * Callers choose only the type and size; the second argument is fixed at 0 and the last at 1.
	 */
	@Override public void IChangeScreen(int type, int width, int height) { Native.IChangeScreen(type, 0, width, height, 1); }
	@Override public void ISlideAddMove(int type, int slideIdx, int moveIdx) { Native.ISlideAddMove(type, slideIdx, moveIdx); }
	@Override public void ISlideNote(int type, int arg2, int arg3) { Native.ISlideNote(type, arg2, arg3); }
	@Override public void ISlideNoteInput(int type, String str1, int option) { Native.ISlideNoteInput(type, str1, option); }
	@Override public void ISlideObjInsert(int type, int arg2, int arg3) { Native.ISlideObjInsert(type, arg2, arg3); }
	@Override public void ISlideObjStart(int type, int arg2, int arg3) { Native.ISlideObjStart(type, arg2, arg3); }
	@Override public void ISlideObjStartEx(int type, int arg2, int arg3) { Native.ISlideObjStartEx(type, arg2, arg3); }
	@Override public void INewDocument(String filePath, int docType, int page, int arg3, int arg4, int option, int arg6, String fontName, String arg8) {
		Native.INewDocument(filePath, docType, page, arg3, arg4, option, arg6, fontName, arg8);
	}
	@Override public void ISetColumn(int colCount, int option) { Native.ISetColumn(colCount, option); }
	@Override public void ISetLineSpace(int value) { Native.ISetLineSpace(value); }
	@Override public void IAnnotationShow(boolean showFlic) { Native.IAnnotationShow(showFlic); }
	@Override public void ISetTableStyleNum(int count) {
		// The count is cached before being forwarded, so IGetTableStyleNum can answer later
		// without asking the engine.
		mTableStyleNum = count;
		Native.ISetTableStyleNum(count);
	}
	@Override public void IGetTextToSpeachString(int width) { Native.IGetTextToSpeachString(width); }
	@Override public void IGetPageToBitmap(int page, int arg2, int arg3) { Native.IGetPageToBitmap(page, arg2, arg3); }
	@Override public void IGetEncryptedData() { Native.IGetEncryptedData(); }
	@Override public void IChangeViewMode(int docType, int left, int right, int zoom) { Native.IChangeViewMode(docType, left, right, zoom); }
	@Override public void IBulletNumbering(int bullet, int level, int option) { Native.IBulletNumbering(bullet, level, option); }
	@Override public void IIndentation(int size) { Native.IIndentation(size); }
	@Override public void ISetTemplateShape(int option, int height) { Native.ISetTemplateShape(option, height); }
	/**
	 * A new record is filled and then dropped; only the boolean result leaves this method.
	 * IGetHyperLinkInfo_Editor below does the reverse, keeping the record and dropping the
	 * boolean.
	 */
	@Override public boolean IGetHyperLinkInfo_Enable() { return Native.IGetHyperLinkInfo(new EV.HYPERLINK_INFO()); }
	/**
	 * The int array is passed by reference, so values the engine writes into it reach the caller.
	 */
	@Override public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] arg1) { return Native.IGetCurrentTableMaxRowColInfo_Editor(arg1); }
	@Override public void IThreadSuspend(int Suspend) { Native.IThreadSuspend(Suspend); }
	@Override public void IBookMarkOnOff(int arg1) { Native.IBookMarkOnOff(arg1); }
	@Override public void ISearchStart(String pattern, int arg2, int direction, int matchCase, int option) {
		Native.ISearchStart(pattern, arg2, direction, matchCase, option);
	}
	@Override public void ISaveBookMark() { Native.ISaveBookMark(); }
	@Override public void ISearchStop() { Native.ISearchStop(); }
	/**
	 * The engine's modified flag is returned directly.
	 */
	@Override public boolean IDocumentModified_Editor() { return Native.IDocumentModified(); }
	@Override public void ISetPageMode(int arg1) { Native.ISetPageMode(arg1); }
	@Override public void ISetPageMap(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) { Native.ISetPageMap(arg1, arg2, arg3, arg4, arg5, arg6); }
	@Override public void ISlideShowPlay(int arg1) { Native.ISlideShowPlay(arg1); }
	@Override public void ISetPrintMode() { Native.ISetPrintMode(); }
	/**
	 * Maps onto ISetPrint with orientation fixed at 0; ISetPrint further down takes the
	 * orientation from the caller.
	 */
	@Override public void IPrint(int startPage, int endPage, int copies, String printerName) { Native.ISetPrint(startPage, endPage, copies, printerName, 0); }
	@Override public boolean IPageModified_Editor(int nPage) { return Native.IPageModified(nPage); }
	@Override public void IGetImgToPDF(String[] inputs, String result) { Native.IGetImgToPDF(inputs, result); }
	/**
	 * All twelve values are forwarded in order; the page sizes travel as strings.
	 */
	@Override public void ISetPrintEx(int arg1, int startPage, int endPage, String printerName, int pageRange, int startIndex, String widthPix, String heightPix, int arg8, int arg9, int arg10, int arg11) {
		Native.ISetPrintEx(arg1, startPage, endPage, printerName, pageRange, startIndex, widthPix, heightPix, arg8, arg9, arg10, arg11);
	}
	@Override public int ISetResetUndoData() { return Native.ISetResetUndoData(); }
	/**
	 * Reports the cached count, not the engine's: 0 before any ISetTableStyleNum call, otherwise
	 * the last value passed, e.g. 12 after ISetTableStyleNum(12). IGetShapeStyleNum, by contrast,
	 * asks Native on every call.
	 */
	@Override public int IGetTableStyleNum() { return mTableStyleNum; }
	@Override public int IGetShapeStyleNum() { return Native.IGetShapeStyleNum(); }
	@Override public int IIsItalicAttr() { return Native.IIsItalicAttr(); }
	@Override public EV.FONT_INFO IGetFontAttInfo_Editor() {
		// Each call fills a new FONT_INFO, so the caller may keep it across later calls.
		EV.FONT_INFO info = new EV.FONT_INFO();
		Native.IGetFontAttInfo(info);
		return info;
	}
	@Override public void ISetFontAttribute(String lfFaceName, int nHeight, int nStyle, int nWeight, int bUnderline, int bStrike, int color, int lfCharSet, boolean applyAll) {
		Native.ISetFontAttribute(lfFaceName, nHeight, nStyle, nWeight, bUnderline, bStrike, color, lfCharSet, applyAll);
	}
	@Override public void ISetParaAttribute(int nHorizontal, int nVertical, int nRotation, int nTabSize, int nStepLeft, int nStepRight, int nFirstLineIndent, int nLastLineIndent, int buletNumbering, int nLineSpace) {
		Native.ISetParaAttribute(nHorizontal, nVertical, nRotation, nTabSize, nStepLeft, nStepRight, nFirstLineIndent, nLastLineIndent, buletNumbering, nLineSpace);
	}
	@Override public void ISetShapeStyle(int nIndex) { Native.ISetShapeStyle(nIndex); }
	@Override public void ISetShapeStyleNum(int count) { Native.ISetShapeStyleNum(count); }
	@Override public void ISetShadowStyle(int nIndex) { Native.ISetShadowStyle(nIndex); }
	@Override public void ISetObjPos(int position) { Native.ISetObjPos(position); }
	@Override public void ISheetEdit(int type, String str, int inputLength, int option1, int option2, int option3) {
		Native.ISheetEdit(type, str, inputLength, option1, option2, option3);
	}
	@Override public EV.CARET_INFO IGetCaretInfo_Editor() {
		// Fills the caret record held by Ev and returns that shared object; the next call
		// overwrites it, so read the caret fields before asking again.
		Native.IGetCaretInfo(Ev.getCaretInfoEvent());
		return Ev.getCaretInfoEvent();
	}
	@Override public int IsStartOfSentence_Editor() { return Native.IIsStartOfSentence_Editor(); }
	@Override public String IGetMarkString() { return Native.IGetMarkString(); }
	@Override public String IGetCaretBeforeString(int wChar) { return Native.IGetCaretBeforeString(wChar); }
	@Override public String IGetCaretAfterString(int wChar) { return Native.IGetCaretAfterString(wChar); }
	@Override public String IGetTouchString(int posX, int posY) { return Native.IGetTouchString(posX, posY); }
	@Override public EV.HYPERLINK_INFO IGetHyperLinkInfo_Editor() {
		// Keeps the filled record and drops the boolean that Native returns; use
		// IGetHyperLinkInfo_Enable to get that boolean.
		EV.HYPERLINK_INFO info = new EV.HYPERLINK_INFO();
		Native.IGetHyperLinkInfo(info);
		return info;
	}
	@Override public String IGetBookmarkInfo_Editor(int index) { return Native.IGetBookmarkInfo_Editor(index); }
	@Override public int IGetBookmarkCount_Editor() { return Native.IGetBookmarkCount_Editor(); }
	@Override public EV.BULLET_TYPE IGetBulletType_Editor() {
		// Each getter of this shape allocates a new record, lets the engine fill it and returns
		// it, so results from two calls never share state.
		EV.BULLET_TYPE info = new EV.BULLET_TYPE();
		Native.IGetBulletType(info);
		return info;
	}
	@Override public EV.PROPERTIES IGetProperties() {
		EV.PROPERTIES info = new EV.PROPERTIES();
		Native.IGetProperties(info);
		return info;
	}
	@Override public EV.BWP_CHART IGetBwpChart() {
		EV.BWP_CHART info = new EV.BWP_CHART();
		Native.IGetBwpChart(info);
		return info;
	}
	@Override public EV.GUI_BORDER_EVENT IGetBorderProperty() {
		EV.GUI_BORDER_EVENT info = new EV.GUI_BORDER_EVENT();
		Native.IGetBorderProperty(info);
		return info;
	}
	@Override public EV.GUI_SHEET_CHART_EVENT IGetChartInfo() {
		// Chart details come back as a fresh event record; the separate axes, title and data-label
		// getters below each fill their own record in the same way.
		EV.GUI_SHEET_CHART_EVENT info = new EV.GUI_SHEET_CHART_EVENT();
		Native.IGetChartInfo(info);
		return info;
	}
	@Override public EV.CHART_FONTDATA IGetChartFontData() {
		EV.CHART_FONTDATA info = new EV.CHART_FONTDATA();
		Native.IGetChartFontData(info);
		return info;
	}
	@Override public EV.GUI_SHEET_CHART_AXESINFO_EVENT IGetChartAxesInfo() {
		EV.GUI_SHEET_CHART_AXESINFO_EVENT info = new EV.GUI_SHEET_CHART_AXESINFO_EVENT();
		Native.IGetChartAxesInfo(info);
		return info;
	}
	@Override public EV.GUI_SHEET_CHART_TITLEINFO_EVENT IGetChartTitleInfo() {
		EV.GUI_SHEET_CHART_TITLEINFO_EVENT info = new EV.GUI_SHEET_CHART_TITLEINFO_EVENT();
		Native.IGetChartTitleInfo(info);
		return info;
	}
	@Override public EV.GUI_SHEET_CHART_DATALABELINFO_EVENT IGetChartDataLabelInfo() {
		EV.GUI_SHEET_CHART_DATALABELINFO_EVENT info = new EV.GUI_SHEET_CHART_DATALABELINFO_EVENT();
		Native.IGetChartDataLabelInfo(info);
		return info;
	}
	@Override public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor() {
		EV.BWP_GRAP_ATTR_INFO info = new EV.BWP_GRAP_ATTR_INFO();
		Native.IGetBWPGrapAttrInfo(info);
		return info;
	}
	@Override public EV.BWP_OP_INFO IGetBWPOpInfo_Editor() {
		EV.BWP_OP_INFO info = new EV.BWP_OP_INFO();
		Native.IGetBWPOpInfo(info);
		return info;
	}
	@Override public EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor() {
		EV.BWP_SPLITCELL_MAXNUM info = new EV.BWP_SPLITCELL_MAXNUM();
		Native.IGetBWPSplitCellMaxNum(info);
		return info;
	}
	@Override public EV.SHEET_HYPERLINK_INFO IGetSheetHyperLinkInfo() {
		// A new sheet hyperlink record is filled per call and owned by the caller.
		EV.SHEET_HYPERLINK_INFO info = new EV.SHEET_HYPERLINK_INFO();
		Native.IGetSheetHyperLinkInfo(info);
		return info;
	}
	@Override public EV.SHEET_CELL_INFO IGetCellInfo() {
		EV.SHEET_CELL_INFO info = new EV.SHEET_CELL_INFO();
		Native.IGetCellInfo(info);
		return info;
	}
	@Override public EV.SHEET_FORMAT_INFO IGetFormatInfo() {
		EV.SHEET_FORMAT_INFO info = new EV.SHEET_FORMAT_INFO();
		Native.IGetFormatInfo(info);
		return info;
	}
	@Override public EV.CARET_POS IGetCaretPos() {
		// The caret position comes back as a new record each time, unlike IGetCaretInfo_Editor,
		// which reuses the shared record in Ev.
		EV.CARET_POS info = new EV.CARET_POS();
		Native.IGetCaretPos(info);
		return info;
	}
	@Override public EV.INVALID_DRAW_INFO IGetInvalidRect_Editor() {
		// A new record per call holds the area the engine reports for redrawing.
		EV.INVALID_DRAW_INFO info = new EV.INVALID_DRAW_INFO();
		Native.IGetInvalidRect(info);
		return info;
	}
	@Override public int IGetApplyCellCount() { return Native.IGetApplyCellCount(); }
	@Override public int IGetColumn() { return Native.IGetColumn(); }
	@Override public int IGetLineSpaceUnitChange(int lineSpaceValue) { return Native.IGetLineSpaceUnitChange(lineSpaceValue); }
	/**
	 * Callers choose the first two values and the path; the engine call adds a fixed 0 as third
	 * argument and 100 as last.
	 */
	@Override public void ISetPreview(int arg1, int arg2, String lpPath) { Native.ISetPreview(arg1, arg2, 0, lpPath, 100); }
	@Override public void ISetPreviewTimerCB() { Native.ISetPreviewTimerCB(); }
	@Override public void ISheetPageBreak() { Native.ISheetPageBreak(); }
	@Override public void ISaveThumbnailAt(int arg0, int pageWidth, int pageHeight, int pageNum, int arg4, String tempPath, int arg6) {
		Native.ISaveThumbnailAt(arg0, pageWidth, pageHeight, pageNum, arg4, tempPath, arg6);
	}
	@Override public void IHyperLinkEnd() { Native.IHyperLinkEnd(); }
	@Override public void ISlideShow(int arg0, int arg1, int arg2, int arg3, int pageNum) { Native.ISlideShow(arg0, arg1, arg2, arg3, pageNum); }
	@Override public void IRemoveAllBookMark() { Native.IRemoveAllBookMark(); }
	@Override public void IRemoveBookMark(String bookMarkname) { Native.IRemoveBookMark(bookMarkname); }
	@Override public void ISheetInputField(int index) { Native.ISheetInputField(index); }
	@Override public void ISheetFocus() { Native.ISheetFocus(); }
	@Override public EV.SCREEN_INFO IGetScreenPos() {
		// Fills the screen record held by Ev and returns that shared object, so a later call
		// overwrites values an earlier caller still holds.
		Native.IGetScreenPos(Ev.getScreenInfo());
		return Ev.getScreenInfo();
	}
	@Override public void IPopupOffset(int popupId, int type, int x, int y, int option) { Native.IPopupOffset(popupId, type, x, y, option); }
	@Override public String IGetSeparateMarkString_Editor() { return Native.IGetSeparateMarkString_Editor(); }
	@Override public void ISetMarkingByPen(int wChar, int option, int start, int end) { Native.ISetMarkingByPen(wChar, option, start, end); }
	@Override public EV.BOOKMARK_LABEL IGetBookmarkLabel(int arg1) {
		// The index picks the label and a new record receives it; the caller owns the result.
		EV.BOOKMARK_LABEL label = new EV.BOOKMARK_LABEL();
		Native.IGetBookmarkLabel(arg1, label);
		return label;
	}
	@Override public void ISetBookmarkLabel(EV.BOOKMARK_LABEL sKBookmarkLabel, int nSheet) { Native.ISetBookmarkLabel(sKBookmarkLabel, nSheet); }
	@Override public int IGetCellType() { return Native.IGetCellType(); }
	@Override public void IGetMultiSelectPointInfo(int index, int[] data) { Native.IGetMultiSelectPointInfo(index, data); }
	@Override public EV.CELL_PROPERTY IGetCellProperty_Editor() {
		EV.CELL_PROPERTY info = new EV.CELL_PROPERTY();
		Native.IGetCellProperty(info);
		return info;
	}
	@Override public boolean ICanCellDelete_Editor() { return Native.ICanCellDelete(); }
	@Override public void ICellMergeSeparate(int type, int nRow, int nCol) { Native.ICellMergeSeparate(type, nRow, nCol); }
	@Override public void ICellInsertDelete(int type, int option) { Native.ICellInsertDelete(type, option); }
	@Override public void ICellEqualWidthHeight(int type) { Native.ICellEqualWidthHeight(type); }
	/**
	 * The caller supplies the buffer and its size; the engine writes rectangle data into the array
	 * and returns an int. The text variant below follows the same pattern.
	 */
	@Override public int IGetCellMarkRectInfo(short[] rects, int nArraySize) { return Native.IGetCellMarkRectInfo(rects, nArraySize); }
	@Override public int IGetTextMarkRectInfo(short[] rects, int nArraySize) { return Native.IGetTextMarkRectInfo(rects, nArraySize); }
	@Override public void ISetCellProperty(int nMaxRow, int nMaxCol, int nMinRow, int nMinCol, int nCellType, boolean applyAll) {
		Native.ISetCellProperty(nMaxRow, nMaxCol, nMinRow, nMinCol, nCellType, applyAll);
	}
	@Override public void IGetPageThumbnail(int pageNum, int width, int height, int zoom, String filePath) {
		Native.IGetPageThumbnail(pageNum, width, height, zoom, filePath);
	}
	@Override public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor() {
		// Fills the scroll record held by Ev and returns that shared object rather than a new one.
		Native.IGetScrollInfo_Editor(Ev.getScrollInfoEditor());
		return Ev.getScrollInfoEditor();
	}
	@Override public void IRotatePage(int nPage, int nRotate) { Native.IRotatePage(nPage, nRotate); }
	@Override public void IMovePage(int nPage, int nDstPage) { Native.IMovePage(nPage, nDstPage); }
	@Override public void IEditDocument(int arg1, int arg2, String arg3) { Native.IEditDocument(arg1, arg2, arg3); }
	@Override public void IEditPageRedrawBitmap() { Native.IEditPageRedrawBitmap(); }
	@Override public boolean IHasDocComments() { return Native.IHasDocComments(); }
	@Override public void IApplyBookClip(EV.BOOK_CLIP book_clip) { Native.IApplyBookClip(book_clip); }
	@Override public void IDeleteBookClip(EV.BOOK_CLIP book_clip) { Native.IDeleteBookClip(book_clip); }
	/**
	 * Unlike the apply and delete calls beside it, this one returns the engine's int result.
	 */
	@Override public int ISetBookClip(EV.BOOK_CLIP book_clip) { return Native.ISetBookClip(book_clip); }
	@Override public void IGetBookClipName(int arg1, EV.BOOK_CLIP book_clip) { Native.IGetBookClipName(arg1, book_clip); }
	@Override public int IGetBookClipCount(EV.BOOK_CLIP book_clip) { return Native.IGetBookClipCount(book_clip); }
	@Override public String IGetSlideNoteString_Editor(int index) { return Native.IGetSlideNoteString(index); }
	@Override public void ISetBorder(int nBackColor, int nGradation, int nShadow, int nFillstyleType, int nLineColor, int nLineTickness, int nLineStyle, int arrowFront, int arrowRear, int nType, int nFlags, boolean applyAll) {
		Native.ISetBorder(nBackColor, nGradation, nShadow, nFillstyleType, nLineColor, nLineTickness, nLineStyle, arrowFront, arrowRear, nType, nFlags, applyAll);
	}
	/**
	 * The edit status comes back as a long, straight from the engine.
	 */
	@Override public long IGetEditStauts_Editor() { return Native.IGetEditStauts(); }
	@Override public void IRedoUndo(int redoUndoEvent) { Native.IRedoUndo(redoUndoEvent); }
	@Override public void IGetMasterSlideImage(int width, int height) { Native.IGetMasterSlideImage(width, height); }
	@Override public void IRotateFrame(int nRotate) { Native.IRotateFrame(nRotate); }
	@Override public void ISheetInsertRows(int nRow, int nCount, int nCursor) { Native.ISheetInsertRows(nRow, nCount, nCursor); }
	@Override public void ISheetInsertColumns(int nCol, int nCount, int nCursor) { Native.ISheetInsertColumns(nCol, nCount, nCursor); }
	@Override public void ISheetInsertCell(int dir, int nBrush) { Native.ISheetInsertCell(dir, nBrush); }
	@Override public void ISheetRecalculate() { Native.ISheetRecalculate(); }
	@Override public void ISheetSetRowColSize(int type, int nPos, int nValue) { Native.ISheetSetRowColSize(type, nPos, nValue); }
	@Override public void ISheetShowHideRowCol(int type, int nPos, int nShow) { Native.ISheetShowHideRowCol(type, nPos, nShow); }
	@Override public void IGetTouchInfo(EV.TOUCH_INFO touchInfo) { Native.IGetTouchInfo(touchInfo); }
	@Override public void IGetTouchInfoEX(EV.TOUCH_INFO touchInfo) { Native.IGetTouchInfoEX(touchInfo); }
	@Override public void ISheetSetAlignment(int horzDir, int vertDir) { Native.ISheetSetAlignment(horzDir, vertDir); }
	@Override public void ISheetSetColor(int color) { Native.ISheetSetColor(color); }
	@Override public void ISheetClear(int type) { Native.ISheetClear(type); }
	@Override public void IExitPreview() { Native.IExitPreview(); }
	@Override public boolean ISheetFilterIsRunning() { return Native.ISheetFilterIsRunning(); }
	@Override public void ISheetFilter() { Native.ISheetFilter(); }
	@Override public void ISheetFilterCommand(int filterType, int selGroup, String content) { Native.ISheetFilterCommand(filterType, selGroup, content); }
	@Override public void IShowHideImage(int nKind) { Native.IShowHideImage(nKind); }
	@Override public void ISheetProtection() { Native.ISheetProtection(); }
	@Override public void ISetProperties(EV.PROPERTIES conti_properties) { Native.ISetProperties(conti_properties); }
	@Override public void ISetLineShape(int style, int arrow, int dot, int width) { Native.ISetLineShape(style, arrow, dot, width); }
	@Override public void ISetPenMode(int mode) { Native.ISetPenMode(mode); }
	/**
	 * xPos and yPos are parallel arrays read pair by pair; count says how many pairs to use, so
	 * each array should hold at least count entries.
	 */
	@Override public void ISetPenPosition(int[] xPos, int[] yPos, int count) { Native.ISetPenPosition(xPos, yPos, count); }
	@Override public void ISetPenColor(int color) { Native.ISetPenColor(color); }
	@Override public void ISetPenSize(int size) { Native.ISetPenSize(size); }
	@Override public void ISetPenTransparency(int arg) { Native.ISetPenTransparency(arg); }
	@Override public void ISetClearAllPen() { Native.ISetClearAllPen(); }
	@Override public void IGotoAnnotation(int arg1, int arg2, int arg3, int arg4, float arg5, float arg6, float arg7, float arg8) {
		// The four ints and four floats are forwarded in order without conversion.
		Native.IGotoAnnotation(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
	}
	@Override public void ISetImageEffect(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, boolean arg7) {
		Native.ISetImageEffect(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
	}
	@Override public void ISetCroppingMode(int arg1, int arg2) { Native.ISetCroppingMode(arg1, arg2); }
	@Override public void ISetChartStyle(int nStyle) { Native.ISetChartStyle(nStyle); }
	@Override public int IGetSystemFontCount() { return Native.IGetSystemFontCount(); }
	@Override public int IGetUseFontCount() { return Native.IGetUseFontCount(); }
	@Override public int IGetBWPCellStatusInfo() { return Native.IGetBWPCellStatusInfo(); }
	@Override public int IGetBWPProtectStatusInfo() { return Native.IGetBWPProtectStatusInfo(); }
	/**
	 * Font names come back as the array the engine returns, as IGetUseFontNames does.
	 */
	@Override public String[] IGetSystemFontNames() { return Native.IGetSystemFontNames(); }
	@Override public String[] IGetUseFontNames() { return Native.IGetUseFontNames(); }
	@Override public void ISaveDocument(String arg1) { Native.ISaveDocument(arg1); }
	@Override public EV.SET_PARAATT_INFO IGetParaAttInfo_Editor() {
		// A new paragraph attribute record per call, filled by the engine.
		EV.SET_PARAATT_INFO info = new EV.SET_PARAATT_INFO();
		Native.IGetParaAttInfo(info);
		return info;
	}
	@Override public void IFinalize() { Native.IFinalize(); }
	@Override public int IGetBWPChartStyle() { return Native.IGetBWPChartStyle(); }
	@Override public EV.HYPERLINK_INFO IGetHyperLinkInfoEx(int arg1, int arg2) {
		// The two values select the link; a new record receives the result each time.
		EV.HYPERLINK_INFO info = new EV.HYPERLINK_INFO();
		Native.IGetHyperLinkInfoEx(arg1, arg2, info);
		return info;
	}
	@Override public void IPivotScreen(int x, int y, int scrollInfo) { Native.IPivotScreen(x, y, scrollInfo); }
	@Override public void ITextPlay(int arg1, int arg2, int arg3, int startPage) { Native.IGetTextToSpeachString(arg1); }
	@Override public void ISetPrint(int startPage, int endPage, int copies, String printerName, int orientation) {
		// Forwards the caller's orientation, unlike IPrint, which always passes 0.
		Native.ISetPrint(startPage, endPage, copies, printerName, orientation);
	}
	@Override public void ISelectAll() { Native.ISelectAll(); }
	@Override public boolean IHasPDFAnnots() { return Native.IHasPDFAnnots(); }
	@Override public boolean IHasPDFText() { return Native.IHasPDFText(); }
	/**
	 * The long item is passed through unchanged; the list, count and goto calls below all use the
	 * same value.
	 */
	@Override public int IGetPDFBookmarkCount(long item) { return Native.IGetPDFBookmarkCount(item); }
	/**
	 * The engine fills the caller's list record for the given item and count.
	 */
	@Override public void IGetPDFBookmarkList(long item, int count, EV.PDF_BOOKMARK_LIST_ITEM list) { Native.IGetPDFBookmarkList(item, count, list); }
	@Override public void IGotoPDFBookmark(long item) { Native.IGotoPDFBookmark(item); }
	@Override public void IShapeInsertEx(int nShape, int nDrawWidth, int nDrawHeight, int nXPos, int nYPos, int argv4) {
		// Position and size are forwarded as given; the last value is passed on unchanged.
		Native.IShapeInsertEx(nShape, nDrawWidth, nDrawHeight, nXPos, nYPos, argv4);
	}
	/**
	 * The text and its three options go to the engine in one call.
	 */
	@Override public void IInsertString(String text, int arg1, int arg2, int arg3) { Native.IInsertString(text, arg1, arg2, arg3); }
}

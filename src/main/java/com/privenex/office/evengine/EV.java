/*
 * Records that extend Rec can be shallow-copied through dup(). clone() copies each held record
 * that way, so a clone's int and String fields change apart from the original's, though array
 * fields such as the bookmark color stay shared. The object point array is not copied; the clone
 * gets a fresh empty one. The constructor and clear() replace every held record with a new
 * zero-filled one. The getters return the live records, so callers write into them in place.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

/**
 * The engine's data records, filled in place by the native IGet* calls, and the per-document set
 * of them that EvInterface keeps (one EV per open document, cloned when the document changes).
 */
public class EV implements Cloneable
{
	/** Base of the records an EV holds, so that clone() can copy each one. */
	static class Rec implements Cloneable
	{
		/**
		 * Object.clone gives a field-by-field copy, and Rec implements Cloneable, so the exception
		 * cannot occur and AssertionError marks that. Arrays and objects a subclass holds are
		 * shared, not copied.
		 */
		Rec dup()
		{
			try { return (Rec) super.clone(); }
			catch (CloneNotSupportedException e) { throw new AssertionError(e); }
		}
	}

	public static class CONFIG_INFO extends Rec
	{
		public int nCurPage, nTotalPages, nDocExtType, nZoomRatio, nMinZoom, nMaxZoom;
		public int nFitToWidthZoomValue, nFitToHeightZoomValue, nReflowState;
	}

	public static class SCREEN_INFO extends Rec
	{
		public int nX, nY, nWidth, nHeight;
	}

	public static class SCROLLINFO_EDITOR extends Rec
	{
		public int nCurPosX, nCurPosY, nWidth, nHeight;
	}

	public static class CARET_INFO extends Rec
	{
		public int bCaret, nX, nY, nWidth, nHeight, nDirection;
	}

	public static class CARET_POS {}

	/**
	 * Not a Rec, so it has no dup() and an EV holds none of these.
	 */
	public static class PROPERTIES
	{
		public int byPageEdgeWidth, dwBgColor, dwEdgeColor, dwOutlineColor, nMakeThumbnailPages;
	}

	public static class TOUCH_INFO {}

	public static class HYPERLINK_INFO
	{
		public int bUse, bAutoHyper, nLinkType, nSlidePage;
		public String szHyperLink, szHyperText;
	}

	public static class SHEET_HYPERLINK_INFO
	{
		public int nType;
		public String szHyperLinkText;
	}

	public static class PDF_BOOKMARK_LIST_ITEM extends Rec
	{
		public long item;
		public int nTitleLen, nURLLen, BookmarkType, font_style;
		public String szTitle, szURL;
		public boolean HasKids;
		/**
		 * Three floats are allocated with each record; dup() leaves the copy pointing at the same
		 * array.
		 */
		public float[] color = new float[3];
	}

	public static class BOOK_CLIP extends Rec
	{
		public String szFilePath, szClipName;
	}

	public static class BOOKMARK_LABEL {}

	public static class SHEET_INFO extends Rec
	{
		public String szSheetName;
		public int bProtectSheet, bFreeze, bArabic;
	}

	public static class SHEET_FORMAT_INFO
	{
		public int wFormat, wDecimalPlaces, bSeparate, wCurrency, wNegative, wDate, wTime, wFraction;
		public int wHorizontalAlignment, wVerticalAlignment, dwCellType, dwFillColor, dwFontColor, dwFontMask;
		public int nFontSize, bBold, bItalic, bUnderLine, bStrikeout;
		public boolean bWrap;
		public String szFontName;
	}

	public static class SHEET_CELL_INFO
	{
		/**
		 * Each range is its own RANGE created with the record, so the three never alias.
		 */
		public RANGE tActiveRange = new RANGE(), tSelectedRange = new RANGE(), tEditTextRange = new RANGE();
		public int wColWidth, wRowHeight;
	}

	public static class CELL_PROPERTY {}

	public static class RANGE extends Rec
	{
		public int nRow1, nCol1, nRow2, nCol2;
		public int nLeft, nTop, nRight, nBottom;
	}

	public static class FONT_INFO
	{
		public String szFontName;
		public int nFSize, nFColor, nBColor, nFontAtt;
	}

	public static class PAPER_INFO extends Rec
	{
		public int a_SizeType, a_OrientationType, a_MarginType, a_Top, a_Bottom, a_Left, a_Right, a_Column, a_bAllPage;
	}

	public static class BULLET_TYPE
	{
		public int nBulletMode, nBulletType;
	}

	public static class SET_PARAATT_INFO
	{
		public int nHAlignType, nVAlignType, nLeftMarginValue, nRightMarginValue, FirstLineValue;
		public int ParaTopValue, ParaBottomValue, nLineSpace, nLineSpaceValue, nParaDirection, nTextFlow;
	}

	public static class BWP_GRAP_ATTR_INFO
	{
		public int nShapeType, nFillColor, nBorderColor, nBorderStyle, nBorderThickness, nArrowType, nShadowStyle;
		public int nBright, nContrast, bFlip, bMirror, bHyperlinkAllowed, bReplacementAllowed;
	}

	public static class BWP_OP_INFO
	{
		public int nStatusOP, nCaretMode;
	}

	public static class BWP_CHART
	{
		public int nChartType, nBarType, nDimension, nLegend, nItemCnt, nSerialCnt;
		public String szTitle = "", szXAxis = "", szYAxis = "";
		/**
		 * The arrays start empty rather than null, so their length can be read before anything
		 * fills them.
		 */
		public String[] strItemName = new String[0], strSerialName = new String[0], serialData = new String[0];
	}

	public static class BWP_SPLITCELL_MAXNUM {}

	public static class CHART_FONTDATA
	{
		/**
		 * Empty rather than null for the same reason.
		 */
		public String[] fNames = new String[0];
		public float fRatio;
	}

	public static class GUI_BORDER_EVENT
	{
		public int nStyleID, nBorderMask, nBorderStyle, nBorderThickness, nCellColor;
		public int nBorderLeftColor, nBorderTopColor, nBorderRightColor, nBorderBottomColor;
		public int nBorderHorizontalColor, nBorderVerticalColor;
	}

	public static class GUI_SHEET_CHART_EVENT
	{
		public int nChart, nChartStyle, nDimension, nLegend, nSeriesIn;
		public boolean bStacked, bPercent, bCluster, bExternData;
		public String szTitle = "", szXAxis = "", szYAxis = "";
		public RANGE tRange = new RANGE();
	}

	public static class GUI_SHEET_CHART_AXESINFO_EVENT
	{
		public int nChart;
		/**
		 * Each of these arrays holds two entries from construction.
		 */
		public char[] bExistAxes = new char[2], bAxesInfo = new char[2];
		public int[] nAlignment = new int[2];
	}

	public static class GUI_SHEET_CHART_DATALABELINFO_EVENT
	{
		public int nChart, nFlag, nLabelPos, bEnableNumFmt, nDecPlaces, nNegativeType;
	}

	public static class GUI_SHEET_CHART_TITLEINFO_EVENT
	{
		public int nChart, nChartStyle;
		public boolean bShowTitle, bShowBorder;
	}

	/** The object selection the engine reports through OnObjectPoints, read from its int array. */
	public static class EDITOR_OBJECT_POINTARRAY
	{
		/**
		 * Sets the size of ptObjPoint and of the point part of setValue's input.
		 */
		public static final int MAX_POINTS = 10;

		public static class EDIT_OBJECT_RANGE
		{
			public int nObjectType, eEditing, nEditingAngle, nRotateAngle, bRotationEnabled, nMarkingRectCount;
			public int startMarkDirection, endMarkDirection;
			public Point startPoint = new Point(), endPoint = new Point(), sObjectSize = new Point();
			public Point editingStartPoint = new Point(), editingEndPoint = new Point(), startPointFromPage = new Point();
		}

		public static class EDIT_OBJECT_POINT
		{
			public int nObjectType;
			public Point point = new Point();
		}

		public EDIT_OBJECT_RANGE ptObjRange = new EDIT_OBJECT_RANGE();
		/**
		 * Filled in the constructor, so each slot holds an object that setValue writes into
		 * without a null check.
		 */
		public EDIT_OBJECT_POINT[] ptObjPoint = new EDIT_OBJECT_POINT[MAX_POINTS];
		public int nObjPointCnt, nMultiObj, bClipEnable;
		public Point clipStart = new Point(), clipEnd = new Point();

		public EDITOR_OBJECT_POINTARRAY()
		{
			for (int i = 0; i < MAX_POINTS; i++)
				ptObjPoint[i] = new EDIT_OBJECT_POINT();
		}

		/**
		 * Order of the array: range type, start, end, size, editing state, editing start and end,
		 * editing and rotate angle, marking rect count, start and end mark direction, start point
		 * from page, multi object count, clip start and end, clip flag, point count, then each point
		 * as type, x, y. Missing values read as 0.
		 */
		public EDITOR_OBJECT_POINTARRAY setValue(int[] a)
		{
			// Working copy sized for 30 header slots plus three ints per point, 60 in all. A short
			// or null input leaves the rest 0.
			int[] p = new int[30 + 3 * MAX_POINTS];
			if (a != null)
				System.arraycopy(a, 0, p, 0, Math.min(a.length, p.length));
			EDIT_OBJECT_RANGE r = ptObjRange;
			r.nObjectType = p[0];
			r.startPoint.set(p[1], p[2]);
			r.endPoint.set(p[3], p[4]);
			r.sObjectSize.set(p[5], p[6]);
			r.eEditing = p[7];
			r.editingStartPoint.set(p[8], p[9]);
			r.editingEndPoint.set(p[10], p[11]);
			r.nEditingAngle = p[12];
			r.nRotateAngle = p[13];
			r.nMarkingRectCount = p[14];
			r.startMarkDirection = p[15];
			r.endMarkDirection = p[16];
			r.startPointFromPage.set(p[17], p[18]);
			nMultiObj = p[19];
			clipStart.set(p[20], p[21]);
			clipEnd.set(p[22], p[23]);
			bClipEnable = p[24];
			// The count is capped at 10, so a caller indexing ptObjPoint by it stays in range: a
			// reported 12 reads as 10. All ten points are still rewritten, whatever the count.
			nObjPointCnt = Math.min(p[25], MAX_POINTS);
			for (int i = 0; i < MAX_POINTS; i++)
			{
				// Point i starts at 30 + 3i. Point 0 reads its type from p[30] and x, y from p[31]
				// and p[32]; point 9 reads p[57] to p[59].
				ptObjPoint[i].nObjectType = p[30 + 3 * i];
				ptObjPoint[i].point.set(p[31 + 3 * i], p[32 + 3 * i]);
			}
			// Returns this so the call can follow construction or a getter.
			return this;
		}
	}

	public static class INVALID_DRAW_INFO {}

	public static class DUALVIEW_POS {}

	private CONFIG_INFO mConfigInfo;
	private SCREEN_INFO mScreenInfo;
	private SCROLLINFO_EDITOR mScrollInfoEditor;
	private CARET_INFO mCaretInfo;
	private EDITOR_OBJECT_POINTARRAY mObjectPointArray;
	private PAPER_INFO mPaperInfo;
	private PDF_BOOKMARK_LIST_ITEM mPdfBookmarkListItem;
	private RANGE mRange;
	private SHEET_INFO mSheetInfo;
	private BOOK_CLIP mBookClip;

	public EV()
	{
		// Fills every record field, so the getters return an object from the start.
		clear();
	}

	/** Drops the state of the closed document. */
	public void clear()
	{
		// New objects rather than zeroed fields, so a clone taken earlier, or a record a caller
		// still holds, keeps its old values.
		mConfigInfo = new CONFIG_INFO();
		mScreenInfo = new SCREEN_INFO();
		mScrollInfoEditor = new SCROLLINFO_EDITOR();
		mCaretInfo = new CARET_INFO();
		mObjectPointArray = new EDITOR_OBJECT_POINTARRAY();
		mPaperInfo = new PAPER_INFO();
		mPdfBookmarkListItem = new PDF_BOOKMARK_LIST_ITEM();
		mRange = new RANGE();
		mSheetInfo = new SHEET_INFO();
		mBookClip = new BOOK_CLIP();
	}

	/** A copy whose records are separate from this one's. */
	@Override
	public EV clone()
	{
		try
		{
			// super.clone copies only the references; each line below swaps one for a copy so the
			// two EVs do not write into each other's records.
			EV ev = (EV) super.clone();
			ev.mConfigInfo = (CONFIG_INFO) mConfigInfo.dup();
			ev.mScreenInfo = (SCREEN_INFO) mScreenInfo.dup();
			ev.mScrollInfoEditor = (SCROLLINFO_EDITOR) mScrollInfoEditor.dup();
			ev.mCaretInfo = (CARET_INFO) mCaretInfo.dup();
			// The object point array is not a Rec and is not copied: the clone gets an empty one,
			// with every count and point at 0.
			ev.mObjectPointArray = new EDITOR_OBJECT_POINTARRAY();
			ev.mPaperInfo = (PAPER_INFO) mPaperInfo.dup();
			ev.mPdfBookmarkListItem = (PDF_BOOKMARK_LIST_ITEM) mPdfBookmarkListItem.dup();
			ev.mRange = (RANGE) mRange.dup();
			ev.mSheetInfo = (SHEET_INFO) mSheetInfo.dup();
			ev.mBookClip = (BOOK_CLIP) mBookClip.dup();
			return ev;
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}

	/**
	 * Each getter hands out the live record; writing to it changes this EV's state.
	 */
	public CONFIG_INFO getConfigInfo() { return mConfigInfo; }
	public SCREEN_INFO getScreenInfo() { return mScreenInfo; }
	public SCROLLINFO_EDITOR getScrollInfoEditor() { return mScrollInfoEditor; }
	public CARET_INFO getCaretInfoEvent() { return mCaretInfo; }
	public EDITOR_OBJECT_POINTARRAY getEditorObjectPointArray() { return mObjectPointArray; }
	public PAPER_INFO getPaperInfo() { return mPaperInfo; }
	public PDF_BOOKMARK_LIST_ITEM getPdfBookmarkListItem() { return mPdfBookmarkListItem; }
	public RANGE getRange() { return mRange; }
	public SHEET_INFO getSheetInfo() { return mSheetInfo; }
	public BOOK_CLIP getBookClip() { return mBookClip; }
}

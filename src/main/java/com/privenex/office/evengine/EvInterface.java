/*
 * Connects the Java side of a document engine to its native layer through a singleton that
 * getInterface creates on first use, always as an EvCompInterfaceMsg. The concrete methods mostly
 * pass their arguments to the EvNative held in Native: memory-file I/O, heap size, locale, fonts,
 * interface handles and listener lookup. The long list of abstract methods is left to subclasses.
 * InterfaceVector holds InterfaceBundle entries, each pairing a native handle with its own EV
 * state and temp folder. SetInterfaceHandleAddress uses those entries to swap the shared Ev field
 * whenever the active native handle changes.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice4.InterfaceManager;

import java.util.Vector;

/**
 * Implementing E and its two nested interfaces brings their constants into scope here without
 * qualification. The constructor is protected, so callers reach an instance through getInterface
 * rather than by constructing one.
 */
public abstract class EvInterface implements E, E.EV_DOCTYPE , E.EV_DOCEXTENSION_TYPE 
{
	
	/**
	 * Shared by every caller in the process; it stays null until the first getInterface call fills
	 * it.
	 */
	protected static EvInterface	mInterface	= null;
	
	/**
	 * Holds 64 until ISetHeapSize replaces it. IInitialize sends this value to the native side and
	 * IGetInitialHeapSize reports it back.
	 */
	protected int	mHeapSize				= 64;
	/**
	 * Set to true by OnInitComplete and back to false by OnFinalizeComplete; isInit reads it.
	 */
	protected boolean mbInit				= false;							// 초기화 여부 
	protected int	mbSuspend				= 0;
	/**
	 * Written only by ISetEditorMode_Editor in this class.
	 */
	protected int	mEditorMode				= 0;
	
	/**
	 * Only setNativeInterfaceHandle and getNativeInterfaceHandle touch this field. It is separate
	 * from the handle the native side reports through getJNIInterfaceHandleValue, and nothing here
	 * keeps the two in step.
	 */
	protected int   mNativeInterfaceHandle = 0;
	/**
	 * Raw Vector whose elements are cast to InterfaceBundle on every read, so any other element
	 * type would fail with a ClassCastException in the search methods.
	 */
	protected Vector InterfaceVector = null; 
	/**
	 * Working EV state for whichever native handle is active. SetInterfaceHandleAddress replaces
	 * it with a clone of the target bundle's state, and IClose clears it.
	 */
	protected EV	Ev						= new EV();
	/**
	 * Field initializers run before the constructor body, so Native already exists, with this
	 * object passed in, by the time InterfaceVector is created.
	 */
	protected EvNative Native				= new EvNative( this );
	
	protected EvInterface()	
	{
		// Creating the vector here means the search methods never see a null list; on an empty
		// vector they simply return null.
		InterfaceVector = new Vector();
	}
	
	/**
	 * The first call builds an EvCompInterfaceMsg and stores it. Later calls return the stored
	 * instance for as long as the field stays set.
	 */
	public static EvInterface getInterface() 
	{
		if ( null == mInterface ) 
		{
			mInterface = new EvCompInterfaceMsg();
		}
		
		return mInterface;
	}
	
	/**
	 * Returns the field itself rather than a clone, so changes a caller makes show up in Ev. Those
	 * changes are what SetInterfaceHandleAddress later copies into the active bundle.
	 */
	public EV EV()
	{
		return Ev;
	}

	/**
	 * Maps a path's extension to an integer code by exact comparison. For example,
	 * "/docs/Report.DOCX" yields ".docx" and then 18, while "notes" has no dot and yields 255.
	 */
	public int getDocFileExtentionType(String filePath)
	{
		// 255 is returned for an unrecognized extension
		int nMode = 255;	
		
		// Searches the whole path for the last dot, not just the file name. So "/dir.v2/file"
		// produces ".v2/file", which matches nothing and leaves 255. A null path throws a
		// NullPointerException here.
		int nIndex = filePath.lastIndexOf( '.' );
		
		if( nIndex >= 0 )
		{		
			// The substring keeps the dot, and lowercasing makes the match case-insensitive. It
			// uses the default locale's case rules.
			String strExt = filePath.substring(nIndex).toLowerCase();
			
			// compareTo returning 0 means exact string equality. Template and regular extensions
			// share a code: ".doc" and ".dot" both give 2, and ".xlsx" and ".xltx" both give 20.
			if ( strExt.compareTo( ".doc" ) == 0 ) 
			{ 
				nMode = 2;
			}
			else if ( strExt.compareTo( ".dot" ) == 0 )
			{
				nMode = 2;
			}
			else if ( strExt.compareTo( ".docx" ) == 0 ) 
			{
				nMode = 18;
			}
			else if ( strExt.compareTo( ".dotx" ) == 0 )
			{
				nMode = 18;
			}
			else if ( strExt.compareTo( ".ppt" ) == 0 ) 
			{				
				nMode = 1;
			}
			else if ( strExt.compareTo( ".pot" ) == 0 ) 
			{
				nMode = 1;
			}
			else if ( strExt.compareTo( ".pptx" ) == 0 ) 
			{
				nMode = 19;
			}
			else if ( strExt.compareTo( ".potx" ) == 0 ) 
			{
				nMode = 19;
			}
			else if ( strExt.compareTo( ".xls" ) == 0 ) 
			{
				nMode = 5;
			}
			else if ( strExt.compareTo( ".xlt" ) == 0 ) 
			{
				nMode = 5;
			}
			else if ( strExt.compareTo( ".xlsx" ) == 0 ) 
			{
				nMode = 20;
			}
			else if ( strExt.compareTo( ".xltx" ) == 0 ) 
			{
				nMode = 20;
			}
			else if ( strExt.compareTo( ".csv" ) == 0 )
			{
				// ".csv" gets a code of its own (38) rather than sharing 5 or 20 with the
				// spreadsheet extensions above.
				nMode = 38;	
			}
			else if ( strExt.compareTo( ".pdf" ) == 0 ) 
			{
				nMode = 6;
			}
			else if ( strExt.compareTo( ".txt" ) == 0 ) 
			{
				nMode = 12;
			}
			else if ( strExt.compareTo( ".text" ) == 0 ) 
			{
				nMode = 12;
			}
			else if ( strExt.compareTo( ".hwp" ) == 0 ) 
			{
				nMode = 3;
			}
			else if ( strExt.compareTo( ".rtf" ) == 0 ) 
			{
				nMode = 37;
			}
			
		}
		// Exactly one branch can match, so the result is either the code of the matched extension
		// or the initial 255.
		return nMode;
	}
	
	/**
	 * These three open-file list operations have no body here; each subclass decides how the list
	 * is stored and checked.
	 */
	public abstract boolean AddOpendFileList(String Path,String TempPath);
	public abstract boolean DeleteOpenedFileList(String Path);
	public abstract boolean CheckOpenedFileList(String Path);
	
	/**
	 * Scans from the start and returns the first bundle whose path equals the argument exactly,
	 * including case, or null if none does. If two bundles share a path, the earlier one wins. A
	 * stored bundle with a null path throws a NullPointerException at equals.
	 */
	protected InterfaceBundle SearchInterfaceVectorbyArg(String Path)
	{
        for(int i = 0 ; i < InterfaceVector.size(); i ++)
	    {    	
			if(((InterfaceBundle)InterfaceVector.elementAt(i)).getPath().equals(Path))
			{
				return (InterfaceBundle)InterfaceVector.elementAt(i);
			}
	    }
		return null;
	}
	
	/**
	 * Same linear scan as the path overload, matching handles with ==. It returns the first hit or
	 * null, and SetInterfaceHandleAddress relies on the null when a handle has no bundle.
	 */
	protected InterfaceBundle SearchInterfaceVectorbyArg(int Address)
	{
        for(int i = 0 ; i < InterfaceVector.size(); i ++)
	    {    	
			if(((InterfaceBundle)InterfaceVector.elementAt(i)).getHandle() == Address)
			{
				return (InterfaceBundle)InterfaceVector.elementAt(i);
			}
	    }
		return null;
	}
	
	
	/**
	 * Non-static inner class, so every instance needs an enclosing EvInterface. It keeps one
	 * document's EV snapshot, native handle, path and temp folder together for the two search
	 * methods.
	 */
	class InterfaceBundle
    {
    	protected EV mEv;
    	protected int mAddress;
    	protected String mPath;
    	protected String mTempPath;
    	
    	
    	public InterfaceBundle(EV inEv,int address,String inPath,String inTempPath)
    	{
    		mEv   		= inEv;
    		mAddress   	= address;
    		mPath   	= inPath;
    		mTempPath	= inTempPath;
    	}
    	
    	public String getPath()
		{
			return mPath;
		}
    	
    	public String getTempPath()
		{
			return mTempPath;
		}
    	
    	public int getHandle()
		{
			return mAddress;
		}
    	
    	public EV getEv()
		{
			return mEv;
		}

		/**
		 * Accepts Object and casts it, so an argument that is not an EV throws a
		 * ClassCastException. SetInterfaceHandleAddress passes Ev.clone() here.
		 */
		public void setEv(Object clone) 
		{
			mEv = (EV) clone;
		}
    }
	
	/**
	 * This method and the memory-file methods after it, up to IReleaseMFileManager, hand their
	 * arguments to the EvNative method of the same name and return its result unchanged. No state
	 * is kept on the Java side.
	 */
	public byte[] IGetMFileData(String path)
	{
		return Native.IGetMFileData(path);
	}
	
	public int IReadMFile(int handle, byte[] data)
	{
		return Native.IReadMFile(handle,data);
	}
	
	public int IWriteMFile(int handle, byte[] data, int length)
	{
		return Native.IWriteMFile(handle,data,length);
	}
	
	public int ISeekMFile(int handle, int offset, int whence)
	{
		return Native.ISeekMFile(handle,offset,whence);
	}
	
	public int ITellMFile(int handle)
	{
		return Native.ITellMFile(handle);
	}
	
	public void IRemoveMFile(String path)
	{
		Native.IRemoveMFile(path);
	}
	
	public void ITransferFromMFile(int handle, int srcHandle, int offset, int length)
	{
		Native.ITransferFromMFile(handle,srcHandle,offset,length);
	}

	public void ITransferToMFile(int handle, int offset, int length, int toHandle)
	{
		Native.ITransferToMFile( handle, offset, length, toHandle);
	}
	
	public int IGetLengthMFile(int handle)
	{
		return Native.IGetLengthMFile(handle);
	}
	
	public void ITruncateMFile(int handle, int offset)
	{
		Native.ITruncateMFile(handle,offset);
	}
	
	public int IOpenMFile(String path, String mode)
	{
		return Native.IOpenMFile(path,mode);
	}
	
	public void ICloseMFile(int handle)
	{
		Native.ICloseMFile(handle);
	}
	
	public boolean ILoadMFile(String path)
	{
		return Native.ILoadMFile(path);
	}
	
	public void ISaveMFile(String inPath, boolean removeData)
	{
		Native.ISaveMFile(inPath, removeData);
	}
	
	/**
	 * The save-as target reaches the native save only through the InterfaceManager singleton,
	 * because ISaveMFile receives just the original path. The field is set immediately before the
	 * call and reset to null straight after, so it holds InSavePath only while that call runs.
	 */
	public void ISaveAsMFile(String InOrgPath, String InSavePath, boolean removeData)
	{
		InterfaceManager.getInstance().mSaveAsPath = InSavePath;
		Native.ISaveMFile(InOrgPath,removeData);
		InterfaceManager.getInstance().mSaveAsPath = null;
	}
	
	public byte[] IGetSecretKey( int value )
	{
		return Native.IGetSecretKey(value);
	}
	
	public void IReleaseMFileManager()
	{
		Native.IReleaseMFileManager();
	}
	
	
	public String[] getFontFileList()
	{
		return Native.GetFontFileList();
	}
	

	/**
	 * Storing the value before forwarding it means IGetInitialHeapSize and a later IInitialize
	 * both reuse this size rather than the default 64.
	 */
	public void ISetHeapSize( int a_nHeapSize )
	{
		mHeapSize= a_nHeapSize;
		Native.ISetHeapSize( a_nHeapSize );
	}
	
	public void ISetLocale(int a_nLocale)
	{
	    Native.ISetLocale(a_nLocale);
	}
	
	public int IGetInitialHeapSize()
	{
		return mHeapSize;
	}
	
	

	
	/**
	 * Asks the native side for a new interface handle and returns its address. That address is
	 * what SetInterfaceHandleAddress and deleteInterfaceHandle take.
	 */
	public int IInitInterfaceHandleAddress()
	{
		return Native.IInitInterfaceHandle();
	}	
	
	public void deleteInterfaceHandle(int interfaceHandleAddress)
	{
		Native.IDeleteInterfaceHandle( interfaceHandleAddress );
	}
	
	/**
	 * Switches the native side to another interface handle. First it saves Ev into the bundle of
	 * the current handle, then it loads the target bundle's state into Ev, so each document keeps
	 * its own EV between switches.
	 */
	public void SetInterfaceHandleAddress(int InterfaceHandleAddress)
	{
		int temp_JNI_Address;
		// The outgoing state is saved first: the bundle for the handle native is currently on
		// receives a clone of Ev when the two differ. Without this step, edits made since the last
		// switch would be lost. If that handle has no bundle, nothing is saved.
		InterfaceBundle temp = SearchInterfaceVectorbyArg(Native.IGetInterfaceHandleValue());
		if(temp != null)
		{
			if(!Ev.equals(temp.getEv()))
			{
				SearchInterfaceVectorbyArg(Native.IGetInterfaceHandleValue()).setEv(Ev.clone());
			}
		}
		// The rest runs only when the native switch reports success. On false, Ev keeps its
		// current state and the temp folder is not set.
		if(Native.ISetInterfaceHandle(InterfaceHandleAddress))
		{
			temp_JNI_Address = InterfaceHandleAddress;
			temp = SearchInterfaceVectorbyArg(temp_JNI_Address);
			if(temp != null)
			{
				// Each bundle carries its own temp folder, and it is applied to the newly active
				// handle before that handle's state is loaded.
				Native.setTempFolder(temp.getTempPath(),temp_JNI_Address);
				if(!Ev.equals(temp.getEv()))
				{
					// A clone is loaded rather than the bundle's own object, so later edits to Ev
					// leave the saved copy unchanged until the next switch saves it again. A
					// handle with no bundle switches natively but keeps the old Ev.
					Ev = temp.getEv().clone();
				}
			}
		}
	}
	
	
	/**
	 * Returns only what setNativeInterfaceHandle stored; for the handle the native side currently
	 * holds, use getJNIInterfaceHandleValue.
	 */
	public int getNativeInterfaceHandle()
	{
	    return mNativeInterfaceHandle;
	}

	public void setNativeInterfaceHandle(int Address)
	{
	    mNativeInterfaceHandle = Address;
	}
	
	/**
	 * Queries the native side on every call instead of reading a cached field, so it reflects the
	 * latest successful ISetInterfaceHandle.
	 */
	public int getJNIInterfaceHandleValue()
	{
		return Native.IGetInterfaceHandleValue();
	}
	
	
	/**
	 * These listener getters each return whatever Native currently hands back. IClose passes seven
	 * nulls to Native.SetListener, one per listener kind.
	 */
	public EvListener.ViewerListener IGetDvLister()
	{
		return Native.GetDvListener();
	}
	
	public EvListener.EditorListener IGetEvLister()
	{
		return Native.GetEvListener();
	}

	public EvListener.WordEditorListener IGetEvWLister()
	{
		return Native.GetEvWListener();
	}
	
	public EvListener.PptEditorListener IGetEvPLister()
	{
		return Native.GetEvPListener();
	}
	
	public EvListener.SheetEditorListener IGetEvSLister()
	{
		return Native.GetEvSListener();
	}

	public EvListener.PdfViewerListener IGetEvPDFLister()
	{
		return Native.GetEvPDFListener();
	}
	
	public EvListener.LicenseKeyListener IGetEvLicenseKeyLister()
	{
		return Native.GetEvLicenseKeyListener();
	}
	
	/**
	 * Package-private abstract timer hooks, so only subclasses in this package can implement them.
	 */
	abstract void OnTimerStart();
	abstract void OnTimerStop();
	

	boolean isInit()
	{
		return mbInit;
	}
	
	/**
	 * Marks the engine initialized whatever error code is passed; the code is neither stored nor
	 * checked.
	 */
	void OnInitComplete(int EEV_ERROR_CODE)
	{
		CMLog.d("EVUI", "onInitComp");
		mbInit = true;
	}
	
	/**
	 * After this runs, isInit reports false until the next OnInitComplete.
	 */
	void OnFinalizeComplete()
	{
		mbInit = false;
	}
	
	/**
	 * getInterface instantiates EvCompInterfaceMsg with new, so that class, or one between it and
	 * this one, implements every abstract member declared from here on.
	 */
	public abstract void IGetPaperInfo( EV.PAPER_INFO paperInfo );
	public abstract void ISetPaperInfo( int option, EV.PAPER_INFO paperInfo );
	
	public abstract EV.CONFIG_INFO IGetConfig();
	
	
	/**
	 * Only records the mode. IGetEditorMode_Editor is abstract, so whether it reads mEditorMode is
	 * up to the subclass.
	 */
	void ISetEditorMode_Editor(int EV_EDITMODETYPE)
	{
		mEditorMode = EV_EDITMODETYPE;
	}

	public  abstract int IGetEditorMode_Editor();

	public  abstract void ISetWebMode();
	public  abstract int IsWebMode();  
	public  abstract int IsAvailableWebMode();  
	
	// Affect
	public  abstract void IThumbnail( int page, int width, int height, int bmpType, int option );

	public  abstract void ISetViewMode( int option );
	public  abstract int IGetViewOption();
	public  abstract void IZoomInOut( int ratio, int flags );
	
	/**
	 * 
	 * @param action	( 레퍼런스의 EV_HIDACTIONTYPE 참조 ) 
	 * @param x			( 액션에 해당하는 X pos. // EV_HIDACTIONTYPE참조
	 * @param y         ( 액션에 해당하는 Y pos. // EV_HIDACTIONTYPE참조
	 * @param flags		( 0x10: 두 pt중 가장 가까운 pt로 동작, 0x01: pt1 에 동작, 0x02: pt2 에 동작 )
	 */
	public  abstract void IHIDAction( int action, int x, int y, int flags );
	
	
	public  abstract void IImageInsert( String path, Bitmap bmp, int width, int height, boolean mode);
	
	/**
	 * 글자 확대
	 */
	public  abstract void ISetFontStyle( int ratio );
	
	/**
	 * 자간, 수직 조정
	 */
	public  abstract int IGetFontStyle();
	
	public  abstract void ISetFormCopyPaste( int mode );
	public  abstract void ISetFrameGroup( int mode );
	public  abstract void IParagraphAlign( int mode );
	public  abstract int IGetTextWrapType();
	public  abstract void ISetTextWrapType( int mode );
	
	public  abstract void ISetMultiSelect( int mode );
	public  abstract void ISetMultiObjectAlign( int mode );
	public  abstract void ISetObjTextEdit();
	public  abstract void ISetObjDelete();
	public  abstract void ISetObjResize( int width, int height );
	
	public  abstract void IInsertShape( int type );
	public  abstract void IInsertShapeStyle( int type, int style );
	public  abstract void IInsertTextBox();
	public  abstract boolean ISetPDFBgColor( int nColor );
	/**
	 * Empty default body: on a subclass that does not override it, this call does nothing.
	 */
	public  void IScreenCaptureModeOnOff( int mode )
	{
	}
	public  abstract void IMemo( int type, String memo, int x, int y, int width, int height, int option);
	public  abstract void ISetMemoView( int mode, int x, int y );
	public  abstract int IIsShowMemoSetting();
	public  abstract void ISetModeStatus( int param );
	public  abstract void ISetObjectAttribute( int nBackColor, int nGradation, int nShadow, 
			int nFillstyleType, int nLineColor, int nLineTickness,
			int nLineStyle, int nBeginArrow, int nEndArrow, int nEdgeRound,
			boolean bApplyAllSelectedObject );
	
	
	
	public  abstract void ISetParaAttributeMask( int nHorizontal, int nVertical, int nRotation, 
												 int nTabSize, int nStepLeft, int nStepRight, 
												 int nFirstLineIndent, int nLastLineIndent,
												 int nLineSpace,
												 int nPenSize, int nPenColor,
												 int nTabPosition, int nTabAlignType, 
												 boolean attMask );
	
	public abstract void ISetScreenMode( int mode );
	
	public  abstract void IChangeDisplay( int mode );
	
	public  abstract void IClearFrameSet();
	
	public  abstract void IDeletePenDataForSlideShow();
	
	public  abstract int IIsPenDataForSlideShow();
	
	public  abstract EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int leftRectWidth, int rightRectWidth);
	
	public  abstract void ISetReplace( String str01, int type, int nRepeat, int flags, String str02, int nCount );
	
	public  abstract void IHyperlinkEditor( String url, String text);
	
	public  abstract void IBookmarkEditor( int type, String text);
	
	public  abstract void IFindWordStart( int x, int y);
	public  abstract void IFindWordNext( int pos );
	public  abstract void IFindWordNextByPos(int x, int y);
	public  abstract void IFindWordStop();
	public  abstract void ISetFindModeChange( int type );
	
	public  abstract void INoMarginView();
	
	
	public  abstract int IGetCurrentSheetIndex( );
	public  abstract String IGetCommentText( );
	public  abstract void IGetNextCommentText();
	public  abstract void IGetPrevCommentText();
	
	public  abstract void ISetSortRange( EV.RANGE sort );
	public  abstract void ICanExtendSortRange();
	public  abstract void ISheetFunction( int type );
	public  abstract int IGetSortRange( EV.RANGE range, int type );
	public  abstract void ISheetSort( int type, int col, int startRow, int endRow );
	public  abstract boolean	IIsComplexColumn( );
	
	public  abstract void IChartAxesInfo( int nDefaultFlag, char []  X_MaxMinScale, char []  Y_MaxMinScale, int []  XY_MaxMin );
	public  abstract void IChartTitleInfo( int nTitleIndex, int nPosition, boolean bVisible, boolean bFontBold);
	public  abstract void IChartFontInfo( String itemName, float fontSize );
	public  abstract void IChartDataLabelInfo( int visible, int seriesIndex, int pointIndex, int position, int numberFlag, int rateFlag);
	
	public  abstract int IGetSheetCount();
	public  abstract String[] IGetSheetNameList();
	
	/**
	 * Width and height are not used at this level. The method only resends the stored heap size,
	 * which is the default 64 or the last ISetHeapSize value, to the native side.
	 */
	public void IInitialize( int width, int height )
	{
		Native.ISetHeapSize(mHeapSize);
	}

	/**
	 * Opening has no body here, so IInitialize in this class does nothing beyond the heap size;
	 * the subclass supplies the open logic.
	 */
	public abstract void IOpen( String path, int width, int height, int zoom, int viewMode, int docType, String pwd, String tempPath );
	public abstract void IOpenEx( String path, String pwd, String tempPath );
	public abstract int ICheckLicense( String strLicenseSegment );

	public abstract void IScroll( int type, int arg1, int arg2, int width, int height );
	public abstract void IReDraw();
	public abstract void IFlick( int option, int speed );
	public abstract void ICaretMove( int direction, boolean isCtrlSelect, boolean option );
	public abstract void ISellectAll();
	public abstract void ICaretShow( int mode );
	/**
	 * Clears the listeners held by Native and resets the working Ev. Bundles already stored in
	 * InterfaceVector keep their own EV copies.
	 */
	public void IClose()
	{
		Native.SetListener(null, null, null, null, null, null, null);
		Ev.clear();
	}
	public abstract void ICancel();
	public abstract void ISetColors( int bg, int border, int gap );
	public abstract void ISetCompBackColor( int arg1, int arg2, int arg3, int arg4, long arg5, long arg6, int arg7, int arg8, int arg9 );
	public abstract void ICharInput();
	public abstract void IInputChar( int ch );
	public abstract void ISetListener( EvListener.ViewerListener dvListener, EvListener.EditorListener evListener, 
									   EvListener.WordEditorListener evWListener, EvListener.PptEditorListener evPListener, 
									   EvListener.SheetEditorListener evSListener, EvListener.PdfViewerListener evPdfListener,
									   EvListener.LicenseKeyListener licenseKeyListener);
	
	public abstract void ISetZoom( int mode, int arg1, int arg2, int arg3, int arg4 , int arg5, int arg6, int arg7, int arg8, int arg9, int arg10);
	public abstract void ICreateTable( int row, int col, int flags, int arg3 );
	public abstract void IApplyBookMark();

	public abstract void IGetSheetInfo( EV.SHEET_INFO sheetInfo, int sheetIdx );

	public abstract void ISheetFormat( int type, int startRow, int startCol, int endRow, int endCol, int intArg1, int color, int intArg2, boolean bDlgApply );
	public abstract void ISheetBorder( EV.SHEET_FORMAT_INFO formatInfo );
	public abstract void ISheetWrap( );
	public abstract void ISheetMerge( );
	public abstract void ISheetFixFrame( );
	
	public abstract void ISheetInsertChart( int chartType, EV.RANGE range, int seriesType, String chartTitle, String xTitle, String yTitle,
										    int legend, int chartStyle, boolean arg8, boolean arg9, boolean arg10, int arg11, boolean arg12 );
	
	public abstract void ISetBwpChart( int arg0,
									    int width,
									    String[] arg2,
									    String[] arg3,
									    String[] arg4,
									    int x,
									    int y,
									    int scale,
									    String chartTitle,
									    String xTitle,
									    String yTitle,
									    int legend,
									    int seriesType,
									    int xNum,
									    int yNum );
	public abstract void ICaretMark( int type, int flags );

	public abstract int IGetDocType();
	
	public abstract void ICharInsert( int ch, int option, int flags );
	public abstract void IHyperLink( int cellAddress, int row, int col );
	public abstract void ISheetFindReplace( String word, String str, int flags );
	public abstract void IChangeScreen( int type, int width, int height );
	public abstract void ISlideAddMove( int type, int slideIdx, int moveIdx );
	public abstract void ISlideNote( int type, int arg2, int arg3 );
	public abstract void ISlideNoteInput( int type, String str1, int option );
	public abstract void ISlideObjInsert( int type, int arg2, int arg3 );
	public abstract void ISlideObjStart( int type, int arg2, int arg3 );
	public abstract void ISlideObjStartEx( int type, int arg2, int arg3 );
	public abstract void INewDocument( String filePath, int docType, int page, int arg3, int arg4, int option, int arg6, String fontName, String arg8 );
	
	public abstract void ISetColumn( int colCount, int option );
	public abstract void ISetLineSpace( int value );
	public abstract void IAnnotationShow( boolean showFlic );
	public abstract void ISetTableStyleNum( int count );
	public abstract void IGetTextToSpeachString( int width );
	
	public abstract void IGetPageToBitmap( int page, int arg2, int arg3 );
	public abstract void IGetEncryptedData();
	public abstract void IChangeViewMode( int docType, int left, int right, int zoom );
	
	public abstract void IBulletNumbering( int bullet, int level, int option );
	public abstract void IIndentation( int size );
	public abstract void ISetTemplateShape( int option, int height );
	public abstract boolean IGetHyperLinkInfo_Enable();
	
	public abstract boolean IGetCurrentTableMaxRowColInfo_Editor(int[] arg1);


	public abstract void IThreadSuspend( int Suspend );
	public abstract void IBookMarkOnOff( int arg1 );
	public abstract void ISearchStart( String pattern, int arg2, int direction, int matchCase, int option );
	
	public abstract void ISaveBookMark( );
	public abstract void ISearchStop( );
	public abstract boolean IDocumentModified_Editor();

	public abstract void ISetPageMode( int arg1 );
	public abstract void ISetPageMap( int arg1, int arg2, int arg3, int arg4, int arg5, int arg6 );
	public abstract void ISlideShowPlay( int arg1 );
	
	public abstract void ISetPrintMode();
	
	public abstract void IPrint( int startPage, int endPage, int copies, String printerName );
	
	public abstract boolean IPageModified_Editor(int nPage);
	
	public abstract void IGetImgToPDF( String[] inputs,	String result );
	
	public abstract void ISetPrintEx( int arg1, int startPage, int endPage, String printerName, int pageRange, int startIndex, String widthPix, String heightPix, int arg8, int arg9, int arg10, int arg11 );
	
	public abstract int ISetResetUndoData();

	public abstract int IGetTableStyleNum( );
	public abstract int IGetShapeStyleNum( ); 
	public abstract int IIsItalicAttr( );
	public abstract EV.FONT_INFO IGetFontAttInfo_Editor();
	public abstract void ISetFontAttribute( String lfFaceName, int nHeight, int nStyle, int nWeight, int bUnderline, int bStrike, int color, int lfCharSet, boolean applyAll );
	public abstract void ISetParaAttribute( int  nHorizontal, int  nVertical, int  nRotation, int  nTabSize, int  nStepLeft, int  nStepRight, int  nFirstLineIndent, int  nLastLineIndent, int buletNumbering, int  nLineSpace );
	public abstract void ISetShapeStyle( int nIndex );
	public abstract void ISetShapeStyleNum( int count );
	public abstract void ISetShadowStyle( int nIndex );
	
	public abstract void ISetObjPos( int position );
	public abstract void ISheetEdit( int type, String str, int inputLength, int option1, int option2, int option3);
	
	public abstract EV.CARET_INFO IGetCaretInfo_Editor();
	public abstract int IsStartOfSentence_Editor();
	public abstract String IGetMarkString( );
	public abstract String IGetCaretBeforeString( int wChar );
	public abstract String IGetCaretAfterString( int wChar );
	public abstract String IGetTouchString( int posX, int posY );
	
	public abstract EV.HYPERLINK_INFO IGetHyperLinkInfo_Editor();
	public abstract String IGetBookmarkInfo_Editor( int index );
	public abstract int IGetBookmarkCount_Editor( );
	public abstract EV.BULLET_TYPE IGetBulletType_Editor();
	public abstract EV. PROPERTIES IGetProperties();
	public abstract EV.BWP_CHART IGetBwpChart();
	public abstract EV.GUI_BORDER_EVENT IGetBorderProperty();
	public abstract EV.GUI_SHEET_CHART_EVENT IGetChartInfo();
	public abstract EV.CHART_FONTDATA IGetChartFontData();
	public abstract EV.GUI_SHEET_CHART_AXESINFO_EVENT IGetChartAxesInfo();
	public abstract EV.GUI_SHEET_CHART_TITLEINFO_EVENT IGetChartTitleInfo();
	public abstract EV.GUI_SHEET_CHART_DATALABELINFO_EVENT IGetChartDataLabelInfo();
	public abstract EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor();
	public abstract EV.BWP_OP_INFO IGetBWPOpInfo_Editor();
	public abstract EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor( );
	public abstract EV.SHEET_HYPERLINK_INFO IGetSheetHyperLinkInfo( );
	public abstract EV.SHEET_CELL_INFO IGetCellInfo( );
	public abstract EV.SHEET_FORMAT_INFO IGetFormatInfo( );
	
	public abstract EV.CARET_POS IGetCaretPos( );
	public abstract EV.INVALID_DRAW_INFO IGetInvalidRect_Editor( );
	public abstract int IGetApplyCellCount( );
	public abstract int IGetColumn();
	public abstract int IGetLineSpaceUnitChange( int lineSpaceValue );
	
	public abstract void ISetPreview( int arg1, int arg2, String lpPath );
	public abstract void ISetPreviewTimerCB( );

	public abstract void ISheetPageBreak();

	public abstract void ISaveThumbnailAt( int arg0, int pageWidth, int pageHeight, int pageNum, int arg4, String tempPath, int arg6 );
	public abstract void IHyperLinkEnd( ) ;
	
	public abstract void ISlideShow( int arg0, int arg1, int arg2, int arg3, int pageNum) ;
	
	public abstract void IRemoveAllBookMark( );
	public abstract void IRemoveBookMark(String bookMarkname);

	
	public abstract void ISheetInputField( int index );
	public abstract void ISheetFocus( );
	public abstract EV.SCREEN_INFO	IGetScreenPos( );

	public abstract void IPopupOffset( int popupId, int type, int x, int y, int option );

	public abstract String IGetSeparateMarkString_Editor( );
	public abstract void ISetMarkingByPen( int wChar, int option, int start, int end);
	
	public abstract EV.BOOKMARK_LABEL IGetBookmarkLabel( int arg1);
	public abstract void ISetBookmarkLabel( EV.BOOKMARK_LABEL sKBookmarkLabel, int nSheet );
	public abstract int IGetCellType(  );
	
	
	public abstract void IGetMultiSelectPointInfo(int index, int[] data);
	
	public abstract EV.CELL_PROPERTY IGetCellProperty_Editor( );
	public abstract boolean ICanCellDelete_Editor( );
	public abstract void ICellMergeSeparate( int type, int nRow, int nCol );
	public abstract void ICellInsertDelete( int type, int option );
	public abstract void ICellEqualWidthHeight( int type );
	/**
	 * This method and the next take a caller-allocated short array along with its size as a
	 * separate argument.
	 */
	public abstract int IGetCellMarkRectInfo( short[] rects, int nArraySize );
	public abstract int IGetTextMarkRectInfo( short[] rects, int nArraySize );
	public abstract void ISetCellProperty( int nMaxRow, int nMaxCol, int nMinRow, int nMinCol, int nCellType, boolean applyAll);
	
	public abstract void IGetPageThumbnail(int pageNum, int width, int height, int zoom, String filePath);
	
	public abstract EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor();
	
	public abstract void IRotatePage( int nPage, int nRotate );
	public abstract void IMovePage( int nPage , int nDstPage);
	
	public abstract void IEditDocument( int arg1, int arg2, String arg3 );
	
	public abstract void IEditPageRedrawBitmap();

	public abstract boolean IHasDocComments();
	
	public abstract void IApplyBookClip( EV.BOOK_CLIP book_clip );	
	public abstract void IDeleteBookClip( EV.BOOK_CLIP book_clip );
	public abstract int ISetBookClip( EV.BOOK_CLIP book_clip );

	public abstract void IGetBookClipName( int arg1, EV.BOOK_CLIP book_clip );
	public abstract int IGetBookClipCount( EV.BOOK_CLIP book_clip  );

	public abstract String IGetSlideNoteString_Editor( int index );
	
	public abstract void ISetBorder( int nBackColor, int nGradation, int nShadow, int nFillstyleType, int nLineColor, int nLineTickness, int nLineStyle, int arrowFront, int arrowRear, int nType, int nFlags, boolean applyAll );
	
	public abstract long IGetEditStauts_Editor();
	
	public abstract void IRedoUndo( int redoUndoEvent);
	
	public abstract void IGetMasterSlideImage(int width, int height);
	
	public abstract void IRotateFrame( int nRotate );
	
	public abstract void ISheetInsertRows( int nRow, int nCount, int nCursor );
	public abstract void ISheetInsertColumns( int nCol, int nCount, int nCursor );
	public abstract void ISheetInsertCell( int dir, int nBrush );
	public abstract void ISheetRecalculate( );
	
	public abstract void ISheetSetRowColSize( int type, int nPos, int nValue );
	public abstract void ISheetShowHideRowCol( int type, int nPos, int nShow );
	public abstract void IGetTouchInfo( EV.TOUCH_INFO touchInfo );
	public abstract void IGetTouchInfoEX( EV.TOUCH_INFO touchInfo );
	public abstract void ISheetSetAlignment( int horzDir, int vertDir );
	public abstract void ISheetSetColor( int color );
	public abstract void ISheetClear( int type );
	
	public abstract void IExitPreview();

	public abstract boolean ISheetFilterIsRunning();

	public abstract void ISheetFilter();
	public abstract void ISheetFilterCommand(int filterType, int selGroup, String content);
	public abstract void IShowHideImage(int nKind);
	public abstract void ISheetProtection();

	public abstract void ISetProperties(EV.PROPERTIES conti_properties);
	
	public abstract void ISetLineShape( int style, int arrow, int dot, int width);
	
	public abstract void ISetPenMode( int mode );
	public abstract void ISetPenPosition( int[] xPos, int[] yPos, int count );
	public abstract void ISetPenColor( int color );
	public abstract void ISetPenSize( int size );
	public abstract void ISetPenTransparency( int arg );
	public abstract void ISetClearAllPen();
	public abstract void IGotoAnnotation( int arg1, int arg2, int arg3, int arg4, float arg5, float arg6, float arg7, float arg8 );
	public abstract void ISetImageEffect( int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, boolean arg7 );
	public abstract void ISetCroppingMode( int arg1, int arg2 );
	
	public abstract void ISetChartStyle( int nStyle);
	public abstract int  IGetSystemFontCount(  );
	public abstract int  IGetUseFontCount(  );
	public abstract int  IGetBWPCellStatusInfo(  );
	public abstract int  IGetBWPProtectStatusInfo( );
	public abstract String[] IGetSystemFontNames(  );
	public abstract String[] IGetUseFontNames(  );
	
	public abstract void ISaveDocument(String arg1);
	
	public abstract EV.SET_PARAATT_INFO IGetParaAttInfo_Editor( );
	
	/**
	 * In this class mbInit is cleared by OnFinalizeComplete, not by this method.
	 */
	public abstract void IFinalize();
	
	public abstract int IGetBWPChartStyle( );
	
	public abstract EV.HYPERLINK_INFO IGetHyperLinkInfoEx( int arg1, int arg2);
	
	public abstract void IPivotScreen( int x, int y, int scrollInfo );
	
	public abstract void ITextPlay( int arg1, int arg2, int arg3, int startPage );
	public abstract void ISetPrint( int startPage, int endPage, int copies, String printerName, int orientation );
	
	public abstract void ISelectAll(	);
	
	public abstract boolean IHasPDFAnnots(  );	
	public abstract boolean IHasPDFText(  );
	
	public abstract int IGetPDFBookmarkCount( long item );
	/**
	 * Takes the same long item as IGetPDFBookmarkCount, plus a count and a list object.
	 */
	public abstract void IGetPDFBookmarkList( long item, int count, EV.PDF_BOOKMARK_LIST_ITEM list );
	public abstract void IGotoPDFBookmark( long item );
	
	public abstract void IShapeInsertEx( int nShape, int nDrawWidth, int nDrawHeight, int nXPos, int nYPos, int argv4 );

	public abstract void IInsertString(String text, int arg1, int arg2, int arg3);
}

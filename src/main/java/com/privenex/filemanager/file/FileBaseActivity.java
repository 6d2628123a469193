/*
 * Base screen for browsing folders: it holds the current and pending folder path and depth, lists
 * local folders and files (or the storage card roots) on a worker thread, and shows them in a list
 * with an empty screen, a delayed progress indicator, a drag scroll button and an index bubble.
 * Navigation only sets the pending path and depth; updateList copies them into the current state
 * and starts a list-building thread plus a progress thread. The list thread posts updateScreen to
 * the main handler, which swaps the adapter data, restores the saved scroll position per depth and
 * clears the busy flag. Subclasses override hooks such as onUpdateState, updateTree and
 * makeWebFileList.
 */
package com.privenex.filemanager.file;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.FindByPositionEvent;
import com.privenex.common.event.FindByPositionListener;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

import java.util.ArrayList;
import java.util.HashMap;

public class FileBaseActivity extends PLActivity implements FindByPositionListener
{
	private String		tag = "FileBaseActivity";
	//
	protected String LOCAL_ROOT_PATH	= CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;
	private String WS_ROOT_PATH			= "/";
	//
	private boolean m_bShowPath = false;
	private boolean m_bShowHidden = false;

	/**
	 * Set in onDestroy; the progress thread, updateScreen and the progress start step check it so
	 * they do nothing after the screen is gone.
	 */
	private boolean m_bDestroy = false;

	/**
	 * Minimum number of list items before the custom scroll button replaces the native scroll bar;
	 * zero or less turns the button off.
	 */
	private int m_nFastScrollCount = CMModelDefine.I.MIN_FAST_SCROLL_COUNT();

	// for Progress dialog
	private int m_nUpdateColor = 0;
	/**
	 * Which step m_runUpdateProgress performs next, one of the UPDATE_PROGRESS_ values; it is
	 * written just before the runnable is posted.
	 */
	private int m_nUpdateState = 0;
	/**
	 * Static, so it is shared by every instance of this class; it keeps a second progress start
	 * from being posted while one is already showing.
	 */
	protected static boolean m_bIsUpdated = false;
	/**
	 * Steps for m_runUpdateProgress: show the indicator, darken the overlay by one step, and hide
	 * it.
	 */
	private static final int UPDATE_PROGRESS_START = 0;
	private static final int UPDATE_PROGRESS_COLOR = 1;
	private static final int UPDATE_PROGRESS_END = 2;
	/**
	 * Message codes for m_oIndexHandler: hide the index bubble, or draw it for the FileListItem
	 * passed as the message object.
	 */
	private static final int INDEX_STATE_HIDE = 0;
	private static final int INDEX_STATE_DRAW = 1;
	private ProgressDialog		m_oUpdateProgress = null;
	private Thread				m_oUpdateThread = null;
	private Thread				m_oProgressThread = null;
	// Toast
	private Toast				m_oToastMsg = null;
	private String				m_strToastMsg = null;

	//
	private boolean				m_bUpdatable = true;
	/**
	 * Last-modified time of the folder listed last; updateList compares it with the folder's
	 * current time to skip an unneeded rebuild, and setCurPath resets it to 0 to force one.
	 */
	protected long				m_nCurUpdate = 0;
	/**
	 * Key code from the last onKeyDown; onKeyUp resets it to -1 on every path.
	 */
	protected int				m_nDownKey = -1;

	// State
	protected int			    m_nStorageType = 0;
	/**
	 * Optional root that overrides the default root in getRootPath; when the current path equals
	 * it, Back is no longer used to go up a level.
	 */
	protected String			m_strRootPath;
	protected String			m_strStoragePath;
	protected String			m_strCurPath;
	protected int				m_nCurDepth;
	/**
	 * Pending path and depth: navigation writes these, and updateList commits them through
	 * setCurState before listing.
	 */
	protected String			m_strTmpPath;
	protected int				m_nTmpDepth;
	protected FileListItem		m_oSelectedItem = null;
	//
	protected SparseIntArray	m_oMapItemIdx = new SparseIntArray();
	protected SparseIntArray    m_oMapItemTop = new SparseIntArray();

	// Design Resources
	protected int				m_nTitleId;
	protected int				m_nInfoId;
	protected int				m_nButtonId;
	// Layout
	protected LinearLayout		m_layoutTitleBar;
	protected LinearLayout		m_layoutTitle;
	protected TextView			m_tvTitle;
	protected Button			m_btnTitle;
	protected LinearLayout		m_layoutInfo;
	protected TextView			m_tvInfo;
	protected LinearLayout		m_layoutEmpty;
	protected ImageView		m_ivEmptyImage;
	protected TextView		m_tvEmptyText;
	protected FrameLayout		m_layoutIndex;
	protected TextView			m_tvIndexFile;
	protected TextView			m_tvIndexFolder;
	protected ImageView		m_ivIndexIcon;
	protected TextView			m_tvIndexType;
	//
	protected int			m_nInternalMode = 0;
	protected int			m_nFilterType = 0;
	// UIConfig
	protected int				m_nLocaleCode = 0;
	protected float				m_nFontScale = 0;
	protected int				m_nOrientation =0;	
	// Views
	protected FrameLayout		m_layoutProgress;
	protected FrameLayout		m_layoutFileList;
	protected ListView			m_lvFileList = null;
	protected ListView			m_lvPathList = null;
	protected FileListFilter	m_oFolderFilter = null;
	protected FileListFilter	m_oFileFilter = null;
	protected FileListAdapter	m_oFileAdapter = null;
	protected ArrayList<FileListItem> m_oFileList = null;
	protected ArrayList<FileListItem> m_oSDCardList = null;
	protected int				m_nEmptyImageId = 0;
	protected int				m_nEmptyTextId = 0;
	//
	protected String m_strCurFile;
	private FindByPositionEvent m_oFindReceiver = null;

	protected boolean m_bIsSdcardAction = false;
	protected boolean m_bIsSDCardUnmounted = false;

	protected ImageButton	m_btnTitleMenuNewFolder;

	/**
	 * Resets to the storage root at depth 0 with no saved scroll positions, then copies that into
	 * the pending state so both agree.
	 */
	public void initState()
	{
		m_oMapItemIdx.clear();
		m_oMapItemTop.clear();
		m_nCurDepth = 0;
		m_strCurPath = m_strStoragePath;
		//
		setTmpState();
	}
	/**
	 * Commits the pending path and depth; called by updateList just before the list thread starts.
	 */
	public void setCurState()
	{
		m_nCurDepth = m_nTmpDepth;
		m_strCurPath = m_strTmpPath;
	}
	/**
	 * Copies the current path and depth into the pending state, dropping any navigation not yet
	 * committed.
	 */
	public void setTmpState()
	{
		m_nTmpDepth = m_nCurDepth;
		m_strTmpPath = m_strCurPath;
	}
	public void setEmptyScreen(int _nImageId, int _nTextId)
	{
		m_nEmptyImageId = _nImageId;
		m_nEmptyTextId = _nTextId;
	}
	/**
	 * When showing the empty screen on local storage with no storage card, the card message and
	 * image always win; otherwise the ids from setEmptyScreen are used when positive, with a
	 * default text and no image.
	 */
	public void showEmptyScreen(boolean _bShow)
	{
		if ( _bShow){
			m_ivEmptyImage.setVisibility(View.GONE);
			if ( FileUtils.isSdcard()==false && isLocalStorage()) {
				m_tvEmptyText.setText(CMR.string.fm_msg_no_sdcard);
				m_ivEmptyImage.setImageResource(CMR.drawable.img_no_sdcard);
				m_ivEmptyImage.setVisibility(View.VISIBLE);
			} else {
				if ( m_nEmptyTextId>0){
					m_tvEmptyText.setText(m_nEmptyTextId);
				} else {
					m_tvEmptyText.setText(CMR.string.fm_msg_no_items);
				}
				if ( m_nEmptyImageId>0){
					m_ivEmptyImage.setImageResource(m_nEmptyImageId);
					m_ivEmptyImage.setVisibility(View.VISIBLE);
				}
			}
			m_lvFileList.setVisibility(View.GONE);
			m_layoutEmpty.setVisibility(View.VISIBLE);
		}else{
			m_lvFileList.setVisibility(View.VISIBLE);
			m_layoutEmpty.setVisibility(View.GONE);
		}
	}
	/**
	 * Only types 0 and 1 change the storage type; any other value keeps the old type, but the path
	 * state is reset in every case.
	 */
	public void setStorageType(int _nType, String _strId, String _strAuthToken1, String _strAuthToken2,  int _nWsType)
	{
		switch (_nType){
			case 0:
				m_nStorageType = _nType;
				break;
			case 1:
				m_nStorageType = _nType;
				break;
		}
		initState();
	}
	/**
	 * Sets both the current and pending path directly, without going through updateList; an empty
	 * or null path is ignored.
	 */
	public void setCurPath(String _strPath, boolean _bConvert)
	{
		if ( _strPath == null || _strPath.length() == 0) return;
		// Calculate Depth
		int nLen = _strPath.length();
		// Depth starts as the number of '/' characters, e.g. "/a/b/c" gives 3.
		int nDepth = 0;
		for ( int i = 0; i < nLen; i++) {
			if (_strPath.charAt(i) == '/') nDepth++;
		}
		// With conversion, depth is measured from the local root instead of from "/". When the
		// root is "/", the slashes of the matching storage card path are subtracted and one is
		// added back, so the card itself is depth 1: card "/mnt/sd", path "/mnt/sd/x" gives 3 - 2
		// + 1 = 2.
		if (_bConvert) {
			if (LOCAL_ROOT_PATH.equals("/"))
			{
				if (m_oSDCardList != null)
				{
					for (int i = 0; i < m_oSDCardList.size(); i++)
					{
						String strSDCardPath = m_oSDCardList.get(i).path;
						if (_strPath.startsWith(strSDCardPath))
						{
							nLen = strSDCardPath.length();
							for ( int j = 0; j < nLen; j++) {
								if (_strPath.charAt(j) == '/') --nDepth;
							}
							nDepth++;
							break;
						}
					}
				}
			}
			else
			{
				// For any other root, the slashes in the root are subtracted: root "/a", path
				// "/a/b/c" gives 3 - 1 = 2. The path is expected to begin with the root, since its
				// first root-length characters are read.
				nLen = LOCAL_ROOT_PATH.length();
				for ( int i = 0; i < nLen; i++) {
					if (_strPath.charAt(i) == '/') --nDepth;
				}
			}
		}

		// A negative depth means the path lies above the root, so the state is left unchanged.
		if (nDepth < 0) return;
		m_nCurDepth = nDepth;
		m_strCurPath = _strPath;
		//
		m_nTmpDepth = nDepth;
		m_strTmpPath = _strPath;
		//
		m_nCurUpdate = 0;
	}
	public String getCurPath(){
		return m_strCurPath;
	}
	/**
	 * Set Current LastSelected File. Usually For Scrolling to LastSelected File
	 */
	public void setCurFile(String _strFileName){
		m_strCurFile = _strFileName;
	}
	//

	public void setRootPath(String _strPath)
	{
		m_strRootPath = _strPath;
	}
	public boolean isLocalStorage()
	{
		return m_nStorageType==1 ? true:false;
	}
	public void setFastScrollCount(int _nCount) {
		m_nFastScrollCount = _nCount;
	}
	public void setShowPath(boolean _bShow)
	{
		m_bShowPath = _bShow;
	}
	/**
	 * Type 1 maps to the local root and type 2 to "/"; other types give an empty string. A
	 * non-empty m_strRootPath always takes precedence.
	 */
	public String getRootPath(int _nStorType)
	{
		String strPath = "";
		switch ( _nStorType) {
			case 1:
				strPath = LOCAL_ROOT_PATH;
				break;
			case 2:
				strPath = WS_ROOT_PATH;
				break;
		}
		if (m_strRootPath == null || m_strRootPath.length() == 0 ) return strPath;
		return m_strRootPath;
	}
	public void setShowExt(boolean _bShow)
	{
		m_oFileAdapter.setShowExt(_bShow);
	}
	public boolean getShowExt()
	{
		return m_oFileAdapter.getShowExt();
	}
	public void clearSDCard()
	{
		m_oMapSDCardTable.clear();
	}
	/**
	 * Storage card icons keyed by folder name, filled by setSDCardConfig; makeLocalFileList marks
	 * a folder as a card only when an icon is found here.
	 */
	private HashMap<String, Bitmap> m_oMapSDCardTable = new HashMap<String, Bitmap>();
	public void addSDCardIcon(String _strName, Bitmap _oBmp)
	{
		m_oMapSDCardTable.put(_strName, _oBmp);
	}
	public Bitmap getSDCardIcon(String _strName)
	{
		return m_oMapSDCardTable.get(_strName);
	}
	/**
	 * Passing true marks a refresh in progress: the list and its frame are disabled and
	 * isUpdatable turns false, which keeps key handling, refreshes and position lookups out until
	 * updateScreen passes false.
	 */
	public void setUpdateState(boolean _bChecking)
	{
		m_nUpdateColor = 0;		
		m_bUpdatable = !_bChecking;		
		if ( m_layoutFileList != null ) m_layoutFileList.setEnabled(m_bUpdatable);
		m_lvFileList.setEnabled(m_bUpdatable);
		onUpdateState(m_bUpdatable);
	}
	public boolean isUpdatable(){
		return m_bUpdatable;
	}
	public void setButtonState(){		
	}
	/**
	 * Hides whichever progress form the model uses: the dialog, dismissed only while showing, or
	 * the overlay layout.
	 */
	protected void offProgressDlg() {

		if(CMModelDefine.B.SHOW_FILE_LIST_DIALOG()) {
			if(m_oUpdateProgress != null && m_oUpdateProgress.isShowing()) {
				try {
					m_oUpdateProgress.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			m_layoutProgress.setVisibility(View.GONE);
		}
	}
	/**
	 * Scroll position applied to list
	 */
	private void listScroll(){

		// Maps the drag coordinate of the scroll button back to a list position, the reverse of
		// moveScrollButton.
		int nScrollableSize;
		int nScrollRange;
		int nFirstItemPos;

		// The button's top margin is kept within 0 to list height minus button height.
		if ( m_nScrollCoordY > m_lvFileList.getHeight() - m_ibScrollButton.getHeight()) m_nScrollCoordY = m_lvFileList.getHeight() - m_ibScrollButton.getHeight();
		if ( m_nScrollCoordY < 0) m_nScrollCoordY = 0;
		// nFirstItemPos is the item count minus the visible count plus one, so the bottom of the
		// track reaches the last page: 100 items and 10 visible give 91, and a margin of 250 on a
		// 500-pixel track gives position 250 * 91 / 500 = 45.
		nScrollableSize = m_lvFileList.getLastVisiblePosition() - m_lvFileList.getFirstVisiblePosition() + 1;
		nFirstItemPos   = m_lvFileList.getCount() - nScrollableSize + 1;
		nScrollRange    = m_lvFileList.getHeight() - m_ibScrollButton.getHeight();

		m_nItemPosition = m_nScrollCoordY * nFirstItemPos / nScrollRange;
		if ( m_nItemPosition < 0) m_nItemPosition = 0;
		if ( m_nItemPosition > nFirstItemPos) m_nItemPosition = nFirstItemPos;
		m_lvFileList.setSelectionFromTop(m_nItemPosition, 0);
		//
		FileListItem oItem = (FileListItem) m_oFileAdapter.getItem(m_nItemPosition);
		// The index bubble is drawn through the handler with the item now at the top of the list.
		m_oIndexHandler.sendMessage(m_oIndexHandler.obtainMessage(INDEX_STATE_DRAW, oItem));

		// Scroll 버튼의 위치 조정
		m_ibScrollButton.setVisibility(View.GONE);
		// The button is hidden and shown again around the margin change so the new margin takes
		// effect.
		FrameLayout.LayoutParams oParam = (FrameLayout.LayoutParams)m_ibScrollButton.getLayoutParams();
		oParam.setMargins(0, m_nScrollCoordY, 0, 0);
		m_ibScrollButton.setVisibility(View.VISIBLE);
	}
	/**
	 * Scroll button의 타이머 동작
	 */
	private void UpdateScrollTimer()
	{
		// Restarts the one-second timer after which the scroll button is hidden; any earlier
		// pending hide is removed first, so the button stays while scrolling continues.
		Handler handler = m_oScrollHandler;
		Runnable task = m_oScrollTask;
		if(handler != null && task != null)
		{
			handler.removeCallbacks(task);
			handler.postDelayed(task, 1000);
		}
	}
	/**
	 * Scroll button 보여주기
	 *
	 * @param nFirstItemPos	Item 첫번째 위치
	 * @param nMaxItemPos
	 */
	private void showScrollButton(int nFirstItemPos, int nMaxItemPos)
	{
		// Records the first visible item so the scroll listener does not move the button again for
		// the same position.
		m_nItemPosition = nFirstItemPos;
		moveScrollButton(nMaxItemPos);
		UpdateScrollTimer();
	}
	/**
	 * Scroll button 감추기
	 */
	private void hideScrollButton()
	{
		if(m_lvFileList.isShown())
			m_ibScrollButton.setVisibility(View.GONE);
	}
	/**
	 * Scroll button 이동
	 * m_nItemPosition 기반으로 이동
	 */
	private void moveScrollButton(int nMaxPos)
	{
		// Places the button in proportion to m_nItemPosition over nMaxPos; the scroll listener
		// only calls this when total items exceed visible items, so nMaxPos is positive. Example:
		// position 45 of max 90 on a 500-pixel track gives margin 45 * 500 / 90 = 250.
		m_ibScrollButton.setVisibility(View.GONE);
		int nScrollRangeY = m_lvFileList.getHeight() - m_ibScrollButton.getHeight(); // get Scroll range
		m_nScrollCoordY = m_nItemPosition * nScrollRangeY/nMaxPos;                   // get Scroll Position
		//
		FrameLayout.LayoutParams oParam = (FrameLayout.LayoutParams)m_ibScrollButton.getLayoutParams();
		oParam.setMargins(0, m_nScrollCoordY, 0, 0);
		m_ibScrollButton.setVisibility(View.VISIBLE);
	}
	//
	protected void addFileItemToAdapter(FileListItem _oItem) {
		m_oFileAdapter.addList(_oItem);
	}
	/**
	 * Initial creating routine
	 * @param icicle
	 */
	@Override
	public void onCreate(Bundle icicle) {
		// The layout must be set before any findViewById below.
		super.onCreate(icicle);
		setContentView(CMR.layout.fm_file_list);

		// Root path setup
		if(DeviceConfig.ExternalSD.useExternalSD()) {
			// With external cards, the local root becomes "/" and the card list is built, because
			// the root listing then consists of those cards.
			LOCAL_ROOT_PATH	= "/";
				makeSDCardList(false);
		}
		// A configured user root folder overrides both the default and the "/" root, and
		// makeSDCardList does nothing when it is set.
		if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath!=null){
			LOCAL_ROOT_PATH = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath;
		}
		// Init State
		m_nStorageType = 1;
		// The storage path must be known before initState, which copies it into the current path.
		m_strStoragePath = LOCAL_ROOT_PATH;
		m_strRootPath = null;

		// Layout
		m_layoutProgress = (FrameLayout) findViewById(CMR.id.file_fl_progress);
		// Brought to front so the progress overlay covers the list.
		m_layoutProgress.bringToFront();

		m_layoutFileList = (FrameLayout) findViewById(CMR.id.file_fl_filelist);
		
		m_layoutTitleBar=(LinearLayout) findViewById(CMR.id.file_ll_title);
		m_layoutTitleBar.setVisibility(View.GONE);
		m_layoutTitle = (LinearLayout) findViewById(CMR.id.cm_title_bar);
		m_tvTitle = (TextView) findViewById(CMR.id.cm_title_text);
		m_btnTitle = (Button) findViewById(CMR.id.cm_title_button);
		m_layoutInfo = (LinearLayout) findViewById(CMR.id.file_ll_info);
		m_layoutInfo.setVisibility(View.GONE);
		m_tvInfo = (TextView) findViewById(CMR.id.file_info_text);
		//
		m_layoutIndex = (FrameLayout) findViewById(CMR.id.file_fl_index);
		m_layoutIndex.setVisibility(View.GONE);
		m_tvIndexFile = (TextView) findViewById(CMR.id.file_index_file);
		m_tvIndexFolder = (TextView) findViewById(CMR.id.file_index_folder);
		m_ivIndexIcon = (ImageView) findViewById(CMR.id.file_index_icon);
		m_tvIndexType = (TextView) findViewById(CMR.id.file_index_type);
		// Scroll Button
		m_ibScrollButton = (ImageButton)findViewById(CMR.id.file_scroll_button);
		// The scroll button sits above the list and starts hidden; it is shown only by the scroll
		// listener.
		m_ibScrollButton.bringToFront();
		m_ibScrollButton.setOnTouchListener(m_oTouchListener);
		m_ibScrollButton.setVisibility(View.GONE);

		// Get UI Configuration
		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		m_nOrientation = getResources().getConfiguration().orientation;
		m_nFontScale = getResources().getConfiguration().fontScale;
		
		// Init State
		initState();
		// Scroll positions are cleared again here, after the UI configuration is read, so the list
		// starts at the top.
		m_oMapItemIdx.clear();
		m_oMapItemTop.clear();
		// Empty Screen
		m_layoutEmpty = (LinearLayout) findViewById(CMR.id.file_ll_empty);
		m_ivEmptyImage = (ImageView) findViewById(CMR.id.file_empty_image);
		m_tvEmptyText = (TextView) findViewById(CMR.id.file_empty_text);
		m_layoutEmpty.setVisibility(View.GONE);
		m_ivEmptyImage.setVisibility(View.GONE);
		// List View Setup
		m_lvFileList = (ListView) findViewById(CMR.id.file_list);
		m_lvFileList.setOnItemClickListener(this.m_oItemClickListener);
		m_lvFileList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		m_lvFileList.setSelector(getResources().getDrawable(CMR.drawable.cm_list_item_selector));
		// Filters
		m_oFolderFilter = new FileListFilter(this, 1);
		m_oFileFilter = new FileListFilter(this, m_nFilterType);
		// File List View Adapter
		m_oFileAdapter = new FileListAdapter(this);
		m_lvFileList.setAdapter(m_oFileAdapter);
		
		m_btnTitleMenuNewFolder = (ImageButton)findViewById(CMR.id.title_menu_new_folder);

		RuntimeConfig oConfig = RuntimeConfig.getInstance();
		// Sort field, sort direction and extension display come from stored preferences; the
		// adapter must exist first because setShowExt writes to it.
		int nField = oConfig.getIntPreference(this, 31, 1);
		boolean bValue = oConfig.isAscending(this, 31, nField);
		m_oFileAdapter.setSortField(nField);
		m_oFileAdapter.setAscending(bValue);
		setShowExt(oConfig.getBooleanPreference(this, 13, true));

		// SD card icons
		clearSDCard();
		// Icons must be loaded before the first listing so card folders can be recognised.
		setSDCardConfig();
		
		// Register FindByPositionEvent
		IntentFilter oFindFilter = getFindByPositionIntentFilter();
		// The receiver is registered only when the model supports position lookups; onDestroy
		// unregisters it under the same null check.
		if(oFindFilter != null) {
			m_oFindReceiver = new FindByPositionEvent();
			m_oFindReceiver.setFindByPositionListener(this);
			registerReceiver(m_oFindReceiver, oFindFilter);
		}
		// The list is shown until the first updateScreen decides whether it is empty.
		showEmptyScreen(false);
		m_strCurFile = null;
	}
	/**
	 * Refreshes the list when the activity resumes
	 */
	public void onResume() {
		// Clearing choices drops any highlighted row, then the list is refreshed on every resume
		// except for storage type 2.
		m_lvFileList.clearChoices();
		CMLog.d(tag, "OnResume");
		if ( this.m_nStorageType!= 2){
			onUpdateList();
		}
		super.onResume();
	}
	/**
	 * Releases the receiver and the list adapter
	 */
	@Override
	protected void onDestroy() {
		
		// Set first so worker threads and posted runnables stop touching views that are being
		// released.
		m_bDestroy = true;
		
		if(m_oFindReceiver != null) {
			unregisterReceiver(m_oFindReceiver);
		}
		
		if(m_lvFileList != null)
			m_lvFileList.setAdapter(null);
		m_oFileAdapter = null;
		Utils.unbindDrawables(findViewById(CMR.id.file_ll_root));
		super.onDestroy();
	}
	/**
	 * Called before onStop()
	 */
	@Override
	protected void onPause() {
		// Saves the first visible row's adapter position and top offset for the current depth, so
		// resuming or coming back restores the scroll.
		View oView = m_lvFileList.getChildAt(0);
		if (oView != null) {
			FileListItem oItem = (FileListItem) oView.getTag(CMR.integer.tag_file_item);
			m_oMapItemIdx.put(m_nCurDepth, m_oFileAdapter.getPosition(oItem));
			m_oMapItemTop.put(m_nCurDepth, oView.getTop());
		}
		super.onPause();
	}
	/**
	 * Called before onKeyUp()
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only records the key; the action happens on key up.
		m_nDownKey = keyCode;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Key Event Handler
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// While a refresh runs, every key is consumed so navigation cannot start another list
		// change.
		if (isUpdatable() == false) {
			m_nDownKey = -1;
			return true;
		}
		switch (keyCode){
		case KeyEvent.KEYCODE_SEARCH:
				m_nDownKey = -1;
				return true;
		case KeyEvent.KEYCODE_BACK:
			// At the configured root, Back goes to the default handling instead of climbing above
			// that root.
			if ( m_strRootPath != null && m_strRootPath.length() != 0
					&& m_strCurPath.compareTo(m_strRootPath) == 0) {
				m_nDownKey = -1;
				return super.onKeyUp(keyCode, event);
			}
			// Below depth 0, Back goes up one folder; at depth 0 it falls through to the default
			// handling.
			if ( m_nCurDepth > 0){
				moveFolder("..");
				m_nDownKey = -1;
				return true;
			}
			break;
		}
		m_nDownKey = -1;
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Applies orientation, locale and font scale changes
	 */
	@Override
	public void onConfigurationChanged(Configuration _newConfig) {
		// Each change is handled only when the stored value differs; a font scale change redraws
		// the list through onPostUpdate.
		if ( m_nOrientation!=_newConfig.orientation)
			onOrientationChanged();
		int nLocale = Utils.getLocaleType(_newConfig.locale);
		if ( m_nLocaleCode!=nLocale)
			onLocaleChanged(nLocale);
		if ( m_nFontScale!= _newConfig.fontScale)
			onPostUpdate();
		super.onConfigurationChanged(_newConfig);
	}
	/**
	 * Call back function after finished an activity
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 257 with a successful result triggers a refresh; all other results are
		// ignored.
		switch (requestCode) {
		case 257:
			switch (resultCode) {
			case RESULT_OK:
				onUpdateList();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Opens the clicked folder
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The row's position and top are saved for the current depth before moving, so returning
		// to this folder restores the scroll.
		FileListItem oSelItem = getFileItem(position);
		if ( oSelItem != null) {
			m_oMapItemIdx.put(m_nCurDepth, position);
			m_oMapItemTop.put(m_nCurDepth, v.getTop());
			if ( oSelItem.isFolder) {
				String strPath = oSelItem.name;
				// A card item inside the primary external storage folder is entered by name; the
				// folder itself or a card outside it is entered by full path, which moveFolder
				// then uses as is. Example: with storage "/s", item "/s/card" moves by name, item
				// "/x/card" by full path.
				if ( oSelItem.isSDCard) {
					String strStorage = Environment.getExternalStorageDirectory().toString();
					if (oSelItem.path.equals(strStorage) || !oSelItem.path.startsWith(strStorage+"/")){
						strPath = oSelItem.path;
					}
				}
				moveFolder(strPath);
			}
		}
	}
	/**
	 * Layout orientation event handler
	 */
	public void onOrientationChanged() {
		m_nOrientation = getResources().getConfiguration().orientation;
	}
	/**
	 * Language changing event handler
	 * @param locale
	 */
	public void onLocaleChanged(int locale) {
		// Card names come from resources, so the card list is rebuilt under the new locale before
		// the texts are set again.
		m_nLocaleCode = locale;		
		if (DeviceConfig.ExternalSD.useExternalSD()){
			makeSDCardList(false);
		}
		if ( FileUtils.isSdcard()==false && isLocalStorage()) {
			m_tvEmptyText.setText(CMR.string.fm_msg_no_sdcard);
		}else{
			if ( m_nEmptyTextId>0){
				m_tvEmptyText.setText(m_nEmptyTextId);
			} else {
				m_tvEmptyText.setText(CMR.string.fm_msg_no_items);
			}
		}
		if(m_nTitleId != 0) m_tvTitle.setText(m_nTitleId);
		m_tvIndexFolder.setText(CMR.string.fm_property_type_folder);
		
		MyApplication.getIsPad();
	}
	/* Command Handler */
	public void onButtonClick(View _view){
	}
	//////////////////////////////////////////////////////////////////////////////////
	// Public Interface
	//////////////////////////////////////////////////////////////////////////////////

	public void onUpdateState(boolean _bOpen){
	}
	/**
	 * Posted to the main handler because the progress thread calls this and only the main thread
	 * may touch views.
	 */
	public void onUpdateProgress(int _nStep) {
		m_nUpdateState = _nStep;
		m_oHandler.post(m_runUpdateProgress);
	}
	/**
	 * Posts instead of calling directly, so the refresh runs on the main thread even when called
	 * from a worker thread.
	 */
	public void onUpdateList() {
		m_oHandler.post(m_runUpdateList);

	}
	public void onUpdateTree() {
		m_oHandler.post(m_runUpdateTree);

	}
	public void onUpdateMedia() {
		m_oHandler.post(m_runUpdateMedia);

	}
	public void onPostScan() {
		m_oHandler.post(m_runPostScan);
	}
	public void onPostUpdate() {
		m_oHandler.post(m_runPostUpdate);
	}
	public void onPostSelect() {
		m_oHandler.post(m_runPostSelect);
	}
	/**
	 * Broadcasts a media mounted intent for the whole external storage folder, asking the media
	 * index to rescan it.
	 */
	public void onMediaDBBroadCast()
	{
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"	+ Environment.getExternalStorageDirectory())));
	}
	/**
	 * Broadcasts a scan request for a single file path.
	 */
	public void onMediaDBBroadCast(String _strFile)
	{
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + _strFile)));
	}
	/**
	 * Opens the sync database, records one folder change and releases it; operations 1 and 2
	 * record a created or deleted folder, and other values only open and release the database.
	 */
	public void onMediaDBUpdate(String _strSrcFile, String _strDesFile, int _nOperation)
	{
		Context oContext = this;
		MTPSyncManager.createDataBaseInstance(oContext);
		//
		switch (_nOperation) {
		case 1:
			MTPSyncManager.updateFolderCreated(_strDesFile);
			break;
			
		case 2:
			MTPSyncManager.updateItemDeleted(_strDesFile);
			break;
			
		// If the source still exists, only the destination folder is recorded as created;
		// otherwise the source is recorded as deleted as well.
		case 3:
			PLFile file = new PLFile(_strSrcFile);
			if(file != null && file.exists())
			{
				MTPSyncManager.updateFolderCreated(_strDesFile);
			}
			else
			{
				MTPSyncManager.updateItemDeleted(_strSrcFile);
				MTPSyncManager.updateFolderCreated(_strDesFile);
			}
			break;
			
		default:
			break;
		}
		MTPSyncManager.releaseDataBaseInstance();
	}
	
	/**
	 * Records one file change in the sync database: 1 records a copy when the source still exists,
	 * otherwise a new file; 2 a deletion; 3 a rename.
	 */
	public void onMediaDBUpdateFile(String _strSrcFile, String _strDesFile, int _nOperation)
	{
		Context oContext = this;
		MTPSyncManager.createDataBaseInstance(oContext);
		//
		switch (_nOperation) {
		case 1:
			PLFile file = new PLFile(_strSrcFile);
			if(file != null && file.exists())
			{
				MTPSyncManager.updateItemCopied(_strSrcFile, _strDesFile);
			}
			else
			{
				MTPSyncManager.updateFileCreated(_strDesFile);
			}
			break;
		case 2:
			// With no destination given, the source path is the one recorded as deleted.
			if(_strDesFile == null || _strDesFile.length() == 0) _strDesFile = _strSrcFile;
			MTPSyncManager.updateItemDeleted(_strDesFile);
			break;
		case 3:
			MTPSyncManager.updateItemRenamed(_strSrcFile, _strDesFile);
			break;
		}
		MTPSyncManager.releaseDataBaseInstance();
	}
	/** 초기화 */
	public void onInitState(){
		m_oHandler.post(m_runInitState);
	}
	/* Handler */
	protected Handler m_oHandler = new Handler();
	/**
	 * Runs on the main thread with the step set by onUpdateProgress; the start step either builds
	 * a dialog that swallows non-system keys or shows the overlay.
	 */
	protected Runnable m_runUpdateProgress = new Runnable() {
		
		@Override
		public void run() {
			switch (m_nUpdateState){
				case UPDATE_PROGRESS_START:
					m_nUpdateColor = 0;
					CMLog.d(tag, "Show Update progress - WEBProgress ( StorageType [ "+ m_nStorageType + " ] InteralMode [ " + m_nInternalMode + " ] ");

					if (CMModelDefine.B.SHOW_FILE_LIST_DIALOG()) {
						m_oUpdateProgress = new ProgressDialog(FileBaseActivity.this);
						m_oUpdateProgress.setCanceledOnTouchOutside(false);
						m_oUpdateProgress.setMessage(getString(CMR.string.fm_msg_progress_progress));
						m_oUpdateProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
							
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if (Utils.isSystemKey(keyCode) == false)
									return true;
								return false;
							}
						});
						if(m_bDestroy == false) {
							try{
								m_oUpdateProgress.show();
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						m_layoutProgress.setVisibility(View.VISIBLE);
					}
					break;
				case UPDATE_PROGRESS_COLOR:
					// Only the overlay darkens: the counter is placed in the alpha byte with black
					// colour, so 100 steps give 0x64000000 and the cap of 160 gives 0xA0000000.
					if ( CMModelDefine.B.SHOW_FILE_LIST_DIALOG() == false)	
						m_layoutProgress.setBackgroundColor((m_nUpdateColor)*0x01000000);
					break;		
				case UPDATE_PROGRESS_END:
					offProgressDlg();
					break;
			}
		}
	};
	protected Runnable m_runUpdateList = new Runnable() {
		
		@Override
		public void run() {
			updateList();
		}
	};
	protected Runnable m_runUpdateTree = new Runnable() {
		
		@Override
		public void run() {
			updateTree();
		}
	};
	protected Runnable m_runUpdateMedia = new Runnable() {
		@Override
		public void run() {
			onUpdateList();
		}
	};
	protected Runnable m_runPostScan = new Runnable() {
		
		@Override
		public void run() {
			onUpdateList();
		}
	};
	/**
	 * Final step of a refresh: hides the progress and shows the rebuilt list, which also clears
	 * the busy state.
	 */
	protected Runnable m_runPostUpdate = new Runnable() {
		@Override
		public void run() {
			m_nUpdateColor = 0;
			offProgressDlg();
			CMLog.d(tag, "Call updateScreen!");
			updateScreen();
		}
	};
	protected Runnable m_runPostSelect = new Runnable() {
		
		@Override
		public void run() {
			CMLog.d(tag, "runPostSelect");			
			// Only the adapter currently attached to the list is notified, so nothing happens
			// after onDestroy has cleared it.
			if(m_oFileAdapter != null && m_oFileAdapter == m_lvFileList.getAdapter()) {
				CMLog.d("FileBaseActivity", "runPostSelect notify dataset changed!!");
				m_oFileAdapter.notifyDataSetChanged();
			}
			setUpdateState(false);
		}
	};
	protected Runnable m_runInitState = new Runnable() {
		@Override
		public void run() {
			initState();
		}
	};
	/**
	 * One toast object is reused, so a new message replaces the text of the one already showing
	 * instead of queueing another.
	 */
	protected Runnable m_runToastMsg = new Runnable() {
		@Override
		public void run() {
			if ( m_oToastMsg == null)
				m_oToastMsg = Toast.makeText(getApplicationContext(), m_strToastMsg, Toast.LENGTH_SHORT);
			else m_oToastMsg.setText(m_strToastMsg);
			m_oToastMsg.show();
		}
	};
    /**
     * An interface definition for a callback to be invoked when an item in this view has been clicked.
     */
    protected AdapterView.OnItemClickListener m_oItemClickListener = new AdapterView.OnItemClickListener() {
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		// The scroll button is hidden before the click is handled, since the click may open
    		// another folder.
    		if ((ListView) parent == m_lvFileList) {
    			m_ibScrollButton.setVisibility(View.GONE);
				onListItemClick((ListView) parent, view, position, id);
				return;
    		}
    	}
    };

    /**
     * Callback method to be invoked when the list or grid has been scrolled.
     */
    protected AbsListView.OnScrollListener m_oScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView _view, int _nFirstVisibleItem, int _nVisibleItemCount, int _nTotalItemCount) {
			// The custom scroll button is used only when items are visible, the threshold is
			// positive and reached, and not all items fit; the native scroll bar is then turned
			// off, and the button moves only when the first visible item changes.
			if(_nVisibleItemCount > 0 && m_nFastScrollCount > 0 && _nTotalItemCount >= m_nFastScrollCount && _nTotalItemCount > _nVisibleItemCount)
			{
				_view.setVerticalScrollBarEnabled(false);
				if(m_nItemPosition != _nFirstVisibleItem)
					showScrollButton(_nFirstVisibleItem, _nTotalItemCount - _nVisibleItemCount);
			}
			else
			{
				_view.setVerticalScrollBarEnabled(true);
			}
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Scroll state changes do not pass counts, so they are read from the view and the same
			// rules as in onScroll are applied.
			if(scrollState != SCROLL_STATE_IDLE)
			{
				int nFirstVisibleItem = view.getFirstVisiblePosition();
				int nVisibleItemCount = view.getLastVisiblePosition() - view.getFirstVisiblePosition() + 1;
				int nTotalItemCount = view.getCount();
				if(nVisibleItemCount > 0 && m_nFastScrollCount > 0 && nTotalItemCount >= m_nFastScrollCount && nTotalItemCount > nVisibleItemCount)
				{
					view.setVerticalScrollBarEnabled(false);
					showScrollButton(nFirstVisibleItem, nTotalItemCount - nVisibleItemCount);
				}
				else
				{
					view.setVerticalScrollBarEnabled(true);
				}
			}
		}
	};
	//~ FastScroll for File Item List
	private int m_nScrollCoordY;
    /**
     * Current top margin of the scroll button, the list position it stands for, and the touch
     * point in button coordinates at the start of a drag.
     */
    private int m_nItemPosition;
    private int m_nTouchCoordY;

    protected ImageButton       m_ibScrollButton;

	/**
	 * Draws or hides the index bubble shown while dragging the scroll button, on the main thread.
	 */
	private Handler m_oIndexHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if ( msg != null) switch (msg.what)
			{
				case INDEX_STATE_HIDE:
					m_layoutIndex.setVisibility(View.GONE);
					break;
				case INDEX_STATE_DRAW:
					if ( msg.obj != null) {
						int nSortInfo = m_oFileAdapter.getSortField();
						// The bubble is shown only for sort fields 1 and 5: field 1 shows the
						// first character of the name, field 5 shows the folder label or the file
						// icon with its extension. The background tells folders from files.
						if ( nSortInfo == 1 || nSortInfo == 5) {
							m_tvIndexFile.setVisibility(View.GONE);
							m_tvIndexFolder.setVisibility(View.GONE);
							m_ivIndexIcon.setVisibility(View.GONE);
							m_tvIndexType.setVisibility(View.GONE);

							FileListItem oFileItem = (FileListItem)msg.obj;
							if(oFileItem.isFolder) {
								m_layoutIndex.setBackgroundResource(CMR.drawable.ico_index_folder);
								if(nSortInfo == 1) {
									// substring(0,1) needs a name of at least one character.
									m_tvIndexFile.setText(oFileItem.name.substring(0,1));
									m_tvIndexFile.setVisibility(View.VISIBLE);
								} else {
									m_tvIndexFolder.setVisibility(View.VISIBLE);
								}
							} else {
								m_layoutIndex.setBackgroundResource(CMR.drawable.ico_index_file);
								if(nSortInfo == 1) {
									m_tvIndexFile.setText(oFileItem.name.substring(0,1));
									m_tvIndexFile.setVisibility(View.VISIBLE);
								} else {
									m_ivIndexIcon.setImageBitmap(  m_oFileAdapter.getIcon(oFileItem ) );
									m_ivIndexIcon.setVisibility(View.VISIBLE);
									m_tvIndexType.setText(oFileItem.ext);
									m_tvIndexType.setVisibility(View.VISIBLE);
								}
							}
							m_layoutIndex.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Drags the scroll button; events are not consumed (false is returned), so the button's own
	 * handling still runs.
	 */
	private View.OnTouchListener m_oTouchListener = new View.OnTouchListener(){

		public boolean onTouch(View v, MotionEvent event) {

			// Touch Y is relative to the button, which moves with the finger, so subtracting the
			// press position gives how far the finger has moved from its grab point since the last
			// layout.
			int nCurTouchY = (int)event.getY();
			switch(event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				v.setSelected(true); // To change Scroll icon, You can use setImageBitmap() method.
				m_nTouchCoordY = nCurTouchY;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release or cancel, the bubble is hidden and the one-second hide timer starts.
				m_oIndexHandler.sendEmptyMessage(INDEX_STATE_HIDE);
				UpdateScrollTimer();
				v.setSelected(false);
				break;
			case MotionEvent.ACTION_MOVE:
				m_nScrollCoordY += (nCurTouchY - m_nTouchCoordY);
				listScroll();
				break;
			}

			return false;
		}
	};

    /**
     * Handler and task used by UpdateScrollTimer to hide the button after a second without
     * scrolling.
     */
    private Handler m_oScrollHandler = new Handler();
    private Runnable m_oScrollTask = new Runnable()
    {
        public void run()
        {
        	hideScrollButton();
        }
    };

	///////////////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////////////
	// Private Interface
	/** 공통 트리 업데이트 */
	protected void makeRootList() {
		// Storage type 0 only clears saved positions, so m_oFileList stays empty and the empty
		// screen is shown.
		m_oMapItemIdx.clear();
		m_oMapItemTop.clear();
	}

	/**
	 * Rebuilds the list of storage roots shown at "/" from the primary external storage folder
	 * and, unless an unmount is being handled, from each configured external card folder that can
	 * be listed. Nothing changes when a user root folder is configured.
	 */
	protected void makeSDCardList(boolean bisUnMount) {
		if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath==null) {
			if(m_oSDCardList != null){
				m_oSDCardList = null;
			}
			m_oSDCardList = new ArrayList<FileListItem>();
			PLFile oInternalSDCard = new PLFile(Environment.getExternalStorageDirectory().toString());
			// The primary folder is added when it exists with a non-zero length, or when it can be
			// listed.
			if(oInternalSDCard.exists() && oInternalSDCard.length() != 0 || oInternalSDCard.listFiles() != null) {
				FileListItem oItem = new FileListItem();
				Bitmap oBitmap = null;
				
				oBitmap = BitmapFactory.decodeResource(getResources(), CMR.drawable.ico_file_sdcard);
				
				
				oItem.name = oInternalSDCard.getName();
				oItem.isFolder = true;
				oItem.isSDCard = true;
				oItem.type = 1;
				oItem.path = oInternalSDCard.getAbsolutePath();
				oItem.size = 0;
				oItem.updateTime = oInternalSDCard.lastModified();
				oItem.icon = oBitmap;
				m_oSDCardList.add(oItem);
			}
			// During an unmount, external cards are left out because their folders may still exist
			// but should not be listed.
			if(bisUnMount == false) {
				for(int i = 0; i < DeviceConfig.ExternalSD.getCount(); i++) {
					PLFile oExternalSDCard = new PLFile(DeviceConfig.ExternalSD.getFolderPath(i));
					if(oExternalSDCard.exists()) {
						PLFile[] aoList = oExternalSDCard.listFiles();
						if(aoList != null) {
							String strSDCardName = DeviceConfig.ExternalSD.getFolderName(getResources(), i);
							Bitmap oBitmap = DeviceConfig.ExternalSD.getFolderIcon(getResources(), i);
							FileListItem oItem = new FileListItem();

							// When no name is configured for a card, its folder name is used.
							if(strSDCardName == null)
								strSDCardName = oExternalSDCard.getName();
							oItem.name = strSDCardName;
							oItem.isFolder = true;
							oItem.isSDCard = true;
							oItem.type = 1;
							oItem.path = oExternalSDCard.getAbsolutePath();
							oItem.size = 0;
							oItem.updateTime = oExternalSDCard.lastModified();
							oItem.icon = oBitmap;
							m_oSDCardList.add(oItem);
						}
					}
				}
			}
		}
	}

	/**
	 * Fills m_oFileList for a local path: a ".." entry unless at the root, then either the card
	 * roots or the folder's subfolders followed by its files. Each item stores the folder being
	 * listed as its path, not its own full path. Without a storage card nothing is added.
	 */
	protected void makeLocalFileList(String _strPath) {

		if(!FileUtils.isSdcard() )
			return;

		// Root tests ignore case, so "/SDCARD" and "/sdcard" count as the same root.
		if ( _strPath.compareToIgnoreCase(getRootPath(1)) != 0) {
			FileListItem oItem = new FileListItem();
			oItem.isFolder = true;
			oItem.type = 1;
			oItem.path = m_strCurPath;
			oItem.name = "..";
			m_oFileList.add(oItem);
		}
		// At the root with a card list, copies of the card entries are listed, and m_nCurUpdate is
		// not updated, so updateList never skips a root refresh.
		if ( _strPath.compareToIgnoreCase(getRootPath(1)) == 0 && m_oSDCardList != null) {
			for ( int i = 0; i < m_oSDCardList.size(); i++)
				m_oFileList.add(m_oSDCardList.get(i).cloneItem());
		} else {
			PLFile oFile = new PLFile(_strPath);
			// Stored so updateList can skip the next rebuild if this folder has not changed.
			m_nCurUpdate = oFile.lastModified();
			if ( oFile != null) {
				if ( m_oFolderFilter != null) {
					m_oFolderFilter.setPath(_strPath);
					PLFile[] aoFiles= oFile.listFiles(m_oFolderFilter);
					// If the folder cannot be listed, the file pass is skipped too and only the
					// ".." entry (if any) remains.
					if(aoFiles == null) return;
					for ( int i = 0, nLen = aoFiles.length; i < nLen; i++) {
						PLFile oSubFile = aoFiles[i];
						// Hidden Option Check
						if ( m_bShowHidden == true || oSubFile.isHidden() == false) {
							// Hidden entries are included only when m_bShowHidden is set.
							FileListItem oItem = new FileListItem();
							oItem.isFolder = true;
							oItem.type = 1;
							oItem.path = m_strCurPath;
							oItem.name = oSubFile.getName();
							oItem.size = 0;
							oItem.updateTime = oSubFile.lastModified();
							// SD Card Check
							if ( DeviceConfig.SdDetectHelper.isSdCardDirectory(oSubFile, _strPath)) {
								// A folder counts as a card only when an icon is registered under
								// its name.
								oItem.icon = getSDCardIcon(oItem.name);
								if(oItem.icon != null)
									oItem.isSDCard = true;
							}
							m_oFileList.add(oItem);
						}
					}
				}
				if ( m_oFileFilter != null) {
					m_oFileFilter.setPath(_strPath);
					PLFile[] aoFiles= oFile.listFiles(m_oFileFilter);
					if ( aoFiles != null) {
						for ( int i = 0, nLen = aoFiles.length; i < nLen; i++) {
							PLFile oSubFile = aoFiles[i];
							// Hidden Option Check
							if ( m_bShowHidden == true || oSubFile.isHidden() == false) {
								FileListItem oItem = new FileListItem();
								oItem.isFolder = false;
								oItem.type = 1;
								oItem.path = m_strCurPath;
								oItem.setName(oSubFile.getName());
								oItem.size = oSubFile.length();
								oItem.updateTime = oSubFile.lastModified();
								m_oFileList.add(oItem);
							}
						}
					}
				}
			}
		}
	}

	/** WebStorage 트리 업데이트 */
	protected void makeWebFileList(String _strPath) {
	}
	/**
	 * RunTime시 호출되는 함수
	 */
	private void setCurrentPosition() {
		// Restores the saved scroll for the current depth, clamping the index to the last item; a
		// saved index of 0 leaves the list where updateScreen put it.
		Integer nIdx = m_oMapItemIdx.get(m_nCurDepth);
		Integer nTop = m_oMapItemTop.get(m_nCurDepth);
		if ( nIdx == null) {
			m_lvFileList.setSelectionFromTop(0, 0);
		}
		else {
			if ( nIdx >= m_oFileAdapter.getCount()) {
				nIdx = m_oFileAdapter.getCount() - 1;
			}
			if (nTop == null) {
				nTop = 0;
			}
			if (nIdx > 0) {
				m_lvFileList.setSelectionFromTop(nIdx, nTop);
			}
		}
	}
	/**
	 * Thread를 이용한 list 구성
	 */
	protected void updateList() {
		// While another refresh runs, a new one is dropped and only the progress is hidden.
		if ( isUpdatable() == false) {
			CMLog.d(tag, "updatelist ---- is not updatable return ");
			offProgressDlg();
			return;
		}
		// On local storage with no pending navigation, an unchanged non-zero folder time means the
		// rows only need redrawing, except at the root, whose listing does not record a time.
		if ( m_nStorageType == 1 && m_strCurPath.compareTo(m_strTmpPath) == 0) {
			PLFile oFile = new PLFile(m_strCurPath);
			long nUpdate = oFile.lastModified();
			if ( nUpdate != 0 && nUpdate==m_nCurUpdate && m_strCurPath.compareTo(getRootPath(1)) != 0 ) {
				if(m_oFileAdapter != null && m_oFileAdapter == m_lvFileList.getAdapter()) {
					m_oFileAdapter.notifyDataSetChanged();
				}
				return;
			}
		}

		// Builds the new item list off the main thread and then posts onPostUpdate, which shows
		// it; the scroll listener is removed until updateScreen adds it back.
		m_oUpdateThread = new Thread(new Runnable() {

			@Override
			public void run() {
				CMLog.d(tag, "updatelist - updateThread - start - storageType : " + m_nStorageType);				
				m_lvFileList.setOnScrollListener(null);
				// A fresh list is created each time, so the adapter's current list is not changed
				// while it is shown.
				m_oFileList = new ArrayList<FileListItem>();
				switch (m_nStorageType) {
				case 0:
					makeRootList();
					break;
				case 1:
					makeLocalFileList(m_strCurPath);
					break;
				case 2:
					makeWebFileList(m_strCurPath);
					break;
				}
				onPostUpdate();
				
				return;
			}
		});

		// Shows progress only if the refresh takes longer than one second, then darkens the
		// overlay one step every 10 ms up to 160 steps, then polls each second until the refresh
		// ends or the screen is destroyed.
		m_oProgressThread = new Thread(new Runnable() {

			@Override
			public void run() {
				int nSleepTime;
				// 1 seconds (1000)
				CMLog.d(tag, "updatelist - progress thread run");
				nSleepTime = 1000;
				try {
					CMLog.d(tag, "updatelist - progress thread sleep");
					Thread.sleep(nSleepTime);
				}
				catch (InterruptedException e) {
					CMLog.d(tag, "updatelist - Interrupted Exception");	
				}
				if(m_bDestroy) {
					CMLog.d(tag, "updatelist - activity destroy!, progress thread end");
					return;
				}
				// m_bIsUpdated keeps a second start step from being posted while a progress
				// indicator is already showing.
				if ( isUpdatable() == false && m_bIsUpdated == false) {
					m_bIsUpdated = true;
					CMLog.d(tag, "updatelist - progress start");	
					onUpdateProgress(UPDATE_PROGRESS_START);
				}
				// wait until refresh ending
				nSleepTime = 10;
				m_nUpdateColor = 0;
				while ( isUpdatable() == false && m_bDestroy == false) {
					try	{
						Thread.sleep(nSleepTime);
					}catch (InterruptedException e){
					}
					if ( m_nUpdateColor < 160) {
						m_nUpdateColor++;
						onUpdateProgress(UPDATE_PROGRESS_COLOR);
					}
					else nSleepTime = 1000;
				}
				CMLog.d("FileBaseActivity", "updatelist - progress thread end");	
				// Posts the end step even when no start was shown; hiding an indicator that is not
				// showing has no effect.
				onUpdateProgress(UPDATE_PROGRESS_END);
				m_bIsUpdated = false;				
			}
		});
		// The order matters: the pending path is committed and the busy flag set before either
		// thread starts, so the list thread reads the new path and the progress thread sees the
		// busy state.
		setCurState();
		setUpdateState(true);
		m_oProgressThread.start();
		m_oUpdateThread.start();
		m_ibScrollButton.setVisibility(View.GONE);
	}
	/**
	 * 선택된 Item List
	 */
	protected void updateTree() {
	}
	protected void updateScreen() {
		CMLog.d(tag, "updateScreen");		
		if(m_bDestroy) return;
		// The adapter is detached while its list is replaced and sorted, then attached again.
		m_lvFileList.setAdapter(null);
		
		m_oFileAdapter.setList(m_oFileList);

		// Sorting
		if ( m_oFileAdapter.getCount() > 0 && m_nStorageType != 0) {
			// Storage type 0 keeps the order in which items were added.
			m_oFileAdapter.sortFileList();
		}
		if ( m_oFileAdapter.getCount() > 0) {
			// 이전 선택항목 표시x
			m_oFileAdapter.removeSelector();
		}
		// Scroll listener and empty screen are chosen by item count; both branches end by clearing
		// the busy state, which also ends the progress thread's wait.
		m_lvFileList.setAdapter(m_oFileAdapter);
		if ( m_oFileAdapter.getCount() > 0) {
			m_lvFileList.setOnScrollListener(m_oScrollListener);
			showEmptyScreen(false);

			m_oFileAdapter.notifyDataSetChanged();
			// With saved positions the scroll for this depth is restored, otherwise the list
			// starts at the top.
			if ( m_oMapItemIdx.size() != 0) {
				setCurrentPosition();
			} else {
				m_lvFileList.setSelectionFromTop(0, 0);
			}
			// FileName Selection
			if(m_strCurFile != null) {
				// A requested file name moves its row to the top; the loop does not stop, so with
				// duplicates the last match wins, and the request is used once and cleared.
				for ( int i = 0; i < m_oFileAdapter.getCount(); i++) {
					FileListItem odlistitem = (FileListItem) m_oFileAdapter.getItem(i);
					if ( odlistitem.getFullFileName().equals(m_strCurFile)) {
						m_lvFileList.setSelectionFromTop(i, 0);
					}
				}
				m_strCurFile = null;
			}
			setUpdateState(false);
		} else {
			if (m_oFileAdapter.getCount() <= 0) {
				showEmptyScreen(true);
			} else {
				showEmptyScreen(false);
			}
			setUpdateState(false);
		}
	}

	/**
	 * Returns the display name of the card whose root path matches exactly, only for local storage
	 * with external cards; otherwise null.
	 */
	public String getSDCardName(String _strPath)
	{
		if ( m_nStorageType == 1) {
			if(DeviceConfig.ExternalSD.useExternalSD() && m_oSDCardList != null) {
				for(int i = 0; i < m_oSDCardList.size(); i++) {
					FileListItem oItem = m_oSDCardList.get(i);
					if(_strPath.equals(oItem.path))
						return oItem.name;
				}
			}
		}
		return null;
	}

	/**
	 * True only when the path is exactly one of the card roots; paths inside a card return false.
	 */
	public boolean isSDCardPath(String _strPath)
	{
		if ( m_nStorageType == 1) {
			if(DeviceConfig.ExternalSD.useExternalSD() && m_oSDCardList != null) {
				for(int i = 0; i < m_oSDCardList.size(); i++) {
					FileListItem oItem = m_oSDCardList.get(i);
					if(_strPath.equals(oItem.path))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only sets the pending path and depth; updateList commits them. ".." removes the saved scroll
	 * for the current level and goes up, and going up from a card root always leads to "/".
	 */
	public void moveFolder(String _strFolder)
	{
		if ( _strFolder.compareTo("..") == 0) {
			m_oMapItemIdx.delete(m_nCurDepth);
			m_oMapItemTop.delete(m_nCurDepth);
			if ( m_nCurDepth > 0) {
				m_nTmpDepth = m_nCurDepth - 1;

				if( isSDCardPath(m_strCurPath) )
					m_strTmpPath = "/";
				else {
					// The parent is the path before the last '/': "/a/b" gives "/a", and "/a"
					// gives "" which becomes "/". At depth 0 nothing changes.
					int nPos = m_strCurPath.lastIndexOf('/');
					if(nPos >= 0 ){
						m_strTmpPath = m_strCurPath.substring(0,nPos);
						if ( m_strTmpPath.length()==0)
							m_strTmpPath = "/";
					}
				}
			}
		}
		else {
			// A card root path is taken as is; otherwise the name is appended, without doubling
			// the slash at "/": "/" + "a" gives "/a", "/a" + "b" gives "/a/b".
			m_nTmpDepth = m_nCurDepth + 1;
			if (isSDCardPath(_strFolder))
				m_strTmpPath = _strFolder;
			else{
				if(m_strCurPath.compareTo("/") == 0)
					m_strTmpPath = m_strCurPath + _strFolder;
				else
					m_strTmpPath = m_strCurPath + "/" + _strFolder;
			}
		}
		// The toast shows the pending path, since the refresh has only been posted.
		onUpdateList();	
		if ( m_bShowPath) onToastMessage(m_strTmpPath);
	}
	/**
	 * Returns null once onDestroy has cleared the adapter.
	 */
	protected FileListItem getFileItem(int _nPos) {
		if ( m_oFileAdapter == null) return null;
		FileListItem oItem = (FileListItem) m_oFileAdapter.getItem(_nPos);
		return oItem;
	}
	/**
	 * Empty or null messages are not shown; the toast is posted so this may be called from any
	 * thread.
	 */
	public void onToastMessage(String _strMsg){
		m_strToastMsg = _strMsg;
		if (m_strToastMsg==null || m_strToastMsg.length()==0 )
			return;
		m_oHandler.post(m_runToastMsg);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// SD Card Configurations
	private void setSDCardConfig()
	{
		String strSDCardName = null;
		Bitmap oBitmap = null;

		// Only the first entry of the card folder tables is read; an entry is registered only when
		// both its name and decoded icon are present.
		for(int i = 0; i < 1; i++)
		{
			strSDCardName = DeviceConfig.SDCardList.SDCARD_FOLDER_NAME[i];
			oBitmap = BitmapFactory.decodeResource(getResources(), DeviceConfig.SDCardList.SDCARD_FOLDER_ICON[i] );
			
			if(strSDCardName != null && oBitmap != null)
				addSDCardIcon(DeviceConfig.SDCardList.SDCARD_FOLDER_NAME[i] , oBitmap);
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// for Find By Position
	protected String getFileByPosition(int x, int y)
	{
		// Returns an empty string while a refresh runs, when the point is outside the list, or
		// when no item is found; otherwise the item's folder path, "/", and its full file name.
		if(isUpdatable() == false)
			return "";

		int listLeft = 0;
		int listTop = 0;
		int listRight;
		int listBottom;
		View v = m_lvFileList;
		View root = v.getRootView();
		
		// Adds the offsets of the list and each parent up to the root view, so x and y are
		// compared in root view coordinates.
		while(v != root)
		{
			listLeft += v.getLeft();
			listTop += v.getTop();
			v = (View)v.getParent();
		}
		listRight = listLeft + m_lvFileList.getWidth() - 1;
		listBottom = listTop + m_lvFileList.getHeight() - 1;

		if(x < listLeft || x > listRight)
			return "";
		if(y < listTop || y > listBottom)
			return "";

		// Coordinates are shifted into the list's own space before the row lookup.
		int index = m_lvFileList.pointToPosition(x - listLeft, y - listTop);

		FileListItem fileItem = (FileListItem)m_oFileAdapter.getItem(index);
		if(fileItem == null)
			return "";

		String finalFileName = fileItem.path + "/" + fileItem.getFullFileName();
		return finalFileName;
	}

	public IntentFilter getFindByPositionIntentFilter()
	{
		String findIntentAction = CMModelDefine.S.RECV_INTENT_FIND_BY_POS();
		// An action value of "0" means the model has no position lookup, so no receiver is
		// registered.
		if(findIntentAction.compareTo("0") == 0)  // not support
			return null;
		IntentFilter findFilter = new IntentFilter(findIntentAction);
		return findFilter;
	}

	@Override
	public void isFindByPositionAction(Context context, Intent intent)
	{
		// Missing extras give -1, which lies outside the list and yields an empty file name.
		final int x = intent.getIntExtra("pos_x", -1);
		final int y = intent.getIntExtra("pos_y", -1);

		// The lookup and the reply broadcast, carrying the path under "filepath", run on a
		// separate thread; any exception is swallowed and no reply is sent.
		Thread sendBackThread = new Thread(null, new Runnable() {
		    public void run() {
		        try {
		        	String fileName = getFileByPosition(x, y);
					Intent backIntent = new Intent( CMModelDefine.S.SEND_INTENT_FIND_BY_POS());
					backIntent.putExtra( "filepath", fileName );
					sendBroadcast( backIntent );
		        } catch (Exception e) {
		        }
		    }
		});
		sendBackThread.start();
	}

	protected void onUpdateListWithWait(String _strAction) {

		// An unmount action sets the unmount flag, so the card list is rebuilt without external
		// cards.
		if( _strAction.equals("android.intent.action.MEDIA_UNMOUNTED") )		
			m_bIsSDCardUnmounted = true;

		updateSDCardList(m_bIsSDCardUnmounted);
		
		// Waits, polling every 100 ms, until any refresh in progress ends or the screen is
		// destroyed, then requests a new listing.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while( isUpdatable()==false && m_bDestroy == false ) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				onUpdateList();
			}
		}).start();
	}
	
	public void updateSDCardList(boolean unmounted)
	{
		// Acts only when external cards are used and a card event was flagged in
		// m_bIsSdcardAction; both the action and the unmount flags are cleared afterwards, so one
		// event rebuilds the list once.
		if( DeviceConfig.ExternalSD.useExternalSD() && m_bIsSdcardAction ) {
			makeSDCardList(unmounted);
			m_bIsSdcardAction = false;
			if( m_bIsSDCardUnmounted ) 
				m_bIsSDCardUnmounted = false;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////	
}

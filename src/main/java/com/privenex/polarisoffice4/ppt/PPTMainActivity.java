/*
 * Runs the presentation editor screen on top of the base editor activity. It adds a slide
 * thumbnail list, which slides in as a panel in portrait and is docked at the side in landscape,
 * plus a per-slide note editor, popups to add, duplicate and delete slides, and slide show
 * launching. Thumbnails are filled one page at a time: a message on mHandler finds the first list
 * entry that lacks an image or is marked modified and asks the engine to render it, and the
 * engine's OnPptGetSlidesBitmap callback stores the bitmap and posts the next message. Drag,
 * select, undo and redo changes go to the shared SlideDragNDropAdapter first and are then sent to
 * the engine as 1-based page numbers. The adapter only exists after OnLoadComplete or a state
 * restore, and popup dismissal sets mbDismissPopup so that the next touch-down is swallowed.
 */
package com.privenex.polarisoffice4.ppt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.porting.PLProject;

public class PPTMainActivity extends EvBaseEditorActivity implements EvListener.PptEditorListener, AbsListView.OnScrollListener, E.EV_SCREENMODE_TYPE, E.EV_SLIDE_TEMPLATE_TYPE, E.EV_MOVE_TYPE
{
	private final String LOG_CAT = "PPTMainActivity";
	
	/**
	 * Action codes that arrive as nAction in OnUndoOrRedo; the nonzero ones choose how the
	 * thumbnail list changes to match an undone or redone slide edit.
	 */
	public class UnRedoActionMode
	{
		public static final int UNREDO_ACTION_NONE = 0;
		public static final int UNREDO_ACTION_ADD = 1;
		public static final int UNREDO_ACTION_DELETE = 2;
		public static final int UNREDO_ACTION_MOVE = 3;
	}
	
	/**
	 * Portrait slide panel, drawn over the document with slide animations and closed by back or by
	 * a touch outside it; its list is mPSlideList.
	 */
	private View mPSlideManage = null;
	/**
	 * Landscape slide panel, added as the first child of the left-hand layout and shown or hidden
	 * without animation.
	 */
	private View mLSlideManage = null;	
	private ListView mPSlideList = null;
	private ListView mLSlideList = null;
	/**
	 * Model shared by both slide lists; null until onCreateSlideList runs, then it holds one item
	 * per engine page, indexed from 0 while the engine counts pages from 1.
	 */
	private SlideDragNDropAdapter mSlideDragNDropAdapter = null;
	/**
	 * Slide item popup with duplicate and delete buttons; its dismiss listener nulls it, so a
	 * non-null value means a popup is open.
	 */
	private PopupWindow mPopupMenu = null;
	/**
	 * Add-slide template popup; its dismiss listener also nulls it, and onClickAdd uses null to
	 * decide whether to build a new one.
	 */
	private PopupWindow mPopupLayout = null;
	private View mSlideNote = null;
	private EditText mSlideNoteEditText = null;
	private AlertDialog mSlideShowDialog = null;
	private TextView mSlideNoteTextView = null;
	private TranslateAnimation mShowAnimation = null;
	private TranslateAnimation mHideAnimation = null;
	/**
	 * Bitmap the engine renders the slide master into, handed out only while mbMasterSlideImage is
	 * true; each new request recycles the previous one.
	 */
	private Bitmap mMasterSlideImage = null;	
	/**
	 * Note text last loaded from the engine for mPageNum; setSlideNoteString compares the editor
	 * against it so that an unchanged note is not written back.
	 */
	private String mSlideNoteString = null;
	/**
	 * Thumbnail size in pixels, passed to ISlideObjStartEx and computed from dp values in
	 * onCreate.
	 */
	private int mSlideImageWidth = 0;
	private int mSlideImageHeight = 0;
	private int mMasterSlideImageLeft = 0;
	private int mMasterSlideImageTop = 0;
	private int mMasterSlideImageWidth = 0;
	private int mMasterSlideImageHeight = 0;
	/**
	 * Last scroll state reported by either list; thumbnail rendering is put off while it is not
	 * SCROLL_STATE_IDLE.
	 */
	private int mListScrollState = 0;
	/**
	 * Page whose note is in the editor; saving writes to this page even after the engine has moved
	 * to another one.
	 */
	private int mPageNum = 0;
	/**
	 * Slide show pen settings, sent to SlideShowActivity and read back from its result; both
	 * colours start at the first marker colour resource and thickness starts at 10.
	 */
	private int mPointerColor = 0;
	private int mMarkerType = 0;
	private int mMarkerThickness = 10;
	private int mMarkerColor = 0;
	/**
	 * The shown code only compares these with zero: a nonzero value from the broadcast receiver
	 * makes slide show start go through dialog 38.
	 */
	private int mHDMIResolution = 0;
	private int mWIFIDisplayResolution = 0;	
	private boolean mbMasterSlideImage = false;
	/**
	 * Set once getInvisibleSlideImage finds no page left to draw; every change that may need new
	 * thumbnails clears it, and while it is set getVisibleSlideImage stops scheduling the delayed
	 * stage.
	 */
	private boolean mbDrawAllThumbnail = false;
	/**
	 * Records that a thumbnail arrived during a drag animation, so onEndAnimation refreshes the
	 * list after the animation rather than during it.
	 */
	private boolean mbUpdateThumbnail = false;
	private boolean mbStartAnimation = false;
	/**
	 * True means continuous scrolling (engine screen mode 0 with scrolling on); false means mode 1
	 * with scrolling off. Only onChangeScreenMode changes it, and only in portrait.
	 */
	private boolean mbContinueMode = true;
	/**
	 * Set by each popup's dismiss listener and used up by the next ACTION_DOWN in
	 * dispatchTouchEvent, which it swallows; code that calls dismiss() itself clears it straight
	 * after, so that touch is not lost.
	 */
	private boolean mbDismissPopup = false;
	private static boolean mIsEditMode = false;
	
	/**
	 * Broadcast actions handled by mBroadcastReceiver, which is registered only when the vendor
	 * check in onCreate passes.
	 */
	private static final String ACTION_WIFI_DISPLAY = "android.intent.action.WIFI_DISPLAY";
	private static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";
	// [WiFi Display]
	// setting cmd mask
	public static final int[][] ExternalDisplayResolution = {
		{ 0, 0, 0 },
		{ 1 << 0, 640, 480 },
		{ 1 << 1, 720, 480 },
		{ 1 << 2, 720, 576 },
		{ 1 << 3, 1280, 720 },
		{ 1 << 4, 1920, 1080 },
		{ 1 << 5, 800, 600 },
		{ 1 << 6, 1024, 768 },
		{ 1 << 7, 1152, 864 },
		{ 1 << 8, 1280, 768 },
		{ 1 << 9, 1280, 800 },
		{ 1 << 10, 1360, 768 },
		{ 1 << 11, 1366, 768 },
		{ 1 << 12, 1280, 1024 },
		{ 1 << 13, 1400, 1050 },
		{ 1 << 14, 1400, 900 },
		{ 1 << 15, 1600, 900 },
		{ 1 << 16, 1600, 1200 },
		{ 1 << 17, 1680, 1024 },
		{ 1 << 18, 1680, 1050 },
		{ 1 << 19, 1920, 1200 },
		{ 1 << 20, 800, 480 },
		{ 1 << 21, 854, 480 },
		{ 1 << 22, 864, 480 },
		{ 1 << 23, 640, 360 }
	};
    
	/**
	 * Builds both slide panels, the note views, the pixel sizes and the animations before calling
	 * super.onCreate; mView is used only after that call.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {        	
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(CMR.layout.po4_main);		
				
		LayoutInflater li = LayoutInflater.from(this);
		
		// The portrait panel goes into the document layout with a fixed width of 124.67dp and full
		// height.
		mPSlideManage = li.inflate(CMR.layout.slide_manage_portrait, null);
		mPSlideList = (ListView)mPSlideManage.findViewById(CMR.id.slide_manage_list);
		// Drag wiring applies only when the layout supplies a SlideDragNDropListView; any other
		// list gets no scroll listener or drag callbacks.
		if(mPSlideList instanceof SlideDragNDropListView) {
			mPSlideList.setOnScrollListener(this);
			((SlideDragNDropListView)mPSlideList).setParent(this);
			((SlideDragNDropListView)mPSlideList).setSlideDragNDropListener(mSlideDragNDropListener);
			((SlideDragNDropListView)mPSlideList).setSlideIndicatorView(mPSlideManage.findViewById(CMR.id.slide_manage_indicator));
		}
		((RelativeLayout)findViewById(CMR.id.docViewLayout)).addView(mPSlideManage);
		RelativeLayout.LayoutParams pLayoutParams = (RelativeLayout.LayoutParams)mPSlideManage.getLayoutParams();
		pLayoutParams.width = Utils.dipToPixel(this, 124.67f);
		pLayoutParams.height = RelativeLayout.LayoutParams.FILL_PARENT;
		mPSlideManage.setLayoutParams(pLayoutParams); 
		
		mLSlideManage = li.inflate(CMR.layout.slide_manage_landscape, null);
		mLSlideList = (ListView)mLSlideManage.findViewById(CMR.id.slide_manage_list);
		if(mLSlideList instanceof SlideDragNDropListView) {
			mLSlideList.setOnScrollListener(this);
			((SlideDragNDropListView)mLSlideList).setParent(this);
			((SlideDragNDropListView)mLSlideList).setSlideDragNDropListener(mSlideDragNDropListener);
			((SlideDragNDropListView)mLSlideList).setSlideIndicatorView(mLSlideManage.findViewById(CMR.id.slide_manage_indicator));
		}
		((RelativeLayout)findViewById(CMR.id.docViewLayoutLeft)).addView(mLSlideManage, 0);
		// The landscape panel gets the same fixed width and full height as the portrait one.
		RelativeLayout.LayoutParams lLayoutParams = (RelativeLayout.LayoutParams)mLSlideManage.getLayoutParams();
		lLayoutParams.width = Utils.dipToPixel(this, 124.67f);
		lLayoutParams.height = RelativeLayout.LayoutParams.FILL_PARENT;
		mLSlideManage.setLayoutParams(lLayoutParams); 
		
		// Show moves the panel in from one parent width to the left over 200 ms, and hide is the
		// reverse.
		mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		mShowAnimation.setDuration(200);
		mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		mHideAnimation.setDuration(200);
		
		mSlideNote = findViewById(CMR.id.slide_note);
		mSlideNoteEditText = (EditText)findViewById(CMR.id.slide_note_edittext);
		mSlideNoteTextView = (TextView)findViewById(CMR.id.slide_note_text);
		mSlideImageWidth = Utils.dipToPixel(this, 94.0f);
		mSlideImageHeight = Utils.dipToPixel(this, 70.67f);
		mMasterSlideImageLeft = Utils.dipToPixel(this, 3.33f);
		mMasterSlideImageTop = Utils.dipToPixel(this, 2.67f);
		mMasterSlideImageWidth = Utils.dipToPixel(this, 82.0f);
		mMasterSlideImageHeight = Utils.dipToPixel(this, 61.33f);
		mPointerColor = mMarkerColor = getResources().getColor( CMR.color.marker_color01 );
		
		
		super.onCreate(savedInstanceState);	
		
   		// A read-only user configuration hides the add-slide button.
   		if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly == true )
        {
			findViewById(CMR.id.slide_manage_add).setVisibility(View.GONE);
        }		
		mView.setOnCreateContextMenuListener(this);
		
		//Samsung specific featrue - HDMI and Samsung Link
		if (Utils.isSamsungVender(this) == true)
		{
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION_HDMI_PLUGGED);
			intentFilter.addAction(ACTION_WIFI_DISPLAY);
			this.registerReceiver(mBroadcastReceiver, intentFilter);
		}	
		
		mView.requestFocus();
		
		setNfcCallback();
    }

    @Override
    protected void onDestroy()
    {
    	//Samsung specific featrue - HDMI and Samsung Link
    	boolean bSamsung = Utils.isSamsungVender(this);
    	if (bSamsung == true)
    		this.unregisterReceiver(mBroadcastReceiver);
    	
		super.onDestroy();
    }
    
    @Override
    public void setEvListener()
    {
    	// Registers this activity in the three engine listener slots it implements;
    	// onActivityResult makes the same call again when the slide show and layout activities
    	// return.
    	mEvInterface.ISetListener(this, this, null, this, null, null, null);
    }
	/**
	 * Cancels any drag and closes both popups before rearranging the panels. nType 1 hides both
	 * lists; any other value closes the note and the portrait panel and docks the landscape list.
	 * mbDismissPopup is cleared after each dismiss so the next touch goes through.
	 */
	public void onChangeScreen(int nType)
	{
		SlideDragNDropListView slideListView = (SlideDragNDropListView)getVisibleSlideList();
		if(slideListView != null) {
			slideListView.onStopDrag();
		}
		if(mPopupMenu != null) {
			mPopupMenu.dismiss();
			mbDismissPopup = false;
		}
		if(mPopupLayout != null) {
			mPopupLayout.dismiss();
			mbDismissPopup = false;
		}
		if(nType==1) {
			onHidePSlideManage();
			onHideLSlideManage();
		} else {
			onHideSlideNote();
			onHidePSlideManage();
			onShowLSlideManage();
		}
		// When the project's second company setting matches the configured B2B company value, the
		// add button follows the base viewer's edit mode flag.
		if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT )
		{
			if( EvBaseViewerActivity.mIsEditMode == false )
			{
				findViewById(CMR.id.slide_manage_add).setVisibility(View.GONE);
			}
			else if( EvBaseViewerActivity.mIsEditMode == true )
			{
				findViewById(CMR.id.slide_manage_add).setVisibility(View.VISIBLE);
			}
		}
		
		super.onChangeScreen(nType);
	}
	
    /**
     * Reapplies the note hint and label, then gives the engine the current view size with flag 1
     * for landscape and 0 otherwise.
     */
    public void onLocaleChange(int nLocale)
    {
    	mSlideNoteEditText.setHint(CMR.string.dm_view_slide_note);
    	mSlideNoteTextView.setText(CMR.string.dm_view_slide_note);
    	int bLandScape = (mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 0; 
		mEvInterface.IChangeScreen(bLandScape, mView.getWidth(), mView.getHeight());
    	super.onLocaleChange(nLocale);
    }
    
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean	bRet = true;
		
		// The forward and backward context items pass 1 and 2 to ISetObjPos; all other items go to
		// the base class.
		if(item.getItemId() == CMR.id.forward_contextmenu) {
			mEvInterface.ISetObjPos(1);
		} else if(item.getItemId() == CMR.id.backward_contextmenu) {
			mEvInterface.ISetObjPos(2);
		} else {
			bRet = super.onContextItemSelected(item);		
		}
		
		return bRet;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = getMenuInflater();

		// The menu depends on the engine's object control type: 4 and 7 get the table menu, 5, 6
		// and 10 the image menu, 9 the line menu, and every other type the base menu.
		switch(mView.GetObjCtrlType()) {
		case 4:
		case 7: inflater.inflate(CMR.menu.table_slide_contextmenu, menu); break;
		case 5:
		case 6: inflater.inflate(CMR.menu.image_slide_contextmenu, menu); break;
		case 9: inflater.inflate(CMR.menu.line_slide_contextmenu, menu); break;
		case 10: inflater.inflate(CMR.menu.image_slide_contextmenu, menu); break;
		default: super.onCreateContextMenu(menu, v, menuInfo); break;
		}
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		// Removing dialog 38 after it is prepared makes the next showDialog(38) build it again
		// through onCreateDialog.
		if(id == 38) {
			removeDialog(id);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		return super.onCreateDialog(id, args);
	}
	
	/**
	 * Engine pages arrive 1-based and are turned into adapter positions: an ADD with nPage1 3
	 * inserts at position 2 and starts a thumbnail pass, and a MOVE moves position nPage1-1 to
	 * nPage2-1.
	 */
	public void OnUndoOrRedo(boolean bUndo, int nAction, int nPage1, int nPage2)
	{
		if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
			switch(nAction) {
			case UnRedoActionMode.UNREDO_ACTION_ADD:
				mSlideDragNDropAdapter.onInsertAtLocation(nPage1-1);
				ListView slideListView = getVisibleSlideList();
				if(slideListView != null) {
					((SlideDragNDropListView)slideListView).setSelectedItem(mSlideDragNDropAdapter.getSelectedPosition());
					mHandler.removeMessages(MSG_ADD_THUMBNAIL);
					mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
					mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
					mbDrawAllThumbnail = false;
				}
				break;
			case UnRedoActionMode.UNREDO_ACTION_DELETE:
				mSlideDragNDropAdapter.onDeleteAtLocation(nPage1-1);
				break;
			case UnRedoActionMode.UNREDO_ACTION_MOVE:
				mSlideDragNDropAdapter.onDrop(nPage1-1, nPage2-1);
				break;
			}
		}
		super.OnUndoOrRedo(bUndo, nAction, nPage1, nPage2);
	}
		
	public void OnPptSlidenoteStart() {}
	public void OnPptSlideexInsert() {}
	public void OnPptSlideMovePrev() {}
	public void OnPptSlideMoveNext() {}
	public void OnPptSlideDelete() {}

	/**
	 * Engine callback that supplies the bitmap a slide is rendered into; a zero width or height
	 * returns null. While mbMasterSlideImage is set, the bitmap becomes the master image.
	 * Otherwise the adapter item's bitmap for nPageNum is reused when its size matches, or
	 * replaced with a new RGB_565 one, and the next thumbnail pass is queued so rendering
	 * continues page by page.
	 */
	public Bitmap OnPptGetSlidesBitmap(int bBitmapImage, int nPageNum, int w, int h, String strSlideTitle)
	{
		Bitmap slideImage = null;
		if(w != 0 && h != 0) {						
			if(mbMasterSlideImage == true) {
				if(mMasterSlideImage != null) {
					mMasterSlideImage.recycle();
					mMasterSlideImage = null;
				}
				mMasterSlideImage = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
				slideImage = mMasterSlideImage;
			} else {
				if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
					CMLog.d(LOG_CAT,"OnPptGetSlidesBitmap pageNum:" + nPageNum);
					slideImage = mSlideDragNDropAdapter.getItemImage(nPageNum-1);
					if(slideImage != null) {
						// A cached bitmap of a different size is recycled, not rescaled; for
						// example, a 94x71 bitmap requested at 120x90 is freed and a new one is
						// made.
						if(slideImage.getWidth() != w || slideImage.getHeight() != h) {
							slideImage.recycle();
							slideImage = null;
						}
					}																		
					if(slideImage == null) {
						slideImage = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
					}
					// A nonzero bBitmapImage marks the item as having an image, and the
					// page-finding scans then skip it unless the engine reports the page as
					// modified.
					boolean bHaveBitmap = (bBitmapImage == 0 ? false : true);					
					mSlideDragNDropAdapter.changeListItems(nPageNum-1, bHaveBitmap, slideImage);
					// While a drag animation runs, the list refresh waits for onEndAnimation.
					if(mbStartAnimation == true) {
						mbUpdateThumbnail = true;
					} else {
						mSlideDragNDropAdapter.notifyDataSetChanged();
						CMLog.d(LOG_CAT,"notifyDataSetChanged");
					}										
					mHandler.removeMessages(MSG_ADD_THUMBNAIL);
					mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
					// While a list is scrolling, the next pass waits mAddDelay (100 ms) and uses
					// the wider search in getInvisibleSlideImage.
					if(mListScrollState == SCROLL_STATE_IDLE) {
						mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
					} else {
						mHandler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL_DELAYED, mAddDelay);
					}
				}
			}
		}																			
		return slideImage;
	}
	
	public Bitmap OnPptGetSlidenoteBitmap(int w, int h)
	{
		return null;
	}
	
	public void OnPptOnDrawSlidenote(int pageNum) {}
	public Bitmap OnPptSlideShowGetBitmap(int w, int h) { return null; }
	
	public void OnPptSlideShowDrawBitmap()
	{
	}
	
	/**
	 * Reloads the note when the note panel is open and the engine page differs from the note's
	 * page. Call ID 61 syncs the list selection; otherwise, on a pad in landscape, every draw
	 * restarts the thumbnail pass from the visible rows.
	 */
	public void OnDrawBitmap(int nCallID, int bShowAutomap)
	{
		if(mSlideNote.getVisibility() == View.VISIBLE && mPageNum != mEvInterface.IGetConfig().nCurPage) {
			mHandler.sendEmptyMessage(MSG_UPDATE_SLIDE_NOTE);
		}
		if(nCallID == 61) {
			onUpdateSlideListForMovePage();
		} else if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE &&
					MyApplication.getIsPad()) {
			mHandler.removeMessages(MSG_ADD_THUMBNAIL);
			mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
			mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
			mbDrawAllThumbnail = false;
		}

		super.OnDrawBitmap(nCallID, bShowAutomap);
	}
		
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// After a restore the adapter is rebuilt from the engine's page count, the same as on load
		// completion.
		super.onRestoreInstanceState(savedInstanceState);
		onCreateSlideList();		
	}
	
	@Override
	public void OnPageMove(int a_currentPage, int a_totalPage, int a_errorCode)
	{	
		// Keeps the docked list selection in step with the engine before the base class handles
		// the page move.
		onUpdateSlideListForMovePage();
		super.OnPageMove(a_currentPage, a_totalPage, a_errorCode);
	}
	
	@Override
	public void OnLoadComplete()
	{
		onCreateSlideList();
		super.OnLoadComplete();
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 11 is the slide show result: pen settings come back in the extras, and a missing
		// key gets the same default used in onCreate.
		if(requestCode == 11) {
			mEvInterface.ISetListener(this, this, null, this, null, null, null);
			if(data != null) {
				Bundle extras = data.getExtras(); 
				int color_value = getResources().getColor( CMR.color.marker_color01 );
				mPointerColor = extras.getInt("POINTER_COLOR", color_value);
				mMarkerType = extras.getInt("MARKER_TYPE", 0);
				mMarkerThickness = extras.getInt("MARKER_THICKNESS", 10);
				mMarkerColor = extras.getInt("MARKER_COLOR", color_value);
			}
			// Restarts the engine slide show with the view size, then reports the screen twice:
			// first with the opposite orientation flag and width and height swapped, then with the
			// real values, so the last call leaves the engine at the current layout.
			mEvInterface.ISlideShow(mView.getWidth(), mView.getHeight(), 0, 0, 0);
			int bLandScape = 0;
			int bReversedLandscape = 0;
			if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {	
				bLandScape = 1;
				bReversedLandscape = 0;
			} else {
				bLandScape = 0;
				bReversedLandscape = 1;
			}
			mEvInterface.IChangeScreen(bReversedLandscape, mView.getHeight(), mView.getWidth());
			mEvInterface.IChangeScreen(bLandScape, mView.getWidth(), mView.getHeight());
			onUpdateSlideListForMovePage();
		} else if(requestCode == 9) {
			mEvInterface.ISetListener(this, this, null, this, null, null, null);
			if(data != null) {
				Bundle extras = data.getExtras();				
				int templateType = extras.getInt("TEMPLATE_TYPE", 0);
				mEvInterface.ISlideAddMove(1, 0, templateType);
				if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
					mSlideDragNDropAdapter.onInsert();
					mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
					mbDrawAllThumbnail = false;
					ListView slideListView = getVisibleSlideList();
					if(slideListView != null) {
						slideListView.setSelection(mSlideDragNDropAdapter.getSelectedPosition());
					}
				}						
			}
		}
	}
		
	public void onSlideLayoutActivity()
	{
		Intent intent = new Intent(this, SlideLayoutActivity.class);
		startActivityForResult(intent, 9);
	}
	
	private void onSlideShowExternalDisplayActivity()
	{
	}
	
	/**
	 * Closes the dictionary panel and passes the pen settings and the open file path; the result
	 * comes back as request 11.
	 */
	private void onSlideShowActivity()
	{
		hideDictionaryPanel();
		Intent intent = new Intent(this, SlideShowActivity.class);
		intent.putExtra("POINTER_COLOR", mPointerColor);
		intent.putExtra("MARKER_TYPE", mMarkerType);
		intent.putExtra("MARKER_THICKNESS", mMarkerThickness);
		intent.putExtra("MARKER_COLOR", mMarkerColor);
		intent.putExtra("PPT_FILEPATH", mstrOpenFilePath);
		startActivityForResult(intent, 11);
	}
	
	/**
	 * Closes the action bar panels and stops document scrolling; the portrait panel opens only
	 * when neither panel is visible, after binding the adapter and queuing thumbnails.
	 */
	private void onShowPSlideManage()
	{
		if(mMainActionBar != null)
		{
			mMainActionBar.hidePanel();
			mMainActionBar.dismissInlinePopupMenu();
		}
		setScroll(false);
		if(mPSlideManage.getVisibility() == View.GONE && mLSlideManage.getVisibility() == View.GONE) {
			onUpdateSlideListForShow(mPSlideList);
			mPSlideManage.setVisibility(View.VISIBLE);
			mPSlideManage.startAnimation(mShowAnimation);
			mPSlideManage.requestFocus();
		}
	}
	
	/**
	 * Showing the docked list also starts MSG_UPDATE_SLIDE_LIST, which re-posts itself every
	 * mUpdateDelay (5 s) until a hide call removes it.
	 */
	private void onShowLSlideManage()
	{
		setScroll(false);
		if(mLSlideManage.getVisibility() == View.GONE) {
			onUpdateSlideListForShow(mLSlideList);
			mHandler.removeMessages(MSG_UPDATE_SLIDE_LIST);
			mHandler.sendEmptyMessageDelayed(MSG_UPDATE_SLIDE_LIST, mUpdateDelay);
			mLSlideManage.setVisibility(View.VISIBLE);
			mLSlideManage.getParent().requestLayout();
		}
	}

	/**
	 * Sets scrolling back to the continuous mode setting and stops all thumbnail and refresh
	 * messages even when the panel is already hidden; returns true only when it actually closed
	 * the panel, which onBackPressed relies on.
	 */
	private boolean onHidePSlideManage()
	{
		boolean bRet = false;
		setScroll(mbContinueMode);
		mHandler.removeMessages(MSG_UPDATE_SLIDE_LIST);
		mHandler.removeMessages(MSG_ADD_THUMBNAIL);
		mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
		if(mPSlideManage.getVisibility() == View.VISIBLE) {
			mPSlideManage.setVisibility(View.GONE);
			mPSlideManage.startAnimation(mHideAnimation);
			bRet = true;
		}
		return bRet;
	}
	
	private void onHideLSlideManage()
	{
		// Same message cleanup as the portrait hide, so a visible portrait panel's thumbnail pass
		// also stops here.
		setScroll(mbContinueMode);
		mHandler.removeMessages(MSG_UPDATE_SLIDE_LIST);
		mHandler.removeMessages(MSG_ADD_THUMBNAIL);
		mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
		if(mLSlideManage.getVisibility() == View.VISIBLE) {
			mLSlideManage.setVisibility(View.GONE);
			mLSlideManage.getParent().requestLayout();
		}
	}
	
	/**
	 * Builds a new adapter with one item per engine page and no image (a 12-page file gets items 0
	 * to 11), then rebinds the docked list if it is showing.
	 */
	private void onCreateSlideList()
	{
		mSlideDragNDropAdapter = new SlideDragNDropAdapter(this);
		if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
			mSlideDragNDropAdapter.initResources(CMR.layout.slide_listitem, new int[] {CMR.id.slide_listitem, CMR.id.slide_listitem_image, CMR.id.slide_listitem_pagenum});
			for(int i=0; i<mEvInterface.IGetConfig().nTotalPages; i++) {
				mSlideDragNDropAdapter.onAdd(new SlideDragNDropListItem(false, null));
			}
			if(mLSlideManage.getVisibility() == View.VISIBLE) {
				onUpdateSlideListForShow(mLSlideList);
			}
		}
	}
	
	/**
	 * Selects the engine's current page minus one, queues a new thumbnail pass from the visible
	 * rows, and binds the adapter to the given list.
	 */
	private void onUpdateSlideListForShow(ListView slideList)
	{
		if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
			mSlideDragNDropAdapter.setSelectedPosition(mEvInterface.IGetConfig().nCurPage-1, false);
			mHandler.removeMessages(MSG_ADD_THUMBNAIL);
			mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
			mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
			mbDrawAllThumbnail = false;
			if(slideList instanceof SlideDragNDropListView) {
				slideList.setAdapter(mSlideDragNDropAdapter);
				((SlideDragNDropListView)slideList).setSelectedItem(mSlideDragNDropAdapter.getSelectedPosition());
			}
		}
	}
	
	/**
	 * Acts only on the docked list. When the adapter selection plus one differs from the engine
	 * page, it moves the selection and clears the changed flag, and it queues a thumbnail only if
	 * the engine reports that page as modified. For example, selection 2 with engine page 5
	 * selects position 4.
	 */
	private void onUpdateSlideListForMovePage()
	{
		if(mLSlideManage.getVisibility() == View.VISIBLE && mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
			int nPrevPage = mSlideDragNDropAdapter.getSelectedPosition()+1;
			int nCurPage = mEvInterface.IGetConfig().nCurPage;
			if(nPrevPage != nCurPage) {
				mView.setPageInfoText();			
				mSlideDragNDropAdapter.setSelectedPosition(nCurPage-1, true);
				mSlideDragNDropAdapter.setChangedDataSet(false);
				if(mLSlideList instanceof SlideDragNDropListView) {
					((SlideDragNDropListView)mLSlideList).setSelectedItem(mSlideDragNDropAdapter.getSelectedPosition());
				}
				if(mEvInterface.IPageModified_Editor(nCurPage)) {
					mHandler.removeMessages(MSG_ADD_THUMBNAIL);
					mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
					mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
					mbDrawAllThumbnail = false;
				}
			}
		}		
	}
		
	/**
	 * Remembers which page the note belongs to, fills the editor and puts the cursor at the end.
	 */
	private void getSlideNoteString()
	{
		mPageNum = mEvInterface.IGetConfig().nCurPage;		
		mSlideNoteString = mEvInterface.IGetSlideNoteString_Editor(mPageNum);
		mSlideNoteEditText.setText(mSlideNoteString);		
		mSlideNoteEditText.setSelection(mSlideNoteEditText.length());
	}
	
	/**
	 * Writes the edited note back to mPageNum only when it differs from the loaded text; a null
	 * loaded note counts as empty, so a note left empty is not sent.
	 */
	private void setSlideNoteString()
	{
		String slideNoteString = mSlideNoteEditText.getText().toString();
		if(mSlideNoteString == null) mSlideNoteString = "";
		if(mSlideNoteString != null) {
			if(mSlideNoteString.compareTo(slideNoteString) != 0) {
				if(slideNoteString == null) {
					mEvInterface.ISlideNoteInput(mPageNum, "", 1);
				} else {
					mEvInterface.ISlideNoteInput(mPageNum, slideNoteString, slideNoteString.length());
				}
			}
		}
	}
	
	/**
	 * Puts the engine in screen mode 1 with scrolling off while the note is open, loads the
	 * current page's note and sets view action mode 9; onHideSlideNote reverses each of these.
	 */
	private void onShowSlideNote()
	{
		if(mMainActionBar != null)
		{
			mMainActionBar.hidePanel();
			mMainActionBar.dismissInlinePopupMenu();
		}
		setScroll(false);		
		mEvInterface.ISetScreenMode(1);
		mSlideNote.setVisibility(View.VISIBLE);
		getSlideNoteString();
		mSlideNoteEditText.requestFocus();		
		mView.setActionMode(9);
	}
	
	/**
	 * Works only when the note is visible: it restores the screen mode that matches
	 * mbContinueMode, saves the note, hides the keyboard and resets the action mode. Returns false
	 * if there was nothing to hide.
	 */
	private boolean onHideSlideNote()
	{
		boolean bRet = true;
		if(mSlideNote.getVisibility() == View.VISIBLE) {
			if(mbContinueMode) {
				mEvInterface.ISetScreenMode(0);
				setScroll(true);
			} else {
				mEvInterface.ISetScreenMode(1);
				setScroll(false);
			}
			mSlideNote.setVisibility(View.GONE);
			setSlideNoteString();
				ImmManager imm = new ImmManager(this);
				imm.hideForcedIme();
			mView.setActionMode(0);
		} else {
			bRet = false;
		}
		return bRet;
	}
	
	public boolean getContinuMode(){
		return mbContinueMode;
	}
		
	/**
	 * Only portrait switches between continuous mode (engine mode 0, scrolling on) and mode 1
	 * without scrolling; in landscape the request is ignored.
	 */
	private void onChangeScreenMode()
	{
		if(getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			if(mbContinueMode) {
				mEvInterface.ISetScreenMode(1);				
				mbContinueMode = false;
				setScroll(false);
			} else {
				mEvInterface.ISetScreenMode(0);
				mbContinueMode = true;
				setScroll(true);
			}
		}
	}
	
	@Override
	public int getFreeDrawOptionMargin() {
				
		// Portrait uses a 12dp margin; any other orientation uses 147.33dp.
		return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? (int)dipToPx(12.f) : (int)dipToPx(147.33f);
	}
	
	@Override
	public int ActivityMsgProc(int msg, int wParam, int lParam, int param1, int param2, Object obj)
	{
		// Messages handled here return 1 unless a case changes it; any other message takes the
		// base class result.
		int nRet = 1;

		switch(msg) {
		// Message 9 closes the note and the action bar panels, and the base class then handles it
		// too.
		case 9:
			onHideSlideNote();
			if(mMainActionBar != null)
			{
				if(mMainActionBar.hidePanel())
				{
					getScreenView().setChangekeyboradtoPanel(true);
				}
				mMainActionBar.dismissInlinePopupMenu();
			}
			super.ActivityMsgProc(msg, wParam, lParam, param1, param2, obj);
			break;
		// Message 45 returns 0 when the adapter exists and has no pending changes, and 1
		// otherwise.
		case 45:
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				if(mSlideDragNDropAdapter.isChangedDataSet() == false) {
					nRet = 0;
				}
			}
			break;
		case 49:
			// Outside landscape, message 49 moves focus off the document: to the title bar in
			// free-draw mode, otherwise to the main action bar unless find/replace is active.
			if(getOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
				if(isFreeDrawMode())
				{
					mActionTitleBar.setFocus();
					mView.requestLayout();
					mView.clearFocus();
					break;
				}
				if(isFindReplaceMode() == false && mMainActionBar != null)
				{
					mView.requestLayout();
					mView.clearFocus();
					mMainActionBar.setFocus(true);
				}
			}
			break;
		default:
			nRet = super.ActivityMsgProc(msg, wParam, lParam, param1, param2, obj);
			break;
		}
		
		return nRet;
	}
	
	@Override
	public void onBackPressed()
	{
		// Back closes, in this order, the item popup, the add popup, the portrait panel and then
		// the note; the base handling runs only when none of them was open.
		if(mPopupMenu != null) {
			mPopupMenu.dismiss();
			mbDismissPopup = false;
		} else if(mPopupLayout != null) {
			mPopupLayout.dismiss();
			mbDismissPopup = false;
		} else if(onHidePSlideManage() || onHideSlideNote()) {
			
		} else {
			super.onBackPressed();	
		}		
	}
	
	@Override
    public void onClickActionBar()
    {
		// Tapping the action bar closes the portrait panel and the note after the base handling.
		super.onClickActionBar();
    	onHidePSlideManage();
    	onHideSlideNote();
    }

	@Override
	public void OnActionBarEvent(int eEventType)
	{
		// Every action bar event first closes an open zoom popup.
		if(mMainActionBar != null && mMainActionBar.mPopupZoom.isShown()) {
			mMainActionBar.mPopupZoom.hide();
		}
		// Event 40 opens the portrait panel, 41 switches screen mode, 48 opens the note, and 39
		// starts a slide show, asking through dialog 38 first when external display use is enabled
		// and a display is known.
		switch(eEventType) {
		case 40:
			onShowPSlideManage();
			break;
		case 41:
			onChangeScreenMode();
			break;
		case 48:
			onShowSlideNote();
			break;
		case 39:
			//Samsung specific featrue - HDMI and Samsung Link
			if ((CMModelDefine.B.USE_EXTERNAL_DISPLAY( this ))&&
					(mHDMIResolution != 0 || mWIFIDisplayResolution != 0))
			{
				showDialog(38);
			}
			else
			{
				onSlideShowActivity();
			}
			break;
		default:
			super.OnActionBarEvent(eEventType);
			break;	
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean bRet = true;
		// On touch-down, a pending mbDismissPopup swallows this one touch; otherwise a touch
		// outside the open portrait panel's on-screen rectangle closes the panel and is also
		// swallowed.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			if(mbDismissPopup == true) {
				mbDismissPopup = false;
				return bRet;
			}
			if(mPSlideManage.getVisibility() == View.VISIBLE) {
				Rect rect = new Rect();
				mPSlideManage.getGlobalVisibleRect(rect);
				if(!rect.contains((int)ev.getX(), (int)ev.getY())) {
					onHidePSlideManage();
					return bRet;
				}
			}
		}
		bRet = super.dispatchTouchEvent(ev);
		return bRet;
	}

	/**
	 * Records the scroll state for both lists; when a list reaches idle, the thumbnail pass
	 * restarts at once from the visible rows.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		CMLog.d(LOG_CAT,"onScrollStateChanged scrollState:" + scrollState);
		mListScrollState = scrollState;
		if(mListScrollState == SCROLL_STATE_IDLE) {
			mHandler.removeMessages(MSG_ADD_THUMBNAIL);
			mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
			mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	/**
	 * Returns the portrait list if its panel is visible, else the docked list if it is visible,
	 * else null; callers cast the result to SlideDragNDropListView.
	 */
	private ListView getVisibleSlideList()
	{
		ListView slideList = null;
		if(mPSlideManage.getVisibility() == View.VISIBLE && mPSlideList instanceof SlideDragNDropListView) {
			slideList = mPSlideList;	
		} else if(mLSlideManage.getVisibility() == View.VISIBLE && mLSlideList instanceof SlideDragNDropListView) {
			slideList = mLSlideList;	
		}
		return slideList;
	}

	/**
	 * Returns the 1-based page number of the first list item that lacks an image or that the
	 * engine marks as modified, scanning the whole list, or 0 if there is none; for example, with
	 * items 0 and 1 drawn and item 2 lacking an image it returns 3.
	 */
	private int getHaveToDrawingPageCount()
	{
		SlideDragNDropListItem listItem = null;
		SlideDragNDropListView slideList = (SlideDragNDropListView)getVisibleSlideList();
		if(slideList != null) {
			for(int i=0; i < slideList.getCount(); i++) {
				listItem = (SlideDragNDropListItem)slideList.getItemAtPosition(i);
				if(listItem != null) {
					if(listItem.getExistImage() == false || mEvInterface.IPageModified_Editor(i+1)) {
						return i+1;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Same search limited to the visible rows, first to last inclusive, so thumbnails on screen
	 * are rendered before the others.
	 */
	private int getHaveToDrawingPageCountInViewRect()
	{
		SlideDragNDropListItem listItem = null;
		SlideDragNDropListView slideList = (SlideDragNDropListView)getVisibleSlideList();		
		if(slideList != null) {
			int nFirstVisiblePosition = slideList.getFirstVisiblePosition();
			int nLastVisiblePosition = slideList.getLastVisiblePosition();
			for(int i=nFirstVisiblePosition; i <= nLastVisiblePosition; i++) {
				listItem = (SlideDragNDropListItem)slideList.getItemAtPosition(i);
				if(listItem != null) {
					if(listItem.getExistImage() == false || mEvInterface.IPageModified_Editor(i+1)) {
						return i+1;
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * First stage of the pass. With pending changes, it asks the engine to render the first
	 * visible page that needs it at thumbnail size; if no visible page needs it and not all are
	 * drawn, it hands over to the delayed stage. With no pending changes, it checks again after
	 * mAddDelay.
	 */
	private void getVisibleSlideImage()
	{				
		int pageCount = 0;
		if(mSlideDragNDropAdapter != null) {
			if(mSlideDragNDropAdapter.isChangedDataSet()) {
				pageCount = getHaveToDrawingPageCountInViewRect();
				if(pageCount > 0) {
					mEvInterface.ISlideObjStartEx(mSlideImageWidth, mSlideImageHeight, pageCount);
				} else if(mbDrawAllThumbnail != true){										
					mHandler.removeMessages(MSG_ADD_THUMBNAIL);
					mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
					mHandler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL_DELAYED, mAddDelay);
				}
			} else {							
				mHandler.removeMessages(MSG_ADD_THUMBNAIL);
				mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
				mHandler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL, mAddDelay);
			}
		}
	}

	/**
	 * Delayed stage: searches the visible rows, then the whole list. It renders only while the
	 * list is idle, retries after 100 ms while the list scrolls, and sets mbDrawAllThumbnail when
	 * nothing is left. With no pending changes, it re-posts itself every 100 ms.
	 */
	private void getInvisibleSlideImage()
	{
		int pageCount = 0;
		if(mSlideDragNDropAdapter.isChangedDataSet()) {					
				pageCount = getHaveToDrawingPageCountInViewRect();	
				if(pageCount == 0) {					
					pageCount = getHaveToDrawingPageCount();					
				}				
				if(pageCount > 0) {
					if(mListScrollState == SCROLL_STATE_IDLE) {
						mEvInterface.ISlideObjStartEx(mSlideImageWidth, mSlideImageHeight, pageCount);
					} else {
						mHandler.removeMessages(MSG_ADD_THUMBNAIL);
						mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
						mHandler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL_DELAYED, mAddDelay);
					}
				} else {
					mbDrawAllThumbnail = true;
				}
			} else {
				mHandler.removeMessages(MSG_ADD_THUMBNAIL);
				mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
				mHandler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL_DELAYED, mAddDelay);
			}
	}

	/**
	 * Message codes for mHandler; mUpdateDelay and mAddDelay are in milliseconds.
	 */
	public final static int MSG_UPDATE_SLIDE_NOTE = 1;
	public final static int MSG_UPDATE_SLIDE_LIST = 2;
	public final static int MSG_ADD_THUMBNAIL = 3;
	public final static int MSG_ADD_THUMBNAIL_DELAYED = 4;
	public final static int mUpdateDelay = 5000;
	public final static int mAddDelay = 100;

	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{	
			// Every message is ignored once the activity is finishing.
			if(isFinishing()==false)
			{
				switch(msg.what)
				{
				// Saves the note for the old page first, then loads the note for the new one.
				case MSG_UPDATE_SLIDE_NOTE:
					setSlideNoteString();
					getSlideNoteString();
					break;
				case MSG_UPDATE_SLIDE_LIST:
					// Re-posts itself before doing its work, so the refresh repeats every 5
					// seconds until onHidePSlideManage or onHideLSlideManage removes it.
					mHandler.removeMessages(MSG_UPDATE_SLIDE_LIST);
					mHandler.sendEmptyMessageDelayed(MSG_UPDATE_SLIDE_LIST, mUpdateDelay);
					getVisibleSlideImage();				
					break;
				case MSG_ADD_THUMBNAIL:
					getVisibleSlideImage();				
					break;
				case MSG_ADD_THUMBNAIL_DELAYED:
					getInvisibleSlideImage();				
					break;
				}
			}
		}
	};

	//Samsung specific featrue - HDMI and Samsung Link
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
	@Override
	public void onReceive(Context context, Intent intent){
			String action = intent.getAction();
			// An HDMI connect sets a nonzero marker and a disconnect sets 0. For the wireless
			// display action, state 1 picks a table row from resBitMask, state 0 resets to 0, and
			// any other state changes nothing.
			if(ACTION_HDMI_PLUGGED.equals(action)){
				// [HDMI]
				boolean isConneted = intent.getBooleanExtra("state", false);
				// true - HDMI connect
				// false - disconnect
				if(isConneted){
					mHDMIResolution = 4;
				}else{
					mHDMIResolution = 0;
				}
			}else if(ACTION_WIFI_DISPLAY.equals(action)){
				// [WiFi Display]
				int state = intent.getIntExtra("state", -1);
				// get state 
				// 0 - disconnected
				// 1 - connected
				if(state == 1){
					mWIFIDisplayResolution = 0;
					int resBitMask = intent.getIntExtra("resBitMask", -1);
					
					// Row 0 holds zero sizes, so the first matching row replaces it; later rows
					// win on larger width, with ties going to larger height. A mask of
					// (1<<3)|(1<<4) picks row 5 (1920x1080) over row 4, and a missing mask (-1)
					// matches every row and ends on row 19 (1920x1200).
					for( int i = 1 ; i < ExternalDisplayResolution.length ; ++i)
					{
						if( (ExternalDisplayResolution[i][0] & resBitMask) != 0)
						{
							if(ExternalDisplayResolution[mWIFIDisplayResolution][1] < ExternalDisplayResolution[i][1])
							{
								mWIFIDisplayResolution = i;
							}
							else if( (ExternalDisplayResolution[mWIFIDisplayResolution][1] == ExternalDisplayResolution[i][1])
									&&(ExternalDisplayResolution[mWIFIDisplayResolution][2] < ExternalDisplayResolution[i][2]) )
							{
								mWIFIDisplayResolution = i;
							}
						}
					}
					Toast.makeText(context.getApplicationContext(), CMR.string.toastpopup_wifi_connect, Toast.LENGTH_SHORT).show();
				}else if(state == 0){
					mWIFIDisplayResolution = 0;
					Toast.makeText(context.getApplicationContext(), CMR.string.toastpopup_wifi_disconnect, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	private SlideDragNDropListView.SlideDragNDropListener mSlideDragNDropListener = new SlideDragNDropListView.SlideDragNDropListener()
	{
		public void onStartAnimation() {
			CMLog.d(LOG_CAT,"SlideDragNDropListener.onStartAnimation");
			mbStartAnimation = true;
		}
		
		// A moveFlag other than -1 is the position the list settled on, and it becomes the
		// selection and the engine page; -1 applies any list refresh put off during the animation.
		// Both flags are reset in either case.
		public void onEndAnimation(int moveFlag) {
			CMLog.d(LOG_CAT,"SlideDragNDropListener.onEndAnimation");
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				if(moveFlag != -1) {
					mSlideDragNDropAdapter.setSelectedPosition(moveFlag, true);
					mEvInterface.IMovePage(6, moveFlag+1);
				} else {
					if(mbUpdateThumbnail == true) {
						mSlideDragNDropAdapter.notifyDataSetChanged();
						CMLog.d(LOG_CAT,"notifyDataSetChanged");
					}
				}
			}
			mbStartAnimation = false;
			mbUpdateThumbnail = false;
		}

		// Reorders the adapter, then moves the engine's slide one step per call with 1-based
		// pages: a move from 4 to 1 calls code 4 for pages 5, 4 and 3, and a move from 1 to 3
		// calls code 3 for pages 2 and 3.
		public void onDrop(int from, int to) {
			CMLog.d(LOG_CAT,"SlideDragNDropListener.onDrop from:" + from + ", to:" + to);
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				mSlideDragNDropAdapter.onDrop(from, to);
				if(to < from) {
					for(int i=from+1; i>to+1; i--) {
						mEvInterface.ISlideAddMove(4, i, 1);
					}					
				} else if(to > from) {
					for(int i=from+1; i<to+1; i++) {
						mEvInterface.ISlideAddMove(3, i, 1);
					}
				}				
			}
		}

		// Tapping the selected slide opens the duplicate/delete popup unless the document is
		// read-only or encrypted; tapping another slide selects it and moves the engine there.
		public void onSelect(View view, int selectPos) {
			CMLog.d(LOG_CAT,"SlideDragNDropListener.onSelect index:" + selectPos);
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				if(mSlideDragNDropAdapter.getSelectedPosition() == selectPos) {
					if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly != true && getIsEncryptDoc() == false )
						onCreatePopupMenu(view, selectPos);
				} else {
					mSlideDragNDropAdapter.setSelectedPosition(selectPos, true);
					mEvInterface.IMovePage(6, selectPos+1);
				}
			}
		}

		// Moves the selection forward on both lists and in the engine; returns false only when
		// already at the last item, and true otherwise, including when there is no adapter.
		public boolean onMoveNext() {
			boolean bRet = true;
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				if((mSlideDragNDropAdapter.getCount()-1) > mSlideDragNDropAdapter.getSelectedPosition()) {
					mSlideDragNDropAdapter.setSelectedPosition(mSlideDragNDropAdapter.getSelectedPosition()+1, true);
					if(mPSlideList != null) {						
						mPSlideList.setSelection(mSlideDragNDropAdapter.getSelectedPosition());
					} 
					if(mLSlideList != null) {						
						mLSlideList.setSelection(mSlideDragNDropAdapter.getSelectedPosition());
					} 
					mEvInterface.IMovePage(6, mSlideDragNDropAdapter.getSelectedPosition()+1);
				} else if((mSlideDragNDropAdapter.getCount()-1) == mSlideDragNDropAdapter.getSelectedPosition()) {
					bRet = false;
				}
			}
			return bRet;
		}

		// Moves back when the selection is not the first item, and always returns true.
		public boolean onMovePrevious() {
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				if(mSlideDragNDropAdapter.getCount() > 0 && mSlideDragNDropAdapter.getSelectedPosition() > 0) {
					mSlideDragNDropAdapter.setSelectedPosition(mSlideDragNDropAdapter.getSelectedPosition()-1, true);
					if(mPSlideList != null) {						
						mPSlideList.setSelection(mSlideDragNDropAdapter.getSelectedPosition());
					} 
					if(mLSlideList != null) {						
						mLSlideList.setSelection(mSlideDragNDropAdapter.getSelectedPosition());
					} 
					mEvInterface.IMovePage(6, mSlideDragNDropAdapter.getSelectedPosition()+1);
				}
			}
			return true;
		}

		// Selects the last item and moves the engine to it; with an empty adapter the position
		// becomes -1 and the engine gets page 0.
		public void moveLast() {
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				mSlideDragNDropAdapter.setSelectedPosition(mSlideDragNDropAdapter.getCount()-1, true);
				mEvInterface.IMovePage(6, mSlideDragNDropAdapter.getSelectedPosition()+1);
			}
		}
	};
	
	public void onCreatePopupMenu(View view, int selectPos)
	{
		// Builds a popup only when none exists: a duplicate button, plus a separator and a delete
		// button when there is more than one slide, so the only slide cannot be deleted from here.
		if(view != null && mPopupMenu == null) {
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				LinearLayout menuLayout = new LinearLayout(this);
				menuLayout.setOrientation(LinearLayout.HORIZONTAL);
				menuLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				menuLayout.setGravity(Gravity.LEFT|Gravity.TOP);
				if( !CMModelDefine.B.USE_BUBBLE_POPUP() )
				{
					menuLayout.setBackgroundResource(CMR.drawable.popuptoast_bg);
				}
				else
				{
					menuLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_down_left);
				}

				int minWidth = Utils.dipToPixel(this, 58.0f);
				int height = Utils.dipToPixel(this, 35.33f);
				
				int txtPadding = Utils.dipToPixel(this, 8.0f);

				Button itemButton = new Button(this);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
				itemButton.setLayoutParams(lp);
				itemButton.setMinWidth(minWidth);
				itemButton.setText(CMR.string.dm_duplicate_slide);
				itemButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

				itemButton.setTextColor(getResources().getColorStateList(CMR.color.popuptoast_btn_text));
				itemButton.setOnClickListener(mDuplicateClickListener);
				menuLayout.addView(itemButton);

				if(mSlideDragNDropAdapter.getCount() == 1) {
					itemButton.setBackgroundResource(CMR.drawable.popuptoast_selected_sel);
					itemButton.setPadding(txtPadding, 0, txtPadding, 0);
				} else {
					itemButton.setBackgroundResource(CMR.drawable.popuptoast_left_selected_sel);
					itemButton.setPadding(txtPadding, 0, txtPadding, 0);
					ImageView line = new ImageView(this);
					line.setBackgroundResource(CMR.drawable.popuptoast_line);
					menuLayout.addView(line);
					
					itemButton = new Button(this);
					lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
					itemButton.setLayoutParams(lp);
					itemButton.setMinWidth(minWidth);
					itemButton.setText(CMR.string.dm_slide_delete);
					itemButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					itemButton.setTextColor(getResources().getColorStateList(CMR.color.popuptoast_btn_text));
					itemButton.setBackgroundResource(CMR.drawable.popuptoast_right_selected_sel);
					itemButton.setPadding(txtPadding, 0, txtPadding, 0);
					itemButton.setOnClickListener(mDeleteClickListener);
					menuLayout.addView(itemButton);
				}

				// Measuring with unspecified specs sizes the popup to fit its buttons.
				menuLayout.measure(0, 0);
				mPopupMenu = new PopupWindow(menuLayout, menuLayout.getMeasuredWidth(), menuLayout.getMeasuredHeight());
				mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
				mPopupMenu.setOutsideTouchable(true);
				mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
					public void onDismiss() {
						mPopupMenu=null;
						mbDismissPopup = true ;						
					}
				});
				// Places the popup below the item unless it would cross the bottom of the display,
				// and then above it; for example, with display height 800, menu height 50, item
				// top 700 and item height 80, 780 > 750, so the popup opens at y 650.
				int forYPos = 0;
				Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				int location[] = new int[2];
				view.getLocationOnScreen(location);
				if(location[1]+view.getHeight() > (display.getHeight()-menuLayout.getMeasuredHeight())) {
					if( !CMModelDefine.B.USE_BUBBLE_POPUP() )
					{
						menuLayout.setBackgroundResource(CMR.drawable.popuptoast_bg);
					}
					else
					{
						menuLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_up_left);
					}
					forYPos = location[1]-menuLayout.getMeasuredHeight();
					mPopupMenu.showAtLocation(menuLayout, Gravity.LEFT|Gravity.TOP, 1, forYPos );					
				} else {
					forYPos =  location[1]+view.getHeight();
					mPopupMenu.showAtLocation(menuLayout, Gravity.LEFT|Gravity.TOP, 1, forYPos );
				}				
			}
		}
	}
			
	public void onClickSlideShow(View v)
	{	
		//Samsung specific featrue - HDMI and Samsung Link
		//double check. this function can be called in drawing mode
		OnEndFreeDraw();
 		// With external display use enabled and a display known, dialog 38 is shown instead of
 		// starting the slide show at once.
 		if (( CMModelDefine.B.USE_EXTERNAL_DISPLAY( this ) ) 
 				&&(
 		 		 (mHDMIResolution != 0 || mWIFIDisplayResolution != 0)))
 			{
 				showDialog(38);
 			}
 			else
 			{
 				onSlideShowActivity();
 			}
			
			
	}
	
	/**
	 * Used by the Escape key; unlike the dismiss calls elsewhere, it nulls the field itself and
	 * leaves mbDismissPopup set.
	 */
	private void closeAddPopup()
	{
		if(mPopupLayout != null && mPopupLayout.isShowing() == true) {
			mPopupLayout.dismiss();
			mPopupLayout = null;
			mbDismissPopup = true ;			
		}	
	}
	
	/**
	 * Toggles the add popup: an open one is closed. Otherwise, unless the document is encrypted,
	 * it builds the template popup for the current orientation, anchored bottom-left.
	 */
	public void onClickAdd(View v)
	{
		if ( mPopupLayout != null && mPopupLayout.isShowing() == true)
		{
			mPopupLayout.dismiss();
			mPopupLayout = null;
			mbDismissPopup = true ;						
		}
		else if(mPopupLayout == null) 
		{
			if ( getIsEncryptDoc() == true )
			{
				Toast.makeText(getApplicationContext(), getString(CMR.string.pn_protect_document_information), Toast.LENGTH_SHORT).show();
			}
			else
			{
				ImmManager.hideDisposableIme(this);
				if( mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
					LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout;
					if( getOrientation() == Configuration.ORIENTATION_LANDSCAPE )
					{
						layout = inflater.inflate(CMR.layout.slide_layout_popup_landscape, null);
						mPopupLayout = new PopupWindow(layout, Utils.dipToPixel(this, 391.33f), Utils.dipToPixel(this, 170.0f));
					}
					else
					{
						layout = inflater.inflate(CMR.layout.slide_layout_popup_portrait, null);
						mPopupLayout = new PopupWindow(layout, Utils.dipToPixel(this, 209.33f), Utils.dipToPixel(this, 320.67f));
					}

					// The flag is true only around this engine call, so a bitmap request during
					// the call goes to mMasterSlideImage; the eight templates draw over that image
					// when one was produced.
					mbMasterSlideImage = true;
					mEvInterface.IGetMasterSlideImage(mMasterSlideImageWidth, mMasterSlideImageHeight);
					if(mMasterSlideImage != null) {
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template01)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template02)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template03)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template04)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template05)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template06)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template07)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
						((SlideLayoutImageView)layout.findViewById(CMR.id.slide_layout_template08)).setMasterImage(mMasterSlideImage, mMasterSlideImageLeft, mMasterSlideImageTop, mMasterSlideImageWidth, mMasterSlideImageHeight);
					}
					mbMasterSlideImage = false;
					mPopupLayout.setBackgroundDrawable(new BitmapDrawable());
					// Focusable and outside-touchable, so a touch elsewhere closes it and runs the
					// dismiss listener below.
					mPopupLayout.setFocusable(true) ;
					mPopupLayout.setTouchable(true) ;
					mPopupLayout.setOutsideTouchable(true) ;
					mPopupLayout.setOnDismissListener( new PopupWindow.OnDismissListener(){
						public void onDismiss()
						{
							mPopupLayout = null ;
							mbDismissPopup = true ;
						}
					});
					if( getOrientation() == Configuration.ORIENTATION_LANDSCAPE )
					{
						int margin_x = Utils.dipToPixel(this, 34.67f);
						int margin_y = Utils.dipToPixel(this, 32.0f);
						mPopupLayout.showAtLocation(layout, Gravity.LEFT|Gravity.BOTTOM, margin_x, margin_y );
					}
					else
					{
						int margin_x = Utils.dipToPixel(this, 3.33f);
						int margin_y = Utils.dipToPixel(this, 32.0f);
						mPopupLayout.showAtLocation(layout, Gravity.LEFT|Gravity.BOTTOM, margin_x, margin_y );
					}
				}
			}
		}
	}
	
	/**
	 * Maps the tapped template view to a type from 1 to 8 (1 by default), adds a slide of that
	 * type, inserts and selects it in the adapter, and queues its thumbnail before closing the
	 * popup.
	 */
	public void onClickLayout(View v) 
	{
		int templateType = 1;
		if(v.getId() == CMR.id.slide_layout_template01) templateType = 1;
		else if(v.getId() == CMR.id.slide_layout_template02) templateType = 2;
		else if(v.getId() == CMR.id.slide_layout_template03) templateType = 3;
		else if(v.getId() == CMR.id.slide_layout_template04) templateType = 4;
		else if(v.getId() == CMR.id.slide_layout_template05) templateType = 5;
		else if(v.getId() == CMR.id.slide_layout_template06) templateType = 6;
		else if(v.getId() == CMR.id.slide_layout_template07) templateType = 7;
		else if(v.getId() == CMR.id.slide_layout_template08) templateType = 8;
		mEvInterface.ISlideAddMove(1, 0, templateType);
		if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
			mSlideDragNDropAdapter.onInsert();
			mHandler.removeMessages(MSG_ADD_THUMBNAIL);
			mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
			mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
			mbDrawAllThumbnail = false;
			ListView slideListView = getVisibleSlideList();
			if(slideListView != null) {
				((SlideDragNDropListView)slideListView).setSelectedItem(mSlideDragNDropAdapter.getSelectedPosition());
			}
		}		
		mPopupLayout.dismiss();
		mbDismissPopup = false;
	}
	
	public SlideDragNDropAdapter getSlideDragNDropAdapter(){
		return mSlideDragNDropAdapter;
	}
	
	/**
	 * Duplicate: the adapter returns the position it duplicated, the engine gets it as a 1-based
	 * page with code 0, and the engine then moves to the adapter's new selection.
	 */
	private View.OnClickListener mDuplicateClickListener = new View.OnClickListener()
	{
		public void onClick(View v) {
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				int pageNum = mSlideDragNDropAdapter.onDuplicate();
				mEvInterface.ISlideAddMove(0, pageNum+1, 1);
				mEvInterface.IMovePage(6, mSlideDragNDropAdapter.getSelectedPosition()+1);
				mHandler.removeMessages(MSG_ADD_THUMBNAIL);
				mHandler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
				mHandler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
				mbDrawAllThumbnail = false;
			}
			mPopupMenu.dismiss();	
			mbDismissPopup = false;
		}
	};
	
	/**
	 * Delete: same steps with code 2, for the position the adapter removed.
	 */
	private View.OnClickListener mDeleteClickListener = new View.OnClickListener()
	{
		public void onClick(View v) {
			if(mSlideDragNDropAdapter instanceof SlideDragNDropAdapter) {
				int pageNum = mSlideDragNDropAdapter.onDelete();
				mEvInterface.ISlideAddMove(2, pageNum+1, 1);
				mEvInterface.IMovePage(6, mSlideDragNDropAdapter.getSelectedPosition()+1);
			}
			mPopupMenu.dismiss();
			mbDismissPopup = false;
		}
	};

	// [Keyboard] PPT - Keyboard control
	View.OnKeyListener mAddbuttonListner = new View.OnKeyListener() 
	{
		// On key-down or repeat, up-arrow selects the last slide, Escape closes the add popup and
		// Enter does nothing; these return false and every other key returns true, while key-up
		// events always return false.
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) 
		{
			boolean bContinue = false;
			if( event.getAction() != KeyEvent.ACTION_UP)
			{
				switch ( keyCode )
				{
				case KeyEvent.KEYCODE_DPAD_UP:
					mSlideDragNDropListener.moveLast();
					break;
				case KeyEvent.KEYCODE_ENTER:
					break;
				case KeyEvent.KEYCODE_ESCAPE:
					closeAddPopup();
					break;
				default:
					bContinue =true ;
					break;
				}				
			}
			return bContinue;
		}
	};
	
	private void setNfcCallback()
	{
	}
}

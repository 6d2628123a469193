/*
 * Builds and runs the top action bar of a document activity. The constructor maps the document
 * extension type onto an internal document type: 1 goes with WordEditorActivity, 2 with
 * SheetEditorActivity, 3 with PPTMainActivity, 5 with PDFViewerActivity, and 0 is set when
 * setViewMode runs. Most later methods switch on that type. The Menu, Insert and user-menu buttons
 * open a PopupWindow whose rows addItem rebuilds on every open from the document type, the edit
 * mode, the SDK user config and engine state, while checkEnable greys rows out. A tapped row
 * becomes a command id forwarded to the activity or the engine. The title and the undo/redo group
 * share the centre of the bar: updateMainActionBar polls engine status bits to switch to
 * undo/redo, and the password, sheet-protection, load-complete and edit-mode flags gate which
 * buttons and rows stay usable.
 */
package com.privenex.office.actionbar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.common.DlgFactory;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.MultiAdapter;
import com.privenex.polarisoffice4.common.MultiListItem;
import com.privenex.polarisoffice4.common.PopupMoreWindow;
import com.privenex.polarisoffice4.common.PopupZoomWindow;
import com.privenex.polarisoffice4.common.UiPropertyEditFragment;
import com.privenex.polarisoffice4.panel.EditPanelMain;
import com.privenex.polarisoffice4.ppt.PPTMainActivity;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.porting.PLProject;

import java.util.ArrayList;

/**
 * Implements LocaleChangeListener so that onLocaleChanged can pass locale changes on to the
 * property panels and the zoom popup.
 */
public class MainActionBar implements LocaleChangeListener, E.EV_VIEWMODE_TYPE, E.EV_DOCTYPE, EvBaseE.EV_ACTIONBAR_EVENT, E.EV_REDO_UNDO, E.EV_STATUS, E.EV_GUI_EVENT, E.EV_EDIT_OBJECT_TYPE, E.EV_DOCEXTENSION_TYPE,
											E.EV_EDIT_CURSOR_MODE, E.EV_ZOOM_TYPE, E.EV_KEY_TYPE
{
	/**
	 * Owning activity. It is cast to WordEditorActivity, SheetEditorActivity, PPTMainActivity or
	 * PDFViewerActivity according to mDocType, so mDocType must match the real activity class or
	 * those casts throw ClassCastException.
	 */
	private EvBaseViewerActivity mActivity = null;
	/**
	 * Phone property panel. It is created in initActionBar and replaced by a fresh instance in
	 * openProperty; on phones, the click handler calls it without a null check.
	 */
	public EditPanelMain mPanelEditMainPhone = null;
	/**
	 * Pad property fragment. initActionBar creates it only on API 11 and later, and
	 * actionProperties assigns a new instance whenever it picks a panel.
	 */
	public UiPropertyEditFragment mPanelEditMainPad = null;
	private LinearLayout mActionbarView = null;
	private LinearLayout mActionbarBottomColor = null, mActionbarUndoRedoLayout = null, mActionbarCenterLayout = null;
	/**
	 * Last op-info snapshot read by updateMainActionBar for document types 1 and 3.
	 * changeUndoRedoLayout reads its nStatusOP bits for those types, so updateMainActionBar must
	 * have fetched it first.
	 */
	private EV.BWP_OP_INFO boi = null;
	
	private ImageButton		actionBarSlideShow = null;
	private ImageButton		actionBarFind = null;
	private ImageButton		actionBarZoom = null;
	private ImageButton		actionBarInsert = null;
	private ImageButton		actionBarMenu = null;
	private ImageButton		actionBarUserMenu = null; // Custom Menu
	private ImageButton		actionBarProperty = null;
	private ImageButton		actionBarSave = null;
	private ImageButton		actionBarUndo = null;
	private ImageButton		actionBarRedo = null;
	private ImageButton		actionBarPrint = null;

	
	private TextView		actionBarTitle = null;
	String mFileName = null;
	
	/**
	 * The Menu, Insert or user popup that is open, or null. actionBarPopupWindow sets it, and both
	 * dismissPopupWindow and mDismissListener clear it, so null means no such popup is showing.
	 */
	private PopupWindow		mPopup = null;

	/**
	 * Selector values passed to addItem and actionBarPopupWindow to choose which list of rows to
	 * build; any other value builds an empty list.
	 */
	private static int ACTIONBAR_INSERT = 0;
	private static int ACTIONBAR_MENU = 1;
	private static int ACTIONBAR_USER_MENU = 2;

	/**
	 * Internal document type that most methods switch on: 1, 2, 3 or 5 from the constructor
	 * mapping, or 0 after setViewMode outside the company build.
	 */
	private int mDocType = 0;
	/**
	 * Raw type from the constructor. The values 1/19, 2/18, 5/20 and 6 map to mDocType 3, 1, 2 and
	 * 5; the value 255 keeps Find and Zoom hidden in setViewMode, and 38 blocks setModeChange.
	 */
	private int mDocExtType = 0;
	/**
	 * Row count from the last addItem call. It is kept as a float and used as the multiplier in
	 * the popup height calculation.
	 */
	float ActionListItemNumber = 0;
	private ArrayList<MultiListItem> ActionListItem;
	
	/**
	 * Sheet edit-status word read from IGetEditStauts_Editor. Bit 0x2 enables Undo, bit 0x1
	 * enables Redo, and bit 0x10 ends the timed file-name display.
	 */
	private long m_nEditStatus = 0;
	/**
	 * View id of the last handled bar button. It is compared on the next click to drop a repeated
	 * press of the same button while Utils reports buttons disabled.
	 */
	private int m_TouchCmdID = 0;
	/**
	 * Local full-width flag. Row 6 flips it for type 1 documents, and checkEnable(6) clears it
	 * whenever web mode is on.
	 */
	private boolean m_bNoMarginView = false;
	
	boolean bProtect = false;
	boolean bUndoBtn = false;
	boolean bRedoBtn = false;
	
	public PopupZoomWindow		mPopupZoom = null;
	public PopupMoreWindow		mInlinePopupMenu = null;

	/**
	 * Read only once, in initActionBar. setViewMode may already have cleared it by then, so a bar
	 * that starts in view mode never creates mInlinePopupMenu.
	 */
	private boolean mUseInlinePopupMenu = true;
	/**
	 * Set by setOnTotalLoadComplete. Before that, checkEnable refuses Save As and PDF export for
	 * types 1 and 3 unless engine bit 0x04 is set, and refuses Save As for sheets outright.
	 */
	private boolean mTotalLoadComplete = false;
	/**
	 * True while a protected sheet holds the title in place; updateMainActionBar returns at once
	 * for protected sheets while this is set.
	 */
	private boolean mStopUndoRedoCheck = false;
	/**
	 * Offset in dip used twice: it raises each popup by 10 dip in showAsDropDown, and it reduces
	 * the assumed 44 dip bar height to 34 dip in the popup height clamp.
	 */
	private static float ACTIONBAR_MENU_DROPDOWN_Y_POSISITON = 10;
	/**
	 * While true, updateMainActionBar only waits for status bit 0x10 to end the file-name phase
	 * and does not switch to undo/redo.
	 */
	public boolean mFileNameShow = false;
	/**
	 * Set by setPassWordStyle. getDocType then reports 0, and checkEnable refuses the save, export
	 * and protection rows it guards with this flag.
	 */
	public boolean mPassWordActivity = false;
	/**
	 * Print flag copied from B2BConfig.isPrintEnable at the end of initActionBar. Together with
	 * USE_PRINT it adds the print-option row 81 to each main menu.
	 */
	public boolean mbPolarisPrint = false;
	/**
	 * Raised when an inline sheet text undo or redo is handled here; other code reads and resets
	 * it through the getter and setter.
	 */
	public boolean mbUndoRedoStatus = false; 
	/**
	 * Starts false in the company build or when the SDK config is read-only. setModeChange toggles
	 * it, and many menu rows are added only while it is true.
	 */
	public boolean mbIsEditMode = true;
	
	public MainActionBar(EvBaseViewerActivity activity, int docType)
	{
		mActivity = activity;
		mDocExtType = docType;
		// Edit mode starts off in the company build whatever the config says, and in any build
		// whose SDK user config is read-only.
		if (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT || InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
			mbIsEditMode = false;
		
		// initActionBar needs mDocExtType already assigned, because it derives mDocType and the
		// button visibility from it.
		initActionBar();
	}
	
	private void initActionBar()
	{
		LinearLayout layout = (LinearLayout)mActivity.findViewById(CMR.id.main_actionbar_layout);
		LayoutInflater inflater = mActivity.getLayoutInflater();
		
		// Inflating with the container as root attaches the bar and returns the container itself.
		// mActionbarView is therefore main_actionbar_layout, and hiding it hides the whole bar.
		mActionbarView = (LinearLayout)inflater.inflate(CMR.layout.actionbar, layout);
		
		// The child views are found through the activity, which works because inflation has just
		// attached them to the activity's view tree.
		actionBarTitle = (TextView) mActivity.findViewById(CMR.id.actionbar_text);
		mActionbarBottomColor = (LinearLayout)mActivity.findViewById(CMR.id.actionbar_bottom_color);
		mActionbarUndoRedoLayout = (LinearLayout)mActivity.findViewById(CMR.id.actionbar_undo_redo_layout);
		mActionbarCenterLayout = (LinearLayout)mActivity.findViewById(CMR.id.actionbar_center_layout);
		
		actionBarSlideShow = (ImageButton)mActivity.findViewById(CMR.id.actionbar_slideshow_image);
		actionBarFind = (ImageButton)mActivity.findViewById(CMR.id.actionbar_find_image);
		actionBarZoom = (ImageButton)mActivity.findViewById(CMR.id.actionbar_zoom_image);
		actionBarSave = (ImageButton)mActivity.findViewById(CMR.id.actionbar_save);
		actionBarUndo = (ImageButton)mActivity.findViewById(CMR.id.actionbar_undo);
		actionBarRedo = (ImageButton)mActivity.findViewById(CMR.id.actionbar_redo);
		actionBarInsert = (ImageButton)mActivity.findViewById(CMR.id.actionbar_insert_image);
		actionBarMenu = (ImageButton)mActivity.findViewById(CMR.id.actionbar_menu_image);
		actionBarUserMenu = (ImageButton)mActivity.findViewById(CMR.id.actionbar_user_menu_image);
		actionBarProperty = (ImageButton)mActivity.findViewById(CMR.id.actionbar_property_image);
		actionBarPrint = (ImageButton)mActivity.findViewById(CMR.id.actionbar_print_image); //print
		
		// Every button and the centre layout share one click listener, which dispatches on the
		// view id.
		actionBarSlideShow.setOnClickListener(mActionBarListener);
		actionBarFind.setOnClickListener(mActionBarListener);
		actionBarZoom.setOnClickListener(mActionBarListener);
		actionBarSave.setOnClickListener(mActionBarListener);
		actionBarUndo.setOnClickListener(mActionBarListener);
		actionBarRedo.setOnClickListener(mActionBarListener);
		actionBarMenu.setOnClickListener(mActionBarListener);
		actionBarUserMenu.setOnClickListener(mActionBarListener);
		actionBarInsert.setOnClickListener(mActionBarListener);
		actionBarProperty.setOnClickListener(mActionBarListener);
		mActionbarCenterLayout.setOnClickListener(mActionBarListener);
		actionBarPrint.setOnClickListener(mActionBarListener);
		
		// Save stays disabled until setOnTotalLoadComplete enables it for a writable config that
		// allows saving.
		actionBarSave.setEnabled(false);
		actionBarSave.setFocusable(false);
		
		// With the standard UI, Save and slide show are never bar buttons; addItem then offers
		// Save, and for slides also slide show, as menu rows instead.
		if(CMModelDefine.B.USE_STANDARD_UI()) {
			actionBarSave.setVisibility(View.GONE);	
			actionBarSlideShow.setVisibility(View.GONE);
		}
		
		// The bar starts hidden, with the undo/redo group and the print button also hidden.
		// show(), showTitle(false) and setViewMode reveal them later.
		mActionbarUndoRedoLayout.setVisibility(View.GONE);
		mActionbarView.setVisibility(View.GONE);
		actionBarPrint.setVisibility(View.GONE);

		// The user-menu button appears only when the B2B config turns on user option menus; its
		// rows come from the SDK's option menu list.
		if(B2BConfig.useUserOptionMenu())
			actionBarUserMenu.setVisibility(View.VISIBLE);

	    // The print and user-menu buttons get no key listener, so key events on them are handled
	    // by the default view behaviour.
	    mActionbarView.setOnKeyListener(mKeyListener);
		actionBarSlideShow.setOnKeyListener(mKeyListener);
	    actionBarFind.setOnKeyListener(mKeyListener);
	    actionBarUndo.setOnKeyListener(mKeyListener);
	    actionBarRedo.setOnKeyListener(mKeyListener);
	    actionBarInsert.setOnKeyListener(mKeyListener);
	    actionBarProperty.setOnKeyListener(mKeyListener);
	    actionBarMenu.setOnKeyListener(mKeyListener);
	    actionBarSave.setOnKeyListener(mKeyListener);
	    
		// Outside the company build, a read-only config forces view mode for every type except 6,
		// and type 6 still gets mDocType 5 below. In the company build the switch always runs, and
		// setOnTotalLoadComplete applies view mode later.
		if (PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT && InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly && mDocExtType != 6) {
			setViewMode();
		}
		else {
			// Example: mDocExtType 18 gives mDocType 1. An unlisted value such as 38 takes the
			// default branch, runs setViewMode and, outside the company build, leaves mDocType at
			// 0.
			switch(mDocExtType)
			{
			case 1:
			case 19:
				if(CMModelDefine.B.USE_STANDARD_UI())
					actionBarSlideShow.setVisibility(View.GONE);
				else
					actionBarSlideShow.setVisibility(View.VISIBLE);
				
				mDocType = 3;
				break;
			case 2:
			case 18:
				mDocType = 1;
				break;
			case 5:
			case 20:
				mDocType = 2;
				break;
			case 6:
				mDocType = 5;
				break;
			default:
				setViewMode();
				break;
			}
		}

			
		// The pad property panel needs API level 11 or later
		if(android.os.Build.VERSION.SDK_INT >= 11)
			mPanelEditMainPad = UiPropertyEditFragment.newInstance(0, mActivity);
		// Both panel forms are built whatever the device class. The rest of the class picks one
		// with MyApplication.getIsPad().
		mPanelEditMainPhone = new EditPanelMain(mActivity); // property panel for phones
		mPopupZoom = new PopupZoomWindow(mActivity);
		
		if(mUseInlinePopupMenu){
			mInlinePopupMenu = new PopupMoreWindow(mActivity);
		}
		
		// This must run after mDocType is settled, because the strip drawable and the PDF button
		// icons depend on it.
		setDocumentBottomColor();
		mbPolarisPrint = B2BConfig.isPrintEnable();
		CMLog.e("","mbPolarisPrint : "+mbPolarisPrint);
	}
	
	/**
	 * Puts the bar in its read-only layout. It hides Insert and Property, shows Find and Zoom
	 * unless the type is 255, shows slide show for types 1 and 19, and shows Print when printing
	 * is enabled. Outside the company build it also sets mDocType to 0, so addItem then builds the
	 * type 0 menu and checkEnable applies no rules.
	 */
	private void setViewMode(){
		if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT){
			actionBarMenu.setVisibility(View.VISIBLE);
		}else{
			mDocType = 0;
			// Outside the company build the Menu button is hidden here; file sharing, checked
			// below, is what shows it again on this path.
			actionBarMenu.setVisibility(View.GONE);
			if(checkPointMenuEnable()) actionBarMenu.setVisibility(View.VISIBLE);
		}

		actionBarInsert.setVisibility(View.GONE);
		actionBarProperty.setVisibility(View.GONE);
		if(mDocExtType != 255)
			actionBarFind.setVisibility(View.VISIBLE);
		
		if(mDocExtType != 255)
			actionBarZoom.setVisibility(View.VISIBLE);
		
		if(mDocExtType == 1 || mDocExtType == 19){
			actionBarSlideShow.setVisibility(View.VISIBLE);
		}
		
		if (B2BConfig.isPrintEnable()){
			actionBarPrint.setVisibility(View.VISIBLE);
		}

		if(B2BConfig.useFileShare()){
			actionBarMenu.setVisibility(View.VISIBLE);
		}
		
		// This stops the inline popup from being created only when setViewMode runs inside
		// initActionBar; a popup created earlier is kept.
		mUseInlinePopupMenu = false;
	}
	
	/**
	 * Returns true only in the company build, when save or save-as is allowed and the extension
	 * type is one of the six that map to mDocType 1, 2 or 3. A view-mode bar then keeps a Menu
	 * with Save and Save As rows.
	 */
	private boolean checkPointMenuEnable(){
		if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT &&
		   (InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bSave||InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bSaveAs)&&
		   (mDocExtType == 2 || mDocExtType == 18
		   || mDocExtType == 1 || mDocExtType == 19
		   || mDocExtType == 5 || mDocExtType == 20
		    )){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Handles key events on the bar's buttons. Returning true consumes the key, and false lets the
	 * view system go on. Back, left, right, centre and Enter are passed on, while Ctrl+Down, F2,
	 * the soft right key and Escape move focus from the Menu button back to the document.
	 */
	View.OnKeyListener mKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only key-down is processed; key-up events go back unconsumed.
			if(event.getAction() != KeyEvent.ACTION_DOWN)
				return false;
	
			boolean bShift = (metaKeyStatus & METAKEY_HOME_END_KEY_FLAG) != 0;
			bShift = (metaKeyStatus & METAKEY_SHIFT_PRESSED) != 0;
			// Ctrl counts as held when either the tracked metaKeyStatus flag or the event's own
			// meta state says so.
			boolean bCtrl = (metaKeyStatus & METAKEY_CTRL_PRESSED) != 0;
			bShift = ((event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0);
			if((event.getMetaState() & KeyEvent.META_CTRL_ON) != 0)
				bCtrl = true;
			
			switch(keyCode)
			{
				// Back returns focus to the document and then reaches the shared return false, so
				// the activity still receives Back.
				case KeyEvent.KEYCODE_BACK :
					actionBarMenu.clearFocus();
					mActivity.setFocus();
				case KeyEvent.KEYCODE_DPAD_LEFT :
				case KeyEvent.KEYCODE_DPAD_RIGHT :
				case KeyEvent.KEYCODE_DPAD_CENTER :
				case KeyEvent.KEYCODE_ENTER :
					return false;
									
				// Down leaves the bar only with Ctrl held; plain Down is still consumed by the
				// final return true.
				case KeyEvent.KEYCODE_DPAD_DOWN :
					if(bCtrl == true) {
						actionBarMenu.clearFocus();
						mActivity.setFocus();
					}
					break;
					
				// F2 runs on into the soft-right case, so both keys end by returning focus to the
				// document and consuming the key.
				case KeyEvent.KEYCODE_F2 :
					if(Build.VERSION.SDK_INT >= 14)  {
						actionBarMenu.clearFocus();
						mActivity.setFocus();
					}
					
				case KeyEvent.KEYCODE_SOFT_RIGHT :
					if(Build.VERSION.SDK_INT < 14)  {
						actionBarMenu.clearFocus();
						mActivity.setFocus();
					}
					actionBarMenu.clearFocus();
					mActivity.setFocus();
					break;
					
				case KeyEvent.KEYCODE_ESCAPE :
					actionBarMenu.clearFocus();
					mActivity.setFocus();
					break;
			}
	
			// Every key not passed on above is consumed here, including unlisted keys such as
			// letters.
			return true;
		}
		
	};

	/**
	 * Only true has an effect: the Menu button becomes focusable and takes focus, so the key
	 * listener starts to receive keys. False leaves focus as it is.
	 */
	public void setFocus(boolean bFocus)
	{
		if (bFocus)
		{
			actionBarMenu.setFocusable(true);
			actionBarMenu.requestFocus();
		};
	}

	public PopupWindow getPopup()
	{
		return mPopup;
	}
	
	public EditPanelMain getPanelMainPhone()
	{
		return mPanelEditMainPhone;
	}

	public UiPropertyEditFragment getPanelMainPad()
	{
		return mPanelEditMainPad;
	}	
	
	/**
	 * Releases the zoom popup and nulls it, so later zoom clicks and dismissPopupZoomView skip it.
	 * The inline popup is finalized, but its field is kept.
	 */
	public void MainActionBarFinalize()
	{
		if(mPopupZoom != null){
			mPopupZoom.PopupZoomFinalize();
			mPopupZoom = null;
		}	
		
		if(mInlinePopupMenu != null){
			mInlinePopupMenu.InlinePopupFinalize();
		}	
	}	
	
	public PopupWindow getPopupWindow()
	{ 
		return mPopup;
	} 
	
	/**
	 * Reports 0 while password style is active, so callers treat the document as typeless.
	 * mDocType itself is unchanged, and most internal code reads the field directly.
	 */
	public int getDocType()
	{
		if(mPassWordActivity)
			return 0;
		else
			return mDocType;
	} 
	
	public int getDocExtType()
	{
		return mDocExtType;	
	} 
	
	/**
	 * Picks the strip under the bar from mDocType: the slide, sheet or word line drawable for 3, 2
	 * or 1. For type 5 the strip is left alone, and Insert and Property get search and
	 * table-of-contents icons, to match the click handler that uses those buttons for find and
	 * bookmarks. The company colour override runs last, so it wins over the drawable.
	 */
	public void setDocumentBottomColor()
	{
		if(mDocType == 3)
			mActionbarBottomColor.setBackgroundDrawable(mActivity.getResources().getDrawable(CMR.drawable.title_line_slide));
		else if(mDocType == 2)
			mActionbarBottomColor.setBackgroundDrawable(mActivity.getResources().getDrawable(CMR.drawable.title_line_sheet));
		else if(mDocType == 1)
			mActionbarBottomColor.setBackgroundDrawable(mActivity.getResources().getDrawable(CMR.drawable.title_line_word));
		else if(mDocType == 5)
		{
			actionBarInsert.setBackgroundDrawable(mActivity.getResources().getDrawable(CMR.drawable.actionbar_search));
			actionBarProperty.setBackgroundDrawable(mActivity.getResources().getDrawable(CMR.drawable.actionbar_toc));			
		}
		if(PLProject.COMPANY_2 == B2BConfig.COMPANY.mokafive){
			mActionbarBottomColor.setBackgroundColor(0xFF44697D);
		}
	}
	
	public void show()
	{
		// Only the bar container changes here; which child buttons are visible stays as
		// initActionBar, setViewMode or setModeChange left it.
		mActionbarView.setVisibility(View.VISIBLE);
	}
	
	public boolean isVisible()
	{
		return (mActionbarView.getVisibility() == View.VISIBLE);
	}
	
	/**
	 * Hiding also closes any open Menu or Insert popup, so no popup is left anchored to a button
	 * that is no longer visible.
	 */
	public void hide()
	{
		mActionbarView.setVisibility(View.GONE);
		dismissPopupWindow();
	}
	
	/**
	 * In one company build the file name is ignored, and B2BUtil sets a title image on the same
	 * view instead.
	 */
	public void setTitle(String filename)
	{
		if(PLProject.COMPANY_2 != B2BConfig.COMPANY.mokafive){
			
			actionBarTitle.setText(filename);			
			
		}else{
			B2BUtil.setUserTitleImage(mActivity, actionBarTitle);
		}

	}
	public void setTitleTextAppearance(Context context) {
		// The title size is fixed at 13 sp, so it does not follow any size from the layout.
		actionBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		actionBarTitle.setTextColor(context.getResources().getColor(CMR.color.actionbar_text));
	}
	
	
	/**
	 * Shows the file name in place of undo/redo for two seconds. mFileNameShow stops
	 * updateMainActionBar from switching back meanwhile. After 2000 ms the flag drops and
	 * updateMainActionBar runs, restoring undo/redo only if the engine then reports them.
	 */
	public void delayTitle()
	{
		showTitle(true);
		mFileNameShow = true;
		// A plain Handler binds to the calling thread's Looper, so this method must be called from
		// a Looper thread, normally the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFileNameShow = false;
				updateMainActionBar();
			}
		}, 2000);
	}
	
	/**
	 * The title and the undo/redo group take turns in the centre of the bar: true shows the title
	 * and hides undo/redo, and false does the reverse.
	 */
	public void showTitle(boolean bShow)
	{
		if(bShow)
		{
			mActionbarUndoRedoLayout.setVisibility(View.GONE);
			actionBarTitle.setVisibility(View.VISIBLE);
		}
		else
		{
			mActionbarUndoRedoLayout.setVisibility(View.VISIBLE);
			actionBarTitle.setVisibility(View.GONE);
		}
	}
	/**
	 * Read by other code after inline sheet undo or redo; this class only ever sets the flag to
	 * true.
	 */
	public boolean getUndoRedoStatus()
	{
		return mbUndoRedoStatus;
	}
	public void setUndoRedoStatus(boolean bStatus)
	{
		mbUndoRedoStatus = bStatus;
	}
	
	public void PropertyBtnSelected()
	{
		// The selected state only changes how the Property button looks; it does not open or close
		// a panel.
		actionBarProperty.setSelected(true);
	}
	
	public void PropertyBtnUnSelected()
	{
		actionBarProperty.setSelected(false);
	}
	
	/**
	 * Opens the property editor for the current object. GetObjCtrlType picks a panel number; pads
	 * then create a new UiPropertyEditFragment with it, and phones call showPanel on the existing
	 * panel. Example: object type 1 in a sheet gives panel 4, and in any other type panel 10.
	 */
	public void actionProperties()
	{
		mActivity.getmView().clearFocus();		
		boolean bPropertiesEnable = true;
		// The previous fragment is remembered so that the final show runs only when the switch has
		// assigned a new fragment.
		UiPropertyEditFragment prevPanelPad = mPanelEditMainPad;

		if (MyApplication.getIsPad() && mPanelEditMainPad != null)
		{
			// The previous fragment's view is torn down before the switch, even when no new panel
			// ends up being chosen.
			mPanelEditMainPad.onDestroyView();
		}
		
		// Object types not listed below, such as 13, create no panel, and on pads nothing is
		// shown.
		switch(mActivity.getScreenView().GetObjCtrlType())
		{
			case 0:
			{
				// With no object selected, only caret modes 1 and 2 can open a panel: panel 1 for
				// type 1 and panel 4 for sheets. Any other mode shows the no-object toast and
				// blocks the pad show.
				int nCaretMode = mActivity.mEvInterface.IGetCaretInfo_Editor().bCaret;
				if(	nCaretMode == 1 || 
					nCaretMode == 2 )
				{
					// In slides, caret mode 2 matches no branch, so no panel is created and the pad
					// show below shows none.
					if(mDocType == 3 && nCaretMode == 1)
					{
						if (MyApplication.getIsPad()) { mPanelEditMainPad = UiPropertyEditFragment.newInstance(1, mActivity); } 
						else { mPanelEditMainPhone.showPanel(1); }
					}
					else if(mDocType == 2)
					{
						if (MyApplication.getIsPad()) { mPanelEditMainPad = UiPropertyEditFragment.newInstance(4, mActivity); } 
						else { mPanelEditMainPhone.showPanel(4); }
					}
					else if(mDocType == 1 )
					{
						if (MyApplication.getIsPad()) { mPanelEditMainPad = UiPropertyEditFragment.newInstance(1, mActivity); } 
						else { mPanelEditMainPhone.showPanel(1); }
					}
				}
				else
				{
					// The toast reports that no object is selected, and clearing bPropertiesEnable
					// makes sure no pad fragment is shown.
					Toast.makeText(mActivity.getBaseContext(), mActivity.getResources().getString(CMR.string.dm_no_object), Toast.LENGTH_SHORT).show();
					bPropertiesEnable = false;
				}
				break;
			}
			// Object types 1, 2, 11 and 12 share one mapping: panel 4 in sheets and panel 10
			// elsewhere.
			case 1:
			case 2:
			case 11:
			case 12:
				if(mDocType == 2)
				{
					if (MyApplication.getIsPad()) 
						{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(4, mActivity); } 
					else 
					{ mPanelEditMainPhone.showPanel(4); }
					
				}
				else {
					if (MyApplication.getIsPad()) 
					{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(10, mActivity); }
					else
						mPanelEditMainPhone.showPanel(10);
				}
				
				break;
			case 3:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(1, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(1); }
				break;
			case 4:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(5, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(5); }
				break;
			// In a sheet, object type 5 opens no panel, so the pad fragment stays the previous one
			// and is not shown again.
			case 5:
				if(mDocType != 2)
				{
					if (MyApplication.getIsPad()) 
					{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(2, mActivity); }
					else
					{ mPanelEditMainPhone.showPanel(2); }
				}
				break;
			case 6:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(3, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(3); }
				break;
			case 7:
				if (MyApplication.getIsPad())
				{
					mPanelEditMainPad = UiPropertyEditFragment.newInstance(3, mActivity);
				}
				else
				{
					mPanelEditMainPhone.showPanel(3);
				}
				break;
			case 8:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(9, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(9); }
				break;
			case 9:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(7, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(7); }
				break;
			case 10:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(6, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(6); }
				break;
			case 15:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(8, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(8); }
				break;
			case 31:
				if (MyApplication.getIsPad()) 
				{ mPanelEditMainPad = UiPropertyEditFragment.newInstance(11, mActivity); }
				else
				{ mPanelEditMainPhone.showPanel(11); }
				break;
		}
		// The pad fragment is shown only here, after the switch picked it. Cases that create
		// nothing show no panel.
		if (MyApplication.getIsPad() && bPropertiesEnable == true && mPanelEditMainPad != prevPanelPad) 
		{ mPanelEditMainPad.show(mActivity.getFragmentManager(), null); }	
	}
	
	/**
	 * Forwards only for sheets, where the cast to SheetEditorActivity is valid; other types do
	 * nothing.
	 */
	private void onLayoutChange()
	{
		if(mDocType == 2)
			((SheetEditorActivity)mActivity).onLayoutChange();
	}
			
	/**
	 * Decides whether a menu row with command id cmd is enabled. It starts from true, and only
	 * early returns can disable a row. Ids with no rule, and every document type other than 1, 2
	 * and 3, are always enabled. Types 1 and 3 share one rule set, and sheets have their own.
	 */
	private boolean checkEnable(int cmd){
		boolean enable = true;
		switch(mDocType)
		{
		case 1:
		case 3:
			switch(cmd){
				// Save for types 1 and 3 needs status bit 0x10 and then also runs on into the Save
				// As and export checks below. Example: nStatusOP 0x14 passes here, since 0x14 &
				// 0x10 = 0x10, while 0x04 returns false.
				case 1:
					if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT) return true;
					if((mActivity.mEvInterface.IGetBWPOpInfo_Editor().nStatusOP & 0x10) != 0x10)
						return false;
				case 2:
				case 3:
					if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT) return true;
					if (mPassWordActivity)
						return false;
					
					if(mActivity.mEvInterface.IsWebMode() == 1)
						return false;
					
					// Before the full load, Save As and export need status bit 0x04; once
					// mTotalLoadComplete is true that bit is not needed.
					if (((mActivity.mEvInterface.IGetBWPOpInfo_Editor().nStatusOP & 0x04) != 0x04)
							&& !mTotalLoadComplete) { 
						return false;
					}
					break;
				// Hyperlink (16) needs hyperlinks allowed by the graphic attributes. Object type 3
				// also needs IGetHyperLinkInfo_Enable, and types 5, 6 and 7 are always allowed.
				// Types 0 and 3 need caret mode 1, 2 or 3, and every other object type is refused.
				case 16:
				{
					EV.BWP_GRAP_ATTR_INFO bgai = mActivity.mEvInterface.IGetBWPGrapAttrInfo_Editor();
					if(bgai.bHyperlinkAllowed == 0)		return false;
					
					mActivity.mEvInterface.IGetHyperLinkInfo_Editor();
					int nCaretMode = mActivity.mEvInterface.IGetCaretInfo_Editor().bCaret;
					int ObjType = mActivity.getScreenView().GetObjCtrlType();
					
					if(3 == ObjType && !mActivity.mEvInterface.IGetHyperLinkInfo_Enable())
						return false;
					
					if(5==ObjType || 7==ObjType || 6==ObjType)
						return true;
					
					if(0 == ObjType
						|| 3 == ObjType)
					{
						if(nCaretMode != 1 
							&& nCaretMode != 3 
							&& nCaretMode != 2)
						{
							return false;	
						}	
					}
					else return false;		                        
					break;
				}
					
				// The reflow row (56) follows the engine: IsAvailableWebMode returning 1 enables
				// it, and any other value disables it.
				case 56:
				{
					int check = mActivity.mEvInterface.IsAvailableWebMode();
					return check == 1 ? true : false;
				}
					
				// Full-width view (6) is refused in web mode, and the local no-margin flag is
				// cleared at the same moment, so the next toggle sets it to true.
				case 6:
				{
					int nWebMode = mActivity.mEvInterface.IsWebMode();
					if(nWebMode == 1)
					{	
						m_bNoMarginView = false;
						return false; 
					}
					break;
				}
					
				// The bookmark row (52) uses the same bHyperlinkAllowed attribute as hyperlinks: 0
				// refuses it, and any other value leaves it enabled.
				case 52:
				{
					EV.BWP_GRAP_ATTR_INFO pbsgi = mActivity.mEvInterface.IGetBWPGrapAttrInfo_Editor();
					
					if(pbsgi.bHyperlinkAllowed == 0)
					{
						return false;
					}	
					break;
				}
					
				// Page setup (9) and slide note (48) are refused under password style, and page
				// setup also while reflow text is on. The WordEditorActivity cast is reached only
				// for cmd 9, which only the type 1 menu requests.
				case 9:
				case 48:
					if (mPassWordActivity)
						return false;	
					
					if(cmd == 9 && ((WordEditorActivity)mActivity).getReflowText() == true)
						return false;
					
					break;
					
				case 7:
					return mTotalLoadComplete;
			}
			break;
		case 2:
			switch(cmd){
				case 1:
				{
					if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT) return true;
					// Sheets read the edit-status word instead of op info, and bit 0x10 is
					// required. Example: 0x13 passes, 0x03 returns false.
					long lEditStatus = mActivity.mEvInterface.IGetEditStauts_Editor();
					if((lEditStatus & 0x10L) != 0x10L)
					{ return false; }
					if(mPassWordActivity)
					{ return false; }
					break;
				}
				// Save As in sheets waits for the full load without any engine bit, and is refused
				// under password style.
				case 3:
					if(mPassWordActivity)
					{ return false; }
					if(!mTotalLoadComplete)
					{ return false; }
					break;
				// Insert Columns (20) is refused while whole rows are selected, and Insert Rows
				// (21) while whole columns are.
				case 20:
					if(((SheetEditorActivity)mActivity).IsWholeRows())
					{ return false; }
					break;
				case 21:
					if(((SheetEditorActivity)mActivity).IsWholeCols())
					{ return false; }
					break;
				case 34:
					if (mPassWordActivity)
					{ return false; }
					break;
				// Freeze (35) is refused when freezing is not possible and A1 is selected, on a
				// protected sheet, or under password style.
				case 35:
					if(((SheetEditorActivity)mActivity).IsCanFreeze() == false && ((SheetEditorActivity)mActivity).IsA1Selected())
						return false;
				
					if(((SheetEditorActivity)mActivity).IsProtectSheet())
					{ return false; }
					if (mPassWordActivity)
					{ return false; }
					break;
				// Sort (37) first needs IsCanSort and then runs on into the shared checks for
				// recalculate and filter: a selected cell, an unprotected sheet and no password
				// style.
				case 37:
					if(((SheetEditorActivity)mActivity).IsCanSort() == false)
						return false;
				case 36:
				case 38:
					if(((SheetEditorActivity)mActivity).IsCellSelected() == false)
						return false;
					
					if(((SheetEditorActivity)mActivity).IsProtectSheet())
					{ return false; }
					if (mPassWordActivity)
					{ return false; }
					break;
			}
			break;
		}
		
		return enable;
	}
	
	/**
	 * Bit flags for metaKeyStatus. SHIFT_PRESSED, CTRL_PRESSED and HOME_END_KEY_FLAG are the ones
	 * tested, in the key listener.
	 */
	public final int METAKEY_NONE				= 0x00;
	public final int METAKEY_SHIFT_PRESSED		= 0x01;
	public final int METAKEY_CTRL_PRESSED		= 0x02;
	public final int METAKEY_HOME_END_KEY_FLAG	= 0x04;
	public final int METAKEY_CTRL_ON					= 0x1000;	// Ctrl key pressed
	
	protected int metaKeyStatus = METAKEY_NONE; 
	
	/**
	 * Rebuilds ActionListItem from scratch for one popup: user menu, main menu or insert menu.
	 * Each MultiListItem carries a command id that onItemClick dispatches on, and a fourth
	 * argument, where given, is the enabled state from checkEnable. Rows are added in display
	 * order and then filtered by config, and ActionListItemNumber records the final count.
	 */
	public void addItem(int parent)
	{
		if (ActionListItem != null)
		{
			ActionListItem = null;
		}
		
		ActionListItem = new ArrayList<MultiListItem>();
		
		int mCheckButton = CMR.drawable.menu_check_button;
		
		// User entries get ids 4096 plus their index, so the fourth entry is 4099. onItemClick
		// forwards only 4096 to 4127, so entries from the 33rd on are listed but do nothing when
		// tapped.
		if(parent == ACTIONBAR_USER_MENU)
		{
			ArrayList<String> menuList = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
			for(int i=0; i<menuList.size(); i++)
			{
				String item = menuList.get(i);
				ActionListItem.add(new MultiListItem(1, item, 4096 + i, true));
			}
		} else if (parent == ACTIONBAR_MENU)
		{	
			switch(mDocType)
			{
			// A view-mode bar (mDocType 0) lists only Save and Save As, and only in the company
			// build with save rights; checkEnable has no rule for type 0, so both rows start
			// enabled.
			case 0:
			{
				if(checkPointMenuEnable()){
					MultiListItem saveItem		= new MultiListItem(1, mActivity.getResources().getString(CMR.string.cm_btn_save), 1, (checkEnable(1)));
					MultiListItem saveAsItem	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.fm_saveas_title), 3, (checkEnable(3)));
					ActionListItem.add(saveItem);
					ActionListItem.add(saveAsItem);
				}
				break;
			}
			case 1:
			{
				MultiListItem saveItem					= null;
				MultiListItem changeMode					= null;
				
				// Save is a menu row only with the standard UI, where initActionBar hid the Save
				// button on the bar.
				if(CMModelDefine.B.USE_STANDARD_UI()){
   					saveItem						= new MultiListItem(1, mActivity.getResources().getString(CMR.string.cm_btn_save), 1, (checkEnable(1)));
				}
				
				// In the company build with a writable config, a mode-toggle row (89) is labelled
				// for the mode it switches to. checkEnable has no rule for 89, so the row is
				// always enabled.
				if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly){
					if(mbIsEditMode) changeMode					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_change_view_mode), 89, (checkEnable(89)));
					else changeMode					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_change_edit_mode), 89, (checkEnable(89)));
				}
					
				MultiListItem	saveAsItem					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.fm_saveas_title), 3, (checkEnable(3)));
				MultiListItem	exportToPdf					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_pdf_export), 2, (checkEnable(2)));
				
				MultiListItem	findReplace					= null;
				// Encrypted documents and view mode get a Find-only label; otherwise the same id 4
				// is labelled Find and Replace.
				if (mActivity.getIsEncryptDoc() || !mbIsEditMode)
					findReplace					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_replacedlg_find), 4);
				else
					findReplace					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_find_replace), 4);
				MultiListItem	pageSetupItem					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_page_layout), 9, (checkEnable(9)));
						
				MultiListItem	noMarginViewItem = null;
				// When IGetViewOption returns 4, the full-width row carries the check icon; the
				// same command 6 toggles it either way.
				if(mActivity.mEvInterface.IGetViewOption() == 4)
				{ 
					noMarginViewItem = new MultiListItem(1, mCheckButton, mActivity.getResources().getString(CMR.string.dm_full_width_view_off), 6, (checkEnable(6)));
					noMarginViewItem.mActionBarCheckIcon=true;					
				}
				else
				{
					noMarginViewItem = new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_full_width_view_off), 6, (checkEnable(6)));
				}
				
				MultiListItem zoomItem					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_zoom), 5);
				
				MultiListItem reflowText				= null;
				// While reflow text is on, the row shows the check icon and has no enabled
				// argument, so it stays tappable even when IsAvailableWebMode would refuse it.
				if(((WordEditorActivity)mActivity).getReflowText())	{
					reflowText 		= new MultiListItem(1, mCheckButton, mActivity.getResources().getString(CMR.string.dm_reflow_text), 56);
					reflowText.mActionBarCheckIcon=true;
				}
				else{
					reflowText 		= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_reflow_text), 56, (checkEnable(56)));
				}
		
				MultiListItem	memoItem = null;
				if(mActivity.mEvInterface.IIsShowMemoSetting() == 1){
					memoItem = new MultiListItem(1, mCheckButton, mActivity.getResources().getString(CMR.string.dm_memo), 8, (checkEnable(8)));		
					memoItem.mActionBarCheckIcon=true;
				}else{
					memoItem			= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_memo), 8, (checkEnable(8)));		
				}
			
				MultiListItem tts						= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_tts), 7);
				
				MultiListItem printItem = null;
				if(CMModelDefine.B.USE_PRINT() && mbPolarisPrint){
					printItem        		 	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_print_option), 81);
				}
				
				// The final order is mode toggle, Save, Save As, export, find, page setup, full
				// width, zoom, reflow, memo, tts, print. Export and page setup need edit mode, and
				// memo also needs the document to have comments.
				if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && changeMode != null)
					ActionListItem.add(changeMode);
				if(saveItem != null)
					ActionListItem.add(saveItem);
				ActionListItem.add(saveAsItem);						// save as add
				if(mbIsEditMode)ActionListItem.add(exportToPdf);
				ActionListItem.add(findReplace);					// find & replace
				
				if(mbIsEditMode)ActionListItem.add(pageSetupItem);	// page setup
				ActionListItem.add(noMarginViewItem);		// No Margin View
				ActionListItem.add(zoomItem);						// zoom add
				ActionListItem.add(reflowText);							// reflow text
				if(((WordEditorActivity)mActivity).hasComments() && mbIsEditMode)
					ActionListItem.add(memoItem);				// memo add
				ActionListItem.add(tts);
				if(printItem != null)ActionListItem.add(printItem);		// print option
				break;
			}

			case 2:
			{
				MultiListItem saveItem					= null;
				MultiListItem changeMode					= null;
				MultiListItem	freezeItem					= null;
				MultiListItem	RecalculateItem 			= null;
				
				if(CMModelDefine.B.USE_STANDARD_UI()){
					saveItem						= new MultiListItem(1, mActivity.getResources().getString(CMR.string.cm_btn_save), 1, (checkEnable(1)));
				}
				if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly){
					if(mbIsEditMode) changeMode					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_change_view_mode), 89, (checkEnable(89)));
					else changeMode					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_change_edit_mode), 89, (checkEnable(89)));
				}
				
				MultiListItem	saveasItem						= new MultiListItem(1, mActivity.getResources().getString(CMR.string.fm_saveas_title), 3, (checkEnable(3)));
				
				MultiListItem	findreplace					= null;
				
				if (mActivity.getIsEncryptDoc() || !mbIsEditMode)
					findreplace					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_replacedlg_find), 4);
				else
					findreplace					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_find_replace), 4);
				
				MultiListItem	manageSheetItem				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_manage_sheet), 33, (checkEnable(33)));
				
				MultiListItem	sheetProtectItem = null;
				// The protect and freeze rows carry the check icon when IsProtectSheet or
				// IsCanFreeze, respectively, returns true.
				if (((SheetEditorActivity)mActivity).IsProtectSheet()) {
					sheetProtectItem = new MultiListItem(1, mCheckButton, mActivity.getResources().getString(CMR.string.dm_protect_sheet), 34, (checkEnable(34)));
					sheetProtectItem.mActionBarCheckIcon=true;
				}
				else
					sheetProtectItem = new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_protect_sheet), 34, (checkEnable(34)));
				
				if(((SheetEditorActivity)mActivity).IsCanFreeze()) {
					freezeItem = new MultiListItem(1, mCheckButton, mActivity.getResources().getString(CMR.string.dm_freeze), 35, (checkEnable(35)));
					freezeItem.mActionBarCheckIcon=true;
				}
				else
					freezeItem = new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_freeze), 35, (checkEnable(35)));
				
				RecalculateItem					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_recalculate), 36, (checkEnable(36)));
				
				MultiListItem sheetSort				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_sort), 37, (checkEnable(37)));
				MultiListItem sheetFilter			= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_filter), 38, (checkEnable(38)));
				
				MultiListItem zoomItem					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_zoom), 5);
				
				MultiListItem printItem = null;
				if(CMModelDefine.B.USE_PRINT() && mbPolarisPrint){
					printItem        		 	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_print_option), 81);
				}
				
				// Manage sheet, protect, recalculate, sort and filter are edit-mode rows. Find,
				// freeze and zoom stay in view mode too.
				if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && changeMode != null)
					ActionListItem.add(changeMode);
				if(saveItem != null)
					ActionListItem.add(saveItem);
				ActionListItem.add(saveasItem);
				ActionListItem.add(findreplace);
				if(mbIsEditMode)ActionListItem.add(manageSheetItem);
				if(mbIsEditMode)ActionListItem.add(sheetProtectItem);
				ActionListItem.add(freezeItem);
				if(mbIsEditMode)ActionListItem.add(RecalculateItem);
				
				if(mbIsEditMode)ActionListItem.add(sheetSort);
				if(mbIsEditMode)ActionListItem.add(sheetFilter);
				ActionListItem.add(zoomItem);
				if(printItem != null)ActionListItem.add(printItem);			// PrintOption
				break;
			}
						
			case 3:
			{
				MultiListItem	slideSave					= null;
				MultiListItem	changeModePs					= null;
				
				if(CMModelDefine.B.USE_STANDARD_UI()){
					slideSave	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.cm_btn_save), 1, (checkEnable(1)));
				}
				if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly){
					if(mbIsEditMode) changeModePs					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_change_view_mode), 89, (checkEnable(89)));
					else changeModePs					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_change_edit_mode), 89, (checkEnable(89)));
				}
				MultiListItem	slideSaveas					= new MultiListItem(1, mActivity.getResources().getString(CMR.string.fm_saveas_title), 3, (checkEnable(3)));
				
				MultiListItem slideExportToPdf	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_pdf_export), 2, (checkEnable(2)));
				
				MultiListItem	slideFindReplace			= null;
				if (mActivity.getIsEncryptDoc() ){
					slideFindReplace	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_replacedlg_find), 4);
				}else{
					slideFindReplace	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_find_replace), 4);
				}
				
				MultiListItem	slideShow		= null;
				if(CMModelDefine.B.USE_STANDARD_UI()){
					slideShow				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_slide_show), 39);
				}
				
				MultiListItem	slideLayout				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_manage_slide), 40);
				MultiListItem	singleSlideItem = null;
				// Single-slide view shows the check icon when continuous mode is off; the row id
				// 41 is the same in both states.
				if(((PPTMainActivity)mActivity).getContinuMode()) {
					singleSlideItem				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_single_slide_view_on), 41);
				}
				else{
					singleSlideItem				= new MultiListItem(1, mCheckButton, mActivity.getResources().getString(CMR.string.dm_single_slide_view_on), 41);
					singleSlideItem.mActionBarCheckIcon=true;
				}
				
				MultiListItem	slideNote				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_view_slide_note), 48);
				
				MultiListItem	slideZoom				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_zoom), 5);
				
				MultiListItem printItem = null;
				if(CMModelDefine.B.USE_PRINT() && mbPolarisPrint){
					printItem        		 	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_print_option), 81);
				}
				if(changeModePs != null)
					ActionListItem.add(changeModePs);
				if(slideSave != null)
					ActionListItem.add(slideSave);
				ActionListItem.add(slideSaveas);
				if(mbIsEditMode)ActionListItem.add(slideExportToPdf);
				ActionListItem.add(slideFindReplace);
				if(slideShow != null)
					ActionListItem.add(slideShow);
				// Manage slides and single-slide view are offered only in portrait orientation,
				// and manage slides also needs edit mode.
				if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					if(mbIsEditMode)ActionListItem.add(slideLayout);
					ActionListItem.add(singleSlideItem);			// Continuous slide
				}
				if( mbIsEditMode)ActionListItem.add(slideNote);
				ActionListItem.add(slideZoom);
				if(printItem!=null)ActionListItem.add(printItem);		// print option
				
				break;
			}
				
			case 5:
			{
				MultiListItem	annotation					= null;
				MultiListItem	pdfFindReplace				= null;
				MultiListItem	pdfZoomMenu					= null;
				MultiListItem printItem = null;
				
				// The annotation row appears only when the PDF has annotations, and is labelled
				// for the action a tap would take: off while they are shown, on while they are
				// hidden.
				if(((PDFViewerActivity)mActivity).hasAnnots()){
					if(((PDFViewerActivity)mActivity).getAnnotShow())
						annotation		 = new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_annotation_off), 53);
					else
						annotation				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_annotation_on), 53);
				}

				// The PDF reflow row (id 56, held in pdfFindReplace) shows the check icon while
				// reflow is on, and is disabled when the PDF has no text.
				if(((PDFViewerActivity)mActivity).getReflowText()) {
					pdfFindReplace			= new MultiListItem(1, mCheckButton, mActivity.getResources().getString(CMR.string.dm_reflow_text), 56);
					pdfFindReplace.mActionBarCheckIcon=true;
				}
				else{
					if(((PDFViewerActivity)mActivity).hasText())
						pdfFindReplace		= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_reflow_text), 56);
					else
						pdfFindReplace	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_reflow_text), 56, false);
				}
				
				pdfZoomMenu				= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_zoom), 5);
				if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT){
					new MultiListItem(1, mActivity.getResources().getString(CMR.string.cm_btn_save), 1, (checkEnable(1)));
					// In the company build, Save As is added before the annotation row, so it
					// heads the PDF menu; the config filter below can still remove it.
					MultiListItem saveItem1	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.fm_saveas_title), 3, (checkEnable(3)));
					ActionListItem.add(saveItem1);
				}
				
				if(CMModelDefine.B.USE_PRINT() && mbPolarisPrint){
					printItem        		 	= new MultiListItem(1, mActivity.getResources().getString(CMR.string.dm_print_option), 81);
				}
				if(annotation != null)
					ActionListItem.add(annotation);
				ActionListItem.add(pdfFindReplace);
				ActionListItem.add(pdfZoomMenu);
				if(printItem!=null)ActionListItem.add(printItem);		// print option
				break;
			}
			}
			// Every main menu ends with a share row (96) when file sharing is enabled.
			if(B2BConfig.useFileShare()){
				MultiListItem shareItem = new MultiListItem(1, mActivity.getResources().getString(CMR.string.po_menu_item_send), 96);
				ActionListItem.add(shareItem);
			}
	
			// Rows are removed by config after the list is built. The loop runs from the end, so a
			// removal never shifts an index still to be visited. Example: bReadOnly false, bSave
			// true and bSaveAs false keep Save and drop Save As.
			IUserConfig uc = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;
			for(int i=ActionListItem.size()-1; i>=0; i--){
				MultiListItem mi = ActionListItem.get(i);
				switch(mi.getItemId()){
				case 1:
					// Save and Save As need a writable config and the matching permission; the
					// company build skips the read-only test but still needs the permission.
					if(!uc.bReadOnly||PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT){
						if(!uc.bSave){
							ActionListItem.remove(mi);
						}
					}else{
						ActionListItem.remove(mi);
					}
				
				break;
				case 3:
					if(!uc.bReadOnly||PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT){
						if(!uc.bSaveAs){
							ActionListItem.remove(mi);
						}
					} else{
						ActionListItem.remove(mi);
					}
				break;
				case 2:
					// Export to PDF (2) is dropped when the config is read-only or does not allow
					// export, with no company exception.
					if(uc.bReadOnly||!uc.bExportToPdf){
						ActionListItem.remove(mi);
					}
				break;
				}
			}
		}else if(parent == ACTIONBAR_INSERT)
		{
			// Insert menus exist only for types 1, 2 and 3. Any other type gets an empty list, and
			// actionBarPopupWindow then returns without opening a popup.
			switch(mDocType)
			{
			case 1:
			{
				MultiListItem	wordInsertPhotoItem				= new MultiListItem(2, CMR.drawable.popover_ico_image_normal, mActivity.getResources().getString(CMR.string.dm_image), 23);
				MultiListItem	wordInsertCameraItem			= new MultiListItem(2, CMR.drawable.popover_ico_camera_normal, mActivity.getResources().getString(CMR.string.dm_camera), 24);
				MultiListItem	wordTextboxItem					= new MultiListItem(2, CMR.drawable.popover_ico_textbox_normal, mActivity.getResources().getString(CMR.string.dm_insert_textbox), 25);
				MultiListItem	wordHyperlinkItem				= new MultiListItem(2, CMR.drawable.popover_ico_hyperlink, mActivity.getResources().getString(CMR.string.dm_hyperlink), 16, (checkEnable(16)));
				MultiListItem	wordShapeItem					= new MultiListItem(2, CMR.drawable.popover_ico_shape_normal, mActivity.getResources().getString(CMR.string.dm_shape), 17); 
				MultiListItem	wordFreeDrawItem				= new MultiListItem(2, CMR.drawable.popover_ico_freeformline_normal, mActivity.getResources().getString(CMR.string.dm_freedraw), 49);
				MultiListItem	tableItem						= new MultiListItem(2, CMR.drawable.popover_ico_table_normal, mActivity.getResources().getString(CMR.string.dm_table), 18);
				MultiListItem	wordInsertBookmarkItem			= new MultiListItem(2, CMR.drawable.popover_ico_bookmark, mActivity.getResources().getString(CMR.string.dm_bookmark), 52, (checkEnable(52)));
				
				ActionListItem.add(wordInsertPhotoItem);
				ActionListItem.add(wordInsertCameraItem);
				ActionListItem.add(wordTextboxItem);
				ActionListItem.add(wordHyperlinkItem);
				ActionListItem.add(wordShapeItem);
				ActionListItem.add(wordFreeDrawItem);
				ActionListItem.add(tableItem);
				ActionListItem.add(wordInsertBookmarkItem);
				break;
			}
				
			case 2:
			{
				MultiListItem	sheetInsertCellItem				= new MultiListItem(2, CMR.drawable.popover_ico_insertcells_normal, mActivity.getResources().getString(CMR.string.dm_insert_cell), 22);
				// Only the rows and columns entries carry an enabled state; checkEnable disables
				// them for whole-column and whole-row selections respectively.
				MultiListItem	sheetInsertRowsItem				= new MultiListItem(2, CMR.drawable.popover_ico_insertcolumn_normal, mActivity.getResources().getString(CMR.string.dm_insert_row), 21, (checkEnable(21)));
				MultiListItem	sheetInsertColsItem				= new MultiListItem(2, CMR.drawable.popover_ico_insertrow_normal, mActivity.getResources().getString(CMR.string.dm_insert_column), 20, (checkEnable(20)));
				MultiListItem	sheetChartItem					= new MultiListItem(2, CMR.drawable.popover_ico_chart_normal, mActivity.getResources().getString(CMR.string.dm_chart), 19);
									  
				MultiListItem	sheetInsertPhotoItem			= new MultiListItem(2, CMR.drawable.popover_ico_image_normal, mActivity.getResources().getString(CMR.string.dm_image), 23);
				MultiListItem	sheetInsertCameraItem			= new MultiListItem(2, CMR.drawable.popover_ico_camera_normal, mActivity.getResources().getString(CMR.string.dm_camera), 24);	
				
				ActionListItem.add(sheetInsertCellItem);
				ActionListItem.add(sheetInsertRowsItem);
				ActionListItem.add(sheetInsertColsItem);
				ActionListItem.add(sheetChartItem);
				ActionListItem.add(sheetInsertPhotoItem);
				ActionListItem.add(sheetInsertCameraItem);
				break;
			}
				
			case 3:
			{
				MultiListItem	slideInsertPhotoItem			= new MultiListItem(2, CMR.drawable.popover_ico_image_normal, mActivity.getResources().getString(CMR.string.dm_image), 23);
				MultiListItem	slideInsertCameraItem			= new MultiListItem(2, CMR.drawable.popover_ico_camera_normal, mActivity.getResources().getString(CMR.string.dm_camera), 24); 
				MultiListItem	slideInsertHyperlinkItem		= new MultiListItem(2, CMR.drawable.popover_ico_hyperlink, mActivity.getResources().getString(CMR.string.dm_hyperlink), 16, (checkEnable(16)));
				MultiListItem	slideInsertTextboxItem			= new MultiListItem(2, CMR.drawable.popover_ico_textbox_normal, mActivity.getResources().getString(CMR.string.dm_insert_textbox), 25);
				MultiListItem	slideShapeItem					= new MultiListItem(2, CMR.drawable.popover_ico_shape_normal, mActivity.getResources().getString(CMR.string.dm_shape), 17);
				MultiListItem	slideFreeDrawItem				= new MultiListItem(2, CMR.drawable.popover_ico_freeformline_normal, mActivity.getResources().getString(CMR.string.dm_freedraw), 49);
				MultiListItem	slideTableItem					= new MultiListItem(2, CMR.drawable.popover_ico_table_normal, mActivity.getResources().getString(CMR.string.dm_table), 18);
				MultiListItem	slideChartItem					= new MultiListItem(2, CMR.drawable.popover_ico_chart_normal, mActivity.getResources().getString(CMR.string.dm_chart), 19);
				
				ActionListItem.add(slideInsertPhotoItem);
				ActionListItem.add(slideInsertCameraItem);
				ActionListItem.add(slideInsertHyperlinkItem);
				ActionListItem.add(slideInsertTextboxItem);
				ActionListItem.add(slideShapeItem);
				ActionListItem.add(slideFreeDrawItem);
				ActionListItem.add(slideTableItem);
				ActionListItem.add(slideChartItem);
				break;
			}
			}
			
			// Image (23) and camera (24) rows are dropped when the B2B config turns those inserts
			// off; walking backwards keeps the removals from skipping rows.
			for(int i=ActionListItem.size()-1; i>=0; i--){
				MultiListItem mi = ActionListItem.get(i);
				switch(mi.getItemId()){
				case 23:
					if(!B2BConfig.useInsertImage()) ActionListItem.remove(mi);
				break;
				case 24:
					if(!B2BConfig.useInsertCamera()) ActionListItem.remove(mi);
				break;
				default: break;
				}
			}
		}
		// Stored as a float so the popup height math in actionBarPopupWindow runs in floating
		// point.
		ActionListItemNumber = ActionListItem.size();
	}
	
	/**
	 * Shows the undo/redo group and enables each button from a status bit: 0x2 for Undo and 0x1
	 * for Redo. Example: status 0x2 enables Undo and disables Redo. Sheets read m_nEditStatus and
	 * skip the buttons while a cell is being edited, where the click handler sets them for inline
	 * text; other types read boi.nStatusOP.
	 */
	public void changeUndoRedoLayout()
	{		
		showTitle(false);
		
		if(mDocType == 2)
		{
			if(!((SheetEditorActivity)mActivity).IsEditing())
			{
				if((m_nEditStatus & 2L) == 2L)
				{
					actionBarUndo.setEnabled(true);
					actionBarUndo.setFocusable(true);
				}
				else
				{
					actionBarUndo.setEnabled(false);
					actionBarUndo.setFocusable(false);
				}
					
				if((m_nEditStatus & 1L) == 1L)
				{
					actionBarRedo.setEnabled(true);
					actionBarRedo.setFocusable(true);
				}
				else
				{
					actionBarRedo.setEnabled(false);
					actionBarRedo.setFocusable(false);
				}
			}
		}
		else 
		{
			if((boi.nStatusOP & 2) == 2)
			{
				actionBarUndo.setEnabled(true);
				actionBarUndo.setFocusable(true);
			}
			else
			{
				actionBarUndo.setEnabled(false);	
				actionBarUndo.setFocusable(false);
			}
				
			if((boi.nStatusOP & 1) == 1)
			{
				actionBarRedo.setEnabled(true);
				actionBarRedo.setFocusable(true);
			}
			else
			{
				actionBarRedo.setEnabled(false);	
				actionBarRedo.setFocusable(false);
			}
		}		
	}
	
	

	/**
	* Enables or disables the undo and redo buttons.
	* @param bUndo Whether the undo button is enabled.
	* @param bRedo Whether the redo button is enabled.
	*/	
	public void setUndoRedoButton(boolean bUndo, boolean bRedo)
	{
		actionBarUndo.setEnabled(bUndo);
		actionBarUndo.setFocusable(bUndo);
		actionBarRedo.setEnabled(bRedo);
		actionBarRedo.setFocusable(bRedo);
	}
	
	
	/**
	 * Polls the engine and decides whether the centre of the bar switches from the title to
	 * undo/redo. During the file-name phase it only waits for bit 0x10 to end that phase.
	 * Otherwise sheets switch when Undo or Redo is available, and types 1 and 3 switch when bit
	 * 0x10 is set. Types 0 and 5 never switch, and this method never brings the title back.
	 */
	public void updateMainActionBar() 
	{
		boolean bSheetProtect = false;
		
		if(mDocType == 2 && ((SheetEditorActivity)mActivity).IsProtectSheet()) 
			bSheetProtect = true;

		// A protected sheet keeps the title while setUndoRedoCheck(true) is in force, and no
		// status is polled.
		if(bSheetProtect && mStopUndoRedoCheck)
			return;
		
		EvInterface evInterface = EvInterface.getInterface();
		
		if(mFileNameShow)
		{
			if(mDocType == 2)
			{
				m_nEditStatus = evInterface.IGetEditStauts_Editor();

				// Bit 0x10 ends the file-name phase on this poll, but the switch to undo/redo
				// waits for the next call.
				if ((m_nEditStatus & 0x10L) != 0)
					mFileNameShow = false;
			}
			else if((mDocType == 1) ||  (mDocType == 3))
			{
				boi = evInterface.IGetBWPOpInfo_Editor();
			
				if((boi.nStatusOP & 0x10) != 0)
					mFileNameShow = false;
			}
		}
		else
		{
			if(mDocType == 2)
			{
				m_nEditStatus = evInterface.IGetEditStauts_Editor();
				
				// Example: status 0x01 still switches the layout, and changeUndoRedoLayout then
				// enables Redo only.
				if ((m_nEditStatus & 2L) == 2L || (m_nEditStatus & 1L) == 1L)	{
					changeUndoRedoLayout();
				}
			}
			else if((mDocType == 1) || (mDocType == 3))
			{
				boi = evInterface.IGetBWPOpInfo_Editor();
				
				if((boi.nStatusOP & 0x10) != 0) {
					changeUndoRedoLayout();
				}
			}		
		}
	}
	
	public void dismissPopupZoomView()
	{
		// The zoom popup may already be finalized and null, so it is checked before isShown is
		// called.
		if(mPopupZoom != null &&mPopupZoom.isShown())
		{
			mPopupZoom.hide();
		}
	}

	/**
	 * Returns whether a popup was open. The field is nulled here and in mDismissListener, so a
	 * second call does nothing and returns false.
	 */
	public boolean dismissPopupWindow()
	{

		boolean isShow = false;

		if(mPopup != null) {

			mPopup.dismiss();
			mPopup = null;
			System.gc();
			isShow = true;

		}  
		return isShow;
		
	}
	
	/**
	 * Opens one popup list under a bar button. It closes any previous popup, rebuilds the rows
	 * with addItem, sizes the window from the label widths and the row count, and then shows it on
	 * a later UI pass.
	 */
	public void actionBarPopupWindow(int parent, int imageViewID)
	{
		// Close any popup window that is already open
		dismissPopupWindow();

		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		addItem(parent);
		// Returning here also keeps adapter.getView(0, ...) below from running on an empty list.
		if(ActionListItem.size() == 0) return;		
		MultiAdapter adapter = new MultiAdapter(mActivity, ActionListItem);
				
		LinearLayout popupView = (LinearLayout) inflater.inflate(CMR.layout.actionbar_popup, null);
		
		// A touch that reaches the popup's root layout closes it; the listener returns true only
		// when a popup was open.
		popupView.setOnTouchListener(mTouchListener);
		ListView listView = (ListView) popupView.findViewById(CMR.id.actionList);
		listView.setAdapter(adapter);
		listView.setDividerHeight(1);
		
		Drawable selector = mActivity.getResources().getDrawable(CMR.drawable.popover_middle_pressed);
		listView.setSelector(selector);
				
		// Popup list height, position and width
		{
			LayoutInflater testInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = testInflater.inflate(CMR.layout.listitem_2_icon, null, false);
			View tempView = adapter.getView(0, convertView, listView);
			TextView view = (TextView)tempView.findViewById(CMR.id.ListItemText1);
			// Width is the widest label measured at 17.33 sp, plus 35.33 dip on insert menus for
			// the icon and 37*dpi/200 pixels for a check icon, and never less than 100 pixels.
			// Example at 320 dpi: a 180 px label with a check icon gives 180 + 59 = 239.
			int min_width = 100;
			int itemTotalNumber = ActionListItem.size();
			TextView tempText = new TextView(mActivity);
			int nDpi = Utils.getDensityDpiForEvEngine(mActivity);
			int x_wid;
			
			tempText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);

			for (int i = 0; i < itemTotalNumber; i++) {
								
				x_wid = (int)tempText.getPaint().measureText(ActionListItem.get(i).getText1());
				
				// Insert menu items also have an icon
				if (imageViewID == CMR.id.actionbar_insert_image)
				{
					x_wid = x_wid + Utils.dipToPixel(mActivity, 35.33f);
				}
				
				// Room for the check icon
				if (ActionListItem.get(i).mActionBarCheckIcon)   
				{
					x_wid = x_wid + (37 * nDpi / 200);    
				}
				
				if(x_wid>min_width) { min_width = x_wid; }
			}

		    WindowManager wm = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();
			// Width is capped at the display width minus twice nPadding, then nPadding is added.
			// Example at 320 dpi: nPadding is 64, so on a 720 px display a 700 px width is capped
			// to 592 and the popup is 656 px wide.
			final int nPadding = (40 * nDpi / 200);
			if(min_width > display.getWidth() - (nPadding * 2)) {
				min_width = display.getWidth() - (nPadding * 2);
			}
			min_width += nPadding;
			  
				
			// Row height uses integer math before the float assignment. At 320 dpi, 320*65/200 =
			// 104 and fYAdjust is 35.2, so 5 rows give (int)(5*104 + 35.2) = 555 px. Densities 399
			// and 133 each get 10 px more.
			float fItemHeight = nDpi * 65 / 200;
			float fYAdjust = (22.f * (float)nDpi / 200.f);
			int nYposition = 0 + ((nDpi == 399)?10:0);
			int popWindowHeight = (int)(nYposition + (ActionListItemNumber * fItemHeight
	                          + ((nDpi == 133)?10:0))
	                          + fYAdjust);
			
			// The popup window is placed below the action bar button
			int menuBtnYValue = Utils.dipToPixel(mActivity, 44.0f - ACTIONBAR_MENU_DROPDOWN_Y_POSISITON);
			int indicatorHeight = Utils.getIndicatorHeight(mActivity);
			int actionbarHeight = menuBtnYValue + indicatorHeight;
			
			// Keep the popup inside the window
			int windowHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
			int popupHeight = popWindowHeight + actionbarHeight;
			// When the list height plus the bar area (34 dip plus the indicator height) is taller
			// than the display, the list height is cut to what remains.
			if (windowHeight < popupHeight)
			{
				popWindowHeight = windowHeight - actionbarHeight;
			}
			float fPopupWidth = (float)min_width;
			Drawable popupBGDrawable = null;
			
			// The anchor button is marked selected while its popup is open, and mDismissListener
			// clears all three buttons.
			if(imageViewID == CMR.id.actionbar_insert_image){
				actionBarInsert.setSelected(true);
				popupBGDrawable = mActivity.getResources().getDrawable(CMR.drawable.popover_bg_02);
			}else if (imageViewID == CMR.id.actionbar_menu_image){
				actionBarMenu.setSelected(true);
				if(B2BConfig.useUserOptionMenu()){
					popupBGDrawable = mActivity.getResources().getDrawable(CMR.drawable.popover_bg_02);
				}else{
					popupBGDrawable = mActivity.getResources().getDrawable(CMR.drawable.popover_bg_01);
				}
			}else{
				actionBarUserMenu.setSelected(true);
				popupBGDrawable = mActivity.getResources().getDrawable(CMR.drawable.popover_bg_01);
			}				
			// The window is created focusable, made non-focusable below before showing, and made
			// focusable again with update() inside the posted runnable. The background drawable
			// together with outside-touchable lets a tap outside dismiss it.
			mPopup = new PopupWindow(popupView, (int)fPopupWidth, popWindowHeight, true);
			mPopup.setOnDismissListener(mDismissListener);
			mPopup.setBackgroundDrawable(popupBGDrawable);
			mPopup.setOutsideTouchable(true);
	
			// Maps the tapped row's command id to an action. Most ids go to OnActionBarEvent,
			// sheet commands call SheetEditorActivity with fixed function codes, and inserts call
			// EvBaseEditorActivity. Every path ends in dismissPopupWindow, so the list closes
			// after any tap, even for ids with no action.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> list, View v, int position, long id) {								
					// position indexes the current ActionListItem, which is the list the adapter
					// shows. addItem replaces that list, so it must not run while this popup is
					// open.
					MultiListItem item = ActionListItem.get(position);
					int cmdID = item.getItemId();
					switch(cmdID){
					case 1:
					case 2:
					case 3:
					case 4:
					case 25:
						mActivity.OnActionBarEvent(cmdID);
						break;
					// Zoom row: sheets call onChangeImm(false) before the zoom popup opens, and
					// nothing happens once the zoom popup has been finalized.
					case 5:
						if(mPopupZoom != null){
							if(mDocType == 2)
								((SheetEditorActivity)mActivity).onChangeImm(false);
							mPopupZoom.show();
						}
						break;
					// On type 1 documents, full width first sets the zoom to the engine's
					// fit-to-width value when it differs, then flips the local flag and the
					// engine's no-margin view. Example: nZoomRatio 150 with a fit value of 120
					// zooms to 120 first. Other types call onReflow instead.
					case 6:
						if(mDocType == 1){
							EV.CONFIG_INFO config = mActivity.mEvInterface.IGetConfig();
							int nFitToWidthZoomValue = config.nFitToWidthZoomValue;
							if(nFitToWidthZoomValue != config.nZoomRatio){
								mActivity.mEvInterface.ISetZoom(0, nFitToWidthZoomValue, 0, 0, 0, 0, 0, 0, 0, 0, 0);
							}
							
							m_bNoMarginView = !m_bNoMarginView;
							EvInterface.getInterface().INoMarginView();
						}else{
							mActivity.onReflow();
						}
						break;
					// Row 7 dismisses the popup before forwarding the command; dismissPopupWindow
					// at the end then finds no popup.
					case 7:
						mPopup.dismiss();
						mActivity.OnActionBarEvent(cmdID);
						break;
					case 8:
						EvInterface.getInterface().IsWebMode();
						mActivity.OnActionBarEvent(cmdID);
						break;
					case 9:
					case 16:
					case 17:
					case 49:
					case 73:
						mActivity.OnActionBarEvent(cmdID);
						break;
					case 18:
						((EvBaseEditorActivity)mActivity).OnInsertTableActivity();
						break;
					case 19:
						((EvBaseEditorActivity)mActivity).OnInsertChart();
						break;
					// Insert Columns and Insert Rows pass the fixed sheet function codes 779 and
					// 778, each with two arguments of 1.
					case 20:
						((SheetEditorActivity)mActivity).OnEVSheetFuction(779, 1, 1);
						break;
					case 21:
						((SheetEditorActivity)mActivity).OnEVSheetFuction(778, 1, 1);
						break;
					case 22:
						((SheetEditorActivity)mActivity).OnInsertDeleteCell(1);
						break;
					case 23:
						((EvBaseEditorActivity)mActivity).insertGallery(false);
						break;
					case 24:
						((EvBaseEditorActivity)mActivity).mIsReplace = false;
						((EvBaseEditorActivity)mActivity).insertCamera();
						break;
					case 32:
						((SheetEditorActivity)mActivity).OnEVSheetFuction(773, 0, 0);
						break;
					case 33:
						((SheetEditorActivity)mActivity).ManageSheet();
						break;
					// After protection is toggled with code 776, the bar's Insert, Property and
					// undo/redo handling follows the new protection state, unless password style
					// already locked them.
					case 34:
						((SheetEditorActivity)mActivity).OnEVSheetFuction(776, 0, 0);
						if(!mPassWordActivity){
							if (((SheetEditorActivity)mActivity).IsProtectSheet())
								sheetProtect();
							else
								sheetUnProtect();
						}
						break;
					case 35:
						((SheetEditorActivity)mActivity).OnEVSheetFuction(774, 0, 0);
						break;
					case 36:
						((SheetEditorActivity)mActivity).OnEVSheetFuction(772, 0, 0);
						// The toast is shown right after the recalculate call returns.
						Toast.makeText(((SheetEditorActivity)mActivity).getApplicationContext(), ((SheetEditorActivity)mActivity).getString(CMR.string.dm_recalculation_complete), Toast.LENGTH_SHORT).show();
						break;
					case 37:
						((SheetEditorActivity)mActivity).sheetSort();
						break;
					case 38:
						((SheetEditorActivity)mActivity).sheetFilter();
						break;
					case 39:
					case 40:
					case 41:
					case 48:
					case 52:
						mActivity.OnActionBarEvent(cmdID);
						break;
					case 53:
						((PDFViewerActivity)mActivity).OnAnnotationEvent();
						break;
					case 56:
					case 81:
						mActivity.OnActionBarEvent(cmdID);
						break;
					case 85:
						((PPTMainActivity)mActivity).onSlideLayoutActivity();
						break;
					// The mode toggle asks for the write password under password style; otherwise
					// setModeChange flips between view and edit mode.
					case 89:{
						if(mPassWordActivity) {
				        	DlgFactory.getInstance().createProtectWritePasswordDlg(mActivity).show();
						}
						else
							setModeChange();
						break;
					}
					case 96:
						mActivity.OnActionBarEvent(cmdID);
					break;
					default: {
						// Only the 32 ids from 4096 to 4127, which addItem gives to user menu
						// entries, are forwarded; other unknown ids do nothing.
						if( cmdID >= 4096 && cmdID < 4128 )
						{
							mActivity.OnActionBarEvent(cmdID);
						}
						break;
					}
					}
					dismissPopupWindow();
				}							
			});
		    
			mPopup.setBackgroundDrawable(popupBGDrawable);
			mPopup.setFocusable(false);
					
		    // Insert popups are centred on the Insert button. With a 300 px popup and a 100 px
		    // button, xoff is 150 - 50 = 100, and the popup is shifted 100 px to the left.
		    final int nInsertWidht = actionBarInsert.getWidth();
		    final int xoff = (int)fPopupWidth/2-(nInsertWidht/2);
			
			// The show is posted to run on a later pass of the UI thread, and the null check
			// covers a popup that was dismissed before the runnable ran.
			mActionbarView.post(new Runnable() {
				@Override
				public void run() {
					CMLog.v("***", "showAsDropDown");
					if(mPopup != null) {
							
						if(imageViewID == CMR.id.actionbar_insert_image){
							
							mPopup.showAsDropDown(mActivity.findViewById(imageViewID), -xoff, -Utils.dipToPixel(mActivity, ACTIONBAR_MENU_DROPDOWN_Y_POSISITON));
						}else{
							mPopup.showAsDropDown(mActivity.findViewById(imageViewID), 0, -Utils.dipToPixel(mActivity, ACTIONBAR_MENU_DROPDOWN_Y_POSISITON));
						}
						mPopup.setFocusable(true);
						mPopup.update();
						
					}
				}
			});
		}
	}
	
	/**
	 * Runs on every dismissal, including outside taps and Back. It clears the selected state of
	 * the three menu buttons and the popup field.
	 */
	PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss()
		{
			actionBarMenu.setSelected(false);
			actionBarInsert.setSelected(false);
			actionBarUserMenu.setSelected(false);
			mPopup = null;
		}
	};
	
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			return dismissPopupWindow();
		}
	};
	
	/**
	 * Returns true only when it closed a visible property panel, and checks only the panel for the
	 * current device class.
	 */
	public boolean hidePanel() 
	{
		if(MyApplication.getIsPad()) {
			if (mPanelEditMainPad != null && mPanelEditMainPad.isShown()) {
				mPanelEditMainPad.hidePanel();
				return true;
			}
		}
		else
		{
			if (mPanelEditMainPhone != null && mPanelEditMainPhone.isShown()) {
				mPanelEditMainPhone.hidePanel();
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Central click dispatch for the bar. Each click first closes the zoom popup and the
	 * dictionary panel, then debounces: apart from Undo and Redo, a repeated press of the same
	 * button is dropped while Utils.isButtonEnable() is false. Every click that gets past that
	 * check calls Utils.setButtonDisable() before the dispatch on the view id.
	 */
	View.OnClickListener mActionBarListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) {
		dismissPopupZoomView();
		mActivity.hideDictionaryPanel();
		// Undo and Redo skip the repeat check, so quick repeated presses each reach the undo or
		// redo handling.
		if (v.getId() != CMR.id.actionbar_undo && v.getId() != CMR.id.actionbar_redo)
		{
			if (!Utils.isButtonEnable()) 
			{
				if (m_TouchCmdID == v.getId()) 		// ignore a repeated press of the same button
					return;
			}
		}
			
		Utils.setButtonDisable();
		
		mActivity.onClickActionBar();
		
		m_TouchCmdID = v.getId();

		if(v.getId() == CMR.id.actionbar_find_image)
		{
			mActivity.OnActionBarEvent(4);
		}
		else if(v.getId() == CMR.id.actionbar_zoom_image)
		{
			if(mPopupZoom != null) mPopupZoom.show();
		}
		else if(v.getId() == CMR.id.actionbar_save)
		{
			// Save hides the input method, runs the save command 200 ms later on this thread's
			// Looper, and then brings the title back in place of undo/redo.
			ImmManager m_oImmManager = new ImmManager(mActivity);
			m_oImmManager.hideForcedIme();

			Handler handler = new Handler(); 
			handler.postDelayed(new Runnable() {
				@Override
				public void run() { 
					mActivity.OnActionBarEvent(1);
					showTitle(true);
				} 
			},200);
			
		}
		else if(v.getId() == CMR.id.actionbar_undo)
		{
			// In a sheet being edited, Undo works on the inline text and sets the buttons
			// directly: Undo off, Redo on. In field or cell input mode without editing, it clears
			// both edit boxes, calls setEditMode(1) and ISheetInputField(1), and hides the sheet
			// cell view, with no engine undo.
			if(mDocType == 2)
			{ 
				if (((SheetEditorActivity)mActivity).IsEditing())
				{
					((SheetEditorActivity)mActivity).SupportUndoEditText();
					actionBarUndo.setEnabled(false);
					actionBarUndo.setFocusable(false);
					actionBarRedo.setEnabled(true);	
					actionBarRedo.setFocusable(true);
					mbUndoRedoStatus = true;
				}
				else
				{
					if(((SheetEditorActivity)mActivity).IsEditInFieldMode() || ((SheetEditorActivity)mActivity).IsEditInCellMode()){
						((SheetEditorActivity)mActivity).getFunctionEdit().setText("");
						((SheetEditorActivity)mActivity).getInlineEdit().setText("");
						
						((SheetEditorActivity)mActivity).setEditMode(1);
						mActivity.mEvInterface.ISheetInputField(1);
						((SheetEditorActivity)mActivity).getSheetCell().setVisibility(View.GONE);
					}else{
						// IRedoUndo takes 1 for undo and 0 for redo; sheets then call
						// SupportUndoAutofilter after either one.
						mActivity.mEvInterface.IRedoUndo(1);
						((SheetEditorActivity)mActivity).SupportUndoAutofilter();
					}
				}
				
				// A sheet undo also closes an open property panel, and both paths then refresh the
				// panel so it reflects the state after the undo.
				if(MyApplication.getIsPad())
				{
					if (mPanelEditMainPad.isShown()) 
					{
						mPanelEditMainPad.hidePanel();
					}
				}
				else
				{
					if (mPanelEditMainPhone.isShown()) 
					{
						mPanelEditMainPhone.hidePanel();
					}
				}
			}
			else 
			{
				mActivity.mEvInterface.IRedoUndo(1);		
			}
			
			if(MyApplication.getIsPad())
				mPanelEditMainPad.refleshPanel();
			else
				mPanelEditMainPhone.refleshPanel();

		}
		else if(v.getId() == CMR.id.actionbar_redo)
		{	
			if(mDocType == 2)
			{
				// Redo in a sheet being edited mirrors Undo on the inline text: Undo on, Redo off,
				// and the status flag raised.
				if (((SheetEditorActivity)mActivity).IsEditing())
				{
					((SheetEditorActivity)mActivity).SupportRedoEditText();
					actionBarUndo.setEnabled(true);
					actionBarUndo.setFocusable(true);
					actionBarRedo.setEnabled(false);
					actionBarRedo.setFocusable(false);
					mbUndoRedoStatus = true;
				}
				else{
					mActivity.mEvInterface.IRedoUndo(0);
					((SheetEditorActivity)mActivity).SupportUndoAutofilter();
				}
			}
			else{
				mActivity.mEvInterface.IRedoUndo(0);	
			}

			if (MyApplication.getIsPad()) 
			{
				mPanelEditMainPad.refleshPanel();
			} 
			else 
			{
				mPanelEditMainPhone.refleshPanel();
			}			
		}
		else if(v.getId() == CMR.id.actionbar_center_layout){
			delayTitle();
		}
		else if(v.getId() == CMR.id.actionbar_slideshow_image)
		{
			mActivity.OnActionBarEvent(39);  
		}
		else if(v.getId() == CMR.id.actionbar_insert_image)
		{
			mActivity.getScreenView().onShowIme(false);
			// In PDFs the Insert button carries the search icon and runs find (command 4) instead
			// of opening an insert menu.
			if(mDocType == 5)
			{
				mActivity.OnActionBarEvent(4);
			}
			else
			{
				// Before the insert popup opens, the property panel and the inline popup are
				// closed.
				if (MyApplication.getIsPad()) 
				{ 
					if (mPanelEditMainPad.isShown()) 
					{ mPanelEditMainPad.hidePanel(); } 
				} 
				else 
				{ 
					if (mPanelEditMainPhone.isShown()) 
					{ mPanelEditMainPhone.hidePanel(); }
				}
				
				dismissInlinePopupMenu();
			
				actionBarPopupWindow(ACTIONBAR_INSERT, CMR.id.actionbar_insert_image);
			}
		}
		else if(v.getId() == CMR.id.actionbar_property_image)
		{
			dismissPopupWindow();
			// In PDFs the Property button opens the bookmark menu with the soft input kept hidden.
			if(mDocType == 5)
			{
				mActivity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				((PDFViewerActivity)mActivity).onBookmarkMenu();
			}
			else
			{
				if(MyApplication.getIsPad()) 
				{ 
					if(mPanelEditMainPad != null) {
						//hideComponent
						if(mActivity.getScreenView().GetObjCtrlType() != 3 || 3 == getDocType()){
							if(mActivity.getScreenView().GetObjCtrlType() != 3){
								mPanelEditMainPad.hideComponent(true);
							}else{
								mPanelEditMainPad.hideComponent(false);
							}
						}
						// Pressing Property while its panel is open works as a toggle: the panel
						// closes, and no new one opens.
						if(mPanelEditMainPad.isShown()) {
							mPanelEditMainPad.hidePanel();
							return;
						}
					}
				}
				else { 
					if(mPanelEditMainPhone != null) {
						//hideComponent
						if(mActivity.getScreenView().GetObjCtrlType() != 3){
							mPanelEditMainPhone.hideComponent(true);
						}else{
							mPanelEditMainPhone.hideComponent(false);
						}
						if(mPanelEditMainPhone.isShown()) {
							mPanelEditMainPhone.hidePanel();
							return;
						}
					}
				}
				actionProperties();
			}	
			// The inline popup is closed after the property action, and the returned flag is not
			// used.
			if(dismissInlinePopupMenu()){
			}
		}
		else if(v.getId() == CMR.id.actionbar_menu_image || v.getId() == CMR.id.actionbar_user_menu_image)
		{
			mActivity.getScreenView().onShowIme(false);
			// Menu and user menu share this path and differ only in the selector and the anchor
			// view passed to actionBarPopupWindow.
			if(v.getId() == CMR.id.actionbar_menu_image)
				actionBarPopupWindow(ACTIONBAR_MENU, CMR.id.actionbar_menu_image);
			else
				actionBarPopupWindow(ACTIONBAR_USER_MENU, CMR.id.actionbar_user_menu_image);

			if (MyApplication.getIsPad()) 
			{ 
				if (mPanelEditMainPad.isShown()) 
				{ mPanelEditMainPad.hidePanel(); } 
			} 
			else 
			{ 
				if (mPanelEditMainPhone.isShown()) 
				{ mPanelEditMainPhone.hidePanel(); }
			}
			dismissInlinePopupMenu();
		}
		else if(v.getId() == CMR.id.actionbar_print_image) //print image
		{
			// Print sends command 81, the same id as the print-option row in the menus.
			mActivity.OnActionBarEvent(81);
		}
		}
	};
	
	public ImageButton getActionBarInsert()
	{
		return actionBarInsert;
	}
	
	public ImageButton getActionBarMenu()
	{
		return actionBarMenu;
	}

	public ImageButton getActionBarProperty()
	{
		return actionBarProperty;
	}	
	
	public boolean IsSheetProtect()
	{
		// Valid only for sheet documents, since it casts the activity to SheetEditorActivity.
		return ((SheetEditorActivity)mActivity).IsProtectSheet();
	}
		
	/**
	 * Locks Insert and Property, disables the sheet activity's menu, and holds the centre of the
	 * bar on the title through setUndoRedoCheck(true). sheetUnProtect reverses each step and polls
	 * the engine again.
	 */
	public void sheetProtect()
	{
		actionBarInsert.setEnabled(false);
		actionBarInsert.setFocusable(false);
		actionBarProperty.setEnabled(false);
		actionBarProperty.setFocusable(false);
		((SheetEditorActivity)mActivity).menuDisable();
		setUndoRedoCheck(true);
	}
	
	public void sheetUnProtect()
	{
		actionBarInsert.setEnabled(true);
		actionBarInsert.setFocusable(true);
		actionBarProperty.setEnabled(true);
		actionBarProperty.setFocusable(true);
		((SheetEditorActivity)mActivity).menuEnable();
		setUndoRedoCheck(false);
	}
	
	/**
	 * Called once the document has fully loaded. It lifts the load gate in checkEnable and, unless
	 * password style is active, enables Save only for a writable config that allows saving, though
	 * Save becomes focusable either way. For PDFs it enables the search button only when the
	 * document has text.
	 */
	public void setOnTotalLoadComplete()
	{
		mTotalLoadComplete = true;							
		if(!mPassWordActivity){
			if(actionBarSave != null){
				
				IUserConfig uc = com.privenex.polarisoffice4.InterfaceManager.getInstance().getSdkInterface().mIUserConfig;
				if (!uc.bReadOnly && uc.bSave)
				{	
					actionBarSave.setEnabled(true);
				}
				actionBarSave.setFocusable(true);
			}
		}
		
		if(mDocType == 5)
		{
			if(((PDFViewerActivity)mActivity).hasText())
			{
				actionBarInsert.setEnabled(true);
			}else{
				actionBarInsert.setEnabled(false);
			}
	
		}
		// In the company build, view mode is applied here rather than in initActionBar, for every
		// extension type except 6.
		if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && mDocExtType != 6) setViewMode();
	}
	
	/**
	 * true holds the title and freezes updateMainActionBar for protected sheets; false lifts the
	 * hold and polls the engine at once, so the buttons catch up.
	 */
	private void setUndoRedoCheck(boolean bCheck)
	{
		if(bCheck)
		{
			mStopUndoRedoCheck = true;
			showTitle(true);
		}
			
		if(!bCheck) 
		{
			mStopUndoRedoCheck = false;
			updateMainActionBar();
		}
	}
	
	/**
	 * Password style disables Save. Sheets go through sheetProtect, and types other than 5 disable
	 * Insert and Property directly; PDFs keep both, since there they serve search and bookmarks.
	 * It also makes getDocType return 0 and checkEnable refuse the rows that check this flag.
	 */
	public void setPassWordStyle()
	{
		mPassWordActivity = true;

		if(actionBarSave != null)
		{
			actionBarSave.setEnabled(false);
			actionBarSave.setFocusable(false);
		}
		
		if(mDocType == 2)
		{
			sheetProtect();
		}
		else if(mDocType != 5)
		{
			actionBarInsert.setEnabled(false);
			actionBarInsert.setFocusable(false);
			actionBarProperty.setEnabled(false);
			actionBarProperty.setFocusable(false);
		}
	}
	
	// Returns true if the view/edit mode was toggled
	public boolean setModeChange(){
		// Flips between edit and view mode unless mDocExtType is 38 or getDocType() reports 5.
		// Leaving edit mode runs setViewMode. Entering it shows Insert and Property and hides
		// Find, Zoom, slide show and print. The activity is told the new mode in both cases.
		boolean bModeChanged = false;
		
		if(mDocExtType != 38 && getDocType() != 5){
			bModeChanged = true;
			
			mbIsEditMode = !mbIsEditMode;
			if(!mbIsEditMode){
				setViewMode();
			}else{
				actionBarInsert.setVisibility(View.VISIBLE);
				actionBarProperty.setVisibility(View.VISIBLE);
				if(mDocExtType != 255) actionBarFind.setVisibility(View.GONE);
				if(mDocExtType != 255) actionBarZoom.setVisibility(View.GONE);
				
				if(mDocExtType == 1 || mDocExtType == 19){
					actionBarSlideShow.setVisibility(View.GONE);
				}
				if (B2BConfig.isPrintEnable()){
					actionBarPrint.setVisibility(View.GONE);
				}
		
				mUseInlinePopupMenu = false;
			}

			mActivity.setViewerMode(!mbIsEditMode);
		}
		
		return bModeChanged;
		
	}
	
	/**
	 * Only the panel for the current device class is updated, plus the zoom popup while it has not
	 * been finalized.
	 */
	@Override
	public void onLocaleChanged() 
	{		
		if(MyApplication.getIsPad()){
			if(mPanelEditMainPad != null){
				mPanelEditMainPad.onLocaleChanged();
			}
		}else{
			if(mPanelEditMainPhone != null) {
				mPanelEditMainPhone.onLocaleChanged(); 
			}
		}

		if(mPopupZoom != null){
			mPopupZoom.onLocaleChanged();
		}
	}
	
	public int getHeight(){
		// Returns the bar container's laid-out height, which is 0 before layout or while the bar
		// is gone.
		return mActionbarView.getHeight();
	}
	
	public boolean getTotalLoadState(){
		return mTotalLoadComplete;
	}

	/**
	 * Returns whether the inline popup was showing and has now been dismissed; it is false when
	 * view mode kept the popup from being created.
	 */
	public boolean dismissInlinePopupMenu()
	{
		boolean bShow = false;
		if(mInlinePopupMenu!=null && mInlinePopupMenu.isShowing()){

			mInlinePopupMenu.dismiss();
			
			bShow = true;
		}
		return bShow;
	}
	
	/**
	 * Acts only when the property panel for this device class is already shown. It replaces that
	 * panel with a fresh instance, a type 0 fragment on pads or a new EditPanelMain on phones,
	 * closes the popup, and then follows the same path as the Property button: bookmarks for PDFs,
	 * otherwise hideComponent and actionProperties.
	 */
	public void openProperty(){
		if(MyApplication.getIsPad()){
			if(mPanelEditMainPad.isShown()) {
				mPanelEditMainPad = UiPropertyEditFragment.newInstance(0, mActivity);
				dismissPopupWindow();
				if (mDocType == 5) {
					mActivity.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					((PDFViewerActivity) mActivity).onBookmarkMenu();
				} else {
					if(mPanelEditMainPad != null) {
						//hideComponent
						if(mActivity.getScreenView().GetObjCtrlType() != 3){
							mPanelEditMainPad.hideComponent(true);
						}else{
							mPanelEditMainPad.hideComponent(false);
						}
						if(mPanelEditMainPad.isShown()) {
							mPanelEditMainPad.hidePanel();
							return;
						}
					}
					actionProperties();
				}	
				if(dismissInlinePopupMenu()){
				}
			}
		}
		else{
			if(mPanelEditMainPhone.isShown()) {
				mPanelEditMainPhone = new EditPanelMain(mActivity);
				dismissPopupWindow();
				if (mDocType == 5) {
					mActivity.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					((PDFViewerActivity) mActivity).onBookmarkMenu();
				} else {
					if(mPanelEditMainPhone != null) {
						//hideComponent
						if(mActivity.getScreenView().GetObjCtrlType() != 3){
							mPanelEditMainPhone.hideComponent(true);
						}else{
							mPanelEditMainPhone.hideComponent(false);
						}
						if(mPanelEditMainPhone.isShown()) {
							mPanelEditMainPhone.hidePanel();
							return;
						}
					}
					actionProperties();
				}	
				if(dismissInlinePopupMenu()){
				}
			}
		}
	}
	
	/**
	 * A single Toast is reused, so repeated messages replace the text of the current toast and are
	 * shown centred instead of each getting a new toast.
	 */
	Toast mToast = null;
	private void onToastMessage(int resId)
	{
		if(mToast == null)
			mToast = Toast.makeText(mActivity.getApplicationContext(), resId, Toast.LENGTH_SHORT);
		else
			mToast.setText(resId);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
	
	public boolean getPolarisPrintable(){
		// Reports the print flag as captured in initActionBar; later config changes are not picked
		// up.
		return mbPolarisPrint;
	}
	
	public boolean isEditMode(){
		// Reports the current view or edit mode as last set by the constructor or by
		// setModeChange.
		return mbIsEditMode;
	}
}

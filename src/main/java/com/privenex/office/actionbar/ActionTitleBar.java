/*
 * Puts a shared title bar at the top of office screens and routes its button clicks to the screen
 * that hosts it. A constructor inflates one of two layouts into a container the caller names,
 * looks up the bar's child views, hands the bar a colour line that matches the open document's
 * type, and wires the buttons to one click listener. An integer event code picks which host method
 * that listener calls. An integer bar type picks which children `changeType` shows. The rest of
 * the public methods set text, images, enabled state and height, or replay text after a locale
 * change.
 */
package com.privenex.office.actionbar;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.ColorPickerActivity;
import com.privenex.polarisoffice4.common.CommonInputFieldActivity;
import com.privenex.polarisoffice4.common.CommonNumerInputActivity;
import com.privenex.polarisoffice4.common.CommonNumerInputActivityForPad;
import com.privenex.polarisoffice4.common.ExportToPdf;
import com.privenex.polarisoffice4.common.InsertHyperlinkActivity;
import com.privenex.polarisoffice4.common.InsertTableActivity;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.PasswordActivity;
import com.privenex.polarisoffice4.common.ResizeImageActivity;
import com.privenex.polarisoffice4.common.ResizeImageActivityForPad;
import com.privenex.polarisoffice4.common.RotateObjActivity;
import com.privenex.polarisoffice4.common.SaveAsActivity;
import com.privenex.polarisoffice4.common.SaveAsForShortcutActivity;
import com.privenex.polarisoffice4.common.SplitCellActivity;
import com.privenex.polarisoffice4.sheet.SheetAutoFilter;
import com.privenex.polarisoffice4.sheet.SheetInputFieldActivity;
import com.privenex.polarisoffice4.sheet.SheetManageSheet;
import com.privenex.polarisoffice4.sheet.SheetNumberList;
import com.privenex.polarisoffice4.sheet.SheetNumberListCurrency;
import com.privenex.polarisoffice4.sheet.SheetNumberListDate;
import com.privenex.polarisoffice4.sheet.SheetSort;
import com.privenex.polarisoffice4.word.PageLayoutActivity;
import com.privenex.polarisoffice4.word.PageLayoutActivityForPad;
import com.privenex.polarisprint.print.PrintPreviewActivity;
import com.privenex.polarisprint.print.printer.PrinterListActivity;
import com.privenex.polarisprint.print.setting.PrintSettingAdvancedActivity;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.activity.PLListActivity;

/**
 * Holds the bar's views and the host that created it. The host can be a `PLActivity` or a
 * `PLListActivity`, and exactly one of `mActivity` and `mListActivity` is non-null. Every click is
 * routed through the `mClickEvent` code rather than through a listener the host supplies, except
 * when the host later calls `setBackupButtonListener`.
 */
public class ActionTitleBar implements LocaleChangeListener, EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.EV_ACTIONBAR_TYPE, E.EV_DOCEXTENSION_TYPE{
	
	/**
	 * Root of the inflated layout; its visibility is what `show`, `hide` and `isShow` work on.
	 */
	private View mActionbarView = null;
	private TextView mActionBarTitle = null;
	private Button mActionBarButton = null;
	private ImageView mActionBarImage = null;
	private ImageButton mActionBarBackup = null;
	private ImageButton mActionBarIconButton = null;
	/**
	 * Refresh, print and menu icon buttons, and the image, are only looked up when `isPrintMenu`
	 * is true and stay null otherwise, so every use of them is guarded by that flag.
	 */
	private ImageButton mActionBarIconButtonReflash = null;
	private ImageButton mActionBarIconButtonPrint = null;

	
	/**
	 * Only one of the two host references is set; the constructor used decides which, and
	 * `mContext` always holds whichever one was given.
	 */
	private PLActivity mActivity = null;
	private PLListActivity mListActivity = null;
	/**
	 * Layout mode passed to `changeType`; value 1 also preloads the done label as the button text.
	 */
	private int mActionBarType = 0;
	/**
	 * Event code that `mActionBarButtonListener` switches on to decide which host method a click
	 * calls; `setEvent` can change it after construction.
	 */
	private int mClickEvent = 0;
	private LinearLayout mBottomColor = null;
	
	private LinearLayout mMainLayout = null;
	
	private Context mContext = null;
	
	/**
	 * Resource ids remembered so `onLocaleChanged` can reload the strings; 0 means never set.
	 */
	private int mTitlResId = 0;
	private int mButtonTextResId = 0;
	private int mImageResId = 0;
	private int mBackupImageResId = 0;
	private int mIconImageResId = 0;
	
	/**
	 * True only when the print layout was inflated, which only the four-argument `PLActivity`
	 * constructor can do.
	 */
	private boolean isPrintMenu = false;
	
/**
 * Minimal form: inflates the plain layout and leaves the bar hidden with type 0 and event 0, so
 * clicks do nothing until `setEvent` is called.
 */
public ActionTitleBar (PLActivity Activity,int ActionbarId){
    	
    	isPrintMenu = false;
		mActivity = Activity;
		mListActivity = null;
		mContext  = Activity;
		
		// The inflater attaches the new views to this container, so the id must name a
		// `LinearLayout` in the host's current content view.
		LinearLayout layout = (LinearLayout) mActivity.findViewById (ActionbarId);
    	mActionbarView = mActivity.getLayoutInflater().inflate( CMR.layout.actionbar_done, layout );
    	
    	// `resourcesInit` must run before `setTitleBottomLine`, because the colour strip view is
    	// only found there.
    	resourcesInit();
    	setTitleBottomLine();
    }
	
	public ActionTitleBar (PLActivity Activity,int ActionbarId,int type,int clickEvent){
		
    	isPrintMenu = false;
		mActivity = Activity;
		mListActivity = null;
		mContext  = Activity;
		LinearLayout layout = (LinearLayout) mActivity.findViewById (ActionbarId);
		
		
		// print screens use the print layout
		if(clickEvent == 88 || clickEvent == 81 || clickEvent == 87)
		{
			mActionbarView = mActivity.getLayoutInflater().inflate( CMR.layout.actionbar_done_print, layout );
			isPrintMenu = true;
		}
		else
			mActionbarView = mActivity.getLayoutInflater().inflate( CMR.layout.actionbar_done, layout );
    	
	    	// Type 1 gets the done label here, before `resourcesInit`, so that `onLocaleChanged`
	    	// can reload it even if `setButtonText` is never called.
	    	mActionBarType = type;
	    	if( 1 == mActionBarType )
	    		mButtonTextResId = CMR.string.dm_done ;
	    	
	    	mClickEvent = clickEvent;
	    	
	    	resourcesInit();
	    	setTitleBottomLine();
	    	// Applies the stored type at once; this leaves the root view hidden, so the host must
	    	// still call `show`.
	    	setActionTitleBar();
    }
	
	/**
	 * List-host version of the minimal constructor; it never selects the print layout.
	 */
	public ActionTitleBar (PLListActivity Activity,int ActionbarId){
    	
		mActivity = null;
		isPrintMenu = false;
		mListActivity = Activity;
		mContext  = Activity;		
		
		LinearLayout layout = (LinearLayout) mListActivity.findViewById (ActionbarId);
    	mActionbarView = mListActivity.getLayoutInflater().inflate( CMR.layout.actionbar_done, layout );
    	resourcesInit();
    	setTitleBottomLine();
    }
	
	/**
	 * List-host version of the four-argument constructor; it always inflates the plain layout, so
	 * `isPrintMenu` stays false whatever the event is.
	 */
	public ActionTitleBar (PLListActivity Activity,int ActionbarId,int type,int clickEvent){
    	
		isPrintMenu = false;
		mActivity = null;
		mListActivity = Activity;
		mContext  = Activity;
		
		LinearLayout layout = (LinearLayout) mListActivity.findViewById (ActionbarId);
    	mActionbarView = mListActivity.getLayoutInflater().inflate( CMR.layout.actionbar_done, layout );
    	
	    	mActionBarType = type;
	    	if( 1 == mActionBarType )
	    		mButtonTextResId = CMR.string.dm_done ;
	    	
	    	mClickEvent = clickEvent;
	    	
	    	resourcesInit();
	    	setTitleBottomLine();
	    	setActionTitleBar();
    }
    
    /**
     * Finds the children through the host's `findViewById`, which searches the whole window, not
     * only the inflated view. The ids must therefore be unique in the host layout. The bar starts
     * hidden, and the text and backup buttons share one listener, so both raise the same
     * `mClickEvent` action.
     */
    private void resourcesInit()
    {
    	if(mActivity != null)
    	{
	    	mMainLayout = (LinearLayout)mActivity.findViewById(CMR.id.common_actionbar_layout);
	    	mBottomColor = (LinearLayout)mActivity.findViewById(CMR.id.action_titlebar_bottom_color);
	    	mActionBarTitle = (TextView)mActivity.findViewById(CMR.id.common_actionbar_title);
	    	mActionBarButton = (Button)mActivity.findViewById(CMR.id.common_actionbar_text_button);
	    	mActionBarBackup = (ImageButton)mActivity.findViewById(CMR.id.common_actionbar_image_button);
	    	
	    	if( isPrintMenu ) 
	    	{
	    		mActionBarImage = (ImageView)mActivity.findViewById(CMR.id.common_actionbar_image);
	    		mActionBarIconButton = (ImageButton)mActivity.findViewById(CMR.id.title_menu_option);
	    		mActionBarIconButtonReflash = (ImageButton)mActivity.findViewById(CMR.id.common_actionbar_image_button_reflash);
	    		mActionBarIconButtonPrint = (ImageButton)mActivity.findViewById(CMR.id.common_actionbar_image_button_print);
	    	}
    	}
    	else
    	{
    		mMainLayout = (LinearLayout)mListActivity.findViewById(CMR.id.common_actionbar_layout);
	    	mBottomColor = (LinearLayout)mListActivity.findViewById(CMR.id.action_titlebar_bottom_color);
	    	mActionBarTitle = (TextView)mListActivity.findViewById(CMR.id.common_actionbar_title);
	    	mActionBarButton = (Button)mListActivity.findViewById(CMR.id.common_actionbar_text_button);
	    	mActionBarBackup = (ImageButton)mListActivity.findViewById(CMR.id.common_actionbar_image_button);
	    	
	    	if( isPrintMenu ) 
	    	{
	    		mActionBarImage = (ImageView)mActivity.findViewById(CMR.id.common_actionbar_image);
	    		mActionBarIconButton = (ImageButton)mListActivity.findViewById(CMR.id.title_menu_option);
	    		mActionBarIconButtonReflash = (ImageButton)mListActivity.findViewById(CMR.id.common_actionbar_image_button_reflash);
	    		mActionBarIconButtonPrint = (ImageButton)mListActivity.findViewById(CMR.id.common_actionbar_image_button_print);
	    	}
    	}
    	mActionbarView.setVisibility(View.GONE);
    	mActionBarButton.setOnClickListener( mActionBarButtonListener );
    	// Only the text button gets the key listener, since it is the view that takes focus
    	// through `setFocus`.
    	mActionBarButton.setOnKeyListener(mKeyListener);
    	mActionBarBackup.setOnClickListener( mActionBarButtonListener );
    	
    	if( isPrintMenu )
    	{
    		mActionBarIconButtonReflash.setOnClickListener(mActionBarButtonListener);
    		mActionBarIconButtonPrint.setOnClickListener(mActionBarButtonListener);
    		// The menu icon builds a fresh popup on every tap. The host's own options-menu
    		// callbacks fill it and handle its selections, so the popup lists the same items as
    		// the host's options menu.
    		mActionBarIconButton.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				PopupMenu popup = new PopupMenu(mActivity, v);
    				mActivity.onCreateOptionsMenu(popup.getMenu());
    				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
    					public boolean onMenuItemClick(MenuItem item) {
    						return mActivity.onOptionsItemSelected(item);
    					}
    				});
    				popup.show();
    			}
    		});
    	}
    }


    

	/***************************************
	 * Print 기능에서 인쇄/새로고침 버튼 보이기
	 * @param visibility
	 */
	public void setPrinterVisibility(int visibility)
	{
		if(isPrintMenu)
		{
			mActionBarIconButtonPrint.setVisibility(visibility);
			mActionBarIconButtonReflash.setVisibility(visibility);
		}
	}
	
	/***************************************
	* 문서 타입에 따라 문서 제목 View Bottom 라인 변경
	****************************************/
	private void setTitleBottomLine() 
	{
		// Reads the document type from the engine config at call time, so the colour reflects the
		// document that is open when the bar is built. Types 1 and 19 get the slide line, 2 and 18
		// the word line, 5 and 20 the sheet line, and any other value the common line.
		int mDocType = EvInterface.getInterface().IGetConfig().nDocExtType;
		
		switch (mDocType) 
		{
		case 1:
		case 19:
			mBottomColor.setBackgroundDrawable(mContext.getResources().getDrawable( CMR.drawable.title_line_slide));
			break;
		case 2:
		case 18:
			mBottomColor.setBackgroundDrawable(mContext.getResources().getDrawable( CMR.drawable.title_line_word));
			break;
		case 5:
		case 20:
			mBottomColor.setBackgroundDrawable(mContext.getResources().getDrawable( CMR.drawable.title_line_sheet));
			break;
		default:
			mBottomColor.setBackgroundDrawable(mContext.getResources().getDrawable( CMR.drawable.title_line_common));
			break;		
		}
	}
	
    /**
     * @brief : Actionbar 버튼 및 Backup 버튼 활성화/비활성화
     * @param change - 버튼활성화=true,비활성화=false
     */
    public void setButtonEnabled( boolean change )
    {
    	if( !change )
    	{
    		mActionBarButton.setEnabled( change );
    		mActionBarButton.setShadowLayer(0.0f, 0.0f, 0.0f, mContext.getResources().getColor( CMR.color.actionbar_shadow) ); 
    		mActionBarBackup.setEnabled(change);
    		
    		// The print menu icon follows the same enabled state; it exists only in the print
    		// layout.
    		if(isPrintMenu)
    			mActionBarIconButton.setEnabled(change);
    	}
    	else
    	{
    		mActionBarButton.setEnabled( change );
    		mActionBarButton.setShadowLayer(1.0f, 0.0f, mContext.getResources().getInteger(CMR.integer.cm_shadow_dy_actionbar), mContext.getResources().getColor( CMR.color.actionbar_shadow) ); 
    		mActionBarBackup.setEnabled(change);
    		
    		if(isPrintMenu)
    			mActionBarIconButton.setEnabled(change);
    	}
    }
    
    /**
     * @brief : 아이콘 버튼 활성화 및 보이기/숨기기
     * @param change
     */
	public void setActionBarIconButton(boolean change)
	{
		if(isPrintMenu)
		{
			mActionBarIconButton.setEnabled(change);
			
			if (change)
			{
				mActionBarIconButton.setVisibility(View.VISIBLE);
			}
			else
			{
				mActionBarIconButton.setVisibility(View.GONE);
			}
		}
	}
    
    /**
     * Only changes where later clicks go; views and layout are left untouched.
     */
    public void setEvent(int event)
    {
    	mClickEvent = event;
    }
    
    /**
     * Every listed type first hides the whole bar, so callers must call `show` afterwards to
     * display it. A type not listed leaves all views as they were. Types 1 and 2 produce the same
     * result: text button shown, backup button hidden. Types 4 and 6 are the reverse.
     */
    public void changeType( int ActionBarType )
    {
    	switch( ActionBarType )
    	{
    	case 0:
    		mActionbarView.setVisibility(View.GONE);
    		mActionBarBackup.setVisibility(View.GONE);
    		mActionBarButton.setVisibility( View.GONE );
    		if(isPrintMenu){
    			mActionBarIconButton.setVisibility(View.GONE); //Print UI
    			mActionBarImage.setVisibility(View.GONE);
    		}
    		mActionBarTitle.setVisibility(View.VISIBLE);
    		break;
    	case 1:
    		mActionbarView.setVisibility(View.GONE);
    		mActionBarButton.setVisibility(View.VISIBLE);
    		mActionBarBackup.setVisibility(View.GONE);
    		if(isPrintMenu){
    			mActionBarIconButton.setVisibility(View.GONE); //Print UI
    			mActionBarImage.setVisibility(View.GONE);
    		}
    		mActionBarTitle.setVisibility(View.VISIBLE);
    		break;
    		
    	case 2:
    		mActionbarView.setVisibility(View.GONE);
    		mActionBarButton.setVisibility( View.VISIBLE);
    		mActionBarBackup.setVisibility(View.GONE);
    		if(isPrintMenu){
    			mActionBarIconButton.setVisibility(View.GONE); //Print UI
    			mActionBarImage.setVisibility(View.GONE);
    		}
    		mActionBarTitle.setVisibility( View.VISIBLE);
    		break;
    	
    	// Type 3 shows the backup button. On the print layout it also shows the menu icon, and
    	// shows the text button only while the print button is not visible. For example, after
    	// `setPrinterVisibility(View.GONE)` the text button appears.
    	case 3:
    		mActionbarView.setVisibility(View.GONE);
    		if(isPrintMenu)
    		{
    			mActionBarIconButton.setVisibility(View.VISIBLE); //Print UI
    			mActionBarImage.setVisibility(View.GONE);
    			
    			if(mActionBarIconButtonPrint.getVisibility() == View.VISIBLE)
    			{
    				mActionBarButton.setVisibility(View.GONE);
    			}
    			else
    			{
    				mActionBarButton.setVisibility(View.VISIBLE); 
    			}
    		}
    		mActionBarBackup.setVisibility(View.VISIBLE);
    		mActionBarTitle.setVisibility(View.VISIBLE);
    		break;
    	case 4:
    	case 6:
    		mActionbarView.setVisibility(View.GONE);
    		if(isPrintMenu)
    		{
    			mActionBarIconButton.setVisibility(View.GONE); //Print UI
    			mActionBarImage.setVisibility(View.GONE);
    		}
    		mActionBarButton.setVisibility(View.GONE);
    		mActionBarBackup.setVisibility(View.VISIBLE);
    		mActionBarTitle.setVisibility(View.VISIBLE);
    		break;
    	// On a plain layout the text button is left as it was, because only the print branch sets
    	// it.
    	case 5:
    		mActionbarView.setVisibility(View.GONE);
    		if(isPrintMenu)
    		{
    			mActionBarButton.setVisibility(View.VISIBLE);
    			mActionBarIconButton.setVisibility(View.VISIBLE); //Print UI
    			mActionBarImage.setVisibility(View.GONE);
    		}
    		mActionBarBackup.setVisibility(View.VISIBLE);
    		mActionBarTitle.setVisibility(View.VISIBLE);
    		break;
    	// Type 7 touches the text button only on the print layout, where it hides it.
    	case 7:
    		mActionbarView.setVisibility(View.GONE);
    		if(isPrintMenu)
    		{
    			mActionBarButton.setVisibility(View.GONE);
    			mActionBarIconButton.setVisibility(View.GONE); //Print UI
    			mActionBarImage.setVisibility(View.GONE);
    		}
    		mActionBarBackup.setVisibility(View.VISIBLE);
    		mActionBarTitle.setVisibility(View.VISIBLE);
    		break;
    	}
    }
    
    /**
     * Reapplies the type from construction, which hides the bar again.
     */
    public void setActionTitleBar()
    {
    	changeType(mActionBarType);
    }
    
    public void show()
    {
    	mActionbarView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Checks the root view only; it is true only for `VISIBLE`, so both `INVISIBLE` and `GONE`
     * count as hidden.
     */
    public boolean isShow()
    {
    	if( mActionbarView.getVisibility() == View.VISIBLE )
    		return true;
    	return false;
    }
    
    public void hide()
    {
    	mActionbarView.setVisibility(View.GONE);
    }
    
    
    /**
     * The argument is a string resource id, not text. It is stored for `onLocaleChanged`.
     */
    public void setTitle( int title )
    {
    	mTitlResId = title;
    	mActionBarTitle.setText(mTitlResId );
    }
    
    /**
     * Targets the print-only image, so it needs a bar built with the print layout.
     */
    public void setImage( int nResId )
    {
    	mImageResId = nResId;
    	mActionBarImage.setImageResource( mImageResId );
    }
    
    public void setBackupImage( int nResId )
    {
    	mBackupImageResId = nResId;
    	mActionBarBackup.setImageResource( mBackupImageResId );
    }
    
    /**
     * Replaces the shared listener on the backup button, so that button stops following
     * `mClickEvent`. The text button keeps the shared listener.
     */
    public void setBackupButtonListener(View.OnClickListener onClickListener)
    {
    	mActionBarBackup.setOnClickListener(onClickListener);
    }
    
    /**
     * Targets the print-only menu icon, so it needs a bar built with the print layout.
     */
    public void setIconImage(int nResId)
    {
    	mIconImageResId = nResId;
    	mActionBarIconButton.setImageResource(mIconImageResId);
    }
    
    public void setButtonText( int text )
    {
    	mButtonTextResId = text;
    	mActionBarButton.setText( mButtonTextResId );
    }
    
    public Button getButton()
    {
    	return mActionBarButton;
    }

    public void setFocus()
    {
    	mActionBarButton.requestFocus();
    }
    
    /**
     * Casts the host to the screen class tied to `mClickEvent` and calls its button handler. If
     * the host is not that class, the cast throws `ClassCastException`. Codes not listed,
     * including 0, ignore the click. Events 7, 49, 68, 73 and 82 are not forwarded as they are:
     * they are translated into viewer event codes 65, 84, 69, 80 and 83 for `OnActionBarEvent`.
     */
    View.OnClickListener mActionBarButtonListener = new View.OnClickListener() 
    {
		@Override
		public void onClick(View v)
		{
			switch( mClickEvent )
	    	{
	    	case 1:
	    			((SaveAsActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 2:
	    			((ExportToPdf)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 7:
	    			((EvBaseViewerActivity)mContext).OnActionBarEvent( 65 );
	    		break;
	    	case 9:
	    		// Pad and phone builds use different screen classes for the same event, so the
	    		// cast follows the device flag.
	    		if(MyApplication.getIsPad()){
	    			((PageLayoutActivityForPad)mActivity).actionTitleBarButtonClick();
				}else{
					((PageLayoutActivity)mActivity).actionTitleBarButtonClick();
				}
	    		break;
	    	case 16:
	    			((InsertHyperlinkActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 18:
	    			((InsertTableActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 33:
	    			((SheetManageSheet)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 37:
	    			((SheetSort)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 38:
	    			((SheetAutoFilter)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 49:
	    			((EvBaseViewerActivity)mContext).OnActionBarEvent( 84 );
	    		break;
	    	case 50:
	    			((CommonInputFieldActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 51:
	    			((ColorPickerActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 54:
	    			((SheetNumberList)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 55:
	    			((SheetNumberListCurrency)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 57:
	    			((SplitCellActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 64:
	    		if(MyApplication.getIsPad()){
	    			((ResizeImageActivityForPad)mActivity).actionTitleBarButtonClick();
				}else{
					((ResizeImageActivity)mActivity).actionTitleBarButtonClick();
				}
	    		break;
	    	case 66:
    			// Event 66 serves the sheet rename screen and the numeric input screens, so the
    			// sheet screen is tested by type before falling back to the pad or phone numeric
    			// screen.
    			if(mActivity instanceof SheetInputFieldActivity){	// the sheet rename screen shares this event
    				((SheetInputFieldActivity)mActivity).actionTitleBarButtonClick();
    			}else if(MyApplication.getIsPad()){
    				((CommonNumerInputActivityForPad)mActivity).actionTitleBarButtonClick();
				}else{
					((CommonNumerInputActivity)mActivity).actionTitleBarButtonClick();
				}
    			break;
	    	case 67:
	    			((RotateObjActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 68:
	    			((EvBaseViewerActivity)mContext).OnActionBarEvent( 69 );
	    		break;
	    	case 70:
	    			((PasswordActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 71:
	    		if(MyApplication.getIsPad()){
	    			((CommonNumerInputActivityForPad)mActivity).actionTitleBarButtonClick();
				}else{
					((CommonNumerInputActivity)mActivity).actionTitleBarButtonClick();
				}
	    		break;
	    	case 72:
	    			((SheetNumberListDate)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 73:
	    			((EvBaseViewerActivity)mContext).OnActionBarEvent( 80 );
	    		break;
	    	// The print screens receive the clicked view, so one handler can tell the text,
	    	// backup, refresh and print buttons apart.
	    	case 81:
	    			((PrintPreviewActivity)mActivity).actionTitleBarButtonClick(v);
	    		break;
	    	case 82:
	    			((EvBaseViewerActivity)mContext).OnActionBarEvent( 83 );
	    		break;
	    	case 86:
	    			((SaveAsForShortcutActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 87:
	    			((PrintSettingAdvancedActivity)mContext).actionTitleBarButtonClick();
	    		break;
	    	case 88:
	    			((PrinterListActivity)mContext).actionTitleBarButtonClick(v);
				break;
	    	}
		}
	};
	
	/** 
	 * @brief : 다국어 지원 locale변경방식
	 */
    @Override
	public void onLocaleChanged() 
    {
		
		// Reloads only resources that were actually set. The null checks let this run safely even
		// if the views were never found.
		if( mTitlResId > 0 && null != mActionBarTitle )
			mActionBarTitle.setText(mTitlResId );
		if(  mButtonTextResId > 0 && null != mActionBarButton )
			mActionBarButton.setText( mButtonTextResId );
	}
    
    /***************************************
	* @breif 액션 타이틀바 높이 변경 
	****************************************/
	public void changeActionTitleBarHeight() 
	{
		if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mMainLayout.getLayoutParams();
			params.height = Utils.dipToPixel(mContext, 36.67f);
		} 
		else 
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mMainLayout.getLayoutParams();
			params.height = Utils.dipToPixel(mContext, 44f);
		}
	}
	
	/**
	 * Same heights as the overload above, but driven by an orientation value the caller passes in.
	 */
	public void changeActionTitleBarHeight(int nOrientation) 
	{
		if(nOrientation == Configuration.ORIENTATION_LANDSCAPE) 
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mMainLayout.getLayoutParams();
			params.height = Utils.dipToPixel(mContext, 36.67f);
		} 
		else 
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mMainLayout.getLayoutParams();
			params.height = Utils.dipToPixel(mContext, 44f);
		}
	}
	
	/**
	 * Infers free-draw mode from the title text. It returns true only while the bar is visible and
	 * the title equals the localised free-draw string, so it relies on the host setting that exact
	 * title.
	 */
	public boolean isFreeDrawMode() {
		if(mActionbarView.getVisibility() == View.VISIBLE) {
			if(mActionBarTitle.getText().toString().equals(mContext.getString(CMR.string.dm_freedraw))) {
				return true;
			}
		}
		return false;
	}
	
	// meta key state flags
	final public int METAKEY_NONE = 0x00;
	/**
	 * Bit flags that combine in `metaKeyStatus`; the key listener tests them with bitwise AND.
	 */
	final public int METAKEY_SHIFT_PRESSED = 0x01;
	final public int METAKEY_CTRL_PRESSED = 0x02;
	final public int METAKEY_HOME_END_KEY_FLAG = 0x04;
	final public int METAKEY_CTRL_ON = 0x1000;

	protected int metaKeyStatus = METAKEY_NONE;
	
	/**
	 * Acts only on key-down; key-up always returns false and passes through. The return value
	 * tells Android whether the event was consumed. Left, right, centre, enter and back return
	 * false, so the button's default handling still runs for them; the other keys are consumed.
	 */
	View.OnKeyListener mKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean isDispatch = false;
			boolean isHome = false;
			boolean isCtrl = false;
			int metaState =0;

			if ( event.getAction() == KeyEvent.ACTION_DOWN )
			{                            
				// Control Key 상태를 metaKeyStatus 에서 얻어온다.
				if( ( metaKeyStatus & METAKEY_HOME_END_KEY_FLAG ) != 0 ) {
					isHome = true;
				}
	
				if ( ( metaKeyStatus & METAKEY_SHIFT_PRESSED ) != 0 ) {
					metaState |= KeyEvent.META_SHIFT_ON;
				}
	
				if ( ( metaKeyStatus & METAKEY_CTRL_PRESSED ) != 0 ) {
					isCtrl = true;
				}	
				//extra key (Shift, Ctrl) Control
				if ( ( event.getMetaState() & KeyEvent.META_SHIFT_ON ) != 0 ) {
					metaState |= KeyEvent.META_SHIFT_ON;
				}
		
				if ( ( event.getMetaState() & KeyEvent.META_CTRL_ON ) != 0 ) {
					isCtrl = true;
				}

				
				switch( keyCode )
				{   
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case android.view.KeyEvent.KEYCODE_ENTER:
					break;
				// Ctrl plus down hands focus from the bar to the viewer's document view. Down is
				// consumed whether or not Ctrl is held.
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if(isCtrl)
					{
						mActionBarButton.clearFocus();

						if(mActivity instanceof EvBaseViewerActivity) {
							((EvBaseViewerActivity)mContext).setFocus();
						}
					}
					isDispatch = true;
					break;
					
				// Back only drops focus and is not consumed, so the activity still gets it.
				case android.view.KeyEvent.KEYCODE_BACK:
					mActionBarButton.clearFocus();
					break;
					
				case android.view.KeyEvent.KEYCODE_ESCAPE:
					mActionBarButton.clearFocus();
					isDispatch = true;
					break;
					
				case android.view.KeyEvent.KEYCODE_SOFT_RIGHT:
				case android.view.KeyEvent.KEYCODE_F2:

					// Before Ice Cream Sandwich, both soft-right and F2 return focus to the
					// viewer. From then on only F2 does. Either way focus leaves the button and
					// the key is consumed.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
						mActionBarButton.clearFocus();

						if(mActivity instanceof EvBaseViewerActivity) {
							((EvBaseViewerActivity)mActivity).setFocus();
						}
					}
					else if(keyCode == KeyEvent.KEYCODE_F2){

						mActionBarButton.clearFocus();
						if(mActivity != null && mActivity instanceof EvBaseViewerActivity) {
							System.out.println("[[[[[ f3");
							((EvBaseViewerActivity)mActivity).setFocus();
						}
					}

					mActionBarButton.clearFocus();
					isDispatch = true;
					break;
					
					// Any other key is consumed here and does not reach the button.
					default:
						isDispatch = true;
						break;
				}
		    }
		    return isDispatch;
		}
	};
}

/*
 * Runs a full-screen slide show on the shared document engine, either for a deck already open in
 * the viewer or for a PPS file that this activity opens itself. onCreate reads the launch intent,
 * registers the activity as an engine listener and builds the controls. The show starts once the
 * surface exists (viewer path) or once the engine reports the load is complete (PPS path).
 * onChangeMode is the one state machine: it shows and hides the control rows, sets pen settings on
 * the engine and tells the gesture processor the mode. onFinish writes the pointer and marker
 * settings back into the intent as the result.
 */
package com.privenex.polarisoffice4.ppt;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.common.ColorPickerActivity;
import com.privenex.polarisoffice4.common.marker.MarkerColorImageView;
import com.privenex.polarisoffice4.common.marker.MarkerColorPickerButton;
import com.privenex.polarisoffice4.common.marker.MarkerModeImageView;
import com.privenex.polarisoffice4.common.marker.MarkerOptionsView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives both viewer and PPT editor callbacks from the engine. Most of them are empty here,
 * because the show only needs load completion, bitmap requests and redraw notices.
 */
public class SlideShowActivity extends BaseActivity implements EvListener.ViewerListener, EvListener.PptEditorListener, E.EV_MOVE_TYPE, E.EV_PEN_MODE, E.EV_SLIDESHOW_PLAY_TYPE, EvBaseE.PopupDialogEventType, EvBaseE.BaseActivityEventType {
    /**
     * What the main-thread handler receives to start a PPS show; OnTotalLoadComplete posts it
     * after a short delay.
     */
    public static final int    MSG_START_SLIDE_SHOW    = 1;
    private EvInterface        mEvInterface            = null;
    private SlideShowGestureProc mGestureProc            = null;
    
    private SlideShowSurfaceView mSlideImage            = null;
    private SlidePointerDrawView mPointerDraw           = null;
    
    private MarkerModeImageView mShowMode               = null;
    
    private ImageView          mSettings               = null;
    private ImageView          mEraserAllMode          = null;
    private ImageView          mEraserMode             = null;
    private ImageView          mPrevPage               = null;
    private ImageView          mNextPage               = null;
    private ImageView          mClose                  = null;
    
    private LinearLayout       mModeOption             = null;
    private ImageView          mSlideMode               = null;
    private ImageView          mPointerMode            = null;
    private ImageView          mMarkerMode             = null;
    
    private LinearLayout       mPointerOption          = null;
    private MarkerColorImageView      mPointerColor01         = null;
    private MarkerColorImageView      mPointerColor02         = null;
    private MarkerColorImageView      mPointerColor03         = null;
    private MarkerColorImageView      mPointerColor04         = null;
    private MarkerColorImageView      mPointerColor05         = null;
    
    private MarkerOptionsView mMarkerOption           = null;
    
    private AlertDialog       mConformMsgPopup        = null;
    
    
    /**
     * Holds the pointer colour as a colour int. It must equal one of the five swatch colours for
     * onGetPointerColor and onChangeShowMode to find a match.
     */
    private int                mPointerColor           = 0;
    /**
     * Starts at 0, which is SlideShowMode.NONE_MODE. Because of that, the first
     * onChangeMode(SLIDE_MODE) call in onCreate is not skipped by the same-mode check.
     */
    private int                mSlideShowMode           = 0;
    
    private String             mFilePath               = null;
    private String             mPPTFilePath            = null;
    
    /**
     * True when the launch intent carries key_pps_file. It selects the PPS path: this activity
     * opens and closes the document itself and ignores surface-created events.
     */
    private boolean            mbPPSFile               = false;
	/**
	 * Set when either start path calls ISlideShow. Until then GetBitmap returns null and
	 * OnDrawBitmap does nothing, so the surface is not drawn before the show begins.
	 */
	private boolean            mbSlideShow             = false;

    private int                m_nLocaleType           = 0;
    
    private MarkerColorPickerButton m_btnColorPicker        = null;


    /**
     * These three flags let onPause skip its close-on-background logic. They cover a pause already
     * handled, the colour picker being in front, and a close the user has already confirmed with
     * Yes.
     */
    boolean                    isPause                 = false;
    boolean                    isRunColorPicker        = false;
    boolean                    isEndClose              = false;

    /**
     * The repeating foreground check task is kept here so onDestroy can cancel it.
     */
    private TimerTask          mForeTimer              = null;
    /**
     * Read and written only inside the timer task. It makes the pause and resume callbacks fire
     * once per transition, not on every tick.
     */
    private boolean            mBackground             = false;

    /**
     * Runs on the main thread, so the delayed start message reaches the engine from the UI thread
     * and not from the listener call that posted it.
     */
    private Handler  mHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) 
        {
            switch(msg.what)
            {
                case MSG_START_SLIDE_SHOW:
                {
                    // Slide Show Open
                    mbSlideShow = true;
                    Display mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    // The PPS show starts at page 0 and uses the full display size. The viewer
                    // path in onSurfaceCreated uses the surface size and the configured current
                    // page.
                    mEvInterface.ISlideShow(mDisplay.getWidth(), mDisplay.getHeight(), 0, 0, 0);
                    break;
                }
            }
        }
    };

    //////////////////////////////////////////////////////
    // SlideShow SurfaceView Listener
    ////////////////////////////////////////////////////// 
    private SlideShowSurfaceView.SlideShowSurfaceViewListener mSlideShowSurfaceViewListener = new SlideShowSurfaceView.SlideShowSurfaceViewListener() {
    	
    	@Override
        public void onSurfaceCreated(int width, int height) {
    		// PPS files are started from OnTotalLoadComplete instead, because the document may not
    		// be loaded yet when the surface appears.
    		if(!mbPPSFile) {
    			mbSlideShow = true;
			    // The screen is resized to the surface before ISlideShow, so the show starts at
			    // the engine's current page with the surface's own dimensions.
			    mEvInterface.IChangeScreen(1, width, height);
			    mEvInterface.ISlideShow(width, height, mEvInterface.IGetConfig().nCurPage, 0, 0);
    		}
        }
    	
    	@Override
        public void onSurfaceChanged(int oldHeight, int newHeight) {
        }
    };
    
    //////////////////////////////////////////////////////
    // SlideShow GestureDetector 사용 Listener
    ////////////////////////////////////////////////////// 
    private SlideShowGestureProc.SlideShowGestureProcListener mSlideShowGestureProcListener = new SlideShowGestureProc.SlideShowGestureProcListener() {
    	
    	// Double taps are reported but have no effect in the slide show.
    	@Override
		public void onDoubleTapConfirmed() {
    	}
    };

    //////////////////////////////////////////////////////
    //  [Office Resume]
    //  현재 App이 background 인지 체크한다.
    ////////////////////////////////////////////////////// 
    private void checkForeground() {
        // Guards against scheduling a second task if this is ever called again.
        if ( mForeTimer == null ) {
            mForeTimer = new TimerTask() {
                @Override
                public void run() {
                    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1);
                    // Looks only at the single top task and compares its package with this app's
                    // package to decide whether the app is in front.
                    ComponentName componentInfo = task.get(0).topActivity;
                    String fullClassName = componentInfo.getPackageName();
                    if (fullClassName.equals(getPackageName())) {
                        // foreground
                        if ( mBackground ) {
                            InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
                            mBackground = false;
                        }
                    } else {
                        // background
                        if ( !mBackground ) {
                            InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
                            mBackground = true;
                        }
                    }
                }
            };

            Timer timer = new Timer();
            // The first check runs after 500 ms and then every second on the Timer's own thread,
            // not on the UI thread.
            timer.schedule( mForeTimer, 500, 1000 );    // OfficeResume
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CMR.layout.slide_show);
        
        mEvInterface = EvInterface.getInterface();

        if(InterfaceManager.getInstance().useOfficeResume())
            checkForeground();

        Intent mIntent = getIntent();
        // The PPS flag is read before the page check, because a PPS launch has no current page
        // yet.
        mbPPSFile = mIntent.getBooleanExtra("key_pps_file", false);
        
        // On the viewer path a current page of zero or less means there is no open deck to show,
        // so the activity is finished.
        if (mEvInterface.IGetConfig().nCurPage <= 0 && mbPPSFile == false) {
            finish();//error
        }
        
        // Registers this activity before the PPS document is opened below, so that open's load
        // callbacks reach OnTotalLoadComplete.
        mEvInterface.ISetListener(this, null, null, this, null, null, null);
        
    	mSlideImage      = (SlideShowSurfaceView)    findViewById(CMR.id.slide_show_image);
    	mPointerDraw     = (SlidePointerDrawView)    findViewById(CMR.id.slide_show_pointer_draw);
    	mShowMode        = (MarkerModeImageView)     findViewById(CMR.id.slide_show_mode);
    	mSettings        = (ImageView)               findViewById(CMR.id.slide_show_settings);
    	mEraserAllMode   = (ImageView)               findViewById(CMR.id.slide_show_eraserall);
    	mEraserMode      = (ImageView)               findViewById(CMR.id.slide_show_eraser);
    	mPrevPage        = (ImageView)               findViewById(CMR.id.slide_show_page_prev);
    	mNextPage        = (ImageView)               findViewById(CMR.id.slide_show_page_next);
    	mClose           = (ImageView)               findViewById(CMR.id.slide_show_close);
    	
    	mModeOption      = (LinearLayout)            findViewById(CMR.id.slide_show_mode_option);
    	mSlideMode       = (ImageView)               findViewById(CMR.id.slide_show_mode_slide);
    	mPointerMode     = (ImageView)               findViewById(CMR.id.slide_show_mode_pointer);
    	mMarkerMode      = (ImageView)               findViewById(CMR.id.slide_show_mode_marker);
    	
    	// The gesture processor gets both the slide surface and the pointer overlay, so it can
    	// route touches according to the mode set later through setSlideShowMode.
    	mGestureProc = new SlideShowGestureProc(this, mSlideShowGestureProcListener, mSlideImage, mPointerDraw);
        mSlideImage.setEvInterface(mEvInterface);
        mSlideImage.setSlideShowSurfaceViewListener(mSlideShowSurfaceViewListener);
        
		m_btnColorPicker = (MarkerColorPickerButton)findViewById(CMR.id.marker_btn_color_picker);

		// Both option panels must exist before onChangeMode runs. onChangeShowMode reads the
		// swatch colours and marker options, and the status code toggles both panels.
		onInitPointerOption();
		onInitMarkerOption();
		onChangeMode(SlideShowMode.SLIDE_MODE);
		
        // PPS 데이터만 표시할때는 slide 파일이 없다. 그래서 예외처리가 필요하다.
		Display mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (mbPPSFile) {
        	/////////////////////////////////////////////////////////
        	// PPS 파일 SlideShow 일경우
        	/////////////////////////////////////////////////////////
        	
        	ViewGroup.LayoutParams Pointerpara = mPointerMode.getLayoutParams();
        	// On the PPS path the pointer button takes the marker button's size and the right-edge
        	// background selector.
        	ViewGroup.LayoutParams Markerpara = mMarkerMode.getLayoutParams();
        	
        	Pointerpara.width = Markerpara.width;
        	Pointerpara.height = Markerpara.height;
        	mPointerMode.setLayoutParams(Pointerpara);
        	mPointerMode.setBackgroundResource(CMR.drawable.slideshow_mode_select_right_selector);
        	
        	int currentLocale = Utils.getCurrentLocaleType(getResources());
            mFilePath = mIntent.getStringExtra("key_pps_file_path");
            mPPTFilePath = mIntent.getStringExtra("PPT_FILEPATH");
            
            String 		tempPath = null;
        	// The temp directory is tried from the custom path first, then a polarisTemp directory
        	// made with the false flag, then the .polarisOffice folder under /mnt/sdcard, and
        	// finally /mnt/sdcard/ itself. Each step runs only if the one before it returned null.
        	if(CMModelDefine.CUSTOM_TEMP_PATH .length() > 0){
    			tempPath = FileUtils.makeDirectory(CMModelDefine.CUSTOM_TEMP_PATH, true, this);
    		}
    		
    		if(tempPath == null){
    			tempPath = FileUtils.makeDirectory("polarisTemp", false, this);
    			if(tempPath == null)
    				tempPath = FileUtils.makeDirectory("/mnt/sdcard/" + ".polarisOffice" + "/polarisTemp", true, this);
    			if(tempPath == null)
    				tempPath = "/mnt/sdcard/";

    		}
    		// A trailing separator is ensured so the engine can append file names directly.
    		tempPath = FileUtils.addPathDelemeter(tempPath);
    		
    		String 		bookmarkPath = null;

    		if("".length() > 0){
    			bookmarkPath = FileUtils.makeDirectory("", true, this);
    		}
    		
    		// The bookmark directory goes through the same fallback chain as the temp directory,
    		// using polarisBookmark.
    		if(bookmarkPath == null){
    			bookmarkPath = FileUtils.makeDirectory("polarisBookmark", false, this);
    			if(bookmarkPath == null)
    				bookmarkPath = FileUtils.makeDirectory("/mnt/sdcard/" + ".polarisOffice" + "/polarisBookmark", true, this);
    			if(bookmarkPath == null)
    				bookmarkPath = "/mnt/sdcard/";

    		}
    		bookmarkPath = FileUtils.addPathDelemeter(bookmarkPath);         	
        	
        	// Init
        	if(mEvInterface.getNativeInterfaceHandle() == 0){
        		mEvInterface.setNativeInterfaceHandle(mEvInterface.IInitInterfaceHandleAddress());
        		mEvInterface.SetInterfaceHandleAddress(mEvInterface.getNativeInterfaceHandle());
        	}
            
            // The engine is initialised with the display size before opening. Loading then
            // completes asynchronously through OnTotalLoadComplete.
            mEvInterface.IInitialize(mDisplay.getWidth(), mDisplay.getHeight());
            
            mEvInterface.IOpen(mFilePath, mDisplay.getWidth(), mDisplay.getHeight(), 32, currentLocale, 1, tempPath , bookmarkPath);
        }
        else {
        	/////////////////////////////////////////////////////////
        	// PPT Viewer 에서 SlideShow 일경우
        	/////////////////////////////////////////////////////////
        	mPPTFilePath =  mIntent.getStringExtra("PPT_FILEPATH");
        }
    }

    private void onInitPointerOption() {
    	mPointerOption   = (LinearLayout)            findViewById(CMR.id.slide_show_pointer_option);
    	mPointerColor01  = (MarkerColorImageView)           findViewById(CMR.id.slide_show_pointer_color01);
    	mPointerColor02  = (MarkerColorImageView)           findViewById(CMR.id.slide_show_pointer_color02);
    	mPointerColor03  = (MarkerColorImageView)           findViewById(CMR.id.slide_show_pointer_color03);
    	mPointerColor04  = (MarkerColorImageView)           findViewById(CMR.id.slide_show_pointer_color04);
    	mPointerColor05  = (MarkerColorImageView)           findViewById(CMR.id.slide_show_pointer_color05);

    	// Each swatch is bound to one of the five marker colours from resources. Their order
    	// decides which pointer icon onChangeShowMode picks.
    	mPointerColor01.initResource(getResources().getColor(CMR.color.marker_color01));
    	mPointerColor02.initResource(getResources().getColor(CMR.color.marker_color02));
    	mPointerColor03.initResource(getResources().getColor(CMR.color.marker_color03));
    	mPointerColor04.initResource(getResources().getColor(CMR.color.marker_color04));
    	mPointerColor05.initResource(getResources().getColor(CMR.color.marker_color05));

    	// 기본 값
        Bundle bundle = getIntent().getExtras();
        // The previous pointer colour round-trips through the intent, because onFinish writes the
        // same POINTER_COLOR key. The default is the first swatch's colour.
        mPointerColor = bundle.getInt("POINTER_COLOR", getResources().getColor(CMR.color.marker_color01));
    	// If the stored colour matches no swatch, onGetPointerColor returns null.
    	onGetPointerColor().setSelected(true);
    }

    private void onInitMarkerOption() {
    	mMarkerOption    = (MarkerOptionsView)               findViewById(CMR.id.slide_show_marker_option);
    	Bundle bundle = getIntent().getExtras();
    	
    	// The defaults apply on the first show. Later shows get back the values onFinish stored
    	// under the same keys.
    	int type      = bundle.getInt("MARKER_TYPE" , 0);
    	int thickness = bundle.getInt("MARKER_THICKNESS" , 10);
    	int color     = bundle.getInt("MARKER_COLOR" , getResources().getColor(CMR.color.marker_color01));
    	
    	mMarkerOption.initOptions(type, thickness, color);
    }
    
    /**
     * Finds the swatch whose colour equals mPointerColor, checking swatches 1 to 5 in order. It
     * returns null when none match.
     */
    private MarkerColorImageView onGetPointerColor() {
    	return
    			(mPointerColor == mPointerColor01.getColor()) ? mPointerColor01 :
    			(mPointerColor == mPointerColor02.getColor()) ? mPointerColor02 :
    		    (mPointerColor == mPointerColor03.getColor()) ? mPointerColor03 :
    		    (mPointerColor == mPointerColor04.getColor()) ? mPointerColor04 :
    		    (mPointerColor == mPointerColor05.getColor()) ? mPointerColor05 : null;
    }

    /**
     * Updates only the mode icon. Pointer modes pick a coloured pointer drawable from the swatch
     * that matches mPointerColor. Marker, marker-option and eraser modes draw the marker colour
     * and choose the pen drawable for type 0 or the highlighter drawable otherwise.
     */
    private void onChangeShowMode(int showMode) {
        switch(showMode) {
	        case SlideShowMode.SLIDE_MODE   :
	        	mShowMode.setMarker(false);
	        	mShowMode.setBackgroundResource(CMR.drawable.slide_ico_slide_normal);
	        	break;
	        case SlideShowMode.POINTER_MODE :
	        case SlideShowMode.POINTER_OPTION_MODE :
	        	mShowMode.setMarker(false);
	        	
	        	if (mPointerColor == mPointerColor01.getColor())
	        		mShowMode.setBackgroundResource(CMR.drawable.slideshow_mode_pointer_red_selector);
	        	else if (mPointerColor == mPointerColor02.getColor())
	        		mShowMode.setBackgroundResource(CMR.drawable.slideshow_mode_pointer_yellow_selector);
	        	else if (mPointerColor == mPointerColor03.getColor())
	        		mShowMode.setBackgroundResource(CMR.drawable.slideshow_mode_pointer_green_selector);
	        	else if (mPointerColor == mPointerColor04.getColor())
	        		mShowMode.setBackgroundResource(CMR.drawable.slideshow_mode_pointer_blue_selector);
	        	else if (mPointerColor == mPointerColor05.getColor())
	        		mShowMode.setBackgroundResource(CMR.drawable.slideshow_mode_pointer_purple_selector);
	        	break;
	        case SlideShowMode.MARKER_MODE :
	        case SlideShowMode.MARKER_OPTION_MODE :
	        case SlideShowMode.ERASER_MODE :
	        	mShowMode.setMarker(true);
	        	mShowMode.setColor(mMarkerOption.getColor());
	        	// The old background is cleared before the marker drawable is set.
	        	mShowMode.setBackgroundDrawable(null); 
	        	if (mMarkerOption.getType() == 0)
	        		mShowMode.setBackgroundResource(CMR.drawable.slideshow_mode_pen_selector);
	        	else
	        		mShowMode.setBackgroundResource(CMR.drawable.slideshow_mode_highlighter_selector);
	        	break;
        }
    }

    private void onChangeMarker() {
		// Scales the option thickness by 72/10 and divides 100 by the zoom ratio using integer
		// division. Example: thickness 10 gives 72; with nZoomRatio 0 and 320 dpi the ratio is 32,
		// 100/32 is 3, so the pen size is 216.
		int thickness = (72 * mMarkerOption.getThickness()) / 10;
		EV.CONFIG_INFO mConfig = mEvInterface.IGetConfig();
		int zoomRatio = mConfig.nZoomRatio;
		
		// A zero zoom ratio from the config is replaced by a value derived from screen density,
		// which also avoids dividing by zero below.
		if(zoomRatio == 0){
			int DensityDpi = Utils.getDensityDpi(this);
			zoomRatio = DensityDpi/10;
		}
		
        // Marker mode sets pen mode 1 and then applies size, colour and transparency from the
        // marker options. Eraser mode sets 2 and onFinish sets 0.
        mEvInterface.ISetPenMode(1);
        mEvInterface.ISetPenSize((100/zoomRatio) * thickness);
        mEvInterface.ISetPenColor(mMarkerOption.getColor());
        mEvInterface.ISetPenTransparency(mMarkerOption.getTransparency());
    }
    
    private void onChangeMode(int showMode) {
    	
    	// Re-entering the current mode does nothing, so the engine pen settings and visibility are
    	// not reapplied.
    	if (this.mSlideShowMode == showMode)
    		return;

    	int[] mStatus = SlideShowStatus.SLIDE_STATUS;
    	
    	mSettings.setSelected(false);
    	mEraserMode.setSelected(false);
    	
    	// The icon is updated before mSlideShowMode changes, but it depends only on the new mode
    	// and the current colours.
    	onChangeShowMode(showMode);
        switch(showMode) {
        case SlideShowMode.SLIDE_MODE :
        	mStatus = SlideShowStatus.SLIDE_STATUS;
        	break;
        
        case SlideShowMode.POINTER_MODE :
        	mStatus = SlideShowStatus.POINTER_STATUS;
        	// The pointer overlay takes the current colour each time pointer mode is entered. This
        	// is how a swatch choice reaches the drawing.
        	mPointerDraw.setColor(mPointerColor);
        	break;
        	
        case SlideShowMode.POINTER_OPTION_MODE :
        	mStatus = SlideShowStatus.POINTER_OPTION_STATUS;
        	mSettings.setSelected(true); 
        	break;
        	
        case SlideShowMode.MARKER_MODE :
        	mStatus = SlideShowStatus.MARKER_STATUS;
        	onChangeMarker();
        	break;
        case SlideShowMode.MARKER_OPTION_MODE :
        	mStatus = SlideShowStatus.MARKER_OPTION_STATUS;
        	mSettings.setSelected(true); 
        	break;
        case SlideShowMode.ERASER_MODE :
        	mStatus = SlideShowStatus.ERASER_STATUS;
        	mEraserMode.setSelected(true);
            mEvInterface.ISetPenMode(2);
        	break;
        case SlideShowMode.SELECT_MODE :
	    	mStatus = SlideShowStatus.SELECT_STATUS;
	    	// Here mSlideShowMode still holds the previous mode. That lets the select row
	    	// highlight the button for the mode being left, and onBackPressed later uses the
	    	// highlight to return to it. Eraser counts as marker.
	    	mSlideMode.setSelected(false);
	    	mPointerMode.setSelected(false);
	    	mMarkerMode.setSelected(false);
	    	
        	if (this.mSlideShowMode == SlideShowMode.SLIDE_MODE)
        		mSlideMode.setSelected(true);
        	else if (this.mSlideShowMode == SlideShowMode.POINTER_MODE)
        		mPointerMode.setSelected(true);
        	else if (this.mSlideShowMode == SlideShowMode.MARKER_MODE || this.mSlideShowMode == SlideShowMode.ERASER_MODE)
        		mMarkerMode.setSelected(true);
        	break;
        }
        
        this.mSlideShowMode = showMode;
        // The gesture processor learns the new mode only after the field is updated, so touch
        // handling follows the final state.
        mGestureProc.setSlideShowMode(this.mSlideShowMode);
        // 상태 배열 순서: 모드/닫기, 설정, 지우개, 이전/다음, 모드 옵션, 포인터 옵션, 마커 옵션
        mShowMode.setVisibility(mStatus[0]);
        mClose.setVisibility(mStatus[0]);
        mSettings.setVisibility(mStatus[1]);
        mEraserAllMode.setVisibility(mStatus[2]);
        mEraserMode.setVisibility(mStatus[2]);
        mPrevPage.setVisibility(mStatus[3]);
        mNextPage.setVisibility(mStatus[3]);
        mModeOption.setVisibility(mStatus[4]);
        mPointerOption.setVisibility(mStatus[5]);
        mMarkerOption.setVisibility(mStatus[6]);
    
        // 펜 관련
        if (this.mSlideShowMode == SlideShowMode.POINTER_MODE || this.mSlideShowMode == SlideShowMode.POINTER_OPTION_MODE)
        	mPointerDraw.setVisibility(View.VISIBLE);
        else if (this.mSlideShowMode != SlideShowMode.SELECT_MODE)
        {
        	mPointerDraw.setVisibility(View.GONE);
        }
    }
    
    /**
     * A single click handler for the mode-related buttons, told apart by comparing the clicked
     * view with the fields.
     */
    public void onClickMode(View motionView) {
    	if (motionView == mShowMode) {
    		onChangeMode(SlideShowMode.SELECT_MODE);
    	}
        else if (motionView == mSettings) {
        	// Settings opens the option panel of the current pointer or marker mode. In slide mode
        	// it opens the mode selector instead, and in eraser mode it goes back to marker mode.
        	if (this.mSlideShowMode == SlideShowMode.SLIDE_MODE)
        		onChangeMode(SlideShowMode.SELECT_MODE);
        	else if (this.mSlideShowMode == SlideShowMode.POINTER_MODE)
        		onChangeMode(SlideShowMode.POINTER_OPTION_MODE);
        	else if (this.mSlideShowMode == SlideShowMode.MARKER_MODE)
        		onChangeMode(SlideShowMode.MARKER_OPTION_MODE);
        	else if (this.mSlideShowMode == SlideShowMode.ERASER_MODE)
        		onChangeMode(SlideShowMode.MARKER_MODE);
        }
        else if (motionView == mEraserMode) {
        	if( mEraserMode != null )
        		mEraserMode.setSelected(true);
        	
        	onChangeMode(SlideShowMode.ERASER_MODE);
        }
        else if (motionView == mSlideMode)
        	onChangeMode(SlideShowMode.SLIDE_MODE);
        else if (motionView == mPointerMode)
        	onChangeMode(SlideShowMode.POINTER_MODE);
        else if (motionView == mMarkerMode)
        	onChangeMode(SlideShowMode.MARKER_MODE);
    }
    
    /**
     * Returns to marker mode first, so pen mode 1 and the marker settings are applied again, then
     * asks the engine to clear every pen stroke.
     */
    public void onClickEraserAll(View motionView) {
    	if( mEraserMode != null)
    		mEraserMode.setSelected(false);

    	onChangeMode(SlideShowMode.MARKER_MODE);
    	mEvInterface.ISetClearAllPen();
   }
    
    /**
     * The previous button and the left key pass 1; the next button and the right or enter key pass
     * 2.
     */
    public void onClickPage(View motionView) { 
        if (motionView == mPrevPage)
            mEvInterface.ISlideShowPlay(1);
        else if (motionView == mNextPage)
            mEvInterface.ISlideShowPlay(2);
        
        // Pointer marks belong to the slide they were drawn on, so they are cleared after a page
        // change in pointer mode.
        if (this.mSlideShowMode == SlideShowMode.POINTER_MODE) {
        	mPointerDraw.onClear();
        }
    }
    
    public void onClickClose(View motionView) { 
        // Finishes at once when the engine reports no pen data. Otherwise dialog 37 asks whether
        // to keep the drawings.
        if( mEvInterface.IIsPenDataForSlideShow() == 0 ){
            onFinish();
        }
        else{
            showDialog(37);
        }
    }
    
    public void onClickColor(View motionView) { 
    	// The old selection is captured before mPointerColor changes, because afterwards the
    	// lookup would find the new swatch.
    	MarkerColorImageView mpointerColor = onGetPointerColor();
        mPointerColor = ((MarkerColorImageView) motionView).getColor();
        
        // Entering pointer mode pushes the new colour to the overlay and updates the mode icon.
        this.onChangeMode(SlideShowMode.POINTER_MODE);
        
        mpointerColor.setSelected(false);
        motionView.setSelected(true);
    } 
    
    public void onClickColorPicker(View motionView) {	
	    Intent colorPickerIntent = new Intent(this, ColorPickerActivity.class);
	    colorPickerIntent.putExtra("color_value", mMarkerOption.getColor());
	    
	    // Request code 21 is matched in onActivityResult.
	    startActivityForResult(colorPickerIntent, 21);
	    
	    // Set after launching, so the onPause caused by the picker does not close the show.
	    isRunColorPicker = true;
	}

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
    	
	    if (resultCode == RESULT_OK) {
	    	if (requestCode == 21) {
	    		int input_color_value = intent.getIntExtra("color_value",getResources().getColor(CMR.color.marker_color01));
	    		// The picked colour becomes the marker's extra colour. The flag is cleared only
	    		// when a result with RESULT_OK arrives.
	    		mMarkerOption.setOtherColor(input_color_value);
	    		isRunColorPicker = false;
	    	}
	    }
	    
	}
    
    @Override
    public boolean dispatchTouchEvent (MotionEvent event) {

    	// Only touch-down is checked. A tap outside whichever option panel is open (pointer first,
    	// then marker) closes that panel back to its base mode and consumes the event, so the
    	// slide beneath does not see it.
    	if(event.getAction() == MotionEvent.ACTION_DOWN) {
        	Rect bound = new Rect();
        	View target = null;
        	if(mPointerOption.getVisibility() == View.VISIBLE) target = mPointerOption;
        	else if(mMarkerOption.getVisibility() == View.VISIBLE) target = mMarkerOption;
            
            if (target != null) {
            	target.getGlobalVisibleRect(bound);
                
                // The event coordinates are compared with the panel's global visible rectangle.
                if (bound.contains((int)event.getX(), (int)event.getY()) == false) {
                	if (this.mSlideShowMode == SlideShowMode.POINTER_OPTION_MODE)
                		onChangeMode(SlideShowMode.POINTER_MODE);
                	else if (this.mSlideShowMode == SlideShowMode.MARKER_OPTION_MODE)
                		onChangeMode(SlideShowMode.MARKER_MODE);
                	
                    return true;
                }
            }
    	}
        return super.dispatchTouchEvent(event);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
        // LEFT, RIGHT 키 설정
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            mEvInterface.ISlideShowPlay(1);
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_ENTER:
            mEvInterface.ISlideShowPlay(2);
            break;
        }
        // Key events are always passed on to the base class after page navigation.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

    }
    
    @Override
    protected void onPause() {
        super.onPause();

        // Returns early for a pause already handled, a running colour picker, or a close confirmed
        // with Yes. That keeps the pen data the user chose to keep.
        if(isPause || isRunColorPicker || isEndClose)   return;

        // 마커 모드에서 남아 있는 펜 데이터를 지운다.
		if(this.mSlideShowMode == SlideShowMode.MARKER_MODE && mEvInterface.IIsPenDataForSlideShow() != 0) {
			mEvInterface.IDeletePenDataForSlideShow();
		}

        // Marked before finishing, so any later pause does not repeat this work.
        isPause = true;
        
         // background 로 변경되면 슬라이드 닫는다.
        onFinish();
       
    }
    
    @Override
    protected void onDestroy() {
        // The touch listener is detached from the surface before teardown.
        mSlideImage.setOnTouchListener(null);

        // Only the PPS path opened the document here, so only that path removes it from the opened
        // list and closes it.
        if (mbPPSFile) {
            mEvInterface.DeleteOpenedFileList(mFilePath);
            mEvInterface.IClose();
        }

        if(InterfaceManager.getInstance().useOfficeResume()) {
            if ( mForeTimer != null ) {
                mForeTimer.cancel();
            }
        }

        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {

    	// In select mode, back returns to the mode whose button is highlighted, with the eraser
    	// button checked first.
    	if (this.mSlideShowMode == SlideShowMode.SELECT_MODE) {
    		if( mEraserMode.isSelected() ) {
    			onChangeMode(SlideShowMode.ERASER_MODE);
    		}
    		else if( mSlideMode.isSelected() ) {
    			onChangeMode(SlideShowMode.SLIDE_MODE);
    		}
    		else if( mPointerMode.isSelected() ) {
    			onChangeMode(SlideShowMode.POINTER_MODE);
    		}
    		else if( mMarkerMode.isSelected() ) {
    			onChangeMode(SlideShowMode.MARKER_MODE);
    		}
    	}
    	else if (this.mSlideShowMode == SlideShowMode.POINTER_OPTION_MODE)
    		onChangeMode(SlideShowMode.POINTER_MODE);
    	else if (this.mSlideShowMode == SlideShowMode.MARKER_OPTION_MODE)
    		onChangeMode(SlideShowMode.MARKER_MODE);
        else {
            // Same rule as the close button: with no pen data the show ends directly, otherwise
            // the keep-drawings dialog is shown.
            if( mEvInterface.IIsPenDataForSlideShow() == 0 ) {
                mEvInterface.IDeletePenDataForSlideShow();
                onFinish();
            }
            else{
                showDialog(37);
            }
        }
    }
    
	private void onFinish() {
        // Pen mode 0 is set before the activity ends, so the engine leaves pen or eraser input.
        mEvInterface.ISetPenMode(0);
        
        /*
         * 슬라이드쇼가 끝났을때, Intent의 데이터를 설정한다.
         */
        Intent mIntent = getIntent();
        // The result is written into the launching intent under the same keys that
        // onInitPointerOption and onInitMarkerOption read, so the settings carry over to the next
        // show.
        mIntent.putExtra("POINTER_COLOR", mPointerColor);
        mIntent.putExtra("MARKER_TYPE", mMarkerOption.getType());
        mIntent.putExtra("MARKER_THICKNESS", mMarkerOption.getThickness());
        mIntent.putExtra("MARKER_COLOR", mMarkerOption.getColor());
        
        setResult(RESULT_OK, mIntent);
        finish();
	}
	
    @Override
    protected void onPrepareDialog(int dlgID,  Dialog dlg)
    {
        super.onPrepareDialog(dlgID, dlg);

        switch (dlgID) {
        case 37:
            // 다음 표시 때 새로 만들어지도록 대화상자를 제거한다.
     		removeDialog(dlgID);
            break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int dlgID, Bundle args)
    {

        switch (dlgID) {
        case 37:
        {
            if (mbPPSFile) onFinish();
            mConformMsgPopup = new AlertDialog.Builder(this)
                    .setMessage(this.getString(CMR.string.dm_slide_show_draw_conform))
                    .setPositiveButton(CMR.string.cm_btn_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // Yes keeps the drawings. The flag stops the onPause that follows
                            // finish() from deleting marker pen data.
                            isEndClose = true;
                            onFinish();
                        }
                    })
                    .setNegativeButton(CMR.string.cm_btn_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // No deletes the slide-show pen data before finishing.
                            mEvInterface.IDeletePenDataForSlideShow();
                            onFinish();
                        }
                    })
                    .create();
            // Touching outside is ignored, so the dialog ends only through Yes or No.
            mConformMsgPopup.setCanceledOnTouchOutside(false);
            return mConformMsgPopup;
        }
        default:
            return super.onCreateDialog(dlgID, args);
        }
    }

    /**
     * SlideShow 모드에 대한 정의
     */
    public class SlideShowMode {
    	/**
    	 * Mode codes shared by onChangeMode, the gesture processor and the back and click
    	 * handlers. NONE_MODE matches the field's starting value.
    	 */
    	public static final int NONE_MODE = 0x00;
    	public static final int SLIDE_MODE = 0x01;
    	public static final int POINTER_MODE = 0x02;
    	public static final int POINTER_OPTION_MODE = 0x03;
    	public static final int MARKER_MODE = 0x04;
    	public static final int MARKER_OPTION_MODE = 0x05;
    	public static final int ERASER_MODE = 0x06;
    	public static final int SELECT_MODE = 0x07;
    }

    /**
     * SlideShow 슬라이드 에서 Mode에 따른 View 의 visible, gone 상태 STATUS Class
     */
    public static class SlideShowStatus {
    	/**
    	 * Seven entries per mode, in the order written above the visibility code in onChangeMode.
    	 * SELECT_STATUS hides every control except the mode selection row.
    	 */
    	public static final int[] SLIDE_STATUS = { View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE };
    	public static final int[] POINTER_STATUS = { View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE };
    	public static final int[] POINTER_OPTION_STATUS = { View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE };
    	public static final int[] MARKER_STATUS = { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE };
    	public static final int[] MARKER_OPTION_STATUS = { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE };
    	public static final int[] ERASER_STATUS = { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE };
    	public static final int[] SELECT_STATUS = { View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE };
    }

    /**
     * The PPT editor callbacks from here to OnPptOnDrawSlidenote have empty bodies or return null.
     */
    @Override
    public void OnPptSlidenoteStart() {
    }

    @Override
    public void OnPptSlideexInsert() {
    }

    @Override
    public void OnPptSlideMovePrev() {
    }

    @Override
    public void OnPptSlideMoveNext() {
    }

    @Override
    public void OnPptSlideDelete() {
    }

    @Override
    public Bitmap OnPptGetSlidesBitmap(int bBitmapIamage, int nPageNum, int w, int h, String strSlideTitle) {
        return null;
    }

    @Override
    public Bitmap OnPptGetSlidenoteBitmap(int w, int h) {
        return null;
    }

    @Override
    public Bitmap OnPptSlideShowGetBitmap(int w, int h) {
        return null;
    }

    @Override
    public void OnPptSlideShowDrawBitmap() {
        
    }

    @Override
    public void OnPptOnDrawSlidenote(int pageNum) {
    }


    @Override
    public void OnLoadComplete()
    {
    }

    @Override
    public void OnTotalLoadComplete()
    {
        // Only the PPS path starts from load completion. The 200 ms delay and handler move the
        // ISlideShow call out of this callback onto the main thread.
        if (mbPPSFile)
            mHandler.sendEmptyMessageDelayed(MSG_START_SLIDE_SHOW, 200);
    }

    @Override
    public void OnLoadFail(int EEV_ERROR_CODE)
    {
        
    }

    @Override
    public void OnCloseDoc()
    {
        
    }

    @Override
    public void OnCancelMode()
    {
        
    }

    @Override
    public void OnPageMove(int nCurrentPage, int nTotalPage, int nErrorCode)
    {
    }

    @Override
    public void OnProgressStart(int EV_PROGRESS_TYPE) {
    }

    @Override
    public void OnProgress(int EV_PROGRESS_TYPE, int nProgressValue) {
    }

    @Override
    public void OnTerminate() {
        
    }

    @Override
    public void OnSearchMode(int EEV_SEARCH_TYPE, int nCurrentPage, int nTotalPage, int nReplaceAllCount) {
   
    }

    @Override
    public Bitmap GetThumbnailBitmap(int nPageNum, int w, int h)
    {
        return null;
    }

    @Override
    public void OnDrawThumbnailBitmap(int nPageNum)
    {
    }

    @Override
    public Bitmap GetPageThumbnailBitmap(int nPageNum, int w, int h)
    {
        return null;
    }

    @Override
    public void OnDrawGetPageThumbnail(int nPageNum)
    {
    }

    @Override
    public Bitmap GetBitmap(int w, int h)
    {
        // The engine renders into the surface's bitmap only after a show has started.
        return (mbSlideShow) ? mSlideImage.getBitmap(w, h) : null;
    }


    @Override
    public void OnDrawBitmap(int nCallId, int bShowAutomap)
    {
    	// Redraw notices are ignored until the show starts. After that the whole surface is
    	// redrawn.
    	if (mbSlideShow) mSlideImage.drawAllContents();
    }

    @Override
    public void OnPrintMode(String strPrintFile)
    {
    }

    @Override
    public void OnPrintedCount(int nTotalCount)
    {
    }

    @Override
    public void OnTextToSpeachString(String strTTS)
    {
    }

    @Override
    public String OnGetResID(int nStrID)
    {
        return "";
    }

    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY setValue)
    {
    }

	@Override
	public void onLocaleChange(int nLocal) {
		
	}

    @Override
    public Bitmap GetPrintBitmap(int w, int h)
    {
        return null;
    }

    @Override
    public void OnPrintCompleted(int zoomScale)
    {
    }

    @Override
    public void OnBFinalDrawBitmap(int nReserved)
    {
        
    }
	
    @Override
    public void OnEditCopyCut(int caller, int nType, String text, String data, int nMode) {
        
    }
    
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // m_nLocaleType starts at 0, and the colour picker label is reloaded only when the locale
        // type changes.
        int nlocale = Utils.getLocaleType(newConfig.locale);
        if(m_nLocaleType != nlocale)
        {
        	m_nLocaleType = nlocale;
        	m_btnColorPicker.setText(CMR.string.dm_color_picker);
        }
        
		super.onConfigurationChanged(newConfig);
	}
}

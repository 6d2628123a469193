/*
 * Drives a slide-up dictionary panel hosted by either a document viewer activity or a text editor
 * activity, with the isTxt flag choosing which activity reference each call goes through. A
 * constructor inflates the portrait or landscape layout, binds the child views, creates two
 * Handlers and registers the result handler with the shared DictionarySearchControl, which reports
 * search outcomes back as messages. Those messages route to showDicResult or showFailResult, which
 * slide the panel in if it is hidden and fill its text views. The size button toggles between a
 * fixed-height and a near-full-screen panel, the settings button opens a dictionary chooser that
 * reruns the search, and configuration changes re-inflate the layout and restore the last result.
 */
package com.privenex.polarisoffice4.panel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.common.DictionaryInfo;
import com.privenex.polarisoffice4.common.DictionarySearchControl;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.porting.activity.PLActivity;

import java.util.ArrayList;

public class DictionaryPanelMain implements View.OnClickListener {

	/**
	 * The constructors set exactly one of mActivity and mTxtActivity, matching isTxt, and leave
	 * the other null, so every branch on isTxt must pick the matching reference.
	 */
	public EvBaseViewerActivity mActivity = null;
	public TextEditorActivity mTxtActivity = null;
	boolean isTxt = false;
	private FrameLayout mPanelLayout = null;
	private FrameLayout mPanelSearchLayout = null;
	protected FrameLayout mPaneNoResult = null;
	protected TextView m_DicKeyword 	= null;
	protected TextView m_DicResult 		= null;
	protected TextView m_DicNoResult 	= null;
	protected Button   m_setting 		= null;
	protected Button   m_Size 			= null;

	private TranslateAnimation mHideAnimation 		= null;
	private TranslateAnimation mShowAnimation 		= null;
	private TranslateAnimation mFullShowAnimation	= null;

	private Handler m_DicHandler = null;
	private DictionarySearchControl m_DicSearchControl = null;
	private Handler	m_DictionaryPanelHandler = null;

	private final int DICTIONARY_PANEL_ANIMATION_TIME = 300;
	/**
	 * True while the panel fills the screen below the status area; toggled by the size button,
	 * cleared by setPanelDefaultSize on each hide, and read by setPanelSize to rebuild at the
	 * matching height after rotation.
	 */
	private boolean m_IsFullScreenMode = false;

	private boolean m_IsPDF = false;

	/**
	 * Remembers whether the last delivered result was a failure, so onConfigurationChanged can
	 * redraw the same kind of result after re-inflating the layout.
	 */
	private boolean m_IsSearchFail = false;

	/**
	 * Orientation the current layout was inflated for; set by attachPortait, attachLand and
	 * onConfigurationChanged, and used to choose between the 226.67 dip portrait and 152 dip
	 * landscape heights.
	 */
	private int mMode					= Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Captured on the first hide and used as the slide-down distance of the cached hide animation.
	 */
	private int mPanelLayoutHeight 		= -1;
	/**
	 * Supplied by the host through setActionbarHeight and subtracted only from the portrait
	 * full-screen height; zero until set.
	 */
	private int mActionbarHeight		= 0;

	/**
	 * Dictionary chosen in the settings dialog and passed to every search; null until the user
	 * picks one.
	 */
	private DictionaryInfo m_UserSelectDictionary = null;
	/**
	 * Cached dialog labels from getSortedAllList; cleared on locale change so the next dialog
	 * rebuilds them.
	 */
	private CharSequence []m_Cs					  = null;

	private AlertDialog m_DictionaryDialog 		  = null;

	public DictionaryPanelMain(EvBaseViewerActivity activity) {
		isTxt = false;
		mActivity = activity;

		// PDF viewers search through setSearch with the PDF flag set; setPDF can change the flag
		// later.
		if( mActivity instanceof PDFViewerActivity )
			m_IsPDF = true;


		mPanelLayout = (FrameLayout)activity.findViewById(CMR.id.dic_search_panel);

		// attachPortait/attachLand inflate the panel and set mMode to the orientation it was made in.
		if( isPortraitMode( mActivity ) ) {
			attachPortait();
		}
		else {
			attachLand();
		}

		// find dictionay search panel view
		mPanelSearchLayout = (FrameLayout)mPanelLayout.findViewById(CMR.id.frame_dic_search);
		mPaneNoResult = (FrameLayout)mPanelLayout.findViewById(CMR.id.no_result_frame);
		m_DicKeyword = (TextView) mPanelLayout.findViewById(CMR.id.msg);
		m_DicResult = (TextView) mPanelLayout.findViewById(CMR.id.saved);
		m_DicNoResult = (TextView) mPanelLayout.findViewById(CMR.id.no_result_text);

		m_setting = (Button) mPanelLayout.findViewById(CMR.id.btn_chg_setting);
		m_setting.setOnClickListener(this);

		m_Size = (Button) mPanelLayout.findViewById(CMR.id.btn_chg_size);
		m_Size.setOnClickListener(this);

		setDictionaryHandler();

		setDictionaryHideHandler();

		// The control comes from getInstance and is given this panel's result handler, so its
		// messages land in setDictionaryHandler's switch; this viewer constructor also loads the
		// dictionary DB, which the text-editor constructor does not.
		m_DicSearchControl = DictionarySearchControl.getInstance(mActivity);
		m_DicSearchControl.setContext(mActivity);
		m_DicSearchControl.setHandler(m_DicHandler);
		m_DicSearchControl.getDicListNSortFromCylazo();

		m_DicSearchControl.readDictionaryDB();
	}

	public DictionaryPanelMain(TextEditorActivity activity) {
		isTxt = true;
		mTxtActivity = activity;
		mPanelLayout = (FrameLayout)activity.findViewById(CMR.id.dic_search_panel);

		if( isPortraitMode( mTxtActivity ) ) {
			attachPortait();
		}
		else {
			attachLand();
		}
		// find dictionay search panel view
		mPanelSearchLayout = (FrameLayout)mPanelLayout.findViewById(CMR.id.frame_dic_search);
		mPaneNoResult 	   = (FrameLayout)mPanelLayout.findViewById(CMR.id.no_result_frame);
		m_DicNoResult 	   = (TextView)   mPanelLayout.findViewById(CMR.id.no_result_text);
		m_DicKeyword 	   = (TextView)   mPanelLayout.findViewById(CMR.id.msg);
		m_DicResult 	   = (TextView)   mPanelLayout.findViewById(CMR.id.saved);

		m_setting 		   = (Button)	  mPanelLayout.findViewById(CMR.id.btn_chg_setting);
		m_setting.setOnClickListener(this);

		m_Size 			   = (Button)	  mPanelLayout.findViewById(CMR.id.btn_chg_size);
		m_Size.setOnClickListener(this);

		setDictionaryHandler();

		setDictionaryHideHandler();

		m_DicSearchControl = DictionarySearchControl.getInstance(mTxtActivity);
		m_DicSearchControl.setContext(mTxtActivity);
		m_DicSearchControl.setHandler(m_DicHandler);
		m_DicSearchControl.getDicListNSortFromCylazo();
	}

	/**
	 * Rebinds the host activity and the control instance only; it does not register a handler or
	 * re-inflate the panel.
	 */
	public void startService(EvBaseViewerActivity activity) {
		mActivity = activity;
		m_DicSearchControl = DictionarySearchControl.getInstance(mActivity);
	}

	public void startService(TextEditorActivity activity) {
		mTxtActivity = activity;
		m_DicSearchControl = DictionarySearchControl.getInstance(mTxtActivity);
	}

	/**
	 * Clears and re-inflates the portrait layout into the container, then rebinds every child view
	 * field and click listener, because views from the previous inflation are detached and no
	 * longer shown.
	 */
	private void attachPortait() {
		if( mPanelLayout != null ) {
			mMode = Configuration.ORIENTATION_PORTRAIT;
			mPanelLayout.removeAllViews();

			if( isTxt )
				mTxtActivity.getLayoutInflater().inflate(CMR.layout.panel_dictionary_search, mPanelLayout);
			else
				mActivity.getLayoutInflater().inflate(CMR.layout.panel_dictionary_search, mPanelLayout);

			// These fields still point at the previous inflation's views, so text selection is
			// turned off on the outgoing views before the fields are replaced.
			if( m_DicKeyword != null ) {
				m_DicKeyword.setTextIsSelectable(false);
			}
			if( m_DicResult != null ) {
				m_DicResult.setTextIsSelectable(false);
			}

			// find dictionay search panel view
			mPanelSearchLayout = (FrameLayout)mPanelLayout.findViewById(CMR.id.frame_dic_search);
			mPaneNoResult = (FrameLayout)mPanelLayout.findViewById(CMR.id.no_result_frame);
			m_DicNoResult = (TextView) mPanelLayout.findViewById(CMR.id.no_result_text);
			m_DicKeyword = (TextView) mPanelLayout.findViewById(CMR.id.msg);
			m_DicResult = (TextView) mPanelLayout.findViewById(CMR.id.saved);
			m_setting = (Button) mPanelLayout.findViewById(CMR.id.btn_chg_setting);
			m_setting.setOnClickListener(this);
			m_Size = (Button) mPanelLayout.findViewById(CMR.id.btn_chg_size);
			m_Size.setOnClickListener(this);
		}
	}

	/**
	 * Landscape twin of attachPortait, using the land layout and setting mMode to landscape.
	 */
	private void attachLand() {
		if( mPanelLayout != null ) {
			mMode = Configuration.ORIENTATION_LANDSCAPE;
			mPanelLayout.removeAllViews();

			if( isTxt )
				mTxtActivity.getLayoutInflater().inflate(CMR.layout.panel_dictionary_search_land, mPanelLayout);
			else
				mActivity.getLayoutInflater().inflate(CMR.layout.panel_dictionary_search_land, mPanelLayout);

			if( m_DicKeyword != null ) {
				m_DicKeyword.setTextIsSelectable(false);
			}
			if( m_DicResult != null ) {
				m_DicResult.setTextIsSelectable(false);
			}

			// find dictionay search panel view
			mPanelSearchLayout = (FrameLayout)mPanelLayout.findViewById(CMR.id.frame_dic_search);
			mPaneNoResult = (FrameLayout)mPanelLayout.findViewById(CMR.id.no_result_frame);
			m_DicNoResult = (TextView) mPanelLayout.findViewById(CMR.id.no_result_text);
			m_DicKeyword = (TextView) mPanelLayout.findViewById(CMR.id.msg);
			m_DicResult = (TextView) mPanelLayout.findViewById(CMR.id.saved);
			m_setting = (Button) mPanelLayout.findViewById(CMR.id.btn_chg_setting);
			m_setting.setOnClickListener(this);
			m_Size = (Button) mPanelLayout.findViewById(CMR.id.btn_chg_size);
			m_Size.setOnClickListener(this);
		}
	}

	/**
	 * Recreates the result handler and registers it with the control for the text-editor host; the
	 * hide handler is kept if it already exists.
	 */
	public void goTxtSearch() {
		setDictionaryHandler();

		setDictionaryHideHandler();

		m_DicSearchControl = DictionarySearchControl.getInstance(mTxtActivity);
		m_DicSearchControl.setContext(mTxtActivity);
		m_DicSearchControl.setHandler(m_DicHandler);
	}

	/**
	 * Starts a search and returns whether it was started; results arrive later through
	 * m_DicHandler. Both handlers are created lazily first so the control's callbacks have
	 * somewhere to go.
	 */
	public boolean setSearchKeyword(String pRetWord) {
		if ( m_DicHandler == null ) {
			setDictionaryHandler();
		}

		if ( m_DictionaryPanelHandler == null ) {
			setDictionaryHideHandler();
		}

		boolean ret = false;
		// A null word from a viewer host means search the current selection through setSearch with
		// the chosen dictionary and PDF flag, reporting true; any other case, including null in
		// text mode, goes to setKeywordSearch and returns its result.
		if ( pRetWord == null && !isTxt ) {
			m_DicSearchControl.setSearch(m_UserSelectDictionary, m_IsPDF);
			ret = true;
		} else if ( isTxt ) {
			ret = m_DicSearchControl.setKeywordSearch(pRetWord, m_UserSelectDictionary);
		} else {
			ret = m_DicSearchControl.setKeywordSearch(pRetWord, m_UserSelectDictionary);
		}

		return ret;
	}

	// Show Panel
	public void showPanel() {
		// Built once on the first show, sliding up from the portrait (226.67 dip) or landscape
		// (152 dip) height chosen by the orientation at that moment, and reused on later shows.
		if( mShowAnimation == null ) {
			int height = 0;
			if( isTxt ) {
				if( isPortraitMode( mTxtActivity ) ) {
					height = Utils.dipToPixel(mTxtActivity, 226.67f);
				}
				else {
					height = Utils.dipToPixel(mTxtActivity, 152f);
				}
			}
			else {
				if( isPortraitMode( mActivity ) ) {
					height = Utils.dipToPixel(mActivity, 226.67f);
				}
				else {
					height = Utils.dipToPixel(mActivity, 152f);
				}
			}

			mShowAnimation = new TranslateAnimation(0, 0, height, 0);
			mShowAnimation.setDuration(DICTIONARY_PANEL_ANIMATION_TIME);
			mShowAnimation.setFillBefore(true);

			mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
				}
			});
		}

		// The panel is made visible before the animation starts so the slide is drawn.
		setLayoutVisible();
		mPanelLayout.startAnimation(mShowAnimation);

		// Viewer hosts also tell the screen view to hide the input method before the sheet bar
		// check.
		if( !isTxt ) {
			mActivity.getScreenView().onShowIme(false);
			// doc type 2: spreadsheet
			if ( mActivity.getDocType() == 2 ) {
				if ( ((SheetEditorActivity)mActivity).getSheetBar() != null ) {
					((SheetEditorActivity)mActivity).getSheetBar().show(false);
				}
			}
		}

		// Blocks the calling thread for 200 ms before returning.
		MatrixTime(200);
	}

	// Busy-waits for the given number of milliseconds
	private void MatrixTime(int delayTime) {
		long saveTime = System.currentTimeMillis();
		long currTime = 0;
		while (currTime - saveTime < delayTime){
			currTime = System.currentTimeMillis();
		}
	}

	private void setLayoutVisible() {
		mPanelLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns off text selection and drops focus so no selection handles or focused child remain on
	 * a gone panel.
	 */
	private void setLayoutGone() {
		mPanelLayout.setVisibility(View.GONE);
		m_DicResult.setTextIsSelectable(false);
		m_DicKeyword.setTextIsSelectable(false);
		mPanelLayout.clearFocus();
	}

	// Hide Panel
	public void hidePanel() {
		// Does nothing when the panel is not visible. The size is reset first so a panel hidden
		// while full screen reopens at normal height.
		if( isShown() ) {
			setPanelDefaultSize();
			if( mHideAnimation == null ) {
				// Measured once while the panel is still visible; later hides, even after
				// rotation, reuse this distance.
				mPanelLayoutHeight = mPanelLayout.getHeight();
				mHideAnimation = new TranslateAnimation(0, 0, 0, mPanelLayoutHeight);
				mHideAnimation.setDuration(DICTIONARY_PANEL_ANIMATION_TIME);

				mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
					}
				});
			}
			// Visibility goes to GONE before the hide animation starts; for doc type 2 viewer
			// hosts the sheet bar is shown again afterwards.
			setLayoutGone();
			mPanelLayout.startAnimation(mHideAnimation);

			if( !isTxt ) {
				if ( mActivity.getDocType() == 2 ) {
					if ( ((SheetEditorActivity)mActivity).getSheetBar() != null ) {
						((SheetEditorActivity)mActivity).getSheetBar().show(true);
					}
				}
			}
			mPanelLayout.clearFocus();
		}
	}

	/**
	 * Visibility of the container is the only test of whether the panel is open.
	 */
	public boolean isShown() {
		return mPanelLayout.getVisibility() == View.VISIBLE;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// Visibility is read before the views are removed, since the result is redrawn only if the
		// panel was open.
		boolean isShown = isShown();
		if( mPanelLayout != null ) {
			mPanelLayout.removeAllViewsInLayout();
		}
		// mMode must be updated before setPanelSize, which picks the layout and height from it and
		// re-inflates through attachPortait or attachLand, replacing all bound views.
		mMode = newConfig.orientation;

		if( mPanelLayout != null ) {
			setPanelSize();
		}

		// The fresh views are empty, so the last success or failure is repainted from the
		// control's stored word and meaning.
		if( isShown ) {
			if( m_IsSearchFail ) {
				showFailResult();
			}
			else {
				showDicResult();
			}
		}
	}



	/**
	 * Reloads the dictionary list for the new locale and drops the cached labels; an open chooser
	 * is dismissed and rebuilt so its entries match.
	 */
	public void onLocaleChange() {
		m_DicSearchControl.getDicListNSortFromCylazo();
		if( m_Cs != null ) {
			m_Cs = null;
		}
		if( m_DictionaryDialog != null && m_DictionaryDialog.isShowing() ) {
			m_DictionaryDialog.dismiss();
			showDictionaryDialog();
		}
	}

	/**
	 * Dismisses the chooser so it does not stay open over the paused host.
	 */
	public void onPause() {
		if( m_DictionaryDialog != null && m_DictionaryDialog.isShowing() ) {
			m_DictionaryDialog.dismiss();
		}
	}

	/**
	 * Each call replaces the previous Handler. Message 0 shows the failure view, -1 is ignored, 2
	 * applies the font and then falls through to showDicResult, and any other value shows the
	 * result.
	 */
	private void setDictionaryHandler() {
		m_DicHandler = new Handler() {
			public void handleMessage(Message msg) {

				switch(msg.what) {
				case -1:
					break;

				case 0:
					showFailResult();
					break;

				case 2:
					setFont();
				default:
					showDicResult();
					break;
				}
			}
		};
	}



	private void setFont() {
		m_DicSearchControl.setFont(m_DicKeyword, m_DicResult);
	}

	/**
	 * Created only once, so a Handler returned by getDictionaryHideHandler stays valid; message 1
	 * hides the panel and other codes are ignored.
	 */
	private void setDictionaryHideHandler() {
		if( m_DictionaryPanelHandler == null )
			m_DictionaryPanelHandler = new Handler() {
				public void handleMessage(Message msg) {

					switch(msg.what) {
					case 1:
						hidePanel();
						break;
					default:
						break;
					}
				}
			};
	}

	public Handler getDictionaryHideHandler() {
		setDictionaryHideHandler();
		return m_DictionaryPanelHandler;
	}

	/**
	 * Marks the failure, shows the no-result frame, clears the old meaning and opens the panel if
	 * needed. Words over 30 characters are cut to 28 plus "..", so a 35-character word shows as 30
	 * characters; the no-result text takes the control's meaning.
	 */
	private void showFailResult(){
		m_IsSearchFail = true;

		mPaneNoResult.setVisibility(View.VISIBLE);
		m_DicResult.setText("");

		if ( !isShown() )
			showPanel();

		setFont();

		if (m_DicSearchControl.getword().length() > 30) {
			m_DicKeyword.setText(m_DicSearchControl.getword().substring(0,28) + "..");
		} else {
			m_DicKeyword.setText(m_DicSearchControl.getword());
		}
		m_DicNoResult.setText(m_DicSearchControl.getMeaning());
		m_DicKeyword.setSelected(true);
		m_DicKeyword.setTextIsSelectable(true);
	}

	/**
	 * Hides the no-result frame, opens the panel if needed and fills keyword and meaning. The
	 * length test reads getword while the short case displays getKeyword; long words are cut to 28
	 * characters plus "..". Both texts become selectable.
	 */
	private void showDicResult(){
		m_IsSearchFail = false;

		mPaneNoResult.setVisibility(View.GONE);

		if ( !isShown() )
			showPanel();

		setFont();

		if (m_DicSearchControl.getword().length() > 30) {
			m_DicKeyword.setText(m_DicSearchControl.getword().substring(0,28) + "..");
		} else {
			m_DicKeyword.setText(m_DicSearchControl.getKeyword());
		}
		m_DicResult.setText(m_DicSearchControl.getMeaning());
		m_DicKeyword.setSelected(true);
		m_DicKeyword.setTextIsSelectable(true);
		m_DicResult.setTextIsSelectable(true);
	}

	/**
	 * Compares display width and height; a square display counts as portrait, so 1080 by 1920 and
	 * 1200 by 1200 both return true.
	 */
	private boolean isPortraitMode(PLActivity act) {
		int Width = act.getWindowManager().getDefaultDisplay().getWidth();
		int Height = act.getWindowManager().getDefaultDisplay().getHeight();

		return ( Width <= Height );
	}

	/**
	 * Converts dip to pixels with the host's display density and truncates; at density 2.0, 226.67
	 * dip gives 453.34 and returns 453.
	 */
	public int dipToPx(float dip) {
	    int px = 0;
	    if ( isTxt )
	    	px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mTxtActivity.getResources().getDisplayMetrics());
	    else
	    	px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mActivity.getResources().getDisplayMetrics());
	    return px;
	}

	@Override
	public void onClick(View view) {
		// Viewer hosts get LinearLayout params and text-editor hosts RelativeLayout params for the
		// panel, while the inner search frame gets FrameLayout params of the same height.
		if( view.getId() == CMR.id.btn_chg_size ) {
			if( m_IsFullScreenMode ) {
				m_IsFullScreenMode = false;
				m_Size.setBackgroundResource(CMR.drawable.btn_dictionary_full);
				if( mMode == Configuration.ORIENTATION_LANDSCAPE ) {
					if ( !isTxt )
						mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f)));
					else {
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f));
						mPanelLayout.setLayoutParams(param);
					}
					mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,dipToPx(152f)));
				}
				else {
					if ( !isTxt )
						mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f)) );
					else {
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f));
						mPanelLayout.setLayoutParams(param);
					}
					mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f)));
				}
			}
			else {
				// Full height is the display height minus the top of the visible frame minus 1;
				// portrait also subtracts the action bar, e.g. 1920 - 48 - 96 - 1 = 1775 px.
				m_IsFullScreenMode = true;
				m_Size.setBackgroundResource(CMR.drawable.btn_dictionary_normal);

				if( mMode == Configuration.ORIENTATION_LANDSCAPE ) {
					if ( !isTxt )
						mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() - getIndicatorHeight() - 1));
					else {
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() - getIndicatorHeight() - 1);
						mPanelLayout.setLayoutParams(param);
					}	
					mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() - getIndicatorHeight() - 1));
				}
				else {
					int height = getScreenHeight() - getIndicatorHeight() - mActionbarHeight - 1;

					if ( !isTxt )
						mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
					else {
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
						mPanelLayout.setLayoutParams(param);
					}	
					mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));

					// Only portrait full screen replays a slide-up, built once from the height at
					// first use.
					if(mFullShowAnimation == null) {
						mFullShowAnimation = new TranslateAnimation(0, 0, height, 0);
						mFullShowAnimation.setDuration(DICTIONARY_PANEL_ANIMATION_TIME);
						mFullShowAnimation.setFillBefore(true);
					}
					mPanelLayout.startAnimation(mFullShowAnimation);
				}
			}
		}
		else if( view.getId() == CMR.id.btn_chg_setting ) {
			showDictionaryDialog();
		}
	}

	/**
	 * Builds a single-choice chooser over the cached labels; with no labels it shows a toast
	 * instead.
	 */
	private void showDictionaryDialog() {
		AlertDialog.Builder builder = null;
		if ( isTxt )
			builder = new AlertDialog.Builder(mTxtActivity);
		else
			builder = new AlertDialog.Builder(mActivity);

		builder.setTitle(CMR.string.po_dictinoary_select_title);

		if( m_Cs == null )
			m_Cs = m_DicSearchControl.getSortedAllList();

		// The DB is re-read so getDicInfo reflects the saved choice; its first entry decides the
		// preselected row, so that list must not be empty.
		m_DicSearchControl.readDictionaryDB();
		ArrayList<DictionaryInfo> dicInfo = m_DicSearchControl.getDicInfo();
		int index = 0;

		// A first entry of type 0 preselects row 0; otherwise the stored choice's index is used,
		// or, without one, the first row of getDicList whose type matches, staying 0 if none does.
		if( dicInfo.get(0).dicType == 0 ) {
			index = 0;
		}
		else {
			if( m_UserSelectDictionary == null || m_Cs == null ) {
				ArrayList<DictionaryInfo> list = m_DicSearchControl.getDicList();
				for(int i = 0; i < list.size(); i++) {
					if( list.get(i).dicType == dicInfo.get(0).dicType ) {
						index = i;
						break;
					}
				}
			}
			else {
				index = m_UserSelectDictionary.index;
			}
		}

		if( m_Cs != null && m_Cs.length > 0 ) {
			builder.setSingleChoiceItems(m_Cs, index, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Choosing a row stores the dictionary, saves its type, reruns the search
					// (viewer: current selection; text editor: marked string) and closes the
					// dialog.
					selectDictionary(which);

					if( m_UserSelectDictionary != null )
						m_DicSearchControl.saveSeletedDictionary(m_UserSelectDictionary.dicType);

					if ( !isTxt )
						setSearchKeyword(null);
					else
						setSearchKeyword(mTxtActivity.getMarkedString());

					m_DictionaryDialog.dismiss();
				}
			});

			m_DictionaryDialog = builder.create();
			m_DictionaryDialog.setCanceledOnTouchOutside(false);
			m_DictionaryDialog.show();
		}
		else {
			if ( !isTxt )
				Toast.makeText(mActivity.getApplicationContext(), CMR.string.string_toast_no_installed_dictionay, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(mTxtActivity.getApplicationContext(), CMR.string.string_toast_no_installed_dictionay, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The control returns the DictionaryInfo for the chosen row, which replaces the field.
	 */
	private void selectDictionary(int index) {
		if( m_UserSelectDictionary == null )
			m_UserSelectDictionary = new DictionaryInfo();

		m_UserSelectDictionary = m_DicSearchControl.getUserSelectDictionary(index);
	}

	/**
	 * Leaves full screen, restores the expand icon and applies the fixed height for mMode: 226.67
	 * dip portrait, 152 dip landscape.
	 */
	private void setPanelDefaultSize() {
		m_IsFullScreenMode = false;
		m_Size.setBackgroundResource(CMR.drawable.btn_dictionary_full);
		if( mMode == Configuration.ORIENTATION_PORTRAIT ) {
			if ( !isTxt )
				mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f)));
			else {
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f));
				mPanelLayout.setLayoutParams(param);
			}
			mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,dipToPx(226.67f)));
		}
		else {
			if ( !isTxt )
				mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f)));
			else {
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f));
				mPanelLayout.setLayoutParams(param);
			}
			mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f)));
		}
	}

	/**
	 * Applies the height matching mMode and m_IsFullScreenMode to the container, re-inflates the
	 * layout, and only then sizes the search frame, because re-inflation replaces
	 * mPanelSearchLayout.
	 */
	private void setPanelSize() {
		if( mMode == Configuration.ORIENTATION_PORTRAIT ) {
			if( m_IsFullScreenMode ) {
				int height = getScreenHeight() - getIndicatorHeight() - mActionbarHeight - 1;

				if ( !isTxt )
					mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
				else {
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
					mPanelLayout.setLayoutParams(param);
				}

				attachPortait();

				mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,getScreenHeight() - getIndicatorHeight() - mActionbarHeight - 1));
			}
			else {
				if ( !isTxt )
					mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f)));
				else {
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f));
					mPanelLayout.setLayoutParams(param);
				}

				attachPortait();

				mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(226.67f)));
			}
		}
		else {
			if( m_IsFullScreenMode ) {
				if ( !isTxt )
					mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() - getIndicatorHeight() - 1));
				else {
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() - getIndicatorHeight() - 1);
					mPanelLayout.setLayoutParams(param);
				}

				attachLand();

				mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getScreenHeight() - getIndicatorHeight() - 1));
			}
			else {
				if ( !isTxt )
					mPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f)));
				else {
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f));
					mPanelLayout.setLayoutParams(param);
				}

				attachLand();

				mPanelSearchLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(152f)));
			}
		}
	}

	/**
	 * Top edge of the window's visible frame, which is the height taken by the status area above
	 * the content; 0 when nothing covers the top.
	 */
	private int getIndicatorHeight() {
		Rect rect = new Rect();
		Window window = null;
		if( isTxt )
			window = mTxtActivity.getWindow();
		else
			window = mActivity.getWindow();

		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	/**
	 * Display height in pixels for the current rotation.
	 */
	private int getScreenHeight() {
		Display display = null;
		if( isTxt )
			display = ((WindowManager) mTxtActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		else
			display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		return display.getHeight();
	}

	/**
	 * Read only by the portrait full-screen height calculations.
	 */
	public void setActionbarHeight(int height) {
		mActionbarHeight = height;
	}

	public void setPDF( boolean pdf ) {
		m_IsPDF = pdf;
	}

	/**
	 * Forwards to the control when one has been obtained.
	 */
	public void stopDictionaryService() {
		if( m_DicSearchControl != null )
			m_DicSearchControl.stopDictionaryService();
	}

	public boolean isFullMode() {
		return m_IsFullScreenMode;
	}


}

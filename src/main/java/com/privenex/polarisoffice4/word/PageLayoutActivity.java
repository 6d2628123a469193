/*
 * Runs the page setup screen of a word document: it reads the engine's paper settings (margin
 * type, size, orientation, columns and four margins), shows them as radio choices, and returns the
 * edited values to the caller. Paper info is read from mEvInterface in onCreate and copied into
 * the fields. Clicks, radio-group changes, the wheel sub-screen and wheel results from
 * onActivityResult then update those fields. The Done button compares the fields with the engine's
 * current paper info and builds a bit mask of what changed. The mask and all paper values go back
 * through setResult before finish(). A second layer holds four wheels for custom margins, and
 * mIsStyle records which layer is showing so rotation, state restore and back navigation can show
 * it again.
 */
package com.privenex.polarisoffice4.word;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseSwitchableActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.PageLayoutRadioButton;
import com.privenex.polarisoffice4.common.WheelButton;

public class PageLayoutActivity extends BaseSwitchableActivity implements E, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.EV_WHEEL_BUTTON_TYPE
{
    /**
     * Message codes read by mHandler to pick which wheel's value to copy into its field.
     */
    private static final int SPIN_TYPE_TOP = 1;
    private static final int SPIN_TYPE_BOTTOM = 2;
    private static final int SPIN_TYPE_LEFT= 3;
    private static final int SPIN_TYPE_RIGHT = 4;

    /**
     * Margin type values, compared directly with the engine's a_MarginType and written back to it.
     * The wheel range of 0.0 to 5.5 in 0.1 steps holds 56 entries, which is MARGIN_COUNT.
     */
    public final int MARGIN_BASIC = 0;
    public final int MARGIN_NARROW = 1;
    public final int MARGIN_WIDE = 2;
    public final int MARGIN_USER = 3;
    public final float MARGIN_MIN_VALUE = 0.0f;
    public final float MARGIN_MAX_VALUE = 5.5f;
    public final int MARGIN_COUNT = 56;

    /**
     * Paper size values exchanged with a_SizeType. SIZE_ETC has no radio button, so
     * initButtonCheckStatus leaves the size buttons untouched for it.
     */
    public final int SIZE_A3 = 0;
    public final int SIZE_A4 = 1;
    public final int SIZE_A5 = 2;
    public final int SIZE_LETTER = 3;
    public final int SIZE_ETC = 4;

    public final int DIR_PORTRAIT = 0;
    public final int DIR_LANDSCAPE = 1;

    /**
     * Bits OR'd into the "MASK" extra, one per setting that differs from the engine. For example,
     * a new size and a new column count give 0x01 | 0x08 = 9.
     */
    public final int MASK_SIZE = 0x01;
    public final int MASK_MARGIN = 0x02;
    public final int MASK_DIR = 0x04;
    public final int MASK_COL = 0x08;

    /**
     * Current choices, seeded from the engine and changed by the UI. mCol holds the column count
     * itself, from 1 to 3.
     */
    private int mSize;
    private int mMargin;
    private int mDir ;
    private int mCol;

    private PageLayoutRadioButton mMarginsDefault		=	null;
    private PageLayoutRadioButton mMarginsNarrow		=	null;
    private PageLayoutRadioButton mMarginsWide			=	null;
    private PageLayoutRadioButton mMarginsCustom		=	null;

    private PageLayoutRadioButton mSizeLetter			=	null;
    private PageLayoutRadioButton mSizeA3					=	null;
    private PageLayoutRadioButton mSizeA4				=	null;
    private PageLayoutRadioButton mSizeA5				=	null;

    private PageLayoutRadioButton mOrientationVertical	=	null;
    private PageLayoutRadioButton mOrientationHorizontal=	null;

    private PageLayoutRadioButton mColumns1				=	null;
    private PageLayoutRadioButton mColumns2				=	null;
    private PageLayoutRadioButton mColumns3				=	null;
    
    private RadioButton mCurrentPage = null;
    private RadioButton mAllPage = null;    

    private RadioGroup RG_Size=null;
    private RadioGroup RG_Orientation=null;
    private RadioGroup RG_Column=null;
    private RadioGroup RG_Button = null;

    private LinearLayout mPagelayoutLayer = null;
    private LinearLayout mCustomLayer  = null;
    private TextView margins=null;
    private TextView size=null;
    private TextView orientation=null;
    private TextView columns=null;
    private TextView help=null;
    private TextView tvLeft=null;
    private TextView tvRight=null;
    private TextView tvTop=null;
    private TextView tvBottom=null;

    private WheelButton mCustomTop  = null;
    private WheelButton mCustomBottom  = null;
    private WheelButton mCustomLeft  = null;
    private WheelButton mCustomRight  = null;
    /**
     * Custom margins in tenths of the wheel unit, so 25 is shown on a wheel as 2.5.
     */
    private int m_nCustomTop	= 0;
    private int m_nCustomBottom	= 0;
    private int m_nCustomLeft	= 0;
    private int m_nCustomRight	= 0;
    /**
     * 0 applies the layout to the current page and 1 to all pages. The value is passed back as
     * PAPER_ALLPAGE but never sets a mask bit.
     */
    private int mIsAllPage = 0;
    /**
     * True while the custom-margin layer is shown. It is saved across state loss and read by
     * initLayer and onRestoreInstanceState to pick the visible layer.
     */
    private boolean mIsStyle = false;
    /**
     * Wheel layout style passed to WheelButton.initLayout. It must be set before initLayer runs: 3
     * for portrait and 2 for landscape.
     */
    private int m_wheelbtnType = 0;

    // Stores the current value of the wheel identified by msg.what
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes outside 1 to 4 are ignored. The fields are refreshed from the wheel's integer
            // value, which is already in tenths.
            switch (msg.what) {
                case SPIN_TYPE_TOP:
                    m_nCustomTop = mCustomTop.getIntData();
                    break;
                case SPIN_TYPE_BOTTOM:
                    m_nCustomBottom = mCustomBottom.getIntData();
                    break;
                case SPIN_TYPE_LEFT:
                    m_nCustomLeft = mCustomLeft.getIntData();
                    break;
                case SPIN_TYPE_RIGHT:
                    m_nCustomRight = mCustomRight.getIntData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and wheel style are chosen from the device orientation at creation time;
        // later rotations go through onChangeScreen.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            m_wheelbtnType = 3;
            setContentView(CMR.layout.word_pagelayout);
        }else {
            m_wheelbtnType = 2;
            setContentView(CMR.layout.word_pagelayout_land);
        }
        // Views must be bound before the check status is applied, because initButtonCheckStatus
        // calls setChecked on the buttons found here.
        initLayer();
        setButtonCheckStatusFromEngineData();
    }
    
    @Override 
    protected void onSaveInstanceState(Bundle savedInstanceState) {
            
        // These five values are exactly what onRestoreInstanceState reads back; the radio choices
        // are rebuilt from the engine in onCreate instead.
        savedInstanceState.putBoolean("mIsStyle", this.mIsStyle);
        savedInstanceState.putInt("m_nCustomTop", this.m_nCustomTop);
        savedInstanceState.putInt("m_nCustomRight", this.m_nCustomRight);
        savedInstanceState.putInt("m_nCustomLeft", this.m_nCustomLeft);
        savedInstanceState.putInt("m_nCustomBottom", this.m_nCustomBottom);
    }
        
    @Override 
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the layers and wheels already exist. The wheels are set again
        // from the restored tenths.
        this.mIsStyle = savedInstanceState.getBoolean("mIsStyle");
        this.m_nCustomTop = savedInstanceState.getInt("m_nCustomTop");
        this.m_nCustomRight = savedInstanceState.getInt("m_nCustomRight");
        this.m_nCustomLeft = savedInstanceState.getInt("m_nCustomLeft");
        this.m_nCustomBottom = savedInstanceState.getInt("m_nCustomBottom");

       
        if(mIsStyle){
        	this.mActionTitleBar.setTitle(CMR.string.dm_custom_margins);
        	mPagelayoutLayer.setVisibility(View.GONE);
        	mCustomLayer.setVisibility(View.VISIBLE);
        	spinUpdate(m_nCustomTop,m_nCustomLeft,m_nCustomRight,m_nCustomBottom);
        }else{
        	mPagelayoutLayer.setVisibility(View.VISIBLE);
        	mCustomLayer.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Acts as a manual radio group for the four margin buttons: it clears all of them and checks
     * v, then maps the checked one to a MARGIN_ constant. v must be a PageLayoutRadioButton. If it
     * is none of the four, mMargin stays unchanged.
     */
    private void SetMargins(View v)
    {
        mMarginsDefault	.setChecked(false);
        mMarginsNarrow	.setChecked(false);
        mMarginsWide	.setChecked(false);
        mMarginsCustom	.setChecked(false);

        ((PageLayoutRadioButton) v).setChecked(true);
        if( mMarginsDefault.isChecked() )
            mMargin = MARGIN_BASIC;
        else if( mMarginsNarrow.isChecked() )
            mMargin = MARGIN_NARROW;
        else if( mMarginsWide.isChecked() )
            mMargin = MARGIN_WIDE;
        else if( mMarginsCustom.isChecked() )
            mMargin = MARGIN_USER;
    }

    /**
     * Same pattern as SetMargins for the four size buttons. A view outside the group leaves mSize
     * as it was.
     */
    private void SetSize(View v)
    {
        mSizeLetter	.setChecked(false);
        mSizeA3		.setChecked(false);
        mSizeA4		.setChecked(false);
        mSizeA5		.setChecked(false);

        ((PageLayoutRadioButton)v).setChecked(true);
        if( mSizeLetter.isChecked() )
            mSize = SIZE_LETTER;
        else if( mSizeA3.isChecked() )
            mSize = SIZE_A3;
        else if( mSizeA4.isChecked() )
            mSize = SIZE_A4;
        else if( mSizeA5.isChecked() )
            mSize = SIZE_A5;
    }

    /**
     * With only two buttons, anything other than a checked vertical button counts as landscape.
     */
    private void SetOrientation(View v)
    {
        mOrientationVertical		.setChecked(false);
        mOrientationHorizontal		.setChecked(false);

        ((PageLayoutRadioButton) v).setChecked(true);
        if( mOrientationVertical.isChecked() )
            mDir = DIR_PORTRAIT;
        else
            mDir = DIR_LANDSCAPE;
    }

    /**
     * Stores the column count directly, for example mColumns2 gives mCol = 2.
     */
    private void SetColumns(View v)
    {
        mColumns1		.setChecked(false);
        mColumns2		.setChecked(false);
        mColumns3		.setChecked(false);

        ((PageLayoutRadioButton) v).setChecked(true);
        if( mColumns1.isChecked() )
            mCol = 1;
        else if( mColumns2.isChecked() )
            mCol = 2;
        else if( mColumns3.isChecked() )
            mCol = 3;
    }

    /**
     * Does the same as the custom branch of onClick: it marks custom margins, switches to the
     * wheel layer and loads the wheels from the stored tenths.
     */
    public void OnClickCustom(View v)
    {
        SetMargins(v);
        mActionTitleBar.setTitle(CMR.string.dm_custom_margins);
        mPagelayoutLayer.setVisibility(View.GONE);
        mCustomLayer.setVisibility(View.VISIBLE);
        spinUpdate();
        mIsStyle = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mIsStyle is set even when the result is not RESULT_OK, so the custom layer stays the
        // remembered view.
        mIsStyle = true;
        
        if(resultCode == RESULT_OK){
            // The wheel type matches the id given to initLayout: top 2, bottom 3, left 4, right 5.
            // Any other type is ignored.
            int wheel_type = data.getIntExtra("key_wheel_type", 0);
            float wheel_value = data.getIntExtra("key_value", 0);
            // The raw integer is kept in tenths for the field, while the wheel gets the divided
            // value. For example, 37 is stored as 37 and shown as 3.7.
            int nCustomValue = (int)wheel_value;
            wheel_value /=10;
            CMLog.d("#####","PL>onActivityResult: wheel_type: "+wheel_type+"wheel_value: "+wheel_value);
            switch(wheel_type){
                case 2:
                    mCustomTop.setSelectionDirect(wheel_value);
                    m_nCustomTop = nCustomValue;
                break;
                case 3:
                    mCustomBottom.setSelectionDirect(wheel_value);
                    m_nCustomBottom= nCustomValue;
                break;
                case 4:
                    mCustomLeft.setSelectionDirect(wheel_value);
                    m_nCustomLeft= nCustomValue;
                break;
                case 5:
                    mCustomRight.setSelectionDirect(wheel_value);
                    m_nCustomRight= nCustomValue;
                break;
            }
        }
    }

    @Override
    public void onLocaleChange(int nLocale) {
        // Reapplies every localized label after a language change. Most labels are static text and
        // would otherwise keep the old language.
        setTitle(CMR.string.dm_word_columns);
        help.setText(CMR.string.dm_word_pagelayout_help);

        margins.setText(CMR.string.dm_word_pagelayout_margins);
        size.setText(CMR.string.dm_word_pagelayout_size);

        orientation.setText(CMR.string.dm_word_pagelayout_orientation);
        columns.setText(CMR.string.dm_word_pagelayout_column);

        mMarginsCustom.setText(CMR.string.dm_custom);

        tvTop.setText(CMR.string.dm_top);
        tvBottom.setText(CMR.string.dm_bottom);
        tvLeft.setText(CMR.string.dm_left);
        tvRight.setText(CMR.string.dm_right);
        mCurrentPage.setText(CMR.string.dm_current_page);
        mAllPage.setText(CMR.string.dm_all_pages);
    }
    
    @Override
    public void onBackPressed()
    {
    	// Back first closes the custom layer and returns to the main page without leaving the
    	// activity. Unlike Done, it does not read the wheels, so the fields keep whatever was last
    	// stored. Custom margins stay selected.
    	if(mCustomLayer.getVisibility() == View.VISIBLE)
    	{
    		mCustomLayer.setVisibility(View.GONE);
    		mPagelayoutLayer.setVisibility(View.VISIBLE);
            this.mActionTitleBar.setTitle(CMR.string.dm_page_layout);
            mIsStyle = false;
            SetMargins(mMarginsCustom);
    	}
    	else
    	{
    		super.onBackPressed();
    	}
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        
        
        // Each branch clears its buttons and checks the one that matches checkedId. An id matching
        // no button leaves them all unchecked and the field unchanged.
        if(group == RG_Size)
        {
            mSizeLetter.setChecked(false);
            mSizeA3.setChecked(false);
            mSizeA4.setChecked(false);
            mSizeA5.setChecked(false);

            if(checkedId == CMR.id.pagelayout_size_letter)
            {
                mSize = SIZE_LETTER;
                mSizeLetter.setChecked(true);
            }
            else if(checkedId == CMR.id.pagelayout_size_a3)
            {
                mSize = SIZE_A3;
                mSizeA3	.setChecked(true);
            }
            else if(checkedId == CMR.id.pagelayout_size_a4)
            {
                mSize = SIZE_A4;
                mSizeA4	.setChecked(true);
            }
            else if(checkedId == CMR.id.pagelayout_size_a5)
            {
                mSize = SIZE_A5;
                mSizeA5	.setChecked(true);
            }
        }
        else if(group == RG_Orientation)
        {
            // Any id other than the vertical one is treated as landscape.
            if(checkedId == CMR.id.pagelayout_orientation_vertical)
            {
                mDir = DIR_PORTRAIT;
                mOrientationVertical.setChecked(true);
                mOrientationHorizontal.setChecked(false);
            }
            else
            {
                mDir = DIR_LANDSCAPE;
                mOrientationVertical.setChecked(false);
                mOrientationHorizontal.setChecked(true);
            }
        }
        else if(group == RG_Column)
        {
            mColumns1.setChecked(false);
            mColumns2.setChecked(false);
            mColumns3.setChecked(false);

            if(checkedId == CMR.id.pagelayout_columns_1)
            {
                mCol = 1;
                mColumns1.setChecked(true);
            }
            else if(checkedId == CMR.id.pagelayout_columns_2)
            {
                mCol = 2;
                mColumns2.setChecked(true);
            }
            else if(checkedId == CMR.id.pagelayout_columns_3)
            {
                mCol = 3;
                mColumns3.setChecked(true);
            }
        }
        else if(group == RG_Button)
        {
            // Only the two page-scope ids change mIsAllPage; other ids keep the previous scope.
            if(checkedId == CMR.id.pagelayout_button_current_page)
            {
                mIsAllPage = 0;
            }
            else if(checkedId == CMR.id.pagelayout_button_all_page)
            {
                mIsAllPage = 1;
            }              
        }        
    }
    
    /**
     * Done does one of two things. On the custom layer it commits the four wheel values and
     * returns to the main layer. On the main layer it returns the result and closes the activity.
     */
    public void actionTitleBarButtonClick() {
    	if(mCustomLayer.getVisibility() == View.VISIBLE)
    	{
    		m_nCustomTop = mCustomTop.getIntData();
    		m_nCustomLeft = mCustomLeft.getIntData();
    		m_nCustomBottom = mCustomBottom.getIntData();
    		m_nCustomRight = mCustomRight.getIntData();
    		
    		mCustomLayer.setVisibility(View.GONE);
    		mPagelayoutLayer.setVisibility(View.VISIBLE);
            mIsStyle = false;

            
            this.mActionTitleBar.setTitle(CMR.string.dm_page_layout);
            SetMargins(mMarginsCustom);
    	}
        else {
            // A fresh PAPER_INFO is filled from the engine so each field can be compared with what
            // the document currently has.
            EV.PAPER_INFO a_pPaper = mEvInterface.EV().getPaperInfo();
            mEvInterface.IGetPaperInfo( a_pPaper );

    	
            int mask = 0;

            // For custom margins the wheels' values are compared, not the stored fields. The
            // margin type becomes MARGIN_USER only when at least one of the four sides differs.
            if(mMargin == MARGIN_USER)
            {
                if( a_pPaper.a_Top != mCustomTop.getIntData() || a_pPaper.a_Left != mCustomLeft.getIntData()
                        || a_pPaper.a_Bottom != mCustomBottom.getIntData() || a_pPaper.a_Right != mCustomRight.getIntData()  )
                {
                    mask |= MASK_MARGIN;
                    a_pPaper.a_MarginType = MARGIN_USER;
                    a_pPaper.a_Top = mCustomTop.getIntData();
                    a_pPaper.a_Left = mCustomLeft.getIntData();
                    a_pPaper.a_Bottom = mCustomBottom.getIntData();
                    a_pPaper.a_Right = mCustomRight.getIntData();
                }
            }
            else if( a_pPaper.a_MarginType != mMargin )
            {
                mask |= MASK_MARGIN;
                a_pPaper.a_MarginType = mMargin;
            }
            if( a_pPaper.a_SizeType != mSize )
            {
                a_pPaper.a_SizeType = mSize;
                mask |= MASK_SIZE;
            }
            if( a_pPaper.a_OrientationType != mDir  )
            {
                a_pPaper.a_OrientationType = mDir;
                
                mask |= MASK_DIR;
            }
            if( a_pPaper.a_Column != mCol )
            {
                a_pPaper.a_Column = mCol;
                mask |= MASK_COL;
            }
            // Page scope is copied without adding a mask bit, so a scope-only change returns mask
            // 0.
            if( a_pPaper.a_bAllPage != mIsAllPage )
            {
                a_pPaper.a_bAllPage = mIsAllPage;
            }
            CMLog.d("#####", "ISetPaperInfo: mask"+mask+ "a_MarginType"+a_pPaper.a_MarginType
                    +", a_pPaper.a_SizeType:"+a_pPaper.a_SizeType+", a_pPaper.a_OrientationType:"+a_pPaper.a_OrientationType
                    +", a_pPaper.a_Colum:"+a_pPaper.a_Column);
            // The receiver gets every paper value, changed or not, along with the mask that says
            // which groups to apply.
            Intent intent = new Intent();
            intent.putExtra("MASK", mask);
            intent.putExtra("PAPER_BOTTOM",a_pPaper.a_Bottom);
            intent.putExtra("PAPER_COLUMN",a_pPaper.a_Column);
            intent.putExtra("PAPER_LEFT",a_pPaper.a_Left);
            intent.putExtra("PAPER_MARGINTYPE",a_pPaper.a_MarginType);
            intent.putExtra("PAPER_ORIENTATIONTYPE",a_pPaper.a_OrientationType);
            intent.putExtra("PAPER_RIGHT",a_pPaper.a_Right);
            intent.putExtra("PAPER_SIZETYPE",a_pPaper.a_SizeType);
            intent.putExtra("PAPER_TOP",a_pPaper.a_Top);
            intent.putExtra("PAPER_ALLPAGE",a_pPaper.a_bAllPage);
            
            setResult( RESULT_OK, intent );
   		    finish();
    	}
    }
    
    /**
     * Reads the engine's paper info into the choice fields and the four custom margins, which the
     * engine reports in tenths. mIsAllPage is not taken from the engine.
     */
    private void getPaperInfoEngine() {
        EV.PAPER_INFO a_pPaper = mEvInterface.EV().getPaperInfo();
        mEvInterface.IGetPaperInfo( a_pPaper );
        

        CMLog.d("#####", "getPaperInfoEngin: a_MarginType"+a_pPaper.a_MarginType
                +", a_pPaper.a_SizeType:"+a_pPaper.a_SizeType+", a_pPaper.a_OrientationType:"+a_pPaper.a_OrientationType
                +", a_pPaper.a_Colum:"+a_pPaper.a_Column
                +", a_pPaper.a_Top:"+a_pPaper.a_Top 
                +", a_pPaper.a_Left:"+a_pPaper.a_Left
                +", a_pPaper.a_Right:"+a_pPaper.a_Right
                +", a_pPaper.a_Bottom:"+a_pPaper.a_Bottom);
        mMargin = a_pPaper.a_MarginType;
        mSize = a_pPaper.a_SizeType;
        mDir = a_pPaper.a_OrientationType;
        mCol = a_pPaper.a_Column;
        m_nCustomTop = a_pPaper.a_Top;
        m_nCustomLeft = a_pPaper.a_Left;
        m_nCustomBottom = a_pPaper.a_Bottom;
        m_nCustomRight = a_pPaper.a_Right;       
     }

    @Override
    public void onClick(View v) {
        // Default, narrow and wide only change the selection. Custom also opens the wheel layer.
        if(v.getId() == CMR.id.pagelayout_margins_default
        		|| v.getId() == CMR.id.pagelayout_margins_narrow
        		|| v.getId() == CMR.id.pagelayout_margins_wide)
        {
            SetMargins(v);
        }
        else if(v.getId() == CMR.id.pagelayout_margins_custom)
        {
            SetMargins(v);
            mActionTitleBar.setTitle(CMR.string.dm_custom_margins);
            mPagelayoutLayer.setVisibility(View.GONE);
            mCustomLayer.setVisibility(View.VISIBLE);
            // The wheels are refreshed from the fields so they show the last committed or engine
            // values.
            spinUpdate();
            mIsStyle = true;
        }
    }
    
    /**
     * Converts the stored tenths into wheel values, for example 15 becomes 1.5f.
     */
    private void spinUpdate()
    {
        mCustomTop.setSelectionDirect(m_nCustomTop/10.0f);
        mCustomLeft.setSelectionDirect(m_nCustomLeft/10.0f);
        mCustomRight.setSelectionDirect(m_nCustomRight/10.0f);
        mCustomBottom.setSelectionDirect(m_nCustomBottom/10.0f);
    }

    /**
     * Same conversion as spinUpdate(), but from explicit values such as the ones restored from the
     * saved state.
     */
    private void spinUpdate(int top, int left, int right, int botttom)
    {
        mCustomTop.setSelectionDirect(top/10.0f);
        mCustomLeft.setSelectionDirect(left/10.0f);
        mCustomRight.setSelectionDirect(right/10.0f);
        mCustomBottom.setSelectionDirect(botttom/10.0f);
    }
    
    @Override
    public void onChangeScreen(int nType) {

        // nType 1 selects the portrait layout and wheel style 3; any other value selects landscape
        // and style 2.
        if(nType == 1){
            m_wheelbtnType = 3;
            setContentView(CMR.layout.word_pagelayout);
        }
        else{
            m_wheelbtnType = 2;
            setContentView(CMR.layout.word_pagelayout_land);
        }
        // The new content view replaces every view, so all view references and listeners are bound
        // again.
        initLayer();
        
        // Check status comes from the in-memory fields rather than the engine, so selections made
        // before rotation are kept.
        setButtonCheckStatusFromCurrentData();
        
        super.onChangeScreen(nType);
    }
    
    private void initLayer() {

        // The title bar is rebuilt on every layout change, with Done wired to
        // actionTitleBarButtonClick.
        mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 1, 9);
        
        mActionTitleBar.setTitle(CMR.string.dm_page_layout);
        mActionTitleBar.setButtonText(CMR.string.dm_done);
        mActionTitleBar.changeActionTitleBarHeight();
        mActionTitleBar.show();

        margins = (TextView)findViewById(CMR.id.word_pagelayout_margins);
        size = (TextView)findViewById(CMR.id.word_pagelayout_size);
        orientation = (TextView)findViewById(CMR.id.word_pagelayout_orientation);
        columns = (TextView)findViewById(CMR.id.word_pagelayout_column);
        help = (TextView)findViewById(CMR.id.word_pagelayout_help);
        
        mMarginsDefault = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_default);
        mMarginsDefault.setOnClickListener(this);
        mMarginsNarrow = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_narrow);
        mMarginsNarrow.setOnClickListener(this);
        mMarginsWide = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_wide);
        mMarginsWide.setOnClickListener(this);
        
        mMarginsCustom = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_custom);
        mMarginsCustom.setOnClickListener(this);

        mSizeLetter = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_letter);
        mSizeA3 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_a3);
        mSizeA4 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_a4);
        mSizeA5 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_a5);

        mOrientationVertical = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_orientation_vertical);
        mOrientationHorizontal = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_orientation_horizontal);

        mColumns1 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_columns_1);

        mColumns2 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_columns_2);
        mColumns3 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_columns_3);

        mCurrentPage = (RadioButton)findViewById(CMR.id.pagelayout_button_current_page);
        mAllPage = (RadioButton)findViewById(CMR.id.pagelayout_button_all_page);

        // Gives checked and unchecked buttons different text shadows. It is attached only to the
        // size buttons and the custom-margin button.
        CompoundButton.OnCheckedChangeListener shadowListener = new CompoundButton.OnCheckedChangeListener() {            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                buttonView.setShadowLayer(0.5f, 0.0f, getResources().getInteger(CMR.integer.po_shadow_dy_page_layout_activity_checked), getResources().getColor(CMR.color.po_page_layout_activity_checked_shadow_color));
                }
                else{
                    buttonView.setShadowLayer(0.5f, 0.0f, getResources().getInteger(CMR.integer.po_shadow_dy_page_layout_activity_unchecked), getResources().getColor(CMR.color.po_page_layout_activity_unchecked_shadow_color));
                }
            }
        };
        mSizeLetter.setOnCheckedChangeListener(shadowListener);
        mSizeA3.setOnCheckedChangeListener(shadowListener);
        mSizeA4.setOnCheckedChangeListener(shadowListener);
        mSizeA5.setOnCheckedChangeListener(shadowListener);
        mMarginsCustom.setOnCheckedChangeListener(shadowListener);

        
        // The activity listens to all four groups; onCheckedChanged tells them apart by comparing
        // references.
        RG_Size = (RadioGroup)findViewById(CMR.id.rg_size);
        RG_Size.setOnCheckedChangeListener(this);
        RG_Orientation = (RadioGroup)findViewById(CMR.id.rg_orientation);
        RG_Orientation.setOnCheckedChangeListener(this);
        RG_Column = (RadioGroup)findViewById(CMR.id.rg_column);
        RG_Column.setOnCheckedChangeListener(this);
        RG_Button = (RadioGroup)findViewById(CMR.id.rg_button);
        RG_Button.setOnCheckedChangeListener(this);
        

        
        mPagelayoutLayer = (LinearLayout)findViewById(CMR.id.pagelayout_layer);
        mCustomLayer = (LinearLayout)findViewById(CMR.id.pagelayout_custom_layer);
        tvTop = (TextView)findViewById(CMR.id.pagelayout_custom_top_text);
        mCustomTop = (WheelButton)findViewById(CMR.id.pagelayout_custom_top_spin);
        // The last argument is the wheel's type id, which comes back as key_wheel_type in
        // onActivityResult.
        mCustomTop.initLayout(this, m_wheelbtnType, 2);

        tvBottom = (TextView)findViewById(CMR.id.pagelayout_custom_bottom_text);
        mCustomBottom = (WheelButton)findViewById(CMR.id.pagelayout_custom_bottom_spin);
        mCustomBottom.initLayout(this, m_wheelbtnType, 3);

        tvLeft = (TextView)findViewById(CMR.id.pagelayout_custom_left_text);
        mCustomLeft= (WheelButton)findViewById(CMR.id.pagelayout_custom_left_spin);
        mCustomLeft.initLayout(this, m_wheelbtnType, 4);

        tvRight = (TextView)findViewById(CMR.id.pagelayout_custom_right_text);
        mCustomRight= (WheelButton)findViewById(CMR.id.pagelayout_custom_right_spin);
        mCustomRight.initLayout(this, m_wheelbtnType, 5);

        // The visible layer follows mIsStyle, so after rotation the user stays on the
        // custom-margin layer if they were there.
        if(mIsStyle){
        	this.mActionTitleBar.setTitle(CMR.string.dm_custom_margins);
        	mPagelayoutLayer.setVisibility(View.GONE);
        	mCustomLayer.setVisibility(View.VISIBLE);
        }else{
        	mPagelayoutLayer.setVisibility(View.VISIBLE);
        	mCustomLayer.setVisibility(View.GONE);
        }
        
        // Each wheel covers 0.0 to 5.5 in 0.1 steps, 56 values, and starts at the stored tenths
        // divided by ten.
        mCustomTop.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, 0.1f, m_nCustomTop/10.0f, CMR.string.dm_enter_top);
        mCustomBottom.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, 0.1f, m_nCustomBottom/10.0f, CMR.string.dm_enter_bottom);
        mCustomLeft.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, 0.1f, m_nCustomLeft/10.0f, CMR.string.dm_enter_left);
        mCustomRight.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, 0.1f, m_nCustomRight/10.0f, CMR.string.dm_enter_right);
        if( mIsStyle )
            spinUpdate(m_nCustomTop, m_nCustomLeft, m_nCustomRight, m_nCustomBottom);        
    }
    
    /**
     * The engine read must come first so initButtonCheckStatus reflects the document's current
     * settings.
     */
    public void setButtonCheckStatusFromEngineData() {
        getPaperInfoEngine();
        initButtonCheckStatus();
    }
    
    public void setButtonCheckStatusFromCurrentData() {
        initButtonCheckStatus();
    }
    
    /**
     * Turns the fields into checked buttons through the Set methods, which write the same value
     * back into the fields. An unknown margin type falls back to the default margin. Sizes,
     * orientations and column counts without a case leave their buttons as they are.
     */
    public void initButtonCheckStatus() {
        switch(mMargin){
        case MARGIN_NARROW: SetMargins(mMarginsNarrow); break;
        case MARGIN_WIDE: SetMargins(mMarginsWide); break;
        case MARGIN_USER:
            {
                SetMargins(mMarginsCustom);
                // Custom margins also load the wheels so they match the engine's four sides.
                spinUpdate();
                break;
            }
        case MARGIN_BASIC:
        default:
            SetMargins(mMarginsDefault);
        }

        switch(mSize){
        case SIZE_A3: SetSize(mSizeA3); break;
        case SIZE_A4: SetSize(mSizeA4); break;
        case SIZE_A5: SetSize(mSizeA5); break;
        case SIZE_LETTER: SetSize(mSizeLetter); break;
        }

        switch(mDir){
        case DIR_PORTRAIT: SetOrientation(mOrientationVertical); break;
        case DIR_LANDSCAPE: SetOrientation(mOrientationHorizontal); break;
        }

        switch(mCol){
        case 1: SetColumns(mColumns1); break;
        case 2: SetColumns(mColumns2); break;
        case 3: SetColumns(mColumns3); break;
        }
        // Values other than 0 or 1 leave both page-scope buttons unchanged.
        if (mIsAllPage == 0) {
            mCurrentPage.setChecked(true);
            mAllPage.setChecked(false);
        } else if (mIsAllPage == 1) {
            mAllPage.setChecked(true);
            mCurrentPage.setChecked(false);
        }
    }
}

/*
 * A color picker panel made of a row of up to six recent colors, five radio-group rows of six
 * default colors each, and a button that opens a separate color picker activity. Choosing any
 * swatch stores its color in mColor and unchecks every other row, so only one swatch across all
 * six radio groups stays checked. It then reports the change to the Handler.Callback given to
 * setOnChangeColorHandler, sending an empty Message. Callers pick the target kind with setType,
 * which decides which rows show and reloads the palette, and push a current value with setColor,
 * which checks the matching swatch. mColorChangeEvent and mIsCallbackOccurredInOccl are shared by
 * the listeners so each user pick is reported once, while programmatic checks can stay silent.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.polarisoffice4.common.ColorPickerActivity;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.EditPanelMain;
import com.privenex.porting.activity.PLActivity;

public class CommonPanelColor extends LinearLayout implements LocaleChangeListener{

    
    //Color 적용 대상 type 목록.
    public final static int		TEXT_FONT_COLOR = 			1;
    public final static int		TEXT_FONT_BGCOLOR = 		2;
    public final static int		SHAPE_FONT_COLOR = 			3;
    public final static int		SHAPE_FONT_BGCOLOR = 		4;
    public final static int		TABLE_FONT_COLOR = 			5;
    public final static int		TABLE_FONT_BGCOLOR = 		6;
    
    /**
     * Types from here down keep the palette loaded in initUi, because resetColor returns early for
     * them; only the three SHEET_ types change row visibility in setType.
     */
    public final static int		IMAGE_LINE_COLOR = 			7;
    public final static int		SHAPE_FILL_COLOR = 			8;
    public final static int		SHAPE_LINE_COLOR = 			9;
    
    public final static int		LINE_FILL_COLOR = 			10;
    public final static int		LINE_LINE_COLOR = 			11;
    
    public final static int		CELL_FILL_COLOR = 			12;
    public final static int		CELL_LINE_COLOR = 			13;
    
    public final static int		SHEET_CELL_FILL_COLOR = 	14;
    public final static int		SHEET_CELL_LINE_COLOR = 	15;
    public final static int		SHEET_TEXT_FONT_COLOR = 	16;
    
    
    /**
     * Marks an empty recent slot: initUi pads a short recent list with it, and both initUi and
     * updateRecentColor hide every trailing slot whose source entry holds it.
     */
    public final static int    	INVISIBLE_COLOR	= 0x00135780;    
    
    /**
     * Thirty default swatches, six in each of the five radio groups mDefaultColorGroups[0..4];
     * index i sits in group i / 6, so index 20 is in group 3.
     */
    public final static int    	DEFAULT_COLOR_SIZE = 30;
    public final static int     GROUP_COLOR_SIZE = 5;
    /**
     * Length of mRecentColors; a longer recent list is cut to this many entries, and a shorter one
     * is padded.
     */
    public final static int     RECENT_COLOR_SIZE = 6;
    
    /**
     * Holds the last value given to setType; it is 0 before that, which matches no type constant,
     * and it is also sent to the picker as color_type.
     */
    int mType = 0;
	/**
	 * Last color chosen by the user or given to setColor; read by getColor and sent to the picker
	 * as color_value.
	 */
	int mColor = 0;
	
	/**
	 * Cleared around programmatic setChecked calls, so occl still updates mColor and the other
	 * groups but skips the callback.
	 */
	private boolean		mColorChangeEvent = true;
	
	RadioGroup mRecentColorGroup = null;
	LinearLayout mRecentColorArea = null;
	CommonColorRadioButton[] mRecentColors = null;
	private RadioGroup[] mDefaultColorGroups = null;
	CommonColorRadioButton[] mDefaultColors = null;
	
	/**
	 * Set when occl has already reported a pick, so the click listener that runs right after it on
	 * the same tap does not report it a second time.
	 */
	boolean mIsCallbackOccurredInOccl = false;
	Handler.Callback mCallback = null;
	
	/**
	 * Created in initUi, which both constructors call, so setType can rely on it being present.
	 */
	Button color_pick = null;
	
	public CommonPanelColor(Context context) {
		super(context);
		
		initUi();

    }
    
	public CommonPanelColor( Context context, AttributeSet attrs) {
        super( context, attrs );

        initUi();
    }
	
	/**
	 * Sets visibility per type before reloading the palette. For sheet types under the standard UI
	 * the recent row and the picker are hidden and the fifth default row is shown; in other sheet
	 * cases the recent row and picker show and the fifth row hides. Non-sheet types hide the fifth
	 * row, show the picker and leave the recent row as it was.
	 */
	public void setType(int type){
		
		mType = type;
		
		//Sheet Type 일때는 Recent , Default Color를 다르게 지정함.
		switch(mType){
		case SHEET_CELL_FILL_COLOR:
		case SHEET_CELL_LINE_COLOR:
		case SHEET_TEXT_FONT_COLOR:
		    if (CMModelDefine.B.USE_STANDARD_UI()) {
		        mRecentColorGroup.setVisibility(View.GONE);
			    mDefaultColorGroups[4].setVisibility(View.VISIBLE);
			    color_pick.setVisibility(View.GONE);
			} else {
			    mRecentColorGroup.setVisibility(View.VISIBLE);
                mDefaultColorGroups[4].setVisibility(View.GONE);
                color_pick.setVisibility(View.VISIBLE);
			}
		    break;
		    
		default:
			mDefaultColorGroups[4].setVisibility(View.GONE);
			color_pick.setVisibility(View.VISIBLE);
			
			break;
		}
		
		resetColor(mType);
		
	}
	
	/**
	 * The palette array is chosen from mType, so it follows the last setType call. Types not
	 * listed return without touching the swatches, which keep the colors they last had. A short
	 * array is padded with opaque white: a 24-entry array fills slots 0 to 23 and paints slots 24
	 * to 29 white.
	 */
	public void resetColor(int type){
	    
	    int [] ta = null;
	    switch(mType){
        case SHEET_CELL_FILL_COLOR:
        case SHEET_CELL_LINE_COLOR:
            ta = getContext().getResources().getIntArray(CMR.array.excel_panel_color_list);
            break;
            
        case SHEET_TEXT_FONT_COLOR:
            ta = getContext().getResources().getIntArray(CMR.array.excel_panel_color_list_notransparent);
            break;
            
        case TEXT_FONT_COLOR:
        case SHAPE_FONT_COLOR:
        case TABLE_FONT_COLOR:
            ta = getContext().getResources().getIntArray(CMR.array.edit_panel_color_list_notransparent);
            break;
            
        default:
            return;
        }
        
        for(int i=0; i<DEFAULT_COLOR_SIZE; ++i) {
            if (i<ta.length)
                mDefaultColors[i].setColor(ta[i]);
            else    
                mDefaultColors[i].setColor(0xFFFFFFFF);
        }
	}
	
	public int getColor(){
		return mColor;
	}
	
	/**
	 * Builds the view tree and must run before any other method, because every array and the
	 * picker button are created here.
	 */
	void initUi() {
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(CMR.layout.common_panel_color_layout, this, true);
        
        mDefaultColorGroups = new RadioGroup[5];
        //Recent color id
        mRecentColorArea = (LinearLayout) findViewById(CMR.id.recent_color_area);
        mRecentColorGroup = (RadioGroup)findViewById(CMR.id.recent_color_group);
        
        //Default color ids
        mDefaultColorGroups[0] = (RadioGroup)findViewById(CMR.id.RadioGroup0);
        mDefaultColorGroups[1] = (RadioGroup)findViewById(CMR.id.RadioGroup1);
        mDefaultColorGroups[2] = (RadioGroup)findViewById(CMR.id.RadioGroup2);
        mDefaultColorGroups[3] = (RadioGroup)findViewById(CMR.id.RadioGroup3);
        mDefaultColorGroups[4] = (RadioGroup)findViewById(CMR.id.RadioGroup4);
        
        mRecentColors = new CommonColorRadioButton[RECENT_COLOR_SIZE];
        mRecentColors[0] = (CommonColorRadioButton)mRecentColorGroup.findViewById(CMR.id.recent_color_0);
        mRecentColors[1] = (CommonColorRadioButton)mRecentColorGroup.findViewById(CMR.id.recent_color_1);
        mRecentColors[2] = (CommonColorRadioButton)mRecentColorGroup.findViewById(CMR.id.recent_color_2);
        mRecentColors[3] = (CommonColorRadioButton)mRecentColorGroup.findViewById(CMR.id.recent_color_3);
        mRecentColors[4] = (CommonColorRadioButton)mRecentColorGroup.findViewById(CMR.id.recent_color_4);
        mRecentColors[5] = (CommonColorRadioButton)mRecentColorGroup.findViewById(CMR.id.recent_color_5);
        
        mDefaultColors = new CommonColorRadioButton[DEFAULT_COLOR_SIZE];
        mDefaultColors[0] = (CommonColorRadioButton)mDefaultColorGroups[0].findViewById(CMR.id.CommonColorRadioButton0);
        mDefaultColors[1] = (CommonColorRadioButton)mDefaultColorGroups[0].findViewById(CMR.id.CommonColorRadioButton1);
        mDefaultColors[2] = (CommonColorRadioButton)mDefaultColorGroups[0].findViewById(CMR.id.CommonColorRadioButton2);
        mDefaultColors[3] = (CommonColorRadioButton)mDefaultColorGroups[0].findViewById(CMR.id.CommonColorRadioButton3);
        mDefaultColors[4] = (CommonColorRadioButton)mDefaultColorGroups[0].findViewById(CMR.id.CommonColorRadioButton4);
        mDefaultColors[5] = (CommonColorRadioButton)mDefaultColorGroups[0].findViewById(CMR.id.CommonColorRadioButton5);
        
        mDefaultColors[6] = (CommonColorRadioButton)mDefaultColorGroups[1].findViewById(CMR.id.CommonColorRadioButton6);
        mDefaultColors[7] = (CommonColorRadioButton)mDefaultColorGroups[1].findViewById(CMR.id.CommonColorRadioButton7);
        mDefaultColors[8] = (CommonColorRadioButton)mDefaultColorGroups[1].findViewById(CMR.id.CommonColorRadioButton8);
        mDefaultColors[9] = (CommonColorRadioButton)mDefaultColorGroups[1].findViewById(CMR.id.CommonColorRadioButton9);
        mDefaultColors[10] = (CommonColorRadioButton)mDefaultColorGroups[1].findViewById(CMR.id.CommonColorRadioButton10);
        mDefaultColors[11] = (CommonColorRadioButton)mDefaultColorGroups[1].findViewById(CMR.id.CommonColorRadioButton11);
        
        mDefaultColors[12] = (CommonColorRadioButton)mDefaultColorGroups[2].findViewById(CMR.id.CommonColorRadioButton12);
        mDefaultColors[13] = (CommonColorRadioButton)mDefaultColorGroups[2].findViewById(CMR.id.CommonColorRadioButton13);
        mDefaultColors[14] = (CommonColorRadioButton)mDefaultColorGroups[2].findViewById(CMR.id.CommonColorRadioButton14);
        mDefaultColors[15] = (CommonColorRadioButton)mDefaultColorGroups[2].findViewById(CMR.id.CommonColorRadioButton15);
        mDefaultColors[16] = (CommonColorRadioButton)mDefaultColorGroups[2].findViewById(CMR.id.CommonColorRadioButton16);
        mDefaultColors[17] = (CommonColorRadioButton)mDefaultColorGroups[2].findViewById(CMR.id.CommonColorRadioButton17);
        
        mDefaultColors[18] = (CommonColorRadioButton)mDefaultColorGroups[3].findViewById(CMR.id.CommonColorRadioButton18);
        mDefaultColors[19] = (CommonColorRadioButton)mDefaultColorGroups[3].findViewById(CMR.id.CommonColorRadioButton19);
        mDefaultColors[20] = (CommonColorRadioButton)mDefaultColorGroups[3].findViewById(CMR.id.CommonColorRadioButton20);
        mDefaultColors[21] = (CommonColorRadioButton)mDefaultColorGroups[3].findViewById(CMR.id.CommonColorRadioButton21);
        mDefaultColors[22] = (CommonColorRadioButton)mDefaultColorGroups[3].findViewById(CMR.id.CommonColorRadioButton22);
        mDefaultColors[23] = (CommonColorRadioButton)mDefaultColorGroups[3].findViewById(CMR.id.CommonColorRadioButton23);
        
        mDefaultColors[24] = (CommonColorRadioButton)mDefaultColorGroups[4].findViewById(CMR.id.CommonColorRadioButton24);
        mDefaultColors[25] = (CommonColorRadioButton)mDefaultColorGroups[4].findViewById(CMR.id.CommonColorRadioButton25);
        mDefaultColors[26] = (CommonColorRadioButton)mDefaultColorGroups[4].findViewById(CMR.id.CommonColorRadioButton26);
        mDefaultColors[27] = (CommonColorRadioButton)mDefaultColorGroups[4].findViewById(CMR.id.CommonColorRadioButton27);
        mDefaultColors[28] = (CommonColorRadioButton)mDefaultColorGroups[4].findViewById(CMR.id.CommonColorRadioButton28);
        mDefaultColors[29] = (CommonColorRadioButton)mDefaultColorGroups[4].findViewById(CMR.id.CommonColorRadioButton29);
        
        // Default color setting
        int[] ta = getContext().getResources().getIntArray(CMR.array.edit_panel_color_list);
        
        // A RadioGroup keeps only one button checked within itself, so on a check this clears the
        // other five groups to keep a single swatch checked overall. Uncheck events, whether from
        // clearCheck or from another button taking the check, are ignored.
        CompoundButton.OnCheckedChangeListener occl = new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton v, boolean bCheck) {
                
                ViewParent paren = v.getParent();
                if(bCheck) {
                    mColor = ((CommonColorRadioButton)v).getColor();
                    if (paren != mDefaultColorGroups[0]) mDefaultColorGroups[0].clearCheck();
                    if (paren != mDefaultColorGroups[1]) mDefaultColorGroups[1].clearCheck();
                    if (paren != mDefaultColorGroups[2]) mDefaultColorGroups[2].clearCheck();
                    if (paren != mDefaultColorGroups[3]) mDefaultColorGroups[3].clearCheck();
                    if (paren != mDefaultColorGroups[4]) mDefaultColorGroups[4].clearCheck();
                    if (paren != mRecentColorGroup) mRecentColorGroup.clearCheck();
                    
                    // Only a check that changes state reaches here; the flag tells ocl, which runs
                    // after this on the same tap, that the pick was already reported.
                    if(mColorChangeEvent && mCallback != null) {
                        mIsCallbackOccurredInOccl = true;
                        Message m = new Message();
                        mCallback.handleMessage(m);
                    }
                    
                }
            }
        };
        
        // A CompoundButton toggles before it calls its click listener, so on a tap occl runs
        // first. Tapping a swatch that is already checked causes no check change, so occl stays
        // silent and this listener sends the callback instead. Either way the flag is reset for
        // the next tap.
        OnClickListener ocl = new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                CommonColorRadioButton ccrb = (CommonColorRadioButton)v;
                if(ccrb.isChecked()) {
                    
                    if(mCallback != null && mIsCallbackOccurredInOccl == false) {
                        Message m = new Message();
                        mCallback.handleMessage(m);
                    }
                    mIsCallbackOccurredInOccl = false;
                }
            }
        };
        
        int i;
        // The generic edit palette is loaded first; setType may replace it later through
        // resetColor.
        for(i=0; i<DEFAULT_COLOR_SIZE; ++i) {
            
            if (i<ta.length)
                mDefaultColors[i].setColor(ta[i]);
            else
                mDefaultColors[i].setColor(0xFFFFFFFF);
            // Every default and recent swatch shares the same two listeners, so selecting and
            // reporting work the same way in all rows.
            mDefaultColors[i].setOnCheckedChangeListener(occl);
            mDefaultColors[i].setOnClickListener(ocl);
        }
        
        // Recent color setting 
        int[] ra = EditPanelMain.getRecentColor((PLActivity)getContext());
        
        int temp_color;
        for(i=0; i<RECENT_COLOR_SIZE; ++i) {
            
            if (i<ra.length)
                temp_color = ra[i];
            else
                temp_color = INVISIBLE_COLOR;
            
            mRecentColors[i].setColor( temp_color );
            
            mRecentColors[i].setOnCheckedChangeListener(occl);
            mRecentColors[i].setOnClickListener(ocl);
        }
        
        //Recent Color의 수가 0개 일때 Recent Color 영역을 GONE으로 처리.
        boolean all_invalisble = false;
        // Walks from the last slot back to the first. Each trailing empty slot is hidden; at the
        // first filled slot, that slot and all before it are shown and the walk stops. With two
        // recent colors, slots 5 to 2 become INVISIBLE and slots 1 and 0 VISIBLE. Only when slot 0
        // is empty too is the whole area set to GONE.
        for(i=RECENT_COLOR_SIZE-1; i>-1; --i){
            if (i<ra.length)
                temp_color = ra[i];
            else
                temp_color = INVISIBLE_COLOR;
            
            if (temp_color == INVISIBLE_COLOR){
                mRecentColors[i].setVisibility(View.INVISIBLE);
                if (i==0)
                    all_invalisble = true;
                continue;
            }
            for(int j=i; j>-1; --j){
                mRecentColors[j].setVisibility(View.VISIBLE);
            }
            break;
        }
        if (all_invalisble)
        {
            mRecentColorArea.setVisibility(View.GONE);
        }
        else
        {
            mRecentColorArea.setVisibility(View.VISIBLE);
        }
        
        //Color_Picker 지원 버튼.
        color_pick = (Button)findViewById(CMR.id.button_color_picker);
        // Opens the picker with the current type and color. The host must be an
        // EvBaseEditorActivity, and the result comes back to that activity with request code 21.
        color_pick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				Intent colorPicker = new Intent( getContext(), ColorPickerActivity.class);
				colorPicker.putExtra("color_type", mType);
				colorPicker.putExtra("color_value",mColor);

				((EvBaseEditorActivity)getContext()).startActivityForResult(colorPicker, 21);
				
			}
		});
        
        // Outside the standard UI the fourth default row is hidden, which is why setColor then
        // searches only the first 18 swatches.
        if(!CMModelDefine.B.USE_STANDARD_UI()) {
            mDefaultColorGroups[3].setVisibility(View.GONE);
        }
    }
	
	public void setOnChangeColorHandler(Handler.Callback hc) {
        
        mCallback = hc;
    }
	
	/**
	 * Reloads the recent list after it has changed elsewhere. Unlike initUi, this paints missing
	 * slots opaque white, but the visibility walk below still tests the source array against
	 * INVISIBLE_COLOR, so those slots end up hidden.
	 */
	public void updateRecentColor() {
	    
	    int[] ra = EditPanelMain.getRecentColor((PLActivity)getContext());
        
        int i;
        for(i=0; i<RECENT_COLOR_SIZE; ++i) {
            
            if (i<ra.length)
                mRecentColors[i].setColor( ra[i] );
            else
                mRecentColors[i].setColor( 0xFFFFFFFF );
        }
        
        //Recent Color Item이 Invisible일때 Layout Visible 처리.
        boolean all_invalisble = false;
        int temp_color;
        for(i=RECENT_COLOR_SIZE-1; i>-1; --i){
            if (i<ra.length)
                temp_color = ra[i];
            else
                temp_color = INVISIBLE_COLOR;
            
            if (temp_color == INVISIBLE_COLOR){
                mRecentColors[i].setVisibility(View.INVISIBLE);
                if (i==0)
                    all_invalisble = true;
                continue;
            }
            for(int j=i; j>-1; --j){
                mRecentColors[j].setVisibility(View.VISIBLE);
            }
            break;
        }
        
        if (all_invalisble)
        {
            mRecentColorArea.setVisibility(View.GONE);
        }
        else
        {
            mRecentColorArea.setVisibility(View.VISIBLE);
        }
        
        // Re-checks a recent swatch equal to mColor without firing the callback; occl still runs
        // and clears the default rows. If several slots match, the last one ends up checked.
        mRecentColorGroup.clearCheck();
        for(i=0; i<mRecentColors.length;++i){
        	
        	if ( mRecentColors[i].getColor() == mColor ){
        		
        		mColorChangeEvent = false;
        		mRecentColors[i].setChecked(true);
        		mColorChangeEvent = true;
        	}
        	 
        }
            
	}
	
	/**
	 * Clears every row first, then stores the color even when no swatch matches it, in which case
	 * nothing stays checked. Default swatches are searched before recent ones, and the first match
	 * wins. With external true the check runs with events on, so the callback fires as if the user
	 * had picked it; with false the check is silent.
	 */
	public void setColor(int color, boolean external) {

	    clearCheck();
		mColor = color;
		
		//Default Color 중에 없는 색은 Recent Color에서 찾아 체크함.
		int default_count = DEFAULT_COLOR_SIZE;
		
		// Outside the standard UI only groups 0 to 2 (indices 0 to 17) are searched, matching the
		// rows that stay visible there.
		if (!CMModelDefine.B.USE_STANDARD_UI()) {
		    default_count = 18;
		}
		
		for (int i= 0;i< default_count; ++i) {
            
            if (mDefaultColors[i].getColor()==color){
                
                if (external) {
                    mDefaultColors[i].setChecked(true);
                } else {
                    mColorChangeEvent = false;
                    mDefaultColors[i].setChecked(true);
                    mColorChangeEvent = true;
                }
                return;
            }
        }
        
        for(int i=0; i<mRecentColors.length;++i){
            if ( mRecentColors[i].getColor() == color){
                
                if (external) {
                    mRecentColors[i].setChecked(true);
                } else {
                    mColorChangeEvent = false;
                    mRecentColors[i].setChecked(true);
                    mColorChangeEvent = true;
                }
                return;
            }
        }
	}
	
	/**
	 * Each RadioGroup.clearCheck unchecks its button, which reaches occl with bCheck false, so
	 * neither mColor nor the callback is touched.
	 */
	private void clearCheck() {
	    mDefaultColorGroups[0].clearCheck();
	    mDefaultColorGroups[1].clearCheck();
	    mDefaultColorGroups[2].clearCheck();
	    mDefaultColorGroups[3].clearCheck();
	    mDefaultColorGroups[4].clearCheck();
	    mRecentColorGroup.clearCheck();
	}

	public int getType() {
		return mType;
	}

	/**
	 * Reloads the picker label from resources so it follows the new locale.
	 */
	@Override
	public void onLocaleChanged() {
		
		if( color_pick != null ){
			color_pick.setText(CMR.string.dm_color_picker);
		}
	}
}

/*
 * Shows the text editor's settings screen, where the user picks a font size, a theme and a
 * character encoding, and returns the picks to the caller. onCreate measures the screen, finds and
 * sizes the views, wires the clicks, then applies the starting picks from the launching Intent's
 * FontSize, Theme and Encoding extras. Each click only updates the matching index field and the
 * selected state of its views. Nothing is sent back until Done puts the three indexes into the
 * result Intent with RESULT_OK. Configuration changes resize the font buttons, relabel the views
 * on a locale change and scroll back to the top.
 */
package com.privenex.polarisoffice4.text.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.ibm.icu.text.CharsetDetector;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class PreferencesActivity extends PLActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TEConstant.Size, TEConstant.Type, TEConstant.StringReference {
    
    /**
     * Handler bound to the thread that builds the activity; used only to delay the scroll-to-top
     * after a configuration change.
     */
    private Handler mScrollHandler = new Handler();
    private Button mBtnDone;
    private EncodingAdapter mEncodingAdapter;
    private ColorStateList mEncodingTextColor;
    /**
     * Locale type last applied; onConfigurationChanged compares against it so labels and the
     * engine are updated only when the locale really changes.
     */
    private int mNLocaleType = 0;
    /**
     * Index into mBtnFontSizeList of the chosen size, 0 to 4 from the buttons; returned as
     * FontSize.
     */
    private int mNFontSize;
    /**
     * Index into mIvThemeList, set by onClick as 0 yellow, 1 light gray, 2 black; returned as
     * Theme.
     */
    private int mNTheme;
    /**
     * Row position in the encoding list: 0 is the Auto Detect entry and p > 0 is the (p-1)th
     * supported charset; the adapter reads it to mark the selected row.
     */
    private int mNEncoding;
    /**
     * 1 when the longer screen side is over 800 px, else 0; set by setDisplayType and read by
     * initControls.
     */
    private int mNDisplayType;
    private ArrayList<Button> mBtnFontSizeList;
    private ArrayList<ImageView> mIvThemeList;
    private TextView mTvTitle;
    private TextView mTvFontsize;
    private TextView mTvTheme;
    private TextView mTvEncoding;
    private ListView mLvEncoding;
    private ScrollView mSvPreferences;
    
    /**
     * Resets the preferences scroll view to the top; posted with a delay from
     * onConfigurationChanged.
     */
    private Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            mSvPreferences.scrollTo(0, 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mNLocaleType = Utils.getCurrentLocaleType(getResources());
        setContentView(CMR.layout.te_preferences);
        // setDisplayType must run before initControls, which reads mNDisplayType; initControls
        // must run before the next two steps, which use the lists and adapter it builds.
        setDisplayType();
        initControls();
        setEventListener();
        setValueFromIntent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged( newConfig );
        
        // Fixed pixel widths per orientation, with the first and last buttons slightly wider than
        // the three middle ones.
        if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            for ( int j = 0; j < mBtnFontSizeList.size(); j++ ) {
                LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams)mBtnFontSizeList.get( j ).getLayoutParams();
                if ( j == 0 || j == mBtnFontSizeList.size() - 1 ) {
                    lParam.width = 154;   
                } else {
                    lParam.width = 152;
                }
                mBtnFontSizeList.get( j ).setLayoutParams( lParam );
            }
        } else {
            for ( int j = 0; j < mBtnFontSizeList.size(); j++ ) {
                LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams)mBtnFontSizeList.get( j ).getLayoutParams();
                if ( j == 0 || j == mBtnFontSizeList.size() - 1 ) {
                    lParam.width = 89;   
                } else {
                    lParam.width = 88;
                }
                mBtnFontSizeList.get( j ).setLayoutParams( lParam );
            }
        }
        
        // Only a real locale change relabels the views and passes the new type to the engine.
        int nLocaleType = Utils.getLocaleType( newConfig.locale );
        if ( mNLocaleType != nLocaleType) {
            mNLocaleType = nLocaleType;
            onLocaleChanged();
            EvInterface.getInterface().ISetLocale(mNLocaleType);
        }
        
        // Removing any pending task first keeps rapid changes from stacking scrolls; only the last
        // change scrolls, 400 ms later.
        mScrollHandler.removeCallbacks(mScrollTask);
        mScrollHandler.postDelayed(mScrollTask, getScrollTime());
    }
   
    /**
     * Reloads each label from resources in the current locale; the null checks let it run even if
     * a view was not found.
     */
    void onLocaleChanged() {
        if ( mBtnDone != null )
            mBtnDone.setText( getResources().getString( CMR.string.te_menuDone) );
        if ( mTvTitle != null )
            mTvTitle.setText( getResources().getString( CMR.string.te_preferences) );
        if ( mTvFontsize != null )
            mTvFontsize.setText( getResources().getString( CMR.string.te_preferences_fontsize) );
        if ( mTvTheme != null )
            mTvTheme.setText( getResources().getString( CMR.string.te_preferences_theme) );
        if ( mTvEncoding != null )
            mTvEncoding.setText( getResources().getString( CMR.string.te_preferences_Encoding) );
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change, gained or lost, puts the scroll view back at the top.
        mSvPreferences.scrollTo(0, 0);
    }
    
    /**
     * Returns {width, height} in pixels of the default display in its current orientation.
     */
    public int[] getDisplaySize() {
        int[] displaySize = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        displaySize[0] = dm.widthPixels;
        displaySize[1] = dm.heightPixels;
        return displaySize;
    }
    
    private void setDisplayType() {
        int[] displaySize = getDisplaySize();
        int nMaxSize;
        
        // Uses the longer side so the result does not depend on orientation; 1280x800 gives 1280 >
        // 800 and type 1, while 800x480 gives type 0.
        nMaxSize = displaySize[0] > displaySize[1] ? displaySize[0] : displaySize[1];
        if ( nMaxSize > 800 ) {
            mNDisplayType = 1;
        } else {
            mNDisplayType = 0;
        }
    }

    private void initControls() {
        mBtnDone = (Button)findViewById(CMR.id.btnDone);
        mTvTitle = (TextView)findViewById(CMR.id.tvTitle);
        mTvFontsize = (TextView)findViewById(CMR.id.tv_te_Preference_fontsize);
        mTvTheme = (TextView)findViewById(CMR.id.tv_te_preferences_theme);
        mTvEncoding = (TextView)findViewById(CMR.id.tv_te_preferences_Encoding);
        mLvEncoding = (ListView)findViewById(CMR.id.lvEncoding);
        mSvPreferences = (ScrollView)findViewById(CMR.id.svPreferences);
        
        Button btnFontSize8 = (Button)findViewById(CMR.id.btnFontSize8);
        Button btnFontSize9 = (Button)findViewById(CMR.id.btnFontSize9);
        Button btnFontSize10 = (Button)findViewById(CMR.id.btnFontSize10);
        Button btnFontSize12 = (Button)findViewById(CMR.id.btnFontSize12);
        Button btnFontSize16 = (Button)findViewById(CMR.id.btnFontSize16);
        // List order fixes the index: positions 0 to 4 match the values onClick passes to
        // setFontSizeSelected.
        mBtnFontSizeList = new ArrayList<Button>();
        mBtnFontSizeList.add(btnFontSize8);
        mBtnFontSizeList.add(btnFontSize9);
        mBtnFontSizeList.add(btnFontSize10);
        mBtnFontSizeList.add(btnFontSize12);
        mBtnFontSizeList.add(btnFontSize16);
        
        // Under this one B2B company setting the labels become 12, 14, 16, 18 and 20 (12 + i*2);
        // the indexes stay the same.
        if (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT) {
        	for (int i = 0; i < mBtnFontSizeList.size(); ++i) {
        		mBtnFontSizeList.get(i).setText("" + (12 + i*2));
        	}
        }
        
        ImageView ivLightGrayTheme = (ImageView)findViewById(CMR.id.ivLightGrayTheme);
        ImageView ivYellowTheme = (ImageView)findViewById(CMR.id.ivYellowTheme);
        ImageView ivBlackTheme = (ImageView)findViewById(CMR.id.ivBlackTheme);
        // On the larger display type the inner margins are doubled, widening the gaps between the
        // three theme images.
        if ( mNDisplayType == 1 ) {
            RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams)ivYellowTheme.getLayoutParams();
            lParam.leftMargin *= 2;
            ivYellowTheme.setLayoutParams(lParam);
            lParam = (RelativeLayout.LayoutParams)ivLightGrayTheme.getLayoutParams();
            lParam.leftMargin *= 2;
            lParam.rightMargin *= 2;
            ivLightGrayTheme.setLayoutParams(lParam);
            lParam = (RelativeLayout.LayoutParams)ivBlackTheme.getLayoutParams();
            lParam.rightMargin *= 2;
            ivBlackTheme.setLayoutParams(lParam);
        }
        // Order here defines the theme index: yellow 0, light gray 1, black 2.
        mIvThemeList = new ArrayList<ImageView>();
        mIvThemeList.add(ivYellowTheme);
        mIvThemeList.add(ivLightGrayTheme);
        mIvThemeList.add(ivBlackTheme);
        
        // Starts from every charset ICU's detector knows and keeps only those the Java runtime
        // supports, so each listed name works with Charset.forName.
        String[] encodingItems = CharsetDetector.getAllDetectableCharsets();
        ArrayList<String> availableCharsetList = new ArrayList<String>();
        for ( int i = 0; i < encodingItems.length; i++ ) {
        	if ( Charset.isSupported( encodingItems[i] ) )
        		availableCharsetList.add(encodingItems[i]);
        }
        
        // Position 0 is the Auto Detect entry, so list position p > 0 maps to
        // availableCharsetList.get(p - 1).
        String[] items = new String[availableCharsetList.size() + 1];
        items[0] = "Auto Detect";
        for ( int i = 1; i < items.length; i++) {
            items[i] = availableCharsetList.get(i-1);
        }
        
        mEncodingAdapter = new EncodingAdapter(this, android.R.layout.simple_list_item_1, items);
        mLvEncoding.setAdapter(mEncodingAdapter);
        LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams)mLvEncoding.getLayoutParams();
        int nDensityDpi = Utils.getDensityDpiForEvEngine(this);
        // Row height is dpi*65/200 in integer math, plus one pixel per row except at 200 dpi, plus
        // 1, plus 4 more at 133 dpi. For 10 items at 160 dpi: 52*10 + 10 + 1 = 531; at 200 dpi:
        // 65*10 + 1 = 651; at 133 dpi: 43*10 + 10 + 1 + 4 = 445.
        float nListHeight = ( nDensityDpi == 200 ? 0 : items.length ) + (float)( nDensityDpi * 65 / 200 ) * items.length + 1f ;
        lParam.height = ( nDensityDpi == 133 ? 4 : 0 ) + (int)nListHeight;
        mLvEncoding.setLayoutParams(lParam);
        
        // Loaded once and applied to every row in EncodingAdapter.getView.
        mEncodingTextColor = getResources().getColorStateList( CMR.color.te_preference_encoding );
    }

    private void setEventListener() {
        mBtnDone.setOnClickListener(this);
        
        for ( int i = 0; i < mBtnFontSizeList.size(); i++) {
            mBtnFontSizeList.get(i).setOnClickListener(this);
        }
        for ( int i = 0; i < mIvThemeList.size(); i++) {
            mIvThemeList.get(i).setOnClickListener(this);
        }
        mLvEncoding.setOnItemClickListener(this);
    }

    private void setValueFromIntent() {
        Intent sourceIntent = getIntent();
        
        // A missing extra defaults to index 0 for each setting.
        setFontSizeSelected(sourceIntent.getIntExtra("FontSize", 0));
        setThemeSelected(sourceIntent.getIntExtra("Theme", 0));
        setEncodingSelected(sourceIntent.getIntExtra("Encoding", 0));
    }

    private void setFontSizeSelected(int nIndex) {
        int i;
        
        mNFontSize = nIndex;
        // Only the button at nIndex is marked selected; an index outside 0 to 4 leaves none
        // selected but is still stored and returned.
        for(i = 0; i < mBtnFontSizeList.size(); i++) {
            mBtnFontSizeList.get(i).setSelected(i == nIndex);
        }
    }

    private void setThemeSelected(int nIndex) {
        int i;
        
        mNTheme = nIndex;
        // Same scheme as the font size: an index outside 0 to 2 clears all three images but is
        // still stored.
        for(i = 0; i < mIvThemeList.size(); i++) {
            mIvThemeList.get(i).setSelected(i == nIndex);
        }
    }

    private void setEncodingSelected(int nIndex) {
        mNEncoding = nIndex;
        // No selection state is kept per row; redrawing makes getView recompute the selected row
        // from mNEncoding.
        mEncodingAdapter.notifyDataSetChanged();
    }

    private void setDone() {
        // The three indexes go back under the same keys setValueFromIntent reads.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("FontSize", mNFontSize);
        returnIntent.putExtra("Theme", mNTheme);
        returnIntent.putExtra("Encoding", mNEncoding);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Draws each encoding row from its own layout, giving it the shared color list and marking
     * only the row equal to mNEncoding as selected.
     */
    private class EncodingAdapter extends ArrayAdapter<String> {
        public EncodingAdapter(Context context, int textViewResourceId, String[] mItems) {
            super(context, textViewResourceId, mItems);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewLocal = layoutInflater.inflate(CMR.layout.te_encodinglist_row, null);
            if ( viewLocal != null) {
                String encodingItem = getItem(position);
                TextView tvEncodingItem = (TextView)viewLocal.findViewById(CMR.id.tvEncodingItem);
                tvEncodingItem.setText(encodingItem);
                tvEncodingItem.setTextColor( mEncodingTextColor );
                // The selected state lets mEncodingTextColor show the chosen row differently.
                tvEncodingItem.setSelected(position == mNEncoding);
            }
            return viewLocal;
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each view id to its index; theme indexes follow the mIvThemeList order, not the
        // order of these branches.
        if (v.getId() == CMR.id.btnDone) {
            setDone();
        } else if (v.getId() == CMR.id.btnFontSize8) {
            setFontSizeSelected(0);
        } else if (v.getId() == CMR.id.btnFontSize9) {
            setFontSizeSelected(1);
        } else if (v.getId() == CMR.id.btnFontSize10) {
            setFontSizeSelected(2);
        } else if (v.getId() == CMR.id.btnFontSize12) {
            setFontSizeSelected(3);
        } else if (v.getId() == CMR.id.btnFontSize16) {
            setFontSizeSelected(4);
        } else if (v.getId() == CMR.id.ivLightGrayTheme) {
            setThemeSelected(1);
        } else if (v.getId() == CMR.id.ivYellowTheme) {
            setThemeSelected(0);
        } else if (v.getId() == CMR.id.ivBlackTheme) {
            setThemeSelected(2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the Auto Detect row as 0.
        setEncodingSelected(position);
    }

    /**
     * Delay in ms for the scroll-to-top after a configuration change.
     */
    private int getScrollTime() {
        return 400;
    }
}

/*
 * Marker settings panel that inflates one of two layouts, then wires a thickness seek bar, pen and
 * highlighter type buttons, and twelve colour swatches to a preview. Its state is mType,
 * mThickness and mColor, and each listener updates one of these and pushes it to
 * MarkerPreviewImageView. initOptions loads saved values into the controls, and the getters read
 * them back. The swatch to highlight is never stored; getColorView finds it by comparing mColor
 * with each swatch colour, so any change must deselect the old swatch before mColor is
 * overwritten.
 */
package com.privenex.polarisoffice4.common.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;

	public class MarkerOptionsView  extends LinearLayout  {

	/**
	 * Alpha values (0 to 255) for the preview stroke: the highlighter is partly see-through and
	 * the pen is fully opaque.
	 */
	private static final int HIGHLIGHTER_TRANSPARENCY = 100;
	private static final int PEN_TRANSPARENCY = 255;

	private MarkerPreviewImageView mPreview = null;
	private SeekBar mThicknessBar = null;
	private ImageView mPenType = null;
	private ImageView mHighlighterType = null;
	private MarkerColorImageView mColor01 = null;
	private MarkerColorImageView mColor02 = null;
	private MarkerColorImageView mColor03 = null;
	private MarkerColorImageView mColor04 = null;
	private MarkerColorImageView mColor05 = null;
	private MarkerColorImageView mColor06 = null;
	private MarkerColorImageView mColor07 = null;
	private MarkerColorImageView mColor08 = null;
	private MarkerColorImageView mColor09 = null;
	private MarkerColorImageView mColor10 = null;
	private MarkerColorImageView mColor11 = null;
	private MarkerColorImageView mColor12 = null;

	/**
	 * 0 means pen and 1 means highlighter, as set by mTypeClickListener.
	 */
	private int mType = 0;
	private int mThickness = 10;
	private int mColor = 0xFFE60F0F;

	public MarkerOptionsView(Context context) {
		super(context);
		initResource(context);
	}

	public MarkerOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResource(context);
	}
	
	private void initResource(Context context) {
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		LinearLayout layout;
		// Screens wider than 320dip get the full layout; others get the small one, and both must
		// contain every id looked up below.
		if ( Utils.getWidthDip(context) > 320) {
			layout = (LinearLayout)inflater.inflate(CMR.layout.marker_options, null);			
			addView(layout);
		} else {
			layout = (LinearLayout)inflater.inflate(CMR.layout.marker_options_small, null);
			addView(layout);			
		}
	
		// findViewById searches the layout just added as a child, so these lookups must follow
		// addView.
		mPreview = (MarkerPreviewImageView)findViewById(CMR.id.marker_preview);
		
		mThicknessBar = (SeekBar)findViewById(CMR.id.marker_thickness);
		mThicknessBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

		mPenType = (ImageView)findViewById(CMR.id.marker_pen_type);
		mPenType.setOnClickListener(mTypeClickListener);

		mHighlighterType = (ImageView)findViewById(CMR.id.marker_highlighter_type);
		mHighlighterType.setOnClickListener(mTypeClickListener);

		mColor01 = (MarkerColorImageView)findViewById(CMR.id.marker_color01);
		mColor01.setOnClickListener(mColorClickListener);
		
		mColor02 = (MarkerColorImageView)findViewById(CMR.id.marker_color02);
		mColor02.setOnClickListener(mColorClickListener);
		
		mColor03 = (MarkerColorImageView)findViewById(CMR.id.marker_color03);
		mColor03.setOnClickListener(mColorClickListener);
		
		mColor04 = (MarkerColorImageView)findViewById(CMR.id.marker_color04);
		mColor04.setOnClickListener(mColorClickListener);
		
		mColor05 = (MarkerColorImageView)findViewById(CMR.id.marker_color05);
		mColor05.setOnClickListener(mColorClickListener);
		
		mColor06 = (MarkerColorImageView)findViewById(CMR.id.marker_color06);
		mColor06.setOnClickListener(mColorClickListener);
		
		mColor07 = (MarkerColorImageView)findViewById(CMR.id.marker_color07);
		mColor07.setOnClickListener(mColorClickListener);
		
		mColor08 = (MarkerColorImageView)findViewById(CMR.id.marker_color08);
		mColor08.setOnClickListener(mColorClickListener);
		
		mColor09 = (MarkerColorImageView)findViewById(CMR.id.marker_color09);
		mColor09.setOnClickListener(mColorClickListener);
		
		mColor10 = (MarkerColorImageView)findViewById(CMR.id.marker_color10);
		mColor10.setOnClickListener(mColorClickListener);
		
		mColor11 = (MarkerColorImageView)findViewById(CMR.id.marker_color11);
		mColor11.setOnClickListener(mColorClickListener);
		
		mColor12 = (MarkerColorImageView)findViewById(CMR.id.marker_color12);
		mColor12.setOnClickListener(mColorClickListener);

		// Each swatch gets its colour here; until then getColor returns 0 and the swatch does not
		// draw.
		mColor01.initResource( getResources().getColor(CMR.color.marker_color01) );
		mColor02.initResource( getResources().getColor(CMR.color.marker_color02) );
		mColor03.initResource( getResources().getColor(CMR.color.marker_color03) );
		mColor04.initResource( getResources().getColor(CMR.color.marker_color04) );
		mColor05.initResource( getResources().getColor(CMR.color.marker_color05) );
		mColor06.initResource( getResources().getColor(CMR.color.marker_color06) );
		mColor07.initResource( getResources().getColor(CMR.color.marker_color07) );
		mColor08.initResource( getResources().getColor(CMR.color.marker_color08) );
		mColor09.initResource( getResources().getColor(CMR.color.marker_color09) );
		mColor10.initResource( getResources().getColor(CMR.color.marker_color10) );
		mColor11.initResource( getResources().getColor(CMR.color.marker_color11) );
		mColor12.initResource( getResources().getColor(CMR.color.marker_color12) );
	}

	private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new  SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Seek bar progress is used directly as the thickness, with no scaling.
			mThickness = progress;
			mPreview.setThickness(mThickness);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}
	};

	private View.OnClickListener mTypeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Selects the tapped type, clears the other, and changes only the preview alpha;
			// thickness and colour stay the same.
			if(v == mPenType) {
				mPenType.setSelected(true);
				mHighlighterType.setSelected(false);
				mType = 0;
				mPreview.setTransparency(PEN_TRANSPARENCY);
			}
			else if(v == mHighlighterType) {
				mPenType.setSelected(false);
				mHighlighterType.setSelected(true);
				mType = 1;
				mPreview.setTransparency(HIGHLIGHTER_TRANSPARENCY);
			}
		}
	};

	private View.OnClickListener mColorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// The old swatch is found through the current mColor, so it must be deselected before
			// mColor changes below.
			View selectedView = getColorView();
			if(selectedView != null ) {
				selectedView.setSelected(false);
			}
			v.setSelected(true);
			mColor = ((MarkerColorImageView)v).getColor();
			mPreview.setColor(mColor);
		}
	};
	
	/**
	 * Call after construction to show saved values; the swatch is highlighted only if the colour
	 * equals one of the twelve swatch colours.
	 */
	public void initOptions(int type, int thickness, int color) {
		mType = type;
		mThickness = thickness;
		mColor = color;
		
		mPreview.setThickness(mThickness);
		mPreview.setColor(mColor);
		
		mThicknessBar.setProgress(mThickness);
		
		if(mType == 0) {
			mPreview.setTransparency(PEN_TRANSPARENCY);
			mPenType.setSelected(true);
		}
		else {
			mPreview.setTransparency(HIGHLIGHTER_TRANSPARENCY);
			mHighlighterType.setSelected(true);
		}
		
		View selectedView = getColorView();
		if(selectedView != null ) {
			selectedView.setSelected(true);
		}
	}

	public int getType() {
		return mType;
	}
	
	public int getThickness() {
		return mThickness;
	}
	
	public int getColor() {
		return mColor;
	}

	/**
	 * Any type other than 0 gives the highlighter alpha.
	 */
	public int getTransparency() {
		return  (mType==0 ? PEN_TRANSPARENCY:HIGHLIGHTER_TRANSPARENCY);
	}

	/**
	 * Checks the swatches in order 01 to 12 and returns the first exact match, so duplicate
	 * colours resolve to the lower number; a colour on no swatch gives null.
	 */
	private MarkerColorImageView getColorView() {
		return
				(mColor == mColor01.getColor() ? mColor01 :
				(mColor == mColor02.getColor() ? mColor02 :
				(mColor == mColor03.getColor() ? mColor03 :
				(mColor == mColor04.getColor() ? mColor04 :
				(mColor == mColor05.getColor() ? mColor05 :
				(mColor == mColor06.getColor() ? mColor06 :
				(mColor == mColor07.getColor() ? mColor07 :
				(mColor == mColor08.getColor() ? mColor08 :
				(mColor == mColor09.getColor() ? mColor09 :
				(mColor == mColor10.getColor() ? mColor10 :
				(mColor == mColor11.getColor() ? mColor11 :
				(mColor == mColor12.getColor() ? mColor12 :
				null
					
				))))))))))));
	}

	
	/**
	 * Used for a colour chosen outside the swatches; afterwards no swatch is highlighted, even if
	 * newColor equals a swatch colour.
	 */
	public void setOtherColor(int newColor) {
		
		View selectedView = getColorView();
		if(selectedView != null ) {
			selectedView.setSelected(false);
		}
		
		mColor = newColor;
		mPreview.setColor(mColor);
	}
}

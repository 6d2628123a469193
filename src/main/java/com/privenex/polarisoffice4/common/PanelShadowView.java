/*
 * View that, when constructed, adds itself to the activity's docViewLayout as a full-width strip
 * 3.33dp tall at the bottom left. Its background is the panel_shadow drawable.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.porting.activity.PLActivity;

// docViewLayout 하단에 붙는 쉐도우 뷰
public class PanelShadowView extends View {
	
	private PLActivity 		mActivity							= null;	
	private RelativeLayout 	mParentLayout 						= null;
	
	public PanelShadowView(Context context)
	{
		super(context);
		// The context must be a PLActivity whose content already includes docViewLayout. Otherwise
		// the cast throws, or addView runs on null.
		mActivity = (PLActivity)context;
		
		mParentLayout = (RelativeLayout)mActivity.findViewById(CMR.id.docViewLayout);
		
		// The height is converted from dip so the strip keeps the same physical height on every
		// screen density.
		int viewHeight = Utils.dipToPixel(context, 3.33f);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, viewHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
		this.setBackgroundResource(CMR.drawable.panel_shadow);
        mParentLayout.addView((View)this, layoutParams);
        this.setVisibility(View.VISIBLE);
	}
}

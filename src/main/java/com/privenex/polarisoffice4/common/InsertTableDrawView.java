/*
 * A view that previews a table size by painting a half-transparent rectangle over the top-left
 * part of its area, covering m_nCol columns and m_nRow rows as set by setRowCol. Edge positions
 * come from five reference offsets, one set per orientation, scaled to the view's actual size.
 * Counts above 4 fill the full width or height, and callers must invalidate after setRowCol to see
 * a change.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class InsertTableDrawView extends View {

	/**
	 * Five reference edge offsets per orientation; the last entry plus one is treated as the full
	 * span.
	 */
	final int[] aLandPixelInfo = { 66, 129, 192, 255, 318 };
	final int[] aPortPixelInfo = { 80, 157, 234, 311, 388 };	
	
	int m_nRow = 2;
	int m_nCol = 2;

	public InsertTableDrawView(Context context) {
		super(context, null);
	}
	
    public InsertTableDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int[] xPoints = new int[5];
        int[] yPoints = new int[5];
        if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) 
        {
			// Each edge is (offset + 1) * size / (last + 1); in portrait with w = 389 this gives
			// 81, 158, 235, 312 and 389, so the last edge lands on w.
			for (int i = 0; i < 5; i++)
				xPoints[i] = Math.round((((float) (aPortPixelInfo[i] + 1) * w) / (aPortPixelInfo[4] + 1)));
			for (int i = 0; i < 5; i++)
				yPoints[i] = Math.round((((float) (aPortPixelInfo[i] + 1) * h) / (aPortPixelInfo[4] + 1)));
        } 
        else 
        {
			for (int i = 0; i < 5; i++)
				xPoints[i] = Math.round((((float)(aLandPixelInfo[i] + 1) * w) / (aLandPixelInfo[4] + 1)));
			for (int i = 0; i < 5; i++)
				yPoints[i] = Math.round((((float)(aLandPixelInfo[i] + 1) * h) / (aLandPixelInfo[4] + 1)));
        }

        Rect rc = new Rect();
        // The right edge is the m_nCol-th point, and counts above 4 use the full width; counts
        // must be at least 1, since index -1 throws.
        rc.set(0, 0, m_nCol > 4 ? w : xPoints[m_nCol - 1], m_nRow > 4 ? h : yPoints[m_nRow - 1]);
        
        Paint pt = new Paint();
        pt.setARGB( 128, 12, 161, 192);
        
        // The rectangle is painted before super.draw, so the background and anything View.draw
        // paints land on top of it.
        canvas.drawRect( rc, pt );
        super.draw(canvas);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}
	
	
	/**
	 * Only stores the counts; the caller must invalidate to redraw.
	 */
	public void setRowCol(int row, int col) {
		
		m_nRow = row;
		m_nCol = col;
	}
	
	
	/**
	 * Converts density-independent pixels to pixels using this view's display metrics.
	 */
	public float dipToPx(float dp) { 
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()); } 


}

/*
 * Draws a radio button as a color swatch, with the standard RadioButton drawing painted on top.
 * Both nine-patch frames are decoded once in the constructors. draw picks its shapes from mColor
 * and the current state. A fully transparent color shows the transparent frame. Any other color
 * shows a filled rounded rectangle, with an outline frame added only when the button is not
 * checked, pressed or selected.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;

public class CommonColorRadioButton extends RadioButton
{

	/**
	 * Built by initResource; these stay null if decoding raised OutOfMemoryError.
	 */
	NinePatch nine_trans = null;
	NinePatch nine_outline = null;

	/**
	 * Swatch fill color; the value Color.TRANSPARENT makes draw use nine_trans instead of a fill.
	 */
	int mColor = Color.WHITE;
	
	public CommonColorRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initResource();
	}

	public CommonColorRadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initResource();
	}

	public CommonColorRadioButton(Context context)
	{
		super(context);
		initResource();
	}

	/**
	 * Every constructor calls this, so both frames exist before the first draw unless memory runs
	 * out, in which case a short toast is shown.
	 */
	protected void initResource()
	{
        try
        {
        	Bitmap bitmap_trans = BitmapFactory.decodeResource(getResources(), CMR.drawable.color_palette_color_transparent);
    		nine_trans = new NinePatch(bitmap_trans, bitmap_trans.getNinePatchChunk(), "");
    		
    		Bitmap bitmap_outline = BitmapFactory.decodeResource(getResources(), CMR.drawable.color_palette_color_outline);
    		nine_outline = new NinePatch(bitmap_outline, bitmap_outline.getNinePatchChunk(), "");
        }
        catch( OutOfMemoryError e )
        {
        	Toast.makeText(getContext().getApplicationContext(), getResources().getString(CMR.string.cm_not_enough_memory), Toast.LENGTH_SHORT).show();
        }
	}

	void setColor( int color )
	{
		mColor = color;
		invalidate();
	}

	int getColor()
	{
		return mColor;
	}
	
	/**
	 * Checked, pressed and selected changes switch draw between its two branches, so the view is
	 * repainted here.
	 */
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	public void draw(Canvas canvas)
	{
		
		//////////////////////////////////////////////////////////////////////////
		// 기준 pixel
		//////////////////////////////////////////////////////////////////////////
		
		float dp = Utils.dipToPx(getContext(), 1);	// 기준 dot/pixel. 
		// Insets in pixels: at dp = 2, shadowSize = (int)(6.66 + 0.5) = 7 and doubleShadowSize =
		// (int)(8 + 0.5) = 8, so the fill sits one pixel inside the frame's rectangle.
		int shadowSize = (int) ((3.33f * dp) + 0.5);	// 9patch shadow size
		int doubleShadowSize = (int) ((4 * dp) + 0.5);	// 외곽과 원 사이의 간격
        float chan = 1.33f * dp;	// pattern round chamfer
        RectF rect;

        float width = getWidth();
        float height = getHeight();
        
		// Idle state draws fill plus outline; any active state draws the fill alone.
		if( isChecked() == false && isPressed() == false && isSelected() == false )
		{
			rect = new RectF();
			
			if( mColor == Color.TRANSPARENT )
			{
				rect.set(shadowSize, shadowSize, width - shadowSize, height - shadowSize);
				nine_trans.draw(canvas, rect);
			}
			else
			{
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(mColor);
				
				rect.set(doubleShadowSize, doubleShadowSize, width - doubleShadowSize, height - doubleShadowSize);
				canvas.drawRoundRect(rect, chan, chan, paint);
				
				rect.set(shadowSize, shadowSize, width - shadowSize, height - shadowSize);
				nine_outline.draw(canvas, rect);
			}
		}
		else
		{
			rect = new RectF();
			
			if( mColor == Color.TRANSPARENT )
			{
				
				rect.set(shadowSize, shadowSize, width - shadowSize, height - shadowSize);
				nine_trans.draw(canvas, rect);
			}
			else
			{
				rect.set(doubleShadowSize, doubleShadowSize, width - doubleShadowSize, height - doubleShadowSize);
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(mColor);
				canvas.drawRoundRect(rect, chan, chan, paint);
			}
		}
		// Called last so the RadioButton's own drawables and text land over the swatch.
		super.draw(canvas);
	}

	/**
	 * Every rectangle in draw is derived from width and height, so a resize forces a repaint.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		invalidate();
	}


}

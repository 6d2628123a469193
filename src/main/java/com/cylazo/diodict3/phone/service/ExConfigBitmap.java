/*
 * Holds the layout settings for a rendered bitmap as five plain ints: width, height, gravity, text
 * size and background colour. Any value the caller doesn't pass falls back to a default:
 * fill-parent size, left-top gravity, text size 20 and white. The object crosses a Parcel as five
 * ints, and CREATOR rebuilds it through the Parcel constructor, which reads them back in the order
 * writeToParcel wrote them.
 */
package com.cylazo.diodict3.phone.service;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

public class ExConfigBitmap implements Parcelable{

    /**
     * Each default is a single int; for example, gravity combines the LEFT and TOP bits into one
     * value with OR.
     */
    private static int DEFAULT_GRAVITY = (Gravity.LEFT | Gravity.TOP);
    private static int DEFAULT_TEXTSIZE = 20;
    private static int DEFAULT_BG_COLOR = Color.WHITE;
    
    private int width;
    private int height;
    private int gravity;
    private int textsize;
    private int bgColor;
    
    public ExConfigBitmap()
    {
	// FILL_PARENT is the layout constant -1, not a pixel count, so callers must treat a negative
	// size as "fill the parent".
	width = LayoutParams.FILL_PARENT;
	height = LayoutParams.FILL_PARENT;
	
	gravity = DEFAULT_GRAVITY;
	textsize = DEFAULT_TEXTSIZE;
	bgColor = DEFAULT_BG_COLOR;
    }
    
    public ExConfigBitmap(int w, int h, int g, int ts, int bg)
    {
	width = w;
	height = h;
	
	gravity = g;
	textsize = ts;
	bgColor = bg;
    }
    
    public ExConfigBitmap(int w, int h)
    {
	width = w;
	height = h;
	
	gravity = DEFAULT_GRAVITY;
	textsize = DEFAULT_TEXTSIZE;
	bgColor = DEFAULT_BG_COLOR;
    }
    
    public ExConfigBitmap(Parcel p)
    {
	readFromParcel(p);
    }
    
    public void setSize(int w, int h)
    {
	width = w;
	height = h;
    }
    
    public void setGravity(int g) {gravity = g; }
    public void setTextSize(int ts) {textsize = ts; }
    public void setBackgroundColor(int color) {bgColor = color; }
    
    public int getWidth() {return width; }
    public int getHeight() {return height; }
    public int getGravity() {return gravity; }
    public int getTextSize() {return textsize; }
    public int getBackgroundColor() {return bgColor; }
    
    /** Parcel **/
    @Override
    public int describeContents() {
	return 0;
    }
    
    private void readFromParcel(Parcel p)
    {
	// The reads must stay in the same order as writeToParcel. All five fields are ints, so
	// swapping two lines would silently exchange their values with no error.
	width = p.readInt();
	height = p.readInt();
	gravity = p.readInt();
	textsize = p.readInt();
	bgColor = p.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeInt(width);
	dest.writeInt(height);
	dest.writeInt(gravity);
	dest.writeInt(textsize);
	dest.writeInt(bgColor);
    }

    public static final Parcelable.Creator<ExConfigBitmap> CREATOR = new Parcelable.Creator<ExConfigBitmap>() {

	@Override
	public ExConfigBitmap createFromParcel(Parcel in) {
	    return new ExConfigBitmap(in);
	}

	@Override
	public ExConfigBitmap[] newArray(int size) {
	    return new ExConfigBitmap[size];
	}
    };

    /**
     * Nothing here holds a resource, so there is nothing to release.
     */
    public void recycle() {
    }

}

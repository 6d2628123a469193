/*
 * Provides static Android view helpers: center coordinates, a rectangle centred on a point, soft
 * keyboard show and hide through one shared InputMethodManager, a touch-to-character-offset lookup
 * for TextView, and a hex dump of a string. mImm is filled lazily by getInputMethodManager,
 * showIme or hideIme, or replaced through setInputMethodManager, and every later call reuses it
 * whatever context is passed.
 */
package com.privenex.office.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.Layout;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.privenex.common.util.CMLog;
import com.privenex.porting.activity.PLActivity;

public class EvUtil
{
    /**
     * The single shared Rect returned by getItemRectByCenter; each call overwrites it, so callers
     * must copy it before the next call.
     */
    private static Rect mRect = new Rect(); // set ()용으로 사용
   
    private static InputMethodManager mImm = null;
   
    public EvUtil()
    {
        
    }
    
    public static int getCenterXOfView( View v )
    {
        // Integer division rounds down: left 10 and width 7 give 13.
        return v.getLeft() + v.getWidth() / 2;
    }
    
    public static int getCenterYOfView( View v )
    {
        return v.getTop() + v.getHeight() / 2;
    }
    
    public static int getCenterXOfRect( Rect r )
    {
        return ( r.left + r.right ) / 2;
    }
    
    public static int getCenterYOfRect( Rect r )
    {
        return ( r.top + r.bottom ) / 2;
    }
   
    public static InputMethodManager getInputMethodManager( Context context )
    {
        if( null == mImm )
            mImm = (InputMethodManager)context.getSystemService( Context.INPUT_METHOD_SERVICE );
       
        return mImm;
    }
    public static void setInputMethodManager( InputMethodManager imm )
    {
    	CMLog.e("EvUtil", "setInputMethodManager imm: "+ imm);
    	mImm = imm;
    }
   
    public static boolean isActiveKeyboard( Context context, int Height )
    {
    	Display dis = ( (WindowManager)context.getSystemService( Context.WINDOW_SERVICE ) ).getDefaultDisplay();
        int DisHeight = dis.getHeight();
        
        // Treats the keyboard as shown when the given height is at most half the display height;
        // for example, on a 1920-pixel display a height of 900 returns true.
        if( (DisHeight/2) >= Height )
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    } 
   
    public static void showIme( View v )
    {
        Context cx = v.getContext();
        
        InputMethodManager _imm;
        
        if( mImm != null )
        {
        	_imm = mImm;
        }
        else
        {
            _imm = (InputMethodManager)cx.getSystemService( Context.INPUT_METHOD_SERVICE );
            // Caches the looked-up manager so later show and hide calls skip the system service
            // lookup.
            EvUtil.setInputMethodManager(_imm);
	    }
	    
	    if( _imm != null )
	    {
	    	_imm.showSoftInput( v, 0 );
        }	
    }

    public static void hideIme( Context cx, IBinder windowToken )
    {
        InputMethodManager _imm;
        
        if( mImm != null )
        {
        	_imm = mImm;
        }
        else
        {
	        _imm = (InputMethodManager)cx.getSystemService( Context.INPUT_METHOD_SERVICE );
	    	EvUtil.setInputMethodManager(_imm);
	    }
	    
	    // Hides only when the manager reports it is active.
	    if( _imm != null && _imm.isActive() )
	    {
	    	_imm.hideSoftInputFromWindow( windowToken, 0 );
        }	
    }


   
    /**
     * 중심 좌표로 아이템을 draw할 수 있게 해당 view의 rect를 조절해서 넘겨줌
     */
    public final static Rect getItemRectByCenter( View v, int centerX, int centerY )
    {
        // The view's half-size is taken with integer division, so an odd width of 11 gives a rect
        // 10 wide around centerX.
        final int w = v.getWidth() / 2;
        final int h = v.getHeight() / 2;
        mRect.set( centerX - w, centerY - h, centerX + w, centerY + h );
        return mRect;
    } 
    
    /**
     * String을 Hex String으로 변환시켜 줌
     */
    public static String stringToHexa(String s)
    {
    	// Writes each char's code in hex with no zero padding, each followed by a space, so "AB"
    	// becomes "41 42 ".
    	int c;
    	char Blank = ' ';
    	StringBuffer buff = new StringBuffer(s.length()*3);
    	for(int i = 0; i < s.length(); i ++)
    	{
    		c = s.charAt(i);
	    	buff.append(Integer.toHexString(c)).append(Blank);
	    }
        return buff.toString();
    }
    
	public static int getTextIndex(TextView view, MotionEvent event, PLActivity activity)
	{   
	    // Do not change the order of execution
	    int x = (int) event.getX();
	    // Converts the touch into layout coordinates by removing the padding, adding the scroll
	    // and subtracting the content view's top. For example, y 300 with top padding 20, no
	    // scroll and content top 75 gives 205, which Layout then maps to a line and to a character
	    // offset at x.
	    int y = (int) event.getY();
	    x -= view.getTotalPaddingLeft();
	    y -= view.getTotalPaddingTop();
	    x += view.getScrollX();
	    y += view.getScrollY();
	    y -= getcontentViewTop( activity );
	    int line = y / view.getLineHeight();
	    
	    if( y % view.getLineHeight() != 0 )
	       line++;
	    
	    if(line > view.getLineCount())
	    {
	    }
	   
	    Layout layout = view.getLayout();   
	    line = layout.getLineForVertical(y);   
	    int off = layout.getOffsetForHorizontal(line, x);
	    return off;
	}
	
	private static int getcontentViewTop(PLActivity activity)
	{
	    Rect rect  = new Rect(); 
	    Window window= activity.getWindow();
	    window.getDecorView().getWindowVisibleDisplayFrame(rect);
	    // Returns the top of the window's content view within its window.
	    int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
	    return contentViewTop;
	}
}

/*
 * Wraps a PopupWindow on a parent view for the editor's small context popup. Content is set with
 * setContentView, as a view or a layout ID. showToastPopup then shows it either at absolute window
 * coordinates, unfocusable (type 0), or focusable as a drop-down under the view given to setAnchor
 * (type 1). A touch outside closes it at once. dismiss() posts to a handler, so closing happens on
 * the thread that built the object. The stored view mode only changes the height of type 1.
 */
package com.privenex.polarisoffice4.text.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice4.text.manager.TEConstant;

public class ToastPopup implements TEConstant.Type,TEConstant.Flag{
    private final PopupWindow m_PopupWnd;
    private View m_ContentView;
    private final View m_Parent;
    private View m_anchor;
    private int m_viewmode = 0;
    
    public ToastPopup(View parent) {
        m_Parent = parent;
        m_PopupWnd = new PopupWindow(m_Parent.getContext());
        // ACTION_OUTSIDE reaches this interceptor only because showToastPopup makes the window
        // outside-touchable.
        m_PopupWnd.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    m_PopupWnd.dismiss();
                    return true;
                }
                return false;
            }
        });
    }
    
    public void setContentView(View contentView) {
        m_ContentView = contentView;
        m_PopupWnd.setContentView(contentView);
    }
    
    public void setContentView(int layoutResID) {
        LayoutInflater inflator = (LayoutInflater)m_Parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(inflator.inflate(layoutResID, null));
    }
    
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        m_PopupWnd.setOnDismissListener(listener);
    }

    public void showToastPopup(int type, int x, int y) {
        // Nothing is shown until a content view has been set.
        if (m_ContentView == null || m_PopupWnd == null) {
            return;
        }
        
        AssetManager as = m_Parent.getContext().getResources().getAssets();
        DisplayMetrics dmetrics = new DisplayMetrics();
        Configuration config = new Configuration();
        Resources rs = new Resources(as, dmetrics, config);
        
        m_PopupWnd.setBackgroundDrawable(new BitmapDrawable(rs));
        m_PopupWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        m_PopupWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        m_PopupWnd.setTouchable(true);
        m_PopupWnd.setOutsideTouchable(true);
        m_ContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        m_ContentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any type other than 0 or 1 configures the window but shows nothing. For type 0, x and y
        // are window coordinates with no gravity.
        switch (type) {
            case 0:
                m_PopupWnd.setFocusable(false);
                m_PopupWnd.showAtLocation(m_Parent, Gravity.NO_GRAVITY, x, y);
                break;
                
            case 1:
                m_PopupWnd.setFocusable(true);
                if( getViewMode() == 1 )
                {
                	// In view mode 1, the drop-down height is fixed at 99.33 dp instead of
                	// wrapping its content.
                	m_PopupWnd.setHeight(Utils.dipToPixel(m_Parent.getContext(), 99.33f));
                }
            	// Here x is the horizontal offset from the anchor, y is ignored, and the popup is
            	// raised 15 px.
            	m_PopupWnd.showAsDropDown(m_anchor,x, -15);
            	
                break;
        }
    }
    
    public void setAnchor(View view){
        m_anchor = view;
    }
    
    /**
     * Created with the constructing thread's Looper, so a dismissal requested from another thread
     * runs there. Dismissal happens only while showing, so repeated requests do nothing, and any
     * exception from dismiss is swallowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (m_PopupWnd != null && m_PopupWnd.isShowing())
                    m_PopupWnd.dismiss();
            } catch (Exception e) {
                
            }
        }
    };
    
    /**
     * Asynchronous: isShowing can still return true right after this call.
     */
    public void dismiss(){
        m_handler.sendEmptyMessage(0);
    }
    
    public boolean isShowing(){
        return m_PopupWnd.isShowing();
    }
    
    public void setViewMode(int viewmode){
        this.m_viewmode = viewmode;
    }
    
    public int getViewMode(){
        return this.m_viewmode;
    }
}

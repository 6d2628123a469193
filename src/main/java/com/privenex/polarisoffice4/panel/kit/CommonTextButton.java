/*
 * Shows a fixed set of text buttons from one of two layouts, with an optional title, and reports
 * clicks to a Handler. An init method must run first. initLayer inflates the layout for the layer
 * type and fixes the button count, initButton collects button_01 onward and registers listeners,
 * and initTextResource sets the labels from an array. In toggle mode the buttons act as a
 * single-choice group with the first one preselected; otherwise each click flips the clicked
 * button. Messages carry the type passed to addHandler as what and the 1-based button position as
 * arg1.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

import java.util.ArrayList;

/////////////////////////////////////////////////////////////////
//
//    값은 현재 버튼 숫자 내림차순 나머진 나중에...
//
/////////////////////////////////////////////////////////////////
public class CommonTextButton extends LinearLayout implements LocaleChangeListener, View.OnClickListener, View.OnKeyListener {

    /**
     * Both TYPE_05 values use the five-button layout; TYPE_02_WIDE uses the two-button layout.
     */
    public static final int  TYPE_05        = 0;
    public static final int  TYPE_05_TITLE   = 1;
    public static final int  TYPE_02_WIDE     = 2;

    /**
     * Set by initLayer, then replaced by addHandler, after which it serves only as Message.what.
     */
    int  mLayerType;
    // 토글일경우.. 토글
    // 아닐경우 선택
    private boolean m_bTobble;
    /**
     * Fixed by initLayer at 5 or 2, and used as the bound for every loop.
     */
    private int m_nButtonCount;

    private ArrayList<PanelTextButton> mBtnList;
    private TextView mTvTile;
    
    private Context mContext;

    private Handler mHandler;
    
    /**
     * Zero means no title, and onLocaleChanged skips the title then.
     */
    private int mTitldResId = 0;
    /**
     * onLocaleChanged reloads button labels from this array only when it is nonzero.
     */
    private int mButtonTextArrayId = 0;

    public CommonTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * @param layerType : 버튼 개수와 타입 오타 방지
     * @param isToggle
     * @param dataArrayID
     */ 
    public void initLayerTextButton(int layerType, boolean isToggle, int dataArrayID)
    {
        initLayer(layerType, isToggle, true);
        initButton();
        initTextResource(dataArrayID);

    }

    /**
     * The title is stored before initLayer; setButtonTitle needs the inflated layout, so it runs
     * after initLayer, and that layout must contain a CMR.id.title view.
     */
    public void initLayerTextButtonTitle(int layerType, boolean isToggle, int dataArrayID, int title)
    {
        mTitldResId = title;
        initLayer(layerType, isToggle, true);
        setButtonTitle();
        initButton();
        initTextResource(dataArrayID);
    }

    private void initLayer(int layerType, boolean isToggle, boolean isText)
    {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mLayerType = layerType;
        m_bTobble = isToggle;
        switch (mLayerType)
        {
            case TYPE_05:
            case TYPE_05_TITLE:
                inflater.inflate(CMR.layout.common_text_button_05, this, true);
                m_nButtonCount = 5;
                break;
            case TYPE_02_WIDE:
                inflater.inflate(CMR.layout.common_text_button_02_wide, this, true);
                m_nButtonCount = 2;
                break;
        }
    }

    /**
     * Collects button_01 to button_N for N from 2 to 5, although initLayer only produces 5 or 2.
     */
    private void initButton()
    {
        mBtnList = new ArrayList<PanelTextButton>(m_nButtonCount);
        switch (m_nButtonCount)
        {
            case 2:
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_01));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_02));
                break;
            case 3:
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_01));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_02));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_03));
                break;
            case 4:
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_01));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_02));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_03));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_04));
                break;
            case 5:
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_01));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_02));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_03));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_04));
                mBtnList.add((PanelTextButton)findViewById(CMR.id.button_05));
                break;
        }

        for (int i = 0; i < m_nButtonCount; i++)
        {
            mBtnList.get(i).setOnClickListener(this);
            if(i+1 == m_nButtonCount)// only the last button gets the key listener
                mBtnList.get(i).setOnKeyListener(this);
        
        }
        // Toggle mode starts with the first button selected, so the group has one choice from the
        // start.
        if (m_bTobble)
            mBtnList.get(0).setSelected(true);
    }

    private void initTextResource(int dataArrayID)
    {
        // Remember to always recycle your TypedArray (this puts the object back
        // in a pool so it can (no worries, the framework manages the pool for
        // you)
        // be reused later this way, improving framework performance a
        TypedArray dataArray = getResources().obtainTypedArray(dataArrayID);
        // Label i goes to button i, so the array must not be longer than the button list.
        for (int i = 0; i < dataArray.length(); i++)
        {
            String dd = dataArray.getString(i);
            mBtnList.get(i).setText(dd);
        }
        dataArray.recycle();
    }

    private void setButtonTitle()
    {
        mTvTile = (TextView)findViewById(CMR.id.title);
        mTvTile.setText(mTitldResId);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {

        // command stays 0 for a view whose ID is not one of the listed buttons.
        int command = 0;
        if (v.getId() == CMR.id.button_01)
        {
            command = 1;
        }
        else if (v.getId() == CMR.id.button_02)
        {
            command = 2;
        }
        else if (v.getId() == CMR.id.button_03)
        {
            command = 3;
        }
        else if (v.getId() == CMR.id.button_04)
        {
            command = 4;
        }
        else if (v.getId() == CMR.id.button_05)
        {
            command = 5;
        }
        else if (v.getId() == CMR.id.button_06)
        {
            command = 6;
        }

        // In toggle mode, tapping the selected button does nothing and sends no message. Example:
        // with button 1 selected, tapping button_03 clears all, selects it and sends arg1 3 and
        // arg2 1.
        if (m_bTobble)
        {
            if (!v.isSelected())
            {
                clearSelection();
                v.setSelected(true);
                onSendMessage(command);
            }
        }
        else
        {
            // Outside toggle mode the state flips and a message is always sent, so arg2 reports
            // the new state.
            if (v.isSelected())
                v.setSelected(false);
            else
                v.setSelected(true);

            onSendMessage(command);
        }

    }

    /**
     * In toggle mode the previous choice is cleared first; otherwise the given button is added to
     * any existing selection. The call does nothing before initButton has built the list.
     */
    public void setSelection(int order)
    {
    	if( mBtnList != null )
    	{
    		if (m_bTobble)
    			clearSelection();

    		if (0 <= order && order < m_nButtonCount)
    		{
    			mBtnList.get(order).setSelected(true);
    		}
    	}
    }
    
    /**
     * order is 0-based and must be within the button list.
     */
    public void setVisibility(int order, int visibility)
    {
    	PanelTextButton panelButton = mBtnList.get(order);
    	panelButton.setVisibility(visibility);
    }
    

    /**
     * Only the upper bound is checked, so order must not be negative.
     */
    public boolean isSelected(int order)
    {
        if (order < m_nButtonCount)
            return mBtnList.get(order).isSelected();
        return false;
    }

    public int getSelection()
    {
        int nLen = m_nButtonCount;
        for (int i = 0; i < nLen; i++)
        {
            if (mBtnList.get(i).isSelected())
            {
                return i;
            }
        }
        return -1;
    }

    public void clearSelection()
    {
        int nLen = m_nButtonCount;
        for (int i = 0; i < nLen; i++)
        {
            mBtnList.get(i).setSelected(false);
        }
    }
    
    public void clearSelection(int index)
    {
        mBtnList.get(index).setSelected(false);
    }

    public void setAllEnable(boolean b)
    {
        int nLen = m_nButtonCount;
        for (int i = 0; i < nLen; i++)
        {
            mBtnList.get(i).setEnabled(b);
        }
    }

    /**
     * type replaces mLayerType and is sent back as Message.what on each click.
     */
    public void addHandler(Handler handler, int type)
    {
        mHandler = handler;
        mLayerType = type;
    }

    public void onSendMessage(int command)
    {
        if (mHandler != null)
        {
            Message msg = Message.obtain();
            msg.what = mLayerType;
            msg.arg1 = command;
            if (isSelected(command - 1))
                msg.arg2 = 1;
            else
                msg.arg2 = 0;
            mHandler.sendMessage(msg);
        }
    }

   
    @Override
    public void onLocaleChanged()
    {
        if (mTvTile != null && mTitldResId != 0)
            mTvTile.setText(mTitldResId);
        
        if( mButtonTextArrayId != 0)
            initTextResource(mButtonTextArrayId);
    }

    /* (non-Javadoc)
     * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // the last button consumes DPAD_RIGHT except on key up
        if (event.getAction() != KeyEvent.ACTION_UP)
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            }
        }
        // Returning false leaves every other key, and DPAD_RIGHT on key up, to normal handling.
        return false;
    }



}

/*
 * Builds a row of panel buttons from a caller-supplied layout and reports clicks to a Handler. One
 * of the initialize methods must run first. It inflates the layout into this view, records the
 * layer type and button count, collects button_01 onward into the text list or the image list,
 * registers this view as their click listener, and loads labels or images from an array resource.
 * After that, mLayerType decides which list the selection, enable and locale methods use, and
 * every loop runs up to m_nButtonCount, so that count must match the list that was built.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

import java.util.ArrayList;

public class CommonPanelList extends LinearLayout implements LocaleChangeListener,
View.OnClickListener
{
	// Members
	private Context mContext;
	/**
	 * Target for click messages; until addHandler sets it, clicks still change selection but send
	 * nothing.
	 */
	private Handler mHandler;
	/**
	 * Copied into Message.what so the receiver can tell which panel list a click came from.
	 */
	private int mHandlerId;
	
	// Constructor
	public CommonPanelList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// 리스트 종류 
	//////////////////////////////////////////////////////////////////////////////
	// 0 - TEXT TYPE 
	// 1 - Image , Text 
	// 2 - FONT FACE
	// 3 - TEXT + STYLE 
	//////////////////////////////////////////////////////////////////////////////
	public static final int TEXT = 0;
	public static final int IMAGE = 1;
	/**
	 * IMAGE_FONT_FACE shares the image button list with IMAGE; only onLocaleChanged treats the two
	 * differently.
	 */
	public static final int IMAGE_FONT_FACE = 2; 
	public static final int TEXT_STYLE = 3; 
	//////////////////////////////////////////////////////////////////////////////
	
	private int mLayerType;
	/**
	 * Filled only for TEXT and TEXT_STYLE layers, so the selection methods rely on mLayerType to
	 * avoid reading it for image layers.
	 */
	private ArrayList<Button> mTextBtnList;
	private ArrayList<ImageButton> mImageBtnList;	

	/**
	 * Upper bound for every loop and range check; each initialize method sets it before the button
	 * list is built.
	 */
	private int m_nButtonCount;
	/**
	 * Zero means no text array, which onLocaleChanged treats as nothing to reload.
	 */
	private int m_nTextArray;
	private int m_nImageArray;
	/**
	 * Set only by the four-argument initializeImageArray; onLocaleChanged reapplies it to the
	 * title view.
	 */
	private int mTitleResId;
	
	/**
	 * Needs at least six buttons, because addEventTextStyle collects buttons only for a count of 6
	 * and then styles indexes 4 and 5.
	 */
	public void initializeTextStyleArray( int nLayoutResId, int nButtonCount, int nTextArray )
	{
        LayoutInflater inflater = 
            (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflating with attachToRoot true adds the layout's views as children of this panel,
		// which lets findViewById in the addEvent methods find button_01 and the rest.
		inflater.inflate( nLayoutResId, this, true );
		
		mLayerType = TEXT_STYLE;
		m_nButtonCount = nButtonCount;
		m_nTextArray = nTextArray;
		addEventTextStyle();
		
		// initializeTextRes replaces the labels styled in addEventTextStyle, so the fifth label is
		// made bold italic and the sixth bold underlined again here.
		initializeTextRes(m_nTextArray);
        
        mTextBtnList.get(4).setText(Html.fromHtml("<i><b>" + mTextBtnList.get(4).getText() + "</b></i>"));
        mTextBtnList.get(5).setText(Html.fromHtml("<u><b>" + mTextBtnList.get(5).getText() + "</b></u>"));
	}
	
	public void initializeTextArray( int nlayoutResId, int nButtonCount, int nTextArray )
	{
        LayoutInflater inflater = 
            (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( nlayoutResId, this, true );
		
		mLayerType = TEXT;
		m_nButtonCount = nButtonCount;
		m_nTextArray = nTextArray;
		addEventText();
		initializeTextRes(m_nTextArray);
	}

	/**
	 * Image layers fill only the image list; the text list is left unset.
	 */
	public void initializeImageArray( int nlayoutResId, int nButtonCount, int nImageArray )
	{
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        
		inflater.inflate( nlayoutResId, this, true );
		
		mLayerType = IMAGE;
		m_nButtonCount = nButtonCount;
		m_nImageArray = nImageArray;
		addEventImage();
		initializeImageRes( m_nImageArray );
	}
	
	/**
	 * Uses a fixed eight-button font face layout, with the image array chosen by locale before
	 * inflation.
	 */
	public void initializeFontface()
	{
		m_nImageArray = CMR.array.fontfacelist;		
		
		int nLocale = Utils.getCurrentLocaleType( mContext.getResources() );
		
		// When Utils.getCurrentLocaleType returns 1, fontfacelist_ko replaces the default list;
		// onLocaleChanged repeats the same choice.
		if( nLocale == 1 )
		{
			m_nImageArray = CMR.array.fontfacelist_ko;
		}
		
        LayoutInflater inflater = 
            (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        
		inflater.inflate( CMR.layout.edit_panel_common_list_font_face, this, true );
		
		mLayerType = IMAGE_FONT_FACE;
		// The font face layout is always treated as eight buttons, so it must contain button_01 to
		// button_08.
		m_nButtonCount = 8;
		addEventImage();
		initializeImageRes( m_nImageArray );
		
	}
	
	public void initializeImageArray( int nlayoutResId, int nButtonCount, int nImageArray, int title_resid )
	{
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        
		inflater.inflate( nlayoutResId, this, true );
		
		mLayerType = IMAGE;
		m_nButtonCount = nButtonCount;
		m_nImageArray = nImageArray;
		mTitleResId  = title_resid;
		
		addEventImage();
		initializeImageRes(m_nImageArray);
	}
	
	
	private void initializeTextRes(int array)
	{
		// Labels are assigned by position, entry i to button i. The array must not have more
		// entries than the list, while fewer entries leave the remaining buttons with their layout
		// text.
		String[] buttonText = mContext.getResources().getStringArray(array);
		
		CMLog.d("#####", "m_nButtonCount:" + m_nButtonCount +"," + buttonText.length );
		
		int nLen = buttonText.length;
		for ( int i = 0 ; i < nLen ; i++ )
		  mTextBtnList.get(i).setText(buttonText[i]);
	
	}
	
	/**
	 * Same positional mapping for images: the resource ID at index i goes to button i, with 0 as
	 * the fallback when an entry is not a resource.
	 */
	private void initializeImageRes(int array)
	{
		// Change image
		TypedArray imgArray = mContext.getResources().obtainTypedArray(array);
		
		for (int i = 0; i < imgArray.length(); i++)
		{
			int id = imgArray.getResourceId(i, 0);
			mImageBtnList.get(i).setImageResource(id);

		}
		
    	// Recycling returns the TypedArray to the framework pool, so it must not be read after
    	// this.
    	imgArray.recycle();
	}
	
	/**
	 * Only counts 2, 5, 6, 7 and 8 are collected; for any other positive count the list stays
	 * shorter than m_nButtonCount and the listener loop's get fails. Each ID must also exist in
	 * the inflated layout as an ImageButton.
	 */
	private void addEventImage()
	{
        // A new list is made on every call, so initializing again drops references to the earlier
        // buttons.
        mImageBtnList = new ArrayList<ImageButton>(m_nButtonCount);
        switch(m_nButtonCount)
        {
            case 2:
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_01));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_02));
                break;
            case 5:
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_01));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_02));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_03));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_04));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_05));
                break;
            case 6:
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_01));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_02));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_03));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_04));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_05));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_06));
                break;
            case 7:
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_01));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_02));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_03));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_04));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_05));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_06));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_07));
                break;
            case 8:
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_01));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_02));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_03));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_04));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_05));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_06));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_07));
                mImageBtnList.add((ImageButton)findViewById(CMR.id.button_08));
                break;
        }
      
        // Registering this view as the listener sends every button's click to onClick.
        for (int i = 0; i < m_nButtonCount; i++)
        {
            mImageBtnList.get(i).setOnClickListener(this);
        }
	}

	private void addEventTextStyle()
	{
		mTextBtnList = new ArrayList<Button>(m_nButtonCount);
		// Only a count of 6 is collected, and the lines below access indexes 4 and 5.
		if(m_nButtonCount == 6)	// Only Font Style
		{
			mTextBtnList.add((Button)findViewById(CMR.id.button_01));			
			mTextBtnList.add((Button)findViewById(CMR.id.button_02));
			mTextBtnList.add((Button)findViewById(CMR.id.button_03));
			mTextBtnList.add((Button)findViewById(CMR.id.button_04));
			mTextBtnList.add((Button)findViewById(CMR.id.button_05));
			mTextBtnList.add((Button)findViewById(CMR.id.button_06));			
		}
		
        for (int i = 0; i < m_nButtonCount; i++)
        {
            mTextBtnList.get(i).setOnClickListener(this);
        }
        mTextBtnList.get(4).setText(Html.fromHtml("<i><b>" + mTextBtnList.get(4).getText() + "</b></i>"));
        mTextBtnList.get(5).setText(Html.fromHtml("<u><b>" + mTextBtnList.get(5).getText() + "</b></u>"));
	}
	
	private void addEventText()
	{
		mTextBtnList = new ArrayList<Button>(m_nButtonCount);
		// Counts 2 to 9 are supported; any other count leaves the list shorter than
		// m_nButtonCount.
		switch(m_nButtonCount)
		{
			case 2:
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				break;
			case 3:
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				mTextBtnList.add((Button)findViewById(CMR.id.button_03));
				break;
			case 4:
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				mTextBtnList.add((Button)findViewById(CMR.id.button_03));
				mTextBtnList.add((Button)findViewById(CMR.id.button_04));
				break;
			case 5:
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				mTextBtnList.add((Button)findViewById(CMR.id.button_03));
				mTextBtnList.add((Button)findViewById(CMR.id.button_04));
				mTextBtnList.add((Button)findViewById(CMR.id.button_05));
				break;
			case 6:
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				mTextBtnList.add((Button)findViewById(CMR.id.button_03));
				mTextBtnList.add((Button)findViewById(CMR.id.button_04));
				mTextBtnList.add((Button)findViewById(CMR.id.button_05));
				mTextBtnList.add((Button)findViewById(CMR.id.button_06));
				break;
			case 7:
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				mTextBtnList.add((Button)findViewById(CMR.id.button_03));
				mTextBtnList.add((Button)findViewById(CMR.id.button_04));
				mTextBtnList.add((Button)findViewById(CMR.id.button_05));
				mTextBtnList.add((Button)findViewById(CMR.id.button_06));
				mTextBtnList.add((Button)findViewById(CMR.id.button_07));
				break;
			case 8:
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				mTextBtnList.add((Button)findViewById(CMR.id.button_03));
				mTextBtnList.add((Button)findViewById(CMR.id.button_04));
				mTextBtnList.add((Button)findViewById(CMR.id.button_05));
				mTextBtnList.add((Button)findViewById(CMR.id.button_06));
				mTextBtnList.add((Button)findViewById(CMR.id.button_07));
				mTextBtnList.add((Button)findViewById(CMR.id.button_08));
				break;
			case 9:				
				mTextBtnList.add((Button)findViewById(CMR.id.button_01));
				mTextBtnList.add((Button)findViewById(CMR.id.button_02));
				mTextBtnList.add((Button)findViewById(CMR.id.button_03));
				mTextBtnList.add((Button)findViewById(CMR.id.button_04));
				mTextBtnList.add((Button)findViewById(CMR.id.button_05));
				mTextBtnList.add((Button)findViewById(CMR.id.button_06));
				mTextBtnList.add((Button)findViewById(CMR.id.button_07));
				mTextBtnList.add((Button)findViewById(CMR.id.button_08));
				mTextBtnList.add((Button)findViewById(CMR.id.button_09));	
				break;
		}
		
        for (int i = 0; i < m_nButtonCount; i++)
        {
            mTextBtnList.get(i).setOnClickListener(this);
        }
	}
	
	@Override
	public void onClick(View v)
	{
	  // nCmd stays 0 for a view whose ID is none of button_01 to button_09.
	  int nCmd = 0;
	  // Clearing first means at most one button is selected after a click.
	  clearSelection();
	  if (v.getId() == CMR.id.button_01)
	  {
	    nCmd = 1;
	  }
	  else if (v.getId() == CMR.id.button_02)
	  {
	    nCmd = 2;
	  }
	  else if (v.getId() == CMR.id.button_03)
	  {
	    nCmd = 3;
	  }
	  else if (v.getId() == CMR.id.button_04)
	  {
	    nCmd = 4;
	  }
	  else if (v.getId() == CMR.id.button_05)
	  {
	    nCmd = 5;
	  }
	  else if (v.getId() == CMR.id.button_06)
	  {
	    nCmd = 6;
	  }
	  else if (v.getId() == CMR.id.button_07)
	  {
	    nCmd = 7;
	  }
	  else if (v.getId() == CMR.id.button_08)
	  {
	    nCmd = 8;
	  }
	  else if (v.getId() == CMR.id.button_09)
	  {
	    nCmd = 9;
	  }
	  
	  
	  // clearSelection has just unselected every listed button, so a listed button reaches this
	  // check unselected and always ends up selected.
	  if(v.isSelected())
		  v.setSelected(false);
	  else
		  v.setSelected(true);
      
		// Example: tapping button_03 gives nCmd 3, onSendMessage then checks isSelected(2), which
		// is now true, so arg2 is 1.
		onSendMessage(nCmd);		
	}
	
	/**
	 * Clears every button and then selects the one at the 0-based order; an out-of-range order
	 * leaves nothing selected.
	 */
	public void setSelection(int order)
	{
		clearSelection();
	
		if(0 <= order && order < m_nButtonCount)
		{
		    if(mLayerType == IMAGE || mLayerType == IMAGE_FONT_FACE)
		        mImageBtnList.get(order).setSelected(true);
		    else
		        mTextBtnList.get(order).setSelected(true);
		}
	}
	
	
	/**
	 * An out-of-range order, including -1 from a click on an unrecognised view, returns false
	 * instead of throwing.
	 */
	public boolean isSelected(int order)
	{
		if(0 <= order && order < m_nButtonCount)
		{
		    if(mLayerType == IMAGE || mLayerType == IMAGE_FONT_FACE)
		        return mImageBtnList.get(order).isSelected();
		    else
	        	return mTextBtnList.get(order).isSelected();
		}
		
		return false;
	}
	
	/**
	 * Scans in order and returns the first selected 0-based index, or -1 when no button is
	 * selected.
	 */
	public int getSelection()
	{
	    if(mLayerType == IMAGE || mLayerType == IMAGE_FONT_FACE)
	    {	        
	        for(int i=0 ; i<m_nButtonCount ; i++)
	        {
	            if(mImageBtnList.get(i).isSelected())
	                return i;
	        }
	    }
	    else
	    {
	        for(int i=0 ; i<m_nButtonCount ; i++)
	        {
	            if(mTextBtnList.get(i).isSelected())
	                return i;
	        }
	    }
	    return -1;
	}
	
	
	public void clearSelection( )
	{
        if(mLayerType == IMAGE || mLayerType == IMAGE_FONT_FACE)
        {
            int nLen = m_nButtonCount;
            for ( int i = 0 ; i < nLen ; i++)
                mImageBtnList.get(i).setSelected(false);
        }
        else
        {
            int nLen = m_nButtonCount;
            for ( int i = 0 ; i < nLen ; i++)
                mTextBtnList.get(i).setSelected(false);
        }
	}
	
	/**
	 * Only a negative index is ignored; the index must also be below the list size or get throws.
	 */
	public void clearSelection(int index)
	{
        if(0 <= index)
        {
            if(mLayerType == IMAGE || mLayerType == IMAGE_FONT_FACE)
                mImageBtnList.get(index).setSelected(false);
            else
                mTextBtnList.get(index).setSelected(false);
        }
	}
	
	public void setAllEnable(boolean b)
	{
        if(mLayerType == IMAGE || mLayerType == IMAGE_FONT_FACE)
        {
            for (int i = 0; i < m_nButtonCount; i++)
                mImageBtnList.get(i).setEnabled(b);
        }
        else
        {
            for (int i = 0; i < m_nButtonCount; i++)
                mTextBtnList.get(i).setEnabled(b);
        }
	}
	
	
	/**
	 * Must be called for clicks to produce messages; the id comes back as Message.what.
	 */
	public void addHandler( Handler handler, int id )
	{
		mHandler = handler;
		mHandlerId = id;
	}
	
	public void onSendMessage(int command)
	{
		if( mHandler != null )
		{
			// Message.obtain takes a pooled message instead of allocating one per click.
			Message msg = Message.obtain();
			msg.what = mHandlerId;
			// arg1 is the 1-based position, hence isSelected(command-1); arg2 is 1 when that
			// button is now selected and 0 otherwise.
			msg.arg1 = command;
			if(isSelected(command-1))
			    msg.arg2 = 1;
			else
			    msg.arg2 = 0;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onLocaleChanged()
	{
		// Reloads text or images from the stored array IDs so the buttons follow the new locale.
		switch (mLayerType)
		{
		case TEXT:
			if (0 < m_nTextArray)
				initializeTextRes(m_nTextArray);
			break;
		case IMAGE:
			if (0 < m_nImageArray)
			{
				initializeImageRes(m_nImageArray);
			}
			break;
		case IMAGE_FONT_FACE:
			// The font face list is chosen again because the locale may have changed since
			// initializeFontface ran.
			m_nImageArray = CMR.array.fontfacelist;		
			
			int nLocale = Utils.getCurrentLocaleType( mContext.getResources() );
			
			if( nLocale == 1 )
			{
				m_nImageArray = CMR.array.fontfacelist_ko;
			}
			
			if (0 < m_nImageArray)
				initializeImageRes(m_nImageArray);
			break;
		case TEXT_STYLE:
			if (0 < m_nTextArray)
				initializeTextRes(m_nTextArray);			
	        // The text-style labels were reloaded as plain text, so the bold italic and bold
	        // underline styling is applied again.
	        mTextBtnList.get(4).setText(Html.fromHtml("<i><b>" + mTextBtnList.get(4).getText() + "</b></i>"));
	        mTextBtnList.get(5).setText(Html.fromHtml("<u><b>" + mTextBtnList.get(5).getText() + "</b></u>"));
			break;
		}		
		
        if( -1 != mTitleResId )
        {
        	// The null check lets layouts without a CMR.id.title view skip the title update.
        	TextView tv = (TextView)findViewById(CMR.id.title);
        	if( tv != null )
        	tv.setText( mTitleResId );
        }
	}
}

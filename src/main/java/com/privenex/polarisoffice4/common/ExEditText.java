package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText 를 상속 받아서 OnKeyPreIme 이벤트를 핸들링 하기 위해 새롭게 만듬
 * 이거는 밖에서 Listener 를 세팅 받고, 밖에서 핸들링한 이벤트를 되돌려 받는다.
 * @see android.widget.EditText
 */
public class ExEditText extends EditText 
{
	/**
	 * Returning true consumes the key before the input method sees it.
	 */
	public interface OnKeyPreImeListener 
	{
		// return value : 핸들링 했으면 true, 안했으면 false
		public boolean onKeyPreIme(int keyCode, KeyEvent event);
	}
	
	protected OnKeyPreImeListener mOnKeyPreImeListener;
	
	/**
	 * OnKeyPreImeListener 세팅
	 * @param l OnKeyPreImeListener
	 */
	public void setOnKeyPreImeListener(OnKeyPreImeListener l) 
	{
		mOnKeyPreImeListener = l;
	}
		
	public ExEditText(Context context) 
	{
		super(context);
	}
	
    public ExEditText(Context context, AttributeSet attrSet) 
    {
    	super(context,attrSet);
    }
	
	/**
	 * Only ACTION_DOWN events for BACK or MENU reach the listener, and only when one is set. Every
	 * other key returns false, so the input method and normal dispatch still receive it.
	 */
	@Override 
	public boolean onKeyPreIme(int keyCode, KeyEvent event) 
	{
		// Listener 가 세팅되어 있고, action 이 ACTION_DOWN 일 경우만 처리
		if(mOnKeyPreImeListener != null && event.getAction() == KeyEvent.ACTION_DOWN) 		
		{	
			// back key 와 menu key 만 Listener 에 전달
			if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) 
			{
				return mOnKeyPreImeListener.onKeyPreIme(keyCode, event);
			}
		}
		return false;
	}
}

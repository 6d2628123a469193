/*
 * Builds two Android input filters for numeric text fields. The first keeps only ASCII digits. The
 * second caps the total length at a limit picked by the constructor's type code. Callers attach
 * the array from getFilters to a text field, which runs both filters on each edit. Both filters
 * share one error message id and one reusable toast, so any rejected or trimmed input shows that
 * field type's message.
 */
package com.privenex.polarisoffice4.sheet;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseE;

public class InputValueFilter implements EvBaseE.PopupDialogEventType
{
    private InputFilter[] 	filters = new InputFilter[2];
    private Toast 			m_ToastMsg = null;
    /**
     * For type codes outside the switch this stays 0, which silences the toast. nMaxLength then
     * also stays 0, so the length filter trims any insertion into an empty field down to nothing.
     */
    private int   			nErrMsgId = 0;
    private int   			nMaxLength = 0;
    private Context      	context;
    
    public InputValueFilter( Context con, int nType )
    {    	
    	context = con;
    	
    	switch( nType )
    	{
    		case 1 :
    		case 2 :
    		case 3 :
    		case 4 :
    			nErrMsgId = CMR.string.dm_decimal_places_error;
    			nMaxLength = 2;
    			break;
    		
    		case 8 :
    			nErrMsgId = CMR.string.dm_font_size_error_sheet;        			
    			nMaxLength = 3;
    			break;
    			
    		case 5 :
    			nErrMsgId = CMR.string.dm_row_height_error;
    			nMaxLength = 4;
    			break;
    			
    		case 6 :
    			nErrMsgId = CMR.string.dm_column_width_error;
    			nMaxLength = 4;
    			break;
    	}
    	
    	filters[0] = new InputFilter()
        {
            @Override
            public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart,int dend)
            {
            	String strInput = new String();
            	
                // Builds the digit-only text. Only if it differs from the source does it show the
                // message and return that text. Returning null tells the framework to accept the
                // source as typed.
                if( end-start > 0 )
                {	
                	for( int nIdx=0;nIdx < end-start;nIdx++ )
    				{
    					if( isValidChar( source.charAt(nIdx) ) )
        					strInput += source.charAt(nIdx);
    				}
    				
    				if( strInput.equals(source.toString()) == false )
    				{
    					onToastMessage( nErrMsgId );
    					return strInput;
    				}
                }
                return null;
            }
        };
        
        filters[1] = new InputFilter()
        {
            @Override
            public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
            	CharSequence Temp = null;
            	
        		// This is the space left once the replaced range leaves the current text. With a
        		// limit of 3 and text "12" with the cursor at the end, it gives 3 - (2 - 0) = 1,
        		// so typing "45" keeps only "4".
        		int nRest = nMaxLength - (dest.length() - (dend-dstart));
                					
            	if( nRest >= 0 )
            	{
                	if( source.length() > nRest )
                	{
                		onToastMessage( nErrMsgId );
                		Temp = source.subSequence( 0, nRest );
                	}
            	}
            	
                return Temp;
            }
        };
    }

	public InputFilter[] getFilters()
    {
        return filters;
    }
	
	private void onToastMessage(int id)
    {
        // One toast is reused, so repeated errors replace its text instead of queueing new toasts.
        // It is built from the application context.
        if(nErrMsgId != 0)
        {
            if(m_ToastMsg == null)
                m_ToastMsg = Toast.makeText( context.getApplicationContext(), id, Toast.LENGTH_SHORT);
            else
                m_ToastMsg.setText(id);

            m_ToastMsg.setGravity( Gravity.CENTER, 0, 0 );
            m_ToastMsg.show();
        }
    }
	
	private boolean isValidChar( char ch )
	{
		if( ch >= 0x30 && ch <= 0x39 )
			return true;	// 0~9
		
		return false;
	}
}

/*
 * Builds two InputFilters for a sheet-name field. The first drops the characters that isValid
 * rejects, stops at a line break, and trims input to the room left under MAX_SHEET_NAME_LENGTH,
 * showing a centered toast when invalid characters were dropped. The second is a plain length cap
 * at the same limit. Callers install both through getFilters, and Android applies them in array
 * order.
 */
package com.privenex.polarisoffice4.sheet;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;

public class SheetNameFilter {
	
	/**
	 * The first filter reads this value on every call, while the LengthFilter stores the value it
	 * had when it was built.
	 */
	public static int MAX_SHEET_NAME_LENGTH = 31;
	
	private static final int INPUT_FILTER_LENGTH = 2;
	
	private static final int ERROR_INVALID_CHAR = 0;
	private static final int ERROR_LENGTH = 1;
	
	private Context mContext;
	private InputFilter filters[];
	
	public SheetNameFilter(Context context) {
		
		mContext = context;
		
		filters = new InputFilter[ INPUT_FILTER_LENGTH ];
		
		/* filter 1 : remove invalid character */
		filters[0] = new InputFilter() {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				
				// nRest is the room left after the replaced range is removed. For example, with 29
				// characters and no selection, nRest = 31 - 29 = 2, so typing "abc" yields "ab".
				int nRest = MAX_SHEET_NAME_LENGTH - (dest.length() - (dend - dstart)); 
				
				if (nRest < 0) {
                    return null;
				}
				String strSrc = new String();
				
                if ( end - start > 0) {
                    for( int nIdx = 0; nIdx < (end - start); nIdx++ ) {
                    	
                        if( isValid( source.charAt( nIdx ) ) && !isCarriageReturn( source.charAt( nIdx ) ) ) {
                        	
                            if ( strSrc.length() >= nRest) {
                                return strSrc;
                            }
                            strSrc += source.charAt(nIdx);
                        }
                        if( isCarriageReturn( source.charAt( nIdx ) ) ) { // 키보드에서 Enter 입력한 경우.
                            return strSrc;
                        }                    
                    }
                    // If the kept text equals the source, null accepts the input unchanged;
                    // otherwise the kept text replaces it and a toast is shown.
                    if( !strSrc.equals( source.toString() ) ) {
                        onToastMessage(ERROR_INVALID_CHAR);
                        return strSrc;
                    }
                }
				return null;
			}
		};
		
		/* filter 2 : limit length */
		filters[1] = new InputFilter.LengthFilter(MAX_SHEET_NAME_LENGTH);
		
	}
		
	/**
	 * ERROR_LENGTH formats the length limit into its message; unknown codes are logged and fall
	 * back to a generic invalid-name message.
	 */
	protected void onToastMessage(int err) {

        String errMsg;
		
        switch (err) {
        case ERROR_INVALID_CHAR:
            errMsg = mContext.getResources().getString( CMR.string.sheetname_error_msg );
            break;
        case ERROR_LENGTH:

            String formattedString = mContext.getResources().getString( CMR.string.fm_err_invalid_filelength );

            errMsg = String.format(formattedString, MAX_SHEET_NAME_LENGTH);
            break;
        default:
            CMLog.w("", "Invalid Error Type : " + err);
            errMsg = mContext.getResources().getString( CMR.string.fm_err_invalid_filename );
        }
		
		Toast toast = Toast.makeText(mContext.getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	private boolean isValid( char src ) {
		
		switch ( src ) {
			case '*':
			case '[':
			case ']':
			case ':':
			case '?':
			case '/':
			case '\\':
			case '"':
			case '>':
			case '<':
			case '|':
				return false;
			default :				
				return true;
		}
	}
	
	private boolean isCarriageReturn(char ch) {
        return ch == '\n' || ch == '\r';
    }
	
	public InputFilter[] getFilters() {
		return filters;
	}
}

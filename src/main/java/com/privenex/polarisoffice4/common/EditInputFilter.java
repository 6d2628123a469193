/*
 * Caps typed or pasted text at a maximum length, starting from the model's file-length limit until
 * setMaxLength changes it, and shows a toast when input is cut. The limit is read each time the
 * filter runs, so a change also affects filters already attached.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;

public class EditInputFilter {

	private InputFilter[] filters = new InputFilter[1];

	private Toast m_ToastMsg = null;
	private int m_nMaxLength = CMModelDefine.I.MAX_FILE_LENGTH();
	
	private Context context = null;
	
	public EditInputFilter( Context _context ) {

		this.context = _context;
		
		filters[0] = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

				// Room left once the replaced span is removed. For example, with limit 10, 8 chars
				// present, no selection and a 5-char paste, nRest is 2, so 2 chars are kept. A
				// null return keeps the input unchanged, and a negative nRest also lets the input
				// through.
				int nRest = ( m_nMaxLength - (dest.length() - ( dend - dstart ) ) );
				
				if ( nRest >= 0 && source.length() > nRest ) {

					onToastMessage();
					return source.subSequence(0, nRest);
				}
				
				return null;
			}
		};
	}

	public InputFilter[] getFilters() {
		
		return this.filters;
	}

	public void setMaxLength(int max) {
		
		this.m_nMaxLength = max;
	}

	private void onToastMessage() {
		
		String formattedString = this.context.getResources().getString(CMR.string.dm_edittext_maxlength);
		String errMsg = String.format(formattedString, m_nMaxLength);
		
		// One toast is kept and its text updated, so repeated overflows do not queue new toasts.
		if ( this.m_ToastMsg == null ) {
			
			this.m_ToastMsg = Toast.makeText( this.context.getApplicationContext(), errMsg, Toast.LENGTH_SHORT );
			
		} else {
			
			this.m_ToastMsg.setText( errMsg );
		}
		
		this.m_ToastMsg.show();
	}
}

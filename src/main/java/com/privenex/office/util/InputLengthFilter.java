/*
 * Supplies one InputFilter that caps text at m_nMaxLength characters, truncating oversized input
 * and showing a centred toast with the limit whenever it does. The array from getFilters is meant
 * to be installed on a text field, and the toast is created once and reused.
 */
package com.privenex.office.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.privenex.common.define.CMR;

public class InputLengthFilter {

	private InputFilter[] filters = new InputFilter[1];
	private Context m_Context;					///< Context
	private Toast m_ToastMsg = null;			///< Toast Message
	private int m_nMaxLength = 0;				///< Maximun length
	
	public InputLengthFilter(Context context, int nMaxLangth) {
		m_Context = context;
		m_nMaxLength = nMaxLangth;
		
		filters[0] = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		          // Room left once the replaced range is removed. For example, with max 10, 8
		          // characters present and 2 replaced, nRest is 4, so a 6-character paste keeps
		          // its first 4 and shows the toast; returning null accepts the input unchanged.
		          int nRest = m_nMaxLength - (dest.length() - (dend-dstart));
		 
		          if (0 <= nRest && source.length() > nRest) {
		        	  onToastMessage();
		              return source.subSequence(0, nRest);
		          }
		          return null;
		    }
		};
	}
	
	public InputFilter[] getFilters() {
		return filters;
	}
	
	private void onToastMessage() {
		String strText = String.format(m_Context.getString(CMR.string.fm_err_invalid_filelength), m_nMaxLength);
		
		// One toast is reused, so repeated truncations update a single message instead of stacking
		// new ones.
		if (m_ToastMsg == null) {
			m_ToastMsg = Toast.makeText(m_Context.getApplicationContext(), strText, Toast.LENGTH_SHORT);
		} else {
			m_ToastMsg.setText(strText);
		}
		m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
		m_ToastMsg.show();	
	}
}

/*
 * Supplies two InputFilters that run in order: the first strips anything but ASCII digits and the
 * second caps the length at m_nMaxLength. Either one shows a centred toast formatted with
 * m_nMaxValue, which is used only in that message and never compared against the typed number.
 */
package com.privenex.office.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseE;

public class InputValueFilter implements EvBaseE.PopupDialogEventType
{

	private InputFilter[] filters = new InputFilter[2];
	private Context m_Context; // /< Context
	private Toast m_ToastMsg = null; // /< Toast Message
	private int m_nMaxLength = 0; // /< Maximun length
	private int m_nMaxValue = 0;
	
	public InputValueFilter( Context context, int nMaxLangth, int nMaxValue )
	{
		m_Context = context;
		m_nMaxLength = nMaxLangth;
		m_nMaxValue = nMaxValue;

		filters[0] = new InputFilter()
		{
			public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend )
			{
				// 숫자만 가능하도록 처리.
				String checked = new String();

				// Builds the digits-only version of the inserted text. For example, "1a2" comes
				// back as "12" with a toast, while all-digit input returns null and is accepted as
				// typed.
				String data;
				int nIdx;
				if ( ( end - start ) > 0 )
				{
					for ( nIdx = 0; nIdx < ( end - start ); nIdx++ )
					{
						if ( isValidChar( source.charAt( nIdx ) ) )
						{
							data = checked;
							checked = data + source.charAt( nIdx );
						}
					}

					if ( checked.equals( source.toString() ) )
						return null;
					else
					{
						onToastMessage();
						return checked;
					}
				}
				return null;
			}
		};
		filters[1] = new InputFilter()
		{
			public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend )
			{
				// Same room-left count as the length filter: max minus the existing length minus
				// the replaced range, with anything past that cut off.
				int nRest = m_nMaxLength - ( dest.length() - ( dend - dstart ) );

				if ( 0 <= nRest && source.length() > nRest )
				{
					onToastMessage();
					return source.subSequence( 0, nRest );
				}
				return null;
			}
		};
	}

	public InputFilter[] getFilters()
	{
		return filters;
	}

	private void onToastMessage()
	{
		String strText = String.format( m_Context.getString( CMR.string.dm_err_page_value ) , m_nMaxValue );

		if ( m_ToastMsg == null )
		{
			m_ToastMsg = Toast.makeText( m_Context.getApplicationContext(), strText, Toast.LENGTH_SHORT );
		}
		else
		{
			m_ToastMsg.setText( strText );
		}
		m_ToastMsg.setGravity( Gravity.CENTER, 0, 0 );
		m_ToastMsg.show();
	}
	
	private boolean isValidChar( char ch )
	{
		// Only the ASCII digits '0' to '9' pass; signs, decimal points and other numerals are
		// rejected.
		if ( ch >= '0' && ch <= '9' )
			return true;
		else
			return false;
	}
}

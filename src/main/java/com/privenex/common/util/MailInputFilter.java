package com.privenex.common.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;

/**
 * <ul>
 * <li>packge: com.privenex.common.util.MailInputFilter</li>
 * <li>file  : MailInputFilter.java</li>
 * <li>brief : 입력 제한을 가지는 Filter를 생성한다.</li>
 * </ul>
 */

public class MailInputFilter
{
    // 사용할 필터.
    private InputFilter[] filters = new InputFilter[2];
    
    // 토스트 메세지.
    private Toast m_ToastMsg = null;
    
    // 최대 값.
    private int m_MaxLength = 128;
    
    // 부모 컨텍스트.
    private Context context = null;
    
    // TODO: 생성자.
    public MailInputFilter(Context context)
    {
        this.context = context;
        
        filters[0] = new InputFilter()
        {
            public CharSequence filter(CharSequence source, int start,
                    int end, Spanned dest, int dstart, int dend)
            {
                // TODO: 남은 입력 가능 길이를 구한다.
                int nRest = m_MaxLength - (dest.length() - (dend - dstart)); 
                // Null keeps the edit as typed; this branch is hit only when dest already exceeds
                // the maximum.
                if (nRest < 0) 
                {
                    return null;
                }
                
                // TODO: 입력된 문자가 있을 때.
                String str = new String();
                if (end - start > 0)
                {
                    // TODO: 입력값을 비교하여 허용된 문자가 있으면 만든다.
                    for (int nIdx=0; nIdx<(end - start); nIdx++)
                    {
                        // Source is read from index nIdx rather than start+nIdx, so the loop
                        // assumes start is 0.
                        if (isValidChar(source.charAt(nIdx)))
                        {
                            // TODO: 최대 길이를 넘을 경우.
                            if(str.length() >= nRest)
                            {
                                onToastMessage(CMR.string.cm_err_regist_email_over);
                                return str;
                            }
                            else
                            {
                                str += source.charAt(nIdx);
                            }
                        }
                    }
                    // TODO: 허용되지 않은 문자가 있을 경우.
                    if(!str.equals(source.toString()))
                    {
                        onToastMessage(CMR.string.cm_err_regist_email_value);
                        return str;
                    }
                }
                
                return null;
            }
        };
        
        // Second filter in the array; it cuts pasted text to the remaining room without checking
        // characters.
        filters[1] = new InputFilter()
        {
            public CharSequence filter(CharSequence source, int start,
                    int end, Spanned dest, int dstart, int dend)
            {
                // TODO: 남은 입력 가능 길이를 구한다.
                int nRest = m_MaxLength - (dest.length() - (dend - dstart)); 
                CharSequence sRet = null;
                if (nRest >= 0) 
                {
                    // TODO: 입력한 값보다 큰 값이 왔을 때.
                    if(source.length() > nRest)
                    {
                        onToastMessage(CMR.string.cm_err_regist_email_over);
                        // nRest is zero or more here, so subSequence(0, nRest) stays in bounds.
                        sRet = source.subSequence(0, nRest);
                    }
                }
                return sRet;
            }
        };
    }
    
    // TODO: 필터를 가져온다.
    public InputFilter[] getFilters()
    {
        return filters;
    }
    
    // TODO: 토스트 메세지를 띄운다.
    private void onToastMessage(int id)
    {
        // One Toast is reused so repeated errors update the text instead of stacking new popups.
        if(m_ToastMsg == null)
        {
            m_ToastMsg = Toast.makeText(context.getApplicationContext(), id, Toast.LENGTH_SHORT);
        }
        else
        {
            m_ToastMsg.setText(id);
        }
        m_ToastMsg.show();
    }
    
    // TODO: 입력된 값이 유효한지 체크한다.
    private boolean isValidChar(char ch)
    {
        // When the email filter is off, every character is accepted and only the length limit
        // applies.
        if(!CMModelDefine.B.USE_EMAIL_FILTER())
            return true;
            
        // TODO: 숫자, 알페벳, 그 이외에 특수문자로 한정.
        if( (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z') || 
                (ch >= 'A' && ch <= 'Z') || (ch == '.') || (ch == '@') ||
                (ch == '-') || (ch == '_') )
        {
            return true;
        }
        return false;
    }
}

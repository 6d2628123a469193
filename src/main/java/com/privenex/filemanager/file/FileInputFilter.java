/*
 * Supplies a pair of Android InputFilters that edit file names as they are typed or pasted. The
 * first removes characters that are not allowed in a file name and cuts the input at the length
 * limit or just after a line break. The second cuts anything still longer than the space that is
 * left. Both read the shared m_nMaxLength when they run, and both report through one reused Toast.
 */
package com.privenex.filemanager.file;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.filemanager.define.FMDefine;
import com.privenex.filemanager.define.FMDefine.Result;
import com.privenex.filemanager.porting.FileError;

public class FileInputFilter
{   
	/**
	 * Filled in the constructor; getFilters hands out this same array.
	 */
	private InputFilter[] filters = new InputFilter[2];
	 
    private Toast m_ToastMsg = null;
    /**
     * Read each time a filter runs, so a later setMaxLength call also changes both filters that
     * already exist.
     */
    private int m_nMaxLength = FMDefine.MAX_FILENAME_LENGTH;
    
    private Context context = null;
    
    public FileInputFilter(Context context)
    {
        super();
        this.context = context;

        // Drops characters not allowed in file names and limits the length
        filters[0] = new InputFilter() {
			
			@Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
                // Space left once the replaced range is removed: with a limit of 10, an
                // 8-character field and 2 characters selected, this is 10 - (8 - 2) = 4.
                int nFileNameRest = m_nMaxLength - (dest.length() - (dend - dstart));
                
                String buff;
                // A negative value means the field is already over the limit; returning null
                // leaves the edit as it is.
                if (nFileNameRest < 0)
                    buff = null;
                else
                {
                	buff = new String();
                	
                	if(end-start > 0)
                	{
                		// Copies only allowed characters into buff, so typing "a/b" with enough
                		// space builds "ab".
                		for (int nIdx = 0; nIdx < end-start; nIdx++)
                        {
                            if(isValidChar(source.charAt(nIdx)))
                            {
                                // Stops at the limit: with 4 characters of space, the fifth
                                // allowed character ends the scan and shows the length message.
                                if (buff.length() >= nFileNameRest)
                                {
                                    onToastMessage(Result.FAIL_INVALID_FILELENGTH);
                                    return buff;
                                }
                                buff += source.charAt(nIdx);
                            }
                            // A line break passes isValidChar and so is already in buff; the
                            // characters after it are dropped.
                            if(isCarriageReturn(source.charAt(nIdx)))
                            	return buff;
                        }
                		
                		// Compares against the whole source, and if the two differ the cleaned
                		// text replaces the input, for example "ab" for "a/b".
                		if(buff.equals(source.toString()) == false)
                		{
                            onToastMessage(Result.FAIL_INVALID_FILENAME);
                            return buff;
                		}
                	}
                	
                	// Null tells Android to accept the input unchanged; this also covers
                	// deletions, where end equals start.
                	buff = null;
                	
                }
                return buff;
            }
        };
        
        // Truncates input that would exceed the maximum length
        filters [1] = new InputFilter() {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				
				CharSequence cs = null;
				
				int nFileNameRest = m_nMaxLength - (dest.length() - (dend - dstart));
				
				// With 2 characters of space, a pasted "abcd" becomes "ab". Android runs the
				// filters in array order on the previous filter's output, so this one sees what
				// the first filter returned.
				if (nFileNameRest >= 0 && source.length() > nFileNameRest)
                {
                    onToastMessage(Result.FAIL_INVALID_FILELENGTH);
                    cs  = source.subSequence(0, nFileNameRest);
                }

				return cs;
			}
		};
    }

	public InputFilter[] getFilters()
	{
		return filters;
	}
    
    public void setMaxLength(int length)
    {
        m_nMaxLength = length;
    }
    
    private void onToastMessage(int nErrorCode)
    {
        String strNewMsg = "";
        // The length message is formatted with the current limit; other codes take their text from
        // FileError.
        if( nErrorCode == Result.FAIL_INVALID_FILELENGTH )
        {
            String strMsg = context.getResources().getString(CMR.string.fm_err_invalid_filelength);
            strNewMsg = String.format(strMsg, m_nMaxLength);
        }
        else
            strNewMsg = FileError.getErrorMessage(context, nErrorCode);
        
        // One Toast is reused and its text replaced, so fast repeated errors update a single
        // message instead of queueing new ones.
        if(m_ToastMsg == null)
            m_ToastMsg = Toast.makeText(context.getApplicationContext(), strNewMsg, Toast.LENGTH_SHORT);
        else
            m_ToastMsg.setText(strNewMsg);
        m_ToastMsg.show();
     }
    
    /**
     * Rejects nine characters: backslash, slash, colon, asterisk, question mark, angle brackets,
     * pipe and double quote; all others pass, including line breaks.
     */
    private boolean isValidChar(char cValid)
    {
    	if(cValid == '\\')
			return false;
		if(cValid == '/')
			return false;
		if(cValid == ':')
			return false;
		if(cValid == '*')
			return false;
		if(cValid == '?')
			return false;
		if(cValid == '<')
			return false;
		if(cValid == '>')
			return false;
		if(cValid == '|')
			return false;
		if(cValid == '\"')
			return false;
		return true;
    }
    
    private boolean isCarriageReturn(char cReturn)
    {
    	if(cReturn == '\n')
    		return true;
    	if(cReturn == '\r')
    		return true;
    	return false;
    }
}

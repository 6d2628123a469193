/*
 * Turns a negative file-operation result code into a localized message drawn from the app's string
 * resources.
 */
package com.privenex.filemanager.porting;

import android.content.Context;
import android.content.res.Resources;

import com.privenex.common.define.CMR;
import com.privenex.filemanager.define.FMDefine;

public class FileError 
{
	/**
	 * Each listed code maps to one string. Any other code, including 0, positive values and the
	 * unlisted -1, -6, -8 and -14, gets the generic unknown-error text.
	 */
	public static String getErrorMessage(Context context , int error)
	{
		String strErrorMsg = null;

		Resources resources = context.getResources();
		switch ( error )
		{
		case -2:
			strErrorMsg = resources.getString(CMR.string.fm_err_same_folder);
			break;
		case -3:
			strErrorMsg = resources.getString(CMR.string.fm_err_already_exist);
			break;
		case -4:
			strErrorMsg = resources.getString(CMR.string.fm_err_src_removed);
			break;
		case -5:
			strErrorMsg = resources.getString(CMR.string.fm_err_src_not_defined);
			break;
		case -7:
			strErrorMsg = resources.getString(CMR.string.fm_err_canceled_by_user);
			break;
		case -9:
			strErrorMsg = resources.getString(CMR.string.fm_err_invalid_filename);
			break;
		case -10:
			strErrorMsg = resources.getString(CMR.string.fm_err_invalid_filelength);
			// String.format fills the length message with FMDefine.MAX_FILENAME_LENGTH; extra
			// arguments are ignored if the text has no format specifier.
			strErrorMsg = String.format(strErrorMsg, FMDefine.MAX_FILENAME_LENGTH);
			break;
		case -11:
			strErrorMsg = resources.getString(CMR.string.fm_err_recursive_folder);
			break;
		case -12:
			strErrorMsg = resources.getString(CMR.string.fm_err_insufficient_memory);
			break;
		case -13:
			strErrorMsg = resources.getString(CMR.string.fm_err_webstorage_busy);
			break;
		case -15:
			strErrorMsg = resources.getString(CMR.string.fm_err_delete_hidden_file);
			break;
		case -16:
			strErrorMsg = resources.getString(CMR.string.fm_err_move_hidden_file);
			break;
		default:
			strErrorMsg = resources.getString(CMR.string.fm_err_unknown);
			break;
		}
		
		return strErrorMsg;
	}
}

/*
 * Gives a host app static entry points into the office editors. The open and new calls build an
 * explicit intent for OfficeLauncher, carrying an INTCMD command (0 for open, 1 for new), the
 * document path and an optional encryption flag with an origin path, and start it for a result
 * under the caller's request code. getThumbnail turns a path into a cached thumbnail or a
 * placeholder bitmap. registerSdkInterface stores the host's callbacks in the InterfaceManager
 * singleton, which the launcher reads when it starts. getCipherModule builds an AES or ARIA module
 * from a raw key.
 */
package com.privenex.polarisoffice4.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privenex.common.database.ThumbnailManager;
import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;
import com.privenex.polarisoffice4.cipher.AESModule;
import com.privenex.polarisoffice4.cipher.ARIAModule;
import com.privenex.polarisoffice4.cipher.CipherModule;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

import java.security.InvalidKeyException;

public class OfficeAPI
{
	public static final String ACTION_BACKGROUND = "com.privenex.polarisoffice.entbiz.ACTION_BACKGROUND";
	public static final String ACTION_FOREGROUND = "com.privenex.polarisoffice.entbiz.ACTION_FOREGROUND";
	public static final String ACTION_FILE_SAVE_START = "com.privenex.polarisoffice.entbiz.ACTION_SAVE_START";
	public static final String ACTION_FILE_SAVE_FINISH = "com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH";
	
	/**
	 * Extra key names offered to callers; the launch methods below use their own literal keys such
	 * as "key_filename" and "key_encrypt_file".
	 */
	public static final String KEY_FILE_PATH = "key_file_path";
	public static final String KEY_INIT_ORIGIN_PATH = "key_init_origin_path";
	public static final String KEY_ORIGIN_PATH = "key_origin_path";
	public static final String KEY_ERROR = "key_error";
	
	public enum CIPHER_TYPE
	{
		ARIA,
		AES
	}
	
	public class SecurityMode
	{
		public static final int NONE = 0;
		public static final int READ_ONLY = 1;
		public static final int EDIT_ONLY = 2;
	}
	
	/**
	 * Builds an explicit intent only when the context is an Activity or a PLActivity; a null
	 * context or any other type yields null.
	 */
	private static Intent getIntent(Object context, Class<?> clz)
	{
		Intent intent = null;

		if (context == null)
			return intent;

		if (context instanceof Activity)
		{
			intent = new Intent((Activity) context, clz);
		}
		else if (context instanceof PLActivity)
		{
			intent = new Intent((PLActivity) context, clz);
		}

		return intent;
	}

	/**
	 * Calls startActivityForResult on whichever of the two activity types the context is; any
	 * other type launches nothing.
	 */
	private static void startActivity(Object context, Intent intent, int requestCode)
	{
		if (context instanceof Activity)
		{
			((Activity) context).startActivityForResult(intent, requestCode);
		}
		else if (context instanceof PLActivity)
		{
			((PLActivity) context).startActivityForResult(intent, requestCode);
		}
	}
	
	public static void OpenDocument(Object context, String strFilePath, int requestCode)
	{
		// INTCMD 0 reaches the default branch of OfficeLauncher.processIntent, which opens the
		// path stored under "key_filename".
		Intent intent = getIntent(context, OfficeLauncher.class);
		intent.putExtra("INTCMD", 0);
		intent.putExtra("key_filename", strFilePath);

		startActivity(context, intent, requestCode);
	}
	
	public static void OpenDocument(Object context, String strFilePath, String strInitOriginPath, int requestCode)
	{
		Intent intent = getIntent(context, OfficeLauncher.class);
		intent.putExtra("INTCMD", 0);
		intent.putExtra("key_filename", strFilePath);
		// The encrypted flag makes the launcher turn off copy-paste in the shared user config, and
		// the origin path is forwarded unchanged to the editor.
		intent.putExtra("key_is_encrypted", true);
		intent.putExtra("key_encrypt_file", strInitOriginPath);
		
		startActivity(context, intent, requestCode);
	}

	public static void NewDocument(Object context, String strFilePath, int requestCode)
	{
		Intent intent = getIntent(context, OfficeLauncher.class);

		// INTCMD 1 sends the launcher into processNew, which reads the path from "key_new_file".
		intent.putExtra("INTCMD", 1);
		intent.putExtra("key_new_file", strFilePath);

		startActivity(context, intent, requestCode);
	}
	
	public static void NewDocument(Object context, String strFilePath, String strInitOriginPath, int requestCode)
	{
		Intent intent = getIntent(context, OfficeLauncher.class);

		intent.putExtra("INTCMD", 1);
		intent.putExtra("key_new_file", strFilePath);
		intent.putExtra("key_is_encrypted", true);
		intent.putExtra("key_encrypt_file", strInitOriginPath);

		startActivity(context, intent, requestCode);
	}

	/**
	 * Extract the Thumbnail of the Doc file.
	 */
	public static Bitmap getThumbnail(final Context context, final String strFilePath)
	{
		// Falls back to a type-specific placeholder when no thumbnail exists.
		return getThumbnail(context, strFilePath, true);
	}
	
	public static Bitmap getThumbnail(final Context context, final String strFilePath, boolean bUseDefaultBg)
	{
		Bitmap bitmap = null;
		String ext;
		// The extension is the text after the last dot, so "docs/plan.pptx" gives "pptx"; a path
		// with no dot returns null at once.
		int nIndex = strFilePath.lastIndexOf('.');

		if (nIndex < 0)
			return bitmap;

		ext = strFilePath.substring(nIndex + 1);

		if (FileUtils.isSupported(ext) == false)
			return bitmap;

		PLFile file = new PLFile(strFilePath);
		// A placeholder is used only when the manager returns null and bUseDefaultBg is true; with
		// false, callers may still get null for a supported file.
		bitmap = ThumbnailManager.getInstance(context).getThumbnail(context, file);

		if (bitmap == null && bUseDefaultBg == true)
		{
			// Document types 2, 3 and 8 select the slide, sheet and text backgrounds; every other
			// supported type gets the word/pdf background.
			if (FileUtils.isDocumentType(2, ext))
				bitmap = BitmapFactory.decodeResource(context.getResources(), CMR.drawable.home_thumbnail_dummybg_slide);
			else if (FileUtils.isDocumentType(3, ext))
				bitmap = BitmapFactory.decodeResource(context.getResources(), CMR.drawable.home_thumbnail_dummybg_sheet);
			else if (FileUtils.isDocumentType(8, ext))
				bitmap = BitmapFactory.decodeResource(context.getResources(), CMR.drawable.home_thumbnail_dummybg_txt);
			else
				bitmap = BitmapFactory.decodeResource(context.getResources(), CMR.drawable.home_thumbnail_dummybg_wordpdf);
		}

		return bitmap;
	}
	
	public static void registerSdkInterface(SdkInterface sdkInterface)
	{
		// OfficeLauncher.onCreate dereferences this interface's user config, so it has to be
		// registered before OpenDocument or NewDocument is called.
		InterfaceManager.getInstance().setSdkInterface(sdkInterface);
	}
	
	/**
	 * Key checks happen in the module constructors, which may throw InvalidKeyException; a null
	 * type returns null.
	 */
	public static CipherModule getCipherModule(CIPHER_TYPE type, byte[] key) throws InvalidKeyException
	{
		CipherModule ret = null;
		
		if (type == CIPHER_TYPE.AES)
		{
			ret = new AESModule(key);
		}
		else if (type == CIPHER_TYPE.ARIA)
		{
			ret = new ARIAModule(key);
		}
		
		return ret;
	}
}

/*
 * A static toolkit for the app's Java UI layer. It maps a Java locale to an integer code that
 * getANSICharSet and isCountryUseRtoL then consume. It resolves a file path to a MimeInfo by
 * querying the MediaStore image, audio, video and document tables in turn, and getUnknownIntent
 * turns that into a view Intent. It also holds alert helpers, display and density math, vendor
 * checks driven by a string resource, bitmap and EXIF helpers, print lookup tables and cache
 * clearing. Shared static state links some calls: showAlert records the resource ids that
 * onLocaleChanged later reuses, setButtonDisable drives the flag read by isButtonEnable, and
 * getIndicatorHeight caches its first measurement.
 */
package com.privenex.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;

import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.polarisprint.print.PrintActivity;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class Utils
{

	/**
	 * Turns a locale into this class's integer code by matching the two-letter language prefix,
	 * then, for some languages, the full language_region string. For example, Locale "fr_CA" gives
	 * key "fr" and then 33, while "fr_FR" falls through to 8. An English locale whose region isn't
	 * US, AU, CA or IE, and any unlisted language, stays at 0.
	 */
	public static int getLocaleType(Locale locale)
	{
		String strLocaleCode = locale.toString(); 
		
		int nLocale = 0;
		String strKey = null;
			
		if (strLocaleCode != null)
		{				
			// Only the first two characters are compared, so "in" and "id" both reach 52, matching
			// either form of that language code.
			strKey = strLocaleCode.substring(0, 2);

			if(strKey.compareToIgnoreCase("ko") == 0)	nLocale = 1;
			else if(strKey.compareToIgnoreCase("zh") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("zh_TW") == 0)	nLocale = 29;
				else if(strLocaleCode.compareToIgnoreCase("zh_HK") == 0)  nLocale = 30;
				else	nLocale = 28;
			}				
			else if(strKey.compareToIgnoreCase("pt") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("pt_BR") == 0)		nLocale = 31;
				else	nLocale = 17;
			}				
			else if(strKey.compareToIgnoreCase("es") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("es_MX") == 0)		nLocale = 32;
				else if(strLocaleCode.compareToIgnoreCase("es_SA") == 0)	nLocale = 56;
				else	nLocale = 22;
			}				
			else if(strKey.compareToIgnoreCase("fr") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("fr_CA") == 0)		nLocale = 33;
				else if(strLocaleCode.compareToIgnoreCase("fr_CH") == 0)		nLocale = 39;
				else if(strLocaleCode.compareToIgnoreCase("fr_BE") == 0)		nLocale = 40;
				else	nLocale = 8;
			}				
			else if(strKey.compareToIgnoreCase("nl") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("nl_BE") == 0)	nLocale = 35;
				else	nLocale = 6;					
			}
			else if(strKey.compareToIgnoreCase("de") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("de_CH") == 0)	nLocale = 41;
				else	nLocale = 9;					
			}
			else if(strKey.compareToIgnoreCase("it") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("it_CH") == 0)	nLocale = 42;
				else	nLocale = 13;					
			}
			else if(strKey.compareToIgnoreCase("ru") == 0)
			{	

				if(strLocaleCode.compareToIgnoreCase("ru_IL") == 0)	nLocale = 43;
				else	nLocale = 25;
			}
			else if(strKey.compareToIgnoreCase("en") == 0)
			{					
				if(strLocaleCode.compareToIgnoreCase("en_US") == 0)		nLocale = 34;
				else if(strLocaleCode.compareToIgnoreCase("en_AU") == 0)	nLocale = 36;
				else if(strLocaleCode.compareToIgnoreCase("en_CA") == 0)	nLocale = 37;
				else if(strLocaleCode.compareToIgnoreCase("en_IE") == 0)	nLocale = 38;
			}
			else if(strKey.compareToIgnoreCase("ja") == 0)		nLocale = 44;
			else if(strKey.compareToIgnoreCase("bg") == 0)		nLocale = 2;
			else if(strKey.compareToIgnoreCase("hr") == 0)		nLocale = 3;
			else if(strKey.compareToIgnoreCase("cs") == 0)		nLocale = 4;
			else if(strKey.compareToIgnoreCase("da") == 0)		nLocale = 5;
			else if(strKey.compareToIgnoreCase("fi") == 0)		nLocale = 7;
			else if(strKey.compareToIgnoreCase("el") == 0)		nLocale = 10;
			else if(strKey.compareToIgnoreCase("hu") == 0)		nLocale = 11;
			else if(strKey.compareToIgnoreCase("is") == 0)		nLocale = 12;
			else if(strKey.compareToIgnoreCase("mk") == 0)		nLocale = 14;
			else if(strKey.compareToIgnoreCase("no") == 0)		nLocale = 15;
			else if(strKey.compareToIgnoreCase("pl") == 0)		nLocale = 16;
			else if(strKey.compareToIgnoreCase("sr") == 0)		nLocale = 19;
			else if(strKey.compareToIgnoreCase("sk") == 0)		nLocale = 20;
			else if(strKey.compareToIgnoreCase("sl") == 0)		nLocale = 21;
			else if(strKey.compareToIgnoreCase("sv") == 0)		nLocale = 23;
			else if(strKey.compareToIgnoreCase("tr") == 0)		nLocale = 24;
			else if(strKey.compareToIgnoreCase("ar") == 0)		nLocale = 26;
			else if(strKey.compareToIgnoreCase("iw") == 0)		nLocale = 27;
			else if(strKey.compareToIgnoreCase("kk") == 0)		nLocale = 45;
			else if(strKey.compareToIgnoreCase("lt") == 0)		nLocale = 46;
			else if(strKey.compareToIgnoreCase("lv") == 0)		nLocale = 47;
			else if(strKey.compareToIgnoreCase("et") == 0)		nLocale = 48;
			else if(strKey.compareToIgnoreCase("vi") == 0)		nLocale = 49;
			else if(strKey.compareToIgnoreCase("he") == 0)		nLocale = 50;
			else if(strKey.compareToIgnoreCase("th") == 0)		nLocale = 51;
			else if(strKey.compareToIgnoreCase("in") == 0)		nLocale = 52;
			else if(strKey.compareToIgnoreCase("id") == 0)		nLocale = 52;
			else if(strKey.compareToIgnoreCase("ms") == 0)		nLocale = 53;
			else if(strKey.compareToIgnoreCase("fa") == 0)		nLocale = 54;
			else if(strKey.compareToIgnoreCase("uk") == 0)		nLocale = 55;
			else if(strKey.compareToIgnoreCase("ro") == 0)  nLocale = 18;
			else if(strKey.compareToIgnoreCase("ur") == 0)  nLocale = 57; 
		}
		
		return nLocale;
	}
	
	// locale: code returned by getLocaleType()
	public static String getANSICharSet(int	locale)
	{
		String charSet = null;
		switch(locale)
		{
			case 1 :
					charSet = new String("windows-949");
				break;
			case 2 :
			case 14 :
			case 25 :
			case 43 :
			case 45 :
					charSet = new String("windows-1251");
				break;
			case 3 :
			case 4 :
			case 11 :
			case 16 :
			case 18 :
			case 19 :
			case 20 :
			case 21 :
					// Locale codes 3, 4, 11, 16, 18, 19, 20 and 21 map to windows-1250 here, the
					// Central European charset.
					charSet = new String("windows-1250");
				break;
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
			case 12 :
			case 13 :
			case 15 :
			case 17 :
			case 22 :
			case 23 :
			case 31 :
			case 32 :
			case 33 :
			case 35 :
			case 39 :
			case 40 :
			case 41 :
			case 42 :
					charSet = new String("windows-1252");
				break;
			case 10 :
				charSet = new String("windows-1253");
				break;
			case 24 :
				charSet = new String("windows-1254");
				break;
			case 26 : 
					charSet = new String("windows-1256");
				break;
			case 27 :
					charSet = new String("windows-1255");		
				break;
			case 28 : 
					charSet = new String("windows-936");
				break;
			case 29 :
			case 30 : 
					charSet = new String("windows-950");
				break;
			case 44 :
					charSet = new String("windows-932");
				break;
			case 46 :
			case 47 :
			case 48 :
				charSet = new String("windows-1257");
				break;
				
			case 49 :
				charSet = new String("windows-1258");
				break;
			default : 
					try
					{
						// The model's configured default charset is used only when it is non-empty
						// and the JVM supports it. Charset.isSupported throws
						// IllegalCharsetNameException on a malformed name, which the catch below
						// absorbs.
						if (CMModelDefine.S.DEFAULT_CHAR_SET() != null &&
								CMModelDefine.S.DEFAULT_CHAR_SET().length() != 0 && 
								Charset.isSupported(CMModelDefine.S.DEFAULT_CHAR_SET()))
							
							charSet = CMModelDefine.S.DEFAULT_CHAR_SET();
					}
					catch (IllegalCharsetNameException e)
					{
						// invalid charset name: the platform default is used below
					}
					if( charSet == null )
					{
						// The last fallback is the JVM default charset's display name, so this
						// method never returns null.
						charSet = Charset.defaultCharset().displayName();
					}
				break;
		}
		
		return charSet;
	}

	/**
	 * Reads the locale from the current resource configuration, so the result follows the UI
	 * language and can change after a configuration change.
	 */
	public static int getCurrentLocaleType(Resources resources)
	{
		return getLocaleType(resources.getConfiguration().locale);
		
	}
	
	
	//
	// Media, File
	//
	
	public static CMDefine.MimeInfo getMimeInfo(Context context, String filePath)
	{
		
		// The extension is whatever follows the last dot. "a/b.txt" gives "txt", and a path with
		// no dot gives "". The dot search is not limited to the file name, so "dir.x/file" gives
		// "x/file".
		int		nIndex = filePath.lastIndexOf('.');
		String	ext;
		
		if (nIndex < 0)
			ext = "";
		else
			ext = filePath.substring(nIndex + 1);

		// The rm and mkv extensions get a fixed MIME type without touching any content provider,
		// so the id, media type and URIs keep whatever the MimeInfo constructor sets. "clip.RM"
		// matches because the test lowercases the extension.
		if (ext.toLowerCase().equals("rm"))
		{
			CMDefine.MimeInfo result = new CMDefine.MimeInfo(filePath);
			result.mimeType = "video/mp4";
			return result;
		}
		if (ext.toLowerCase().equals("mkv"))
		{
			CMDefine.MimeInfo result = new CMDefine.MimeInfo(filePath);
			result.mimeType = "video/mkv";
			return result;
		}
		
		
		ContentResolver cr = context.getContentResolver();
		CMDefine.MimeInfo result = null;
		
		// media types: 1 image, 2 audio, 3 video, 4 document
		if ((result = getMimeInfo(cr, filePath, 1)) != null)
			return result;
		if ((result = getMimeInfo(cr, filePath, 2)) != null)
			return result;
		if ((result = getMimeInfo(cr, filePath, 3)) != null)
			return result;
		
		if (CMModelDefine.getDocumentURI() != null)
		{
			if ((result = getMimeInfo(cr, filePath, 4)) != null)
			{
				// A document row can lack a MIME type, so the type is then taken from the
				// extension instead.
				if (result.mimeType == null || result.mimeType.length() == 0)
					result.mimeType = getMimeTypeInfo(context, ext);
		
				return result;
			}
		}
	
		// When no table knows the path, the fallback MimeInfo carries only the extension-based
		// type, which may be null. Because of this fallback the method never returns null.
		result = new CMDefine.MimeInfo(filePath);
		result.mimeType = getMimeTypeInfo(context, ext);
		
		return result;
	}

	/**
	 * The platform MimeTypeMap gets a lowercased extension, but the overrides below compare the
	 * extension as given, so "MP2" gets no override. The overrides apply only when the vendor
	 * resource contains "03".
	 */
	public static String getMimeTypeInfo(Context context, String ext)
	{
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		
		if(isSamsungVender(context))
		{
			// Fills in types the platform map doesn't know, for a fixed list of extensions.
			if(mimeType == null)
			{
				if(ext.equals("mp2"))
					mimeType = "audio/mpeg";
				else if(ext.equals("imy"))
					mimeType = "audio/imelody";
				else if(ext.equals("mkv"))
					mimeType = "video/mkv";
				else if(ext.equals("m4v"))
					mimeType = "video/x-m4v";
				else if(ext.equals("flv"))
					mimeType = "video/flv";
				else if(ext.equals("vts"))
					mimeType = "text/x-vtodo";
				else if(ext.equals("ics"))
					mimeType = "text/x-vCalendar";
				else if(ext.equals("webm"))
					mimeType = "video/webm";
				else if(ext.equals("vnt"))
					mimeType = "text/x-vnote";
				else if(ext.equals("snb"))
					mimeType = "application/snb";
			}
			else if(mimeType.equalsIgnoreCase("text/richtext"))
			{
				// When the platform map answers text/richtext for "rtx", the answer is replaced
				// here.
				if(ext.equals("rtx"))
					mimeType = "audio/midi";
			}
			else if(mimeType.equalsIgnoreCase("text/calendar"))
			{
				if(ext.equals("ics"))
					mimeType = "text/x-vCalendar";
			}
			else if(ext.equals("rm"))
			{
				mimeType = "video/mp4";
			}
		}
		return mimeType;
	}
	
	/**
	 * Looks up one MediaStore table (1 image, 2 audio, 3 video, 4 document) for a row whose data
	 * column equals filePath. It returns a filled MimeInfo, or null when the type is unknown, no
	 * row matches, or any exception occurs.
	 */
	public static CMDefine.MimeInfo getMimeInfo(ContentResolver cr, String filePath, int mediaType)
	{
		int id = -1;
		Uri mediaUri = null;
		String where = null;
		
		Cursor cursor = null;
		
		CMDefine.MimeInfo result = null;
		
		try
		{
			switch (mediaType)
			{
			case 1 : // image
				mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				
				where = MediaStore.Images.ImageColumns.DATA + " = ?" ;
				
				cursor = cr.query(mediaUri, null, where, new String[] {filePath}, null);
				if (cursor == null) return null;
				
				// With a null projection, column 0 of the first row is read as the row id. An
				// empty cursor leaves id at -1, which the next line turns into a null result.
				if (cursor.moveToFirst())
					id = cursor.getInt(0);
				
				if (id == -1) return null;
				
				result = new CMDefine.MimeInfo(filePath);
				result.id = id;
				result.mediaType = 1;
				// The MIME type and the content URI are read while the cursor is still open. The
				// finally block closes it only after each return value is computed.
				result.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE));
				result.mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				result.contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
				
				return result;
				
			case 2 : // audio
				mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				
				where = MediaStore.Audio.AudioColumns.DATA + " = ?" ;
				
				cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where, new String[] {filePath}, null);
				if (cursor == null) return null;
				
				if (cursor.moveToFirst())
					id = cursor.getInt(0);
				
				if (id == -1) return null;
				
				result = new CMDefine.MimeInfo(filePath);
				result.id = id;
				result.mediaType = 2;
				result.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE));
				result.mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				result.contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
							
				return result;
				
			case 3 : // video
				mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				
				where = MediaStore.Video.VideoColumns.DATA + " = ?" ;
				
				cursor = cr.query(mediaUri, null, where, new String[] {filePath}, null);
				if (cursor == null) return null;
				
				if (cursor.moveToFirst())
					id = cursor.getInt(0);
				
				if (id == -1) return null;
				
				result = new CMDefine.MimeInfo(filePath);
				result.id = id;
				result.mediaType = 3;
				result.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.MIME_TYPE));
				result.mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				result.contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
							
				return result;
				
			case 4 : // document
				// The document table is optional and comes from the model definition. Without it
				// this case returns null before any query.
				if (CMModelDefine.getDocumentURI() == null)
					return null;
					
				mediaUri = CMModelDefine.getDocumentURI();
				
				where = MediaStore.Video.VideoColumns.DATA + " = ?" ;
				
				cursor = cr.query(mediaUri, null, where, new String[] {filePath}, null);
				if (cursor == null) return null;
				
				if (cursor.moveToFirst())
					id = cursor.getInt(0);
				
				if (id == -1) return null;
				
				result = new CMDefine.MimeInfo(filePath);
				result.id = id;
				result.mediaType = 4;
				result.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.MIME_TYPE));
				result.mediaUri = CMModelDefine.getDocumentURI();
				result.contentUri = ContentUris.withAppendedId(CMModelDefine.getDocumentURI(), id);	
				
				return result;
				
			default :
				break;
			}
		}
		catch (Exception e) 
		{
			// lookup failed: treated as not found
		} 
		finally 
		{
			// This runs on every exit from the try, including the early null returns after a
			// successful query, so no cursor is left open.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
			
		return null;
	}
	
	/**
	 * Builds an ACTION_VIEW intent for a file. A non-empty mimeType argument overrides the
	 * detected type. Images and video are addressed through their MediaStore content URI.
	 */
	public static Intent getUnknownIntent(Context context, String filePath, String mimeType)
	{
		Intent retIntent = new Intent(Intent.ACTION_VIEW);
		List<ResolveInfo> Apps;
		
		CMDefine.MimeInfo info = getMimeInfo(context, filePath);
		if (info == null) return null;

		if (mimeType != null && mimeType.length() != 0)
			info.mimeType = mimeType;
		
		switch (info.mediaType)
		{
		case 1 : // image
		case 3 : // video
			retIntent.setDataAndType(info.contentUri, info.mimeType);
			break;
			
		case 2 : // audio
			// When the model doesn't use one-shot audio, the intent carries the file URI and a
			// "cmp" extra naming an audio preview component. Otherwise it uses the content URI
			// like images and video.
			if (CMModelDefine.B.USE_AUDIO_ONESHOT() == false)
			{
				retIntent.setDataAndType(info.fileUri, info.mimeType);
				retIntent.putExtra("cmp", "com.android.music/.AudioPreview");
			}
			else
			{
				retIntent.setDataAndType(info.contentUri, info.mimeType);
			}
			break;
			
		default :
			retIntent.setDataAndType(info.fileUri, info.mimeType);
			// For documents and unindexed files, the intent is kept only if some activity can
			// handle it with MATCH_DEFAULT_ONLY. Otherwise the caller gets null.
			Apps = context.getPackageManager().queryIntentActivities(retIntent, PackageManager.MATCH_DEFAULT_ONLY);
			if (Apps.size()  <= 0)
				retIntent = null;
			break;
		}
		
		return retIntent;
	}

	//
	// Misc
	//

	public static int alertTitleId = 0;
	/**
	 * Together with alertTitleId, this holds the string resource ids of the most recent alert. The
	 * int-based showAlert sets them and the String-based one zeroes them. onLocaleChanged reads
	 * them to reload the texts.
	 */
	public static int alertMessageId = 0;

	/**
	 * Re-localizes a showing alert after a locale change by reloading its OK button, title and
	 * message from the stored resource ids. If both ids are 0 or less, as after the String-based
	 * showAlert, the text can't be reloaded, so the dialog is dismissed instead.
	 */
	public static void onLocaleChanged(Context context, AlertDialog dialog)
	{
		if (dialog == null || dialog instanceof AlertDialog == false || dialog.isShowing() == false)
		{
			return;
		}
		
		if (alertTitleId <= 0 && alertMessageId <= 0)
		{
			dialog.dismiss();
		}
		else
		{
			Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			if (button != null)
			{
				button.setText(CMR.string.cm_btn_ok);
			}
			
			if (alertTitleId > 0)
			{
				dialog.setTitle(alertTitleId);				
			}
			
			if (alertMessageId > 0)
			{
				String message = context.getResources().getString(alertMessageId);
				dialog.setMessage(message);
			}
		}
	}
	
	/**
	 * Shows an OK-only alert from resource ids and sets it not to close on outside touches. It
	 * then records both ids so onLocaleChanged can re-localize the dialog. A title id of 0 or less
	 * means no title.
	 */
	public static AlertDialog showAlert(Context context, int alertTitle, int alertMessage)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		AlertDialog dialog = null;
		
		if (alertTitle > 0)
			alert.setTitle(alertTitle);
		
		alert.setMessage(alertMessage)
		.setPositiveButton(CMR.string.cm_btn_ok, null);
		
		dialog = alert.create();
		if (dialog != null)
		{
			dialog.setCanceledOnTouchOutside(false);
			if(dialog.isShowing() == false)
				dialog.show();

		}
			
		alertTitleId = alertTitle;
		alertMessageId = alertMessage;
		
		return dialog;
	}

	/**
	 * The String-based variant skips an empty title or message and returns null if show() throws.
	 * It clears both stored ids, so a later locale change dismisses this dialog rather than
	 * re-translating it.
	 */
	public static AlertDialog showAlert(Context context, String alertTitle, String alertMsg)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		AlertDialog dialog = null;
		
		if (alertTitle != null && alertTitle.length() != 0)
			alert.setTitle(alertTitle);
		
		if (alertMsg != null && alertMsg.length() != 0)
			alert.setMessage(alertMsg);
		
		alert.setPositiveButton(CMR.string.cm_btn_ok, null);
		
		dialog = alert.create();

		if (dialog != null) 
		{
			dialog.setCanceledOnTouchOutside(false);
			if(dialog.isShowing() == false)
			{
					try
					{
						dialog.show();
					}
					catch (Exception e)
					{
						dialog = null;
					}
			}
		}
		alertTitleId = 0;
		alertMessageId = 0;
		
		return dialog;
	}
	
	/**
	 * Window.setFlags keeps only the bits inside the mask, here FLAG_FULLSCREEN. Passing
	 * FLAG_FORCE_NOT_FULLSCREEN with that mask therefore just clears fullscreen.
	 */
	public static void setScreenMode(Window window, int orientation)
	{
		// 가로: full-screen (indicator 표시 모델 제외)
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			if(CMModelDefine.B.SHOW_LAND_INDICATOR())
				window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			else
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else	//세로에서는 상태표시줄 always
			window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Reports true only when there is an active network and it is in the connected state. A
	 * missing service or no active network gives false.
	 */
	public static boolean isNetworkConnected(Context context)
	{
		boolean bConnect = false;
		
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) return false;
		
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) return false;

		if (ni.isConnected())
			bConnect = true;
			
		return bConnect;
	}
	
	/**
	 * Converts dp to pixels with the current display density. At density 1.5, 10 dp gives 15.0.
	 */
	public static float dipToPx(Context context, float dip)
	{
		Resources r = context.getResources();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
	}
	
	/**
	 * Same conversion, rounded to the nearest int. At density 1.5, 7 dp gives 10.5, which rounds
	 * to 11.
	 */
	public static int dipToPixel(Context context, float dip)
	{
		Resources r = context.getResources();
		return Math.round( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics()));
	}
	
	
	/**
	 * Returns the portrait width in dp whichever way the device is held. In landscape, orientation
	 * 2, the height is used. A 1080×1920 screen at density 3.0 gives 360 in both orientations.
	 */
	public static int getWidthDip(Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		int devicedip = 0;
		
		if(context.getResources().getConfiguration().orientation == 2) // landscape
			devicedip = (int)(metrics.heightPixels /metrics.density);
		else                                   //portrait
			devicedip = (int)(metrics.widthPixels /metrics.density);	
		
		return devicedip;
	}

	/**
	 * Returns the name of the first account of type "com.google", or null if there is none. Other
	 * account types are skipped.
	 */
	public static String getSystemEmail(Context context)
	{
		String retStr = null;
		AccountManager mgr = AccountManager.get(context);
		Account[] accts = mgr.getAccounts();
		int count = accts.length;

		for (int i=0; i<count; i++)
		{
			Account acct=accts[i];
			if (acct.type.equals("com.google"))
			{
				retStr = acct.name;
				break;
			}
		}
		return retStr;
	}
	
	/**
	 * True only for mute, volume up, volume down and the headset hook.
	 */
	public static boolean isSystemKey(int keyCode)
	{
		boolean bRet = false;
		
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_MUTE :
		case KeyEvent.KEYCODE_VOLUME_UP :
		case KeyEvent.KEYCODE_VOLUME_DOWN :
		case KeyEvent.KEYCODE_HEADSETHOOK :
			bRet = true;
			break;
		default :
			bRet = false;
			break;
		}
		return bRet;
	}
	
	
	
	public static int getDensityDpi(PLActivity plActivity)
	{
		DisplayMetrics  displayMetrics = new DisplayMetrics();
		plActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		return displayMetrics.densityDpi;
	}
	
	
	/**
	 * Scales the display density by a fixed factor and rounds. 320 dpi gives 266 and 480 dpi gives
	 * 399.
	 */
	public static int getDensityDpiForEvEngine(PLActivity plActivity)
	{
		int densityDpi = Math.round(getDensityDpi(plActivity) * 0.83125f);
		
		return densityDpi;
	}
	
	public static final int VERSION_CODE_JELLY_BEAN = 16;
	
	/**
	 * Shared debounce flag. setButtonDisable clears it, a background thread sets it back after
	 * about a second, and isButtonEnable reads it.
	 */
	private static boolean mButtonEnable = true;
	public static boolean isButtonEnable()
	{
		return mButtonEnable;
	}
	
	/**
	 * Each call starts its own timer thread, and an interrupted sleep still re-enables the flag.
	 * Two calls within a second let the first timer re-enable it before the second call's second
	 * is up.
	 */
	public static void setButtonDisable()
	{
		mButtonEnable = false;
		Thread timer = new Thread(new Runnable()
        {
            public void run() {
                    try
                    {
                            Thread.sleep(1000);
                    } catch (Exception e){}
                    
                    mButtonEnable = true;
            }
		});
		timer.start();
	}
	
	/**
	 * The vendor checks read the javaui_vendor string resource and test for a code as a substring.
	 * A value containing several codes can satisfy more than one check. This one accepts either
	 * "01" or "50".
	 */
	public static boolean isStandardVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("01") ||
			context.getResources().getString(CMR.string.javaui_vendor).contains("50")) 
			return true;
		else
			return false;
	}
	
	public static boolean isLGVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("02")) 
			return true;
		else
			return false;
	}
	
	public static boolean isSamsungVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("03")) 
			return true;
		else
			return false;
	}
	
	public static boolean isPantechVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("04")) 
			return true;
		else
			return false;
	}
	
	public static boolean isHTCVendor(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("05")) 
			return true;
		else
			return false;
	}
	
	public static boolean isASUSVendor(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("06")) 
			return true;
		else
			return false;
	}
	
	public static boolean isSKTelesysVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("09")) 
			return true;
		else
			return false;
	}
	
	public static boolean isACERVendor(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("13")) 
			return true;
		else
			return false;
	}
	
	public static boolean isPanasonicVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("14")) 
			return true;
		else
			return false;
	}
	
	public static boolean isTalsaRaVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("51")) 
			return true;
		else
			return false;
	}
	
	public static boolean isFixmoVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("52")) 
			return true;
		else
			return false;
	}
	
	public static boolean isGoodVender(Context context)
	{
		if(context.getResources().getString(CMR.string.javaui_vendor).contains("53")) 
			return true;
		else
			return false;
	}
	
	
	
	// ar, he, iw, fa, ur
	public static boolean isCountryUseRtoL(int localeCode)
	{
		if(localeCode==26 || localeCode==50 || localeCode==27 || localeCode==54 || localeCode==57)
			return true;
		else
			return false;
		

		
	}
	
	/**
	 * Walks the view tree depth-first, detaching each background drawable's callback so the
	 * drawables no longer refer back to their views. Each group's children are handled before the
	 * group itself is emptied.
	 */
	public static void unbindDrawables(View view) {
	      if (view != null) {
	          if (view.getBackground() != null) {
	              view.getBackground().setCallback(null);
	          }
	          if (view instanceof ViewGroup) {
	              for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	                  unbindDrawables(((ViewGroup) view).getChildAt(i));
	              }
	              // AdapterView throws UnsupportedOperationException from removeAllViews, so
	              // adapter views keep their children. Any other failure there is printed and the
	              // walk continues.
	              if (view instanceof AdapterView == false) {
	                  try {
	                      ((ViewGroup) view).removeAllViews();
	                  } catch (Exception e) {
	                      e.printStackTrace();
	                  }
	              }
	          }
	      }
	  }

	/**
	 * inJustDecodeBounds reads only the image header and allocates no pixels. The width comes from
	 * options.outWidth, so a file that can't be decoded returns whatever BitmapFactory leaves
	 * there, not the 0 default.
	 */
	public static int getBitmapOfWidth(String fileName)
	{
		int width = 0;
	
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			width = options.outWidth;
		}
		catch(Exception e)
		{}  		
		
		return width;
	}

	/**
	 * Decodes the header the same way as getBitmapOfWidth. Reading both sizes therefore opens the
	 * file twice.
	 */
	public static int getBitmapOfHeight(String fileName)
	{
		int height = 0;
		
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			height = options.outHeight;
		}
		catch(Exception e)
		{}  		
		
		return height;
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270. A missing tag (-1), an
	 * unreadable file or any other tag value, such as a mirrored one, gives 0.
	 */
	public static int getExifOrientation(String filePath)
	{
		int degree = 0;
		ExifInterface exif = null;
        
		try
		{
			exif = new ExifInterface(filePath);
		} 
		catch (IOException e)
		{
			CMLog.e("Utils", "cannot read exif");
		}
        
		if (exif != null)
		{
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

			if (orientation != -1) 
			{
				// We only recognize a subset of orientation tag values.
				switch(orientation) 
				{
					case ExifInterface.ORIENTATION_ROTATE_90:
						degree = 90;
						break;

					case ExifInterface.ORIENTATION_ROTATE_180:
						degree = 180;
						break;

					case ExifInterface.ORIENTATION_ROTATE_270:
						degree = 270;
						break;

					default:
						degree = 0;
						break;
				}         
			}
		}
		
		return degree;
	}

	/**
	 * Rotates about the bitmap's centre with filtering. When a new bitmap is produced, the input
	 * is recycled, so callers must use only the returned bitmap. If memory runs out, the original
	 * is returned unrotated.
	 */
	public static Bitmap getRotatedBitmap(Bitmap bitmap, int degrees)
	{
	    if (degrees != 0 && bitmap != null)
	    {
	        Matrix m = new Matrix();
	        m.setRotate(degrees, bitmap.getWidth()/2.0f, bitmap.getHeight()/2.0f);
	        try
	        {
	        	Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	            if (bitmap != b2)
	            {
	            	bitmap.recycle();
	            	bitmap = b2;
	            }
	        }
	        catch (OutOfMemoryError ex) {}
	    }
		return bitmap;
	}

	/**
	 * Looks up the width/height pair for a paper index from 0 to 10. Any other index returns a
	 * fresh two-element array of zeros.
	 */
	public static int[] getPrintPaperSize(int m_nPaperSize) 
	{
		int[] paperSize = new int[2];;
							
		switch(m_nPaperSize)
		{
		case 0 : //a4
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_A4;
			break;
		case 1 : //a3
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_A3;
			break;
		case 2 : //a5
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_A5;
			break;
		case 3 : //letter
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_LETTER;
			break;
		case 4 : //legal
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_LEGAL;
			break;
		case 5 : //b5
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_B5;
			break;
		case 6 : //executive
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_EXECUTIVE;
			break;
		case 7 : //3R
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_PIC3;
			break;
		case 8 : //4R
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_PIC4;
			break;
		case 9 : //5R
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_PIC5;
			break;
		case 10 : //7R
			paperSize = PrintActivity.PaperSize.PRINT_PAPER_PIC7;
			break;
		default :
			break;
		}
		
		return paperSize;
	}

	/**
	 * Returns the scale factor new/old. Resizing 200 to 150 gives 0.75. An old width of 0 yields
	 * Infinity or NaN by float division rather than an exception.
	 */
	public static float getResizeW(int oWidth, int nWidth)
	{
		float dstWF = (float)nWidth/(float)oWidth;
		return dstWF;
	}

	/**
	 * Maps a quality index to print dpi: 0 gives 100, 1 gives 200, 2 gives 300 and 3 gives 600.
	 * Any other index gives 0.
	 */
	public static int printQuality(int m_nPrintQuality) 
	{
		int dpi = 0;
		
		switch(m_nPrintQuality)
		{
		case 0 : //draft
			dpi = 100;
			break;
		case 1 : //normal
			dpi = 200;
			break;
		case 2 : //high
			dpi = 300;
			break;
		case 3 : //super high
			dpi = 600;
			break;
		default :
			break;
		}
		
		return dpi;
	}
	
	/**
	 * Probes the package manager. Only NameNotFoundException counts as not installed.
	 */
	public static boolean isInstalled (Context context, final String packageName)
	{
	    boolean isInstalled = true;
	    try	{
	    	context.getPackageManager().getPackageInfo (packageName, 0);
	    }	catch (PackageManager.NameNotFoundException e)	{
	        isInstalled = false;
	    }
	    return isInstalled;
	}
	
	public static boolean isJB() {
		return (android.os.Build.VERSION.SDK_INT >= VERSION_CODE_JELLY_BEAN);
	}
	
	public static boolean isICS() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
	}
	
	/**
	 * True only on API levels 11 to 13. ICS and later give false.
	 */
	public static boolean isHoneyComb() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH);
	}
	
	/**
	 * Caches the top of the window's visible frame after the first nonzero measurement. A 0 result
	 * is measured again on the next call, but a nonzero one is never refreshed.
	 */
	private static int indicatorBottom = 0;
	/**
	 * Returns 0 unless an activity is given and the model shows the indicator in landscape.
	 */
	public static int getIndicatorHeight(PLActivity activity){
		int result = 0;
		
		if(activity!=null&&CMModelDefine.B.SHOW_LAND_INDICATOR()){
			if(indicatorBottom==0 ){
				Rect rectgle= new Rect();
				activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
				indicatorBottom = rectgle.top;
			}
			result = indicatorBottom;
		}

		return result;
	}
	
	
	/**
	 * Returns -1 if the package manager can't find this app's own package.
	 */
	public static int getVersionCode(Context context)
	{
		int versionCode = -1;
		try
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
			versionCode = pi.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {}
		
		return versionCode;
	}
	
	public static String getVersionName(Context context)
	{
		String versionName = null;
		try
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
			versionName = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {}
		
		return versionName;
	}
	
	/**
	 * One tiled drawable is built and shared by every divider view, so all of them show the same
	 * BitmapDrawable instance.
	 */
	public static void setSeparateLine(Context aContext, ArrayList<View>aDividerViews )
	{
		Bitmap bmp = BitmapFactory.decodeResource(aContext.getResources(), CMR.drawable.img_divider);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
		bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		for(View tempView :aDividerViews){
			tempView.setBackgroundDrawable(bitmapDrawable);
		}
		
	}
	
	
	/**
	 * Lists the 1-based positions of the set bits, from lowest to highest. A val of 5 (binary 101)
	 * gives ["1", "3"], and a negative val includes "32".
	 */
	public static List<String> BitCheck(int val) {		
		List<String> dummyList = new ArrayList<String>();
		
		for(int i=0; i<32; i++) {
			if(( (1<<i) & val ) != 0) dummyList.add(""+(i+1));
		}
		return dummyList;
	}
	
	
	/**
	 * Deletes files under dir, or under the app cache directory when dir is null, recursing into
	 * subdirectories. Subdirectories are emptied but not themselves deleted.
	 */
	public static void clearCache(Context context, PLFile dir) 
	{
	    if (dir == null) {
	        // The platform's cache directory is a plain File, rewrapped as a PLFile with its path.
	        dir = new PLFile(context.getCacheDir().getAbsolutePath());
	    }
	    
	    
	    if (dir != null) 
	    {
	        PLFile[] children = dir.listFiles();
	        try {
	            for (int i = 0; i < children.length; i++)
	                if (children[i].isDirectory()) {
	                    // recursive
	                    clearCache(context, children[i]);
	                } else {	                	
	                    children[i].delete();
	                }
	            	            
	            // This runs once per directory level, so a nested tree logs several success lines.
	            CMLog.d("", "clear cache sucsess !!! ");

	        } catch (Exception e) {
	        	e.printStackTrace();
	        	 CMLog.d("", "clear cache failed !!! ");
	        }
	    }	    
	}

}

/*
 * Maps file extensions to an icon drawable id, a file-type label string id, and a decoded icon
 * bitmap for a file manager. One instance is created lazily under a class lock, and its
 * constructor fills three static maps once, using the Context from the first getInstance call.
 * Some extensions are always registered. Others are registered only when CMModelDefine reports
 * document support or when an installed activity can view that MIME type. Those checks run only at
 * creation, so apps installed later do not change the maps. Lookups lower-case the extension and
 * fall back to the unknown icon or type when it is absent, empty or null.
 */
package com.privenex.filemanager.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * IconManager class
 * </p>
 * File type, Icon, Bitmap management class
 * 
 */
public class IconManager {

	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance sees the instance
	 * only after the constructor has filled the maps.
	 */
	private static volatile IconManager mFileIconManager = null;
	/**
	 * Lower-case extension to drawable id; holds only the extensions that passed registration in
	 * loadIconResourceToMap.
	 */
	private static HashMap<String, Integer> mResIconMap = null;
	/**
	 * Lower-case extension to string resource id for the type label; filled with the same keys as
	 * mResIconMap.
	 */
	private static HashMap<String, Integer> mResTypeMap = null;
	/**
	 * Keyed by drawable id rather than by extension, so every extension sharing an icon shares one
	 * decoded Bitmap.
	 */
	private static HashMap<Integer, Bitmap> mBmpIconMap = null;

	/* icon resource */
	public static final int ICON_RES_DOC = CMR.drawable.ico_file_doc;
	public static final int ICON_RES_DOCX = CMR.drawable.ico_file_docx;
	/**
	 * Template formats reuse the drawable of their base format, so ICON_RES_DOT and ICON_RES_DOC
	 * are the same id and map to one bitmap entry.
	 */
	public static final int ICON_RES_DOT = CMR.drawable.ico_file_doc;
	public static final int ICON_RES_DOTX = CMR.drawable.ico_file_docx;
	public static final int ICON_RES_XLS = CMR.drawable.ico_file_xls;
	public static final int ICON_RES_XLSX = CMR.drawable.ico_file_xlsx;
	public static final int ICON_RES_XLT = CMR.drawable.ico_file_xls;
	public static final int ICON_RES_XLTX = CMR.drawable.ico_file_xlsx;
	public static final int ICON_RES_PPT = CMR.drawable.ico_file_ppt;
	public static final int ICON_RES_PPTX = CMR.drawable.ico_file_pptx;
	public static final int ICON_RES_POT = CMR.drawable.ico_file_ppt;
	public static final int ICON_RES_POTX = CMR.drawable.ico_file_pptx;
	public static final int ICON_RES_PPS = CMR.drawable.ico_file_pps;
	/**
	 * Both slideshow variants use the pps drawable, but their type labels differ (TYPE_RES_PPS and
	 * TYPE_RES_PPSX).
	 */
	public static final int ICON_RES_PPSX = CMR.drawable.ico_file_pps;
	public static final int ICON_RES_TXT = CMR.drawable.ico_file_txt;
	public static final int ICON_RES_ASC = CMR.drawable.ico_file_txt;
	public static final int ICON_RES_HWP = CMR.drawable.ico_file_hwp;
	public static final int ICON_RES_PDF = CMR.drawable.ico_file_pdf;
	public static final int ICON_RES_XML = CMR.drawable.ico_file_xml;
	public static final int ICON_RES_CSV = CMR.drawable.ico_file_csv;
	public static final int ICON_RES_RTF = CMR.drawable.ico_file_rtf;
	public static final int ICON_RES_ZIP = CMR.drawable.ico_file_zip;
	public static final int ICON_RES_EXE = CMR.drawable.ico_file_apkexe;

	/**
	 * Every image, audio and video extension shares one of these three drawables, which is what
	 * isImageExt relies on.
	 */
	public static final int ICON_RES_IMG = CMR.drawable.ico_file_image;
	public static final int ICON_RES_AUDIO = CMR.drawable.ico_file_sound;
	public static final int ICON_RES_VIDEO = CMR.drawable.ico_file_movie;
	public static final int ICON_RES_HTML = CMR.drawable.ico_file_html;
	public static final int ICON_RES_VCARD = CMR.drawable.ico_file_contact;
	public static final int ICON_RES_VCS = CMR.drawable.ico_file_vcs;
	public static final int ICON_RES_VNT = CMR.drawable.ico_file_vnt;
	public static final int ICON_RES_VTS = CMR.drawable.ico_file_vts;

	/**
	 * Fallback icon for unregistered, empty or null extensions; its bitmap is decoded last in
	 * loadIconResourceToMap.
	 */
	public static final int ICON_RES_ETC = CMR.drawable.ico_file_unknown;

	/* type resource */
	public static final int TYPE_RES_DOC = CMR.string.fm_property_type_doc;
	public static final int TYPE_RES_DOCX = CMR.string.fm_property_type_docx;
	public static final int TYPE_RES_DOT = CMR.string.fm_property_type_doc;
	public static final int TYPE_RES_DOTX = CMR.string.fm_property_type_docx;
	public static final int TYPE_RES_XLS = CMR.string.fm_property_type_xls;
	public static final int TYPE_RES_XLSX = CMR.string.fm_property_type_xlsx;
	public static final int TYPE_RES_XLT = CMR.string.fm_property_type_xls;
	public static final int TYPE_RES_XLTX = CMR.string.fm_property_type_xlsx;
	public static final int TYPE_RES_PPT = CMR.string.fm_property_type_ppt;
	public static final int TYPE_RES_PPTX = CMR.string.fm_property_type_pptx;
	public static final int TYPE_RES_POT = CMR.string.fm_property_type_ppt;
	public static final int TYPE_RES_POTX = CMR.string.fm_property_type_pptx;
	public static final int TYPE_RES_PPS = CMR.string.fm_property_type_pps;
	public static final int TYPE_RES_PPSX = CMR.string.fm_property_type_ppsx;
	public static final int TYPE_RES_TXT = CMR.string.fm_property_type_text;
	public static final int TYPE_RES_ASC = CMR.string.fm_property_type_text;
	public static final int TYPE_RES_HWP = CMR.string.fm_property_type_hwp;
	public static final int TYPE_RES_PDF = CMR.string.fm_property_type_pdf;
	public static final int TYPE_RES_XML = CMR.string.fm_property_type_xml;
	public static final int TYPE_RES_CSV = CMR.string.fm_property_type_csv;
	public static final int TYPE_RES_RTF = CMR.string.fm_property_type_rtf;
	public static final int TYPE_RES_ZIP = CMR.string.fm_property_type_zip;
	public static final int TYPE_RES_EXE = CMR.string.fm_property_type_app;

	public static final int TYPE_RES_IMG = CMR.string.fm_property_type_image;
	public static final int TYPE_RES_AUDIO = CMR.string.fm_property_type_audio;
	public static final int TYPE_RES_VIDEO = CMR.string.fm_property_type_video;
	public static final int TYPE_RES_HTML = CMR.string.fm_property_type_html;
	public static final int TYPE_RES_VCARD = CMR.string.fm_property_type_vcard;
	public static final int TYPE_RES_VCS = CMR.string.fm_property_type_vcs;
	/**
	 * The vnt type label is the same string as the unknown type, although vnt keeps its own icon.
	 */
	public static final int TYPE_RES_VNT = CMR.string.fm_property_type_unknown;

	/**
	 * Fallback type label returned by getTypeByExt and getTypeByFileName when no mapping exists.
	 */
	public static final int TYPE_RES_ETC = CMR.string.fm_property_type_unknown;
	

	/**
	 * The maps must exist before loadIconResourceToMap runs, because that method writes into these
	 * static fields directly.
	 */
	private IconManager(Context aCtx) {
		mResIconMap = new HashMap<String, Integer>();
		mResTypeMap = new HashMap<String, Integer>();
		mBmpIconMap = new HashMap<Integer, Bitmap>();
		loadIconResourceToMap(aCtx);
	}

	/**
	 * getInstance
	 * 
	 * @return IconManager
	 */
	public static IconManager getInstance(Context aCtx) {
		// First check without the lock keeps later calls cheap; aCtx is used only by the call that
		// actually creates the instance.
		if (mFileIconManager == null)
			synchronized (IconManager.class) {
				// Rechecked under the lock because another thread may have created the instance
				// between the outer check and acquiring the lock.
				if (mFileIconManager == null)
					mFileIconManager = new IconManager(aCtx);
			}
		return mFileIconManager;
	}

	/**
	 * getResIdByExt
	 * 
	 * @param aExt
	 *            : word, jpg..,
	 * @return int : res id
	 */
	public int getResIdByExt(String aExt) {
		if (aExt == null || aExt.length() == 0)
			return ICON_RES_ETC;

		// Keys are stored in lower case, so "JPG" finds the "jpg" entry if an image viewer was
		// found; an unregistered extension such as "xyz" yields ICON_RES_ETC.
		return mResIconMap.containsKey(aExt.toLowerCase()) ? mResIconMap.get(aExt.toLowerCase()) : ICON_RES_ETC;
	}

	/**
	 * getResIdByFileName
	 * 
	 * @param aFileName
	 *            : full path file name
	 * @return int : res id
	 */
	public int getResIdByFileName(String aFileName) {
		// Null or empty names skip parsing; any other name is reduced to its extension and
		// delegated to getResIdByExt.
		if (aFileName == null || aFileName.length() == 0)
			return ICON_RES_ETC;

		// Only the text after the last dot counts: "a/report.final.DOCX" gives "DOCX", which
		// lower-cases to the docx icon. A name with no dot or a trailing dot gives "", which
		// returns ICON_RES_ETC.
		int idx_ext = aFileName.lastIndexOf('.');
		String ext = idx_ext < 0 ? "" : aFileName.substring(idx_ext + 1);
		return getResIdByExt(ext);
	}

	/**
	 * getTypeByExt
	 * 
	 * @param aExt
	 *            : word, jpg..,
	 * @return int : int type (String Resource)
	 */
	public int getTypeByExt(String aExt) {
		// Same lookup as getResIdByExt but against mResTypeMap, returning a string resource id for
		// the label.
		if (aExt == null || aExt.length() == 0)
			return TYPE_RES_ETC;

		return mResTypeMap.containsKey(aExt.toLowerCase()) ? mResTypeMap.get(aExt.toLowerCase()) : TYPE_RES_ETC;
	}

	/**
	 * getTypeByFileName
	 * 
	 * @param aFileName
	 *            : full path file name
	 * @return int : int type (String Resource)
	 */
	public int getTypeByFileName(String aFileName) {
		if (aFileName == null || aFileName.length() == 0)
			return TYPE_RES_ETC;

		// Extension extraction matches getResIdByFileName, so the icon and the type label for one
		// name always come from the same extension.
		int idx_ext = aFileName.lastIndexOf('.');
		String ext = idx_ext < 0 ? "" : aFileName.substring(idx_ext + 1);

		return getTypeByExt(ext);
	}

	/**
	 * isImageExt
	 * 
	 * @param ext
	 * @return boolean
	 */
	public boolean isImageExt(String ext) {
		// Null and empty are rejected before toLowerCase, which would throw on null.
		if (ext == null)
			return false;
		if (ext.length() == 0)
			return false;

		/* image 와 jpg같이 명칭만 다를뿐 동일한 ico_file_image를 쓴다 */
		return mResIconMap.containsKey(ext.toLowerCase()) ? mResIconMap.get(ext.toLowerCase()) == ICON_RES_IMG : false;
	}

	/**
	 * getBmpByExt
	 * 
	 * @param aExt
	 * @return Bitmap
	 */
	public Bitmap getBmpByExt(String aExt) {
		// Unknown or empty extensions already resolve to ICON_RES_ETC here; the else branch covers
		// a resolved id that has no bitmap entry.
		int resId = getResIdByExt(aExt);
		return mBmpIconMap.containsKey(resId) ? mBmpIconMap.get(resId) : mBmpIconMap.get(ICON_RES_ETC);
	}

	/**
	 * getImageBmp
	 * 
	 * @return Bitmap : ICON_RES_IMG either ext (fast access)
	 */
	public Bitmap getImageBmp() {
		// Skips the extension lookup entirely; the bitmap is the same object getBmpByExt returns
		// for any registered image extension.
		return mBmpIconMap.get(ICON_RES_IMG);
	}

	/**
	 * isExcutable
	 * <p>
	 * checks whether an installed activity can view a file with this extension
	 * </p>
	 * 
	 * @return boolean
	 */
	private static boolean isExcutable(Context aCtx, String ext) {
		// Stays false when no MIME type is known for the extension or no activity matches.
		boolean ret = false;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Callers pass lower-case literals, but lower-casing keeps the MIME lookup consistent with
		// the lower-case map keys.
		String mimetype = FileUtils.getMimeTypeFromExtension(ext.toLowerCase());

		if (mimetype != null) {
			// The URI only carries the extension and MIME type for intent-filter matching;
			// resolving activities does not open the path, so the file need not exist.
			intent.setDataAndType(Uri.parse("file://" + "mnt/sdcard" + "/" + "a" + "." + ext), mimetype);
			// MATCH_DEFAULT_ONLY limits results to activities declaring CATEGORY_DEFAULT, the ones
			// an implicit startActivity with this intent could reach.
			List<ResolveInfo> Apps = aCtx.getPackageManager().queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (Apps.size() != 0)
				ret = true;
		}

		return ret;
	}

	/**
	 * setResMap
	 * <p>
	 * registers the extension only when it can be opened by an installed app
	 * </p>
	 */
	private static void setResMap(Context aCtx, String ext, int resIconId, int resTypeId) {
		// An extension nothing can open is left out of both maps, so it later shows the unknown
		// icon and type; its bitmap may still be decoded by the caller.
		if (isExcutable(aCtx, ext)) {
			mResIconMap.put(ext, resIconId);
			mResTypeMap.put(ext, resTypeId);
		}
	}

	/**
	 * loadIconResourceToMap
	 * <p>
	 * only called in constructor
	 * </p>
	 */
	private static void loadIconResourceToMap(Context aCtx) {

		// One Resources instance is reused for every decodeResource call below.
		Resources res = aCtx.getResources();

		/* for doc, docx, dot, dotx */
		mResTypeMap.put("doc", TYPE_RES_DOC);
		mResIconMap.put("doc", ICON_RES_DOC);
		mBmpIconMap.put(ICON_RES_DOC, BitmapFactory.decodeResource(res, ICON_RES_DOC));
		mResTypeMap.put("docx", TYPE_RES_DOCX);
		mResIconMap.put("docx", ICON_RES_DOCX);
		mBmpIconMap.put(ICON_RES_DOCX, BitmapFactory.decodeResource(res, ICON_RES_DOCX));

		// A format the document module supports is registered without the installed-app query;
		// otherwise registration depends on an external viewer.
		if (CMModelDefine.isSupportDocument("dot")) {
			mResTypeMap.put("dot", TYPE_RES_DOT);
			mResIconMap.put("dot", ICON_RES_DOT);
		} else
			setResMap(aCtx, "dot", ICON_RES_DOT, TYPE_RES_DOT);
		// The bitmap is decoded whether or not "dot" was registered; since ICON_RES_DOT equals
		// ICON_RES_DOC, this replaces the doc entry with a fresh decode of the same drawable.
		mBmpIconMap.put(ICON_RES_DOT, BitmapFactory.decodeResource(res, ICON_RES_DOT));

		if (CMModelDefine.isSupportDocument("dotx")) {
			mResTypeMap.put("dotx", TYPE_RES_DOTX);
			mResIconMap.put("dotx", ICON_RES_DOTX);
		} else
			setResMap(aCtx, "dotx", ICON_RES_DOTX, TYPE_RES_DOTX);
		mBmpIconMap.put(ICON_RES_DOTX, BitmapFactory.decodeResource(res, ICON_RES_DOTX));

		/* for xls, xlsx, xlt, xltx */
		mResTypeMap.put("xls", TYPE_RES_XLS);
		mResIconMap.put("xls", ICON_RES_XLS);
		mBmpIconMap.put(ICON_RES_XLS, BitmapFactory.decodeResource(res, ICON_RES_XLS));
		mResTypeMap.put("xlsx", TYPE_RES_XLSX);
		mResIconMap.put("xlsx", ICON_RES_XLSX);
		mBmpIconMap.put(ICON_RES_XLSX, BitmapFactory.decodeResource(res, ICON_RES_XLSX));

		// Spreadsheet templates follow the same supported-or-viewable rule as the Word templates
		// above.
		if (CMModelDefine.isSupportDocument("xlt")) {
			mResTypeMap.put("xlt", TYPE_RES_XLT);
			mResIconMap.put("xlt", ICON_RES_XLT);
		} else
			setResMap(aCtx, "xlt", ICON_RES_XLT, TYPE_RES_XLT);
		mBmpIconMap.put(ICON_RES_XLT, BitmapFactory.decodeResource(res, ICON_RES_XLT));

		if (CMModelDefine.isSupportDocument("xltx")) {
			mResTypeMap.put("xltx", TYPE_RES_XLTX);
			mResIconMap.put("xltx", ICON_RES_XLTX);
		} else
			setResMap(aCtx, "xltx", ICON_RES_XLTX, TYPE_RES_XLTX);
		mBmpIconMap.put(ICON_RES_XLTX, BitmapFactory.decodeResource(res, ICON_RES_XLTX));

		/* for ppt, pptx, pot, potx */
		mResTypeMap.put("ppt", TYPE_RES_PPT);
		mResIconMap.put("ppt", ICON_RES_PPT);
		mBmpIconMap.put(ICON_RES_PPT, BitmapFactory.decodeResource(res, ICON_RES_PPT));
		mResTypeMap.put("pptx", TYPE_RES_PPTX);
		mResIconMap.put("pptx", ICON_RES_PPTX);
		mBmpIconMap.put(ICON_RES_PPTX, BitmapFactory.decodeResource(res, ICON_RES_PPTX));

		if (CMModelDefine.isSupportDocument("pot")) {
			mResTypeMap.put("pot", TYPE_RES_POT);
			mResIconMap.put("pot", ICON_RES_POT);
		} else
			setResMap(aCtx, "pot", ICON_RES_POT, TYPE_RES_POT);
		mBmpIconMap.put(ICON_RES_POT, BitmapFactory.decodeResource(res, ICON_RES_POT));

		if (CMModelDefine.isSupportDocument("potx")) {
			mResTypeMap.put("potx", TYPE_RES_POTX);
			mResIconMap.put("potx", ICON_RES_POTX);
		} else
			setResMap(aCtx, "potx", ICON_RES_POTX, TYPE_RES_POTX);
		mBmpIconMap.put(ICON_RES_POTX, BitmapFactory.decodeResource(res, ICON_RES_POTX));

		/* for pps, ppsx */
		if (CMModelDefine.isSupportDocument("pps")) {
			mResTypeMap.put("pps", TYPE_RES_PPS);
			mResIconMap.put("pps", ICON_RES_PPS);
		} else
			setResMap(aCtx, "pps", ICON_RES_PPS, TYPE_RES_PPS);
		mBmpIconMap.put(ICON_RES_PPS, BitmapFactory.decodeResource(res, ICON_RES_PPS));

		if (CMModelDefine.isSupportDocument("ppsx")) {
			mResTypeMap.put("ppsx", TYPE_RES_PPSX);
			mResIconMap.put("ppsx", ICON_RES_PPSX);
		} else
			setResMap(aCtx, "ppsx", ICON_RES_PPSX, TYPE_RES_PPSX);
		mBmpIconMap.put(ICON_RES_PPSX, BitmapFactory.decodeResource(res, ICON_RES_PPSX));

		/* for txt, asc */
		mResTypeMap.put("txt", TYPE_RES_TXT);
		mResIconMap.put("txt", ICON_RES_TXT);
		mBmpIconMap.put(ICON_RES_TXT, BitmapFactory.decodeResource(res, ICON_RES_TXT));
		mResTypeMap.put("asc", TYPE_RES_ASC);
		mResIconMap.put("asc", ICON_RES_ASC);
		mBmpIconMap.put(ICON_RES_ASC, BitmapFactory.decodeResource(res, ICON_RES_ASC));

		/* for hwp, pdf, xml, csv, rtf, zip, executables */
		mResTypeMap.put("hwp", TYPE_RES_HWP);
		mResIconMap.put("hwp", ICON_RES_HWP);
		mBmpIconMap.put(ICON_RES_HWP, BitmapFactory.decodeResource(res, ICON_RES_HWP));
		mResTypeMap.put("pdf", TYPE_RES_PDF);
		mResIconMap.put("pdf", ICON_RES_PDF);
		mBmpIconMap.put(ICON_RES_PDF, BitmapFactory.decodeResource(res, ICON_RES_PDF));

		// xml is the only conditional entry in this group; csv, rtf and zip below are always
		// registered.
		if (CMModelDefine.isSupportDocument("xml")) {
			mResTypeMap.put("xml", TYPE_RES_XML);
			mResIconMap.put("xml", ICON_RES_XML);
		} else
			setResMap(aCtx, "xml", ICON_RES_XML, TYPE_RES_XML);
		mBmpIconMap.put(ICON_RES_XML, BitmapFactory.decodeResource(res, ICON_RES_XML));

		mResTypeMap.put("csv", TYPE_RES_CSV);
		mResIconMap.put("csv", ICON_RES_CSV);
		mBmpIconMap.put(ICON_RES_CSV, BitmapFactory.decodeResource(res, ICON_RES_CSV));

		mResTypeMap.put("rtf", TYPE_RES_RTF);
		mResIconMap.put("rtf", ICON_RES_RTF);
		mBmpIconMap.put(ICON_RES_RTF, BitmapFactory.decodeResource(res, ICON_RES_RTF));

		mResTypeMap.put("zip", TYPE_RES_ZIP);
		mResIconMap.put("zip", ICON_RES_ZIP);
		mBmpIconMap.put(ICON_RES_ZIP, BitmapFactory.decodeResource(res, ICON_RES_ZIP));

		// Executable-like extensions are registered only when some activity views their MIME type,
		// for example "apk" with a package installer present.
		setResMap(aCtx, "apk", ICON_RES_EXE, TYPE_RES_EXE);
		setResMap(aCtx, "exe", ICON_RES_EXE, TYPE_RES_EXE);
		setResMap(aCtx, "com", ICON_RES_EXE, TYPE_RES_EXE);
		setResMap(aCtx, "pkg", ICON_RES_EXE, TYPE_RES_EXE);
		mBmpIconMap.put(ICON_RES_EXE, BitmapFactory.decodeResource(res, ICON_RES_EXE));

		/* image ext */
		setResMap(aCtx, "ico", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "img", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "tga", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "jpeg", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "jpg", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "bmp", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "gif", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "png", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "wbmp", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "pcx", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "wmf", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "emf", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "tif", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "tiff", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "mpo", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "dci", ICON_RES_IMG, TYPE_RES_IMG);
		setResMap(aCtx, "jps", ICON_RES_IMG, TYPE_RES_IMG);
		mBmpIconMap.put(ICON_RES_IMG, BitmapFactory.decodeResource(res, ICON_RES_IMG));

		/* audio ext */
		setResMap(aCtx, "aac", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "amr", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "imy", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "mp3", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "wma", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "wav", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "ogg", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "mid", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "midi", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "m4a", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "mmf", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "xmf", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "3ga", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "flac", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "qcp", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "mpga", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "mxmf", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		setResMap(aCtx, "3ga", ICON_RES_AUDIO, TYPE_RES_AUDIO);
		mBmpIconMap.put(ICON_RES_AUDIO, BitmapFactory.decodeResource(res, ICON_RES_AUDIO));

		/* video ext */
		setResMap(aCtx, "avi", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "mp4", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "mpg", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "mpeg", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "mkv", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "mov", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "divx", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "3gp", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "3gpp", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "3g2", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "asf", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "wmv", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "m4v", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "k3g", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "skm", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "ts", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "flv", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "dmb", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "rm", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		setResMap(aCtx, "rmvb", ICON_RES_VIDEO, TYPE_RES_VIDEO);
		mBmpIconMap.put(ICON_RES_VIDEO, BitmapFactory.decodeResource(res, ICON_RES_VIDEO));

		/* html ext */
		setResMap(aCtx, "htm", ICON_RES_HTML, TYPE_RES_HTML);
		setResMap(aCtx, "html", ICON_RES_HTML, TYPE_RES_HTML);
		setResMap(aCtx, "mht", ICON_RES_HTML, TYPE_RES_HTML);
		setResMap(aCtx, "mhtml", ICON_RES_HTML, TYPE_RES_HTML);
		mBmpIconMap.put(ICON_RES_HTML, BitmapFactory.decodeResource(res, ICON_RES_HTML));

		/* vcard(*.vcf) */
		setResMap(aCtx, "vcf", ICON_RES_VCARD, TYPE_RES_VCARD);
		mBmpIconMap.put(ICON_RES_VCARD, BitmapFactory.decodeResource(res, ICON_RES_VCARD));

		/* vcs, ics */
		setResMap(aCtx, "vcs", ICON_RES_VCS, TYPE_RES_VCS);
		setResMap(aCtx, "ics", ICON_RES_VCS, TYPE_RES_VCS);
		mBmpIconMap.put(ICON_RES_VCS, BitmapFactory.decodeResource(res, ICON_RES_VCS));

		/* vnt */
		mResTypeMap.put("vnt", TYPE_RES_VNT);
		mResIconMap.put("vnt", ICON_RES_VNT);
		mBmpIconMap.put(ICON_RES_VNT, BitmapFactory.decodeResource(res, ICON_RES_VNT));

		/* vts */
		setResMap(aCtx, "vts", ICON_RES_VTS, TYPE_RES_VCS);
		mBmpIconMap.put(ICON_RES_VTS, BitmapFactory.decodeResource(res, ICON_RES_VTS));

		/* etc */
		mBmpIconMap.put(ICON_RES_ETC, BitmapFactory.decodeResource(res, ICON_RES_ETC));
	}

}

/*
 * Supplies the bitmaps a file list draws beside each entry. Folder, parent-folder, DRM-state and
 * shortcut bitmaps are decoded once in the constructor and handed out as shared instances.
 * Per-file icons and type codes come from the IconManager singleton, keyed by the lower-cased
 * extension. For DRM items it asks the DRM object for a content type from the item's path and maps
 * that to an image, audio or video icon or type code, falling back to IconManager's default for
 * other values.
 */
package com.privenex.filemanager.file;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privenex.common.define.CMR;
import com.privenex.filemanager.manager.IconManager;
import com.privenex.filemanager.porting.DRM;

public class FileListIcon {
	
	Context context;
	
	public Bitmap Parent;
	public Bitmap Folder;
	
	public Bitmap ICON_DRM_N;
	public Bitmap ICON_DRM_P;
	public Bitmap ICON_SHORT_CUT;
	
	public static final boolean m_bUseExternalHTML = true;
	
	/**
	 * Decodes the fixed bitmaps up front, so later getters return the same Bitmap objects instead
	 * of decoding one per row; the context is kept for IconManager lookups.
	 */
	public FileListIcon(Context context) {
		this.context = context;
		Resources res = context.getResources();
		
		Parent = BitmapFactory.decodeResource(res, CMR.drawable.ico_file_folder_toupper);
		Folder = BitmapFactory.decodeResource(res, CMR.drawable.ico_file_folder_nosub);
		
		ICON_DRM_N = BitmapFactory.decodeResource(res, CMR.drawable.ico_file_drm_n);
		ICON_DRM_P = BitmapFactory.decodeResource(res, CMR.drawable.ico_file_drm_p);
		ICON_SHORT_CUT = BitmapFactory.decodeResource(res, CMR.drawable.ico_file_shortcut);
	}

	public int getResByFileExt(String aFileExt) {
		return IconManager.getInstance(context).getResIdByExt(aFileExt);
	}
	
	public int getTypeByFileExt(String aFileExt) {
		return IconManager.getInstance(context).getTypeByExt(aFileExt);
	}
	
	private Bitmap getIconByFileExt(String aFileExt) {
		return IconManager.getInstance(context).getBmpByExt(aFileExt);
	}

	/**
	 * Returns an IconManager type code, not a bitmap; any content type other than the three
	 * handled keeps the TYPE_RES_ETC default, and the path comes from getAbsolutePath.
	 */
	public int getDRMFileType(DRM drm, FileListItem item) {
		int file_type = IconManager.TYPE_RES_ETC;
		
		int drm_type = drm.getContentType(item.getAbsolutePath());
		
		// DRM content type: 1 image, 2 audio, 3 video
		switch (drm_type) {
		case 1:
			file_type = IconManager.TYPE_RES_IMG;
			break;
		case 2:
			file_type = IconManager.TYPE_RES_AUDIO;
			break;
		case 3:
			file_type = IconManager.TYPE_RES_VIDEO;
			break;
		}
		
		return file_type;
	}

	public Bitmap getDRMFileIcon(DRM drm, FileListItem item) {
		Bitmap icon = null;
		// The path is joined here straight from path, name and ext rather than through
		// getAbsolutePath.
		String strFileName = item.path + "/" + item.name + "." + item.ext;
		int mime = drm.getContentType(strFileName);
		
		// Unlike the fixed icons, these bitmaps are decoded fresh on every call.
		switch (mime) {
		case 1:
			icon = BitmapFactory.decodeResource(context.getResources(), CMR.drawable.ico_file_image);
			break;
		case 2:
			icon = BitmapFactory.decodeResource(context.getResources(), CMR.drawable.ico_file_sound);
			break;
		case 3:
			icon = BitmapFactory.decodeResource(context.getResources(), CMR.drawable.ico_file_movie);
			break;
		default:
			// Passing null asks IconManager for its default bitmap, the same fallback getFileIcon
			// uses for an empty extension.
			icon = IconManager.getInstance(context).getBmpByExt(null);
			break;
		}
		return icon;
	}
	
	
	public Bitmap getShortcutIcon(){
		return ICON_SHORT_CUT;
	}
	
	public Bitmap getDRMIcon(DRM drm, FileListItem item) {
		Bitmap icon = null;
		String strFileName = item.path + "/" + item.name + "." + item.ext;
		int mime = drm.getContentType(strFileName);
		// getDrmContentJudge takes the content type, not the path; only a result of 1 selects the
		// allowed icon, and every other value selects the denied one.
		int drm_type = drm.getDrmContentJudge(mime);
		if(drm_type == 1) {// Play Allow
			icon = ICON_DRM_P;
		} else {// Play Deny
			icon = ICON_DRM_N;
		}
		
		return icon;
	}
	
	public Bitmap getFileIcon(FileListItem item){
		String strExt = item.ext;
		Bitmap icon = null;
		
		// Lower-casing makes "PDF" and "pdf" hit the same IconManager entry; an empty ext falls
		// back to the default bitmap.
		if(strExt.length() > 0)
			icon = getIconByFileExt(strExt.toLowerCase());
		else
			icon = IconManager.getInstance(context).getBmpByExt(null);
		
		return icon;
	}
	
	public Bitmap getFileIcon(String fileName){
		int idx_ext = fileName.lastIndexOf('.');
		Bitmap icon = null;
		
		// With no dot at all this returns null rather than the default icon, so callers must
		// handle a null bitmap; a trailing dot, as in "notes.", gives an empty extension and the
		// default icon.
		if (idx_ext < 0)
		{	
			return icon;
		}
		// Takes the text after the last dot, e.g. "Report.Final.DOCX" gives "DOCX", looked up as
		// "docx".
		String strExt = fileName.substring(idx_ext+1);
		
		if(strExt.length() > 0)
			icon = getIconByFileExt(strExt.toLowerCase());
		else
			icon = IconManager.getInstance(context).getBmpByExt(null);
		
		return icon;
	}

	public Bitmap getFolderIcon(String folderName){
		Bitmap icon;
		// Only the exact name ".." gets the parent icon; every other folder, and the root from
		// getRootIcon, shares the plain folder bitmap.
		if (folderName.compareTo("..") == 0)
			icon = Parent;
		else
			icon = Folder;
		return icon;
	}
	
	public Bitmap getRootIcon() {
		return Folder;
	}
}

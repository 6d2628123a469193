/*
 * Holds one entry of a file listing: its folder path, base name and extension kept apart, plus
 * type, size, times and a recent-list key. setName splits a file name into name and ext, and
 * getAbsolutePath, getRealPath and getFullFileName join them back, treating a path of "/" as empty
 * so joins do not produce "//". The class is Serializable, but the icon and thumbnail bitmaps are
 * transient and come back null after deserialization.
 */
package com.privenex.filemanager.file;

import android.graphics.Bitmap;
import android.os.Environment;

import com.privenex.common.util.FileUtils;

import java.io.Serializable;

public class FileListItem implements Serializable {
	private static final long serialVersionUID = -4601406543156323623L;
	
	public int type = 1;
	public boolean isFolder = true;
	public boolean isSDCard = false;
	public String path = ""; // File Path (without Filename)
	public String name = ""; // File Name (without Extension)
	public String ext = ""; // File Extension (without Dot)
	public long updateTime = 0; // Last Modified Time
	public long size = 0; // File Size
	public long accessTime = 0; // Last Access Time
	public int recentPkey = 0; // Recent Index
	
	public transient Bitmap icon = null; // File Icon
	public transient Bitmap thumbnail = null; // Thumbnail

	public FileListItem() {
	};
	
	/**
	 * Copies every field; the Strings and both bitmaps are shared references, not copies.
	 */
	public FileListItem cloneItem() {
		FileListItem cloneItem = new FileListItem();
		cloneItem.type = this.type;
		cloneItem.isFolder = this.isFolder;
		cloneItem.isSDCard = this.isSDCard;
		cloneItem.path = this.path;
		cloneItem.name = this.name;
		cloneItem.ext = this.ext;
		cloneItem.updateTime = this.updateTime;
		cloneItem.size = this.size;
		cloneItem.accessTime = this.accessTime;
		cloneItem.recentPkey = this.recentPkey;
		cloneItem.icon = icon;
		cloneItem.thumbnail = thumbnail;
		
		return cloneItem;
	}
	
	// Compare with Another FileListItem
	public boolean equal(FileListItem compareItem) {
		// Matches on type and the exact, case-sensitive absolute path; the overload below compares
		// the path ignoring case.
		if ((type == compareItem.type) && getAbsolutePath().equals(compareItem.getAbsolutePath()))
			return true;
		else
			return false;
	}
	
	// Compare with FileListItem Parameters
	public boolean equal(int type, String file) {
		if ((this.type == type) && getAbsolutePath().compareToIgnoreCase(file) == 0 )
			return true;
		else
			return false;
	}
	
	public void setName(String fileName)
	{
		int nIndex = fileName.lastIndexOf('.');
		// The dot must not be first or last, and the extension must be 1 to 4 characters: "a.docx"
		// (length 6, dot at 1, 1 > 0) splits into "a" and "docx", while "a.jpeg2" or ".profile"
		// keep the whole string as name.
		if(nIndex > 0 && nIndex > (fileName.length()-6) && nIndex != fileName.length() - 1)
		{
			name = fileName.substring(0, nIndex);
			ext = fileName.substring(nIndex+1);
		}
		else
		{
			// ext keeps whatever value it had before; it is not cleared here.
			name = fileName;
		}
    }
	
	public String getAbsolutePath() {
		if(isSDCard)
		{
			String internalSDPath = Environment.getExternalStorageDirectory().toString();
			// An SD-card item whose path is the external storage root itself, or lies outside it,
			// returns only the normalized folder path from getPath, without the file name.
			if(path.equals(internalSDPath) || !path.startsWith(internalSDPath+"/"))
				return getPath();
		}
		// A root path becomes empty, so "/" plus "a.txt" yields "/a.txt"; with no name the result
		// is "/" for the root, or else the bare path.
		String pathArg = path.equals("/") ? "" : path;
		String name = getFullFileName();
		if(name == null || name.length() == 0)
		{
			if(pathArg.equals(""))
				return "/";
		}
		else
		{
			return pathArg + "/" + name;	
		}
		return pathArg;
	}
	
	public String getFullFileName()
	{
		// A null or empty ext returns name alone, so no trailing dot is added.
		return (ext == null || ext.length() == 0) ? name : (name + "." + ext);
	}
	
	public String getRealPath() {
		String pathArg = path.equals("/") ? "" : path;
		// Unlike getAbsolutePath there is no SD-card or empty-name handling, so an empty name
		// gives a path ending in "/".
		String filepath = pathArg + "/" + getFullFileName();
		return filepath;
	}
	
	public String getPath() {
		// Collapses doubled slashes and turns the root "/" into an empty string, the same
		// convention the join methods use.
		String pathArg = path.replace("//", "/");
		if (pathArg.equals("/")) pathArg = "";
		return pathArg; 
	}
	
	public boolean isSupported() {
		boolean isSupport = false;
		// Folders are never supported; files need a non-empty extension, which
		// FileUtils.isSupported then checks.
		if(!isFolder) {
			if (ext == null || ext.length() == 0) {
				isSupport = false;
			} else {
				isSupport = FileUtils.isSupported(ext);
			}
		}
		return isSupport; 
	}
}

/*
 * Holds one file's thumbnail record (folder path, base name and extension kept apart, modification
 * time and decoded bitmap) and rebuilds the full file name and absolute path from those parts.
 */
package com.privenex.common.database;

import android.graphics.Bitmap;

public class ThumbnailItem {
	public String path = "";
	public String name = "";
	public String ext = "";
	public long updateTime = 0;
	public Bitmap thumbnail = null;
	
	public void setName(String aName){
		int nIndex = aName.lastIndexOf('.');
		// A dot is treated as an extension separator only when it is not the first character, lies
		// within the last five characters and is not the last one: "a.docx" splits into "a" and
		// "docx", while "archive.backup" (dot at 7, length 14) stays whole in name.
		if(nIndex > 0 && nIndex > aName.length() - 6 && nIndex != aName.length() - 1){
			name = aName.substring(0, nIndex);
			ext = aName.substring(nIndex + 1);
		}else
			name = aName;			
	}
	
	public String getAbsolutePath(){
		String strPath = path.equals("/") ? "" : path;
		return strPath + "/" + getFullFileName();
	}
	
	public String getFullFileName(){
		return (ext != null && ext.length() != 0) ? name + "." + ext : name;
	}
	
	public String getPath() {
		String strReturn = path.replace("//", "/");
		if(strReturn.equals("/")){
			strReturn = "";
		}
		return strReturn;
	}
}

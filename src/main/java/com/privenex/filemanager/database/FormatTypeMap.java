/*
 * Maps lowercase file extensions to the integer format codes that InsertFileDatabase writes into
 * the MediaStore "format" column. getSingleton creates one shared instance on first use, and the
 * private constructor fills its table once. Lookups return 12288 for anything not listed. Keys
 * match exactly, so callers lowercase first, as InsertFileDatabase does.
 */
package com.privenex.filemanager.database;

import java.util.HashMap;

public class FormatTypeMap
{
	/**
	 * Shared instance, created by the first getSingleton call.
	 */
	private static FormatTypeMap sFormatTypeMap = null;

	private HashMap<String, Integer> mExtensionToFormatTypeMap;
	
	private FormatTypeMap()
	{
        mExtensionToFormatTypeMap = new HashMap<String, Integer>();

		// The constructor registers itself and fills the table only when no instance exists yet;
		// since only getSingleton calls it, and only while sFormatTypeMap is null, the instance it
		// returns is always filled.
		if(sFormatTypeMap == null)
		{
			sFormatTypeMap = this;
	        sFormatTypeMap.loadEntry("mpeg",         12299);
	        sFormatTypeMap.loadEntry("mpg",            12299);
	        sFormatTypeMap.loadEntry("3gp",         47492);
	        sFormatTypeMap.loadEntry("mp4",         47490);
	        sFormatTypeMap.loadEntry("m4a",         47490);
	        sFormatTypeMap.loadEntry("aac",      47363);
	        sFormatTypeMap.loadEntry("flac",     47366);
	        sFormatTypeMap.loadEntry("mp3",        12297);
	        sFormatTypeMap.loadEntry("ogg",        47362);
	        sFormatTypeMap.loadEntry("wav",         12296);
	        sFormatTypeMap.loadEntry("jpg",         14337);
	        sFormatTypeMap.loadEntry("jpeg",        14337);
	        sFormatTypeMap.loadEntry("gif",         14343);
	        sFormatTypeMap.loadEntry("png",         14347);
	        sFormatTypeMap.loadEntry("bmp",         14340);
	        sFormatTypeMap.loadEntry("doc",         47747);
	        sFormatTypeMap.loadEntry("docx",         47747);
	        sFormatTypeMap.loadEntry("xls",         47749);
	        sFormatTypeMap.loadEntry("xlsx",         47749);
	        sFormatTypeMap.loadEntry("ppt",         47750);
	        sFormatTypeMap.loadEntry("pptx",         47750);
	        sFormatTypeMap.loadEntry("asf",      12300);
	        sFormatTypeMap.loadEntry("avi",      12298);
	        sFormatTypeMap.loadEntry("htm",      12293);
	        sFormatTypeMap.loadEntry("html",    12293);
	        sFormatTypeMap.loadEntry("mp3",     12297);
	        sFormatTypeMap.loadEntry("txt",        12292);
	        sFormatTypeMap.loadEntry("wma",         47361);
	        sFormatTypeMap.loadEntry("wmv",         47489);
	        sFormatTypeMap.loadEntry("xml",         47746);
		}
	}

    private void loadEntry(String extension, int MtpConstant)
    {
        // HashMap.put replaces an existing key, so a later entry for the same extension overrides
        // an earlier one.
        mExtensionToFormatTypeMap.put(extension, MtpConstant);
    }

    public int getFormatTypeFromExtension(String extension)
    {
    	// Null, empty and unlisted extensions get 12288; upper-case input such as "MP3" also gets
    	// it because every key is lowercase.
    	int n = 12288;
        if (extension != null && extension.length() > 0 && mExtensionToFormatTypeMap.containsKey(extension)) {
            n = mExtensionToFormatTypeMap.get(extension).intValue();
        }
        return n;
    }
    
    public static FormatTypeMap getSingleton()
    {
        if (sFormatTypeMap == null)
            sFormatTypeMap = new FormatTypeMap();
        return sFormatTypeMap;
    }

}

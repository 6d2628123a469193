/*
 * Static helpers that split '/' separated paths into name, folder and extension, map extensions to
 * numeric document codes and back, create, measure and delete files and directories, and read text
 * files with charset detection. getFileExtString builds on getFileName, and getTypeByFileName
 * builds on getTypeByExt. The only shared state is the public static m_oStorageList, which
 * isSavableDirectory fills through initStorageList when it is still null, and which every
 * initStorageList call replaces. getFileExtension and getTypeByExt share the codes 1 doc, 2 ppt, 3
 * xls, 4 docx, 5 pptx, 6 xlsx, 7 pdf and 8 txt; isDocumentType uses codes 1, 2, 3 and 8, and
 * getTypeSelection uses 1, 2, 3, 7, 8 and 11.
 */
package com.privenex.common.util;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileInputStream;
import com.privenex.porting.memory.PLStatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Utils Class For File name, path, extention
 */
public abstract class FileUtils {
    /**
     * Storage roots that isSavableDirectory accepts as parents; it stays null until
     * initStorageList runs, and each run replaces it with a new list.
     */
    public static ArrayList<String> m_oStorageList = null;

    /**
     * Extract a file name from full path.
     *
     * @param file full path like "/temp/foo.bar".
     * @return just file name and extension, like "foo.bar"
     */
    public static String getFileName(String file) {
        // Null, empty and all-whitespace input comes back unchanged rather than as null.
        if (file == null || file.trim().length() == 0)
            return file;
        int nIndex = file.lastIndexOf('/');
        // Keeps only what follows the last '/', so "/temp/foo.bar" gives "foo.bar"; a string
        // without '/' is returned whole.
        if (nIndex >= 0)
            return file.substring(nIndex + 1);
        return file;
    }

    /**
     * Extract a path from full path.
     *
     * @param file full path like "/temp/foo.bar".
     * @return just file path, like "/temp"
     */
    public static String getFilePath(String file) {
        // Unlike getFileName, blank input gives null here.
        if (file == null || file.trim().length() == 0)
            return null;
        int nIndex = file.lastIndexOf('/');
        // Cuts at the last '/': "/temp/foo.bar" gives "/temp", "/foo" gives the empty string, and
        // a string with no '/' is returned whole rather than empty.
        if (nIndex >= 0)
            return file.substring(0, nIndex);
        return file;
    }

    /**
     * Extract a extension name from full path.
     *
     * @param file full path like "/temp/foo.bar"
     * @return extension name, like "bar"
     */
    public static String getFileExtString(String file) {
        String extString = null;
        // The dot is searched in the name part only, so a dot in a folder name is ignored:
        // "/a.b/c" gives null and "foo." gives the empty string.
        String filename = getFileName(file);

        if (filename != null) {
            int nIndex = filename.lastIndexOf('.');
            if (nIndex != -1)
                extString = filename.substring(nIndex + 1);
        }

        return extString;
    }

    /**
     * Get a file name without extension.
     */
    public static String getFileNameWithoutExt(String filename) {
        if (filename == null || filename.length() == 0)
            return filename;

        // Works on the whole string, so it expects a bare name; only the last extension is
        // removed, e.g. "archive.tar.gz" becomes "archive.tar".
        int nIndex = filename.lastIndexOf(".");
        if (nIndex != -1)
            return filename.substring(0, nIndex);
        return filename;
    }

    /**
     * Check '/' separator for path.
     *
     * @return full path with '/' separator.
     */
    public static String addPathDelemeter(String dirpath) {
        String strNewPath = dirpath;
        // Null stays null; "/a" becomes "/a/" and "/a/" is left as is.
        if (dirpath != null && !dirpath.endsWith("/")) {
            strNewPath = dirpath + "/";
        }

        return strNewPath;
    }

    /**
     * Returns true at the first subdirectory found, skipping hidden entries unless showHidden is
     * set; a null listing gives false, and a null entry ends the scan.
     */
    public static boolean hasChildDirectory(PLFile dir, boolean showHidden) {
        boolean bHasDir = false;

        PLFile[] files = dir.listFiles();
        if (files != null) {
            for (PLFile f : files) {
                if (f == null)
                    break;
                if (!showHidden && f.isHidden())
                    continue;
                if (f.isDirectory()) {
                    bHasDir = true;
                    break;
                }
            }
        }
        return bHasDir;
    }

    /**
     * The user root folder, when set, is the only entry; otherwise, with external SD use enabled,
     * both the external storage directory and "/sdcard" are added, and with neither the list
     * starts empty. The list is then passed to B2BUtil.customStorageList.
     */
    public static void initStorageList() {
        m_oStorageList = new ArrayList<String>();
        if (InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath != null) {
            m_oStorageList.add(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath);
        } else if (DeviceConfig.ExternalSD.useExternalSD()) {
            m_oStorageList.add(Environment.getExternalStorageDirectory().toString());
            m_oStorageList.add("/sdcard");
        }
        B2BUtil.customStorageList(m_oStorageList);
    }

    public static boolean isSavableDirectory(String strPath) {
        boolean isValid = false;

        PLFile file = null;
        if (null == m_oStorageList)
            initStorageList();

        // Storage roots are tried in list order; a root that does not exist, or whose listing is
        // null, is skipped.
        for (int i = 0; i < m_oStorageList.size(); i++) {
            String strStoragePath = m_oStorageList.get(i);
            PLFile sdcard = new PLFile(strStoragePath);
            if (!sdcard.exists()) {
                continue;
            }

            PLFile[] file_list = sdcard.listFiles();
            // The path must lie below the root, so the root itself does not match: with root
            // "/sdcard", "/sdcard/doc" can match but "/sdcard" cannot.
            if (null != file_list && strPath.startsWith(strStoragePath + "/")) {
                file = new PLFile(strPath);
                isValid = true;
                // Walks from the path up to the root and rejects it at the first hidden component:
                // for "/sdcard/.cache/doc" the check of "/sdcard/.cache" returns false.
                while (file != null) {
                    if (file.getAbsolutePath().equals(strStoragePath)) {
                        break;
                    }
                    // 경로상에 숨김폴더(.~)가 있으면...
                    if (file.isHidden()) {
                        return false;
                    }
                    file = new PLFile(file.getParent());
                }
                // isValid is already true here, so the first root that contains the path ends the
                // search.
                if (isValid) {
                    break;
                }
            }
        }

        return isValid;
    }

    /**
     * Only existence is checked, so this also returns true for a path that names a regular file.
     */
    public static boolean isDirectory(String szPath) {
        PLFile f = new PLFile(szPath);
        if (f.exists()) {
            return true;
        }

        return false;
    }

    public static String makeDirectory(String dirpath, boolean flag, Context context) {
        PLFile f = new PLFile(dirpath);
        String dirName = f.getName();
        PLFile dir = null;

        // With flag set or no context the directory is created at the given path. Otherwise only
        // its last name is used for an app directory from Context.getDir, readable by other apps.
        // Returns null when the directory does not exist afterwards.
        if (true == flag || null == context) {
            dir = new PLFile(dirpath);
            if (!dir.exists()) {
                dir.mkdir();
            }
        } else {
            dir = new PLFile(context.getDir(dirName, Context.MODE_WORLD_READABLE).getAbsolutePath());
        }
        if (dir.exists()) {
            return dir.getPath();
        } else {
            return null;
        }
    }

    /**
     * Recurses into subdirectories, always deleting them; bDeleteDir decides only whether the top
     * directory itself is removed, so false empties it in place.
     */
    public static void deleteDirectory(PLFile dir, boolean bDeleteDir) {
        if (dir == null || !dir.exists())
            return;

        if (!dir.isDirectory())
            return;

        try {
            PLFile[] files = dir.listFiles();
            // A null listing makes this loop throw NullPointerException; it is caught below, so
            // the final delete of dir still runs. Failed deletes are not reported.
            for (PLFile f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f, true);
                } else {
                    f.delete();
                }
            }
        } catch (NullPointerException e) {
            // nothing..
        }
        if (bDeleteDir) {
            dir.delete();
        }
    }

    public static void deleteDirectory(String dirpath, boolean bDeleteDir) {
        if (dirpath == null) {
            return;
        }

        PLFile dir = new PLFile(dirpath);
        deleteDirectory(dir, bDeleteDir);
    }

    public static void deleteFile(String filepath) {
        if (filepath == null || filepath.length() == 0)
            return;

        PLFile file = new PLFile(filepath);

        if (file == null || file.exists() == false)
            return;

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Maps codes 1 to 8 to extensions; any other code gives null. With dot set, code 4 gives
     * ".docx".
     */
    public static String getFileExtension(int type, boolean dot) {
        String ext = null;

        switch (type) {
            case 1:
                ext = "doc";
                break;
            case 2:
                ext = "ppt";
                break;
            case 3:
                ext = "xls";
                break;
            case 4:
                ext = "docx";
                break;
            case 5:
                ext = "pptx";
                break;
            case 6:
                ext = "xlsx";
                break;
            case 7:
                ext = "pdf";
                break;
            case 8:
                ext = "txt";
                break;
        }

        if (ext != null && dot)
            ext = "." + ext;

        return ext;
    }

    /**
     * The inverse of getFileExtension, compared case-insensitively, so "PDF" gives 7; an unknown
     * extension gives 0.
     */
    public static int getTypeByExt(String szExt) {
        int nType = 0;
        if (szExt.compareToIgnoreCase("doc") == 0) {
            nType = 1;
        } else if (szExt.compareToIgnoreCase("ppt") == 0) {
            nType = 2;
        } else if (szExt.compareToIgnoreCase("xls") == 0) {
            nType = 3;
        } else if (szExt.compareToIgnoreCase("docx") == 0) {
            nType = 4;
        } else if (szExt.compareToIgnoreCase("pptx") == 0) {
            nType = 5;
        } else if (szExt.compareToIgnoreCase("xlsx") == 0) {
            nType = 6;
        } else if (szExt.compareToIgnoreCase("pdf") == 0) {
            nType = 7;
        } else if (szExt.compareToIgnoreCase("txt") == 0) {
            nType = 8;
        }

        return nType;
    }

    public static int getTypeByFileName(String szFileName) {
        if (szFileName == null || szFileName.length() == 0) {
            return 0;
        }

        int nType = 0;

        // Takes the text after the last dot: "report.DOCX" gives "DOCX" and so 4. A name with no
        // dot is checked as the empty extension and gives 0.
        int idx_ext = szFileName.lastIndexOf('.');
        String szExt;
        if (idx_ext < 0) {
            szExt = "";
        } else {
            szExt = szFileName.substring(idx_ext + 1);
        }

        nType = getTypeByExt(szExt);

        return nType;
    }

    public static String getMimeTypeFromExtension(String strExt) {
        // The extension is given without a dot and lowercased first. When the platform table has
        // no entry, the CMModelDefine extra table is tried, and the result can still be null.
        String strType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strExt.toLowerCase());

        if (strType == null) {
            strType = CMModelDefine.getExtraMimeType(strExt.toLowerCase());
        }

        return strType;
    }

    public static String decideFileName(Context context, String ext, String defaultPath) {
        String defaultName = new String();
        // ext must include its leading dot. An extension that matches none of these branches
        // leaves the base name empty, so names like " 0.pdf" are produced.
        if (ext.equals(".doc") || ext.equals(".docx")) {
            defaultName = context.getResources().getString(CMR.string.cm_default_file_name_doc);
        } else if (ext.equals(".xls") || ext.equals(".xlsx")) {
            defaultName = context.getResources().getString(CMR.string.cm_default_file_name_xls);
        } else if (ext.equals(".ppt") || ext.equals(".pptx")) {
            defaultName = context.getResources().getString(CMR.string.cm_default_file_name_ppt);
        } else if (ext.equals(".txt")) {
            defaultName = context.getResources().getString(CMR.string.cm_default_file_name_txt);
        }

        // Numbering starts at 0 and counts up to the first free name: if "Name 0.docx" and "Name
        // 1.docx" exist in defaultPath, the path of "Name 2.docx" is returned.
        PLFile newfile = new PLFile(defaultPath, new String(defaultName + " 0" + ext));
        int fileNumber = 0;
        while (newfile.exists()) {
            fileNumber++;
            newfile = new PLFile(defaultPath, new String(defaultName + " " + String.valueOf(fileNumber) + ext));
        }
        return newfile.getAbsolutePath();
    }

    public static String getDateString(Context context, long millisec) {
        // Uses the short date format from the device's locale and settings, so the same
        // millisecond value can print differently on different devices.
        DateFormat format = android.text.format.DateFormat.getDateFormat(context);
        Date date = new Date(millisec);
        return format.format(date);
    }

    public static String getSizeString(long size) {
        String result = null;

        final String strGiga = "GB";
        final String strMega = "MB";
        final String strKilo = "KB";
        final String strBytes = "Bytes";

        // Units step by 1024; they are floats so that the divisions below keep their fractions.
        final float nGiga = 1024.0f * 1024.0f * 1024.0f;
        final float nMega = 1024.0f * 1024.0f;
        final float nKilo = 1024.0f;

        if (size < 0) {
            result = null;
        } else {
            int nLen = -1;
            String strUnitName = "";
            float nUnitSize = 0;

            if (size >= nGiga) {
                nUnitSize = size / nGiga;
                strUnitName = strGiga;
            } else if (size >= nMega) {
                nUnitSize = size / nMega;
                strUnitName = strMega;
            } else if (size >= nKilo) {
                nUnitSize = size / nKilo;
                strUnitName = strKilo;
            } else {
                nUnitSize = (float) size;
                strUnitName = strBytes;
            }
            // The number of digits in the integer part picks the precision. 1536 bytes is 1.5 KB
            // with one digit, giving "1.50KB"; 15360 gives "15.0KB"; 153600 gives "150KB". Sizes
            // under 1024 leave nLen at -1 and print as whole "Bytes", such as "512Bytes".
            if (size >= nKilo) {
                nLen = (Integer.toString((int) nUnitSize)).length();
            } else {
                nLen = -1;
            }

            switch (nLen) {
                case 1:
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    result = String.format("%.2f%s", nUnitSize, strUnitName);
                    break;
                case 2:
                    result = String.format("%.1f%s", nUnitSize, strUnitName);
                    break;
                default:
                    // Also reached for negative sizes? No: those return null earlier. Three or
                    // more digits, and plain byte counts, drop the fraction by truncation.
                    result = String.format("%d%s", (int) nUnitSize, strUnitName);
                    break;
            }
        }

        return result;
    }

    /**
     * Each character is copied in order; e.g. "a:b\\c" becomes "a-b/c", so a backslash turns into
     * a path separator.
     */
    public static String convertFileNameToValid(String filename) {

        String newFileName = "";

        for (int j = 0; j < filename.length(); j++) {
            switch (filename.charAt(j)) {
                case ':':
                case '*':
                case '?':
                case '"':
                case '<':
                case '>':
                case '|':// 윈도우에서 생성시 문제점이 발생하는 기호들
                    newFileName += '-';
                    break;
                // A backslash becomes '/', which splits the name into folders when it is used as a
                // path.
                case '\\':
                    newFileName += '/';
                    break;
                default:
                    newFileName += filename.charAt(j);
                    break;
            }
        }
        return newFileName;
    }

    // support text only
    public static String getTextFromFile(Context context, String fileName, int max) {
        // Null is returned when the file cannot be opened or read, when the charset is not
        // supported, or when detection fails.
        String resString = null;
        PLFile inputfile = new PLFile(fileName);

        byte[] buffer = new byte[max];
        int filesize = 0;

        try {
            PLFileInputStream fileStream = new PLFileInputStream(inputfile);
            // A single read fills at most max bytes, so only the start of a longer file is
            // decoded.
            filesize = fileStream.read(buffer);
            fileStream.close();
        } catch (FileNotFoundException e) {
            return resString;
        } catch (IOException e) {
            return resString;
        }

        // Under 80 bytes the detector has too little data to guess from, so the text is decoded
        // with the configured default charset or, when none is set, the ANSI charset of the device
        // locale. Only the bytes read are decoded, not the whole buffer of max bytes.
        if (filesize < 80) {
            try {
                if (CMModelDefine.S.DEFAULT_CHAR_SET() == null) {
                    String sCharSet = null;
                    int nLocalType = Utils.getLocaleType(context.getResources().getConfiguration().locale);
                    sCharSet = Utils.getANSICharSet(nLocalType);

                    // A negative count from read is clamped to zero, so an empty file decodes to
                    // an empty string.
                    resString = new String(buffer, 0, Math.max(filesize, 0), sCharSet);
                } else {
                    resString = new String(buffer, 0, Math.max(filesize, 0), CMModelDefine.S.DEFAULT_CHAR_SET());
                }
            } catch (UnsupportedEncodingException e) {
                return resString;
            }
        } else {
            // Get the charset of the file.
            CharsetDetector detect = new CharsetDetector();
            // Only the bytes actually read are given to the detector, so the unused zero tail of
            // the buffer does not sway the guess.
            detect.setText(Arrays.copyOf(buffer, filesize));

            try {
                CharsetMatch match = detect.detect();
                // The best match decodes the bytes into at most max characters; any exception from
                // detection or decoding makes the method return null.
                resString = match.getString(max);
            } catch (Exception e) {
                return resString;
            }
        }

        return resString;
    }

    public static boolean isSupported(String extention) {
        // The extension is lowercased, so the check is case-insensitive and takes no leading dot.
        String filetype = extention.toLowerCase();

        if (filetype == null || filetype.length() == 0)
            return false;

        if (filetype.compareTo("doc") == 0 || filetype.compareTo("docx") == 0 || filetype.compareTo("ppt") == 0 || filetype.compareTo("pptx") == 0 || filetype.compareTo("pps") == 0 || filetype.compareTo("ppsx") == 0 || filetype.compareTo("xls") == 0 || filetype.compareTo("xlsx") == 0 || filetype.compareTo("csv") == 0 || filetype.compareTo("rtf") == 0 || filetype.compareTo("hwp") == 0 || filetype.compareTo("pdf") == 0 || filetype.compareTo("txt") == 0 || filetype.compareTo("asc") == 0) {
            return true;
        }

        // Extensions beyond the fixed list are accepted when CMModelDefine reports them as
        // supported.
        if (CMModelDefine.isSupportDocument(filetype))
            return true;

        return false;
    }

    /**
     * filename is compared as a bare extension. Each code accepts its two main extensions
     * outright, while template and show variants count only when CMModelDefine supports them. Any
     * other code, including 7, gives false.
     */
    public static boolean isDocumentType(int documentType, String filename) {
        switch (documentType) {
            case 1:
                if (filename.equalsIgnoreCase("doc") || filename.equalsIgnoreCase("docx")) {
                    return true;
                } else if (filename.equalsIgnoreCase("dot") || filename.equalsIgnoreCase("dotx")) {
                    return CMModelDefine.isSupportDocument(filename);
                }
                break;
            case 2:
                if (filename.equalsIgnoreCase("ppt") || filename.equalsIgnoreCase("pptx")) {
                    return true;
                } else if (filename.equalsIgnoreCase("pps") || filename.equalsIgnoreCase("ppsx")) {
                    return CMModelDefine.isSupportDocument(filename);
                } else if (filename.equalsIgnoreCase("pot") || filename.equalsIgnoreCase("potx")) {
                    return CMModelDefine.isSupportDocument(filename);
                }
                break;
            case 3:
                if (filename.equalsIgnoreCase("xls") || filename.equalsIgnoreCase("xlsx")) {
                    return true;
                } else if (filename.equalsIgnoreCase("xlt") || filename.equalsIgnoreCase("xltx")) {
                    return CMModelDefine.isSupportDocument(filename);
                }
                break;
            case 8:
                if (filename.equalsIgnoreCase("txt")) {
                    return true;
                }
                break;
        }
        return false;
    }

    // Does it exist SD card?
    public static boolean isSdcard() {
        String status = Environment.getExternalStorageState();

        // Only a fully mounted state counts; a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The count of available blocks is returned, not bytes; the path is turned into 0 when
     * PLStatFs throws IllegalArgumentException.
     */
    public static int getFreeBlock(String path) {
        int availableBlock = 0;
        try {
            PLStatFs stat = new PLStatFs(path);
            availableBlock = stat.getAvailableBlocks();
        } catch (IllegalArgumentException e) {
            return 0;
        }

        return availableBlock;
    }

    public static long getFreeSize(String path) {
        long freesize = 0;
        try {
            PLStatFs stat = new PLStatFs(path);
            // The cast to long comes before the multiply: 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000, which would overflow an int past 2,147,483,647.
            freesize = ((long) stat.getAvailableBlocks() * stat.getBlockSize());
        } catch (IllegalArgumentException e) {
            return 0;
        }
        return freesize;
    }

    /**
     * A directory's size is the sum of the lengths of all files below it, found recursively; a
     * null listing adds nothing.
     */
    public static long getFileSize(String path) {
        long size = 0;
        PLFile file = new PLFile(path);

        if (file.isDirectory()) {
            PLFile[] filelist = file.listFiles();
            for (int i = 0; filelist != null && i < filelist.length; i++) {
                if (filelist[i].isDirectory()) {
                    size += getFileSize(filelist[i].getAbsolutePath());
                } else {
                    size += filelist[i].length();
                }
            }
        } else {
            size = file.length();
        }
        return size;
    }

    /**
     * Builds a selection of OR-joined LIKE suffix patterns on the _data column. '%.doc' does not
     * match ".docx", so both forms are listed. Optional template and show extensions are added
     * only when CMModelDefine supports them, and an unknown code gives null.
     */
    public static String getTypeSelection(int doctype) {
        String strSelection = null;
        switch (doctype) {
            case 1:
                strSelection = "_data LIKE '%.doc' or _data LIKE '%.docx'";
                if (CMModelDefine.isSupportDocument("dot"))
                    strSelection += " or _data LIKE '%.dot'";
                if (CMModelDefine.isSupportDocument("dotx"))
                    strSelection += " or _data LIKE '%.dotx'";
                break;
            case 3:
                strSelection = "_data LIKE '%.xls' or _data LIKE '%.xlsx'";
                if (CMModelDefine.isSupportDocument("xlt"))
                    strSelection += " or _data LIKE '%.xlt'";
                if (CMModelDefine.isSupportDocument("xltx"))
                    strSelection += " or _data LIKE '%.xltx'";
                break;
            case 2:
                strSelection = "_data LIKE '%.ppt' or _data LIKE '%.pptx'";
                if (CMModelDefine.isSupportDocument("pot"))
                    strSelection += " or _data LIKE '%.pot'";
                if (CMModelDefine.isSupportDocument("potx"))
                    strSelection += " or _data LIKE '%.potx'";
                if (CMModelDefine.isSupportDocument("pps"))
                    strSelection += " or _data LIKE '%.pps'";
                if (CMModelDefine.isSupportDocument("ppsx"))
                    strSelection += " or _data LIKE '%.ppsx'";
                break;
            case 7:
                strSelection = "_data LIKE '%.pdf'";
                break;
            case 8:
                strSelection = "_data LIKE '%.txt'";
                break;
            // Code 11 joins the doc, xls and ppt groups, each with its optional extras, then pdf
            // and txt, in one OR chain.
            case 11:
                strSelection = "_data LIKE '%.doc' or _data LIKE '%.docx'";
                if (CMModelDefine.isSupportDocument("dot"))
                    strSelection += " or _data LIKE '%.dot'";
                if (CMModelDefine.isSupportDocument("dotx"))
                    strSelection += " or _data LIKE '%.dotx'";
                strSelection += " or _data LIKE '%.xls' or _data LIKE '%.xlsx'";
                if (CMModelDefine.isSupportDocument("xlt"))
                    strSelection += " or _data LIKE '%.xlt'";
                if (CMModelDefine.isSupportDocument("xltx"))
                    strSelection += " or _data LIKE '%.xltx'";
                strSelection += " or _data LIKE '%.ppt' or _data LIKE '%.pptx'";
                if (CMModelDefine.isSupportDocument("pot"))
                    strSelection += " or _data LIKE '%.pot'";
                if (CMModelDefine.isSupportDocument("potx"))
                    strSelection += " or _data LIKE '%.potx'";
                if (CMModelDefine.isSupportDocument("pps"))
                    strSelection += " or _data LIKE '%.pps'";
                if (CMModelDefine.isSupportDocument("ppsx"))
                    strSelection += " or _data LIKE '%.ppsx'";
                strSelection += " or _data LIKE '%.pdf'";
                strSelection += " or _data LIKE '%.txt'";
                break;
        }
        return strSelection;
    }

    /**
     * Tries each location in turn and keeps the first directory that exists: userPath when
     * non-empty, then an app directory named after packageName, then strSubPath, then a fixed SD
     * card path. A trailing '/' is always ensured.
     */
    public static String createCustomPath(String userPath, String packageName, String strSubPath, Context context) {
        String resultPath = null;
        if (userPath.length() > 0) {
            resultPath = makeDirectory(userPath, true, context);
        }
        if (resultPath == null) {
            resultPath = makeDirectory(packageName, false, context);
            if (resultPath == null) {
                resultPath = makeDirectory(strSubPath, true, context);
                if (resultPath == null) {
                    resultPath = "/mnt/sdcard/";
                }
            }
        }
        return addPathDelemeter(resultPath);
    }

    // file filter
    public static PLFile[] getFileList(String strFilePath, final String[] extension) {
        // Accepts a name when its extension matches any entry of extension, ignoring case and with
        // no dot; a null array accepts nothing.
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String filename) {
                boolean returnValue = false;
                if (extension != null) {
                    String[] strFileExt = extension;
                    for (String stfilter : strFileExt) {
                        String strFileExt2 = getFileExtString(filename);
                        if (strFileExt2 != null && strFileExt2.compareToIgnoreCase(stfilter) == 0) {
                            returnValue = true;
                        }
                    }
                }
                return returnValue;
            }
        };

        PLFile oPlFile = new PLFile(strFilePath);
        // Returns whatever the filtered listing gives, which can be null when the path cannot be
        // listed.
        PLFile[] fileList = oPlFile.listFiles(filter);
        return fileList;
    }

    /**
     * True whenever something exists at the path, file or directory.
     */
    public static boolean isEnableFile(String path) {
        PLFile file = new PLFile(path);
        if (file != null && file.exists()) {
            return true;
        }
        return false;
    }
}

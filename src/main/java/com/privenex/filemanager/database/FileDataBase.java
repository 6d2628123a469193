/*
 * Keeps the external MediaStore Files table in step with file operations done elsewhere. It finds
 * rows by their _data path, lists a folder's children through the parent id, adds rows for new
 * files and folders, and rewrites, copies or deletes rows when files are renamed, moved or copied.
 * Every path-taking entry point first strips one trailing slash with RemoveSlush, so paths match
 * the stored form. Most reads pass the cursor through ConvertData, whose column indexes depend on
 * the order of FileProjection. A move is a row copy followed by a row delete, and adding a file
 * updates an existing row or else inserts one.
 */
package com.privenex.filemanager.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.porting.file.PLFile;

import java.util.ArrayList;

public class FileDataBase
{
	/******************************************************/
	/*	DB Item Structure
	/******************************************************/
    public static class DBFileItem  
    {
        long nID;
        long nSize;
        int  nFormat;
        int  nMediaType;
        long nDateAdded;
        long nDateModified;
        long nParent;
        String strData;//Path
        String strMimeType;
        String strTitle;
        String strBucketID;//path id
        String strBucketDisplayName;//upper folder name

        public DBFileItem()
        {
            nID =0;
            nSize = 0;
            nFormat = 0;
            nMediaType=0;
            nDateAdded=0;
            nDateModified =0;
            nParent = 0;
            strData = null;
            strMimeType = null;
            strTitle = null;
            strBucketID =null;
            strBucketDisplayName =null;
        }
    };

    /**
     * Value written to and compared with the "format" column for folder rows here, in
     * RenameFolder, hasChild and the document filters; InsertFolderDatabase's note gives it as
     * 0x3001.
     */
    public class FileFormat 
    {
	    public static final int FOLDER = 12289;
    }
    
    public class Operation 
    {
    	public static final int COPY = 0;
    	public static final int MOVE = 1;
    	public static final int RENAME = 2;
    }
    
	/******************************************************/
	/*	Member Variables
	/******************************************************/
    ContentResolver m_oCr;
    Context m_oContext;

    /**
     * Both callbacks are empty, so scan progress and results are ignored.
     */
    MediaScannerConnection.MediaScannerConnectionClient m_oScannerClient;
	MediaScannerConnection m_oScannerConnection;

	/**
	 * Column order matters: ConvertData and ConvertFmFileItem read by position (0 id, 1 path, 2
	 * size, 3 format, 6 date modified, 11 media type) and RenameFolder reads index 3 as format, so
	 * reordering or inserting a column here shifts all of them.
	 */
	final String []FileProjection =
        {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,                  //Path
                MediaStore.Files.FileColumns.SIZE,
                "format",
                MediaStore.Files.FileColumns.PARENT,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.BUCKET_ID,             //PathId
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,    //Directory name
                MediaStore.Files.FileColumns.MEDIA_TYPE
        };
//Constructor
    public FileDataBase( Context a_oContext )
    {
        m_oContext = a_oContext;
        m_oCr = m_oContext.getContentResolver();

        m_oScannerClient = new MediaScannerConnection.MediaScannerConnectionClient()
                    {
                    public void onScanCompleted(String path, Uri uri) {}

                    public void onMediaScannerConnected() {}
                    };
	        m_oScannerConnection = new MediaScannerConnection( m_oContext, m_oScannerClient );
        
    }

//Interface Functions
    public boolean isExist( String a_strPath )
    {
        // Any path whose extension maps to an audio, video or image MIME type counts as existing
        // without a database lookup; other paths exist only if exactly one row has this exact
        // _data.
        boolean bRtn = false;

        String strFolderPath = RemoveSlush( a_strPath );
        bRtn = isMediaFile( strFolderPath );
        if ( bRtn == true ) return bRtn;

        Cursor oCursor = m_oCr.query( MediaStore.Files.getContentUri("external"),
                                      FileProjection,
                                      "_data = ?",
                                      new String[]{ strFolderPath }, null );

        if ( oCursor != null )
        {
            while( oCursor.moveToNext() )
            {
                // getCount is the cursor's total row count, not its position, so this succeeds on
                // the first pass only when the query matched one row; two rows with the same path
                // give false.
                if ( oCursor.getCount() == 1 )
                {
                    bRtn = true;
                    break;
                }
            }
            oCursor.close();
        }

        return bRtn;
    }

    public ArrayList<DBFileItem> GetFileList( String a_strFolderPath )
    {
        // Two queries: first the row for the folder path itself, which must match exactly once,
        // then every row whose parent column equals that row's _id. The list is empty when the
        // folder has no row, has duplicate rows or the query fails.
        String strFolderPath = RemoveSlush(a_strFolderPath);

        ArrayList<DBFileItem> oDBFiles = new ArrayList<DBFileItem>();
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                     FileProjection,
                                     "_data=?",
                                     new String[]{ strFolderPath },
                                     null);
        if(oCursor != null)
        {
            if( !oCursor.moveToFirst() )
            {
                if(oCursor != null) oCursor.close();
                return oDBFiles;
            }
            if(oCursor.getCount() != 1 )
            {
                if(oCursor != null) oCursor.close();
                return oDBFiles;
            }

            // Only the id of the folder row is used; it comes from column 0 through ConvertData.
            DBFileItem oFileItem = ConvertData(oCursor);
            oCursor.close();

            long nID = oFileItem.nID;


            // The id is inlined into the clause in quotes instead of being bound; this second
            // cursor replaces oCursor, which is closed once after the loop.
            oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                  FileProjection,
                                  "parent=\"" + Long.toString(nID) + "\"", // parent 이므로 이하의 디렉토리 하의 폴더와 파일을 검색한다.
                                  null,
                                  null);
            while(oCursor.moveToNext())
            {
                oFileItem = ConvertData(oCursor);
                oDBFiles.add(oFileItem);
            }

        }

        if(oCursor != null) oCursor.close();

        return oDBFiles;
    }


    public boolean RenameFolder( String a_strSrcFolderPath, String a_strDstFolderPath )
    {
        // Rewrites the folder's own row and then every row under it by replacing the source prefix
        // with the destination, e.g. renaming /sdcard/A to /sdcard/B turns /sdcard/A/x/y.jpg into
        // /sdcard/B/x/y.jpg. The result is always true, whatever the queries and updates did.
        String strSrcFolderPath = RemoveSlush( a_strSrcFolderPath );
        String strDstFolderPath = RemoveSlush( a_strDstFolderPath );

        boolean bRtn = true;
        {

            // With no wildcard in the argument, this LIKE matches the folder row itself; SQLite
            // LIKE ignores ASCII case and treats any _ or % inside the path as a wildcard.
            Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                        new String[]{MediaStore.Files.FileColumns._ID,MediaStore.Files.FileColumns.DATA},
                                                "_data LIKE ?",
                                                new String[]{ strSrcFolderPath },
                                                null );
            if(oCursor != null)
            {
                if( oCursor.moveToNext() )
                {
                    long nID = oCursor.getLong(0);
                    String strCurrentData = oCursor.getString(1);

                    StringBuilder oSb = new StringBuilder();
                    oSb.append(strDstFolderPath);
                    // The new path is the destination plus whatever follows the old prefix, so the
                    // stored path must start with a prefix as long as strSrcFolderPath.
                    oSb.append(strCurrentData.substring(strSrcFolderPath.length(), strCurrentData.length()));

                    String newPath = oSb.toString();

                    ContentValues oValues = new ContentValues();
                    oValues.put( MediaStore.Files.FileColumns.DATA, newPath );
                    m_oCr.update( MediaStore.Files.getContentUri("external"), oValues, "_id = \"" + Long.toString(nID) + "\"", null);
                }
                oCursor.close();
            }
        }

        // "/%" matches through further slashes, so this reaches descendants at every depth, not
        // just direct children.
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                    FileProjection,
                                    "_data LIKE ?",
                                    new String[]{ strSrcFolderPath + "/%" },
                                    null);

        if(oCursor != null)
        {
                while( oCursor.moveToNext() )
                {
                    long nID = oCursor.getLong(0);
                    String strCurrentData = oCursor.getString(1);

                    StringBuilder oSb = new StringBuilder();
                    oSb.append(strDstFolderPath);
                    oSb.append(strCurrentData.substring(strSrcFolderPath.length(), strCurrentData.length()));

                    String newPath = oSb.toString();

                    ContentValues oValues = new ContentValues();
                    oValues.put( MediaStore.Files.FileColumns.DATA, newPath );

                    // Folder rows only get _data rewritten; other rows also get display name,
                    // title, bucket name and bucket id recomputed from the new path.
                    if(oCursor.getInt(3) != FileFormat.FOLDER )
                    {
                        String strDisplayname = FileUtils.getFileName( newPath );
                        if (strDisplayname!=null)
                        {
                            oValues.put( MediaStore.Files.FileColumns.DISPLAY_NAME, strDisplayname );

                            String strTitle = FileUtils.getFileNameWithoutExt( strDisplayname );
                            oValues.put( MediaStore.Files.FileColumns.TITLE, strTitle );
                        }

                        String strParentPath = FileUtils.getFilePath( newPath );
                        String strBucketDisplayname = FileUtils.getFileName( strParentPath );
                        oValues.put( MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, strBucketDisplayname );
                        // The bucket id written here is the hashCode of the lower-cased parent
                        // path, stored as an int.
                        oValues.put( MediaStore.Files.FileColumns.BUCKET_ID,strParentPath.toLowerCase().hashCode());
                    }
                    m_oCr.update( MediaStore.Files.getContentUri("external"), oValues, "_id = \"" + Long.toString(nID) + "\"", null);
                }
                oCursor.close();
            }
        return bRtn;
    }

    /**
     *        폴더를 FileDatabase에 추가한다.
     *        FormatType   -> FILE_FORMAT_FOLDER:0x3001 ->12289
     */
    public boolean InsertFolderDatabase( String a_strPath )
    {
        // Inserts a row holding only the path and the folder format; success means the provider
        // returned a Uri.
        String CanonicalPath = RemoveSlush(a_strPath);

        ContentValues values = new ContentValues();

        values.put(MediaStore.Files.FileColumns.DATA,        CanonicalPath);
        values.put("format",        FileFormat.FOLDER);

        Uri uri = m_oCr.insert(MediaStore.Files.getContentUri("external"), values);
        return( uri != null );
    }

    public boolean RenameFileDatabase(String a_strSrcFullPath, String a_strDestFullPath)
    {
        // Finds the row by exact path and rewrites its _data and display name; title, bucket
        // columns and child rows are left unchanged. It returns false only when no row was found
        // (id 0 means not found) and true regardless of how many rows the update changed.
        String strSrcCanonicalFilePath = RemoveSlush(a_strSrcFullPath);
        String strDestCanonicalPath = RemoveSlush(a_strDestFullPath);

        long nID = 0;
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                      null,
                      "_data=?",
                      new String[]{ strSrcCanonicalFilePath },
                      null);

        if(oCursor != null)
        {
            if(oCursor.moveToFirst())
                nID = oCursor.getLong(0);
            oCursor.close();
        }
        if(nID == 0)
            return false;

        //DB Update
        ContentValues oValues = new ContentValues();
        oValues.put(MediaStore.Files.FileColumns.DATA, strDestCanonicalPath);
        String strDisplayname = FileUtils.getFileName(strDestCanonicalPath);
        if (strDisplayname!=null)
        {
            oValues.put( MediaStore.Files.FileColumns.DISPLAY_NAME, strDisplayname );
        }
        m_oCr.update(MediaStore.Files.getContentUri("external"), oValues, "_id = \"" + Long.toString(nID) + "\"", null);

        return( true );
    }

    public boolean MoveFileDatabase(String a_strSrcFullPath, String a_strDestFullPath )
    {
        // The source row is deleted only after the copy reports success; if the copy fails, the
        // source row stays and false is returned.
        boolean bRtn = false;

        String strSrcFullPath = RemoveSlush( a_strSrcFullPath );
        String strDestFullPath = RemoveSlush( a_strDestFullPath );

        if( CopyFileDatabase(strSrcFullPath, strDestFullPath) )
            bRtn = DeleteFileDatabase(strSrcFullPath);

        return ( bRtn );
    }

    public boolean CopyFileDatabase(String a_strSrcFullPath, String a_strDestFullPath )
    {
        // Clones the single row at the source path into a new row at the destination. Zero or
        // several matching rows return false. Once insert has been called, the result is true
        // whatever insert returned.
        String strSrcCanonicalFilePath = RemoveSlush(a_strSrcFullPath);
        String strDestCanonicalPath = RemoveSlush(a_strDestFullPath);


        ContentValues values = new ContentValues();
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                      null,
                      "_data=?",
                      new String[]{ strSrcCanonicalFilePath },
                      null);
        if( oCursor == null )
            return false;
        if( !oCursor.moveToFirst() )
        {
            if(oCursor != null) oCursor.close();
            return false;
        }
        if( oCursor.getCount() != 1 )
        {
            if(oCursor != null) oCursor.close();
            return false;
        }

        // FileProjection[1] is the _data column, so the new row points at the destination.
        values.put(FileProjection[1], strDestCanonicalPath);

        int nColumnLength = oCursor.getColumnCount();
        // Columns before index 2 are not copied, and null values are skipped, leaving those
        // columns unset in the new row.
        for(int nIndex = 2 ; nIndex < nColumnLength ; nIndex++) {
            if( oCursor.isNull(nIndex) == true ){
                continue;
            }
            String strColumnName = oCursor.getColumnName(nIndex);
            // Parent, bucket display name, date added and bucket id are not copied, so the new row
            // does not carry the source folder's values for them.
            if(strColumnName.compareToIgnoreCase(MediaStore.Files.FileColumns.PARENT) == 0
                    || strColumnName.compareTo(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME) == 0
                    || strColumnName.compareTo(MediaStore.Files.FileColumns.DATE_ADDED) == 0
                    || strColumnName.compareTo(MediaStore.Files.FileColumns.BUCKET_ID) == 0
                    )
                continue;

            // Display name is taken from the destination path, not the source row.
            if(strColumnName.compareTo(MediaStore.Files.FileColumns.DISPLAY_NAME)==0)
            {
                String strDisplayName = FileUtils.getFileName( strDestCanonicalPath );
                values.put(strColumnName, strDisplayName);
            }
            else
            {
                // For a title, extensions whose MIME type contains "audio" keep the source title;
                // others get the destination name without extension, e.g. /x/Report.pdf gives
                // "Report". With no extension, the title falls through to the plain copy below.
                if(strColumnName.compareTo(MediaStore.Files.FileColumns.TITLE)==0)
                {

                    String strExt = FileUtils.getFileExtString(strDestCanonicalPath);
                    if(strExt != null )
                    {
                        String strMimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strExt);
                        if (strMimetype != null && strMimetype.contains("audio"))
                        {
                            String strValue = oCursor.getString( nIndex );
                            values.put(strColumnName, strValue);
                        }
                        else
                        {
                            String strFilename = FileUtils.getFileName( strDestCanonicalPath );
                            if (strFilename!=null)
                            {
                                strFilename = FileUtils.getFileNameWithoutExt( strFilename );
                            }
                            values.put( strColumnName, strFilename );
                        }
                        continue;
                    }
                }

                // Remaining columns are copied according to their stored type; blob and null
                // columns are not copied.
                switch (oCursor.getType(nIndex))
                {
                case Cursor.FIELD_TYPE_NULL:
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                {
                    long nValue = oCursor.getInt(nIndex);
                    values.put(strColumnName, nValue);
                }
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                {
                    double doubleValue  = oCursor.getDouble( nIndex );
                    values.put(strColumnName, doubleValue);
                }
                    break;
                case Cursor.FIELD_TYPE_STRING:
                {
                    String strValue = oCursor.getString( nIndex );
                    values.put(strColumnName, strValue);
                }
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    break;
                }
            }

        }
        if( oCursor != null )
            oCursor.close();

        m_oCr.insert(MediaStore.Files.getContentUri("external"), values);
        return( true );

    }

    public boolean DeleteFileDatabase( String a_strPath )
    {
        // Looks up the id of the single row at this path, then deletes by that id. If no row or
        // several rows match, nDestID stays 0 and the delete targets _id "0". Any non-negative
        // count, including zero rows deleted, returns true.
        int nDestID = 0;
        String strDestPath = RemoveSlush( a_strPath );
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                      null,
                      "_data=?",
                      new String[]{ strDestPath },
                      null);

        if(oCursor != null) {
            if ((oCursor.moveToFirst()) && (oCursor.getCount() == 1)) {
                nDestID = oCursor.getInt(0);
            }
        }

        if( oCursor != null )
            oCursor.close();

        int nRet = m_oCr.delete(MediaStore.Files.getContentUri("external"), "_id=\""+ Integer.toString(nDestID) + "\"", null);

        return (nRet >= 0);


    }

    public ArrayList<DBFileItem> GetDocFiles()
    {
        // Each filter picks rows by the ending of _data through LIKE and passes the raw clause to
        // GetDocuments.
        String where = "_data LIKE \"%.doc\" OR _data LIKE \"%.docx\" AND format != 12289";
        return GetDocuments( where );
    }
    public ArrayList<DBFileItem> GetSheetFiles()
    {
        String where = "_data LIKE \"%.xls%\" OR _data LIKE \"%.xlsx\" AND format != 12289";
        return GetDocuments( where );
    }
    public ArrayList<DBFileItem> GetSlideFiles()
    {
        String where = "_data LIKE \"%.ppt%\" OR _data LIKE \"%.pptx\" AND format != 12289";
        return GetDocuments( where );
    }
    public ArrayList<DBFileItem> GetPdfFiles()
    {
        // This filter matches .txt files as well as .pdf files.
        String where = "_data LIKE \"%.pdf\" OR _data LIKE \"%.txt\" AND format != 12289";
        return GetDocuments( where );
    }
    public ArrayList<DBFileItem> GetDocuments( String a_strWhere )
    {
    	// Runs a caller-built where clause against the Files table with no bound arguments and
    	// converts every row through ConvertData. The clause goes through RemoveSlush, so a
    	// trailing "/" on it would be dropped. The list is empty when the cursor is null or has no
    	// rows.
    	String strWhere = RemoveSlush( a_strWhere );
        
        DBFileItem oFileItem = new DBFileItem();
        ArrayList<DBFileItem> oDBFiles = new ArrayList<DBFileItem>();
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                     FileProjection,
                                     strWhere,
                                     null,
                                     null);
        if(oCursor != null)
        {
            while(oCursor.moveToNext())
            {
                oFileItem = ConvertData(oCursor);
                oDBFiles.add(oFileItem);
            }
        }
        if(oCursor != null) oCursor.close();

        return oDBFiles;
    }
    public ArrayList<FileListItem> GetDocumentsFileItems( String a_strWhere )
    {
    	// Same query as GetDocuments, but each row becomes a FileListItem carrying only path,
    	// name, size and modification time.
    	String strWhere = RemoveSlush( a_strWhere );
        ArrayList<FileListItem> oDBFiles = new ArrayList<FileListItem>();
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                     FileProjection,
                                     strWhere,
                                     null,
                                     null);
        if(oCursor != null)
        {
            while(oCursor.moveToNext())
            {
            	FileListItem oFileItem = ConvertFmFileItem(oCursor);
                oDBFiles.add(oFileItem);
            }
        }
        if(oCursor != null) oCursor.close();

        return oDBFiles;
    }

//Utility
    public boolean InsertFileDatabase(String a_strPath)
    {
        // Builds a full row for a file on disk and writes it. The row holds the canonical path,
        // size, modification time in seconds, format code and MIME type. An existing row is
        // updated when isExist reports one and the update hits a row; otherwise a new row is
        // inserted. Either success returns true.
        boolean bRtn = false;

        String strFilePath = RemoveSlush(a_strPath);
        String strMimeType = null;
        // Format used when the path has no extension; FormatTypeMap returns the same value, 12288,
        // for extensions it does not list.
        int nFormatID = 0x3000;// MtpConstants.FORMAT_UNDEFINED;

        String strExtension = FileUtils.getFileExtString(strFilePath);
        if( strExtension !=null)
        {
            strExtension = strExtension.toLowerCase();
            strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension( strExtension );
            nFormatID = FormatTypeMap.getSingleton().getFormatTypeFromExtension(strExtension);
        }

        if(strFilePath == null)
            return false;

        PLFile oFile = new PLFile(strFilePath);

        ContentValues values = new ContentValues();
        String CanonicalPath = null;
        // If canonicalization throws, the trace is printed and _data is written as null.
        try { CanonicalPath = oFile.getCanonicalPath(); } catch(Exception e) {e.printStackTrace();}
        values.put(MediaStore.Files.FileColumns.DATA, CanonicalPath);
        values.put(MediaStore.Files.FileColumns.SIZE, oFile.length());
        // File times are in milliseconds and the column holds seconds, e.g. 5500 ms is stored as
        // 5.
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, oFile.lastModified() / 1000);
        values.put("format",    nFormatID);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, strMimeType);
        // A title is written only when the extension has a known MIME type.
        if( strMimeType != null )
            values.put(MediaStore.Files.FileColumns.TITLE, removeExtension(oFile.getName()));

        // isExist answers true for any media extension even without a row; then the update matches
        // nothing and the code inserts instead. The update matches on strFilePath, while the
        // values carry the canonical path.
        if(isExist(strFilePath)
                && m_oCr.update(MediaStore.Files.getContentUri("external"), values, "_data=?", new String[]{ strFilePath }) > 0)
        {
            bRtn = true;
        }
        else
        {
            Uri uri = m_oCr.insert(MediaStore.Files.getContentUri("external"), values);
            if(uri != null )
                bRtn = true;
        }
        return bRtn;
    }

//Utility
    String removeExtension(String a_strFileName)
    {
        // Drops everything from the last dot on, e.g. "song.mp3" becomes "song" and "a.tar.gz"
        // becomes "a.tar"; a name without a dot, or null, is returned unchanged.
        String strFileName = a_strFileName;
        if (strFileName == null)
        {
            strFileName = null;
        }
        else
        {
            int index = strFileName.lastIndexOf('.');
            if (index != -1)
            {
                strFileName = strFileName.substring(0, index);
            }
        }
        return strFileName;
    }

    public DBFileItem ConvertData( Cursor a_oCursor )
    {
        // Reads columns by position, so the cursor must come from a query that used
        // FileProjection.
        DBFileItem oDbFileItem = new DBFileItem();
        oDbFileItem.nID           = a_oCursor.getInt(0);
        oDbFileItem.strData       = a_oCursor.getString(1);
        oDbFileItem.nSize         = a_oCursor.getLong(2);
        oDbFileItem.nFormat       = a_oCursor.getInt(3);
        oDbFileItem.nParent       = a_oCursor.getLong(4);
        oDbFileItem.nDateAdded    = a_oCursor.getLong(5);
        oDbFileItem.nDateModified = a_oCursor.getLong(6);
        oDbFileItem.strMimeType   = a_oCursor.getString(7);
        oDbFileItem.strTitle      = a_oCursor.getString(8);
        oDbFileItem.strBucketID   = a_oCursor.getString(9);
        oDbFileItem.strBucketDisplayName = a_oCursor.getString(10);
        oDbFileItem.nMediaType = a_oCursor.getInt(11);

        return oDbFileItem;
    }

    public FileListItem ConvertFmFileItem(Cursor a_oCursor)
    {
    	// Splits _data at the last slash, e.g. /sdcard/Docs/a.pdf gives path /sdcard/Docs and name
    	// a.pdf; size comes from column 2 and update time from column 6, date modified. The path
    	// must contain a slash, or substring(0, -1) throws.
    	FileListItem oFileItem = new FileListItem();

    	String strFullPath = a_oCursor.getString(1);
    	int nLastIndexOfSlush = strFullPath.lastIndexOf("/");
    	
    	oFileItem.path = strFullPath.substring(0, nLastIndexOfSlush);
    	oFileItem.size = a_oCursor.getLong(2);
    	oFileItem.updateTime = a_oCursor.getLong(6);
    	    	
    	oFileItem.name = strFullPath.substring(nLastIndexOfSlush+1, strFullPath.length());
    	return oFileItem;
    }
    
    private String RemoveSlush(String a_strString)
    {
        // Strips exactly one trailing slash, e.g. "/sdcard/Docs/" becomes "/sdcard/Docs" and "a//"
        // becomes "a/". Null input throws, since length() is called on it directly.
        String strString = a_strString;
        int nLength = strString.length() - 1;
        if (strString.lastIndexOf("/") == nLength)
        {
            strString = strString.substring(0, nLength);
        }
        return strString;
    }

    public boolean isMediaFile(String a_strFilePath)
    {
        // Decides from the extension alone: lowercase it, map it to a MIME type, and answer true
        // when the type contains audio, video or image, e.g. "clip.MP4" gives video/mp4 and true.
        // The database is never consulted.
        String path = a_strFilePath;
        boolean isMediaFile = false;

        String strExtension = FileUtils.getFileExtString(path);
        String strMimeType = null;

        if(strExtension != null )
        {
            strExtension = strExtension.toLowerCase();
            strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension( strExtension );
            if (strMimeType!=null)
            {
                boolean bAudio = strMimeType.contains("audio");
                boolean bVideo = strMimeType.contains("video");
                boolean bImage = strMimeType.contains("image");
                if (bAudio || bVideo || bImage)
                    isMediaFile = true;
            }
        }


        return isMediaFile;
    }

    // Returns whether the folder contains at least one subfolder.
	public boolean hasChild(String a_strFolderPath)
	{
        // First finds the folder's own row, which must match exactly once, then asks for rows with
        // that parent id and the folder format; plain files inside the folder do not count.
        boolean bRtn = false;

		String strFolderPath = RemoveSlush(a_strFolderPath);

        //1. 대상 폴더의 ID를 획득
        Cursor oCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                     FileProjection,
                                     "_data = ?",
                                     new String[]{ strFolderPath },
                                     null);
        if(oCursor != null)
        {
            if((oCursor.moveToNext()) && (oCursor.getCount() == 1))
            {
                DBFileItem oFileItem = ConvertData(oCursor);
                oCursor.close();

                //2. 타겟 폴더하의 폴더를 카운트
                Cursor oSecondCursor = m_oCr.query(MediaStore.Files.getContentUri("external"),
                                                   FileProjection,
                                                   "parent = \"" + Long.toString(oFileItem.nID) + "\" AND format=\"12289\"",
                                                   null,
                                                   null);

                if(oSecondCursor == null)
                {
                    if(oCursor != null) oCursor.close();
                    return bRtn;
                }
                // A single matching subfolder row is enough for true.
                if((oSecondCursor.moveToNext()) && (oSecondCursor.getCount() > 0))
                    bRtn = true;

                if(oSecondCursor != null)
                    oSecondCursor.close();
            }
        }

        if(oCursor != null)
            oCursor.close();


		return bRtn;
	}

}

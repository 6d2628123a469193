/*
 * Keeps up to five format-tagged byte blocks as a clipboard shared through one file in a fixed
 * directory. A session starts with Open, which takes "get" or "set" and a caller name. In get
 * mode, GetCaller or GetData loads the file on first use. In set mode, SetData or Empty fills the
 * in-memory slots, and Close writes the file only if data was set; Close then resets every field.
 * The file holds a 16-byte zero-padded caller field, then records made of a 10-byte format field,
 * a 10-byte decimal length field, the data and a four-byte end mark.
 */
package com.privenex.polarisoffice4.common;

import com.privenex.common.define.CMDefine;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileInputStream;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.FileNotFoundException;

public class BrClipboardManager {

	static public final String CLIPBOARDMANAGER_DIR = CMDefine.B2BPath.CLIPBOARD_PATH;
	static public final String CLIPBOARDMANAGER_DATA = "_brclipboard.dat";
	
	//Clipboard Format
	static public final String CLIPBOARDMANAGER_CF_TEXT = "text";
	static public final String CLIPBOARDMANAGER_CF_HTML = "html";
	static public final String CLIPBOARDMANAGER_CF_IMGPATH = "imgpath";
	
	//m_nUseType
	static public final int CLIPBOARDMANAGER_USE_NONE	= 0;
	static public final int CLIPBOARDMANAGER_USE_GET	= 1;
	static public final int CLIPBOARDMANAGER_USE_SET	= 2;
	//OpenType
	static public final String CLIPBOARDMANAGER_GET	= "get";
	static public final String CLIPBOARDMANAGER_SET	= "set";
		
	
	String m_pszCaller = new String();
	String m_pszSaveCaller = new String();
	
	/**
	 * Lets GetCaller and GetData read the file at most once per session.
	 */
	boolean m_bReadFile = false;
	/**
	 * True once SetData or Empty has run in the session; Close saves only when it is true, and
	 * GetData returns null while it is true.
	 */
	boolean m_bSetData = false;
	/**
	 * Set only by Open and cleared by Close; it decides which methods act.
	 */
	int	m_nUseType; // m_nUseType( 0: NONE, 1: GET, 2: SET )
	
	
	/**
	 * Slot i pairs mFormat[i] with mData<i>. Slots fill from 0 upward with no gaps, so the first
	 * null data array marks the end of the list for every loop below.
	 */
	String[] mFormat = new String[5];
	//store data
	byte[] mData0 = null;
	byte[] mData1 = null;
	byte[] mData2 = null;
	byte[] mData3 = null;
	byte[] mData4 = null;	
	
	public BrClipboardManager( )
	{
		
		m_bSetData = false;
		m_bReadFile = false;
		m_nUseType = CLIPBOARDMANAGER_USE_NONE;
		
		// The result is ignored, so a failure only shows up later when the file cannot be opened.
		createClipboardDirectoty();
	}
	
	/**
	 * Returns true if the path already is a directory or one was made. A plain file at the path is
	 * deleted and replaced by a directory, and the method returns false if deleting or mkdir
	 * fails.
	 */
	protected boolean createClipboardDirectoty()
	{
		boolean bCreateDir = true;
		
		PLFile dir = new PLFile(CLIPBOARDMANAGER_DIR);
		if(dir.exists() == true)
		{
			if(dir.isDirectory() == true)
			{
				// already a directory
			}
			else
			{
				if(dir.delete() == true)
				{
					// Mkdir
					if(dir.mkdir() == false)
					{						
						bCreateDir = false;
					}
				}
				else
				{
					bCreateDir = false;
				}
			}
		}
		else
		{
			if(dir.mkdir() == false)
			{
				bCreateDir = false;
			}
		}
		
		return bCreateDir;
	}
	
	void initData( )
	{
		// Clears the slots and the saved caller, but not m_pszCaller, the mode or the flags.
		mFormat[0] = mFormat[1] = mFormat[2] = mFormat[3] = mFormat[4] = "";
		mData0 = null;
		mData1 = null;
		mData2 = null;
		mData3 = null;
		mData4 = null;
		m_pszSaveCaller = "";
	}
	
	boolean readDataFile( )
	{
		//1) Data Check
		if( m_nUseType != CLIPBOARDMANAGER_USE_GET )
			return false;
		
		//2) Init Data Area
		initData();
		
		//3) File Check : File format: "CALLER"+"FORMAT"+"LENGTH"+"DATA"+"MARK"+"MARK"+"MARK"+"MARK"	
		String strFile = CLIPBOARDMANAGER_DIR;
		strFile += "/";
		strFile += CLIPBOARDMANAGER_DATA;
		PLFile fFile = new PLFile(strFile);
		if( fFile.exists() == false )
			return false;
		//open inputstream
		PLFileInputStream fIn = null;
		try
		{
			fIn = new PLFileInputStream( fFile );
		}
		catch( FileNotFoundException e) {
		    return false;
		}
		// check file length
		int f_len = (int)fFile.length();
		// A file shorter than the caller field holds no usable content.
		if( f_len < 16 ) 
			return false;
		
		byte[] buf16 = new byte[16];
		byte[] buf10 = new byte[10];
		byte[] buf4 = new byte[4];
		byte[] tempData;
		String tempFormat;
		String str_length;
		int tempDataLen;
		int f_index = 0;
		int data_index = 0;
		try
		{
			fIn.read(buf16); //CALLER
			m_pszSaveCaller = null;
			// byteToString stops at the first zero byte, which drops the padding.
			m_pszSaveCaller = byteToString( buf16 );

			f_index = 16;
			
			// For one 5-byte record the file length is 16+10+10+5+4=45. f_index runs 26, 36, 41,
			// 45, and the next check 45 <= 35 ends the loop.
			while( f_index <= f_len - 10 )
			{
				fIn.read(buf10); //FORMAT
				tempFormat = byteToString( buf10 );
				f_index += 10;
				if( f_index > f_len - 10 )
					break;
				
				fIn.read(buf10); //STRING LENGTH
				str_length = byteToString( buf10 );
				// A non-numeric length field throws NumberFormatException, which the catch below
				// handles, so records already stored are kept.
				tempDataLen = Integer.parseInt(str_length); //tempDataLen: DATA LENGTH: 변환된 integer값  str_length:  변환된 String 값
				f_index += 10;
				// A length of zero or less, or data running past the end of the file, stops
				// parsing.
				if( ( tempDataLen < 1 ) || ( f_index + tempDataLen > f_len ) )
					break;

				tempData = new byte[tempDataLen];
				fIn.read(tempData); //DATA
				f_index += tempDataLen;
				if( f_index > f_len - 4 )
					break;
				
				fIn.read(buf4); //END MARK
				f_index += 4;
				// The mark must be 0xFF 0xFE 0xFD 0xFC, seen here as signed bytes.
				if( buf4[0] != -1 || buf4[1] != -2 || buf4[2] != -3 || buf4[3] != -4 )
					break;
				
				switch(data_index)
				{
				case 0:
					mFormat[0] = tempFormat;
					mData0 = tempData.clone();
					break;
				case 1:
					mFormat[1] = tempFormat;
					mData1 = tempData.clone();
					break;
				case 2:
					mFormat[2] = tempFormat;
					mData2 = tempData.clone();
					break;
				case 3:
					mFormat[3] = tempFormat;
					mData3 = tempData.clone();
					break;
				case 4:
					mFormat[4] = tempFormat;
					mData4 = tempData.clone();
					break;
				}
				data_index++;
				if(data_index == 5)
					break;
			}
			fIn.close();
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Set even after a partial parse or an exception, so the file is not read again this
		// session.
		m_bReadFile = true;
		return true;
	}
	
	boolean saveDataFile( )
	{
		//1) Data Check
		if( m_nUseType != CLIPBOARDMANAGER_USE_SET )
			return false;

		//2) File Open : File format: "CALLER"+"FORMAT"+"LENGTH"+"DATA"+"MARK"+"MARK"+"MARK"+"MARK"
		String strFile = CLIPBOARDMANAGER_DIR;
		strFile += "/";
		strFile += CLIPBOARDMANAGER_DATA;
		PLFile fFile = new PLFile(strFile);
		if( fFile.exists() == false )
		{
			try {
				fFile.createNewFile();
			} catch (Exception e) {
				return false;
			}
		}

		PLFileOutputStream fOut = null;
		try {
			fOut = new PLFileOutputStream( fFile );
		} catch (FileNotFoundException e) {
			return false;
		}
		
		try {
			//3) Write 'Caller'
			int len = m_pszCaller.length();
			byte[] nullbuf = new byte[16];
			for (int i= 0; i<16; ++i)
				nullbuf[i] = 0x00;
			
			// Open has cut the caller to at most 16 bytes, so the padding below brings the field
			// to exactly 16 bytes.
			if( len > 0 )
			{
				byte[] caller = m_pszCaller.getBytes();
				len = caller.length;
				fOut.write( caller );
			}
			// write 0x00
			if( len < 16 )
			{
				int index = 16 - len;
				fOut.write( nullbuf, 0, index );
			}

			//4) Write Data
			byte[] tmpData = null;
			for( int i = 0; i<5; i++ )
			{
				switch(i)
				{				
				case 0:
					tmpData = mData0;
					break;
				case 1:
					tmpData = mData1;
					break;
				case 2:
					tmpData = mData2;
					break;
				case 3:
					tmpData = mData3;
					break;
				case 4:
					tmpData = mData4;
					break;
				}
				
				// Writing stops at the first empty slot, which matches the read side.
				if( tmpData == null )
					break;
				
				len = mFormat[i].length();
				byte[] bformat = mFormat[i].getBytes();
				len = bformat.length;
				fOut.write( bformat );
				
				// SetData cuts stored formats to 10 bytes, so the field is normally padded to its
				// fixed width here.
				if( len < 10 )
				{
					int index = 10 - len;	
					fOut.write( nullbuf, 0, index );
				}
				
				// The length is written as decimal text. For example, 1234 bytes gives "1234" plus
				// six zero bytes, which readDataFile strips and parses.
				String str = Integer.toString( tmpData.length );
				byte[] bdatalen = str.getBytes();
				len = bdatalen.length;
				fOut.write( bdatalen );
				if( len < 10 )
				{
					int index = 10 - len;
					fOut.write( nullbuf, 0, index );
				}
				
				fOut.write( tmpData );
				// write(int) keeps the low 8 bits, so -1 to -4 become 0xFF to 0xFC, the mark
				// readDataFile checks.
				fOut.write(-1);
				fOut.write(-2);
				fOut.write(-3);
				fOut.write(-4);				
			}
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return true;
	}
	
	public void Open( String pszOpenType, String pszCaller )
	{		
		//1) 변수 초기화 및 pszCaller 저장(최대 16Byte)
		initData( );
		if(pszCaller == null || pszCaller.length() == 0)
		{
			m_pszCaller = "";
		}
		else
		{
			// The caller is cut to 16 bytes of the default encoding, which is the fixed field size
			// in the file. A character that would not fit whole is dropped.
			byte[] bcaller = pszCaller.getBytes();
			if(bcaller.length > 16)
			{
				int end = pszCaller.length();
				// Shortens by characters until the encoding fits. For example, ten 2-byte
				// characters (20 bytes) bring end down to 8, which is 16 bytes.
				while( end > 0 && pszCaller.substring(0, end).getBytes().length > 16 )
					end--;
				// Drops a trailing high surrogate so no half of a surrogate pair is kept.
				if( end > 0 && Character.isHighSurrogate(pszCaller.charAt(end - 1)) )
					end--;
				m_pszCaller = pszCaller.substring(0, end);
			}
			else
				m_pszCaller = pszCaller;
		}
		//2) Open Type 설정
		m_nUseType = CLIPBOARDMANAGER_USE_NONE;
		// A null or unknown type leaves the mode NONE, in which the get and set methods do
		// nothing.
		if(pszOpenType != null)
		{
			if(pszOpenType.compareTo(CLIPBOARDMANAGER_GET) == 0)
				m_nUseType = CLIPBOARDMANAGER_USE_GET;
			else if(pszOpenType.compareTo(CLIPBOARDMANAGER_SET) == 0)
				m_nUseType = CLIPBOARDMANAGER_USE_SET;
		}
		//3) init variable
		m_bReadFile = false;
		m_bSetData = false;
	}
	
	/**
	 * In get mode this returns the caller stored in the file, or "" if nothing was read. Otherwise
	 * it returns the name given to Open.
	 */
	public String GetCaller( )
	{
		String ret = "";
		if ( m_nUseType == CLIPBOARDMANAGER_USE_GET )
		{	
			//read file if not read.
			if( m_bReadFile == false )
				readDataFile( );
			ret = m_pszSaveCaller;
		}
		else 
		{
			ret = m_pszCaller;			
		}		
		return ret;
	}
	
	public boolean SetData( String format, byte[] pData )
	{
		boolean ret = false;
		//	1. 사용설정 체크	2. 인자 체크
		if( m_nUseType != CLIPBOARDMANAGER_USE_SET || format == null || pData == null)
			return ret;
		if( format.length() == 0 || pData.length == 0 )
			return ret;
		
		//	3. 최초 설정인 경우 초기화
		if( m_bSetData == false )
		{	
			// Open already cleared the slots, so this clear matters only when no SetData or Empty
			// has run since.
			initData( );
			m_bSetData = true;
		}
		
		//	4. 설정하려는 Format의 길이가 10을 초과하면 10으로 자름
		String temp_format;
		byte[] bformat = format.getBytes();
		// Formats are kept to 10 bytes to fit the fixed file field; GetData cuts its argument the
		// same way so long names still match.
		if(bformat.length > 10)
			temp_format = new String(bformat, 0, 10);
		else
			temp_format = format;
		
		int i;
		int add_index = 0;
		byte[] tmpData = null;
		
		for( i = 0; i<5; i++ )
		{
			switch(i)
			{				
			case 0:
				tmpData = mData0;
				break;
			case 1:
				tmpData = mData1;
				break;
			case 2:
				tmpData = mData2;
				break;
			case 3:
				tmpData = mData3;
				break;
			case 4:
				tmpData = mData4;
				break;
			}
			
			if( tmpData == null )
				break;
			// When the loop ends, this holds the count of filled slots, which is the next free
			// index.
			add_index = i+1;
			
			// A repeated format replaces the data and keeps its slot position.
			if( mFormat[i].compareTo(temp_format) == 0 ) // 	4-1. 같은 Format이 있으면 해당 Format의 데이터를 바꿈.
			{
				switch(i)
				{				
				case 0:
					mData0 = null;
					mData0 = pData.clone();
					break;
				case 1:
					mData1 = null;
					mData1 = pData.clone();
					break;
				case 2:
					mData2 = null;
					mData2 = pData.clone();
					break;
				case 3:
					mData3 = null;
					mData3 = pData.clone();
					break;
				case 4:
					mData4 = null;
					mData4 = pData.clone();
					break;
				}
				mFormat[i] = temp_format;
				return true;
			}			
		}
		// 설정하려는 Format과 같은 것이 없으면 새로운 Format 추가(최대 5개)
		if( add_index >= mFormat.length )
			return ret;
		mFormat[add_index] = temp_format;
		switch(add_index)
		{				
		case 0:
			mData0 = pData.clone();
			break;
		case 1:
			mData1 = pData.clone();
			break;
		case 2:
			mData2 = pData.clone();
			break;
		case 3:
			mData3 = pData.clone();
			break;
		case 4:
			mData4 = pData.clone();
			break;
		}		
		return true;
	}
	
	/**
	 * Marks the session as set, so Close in set mode writes a file with only the caller and no
	 * records.
	 */
	public void Empty( )
	{
		// clear data
		initData( );
		m_bSetData = true;
	}
	
	/**
	 * The result of saveDataFile is ignored, so this returns true in every case.
	 */
	public boolean Close( )
	{
		if( m_nUseType == CLIPBOARDMANAGER_USE_SET )
		{
			if( m_bSetData == true )
				saveDataFile( );
		}		
		// 데이터 초기화, 모드 초기화
		initData( );
		m_pszCaller = "";
		m_bReadFile = false;
		m_bSetData = false;
		m_nUseType = CLIPBOARDMANAGER_USE_NONE;
		
		return true;
	}
	
	/**
	 * Returns the stored array itself, not a copy. It returns null outside get mode, after Empty,
	 * for a null or empty format, or when no slot matches.
	 */
	public byte[] GetData( String format )
	{
		byte[] data = null;
		// In get mode this flag is true only after Empty.
		if( m_nUseType != CLIPBOARDMANAGER_USE_GET || m_bSetData == true )
			return data;
		
		if( m_bReadFile == false )
			readDataFile( );
		
		if(format == null || format.length() == 0)
			return data;
		
		String temp_format;
		byte[] bformat = format.getBytes();
		if(bformat.length > 10)
			temp_format = new String(bformat, 0, 10);
		else
			temp_format = format;
		
		for( int i = 0; i<5; i++ )
		{
			boolean finish = false;
			switch(i)
			{				
			case 0:
				if(mData0 == null)
					finish = true;
				break;
			case 1:
				if(mData1 == null)
					finish = true;
				break;
			case 2:
				if(mData2 == null)
					finish = true;
				break;
			case 3:
				if(mData3 == null)
					finish = true;
				break;
			case 4:
				if(mData4 == null)
					finish = true;
				break;
			}
			
			if(finish == true)
				break;
			if( mFormat[i].compareTo(temp_format) == 0 )
			{
				switch(i)
				{
				case 0:
					data = mData0;
					break;
				case 1:
					data = mData1;
					break;
				case 2:
					data = mData2;
					break;
				case 3:
					data = mData3;
					break;
				case 4:
					data = mData4;
					break;
				}
				break;
			}
		}
		return data;
	}
	
	/**
	 * Decodes the bytes before the first zero byte with the default charset. A leading zero gives
	 * "", and an array with no zero byte is decoded whole.
	 */
	private String byteToString(byte[] in) {
		String result = new String();
		
		if( in == null || in.length == 0 )
			return result;
		
		int i;
		int len = in.length;
		for( i=0; i<len; i++ ) {
			if( in[i] == 0x00 ) 
			{ 
				if( i != 0 )
					result = new String(in, 0, i);
				break;
			}
		}

		if( i==len )
		{ 
			result = new String(in);
		}

		return result;
	}

	
}

/*
 * Holds a text document in a scratch buffer file that is split into blocks of up to 3000
 * characters, and keeps an in-memory window of up to seven neighbouring blocks for editing.
 * initBufferFromFile copies the source into the buffer file and records each block's starting byte
 * offset in m_BlockOffsetList. The read methods serve text from the window and call loadBuffer
 * when a block lies outside it. The edit methods change the window and mark it changed; loadBuffer
 * then writes it back through replaceFileBuffer, which splices the bytes and recomputes the
 * offsets. processSave copies the buffer file to a target, optionally after a byte order mark.
 * Every file operation has two paths, chosen by InterfaceManager's isMemoryOpen: EvInterface
 * M-file calls or java.nio channels.
 */
package com.privenex.polarisoffice4.text.manager;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.file.PLFile;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextBufferManager implements TEConstant.Path, TEConstant.Size, TEConstant.StringReference {
	
	/**
	 * Charset name used for every decode and encode of buffer bytes.
	 */
	private String 		m_strLoadingEncoding	= "";
	/**
	 * Length of m_Buffer just after the last loadBuffer; getBufferChangedLen measures edits
	 * against it.
	 */
	private int 		m_nLoadingBufLen;
	/**
	 * Starting byte offset in the buffer file of each block. Blocks are numbered from 1, so entry
	 * i is the start of block i+1, and the list size is the block count.
	 */
	private ArrayList<Integer>	m_BlockOffsetList		= null;
	/**
	 * The window: the text of blocks m_nBufferBlockStart..m_nBufferBlockEnd joined together. A
	 * block's text is located as (block - m_nBufferBlockStart) * 3000.
	 */
	private StringBuffer	m_Buffer				= new StringBuffer();
	
	/**
	 * Number of blocks appended to the window by the last loadBuffer.
	 */
	private int			m_nBufferBlockCount		= 1;
	private int			m_nBufferBlockStart		= 1;
	private int			m_nBufferBlockEnd		= 1;
	/**
	 * Set by every edit method and cleared by loadBuffer after the window has been written back to
	 * the buffer file.
	 */
	private boolean		m_bBufferChanged		= false;
	/**
	 * Character length of the most recent decoded chunk of 3000 or fewer characters, taken as the
	 * length of the last block.
	 */
	private int			m_nLastBlockLen			= 0;
	
	private EvInterface mInterface;
	
	/**
	 * Checked once per read loop in initBufferFromFile; setting it to true from another thread
	 * makes loading stop and return false.
	 */
	private AtomicBoolean m_stopReading		= null;
	
	/**
	 * Block last passed to loadBuffer; saving and getLastBlockLen reload it to flush pending
	 * edits.
	 */
	private int	m_nLoadingBlock		= 1;
	/**
	 * When true, the next save writes a byte order mark for UTF-16BE or UTF-16LE and then clears
	 * the flag.
	 */
	private boolean m_bSetUnicode	= false;
	
	/**
	 * When true and the encoding is UTF-16LE, a save writes an FF FE mark and then clears the
	 * flag.
	 */
	private boolean m_bIsNewFile = false;
	
	public TextBufferManager( String strEncoding )
	{
		m_strLoadingEncoding = strEncoding;
		m_BlockOffsetList = new ArrayList<Integer>();
		// The list starts as a single 0 so that block 1 begins at byte 0 even before any file is
		// loaded.
		m_BlockOffsetList.add(0);
		
		// The directory is created when it does not exist yet.
		PLFile dirPath = new PLFile( "/mnt/sdcard/.polarisOffice/" );
		if( !dirPath.exists() ){
			dirPath.mkdirs();
		}
		
		
		m_stopReading = new AtomicBoolean(false);
		
		mInterface = EvInterface.getInterface();
	}
	
	public boolean initBufferFromFile( String strFilePath )
	{
		// Resets the list to [0] before either load path appends offsets, so a reload never keeps
		// offsets from an earlier file.
		m_BlockOffsetList.clear();
		m_BlockOffsetList.add(0);
	
		if ( InterfaceManager.getInstance().isMemoryOpen() )
			return initBufferFromFile_memory( strFilePath );
		else
			return initBufferFromFile_file( strFilePath );
	}
	
	/**
	 * Reads the source in chunks of 12000 bytes and decodes each chunk. When a chunk holds more
	 * than 3000 characters, only the first 3000 are written, and the next read restarts at the
	 * offset the buffer has reached. For example, with a one-byte charset 12000 bytes give 12000
	 * characters: 3000 bytes are written, offset 3000 is recorded, and the source is seeked back
	 * to 3000.
	 */
	private boolean initBufferFromFile_memory( String strFilePath ) {
		
		try {
			int fileFP = mInterface.IOpenMFile(strFilePath, "r");
			int bufferFP = mInterface.IOpenMFile(PATH_TEXTBUFFER, "w");
			
			byte[] readBuf = new byte[12000];
			int numRead = 0;
		
			while (numRead >= 0) {
				// When Stop reading buffer is aborted.
				if(getStopFlag().get()){
					mInterface.ICloseMFile(fileFP);
					mInterface.ICloseMFile(bufferFP);
					
					return false;
				}
						
				numRead = mInterface.IReadMFile(fileFP, readBuf);
						
				// A count of zero or less ends the loop here; this path then returns true.
				if (numRead <= 0) {
					break;
				}
				
				String strRead = new String(readBuf, 0, numRead, m_strLoadingEncoding);
				
				if ( strRead.length() > 3000 ) {
					String strTempEncode = strRead.substring(0, 3000);
					byte[] writeBytes = strTempEncode.getBytes(m_strLoadingEncoding);
					
					mInterface.IWriteMFile(bufferFP, writeBytes, writeBytes.length);
					
					// The buffer's write position after this block is where the next block starts.
					// That position is also used as the source position.
					int offset = mInterface.ITellMFile(bufferFP);
					m_BlockOffsetList.add(offset);
					mInterface.ISeekMFile(fileFP, offset, 0);
				} else {
					// A chunk of at most 3000 characters is written whole and gets no new offset,
					// so it stays in the current block.
					m_nLastBlockLen	 = strRead.length();
					byte[] writeBytes = strRead.getBytes(m_strLoadingEncoding);
					
					mInterface.IWriteMFile(bufferFP, writeBytes, writeBytes.length);
				}
			}
			
			mInterface.ICloseMFile(fileFP);
			mInterface.ICloseMFile(bufferFP);
			
		} catch (IOException e) { e.printStackTrace(); return false; }

		return true;
	}
	
	/**
	 * Does the same work as the memory path using nio channels. It empties the buffer file first,
	 * and it takes each next block start from the buffer file's size.
	 */
	private boolean initBufferFromFile_file( String strFilePath )
	{
		try 
		{
			PLFile file = new PLFile( strFilePath );
			PLFile bufferFile = new PLFile(PATH_TEXTBUFFER);
			
			FileChannel fileChannel = new RandomAccessFile(file, "rw").getChannel();
			FileChannel bufferChannel = new RandomAccessFile(bufferFile, "rw").getChannel();
			
			bufferChannel.truncate(0);
			bufferChannel.position(0);
			
			ByteBuffer readBuf = ByteBuffer.allocateDirect(12000);
			int numRead = 0;
			
			while (numRead >= 0) {
				// When Stop reading buffer is aborted.
				if(getStopFlag().get()){
					fileChannel.close();
					bufferChannel.close();
						
					// When stopped, the partial buffer file is deleted and false is returned. An
					// IOException is printed, and false is returned as well.
					bufferFile.delete();
					return false;
				}
				
				// Rewinding lets each read fill the direct buffer from index 0.
				readBuf.rewind();
				numRead = fileChannel.read(readBuf);
				
				if (numRead < 0)
					break;
				
				byte[] readBytes = new byte[numRead];
				// The bytes just read are copied out from index 0 before decoding; clear then
				// readies the buffer for the next read.
				readBuf.rewind();
				readBuf.get(readBytes);
				String strRead = new String(readBytes, m_strLoadingEncoding);
				readBuf.clear();
				
				if ( strRead.length() > 3000 ) {
					String strTempEncode = strRead.substring(0, 3000);
					byte[] writeBytes = strTempEncode.getBytes(m_strLoadingEncoding);

					ByteBuffer writeBuf = ByteBuffer.allocateDirect(writeBytes.length);
					writeBuf.put(writeBytes);				
					writeBuf.flip();
					bufferChannel.write(writeBuf);
					
					// After the write, the buffer size is the next block's start. The source
					// channel is moved to that same offset, so any characters past 3000 are read
					// again in the next pass.
					m_BlockOffsetList.add((int)bufferChannel.size());
					fileChannel.position(bufferChannel.size());
				} else {
					m_nLastBlockLen	 = strRead.length();
					byte[] writeBytes = strRead.getBytes(m_strLoadingEncoding);
					
					ByteBuffer writeBuf = ByteBuffer.allocateDirect(writeBytes.length);
					writeBuf.put(writeBytes);				
					writeBuf.flip();
					bufferChannel.write(writeBuf);
				}
			}
			
			fileChannel.close();
			bufferChannel.close();

		} catch (IOException e) { e.printStackTrace(); return false; }
		
		return true;
	}
	
	public void setStopFlag(boolean flag)
	{
		m_stopReading. set(flag);
	}
	
	public AtomicBoolean getStopFlag(){
		return m_stopReading;
	}

	/**
	 * bSave copies the buffer file to strFileName, and bDelete removes the buffer file. Both can
	 * be set in one call; the copy happens first.
	 */
	public void processSave( String strFileName, boolean bSave, boolean bDelete )
	{
		if ( InterfaceManager.getInstance().isMemoryOpen() )
			processSave_memory( strFileName, bSave, bDelete );
		else
			processSave_file( strFileName, bSave, bDelete );
	}
	
	public void processSave_file( String strFileName, boolean bSave, boolean bDelete ) {
		
		try {
			if ( bSave ) 
			{
				// Flushes pending window edits into the buffer file, by reloading the current
				// block, before the bytes are copied.
				if ( m_bBufferChanged )
					loadBuffer( m_nLoadingBlock );

				PLFile file = new PLFile(strFileName);
				PLFile bufferFile = new PLFile(PATH_TEXTBUFFER);

				FileChannel fileChannel = new RandomAccessFile(file, "rw").getChannel();
				FileChannel bufferChannel = new RandomAccessFile(bufferFile, "rw").getChannel();
				
				// The target is emptied first, so a shorter result leaves no old bytes at its end.
				fileChannel.truncate(0);
				fileChannel.position(0);

				if(m_bSetUnicode)
				{
					// The mark is written only for UTF-16BE or UTF-16LE. With another encoding
					// nothing is written, and the content starts at offset 0.
					ByteBuffer buffer = ByteBuffer.allocateDirect(2);
					if  (m_strLoadingEncoding.equals("UTF-16BE")) {
						buffer.put((byte) 0xFE);
						buffer.put((byte) 0xFF);
						buffer.flip();
						fileChannel.write(buffer);
					} else if  (m_strLoadingEncoding.equals("UTF-16LE")) {
						buffer.put((byte) 0xFF);
						buffer.put((byte) 0xFE);
						buffer.flip();
						fileChannel.write(buffer);
					}

					m_bSetUnicode  = false;
					// The buffer contents are copied in right after any byte order mark written
					// above.
					fileChannel.transferFrom(bufferChannel.position(0), fileChannel.position(), bufferChannel.size());

				}	else if ( isNewFile() && m_strLoadingEncoding.equals("UTF-16LE") ) {
					ByteBuffer buffer = ByteBuffer.allocateDirect(2);
					buffer.put((byte) 0xFF);
					buffer.put((byte) 0xFE);
					buffer.flip();
					fileChannel.write(buffer);
					
					setIsNewFile( false );
					// Content goes to offset 2, right after the FF FE mark written above.
					fileChannel.transferFrom(bufferChannel.position(0), 2, bufferChannel.size());
				} else {
					// With no mark, the buffer bytes replace the target from offset 0.
					fileChannel.transferFrom(bufferChannel.position(0), 0, bufferChannel.size());
				}

				fileChannel.close();
				bufferChannel.close();
			}

			if (bDelete)
			{
				PLFile bufferFile = new PLFile(PATH_TEXTBUFFER);
				bufferFile.delete();
			}

		} catch (IOException e) { e.printStackTrace(); }
	}
	
	public void processSave_memory( String strFileName, boolean bSave, boolean bDelete ) {
		
		if ( bSave ) {
			if ( m_bBufferChanged )
				loadBuffer( m_nLoadingBlock );
			
			int fileFP = mInterface.IOpenMFile(strFileName, "w");
			int bufferFP = mInterface.IOpenMFile(PATH_TEXTBUFFER, "r");
			
			// The mark is written only for UTF-16BE or UTF-16LE.
			if(m_bSetUnicode && m_strLoadingEncoding.startsWith("UTF-16"))
			{
				byte[] buffer = new byte[2];
				
				if  (m_strLoadingEncoding.equals("UTF-16BE")) {
					buffer[0] = (byte) 0xFE;
					buffer[1] = (byte) 0xFF;
				
				} else if  (m_strLoadingEncoding.equals("UTF-16LE")) {
					buffer[0] = (byte) 0xFF;
					buffer[1] = (byte) 0xFE;
				}
				
				mInterface.IWriteMFile(fileFP, buffer, buffer.length);
				m_bSetUnicode  = false;
				
				// Copies the whole buffer into the target starting at offset 2, after the mark.
				mInterface.ITransferFromMFile(fileFP, bufferFP, 2, mInterface.IGetLengthMFile(bufferFP));
			} else if ( isNewFile() && m_strLoadingEncoding.equals("UTF-16LE") ) {
				byte[] buffer = {(byte) 0xFF, (byte) 0xFE};
				
				mInterface.IWriteMFile(fileFP, buffer, buffer.length);
				setIsNewFile( false );
				mInterface.ITransferFromMFile(fileFP, bufferFP, 2, mInterface.IGetLengthMFile(bufferFP));
			} else {
				mInterface.ITransferFromMFile(fileFP, bufferFP, 0, mInterface.IGetLengthMFile(bufferFP));
			}

			mInterface.ICloseMFile(fileFP);
			mInterface.ICloseMFile(bufferFP);
			
			// Called after both handles are closed, with the file name and false.
			mInterface.ISaveMFile(strFileName, false);
		}

		if (bDelete) 
		{
			mInterface.IRemoveMFile(PATH_TEXTBUFFER);
		}
	}

	/**
	 * Returns the window text of block nBlock, reloading the window when it is empty or does not
	 * cover the block. For example, with the window starting at block 4, block 6 spans characters
	 * 6000..9000, and the end is clipped to the buffer length.
	 */
	public String getBlockText(int nBlock) 
	{
		if ( m_Buffer.length() == 0 || m_nBufferBlockStart > nBlock || m_nBufferBlockEnd < nBlock )
		{
			// block will be loaded. (from loading block - 3 to +3)
			loadBuffer( nBlock );
		}

		String strBlockText = "";
		int nStart = ( nBlock - m_nBufferBlockStart ) * 3000;

		// A start equal to the buffer length gives an empty string rather than an exception.
		if ( nStart >= 0 && nStart <= m_Buffer.length() )
		{
			int nEnd = ( nBlock - m_nBufferBlockStart + 1 ) * 3000;
			if ( nEnd > m_Buffer.length() )
				nEnd = m_Buffer.length();
			
			if ( ( nEnd - nStart ) > 0 )
				strBlockText = m_Buffer.substring( nStart, nEnd );			
		}
		
		return strBlockText;
	}
	
	public String getBlockTextFromFile( int nBlock )
	{
		if ( InterfaceManager.getInstance().isMemoryOpen() )
			return getBlockTextFromFile_memory( nBlock );
		else
			return getBlockTextFromFile_file( nBlock );
	}
	
	/**
	 * Decodes the bytes from the block's offset up to the next block's offset, or up to the file
	 * end for the last block. For example, with offsets [0, 3000, 6000], block 2 reads bytes
	 * 3000..6000 and block 3 reads bytes 6000 to the end.
	 */
	public String getBlockTextFromFile_file( int nBlock )
	{
		String strBlockText = "";
		
		try
		{
			int nStart = m_BlockOffsetList.get( nBlock-1 );
			PLFile bufferFile = new PLFile(PATH_TEXTBUFFER);
			FileChannel bufferChannel = new RandomAccessFile(bufferFile, "rw").getChannel();
			int nEnd;
			
			if ( nBlock < m_BlockOffsetList.size() )
				nEnd = m_BlockOffsetList.get( nBlock );
			else
				nEnd = (int)bufferChannel.size();
			
			ByteBuffer readBuf = ByteBuffer.allocateDirect((nEnd - nStart));
			bufferChannel.position(0);
			// A read with an explicit file position does not move the channel's own position.
			int numRead = bufferChannel.read( readBuf, nStart );
			byte[] readBytes = new byte[numRead];
			readBuf.rewind();
			readBuf.get(readBytes);
			strBlockText = new String(readBytes, m_strLoadingEncoding);
			
			bufferChannel.close();
		} catch (IOException e) { e.printStackTrace(); } catch (NegativeArraySizeException e) { e.printStackTrace(); }
		
		return strBlockText;
	}
	
	/**
	 * Works the same way as the file path through M-file calls, and decodes only the numRead bytes
	 * actually read.
	 */
	public String getBlockTextFromFile_memory( int nBlock )
	{
		String strBlockText = "";
		int nStart = m_BlockOffsetList.get(nBlock-1);
		int bufferFP = mInterface.IOpenMFile(PATH_TEXTBUFFER, "r");
		int nEnd, numRead;
		
		if ( nBlock < m_BlockOffsetList.size() )
			nEnd = m_BlockOffsetList.get( nBlock );
		else
			nEnd = mInterface.IGetLengthMFile(bufferFP);
		
		byte[] readBuf = new byte[(nEnd - nStart)];
		mInterface.ISeekMFile(bufferFP, nStart, 0);
		numRead = mInterface.IReadMFile(bufferFP, readBuf);

		try {
    		strBlockText = new String(readBuf, 0, numRead, m_strLoadingEncoding);
		} catch (UnsupportedEncodingException e) { e.printStackTrace(); }
		
		mInterface.ICloseMFile(bufferFP);
		
		return strBlockText;
	}

	public void loadBuffer( int nBlock ) 
	{
		// nBlock may equal the block count (the last block); anything larger leaves the window
		// unchanged.
		if( nBlock > m_BlockOffsetList.size() )
			return;
		
		// The old window has to be written back before it is cleared, because replaceFileBuffer
		// also rebuilds the block offsets that the reads below depend on.
		if ( m_bBufferChanged )
			replaceFileBuffer(m_Buffer.toString(), m_nBufferBlockStart, m_nBufferBlockEnd);
					
		m_Buffer.delete( 0, m_Buffer.length() );
		m_nBufferBlockCount		= 0;
		m_nBufferBlockStart		= nBlock;

		m_nBufferBlockEnd = nBlock;

		// Loads up to three blocks on each side of nBlock and skips numbers outside 1..count. For
		// example, nBlock 2 of 10 loads blocks 1..5, and nBlock 9 of 10 loads blocks 6..10.
		for ( int i = nBlock - 3; i <= nBlock + 3; i++ )
		{
			if ( i < 1 || i > m_BlockOffsetList.size() )
				continue;
			
			m_Buffer.append( getBlockTextFromFile( i ) );
			m_nBufferBlockStart	= Math.min( i, m_nBufferBlockStart );
			m_nBufferBlockEnd	= Math.max( i, m_nBufferBlockEnd );
			m_nBufferBlockCount++;
		}
			
		m_nLoadingBlock = nBlock;
		// Becomes the new baseline for getBufferChangedLen, and the window counts as clean.
		m_nLoadingBufLen = m_Buffer.length();
		m_bBufferChanged = false;
		
	}

	/**
	 * nStartPos and nEndPos are character positions relative to the start of block nBlock. For
	 * example, with the window starting at block 1, block 2 with positions 10..20 maps to
	 * 3010..3020. The end is clipped to the buffer length.
	 */
	public String getSubBufferText( int nBlock, int nStartPos, int nEndPos )
	{
		if ( m_Buffer.length() == 0 || m_nBufferBlockStart > nBlock || m_nBufferBlockEnd < nBlock )
		{
			// block will be loaded. (from loading block - 3 to +3)
			loadBuffer( nBlock );
		}
		
		String strSubBuffer = "";
		int nStart = ( nBlock - m_nBufferBlockStart ) * 3000 + nStartPos;
		
		// A start beyond the window text gives an empty string.
		if ( nStart > m_Buffer.length() )
			return strSubBuffer;
		
		int nEnd = ( nBlock - m_nBufferBlockStart ) * 3000 + nEndPos;
		
		if ( nEnd > m_Buffer.length() )
			nEnd = m_Buffer.length();
		
		strSubBuffer = m_Buffer.substring( nStart, nEnd );
		
		return strSubBuffer;
	}	
	
	/**
	 * Inserts text at position nPos of block nBlock in the window and marks the window changed.
	 */
	public void insertMemBuffer( String strText, int nBlock, int nPos ) 
	{
		m_bBufferChanged = true;
		int nStart;
		
		try
		{
		 	nStart = ( nBlock - m_nBufferBlockStart ) * 3000 + nPos;
			m_Buffer.insert( nStart, strText );
		} catch(IndexOutOfBoundsException e) {
			// the valid position is taken from the exception message text between '=' and ';'
			String ex = e.getMessage();
			int 	nTextPos = 0;
			String	strTextPos = null;

			strTextPos = ex.substring(ex.indexOf('=') + 1, ex.indexOf(';'));
			nTextPos = Integer.parseInt( strTextPos );
			
			m_Buffer.insert( nTextPos, strText );
		}
		
		
		// Once the window length differs from its loaded length by 3000 or more, it is written
		// back and reloaded around nBlock, which splits the blocks into 3000-character pieces
		// again.
		if ( getBufferChangedLen() >= (3000) )
			loadBuffer( nBlock );
		
	}

	/**
	 * Replaces positions nStartPos..nEndPos of block nBlock in the window. It uses the same retry
	 * on a bad index and the same 3000-character reload rule as insertMemBuffer.
	 */
	public void replaceMemBuffer( String strText, int nBlock, int nStartPos, int nEndPos) {
		
		m_bBufferChanged = true;			
		
		try{
			m_Buffer.replace( (nBlock - m_nBufferBlockStart) * 3000 + nStartPos, (nBlock - m_nBufferBlockStart) * 3000 + nEndPos, strText );
		} catch(IndexOutOfBoundsException e) {

			String ex = e.getMessage();

			String strTextPos = null;
			strTextPos = ex.substring(ex.indexOf('=') + 1, ex.indexOf(';'));
			
			int	nTextPos = Integer.parseInt(strTextPos);

			// Retries from the index parsed out of the exception message, the text between the
			// first '=' and the first ';'.
			m_Buffer.replace( nTextPos, (nBlock - m_nBufferBlockStart) * 3000 + nEndPos, strText );
		}

		
		if ( getBufferChangedLen() >= (3000) )
			loadBuffer( nBlock );		
	}

	
	public void replaceFileBuffer( String strText, int nStartBlock, int nEndBlock ) 
	{
		if ( InterfaceManager.getInstance().isMemoryOpen() )
			replaceFileBuffer_memory( strText, nStartBlock, nEndBlock );
		else
			replaceFileBuffer_file(strText, nStartBlock, nEndBlock);
	}
	
	/**
	 * Splices strText into the buffer file in place of blocks nStartBlock..nEndBlock, then
	 * rebuilds the offsets from nStartBlock on. For example, with offsets [0,3000,6000,9000] and a
	 * size of 10000, blocks 2..3 map to bytes 3000..9000. Bytes 9000..10000 go to the temp file,
	 * the file is cut at 3000, the encoded text is written, and the tail is appended.
	 */
	public void replaceFileBuffer_file( String strText, int nStartBlock, int nEndBlock ) 
	{
		try
		{
			PLFile bufferFile = new PLFile(PATH_TEXTBUFFER);
			PLFile tempBufferFile = new PLFile(PATH_TEXTBUFFER_TEMP);
			
			FileChannel bufferChannel = new RandomAccessFile(bufferFile, "rw").getChannel();
			FileChannel tempBufferChannel = new RandomAccessFile(tempBufferFile, "rw").getChannel();
			
			int nBufferStartOffset = m_BlockOffsetList.get( nStartBlock - 1 );
			int nBufferEndOffset;
			
			// Backup
			if ( nEndBlock >= m_BlockOffsetList.size() )
				nBufferEndOffset = (int)bufferChannel.size();
			else 
				nBufferEndOffset = m_BlockOffsetList.get( nEndBlock );

			bufferChannel.transferTo( nBufferEndOffset, bufferChannel.size() - nBufferEndOffset, tempBufferChannel );
		
			// Truncate
			bufferChannel.truncate( nBufferStartOffset );
			
			// Modify
			bufferChannel.position( nBufferStartOffset );
			ByteBuffer buffer = ByteBuffer.allocateDirect(strText.getBytes(m_strLoadingEncoding).length);
			
			buffer.put(strText.getBytes(m_strLoadingEncoding));
			
			buffer.flip();
			bufferChannel.write(buffer);
	
			// Append
			bufferChannel.transferFrom(tempBufferChannel.position(0), bufferChannel.size(), tempBufferChannel.size());

			
			ByteBuffer readBuf = ByteBuffer.allocateDirect(12000);
			
			int numRead = 0;
		
			// Initialize buffer offset list
			int nOffset = m_BlockOffsetList.get(nStartBlock - 1);
			bufferChannel.position(nOffset);
			
			// Delete another offset buffer
			for ( int i = m_BlockOffsetList.size() - 1; i >= nStartBlock; i-- )
			{
				m_BlockOffsetList.remove( i );
			}
					
			while (numRead >= 0) {
				
				readBuf.rewind();
				numRead = bufferChannel.read(readBuf);
						
				if (numRead < 0)
					break;
						
				byte[] readBytes = new byte[numRead];
				readBuf.rewind();
				readBuf.get(readBytes);
				String strRead = new String(readBytes, m_strLoadingEncoding);
				readBuf.clear();
				int nStrLen = strRead.length();
		
				if ( nStrLen > 3000 ) {
					String strTempEncode = strRead.substring(0, 3000);
					byte[] tempBytes = strTempEncode.getBytes(m_strLoadingEncoding);
					
					// The next block starts where the encoded bytes of this chunk's first 3000
					// characters end. The channel moves there so that the next read begins with
					// the next block.
					int nNextOffset = m_BlockOffsetList.get( m_BlockOffsetList.size() - 1 ) + tempBytes.length;
					m_BlockOffsetList.add( nNextOffset );
					bufferChannel.position( nNextOffset );
				} else {
					// A chunk of 3000 or fewer characters gets no new offset, and its length
					// becomes the last block length.
					m_nLastBlockLen = strRead.length();
				}
			}
			
			bufferChannel.close();
			tempBufferChannel.close();
			
			PLFile tempFile = new PLFile(PATH_TEXTBUFFER_TEMP);
			tempFile.delete();
			
		}catch (IOException e) { e.printStackTrace(); }		
	}
	
	/**
	 * Does the same splice and offset rebuild as the file path through M-file calls.
	 */
	public void replaceFileBuffer_memory( String strText, int nStartBlock, int nEndBlock ) 
	{
		try
		{
			int bufferFP = mInterface.IOpenMFile(PATH_TEXTBUFFER, "r");
			// A handle of 0 from opening for read leads to opening the buffer for write instead.
			if ( bufferFP == 0 )
				bufferFP = mInterface.IOpenMFile(PATH_TEXTBUFFER, "w");
			int tempBufferFP = mInterface.IOpenMFile(PATH_TEXTBUFFER_TEMP, "w");
			int nBufferStartOffset = m_BlockOffsetList.get( nStartBlock - 1 );
			int nBufferEndOffset;
			int  numRead;
			
			// Backup
			if ( nEndBlock >= m_BlockOffsetList.size() )
				nBufferEndOffset = mInterface.IGetLengthMFile(bufferFP);
			else 
				nBufferEndOffset = m_BlockOffsetList.get( nEndBlock );

			mInterface.ITransferToMFile(bufferFP, nBufferEndOffset, (mInterface.IGetLengthMFile(bufferFP) - nBufferEndOffset), tempBufferFP);
		
			// Truncate
			mInterface.ITruncateMFile(bufferFP, nBufferStartOffset);
			
			// Modify
			mInterface.ISeekMFile(bufferFP, nBufferStartOffset, 0);
			byte[] data = strText.getBytes(m_strLoadingEncoding); 
			
			mInterface.IWriteMFile(bufferFP, data, data.length);
	
			// Append
			mInterface.ITransferFromMFile(bufferFP, tempBufferFP, mInterface.IGetLengthMFile(bufferFP), mInterface.IGetLengthMFile(tempBufferFP));

			
			byte[] readBuf = new byte[12000];
			
			numRead = 0;
		
			// Initialize buffer offset list
			int nOffset = m_BlockOffsetList.get(nStartBlock - 1);
			mInterface.ISeekMFile(bufferFP, nOffset, 0);
			
			// Delete another offset buffer
			for ( int i = m_BlockOffsetList.size() - 1; i >= nStartBlock; i-- )
			{
				m_BlockOffsetList.remove( i );
			}
					
			while (numRead >= 0) {
				
				numRead = mInterface.IReadMFile(bufferFP, readBuf);
						
				// Unlike the file path, a read of zero bytes also ends the rescan.
				if (numRead <= 0) {
					break;
				}
						
				String strRead = new String(readBuf, 0, numRead, m_strLoadingEncoding);
				int nStrLen = strRead.length();
		
				if ( nStrLen > 3000 ) {
					String strTempEncode = strRead.substring(0, 3000);
					byte[] tempBytes = strTempEncode.getBytes(m_strLoadingEncoding);
					
					int nNextOffset = m_BlockOffsetList.get( m_BlockOffsetList.size() - 1 ) + tempBytes.length;
					m_BlockOffsetList.add( nNextOffset );
					mInterface.ISeekMFile(bufferFP, nNextOffset, 0);
				} else {
					m_nLastBlockLen = strRead.length();
				}
			}
			
			mInterface.ICloseMFile(bufferFP);
			mInterface.ICloseMFile(tempBufferFP);
			
			mInterface.IRemoveMFile(PATH_TEXTBUFFER_TEMP);
			
		}catch (IOException e) { e.printStackTrace(); }		
	}
	
	/**
	 * Deletes positions nStartPos..nEndPos of block nBlock from the window. It uses the same retry
	 * on a bad index and the same 3000-character reload rule as the other edit methods.
	 */
	public void deleteMemBuffer( int nBlock, int nStartPos, int nEndPos) 
	{
		m_bBufferChanged = true;			
		
		try{
			m_Buffer.delete( (nBlock - m_nBufferBlockStart) * 3000 + nStartPos, (nBlock - m_nBufferBlockStart) * 3000 + nEndPos );
		} catch(IndexOutOfBoundsException e) {

			String ex = e.getMessage();

			String strTextPos = null;
			strTextPos = ex.substring(ex.indexOf('=') + 1, ex.indexOf(';'));
			
			int	nTextPos = Integer.parseInt(strTextPos);

			m_Buffer.delete( nTextPos, (nBlock - m_nBufferBlockStart) * 3000 + nEndPos );
		}

		
		if ( getBufferChangedLen() >= (3000) )
			loadBuffer( nBlock );
	}
	
	/**
	 * Equals the number of blocks, which is at least 1 because the list always holds offset 0.
	 */
	public int getBlockCount() {
		return m_BlockOffsetList.size();
	}
	
	public void setLoadingEncoding(String strEncoding )
	{
		m_strLoadingEncoding =  strEncoding;
	}
	
	public int getLastBlockLen( boolean bBuffer ) 
	{
		// With bBuffer true, pending edits are flushed first, so the value reflects them.
		if ( m_bBufferChanged && bBuffer )
			loadBuffer( m_nLoadingBlock );
		
		return m_nLastBlockLen;
	}
	
	public void setUnicodeCharset(boolean bSetUnicode)
	{
		m_bSetUnicode = bSetUnicode;
	}
	
	public boolean getBufferChanged() {
		return m_bBufferChanged;
	}

	public int getBufferChangedLen()
	{
		// Counts growth and shrinkage alike. For example, a window loaded with 21000 characters
		// reaches 3000 after 3000 characters are inserted or deleted, while a replace that keeps
		// the length leaves it at 0.
		return Math.abs( m_Buffer.length() - m_nLoadingBufLen );
	}
	
	public void setIsNewFile( boolean flag )
	{
		m_bIsNewFile = flag;
	}
	
	public boolean isNewFile()
	{
		return m_bIsNewFile;
	}
}

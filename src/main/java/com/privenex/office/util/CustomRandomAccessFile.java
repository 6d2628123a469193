/*
 * Wraps PLRandomAccessFile with a write cache and an optional read cache, keeping the logical
 * position in mFP apart from the underlying file pointer, which a cache refill can move ahead.
 * Write mode collects small writes in a 2048-byte direct buffer that is flushed when nearly full,
 * on seek and on close. Read mode on files over 1 MiB reads through a 4096-byte buffer, and seek
 * shifts within it when the target is still buffered. close must be called to write out pending
 * bytes.
 */
package com.privenex.office.util;

import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLRandomAccessFile;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CustomRandomAccessFile
{
	private boolean USE_WRITE_CASHING = true;
	private boolean USE_READ_CHASING = true;
	
	private int WRITE_BUFFER_SIZE = 2048;	//BytesSize
	private int READ_BUFFER_SIZE = 4096;	//BytesSize
	/**
	 * Files of 1,048,576 bytes or less are read straight from the file with no read cache.
	 */
	private long USE_READ_BUFFER_SIZE = 1024 * 1024;
	
	private PLRandomAccessFile mFile = null;
	private ByteBuffer	mWriteBuffer = null;
	private ByteBuffer	mReadBuffer = null;
	/**
	 * Logical position seen by callers; tell returns it, and every read, write and seek keeps it
	 * current.
	 */
	private long mFP = 0;
	public enum OPEN_MODE
	{
		READ,
		WRITE
	};
	public enum SEEK_TYPE
	{
		START,
		CURRENT,
		END
	};
	
	public CustomRandomAccessFile(String aPath, OPEN_MODE aMode)
	{
		try
		{
			String lMode = "r";
		
			switch( aMode )
			{
				case WRITE:
					lMode = "rw";
					if( USE_WRITE_CASHING )
						mWriteBuffer = ByteBuffer.allocateDirect( WRITE_BUFFER_SIZE );
					break;
			}
			PLFile rFile = new PLFile( aPath );
			mFile = new PLRandomAccessFile( rFile, lMode );
			// limit(0) leaves the new cache empty, so the first read goes to the refill path.
			if( USE_READ_CHASING && aMode == OPEN_MODE.READ && rFile.length() > USE_READ_BUFFER_SIZE )
			{
				mReadBuffer = ByteBuffer.allocateDirect( READ_BUFFER_SIZE );
				((Buffer) mReadBuffer).limit( 0 );
			}
		}
		catch( Exception e )
		{
			// Failures are only printed, so mFile can stay null and later calls then fail inside
			// their own catch blocks.
			e.printStackTrace();
		}
	}
	private void writeBufferFlush()
	{
		try
		{
			if( mWriteBuffer == null || mWriteBuffer.position() <= 0 )
				return;
			((Buffer) mWriteBuffer).flip();
			byte[] buffer = new byte[mWriteBuffer.limit()];
			mWriteBuffer.get( buffer );
			mFile.write( buffer );
			((Buffer) mWriteBuffer).clear();
			// Resyncs mFP to the real file pointer once the buffered bytes are on disk.
			mFP = mFile.getFilePointer();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public void close()
	{
		try
		{
			if( USE_WRITE_CASHING )
			{
				writeBufferFlush();
				mWriteBuffer = null;
			}
			mFile.close();
			if( mReadBuffer != null )
				((Buffer) mReadBuffer).clear();
			mReadBuffer = null;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private int readFromFile( byte[] aBuffer )
	{
		try
		{
			// A cache refill may have left the file pointer ahead of mFP, so reading from the file
			// seeks back to the logical position first.
			if( mFP != mFile.getFilePointer() )
				mFile.seek( mFP );
			int lReadCount = mFile.read( aBuffer );
			if( lReadCount > 0 )
				mFP += lReadCount;
			return lReadCount;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return -1;
	}

	// 읽기 캐시가 있으면 캐시를 통해 읽는다.
	public byte[] read( int aBufferCount, int aBlockSize )
	{
		// Allocates aBufferCount * aBlockSize bytes and trims to the count actually read; for
		// example read(4, 256) with 700 bytes left returns a 700-byte array, and a read of zero or
		// fewer bytes returns null.
		byte[] ret = new byte[aBufferCount * aBlockSize];
		int lLen = 0;
		if( mReadBuffer != null )
		{
			lLen = readByCash(ret);
		}
		else
			lLen = readFromFile( ret );

		if( lLen <= 0 )
			ret = null;
		else if( lLen != aBufferCount * aBlockSize )
		{
			byte[] to = new byte[lLen];
			System.arraycopy( ret, 0, to, 0, lLen );
			ret = to;
		}
		return ret;
	}
	private int readByCash( byte[] aBuffer )
	{
		int ret = -1;
		// Requests bigger than the 4096-byte cache bypass it; the cache is emptied so its stale
		// bytes are not served after the direct read moves the position.
		if( aBuffer.length > mReadBuffer.capacity() )
		{
			((Buffer) mReadBuffer).clear().flip();	// readBuffer pos는 이때 갱신되지 않는다. clear() flip 시켜 리딩 상태부터 만들어 줌
			ret = readFromFile( aBuffer );			//사이즈가 너무 크면 ㅡㅡ;
		}
		else if( mReadBuffer.remaining() >= aBuffer.length )
		{
			// The whole request fits in the cache, so it is copied out and mFP advances by its
			// length.
			int lPos = mReadBuffer.position();	// aBuffer.length 여기까지 가능함이 보장됨...
			mReadBuffer.get( aBuffer );			// mReadBuffer.position()은 길이만큼 증가됨...
			ret = mReadBuffer.position() - lPos;
			mFP += ret;
		}
		else
		{
			try
			{
				((Buffer) mReadBuffer).clear();
				// Refill starts at mFP, not at the end of the old cache, so any leftover bytes are
				// read again. For example, with 30 bytes remaining and 100 wanted, 4096 bytes are
				// reloaded from mFP and the recursive call then serves all 100.
				mFile.seek( mFP );
				int lCount = mFile.read( mReadBuffer );
				if( lCount > 0 )
				{
					((Buffer) mReadBuffer).limit( lCount );	// clear(); 했으니 pos = 0 이된다.. limit를 read count로 해야한다!!
					if( mReadBuffer.remaining() >= aBuffer.length )
						ret = readByCash( aBuffer );
					else	// 안전 장치다....
					{
						// A short refill near end of file rewinds the pointer by the refilled
						// count, empties the cache and reads directly. If the refill reads
						// nothing, -1 is returned.
						mFile.seek( mFile.getFilePointer() - lCount );
						((Buffer) mReadBuffer).clear().flip();
						ret = readFromFile( aBuffer );
					}
				}
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	public byte read()
	{
		byte ret = 0;
		if( mReadBuffer != null )
		{
			ret = readBByCash();
		}
		else
		{
			// mFP advances before the read, so it moves even when readByte fails and 0 is
			// returned.
			mFP++;
			try
			{
				ret = mFile.readByte();
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
		return ret;
	}
	private byte readBByCash()
	{
		// Returns -1 when the refill reads nothing; otherwise it refills 4096 bytes from mFP and
		// recurses once.
		byte ret = -1;
		if( mReadBuffer.remaining() > 0 )
		{
			ret = mReadBuffer.get();
			mFP++;
		}
		else
		{
			try
			{
				((Buffer) mReadBuffer).clear();
				mFile.seek( mFP );
				int lCount = mFile.read( mReadBuffer );
				if( lCount > 0 )
				{
					((Buffer) mReadBuffer).limit( lCount );	// clear(); 했으니 pos = 0 이된다.. limit를 read count로 해야한다!!
					ret = readBByCash();
				}
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
		return ret;
	}

	public int write(byte[] aBuffer)
	{
		try
		{
			if( USE_WRITE_CASHING )
			{
				// Flushes when the new bytes would reach the limit, so the buffer never fills
				// completely. For example, 2000 buffered plus 100 new triggers a flush, then the
				// 100 are buffered, while an array of 2048 or more bytes goes straight to the file
				// after the flush.
				if( mWriteBuffer.position() + aBuffer.length >= mWriteBuffer.limit() )
					writeBufferFlush();
				if( aBuffer.length < mWriteBuffer.limit() )
					mWriteBuffer.put( aBuffer );
				else
					mFile.write(aBuffer);
			}
			else
				mFile.write(aBuffer);
			mFP += aBuffer.length;
			return aBuffer.length;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		return 0;
	}
	public void seek(long aPos, SEEK_TYPE aType)
	{
		try
		{
			// Pending writes go to disk first so the file length and pointer are current before
			// the target is computed.
			writeBufferFlush();
			long lPrevPos = mFP;
			long lPos = 0;
			switch( aType )
			{
				case START:
					lPos = aPos;
					break;
				case CURRENT:
					lPos = mFP + aPos;
					break;
				case END:
					lPos = mFile.length() + aPos;
					break;
			}
			mFP = lPos;
			if( mReadBuffer != null )
			{
				if( mReadBuffer.remaining() > 0 )
				{
					// When the cache still holds bytes and the target stays inside it, only the
					// cache position moves. For example, position 100 with 500 remaining and
					// seek(200, CURRENT) lands at 300 without touching the file; any other move
					// empties the cache and seeks the file.
					int lDif = (int)(lPos - lPrevPos);
					if(( lDif >= 0 && mReadBuffer.remaining() > lDif ) ||
							(lDif < 0 && mReadBuffer.position() + lDif > 0 ))
					{
						((Buffer) mReadBuffer).position( mReadBuffer.position() + lDif );
					}
					else
					{
						((Buffer) mReadBuffer).clear().flip();
						mFile.seek(lPos);
					}
				}
				else
				{
					mFile.seek(lPos);
					((Buffer) mReadBuffer).clear().flip();
				}
			}
			else
				mFile.seek(lPos);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	public long tell()
	{
		// Includes bytes still held in the write cache, since write advances mFP before they are
		// flushed.
		return mFP;
	}
}

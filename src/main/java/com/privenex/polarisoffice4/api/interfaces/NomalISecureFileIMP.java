/*
 * Reads and writes a file as plain bytes through the ISecureFile calls, with no change to the
 * data. prepareFileTransfer opens one stream, readFileData or saveFileData then moves chunks
 * through it, and endFileTransfer closes whatever is open. The stream fields are shared across
 * these calls, so prepare must come first.
 */
package com.privenex.polarisoffice4.api.interfaces;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class NomalISecureFileIMP implements ISecureFile
{
	FileOutputStream 	mFO;
	FileInputStream 	mFI;
	
	/**
	 * A single 64 KiB read buffer, reused by every readFileData call.
	 */
	byte[] mBuffer = new byte[64 * 1024];
	
	@Override
	public int prepareFileTransfer(IFT_MODE inoutMode, String path)
	{
		int res = 0;
		try
		{
			File file = new File(path);
			if(inoutMode == IFT_MODE.READ)
			{
				mFI = new FileInputStream(file);
				res = (int)file.length();
			}
			else if(inoutMode == IFT_MODE.SAVE)
			{
				mFO = new FileOutputStream(file);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failed open returns -1 only when saving; a failed open for reading still returns
			// 0.
			if(inoutMode == IFT_MODE.SAVE) res = -1;
		}
		
		return res;
	}
	
	@Override
	public void endFileTransfer(IFT_MODE inoutMode, String path)
	{
		try
		{
			if(mFI != null)
			{
				mFI.close();
				mFI = null;
			}
			
			if(mFO != null)
			{
				mFO.close();
				mFO = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public byte[] readFileData(String path)
	{
		byte[] buffer = null;
		try
		{
			int readCount = mFI.read(mBuffer);
			// A read of -1 at end of stream, like any exception, leaves the result null.
			if(readCount > 0)
			{
				if(readCount == mBuffer.length)
				{
					// A full read hands back this shared buffer itself, so its contents are
					// overwritten by the next call.
					buffer = mBuffer;
				}
				else
				{
					buffer = new byte[readCount];
					System.arraycopy(mBuffer, 0, buffer, 0, readCount);
				}
			}
		}
		catch(Exception e)
		{
			buffer = null;
		}
		
		return buffer;
	}
	
	@Override
	public void saveFileData(String path, byte[] data, boolean endOfFile)
	{
		try
		{
			mFO.write(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public long length(String path)
	{
		File file = new File(path);
		return file.length();
	}

	@Override
	public void onError(String msg)
	{
		
	}
}

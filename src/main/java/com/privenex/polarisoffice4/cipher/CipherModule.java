/*
 * Passes file data through a subclass's update step, decrypting while the engine reads and
 * encrypting while it saves. The constructor fixes the key. prepareFileTransfer picks the mode and
 * opens a stream, readFileData or saveFileData send each chunk through update with a final-chunk
 * flag, and endFileTransfer closes the streams and calls doFinal. cryptFile runs the same sequence
 * over a whole file. Streams, mode and read buffer are shared fields, so transfers must not
 * overlap.
 */
package com.privenex.polarisoffice4.cipher;

import android.util.Log;

import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.api.interfaces.ISecureFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.InvalidKeyException;

public abstract class CipherModule implements ISecureFile
{
	/**
	 * The native libraries load when the class is first initialized, before the constructor can
	 * reach EvInterface.
	 */
	static
	{
		System.loadLibrary("EX_Engine");
		System.loadLibrary("polarisoffice4");
	}

	public enum CIPHER_MODE
	{
		ENC, DEC
	}

	protected final int					BUFFER_SIZE	= 16 * 1024;
	protected FileOutputStream	mFO;
	protected FileInputStream	mFI;
	protected byte[]						mReadBuffer;
	protected CIPHER_MODE mMode;
	protected byte[] mKey;

	public CipherModule(byte[] key) throws InvalidKeyException
	{
		mKey = key;
		// without a given key, the engine's secret key is used
		if (mKey == null)
		{
			mKey = EvInterface.getInterface().IGetSecretKey(16);
		}

		int keyLengthByte = mKey.length;
		// Only keys of 16, 24 or 32 bytes pass; a 20-byte key, for example, throws here.
		if (keyLengthByte != 16 && keyLengthByte != 24 && keyLengthByte != 32)
			throw new InvalidKeyException("invalid key. key length must be 16 or 24 or 32 current key length = " + keyLengthByte);
	}

	public void init(CIPHER_MODE mode)
	{
		Log.e("", "CipherModule init");
		mMode = mode;
	}

	public abstract byte[] update(byte[] data, boolean isFinal);

	public abstract void doFinal();

	@Override
	public long length(String path)
	{
		File file = new File(path);
		return file.length();
	}

	@Override
	public int prepareFileTransfer(IFT_MODE inoutMode, String path)
	{
		int res = 0;
		// Reading maps to decryption and saving to encryption; the mode is set before opening, so
		// mMode is valid even if the open fails.
		init(inoutMode == IFT_MODE.READ ? CIPHER_MODE.DEC : CIPHER_MODE.ENC);
		try
		{
			File file = new File(path);
			if (inoutMode == IFT_MODE.READ)
			{
				mFI = new FileInputStream(file);
				res = (int) file.length();
			}
			else if (inoutMode == IFT_MODE.SAVE)
			{
				mFO = new FileOutputStream(file);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (inoutMode == IFT_MODE.SAVE) res = -1;
		}

		return res;
	}

	@Override
	public void endFileTransfer(IFT_MODE inoutMode, String path)
	{
		// Dropping the buffer makes the next transfer allocate a fresh 16 KiB one.
		mReadBuffer = null;
		try
		{
			if (mFI != null)
			{
				mFI.close();
				mFI = null;
			}

			if (mFO != null)
			{
				mFO.close();
				mFO = null;
			}

			// doFinal runs only after both streams close; a failing close skips it.
			doFinal();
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
		if (mReadBuffer == null) mReadBuffer = new byte[BUFFER_SIZE];

		try
		{
			int readCount = mFI.read(mReadBuffer);
			if (readCount > 0)
			{
				// A chunk counts as final when available() reports no bytes left after this read.
				boolean isFinal = mFI.available() > 0 ? false : true;
				if (readCount != mReadBuffer.length)
				{
					byte[] temp = new byte[readCount];
					System.arraycopy(mReadBuffer, 0, temp, 0, readCount);

					// For a 10,000-byte read, the trimmed copy holds exactly those bytes, so
					// update gets no leftover data from the buffer's tail.
					mReadBuffer = temp;
				}

				buffer = update(mReadBuffer, isFinal);
			}
		}
		catch (Exception e)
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
			// The caller's endOfFile flag tells update which chunk is the last one.
			mFO.write(update(data, endOfFile));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String msg)
	{
		
	}

	public void cryptFile(CIPHER_MODE mode, String fileName, String cryptFileName)
	{
		FileInputStream fi = null;
		FileOutputStream fo = null;
		byte[] buffer = new byte[4096];
		init(mode);

		try
		{
			fi = new FileInputStream(fileName);

			File cryptFile = new File(cryptFileName);
			if (cryptFile.exists()) cryptFile.delete();

			fo = new FileOutputStream(cryptFile);
			int count = 0;
			while (true)
			{
				count = fi.read(buffer);
				if (count != buffer.length)
				{
					byte[] temp = buffer;
					buffer = new byte[count];
					System.arraycopy(temp, 0, buffer, 0, count);
				}
				boolean isFinal = fi.available() > 0 ? false : true;
				byte[] en = update(buffer, isFinal);

				fo.write(en);
				// The loop stops only after the final chunk has gone through update and been
				// written.
				if (isFinal == true) break;
			}

			fi.close();
			fo.close();

			doFinal();
		}
		catch (Exception e)
		{
			Log.e("", "!!!!!!!!!! Exception");
			e.printStackTrace();
		}
	}
}

/*
 * Encrypts or decrypts data with ARIA in independent 16-byte blocks through ARIAEngine, adding or
 * stripping PKCS5 padding at the end. The constructor sets up round keys, init picks the
 * direction, and then update calls come before a single doFinal. Bytes that do not fill a whole
 * block wait in mRemainData for the next call.
 */
package com.privenex.polarisoffice4.cipher;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;

public class ARIA
{
	private final int BLOCK_SIZE = 16;
	
	/**
	 * Holds up to 15 trailing bytes not yet processed; null or empty means nothing is pending.
	 */
	private byte[]		mRemainData;
	private ARIAEngine	mAriaEngine;
	private int			mMode;
	/**
	 * Reused whenever the block count is unchanged, so an array returned by update may be
	 * overwritten by the next call.
	 */
	private byte[]		mResultBuffer;

	public ARIA(byte[] key) throws InvalidKeyException
	{
		// The engine is sized by key length in bits, e.g. a 16-byte key gives 128.
		mAriaEngine = new ARIAEngine(key.length * 8);
		mAriaEngine.setKey(key);
	    mAriaEngine.setupRoundKeys();
	}
	
	public void init(int cipherMode)
	{
		mMode = cipherMode;
	}
	
	public byte[] update(byte[] data)
	{
		// Only whole blocks come back: with 5 bytes pending, 20 new bytes make 25, so 16 are
		// processed and 9 are kept.
		byte[] preparedData = divideData(data);
		
		if(mResultBuffer == null || mResultBuffer.length != preparedData.length)
			mResultBuffer = new byte[preparedData.length];

		int blockLength = preparedData.length / BLOCK_SIZE;
		for(int i=0; i<blockLength; i++)
		{
			try
			{
				// Any mode other than Cipher.ENCRYPT_MODE decrypts.
				if(mMode == Cipher.ENCRYPT_MODE)
					System.arraycopy(mAriaEngine.encrypt(preparedData, i * BLOCK_SIZE), 0, mResultBuffer, i * BLOCK_SIZE, BLOCK_SIZE);
		    	else
		    		System.arraycopy(mAriaEngine.decrypt(preparedData, i * BLOCK_SIZE), 0, mResultBuffer, i * BLOCK_SIZE, BLOCK_SIZE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return mResultBuffer;
	}
	
	public byte[] doFinal(byte[] data) throws BadPaddingException
	{
		byte[] ret;
		if(mMode == Cipher.ENCRYPT_MODE)
		{
			byte[] encryptedData = update(data);
			// Always adds one encrypted block, even when the input was block-aligned.
			byte[] paddingBlock = makePKCS5Padding();
			
			ret = new byte[encryptedData.length + paddingBlock.length];
			System.arraycopy(encryptedData, 0, ret, 0, encryptedData.length);
			System.arraycopy(paddingBlock, 0, ret, encryptedData.length, paddingBlock.length);
			mRemainData = null;
		}
		else
		{
			byte[] decryptedData = update(data);
			ret = removePKCS5Padding(decryptedData);
		}
		
		return ret;
	}
	
	private byte[] removePKCS5Padding(byte[] data) throws BadPaddingException
	{
		// Leftover bytes here mean the ciphertext length was not a multiple of 16.
		if(mRemainData != null)
			throw new BadPaddingException();
		
		byte paddingNum = data[data.length - 1];
		// The last byte gives the padding count, which must be 1 to 16 and repeated that many
		// times.
		if((paddingNum < 1) || (paddingNum > 16))
			throw new BadPaddingException();
		
		for(int i=0; i<paddingNum; i++)
		{
			if(data[(data.length - i) - 1] != paddingNum)
				throw new BadPaddingException();
		}
		
		byte[] retData = new byte[data.length - paddingNum];
		System.arraycopy(data, 0, retData, 0, retData.length);

		return retData;
	}
	
	private byte[] makePKCS5Padding()
	{
		byte[] preparedData = new byte[BLOCK_SIZE];
		// With 5 bytes pending, the value 11 fills bytes 5 through 15; with none pending, the
		// block is sixteen bytes of 16.
		byte paddingNum = (byte) (BLOCK_SIZE - (mRemainData == null ? 0 : mRemainData.length));

		if((mRemainData != null) && mRemainData.length > 0)
			System.arraycopy(mRemainData, 0, preparedData, 0, mRemainData.length);
		
		int idx = mRemainData == null ? 0 : mRemainData.length;
		for(int i=idx; i<BLOCK_SIZE; i++)
			preparedData[i] = paddingNum;
		
		byte[] retData = null;
		try
		{
			retData = mAriaEngine.encrypt(preparedData, 0);
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
		
		return retData;
	}
	
	private byte[] divideData(byte[] data)
	{
		byte[] retData;
		if((mRemainData != null) && (mRemainData.length != 0))
		{
			int totalLength = mRemainData.length + data.length;
			int exceptLength = totalLength % BLOCK_SIZE;
			
			if(exceptLength == 0)
			{
				retData = new byte[totalLength];
				System.arraycopy(mRemainData, 0, retData, 0, mRemainData.length);
				System.arraycopy(data, 0, retData, mRemainData.length, data.length);
				
				mRemainData = null;
			}
			else
			{
				int blockLength = totalLength / BLOCK_SIZE;
				byte[] totalData = new byte[totalLength];
				System.arraycopy(mRemainData, 0, totalData, 0, mRemainData.length);
				System.arraycopy(data, 0, totalData, mRemainData.length, data.length);
				retData = new byte[blockLength * BLOCK_SIZE];
				System.arraycopy(totalData, 0, retData, 0, retData.length);
				
				mRemainData = new byte[exceptLength];
				System.arraycopy(totalData, retData.length, mRemainData, 0, exceptLength);
			}
		}
		else
		{
			int exceptLength = data.length % BLOCK_SIZE;
			
			if(exceptLength == 0)
			{
				// The caller's own array is used, not a copy.
				retData = data;
			}
			else
			{
				int blockLength = data.length / BLOCK_SIZE;
				retData = new byte[blockLength * BLOCK_SIZE];
				mRemainData = new byte[exceptLength];
				System.arraycopy(data, 0, retData, 0, blockLength * BLOCK_SIZE);
				System.arraycopy(data, blockLength * BLOCK_SIZE, mRemainData, 0, exceptLength);
			}
		}
		return retData;
	}
}

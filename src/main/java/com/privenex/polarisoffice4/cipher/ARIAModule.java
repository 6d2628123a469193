/*
 * Adapts the ARIA object built from the superclass key to the CipherModule contract, with init
 * mapping the mode to Cipher's encrypt or decrypt constant and update sending the last chunk to
 * doFinal.
 */
package com.privenex.polarisoffice4.cipher;

import android.util.Log;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;

import javax.crypto.Cipher;

public class ARIAModule extends CipherModule
{
	private ARIA mAria;

	public ARIAModule(byte[] key) throws InvalidKeyException
	{
		super(key);
		mAria = new ARIA(mKey);
	}

	@Override
	public void init(CipherModule.CIPHER_MODE mode)
	{
		super.init(mode);

		Log.e("", "ARIAModule init");
		mAria.init(mode == CIPHER_MODE.ENC ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE);
	}

	@Override
	public byte[] update(byte[] data, boolean isFinal) throws InvalidParameterException
	{
		try
		{
			if(isFinal)
				return mAria.doFinal(data);
			else
				return mAria.update(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Any exception is printed, and the caller receives null instead of output.
		return null;
	}

	/**
	 * Unlike AESModule, nothing is released here, so mAria is kept.
	 */
	@Override
	public void doFinal()
	{
		
	}
}

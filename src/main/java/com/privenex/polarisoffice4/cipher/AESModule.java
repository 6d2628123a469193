/*
 * Adapts a JCE AES Cipher to the CipherModule contract: the constructor wraps the key kept by the
 * superclass, init builds a fresh cipher for the chosen direction, and update passes data chunks
 * through it.
 */
package com.privenex.polarisoffice4.cipher;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESModule extends CipherModule
{
	private SecretKeySpec	mKeySpec;
	private Cipher 			mCipher;

	public AESModule(byte[] key) throws InvalidKeyException
	{
		super(key);
		mKeySpec = new SecretKeySpec(mKey, "AES");
	}

	@Override
	public void init(CIPHER_MODE mode)
	{
		super.init(mode);

		try
		{
			mCipher = Cipher.getInstance("AES");
			// ENC selects encryption, and any other mode decrypts.
			mCipher.init(mode == CIPHER_MODE.ENC ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, mKeySpec);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public byte[] update(byte[] data, boolean isFinal)
	{
		try
		{
			// The last chunk goes through doFinal, which also flushes any buffered bytes; on an
			// exception the caller gets null.
			if(isFinal)
				return mCipher.doFinal(data);
			else
				return mCipher.update(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void doFinal()
	{
		mCipher = null;
	}
}

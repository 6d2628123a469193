/*
 * Wraps BouncyCastle's ARIA block cipher for single 16-byte blocks. The key size is fixed at
 * construction; setKey checks and copies a key, and setupRoundKeys builds one encrypting and one
 * decrypting engine from it. Calls must therefore follow the order setKey, setupRoundKeys, then
 * encrypt or decrypt.
 */
package com.privenex.polarisoffice4.cipher;

import java.security.InvalidKeyException;

import org.bouncycastle.crypto.params.KeyParameter;

/**
 * One 16-byte ARIA block at a time (ECB), the block cipher itself being BouncyCastle's.
 */
public class ARIAEngine
{
	/**
	 * Allowed values are 128, 192 or 256; a key must have exactly keyBits / 8 bytes, so 24 bytes
	 * for 192.
	 */
	private final int mKeyBits;
	private byte[] mKey;
	private org.bouncycastle.crypto.engines.ARIAEngine mEncEngine;
	private org.bouncycastle.crypto.engines.ARIAEngine mDecEngine;

	public ARIAEngine(int keyBits) throws InvalidKeyException
	{
		if (keyBits != 128 && keyBits != 192 && keyBits != 256)
			throw new InvalidKeyException("key size must be 128, 192 or 256 bits: " + keyBits);
		mKeyBits = keyBits;
	}

	public void setKey(byte[] key) throws InvalidKeyException
	{
		if (key == null || key.length * 8 != mKeyBits)
			throw new InvalidKeyException("key must be " + mKeyBits + " bits");
		// Copied, so later changes to the caller's array do not affect the engines.
		mKey = key.clone();
		// A new key drops the engines built for the old one, so setupRoundKeys has to run again
		// before any further block is processed.
		mEncEngine = null;
		mDecEngine = null;
	}

	public void setupRoundKeys() throws InvalidKeyException
	{
		if (mKey == null)
			throw new InvalidKeyException("no key set");
		mEncEngine = new org.bouncycastle.crypto.engines.ARIAEngine();
		mEncEngine.init(true, new KeyParameter(mKey));
		mDecEngine = new org.bouncycastle.crypto.engines.ARIAEngine();
		mDecEngine.init(false, new KeyParameter(mKey));
	}

	public byte[] encrypt(byte[] block, int offset) throws InvalidKeyException
	{
		return process(mEncEngine, block, offset);
	}

	public byte[] decrypt(byte[] block, int offset) throws InvalidKeyException
	{
		return process(mDecEngine, block, offset);
	}

	/**
	 * Reads the 16 bytes that start at offset and returns them transformed in a new array; the
	 * input array is left unchanged.
	 */
	private byte[] process(org.bouncycastle.crypto.engines.ARIAEngine engine, byte[] block, int offset) throws InvalidKeyException
	{
		if (engine == null)
			throw new InvalidKeyException("round keys not set up");
		byte[] out = new byte[16];
		engine.processBlock(block, offset, out, 0);
		return out;
	}
}

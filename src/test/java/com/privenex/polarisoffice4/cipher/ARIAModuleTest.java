/*
 * Encrypts files with ARIAModule and decrypts them again, comparing the bytes. Whole-file runs go
 * through cryptFile. Piecewise saves go through the secure-file calls in their required order:
 * prepareFileTransfer, saveFileData for each piece, then endFileTransfer.
 */
package com.privenex.polarisoffice4.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.privenex.polarisoffice4.api.interfaces.ISecureFile;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ARIAModuleTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the result next to the input in the temporary folder and returns its bytes.
	 */
	private byte[] crypt(byte[] key, CipherModule.CIPHER_MODE mode, File in, String outName) throws Exception {
		File out = new File(tmp.getRoot(), outName);
		new ARIAModule(key).cryptFile(mode, in.getPath(), out.getPath());
		return Files.readAllBytes(out.toPath());
	}

	@Test
	public void encryptThenDecryptGivesFileBackOnlyWithItsKey() throws Exception {
		byte[] text = new byte[10000];
		// A fixed seed keeps the plain text the same on every run.
		new Random(7).nextBytes(text);
		File plain = tmp.newFile("plain.doc");
		Files.write(plain.toPath(), text);
		byte[] key = "0123456789abcdef".getBytes("US-ASCII");

		byte[] enc = crypt(key, CipherModule.CIPHER_MODE.ENC, plain, "plain.enc");
		// The encrypted file is 16 bytes longer than the 10000 plain bytes.
		assertEquals(10016, enc.length);
		// The first 16 bytes must differ from the plain text, so the output does not start with
		// the text itself.
		assertFalse(Arrays.equals(Arrays.copyOf(enc, 16), Arrays.copyOf(text, 16)));

		File encFile = new File(tmp.getRoot(), "plain.enc");
		assertArrayEquals(text, crypt(key, CipherModule.CIPHER_MODE.DEC, encFile, "plain.dec"));
		// Decrypting with another key of the same length completes but does not give back the
		// text.
		assertFalse(Arrays.equals(text, crypt("fedcba9876543210".getBytes("US-ASCII"), CipherModule.CIPHER_MODE.DEC, encFile, "wrong.dec")));
	}

	/** A document saved through the secure-file interface in pieces shorter than a block still decrypts whole. */
	@Test
	public void savingInSmallPiecesKeepsEveryByte() throws Exception {
		// 47 bytes, saved below as pieces of 5, 3 and 39 bytes; the first two are each shorter
		// than a 16-byte block.
		byte[] text = "The engine saves this document in short pieces.".getBytes("US-ASCII");
		byte[] key = "0123456789abcdef".getBytes("US-ASCII");
		File encFile = new File(tmp.getRoot(), "pieces.enc");
		ARIAModule module = new ARIAModule(key);
		module.prepareFileTransfer(ISecureFile.IFT_MODE.SAVE, encFile.getPath());
		module.saveFileData(encFile.getPath(), Arrays.copyOfRange(text, 0, 5), false);
		module.saveFileData(encFile.getPath(), Arrays.copyOfRange(text, 5, 8), false);
		// Only the last piece passes true, which marks the end of the data.
		module.saveFileData(encFile.getPath(), Arrays.copyOfRange(text, 8, text.length), true);
		module.endFileTransfer(ISecureFile.IFT_MODE.SAVE, encFile.getPath());

		assertArrayEquals(text, crypt(key, CipherModule.CIPHER_MODE.DEC, encFile, "pieces.dec"));
	}
}

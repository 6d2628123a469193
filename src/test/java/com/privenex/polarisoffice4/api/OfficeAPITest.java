/*
 * Exercises OfficeAPI's cipher modules and thumbnails under Robolectric. Whole files are encrypted
 * and decrypted through cryptFile into a temporary folder, round trips are compared byte for byte,
 * and wrong keys, bad key lengths and an unopenable save target are checked. The thumbnail calls
 * cover a document with no stored thumbnail and names whose type has no background.
 */
package com.privenex.polarisoffice4.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import com.privenex.polarisoffice4.api.interfaces.ISecureFile;
import com.privenex.polarisoffice4.api.interfaces.NomalISecureFileIMP;
import com.privenex.polarisoffice4.cipher.CipherModule;
import java.io.File;
import java.nio.file.Files;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Random;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfficeAPITest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Runs one cryptFile pass from in to a file named out in the temporary folder and returns every
   * byte written.
   */
  private byte[] crypt(CipherModule module, CipherModule.CIPHER_MODE mode, File in, String out) throws Exception {
    File file = new File(tmp.getRoot(), out);
    module.cryptFile(mode, in.getPath(), file.getPath());
    return Files.readAllBytes(file.toPath());
  }

  @Test
  public void aesModuleEncryptsAFileThatOnlyItsKeyDecrypts() throws Exception {
    byte[] text = new byte[20000];
    // A fixed seed gives the same 20000 bytes on every run.
    new Random(3).nextBytes(text);
    File plain = tmp.newFile("report.xlsx");
    Files.write(plain.toPath(), text);
    byte[] key = "0123456789abcdef0123456789abcdef".getBytes("US-ASCII");

    // 20000 is already 1250 blocks of 16 bytes, so padding adds one whole extra block: 20000 + 16
    // = 20016.
    byte[] enc = crypt(OfficeAPI.getCipherModule(OfficeAPI.CIPHER_TYPE.AES, key), CipherModule.CIPHER_MODE.ENC, plain, "r.enc");
    assertEquals(20016, enc.length); // padded to the next 16-byte block
    // The first block differs from the plain bytes, so the output is not a copy of the input.
    assertFalse(Arrays.equals(Arrays.copyOf(enc, 16), Arrays.copyOf(text, 16)));
    File encFile = new File(tmp.getRoot(), "r.enc");
    // A fresh module with the same key returns the original bytes exactly.
    assertArrayEquals(text, crypt(OfficeAPI.getCipherModule(OfficeAPI.CIPHER_TYPE.AES, key), CipherModule.CIPHER_MODE.DEC, encFile, "r.dec"));
    byte[] other = "fedcba9876543210fedcba9876543210".getBytes("US-ASCII");
    // A different key of the same length decrypts without throwing but gives other bytes.
    assertFalse(Arrays.equals(text, crypt(OfficeAPI.getCipherModule(OfficeAPI.CIPHER_TYPE.AES, other), CipherModule.CIPHER_MODE.DEC, encFile, "w.dec")));
  }

  @Test
  public void withoutAKeyTheEnginesDeviceKeyIsUsedAndABadKeyLengthIsRefused() throws Exception {
    new File("/system/fonts").mkdirs();
    File plain = tmp.newFile("memo.docx");
    Files.write(plain.toPath(), "PK memo".getBytes("US-ASCII"));
    // With a null key the module uses the engine's device key; the 7-byte text pads to a single
    // 16-byte block.
    byte[] enc = crypt(OfficeAPI.getCipherModule(OfficeAPI.CIPHER_TYPE.ARIA, null), CipherModule.CIPHER_MODE.ENC, plain, "m.enc");
    assertEquals(16, enc.length);
    assertArrayEquals("PK memo".getBytes("US-ASCII"), crypt(OfficeAPI.getCipherModule(OfficeAPI.CIPHER_TYPE.ARIA, null),
        CipherModule.CIPHER_MODE.DEC, new File(tmp.getRoot(), "m.enc"), "m.dec"));
    try {
      // A 20-byte key matches neither the 16-byte nor the 32-byte keys accepted above, and
      // getCipherModule must throw InvalidKeyException.
      OfficeAPI.getCipherModule(OfficeAPI.CIPHER_TYPE.AES, new byte[20]);
      fail("a 20-byte key was taken");
    } catch (InvalidKeyException expected) {
    }
  }

  /** A save target that cannot be opened is reported to the engine, not taken as an empty success. */
  @Test
  public void aSaveTargetInAMissingFolderIsReportedAsAFailure() throws Exception {
    // The gone folder is never created, so the target cannot be opened; both the ARIA module and
    // NomalISecureFileIMP must return -1 for it.
    String target = new File(tmp.getRoot(), "gone/report.docx").getPath();
    byte[] key = "0123456789abcdef".getBytes("US-ASCII");
    assertEquals(-1, OfficeAPI.getCipherModule(OfficeAPI.CIPHER_TYPE.ARIA, key).prepareFileTransfer(ISecureFile.IFT_MODE.SAVE, target));
    assertEquals(-1, new NomalISecureFileIMP().prepareFileTransfer(ISecureFile.IFT_MODE.SAVE, target));
  }

  @Test
  public void aDocumentWithoutAStoredThumbnailGetsItsTypesBackgroundOnlyWhenAsked() {
    Context context = RuntimeEnvironment.getApplication();
    // No thumbnail is stored for none.pptx, so the one-argument call falls back to the
    // presentation type's background, while passing false turns that fallback off and gives null.
    Bitmap bg = OfficeAPI.getThumbnail(context, "/mnt/sdcard/none.pptx");
    assertNotNull(bg);
    assertNull(OfficeAPI.getThumbnail(context, "/mnt/sdcard/none.pptx", false));
    // A zip file and a name with no extension have no type background, so even the default call
    // returns null.
    assertNull(OfficeAPI.getThumbnail(context, "/mnt/sdcard/archive.zip"));
    assertNull(OfficeAPI.getThumbnail(context, "/mnt/sdcard/noext"));
  }
}

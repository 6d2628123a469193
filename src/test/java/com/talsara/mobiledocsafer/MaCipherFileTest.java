package com.talsara.mobiledocsafer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsara.mdslogin.ShadowMDSLogin;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: a file encrypted in place is a DRM file; only a logged-in user gets the original back. */
@RunWith(RobolectricTestRunner.class)
public class MaCipherFileTest {
  @After
  public void releaseSdkInterface() { // SampleMain registers its SDK interface (with a CID) for the process
    com.privenex.polarisoffice4.InterfaceManager.releaseInstance();
  }

  @Test
  public void encryptThenDecryptAfterLogin() throws Exception {
    File files = RuntimeEnvironment.getApplication().getFilesDir();
    File doc = new File(files, "plan.txt");
    byte[] plain = "quarterly plan".getBytes(StandardCharsets.UTF_8);
    Files.write(doc.toPath(), plain);
    MaCipherFile cipher = new MaCipherFile();

    assertFalse(cipher.IsDRMFile(doc.getPath()));
    assertTrue(cipher.EncryptFileInPlaceFromFile(doc.getPath(), ""));
    assertTrue(cipher.IsDRMFile(doc.getPath()));
    assertFalse(new String(Files.readAllBytes(doc.toPath()), StandardCharsets.ISO_8859_1).contains("quarterly"));
    assertFalse(cipher.EncryptFileInPlaceFromFile(doc.getPath(), ""));
    assertEquals(1073741856, MaCipherFile.GetLastError()); // already encrypted: SampleMain counts it as done

    assertFalse(cipher.DecryptFileInPlace(doc.getPath()));
    assertEquals(1073750025, MaCipherFile.GetLastError()); // SampleMain then asks for a login

    // what MDSLogin's library keeps after a login: the state and the key box
    Files.write(new File(files, ShadowMDSLogin.LOGIN_STATUS).toPath(), "state=1\nid=kim\n".getBytes());
    Files.write(new File(files, ShadowMDSLogin.KEY_BOX).toPath(), "<KEYBOX/>".getBytes());
    assertTrue(cipher.DecryptFileInPlace(doc.getPath()));
    assertArrayEquals(plain, Files.readAllBytes(doc.toPath()));
  }
}

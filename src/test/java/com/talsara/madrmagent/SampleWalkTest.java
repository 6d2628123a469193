/*
 * Walks the sample through a fake device: each test seeds a logged-in state and files under the
 * sample's home, starts SampleMain, clicks through its dialogs and checks the intent it hands the
 * office. An encrypted document is opened from a decrypted copy in the cache, and an edit saved
 * there is encrypted back into the original. A logged-out user is sent to the login screen
 * instead. The watermark test writes the login's CCF file directly and reads the drawable back
 * through the registered SDK interface. The SAFER singleton and the interface manager are cleared
 * around every test so no state carries over.
 */
package com.talsara.madrmagent;

import static com.talsara.madrmagent.AgentWalkTest.next;
import static com.talsara.madrmagent.AgentWalkTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.OfficeAPI;
import android.widget.ListView;
import com.talsara.mdslogin.MDSLogin;
import com.talsara.mobiledocsafer.MaCipherFile;
import com.talsara.safer.SAFER;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The sample's encrypted new document, and the watermark interface it registers. */
@RunWith(RobolectricTestRunner.class)
public class SampleWalkTest {
  @Before
  public void device() throws Exception {
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    // The login state is stored under the app's files directory, the same place the watermark test
    // later writes MDSCCF.dat. A status of 1 is the logged-in case; the logged-out test rewrites
    // it with 0.
    MDSLogin state = new MDSLogin(RuntimeEnvironment.getApplication().getFilesDir().toString());
    state.SaveLoginStatus(1, "kim", false, "", "", "", "ID");
    state.SaveKeyBox("<KEYBOX/>");
    // Clears the process-wide SAFER instance, so the sample builds a new one on this test's
    // device.
    ReflectionHelpers.setStaticField(SAFER.class, "instance", null);
  }

  @After
  public void release() {
    InterfaceManager.releaseInstance(); // the sample registers its SDK interface with a CID
    ReflectionHelpers.setStaticField(SAFER.class, "instance", null);
  }

  @Test
  public void newEncryptedDocumentAsksTheOfficeForAnEncryptedNewFile() throws Exception {
    ShadowBuild.setManufacturer("Talsara"); // not an emulator, for SAFER
    // SampleHome is read from the sample itself, so the test's files land exactly where its list
    // looks for them.
    File test = new File((String) ReflectionHelpers.getStaticField(SampleMain.class, "SampleHome"));
    test.mkdirs();
    SampleMain sample = start(SampleMain.class, new Intent());
    sample.findViewById(R.id.talsara_new_encrypt).performClick();
    // The item at index 6 is the one that yields a .txt draft, as the assertions below require.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
    Intent office = next(sample);
    File draft = new File(office.getStringExtra("key_new_file"));
    // The new draft is created in the cache, and the numbering starts at 0 when the home holds no
    // "Untitled" file yet.
    assertEquals(new File(sample.getCacheDir(), "Untitled 0.txt"), draft);
    assertTrue(office.getBooleanExtra("key_is_encrypted", false));
    // The encrypted target keeps the draft's name but lives in the sample home, not in the cache.
    assertEquals(new File(test, "Untitled 0.txt").getPath(), office.getStringExtra("key_encrypt_file"));
  }

  /** A long press on the row of the named document, then the item at this index of its menu; the office's intent. */
  static Intent longPress(SampleMain sample, String name, int index) throws Exception {
    // Finds the adapter position whose item has this file name, then presses the matching visible
    // child.
    ListView list = sample.findViewById(R.id.talsara_list);
    int pos = 0;
    while (!name.equals(((SampleMain.ListItem) list.getItemAtPosition(pos)).fileName)) pos++;
    // A ListView only holds child views for visible rows, so the child index is the adapter
    // position minus the first visible position.
    list.getChildAt(pos - list.getFirstVisiblePosition()).performLongClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    // Lets the click's posted work run before the started intent is read.
    ShadowLooper.idleMainLooper();
    return next(sample);
  }

  @Test
  public void longPressOpensAPlainDocumentAndDecryptsAnEncryptedOne() throws Exception {
    File test = new File((String) ReflectionHelpers.getStaticField(SampleMain.class, "SampleHome"));
    test.mkdirs();
    File plain = new File(test, "plain.txt"), drm = new File(test, "secret.txt");
    Files.write(plain.toPath(), "open".getBytes());
    Files.write(drm.toPath(), "closed".getBytes());
    // Only secret.txt is encrypted, so the two long presses below take different paths for the
    // same menu.
    new MaCipherFile().EncryptFileInPlaceFromFile(drm.getPath(), "");
    SampleMain sample = start(SampleMain.class, new Intent());
    Intent office = longPress(sample, "plain.txt", 0);
    // Index 0 on a plain file passes its own path straight through, with INTCMD 0.
    assertEquals(plain.getPath(), office.getStringExtra("key_filename"));
    assertEquals(0, office.getIntExtra("INTCMD", -1));
    office = longPress(sample, "secret.txt", 1);
    assertEquals(drm.getPath(), office.getStringExtra("key_encrypt_file"));
    // Index 1 on an encrypted file points the office at a copy in the cache and names the original
    // as the file to encrypt into.
    assertEquals(new File(sample.getCacheDir(), "secret.txt").getPath(), office.getStringExtra("key_filename"));
    // The cache copy holds the decrypted text, so the decryption finished before the intent was
    // sent.
    assertEquals("closed", new String(Files.readAllBytes(new File(office.getStringExtra("key_filename")).toPath())));
  }

  /** "Open" on a DRM file hands the office a decrypted copy; its edit saved in the office goes back encrypted to its origin. */
  @Test
  public void anEncryptedDocumentOpensDecryptedAndItsSavedEditGoesBackEncryptedToItsOrigin() throws Exception {
    File test = new File((String) ReflectionHelpers.getStaticField(SampleMain.class, "SampleHome"));
    test.mkdirs();
    File drm = new File(test, "secret.txt");
    Files.write(drm.toPath(), "closed".getBytes());
    new MaCipherFile().EncryptFileInPlaceFromFile(drm.getPath(), "");
    SampleMain sample = start(SampleMain.class, new Intent());
    Intent office = longPress(sample, "secret.txt", 0);
    assertEquals(drm.getPath(), office.getStringExtra("key_encrypt_file"));
    File draft = new File(office.getStringExtra("key_filename"));
    assertEquals("closed", new String(Files.readAllBytes(draft.toPath())));
    Files.write(draft.toPath(), "edited".getBytes()); // the office saves the edit into its draft
    // Dates the draft two seconds after the encrypted original, so the saved edit is clearly the
    // newer file.
    draft.setLastModified(drm.lastModified() + 2000);
    // The broadcast carries both the draft path and the origin path; the sample uses them to write
    // the edit back.
    sample.sendBroadcast(new Intent(OfficeAPI.ACTION_FILE_SAVE_FINISH)
        .putExtra(OfficeAPI.KEY_FILE_PATH, draft.getPath()).putExtra(OfficeAPI.KEY_ORIGIN_PATH, drm.getPath()));
    File check = new File(sample.getCacheDir(), "check.txt");
    String back = "";
    for (int i = 0; i < 200 && !back.equals("edited"); i++) { // the copy back runs on its own thread
      ShadowLooper.idleMainLooper();
      Thread.sleep(25);
      // Decryption runs in place, so it works on a copy and leaves the original encrypted for the
      // next try.
      Files.copy(drm.toPath(), check.toPath(), StandardCopyOption.REPLACE_EXISTING);
      // A failed decryption counts as no result yet, and the loop keeps waiting for about five
      // seconds at most.
      back = new MaCipherFile().DecryptFileInPlace(check.getPath()) ? new String(Files.readAllBytes(check.toPath())) : "";
    }
    assertEquals("edited", back);
  }

  /** Logged out, a DRM file asks for the login first, also when the sample runs without the file manager. */
  @Test
  public void anEncryptedDocumentWhileLoggedOutOpensTheLogin() throws Exception {
    // With the file manager's activity cleared, the login path must work without it.
    ReflectionHelpers.setStaticField(MSR_FileManager.class, "MSRActivity", null);
    File test = new File((String) ReflectionHelpers.getStaticField(SampleMain.class, "SampleHome"));
    test.mkdirs();
    File drm = new File(test, "secret.txt");
    Files.write(drm.toPath(), "closed".getBytes());
    new MaCipherFile().EncryptFileInPlaceFromFile(drm.getPath(), "");
    // Status 0 replaces the logged-in state written in setup.
    new MDSLogin(RuntimeEnvironment.getApplication().getFilesDir().toString()).SaveLoginStatus(0, "kim", false, "", "", "", "ID");
    Intent login = longPress(start(SampleMain.class, new Intent()), "secret.txt", 0);
    // The intent opens the login activity instead of the office and carries the encrypted path, so
    // the file can be opened after the login.
    assertEquals(MaDRMLoginActivity.class.getName(), login.getComponent().getClassName());
    assertEquals(drm.getPath(), login.getStringExtra("ENCFilePath"));
  }

  /** The watermark the office asks for is built from the login's CCF: on with its alpha, or none when switched off; the sample needs no file manager for it. */
  @Test
  public void watermarkFollowsTheServersSettings() throws Exception {
    File ccf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MDSCCF.dat");
    String on = "<MDSCCF><UN>Kim</UN><MS_ONOFF>1</MS_ONOFF><MS_IMAGE_COUNT>1</MS_IMAGE_COUNT><MS_IMAGE_ALIGNMENT_0>3</MS_IMAGE_ALIGNMENT_0>"
        + "<MS_IMAGE_SIZE_0>50</MS_IMAGE_SIZE_0><MS_TEXT_COUNT>1</MS_TEXT_COUNT><MS_TEXT_SIZE_0>24</MS_TEXT_SIZE_0>"
        + "<MS_TEXT_POS_X_0>50</MS_TEXT_POS_X_0><MS_TEXT_POS_Y_0>50</MS_TEXT_POS_Y_0><MS_TEXT_CONTENT_0>4/5</MS_TEXT_CONTENT_0>"
        + "<MS_TEXT_COLOR_0>1</MS_TEXT_COLOR_0><MS_TEXT_ALIGNMENT_0>3</MS_TEXT_ALIGNMENT_0><MS_WM_ALPHA>80</MS_WM_ALPHA></MDSCCF>";
    Files.write(ccf.toPath(), on.getBytes());
    SampleMain.open_ext = "docx";
    ReflectionHelpers.setStaticField(MSR_FileManager.class, "MSRActivity", null); // the agent's file manager has not run
    SampleMain sample = start(SampleMain.class, new Intent());
    sample.registerSDKInterface();
    // The requested size is 320 by 480, and the bitmap width follows the first argument.
    BitmapDrawable mark = (BitmapDrawable) InterfaceManager.getInstance().getSdkInterface().mIUserWaterMark.getWaterMarkDrawable(320, 480);
    assertEquals(320, mark.getBitmap().getWidth());
    // The alpha 80 comes straight from MS_WM_ALPHA in the CCF.
    assertEquals(80, mark.getAlpha());
    Files.write(ccf.toPath(), on.replace("<MS_ONOFF>1", "<MS_ONOFF>0").getBytes());
    // Registering again picks up the rewritten CCF, and with MS_ONOFF 0 the watermark drawable is
    // null.
    sample.registerSDKInterface();
    assertNull(InterfaceManager.getInstance().getSdkInterface().mIUserWaterMark.getWaterMarkDrawable(320, 480));
  }
}

package com.talsara.madrmagent;

import static com.talsara.madrmagent.AgentWalkTest.next;
import static com.talsara.madrmagent.AgentWalkTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.talsara.mdslogin.DrmServer;
import com.talsara.mdslogin.MDSLogin;
import com.talsara.mobiledocsafer.MaCipherFile;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** One short walk per agent job, through the agent's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {
  @After
  public void releaseSdkInterface() { // SampleMain registers its SDK interface (with a CID) for the process
    com.privenex.polarisoffice4.InterfaceManager.releaseInstance();
  }

  Context app;
  File files;
  File home;
  /**
   * Login store over the app's files folder; tests read and write the agent's saved login data
   * through it.
   */
  MDSLogin state;

  @Before
  public void device() throws Exception {
    // Has to run first so that the fixed /data/data and /mnt/sdcard paths the code uses point at
    // this run's folders.
    Start.prepareDevicePaths();
    app = RuntimeEnvironment.getApplication();
    files = app.getFilesDir();
    home = Environment.getExternalStorageDirectory();
    home.mkdirs();
    state = new MDSLogin(files.toString());
  }

  /**
   * Saves the three pieces a logged-in agent reads: the CCF, a status of 1 for user kim, and a key
   * box.
   */
  void loggedIn() {
    state.SaveMDSFixedCCF("<MDSCCF/>");
    state.SaveLoginStatus(1, "kim", false, "", "", "", "ID");
    state.SaveKeyBox("<KEYBOX/>");
  }

  /**
   * Null-safe because next() returns null when no screen starts within its wait; started(null)
   * then compares as null.
   */
  static String started(Intent intent) {
    return intent == null ? null : intent.getComponent().getClassName();
  }

  @Test
  public void agentStartRoutesByServerFileAndLoginState() throws Exception {
    state.SaveMDSFixedCCF("<MDSCCF/>");
    // With only a CCF saved the agent goes to login; once loggedIn() has run, the same start goes
    // to the file manager.
    assertEquals(MaDRMLoginActivity.class.getName(), started(next(start(MaDRMAgentActivity.class, new Intent()))));
    loggedIn();
    assertEquals(MSR_FileManager.class.getName(), started(next(start(MaDRMAgentActivity.class, new Intent()))));
    Activity viewer = start(MaDRMAgentActivity.class, new Intent().putExtra("Launcher", "ThinkFree"));
    assertTrue(viewer.isFinishing()); // a viewer that only needs a login, already done
  }

  @Test
  public void setupRefusesAnAddressWithoutServer() throws Exception {
    MaDRMCCFActivity ccf = start(MaDRMCCFActivity.class, new Intent().putExtra("Local", 2));
    ((EditText) ccf.findViewById(R.id.Server_IP)).setText("http://127.0.0.1:9/msr");
    // Confirming must start no screen within next()'s wait, show the address toast and leave no
    // CCF file behind.
    ccf.findViewById(R.id.btnIP).performClick();
    assertNull(next(ccf));
    assertEquals("The address is not correct. Please contact your administrator.", ShadowToast.getTextOfLatestToast());
    assertFalse(new File(files, "MDSFixedCCF.dat").exists());
  }

  @Test
  public void sslLoginSendsAPasswordWithAnAmpersandWhole() throws Exception {
    try (DrmServer server = new DrmServer("kim", "tom&jerry").withKeyBoxHost(files)) {
      // The password holds an ampersand; registration and the SSL login must both return 0, which
      // the test takes as success.
      assertEquals(0, state.RegistServer("kim", "tom&jerry", "", server.address()));
      state.setSSL(true);
      assertEquals(0, state.Login("kim", "tom&jerry", false, "", "", ""));
    }
  }

  @Test
  public void sslLoginWhoseKeyBoxHostIsDownReturnsItsErrorCode() throws Exception {
    try (DrmServer server = new DrmServer("kim", "secret").withKeyBoxHost(files)) {
      server.keyBoxDown = true;
      assertEquals(0, state.RegistServer("kim", "secret", "", server.address()));
      state.setSSL(true);
      assertEquals(100704012, state.Login("kim", "secret", false, "", "", ""));
    }
  }

  @Test
  public void logoutEndsTheLoginSoDrmFilesNeedANewOne() throws Exception {
    loggedIn();
    File doc = new File(home, "memo.txt");
    Files.write(doc.toPath(), "memo".getBytes());
    // The file is encrypted while the login is still active.
    new MaCipherFile().EncryptFileInPlaceFromFile(doc.getPath(), "");
    MaDRMLogoutActivity logout = start(MaDRMLogoutActivity.class, new Intent().putExtra("Thinkfree", 2));
    // The logout screen shows the saved user id, kim.
    assertEquals("kim", ((TextView) logout.findViewById(android.R.id.text1)).getText().toString());
    logout.findViewById(android.R.id.button1).performClick();
    assertEquals(0, state.GetLoginStatus());
    assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
    // After logout, decryption of the file made above fails.
    assertFalse(new MaCipherFile().DecryptFileInPlace(doc.getPath()));
  }

  @Test
  public void loginWithAServerInfoWithoutVersionReturnsItsErrorCode() throws Exception {
    // No DrmServer runs in this test; the login reads this ServerInfo.xml, whose VERSIONINFO is
    // empty, and returns its error code.
    Files.write(new File(files, "ServerInfo.xml").toPath(), ("<SERVER_INFO><CONNECTIONURL>http://127.0.0.1:9/msr/default.aspx"
        + "</CONNECTIONURL><VERSIONINFO></VERSIONINFO></SERVER_INFO>").getBytes());
    assertEquals(100703001, state.Login("kim", "secret", false, "", "", ""));
  }

  @Test
  public void fileManagerMakesAFolderAndOpensAPlainDocument() throws Exception {
    loggedIn();
    Files.write(new File(home, "notes.txt").toPath(), "notes".getBytes());
    MSR_FileManager fm = start(MSR_FileManager.class, new Intent().putExtra("Thinkfree", 0));
    // Dialog 0 is the new-folder dialog whose text and create button are used next.
    fm.showDialog(0);
    Dialog input = ShadowDialog.getLatestDialog();
    ((EditText) input.findViewById(R.id.input_inputText)).setText("Projects");
    input.findViewById(R.id.input_create_b).performClick();
    assertTrue(new File(home, "Projects").isDirectory());
    ListView list = fm.getListView();
    int notes = -1;
    // List items are plain file names, so the position is found by comparing strings.
    for (int i = 0; i < list.getCount(); i++) if ("notes.txt".equals(list.getItemAtPosition(i))) notes = i;
    list.performItemClick(null, notes, notes);
    Intent office = next(fm);
    // A plain document goes straight to the office launcher with its path in key_filename.
    assertEquals("com.privenex.polarisoffice4.api.OfficeLauncher", started(office));
    assertEquals(new File(home, "notes.txt").getPath(), office.getStringExtra("key_filename"));
  }

  @Test
  public void viewIntentOpensPlainFilesAndSendsDrmFilesToLogin() throws Exception {
    // Only a CCF is saved, no login, so the encrypted file must go to the agent.
    state.SaveMDSFixedCCF("<MDSCCF/>");
    File plain = new File(home, "a.txt");
    File drm = new File(home, "b.txt");
    Files.write(plain.toPath(), "a".getBytes());
    Files.write(drm.toPath(), "b".getBytes());
    new MaCipherFile().EncryptFileInPlaceFromFile(drm.getPath(), "");
    Activity a = start(MSR_ActivityLauncher.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(plain)));
    assertEquals(plain.getPath(), next(a).getStringExtra("key_filename"));
    Intent agent = next(start(MSR_ActivityLauncher.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(drm))));
    assertEquals(MaDRMAgentActivity.class.getName(), started(agent));
    // The agent is told which launcher sent the file through the Launcher extra.
    assertEquals("ActivityLauncher", agent.getStringExtra("Launcher"));
  }

  @Test
  public void sharedContentWithoutTypeIsCopiedIntoTheCacheAndOpened() throws Exception {
    loggedIn();
    File drm = new File(home, "c.txt");
    Files.write(drm.toPath(), "drm text".getBytes());
    new MaCipherFile().EncryptFileInPlaceFromFile(drm.getPath(), "");
    Uri plain = Uri.parse("content://mail.attachments/1");
    Uri secret = Uri.parse("content://mail.attachments/2");
    // The shadow resolver serves these bytes for the content URIs; the intents carry no MIME type.
    shadowOf(app.getContentResolver()).registerInputStream(plain, new java.io.ByteArrayInputStream("a".getBytes()));
    shadowOf(app.getContentResolver()).registerInputStream(secret, new java.io.ByteArrayInputStream(Files.readAllBytes(drm.toPath())));
    File copy = new File(next(start(MSR_ActivityLauncher.class, new Intent(Intent.ACTION_VIEW, plain))).getStringExtra("key_filename"));
    // The plain attachment is copied under the cache folder and that copy is opened.
    assertTrue(copy.getPath(), copy.getPath().startsWith(app.getCacheDir().getPath()));
    Intent fm = next(start(MSR_ActivityLauncher.class, new Intent(Intent.ACTION_VIEW, secret)));
    // The encrypted attachment is first routed to the file manager, whose next intent names a file
    // holding the decrypted text.
    Intent office = next(start(MSR_FileManager.class, fm));
    assertEquals("drm text", new String(Files.readAllBytes(new File(office.getStringExtra("key_filename")).toPath())));
  }

  @Test
  public void fileManagerMenuOpensHelpWithItsManualsAndInfo() throws Exception {
    loggedIn();
    MSR_FileManager fm = start(MSR_FileManager.class, new Intent().putExtra("Thinkfree", 0));
    org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(fm);
    fm.onCreateOptionsMenu(menu);
    // Item 5 of the menu is Help and item 6 is Info, in the order onCreateOptionsMenu adds them.
    assertEquals(app.getString(R.string.talsara_menu_Help), menu.getItem(5).getTitle().toString());
    fm.onOptionsItemSelected(menu.getItem(5));
    Activity help = start(MaDRMHelpActivity.class, next(fm));
    help.findViewById(R.id.help_open).performClick();
    Intent view = next(help);
    // The manual sits under the fixed files path, which prepareDevicePaths linked to this run's
    // files folder.
    assertEquals("/data/data/com.talsara.madrmagent/files/MSR_manual_open.pdf", view.getData().getPath());
    assertEquals("application/pdf", view.getType());
    // ISO-8859-1 maps each byte to one char, so the PDF header and the text marker can be found in
    // binary content.
    String manual = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "ISO-8859-1");
    assertTrue(manual, manual.startsWith("%PDF-") && manual.contains("(Opening a file)"));
    fm.onOptionsItemSelected(menu.getItem(6));
    assertEquals(MaDRMInfoActivity.class.getName(), started(next(fm)));
  }

  @Test
  public void sampleListsItsDocumentsAndMakesANewOne() throws Exception {
    java.lang.reflect.Field sampleHome = SampleMain.class.getDeclaredField("SampleHome"); // fixed at class load
    sampleHome.setAccessible(true);
    File test = new File((String) sampleHome.get(null));
    test.mkdirs();
    Files.write(new File(test, "a.docx").toPath(), new byte[1]);
    Files.write(new File(test, "b.zip").toPath(), new byte[1]);
    SampleMain sample = start(SampleMain.class, new Intent());
    // Of the two files written, only a.docx is listed.
    assertEquals(1, ((ListView) sample.findViewById(R.id.talsara_list)).getAdapter().getCount());
    sample.onButtonClick(sample.findViewById(R.id.talsara_new));
    // Item 6 of the new-document dialog leads to a new .txt file, as the assertions below show.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
    ShadowLooper.idleMainLooper();
    Intent office = next(sample);
    assertEquals(1, office.getIntExtra("INTCMD", -1));
    // The new file goes into SampleHome with the name Untitled 0.txt.
    assertEquals(new File(test, "Untitled 0.txt").getPath(), office.getStringExtra("key_new_file"));
  }
}

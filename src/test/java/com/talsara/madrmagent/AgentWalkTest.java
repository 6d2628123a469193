package com.talsara.madrmagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import com.talsara.mdslogin.DrmServer;
import com.talsara.mobiledocsafer.MaCipherFile;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** From the launcher: server setup, login against the DRM server stand-in, the file manager, an encrypted document. */
@RunWith(RobolectricTestRunner.class)
public class AgentWalkTest {

  /** The next screen an activity starts; the agent's own steps run on timers and threads. */
  static Intent next(Activity activity) throws InterruptedException {
    // Each round idles the main looper before checking, so posted work runs first; 200 rounds of
    // 25 ms give up after about five seconds of sleep.
    for (int i = 0; i < 200; i++) {
      ShadowLooper.idleMainLooper();
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) return next;
      Thread.sleep(25);
    }
    // Null after the wait runs out; callers assert on it or pass it to started().
    return null;
  }

  /**
   * Polls like next() with the same bound, and returns without a signal if the activity is still
   * not finishing.
   */
  static void waitFinished(Activity activity) throws InterruptedException {
    for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(25);
    }
  }

  static <T extends Activity> T start(Class<T> cls, Intent intent) {
    // setup() takes the screen through create, start and resume with the given intent.
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  /** Registers the server as a user does in the setup screen; returns the intent of the login screen it opens. */
  static Intent setUp(DrmServer server, String id, String pw) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    MaDRMCCFActivity ccf = start(MaDRMCCFActivity.class, new Intent(app, MaDRMCCFActivity.class).putExtra("Local", 2));
    ((EditText) ccf.findViewById(R.id.Server_IP)).setText(server.address());
    ((EditText) ccf.findViewById(R.id.RegistID)).setText(id);
    ((EditText) ccf.findViewById(R.id.RegsitPW)).setText(pw);
    ccf.findViewById(R.id.btnIP).performClick();
    return next(ccf);
  }

  @Test
  public void setupLoginBrowseAndOpenEncryptedFile() throws Exception {
    Start.prepareDevicePaths();
    Context app = RuntimeEnvironment.getApplication();
    try (DrmServer server = new DrmServer("kim", "secret")) {
      // With no CCF saved yet, the launcher intent leads to the setup screen.
      Activity agent = start(MaDRMAgentActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
      assertEquals(MaDRMCCFActivity.class.getName(), next(agent).getComponent().getClassName());

      Intent login = setUp(server, "kim", "secret");
      // Registration writes the CCF under the fixed files path, which prepareDevicePaths linked to
      // the app's files folder.
      assertTrue(new File("/data/data/com.talsara.madrmagent/files/MDSFixedCCF.dat").exists());
      assertEquals(MaDRMLoginActivity.class.getName(), login.getComponent().getClassName());

      // The PW extra makes the screen try "wrong" at start; bLogin stays true while that attempt
      // runs, so the loop polls for up to about five seconds, then idles once more so the failure
      // toast is shown.
      MaDRMLoginActivity loginScreen = start(MaDRMLoginActivity.class, login.putExtra("PW", "wrong"));
      ShadowLooper.idleMainLooper();
      for (int i = 0; i < 200 && loginScreen.bLogin; i++) Thread.sleep(25);
      ShadowLooper.idleMainLooper();
      assertEquals("Invalid User ID or Password", ShadowToast.getTextOfLatestToast());
      ((EditText) loginScreen.findViewById(android.R.id.edit)).setText("secret");
      // The retry with the right password must start the file manager and set RESULT_OK.
      loginScreen.findViewById(android.R.id.button1).performClick();
      Intent manager = next(loginScreen);
      assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).getResultCode());

      File home = Environment.getExternalStorageDirectory();
      home.mkdirs();
      File secret = new File(home, "secret.docx");
      Files.write(secret.toPath(), "board minutes".getBytes());
      // Encrypted in place before the file manager lists the folder.
      new MaCipherFile().EncryptFileInPlaceFromFile(secret.getPath(), "");
      MSR_FileManager fm = start(MSR_FileManager.class, manager);
      ListView list = fm.getListView();
      int pos = -1;
      for (int i = 0; i < list.getCount(); i++) if ("secret.docx".equals(list.getItemAtPosition(i))) pos = i;
      assertTrue(pos >= 0);

      list.performItemClick(null, pos, pos);
      Intent office = next(fm);
      assertEquals("com.privenex.polarisoffice4.api.OfficeLauncher", office.getComponent().getClassName());
      // key_encrypt_file names the encrypted original, while key_filename names a separate file
      // that holds the plain text.
      assertEquals(secret.getPath(), office.getStringExtra("key_encrypt_file"));
      assertEquals("board minutes", new String(Files.readAllBytes(new File(office.getStringExtra("key_filename")).toPath())));
    }
  }
}

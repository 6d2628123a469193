/*
 * Walks the DRM file manager through one session: folder navigation, search, sorting, long-press
 * actions, and the new-document and logout menus. It then checks what a DRM file needs before it
 * opens. Every test starts logged in, with a server file and key box. Helpers find list rows by
 * name, press long-press menu items by index and fill the shared input dialog, so each step reads
 * the list again and depends on the order in which the manager lists files.
 */
package com.talsara.madrmagent;

import static com.talsara.madrmagent.AgentWalkTest.next;
import static com.talsara.madrmagent.AgentWalkTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.talsara.mdslogin.MDSLogin;
import com.talsara.mobiledocsafer.MaCipherFile;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The DRM file manager's menus and long-press actions, and what a DRM file needs to open. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerWalkTest {
  File home;
  MDSLogin state;
  MSR_FileManager fm;

  @Before
  public void device() throws Exception {
    Start.prepareDevicePaths();
    home = Environment.getExternalStorageDirectory();
    home.mkdirs();
    state = new MDSLogin(RuntimeEnvironment.getApplication().getFilesDir().toString());
    state.SaveMDSFixedCCF("<MDSCCF/>");
    // Status 1 with a user name, plus the key box below, counts as logged in.
    state.SaveLoginStatus(1, "kim", false, "", "", "", "ID");
    state.SaveKeyBox("<KEYBOX/>");
  }

  @After
  public void releaseSdkInterface() { // the file manager registers the sample's SDK interface (with a CID)
    com.privenex.polarisoffice4.InterfaceManager.releaseInstance();
  }

  List<String> names() {
    // Rows are the names as listed, with ".." standing for the folder above where it is shown.
    List<String> names = new ArrayList<>();
    ListView list = fm.getListView();
    for (int i = 0; i < list.getCount(); i++) names.add((String) list.getItemAtPosition(i));
    return names;
  }

  void click(String name) {
    // The row is looked up by name every time, because the list is rebuilt after each change.
    int pos = names().indexOf(name);
    fm.getListView().performItemClick(null, pos, pos);
  }

  /** A long press on the item, then the action at this index of its menu. */
  void action(String name, int index) {
    int pos = names().indexOf(name);
    ListView list = fm.getListView();
    // The long-press listener is called directly. The action list it shows maps index 0 to rename,
    // 1 to delete, 2 to copy, 3 to move, 4 to properties and 5 to encrypt, as the walk below uses
    // them.
    list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    ShadowLooper.idleMainLooper();
  }

  void type(String text) {
    Dialog input = ShadowDialog.getLatestDialog();
    ((EditText) input.findViewById(R.id.input_inputText)).setText(text);
    input.findViewById(R.id.input_create_b).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** OK of the button pair that copy and move add under the list. */
  void pasteHere() {
    LinearLayout layout = fm.findViewById(R.id.layout);
    ((LinearLayout) layout.getChildAt(layout.getChildCount() - 1)).getChildAt(0).performClick();
  }

  @Test
  public void browseSearchSortRenameCopyMoveDeleteEncryptPropertiesNewAndLogout() throws Exception {
    File docs = new File(home, "docs"), other = new File(home, "other");
    docs.mkdirs();
    other.mkdirs();
    Files.write(new File(docs, "report.docx").toPath(), "report".getBytes());
    File notes = new File(home, "notes.txt");
    Files.write(notes.toPath(), "notes".getBytes());
    // A modification time one minute ahead makes notes.txt the newest file for the date sort
    // below.
    notes.setLastModified(System.currentTimeMillis() + 60_000);
    fm = start(MSR_FileManager.class, new Intent().putExtra("Thinkfree", 0));

    click("docs"); // into a folder and up again
    assertEquals(docs.getPath(), ((TextView) fm.findViewById(R.id.CurrentFolder)).getText().toString());
    assertEquals(List.of("..", "report.docx"), names());
    click("..");
    assertEquals(home.getPath(), ((TextView) fm.findViewById(R.id.CurrentFolder)).getText().toString());

    // Menu item 2 is search; the typed name matches regardless of case and is found inside docs.
    shadowOf(fm).clickMenuItem(2); // search finds the file in a subfolder and opens it
    type("REPORT");
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    assertEquals(new File(docs, "report.docx").getPath(), next(fm).getStringExtra("key_filename"));

    // Item 1 of the sort dialog orders by date, newest first, which puts notes.txt at index 1.
    shadowOf(fm).clickMenuItem(3); // sort by date: the newest first
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertEquals("notes.txt", names().get(1));

    action("notes.txt", 0); // rename
    type("memo.txt");
    assertTrue(new File(home, "memo.txt").isFile() && !notes.exists());
    assertTrue(names().contains("memo.txt"));

    action("memo.txt", 2); // copy, then paste in another folder
    click("other");
    pasteHere();
    assertTrue(new File(other, "memo.txt").isFile());
    // Copy leaves the original in place, unlike the move further down.
    assertTrue(new File(home, "memo.txt").isFile());
    assertEquals(List.of("..", "memo.txt"), names());

    action("memo.txt", 1); // delete the copy
    // Delete asks for confirmation; OK removes the file, and the list falls back to just "..".
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(new File(other, "memo.txt").exists());
    assertEquals(List.of(".."), names());

    click("..");
    click("docs");
    action("report.docx", 3); // move into "other"
    click("..");
    click("other");
    pasteHere();
    assertTrue(new File(other, "report.docx").isFile());
    assertFalse(new File(docs, "report.docx").exists());

    // Encrypting in place makes the file a DRM file, and its properties then name the logged-in
    // user as owner.
    action("report.docx", 5); // encrypt, then its properties show the DRM owner
    assertTrue(new MaCipherFile().IsDRMFile(new File(other, "report.docx").getPath()));
    action("report.docx", 4);
    Intent props = next(fm);
    assertEquals(PropertyList.class.getName(), props.getComponent().getClassName());
    String text = ((TextView) start(PropertyList.class, props).findViewById(android.R.id.message)).getText().toString();
    assertTrue(text, text.contains("OWNER: kim"));

    shadowOf(fm).clickMenuItem(1); // new document of the chosen type in the current folder
    // Type item 2 yields an .xlsx file: the typed name "Budget" gets that extension and is created
    // in the current folder, "other".
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
    type("Budget");
    Intent office = next(fm);
    assertEquals(1, office.getIntExtra("INTCMD", -1));
    assertEquals(new File(other, "Budget.xlsx").getPath(), office.getStringExtra("key_new_file"));

    shadowOf(fm).clickMenuItem(4); // logout
    Intent logout = next(fm);
    assertEquals(MaDRMLogoutActivity.class.getName(), logout.getComponent().getClassName());
    // Logout hands over with mode 2 and closes the file manager.
    assertEquals(2, logout.getIntExtra("Thinkfree", -1));
    assertTrue(fm.isFinishing());
  }

  /** Without a login or a key box a DRM file goes to the login screen, which comes back to decrypt it; a broken one is refused. */
  @Test
  public void drmFileNeedsLoginAndKeyBox() throws Exception {
    File secret = new File(home, "plan.txt");
    Files.write(secret.toPath(), "five year plan".getBytes());
    new MaCipherFile().EncryptFileInPlaceFromFile(secret.getPath(), "");
    // Status 0 means logged out, while the server file and key box remain saved.
    state.SaveLoginStatus(0, "kim", false, "", "", "", "ID");
    fm = start(MSR_FileManager.class, new Intent().putExtra("Thinkfree", 0));

    click("plan.txt");
    Intent login = next(fm);
    assertEquals(MaDRMLoginActivity.class.getName(), login.getComponent().getClassName());
    // Mode 4 and ENCFilePath tell the login screen which file to hand back for opening after the
    // login.
    assertEquals(4, login.getIntExtra("Thinkfree", -1));
    assertEquals(secret.getPath(), login.getStringExtra("ENCFilePath"));
    assertEquals("Please log in to open DRM files", ShadowToast.getTextOfLatestToast());

    state.SaveLoginStatus(1, "kim", false, "", "", "", "ID");
    // Logged in again but without the key box file, the DRM file is still sent to the login
    // screen.
    new File(RuntimeEnvironment.getApplication().getFilesDir(), "MDSKeyBox.dat").delete();
    click("plan.txt");
    assertEquals(secret.getPath(), next(fm).getStringExtra("ENCFilePath"));

    state.SaveKeyBox("<KEYBOX/>"); // after the login the manager is started again for the file
    // Started with mode 4 and the path, the manager decrypts to a separate file for the office
    // launcher, while key_encrypt_file keeps the encrypted original's path.
    MSR_FileManager again = start(MSR_FileManager.class, new Intent().putExtra("Thinkfree", 4).putExtra("ENCFilePath", secret.getPath()));
    Intent office = next(again);
    assertEquals(secret.getPath(), office.getStringExtra("key_encrypt_file"));
    assertEquals("five year plan", new String(Files.readAllBytes(new File(office.getStringExtra("key_filename")).toPath())));

    File broken = new File(home, "broken.txt");
    Files.write(broken.toPath(), "MDSDRMv1".getBytes()); // a DRM header and nothing after it
    fm = start(MSR_FileManager.class, new Intent().putExtra("Thinkfree", 0));
    click("broken.txt");
    // Nothing is started for the broken file; the toast below is the only response.
    assertEquals(null, next(fm));
    assertEquals("Not a DRM file", ShadowToast.getTextOfLatestToast());
  }
}

// Stand-in for MDSLogin's native library jnidrmlogin (the DRM client's state store), kept in the files folder.
package com.talsara.mdslogin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.talsara.mdslogin.MDSLogin")
public class ShadowMDSLogin {
  public static final String FIXED_CCF = "MDSFixedCCF.dat", CCF = "MDSCCF.dat", KEY_BOX = "MDSKeyBox.dat",
      SERVER_INFO = "ServerInfo.xml", LOGIN_STATUS = "MDSLoginStatus.dat";

  private File dir;

  private File file(String name) {
    if (dir == null) dir = RuntimeEnvironment.getApplication().getFilesDir();
    return new File(dir, name);
  }

  private int save(String name, String text) {
    try {
      file(name).getParentFile().mkdirs();
      Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
      return 0;
    } catch (IOException e) {
      return -1;
    }
  }

  private Properties status() {
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(file(LOGIN_STATUS))) {
      p.load(in);
    } catch (IOException e) {
      // no login yet
    }
    return p;
  }

  @Implementation
  protected int SetCCFDir(String sPath) {
    dir = new File(sPath);
    return dir.isDirectory() || dir.mkdirs() ? 0 : -1;
  }

  @Implementation
  protected int SaveMDSFixedCCF(String strCCF) {
    return save(FIXED_CCF, strCCF);
  }

  @Implementation
  protected String LoadMDSFixedCCF(int iIndex) {
    try {
      return new String(Files.readAllBytes(file(FIXED_CCF).toPath()), StandardCharsets.UTF_8);
    } catch (IOException e) {
      return null;
    }
  }

  @Implementation
  protected int SaveMDSCCF(String strCCF) {
    return save(CCF, strCCF);
  }

  @Implementation
  protected int SaveKeyBox(String strKeyBox) {
    return save(KEY_BOX, strKeyBox);
  }

  @Implementation
  protected int MakeInfoFile(String strServerInfo) {
    return save(SERVER_INFO, strServerInfo);
  }

  @Implementation
  protected int SaveLoginStatus(int iLoginState, String sLoginID, boolean isChecked, String sLoginCP,
      String sIP, String sPort, String sLoginType) {
    Properties p = new Properties();
    p.setProperty("state", Integer.toString(iLoginState));
    p.setProperty("id", sLoginID == null ? "" : sLoginID);
    p.setProperty("checked", Boolean.toString(isChecked));
    p.setProperty("cp", String.valueOf(sLoginCP));
    p.setProperty("ip", String.valueOf(sIP));
    p.setProperty("port", String.valueOf(sPort));
    p.setProperty("type", String.valueOf(sLoginType));
    try (FileOutputStream out = new FileOutputStream(file(LOGIN_STATUS))) {
      p.store(out, null);
      return 0;
    } catch (IOException e) {
      return -1;
    }
  }

  @Implementation
  protected int GetLoginStatus() {
    return Integer.parseInt(status().getProperty("state", "0"));
  }

  @Implementation
  protected String GetLoginId() {
    return status().getProperty("id", "");
  }

  @Implementation
  protected boolean GetIdChecked() {
    return Boolean.parseBoolean(status().getProperty("checked", "false"));
  }
}

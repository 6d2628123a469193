// Stand-in for MaCipherFile's native library jnimdssdk (the DRM file cipher): a header, then AES-encrypted content.
package com.talsara.mobiledocsafer;

import com.talsara.mdslogin.ShadowMDSLogin;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.NodeList;

@Implements(MaCipherFile.class)
public class ShadowMaCipherFile extends org.robolectric.shadows.ShadowActivity { // MaCipherFile is an Activity
  static final byte[] MAGIC = "MDSDRMv1".getBytes(StandardCharsets.US_ASCII);
  static final int ERR_IO = 1073741825, ERR_NOT_DRM = 1073741826, ERR_ALREADY_DRM = 1073741856,
      ERR_LOGIN = 1073750025, ERR_KEYBOX = 1073750026, ERR_OPEN_COUNT = 1073750027;
  static final String[] PROPERTIES = {"OWNER", "CREATED", "CAN_EDIT", "CAN_SAVE", "OPEN_COUNT", "PRINT_COUNT"};

  private static int lastError;
  private static final Map<Integer, RandomAccessFile> open = new HashMap<>();

  /** A DRM file split into its header properties, IV and encrypted body. */
  static final class Drm {
    Properties props = new Properties();
    byte[] iv = new byte[16];
    byte[] body;
  }

  private static File files(String name) {
    return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
  }

  private static Properties loginStatus() {
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(files(ShadowMDSLogin.LOGIN_STATUS))) {
      p.load(in);
    } catch (IOException e) {
      // never logged in
    }
    return p;
  }

  private static byte[] crypt(int mode, byte[] iv, byte[] data) throws Exception {
    byte[] key = MessageDigest.getInstance("SHA-256").digest("jnimdssdk stand-in".getBytes(StandardCharsets.UTF_8));
    Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
    c.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
    return c.doFinal(data);
  }

  private static Drm read(String name) {
    try {
      byte[] all = Files.readAllBytes(new File(name).toPath());
      if (all.length < MAGIC.length + 4 || !Arrays.equals(Arrays.copyOf(all, MAGIC.length), MAGIC)) {
        lastError = ERR_NOT_DRM;
        return null;
      }
      ByteBuffer buf = ByteBuffer.wrap(all, MAGIC.length, all.length - MAGIC.length);
      byte[] props = new byte[buf.getInt()];
      buf.get(props);
      Drm drm = new Drm();
      drm.props.load(new ByteArrayInputStream(props));
      buf.get(drm.iv);
      drm.body = new byte[buf.remaining()];
      buf.get(drm.body);
      return drm;
    } catch (Exception e) {
      lastError = ERR_IO;
      return null;
    }
  }

  private static boolean write(String name, Drm drm) {
    try {
      ByteArrayOutputStream props = new ByteArrayOutputStream();
      drm.props.store(props, null);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(MAGIC);
      out.write(ByteBuffer.allocate(4).putInt(props.size()).array());
      props.writeTo(out);
      out.write(drm.iv);
      out.write(drm.body);
      Files.write(new File(name).toPath(), out.toByteArray());
      return true;
    } catch (IOException e) {
      lastError = ERR_IO;
      return false;
    }
  }

  /** Decrypts for the logged-in user with a key box, while the open count lasts. */
  private static byte[] decrypt(String name) {
    Drm drm = read(name);
    if (drm == null) return null;
    if (!"1".equals(loginStatus().getProperty("state"))) {
      lastError = ERR_LOGIN;
      return null;
    }
    if (!files(ShadowMDSLogin.KEY_BOX).exists()) {
      lastError = ERR_KEYBOX;
      return null;
    }
    if ("0".equals(drm.props.getProperty("OPEN_COUNT"))) {
      lastError = ERR_OPEN_COUNT;
      return null;
    }
    try {
      return crypt(Cipher.DECRYPT_MODE, drm.iv, drm.body);
    } catch (Exception e) {
      lastError = ERR_IO;
      return null;
    }
  }

  /** Adds a usage record to MDSLog.dat, which MDSLogin sends to the server's log address. */
  private static void log(String name, String operation) throws IOException {
    File f = files("MDSLog.dat");
    String old = f.length() > 0 ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "<MDSLOG></MDSLOG>";
    String id = loginStatus().getProperty("id", "");
    String entry = "<LOG><file_name>" + new File(name).getName() + "</file_name><user_id>" + id
        + "</user_id><oper_type>" + operation + "</oper_type><log_date>" + System.currentTimeMillis() + "</log_date></LOG>";
    Files.write(f.toPath(), old.replace("</MDSLOG>", entry + "</MDSLOG>").getBytes(StandardCharsets.UTF_8));
  }

  private static boolean decrease(String name, String count) {
    Drm drm = read(name);
    if (drm == null) return false;
    int n = Integer.parseInt(drm.props.getProperty(count, "-1"));
    if (n > 0) drm.props.setProperty(count, Integer.toString(n - 1));
    return write(name, drm);
  }

  @Implementation
  protected int SetLocale(int cLocale) {
    return 0;
  }

  @Implementation
  protected boolean IsDRMFile(String szFileName) {
    File f = new File(szFileName);
    if (!f.isFile()) return false;
    try (FileInputStream in = new FileInputStream(f)) {
      byte[] head = new byte[MAGIC.length];
      return in.read(head) == head.length && Arrays.equals(head, MAGIC);
    } catch (IOException e) {
      return false;
    }
  }

  @Implementation
  protected boolean EncryptFileInPlaceFromFile(String szSrcFileName, String szDstFileName) {
    if (IsDRMFile(szSrcFileName)) {
      lastError = ERR_ALREADY_DRM;
      return false;
    }
    Drm rights = szDstFileName == null || szDstFileName.isEmpty() ? null : read(szDstFileName);
    Drm drm = new Drm();
    if (rights != null) {
      drm.props = rights.props;
    } else {
      drm.props.setProperty("OWNER", loginStatus().getProperty("id", ""));
      drm.props.setProperty("CREATED", Long.toString(System.currentTimeMillis()));
      drm.props.setProperty("CAN_EDIT", "1");
      drm.props.setProperty("CAN_SAVE", "1");
      drm.props.setProperty("OPEN_COUNT", "-1");
      drm.props.setProperty("PRINT_COUNT", "-1");
    }
    try {
      new SecureRandom().nextBytes(drm.iv);
      drm.body = crypt(Cipher.ENCRYPT_MODE, drm.iv, Files.readAllBytes(new File(szSrcFileName).toPath()));
    } catch (Exception e) {
      lastError = ERR_IO;
      return false;
    }
    return write(szSrcFileName, drm);
  }

  @Implementation
  protected boolean DecryptFileInPlace(String szFileName) {
    byte[] plain = decrypt(szFileName);
    try {
      if (plain == null) return false;
      Files.write(new File(szFileName).toPath(), plain);
      log(szFileName, "OPEN");
      return true;
    } catch (IOException e) {
      lastError = ERR_IO;
      return false;
    }
  }

  @Implementation
  protected long DoDecryptFromFileToMemory(String szSrcFileName, char[] pBuf, int[] pSize) {
    byte[] plain = decrypt(szSrcFileName);
    if (plain == null) return -1;
    for (int i = 0; i < plain.length && i < pBuf.length; i++) pBuf[i] = (char) (plain[i] & 0xff);
    pSize[0] = plain.length;
    return plain.length;
  }

  @Implementation
  protected int CanEditFile(String szFileName) {
    Drm drm = read(szFileName);
    return drm == null ? 1 : Integer.parseInt(drm.props.getProperty("CAN_EDIT", "0")); // no DRM, no restriction
  }

  @Implementation
  protected int CanSaveFile(String szFileName) {
    Drm drm = read(szFileName);
    return drm == null ? 1 : Integer.parseInt(drm.props.getProperty("CAN_SAVE", "0")); // no DRM, no restriction
  }

  @Implementation
  protected int GetPrintCount(String szFileName) {
    Drm drm = read(szFileName);
    return drm == null ? 0 : Integer.parseInt(drm.props.getProperty("PRINT_COUNT", "-1"));
  }

  @Implementation
  protected boolean DecreasePrintCount(String szFileName) {
    return decrease(szFileName, "PRINT_COUNT");
  }

  @Implementation
  protected boolean DecreaseOpenCount(String szFileName) {
    return decrease(szFileName, "OPEN_COUNT");
  }

  @Implementation
  protected boolean EncFileProperty(String strFileName, String[] strPtyName, String[] strPtyValue) {
    Drm drm = read(strFileName);
    if (drm == null) return false;
    for (int i = 0; i < PROPERTIES.length && i < strPtyName.length; i++) {
      strPtyName[i] = PROPERTIES[i];
      strPtyValue[i] = drm.props.getProperty(PROPERTIES[i], "");
    }
    return true;
  }

  @Implementation
  protected String GetCCFElementValue(String strPtyName) {
    try {
      NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(files(ShadowMDSLogin.CCF)).getElementsByTagName(strPtyName);
      return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    } catch (Exception e) {
      return "";
    }
  }

  @Implementation
  protected static int GetLoginStatus() {
    return Integer.parseInt(loginStatus().getProperty("state", "0"));
  }

  @Implementation
  protected int OpenFile(String szFileName, int nOpenMode) {
    try {
      RandomAccessFile f = new RandomAccessFile(szFileName, nOpenMode == MaCipherFile.READ ? "r" : "rw");
      int handle = open.size() + 1;
      while (open.containsKey(handle)) handle++;
      open.put(handle, f);
      return handle;
    } catch (IOException e) {
      lastError = ERR_IO;
      return -1;
    }
  }

  @Implementation
  protected int CloseFile(int fildes) {
    try (RandomAccessFile f = open.remove(fildes)) {
      return f == null ? -1 : 0;
    } catch (IOException e) {
      return -1;
    }
  }

  @Implementation
  protected static int GetLastError() {
    return lastError;
  }

  @Implementation
  protected static String GetErrorMsg(int nErrCode) {
    switch (nErrCode) {
      case ERR_NOT_DRM: return "Not a DRM file";
      case ERR_ALREADY_DRM: return "The file is already encrypted";
      case ERR_LOGIN: return "Please log in to open DRM files";
      case ERR_KEYBOX: return "No key box: please log in again";
      case ERR_OPEN_COUNT: return "The file may not be opened any more";
      case ERR_IO: return "File error";
      default: return "Unknown error (" + nErrCode + ")";
    }
  }
}

// Stand-in for the DRM sign-in server that MDSLogin posts to: plain HTTP on 127.0.0.1, one user and password; on
// request also its fixed SSL key-box address, through a local https proxy.
package com.talsara.mdslogin;

import com.privenex.common.notice.NoticeServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class DrmServer implements AutoCloseable {
  private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  /** The fixed address that MDSLogin sends its SSL key-box request to. */
  public static final String KEY_BOX_HOST = "203.0.113.85";
  private static final String[] PROXY_KEYS = {"https.proxyHost", "https.proxyPort"};
  private final String[] oldProxy = new String[PROXY_KEYS.length];
  private SSLSocketFactory oldFactory;
  private ServerSocket proxy;
  /** While true, the key-box address is down: its proxy refuses each CONNECT. */
  public volatile boolean keyBoxDown;
  private final HttpServer server;
  private final String user, password;
  /** The log records MDSLogin sent, one field map each. */
  public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());

  public DrmServer(String user, String password) throws IOException {
    this.user = user;
    this.password = password;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/msr/Regist.asp", ex -> answer(ex, signedIn(form(ex)) ? "Registered" : "Fail100701008"));
    server.createContext("/msr/GetFixedCCF.asp", ex -> answer(ex, XML + "<MDSCCF><CONNECTIONURL>/default.aspx"
        + "</CONNECTIONURL><LOGURL>/log.aspx</LOGURL><UPDATEURL>/update.aspx</UPDATEURL>"
        + "<VERSIONINFO>V4</VERSIONINFO></MDSCCF>"));
    server.createContext("/msr/default.aspx", ex -> answer(ex, signIn(form(ex))));
    server.createContext("/msr/log.aspx", ex -> {
      logs.add(form(ex));
      answer(ex, "Logged");
    });
    server.start();
  }

  /** The server address a user types in the setup screen. */
  public String address() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/msr";
  }

  /** default.aspx: the user's CCF (CMD=Login) or key box (CMD=KeyBox), or the failure code. */
  private String signIn(Map<String, String> f) {
    if (!signedIn(f)) return "Login".equals(f.get("CMD")) ? "Fail100701008" : "Fail100702008";
    if ("KeyBox".equals(f.get("CMD"))) return XML + "<KEYBOX><USER>" + user + "</USER><KEY>" + Integer.toHexString((user + password).hashCode()) + "</KEY></KEYBOX>";
    return XML + "<MDSCCF><LD>ID</LD><UN>" + user + "</UN><GI>G01</GI><GN>Staff</GN><DN>Security</DN>"
        + "<MS_ONOFF>1</MS_ONOFF><MS_IMAGE_COUNT>0</MS_IMAGE_COUNT><MS_TEXT_COUNT>1</MS_TEXT_COUNT>"
        + "<MS_TEXT_SIZE_0>24</MS_TEXT_SIZE_0><MS_TEXT_POS_X_0>50</MS_TEXT_POS_X_0><MS_TEXT_POS_Y_0>50</MS_TEXT_POS_Y_0>"
        + "<MS_TEXT_CONTENT_0>4/6</MS_TEXT_CONTENT_0><MS_TEXT_COLOR_0>1</MS_TEXT_COLOR_0>"
        + "<MS_TEXT_ALIGNMENT_0>3</MS_TEXT_ALIGNMENT_0><MS_WM_ALPHA>80</MS_WM_ALPHA></MDSCCF>";
  }

  /**
   * Also answers at KEY_BOX_HOST, as default.aspx does: while open, the JVM's https proxy is a socket here that takes
   * the CONNECT and speaks TLS with a certificate made for that address (trusted by this JVM only while open), so no
   * request leaves the machine. workDir receives the key store; serves at most 10 connections.
   */
  public DrmServer withKeyBoxHost(File workDir) throws Exception {
    SSLContext[] contexts = NoticeServer.tlsContexts(new File(workDir, "drm-standin.p12"), "drm", "CN=" + KEY_BOX_HOST,
        "SAN=ip:" + KEY_BOX_HOST);
    SSLContext serverTls = contexts[0];
    proxy = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread(() -> {
      for (int i = 0; i < 10 && !proxy.isClosed(); i++) {
        try (Socket s = proxy.accept()) {
          s.setSoTimeout(10000);
          NoticeServer.readHead(s.getInputStream());
          if (keyBoxDown) {
            s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            continue;
          }
          s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
          SSLSocket tls = (SSLSocket) serverTls.getSocketFactory().createSocket(s, "127.0.0.1", s.getPort(), false);
          tls.setUseClientMode(false);
          String[] line = NoticeServer.readHead(tls.getInputStream()).split(" ");
          String[] target = (line.length > 1 ? line[1] : "").split("\\?", 2);
          byte[] b = (target[0].equals("/msr/default.aspx") ? signIn(fields(target.length > 1 ? target[1] : "")) : "")
              .getBytes(StandardCharsets.UTF_8);
          OutputStream out = tls.getOutputStream();
          out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
          out.write(b);
          out.flush();
          tls.close();
        } catch (IOException | RuntimeException e) {
          // a failed exchange ends only that connection
        }
      }
    }, "drm-keybox-standin");
    t.setDaemon(true);
    t.start();
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      oldProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i == 0 ? "127.0.0.1" : String.valueOf(proxy.getLocalPort()));
    }
    oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    HttpsURLConnection.setDefaultSSLSocketFactory(contexts[1].getSocketFactory());
    return this;
  }

  private boolean signedIn(Map<String, String> f) {
    return user.equals(f.get("ID")) && password.equals(f.get("PW"));
  }

  /** The fields of the query and the form body, decoded as a web server does. */
  private static Map<String, String> form(HttpExchange ex) throws IOException {
    String query = ex.getRequestURI().getRawQuery();
    return fields((query == null ? "" : query + "&") + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
  }

  private static Map<String, String> fields(String form) throws IOException {
    Map<String, String> f = new HashMap<>();
    for (String pair : form.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    return f;
  }

  private static void answer(HttpExchange ex, String text) throws IOException {
    byte[] b = text.getBytes(StandardCharsets.UTF_8);
    ex.sendResponseHeaders(200, b.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(b);
    }
  }

  @Override
  public void close() {
    if (proxy != null) {
      for (int i = 0; i < PROXY_KEYS.length; i++) {
        if (oldProxy[i] == null) System.clearProperty(PROXY_KEYS[i]);
        else System.setProperty(PROXY_KEYS[i], oldProxy[i]);
      }
      HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
      try {
        proxy.close();
      } catch (IOException e) {
        // already closed
      }
    }
    server.stop(0);
  }
}

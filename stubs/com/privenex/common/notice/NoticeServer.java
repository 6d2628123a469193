// Stand-in for the notice server (and the site the notice service checks first): a web proxy on 127.0.0.1 that answers itself.
package com.privenex.common.notice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * While open, the JVM's http/https proxy settings point at this server, so the service's URL constant stays as it is:
 * a CONNECT to the notice host gets a TLS answer with a certificate made for that host (trusted by this JVM only while
 * open); there the notice request's path gets the notice file of the notices given, or 204 (no notice) when none is
 * given, and any other path 404. A plain proxied GET (the connectivity check) gets 200. The request lines are kept.
 */
public final class NoticeServer implements AutoCloseable {
  private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
  private static final char[] PASS = "standin".toCharArray();
  public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
  private final ServerSocket socket;
  private final SSLContext serverTls;
  private final SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
  private final String[] oldProxy = new String[PROXY_KEYS.length];
  private final byte[] notice;

  private static final String NOTICE_PATH = "/api/GetNoticeInfo.aspx";

  /**
   * Serves the given notices, each {ID, create date, limit date} (dates yyyy-MM-dd), with the notice page
   * {@code noticeUrl} and the user guide {@code userGuideUrl}; {@code workDir} receives the key store.
   */
  public NoticeServer(String userGuideUrl, String noticeUrl, File workDir, String[]... notices) throws Exception {
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<NoticeInfo>\n<NoticeType type=\"1\" count=\"")
        .append(notices.length).append("\">\n<FAQURL>").append(userGuideUrl).append("#faq</FAQURL>\n<UserGuideURL>")
        .append(userGuideUrl).append("</UserGuideURL>\n<NoticeURL>").append(noticeUrl).append("</NoticeURL>\n<MainURL>")
        .append(userGuideUrl).append("</MainURL>\n");
    for (String[] n : notices)
      xml.append("<Notice><NoticeID>").append(n[0]).append("</NoticeID><NoticeCreateDate>").append(n[1])
          .append("</NoticeCreateDate><NoticeLimitDate>").append(n[2]).append("</NoticeLimitDate></Notice>\n");
    notice = notices.length == 0 ? null : xml.append("</NoticeType>\n</NoticeInfo>\n").toString().getBytes(StandardCharsets.UTF_8);
    SSLContext[] tls = tlsContexts(new File(workDir, "notice-standin.p12"), "notice", "CN=usermgr1.notice-server.example",
        "SAN=dns:usermgr1.notice-server.example,dns:usermgr2.notice-server.example");
    serverTls = tls[0];

    socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread(this::serve, "notice-standin");
    t.setDaemon(true);
    t.start();
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      oldProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i % 2 == 0 ? "127.0.0.1" : String.valueOf(socket.getLocalPort()));
    }
    HttpsURLConnection.setDefaultSSLSocketFactory(tls[1].getSocketFactory());
  }

  /**
   * Makes a key store in ks with one self-signed certificate (the JDK's keytool) under alias, for the subject and
   * subject alternative names given, and returns a server TLS context with its key and a client one that trusts it alone.
   */
  public static SSLContext[] tlsContexts(File ks, String alias, String dname, String san) throws Exception {
    ks.delete();
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", alias,
        "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", dname, "-ext", san,
        "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "standin", "-keypass", "standin")
        .redirectErrorStream(true).start();
    if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("keytool failed");
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(ks)) {
      keys.load(in, PASS);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, PASS);
    SSLContext serverTls = SSLContext.getInstance("TLS");
    serverTls.init(kmf.getKeyManagers(), null, null);
    KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
    trust.load(null, null);
    trust.setCertificateEntry(alias, keys.getCertificate(alias));
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(trust);
    SSLContext clientTls = SSLContext.getInstance("TLS");
    clientTls.init(null, tmf.getTrustManagers(), null);
    return new SSLContext[] {serverTls, clientTls};
  }

  private void serve() {
    for (int i = 0; i < 50 && !socket.isClosed(); i++) {
      try (Socket s = socket.accept()) {
        s.setSoTimeout(10000);
        String first = readHead(s.getInputStream());
        if (first.startsWith("CONNECT ")) {
          s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
          SSLSocket tls = (SSLSocket) serverTls.getSocketFactory().createSocket(s, "127.0.0.1", s.getPort(), false);
          tls.setUseClientMode(false);
          String request = readHead(tls.getInputStream());
          requests.add(request);
          String[] line = request.split(" ");
          String path = line.length > 1 ? line[1].split("\\?")[0] : "";
          if (!path.equals(NOTICE_PATH)) respond(tls.getOutputStream(), 404, "Not Found", new byte[0]);
          else if (notice == null) respond(tls.getOutputStream(), 204, "No Content", null);
          else respond(tls.getOutputStream(), 200, "OK", notice);
          tls.close();
        } else {
          requests.add(first);
          respond(s.getOutputStream(), 200, "OK", "ok".getBytes(StandardCharsets.US_ASCII));
        }
      } catch (IOException e) {
        // a failed exchange ends only that connection
      }
    }
  }

  /** Reads a request head (up to the blank line) and returns its first line. */
  public static String readHead(InputStream in) throws IOException {
    ByteArrayOutputStream head = new ByteArrayOutputStream();
    int c;
    while (head.size() < 16384 && (c = in.read()) >= 0) {
      head.write(c);
      if (head.toString("ISO-8859-1").endsWith("\r\n\r\n")) break;
    }
    String s = head.toString("ISO-8859-1");
    return s.contains("\r\n") ? s.substring(0, s.indexOf("\r\n")) : s;
  }

  /** Answers with the status and the body; a null body (204) sends no body headers. */
  private static void respond(OutputStream out, int status, String reason, byte[] body) throws IOException {
    out.write(("HTTP/1.1 " + status + " " + reason + "\r\n" + (body == null ? "" : "Content-Type: text/xml\r\nContent-Length: "
        + body.length + "\r\n") + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    if (body != null) out.write(body);
    out.flush();
  }

  @Override
  public void close() throws IOException {
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      if (oldProxy[i] == null) System.clearProperty(PROXY_KEYS[i]);
      else System.setProperty(PROXY_KEYS[i], oldProxy[i]);
    }
    HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
    socket.close();
  }
}

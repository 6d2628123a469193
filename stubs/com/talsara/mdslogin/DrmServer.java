// Stand-in for the DRM sign-in server that MDSLogin posts to: plain HTTP on 127.0.0.1, one user and password.
package com.talsara.mdslogin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DrmServer implements AutoCloseable {
  private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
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
    server.createContext("/msr/default.aspx", ex -> {
      Map<String, String> f = form(ex);
      if (!signedIn(f)) answer(ex, "Login".equals(f.get("CMD")) ? "Fail100701008" : "Fail100702008");
      else if ("KeyBox".equals(f.get("CMD"))) answer(ex, XML + "<KEYBOX><USER>" + user + "</USER><KEY>" + Integer.toHexString((user + password).hashCode()) + "</KEY></KEYBOX>");
      else answer(ex, XML + "<MDSCCF><LD>ID</LD><UN>" + user + "</UN><GI>G01</GI><GN>Staff</GN><DN>Security</DN>"
          + "<MS_ONOFF>1</MS_ONOFF><MS_IMAGE_COUNT>0</MS_IMAGE_COUNT><MS_TEXT_COUNT>1</MS_TEXT_COUNT>"
          + "<MS_TEXT_SIZE_0>24</MS_TEXT_SIZE_0><MS_TEXT_POS_X_0>50</MS_TEXT_POS_X_0><MS_TEXT_POS_Y_0>50</MS_TEXT_POS_Y_0>"
          + "<MS_TEXT_CONTENT_0>4/6</MS_TEXT_CONTENT_0><MS_TEXT_COLOR_0>1</MS_TEXT_COLOR_0>"
          + "<MS_TEXT_ALIGNMENT_0>3</MS_TEXT_ALIGNMENT_0><MS_WM_ALPHA>80</MS_WM_ALPHA></MDSCCF>");
    });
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

  private boolean signedIn(Map<String, String> f) {
    return user.equals(f.get("ID")) && password.equals(f.get("PW"));
  }

  private static Map<String, String> form(HttpExchange ex) throws IOException {
    Map<String, String> f = new HashMap<>();
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    for (String pair : body.split("&")) {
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
    server.stop(0);
  }
}

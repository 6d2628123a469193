// Stand-in for the licence server that OfficeLicenseManager reaches: an HTTPS proxy on 127.0.0.1 that refuses every request.
package com.privenex.office.license;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The licence URLs are https; the JVM's https.proxyHost/https.proxyPort point them here, and each
 * CONNECT is answered 403, so no licence is ever registered. Serves at most 20 connections.
 */
public final class LicenseServer implements AutoCloseable {
  private final ServerSocket socket;
  private final List<String> requests = new CopyOnWriteArrayList<>();

  public LicenseServer() throws IOException {
    socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    Thread thread = new Thread(() -> {
      for (int i = 0; i < 20; i++) {
        try (Socket s = socket.accept()) {
          s.setSoTimeout(5000);
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
          String line = in.readLine();
          requests.add(line);
          while (line != null && !line.isEmpty()) line = in.readLine();
          OutputStream out = s.getOutputStream();
          out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
          out.flush();
        } catch (IOException e) {
          return;
        }
      }
    }, "license-server");
    thread.setDaemon(true);
    thread.start();
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", String.valueOf(socket.getLocalPort()));
  }

  /** The request lines received, e.g. "CONNECT host:443 HTTP/1.1". */
  public List<String> requests() {
    return requests;
  }

  @Override
  public void close() throws IOException {
    System.clearProperty("https.proxyHost");
    System.clearProperty("https.proxyPort");
    socket.close();
  }
}

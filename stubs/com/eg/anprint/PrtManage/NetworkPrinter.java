// Stand-in for a network printer's raw port (what AppSocket talks to): listens on 127.0.0.1 and keeps what it receives.
package com.eg.anprint.PrtManage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class NetworkPrinter implements AutoCloseable {
  private final ServerSocket server;
  private final ByteArrayOutputStream received = new ByteArrayOutputStream();

  public NetworkPrinter() throws IOException {
    server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
    Thread accept = new Thread(() -> {
      while (!server.isClosed()) {
        try {
          Socket client = server.accept();
          new Thread(() -> read(client)).start();
        } catch (IOException closed) {
          return;
        }
      }
    });
    accept.setDaemon(true);
    accept.start();
  }

  /** The address to store as the printer's ip. */
  public String address() {
    return "127.0.0.1:" + server.getLocalPort();
  }

  private void read(Socket client) {
    byte[] buf = new byte[4096];
    try (Socket s = client; InputStream in = s.getInputStream()) {
      for (int n; (n = in.read(buf)) > 0; ) {
        synchronized (received) {
          received.write(buf, 0, n);
        }
      }
    } catch (IOException ignored) {
      // the client went away
    }
  }

  public byte[] received() {
    synchronized (received) {
      return received.toByteArray();
    }
  }

  @Override
  public void close() throws IOException {
    server.close();
  }
}

// Stand-in for the office's update server: plain HTTP on 127.0.0.1 serving the version XML and the package file.
package com.privenex.common.update;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class UpdateServer implements AutoCloseable {
  /** The port that the UpdateURL and SubUpdateURL strings name. */
  public static final int PORT = 18422;
  private final HttpServer server;

  /** Offers build {@code version} as {@code fileName} (content {@code pkg}) to one device model and Android major version. */
  public UpdateServer(String model, String androidMajor, String version, String fileName, byte[] pkg) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Update>\n <Device name=\"" + model + "\">\n"
        + "  <AndroidMajorVersion>" + androidMajor + "</AndroidMajorVersion>\n"
        + "  <Version>" + version + "</Version>\n"
        + "  <DownloadURL>" + url("/update/" + fileName) + "</DownloadURL>\n"
        + "  <FileName>" + fileName + "</FileName>\n </Device>\n</Update>\n";
    serve("/update/version.xml", xml.getBytes(StandardCharsets.UTF_8));
    serve("/update/sub_version.xml", xml.getBytes(StandardCharsets.UTF_8));
    serve("/update/" + fileName, pkg);
    server.start();
  }

  private void serve(String path, byte[] body) {
    server.createContext(path, ex -> {
      ex.sendResponseHeaders(200, body.length);
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    });
  }

  public String url(String path) {
    return "http://127.0.0.1:" + PORT + path;
  }

  @Override
  public void close() {
    server.stop(0);
  }
}

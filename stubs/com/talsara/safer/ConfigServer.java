// Stand-in for the security-config server that SAFER.fetchConfig reads: plain HTTP on 127.0.0.1.
package com.talsara.safer;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ConfigServer implements AutoCloseable {
  /** The port that the asset config.json's mcs_config_url names. */
  public static final int PORT = 18089;
  private final HttpServer server;

  /** Serves a config with this version, allowed WiFi networks and screen-capture apps. */
  public ConfigServer(String version, String[] ssids, String[] packageNames) throws IOException {
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><config><version>")
        .append(version).append("</version><wifi_whitelist>");
    for (String s : ssids) xml.append("<ssid>").append(s).append("</ssid>");
    xml.append("</wifi_whitelist><app_blacklist>");
    for (String p : packageNames) xml.append("<packageName>").append(p).append("</packageName>");
    byte[] body = xml.append("</app_blacklist></config>").toString().getBytes(StandardCharsets.UTF_8);
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
    server.createContext("/mcs/config.xml", ex -> {
      ex.sendResponseHeaders(200, body.length);
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  @Override
  public void close() {
    server.stop(0);
  }
}

// Stand-in for SNMP's native printer search (libsnmp): knows the printers added here; each reads as ready.
package com.eg.android.NetSearch;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SNMP.class)
public class ShadowSNMP {
  private static final List<String> printers = new ArrayList<>();
  @RealObject private SNMP realObject;

  /** Makes a printer at this host answer (tests and the start add the network printer stand-in). */
  public static void addPrinter(String host) {
    printers.add(host);
  }

  public static void reset() {
    printers.clear();
  }

  @Implementation
  protected int FindNetPrinter() {
    return printers.size();
  }

  @Implementation
  protected SNMP.EGPRINTERINFO GetPrinterInfo(int index) {
    String ip = printers.get(index);
    return realObject.new EGPRINTERINFO(ip, GetSystemName(ip), GetSystemDescription(ip), GetMakeModel(ip),
        GetDeviceID(ip), GetDeviceLocation(ip));
  }

  @Implementation
  protected String GetSystemName(String ip) {
    return printers.contains(ip) ? "printer-" + ip : null;
  }

  @Implementation
  protected String GetSystemDescription(String ip) {
    return GetMakeModel(ip);
  }

  @Implementation
  protected String GetMakeModel(String ip) {
    return printers.contains(ip) ? "Stand-in PCL Printer" : null;
  }

  @Implementation
  protected String GetDeviceID(String ip) {
    return printers.contains(ip) ? "MFG:Stand-in;MDL:Stand-in PCL Printer;CMD:PCLXL,PCL;" : null;
  }

  @Implementation
  protected String GetDeviceLocation(String ip) {
    return printers.contains(ip) ? "localhost" : null;
  }

  @Implementation
  protected SNMP.EGPort9100Info get9100PortInfo(String ip) {
    return printers.contains(ip) ? realObject.new EGPort9100Info(1, 9100) : null;
  }

  @Implementation
  protected SNMP.EGPRINTERSTS GetPrinterStatus(String ip) {
    return printers.contains(ip) ? realObject.new EGPRINTERSTS(3, 0) : null; // 3: idle
  }

  @Implementation
  protected int GetMarkerTechSupported(String ip) {
    return SNMP.electrophotographicLaser;
  }

  @Implementation
  protected int isColorSupported(String ip) {
    return printers.contains(ip) ? 1 : 0;
  }

  @Implementation
  protected int isDuplexSupported(String ip) {
    return printers.contains(ip) ? 1 : 0;
  }

  @Implementation
  protected int isPCLSupported(String ip) {
    return printers.contains(ip) ? SNMP.CUPS_TC_langPCL : 0;
  }

  @Implementation
  protected void SearchCancel() {
  }
}

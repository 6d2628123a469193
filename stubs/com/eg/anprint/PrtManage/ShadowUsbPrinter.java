// Stand-in for a USB printer on the host port: attach() plugs in a device with a printer-class interface through
// Robolectric's UsbManager shadow. As the shadow of UsbDeviceConnection (the code's only way to the device) it answers
// the printer class requests (GET_DEVICE_ID with its make, model and command set, GET_PORT_STATUS, SOFT_RESET) and
// keeps the bulk data it is sent.
package com.eg.anprint.PrtManage;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@Implements(UsbDeviceConnection.class)
public class ShadowUsbPrinter extends ShadowUsbDeviceConnection {
  private static final int CLASS_IN = 0xA1; // device to host, class request, to an interface
  private static final int CLASS_OUT = 0x21; // host to device, class request, to an interface
  private static byte[] deviceId = new byte[0]; // IEEE 1284 device ID of the attached printer
  private static final ByteArrayOutputStream received = new ByteArrayOutputStream();

  /** Plugs in a printer of this make and model speaking this command set; it has received nothing yet. */
  public static UsbDevice attach(String make, String model, String commandSet) {
    deviceId = ("MFG:" + make + ";MDL:" + model + ";CMD:" + commandSet + ";").getBytes(StandardCharsets.US_ASCII);
    synchronized (received) {
      received.reset();
    }
    UsbInterface printer = new UsbInterface(0, 0, model, UsbConstants.USB_CLASS_PRINTER, 1, 2); // bidirectional
    printer.setEndpoints(new Parcelable[] {
        new UsbEndpoint(0x01 | UsbConstants.USB_DIR_OUT, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
        new UsbEndpoint(0x02 | UsbConstants.USB_DIR_IN, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
    UsbConfiguration config = new UsbConfiguration(1, model, 0xC0, 1);
    config.setInterfaces(new Parcelable[] {printer});
    UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0001, 0x0001, 0, 0, 0, make, model, "1.0",
        new UsbConfiguration[] {config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    UsbManager manager = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
    Shadows.shadowOf(manager).addOrUpdateUsbDevice(device, true);
    return device;
  }

  /** What the printer has been sent since it was attached. */
  public static byte[] received() {
    synchronized (received) {
      return received.toByteArray();
    }
  }

  @Implementation
  @Override
  protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length,
      int timeout) {
    if (requestType == CLASS_IN && request == 0) { // GET_DEVICE_ID: a two-byte big-endian length counting itself
      int n = Math.min(length, deviceId.length + 2);
      buffer[0] = (byte) ((deviceId.length + 2) >> 8);
      buffer[1] = (byte) (deviceId.length + 2);
      System.arraycopy(deviceId, 0, buffer, 2, n - 2);
      return n;
    }
    if (requestType == CLASS_IN && request == 1 && length > 0) { // GET_PORT_STATUS: selected, no error, paper in
      buffer[0] = 0x18;
      return 1;
    }
    if (requestType == CLASS_OUT && request == 2) { // SOFT_RESET
      return 0;
    }
    return -1; // any other request stalls
  }

  @Implementation
  @Override
  protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
    if (endpoint.getDirection() != UsbConstants.USB_DIR_OUT) {
      return -1;
    }
    synchronized (received) {
      received.write(buffer, 0, length);
    }
    return length;
  }
}

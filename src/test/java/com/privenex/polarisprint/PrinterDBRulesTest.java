/*
 * Checks two rules of the printer store. The unsupported-printer XML keeps only entries that have
 * both a device id and an emulator, in either order. The database keeps one row per USB printer,
 * fills a missing system name from the description, and refuses a printer whose name and emulator
 * are listed as unsupported. The database is a shared singleton, so the second test clears it
 * before and after.
 */
package com.privenex.polarisprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.privenex.polarisprint.component.XMLParser;
import com.privenex.polarisprint.db.PrinterDBManager;
import com.privenex.polarisprint.print.printer.PrinterItem;
import com.privenex.polarisprint.print.printer.PrinterNotSupportItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrinterDBRulesTest {

  @Test
  public void parserPairsDeviceIdAndEmulatorInEitherOrderAndDropsAnUnpairedOne() {
    List<PrinterNotSupportItem> items = XMLParser.getInstance().pullParserFromXML(
        "<list><printer><device-id>A</device-id><emulator>1</emulator></printer>"
            + "<printer><emulator>2</emulator><device-id>B</device-id></printer>"
            + "<printer><device-id>C</device-id></printer></list>");
    // The third entry has no emulator and is dropped, so only two items remain, in document order.
    assertEquals(2, items.size());
    assertEquals("A", items.get(0).getDevice_id());
    assertEquals("1", items.get(0).getEmulator());
    assertEquals("B", items.get(1).getDevice_id());
    assertEquals("2", items.get(1).getEmulator());
  }

  @Test
  public void printerIsStoredOnceUnderItsDescriptionAndRefusedWhenListedUnsupported() {
    Context context = RuntimeEnvironment.getApplication();
    PrinterDBManager db = PrinterDBManager.getInstance(context);
    db.deleteAll();
    PrinterItem usb = new PrinterItem();
    // An empty system name is stored, and reading back returns the description in its place, as
    // the assertion below shows.
    usb.setSysName("");
    usb.setDescription("Desk Laser");
    usb.setUSBPrinter(true);
    usb.setUsbDeviceId(5);
    db.insertPrinterItemToDB(usb);
    ArrayList<PrinterItem> list = new ArrayList<>();
    // reflashPrinterList fills the given list from the database; the same list is reused so that
    // the second read shows the update.
    db.reflashPrinterList(list);
    assertEquals("Desk Laser", list.get(0).getSysName());
    usb.setSelected(true);
    db.insertPrinterItemToDB(usb); // the same USB printer (description, device id) again: its row is updated
    db.reflashPrinterList(list);
    assertEquals(1, list.size());
    assertTrue(list.get(0).isSelected());
    assertEquals("Desk Laser", list.get(0).getSysName());

    PrinterItem printer = new PrinterItem();
    printer.setSysName("Old Jet");
    printer.setUSBEmulator((byte) 3);
    // Nothing is listed as unsupported yet, so the printer counts as supported.
    assertTrue(db.isSupported(printer));
    PrinterNotSupportItem listed = new PrinterNotSupportItem();
    listed.setDevice_id("Old Jet");
    listed.setEmulator("3");
    db.InsertNotSupportPrinterItemToDB(listed);
    // A matching name and emulator mark the printer unsupported: device id "Old Jet" with emulator
    // "3" matches system name "Old Jet" with USB emulator byte 3. Changing the byte to 4 breaks
    // the match.
    assertFalse(db.isSupported(printer));
    printer.setUSBEmulator((byte) 4);
    assertTrue(db.isSupported(printer));
    db.deleteAll();
  }
}

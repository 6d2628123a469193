/*
 * Column names shared by PrinterDBHelper, which builds both tables from them, and PrinterDBAPI,
 * which uses them as ContentValues keys and in WHERE clauses. device_id and emulator are columns
 * of not_support_printer, and _id keys both tables. All the others are Printers columns.
 */
package com.privenex.polarisprint.db;

public interface PrinterColumn {

    static final String PRINTER_DB_FIELD_PKEY = "_id";
    static final String PRINTER_DB_FIELD_NAME = "sysname";
    static final String PRINTER_DB_FIELD_IP = "ip";
    static final String PRINTER_DB_FIELD_COLOR_SUPPORTED = "color_supported";
    static final String PRINTER_DB_FIELD_EMUL_SUPPORTED = "emul_supported";
    static final String PRINTER_DB_FIELD_DESCRIPTION = "description";
    static final String PRINTER_DB_FIELD_USB_DEVICE_ID = "usb_device_id";    
    static final String PRINTER_DB_FIELD_DEVIDE_ID = "device_id";
    static final String PRINTER_DB_FIELD_EMULATOR = "emulator";
    static final String PRINTER_DB_FIELD_MAC = "mac";
    static final String PRINTER_DB_FIELD_SELECTED = "selected";
    
    static final String PRINTER_DB_FIELD_USB_PRINTER = "usb_printer";
    static final String PRINTER_DB_FIELD_USB_EMULATOR = "usb_emul";

}

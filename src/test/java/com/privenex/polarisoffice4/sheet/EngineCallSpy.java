package com.privenex.polarisoffice4.sheet;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvNative;
import com.privenex.office.evengine.ShadowEvNative;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The engine stand-in, plus a record of the sheet, slide and chart commands the screens hand it. */
@Implements(EvNative.class)
public class EngineCallSpy extends ShadowEvNative {
  /**
   * Static, so it outlives a single test. Each test clears it before the calls it asserts. Entries
   * are strings, in call order, compared whole.
   */
  public static final List<String> calls = new ArrayList<String>();
  /**
   * IGetBwpChart returns this, so a test sets it before a screen reads the chart.
   */
  public static EV.BWP_CHART chart = new EV.BWP_CHART();
  public static EV.SHEET_FORMAT_INFO format; // a number format for every cell, or null for the ones set

  @Implementation
  protected void IGetFormatInfo(EV.SHEET_FORMAT_INFO f) {
    // The base fills every field first. Only the four number-format fields are then replaced.
    super.IGetFormatInfo(f);
    if (format != null) {
      f.wFormat = format.wFormat; f.wDecimalPlaces = format.wDecimalPlaces; f.wCurrency = format.wCurrency; f.wDate = format.wDate;
    }
  }

  @Implementation
  protected void ISheetFormat(int a, int b, int c, int d, int e, int f, int g, int h, boolean apply) {
    // The apply flag is not recorded, so two calls differing only in it look the same.
    calls.add("ISheetFormat" + Arrays.toString(new int[] {a, b, c, d, e, f, g, h}));
    super.ISheetFormat(a, b, c, d, e, f, g, h, apply);
  }

  @Implementation
  protected void ISheetInsertColumns(int ins, int count, int x) {
    calls.add("ISheetInsertColumns" + Arrays.toString(new int[] {ins, count, x}));
    super.ISheetInsertColumns(ins, count, x);
  }

  @Implementation
  protected void ISlideShowPlay(int action) {
    calls.add("ISlideShowPlay[" + action + "]");
    super.ISlideShowPlay(action);
  }

  /**
   * The pen calls are only recorded. They never reach the base, so no pen state changes there.
   */
  @Implementation
  protected void ISetPenMode(int mode) {
    calls.add("ISetPenMode[" + mode + "]");
  }

  @Implementation
  protected void ISetPenSize(int size) {
    calls.add("ISetPenSize[" + size + "]");
  }

  @Implementation
  protected boolean IGetBwpChart(EV.BWP_CHART c) {
    // The fields are assigned from the static chart, and the call always reports success.
    c.nItemCnt = chart.nItemCnt; c.nSerialCnt = chart.nSerialCnt;
    c.strItemName = chart.strItemName; c.strSerialName = chart.strSerialName; c.serialData = chart.serialData;
    return true;
  }

  @Implementation
  protected void ISheetSort(int dir, int key1, int key2, int key3) {
    calls.add("ISheetSort" + Arrays.toString(new int[] {dir, key1, key2, key3}));
    super.ISheetSort(dir, key1, key2, key3);
  }

  @Implementation
  protected void ISheetInsertCell(int ins, int dir) {
    calls.add("ISheetInsertCell" + Arrays.toString(new int[] {ins, dir}));
    super.ISheetInsertCell(ins, dir);
  }

  @Implementation
  protected void ISheetClear(int what) {
    calls.add("ISheetClear[" + what + "]");
    super.ISheetClear(what);
  }

  @Implementation
  protected void ISlideAddMove(int type, int from, int to) {
    calls.add("ISlideAddMove" + Arrays.toString(new int[] {type, from, to}));
    super.ISlideAddMove(type, from, to);
  }

  @Implementation
  protected void ISetBwpChart(int mask, int style, String[] data, String[] serial, String[] item, int nItem, int nSerial,
      int scale, String title, String xTitle, String yTitle, int legend, int seriesType, int xNum, int yNum) {
    // This is only recorded and not passed on, and the scale, titles and axis ints are left out of
    // the record.
    calls.add("ISetBwpChart" + mask + Arrays.toString(serial) + Arrays.toString(item) + Arrays.toString(data) + nItem + "x" + nSerial);
  }

  @Implementation
  protected void ISheetInsertChart(int type, EV.RANGE range, int series, String title, String xTitle, String yTitle,
      int legend, int dimension, boolean stacked, boolean percent, boolean cluster, int style, boolean extern) {
    // Only these ints and the stacked and cluster flags are recorded. Percent, the titles and
    // extern are not, and nothing reaches the base.
    calls.add("ISheetInsertChart" + Arrays.toString(new int[] {type, range.nRow1, range.nCol1, range.nRow2, range.nCol2,
        series, legend, dimension, style}) + (stacked ? "stacked" : "") + (cluster ? "cluster" : ""));
  }

  @Implementation
  protected void ISheetFilterCommand(int focused, int mode, String value) {
    // Only recorded, so filtering changes nothing in the base.
    calls.add("ISheetFilterCommand[" + focused + ", " + mode + ", " + value + "]");
  }

  @Implementation
  protected void ISheetEdit(int type, String name, int index, int count, int to, int ext) {
    // The record keeps type, name and index. The count, target and ext are not recorded.
    calls.add("ISheetEdit[" + type + ", " + name + ", " + index + "]");
    super.ISheetEdit(type, name, index, count, to, ext);
  }
}

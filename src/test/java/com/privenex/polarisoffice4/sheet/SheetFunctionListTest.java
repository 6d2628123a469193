/*
 * Calls the editor's getMatches directly on an activity that is created but not set up. The
 * function lists, the category type and the no-result label are put in by reflection. With type 0
 * the test supplies list and upList, and with type 1 recent_list. The returned list holds the
 * matching maps, and the label's visibility reports whether any matched.
 */
package com.privenex.polarisoffice4.sheet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The function list keeps the functions whose title starts with the typed key, in any case. */
@RunWith(RobolectricTestRunner.class)
public class SheetFunctionListTest {
  @Test
  public void recentFunctionsAreFoundAgainAfterTheKeyIsCleared() {
    new java.io.File("/system/fonts").mkdirs(); // EvNative lists the device fonts when it is built
    // Created only: no layout is inflated, so every field getMatches reads has to be set by hand.
    SheetEditorActivity sheet = Robolectric.buildActivity(SheetEditorActivity.class).get();
    ArrayList<TreeMap<String, String>> recent = new ArrayList<TreeMap<String, String>>();
    for (String t : new String[] {"SUM", "AVERAGE"}) {
      TreeMap<String, String> m = new TreeMap<String, String>();
      m.put("title", t);
      recent.add(m);
    }
    ReflectionHelpers.setField(sheet, "recent_list", recent);
    ReflectionHelpers.setField(sheet, "m_nSortType", 1); // the recent functions category
    // getMatches shows or hides this label, so it needs a view even where its visibility is not
    // checked.
    ReflectionHelpers.setField(sheet, "mTxtView", new TextView(sheet));

    // An empty key keeps both recent functions, "su" keeps only SUM, and the recent list itself
    // still has two entries after filtering.
    assertEquals(2, sheet.getMatches("").size());
    assertEquals(1, sheet.getMatches("su").size());
    assertEquals(2, recent.size());
  }

  @Test
  public void filtersByTitlePrefix() {
    new java.io.File("/system/fonts").mkdirs(); // EvNative lists the device fonts when it is built
    SheetEditorActivity sheet = Robolectric.buildActivity(SheetEditorActivity.class).get();
    // ASUM contains "su" but does not start with it, and sumif is lowercase, so the expected hits
    // are SUM and then sumif, in list order.
    String[] titles = {"ASUM", "SUM", "sumif", "AVERAGE"};
    ArrayList<TreeMap<String, String>> list = new ArrayList<TreeMap<String, String>>();
    for (String t : titles) {
      TreeMap<String, String> m = new TreeMap<String, String>();
      m.put("title", t);
      list.add(m);
    }
    TextView noItem = new TextView(sheet);
    ReflectionHelpers.setField(sheet, "list", list);
    ReflectionHelpers.setField(sheet, "upList", titles);
    ReflectionHelpers.setField(sheet, "m_nSortType", 0);
    ReflectionHelpers.setField(sheet, "mTxtView", noItem);

    ArrayList<TreeMap<String, String>> hits = sheet.getMatches("su");
    assertEquals(2, hits.size());
    assertEquals("SUM", hits.get(0).get("title"));
    assertEquals("sumif", hits.get(1).get("title"));
    // The label is hidden while there are hits and shown when the key matches nothing.
    assertEquals(View.GONE, noItem.getVisibility());

    assertEquals(0, sheet.getMatches("zz").size());
    assertEquals(View.VISIBLE, noItem.getVisibility());
    // An empty key returns all four titles.
    assertEquals(4, sheet.getMatches("").size());
  }
}

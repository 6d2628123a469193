package com.privenex.common.define;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.Menu;
import android.widget.PopupMenu;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.privenex.polarisoffice.entbiz.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The office's resources (read through CMR, which copies these R ids) hold what its code reads out of them. */
@RunWith(RobolectricTestRunner.class)
public class CMRResourcesTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Resources res = ctx.getResources();

	@Test
	public void everyCmrFieldNamesItsOwnResource() throws Exception {
		// by name, so this file compiles while CMR.java is still left out of the Maven build
		for (Class<?> c : Class.forName("com.privenex.common.define.CMR").getClasses()) {
			if (c.getSimpleName().equals("styleable")) continue;
			for (java.lang.reflect.Field f : c.getFields()) {
				int id = f.getInt(null);
				assertEquals(c.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void arraysHaveTheKindAndLengthTheCodeReads() {
		// CommonPanelColor fills 30 swatches from getIntArray
		assertEquals(30, res.getIntArray(R.array.edit_panel_color_list_notransparent).length);
		assertEquals(0xff000000, res.getIntArray(R.array.excel_panel_color_list)[0]);
		// ChartListActivity and ShapeListActivity show 18 grid cells by resource id
		for (int id : new int[] { R.array.chart_grid_list, R.array.shape_style_grid_list }) {
			TypedArray ta = res.obtainTypedArray(id);
			assertEquals(18, ta.length());
			assertNotNull(res.getDrawable(ta.getResourceId(17, 0), null));
			ta.recycle();
		}
		// CommonImageButton sets one image per button: no more entries than buttons
		TypedArray ta = res.obtainTypedArray(R.array.table_border_03_sheet);
		assertEquals(2, ta.length());
		ta.recycle();
		// function lists are parallel arrays
		assertEquals(res.getStringArray(R.array.all).length, res.getStringArray(R.array.detail_all).length);
		assertEquals(11, res.getStringArray(R.array.function).length);
		// InsertImgContext looks icons up by name
		String ico = res.getStringArray(R.array.insert_image_list_ico)[1];
		assertNotEquals(0, res.getIdentifier(ico, "drawable", ctx.getPackageName()));
	}

	@Test
	public void formatStringsAndColoursAreReadableAsTheCodeReadsThem() {
		String s = String.format(res.getString(R.string.dm_value_field_err), 1, 99);
		assertTrue(s, s.contains("1") && s.contains("99"));
		assertTrue(String.format(res.getString(R.string.fm_err_invalid_filelength), 80).contains("80"));
		// InsertImgContext parses this colour read as a string
		android.graphics.Color.parseColor(res.getString(R.color.dlg_divideline_color));
		// BookmarkActivity reads this drawable as a colour; PopupMenuWindow's buttons show their state
		res.getColor(R.drawable.editbox_textcolor_selector, null);
		android.content.res.ColorStateList c = res.getColorStateList(R.color.popuptoast_btn_text, null);
		assertNotEquals(c.getDefaultColor(), c.getColorForState(new int[] { android.R.attr.state_selected }, 0));
	}

	@Test
	public void viewMenuHasTheItemsTheViewerLooksUp() {
		PopupMenu p = new PopupMenu(ctx, new View(ctx));
		Menu m = p.getMenu();
		p.getMenuInflater().inflate(R.menu.view_menu, m);
		assertNotNull(m.findItem(R.id.change_to_edit_mode));
		assertNotNull(m.findItem(R.id.sendfile_viewmenu));
	}
}

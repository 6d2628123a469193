/*
 * Runs as a dialog-sized screen where the user picks a chart type from an 18-cell image grid and,
 * optionally, a chart style from a 6-cell grid. The pick then either inserts a chart into the
 * current sheet selection through EvInterface, or is returned to the caller as result extras when
 * the launching Intent carries PPT_CHART. onCreate sizes the window and fills the type grid
 * through setLayout(false). onClickChartStyle swaps in the style grid; picking a style or pressing
 * back swaps back through onDrawLayout, which also runs on configuration changes. Each grid has a
 * portrait and a landscape view, and only the one matching the orientation is shown.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.MyApplication;

public class ChartListActivity extends BaseActivity implements E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_LEGEND, E.EV_SHEERT_CHART_DIMENSIONS, E.EV_CHART_BAR_TYPE
{
	/**
	 * Assigned in onCreate after setLayout(false) has run; the type-grid listener reads it only on
	 * a click, so the order works.
	 */
	private EvInterface mInterface = null;
	private EV.SHEET_CELL_INFO m_sCellInfo = null;

	/**
	 * Passed unchanged as the legend argument of ISheetInsertChart; nothing in this class changes
	 * it.
	 */
	private int m_nLegend = 3;
	private int m_nChartType = 0;
	/**
	 * Never read or written anywhere else in this class.
	 */
	String[] legendItems = null;
	/**
	 * Becomes 1 for grid positions 10–17; otherwise stays 0.
	 */
	private int m_nDimention = 0;

	/**
	 * Chooses the outcome of a type click: false inserts into the sheet, true returns extras
	 * through setResult.
	 */
	private boolean mbPPTChart = false;

	// bar chart
	private boolean m_bStacked = false;
	/**
	 * Like the other bar flags, passed to ISheetInsertChart as is; m_bPercent and m_bExternData
	 * are never set to true here.
	 */
	private boolean m_bPercent = false;
	/**
	 * The bar flags are only ever set, never cleared, because each type click ends with finish().
	 */
	private boolean m_bCluster = false;
	private boolean m_bExternData = false;

	/**
	 * Default 2 equals the value that style-grid position 0 assigns, so leaving the style
	 * untouched acts like picking the first style.
	 */
	private int m_nChartStyle = 2;
	private RelativeLayout mStyleListView = null;
	private RelativeLayout mMainListView = null;
	private RelativeLayout m_styleTitle = null;
	private ImageView mStyleImage = null;
	private Button mBtnCancel = null;
	private LinearLayout mButtonLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.chart_grid_list);
		m_styleTitle = (RelativeLayout) findViewById(CMR.id.relative_chart_style);
		mStyleListView = (RelativeLayout) findViewById(CMR.id.grid_chart_top_style);
		mMainListView = (RelativeLayout) findViewById(CMR.id.grid_chart_main_list);
		mStyleImage = (ImageView) findViewById(CMR.id.ImgChartStyle);
		mButtonLayout = (LinearLayout) findViewById(CMR.id.button_layout);
		mBtnCancel = (Button) findViewById(CMR.id.btn_cancel);
		mBtnCancel.setOnClickListener(mDialogCloseListener);
		setTitle(CMR.string.dm_insert_chart);

		// Sizes the window and fills the type grid before mbPPTChart is read, which is fine
		// because that flag is only consulted inside the click listener.
		setLayout(false);

		mInterface = EvInterface.getInterface();
		Intent intent = getIntent();
		mbPPTChart = intent.getBooleanExtra("PPT_CHART", false);

	}

	public void settingLayout(GridView visibleView, GridView hideView)
	{
		setTitle(CMR.string.dm_insert_chart);
		hideView.setVisibility(View.GONE);
		visibleView.setVisibility(View.VISIBLE);

		ChartGirdAdapter ad = new ChartGirdAdapter(this);
		// Must match the number of cases in the listener below (0–17) and the number of entries in
		// chart_grid_list.
		int nCount = 18;
		ad.setCount(nCount);
		// The adapter's getView and getItem index this array by grid position, so it needs at
		// least nCount entries.
		TypedArray imgArr = getResources().obtainTypedArray(CMR.array.chart_grid_list);
		ad.setImage(imgArr);
		visibleView.setAdapter(ad);
		visibleView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int nPosition, long arg3)
			{
				// Each position maps to a chart type code, plus a dimension and a stacked or
				// clustered flag. For example, position 11 gives type 0, dimension 1 and stacked,
				// while position 4 gives type 2 with neither flag.
				switch (nPosition)
				{
					case 0:
						m_nChartType = 0;
						m_bCluster = true;
						break;
					case 1:
						m_nChartType = 0;
						m_bStacked = true;
						break;
					case 2:
						m_nChartType = 1;
						m_bCluster = true;
						break;
					case 3:
						m_nChartType = 1;
						m_bStacked = true;
						break;
					case 4:
						m_nChartType = 2;
						break;
					case 5:
						m_nChartType = 5;
						m_bStacked = true;
						break;
					case 6:
						m_nChartType = 3;
						m_bCluster = true;
						break;
					case 7:
						m_nChartType = 4;
						break;
					case 8:
						m_nChartType = 7;
						break;
					case 9:
						m_nChartType = 6;
						break;
					case 10:
						m_nChartType = 0;
						m_nDimention = 1;
						m_bCluster = true;
						break;
					case 11:
						m_nChartType = 0;
						m_nDimention = 1;
						m_bStacked = true;
						break;
					case 12:
						m_nChartType = 1;
						m_nDimention = 1;
						m_bCluster = true;
						break;
					case 13:
						m_nChartType = 1;
						m_nDimention = 1;
						m_bStacked = true;
						break;
					case 14:
						m_nChartType = 2;
						m_nDimention = 1;
						break;
					case 15:
						m_nChartType = 5;
						m_nDimention = 1;
						m_bStacked = true;
						break;
					case 16:
						m_nChartType = 3;
						m_nDimention = 1;
						m_bCluster = true;
						break;
					case 17:
						m_nChartType = 8;
						m_nDimention = 1;
						break;
					default:
						break;
				}

				if (false == mbPPTChart)
				{
					// Reads the selection fresh on each click, so the chart covers whatever range
					// is selected when the dialog is used.
					m_sCellInfo = mInterface.IGetCellInfo();
					int nSeriesType = 1;

					// Only for type 2: a selection on a single row that spans more than one column
					// switches nSeriesType to 0. For example, rows 3–3 and columns 1–5 give 0,
					// while rows 3–7 and columns 1–1 keep 1.
					if (m_nChartType == 2)
					{
						if (m_sCellInfo.tSelectedRange.nRow1 == m_sCellInfo.tSelectedRange.nRow2 && m_sCellInfo.tSelectedRange.nCol1 != m_sCellInfo.tSelectedRange.nCol2)
						{
							nSeriesType = 0;
						}
					}

					mInterface.ISheetInsertChart(m_nChartType, m_sCellInfo.tSelectedRange, nSeriesType, null, null, null, m_nLegend, m_nDimention, m_bStacked, m_bPercent, m_bCluster, m_nChartStyle, m_bExternData);
				}
				else
				{
					Intent inetent = new Intent();
					// Packs the two flags into one value: stacked gives 1, otherwise clustered
					// gives 0, and neither gives 3. Stacked wins if both are set, so position 4
					// (type 2, no flag) sends 3.
					int nbarType = 3;
					if (m_bStacked)
						nbarType = 1;
					else if (m_bCluster)
						nbarType = 0;
					inetent.putExtra("PPT_CHART", true);
					inetent.putExtra("ChartType", m_nChartType);
					inetent.putExtra("nDimention", m_nDimention);
					inetent.putExtra("barType", nbarType);
					inetent.putExtra("StyleID", m_nChartStyle);

					setResult(RESULT_OK, inetent);
				}

				// Closes the dialog on both paths, which is why the flags set above never need
				// resetting.
				finish();
			}

		});
	}


	/**
	 * 설명 : 차트 스타일 선언 화면 OnClickListener
	 */
	public void onClickChartStyle(View v)
	{
		// Hides the type list, the style title and the buttons so that only the style grid
		// occupies the window.
		mMainListView.setVisibility(View.GONE);
		m_styleTitle.setVisibility(View.GONE);
		mButtonLayout.setVisibility(View.GONE);
		mStyleListView.setVisibility(View.VISIBLE);

		GridView gv_port = (GridView) findViewById(CMR.id.grid_chart_style_list);
		GridView gv_land = (GridView) findViewById(CMR.id.grid_chart_style_list_land);

		// Picks the grid view that matches the current orientation and hides the other one.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			settingStyleLayout(gv_land, gv_port);
		else
			settingStyleLayout(gv_port, gv_land);

	}

	/**
	 * 설명 : 차트 스타일 변화 gridView Item 선택 Listener
	 */
	public void settingStyleLayout(GridView visibleView, GridView hideView)
	{
		// Replaces the title for as long as the style grid is visible; the item click and
		// onBackPressed restore the chart-type title.
		setTitle(CMR.string.change_style);
		hideView.setVisibility(View.GONE);
		visibleView.setVisibility(View.VISIBLE);

		ChartGirdAdapter ad = new ChartGirdAdapter(this);
		int nCount = 6;
		ad.setCount(nCount);
		TypedArray imgArr = getResources().obtainTypedArray(CMR.array.chart_style_grid_list);
		ad.setImage(imgArr);
		visibleView.setAdapter(ad);
		// Stops the hidden type list from taking focus while the style grid is shown; the item
		// click restores focusability.
		mMainListView.setFocusable(false);
		visibleView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int nPosition, long arg3)
			{
				// Grid positions do not map to style IDs in order (0→2, 1→1, 2→4, 3→3, 4→5, 5→6).
				// Each case also updates the preview image so the main screen shows the chosen
				// style.
				switch (nPosition)
				{
					case 0:
						m_nChartStyle = 2;
						mStyleImage.setImageResource(CMR.drawable.ico_insert_chart_style_01);
						break;
					case 1:
						m_nChartStyle = 1;
						mStyleImage.setImageResource(CMR.drawable.ico_insert_chart_style_02);
						break;
					case 2:
						m_nChartStyle = 4;
						mStyleImage.setImageResource(CMR.drawable.ico_insert_chart_style_03);
						break;
					case 3:
						m_nChartStyle = 3;
						mStyleImage.setImageResource(CMR.drawable.ico_insert_chart_style_04);
						break;
					case 4:
						m_nChartStyle = 5;
						mStyleImage.setImageResource(CMR.drawable.ico_insert_chart_style_05);
						break;
					case 5:
						m_nChartStyle = 6;
						mStyleImage.setImageResource(CMR.drawable.ico_insert_chart_style_06);
						break;
					default:
						break;
				}
				setTitle(CMR.string.dm_sheet_choose_a_chart_type);
				mStyleListView.setVisibility(View.GONE);
				m_styleTitle.setVisibility(View.VISIBLE);
				mButtonLayout.setVisibility(View.VISIBLE);
				mMainListView.setVisibility(View.VISIBLE);
				mMainListView.setFocusable(true);
				// The type list is visible again at this point, so onDrawLayout calls
				// setLayout(false), which resizes the window and rebuilds the type grid.
				onDrawLayout();

			}

		});
	}

	@Override
	public void onBackPressed()
	{
		// Back on the style grid returns to the type grid and keeps the current m_nChartStyle;
		// back on the type grid closes the dialog without inserting a chart or setting a result.
		if (mStyleListView.getVisibility() == View.VISIBLE)
		{
			setTitle(CMR.string.dm_sheet_choose_a_chart_type);
			mStyleListView.setVisibility(View.GONE);
			m_styleTitle.setVisibility(View.VISIBLE);
			mButtonLayout.setVisibility(View.VISIBLE);
			mMainListView.setVisibility(View.VISIBLE);
			mMainListView.requestFocus();
			onDrawLayout();
		}
		else
		{
			finish();
			super.onBackPressed();
		}
	}

	@Override
	public void onLocaleChange(int nLocale)
	{
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Reapplies the window size and swaps the portrait and landscape grids for the new
		// orientation.
		onDrawLayout();
	}

	// Re-applies the window size and grid for whichever list is currently shown
	public void onDrawLayout()
	{
		if (mMainListView.getVisibility() == View.VISIBLE)
		{
			setLayout(false);
		}
		else if (mStyleListView.getVisibility() == View.VISIBLE)
		{
			setLayout(true);
		}
	}
	/**
	 * Both branches follow the same size rule. Landscape passes the height dimension as the width
	 * and the width dimension as the height, which rotates the dialog. Pads use the _pad
	 * dimensions; phones wider than 320 dip use the common dialog dimensions; narrower phones use
	 * colorpicker_small_dialog_width for the short side. Each branch then rebuilds the matching
	 * grid, so every call also reattaches the adapter and click listener.
	 */
	private void setLayout(boolean bSetStyle)
	{
		if (bSetStyle)
		{
			final GridView gv_port = (GridView) findViewById(CMR.id.grid_chart_style_list);
			final GridView gv_land = (GridView) findViewById(CMR.id.grid_chart_style_list_land);

			if (MyApplication.getIsPad() == true)
			{
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height_pad), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width_pad));
					settingStyleLayout(gv_land, gv_port);
				}
				else
				{
					getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width_pad), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height_pad));
					settingStyleLayout(gv_port, gv_land);
				}
			}
			else
			{
				// The threshold is strict: a width of exactly 320 dip takes the narrow branch.
				if (Utils.getWidthDip(this) > 320)
				{
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width));
						settingStyleLayout(gv_land, gv_port);
					}
					else
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height));
						settingStyleLayout(gv_port, gv_land);
					}
				}
				else
				{
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height), getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width));
						settingStyleLayout(gv_land, gv_port);
					}

					else
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height));
						settingStyleLayout(gv_port, gv_land);
					}
				}
			}
		}
		else
		{
			// The type grids have their own portrait and landscape IDs, separate from the style
			// grids above.
			final GridView gv_port = (GridView) findViewById(CMR.id.grid_chart_list);
			final GridView gv_land = (GridView) findViewById(CMR.id.grid_chart_list_land);
			if (MyApplication.getIsPad() == true)
			{
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height_pad), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width_pad));
					settingLayout(gv_land, gv_port);
				}
				else
				{
					getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width_pad), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height_pad));
					settingLayout(gv_port, gv_land);
				}
			}
			else
			{
				if (Utils.getWidthDip(this) > 320)
				{
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width));
						settingLayout(gv_land, gv_port);
					}
					else
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height));
						settingLayout(gv_port, gv_land);
					}
				}
				else
				{
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height), getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width));
						settingLayout(gv_land, gv_port);
					}

					else
					{
						getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height));
						settingLayout(gv_port, gv_land);
					}
				}
			}
		}
	}


	/**
	 * Shared by both grids. The caller sets the count and the image array before attaching the
	 * adapter, because getView and getItem index mImage directly.
	 */
	class ChartGirdAdapter extends BaseAdapter
	{
		int mMaxCount;
		private Context mContext = null;
		private LayoutInflater mInflater;

		private TypedArray mImage;

		public ChartGirdAdapter(Context c)
		{
			mContext = c;
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount()
		{
			// Reports the value given to setCount rather than the array length, so the count must
			// not exceed the number of images.
			return mMaxCount;
		}

		public void setCount(int nCount)
		{
			mMaxCount = nCount;
		}

		public void setImage(TypedArray nImage)
		{
			mImage = nImage;
		}

		public Object getItem(int nPosition)
		{

			// Returns the drawable resource ID at the position, or 0 when the entry is not a
			// resource.
			return mImage.getResourceId(nPosition, 0);
		}

		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			ChartGirdHolder holder = null;

			// Recycled cells keep their holder in the view tag, so findViewById runs only when a
			// new cell is inflated.
			if (convertView == null)
			{
				convertView = mInflater.inflate(CMR.layout.chart_grid_item, null);
				holder = new ChartGirdHolder();
				holder.mFrame = (FrameLayout) convertView.findViewById(CMR.id.chart_frame);
				holder.mChartImage = (ImageView) convertView.findViewById(CMR.id.chart_image);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ChartGirdHolder) convertView.getTag();
			}

			// Image and background are set on every call because a recycled cell may still show
			// another position's image.
			holder.mChartImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.mChartImage.setImageResource(mImage.getResourceId(position, 0));

			holder.mFrame.setBackgroundDrawable(ChartListActivity.this.getResources().getDrawable(CMR.drawable.chart_style_btn));

			return convertView;
		}
	}

	/**
	 * Caches the two child views of one grid cell for reuse through the view tag.
	 */
	public class ChartGirdHolder
	{
		FrameLayout mFrame;
		ImageView mChartImage;
	}

	/**
	 * Attached to the cancel button: closes without inserting a chart or setting a result, so a
	 * caller waiting for a result receives the default canceled result.
	 */
	View.OnClickListener mDialogCloseListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			finish();
		}
	};
}

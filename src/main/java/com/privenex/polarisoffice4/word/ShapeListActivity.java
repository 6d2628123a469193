/*
 * Lets the user pick a shape from six image grids, inserts it through the engine interface, and
 * can first switch the shape style from an 18-item style grid. onCreate reads "style_num" from the
 * launching intent, shows the matching style icon and fills the six shape grids. The layout holds
 * a portrait and a landscape copy of every grid; settingLayout and settingStyleLayout hide one
 * copy and bind a ShapeGirdAdapter to the other. onDrawLayout repeats that binding for whichever
 * panel is visible, on back press and on configuration change. Picking a shape turns its category
 * and position into a code, passes it with m_nStyle to IInsertShapeStyle, and finishes with
 * RESULT_OK carrying the style number.
 */
package com.privenex.polarisoffice4.word;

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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

public class ShapeListActivity extends BaseActivity
{
	/********************************************************
	 * Variable
	 ********************************************************/
	
	RelativeLayout mStyleTitle	 = null;
	/**
	 * mStyleListView is the style grid panel and mMainListView holds the six shape grids; while
	 * the style panel shows, both mMainListView and mStyleTitle are GONE, and onDrawLayout and
	 * onBackPressed read these visibilities to tell which panel is active.
	 */
	RelativeLayout mStyleListView	 = null;
	LinearLayout mMainListView	 = null;
	ImageView	mStyleImage 	 = null;
	
	/**
	 * One-based style number, set from the intent or from the style grid as position plus one (1
	 * to 18); it is sent to the engine with each inserted shape and returned in the result intent.
	 */
	private int m_nStyle;
	private int m_nShape;

	/********************************************************
	 * Virtual Function(Activity LifeCycle)
	 ********************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The content view must be set before any findViewById call or addActionBar, since both
		// look up views in this layout.
		setContentView( CMR.layout.insert_shape_grid_list );
		addActionBar();
		
		mStyleTitle		= (RelativeLayout)findViewById( CMR.id.insert_shape_change_style );
		mStyleListView	= (RelativeLayout)findViewById( CMR.id.grid_shape_style );
		mMainListView	= (LinearLayout)findViewById( CMR.id.grid_shape_main_list );
		mStyleImage 	= (ImageView)findViewById(CMR.id.ImgShapeStyle);

		
		// The two lists are index-aligned: entry i of gv_port and entry i of gv_land are the two
		// orientation copies of shape category i, and settingLayout relies on that pairing.
		ArrayList<GridView> gv_port = new ArrayList<GridView>();
		gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_01 ));
		gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_02 ));
		gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_03 ));
		gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_04 ));
		gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_05 ));
		gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_06 ));
		
		ArrayList<GridView> gv_land = new ArrayList<GridView>();
		gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_01 ));
		gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_02 ));
		gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_03 ));
		gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_04 ));
		gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_05 ));
		gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_06 ));
		
		// 인텐트에서 스타일 정보를 가져와 셋팅함.
		m_nStyle = getIntent().getIntExtra("style_num", 1);
		m_nShape = 0;

		initStyle(m_nStyle-1);

		
		// The current orientation picks which copy is shown; the other copy is passed as hideView
		// and set GONE.
		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
		{
			for(int i=0; i<gv_land.size();i++)
			{
				settingLayout(gv_land.get(i),gv_port.get(i),i); 
			}
		}
		else
		{
			for(int i=0; i<gv_port.size();i++)
			{
				settingLayout(gv_port.get(i),gv_land.get(i),i); 
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Drawables are unbound from the whole window view tree while it still exists, before the
		// base class teardown runs.
		Utils.unbindDrawables( getWindow().getDecorView() );
		
		super.onDestroy();
	}
	
	@Override
	public void onLocaleChange(int nLocale) {}

	/********************************************************
	 * Function
	 ********************************************************/
	private void addActionBar()
	{
    	// The title bar must exist before settingStyleLayout and the style click handler, which
    	// both change its title.
    	mActionTitleBar = new ActionTitleBar( this, CMR.id.actiontitlebar_layout );
		mActionTitleBar.setTitle( CMR.string.dm_insert_shape );
		mActionTitleBar.show();
	}

	/**
	 * fnum is the category index 0 to 5; it selects both the image array that fills the grid and
	 * the hundreds base of the shape code built on click.
	 */
	public void settingLayout(GridView visibleView , GridView hideView, final int fnum )
	{
		ShapeGirdAdapter adapter;
		ArrayList<TypedArray> imageArr = new ArrayList<TypedArray>();

		imageArr.add ( getResources().obtainTypedArray( CMR.array.shape_grid_list_line ));
		imageArr.add ( getResources().obtainTypedArray( CMR.array.shape_grid_list_basic ));
		imageArr.add ( getResources().obtainTypedArray( CMR.array.shape_grid_list_arrow ));
		imageArr.add ( getResources().obtainTypedArray( CMR.array.shape_grid_list_flow ));
		imageArr.add ( getResources().obtainTypedArray( CMR.array.shape_grid_list_star_banner ));
		imageArr.add ( getResources().obtainTypedArray( CMR.array.shape_grid_list_explanation ));

		hideView.setVisibility( View.GONE);
		visibleView.setVisibility( View.VISIBLE);
		
		// Adapter mode 1 inflates the shape item layout; the count comes from the chosen array's
		// length, so the grid shows one cell per resource in it.
		adapter = new ShapeGirdAdapter( this, 1 );
		adapter.setCount( imageArr.get(fnum).length() );
		adapter.setImage( imageArr.get(fnum) );
		
		visibleView.setAdapter( adapter );
		visibleView.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{
								int mnum = 0;
								EvInterface ev = EvInterface.getInterface();
								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1,
										int arg2, long arg3) 
								{
									// The code is (fnum + 1) * 100 + position + 1: category 2,
									// position 4 gives 305. An fnum outside 0 to 5 hits no case
									// and keeps the code from the previous click.
									switch(fnum)
									{
									case 0:
										mnum = arg2 + 101;
										break;
									
									case 1:
										mnum = arg2 + 201;
										break;
									
									case 2:
										mnum = arg2 + 301;
										break;
									
									case 3:
										mnum = arg2 + 401;
										break;
										
									case 4:
										mnum = arg2 + 501;
										break;
									
									case 5:
										mnum = arg2 + 601;
										break;
									}

									// Intent 만들기
									m_nShape = mnum;
									
									// The engine insert runs before the result is set, and the
									// result carries m_nStyle so the caller learns the style
									// chosen here.
									ev.IInsertShapeStyle(m_nShape, m_nStyle);

									Intent intent = new Intent();

									intent.putExtra("style_num", m_nStyle);

									// The result must be set before finish so that it reaches the
									// caller.
									setResult(RESULT_OK, intent);

									finish();
								}
						});
	}
	
	/**
	 * Has the View-parameter signature Android uses for onClick handlers set in layouts. It hides
	 * the shape grids and the style row, shows the style panel, and binds the style grid copy that
	 * matches the orientation.
	 */
	public void onClickShapeStyle(View view)
	{
		mMainListView.setVisibility( View.GONE);
		mStyleTitle.setVisibility( View.GONE);
		mStyleListView.setVisibility( View.VISIBLE );
		
		GridView gv_port = ((GridView)findViewById( CMR.id.grid_shape_style_list ));
		GridView gv_land = ((GridView)findViewById( CMR.id.grid_shape_style_land ));
		
		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
		{
			settingStyleLayout(gv_land,gv_port);
		}
		else
		{
			settingStyleLayout(gv_port,gv_land);
		}
	}
	
	/**
	 * Maps a zero-based index 0 to 17 to icons 01 to 18; any other value leaves the image the
	 * layout already gave mStyleImage.
	 */
	void initStyle( int n_Style )
	{
		switch(n_Style)
		{
		case 0:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_01);
			break;
		case 1:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_02);
			break;
		case 2:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_03);
			break;
		case 3:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_04);
			break;
		case 4:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_05);
			break;
		case 5:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_06);
			break;
		case 6:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_07);
			break;
		case 7:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_08);
			break;
		case 8:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_09);
			break;
		case 9:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_10);
			break;
		case 10:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_11);
			break;
		case 11:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_12);
			break;
		case 12:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_13);
			break;
		case 13:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_14);
			break;
		case 14:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_15);
			break;
		case 15:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_16);
			break;
		case 16:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_17);
			break;
		case 17:
			mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_18);
			break;		
		default:
			break;
		}

	}

	/**
	 * Binds the 18-cell style grid with adapter mode 0, which inflates the style item layout. The
	 * count is fixed at 18 rather than taken from the array length, and the title changes to the
	 * style title until a style is picked or back is pressed.
	 */
	public void settingStyleLayout(GridView visibleView , GridView hideView)
	{

		ShapeGirdAdapter adapter;
		mActionTitleBar.setTitle( CMR.string.dm_change_style );
		
		hideView.setVisibility( View.GONE);
		visibleView.setVisibility( View.VISIBLE);
		
		adapter = new ShapeGirdAdapter( this, 0);
		adapter.setCount(18);
		TypedArray imageArr = getResources().obtainTypedArray( CMR.array.shape_style_grid_list );
		adapter.setImage( imageArr );

		visibleView.setAdapter( adapter );
		visibleView.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{
								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1,
										int arg2, long arg3) 
								{
									
									// Position p sets m_nStyle to p + 1 and shows icon p + 1, so
									// position 0 gives style 1; a position outside 0 to 17 keeps
									// the old style but still returns to the shape grids.
									switch(arg2)
									{
									case 0:
										m_nStyle = 1;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_01);
										break;
									case 1:
										m_nStyle = 2;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_02);
										break;
									case 2:
										m_nStyle = 3;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_03);
										break;
									case 3:
										m_nStyle = 4;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_04);
										break;
									case 4:
										m_nStyle = 5;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_05);
										break;
									case 5:
										m_nStyle = 6;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_06);
										break;
									case 6:
										m_nStyle = 7;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_07);
										break;
									case 7:
										m_nStyle = 8;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_08);
										break;
									case 8:
										m_nStyle = 9;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_09);
										break;
									case 9:
										m_nStyle = 10;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_10);
										break;
									case 10:
										m_nStyle = 11;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_11);
										break;
									case 11:
										m_nStyle = 12;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_12);
										break;
									case 12:
										m_nStyle = 13;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_13);
										break;
									case 13:
										m_nStyle = 14;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_14);
										break;
									case 14:
										m_nStyle = 15;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_15);
										break;
									case 15:
										m_nStyle = 16;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_16);
										break;
									case 16:
										m_nStyle = 17;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_17);
										break;
									case 17:
										m_nStyle = 18;
										mStyleImage.setImageResource( CMR.drawable.ico_insert_shape_style_18);
										break;
									}
									// Restores the title and the main panel state; the shape grids
									// are not rebound here, and requestFocus moves focus back onto
									// the main list.
									mActionTitleBar.setTitle( CMR.string.dm_insert_shape );
									mStyleListView.setVisibility( View.GONE);
									mStyleTitle.setVisibility( View.VISIBLE);
									mMainListView.setVisibility( View.VISIBLE);
									mMainListView.requestFocus();
								}
						});
	}

	/**
	 * Grid adapter shared by both panels: setCount and setImage must be called before the grid
	 * asks for views, since getCount and getView read mMaxCount and mImage. A style of 0 inflates
	 * the style item layout and any other value inflates the shape item layout.
	 */
	class ShapeGirdAdapter extends BaseAdapter
	{
		int mMaxCount;
		private Context mContext = null;
		private TypedArray mImage;
		private LayoutInflater mInflater;
		int style = 0;
		
		public ShapeGirdAdapter(Context context)
		{
			mContext = context;
			this.mInflater = LayoutInflater.from( mContext );
		}
		public ShapeGirdAdapter(Context context, int num)
		{
			mContext = context;
			this.mInflater = LayoutInflater.from( mContext );
			style = num;
		}

		@Override
		public int getCount()
		{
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

		public Object getItem(int position)
		{
			// Returns the resource id at this position, or 0 when the typed array has no resource
			// there.
			return mImage.getResourceId(position, 0);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ShapeGirdHolder holder;
			
			// New views get a holder stored as their tag, so recycled views skip findViewById. A
			// recycled view keeps the layout it was inflated with, which matches because each grid
			// has its own adapter with one fixed style.
			if(convertView == null)
			{
				if(style == 0)
				convertView = this.mInflater.inflate( CMR.layout.insert_shape_style_item,null);
				else
				convertView = this.mInflater.inflate( CMR.layout.insert_shape_item,null);
				
				holder = new ShapeGirdHolder();
				
				holder.mFrame 		= (FrameLayout)convertView.findViewById (CMR.id.shape_frame);
				holder.mShapeImage 	= (ImageView)convertView.findViewById( CMR.id.shape_image);

				convertView.setTag( holder );
			}
			else
			{
				holder = (ShapeGirdHolder)convertView.getTag();
			}

			// If decoding the image runs out of memory, a short toast is shown and the view is
			// returned without the new image or background.
			try
			{
				holder.mShapeImage.setScaleType ( ImageView.ScaleType.CENTER_CROP);
				holder.mShapeImage.setImageResource ( mImage.getResourceId(position, 0));
				
				// The background is set again on every bind, so recycled views get it as well.
				holder.mFrame.setBackgroundDrawable(getResources().getDrawable(CMR.drawable.chart_style_btn));
			}
			catch( OutOfMemoryError e )
			{
				Toast.makeText( getApplicationContext(), getResources().getString( CMR.string.cm_not_enough_memory ), Toast.LENGTH_SHORT ).show();
			}
			
			return convertView;
		}
	}

	/**
	 * While the style panel is visible, back returns to the shape grids without changing m_nStyle
	 * and rebinds them through onDrawLayout; otherwise the default back handling closes the
	 * activity without setting a result, so the caller gets RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		if (mStyleListView.getVisibility() == View.VISIBLE) {
			mActionTitleBar.setTitle( CMR.string.dm_insert_shape );
			mStyleListView.setVisibility( View.GONE);
			mMainListView.setVisibility( View.VISIBLE);
			mStyleTitle.setVisibility(View.VISIBLE);

			onDrawLayout();
		} else { 
			super.onBackPressed();
		}
	}
	
	/**
	 * Rebinds the visible panel so the grid copy matching the new orientation is shown and the
	 * other is hidden.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onDrawLayout();
	}
	
	public void onDrawLayout() {

		// Visibility 0 is View.VISIBLE; the shape grids are checked first, so if both panels were
		// visible only the shape grids would be rebound.
		if ( mMainListView.getVisibility() == 0 ) {
			ArrayList<GridView> gv_port = new ArrayList<GridView>();
			gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_01 ));
			gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_02 ));
			gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_03 ));
			gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_04 ));
			gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_05 ));
			gv_port.add((GridView)findViewById( CMR.id.grid_shape_insert_06 ));
			
			ArrayList<GridView> gv_land = new ArrayList<GridView>();
			gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_01 ));
			gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_02 ));
			gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_03 ));
			gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_04 ));
			gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_05 ));
			gv_land.add((GridView)findViewById( CMR.id.grid_shape_insert_land_06 ));
			

			if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			{
				for(int i=0; i<gv_land.size();i++)
				{
					settingLayout(gv_land.get(i),gv_port.get(i),i); 
				}
			}
			else
			{
				for(int i=0; i<gv_port.size();i++)
				{
					settingLayout(gv_port.get(i),gv_land.get(i),i); 
				}
			}
		}
		else if ( mStyleListView.getVisibility() == 0 )
		{
			GridView gv_port = ((GridView)findViewById( CMR.id.grid_shape_style_list ));
			GridView gv_land = ((GridView)findViewById( CMR.id.grid_shape_style_land ));
			
			if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			{
				settingStyleLayout(gv_land,gv_port);
			}
			else
			{
				settingStyleLayout(gv_port,gv_land);
			}

		}
	}
	
	/**
	 * Caches the two child views of a grid cell so getView can reach them without repeated
	 * lookups.
	 */
	public class ShapeGirdHolder
	{
		ImageView mShapeImage;
		FrameLayout mFrame;
	}
}

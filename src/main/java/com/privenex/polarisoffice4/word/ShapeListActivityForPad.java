/*
 * Tablet screen for picking a shape to insert, with six shape categories, each with a portrait and
 * a landscape grid, where only the grid matching the current orientation is filled and shown.
 * Tapping a shape turns its category and position into a numeric code, which is passed with the
 * current style number to EvInterface.IInsertShapeStyle. The screen then returns RESULT_OK with
 * "style_num" and closes. A second panel, opened by onClickShapeStyle, swaps the main list for an
 * 18-entry style grid; picking a style updates m_nStyle and the preview icon and switches back, so
 * the style picked there is the one the next shape tap uses. Orientation changes and Back both go
 * through onDrawLayout, which rebuilds whichever panel is visible.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

public class ShapeListActivityForPad extends BaseActivity {
	
	/**
	 * The style title, style panel and main list are toggled as a set: the style panel is shown
	 * only while the other two are hidden, and the reverse.
	 */
	RelativeLayout				mStyleTitle 	= null;
	RelativeLayout				mStyleListView 	= null;
	LinearLayout				mMainListView 	= null;
	/**
	 * Preview of the current style, kept in step with m_nStyle by initStyle and by the style
	 * grid's click handler.
	 */
	ImageView					mStyleImage 	= null;
	private Button				mBtnCancel		= null;
	//shape style
	private int	m_nStyle;		// 사용자 선택 스타일
	/**
	 * Code of the last tapped shape; stays 0 until a shape is chosen, then holds a category base
	 * plus position, such as 204.
	 */
	private int m_nShape;		// 사용자 선택 도형
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(CMR.layout.insert_shape_grid_list_pad); // layout 등록
		setTitle(CMR.string.dm_insert_shape);//title 등록
		
		mStyleTitle 	= (RelativeLayout)findViewById(CMR.id.insert_shape_change_style);
		mStyleListView 	= (RelativeLayout)findViewById(CMR.id.grid_shape_style);
		mMainListView 	= (LinearLayout)findViewById(CMR.id.grid_shape_main_list);
		mStyleImage 	= (ImageView)findViewById(CMR.id.ImgShapeStyle);

		ArrayList<GridView> gv_port = new ArrayList<GridView>();
		gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_01));
		gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_02));
		gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_03));
		gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_04));
		gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_05));
		gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_06));
		
		ArrayList<GridView> gv_land = new ArrayList<GridView>();
		gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_01));
		gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_02));
		gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_03));
		gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_04));
		gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_05));
		gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_06));
		
		// Style numbers are 1-based and default to 1 when the caller passes no extra, which is why
		// initStyle is given m_nStyle-1.
		m_nStyle = getIntent().getIntExtra("style_num", 1);
		m_nShape = 0;
		
		mBtnCancel = ((Button)findViewById( CMR.id.btn_cancel));
		mBtnCancel.setOnClickListener(mDialogCloseListener);
		
		// A value outside 1..18 matches no case in initStyle, so the preview keeps whatever image
		// the layout defines.
		initStyle(m_nStyle-1);
		

		// Orientation is read once here; later changes are handled by onConfigurationChanged
		// through onDrawLayout.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)		
		{
			for( int i =0; i< gv_land.size(); i++ )
			{
				// Index i pairs the same category in both lists and also selects that category's
				// image array and code base inside settingLayout.
				settingLayout(gv_land.get(i), gv_port.get(i),i);
			}
		}
		else //Configuration.ORIENTATION_PORTRAIT
		{
			for( int i =0; i< gv_port.size(); i++ )
			{
				settingLayout(gv_port.get(i), gv_land.get(i),i);
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Drawables are released from the whole view tree before the base class tears the activity
		// down.
		Utils.unbindDrawables(getWindow().getDecorView());
		super.onDestroy();
	}
	
	View.OnClickListener mDialogCloseListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			finish();
		}
	};
	
	/**
	 * Fills one category grid: it hides the other-orientation twin, then gives the shown grid a
	 * shape-mode adapter sized to that category's image array. All six arrays are obtained on
	 * every call, but only entry num is used.
	 */
	public void settingLayout(GridView visibleView, GridView hideView,int num)
	{
		final int fnum = num;
		ArrayList<TypedArray> imageArr = new ArrayList<TypedArray>();
		imageArr.add(getResources().obtainTypedArray(CMR.array.shape_grid_list_line));
		imageArr.add(getResources().obtainTypedArray(CMR.array.shape_grid_list_basic));
		imageArr.add(getResources().obtainTypedArray(CMR.array.shape_grid_list_arrow));
		imageArr.add(getResources().obtainTypedArray(CMR.array.shape_grid_list_flow));
		imageArr.add(getResources().obtainTypedArray(CMR.array.shape_grid_list_star_banner));
		imageArr.add(getResources().obtainTypedArray(CMR.array.shape_grid_list_explanation));
		
		hideView.setVisibility(View.GONE);
		visibleView.setVisibility(View.VISIBLE);
		
		// Mode 1 makes the adapter inflate insert_shape_item rather than the style item layout.
		final ShapeGirdAdapter adapter = new ShapeGirdAdapter(this, 1);
		adapter.setCount(imageArr.get(num).length());
		adapter.setImage(imageArr.get(num));
		visibleView.setAdapter(adapter);
		visibleView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			int mnum =0;
		    // The engine interface is fetched once, when the listener is created, and reused on
		    // every tap.
		    EvInterface ev = EvInterface.getInterface();
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				// The code is the category base plus position plus one; e.g. the basic category
				// (fnum 1) at position 3 gives 3 + 201 = 204, and the first line shape gives 101.
				switch(fnum)
				{
					case 0: //선
					mnum = arg2 +101;
					break;
					
					case 1: //기본도형
					mnum = arg2 +201;
					break;
					
					case 2: //화살표
					mnum = arg2 +301;
					break;
					
					case 3: //순서도
					mnum = arg2 +401;
					break;
					
					case 4: //별 / 띠
					mnum = arg2 +501;
					break;
					
					case 5: //설명선
					mnum = arg2 +601;
					break;			
				}
				
				m_nShape = mnum;
		    	// The engine receives the shape code together with the style most recently chosen
		    	// in the style panel, or the starting style if none was picked.
		    	ev.IInsertShapeStyle(m_nShape,m_nStyle);
				// 정상적으로 shape 스타일이 반영된 경우 Result Ok
		    	Intent intent = new Intent();
		    	// The style in effect is handed back so the caller can start from it next time.
		    	intent.putExtra("style_num", m_nStyle);
				setResult(RESULT_OK,intent);
				finish();
				
			}
		});
	}
	
	
	@Override
	public void onLocaleChange( int nLocale )
	{
		mBtnCancel.setText( CMR.string.cm_btn_cancel );
	}
	
	/**
	 * Replaces the main list and style title with the style panel and fills the style grid that
	 * matches the current orientation.
	 */
	public void onClickShapeStyle(View view)
	{
		mMainListView.setVisibility(View.GONE);
		mStyleTitle.setVisibility(View.GONE);
		mStyleListView.setVisibility(View.VISIBLE);
		GridView gv_port = (GridView) findViewById(CMR.id.grid_shape_style_list);
		GridView gv_land = (GridView) findViewById(CMR.id.grid_shape_style_land);
		
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)		
		{
			settingStyleLayout(gv_land,gv_port);
		}
		else
		{
			settingStyleLayout(gv_port,gv_land);	
		}
	}
	
	/**
	 * Maps a 0-based style index to its preview icon, so index 0 shows icon 01 and index 17 shows
	 * icon 18.
	 */
	void initStyle(int style)
	{
		switch(style)
		{
		case 0:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_01);
			break;
			
		case 1:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_02);
			break;
		
		case 2:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_03);
			break;
		
		case 3:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_04);
			break;
		
		case 4:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_05);
			break;
		
		case 5:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_06);
			break;
			
		case 6:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_07);
			break;
			
		case 7:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_08);
			break;
			
		case 8:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_09);
			break;
			
		case 9:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_10);
			break;
			
		case 10:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_11);
			break;
			
		case 11:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_12);
			break;
		
		case 12:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_13);
			break;
			
		case 13:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_14);
			break;
		
		case 14:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_15);
			break;
		
		case 15:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_16);
			break;
		
		case 16:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_17);
			break;
		
		case 17:
			mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_18);
			break;
		}
		
	}
	
	/**
	 * Fills the style grid in mode 0 with a fixed count of 18, one entry per case in the click
	 * switch below.
	 */
	public void settingStyleLayout(GridView visibleView, GridView hideView)
	{
		setTitle(CMR.string.dm_change_style);//title 설정
		hideView.setVisibility(View.GONE);
		visibleView.setVisibility(View.VISIBLE);
		final ShapeGirdAdapter adapter = new ShapeGirdAdapter(this, 0);
		adapter.setCount(18);
		// Each grid position shows the image at the same index of shape_style_grid_list.
		TypedArray imageArr = getResources().obtainTypedArray(CMR.array.shape_style_grid_list);
		adapter.setImage(imageArr);
		visibleView.setAdapter(adapter);
		visibleView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position p sets m_nStyle to p+1 and shows icon p+1; e.g. position 4 gives style
				// 5 with icon 05.
				switch(arg2)
				{
					case 0:
					m_nStyle = 1;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_01);
					break;
					
					case 1:
					m_nStyle = 2;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_02);
					break;
					
					case 2:
					m_nStyle = 3;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_03);
					break;
					
					case 3:
					m_nStyle = 4;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_04);
					break;
					
					case 4:
					m_nStyle = 5;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_05);
					break;
					
					case 5:
					m_nStyle = 6;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_06);
					break;
						
					case 6:
					m_nStyle = 7;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_07);
					break;
						
					case 7:
					m_nStyle = 8;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_08);
					break;
						
					case 8:
					m_nStyle = 9;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_09);
					break;
						
					case 9:
					m_nStyle = 10;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_10);
					break;
						
					case 10:
					m_nStyle = 11;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_11);
					break;
						
					case 11:
					m_nStyle = 12;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_12);
					break;
						
					case 12:
					m_nStyle = 13;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_13);
					break;
					
					case 13:
					m_nStyle = 14;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_14);
					break;
					
					case 14:
					m_nStyle = 15;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_15);
					break;
					
					case 15:
					m_nStyle = 16;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_16);
					break;
					
					case 16:
					m_nStyle = 17;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_17);
					break;
					
					case 17:
					m_nStyle = 18;
					mStyleImage.setImageResource(CMR.drawable.ico_insert_shape_style_18);
					break;
				}
				
				// After a pick, the title and main panel come back; focus moves to the main list
				// so the shape grids receive input again.
				setTitle(CMR.string.dm_insert_shape);//title 설정
				mStyleListView.setVisibility(View.GONE);
				mStyleTitle.setVisibility(View.VISIBLE);
				mMainListView.setVisibility(View.VISIBLE);
				mMainListView.requestFocus();
		
			}
		});
	
	}
	
	@Override
	public void onBackPressed() { // shape style 음영변경화면에서 Back버튼 처리 등
		// While the style panel is open, Back returns to the main list instead of closing the
		// screen.
		if(mStyleListView.getVisibility() == View.VISIBLE)
		{
			setTitle(CMR.string.dm_insert_shape);
			mStyleListView.setVisibility(View.GONE);
			mMainListView.setVisibility(View.VISIBLE);
			mStyleTitle.setVisibility(View.VISIBLE);
			
			// onConfigurationChanged rebuilds only the panel that is visible, so main grids can
			// still match an older orientation; redrawing here, after the main list is visible
			// again, refills them for the current one.
			onDrawLayout();
		}
		else
			super.onBackPressed();
	}
	
	/**
	 * Grid adapter shared by both panels; callers must call setCount and setImage before attaching
	 * it, because getCount is 0 and there are no images until then.
	 */
	class ShapeGirdAdapter extends BaseAdapter
	{
		private Context mContext = null;
		private LayoutInflater mInflater;
		int mMaxCount;
		/**
		 * 0 means style-panel items; any other value means shape items.
		 */
		int style = 0;
		
		/**
		 * Leaves style at 0, so items use the style layout.
		 */
		public ShapeGirdAdapter(Context context)
		{
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}
		
		public ShapeGirdAdapter(Context context,int num)
		{
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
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
		
		private TypedArray mImage;
		
		public void setImage(TypedArray nImage)
		{
			mImage = nImage;
		}

		@Override
		public Object getItem(int position) 
		{
			// Returns the drawable resource id at that position, or 0 when the array has no
			// resource there.
			return mImage.getResourceId(position, 0);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ShapeGirdHolder holder;
			
			// New item views get a holder stored as their tag, so recycled views skip the
			// findViewById lookups.
			if (convertView == null) 
			{	
				if(style ==0) // shape 음영 변경 Grid화면
					convertView = mInflater.inflate(CMR.layout.insert_shape_style_item, null);
				else
					convertView = mInflater.inflate(CMR.layout.insert_shape_item, null);

				holder = new ShapeGirdHolder();
				holder.mFrame = (FrameLayout) convertView.findViewById(CMR.id.shape_frame);
				holder.mShapeImage = (ImageView) convertView.findViewById(CMR.id.shape_image);
				
				convertView.setTag(holder);
				
			} 
			else 
			{
				holder = (ShapeGirdHolder) convertView.getTag();
			}
			
			try
			{
				// Image, scale type and frame background are reapplied on every bind, since a
				// recycled view may still show another position's image.
				holder.mShapeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.mShapeImage.setImageResource( mImage.getResourceId(position, 0));
				holder.mFrame.setBackgroundDrawable(getResources().getDrawable(CMR.drawable.chart_style_btn));
			}
			catch (OutOfMemoryError e)
			{
				Toast.makeText(getApplicationContext(),getResources().getString(CMR.string.cm_not_enough_memory), Toast.LENGTH_SHORT).show();
			}	
			
			return convertView;
		}
	}
	
	/**
	 * Holds an item's frame and image views so getView can reach them from the view's tag.
	 */
	public class ShapeGirdHolder //shape grid view item 조합하는 class
	{
		FrameLayout mFrame;
		ImageView mShapeImage;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onDrawLayout();
	}
	
	/**
	 * Chooses the panel to rebuild from visibility, checking the main list first; if neither panel
	 * is visible, nothing is redrawn.
	 */
	public void onDrawLayout()
	{
		if(mMainListView.getVisibility() == View.VISIBLE)
		{
			// The grid lists are looked up again here rather than kept from onCreate, in the same
			// category order, so index i still pairs with code base (i+1)*100+1.
			ArrayList<GridView> gv_port = new ArrayList<GridView>();
			gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_01));
			gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_02));
			gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_03));
			gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_04));
			gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_05));
			gv_port.add((GridView) findViewById(CMR.id.grid_shape_insert_06));
			
			ArrayList<GridView> gv_land = new ArrayList<GridView>();
			gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_01));
			gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_02));
			gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_03));
			gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_04));
			gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_05));
			gv_land.add((GridView) findViewById(CMR.id.grid_shape_insert_land_06));

			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)		
			{
				for( int i =0; i< gv_land.size(); i++ )
				{
					settingLayout(gv_land.get(i), gv_port.get(i),i);
				}
			}
			else //Configuration.ORIENTATION_PORTRAIT
			{
				
				for( int i =0; i< gv_port.size(); i++ )
				{
					settingLayout(gv_port.get(i), gv_land.get(i),i);
				}
				
			}
			
		}
		else if(mStyleListView.getVisibility() == View.VISIBLE)
		{
			// The style grids are rebuilt with the same orientation rule as in onClickShapeStyle.
			GridView gv_port = (GridView) findViewById(CMR.id.grid_shape_style_list);
			GridView gv_land = (GridView) findViewById(CMR.id.grid_shape_style_land);
			
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)		
			{
				settingStyleLayout(gv_land,gv_port);
			}
			else
			{
				settingStyleLayout(gv_port,gv_land);	
			}
		}
	}
}

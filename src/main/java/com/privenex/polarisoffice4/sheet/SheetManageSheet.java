/*
 * Shows the workbook's sheets in a drag-and-drop list. Tapping a row makes that sheet current and
 * returns a result, a fast right swipe on an unprotected row swaps it for rename and delete
 * buttons, dragging reorders sheets, and a footer button adds one. set_arItem builds the shared
 * arItem rows from the engine's sheet name list and per-sheet info, and IconListAdapter draws
 * them. The add and delete paths rebuild arItem, while move and rename patch it in place.
 * mSelectedItem is set by the fling handler and is the row that rename and delete act on, so a
 * swipe must come before either.
 */
package com.privenex.polarisoffice4.sheet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseListActivity;
import com.privenex.common.control.dragndroplist.DragListener;
import com.privenex.common.control.dragndroplist.DragNDropListView;
import com.privenex.common.control.dragndroplist.DropListener;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.RemoveListener;

import java.util.ArrayList;

public class SheetManageSheet extends BaseListActivity implements AbsListView.OnScrollListener, E.EV_SHEET_EDIT, E.EV_MOVE_TYPE, EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.PopupDialogEventType {

	/**
	 * Extra added to the RESULT_OK intent when a sheet is picked, mapping TYPE_NAME to
	 * RESULT_TYPE.
	 */
	public static final String TYPE_NAME = "manage_sheet";
	public static final int RESULT_TYPE = 100;
	private EvInterface		mEvInterface = null;
	
	// custom adapter
	private IconListAdapter mIconList = null;
	
	/**
	 * Rows shown in the list. The adapter's arSrc is this same list until set_arItem replaces it
	 * with a new one, which is why each rebuild is followed by SetarSrc.
	 */
	ArrayList<IconItem> arItem		= null;		// custom listview 세팅용 array
	private String[] strArItem		= null;		// inputfield용 array
	
	// resource
	private AlertDialog 	mSheetNameDialog 	= null;
	private AlertDialog 	mSheeteDeleteDialog = null;
	
	// List View
	private EditText mSheetNameEdit = null;
	/**
	 * Row index taken from the start point of the last accepted right fling; OnSheetEditName, the
	 * delete confirmation and onActivityResult all act on it.
	 */
	private int mSelectedItem = 0;
	
	// GestureDetector
	GestureDetector mDetector;
	/**
	 * Fling thresholds: horizontal speed above VELOCITY pixels per second and rightward travel
	 * above DISTANCE pixels.
	 */
	static final int DISTANCE = 200;
	static final int VELOCITY = 300;
	
	EV.SHEET_INFO m_sSheetInfo = null;
	
	private ListView 	list 			= null;
	private Button		btn_addsheet	= null;
	
	private boolean flag_insertSheet = false;
	/**
	 * 1-based number of the current sheet, so row CurrentSheetNum - 1 gets the check icon.
	 */
	int CurrentSheetNum;
	
	// for context menu control
	boolean flag_context_munu = false; 

	// etc
	public Handler handler = new Handler() {

		@Override
		public void handleMessage( Message msg ) {

			switch ( msg.what ) {
			default:

			}
		}
	};
	
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.slide_dragndroplistview);
		
		addActionBar();		//custom actionbar 사용시
		mEvInterface = EvInterface.getInterface();
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();

		// Must run before the adapter is built, because it fills arItem and CurrentSheetNum, which
		// are both used just below.
		set_arItem();
		
		//list에 넣어줄 어댑터를 데이터 어레이를 이용해서 새로 만들어줌 
		mIconList = new IconListAdapter(this, arItem);
		
		list = getListView();
		LayoutInflater li = getLayoutInflater();
		LinearLayout linear = (LinearLayout)li.inflate(CMR.layout.sheet_managesheet_addsheet_btn, null);
		btn_addsheet = (Button)linear.findViewById( CMR.id.btn_addsheet );
		// The footer is added before setAdapter, as older ListView versions require; btn_addsheet
		// is kept so drags can disable it.
		list.addFooterView(linear);
		//get the listview above specified id. populate it with data using the custom adapter we've created.
		list.setAdapter(mIconList); 
		mIconList.setSelectedPosition(CurrentSheetNum - 1);
		
		// The drop, remove and drag hooks exist only on DragNDropListView; with any other ListView
		// they are not installed.
		if (list instanceof DragNDropListView) {
			((DragNDropListView) list).setDropListener(mDropListener);
			((DragNDropListView) list).setRemoveListener(mRemoveListener);
			((DragNDropListView) list).setDragListener(mDragListener);
			((DragNDropListView) list).setOnScrollListener(this);
		}
		
		// GestureDetector 연결
		mDetector = new GestureDetector(this, mGestureListener);
		mDetector.setIsLongpressEnabled(false);
		// Every touch is passed through the detector, which returns true only for a handled right
		// fling.
		list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch( View v, MotionEvent event ) {
				
				// GestureDetector 연결
				return mDetector.onTouchEvent( event );
			}
		});
		
		
	}
	
	private void addActionBar() {

		mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout);
        mActionTitleBar.setTitle(CMR.string.dm_manage_sheet);
        mActionTitleBar.show();
	}

	/**
	 * Closes the screen without setting a result.
	 */
	public void actionTitleBarButtonClick() {
		finish();
	}
	
	// button event
	public void onclick_addsheetbtn(View view) {
		
		// After the engine edit, flag_insertSheet makes set_arItem treat sheet 1 as current
		// instead of reading the engine's current page.
		mEvInterface.ISheetEdit(0, null, 0, 0, 0, 0);
		
		flag_insertSheet = true;
		set_arItem();
		mIconList.SetarSrc(arItem);
		mIconList.notifyDataSetChanged();
		
		
	}
	
	/**
	 * Rebuilds arItem as a new list with one row per name from IGetSheetNameList. A row gets the
	 * lock icon when its sheet info reports protection, and row CurrentSheetNum - 1 gets the check
	 * icon. m_sSheetInfo is reused as the out-parameter for every IGetSheetInfo call. If no row
	 * matched, for example CurrentSheetNum 5 with three sheets, the last row gets the check
	 * instead. An empty name list leaves arItem empty.
	 */
	private void set_arItem()
	{
		// flag_insertSheet is one-shot: it is cleared here so the next rebuild reads nCurPage
		// again.
		if(flag_insertSheet)
		{
			CurrentSheetNum = 1;
			flag_insertSheet = false;
		}
		else
		{
			/*
			 *  현재 선택된 sheet정보를 획득한다.
			 */
			CurrentSheetNum = mEvInterface.IGetConfig().nCurPage;
		}

		
		arItem = new ArrayList<IconItem>();
		
		String[] pPageList = mEvInterface.IGetSheetNameList();
		boolean flag_currentSheetCheck = false;
		for(int i = 0 ; i < pPageList.length ; i++)
		{
			mEvInterface.IGetSheetInfo(m_sSheetInfo, i);
			
			int iconProtect = 0;
			int iconCurrentSheetCheck = 0;
			if ( m_sSheetInfo.bProtectSheet > 0 ) {
				iconProtect = CMR.drawable.ico_list_hold;
			}
			// 현재 선택된 sheet는 check아이콘 표시함.
			if (i == CurrentSheetNum - 1) {
				iconCurrentSheetCheck = CMR.drawable.ico_check;
				flag_currentSheetCheck = true;
			}
			if (i == pPageList.length - 1 && flag_currentSheetCheck == false) {
				iconCurrentSheetCheck = CMR.drawable.ico_check;
			}
			IconItem iconItem = new IconItem(iconProtect, pPageList[i], iconCurrentSheetCheck);
			arItem.add(iconItem);
		}
	}
	
	/**
	 * Highlights the row, moves the engine to that sheet by its 1-based number (row 0 becomes page
	 * 1), then finishes with RESULT_OK.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		mIconList.setSelectedPosition(position);
		mEvInterface.IMovePage(6 ,position+1);
		Intent result = new Intent();
		result.putExtra(TYPE_NAME, RESULT_TYPE);
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	/**
	 * One row: lock icon resource (0 for none), sheet name, and check icon resource (non-zero
	 * marks the current sheet).
	 */
	class IconItem{
		int mIcon;
		int mIconCurrentSheetCheck;
		String mName;

		IconItem(int aIcon, String aName, int aIconCurrentSheetCheck){

			this.mIcon = aIcon;
			this.mIconCurrentSheetCheck = aIconCurrentSheetCheck;
			this.mName = aName;
		}
	}
	
    /**
     * The row whose index equals SelectedItemIndex is drawn as the rename/delete bar while
     * layout_2 is non-zero. layout_2 is reset to 0 as soon as that bar is inflated, so later
     * getView calls draw the row normally again.
     */
    class IconListAdapter extends BaseAdapter {
		
		Context maincon;
		LayoutInflater inflater;

		int SelectedItemIndex;	//선택된 아이템 번호 초기화
		int layout_2 = 0;		//context menu layout 변수(id)
		
		/**
		 * -1 means no row is highlighted.
		 */
		int selectedPosition = -1;

		ArrayList<IconItem> arSrc;

		IconListAdapter(Context context, ArrayList<IconItem> aarSrc){
			maincon = context;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.arSrc = aarSrc;
			layout_2 = 0;
		}

		@Override
		public int getCount() {
			return arSrc.size();
		}

		@Override
		public IconItem getItem(int position) {
			return arSrc.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		//list item을 삭제 처리한다 
		public void removeItem(int location){

			arItem.remove(location);
		}
		
		//list item을 삽입 처리한다 
		public void InsertItem(int location, IconItem item){

			arItem.add(location, item);
		}
		
		public void SetContextLayout(int alayout) {

			this.layout_2 = alayout;
		}
		
		public int getContextLayout() {

			return layout_2;
		}
		
		public void SetSelectedItemIndex(int selectedItem) {

			this.SelectedItemIndex = selectedItem;
		}
		
		//array data send to to SetarSrc
		public void SetarSrc(ArrayList<IconItem> aarSrc) {
			
			this.arSrc = aarSrc;
		}
		
		/**
		 * Also refreshes the list so the highlight is redrawn.
		 */
		public void setSelectedPosition(int aselectedPosition) {
			this.selectedPosition = aselectedPosition;
			notifyDataSetChanged();
		}

		//getView of proper item.
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			
			Button btn_rename, btn_delete;

			//message view를 표시한다.
			if( layout_2 != 0 && SelectedItemIndex == position ) {
				
				flag_context_munu = true;
				view = inflater.inflate(CMR.layout.sheet_managesheet_contextbutton, parent, false);			
				btn_rename = (Button)view.findViewById(CMR.id.btn_renamesheet);
				btn_delete = (Button)view.findViewById(CMR.id.btn_deletesheet);

				btn_rename.setOnClickListener(mClickListener);
				btn_delete.setOnClickListener(mClickListener);
				
				layout_2 = 0;
				
				// With only one sheet left, the delete button is disabled, so the last sheet
				// cannot be deleted from this bar.
				if( getCount() == 1 )
				{
					btn_delete.setEnabled(false);
				}
			}
			else {
				
				view = inflater.inflate(CMR.layout.sheet_managesheet_list, parent, false);
				TextView text = (TextView)view.findViewById(CMR.id.text_sheet_name);
				 text.setText(arSrc.get(position).mName);
				 ImageView iconProtect = (ImageView)view.findViewById(CMR.id.list_hold_icon);
				 iconProtect.setImageResource(arSrc.get(position).mIcon);
				 
				 // The highlight follows the check icon from set_arItem. A checked row stores
				 // itself as selectedPosition, and any other row resets it to -1, so only the
				 // checked row gets the selected background.
				 if (arSrc.get(position).mIconCurrentSheetCheck != 0) {          
					 setSelectedPosition(position);
				 } else {
					 selectedPosition = -1;
				 }
				 if (selectedPosition == position) {
					 view.setBackgroundResource(CMR.drawable.list_selected);
				 } else {
					 view.setBackgroundColor(Color.TRANSPARENT);
				 }
			}

			return view;
		}
		
		/**
		 * Moves a row by removing it at from and reinserting it at to, with to counted in the
		 * shortened list. For example, from 0 to 2 on [A,B,C] gives [B,C,A].
		 */
		public void onDrop(int from, int to) {
			IconItem temp = getItem(from);

			removeItem(from);
			InsertItem(to, temp);
		}
		
		//button clickListener
		View.OnClickListener mClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (v.getId() == CMR.id.btn_renamesheet) {
					OnSheetEditName();
				}else if (v.getId() == CMR.id.btn_deletesheet) {
					OnSheetDelete();
					layout_2 = 0;
					notifyDataSetChanged();
				}				
			}
		};
	}
    
    // gesture event
    GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {

    	@Override
    	public boolean onDown( MotionEvent e ) {
    		return false;
    	}

    	// Opens the button bar only when the swipe is faster than VELOCITY horizontally and moves
    	// more than DISTANCE to the right, and only for an unprotected sheet. The row is taken
    	// from where the swipe started. For example, a swipe from x=50 to x=300 at 800 px/s passes
    	// both checks (250 > 200). Returns true only in that case.
    	@Override
    	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
    		
    		boolean bResult = false;
    		
    		if (Math.abs(velocityX) > VELOCITY) {
				
				// This runs for any fast horizontal swipe, before the direction is checked.
				list.clearFocus();			
				list.setItemsCanFocus ( true ); 
    			
    			if (e2.getX() - e1.getX() > DISTANCE){
    				
    				int nX = (int)e1.getX();
					int nY = (int)e1.getY();
					mSelectedItem = list.pointToPosition(nX, nY);
					
					// Overwrites m_sSheetInfo with the swiped sheet's info; a protected sheet gets
					// no button bar.
					mEvInterface.IGetSheetInfo(m_sSheetInfo, mSelectedItem);
					if(	m_sSheetInfo.bProtectSheet > 0 ) {
						return bResult;
					}

					int layout = CMR.layout.sheet_managesheet_contextbutton;
					mIconList.SetContextLayout( layout );
					mIconList.SetSelectedItemIndex( mSelectedItem );
					mIconList.notifyDataSetChanged();
    				
					flag_context_munu = true;
					bResult = true;
    			} 			
    		}
    		return bResult;
    	}

    	@Override
    	public void onLongPress( MotionEvent e ) {
    		
    		
    	}

    	@Override
    	public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {
    		return false;
    	}

    	@Override
    	public void onShowPress( MotionEvent e ) {
    		
    	}

    	@Override
    	public boolean onSingleTapUp( MotionEvent e ) {
    		return false;
    	}
    };

	// drag & drop
    private DropListener mDropListener = new DropListener() {
		public void onDrop(int from, int to) {
			
			if(mIconList instanceof IconListAdapter) {
				mIconList.onDrop(from, to);
				
				getListView().invalidateViews();
				
				// core에 반영
				mEvInterface.ISheetEdit(4, null, from , 1, to , 0);
				
			}
		}
	};
	
	private RemoveListener mRemoveListener = new RemoveListener() {
		public void onRemove(int which) {
			if(mIconList instanceof IconListAdapter) {
				mIconList.removeItem(which);
				
				getListView().invalidateViews();

			}
		}
	};
	
	/**
	 * The add-sheet button stays disabled from the start of a drag until it stops.
	 */
	private DragListener mDragListener = new DragListener() {
		
		@Override
		public void onDrag(int x, int y , ListView listView ) {

		}

		@Override
		public void onStopDrag(View itemView) {
			btn_addsheet.setEnabled(true);
			
		}

		@Override
		public void onStartDrag(View itemView, int nItemCurIndex, int itemIndex, boolean mDragMode) {
			btn_addsheet.setEnabled(false);
		}
	};
	
	// sheet name edit watcher
	TextWatcher editNameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			// The OK button is enabled only for a non-empty name that equals no current row name
			// exactly, using a case-sensitive compareTo.
			String fileName = mSheetNameEdit.getText().toString();
			if( fileName.length() > 0 && !isExistFile(fileName) ) {
				mSheetNameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			} else {
				mSheetNameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	/**
	 * Starts SheetInputFieldActivity with request code 34, passing the swiped row's name and every
	 * row name built by makeArItem; the new name comes back in onActivityResult.
	 */
	public void OnSheetEditName() {
		
		Intent InputField = new Intent( this, SheetInputFieldActivity.class);
		
		InputField.putExtra("key_filed_type", 34);
		InputField.putExtra("key_filed_get_value", arItem.get( mSelectedItem ).mName);
		
		makeArItem();
		InputField.putExtra("key_filed_get_listvalue", strArItem);

		startActivityForResult( InputField, 34);
	}
	
	private void makeArItem()
	{
		String[] strList = new String[arItem.size()];
		for(int i = 0 ; i < arItem.size() ; i++)
		{
			strList[i] = arItem.get(i).mName;
		}
		
		strArItem = strList;
	}
	
	/**
	 * True when any row's name equals fileName exactly (compareTo returns 0, so case matters).
	 */
	public boolean isExistFile(String fileName) {
		
		for(int i = 0 ; i < arItem.size() ; i++)
		{
			if(arItem.get(i).mName.compareTo(fileName) == 0)
				return true;
		}
		
		return false;
	}
	
    /**
     * Asks for confirmation before deleting. OK deletes the sheet in the engine and rebuilds the
     * rows from the engine's list. Cancel and Back only clear the button-bar flag. Touches outside
     * the dialog do not dismiss it.
     */
    public void OnSheetDelete() {
		
		mSheeteDeleteDialog = new AlertDialog.Builder(this).setMessage(CMR.string.dm_msg_confirm_delete)
				.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						
						mEvInterface.ISheetEdit(2, null, mSelectedItem, 0, 0, 0);
						arItem.remove(mSelectedItem);
						// set_arItem creates a new list, so SetarSrc must follow for the adapter
						// to see the rebuilt rows.
						set_arItem();
						mIconList.SetarSrc(arItem);
						mIconList.notifyDataSetChanged();
						flag_context_munu = false;
					}
				})
				.setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						flag_context_munu = false;
					}
				}).create();
		
		mSheeteDeleteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				switch ( keyCode ) {					
					case KeyEvent.KEYCODE_BACK:
						flag_context_munu = false;
						break;
		
					default:
						break;
				}
				
				return false;
			}
		});
		
		mSheeteDeleteDialog.setCanceledOnTouchOutside(false);
		mSheeteDeleteDialog.show();
	}

	/**
	 * Sets the action bar title again when the locale changes.
	 */
	@Override
	public void onLocaleChange(int nLocale) {
		
		mActionTitleBar.setTitle(CMR.string.dm_view_sheet_list);
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {

		super.onActivityResult( requestCode, resultCode, data );
		
		// Only a RESULT_OK answer to request 34 is handled. The engine renames sheet
		// mSelectedItem, and that row is replaced in place by a new IconItem with the new name.
		if( resultCode != RESULT_OK )
			return;
		
		switch ( requestCode ) {
		
			case 34:
				
				String changedEditName = data.getStringExtra("key_filed_set_value");
				mEvInterface.ISheetEdit(3, changedEditName, mSelectedItem, 0, 0, 0);
				
				arItem.remove( mSelectedItem );

				IconItem iconItem = new IconItem(0, changedEditName, 0);
				arItem.add(mSelectedItem, iconItem);
				
				mIconList.notifyDataSetChanged();
				flag_context_munu = false;
				break;
		}
	}
	
	/**
	 * Back first closes an open button bar; it leaves the screen only when no bar is showing.
	 */
	@Override
	public void onBackPressed() {
		
		if ( flag_context_munu ) {
			mIconList.SetContextLayout( 0 );
			mIconList.notifyDataSetChanged();
			flag_context_munu = false;
		} else {
			
			super.onBackPressed();
		}
	}
}

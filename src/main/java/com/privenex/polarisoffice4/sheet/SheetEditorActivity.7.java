package com.privenex.polarisoffice4.sheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.common.ExEditText;
import com.privenex.polarisoffice4.common.ListImgRightButton;

import java.util.ArrayList;
import java.util.TreeMap;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener,
        E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS,
        E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES,
        E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS,
        E.EV_SHEET_COMMENT_EDIT, SheetEnum.SHEET_FUNCTION_LIST, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE, E.EEV_SHEET_ADVANCED_CELL_TYPE
{
    protected LinearLayout mSheetCell;
    TextView mTxtView;
	private ExEditText mMainFunctionEditText;
    InputMethodManager mImm;

	private ExEditText mEtMainFuctionEmpty;

	/** 함수 버튼 */	
	private ImageButton mFunctionButton;
	/** 함수 저장 버튼 */
   	private Button mFunctionSaveButton;
   
   	private class ChildHolder {		
   		TextView TextFunctionDetail;
	}
   
   	private class GroupHolder {		
   		TextView TextFunctionTitle;
   		TextView TextFunctionDef;
   		ListImgRightButton RightBtn;
   		int groupPosition;  
   		boolean isExpanded;
   	}
   	
    private String[] 							upList;
    private ArrayList<TreeMap<String, String>>  list;
    private ArrayList<TreeMap<String, String>>  recent_list;
    private ArrayList<TreeMap<String, String>>  matches;
    private int 								m_nSortType;
    private int									m_nErrMsgId;

	private SheetTabBar m_oSheetbar;

	Handler mEventHandler;

	public LinearLayout getSheetCell() { return mSheetCell; }

    public ArrayList<TreeMap<String, String>> getMatches(String key)
    {
        matches.clear();
        if ( key.equals("") ) {
            if ( m_nSortType == 1)
                 matches =  recent_list;
            else  for(int i =0; i<list.size(); i++){
                     matches.add(i, list.get(i));
            }
            return matches;
        } else {
        	boolean isExistFunction = false;
            if(m_nSortType == 1) {
                for (int i = 0; i < recent_list.size(); i++) {
                    String strTitle = recent_list.get(i).get("title");
                    // Matches are titles that start with the key, compared case-insensitively or
                    // exactly. For key "su", "SUM" and "sum" match but "ASUM" does not.
                    if (  (strTitle.toLowerCase().indexOf(key.toLowerCase()) == 0) || (strTitle.indexOf(key) == 0) ) {
                    	matches.add(recent_list.get(i));
                    	isExistFunction = true;
                    }
                }
            } else {
                // Entries of upList must line up by index with list, because a hit on upList[i]
                // adds list.get(i).
                for (int i = 0; i < upList.length; i++)
                    if ( (upList[i].toLowerCase().indexOf(key.toLowerCase()) == 0) ||  (upList[i].indexOf(key)== 0) ){
                    	matches.add(list.get(i));
                    	isExistFunction = true;
                    }
            }

            // The no-match text is updated only for a non-empty key. With an empty key its
            // visibility is left as it was.
            if(isExistFunction == true) {
            	mTxtView.setVisibility(View.GONE);
            } else {
            	mTxtView.setVisibility(View.VISIBLE);
            }

            return matches;
        }
    }
	private void setNfcCallback() {
	}
	
	private int getDelayTime() { return 300; };

	// 기본 패딩값
	private int getStdCellPadding() { return 4; };
	// 초기 뜨는 문자와 문자와 문자 사이의 갭
	private int getSubCellPadding() { return 2; };

	/************************************************************************/
	/* SheetFunction																					*/
	/************************************************************************/

	private class FunctionListAdapter extends BaseAdapter
    {
        private ArrayList<String> m_oListItem = new ArrayList<String>();
  		private LayoutInflater 	m_oInflater;
  		TextView 				m_tvItem = null;

    	public FunctionListAdapter(Context context, ArrayList<String> ar) {
    		m_oInflater = LayoutInflater.from(context);
            m_oListItem = ar;
        }

		@Override
		public int 		getCount() 		{ return m_oListItem.size();};
		@Override
		public Object 	getItem(int position)  	{ return (m_oListItem.size() == 0 ) ? null : m_oListItem.get(position); }
		@Override
		public long 	getItemId(int position) { return position; }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
		  	   if (convertView == null) {
		  		   convertView = m_oInflater.inflate(CMR.layout.sheet_list_popup, null);
		  	   }

	  	   // The text view is looked up again on each call because no holder is stored with the
	  	   // recycled view.
	  	   m_tvItem = (TextView)convertView.findViewById(CMR.id.tv_sheet_list_popup);

	  	   m_tvItem.setText((String)getItem(position));
	  	   m_tvItem.setPadding(0, 0, 0, 5);

	  	   return convertView;
		}
    }

	public class FuncExpandableListAdapter extends BaseExpandableListAdapter
    {
		ArrayList<TreeMap<String, String>>	arSrc;
		LayoutInflater 				inflater;
		Drawable d1;
		Drawable d2;
		
		public FuncExpandableListAdapter(Context c, ArrayList<TreeMap<String, String>> sl)
		{
			super();
			inflater = getLayoutInflater();
			arSrc 	 = sl;
			d1 = getResources().getDrawable(CMR.drawable.sheet_function_detail_open);
			d2 = getResources().getDrawable(CMR.drawable.sheet_function_detail_close);
		}

		/**
		 * Each group has exactly one child, which is the group's own map; the child view shows its
		 * "detail" entry.
		 */
		public Object 	getChild(int groupPosition, int childPosition) 	{ return arSrc.get(groupPosition); }
		public long 	getChildId(int groupPosition, int childPosition) { return childPosition; }
		/**
		 * The child count is fixed at 1 regardless of the map's contents.
		 */
		public int 		getChildrenCount(int groupPosition) { return 1; }
		
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			ChildHolder ch;
			if (convertView == null) {
				    convertView = 	inflater.inflate(CMR.layout.sheet_function_itemdetail, parent, false);
			        ch 		     =  new ChildHolder();
			        ch.TextFunctionDetail = (TextView) convertView.findViewById(CMR.id.TextFunctionDetail);
				
			        convertView.setTag(ch);
				}
			else {
				ch = (ChildHolder)convertView.getTag();
				}
			ch.TextFunctionDetail.setText(arSrc.get(groupPosition).get("detail"));
            return convertView;
		}

		public Object 	getGroup(int groupPosition) 	{ return arSrc.get(groupPosition); }
        public int 		getGroupCount() 				{ return arSrc.size(); }
        public long 	getGroupId(int groupPosition) 	{ return groupPosition; }

        public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
        public boolean hasStableIds() 															{ return true; }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            GroupHolder gh;
           /*
            * inflater 로 xml 파일을 읽어들여 View 객체로 만든다.
            * 속도 향상을 위해 참조 객체를 사용한다.
		    */
		   if (convertView == null) {
               convertView = inflater.inflate(CMR.layout.sheet_function_item, parent, false);
			   gh 		   = new GroupHolder();
			   gh.TextFunctionTitle = (TextView)convertView.findViewById(CMR.id.TextFunctionTitle);
			   gh.TextFunctionDef   = (TextView)convertView.findViewById(CMR.id.TextFunctionDef);
			   gh.RightBtn   = (ListImgRightButton)convertView.findViewById(CMR.id.icon_DetailFunction);
			   // setOnClickListener marks the button clickable, so the setClickable(false) further
			   // down must keep coming after it. Otherwise the button would take the touch and the
			   // group row would not expand.
			   gh.RightBtn.setOnClickListener(onclick_rightbtn);
               
               convertView.setTag(gh);
		   }
		   else {
               gh = (GroupHolder)convertView.getTag();
           }
		   gh.TextFunctionTitle.setText(arSrc.get(groupPosition).get("title"));
		   gh.TextFunctionDef.setText(arSrc.get(groupPosition).get("definition"));
		   if( isExpanded ) {
			   // d1 is the open drawable for expanded groups and d2 the close drawable for
			   // collapsed ones.
			   gh.RightBtn.setBackgroundDrawable(d1);
		   }
		   else {
			   gh.RightBtn.setBackgroundDrawable(d2);
		   }
           
           /*화살표표시*/
           gh.groupPosition = groupPosition;
           gh.isExpanded = isExpanded;
           // The holder goes on the button so the click listener can read the group position and
           // expanded state of the row this recycled view shows now.
           gh.RightBtn.setTag(gh);
           gh.RightBtn.setClickable(false);
           gh.RightBtn.setFocusable(false);
           
           return convertView;
        }
	};
	
	
	View.OnClickListener onclick_rightbtn;

	private class SheetBtKeyController {

		public SheetBtKeyController() {
			ImageButton ibActionInsert = getMainActionBar().getActionBarInsert();
			ibActionInsert.setOnKeyListener(onBtKeyListener);
			ImageButton ibActionMenu = getMainActionBar().getActionBarMenu();
			ibActionMenu.setOnKeyListener(onBtKeyListener);
			ImageButton ibActionProperty = getMainActionBar().getActionBarProperty();
			ibActionProperty.setOnKeyListener(onBtKeyListener);
		}

		private View.OnKeyListener onBtKeyListener = new View.OnKeyListener() {

			@Override
			public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event) {

				boolean bResult = false;

				if ( a_event.getAction() == KeyEvent.ACTION_DOWN ) {
					bResult = onKeyDown( a_view, a_keyCode, a_event );
				} else if ( a_event.getAction() == KeyEvent.ACTION_UP ) {
					bResult = onKeyUp( a_keyCode, a_event );
				}

				return bResult;
			}

			private boolean onKeyDown(View a_view, int a_keyCode, KeyEvent a_event) {

				boolean bShift = false;
				boolean bCtrl = false;

				if ( (a_event.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON )
				{
					bShift = true;
				}

				if ( (a_event.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON )
				{
					bCtrl = true;
				}

				// The owner is picked again on every key down from the focused view's id. A view
				// with any other id keeps the owner from the last key down, which stays null until
				// one of the three known views gets a key.
				setKeyEventOwner( a_view );

				boolean bResult = false;

				// Until an owner exists, arrow and function keys from the action bar buttons are
				// not consumed.
				if ( mBtKeyable == null ) {
					return bResult;
				}

				switch( a_keyCode ) {
					case KeyEvent.KEYCODE_DPAD_UP :
						bResult = mBtKeyable.onKeyUp();
						break;

					case KeyEvent.KEYCODE_DPAD_DOWN :
						if( bCtrl ) {
							mView.requestFocus();
							break;
						}
						bResult = mBtKeyable.onKeyDown();
						break;

					case KeyEvent.KEYCODE_DPAD_RIGHT :
						bResult = mBtKeyable.onKeyRight();
						break;

					case KeyEvent.KEYCODE_DPAD_LEFT :
						bResult = mBtKeyable.onKeyLeft();
						break;

					case KeyEvent.KEYCODE_SOFT_RIGHT :
						// Key codes are chosen by platform level: SOFT_RIGHT is honoured only
						// below Ice Cream Sandwich and F2 only from Ice Cream Sandwich on, so each
						// device has exactly one key that moves focus.
						if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
							mView.requestFocus();
						}
						break;

					case KeyEvent.KEYCODE_F2 :
						if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
							mView.requestFocus();
						}
						break;
				}

				return bResult;
			}

			private boolean onKeyUp(int a_keyCode, KeyEvent a_event) {

				boolean bResult = false;

				switch ( a_keyCode ) {
					case KeyEvent.KEYCODE_DPAD_LEFT :
					case KeyEvent.KEYCODE_DPAD_RIGHT :
						// Moving left or right off an action bar button hides the soft keyboard
						// and sets the engine input field to 1.
						mImm.hideSoftInputFromWindow(mMainFunctionEditText.getWindowToken(), 0);
						mEvInterface.ISheetInputField(1);
						bResult = true;
						break;
				}

				return bResult;
			};
		};

		private class BtKeyable {

			protected boolean onKeyUp() {
				return false;
			}

			protected boolean onKeyDown() {
				return false;
			}

			protected boolean onKeyRight() {
				return false;
			}

			protected boolean onKeyLeft() {
				return false;
			}
		}

		private class BtnFxKeyEvent extends BtKeyable {

			@Override
			public boolean onKeyUp() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}

			@Override
			public boolean onKeyDown() {
				// Down is consumed here and not acted on, so focus stays on the button.
				return true;
			}

			@Override
			public boolean onKeyRight() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}
		}

		private class BtnReturnKeyEvent extends BtKeyable {

			@Override
			public boolean onKeyUp() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}

			@Override
			public boolean onKeyDown() {
				return true;
			}

			@Override
			public boolean onKeyLeft() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}
		}

		private class BtnInsertKeyEvent extends BtKeyable {

			@Override
			public boolean onKeyDown() {
				// Down from the insert button moves focus to the function save button.
				mFunctionSaveButton.requestFocus();
				return true;
			}

			@Override
			public boolean onKeyLeft() {
				return false;
			}
		}

		private BtKeyable mBtKeyable;
		public View.OnKeyListener getBtKeyListener() {
			return onBtKeyListener;
		}

		public int sheetKeyDownProc(int a_keyCode, KeyEvent a_keyEvent) {

			// Returns 1 when the key is handled here and 0 to let it go on. Only unlisted keys and
			// a Replace Bar close return 0.
			int nResult = 1;

			boolean bShift = false;
			boolean bCtrl = false;

			if ( (a_keyEvent.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON )
			{
				bShift = true;
			}

			if ( (a_keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON )
			{
				bCtrl = true;
			}

			switch ( a_keyCode ) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					// Plain arrows scroll by 40, only in edit view mode, but the key still counts
					// as handled. With Shift or Ctrl they move the caret instead. Directions are 0
					// up, 1 down, 2 left, 3 right.
					if( !bShift && !bCtrl ) {
						if(IsEditViewMode()) mEvInterface.IScroll(1, 40, 0, 0, 0);
						break;
					}
					mEvInterface.ICaretMove(1, bShift, bCtrl);
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					// Ctrl+Up leaves the sheet and focuses the function button, and Ctrl+Down from
					// the action bar goes back to the sheet view.
					if( bCtrl ) {
						mFunctionButton.requestFocusFromTouch();
					}
					else if( bShift ) {
						mEvInterface.ICaretMove(0, bShift, bCtrl);
					}
					else if(IsEditViewMode()) mEvInterface.IScroll(0, 40, 0, 0, 0);
					break;

				case KeyEvent.KEYCODE_DPAD_LEFT:
					if( !bShift && !bCtrl ) {
						if(IsEditViewMode()) mEvInterface.IScroll(2, 40, 0, 0, 0);
						break;
					}
					mEvInterface.ICaretMove(2, bShift, bCtrl);
					break;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if( !bShift && !bCtrl ) {
						if(IsEditViewMode()) mEvInterface.IScroll(3, 40, 0, 0, 0);
						break;
					}
					mEvInterface.ICaretMove(3, bShift, bCtrl);
					break;

				case KeyEvent.KEYCODE_ESCAPE:
					if(!bCtrl) {
						onBackPressed();
					} else {
						openOptionsMenu();
					}

					break;

				case KeyEvent.KEYCODE_PAGE_UP:
				{
					// The index is incremented and then adjusted again. With current sheet index
					// 2, page up passes 2 and page down passes 4.
					int nSheetIndex = mEvInterface.IGetCurrentSheetIndex() + 1;
					mEvInterface.IMovePage( 6, nSheetIndex -1 );
					m_oSheetbar.constructSheetbar();
					break;
				}

				case KeyEvent.KEYCODE_PAGE_DOWN:
				{
					int nSheetIndex = mEvInterface.IGetCurrentSheetIndex() + 1;
					mEvInterface.IMovePage( 6, nSheetIndex + 1);
					m_oSheetbar.constructSheetbar();
					break;
				}

				case KeyEvent.KEYCODE_SOFT_RIGHT:
					if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
						mFunctionButton.requestFocusFromTouch();
					}
					break;

				case KeyEvent.KEYCODE_F2 :
					if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
						mFunctionButton.requestFocusFromTouch();
					}
					break;

				case KeyEvent.KEYCODE_ENTER:
					/** 소프트키보드에서 엔터키 버튼으로 셀 선택 모드를 실행하지 않음 */
					if ( a_keyEvent.getDeviceId() != 0 ) {
						// Replace Bar를 열린 상태라면 바를 먼저 닫음 ( 아이템 선택취소 )
						if(ReplaceBarClose()) {
							// Closing the Replace Bar uses up this Enter. It returns 0 and does
							// not go on to cell editing.
							nResult = 0;
							break;
						}
						
						/** 보호된 시트면 셀 선택모드 실행하지 않음 */
						if( IsProtectSheet() ) {
							m_nErrMsgId	= CMR.string.dm_cannot_modified_protect_sheet;
							// The string id itself is sent as the message code, so the handler
							// must treat what as a resource id.
							mEventHandler.sendEmptyMessage(m_nErrMsgId);
							break;
						}
						
						/** 함수선택 중이면 셀 선택모드 실행하지 않음 */
						if( IsSelectionFunctionMode() ) break;	
						
						/** 셀 선택 */
						makeCellEdit(true);
					}
					break;

				default:
					nResult = 0;
					break;
			}
			return nResult;
		}

		public int sheetKeyUpProc(int a_keyCode, KeyEvent a_keyEvent) {

			// Only Ctrl with C, X, Y or Z is handled on key up, and it returns 1. Every other key
			// returns 0.
			int nResult = 0;
			boolean bCtrl = false;

			if ( (a_keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON )
			{
				bCtrl = true;
			}

			if(bCtrl) {
				switch ( a_keyCode ) {
					case KeyEvent.KEYCODE_C:
					case KeyEvent.KEYCODE_X:
					case KeyEvent.KEYCODE_Y:
					case KeyEvent.KEYCODE_Z:
						processShortCut(a_keyEvent);
						nResult = 1;
						break;
				}
			}
			return nResult;
		}

		/**
		 * a_view에 따라 이벤트를 담당하는 객체를 결정한다.
		 * @param a_view
		 */
		private void setKeyEventOwner( View a_view ) {

			int viewId = a_view.getId();

			if( viewId == CMR.id.sheet_function_button )
				mBtKeyable = new BtnFxKeyEvent();
			else if( viewId == CMR.id.sheet_function_save_button )
				mBtKeyable = new BtnReturnKeyEvent();
			else if ( viewId == CMR.id.actionbar_insert_image )
				mBtKeyable = new BtnInsertKeyEvent();
		}
	}
	
	
}

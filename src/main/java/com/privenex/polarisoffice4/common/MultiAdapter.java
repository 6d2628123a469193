/*
 * Binds a list of MultiListItem rows to an Android list, picking a row layout per item from its
 * mType and filling that layout's views from the item's fields. getView first inflates a layout
 * for the type, or reuses the recycled view, then a second switch on the same type binds text,
 * icons, colours and checkbox state. The adapter keeps the caller's list by reference, so
 * removeItem, InsertItem, onRemove and onDrop change that same list, and none of them calls
 * notifyDataSetChanged. Taps on the right button of type 5 rows are reported to the optional
 * Handler as a Message.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;

import java.util.ArrayList;

public class MultiAdapter extends BaseAdapter implements E.EV_SHEET_CHART_FONTLIST_TYPE{

    /**
     * The constructor stores the caller's ArrayList reference, so changes made on either side show
     * up in this adapter.
     */
    ArrayList<MultiListItem> arSrcItem;
    LayoutInflater mInflater;

    Button mEditBtn = null;
    /**
     * Optional. When it is null, type 5 right buttons get no click listener and their taps are not
     * reported.
     */
    Handler mHandler = null;

    /**
     * In isEnabled, rows of these type codes follow mEnable, and rows of every other type are
     * always enabled.
     */
    public static final int MAIN_ACTION_BAR = 1;
    public static final int MAIN_ACTION_BAR_INSERT = 2;
    public static final int TEXTEDITOR_ACTIONBAR = 8;
	

    public MultiAdapter( Context c, ArrayList<MultiListItem> ar ) {

    	mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	arSrcItem = ar;
    }

    /**
     * This Handler receives one Message for each tap on a type 5 right button.
     */
    public MultiAdapter( Context c, ArrayList<MultiListItem> ar, Handler aHandler ) {

    	mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	arSrcItem = ar;
    	
    	mHandler = aHandler;
    }


    public int getCount() {
        return arSrcItem.size();
    }


    public MultiListItem getItem( int aPosition ) {
        return arSrcItem.get( aPosition );
    }


    public long getItemId( int aPosition ) {
        return aPosition;
    }
   
    @Override
    public int getItemViewType(int aPosition) {
    	
    	// Returning the item's own type code means ListView only hands getView a recycled row of
    	// the same type, so the reused convertView already has the right layout.
    	return arSrcItem.get(aPosition).mType;
    }

    
	@Override
	public int getViewTypeCount() {
		// Every mType in the list must be below this count, because BaseAdapter requires
		// getItemViewType to return a value in 0..count-1. getView handles types 0 to 8.
		return 9;
	}
	
    
    public void setButton( Button nEditBtn ) {
    	mEditBtn = nEditBtn;
    }
    
    /**
     * The first switch runs only when there is no recycled view. The second switch always rebinds,
     * because a recycled view still shows the previous row's values. Views missing from a layout
     * are skipped through the null checks.
     */
    public View getView( final int position, View convertView, ViewGroup parent ) {
        final View v;
        
        if( convertView == null ) {
        	
        	switch( arSrcItem.get( position ).mType ) {
        		
			case 1:
				v = mInflater.inflate( CMR.layout.listitem_1_icon, null, false ); 	// 1행, 아이콘
				break;
			case 2:
				v = mInflater.inflate( CMR.layout.listitem_2_icon, null, false );	// 2행, 아이콘
				break;
			case 3:
				v = mInflater.inflate( CMR.layout.listitem_2_btn, null, false );	// 2행
				break;
			case 4:
				v = mInflater.inflate( CMR.layout.listitem_1_color, null, false );	// 칼라 표시 있음.
				break;
			case 5:
				v = mInflater.inflate( CMR.layout.listitem_1_btn, null, false );	// 1행, 오른쪽에 버튼 존재
				break;
			case 6:
				v = mInflater.inflate( CMR.layout.listitem_1_imageview, null, false );	// 1행, 이미지뷰
				break;
			case 7:
				v = mInflater.inflate( CMR.layout.listitem_1_checkbox, null, false );	// 1행, 체크박스
				break;
				
			
			// Type 8 inflates the same layout as type 1. The differences come in binding: text
			// size, enabled colour and row background.
			case 8:
				v = mInflater.inflate( CMR.layout.listitem_1_icon, null, false );	// 1행, 아이콘
				break;
				
			case 0:
				v = mInflater.inflate( android.R.layout.simple_list_item_1, null, false );	// Default Layout
				break;
			default:
				// 정의되지 않은 타입: 레이아웃 리소스 없음
				v = mInflater.inflate( 0, null, false );
				break;
        	}
        }
        else {
        	v = convertView;
        }
       
        switch( arSrcItem.get( position ).mType ) {
		
		case 1:
			TextView Text = ( TextView )v.findViewById( CMR.id.ListItemText1 );
			if( Text != null ) {
				Text.setText( arSrcItem.get( position ).mText1 );
				
				// Text colour depends on both mEnable and USE_STANDARD_UI, which gives four
				// possible colours.
				if( arSrcItem.get( position ).mEnable )
					Text.setTextColor( CMModelDefine.B.USE_STANDARD_UI() ? 0xFF333A48 :0xFFFFFFFF);

				else
					Text.setTextColor( CMModelDefine.B.USE_STANDARD_UI() ? 0xFFBBC1CC :0xFF797F81);
				
				Text.setEnabled( arSrcItem.get( position ).mEnable );
			}
			
			ImageView imgIcon = ( ImageView )v.findViewById( CMR.id.ListItemIcon1 );
			if( imgIcon != null ) {
				
				imgIcon.setBackgroundResource( arSrcItem.get( position ).mIconNormalRes );
				if( arSrcItem.get( position ).mEnable )
					imgIcon.setEnabled( true );
				else
					imgIcon.setEnabled( false );
			}
			break;		
		
		
		// Type 2 binds exactly like type 1; only the inflated layout differs.
		case 2:			
			Text = ( TextView )v.findViewById( CMR.id.ListItemText1 );
			if( Text != null ) {
				Text.setText( arSrcItem.get( position ).mText1 );
				
				if( arSrcItem.get( position ).mEnable )
					Text.setTextColor( CMModelDefine.B.USE_STANDARD_UI() ? 0xFF333A48 :0xFFFFFFFF);
				else
					Text.setTextColor( CMModelDefine.B.USE_STANDARD_UI() ? 0xFFBBC1CC :0xFF797F81);
				
				Text.setEnabled( arSrcItem.get( position ).mEnable );
			}
			imgIcon = ( ImageView )v.findViewById( CMR.id.ListItemIcon1 );
			if( imgIcon != null ) {
				
				imgIcon.setBackgroundResource( arSrcItem.get( position ).mIconNormalRes );
				if( arSrcItem.get( position ).mEnable )
					imgIcon.setEnabled( true );
				else
					imgIcon.setEnabled( false );
			}
			break;
		
		
		case 3:			
			Text = ( TextView )v.findViewById( CMR.id.ListItemText1 );
			if( Text != null ) {
				Text.setText( arSrcItem.get( position ).mText1 );
			}
			
			TextView Text2 = ( TextView )v.findViewById( CMR.id.ListItemText2 );
			if( Text2 != null ) {
				Text2.setText( arSrcItem.get( position ).mText2 );
			}
			
			ImageButton imgRightBtn =( ImageButton )v.findViewById( CMR.id.RightButton );
			if( imgRightBtn != null ) {
				imgRightBtn.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				} );
			}
			break;
			
		// Colour rows write their text to their own text id and pass mColor to the ColorView.
		case 4:		
			Text = ( TextView )v.findViewById( CMR.id.ColorItemText5 );
			if( Text != null ) {
				Text.setText( arSrcItem.get( position ).mText1 );
			}
			
			ColorView view = (ColorView)v.findViewById( CMR.id.ListItemColor2 );
			if( view != null ) 
			{
				view.setVisibility( View.VISIBLE );
				view.setColor( arSrcItem.get( position ).mColor );
			}

			break;
			
		case 5:		// 1행, 오른쪽에 버튼 존재

			Text = ( TextView )v.findViewById( CMR.id.ListItemText1 );
			if( Text != null ) {
				Text.setText( arSrcItem.get( position ).mText1 );
			
			}
		
			ListImgRightButton RightBtn = ( ListImgRightButton ) v.findViewById( CMR.id.RightButton );
			if( RightBtn != null ) {
				// The tag is rewritten on every bind, so a recycled button reports the row it now
				// shows. Example: a view first bound at position 2 and reused at position 7 sends
				// BUTTON_POS 7.
				RightBtn.setTag( Integer.valueOf( position ) );
				RightBtn.setClickable( true );
				// The button is kept non-focusable so it does not take focus from the list row,
				// which keeps row clicks working beside the button click.
				RightBtn.setFocusable( false );
				RightBtn.setBackgroundResource( arSrcItem.get( position ).mIconNormalRes );
				if(mHandler != null){
					RightBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The Integer tag is read back through its string form. Here v is the
							// button, not the row.
							int nPosition = Integer.parseInt(v.getTag().toString());
							CMLog.d( "MulitiAdapter", "position = " + nPosition );

							// The receiver recognises this message by the LIST_RIGHT_BTN flag and
							// reads the row index from BUTTON_POS. obtainMessage targets mHandler,
							// so sendMessage delivers the message there.
							Message message = mHandler.obtainMessage();
							Bundle bundle = new Bundle();
							bundle.putBoolean( "LIST_RIGHT_BTN", true );
							bundle.putInt( "BUTTON_POS", nPosition );
							message.setData( bundle );
							mHandler.sendMessage( message );
						}
					});
				}
			}
			
			break;
		    case 6:
		    ImageView imgIcon1 = ( ImageView )v.findViewById( CMR.id.ListItemImageView );
		    CMLog.d( "MultiAdapter", "position = " + position +"  IconResource = " + arSrcItem.get( position ).mItemId );
		    // For this type, mItemId is a drawable resource id, loaded through the view's
		    // Resources.
		    imgIcon1.setImageDrawable(  v.getResources().getDrawable( arSrcItem.get( position ).mItemId ) );
		    break;
		case 7:
			Text = ( TextView )v.findViewById( CMR.id.ListItemText1 );
			if( Text != null ) {
				Text.setSelected(true);
				Text.setText( arSrcItem.get( position ).mText1 );
				Text.setTextColor( arSrcItem.get( position ).mColor );
			}
			CheckBox checkBox = ( CheckBox )v.findViewById( CMR.id.CheckBox01 );
			if( checkBox != null ) {
				// The checkbox takes no clicks or focus. Its state comes only from mRightBtnState:
				// 1 means checked, and any other value means unchecked.
				checkBox.setClickable( false );
				checkBox.setFocusable( false );
				checkBox.setChecked(true);
				if(arSrcItem.get( position ).mRightBtnState == 1){
					checkBox.setChecked(true);
				}
				else {
					checkBox.setChecked(false);
				}
				// mIconNormalRes replaces the checkbox's button drawable.
				checkBox.setButtonDrawable( arSrcItem.get( position ).mIconNormalRes );
			}
			
			break;

		case 8:
			Text = ( TextView )v.findViewById( CMR.id.ListItemText1 );
			if( Text != null ) {
				// Type 8 uses 17.33sp text and, when enabled, a fixed colour instead of the
				// USE_STANDARD_UI choice.
				Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
				Text.setText( arSrcItem.get( position ).mText1 );
				if( arSrcItem.get( position ).mEnable )
					Text.setTextColor( 0xFF000000);
				else
					Text.setTextColor( CMModelDefine.B.USE_STANDARD_UI() ? 0xFFBBC1CC :0xFF797F81);
				
				Text.setEnabled( arSrcItem.get( position ).mEnable );
			}
			
			imgIcon = ( ImageView )v.findViewById( CMR.id.ListItemIcon1 );
			if( imgIcon != null ) {
				
				imgIcon.setBackgroundResource( arSrcItem.get( position ).mIconNormalRes );
				if( arSrcItem.get( position ).mEnable )
					imgIcon.setEnabled( true );
				else
					imgIcon.setEnabled( false );
			}
			
			// The first and last rows get their own backgrounds. Example: with 4 items, position 0
			// gets the top drawable, position 3 the bottom one, and positions 1 and 2 are left as
			// they are. With a single item, position 0 takes only the top branch.
			if(position == 0){
				v.setBackgroundResource(CMR.drawable.te_option_selected_list_top);
			}else if(arSrcItem.size()-1 == position){
				v.setBackgroundResource(CMR.drawable.te_option_selected_list_bottom);
			}
			break;
		default:
			break;
        }
        return v;
    }
    
    /**
     * An index outside 0..size-1 throws from ArrayList; onRemove is the range-checked entry point.
     */
    public void removeItem(int position){
    	arSrcItem.remove(position);
    }
    
    /**
     * Types 1, 2 and 8 report disabled when mEnable is false. All other types report enabled
     * whatever mEnable holds. Example: a type 5 item with mEnable false still returns true.
     */
    public boolean isEnabled(int position) {

    	return ( arSrcItem.get( position ).mType == MAIN_ACTION_BAR ) ? arSrcItem.get( position ).mEnable : 
    		( ( arSrcItem.get( position ).mType == MAIN_ACTION_BAR_INSERT ) ? arSrcItem.get( position ).mEnable : 
    		( ( arSrcItem.get( position ).mType == TEXTEDITOR_ACTIONBAR )? arSrcItem.get( position ).mEnable :true ));
       
	}
    
    public void onRemove(int which) {
    	// Out-of-range indexes such as -1 or size are ignored instead of throwing.
    	if (which < 0 || which >= arSrcItem.size()) return;
    	removeItem(which);
    }
    
    public void InsertItem( int location , MultiListItem mlist ){
    	// location may equal size, which appends the item. A larger index throws from ArrayList.
    	arSrcItem.add( location , mlist );
    }
    
    // 뷰 위치 조정하기
    public void onDrop(int from, int to) {
    	// Moves one item, where to counts positions after the removal. Example: [A, B, C] with
    	// from 0 and to 2 becomes [B, C] and then [B, C, A].
    	MultiListItem temp = getItem(from);
    	removeItem(from);
		
    	InsertItem(to,temp);
	}
}

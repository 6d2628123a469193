/*
 * Builds and shows the text editor's drop-down option menu. It is either the standard item set or
 * a list supplied through the SDK's user option menu interface. optionPopupwindow closes any open
 * popup, fills popupitem for the requested mode, and sizes a PopupWindow from the widest label and
 * the screen density. It then anchors the window under the menu or user-menu button. Item clicks
 * pass an item ID to the activity's optionPopupItemEvent or toggle edit mode. The isClicked flag
 * lets the dismiss listener re-show the keyboard in view mode 0 only when the menu closed without
 * a choice. User items take IDs from 4096, apart from the standard IDs 0 to 8.
 */
package com.privenex.polarisoffice4.text.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.common.MultiAdapter;
import com.privenex.polarisoffice4.common.MultiListItem;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.porting.PLProject;

import java.util.ArrayList;

public class EditOptionMenu implements TEConstant.Flag, TEConstant.StringReference {

    /**
     * Passed to optionPopupwindow; any value other than POPUP_MODE_MENU builds the user menu.
     */
    public static int POPUP_MODE_MENU = 1;
    public static int POPUP_MODE_USER_MENU = 2;
    
	/**
	 * Read once in the constructor; when true, addItem appends the ID 3 item.
	 */
	public boolean mbPolarisPrint = false;
	/**
	 * Flipped by setModeChange; it chooses which label the ID 7 item shows.
	 */
	public boolean mbIsEditMode = false;
	
	/**
	 * A touch on the popup's content view closes it and is consumed only if a popup was open.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        return dismissPopupWindow();
	    }
	};
	
	private TextEditorActivity mParent;
	private PopupWindow mPopup;
	private ArrayList<MultiListItem> popupitem;
    
    public EditOptionMenu(TextEditorActivity a_activity) {
		mParent = a_activity;
		mbPolarisPrint = B2BConfig.isPrintEnable();
	}
    
    public boolean isShowing(){
        if(mPopup!=null)
            if(mPopup.isShowing()) return true;
            else return false;
        return false;
    }
    
    /**
     * Clearing the reference makes isShowing report false and forces the next call to build a new
     * window.
     */
    public boolean dismissPopupWindow() {
        boolean bPopupSatus = false;
        
        if (mPopup != null) {
            bPopupSatus = true;
            mPopup.dismiss();
            mPopup = null;
            System.gc();
        }       
        
        return bPopupSatus;
    }    
    
    /**
     * Set by any handled item click and reset after each show; the dismiss listener reads it to
     * decide whether to bring the keyboard back.
     */
    private boolean isClicked;
    public void optionPopupwindow(int mode) {
        // Any previous popup is closed first, so at most one menu is held.
        dismissPopupWindow();

        LayoutInflater inflater = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        
        if( mode == POPUP_MODE_MENU )
        	addItem(mParent.getViewMode());
        else
            addUserItem();
        
        MultiAdapter adapter = new MultiAdapter(mParent, popupitem);
        View popupView = inflater.inflate(CMR.layout.te_actionbar_popup, null);
        popupView.setOnTouchListener(mTouchListener);
        ListView listView = (ListView) popupView.findViewById(CMR.id.actionList);
		listView.setAdapter(adapter); 
		listView.setDividerHeight(1);
		
	    Drawable selector = mParent.getResources().getDrawable(CMR.drawable.te_option_selected_list);
	    listView.setSelector(selector);
	    
	    // Width is the widest label measured at 17.33sp, plus 32 px for items with a check icon,
	    // with a floor of 100 px. Padding of 30 px (user option menu on a pad) or 70 px is added
	    // after. A 140 px label with an icon gives 172 + 70 = 242 px.
	    final int itemTotalNumber = popupitem.size();
	    int start;
	    int x_wid;	    
	    int min_width = 100;
        TextView tempText = new TextView(mParent);
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
	    for(start = 0; start<itemTotalNumber; start++) {
            x_wid = (int) tempText.getPaint().measureText(popupitem.get(start).getText1());
            if( popupitem.get(start).mActionBarCheckIcon ) {
            	x_wid = x_wid + 32;
            }
            if (x_wid > min_width)
            	min_width = x_wid;
        }
        
        if (( B2BConfig.useUserOptionMenu() && MyApplication.getIsPad() ) )
        	min_width += 30;
        else
        	min_width += 70;
        
        // itemHeight and divider use integer division before becoming float. At 320 dpi with three
        // items, that gives 36 margin + 3 × 104 + 2 × 1 divider = 350 px. A few extra pixels are
        // added only at densities 399, 133, 200 and 266.
        int nDpi = Utils.getDensityDpiForEvEngine(mParent);
        float itemHeight = nDpi * 65 / 200;
        float baseMargin = nDpi * 22.5f / 200;
        float divider = nDpi * 1 / 200;
        int popupHeight = (int) (baseMargin + (itemHeight * popupitem.size() + (divider * (popupitem.size() - 1)))) + (nDpi == 399 ? 5 : 0) + (nDpi == 133 ? 5 : 0) + (nDpi == 200 ? 2 : 0) + (nDpi == 266 ? 3 : 0);
        
        if( mode == POPUP_MODE_MENU )
        	mParent.setMenuButtonSelected(true);
        else
            mParent.m_btnUserMenu.setSelected(true);

        Drawable popupWindowBackground;
        if(B2BConfig.useUserOptionMenu() && mode == POPUP_MODE_MENU )
        	popupWindowBackground = mParent.getResources().getDrawable(CMR.drawable.popover_bg_02);
        else
        	popupWindowBackground = mParent.getResources().getDrawable(CMR.drawable.texteditor_option_popover_bg);
        
        mPopup = new PopupWindow(popupView, min_width, popupHeight);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Runs on every dismissal, including the one from dismissPopupWindow, so the
				// keyboard returns in view mode 0 unless an item was chosen.
				if (isClicked == false && mParent.getViewMode() == 0) {
					new ImmManager(mParent).showDelayedIme();
				}
			}
		});
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // IDs 4096 to 4127 come from addUserItem and go straight to the activity. ID 7
                // toggles the mode, the other listed IDs are forwarded, and unlisted IDs are
                // ignored. Each handled path sets isClicked first so the dismiss listener does not
                // raise the keyboard.
                int itemId = popupitem.get(position).getItemId();
                
                // 사용자 옵션 메뉴 항목 ID 범위
                if (itemId >= 4096 && itemId < 4128) {
                    isClicked = true;
                    mParent.optionPopupItemEvent(itemId);
                } else {
	                switch (itemId) {
	                    case 0:
	                    case 1:
	                    case 2:
	                    case 3:
	                    case 4:
	                    case 5:
	                    case 8:
	                        isClicked = true;
	                        mParent.optionPopupItemEvent(itemId);
	                        break;
	                    case 7:
	                        isClicked = true;
	                        setModeChange();
	                        break;
                        default:
                            if (itemId >= 4096 && itemId < 4128) {
                                isClicked = true;
                                mParent.optionPopupItemEvent(itemId);
                            }
                            break;
	                }
                }
            }
        });
        
		mPopup.setBackgroundDrawable(popupWindowBackground);
		mPopup.setFocusable(true);
		mPopup.setTouchable(true);
		
		// The menu popup is shifted 62 dp left of its button unless the user option menu is in
		// use; both kinds are raised 10 dp.
		int xOffset = - (int) Utils.dipToPx(mParent, 62);
		if (B2BConfig.useUserOptionMenu())
		    xOffset = 0;
		
	    mPopup.showAsDropDown(mParent.findViewById(mode == POPUP_MODE_MENU? CMR.id.btnMenu : CMR.id.btnUserMenu), 
	                    xOffset, - (int) Utils.dipToPx(mParent, 10));
		
	    mPopup.update();
	    
	    // Reset after showing; the dismiss listener only runs later, when the popup closes.
	    isClicked = false;
	    
	}
    
    /**
     * One item per SDK entry, with ID 4096 plus its index; entry 5 gets 4101. The click handler
     * forwards only IDs up to 4127, which are the first 32 entries.
     */
    private void addUserItem() {
        if (popupitem != null)
            popupitem = null;
        
        popupitem = new ArrayList<MultiListItem>();
        
        ArrayList<String> userMenuList = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
        for (int i = 0; i < userMenuList.size(); i++)
        {
            String item = userMenuList.get(i);
            popupitem.add(new MultiListItem(1, item, 4096 + i, true));
        }
    }
    
    /**
     * Order is as follows: the mode toggle (item4) first, then save items chosen by view mode,
     * then the ID 2 item. The print item follows if enabled, and the send item if file sharing is
     * on. View mode 0 gets save (needs the standard UI and bSave) and save as. Mode 1 gets both
     * only for the matching company build, and mode 2 gets save as only.
     */
    private void addItem( int a_itemCase ) {
        if (popupitem != null)
            popupitem = null;
        
        popupitem = new ArrayList<MultiListItem>();
        
        MultiListItem item0 = new MultiListItem(1, mParent.getResources().getString(CMR.string.te_menuSave), 0, checkEnable(0));
        MultiListItem item1 = new MultiListItem(8, mParent.getResources().getString(CMR.string.te_menuSaveAs), 1);
        MultiListItem item2 = new MultiListItem(8, mParent.getResources().getString(CMR.string.dm_print_option), 3, checkEnable(3));
        MultiListItem item3 = new MultiListItem(8, mParent.getResources().getString(CMR.string.te_tts), 2, checkEnable(2));
        
        MultiListItem item4 = null;
        
        // item4 is built under the same condition that later adds it, so a null item is never
        // added.
        if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
            if( mbIsEditMode )
                item4 = new MultiListItem(1, mParent.getResources().getString(CMR.string.dm_change_view_mode), 7, checkEnable(7));
            else
                item4 = new MultiListItem(1, mParent.getResources().getString(CMR.string.dm_change_edit_mode), 7, checkEnable(7));
        }
        
        IUserConfig config = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;
        
        
        if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !config.bReadOnly )
            popupitem.add(item4);
        
        switch (a_itemCase) {
            case 0:
                if (CMModelDefine.B.USE_STANDARD_UI() && config.bSave)
                    popupitem.add(item0);
                
                if (config.bSaveAs)
                    popupitem.add(item1);
                break;
                
            case 1:
                if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT ) {
                    if (config.bSave)
                        popupitem.add(item0);
                    
                    
                    if (config.bSaveAs)
                        popupitem.add(item1);
                }
                break;
                
            case 2:
                if (config.bSaveAs)
                    popupitem.add(item1);
                break;
        }
        
        popupitem.add(item3);
        if (mbPolarisPrint)
            popupitem.add(item2);
        
		if (B2BConfig.useFileShare()) {
			// Reusing item2 for the send item leaves the print item already in the list unchanged.
			item2 = new MultiListItem(1, mParent.getResources().getString(CMR.string.po_menu_item_send), 8);
			popupitem.add(item2);
		}
    }
	

	/**
	 * ID 0 is disabled when the text is unchanged, except in the matching company build. IDs 2 and
	 * 3 share one branch and are disabled for empty text. Every other ID is enabled.
	 */
	private boolean checkEnable( int a_ItemType ) {
		boolean bEnable = true;

		switch( a_ItemType ) {
        case 0:
            if( PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT && !mParent.getEditCtrl().isChanged() )
                bEnable = false;
            break;
		case 2:
			case 3:
				if( mParent.getEditCtrl().getText().toString().equals("")) 
					bEnable=false;
		break;
		}
		
		return bEnable;
	}
	
    /**
     * Dismisses before toggling, so the next menu built shows the opposite mode label.
     */
    public void setModeChange() {
        dismissPopupWindow();
        
        // 1. ViewMode 변경
        mbIsEditMode = !mbIsEditMode;
        
        // 2. Activity 변경 메소드 호출
        mParent.setViewerMode(mbIsEditMode);
    }
    
}

/*
 * Holds the data for one MultiAdapter row: a type code that picks the layout, up to two texts,
 * icon resource ids, a colour, an item id, and the enabled and right-button state. The fields are
 * package-private and MultiAdapter reads them directly. Each constructor fills only the fields its
 * row type uses, so the rest keep Java defaults of 0 or null. mEnable starts true unless a
 * constructor is given a value for it.
 */
package com.privenex.polarisoffice4.common;

import android.graphics.drawable.Drawable;

public class MultiListItem{

    /**
     * Must be 0 to 8 to fit MultiAdapter's view type count.
     */
    int mType;
    String mText1;
    String mText2;

    boolean mEnable = true;

    int mIconNormalRes; // 상태에 따른 아이콘
    int mIconPressRes;
    int mIconSelectedRes;
    Drawable mDrawableIconNomal;

    int mIcon2NormalRes;
    int mIcon2PressRes;
    int mIcon2SelectedRes;

    int mColor; // 칼라 아이템 사용 시
    int mToolBarID;
    /**
     * Type 6 rows load this value as a drawable resource id.
     */
    int mItemId; // ImageView 에서 사용 시
    public boolean mActionBarCheckIcon = false;
    /**
     * MultiAdapter shows a type 7 checkbox as checked only when this value is 1.
     */
    int mRightBtnState; //Right icon 의 상태 값
    
    public MultiListItem( int aType , String aText1 , String aText2 , int aIconNRes , int aIconPRes , int aIconSRes , int aColor )
    {
		mType          = aType;
		mText1         = aText1;
		mText2         = aText2;
		mIconNormalRes = aIconNRes;
		mIconPressRes  = aIconPRes;
		mIconSelectedRes = aIconSRes;
		mColor         = aColor;
		// Starts at 0, which MultiAdapter shows as unchecked.
		mRightBtnState = 0;
		mEnable        = true;
    }


	public MultiListItem(int aType, String aText1, int aItemId) {
		mType  = aType;
		mText1 = aText1;
		mItemId = aItemId;
		mEnable = true;
	}


	public MultiListItem(int aType, String aText1, int aItemId, boolean aEnable) {
		mType  = aType;
		mText1 = aText1;
		mItemId = aItemId;
		mEnable = aEnable;
	}

	public MultiListItem(int aType, int aIconRes, String aText1, int aItemId, boolean aEnable) {
		mType  = aType;
		mText1 = aText1;
		mIconNormalRes = aIconRes;
		mItemId = aItemId;
		mEnable = aEnable;
	}
	
	public MultiListItem(int aType, int aIconNRes, String aText1, int aItemId) {
		mType = aType;
		mText1= aText1;
		mItemId = aItemId;
		mIconNormalRes = aIconNRes;
	}


	public MultiListItem(int aType, String aText1, int aIconNRes, int aColor) {
		mType          = aType;
		mText1         = aText1;
		mIconNormalRes = aIconNRes;
		mColor         = aColor;
	}


	public MultiListItem(int aType, int iconID, String aText1, int aColor, int nToolBarID) {
		mType = aType;
		mIconNormalRes = iconID;
		mText1 = aText1;
		mColor = aColor;
		mToolBarID = nToolBarID;
	}


	void SetButton2( int aIconNRes , int aIconPRes , int aIconSRes )
    {
		mIcon2NormalRes = aIconNRes;
		mIcon2PressRes  = aIconPRes;
		mIcon2SelectedRes = aIconSRes;
    }

	public void SetEnable( boolean enable )
	{
		mEnable = enable;
	}
	
	public int getItemId() {
		return mItemId;
	}
	
	public String getText1() {
		return mText1;
	}
	
	public String getText2()
	{
		return mText2;
	}

	public void setText1(String replaceText)
	{
		mText1 = replaceText;
		return; 
	}

	public int getRightBtnState() {
		return mRightBtnState;
	}

	public void setRightBtnState(int nState) {
		mRightBtnState = nState;
		return;
	}
   
}

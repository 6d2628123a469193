/*
 * Carries the result of a search. It holds the identity of the matched entry, a list of candidate
 * keywords with a parallel array of suids, the position of the keyword in that list, and an
 * exact-match flag stored as 1 or 0. It crosses a Parcel as seven values in a fixed order, and
 * readFromParcel reads them back in that same order.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ExSearchResult implements Parcelable
{
    private int mDicType;
    private String mKeyword;
    private int mSuid;
    /**
     * The three-argument and Parcel constructors rely on this initializer, so the list exists
     * before readFromParcel fills it. The no-argument constructor replaces it with null.
     */
    private List<String> mKeywordList = new ArrayList<String>();
    private int[] mSuidList;
    private int mKeywordPos;
    private int mbExactMatch;
    
    public ExSearchResult() {
	this.mDicType = -1;
	this.mKeyword = null;
	this.mSuid = -1;
	this.mKeywordList = null;
	this.mSuidList = null;
	this.mKeywordPos = -1;
	this.mbExactMatch = 0;
    }
    
    public ExSearchResult(int dictype, String keyword, int suid)
    {
	// Only the identity is set here, so the other fields keep their initial values: an empty list,
	// a null suid array, position 0 and no exact match.
	this.mDicType = dictype;
	this.mKeyword = keyword;
	this.mSuid = suid;
    }
    
    private ExSearchResult(Parcel in)
    {
	this.readFromParcel(in);
    }
    
    @Override
    public int describeContents() 
    {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) 
    {
	out.writeInt(this.mDicType);
	out.writeString(this.mKeyword);
	out.writeInt(this.mSuid);
	// writeList writes a null list as a null marker. readList then adds nothing, so the receiver
	// gets an empty list rather than null.
	out.writeList(this.mKeywordList);
	out.writeIntArray(this.mSuidList);
	out.writeInt(this.mKeywordPos);
	out.writeInt(this.mbExactMatch);
    }
    
    public void setSearchInfo(int dictype, String keyword, int suid)
    {
	this.mDicType = dictype;
	this.mKeyword = keyword;
	this.mSuid = suid;
    }
    
    public void setSearchWordList(List<String> keywordlist)
    { 
	this.mKeywordList = keywordlist;
    }
    
    public void setSuidList(int[] suidlist)
    {
	this.mSuidList = suidlist;
    }
    
    public void setKeywordPos(int keywordpos)
    {
	this.mKeywordPos = keywordpos;
    }
    
    public void setExactMatch(boolean match)
    { 
	// The flag is stored as 1 or 0 for writeInt, and isExactMatch turns it back into a boolean by
	// comparing it with 1.
	this.mbExactMatch = (match == true ? 1:0); 
    }
    
    public int getDicType() { return this.mDicType; }
    public String getKeyword() { return this.mKeyword; }
    public int getSuid() { return this.mSuid; }
    public boolean isExactMatch() { return (this.mbExactMatch == 1) ? true : false; }
    public List<String> getSearchWordList() { 
	    return (mKeywordList != null) ? mKeywordList : null; 
    }
    public int[] getSuidList() { return this.mSuidList; }
    public int getKeywordPos() { return this.mKeywordPos; }
    
    public static final Parcelable.Creator<ExSearchResult> CREATOR = new Parcelable.Creator<ExSearchResult>()
    {
	@Override
	public ExSearchResult createFromParcel(Parcel in)
	{
	    return new ExSearchResult(in);
	}

	@Override
	public ExSearchResult[] newArray(int size)
	{
	    return new ExSearchResult[size];
	}
    };
    
    private void readFromParcel(Parcel in)
    {
	this.mDicType = in.readInt();
	this.mKeyword = in.readString();
	this.mSuid = in.readInt();
	// readList adds the entries to the list created by the field initializer rather than replacing
	// it. The entries are Strings, so no class loader is passed.
	in.readList(this.mKeywordList, null);
	// The array is sized from the length written with it, and may be null.
	this.mSuidList = in.createIntArray();
	this.mKeywordPos = in.readInt();
	this.mbExactMatch = in.readInt();
    }

    public void recycle() {
	mKeyword = null;
	if (mKeywordList != null) {
	    // The list is cleared in place, so a list given through setSearchWordList is emptied for
	    // its caller as well.
	    mKeywordList.clear();
	}
	mSuidList = null;
    }
}

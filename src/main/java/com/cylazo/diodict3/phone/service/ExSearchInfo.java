/*
 * Carries a search request: dictionary type, keyword and suid, plus a search mode (normal, exact
 * or origin) that starts as normal. It crosses a Parcel as an int, a string and two ints, and
 * readFromParcel mirrors that order. setSearchInfo replaces the identity but leaves the mode
 * alone.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExSearchInfo implements Parcelable 
{
    public static final int MAIN_SEARCH_NORMAL = 0;
    public static final int MAIN_SEARCH_EXACT = 1;
    public static final int MAIN_SEARCH_ORIGIN = 2;
    
    private int mDicType;
    private String mKeyword;
    private int mSuid;
    
    private int mSearchType;
    
    //Constructor
    public ExSearchInfo(int dictype, String keyword, int suid)
    {
	this.mDicType = dictype;
	this.mKeyword = keyword;
	this.mSuid = suid;
	
	this.mSearchType = MAIN_SEARCH_NORMAL;
    }
    
    public ExSearchInfo()
    {
	// -1 and null mark the identity as not yet set.
	this.mDicType = -1;
	this.mKeyword = null;
	this.mSuid = -1;
	
	this.mSearchType = MAIN_SEARCH_NORMAL;
    }
    
    private ExSearchInfo(Parcel in)
    {
	readFromParcel(in);
    }
    
    //Parcelable
    private void readFromParcel(Parcel in)
    {
	// These reads must follow the order used in writeToParcel. A null keyword passes through
	// writeString and readString and comes back as null.
	this.mDicType = in.readInt();
	this.mKeyword = in.readString();
	this.mSuid = in.readInt();
	
	this.mSearchType = in.readInt();
    }

    public static final Parcelable.Creator<ExSearchInfo> CREATOR = new Parcelable.Creator<ExSearchInfo>()
    {
	public ExSearchInfo createFromParcel(Parcel in) 
	{
	    return new ExSearchInfo(in);
	}

	public ExSearchInfo[] newArray(int size) 
	{
	    return new ExSearchInfo[size];
	}
    };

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
	
	out.writeInt(this.mSearchType);
    }
    
    //Method
    public void setSearchInfo(int dictype, String keyword, int suid)
    {
	// mSearchType is left unchanged here, so an object that is reused keeps the mode it had
	// before.
	this.mDicType = dictype;
	this.mKeyword = keyword;
	this.mSuid = suid;
    }
    
    public void setSearchType(int searchtype) { this.mSearchType = searchtype; }
    
    public int getDicType() { return this.mDicType; }
    public String getKeyword() { return this.mKeyword; }
    public int getSuid() { return this.mSuid; }
    public int getSearchType() { return this.mSearchType; }
    
    public void recycle() {
	// Only the keyword is cleared; the ids and the search mode keep their values.
	mKeyword = null;
    }
}

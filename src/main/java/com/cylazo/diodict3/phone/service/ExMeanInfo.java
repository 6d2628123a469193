/*
 * Describes a request for a dictionary meaning. Three fields pick the entry (dictionary type,
 * keyword and suid) and four shape the answer: result type, a display-mode bitmask, a content
 * choice and a summary flag. The no-argument constructor sets -1 ids, an empty keyword, a string
 * result, all meaning sections, keyword plus meaning, and no summary. The fields cross a Parcel as
 * an int, a string and then five ints, and readFromParcel must mirror that order.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;

public class ExMeanInfo implements Parcelable{

    public static final int RET_TYPE_STRING = 0;
    public static final int RET_TYPE_BITMAP = 1;
    
    /**
     * These DSP_ values are single-bit flags and are combined with OR. DSP_MEANING_ALL 0x000f is
     * 1|2|4|8, the four meaning bits, and DSP_KEYWORD_ALL 0x0070 is 0x10|0x20|0x40.
     */
    public static final int DSP_MEANING = 0x0001;
    public static final int DSP_IDIOM = 0x0002;
    public static final int DSP_EXAMPLE = 0x0004;
    public static final int DSP_ETC = 0x0008;
    public static final int DSP_MEANING_ALL = 0x000f;
    public static final int DSP_KEYWORD = 0x0010;
    public static final int DSP_PRONOUNCE = 0x0020;
    public static final int DSP_FREQUENCY = 0x0040;
    public static final int DSP_KEYWORD_ALL = 0x0070;
    
    /**
     * These are mutually exclusive choices, not bits: 0x00 means the keyword and the meaning
     * together.
     */
    public static final int CONTAIN_KEYWORD_MEANING = 0x00;
    public static final int CONTAIN_KEYWORD_ONLY = 0x01;
    public static final int CONTAIN_MEANING_ONLY = 0x02;
    
    private int mDicType;
    private String mKeyword = "";
    private int mSuid;
    
    private int mResultType;
    private int mDispalyMode;
    private int mContainContent;
    private int mSummaryMeaning;
    
    public ExMeanInfo()
    {
	mDicType = -1;
	mKeyword = "";
	mSuid = -1;
	
	mResultType = RET_TYPE_STRING;
	mDispalyMode =DSP_MEANING_ALL;
	mContainContent = CONTAIN_KEYWORD_MEANING;
	mSummaryMeaning = 0;
    }
    
    private ExMeanInfo(Parcel in)
    {
	readFromParcel(in);
    }

    @Override
    public int describeContents()
    {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
	// A null destination writes nothing and raises no error.
	if (dest != null) {
	    dest.writeInt(mDicType);
	    dest.writeString(mKeyword);
	    dest.writeInt(mSuid);

	    dest.writeInt(mResultType);
	    dest.writeInt(mDispalyMode);
	    dest.writeInt(mContainContent);
	    dest.writeInt(mSummaryMeaning);
	}
    }
    
    private void readFromParcel(Parcel in)
    {
	// If the Parcel is null, the Parcel constructor leaves the keyword at its initializer "" and
	// every int at 0, not at the -1 ids that the no-argument constructor sets.
	if (in != null) {
	    mDicType = in.readInt();
	    mKeyword = in.readString();
	    mSuid = in.readInt();

	    mResultType = in.readInt();
	    mDispalyMode = in.readInt();
	    mContainContent = in.readInt();
	    mSummaryMeaning = in.readInt();
	}
    }
    
    public static final Parcelable.Creator<ExMeanInfo> CREATOR = new Parcelable.Creator<ExMeanInfo>() {

	public ExMeanInfo createFromParcel(Parcel p)
	{
	    return new ExMeanInfo(p);
	}

	@Override
	public ExMeanInfo[] newArray(int size)
	{
	    return new ExMeanInfo[size];
	}
    };
    
    /**
     * this() first applies the defaults for the result shape; only the three identity fields are
     * then overridden.
     */
    public ExMeanInfo(int dicType, String keyword, int suid)
    {
	this();
	
	mDicType = dicType;
	mKeyword = keyword;
	mSuid = suid;
    }
    
    public void setMeanInfo(int dicType, String keyword, int suid)
    {
	mDicType = dicType;
	mKeyword = keyword;
	mSuid = suid;
    }
    
    public void setResultType(int type) { mResultType = type;}
    public void setDisplayMode(int mode) { mDispalyMode = mode;}
    public void setContainContent(int content) { mContainContent = content;}
    /**
     * The flag is stored as 1 or 0 so it can be written with writeInt, and getSummary returns that
     * int rather than a boolean.
     */
    public void setSummary(boolean summary) { mSummaryMeaning = (summary == true ? 1 : 0);}
    
    public int getDicType() { return mDicType;}
    public String getKeyword() { return mKeyword; }
    public int getSuid() { return mSuid;}
    public int getResultType() { return mResultType;}
    public int getDisplayMode() { return mDispalyMode;}
    public int getContainContent() { return mContainContent;}
    public int getSummary() { return mSummaryMeaning;}

    /**
     * After this call getKeyword returns null, and writeToParcel would write a null string.
     */
    public void recycle() {
	mKeyword = null;
    }

}

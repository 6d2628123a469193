/*
 * Carries one meaning lookup, its keyword and its meaning, across a binder call. writeToParcel and
 * the private Parcel constructor must handle the two fields in the same order, keyword then
 * meaning, so that CREATOR can rebuild the object.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Meaning result sent across processes: the entry's keyword and its meaning, both as styled text.
 */
public class ExMeanResult implements Parcelable {

    private CharSequence mKeyword;
    private CharSequence mMeaning;

    public ExMeanResult(CharSequence keyword, CharSequence meaning)
    {
	mKeyword = keyword;
	mMeaning = meaning;
    }

    private ExMeanResult(Parcel in)
    {
	// Reads in the order writeToParcel wrote, keyword first and meaning second; swapping the order
	// on either side swaps the two fields.
	mKeyword = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
	mMeaning = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }

    public CharSequence getKeyword() { return mKeyword; }
    public CharSequence getMeaning() { return mMeaning; }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	TextUtils.writeToParcel(mKeyword, dest, flags);
	TextUtils.writeToParcel(mMeaning, dest, flags);
    }

    public static final Parcelable.Creator<ExMeanResult> CREATOR = new Parcelable.Creator<ExMeanResult>() {

	@Override
	public ExMeanResult createFromParcel(Parcel in) {
	    return new ExMeanResult(in);
	}

	@Override
	public ExMeanResult[] newArray(int size) {
	    return new ExMeanResult[size];
	}
    };

    /**
     * Drops both references so the styled text can be collected; both getters return null
     * afterwards.
     */
    public void recycle() {
	mKeyword = null;
	mMeaning = null;
    }
}

/*
 * Moves one search keyword across a Binder call as a NaviBaseModel message. writeToParcel writes
 * the base fields first and then the keyword, and the Parcel constructor reads them back in that
 * same order. The keyword constructor chains to the no-argument one, so both stamp the same
 * protocol id.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * A keyword POI search (protocol 3201).
 */
public class SearchByKeyword extends NaviBaseModel {
    private String keyword;

    public SearchByKeyword() {
        setProtocolID(3201);
    }

    public SearchByKeyword(String keyword) {
        this();
        this.keyword = keyword;
    }

    /**
     * Called by CREATOR. super(in) has to run first because the base fields come before the
     * keyword in the Parcel. The protocol id comes from the Parcel here, not from setProtocolID.
     */
    public SearchByKeyword(Parcel in) {
        super(in);
        this.keyword = in.readString();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null keyword is written as a null string and comes back as null, so no check is needed
        // on either side.
        dest.writeString(this.keyword);
    }

    @Override
    public String toString() {
        return "SearchByKeyword{" + "keyword=" + keyword + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<SearchByKeyword> CREATOR = new Parcelable.Creator<SearchByKeyword>() {
        @Override
        public SearchByKeyword createFromParcel(Parcel in) {
            return new SearchByKeyword(in);
        }

        @Override
        public SearchByKeyword[] newArray(int size) {
            return new SearchByKeyword[size];
        }
    };
}

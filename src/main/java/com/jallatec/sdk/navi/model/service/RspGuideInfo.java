/*
 * Adds no fields to NaviBaseModel, so the class only marks a message by its protocol id. Its
 * Parcel form is exactly the base form, and both parceling methods delegate to the superclass.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Guidance info answer (protocol 3407); its values travel in the extras, read through RspGuideInfoExt.
 */
public class RspGuideInfo extends NaviBaseModel {
    public RspGuideInfo() {
        setProtocolID(3407);
    }

    /**
     * Called by CREATOR. Here the protocol id comes from the base fields in the Parcel, not from
     * setProtocolID.
     */
    public RspGuideInfo(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing after the base fields, which keeps this method in step with the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "RspGuideInfo{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<RspGuideInfo> CREATOR = new Parcelable.Creator<RspGuideInfo>() {
        @Override
        public RspGuideInfo createFromParcel(Parcel in) {
            return new RspGuideInfo(in);
        }

        @Override
        public RspGuideInfo[] newArray(int size) {
            return new RspGuideInfo[size];
        }
    };
}

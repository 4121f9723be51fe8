/*
 * Another payload-free request that differs from its siblings only in the protocol id stamped by
 * the no-argument constructor. Reading and writing the Parcel is left entirely to NaviBaseModel.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Asks the map for the speed-limit display focus (protocol 3901).
 */
public class RspSpeedLimitFocus extends NaviBaseModel {
    public RspSpeedLimitFocus() {
        setProtocolID(3901);
    }

    /**
     * Used by CREATOR. It takes the protocol id from the Parcel, so setProtocolID is not called on
     * this path.
     */
    public RspSpeedLimitFocus(Parcel in) {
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
        return "RspSpeedLimitFocus{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<RspSpeedLimitFocus> CREATOR = new Parcelable.Creator<RspSpeedLimitFocus>() {
        @Override
        public RspSpeedLimitFocus createFromParcel(Parcel in) {
            return new RspSpeedLimitFocus(in);
        }

        @Override
        public RspSpeedLimitFocus[] newArray(int size) {
            return new RspSpeedLimitFocus[size];
        }
    };
}

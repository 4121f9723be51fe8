/*
 * A payload-free request. The protocol id set by the no-argument constructor is what tells it
 * apart, and the superclass handles all parceling, since the class declares no fields.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Asks the map for the show-on-dim display focus (protocol 3902).
 */
public class RspShowOnDimFocus extends NaviBaseModel {
    public RspShowOnDimFocus() {
        setProtocolID(3902);
    }

    /**
     * Reads only the base fields, which matches writeToParcel, since that adds nothing after them.
     */
    public RspShowOnDimFocus(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        // Only the base fields are printed, because the class holds no state of its own.
        return "RspShowOnDimFocus{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<RspShowOnDimFocus> CREATOR = new Parcelable.Creator<RspShowOnDimFocus>() {
        @Override
        public RspShowOnDimFocus createFromParcel(Parcel in) {
            return new RspShowOnDimFocus(in);
        }

        @Override
        public RspShowOnDimFocus[] newArray(int size) {
            return new RspShowOnDimFocus[size];
        }
    };
}

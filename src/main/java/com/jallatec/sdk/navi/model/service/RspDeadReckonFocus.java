/*
 * A request with no payload of its own. The no-argument constructor sets the protocol id, and
 * everything else it carries is in the NaviBaseModel fields. writeToParcel and the Parcel
 * constructor only delegate to the superclass.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Asks the map for the dead-reckoning display focus (protocol 3903).
 */
public class RspDeadReckonFocus extends NaviBaseModel {
    public RspDeadReckonFocus() {
        setProtocolID(3903);
    }

    /**
     * Reads only the base fields, which matches writeToParcel, since that writes nothing after
     * them.
     */
    public RspDeadReckonFocus(Parcel in) {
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
        // Only the base fields are printed, because the class has no state of its own.
        return "RspDeadReckonFocus{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<RspDeadReckonFocus> CREATOR = new Parcelable.Creator<RspDeadReckonFocus>() {
        @Override
        public RspDeadReckonFocus createFromParcel(Parcel in) {
            return new RspDeadReckonFocus(in);
        }

        @Override
        public RspDeadReckonFocus[] newArray(int size) {
            return new RspDeadReckonFocus[size];
        }
    };
}

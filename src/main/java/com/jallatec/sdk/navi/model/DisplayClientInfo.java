/*
 * Adds no fields to NaviBaseModel, so it parcels exactly the base fields in the base order. Its
 * CREATOR rebuilds a DisplayClientInfo, so the type survives a binder call.
 */
package com.jallatec.sdk.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Registration of a display client with the navi service (registerDisplayClient).
 */
public class DisplayClientInfo extends NaviBaseModel {
    /**
     * The implicit super() call draws a fresh callbackId from the shared counter.
     */
    public DisplayClientInfo() {
    }

    /**
     * Keeps the sender's callbackId and protocol fields instead of drawing a new id, so a reply
     * can still be matched to its request.
     */
    public DisplayClientInfo(Parcel in) {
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
        return "DisplayClientInfo{" + "{base=" + super.toString() + "}; }";
    }

    public static final Parcelable.Creator<DisplayClientInfo> CREATOR = new Parcelable.Creator<DisplayClientInfo>() {
        @Override
        public DisplayClientInfo createFromParcel(Parcel in) {
            return new DisplayClientInfo(in);
        }

        @Override
        public DisplayClientInfo[] newArray(int size) {
            return new DisplayClientInfo[size];
        }
    };
}
